package app;

import android.graphics.Bitmap;

/**
 * What the screens hand on to each other: the picked video, the face image and the saved files.
 */
public class SharedState {
    /** The face photo: a URI string (from the picker) or a file path (a saved emoji or crop). */
    public static String imagePath;
    /** The picked video, copied to a file. */
    public static String videoPath;
    /** The video's extracted sound, played by the preview. */
    public static String playbackPath;
    /** The mask Create_Mask saved; the start screen then opens the video screen. */
    public static String maskPath;
    /** The current face image. */
    public static Bitmap sharedBitmap;
}
