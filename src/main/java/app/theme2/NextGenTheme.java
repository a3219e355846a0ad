/*
 * Builds a launcher home page as a RelativeLayout with these parts: a centred GaugeView holding a
 * spinner, a weather widget and a clock, a battery widget on the right, a date widget, a
 * page-switch arrow, page dots, and two bottom rows of four app icons. setConfig must run first,
 * because buildContent and addIcons both read themeConfig. addIcons also needs the mainLayout that
 * buildContent creates. In preview it draws onto a wallpaper layout and uses the app list captured
 * by setConfig. When live, it registers the widgets with Launcher.homeController, and if the
 * shared LauncherState.apps list is empty it fills it through AppLoadTask and places the icons
 * when that task finishes.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.ui.gauge.GaugeView;
import app.dial5.SpinnerView;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import app.widget.icons.ChevronView;

import java.util.List;

// This class builds the Next Generation Hitech launcher layout.
// It creates a grid of app icons, along with various widgets like date, time, weather, and battery.

public final class NextGenTheme extends ThemeBase {

    /**
     * Assigned by setConfig and read by every layout method, so it must be set before buildContent
     * or addIcons runs.
     */
    public ThemeConfig themeConfig;
    /**
     * Root view created by buildContent and returned to the caller; addIcons adds views to it, so
     * icons can only be placed after buildContent has assigned it.
     */
    public RelativeLayout mainLayout;
    public final Activity activityRef;
    public final Context applicationContext;
    public final AppPrefs preferences;
    /**
     * Written only in preview mode by setConfig, holding whatever list LauncherState.apps referred
     * to at that moment; with null or fewer than eight entries the preview shows no icons.
     */
    public List<ListEntry> appListData;

    public NextGenTheme(Context context, Activity activity, AppPrefs prefs) {
        applicationContext = context;
        activityRef = activity;
        preferences = prefs;
    }

    // This task handles loading the app list off the main thread
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onProgressUpdate(Void[] values) {
        }

        @Override
        public final void onPreExecute() {
        }

        /**
         * Runs on the main thread after doInBackground and ignores its null result, reading
         * instead the static list the background step filled; the icons go into the mainLayout
         * that buildContent built.
         */
        @Override
        public final void onPostExecute(String str) {
            addIcons(LauncherState.apps);
        }

        /**
         * Tries the stored database list first and falls back to a full AppLoader load only when
         * it is null or empty; the result is published through the static LauncherState.apps, and
         * the return value is always null.
         */
        @Override
        public final String doInBackground(String... strArr) {
            List<ListEntry> loadApps = AppDatabase.getInstance().getAppList(applicationContext);
            LauncherState.apps = loadApps;
            if (loadApps == null || loadApps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(applicationContext, preferences);
            }
            return null;
        }
    }

    // Method to place the app icons on the home screen
    public final void addIcons(List<ListEntry> appList) {
        // Lays out two rows of four square icons; with fewer than eight entries it places none.
        // marginTop is the horizontal gap between columns, not a top margin: at width 1080 it is
        // 75.
        if (appList == null || appList.size() < 8) return;
        int marginTop = (themeConfig.width * 7) / 100;
        // Columns sit at x = gap*(k+1) + side*k for k = 0..3, so four icons and five gaps span the
        // row; the side comes from ViewHelper.computeIntRatio using the gap, the width and the
        // counts 5 and 4.
        int widthValue = ViewHelper.computeIntRatio(marginTop, 5, themeConfig.width, 4);
        // Multiplying by 100 and dividing by 100 leaves the value unchanged, so every icon is
        // square.
        int heightValue = (widthValue * 100) / 100;
        // First-row y offset is three spacings upward, e.g. -30 with spacing 10; all eight icons
        // carry rule 12, RelativeLayout's ALIGN_PARENT_BOTTOM.
        int topMargin = -(themeConfig.spacing * 3);
        int[] layoutRules = {12};
        // Add the first app icon
        View view = LauncherUtils.createIconView(applicationContext, activityRef, appList.get(0), createIconParams(widthValue, heightValue, marginTop, topMargin, layoutRules), 26, preferences, themeConfig.isPreview);
        // The first icon goes through GeometryHelper.addViewLinear instead of addView; its return
        // value becomes the second column's x in both rows, while columns three and four are
        // computed directly.
        int nextX = GeometryHelper.addViewLinear(mainLayout, view, marginTop, 2, widthValue);
        // Position the second, third, and fourth app icons
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, appList.get(1), createIconParams(widthValue, heightValue, nextX, topMargin, layoutRules), 26, preferences, themeConfig.isPreview));
        // Despite its name, row2X is the third column's x: three gaps plus two sides, e.g. 225 +
        // 2w at width 1080.
        int row2X = marginTop * 3 + widthValue * 2;
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, appList.get(2), createIconParams(widthValue, heightValue, row2X, topMargin, layoutRules), 26, preferences, themeConfig.isPreview));
        // Fourth column's x: four gaps plus three sides, e.g. 300 + 3w at width 1080.
        int row3X = marginTop * 4 + widthValue * 3;
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, appList.get(3), createIconParams(widthValue, heightValue, row3X, topMargin, layoutRules), 26, preferences, themeConfig.isPreview));
        // Position the next row of icons
        int row2TopMargin = -heightValue - (themeConfig.spacing * 5);
        // The second row reuses the same four x values with y = -side - five spacings, e.g. -w -
        // 50 with spacing 10, a larger upward offset than the first row's -30.
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, appList.get(4), createIconParams(widthValue, heightValue, marginTop, row2TopMargin, layoutRules), 26, preferences, themeConfig.isPreview));
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, appList.get(5), createIconParams(widthValue, heightValue, nextX, row2TopMargin, layoutRules), 26, preferences, themeConfig.isPreview));
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, appList.get(6), createIconParams(widthValue, heightValue, row2X, row2TopMargin, layoutRules), 26, preferences, themeConfig.isPreview));
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, appList.get(7), createIconParams(widthValue, heightValue, row3X, row2TopMargin, layoutRules), 26, preferences, themeConfig.isPreview));
    }

    // Helper method to create an IconParams object with specific layout properties
    public final IconParams createIconParams(int width, int height, int marginLeft, int marginTop, int[] layoutRules) {
        // Only size, position and rules vary per call; every other field is a constant or copied
        // from themeConfig, so all eight icons share style, colours and typeface, and labels are
        // switched off.
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = themeConfig.spacing;
        iconParams.widthPercent = 95;
        iconParams.heightPercent = 95;
        iconParams.iconPercent = 60;
        iconParams.textSize = themeConfig.textSize;

        // Colours here are hex strings without a leading #.
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = themeConfig.typeface;
        iconParams.iconShape = 26;
        iconParams.themeColor = "c27853";
        iconParams.showLabel = false;
        iconParams.x = marginLeft;
        iconParams.y = marginTop;
        iconParams.labelPercent = 80;
        iconParams.rules = layoutRules;

        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    // Main method to build the entire UI for this theme
    @Override
    public final RelativeLayout buildContent(RelativeLayout mainLayout) {
        // The parameter is named mainLayout and shadows the field: this.mainLayout is the new
        // root, while bare mainLayout in this method is the caller's layout, nested in the root
        // only in preview and ignored when live.
        if (themeConfig.isPreview) {
            // This is for the theme preview screen
            this.mainLayout = androidx.activity.WallpaperFactory.build(themeConfig.wallpaper, this.applicationContext, themeConfig.width, themeConfig.height, this.activityRef, themeConfig.wallpaperColorIndex);
            // The preview root is fixed at the configured width and height, and the caller's
            // layout is added as its first child.
            this.mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height));
            this.mainLayout.setBackgroundColor(Color.TRANSPARENT); // 0 = transparent
            if (mainLayout != null) {
                this.mainLayout.addView(mainLayout);
            }
        } else {
            // This is for the real launcher
            this.mainLayout = new RelativeLayout(this.applicationContext);
            // -1 is MATCH_PARENT, so the live root is as wide as the config and as tall as its
            // parent.
            this.mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width, -1));
        }

        // --- Central Gauge Section ---
        // Round container holding the icon, weather and time widgets
        int widgetContainerSize = (themeConfig.height * 40) / 100;
        // The gauge is a square whose side is 40% of the screen height, e.g. 800 px at height
        // 2000; the later widget sizes are fractions of it.
        GaugeView rootRadialView = new GaugeView(this.applicationContext, themeConfig.accentColor, widgetContainerSize, widgetContainerSize, themeConfig.isPreview);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widgetContainerSize, widgetContainerSize);
        rootRadialView.setLayoutParams(layoutParams);
        // Rule 13 is CENTER_IN_PARENT.
        layoutParams.addRule(13);
        // Prefixing the accent hex with alpha 00 yields a fully transparent colour in the
        // #AARRGGBB form parseColor accepts; the same pattern recurs for the other widgets.
        rootRadialView.setBackgroundColor(Color.parseColor("#00" + themeConfig.accentColor));
        // After centring, the gauge is lifted by 22% of the height, -440 px at height 2000.
        rootRadialView.setY((-(themeConfig.height * 22)) / 100.0f);
        if (!themeConfig.isPreview) {
            // Listener registration happens only live, so preview views never receive page events.
            Launcher.homeController.addPageListener(rootRadialView);
        }
        boolean animationEnabled = this.preferences.getAnimationStatus();
        // The animation preference is read once here; changing it later does not affect an already
        // built spinner.
        SpinnerView iconImageView = new SpinnerView(this.applicationContext, themeConfig.accentColor, widgetContainerSize, widgetContainerSize, animationEnabled, themeConfig.isPreview);
        RelativeLayout.LayoutParams warpParams = new RelativeLayout.LayoutParams(widgetContainerSize, widgetContainerSize);
        iconImageView.setLayoutParams(warpParams);
        warpParams.addRule(13);
        iconImageView.setBackgroundColor(Color.TRANSPARENT);
        // The spinner fills the whole gauge and is added first, so the weather and clock children
        // added after it draw on top.
        rootRadialView.addView(iconImageView);
        if (!themeConfig.isPreview) {
            Launcher.homeController.addPageListener(iconImageView);
            Launcher.homeController.addThemeListener(iconImageView);
        }

        // Weather icon
        int widgetInnerDimensions = widgetContainerSize / 2;
        // The weather widget is half the gauge side, 400 at height 2000, and is centred inside the
        // gauge.
        View weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(165, this.applicationContext, this.activityRef, widgetInnerDimensions, widgetInnerDimensions, themeConfig.accentColor, themeConfig.typeface, themeConfig.isPreview, this.preferences);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widgetInnerDimensions, widgetInnerDimensions);
        weatherView.setLayoutParams(params);
        params.addRule(13);
        weatherView.setBackgroundColor(Color.parseColor("#00" + themeConfig.accentColor));
        rootRadialView.addView(weatherView);
        if (!themeConfig.isPreview) {
            // The cast requires the factory's view to implement app.weather.Refreshable.
            Launcher.homeController.addLifecycleListener((Refreshable) weatherView);
        }

        // Time widget
        int widgetTinyDimensions = widgetContainerSize / 3;
        // The clock is a third of the gauge wide and half that tall, 266 x 133 at height 2000; the
        // factory gets the same size as the layout params.
        View clockWidget = new SlidingPanelUtils().createViewForType(165, this.applicationContext, this.activityRef, widgetTinyDimensions, (widgetTinyDimensions * 50) / 100, themeConfig.accentColor, themeConfig.typeface, themeConfig.isPreview);
        RelativeLayout.LayoutParams clockLayoutParams = new RelativeLayout.LayoutParams(widgetTinyDimensions, (widgetTinyDimensions * 50) / 100);
        clockWidget.setLayoutParams(clockLayoutParams);
        clockLayoutParams.addRule(13);
        clockWidget.setBackgroundColor(Color.parseColor("#00" + themeConfig.accentColor));
        rootRadialView.addView(clockWidget);
        // Like the registrations above, this assignment runs only outside preview. The cast
        // requires a TimeWidget.
        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockWidget;

        // The gauge is attached to the root only after all three children are in it.
        this.mainLayout.addView(rootRadialView);

        // --- Battery Section ---
        int curveHeight = (((themeConfig.height * 40) / 100) * 50) / 100;
        // With gauge side G = 40% of height, the widget's height canvasX is G/4 + G/2 and its
        // width is 80% of G; at height 2000, G = 800 gives 640 x 600.
        int canvasX = (((themeConfig.height * 40) / 100) / 4) + curveHeight;
        // Tinted with the fixed c27853 rather than themeConfig.accentColor.
        RelativeLayout batteryWidget = new BatteryWidgetBuilder().createBatteryWidget(165, this.applicationContext, this.activityRef, (((themeConfig.height * 40) / 100) * 80) / 100, canvasX, "c27853", themeConfig.typeface, themeConfig.isPreview);
        RelativeLayout.LayoutParams batteryLayoutParams = new RelativeLayout.LayoutParams((((themeConfig.height * 40) / 100) * 80) / 100, canvasX);
        batteryWidget.setLayoutParams(batteryLayoutParams);
        // Rules 15 and 11 are CENTER_VERTICAL and ALIGN_PARENT_RIGHT; the widget is then moved
        // down 6% of the height (120 at 2000) and left by one spacing.
        batteryLayoutParams.addRule(15);
        batteryLayoutParams.addRule(11);
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#00"), themeConfig.accentColor, batteryWidget);
        batteryWidget.setY((themeConfig.height * 6) / 100.0f);
        batteryWidget.setX(-themeConfig.spacing);
        this.mainLayout.addView(batteryWidget);
        // Assigned only outside preview. The cast needs app.battery.Refreshable.
        if (!themeConfig.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;

        // --- Date Text Section ---
        int calendarWidth = (themeConfig.width * 55) / 100;
        // The date widget spans 55% of the width and 20% of the height, 594 x 400 at 1080 x 2000,
        // and is then pushed down 10% of the height.
        RelativeLayout dateControllerView = new app.clock.DateWidgetFactory().createDateWidget(165, this.applicationContext, this.activityRef, calendarWidth, (themeConfig.height * 20) / 100, themeConfig.accentColor, themeConfig.typeface, themeConfig.isPreview);
        ViewHelper.applyLayoutParams(calendarWidth, (themeConfig.height * 20) / 100, dateControllerView, 15);
        dateControllerView.setY((themeConfig.height * 10) / 100.0f);
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#00"), themeConfig.accentColor, dateControllerView);
        this.mainLayout.addView(dateControllerView);
        // Assigned only outside preview. The cast needs a DateWidgetView.
        if (!themeConfig.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateControllerView;

        // --- Arrow Button Section ---
        ChevronView arrowView = new ChevronView(this.applicationContext, themeConfig.width / 10, themeConfig.width / 10, themeConfig.accentColor);
        // A square one tenth of the width, 108 at 1080, right-aligned by rule 11, then shifted
        // left by its own width and down 3% of the height.
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(themeConfig.width / 10, themeConfig.width / 10);
        arrowView.setLayoutParams(arrowParams);
        arrowParams.addRule(11);
        arrowView.setBackgroundColor(Color.parseColor("#00" + themeConfig.accentColor));
        arrowView.setX(-(themeConfig.width / 10));
        arrowView.setY((themeConfig.height * 3) / 100.0f);
        if (!themeConfig.isPreview) {
            Launcher.homeController.addPageListener(arrowView);
        }
        if (!themeConfig.isPreview) {
            // The click handler is attached only live, so the preview arrow does not respond to
            // taps.
            arrowView.setOnClickListener(new PageSwitchClickListener3(this));
        }
        this.mainLayout.addView(arrowView);

        // Page dots indicator
        PageIndicator pageIndicator = new PageIndicator(this.applicationContext, themeConfig.width / 2, themeConfig.spacing * 2, 2, 0, "FFFFFF");
        // The dots are half the width and two spacings tall, on a transparent background.
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(themeConfig.width / 2, themeConfig.spacing * 2);
        ViewHelper.applyRulesAndParams(indicatorParams, 12, 14, pageIndicator, indicatorParams);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        this.mainLayout.addView(pageIndicator);

        // --- App Icons Section ---
        if (themeConfig.isPreview) {
            // Preview uses the list captured in setConfig; live, an empty shared list starts
            // AppLoadTask on the thread-pool executor, so icons appear later via onPostExecute;
            // otherwise they are placed at once.
            addIcons(this.appListData);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            addIcons(LauncherState.apps);
        }

        // --- Extra view, live launcher only ---
        if (!themeConfig.isPreview) {
            RelativeLayout flowerContainer = new RelativeLayout(this.applicationContext);
            // -2 is WRAP_CONTENT; the container joins the root before addDrawerTab populates it.
            ViewUtils.setLayoutSize(-2, -2, flowerContainer);
            this.mainLayout.addView(flowerContainer);
            LauncherUtils.addDrawerTab(flowerContainer, this.applicationContext, themeConfig.width / 5, themeConfig.width / 8, 0, (themeConfig.width / 5) / 4, "#c27853", "#FFFFFF", 0);
        }
        return this.mainLayout;
    }

    // --- Theme Configuration Methods ---

    // Stores the config; in preview mode also keeps the current app list
    @Override
    public final void setConfig(ThemeConfig cfg) {
        // Preview keeps the list reference LauncherState.apps holds now; a later reassignment of
        // that static field does not change appListData.
        this.themeConfig = cfg;
        if (cfg.isPreview) {
            this.appListData = LauncherState.apps;
        }
    }

    // Methods to return various theme configuration properties
    @Override
    public final String getTitle() {
        return "Next generation Hitech";
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final void release() {
    }

    @Override
    public final String getAccentColor() {
        return "c27853";
    }

    @Override
    public final String getColor() {
        return "c27853";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getIconPadding() {
        return 60;
    }

    @Override
    public final int getShadowSize() {
        return 18;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getItemHeight() {
        // 165 is also the type value passed to the weather, clock, battery and date factories in
        // buildContent.
        return 165;
    }

    @Override
    public final int getItemWidth() {
        return 4;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getItemSpacing() {
        return 15;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getGridGap() {
        // 26 matches the int passed to every createIconView call and the iconShape set in
        // createIconParams.
        return 26;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final boolean isHeaderHidden() {
        return true;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }
}
