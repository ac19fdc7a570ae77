/*
 * Acts as the app-wide hub for this Android app: it opens the greenDAO database and its DAOs,
 * loads user settings from SharedPreferences, seeds default presets and probe colours on first
 * launch, and applies the chosen language. onCreate runs these steps in a fixed order: lifecycle
 * and notification-channel registration, then the database, then preferences (whose first-launch
 * seeding needs the DAOs), then the locale, and only then sets the static instance returned by
 * getInstance(). Callers then use it for settings, which are written through to preferences, for
 * lazily cached lists of presets, colours and channels, and for direct data access to sessions,
 * history, memories, alarms and the device. It also holds in-memory state that is never saved:
 * battery level, connection status, and a foreground/background flag kept by counting started
 * activities.
 */
package com.fenravel.bbqpro;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;

import com.fenravel.bbqpro.db.AlarmDao;
import com.fenravel.bbqpro.db.ChannelDao;
import com.fenravel.bbqpro.db.ColorDao;
import com.fenravel.bbqpro.db.DaoMaster;
import com.fenravel.bbqpro.db.DaoSession;
import com.fenravel.bbqpro.db.DeviceDao;
import com.fenravel.bbqpro.db.HistoryDao;
import com.fenravel.bbqpro.db.MemoriesDao;
import com.fenravel.bbqpro.db.PresetDao;
import com.fenravel.bbqpro.db.PresetDetailDao;
import com.fenravel.bbqpro.db.RemarkImgDao;
import com.fenravel.bbqpro.db.SessionDao;
import com.fenravel.bbqpro.entity.Alarm;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Color;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.entity.Memories;
import com.fenravel.bbqpro.entity.Preset;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.entity.RemarkImg;
import com.fenravel.bbqpro.entity.Session;

import java.util.List;
import java.util.Locale;

public class MyApp extends Application {

    private static final String TAG = "MyApp";

    /**
     * DAO handles, all taken from the one DaoSession built in initGreenDao; every data method
     * below goes through them.
     */
    private DeviceDao deviceDao;
    private ChannelDao channelDao;
    private ColorDao colorDao;
    private PresetDao presetDao;
    private SessionDao sessionDao;
    private HistoryDao historyDao;
    private RemarkImgDao remarkImgDao;
    private PresetDetailDao presetDetailDao;
    private MemoriesDao memoriesDao;
    private AlarmDao alarmDao;
    /**
     * Static and assigned only in initGreenDao, so it is null until the application's onCreate has
     * run.
     */
    private static DaoSession daoSession;

    /**
     * Filled on the first getColorList call and never reassigned afterwards in this class.
     */
    private List<Color> colorList;
    /**
     * Filled lazily by getPresetList; addPreset appends to it, so getPresetList must have run
     * before addPreset.
     */
    List<Preset> presetList;
    /**
     * Cache built by getChannelList with every temperature reset to -1. destroy() nulls it so the
     * next call reloads from the table. addChannel and deleteChannel change both the table and
     * this list, so the list must already be loaded when they are called.
     */
    private List<Channel> channelList;
    /**
     * Holds whatever the most recent history query returned (by session, by memories, or the
     * last-by-session query); addHistory appends to that same list.
     */
    private List<History> historyList;
    /**
     * Set by getSessionList; deleteSession removes from it, so that method needs getSessionList to
     * have run first.
     */
    private List<Session> sessionList;

    /**
     * Cached current device. getDevice reads the table without storing the row here, while
     * getDeviceType and addDevice do store it.
     */
    private Device device;

    /**
     * In-memory copies of the settings, loaded in initSharedPreferences; each setter updates the
     * field and the matching preference key together.
     */
    private boolean unitCelsius;
    private boolean deviceBuzzer;
    private boolean lcdBacklight;
    private boolean alarmRingtone;
    private boolean alarmVibration;
    private int lcdIntervalTime;
    private int alarmIntervalTime;
    /**
     * Memory only with no preference behind it, so it starts at 100 on every process start.
     */
    private int batteryPercent = 100;


    private boolean isFirstLaunch;

    private SharedPreferences mSharedPreferences;
    /**
     * A single editor shared by every setter; each put is followed by its own commit or apply.
     */
    private SharedPreferences.Editor mEditor;

    private static MyApp instance;

    /**
     * Language index loaded from the "language" preference in onCreate. Values 1 to 8 pick a fixed
     * locale in getAppCustomArea; any other value means the system locale.
     */
    public static int LocalIndex = 0;

    public static int systemPresetCount;

