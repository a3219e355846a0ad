/*
 * Starts the Launcher activity under Robolectric with a chosen theme number and checks the meters,
 * text widgets and animated views that its home screen builds. start runs TestHome.prepare, stores
 * the theme number in AppPrefs, builds and sets up the activity, then runs the main looper's
 * posted and delayed work. Each test then reads its widgets from the static
 * Launcher.homeController, so the widgets it reads are always those of the most recent start.
 */
package app.gauge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import app.ui.widget.SpinnerView;
import app.util.AppPrefs;
import app.widget.MemoryGaugeView6;

/** Meters, text widgets and animated views on a home screen started from Launcher (TestHome's figures). */
@RunWith(RobolectricTestRunner.class)
public class MeterJobsTest {

    /**
     * The theme number is stored before the activity is built, so setup builds the home screen for
     * that theme. idleFor then runs the main-looper tasks due within 1.5 s of simulated time,
     * which lets delayed widget work finish before any assertion.
     */
    static Launcher start(int themeNo) {
        TestHome.prepare();
        AppPrefs.instance.putInt(R.string.pref_key__theme_number, themeNo);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return launcher;
    }

    @Test
    public void aRamMeterShowsTheDeviceMemory() {
        start(160);
        RamGaugeView4 meter = (RamGaugeView4) Launcher.homeController.meterWidget;
        // 4L << 30 is 4 GiB of total memory and 1L << 30 is 1 GiB free. The used share is (4 - 1)
        // / 4, which is the 75% text.
        assertEquals(4L << 30, meter.totalMemory);
        assertEquals(1L << 30, meter.freeMemory);
        assertEquals("75%", meter.percentText);
    }

    @Test
    public void aTextWidgetShowsTheUsedStorage() {
        // The storage state is set before start because the widget is built during start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start(160);
        MemoryGaugeView6 widget = (MemoryGaugeView6) Launcher.homeController.textWidget;
        // 400 of 1000 blocks free
        assertEquals(60, widget.percent);
        // The text is the stored percent followed by a percent sign.
        assertEquals("60%", widget.valueText);
    }

    @Test
    public void animationsStopWhenBatterySaverIsOn() {
        start(35);
        // With theme 35, the first registered theme listener is the spinner.
        SpinnerView spinner = (SpinnerView) Launcher.homeController.themeListeners.get(0);
        // A non-null animation means the spinner is animating.
        assertNotNull(spinner.getAnimation());
        // what the battery-saver switch of the settings screen hands on
        Launcher.homeController.notifyThemeChanged(false);
        assertNull(spinner.getAnimation());
        // a home screen built while battery saver is on starts still
        AppPrefs.instance.putBoolean(R.string.pref_key__animation_status, false);
        // The second start builds a new activity, which reads the stored false flag, and replaces
        // Launcher.homeController. Index 0 therefore refers to the new home's spinner.
        start(35);
        assertNull(((SpinnerView) Launcher.homeController.themeListeners.get(0)).getAnimation());
    }
}
