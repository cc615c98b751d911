/*
 * Drives the flow through SharedState. Picking a video copies it to the cache and sets videoPath,
 * and the face buttons refuse to open until that is set. A mask saved by a face screen opens the
 * video screen when this screen resumes. Back opens ExitActivity instead of leaving.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import app.SharedState;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Start screen: pick a video, then take the face from a photo or an emoji. Once Create_Mask has
 * saved a mask, the video screen opens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The request code checked in onActivityResult; results for any other code are ignored.
     */
    public static final int PICK_VIDEO_REQUEST = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.pick_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_PICK on the external video collection returns the chosen item's content
                // URI in the result's data.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO_REQUEST);
            }
        });
        findViewById(R.id.face_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFaceScreen(Crop_Image.class);
            }
        });
        findViewById(R.id.face_emoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFaceScreen(EmojiActivity.class);
            }
        });
    }

    /** Opens the face screen, or says in a Toast that a video must be picked first. */
    public void openFaceScreen(Class<?> screen) {
        if (SharedState.videoPath == null) {
            Toast.makeText(this, "Pick a video first", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, screen));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or a result without data returns early, which leaves
        // any earlier videoPath as it was.
        if (requestCode != PICK_VIDEO_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        // MediaExtractor and ffmpeg need a file path, so the picked content is copied to the cache.
        File videoFile = new File(getCacheDir(), "video.mp4");
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            FileOutputStream out = new FileOutputStream(videoFile);
            byte[] buffer = new byte[8192];
            int n;
            // read() returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            // videoPath is set only after the whole copy succeeds; after a failed copy it still
            // holds the earlier value, or null on the first pick.
            SharedState.videoPath = videoFile.getAbsolutePath();
        } catch (Exception e) {
            Toast.makeText(this, "Could not read the video", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SharedState.maskPath != null) {
            // Clearing maskPath before starting the activity makes this fire once, so returning
            // here later does not reopen the video screen.
            SharedState.maskPath = null;
            startActivity(new Intent(this, Create_Video_Activity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen stays open and ExitActivity's buttons decide what
        // closes.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
