/*
 * Builds a home screen layout as a ThemeBase subclass: fixed getters report the theme's colour,
 * font and grid values, while buildContent assembles a RelativeLayout of widgets and app icons
 * sized from config.width and config.height. setConfig must run first, because buildContent and
 * addAppIcons read config throughout. buildContent creates root and accentLayer and places the
 * time, battery, search, date, weather, text and meter widgets. It then fills icons through
 * addAppIcons, either at once from the shared LauncherState.apps list or after ThemeLoader loads
 * that list on a background thread. Outside preview each widget is also stored on, or registered
 * with, Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.Launcher;
import search2.SearchBarView;

import java.util.List;

public final class ForestTravellerTheme extends ThemeBase {

    /**
     * Passed on to every icon view, to the weather widget and to AppLoader; this class only hands
     * it along.
     */
    public final AppPrefs listener;

    @Override
    public final String getColor() {
        return "BC0013";
    }

    @Override
    public final String getTitle() {
        return "Forest Traveller Theme";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getIconShape() {
        return 0;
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
    public final int getItemWidth() {
        return 104;
    }

    @Override
    public final int getItemHeight() {
        return 104;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final String getAccentColor() {
        // Same six digits as getColor with one extra leading byte; buildContent repeats this
        // value, with a '#' prefix, for the drawer tab colour.
        return "4DBC0013";
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final int getGridGap() {
        return 5;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getIconSize() {
        return 100;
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
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getShadowSize() {
        return 14;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    public final Context context;
    public final Activity activity;
    /**
     * Right-half panel created by buildContent; addAppIcons puts its first row of three icons
     * inside it, so it is null until buildContent has run.
     */
    public RelativeLayout accentLayer;
    /**
     * Outermost layout returned by buildContent; in preview it comes from WallpaperFactory,
     * otherwise it is a plain RelativeLayout.
     */
    public RelativeLayout root;
    public ThemeConfig config;
    /**
     * Set only by setConfig in preview mode; outside preview it stays null and buildContent reads
     * LauncherState.apps instead.
     */
    public List<ListEntry> appList;

    /**
     * Only stores the three arguments; config, root, accentLayer and appList stay null until
     * setConfig and buildContent run.
     */
    public ForestTravellerTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        // The reference is taken from the shared static LauncherState.apps at this moment, so a
        // later reassignment of that static field is not seen through appList.
        if (config.isPreview) {
            appList = LauncherState.apps;
        }
    }

    /**
     * Fills the bottom dock and two label rows. appList needs at least ten entries (indices 0 to
     * 9), else nothing is added. root and accentLayer must already exist, so this only runs after
     * buildContent has created them.
     */
    public final void addAppIcons(List<ListEntry> appList) {
        // Entries past index 9 are never shown.
        if (appList == null || appList.size() < 10) {
            return;
        }
        // With config.width 1080: gridGap is 54, gridSpan covers five gaps at 270, itemWidth is
        // (1080 - 270) / 4 = 202, and itemHeight stays 202 because the 100/100 factor keeps each
        // cell square.
        int gridGap = (config.width * 5) / 100;
        int gridSpan = gridGap * 5;
        int itemWidth = (config.width - gridSpan) / 4;
        int itemHeight = 100 * itemWidth / 100;
        // Bottom dock holding four icons
        RelativeLayout drawerLayer = new RelativeLayout(context);
        RelativeLayout.LayoutParams drawerParams = new RelativeLayout.LayoutParams(config.width, itemHeight);
        drawerLayer.setLayoutParams(drawerParams);
        // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, pinning the dock to the bottom of root;
        // the rule reaches the view because the same params object was already set on it.
        drawerParams.addRule(12);
        drawerLayer.setBackgroundColor(Color.parseColor("#262626"));
        root.addView(drawerLayer);
        int[] extras = {15};
        IconParams params0 = createIconStyle(itemWidth, itemHeight, gridGap, 0, extras);
        View view0 = LauncherUtils.createIconView(context, activity, appList.get(0), params0, 14, listener, config.isPreview);
        // The value returned here becomes the x offset of the second icon, while the third and
        // fourth offsets are computed directly below.
        int left0 = GeometryHelper.addViewLinear(drawerLayer, view0, gridGap, 2, itemWidth);
        IconParams params1 = createIconStyle(itemWidth, itemHeight, left0, 0, extras);
        View view1 = LauncherUtils.createIconView(context, activity, appList.get(1), params1, 14, listener, config.isPreview);
        drawerLayer.addView(view1);
        // Icon i starts at i widths plus i + 1 gaps: at width 1080, icon 2 starts at 2*202 + 3*54
        // = 566 and icon 3 at 3*202 + 4*54 = 822, ending at 1024.
        int left2 = itemWidth * 2 + gridGap * 3;
        IconParams params2 = createIconStyle(itemWidth, itemHeight, left2, 0, extras);
        drawerLayer.addView(LauncherUtils.createIconView(context, activity, appList.get(2), params2, 14, listener, config.isPreview));
        int left3 = itemWidth * 3 + gridGap * 4;
        IconParams params3 = createIconStyle(itemWidth, itemHeight, left3, 0, extras);
        View view3 = LauncherUtils.createIconView(context, activity, appList.get(3), params3, 14, listener, config.isPreview);
        drawerLayer.addView(view3);
        // Two rows of three icons on half the screen width
        int gridGap2 = (config.width * 5) / 100;
        int itemWidth2 = ViewHelper.computeIntRatio(gridGap2, 4, config.width / 2, 3);
        // Cells in both label rows are 130 percent as tall as they are wide, and each row spans
        // half the screen width.
        int itemHeight2 = 130 * itemWidth2 / 100;
        RelativeLayout content2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams contentParams2 = new RelativeLayout.LayoutParams(config.width / 2, itemHeight2);
        content2.setLayoutParams(contentParams2);
        contentParams2.addRule(12);
        // The row is also bottom-aligned by rule 12; since it has not been laid out yet, this setY
        // acts as an offset that lifts it by half its own height inside accentLayer.
        content2.setY((-itemHeight2) / 2.0f);
        content2.setX(0.0f);
        content2.setBackgroundColor(Color.TRANSPARENT);
        accentLayer.addView(content2);
        IconParams paramsC0 = createLabelStyle(itemWidth2, itemHeight2, gridGap2, extras);
        View viewC0 = LauncherUtils.createIconView(context, activity, appList.get(4), paramsC0, 5, listener, config.isPreview);
        int leftC0 = GeometryHelper.addViewLinear(content2, viewC0, gridGap2, 2, itemWidth2);
        IconParams paramsC1 = createLabelStyle(itemWidth2, itemHeight2, leftC0, extras);
        View viewC1 = LauncherUtils.createIconView(context, activity, appList.get(5), paramsC1, 5, listener, config.isPreview);
        content2.addView(viewC1);
        int leftC2 = itemWidth2 * 2 + gridGap2 * 3;
        IconParams paramsC2 = createLabelStyle(itemWidth2, itemHeight2, leftC2, extras);
        View viewC2 = LauncherUtils.createIconView(context, activity, appList.get(6), paramsC2, 5, listener, config.isPreview);
        content2.addView(viewC2);

        RelativeLayout content3 = new RelativeLayout(context);
        RelativeLayout.LayoutParams contentParams3 = new RelativeLayout.LayoutParams(config.width / 2, itemHeight2);
        content3.setLayoutParams(contentParams3);
        // No alignment rule is set here, so the row sits at a third of the screen height and a
        // quarter of its width, which centres the half-width row horizontally.
        content3.setY(config.height / 3.0f);
        content3.setX(config.width / 4.0f);
        content3.setBackgroundColor(Color.TRANSPARENT);
        root.addView(content3);
        // Reuses gridGap2, leftC0 and leftC2 from the upper row as x offsets, so the three columns
        // of both rows line up.
        IconParams paramsD = createLabelStyle(itemWidth2, itemHeight2, gridGap2, extras);
        content3.addView(LauncherUtils.createIconView(context, activity, appList.get(7), paramsD, 5, listener, config.isPreview));
        IconParams paramsD0 = createLabelStyle(itemWidth2, itemHeight2, leftC0, extras);
        content3.addView(LauncherUtils.createIconView(context, activity, appList.get(8), paramsD0, 5, listener, config.isPreview));
        IconParams paramsD1 = createLabelStyle(itemWidth2, itemHeight2, leftC2, extras);
        content3.addView(LauncherUtils.createIconView(context, activity, appList.get(9), paramsD1, 5, listener, config.isPreview));
    }

    /**
     * Builds the parameters for the four dock icons: offset becomes params.x, y is always 0, and
     * the same extras array instance is stored as params.rules on every icon.
     */
    public final IconParams createIconStyle(int width, int height, int offset, int variant, int[] extras) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.spacing;
        params.widthPercent = 97;
        params.heightPercent = 97;
        params.iconPercent = 70;
        params.iconColor = config.accentColor;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = 14;
        params.themeColor = "000000";
        params.showLabel = false;
        params.x = offset;
        params.y = 0;
        params.labelPercent = 80;
        params.rules = extras;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * Used for the six row icons; every field except iconShape (5) and themeColor (26000000)
     * matches createIconStyle, and the shape matches the value 5 that addAppIcons also passes to
     * createIconView.
     */
    public final IconParams createLabelStyle(int width, int height, int offset, int[] extras) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.spacing;
        params.widthPercent = 97;
        params.heightPercent = 97;
        params.iconPercent = 70;
        params.iconColor = config.accentColor;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = 5;
        params.themeColor = "26000000";
        params.showLabel = false;
        params.x = offset;
        params.y = 0;
        params.labelPercent = 80;
        params.rules = extras;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout base) {
        // Preview draws onto a wallpaper-backed layout of the full config size and nests base
        // inside it; the live path ignores base and uses the full width with MATCH_PARENT (-1)
        // height.
        if (config.isPreview) {
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(rootParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (base != null) {
                root.addView(base);
            }
        } else {
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams defaultParams = new RelativeLayout.LayoutParams(config.width, -1);
            root.setLayoutParams(defaultParams);
        }

        // halfHeight is config.width / 6 and quarterHeight is config.height / 20: at 1080 by 1920
        // the time and battery widgets are each 180 by 96, in the top-left and top-right corners.
        int halfHeight = config.width / 6;
        int quarterHeight = config.height / 20;
        RelativeLayout topBar = new SlidingPanelUtils().createViewForType(104, context, activity, halfHeight, quarterHeight, config.themeColor, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(halfHeight, quarterHeight);
        topBar.setLayoutParams(topBarParams);
        topBar.setX(0.0f);
        topBar.setY(0.0f);
        topBar.setBackgroundColor(-65536);
        // The cast binds this layout to TimeWidget; if the factory returned any other type for
        // 104, a ClassCastException would be thrown here, outside preview only.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) topBar;
        root.addView(topBar);
        RelativeLayout batteryWidget = new app.battery.BatteryWidgetBuilder().createBatteryWidget(104, context, activity, halfHeight, quarterHeight, config.themeColor, config.typeface, config.isPreview);
        ViewUtils.setLayoutSize(halfHeight, quarterHeight, batteryWidget);
        // Right-aligned by subtracting its own width, so at 1080 it starts at x 900.
        batteryWidget.setX(config.width - halfHeight);
        batteryWidget.setY(0.0f);
        batteryWidget.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;
        root.addView(batteryWidget);

        // Fills the gap between the two corner widgets: at 1080 it is 720 wide, starting at x 180
        // and ending at 900 where the battery widget begins.
        int halfWidth = config.width - (config.width / 6) * 2;
        int oneTwentieth = config.height / 20;
        SearchBarView searchBar = new SearchBarView(context, activity, halfWidth, oneTwentieth, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams searchBarParams = new RelativeLayout.LayoutParams(halfWidth, oneTwentieth);
        searchBar.setLayoutParams(searchBarParams);
        searchBar.setX(config.width / 6.0f);
        searchBar.setY(0.0f);
        searchBar.setBackgroundColor(Color.TRANSPARENT);
        // Search and weather register with the controller only outside preview, like the other
        // widgets.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(searchBar);
        }
        root.addView(searchBar);

        // Runs from just below the top widgets down to mid-screen: at height 1920 it starts at 96
        // and is 864 tall, ending at 960.
        int dateWidgetHeight = config.height / 2 - config.height / 20;
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(104, context, activity, config.width, dateWidgetHeight, "BC0013", config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(config.width, dateWidgetHeight, dateWidget, -65536, 14);
        dateWidget.setX(0.0f);
        dateWidget.setY(config.height / 20.0f);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        root.addView(dateWidget);

        float heightFactor = config.height;
        // At height 1920 this is 640 + 64 = 704 tall, and the widget starts at 960 + 24 = 984, in
        // the left half below the date widget.
        int weatherWidgetHeight = (int) ((heightFactor / 3.0f) + (heightFactor / 30.0f));
        View weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(104, context, activity, config.width / 2, weatherWidgetHeight, config.themeColor, config.typeface, config.isPreview, listener);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(config.width / 2, weatherWidgetHeight);
        weatherWidget.setLayoutParams(weatherParams);
        weatherWidget.setBackgroundColor(Color.TRANSPARENT);
        weatherWidget.setX(0.0f);
        weatherWidget.setY((config.height / 2.0f) + (config.height / 80.0f));
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherWidget);
        }
        root.addView(weatherWidget);

        // Repeats the dock height formula from addAppIcons, so accentLayer (right half, starting
        // at mid-screen) ends where the dock begins; at 1080 by 1920 it is 960 - 202 = 758 tall.
        // Both formulas must change together.
        int drawerHeight = 100 * ((config.width - 5 * ((config.width * 5) / 100)) / 4) / 100;
        accentLayer = new RelativeLayout(context);
        RelativeLayout.LayoutParams accentParams = new RelativeLayout.LayoutParams(config.width / 2, (config.height / 2) - drawerHeight);
        accentLayer.setLayoutParams(accentParams);
        accentLayer.setBackgroundColor(Color.parseColor("#ca163c"));
        accentLayer.setX(config.width / 2.0f);
        accentLayer.setY(config.height / 2.0f);
        root.addView(accentLayer);

        float clockY = config.height / 40.0f;
        // Both widgets in accentLayer share this size: half the width minus two spacings wide, and
        // a seventh of the width tall, which is 154 at width 1080.
        int clockWidth = (config.width / 2) - 2 * config.spacing;
        int clockHeight = config.width / 7;
        View clockWidget = new app.widget.TextWidgetFactory().createTextWidget(104, context, activity, clockWidth, clockHeight, "BC0013", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(clockWidth, clockHeight);
        clockWidget.setLayoutParams(clockParams);
        clockWidget.setBackgroundColor(Color.TRANSPARENT);
        clockWidget.setY(clockY);
        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) clockWidget;
        accentLayer.addView(clockWidget);

        // Placed one tenth of the height below the clock's top: at 1920 that is 48 + 192 = 240
        // inside accentLayer.
        float meterY = clockY + config.height / 10.0f;
        View meterWidget = new app.gauge2.MeterWidgetBuilder().createMeterWidget(104, context, clockWidth, clockHeight, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams meterParams = new RelativeLayout.LayoutParams(clockWidth, clockHeight);
        meterWidget.setLayoutParams(meterParams);
        meterWidget.setBackgroundColor(Color.TRANSPARENT);
        meterWidget.setY(meterY);
        if (!config.isPreview) Launcher.homeController.meterWidget = (MeterWidget) meterWidget;
        accentLayer.addView(meterWidget);

        // The drawer tab and its wrap-content (-2) layer are only built on the live screen, never
        // in preview.
        if (!config.isPreview) {
            RelativeLayout animationLayer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, animationLayer);
            root.addView(animationLayer);
            LauncherUtils.addDrawerTab(animationLayer, context, config.width / 5, config.width / 8, 0, config.height * 2 / 5, "#4DBC0013", "#FFFFFF", 0);
        }

        // Preview reads the list captured by setConfig. Live mode reads the shared list directly,
        // or loads it first when it is null or empty, in which case icons appear only after
        // ThemeLoader finishes.
        if (config.isPreview) {
            addAppIcons(appList);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // No cached app list yet: load it in the background
            ThemeLoader loader = new ThemeLoader();
            // The task ignores its arguments, so an empty array is enough; THREAD_POOL_EXECUTOR
            // lets it run alongside other AsyncTasks instead of queuing on the default serial
            // executor.
            String[] params = new String[0];
            loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            addAppIcons(LauncherState.apps);
        }

        return root;
    }

    @Override
    public final void release() {
    }

    /**
     * Fills LauncherState.apps off the main thread, then calls the enclosing theme's addAppIcons,
     * which relies on that theme's context, listener, root and accentLayer. AppDatabase is tried
     * first, and AppLoader only when that yields null or nothing; the result string is always
     * null.
     */
    public final class ThemeLoader extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String[] params) {
            // Writes the shared static list from a worker thread; the main thread reads it back in
            // onPostExecute after this returns.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            // Same null-or-empty condition that buildContent used to start this task, here
            // deciding whether to fall back to AppLoader.
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, listener);
                return null;
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void[] progress) {
        }

        @Override
        public final void onPostExecute(String s) {
            // Runs on the main thread once loading finishes, so views may be added here. It adds
            // nothing unless the loaded list has at least ten entries.
            addAppIcons(LauncherState.apps);
        }
    }
}
