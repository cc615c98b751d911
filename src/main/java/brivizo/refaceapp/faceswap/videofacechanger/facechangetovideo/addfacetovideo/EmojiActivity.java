/*
 * Shows a grid of emoji thumbnails from the "emoji_pre" assets. When one is tapped, an
 * interstitial is shown, the full-size image at the same index in "emoji" is decoded, and
 * SaveBitmapTask writes it to a PNG. The task picks the output file on the UI thread in
 * onPreExecute, writes it in the background, and records the path in SharedState.imagePath. Its
 * onPostExecute opens Create_Video_Activity only when the write succeeded. selectedBitmap is the
 * hand-off from the click handler to the task.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import app.SharedState;
import app.ads.InterstitialAdManager;
import app.ads.InterstitialAdLoader;
import app.ads.NativeBannerAdLoader;
import app.adapter.ThumbnailAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class EmojiActivity extends AppCompatActivity {

    /**
     * A tapped thumbnail at position i maps to emojiFiles[i], so both asset folders must list
     * matching files in the same order, and "emoji" must have at least as many entries as
     * "emoji_pre".
     */
    public String[] emojiFiles;
    public String[] preEmojiFiles;
    public ThumbnailAdapter emojiAdapter;
    public GridView emojiGrid;

    public TextView titleText;
    public ImageView backButton;

    public int screenWidth;

    public Typeface font;
    public InterstitialAdManager adHelper;

    public ProgressDialog pd;
    /**
     * Set just before the task starts and read by doInBackground on a worker thread.
     */
    public Bitmap selectedBitmap;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_emoji);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        new InterstitialAdLoader(this);

        adHelper = new InterstitialAdManager(this);
        new NativeBannerAdLoader(this, (NativeAdLayout) findViewById(R.id.native_ad));


        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;

        pd = new ProgressDialog(EmojiActivity.this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);

        emojiGrid = (GridView) findViewById(R.id.emoji_grid);
        backButton = (ImageView) findViewById(R.id.back_button);

        titleText = (TextView) findViewById(R.id.title);

        try {
            font = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.otf");
            titleText.setTypeface(font);
        }
        catch (Exception e) {
            e.toString();
        }

        // If either listing throws, the adapter is never set and the grid stays empty.
        try {
            emojiFiles = getAssets().list("emoji");

            preEmojiFiles = getAssets().list("emoji_pre");

            emojiAdapter = new ThumbnailAdapter(this, preEmojiFiles, "emoji_pre");
            emojiGrid.setAdapter(emojiAdapter);

            emojiAdapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long id) {

                adHelper.show(new app.ads.InterstitialAdManager.ProceedCallback() {
                    @Override
                    public void onProceed() {
                        // Try-with-resources closes the asset stream once decoding is done. Any
                        // failure to open the asset, including an index past the end of
                        // emojiFiles, is swallowed and nothing is saved.
                        try (InputStream open = getAssets().open("emoji/"+emojiFiles[i])) {
                            selectedBitmap = BitmapFactory.decodeStream(open);
                            // If decodeStream returns null, compress throws inside
                            // doInBackground's try block, the task returns null, and the user
                            // stays on this screen.
                            new SaveBitmapTask().execute();

                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                });



            }
        });

        // Multiplying first keeps integer precision: 720 * 60 / 1080 = 40 px on a 720 px wide
        // screen.
        int button_width = screenWidth * 60/1080;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(button_width, button_width);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(params);
    }

    /**
     * A non-static inner class, so it reads selectedBitmap and pd from the enclosing activity.
     */
    public class SaveBitmapTask extends AsyncTask<String, Void, String> {

        public File imageFile;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            File imageStorageDir = new File(
                    Environment.getExternalStorageDirectory()
                            + File.separator + getString(R.string.app_folder_name) + "/" + getString(R.string.library_folder_name));
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            // This is the same img.png path that CropActivity writes, so each save replaces
            // whatever is there.
            imageFile = new File(imageStorageDir, "img.png");

        }

        @Override
        public String doInBackground(String... strings) {


            if (imageFile.exists()) {
                imageFile.delete();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // The path is updated only after a successful write and handed to onPostExecute.
                // On failure it keeps its previous value and the user stays on this screen.
                SharedState.imagePath = imageFile.getAbsolutePath();
                return SharedState.imagePath;
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(String resultPath) {
            // The dialog is dismissed on both success and failure; only success leaves the screen.
            pd.dismiss();
            if (resultPath != null) {
                Intent intent = new Intent(getApplicationContext(), Create_Video_Activity.class);
                startActivity(intent);
                finish();
            }

            super.onPostExecute(resultPath);
        }
    }

}
