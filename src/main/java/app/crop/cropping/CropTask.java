/*
 * Runs the crop on AsyncTask's background thread. It opens the source through the ContentResolver,
 * decodes it, maps cropArea to bitmap pixels and draws into a new bitmap of the crop's size. It
 * then clears everything outside the mask and compresses the result to saveOptions.destination. An
 * IOException only prints a stack trace; doInBackground returns null and there is no
 * onPostExecute, so neither the result nor an error reaches the caller.
 */
package app.crop.cropping;

import app.crop.config.SaveOptions;
import app.crop.overlay.OverlayHelper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Off the UI thread: decodes the source image, cuts out the crop area, clears what lies outside
 * the mask and writes the result to the destination.
 */
public class CropTask extends AsyncTask<Void, Void, Void> {
    public final Context context;
    public final CropArea cropArea;
    /** The overlay's shape in the unit square, or null to keep the whole rectangle. */
    public final Path mask;
    public final Uri source;
    public final SaveOptions saveOptions;

    public CropTask(Context context, CropArea cropArea, Path mask, Uri source, SaveOptions saveOptions) {
        this.context = context;
        this.cropArea = cropArea;
        this.mask = mask;
        this.source = source;
        this.saveOptions = saveOptions;
    }

    @Override
    public Void doInBackground(Void... params) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Bitmap image;
            // try-with-resources closes the input stream even when decoding throws.
            try (InputStream in = resolver.openInputStream(source)) {
                image = BitmapFactory.decodeStream(in);
            }
            // decodeStream returns null for data it cannot decode instead of throwing, so this
            // check routes that case into the IOException handler.
            if (image == null) {
                throw new IOException("Cannot decode " + source);
            }
            RectF crop = cropArea.inBitmap(image);
            // Rounding gives 0 for a crop under half a pixel; Math.max keeps each side at least 1,
            // because createBitmap rejects zero sizes.
            int width = Math.max(1, Math.round(crop.width()));
            int height = Math.max(1, Math.round(crop.height()));
            // ARGB_8888 has an alpha channel, which holds the transparent areas left by the
            // uncovered crop and by the mask.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Parts of the crop beyond the image stay transparent.
            canvas.drawBitmap(image, -crop.left, -crop.top, null);
            if (mask != null) {
                // The unit mask is stretched over the whole output, so an oval mask becomes the
                // ellipse inscribed in width × height.
                Path outside = OverlayHelper.fit(mask, new RectF(0, 0, width, height));
                // INVERSE_WINDING makes the path cover everything outside the shape, and the CLEAR
                // paint turns that area fully transparent.
                outside.setFillType(Path.FillType.INVERSE_WINDING);
                Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
                clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPath(outside, clear);
            }
            // The output stream is closed once compress returns, and also if it throws.
            try (OutputStream out = resolver.openOutputStream(saveOptions.destination)) {
                result.compress(saveOptions.compressFormat, saveOptions.quality, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
