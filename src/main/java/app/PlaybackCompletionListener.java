/*
 * Links the MediaPlayer's end-of-playback callback to the preview screen. When the extracted sound
 * finishes, resetPreview() is called on the Create_Video_Activity held here, so the frame preview
 * ends together with the sound.
 */
package app;

import android.media.MediaPlayer;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.Create_Video_Activity;

/**
 * When the preview's sound ends, stops the preview and shows the first frame.
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public Create_Video_Activity activity;

    public PlaybackCompletionListener(Create_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        this.activity.resetPreview();
    }
}
