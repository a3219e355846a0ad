/*
 * Starts the launcher with a theme whose home screen holds a quick-settings toggle widget, then
 * reads that widget from Launcher.homeController.toggleWidget. Some tests change system state
 * through shadows and broadcasts and compare the toggle's labels with the expected text. Others
 * send a touch-down and touch-up at a point on the widget and check which settings intent was
 * started. Tests on drawn shapes render the widget into a bitmap first, so positions computed in
 * drawing are set before the tap.
 */
package app.quicksettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.util.AppPrefs;

/** The quick-settings toggles of a home screen started from Launcher (theme 160: ToggleTileView). */
@RunWith(RobolectricTestRunner.class)
public class QuickSettingsJobsTest {

    /**
     * Theme 160 holds a ToggleTileView.
     */
    static Launcher start() {
        return start(160);
    }

    static Launcher start(int theme) {
        TestHome.prepare();
        AppPrefs.instance.putInt(R.string.pref_key__theme_number, theme);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        return launcher;
    }

    static void idle() {
        // Runs main-looper tasks due within 400 ms of simulated time, so widget setup and
        // broadcast handling finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The label as the toggle fits it under its icon. */
    static String label(Launcher launcher, ToggleTileView toggle, int text) {
        // The label is fitted the same way the toggle fits it: cut with an ellipsis to a third of
        // halfWidth in the toggle's own text paint. This lets assertions compare exact strings.
        return (String) TextUtils.ellipsize(launcher.getString(text), toggle.textPaint, toggle.halfWidth / 3f, TextUtils.TruncateAt.END);
    }

    @Test
    public void togglesShowTheDeviceStateAndFollowSystemChanges() {
        Launcher launcher = start();
        WifiManager wifi = (WifiManager) launcher.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ToggleTileView toggle = (ToggleTileView) Launcher.homeController.toggleWidget;
        // The starting state in this environment is wifi on, with bluetooth and airplane mode off.
        assertEquals(label(launcher, toggle, R.string.enabled), toggle.wifiLabel);
        assertEquals(label(launcher, toggle, R.string.disabled), toggle.bluetoothLabel);
        assertEquals(label(launcher, toggle, R.string.disabled), toggle.airplaneLabel);

        // Each change is applied both to the system state and as its broadcast, because the toggle
        // may read either one.
        wifi.setWifiEnabled(false);
        launcher.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        Settings.Global.putInt(launcher.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        launcher.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        launcher.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
        assertEquals(label(launcher, toggle, R.string.disabled), toggle.wifiLabel);
        assertEquals(label(launcher, toggle, R.string.enabled), toggle.airplaneLabel);
        assertEquals(label(launcher, toggle, R.string.enabled), toggle.bluetoothLabel);
    }

    @Test
    public void aTapOnTheWifiToggleOpensTheWifiSettings() {
        Launcher launcher = start();
        ToggleTileView toggle = (ToggleTileView) Launcher.homeController.toggleWidget;
        // The point iconMargin, iconMargin lies on the first icon, the wifi toggle.
        tap(toggle, toggle.iconMargin, toggle.iconMargin);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    /** Theme 51's half ring: a tap on the wifi icon where the ring draws it opens the wifi settings. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTapOnTheHalfRingsWifiIconOpensTheWifiSettings() {
        Launcher launcher = start(51);
        QuickPanelView panel = (QuickPanelView) Launcher.homeController.toggleWidget;
        // Drawing into a bitmap sets the wifi icon's bounds. NATIVE graphics mode makes the
        // drawing real.
        panel.draw(new Canvas(Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect icon = panel.wifiIcon.getBounds();
        tap(panel, icon.exactCenterX(), icon.exactCenterY());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, with no move between them.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Theme 90's quarter dial: one tap on the wifi segment opens the wifi settings once, at touch-up. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTapOnTheDialsWifiSegmentOpensTheWifiSettingsOnce() {
        Launcher launcher = start(90);
        ConnectivityDial dial = (ConnectivityDial) Launcher.homeController.toggleWidget;
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        // r is the middle of the band. The tap point sits at 0.7 r right of x 0 and 0.7 r above
        // centerY, so the dial's centre is at x 0. Since 0.7² + 0.7² = 0.98, the point lies about
        // 0.99 r from the centre, at 45°, inside the band.
        float r = (dial.bandInnerRadius + dial.bandOuterRadius) / 2f;
        tap(dial, r * 0.7f, dial.centerY - r * 0.7f);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        // No second intent is queued, so the tap opened the settings once, at touch-up, and not
        // also at touch-down.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** Theme 36's four-quadrant logo: a tap on the lower-left (bluetooth) quadrant opens the bluetooth settings only. */
    @Test
    public void aTapOnTheLogosBluetoothQuadrantOpensOnlyTheBluetoothSettings() {
        Launcher launcher = start(36);
        LogoView logo = (LogoView) Launcher.homeController.toggleWidget;
        // A quarter of the width and three quarters of the height is the centre of the lower-left
        // quadrant.
        tap(logo, logo.width / 4f, logo.height * 3 / 4f);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
