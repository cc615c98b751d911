/*
 * Robolectric tests for EmojiActivity's grid. The adapter lists the emoji_pre asset names in
 * order, and tapping an item copies the same-named image from the emoji folder to img.png in the
 * library folder as a PNG. It then sets SharedState.imagePath and starts Create_Video_Activity.
 * When the library folder cannot be made, the screen starts nothing and stays open.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;

import app.SharedState;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EmojiActivityTest {
    @Test
    public void tappedEmojiBecomesTheFaceImage() throws Exception {
        EmojiActivity activity = Robolectric.setupActivity(EmojiActivity.class);
        GridView grid = activity.findViewById(R.id.emoji_grid);
        ListAdapter adapter = grid.getAdapter();
        // The grid shows the previews from emoji_pre, while the saved face comes from the same
        // name under emoji.
        String[] names = activity.getAssets().list("emoji_pre");
        assertEquals(names.length, adapter.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], adapter.getItem(i));
        }

        // The executor is set after setup, so only the save that follows the tap runs inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        grid.performItemClick(null, 1, 1);
        // Idling delivers the save's result, which sets the path and starts the next screen.
        shadowOf(Looper.getMainLooper()).idle();

        File img = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_folder_name)
                + "/" + activity.getString(R.string.library_folder_name) + "/img.png");
        assertEquals(img.getAbsolutePath(), SharedState.imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(img), null, options);
        // outMimeType proves that the file was written as a PNG.
        assertEquals("image/png", options.outMimeType);
        Bitmap emoji = BitmapFactory.decodeStream(activity.getAssets().open("emoji/" + names[1]));
        assertEquals(emoji.getWidth(), saved.getWidth());
        // Matching width and centre pixel show the full emoji at position 1 was saved without
        // being resized.
        assertEquals(emoji.getPixel(emoji.getWidth() / 2, emoji.getHeight() / 2),
                saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(Create_Video_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedWriteStaysOnTheScreen() throws Exception {
        // No storage for the face: the library folder's name is taken by a file.
        File app = new File(Environment.getExternalStorageDirectory(), "FaceIntoVideo");
        app.mkdirs();
        // A plain file named Library blocks the library folder, so the save cannot write.
        new File(app, "Library").createNewFile();
        EmojiActivity activity = Robolectric.setupActivity(EmojiActivity.class);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((GridView) activity.findViewById(R.id.emoji_grid)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // On the failed write no screen is started and this one does not finish.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
