package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

public class ArmArchHelper {
    /**
     * Association du native pour checker l'architecture CPU via fonctions JNI
     */
    public native String cpuArchFromJNI();

    static {
        // Loaded once when the class is first used, so the native method is bound before any call.
        System.loadLibrary("ARM_ARCH");
    }
}
