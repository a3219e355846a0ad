package com.alvaria.hitech.compactlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.badge.BadgeTarget;
import app.home.SettingsFragment;
import app.model.ListEntry;
import app.theme.ThemeFragment;
import app.theme2.BondMakerTheme;
import app.util.AppPrefs;
import app.util.FadePageTransformer;
import app.util.LauncherState;
import app.wallpaper2.WallpaperFragment2;
import app.widget.WidgetBuilder;

/** The hub's jobs, run from Launcher's start as a person uses the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobsTest {

    static Launcher start(int themeNo) {
        TestHome.prepare();
        AppPrefs.instance.putInt2(R.string.pref_key__theme_number, themeNo);
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static Fragment top(Launcher launcher) {
        return launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Test
    public void homeOpensWithTheChosenThemeAndTheInstalledApps() {
        start(160);
        assertTrue(Launcher.launcherConfig instanceof BondMakerTheme);
        Set<String> installed = new HashSet<>();
        for (ListEntry app : LauncherState.apps) {
            installed.add(app.tag);
        }
        assertTrue(installed.contains("com.example.app24"));
        assertFalse(Launcher.homeController.iconViews.isEmpty());
        for (BadgeTarget icon : Launcher.homeController.iconViews) {
            View view = (View) icon;
            assertTrue(view.isAttachedToWindow());
            assertTrue(installed.contains((String) view.getTag(R.string.TAG_APP_PACKAGE_NAME)));
        }
    }

    @Test
    public void pagesSwipeWithTheChosenAnimation() throws Exception {
        TestHome.prepare();
        AppPrefs.instance.putInt2(R.string.pref_key__pager_animation_number, 3);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ViewPager pager = launcher.findViewById(R.id.home_pager);
        Field transformer = ViewPager.class.getDeclaredField("mPageTransformer");
        transformer.setAccessible(true);
        assertTrue(transformer.get(pager) instanceof FadePageTransformer);
        int page = pager.getCurrentItem();
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() / 2f);
        // Half-way through the swipe both pages are half faded.
        View current = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
                current = pager.getChildAt(i);
            }
        }
        assertEquals(0.5f, current.getAlpha(), 0.05f);
        pager.fakeDragBy(-pager.getWidth() / 4f);
        pager.endFakeDrag();
        idle();
        assertEquals(page + 1, pager.getCurrentItem());
    }

    @Test
    public void longPressMenuLeadsToThemesWallpapersAndSettings() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Launcher launcher = TestHome.start();
        Class<?>[] screens = {ThemeFragment.class, WallpaperFragment2.class, SettingsFragment.class};
        for (int i = 0; i < screens.length; i++) {
            Launcher.showOverlay();
            ViewGroup menu = (ViewGroup) LauncherState.drawerLayout.getChildAt(0);
            menu.getChildAt(i).performClick();
            idle();
            assertEquals(screens[i], top(launcher).getClass());
            launcher.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void backClosesTheTopScreen() {
        Launcher launcher = TestHome.start();
        Launcher.showOverlay();
        ((ViewGroup) LauncherState.drawerLayout.getChildAt(0)).getChildAt(2).performClick();
        idle();
        assertTrue(top(launcher) instanceof SettingsFragment);
        launcher.onBackPressed();
        idle();
        assertNull(top(launcher));
    }

    /** Themes from the INFOGRAPHIC, HITECH, SIMPLE, TILE, ABSTRACT, DARK and MISCELLANEOUS rows. */
    @Test
    public void themesOfSeveralCategoriesBuildAndShow() {
        for (int themeNo : new int[] {1, 52, 23, 74, 190, 63, 93}) {
            Launcher launcher = start(themeNo);
            assertEquals("theme " + themeNo, new WidgetBuilder().build(themeNo, launcher, launcher, launcher.prefs).getClass(),
                    Launcher.launcherConfig.getClass());
            assertFalse("theme " + themeNo, Launcher.homeController.iconViews.isEmpty());
        }
    }
}
