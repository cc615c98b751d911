package d.d.b.a.h.a;

/** Stand-in for Google Mobile Ads' native ad options parcel (obfuscated as d.d.b.a.h.a.rs). */
public class rs {
    public rs(int version, boolean noImages, int imageOrientation, boolean multipleImages,
            int adChoicesPlacement, vp video, boolean customMute, int mediaAspectRatio) {
    }
}
