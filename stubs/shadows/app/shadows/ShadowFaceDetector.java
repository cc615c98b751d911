package app.shadows;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric shadow standing in for android.media.FaceDetector's native detector, which the host
 * lacks. A face is a pair of dark round spots (the eyes) of about the same size side by side, with
 * lighter pixels around and between them. The image is averaged into blocks of at most 200 on its
 * long side; dark blocks are joined into spots, specks under 4 blocks are ignored.
 */
@Implements(FaceDetector.class)
public class ShadowFaceDetector {
    /** Mean luma below this is dark. */
    public static final int DARK = 100;

    @RealObject
    public FaceDetector realDetector;
    public int maxFaces;

    @Implementation
    protected void __constructor__(int width, int height, int maxFaces) {
        // Width and height are dropped, so a bitmap of any size is taken; the platform's findFaces
        // throws IllegalArgumentException when the bitmap does not match them.
        this.maxFaces = maxFaces;
    }

    @Implementation
    protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
        int fullWidth = bitmap.getWidth();
        int step = Math.max(1, Math.max(fullWidth, bitmap.getHeight()) / 200);
        int w = fullWidth / step, h = bitmap.getHeight() / step;
        int[] pixels = new int[fullWidth * h * step];
        bitmap.getPixels(pixels, 0, fullWidth, 0, 0, fullWidth, h * step);
        int[] luma = new int[w * h];
        for (int y = 0; y < h * step; y++) {
            for (int x = 0; x < w * step; x++) {
                int p = pixels[y * fullWidth + x];
                luma[y / step * w + x / step] += (299 * (p >> 16 & 255) + 587 * (p >> 8 & 255) + 114 * (p & 255)) / 1000;
            }
        }
        boolean[] dark = new boolean[w * h];
        for (int i = 0; i < w * h; i++) {
            dark[i] = luma[i] < DARK * step * step;
        }
        // Spots: {centre x, centre y, area} of round dark components clear of the border
        List<float[]> spots = new ArrayList<>();
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        for (int start = 0; start < w * h; start++) {
            if (!dark[start] || seen[start]) {
                continue;
            }
            int top = 0, n = 0, sumX = 0, sumY = 0, x0 = w, y0 = h, x1 = 0, y1 = 0;
            stack[top++] = start;
            seen[start] = true;
            while (top > 0) {
                int i = stack[--top], x = i % w, y = i / w;
                n++;
                sumX += x;
                sumY += y;
                x0 = Math.min(x0, x);
                x1 = Math.max(x1, x);
                y0 = Math.min(y0, y);
                y1 = Math.max(y1, y);
                for (int j : new int[] {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w}) {
                    if (j >= 0 && j < w * h && dark[j] && !seen[j]) {
                        seen[j] = true;
                        stack[top++] = j;
                    }
                }
            }
            int bw = x1 - x0 + 1, bh = y1 - y0 + 1;
            if (n >= 4 && x0 > 0 && y0 > 0 && x1 < w - 1 && y1 < h - 1 && 2 * n >= bw * bh
                    && bw <= 2 * bh && bh <= 2 * bw) {
                spots.add(new float[] {(sumX / (float) n + 0.5f) * step, (sumY / (float) n + 0.5f) * step, n});
            }
        }
        // Pairs, closest first, so each eye goes with its own face's other eye
        List<float[]> pairs = new ArrayList<>();
        for (int a = 0; a < spots.size(); a++) {
            for (int b = a + 1; b < spots.size(); b++) {
                float[] s = spots.get(a), t = spots.get(b);
                float dx = t[0] - s[0], dy = Math.abs(t[1] - s[1]);
                float distance = (float) Math.hypot(dx, dy);
                float radius = (float) Math.sqrt(Math.max(s[2], t[2]) / Math.PI) * step;
                float similar = Math.min(s[2], t[2]) / Math.max(s[2], t[2]);
                int mid = (int) ((s[1] + t[1]) / 2 / step) * w + (int) ((s[0] + t[0]) / 2 / step);
                if (similar >= 0.5f && dy < distance / 4 && distance >= 2.5f * radius
                        && distance <= 12 * radius && !dark[mid]) {
                    float confidence = 0.5f + 0.5f * similar * (1 - dy / distance);
                    pairs.add(new float[] {distance, a, b, confidence, (s[0] + t[0]) / 2, (s[1] + t[1]) / 2});
                }
            }
        }
        pairs.sort((p, q) -> Float.compare(p[0], q[0]));
        boolean[] used = new boolean[spots.size()];
        List<float[]> found = new ArrayList<>();
        for (float[] pair : pairs) {
            if (!used[(int) pair[1]] && !used[(int) pair[2]]) {
                used[(int) pair[1]] = used[(int) pair[2]] = true;
                found.add(pair);
            }
        }
        found.sort((p, q) -> Float.compare(q[3], p[3]));
        // The count is capped by maxFaces, but a faces array shorter than maxFaces is not refused
        // up front, as the platform refuses it with IllegalArgumentException.
        int count = Math.min(found.size(), maxFaces);
        for (int k = 0; k < count; k++) {
            if (faces[k] == null) {
                faces[k] = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
                        ClassParameter.from(FaceDetector.class, realDetector));
            }
            float[] pair = found.get(k);
            ReflectionHelpers.setField(faces[k], "mEyesDist", pair[0]);
            ReflectionHelpers.setField(faces[k], "mConfidence", pair[3]);
            ReflectionHelpers.setField(faces[k], "mMidPointX", pair[4]);
            ReflectionHelpers.setField(faces[k], "mMidPointY", pair[5]);
        }
        return count;
    }
}
