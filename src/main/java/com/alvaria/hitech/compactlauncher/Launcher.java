/*
 * Runs the home screen activity and publishes much of the launcher's shared state through static
 * fields and LauncherState, which other classes read. onCreate records the instance as
 * LauncherState.current, loads the app list, builds the theme and its pager, registers one
 * receiver for time, battery and radio changes, and starts the consent request that may later turn
 * on ads. onResume reads flags that setting screens raise and recreates the activity when a
 * rebuild is needed, which runs onCreate again from the start. onDestroy undoes the receiver
 * registration and the current-instance reference.
 */
package com.alvaria.hitech.compactlauncher;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import com.alvaria.hitech.compactlauncher.utils.CustomViewPager;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.ump.ConsentInformation;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import app.data.AppDatabase;
import app.drawer.AppListFragment;
import app.drawer.BackHandlingFragment;
import app.home2.ActionClickListener;
import app.home2.ConsentCallback;
import app.home2.LauncherMenuClickListener;
import app.home2.OpenDialogClickListener;
import app.home2.OpenOtherDialogClickListener;
import app.home2.PageChangeListener;
import app.home2.WallpaperCallback;
import app.home2.WallpaperHostImpl;
import app.model.AppLoader;
import app.model.ListEntry;
import app.theme2.ThemeBase;
import app.util.AppCache;
import app.util.AppPrefs;
import app.util.LauncherController;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;

/**
 * The home screen. It builds the chosen theme on a pager of AppListFragment pages, registers the
 * system receivers whose changes the widgets in homeController wait for, shows the long-press
 * menu and hosts the launcher's own screens in R.id.fragment_holder.
 */
public class Launcher extends AppCompatActivity {
    /**
     * Replaced in every onCreate, so after a recreate the receiver and applyTypeface work on the
     * widgets of the newest build only.
     */
    public static LauncherController homeController;
    /**
     * The built theme; its percentages feed the sizes in buildHome and its columnCount sets the
     * number of pages.
     */
    public static ThemeBase launcherConfig;
    public static SlidingUpPanelLayout slidingPanel;
    public static float scaleFactor;
    /**
     * Raised whenever any result returns to this activity, before the fragments receive it.
     */
    public static boolean resumedFromResult;
    /**
     * Holds the icon size computed in buildHome.
     */
    public static int columnWidth;
    /**
     * Static and final, so one cache serves every Launcher instance in the process.
     */
    public static final AppCache appCache = new AppCache();

