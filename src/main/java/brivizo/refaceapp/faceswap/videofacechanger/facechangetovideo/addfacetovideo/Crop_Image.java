/*
 * Opens the gallery picker as soon as the screen is created, then stores the chosen image's URI
 * string and decoded bitmap in SharedState and moves to Facedetection. The result arrives in
 * onActivityResult; a cancelled pick, a missing result or a failed decode closes the screen
 * through onBackPressed instead. The continue button routes through an interstitial ad, and
 * Facedetection opens only from the ad manager's proceed callback. Both buttons are sized from the
 * screen width.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import app.SharedState;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdLoader2;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.cropper.CropImageView;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class Crop_Image extends AppCompatActivity {

    /**
     * Ties the pick intent to its result; a result with any other request code falls into the else
     * branch and closes the screen.
     */
    public int PICK_IMAGE_REQUEST = 111;

    public TextView titleText;
    public ImageView backButton;
    public ImageView continueButton;

    public Typeface font;

    public InterstitialAdManager adHelper;

    public int screenWidth;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && null != data) {

            // The Uri is stored as a string; CropActivity turns it back into a Uri with Uri.parse.
            SharedState.imagePath = String.valueOf(data.getData());
            try {
                // If decoding fails, the trace is printed and the screen closes as for a cancelled
                // pick.
                SharedState.sharedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
                onBackPressed();
                return;
            }
            Intent intent = new Intent(getApplicationContext(), Facedetection.class);
            startActivity(intent);
            finish();

        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_crop);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        adHelper = new InterstitialAdManager(this);
        new NativeAdLoader2(this, (ViewGroup)findViewById(R.id._admob_native));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;

        final CropImageView cropImageView = (CropImageView) findViewById(R.id.image_viewer);
        backButton = (ImageView) findViewById(R.id.back_button);
        continueButton = (ImageView) findViewById(R.id.continue_button);
        titleText = (TextView) findViewById(R.id.title);

        // If the font asset cannot be loaded, the exception is swallowed and the title keeps its
        // default typeface.
        try {
            font = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.otf");
            titleText.setTypeface(font);
        }
        catch (Exception e) {
            e.toString();
        }

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Navigation happens only if the ad manager calls onProceed, so the ad flow
                // decides when the next screen opens.
                adHelper.show(new app.ads.InterstitialAdManager.ProceedCallback() {
                    @Override
                    public void onProceed() {
                        Intent intent = new Intent(getApplicationContext(), Facedetection.class);
                        startActivity(intent);
                        finish();
                    }
                });



            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // This runs on every onCreate, including a recreated activity, because savedInstanceState
        // is not checked.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);


        // Multiplying before dividing keeps integer precision: on a 720 px wide screen, 720 * 60 /
        // 1080 = 40 px, whereas 60 / 1080 alone would truncate to 0.
        int button_width = screenWidth * 60/1080;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(button_width, button_width);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(params);

        // The continue button is a bit larger: 720 * 72 / 1080 = 48 px on the same screen.
        button_width = screenWidth * 72/1080;
        params = new RelativeLayout.LayoutParams(button_width, button_width);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        continueButton.setLayoutParams(params);
    }
}
