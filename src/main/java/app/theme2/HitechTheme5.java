/*
 * Builds one launcher home-screen theme: fixed style values from the getters, a header panel, and
 * a main layout of decorative views, widgets and ten app shortcuts. setConfig has to run first,
 * because getHeaderView, buildContent and addAppIcons all read config. buildContent creates
 * rootLayout, and addAppIcons then adds the icons to it. In preview mode the root comes from the
 * configured wallpaper and the app list is a snapshot, and nothing is registered with
 * Launcher.homeController; otherwise many views become page, lifecycle or theme listeners and
 * several widget fields there are assigned. When no app list is cached, AppLoadTask loads one off
 * the main thread and adds the icons when it finishes.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.badge.ArcGaugeView;
import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.wallpaper.ViewUtils2;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.ui.DialView;
import app.ui.LoadingIndicatorView;
import app.ui.LoopView;
import app.ui.PulseView;
import app.ui.ShadedIconView;
import app.ui.ZigzagView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Theme whose main screen has shaded strips at top and bottom, zigzags on both sides, a pulse view
 * with a time widget near the top, a dial with a loading indicator near the middle, gauges in the
 * top corners and app icons around the edges.
 */
public final class HitechTheme5 extends ThemeBase {

    /**
     * Replaced on every buildContent call; addAppIcons writes to whatever layout this holds when
     * it runs, so an AppLoadTask finishing after a rebuild adds icons to the newer layout.
     */
    public RelativeLayout rootLayout;
    public ThemeConfig config;
    /**
     * Assigned only by setConfig in preview; outside preview buildContent reads LauncherState.apps
     * instead and leaves this field as it was.
     */
    public List<ListEntry> apps;

    public final Context context;
    /**
     * Passed on to icon views, the weather widget and AppLoader, and its getAnimationStatus
     * decides the loading indicator's visibility in buildContent.
     */
    public final AppPrefs iconLoader;
    public final Activity activity;

