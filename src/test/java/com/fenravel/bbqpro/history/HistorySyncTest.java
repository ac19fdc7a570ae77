package com.fenravel.bbqpro.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.entity.History;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistorySyncTest {

    private int runningTime;
    private int count;
    private final List<String> pages = new ArrayList<>();

    /** Answers the sync screen's broadcasts as BLEService would with the thermometer's replies: probe 1 logs 30, 32, 34... °C. */
    private final BroadcastReceiver thermometer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
            Intent reply = new Intent("com.fenravel.bbqpro.BROADCAST_HISTORY_TEMPERATURE");
            switch (intent.getAction()) {
                case "com.fenravel.bbqpro.BROADCAST_READ_CHANNEL_RUNNING_TIME":
                    lbm.sendBroadcast(new Intent("com.fenravel.bbqpro.BROADCAST_CHANNEL_RUNNING_TIME")
                            .putExtra("com.fenravel.bbqpro.CHANNEL_RUNNING_TIME", new int[]{runningTime, 0xFFFF}));
                    return;
                case "com.fenravel.bbqpro.BROADCAST_READ_HISTORY_SIZE":
                    int ch = intent.getIntExtra("EXTRA_NAME_CHANNEL_NO", 0) - 1;
                    lbm.sendBroadcast(reply.putExtra("com.fenravel.bbqpro.BROADCAST_HISTORY_TEMPERATURE",
                            new byte[]{1, (byte) ch, (byte) count, (byte) (count >> 8)}));
                    return;
                default:
                    byte[] cmd = intent.getByteArrayExtra("com.fenravel.bbqpro.GET_HISTORY");
                    int index = (cmd[3] & 0xFF) | (cmd[4] & 0xFF) << 8;
                    pages.add(index + "+" + cmd[5]);
                    byte[] page = Arrays.copyOf(new byte[]{7, cmd[2], cmd[3], cmd[4], cmd[5]}, 5 + 2 * cmd[5]);
                    for (int i = 0; i < cmd[5]; i++) {
                        int temp = 300 + 20 * (index + i);
                        page[5 + 2 * i] = (byte) temp;
                        page[6 + 2 * i] = (byte) (temp >> 8);
                    }
                    lbm.sendBroadcast(reply.putExtra("com.fenravel.bbqpro.BROADCAST_HISTORY_TEMPERATURE", page));
            }
        }
    };

    @Before
    public void freshBroadcastManager() {
        // The manager is a static singleton that would keep the receivers of earlier tests.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    private Channel pairedProbe() {
        MyApp app = MyApp.getInstance();
        app.getChannelList();
        Device device = new Device("C0:11:22:33:44:55", 0);
        device.setProbeNumber(2);
        app.addDevice(device);
        Channel channel = new Channel(1, 0, 1, -1L, 0, 0, -1L, "Default", 0L);
        app.addChannel(channel);
        IntentFilter filter = new IntentFilter("com.fenravel.bbqpro.BROADCAST_READ_CHANNEL_RUNNING_TIME");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_READ_HISTORY_SIZE");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_READ_HISTORY");
        LocalBroadcastManager.getInstance(app).registerReceiver(thermometer, filter);
        return channel;
    }

    private final List<ActivityController<HistorySyncActivity>> opened = new ArrayList<>();

    @After
    public void close() {
        // The broadcast manager would keep the receivers of screens left open.
        for (ActivityController<HistorySyncActivity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }

    private ActivityController<HistorySyncActivity> sync(Channel channel) {
        ActivityController<HistorySyncActivity> controller = Robolectric.buildActivity(HistorySyncActivity.class,
                new Intent().putExtra("extra_name_channel_id", channel.getChannelID())).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    private List<History> stored(long sessionID, int expected) throws InterruptedException {
        // Each entry is written on a thread of its own.
        List<History> log = MyApp.getInstance().getHistoryBySessionID(sessionID);
        for (int i = 0; i < 50 && log.size() < expected; i++) {
            Thread.sleep(20);
            log = MyApp.getInstance().getHistoryBySessionID(sessionID);
        }
        return log;
    }

    @Test
    public void syncReadsTheLogInPagesThenOnlyWhatIsNew() throws Exception {
        Channel channel = pairedProbe();
        runningTime = 20 * 60 + 30;
        count = 20;
        ActivityController<HistorySyncActivity> sync = sync(channel);
        HistorySyncActivity first = sync.get();
        assertEquals(Arrays.asList("0+7", "7+7", "14+6"), pages);
        assertEquals(100, ((ProgressBar) first.findViewById(R.id.pbSync)).getProgress());
        Intent history = HistoryTest.next(first, HistoryActivity.class);
        assertEquals((long) channel.getChannelID(), history.getLongExtra("extra_name_channel_id", 0));
        long sessionID = MyApp.getInstance().getChannelByID(channel.getChannelID()).getSessionID();
        List<History> log = stored(sessionID, 20);
        assertEquals(20, log.size());
        assertEquals(30f, log.get(0).getTemp(), 0);
        assertEquals(68f, log.get(19).getTemp(), 0);
        assertEquals(60 * 1000, log.get(1).getTime() - log.get(0).getTime());

        // Five minutes on, the same session gets the five new entries only.
        sync.destroy();
        pages.clear();
        count = 25;
        HistorySyncActivity second = sync(channel).get();
        assertEquals(Arrays.asList("20+5"), pages);
        HistoryTest.next(second, HistoryActivity.class);
        assertEquals(sessionID, MyApp.getInstance().getChannelByID(channel.getChannelID()).getSessionID());
        assertEquals(78f, stored(sessionID, 25).get(24).getTemp(), 0);
    }

    @Test
    public void probeRunningUnderAMinuteShowsTheEmptyState() {
        Channel channel = pairedProbe();
        runningTime = 45;
        HistorySyncActivity activity = sync(channel).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vHistoryEmpty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vHistory).getVisibility());
        assertEquals(0, pages.size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
