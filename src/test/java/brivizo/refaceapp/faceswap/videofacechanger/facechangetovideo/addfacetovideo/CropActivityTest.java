/*
 * Robolectric tests for CropActivity. setUp writes a four-colour 200x200 image to the cache,
 * points SharedState.imagePath at it and opens the screen with its CropIwaView. Each test moves
 * the image by touch or by setting its matrix, taps save, idles the main looper and reads img.png
 * back. By default the crop task runs inline; savesTheOval instead holds the crop tasks to show
 * that Create_Mask is not opened before the crop is done. The expected crop side comes from the
 * frame's width in view pixels scaled by 200 over the image's on-screen width.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;

import app.SharedState;
import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.crop.CropIwaView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    CropActivity activity;
    CropIwaView view;

    /** A 200x200 image in red, green, blue and yellow quadrants (left to right, top to bottom). */
    @Before
    public void setUp() throws Exception {
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[i]);
            // Quadrant i is at x = i % 2 * 100 and y = i / 2 * 100, so i = 2 (blue) is bottom-left
            // and i = 3 (yellow) is bottom-right.
            canvas.drawRect(i % 2 * 100, i / 2 * 100, i % 2 * 100 + 100, i / 2 * 100 + 100, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SharedState.imagePath = Uri.fromFile(file).toString();
        // sharedBitmap is cleared so that finding it set later proves the crop wrote it.
        SharedState.sharedBitmap = null;
        // AsyncTasks run inline on the calling thread unless a test sets another executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(CropActivity.class).setup().get();
        view = activity.cropView;
    }

    /** Taps save, lets the crop finish and reads img.png from the library folder. */
    Bitmap save() {
        activity.saveButton.performClick();
        return saved();
    }

    Bitmap saved() {
        // Idling delivers the crop's posted result before the file is read.
        shadowOf(getMainLooper()).idle();
        File folder = new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_folder_name) + "/" + activity.getString(R.string.library_folder_name));
        return BitmapFactory.decodeFile(new File(folder, "img.png").getPath());
    }

    @Test
    public void savesTheOvalUnderTheFrameAndOpensCreateMask() {
        // A crop that takes longer than 2 s: Create_Mask waits for it.
        List<Runnable> cropTasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(cropTasks::add);
        activity.saveButton.performClick();
        // Five seconds pass with the crop still queued: no activity starts and no bitmap is
        // shared.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(SharedState.sharedBitmap);
        cropTasks.forEach(Runnable::run);
        Bitmap crop = saved();

        // Bounds are refreshed before use so that side matches the image's current on-screen size.
        view.imageLayer.updateBounds();
        // This converts the frame width into image pixels: a 300 px frame over an image drawn 600
        // px wide gives 300 × 200 / 600 = 100.
        int side = Math.round(view.cropBorder.cropRect.width() * 200 / view.imageLayer.bounds.width());
        assertEquals(side, crop.getWidth());
        assertEquals(side, crop.getHeight());
        // Points at a quarter and three quarters of side are the centres of the crop's quadrants,
        // so an unmoved crop shows all four colours in place.
        int q = side / 4;
        assertEquals(Color.RED, crop.getPixel(q, q));
        assertEquals(Color.GREEN, crop.getPixel(3 * q, q));
        assertEquals(Color.BLUE, crop.getPixel(q, 3 * q));
        assertEquals(Color.YELLOW, crop.getPixel(3 * q, 3 * q));
        // The corners are fully transparent because the cut is an oval inside the square.
        assertEquals(0, Color.alpha(crop.getPixel(0, 0)));
        assertEquals(0, Color.alpha(crop.getPixel(side - 1, side - 1)));
        assertEquals(side, SharedState.sharedBitmap.getWidth());
        assertEquals(Color.YELLOW, SharedState.sharedBitmap.getPixel(3 * q, 3 * q));
        assertEquals(Create_Mask.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void movingOrZoomingTheImageChangesTheCut() {
        RectF frame = view.cropBorder.cropRect;
        float x = frame.centerX();
        float y = frame.centerY();
        float half = frame.width() / 2;
        // Dragged down and right by half the frame, the image's centre lies on the frame's corner.
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The image moves half a frame down and right, so the frame's bottom-right corner lands on
        // the image's centre and the crop's bottom-right quadrant shows red.
        touch(MotionEvent.ACTION_MOVE, x + half, y + half);
        touch(MotionEvent.ACTION_UP, x + half, y + half);
        Bitmap moved = save();
        int q = moved.getWidth() / 4;
        assertEquals(Color.RED, moved.getPixel(3 * q, 3 * q));

        // Zoomed in twice, the frame covers half as many of the image's pixels.
        Matrix matrix = new Matrix(view.imageLayer.getImageMatrix());
        // Scaling by 2 about the frame's centre halves the image pixels under the frame; the width
        // check allows 1 px for rounding.
        matrix.postScale(2, 2, x, y);
        view.imageLayer.setImageMatrix(matrix);
        Bitmap zoomed = save();
        assertEquals(moved.getWidth() / 2f, zoomed.getWidth(), 1);
    }

    void touch(int action, float x, float y) {
        // A single-pointer event at time 0 is enough for the view's drag handling.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
