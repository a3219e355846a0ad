/*
 * Opens each setting screen from its intent next to a launcher built in setup. It taps its labels
 * the way a person would and checks what the screen writes: values in the app's shared preferences
 * file, flags on AppConstants, rows in AppDatabase, and in some tests what the home does when it
 * resumes. Setup clears the flags, makes AsyncTasks run inline, prepares TestHome and builds the
 * Launcher; teardown clears the flags again. The helpers open a screen, tap labels in turn and
 * resolve string resources.
 */
package com.alvaria.hitech.compactlauncher.setting;

import static com.alvaria.hitech.compactlauncher.TestHome.find;
import static com.alvaria.hitech.compactlauncher.TestHome.findType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;
import com.alvaria.hitech.compactlauncher.setting.font.FontSettingActivity;
import com.alvaria.hitech.compactlauncher.setting.icon.IconPackActivity;
import com.alvaria.hitech.compactlauncher.setting.language.LanguageSetting;
import com.alvaria.hitech.compactlauncher.setting.lockedapps.activity.LockScreenActivity;
import com.alvaria.hitech.compactlauncher.setting.lockedapps.activity.LockedAppConfigureActivity;
import com.alvaria.hitech.compactlauncher.setting.lockedapps.activity.LockedAppsActivity;
import com.alvaria.hitech.compactlauncher.setting.lockedapps.activity.ResetPassword;
import com.alvaria.hitech.compactlauncher.setting.lockedapps.activity.ResetPasswordLockScreen;
import com.alvaria.hitech.compactlauncher.setting.pageranimation.PagerAnimationActivity;
import com.alvaria.hitech.compactlauncher.setting.theme.ApplyThemeActivity;
import com.alvaria.hitech.compactlauncher.setting.theme.ThemeActivity;
import com.alvaria.hitech.compactlauncher.setting.theme.ThemeActivityMore;
import com.alvaria.hitech.compactlauncher.setting.wallpaper.ApplyWallpaperActivity;
import com.alvaria.hitech.compactlauncher.setting.wallpaper.GalleryWallpaperActivity;
import com.alvaria.hitech.compactlauncher.setting.wallpaper.WallpaperActivity;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import com.canhub.cropper.CropImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.data.AppDatabase;
import app.theme2.ThemeItem;
import app.util.LauncherState;

