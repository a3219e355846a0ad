/*
 * Opens the settings screens from the real launcher's long-press menu and uses them through taps
 * on labels found in the view tree. Each test then checks what the tap stored in AppPrefs or
 * AppDatabase, the intent it started, or the fragment now in fragment_holder. The helpers work as
 * a chain. openSettings shows the overlay and taps a menu label. tapRow scrolls the RecyclerView
 * until the row is bound and then taps it. tap climbs from the label to the first ancestor with a
 * click listener, and every tap ends by idling the main looper. State shared across calls is
 * static: LauncherState, Launcher.homeController, and the SettingsFragment.overlay that switch
 * rows open.
 */
package app.home;

import static com.alvaria.hitech.compactlauncher.TestHome.find;
import static com.alvaria.hitech.compactlauncher.TestHome.findType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.allapps.AppEntry;
import app.animation.PagerAnimationFragment;
import app.clock2.CalendarView;
import app.data.AppDatabase;
import app.fontsettings.FontSettingsFragment;
import app.hidden.HiddenAppsFragment;
import app.language.LanguageFragment;
import app.settings.ui.SettingEntry;
import app.theme.CategoryAdapter;
import app.theme.CategoryThemesFragment;
import app.theme.ThemeAdapter;
import app.theme.ThemeFragment;
import app.theme.ThemePickerFragment;
import app.theme.ThemeStoreFragment;
import app.theme2.ThemeItem;
import app.util.AppPrefs;
import app.widget.WidgetBuilder;
import app.util.LauncherState;

