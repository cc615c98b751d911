/*
 * Splits the video into numbered JPEG frames with ffmpeg in the background. Back on the UI thread,
 * it hands the sorted frame list to Create_Video_Activity and starts a DetectFacesTask on the
 * first frame.
 */
package app.task;

import android.os.AsyncTask;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.Create_Video_Activity;

import java.io.File;
import java.util.Arrays;

/**
 * Writes every frame of the video as a numbered JPEG (00001.jpg, ...) into the emptied frames
 * folder under the activity's output folder, then shows the first frame and starts the frame
 * chain on it.
 */
public class VideoToImagesTask extends AsyncTask<Void, Void, File[]> {
    /** The frames' file names, for ffmpeg. */
    public static final String FRAME_NAMES = "%05d.jpg";
    public Create_Video_Activity activity;
    public String videoPath;

    public VideoToImagesTask(Create_Video_Activity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public File[] doInBackground(Void... params) {
        File dir = new File(this.activity.outputDir, "frames");
        dir.mkdirs();
        // Deleting the old files first stops a shorter video from inheriting trailing frames from
        // a longer one.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        // -fps_mode passthrough writes each decoded frame once, neither duplicated nor dropped to
        // fit a rate; -q:v 2 is a high JPEG quality on ffmpeg's 2–31 scale.
        Ffmpeg.run(Arrays.asList("-i", this.videoPath, "-fps_mode", "passthrough", "-q:v", "2",
                new File(dir, FRAME_NAMES).getPath()));
        // If ffmpeg fails, the listing is empty, and onPostExecute handles that through its
        // empty-list check.
        File[] frames = dir.listFiles();
        // The zero-padded names sort in frame order, for example 00009.jpg before 00010.jpg.
        Arrays.sort(frames);
        return frames;
    }

    @Override
    public void onPostExecute(File[] frames) {
        Create_Video_Activity activity = this.activity;
        activity.frameFiles = frames;
        // imagePaths is cleared and refilled so it matches frameFiles entry for entry.
        activity.imagePaths.clear();
        for (File frame : frames) {
            activity.imagePaths.add(frame.getPath());
        }
        // The frame files are new: drop bitmaps the loader cached from an earlier video's frames.
        d.f.a.b.d_2.b().c.i.evictAll();
        // An empty frame list shows nothing and starts no task.
        if (!activity.imagePaths.isEmpty()) {
            activity.loadImage(activity.imagePaths.get(0), activity.previewImage);
            activity.detectTask = activity.new DetectFacesTask(activity.imagePaths.get(0));
            activity.detectTask.execute();
        }
    }
}
