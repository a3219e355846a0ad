package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.MyApplication;
import com.google.android.material.snackbar.Snackbar;


import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.allapps.AppEntry;
import app.data.AppDatabase;
import app.exit.AppInfo;
import app.folder.BaseIconView;
import app.home.SettingsFragment;
import app.model.ListEntry;
import app.theme.ThemeIcon;
import app.theme2.ThemeBase;
import app.weather2.WeatherFragment;
import passcode.PasscodeFragment;

/**
 * Static helpers shared by the whole launcher: gestures, dates, system state, the system screens
 * behind the quick toggles, app launching, fragment navigation, styling and backgrounds.
 */
public final class LauncherUtils {

    /** A press counts as a tap while the finger stays within this many pixels on each axis. */
    public static final float TAP_SLOP = 80.0f;

    /** The recent-apps list keeps at most this many entries, as AllAppsController trims it. */
    public static final int RECENT_APPS_MAX = 7;

    /** Room the random offsets leave between a temperature and its day's low or high. */
    public static final int RANDOM_OFFSET_MAX = 5;

    private static final Random random = new Random();

    /** Orders drawer entries by label, ignoring case, so each first letter forms one block. */
    public static final Comparator<AppEntry> appNameComparator = new Comparator<AppEntry>() {
        @Override
        public int compare(AppEntry a, AppEntry b) {
            return String.valueOf(a.label).compareToIgnoreCase(String.valueOf(b.label));
        }
    };

    /** Orders the folder picker's apps by label, ignoring case. */
    public static final Comparator<AppInfo> shortcutComparator = new Comparator<AppInfo>() {
        @Override
        public int compare(AppInfo a, AppInfo b) {
            return String.valueOf(a.label).compareToIgnoreCase(String.valueOf(b.label));
        }
    };

    // ---------------------------------------------------------------- gestures

    /**
     * True when the gesture was neither a long press nor a scroll and the finger moved
     * at most TAP_SLOP pixels on each axis between down and up.
     */
    public static boolean isTapGesture(float downX, float upX, float downY, float upY, boolean longPressed, boolean moved) {
        return !longPressed && !moved && Math.abs(downX - upX) <= TAP_SLOP && Math.abs(downY - upY) <= TAP_SLOP;
    }

    public static void setNoOpClickListener(View view) {
        view.setOnClickListener(new NoOpClickListener());
    }

    // ---------------------------------------------------------------- dates

