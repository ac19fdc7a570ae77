package com.fenravel.bbqpro;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenravel.bbqpro.alarm.AlarmManager;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric creates this in place of MyApp for each test (its "Test" + application name rule).
 * Robolectric keeps static singletons between tests; the ones the app's jobs rest on start anew, so
 * no receiver or alarm of an earlier test's screens remains.
 */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(AlarmManager.class, "mAlarmManager", null);
        super.onCreate();
    }
}
