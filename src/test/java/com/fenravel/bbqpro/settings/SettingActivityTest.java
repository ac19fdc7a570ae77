/*
 * Checks the "more" settings screen under a French system locale. It covers what the rows show
 * with and without a paired device, what each row tap starts, and how a language choice restarts
 * the app. The helpers find a row by its visible label, read the next started intent, and open
 * SettingActivity with an explicit intent. choose() drives the language popup and returns the
 * CurrentActivity built from the restart intent, so the language checks read text in the chosen
 * locale.
 */
package com.fenravel.bbqpro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.TestDevices;
import com.fenravel.bbqpro.alarm.AlarmTriggeredActivity;
import com.fenravel.bbqpro.current.CurrentActivity;
import com.fenravel.bbqpro.entity.Memories;
import com.fenravel.bbqpro.history.MemoriesActivity;
import com.fenravel.bbqpro.thermometer.ThermometerSettingActivity;
import com.fenravel.bbqpro.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class SettingActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row that carries the label. */
    private static void tapRow(Activity activity, int label) {
        ArrayList<View> found = new ArrayList<>();
        // The search matches the label as resolved in the current locale, and the first match is
        // used. The tap goes to the label's parent row, not to the TextView itself.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    private static String next(Activity activity) {
        // getNextStartedActivity takes the launch off Robolectric's queue, so successive calls see
        // successive launches in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    @Test
    public void moreScreenShowsItsValuesAndEachRowOpensItsScreen() {
        // Pairing 4 probes and adding one memory makes tvThermo show the name formatted with 4 and
        // tvMemoriesSize show "1".
        TestDevices.pair(4, 0);
        MyApp.getInstance().addMemories(new Memories(0, 1L, 1, "Beef", 0, 0, 60f, 50f, true, ""));
        SettingActivity activity = open();
        assertEquals("1.4.5", text(activity, R.id.tvVersion));
        assertEquals(activity.getString(R.string.thermo_name, 4), text(activity, R.id.tvThermo));
        assertEquals(activity.getString(R.string.language_auto), text(activity, R.id.tvLanguage));
        assertEquals("1", text(activity, R.id.tvMemoriesSize));

        tapRow(activity, R.string.thermo_thermometer);
        assertEquals(ThermometerSettingActivity.class.getName(), next(activity));
        tapRow(activity, R.string.triggered_alarms);
        assertEquals(AlarmTriggeredActivity.class.getName(), next(activity));
        tapRow(activity, R.string.history_cooking_memories);
        assertEquals(MemoriesActivity.class.getName(), next(activity));

        tapRow(activity, R.string.setting_feedback);
        // Feedback starts a chooser; the intent it wraps under EXTRA_INTENT must be an ACTION_SEND
        // mail with a fixed first recipient.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@fenravel.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        tapRow(activity, R.string.setting_about);
        Intent about = shadowOf(activity).getNextStartedActivity();
        // About is built from the captured intent. It shows the same version as the more screen,
        // and its back button finishes it.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("1.4.5", text(aboutActivity, R.id.tvVersion));
        aboutActivity.findViewById(R.id.ivBack).performClick();
        assertEquals(true, aboutActivity.isFinishing());
    }

    @Test
    public void withoutDeviceTheThermometerRowOpensNothing() {
        // Without pair(), tvThermo shows no_device, the memories count is empty text, and tapping
        // the thermometer row starts nothing.
        SettingActivity activity = open();
        assertEquals(activity.getString(R.string.no_device), text(activity, R.id.tvThermo));
        assertEquals("", text(activity, R.id.tvMemoriesSize));
        tapRow(activity, R.string.thermo_thermometer);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Picks the language at position in the picker and returns the screen the app restarts at. */
    public static CurrentActivity choose(int position) {
        SettingActivity activity = open();
        tapRow(activity, R.string.setting_language);
        // The language row opens a PopupWindow that holds a WheelView. The wheel's first child is
        // a view group whose children are the options, so position indexes that list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = popup.getContentView().findViewById(R.id.pop_np);
        ((android.view.ViewGroup) wheel.getChildAt(0)).getChildAt(position).performClick();
        popup.getContentView().findViewById(R.id.pop_ok).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Confirming must restart with exactly NEW_TASK and CLEAR_TASK. The returned main screen
        // is built from that intent, so its text is in the newly applied language.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        return Robolectric.buildActivity(CurrentActivity.class, intent).setup().get();
    }

    @Test
    public void choosingGermanRestartsInGermanAndAutomaticFollowsTheSystem() {
        // Option 8 gives German text on the restarted main screen. A reopened more screen, which
        // reads the stored choice, then names it "Deutsch"; option 0 is the automatic entry.
        CurrentActivity current = choose(8);
        assertEquals("Getrennt", text(current, R.id.tvConnectionStatus));
        assertEquals("Deutsch", text(open(), R.id.tvLanguage));

        // Norwegian (no-NO) finds its strings in values-no.
        assertEquals("Frakoblet", text(choose(6), R.id.tvConnectionStatus));

        // The system language of this test is French.
        assertEquals("Déconnecté", text(choose(0), R.id.tvConnectionStatus));
    }
}
