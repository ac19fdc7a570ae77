/*
 * Checks the main screen with no paired device: the probe list stays hidden and a food carousel
 * fills the empty area, turning on a real-time timer. The test therefore sleeps for real and then
 * runs the looper with TestDevices.idle(0). Detaching and reattaching the carousel fragment must
 * restart it on its first page in the new view, and the start button must open PairActivity.
 */
package com.fenravel.bbqpro.current;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.TestDevices;
import com.fenravel.bbqpro.pair.PairActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class CurrentActivityTest {

    @Test
    public void withoutDeviceTheCarouselShowsTheFoodsAndStartOpensPairing() throws Exception {
        ActivityController<CurrentActivity> controller = Robolectric.buildActivity(CurrentActivity.class).setup();
        CurrentActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.probeContainer).getVisibility());
        TextView tvScenes = activity.findViewById(R.id.tvScenes);
        TestDevices.idle(0);
        assertEquals("Veal", tvScenes.getText().toString());
        // The carousel's timer runs in real time, a page every 2 s.
        Thread.sleep(2100);
        TestDevices.idle(0);
        assertEquals("Lamb", tvScenes.getText().toString());

        // The carousel comes back with its view.
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment carousel = fragments.findFragmentById(R.id.emptyContainer);
        // commitNow applies each step at once, so the carousel's view is torn down and rebuilt
        // before findViewById runs.
        fragments.beginTransaction().detach(carousel).commitNow();
        fragments.beginTransaction().attach(carousel).commitNow();
        tvScenes = activity.findViewById(R.id.tvScenes);
        // A short real wait lets the restarted timer post to the new view without reaching the 2 s
        // page change.
        Thread.sleep(100);
        TestDevices.idle(0);
        assertEquals("Veal", tvScenes.getText().toString());

        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(PairActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
