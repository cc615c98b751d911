package d.b.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Stand-in for the Glide image loader (obfuscated as d.b.a.c_2): b(context).j_2.b(activity)
 * .j(path).u(imageView) shows the image at path, an app asset when the path starts with
 * file:///android_asset/, else a file on disk. It loads at once, on the calling thread.
 */
public class c_2 {
    public static final String ASSET_PREFIX = "file:///android_asset/";

    public final Retriever j_2 = new Retriever();

    public static c_2 b(Context context) {
        return new c_2();
    }

    /** Gives a screen its request manager. */
    public static class Retriever {
        public RequestManager b(Activity activity) {
            return new RequestManager(activity);
        }
    }

    /** Starts loads for one screen. */
    public static class RequestManager {
        public final Activity activity;

        public RequestManager(Activity activity) {
            this.activity = activity;
        }

        public Request j(String path) {
            return new Request(activity, path);
        }
    }

    /** One image to load; u(view) shows it, or leaves the view as it was if it can't be read. */
    public static class Request {
        public final Activity activity;
        public final String path;

        public Request(Activity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        public void u(ImageView view) {
            try (InputStream in = path.startsWith(ASSET_PREFIX)
                    ? activity.getAssets().open(path.substring(ASSET_PREFIX.length()))
                    : new FileInputStream(path)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                // An unreadable image leaves the view as it was.
            }
        }
    }
}
