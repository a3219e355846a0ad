/*
 * Builds the launcher's settings screen entirely in code. initialize() pulls the host Launcher,
 * prefs, screen width, font and a light or dark color set into fields, and onCreateView() uses
 * them to lay out a header bar, an optional animated make-default banner and a RecyclerView of
 * SettingEntry rows. The root also holds a hidden full-screen overlay kept in a static field, so
 * OverlayClickListener and handleBack can reach it. Back presses hide the overlay when it is
 * visible and otherwise pop the fragment. onDestroyView stops the banner animation and drops the
 * static overlay reference.
 */
package app.home;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.drawer.BackHandlingFragment;
import app.settings.ui.SettingEntry;
import app.settings.ui.SettingsAdapter;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;

import java.util.ArrayList;

/**
 * Full-screen settings fragment listing the launcher's setting entries.
 */
public class SettingsFragment extends BackHandlingFragment {

    /**
     * Holds the same activity as launcher; both are read from getActivity() in initialize().
     */
    public FragmentActivity fragmentManager;
    /**
     * Null until initialize() runs, which is why onCreateView calls it before anything else.
     */
    public Context context;
    public Launcher launcher;

    public AppPrefs prefs;
    /**
     * Display width in pixels; every size built in onCreateView is a fraction of it.
     */
    public int screenWidth;
    public Typeface typeface;
    public int fontSize;
    /**
     * Static so the listeners and handleBack reach it without a fragment reference; each
     * onCreateView replaces it, and onDestroyView clears it only if it still belongs to this
     * fragment's view.
     */
    public static RelativeLayout overlay;
    /**
     * Hex colors without a leading '#', set by initialize() from the dark mode pref; callers
     * prepend '#' before Color.parseColor.
     */
    public String backgroundColor;
    public String textColor;
    public String iconColor;
    public String dividerColor;
    public ResourceLoader strings;
    public AdView adView;
    /**
     * Set only when the make-default banner is built; onDestroyView cancels it.
     */
    private ValueAnimator colorAnimation;
    /**
     * SettingEntry objects in display order, filled by addItem and handed to the adapter.
     */
    public ArrayList items;
    /**
     * Recomputed in onCreateView: true when the resolved home activity belongs to another package.
     */
    public boolean showMakeDefault = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Must run first: it fills context, prefs, screenWidth, font and colors that every later
        // step reads.
        initialize();

        // A new list on each view creation, so entries are not added twice when the view is
        // recreated.
        items = new ArrayList<>();
        addItem(context.getResources().getString(R.string.theme), "THEME", R.drawable.set_theme, false, false);
        // Entries with a null key and icon 0 pass header true, which addItem stores in
        // SettingEntry.enabled.
        addItem(context.getResources().getString(R.string.background_settings), null, 0, true, false);
        addItem(context.getResources().getString(R.string.wallpaper), "WALLPAPER", R.drawable.ic_wallpaper, false, true);
        addItem(context.getResources().getString(R.string.select_gallery), "GALLERY", R.drawable.gallery, false, false);
        addItem(context.getResources().getString(R.string.keyboard), "KEYBOARD", R.drawable.ic_icon_pack, false, true);
        addItem(context.getResources().getString(R.string.icon_pack), "ICONPACK", R.drawable.ic_icon_pack, false, false);

        addItem(context.getResources().getString(R.string.font_settings), null, 0, true, false);
        addItem(context.getResources().getString(R.string.font_type), "FONT_TYPE", R.drawable.ic_font_type, false, true);
        addItem(context.getResources().getString(R.string.font_size), "FONT_SIZE", R.drawable.ic_font_size, false, false);

        addItem(context.getResources().getString(R.string.notification), "NOTIFICATION", R.drawable.ic_notification, false, false);
        addItem(context.getResources().getString(R.string.pager_animation), "PAGER_ANIMATION", R.drawable.set_wallpaper, false, false);
        addItem(context.getResources().getString(R.string.time_format), "TIME_FORMAT", R.drawable.set_clock, false, false);
        addItem(context.getResources().getString(R.string.battery_saver_mode), "BATTERY_SAVER", R.drawable.ic_battery_saver, false, false);
        addItem(context.getResources().getString(R.string.dark_mode), "DARK_MODE", R.drawable.ic_dark_mode, false, false);
        addItem(context.getResources().getString(R.string.hiddenApps), "HIDDEN_APPS", R.drawable.set_hideapp, false, false);

