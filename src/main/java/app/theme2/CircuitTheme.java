/*
 * Builds a home-screen theme as Android view trees: getHeaderView assembles a header page of edge
 * bars, a frame, a weather panel, a date widget and a weather icon, while buildContent assembles
 * the main page of edge bars, date, clock and battery widgets, followed by the app icons.
 * setConfig must run first, since every builder reads the stored ThemeConfig for sizes, color,
 * typeface and the preview flag. Outside preview, decorative views are registered as page
 * listeners on Launcher.homeController, and the date, time and battery widgets are stored on it.
 * App icons come from the shared LauncherState.apps list, or from LoadAppsTask, which fills that
 * list off the main thread and then calls populateIcons.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;

import app.battery.Refreshable;

import app.battery.BatteryWidgetBuilder;

import app.button.SlidingPanelUtils;


import app.clock2.TimeWidget;

import app.data.AppDatabase;

import app.dial3.BadgeView;

import app.layout.LayoutHelper;

import app.model.AppLoader;
import app.model.ListEntry;


import app.separator.PageIndicator;

import app.text.WeatherView;

import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;

import app.icons3.GridIconView;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;


import launcher.ui.frame.DialView;
import launcher.ui.frame.FrameView;
import launcher.ui.frame.OutlineView;

import paint.AngleMath;

import java.util.List;

/**
 * Circuit Hitech Launcher Theme - Displays app icons
 */
public final class CircuitTheme extends ThemeBase {

    /**
     * Used to construct every view this theme builds, and by LoadAppsTask to load the app list.
     */
    public final Context context;
    /**
     * Passed to the widget factories and icon views, which take both a Context and an Activity.
     */
    public final Activity activity;
    /**
     * Replaced on each buildContent call; populateIcons and LoadAppsTask.onPostExecute add views
     * to whatever layout this field holds when they run.
     */
    public RelativeLayout rootLayout;
    /**
     * Only assigned in setConfig when the config is a preview, and buildContent reads it only in
     * preview; live builds read LauncherState.apps instead.
     */
    public List<ListEntry> apps;
    /**
     * Holds the config from setConfig; getHeaderView, buildContent, populateIcons,
     * createIconConfig and both bar builders dereference it, so setConfig must come first.
     */
    public ThemeConfig config;
    /**
     * Passed through to the weather widget, every icon view and the AppLoader fallback in
     * LoadAppsTask.
     */
    public final AppPrefs callback;

