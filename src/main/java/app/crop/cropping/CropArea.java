/*
 * Converts a crop frame from view coordinates into bitmap pixels; CropTask calls inBitmap() to
 * find which pixels to keep.
 */
package app.crop.cropping;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * A crop as the view shows it: where the image is drawn and where the crop frame lies, in the
 * same coordinates.
 */
public class CropArea {
    public final RectF imageRect;
    public final RectF cropRect;

    public CropArea(RectF imageRect, RectF cropRect) {
        this.imageRect = imageRect;
        this.cropRect = cropRect;
    }

    /** inner moved so that outer's top left corner is the origin. */
    public static RectF relativeBounds(RectF outer, RectF inner) {
        RectF bounds = new RectF(inner);
        // Example: inner (110, 120, 210, 220) inside an outer rect whose origin is (100, 100)
        // becomes (10, 20, 110, 120).
        bounds.offset(-outer.left, -outer.top);
        return bounds;
    }

    /** The crop's share of the image rect, in the bitmap's own pixels. */
    public RectF inBitmap(Bitmap bitmap) {
        // Example: a 2000 px wide bitmap drawn 500 px wide gives scaleX 4, so a crop edge 50 px
        // right of the image's left edge lands at bitmap x 200.
        float scaleX = bitmap.getWidth() / imageRect.width();
        float scaleY = bitmap.getHeight() / imageRect.height();
        // The values can fall below 0 or past the bitmap's size when the frame reaches beyond the
        // image.
        return new RectF((cropRect.left - imageRect.left) * scaleX,
                (cropRect.top - imageRect.top) * scaleY,
                (cropRect.right - imageRect.left) * scaleX,
                (cropRect.bottom - imageRect.top) * scaleY);
    }
}
