/*
 * Builds a fixed home-screen theme: the getters return constant grid, icon, font and color
 * settings, and buildContent assembles a RelativeLayout holding toggle, battery, date, time and
 * weather widgets, a search bar and twenty app icons in four rows of five. setConfig must run
 * before buildContent, since nearly every step reads settings, and layoutApps draws into the
 * layout that buildContent creates. Preview mode takes its apps from the list captured in
 * setConfig. Live mode uses the shared LauncherState.apps, or loads it with AppLoadTask and lays
 * out the icons when that finishes, and also hands each widget to Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.search4.SearchBarView;
import app.battery.BatteryWidgetBuilder;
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

import java.util.List;

/**
 * Holds no state of its own beyond the fields below, so each buildContent call replaces layout
 * with a new tree.
 */
public final class StylusTheme3 extends ThemeBase {

    /**
     * Passed to every view factory and to the app loaders.
     */
    public final Context context;
    public final Activity activity;
    /**
     * Handed to each icon view, the weather widget and AppLoader, so all of them share one
     * preferences object.
     */
    public final AppPrefs listener;
    /**
     * Null until buildContent runs; layoutApps adds its rows here and fails if called before.
     */
    public RelativeLayout layout;
    /**
     * Set by setConfig and read by almost every method.
     */
    public ThemeConfig settings;
    /**
     * Only assigned in preview mode; in live mode it stays null and LauncherState.apps is read
     * directly.
     */
    public List<ListEntry> apps;

    public StylusTheme3(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void initDefaults() {}

    @Override
    public void initExtras() {}

    /**
     * Must be called before buildContent and layoutApps, which dereference settings without a null
     * check.
     */
    @Override
    public void setConfig(ThemeConfig settings) {
        this.settings = settings;
        // Stores the reference held by LauncherState.apps at this moment, so a later reassignment
        // of that static field is not seen by a preview built from this config.
        if (settings.isPreview) apps = LauncherState.apps;
    }

    /**
     * Colors here are hex strings without a leading '#', and this value matches getAccentColor and
     * the color passed to the toggle and date widgets.
     */
    @Override
    public String getColor() { return "F91E1E"; }

    @Override
    public String getTitle() { return "Stylus Theme"; }

    @Override
    public int getRowCount() { return 1; }

    @Override
    public boolean isHeaderHidden() { return true; }

    @Override
    public boolean isOverlay() { return true; }

    @Override
    public boolean isFullScreen() { return true; }

    @Override
    public int getColumnCount() { return 2; }

    @Override
    public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }

    /**
     * No header view is built; isHeaderHidden also returns true.
     */
    @Override
    public RelativeLayout getHeaderView() { return null; }

    @Override
    public int getItemHeight() { return 109; }

    @Override
    public int getItemWidth() { return 77; }

    @Override
    public int getItemSpacing() { return 0; }

    @Override
    public int getIconSize() { return 100; }

    @Override
    public int getIconPadding() { return 70; }

    @Override
    public int getLabelSize() { return 70; }

    @Override
    public int getMaxHeight() { return 100; }

    @Override
    public int getMaxWidth() { return 100; }

    @Override
    public int getIconShape() { return 0; }

    @Override
    public String getIconStyle() { return "ICON_DESIGN_NORMAL_STYLE"; }

    @Override
    public String getFontPath() { return "fonts/FjallaOne-Regular.ttf"; }

    @Override
    public String getAccentColor() { return "F91E1E"; }

    @Override
    public String getTextColor() { return "FFFFFF"; }

    @Override
    public boolean isLabelVisible() { return true; }

    @Override
    public boolean isScrollable() { return true; }

    @Override
    public int getGridGap() { return 14; }

    @Override
    public int getShadowSize() { return 5; }

    @Override
    public int getMarginTop() { return 0; }

    @Override
    public int getTextSize() { return 16; }

    @Override
    public boolean isBackEnabled() { return true; }

