/*
 * Groups the settings for sizing and drawing a face square with an outline Paint preset to red 4
 * px strokes; MaskRegion pairs a bitmap with two corner points.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.mask;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

/**
 * How the square around a face is sized and drawn.
 */
public class MaskOptions {
    /** The smallest side of the square, in pixels. */
    public int minSize = 0;
    /** Whether the face's mid point and circle are drawn. */
    public boolean drawOutline = true;
    /** Mode 1 adds 200 px to the side, mode 2 adds eyeDistanceFactor × eyesDistance. */
    public int sizeMode = 2;
    /**
     * The multiplier applied to the face's eye distance in size mode 2, fixed by the constructor
     * argument.
     */
    public float eyeDistanceFactor;
    public Paint outlinePaint = new Paint();

    public MaskOptions(float eyeDistanceFactor) {
        this.eyeDistanceFactor = eyeDistanceFactor;
        outlinePaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4f);
    }

    /** A rectangle of a bitmap, from topLeft to bottomRight. */
    public class MaskRegion {
        public Bitmap bitmap;
        public Point topLeft;
        public Point bottomRight;

        /** The whole bitmap. */
        public MaskRegion(Bitmap bitmap) {
            // The corners are the bitmap's own size: a 640 × 480 bitmap gives (0, 0) to (640,
            // 480), one past the last pixel on each axis.
            this(bitmap, new Point(0, 0), new Point(bitmap.getWidth(), bitmap.getHeight()));
        }

        public MaskRegion(Bitmap bitmap, Point topLeft, Point bottomRight) {
            this.bitmap = bitmap;
            // The Point objects are stored as given, so changing one later changes the region too.
            this.topLeft = topLeft;
            this.bottomRight = bottomRight;
        }
    }
}
