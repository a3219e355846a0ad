/*
 * Tests the home screen's app drawer under Robolectric. openDrawer installs 28 labelled activities
 * through TestHome and the shadow package manager, runs AsyncTasks inline, builds the Launcher,
 * pages the home pager to the item at index launcherConfig.rowCount and takes the drawer from the
 * static Launcher.homeController. Each test acts through clicks, key codes, touch events or a
 * broadcast, then checks sections, adapters, prefs, static LauncherState and started intents. Work
 * the launcher posts to the main looper only lands after idle(), so tests call it between an
 * action and the asserts that depend on it.
 */
package app.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;
import com.alvaria.hitech.compactlauncher.customkeyboard.CustomKeyboard2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.data.AppDatabase;
import app.keyboard.KeyboardDetailFragment;
import app.model.ListEntry;
import app.keyboard.KeyboardListFragment;
import app.util.LauncherState;
import app.util.LauncherUtils;

/** The app drawer of the home screen: sections, index, grid/list, launch, menu, search, keyboard skin. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Entry i becomes package com.example.app + i, so Mail (index 13) is app13 and Zulu (index 27)
     * is app27. Two labels start with a digit, which gives a "#" section, and two start with M.
     */
    static final String[] LABELS = {"2048", "7-Zip", "Alpha", "Bravo", "Delta", "Echo", "Foxtrot", "Golf",
            "Hotel", "India", "Juliet", "Kilo", "Lima", "Mail", "Maps", "November", "Oscar", "Papa", "Quebec",
            "Romeo", "Sierra", "Tango", "Uniform", "Victor", "Whiskey", "Xray", "Yankee", "Zulu"};

    Launcher launcher;
    AllAppsController drawer;

    /** Installs the apps, starts the launcher and swipes to its app list page. */
    @Before
    public void openDrawer() {
        TestHome.prepare();
        // AsyncTasks then run on the calling thread, so the app list is loaded before setup()
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (int i = 0; i < LABELS.length; i++) {
            ComponentName component = new ComponentName("com.example.app" + i, "com.example.app" + i + ".Main");
            TestHome.install(component);
            // The returned info gets its label and is written back with addOrUpdateActivity, so
            // label lookups on the component see LABELS[i].
            ActivityInfo info = shadowOf(pm).addActivityIfNotPresent(component);
            info.nonLocalizedLabel = LABELS[i];
            shadowOf(pm).addOrUpdateActivity(info);
        }
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        ((ViewPager) launcher.findViewById(R.id.home_pager)).setCurrentItem(Launcher.launcherConfig.rowCount, false);
        drawer = (AllAppsController) Launcher.homeController.homeView;
        // Flushes main-looper work posted while the launcher started, so sections and views are
        // built before any test reads them.
        idle();
    }

    @Test
    public void theDrawerListsTheAppsInLetterSectionsWithASideIndex() {
        // Each section is a HashMap with string keys. Section 0 is "#" and holds the digit-led
        // labels in label order.
        HashMap digits = (HashMap) drawer.sections.get(0);
        assertEquals("#", digits.get("SECTION_ALPHABET"));
        assertEquals(Arrays.asList("2048", "7-Zip"), labels((List<AppEntry>) digits.get("SECTION_LIST")));
        HashMap m = (HashMap) drawer.sections.get(section("M"));
        assertEquals(Arrays.asList("Mail", "Maps"), labels((List<AppEntry>) m.get("SECTION_LIST")));
        // ALPHABET_SECTION_INDEX is the position in LauncherState.drawerItems of the section's
        // first app, here Mail.
        assertEquals("Mail", LauncherState.drawerItems.get((Integer) m.get("ALPHABET_SECTION_INDEX")).label);
        // The side index has one TextView per section, in section order, and each shows that
        // section's letter.
        assertEquals(drawer.sections.size(), drawer.sideIndexLayout.getChildCount());
        for (int i = 0; i < drawer.sections.size(); i++) {
            assertEquals(((HashMap) drawer.sections.get(i)).get("SECTION_ALPHABET"),
                    ((TextView) drawer.sideIndexLayout.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void theListAndGridButtonsSwitchTheLayout() {
        // Each button writes the type to prefs and also sets gridAdapter.layoutType, so both must
        // change together.
        drawer.listIcon.performClick();
        assertEquals("LIST_TYPE", launcher.prefs.getSelectedAppListType());
        assertEquals("LIST_TYPE", drawer.gridAdapter.layoutType);
        drawer.gridIcon.performClick();
        assertEquals("GRID_TYPE", launcher.prefs.getSelectedAppListType());
        assertEquals("GRID_TYPE", drawer.gridAdapter.layoutType);
    }

    @Test
    public void aTouchOnTheSideIndexJumpsToThatLettersSection() {
        int m = section("M");
        View index = drawer.sideIndexLayout;
        // Aims at the middle of row m, taking the index height as split evenly over sectionKeys.
        // For example, a height of 520 over 26 keys with m = 12 gives 520 * 12.5 / 26 = 250.
        float y = index.getHeight() * (m + 0.5f) / drawer.sectionKeys.size();
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        // The outer recycler has one row per section, so the section index is also the row
        // position.
        assertEquals(m, drawer.layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void aTapLaunchesTheAppAndALongPressOpensItsMenu() {
        // The first tile of the M section is Mail, index 13 in LABELS, which is why app13 is
        // expected.
        View mail = tile(section("M"));
        mail.performClick();
        assertEquals(new ComponentName("com.example.app13", "com.example.app13.Main"),
                shadowOf(launcher).getNextStartedActivity().getComponent());

        // A long press shows the menu in the shared LauncherState.drawerLayout. Each menu action
        // is preceded by a new long press.
        mail.performLongClick();
        assertEquals(View.VISIBLE, LauncherState.drawerLayout.getVisibility());
        click(LauncherState.drawerLayout, launcher.getString(R.string.appInfo));
        Intent info = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.app13", info.getDataString());

        mail.performLongClick();
        click(LauncherState.drawerLayout, launcher.getString(R.string.uninstallApp));
        assertEquals(Intent.ACTION_DELETE, shadowOf(launcher).getNextStartedActivity().getAction());

        // A locked app is uninstalled through the passcode screen.
        LauncherState.lockedApps = new HashSet<>(Collections.singleton("com.example.app13.Main##com.example.app13"));
        // The lock key has the form activity class, "##", package. With it in lockedApps,
        // uninstall starts no activity. After idle(), PasscodeFragment sits in the fragment holder
        // instead.
        mail.performLongClick();
        click(LauncherState.drawerLayout, launcher.getString(R.string.uninstallApp));
        idle();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(top() instanceof passcode.PasscodeFragment);
    }

    @Test
    public void typingWithTheAppsKeyboardNarrowsTheList() {
        // Tapping the search bar brings up the app's own key view, not a system input method.
        drawer.searchBarLayout.performClick();
        assertEquals(View.VISIBLE, drawer.keyboard.keyboardView.getVisibility());
        // Letters are passed as their char codes, so 'm' types m.
        drawer.keyboard.onKey('m', null);
        drawer.keyboard.onKey('a', null);
        assertEquals("ma", drawer.searchEdit.getText().toString());
        // Once the query is not empty, the recycler swaps gridAdapter for tileAdapter.
        assertSame(drawer.tileAdapter, drawer.appsRecycler.getAdapter());
        // "ma" matches anywhere in the label, ignoring case, so Lima, Mail and Maps match and stay
        // in label order.
        assertEquals(Arrays.asList("Lima", "Mail", "Maps"), labels(drawer.tileAdapter.items));

        // An empty query lists no result and shows the recent apps instead.
        drawer.keyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        // Two deletes remove both typed letters, which leaves the query empty.
        drawer.keyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        assertTrue(drawer.tileAdapter.items.isEmpty());
        assertEquals(View.VISIBLE, drawer.recentAppsLayout.getVisibility());

        // Closing the search shows every section again and puts the keyboard away.
        drawer.searchIcon.performClick();
        // Closing the search puts gridAdapter back on the same recycler.
        assertSame(drawer.gridAdapter, drawer.appsRecycler.getAdapter());
        assertEquals(View.GONE, drawer.keyboard.keyboardView.getVisibility());
    }

    @Test
    public void theAppMenuNamesTheAppInTheChosenFontSize() {
        tile(section("M")).performLongClick();
        // TestHome.find looks up the menu's TextView by its text.
        TextView name = TestHome.find(LauncherState.drawerLayout, "Mail");
        // Expects 16 sp plus the stored font-size step, converted to pixels with the display
        // metrics. The 0.5 px tolerance allows for rounding.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16 + launcher.prefs.getFontSize(),
                launcher.getResources().getDisplayMetrics());
        assertEquals(size, name.getTextSize(), 0.5f);
    }

    @Test
    public void systemBackClosesTheSearchAndItsKeyboard() {
        drawer.searchBarLayout.performClick();
        assertEquals(View.VISIBLE, drawer.keyboard.keyboardView.getVisibility());
        // Back while the search is open must undo both the keyboard and the adapter swap.
        launcher.onBackPressed();
        assertEquals(View.GONE, drawer.keyboard.keyboardView.getVisibility());
        assertSame(drawer.gridAdapter, drawer.appsRecycler.getAdapter());
    }

    @Test
    public void anAppliedKeyboardSkinDrawsTheSearchKeyboard() {
        // Opens the skin list in the fragment holder. idle() lets the transaction commit.
        LauncherUtils.showFragment(launcher, new KeyboardListFragment());
        idle();
        // Child 2 of the fragment's root view is the recycler of skins.
        RecyclerView rows = (RecyclerView) ((ViewGroup) top().getView()).getChildAt(2);
        // Adapter position 1 opens skin number 2, as keyboardNum below confirms.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        KeyboardDetailFragment detail = (KeyboardDetailFragment) top();
        assertEquals(2, detail.keyboardNum);
        // Apply writes keyboardNum to prefs. The keyboard opened next reads it back and uses
        // CustomKeyboard2 as its background.
        detail.applyButton.performClick();
        assertEquals(2, launcher.prefs.getKeyboardNumber());

        drawer.searchBarLayout.performClick();
        assertTrue(drawer.keyboard.keyboardView.getBackground() instanceof CustomKeyboard2);
    }

    @Test
    public void anAppRemovedWhileTheDrawerIsOpenLeavesTheDrawerAndTheHomeList() {
        // Set again so the reload after removal runs inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clearing the filter and removing the package keeps app27 out of any later
        // package-manager query.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).clearIntentFilterForActivity(
                new ComponentName("com.example.app27", "com.example.app27.Main"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.app27");
        // The launcher's receiver gets this broadcast with a "package:" URI naming the removed
        // app.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:com.example.app27")));
        idle();
        assertFalse(labels(LauncherState.drawerItems).contains("Zulu"));
        // The stored home list must also hold no entry whose tag is the removed package.
        for (ListEntry entry : AppDatabase.getInstance().getAppList(launcher)) {
            assertNotEquals("com.example.app27", entry.tag);
        }
    }

    static void idle() {
        // Runs every main-looper task due within one simulated second, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    Fragment top() {
        // Whatever fragment currently fills fragment_holder, or null.
        return launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    int section(String letter) {
        // Returns -1 when the letter has no section, for example "C" with these labels.
        return new ArrayList<String>(drawer.sectionKeys).indexOf(letter);
    }

    /** The first app tile of a section, scrolled into view. */
    View tile(int section) {
        // A row that has not been laid out has no view holder, so the section is scrolled to the
        // top and laid out first.
        drawer.layoutManager.scrollToPositionWithOffset(section, 0);
        idle();
        // Each section row holds its own nested appList recycler, and its position 0 is the
        // section's first app.
        SectionGridAdapter.SectionViewHolder row = (SectionGridAdapter.SectionViewHolder) drawer.appsRecycler.findViewHolderForAdapterPosition(section);
        return row.appList.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Searches nested groups depth-first for a TextView with exactly this text and clicks its
     * parent, which is taken as the clickable menu row.
     */
    static void click(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                ((View) child.getParent()).performClick();
                return;
            }
            if (child instanceof ViewGroup) {
                click((ViewGroup) child, text);
            }
        }
    }

    /**
     * Labels in list order, so asserts also check sort order.
     */
    static List<String> labels(List<AppEntry> apps) {
        List<String> labels = new ArrayList<>();
        for (AppEntry app : apps) {
            labels.add(app.label);
        }
        return labels;
    }
}
