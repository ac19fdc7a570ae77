package com.fenravel.bbqpro.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.TestDevices;
import com.fenravel.bbqpro.ble.BLEService;
import com.fenravel.bbqpro.current.CurrentActivity;
import com.fenravel.bbqpro.entity.Alarm;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.stub.Thermometer;
import com.fenravel.bbqpro.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmRaiseTest {
    private MyApp myApp;
    private Thermometer thermometer;
    private ActivityController<CurrentActivity> controller;
    private CurrentActivity activity;
    private ServiceController<BLEService> service;

    @Before
    public void start() throws Exception {
        myApp = MyApp.getInstance();
        // Celsius fixes the unit in which the alarm description below is expected to show the
        // probe reading.
        myApp.setUnitCelsius(true);
        thermometer = TestDevices.pair(4, 0);
        // The adapter is turned on before the main screen is built and asks for the service.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        controller = Robolectric.buildActivity(CurrentActivity.class).setup();
        activity = controller.get();
        service = TestDevices.startService(activity);
        TestDevices.settle();
    }

    @After
    public void stop() {
        // Ends the service built in start, whether the test passed or not.
        service.destroy();
    }

    /** How many times the bell was started since the last call. */
    private int bells() {
        int n = 0;
        // getNextStartedService removes each entry it returns, so this loop empties the queue; a
        // bare bells() call is how the tests throw away earlier starts.
        for (Intent i; (i = shadowOf(myApp).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(PlayBellService.class.getName())) n++;
        }
        return n;
    }

    private List<Integer> alarmTypes() {
        List<Integer> types = new ArrayList<>();
        for (Alarm alarm : myApp.getAlarmList()) types.add(alarm.getAlarmType());
        return types;
    }

    private String notificationTitle() {
        NotificationManager nm = (NotificationManager) myApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is the one the alarms are expected to post; "android.title" is the key
        // of Notification.EXTRA_TITLE.
        return shadowOf(nm).getNotification(1).extras.getString("android.title");
    }

    private void advertise() {
        thermometer.advertise(false);
        TestDevices.settle();
    }

    /** Probe 1 gets the first preset, with a highest temperature, and the stand-in reads 2° above it. */
    private PresetDetail presetBelowTheProbe(Channel channel) {
        // Takes the first preset's current detail; the mask check below fails the test if that
        // detail has no highest-temperature limit to exceed.
        PresetDetail detail = myApp.getPresetDetailByID(myApp.getPresetList().get(0).getCurrentPresetDetailID());
        assertEquals(2, detail.getTempType() & 2);
        channel.setPresetDetailID(detail.getPresetDetailID());
        channel.setPresetTempType(detail.getTempType());
        myApp.updateChannel(channel);
        thermometer.temps[0] = detail.getHighestTemp() + 2;
        // Drains bell starts from pairing and start-up so the later counts start at zero.
        bells();
        return detail;
    }

    @Test
    public void aProbeAbovePresetAlarmsOncePerIntervalWithTheBell() {
        Channel channel = myApp.getChannelList().get(0);
        thermometer.rssi = -95; // one-way: each advertising record is a reading
        PresetDetail detail = presetBelowTheProbe(channel);

        advertise();
        // The over-limit reading must produce exactly one alarm, of type TEMP_ALARM_CH1.
        assertEquals(List.of(AlarmManager.TEMP_ALARM_CH1), alarmTypes());
        Alarm alarm = myApp.getAlarmList().get(0);
        assertEquals("Temperature too high", alarm.getAlarmTitle());
        // The description must begin with the reading as formatted by the same utility the app
        // uses.
        assertTrue(alarm.getAlarmDesc().startsWith(Utils.showTempFloatStayOne(detail.getHighestTemp() + 2)));
        assertEquals("Probe 1: Temperature too high", notificationTitle());
        assertEquals(1, bells());
        // The cooling time set when the alarm fired begins the alarm interval; it must lie within
        // the last five seconds.
        long cooling = myApp.getChannelByID(channel.getChannelID()).getLastStartCoolingTime();
        assertTrue(System.currentTimeMillis() - cooling < 5000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vTriggerdAlarm).getVisibility());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvAlarmCount)).getText().toString());

        // A second reading inside the interval adds no alarm.
        advertise();
        assertEquals(1, alarmTypes().size());
        // Moving the cooling time back by one whole interval, in minutes times 60 times 1000 ms (a
        // 5-minute interval moves it 300 000 ms), puts the next reading past the interval, so it
        // alarms again.
        channel.setLastStartCoolingTime(cooling - myApp.getAlarmIntervalTime() * 60 * 1000);
        advertise();
        assertEquals(2, alarmTypes().size());
        // That second alarm started the bell once more since the drain after the first alarm.
        assertEquals(1, bells());

        // The bar only asks for AlarmTriggeredActivity here; the alarm is then cancelled through
        // the manager, and the bar must hide once the broadcasts have settled.
        activity.findViewById(R.id.vTriggerdAlarm).performClick();
        assertEquals(AlarmTriggeredActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AlarmManager.getInstance(myApp).cancelAlarm(AlarmManager.TEMP_ALARM_CH1);
        TestDevices.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.vTriggerdAlarm).getVisibility());
    }

    @Test
    public void lowBatteryCountdownAndDisconnectEachAlarm() throws Exception {
        thermometer.voltage = 2590; // 18 %
        thermometer.acceptConnections();
        // Drains bell starts from setup; the low-battery alarm that follows must start none.
        bells();
        advertise();
        assertEquals(List.of(AlarmManager.LOW_BATTERY_ALARM), alarmTypes());
        assertEquals("Low battery", notificationTitle());
        TestDevices.idle(11 * 1000); // the battery is read again: still low, no second alarm
        TestDevices.settle();
        assertEquals(1, alarmTypes().size());
        assertEquals(0, bells());

        // Probe 2 is index 1; its countdown starts now with a time of 1.
        Channel channel = myApp.getChannelList().get(1);
        channel.setCountdown(true);
        channel.setCountdownTime(1);
        channel.setCountdownStartTime(System.currentTimeMillis());
        // The countdown start is on the wall clock, so real time has to pass before the looper
        // steps let the next signal reading see the countdown end.
        Thread.sleep(1100);
        TestDevices.idle(2000); // the next signal reading
        TestDevices.idle(2000);
        assertEquals(List.of(AlarmManager.LOW_BATTERY_ALARM, AlarmManager.TIME_ALARM_CH2), alarmTypes());
        assertEquals("Probe 2: Countdown finished", notificationTitle());
        assertEquals(1, bells());

        // After the link drops, settle and then 30 s of looper time pass before the disconnection
        // alarm is expected, at the head of the list, with no bell.
        thermometer.disconnect();
        TestDevices.settle();
        TestDevices.idle(30 * 1000);
        assertEquals(3, alarmTypes().size());
        assertEquals(AlarmManager.DISCONNECT_ALARM, (int) alarmTypes().get(0));
        assertEquals("Thermometer disconnected", notificationTitle());
        assertEquals(0, bells());
        assertEquals(View.GONE, activity.findViewById(R.id.ivDeviceAlarmMute).getVisibility());
        // The mute icon is expected to show only after the buzzer setting is off and the screen
        // has been paused and resumed.
        myApp.setDeviceBuzzer(false);
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivDeviceAlarmMute).getVisibility());
    }

    /** Whether the bell was stopped since the last call. */
    private boolean bellStopped() {
        boolean stopped = false;
        // The same draining as bells, over stopped services; the |= keeps a bell stop found
        // anywhere in the queue.
        for (Intent i; (i = shadowOf(myApp).getNextStoppedService()) != null; ) {
            stopped |= i.getComponent().getClassName().equals(PlayBellService.class.getName());
        }
        return stopped;
    }

    /** The alarm resets (04 FF) written to the thermometer from write number from on. */
    private int resets(int from) {
        int n = 0;
        // Each write from index from onward is compared whole, so a longer write that merely
        // begins with these two bytes is not counted.
        for (byte[] w : thermometer.writes.subList(from, thermometer.writes.size())) {
            if (Arrays.equals(new byte[]{0x04, (byte) 0xFF}, w)) n++;
        }
        return n;
    }

    /** The probe's alarm interval is over: the next signal reading rings again. */
    private void ringAgain(Channel channel) {
        // A cooling time of zero lies far more than any interval in the past, so the next reading
        // alarms again.
        channel.setLastStartCoolingTime(0);
        TestDevices.idle(2000);
        assertEquals(1, bells());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vTriggerdAlarm).getVisibility());
        // Drains stops so the next check sees only the stop caused by silencing.
        bellStopped();
    }

    /** Taps the alarm bar and opens the screen it asks for. */
    private void openAlarms() {
        activity.findViewById(R.id.vTriggerdAlarm).performClick();
        // The alarms screen is built from the exact intent the bar sent, as Android would start
        // it.
        Robolectric.buildActivity(AlarmTriggeredActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        TestDevices.settle();
    }

    @Test
    public void theAlarmsScreenOrTheThermometersButtonSilenceTheAppConnectedOrNot() {
        Channel channel = myApp.getChannelList().get(0);
        presetBelowTheProbe(channel);
        thermometer.acceptConnections();
        advertise();
        assertTrue(myApp.isConnect());
        assertEquals(1, bells());
        bellStopped();

        // Connected: the bell stops, the bar goes, and the thermometer is reset once.
        thermometer.alarming = true;
        // Writes from here on are the ones counted by resets.
        int before = thermometer.writes.size();
        openAlarms();
        assertTrue(bellStopped());
        assertEquals(View.GONE, activity.findViewById(R.id.vTriggerdAlarm).getVisibility());
        assertEquals(1, resets(before));
        assertFalse(thermometer.alarming);

        // The thermometer's button clears the app's alarms once; the app's one reset is not answered.
        ringAgain(channel);
        before = thermometer.writes.size();
        // After the press, settle, then ten seconds of looper time and another settle, so delayed
        // work after the button runs before the checks.
        thermometer.pressButton();
        TestDevices.settle();
        TestDevices.idle(10 * 1000);
        TestDevices.settle();
        assertTrue(bellStopped());
        assertEquals(View.GONE, activity.findViewById(R.id.vTriggerdAlarm).getVisibility());
        assertEquals(1, resets(before));

        // 30 s after the thermometer went away: the same, with nothing written.
        ringAgain(channel);
        thermometer.disconnect();
        TestDevices.settle();
        TestDevices.idle(30 * 1000);
        // The status only reads Disconnected once the 30 s of looper time have passed.
        assertEquals("Disconnected", ((TextView) activity.findViewById(R.id.tvConnectionStatus)).getText().toString());
        bellStopped();
        before = thermometer.writes.size();
        openAlarms();
        assertTrue(bellStopped());
        assertEquals(View.GONE, activity.findViewById(R.id.vTriggerdAlarm).getVisibility());
        assertEquals(before, thermometer.writes.size());
    }
}
