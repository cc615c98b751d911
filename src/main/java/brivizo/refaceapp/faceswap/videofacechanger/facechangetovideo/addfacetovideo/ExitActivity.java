/*
 * A full-screen exit confirmation screen with a native ad and yes/no buttons. Click handling for
 * both buttons is handled by ConfirmExitListener and CancelExitListener, each given this activity.
 * The shared AdConfig instance is passed to cp before the native ad loader is created.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import app.AdConfig;
import app.CancelExitListener;
import app.ConfirmExitListener;
import app.ads.NativeAdLoaderB;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import d.d.b.a.h.a.cp;

public class ExitActivity extends AppCompatActivity
{
    public static final int defaultCode = 0;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing FULLSCREEN as both value and mask turns that flag on and leaves the other window
        // flags unchanged.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout._activity_exit);

        AdConfig adConfig = AdConfig.INSTANCE;

        // Initialize the ads SDK
        cp.a().b(this, null, adConfig);

        // Native Ad

        new NativeAdLoaderB(this, (ViewGroup)findViewById(R.id._admob_native));
        // Both listeners receive the activity so they can act on it when a button is pressed.
        findViewById(R.id._yes).setOnClickListener(new ConfirmExitListener(this));
        findViewById(R.id._no).setOnClickListener(new CancelExitListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
