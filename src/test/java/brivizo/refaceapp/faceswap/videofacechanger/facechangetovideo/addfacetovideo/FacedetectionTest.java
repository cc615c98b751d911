/*
 * Checks how Facedetection routes an image: the test puts the image in SharedState, runs the
 * activity's AsyncTask work on a thread of its own, lets the main looper deliver the result, then
 * clicks Next and reads which activity was started. One found face must be cropped into
 * SharedState and lead to Create_Mask, while no face must keep the image and lead to CropActivity.
 * A third test runs the platform FaceDetector directly on the drawn faces.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.Looper;

import app.SharedState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FacedetectionTest {

    /** A grey image with a light oval face at each (x, y), its eyes 70 px apart 20 px above. */
    static Bitmap faces(int width, int eyes, int... centres) {
        // Height is always 400; each oval is 180 px wide and 240 px tall around its centre.
        Bitmap image = Bitmap.createBitmap(width, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.GRAY);
        Paint paint = new Paint();
        // centres holds x, y pairs; an odd count throws ArrayIndexOutOfBoundsException on the last
        // y.
        for (int i = 0; i < centres.length; i += 2) {
            int x = centres[i], y = centres[i + 1];
            paint.setColor(0xFFF0D0B0);
            canvas.drawOval(x - 90, y - 120, x + 90, y + 120, paint);
            paint.setColor(Color.BLACK);
            // With eyes = 2 the eyes sit at x - 35 and x + 35; with 1 only the left one is drawn,
            // and 0 leaves a blank oval.
            for (int e = 0; e < eyes; e++) {
                canvas.drawCircle(x - 35 + 70 * e, y - 20, 12, paint);
            }
        }
        return image;
    }

    static int find(Bitmap image, FaceDetector.Face[] found) {
        // android.media.FaceDetector only accepts RGB_565 bitmaps, hence the copy; it also needs
        // an even width, which 400 and 700 are.
        Bitmap grey = image.copy(Bitmap.Config.RGB_565, false);
        // Returns how many entries of found were filled, never more than its length.
        return new FaceDetector(grey.getWidth(), grey.getHeight(), found.length).findFaces(grey, found);
    }

    /** Opens Facedetection on the image and waits for its detection task; clicks Next. */
    static String detect(Bitmap image, String status) throws Exception {
        SharedState.sharedBitmap = image;
        List<Runnable> detection = new ArrayList<>();
        // Queues the AsyncTask's background work instead of running it, so the test can run it on
        // a thread of its own.
        ShadowPausedAsyncTask.overrideExecutor(detection::add);
        Facedetection activity = Robolectric.setupActivity(Facedetection.class);
        ExecutorService background = Executors.newSingleThreadExecutor();
        detection.forEach(background::execute);
        background.shutdown();
        // Waits for the detection work to end, failing after a minute.
        assertTrue(background.awaitTermination(1, TimeUnit.MINUTES));
        // The detection thread leaves the views to the main thread.
        assertEquals("", activity.statusText.getText().toString());
        // Running the queued main-thread work delivers the result to the views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(status, activity.statusText.getText().toString());
        activity.nextButton.performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void oneFaceIsCroppedAndOpensCreateMask() throws Exception {
        String next = detect(faces(400, 2, 200, 200), "No of Faces Detected:  1");
        assertEquals(getClass().getPackage().getName() + ".Create_Mask", next);
        // On success the shared bitmap is replaced by the crop.
        Bitmap crop = SharedState.sharedBitmap;
        // The eyes are 70 px apart, so the square crop is 4 × 70 = 280 px wide, within 4 px.
        assertEquals(280, crop.getWidth(), 4);
        assertEquals(crop.getWidth(), crop.getHeight());
        // The crop is centred on the eyes' midpoint (200, 180): 35 px left of centre is the left
        // eye, near black, while the centre is face fill with red 0xF0.
        assertEquals(0, Color.red(crop.getPixel(crop.getWidth() / 2 - 35, crop.getHeight() / 2)), 40);
        assertEquals(0xF0, Color.red(crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 2)), 8);
    }

    @Test
    public void noFaceOpensCropActivity() throws Exception {
        // No eyes are drawn, so the detector finds no face.
        Bitmap image = faces(400, 0, 200, 200);
        String next = detect(image, "Scan Failed: Found nothing to scan");
        assertEquals(getClass().getPackage().getName() + ".CropActivity", next);
        // The same instance stays shared; nothing was cropped.
        assertSame(image, SharedState.sharedBitmap);
    }

    @Test
    public void detectorFindsEachPairOfEyes() {
        FaceDetector.Face[] found = new FaceDetector.Face[2];
        // Faces at x = 200 and 500 give midpoints that sum to 700 and lie 300 apart, in whichever
        // order they come.
        assertEquals(2, find(faces(700, 2, 200, 200, 500, 200), found));
        PointF left = new PointF(), right = new PointF();
        found[0].getMidPoint(left);
        found[1].getMidPoint(right);
        assertEquals(700, left.x + right.x, 4);
        assertEquals(300, Math.abs(left.x - right.x), 4);
        // Eyes are drawn 20 px above the centre, so at y = 180.
        assertEquals(180, right.y, 3);
        assertEquals(70, found[1].eyesDistance(), 4);
        // With one slot only one face is reported, though two are drawn.
        assertEquals(1, find(faces(700, 2, 200, 200, 500, 200), new FaceDetector.Face[1]));
        // A single eye is not enough for a face.
        assertEquals(0, find(faces(400, 1, 200, 200), found));
    }
}
