/*
 * Typed getters and setters over the app's shared preferences, each bound to one string-resource
 * key and, for reads, a fixed default. Every call goes through PreferenceStore, which turns the
 * resource id into the key text and reads or writes the one preference file it opened. Writes use
 * apply, so the in-memory value changes at once and the disk write happens later. Reads never
 * cache, so each call sees the latest stored value or works out its default again. The static
 * instance is the shared entry point, and getTypeface layers two keys over a font asset path.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.MyApplication;

public final class AppPrefs extends PreferenceStore {
    /**
     * Built while the class initializes, from MyApplication.instance, so that application object
     * must already exist the first time AppPrefs is touched; PreferenceStore calls
     * getApplicationContext on it straight away.
     */
    public static final AppPrefs instance = new AppPrefs(MyApplication.instance);

    public AppPrefs(Context context) {
        super(context);
    }

    public final boolean getAnimationStatus() {
        return getBoolean(R.string.pref_key__animation_status, true);
    }

    /**
     * The default is a path relative to the app's assets; getTypeface hands whatever this returns
     * to Typeface.createFromAsset unless the typeface key overrides it.
     */
    public final String getFontName() {
        return getString(R.string.pref_key__font_name, "fonts/Alata-Regular.ttf");
    }

    /**
     * Zero comes back when nothing is stored or the stored value is not an int, because getInt
     * falls back to the default on ClassCastException.
     */
    public final int getFontSize() {
        return getInt(R.string.pref_key__font_size, 0);
    }

    public final String getIconPackName() {
        return getString(R.string.pref_key__icon_pack_name, "com.alvaria.hitech.compactlauncher");
    }

    public final int getIconImageHeightPer() {
        // The image sizes default to 100, the full percentage.
        return getInt(R.string.pref_key__icon_image_height_per, 100);
    }

    public final int getIconImageWidthPer() {
        return getInt(R.string.pref_key__icon_image_width_per, 100);
    }

    /**
     * Base and shape sizes are also percentages: base defaults to 20 and shape to 50, against the
     * 100 used for the image.
     */
    public final int getIconBaseHeightPer() {
        return getInt(R.string.pref_key__icon_base_height_per, 20);
    }

    public final int getIconBaseWidthPer() {
        return getInt(R.string.pref_key__icon_base_width_per, 20);
    }

    public final String getIconShapeColor() {
        // The default colour is six hex digits with no leading #; getThemeColor stores its colour
        // in the same form.
        return getString(R.string.pref_key__icon_shape_color, "FF0000");
    }

    public final int getIconShapeWidthPer() {
        return getInt(R.string.pref_key__icon_shape_width_per, 50);
    }

    public final int getIconShapeHeightPer() {
        return getInt(R.string.pref_key__icon_shape_height_per, 50);
    }

    public final int getIconShapeNumber() {
        return getInt(R.string.pref_key__icon_shape_number, 0);
    }

    public final boolean isDarkMode() {
        return getBoolean(R.string.pref_key__dark_mode, false);
    }

    public final boolean isTermConditionDialogOpen() {
        // Defaults to true, so until false is stored the dialog is reported as open.
        return getBoolean(R.string.pref_key__is_term_condition_dialog_open, true);
    }

    // The stored flag is read but ads always stay off
    public final boolean isShowAds() {
        getBoolean(R.string.pref_key__show_ads_key, false);
        return false;
    }

    // The stored flag is read but test ads always stay off
    public final boolean isShowTestAds() {
        getBoolean(R.string.pref_key__show_test_ads, false);
        return false;
    }

    public final int getAdsCountValue() {
        // Reads the same key that setAdsCountValue writes; with nothing stored the result is -12.
        return getInt(R.string.pref_key__ads_count_value_key, -12);
    }

    public final int getKeyboardNumber() {
        return getInt(R.string.pref_key__keyboard_number, 1);
    }

    public final int getPagerAnimationNumber() {
        return getInt(R.string.pref_key__pager_animation_number, 9);
    }

    public final int getThemeNumber() {
        return getInt(R.string.pref_key__theme_number, 1);
    }

    public final int getWallpaperNumber() {
        return getInt(R.string.pref_key__wallpaper_number, 4);
    }

    public final int getWallpaperColorIndex() {
        return getInt(R.string.pref_key__wallpaper_color_index, 0);
    }

    public final Typeface getTypeface() {
        // The font-name preference, or its asset default, becomes the fallback for the separate
        // typeface key. Example: with neither key stored, fontName ends as
        // fonts/Alata-Regular.ttf; if only the typeface key holds a path, that path wins.
        String fontName = getFontName();
        // With no argument, pickPrefs returns the store's own preferences.
        SharedPreferences preferences = pickPrefs();
        fontName = preferences.getString(resolveKey(R.string.pref_key__typeface), fontName);
        // The path must name a file in the app's assets; createFromAsset throws a runtime
        // exception when it does not.
        return Typeface.createFromAsset(context.getAssets(), fontName);
    }

    public final String getRecentApps() {
        // Null is the default, so callers get null rather than an empty string until setRecentApps
        // stores a value.
        return getString(R.string.pref_key__recent_apps, null);
    }

    public final String getLastRefreshTime() {
        return getString(R.string.pref_key__last_refresh_time, "01-01-2019 10:10:40 AM");
    }

    public final String getThemeColor() {
        return getString(R.string.pref_key__theme_color, "00FF00");
    }

    public final boolean isHiddenAppLockDone() {
        return getBoolean(R.string.pref_key__is_hidden_app_lock_done, false);
    }

    public final int getDay1Max() {
        // Each day bound's default comes from a LauncherUtils call with 7, made on every read and
        // never stored, so an unset key yields whatever that call returns at that moment; max
        // getters use addRandomOffset, min getters subtractRandomOffset.
        return getInt(R.string.pref_key__day1_max, LauncherUtils.addRandomOffset(7));
    }

    public final int getDay1Min() {
        return getInt(R.string.pref_key__day1_min, LauncherUtils.subtractRandomOffset(7));
    }

    public final int getDay2Max() {
        return getInt(R.string.pref_key__day2_max, LauncherUtils.addRandomOffset(7));
    }

    public final int getDay2Min() {
        return getInt(R.string.pref_key__day2_min, LauncherUtils.subtractRandomOffset(7));
    }

    public final int getDay3Max() {
        return getInt(R.string.pref_key__day3_max, LauncherUtils.addRandomOffset(7));
    }

    public final int getDay3Min() {
        return getInt(R.string.pref_key__day3_min, LauncherUtils.subtractRandomOffset(7));
    }

    public final int getDay4Max() {
        return getInt(R.string.pref_key__day4_max, LauncherUtils.addRandomOffset(7));
    }

    public final int getDay4Min() {
        return getInt(R.string.pref_key__day4_min, LauncherUtils.subtractRandomOffset(7));
    }

    public final int getDay5Max() {
        return getInt(R.string.pref_key__day5_max, LauncherUtils.addRandomOffset(7));
    }

    public final int getDay5Min() {
        return getInt(R.string.pref_key__day5_min, LauncherUtils.subtractRandomOffset(7));
    }

    public final int getDay6Max() {
        return getInt(R.string.pref_key__day6_max, LauncherUtils.addRandomOffset(7));
    }

    public final int getDay6Min() {
        return getInt(R.string.pref_key__day6_min, LauncherUtils.subtractRandomOffset(7));
    }

    public final int getTempMax() {
        // These defaults keep min 5, current 7 and max 10 in order, with condition Clear, unit C
        // and a fixed city name.
        return getInt(R.string.pref_key__temp_max, 10);
    }

    public final int getTempMin() {
        return getInt(R.string.pref_key__temp_min, 5);
    }

    public final int getTempCurrent() {
        return getInt(R.string.pref_key__temp_current, 7);
    }

    public final String getTempCondition() {
        return getString(R.string.pref_key__temp_condition, "Clear");
    }

    public final String getTempUnit() {
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public final String getTempCity() {
        return getString(R.string.pref_key__temp_city, "New York");
    }

    public final String getSelectedAppListType() {
        return getString(R.string.pref_key__selected_app_list_type, "GRID_TYPE");
    }

    public final void setDarkModeChanged(boolean enabled) {
        // Each setter writes one key through PreferenceStore with apply, so the next getter call
        // sees the new value at once, even before it reaches disk.
        putBoolean(R.string.pref_key__is_dark_mode_changed, enabled);
    }

    public final void setHiddenAppLockDone(boolean enabled) {
        putBoolean(R.string.pref_key__is_hidden_app_lock_done, enabled);
    }

    public final void setPasswordChanged(boolean enabled) {
        putBoolean(R.string.pref_key__is_password_changed, enabled);
    }

    public final void setCanShowAds(boolean enabled) {
        putBoolean(R.string.pref_key__can_show_ads, enabled);
    }

    public final void setAdsCountValue(int value) {
        // Shares its key with getAdsCountValue.
        putInt(R.string.pref_key__ads_count_value_key, value);
    }

    public final void setAppRaterTargetIndex(int value) {
        putInt(R.string.pref_key__app_rater_target_index, value);
    }

    public final void setLanguageChanged(boolean enabled) {
        putBoolean(R.string.pref_key__is_language_changed, enabled);
    }

    public final void setPackageRemoved(boolean enabled) {
        putBoolean(R.string.pref_key__is_package_removed, enabled);
    }

    public final void setKeyboardNumber(int value) {
        // Pairs with getKeyboardNumber, whose default is 1.
        putInt(R.string.pref_key__keyboard_number, value);
    }

    public final void setIconPackName(String value) {
        putString(R.string.pref_key__icon_pack_name, value);
    }

    public final void setWallpaperNumber(int value) {
        // Pairs with getWallpaperNumber, whose default is 4.
        putInt(R.string.pref_key__wallpaper_number, value);
    }

    public final void setLastRefreshTime(String value) {
        putString(R.string.pref_key__last_refresh_time, value);
    }

    public final void setRecentApps(String value) {
        // A null value removes the key, so getRecentApps returns null again.
        putString(R.string.pref_key__recent_apps, value);
    }
}
