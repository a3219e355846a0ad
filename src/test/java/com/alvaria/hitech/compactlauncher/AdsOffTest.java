/*
 * Drives the Launcher, the theme-apply screen and the settings screen with the SHOW_ADDS
 * preference written through prefs(). The first test launches once with the preference off and
 * once with it on, checks the consent state, calls the ad entry points and opens three drawer
 * screens in turn. The second applies a locked INFOGRAPHIC theme and checks that it stays locked,
 * and the third follows the gallery row to the cropper. find and tap locate views by their visible
 * text and click them.
 */
package com.alvaria.hitech.compactlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alvaria.hitech.compactlauncher.setting.SettingActivity;
import com.alvaria.hitech.compactlauncher.setting.theme.ApplyThemeActivity;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import com.canhub.cropper.CropImageActivity;
import com.google.android.ump.ConsentInformation;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.data.AppDatabase;
import app.home.SettingsFragment;
import app.theme.ThemeFragment;
import app.theme2.ThemeItem;
import app.util.LauncherState;
import app.wallpaper2.WallpaperFragment2;

/** With the ads preference on or off, no ad ever shows and no reward is granted; the gallery row reaches the cropper. */
@RunWith(RobolectricTestRunner.class)
public class AdsOffTest {

    /**
     * commit writes synchronously, so the value is stored before the activity built next reads it;
     * the same preferences are returned for later checks.
     */
    static SharedPreferences prefs(boolean showAds) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("SHOW_ADDS", showAds).commit();
        return prefs;
    }

    @After
    public void clearFlags() {
        // AppConstants.themeApplied is static and outlives a test, so it is reset after each one.
        AppConstants.themeApplied = false;
    }

    @Test
    public void homeThemesWallpapersAndSettingsShowNoAd() {
        // Runs AsyncTask work inline on the test thread, so its results are in place when setup
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // One pass with ads off, then one with ads on; each pass prepares a fresh home and builds
        // a new launcher.
        for (boolean showAds : new boolean[] {false, true}) {
            TestHome.prepare();
            prefs(showAds);
            Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            // The consent update ran and found nothing required, so no ad was requested.
            assertNotNull(launcher.consentInfo);
            assertEquals(ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED, launcher.consentInfo.getPrivacyOptionsRequirementStatus());
            launcher.initAds();
            launcher.showInterstitialAd();
            assertNull(launcher.interstitialAd);
            Class<?>[] screens = {ThemeFragment.class, WallpaperFragment2.class, SettingsFragment.class};
            // The drawer's first child lists its entries in the same order as screens, so child i
            // must open screens[i].
            for (int i = 0; i < screens.length; i++) {
                Launcher.showOverlay();
                ((ViewGroup) LauncherState.drawerLayout.getChildAt(0)).getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                Fragment top = launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
                assertEquals(screens[i], top.getClass());
                if (top instanceof SettingsFragment) {
                    assertNull(((SettingsFragment) top).adView);
                }
                // Popping returns to the home before the next entry is opened, so findFragmentById
                // sees only the newly opened screen.
                launcher.getSupportFragmentManager().popBackStackImmediate();
            }
            // None of the steps in this pass may have started an activity.
            assertNull(shadowOf(launcher).getNextStartedActivity());
        }
    }

    @Test
    public void lockedThemeStaysLockedWithAdsOn() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TestHome.start();
        SharedPreferences prefs = prefs(true);
        ArrayList<ThemeItem> themes = new ArrayList<>();
        AppDatabase.getInstance().loadThemes("INFOGRAPHIC", themes);
        // Takes the first locked row other than theme 1; get() throws if the category has none,
        // which fails the test.
        ThemeItem locked = themes.stream().filter(t -> "YES".equals(t.locked) && t.themeNo != 1).findFirst().get();
        ApplyThemeActivity screen = Robolectric.buildActivity(ApplyThemeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyThemeActivity.class)
                .putExtra("themeNumber", locked.themeNo).putExtra("themeCategory", "INFOGRAPHIC").putExtra("isThemeLocked", "YES")).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup root = (ViewGroup) screen.getWindow().getDecorView();
        // Unlocking by ad is switched off: no watch offer, the theme applies, and its message is shown.
        assertNull(find(root, screen.getString(R.string.watch)));
        // The Apply label's listener may sit on a parent, which tap finds.
        tap(find(root, screen.getString(R.string.apply)));
        ShadowLooper.idleMainLooper();
        assertNotNull(find(root, screen.getString(R.string.theme_applied)));
        find(root, screen.getString(R.string.ok)).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Reloads the rows from the database so the lock flag is read fresh rather than from the
        // objects loaded before applying.
        themes.clear();
        AppDatabase.getInstance().loadThemes("INFOGRAPHIC", themes);
        assertTrue(themes.stream().anyMatch(t -> t.themeNo == locked.themeNo && "YES".equals(t.locked)));
        assertFalse(prefs.getBoolean("IS_THEME_UNLOCKED", false));
    }

    @Test
    public void settingsGalleryRowOpensTheCropper() {
        TestHome.start();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        tap(find((ViewGroup) screen.getWindow().getDecorView(), screen.getString(R.string.select_gallery)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The request code comes from the edmodo CropImage class while the activity started is the
        // canhub one; both must match what the gallery row sends.
        assertEquals(com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
    }

    /** Taps a label; its click listener sits on the label or on one of its parents. */
    static void tap(View view) {
        // Climbs parents until one has a click listener; the loop has no other exit, so the label
        // must have such an ancestor.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Searches depth-first in child order and returns the first TextView, buttons included, whose
     * text equals the given string exactly, or null when none matches.
     */
    static TextView find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
            TextView found = child instanceof ViewGroup ? find((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