        addItem(context.getResources().getString(R.string.locked_app), "LOCKED_APPS", R.drawable.ic_lock, false, false);
        addItem(context.getResources().getString(R.string.weather), "WEATHER", R.drawable.set_weather_icon_white, false, false);
        addItem(context.getResources().getString(R.string.language), "LANGUAGE", R.drawable.set_language, false, false);

        addItem(context.getResources().getString(R.string.remove_ads), "REMOVE_ADS", R.drawable.set_ads, false, false);
        addItem(context.getResources().getString(R.string.rateUs), "RATE_US", R.drawable.set_star_rate, false, false);
        addItem(context.getResources().getString(R.string.feedback), "FEEDBACK", R.drawable.set_feedback, false, false);
        addItem(context.getResources().getString(R.string.privacy_policy), "PRIVACY", R.drawable.set_privacy, false, false);

        // The privacy settings entry is appended last, and only when the can-show-ads pref is
        // true.
        if (prefs.getBoolean(R.string.pref_key__can_show_ads, false)) {
            addItem(context.getResources().getString(R.string.privacy_setting), "PRIVACY_SETTINGS", R.drawable.settings, false, false);
        }
        RelativeLayout parentLayout = new RelativeLayout(context);
        parentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The listener makes the root clickable, so taps on empty areas are consumed here instead
        // of reaching views behind the fragment.
        parentLayout.setOnClickListener(new NoOpClickListener());

        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY resolves to the activity the system would launch for Home; with no
        // default chosen it resolves to the system chooser, whose package differs from this app's.
        final ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

        final String currentHomePackage = info.activityInfo.packageName;
        // Example: when this app is the default home the packages match, so showMakeDefault is
        // false, the banner is skipped and the ad branch below runs.
        showMakeDefault = !context.getApplicationContext().getPackageName().equals(currentHomePackage);