/** The setting screens started from their intents, each doing its job on the launcher's state. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivitiesTest {
    Context context;
    /**
     * The same preferences file the screens write to, read back by the asserts.
     */
    SharedPreferences prefs;
    /**
     * The home is kept as a controller so that tests can pause and resume it to see it pick up
     * changes.
     */
    ActivityController<Launcher> home;

    @Before
    public void start() {
        // Cleared before the new launcher is built so that it starts from the not-ready state.
        LauncherState.isReady = false;
        // Clearing the flags here as well removes any left set by earlier tests in the same JVM.
        clearFlags();
        // The screens load on AsyncTasks; running them in place keeps each step in order.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The launcher loads the apps and the database the screens share.
        TestHome.prepare();
        home = Robolectric.buildActivity(Launcher.class).setup();
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE);
    }

    /** The screens' flags are process-wide: a flag left set would rebuild the next test's home. */
    @After
    public void clearFlags() {
        AppConstants.themeApplied = false;
        AppConstants.wallpaperChanged = false;
        AppConstants.iconPackChanged = false;
        AppConstants.pagerAnimationChanged = false;
        AppConstants.SKIP_LOCK_CHECK = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass points the intent at the screen, so callers pass only the extras; setup and an
        // idle bring it to its first drawn state.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps a label; its click listener sits on the label or on one of its parents. */
    static void tap(Activity activity, String... labels) {
        for (String label : labels) {
            // A missing label makes find return null, and the test then fails on the parent climb.
            View view = find(root(activity), label);
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
            idle();
        }
    }

    /**
     * Resolves a string resource in the application's current locale, matching what the screens
     * show.
     */
    String text(int id) {
        return context.getString(id);
    }

    @Test
    public void settingsListShowsEveryRow() {
        SettingActivity screen = open(SettingActivity.class, new Intent());
        // The settings list is expected to hold 20 rows.
        assertEquals(20, findType(root(screen), RecyclerView.class).getAdapter().getItemCount());
        // A row opens the stack's own screen: the font size row, the font screen on its size page.
        tap(screen, text(R.string.font_size));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FontSettingActivity.class.getName(), next.getComponent().getClassName());
        // TAB_NO defaults to 0 when absent, so 1 shows that the font-size row set it.
        assertEquals(1, next.getIntExtra("TAB_NO", 0));
    }

    @Test
    public void themeScreenShowsAllThemesAndMyThemes() {
        ThemeActivity screen = open(ThemeActivity.class, new Intent());
        ViewPager pager = screen.findViewById(R.id.tab_Pager);
        // The theme screen has two tabs, and the first fragment must already be added.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0).isAdded());
    }

    @Test
    public void categoryScreenListsTheCategoryThemes() {
        ThemeActivityMore screen = open(ThemeActivityMore.class,
                new Intent().putExtra("heading", "Infographic").putExtra("themeCategory", "INFOGRAPHIC"));
        ArrayList<ThemeItem> themes = new ArrayList<>();
        // The expected list comes straight from the database, and a non-empty check keeps the
        // count comparison meaningful.
        AppDatabase.getInstance().loadThemes("INFOGRAPHIC", themes);
        assertTrue(themes.size() > 0);
        RecyclerView list = findType(root(screen), RecyclerView.class);
        assertEquals(themes.size(), list.getAdapter().getItemCount());
        // A theme opens the apply screen for it.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApplyThemeActivity.class.getName(), next.getComponent().getClassName());
        // The started intent must carry the first theme's own number.
        assertEquals(themes.get(0).themeNo, next.getIntExtra("themeNumber", 0));
    }

    @Test
    public void applyingAThemeStoresItsNumber() {
        ApplyThemeActivity screen = open(ApplyThemeActivity.class, new Intent().putExtra("themeNumber", 5)
                .putExtra("themeCategory", "INFOGRAPHIC").putExtra("isThemeLocked", "NO"));
        // Records the current config class so the rebuild can be detected.
        Class<?> before = Launcher.launcherConfig.getClass();
        tap(screen, text(R.string.apply));
        // The default of 1 differs from 5, so the value must have been stored.
        assertEquals(5, prefs.getInt("THEME_NUMBER", 1));
        assertTrue(AppConstants.themeApplied);
        // Back on the home screen, the home is rebuilt with the applied theme.
        home.pause().resume();
        idle();
        assertNotEquals(before, Launcher.launcherConfig.getClass());
        assertFalse(AppConstants.themeApplied);
    }

    @Test
    public void themeDialogsKeepTheDarkBars() {
        // Dark mode is stored before the screen opens so that it applies its dark bars.
        prefs.edit().putBoolean(AppConstants.DARK_THEME, true).apply();
        ApplyThemeActivity screen = open(ApplyThemeActivity.class, new Intent().putExtra("themeNumber", 5)
                .putExtra("themeCategory", "INFOGRAPHIC").putExtra("isThemeLocked", "NO"));
        tap(screen, text(R.string.apply));
        // The applied message dims the bars with its overlay; OK gives them back the dark background.
        assertEquals(0xD9000000, screen.getWindow().getStatusBarColor());
        tap(screen, text(R.string.ok));
        // After OK, the bar goes back to black.
        assertEquals(Color.BLACK, screen.getWindow().getStatusBarColor());
    }

    @Test
    public void wallpaperScreenListsEveryWallpaper() {
        WallpaperActivity screen = open(WallpaperActivity.class, new Intent());
        // Counts the wallpaper rows in the database directly as the expected size.
        int rows = (int) android.database.DatabaseUtils.queryNumEntries(AppDatabase.getInstance().db, "TAB_WALLPAPER");
        assertEquals(rows, findType(root(screen), RecyclerView.class).getAdapter().getItemCount());
    }

    @Test
    public void applyingAWallpaperStoresItsNumber() {
        ApplyWallpaperActivity screen = open(ApplyWallpaperActivity.class, new Intent().putExtra("wallpaperNumber", 3)
                .putExtra("heading", "Wallpaper").putExtra("isWallpaperLocked", "NO"));
        tap(screen, text(R.string.apply));
        // The default of 4 differs from 3, so the value must have been stored.
        assertEquals(3, prefs.getInt("WALLPAPER_NUMBER", 4));
        assertTrue(AppConstants.wallpaperChanged);
    }

    @Test
    public void savedColorVariantShowsAsApplied() {
        // The saved number matches the screen's wallpaper, so its saved colour index should show
        // as applied.
        prefs.edit().putInt("WALLPAPER_NUMBER", 3).putInt("WALLPAPER_COLOR_INDEX", 1).apply();
        ApplyWallpaperActivity screen = open(ApplyWallpaperActivity.class, new Intent().putExtra("wallpaperNumber", 3)
                .putExtra("heading", "Wallpaper").putExtra("isWallpaperLocked", "NO"));
        assertNotNull(find(root(screen), text(R.string.applied)));
        // Tapping the applied button must keep index 1 and leave the change flag unset.
        tap(screen, text(R.string.applied));
        assertEquals(1, prefs.getInt("WALLPAPER_COLOR_INDEX", 0));
        assertFalse(AppConstants.wallpaperChanged);
    }

    @Test
    public void galleryCropBecomesTheWallpaper() throws Exception {
        // Opening the gallery screen starts the crop for a result right away.
        GalleryWallpaperActivity screen = open(GalleryWallpaperActivity.class, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        // Writes a small 4 by 8 PNG into the cache to serve as the cropped file.
        File image = new File(context.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(null, Uri.fromFile(image), null, new float[8], null, 0, null, 1));
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, result);
        // A gallery wallpaper is expected to be stored as number -1.
        assertEquals(-1, prefs.getInt("WALLPAPER_NUMBER", 4));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancellingTheCropClosesTheScreen() {
        GalleryWallpaperActivity screen = open(GalleryWallpaperActivity.class, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled crop with no data must still finish the screen.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void choosingAnIconPackStoresIt() {
        IconPackActivity screen = open(IconPackActivity.class, new Intent());
        tap(screen, text(R.string.system_icon));
        // The empty default shows that a value was written.
        assertEquals("SYSTEM", prefs.getString("ICON_PACKAGE", ""));
    }

    @Test
    public void choosingAFontSizeStoresIt() {
        FontSettingActivity screen = open(FontSettingActivity.class, new Intent().putExtra("TAB_NO", 1));
        // The size is a radio button: its own click checks it.
        find(root(screen), text(R.string.large)).performClick();
        idle();
        assertEquals(4, prefs.getInt("FONT_SIZE", 0));
    }

    @Test
    public void choosingALanguageSwitchesTheHomeToIt() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        LanguageSetting screen = open(LanguageSetting.class, new Intent());
        ListView list = findType(root(screen), ListView.class);
        // Picks the list item at position 12, which is expected to store the code "de".
        list.performItemClick(null, 12, 12);
        assertEquals("de", prefs.getString("LANGUAGE_CODE", ""));
        assertTrue(screen.isFinishing());
        // Back on the settings list, it closes; the home then takes the language and clears the flag.
        settings.pause().resume();
        assertTrue(settings.get().isFinishing());
        home.pause().resume();
        // The home resumes, applies the language and clears the change flag.
        idle();
        assertFalse(prefs.getBoolean("IS_LANGUAGE_CHANGED", true));
        // The launcher's current context now resolves strings in German.
        assertEquals("Einstellungen", LauncherState.current.getString(R.string.settings));
        // A newly opened settings list stays open because the flag is cleared.
        assertFalse(open(SettingActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void choosingAPagerAnimationStoresIt() {
        PagerAnimationActivity screen = open(PagerAnimationActivity.class, new Intent());
        // The animation label is matched as written on screen.
        tap(screen, "Cube Effect");
        assertEquals(8, prefs.getInt("PAGER_ANIMATION_NO", 1));
    }

    @Test
    public void lockScreenOpensOnlyForTheSavedPasscode() {
        prefs.edit().putString("SAVED_PASSWORD", "1234").apply();
        LockScreenActivity screen = open(LockScreenActivity.class, new Intent());
        // A wrong code keeps the lock screen open.
        tap(screen, "1", "1", "1", "1");
        assertFalse(screen.isFinishing());
        tap(screen, "1", "2", "3", "4");
        // The saved code sets result 1001 and finishes the screen.
        assertEquals(1001, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lockedAppsAskForThePasscodeFirst() {
        // With the lock already set up, the screen first asks for the passcode through the lock
        // screen.
        prefs.edit().putBoolean("IS_APP_LOCK_DONE", true).apply();
        LockedAppsActivity screen = open(LockedAppsActivity.class, new Intent());
        assertEquals(LockScreenActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void lockingAnAppStoresIt() {
        // Skips the passcode check so the list opens directly; teardown clears this flag.
        AppConstants.SKIP_LOCK_CHECK = true;
        LockedAppsActivity screen = open(LockedAppsActivity.class, new Intent());
        RecyclerView list = findType(root(screen), RecyclerView.class);
        // Measuring with unspecified sizes and laying out at 1080 by 1920 makes the list create
        // its rows so one can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        screen.onBackPressed();
        // After back, exactly one app is expected in the locked-apps table.
        assertEquals(1, AppDatabase.getInstance().getLockedApps().size());
    }

    @Test
    public void configuringTheLockSetsThePasscode() {
        LockedAppConfigureActivity screen = open(LockedAppConfigureActivity.class, new Intent());
        // The same four digits are entered twice on the keypad.
        tap(screen, "5", "6", "7", "8", "5", "6", "7", "8");
        assertEquals("5678", prefs.getString("SAVED_PASSWORD", ""));
    }

    @Test
    public void securityAnswerLeadsToANewPasscode() {
        // Stores a security answer and an old passcode for the reset flow.
        prefs.edit().putString("SAVED_SECURITY_ANS", "7").putString("SAVED_PASSWORD", "1234").apply();
        ResetPassword question = open(ResetPassword.class, new Intent());
        findType(root(question), EditText.class).setText("7");
        // The right answer leads to the reset keypad.
        tap(question, text(R.string.next));
        assertEquals(ResetPasswordLockScreen.class.getName(),
                shadowOf(question).getNextStartedActivity().getComponent().getClassName());

        ResetPasswordLockScreen keypad = open(ResetPasswordLockScreen.class, new Intent());
        // The new code, entered twice, replaces the saved 1234.
        tap(keypad, "5", "6", "7", "8", "5", "6", "7", "8");
        assertEquals("5678", prefs.getString("SAVED_PASSWORD", ""));
    }
}