    /**
     * Lays out apps 0 to 19; with fewer than twenty entries it places none. Requires layout to
     * have been created by buildContent. Each slot gets its own background color, given as hex
     * without a leading '#'.
     */
    public void layoutApps(List<ListEntry> apps) {
        // The twenty indexed reads below would throw on a shorter list, so any list with fewer
        // entries leaves the screen without icons.
        if (apps == null || apps.size() < 20) return;

        ThemeConfig config = settings;
        // With width 1080 and margin 20: marginX is 4*1080/100 = 43, iconWidth is (1080 - 80 -
        // 6*43)/5 = 742/5 = 148 after integer division, and iconHeight is 148*130/100 = 192.
        int iconWidth = (config.width - (4 * config.margin) - (6 * (4 * config.width / 100))) / 5;
        int iconHeight = iconWidth * 130 / 100;
        int marginX = 4 * config.width / 100;

        // Only the first row uses a margin-based offset; with margin 20 this is 8.
        int offsetY = 40 * settings.margin / 100;

        int layoutMarginX = 2 * settings.margin;

        RelativeLayout.LayoutParams layoutParams = null;
        RelativeLayout rowLayout = new RelativeLayout(context);
        // The row is as wide as the screen minus four margins (1000 in the example) and exactly
        // one icon tall, so each icon's x and y are relative to its row.
        layoutParams = new RelativeLayout.LayoutParams(settings.width - (4 * settings.margin), iconHeight);
        rowLayout.setLayoutParams(layoutParams);
        // Every row is bottom-aligned, and because setY runs before layout, when the row's top is
        // still 0, the offset acts as a shift from that bottom position.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rowLayout.setX(layoutMarginX);
        rowLayout.setY(offsetY);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);

        // The row is attached before its icons are added, so they inherit its shift.
        layout.addView(rowLayout);

