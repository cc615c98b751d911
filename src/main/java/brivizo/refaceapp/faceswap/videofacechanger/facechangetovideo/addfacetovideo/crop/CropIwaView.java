/*
 * Stacks two children. ImageLayer draws the image through a matrix that ImageTouchListener edits,
 * and CropBorder on top dims everything outside the overlay shape fitted into its square. The
 * OverlayManager is given CropBorder as its frame, so overlay changes can invalidate it.
 * setImageUri fits the image once; after that the matrix follows touch input until the next size
 * change.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.crop;

import app.crop.config.OverlayManager;
import app.crop.overlay.OverlayHelper;
import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.touch.ImageTouchListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows an image under a fixed, centred square crop frame; touch moves and zooms the image.
 */
public class CropIwaView extends FrameLayout {
    public Uri imageUri;
    public final ImageLayer imageLayer;
    public final CropBorder cropBorder;
    public final OverlayManager overlayManager;

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLayer = new ImageLayer(context);
        cropBorder = new CropBorder(context);
        overlayManager = new OverlayManager(cropBorder);
        // Children draw in the order they are added, so the border, added last, is drawn over the
        // image.
        addView(imageLayer);
        addView(cropBorder);
    }

    /** Shows the image at uri, fitted into the view. */
    public void setImageUri(Uri uri) {
        imageUri = uri;
        imageLayer.setImageURI(uri);
        // fit() needs a measured width; before layout it does nothing, and onSizeChanged does the
        // fit later.
        imageLayer.fit();
    }

    /**
     * The image, drawn through its matrix.
     */
    public static class ImageLayer extends ImageView {
        /** Where the image is drawn in the view, as of the last updateBounds(). */
        public final RectF bounds = new RectF();

        public ImageLayer(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            setOnTouchListener(new ImageTouchListener());
        }

        /** Maps the image's own rect through the image matrix. */
        public void updateBounds() {
            Drawable image = getDrawable();
            // Emptied first so that a missing drawable leaves bounds empty instead of stale.
            bounds.setEmpty();
            if (image != null) {
                bounds.set(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                getImageMatrix().mapRect(bounds);
            }
        }

        /** Scales the image to fit the view, centred. */
        public void fit() {
            Drawable image = getDrawable();
            // With no drawable, or before layout, the current matrix is left untouched.
            if (image != null && getWidth() > 0) {
                Matrix matrix = new Matrix();
                // CENTER keeps the aspect ratio: a 2000 × 1000 image in a 1000 × 1000 view scales
                // by 0.5 to 1000 × 500 and sits 250 px down.
                matrix.setRectToRect(new RectF(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight()),
                        new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
                setImageMatrix(matrix);
            }
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Refitting on every size change discards any pan or zoom the user made.
            fit();
        }
    }

    /**
     * The crop frame: a centred square, 80% of the view's smaller side; outside the overlay's
     * shape the image is dimmed.
     */
    public class CropBorder extends View {
        /**
         * Recomputed on every size change; it stays empty until the first layout.
         */
        public final RectF cropRect = new RectF();
        public final Paint dim = new Paint();
        public final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);

        public CropBorder(Context context) {
            super(context);
            dim.setColor(0x99000000);
            line.setColor(0xffffffff);
            line.setStyle(Paint.Style.STROKE);
            // The stroke is 2 dp, so its pixel width follows screen density: 6 px at density 3.
            line.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Example: a 1080 × 1920 view gives half = 432, so the square runs from x 108 to 972
            // and from y 528 to 1392.
            float half = Math.min(w, h) * 0.4f;
            cropRect.set(w / 2f - half, h / 2f - half, w / 2f + half, h / 2f + half);
        }

        @Override
        public void onDraw(Canvas canvas) {
            OverlayHelper helper = overlayManager.overlayHelper;
            Path outside = new Path();
            // With a helper, its mask is fitted to the square; without one, the whole square stays
            // undimmed.
            if (helper != null) {
                outside = OverlayHelper.fit(helper.getMask(), cropRect);
            } else {
                outside.addRect(cropRect, Path.Direction.CW);
            }
            // INVERSE_WINDING fills outside the shape, so the dim paint covers everything around
            // the hole and the image shows through it.
            outside.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.drawPath(outside, dim);
            // The outline is always the square, even when the overlay shape is an oval.
            canvas.drawRect(cropRect, line);
        }
    }
}
