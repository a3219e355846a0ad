package app.theme2;

import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.ALIGN_PARENT_TOP;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;
import static android.widget.RelativeLayout.CENTER_VERTICAL;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.n_2;

import app.battery.BatteryWidget;
import app.button.SlidingPanelUtils;
import app.callback.TypefaceListener;
import app.clock.DateWidgetView;
import app.data.AppDatabase;
import app.dial3.BadgeView;
import app.dial3.ClockView;
import app.dial3.TickDialView;
import app.dial3.ZigzagIconView;
import app.factory.WidgetFactory;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.sidepanel.SidePanelWidget;
import app.text.BoxFrameView;
import app.text.GridView;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.views.SpinnerView;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import app.widgetkit.WidgetMaker;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

/**
 * Circuit-style theme that builds two layers, a header page and a content page. setConfig must run
 * before either builder, since both read settings. In preview mode the animated views are not
 * registered with Launcher.homeController, but the typed widget fields on it are still assigned.
 */
public final class CircuitTheme extends ThemeBase {
    public List<ListEntry> apps;
    public RelativeLayout container;
    public ThemeConfig settings;
    public final Context context;
    public final Activity activity;
    public final AppPrefs store;

    public CircuitTheme(Context ctx, Activity act, AppPrefs pref) {
        this.context = ctx;
        this.activity = act;
        this.store = pref;
    }

