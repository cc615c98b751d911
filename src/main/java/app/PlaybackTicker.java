/*
 * Runnable that moves the frame preview on by one image per run. It reads and advances the
 * activity's frameIndex and reposts itself on the activity's uiHandler.
 */
package app;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.Create_Video_Activity;

/**
 * One preview step: shows the current frame, moves on, and comes back after one frame's time
 * while frames remain.
 */
public class PlaybackTicker implements Runnable {
    public Create_Video_Activity activity;

    public PlaybackTicker(Create_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Create_Video_Activity activity = this.activity;
        if (activity.frameIndex < activity.imagePaths.size()) {
            activity.loadImage(activity.imagePaths.get(activity.frameIndex), activity.previewImage);
            activity.frameIndex++;
            // There is no repost after the last frame, so the chain stops by itself with
            // frameIndex equal to imagePaths.size().
            if (activity.frameIndex < activity.imagePaths.size()) {
                // The delay is in whole milliseconds: at 25 fps it is 1000 / 25 = 40 ms, and at 30
                // fps it truncates to 33 ms.
                activity.uiHandler.postDelayed(this, 1000 / activity.frameRate);
            }
        }
    }
}
