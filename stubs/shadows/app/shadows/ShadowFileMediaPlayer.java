package app.shadows;

import android.media.MediaPlayer;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stands in for android.media.MediaPlayer, whose native player the host lacks: setDataSource learns
 * the file's length with ffprobe and tells Robolectric's ShadowMediaPlayer, which then prepares,
 * plays and completes it on the main looper's clock. A file ffprobe cannot read is left to
 * Robolectric's shadow, which refuses it.
 */
@Implements(MediaPlayer.class)
public class ShadowFileMediaPlayer extends ShadowMediaPlayer {
    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        String duration = Ffprobe.probe(path).get("format.duration");
        if (duration != null) {
            // The length is ffprobe's seconds times 1000, rounded, with no preparation delay;
            // nothing is actually decoded or played.
            addMediaInfo(DataSource.toDataSource(path),
                    new MediaInfo((int) Math.round(Double.parseDouble(duration) * 1000), 0));
        }
        super.setDataSource(path);
    }
}
