package com.fenravel.bbqpro.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.TestDevices;
import com.fenravel.bbqpro.ble.BLEService;
import com.fenravel.bbqpro.channel.preset.PresetActivity;
import com.fenravel.bbqpro.channel.timer.TimerSettingActivity;
import com.fenravel.bbqpro.current.CurrentActivity;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.stub.Thermometer;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

/**
 * A probe's settings, timer and picture, reached from the main screen with the thermometer
 * stand-in connected.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private Thermometer thermometer;
    private ActivityController<CurrentActivity> main;
    private ServiceController<BLEService> service;

    @Before
    public void start() throws Exception {
        MyApp.getInstance().setUnitCelsius(true);
        thermometer = TestDevices.pair(4, 0);
        thermometer.temps[1] = 40f;
        thermometer.runningSeconds[1] = 600;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main = Robolectric.buildActivity(CurrentActivity.class).setup();
        service = TestDevices.startService(main.get());
        // Connections are accepted before the advertising record, so the service connects; start
        // only returns once MyApp reports the link.
        thermometer.acceptConnections();
        thermometer.advertise(false);
        TestDevices.settle();
        assertTrue(MyApp.getInstance().isConnect());
    }

    @After
    public void stop() {
        service.destroy();
    }

    /** Probe 2's row on the main screen, laid out afresh. */
    private View row() {
        // rows lays the list out at 1080 x 2000 so child 1 exists; laying it out on every call
        // picks up rows bound again after a resume.
        return TestDevices.rows(main.get()).getChildAt(1);
    }

    private Channel channel() {
        return MyApp.getInstance().getChannelList().get(1);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int image(View parent, int id) {
        // The resource the drawable was created from, so icons are compared by resource id.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Starts the screen the main screen asked for, after checking it is cls for probe 2. */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The intent must carry probe 2's channel id as a long under the extra the screens read.
        assertEquals((long) channel().getChannelID(), intent.getLongExtra("extra_name_channel_id", -1));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Back to the main screen, which redraws its rows. */
    private void back(Activity screen) {
        screen.findViewById(R.id.ivBack).performClick();
        assertTrue(screen.isFinishing());
        TestDevices.settle();
        // Pause and resume make the main screen bind its rows again from the stored values.
        main.pause().resume();
    }

    private String stored(String column) {
        // Opens the app's database file by name and closes it in finally; stringForQuery throws if
        // probe 2 has no CHANNEL row.
        SQLiteDatabase db = MyApp.getInstance().openOrCreateDatabase("thermo_plus.db", Context.MODE_PRIVATE, null);
        try {
            return DatabaseUtils.stringForQuery(db, "SELECT " + column + " FROM CHANNEL WHERE CHANNEL_ID = ?",
                    new String[]{String.valueOf(channel().getChannelID())});
        } finally {
            db.close();
        }
    }

    @Test
    public void aTappedColourIsStoredAndColoursTheLabel() {
        // This tap is only checked for the screen it asks for; the label tap below opens the one
        // the test uses.
        row().findViewById(R.id.flChannelInfo).performClick();
        follow(main.get(), ChannelSettingActivity.class);
        row().findViewById(R.id.vProbeLabel).performClick();
        ChannelSettingActivity settings = follow(main.get(), ChannelSettingActivity.class);
        assertEquals("Probe 2", text(settings.getWindow().getDecorView(), R.id.tvTitle));

        // The fourth of the six dots is blue.
        View colors = settings.findViewById(R.id.probeColorView);
        // Six equal slots span the width, so 3.5/6 is the middle of the fourth: on a 600-pixel
        // view x is 350, inside 300 to 400; y is the vertical middle.
        float x = colors.getWidth() * 3.5f / 6, y = colors.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same place and time make a tap for the view's touch handling.
        colors.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        colors.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        int blue = settings.getResources().getColor(R.color.colorProbeBlue);
        // The colour is stored as its int value in decimal text.
        assertEquals(String.valueOf(blue), stored("CHANNEL_COLOR"));

        back(settings);
        GradientDrawable label = (GradientDrawable) row().findViewById(R.id.vProbeLabel).getBackground();
        // Back on the main screen, the label's background must carry the stored colour.
        assertEquals(blue, label.getColor().getDefaultColor());
    }

    @Test
    public void aCountdownReachesTheThermometerAndRunsOnTheRow() {
        row().findViewById(R.id.vTimer).performClick();
        TimerSettingActivity timer = follow(main.get(), TimerSettingActivity.class);
        assertEquals("Probe 2", text(timer.getWindow().getDecorView(), R.id.tvSubTitle));
        ((NumberPicker) timer.findViewById(R.id.npHour)).setValue(1);
        ((NumberPicker) timer.findViewById(R.id.npMinute)).setValue(30);
        ((TextView) timer.findViewById(R.id.etTimerRemart)).setText("Wrap it");
        // The 7 matches the length of the seven-character remark just typed.
        assertEquals("7/30", text(timer.getWindow().getDecorView(), R.id.tvCount));
        back(timer);
        assertEquals(5400, thermometer.countdownSeconds[1]);
        assertArrayEquals(new byte[]{0x11, 1, 0x18, 0x15}, thermometer.writes.get(thermometer.writes.size() - 1));
        assertEquals("1", stored("COUNTDOWN"));

        // The row shows hours and minutes as 1'30.
        assertEquals("1'30", text(row(), R.id.tvTimer));
        assertEquals("1'30", text(row(), R.id.tvRemainTimer));
        assertEquals(R.drawable.ic_timer_on, image(row(), R.id.ivTimer));
        // 44 minutes pass (the app reads the wall clock).
        channel().setCountdownStartTime(channel().getCountdownStartTime() - Duration.ofMinutes(44).toMillis());
        main.pause().resume();
        // 90 − 44 = 46 minutes remain, shown as 0'46.
        assertEquals("0'46", text(row(), R.id.tvRemainTimer));
        assertEquals(R.drawable.ic_timer_7, image(row(), R.id.ivTimer));
        // A look at the running timer leaves it running.
        row().findViewById(R.id.vTimer).performClick();
        // Opening and leaving the timer screen without changes must leave the countdown running.
        back(follow(main.get(), TimerSettingActivity.class));
        assertEquals("0'46", text(row(), R.id.tvRemainTimer));
        // Another 47 minutes makes 91 of 90 minutes elapsed, so the row shows Done and the off
        // icon.
        channel().setCountdownStartTime(channel().getCountdownStartTime() - Duration.ofMinutes(47).toMillis());
        main.pause().resume();
        assertEquals("Done", text(row(), R.id.tvRemainTimer));
        assertEquals(R.drawable.ic_timer_off, image(row(), R.id.ivTimer));

        // The settings screen shows the timer too; its row opens the timer screen at 1 h 30 min.
        row().findViewById(R.id.flChannelInfo).performClick();
        ChannelSettingActivity settings = follow(main.get(), ChannelSettingActivity.class);
        assertEquals("1'30", text(settings.getWindow().getDecorView(), R.id.tvTimer));
        assertEquals("Done", text(settings.getWindow().getDecorView(), R.id.tvRemainTimer));
        ((View) settings.findViewById(R.id.tvTimer).getParent()).performClick();
        timer = follow(settings, TimerSettingActivity.class);
        // The timer screen opens on the stored 1 h 30 min.
        assertEquals(1, ((NumberPicker) timer.findViewById(R.id.npHour)).getValue());
        assertEquals(30, ((NumberPicker) timer.findViewById(R.id.npMinute)).getValue());
        ((NumberPicker) timer.findViewById(R.id.npHour)).setValue(0);
        ((NumberPicker) timer.findViewById(R.id.npMinute)).setValue(0);
        back(timer);
        assertEquals(0, thermometer.countdownSeconds[1]);
        assertFalse(channel().isCountdown());
        assertEquals("", text(row(), R.id.tvTimer));
        assertEquals(R.drawable.ic_timer_off, image(row(), R.id.ivTimer));
    }

    @Test
    public void theRunningTimeIsResetOnTheThermometer() {
        assertEquals("00:10", text(row(), R.id.tvRunningTime));
        row().findViewById(R.id.flChannelInfo).performClick();
        ChannelSettingActivity settings = follow(main.get(), ChannelSettingActivity.class);
        TextView tvRunTime = settings.findViewById(R.id.tvRunTime);
        assertEquals("00:10", tvRunTime.getText().toString());
        // The running time on the settings screen must be underlined.
        assertTrue((tvRunTime.getPaintFlags() & android.graphics.Paint.UNDERLINE_TEXT_FLAG) != 0);
        tvRunTime.performClick();
        TestDevices.settle();
        assertEquals(0, thermometer.runningSeconds[1]);
        assertArrayEquals(new byte[]{0x10, 1, 0, 0}, thermometer.writes.get(thermometer.writes.size() - 1));
        assertEquals("00:00", tvRunTime.getText().toString());
    }

    @Test
    public void aCameraPictureBecomesTheProbesPictureAndOutlivesAPreset() {
        CurrentActivity activity = main.get();
        row().findViewById(R.id.vCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A cancelled camera changes nothing.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Default", stored("IMG_NAME"));

        row().findViewById(R.id.vCamera).performClick();
        camera = shadowOf(activity).getNextStartedActivityForResult();
        // A 160 x 120 white bitmap handed back in the "data" extra, the way ACTION_IMAGE_CAPTURE
        // returns a thumbnail when no output location is given.
        Bitmap picture = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFFFFFFF);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        main.pause().resume();
        String imgName = stored("IMG_NAME");
        // The stored name must be all digits and name a file in the app's files directory.
        assertTrue(imgName, imgName.matches("[0-9]+"));
        assertTrue(new File(activity.getFilesDir(), imgName).isFile());
        RoundedDrawable shown = (RoundedDrawable) ((ImageView) row().findViewById(R.id.ivChannel)).getDrawable();
        // The row's image must be drawn from the 160-pixel-wide photo, with the dark camera icon.
        assertEquals(160, shown.getSourceBitmap().getWidth());
        assertEquals(R.drawable.ic_camera_dark, image(row(), R.id.vCamera));
        // The row, recycled for probe 1 whose picture file is missing, drops the photo.
        RecyclerView rows = TestDevices.rows(activity);
        // Binding position 0 (probe 1) into probe 2's holder acts as recycling; probe 1 has no
        // picture file, so the image must fall back to a 120-pixel-wide source and the light icon.
        rows.getAdapter().onBindViewHolder(rows.getChildViewHolder(row()), 0);
        shown = (RoundedDrawable) ((ImageView) row().findViewById(R.id.ivChannel)).getDrawable();
        assertEquals(120, shown.getSourceBitmap().getWidth());
        assertEquals(R.drawable.ic_camera_light, image(row(), R.id.vCamera));
        // Binds position 1 again so probe 2's row is restored before the preset step.
        rows.getAdapter().notifyItemChanged(1);
        TestDevices.idle(0);

        // Choosing a preset from the probe's settings keeps the picture.
        row().findViewById(R.id.flChannelInfo).performClick();
        ChannelSettingActivity settings = follow(main.get(), ChannelSettingActivity.class);
        // Probe 2 has no preset chosen yet.
        assertEquals("No preset", text(settings.getWindow().getDecorView(), R.id.tvPreset));
        ((View) settings.findViewById(R.id.tvPreset).getParent()).performClick();
        PresetActivity preset = follow(settings, PresetActivity.class);
        TestDevices.settle();
        preset.findViewById(R.id.vSelectPreset).performClick();
        // Selecting a preset must close the preset screen and keep the stored picture name.
        assertTrue(preset.isFinishing());
        assertEquals(imgName, stored("IMG_NAME"));
        // onResume is called directly to refresh the settings screen; the preset text must now
        // begin with "Beef".
        settings.onResume();
        assertTrue(text(settings.getWindow().getDecorView(), R.id.tvPreset).startsWith("Beef"));
    }
}
