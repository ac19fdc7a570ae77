/*
 * Checks MyApp's storage through its public methods under Robolectric, using the application
 * instance that Robolectric creates. restart() builds a second MyApp on the same base context to
 * show what survives a restart. The tests cover first-start seeding of nine presets and six
 * colours, the locale-based default unit, preset and detail editing, a device with two channels,
 * sessions with history and memories copies, and alarm ordering and read state.
 */
package com.fenravel.bbqpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.fenravel.bbqpro.entity.Alarm;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Color;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.entity.Memories;
import com.fenravel.bbqpro.entity.Preset;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.entity.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    /**
     * This is the application Robolectric created for the test. Its onCreate has already run, so
     * seeding has already happened.
     */
    private MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    /** A new MyApp on the same files, as after the process restarts. */
    private MyApp restart() {
        MyApp fresh = new MyApp();
        // Application.attach is not public API, so it is called by reflection. It gives the fresh
        // object the same base context, so the new instance works on the same preferences and
        // files.
        ReflectionHelpers.callInstanceMethod(Application.class, fresh, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, app().getBaseContext()));
        // onCreate is called by hand because nothing else starts this instance.
        fresh.onCreate();
        return fresh;
    }

    @Test
    public void firstStartSeedsPresetsAndColorsOnce() {
        MyApp app = app();
        List<Preset> presets = app.getPresetList();
        List<String> names = new ArrayList<>();
        for (Preset preset : presets) {
            names.add(preset.getPresetName());
            PresetDetail first = preset.getPresetDetailList().get(0);
            assertEquals(preset.getCurrentPresetDetailID(), (long) first.getPresetDetailID());
        }
        // This is the order the seeded presets come back in. Index 0 is Beef and index 8 is Smoke,
        // which the next lines rely on.
        assertEquals(Arrays.asList("Beef", "Veal", "Lamb", "Pork", "Chicken", "Turkey", "Fish", "Hamburger", "Smoke"), names);
        assertEquals(5, presets.get(0).getPresetDetailList().size());
        assertEquals(3, presets.get(8).getPresetDetailList().size());
        // The test expects Smoke's current detail, its first, to have 110 as its highest
        // temperature.
        assertEquals(110f, app.getPresetDetailByID(presets.get(8).getCurrentPresetDetailID()).getHighestTemp(), 0);

        // These are the expected colour values as stored ints, in list order. The device test
        // below takes colours by position.
        int[] values = {-75454, -29919, -707783, -10244353, -7218097, -1284671};
        List<Color> colors = app.getColorList();
        assertEquals(6, colors.size());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], colors.get(i).getColorValue());
        }

        // A value set before the restart must be read back by the new instance. The restart must
        // also not seed a second time, so the counts stay at 9 and 6.
        app.setAlarmIntervalTime(7);
        MyApp again = restart();
        assertEquals(7, again.getAlarmIntervalTime());
        assertEquals(9, again.getPresetList().size());
        assertEquals(6, again.getColorList().size());
    }

    @Test
    public void defaultUnitFollowsTheLocale() {
        Locale saved = Locale.getDefault();
        try {
            // Clearing the preferences named after the package removes any stored unit, so the
            // restarted instance has to choose the default. The locale is set before the restart
            // because the default is decided when the new instance starts.
            app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
            Locale.setDefault(Locale.US);
            assertFalse(restart().isUnitCelsius());
            app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
            Locale.setDefault(Locale.UK);
            assertTrue(restart().isUnitCelsius());
        } finally {
            // The JVM default locale is restored even if an assertion fails, so later tests are
            // not affected.
            Locale.setDefault(saved);
        }
    }

    @Test
    public void presetsAndDetailsAreAddedEditedAndDeleted() {
        MyApp app = app();
        // The seeded list is loaded first, so after one added preset the expected count is 9 + 1 =
        // 10.
        app.getPresetList();
        Preset preset = new Preset("Ribs", 3);
        preset.setPresetType(1);
        // addPreset returns the new ID, and the detail below is built with that ID as its first
        // argument.
        long id = app.addPreset(preset);
        long detailID = app.addPresetDetail(new PresetDetail(id, "Ribs", 0, 1, 3, 90, 70, 3, 90, 70));
        assertEquals(10, app.getPresetList().size());

        PresetDetail detail = app.getPresetDetailByID(detailID);
        detail.setHighestTemp(95);
        app.updatePresetDetail(detail);
        assertEquals(95f, app.getPresetDetailByID(detailID).getHighestTemp(), 0);
        preset.setPresetName("Spare ribs");
        app.updatePreset(preset);
        assertEquals("Spare ribs", app.getPresetByID(id).getPresetName());

        // The detail is deleted before its preset. Afterwards both lookups return null rather than
        // throwing.
        app.deletePresetDetail(detail);
        app.deletePreset(preset);
        assertNull(app.getPresetDetailByID(detailID));
        assertNull(app.getPresetByID(id));
    }

    @Test
    public void deviceWithChannelsIsStoredFoundAndDeleted() throws Exception {
        MyApp app = app();
        // Before any device exists, getDevice returns null and getDeviceType returns -1.
        assertNull(app.getDevice());
        assertEquals(-1, app.getDeviceType());
        app.getChannelList();
        Device device = new Device("c0:11:22:33:44:55", 1);
        device.setProbeNumber(2);
        app.addDevice(device);
        for (int i = 1; i <= 2; i++) {
            // Channel i takes the colour at position i - 1, so channel 2 takes the second seeded
            // colour, -29919, which is checked below.
            app.addChannel(new Channel(i, app.getColorList().get(i - 1).getColorValue(), i, -1L, 0, 0, -1L, "Default", 0L));
        }
        assertEquals(1, app.getDeviceType());
        assertEquals(2, app.getDeviceByMac("c0:11:22:33:44:55").getProbeNumber());

        // After destroy, getChannelList still returns both channels with their stored colour and
        // number. The test expects -1 as channel 2's temperature and no preset detail.
        app.destroy();
        List<Channel> channels = app.getChannelList();
        assertEquals(2, channels.size());
        assertEquals(-1f, channels.get(1).getTemp(), 0);
        assertEquals(-29919, app.getChannelByID(2).getChannelColor());
        assertEquals(2, app.getChannelFromList(2).getChannelNo());
        assertNull(app.getChannelByID(2).getPresetDetail());

        app.deleteDevice();
        assertNull(app.getDevice());
        assertTrue(app.getChannelList().isEmpty());
        // Unlike the getters that return null, getDeviceByMac throws for an address that is no
        // longer stored, and the test accepts any Exception.
        try {
            app.getDeviceByMac("c0:11:22:33:44:55");
            throw new AssertionError("found a deleted device");
        } catch (Exception expected) {
        }
    }

    @Test
    public void sessionsHistoryAndMemories() {
        MyApp app = app();
        long one = app.addSession(new Session(1, 0, 1000));
        long two = app.addSession(new Session(2, 0, 1000));
        // The histories are saved out of time order and for both sessions.
        app.saveMemoriesAndHistory(Arrays.asList(new History(one, 30f, 3000), new History(one, 20f, 1000),
                new History(one, 25f, 2000), new History(two, 40f, 1000)));

        List<Session> sessions = app.getSessionList();
        // Only session one is expected in the list, although both sessions were added and both
        // have history.
        assertEquals(1, sessions.size());
        assertEquals(one, (long) sessions.get(0).getSessionID());

        List<History> history = app.getHistoryBySessionID(one);
        // History comes back sorted by time ascending: inserts at 3000, 1000 and 2000 are read as
        // 1000, 2000, 3000. The last entry is therefore the newest, and an unknown session gives
        // null.
        assertEquals(Arrays.asList(1000L, 2000L, 3000L), Arrays.asList(history.get(0).getTime(), history.get(1).getTime(), history.get(2).getTime()));
        assertEquals(3000L, app.getLastHistoryBySessionID(one).getTime());
        assertNull(app.getLastHistoryBySessionID(99));

        Memories memories = new Memories(0, one, 1, "Beef", 1, 2, 60, -300, true, "Beef");
        long memoriesID = app.addMemories(memories);
        // These entries carry the memories ID. getHistoryByMemoriesID returns just these two,
        // sorted by time with 1500 before 2500, and not the session's first three entries.
        app.saveMemoriesAndHistory(Arrays.asList(new History(one, memoriesID, 26f, 2500), new History(one, memoriesID, 21f, 1500)));
        List<History> copies = app.getHistoryByMemoriesID(memoriesID);
        assertEquals(1500L, copies.get(0).getTime());
        assertEquals(2, copies.size());

        memories.setMemoriesDesc("Sunday roast");
        app.updateMemories(memories);
        assertEquals("Sunday roast", app.getMemoriesByMemoriesID(memoriesID).getMemoriesDesc());
        // After deletion the lookup returns null and getMemoriesList is empty.
        app.deleteMemories(memories);
        assertNull(app.getMemoriesByMemoriesID(memoriesID));
        assertTrue(app.getMemoriesList().isEmpty());
    }

    @Test
    public void alarmsAreListedByChannelThenNewestAndMarkedRead() {
        MyApp app = app();
        app.addAlarm(new Alarm(null, 2, 1, 0, "t", "d", 100, true));
        app.addAlarm(new Alarm(null, 1, 1, 0, "t", "d", 100, true));
        app.addAlarm(new Alarm(null, 1, 1, 0, "t", "d", 300, true));
        List<Alarm> alarms = app.getAlarmList();
        // Alarms are sorted by channel ascending and, within a channel, newest first. For example,
        // (2, 100), (1, 100), (1, 300) comes back as channel 1 at 300, channel 1 at 100, then
        // channel 2 at 100.
        assertEquals(Arrays.asList(1, 1, 2), Arrays.asList(alarms.get(0).getChannelNo(), alarms.get(1).getChannelNo(), alarms.get(2).getChannelNo()));
        assertEquals(300L, alarms.get(0).getAlarmTriggeredTime());

        // readAlarm takes the listed alarms and clears isNew on each of them, which a fresh read
        // of the list confirms.
        app.readAlarm(alarms);
        for (Alarm alarm : app.getAlarmList()) {
            assertFalse(alarm.getIsNew());
        }
        app.deleteAllAlarm();
        assertTrue(app.getAlarmList().isEmpty());
    }
}
