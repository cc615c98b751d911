package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.FaceDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacedetectionTest {

    /** A grey image with a light oval face at each (x, y), its eyes 70 px apart 20 px above. */
    static Bitmap faces(int width, int eyes, int... centres) {
        Bitmap image = Bitmap.createBitmap(width, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.GRAY);
        Paint paint = new Paint();
        for (int i = 0; i < centres.length; i += 2) {
            int x = centres[i], y = centres[i + 1];
            paint.setColor(0xFFF0D0B0);
            canvas.drawOval(x - 90, y - 120, x + 90, y + 120, paint);
            paint.setColor(Color.BLACK);
            for (int e = 0; e < eyes; e++) {
                canvas.drawCircle(x - 35 + 70 * e, y - 20, 12, paint);
            }
        }
        return image;
    }

    static int find(Bitmap image, FaceDetector.Face[] found) {
        Bitmap grey = image.copy(Bitmap.Config.RGB_565, false);
        return new FaceDetector(grey.getWidth(), grey.getHeight(), found.length).findFaces(grey, found);
    }

    @Test
    public void detectorFindsEachPairOfEyes() {
        FaceDetector.Face[] found = new FaceDetector.Face[2];
        assertEquals(2, find(faces(700, 2, 200, 200, 500, 200), found));
        PointF left = new PointF(), right = new PointF();
        found[0].getMidPoint(left);
        found[1].getMidPoint(right);
        assertEquals(700, left.x + right.x, 4);
        assertEquals(300, Math.abs(left.x - right.x), 4);
        assertEquals(180, right.y, 3);
        assertEquals(70, found[1].eyesDistance(), 4);
        assertEquals(1, find(faces(700, 2, 200, 200, 500, 200), new FaceDetector.Face[1]));
        assertEquals(0, find(faces(400, 1, 200, 200), found));
    }
}