    public CircuitTheme(Context context, Activity activity, AppPrefs callback) {
        super();
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * These getters return fixed values and read no config, so they can be queried before
     * setConfig.
     */
    @Override
    public final int getRowCount() {
        return 2;
    }

    @Override
    public final int getColumnCount() {
        return 3;
    }

    @Override
    public final int getItemWidth() {
        return 6;
    }

    @Override
    public final int getItemHeight() {
        return 144;
    }

    @Override
    public final int getItemSpacing() {
        return 2;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final int getGridGap() {
        return 26;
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
    public final int getShadowSize() {
        return 8;
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final int getIconPadding() {
        return 60;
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
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final String getAccentColor() {
        return "0BD318";
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final String getTitle() {
        return "Circuit Hitech";
    }

    @Override
    public final String getColor() {
        return "0BD318";
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final int getMarginTop() {
        return 1;
    }

    /** The theme number of this theme, the THEME_NO that app.widget.WidgetBuilder builds it for. */
    public int getThemeId() {
        return 141;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final void initDefaults() {
    }


    @Override
    public final void setConfig(ThemeConfig cfg) {
        // Stored before the preview check so that all later builders see the same config.
        this.config = cfg;
        if (cfg.isPreview) {
            // Preview takes its own reference to the shared list as it stands at this moment;
            // buildContent later hands this reference to populateIcons.
            apps = LauncherState.apps;
        }
    }

    /**
     * Packs one icon's size, position and style into IconParams. Percentages, text color and click
     * flags are fixed; spacing, typeface, color and two further values come from config. The dial
     * icons pass null rules and place themselves only by x and y.
     */
    public final IconParams createIconConfig(int iconSize, int labelSize, int w, int h, int[] rule) {
        IconParams cfg = new IconParams();
        cfg.width = iconSize;
        // The second size argument goes into height; every caller passes an equal width and
        // height, so icons come out square.
        cfg.height = labelSize;
        cfg.iconStyle = getIconStyle();
        cfg.margin = config.spacing;
        cfg.widthPercent = 100;
        cfg.heightPercent = 100;
        cfg.iconPercent = 60;
        cfg.textSize = config.labelShadow;
        cfg.textColor = "FFFFFF";
        cfg.typeface = config.typeface;
        cfg.themeColor = config.color;
        cfg.iconShape = config.labelMode;
        // Position inside the parent: bottom-row callers pass their horizontal slot and a negative
        // y, and dial callers pass corner coordinates.
        cfg.x = w;
        cfg.y = h;
        cfg.labelPercent = 70;
        cfg.rules = rule;
        cfg.clickable = true;
        cfg.longClickable = true;
        return cfg;
    }

    /**
     * Header page: edge bars first, then a centered frame and weather panel, a date strip near the
     * top, and a bottom-aligned grid holding a weather icon. Views added later draw above earlier
     * ones, so the bars sit underneath everything else.
     */
    @Override
    public final RelativeLayout getHeaderView() {
        RelativeLayout header = new RelativeLayout(context);
        header.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        addVerticalBars(context, config.width, config.height, config.color, header);
        addHorizontalBars(context, config.width, config.height, config.color, header);
        // Multiplying before dividing keeps integer precision: for a width of 1080 and a height of
        // 1920 the frame is 972 by 768.
        int frameW = config.width * 90 / 100;
        int frameH = config.height * 40 / 100;
        FrameView frame = new FrameView(context, frameW, frameH, config.color);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(frameW, frameH);
        frame.setLayoutParams(frameParams);
        frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        frame.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(frame);
        header.addView(frame);
        // The panel is slightly narrower than the frame (864 against 972 at a width of 1080) and
        // just as tall, and both are centered, so the frame outline surrounds the panel.
        int panelW = config.width * 80 / 100;
        int panelH = config.height * 40 / 100;
        View panelView = new app.weather.WeatherWidgetFactory().createWeatherWidget(
                144, context, activity,
                panelW, panelH,
                config.color, config.typeface, config.isPreview, callback);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(panelW, panelH);
        panelView.setLayoutParams(panelParams);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panelView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        header.addView(panelView);
        // The factory's result is cast to the weather Refreshable type so the home controller can
        // drive it through lifecycle callbacks; this assumes that widget type implements it.
        if (!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) panelView);
        int screenH = config.height;
        // At 1080 by 1920 the date strip is 720 by 137 (1920 / 14) and is pushed down by 1920 / 8
        // = 240.
        int dateW = config.width * 2 / 3;
        int dateH = screenH / 14;
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(
                58, context, activity,
                dateW, dateH,
                config.color, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(dateW, dateH, RelativeLayout.CENTER_HORIZONTAL, dateWidget, 0);
        dateWidget.setY(screenH / 8.0F);
        // Storing the widget on the home controller lets it reach the date view outside this
        // class; preview views are kept off it so they do not replace the live one.
        if (!config.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) dateWidget;
        header.addView(dateWidget);
        // With a width of 1080 and spacing of 20: gridW = 40 + 360 = 400, gridH = 270 - 20 = 250,
        // and gridY = -96, which lifts the grid above the bottom edge it is aligned to.
        int gridW = config.spacing * 2 + config.width / 3;
        int gridH = config.width / 4 - config.spacing;
        int gridY = -config.height * 5 / 100;
        GridIconView gridView = new GridIconView(context, config.color,
                config.spacing / 4,
                gridW,
                gridH);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(gridW, gridH);
        gridView.setLayoutParams(gridParams);
        gridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gridParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        gridView.setY(gridY);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(gridView);
        gridView.setGravity(Gravity.CENTER);
        WeatherView weatherIcon = new WeatherView(context,
                gridW,
                gridH,
                config.color, activity, config.isPreview);
        // The weather icon is smaller than the grid by three spacings each way (340 by 190 for
        // spacing 20) and is nudged right and up by fractions of a spacing.
        int inset = config.spacing * 3;
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                gridW - inset,
                gridH - inset);
        weatherIcon.setLayoutParams(iconParams);
        weatherIcon.setBackgroundColor(Color.TRANSPARENT);
        weatherIcon.setGravity(Gravity.CENTER);
        weatherIcon.setX(config.spacing / 3.0F);
        weatherIcon.setY(-config.spacing / 2.0F);
        if (!config.isPreview) Launcher.homeController.addPageListener(weatherIcon);
        gridView.addView(weatherIcon);
        header.addView(gridView);
        return header;
    }

    /**
     * Main page. In preview the root is a wallpaper layout of the full config size, with bg added
     * beneath everything else; live, the root is a plain layout that matches the parent's height.
     * Widgets are added in a fixed order, and the icons come last so they draw on top.
     */
    @Override
    public final RelativeLayout buildContent(RelativeLayout bg) {
        if (config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(
                    config.wallpaper, context, config.width, config.height,
                    activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(rootParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            // A null bg is allowed and simply adds no background view.
            if (bg != null) rootLayout.addView(bg);
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!config.isPreview) {
            final RelativeLayout banner = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, banner);
            rootLayout.addView(banner);
            // The drawer tab is centered horizontally: at a width of 1080 it is 216 by 135, placed
            // at x = 540 - 108 = 432, and at a height of 1920 its y is 38.
            int adW = config.width / 5;
            int adH = config.width / 8;
            int adX = config.width / 2 - adW / 2;
            int adY = config.height * 2 / 100;
            LauncherUtils.addDrawerTab(banner, context, adW, adH, adX, adY, ViewHelper.newBuilder("#").append(config.color).toString(), "#FFFFFF", 90);
        }
        // Bars are added before the widgets so they stay underneath.
        addVerticalBars(context, config.width, config.height, config.color, rootLayout);
        addHorizontalBars(context, config.width, config.height, config.color, rootLayout);
        int dw = config.width * 70 / 100;
        int dh = config.height / 12;
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(
                42, context, activity, dw, dh, config.color, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(dw, dh, RelativeLayout.CENTER_IN_PARENT, dateWidget, 0);
        // Centered in the parent, then shifted down by 27% of the height (518.4 px at 1920).
        dateWidget.setY(config.height * 27 / 100.0F);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        rootLayout.addView(dateWidget);
        // Integer steps run left to right: at a height of 1920 and spacing 20, 960 * 3 = 2880, / 4
        // = 720, / 2 = 360, minus 60 gives a 300 px square clock, inset three spacings from the
        // left.
        int clockSize = (config.height / 2 * 3 / 4 / 2) - (config.spacing * 3);
        RelativeLayout clockWidget = new SlidingPanelUtils().createViewForType(35, context, activity,
                clockSize, clockSize,
                "0BD318", config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(clockSize, clockSize, clockWidget, 0);
        clockWidget.setX(config.spacing * 3);
        clockWidget.setY(config.height / 13.0F);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockWidget;
        rootLayout.addView(clockWidget);
        // Battery widget: 40% of the width and 14% of the height (432 by 268 at 1080 by 1920),
        // right-aligned and pulled left by three spacings; its y comes from AngleMath.toRadians
        // with the height and the two constants as arguments.
        int batteryW = config.width * 40 / 100;
        int screenH = config.height;
        int batteryH = screenH * 14 / 100;
        double screenHeight = screenH;
        int batteryY = (int) AngleMath.toRadians(screenHeight, screenHeight, screenHeight, 8.3d, 100d);
        RelativeLayout batteryWidget = new BatteryWidgetBuilder().createBatteryWidget(
                32, context, activity, batteryW, batteryH,
                "0BD318", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(batteryW, batteryH, RelativeLayout.ALIGN_PARENT_RIGHT, batteryWidget, 0);
        batteryWidget.setY(batteryY);
        batteryWidget.setX(-config.spacing * 3);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) batteryWidget;
        rootLayout.addView(batteryWidget);
        // Preview always uses the list captured in setConfig. Live builds reuse a non-empty shared
        // list right away, and otherwise start an async load whose onPostExecute places the icons
        // later.
        if (config.isPreview) {
            populateIcons(apps);
        } else {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                populateIcons(LauncherState.apps);
            } else {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }
        return rootLayout;
    }

    /**
     * Places ten icons: appList entries 0–5 go in a row along the bottom of rootLayout, and
     * entries 6–9 go in the four corners of the dial. Slots past the end of a shorter list stay
     * empty. Views are added to the current rootLayout field, so
     * buildContent must have set it first.
     */
    public final void populateIcons(List<ListEntry> appList) {
        // At a width of 1080, iconGap = 32. The bottom-row slot k (1 to 6) starts at (k - 1) icon
        // widths plus k gaps, so each icon has one gap to its left, e.g. slot 3 is at 2 * iconSize
        // + 3 * 32.
        int iconGap = config.width * 3 / 100;
        int[] rule = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        int iconSize = ViewHelper.computeIntRatio(iconGap, 7, config.width, 6);
        int labelSize = iconSize * 100 / 100;
        // A height of 1920 gives -76; the same y is shared by all six bottom-row icons, which also
        // carry the ALIGN_PARENT_BOTTOM rule.
        int yOffset = (-config.height) / 25;
        IconParams cfg1 = createIconConfig(iconSize, labelSize, iconGap, yOffset, rule);
        int xOffset = 0;
        // Each slot checks the list size first, so a short or empty list yields fewer icons and no
        // index errors.
        if (appList.size() > 0) {
            View icon1 = LauncherUtils.createIconView(context, activity, appList.get(0), cfg1, config.color, callback, config.isPreview);
            // adds the first icon and yields the x offset of the second one
            xOffset = GeometryHelper.addViewLinear(rootLayout, icon1, iconGap, 2, iconSize);
        }
        IconParams cfg2 = createIconConfig(iconSize, labelSize, xOffset, yOffset, rule);
        if (appList.size() > 1) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(1), cfg2, config.color, callback, config.isPreview));
        // Slots 3 to 6 compute their x from the formula directly rather than chaining from the
        // offset returned by addViewLinear for slot 2.
        xOffset = iconSize * 2 + iconGap * 3;
        IconParams cfg3 = createIconConfig(iconSize, labelSize, xOffset, yOffset, rule);
        if (appList.size() > 2) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(2), cfg3, config.color, callback, config.isPreview));
        xOffset = iconSize * 3 + iconGap * 4;
        IconParams cfg4 = createIconConfig(iconSize, labelSize, xOffset, yOffset, rule);
        if (appList.size() > 3) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(3), cfg4, config.color, callback, config.isPreview));
        xOffset = iconSize * 4 + iconGap * 5;
        IconParams cfg5 = createIconConfig(iconSize, labelSize, xOffset, yOffset, rule);
        if (appList.size() > 4) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(4), cfg5, config.color, callback, config.isPreview));
        xOffset = iconSize * 5 + iconGap * 6;
        IconParams cfg6 = createIconConfig(iconSize, labelSize, xOffset, yOffset, rule);
        if (appList.size() > 5) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(5), cfg6, config.color, callback, config.isPreview));

        // The dial repeats the header frame's size (972 by 768 at 1080 by 1920) and is centered,
        // so the two pages line up.
        int dialW = config.width * 90 / 100;
        int dialH = config.height * 40 / 100;
        DialView dialView = new DialView(context, dialW, dialH, config.color);
        RelativeLayout.LayoutParams dialParams = new RelativeLayout.LayoutParams(dialW, dialH);
        dialView.setLayoutParams(dialParams);
        dialParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(dialView);
        rootLayout.addView(dialView);
        // A transparent tap area a quarter of the dial's size on each axis (243 by 192 here),
        // centered; outside preview, tapping it opens settings.
        RelativeLayout dialInner = new RelativeLayout(context);
        RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(dialW / 4, dialH / 4);
        ViewUtils.setLayoutRule(dialInner, innerParams, RelativeLayout.CENTER_IN_PARENT, 0);
        dialView.addView(dialInner);
        if (!config.isPreview) {
            dialInner.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    LauncherUtils.showSettings(context);
                }
            });
        }
        int screenW = config.width;
        // The sum is computed left to right: 1080 * 5 / 100 = 54, times 6 = 324, (1080 - 324) / 5
        // = 151, giving a 151 px square dial icon.
        int dialIconW = (screenW - screenW * 5 / 100 * 6) / 5;
        int dialIconH = dialIconW * 100 / 100;
        // Corner placement is symmetric: margin = 972 / 12 = 81 and dialY = 768 * 22 / 100 = 168,
        // so the right column is at 972 - 81 - 151 = 740 and the lower row at 768 - 151 - 168 =
        // 449.
        int dialMargin = dialW / 12;
        int dialY = dialH * 22 / 100;

        IconParams cfgD1 = createIconConfig(dialIconW, dialIconH, dialMargin, dialY, null);
        if (appList.size() > 6) dialView.addView(LauncherUtils.createIconView(context, activity, appList.get(6), cfgD1, config.color, callback, config.isPreview));

        int dialX2 = dialW - dialMargin - dialIconW;
        IconParams cfgD2 = createIconConfig(dialIconW, dialIconH, dialX2, dialY, null);
        if (appList.size() > 7) dialView.addView(LauncherUtils.createIconView(context, activity, appList.get(7), cfgD2, config.color, callback, config.isPreview));

        // The icon width serves as its height here, which holds because the dial icons are square.
        int dialY2 = dialH - dialIconW - dialY;
        IconParams cfgD3 = createIconConfig(dialIconW, dialIconH, dialMargin, dialY2, null);
        if (appList.size() > 8) dialView.addView(LauncherUtils.createIconView(context, activity, appList.get(8), cfgD3, config.color, callback, config.isPreview));

        IconParams cfgD4 = createIconConfig(dialIconW, dialIconH, dialX2, dialY2, null);
        if (appList.size() > 9) dialView.addView(LauncherUtils.createIconView(context, activity, appList.get(9), cfgD4, config.color, callback, config.isPreview));

        // A strip half the screen wide and two spacings tall (540 by 40), bottom-aligned and
        // centered, then lifted by its own height.
        final PageIndicator indicator = new PageIndicator(context, config.width / 2, config.spacing * 2, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(config.width / 2, config.spacing * 2);
        ViewHelper.applyRulesAndParams(indicatorParams, RelativeLayout.ALIGN_PARENT_BOTTOM,
                RelativeLayout.CENTER_HORIZONTAL, indicator, indicatorParams);
        indicator.setY((float) (-config.spacing * 2));
        indicator.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(indicator);
    }

    /**
     * Draws two OutlineViews of full width and width / 25 thickness (43 at 1080): one at the
     * parent's top, the other bottom-aligned and flipped 180 degrees about the x axis, so it
     * mirrors the top one. Reads config.isPreview, so setConfig must have run.
     */
    public final void addHorizontalBars(Context context, int width, int height, String accentColor, RelativeLayout parent) {
        int strokeW = width / 25;
        OutlineView top = new OutlineView(context, width, strokeW, accentColor);
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(width, strokeW);
        top.setLayoutParams(topParams);
        topParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        top.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(top);
        parent.addView(top);
        OutlineView bottom = new OutlineView(context, width, strokeW, accentColor);
        RelativeLayout.LayoutParams botParams = new RelativeLayout.LayoutParams(width, strokeW);
        bottom.setLayoutParams(botParams);
        botParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        botParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottom.setRotationX(180.0f);
        bottom.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(bottom);
        parent.addView(bottom);
    }

    /**
     * Draws two BadgeViews width / 25 wide and 75% of the height tall (43 by 1440 at 1080 by
     * 1920), vertically centered on the left and right edges. The right one is flipped about the y
     * axis so the pair mirror each other.
     */
    public final void addVerticalBars(Context context, int width, int height, String accentColor, RelativeLayout parent) {
        int strokeW = width / 25;
        int barH = height * 75 / 100;
        BadgeView left = new BadgeView(context, strokeW, barH, accentColor);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(strokeW, barH);
        left.setLayoutParams(leftParams);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        left.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(left);
        parent.addView(left);
        BadgeView right = new BadgeView(context, strokeW, barH, accentColor);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(strokeW, barH);
        right.setLayoutParams(rightParams);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        right.setRotationY(180.0f);
        right.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(right);
        parent.addView(right);
    }

    @Override
    public final void release() {

    }

    /**
     * Loads the app list on the AsyncTask thread pool, publishes it to the shared
     * LauncherState.apps, then places icons on the main thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... strArr) {
            // The stored list is published first even if it is empty; the loader below replaces it
            // only when it is null or empty.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, callback);
            }
            // The result string is unused; onPostExecute reads the shared list instead.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... voidArr) {
        }

        @Override
        public final void onPostExecute(String str) {
            // Runs on the main thread after the load, so icons are added to whatever rootLayout
            // holds at that point. If fewer than ten apps were stored, the missing slots stay empty.
            populateIcons(LauncherState.apps);
        }
    }
}
