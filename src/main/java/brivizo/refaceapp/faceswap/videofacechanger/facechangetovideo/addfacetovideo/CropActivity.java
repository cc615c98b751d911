/*
 * Shows the image whose URI string is in SharedState.imagePath inside a crop view, installs an
 * OverlayHandler as the overlay's helper, and on the save button crops the image into a PNG in the
 * app's library folder. A CropTask does the crop from the original image URI, the crop rectangle
 * taken relative to the image bounds, and the helper's mask. When it finishes, a runnable posted
 * to the main thread reads the saved PNG into SharedState.sharedBitmap and opens Create_Mask.
 * SharedState.imagePath must be set before this activity starts, because onCreate parses it
 * straight away.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import app.SharedState;
import app.crop.config.ChangeListener;
import app.crop.config.OverlayManager;
import app.crop.config.SaveOptions;
import app.crop.cropping.CropArea;
import app.crop.cropping.CropTask;
import app.crop.overlay.OverlayHandler;
import app.crop.overlay.OverlayHelper;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.crop.CropIwaView;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

public class CropActivity extends AppCompatActivity {

    /**
     * Holds the source image URI after onCreate, then is replaced by the output file's URI on
     * save; the finishing runnable reads the bitmap back from this replaced value.
     */
    public Uri photoUri;
    public File photoFile;
    public CropIwaView cropView;
    public ImageView saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_imgcrop);
        photoUri = Uri.parse(SharedState.imagePath);
        cropView = (CropIwaView) findViewById(R.id._crop_view);
        cropView.setImageUri(photoUri);
        OverlayManager manager = cropView.overlayManager;
        OverlayHandler hand = new OverlayHandler(manager);

        // Swap in the new overlay helper, then notify every registered listener
        final OverlayHelper oldHandler = manager.overlayHelper;
        if (oldHandler != null) {
            manager.listeners.remove(oldHandler);
        }
        manager.overlayHelper = hand;
        manager.notifyList.addAll(manager.listeners);
        // The loop walks notifyList, a separate collection filled just above, so the listeners
        // collection itself is never iterated here; clearing it afterwards leaves it empty for the
        // next notification.
        for (ChangeListener listener : manager.notifyList) {
            listener.onChanged();
        }
        manager.notifyList.clear();
        saveButton = (ImageView) findViewById(R.id.imgsave);

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                File imageStorageDir = new File(
                        Environment.getExternalStorageDirectory()
                                + File.separator + getString(R.string.app_folder_name) + "/" + getString(R.string.library_folder_name));
                imageStorageDir.mkdirs();

                // The name is fixed, so every save overwrites the previous result, and
                // EmojiActivity writes to the same path.
                photoFile = new File(imageStorageDir, "img.png");
                photoUri = Uri.fromFile(photoFile);

                final ProgressDialog pd = new ProgressDialog(CropActivity.this);
                pd.setMessage("Please wait....");
                pd.show();

                SaveOptions saveOptions = new SaveOptions(photoUri);
                saveOptions.compressFormat = Bitmap.CompressFormat.PNG;
                // Bitmap.compress ignores quality for PNG, which is lossless, so 100 has no effect
                // on size.
                saveOptions.quality = 100;
                cropView.imageLayer.updateBounds();
                RectF imageRect = new RectF(cropView.imageLayer.bounds);
                cropView.imageLayer.updateBounds();
                RectF imageBounds = new RectF(cropView.imageLayer.bounds);
                // Copying into new RectF objects fixes the values at click time, so later changes
                // to the crop border do not alter what the task receives.
                RectF cropRect = new RectF(cropView.cropBorder.cropRect);
                // The crop area is expressed relative to the image rectangle
                CropArea cropArea = new CropArea(CropArea.relativeBounds(imageRect, imageBounds),
                        CropArea.relativeBounds(imageRect, cropRect));
                // Created inside onClick on the UI thread, this Handler uses the main looper, so
                // openMask runs on the main thread.
                final Handler handler = new Handler();
                // Once the crop task has finished, the saved file is read into
                // SharedState.sharedBitmap. If the read fails, the trace is printed, the dialog
                // closes and the user stays on this screen.
                final Runnable openMask = new Runnable() {
                    @Override
                    public void run() {

                        try {
                            SharedState.sharedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                                    photoUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            pd.dismiss();
                            return;
                        }

                        Intent intent = new Intent(getApplicationContext(), Create_Mask.class);
                        startActivity(intent);
                        finish();
                        pd.dismiss();
                    }
                };
                // The mask comes from the OverlayHandler installed in onCreate, and the source is
                // cropView.imageUri, the original image, while the output goes to photoUri.
                new CropTask(cropView.getContext().getApplicationContext(), cropArea,
                        cropView.overlayManager.overlayHelper.getMask(), cropView.imageUri, saveOptions) {
                    @Override
                    public void onPostExecute(Void result) {
                        handler.post(openMask);
                    }
                }.execute(new Void[0]);
            }
        });
    }
}
