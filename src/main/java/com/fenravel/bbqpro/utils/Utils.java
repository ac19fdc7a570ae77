/*
 * Static helpers for a temperature-probe app: they read fields out of raw scan and packet byte
 * arrays, format times, temperatures, battery levels and preset labels for display, thin a history
 * series for charting, and query or drive the platform (screen lock, wake lock, process
 * importance, package version). Each temperature display method takes a Celsius value and checks
 * MyApp.getInstance().isUnitCelsius() on every call, converting through c2f when the app is set to
 * Fahrenheit. The scan helpers work together: getCustomDataStartIndex finds the 0xFF field, and
 * its index is the base offset for isConfirmPkg, getDeviceType and deviceMacAddressParse. No
 * method keeps state between calls.
 */
package com.fenravel.bbqpro.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.PowerManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.History;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Utils {
    /**
     * Log tag used by getShowData and saveBitmap.
     */
    private static final String TAG = "Utils";

    private void scanDataParse(byte[] scanData) {
    }

    /**
     * 大端解析
     *
     * @param offset 数据起始
     * @param length 只能是2或4(byte 或 int 32位)
     */
    public static int bigEndianDataParse(byte[] data, int offset, int length) throws Exception {

        // Case 2 casts to short so the 16-bit value is sign-extended: bytes 0xFF,0x38 give 0xFF38,
        // returned as -200. Case 4 builds a signed 32-bit int, most significant byte first. Any
        // other length throws instead of returning a value.
        switch (length) {
            case 2:
                return (short) (data[offset] << 8 | (data[offset + 1] & 0xFF));
            case 4:
                return (data[offset] << 24 |
                        (data[offset + 1] & 0xFF) << 16 |
                        (data[offset + 2] & 0xFF) << 8 |
                        (data[offset + 3] & 0xFF));
            default:
                throw new Exception("length value can only be 2 or 4");
        }
    }

    /**
     * 小端解析
     *
     * @param offset 数据起始
     * @param length 只能是2或4(byte 或 int 32位)
     * @return 解析结果, length 不是2或4时返回 -1
     */
    public static int littleEndianDataParse(byte[] data, int offset, int length) {

        // Case 2 applies the short cast only to the low byte and masks the high byte with 0xFF00,
        // so the result is an unsigned 0..65535 value: bytes 0x38,0xFF give 65336. Case 4 masks
        // every byte into place, giving a signed 32-bit int. Any other length returns -1, which a
        // 4-byte read can also produce.
        switch (length) {
            case 2:
                return (short) (data[offset] & 0xFF) | (0xFF00 & (data[offset + 1] << 8));
            case 4:
                return ((data[offset] & 0xFF) |
                        (0xFF00 & (data[offset + 1] << 8)) |
                        (0xFF0000 & (data[offset + 2] << 16)) |
                        (0xFF000000 & (data[offset + 3] << 24)));
            default:
                return -1;
        }
    }

    /**
     * Unlike littleEndianDataParse, case 2 casts the whole 16-bit value to short, so bytes
     * 0x38,0xFF give -200. Case 4 leaves the top byte unmasked, so its sign carries into the int.
     */
    public static int littleEndianDataParseHaveSign(byte[] data, int index, int length) {
        switch (length) {
            case 2:
                return (short) ((data[index] & 0xFF) | (data[index + 1] << 8));
            case 4:
                return ((data[index] & 0xFF) |
                        ((data[index + 1] & 0xFF) << 8) |
                        ((data[index + 2] & 0xFF) << 16) |
                        (data[index + 3] << 24));
            default:
                return -1;
        }
    }

    /**
     * The six address bytes start 6 past i, at i+6 through i+11, and are printed in stored order.
     * Bytes are not zero-padded, so 0x0A prints as "a" rather than "0a".
     */
    public static String deviceMacAddressParse(byte[] data, int i) {
        i += 6;
        return Integer.toHexString(data[i] & 0xFF) + ":" + Integer.toHexString(data[i + 1] & 0xFF) + ":" + Integer.toHexString(data[i + 2] & 0xFF) + ":"
                + Integer.toHexString(data[i + 3] & 0xFF) + ":" + Integer.toHexString(data[i + 4] & 0xFF) + ":" + Integer.toHexString(data[i + 5] & 0xFF);
    }

    /**
     * 检查是否是广播应答(绑定设备应答)
     */
    public static boolean isConfirmPkg(byte[] pkg, int i) {
        // Checks only the byte at i+5 and performs no length check; i is the field start returned
        // by getCustomDataStartIndex.
        return pkg[i + 5] == (byte) 0x08;
    }

    /**
     * 根据scan data 获取设备类型, bluetooth 或 wifi_bt
     *
     * @param i        starting position
     */
    public static int getDeviceType(byte[] scanData, int i) {
        // Returns 1 when the byte at i+2 is 0x11 or 0x12, and 0 for any other value.
        byte dataType = scanData[i + 2];
        return ((dataType == 0x11) || (dataType == 0x12)) ? 1 : 0;
    }

    /**
     * 搜索 scanData 第二个字段， 数据类型为 0xFF(自定义的)
     */
    public static int getCustomDataStartIndex(byte[] pkg) {
        int length;
        // Walks length-prefixed fields: pkg[i] is the field length and pkg[i+1] its type, so the
        // next field starts length+1 bytes on. For {2,0x01,0x06,3,0xFF,...} the first field has
        // type 0x01, the walk jumps to 3, and 3 is returned. The bound of pkg.length-1 keeps
        // pkg[i+1] in range. Returns -1 when no 0xFF type is met.
        for (int i = 0; i < pkg.length - 1; i += length + 1) {
            length = pkg[i];
            if (pkg[i + 1] == (byte) 0xFF) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds an English ordinal to the day of month, then a dot and the locale's short month name:
     * the 22nd of March gives "22nd.Mar". Days 11, 12 and 13 fall to the default and get "th".
     */
    public static String dateFormat(long timeStamp) {
        int dayOfMonth = Integer.valueOf((String) DateFormat.format("dd", new Date(timeStamp)));
        String dayOfMonthStr = null;
        switch (dayOfMonth) {
            case 1:
            case 21:
            case 31:
                dayOfMonthStr = dayOfMonth + "st";
                break;
            case 2:
            case 22:
                dayOfMonthStr = dayOfMonth + "nd";
                break;
            case 3:
            case 23:
                dayOfMonthStr = dayOfMonth + "rd";
                break;
            default:
                dayOfMonthStr = dayOfMonth + "th";
        }
        return dayOfMonthStr + "." + DateFormat.format("MMM", new Date(timeStamp));
    }

    /**
     * Takes milliseconds and splits off whole days, then hours, then minutes; seconds are dropped.
     * 90061000 ms gives "1D1H1M".
     */
    public static String time2Period(long time) {
        int days = (int) (time / 86400000L);
        time = time - 86400000L * days;
        int hours = (int) (time / 3600000L);
        time = time - 3600000L * hours;
        int minutes = (int) (time / 60000L);
        return days + "D" + hours + "H" + minutes + "M";
    }

	/**
	 * 将时间戳转更具时间格式化成 HH'mm
	 */
	public static String time2CountdownTime(long time) {
		// Here time is in seconds and is first rounded up to a whole minute: 3661 becomes 3720,
		// giving "1'02". Minutes are zero-padded, hours are not.
		if (time % 60 > 0) {
			time = (60 - time % 60) + time;
		}
		int hours = (int) time / 3600;
		int minutes = (int) (time % 3600 / 60);
		return hours + "'" + ((minutes < 10) ? "0" + minutes : minutes);
	}

    /**
     * 将时间戳转更具时间格式化成 HH:mm 会具有进位
     */
    public static String time2HMCeil(int time) {
        // Rounded up to whole minutes first, so 3590 gives "01:00".
        time = (time + 59) / 60 * 60;
        String s = "";
        // Hours are not wrapped at 24, so 90000 seconds gives "25:00".
        int hours = time / 3600;
        if (hours < 10) {
            s += "0";
        }
        s += hours + ":";
        int minutes = (time % 3600) / 60;
        if ((time % 3600) % 60 > 0) {
            minutes++;
        }
        if (minutes < 10) {
            s += "0";
        }
        return s + minutes;
    }

    /**
     * 将时间戳转更具时间格式化成 HH:mm 不进位
     */
    public static String time2HMFloor(int time) {
        // Seconds are dropped rather than rounded, so 3599 gives "00:59"; hours and minutes are
        // both padded to two digits.
        String s = "";
        int hours = time / 3600;
        if (hours < 10) {
            s += "0";
        }
        s += hours + ":";
        int minutes = (time % 3600) / 60;
        if (minutes < 10) {
            s += "0";
        }
        return s + minutes;
    }

    /**
     * Compares the date strings of now and of time in the default time zone; on the same calendar
     * day only "HH:mm" is shown, otherwise the short form such as "Mar.05" from time2TimePointStr.
     */
    public static CharSequence time2HistoryTime(long time) {
        CharSequence now = DateFormat.format("yyyy-MM-dd", new Date());
        CharSequence time1 = DateFormat.format("yyyy-MM-dd", new Date(time));
        if (now.equals(time1)) {
            return DateFormat.format("HH:mm", new Date(time));
        } else {
            return time2TimePointStr(time);
        }
    }

    /**
     * Joins the fixed English month from getMonth with a zero-padded day, so 5 March gives
     * "Mar.05" in any locale.
     */
    public static CharSequence time2TimePointStr(long time) {
        CharSequence month = getMonth(time);
        CharSequence day = DateFormat.format(".dd", new Date(time));
        return month.toString() + day.toString();
    }

    /**
     * Calendar.MONTH is zero-based, so 0 is January; the default branch covers 11, December. Names
     * do not follow the device locale, unlike the "MMM" pattern used in dateFormat.
     */
    public static CharSequence getMonth(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int month = c.get(Calendar.MONTH);
        switch (month) {
            case 0:
                return "Jan";
            case 1:
                return "Feb";
            case 2:
                return "Mar";
            case 3:
                return "Apr";
            case 4:
                return "May";
            case 5:
                return "Jun";
            case 6:
                return "Jul";
            case 7:
                return "Aug";
            case 8:
                return "Sep";
            case 9:
                return "Oct";
            case 10:
                return "Nov";
            default:
                return "Dec";
        }
    }


    /**
     *  获取温度值的整数部分，会根据当前设置中的温度单位判断转换
     * @param localTemp   本地摄氏度温度值
     */
    public static String getIntegerPart(float localTemp) {
        // Converts to Fahrenheit only when the app is not set to Celsius.
        if (! MyApp.getInstance().isUnitCelsius()) {
            localTemp = c2f(localTemp);
        }
        // Rounded to one decimal like getDecimalPart, then the int cast truncates toward zero, so
        // -3.7 shows "-3" and 23.96 shows "24".
        return ((int)(Math.round(localTemp * 10) / 10f))+"";
    }

    /**
     *  获取温度值的小数值, 四舍五入，保存一位小数
     * @param localTemp   本地摄氏度温度值
     */
    public static int getDecimalPart(float localTemp) {
        // Works on the value as given, with no unit conversion. 23.46 gives 234.6, which rounds to
        // 235, so 5; the absolute value makes -23.46 give 5 as well, and 23.96 gives 0.
        return Math.abs(Math.round(localTemp * 10) % 10) ;
    }

    /**
     * 会根据当前设置中的温度单位判断转换, 保留两位小数
     * @param celsius  一个摄氏度的温度，
     */
    public static String showTemp(float celsius) {
        // Two decimals with a degree sign; String.format uses the default locale, so the decimal
        // separator can be a comma.
        if (! MyApp.getInstance().isUnitCelsius()) {
            return String.format("%.2f°", c2f(celsius));
        }else {
            return String.format("%.2f°", celsius);
        }
    }

    /**
     * 会根据当前设置中的温度单位判断转换, 转为对应单位的四舍五入的整数
     * @param celsius  摄氏度的温度
     */
    public static String showTempIntegerStr(float celsius) {
        // Math.round rounds half up toward positive infinity, so 23.5 gives "24°" and -2.5 gives
        // "-2°". In Fahrenheit mode 23.5°C becomes 74.3 and shows "74°".
        if (! MyApp.getInstance().isUnitCelsius()) {
            return Math.round(c2f(celsius)) +"°" ;
        }else {
            return Math.round(celsius) +"°" ;
        }
    }

    /**
     * 会根据当前设置中的温度单位判断转换, 转为对应单位的四舍五入的整数
     * @param celsius  摄氏度的温度
     */
    public static int showTempInteger(float celsius) {
        // Same conversion and rounding as showTempIntegerStr, returned as a number without the
        // degree sign.
        if (! MyApp.getInstance().isUnitCelsius()) {
            return Math.round(c2f(celsius)) ;
        }else {
            return Math.round(celsius) ;
        }
    }


    /**
     * 获取高低温度值得显示, 查看预设值
     */
    public static String getPresetValueStr(int presetType, float highTemp, float lowTemp) {
        // Bit 0 selects the low bound and bit 1 the high bound. Type 3 gives "low~high", 1 gives
        // "low~∞", 2 gives only the high value, and 0 gives an empty string. Higher bits are
        // ignored.
        if ((presetType & 1) == 1) {
            if ((presetType & 2) == 2 ) {
                return showTempIntegerStr(lowTemp) + "~" + showTempIntegerStr(highTemp);
            } else {
                return showTempIntegerStr(lowTemp) + "~∞";
            }
        } else {
            if ((presetType & 2) == 2 ) {
                return showTempIntegerStr(highTemp);
            } else {
                return "";
            }
        }
    }

    /**
     * 获取预设信息LABEL 中的SubTitle
     */
    public static String getPresetSubTitle(Context context, String presetName, int cookType, int presetType, float highTemp, float lowTemp) {
        // Type 0 gives no subtitle. Otherwise the result is name, cook label and range; an unknown
        // cook type adds an empty label, and a type other than 2 or 3 leaves the part after "·"
        // empty.
        if (presetType == 0) {
            return "";
        }
        return presetName + " " + Utils.cookTypeToString(context, cookType) + " · " +
                getDevicePresetValueStr(presetType, highTemp, lowTemp);
    }

    /**
     * Matches the exact values 2 and 3, not bits, so type 1 yields "" here while getPresetValueStr
     * shows "low~∞" for it.
     */
    public static String getDevicePresetValueStr(int presetType, float highTemp, float lowTemp) {
        if (presetType == 2) {
            return showTempIntegerStr(highTemp);
        }
        if (presetType == 3) {
            return showTempIntegerStr(lowTemp) + "~" + showTempIntegerStr(highTemp);
        }
        return "";
    }






    /**
     * 摄氏度到华氏度
     */
    public static int c2fInterger(float celsius) {
        // Rounded Fahrenheit: 100 gives 212 and -40 gives -40.
        return  Math.round((32 + celsius * 1.8f));
    }



    /**
     * Takes elapsed milliseconds and reports only the largest non-zero unit, with singular forms
     * for exactly one day or hour.
     */
    public static String time2Interval(long time) {
        int days = (int) (time / 86400000L);
        time = time - 86400000L * days;
        int hours = (int) (time / 3600000L);
        time = time - 3600000L * hours;
        int minutes = (int) (time / 60000L);

        if (days != 0) {
            if (days == 1) {
                return days + " day ago";
            } else {
                return days + " days ago";
            }
        } else if (hours != 0) {
            if (hours == 1) {
                return hours + " hour ago";
            } else {
                return hours + " hours ago";
            }
        } else if (minutes > 30) {
            return "30 minutes ago";
        } else if (minutes > 20) {
            return "20 minutes ago";
        } else if (minutes > 10) {
            return "10 minutes ago";
        } else if (minutes > 5) {
            return "5 minutes ago";
        }
        return MyApp.getInstance().getString(R.string.now);
    }

    /**
     * Uses the system display metrics from Resources.getSystem(), not those of an app context.
     */
    public static float dp2px(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Scaled-pixel conversion, so the result also follows the system font scale.
     */
    public static float sp2px(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 字节数组转16进制数组
     */
    public static String byte2HexStr(byte[] b) {
        // Each byte becomes two lowercase hex digits followed by a space, trailing space included:
        // {0x0A, 0xFF} gives "0a ff ". An empty array gives "".
        StringBuilder stringBuilder = new StringBuilder();

        for (byte element : b) {
            String hex = Integer.toHexString(element & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            stringBuilder.append(hex).append(" ");
        }
        return stringBuilder.toString();
    }

    /**
     * 判断背景是否是明亮的
     */
    public static boolean bitmapIsLight(Bitmap bitmap) {
        // Samples a single pixel 50 px in from the right and bottom edges, so the bitmap must be
        // wider and taller than 50 px or getPixel throws.
        int pixel = bitmap.getPixel(bitmap.getWidth() - 50, bitmap.getHeight() - 50);
        // Weighted luma of 0.299 R, 0.587 G and 0.114 B on a 0..255 scale; 192 or above counts as
        // light.
        int brightness = (int) (0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel));
        return brightness >= 192;
    }

    /**
     * Returns the package versionName, or the fallback text when the lookup throws.
     */
    public static String getVersion(Context context) {
        String version = "Can not find version name";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Decodes twice: first only the bounds, to read the drawable's width into options.outWidth,
     * then the pixels.
     */
    public static Bitmap getTriangleBitmap(Resources res, int dimen) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, R.drawable.ic_triangle, options);
        options.inJustDecodeBounds = false;
        // Uses the density fields as a scale factor: the decoder scales by inTargetDensity /
        // inDensity, which is dimen over the measured width.
        options.inDensity = options.outWidth;
        options.inTargetDensity = dimen;
        return BitmapFactory.decodeResource(res, R.drawable.ic_triangle, options);
    }

    /**
     * Thins src to at most 100 samples at a fractional stride. With 250 entries the step is 2.5,
     * and Math.round picks indices 0, 3, 5, 8, and so on. An empty list gives a NaN step but the
     * loop never runs, so the result is empty.
     */
    public static List<History> getShowData(List<History> src, long lowestTime, float lowestTemp, long highestTime, float highestTemp) {
        // At most 100 samples are taken; the capacity of count+2 leaves room for the lowest and
        // highest points that may be inserted.
        int count = Math.min(src.size(), 100);
        float step = src.size() / (float) count;
        List<History> data = new ArrayList<>(count + 2);
        //添加最低和最高温度的点
        for (int i = 0; i < count; i++) {
            // Both indices are clamped to the last element because rounding can reach src.size();
            // with 100 entries the step is 1 and the final end index is 99 rather than 100.
            int start = Math.min(Math.round(i * step), src.size() - 1);
            data.add(src.get(start));
            int end = Math.min(Math.round((i + 1) * step), src.size() - 1);
            // The lowest point is added only when its time falls strictly between this sample and
            // the next one; a time equal to a sample time is not added. Its session ID comes from
            // src.get(i), not from the sampled entry.
            if (src.get(start).getTime() < lowestTime &&
                    src.get(end).getTime() > lowestTime) {
                Log.e(TAG, "getShowData add lowest: ");
                data.add(new History(src.get(i).getSessionID(), lowestTemp, lowestTime));
            }
            if (src.get(start).getTime() < highestTime &&
                    src.get(end).getTime() > highestTime) {
                Log.e(TAG, "getShowData add highest: " + DateFormat.format("HH:mm", highestTime) + ", " + highestTemp);
                data.add(new History(src.get(i).getSessionID(), highestTemp, highestTime));
            }
        }
        return data;
    }


    /**
     * 根据预设名称获得对应的图片
     */
    public static int getDrawableResIDByPresetName(String preset) {
        // Exact, case-sensitive names; any other name, including "Veal", which presetNameTrans
        // knows, gets the custom image.
        if (preset.equals("Beef"))
            return R.drawable.img_preset_beef;
        else if (preset.equals("Lamb"))
            return R.drawable.img_preset_lamb;
        else if (preset.equals("Pork"))
            return R.drawable.img_preset_pork;
        else if (preset.equals("Chicken"))
            return R.drawable.img_preset_chicken;
        else if (preset.equals("Turkey"))
            return R.drawable.img_preset_turkey;
        else if (preset.equals("Fish"))
            return R.drawable.img_preset_fish;
        else if (preset.equals("Hamburger"))
            return R.drawable.img_preset_hamburger;
        else if (preset.equals("Smoke"))
            return R.drawable.img_preset_smoke;
        else
            return R.drawable.img_preset_custom;
    }

    /**
     * Matches exact packed ARGB ints; any value not listed gets the same yellow label as its own
     * case.
     */
    public static String colorToString(Context context, int colorValue) {
        switch (colorValue) {
            case -707783:
                return context.getResources().getString(R.string.color_red);
            case -75454:
                return context.getResources().getString(R.string.color_yellow);
            case -10244353:
                return context.getResources().getString(R.string.color_blue);
            case -7218097:
                return context.getResources().getString(R.string.color_green);
            case -29919:
                return context.getResources().getString(R.string.color_orange);
            case -1284671:
                return context.getResources().getString(R.string.color_violet);
            default://yellow
                return context.getResources().getString(R.string.color_yellow);
        }
    }

    /**
     * Case-sensitive; names not listed, such as "Hamburger" or "Smoke", are returned unchanged.
     */
    public static String presetNameTrans(Context context, String presetName) {
        switch (presetName) {
            case "Beef":
                return context.getResources().getString(R.string.beef);
            case "Fish":
                return context.getResources().getString(R.string.fish);
            case "Lamb":
                return context.getResources().getString(R.string.lamb);
            case "Pork":
                return context.getResources().getString(R.string.pork);
            case "Veal":
                return context.getResources().getString(R.string.veal);
            case "Chicken":
                return context.getResources().getString(R.string.chicken);
            case "Turkey":
                return context.getResources().getString(R.string.turkey);
            default:
                return presetName;
        }
    }

    /**
     * Codes 1 to 9 map to doneness or cook-mode labels; any other code, such as 0, returns an
     * empty string.
     */
    public static String cookTypeToString(Context context, int cookType) {
        Resources resources = context.getResources();
        switch (cookType) {
            case 9:
                return resources.getString(R.string.cook_cold);
            case 8:
                return resources.getString(R.string.cook_hot);
            case 7:
                return resources.getString(R.string.cook_bbq);
            case 6:
                return resources.getString(R.string.cook_done);
            case 5:
                return resources.getString(R.string.cook_well_done);
            case 3:
                return resources.getString(R.string.cook_medium);
            case 1:
                return resources.getString(R.string.cook_rare);
            case 2:
                return resources.getString(R.string.cook_m_rare);
            case 4:
                return resources.getString(R.string.cook_m_well);
            default:
                return "";
        }
    }

    /**
     * Treats the Uri path as a file path. Returns packPath on success and null when bitmap is null
     * or writing fails.
     */
    public static Uri saveBitmap(Bitmap bitmap, Uri packPath) {
        Log.i(TAG, "saveBitmap: " + packPath.getPath());
        if (bitmap != null)
            try {
                File file = new File(packPath.getPath());
                // An existing file is deleted so the new PNG replaces it completely.
                if (file.exists())
                    file.delete();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } finally {
                    // The finally block closes the stream even when compress or flush throws; the
                    // quality argument does not affect PNG output.
                    out.close();
                }
                return packPath;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        return null;
    }

    /**
     * 将电池电量根据当前电池最高电压，和最低电压 转换为 0% ~ 100% 显示
     * @param vol 当前电压
     * @param max 电池最高电压
     */
    public static int getBatteryPercent(int vol, int max) {
        // The 2500 floor is the default and also applies to a max of 3000; only maxima of 4100 and
        // 4500 raise it to 3300.
        int batteryMin = 2500;//电池电压最小值
        if (max == 3000) {
            batteryMin = 2500;
        } else if (max == 4500 || max == 4100) {
            batteryMin = 3300;
        }
        // Example: max 3000 and vol 2750 give 250 * 100 / 500 = 50. Max 4100 and vol 3700 give 400
        // * 100 / 800 = 50. Any other max keeps the 2500 floor.
        int percent =  Math.round((vol - batteryMin) * 100.0f / (max - batteryMin));
        // Clamped so that voltages outside the floor..max range show 0 or 100.
        if (percent < 0) {
            percent = 0;
        } else if ( percent > 100) {
            percent = 100;
        }
        return percent;
    }
    /**
     * 获取电池剩余时待时间
     */
    public static String getBatteryRemainTime(int remainTime) {
        // Plain decimal text of the value, with no unit or formatting added.
        return remainTime + "";
    }

    /**
     * 判断应用是否在后台运行
     */
    public static boolean isBackground(Context context) {
        // Takes the system service from MyApp but the package name from context.
        ActivityManager activityManager = (ActivityManager) MyApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name is checked: importance
            // FOREGROUND means not background, any other importance means background. When no such
            // process is listed the result is false.
            if (appProcess.processName.equals(packageName)) {
                //前台程序
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否锁屏
     */
    public static boolean isScreenLocked(Context context) {
        // True while the keyguard restricts input, which covers a locked screen.
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.inKeyguardRestrictedInputMode();
    }

    /**
     * 唤醒屏幕
     */
    public static void wakeScreen(Context context) {
        // 获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        //FULL_WAKE_LOCK:保持设备全开(比较耗电)
        //ACQUIRE_CAUSES_WAKEUP:允许申请WakeLock后点亮屏幕
        int level = PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP;
        // The package name is used as the wake lock tag; the lock is kept nowhere else, so only
        // its timeout releases it.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(level, context.getPackageName());
        //立即点亮屏幕, and let the lock go after 10 s
        wakeLock.acquire(10 * 1000L);
    }








    /**
     * The output has no decimal point: the value times ten is rounded, so 23.46°C gives "235°" and
     * 0.5°C gives "05°". In Celsius a '0' is prefixed below 1; in Fahrenheit it is prefixed only
     * below 0.
     */
    public static String showTemptrueGrillStr(float celsius) {
        StringBuilder ss = new StringBuilder();
        if (MyApp.getInstance().isUnitCelsius()) {
            if (celsius < 1) {
                ss.append('0');
            }
            ss.append(Math.round(celsius * 10));
        }   else {
            celsius = c2f(celsius);
            if (celsius < 0) {
                ss.append('0');
            }
            ss.append(Math.round(celsius * 10));
        }
        return ss.append("°").toString();

    }

    /**
     * 会根据当前设置中的温度单位判断转换, 转为对应单位的四舍五入到小数点后一位的温度值
     * @param celsius  摄氏度的温度
     */
    public static String showTempFloatStayOne(float celsius) {
        // The pattern always shows one decimal and appends the degree sign; HALF_UP makes 23.25
        // give "23.3°". Separators follow the default locale.
        DecimalFormat format = new DecimalFormat("0.0°");
        format.setRoundingMode(RoundingMode.HALF_UP);
        if (MyApp.getInstance().isUnitCelsius()) {
            return format.format(celsius);
        } else {
            return format.format(c2f(celsius));
        }
    }


    /**
     * Float conversion: 100 gives 212.
     */
    public static float c2f(float celsius) {
        return 32 + celsius * 1.8f;
    }

    /**
     * Inverse of c2f: 212 gives 100, subject to float rounding.
     */
    public static float f2c(float f) {
        return (f - 32) / 1.8f;
    }
    /**
     * 获取电池剩余电量图片
     * @param percent 0 ~ 100
     */
    public static int getBatteryImg(int percent) {
        // Buckets of 20: 0 or less gives icon 0, 1 to 20 icon 1, 50 icon 3, and anything above 80
        // icon 5, including values over 100.
        if (percent <= 0){
            return R.drawable.ic_battery_0;
        } else if (percent <= 20) {
            return R.drawable.ic_battery_1;
        } else if (percent <= 40) {
            return R.drawable.ic_battery_2;
        } else if (percent <= 60) {
            return R.drawable.ic_battery_3;
        } else if (percent <= 80) {
            return R.drawable.ic_battery_4;
        } else {
            return R.drawable.ic_battery_5;
        }

    }


}
