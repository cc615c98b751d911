/*
 * Pulls the sound out of the picked video with ffmpeg, dropping the video stream with -vn and
 * re-encoding the sound to AAC.
 */
package app.task;

import android.os.AsyncTask;

import app.SharedState;
import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.Create_Video_Activity;

import java.io.File;
import java.util.Arrays;

/**
 * Writes the video's sound to audio.m4a in the activity's output folder and sets
 * SharedState.playbackPath to it; a video without sound leaves playbackPath null.
 */
public class ExtractAudioTask extends AsyncTask<Void, Void, Void> {
    public Create_Video_Activity activity;
    public String videoPath;

    public ExtractAudioTask(Create_Video_Activity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public Void doInBackground(Void... params) {
        File audio = new File(this.activity.outputDir, "audio.m4a");
        // mkdirs creates the output folder on first use, and delete removes the file from the
        // previous run.
        audio.getParentFile().mkdirs();
        audio.delete();
        // Cleared before the run so that a failed extraction cannot leave the previous video's
        // sound path behind for the preview and CreateVideoTask.
        SharedState.playbackPath = null;
        if (Ffmpeg.run(Arrays.asList("-i", this.videoPath, "-vn", "-c:a", "aac", audio.getPath()))) {
            SharedState.playbackPath = audio.getPath();
        }
        return null;
    }
}
