/*
 * Checks MainActivity's buttons and results under Robolectric: the face buttons refuse to act
 * until a picked video has been copied to a file named in SharedState.videoPath, and a mask path
 * left in SharedState makes the next resume open the video screen. Each started activity is read
 * back by class name.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import app.SharedState;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        // These statics outlive a single test, so both are cleared before the activity is built.
        SharedState.videoPath = null;
        SharedState.maskPath = null;
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    String next() {
        // Takes the next unread started intent; if none was started, getComponent is called on
        // null and throws NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void faceButtonsWaitForAPickedVideo() throws Exception {
        activity.findViewById(R.id.face_photo).performClick();
        assertEquals("Pick a video first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.pick_video).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // A cancelled pick must leave videoPath unset.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(SharedState.videoPath);
        Uri video = Uri.parse("content://media/external/video/media/7");
        // Lets the activity read "frames" from the picked content URI.
        shadowOf(activity.getContentResolver())
                .registerInputStream(video, new ByteArrayInputStream("frames".getBytes()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(video));
        // An OK result copies the picked content into a file whose path goes into videoPath.
        assertEquals("frames", new String(Files.readAllBytes(Paths.get(SharedState.videoPath))));

        activity.findViewById(R.id.face_photo).performClick();
        assertEquals(Crop_Image.class.getName(), next());
        activity.findViewById(R.id.face_emoji).performClick();
        assertEquals(EmojiActivity.class.getName(), next());
    }

    @Test
    public void savedMaskOpensVideoScreenAndBackOpensExit() {
        SharedState.maskPath = "mask.png";
        // The mask path is read on resume, so pausing and resuming the same activity is enough to
        // act on it.
        controller.pause().resume();
        // It is cleared once used, so a later resume does not reopen the video screen.
        assertNull(SharedState.maskPath);
        assertEquals(Create_Video_Activity.class.getName(), next());
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), next());
    }
}
