package com.alvaria.hitech.compactlauncher.utils;

import android.widget.RelativeLayout;

/**
 * State shared by the setting screens: the dark-mode preference key and the flags one screen sets
 * for the screens below it to read when they resume.
 */
public final class AppConstants {
    /** The fragment screens' dark-mode key (R.string.pref_key__dark_mode). */
    public static final String DARK_THEME = "DARK_MODE";

    /** Set once a theme is applied; the theme and setting screens then close. */
    public static boolean themeApplied;
    /** Set once a wallpaper is applied; the wallpaper and setting screens then close. */
    public static boolean wallpaperChanged;
    /** Set when a wallpaper was unlocked, so the wallpaper list reloads. */
    public static boolean wallpaperUnlocked;
    public static boolean iconPackChanged;
    public static boolean pagerAnimationChanged;
    /** Set after the locked apps were saved, so the setting screen reloads the app list. */
    public static boolean reloadAppsPending;
    public static boolean closeSettings;
    public static boolean closePending;
    /** Skips the lock screen on the next start of the locked-apps list. */
    public static boolean SKIP_LOCK_CHECK;

    public static RelativeLayout defaultLauncherLayout;
    public static RelativeLayout languageNoticeLayout;
}
