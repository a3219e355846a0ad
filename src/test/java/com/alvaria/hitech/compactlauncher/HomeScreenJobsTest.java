/*
 * Drives the launcher activity under Robolectric through the jobs a person does on the home
 * screen: picking a theme, hiding apps, swiping pages, using the long-press menu, opening the app
 * list, making a folder, previewing a theme and tapping a dial. Each test first resets the
 * process-wide state through TestHome.prepare, either directly, through start, or through
 * TestHome.start. Preferences and database rows are written before the activity is built, because
 * setup reads them while building the home. Results are read from the static fields on Launcher
 * and LauncherState and from the view tree. The idle helper flushes posted main-looper work, and
 * top names whatever fragment now fills the holder, which is how each move between screens is
 * checked.
 */
package com.alvaria.hitech.compactlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.allapps2.AllAppsFragment;
import app.badge.BadgeTarget;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.StarDialView;
import app.hidden.HiddenAppsFragment;
import app.home.SettingsFragment;
import app.model.ListEntry;
import app.settings.ui.SettingEntry;
import app.theme.ThemeFragment;
import app.theme.ThemePickerFragment;
import app.theme2.BondMakerTheme;
import app.util.AppPrefs;
import app.util.FadePageTransformer;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper2.WallpaperFragment2;
import app.widget.WidgetBuilder;

