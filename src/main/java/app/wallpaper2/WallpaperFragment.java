/*
 * Builds a full-screen page that previews one wallpaper, lets the user pick one of its colour
 * variants, and applies the choice as the device wallpaper. onCreateView reads preferences and
 * fragment arguments, builds the view tree, and calls buildPreview, which renders the wallpaper's
 * layout into a rounded bitmap and also fills colorList; the variant picker is built only after
 * that. Variant taps arrive through onColorClick, which updates the shared selectedColorIndex,
 * redraws the preview and relabels the apply button. ApplyWallpaperTask, when executed, shows a
 * progress card, runs applyWallpaper off the UI thread, then swaps in a confirmation card whose OK
 * button leaves the page. The overlayShown flag, set by showMessageOverlay, decides whether
 * leaving shows an interstitial ad or bumps a stored ad counter.
 */
package app.wallpaper2;

import app.drawer.BackHandlingFragment;
import app.wallpaper.ThemedLayout;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPrefs;
import app.util.IconFrameView;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.wallpaper.ViewUtils2;

/**
 * Implements ThemeAdapter.ThemeClickListener so the colour adapter can report taps back through
 * onColorClick; most fields are set in onCreateView and reused by the later handlers, so those
 * handlers rely on the view having been created first.
 */
public class WallpaperFragment extends BackHandlingFragment implements ThemeAdapter.ThemeClickListener {

    public Context context;
    public AppPrefs settings;
    /**
     * Wallpaper shown on this page, taken from the "wallpaperNumber" argument (1 when absent); it
     * is the number applyWallpaper stores and renders.
     */
    public int wallpaperNumber;
    public ArrayList<ThemeItem> colorOptions;
    public ThemeAdapter colorAdapter;

    public RelativeLayout overlayLayout;

    public RelativeLayout previewContainer;
    public LinearLayout applyButton;

    /**
     * True while the confirmation card from showMessageOverlay is up; the back handlers and the OK
     * button use it to choose between showing an interstitial ad and incrementing the stored ad
     * counter.
     */
    public boolean overlayShown;

    public ResourceLoader strings;

    public Launcher launcher;
    public FragmentActivity activity;
    /**
     * True only when the "isWallpaperLocked" argument is exactly "YES"; it puts a blocking lock
     * layer over the colour picker.
     */
    public boolean isLocked;
    public RelativeLayout lockOverlay;
    /**
     * Theme colours are kept as hex digits without a leading '#', which each place that parses
     * them prepends.
     */
    public String backgroundColor;
    public String primaryTextColor;
    public String accentColor;
    public Typeface typeface;
    public String heading;
    public String wallpaperName;
    public String wallpaperLockedValue;
    /**
     * Base spacing unit, one sixtieth of the screen width (18 px on a 1080 px wide screen); most
     * margins and sizes are multiples of it.
     */
    public int unitSize;
    public int screenWidth;
    public int screenHeight;
    /**
     * Preview bitmap size, computed once in onCreateView and reused whenever a variant tap
     * rebuilds the preview.
     */
    public int previewWidth;
    public int previewHeight;
    /**
     * Wallpaper number and colour index read from preferences when the view is created; comparing
     * them with the current choice decides whether the button reads applied or apply. They are
     * assigned only in onCreateView.
     */
    public int savedWallpaperNumber;
    public String dividerColor;
    public int savedColorIndex;
    /**
     * Variant currently shown in the preview and saved by applyWallpaper; overwritten in
     * onCreateView and by each variant tap.
     */
    public int selectedColorIndex;
    public int themeStyle;
    /**
     * Variant list reported by the rendered layout; filled by buildPreview, so it is null until
     * the first preview is built.
     */
    public List<String[]> colorList;
    /**
     * The default variant index.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Starts with variant 0 and no confirmation card; onCreateView then resets both from stored
     * state.
     */
    public WallpaperFragment() {
        this.selectedColorIndex = 0;
        this.overlayShown = false;
    }

