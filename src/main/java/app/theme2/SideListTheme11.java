/*
 * Builds one home-screen theme layout. buildContent makes a root layout and stacks date, time,
 * battery and weather widgets and a page indicator on it, then fills a six-icon grid through
 * populateApps. setConfig must run before buildContent, since every step reads config; in preview
 * it also captures LauncherState.apps into apps. Outside preview the widgets are stored on
 * Launcher.homeController, and the app list comes from LauncherState.apps or, when that is null or
 * empty, from AppListLoader, whose onPostExecute then calls populateApps. The remaining overrides
 * return fixed theme attributes.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.Refreshable;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideListTheme11 extends ThemeBase {
    /**
     * Assigned only by setConfig in preview mode, and read only by the preview branch of
     * buildContent.
     */
    public List<ListEntry> apps;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * Set by setConfig; buildContent, populateApps and createIconSpec dereference it, so it must
     * be set before any of them runs.
     */
    public ThemeConfig config;
    public final Context context;
    /**
     * Replaced on each buildContent call; populateApps adds its grid and drawer tab here, so it
     * depends on buildContent having set this first.
     */
    public RelativeLayout root;

    public SideListTheme11(Context context, Activity activity, AppPrefs getDataCallback) {
        this.context = context;
        this.activity = activity;
        this.callback = getDataCallback;
    }

    @Override
    public void setConfig(ThemeConfig themeConfig) {
        this.config = themeConfig;
        // Preview takes the global app list as it is when the config is applied, not when the
        // layout is built.
        if (themeConfig.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout render) {
        ThemeConfig themeConfig = this.config;
        // In preview the content sits in a wallpaper layout sized exactly to the config, with a
        // transparent background; render is added before the widgets, so it lies beneath them.
        if (themeConfig.isPreview) {
            this.root = WallpaperFactory.build(themeConfig.wallpaper, this.context, themeConfig.width, themeConfig.height, this.activity, themeConfig.wallpaperColorIndex);
            ThemeConfig previewConfig = this.config;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(previewConfig.width, previewConfig.height);
            this.root.setLayoutParams(params);
            this.root.setBackgroundColor(Color.TRANSPARENT);
            if (render != null) {
                this.root.addView(render);
            }
        } else {
            RelativeLayout relativeLayout = new RelativeLayout(this.context);
            this.root = relativeLayout;
            // -1 is MATCH_PARENT, so the live layout has the config width and the parent's full
            // height.
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        Context context = this.context;
        Activity activity = this.activity;
        ThemeConfig dateConfig = this.config;
        // The date band is one fifth of the screen height; with height 2000 it is 400 px tall, and
        // setY moves it 400 px down.
        RelativeLayout clockContainer = new app.clock.DateWidgetFactory().createDateWidget(151, context, activity, dateConfig.width, dateConfig.height / 5, "3BA099", dateConfig.typeface, dateConfig.isPreview);
        ThemeConfig dateParamsConfig = this.config;
        ViewUtils.setLayoutRule(clockContainer, new RelativeLayout.LayoutParams(dateParamsConfig.width, dateParamsConfig.height / 5), 14, 0);
        clockContainer.setY(this.config.height / 5.0f);
        // The cast requires createDateWidget to return a DateWidgetView for id 151; any other type
        // throws ClassCastException.
        DateWidgetView dateView = (DateWidgetView) clockContainer;
        // Only live widgets are stored on homeController; preview widgets are never registered
        // there.
        if (!config.isPreview) Launcher.homeController.dateWidget = dateView;
        this.root.addView(clockContainer);
        ThemeConfig timeConfig = this.config;
        int timeWidth = timeConfig.width;
        // The time widget is 5% of the height, for example 100 px for a height of 2000. It is
        // added inside the date container rather than root, so it moves with the date band.
        int timeHeight = (timeConfig.height * 5) / 100;
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(151, this.context, this.activity, timeWidth, timeHeight, "3BA099", timeConfig.typeface, timeConfig.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidth, timeHeight, 13, timeWidget, 0);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        clockContainer.addView(timeWidget);
        ThemeConfig batteryConfig = this.config;
        int batteryWidth = batteryConfig.width;
        // The battery widget is 6% of the height, and setY places it at 42%; for a height of 2000
        // that is 120 px tall at 840 px.
        int batteryHeight = (batteryConfig.height * 6) / 100;
        BatteryWidgetBuilder newBatteryWidgetObj = new BatteryWidgetBuilder();
        Context batteryContext = this.context;
        Activity batteryActivity = this.activity;
        ThemeConfig batteryWidgetConfig = this.config;
        RelativeLayout widget = newBatteryWidgetObj.createBatteryWidget(151, batteryContext, batteryActivity, batteryWidth, batteryHeight, "FFFFFF", batteryWidgetConfig.typeface, batteryWidgetConfig.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(batteryWidth, batteryHeight, widget, 0, 14);
        widget.setY((this.config.height * 42) / 100.0f);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) widget;
        this.root.addView(widget);
        ThemeConfig weatherConfig = this.config;
        // The weather widget is 40% of the width and 7% of the height; for 1080x2000 that is
        // 432x140.
        int weatherWidth = (weatherConfig.width * 40) / 100;
        View view = new app.weather.WeatherWidgetFactory().createWeatherWidget(151, this.context, this.activity, weatherWidth, (this.config.height * 7) / 100, weatherConfig.themeColor, weatherConfig.typeface, weatherConfig.isPreview, this.callback);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(weatherWidth, (this.config.height * 7) / 100);
        view.setLayoutParams(weatherParams);
        // Rules 12 and 14 are RelativeLayout's ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, so the
        // widget is centred at the bottom.
        weatherParams.addRule(12);
        weatherParams.addRule(14);
        view.setBackgroundColor(Color.parseColor("#00FF00FF"));
        view.setX(0.0f);
        // The view is not yet laid out, so its top is still 0 and setY acts as a translation. It
        // lifts the widget five spacing units above its bottom-aligned spot, for example 100 px
        // when spacing is 20.
        view.setY(-(this.config.spacing * 5));
        if (!this.config.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) view);
        }
        this.root.addView(view);
        ThemeConfig indicatorConfig = this.config;
        // The indicator is half the width and two spacing units tall. It is centred at the bottom
        // with a bottom margin of one spacing unit.
        PageIndicator indicator = new PageIndicator(this.context, indicatorConfig.width / 2, indicatorConfig.spacing * 2, 2, 0, "FFFFFF");
        ThemeConfig indicatorParamsConfig = this.config;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(indicatorParamsConfig.width / 2, indicatorParamsConfig.spacing * 2);
        layoutParams.addRule(12);
        layoutParams.addRule(14);
        layoutParams.setMargins(0, 0, 0, this.config.spacing);
        WaveMath.setViewLayoutAndColor(indicator, layoutParams, "#00000000");
        this.root.addView(indicator);
        // Preview uses the captured list. The live view loads on the thread pool when the global
        // list is null or empty, and the grid then appears later from onPostExecute. Otherwise the
        // grid is built at once.
        if (this.config.isPreview) {
            populateApps(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new AppListLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            populateApps(LauncherState.apps);
        }
        return this.root;
    }

    /** Loads the app list off the UI thread, falling back to the default list when none is stored. */
    public class AppListLoader extends AsyncTask<String, Void, String> {
        public AppListLoader() {
        }

        @Override
        public void onPreExecute() {
        }

        /**
         * Runs on a pool thread. It stores the AppDatabase list in LauncherState.apps and, if that
         * list is null or empty, replaces it with AppLoader's list. The returned string is always
         * null, so the result is passed only through LauncherState.apps.
         */
        public String doInBackground(String... param) {
            List<ListEntry> appList = AppDatabase.getInstance().getAppList(SideListTheme11.this.context);
            LauncherState.apps = appList;
            if (appList == null || appList.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(SideListTheme11.this.context, SideListTheme11.this.callback);
                return null;
            }
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            // Runs on the UI thread after loading and builds the grid from the shared list onto
            // the root that buildContent has already returned.
            SideListTheme11 sideListTheme11 = SideListTheme11.this;
            sideListTheme11.populateApps(LauncherState.apps);
        }

        @Override
        public void onProgressUpdate(Void... voidArr) {
        }
    }

    /**
     * Places six app icons in two rows of three near the bottom of the screen; with fewer than six
     * apps it places none.
     */
    public void populateApps(List<ListEntry> appList) {
        // Worked numbers for 1080x2000: the grid is 756x540 and the gap is 52, because integer
        // division truncates 52.92.
        int gridWidth = (this.config.width * 70) / 100;
        int gridHeight = (this.config.height * 27) / 100;
        int gap = (gridWidth * 7) / 100;
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams params = AngleMath.applyLayoutParams(gridWidth, gridHeight, relativeLayout);
        relativeLayout.setBackgroundColor(Color.parseColor("#000000FF"));
        params.addRule(14);
        params.addRule(12);
        // As with the weather widget, setY on the unlaid view lifts the grid 17% of the height
        // above its bottom-centred spot, which is 340 px for a height of 2000.
        relativeLayout.setY(-((this.config.height * 17) / 100.0f));
        this.root.addView(relativeLayout);
        // Three icons and four gaps fill the grid width. From the example, icon width is (756 -
        // 208) / 3 = 182, icon height is 236, and the top-row y is 37.
        int iconWidth = (gridWidth - (gap * 4)) / 3;
        int iconHeight = (iconWidth * 130) / 100;
        int topRow = (gridHeight * 7) / 100;
        // The size must exceed 5, so at least six entries are needed; only entries 0 to 5 are
        // used. The top row shows entries 4, 5 and 3 from left to right, and the bottom row shows
        // 0, 1 and 2.
        if (appList.size() > 5) {
            IconParams topLeftParams = createIconSpec(iconWidth, iconHeight, gap, topRow, new int[0]);
            // GeometryHelper.addViewLinear adds the top-left icon, and its return value is the x
            // used for the middle column in both rows.
            int middleColumn = GeometryHelper.addViewLinear(relativeLayout, LauncherUtils.createIconView(this.context, this.activity, appList.get(4), topLeftParams, topLeftParams.iconShape, this.callback, this.config.isPreview), gap, 2, iconWidth);
            IconParams topMiddleParams = createIconSpec(iconWidth, iconHeight, middleColumn, topRow, new int[0]);
            relativeLayout.addView(LauncherUtils.createIconView(this.context, this.activity, appList.get(5), topMiddleParams, topMiddleParams.iconShape, this.callback, this.config.isPreview));
            // The right column's x is 2 icon widths plus 3 gaps; with the example numbers that is
            // 364 + 156 = 520.
            IconParams topRightParams = createIconSpec(iconWidth, iconHeight, (iconWidth * 2) + (gap * 3), topRow, new int[0]);
            // LayoutHelper.addViewAndScale adds the top-right icon, and its return value becomes
            // the y of the bottom row.
            int bottomRow = LayoutHelper.addViewAndScale(relativeLayout, LauncherUtils.createIconView(this.context, this.activity, appList.get(3), topRightParams, topRightParams.iconShape, this.callback, this.config.isPreview), gridHeight, 55, 100);
            IconParams bottomLeftParams = createIconSpec(iconWidth, iconHeight, gap, bottomRow, new int[0]);
            relativeLayout.addView(LauncherUtils.createIconView(this.context, this.activity, appList.get(0), bottomLeftParams, bottomLeftParams.iconShape, this.callback, this.config.isPreview));
            IconParams bottomMiddleParams = createIconSpec(iconWidth, iconHeight, middleColumn, bottomRow, new int[0]);
            relativeLayout.addView(LauncherUtils.createIconView(this.context, this.activity, appList.get(1), bottomMiddleParams, bottomMiddleParams.iconShape, this.callback, this.config.isPreview));
            IconParams bottomRightParams = createIconSpec(iconWidth, iconHeight, (iconWidth * 2) + (gap * 3), bottomRow, new int[0]);
            relativeLayout.addView(LauncherUtils.createIconView(this.context, this.activity, appList.get(2), bottomRightParams, bottomRightParams.iconShape, this.callback, this.config.isPreview));
        }
        // The drawer tab is added only to the live layout, and it is added again on each
        // populateApps call.
        if (!this.config.isPreview) {
            RelativeLayout animationLayout = new RelativeLayout(this.context);
            // -2 is WRAP_CONTENT in Android layout params.
            ViewUtils.setLayoutSize(-2, -2, animationLayout);
            this.root.addView(animationLayout);
            int screenWidth = this.config.width;
            // For 1080x2000 the arguments are 216 and 135, then x 864 and y 200.
            LauncherUtils.addDrawerTab(animationLayout, this.context, screenWidth / 5, screenWidth / 8, screenWidth - (screenWidth / 5), this.config.height / 10, "#3BA099", "#FFFFFF", 180);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initDefaults() {
    }

    /**
     * The fixed iconStyle literal is overwritten a few lines later by config.iconStyle, so the
     * config value is the one kept. iconShape takes config.labelSize, and colors is stored as
     * rules; every caller here passes an empty array.
     */
    public IconParams createIconSpec(int width, int height, int x, int y, int[] colors) {
        IconParams spec = new IconParams();
        spec.width = width;
        spec.height = height;
        spec.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        spec.margin = this.config.spacing;
        spec.widthPercent = 80;
        spec.heightPercent = 80;
        spec.iconPercent = 70;
        spec.iconStyle = this.config.iconStyle;
        spec.textColor = "FFFFFF";
        spec.typeface = this.config.typeface;
        spec.iconShape = this.config.labelSize;
        spec.themeColor = "3BA099";
        spec.showLabel = true;
        spec.x = x;
        spec.y = y;
        spec.labelPercent = 80;
        spec.rules = colors;
        spec.clickable = true;
        spec.longClickable = true;
        return spec;
    }

    /**
     * This and the getters below return constants and read no config or state.
     */
    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getIconShape() {
        return 2;
    }

    @Override
    public int getShadowSize() {
        return 2;
    }

    @Override
    public int getIconSize() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getGridGap() {
        return 23;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public String getTitle() {
        return "Mira's theme";
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getItemHeight() {
        // 151 is the same value passed as the first argument to every widget factory in
        // buildContent.
        return 151;
    }

    @Override
    public int getItemWidth() {
        return 62;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public String getColor() {
        return "3BA099";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "3BA099";
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }
}
