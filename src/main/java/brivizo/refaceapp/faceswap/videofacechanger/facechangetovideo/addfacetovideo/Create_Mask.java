/*
 * Lets the user line up a shared picture under a face-mask overlay, then cuts the face out and
 * saves it as a PNG for the calling screen. A confirm tap passes through the interstitial
 * manager's callback, hides the overlay, captures the square layout, keeps only the pixels under a
 * mask asset, and starts SaveMaskTask. The mask_bitmap field carries the cut-out from the UI
 * thread to the background write. When the task ends it publishes the file path in
 * SharedState.maskPath, sets RESULT_OK or RESULT_CANCELED, and finishes the activity.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import app.SharedState;
import app.ads.InterstitialAdLoader;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdLoader2;
import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.touch.ImageTouchListener;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Create_Mask extends AppCompatActivity {
    public ImageView back;
    public ImageView base_image;
    public InterstitialAdManager adHelper;
    public ImageView confirm;
    public Typeface font;

    public ImageView mark_img;
    public Bitmap mask_bitmap;
    public RelativeLayout relative_layout;
    public int screenWidth;

    public ProgressDialog progressDialog;
    public TextView title;

    /**
     * The background result is null on success or the exception text on failure, and onPostExecute
     * turns that into the activity result code.
     */
    public class SaveMaskTask extends AsyncTask {
        public File outputFile;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] paramVarArgs) {
            // The folder sits under the external storage root and is named from the app_name and
            // mask_folder strings. The mkdirs result is ignored, so a folder that cannot be
            // created shows up as an exception when the stream opens.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + Create_Mask.this.getString(R.string.app_name) + "/" + Create_Mask.this.getString(R.string.mask_folder));
            file.mkdirs();
            // The fixed name img.png means each save replaces the previous mask, which the exists
            // and delete step clears first.
            this.outputFile = new File(file, "img.png");
            if (this.outputFile.exists()) {
                this.outputFile.delete();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(this.outputFile)) {
                Create_Mask.this.mask_bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // Only set after a successful write; if the write throws, maskPath is cleared and
                // the error goes to onPostExecute.
                SharedState.maskPath = this.outputFile.getAbsolutePath();
            } catch (Exception e) {
                SharedState.maskPath = null;
                return e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object s) {
            progressDialog.dismiss();
            // RESULT_CANCELED after a failed write; it is set before finish so the caller receives
            // it.
            Create_Mask.this.setResult(s == null ? RESULT_OK : RESULT_CANCELED);
            Create_Mask.this.finish();
            // The cast holds because doInBackground returns only null or a String.
            super.onPostExecute((String) s);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_mask);

        new InterstitialAdLoader(this);
        this.adHelper = new InterstitialAdManager(this);
        new NativeAdLoader2(this, (ViewGroup) findViewById(R.id.native_container));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Screen width drives all sizing here: the capture area, the scaled mask and the button
        // sizes.
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;

        this.base_image = (ImageView) findViewById(R.id.image_result);
        this.back = (ImageView) findViewById(R.id.back);
        this.confirm = (ImageView) findViewById(R.id.done);
        this.mark_img = (ImageView) findViewById(R.id.mark_img);
        this.relative_layout = (RelativeLayout) findViewById(R.id.relative_layout);
        this.title = (TextView) findViewById(R.id.title);

        try {
            this.font = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.otf");
            this.title.setTypeface(this.font);
        } catch (Exception e) {
            e.toString();
        }

        this.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // The capture and save run only inside onProceed, which is handed to the
                // interstitial manager's show call.
                Create_Mask.this.adHelper.show(new InterstitialAdManager.ProceedCallback() {
                    @Override
                    public void onProceed() {
                        progressDialog.show();

                        // The overlay is hidden before the cache is built so the guide image is
                        // left out of the capture.
                        mark_img.setVisibility(View.GONE);

                        // Turning the drawing cache off and back on drops any earlier cached
                        // image, so the capture reflects the picture's current position.
                        relative_layout.setDrawingCacheEnabled(false);
                        relative_layout.setDrawingCacheEnabled(true);
                        relative_layout.buildDrawingCache();

                        Bitmap takeScreenshot = relative_layout.getDrawingCache();
                        try (InputStream maskStream = getAssets().open("mask/mask_face.png")) {
                            Bitmap base_bitmap = BitmapFactory.decodeStream(maskStream);
                            // The mask is scaled to screenWidth by screenWidth, the same square
                            // given to relative_layout below, so mask and capture line up when
                            // both are drawn at the origin.
                            base_bitmap = Bitmap.createScaledBitmap(base_bitmap, screenWidth, screenWidth, true);
                            mask_bitmap = Bitmap.createBitmap(base_bitmap.getWidth(), base_bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(mask_bitmap);
                            // DST_IN keeps only the screenshot pixels covered by the face mask
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                            // The capture is drawn first as the destination, so the DST_IN paint
                            // on the next draw can clip it.
                            canvas.drawBitmap(takeScreenshot, 0.0f, 0.0f, null);
                            canvas.drawBitmap(base_bitmap, 0.0f, 0.0f, paint);
                            paint.setXfermode(null);

                            // The task starts only after mask_bitmap is assigned, because
                            // doInBackground reads that field.
                            new SaveMaskTask().execute(new String[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Create_Mask.this.onBackPressed();
            }
        });

        Glide.with(this).load("file:///android_asset/mask/show_mark.png").into(this.mark_img);
        // The picture comes from SharedState.sharedBitmap, and touches on it go to
        // ImageTouchListener.
        this.base_image.setImageBitmap(SharedState.sharedBitmap);
        this.base_image.setOnTouchListener(new ImageTouchListener());
        // Button sizes are scaled from a 1080-pixel-wide layout. For example, a 720-pixel screen
        // gives the back button 720*60/1080 = 40 px and the confirm button 720*72/1080 = 48 px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screenWidth * 60) / 1080, (screenWidth * 60) / 1080);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.back.setLayoutParams(lp);

        lp = new RelativeLayout.LayoutParams((screenWidth * 72) / 1080, (screenWidth * 72) / 1080);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.confirm.setLayoutParams(lp);

        // This square has to match the mask size set at 158, or the mask and the capture would not
        // align.
        lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.relative_layout.setLayoutParams(lp);
    }
}
