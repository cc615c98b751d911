/*
 * End-to-end tests for the video screen. makeVideo uses ffmpeg to encode PNG frames of a drawn
 * face on a different background per frame, optionally with a tone, and writes a flat magenta
 * img.png as the face to paste. Each test points SharedState.videoPath at the video, builds the
 * activity, and polls with waitFor, which idles the main looper on real time, until the status
 * text or a counter shows the expected state. ffprobe then reads the made file's streams, and
 * saved frames are checked pixel by pixel with near. ffmpeg and ffprobe must be on the PATH, and
 * run fails the test on a non-zero exit.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import app.SharedState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Create_Video_ActivityTest {
    static final int FRAMES = 6;
    /** The input video's frame rate, other than the screen's fallback of 15. */
    static final int RATE = 10;
    /**
     * The whole of img.png is this colour, so any face pixel in a saved frame should come out near
     * magenta.
     */
    static final int FACE = Color.MAGENTA;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Frame i's background. */
    static int background(int i) {
        // Frame 0 is (30,90,160) and frame 5 is (230,90,60); neighbouring frames differ by 40 in
        // red and 20 in blue, which is outside near's tolerance, so shows can tell them apart.
        return Color.rgb(30 + 40 * i, 90, 160 - 20 * i);
    }

    Create_Video_Activity open(boolean sound) throws Exception {
        // The path is set before the activity is built so that its setup works on this video.
        SharedState.videoPath = makeVideo(sound);
        return Robolectric.buildActivity(Create_Video_Activity.class).setup().get();
    }

    /**
     * Makes a 160x120 video of FRAMES frames at RATE fps, with a tone two frames longer when it has
     * sound, each a light face with dark eyes on its own background, and img.png.
     */
    String makeVideo(boolean sound) throws Exception {
        Paint paint = new Paint();
        for (int i = 0; i < FRAMES; i++) {
            Bitmap frame = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            canvas.drawColor(background(i));
            paint.setColor(Color.rgb(235, 215, 190));
            // The oval spans x 50 to 110 and y 15 to 105, and the eyes sit at (66,52) and (94,52);
            // the checked point (80,52) lies between the eyes inside the oval, and (3,3) lies
            // outside it on the background.
            canvas.drawOval(50, 15, 110, 105, paint);
            paint.setColor(Color.rgb(25, 25, 25));
            canvas.drawCircle(66, 52, 5, paint);
            canvas.drawCircle(94, 52, 5, paint);
            save(frame, new File(tmp.getRoot(), "f" + i + ".png"));
        }
        // img.png goes into the library folder, which is where the screen takes the face from.
        File library = new File(Environment.getExternalStorageDirectory(), "FaceIntoVideo/Library");
        library.mkdirs();
        Bitmap face = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        face.eraseColor(FACE);
        save(face, new File(library, "img.png"));
        File video = new File(tmp.getRoot(), "in.mp4");
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-framerate", String.valueOf(RATE),
                "-i", tmp.getRoot() + "/f%d.png"));
        if (sound) {
            // The tone runs (6 + 2) / 10 = 0.8 s against 0.6 s of video, so the duration check
            // shows whether the made video's sound is cut to the picture.
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=" + (FRAMES + 2.0) / RATE, "-c:a", "aac"));
        }
        // At crf 5 the colours barely shift, so decoded pixels stay within near's 20-per-channel
        // tolerance.
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-crf", "5", "-pix_fmt", "yuv420p", video.getPath()));
        run(cmd.toArray(new String[0]));
        return video.getPath();
    }

    static void save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static String run(String... cmd) throws Exception {
        // stderr is merged into stdout and read fully before waitFor, so a full pipe cannot stall
        // the process; the output becomes the failure message.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    /** Runs the main looper until the condition holds or ms pass. */
    static boolean waitFor(long ms, BooleanSupplier condition) throws Exception {
        // Each round idles the main looper, checks the condition and sleeps 20 ms of wall-clock
        // time, so results posted from background threads get delivered.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    static String finish(Create_Video_Activity activity) throws Exception {
        return finish(activity, "codec_type");
    }

    /** Waits for the made video, then gives ffprobe's values of the stream entries, a line a stream. */
    static String finish(Create_Video_Activity activity, String entries) throws Exception {
        assertTrue(waitFor(60000, () -> activity.statusText.getText().toString().startsWith("Video saved to ")));
        // The made file's path is whatever follows the "Video saved to " prefix in the status
        // text.
        String video = activity.statusText.getText().toString().substring("Video saved to ".length());
        // -count_frames makes nb_read_frames available, and csv=p=0 prints only the values, one
        // line per stream.
        return run("ffprobe", "-v", "error", "-count_frames", "-show_entries", "stream=" + entries, "-of", "csv=p=0",
                video);
    }

    static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 20 && Math.abs(Color.green(a) - Color.green(b)) < 20
                && Math.abs(Color.blue(a) - Color.blue(b)) < 20;
    }

    static boolean shows(Create_Video_Activity activity, int frame) {
        BitmapDrawable drawable = (BitmapDrawable) activity.previewImage.getDrawable();
        return drawable != null && near(drawable.getBitmap().getPixel(3, 3), background(frame));
    }

    @Test
    public void makesVideoWithFaceOnEveryFrame() throws Exception {
        Create_Video_Activity activity = open(true);
        // Every frame at the source's rate, with the sound for the whole video.
        String[] streams = finish(activity, "codec_type,avg_frame_rate,duration,nb_read_frames").split("\n");
        // The video stream comes first and the audio second, with fields in the order codec_type,
        // avg_frame_rate, duration, nb_read_frames.
        assertEquals(2, streams.length);
        String[] video = streams[0].split(","), audio = streams[1].split(",");
        assertEquals("video", video[0]);
        assertEquals("audio", audio[0]);
        assertEquals(RATE + "/1", video[1]);
        assertEquals(String.valueOf(FRAMES), video[3]);
        // The two streams' durations are within 0.1 s of each other, even though the tone is 0.2 s
        // longer than the frames.
        assertEquals(Double.parseDouble(video[2]), Double.parseDouble(audio[2]), 0.1);
        assertEquals(FRAMES, activity.imagePaths.size());
        for (int i = 0; i < FRAMES; i++) {
            String name = new File(activity.imagePaths.get(i)).getName();
            // Each edited frame is saved under outputDir/Library with the same file name as its
            // extracted frame in imagePaths.
            Bitmap saved = BitmapFactory.decodeFile(activity.outputDir + "/Library/" + name);
            assertTrue(near(saved.getPixel(80, 52), FACE));
            assertTrue(near(saved.getPixel(3, 3), background(i)));
        }
        assertEquals(100, activity.seekBar.getProgress());
        assertEquals("100%", activity.percentText.getText().toString());
    }

    @Test
    public void startScreenToVideoWithAnEmojiFace() throws Exception {
        // This drives the whole flow: pick a video, choose the emoji face, tap the first emoji,
        // and then run the screen that tap starts.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.pick_video).performClick();
        Uri picked = Uri.parse("content://media/external/video/media/1");
        // The picked content URI is backed by a stream of a freshly made video, so the main screen
        // reads real data through its content resolver.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new FileInputStream(makeVideo(true)));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        main.findViewById(R.id.face_emoji).performClick();
        EmojiActivity emoji = Robolectric.buildActivity(EmojiActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        ((GridView) emoji.findViewById(R.id.emoji_grid)).performItemClick(null, 0, 0);
        // The emoji tap saves its face in the background, so the test polls until a next activity
        // has been started.
        assertTrue(waitFor(5000, () -> shadowOf(emoji).peekNextStartedActivity() != null));
        Create_Video_Activity activity = Robolectric.buildActivity(Create_Video_Activity.class,
                shadowOf(emoji).getNextStartedActivity()).setup().get();
        assertEquals("video\naudio\n", finish(activity));
        Bitmap face = BitmapFactory.decodeStream(emoji.getAssets().open("emoji/" + emoji.emojiFiles[0]));
        // The expected face colour is the centre pixel of the first emoji asset, which is the one
        // tapped at position 0.
        int colour = face.getPixel(face.getWidth() / 2, face.getHeight() / 2);
        for (String frame : activity.imagePaths) {
            Bitmap saved = BitmapFactory.decodeFile(activity.outputDir + "/Library/" + new File(frame).getName());
            assertTrue(near(saved.getPixel(80, 52), colour));
        }
    }

    @Test
    public void playStepsThroughFramesUntilSoundEnds() throws Exception {
        Create_Video_Activity activity = open(true);
        finish(activity);
        activity.playButton.performClick();
        assertEquals(R.drawable.ic_pause, shadowOf(activity.playButton.getDrawable()).getCreatedFromResId());
        for (int i = 0; i < FRAMES; i++) {
            // With frameRate at 10, each 100 ms of looper time should step the preview on by one
            // frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / activity.frameRate));
            int frame = i;
            assertTrue(waitFor(5000, () -> shows(activity, frame)));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After a further second the sound has ended: the preview is back on frame 0, frameIndex
        // stays at FRAMES and the button shows play again.
        assertTrue(waitFor(5000, () -> shows(activity, 0)));
        assertEquals(FRAMES, activity.frameIndex);
        assertEquals(R.drawable.ic_play, shadowOf(activity.playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backStopsTheFramesAndCloses() throws Exception {
        Create_Video_Activity activity = open(true);
        // Back is tapped only once at least one edited frame has been saved, so the chain is
        // mid-way.
        assertTrue(waitFor(30000, () -> activity.savedCount > 0));
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
        // Two more seconds pass with no early exit; savedCount staying below FRAMES and the
        // unchanged status show that the chain stopped.
        waitFor(2000, () -> false);
        assertTrue(activity.savedCount < FRAMES);
        assertEquals("Editing Frames...", activity.statusText.getText().toString());
    }

    @Test
    public void frameThatCannotBeSavedEndsTheChain() throws Exception {
        // A folder stands where the third edited frame is to be written.
        new File(Environment.getExternalStorageDirectory(), "FaceIntoVideo/Library/00003.jpg/x").mkdirs();
        Create_Video_Activity activity = open(false);
        assertTrue(waitFor(30000, () -> activity.statusText.getText().toString().equals("The video could not be made")));
        assertEquals(2, activity.savedCount);
    }

    @Test
    public void createBeforeTheFramesDoesNothing() {
        List<Runnable> tasks = new ArrayList<>();
        // The queued tasks never run, so no frames are ever extracted; none.mp4 does not exist
        // either.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        SharedState.videoPath = tmp.getRoot() + "/none.mp4";
        Create_Video_Activity activity = Robolectric.buildActivity(Create_Video_Activity.class).setup().get();
        String status = activity.statusText.getText().toString();
        activity.createButton.performClick();
        // Create with no frames leaves the status text as it was.
        assertEquals(status, activity.statusText.getText().toString());
    }

    @Test
    public void videoWithoutSoundStillGivesMp4() throws Exception {
        Create_Video_Activity activity = open(false);
        assertEquals("video\n", finish(activity));
        // A video with no sound gives an MP4 with only a video stream and leaves playbackPath
        // null.
        assertEquals(null, SharedState.playbackPath);
    }
}
