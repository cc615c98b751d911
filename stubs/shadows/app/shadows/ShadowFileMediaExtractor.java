package app.shadows;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for android.media.MediaExtractor, whose native extractor the host lacks (Robolectric's
 * own shadow knows only tracks registered by hand): setDataSource reads the file's streams with
 * ffprobe, one track a stream, with its mime ("video/h264", "audio/aac", ...) and, for a video
 * stream, its average frame rate, rounded, as frame-rate.
 */
@Implements(MediaExtractor.class)
public class ShadowFileMediaExtractor {
    public List<MediaFormat> tracks = new ArrayList<>();

    @Implementation
    protected void setDataSource(String path) throws IOException {
        Map<String, String> entries = Ffprobe.probe(path);
        if (entries.isEmpty()) {
            throw new IOException("Failed to instantiate extractor.");
        }
        this.tracks.clear();
        for (int i = 0; entries.containsKey("streams.stream." + i + ".codec_type"); i++) {
            String stream = "streams.stream." + i + ".";
            String type = entries.get(stream + "codec_type");
            MediaFormat format = new MediaFormat();
            // The mime is built from ffprobe's codec name, such as video/h264, not the platform's
            // names such as video/avc or audio/mp4a-latm; no width, height or duration is set.
            format.setString(MediaFormat.KEY_MIME, type + "/" + entries.get(stream + "codec_name"));
            String[] rate = entries.getOrDefault(stream + "avg_frame_rate", "0/0").split("/");
            if (type.equals("video") && rate.length == 2) {
                double frames = Double.parseDouble(rate[0]), seconds = Double.parseDouble(rate[1]);
                if (frames > 0 && seconds > 0) {
                    format.setInteger(MediaFormat.KEY_FRAME_RATE, (int) Math.round(frames / seconds));
                }
            }
            this.tracks.add(format);
        }
    }

    @Implementation
    protected int getTrackCount() {
        return this.tracks.size();
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        return this.tracks.get(index);
    }

    @Implementation
    protected void release() {
        this.tracks.clear();
    }
}
