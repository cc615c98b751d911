/*
 * Callback contract that overlay shapes implement; OverlayHandler answers onChanged() by
 * invalidating the crop frame.
 */
package app.crop.config;

/**
 * Told when the crop view's settings change.
 */
public interface ChangeListener {
    void onChanged();
}
