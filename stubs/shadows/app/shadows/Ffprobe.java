package app.shadows;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks ffprobe (Debian's, on the PATH) for a media file's streams and length, for the shadows of the
 * android.media classes whose native code the host lacks.
 */
public class Ffprobe {
    /**
     * Each stream's type, codec and average frame rate and the file's length, under ffprobe's flat
     * keys ("streams.stream.0.codec_type", "format.duration", ...) without quotes; empty when ffprobe
     * cannot read the file.
     */
    public static Map<String, String> probe(String path) {
        Map<String, String> entries = new HashMap<>();
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "stream=codec_type,codec_name,avg_frame_rate:format=duration", "-of", "flat", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            for (String line : new String(process.getInputStream().readAllBytes()).split("\n")) {
                int equals = line.indexOf('=');
                if (equals > 0) {
                    entries.put(line.substring(0, equals), line.substring(equals + 1).replace("\"", ""));
                }
            }
            if (process.waitFor() != 0) {
                entries.clear();
            }
        } catch (Exception e) {
            entries.clear();
        }
        return entries;
    }
}
