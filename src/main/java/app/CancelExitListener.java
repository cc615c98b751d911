/*
 * Click handler for the exit screen's No button. It finishes only the ExitActivity it was built
 * with, so the task's other screens stay open.
 */
package app;

import android.view.View;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.ExitActivity;

/**
 * The exit screen's No: closes the exit screen only.
 */
public class CancelExitListener implements View.OnClickListener {
    public final ExitActivity activity;

    public CancelExitListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
