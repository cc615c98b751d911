/*
 * Checks ExitActivity's three ways out under Robolectric, using a subclass that notes
 * finishAffinity calls: yes must end the whole task, while no and back must finish only the exit
 * screen.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    /** Records whether the whole task was asked to finish. */
    public static class Probe extends ExitActivity {
        boolean task;

        @Override
        public void finishAffinity() {
            task = true;
            // Passing the call on lets the activity really finish, which the isFinishing checks
            // rely on.
            super.finishAffinity();
        }
    }

    @Test
    public void yesClosesTheTask() {
        Probe exit = Robolectric.setupActivity(Probe.class);
        assertTrue(exit.findViewById(R.id._admob_native) instanceof ViewGroup);
        exit.findViewById(R.id._yes).performClick();
        assertTrue(exit.task);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void noAndBackCloseOnlyTheExitScreen() {
        Probe exit = Robolectric.setupActivity(Probe.class);
        exit.findViewById(R.id._no).performClick();
        // False here means the screen closed through finish() alone, not through finishAffinity.
        assertFalse(exit.task);
        assertTrue(exit.isFinishing());

        // A fresh activity is needed, since the first one is already finishing.
        Probe back = Robolectric.setupActivity(Probe.class);
        back.onBackPressed();
        assertFalse(back.task);
        assertTrue(back.isFinishing());
    }
}