        // Ads are only requested when this app is already the default home and the prefs allow
        // ads.
        if (!showMakeDefault) {
            final LinearLayout adLayout = new LinearLayout(context);
            final RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (prefs.isShowAds()) {
                adView = new AdView(context);
                // The test flag selects the test ad unit id string instead of the live one.
                if (prefs.isShowTestAds()) {
                    adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads_test));
                } else {
                    adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads));
                }

                adLayout.addView(adView);
                // Create an ad request.
                final AdRequest adRequest = new AdRequest.Builder().build();
                // Anchored adaptive banner sized for the current orientation from the width stored
                // in LauncherState.themeConfig.
                final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, LauncherState.themeConfig.width);
                // The ads library needs the size and unit id set before loadAd is called.
                adView.setAdSize(adSize);
                // Start loading the ad in the background.
                adView.loadAd(adRequest);
            }
        }

        LinearLayout mainLayout = new LinearLayout(context);
        final RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // mainLayout is added to parentLayout before the overlay, so the overlay draws on top of
        // it.
        mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(mainLayoutParams);
        parentLayout.addView(mainLayout);

        // Replaces the static reference with this view's overlay; it starts GONE and covers the
        // whole root once made visible.
        overlay = new RelativeLayout(context);
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(overlayParams);
        overlay.setBackgroundColor(Color.parseColor("#D9000000"));
        overlay.setVisibility(View.GONE);
        parentLayout.addView(overlay);
        overlay.setOnClickListener(new OverlayClickListener(this, prefs));

        // This local shadows the field for the rest of the method; it holds the value initialize()
        // set.
        final Context context = this.context;
        // Example: a 1080 px wide screen gives a 135 px tall bar.
        int actionBarHeight = screenWidth / 8;
        LinearLayout actionBarView = new LinearLayout(context);
        LinearLayout.LayoutParams actionBarParams = new LinearLayout.LayoutParams(screenWidth, actionBarHeight);
        actionBarView.setLayoutParams(actionBarParams);
        actionBarView.setOrientation(LinearLayout.HORIZONTAL);
        actionBarView.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        mainLayout.addView(actionBarView);

        // A quarter of the bar height, e.g. 135 / 4 = 33 px with integer division, inset on each
        // side of the square back icon.
        int padding = actionBarHeight / 4;
        ImageView backImg = new ImageView(context);
        LinearLayout.LayoutParams backImgParams = new LinearLayout.LayoutParams(actionBarHeight, actionBarHeight);
        backImg.setLayoutParams(backImgParams);
        backImg.setPadding(padding, padding, padding, padding);
        backImg.setImageResource(R.drawable.ic_back);
        backImg.setColorFilter(Color.parseColor("#" + iconColor));
        actionBarView.addView(backImg);
        // The back arrow pops without the refresh that handleBackFallback performs.
        backImg.setOnClickListener(new BackClickListener(this));

        TextView menuTitle = new TextView(context);
        // For 1080 px this is 1080 - 90 = 990 px with weight 1; the right margin equal to the bar
        // height offsets the back icon on the left so the centered title sits mid-screen.
        LinearLayout.LayoutParams menuTitleParams = new LinearLayout.LayoutParams(screenWidth - (screenWidth / 12), actionBarHeight, 1);
        menuTitleParams.setMargins(0, 0, actionBarHeight, 0);
        menuTitle.setLayoutParams(menuTitleParams);
        menuTitle.setText(strings.getString(R.string.settings));
        LauncherUtils.styleTextView(menuTitle, 18, fontSize, textColor, typeface, 1);
        menuTitle.setGravity(Gravity.CENTER);
        actionBarView.addView(menuTitle);

        /*Adding menu items*/
        LinearLayout itemsLayout = new LinearLayout(context);
        LinearLayout.LayoutParams itemsLayoutParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemsLayout.setLayoutParams(itemsLayoutParams);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.addView(itemsLayout);

        /*Making defaultHome apps*/
        int itemHeight = screenWidth / 6;

        // The banner appears only when another app is the default home; tapping it opens the
        // system home settings.
        if (showMakeDefault) {
            int defaultItemHeight = itemHeight;
            // Vertical padding is a sixth of the item height: 1080 / 6 = 180, then 180 / 6 = 30 px
            // top and bottom.
            int defaultAppMargin = defaultItemHeight / 6;
            LinearLayout defaultAppLayout = new LinearLayout(context);
            RelativeLayout.LayoutParams defaultAppLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            defaultAppLayout.setLayoutParams(defaultAppLayoutParams);
            defaultAppLayout.setGravity(Gravity.CENTER);
            defaultAppLayout.setPadding(0, defaultAppMargin, 0, defaultAppMargin);
            defaultAppLayout.setOrientation(LinearLayout.VERTICAL);
            // Gray is only the starting color; the animator started below overwrites the
            // background.
            defaultAppLayout.setBackgroundColor(Color.GRAY);
            itemsLayout.addView(defaultAppLayout);
            defaultAppLayout.setOnClickListener(new HomeSettingsClickListener(this));

            TextView launcherTitle = new TextView(context);
            LinearLayout.LayoutParams launcherTitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            launcherTitle.setLayoutParams(launcherTitleParams);
            launcherTitle.setText(context.getResources().getString(R.string.make_default_launcher));
            launcherTitle.setTextColor(Color.RED);
            launcherTitle.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            launcherTitle.setEllipsize(TextUtils.TruncateAt.END);
            launcherTitle.setMaxLines(1);
            LauncherUtils.styleTextView(launcherTitle, 12, fontSize, "FFFFFF", typeface, 1);
            defaultAppLayout.addView(launcherTitle);

            TextView launcherMessage = new TextView(context);
            LinearLayout.LayoutParams launcherMessageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            launcherMessage.setLayoutParams(launcherMessageParams);
            launcherMessage.setText(context.getResources().getString(R.string.make_default_msg1));
            launcherMessage.setEllipsize(TextUtils.TruncateAt.END);
            launcherMessage.setMaxLines(1);
            // Adds 10 dp of extra spacing, converted to pixels for this display, with a 0.8
            // line-height multiplier.
            launcherMessage.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0.8f);
            launcherMessage.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(launcherMessage, 11, fontSize, "FFFFFF", typeface, 0);
            defaultAppLayout.addView(launcherMessage);

            // Lifts the one-line limit set above, so the message can wrap over as many lines as it
            // needs.
            launcherMessage.setMaxLines(Integer.MAX_VALUE);
            // ArgbEvaluator interpolates each color channel separately. Plain int interpolation of
            // the packed values would pass through unrelated colors. The animation repeats until
            // the view is destroyed, from red to blue and back every 3 s.
            colorAnimation = ObjectAnimator.ofInt(defaultAppLayout, "backgroundColor", Color.RED, Color.BLUE);
            colorAnimation.setDuration(3000);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
            colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
            colorAnimation.start();
        }

        RecyclerView settingsList = new RecyclerView(context, null);
        // MATCH_PARENT height with weight 1 lets the list fill the space it is given in the
        // vertical itemsLayout and scroll within it.
        settingsList.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));

        // Row text size is a fifteenth of the width, e.g. 1080 / 15 = 72.
        int settingsTextSize = screenWidth / 15;

        // The adapter receives the items list plus the colors, font, sizes and prefs computed by
        // initialize().
        SettingsAdapter adapter = new SettingsAdapter(items, context, getActivity(), screenWidth, typeface, fontSize, settingsTextSize, textColor, backgroundColor, dividerColor, iconColor, prefs);
        settingsList.setLayoutManager(new LinearLayoutManager(context));
        settingsList.setAdapter(adapter);
        itemsLayout.addView(settingsList);

        // The returned root contains the overlay, so getView() later yields parentLayout, which
        // onDestroyView compares against.
        return parentLayout;
    }

    /**
     * Handles a Back press: hides the overlay when it is shown, otherwise leaves the settings screen.
     */
    @Override
    public final boolean handleBack() {
        // Null before any view has set it or after onDestroyView cleared it.
        View currentOverlay = SettingsFragment.overlay;
        if (currentOverlay != null && currentOverlay.getVisibility() == View.VISIBLE) {
            // A pending dark-mode change clears its flag, then pops the fragment with a refresh.
            if (prefs.getBoolean(R.string.pref_key__is_dark_mode_changed, false)) {
                prefs.setDarkModeChanged(false);
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
            // Unlike OverlayClickListener, this path neither removes the overlay's children nor
            // calls initialize().
            SettingsFragment.overlay.setVisibility(View.GONE);
        } else {
            LauncherUtils.popFragment(launcher);
        }
        // Returns true in every branch, including when the overlay is null.
        return true;
    }

    @Override
    public final boolean handleBackFallback() {
        // Always pops with a refresh, whatever the overlay state.
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    @Override
    public void onDestroyView() {
        if (colorAnimation != null) {
            // The animator repeats without end, so without cancel it keeps running and keeps a
            // reference to the destroyed banner view.
            colorAnimation.cancel();
            colorAnimation = null;
        }
        // getView() still returns the root here; the parent check leaves the overlay alone when a
        // newer SettingsFragment has already replaced the static reference with its own.
        if (overlay != null && overlay.getParent() == getView()) {
            overlay = null;
        }
        super.onDestroyView();
    }

    /**
     * Arguments are stored by position: the icon resource id goes into order, header into enabled
     * and plainRow into visible; items must already exist.
     */
    public final void addItem(String name, String key, int iconResId, boolean header, boolean plainRow) {
        final SettingEntry entry = new SettingEntry();
        entry.title = name; entry.key = key; entry.order = iconResId;
        entry.enabled = header; entry.visible = plainRow;
        items.add(entry);
    }

    /**
     * Loads state from the host activity, which must be a Launcher or the cast throws
     * ClassCastException, and must run while attached so getContext and getActivity are non-null.
     * Called from onCreateView and again from OverlayClickListener, so pref changes made meanwhile
     * are picked up.
     */
    public final void initialize() {
        context = getContext();
        fragmentManager = getActivity();
        launcher = (Launcher) getActivity();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // prefs and strings are taken from the Launcher instance, so the fragment shares those
        // objects with it.
        prefs = launcher.prefs;
        strings = launcher.menuHelper;
        typeface = prefs.getTypeface();
        fontSize = prefs.getFontSize();
        // Dark mode picks a black background with white text and light gray icons; light mode uses
        // white with black text and icons.
        if (prefs.isDarkMode()) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
        }

        // Runs last, after the color set for the current mode has been chosen.
        launcher.applySystemBarColors();
    }
}
