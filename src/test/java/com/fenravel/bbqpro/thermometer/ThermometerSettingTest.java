/*
 * Tests the thermometer settings screen while a Thermometer object is connected. start() stores
 * Celsius, pairs four probes, sets probe 2 to 40 and starts BLEService. It then lets the
 * thermometer accept connections and advertise, and walks from the main screen to the more screen
 * to the settings screen. Along the way it keeps each started-for-result request so that handBack
 * can later return results up both levels. Taps go through click(), which settles pending work, so
 * each check sees both the stored preferences and what the Thermometer received. stop() destroys
 * the service after every test.
 */
package com.fenravel.bbqpro.thermometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.TestDevices;
import com.fenravel.bbqpro.ble.BLEService;
import com.fenravel.bbqpro.current.CurrentActivity;
import com.fenravel.bbqpro.settings.SettingActivity;
import com.fenravel.bbqpro.stub.Thermometer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The thermometer settings, reached from the main screen through the "more" screen, with the
 * thermometer stand-in connected.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermometerSettingTest {
    private Thermometer thermometer;
    private ActivityController<CurrentActivity> main;
    private ServiceController<BLEService> service;
    private SettingActivity more;
    /**
     * The more screen's request from the main screen, kept so the same intent goes back with its
     * result.
     */
    private ShadowActivity.IntentForResult moreStarted;
    private ThermometerSettingActivity screen;
    /**
     * The settings screen's request from the more screen, reused both to rebuild the screen and to
     * return its result.
     */
    private ShadowActivity.IntentForResult screenStarted;

    @Before
    public void start() throws Exception {
        MyApp.getInstance().setUnitCelsius(true);
        thermometer = TestDevices.pair(4, 0);
        // Index 1 is probe 2. At 40 °C mainTemp reads "400°"; after switching to Fahrenheit it
        // reads "1040°", since 40 °C is 104 °F.
        thermometer.temps[1] = 40f;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main = Robolectric.buildActivity(CurrentActivity.class).setup();
        service = TestDevices.startService(main.get());
        // The thermometer accepts connections before it advertises. After settling, MyApp must
        // report a connection, or the later checks on what reached the thermometer would mean
        // nothing.
        thermometer.acceptConnections();
        thermometer.advertise(false);
        TestDevices.settle();
        assertTrue(MyApp.getInstance().isConnect());

        // ivRight starts the more screen for a result. settingThermo is then called directly with
        // a null view, which starts the settings screen for a result.
        main.get().findViewById(R.id.ivRight).performClick();
        moreStarted = shadowOf(main.get()).getNextStartedActivityForResult();
        more = Robolectric.buildActivity(SettingActivity.class, moreStarted.intent).setup().get();
        more.settingThermo(null);
        screenStarted = shadowOf(more).getNextStartedActivityForResult();
        screen = Robolectric.buildActivity(ThermometerSettingActivity.class, screenStarted.intent).setup().get();
    }

    @After
    public void stop() {
        service.destroy();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        // Settling after each tap lets writes to the Thermometer and to the preferences finish
        // before the test reads them.
        TestDevices.settle();
    }

    private int image(int id) {
        // getCreatedFromResId tells which drawable resource a switch image was loaded from.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static SharedPreferences stored() {
        // Reads the app's preference file directly, opened with mode 0 (MODE_PRIVATE), to check
        // what each setting stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.fenravel.bbqpro", 0);
    }

    /** Probe 2's temperature on the main screen, laid out afresh. */
    private String mainTemp() {
        // Pausing and resuming makes the main screen lay out its rows again in the current unit;
        // row index 1 is probe 2.
        main.pause().resume();
        return ((TextView) TestDevices.rows(main.get()).getChildAt(1).findViewById(R.id.tvTemp)).getText().toString();
    }

    @Test
    public void switchesAreStoredAndUnitAndBuzzerReachTheThermometer() {
        assertEquals(screen.getString(R.string.thermo_name, 4), text(R.id.tvThermoName));
        assertEquals("Version 1.2", text(R.id.tvThermoVersion));
        assertEquals("400°", mainTemp());

        // Tapping the unit switch sends Fahrenheit to the thermometer, stores false and shows
        // switch_unit_f.
        click(R.id.ivUnitSwitch);
        assertFalse(thermometer.unitCelsius);
        assertFalse(stored().getBoolean("setting_unit_celsius", true));
        assertEquals(R.drawable.switch_unit_f, image(R.id.ivUnitSwitch));
        assertEquals("1040°", mainTemp());

        // The buzzer is toggled through its row (vDeviceBuzzer), while the image checked is
        // ivBuzzerSwitch.
        click(R.id.vDeviceBuzzer);
        assertFalse(thermometer.buzzer);
        assertFalse(stored().getBoolean("setting_device_buzzer", true));
        assertEquals(R.drawable.switch_off, image(R.id.ivBuzzerSwitch));

        // Ringtone and vibration stay on the phone.
        int writes = thermometer.writes.size();
        // The ringtone is toggled through its row and vibration through its switch image. Both
        // store false, and neither adds to the thermometer's writes.
        click(R.id.vAlarmRingtone);
        click(R.id.ivAlarmVibrationSwitch);
        assertFalse(stored().getBoolean("setting_alarm_ringtone", true));
        assertFalse(stored().getBoolean("setting_alarm_vibration", true));
        assertEquals(R.drawable.switch_off, image(R.id.ivAlarmVibrationSwitch));
        assertEquals(writes, thermometer.writes.size());

        // Tapping the vUnit row, not the switch image, also toggles the unit, back to Celsius
        // here.
        click(R.id.vUnit);
        assertTrue(thermometer.unitCelsius);
        assertEquals("400°", mainTemp());
    }

    private void pick(int row, int position) {
        // pick opens the row's popup, sets the NumberPicker to position and confirms with vOk.
        // Position is an index into the picker's choices, not the value itself.
        click(row);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) popup.findViewById(R.id.np)).setValue(position);
        popup.findViewById(R.id.vOk).performClick();
        TestDevices.settle();
    }

    @Test
    public void pickersStoreAndSendTheAlarmIntervalAndLcdTime() {
        // Position 2 means 15 minutes: stored as 15, shown as "15 min" and sent as 15 × 60 = 900
        // cooling seconds.
        pick(R.id.vAlarmInterval, 2);
        assertEquals(15, stored().getInt("setting_alarm_interval_time", 0));
        assertEquals("15 min", text(R.id.tvAlarmInterval));
        assertEquals(15 * 60, thermometer.coolingSeconds);

        // Position 6 means 8 seconds, which is stored, shown and sent unchanged.
        pick(R.id.vLCDScreen, 6);
        assertEquals(8, stored().getInt("setting_lcd_screen_time", 0));
        assertEquals("8 s", text(R.id.tvLCDScreen));
        assertEquals(8, thermometer.lcdSeconds);

        // Cancel keeps the value.
        click(R.id.vLCDScreen);
        // The picker is set to 0 and then cancelled. The popup must close, and the LCD time must
        // stay 8.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) popup.getContentView().findViewById(R.id.np)).setValue(0);
        popup.getContentView().findViewById(R.id.vCancel).performClick();
        assertFalse(popup.isShowing());
        assertEquals(8, MyApp.getInstance().getLcdIntervalTime());
    }

    /** Hands the screen's result to the one that started it for a result. */
    private static void handBack(Activity to, ShadowActivity.IntentForResult started, Activity from) {
        // The returning screen must already be finishing. Its result code and data are then
        // delivered to the starter with the original request intent, as the system would after a
        // finish.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(started.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void unpairingAfterConfirmingEmptiesTheMainScreenAndStopsTheService() {
        click(R.id.ivDelete);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps the device paired.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestDevices.settle();
        assertNotNull(MyApp.getInstance().getDevice());

        // Back reports no deletion: the more screen stays.
        click(R.id.ivBack);
        // Back from the settings screen hands back a result that must not close the more screen.
        handBack(more, screenStarted, screen);
        assertFalse(more.isFinishing());

        // The finished screen is replaced by a new one built from the same request intent.
        screen = Robolectric.buildActivity(ThermometerSettingActivity.class, screenStarted.intent).setup().get();
        click(R.id.ivDelete);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming clears the device and its channels. Passing the results up both levels then
        // makes the main screen show the empty container, hide the probes and stop BLEService.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestDevices.settle();
        assertNull(MyApp.getInstance().getDevice());
        assertTrue(MyApp.getInstance().getChannelList().isEmpty());
        handBack(more, screenStarted, screen);
        handBack(main.get(), moreStarted, more);

        assertEquals(View.VISIBLE, main.get().findViewById(R.id.emptyContainer).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.probeContainer).getVisibility());
        assertEquals(BLEService.class.getName(), shadowOf(main.get()).getNextStoppedService().getComponent().getClassName());
    }
}