    /**
     * Re-applies the saved language to another context's resources, such as an Activity's, whose
     * configuration is separate from the application's. It reads the static instance, so it can
     * only be called once the application's onCreate has finished.
     */
    public static void resumeLanguage(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.setLocale(instance.getAppCustomArea());
        resources.updateConfiguration(config, dm);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate: ");


        // Registers the lifecycle callbacks first, so activity start and stop counting covers
        // every activity.
        register();



        // An empty builder builds a VM policy with no checks enabled, and it replaces whatever VM
        // policy was installed before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        // Must run before initSharedPreferences, because first-launch seeding there inserts rows
        // through presetDao, presetDetailDao and colorDao.
        initGreenDao();
        initSharedPreferences();
        LocalIndex = mSharedPreferences.getInt("language", 0);
        initLanguage();

        // Assigned last, so getInstance() and resumeLanguage see null until every step above has
        // completed.
        instance = this;
    }



    /**
     * Uses the current LocalIndex, so a changed index takes effect the next time resumeLanguage or
     * this method is called.
     */
    public Locale getAppCustomArea() {
        return getAppCustomArea(LocalIndex);
    }

    /**
     * Maps a stored index to a locale; for example, 4 gives es_ES and 8 gives German. Both 0 and
     * any out-of-range value such as 9 fall through to the device's system locale, read from
     * Resources.getSystem(), which app-level overrides do not change.
     */
    public Locale getAppCustomArea(int index) {
        Locale mLocale;
        if (index == 1) {
            mLocale = Locale.ENGLISH;
        } else if (index == 2) {
            mLocale = Locale.ITALIAN;
        } else if (index == 3) {
            mLocale = Locale.FRENCH;
        } else if (index == 4) {
            mLocale = new Locale("es", "ES");
        }else if (index == 5) {
            mLocale = new Locale("sv", "SE");
        }else if (index == 6) {
            mLocale = new Locale("no", "NO");
        }else if (index == 7) {
            mLocale = new Locale("nl", "NL");
        }else if (index == 8) {
            mLocale = Locale.GERMAN;
        }else{
            mLocale = Resources.getSystem().getConfiguration().locale; // Android default locale.
        }
        return mLocale;
    }




    public List<History> getHistoryList() {
        return historyList;
    }

    /**
     * The current preferences file is named after the package; a second, older file named after
     * the app_name string is read once for migration.
     */
    private void initSharedPreferences() {
        mSharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        // Fahrenheit is the default only when the device locale's country is "US": en_US gives
        // false, while en_GB or de_DE give true.
        boolean defaultCelsius = !Locale.getDefault()
                .getCountry().equals("US");

        // Move settings once from the old preferences file named after the app
        if (mSharedPreferences.getBoolean("need_trans", true)) {
            // Missing keys in the old file fall back to the same defaults used below, so a fresh
            // install simply writes those defaults. The first-launch flag is copied as well, so an
            // install that had already launched under the old file skips seeding.
            SharedPreferences oldPreferences = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
            mEditor.putBoolean("setting_unit_celsius", oldPreferences.getBoolean("setting_unit_celsius", defaultCelsius)).commit();
            mEditor.putBoolean("setting_device_buzzer", oldPreferences.getBoolean("setting_device_buzzer", true)).commit();
            mEditor.putBoolean("setting_lcd_backlight", oldPreferences.getBoolean("setting_lcd_backlight", true)).commit();
            mEditor.putBoolean("setting_alarm_ringtone", oldPreferences.getBoolean("setting_alarm_ringtone", true)).commit();
            mEditor.putBoolean("setting_alarm_vibration", oldPreferences.getBoolean("setting_alarm_vibration", true)).commit();
            mEditor.putInt("setting_alarm_interval_time", oldPreferences.getInt("setting_alarm_interval_time", 5)).commit();
            mEditor.putInt("setting_lcd_screen_time", oldPreferences.getInt("setting_lcd_screen_time", 5)).commit();
            mEditor.putBoolean("preference_is_first_launch", oldPreferences.getBoolean("preference_is_first_launch", true)).commit();

            // Committed only after every copied value, so if the process stops partway the whole
            // copy runs again on the next start.
            mEditor.putBoolean("need_trans", false).commit();
        }


        // Reads the settings back from the current file, which the block above has already filled
        // on a first run.
        unitCelsius = mSharedPreferences.getBoolean("setting_unit_celsius", defaultCelsius);
        deviceBuzzer = mSharedPreferences.getBoolean("setting_device_buzzer", true);
        lcdBacklight = mSharedPreferences.getBoolean("setting_lcd_backlight",true);
        alarmRingtone = mSharedPreferences.getBoolean("setting_alarm_ringtone",true);
        alarmVibration = mSharedPreferences.getBoolean("setting_alarm_vibration",true);
        alarmIntervalTime = mSharedPreferences.getInt("setting_alarm_interval_time", 5);
        lcdIntervalTime = mSharedPreferences.getInt("setting_lcd_screen_time", 5);

        isFirstLaunch = mSharedPreferences.getBoolean("preference_is_first_launch", true);

        // The cleared flag is committed before seeding starts, so seeding runs at most once per
        // install even if it stops partway.
        if (isFirstLaunch) {
            mEditor.putBoolean("preference_is_first_launch", false).commit();

            initPreset();
            initColor();
        }


    }

