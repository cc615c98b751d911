/*
 * Oval overlay that adds itself to the manager's listener list when it is constructed. It answers
 * changes by invalidating the manager's frame view.
 */
package app.crop.overlay;

import app.crop.config.OverlayManager;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * An oval overlay inscribed in the crop frame; it redraws the frame when the settings change.
 */
public class OverlayHandler extends OverlayHelper {
    public final OverlayManager manager;

    public OverlayHandler(OverlayManager manager) {
        this.manager = manager;
        // Registration happens in the constructor and nothing here removes it, so every instance
        // stays in the list.
        manager.listeners.add(this);
    }

    @Override
    public void onChanged() {
        manager.frame.invalidate();
    }

    @Override
    public Path getMask() {
        Path mask = new Path();
        // The oval fills the unit square, so fit() turns it into the ellipse inscribed in whatever
        // rect it is stretched over.
        mask.addOval(new RectF(0, 0, 1, 1), Path.Direction.CW);
        return mask;
    }
}
