package d.d.b.a.m.c.e.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;

import d.d.b.a.h.i.u4;
import d.d.b.a.m.c.b_2;

import java.nio.ByteBuffer;

/**
 * Stand-in for the vision API's native face detector (obfuscated as d.d.b.a.m.c.e.a.d_2). It
 * hands on to android.media.FaceDetector: the frame's luma plane becomes a grey RGB_565 bitmap.
 */
public class d_2 {
    public static final int MAX_FACES = 8;

    public d_2(Context context, h options) {
    }

    /** Whether the detector can run; the platform detector always can. */
    public boolean b() {
        return true;
    }

    /**
     * The faces in a frame: each box is the square of side 3 × eyesDistance centred on the mid
     * point, with the two eyes as landmarks.
     */
    public b_2[] f(ByteBuffer frame, u4 metadata) {
        int width = metadata.c_4 & ~1; // FaceDetector needs an even width
        int height = metadata.d;
        int[] grey = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = frame.get(y * metadata.c_4 + x) & 0xFF;
                grey[y * width + x] = 0xFF000000 | luma << 16 | luma << 8 | luma;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(grey, width, height, Bitmap.Config.RGB_565);
        FaceDetector.Face[] found = new FaceDetector.Face[MAX_FACES];
        int count = new FaceDetector(width, height, MAX_FACES).findFaces(bitmap, found);
        b_2[] faces = new b_2[count];
        for (int i = 0; i < count; i++) {
            PointF mid = new PointF();
            found[i].getMidPoint(mid);
            float eyes = found[i].eyesDistance();
            b_2 face = new b_2();
            face.a = i;
            face.topLeft = new PointF(mid.x - 1.5f * eyes, mid.y - 1.5f * eyes);
            face.c = face.d = 3 * eyes;
            face.e = new d.d.b.a.m.c.d_2[] {
                    new d.d.b.a.m.c.d_2(new PointF(mid.x - eyes / 2, mid.y)),
                    new d.d.b.a.m.c.d_2(new PointF(mid.x + eyes / 2, mid.y))};
            faces[i] = face;
        }
        return faces;
    }
}
