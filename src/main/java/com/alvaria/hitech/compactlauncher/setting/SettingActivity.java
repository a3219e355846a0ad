/*
 * Builds the launcher's settings screen entirely in code. initThemeAndPreferences must run first
 * in onCreate, because the preferences, screen width, colours and typeface it sets are read by
 * every later builder. onCreate then lays out a header, a card that asks the user to make this app
 * the default home app when it is not, and a RecyclerView whose rows are the SettingEntry list
 * handed to SettingsAdapter. Static flags in AppConstants are shared with other screens: onResume,
 * back presses and overlay taps read them to decide whether to finish. openScreen maps launcher
 * fragments to this stack's activities, and a crop result sets the chosen image as the wallpaper.
 */
package com.alvaria.hitech.compactlauncher.setting;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.setting.font.FontSettingActivity;
import com.alvaria.hitech.compactlauncher.setting.icon.IconPackActivity;
import com.alvaria.hitech.compactlauncher.setting.language.LanguageSetting;
import com.alvaria.hitech.compactlauncher.setting.lockedapps.activity.LockedAppsActivity;
import com.alvaria.hitech.compactlauncher.setting.pageranimation.PagerAnimationActivity;
import com.alvaria.hitech.compactlauncher.setting.theme.ApplyThemeActivity;
import com.alvaria.hitech.compactlauncher.setting.theme.ThemeActivity;
import com.alvaria.hitech.compactlauncher.setting.theme.ThemeActivityMore;
import com.alvaria.hitech.compactlauncher.setting.wallpaper.ApplyWallpaperActivity;
import com.alvaria.hitech.compactlauncher.setting.wallpaper.WallpaperActivity;
import app.animation.PagerAnimationFragment;
import app.click.IconPackFragment;
import app.fontsettings.FontSettingsFragment;
import app.language.LanguageFragment;
import app.theme.CategoryThemesFragment;
import app.theme.ThemeFragment;
import app.theme.ThemePickerFragment;
import app.wallpaper2.WallpaperFragment;
import app.wallpaper2.WallpaperFragment2;
import passcode.LockedAppsFragment;
import app.settings.ui.SettingEntry;
import app.settings.ui.SettingsAdapter;
import app.data.AppDatabase;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.LauncherState;
import app.util.AppPrefs;
import app.util.LauncherUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends AppCompatActivity {
    /**
     * context and activity both point to this instance and are assigned in
     * initThemeAndPreferences, so none of the builders below may run before it.
     */
    private Context context;
    private Activity activity;
    /**
     * Both values are in pixels. screenWidth is the display width, and margin is one sixtieth of
     * it (1080 px gives 18 px), used around the default-launcher card's message.
     */
    private int screenWidth, margin;
    /**
     * Row order in the list equals the order of addSettingItem calls in onCreate.
     */
    List<SettingEntry> settingItems;
    RecyclerView recyclerView;
    SettingsAdapter adapter;
    /**
     * Holds only the entry most recently built by addSettingItem; nothing reads it after onCreate.
     */
    SettingEntry currentItem;
    private SharedPreferences preferences;
    boolean darkMode;
    private Typeface typeface;
    private int fontSize;
    // Custom Colors
    private String themeColor;
    /**
     * The colour strings hold six hex digits without '#'; every use adds the '#' before
     * Color.parseColor, so a value saved with its own '#' would fail to parse.
     */
    private String textColor;
    private String iconColor;
    private String dividerColor;
    private AdView adView;
    /**
     * Kept so onDestroy can stop the endless colour loop; it stays null when the default-launcher
     * card is not built.
     */
    private ValueAnimator colorAnim;

    /**
     * Static, so it refers to the overlay of the most recently created instance and is replaced on
     * each onCreate.
     */
    public static RelativeLayout dimOverlay;


    @Override
    protected void onResume() {
        // Each flag here makes the screen close when returning from a sub-screen. The first four
        // and closePending are left set for other code to read, while closeSettings is cleared so
        // the next settings screen opens normally. finish() does not end this method, so the
        // checks below still run.
        if (AppConstants.themeApplied) {
            finish();
        } else if (AppConstants.wallpaperChanged) {
            finish();
        } else if (AppConstants.iconPackChanged) {
            finish();
        } else if (AppConstants.pagerAnimationChanged) {
            finish();
        } else if (AppConstants.closeSettings) {
            AppConstants.closeSettings = false;
            finish();
        } else if (AppConstants.closePending) {
            finish();
        }

        // The flag is cleared before the reload starts, so a second resume does not start another
        // background load.
        if (AppConstants.reloadAppsPending) {
            AppConstants.reloadAppsPending = false;
            reloadAppData();
        }
        if (preferences != null) {
            // IS_LANGUAGE_CHANGED is not reset here: Launcher applies the language and clears it
            // when it resumes.
            if (preferences.getBoolean("IS_LANGUAGE_CHANGED", false)) {
                finish();
            }
        }
        // super.onResume is called last, after any finish() request, as the platform requires it
        // to be called.
        super.onResume();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: requestWindowFeature inside it only works before setContentView, and
        // all the addSettingItem calls below read context.
        initThemeAndPreferences();
        // Each call adds one row. Section-title rows pass a null key and icon 0 with isHeader
        // true; the row after each title passes isLarge true.
        settingItems = new ArrayList<>();
        addSettingItem(context.getResources().getString(R.string.theme), "THEME", R.drawable.set_theme, false, false);
        addSettingItem(context.getResources().getString(R.string.background_settings), null, 0, true, false);
        addSettingItem(context.getResources().getString(R.string.wallpaper), "WALLPAPER", R.drawable.ic_wallpaper, false, true);
        addSettingItem(context.getResources().getString(R.string.select_gallery), "GALLERY", R.drawable.gallery, false, false);
        addSettingItem(context.getResources().getString(R.string.icon_pack), "ICONPACK", R.drawable.ic_icon_pack, false, false);
        addSettingItem(context.getResources().getString(R.string.font_settings), null, 0, true, false);
        addSettingItem(context.getResources().getString(R.string.font_type), "FONT_TYPE", R.drawable.ic_font_type, false, true);
        addSettingItem(context.getResources().getString(R.string.font_size), "FONT_SIZE", R.drawable.ic_font_size, false, false);
        addSettingItem(context.getResources().getString(R.string.pager_animation), "PAGER_ANIMATION", R.drawable.set_wallpaper, false, false);
        addSettingItem(context.getResources().getString(R.string.time_format), "TIME_FORMAT", R.drawable.set_clock, false, false);
        addSettingItem(context.getResources().getString(R.string.battery_saver_mode), "BATTERY_SAVER", R.drawable.ic_battery_saver, false, false);
        addSettingItem(context.getResources().getString(R.string.dark_mode), "DARK_MODE", R.drawable.ic_dark_mode, false, false);
        addSettingItem(context.getResources().getString(R.string.hiddenApps), "HIDDEN_APPS", R.drawable.set_hideapp, false, false);
        addSettingItem(context.getResources().getString(R.string.locked_app), "LOCKED_APPS", R.drawable.ic_lock, false, false);
        addSettingItem(context.getResources().getString(R.string.weather), "WEATHER", R.drawable.set_weather_icon_white, false, false);
        addSettingItem(context.getResources().getString(R.string.language), "LANGUAGE", R.drawable.set_language, false, false);
        addSettingItem(context.getResources().getString(R.string.remove_ads), "REMOVE_ADS", R.drawable.set_ads, false, false);
        addSettingItem(context.getResources().getString(R.string.rateUs), "RATE_US", R.drawable.set_star_rate, false, false);
        addSettingItem(context.getResources().getString(R.string.feedback), "FEEDBACK", R.drawable.set_feedback, false, false);
        addSettingItem(context.getResources().getString(R.string.privacy_policy), "PRIVACY", R.drawable.set_privacy, false, false);

        // baseLayout is a RelativeLayout, so children added later draw on top; mainLayout goes
        // first and the dim overlay second, which lets the overlay cover the whole screen.
        RelativeLayout baseLayout = new RelativeLayout(context);
        baseLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(baseLayout);

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // themeColor here is the value chosen by the dark-mode branch, not the saved THEME_COLOR.
        mainLayout.setBackgroundColor(Color.parseColor("#" + themeColor));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        baseLayout.addView(mainLayout);

        // The order of these calls sets the vertical order: header, then the optional
        // default-launcher card, then the list.
        addOverlay(baseLayout);
        addHeader(context, mainLayout);
        addDefaultLauncherIfNeeded(mainLayout);

        recyclerView = new RecyclerView(context);
        // Height MATCH_PARENT with weight 1 lets the list take the space left under the header and
        // card instead of pushing content off screen.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        // The adapter gets the already resolved font, colours and a size of screenWidth / 15 (72
        // px on a 1080 px screen).
        adapter = new SettingsAdapter(settingItems, context, activity, screenWidth, typeface, fontSize, screenWidth / 15, textColor, themeColor, dividerColor, iconColor, AppPrefs.instance);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mainLayout.addView(recyclerView);

        // Banner ad (currently disabled)
        preferences.getBoolean("SHOW_ADDS", false);
        if (false) {
            RelativeLayout adLayout = new RelativeLayout(context);
            adLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            mainLayout.addView(adLayout);

            adView = new AdView(context);
            if (preferences.getBoolean("SHOW_TEST_ADDS", false))
                adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads_test));
            else
                adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads));
            adLayout.addView(adView);
            loadAd();
        }
    }

    /**
     * A tap in this stack that opens a screen in the launcher's fragment holder opens this stack's
     * activity for the same screen instead, with the fragment's arguments as extras (the font page
     * as TAB_NO). Screens this stack has no activity for (hidden apps, weather) do not open.
     */
    public static void openScreen(Activity host, Fragment screen) {
        // Entries come in pairs: a fragment class at an even index and, right after it, the
        // activity that replaces it. For example a LanguageFragment matches index 14 and starts
        // index 15, LanguageSetting.
        Class<?>[] screens = {
                ThemeFragment.class, ThemeActivity.class,
                CategoryThemesFragment.class, ThemeActivityMore.class,
                ThemePickerFragment.class, ApplyThemeActivity.class,
                WallpaperFragment2.class, WallpaperActivity.class,
                WallpaperFragment.class, ApplyWallpaperActivity.class,
                IconPackFragment.class, IconPackActivity.class,
                FontSettingsFragment.class, FontSettingActivity.class,
                LanguageFragment.class, LanguageSetting.class,
                PagerAnimationFragment.class, PagerAnimationActivity.class,
                LockedAppsFragment.class, LockedAppsActivity.class};
        // One intent is reused for every match; arguments are copied into it only when the
        // fragment has any.
        Intent intent = new Intent();
        if (screen.getArguments() != null) {
            intent.putExtras(screen.getArguments());
            // Bundle.getInt returns 0 when "val" is absent, so TAB_NO becomes 0 for fragments
            // without that argument.
            intent.putExtra("TAB_NO", screen.getArguments().getInt("val"));
        }
        // The step of 2 keeps i on fragment entries, and with 20 entries i + 1 is at most 19. The
        // == test matches the exact class only, so a subclass of a listed fragment opens nothing.
        for (int i = 0; i < screens.length; i += 2) {
            if (screens[i] == screen.getClass()) {
                host.startActivity(intent.setClass(host, screens[i + 1]));
            }
        }
    }

    /**
     * The arguments are stored under different field names: subtitle becomes key, iconRes becomes
     * order, isHeader becomes enabled and isLarge becomes visible.
     */
    private void addSettingItem(String title, String subtitle, int iconRes, boolean isHeader, boolean isLarge) {
        currentItem = new SettingEntry();
        currentItem.title = title;
        currentItem.key = subtitle;
        currentItem.order = iconRes;
        currentItem.enabled = isHeader;
        currentItem.visible = isLarge;
        settingItems.add(currentItem);
    }

    /**
     * The parameter is the root RelativeLayout from onCreate, not the LinearLayout that onCreate
     * also calls mainLayout.
     */
    public void addOverlay(RelativeLayout mainLayout){
        dimOverlay=new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        dimOverlay.setLayoutParams(layoutParams);
        // The colour is ARGB with alpha first, giving a mostly opaque black; the overlay starts
        // hidden.
        dimOverlay.setBackgroundColor(Color.parseColor("#D9000000"));
        dimOverlay.setVisibility(View.GONE);
        mainLayout.addView(dimOverlay);
        // Because the overlay is clickable it takes taps that would otherwise reach the rows under
        // it.
        dimOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the overlay closes the screen only while closeSettings is set and
                // clears the flag; every tap hides the overlay.
                if (AppConstants.closeSettings) {
                    AppConstants.closeSettings = false;
                    activity.finish();
                }
                dimOverlay.setVisibility(View.GONE);
            }
        });
    }

    private void initThemeAndPreferences() {
        // This request only works before setContentView, which is why onCreate calls this method
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        activity = this;
        // The same preference file is read in onResume and written in onActivityResult.
        preferences = getSharedPreferences("com.alvaria.hitech.compactlauncher", MODE_PRIVATE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        // margin on a 1080 px wide display is 1080 / 60 = 18 px.
        margin = screenWidth / 60;
        themeColor = preferences.getString("THEME_COLOR", "000000");
        // The saved value is an asset path and goes straight to createFromAsset.
        String selectedTypefacePath = preferences.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");
        typeface = Typeface.createFromAsset(getAssets(), selectedTypefacePath);
        // The font size defaults to 10 and is passed with the typeface to every text styling call.
        fontSize = preferences.getInt("FONT_SIZE", 10);

        // Called before onCreate reads any string resource, so the row titles come from the
        // language this call applies.
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);

        // The branch below replaces themeColor in both cases, so after this point it is either
        // black or white.
        darkMode = preferences.getBoolean(AppConstants.DARK_THEME, false);
        if (darkMode) {
            themeColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
            darkMode = true;
        } else {
            themeColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";  //Icon Color
            dividerColor = "E8E8E8";
            darkMode = false;
        }

        // On Android M and later, light bars get dark icons: the light status-bar flag is set only
        // in light mode, and the light navigation-bar flag needs Android O, hence the nested
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!darkMode) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#"+themeColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#"+themeColor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#"+themeColor));
            window.setStatusBarColor(Color.parseColor("#"+themeColor));
        }
    }

    private void addHeader(Context context, LinearLayout layout) {
        // The header height is one eighth of the width: 1080 px gives 135 px, and the back icon's
        // padding is 135 / 4 = 33 px.
        int headerHeight = screenWidth / 8;
        LinearLayout header = new LinearLayout(context);
        header.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,headerHeight));
        header.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(header);

        int padding = headerHeight / 4;
        ImageView back=new ImageView(context);
        back.setLayoutParams(new LinearLayout.LayoutParams(headerHeight,headerHeight));
        back.setPadding(padding, padding, padding, padding);
        back.setImageResource(R.drawable.ic_back);
        back.setColorFilter(Color.parseColor("#"+iconColor));
        header.addView(back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Title
        TextView titleTV = new TextView(context);
        // Weight 1 fills the row after the square back button, and the right margin of
        // headerHeight matches the button's width, so the centred title sits in the middle of the
        // screen.
        LinearLayout.LayoutParams titleTVParam = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1);
        titleTVParam.setMargins(0,0,headerHeight,0);
        titleTV.setLayoutParams(titleTVParam);
        String title = context.getResources().getString(R.string.settings);
        titleTV.setText(title);
        LauncherUtils.styleTextView(titleTV, 18, fontSize, textColor, typeface, Typeface.BOLD);
        titleTV.setGravity(Gravity.CENTER);
        header.addView(titleTV);
        addDivider(layout,context);
    }

    private void addDivider(LinearLayout linearLayout, Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        // A one-pixel high line in the theme's divider colour, drawn under the header.
        divider.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        linearLayout.addView(divider);
    }

    private void addDefaultLauncherIfNeeded(LinearLayout mainLayout) {
        LinearLayout settingsLayout = new LinearLayout(context);
        settingsLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        settingsLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.addView(settingsLayout);

        // These sizes are passed to the card: on a 1080 px screen height is 180 and width is 72.
        int height = screenWidth/6;
        int width = screenWidth/15;

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Resolving the HOME intent with MATCH_DEFAULT_ONLY gives the activity the system would
        // open for the home button.
        final ResolveInfo res = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String defaultLauncherPackage=res.activityInfo.packageName;
        // The card is built only when that activity belongs to another package; when this app is
        // the default, nothing is added and colorAnim stays null.
        if (!context.getApplicationContext().getPackageName().equals(defaultLauncherPackage)) {
            addDefaultLauncherCard(settingsLayout, height, width);
        }
    }

    private void addDefaultLauncherCard(LinearLayout linearLayout, int height, int width) {
        // The padding is a sixth of the passed height: 180 / 6 = 30 px above and below on a 1080
        // px screen.
        height=height/6;
        LinearLayout defaultLauncherCard = new LinearLayout(context);
        defaultLauncherCard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        defaultLauncherCard.setGravity(Gravity.CENTER);
        defaultLauncherCard.setPadding(0,height,0,height);
        defaultLauncherCard.setOrientation(LinearLayout.VERTICAL);
        defaultLauncherCard.setBackgroundColor(Color.GRAY);
        linearLayout.addView(defaultLauncherCard);

        // A tap opens the system screen for choosing a home app, falling back to general settings
        // below Lollipop, where that action is not available.
        defaultLauncherCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        intent = new Intent(Settings.ACTION_HOME_SETTINGS);
                    }
                    else {
                        intent = new Intent(Settings.ACTION_SETTINGS);
                    }
                    // NEW_TASK is set so the settings screen opens in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starting only a resolvable intent avoids an ActivityNotFoundException on
                    // devices without that settings screen.
                    if(context.getPackageManager().resolveActivity(intent, 0) != null) {
                        context.startActivity(intent);
                    }
                    // The launcher's own default-launcher prompt is hidden too, so it does not
                    // show again on return.
                    if(AppConstants.defaultLauncherLayout!=null)
                        AppConstants.defaultLauncherLayout.setVisibility(View.GONE);
                    activity.finish();
                } catch (Exception e) {
                }
            }
        });

        TextView titleTV = new TextView(context);
        titleTV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        String title=context.getResources().getString(R.string.make_default_launcher);
        titleTV.setText(title);
        titleTV.setTextColor(Color.RED);
        titleTV.setGravity(Gravity.CENTER| Gravity.BOTTOM);
        titleTV.setEllipsize(TextUtils.TruncateAt.END);
        titleTV.setMaxLines(1);
        // The title is styled in white with base size 12 and bold, and placed over the animated
        // red and blue background.
        LauncherUtils.styleTextView(titleTV, 12, fontSize, "FFFFFF", typeface, Typeface.BOLD);
        defaultLauncherCard.addView(titleTV);

        TextView desTV1 = new TextView(context);
        LinearLayout.LayoutParams desTV1Param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        desTV1Param.setMargins(margin,margin,margin,0);
        desTV1.setLayoutParams(desTV1Param);
        String des1 = context.getResources().getString(R.string.make_default_msg1);
        desTV1.setText(des1);
        desTV1.setEllipsize(TextUtils.TruncateAt.END);
        desTV1.setMaxLines(1);
        desTV1.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,context.getResources().getDisplayMetrics()),0.8f);
        desTV1.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(desTV1, 11, fontSize, "FFFFFF", typeface, Typeface.NORMAL);
        defaultLauncherCard.addView(desTV1);
        // Called after the styling, so the message can wrap to any number of lines and is not cut
        // to one.
        desTV1.setMaxLines(Integer.MAX_VALUE);

        // ObjectAnimator calls setBackgroundColor through the "backgroundColor" property.
        // ArgbEvaluator blends each colour channel; otherwise the plain integers would be
        // interpolated and pass through unrelated colours.
        colorAnim = ObjectAnimator.ofInt(defaultLauncherCard, "backgroundColor", Color.RED, Color.BLUE);
        colorAnim.setDuration(3000);
        colorAnim.setEvaluator(new ArgbEvaluator());
        // With INFINITE repeats in REVERSE mode the card fades from red to blue and back, 3
        // seconds each way, until onDestroy cancels it.
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read with CropImage, and only RESULT_OK changes anything.
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // loadBitmapFromUri returns null when the image cannot be opened, and then the
                // wallpaper is left unchanged.
                Bitmap resultBitmap = loadBitmapFromUri(resultUri);
                if (resultBitmap != null) {
                    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            myWallpaperManager.setBitmap(resultBitmap);
                        } else {
                            myWallpaperManager.setBitmap(resultBitmap);
                        }
                        // A WALLPAPER_NUMBER of -1 is saved only after setBitmap succeeds; an
                        // IOException leaves the old value and keeps the screen open.
                        preferences.edit().putInt("WALLPAPER_NUMBER", -1).apply();
                        activity.finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == 204) {
                result.getError();
            }
        }
    }

    /**
     * Opens the content URI read-only and decodes it in full. It returns null if opening throws an
     * IOException or if BitmapFactory cannot decode the data.
     */
    private Bitmap loadBitmapFromUri(Uri imageUri) {
        Bitmap imageBitmap = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(imageUri, "r");
            FileDescriptor imageFileDescriptor = parcelFileDescriptor.getFileDescriptor();
            imageBitmap = BitmapFactory.decodeFileDescriptor(imageFileDescriptor);
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageBitmap;
    }

    @Override
    public void onBackPressed() {
        // While the dim overlay is visible, Back only hides it and the activity stays open.
        if (dimOverlay != null && dimOverlay.getVisibility() == View.VISIBLE)
            dimOverlay.setVisibility(View.GONE);
        else
            super.onBackPressed();
        // The flag is checked after either branch and cleared, so a pending close request also
        // ends the screen on a Back press that only hid the overlay.
        if (AppConstants.closeSettings) {
            AppConstants.closeSettings = false;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The animator repeats forever and refers to the card view, so it is cancelled when the
        // activity is destroyed.
        if (colorAnim != null) {
            colorAnim.cancel();
        }
        super.onDestroy();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Called from onResume when another screen has set reloadAppsPending.
     */
    private void reloadAppData() {
        // The database is read off the main thread. LauncherState.apps keeps its old list until
        // the thread assigns the new one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppDatabase themeDatabase = AppDatabase.getInstance();
                LauncherState.apps=themeDatabase.getAppList(context);
            }
        }).start();
    }
}