        // Icons step by marginX + iconWidth: in the example they start at 43, 234, 425, 616 and
        // 807, leaving the last one ending at 955 inside the 1000-wide row.
        int currentX = marginX;
        IconParams iconConfig = createIconConfig(iconWidth, iconHeight, currentX, offsetY, "DE668C");
        rowLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(0), iconConfig, iconConfig.iconShape, listener, settings.isPreview));

        currentX += marginX + iconWidth;
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, offsetY, "2DA9A7");
        rowLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(1), iconConfig, iconConfig.iconShape, listener, settings.isPreview));

        currentX += marginX + iconWidth;
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, offsetY, "D713CB");
        rowLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(2), iconConfig, iconConfig.iconShape, listener, settings.isPreview));

        currentX += marginX + iconWidth;
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, offsetY, "D6B343");
        rowLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(3), iconConfig, iconConfig.iconShape, listener, settings.isPreview));

        currentX += marginX + iconWidth;
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, offsetY, "701D4E");
        rowLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(4), iconConfig, iconConfig.iconShape, listener, settings.isPreview));


        // Each row recomputes the same geometry from config, so all four rows share icon size and
        // spacing.
        iconWidth = (config.width - (4 * config.margin) - (6 * (4 * config.width / 100))) / 5;
        iconHeight = iconWidth * 130 / 100;
        marginX = 4 * config.width / 100;

        offsetY = 0;
        // Rows two to four move up by 11%, 22% and 33% of the height; with height 1920 that is
        // -211, -422 and -633.
        if (settings.isPreview) offsetY = -11 * settings.height / 100;
        else offsetY = -11 * settings.height / 100;
        layoutMarginX = 2 * settings.margin;

        layoutParams = null;
        rowLayout = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(settings.width - (4 * settings.margin), iconHeight);
        rowLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rowLayout.setX(layoutMarginX);
        rowLayout.setY(offsetY);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);

        layout.addView(rowLayout);

        currentX = marginX;
        // From the second row on, icon y is 0 because the vertical placement lives entirely in the
        // row's offset.
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "11D3C7");
        rowLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(5), iconConfig, iconConfig.iconShape, listener, settings.isPreview));

        currentX += marginX + iconWidth;
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "11D340");

        // For apps 6 to 8, addViewLinear both adds the icon and returns the x used to build the
        // next icon's parameters, so each config depends on the previous call's result; the last
        // icon of the row is added directly.
        currentX = GeometryHelper.addViewLinear(rowLayout,LauncherUtils.createIconView(context, activity, apps.get(6), iconConfig, iconConfig.iconShape, listener, settings.isPreview),iconWidth, 2, 3 * marginX);
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "701D4E");

        currentX = GeometryHelper.addViewLinear(rowLayout,LauncherUtils.createIconView(context, activity, apps.get(7), iconConfig, iconConfig.iconShape, listener, settings.isPreview),iconWidth, 3, 4 * marginX);
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "2796A3");

        currentX = GeometryHelper.addViewLinear(rowLayout,LauncherUtils.createIconView(context, activity, apps.get(8), iconConfig, iconConfig.iconShape, listener, settings.isPreview),iconWidth, 4, 5 * marginX);
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "2745A3");
        rowLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(9), iconConfig, iconConfig.iconShape, listener, settings.isPreview));


        iconWidth = (config.width - (4 * config.margin) - (6 * (4 * config.width / 100))) / 5;
        iconHeight = iconWidth * 130 / 100;
        marginX = 4 * config.width / 100;

        offsetY = 0;
        if (settings.isPreview) offsetY = -22*settings.height/100;
        else offsetY = -22*settings.height/100;
        layoutMarginX = 2 * settings.margin;

        layoutParams = null;
        rowLayout = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(settings.width - (4 * settings.margin), iconHeight);
        rowLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rowLayout.setX(layoutMarginX);
        rowLayout.setY(offsetY);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);

        layout.addView(rowLayout);

        currentX = marginX;
        // Each row repeats the second row's pattern with new colors and the next five list
        // indexes.
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "2745A3");
        rowLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(10), iconConfig, iconConfig.iconShape, listener, settings.isPreview));

        currentX += marginX + iconWidth;
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "A38727");

        currentX = GeometryHelper.addViewLinear(rowLayout,LauncherUtils.createIconView(context, activity, apps.get(11), iconConfig, iconConfig.iconShape, listener, settings.isPreview),iconWidth, 2, 3 * marginX);
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "8EA327");

        currentX = GeometryHelper.addViewLinear(rowLayout,LauncherUtils.createIconView(context, activity, apps.get(12), iconConfig, iconConfig.iconShape, listener, settings.isPreview),iconWidth, 3, 4 * marginX);
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "23CAA6");

        currentX = GeometryHelper.addViewLinear(rowLayout,LauncherUtils.createIconView(context, activity, apps.get(13), iconConfig, iconConfig.iconShape, listener, settings.isPreview),iconWidth, 4, 5 * marginX);
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "7923CA");
        rowLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(14), iconConfig, iconConfig.iconShape, listener, settings.isPreview));



        iconWidth = (config.width - (4 * config.margin) - (6 * (4 * config.width / 100))) / 5;
        iconHeight = iconWidth * 130 / 100;
        marginX = 4 * config.width / 100;

        offsetY = 0;
        if (settings.isPreview) offsetY = -33*settings.height/100;
        else offsetY = -33*settings.height/100;
        layoutMarginX = 2 * settings.margin;

        layoutParams = null;
        rowLayout = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(settings.width - (4 * settings.margin), iconHeight);
        rowLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rowLayout.setX(layoutMarginX);
        rowLayout.setY(offsetY);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);

        layout.addView(rowLayout);

        currentX = marginX;
        // The first slot of the last row reuses the theme's main color string.
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "F91E1E");
        rowLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(15), iconConfig, iconConfig.iconShape, listener, settings.isPreview));

        currentX += marginX + iconWidth;
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "CA2394");

        currentX = GeometryHelper.addViewLinear(rowLayout,LauncherUtils.createIconView(context, activity, apps.get(16), iconConfig, iconConfig.iconShape, listener, settings.isPreview),iconWidth, 2, 3 * marginX);
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "CA9423");

        currentX = GeometryHelper.addViewLinear(rowLayout,LauncherUtils.createIconView(context, activity, apps.get(17), iconConfig, iconConfig.iconShape, listener, settings.isPreview),iconWidth, 3, 4 * marginX);
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "0E8A72");

        currentX = GeometryHelper.addViewLinear(rowLayout,LauncherUtils.createIconView(context, activity, apps.get(18), iconConfig, iconConfig.iconShape, listener, settings.isPreview),iconWidth, 4, 5 * marginX);
        iconConfig = createIconConfig(iconWidth, iconHeight, currentX, 0, "D114CE");
        rowLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(19), iconConfig, iconConfig.iconShape, listener, settings.isPreview));

    }

    /**
     * Produces per-icon parameters: only size, position and background color vary, and everything
     * else is fixed or taken from settings, so settings must be set first.
     */
    public IconParams createIconConfig(int width, int height, int posX, int posY, String accentColor) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = settings.margin;
        iconParams.widthPercent = 97;
        iconParams.heightPercent = 97;
        iconParams.iconPercent = 70;
        // Label text size follows settings.iconOption instead of getTextSize.
        iconParams.textSize = settings.iconOption;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = settings.typeface;
        // The same grid gap is also passed separately to createIconView by every caller.
        iconParams.iconShape = 14;
        iconParams.themeColor = accentColor;
        // Labels are off for these icons even though isLabelVisible returns true for the theme.
        iconParams.showLabel = false;
        iconParams.x = posX;
        iconParams.y = posY;
        iconParams.labelPercent = 80;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * Builds the entire home screen; the argument is only used in preview mode, where it is placed
     * on top of the wallpaper layout, and is ignored in live mode.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout content) {
        // Preview draws its own wallpaper at the exact configured size, while live mode uses a
        // plain layout that fills the parent's height.
        if (settings.isPreview) {
            layout = androidx.activity.WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, settings.height);
            layout.setLayoutParams(layoutParams);
            layout.setBackgroundColor(Color.TRANSPARENT);
            if (content != null) {
                layout.addView(content);
            }
        } else {
            layout = new RelativeLayout(context);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // The toggle widget spans 65% of the width and a tenth of the height at y = height/20;
        // with 1080x1920 that is 702 by 192 at y 96.
        View toggleWidget = new WidgetBuilder().createWidget(109, context, activity, 65 * settings.width / 100, settings.height / 10, "F91E1E", settings.typeface, settings.isPreview);
        toggleWidget.setLayoutParams(new RelativeLayout.LayoutParams(65 * settings.width / 100, settings.height / 10));
        toggleWidget.setBackgroundColor(Color.TRANSPARENT);
        toggleWidget.setY((float) settings.height / 20);
        // The cast requires the returned view to implement ToggleStateListener, as the casts for
        // the battery, date and time widgets require their types.
        if (!settings.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleWidget;
        layout.addView(toggleWidget);

        // With width 1080 and margin 20 the battery widget is 180 + 40 = 220 wide and sits at x =
        // 1080 - 270 = 810.
        int clockWidth = (settings.width / 6);
        int clockHeight = settings.height / 20;
        RelativeLayout clockWidget = new BatteryWidgetBuilder().createBatteryWidget(109, context, activity, clockWidth + 2 * settings.margin, clockHeight, settings.themeColor, settings.typeface, settings.isPreview);
        clockWidget.setLayoutParams(new RelativeLayout.LayoutParams(clockWidth + 2 * settings.margin, clockHeight));
        clockWidget.setX(settings.width - 3 * clockWidth / 2f);
        ViewUtils.setLayoutY(settings.height, 14.0f, clockWidget, 0);
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (Refreshable) clockWidget;
        layout.addView(clockWidget);



        // The date, time and weather widgets share this half-width, height/15 size and an x of
        // width/12 (with 1080x1920: 540 by 128 at x 90).
        int widgetWidth = settings.width / 2;
        int widgetHeight = settings.height / 15;


        RelativeLayout widget = new app.clock.DateWidgetFactory().createDateWidget(109, context, activity, widgetWidth, widgetHeight, "F91E1E", settings.typeface, settings.isPreview);
        ViewUtils2.setSizeAndBackground(widgetWidth, widgetHeight, widget, 0);
        widget.setX((float) settings.width / 12);
        // Date sits at height/5 plus one widget height: 384 + 128 = 512 in the example.
        widget.setY((float) settings.height / 5 + widgetHeight);
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) widget;
        layout.addView(widget);

        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        // The same local variable is reused, so the date widget must be registered and added
        // before this reassignment.
        widget = slidingPanelUtils.createViewForType(109, context, activity, widgetWidth, widgetHeight, settings.themeColor, settings.typeface, settings.isPreview);
        ViewUtils.setLayoutSize(widgetWidth, widgetHeight, widget);
        widget.setX((float) settings.width / 12);
        ViewUtils.setLayoutY(settings.height, 5.0f, widget, 0);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) widget;
        // The weather widget below comes from the weather factory.
        layout.addView(widget);

        widget = new app.weather.WeatherWidgetFactory().createWeatherWidget(109, context, activity, widgetWidth, widgetHeight, settings.themeColor, settings.typeface, settings.isPreview, listener);
        ViewUtils2.setSizeAndBackground(widgetWidth, widgetHeight, widget, 0);
        widget.setX((float) settings.width / 12);
        // Weather sits two widget heights below height/5, pulled up by height/40: 384 + 256 - 48 =
        // 592 in the example.
        widget.setY((float) settings.height / 5 + 2 * widgetHeight - ((float) settings.height / 40));
        // Weather and search bar register with the home controller only in live mode. The other
        // widgets are stored only in live mode too.
        if (!settings.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) widget);


        layout.addView(widget);

        // The search bar is five sixths of the width (900 for 1080) and starts one widget height
        // below the weather's nominal slot, at 384 + 384 = 768.
        int searchBarWidth = settings.width - (settings.width / 6);
        int searchBarHeight = settings.height / 20;
        SearchBarView searchBarView = new SearchBarView(context, activity, searchBarWidth, searchBarHeight, settings.isPreview);
        searchBarView.setLayoutParams(new RelativeLayout.LayoutParams(searchBarWidth, searchBarHeight));
            searchBarView.setX((float) settings.width / 12);
            searchBarView.setY(settings.height / 5f + 3 * widgetHeight);
            searchBarView.setBackgroundColor(Color.TRANSPARENT);
            if (!settings.isPreview) Launcher.homeController.addPageListener(searchBarView);
            layout.addView(searchBarView);


        // Preview uses the list captured in setConfig; live mode draws at once when the shared
        // list has entries, otherwise the screen returns without icons and AppLoadTask adds them
        // later.
        if (settings.isPreview) {
            layoutApps(apps);
        } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            layoutApps(LauncherState.apps);
        } else {
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }


        // The drawer tab is added only in live mode, with a color written with a leading '#',
        // unlike the other colors here.
        if (!settings.isPreview) {
            RelativeLayout containerLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, containerLayout);
            layout.addView(containerLayout);
            // With 1080x1920 the tab is 216 by 135, placed at the right edge (x 864) and a quarter
            // of the height down (y 480).
            int boxWidth = settings.width / 5;
            int boxHeight = settings.width / 8;
            int startY = settings.height / 4;

            LauncherUtils.addDrawerTab(containerLayout, context, boxWidth, boxHeight, settings.width - boxWidth, startY, "#ff0000", "#FFFFFF", 180);
        }
        return layout;
    }

    @Override
    public void release() {}

    /**
     * Loads the app list off the main thread and then lays out icons; it is started only by
     * buildContent, after layout is assigned.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, Object> {

        @Override
        public void onPreExecute() {}

        @Override
        public Object doInBackground(String... strings) {
            // Writes the shared static list from a pool thread; buildContent on the main thread
            // reads that same field.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            // Falls back to a full load through AppLoader when the database returns null or an
            // empty list.
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }
            // The result is unused; onPostExecute reads LauncherState.apps instead, and layoutApps
            // still places nothing when fewer than twenty apps were found.
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {}

        @Override
        public void onPostExecute(Object result) {
            // Runs after buildContent has returned, so layout is already set.
            layoutApps(LauncherState.apps);
        }
    }

}
