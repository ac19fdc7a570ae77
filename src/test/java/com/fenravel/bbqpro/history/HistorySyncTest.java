/*
 * Robolectric tests for the sync screen, which reads a probe's logged temperatures from a stub
 * thermometer through the BLE service and stores them as history. connect sets up the stub's
 * temperatures, running times and a 25-value log on probe 1, then opens the main screen, starts
 * the service and lets the stub connect. sync taps a probe's row, clears the stub's recorded
 * writes and runs the sync screen it opens; pagesRead then decodes the page requests among those
 * writes. stored polls the database, because entries are written off the main thread, and stop
 * tears down the service and every screen opened.
 */
package com.fenravel.bbqpro.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;


import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.TestDevices;
import com.fenravel.bbqpro.ble.BLEService;
import com.fenravel.bbqpro.current.CurrentActivity;
import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.entity.Session;
import com.fenravel.bbqpro.stub.Thermometer;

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
public class HistorySyncTest {
    private Thermometer thermometer;
    private CurrentActivity main;
    /** Screens to close after the test: the broadcast manager would keep their receivers. */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Destroyed after each test.
     */
    private ServiceController<BLEService> service;

    /** Probe 1 has run 20.5 minutes and logged 30, 32, 34... °C; probe 2 started 45 s ago. */
    @Before
    public void connect() throws Exception {
        thermometer = TestDevices.pair(4, 0);
        thermometer.temps[0] = 70;
        thermometer.temps[1] = 20;
        // 20 * 60 + 30 = 1230 seconds, i.e. 20.5 minutes.
        thermometer.runningSeconds[0] = 20 * 60 + 30;
        thermometer.runningSeconds[1] = 45;
        // 25 values: 30, 32 ... 30 + 2 * 24 = 78.
        for (int i = 0; i < 25; i++) {
            thermometer.log.get(0).add(30f + 2 * i);
        }
        // Bluetooth is on before the main screen opens.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        opened.add(Robolectric.buildActivity(CurrentActivity.class).setup());
        main = (CurrentActivity) opened.get(0).get();
        // The service starts after the main screen exists.
        service = TestDevices.startService(main);
        TestDevices.settle();
        thermometer.acceptConnections();
        // The stub takes connections and advertises only after the service has settled.
        thermometer.advertise(false);
        TestDevices.settle();
    }

