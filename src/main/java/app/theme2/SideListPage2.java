/*
 * Builds one home page for a launcher theme: fixed layout answers for ThemeBase, plus a view tree
 * with a page indicator, time, date and weather widgets, a drawer tab and ten app icons. setConfig
 * has to run before buildContent, which reads config throughout and, in preview, the apps list
 * that setConfig copies from LauncherState. In preview the page sits on a wallpaper layout and
 * nothing is handed to Launcher.homeController. Outside preview the widgets are stored there or
 * registered with it. Icons come from LauncherState.apps, and when that list is empty an
 * AppLoadTask fills it on a thread pool and adds the icons once it finishes.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.weather.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideListPage2 extends ThemeBase {

    /**
     * Colour string without a leading '#', returned by both getAccentColor and getColor and passed
     * to the time widget.
     */
    private static final String ACCENT = "c86415";

    public final Context context;
    public final Activity activity;
    /**
     * Passed on to the weather widget, the app loader and every icon view.
     */
    public final AppPrefs callback;

    /**
     * Replaced by each buildContent call; addAppIcons adds to whichever root is current, so it
     * needs buildContent to have run, and a deferred AppLoadTask fills the newest root.
     */
    public RelativeLayout rootLayout;
    /**
     * Filled only by setConfig in preview; outside preview buildContent reads LauncherState.apps
     * instead.
     */
    public List<ListEntry> apps;
    public ThemeConfig config;

    public SideListPage2(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * These answers are constants and read no config, so they hold whether or not setConfig has
     * run.
     */
    @Override public final String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public final int getColumnCount() { return 2; }
    @Override public final boolean isScrollable() { return false; }
    @Override public final boolean isLabelVisible() { return true; }
    @Override public final String getTitle() { return ""; }
    @Override public final int getMarginTop() { return 0; }
    @Override public final int getIconSize() { return 100; }
    @Override public final int getLabelSize() { return 65; }
    @Override public final String getFontPath() { return "fonts/FjallaOne-Regular.ttf"; }
    @Override public final String getAccentColor() { return ACCENT; }
    @Override public final String getColor() { return ACCENT; }
    @Override public final String getTextColor() { return "FFFFFF"; }
    @Override public final boolean isHeaderHidden() { return false; }
    @Override public final int getMaxHeight() { return 100; }
    @Override public final int getMaxWidth() { return 100; }
    @Override public final int getItemHeight() { return 200; }
    @Override public final int getItemWidth() { return 200; }
    @Override public final int getTextSize() { return 16; }
    @Override public final int getGridGap() { return 14; }
    @Override public final boolean isOverlay() { return false; }
    @Override public final int getRowCount() { return 1; }
    @Override public final boolean isBackEnabled() { return false; }
    @Override public final boolean isFullScreen() { return false; }
    @Override public final String getIconStyle() { return null; }
    @Override public final int getIconPadding() { return 65; }
    @Override public final int getItemSpacing() { return 0; }
    @Override public final int getShadowSize() { return 9; }
    @Override public final int getIconShape() { return 0; }
    @Override public final void initDefaults() { }
    @Override public final void initExtras() { }
    @Override public final void release() { }

    /**
     * This theme supplies no header view, so callers receive null.
     */
    @Override
    public final RelativeLayout getHeaderView() { return null; }

    /**
     * Stores the config that buildContent and addAppIcons read; config must not be null, since
     * isPreview is read at once, and only preview snapshots the shared app list.
     */
    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;

        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Builds a new root on each call and returns it; the passed content is attached only in
     * preview and only when it is non-null.
     */
    @Override
    public final RelativeLayout buildContent(RelativeLayout content) {

        // In preview the root comes from WallpaperFactory, is sized to the full config width and
        // height, and gets a transparent background.
        if (config.isPreview) {
            rootLayout = WallpaperFactory.build(
                    config.wallpaper,
                    context,
                    config.width,
                    config.height,
                    activity,
                    config.wallpaperColorIndex
            );
            RelativeLayout.LayoutParams rootParams =
                    new RelativeLayout.LayoutParams(config.width, config.height);

            rootLayout.setLayoutParams(rootParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (content != null) {
                rootLayout.addView(content);
            }
        } else {
            // Outside preview the root is full width, takes its parent's height, and content is
            // not added.
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(
                    new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT)
            );
        }

        // The indicator is half the page width and twice the margin tall, centred at the bottom
        // and lifted one margin above the edge.
        PageIndicator indicator = new PageIndicator(
                context,
                config.width / 2,
                config.margin * 2,
                2,
                0,
                "FFFFFF"
        );

        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(config.width / 2,
                config.margin * 2);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorParams.setMargins(0, 0, 0, config.margin);
        WaveMath.setViewLayoutAndColor(indicator, indicatorParams, "#00000000");
        rootLayout.addView(indicator);




        // Vertical bands are fractions of config.height: for height 2000 the time widget takes 440
        // px from the top, the date starts at y 460 and is 500 tall, ending at 960, where the
        // 200-tall weather widget starts at 48%.
        int timeWidth = config.width;
        int timeHeight = config.height * 22/100;

        SlidingPanelUtils panelUtils = new SlidingPanelUtils();
        // The same type 200 is passed to all three widget factories.
        RelativeLayout time = panelUtils.createViewForType(
                200,
                context,
                activity,
                timeWidth,
                timeHeight,
                ACCENT,
                config.typeface,
                config.isPreview
        );

        GeometryHelper.setBackgroundColorLayout(timeWidth, timeHeight, 14, time, 0);
        // This cast needs createViewForType(200, ...) to return a TimeWidget. It runs only outside
        // preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) time;
        rootLayout.addView(time);




        // The date widget is half the page width and uses config.color, not ACCENT.
        int dateWidth = config.width/2;
        int dateHeight = config.height * 25/100;


        View dateWidget = new app.clock.DateWidgetFactory().createDateWidget(
                200,
                context,
                activity,
                dateWidth,
                dateHeight,
                config.color,
                config.typeface,
                config.isPreview
        );

        dateWidget.setLayoutParams(
                new RelativeLayout.LayoutParams(dateWidth, dateHeight)
        );
        dateWidget.setBackgroundColor(Color.TRANSPARENT);
        // Float division keeps the fraction of the offset for heights not divisible by 100.
        dateWidget.setY(config.height * 23 / 100.0F);
        // This cast needs createWidget(200, ...) to return a DateWidgetView. Like the time widget,
        // it is stored only outside preview.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        rootLayout.addView(dateWidget);



        int weatherWidth = config.width;
        int weatherHeight = config.height * 10/100;


        RelativeLayout weatherLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(
                200,
                context,
                activity,
                weatherWidth,
                weatherHeight,
                config.color,
                config.typeface,
                config.isPreview,
                callback
        );

        GeometryHelper.setBackgroundColorLayout(weatherWidth, weatherHeight, 11, weatherLayout, 0);
        weatherLayout.setX(0);
        weatherLayout.setY(config.height * 48 / 100.0F);

        if(!config.isPreview) {
            // The weather layout is cast to Refreshable and registered with the home controller;
            // in preview it is neither cast nor registered.
            Launcher.homeController.addLifecycleListener((Refreshable) weatherLayout);
        }

        rootLayout.addView(weatherLayout);

        // The drawer tab sits in a wrap-content holder added after the widgets, so RelativeLayout
        // draws it above them.
        if(!config.isPreview) {
            RelativeLayout animLayout = new RelativeLayout(context);

            ViewUtils.setLayoutSize(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    animLayout
            );

            rootLayout.addView(animLayout);

            // The four sizes come from the page size; for width 1080 and height 2000 they are 216,
            // 135, 864 and 666, and the colour is config.color with '#' prefixed.
            LauncherUtils.addDrawerTab(
                    animLayout,
                    context,
                    config.width / 5,
                    config.width / 8,
                    config.width - (config.width / 5),
                    config.height / 3,
                    ViewHelper.newBuilder("#").append(config.color).toString(),
                    "#FFFFFF",
                    180
            );
        }

        // When the shared list is null or empty, buildContent returns before any icon exists; the
        // task adds them later to the current rootLayout.
        if(config.isPreview) {
            addAppIcons(apps);
        } else {
            if (LauncherState.apps == null ||
                    LauncherState.apps.size() == 0) {

                AppLoadTask task = new AppLoadTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }

        return rootLayout;
    }

    // Places the first ten apps in two rows of five above the bottom edge; with fewer apps the
    // icons are left out.
    public final void addAppIcons(List<ListEntry> list) {
        // Only the first ten entries are used; any beyond that are ignored.
        if (list == null || list.size() < 10) return;

        // positionX is both the first column's x and the gap between columns: width 1080 gives 54.
        int positionX = config.width * 5 / 100;
        // This one rules array is shared by all ten IconParams objects.
        int[] rules = {RelativeLayout.ALIGN_PARENT_BOTTOM};


        int iconSize = ViewHelper.computeIntRatio(
                positionX,
                6,
                config.width,
                5
        );
        // (100 * iconSize) / 100 equals iconSize unless the product overflows, so every icon cell
        // is square.
        int labelHeight = (100 * iconSize) / 100;
        // Bottom-row y offset, used with ALIGN_PARENT_BOTTOM from rules.
        int posX4 = -config.margin;

        IconParams style = buildIconStyle(
                iconSize,
                labelHeight,
                false,
                positionX,
                posX4,
                rules,
                "DE668C"
        );



        // The first icon goes to GeometryHelper.addViewLinear together with rootLayout instead of
        // a direct addView, and the returned value becomes the second column's x.
        View view = LauncherUtils.createIconView(context, activity, list.get(0), style, config.labelSize, callback, config.isPreview);

        int posX1 = GeometryHelper.addViewLinear(rootLayout, view, positionX, 2, iconSize);



        style = buildIconStyle(
                iconSize,
                labelHeight,
                false,
                posX1,
                posX4,
                rules,
                "2DA9A7"
        );



        rootLayout.addView(
                LauncherUtils.createIconView(context, activity, list.get(1), style, config.labelSize, callback, config.isPreview)
        );

        // Columns three to five use k * iconSize + (k + 1) * gap, where the gap is divided first
        // and then multiplied; width 1080 and iconSize 160 give 374, 588 and 802.
        int posX2 = iconSize * 2 + config.width * 5 / 100 * 3;

        style = buildIconStyle(
                iconSize,
                labelHeight,
                false,
                posX2,
                posX4,
                rules,
                "D713CB"
        );



        rootLayout.addView(
                LauncherUtils.createIconView(context, activity, list.get(2), style, config.labelSize, callback, config.isPreview)
        );

        int posX3 = iconSize * 3 + config.width * 5 / 100 * 4;

        style = buildIconStyle(
                iconSize,
                labelHeight,
                false,
                posX3,
                posX4,
                rules,
                "D6B343"
        );



        rootLayout.addView(
                LauncherUtils.createIconView(context, activity, list.get(3), style, config.labelSize, callback, config.isPreview)
        );

        int posX5 = iconSize * 4 + config.width * 5 / 100 * 5;

        style = buildIconStyle(
                iconSize,
                labelHeight,
                false,
                posX5,
                posX4,
                rules,
                "701D4E"
        );



        rootLayout.addView(
                LauncherUtils.createIconView(context, activity, list.get(4), style, config.labelSize, callback, config.isPreview)
        );


        // The upper row sits labelHeight plus two margins further from the bottom than the first
        // row: with iconSize 160 and margin 10 the offsets are -190 and -10.
        int positionY = -labelHeight - (config.margin * 3);

        // Icons five to nine reuse the column x values in the same order, each with its own
        // background colour.
        style = buildIconStyle(
                iconSize,
                labelHeight,
                false,
                positionX,
                positionY,
                rules,
                "11D3C7"
        );



        rootLayout.addView(
                LauncherUtils.createIconView(context, activity, list.get(5), style, config.labelSize, callback, config.isPreview)
        );



        style = buildIconStyle(
                iconSize,
                labelHeight,
                false,
                posX1,
                positionY,
                rules,
                "11D340"
        );



        rootLayout.addView(
                LauncherUtils.createIconView(context, activity, list.get(6), style, config.labelSize, callback, config.isPreview)
        );



        style = buildIconStyle(
                iconSize,
                labelHeight,
                false,
                posX2,
                positionY,
                rules,
                "F91E1E"
        );



        rootLayout.addView(
                LauncherUtils.createIconView(context, activity, list.get(7), style, config.labelSize, callback, config.isPreview)
        );



        style = buildIconStyle(
                iconSize,
                labelHeight,
                false,
                posX3,
                positionY,
                rules,
                "2796A3"
        );



        rootLayout.addView(
                LauncherUtils.createIconView(context, activity, list.get(8), style, config.labelSize, callback, config.isPreview)
        );



        style = buildIconStyle(
                iconSize,
                labelHeight,
                false,
                posX5,
                positionY,
                rules,
                "CA9423"
        );



        rootLayout.addView(
                LauncherUtils.createIconView(context, activity, list.get(9), style, config.labelSize, callback, config.isPreview)
        );

    }

    /**
     * Returns a new IconParams on each call, so only the rules array is shared between icons;
     * every call here passes isList false, so showLabel is false for all ten. Width and height fix
     * the cell, marginX and marginY its offsets and bgColor its theme colour, while the rest comes
     * from config or fixed percentages.
     */
    public final IconParams buildIconStyle(
            int width, int height, boolean isList,
            int marginX, int marginY, int[] rules, String bgColor) {

        IconParams style = new IconParams();
        style.width = width;
        style.height = height;
        style.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        style.margin = config.margin;
        style.widthPercent = 100;
        style.heightPercent = 100;
        style.iconPercent = 65;
        style.textSize = config.shadowSize;
        style.textColor = "FFFFFF";
        style.typeface = config.typeface;
        style.iconShape = config.labelSize;
        style.themeColor = bgColor;
        style.showLabel = isList;
        style.x = marginX;
        style.y = marginY;
        style.labelPercent = 70;
        style.rules = rules;
        style.clickable = true;
        style.longClickable = true;
        return style;
    }
    /**
     * Loads the app list off the UI thread; the String result is always null, and the list travels
     * through LauncherState.apps.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... args) {

            AppDatabase db = AppDatabase.getInstance();

            List<ListEntry> stored = db.getAppList(context);

            // The stored list is published first; when it is null or empty it is then replaced by
            // a full load through AppLoader.
            LauncherState.apps = stored;

            if (stored == null || stored.size() <= 0) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, callback);
            }

            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {
        }

        /**
         * AsyncTask runs onPostExecute on the main thread, so adding views here is allowed; if the
         * loaded list has fewer than ten entries, addAppIcons adds nothing.
         */
        @Override
        public void onPostExecute(String result) {
            // This reads the shared list, not a task-local one.
            addAppIcons(LauncherState.apps);
        }
    }
}
