/*
 * Holds process-wide alarm state for the app. A single instance keeps one on/off flag per alarm
 * type: disconnect, low battery, and temperature and time alarms for channels 1 to 6. It starts
 * PlayBellService when an alarm starts and stops it when the last counted alarm is cancelled or
 * all are cleared. dealWarnMessage is the entry point for a new warning: it posts a system
 * notification and, for channel alarms only, raises the flag and the bell. Cancellations are also
 * announced to other components as local broadcasts.
 */
package com.fenravel.bbqpro.alarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Alarm;

import java.util.HashMap;
import java.util.Map;

public class AlarmManager {
    private static final String TAG = "AlarmManager";
    /**
     * Lazily created singleton. mContext is static and holds the context passed on first creation.
     */
    private static AlarmManager mAlarmManager;

    private static Context mContext;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Keyed by the type constants below, with every key pre-seeded false in the constructor so
     * isAlarm and isJustThisAlarm can unbox the stored value. A key outside these constants
     * returns null there, and unboxing it throws NullPointerException unless startAlarm or
     * cancelAlarm put that key first.
     */
    private Map<Integer, Boolean> alarmMap;

    /**
     * Negative types are status alarms that never ring the bell and are left out of every count.
     * Types 1 to 6 are temperature alarms and 7 to 12 are time alarms, for channels 1 to 6.
     */
    public static final int DISCONNECT_ALARM = -1;
    public static final int LOW_BATTERY_ALARM = -2;
    public static final int TEMP_ALARM_CH1 = 1;
    public static final int TEMP_ALARM_CH2 = 2;
    public static final int TEMP_ALARM_CH3 = 3;
    public static final int TEMP_ALARM_CH4 = 4;
    public static final int TEMP_ALARM_CH5 = 5;
    public static final int TEMP_ALARM_CH6 = 6;
    public static final int TIME_ALARM_CH1 = 7;
    public static final int TIME_ALARM_CH2 = 8;
    public static final int TIME_ALARM_CH3 = 9;
    public static final int TIME_ALARM_CH4 = 10;
    public static final int TIME_ALARM_CH5 = 11;
    public static final int TIME_ALARM_CH6 = 12;