    @Override public String getTitle() { return "Circuit Hitech"; }
    @Override public boolean isFullScreen() { return true; }
    @Override public boolean isBackEnabled() { return true; }
    @Override public boolean isHeaderHidden() { return true; }
    @Override public int     getMarginTop()   { return 1; }
    @Override public String  getListType()   { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public String  getAccentColor() { return "FF0000"; }

    @Override public int    getColumnCount()    { return 3; }
    @Override public int    getRowCount()       { return 2; }
    @Override public int    getGridGap()        { return 26; }
    @Override public boolean isOverlay()        { return true; }
    @Override public String getFontPath()       { return "fonts/Metropolis-Light.otf"; }
    @Override public String getIconStyle()      { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public int    getItemHeight()     { return 100; }
    @Override public boolean isLabelVisible()   { return true; }
    @Override public int    getItemSpacing()    { return 0; }
    @Override public int    getItemWidth()      { return 100; }
    @Override public String getTextColor() { return "FFFFFF"; }

    @Override public int    getThemeId()           { return 141; }
    @Override public int    getHeaderRowCount()    { return 2; }
    @Override public int    getMarginBottom()      { return 1; }
    @Override public int    getTextSize()          { return 16; }
    @Override public int    getDockIconPercent()   { return 60; }
    @Override public int    getFolderIconPercent() { return 60; }
    @Override public String getIconColor()         { return "FF0000"; }
    @Override public int    getItemScale()         { return 100; }
    @Override public int    getIconSizePercent()   { return 6; }
    @Override public boolean isDockVisible()       { return true; }

    @Override public RelativeLayout getHeaderView() {
        RelativeLayout header = new RelativeLayout(context);
        // The header's width is fixed to the configured width and its height fills the parent.
        // Every child below is positioned against this box.
        header.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));

        // The zigzag strip height is one eighteenth of the height, so 1920 gives 106 px. The same
        // call in buildContent draws matching bars on the content layer.
        addTopBars(header, context, settings.width, settings.height / 18, settings.colorHex);
        addSideBars(context, settings.width, settings.height, settings.colorHex, header);

        // Centre widget
        int cfgH1 = settings.height;
        // The centre widget is square at half the height, so 1920 gives 960 px.
        int clockSize = cfgH1 * 50 / 100;
        RelativeLayout clockCircle = new WidgetFactory().createCenterWidget(
                141, context, activity,
                settings.width, clockSize,
                settings.colorHex, settings.typeface,
                settings.preview, store);
        ViewUtils2.applyCenteredLayout(settings.width, clockSize, clockCircle, 0, CENTER_IN_PARENT);
        // The cast throws ClassCastException if the factory's view for id 141 does not implement
        // Refreshable. It is registered only outside preview.
        if (!settings.preview) Launcher.homeController.registerWeather((Refreshable) clockCircle);
        header.addView(clockCircle);

        // Top-left and top-right widgets
        int cfgH2 = settings.height;
        int stripH = cfgH2 * 15 / 100;
        int gap    = cfgH2 * 5 / 100;

        View leftWidget = new WidgetBuilder().createWidget(
                141, context, activity,
                settings.width / 3, stripH,
                settings.colorHex, settings.typeface, settings.preview);
        RelativeLayout.LayoutParams lpLeft = new RelativeLayout.LayoutParams(settings.width / 3, stripH);
        leftWidget.setLayoutParams(lpLeft);
        // gap * 5 is an int and dividing by 4f keeps the fraction. With height 1920, gap is 96 and
        // Y is 120.
        leftWidget.setY(gap * 5 / 4f);
        leftWidget.setBackgroundColor(0);
        leftWidget.setX(settings.unit * 2);
        // This is assigned even in preview, which replaces whatever quick-settings view
        // homeController held before.
        Launcher.homeController.quickSettings = (ToggleStateListener) leftWidget;
        header.addView(leftWidget);

        View rightWidget = new WidgetFactory().createSideWidget(
                141, context, activity,
                settings.width / 3 - settings.unit, stripH,
                settings.colorHex, settings.typeface, settings.preview);
        RelativeLayout.LayoutParams lpRight = new RelativeLayout.LayoutParams(
                settings.width / 3 - settings.unit, stripH);
        rightWidget.setLayoutParams(lpRight);
        // The rule is added after setLayoutParams and still takes effect. The view keeps this same
        // params object, and the rule is set before the first layout pass.
        lpRight.addRule(ALIGN_PARENT_RIGHT);
        rightWidget.setBackgroundColor(0);
        rightWidget.setY(gap * 5 / 4.0f);
        // The widget is aligned to the parent's right edge, so a negative X pulls it inward by two
        // units.
        rightWidget.setX(-settings.unit * 2);
        Launcher.homeController.widgetView = (SidePanelWidget) rightWidget;
        header.addView(rightWidget);

        // Bottom box with nested grid and weather views
        int cfgH3 = settings.height;
        int dialSize = cfgH3 * 54 / 100;
        // With height 1920, dialSize is 1036 and circleSize is 345 + 2 * unit. circleH is 259.
        int circleSize = dialSize / 3 + 2 * settings.unit;
        int circleH    = dialSize / 4;

        BoxFrameView bottomCircle = new BoxFrameView(this.context, circleSize, circleH, settings.colorHex, settings.unit / 8);
        RelativeLayout.LayoutParams lpBC = new RelativeLayout.LayoutParams(circleSize, circleH);
        bottomCircle.setLayoutParams(lpBC);
        lpBC.addRule(ALIGN_PARENT_BOTTOM);
        lpBC.addRule(CENTER_HORIZONTAL);
        // A negative Y lifts the box above the bottom edge by 5% of the height, so 1920 gives -96
        // px.
        bottomCircle.setY(-settings.height * 5 / 100.0f);
        bottomCircle.setBackgroundColor(0);
        if (!settings.preview) Launcher.homeController.registerView(bottomCircle);

        GridView gridView = new GridView(this.context, circleSize, circleH, settings.colorHex);
        RelativeLayout.LayoutParams lpGV = new RelativeLayout.LayoutParams(circleSize, circleH);
        lpGV.addRule(CENTER_IN_PARENT);
        gridView.setLayoutParams(lpGV);
        // The leading 00 is the alpha byte in #AARRGGBB, so this background is fully transparent
        // whatever the RGB digits are.
        gridView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if (!settings.preview) Launcher.homeController.registerView(gridView);
        bottomCircle.addView(gridView);

        WeatherView weatherView = new WeatherView(this.context, circleSize - settings.unit, circleSize, settings.colorHex, activity, false);
        RelativeLayout.LayoutParams lpWV = new RelativeLayout.LayoutParams(circleSize - settings.unit, circleSize);
        lpWV.addRule(CENTER_VERTICAL);
        weatherView.setLayoutParams(lpWV);
        weatherView.setY((float) circleSize / 8.0f);
        weatherView.setX(3.0f * (float) settings.unit / 2.0f);
        weatherView.setBackgroundColor(0);
        if (!settings.preview) Launcher.homeController.registerView(weatherView);
        gridView.addView(weatherView);
        header.addView(bottomCircle);

        return header;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout appListContainer) {
        // appListContainer is only used in preview, where it sits inside a wallpaper-backed
        // container. Otherwise a plain layout is built and the argument is ignored.
        if (settings.preview) {
            container = n_2.j(
                    settings.wallpaperPath, context,
                    settings.width, settings.height, activity, settings.wallpaperName);
            RelativeLayout.LayoutParams outer = new RelativeLayout.LayoutParams(settings.width, settings.height);
            container.setLayoutParams(outer);
            container.setBackgroundColor(0);
            if (appListContainer != null) container.addView(appListContainer);
        } else {
            container = new RelativeLayout(context);
            container.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Page indicator
        PageIndicator pageIndicator = new PageIndicator(this.context, settings.width / 2, settings.unit * 2, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams lpPI = new RelativeLayout.LayoutParams(settings.width / 2, settings.unit * 2);
        ViewHelper.applyRulesAndParams(lpPI, ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL, pageIndicator, lpPI);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        container.addView(pageIndicator);

        // Side animated views
        if (!settings.preview) {
            RelativeLayout sidePanel = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, sidePanel);
            container.addView(sidePanel);
            int sw = settings.width / 5;
            int sh = settings.width / 8;
            // This puts the panel flush with the right edge. With width 1080, sw is 216, sh is 135
            // and sx is 864.
            int sx = settings.width - sw;
            int sy = settings.height * 60 / 100;
            // The colour is given a leading '#' because addAnimatedView receives it in #RRGGBB
            // form, like the literal next to it.
            String sColor = ViewHelper.newBuilder("#").append(settings.colorHex).toString();
            LauncherUtils.addAnimatedView(sidePanel, context, sw, sh, sx, sy, sColor, "#FFFFFF", 180);
        }

        // Tick dial
        int dialSize = settings.height * 32 / 100;
        TickDialView tickDial = new TickDialView(context, dialSize, dialSize, settings.colorHex);
        RelativeLayout.LayoutParams lpTD = new RelativeLayout.LayoutParams(dialSize, dialSize);
        tickDial.setLayoutParams(lpTD);
        lpTD.addRule(CENTER_IN_PARENT);
        tickDial.setBackgroundColor(0);
        if (!settings.preview) Launcher.homeController.registerView(tickDial);
        container.addView(tickDial);

        // Inner spinner
        int spinnerSize = settings.height * 20 / 100;
        SpinnerView spinner = new SpinnerView(context, spinnerSize, spinnerSize, settings.colorHex,
                settings.preview, store.getAnimationStatus(), spinnerSize / 2.0f, spinnerSize / 2.0f);
        RelativeLayout.LayoutParams lpSp = new RelativeLayout.LayoutParams(spinnerSize, spinnerSize);
        lpSp.addRule(CENTER_IN_PARENT);
        spinner.setLayoutParams(lpSp);
        spinner.setBackgroundColor(0);
        if (!settings.preview) { Launcher.homeController.registerView(spinner); Launcher.homeController.registerWidget(spinner); }
        container.addView(spinner);

        // The bars are added after the dial and spinner. In a RelativeLayout later children draw
        // on top, so the bars overlay them.
        addTopBars(container, context, settings.width, settings.height / 18, settings.colorHex);
        addSideBars(context, settings.width, settings.height, settings.colorHex, container);

        // Analog clock
        int clockSize = settings.height * 18 / 100;
        ClockView clock = new ClockView(context, settings.colorHex, clockSize, clockSize, settings.typeface);
        RelativeLayout.LayoutParams lpCl = new RelativeLayout.LayoutParams(clockSize, clockSize);
        clock.setLayoutParams(lpCl);
        lpCl.addRule(CENTER_VERTICAL);
        clock.setX(settings.unit * 3);
        clock.setY(-settings.height * 22 / 100.0f);
        clock.setBackgroundColor(0);
        if (!settings.preview) Launcher.homeController.registerView(clock);
        RelativeLayout clockCenter = new SlidingPanelUtils().createViewForType(
                67, context, activity, clockSize, clockSize, settings.colorHex, settings.typeface, settings.preview);
        ViewUtils2.applyCenteredLayout(clockSize, clockSize, clockCenter, 0, CENTER_HORIZONTAL);
        if (!settings.preview) Launcher.homeController.registerView((TypefaceListener) clockCenter);
        clock.addView(clockCenter);
        container.addView(clock);

        // Date widget
        int dateW = settings.width - settings.width / 8;
        int dateH = settings.height * 15 / 100;
        RelativeLayout dateWidget = new WidgetFactory().createDateWidget(
                53, context, activity, dateW, dateH,
                settings.colorHex, settings.typeface, settings.preview);
        LayoutHelper.setLayoutRules(dateW, dateH, dateWidget, CENTER_HORIZONTAL, 0);
        dateWidget.setY(settings.height * 4 / 100.0f);
        // The cast throws if the factory's view for id 53 is not a DateWidgetView. It is assigned
        // in preview too.
        Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        container.addView(dateWidget);

        // Battery widget
        int battW = settings.height / 6;
        RelativeLayout battWidget = new WidgetMaker().createWidget(
                18, context, activity, battW, battW,
                settings.colorHex, settings.typeface, settings.preview);
        ViewUtils2.applyRuleLayout(battW, battW, battWidget, CENTER_VERTICAL, ALIGN_PARENT_RIGHT);
        battWidget.setX(-settings.unit * 3);
        ViewUtils.setLayoutY(-settings.height * 22, 100.0f, battWidget, 0);
        Launcher.homeController.batteryWidget = (BatteryWidget) battWidget;
        container.addView(battWidget);

        // There are three sources for icons. Preview uses the list captured in setConfig. Live
        // mode uses the cached LauncherState.apps when it is non-empty, and otherwise loads in the
        // background and adds icons when loading ends.
        if (settings.preview) {
            addIcons(apps);
        } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            addIcons(LauncherState.apps);
        } else {
            AsyncTask<String, Void, String> loadTask = new LoadAppsTask();
            // THREAD_POOL_EXECUTOR runs the load in parallel instead of queuing it behind other
            // AsyncTasks on the default serial executor.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        return container;
    }

    @Override public void setConfig(ThemeConfig config) {
        this.settings = config;
        // The app list is only captured in preview. It is the list reference at config time, so a
        // later reassignment of LauncherState.apps is not seen here.
        if (config.preview) this.apps = LauncherState.apps;
    }

    /**
     * Places nine icons around the content page. The list must hold at least nine entries or get()
     * throws IndexOutOfBoundsException. A null list throws NullPointerException.
     */
    public final void addIcons(List<ListEntry> icons) {
        // right is 6% of the width, so 1080 gives 64.
        int right    = (settings.width * 6) / 100;

        int width     = ViewHelper.computeIntRatio(right, 5, settings.width, 5);
        // Multiplying by 100 and dividing by 100 leaves scale equal to width.
        int scale     = (width * 100) / 100;

        // 12 and 11 equal RelativeLayout's ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT constants.
        // The sideRules group uses negative X offsets, as for the right-aligned views above.
        int[] defRules = {12};
        int iconStyle = settings.iconIndex;


        IconParams paramsSmall  = this.createIconParams(width, scale, (right * 3) / 2, -settings.unit, defRules, iconStyle);
        View viewSmall = LauncherUtils.createIconView(this.context, activity, icons.get(0), paramsSmall, paramsSmall.iconIndex, store, settings.preview);
        container.addView(viewSmall);

        IconParams params = this.createIconParams(width, scale, right * 3 + width, -settings.unit * 3, defRules, iconStyle);
        View viewsLarge = LauncherUtils.createIconView(this.context, activity, icons.get(1), params, params.iconIndex, store, settings.preview);

        IconParams params1  = this.createIconParams(width, scale, LayoutHelper.placeAt(this.container, viewsLarge, right, 315, 100), -(settings.unit * 2 + scale), defRules, iconStyle);
        View viewSquare  = LauncherUtils.createIconView(this.context, activity, icons.get(4), params1, params1.iconIndex, store, settings.preview);

        IconParams params2  = this.createIconParams(width, scale, width * 2 + LayoutHelper.placeAt(this.container, viewSquare, right, 255, 100), -(settings.unit * 2 + scale), defRules, iconStyle);
        View viewMedium = LauncherUtils.createIconView(this.context, activity, icons.get(5), params2, params2.iconIndex, store, settings.preview);
        container.addView(viewMedium);

        // Multiplying before dividing keeps precision. With right 64, right * 290 / 100 is 185.
        IconParams params3          = this.createIconParams(width, scale, right * 290 / 100 + width, -(settings.unit * 2 + scale * 2), defRules, iconStyle);
        View viewTall1    = LauncherUtils.createIconView(this.context, activity, icons.get(7), params3, params3.iconIndex, store, settings.preview);
        container.addView(viewTall1);

        int[] sideRules = {12, 11};

        // Unary minus applies first and the division truncates toward zero. With right 64, this
        // gives -20160 / 100 = -201.
        IconParams params4      = this.createIconParams(width, scale, -right * 315 / 100, -(settings.unit * 2 + scale), sideRules, iconStyle);
        View viewD1 = LauncherUtils.createIconView(this.context, activity, icons.get(6), params4, params4.iconIndex, store, settings.preview);
        container.addView(viewD1);

        IconParams params5      = this.createIconParams(width, scale, -(right * 290 / 100 + width), -(settings.unit * 3 + scale * 2), sideRules, iconStyle);
        View viewD2 = LauncherUtils.createIconView(this.context, activity, icons.get(8), params5, params5.iconIndex, store, settings.preview);
        container.addView(viewD2);

        // With right 64, this gives -96, the mirror of the +96 used for the first icon.
        IconParams params6  = this.createIconParams(width, scale, -(right * 3) / 2, -settings.unit, sideRules, iconStyle);
        View viewDR1 = LauncherUtils.createIconView(this.context, activity, icons.get(2), params6, params6.iconIndex, store, settings.preview);
        container.addView(viewDR1);

        IconParams params7  = this.createIconParams(width, scale, -(right * 3) - width, -settings.unit * 3, sideRules, iconStyle);
        View viewDR2 = LauncherUtils.createIconView(this.context, activity, icons.get(3), params7, params7.iconIndex, store, settings.preview);
        container.addView(viewDR2);
    }

    /**
     * Icon parameters fixed for this theme: normal style, white labels, no shadow, click and
     * long-click enabled. The height argument receives the caller's scale value.
     */
    public final IconParams createIconParams(int width, int height, int offsetX, int offsetY, int[] rules, int iconIndex) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.unit = settings.unit;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconSizePercent = 65;
        params.iconScale = settings.iconScale;
        params.labelColor = "FFFFFF";
        params.typeface = settings.typeface;
        params.iconIndex = iconIndex;
        params.colorHex = settings.colorHex;
        params.showShadow = false;
        params.offsetX = offsetX;
        params.offsetY = offsetY;
        params.labelSizePercent = 70;
        params.rules = rules;
        params.clickEnabled = true;
        params.longClickEnabled = true;
        return params;
    }

