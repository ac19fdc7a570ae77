/*
 * Plays the looping alarm sound and a repeating vibration while started, according to the app's
 * ringtone and vibration settings. Each start command begins playback and, where the phone-state
 * permission allows, registers a call-state listener. That listener stops the bell while a call
 * rings or is active and resumes it when the line is idle. Stopping the service unregisters the
 * listener and releases the player and the vibrator.
 */
package com.fenravel.bbqpro.alarm;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;

public class PlayBellService extends Service {
    private MediaPlayer player;
    private Vibrator vibrator;
    private MyApp myApp;
    private TelephonyManager telephonyManager;
    private MyPhoneListener phoneListener;


    private String TAG = getClass().getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        myApp = MyApp.getInstance();
        vibrator = (Vibrator) myApp.getSystemService(Service.VIBRATOR_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        phoneListener = new MyPhoneListener();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand: play");
        // Runs on every start command; playMusicAndVibrate keeps repeated starts to a single
        // player.
        playMusicAndVibrate();
        Log.i(TAG, "onCreate: listen phone");
        // From Android 12 the call state needs READ_PHONE_STATE; without it the bell rings on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // Not restarted by the system after being killed; a new alarm must start it again.
        return Service.START_NOT_STICKY;
    }

    /**
     * Synchronized and guarded by player == null, so repeated calls from start commands and idle
     * callbacks reuse the one looping player. The vibration pattern is reissued on each call while
     * vibration is enabled. Any exception is printed and swallowed, and the service keeps running.
     */
    private synchronized void playMusicAndVibrate() {
        try {
            if (myApp.isAlarmRingtone() && player == null) {
                player = MediaPlayer.create(this, R.raw.beep);
                player.setLooping(true);
                player.start();
            }

            if (myApp.isAlarmVibration()) {
                //偶数位数值代表等待时间，奇数位数值代表震动时间
                long[] times = {500, 1000, 500, 1000};
                //-1为不重复，非-1为重复，代表数组里第几个元素，0就是第一个
                vibrator.vibrate(times, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class MyPhoneListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i(TAG, "onCallStateChanged: idle");
                    isIdle = true;
                    // The call is over, so the bell resumes through the same guarded start.
                    playMusicAndVibrate();
                    break;
                //来电
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i(TAG, "onCallStateChanged: ringing");
                    isIdle = false;
                    // Ringing and off-hook both silence the bell for the duration of the call.
                    stopMusicAndVibrate();
                    break;
                //接通电话
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i(TAG, "onCallStateChanged: offhook");
                    isIdle = false;
                    stopMusicAndVibrate();
                default:
                    break;
            }
        }
    }

    private boolean isIdle = true;

    /**
     * Stops and releases the player and nulls the field, so the next playMusicAndVibrate builds a
     * fresh player. Vibration is cancelled whether or not a player existed.
     */
    private void stopMusicAndVibrate() {
        Log.e(TAG, "stopMusicAndVibrate");
        if (player != null) {
            if (player.isPlaying()) {
                Log.e(TAG, "isPlaying");
                player.stop();
            }
            player.release();
            player = null;
        } else
            Log.e(TAG, "player == null");
        vibrator.cancel();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: play");
        // Unregistered first, so no call-state change can restart the bell once it is stopped
        // below.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        stopMusicAndVibrate();
        myApp = null;
        super.onDestroy();
    }
}
