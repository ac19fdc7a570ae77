/*
 * Drives the preset screens end to end under Robolectric. connect brings up a paired Thermometer,
 * BLEService and CurrentActivity, and openFromMain opens PresetActivity from probe 2's row.
 * backToMain hands the screen's result back so the main screen and the service apply the chosen
 * limits. Each test checks that three places agree: the Thermometer's stored lowest and highest
 * for probe 2, the CHANNEL and PRESET tables in thermo_plus.db, and the labels on screen. The
 * helpers share the fields main, presetsStarted and thermometer, so openFromMain must run before
 * backToMain, and follow before handBack. The last two tests skip the connection and open the
 * preset screen directly for channel ID 1.
 */
package com.fenravel.bbqpro.channel.preset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.TestDevices;
import com.fenravel.bbqpro.ble.BLEService;
import com.fenravel.bbqpro.current.CurrentActivity;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.entity.Preset;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.stub.Thermometer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PresetTest {
    private MyApp app;
    private Thermometer thermometer;
    private ActivityController<CurrentActivity> main;
    private ServiceController<BLEService> service;
    /**
     * Recorded by openFromMain and reused by backToMain, so the result goes back under the same
     * intent; tests that use open() leave it null and never call backToMain.
     */
    private ShadowActivity.IntentForResult presetsStarted;

    @Before
    public void setUp() {
        app = MyApp.getInstance();
        app.setUnitCelsius(true);
        // The returned lists are dropped, so these calls run only for their effect on the app's
        // state before each test starts.
        app.getPresetList();
        app.getChannelList();
    }

    @After
    public void tearDown() {
        // Only connect starts the service, so the tests that open the preset screen directly leave
        // this null.
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Pairs a four-probe thermometer, lets the test set probe 2 (channel ID 2) up, then shows the
     * main screen, starts BLEService and lets it connect to the stand-in.
     */
    private void connect(PresetDetail probe2) throws Exception {
        thermometer = TestDevices.pair(4, 0);
        // The channel is saved before the main screen is built, so the screen and the service
        // start with probe 2 already carrying this detail's preset ID, detail ID and temp type;
        // null leaves the probe with no preset.
        if (probe2 != null) {
            Channel channel = app.getChannelByID(2);
            channel.setPresetID(probe2.getPresetID());
            channel.setPresetDetailID(probe2.getPresetDetailID());
            channel.setPresetTempType(probe2.getTempType());
            app.updateChannel(channel);
        }
        // Connections are accepted before the first advertisement, so the service connects instead
        // of only listening; the assertion at the end fails otherwise.
        thermometer.acceptConnections();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main = Robolectric.buildActivity(CurrentActivity.class).setup();
        service = TestDevices.startService(main.get());
        // Each settle lets the service finish its pending work before the next step: once after
        // starting, then after the advertisement that leads to the connection.
        TestDevices.settle();
        thermometer.advertise(false);
        TestDevices.settle();
        assertTrue(app.isConnect());
    }

    /** Probe 2's row on the main screen. */
    private View mainRow() {
        return TestDevices.rows(main.get()).getChildAt(1);
    }

    /** Taps probe 2's preset area on the main screen. */
    private PresetActivity openFromMain() {
        mainRow().findViewById(R.id.vPreset).performClick();
        // Robolectric only records the start request; nothing is created until the test builds the
        // activity from this same intent below.
        presetsStarted = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(PresetActivity.class.getName(), presetsStarted.intent.getComponent().getClassName());
        // The main screen is paused while the preset screen is in front, as a real start would do,
        // and backToMain resumes it.
        main.pause();
        PresetActivity activity = Robolectric.buildActivity(PresetActivity.class, presetsStarted.intent).setup().get();
        idle();
        return activity;
    }

    /** The preset screen has closed: its result goes back and the main screen resumes. */
    private void backToMain(PresetActivity activity) {
        assertTrue(activity.isFinishing());
        // Delivers the preset screen's result code and data to the main screen as its activity
        // result; the settle after resume lets any writes this causes reach the thermometer before
        // targets or mainPreset read them.
        shadowOf(main.get()).receiveResult(presetsStarted.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        main.resume();
        TestDevices.settle();
    }

    /** What the stand-in holds for probe 2: lowest, highest. */
    private String targets() {
        // Settling first flushes queued writes. Index 1 is probe 2, and a bound with no value
        // reads -1.0, so a peak-only preset of 60° gives "-1.0,60.0".
        TestDevices.settle();
        return thermometer.presetLowest[1] + "," + thermometer.presetHighest[1];
    }

    private String mainPreset() {
        // Name and temperature labels joined by |, so "No preset|" means the name label reads No
        // preset and the temperature label is empty.
        return text(mainRow(), R.id.tvPresetName) + "|" + text(mainRow(), R.id.tvPresetTemp);
    }

    /** Probe 2 (channel ID 1) on its own, for the screen's rules. */
    private void probe(String imgName) {
        app.addChannel(new Channel(1, 0, 2, -1L, 0, 0, -1L, imgName, 0L));
    }

    private PresetDetail current(int presetIndex) {
        // presetIndex follows the order of app.getPresetList(), the same order the preset screen's
        // rows use, and the current detail is the one a row tap picks.
        Preset preset = app.getPresetList().get(presetIndex);
        return app.getPresetDetailByID(preset.getCurrentPresetDetailID());
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, such as RecyclerView layout passes, so the
        // views are up to date before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PresetActivity open() {
        Intent intent = new Intent(app, PresetActivity.class).putExtra("extra_name_channel_id", 1L);
        PresetActivity activity = Robolectric.buildActivity(PresetActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static View row(Activity activity, int presetIndex) {
        RecyclerView rv = activity.findViewById(R.id.rvPreset);
        // Adapter position 0 is not a preset, so preset i sits at position i + 1. Scrolling and
        // idling first makes sure that holder is bound, since findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        rv.scrollToPosition(presetIndex + 1);
        idle();
        return rv.findViewHolderForAdapterPosition(presetIndex + 1).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean checked(View row) {
        ImageView iv = row.findViewById(R.id.ivSelectStatus);
        // A row counts as chosen only when its status icon was created from ic_selected; any other
        // drawable means not chosen.
        return shadowOf(iv.getDrawable()).getCreatedFromResId() == R.drawable.ic_selected;
    }

    /** Turns the open picker's wheel to index, as a user's swipe does, and returns the picker. */
    private static NumberPicker turn(int index) {
        NumberPicker np = ShadowDialog.getLatestDialog().findViewById(R.id.np);
        int old = np.getValue();
        // NumberPicker.setValue does not call the value-change listener, so the listener is fired
        // by hand with the old and new index, which is what the screen reacts to.
        np.setValue(index);
        shadowOf(np).getOnValueChangeListener().onValueChange(np, old, index);
        return np;
    }

    private static void ok() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.vOk).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Starts the screen the activity asked for, with the intent it sent. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls, int requestCode, ShadowActivity.IntentForResult[] out) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // Checks both the target class and the request code, so a screen started for the wrong
        // request fails here rather than when its result comes back.
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The start record goes back through out because the method already returns the new
        // activity; handBack needs that record's intent.
        out[0] = started;
        return Robolectric.buildActivity(cls, started.intent).setup().get();
    }

    private static void handBack(Activity from, ShadowActivity.IntentForResult started, Activity child) {
        // The child must have finished itself, by saving or deleting. Its result is then delivered
        // to the parent, and the looper is idled so the parent's follow-up work runs before the
        // test reads its rows.
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private String stored(String sql, Object... args) {
        String[] strings = new String[args.length];
        // Bind arguments are passed as strings, so a long ID 5 becomes "5".
        for (int i = 0; i < args.length; i++) strings[i] = String.valueOf(args[i]);
        // Opens the app's own database file by name and closes it in finally, so no handle stays
        // open between checks.
        SQLiteDatabase db = app.openOrCreateDatabase("thermo_plus.db", Context.MODE_PRIVATE, null);
        try {
            // stringForQuery returns the first column of the first row and throws when there is no
            // row, so a missing row fails the test.
            return DatabaseUtils.stringForQuery(db, sql, strings);
        } finally {
            db.close();
        }
    }

    private String channelRow(long channelID) {
        // SQLite's || joins the columns into one string, for example "-1,0,Default" for a channel
        // with no preset.
        return stored("SELECT PRESET_DETAIL_ID || ',' || PRESET_TEMP_TYPE || ',' || IMG_NAME FROM CHANNEL WHERE CHANNEL_ID = ?", channelID);
    }

    @Test
    public void choosesACookTypeAndThePresetForAProbe() throws Exception {
        connect(null);
        assertEquals("No preset|", mainPreset());
        PresetActivity activity = openFromMain();
        assertEquals("Probe 2", text(activity.getWindow().getDecorView(), R.id.tvSubTitle));

        // Tapping the cook area of a preset with several details opens a picker over them; index 2
        // of the five Beef details is Medium 60°.
        row(activity, 0).findViewById(R.id.vCook).performClick();
        NumberPicker np = turn(2);
        assertArrayEquals(new String[]{"Rare 49°", "Medium rare 54°", "Medium 60°", "Medium well 66°", "Well done 77°"},
                np.getDisplayedValues());
        ok();
        // Choosing a detail records it at once as the preset's current detail in the PRESET table,
        // before Select is pressed.
        PresetDetail medium = app.getPresetList().get(0).getPresetDetailList().get(2);
        assertEquals(String.valueOf(medium.getPresetDetailID()),
                stored("SELECT CURRENT_PRESET_DETAIL_ID FROM PRESET WHERE PRESET_ID = ?", medium.getPresetID()));
        assertEquals("Medium 60°", text(row(activity, 0), R.id.tvCookTemp));
        assertTrue(checked(row(activity, 0)));

        // Select finishes the screen. Once the result is back, the thermometer holds no lowest and
        // 60 as highest, and channel 2 stores the detail, temp type 2 and the image name Beef.
        activity.findViewById(R.id.vSelectPreset).performClick();
        backToMain(activity);
        assertEquals("-1.0,60.0", targets());
        assertEquals(medium.getPresetDetailID() + ",2,Beef", channelRow(2));
        assertEquals("Beef Medium · |60°", mainPreset());
    }

    @Test
    public void removesTheProbesPreset() throws Exception {
        PresetDetail smoke = current(8);
        connect(smoke);
        assertEquals("102.0,110.0", targets());
        assertEquals("Smoke BBQ · |102°~110°", mainPreset());
        PresetActivity activity = openFromMain();
        // The screen opens with probe 2's own preset, index 8, marked and index 0 not.
        assertTrue(checked(row(activity, 8)));
        assertFalse(checked(row(activity, 0)));

        // Remove clears the probe: both limits go back to -1, and the channel row returns to no
        // detail (-1), temp type 0 and the Default image.
        activity.findViewById(R.id.vRemovePreset).performClick();
        backToMain(activity);
        assertEquals("-1.0,-1.0", targets());
        assertEquals("-1,0,Default", channelRow(2));
        assertEquals("No preset|", mainPreset());
    }

    @Test
    public void createsAPeakPresetThatCanBeChosen() throws Exception {
        connect(null);
        PresetActivity activity = openFromMain();
        // The add button's dialog opens with the peak type already chosen, so OK alone starts the
        // add screen for a peak preset.
        activity.findViewById(R.id.vRight2).performClick();
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rbPeak)).isChecked());
        ok();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        PresetAddActivity add = follow(activity, PresetAddActivity.class, PresetAddActivity.REQUEST_CODE, started);

        TextView save = add.findViewById(R.id.tvRight);
        EditText name = add.findViewById(R.id.etPresetName);
        // Save starts in the disabled colour and stays so for a name made only of spaces, and
        // tapping it then must not finish the screen.
        assertEquals(add.getResources().getColor(R.color.textDisable), save.getCurrentTextColor());
        name.setText("   ");
        save.performClick();
        assertFalse(add.isFinishing());
        assertEquals(add.getResources().getColor(R.color.textDisable), save.getCurrentTextColor());
        name.setText("Brisket");
        assertEquals(add.getResources().getColor(R.color.white), save.getCurrentTextColor());

        // The peak picker runs from 0 to 300, with the label at index i reading i°, so index 95
        // gives 95°.
        add.findViewById(R.id.vHighest).performClick();
        NumberPicker np = turn(95);
        assertEquals(0, np.getMinValue());
        assertEquals(300, np.getMaxValue());
        assertEquals("0°", np.getDisplayedValues()[0]);
        ok();
        assertEquals("95°", text(add.getWindow().getDecorView(), R.id.tvHighest));
        save.performClick();
        handBack(activity, started[0], add);

        // Nine presets exist before this one, so the new preset is tenth at index 9, and it is
        // marked as chosen right after saving.
        assertEquals(10, app.getPresetList().size());
        View brisket = row(activity, 9);
        assertEquals("Brisket", text(brisket, R.id.tvPresetName));
        assertEquals(" 95°", text(brisket, R.id.tvCookTemp));
        assertTrue(checked(brisket));
        activity.findViewById(R.id.vSelectPreset).performClick();
        backToMain(activity);
        // A custom peak preset reaches the thermometer like a built-in one: no lowest, and 95 as
        // highest.
        assertEquals("-1.0,95.0", targets());
        assertTrue(channelRow(2).endsWith(",2,Costom"));
        assertEquals("Brisket  · |95°", mainPreset());
    }

    @Test
    public void editsABuiltInPresetThenResetsIt() throws Exception {
        PresetDetail rare = current(0);
        // Beef Rare's current detail is stored as 48.89; the thermometer holds 48.8 for it and the
        // screens show 49°.
        connect(rare);
        assertEquals("-1.0,48.8", targets());
        PresetActivity activity = openFromMain();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];

        activity.findViewById(R.id.vRight1).performClick();
        PresetEditActivity edit = follow(activity, PresetEditActivity.class, PresetEditActivity.REQUEST_CODE, started);
        assertEquals("Beef Rare", text(edit.getWindow().getDecorView(), R.id.tvTitle));
        // A built-in preset can be reset but not deleted, and a peak detail has no lowest row.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.vReset).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.vDelete).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.vLowestView).getVisibility());
        assertEquals("49°", text(edit.getWindow().getDecorView(), R.id.tvHighest));
        edit.findViewById(R.id.vHighest).performClick();
        NumberPicker np = turn(52);
        assertEquals(300, np.getMaxValue());
        ok();
        edit.findViewById(R.id.tvRight).performClick();
        handBack(activity, started[0], edit);
        // Saving writes 52.0 to this detail's row, and once the result is back the new highest
        // reaches both the thermometer and the row's label.
        assertEquals("52.0", stored("SELECT HIGHEST_TEMP FROM PRESET_DETAIL WHERE PRESET_DETAIL_ID = ?", rare.getPresetDetailID()));
        assertEquals("-1.0,52.0", targets());
        assertEquals("Rare 52°", text(row(activity, 0), R.id.tvCookTemp));

        activity.findViewById(R.id.vRight1).performClick();
        edit = follow(activity, PresetEditActivity.class, PresetEditActivity.REQUEST_CODE, started);
        // Reset shows the built-in 49° again, but only the save below writes it, returning the
        // stored value to 48.89 and the thermometer to 48.8.
        edit.findViewById(R.id.vReset).performClick();
        assertEquals("49°", text(edit.getWindow().getDecorView(), R.id.tvHighest));
        edit.findViewById(R.id.tvRight).performClick();
        handBack(activity, started[0], edit);
        assertEquals("48.89", stored("SELECT round(HIGHEST_TEMP, 2) FROM PRESET_DETAIL WHERE PRESET_DETAIL_ID = ?", rare.getPresetDetailID()));
        assertEquals("-1.0,48.8", targets());
        // Leaving by the back arrow still finishes the screen with a result, so the main screen
        // then shows the reset preset's name and 49°.
        activity.findViewById(R.id.ivBack).performClick();
        backToMain(activity);
        assertEquals("Beef Rare · |49°", mainPreset());
    }

    @Test
    public void deletesACustomPresetAndClearsItFromTheProbe() throws Exception {
        // A custom preset (type 1) with one detail is built directly through the app, made its
        // current detail and put on probe 2, which then holds its 70° to 90° range.
        Preset ribs = new Preset("Ribs", 3);
        ribs.setPresetType(1);
        long presetID = app.addPreset(ribs);
        PresetDetail detail = new PresetDetail(presetID, "Ribs", 0, 1, 3, 90, 70, 3, 90, 70);
        ribs.setCurrentPresetDetailID(app.addPresetDetail(detail));
        app.updatePreset(ribs);
        connect(detail);
        assertEquals("70.0,90.0", targets());
        PresetActivity activity = openFromMain();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];

        activity.findViewById(R.id.vRight1).performClick();
        PresetEditActivity edit = follow(activity, PresetEditActivity.class, PresetEditActivity.REQUEST_CODE, started);
        // A custom preset offers delete but no reset.
        assertEquals(View.GONE, edit.findViewById(R.id.vReset).getVisibility());
        assertEquals("70°", text(edit.getWindow().getDecorView(), R.id.tvLowest));
        edit.findViewById(R.id.vDelete).performClick();
        handBack(activity, started[0], edit);

        // Delete removes the preset from the database and the list, bringing it back to nine. It
        // also clears channel 2 to its no-preset values before the main screen sees any result.
        assertEquals("0", stored("SELECT COUNT(*) FROM PRESET WHERE PRESET_ID = ?", presetID));
        assertEquals(9, app.getPresetList().size());
        assertEquals("-1,0,Default", channelRow(2));
        backToMain(activity);
        assertEquals("-1.0,-1.0", targets());
        assertEquals("No preset|", mainPreset());
    }

    @Test
    public void rangePickersAreBoundedInFahrenheitAndStoreCelsius() {
        // In Fahrenheit the default range 32° to 572° is 0 °C to 300 °C, the same bounds as the
        // Celsius pickers.
        app.setUnitCelsius(false);
        probe("Default");
        PresetActivity activity = open();
        // Tapping the range row in the type dialog switches the radio from peak to range before
        // OK.
        activity.findViewById(R.id.vRight2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vRange).performClick();
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rbRange)).isChecked());
        ok();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        PresetAddActivity add = follow(activity, PresetAddActivity.class, PresetAddActivity.REQUEST_CODE, started);
        View screen = add.getWindow().getDecorView();
        assertEquals("572°", text(screen, R.id.tvHighest));
        assertEquals("32°", text(screen, R.id.tvLowest));

        // lowest: 32..571, opening at the current 32
        add.findViewById(R.id.vLowest).performClick();
        // Index i shows 32 + i degrees, so index 539 is 571° and index 180 is 212°.
        NumberPicker np = ShadowDialog.getLatestDialog().findViewById(R.id.np);
        assertEquals(0, np.getValue());
        assertEquals(539, np.getMaxValue());
        assertEquals("571°", np.getDisplayedValues()[539]);
        turn(180);
        ok();
        assertEquals("212°", text(screen, R.id.tvLowest));

        // highest: above the lowest, 213..572, opening at the current 572
        add.findViewById(R.id.vHighest).performClick();
        // The highest picker starts one above the lowest, so index i shows 213 + i degrees; the
        // current 572° is index 359, and index 0 picks 213°.
        np = ShadowDialog.getLatestDialog().findViewById(R.id.np);
        assertEquals(359, np.getValue());
        assertEquals("213°", np.getDisplayedValues()[0]);
        turn(0);
        ok();
        ((EditText) add.findViewById(R.id.etPresetName)).setText("Ribs");
        add.findViewById(R.id.tvRight).performClick();
        handBack(activity, started[0], add);

        // Both bounds are stored in Celsius: 212 °F becomes 100.0, and 213 °F becomes (213 - 32) ×
        // 5 / 9 = 100.555…, which rounds to 100.56. The detail has temp type 3 and preset type 1.
        String detail = stored("SELECT TEMP_TYPE || ',' || PRESET_TYPE || ',' || LOWEST_TEMP || ',' || round(HIGHEST_TEMP, 2) "
                + "FROM PRESET_DETAIL WHERE PRESET_NAME = 'Ribs'");
        assertEquals("3,1,100.0,100.56", detail);
        assertEquals(" 212°~213°", text(row(activity, 9), R.id.tvCookTemp));
    }

    @Test
    public void rowTapsPickTheCurrentDetailAndTheSubtitleNamesTheProbe() {
        app.addDevice(new Device("c0:11:22:33:44:55", 1));
        probe("123");
        PresetActivity activity = open();
        assertEquals("Probe 1", text(activity.getWindow().getDecorView(), R.id.tvSubTitle));
        // Preset 0 has several details and shows an arrow; preset 3 has one and shows none, which
        // the cook-area tap below relies on.
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.vArrow).getVisibility());
        assertEquals(View.GONE, row(activity, 3).findViewById(R.id.vArrow).getVisibility());

        // a one-detail preset's cook area picks it without a picker
        row(activity, 3).findViewById(R.id.vCook).performClick();
        assertTrue(checked(row(activity, 3)));
        assertFalse(checked(row(activity, 0)));
        // a tap on the row picks the preset's current detail
        row(activity, 8).performClick();
        assertTrue(checked(row(activity, 8)));
        assertFalse(checked(row(activity, 3)));

        // a picker's Cancel changes nothing
        row(activity, 0).findViewById(R.id.vCook).performClick();
        turn(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.vCancel).performClick();
        assertTrue(checked(row(activity, 8)));

        // Select saves the chosen preset's current detail with temp type 3 to channel 1 and
        // finishes with RESULT_OK.
        activity.findViewById(R.id.vSelectPreset).performClick();
        // a probe showing the user's own picture keeps it
        assertEquals(current(8).getPresetDetailID() + ",3,123", channelRow(1));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
