/*
 * Robolectric tests for the Create_Mask screen, which writes the part of a face image under its
 * marker to img.png in the library folder. doneAfterDrag is shared by all three tests: it builds a
 * square test image in SharedState.sharedBitmap, starts the screen, drags the image and taps Done.
 * The tests then check the saved file, SharedState.maskPath and the result code. A drag to the
 * right shows up as a colour change at the mask's centre, and a library path that is blocked by a
 * file makes the save fail.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.SharedState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Create_MaskTest {
    /**
     * The image is as wide as the display and square, so its centre is (w/2, w/2).
     */
    int w = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;

    /**
     * Opens the screen on a screen-wide face image, red left half and blue right half, drags the
     * image dx px right and taps Done.
     */
    Create_Mask doneAfterDrag(int dx) {
        int[] colors = new int[w * w];
        for (int i = 0; i < colors.length; i++) {
            // i % w is the column: with w = 320, columns 0 to 159 are red and 160 to 319 are blue.
            colors[i] = i % w < w / 2 ? Color.RED : Color.BLUE;
        }
        // The path is cleared first so that a value left over from an earlier test cannot satisfy
        // failedWriteReturnsNoMask's null check.
        SharedState.maskPath = null;
        SharedState.sharedBitmap = Bitmap.createBitmap(colors, w, w, Bitmap.Config.ARGB_8888);
        // AsyncTasks run inline on the calling thread, so the save is done by the time the looper
        // is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Create_Mask activity = Robolectric.setupActivity(Create_Mask.class);
        View image = activity.findViewById(R.id.image_result);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // The down event is at x = 10 and the move and up events are at 10 + dx, all at y =
            // 10, so the image is dragged dx pixels horizontally.
            float x = i == 0 ? 10 : 10 + dx;
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], x, 10, 0));
        }
        activity.findViewById(R.id.done).performClick();
        // Idling runs the results the save posted to the main looper: setting maskPath, the result
        // code and finishing.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** decodeFile's close trips Robolectric on Java 17, so the file is read through a stream. */
    static Bitmap read(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void doneSavesTheFaceCutOutByTheMask() throws IOException {
        Create_Mask activity = doneAfterDrag(0);
        // Where the video screen reads the mask from.
        File img = new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_folder_name) + "/"
                        + activity.getString(R.string.library_folder_name) + "/img.png");
        Bitmap mask = read(img.getPath());
        assertEquals(w, mask.getWidth());
        assertEquals(w, mask.getHeight());
        // Undragged, the centre column w/2 lies in the blue half, because w/2 < w/2 is false in
        // the fill loop.
        assertEquals(Color.BLUE, mask.getPixel(w / 2, w / 2));
        // The corner is transparent, so the mask keeps only the region under the marker.
        assertEquals(Color.TRANSPARENT, mask.getPixel(0, 0));
        assertEquals(img.getAbsolutePath(), SharedState.maskPath);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void failedWriteReturnsNoMask() throws IOException {
        // No storage for the mask: its folder's name is taken by a file.
        File app = new File(Environment.getExternalStorageDirectory(), "FaceIntoVideo");
        // These literal names must match the app_folder_name and library_folder_name resources
        // used above; the plain file named Library stops the folder from being created.
        app.mkdirs();
        new File(app, "Library").createNewFile();
        Create_Mask activity = doneAfterDrag(0);
        assertNull(SharedState.maskPath);
        assertTrue(activity.isFinishing());
        // A failed write still finishes the screen, but with RESULT_CANCELED and no mask path.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void dragMovesTheImageUnderTheMarker() throws IOException {
        // Dragging by w/4 puts image column w/2 − w/4 = w/4 under the marker's centre; with w =
        // 320 that is column 80, which is red.
        doneAfterDrag(w / 4);
        // Undragged the marker's centre shows the image's blue half; dragged right, its red half.
        assertEquals(Color.RED, read(SharedState.maskPath).getPixel(w / 2, w / 2));
    }
}
