/*
 * Unit tests for the static helpers in Utils: byte parsing, scan-record reading, time formatting,
 * temperature strings that depend on MyApp's unit setting, the screen wake lock, battery percent
 * and icons, and colour names. The temperature test flips MyApp's global Celsius setting and sets
 * it back to Celsius before it ends.
 */
package com.fenravel.bbqpro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;
import android.os.SystemClock;

import com.fenravel.bbqpro.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void parsesEndianValues() throws Exception {
        byte[] data = {(byte) 0xFF, (byte) 0xFE, 0x34, 0x12};
        // Worked values: big-endian FF FE is 0xFFFE, which is -2 as a signed 16-bit number.
        // Little-endian FF FE is 0xFEFF unsigned and -257 signed. Bytes 34 12 read little-endian
        // give 0x1234.
        assertEquals(-2, Utils.bigEndianDataParse(new byte[]{(byte) 0xFF, (byte) 0xFE}, 0, 2));
        assertEquals(0xFEFF, Utils.littleEndianDataParse(data, 0, 2));
        assertEquals(0x1234, Utils.littleEndianDataParse(data, 2, 2));
        assertEquals(-257, Utils.littleEndianDataParseHaveSign(data, 0, 2));
        assertEquals(-1, Utils.littleEndianDataParse(data, 0, 3));
    }

    @Test
    public void readsTheScanRecordBlock() {
        // flags block, then the manufacturer block: kind 0x11, confirm flag, MAC, one value
        byte[] record = {2, 0x01, 0x06, 13, (byte) 0xFF, 0x11, 0, 0, 0x08,
                (byte) 0xC0, 0x0A, 0x22, 0x33, 0x44, 0x55, (byte) 0xFA, 0x00};
        // Each block starts with its length byte. The first block takes 1 + 2 = 3 bytes, so the
        // manufacturer block starts at index 3, and a record holding only the first block gives
        // -1.
        int start = Utils.getCustomDataStartIndex(record);
        assertEquals(3, start);
        assertEquals(1, Utils.getDeviceType(record, start));
        assertTrue(Utils.isConfirmPkg(record, start));
        // The MAC is printed as lowercase hex with no zero padding, so byte 0x0A becomes "a".
        assertEquals("c0:a:22:33:44:55", Utils.deviceMacAddressParse(record, start));
        assertEquals(-1, Utils.getCustomDataStartIndex(new byte[]{2, 0x01, 0x06}));
    }

    @Test
    public void formatsTimes() {
        // 90061000 ms is 86400000 (one day) plus 3600000 (one hour) plus 60000 (one minute) plus
        // 1000; the leftover second is dropped.
        assertEquals("1D1H1M", Utils.time2Period(90061000L));
        // 3661 s is 1 h 1 min 1 s. The countdown and the ceiling form round the spare second up to
        // minute 02, while the floor form drops it.
        assertEquals("1'02", Utils.time2CountdownTime(3661));
        assertEquals("01:02", Utils.time2HMCeil(3661));
        assertEquals("01:01", Utils.time2HMFloor(3661));
        // 105 minutes shows as "1 hour ago", counting whole hours, and one minute shows as "now".
        assertEquals("1 hour ago", Utils.time2Interval(105 * 60000L));
        assertEquals("now", Utils.time2Interval(60000L));
    }

    @Test
    public void showsTemperaturesInTheChosenUnit() {
        MyApp.getInstance().setUnitCelsius(true);
        // 23.25 shows as 23.3, so an exact half rounds up.
        assertEquals("23.3°", Utils.showTempFloatStayOne(23.25f));
        // The first argument picks the form: 3 gives low~high, 1 gives low~∞, and 2 gives one
        // value. In Fahrenheit that value is 75 × 9/5 + 32 = 167. getDevicePresetValueStr with 1
        // gives empty text.
        assertEquals("60°~75°", Utils.getPresetValueStr(3, 75, 60));
        assertEquals("60°~∞", Utils.getPresetValueStr(1, 75, 60));
        assertEquals("", Utils.getDevicePresetValueStr(1, 75, 60));
        MyApp.getInstance().setUnitCelsius(false);
        // 100 °C is 100 × 9/5 + 32 = 212 °F.
        assertEquals("212°", Utils.showTempIntegerStr(100));
        assertEquals("167°", Utils.getPresetValueStr(2, 75, 60));
        MyApp.getInstance().setUnitCelsius(true);
        // 23.96 rounds to 24.0.
        assertEquals("24", Utils.getIntegerPart(23.96f));
        assertEquals(0, Utils.getDecimalPart(23.96f));
    }

    @Test
    public void wakingTheScreenHoldsTheLockForAWhileOnly() {
        // The lock must be held at once. Advancing Robolectric's clock by 60 s must then release
        // it without any further call.
        Utils.wakeScreen(MyApp.getInstance());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        SystemClock.sleep(60 * 1000);
        assertFalse(lock.isHeld());
    }

    @Test
    public void turnsVoltageIntoPercentAndImage() {
        // 2750 against 3000 and 3700 against 4100 both give 50, so the second argument moves the
        // scale. Results are clamped, with 2000 giving 0 and 3200 giving 100.
        assertEquals(50, Utils.getBatteryPercent(2750, 3000));
        assertEquals(50, Utils.getBatteryPercent(3700, 4100));
        assertEquals(0, Utils.getBatteryPercent(2000, 3000));
        assertEquals(100, Utils.getBatteryPercent(3200, 3000));
        // Icons follow percent bands: 0 maps to ic_battery_0, 20 to ic_battery_1 and 81 to
        // ic_battery_5.
        assertEquals(com.fenravel.bbqpro.R.drawable.ic_battery_1, Utils.getBatteryImg(20));
        assertEquals(com.fenravel.bbqpro.R.drawable.ic_battery_0, Utils.getBatteryImg(0));
        assertEquals(com.fenravel.bbqpro.R.drawable.ic_battery_5, Utils.getBatteryImg(81));
        // colorToString names this colour value "Blue" in the default test locale.
        assertFalse(Utils.colorToString(MyApp.getInstance(), -10244353).isEmpty());
        assertEquals("Blue", Utils.colorToString(MyApp.getInstance(), -10244353));
    }
}
