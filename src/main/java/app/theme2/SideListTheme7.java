/*
 * Builds a home page with a stacked clock column and up to sixteen app icons in four rows of four.
 * buildContent adds time, date, weather and battery widgets to a new root layout, then calls
 * addAppIcons, which also adds a page indicator. setConfig must run first, since every step reads
 * settings, and in preview it snapshots the shared LauncherState.apps into cachedApps. Outside
 * preview a drawer tab is added at the right edge. When no app list is loaded yet, AppLoadTask
 * fills LauncherState.apps on a worker thread and lays out the icons once it completes.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.battery.BatteryWidgetBuilder;
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideListTheme7 extends ThemeBase {
    /**
     * context, activity and listener are fixed at construction and handed to every widget and icon
     * factory.
     */
    public final Context context;
    public final Activity activity;
    public final AppPrefs listener;
    /**
     * settings stays null until setConfig runs, and every layout method dereferences it.
     */
    public ThemeConfig settings;
    /**
     * Each buildContent call replaces root, and every icon, widget and the page indicator are
     * added to it.
     */
    public RelativeLayout root;
    /**
     * Set only in preview, where buildContent passes it to addAppIcons instead of the live shared
     * list.
     */
    public List<ListEntry> cachedApps;

    public SideListTheme7(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final String getColor() {
        return "101010";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final String getAccentColor() {
        return "264f4825";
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
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getShadowSize() {
        return 28;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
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
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 94;
    }

    @Override
    public final int getItemHeight() {
        return 128;
    }

    /**
     * Only the config reference is kept. In preview the list seen now is captured, so a later
     * reassignment of LauncherState.apps by AppLoadTask does not reach cachedApps.
     */
    @Override
    public final void setConfig(final ThemeConfig config) {
        this.settings = config;
        if (config.isPreview) {
            this.cachedApps = LauncherState.apps;
        }
    }

    /**
     * Places entries 0 to 15, leaving out the icons it has no app for. Every icon goes into
     * root, and it needs settings and root, so it runs after setConfig and buildContent.
     */
    public final void addAppIcons(final List<ListEntry> list) {
        // width is read once. gap is 8% of it, for example 8640 / 100 = 86 for width 1080 after
        // truncation.
        final int width = this.settings.width;
        final int gap = width * 8 / 100;
        // 12 is the value of RelativeLayout.ALIGN_PARENT_BOTTOM, and this one array is shared by
        // all sixteen cells.
        final int[] rules = { 12 };
        // cellWidth comes from ViewHelper.computeIntRatio with the gap, 5, the width and 4.
        // Multiplying by 100 and dividing by 100 leaves it unchanged, so the cells are square.
        final int cellWidth = ViewHelper.computeIntRatio(gap, 5, width, 4);
        final int cellHeight = cellWidth * 100 / 100;
        // The bottom row is set 5% of the height up, which for height 1920 is -9600 / 100 = -96.
        final int rowY = -this.settings.height * 5 / 100;
        final IconParams params = this.createIconConfig(cellWidth, cellHeight, gap, rowY, rules);
        // The second-column x, 2 * gap + cellWidth, is reused in every row. Every icon gets the
        // fixed shape argument 5 rather than params.shape.
        if (list.size() > 0) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(0), params, 5, this.listener, this.settings.isPreview));
        final int viewLinear = gap * 2 + cellWidth;
        final IconParams params2 = this.createIconConfig(cellWidth, cellHeight, viewLinear, rowY, rules);
        if (list.size() > 1) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(1), params2, 5, this.listener, this.settings.isPreview));
        // The columns step evenly by cellWidth + gap. The third and fourth columns are at 3 * gap
        // + 2 * cellWidth and 4 * gap + 3 * cellWidth, and all four x values are reused in every
        // row.
        final int column3X = cellWidth * 2 + gap * 3;
        final IconParams params3 = this.createIconConfig(cellWidth, cellHeight, column3X, rowY, rules);
        if (list.size() > 2) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(2), params3, 5, this.listener, this.settings.isPreview));
        final int column4X = cellWidth * 3 + gap * 4;
        final IconParams params4 = this.createIconConfig(cellWidth, cellHeight, column4X, rowY, rules);
        if (list.size() > 3) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(3), params4, 5, this.listener, this.settings.isPreview));
        // Each further row's y comes from WaveMath.subMulDiv with the height, 2, 100 and the
        // previous row's y less cellHeight. So the rows are chained, and rows three and four both
        // depend on this result.
        final int computeOffset = WaveMath.subMulDiv(this.settings.height, 2, 100, rowY - cellHeight);
        final IconParams params5 = this.createIconConfig(cellWidth, cellHeight, gap, computeOffset, rules);
        // The size checks fill cells in order and then stop. With five entries the first row is
        // full, and only the first cell of the next row is used. The IconParams for all sixteen
        // cells are still built either way.
        if (list.size() > 4) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(4), params5, 5, this.listener, this.settings.isPreview));
        final IconParams params6 = this.createIconConfig(cellWidth, cellHeight, viewLinear, computeOffset, rules);
        if (list.size() > 5) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(5), params6, 5, this.listener, this.settings.isPreview));
        final IconParams params7 = this.createIconConfig(cellWidth, cellHeight, column3X, computeOffset, rules);
        if (list.size() > 6) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(6), params7, 5, this.listener, this.settings.isPreview));
        final IconParams params8 = this.createIconConfig(cellWidth, cellHeight, column4X, computeOffset, rules);
        if (list.size() > 7) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(7), params8, 5, this.listener, this.settings.isPreview));
        // Third row: the same chain step, taken from the second row's y.
        final int computeOffset2 = WaveMath.subMulDiv(this.settings.height, 2, 100, computeOffset - cellHeight);
        final IconParams params9 = this.createIconConfig(cellWidth, cellHeight, gap, computeOffset2, rules);
        if (list.size() > 8) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(8), params9, 5, this.listener, this.settings.isPreview));
        final IconParams params10 = this.createIconConfig(cellWidth, cellHeight, viewLinear, computeOffset2, rules);
        if (list.size() > 9) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(9), params10, 5, this.listener, this.settings.isPreview));
        final IconParams params11 = this.createIconConfig(cellWidth, cellHeight, column3X, computeOffset2, rules);
        if (list.size() > 10) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(10), params11, 5, this.listener, this.settings.isPreview));
        final IconParams params12 = this.createIconConfig(cellWidth, cellHeight, column4X, computeOffset2, rules);
        if (list.size() > 11) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(11), params12, 5, this.listener, this.settings.isPreview));
        // Fourth and last row: the same step, taken from the third row's y.
        final int computeOffset3 = WaveMath.subMulDiv(this.settings.height, 2, 100, computeOffset2 - cellHeight);
        final IconParams params13 = this.createIconConfig(cellWidth, cellHeight, gap, computeOffset3, rules);
        if (list.size() > 12) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(12), params13, 5, this.listener, this.settings.isPreview));
        final IconParams params14 = this.createIconConfig(cellWidth, cellHeight, viewLinear, computeOffset3, rules);
        if (list.size() > 13) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(13), params14, 5, this.listener, this.settings.isPreview));
        final IconParams params15 = this.createIconConfig(cellWidth, cellHeight, column3X, computeOffset3, rules);
        if (list.size() > 14) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(14), params15, 5, this.listener, this.settings.isPreview));
        final IconParams params16 = this.createIconConfig(cellWidth, cellHeight, column4X, computeOffset3, rules);
        if (list.size() > 15) this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(15), params16, 5, this.listener, this.settings.isPreview));
        // The indicator is added on every call, after the icons. It is half the width wide and two
        // margins tall, and 14 and 12 are the values of CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM.
        final PageIndicator pageIndicator = new PageIndicator(this.context, this.settings.width / 2, this.settings.margin * 2, 2, 0, "FFFFFF");
        final RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(this.settings.width / 2, this.settings.margin * 2);
        ViewHelper.applyRulesAndParams(indicatorParams, 14, 12, pageIndicator, indicatorParams);
        // Lifts the indicator by half a margin, for example to y -10 for margin 20.
        pageIndicator.setY(-this.settings.margin / 2.0f);
        // "#00000000" has zero alpha, so the indicator's background is fully transparent.
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        this.root.addView(pageIndicator);
    }

    /**
     * Labels are always off here. The shape read from settings is not what reaches createIconView,
     * because addAppIcons passes the fixed 5. Text colour, size, typeface and margin come from
     * settings, so setConfig must have run, while the percentages and theme colour are fixed.
     */
    public final IconParams createIconConfig(final int width, final int height, final int offsetX, final int offsetY, final int[] positionRules) {
        final IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.settings.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 75;
        iconParams.textSize = this.settings.textSize;
        iconParams.textColor = this.settings.textColor;
        iconParams.typeface = this.settings.typeface;
        iconParams.iconShape = this.settings.iconShape;
        iconParams.themeColor = "264f4825";
        iconParams.showLabel = false;
        iconParams.x = offsetX;
        iconParams.y = offsetY;
        iconParams.labelPercent = 75;
        iconParams.rules = positionRules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * In preview, root is built from the wallpaper at the full settings size, and appContainer,
     * when given, is put inside it. Outside preview, root is a plain layout of settings width and
     * height -1 (MATCH_PARENT), and appContainer is not used. The widgets are placed by fractions
     * of the height in a horizontally centred column, followed by the drawer tab and the icons.
     */
    @Override
    public final RelativeLayout buildContent(final RelativeLayout appContainer) {
        if (this.settings.isPreview) {
            (this.root = androidx.activity.WallpaperFactory.build(this.settings.wallpaper, this.context, this.settings.width, this.settings.height, this.activity, this.settings.wallpaperColorIndex)).setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, this.settings.height));
            this.root.setBackgroundColor(Color.TRANSPARENT);
            if (appContainer != null) {
                this.root.addView(appContainer);
            }
        }
        else {
            (this.root = new RelativeLayout(this.context)).setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, -1));
        }
        // The time widget is 90% of the width by 3% of the height, at 27% down. For 1080 by 1920
        // that is 972 by 57 at y 518.4, and 14 is the value of CENTER_HORIZONTAL.
        final int timeHeight = this.settings.height * 3 / 100;
        final RelativeLayout viewForType = new SlidingPanelUtils().createViewForType(128, this.context, this.activity, this.settings.width * 90 / 100, timeHeight, "101010", this.settings.typeface, this.settings.isPreview);
        ViewHelper.applyLayoutParams(this.settings.width * 90 / 100, timeHeight, viewForType, 14);
        viewForType.setY(this.settings.height * 27 / 100.0f);
        viewForType.setBackgroundColor(Color.parseColor("#00000000"));
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget)viewForType;
        this.root.addView(viewForType);
        // The date widget is the tallest piece, at 20% of the height (384 for 1920), starting 7%
        // down (134.4).
        final int dateHeight = this.settings.height * 20 / 100;
        final RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(128, this.context, this.activity, this.settings.width * 60 / 100, dateHeight, "000000", this.settings.typeface, this.settings.isPreview);
        ViewHelper.applyLayoutParams(this.settings.width * 60 / 100, dateHeight, dateWidget, 14);
        dateWidget.setY(this.settings.height * 7 / 100.0f);
        dateWidget.setBackgroundColor(Color.parseColor("#00000000"));
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView)dateWidget;
        this.root.addView(dateWidget);
        final RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(128, this.context, this.activity, this.settings.width * 60 / 100, this.settings.height * 10 / 100, this.settings.color, this.settings.typeface, this.settings.isPreview, this.listener);
        ViewHelper.applyLayoutParams(this.settings.width * 60 / 100, this.settings.height * 10 / 100, weatherView, 14);
        // Weather starts halfway down the date widget: 384 / 2.0 + 134.4 = 326.4 for height 1920.
        // Its bottom, 326.4 + 192 = 518.4, meets the time widget's top.
        weatherView.setY(dateHeight / 2.0f + this.settings.height * 7 / 100.0f);
        // The colour string handed over is "#00" followed by settings.color, and battery below
        // uses the same pattern.
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#00"), this.settings.color, weatherView);
        // Like time, date and battery, weather is handed to the controller only outside preview.
        if (!this.settings.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherView);
        }
        this.root.addView(weatherView);
        // The battery widget has the same size as the time widget and sits right under it, at
        // 518.4 + 57 = 575.4 for height 1920.
        final RelativeLayout batteryView = new BatteryWidgetBuilder().createBatteryWidget(128, this.context, this.activity, this.settings.width * 90 / 100, this.settings.height * 3 / 100, "101010", this.settings.typeface, this.settings.isPreview);
        final RelativeLayout.LayoutParams angle = AngleMath.applyLayoutParams(this.settings.width * 90 / 100, this.settings.height * 3 / 100, batteryView);
        batteryView.setY(this.settings.height * 27 / 100.0f + timeHeight);
        // The centring rule is added to the params object that AngleMath.applyLayoutParams
        // returned, after that call.
        angle.addRule(14);
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#00"), this.settings.color, batteryView);
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (Refreshable)batteryView;
        this.root.addView(batteryView);
        // The drawer tab is a fifth of the width wide, at x width - width / 5, so its right edge
        // meets root's: 864 + 216 = 1080 for width 1080. It sits 35% down, and its colour is "#"
        // plus settings.color.
        if (!this.settings.isPreview) {
            final RelativeLayout root = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, root);
            this.root.addView(root);
            LauncherUtils.addDrawerTab(root, this.context, this.settings.width / 5, this.settings.width / 8, this.settings.width - this.settings.width / 5, this.settings.height * 35 / 100, ViewHelper.newBuilder("#").append(this.settings.color).toString(), "#FFFFFF", 180);
        }
        // In preview, cachedApps goes to addAppIcons unchecked. Outside preview, an empty or null
        // shared list sends the work to AppLoadTask, and root is returned before those icons
        // exist.
        if (this.settings.isPreview) {
            this.addAppIcons(this.cachedApps);
        }
        else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            this.addAppIcons(LauncherState.apps);
        }
        else {
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        return this.root;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final int getGridGap() {
        return 5;
    }

    /**
     * Loads the app list on a worker thread into the shared static LauncherState.apps, which later
     * buildContent calls of any theme read.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String>
    {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... params) {
            // The database list is stored even when null or empty, and then replaced by a fresh
            // AppLoader scan. So the field holds the database result only when it has entries.
            List<ListEntry> appList = AppDatabase.getInstance().getAppList(SideListTheme7.this.context);
            LauncherState.apps = appList;
            if (appList == null || appList.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(SideListTheme7.this.context, listener);
            }
            // The result is always null, and onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public final void onPostExecute(final String result) {
            // Runs on the main thread, as view changes must.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(final Void... values) {
        }
    }
}
