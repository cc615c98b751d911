/*
 * Base for overlay shapes: a subclass gives its mask in the unit square, and fit() scales that
 * mask to a real rectangle for drawing or cutting.
 */
package app.crop.overlay;

import app.crop.config.ChangeListener;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The overlay's shape: the crop keeps what lies inside it.
 */
public abstract class OverlayHelper implements ChangeListener {
    /** The shape in the unit square (0 to 1 both ways). */
    public abstract Path getMask();

    /** The mask stretched over rect. */
    public static Path fit(Path mask, RectF rect) {
        Matrix matrix = new Matrix();
        // FILL scales x and y separately, so the aspect ratio is not kept: a unit circle fitted to
        // 200 × 100 becomes a 200 × 100 ellipse.
        matrix.setRectToRect(new RectF(0, 0, 1, 1), rect, Matrix.ScaleToFit.FILL);
        Path shape = new Path();
        mask.transform(matrix, shape);
        return shape;
    }
}
