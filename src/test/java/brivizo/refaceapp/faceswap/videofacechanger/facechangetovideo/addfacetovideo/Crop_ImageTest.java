/*
 * Robolectric tests for Crop_Image, which asks for an image with ACTION_PICK as soon as it starts.
 * A picked file URI is stored in SharedState.imagePath, its bitmap in SharedState.sharedBitmap,
 * and Facedetection is started before the screen finishes; a cancelled pick only finishes the
 * screen. The tests answer the pick request through the shadow activity.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.SharedState;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Crop_ImageTest {

    @Test
    public void pickedImageOpensFacedetection() throws Exception {
        File file = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The image from FacedetectionTest.faces is written as a PNG, so the screen decodes a
            // real file from the URI.
            FacedetectionTest.faces(400, 2, 200, 200).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Crop_Image activity = Robolectric.setupActivity(Crop_Image.class);
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick is answered with a file URI, which the screen decodes into a 400-pixel-wide
        // shared bitmap.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(Uri.fromFile(file).toString(), SharedState.imagePath);
        assertEquals(400, SharedState.sharedBitmap.getWidth());
        assertEquals(Facedetection.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledPickClosesTheScreen() {
        Crop_Image activity = Robolectric.setupActivity(Crop_Image.class);
        // A cancelled result with no data intent still finishes the screen.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
