/*
 * Exports a chosen time span of the app's history list as a CSV file, then shares it or opens it
 * in another app. onCreate takes the first and last entries as the time bounds and swaps them if
 * the list runs newest first. It then sets both calendars to those bounds. Date and time dialogs
 * move the start and end calendars and refresh the labels and buttons. On export or open,
 * countIndex turns the calendars into list indexes, makeFile writes that sublist through
 * ExcelUtils, and the file is handed out as a FileProvider Uri.
 */
package com.fenravel.bbqpro.history;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.ActivityHistoryExportBinding;
import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.entity.Session;
import com.fenravel.bbqpro.utils.ExcelUtils;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * description：export history to file
 */

public class HistoryExportActivity extends BaseActivity {
    private List<History> historyList;
    private Session session;
    private ActivityHistoryExportBinding binding;
    private static final String TIME_DATE_FORMAT = "yyyy/MM/dd  HH:mm";
    /**
     * Earliest and latest sample times, whatever the list's order; countIndex clamps the chosen
     * span to them.
     */
    private long minTime;
    private long maxTime;
    private Calendar mCalendarStart;
    private Calendar mCalendarEnd;
    private int dataCount = 0;
    /**
     * True when the list runs from newest to oldest, so countIndex mirrors its indexes.
     */
    boolean isReverse = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryExportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.include3.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.include3.tvTitle.setText(R.string.history_export_csv);
        historyList = myApp.getHistoryList();
        mCalendarStart = Calendar.getInstance();
        mCalendarEnd = Calendar.getInstance();
        // With an empty list nothing is set up: the calendars keep the current time, and export
        // and open get no click listeners.
        if (historyList.size() > 0) {
            session = myApp.getSessionBySessionID(historyList.get(0).getSessionID());
            minTime = historyList.get(0).getTime();
            maxTime = historyList.get(historyList.size() - 1).getTime();
            Log.d(TAG, "onCreate: min=" + minTime + "max=" + maxTime);
            if (maxTime < minTime) {
                isReverse = true;
                // swap minTime and maxTime without a temporary variable
                maxTime = maxTime + minTime;
                minTime = maxTime - minTime;
                maxTime = maxTime - minTime;
                Log.d(TAG, "onCreate: reverse->min=" + minTime + "\tmax="+maxTime );
            }
            mCalendarStart.setTimeInMillis(minTime);
            mCalendarEnd.setTimeInMillis(maxTime);
            dataCount = historyList.size();
            // The buttons start enabled because the end equals maxTime, which is after start and
            // after minTime unless every sample has the same time.
            changeConfirmButtonState();
            binding.tvDateStart.setText(DateFormat.format(TIME_DATE_FORMAT, mCalendarStart));
            binding.tvDateEnd.setText(DateFormat.format(TIME_DATE_FORMAT, mCalendarEnd));
            binding.export.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAction(v);
                }
            });
            binding.open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAction(v);
                }
            });
        }
    }

    public void doAction(View v) {
        int[] index = countIndex(mCalendarStart.getTimeInMillis(), mCalendarEnd.getTimeInMillis());
        int startIndex = index[0];
        int endIndex = index[1];
        // An empty or inverted span gives startIndex >= endIndex, and the wrong-date toast is
        // shown instead of writing a file.
        if (startIndex < endIndex) {
            String fileName = makeFile(startIndex, endIndex);
            // Other apps get the file through the FileProvider: a file Uri in an intent throws
            // from Android 7.
            if (v.getId() == R.id.export) {
                shareFile(FileProvider.getUriForFile(getApplicationContext(), file_provider, new File(fileName)));
            } else if (v.getId() == R.id.open) {
                openFile(FileProvider.getUriForFile(getApplicationContext(), file_provider, new File(fileName)));
            }
        } else {
            Log.i(TAG, "export: 3");
            illegalDate();
        }
    }

    // maps a time range to list indexes, assuming the samples are evenly spaced in time
    private int[] countIndex(long startDate, long endDate) {
        long min = Math.max(minTime, startDate);
        long max = Math.min(endDate, maxTime);
        // Linear mapping from time to position. With minTime 1000, maxTime 2000, 100 samples and a
        // span of 1250..1500, the positions are 25 and 50. Clamping keeps them within
        // 0..dataCount, a valid end-exclusive subList range.
        double startPos = (double) (min-minTime)/(maxTime-minTime)*dataCount;
        double endPos = (double) (max-minTime)/(maxTime-minTime)*dataCount;
        int startIndex = (int) startPos;
        int endIndex = (int) endPos;
        // In a newest-first list positions count from the other end: the same span becomes 100-50
        // = 50 to 100-25 = 75.
        if(isReverse){
            startIndex=dataCount-(int)endPos;
            endIndex=dataCount-(int)startPos;
        }
        return new int[]{startIndex, endIndex};
    }

    private String makeFile(int startIndex, int endIndex) {
        String fileName;
        Log.d(TAG, "makeFile: startIndex =" + startIndex + " \tendIndex=" + endIndex);
        String startDateFileName = "StartDate" + DateFormat.format("yyyyMMdd", mCalendarStart);
        String endDateFileName = "EndDate" + DateFormat.format("yyyyMMdd", mCalendarEnd);
        // From API 30 the file goes to the public Downloads folder; before that, to this app's
        // Documents folder on external storage. The name is StartDateyyyyMMdd_EndDateyyyyMMdd.csv,
        // so exports over the same days get the same path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            fileName = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getPath()
                    + File.separator
                    + startDateFileName
                    + "_"
                    + endDateFileName + ".csv";
        } else {
            File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            fileName = externalFilesDir.getPath()
                    + File.separator
                    + startDateFileName
                    + "_"
                    + endDateFileName + ".csv";
        }
        Log.d(TAG, "export: fileName->" + fileName);
        // Two column headers, time then temperature, are passed with the rows to ExcelUtils.
        int titleLength = 2;
        String[] title = new String[titleLength];
        for (int i = 0; i < title.length; i++) {
            switch (i) {
                case 0:
                    title[i] = "time";
                    break;
                case 1:
                    title[i] = "temperature";
                    break;
            }

        }
        Log.i(TAG, "export titleLength: " + titleLength);
        Log.i(TAG, "export deviceType: " + session.getDeviceType());
        // subList is end-exclusive, so rows startIndex to endIndex-1 are written. The path is
        // returned so doAction can wrap it in a Uri.
        ExcelUtils.exportExcel(fileName, title, historyList.subList(startIndex, endIndex), this);
        return fileName;
    }

    /**
     * Opens a date dialog and then a time dialog, both seeded from mCalendarStart. Cancelling the
     * date dialog changes nothing and skips the refresh. Dismissing the time dialog, whether set
     * or cancelled, refreshes the labels and buttons.
     */
    public void chooseStartDate(View view) {
        DatePickerDialog dialog = new DatePickerDialog(view.getContext(), DatePickerDialog.THEME_HOLO_DARK, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                TimePickerDialog timePickerDialog = new TimePickerDialog(view.getContext(), TimePickerDialog.THEME_HOLO_DARK, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // DatePicker's zero-based month matches Calendar.MONTH, so it is stored as
                        // is. Seconds and milliseconds keep their previous values.
                        mCalendarStart.set(year, month, dayOfMonth);
                        mCalendarStart.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mCalendarStart.set(Calendar.MINUTE, minute);
                    }
                }, mCalendarStart.get(Calendar.HOUR_OF_DAY), mCalendarStart.get(Calendar.MINUTE), true);
                timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        changeConfirmButtonState();
                    }
                });
                timePickerDialog.show();
            }
        }, mCalendarStart.get(Calendar.YEAR), mCalendarStart.get(Calendar.MONTH), mCalendarStart.get(Calendar.DATE));
        dialog.show();
    }

    /**
     * Same flow as chooseStartDate, but it moves the end calendar.
     */
    public void chooseEndDate(View view) {
        DatePickerDialog dateDialog = new DatePickerDialog(view.getContext(), DatePickerDialog.THEME_HOLO_DARK, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                TimePickerDialog timePickerDialog = new TimePickerDialog(view.getContext(), TimePickerDialog.THEME_HOLO_DARK, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mCalendarEnd.set(year, month, dayOfMonth);
                        mCalendarEnd.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mCalendarEnd.set(Calendar.MINUTE, minute);
                    }
                }, mCalendarEnd.get(Calendar.HOUR_OF_DAY), mCalendarEnd.get(Calendar.MINUTE), true);
                timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        changeConfirmButtonState();
                    }
                });
                timePickerDialog.show();
            }
        }, mCalendarEnd.get(Calendar.YEAR), mCalendarEnd.get(Calendar.MONTH), mCalendarEnd.get(Calendar.DATE));
        dateDialog.show();
    }


    private void illegalDate() {
        Toast.makeText(this, "wrong_date", Toast.LENGTH_SHORT).show();
    }


    /**
     * Sends the Uri as EXTRA_STREAM. The read grant lets the receiving app open the content Uri,
     * and the chooser lets the user pick that app.
     */
    private void shareFile(Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("application/vnd.ms-excel");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "发送"));

    }

    /**
     * Uses the same read grant. If no app handles the type, startActivity throws
     * ActivityNotFoundException, which is caught and shown as a toast.
     */
    private void openFile(Uri uri) {
        Log.i(TAG, "openFile: " + uri.getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No App in your phone can open the CSV file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refreshes both date labels and enables export and open only when the end is after the start
     * and after minTime, e.g. an end set before the first sample disables both. Returns the same
     * result as the enabled state.
     */
    private boolean changeConfirmButtonState() {
        binding.tvDateStart.setText(DateFormat.format(TIME_DATE_FORMAT, mCalendarStart));
        binding.tvDateEnd.setText(DateFormat.format(TIME_DATE_FORMAT, mCalendarEnd));
        if (mCalendarEnd.getTimeInMillis() > mCalendarStart.getTimeInMillis() && mCalendarEnd.getTimeInMillis() > minTime) {
            binding.export.setEnabled(true);
            binding.open.setEnabled(true);
            binding.open.setTextColor(ActivityCompat.getColor(this, R.color.colorPrimary));
            return true;
        } else {
            binding.export.setEnabled(false);
            binding.open.setEnabled(false);
            binding.open.setTextColor(ActivityCompat.getColor(this, R.color.lightGrey));
            return false;
        }
    }

}