    private AlarmManager(Context mContext) {
        AlarmManager.mContext = mContext;
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        alarmMap = new HashMap<>();
        alarmMap.put(DISCONNECT_ALARM, false);
        alarmMap.put(LOW_BATTERY_ALARM, false);
        alarmMap.put(TEMP_ALARM_CH1, false);
        alarmMap.put(TEMP_ALARM_CH2, false);
        alarmMap.put(TEMP_ALARM_CH3, false);
        alarmMap.put(TEMP_ALARM_CH4, false);
        alarmMap.put(TEMP_ALARM_CH5, false);
        alarmMap.put(TEMP_ALARM_CH6, false);
        alarmMap.put(TIME_ALARM_CH1, false);
        alarmMap.put(TIME_ALARM_CH2, false);
        alarmMap.put(TIME_ALARM_CH3, false);
        alarmMap.put(TIME_ALARM_CH4, false);
        alarmMap.put(TIME_ALARM_CH5, false);
        alarmMap.put(TIME_ALARM_CH6, false);

    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static AlarmManager getInstance(Context context) {
        if (mAlarmManager == null) {
            mAlarmManager = new AlarmManager(context);
        }
        return mAlarmManager;
    }

    /**
     * 开始报警
     *
     * @param alarmType
     */
    public void startAlarm(int alarmType) {
        alarmMap.put(alarmType, true);
        // Starting the service while it runs delivers another onStartCommand. PlayBellService
        // keeps a single player, so the sound does not stack.
        mContext.startService(new Intent(mContext, PlayBellService.class));
        Log.i(TAG, "startAlarm: " + alarmType);
    }

    /**
     * 取消报警
     *
     * @param alarmType
     */
    public void cancelAlarm(int alarmType) {

        // Status alarms only have their flag cleared here, since they never started the bell.
        if (alarmType != DISCONNECT_ALARM && alarmType != LOW_BATTERY_ALARM) {
            // Must be computed before the flag is cleared below, because isJustThisAlarm returns
            // false for a type that is already off. Example: with only TEMP_ALARM_CH2 on,
            // cancelAlarm(2) finds it the sole active alarm and stops the service; with
            // TIME_ALARM_CH1 also on, the service keeps ringing.
            boolean justThisAlarm = isJustThisAlarm(alarmType);
            if (isAlarm(alarmType)) {
                Intent intent = new Intent("com.fenravel.bbqpro.CANCLE_ALARM");
                intent.putExtra("INTENT_ALARM_TYPE", alarmType);
                localBroadcastManager.sendBroadcast(intent);
            }
            if (justThisAlarm) {
                mContext.stopService(new Intent(mContext, PlayBellService.class));
            }
        }
        alarmMap.put(alarmType, false);
    }

    /**
     * 取消全部报警
     */
    public void cancelAllAlarm() {
        Log.i(TAG, "cancelAllAlarm: ");
        mContext.stopService(new Intent(mContext, PlayBellService.class));
        localBroadcastManager.sendBroadcast(new Intent("com.fenravel.bbqpro.CANCEL_ALL_ALARM"));

        // Status flags are cleared too. Values are only replaced on existing keys, so the loop
        // changes no map structure and the keySet iteration is not disturbed.
        for (Integer alarmKey : alarmMap.keySet()) {
            alarmMap.put(alarmKey, false);
        }
    }

    /**
     * 是否有报警
     */
    public boolean isAlarmNow() {
        // Status alarms are skipped, so a disconnect alone reports no alarm.
        for (Map.Entry<Integer, Boolean> entry : alarmMap.entrySet()) {
            if (entry.getKey() != DISCONNECT_ALARM && entry.getKey() != LOW_BATTERY_ALARM)
                if (entry.getValue()) return true;
        }
        return false;

    }

    /**
     * 判断当前是否有报警,type 为 n
     */
    public boolean isAlarm(int alarmType) {
        // Unboxes the stored flag; only keys present in the map are valid here.
        return alarmMap.get(alarmType);
    }

    /**
     *
     * 获得报警个数,注意，不包括断连报警和低电量报警
     */
    public int getAlarmCount() {
        // Example: with TEMP_ALARM_CH1, TIME_ALARM_CH3 and DISCONNECT_ALARM on, the result is 2.
        int i = 0;
        for (Map.Entry<Integer, Boolean> entry : alarmMap.entrySet()) {
            if (entry.getKey() != DISCONNECT_ALARM && entry.getKey() != LOW_BATTERY_ALARM)
                if (entry.getValue()) i++;
        }
        return i;
    }


    /**
     * True only when this type is on and no other counted type is. Status alarms are ignored by
     * the loop.
     */
    private boolean isJustThisAlarm(int alarmType) {
        if (!alarmMap.get(alarmType)) return false;
        for (Map.Entry<Integer, Boolean> entry : alarmMap.entrySet()) {
            if (entry.getKey() != DISCONNECT_ALARM && entry.getKey() != LOW_BATTERY_ALARM)
                if (entry.getKey() != alarmType && entry.getValue()) return false;
        }
        return true;
    }


    /**
     * The notification is posted for every type, but the flag and bell only for channel alarms, so
     * status alarm flags stay false on this path.
     */
    public void dealWarnMessage(Alarm alarm, Context context, int alarmType) {
        sendNotification(alarm, context);

        if (alarmType != DISCONNECT_ALARM && alarmType != LOW_BATTERY_ALARM) {
            startAlarm(alarmType);
        }
    }


    private void sendNotification(Alarm alarm, Context context) {
        Log.e(TAG, "调用发送通知的方法了");
        NotificationManager notiManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel -1 uses the alarm title as is. Any other channel fills the alarm_alarm_type
        // format string with the channel number and the title. The format string is read through
        // the stored mContext, while the rest uses the context argument.
        String alarmTitle = alarm.getChannelNo() == -1 ? alarm.getAlarmTitle() : String.format(mContext.getResources().getString(R.string.alarm_alarm_type), alarm.getChannelNo(), alarm.getAlarmTitle());


        // FLAG_IMMUTABLE is applied only from Android 12; earlier releases get flags 0.
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ALARM_NOTI");
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(alarmTitle)
                .setContentText(alarm.getAlarmDesc())
                .setContentIntent(PendingIntent.getActivity(context, 642, new Intent(context, AlarmTriggeredActivity.class), flag))
                .setDeleteIntent(PendingIntent.getBroadcast(context, 641, new Intent("BROADCAST_NOTIFICATION_DELETED"), flag))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // The fixed id of 1 means each new alarm notification replaces the previous one instead of
        // stacking.
        notiManager.notify(1, builder.build());
    }

    /**
     * Sends one REFRESH_ALARM_TIME broadcast per temperature channel that is on, reusing one
     * Intent whose channel extra is overwritten before each send.
     */
    private void intoCoolingTime() {
        Log.i(TAG, "intoCoolingTime: ");
        Intent intent = new Intent("com.fenravel.bbqpro.REFRESH_ALARM_TIME");
        if (mAlarmManager.isAlarm(TEMP_ALARM_CH1)) {
            intent.putExtra("EXTRA_NAME_CHANNEL_NO", 1);
            localBroadcastManager.sendBroadcast(intent);
        }
        if (mAlarmManager.isAlarm(TEMP_ALARM_CH2)) {
            intent.putExtra("EXTRA_NAME_CHANNEL_NO", 2);
            localBroadcastManager.sendBroadcast(intent);
        }
        if (mAlarmManager.isAlarm(TEMP_ALARM_CH3)) {
            intent.putExtra("EXTRA_NAME_CHANNEL_NO", 3);
            localBroadcastManager.sendBroadcast(intent);
        }
        if (mAlarmManager.isAlarm(TEMP_ALARM_CH4)) {
            intent.putExtra("EXTRA_NAME_CHANNEL_NO", 4);
            localBroadcastManager.sendBroadcast(intent);
        }
        if (mAlarmManager.isAlarm(TEMP_ALARM_CH5)) {
            intent.putExtra("EXTRA_NAME_CHANNEL_NO", 5);
            localBroadcastManager.sendBroadcast(intent);
        }
        if (mAlarmManager.isAlarm(TEMP_ALARM_CH6)) {
            intent.putExtra("EXTRA_NAME_CHANNEL_NO", 6);
            localBroadcastManager.sendBroadcast(intent);
        }
    }
}
