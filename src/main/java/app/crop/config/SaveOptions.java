/*
 * Output defaults to PNG, where Bitmap.compress ignores quality; the value 90 matters only for
 * lossy formats such as JPEG.
 */
package app.crop.config;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Where and how a crop is written.
 */
public class SaveOptions {
    public final Uri destination;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    public int quality = 90;

    public SaveOptions(Uri destination) {
        this.destination = destination;
    }
}
