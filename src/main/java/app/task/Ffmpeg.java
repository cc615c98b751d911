/*
 * Runs one ffmpeg process with fixed leading options followed by the caller's arguments, and
 * reports success as a boolean.
 */
package app.task;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs ffmpeg (Debian's, on the PATH), overwriting its output.
 */
class Ffmpeg {
    /** True when ffmpeg exits with 0; otherwise its messages go to the log. */
    static boolean run(List<String> args) {
        // -nostdin stops ffmpeg from reading stdin, -y overwrites outputs without asking, and -v
        // error limits its messages to errors.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-v", "error"));
        command.addAll(args);
        try {
            // stderr is merged into stdout so one stream holds every message, and it is read to
            // the end before waitFor, so the process never stalls on a full pipe.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(output);
            }
            if (process.waitFor() == 0) {
                return true;
            }
            Log.e("ffmpeg", output.toString());
        } catch (Exception e) {
            Log.e("ffmpeg", e.toString());
        }
        return false;
    }
}
