/*
 * Builds one home-screen layout for the launcher. buildContent creates or wraps a root
 * RelativeLayout and stacks date, time, weather, two meter widgets, a welcome view and a page
 * indicator on it, each placed at a fixed fraction of config.width and config.height. It then
 * places up to eight app icons in two rows of four. setConfig must run first, because every layout
 * method reads config and the preview path reads the apps snapshot that setConfig takes. Outside
 * preview, the widgets are handed to Launcher.homeController, and if the shared LauncherState.apps
 * list is empty, an AppLoadTask fills it in the background and adds the icons afterwards.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.separator.PageIndicator;
import app.weather.Refreshable;
import app.gauge2.MeterWidget;
import app.model.ListEntry;
import app.model.AppLoader;
import app.data.AppDatabase;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.button.SlidingPanelUtils;
import app.layout.LayoutHelper;
import paint.AngleMath;
import ui.welcome.WelcomeView;

import java.util.List;
import app.wallpaper.WaveMath;

public final class CardRefresher extends ThemeBase {

    /**
     * Snapshot of LauncherState.apps that setConfig takes in preview mode only; outside preview it
     * stays unset and the shared list is read instead.
     */
    public List<ListEntry> apps;
    /**
     * Container created by buildContent. addAppIcons and AppLoadTask add to whichever root was
     * built last, so buildContent must run before either of them.
     */
    public RelativeLayout root;

    public final Context context;
    public final Activity activity;
    public final AppPrefs listener;

    /**
     * Set by setConfig and read by every layout method; null until setConfig runs.
     */
    public ThemeConfig config;

    public CardRefresher(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final String getColor() {
        // Same hex as getAccentColor and as the literal passed to the weather widget in
        // buildContent, so change all three together.
        return "fbf75f";
    }

    @Override
    public final String getTitle() {
        return "Abstract ";
    }

    @Override
    public final int getItemHeight() {
        return 197;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getItemSpacing() {
        return 5;
    }

    @Override
    public final int getItemWidth() {
        return 197;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;

        // Only the list reference is stored. If AppLoadTask later reassigns LauncherState.apps,
        // the preview keeps the old reference.
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Reads entries 0 to 7; with fewer than 8 entries no icons are placed. root must already exist.
     * Top row is entries 0 to 3, second row is 4 to 7.
     */
    public final void addAppIcons(List<ListEntry> applicationList) {
        // Guards the eight fixed-position reads below, which would throw on a shorter list. A null
        // list also returns with nothing placed.
        if (applicationList == null || applicationList.size() < 8) return;

        //Add App icons
        int count = 0;
        // One single-rule array is shared by all eight icons, top and lower row alike.
        int[] appItemRules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        // The horizontal gap is 8% of the width, so width 1000 gives initX 80.
        int initX = (config.width * 8) / 100;
        int appItemWidth = ViewHelper.computeIntRatio(initX, 5, config.width, 4);
        // Icons are 1.4 times as tall as they are wide; an appItemWidth of 150 gives 210.
        int appItemHeight = appItemWidth * 140 / 100;

        int initY = config.margin;

        IconParams iconParams = createIconParams(appItemWidth, appItemHeight,
                initX, initY, appItemRules);

        // Each createIconView call consumes one entry through count++, so entries are read
        // strictly in order 0 to 7.
        final RelativeLayout layout1 = LauncherUtils.createIconView(context, activity, applicationList.get(count++), iconParams, iconParams.iconColor, listener, config.isPreview);
        // layout1 is passed to addViewLinear and is not added to root anywhere else in this
        // method. That call also yields the second column's x.
        int secondX = GeometryHelper.addViewLinear(root, layout1, initX, 2, appItemWidth);

        iconParams = createIconParams(appItemWidth, appItemHeight,
                secondX, initY, appItemRules);

        final RelativeLayout layout2 = LauncherUtils.createIconView(context, activity, applicationList.get(count++), iconParams, iconParams.iconColor, listener, config.isPreview);
        root.addView(layout2);

        // Columns step by one icon width plus one gap. With initX 80 and appItemWidth 150, thirdX
        // = 300 + 240 = 540 and fourthX = 450 + 320 = 770.
        int thirdX = appItemWidth * 2 + initX * 3;
        iconParams = createIconParams(appItemWidth, appItemHeight,
                thirdX, initY, appItemRules);

        final RelativeLayout layout3 = LauncherUtils.createIconView(context, activity, applicationList.get(count++), iconParams, iconParams.iconColor, listener, config.isPreview);
        root.addView(layout3);

        int fourthX = appItemWidth * 3 + initX * 4;
        iconParams = createIconParams(appItemWidth, appItemHeight,
                fourthX, initY, appItemRules);

        final RelativeLayout layout4 = LauncherUtils.createIconView(context, activity, applicationList.get(count++), iconParams, iconParams.iconColor, listener, config.isPreview);
        root.addView(layout4);


        //bottom view
        initY = -(config.height * 8 / 100);

        // initY now holds minus 8% of the height (-160 for height 2000). The x values reuse the
        // top row's columns, so the two rows line up.
        iconParams = createIconParams(appItemWidth, appItemHeight,
                initX, initY, appItemRules);

        final RelativeLayout layout5 = LauncherUtils.createIconView(context, activity, applicationList.get(count++), iconParams, iconParams.iconColor, listener, config.isPreview);
        root.addView(layout5);

        iconParams = createIconParams(appItemWidth, appItemHeight,
                secondX, initY, appItemRules);

        final RelativeLayout layout6 = LauncherUtils.createIconView(context, activity, applicationList.get(count++), iconParams, iconParams.iconColor, listener, config.isPreview);
        root.addView(layout6);

        iconParams = createIconParams(appItemWidth, appItemHeight,
                thirdX, initY, appItemRules);

        final RelativeLayout layout7 = LauncherUtils.createIconView(context, activity, applicationList.get(count++), iconParams, iconParams.iconColor, listener, config.isPreview);
        root.addView(layout7);

        iconParams = createIconParams(appItemWidth, appItemHeight,
                fourthX, initY, appItemRules);

        final RelativeLayout layout8 = LauncherUtils.createIconView(context, activity, applicationList.get(count++), iconParams, iconParams.iconColor, listener, config.isPreview);
        root.addView(layout8);
    }


    /**
     * Fills an IconParams with this theme's fixed style: 80% icon, white text, fixed theme colour,
     * label hidden, click and long-click on. Only size, position and rules vary per call, and
     * config must already be set.
     */
    public final IconParams createIconParams(int appItemWidth, int appItemHeight, int initX, int initY,
                                        int[] appItemRules) {
        IconParams iconParams = new IconParams();

        iconParams.width = appItemWidth;
        iconParams.height = appItemHeight;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 80;

        iconParams.shapeStyle = config.shapeStyle;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = -1;
        iconParams.themeColor = "00000000";
        iconParams.showLabel = false;
        iconParams.x = initX;
        iconParams.y = initY;
        iconParams.labelPercent = 80;
        iconParams.rules = appItemRules;
        iconParams.clickable = true;
        iconParams.longClickable = true;

        return iconParams;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final int getShadowSize() {
        return 9;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final int getGridGap() {
        return -1;
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final int getIconShape() {
        return 0;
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
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getIconPadding() {
        return 60;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final String getAccentColor() {
        return "fbf75f";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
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
    public final void initDefaults() {

    }

    @Override
    public final void initExtras() {

    }

    /**
     * Requires setConfig first. Children are added back to front because later RelativeLayout
     * children draw over earlier ones; the icons come last and the caller attaches the returned
     * root.
     */
    @Override
    public final RelativeLayout buildContent(final RelativeLayout appListLayout) {

        //get root
        if (config.isPreview) {
            // In preview, the wallpaper-backed layout becomes the root at the full config size.
            // appListLayout is added first so every widget added later sits above it.
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutTemp = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(layoutTemp);
            root.setBackgroundColor(Color.TRANSPARENT);

            if (appListLayout != null)
                root.addView(appListLayout);

        } else {
            // Outside preview, the root is a plain layout config.width wide with MATCH_PARENT
            // height, and appListLayout is not used.
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(params);
        }

        //add Date widget
        int dateWidgetWidth = config.width * 70 / 100;
        // For width 1000 and height 2000, the date widget is 700 by 300 and sits at y 760.
        int dateWidgetHeight = config.height * 15 / 100;

        RelativeLayout dateWidgetLayout = new app.clock.DateWidgetFactory().createDateWidget(197, context, activity, dateWidgetWidth, dateWidgetHeight, //size
                config.accentColor, config.typeface, config.isPreview);

        GeometryHelper.setBackgroundColorLayout(dateWidgetWidth, dateWidgetHeight, RelativeLayout.CENTER_HORIZONTAL, dateWidgetLayout, 0);
        dateWidgetLayout.setY((config.height * 38) / 100.0F);
        // Only the live home screen registers widgets with homeController, so building a preview
        // never replaces the live references.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidgetLayout;

        root.addView(dateWidgetLayout);

        //time widget position & size
        SlidingPanelUtils timeWidget = new SlidingPanelUtils();

        int timeWidgetWidth = config.width * 70 / 100;
        // The same screen gives a 700 by 60 time widget at y 1060, exactly where the date widget's
        // 300-pixel height ends.
        int timeWidgetHeight = (config.height * 3) / 100;

        //add time widget
        RelativeLayout t1 = timeWidget.createViewForType(197, context, activity, timeWidgetWidth,
                timeWidgetHeight, config.accentColor, config.typeface, config.isPreview);

        GeometryHelper.setBackgroundColorLayout(timeWidgetWidth, timeWidgetHeight, RelativeLayout.CENTER_HORIZONTAL, t1, 0);
        t1.setY((config.height * 53) / 100.0F);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) t1;

        root.addView(t1);

        int widgetWidth = config.width * 70 / 100;
        int widgetHeight = (config.height * 13) / 100;

        // The accent is passed as a literal rather than config.accentColor, so this widget keeps
        // the fixed hex even when the configured accent differs.
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(197, context, activity, widgetWidth, widgetHeight, "fbf75f", config.typeface, config.isPreview, listener);

        GeometryHelper.setBackgroundColorLayout(widgetWidth, widgetHeight, RelativeLayout.CENTER_HORIZONTAL, weatherWidget, 0);
        // At 55% of height, which is y 1100 for height 2000.
        weatherWidget.setY((config.height * 55) / 100.0F);

        // The cast requires the factory to return a Refreshable; previews skip the registration
        // and so never cast.
        if (!config.isPreview)
            Launcher.homeController.addLifecycleListener((Refreshable) weatherWidget);

        root.addView(weatherWidget);

        //add meter and status widgets
        timeWidgetWidth = config.width * 30 / 100;
        timeWidgetHeight = config.height * 3 / 100;
        RelativeLayout t2 = new app.gauge2.MeterWidgetBuilder().createMeterWidget(197, context, timeWidgetWidth,
                timeWidgetHeight, config.typeface, config.isPreview);
        // These params are kept and reused for the second meter, so both meters share one
        // LayoutParams object and changing it changes both.
        RelativeLayout.LayoutParams time2WidgetParams = AngleMath.applyLayoutParams(timeWidgetWidth, timeWidgetHeight, t2);
        // Meters are 30% wide at x 20% and 50% of the width: for width 1000 each is 300 wide, at x
        // 200 and x 500, so they sit edge to edge.
        t2.setX(config.width * 20 / 100.0F);
        ViewUtils.setLayoutY(config.height * 69, 100.0F, t2, 0);
        if (!config.isPreview) Launcher.homeController.meterWidget = (MeterWidget) t2;

        // The status panel comes from the meter factory, not from panelBuilder.
        root.addView(t2);
        // The second meter is built with exactly the same arguments as the first.
        t2 = new app.gauge2.MeterWidgetBuilder().createMeterWidget(197, context, timeWidgetWidth,
                timeWidgetHeight, config.typeface, config.isPreview);
        t2.setLayoutParams(time2WidgetParams);
        t2.setX(config.width * 50 / 100.0F);
        ViewUtils.setLayoutY(config.height * 69, 100.0F, t2, 0);
        // This assignment replaces the first one, so homeController ends up holding only the
        // right-hand meter.
        if (!config.isPreview) Launcher.homeController.meterWidget = (app.gauge2.MeterWidget) t2;

        root.addView(t2);

        int juiceWidgetWidth = config.width * 50 / 100;
        int juiceWidgetHeight = (config.height * 3) / 100;

        // 500 by 60 on a 1000 by 2000 screen, centred horizontally, at y 1440.
        WelcomeView juice = new WelcomeView(context, juiceWidgetWidth, juiceWidgetHeight);
        RelativeLayout.LayoutParams juiceWidgetParams = new RelativeLayout.LayoutParams(juiceWidgetWidth, juiceWidgetHeight);
        juice.setLayoutParams(juiceWidgetParams);
        // The rule is added after setLayoutParams but still takes effect, because the same params
        // object is mutated before layout reads it.
        juiceWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        juice.setBackgroundColor(Color.TRANSPARENT);
        juice.setY(config.height * 72 / 100.0F);

        // Outside preview, the welcome view is registered as a page listener with homeController.
        if (!config.isPreview)
            Launcher.homeController.addPageListener(juice);

        root.addView(juice);


        // add page indicator
        int pageGap = config.margin * 2;
        // The count of 2 matches getColumnCount. This indicator has no bottom margin.
        int pageCount = 2;
        // Width is config.width / pageCount (500 for width 1000), and height is pageGap, twice
        // config.margin.
        PageIndicator pageIndicator = new PageIndicator(context, config.width / pageCount, pageGap, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams pageIndicatorParams = new RelativeLayout.LayoutParams(config.width / pageCount, pageGap);
        pageIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicatorParams.setMargins(0, 0, 0, 0);

        WaveMath.setViewLayoutAndColor(pageIndicator, pageIndicatorParams, "#00000000");
        root.addView(pageIndicator);

        //add icons
        if (config.isPreview) {
            // Preview uses the setConfig snapshot and never starts a load. With fewer than eight
            // entries it shows no icons.
            addAppIcons(apps);
        } else {

            // A non-empty shared list is placed at once. Otherwise the load runs on the thread
            // pool and the icons appear when it finishes, after root has already been returned.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addAppIcons(LauncherState.apps);
            } else {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        if (!config.isPreview) {
            RelativeLayout frame = new RelativeLayout(context);
            // -2 is WRAP_CONTENT for both dimensions, so the frame sizes itself to the tab it
            // holds.
            ViewUtils.setLayoutSize(-2, -2, frame);
            root.addView(frame);

            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            // The tab sits on the top edge, against the right side.
            int tabY = 0;
            // For width 1000: tab width 200, height 125, x 800. The frame is tinted with the accent
            // colour.
            int tabX = config.width - tabWidth;

            LauncherUtils.addDrawerTab(frame, context, tabWidth, tabHeight, tabX, tabY, ViewHelper.newBuilder("#").append(config.accentColor).toString(), "#FFFFFF", 180);
        }


        return root;
    }

    /**
     * Loads the app list off the main thread into the shared LauncherState.apps, then places the
     * icons. It reads the enclosing instance's context, listener and current root.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {

        }

        @Override
        public final String doInBackground(String... params) {
            // The stored database list is tried first; the AppLoader scan runs only when that
            // result is null or empty.
            AppDatabase appDatabase = AppDatabase.getInstance();
            List<ListEntry> list = appDatabase.getAppList(context);
            // Written from the background thread. A database result is stored even when it is
            // empty, and the scan then overwrites it.
            LauncherState.apps = list;

            if (list == null || list.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }

            // The result string is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {

        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the main thread, as AsyncTask guarantees for onPostExecute, and adds to root
            // as it stands now. If fewer than eight apps were found, nothing is placed.
            addAppIcons(LauncherState.apps);
        }
    }

    @Override
    public final void release() {
    }

}
