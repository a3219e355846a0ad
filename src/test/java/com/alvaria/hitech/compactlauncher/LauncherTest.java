/*
 * Checks the launcher's start: the home pager sized from the theme config, the long-press overlay
 * and back, and the wallpaper window flag. It also renders the home to a PNG for a person to view.
 * Each test begins from TestHome, so the static state is fresh.
 */
package com.alvaria.hitech.compactlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.util.LauncherState;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startsWithTheHomePagerOfTheChosenTheme() {
        Launcher launcher = TestHome.start();
        ViewPager pager = launcher.findViewById(R.id.home_pager);
        assertNotNull(pager.getAdapter());
        // The config's columnCount sets the page count, and its marginTop sets the starting page.
        assertEquals(Launcher.launcherConfig.columnCount, pager.getAdapter().getCount());
        assertEquals(Launcher.launcherConfig.marginTop, pager.getCurrentItem());
        assertNotNull(LauncherState.apps);
    }

    @Test
    public void longPressMenuOpensAndBackClosesIt() {
        Launcher launcher = TestHome.start();
        Launcher.showOverlay();
        assertEquals(View.VISIBLE, LauncherState.drawerLayout.getVisibility());
        // Back is expected to hide the overlay rather than leave the activity.
        launcher.onBackPressed();
        assertEquals(View.GONE, LauncherState.drawerLayout.getVisibility());
    }

    @Test
    public void theChosenWallpaperShowsBehindTheHomeScreen() {
        Launcher launcher = TestHome.start();
        // The window must carry the show-wallpaper flag bit.
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0);
    }

    /** The README's start: draws Launcher's window into target/launcher.png for a person to look at. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rendersTheHomeScreenToPng() throws Exception {
        TestHome.prepare();
        // Native graphics and a fixed 360 by 640 dp xhdpi screen give the window a real size to
        // draw at; visible attaches it.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        View root = launcher.getWindow().getDecorView();
        // The bitmap takes the decor view's size so that the whole window fits.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The system draws the wallpaper behind the launcher's see-through window; a plain dark one stands in.
        canvas.drawColor(Color.BLACK);
        root.draw(canvas);
        // The target directory must already exist, or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A positive width confirms that the window was laid out before drawing.
        assertTrue(root.getWidth() > 0);
    }
}
