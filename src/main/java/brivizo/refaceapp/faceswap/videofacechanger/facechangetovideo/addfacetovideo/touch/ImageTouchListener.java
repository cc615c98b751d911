/*
 * Keeps two matrices: startMatrix is the image matrix at the start of the current gesture step,
 * and matrix is startMatrix plus the drag or zoom since then. Every move rebuilds matrix from
 * startMatrix, so small steps do not pile up, and the result is written back to the view. Each
 * instance holds the state of one gesture, so one instance serves one view.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.touch;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves and zooms an ImageView's image through its matrix (scale type matrix): one finger drags
 * the image, two fingers zoom it about their midpoint.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public final Matrix matrix = new Matrix();
    public final Matrix startMatrix = new Matrix();
    public float startX;
    public float startY;
    public float startSpacing;
    public float midX;
    public float midY;
    public boolean zooming;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        // Setting MATRIX on every event makes setImageMatrix take effect even if the layout chose
        // another scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starting from the view's current matrix keeps whatever fit() or an earlier
                // gesture left.
                matrix.set(imageView.getImageMatrix());
                startMatrix.set(matrix);
                startX = event.getX();
                startY = event.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                // Fingers under 10 px apart start no zoom, which also keeps the later division by
                // startSpacing away from zero.
                if (startSpacing > 10f) {
                    startMatrix.set(matrix);
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(startMatrix);
                if (zooming && event.getPointerCount() >= 2) {
                    // Example: fingers 100 px apart at the start and 150 px now give scale 1.5
                    // about the starting midpoint.
                    float scale = spacing(event) / startSpacing;
                    matrix.postScale(scale, scale, midX, midY);
                } else if (!zooming) {
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down drags on from where the zoom left the image.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                startMatrix.set(matrix);
                startX = event.getX(remaining);
                startY = event.getY(remaining);
                zooming = false;
                break;
            case MotionEvent.ACTION_UP:
                zooming = false;
                break;
            default:
                break;
        }
        // Written on every event, including events that change nothing.
        imageView.setImageMatrix(matrix);
        // Returning true consumes the event, so the following MOVE and UP events reach this
        // listener.
        return true;
    }

    public float spacing(MotionEvent event) {
        // Measures only the first two pointers; any further fingers are ignored.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
