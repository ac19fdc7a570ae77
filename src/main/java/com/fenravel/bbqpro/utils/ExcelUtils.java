package com.fenravel.bbqpro.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.format.DateFormat;
import android.util.Log;

import com.fenravel.bbqpro.entity.History;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes history entries as a CSV file: the title row, then one row per entry with its time and
 * its temperature as the app shows them (in the unit of the settings).
 */
public class ExcelUtils {
    private static final String TAG = "ExcelUtils";

    public static void exportExcel(String fileName, String[] title, List<History> histories, Context context) {
        File file = new File(fileName);
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(String.join(",", title) + "\r\n");
            for (History history : histories) {
                writer.write(DateFormat.format("yyyy-MM-dd HH:mm", history.getTime()) + "," + field(Utils.showTemp(history.getTemp())) + "\r\n");
            }
        } catch (IOException e) {
            Log.e(TAG, "exportExcel: " + fileName, e);
            return;
        }
        // Lets the file show up in the Downloads and Documents views at once.
        MediaScannerConnection.scanFile(context, new String[]{fileName}, null, null);
        Log.i(TAG, "exportExcel: " + histories.size() + " rows to " + fileName);
    }

    // Locales that write a decimal comma would split the temperature into two columns.
    private static String field(String value) {
        return value.contains(",") ? "\"" + value + "\"" : value;
    }
}