    public final void addSideBars(Context ctx, int width, int height, String colorHex, RelativeLayout parent) {
        // With width 1080 the bars are 43 px wide, and with height 1920 they are 1440 px tall.
        int barWidth  = width / 25;
        int barHeight = height * 75 / 100;
        BadgeView leftBar = new BadgeView(ctx, barWidth, barHeight, colorHex);
        RelativeLayout.LayoutParams lpLeft = new RelativeLayout.LayoutParams(barWidth, barHeight);
        leftBar.setLayoutParams(lpLeft);
        lpLeft.addRule(CENTER_VERTICAL);
        lpLeft.addRule(ALIGN_PARENT_LEFT);
        leftBar.setBackgroundColor(0);
        if (!settings.preview) Launcher.homeController.registerView(leftBar);
        parent.addView(leftBar);

        BadgeView rightBar = new BadgeView(ctx, barWidth, barHeight, colorHex);
        RelativeLayout.LayoutParams lpRight = new RelativeLayout.LayoutParams(barWidth, barHeight);
        rightBar.setLayoutParams(lpRight);
        lpRight.addRule(CENTER_VERTICAL);
        lpRight.addRule(ALIGN_PARENT_RIGHT);
        // Flipping around the Y axis mirrors the right bar so the same drawing faces inward.
        rightBar.setRotationY(180.0f);
        rightBar.setBackgroundColor(0);
        if (!settings.preview) Launcher.homeController.registerView(rightBar);
        parent.addView(rightBar);
    }

