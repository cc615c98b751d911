/*
 * Click handler for the exit screen's Yes button. finishAffinity() finishes the ExitActivity and
 * every activity below it in the task that shares its affinity.
 */
package app;

import android.view.View;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.ExitActivity;

/**
 * The exit screen's Yes: closes every screen of the task.
 */
public class ConfirmExitListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ConfirmExitListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
