/*
 * Robolectric tests for the history chart, the day-grouped table, the trend arrow, CSV export and
 * saved memories, plus helpers that HistoryRemarkTest and HistorySyncTest call. channelWithLog
 * adds a device, a session with one entry a minute, and a probe-1 channel on the first preset;
 * openHistory then opens the history screen for that channel. open runs an activity through its
 * full setup, and next pops the activity a screen started and checks its class, so screens are
 * chained as the app would start them. click and chooseDateTime drive the app's date, time and
 * confirm dialogs and idle the looper after each press.
 */
package com.fenravel.bbqpro.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.entity.Preset;
import com.fenravel.bbqpro.entity.Session;
import com.fenravel.bbqpro.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * One minute in milliseconds, the spacing of logged entries.
     */
    private static final long MINUTE = 60 * 1000;

    /** Probe 1 with the Beef preset (high alarm above 48.9 °C) and a logged session of one entry a minute: 30, 32, 34... °C. */
    static Channel channelWithLog(long start, int count) {
        MyApp app = MyApp.getInstance();
        app.getChannelList();
        // A device with probe number 4 is added before the channel that refers to probe 1.
        Device device = new Device("C0:11:22:33:44:55", 0);
        device.setProbeNumber(4);
        app.addDevice(device);
        long sessionID = app.addSession(new Session(1, 0, start));
        List<History> log = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Entry i is logged i minutes after start at 30 + 2i °C, e.g. i = 59 gives 148.
            log.add(new History(sessionID, 30 + 2 * i, start + i * MINUTE));
        }
        app.saveMemoriesAndHistory(log);
        // The first preset, taken as Beef for the channel's name and alarm.
        Preset beef = app.getPresetList().get(0);
        Channel channel = new Channel(1, 0, 1, beef.getPresetID(), 2, sessionID, beef.getCurrentPresetDetailID(), "Beef", 0L);
        channel.setStartTime(start);
        app.addChannel(channel);
        return channel;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, resume and the rest, so the returned screen is laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity from, Class<?> expected) {
        // Takes the intent off the shadow's queue, so the next call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the started screen is of the expected class.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static HistoryActivity openHistory(Channel channel) {
        // The history screen reads the channel from this extra.
        return open(HistoryActivity.class, new Intent().putExtra("extra_name_channel_id", channel.getChannelID()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a date and a time in the two dialogs that a date row opens. */
    private static void chooseDateTime(View row, Calendar when) {
        // The date dialog opens first; confirming it opens the time dialog.
        row.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        click(date);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        click(time);
    }

    private static int lineChartSize(View lineChart) {
        // Reads the chart's private "data" list by reflection; its size is the number of points
        // drawn.
        return ((List<?>) ReflectionHelpers.getField(lineChart, "data")).size();
    }

    @Test
    public void historyShowsExtremesChartsAnIntervalAndLandscape() {
        long start = System.currentTimeMillis() - 60 * MINUTE;
        // 60 entries: 30 °C up to 30 + 2 * 59 = 148 °C.
        HistoryActivity activity = openHistory(channelWithLog(start, 60));
        TextView tvMax = activity.findViewById(R.id.tvMax);
        TextView tvMin = activity.findViewById(R.id.tvMin);
        assertEquals(Utils.showTemp(148), tvMax.getText().toString());
        assertEquals(Utils.showTemp(30), tvMin.getText().toString());
        // Beef alarms above 48.9 °C: the highest is out of range, the lowest is not.
        assertEquals(activity.getColor(R.color.tempOutOfRange), tvMax.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.tempNormal), tvMin.getCurrentTextColor());
        View root = activity.getWindow().getDecorView();
        // Drawing the whole window at its size runs the charts' drawing code.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));

        View lineChart = activity.findViewById(R.id.lineChat);
        // All 60 points before an interval is chosen.
        assertEquals(60, lineChartSize(lineChart));
        // The thumbnail chart opens the interval chooser, which dims the screen.
        activity.findViewById(R.id.thumbnailChart).performClick();
        idle();
        Dialog intervals = ShadowDialog.getLatestDialog();
        ViewGroup choices = (ViewGroup) intervals.findViewById(android.R.id.content);
        LinearLayout list = (LinearLayout) choices.getChildAt(0);
        assertEquals(activity.getString(R.string.history_interval_all), ((TextView) list.getChildAt(0)).getText());
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        // The second choice, the last 30 minutes.
        list.getChildAt(1).performClick();
        idle();
        // Choosing restores full alpha.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
        // The last 30 minutes: 31 entries from index 29.
        assertEquals(31, lineChartSize(lineChart));

        activity.findViewById(R.id.ivLandscape).performClick();
        Intent landscape = next(activity, HistoryLandscapeActivity.class);
        // The landscape intent's second int is 29 - 50, from the chosen start index 29.
        assertEquals(29 - 50, landscape.getIntArrayExtra("IntArray")[1]);
        HistoryLandscapeActivity wide = open(HistoryLandscapeActivity.class, landscape);
        // The landscape screen draws all 60 entries.
        assertEquals(60, lineChartSize(wide.findViewById(R.id.lineChat)));
        // Without its extras the landscape screen draws an empty chart.
        root = open(HistoryLandscapeActivity.class, new Intent()).getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void tableGroupsRowsByDayAndScrollsToAChosenDay() {
        Calendar start = Calendar.getInstance();
        // Jan 2 at 23:00: entries 0 to 59 fall on Jan 2 and 60 to 119 on Jan 3.
        start.set(start.get(Calendar.YEAR), Calendar.JANUARY, 2, 23, 0, 0);
        HistoryActivity history = openHistory(channelWithLog(start.getTimeInMillis(), 120));
        history.findViewById(R.id.vRight1).performClick();
        HistoryFormActivity table = open(HistoryFormActivity.class, next(history, HistoryFormActivity.class));
        RecyclerView rows = table.findViewById(R.id.rvHistoryForm);
        // Newest first: Jan 3 with 60 rows, then Jan 2 with 60 rows, each under its label.
        assertEquals(122, rows.getAdapter().getItemCount());
        View label = rows.getLayoutManager().findViewByPosition(0);
        // The top label is Jan 3, 60 minutes after the start.
        assertEquals(DateFormat.format("yyyy-MM-dd", start.getTimeInMillis() + 60 * MINUTE),
                ((TextView) label.findViewById(R.id.tvDate)).getText().toString());
        // Jan 3 spans entries 60 to 119: high 30 + 2 * 119 = 268, low 30 + 2 * 60 = 150.
        assertEquals(Utils.showTemp(30 + 2 * 119) + "/" + Utils.showTemp(30 + 2 * 60),
                ((TextView) label.findViewById(R.id.tvTempRange)).getText().toString());

        // Tapping a day label opens a date picker for the day to scroll to.
        label.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Picks Jan 2.
        date.updateDate(start.get(Calendar.YEAR), Calendar.JANUARY, 2);
        click(date);
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        // Measure and layout apply the scroll before the visible range is read.
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        LinearLayoutManager manager = (LinearLayoutManager) rows.getLayoutManager();
        // Jan 2's label, row 61, comes into view.
        assertTrue(manager.findFirstVisibleItemPosition() > 0);
        // Jan 2's label sits at 1 + 60 = 61.
        assertTrue(manager.findFirstVisibleItemPosition() <= 61 && 61 <= manager.findLastVisibleItemPosition());
    }

    @Test
    public void aDaysLastEntryTrendsAgainstThePreviousDaysLastEntry() {
        Calendar start = Calendar.getInstance();
        // 23:58 with three entries: 23:58, 23:59 and 00:00 on Jan 3.
        start.set(start.get(Calendar.YEAR), Calendar.JANUARY, 2, 23, 58, 0);
        Channel channel = channelWithLog(start.getTimeInMillis(), 3);
        // 23:58 30 °C, 23:59 40 °C, then 00:00 34 °C: the temperature fell over midnight.
        History before = MyApp.getInstance().getHistoryBySessionID(channel.getSessionID()).get(1);
        before.setTemp(40);
        // The middle entry is raised to 40 °C and stored.
        MyApp.getInstance().updateHistory(before);
        HistoryActivity history = openHistory(channel);
        history.findViewById(R.id.vRight1).performClick();
        RecyclerView rows = open(HistoryFormActivity.class, next(history, HistoryFormActivity.class)).findViewById(R.id.rvHistoryForm);
        // Rows: Jan 3's label, 00:00, Jan 2's label, 23:59, 23:58.
        ImageView trend = rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.vTrend);
        // The row's arrow is drawn from the down-trend drawable.
        assertEquals(R.drawable.ic_trend_down, shadowOf(trend.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void exportWritesTheChosenRangeAsCsvThenSharesOrOpensIt() throws Exception {
        // 20 entries from 20 minutes ago.
        long start = System.currentTimeMillis() - 20 * MINUTE;
        openHistory(channelWithLog(start, 20));
        // As on a device, the public folders lie in the external storage that the FileProvider
        // serves; it keeps the folders of its first use in this class loader.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // External storage is rooted at the Downloads folder's parent so the FileProvider's
        // external paths cover the file.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The export screen is opened with no extras.
        HistoryExportActivity export = open(HistoryExportActivity.class, new Intent());
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(start + 5 * MINUTE);
        // The start row is set to minute 5.
        chooseDateTime(export.findViewById(R.id.relativeLayout), from);

        export.findViewById(R.id.export).performClick();
        // Export starts a chooser that wraps the SEND intent.
        Intent chooser = shadowOf(export).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Other apps read the file through the FileProvider, with a read grant.
        Uri csv = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fenravel.bbqpro.fileprovider", csv.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The CSV is read from Downloads by the Uri's file name.
        List<String> lines = Files.readAllLines(new File(downloads, csv.getLastPathSegment()).toPath());
        // 19 minutes span 20 entries; from minute 5 the export holds indexes 5 to 19.
        assertEquals(16, lines.size());
        assertEquals("time,temperature", lines.get(0));
        // First data row: minute 5 at 30 + 2 * 5 = 40 °C.
        assertEquals(DateFormat.format("yyyy-MM-dd HH:mm", start + 5 * MINUTE) + "," + Utils.showTemp(40), lines.get(1));

        // Open views the same file that was shared.
        export.findViewById(R.id.open).performClick();
        Intent view = shadowOf(export).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(csv, view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // An end before the start is refused: the buttons turn off and nothing is written or sent.
        Calendar to = Calendar.getInstance();
        // An end at minute 2 lies before the start at minute 5.
        to.setTimeInMillis(start + 2 * MINUTE);
        chooseDateTime(export.findViewById(R.id.relativeLayout2), to);
        // The export button is turned off.
        assertFalse(export.findViewById(R.id.export).isEnabled());
        export.findViewById(R.id.export).performClick();
        // A click still made shows the wrong_date toast.
        assertEquals("wrong_date", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(export).getNextStartedActivity());
    }

    @Test
    public void memoryIsSavedListedOpenedAndDeleted() {
        long start = System.currentTimeMillis() - 20 * MINUTE;
        Channel channel = channelWithLog(start, 20);
        HistoryActivity history = openHistory(channel);
        // vRight2 starts the save screen.
        history.findViewById(R.id.vRight2).performClick();
        HistorySaveActivity save = open(HistorySaveActivity.class, next(history, HistorySaveActivity.class));
        // The subject row opens a popup with a text field.
        save.findViewById(R.id.vSubject).performClick();
        PopupWindow note = shadowOf(save.getApplication()).getLatestPopupWindow();
        ((EditText) note.getContentView().findViewById(R.id.etInput)).setText("Sunday brisket");
        // OK takes the typed subject.
        note.getContentView().findViewById(R.id.vOk).performClick();
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(start + 5 * MINUTE);
        // The memory starts at minute 5.
        chooseDateTime(save.findViewById(R.id.vDateFrom), from);
        save.findViewById(R.id.vSave).performClick();
        // Saving finishes the save screen.
        assertTrue(save.isFinishing());
        // The session's own log still holds each entry once.
        assertEquals(20, lineChartSize(openHistory(channel).findViewById(R.id.lineChat)));

        MemoriesActivity memories = open(MemoriesActivity.class, new Intent());
        RecyclerView list = memories.findViewById(R.id.rvMemories);
        View row = list.getLayoutManager().findViewByPosition(0);
        // The list shows the subject typed on save.
        assertEquals("Sunday brisket", ((TextView) row.findViewById(R.id.tvComments)).getText().toString());
        // Tapping the row opens the memory's history screen.
        row.findViewById(R.id.vRoot).performClick();
        HistoryActivity story = open(HistoryActivity.class, next(memories, HistoryActivity.class));
        // Minutes 5 to 19: the entry at the end time is copied too.
        assertEquals(15, lineChartSize(story.findViewById(R.id.lineChat)));
        // A memory's history screen hides the save button.
        assertEquals(View.GONE, story.findViewById(R.id.vRight2).getVisibility());

        row.findViewById(R.id.tvDelete).performClick();
        // Deleting asks first; the confirm button removes it.
        click(ShadowDialog.getLatestDialog());
        // The list shows its empty state.
        assertEquals(View.VISIBLE, memories.findViewById(R.id.vMemoriesEmpty).getVisibility());
        // The memories table is empty afterwards.
        assertTrue(MyApp.getInstance().getMemoriesList().isEmpty());
    }
}