    public AppPrefs prefs;
    public ResourceLoader menuHelper;
    public Launcher activity;
    public CustomViewPager pager;
    /**
     * Registered in onCreate, before the activity starts, as the activity result API requires; the
     * image cropper's result goes to WallpaperCallback.
     */
    public ActivityResultLauncher<CropImageContractOptions> permissionLauncher;
    public ConsentInformation consentInfo;
    /**
     * Stays null until initAds runs with ads switched on; showInterstitialAd checks for that.
     */
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Set first so LauncherState readers such as showOverlay find this instance.
        LauncherState.current = this;
        // The restart that an applied theme asks for (ThemePickerFragment) has happened.
        LauncherState.isSearching = false;
        prefs = new AppPrefs(this);
        menuHelper = new ResourceLoader(this);
        homeController = new LauncherController();
        permissionLauncher = registerForActivityResult(new CropImageContract(),
                new WallpaperCallback(new WallpaperHostImpl(this, prefs)));
        setContentView(R.layout.activity_launcher);
        // Both showOverlay and hideOverlay use this view without a null check, so it must be found
        // before either runs.
        LauncherState.drawerLayout = findViewById(R.id.overlay);
        pager = findViewById(R.id.home_pager);
        applySystemBarColors();
        // Apps are loaded before the pager is built, so LauncherState.apps is filled when the
        // first pages are created.
        loadApps();
        buildHome();
        // Because ACTION_BATTERY_CHANGED is sticky, the receiver gets the current battery state
        // soon after registering; time ticks then arrive once a minute.
        registerReceiver(systemReceiver, systemFilter());
        // Ads start only when the consent answer allows them (ConsentCallback).
        consentInfo = zzc.zza(this).zzb();
        consentInfo.requestConsentInfoUpdate(this,
                () -> zzc.zza(this).zzc().loadAndShowConsentFormIfRequired(this, new ConsentCallback(this)),
                ViewHelper.instance);
    }

    /** Loads the interstitial shown between screens, when ads are switched on. */
    public final void initAds() {
        // With ads off, interstitialAd stays null and showInterstitialAd does nothing.
        if (!prefs.isShowAds()) {
            return;
        }
        interstitialAd = new InterstitialAd(this);
        // The test unit id is used when test ads are switched on in preferences.
        interstitialAd.setAdUnitId(menuHelper.getString(prefs.isShowTestAds()
                ? R.string.ads_interstitial_id_test : R.string.ads_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public final void showInterstitialAd() {
        // Shows nothing if no ad was requested or the request has not finished loading.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /** The saved list when there is one, else the installed apps, into LauncherState.apps; the locked set. */
    public final void loadApps() {
        List<ListEntry> apps = AppDatabase.getInstance().getAppList(this);
        // Null and empty are treated alike, so a database with no rows also falls back to the
        // installed apps.
        if (apps == null || apps.isEmpty()) {
            apps = new AppLoader().loadApps(this, prefs);
        }
        LauncherState.apps = apps;
        LauncherState.lockedApps = AppDatabase.getInstance().getLockedApps();
    }

    /**
     * Builds the theme stored under pref_key__theme_number, its ThemeConfig for this screen, and the
     * pager of its pages: columnCount pages, the app list on page rowCount, opened on marginTop.
     */
    public final void buildHome() {
        // A new theme object on every build, made from the theme number stored in preferences.
        launcherConfig = new app.widget.WidgetBuilder().build(prefs.getThemeNumber(), this, this, prefs);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // The same sizes as the theme previews, taken at full screen size.
        int margin = screenWidth / 60;
        // Theme sizes are percentages with integer division: textSize is a percent of screen
        // width, maxWidth and maxHeight a percent of that, and label, icon and spacing a percent
        // of maxWidth. With width 1080 and theme textSize 20 the text size is 216; maxWidth 50
        // gives 108; iconSize 60 gives 64, truncated from 64.8.
        int textSize = (launcherConfig.textSize * screenWidth) / 100;
        int maxWidth = (launcherConfig.maxWidth * textSize) / 100;
        ThemeConfig config = new ThemeConfig();
        config.width = screenWidth;
        config.height = screenHeight;
        config.margin = margin;
        // The font size comes from preferences, not the theme; the computed textSize above only
        // scales maxWidth and maxHeight.
        config.textSize = prefs.getFontSize();
        config.maxWidth = maxWidth;
        config.maxHeight = (launcherConfig.maxHeight * textSize) / 100;
        config.labelSize = (launcherConfig.labelSize * maxWidth) / 100;
        config.iconSize = (launcherConfig.iconSize * maxWidth) / 100;
        config.spacing = (launcherConfig.spacing * maxWidth) / 100;
        config.accentColor = launcherConfig.accentColor;
        config.textColor = launcherConfig.textColor;
        config.iconShape = launcherConfig.iconShape;
        config.color = launcherConfig.color;
        config.itemWidth = maxWidth;
        config.itemSpacing = launcherConfig.itemSpacing;
        config.itemHeight = config.maxHeight;
        // Padding is a percent of screen width, like textSize.
        config.iconPadding = (launcherConfig.iconPadding * screenWidth) / 100;
        config.gridGap = launcherConfig.gridGap;
        config.themeColor = prefs.getThemeColor();
        config.typeface = prefs.getTypeface();
        // With width 1080: margin 18 times 8 is 144, plus 1080 / 5 = 216, so the dock is 360
        // pixels high.
        config.dockHeight = (margin * 8) + (screenWidth / 5);
        config.viewPager = pager;
        columnWidth = config.iconSize;
        // Stored in LauncherState before the pager gets its adapter, so no page is created before
        // it is there.
        LauncherState.themeConfig = config;
        launcherConfig.setConfig(config);

        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return launcherConfig.columnCount;
            }

            @Override
            public Fragment getItem(int position) {
                AppListFragment page = new AppListFragment();
                Bundle args = new Bundle();
                // The page reads its index from the val argument; fragment arguments survive the
                // pager's state restore, where constructor fields would not.
                args.putInt("val", position);
                page.setArguments(args);
                return page;
            }
        });
        // The off-screen limit equals the page count, so every page stays alive while swiping
        // instead of being destroyed and created again.
        pager.setOffscreenPageLimit(launcherConfig.columnCount);
        pager.setPageTransformer(true, LauncherUtils.createPageTransformer(prefs.getPagerAnimationNumber()));
        pager.addOnPageChangeListener(new PageChangeListener(this));
        // false jumps to the start page without the swipe animation.
        pager.setCurrentItem(launcherConfig.marginTop, false);
    }

    public static IntentFilter systemFilter() {
        // Lists the actions the receiver's switch handles; CONNECTIVITY_ACTION has no case of its
        // own and is handled by default.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return filter;
    }

    /** Hands each system change to the widget slot of homeController that shows it. */
    public final BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // String.valueOf turns a null action into the text null, which falls to default
            // instead of throwing on a null switch value.
            String action = String.valueOf(intent.getAction());
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                case Intent.ACTION_TIME_CHANGED:
                    // A minute tick and a manual clock change both restart the time updates.
                    homeController.startTimeUpdates();
                    break;
                case Intent.ACTION_DATE_CHANGED:
                    homeController.scheduleDateRefresh();
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    homeController.scheduleBatteryRefresh();
                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    // Only WIFI_STATE_ENABLED counts as on; enabling, disabling, unknown and a
                    // missing extra all give false.
                    homeController.setWifiEnabled(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                            WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_ENABLED);
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Only STATE_ON counts as on; the turning states and a missing extra, read as
                    // ERROR, give false.
                    homeController.setBluetoothEnabled(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON);
                    break;
                case Intent.ACTION_AIRPLANE_MODE_CHANGED:
                    // A missing state extra is read as airplane mode off.
                    homeController.setAirplaneEnabled(intent.getBooleanExtra("state", false));
                    break;
                default:
                    // Reached by connectivity changes and by any other action; mobile data is read
                    // from the system, not from the intent.
                    homeController.setDataEnabled(LauncherUtils.isMobileDataEnabled(context));
                    break;
            }
        }
    };

    /** The long-press menu: themes, wallpapers, settings and close, over the home screen. */
    public static void showOverlay() {
        // Static so callers without the activity can open the menu; it does nothing when no
        // Launcher is current.
        Launcher launcher = LauncherState.current;
        if (launcher == null) {
            return;
        }
        RelativeLayout overlay = LauncherState.drawerLayout;
        // Cleared first so a repeated call does not stack a second menu.
        overlay.removeAllViews();
        LinearLayout menu = new LinearLayout(launcher);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        menu.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        menuParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        menu.setLayoutParams(menuParams);
        // Items appear left to right in the order they are added.
        launcher.addMenuItem(menu, R.drawable.set_theme, R.string.themes, new OpenDialogClickListener(launcher));
        launcher.addMenuItem(menu, R.drawable.set_wallpaper, R.string.wallpaper, new OpenOtherDialogClickListener(launcher));
        launcher.addMenuItem(menu, R.drawable.settings, R.string.settings, new ActionClickListener(launcher));
        launcher.addMenuItem(menu, R.drawable.cancel, R.string.cancel, new LauncherMenuClickListener(launcher));
        overlay.addView(menu);
        overlay.setVisibility(View.VISIBLE);
    }

    public final void addMenuItem(LinearLayout menu, int icon, int label, View.OnClickListener listener) {
        // Each item is a fifth of the screen width, so the four items fill four fifths, centred;
        // on a 1080 screen an item is 216 wide with a 108-pixel icon.
        int size = getResources().getDisplayMetrics().widthPixels / 5;
        LinearLayout item = new LinearLayout(this);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setLayoutParams(new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(this);
        image.setLayoutParams(new LinearLayout.LayoutParams(size / 2, size / 2));
        image.setImageResource(icon);
        item.addView(image);
        TextView text = new TextView(this);
        text.setText(menuHelper.getString(label));
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        item.addView(text);
        item.setOnClickListener(listener);
        menu.addView(item);
    }

    public final void hideOverlay() {
        // The menu's views are removed as well as hidden, so showOverlay always builds a fresh
        // one.
        LauncherState.drawerLayout.removeAllViews();
        LauncherState.drawerLayout.setVisibility(View.GONE);
    }

    /** Back goes to the top screen in the fragment holder, then closes the menu, then the current page's search. */
    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment top = manager.findFragmentById(R.id.fragment_holder);
        // A screen that handles back itself ends the chain when handleBack returns true.
        if (top instanceof BackHandlingFragment && ((BackHandlingFragment) top).handleBack()) {
            return;
        }
        // Any other screen in the holder is popped, including one whose handleBack returned false.
        if (top != null) {
            manager.popBackStack();
            return;
        }
        if (LauncherState.drawerLayout.getVisibility() == View.VISIBLE) {
            hideOverlay();
            return;
        }
        // The pager resumes only its current page.
        for (Fragment page : manager.getFragments()) {
            if (page instanceof AppListFragment && page.isResumed()) {
                ((AppListFragment) page).handleBack();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resumedFromResult = true;
        // Request 241 is the device credential check of the hidden apps screen.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Every fragment receives every result, so each has to check the request code itself.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back from the setting screens: a theme, icon pack or page animation chosen there rebuilds the
     * home with it (a wallpaper is already the system's). Their flags are cleared here, below them all.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The three flags are read before any is cleared, so no rebuild request is lost.
        boolean rebuild = AppConstants.themeApplied || AppConstants.iconPackChanged || AppConstants.pagerAnimationChanged;
        AppConstants.themeApplied = false;
        AppConstants.wallpaperChanged = false;
        AppConstants.iconPackChanged = false;
        AppConstants.pagerAnimationChanged = false;
        // A language chosen on a settings screen is applied here, and the flag that closes SettingActivity is cleared.
        if (prefs.getBoolean(R.string.pref_key__is_language_changed, false)) {
            prefs.setLanguageChanged(false);
            LauncherUtils.applyLanguage(this, prefs);
            rebuild = true;
        }
        if (rebuild) {
            // recreate runs onDestroy and then a new onCreate, which rebuilds the theme, pager and
            // widgets from preferences.
            restartActivity();
        }
    }

    public final void restartActivity() {
        recreate();
    }

    /** Reloads the widgets' labels and their data, e.g. after a weather fetch or a unit change. */
    public final void reloadContent() {
        // Both calls go to the current homeController, so only the widgets of the latest build are
        // reloaded.
        homeController.reloadTexts();
        homeController.refreshWeatherWidgets();
    }

    /** Hands the stored typeface to every widget of homeController. */
    public final void applyTypeface() {
        Typeface typeface = prefs.getTypeface();
        // themeConfig is set in buildHome; the check covers a call before the first build.
        if (LauncherState.themeConfig != null) {
            LauncherState.themeConfig.typeface = typeface;
        }
        // Widget slots left null are skipped one by one.
        LauncherController c = homeController;
        if (c.timeWidget != null) c.timeWidget.setTypeface3(typeface);
        if (c.dateWidget != null) c.dateWidget.setTypeface2(typeface);
        if (c.batteryWidget != null) c.batteryWidget.setTypeface(typeface);
        if (c.toggleWidget != null) c.toggleWidget.setTypeface(typeface);
        if (c.meterWidget != null) c.meterWidget.applyTypeface(typeface);
        if (c.textWidget != null) c.textWidget.setTypeface(typeface);
        if (c.lifecycleListeners != null) {
            // The lists hold Object, so every entry must implement the interface it is cast to
            // here.
            for (Object listener : c.lifecycleListeners) ((app.weather.Refreshable) listener).setTypeface(typeface);
        }
        if (c.pageListeners != null) {
            for (Object listener : c.pageListeners) ((app.callback.TypefaceListener) listener).applyTypeface(typeface);
        }
        if (c.iconViews != null) {
            for (Object icon : c.iconViews) ((app.badge.BadgeTarget) icon).setTypeface(typeface);
        }
    }

    /** The launcher's own bar colours: transparent over the wallpaper. */
    public final void applySystemBarColors() {
        LauncherUtils.setSystemBarColors(this, "00000000", "02000000");
    }

    /** The bar colours of a screen shown over the dimmed home screen. */
    public final void setupStatusBar() {
        LauncherUtils.setSystemBarColors(this, "D9000000", "D9000000");
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; a recreated instance registers its own receiver.
        unregisterReceiver(systemReceiver);
        // Cleared only while it still refers to this instance, so a reference to another Launcher
        // is kept.
        if (LauncherState.current == this) {
            LauncherState.current = null;
        }
        super.onDestroy();
    }
}
