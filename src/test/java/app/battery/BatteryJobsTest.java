/*
 * Tests the home-screen battery widget picked by the theme number. start() stores the theme and
 * builds the Launcher. Each test casts Launcher.homeController.batteryWidget to the view class
 * that theme uses, then sends sticky ACTION_BATTERY_CHANGED broadcasts or touch events. Checks
 * cover the text and icon fields, started intents, and drawn geometry captured through
 * TestHome.drawnPaths or a recording Canvas.
 */
package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.util.AppPrefs;

/** The battery widget on a home screen started from Launcher. */
@RunWith(RobolectricTestRunner.class)
public class BatteryJobsTest {

    static Launcher start(int themeNo) {
        TestHome.prepare();
        // The theme must be stored after prepare() and before the activity is built, because the
        // launcher creates the widget from it.
        AppPrefs.instance.putInt(R.string.pref_key__theme_number, themeNo);
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    static void battery(Launcher launcher, int level, int status, int plugged) {
        // The scale is 100, so the level reads as a percent. The broadcast is sticky, so a
        // receiver that registers late still gets it. The 400 ms idle lets delayed redraws run.
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        launcher.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void showsTheLevelAndChargingStateOfTheBatteryBroadcast() {
        Launcher launcher = start(160);
        BatteryPercentView2 widget = (BatteryPercentView2) Launcher.homeController.batteryWidget;
        // Charging on AC must select chargeIcon. Discharging with plugged 0 must select
        // dischargeIcon.
        battery(launcher, 80, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("80%", widget.percentText);
        assertSame(widget.chargeIcon, widget.currentIcon);
        battery(launcher, 15, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        assertEquals("15%", widget.percentText);
        assertSame(widget.dischargeIcon, widget.currentIcon);
    }

    @Test
    public void aTapOpensPowerUsage() {
        Launcher launcher = start(1);
        View widget = (View) Launcher.homeController.batteryWidget;
        long now = SystemClock.uptimeMillis();
        float x = widget.getWidth() / 2f;
        float y = widget.getHeight() / 2f;
        // A down and an up 50 ms apart at the centre make a tap.
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    /** Theme 43's battery fills from the left edge of its outline, also at a low level. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLowLevelFillStartsAtTheOutline() {
        Launcher launcher = start(43);
        battery(launcher, 10, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        BatteryFillView widget = (BatteryFillView) Launcher.homeController.batteryWidget;
        // Path index 1 is taken as the fill. Bounds are computed exactly, not from control points.
        Path fill = TestHome.drawnPaths(widget).get(1);
        RectF bounds = new RectF();
        fill.computeBounds(bounds, true);
        float unit = widget.unit;
        assertEquals(5 * unit, bounds.left, 0.5f);
        // The fill runs from 5 units to 5 units plus a tenth of the inner width (width minus 12
        // units). With width 220 and unit 2 that gives 10 to 29.6.
        assertEquals(5 * unit + (widget.getWidth() - 12 * unit) / 10, bounds.right, 0.5f);
    }

    /** Theme 36's battery still shows a stub of fill when it is nearly empty. */
    @Test
    public void aNearlyEmptyBatteryShowsAStubOfFill() {
        Launcher launcher = start(36);
        battery(launcher, 2, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        BatteryChargingView widget = (BatteryChargingView) Launcher.homeController.batteryWidget;
        List<RectF> rects = new ArrayList<>();
        // Records every drawRect and draws nothing, so a 1x1 bitmap is enough. rects.get(1) is the
        // second rectangle drawn.
        widget.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                rects.add(new RectF(left, top, right, bottom));
            }
        });
        // The outline, then the fill from one unit to two.
        assertEquals(new RectF(widget.unit, widget.unit, 2 * widget.unit, widget.barHeight / 2), rects.get(1));
    }

    @Test
    public void aTapWhereTwoZonesMeetOpensPowerUsageOnce() {
        Launcher launcher = start(182);
        View widget = (View) Launcher.homeController.batteryWidget;
        long now = SystemClock.uptimeMillis();
        // Inside both the lower-left zone and the centre band.
        float x = widget.getWidth() * 0.32f;
        float y = widget.getHeight() * 0.6f;
        // The point lies in two touch zones. The tap must still start exactly one activity, and
        // the null check below confirms that no second start follows.
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(launcher).getNextStartedActivity().getAction());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLowBatteryFillStaysInsideTheBody() {
        Launcher launcher = start(98);
        BatteryIcon widget = (BatteryIcon) Launcher.homeController.batteryWidget;
        battery(launcher, 10, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        RectF fill = new RectF();
        // Index 1 of the drawn paths is the fill, measured after a 10% level.
        TestHome.drawnPaths(widget).get(1).computeBounds(fill, true);
        // The body's rounded left end reaches 13 units; the label lies left of it.
        assertTrue(fill.left + " < " + widget.unit * 13, fill.left >= widget.unit * 13);
    }
}