    @After
    public void stop() {
        // The service goes first, then each screen.
        service.destroy();
        for (ActivityController<?> controller : opened) {
            // A screen the test already destroyed is skipped.
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }

    /** Taps the probe's temperature on the main screen and lets the sync screen it opens run. */
    private ActivityController<HistorySyncActivity> sync(int row) {
        // Tapping the probe's temperature starts the sync screen.
        TestDevices.rows(main).getChildAt(row).findViewById(R.id.clTempInfo).performClick();
        // Clearing here leaves only this sync's writes for pagesRead.
        thermometer.writes.clear();
        ActivityController<HistorySyncActivity> sync = Robolectric.buildActivity(HistorySyncActivity.class,
                HistoryTest.next(main, HistorySyncActivity.class)).setup();
        opened.add(sync);
        // Five rounds of idling and settling give the request and reply exchange time to finish.
        for (int i = 0; i < 5; i++) {
            TestDevices.idle(200);
            TestDevices.settle();
        }
        return sync;
    }

    private List<String> pagesRead() {
        List<String> pages = new ArrayList<>();
        for (byte[] write : thermometer.writes) {
            // A write beginning 0x09 0x07 counts as a page request: bytes 3 and 4 are a
            // little-endian start index and byte 5 the count, e.g. start 14 and count 6 give
            // "14+6".
            if (write[0] == 0x09 && write[1] == 0x07) {
                pages.add(((write[3] & 0xFF) | (write[4] & 0xFF) << 8) + "+" + write[5]);
            }
        }
        return pages;
    }

    private List<History> stored(long sessionID, int expected) throws InterruptedException {
        // Each entry is written on a thread of its own.
        List<History> log = MyApp.getInstance().getHistoryBySessionID(sessionID);
        // At most 50 waits of 20 ms, about one second, until the expected count is reached.
        for (int i = 0; i < 50 && log.size() < expected; i++) {
            Thread.sleep(20);
            log = MyApp.getInstance().getHistoryBySessionID(sessionID);
        }
        return log;
    }

    @Test
    public void syncReadsTheLogInPagesThenOnlyWhatIsNew() throws Exception {
        ActivityController<HistorySyncActivity> first = sync(0);
        // 20.5 minutes give 20 entries, read in pages of at most 7: 7 + 7 + 6.
        assertEquals(Arrays.asList("0+7", "7+7", "14+6"), pagesRead());
        // The progress bar ends full.
        assertEquals(100, ((ProgressBar) first.get().findViewById(R.id.pbSync)).getProgress());
        Intent history = HistoryTest.next(first.get(), HistoryActivity.class);
        MyApp app = MyApp.getInstance();
        long channelID = app.getChannelList().get(0).getChannelID();
        assertEquals(channelID, history.getLongExtra("extra_name_channel_id", 0));
        long sessionID = app.getChannelByID(channelID).getSessionID();
        Session session = app.getSessionBySessionID(sessionID);
        // 20 of the 25 logged values are stored: as many as the running time covers.
        List<History> log = stored(sessionID, 20);
        assertEquals(20, log.size());
        assertEquals(30f, log.get(0).getTemp(), 0);
        // The twentieth value is 30 + 2 * 19 = 68.
        assertEquals(68f, log.get(19).getTemp(), 0);
        // Entry 19 lies 19 minutes after the session start, within a second.
        assertEquals(session.getStartTime() + 19 * 60 * 1000, log.get(19).getTime(), 1000);

        first.destroy(); // as Android does with a finished screen
        // Five minutes on (the clock is moved, not waited for): the probe has run five minutes
        // longer, and the stored session and entries lie five minutes further in the past.
        thermometer.runningSeconds[0] += 300;
        // shift makes now minus the stored start equal the new running time of 1530 s.
        long shift = System.currentTimeMillis() - thermometer.runningSeconds[0] * 1000L - session.getStartTime();
        session.setStartTime(session.getStartTime() + shift);
        app.updateSession(session);
        for (History entry : log) {
            entry.setTime(entry.getTime() + shift);
            app.updateHistory(entry);
        }
        ActivityController<HistorySyncActivity> second = sync(0);
        // 25.5 minutes give 25 entries; the 20 already stored are skipped, so one page of 5 from
        // index 20 is read.
        assertEquals(Arrays.asList("20+5"), pagesRead());
        HistoryTest.next(second.get(), HistoryActivity.class);
        // The channel keeps the same session instead of starting a new one.
        assertEquals(sessionID, app.getChannelByID(channelID).getSessionID());
        // The 25th value is 78.
        assertEquals(78f, stored(sessionID, 25).get(24).getTemp(), 0);
    }

    @Test
    public void goNextBeforeTheThermometerRepliesShowsTheEmptyState() {
        TestDevices.rows(main).getChildAt(0).findViewById(R.id.clTempInfo).performClick();
        // Started and shown, before the main looper hands the request on.
        ActivityController<HistorySyncActivity> sync = Robolectric.buildActivity(HistorySyncActivity.class,
                HistoryTest.next(main, HistorySyncActivity.class)).create().start().resume();
        opened.add(sync);
        sync.get().findViewById(R.id.btnGoNext).performClick();
        // With no reply yet, the empty state is shown.
        assertEquals(View.VISIBLE, sync.get().findViewById(R.id.vHistoryEmpty).getVisibility());
    }

    @Test
    public void probeRunningUnderAMinuteShowsTheEmptyState() {
        // Probe 2 has run 45 s, under a minute.
        HistorySyncActivity activity = sync(1).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vHistoryEmpty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vHistory).getVisibility());
        // No page is requested and no history screen is started.
        assertEquals(0, pagesRead().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