    /**
     * Returns the cached device, or else the first row of the device table without caching it;
     * returns null when the table is empty.
     */
    public Device getDevice() {
        if (device == null) {
            List<Device> deviceList = deviceDao.queryBuilder().list();
            if (deviceList.size() == 0)
                return null;
            return deviceList.get(0);
        }
        return device;
    }

    /**
     * Caches whatever getDevice finds in the device field, and returns -1 when no device is cached
     * or stored.
     */
    public int getDeviceType() {
        if (device != null) {
            return device.getDeviceType();
        } else {
            device = getDevice();
            if (device != null)
                return device.getDeviceType();
        }
        return -1;
    }

    /**
     * Changes only the in-memory cache; updateDevice or addDevice are needed to touch the table.
     */
    public void setDevice(Device device) {
        this.device = device;
    }


    public boolean isUnitCelsius() {
        return unitCelsius;
    }

    /**
     * Uses apply, which writes to disk asynchronously, while the other setters use commit, which
     * writes synchronously on the caller's thread.
     */
    public void setUnitCelsius(boolean unitCelsius) {
        this.unitCelsius = unitCelsius;
        mEditor.putBoolean("setting_unit_celsius", unitCelsius).apply();
    }

    public boolean isDeviceBuzzer() {
        return deviceBuzzer;
    }

    public void setDeviceBuzzer(boolean deviceBuzzer) {
        this.deviceBuzzer = deviceBuzzer;
        mEditor.putBoolean("setting_device_buzzer", deviceBuzzer).commit();
    }

    public boolean isLcdBacklight() {
        return lcdBacklight;
    }

    public void setLcdBacklight(boolean lcdBacklight) {
        this.lcdBacklight = lcdBacklight;
        mEditor.putBoolean("setting_lcd_backlight", lcdBacklight).commit();
    }

    public boolean isAlarmRingtone() {
        return alarmRingtone;
    }

    public void setAlarmRingtone(boolean alarmRingtone) {
        this.alarmRingtone = alarmRingtone;
        mEditor.putBoolean("setting_alarm_ringtone", alarmRingtone).commit();
    }

    public boolean isAlarmVibration() {
        return alarmVibration;
    }

    public void setAlarmVibration(boolean alarmVibration) {
        this.alarmVibration = alarmVibration;
        mEditor.putBoolean("setting_alarm_vibration", alarmVibration).commit();
    }

    public int getLcdIntervalTime() {
        return lcdIntervalTime;
    }

    public void setLcdIntervalTime(int lcdIntervalTime) {
        this.lcdIntervalTime = lcdIntervalTime;
        mEditor.putInt("setting_lcd_screen_time", lcdIntervalTime).commit();
    }

    public int getAlarmIntervalTime() {
        return alarmIntervalTime;
    }

    public void setAlarmIntervalTime(int alarmIntervalTime) {
        this.alarmIntervalTime = alarmIntervalTime;
        mEditor.putInt("setting_alarm_interval_time", alarmIntervalTime).commit();
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    /**
     * Not persisted; the value is lost when the process ends.
     */
    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }


    /**
     * Returns null until the application's onCreate has reached its last line.
     */
    public static MyApp getInstance() {
        return instance;
    }


    /**
     * greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes, so
     * stored rows do not survive a schema upgrade. The database file is opened synchronously here,
     * during application start-up.
     */
    private void initGreenDao() {
        Log.i(TAG, "initGreenDao: ");
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "thermo_plus.db");
        SQLiteDatabase database = helper.getWritableDatabase();

        DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        deviceDao = daoSession.getDeviceDao();
        channelDao = daoSession.getChannelDao();
        colorDao = daoSession.getColorDao();
        presetDao = daoSession.getPresetDao();
        presetDetailDao = daoSession.getPresetDetailDao();
        historyDao = daoSession.getHistoryDao();
        remarkImgDao = daoSession.getRemarkImgDao();
        sessionDao = daoSession.getSessionDao();
        memoriesDao = daoSession.getMemoriesDao();
        alarmDao = daoSession.getAlarmDao();
        channelDao.queryBuilder().orderAsc(ChannelDao.Properties.ChannelID).list();
    }

    /**
     * Returns the same list object on every call, so callers share it. Only addPreset keeps it in
     * step with the table; updatePreset and deletePreset change the table alone.
     */
    public List<Preset> getPresetList() {
        if (presetList == null) {
            presetList = presetDao.loadAll();
        }
        return presetList;
    }

    /**
     * insert returns the new row ID, which is written back onto the entity before the entity is
     * added to the cached list.
     */
    public long addPreset(Preset preset) {
        long presetID = presetDao.insert(preset);
        preset.setPresetID(presetID);
        presetList.add(preset);
        return presetID;
    }
    /**
     * Looks a detail up by its key and returns null when no row matches.
     */
    public PresetDetail getPresetDetailByID(long presetDetailID) {
        List<PresetDetail> detailList = presetDetailDao.queryBuilder().where(PresetDetailDao.Properties.PresetDetailID.eq(presetDetailID)).list();
        if (detailList.size() > 0) {
            return detailList.get(0);
        }
        return null;
    }
    public Preset getPresetByID(long presetID) {
        List<Preset> presetList = presetDao.queryBuilder().where(PresetDao.Properties.PresetID.eq(presetID)).list();
        if (presetList.size() > 0) {
            return presetList.get(0);
        }
        return null;
    }

    /**
     * Returns the highest PresetDetailID after the insert, which is the new row's ID while IDs
     * grow with each insert. For example, if rows 1 to 12 exist, the insert creates 13 and the
     * descending query returns 13 first. It loads the whole table to read that single row.
     */
    public long addPresetDetail(PresetDetail detail) {
        presetDetailDao.insert(detail);
        return presetDetailDao.queryBuilder()
                .orderDesc(PresetDetailDao.Properties.PresetDetailID).list().get(0).getPresetDetailID();
    }

    public void updatePresetDetail(PresetDetail presetDetail) {
        presetDetailDao.update(presetDetail);
    }

    public void deletePresetDetail(PresetDetail presetDetail) {
        presetDetailDao.delete(presetDetail);
    }

    public void updateChannel(Channel channel) {
        channelDao.update(channel);
    }

    /**
     * greenDAO runs all of these updates in one transaction.
     */
    public void updateChannelList(List<Channel> channelList) {
        channelDao.updateInTx(channelList);
    }

    public void updatePreset(Preset preset) {
        presetDao.update(preset);
    }

    public void deletePreset(Preset preset) {
        presetDao.delete(preset);
    }

    /**
     * Inserts six colours in a fixed order, so their row IDs follow that order; each colour value
     * comes from the app's colour resources.
     */
    private void initColor() {
        colorDao.insert(new Color("Yellow", getResources().getColor(R.color.colorProbeYellow)));
        colorDao.insert(new Color("Orange", getResources().getColor(R.color.colorProbeOrange)));
        colorDao.insert(new Color("Red", getResources().getColor(R.color.colorProbeRed)));
        colorDao.insert(new Color("Blue", getResources().getColor(R.color.colorProbeBlue)));
        colorDao.insert(new Color("Green", getResources().getColor(R.color.colorProbeGreen)));
        colorDao.insert(new Color("Violet", getResources().getColor(R.color.colorProbeViolet)));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // Each preset's current detail is the first detail inserted for it
    private void initPreset() {
        long presetID;
        Preset preset;

        // Each preset block follows the same order: insert the preset, read back its ID, insert
        // its first detail through addPresetDetail, store that detail's ID as the current one,
        // update the preset, then add any further details. The preset ID has to exist before
        // details can reference it, and the detail ID before the update.
        preset = new Preset("Beef", 0);
        presetDao.insert(preset);
        // The highest PresetID is the preset just inserted, since this method inserts rows one at
        // a time.
        presetID = presetDao.queryBuilder().orderDesc(PresetDao.Properties.PresetID).list().get(0).getPresetID();
        preset.setCurrentPresetDetailID(addPresetDetail(new PresetDetail(presetID, "Beef", 1, 0, 2, 48.88889f, -300, 2, 48.88889f, -300)));
        presetDao.update(preset);
        // Further Beef details are inserted straight through the DAO; they belong to the preset
        // but are not its current detail.
        presetDetailDao.insert(new PresetDetail(presetID, "Beef", 2, 0, 2, 54.44444f, -300, 2, 54.44444f, -300));
        presetDetailDao.insert(new PresetDetail(presetID, "Beef", 3, 0, 2, 60, -300, 2, 60, -300));
        presetDetailDao.insert(new PresetDetail(presetID, "Beef", 4, 0, 2, 65.55556f, -300, 2, 65.55556f, -300));
        presetDetailDao.insert(new PresetDetail(presetID, "Beef", 5, 0, 2, 76.66667f, -300, 2, 76.66667f, -300));

        preset = new Preset("Veal", 0);
        presetDao.insert(preset);
        presetID = presetDao.queryBuilder().orderDesc(PresetDao.Properties.PresetID).list().get(0).getPresetID();
        preset.setCurrentPresetDetailID(addPresetDetail(new PresetDetail(presetID, "Veal", 1, 0, 2, 48.88889f, -300, 2, 48.88889f, -300)));
        presetDao.update(preset);
        presetDetailDao.insert(new PresetDetail(presetID, "Veal", 2, 0, 2, 54.44444f, -300, 2, 54.44444f, -300));
        presetDetailDao.insert(new PresetDetail(presetID, "Veal", 3, 0, 2, 60, -300, 2, 60, -300));
        presetDetailDao.insert(new PresetDetail(presetID, "Veal", 4, 0, 2, 65.55556f, -300, 2, 65.55556f, -300));
        presetDetailDao.insert(new PresetDetail(presetID, "Veal", 5, 0, 2, 76.66667f, -300, 2, 76.66667f, -300));

        preset = new Preset("Lamb", 0);
        presetDao.insert(preset);
        presetID = presetDao.queryBuilder().orderDesc(PresetDao.Properties.PresetID).list().get(0).getPresetID();
        // The Lamb details differ from the Beef and Veal ones only in their last argument.
        preset.setCurrentPresetDetailID(addPresetDetail(new PresetDetail(presetID, "Lamb", 1, 0, 2, 48.88889f, -300, 2, 48.88889f, -330)));
        presetDao.update(preset);
        presetDetailDao.insert(new PresetDetail(presetID, "Lamb", 2, 0, 2, 54.44444f, -300, 2, 54.44444f, -330));
        presetDetailDao.insert(new PresetDetail(presetID, "Lamb", 3, 0, 2, 60f, -300, 2, 60f, -330));
        presetDetailDao.insert(new PresetDetail(presetID, "Lamb", 4, 0, 2, 65.55556f, -300, 2, 65.55556f, -330));
        presetDetailDao.insert(new PresetDetail(presetID, "Lamb", 5, 0, 2, 76.66667f, -300, 2, 76.66667f, -330));

        preset = new Preset("Pork", 0);
        presetDao.insert(preset);
        presetID = presetDao.queryBuilder().orderDesc(PresetDao.Properties.PresetID).list().get(0).getPresetID();
        // Pork and the presets up to Hamburger get a single detail each, which is also their
        // current one.
        preset.setCurrentPresetDetailID(addPresetDetail(new PresetDetail(presetID, "Pork", 6, 0, 2, 62.77778f, -300, 2, 62.77778f, -300)));
        presetDao.update(preset);

        preset = new Preset("Chicken", 0);
        presetDao.insert(preset);
        presetID = presetDao.queryBuilder().orderDesc(PresetDao.Properties.PresetID).list().get(0).getPresetID();
        preset.setCurrentPresetDetailID(addPresetDetail(new PresetDetail(presetID, "Chicken", 6, 0, 2, 73.88889f, -300, 2, 73.88889f, -300)));
        presetDao.update(preset);

        preset = new Preset("Turkey", 0);
        presetDao.insert(preset);
        presetID = presetDao.queryBuilder().orderDesc(PresetDao.Properties.PresetID).list().get(0).getPresetID();
        preset.setCurrentPresetDetailID(addPresetDetail(new PresetDetail(presetID, "Turkey", 6, 0, 2, 73.88889f, -300, 2, 73.88889f, -300)));
        presetDao.update(preset);

        preset = new Preset("Fish", 0);
        presetDao.insert(preset);
        presetID = presetDao.queryBuilder().orderDesc(PresetDao.Properties.PresetID).list().get(0).getPresetID();
        preset.setCurrentPresetDetailID(addPresetDetail(new PresetDetail(presetID, "Fish", 6, 0, 2, 62.77778f, -300, 2, 62.77778f, -300)));
        presetDao.update(preset);


        preset = new Preset("Hamburger", 0);
        presetDao.insert(preset);
        presetID = presetDao.queryBuilder().orderDesc(PresetDao.Properties.PresetID).list().get(0).getPresetID();
        preset.setCurrentPresetDetailID(addPresetDetail(new PresetDetail(presetID, "Hamburger", 6, 0, 2, 75f, -300, 2, 75f, -300)));
        presetDao.update(preset);

        preset = new Preset("Smoke", 0);
        presetDao.insert(preset);
        presetID = presetDao.queryBuilder().orderDesc(PresetDao.Properties.PresetID).list().get(0).getPresetID();
        // Smoke uses a different third and sixth argument from the meat presets and gets three
        // details in total.
        preset.setCurrentPresetDetailID(addPresetDetail(new PresetDetail(presetID, "Smoke", 7, 0, 3, 110, 102f, 3, 110, 102f)));
        presetDao.update(preset);


        // presetID still holds Smoke's ID here, because Smoke was the last preset inserted above.
        presetDetailDao.insert(new PresetDetail(presetID, "Smoke", 8, 0, 3, 80, 52, 3, 80, 52));
        presetDetailDao.insert(new PresetDetail(presetID, "Smoke", 9, 0, 3, 30, 20, 3, 30, 20));


    }

    /**
     * Loads once and then returns the cached list; colours added to the table later are not picked
     * up.
     */
    public List<Color> getColorList() {
        if (colorList == null)
            colorList = colorDao.loadAll();
        return colorList;
    }


    /**
     * A fresh query on every call: rows are sorted by channel number ascending, and within a
     * channel the most recently triggered alarm comes first.
     */
    public List<Alarm> getAlarmList() {
        return alarmDao.queryBuilder().orderAsc(AlarmDao.Properties.ChannelNo).orderDesc(AlarmDao.Properties.AlarmTriggeredTime).list();
    }

    public void deleteAllAlarm() {
        alarmDao.deleteAll();
    }


    /**
     * Marks each alarm as read in memory, then writes them all in one transaction; each entity
     * must already have its key, for example from getAlarmList.
     */
    public void readAlarm(List<Alarm> alarmList) {
        for (Alarm alarm : alarmList) {
            alarm.setIsNew(false);
        }

        alarmDao.updateInTx(alarmList);
    }


    public void addAlarm(Alarm alarm) {
        Log.i(TAG, "addAlarm: " + alarm.getIsNew());
        alarmDao.insert(alarm);
    }

    /**
     * Dropping the cache makes the next getChannelList call reload from the table and reset the
     * temperatures again.
     */
    public void destroy() {
        channelList = null;
    }


    /**
     * Channels come in ascending ChannelID order. The -1 temperature is set on the loaded objects
     * only; nothing is written back here.
     */
    public List<Channel> getChannelList() {
        if (channelList == null) {
            channelList = channelDao.queryBuilder().orderAsc(ChannelDao.Properties.ChannelID).list();
            for (Channel channel : channelList) {
                channel.setTemp(-1);
            }

        }
        return channelList;
    }

    /**
     * Unlike getPresetByID, an unknown ID throws IndexOutOfBoundsException instead of returning
     * null.
     */
    public Channel getChannelByID(long id) {
        return channelDao.queryBuilder().where(ChannelDao.Properties.ChannelID.eq(id)).list().get(0);
    }

    /**
     * When the cache is not loaded, this returns a row fetched from the database that is separate
     * from any later cached object. When the cache is loaded, an ID that is not in it gives null.
     */
    public Channel getChannelFromList(long id) {
        if (channelList == null) {
            return getChannelByID(id);
        }
        for (Channel channel : channelList) {
            if (channel.getChannelID() == id) {
                return channel;
            }
        }
        return null;
    }


    /**
     * Besides storing the row, this makes the device the cached current one. channelList must
     * already be loaded, because the log line reads its size.
     */
    public void addDevice(Device device) {
        deviceDao.insert(device);
        this.device = device;
        Log.i(TAG, "addDevice: " + channelList.size());
    }

    /**
     * Removes every device and every channel from both the tables and the caches; the channel
     * cache must be loaded for deleteChannel.
     */
    public void deleteDevice() {
        deviceDao.deleteAll();
        device = null;
        deleteChannel();
    }

    public void addChannel(Channel channel) {
        channelDao.insert(channel);
        channelList.add(channel);
        Log.i(TAG, "addDevice: " + channelList.size());
    }

    public void deleteChannel() {
        channelDao.deleteAll();
        channelList.clear();
    }

    /**
     * The insert runs on a new thread while the append happens at once on the caller's thread, so
     * the list can hold the record before it is stored. historyList must already hold the result
     * of a history query.
     */
    public void addHistory(final History history) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                historyDao.insert(history);
            }
        }).start();
        historyList.add(history);
    }

    public void deleteRemarkImg(RemarkImg remarkImg) {
        remarkImgDao.delete(remarkImg);
    }

    public void addRemarkImg(RemarkImg remarkImg) {
        remarkImgDao.insert(remarkImg);
    }

    /**
     * Inserts only the given History rows, in one transaction.
     */
    public void saveMemoriesAndHistory(List<History> historyList) {
        historyDao.insertInTx(historyList);
    }

    public void updateMemories(Memories memories) {
        memoriesDao.update(memories);
    }

    /**
     * Uses the same read-back pattern as addPresetDetail: the highest MemoriesID after the insert
     * is returned as the new row's ID.
     */
    public long addMemories(Memories memories) {
        memoriesDao.insert(memories);
        return memoriesDao.queryBuilder().orderDesc(MemoriesDao.Properties.MemoriesID).list().get(0).getMemoriesID();
    }

    public void deleteMemories(Memories memories) {
        memoriesDao.delete(memories);
    }

    /**
     * Returns a session's rows that are not yet attached to a memories record (MemoriesID is
     * null), oldest first, and makes that result the shared historyList.
     */
    public List<History> getHistoryBySessionID(long sessionID) {
        historyList = historyDao.queryBuilder().where(HistoryDao.Properties.SessionID.eq(sessionID), HistoryDao.Properties.MemoriesID.isNull()).orderAsc(HistoryDao.Properties.Time).list();
        return historyList;
    }

    /**
     * Returns rows attached to one memories record, oldest first, and also replaces the shared
     * historyList.
     */
    public List<History> getHistoryByMemoriesID(long memoriesID) {
        historyList = historyDao.queryBuilder().where(HistoryDao.Properties.MemoriesID.eq(memoriesID)).orderAsc(HistoryDao.Properties.Time).list();
        return historyList;
    }

    /**
     * Throws IndexOutOfBoundsException when no row has this ID.
     */
    public History getHistoryByID(long historyID) {
        return historyDao.queryBuilder().where(HistoryDao.Properties.HistoryID.eq(historyID)).list().get(0);
    }

    public void updateHistory(History history) {
        historyDao.update(history);
    }

    /**
     * Includes rows whether or not they belong to a memories record, sorted newest first. The full
     * sorted list becomes historyList, so a later addHistory appends to it.
     */
    public History getLastHistoryBySessionID(long sessionID) {
        historyList = historyDao.queryBuilder().where(HistoryDao.Properties.SessionID.eq(sessionID)).orderDesc(HistoryDao.Properties.Time).list();
        if (historyList.size() == 0)
            return null;
        else
            return historyList.get(0);
    }

    /**
     * Returns the highest SessionID after the insert, the same read-back pattern as addMemories.
     */
    public long addSession(Session session) {
        sessionDao.insert(session);
        return sessionDao.queryBuilder().orderDesc(SessionDao.Properties.SessionID).list().get(0).getSessionID();
    }

    /**
     * Removes the session row and its cached entry, then bulk-deletes all of its history rows with
     * a delete query that leaves already-loaded entities attached. The log line re-queries the
     * count of rows left for that session.
     */
    public void deleteSession(Session session) {
        sessionDao.delete(session);
        sessionList.remove(session);
        historyDao.queryBuilder().where(HistoryDao.Properties.SessionID.eq(session.getSessionID())).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        Log.i(TAG, "deleteSession: " + historyDao.queryBuilder().where(HistoryDao.Properties.SessionID.eq(session.getSessionID())).list().size());
    }

    /**
     * Reloads all sessions and drops any with fewer than two history rows, running one history
     * query per session. The i-- keeps the index in step after a removal: with sessions A (5
     * rows), B (1 row) and C (3 rows), B is removed at i = 1, i goes back to 0 and then to 1, so
     * C, now at index 1, is still checked.
     */
    public List<Session> getSessionList() {
        sessionList = sessionDao.loadAll();
        Log.i(TAG, "getSessionList: " + sessionList.size());
        for (int i = 0; i < sessionList.size(); i++) {
            Session session = sessionList.get(i);
            Log.i(TAG, "getSessionList: " );

            List<History> historyList = historyDao.queryBuilder().where(HistoryDao.Properties.SessionID.eq(session.getSessionID())).orderDesc(HistoryDao.Properties.Time).list();
            if (historyList.size() < 2) {
                Log.i(TAG, "getSessionList: remove");
                sessionList.remove(session);
                i--;
            }
        }
        Log.i(TAG, "getSessionList: " + sessionList.size());
        return sessionList;
    }

    /**
     * Returns null when no session has this ID.
     */
    public Session getSessionBySessionID(long sessionID) {
        Log.e(TAG, "getSessionBySessionID: " + sessionID);
        List<Session> sessionList = sessionDao.queryBuilder().where(SessionDao.Properties.SessionID.eq(sessionID)).list();
        if (sessionList.size() == 0) {
            return null;
        }
        return sessionList.get(0);
    }

    /**
     * Returns null when no memories record has this ID.
     */
    public Memories getMemoriesByMemoriesID(long memoriesID) {
        List<Memories> memoriesList = memoriesDao.queryBuilder().where(MemoriesDao.Properties.MemoriesID.eq(memoriesID)).list();
        if (memoriesList.size() == 0) {
            return null;
        }
        return memoriesList.get(0);
    }

    public List<Memories> getMemoriesList() {
        return memoriesDao.loadAll();
    }

    public void updateSession(Session session) {
        sessionDao.update(session);
    }

    public void updateDevice(Device device) {
        deviceDao.update(device);
    }

    /**
     * Throws a checked Exception when no device has this MAC; if several match, the first row is
     * returned.
     */
    public Device getDeviceByMac(String mac) throws Exception {
        List<Device> deviceList = deviceDao.queryBuilder().where(DeviceDao.Properties.DeviceMac.eq(mac)).list();
        Log.i(TAG, "getDeviceByMac: " + deviceList.size());
        if (deviceList.size() == 0) {
            throw new Exception("Can't find device by mac: " + mac);
        }
        return deviceList.get(0);
    }

    private boolean isBackground = false;
    /**
     * The number of activities that are started but not yet stopped, updated only by the lifecycle
     * callbacks below.
     */
    int count = 0;

    public boolean isBackground() {
        Log.i(TAG, "isBackground: " + isBackground);
        return isBackground;
    }

    private void register() {

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Going from zero to one started activity marks the app as in the foreground
                // again.
                if (count == 0) {
                    isBackground = false;
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Dropping back to zero started activities marks the app as in the background.
                count--;
                if (count == 0) {
                    isBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from Android 8.0 (API 26), so older versions skip this
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            try {
                // Deletes channels with these IDs, which this code no longer creates; any
                // exception from the deletions is ignored.
                manager.deleteNotificationChannel("my_channel_02");
                manager.deleteNotificationChannel("my_channel_03");
                manager.deleteNotificationChannel("my_channel_04");
            } catch (Exception e) {

            }

            // Channel IDs must stay stable: Android keeps user settings per ID and an app cannot
            // raise a channel's importance after it has been created, so changing the importance here
            // has no effect on existing installs.
            registerNotificationChannel(manager, getString(R.string.channel_temp), "HEIGTH_NOTI", NotificationManager.IMPORTANCE_HIGH);
            // Shares its visible name with the channel above and differs only in ID and
            // importance.
            registerNotificationChannel(manager, getString(R.string.channel_temp), "DEFAULT_NOTI", NotificationManager.IMPORTANCE_DEFAULT);
            registerNotificationChannel(manager, getString(R.string.connect_status_channel_name), "ALARM_NOTI", NotificationManager.IMPORTANCE_HIGH);
        }

    }

    /**
     * Every channel created here is silent: no lights, no vibration and no sound, whatever its
     * importance.
     */
    private static void registerNotificationChannel(NotificationManager notificationManager, String channelName, String channelID, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(channelID, channelName, importance);

        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setVibrationPattern(new long[]{0});
        notificationChannel.setSound(null, null);

        notificationManager.createNotificationChannel(notificationChannel);
    }




    /**
     * Reads the "language" key again instead of using LocalIndex; at start-up both hold the same
     * value. It sets the locale field directly and updates the application's own resources.
     */
    private void initLanguage() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        int language =  mSharedPreferences.getInt("language", 0);
        Log.i(TAG, "initLanguage: " + language);
        config.locale = getAppCustomArea(language);
        resources.updateConfiguration(config, dm);
        Log.i(TAG, "initLanguage: " + getResources().getConfiguration().locale.getDisplayLanguage());
    }


    /**
     * Connection states, kept in memory only; the app starts as disconnected on every launch.
     */
    private final int STATU_DISCONNECT = 0;
    private final int STATU_CONNECT = 1;
    private final int STATU_BROADCAST = 2;

    private int status = STATU_DISCONNECT;


    public int getStatus() {
        return status;
    }

    public boolean isConnect() {
        return status == STATU_CONNECT;
    }

    public boolean isDisconnect() {
        return status == STATU_DISCONNECT;
    }

    /**
     * Switches only between connected and disconnected, so calling it also ends the broadcast
     * state.
     */
    public void setConnect(boolean connect) {
        if (connect) {
            status = STATU_CONNECT;
        } else {
            status = STATU_DISCONNECT;
        }
    }

    public boolean isBroadcast() {

        return status == STATU_BROADCAST;
    }

    /**
     * The only way into the broadcast state; isConnect and isDisconnect both return false while it
     * holds.
     */
    public void setBroadcast() {
        status = STATU_BROADCAST;
    }
}
