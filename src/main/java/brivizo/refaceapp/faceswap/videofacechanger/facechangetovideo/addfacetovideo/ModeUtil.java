/*
 * Static flag test: every bit of mode must be set in modes, so mode 0 is always true.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

/**
 * Bit flag checks for option modes.
 */
public class ModeUtil {

    /** Whether the bit flags in modes include mode. */
    public static boolean hasMode(int mode, int modes) {
        return (modes & mode) == mode;
    }
}
