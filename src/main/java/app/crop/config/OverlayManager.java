/*
 * Holds the crop frame view, the current OverlayHelper and the listener lists. It notifies nobody
 * by itself; callers walk the lists.
 */
package app.crop.config;

import app.crop.overlay.OverlayHelper;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The crop view's overlay settings: the overlay's shape and the listeners told of changes.
 */
public class OverlayManager {
    /** The view that draws the crop frame. */
    public final View frame;
    /**
     * Null until a caller sets it; CropBorder then dims everything outside a plain rectangle.
     */
    public OverlayHelper overlayHelper;
    public final List<ChangeListener> listeners = new ArrayList<>();
    /** Scratch list: a caller copies listeners into it, notifies them, then clears it. */
    public final List<ChangeListener> notifyList = new ArrayList<>();

    public OverlayManager(View frame) {
        this.frame = frame;
    }
}