    /**
     * Only stores its arguments; no views exist until setConfig has been called and a builder
     * runs.
     */
    public HitechTheme5(Context context, Activity activity, AppPrefs iconLoader) {
        this.context = context;
        this.activity = activity;
        this.iconLoader = iconLoader;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final String getTitle() {
        return "Eyecatching hitech";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    /**
     * Colours here are six hex digits with no leading '#', unlike the "#008000" string that
     * buildContent passes to addDrawerTab.
     */
    @Override
    public final String getColor() {
        return "008000";
    }

    @Override
    public final String getAccentColor() {
        return "008000";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getShadowSize() {
        return 21;
    }

    @Override
    public final int getColumnCount() {
        return 3;
    }

    @Override
    public final int getRowCount() {
        return 2;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final boolean isLabelVisible(){
        return true;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final int getMarginTop() {
        return 1;
    }

    @Override
    public final int getGridGap() {
        return 26;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 13;
    }

    @Override
    public final int getItemHeight() {
        return 37;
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
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getIconPadding() {
        return 60;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        // Must be called before getHeaderView or buildContent: both dereference config straight
        // away, so a null config fails on its first field access.
        this.config = config;
        // Copies the reference LauncherState.apps holds at this moment; if AppLoadTask later
        // assigns a new list, this field still points at the old one.
        if (config.isPreview)
            apps = LauncherState.apps;
    }

    @Override
    public final RelativeLayout getHeaderView() {

        // Transparent container config.width wide and full height; every header piece below is
        // positioned inside it.
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(Color.TRANSPARENT);

        // For a height of 1800, headerHeight is 1800 / 7 = 257 after integer division, and the
        // date widget gets 900 and 257 as its size arguments and sits at y 0.
        int headerHeight = config.height / 7;
        RelativeLayout headerLayout = new app.clock.DateWidgetFactory().createDateWidget(37, context, activity, config.height / 2, headerHeight, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(config.height / 2, headerHeight, 14, headerLayout, 0);
        headerLayout.setY(0);
        // The cast requires the factory to return a DateWidgetView. This field is assigned only
        // outside preview, like the registerView calls below.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) headerLayout;
        layout.addView(headerLayout);

        int loopHeight = config.height / 6;
        int h = WaveMath.mulDivAdd(config.height, 8, 100, loopHeight);
        // 4.2% of the height plus loopHeight, truncated: for height 1800 that is 75.6 + 300 =
        // 375.6, giving 375 against a loopHeight of 300.
        int loopWidth = (int) (config.height * 4.2 / 100.0 + loopHeight);
        LoopView loopView = new LoopView(context, loopWidth, loopHeight, config.themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(loopWidth, loopHeight);
        loopView.setLayoutParams(params);
        // The rule is added after setLayoutParams yet still applies, because the view keeps this
        // same params object and reads it at layout time; the same holds for every later addRule
        // call.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // 1800 / 5.0F puts the loop view's top at 360 pixels.
        loopView.setY(config.height / 5.0F);
        loopView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(loopView);
        layout.addView(loopView);

        int w = WaveMath.mulDivAdd(config.height, 3, 100, loopHeight);
        // The weather view is nested inside loopView, so its CENTER_IN_PARENT rule and h / 14
        // offset are measured within the loop view, not the header.
        WeatherView weatherView = new WeatherView(context, w, h, config.themeColor, activity, config.isPreview);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(loopHeight, h);
        weatherView.setLayoutParams(lp);
        weatherView.setY(h / 14.0F);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(weatherView);
        loopView.addView(weatherView);

        int homeHeight = config.height / 18;
        // A full-width strip 1/18 of the height tall (100 for 1800) pinned to the bottom; unlike
        // the other header views it is never registered as a page listener here.
        View homeIcon = new ShadedIconView(context, config.width, homeHeight, config.themeColor);
        RelativeLayout.LayoutParams homeParam = new RelativeLayout.LayoutParams(config.width, homeHeight);
        homeIcon.setLayoutParams(homeParam);
        homeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        homeIcon.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(homeIcon);

        // Two thirds of the height by half of it: 1200 by 900 for a height of 1800.
        int panelHeight = config.height - config.height / 3;
        int panelWidth = config.height / 2;
        RelativeLayout infoPanel = new app.weather.WeatherWidgetFactory().createWeatherWidget(37, context, activity, panelWidth, panelHeight, config.themeColor, config.typeface, config.isPreview, iconLoader);
        ViewUtils2.setSizeAndRules(panelWidth, panelHeight, infoPanel, 12, 14);
        infoPanel.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) infoPanel);
        layout.addView(infoPanel);
        return layout;
    }

    @Override
    public final RelativeLayout buildContent( RelativeLayout settingsLayout) {

        if (config.isPreview) {
            // Preview root is sized exactly width by height from the chosen wallpaper;
            // settingsLayout goes in first, so every view added after it is drawn on top.
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(mainParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);

            if (settingsLayout != null)
                rootLayout.addView(settingsLayout);
        }
        else {
            // Outside preview the root is a bare layout filling the height, with no wallpaper of
            // its own.
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Two strips, each full width and 1/18 of the height; rightSeparator is pinned to the
        // bottom and leftSeparator to the top, rotated 180 so the two mirror each other.
        int sideWidth = config.width;
        int sideHeight = config.height / 18;
        ShadedIconView rightSeparator = new ShadedIconView(context, sideWidth, sideHeight, config.themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sideWidth, sideHeight);
        rightSeparator.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rightSeparator.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(rightSeparator);
        rootLayout.addView(rightSeparator);

        ShadedIconView leftSeparator = new ShadedIconView(context, sideWidth, sideHeight, config.themeColor);
        RelativeLayout.LayoutParams leftSeparatorParams = new RelativeLayout.LayoutParams(sideWidth, sideHeight);
        leftSeparator.setLayoutParams(leftSeparatorParams);
        leftSeparatorParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        leftSeparator.setBackgroundColor(Color.TRANSPARENT);
        leftSeparator.setRotation(180);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(leftSeparator);
        rootLayout.addView(leftSeparator);


        // 10% of the height wide and 55% tall: 180 by 990 for a height of 1800; both sit
        // vertically centred, and the right one is rotated 180 to mirror the left.
        int zigzagWidth = config.height * 10 / 100;
        int zigzagHeight = config.height / 2 + config.height / 20;
        ZigzagView leftZigzagView = new ZigzagView(context, zigzagWidth, zigzagHeight, config.themeColor);
        RelativeLayout.LayoutParams zigzagLeftParams = new RelativeLayout.LayoutParams(zigzagWidth, zigzagHeight);
        leftZigzagView.setLayoutParams(zigzagLeftParams);
        zigzagLeftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftZigzagView.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview)
            Launcher.homeController.addPageListener(leftZigzagView);

        rootLayout.addView(leftZigzagView);

        ZigzagView rightZigzagView = new ZigzagView(context, zigzagWidth, zigzagHeight, config.themeColor);
        RelativeLayout.LayoutParams zigzagRightparam = new RelativeLayout.LayoutParams(zigzagWidth, zigzagHeight);
        rightZigzagView.setLayoutParams(zigzagRightparam);
        zigzagRightparam.addRule(RelativeLayout.CENTER_VERTICAL);
        zigzagRightparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightZigzagView.setRotation(180);
        rightZigzagView.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview)
            Launcher.homeController.addPageListener(rightZigzagView);

        rootLayout.addView(rightZigzagView);

        int pulseWidth = (int) ViewStyler.degreesToRadians(config.height, config.height, config.height, config.height, 37.5, 100.0);
        // A quarter of the height, 450 for 1800; the pulse view sits two margins below the top and
        // is centred horizontally.
        int pulseHeight = config.height * 25 / 100;
        PulseView pulsing = new PulseView(context, config.themeColor, config.width / 4, pulseWidth, pulseHeight);
        RelativeLayout.LayoutParams pulsingParam = new RelativeLayout.LayoutParams(pulseWidth, pulseHeight);
        pulsing.setLayoutParams(pulsingParam);
        pulsingParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pulsing.setY(config.margin * 2);
        pulsing.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview)
            Launcher.homeController.addPageListener(pulsing);

        int circleSize = (int) ViewStyler.degreesToRadians(config.height, config.height, config.height, config.height, 18.5, 100.0);
        // The time widget is a square of circleSize, centred inside the pulse view and raised by
        // half a margin.
        RelativeLayout timeLayout = new SlidingPanelUtils().createViewForType(42, context, activity, circleSize, circleSize, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(circleSize, circleSize, RelativeLayout.CENTER_IN_PARENT, timeLayout, 0);
        timeLayout.setX(0);
        timeLayout.setY(-config.margin / 2.0F);
        // Same pattern: the cast must hold, and the field is set only outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeLayout;
        pulsing.addView(timeLayout);
        rootLayout.addView(pulsing);

        // A quarter of the height, 450 for 1800; its y is 900 - 150 = 750, so the dial's top sits
        // a third of its own size above the vertical middle.
        int dialSize = config.height / 2 / 2;
        DialView circleView = new DialView(context, config.themeColor, dialSize, dialSize);
        RelativeLayout.LayoutParams circleparams = new RelativeLayout.LayoutParams(dialSize, dialSize);
        circleView.setLayoutParams(circleparams);
        circleparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        circleView.setY(((float) config.height / 2) - ((float) dialSize / 3));
        circleView.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview)
            Launcher.homeController.addPageListener(circleView);

        rootLayout.addView(circleView);

        boolean loadingVisible = iconLoader.getAnimationStatus();
        // The loading view matches the dial's size, is centred inside it, and rotates about its
        // centre: 225, 225 for a dial of 450.
        float pivot = (float) dialSize / 2;
        int loadingSize = dialSize;
        LoadingIndicatorView loadingView = new LoadingIndicatorView(context, config.themeColor, loadingSize, loadingSize,config.isPreview, loadingVisible, pivot, pivot);
        RelativeLayout.LayoutParams loadingParam = new RelativeLayout.LayoutParams(loadingSize, loadingSize);
        loadingView.setLayoutParams(loadingParam);
        loadingParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setBackgroundColor(Color.TRANSPARENT);

        // Outside preview the loading view follows both page changes and theme changes.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(loadingView);
            Launcher.homeController.addThemeListener(loadingView);
        }
        circleView.addView(loadingView);

        // For height 1800 the text widget is 450 wide and 225 + 45 = 270 tall.
        int weatherViewWidth = config.height / 4;
        int weatherViewHeight = weatherViewWidth / 2 + weatherViewWidth / 10;
        RelativeLayout weather = new app.widget.TextWidgetFactory().createTextWidget(37, context, activity, weatherViewWidth, weatherViewHeight, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(weatherViewWidth, weatherViewHeight, RelativeLayout.CENTER_HORIZONTAL, weather, 0);
        // 1800 - 600 + 2 margins places it two margins below the two-thirds line; the 180 rotation
        // turns it upside down.
        float currentY = config.height - ((float) config.height / 3) + config.margin * 2;
        weather.setY(currentY);
        weather.setRotation(180);
        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) weather;
        rootLayout.addView(weather);

        // A square a sixth of the height (300 for 1800), centred in the root and then raised by
        // height / 7, about 257 pixels.
        int timeWidgetSize = config.height / 6;
        RelativeLayout clock = new WidgetBuilder().createWidget(37, context, activity, timeWidgetSize, timeWidgetSize, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidgetSize, timeWidgetSize, RelativeLayout.CENTER_IN_PARENT, clock, 0);
        clock.setY(-config.height / 7.0F);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) clock;

        rootLayout.addView(clock);

        // For 1080 by 1800, each gauge is 154 square at y 90; the first sits two margins from the
        // right edge (x = 1080 - 154 - 2 margins), and settingsGauge mirrors it two margins from
        // the left.
        int gaugeSize = config.width / 7;
        int gaugeY = config.height * 5 / 100;

        ArcGaugeView gauge = new ArcGaugeView(context, gaugeSize, gaugeSize, config.themeColor);
        RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(gaugeSize, gaugeSize);
        gauge.setLayoutParams(gaugeParams);
        gauge.setX(config.width - gaugeSize - config.margin * 2);
        gauge.setY(gaugeY);
        gauge.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(gauge);
        rootLayout.addView(gauge);

        ImageView allAppClick = new ImageView(context);
        // These params are also given to the settings image below; both images are centred in
        // their gauge, tinted white and padded by one margin on every side.
        RelativeLayout.LayoutParams allAppClickParams = new RelativeLayout.LayoutParams(gaugeSize, gaugeSize);
        allAppClickParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        allAppClick.setLayoutParams(allAppClickParams);
        allAppClick.setImageResource(R.drawable.allapps);
        allAppClick.setColorFilter(Color.WHITE);
        allAppClick.setPadding(config.margin, config.margin, config.margin, config.margin);
        gauge.addView(allAppClick);


        ArcGaugeView settingsGauge = new ArcGaugeView(context, gaugeSize, gaugeSize, config.themeColor);
        RelativeLayout.LayoutParams settingsGaugeParams = new RelativeLayout.LayoutParams(gaugeSize, gaugeSize);
        settingsGauge.setLayoutParams(settingsGaugeParams);
        settingsGauge.setX(config.margin * 2);
        settingsGauge.setY(gaugeY);
        settingsGauge.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(settingsGauge);
        // Outside preview the root already holds nine children at this point, so index 5 is valid:
        // settingsGauge lands after the pulse view and before the dial, so it is drawn beneath the
        // dial, text widget, clock and first gauge.
        rootLayout.addView(settingsGauge,5);

        ImageView settings = new ImageView(context);
        settings.setLayoutParams(allAppClickParams);
        settings.setImageResource(R.drawable.set_weather_icon_white);
        settings.setColorFilter(Color.WHITE);
        settings.setPadding(config.margin, config.margin, config.margin, config.margin);
        settingsGauge.addView(settings);

        // Taps on the gauges are wired only outside preview; both listeners receive this theme.
        if (!config.isPreview) {
            gauge.setOnClickListener(new ViewPagerTabClickListener(this));
            settingsGauge.setOnClickListener(new ResetPageClickListener(this));
        }

        // Half the width and two margins tall, centred on the bottom edge and lifted by a third of
        // a margin, over a transparent background.
        PageIndicator separator = new PageIndicator(context, config.width / 2, config.margin * 2, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams separatorParam = new RelativeLayout.LayoutParams(config.width / 2, config.margin * 2);
        separatorParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        separatorParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        separatorParam.setMargins(0, 0, 0, config.margin / 3);
        WaveMath.setViewLayoutAndColor(separator, separatorParam, "#00000000");
        rootLayout.addView(separator);

        // Preview draws from the snapshot taken in setConfig. Otherwise a non-empty cached list is
        // used at once, and only an absent or empty one starts AppLoadTask; a cached list of one
        // to nine apps starts no load and places no icons.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0)
                addAppIcons(LauncherState.apps);
            else
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if (!config.isPreview) {
            // Wrap-content holder for the drawer tab, added only outside preview. For 1080 by 1800
            // the tab call receives 180, 120, 900 and 1350 plus three margins.
            RelativeLayout imageLay = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, imageLay);
            rootLayout.addView(imageLay);
            LauncherUtils.addDrawerTab(imageLay, context, config.width / 6, config.width / 9, config.width - (config.width / 6), (config.height / 2) + (config.height / 4) + (config.margin * 3), "#008000", "#FFFFFF", 180);
        }

        return rootLayout;
    }

    /**
     * Every icon shares the same style; only size, position, rules and text size vary per call.
     * Labels are turned off here regardless of isLabelVisible, the icon fills 65% of its box, and
     * the rules array is stored as the same reference, so addAppIcons reuses each array for
     * several icons.
     */
    public final IconParams createIconParams(int width, int height, int x, int y, int[] rules, int textSize) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 65;
        params.textSize = textSize;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = getIconShape();
        params.themeColor = config.themeColor;
        params.showLabel = false;
        params.x = x;
        params.y = y;
        params.labelPercent = 70;
        params.clickable = true;
        params.longClickable = true;
        params.rules = rules;
        return params;
    }

    // Places the first ten apps: four along the bottom edge, three on each side. With fewer than
    // ten apps it places none.
    public final void addAppIcons(List<ListEntry> apps) {
        // Indices 0 to 9 are read below, so returning early keeps a short list from throwing
        // IndexOutOfBoundsException.
        if (apps == null || apps.size() < 10) return;
        // 6% of the width, truncated: 64 for 1080; the small icons are square, since the height
        // equals the width.
        int firstIconSize = config.width * 6 / 100;
        int smallIconWidth = ViewHelper.computeIntRatio(firstIconSize, 5, config.width, 5);
        int smallIconHeight = smallIconWidth * 100 / 100;
        int[] bottomLeftRules = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Bottom-left pair: app 0 sits at x 96 (1.5 times 64), one margin up, and app 1 at x 192
        // plus one icon width, three margins up, so the pair steps upward away from the corner.
        IconParams iconParams = createIconParams(smallIconWidth, smallIconHeight, firstIconSize * 3 / 2, -config.margin, bottomLeftRules, config.textSize);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(0), iconParams, iconParams.iconShape, iconLoader, config.isPreview));