    /** Formats today plus dayOffset days with the pattern, in the default locale. */
    public static String formatDateOffset(String pattern, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    public static String formatCurrentDate(String pattern) {
        return formatDateOffset(pattern, 0);
    }

    /** English names whatever the device locale, for views that compare with "Sun".."Sat". */
    public static String formatCurrentDateEnglish(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(Calendar.getInstance().getTime());
    }

    public static String getShortDayName() {
        return formatDateOffset("EEE", 0);
    }

    public static String getShortDayNameEnglish() {
        return formatCurrentDateEnglish("EEE");
    }

    public static String getShortDayNameOffset(int dayOffset) {
        return formatDateOffset("EEE", dayOffset);
    }

    public static String getFullDayName() {
        return formatDateOffset("EEEE", 0);
    }

    public static String getDayOfMonthOffset(int dayOffset) {
        return formatDateOffset("dd", dayOffset);
    }

    public static String getCurrentDayOfMonth() {
        return formatDateOffset("dd", 0);
    }

    public static String getCurrentMonthShort() {
        return formatDateOffset("MMM", 0);
    }

    public static String getCurrentYear() {
        return formatDateOffset("yyyy", 0);
    }

    /** For example "27 June". */
    public static String getCurrentDateLong() {
        return formatDateOffset("dd MMMM", 0);
    }

    /** For example "27, Mar". */
    public static String getCurrentDateShortComma() {
        return formatDateOffset("dd, MMM", 0);
    }

    /** For example "27, March". */
    public static String getCurrentDateLongComma() {
        return formatDateOffset("dd, MMMM", 0);
    }

    // ---------------------------------------------------------------- system state

    private static Intent batteryIntent(Context context) {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Level in percent from the sticky battery broadcast, or BatteryManager's capacity. */
    public static float getBatteryLevelPercent(Context context) {
        Intent battery = batteryIntent(context);
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                return level * 100.0f / scale;
            }
        }
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return manager == null ? 0 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static boolean isCharging(Context context) {
        Intent battery = batteryIntent(context);
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * Full capacity in mAh, worked out from the charge counter (µAh) and the level it stands for.
     */
    public static String getBatteryCapacity(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        long capacity = 0;
        if (manager != null) {
            long chargeCounter = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            int percent = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            if (chargeCounter > 0 && percent > 0) {
                capacity = chargeCounter * 100 / percent / 1000;
            }
        }
        return capacity + " mAh";
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isMobileDataEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0) == 1;
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager != null && manager.isWifiEnabled();
    }

    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getInternalStorageTotal() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getInternalAvailableSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static long getExternalStorageTotal() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getExternalAvailableSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    public static long getAvailableMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    // ---------------------------------------------------------------- text and numbers

    /** Size in sp plus the font-size step, in pixels. */
    public static float computeDensityScaled(Context context, float size, float step) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size + step, context.getResources().getDisplayMetrics());
    }

    /**
     * Size in sp plus the stored font-size step (0, 2 or 4), colour as bare hex, and the typeface
     * in the given style.
     */
    public static void styleTextView(TextView textView, int size, int step, String colorHex, Typeface typeface, int style) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size + step);
        textView.setTextColor(parseHex(colorHex));
        textView.setTypeface(typeface, style);
    }

    /** Celsius to Fahrenheit, rounded. */
    public static int toFahrenheit(int celsius) {
        return Math.round(celsius * 9 / 5.0f + 32);
    }

    /** Bytes as gigabytes. */
    public static float toGigabytes(long bytes) {
        return bytes / (1024.0f * 1024.0f * 1024.0f);
    }

    /** Bytes with one decimal and a binary unit, for example "46.3GB". */
    public static String formatByteSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB", "PB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /** A day's high: the temperature plus 1 to RANDOM_OFFSET_MAX. */
    public static int addRandomOffset(int value) {
        return value + 1 + random.nextInt(RANDOM_OFFSET_MAX);
    }

    /** A day's low: the temperature less 1 to RANDOM_OFFSET_MAX. */
    public static int subtractRandomOffset(int value) {
        return value - 1 - random.nextInt(RANDOM_OFFSET_MAX);
    }

    // ---------------------------------------------------------------- system screens

    /** Starts the intent from any context; false when no activity handles it. */
    private static boolean startScreen(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static void openWifiSettings(Context context) {
        startScreen(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /** The Wi-Fi panel on Android 10 and later, the Wi-Fi settings before. */
    public static void openWifiPanelOrSettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && startScreen(context, new Intent(Settings.Panel.ACTION_WIFI))) {
            return;
        }
        openWifiSettings(context);
    }

    public static void openBluetoothSettings(Context context) {
        startScreen(context, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    public static void openAirplaneSettings(Context context) {
        startScreen(context, new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

    /** Mobile data: the mobile network settings. */
    public static void openMobileDataSettings(Context context) {
        startScreen(context, new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }

    /** Carrier: the operator choice, or the wireless settings where there is none. */
    public static void openOperatorSettingsFallback(Context context) {
        if (!startScreen(context, new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS))) {
            startScreen(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    public static void openAlarms(Context context) {
        startScreen(context, new Intent(AlarmClock.ACTION_SHOW_ALARMS));
    }

    public static void openPowerUsage(Context context) {
        startScreen(context, new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
    }

    public static void openInternalStorageSettings(Context context) {
        startScreen(context, new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
    }

    public static void openAppDetails(Context context, String packageName) {
        startScreen(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }

    /** Date-widget tap: the calendar app, or the calendar's today view. */
    public static void openCalendar(Context context, Activity activity) {
        Intent calendar = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
        if (!startScreen(activity != null ? activity : context, calendar)) {
            Uri today = CalendarContract.CONTENT_URI.buildUpon().appendPath("time").appendPath(String.valueOf(System.currentTimeMillis())).build();
            startScreen(context, new Intent(Intent.ACTION_VIEW, today));
        }
    }

    public static void uninstallApp(Activity activity, String packageName, String activityName, AppPrefs prefs) {
        startScreen(activity, new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    /** Stores the rater's next target index: the base index moved on by the action code. */
    public static void setRaterTargetIndex(Context context, int index, int actionCode) {
        new AppPrefs(context).setAppRaterTargetIndex(index + actionCode);
    }

    // ---------------------------------------------------------------- apps

    /**
     * Launches the app of a home or drawer icon: componentName holds the package, iconName the
     * activity and packageName the label. A locked app goes through the passcode screen first.
     */
    public static void openApp(Context context, Activity activity, ThemeInfo info, View view) {
        HashSet<String> locked = AppDatabase.getInstance().getLockedApps();
        if (locked != null && locked.contains(info.iconName + "##" + info.componentName)) {
            Bundle bundle = new Bundle();
            bundle.putString("pkgName", info.componentName);
            bundle.putString("activityName", info.iconName);
            bundle.putString("appName", info.packageName);
            bundle.putString("action", "launch");
            Fragment fragment = new PasscodeFragment();
            fragment.setArguments(bundle);
            showFragment(activity, fragment);
            return;
        }
        Bundle options = view == null ? null
                : ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        launch(context, info, new AppPrefs(context), options);
    }

    public static void launchAppAndRecord(Context context, ThemeInfo info, AppPrefs prefs) {
        launch(context, info, prefs, null);
    }

    /**
     * Starts the activity (or the package's launch activity) and puts the app at the front of the
     * recent list. Apps opened from the hidden list (enabled) stay out of the recent list.
     */
    private static void launch(Context context, ThemeInfo info, AppPrefs prefs, Bundle options) {
        Intent intent;
        if (info.iconName != null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(info.componentName, info.iconName));
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(info.componentName);
            if (intent == null) {
                return;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            context.startActivity(intent, options);
        } catch (ActivityNotFoundException | SecurityException e) {
            return;
        }
        if (info.enabled || info.iconName == null || info.packageName == null) {
            return;
        }
        String key = info.componentName + "##" + info.iconName;
        StringBuilder recent = new StringBuilder();
        recent.append(Base64.encodeToString(info.packageName.getBytes(), Base64.NO_WRAP)).append("##").append(key).append("//");
        int count = 1;
        String stored = prefs.getRecentApps();
        if (stored != null) {
            for (String item : stored.split("//")) {
                String[] details = item.split("##");
                if (details.length == 3 && count < RECENT_APPS_MAX && !key.equals(details[1] + "##" + details[2])) {
                    recent.append(item).append("//");
                    count++;
                }
            }
        }
        prefs.setRecentApps(recent.toString());
    }

    /** Every launchable activity that is not hidden, sorted by label. */
    public static ArrayList<AppEntry> loadInstalledApps() {
        Context context = MyApplication.appContext;
        PackageManager manager = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        HashSet<String> hidden = AppDatabase.getInstance().getHiddenApps();
        ArrayList<AppEntry> apps = new ArrayList<>();
        for (ResolveInfo info : manager.queryIntentActivities(main, 0)) {
            AppEntry entry = new AppEntry();
            entry.packageName = info.activityInfo.packageName;
            entry.activityName = info.activityInfo.name;
            if (hidden != null && hidden.contains(entry.key())) {
                continue;
            }
            entry.label = info.loadLabel(manager).toString();
            entry.icon = loadAppIcon(context, entry.activityName, entry.packageName, manager, info);
            apps.add(entry);
        }
        Collections.sort(apps, appNameComparator);
        return apps;
    }

    /**
     * The activity's icon, taken from the chosen icon pack when the pack draws this component.
     * The package manager and resolve info are looked up when null.
     */
    public static Drawable loadAppIcon(Context context, String activityName, String packageName, PackageManager manager, ResolveInfo info) {
        if (manager == null) {
            manager = context.getPackageManager();
        }
        String pack = new AppPrefs(context).getIconPackName();
        if (!context.getPackageName().equals(pack)) {
            Drawable packIcon = ThemeScanner.ThemeIconResolver.getDrawable(context, packageName, activityName);
            if (packIcon != null) {
                return packIcon;
            }
        }
        try {
            if (info != null) {
                return info.loadIcon(manager);
            }
            return manager.getActivityIcon(new ComponentName(packageName, activityName));
        } catch (PackageManager.NameNotFoundException e) {
            try {
                return manager.getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e2) {
                return manager.getDefaultActivityIcon();
            }
        }
    }

    /**
     * Puts a home entry's fields on its view, where IconClickListener and the folder code read
     * them, and shows its label.
     */
    public static void setIconTags(BaseIconView view, String label, String packageName, String activityName, int index, String type, String folderId, List<ListEntry> children, IconParams params) {
        view.setTitle(label);
        view.setTag(R.string.TAG_APP_NAME, label);
        view.setTag(R.string.TAG_APP_ACTIVITY_NAME, activityName);
        view.setTag(R.string.TAG_APP_PACKAGE_NAME, packageName);
        view.setTag(R.string.TAG_ICON_NUM, index);
        view.setTag(R.string.TAG_FOLDER_ID, folderId);
        view.setTag(R.string.TAG_ICON_TYPE, type);
        view.setTag(R.string.TAG_FOLDER_LIST, children);
        view.setTag(R.string.TAG_ICON_SPEC, params);
    }

    /**
     * Puts the chosen app on the home slot whose icon was long-pressed, stores the home list and
     * rebuilds the home screen.
     */
    public static void updateShortcut(Context context, String packageName, String label, String activityName) {
        int slot = (Integer) LauncherState.dragView.getTag(R.string.TAG_ICON_NUM);
        for (ListEntry entry : LauncherState.apps) {
            if (entry.index == slot) {
                entry.label = label;
                entry.tag = packageName;
                entry.name = activityName;
            }
        }
        AppPrefs prefs = new AppPrefs(context);
        AppDatabase.getInstance().saveAppList(LauncherState.apps, context, prefs);
        FragmentActivity activity = activityOf(context);
        if (activity instanceof Launcher) {
            ((Launcher) activity).reloadContent();
        }
    }

    /** Fills LauncherState.widgetCache with the status icons and labels the toggle views share. */
    public static void loadStatusIcons(Context context) {
        HashMap<String, ThemeIcon> cache = new HashMap<>();
        Resources res = context.getResources();
        cache.put("WIFI", new ThemeIcon(res.getDrawable(R.drawable.wifi, null), res.getString(R.string.wifi)));
        cache.put("BLUETOOTH", new ThemeIcon(res.getDrawable(R.drawable.bluetooth, null), res.getString(R.string.bluetooth)));
        cache.put("MOBILE_DATA", new ThemeIcon(res.getDrawable(R.drawable.data, null), res.getString(R.string.network)));
        cache.put("AIRPLANE", new ThemeIcon(res.getDrawable(R.drawable.airplane, null), res.getString(R.string.flightMode)));
        cache.put("CARRIER", new ThemeIcon(res.getDrawable(R.drawable.network, null), res.getString(R.string.network_info)));
        cache.put("BATTERY", new ThemeIcon(res.getDrawable(R.drawable.battery_discharge_90degree_rotated, null), res.getString(R.string.battery)));
        cache.put("MEMORY", new ThemeIcon(res.getDrawable(R.drawable.sd_storage, null), res.getString(R.string.memory)));
        cache.put("RAM", new ThemeIcon(res.getDrawable(R.drawable.ram_storage, null), res.getString(R.string.ram)));
        cache.put("LOCATION", new ThemeIcon(res.getDrawable(R.drawable.location, null), res.getString(R.string.location)));
        cache.put("CLOUD", new ThemeIcon(res.getDrawable(R.drawable.cloud_white, null), res.getString(R.string.weather)));
        LauncherState.widgetCache = cache;
    }

    // ---------------------------------------------------------------- navigation

    /** The FragmentActivity behind a context, unwrapping theme wrappers. */
    private static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Opens a screen over the home screen in the launcher's fragment holder. The setting activities
     * have no holder: there the same screen opens as an activity of their stack.
     */
    public static void showFragment(Context context, Fragment fragment) {
        if (activityOf(context).findViewById(R.id.fragment_holder) == null) {
            com.alvaria.hitech.compactlauncher.setting.SettingActivity.openScreen(activityOf(context), fragment);
            return;
        }
        activityOf(context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_holder, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /** Weather-widget taps open the weather screen. */
    public static void showWeather(Context context) {
        showFragment(context, new WeatherFragment());
    }

    /** The settings gear and the overlay's settings button open the settings screen. */
    public static void showSettings(Context context) {
        showFragment(context, new SettingsFragment());
    }

    /** Opens the app list screen. */
    public static void showApps(Context context) {
        showFragment(context, new app.allapps2.AllAppsFragment());
    }

    /** Closes the top screen when there is one. */
    public static void popFragment(Launcher launcher) {
        FragmentManager manager = launcher.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        }
    }

    /** Closes the top screen and rebuilds the home screen under it. */
    public static void popFragmentAndRefresh(Launcher launcher) {
        popFragment(launcher);
        launcher.reloadContent();
    }

    /** Stores the theme's own colour, font and icon shape as the current settings. */
    public static void applyTheme(Context context, Activity activity, ThemeBase theme, AppPrefs prefs) {
        prefs.putString(R.string.pref_key__theme_color, theme.color);
        prefs.putString(R.string.pref_key__font_name, theme.fontPath);
        prefs.putInt(R.string.pref_key__icon_shape_number, theme.iconShape);
    }

    /** Switches the activity's resources to the stored language code, if one was chosen. */
    public static void applyLanguage(Activity activity, AppPrefs prefs) {
        String code = prefs.getString(R.string.pref_key__language_code, "");
        if (code == null || code.isEmpty()) {
            return;
        }
        // The Chinese entries are stored in the resource-qualifier form, as LanguageFragment saves them.
        Locale locale = code.equals("zh-rTW") ? Locale.TRADITIONAL_CHINESE
                : code.equals("zh-rCN") ? Locale.SIMPLIFIED_CHINESE : new Locale(code);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The home pager's transition for a pager animation number: 1 zoom, 2 gate, 3 depth, 4 pop,
     * 5 vertical flip, 6 horizontal flip, 8 cube. Other numbers (7, 9 none) give the plain slide.
     */
    public static ViewPager.PageTransformer createPageTransformer(int number) {
        switch (number) {
            case 1:
                return new ZoomPageTransformer();
            case 2:
                return new SlideFlipPageTransformer();
            case 3:
                return new FadePageTransformer();
            case 4:
                return new ShrinkPageTransformer();
            case 5:
                return new RotateXPageTransformer();
            case 6:
                return new RotateYPageTransformer();
            case 8:
                return new DepthRotatePageTransformer();
            default:
                return null;
        }
    }

    /** Status and navigation bar colours as bare hex (six or eight digits). */
    public static void setSystemBarColors(Activity activity, String statusHex, String navigationHex) {
        Window window = activity.getWindow();
        window.setStatusBarColor(parseHex(statusHex));
        window.setNavigationBarColor(parseHex(navigationHex));
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showSnackbar(Context context, View view, String text, String cityName) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    /** Renders the view at width x height and sets the picture as the home wallpaper. */
    public static void setWallpaperFromView(View view, Context context, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- views and backgrounds

    /** Parses a colour with or without its leading '#'. */
    private static int parseHex(String hex) {
        return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }

    /** Full-size overlay that swallows taps, with a spinner and a message in the middle. */
    public static RelativeLayout createLoadingView(Context context, int width, int iconSize, String text, String backgroundColor, String textColor) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(parseHex(backgroundColor));
        setNoOpClickListener(layout);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        columnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        column.setLayoutParams(columnParams);
        ProgressBar progress = new ProgressBar(context);
        progress.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        progress.getIndeterminateDrawable().setColorFilter(parseHex(textColor), PorterDuff.Mode.SRC_IN);
        column.addView(progress);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(parseHex(textColor));
        message.setGravity(Gravity.CENTER);
        message.setMaxWidth(width * 4 / 5);
        message.setPadding(0, iconSize / 2, 0, 0);
        column.addView(message);
        layout.addView(column);
        return layout;
    }

    /** Rectangle background with corner radius; colours as bare hex. */
    public static void setRoundedRectBackground(View view, String fillHex, String strokeHex, int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(parseHex(fillHex));
        drawable.setStroke(strokeWidth, parseHex(strokeHex));
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /** Oval background with an outline; colours as bare hex. */
    public static void setOvalBackground(View view, String fillHex, String strokeHex, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(parseHex(fillHex));
        drawable.setStroke(strokeWidth, parseHex(strokeHex));
        view.setBackground(drawable);
    }

    /** Transparent rounded rectangle with an outline of the given colour. */
    public static void setRectBorderBackground(View view, String strokeHex, int strokeWidth, int radius) {
        setRoundedRectBackground(view, "00000000", strokeHex, strokeWidth, radius);
    }

    /** Transparent square-cornered box with an outline of the given colour. */
    public static void setTextViewBorder(View view, String strokeHex, int strokeWidth) {
        setRoundedRectBackground(view, "00000000", strokeHex, strokeWidth, 0);
    }

    /**
     * The live home screen's drawer tab: a width x height tab at (x, y) in the colour, with an
     * arrow in the second colour turned by rotation degrees. It nudges inward until tapped open,
     * and a tap opens the app drawer.
     */
    public static void addDrawerTab(ViewGroup parent, Context context, int width, int height, int x, int y, String colorHex, String arrowHex, int rotation) {
        RelativeLayout tab = new RelativeLayout(context);
        RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(width, height);
        // Margins, not setX/setY, so that a WRAP_CONTENT parent grows to hold the tab.
        tabParams.setMargins(x, y, 0, 0);
        tab.setLayoutParams(tabParams);
        setRoundedRectBackground(tab, colorHex, colorHex, 0, Math.min(width, height) / 2);
        ImageView arrow = new ImageView(context);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(height / 2, height / 2);
        arrowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        arrow.setLayoutParams(arrowParams);
        arrow.setImageResource(R.drawable.arrow);
        arrow.setColorFilter(parseHex(arrowHex));
        arrow.setRotation(rotation);
        tab.addView(arrow);
        double angle = Math.toRadians(rotation);
        TranslateAnimation nudge = new TranslateAnimation(0, (float) (Math.cos(angle) * width / 8), 0, (float) (Math.sin(angle) * height / 8));
        nudge.setDuration(600);
        nudge.setRepeatMode(Animation.REVERSE);
        nudge.setRepeatCount(Animation.INFINITE);
        arrow.startAnimation(nudge);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showApps(v.getContext());
            }
        });
        parent.addView(tab);
    }

    /** Number of home icon designs: shape numbers 0 to 51, see {@link #createIconShape}. */
    public static final int ICON_SHAPE_COUNT = 52;

    /** Number of list and grid row designs: shape numbers 0 to 53, see {@link #createShortcutItem}. */
    public static final int SHORTCUT_SHAPE_COUNT = 54;

    /**
     * A home icon for an app or a folder entry. The tile themes' "ICON_DESIGN_WINDOW_STYLE" design
     * is the tile (GridFolderIcon: a rectangle in the theme colour, unitSize and type give its
     * folder grid); otherwise the design comes from the icon shape number: the params' iconShape,
     * or the chosen shape setting (prefs) when the params leave it at 0. The
     * view is sized params.width x params.height, takes params.rules and is moved by params.x and
     * params.y from where the rules put it. It carries the entry's tags and label. Outside previews
     * taps open the app or folder and long presses the icon menu (IconClickListener), and the view
     * joins homeController.iconViews, where the icon refresh and the notification badges reach it.
     * The extra argument is not read: most themes pass the params' own iconShape there, and the
     * views take everything they draw from the params.
     */
    public static RelativeLayout createIconView(Context context, Activity activity, ListEntry entry, IconParams params, Object extra, AppPrefs prefs, boolean preview) {
        int shape = params.iconShape != 0 ? params.iconShape : prefs.getIconShapeNumber();
        BaseIconView view = "ICON_DESIGN_WINDOW_STYLE".equals(params.iconStyle) ? new app.folder.GridFolderIcon(context, entry, params) : createIconShape(shape, context, entry, params);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params.width, params.height);
        if (params.rules != null) {
            for (int rule : params.rules) {
                layoutParams.addRule(rule);
            }
        }
        view.setLayoutParams(layoutParams);
        // The designs draw themselves in onDraw, which a layout without a background skips.
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setTranslationX(params.x);
        view.setTranslationY(params.y);
        setIconTags(view, entry.label, entry.tag, entry.name, entry.index, entry.extra, entry.group, entry.children, params);
        if (!preview) {
            // Home icons open their app on tap and their menu on long press; previews stay still.
            IconClickListener listener = new IconClickListener(context, activity, prefs);
            view.setOnClickListener(listener);
            view.setOnLongClickListener(listener);
            if (Launcher.homeController.iconViews == null) {
                Launcher.homeController.iconViews = new ArrayList<>();
            }
            Launcher.homeController.iconViews.add(view);
        }
        return view;
    }

    /**
     * The icon design for a shape number. The original table is lost; shape 0, the default of
     * the setting and of most themes, is the plain icon, shape 5 a ring icon (ProgressReportTheme:
     * "Ring icons use fixed style 5"), and the other designs follow in the alphabetical order of
     * their class names. Numbers beyond the last design wrap around (shape 52 is shape 0); a
     * negative one is the plain icon (themes 45 and 60 pass -1 beside a see-through frame colour).
     */
    public static BaseIconView createIconShape(int shape, Context context, ListEntry entry, IconParams params) {
        switch (Math.max(shape, 0) % ICON_SHAPE_COUNT) {
            case 0: return new app.folder.PlainFolderIcon(context, entry, params);
            case 1: return new app.folder.AppIconView(context, entry, params);
            case 2: return new app.folder.ArcFolderIcon(context, entry, params);
            case 3: return new app.folder.ArcIconView(context, entry, params);
            case 4: return new app.folder.BadgeIconView(context, entry, params);
            case 5: return new app.folder.RingFolderIconView(context, entry, params);
            case 6: return new app.folder.ChamferedSquareIcon(context, entry, params);
            case 7: return new app.folder.CircleFolderIcon(context, entry, params);
            case 8: return new app.folder.CircleFolderIconView(context, entry, params);
            case 9: return new app.folder.CircleFolderIconView2(context, entry, params);
            case 10: return new app.folder.CircleFolderView(context, entry, params);
            case 11: return new app.folder.CircleIconView(context, entry, params);
            case 12: return new app.folder.CircleIconView2(context, entry, params);
            case 13: return new app.folder.CircleIconView3(context, entry, params);
            case 14: return new app.folder.CircularFolderIconView(context, entry, params);
            case 15: return new app.folder.DotFolderIcon(context, entry, params);
            case 16: return new app.folder.FolderIcon(context, entry, params);
            case 17: return new app.folder.FolderIcon2(context, entry, params);
            case 18: return new app.folder.FolderIcon3(context, entry, params);
            case 19: return new app.folder.FolderIcon4(context, entry, params);
            case 20: return new app.folder.FolderIconView(context, entry, params);
            case 21: return new app.folder.FolderIconView10(context, entry, params);
            case 22: return new app.folder.FolderIconView2(context, entry, params);
            case 23: return new app.folder.FolderIconView3(context, entry, params);
            case 24: return new app.folder.FolderIconView4(context, entry, params);
            case 25: return new app.folder.FolderIconView5(context, entry, params);
            case 26: return new app.folder.FolderIconView6(context, entry, params);
            case 27: return new app.folder.FolderIconView7(context, entry, params);
            case 28: return new app.folder.FolderIconView8(context, entry, params);
            case 29: return new app.folder.FolderIconView9(context, entry, params);
            case 30: return new app.folder.FolderRingIcon(context, entry, params);
            case 31: return new app.folder.FolderRingIconView(context, entry, params);
            case 32: return new app.folder.FolderShapeIcon(context, entry, params);
            case 33: return new app.folder.FolderShapeView(context, entry, params);
            case 34: return new app.folder.GridFolderIcon(context, entry, params);
            case 35: return new app.folder.HexagonFolderView(context, entry, params);
            case 36: return new app.folder.HexagonIconView(context, entry, params);
            case 37: return new app.folder.LayeredIconView(context, entry, params);
            case 38: return new app.folder.OctagonIconView(context, entry, params);
            case 39: return new app.folder.ProgressIconView(context, entry, params);
            case 40: return new app.folder.RingFolderIcon(context, entry, params);
            case 41: return new app.folder.BadgedIconView(context, entry, params);
            case 42: return new app.folder.RingIconView(context, entry, params);
            case 43: return new app.folder.RoundedSquareIcon(context, entry, params);
            case 44: return new app.folder.ShadowFolderIcon(context, entry, params);
            case 45: return new app.folder.ShapeIconView(context, entry, params);
            case 46: return new app.folder.SpinnerIconView(context, entry, params);
            case 47: return new app.folder.SquareFolderIconView(context, entry, params);
            case 48: return new app.folder.SquareIconView(context, entry, params);
            case 49: return new app.folder.SquircleIconView(context, entry, params);
            case 50: return new app.folder.SunburstIconView(context, entry, params);
            case 51: return new app.folder.ThemedFolderIcon(context, entry, params);
            default: throw new IllegalStateException("shape " + shape);
        }
    }

    /**
     * A list or grid row view for the drawer, hidden-apps and app-check lists, in the design of
     * params.iconShape: shape 0 is the plain row, the others follow in the alphabetical order of
     * their class names, and numbers wrap around as in createIconShape. type is "GRID_TYPE" (label
     * under the icon) or "LIST_TYPE" (label beside it); a list label ends iconSize px before the
     * row's width.
     */
    public static app.icon.IconView createShortcutItem(Context context, IconParams params, String type, int columns, int iconSize) {
        float textEnd = columns - iconSize;
        switch (Math.floorMod(params.iconShape, SHORTCUT_SHAPE_COUNT)) {
            case 0: return new app.icon.PlainIconView(context, params, type, textEnd);
            case 1: return new app.icon.ArcBadgeView(context, params, type, textEnd);
            case 2: return new app.icon.ArcIconView(context, params, type, textEnd);
            case 3: return new app.icon.ArcIconView2(context, params, type, textEnd);
            case 4: return new app.icon.BlobIconView(context, params, type, textEnd);
            case 5: return new app.icon.CircleBadgeIconView(context, params, type, textEnd);
            case 6: return new app.icon.CircleBadgeView(context, params, type, textEnd);
            case 7: return new app.icon.CircleBadgeView2(context, params, type, textEnd);
            case 8: return new app.icon.CircleIconView(context, params, type, textEnd);
            case 9: return new app.icon.CircleIconView2(context, params, type, textEnd);
            case 10: return new app.icon.CircleIconView3(context, params, type, textEnd);
            case 11: return new app.icon.CircleIconView4(context, params, type, textEnd);
            case 12: return new app.icon.ColorArcIconView(context, params, type, textEnd);
            case 13: return new app.icon.CornerSquareIconView(context, params, type, textEnd);
            case 14: return new app.icon.DialIconView(context, params, type, textEnd);
            case 15: return new app.icon.DotDialView(context, params, type, textEnd);
            case 16: return new app.icon.DotRingView(context, params, type, textEnd);
            case 17: return new app.icon.FlagBadgeView(context, params, type, textEnd);
            case 18: return new app.icon.FlatSquareBadgeIcon(context, params, type, textEnd);
            case 19: return new app.icon.FoldedCornerIconView(context, params, type, textEnd);
            case 20: return new app.icon.GradientSquareIconView(context, params, type, textEnd);
            case 21: return new app.icon.GridIconView(context, params, type, textEnd);
            case 22: return new app.icon.HexIconView(context, params, type, textEnd);
            case 23: return new app.icon.HexOutlineIconView(context, params, type, textEnd);
            case 24: return new app.icon.HexagonBadgeView(context, params, type, textEnd);
            case 25: return new app.icon.HexagonOutlineView(context, params, type, textEnd);
            case 26: return new app.icon.IconBadgeDrawable(context, params, type, textEnd);
            case 27: return new app.icon.LayeredIconView(context, params, type, textEnd);
            case 28: return new app.icon.LeafIconView(context, params, type, textEnd);
            case 29: return new app.icon.OctagonBadgeIcon(context, params, type, textEnd);
            case 30: return new app.icon.OctagonBadgeView(context, params, type, textEnd);
            case 31: return new app.icon.OctagonIconView(context, params, type, textEnd);
            case 32: return new app.icon.OctagonIconView2(context, params, type, textEnd);
            case 33: return new app.icon.OctagonIconView3(context, params, type, textEnd);
            case 34: return new app.icon.OutlinedIconView(context, params, type, textEnd);
            case 35: return new app.icon.RingArcView(context, params, type, textEnd);
            case 36: return new app.icon.RingBadgeIcon(context, params, type, textEnd);
            case 37: return new app.icon.RingBadgeView(context, params, type, textEnd);
            case 38: return new app.icon.RingIconView(context, params, type, textEnd);
            case 39: return new app.icon.RingIconView2(context, params, type, textEnd);
            case 40: return new app.icon.RingIconView3(context, params, type, textEnd);
            case 41: return new app.icon.RoundedSquareView(context, params, type, textEnd);
            case 42: return new app.icon.SegmentedRingIconView(context, params, type, textEnd);
            case 43: return new app.icon.ShieldBadgeView(context, params, type, textEnd);
            case 44: return new app.icon.SquareBadgeIcon(context, params, type, textEnd);
            case 45: return new app.icon.SunburstIconView(context, params, type, textEnd);
            case 46: return new app.icon.ThemeCircleIcon(context, params, type, textEnd);
            case 47: return new app.icon.ThemeRingIcon(context, params, type, textEnd);
            case 48: return new app.icon.ThemeTypeIcon(context, params, type, textEnd);
            case 49: return new app.icon.ThemedIconView(context, params, type, textEnd);
            case 50: return new app.icon.TickDialIconView(context, params, type, textEnd);
            case 51: return new app.icon.TickRingIconView(context, params, type, textEnd);
            case 52: return new app.icon.TileBadgeView(context, params, type, textEnd);
            case 53: return new app.icon.TriangleIconView(context, params, type, textEnd);
            default: throw new IllegalStateException("shape " + params.iconShape);
        }
    }

    /**
     * The width x height backdrop that list rows put an app's image on, in the icon shape setting:
     * shape numbers go round oval, rounded square, square. The fill and the outline (strokeWidth
     * px) take bare hex colours. The shape is drawn under the children in onDraw, so it stays when
     * the caller clears the background.
     */
    public static RelativeLayout createShapeBackdrop(Context context, int shape, int width, int height, int strokeWidth, String fillHex, String strokeHex) {
        final GradientDrawable backdrop = new GradientDrawable();
        backdrop.setColor(parseHex(fillHex));
        backdrop.setStroke(strokeWidth, parseHex(strokeHex));
        switch (Math.floorMod(shape, 3)) {
            case 0:
                backdrop.setShape(GradientDrawable.OVAL);
                break;
            case 1:
                backdrop.setCornerRadius(Math.min(width, height) / 4f);
                break;
            default:
                break;
        }
        RelativeLayout layout = new RelativeLayout(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                backdrop.setBounds(0, 0, getWidth(), getHeight());
                backdrop.draw(canvas);
            }
        };
        layout.setWillNotDraw(false);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        return layout;
    }
}
