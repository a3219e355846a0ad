/*
 * Builds one home-screen page for a theme. setConfig stores the ThemeConfig, and the fixed getters
 * report this theme's size, color and font values. buildContent assembles a RelativeLayout holding
 * a centered clock, a date and weather column on the right, a greeting, a band of three equal
 * battery, text and meter widgets, a bottom page indicator, two rows of four app icons and, on the
 * home screen only, a drawer tab. In preview the container comes from WallpaperFactory and nothing
 * is registered with Launcher.homeController. Otherwise each widget is stored in its controller
 * field or added as a listener there. Icons come from the list captured in preview, from the
 * cached LauncherState.apps, or from an AppLoadTask that fills that shared list in the background
 * and then calls addIcons.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.greeting.GreetingView;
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
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import androidx.activity.WallpaperFactory;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SandThemeLayout extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * This class never reads listener itself; it only passes it to the weather widget, to every
     * icon view and to AppLoader.
     */
    public final AppPrefs listener;

    /**
     * Set only by setConfig. buildContent, addIcons and buildIconSettings all dereference it, so
     * setConfig must come first or they throw a NullPointerException.
     */
    public ThemeConfig constant;
    /**
     * A new container is made on every buildContent call. A later addIcons from AppLoadTask adds
     * to whichever container is current then.
     */
    public RelativeLayout container;
    /**
     * Assigned only in preview. The home screen reads LauncherState.apps directly instead.
     */
    public List<ListEntry> apps;

    public SandThemeLayout(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    // ─── Core config ──────────────────────────────────────────────
    @Override public void setConfig(ThemeConfig config) {
        constant = config;
        // In preview, apps is captured here and buildContent never starts a load for it.
        // With fewer than eight entries in LauncherState.apps at this point the preview has no
        // icons.
        if (config.isPreview) apps = LauncherState.apps;
    }

    @Override public boolean isHeaderHidden()                     { return false; }
    @Override public boolean isFullScreen()                       { return false; }
    @Override public boolean isOverlay()                          { return false; }
    @Override public boolean isBackEnabled()                      { return true; }
    @Override public boolean isLabelVisible()                     { return true; }
    @Override public boolean isScrollable()                       { return false; }

    @Override public int getColumnCount()                         { return 2; }
    @Override public int getRowCount()                            { return 1; }
    @Override public int getGridGap()                             { return 8; }
    /**
     * 174 here and in getItemHeight is the same value buildContent passes first to every widget
     * factory it calls.
     */
    @Override public int getItemWidth()                           { return 174; }
    @Override public int getItemHeight()                          { return 174; }
    @Override public int getItemSpacing()                         { return 0; }
    @Override public int getMarginTop()                           { return 0; }
    @Override public int getIconSize()                            { return 100; }
    @Override public int getIconPadding()                         { return 70; }
    @Override public int getLabelSize()                           { return 70; }
    @Override public int getTextSize()                            { return 16; }
    @Override public int getIconShape()                           { return 2; }
    @Override public int getMaxWidth()                            { return 100; }
    @Override public int getMaxHeight()                           { return 100; }
    @Override public int getShadowSize()                          { return 4; }

    @Override public String getListType()                         { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public String getAccentColor()                      { return "f09545"; }
    @Override public String getColor()                             { return "f09545"; }
    @Override public String getFontPath()                         { return "fonts/Metropolis-Light.otf"; }
    @Override public String getIconStyle()                        { return null; }
    @Override public String getTextColor()                        { return "FFFFFF"; }

    @Override public String getTitle() {
        return "Sand Utilizer";
    }

    @Override public void initDefaults()                          {}
    @Override public void initExtras()                            {}
    @Override public RelativeLayout getHeaderView()     { return null; }

    /**
     * Children are added in this order: container content, clock, date, weather, greeting,
     * battery, text, meter, indicator, icons when already cached, then the drawer tab. Later
     * children draw over earlier ones. The container is returned even while icons are still
     * loading.
     */
    @Override public RelativeLayout buildContent(RelativeLayout layout) {

        // ── 1. Container ──────────────────────────────────────────
        if (constant.isPreview) {
            // The preview container is a wallpaper view of the full configured size, built with 0
            // as its last argument. A non-null layout argument becomes its first child, so every
            // widget draws above it.
            container = WallpaperFactory.build(constant.wallpaper, context, constant.width, constant.height, activity, 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(constant.width, constant.height);
            container.setLayoutParams(lp);
            container.setBackgroundColor(Color.TRANSPARENT);
            if (layout != null) container.addView(layout);
        } else {
            container = new RelativeLayout(context);
            // On the home screen the page is constant.width wide but matches its parent's height.
            container.setLayoutParams(new RelativeLayout.LayoutParams(constant.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // ── 2. Time widget ────────────────────────────────────────
        int w1 = constant.width * 80 / 100;
        // The clock is 80% wide, 10% tall, centered horizontally, and placed at 7% of the height:
        // 864×192 at y 134.4 for 1080×1920.
        int h1 = constant.height * 10 / 100;
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(174, context, activity,w1, h1, "f09545", constant.typeface, constant.isPreview);
        GeometryHelper.setBackgroundColorLayout(w1, h1, RelativeLayout.CENTER_HORIZONTAL, timeWidget, Color.TRANSPARENT);
        timeWidget.setY(constant.height * 7 / 100.0F);
        // The cast requires the factory to return a TimeWidget. This reference is assigned only on
        // the home screen, not in preview.
        if (!constant.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        container.addView(timeWidget);

        // ── 3. Date widget ────────────────────────────────────────
        int w2 = constant.width * 20 / 100;
        // Date and weather share one size, 20% by 7% (216×134 at 1080×1920), and one x at 67% of
        // the width (723.6). They stack at 25% and 35% of the height, i.e. y 480 and 672.
        int h2 = constant.height * 7 / 100;
        // The date gets the fixed accent f09545, matching getAccentColor.
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(174, context, activity,w2, h2, "f09545", constant.typeface, constant.isPreview);
        ViewUtils2.setSizeAndBackground(w2, h2, dateWidget, Color.TRANSPARENT);
        dateWidget.setY(constant.height * 25 / 100.0F);
        dateWidget.setX(constant.width * 67 / 100.0F);
        if (!constant.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        // The weather widget below takes constant.color rather than the fixed accent.
        container.addView(dateWidget);

        // ── 4. Weather widget ─────────────────────────────────────
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(174, context, activity,w2, h2, constant.color, constant.typeface, constant.isPreview, listener);
        ViewUtils2.setSizeAndBackground(w2, h2, weatherWidget, Color.TRANSPARENT);
        weatherWidget.setY(constant.height * 35 / 100.0F);
        weatherWidget.setX(constant.width * 67 / 100.0F);
        // Weather is registered with the controller only outside preview, like the clock, date and
        // battery references.
        if (!constant.isPreview) Launcher.homeController.addLifecycleListener((Refreshable) weatherWidget);
        container.addView(weatherWidget);

        // ── 5. Greeting view ──────────────────────────────────────
        int greetW = constant.width * 19 / 100;
        // The greeting is 19% by 18% (205×345 at 1080×1920), placed at x 28% (302.4) and y 26%
        // (499.2). Its right edge stays left of the date column, which starts at 67%.
        int greetH = constant.height * 18 / 100;
        GreetingView greetingView = new GreetingView(context, greetW, greetH, constant.typeface);
        RelativeLayout.LayoutParams greetLp = new RelativeLayout.LayoutParams(greetW, greetH);
        greetingView.setLayoutParams(greetLp);
        greetingView.setBackgroundColor(Color.TRANSPARENT);
        greetingView.setY(constant.height * 26 / 100.0F);
        greetingView.setX(constant.width * 28 / 100.0F);
        // Registered as a page listener only on the home screen; in preview it is only drawn.
        if (!constant.isPreview) Launcher.homeController.addPageListener(greetingView);
        container.addView(greetingView);

        // ── 6. Battery widget ─────────────────────────────────────
        int yBattery = constant.height * 50 / 100;
        // Battery, text and meter share one size, 24% by 24% (259×460 at 1080×1920), and one y at
        // half the height (960). Each is centered horizontally, then the text and meter widgets
        // get their own x.
        int w3 = constant.width * 24 / 100;
        int h3 = constant.height * 24 / 100;
        RelativeLayout batteryWidget = new app.battery.BatteryWidgetBuilder().createBatteryWidget(174, context, activity,w3, h3, "f09545", constant.typeface, constant.isPreview);
        GeometryHelper.setBackgroundColorLayout(w3, h3, RelativeLayout.CENTER_HORIZONTAL, batteryWidget, Color.TRANSPARENT);
        batteryWidget.setY(yBattery);
        // This cast is to app.battery.Refreshable, a different type from the
        // app.weather.Refreshable used for weather. The battery factory must return something
        // implementing it.
        if (!constant.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;
        container.addView(batteryWidget);

        // ── 7. Text widget (left) ─────────────────────────────────
        RelativeLayout cityWidget = new app.widget.TextWidgetFactory().createTextWidget(174, context, activity,w3, h3, "f09545", constant.typeface, constant.isPreview);
        GeometryHelper.setBackgroundColorLayout(w3, h3, RelativeLayout.CENTER_HORIZONTAL, cityWidget, Color.TRANSPARENT);
        cityWidget.setY(yBattery);
        // At width 1080 the text widget's x is −324 and the meter's is 324, both from the same 30%
        // figure.
        cityWidget.setX(-constant.width * 30 / 100.0F);
        if (!constant.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) cityWidget;
        container.addView(cityWidget);

        // ── 8. Meter widget (right) ───────────────────────────────
        RelativeLayout calenderWidget = new app.gauge2.MeterWidgetBuilder().createMeterWidget(174, context, w3, h3, constant.typeface, constant.isPreview);
        GeometryHelper.setBackgroundColorLayout(w3, h3, RelativeLayout.CENTER_HORIZONTAL, calenderWidget, Color.TRANSPARENT);
        calenderWidget.setY(yBattery);
        calenderWidget.setX(constant.width * 30 / 100.0F);
        // This cast requires the meter factory to return a MeterWidget.
        if (!constant.isPreview) Launcher.homeController.meterWidget = (MeterWidget) calenderWidget;
        container.addView(calenderWidget);

        // ── 9. Page indicator ─────────────────────────────────────
        int indW = constant.width / 2;
        int indH = constant.spacing * 2;
        PageIndicator indicator = new PageIndicator(context, constant.width / 2, constant.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indLp = new RelativeLayout.LayoutParams(indW, indH);
        // The indicator is bottom-aligned and centered, with one spacing of margin below it.
        indLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indLp.setMargins(0, 0, 0, constant.spacing);
        // WaveMath receives the indicator, indLp and the fully transparent #00000000.
        WaveMath.setViewLayoutAndColor(indicator, indLp, "#00000000");
        container.addView(indicator);

        // ── 10. App icons ─────────────────────────────────────────
        if (constant.isPreview) {
            // Preview uses only the list captured in setConfig, and no load is started here even
            // when that list is null.
            addIcons(apps);
        } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            // Any non-empty cached list reaches addIcons, which needs eight entries to place icons.
            addIcons(LauncherState.apps);
        } else {
            // A load starts only when the cache is null or empty. THREAD_POOL_EXECUTOR lets the
            // task run without waiting behind other AsyncTasks on the default serial executor.
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

        // ── 11. Animated view ─────────────────────────────────────
        if (!constant.isPreview) {
            // When icons were already cached, this is added after them and draws above them. Icons
            // placed later by AppLoadTask are added after it and draw above it instead.
            RelativeLayout welcomeLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, welcomeLayout);
            container.addView(welcomeLayout);
            int ww = constant.width / 5;
            int wh = constant.width / 8;
            // The tab is width/5 by width/8 at 18% of the height: 216×135 at y 345 for 1080×1920.
            // Its fill is constant.color with a leading #.
            int wy = constant.height * 18 / 100;
            String accentNoAlpha = ViewHelper.newBuilder("#").append(constant.color).toString();
            LauncherUtils.addDrawerTab(welcomeLayout, context, ww, wh, 0, wy, accentNoAlpha, "#FFFFFF", 0);
        }

        return container;
    }

    // ─── Icons ────────────────────────────────────────────────────
    public void addIcons(List<ListEntry> fineApps) {
        if (fineApps == null || fineApps.size() < 8) return;
        // There are four columns, each preceded by one gap of 8% width: x = gap, colOffset,
        // 2·colWidth + 3·gap, 3·colWidth + 4·gap. get(0..7) needs at least eight entries; with
        // fewer, or a null list, no icons are placed.
        int gap        = constant.width * 8 / 100;
        // At width 1080 the gap is 86. colWidth is derived from that gap and the width by
        // computeIntRatio.
        int colWidth   = ViewHelper.computeIntRatio(gap, 5, constant.width, 4);
        // Multiplying by 100 and dividing by 100 leaves colWidth unchanged, so the icons are
        // square.
        int colHeight  = colWidth * 100 / 100;
        // The top row's y is −1% of the height (−19 at 1920) and the second row's is −10% (−192).
        // Both rows use the same bottom alignment.
        int topRowY    = -(constant.height / 100);
        // One array instance is shared by all eight IconParams, so changing it afterwards would
        // affect every icon.
        int[] rowAlign = {RelativeLayout.ALIGN_PARENT_BOTTOM};

        // ── Row 1 ──
        IconParams iconConfig1 = buildIconSettings(colWidth, colHeight, gap, topRowY, rowAlign);
        // Shape 5 is passed here and also stored in each IconParams by buildIconSettings.
        View iconView1 = LauncherUtils.createIconView(context, activity, fineApps.get(0), iconConfig1, 5, listener, constant.isPreview);
        // iconView1 is never passed to container.addView here. addViewLinear receives it with the
        // container, and its return value is the second column's x in both rows.
        int colOffset = GeometryHelper.addViewLinear(container, iconView1, gap, 2, colWidth);

        IconParams iconConfig2 = buildIconSettings(colWidth, colHeight, colOffset, topRowY, rowAlign);
        container.addView(LauncherUtils.createIconView(context, activity, fineApps.get(1), iconConfig2, 5, listener, constant.isPreview));

        // Despite their names, rowOffset1 and rowOffset2 are the x positions of columns three and
        // four, and the second row reuses them.
        int rowOffset1 = colWidth * 2 + gap * 3;
        IconParams iconConfig3 = buildIconSettings(colWidth, colHeight, rowOffset1, topRowY, rowAlign);
        container.addView(LauncherUtils.createIconView(context, activity, fineApps.get(2), iconConfig3, 5, listener, constant.isPreview));

        int rowOffset2 = colWidth * 3 + gap * 4;
        IconParams iconConfig4 = buildIconSettings(colWidth, colHeight, rowOffset2, topRowY, rowAlign);
        container.addView(LauncherUtils.createIconView(context, activity, fineApps.get(3), iconConfig4, 5, listener, constant.isPreview));

        // ── Row 2 ──
        int secondRowY = -constant.height * 10 / 100;
        // The second row reuses the first row's x values, so icons 5–8 line up column by column
        // with icons 1–4.
        IconParams iconConfig5 = buildIconSettings(colWidth, colHeight, gap, secondRowY, rowAlign);
        container.addView(LauncherUtils.createIconView(context, activity, fineApps.get(4), iconConfig5, 5, listener, constant.isPreview));

        IconParams iconConfig6 = buildIconSettings(colWidth, colHeight, colOffset, secondRowY, rowAlign);
        container.addView(LauncherUtils.createIconView(context, activity, fineApps.get(5), iconConfig6, 5, listener, constant.isPreview));

        IconParams iconConfig7 = buildIconSettings(colWidth, colHeight, rowOffset1, secondRowY, rowAlign);
        container.addView(LauncherUtils.createIconView(context, activity, fineApps.get(6), iconConfig7, 5, listener, constant.isPreview));

        IconParams iconConfig8 = buildIconSettings(colWidth, colHeight, rowOffset2, secondRowY, rowAlign);
        container.addView(LauncherUtils.createIconView(context, activity, fineApps.get(7), iconConfig8, 5, listener, constant.isPreview));
    }

    // ─── Build IconParams ─────────────────────────────────────────
    public IconParams buildIconSettings(int iconW, int iconH, int iconX, int iconY, int[] alignRule) {
        // Each call returns a fresh IconParams. Only size, position and alignment vary per icon.
        // The theme color here is black, 000000, not the f09545 accent, and showLabel is false for
        // every icon.
        IconParams iconConfig = new IconParams();
        iconConfig.width               = iconW;
        iconConfig.height              = iconH;
        iconConfig.iconStyle     = "ICON_DESIGN_NORMAL_STYLE";
        iconConfig.margin          = constant.spacing;
        iconConfig.widthPercent               = 80;
        iconConfig.heightPercent                = 80;
        iconConfig.iconPercent                 = 65;
        iconConfig.iconTheme             = constant.iconTheme;
        iconConfig.textColor             = "FFFFFF";
        iconConfig.typeface            = constant.typeface;
        iconConfig.iconShape           = 5;
        iconConfig.themeColor          = "000000";
        iconConfig.showLabel            = false;
        iconConfig.x                 = iconX;
        iconConfig.y                 = iconY;
        iconConfig.labelPercent           = 80;
        iconConfig.rules         = alignRule;
        iconConfig.clickable      = true;
        iconConfig.longClickable = true;
        return iconConfig;
    }

    // ─── AppLoadTask ──────────────────────────────────────────────
    public final class AppLoadTask extends AsyncTask {
        @Override public void onPreExecute() {}

        @Override
        public Object doInBackground(Object[] params) {
            // The database list is published to LauncherState.apps first. Only a null or empty
            // result falls back to AppLoader, whose list replaces it, so later buildContent calls
            // find it cached.
            List<ListEntry> apps = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = apps;
            if (apps == null || apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // Runs on the UI thread, where adding views is allowed. It places no icons if fewer
            // than eight apps were loaded.
            addIcons(LauncherState.apps);
        }

        @Override public void onProgressUpdate(Object[] values) {}
    }

    /**
     * release does nothing. References assigned to Launcher.homeController in buildContent are
     * left as they are.
     */
    @Override public void release() {}
}