    /**
     * Saves the chosen wallpaper and variant to preferences, then renders that wallpaper's layout
     * at full display size and sets it as the system wallpaper. Preferences are written first, so
     * they hold the new choice even if rendering fails. Static and driven entirely by the
     * fragment's fields, which onCreateView must have set; ApplyWallpaperTask calls it on a
     * background thread.
     */
    public static void applyWallpaper(WallpaperFragment fragment, Context context) {
        fragment.settings.setWallpaperNumber(fragment.wallpaperNumber);
        fragment.settings.putInt(R.string.pref_key__wallpaper_color_index, fragment.selectedColorIndex);
        LauncherState.isDragging = true;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the whole display rather than only the area left for the app.
        fragment.activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Integer division: on a portrait 1080 x 2340 display this is 0, so only a display at
        // least as wide as tall gets the navigation bar height added to its width.
        int landscapeRatio = width / height;
        int barHeight = LauncherUtils.getNavigationBarHeight(context);
        // Example: with a 132 px navigation bar, a height of 2340 becomes a render height of 2472
        // while the portrait width stays 1080.
        int renderHeight = height + barHeight;
        int barHeight2 = LauncherUtils.getNavigationBarHeight(context);
        int renderWidth = (landscapeRatio * barHeight2) + width;
        try {
            // Builds the layout for the chosen wallpaper and variant at the render size; any
            // exception here or while setting the wallpaper moves to the catch block.
            final ThemedLayout themedLayout = androidx.activity.WallpaperFactory.build(fragment.wallpaperNumber, context, renderWidth, renderHeight, fragment.activity, fragment.selectedColorIndex);
            themedLayout.setLayoutParams(new RelativeLayout.LayoutParams(renderWidth, renderHeight));
            themedLayout.setBackgroundColor(Color.TRANSPARENT);

            LauncherUtils.setWallpaperFromView(themedLayout, context, renderWidth, renderHeight);

        } catch (Exception e) {
            // Fall back to wallpaper 1 when the selected one cannot be rendered
            final ThemedLayout themedLayout2 = androidx.activity.WallpaperFactory.build(1, context, renderWidth, renderHeight, fragment.activity, fragment.selectedColorIndex);
            themedLayout2.setLayoutParams(new RelativeLayout.LayoutParams(renderWidth, renderHeight));
            themedLayout2.setBackgroundColor(Color.TRANSPARENT);

            // An exception thrown by this fallback is not caught here and leaves the method.
            LauncherUtils.setWallpaperFromView(themedLayout2, context, renderWidth, renderHeight);

        }


    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All shared fields are filled before any view is built, because the helper methods below
        // read them.
        context = getContext();
        activity = getActivity();
        // The host activity must be a Launcher; its prefs and menuHelper supply the settings and
        // translated strings.
        launcher = (Launcher) getActivity();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        unitSize = screenWidth / 60;
        settings = launcher.prefs;
        strings = launcher.menuHelper;
        wallpaperName = settings.getThemeColor();
        typeface = settings.getTypeface();
        themeStyle = settings.getFontSize();
        // Dark mode picks black backgrounds with light text, light mode the reverse; the same hex
        // strings later colour the bars, dividers and cards.
        if (settings.isDarkMode()) {
            backgroundColor = "000000";
            primaryTextColor = "FFFFFF";
            accentColor = "D3D3D3";
            dividerColor = "282828";
        } else {
            backgroundColor = "FFFFFF";
            primaryTextColor = "000000";
            accentColor = "000000";
            dividerColor = "E8E8E8";
        }
        // The default 4 applies only when no wallpaper number is stored yet.
        savedWallpaperNumber = settings.getInt(R.string.pref_key__wallpaper_number, 4);
        // Both start from the stored variant; selectedColorIndex may change later while
        // savedColorIndex stays as the reference for the button label.
        selectedColorIndex = settings.getWallpaperColorIndex();
        savedColorIndex = settings.getWallpaperColorIndex();
        Bundle bundlePass = getArguments();
        heading = bundlePass.getString("heading");
        wallpaperNumber = bundlePass.getInt("wallpaperNumber", 1);
        wallpaperLockedValue = bundlePass.getString("isWallpaperLocked");
        bundlePass.getString("themeColor");
        LauncherUtils.applyLanguage(activity, settings);
        // On API 23+ in light mode this requests dark status bar icons, and API 26+ requests dark
        // navigation bar icons as well. Both bars then take the background colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!settings.isDarkMode()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);

            activity.getWindow().setStatusBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundColor).toString()));
            activity.getWindow().setNavigationBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundColor).toString()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and 22 the window must draw the bar backgrounds itself for the bar colours
            // set below to take effect.
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
        }


        // Comparing from the constant side means a missing argument (null) also counts as
        // unlocked.
        if ("YES".equals(wallpaperLockedValue)) {
            isLocked = true;
        } else {
            isLocked = false;
        }
        overlayShown = false;
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Setting any click listener makes the root clickable, so taps on its empty areas stop
        // here.
        layout.setOnClickListener(new app.util.NoOpClickListener());
        LinearLayout lSub = new LinearLayout(context);
        lSub.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lSub.setOrientation(LinearLayout.VERTICAL);
        lSub.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        layout.addView(lSub);

        // Full-screen translucent layer added after the content so it draws above it; being
        // clickable it absorbs touches while shown. It stays GONE until ApplyWallpaperTask starts.
        overlayLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsOverlay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(paramsOverlay);
        overlayLayout.setBackgroundColor(Color.parseColor("#D9000000"));
        overlayLayout.setClickable(true);
        layout.addView(overlayLayout);
        overlayLayout.setVisibility(View.GONE);

        // Title bar height is one eighth of the screen width, e.g. 135 px on 1080 px; the back
        // icon is square at that size with quarter-height padding (33 px).
        int titleHeight = screenWidth / 8;
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, titleHeight));
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        lSub.addView(titleLayout);
        int backPadding = titleHeight / 4;
        ImageView backButton = new ImageView(context);
        backButton.setLayoutParams(new LinearLayout.LayoutParams(titleHeight, titleHeight));
        backButton.setPadding(backPadding, backPadding, backPadding, backPadding);
        backButton.setImageResource(R.drawable.ic_back);
        backButton.setColorFilter(Color.parseColor("#" + accentColor));
        titleLayout.addView(backButton);
        backButton.setOnClickListener(new BackClickListener(this));
        TextView titleText = new TextView(context);
        LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(screenWidth, titleHeight, 1);
        // The right margin equals the back button width, so with weight 1 the title centres across
        // the whole bar rather than only the space right of the arrow.
        paramsTitle.setMargins(0, 0, titleHeight, 0);
        titleText.setLayoutParams(paramsTitle);
        titleText.setText(heading);
        LauncherUtils.styleTextView(titleText, 18, themeStyle, primaryTextColor, typeface, 1);
        titleText.setGravity(Gravity.CENTER);
        titleLayout.addView(titleText);
        addDivider(lSub, context);

        ScrollView scrollView = new ScrollView(this.context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lSub.addView(scrollView);

        LinearLayout mainLayout = new LinearLayout(this.context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollView.addView(mainLayout);

        // Preview is 55% of the screen width; its height is 55% of the screen height plus one and
        // a half navigation bars. Example: 1080 x 2208 with a 132 px bar gives 594 x 1323.
        previewWidth = (screenWidth * (55)) / 100;
        previewHeight = ((screenHeight) + (LauncherUtils.getNavigationBarHeight(this.context) * 3 / 2)) * 55 / 100;

        previewContainer = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams paramsCenter = new RelativeLayout.LayoutParams(screenWidth, previewHeight);
        previewContainer.setLayoutParams(paramsCenter);
        previewContainer.setBackgroundColor(Color.parseColor("#B3000000"));
        mainLayout.addView(previewContainer);
        // Must run before the picker below: buildPreview sets colorList, which the size check
        // reads.
        buildPreview(wallpaperName, previewContainer, previewWidth, previewHeight, selectedColorIndex);


        LinearLayout optionLayout = new LinearLayout(this.context);
        // Option row is eleven units tall and holds the wallpaper label and the apply button.
        optionLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unitSize * 11));
        optionLayout.setOrientation(LinearLayout.HORIZONTAL);
        optionLayout.setGravity(Gravity.CENTER_VERTICAL);
        mainLayout.addView(optionLayout);

        TextView textPositionPreference = new TextView(this.context);
        LinearLayout.LayoutParams paramsOptionText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        paramsOptionText.setMargins(unitSize * 2, unitSize, unitSize, unitSize);
        textPositionPreference.setLayoutParams(paramsOptionText);
        LauncherUtils.styleTextView(textPositionPreference, 17, themeStyle, primaryTextColor, typeface, 1);
        textPositionPreference.setPadding(unitSize, unitSize, unitSize, unitSize);
        textPositionPreference.setGravity(Gravity.CENTER_VERTICAL);
        textPositionPreference.setText(strings.getString(R.string.wallpaper) + " " + wallpaperNumber);
        optionLayout.addView(textPositionPreference);

        Context context = this.context;
        Typeface typeface = this.typeface;
        int unitSize = this.unitSize;
        // Apply button takes a third of the screen width and six units of height.
        int buttonWidth = (screenWidth / 3);
        applyButton = new LinearLayout(context);
        LinearLayout.LayoutParams paramsThemeOption = new LinearLayout.LayoutParams(buttonWidth, unitSize * 6);
        paramsThemeOption.setMargins(unitSize, unitSize, unitSize * 2, unitSize);
        applyButton.setLayoutParams(paramsThemeOption);
        applyButton.setGravity(Gravity.CENTER);
        applyButton.setBackgroundResource(R.drawable.rounded_corner_green);
        applyButton.setOnClickListener(new ApplyClickListener(this));
        // The label reads applied only when both the stored wallpaper and the stored variant match
        // what this page shows now.
        if (savedWallpaperNumber == wallpaperNumber && savedColorIndex == selectedColorIndex) {
            addCheckedRow(context, typeface, unitSize, R.drawable.right_check, strings.getString(R.string.applied));
        } else {
            addCheckedRow(context, typeface, unitSize, R.drawable.right_check, strings.getString(R.string.apply));
        }
        optionLayout.addView(applyButton);

        addDivider(mainLayout, this.context);


        // The variant picker appears only when the wallpaper offers more than one colour.
        if (colorList.size() > 1) {
            colorOptions = new ArrayList<ThemeItem>();
            // When the stored wallpaper is a different one, no item starts marked and
            // selectedColorIndex keeps the stored variant index read earlier.
            for (int i = 0; i < colorList.size(); i++) {
                ThemeItem themeItem = new ThemeItem();
                themeItem.themeNumber = wallpaperNumber;
                themeItem.variant = i;
                // Only the stored variant of the stored wallpaper starts marked. Finding it also
                // sets selectedColorIndex to that variant.
                if (i == savedColorIndex && savedWallpaperNumber == themeItem.themeNumber) {
                    themeItem.selected = true;
                    selectedColorIndex = i;
                } else {
                    themeItem.selected = false;
                }
                // Indices are added in order, so add(i, item) appends and list position i matches
                // variant i.
                colorOptions.add(i, themeItem);
            }
            ArrayList<ThemeItem> themeItems = colorOptions;
            String wallpaperColorTitle = strings.getString(R.string.color_options);

            LinearLayout colorPickerLayout = new LinearLayout(this.context);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParams.setMargins(unitSize * 3 / 2, unitSize, 0, unitSize);
            colorPickerLayout.setLayoutParams(lParams);
            colorPickerLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayout.addView(colorPickerLayout);

            LinearLayout sViewAllColor = new LinearLayout(this.context);
            sViewAllColor.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            sViewAllColor.setOrientation(LinearLayout.HORIZONTAL);
            colorPickerLayout.addView(sViewAllColor);

            TextView sViewAllColorTitle = new TextView(this.context);
            sViewAllColorTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LauncherUtils.styleTextView(sViewAllColorTitle, 12, themeStyle, primaryTextColor, typeface, 1);
            sViewAllColorTitle.setPadding(unitSize, unitSize, unitSize, unitSize);
            sViewAllColorTitle.setText(wallpaperColorTitle);
            sViewAllColor.addView(sViewAllColorTitle);


            TextView viewAllText = new TextView(this.context);
            LinearLayout.LayoutParams sVViewAllText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            sVViewAllText.setMargins(0, 0, unitSize * 2, 0);
            viewAllText.setLayoutParams(sVViewAllText);

            LauncherUtils.styleTextView(viewAllText, 11, themeStyle, "686868", typeface, 0);
            viewAllText.setPadding(unitSize, unitSize, unitSize, unitSize);
            viewAllText.setText(strings.getString(R.string.more) + "  " + strings.getString(R.string.arrow_str));
            sViewAllColor.addView(viewAllText);

            RelativeLayout colorPickerRecyclerViewLayout = new RelativeLayout(this.context);
            // Picker strip height is 12% of the screen height; the lock layer below fills the same
            // strip.
            colorPickerRecyclerViewLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenHeight * (12) / 100));
            colorPickerLayout.addView(colorPickerRecyclerViewLayout);

            RecyclerView colorOptionRecyclerView = new RecyclerView(this.context, null);
            colorOptionRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            colorPickerRecyclerViewLayout.addView(colorOptionRecyclerView);


            // For a locked wallpaper, a clickable layer is stacked over the list inside the same
            // RelativeLayout, so swatch taps reach it instead of the adapter; its own tap goes to
            // UnlockClickListener.
            if (isLocked) {
                lockOverlay = new RelativeLayout(this.context);
                RelativeLayout.LayoutParams paramsRecyclerViewLockOverlay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (ViewGroup.LayoutParams.MATCH_PARENT));
                lockOverlay.setLayoutParams(paramsRecyclerViewLockOverlay);
                lockOverlay.setClickable(true);
                lockOverlay.setBackgroundColor(Color.parseColor("#BF000000"));
                colorPickerRecyclerViewLayout.addView(lockOverlay);

                ImageView imgView = new ImageView(this.context);
                // Lock icon is a square of 8% of the screen height, centred on the layer.
                RelativeLayout.LayoutParams paramsRecyclerViewLockImage = new RelativeLayout.LayoutParams(screenHeight * 8 / 100, screenHeight * 8 / 100);
                paramsRecyclerViewLockImage.addRule(RelativeLayout.CENTER_IN_PARENT);
                imgView.setImageResource(R.drawable.ic_lock_white);
                imgView.setLayoutParams(paramsRecyclerViewLockImage);
                ViewUtils.setImageFilterColor(new StringBuilder().append("#"), accentColor, imgView);

                lockOverlay.addView(imgView);

                lockOverlay.setOnClickListener(new UnlockClickListener(this));

            }
            // Horizontal, non-reversed scrolling list of variants.
            colorOptionRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            colorAdapter = new ThemeAdapter(this.context, activity, themeItems, screenWidth, screenHeight, wallpaperName);
            // Routes swatch taps back to onColorClick on this fragment.
            colorAdapter.listener = this;
            colorOptionRecyclerView.setAdapter(colorAdapter);

        }
        // Only the root is returned; previewContainer, applyButton, overlayLayout and colorAdapter
        // stay in fields for the handlers to update.
        return layout;
    }

    /**
     * Always consumes the back press and pops this page. If the confirmation card is up, the flag
     * is cleared and an interstitial ad is shown; otherwise the stored ad counter goes up by one.
     */
    @Override
    public boolean handleBack() {
        if (overlayShown) {
            overlayShown = false;

            launcher.showInterstitialAd();

        } else {

            settings.setAdsCountValue(settings.getAdsCountValue() + 1);
        }
        LauncherUtils.popFragment(launcher);
        return true;
    }

    @Override
    public boolean handleBackFallback() {
        if (overlayShown) {
            overlayShown = false;

            launcher.showInterstitialAd();

        } else {

            settings.setAdsCountValue(settings.getAdsCountValue() + 1);
        }
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    /**
     * Appends a full-width, one-pixel line in the theme divider colour to the end of the given
     * layout.
     */
    public final void addDivider(LinearLayout layout, Context context) {
        View divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        layout.addView(divider);
    }

    /**
     * Appends a centred row with the check icon and the given label to applyButton. It never
     * clears the button, so callers that change the label call applyButton.removeAllViews first;
     * onCreateView skips that because the button is new there.
     */
    public final void addCheckedRow(Context context, Typeface typeface, int unitSize, int iconRes, String label) {
        LinearLayout row=new LinearLayout(context);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        applyButton.addView(row);

        ImageView imgView = new ImageView(context);
        // Icon is three units square; the text sits half a unit to its right.
        RelativeLayout.LayoutParams paramsIconApply=new RelativeLayout.LayoutParams(unitSize*3,unitSize*3);
        paramsIconApply.addRule(RelativeLayout.CENTER_VERTICAL);
        imgView.setLayoutParams(paramsIconApply);
        imgView.setImageResource(R.drawable.right_check);
        imgView.setColorFilter(Color.parseColor("#"+accentColor));

        row.addView(imgView);

        TextView textViewApply=new TextView(context);
        ViewGroup.MarginLayoutParams paramsTextApply= new RelativeLayout.LayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,ViewGroup.MarginLayoutParams.MATCH_PARENT);
        paramsTextApply.setMargins(unitSize/2,0,0,0);
        textViewApply.setLayoutParams(paramsTextApply);
        textViewApply.setText(label);
        textViewApply.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(textViewApply, 12,themeStyle,primaryTextColor,typeface,Typeface.BOLD);
        row.addView(textViewApply);

    }

    /**
     * Renders the wallpaper layout for the given variant into an off-screen bitmap with rounded
     * corners and adds it, centred on a dark backdrop, to previewContainer. The wallpaper drawn is
     * the one in the wallpaperNumber field. It adds views without removing old ones, so callers
     * clear the container before rebuilding. It also stores the layout's variant list in
     * colorList.
     */
    public final void buildPreview(String themeName, RelativeLayout previewContainer, int _previewWidth, int _previewHeight, int _index) {

        RelativeLayout bgparentlayout = new RelativeLayout(context);
        bgparentlayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, _previewHeight));
        bgparentlayout.setBackgroundColor(Color.parseColor("#B3000000"));
        previewContainer.addView(bgparentlayout);

        ThemedLayout activityPreviewLayout = androidx.activity.WallpaperFactory.build(wallpaperNumber, context, _previewWidth, _previewHeight, activity, _index);
        activityPreviewLayout.setLayoutParams(new RelativeLayout.LayoutParams(_previewWidth, _previewHeight));
        activityPreviewLayout.setBackgroundColor(Color.TRANSPARENT);
        colorList = activityPreviewLayout.getPossibleColorList();
        // ARGB_4444 keeps an alpha channel, so the trimmed corners stay transparent, at reduced
        // colour depth.
        Bitmap bitmap = Bitmap.createBitmap(_previewWidth, _previewHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        activityPreviewLayout.setDrawingCacheEnabled(true);
        // A layout that is not attached has no size, so it is measured exactly to the bitmap size
        // and laid out by hand before its drawing cache is read.
        activityPreviewLayout.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
        activityPreviewLayout.layout(0, 0, activityPreviewLayout.getMeasuredWidth(), activityPreviewLayout.getMeasuredHeight());
        Paint paint = new Paint();
        Rect frame = new Rect(0, 0, _previewWidth, _previewHeight);
        RectF roundedFrame = new RectF(frame);
        // Corner radius is one twentieth of the width, divided as integers first: 594 px gives 29.
        float roundPx = _previewWidth / 20;
        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        // The opaque rounded rectangle acts as a mask: with SRC_IN the layout image drawn next is
        // kept only where this shape was drawn, which trims the corners.
        canvas.drawRoundRect(roundedFrame, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(activityPreviewLayout.getDrawingCache(), frame, frame, paint);

        // The finished bitmap is handed to an IconFrameView sized to the preview and centred on
        // the backdrop.
        View v = new IconFrameView(context, _previewWidth, _previewHeight, bitmap);
        RelativeLayout.LayoutParams paramsIconFrame = new RelativeLayout.LayoutParams(_previewWidth, _previewHeight);
        paramsIconFrame.addRule(RelativeLayout.CENTER_IN_PARENT);
        v.setLayoutParams(paramsIconFrame);
        v.setBackgroundColor(Color.TRANSPARENT);
        bgparentlayout.addView(v);

    }

    /**
     * Builds the confirmation card with the given title and an OK button, and returns it for the
     * caller to add to overlayLayout. Setting overlayShown here makes the next exit show an
     * interstitial ad; the system bars are darkened to match the overlay.
     */
    public final RelativeLayout showMessageOverlay(final String title) {
        overlayShown = true;
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        // Card width leaves two fortieths of the screen on each side; with 1080 px that is 972,
        // giving 121 (button height), 486 (card height) and 365 (button width).
        int widthPlaylistEditMessageAll = screenWidth - (screenWidth / 40) * 4;
        int ht1PlaylistEditMessageAll = widthPlaylistEditMessageAll / 8;
        int ht2PlaylistEditMessageAll = widthPlaylistEditMessageAll / 2;
        int ht3PlaylistEditMessageAll = ht2PlaylistEditMessageAll - ht1PlaylistEditMessageAll;

        RelativeLayout parentLayout = new RelativeLayout(context);

        app.wallpaper.ViewUtils2.setSizeAndRules(widthPlaylistEditMessageAll, ht2PlaylistEditMessageAll, parentLayout, 14, 12);
        parentLayout.setClickable(true);
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"), backgroundColor, parentLayout);
        LauncherUtils.setRoundedRectBackground(parentLayout, backgroundColor, "ffffff", unitSize / 5, 0);

        TextView confirmTitlePlaylistEditMessageAll = new TextView(context);
        RelativeLayout.LayoutParams paramsConfirmTitlePlaylistEditMessageAll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Title margins in fortieths of the screen width: 54 px at the sides and 108 px above on a
        // 1080 px screen.
        paramsConfirmTitlePlaylistEditMessageAll.setMargins((screenWidth / 40) * 2, (screenWidth / 40) * 4, (screenWidth / 40) * 2, screenWidth / 40);
        confirmTitlePlaylistEditMessageAll.setLayoutParams(paramsConfirmTitlePlaylistEditMessageAll);
        confirmTitlePlaylistEditMessageAll.setText(title);
        confirmTitlePlaylistEditMessageAll.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(confirmTitlePlaylistEditMessageAll, 16, themeStyle, primaryTextColor, typeface, Typeface.BOLD);
        confirmTitlePlaylistEditMessageAll.setMaxLines(Integer.MAX_VALUE);
        parentLayout.addView(confirmTitlePlaylistEditMessageAll);

        TextView okPlaylistEditMessageAll = new TextView(context);
        okPlaylistEditMessageAll.setLayoutParams(new RelativeLayout.LayoutParams(ht3PlaylistEditMessageAll, ht1PlaylistEditMessageAll));
        okPlaylistEditMessageAll.setText(strings.getString(R.string.ok));
        okPlaylistEditMessageAll.setGravity(Gravity.CENTER);
        okPlaylistEditMessageAll.setBackgroundResource(R.drawable.rounded_corner_green);
        // Placed by absolute offsets: with the example sizes the button sits at x 303.5, centred
        // in 972, and y 284.
        okPlaylistEditMessageAll.setY((ht3PlaylistEditMessageAll) - (screenWidth / 40) * 3);
        okPlaylistEditMessageAll.setX((widthPlaylistEditMessageAll / 2.0F) - (ht3PlaylistEditMessageAll / 2.0F));
        LauncherUtils.styleTextView(okPlaylistEditMessageAll, 15, themeStyle, primaryTextColor, typeface, Typeface.BOLD);
        parentLayout.addView(okPlaylistEditMessageAll);
        okPlaylistEditMessageAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes the overlay and restores the theme bar colours before leaving.
                if (overlayLayout != null) {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.GONE);
                    LauncherUtils.setSystemBarColors(activity, backgroundColor, backgroundColor);
                }
                // overlayShown was set when this card was built, so this normally takes the ad
                // path.
                if (overlayShown) {
                    overlayShown = false;

                    launcher.showInterstitialAd();

                } else {

                    settings.setAdsCountValue(settings.getAdsCountValue() + 1);
                }
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });
        return parentLayout;
    }

    /**
     * Swaps the preview and button label for the given position without touching the selected
     * flags in colorOptions, so the adapter's marking is left as it was.
     */
    public void onColorItemClick(int position, int item) {
        colorAdapter.notifyDataSetChanged();
        // Every tap selects that position, which applyWallpaper then saves.
        selectedColorIndex = position;
        // The old preview must be removed first, since buildPreview only appends.
        previewContainer.removeAllViews();

        buildPreview(wallpaperName, previewContainer, previewWidth, previewHeight, position);
        applyButton.removeAllViews();
        if ((savedWallpaperNumber == wallpaperNumber && savedColorIndex == position)) {

            addCheckedRow(context, typeface, unitSize, R.drawable.right_check, strings.getString(R.string.applied));
        } else {

            addCheckedRow(context, typeface, unitSize, R.drawable.right_check, strings.getString(R.string.apply));
        }

    }

    /**
     * Background job for applying: onPreExecute shows a progress card in overlayLayout on the UI
     * thread, doInBackground renders and sets the wallpaper, and onPostExecute replaces the card
     * with the confirmation message. As an inner class it reads the fragment's fields directly.
     */
    public final class ApplyWallpaperTask extends AsyncTask<Void, Void, Void> {

        public ApplyWallpaperTask() {
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                applyWallpaper(WallpaperFragment.this, context);

                // The pause keeps the progress card up for three more seconds after the wallpaper
                // is set.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // Only an interrupted pause lands here; rendering failures are handled inside
                // applyWallpaper.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Clears any earlier card and shows the overlay, which blocks taps on the page while
            // applying.
            overlayLayout.removeAllViews();
            overlayLayout.setVisibility(View.VISIBLE);
            RelativeLayout layout = overlayLayout;
            LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
            // Card is 972 px wide on a 1080 px screen; its height is half that plus a fifth (486 +
            // 194 = 680).
            int widthPlaylistSaveAll = screenWidth - (screenWidth / 40) * 4;
            int ht1PlaylistSaveAll = widthPlaylistSaveAll / 5;
            int ht2PlaylistSaveAll = widthPlaylistSaveAll / 2 + ht1PlaylistSaveAll;

            RelativeLayout parentLayout = new RelativeLayout(context);

            app.wallpaper.ViewUtils2.setSizeAndRules(widthPlaylistSaveAll, ht2PlaylistSaveAll, parentLayout, 14, 12);
            parentLayout.setClickable(true);
            ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"), backgroundColor, parentLayout);
            LauncherUtils.setRoundedRectBackground(parentLayout, backgroundColor, "ffffff", unitSize / 5, 0);

            ProgressBar pb = new ProgressBar(context);
            RelativeLayout.LayoutParams paramsProgressBarPlaylistSaveAll = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
            paramsProgressBarPlaylistSaveAll.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Tints the spinner with the primary text colour using MULTIPLY.
            pb.getIndeterminateDrawable().setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), primaryTextColor), android.graphics.PorterDuff.Mode.MULTIPLY);
            pb.setLayoutParams(paramsProgressBarPlaylistSaveAll);
            // Spinner moves up and the text down by a twelfth of the screen width, so the pair
            // sits around the card centre: 90 px up and 108 px down on 1080 px.
            pb.setY(-screenWidth / 12.0F);
            parentLayout.addView(pb);

            TextView progressBarTextViewPlaylistSaveAll = new TextView(context);
            RelativeLayout.LayoutParams paramsProgressBarTextViewPlaylistSaveAll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramsProgressBarTextViewPlaylistSaveAll.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBarTextViewPlaylistSaveAll.setLayoutParams(paramsProgressBarTextViewPlaylistSaveAll);
            progressBarTextViewPlaylistSaveAll.setText(strings.getString(R.string.applying_wallpaper));
            LauncherUtils.styleTextView(progressBarTextViewPlaylistSaveAll, 16, themeStyle, primaryTextColor, typeface, Typeface.BOLD);
            progressBarTextViewPlaylistSaveAll.setGravity(Gravity.CENTER);
            progressBarTextViewPlaylistSaveAll.setY((screenWidth / 12.0F) + unitSize);
            parentLayout.addView(progressBarTextViewPlaylistSaveAll);
            layout.addView(parentLayout);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after the pause; the progress card is removed and the overlay
            // stays visible for the confirmation card.
            overlayLayout.removeAllViews();
            overlayLayout.setVisibility(View.VISIBLE);

            applyButton.removeAllViews();
            // savedWallpaperNumber and savedColorIndex are not updated here, so later variant taps
            // still compare against the values read when the page opened.
            addCheckedRow(context, typeface, unitSize, R.drawable.right_check, strings.getString(R.string.applied));
            // showMessageOverlay also sets overlayShown, so leaving from here shows an
            // interstitial ad.
            overlayLayout.addView(showMessageOverlay(strings.getString(R.string.wallpaper_applied)));

        }
    }

    /**
     * Implements the adapter's click callback, since this fragment is the adapter's listener.
     * Marks only the tapped item selected, rebuilds the preview for that variant, relabels the
     * apply button and then refreshes the adapter so the marking is redrawn.
     */
    @Override
    public void onColorClick(View view, int position) {
        selectedColorIndex = position;
        // Every item except the one at position is unmarked; e.g. tapping 2 of 4 leaves only item
        // 2 selected.
        for(int count=0; count < colorOptions.size(); count++) {
            if(count == position)
                colorOptions.get(count).selected=true;
            else
                colorOptions.get(count).selected=false;
        }
        previewContainer.removeAllViews();
        buildPreview(wallpaperName, previewContainer, previewWidth, previewHeight, selectedColorIndex);

        // Applied is shown only when this is the stored variant of the stored wallpaper; e.g.
        // stored wallpaper 4 with variant 1 and page 4: tap 1 gives applied, tap 2 gives apply.
        if(savedWallpaperNumber == wallpaperNumber
                && savedColorIndex == selectedColorIndex) {
            applyButton.removeAllViews();
            addCheckedRow(context, typeface, unitSize, R.drawable.right_check, strings.getString(R.string.applied));
        } else {
            applyButton.removeAllViews();
            addCheckedRow(context, typeface, unitSize, R.drawable.right_check, strings.getString(R.string.apply));
        }

        // Notified last, after the selected flags are final.
        colorAdapter.notifyDataSetChanged();
    }
}