/** The hub's jobs, run from Launcher's start as a person uses the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobsTest {

    /**
     * Resets the shared state, then stores the theme number before the activity is built so that
     * setup lays out the home with it.
     */
    static Launcher start(int themeNo) {
        TestHome.prepare();
        AppPrefs.instance.putInt(R.string.pref_key__theme_number, themeNo);
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /**
     * Advances the paused main looper's clock by 100 ms, which runs work posted with delays up to
     * that much; anything posted for later stays queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns null when nothing fills the holder, which the back test relies on to show that the
     * screen was closed.
     */
    static Fragment top(Launcher launcher) {
        return launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Test
    public void homeOpensWithTheChosenThemeAndTheInstalledApps() {
        // Theme 160 is expected to make the launcher's config a BondMakerTheme.
        start(160);
        assertTrue(Launcher.launcherConfig instanceof BondMakerTheme);
        Set<String> installed = new HashSet<>();
        // Collects the package tags of the loaded apps so that each home icon can be checked
        // against a real install.
        for (ListEntry app : LauncherState.apps) {
            installed.add(app.tag);
        }
        // prepare installs com.example.app1 through app24, so the last one being present shows
        // that the load reached all 24.
        assertTrue(installed.contains("com.example.app24"));
        assertFalse(Launcher.homeController.iconViews.isEmpty());
        // Every icon must be attached to the window and carry the package tag of an installed app.
        for (BadgeTarget icon : Launcher.homeController.iconViews) {
            View view = (View) icon;
            assertTrue(view.isAttachedToWindow());
            assertTrue(installed.contains((String) view.getTag(R.string.TAG_APP_PACKAGE_NAME)));
        }
    }

    /** A person who hid most apps still gets a home from theme 189, whose page lays out seventeen of them. */
    @Test
    public void homeOpensWhenMostAppsAreHidden() {
        // The hidden rows go into the database before the activity is built, so the first app load
        // already leaves them out.
        TestHome.prepare();
        AppPrefs.instance.putInt(R.string.pref_key__theme_number, 189);
        // Hides app1 through app20 of the 24 installed apps, which leaves fewer apps than the
        // seventeen slots theme 189 lays out.
        for (int i = 1; i <= 20; i++) {
            ContentValues hidden = new ContentValues();
            hidden.put("COL_HIDDEN_APP_NAME", "App " + i);
            hidden.put("COL_HIDDEN_APPS_PACKG", "com.example.app" + i);
            hidden.put("COL_HIDDEN_APPS_ACTIVITY", "com.example.app" + i + ".Main");
            AppDatabase.getInstance().db.insert("TAB_HIDDEN_APPS", null, hidden);
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertTrue(LauncherState.apps.size() < 17);
        ViewPager pager = launcher.findViewById(R.id.home_pager);
        // Equal counts show that the pager built as many page views as its adapter reports, even
        // with the short app list.
        assertEquals(pager.getAdapter().getCount(), pager.getChildCount());
    }

    @Test
    public void pagesSwipeWithTheChosenAnimation() throws Exception {
        TestHome.prepare();
        // The stored animation number is expected to select a FadePageTransformer, as the
        // assertion below checks.
        AppPrefs.instance.putInt(R.string.pref_key__pager_animation_number, 3);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ViewPager pager = launcher.findViewById(R.id.home_pager);
        // ViewPager keeps its transformer in a private field with no getter, so reflection reads
        // it.
        Field transformer = ViewPager.class.getDeclaredField("mPageTransformer");
        transformer.setAccessible(true);
        assertTrue(transformer.get(pager) instanceof FadePageTransformer);
        int page = pager.getCurrentItem();
        pager.beginFakeDrag();
        // A negative drag moves the content left, toward the next page; half the width puts the
        // swipe at its midpoint.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        // Half-way through the swipe both pages are half faded.
        View current = pager.getChildAt(0);
        // Pages sit side by side at index times width, so the current page is the child whose left
        // edge matches; for example, page 2 on a 1080-pixel pager sits at left 2160.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
                current = pager.getChildAt(i);
            }
        }
        assertEquals(0.5f, current.getAlpha(), 0.05f);
        // Another quarter brings the drag to three quarters of a page, past the midpoint, so
        // ending the drag and idling settles on the next page.
        pager.fakeDragBy(-pager.getWidth() / 4f);
        pager.endFakeDrag();
        idle();
        assertEquals(page + 1, pager.getCurrentItem());
    }

    @Test
    public void longPressMenuLeadsToThemesWallpapersAndSettings() {
        // AsyncTasks run inline so that the screens' background loads finish before the asserts
        // read them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Launcher launcher = TestHome.start();
        Class<?>[] screens = {ThemeFragment.class, WallpaperFragment2.class, SettingsFragment.class};
        // Menu items 0, 1 and 2 are expected to open the theme, wallpaper and settings screens in
        // that order. Each round reopens the overlay and pops the back stack, so every item is
        // clicked from the same starting state.
        for (int i = 0; i < screens.length; i++) {
            Launcher.showOverlay();
            // The drawer's first child holds the menu items.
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
        // The third menu item opens the settings screen.
        Launcher.showOverlay();
        ((ViewGroup) LauncherState.drawerLayout.getChildAt(0)).getChildAt(2).performClick();
        idle();
        assertTrue(top(launcher) instanceof SettingsFragment);
        // Back is expected to pop the settings screen and leave the holder empty.
        launcher.onBackPressed();
        idle();
        assertNull(top(launcher));
    }

    /** A tap where the drawer tab of theme 1 shows opens the app list. */
    @Test
    public void theDrawerTabOnTheHomePageOpensTheApps() {
        TestHome.prepare();
        // The activity is made visible so that its window has a size and its views have screen
        // locations to aim a touch at.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        idle();
        View tab = drawerTab(launcher.getWindow().getDecorView());
        int[] at = new int[2];
        tab.getLocationOnScreen(at);
        // The touch point is the centre of the tab in screen coordinates.
        float x = at[0] + tab.getWidth() / 2f;
        float y = at[1] + tab.getHeight() / 2f;
        View root = launcher.getWindow().getDecorView();
        // The events go to the root rather than to the tab, so hit-testing through the whole tree
        // decides which view gets the tap.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down at the same point, a plain tap rather than a long press or a
        // drag.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertTrue(top(launcher) instanceof AllAppsFragment);
    }

    /** The view whose tap opens the app list (LauncherUtils.addDrawerTab). */
    static View drawerTab(View view) {
        // A view is the tab when its click listener's class is nested in LauncherUtils. The search
        // goes depth first, returns the first match and returns null when no view qualifies.
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (listener != null && listener.getClass().getEnclosingClass() == LauncherUtils.class) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = drawerTab(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aFolderRowHoldsItsAppsImage() {
        Launcher launcher = TestHome.start();
        View icon = (View) Launcher.homeController.iconViews.get(0);
        // A long press on the first home icon opens the menu that holds the create-folder label.
        icon.performLongClick();
        // The label's parent carries the click listener, so the click goes to the parent.
        View create = TestHome.find(LauncherState.drawerLayout, launcher.getString(R.string.create_folder));
        ((View) create.getParent()).performClick();
        icon.performClick();
        RecyclerView panel = (RecyclerView) LauncherState.dockLayout.getChildAt(1);
        // The panel is measured and laid out at a fixed 1080 by 1920 so that it creates its rows
        // before they are read.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 1920);
        ViewGroup row = (ViewGroup) panel.getChildAt(0);
        View image = ((ViewGroup) row.getChildAt(0)).getChildAt(0);
        // The row must be taller than its image, which shows that the image fits inside the row.
        assertTrue(row.getHeight() > image.getHeight());
    }

    @Test
    public void theHiddenAppsChecklistShowsSeveralAppsOnAScreen() {
        // AsyncTasks run inline so that the settings and hidden-app lists are filled before they
        // are searched.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Launcher launcher = TestHome.start();
        Launcher.showOverlay();
        ((ViewGroup) LauncherState.drawerLayout.getChildAt(0)).getChildAt(2).performClick();
        idle();
        SettingsFragment settings = (SettingsFragment) top(launcher);
        RecyclerView rows = TestHome.findType(settings.getView(), RecyclerView.class);
        String hiddenApps = launcher.getString(R.string.hiddenApps);
        // Scrolls to the hidden-apps entry so that the RecyclerView binds that row and its label
        // can be found.
        for (int i = 0; i < settings.items.size(); i++) {
            if (hiddenApps.equals(((SettingEntry) settings.items.get(i)).title)) {
                rows.scrollToPosition(i);
            }
        }
        idle();
        View row = TestHome.find(rows, hiddenApps);
        // Climbs from the label to the first ancestor that has a click listener, since the tap
        // belongs to the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        HiddenAppsFragment hidden = (HiddenAppsFragment) top(launcher);
        hidden.addButton.performClick();
        idle();
        DisplayMetrics screen = launcher.getResources().getDisplayMetrics();
        // Measuring at the full display size lets the list create as many rows as fit on one
        // screen, and at least four are expected.
        hidden.hiddenList.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        hidden.hiddenList.layout(0, 0, screen.widthPixels, screen.heightPixels);
        assertTrue(hidden.hiddenList.getChildCount() >= 4);
    }

    /** The theme screen's preview of theme 189 over the live home leaves the home's clock the one the time tick refreshes. */
    @Test
    public void aThemePreviewLeavesTheLiveClockRefreshed() {
        // AsyncTasks are dropped so that the preview work runs only through the direct
        // doInBackground call below, on the test thread.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Launcher launcher = start(189);
        // Keeps the live clock instance so it can be compared after the preview.
        TimeWidget clock = Launcher.homeController.timeWidget;
        assertTrue(((View) clock).isAttachedToWindow());
        // The picker reads its category, number and lock state from these arguments.
        Bundle theme = new Bundle();
        theme.putString("themeCategory", "ABSTRACT");
        theme.putInt("themeNumber", 189);
        theme.putString("isThemeLocked", "NO");
        ThemePickerFragment picker = new ThemePickerFragment();
        picker.setArguments(theme);
        LauncherUtils.showFragment(launcher, picker);
        idle();
        picker.new ThemeLoadTask().doInBackground();
        assertTrue(picker.previewBitmap != null);
        // The home must still hold the same clock instance after the preview is drawn.
        assertSame(clock, Launcher.homeController.timeWidget);
    }

    /**
     * Themes 80 (tile grid), 31 (ring and row), 153 (six icons), 124 (three rows), 134 (two rows of four)
     * and 143 (two arms and a ring) give each of their first apps one icon.
     */
    @Test
    public void iconThemesShowEachOfTheirAppsOnce() {
        // Each pair holds a theme number and how many of the first apps it must show.
        int[][] themesAndCounts = {{80, 20}, {31, 10}, {153, 6}, {124, 13}, {134, 8}, {143, 14}};
        for (int[] themeAndCount : themesAndCounts) {
            start(themeAndCount[0]);
            List<Object> shown = new ArrayList<>();
            for (BadgeTarget icon : Launcher.homeController.iconViews) {
                shown.add(((View) icon).getTag(R.string.TAG_APP_PACKAGE_NAME));
            }
            for (int i = 0; i < themeAndCount[1]; i++) {
                // A frequency of exactly 1 fails both for a missing icon and for a duplicate; for
                // theme 153, apps 0 to 5 must each appear once.
                assertEquals("theme " + themeAndCount[0] + ", app " + i, 1, Collections.frequency(shown, LauncherState.apps.get(i).tag));
            }
        }
    }

    /** Themes from the INFOGRAPHIC, HITECH, SIMPLE, TILE, ABSTRACT, DARK and MISCELLANEOUS rows. */
    @Test
    public void themesOfSeveralCategoriesBuildAndShow() {
        for (int themeNo : new int[] {1, 52, 23, 74, 190, 63, 93}) {
            Launcher launcher = start(themeNo);
            // Building the same theme number through WidgetBuilder gives the expected config
            // class, so a match shows that start applied the stored theme.
            assertEquals("theme " + themeNo, new WidgetBuilder().build(themeNo, launcher, launcher, launcher.prefs).getClass(),
                    Launcher.launcherConfig.getClass());
            assertFalse("theme " + themeNo, Launcher.homeController.iconViews.isEmpty());
        }
    }

    /** Theme 38's star dial: a tap in its middle opens the settings, also after a swipe down over it. */
    @Test
    public void aTapOnTheStarDialOpensTheSettingsAfterASwipe() {
        Launcher launcher = start(38);
        View dial = TestHome.findType(launcher.getWindow().getDecorView(), StarDialView.class);
        // The horizontal middle of the dial is taken from its layout width.
        float middle = dial.getLayoutParams().width / 2f;
        long now = SystemClock.uptimeMillis();
        // Down at the top, a move to 150 and up at 300 over 40 ms make a downward swipe over the
        // dial.
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle, 0, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, middle, 150, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, middle, 300, 0));
        // A separate tap 100 ms later at the dial's middle must still open the settings after the
        // swipe.
        dial.dispatchTouchEvent(MotionEvent.obtain(now + 100, now + 100, MotionEvent.ACTION_DOWN, middle, middle, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(now + 100, now + 150, MotionEvent.ACTION_UP, middle, middle, 0));
        idle();
        assertTrue(top(launcher) instanceof SettingsFragment);
    }
}
