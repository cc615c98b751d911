/*
 * ImageView subclass with only the two-argument constructor that layout inflation calls; it adds
 * no behaviour of its own.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the photo picking screen, inflated from its layout.
 */
public class CropImageView extends ImageView {

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
