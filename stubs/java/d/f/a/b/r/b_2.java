package d.f.a.b.r;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Stand-in for Universal Image Loader's ImageView wrapper (obfuscated as d.f.a.b.r.b_2): a weak
 * reference a to the view, b: measure the view's actual size.
 */
public class b_2 {
    public Reference<View> a;
    public boolean b = true;

    public b_2(ImageView view) {
        this.a = new WeakReference<>(view);
    }

    /** The view's id for the engine's map: its identity hash (this wrapper's once it is gone). */
    public int a() {
        View view = this.a.get();
        return view == null ? super.hashCode() : view.hashCode();
    }

    /** Shows the drawable. */
    public void b(Drawable drawable) {
        // Here and in e the view is set from any thread; the library's wrapper sets it only on the
        // main thread and otherwise just logs.
        ImageView view = (ImageView) this.a.get();
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    /** The ImageView's int field of that name (mMaxWidth, mMaxHeight) if set, else 0. */
    public static int c(Object view, String fieldName) {
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int value = field.getInt(view);
            return value > 0 && value < Integer.MAX_VALUE ? value : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The wrapped view. */
    public View d() {
        return this.a.get();
    }

    /** Shows the bitmap. */
    public void e(Bitmap bitmap) {
        ImageView view = (ImageView) this.a.get();
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