        iconParams = createIconParams(smallIconWidth, smallIconHeight, firstIconSize * 3 + smallIconWidth, -config.margin * 3, bottomLeftRules, config.textSize);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(1), iconParams, iconParams.iconShape, iconLoader, config.isPreview));

        int[] bottomRightRules = {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT};
        // Apps 2 and 3 repeat the same offsets, negated, with the right-edge rule added.
        iconParams = createIconParams(smallIconWidth, smallIconHeight, -firstIconSize * 3 / 2, -config.margin, bottomRightRules, config.textSize);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(2), iconParams, iconParams.iconShape, iconLoader, config.isPreview));

        iconParams = createIconParams(smallIconWidth, smallIconHeight, -firstIconSize * 3 - smallIconWidth, -config.margin * 3, bottomRightRules, config.textSize);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(3), iconParams, iconParams.iconShape, iconLoader, config.isPreview));

        // The side icons use a fixed text size of 25 instead of config.textSize.
        int centralIconSize = (int)AngleMath.toRadians(config.height, config.height, config.height, 7.5, 100.0);
        int centralIconHeight = centralIconSize * 100 / 100;
        int[] centerLeftRules = {RelativeLayout.CENTER_VERTICAL};
        iconParams = createIconParams(centralIconSize, centralIconHeight, firstIconSize / 6, 0, centerLeftRules, 25);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(4), iconParams, iconParams.iconShape, iconLoader, config.isPreview));

        // Integer arithmetic truncates toward zero: for a centralIconSize of 135 this gives -675 /
        // 2 = -337.
        int upperIconY = -centralIconSize * 5 / 2;
        iconParams = createIconParams(centralIconSize, centralIconHeight, firstIconSize / 6, upperIconY, centerLeftRules, 25);
        // App 5's view is handed to LayoutHelper.addViewAndScale with rootLayout rather than added
        // here; the int it returns becomes the y offset for apps 6 and 9.
        int lowerIconY = LayoutHelper.addViewAndScale(rootLayout, LauncherUtils.createIconView(context, activity, apps.get(5), iconParams, iconParams.iconShape, iconLoader, config.isPreview), centralIconSize, 5, 2);

        iconParams = createIconParams(centralIconSize, centralIconHeight, firstIconSize / 6, lowerIconY, centerLeftRules, 25);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(6), iconParams, iconParams.iconShape, iconLoader, config.isPreview));

        int[] centerRightRules = {RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT};
        // The right column reuses the left column's y offsets with the x offset negated and the
        // right-edge rule added.
        iconParams = createIconParams(centralIconSize, centralIconHeight, -firstIconSize / 6, 0, centerRightRules, 25);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(7), iconParams, iconParams.iconShape, iconLoader, config.isPreview));

        iconParams = createIconParams(centralIconSize, centralIconHeight, -firstIconSize / 6, upperIconY, centerRightRules, 25);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(8), iconParams, iconParams.iconShape, iconLoader, config.isPreview));

        iconParams = createIconParams(centralIconSize, centralIconHeight, -firstIconSize / 6, lowerIconY, centerRightRules, 25);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(9), iconParams, iconParams.iconShape, iconLoader, config.isPreview));
    }


    // Loads the app list in the background, falling back to the loader when the database has none.
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPostExecute(String result) {
            // Runs on the main thread after doInBackground, so the views can be changed here; it
            // ignores the result and reads LauncherState.apps, and still places nothing when fewer
            // than ten apps came back.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public final String doInBackground(String... strings) {
            // Runs on a pool thread and assigns the shared LauncherState.apps here, before
            // onPostExecute reads it on the main thread.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, iconLoader);
            }
            // The result is unused; onPostExecute reads the shared list instead.
            return null;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }
    }
}
