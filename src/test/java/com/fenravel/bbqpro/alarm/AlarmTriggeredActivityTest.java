/*
 * Checks the triggered-alarms screen: a probe alarm's notification opens it, it groups the stored
 * alarms by kind with a count per group, opening it marks every alarm read, and its delete tap
 * removes all alarms and closes it; with no alarms it shows the empty view. Alarms are added to
 * MyApp directly, so no thermometer or service runs.
 */
package com.fenravel.bbqpro.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Alarm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTriggeredActivityTest {
    private MyApp myApp;

    @Before
    public void setUp() {
        myApp = MyApp.getInstance();
    }

    private Alarm alarm(int channelNo, int type, String title, long time) {
        // Only channel number, type, title and time vary; the description is "desc " plus the
        // title so a message can be matched to its alarm.
        return new Alarm(null, channelNo, type, 0, title, "desc " + title, time, true);
    }

    private List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Reads only the rows laid out now; rows without a view of this id are skipped, so group
        // headers and alarm rows of the one list are read apart.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null) out.add(tv.getText().toString());
        }
        return out;
    }

    @Test
    public void notificationOpensListGroupedMarksReadAndDeletesAll() {
        // Four alarms with times 1000 to 4000; only the last is passed to dealWarnMessage to post
        // a notification.
        myApp.addAlarm(alarm(2, AlarmManager.TEMP_ALARM_CH2, "Too hot", 1000));
        myApp.addAlarm(alarm(3, AlarmManager.TIME_ALARM_CH3, "Time up", 2000));
        myApp.addAlarm(alarm(-1, AlarmManager.DISCONNECT_ALARM, "Lost", 3000));
        Alarm last = alarm(1, AlarmManager.TEMP_ALARM_CH1, "Too cold", 4000);
        myApp.addAlarm(last);
        AlarmManager.getInstance(myApp).dealWarnMessage(last, myApp, AlarmManager.TEMP_ALARM_CH1);

        NotificationManager nm = (NotificationManager) myApp.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(1);
        // The title carries a "Probe 1: " prefix from the alarm's channel number 1.
        assertEquals("Probe 1: Too cold", shadowOf(notification).getContentTitle().toString());
        // The pending intent's saved intent starts the screen as a tap on the notification would.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        AlarmTriggeredActivity activity = Robolectric.buildActivity(AlarmTriggeredActivity.class, intent).setup().get();
        // Runs work the screen posted while starting, so the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rv = activity.findViewById(R.id.rvAlarms);
        assertEquals(View.GONE, activity.findViewById(R.id.vNoAlarm).getVisibility());
        // Three groups in this order, sized 1, 2 and 1: the disconnection, the two temperature
        // alarms and the one timer alarm.
        assertEquals(List.of("Disconnection alarms", "Temperature alarms", "Timer alarms"), texts(rv, R.id.tvType));
        assertEquals(List.of("1", "2", "1"), texts(rv, R.id.tvSize));
        // The disconnection title gets no probe prefix; within temperatures, probe 1 (time 4000)
        // comes before probe 2 (time 1000).
        assertEquals(List.of("Lost", "Probe 1: Too cold", "Probe 2: Too hot", "Probe 3: Time up"), texts(rv, R.id.tvAlarmTitle));
        // Message index 2 is probe 2's, as the titles above show.
        assertEquals("desc Too hot", texts(rv, R.id.tvAlarmMsg).get(2));
        // Opening the screen must have marked every stored alarm as not new.
        for (Alarm a : myApp.getAlarmList()) assertFalse(a.getIsNew());

        // Deleting must empty the list and finish the screen.
        activity.findViewById(R.id.ivDelete).performClick();
        assertTrue(myApp.getAlarmList().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAlarmsShowsEmptyView() {
        // Built with no intent and no stored alarms.
        AlarmTriggeredActivity activity = Robolectric.buildActivity(AlarmTriggeredActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vNoAlarm).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvAlarms).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivDelete).getVisibility());
        assertEquals("Triggered alarms", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }
}
