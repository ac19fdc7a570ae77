/*
 * Exercises the alarm singleton and the bell service on their own, with no thermometer or screen.
 * The first test feeds warnings straight to dealWarnMessage and watches which services the
 * application starts and stops and which cancel broadcasts go out. The other two build
 * PlayBellService directly through ring and read its private player field to see sound, vibration
 * and the response to a phone call.
 */
package com.fenravel.bbqpro.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.entity.Alarm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmManagerTest {
    private MyApp myApp;
    private AlarmManager alarmManager;

    @Before
    public void setUp() {
        // TestMyApp sets AlarmManager's static mAlarmManager to null each time the application is
        // created, so this getInstance call does not get a manager holding an earlier test's
        // alarms.
        myApp = MyApp.getInstance();
        alarmManager = AlarmManager.getInstance(myApp);
    }

    @Test
    public void bellStopsOnlyWithLastProbeAlarmAndCountLeavesOutDeviceAlarms() {
        ShadowApplication app = shadowOf(myApp);
        List<Integer> cancelled = new ArrayList<>();
        // LocalBroadcastManager posts its deliveries to the main looper instead of calling
        // receivers inline, which is why the list is only checked after the looper is idled
        // further down.
        LocalBroadcastManager.getInstance(myApp).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                cancelled.add(intent.getIntExtra("INTENT_ALARM_TYPE", 0));
            }
        }, new IntentFilter("com.fenravel.bbqpro.CANCLE_ALARM"));
        // The same alarm object is passed to every call below; only the type argument to
        // dealWarnMessage changes.
        Alarm alarm = new Alarm(null, -1, 0, 0, "t", "d", 0, true);

        // Disconnection and low battery are device alarms: the test expects neither of them to
        // start the bell, set the alarm flag or raise the count.
        alarmManager.dealWarnMessage(alarm, myApp, AlarmManager.DISCONNECT_ALARM);
        alarmManager.dealWarnMessage(alarm, myApp, AlarmManager.LOW_BATTERY_ALARM);
        assertNull(app.getNextStartedService());
        assertFalse(alarmManager.isAlarmNow());
        assertEquals(0, alarmManager.getAlarmCount());

        // Two probe alarms must start the bell service and bring the count to 2.
        alarmManager.dealWarnMessage(alarm, myApp, AlarmManager.TEMP_ALARM_CH1);
        alarmManager.dealWarnMessage(alarm, myApp, AlarmManager.TIME_ALARM_CH2);
        assertEquals(PlayBellService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertTrue(alarmManager.isAlarmNow());
        assertEquals(2, alarmManager.getAlarmCount());

        // The cancel order checks that the bell stops only with the last probe alarm: after CH1
        // one probe alarm remains, cancelling a device alarm leaves it, and only cancelling CH2
        // stops the service.
        alarmManager.cancelAlarm(AlarmManager.TEMP_ALARM_CH1);
        assertNull(app.getNextStoppedService());
        alarmManager.cancelAlarm(AlarmManager.DISCONNECT_ALARM);
        assertNull(app.getNextStoppedService());
        alarmManager.cancelAlarm(AlarmManager.TIME_ALARM_CH2);
        assertEquals(PlayBellService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // Delivers the queued local broadcasts; the expected list holds one cancel broadcast per
        // probe alarm, in cancel order, and none for the disconnection.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(AlarmManager.TEMP_ALARM_CH1, AlarmManager.TIME_ALARM_CH2), cancelled);
        assertEquals(0, alarmManager.getAlarmCount());
    }

    private PlayBellService ring(boolean ringtone, boolean vibration) {
        myApp.setAlarmRingtone(ringtone);
        myApp.setAlarmVibration(vibration);
        // ShadowMediaPlayer needs media info for whatever source the service sets; this answers
        // any source with a 300 ms clip and no preparation delay, so the player can reach the
        // playing state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // A new service is built on each call, after both settings are stored, and is taken
        // through create and one start command.
        return Robolectric.buildService(PlayBellService.class).create().startCommand(0, 1).get();
    }

    private static MediaPlayer player(PlayBellService bell) {
        // Read by reflection; the tests expect it to be null whenever no ringtone is playing.
        return ReflectionHelpers.getField(bell, "player");
    }

    @Test
    public void bellPlaysRingtoneAndVibratesAsTheSettingsSay() {
        Vibrator vibrator = (Vibrator) myApp.getSystemService(Context.VIBRATOR_SERVICE);
        MediaPlayer player = player(ring(true, false));
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertFalse(shadowOf(vibrator).isVibrating());

        // With the ringtone off no player exists at all, while the shared vibrator now reports
        // vibrating; the first ring left it still because vibration was off.
        assertNull(player(ring(false, true)));
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void aCallPausesTheBellAndItsEndResumesIt() {
        // Granted before the service is built, since listening to the call state needs this
        // permission.
        shadowOf(myApp).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Vibrator vibrator = (Vibrator) myApp.getSystemService(Context.VIBRATOR_SERVICE);
        PlayBellService bell = ring(true, true);
        TelephonyManager telephony = (TelephonyManager) bell.getSystemService(Context.TELEPHONY_SERVICE);

        // Setting the shadow's call state notifies registered listeners at once: a ringing call is
        // expected to release the player and stop the vibration, and the idle state to build a new
        // playing player and vibrate again.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertNull(player(bell));
        assertFalse(shadowOf(vibrator).isVibrating());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(player(bell).isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());
    }
}
