/*
 * Tests the static helpers of LauncherUtils under Robolectric: tap detection, date and day names,
 * byte-size and temperature formatting, and random offsets. It also covers readers of battery,
 * toggle, memory and storage state set through shadows, and openApp's update of the recents list
 * kept in AppPrefs. Each reader gets the application context, and each expected value is the one
 * set through the matching shadow just before the call.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // ---- tap detection

    @Test
    public void tapAllowsEightyPixelsAndNoFlag() {
        // A difference of 80 between the first two arguments, and 80 between the next two, still
        // counts as a tap. 81 does not, and either flag set rules the tap out.
        assertTrue(LauncherUtils.isTapGesture(100, 180, 100, 20, false, false));
        assertFalse(LauncherUtils.isTapGesture(100, 181, 100, 100, false, false));
        assertFalse(LauncherUtils.isTapGesture(100, 100, 100, 100, true, false));
        assertFalse(LauncherUtils.isTapGesture(100, 100, 100, 100, false, true));
    }

    // ---- dates

    @Test
    public void dateOffsetCountsDaysFromToday() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // The expected date is tomorrow, formatted in the default locale with the same pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(tomorrow.getTime()),
                LauncherUtils.formatDateOffset("yyyy-MM-dd", 1));
    }

    @Test
    public void englishDayNameIgnoresTheLocale() {
        Locale saved = Locale.getDefault();
        // A French default locale would give a French name if the helper used the locale. The
        // finally block restores the saved locale so later tests keep it.
        Locale.setDefault(Locale.FRANCE);
        try {
            assertTrue(Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
                    .contains(LauncherUtils.getShortDayNameEnglish()));
        } finally {
            Locale.setDefault(saved);
        }
    }

    // ---- sizes and temperatures

    @Test
    public void byteSizesUseBinaryUnitsWithOneDecimal() {
        // 512 is below 1024 and stays in bytes. 1536 / 1024 = 1.5 gives "1.5KB", and 46.3 × 2³⁰
        // bytes formats back to "46.3GB" with one decimal.
        assertEquals("512B", LauncherUtils.formatByteSize(512));
        assertEquals("1.5KB", LauncherUtils.formatByteSize(1536));
        assertEquals("46.3GB", LauncherUtils.formatByteSize((long) (46.3 * (1L << 30))));
        assertEquals(128f, LauncherUtils.toGigabytes(128L << 30), 0f);
    }

    @Test
    public void temperaturesConvertAndSpreadAroundTheValue() {
        // F = C × 9 / 5 + 32: 100 gives 212, and -40 maps to itself.
        assertEquals(212, LauncherUtils.toFahrenheit(100));
        assertEquals(-40, LauncherUtils.toFahrenheit(-40));
        // 50 draws check that the offset is never zero and never exceeds RANDOM_OFFSET_MAX in
        // either direction.
        for (int i = 0; i < 50; i++) {
            int high = LauncherUtils.addRandomOffset(7);
            int low = LauncherUtils.subtractRandomOffset(7);
            assertTrue(high > 7 && high <= 7 + LauncherUtils.RANDOM_OFFSET_MAX);
            assertTrue(low < 7 && low >= 7 - LauncherUtils.RANDOM_OFFSET_MAX);
        }
    }

    // ---- system state

    @Test
    public void batteryReadersFollowTheStickyBroadcastAndBatteryManager() {
        // The level reader takes level over scale from the sticky battery broadcast: 73 / 100
        // gives 73%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 73).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals(73f, LauncherUtils.getBatteryLevelPercent(app), 0f);
        assertTrue(LauncherUtils.isCharging(app));

        BatteryManager manager = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // The charge counter is in µAh. 2,000,000 µAh at 50% means a full charge of 2,000,000 / 50
        // × 100 = 4,000,000 µAh, which is 4000 mAh.
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_000_000);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);
        assertEquals("4000 mAh", LauncherUtils.getBatteryCapacity(app));
    }

    @Test
    public void toggleReadersFollowTheSystemSettings() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        // Mobile data is read from the global "mobile_data" setting, where 0 means off.
        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 0);
        assertTrue(LauncherUtils.isAirplaneModeOn(app));
        assertFalse(LauncherUtils.isMobileDataEnabled(app));

        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        assertFalse(LauncherUtils.isWifiEnabled(app));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertTrue(LauncherUtils.isBluetoothEnabled());
    }

    @Test
    public void memoryAndStorageReadersReportBytes() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4L << 30;
        info.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // 4L << 30 is 4 GiB total and 1L << 30 is 1 GiB available, returned as bytes.
        assertEquals(4L << 30, LauncherUtils.getTotalMemory(app));
        assertEquals(1L << 30, LauncherUtils.getAvailableMemory(app));

        // The arguments are 1000 blocks, 300 free and 250 available. Total storage counts every
        // block, while available space counts the available blocks, not the free ones.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
        assertEquals(1000L * ShadowStatFs.BLOCK_SIZE, LauncherUtils.getInternalStorageTotal());
        assertEquals(250L * ShadowStatFs.BLOCK_SIZE, LauncherUtils.getInternalAvailableSpace());
    }

    // ---- launching apps

    private static ThemeInfo mailApp(String label, boolean hidden) {
        // The fields are filled as openApp reads them. packageName carries the label,
        // componentName the package, iconName the activity class, and enabled marks the app as
        // hidden.
        ThemeInfo info = new ThemeInfo();
        info.packageName = label;
        info.componentName = "com.example.mail";
        info.iconName = "com.example.mail.Inbox";
        info.enabled = hidden;
        return info;
    }

    @Test
    public void openAppStartsTheActivityAndPutsItFirstInRecents() {
        AppPrefs prefs = new AppPrefs(app);
        // Recents are stored as entries of Base64 label, package and activity joined by "##", each
        // ending in "//".
        prefs.setRecentApps("TWFwcw==##com.example.maps##com.example.maps.Main//");
        LauncherUtils.openApp(app, null, mailApp("Mail", false), null);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Inbox"), started.getComponent());
        String mail = Base64.encodeToString("Mail".getBytes(), Base64.NO_WRAP);
        // The opened app's entry goes in front of the existing one.
        assertEquals(mail + "##com.example.mail##com.example.mail.Inbox//TWFwcw==##com.example.maps##com.example.maps.Main//",
                prefs.getRecentApps());
    }

    @Test
    public void hiddenAppsOpenWithoutEnteringRecents() {
        AppPrefs prefs = new AppPrefs(app);
        LauncherUtils.openApp(app, null, mailApp("Mail", true), null);
        assertEquals("com.example.mail.Inbox", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // No recents were set, and a hidden app is not added, so none are stored.
        assertNull(prefs.getRecentApps());
    }
}