/** The settings screens, opened from the home screen's long-press menu and used as a person would. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * One test replaces this after an apply restarts the launcher.
     */
    Launcher launcher;
    AppPrefs prefs;

    @Before
    public void start() {
        // The screens load on AsyncTasks; running them in place keeps each step in order.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        launcher = TestHome.start();
        prefs = launcher.prefs;
    }

    void idle() {
        // Runs main-looper tasks due within 100 ms of simulated time, which is enough for fragment
        // transactions and posted UI work after a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    Fragment top() {
        // Returns null when no fragment sits in the holder; one test relies on this after Back
        // closes settings.
        return launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    String text(int id) {
        return launcher.getString(id);
    }

    /** Taps a label; its click listener sits on the label or on one of its parents. */
    void tap(View root, String label) {
        View view = find(root, label);
        // If no ancestor has a listener, the loop throws once getParent leaves the view tree,
        // instead of returning.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The settings button of the long-press menu. */
    SettingsFragment openSettings(String label) {
        // The menu labels are searched from LauncherState.drawerLayout, which holds the overlay
        // once it is shown.
        Launcher.showOverlay();
        tap(LauncherState.drawerLayout, label);
        return (SettingsFragment) top();
    }

    /** Scrolls the settings list to a row and taps it. */
    void tapRow(SettingsFragment settings, int label) {
        RecyclerView list = findType(settings.getView(), RecyclerView.class);
        // The list only holds views for bound rows, so the row must be scrolled into view before
        // find can see its label. The loop does not stop at the first match, so a title that
        // appears twice scrolls to the later row.
        for (int i = 0; i < settings.items.size(); i++) {
            if (text(label).equals(((SettingEntry) settings.items.get(i)).title)) {
                list.scrollToPosition(i);
            }
        }
        // Idling lets the RecyclerView lay out and bind the row it scrolled to.
        idle();
        tap(list, text(label));
    }

    @Test
    public void settingsButtonShowsTheSettingsRows() {
        SettingsFragment settings = openSettings(text(R.string.settings));
        // 20 rows and the two section headers; the privacy-settings row needs ads.
        assertEquals(22, findType(settings.getView(), RecyclerView.class).getAdapter().getItemCount());
        assertNotNull(find(settings.getView(), text(R.string.settings)));
        assertNotNull(find(settings.getView(), text(R.string.theme)));
        assertNotNull(find(settings.getView(), text(R.string.background_settings)));
    }

    @Test
    public void darkModeSwitchStoresTheModeAndBackRefreshes() {
        SettingsFragment settings = openSettings(text(R.string.settings));
        tapRow(settings, R.string.dark_mode);
        // The dark-mode row shows the shared switch overlay rather than opening a fragment.
        assertEquals(View.VISIBLE, SettingsFragment.overlay.getVisibility());
        findType(SettingsFragment.overlay, SwitchCompat.class).performClick();
        assertTrue(prefs.isDarkMode());
        // Back closes the settings fragment, leaving the holder empty.
        launcher.onBackPressed();
        idle();
        assertNull(top());
    }

    @Test
    public void batterySaverSwitchTurnsAnimationsOff() {
        SettingsFragment settings = openSettings(text(R.string.settings));
        tapRow(settings, R.string.battery_saver_mode);
        CompoundButton toggle = findType(SettingsFragment.overlay, SwitchCompat.class);
        // setChecked sets the state directly rather than toggling it, so the switch ends on
        // whatever it started as. Turning battery saver on stores animations as off.
        toggle.setChecked(true);
        assertFalse(prefs.getAnimationStatus());
    }

    @Test
    public void linkRowsSendTheSystemIntents() {
        // One system activity gets filters for the date-settings, notification-listener and mailto
        // SENDTO intents, so each intent the rows send resolves in the shadow package manager.
        ComponentName system = new ComponentName("com.android.settings", "com.android.settings.Settings");
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(system);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(system, new IntentFilter(Settings.ACTION_DATE_SETTINGS));
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(system, new IntentFilter("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(system, mail);
        SettingsFragment settings = openSettings(text(R.string.settings));
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // later reads see only what a row tap sent.
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // drops what the start sent
        }

        tapRow(settings, R.string.time_format);
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        tapRow(settings, R.string.rateUs);
        // The rate row opens the store page of the launcher's own package.
        assertEquals("market://details?id=com.publisher.hitech.compactlauncher", shadowOf(launcher).getNextStartedActivity().getDataString());
        tapRow(settings, R.string.privacy_policy);
        assertEquals(Intent.ACTION_VIEW, shadowOf(launcher).getNextStartedActivity().getAction());
        tapRow(settings, R.string.feedback);
        // Feedback is wrapped in a chooser, and the SENDTO intent rides inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        tapRow(settings, R.string.notification);
        // The notification row opens the switch overlay, and clicking the switch sends the
        // notification-listener settings intent.
        findType(SettingsFragment.overlay, SwitchCompat.class).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void choosingATabOfTheThemeScreenHighlightsItsLabel() {
        Launcher.showOverlay();
        tap(LauncherState.drawerLayout, text(R.string.themes));
        ThemeFragment theme = (ThemeFragment) top();
        // Tab index 1 is the "My themes" tab. Once it is selected, its label takes
        // primaryTextColor and the "All themes" label takes tabTextColor.
        findType(theme.getView(), TabLayout.class).getTabAt(1).select();
        idle();
        // The theme colors are stored as hex without a leading '#', so one is added before
        // parsing.
        assertEquals(Color.parseColor("#" + theme.primaryTextColor), find(theme.getView(), text(R.string.my_themes)).getCurrentTextColor());
        assertEquals(Color.parseColor("#" + theme.tabTextColor), find(theme.getView(), text(R.string.all_themes)).getCurrentTextColor());
    }

    /** Opens the picker of a theme the way a store thumbnail does. */
    ThemePickerFragment openPicker(String category, String locked) {
        ArrayList<ThemeItem> themes = new ArrayList<>();
        // Loads every theme of the category from the database, in the order the store would list
        // it.
        AppDatabase.getInstance().loadThemes(category, themes);
        int position = 0;
        // Finds the first theme whose locked flag matches and which is not the current theme,
        // because applying the current theme would leave the stored number unchanged. If no theme
        // matches, get throws once the index passes the list's end.
        while (!locked.equals(themes.get(position).locked) || themes.get(position).themeNo == prefs.getThemeNumber()) {
            position++;
        }
        ThemeAdapter adapter = new ThemeAdapter(launcher, launcher, themes, 320, 480, prefs, "SHOW_ONCE", prefs.getFontSize(), prefs.getTypeface(), "000000", "000000");
        // The holder is created with view type 0 against a throwaway parent. Binding it to the
        // chosen position and clicking its item view reproduces a thumbnail tap, which opens the
        // picker.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(launcher), 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        idle();
        return (ThemePickerFragment) top();
    }

    @Test
    public void applyingAThemeStoresItAndRebuildsTheHome() {
        ThemePickerFragment picker = openPicker("HITECH", "NO");
        picker.applyButtonLayout.performClick();
        idle();
        assertEquals(picker.themeNumber, prefs.getThemeNumber());
        // The applied dialog is drawn inside the picker's overlay layout.
        assertNotNull(find(picker.overlayLayout, text(R.string.theme_applied)));
        // Dismissing the dialog restarts the launcher, which builds the home screen in the new theme.
        launcher.onBackPressed();
        idle();
        // A fresh WidgetBuilder builds the config class for the applied theme number, and the
        // rebuilt home must hold a config of that same class.
        assertEquals(new WidgetBuilder().build(picker.themeNumber, launcher, launcher, prefs).getClass(), Launcher.launcherConfig.getClass());
    }

    @Test
    public void afterAnApplyReopeningTheThemeScreenKeepsTheSameLauncher() {
        ThemePickerFragment picker = openPicker("HITECH", "NO");
        picker.applyButtonLayout.performClick();
        idle();
        launcher.onBackPressed();
        idle();
        // The apply restarted the launcher once, and the flag that asked for it is cleared: else
        // each return of the theme screen restarts the launcher again, over and over.
        assertNotSame(launcher, LauncherState.current);
        assertFalse(LauncherState.isSearching);
        // Later steps use the launcher that the restart created.
        launcher = LauncherState.current;
        Launcher.showOverlay();
        tap(LauncherState.drawerLayout, text(R.string.themes));
        // Reopening the theme screen must not restart or destroy the current launcher.
        assertSame(launcher, LauncherState.current);
        assertFalse(launcher.isDestroyed());
        assertTrue(top() instanceof ThemeFragment);
    }

    @Test
    public void aLockedThemeUnlocksAndAppliesWithoutAds() {
        // A theme still marked "YES" in the INFOGRAPHIC category is applied straight away, with no
        // ad step.
        ThemePickerFragment picker = openPicker("INFOGRAPHIC", "YES");
        picker.applyButtonLayout.performClick();
        idle();
        assertEquals(picker.themeNumber, prefs.getThemeNumber());
        ArrayList<ThemeItem> themes = new ArrayList<>();
        // The list is reloaded from the database so the test sees the stored lock flag, not the
        // copy the picker held.
        AppDatabase.getInstance().loadThemes("INFOGRAPHIC", themes);
        for (ThemeItem item : themes) {
            if (item.themeNo == picker.themeNumber) {
                assertEquals("NO", item.locked);
            }
        }
    }

    @Test
    public void storeSectionShowsItsTitleAndMoreListsItsCategory() {
        ThemeStoreFragment store = new ThemeStoreFragment();
        // The fragment is never attached; sections must exist before addSection appends to it.
        store.sections = new ArrayList<>();
        ArrayList<ThemeItem> dark = new ArrayList<>();
        AppDatabase.getInstance().loadThemes("DARK", dark);
        ThemeStoreFragment.addSection(store, dark, text(R.string.darkthemes), "DARK");
        // The adapter gets the same size, font and color arguments as ThemeAdapter, and is bound
        // to section 0, the one just added.
        CategoryAdapter adapter = new CategoryAdapter(launcher, launcher, store.sections, 320, 480, prefs, prefs.getFontSize(), prefs.getTypeface(), "000000", "000000");
        CategoryAdapter.CategoryHolder holder = (CategoryAdapter.CategoryHolder) adapter.createViewHolder(new FrameLayout(launcher), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals(text(R.string.darkthemes), holder.title.getText().toString());
        // The more button opens CategoryThemesFragment with the section's full category list.
        holder.moreButton.performClick();
        idle();
        CategoryThemesFragment category = (CategoryThemesFragment) top();
        assertEquals(dark.size(), category.themes.size());
        assertNotNull(find(category.getView(), text(R.string.darkthemes)));
    }

    @Test
    public void fontTypeTileStoresTheFontAndTheHomeRedraws() {
        SettingsFragment settings = openSettings(text(R.string.settings));
        // Theme 1's home clock draws its label in the stored font.
        CalendarView clock = (CalendarView) Launcher.homeController.timeWidget;
        // Only the Typeface reference is kept; assertNotSame later checks that the clock was
        // handed a different object.
        Typeface before = clock.typeface;
        tapRow(settings, R.string.font_type);
        assertTrue(top() instanceof FontSettingsFragment);
        // Font tiles are labeled with the font string followed by a number, so "2" picks the
        // second tile.
        tap(top().getView(), text(R.string.font) + " 2");
        assertEquals("fonts/Metropolis-Light.otf", prefs.getFontName());
        // The home labels redraw in the new font.
        assertNotSame(before, clock.typeface);
    }

    @Test
    public void fontSizeLargeStoresTheSize() {
        SettingsFragment settings = openSettings(text(R.string.settings));
        tapRow(settings, R.string.font_size);
        // The size buttons are radio buttons: a tap checks the button itself.
        find(top().getView(), text(R.string.large)).performClick();
        // The large size is stored as 4.
        assertEquals(4, prefs.getFontSize());
    }

    @Test
    public void pagerAnimationTileStoresTheAnimation() {
        SettingsFragment settings = openSettings(text(R.string.settings));
        tapRow(settings, R.string.pager_animation);
        assertTrue(top() instanceof PagerAnimationFragment);
        tap(top().getView(), text(R.string.cube_effect));
        // The cube effect is stored as animation number 8.
        assertEquals(8, prefs.getPagerAnimationNumber());
    }

    @Test
    public void languageChoiceSwitchesTheSettingsLabels() {
        SettingsFragment settings = openSettings(text(R.string.settings));
        tapRow(settings, R.string.language);
        LanguageFragment language = (LanguageFragment) top();
        int german = 0;
        // Finds the index of the entry with code "de". The click passes that index as both
        // position and id.
        while (!"de".equals(language.languages.get(german).code)) {
            german++;
        }
        ListView list = findType(language.getView(), ListView.class);
        list.performItemClick(null, german, german);
        idle();
        // After the choice, the toast and the restored settings screen both use German strings.
        assertEquals("Sprache festgelegt", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof SettingsFragment);
        assertNotNull(find(top().getView(), "Einstellungen"));
        assertNotNull(find(top().getView(), "Design"));
    }

    @Test
    public void hidingAnAppTakesItOffTheAppListAndUnhidingBringsItBack() throws InterruptedException {
        // One of the apps installed by TestHome.
        ComponentName notes = new ComponentName("com.example.app3", "com.example.app3.Main");
        SettingsFragment settings = openSettings(text(R.string.settings));
        tapRow(settings, R.string.hiddenApps);
        toggleInChecklist((HiddenAppsFragment) top(), notes);
        // A hidden app is stored as the activity class and the package, joined by "##".
        assertTrue(AppDatabase.getInstance().getHiddenApps().contains("com.example.app3.Main##com.example.app3"));
        // Leaving the screen reloads the home app list (and the drawer) without the hidden app.
        launcher.onBackPressed();
        assertFalse(awaitAppList(notes, false));

        tapRow((SettingsFragment) top(), R.string.hiddenApps);
        toggleInChecklist((HiddenAppsFragment) top(), notes);
        // Unhiding the only hidden app leaves no stored list, so null is read back, not an empty
        // one.
        assertNull(AppDatabase.getInstance().getHiddenApps());
        launcher.onBackPressed();
        assertTrue(awaitAppList(notes, true));
    }

    @Test
    public void reopeningTheHiddenAppsAfterAnEditAsksForTheLockAgain() {
        // The lock-done flag plus a secure keyguard make the hidden-apps row ask for the device
        // lock first. It does so by starting an activity for result with request code 241.
        prefs.setHiddenAppLockDone(true);
        shadowOf(launcher.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(launcher.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        tapRow(openSettings(text(R.string.settings)), R.string.hiddenApps);
        assertEquals(241, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
        toggleInChecklist((HiddenAppsFragment) top(), new ComponentName("com.example.app3", "com.example.app3.Main"));
        launcher.onBackPressed();
        idle();
        tapRow((SettingsFragment) top(), R.string.hiddenApps);
        // After an edit and Back, the row asks for the lock again rather than remembering the
        // earlier unlock.
        assertEquals(241, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
    }

    /** The app list reloads on a thread of its own: waits until it holds the app as expected, or a second. */
    boolean awaitAppList(ComponentName app, boolean expected) throws InterruptedException {
        // listed starts as the opposite of expected, so the loop runs at least once. 50 rounds of
        // 20 ms sleep give about one second.
        boolean listed = !expected;
        for (int i = 0; i < 50 && listed != expected; i++) {
            Thread.sleep(20);
            idle();
            listed = false;
            // The list is copied before it is iterated, because the reload thread may replace its
            // contents meanwhile.
            for (AppEntry entry : new ArrayList<>(LauncherState.drawerItems)) {
                listed |= app.getClassName().equals(entry.activityName);
            }
        }
        // On timeout this returns the last reading, which differs from expected and fails the
        // caller's assertion.
        return listed;
    }

    /** The add button opens the checklist; a row tap flips the app, Back stores the list. */
    void toggleInChecklist(HiddenAppsFragment hidden, ComponentName app) {
        hidden.addButton.performClick();
        idle();
        int position = 0;
        // Finds the row of the app by activity class; if the app is absent, get throws past the
        // list's end.
        while (!app.getClassName().equals(hidden.allApps.get(position).activityName)) {
            position++;
        }
        // Scrolling first makes the holder exist, so findViewHolderForAdapterPosition is not null.
        hidden.hiddenList.scrollToPosition(position);
        idle();
        hidden.hiddenList.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Back closes the checklist, which is when the new hidden list is stored.
        launcher.onBackPressed();
        idle();
    }
}
