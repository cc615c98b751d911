/*
 * Builds an ffmpeg argument list from the frame folder, the optional sound and the frame rate,
 * runs it off the UI thread and reports the result in statusText. frameRate stays a string so it
 * goes to ffmpeg unchanged; it is parsed only to compute the duration.
 */
package app.task;

import android.os.AsyncTask;

import app.SharedState;
import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.Create_Video_Activity;
import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Encodes the edited frames of the library folder at the given frame rate, with the extracted
 * sound when there is one, into a new MP4 in the activity's output folder, and says where.
 */
public class CreateVideoTask extends AsyncTask<Void, Void, String> {
    public Create_Video_Activity activity;
    public String frameRate;

    public CreateVideoTask(Create_Video_Activity activity, String frameRate) {
        this.activity = activity;
        this.frameRate = frameRate;
    }

    @Override
    public String doInBackground(Void... params) {
        File frames = new File(new File(this.activity.outputDir, this.activity.getString(R.string.library_folder_name)),
                VideoToImagesTask.FRAME_NAMES);
        // The millisecond timestamp gives each run a new name, so ffmpeg's -y never overwrites an
        // earlier video.
        File video = new File(this.activity.outputDir, "video_" + System.currentTimeMillis() + ".mp4");
        List<String> args = new ArrayList<>(Arrays.asList("-framerate", this.frameRate, "-i", frames.getPath()));
        String audio = SharedState.playbackPath;
        // ExtractAudioTask sets playbackPath; when it is null the video is encoded silent.
        if (audio != null) {
            // -shortest ends the output at whichever of the frames and the sound is shorter.
            args.addAll(Arrays.asList("-i", audio, "-c:a", "aac", "-shortest"));
        }
        // Only this video's frames: the folder may hold more from a longer one. The output's length
        // ends it, not a frame count, which would end it before the sound is written.
        double seconds = this.activity.imagePaths.size() / Double.parseDouble(this.frameRate);
        args.addAll(Arrays.asList("-t", String.valueOf(seconds),
                "-c:v", "libx264", "-pix_fmt", "yuv420p", video.getPath()));
        // A null result tells onPostExecute that the encode failed.
        return Ffmpeg.run(args) ? video.getPath() : null;
    }

    @Override
    public void onPostExecute(String videoPath) {
        this.activity.statusText.setText(videoPath != null ? "Video saved to " + videoPath : "The video could not be made");
    }
}