    public final void addTopBars(RelativeLayout parent, Context ctx, int width, int height, String colorHex) {
        ZigzagIconView bottomZigzag = new ZigzagIconView(ctx, width, height, colorHex);
        RelativeLayout.LayoutParams lpBottom = new RelativeLayout.LayoutParams(width, height);
        bottomZigzag.setLayoutParams(lpBottom);
        lpBottom.addRule(ALIGN_PARENT_BOTTOM);
        bottomZigzag.setBackgroundColor(0);
        if (!settings.preview) Launcher.homeController.registerView(bottomZigzag);
        parent.addView(bottomZigzag);

        ZigzagIconView topZigzag = new ZigzagIconView(ctx, width, height, colorHex);
        RelativeLayout.LayoutParams lpTop = new RelativeLayout.LayoutParams(width, height);
        topZigzag.setLayoutParams(lpTop);
        lpTop.addRule(ALIGN_PARENT_TOP);
        topZigzag.setBackgroundColor(0);
        // A 180-degree rotation turns the top strip upside down so it mirrors the bottom one.
        topZigzag.setRotation(180.0f);
        if (!settings.preview) Launcher.homeController.registerView(topZigzag);
        parent.addView(topZigzag);
    }

    @Override public void release() {}
    @Override public void pause() {}
    @Override public void resume() {}

    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override public void onPreExecute() {}

        /**
         * Reads the stored list first and falls back to AppLoader when it is null or empty. Either
         * result is written to LauncherState.apps from this background thread. The return value is
         * unused.
         */
        @Override public String doInBackground(String[] params) {
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, store);
            }
            return null;
        }

        @Override public void onProgressUpdate(Void[] values) {}

        /**
         * This runs on the main thread, so addIcons may add views here. It still needs at least
         * nine entries in LauncherState.apps.
         */
        @Override public void onPostExecute(String result) {
            addIcons(LauncherState.apps);
        }
    }
}
