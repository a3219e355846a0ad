/*
 * Builds one home-screen theme page out of Android views, in a preview form or a live form chosen
 * by config.isPreview. setConfig must run first, because getHeaderView, buildContent and
 * addAppIcons all read sizes, colours and fonts from config. buildContent creates pageLayout with
 * several factory-made widgets and decorations, then fills it through addAppIcons: a row of four
 * app icons, and a gauge that holds up to six more. In live form most views are also handed to
 * Launcher.homeController, as page or lifecycle listeners or as one of its widget fields. The
 * icons come from LauncherState.apps, which LoadAppsTask fills in the background when it is empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.gauge3.ArrowIconView;
import app.gauge3.ArrowView;
import app.gauge3.GaugeView;
import app.gauge3.TriangleIconView;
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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import app.widget.WidgetBuilder;

import java.util.ArrayList;
import java.util.List;

public final class ThemePreviewPage extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Passed on to both weather widgets, to every app icon view and to AppLoader.
     */
    public AppPrefs themeSettings;
    public ThemeConfig config;
    /**
     * Stays null until buildContent assigns it. addAppIcons adds the row icons and the gauge to
     * it, so it must be set first.
     */
    public RelativeLayout pageLayout;
    /**
     * Assigned only by setConfig, and only in preview. The live path reads LauncherState.apps
     * directly and never uses this field.
     */
    public List<ListEntry> apps;

    public ThemePreviewPage(Context context, Activity activity, AppPrefs themeSettings) {
        this.context = context;
        this.activity = activity;
        this.themeSettings = themeSettings;
    }

    /**
     * Must be called before getHeaderView, buildContent, addAppIcons and createIconStyle, since
     * each of them reads config. In preview, apps refers to the same list object that
     * LauncherState.apps holds, and addAppIcons needs that list to be non-null.
     */
    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        // the preview works on the app list that is already loaded
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * This getter and the ones that follow return fixed values and read no config, so they can be
     * called before setConfig.
     */
    @Override
    public final String getTitle() {
        return "Simply progress";
    }

    @Override
    public final int getItemHeight() {
        return 58;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getShadowSize() {
        return 6;
    }

    @Override
    public final int getMarginTop() {
        return 1;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getGridGap() {
        return 14;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getRowCount() {
        return 2;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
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
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getColumnCount() {
        return 3;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final int getItemWidth() {
        return 1;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final void initDefaults() {}

    @Override
    public final void initExtras() {}

    @Override
    public final void release() {}

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final int getItemSpacing() {
        return 39;
    }

    @Override
    public final String getAccentColor() {
        // Hex digits without a leading '#'. The same value is hard-coded as iconColor in
        // createIconStyle and returned by getColor.
        return "ca49f5";
    }

    /**
     * Builds a transparent layout of config.width by config.height. It holds a meter view, four
     * corner arrows, a square weather widget in the centre, a second weather widget as a row, and
     * a status widget below that row. Outside preview, each view is also registered with
     * Launcher.homeController.
     */
    @Override
    public final RelativeLayout getHeaderView() {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        layout.setBackgroundColor(Color.TRANSPARENT);

        // With height 1920, halfHeight is 960, the meter is 480 wide and 240 high, and it keeps
        // the aspect ratio of 2:1.
        int halfHeight = config.height / 2;
        String themeColor = config.themeColor;
        int spacing = config.spacing;
        int meterWidth = halfHeight / 2;
        int meterHeight = meterWidth / 2;
        WeatherView meter = new WeatherView(context, meterWidth, meterHeight, themeColor, activity, config.isPreview);
        RelativeLayout.LayoutParams meterParams = new RelativeLayout.LayoutParams(meterWidth, meterHeight);
        meterParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        meterParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        meter.setLayoutParams(meterParams);
        // setX and setY set the view's on-screen position within the parent by adjusting its
        // translation. The meter therefore ends up at x = spacing and y = -4 * spacing, not where
        // the bottom and centre rules place it. With spacing 20 that is (20, -80), which is partly
        // above the layout.
        meter.setX(spacing);
        meter.setY(spacing * -4);
        meter.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(meter);
        }
        layout.addView(meter);

        // Each corner arrow is a square one sixth of half the height. With height 1920 that gives
        // 1920 / 2 / 6 = 160.
        int cornerSize = config.height / 2 / 6;
        String cornerColor = config.themeColor;
        ArrowView topLeft = new ArrowView(context, cornerSize, cornerSize, cornerColor);
        RelativeLayout.LayoutParams topLeftParams = new RelativeLayout.LayoutParams(cornerSize, cornerSize);
        topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topLeft.setLayoutParams(topLeftParams);
        topLeft.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(topLeft);
        }
        layout.addView(topLeft);

        ArrowView bottomLeft = new ArrowView(context, cornerSize, cornerSize, cornerColor);
        RelativeLayout.LayoutParams bottomLeftParams = new RelativeLayout.LayoutParams(cornerSize, cornerSize);
        bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLeft.setLayoutParams(bottomLeftParams);
        // All four corners use the same ArrowView. The bottom-left copy is turned -90 degrees, the
        // top-right copy is mirrored by a 180 degree Y rotation, and the bottom-right copy gets
        // both, so each copy points into its own corner.
        bottomLeft.setRotation(-90.0F);
        bottomLeft.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(bottomLeft);
        }
        layout.addView(bottomLeft);

        ArrowView topRight = new ArrowView(context, cornerSize, cornerSize, cornerColor);
        RelativeLayout.LayoutParams topRightParams = new RelativeLayout.LayoutParams(cornerSize, cornerSize);
        topRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topRight.setLayoutParams(topRightParams);
        topRight.setRotationY(180.0F);
        topRight.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(topRight);
        }
        layout.addView(topRight);

        ArrowView bottomRight = new ArrowView(context, cornerSize, cornerSize, cornerColor);
        RelativeLayout.LayoutParams bottomRightParams = new RelativeLayout.LayoutParams(cornerSize, cornerSize);
        bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomRight.setLayoutParams(bottomRightParams);
        bottomRight.setRotationY(180.0F);
        bottomRight.setRotation(-90.0F);
        bottomRight.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(bottomRight);
        }
        layout.addView(bottomRight);

        // The central widget is a square of half the height minus a twentieth of it. With height
        // 1920 that is 960 - 96 = 864.
        int centerSize = config.height / 2 - config.height / 20;
        RelativeLayout centerLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(58, context, activity, centerSize, centerSize, config.themeColor, config.typeface, config.isPreview, themeSettings);
        GeometryHelper.setBackgroundColorLayout(centerSize, centerSize, RelativeLayout.CENTER_IN_PARENT, centerLayout, 0);
        if (!config.isPreview) {
            // The cast needs the factory to return a Refreshable outside preview; otherwise a
            // ClassCastException is thrown. In preview there is no cast, so any RelativeLayout
            // works.
            Launcher.homeController.addLifecycleListener((Refreshable) centerLayout);
        }
        layout.addView(centerLayout);

        // With width 1080 and height 1920, the row is 720 x 137 (1920 / 14 truncated). The weather
        // widget sits at y 128.0 and the status widget at 256.0, so they stack one offset apart.
        float rowOffset = config.height / 15.0F;
        int rowWidth = config.width * 2 / 3;
        int rowHeight = config.height / 14;
        RelativeLayout weatherLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(58, context, activity, rowWidth, rowHeight, config.themeColor, config.typeface, config.isPreview, themeSettings);
        GeometryHelper.setBackgroundColorLayout(rowWidth, rowHeight, RelativeLayout.CENTER_HORIZONTAL, weatherLayout, 0);
        weatherLayout.setY(rowOffset);
        // Like the decorations above, the weather view is registered only outside preview.
        if (!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherLayout);
        // The weather row is attached to layout; the status view comes from the meter factory.
        layout.addView(weatherLayout);
        View statusView = new app.gauge2.MeterWidgetBuilder().createMeterWidget(58, context, rowWidth, rowHeight, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(rowWidth, rowHeight);
        statusParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        statusView.setLayoutParams(statusParams);
        statusView.setBackgroundColor(Color.TRANSPARENT);
        statusView.setY(rowOffset * 2.0F);
        // Outside preview, the factory result must be a MeterWidget, because it replaces
        // homeController.meterWidget. A later call to this method overwrites the previous widget.
        if (!config.isPreview) Launcher.homeController.meterWidget = (app.gauge2.MeterWidget) statusView;
        layout.addView(statusView);
        return layout;
    }

    /**
     * Sets pageLayout, adds the widgets and decorations, and then adds the icons. The icons are
     * added at once when a list is available; otherwise they come from LoadAppsTask after it
     * finishes. In the live page, the tab is added last, so it is drawn above everything else.
     * previewPage is used only in preview, and a null one is skipped.
     */
    @Override
    public final RelativeLayout buildContent(RelativeLayout previewPage) {
        // The preview page gets its background from WallpaperFactory.build and wraps the given page. The live page
        // is a plain layout of full parent height.
        if (config.isPreview) {
            pageLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            pageLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            pageLayout.setBackgroundColor(Color.TRANSPARENT);
            if (previewPage != null) {
                pageLayout.addView(previewPage);
            }
        } else {
            pageLayout = new RelativeLayout(context);
            pageLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With width 1080 and height 1920, the control panel is 432 x 120. Outside preview it is
        // stored as homeController.timeWidget, so the factory must return a TimeWidget in that
        // mode.
        int containerWidth5 = config.width * 2 / 5;
        int containerHeight16 = config.height / 16;
        SlidingPanelUtils controlPanelUtil = new SlidingPanelUtils();
        RelativeLayout controlPanel = controlPanelUtil.createViewForType(58, context, activity, containerWidth5, containerHeight16, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(containerWidth5, containerHeight16, controlPanel, 0, 11);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) controlPanel;
        pageLayout.addView(controlPanel);

        // With the same sizes, the date widget is 540 x 384, left-aligned, at y 1920 / 24.0 =
        // 80.0.
        int containerWidth2 = config.width / 2;
        int containerHeight5 = config.height / 5;
        RelativeLayout dateLayout = new app.clock.DateWidgetFactory().createDateWidget(58, context, activity, containerWidth2, containerHeight5, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(containerWidth2, containerHeight5, RelativeLayout.ALIGN_PARENT_LEFT, dateLayout, 0);
        dateLayout.setY(config.height / 24.0F);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateLayout;
        pageLayout.addView(dateLayout);

        // The battery width is based on the height, not the width. With height 1920 it is 960 * 7
        // / 10 = 672 by 1920 / 24 = 80, and it sits at y 0 so it is on top of the page.
        int batteryWidth7 = config.height / 2 * 7 / 10;
        int batteryHeight24 = config.height / 24;
        app.battery.BatteryWidgetBuilder widgetBuilderUtil = new app.battery.BatteryWidgetBuilder();
        RelativeLayout batteryLayout = widgetBuilderUtil.createBatteryWidget(58, context, activity, batteryWidth7, batteryHeight24, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(batteryWidth7, batteryHeight24, RelativeLayout.ALIGN_PARENT_LEFT, batteryLayout, 0);
        batteryLayout.setY(0.0F);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryLayout;
        pageLayout.addView(batteryLayout);

        // The indicator is half the width and two spacings high, bottom-centred above a bottom
        // margin of one spacing. The width is negated before the division, so with width 1080 setY
        // gets -72.0.
        PageIndicator indicator = new PageIndicator(this.context, config.width / 2, config.spacing * 2, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams indParams = new RelativeLayout.LayoutParams(config.width / 2, config.spacing * 2);
        indParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indParams.setMargins(0, 0, 0, config.spacing);
        indicator.setLayoutParams(indParams);
        indicator.setY(-config.width / 15.0F);
        indicator.setBackgroundColor(Color.parseColor("#00000000"));
        pageLayout.addView(indicator);
        // With width 1080 both bottom decorations are 432 x 108. Outside preview, each is also
        // registered as a page listener.
        int containerWidth25 = config.width * 2 / 5;
        int containerWidth10 = config.width / 10;
        ArrowIconView threeDotView = new ArrowIconView(context, containerWidth25, containerWidth10, config.themeColor);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(containerWidth25, containerWidth10);
        threeDotView.setLayoutParams(rl);
        // The rules are added after setLayoutParams but still take effect: the view holds this
        // same params object, and layout happens only after addView.
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        threeDotView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(threeDotView);
        }
        pageLayout.addView(threeDotView);

        ArrowIconView threeDotView2 = new ArrowIconView(context, containerWidth25, containerWidth10, config.themeColor);
        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(containerWidth25, containerWidth10);
        threeDotView2.setLayoutParams(rl2);
        rl2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // A 180 degree turn in the plane combined with a 180 degree flip about X gives a
        // horizontal mirror image of the left copy for the right corner.
        float degree2 = 180;
        threeDotView2.setRotation(degree2);
        threeDotView2.setRotationX(degree2);
        threeDotView2.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(threeDotView2);
        }
        pageLayout.addView(threeDotView2);

        // A full-width strip along the bottom, one thirtieth of the height tall (64 with height
        // 1920).
        TriangleIconView triangleView = new TriangleIconView(context, config.width, config.height / 30, config.themeColor);
        RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(config.width, config.height / 30);
        triangleView.setLayoutParams(rl3);
        rl3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        triangleView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(triangleView);
        }
        pageLayout.addView(triangleView);

        // In preview, the list from setConfig is used and must be non-null. Live, a cached
        // non-empty list is used at once; otherwise the page is returned without icons or gauge,
        // and LoadAppsTask adds them when it completes.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            // load the app list in the background when it is not cached yet
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                LoadAppsTask task = new LoadAppsTask();
                // THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks instead
                // of waiting behind them on the default serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }
        if (!config.isPreview) {
            // The animated view appears only on the live page. With width 1080 the tab is
            // 216 x 135 at x 864, y 270.
            RelativeLayout layout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, layout);
            pageLayout.addView(layout);
            int innerWidth = config.width;
            int tabWidth = innerWidth / 5;
            int tabHeight = innerWidth / 8;
            int tabY = innerWidth / 4;
            int tabX = innerWidth - tabWidth;
            LauncherUtils.addDrawerTab(layout, context, tabWidth, tabHeight, tabX, tabY, ViewHelper.newBuilder(
                    "#").append(config.themeColor).toString(), "#FFFFFF", 180);
        }
        return pageLayout;
    }

    /**
     * Precondition: pageLayout was already built by createHomePage. Four icons form a row; six go
     * inside the gauge. Icons it has no app for are left out.
     */
    public final void addAppIcons(List<ListEntry> apps) {
        // apps must be non-null. An empty list still adds the gauge but no icons, and each icon is
        // added only if its index is below apps.size(). With width 1080, the gap is 1080 * 8 / 100
        // = 86.
        int containerWidth = config.width;
        int containerWidth8 = containerWidth * 8 / 100;
        // This one array instance is shared as rules by all four row icons. The gauge icons get
        // null instead.
        int[] shapeOffset = {12};
        // The row icon size comes from ViewHelper. posYTop moves each row icon up by one icon
        // size, and iconSize100 equals iconSize.
        int iconSize = ViewHelper.computeIntRatio(containerWidth8, 5, containerWidth, 4);
        int iconSize100 = iconSize * 100 / 100;
        int posYTop = -iconSize;
        IconParams icon1Style = createIconStyle(iconSize, iconSize100, containerWidth8, posYTop, shapeOffset);

        // the first icon sits one gap in, the second one icon and two gaps in
        if (apps.size() > 0) pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(0), icon1Style, icon1Style.labelFont, themeSettings, config.isPreview));
        IconParams icon2Style = createIconStyle(iconSize, iconSize100, containerWidth8 * 2 + iconSize, posYTop, shapeOffset);
        if (apps.size() > 1) pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(1), icon2Style, icon2Style.labelFont, themeSettings, config.isPreview));
        IconParams icon3Style = createIconStyle(iconSize, iconSize100, iconSize * 2 + containerWidth8 * 3, posYTop, shapeOffset);
        if (apps.size() > 2) pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(2), icon3Style, icon3Style.labelFont, themeSettings, config.isPreview));
        // Icon i (0 to 3) sits at x = i * iconSize + (i + 1) * gap. For the fourth icon that is 3
        // * iconSize + 4 * gap.
        IconParams icon4Style = createIconStyle(iconSize, iconSize100, iconSize * 3 + containerWidth8 * 4, posYTop, shapeOffset);
        if (apps.size() > 3) pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(3), icon4Style, icon4Style.labelFont, themeSettings, config.isPreview));

        // The gauge is a square centred in the page. With height 1920 it is 960 - 120 = 840. Icons
        // 5 to 10 are added to the gauge, so their x and y are relative to it.
        int gaugeWidth = config.height / 2 - config.height / 16;
        GaugeView gauge = new GaugeView(this.context, gaugeWidth, gaugeWidth, config.themeColor, config.isPreview);
        RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(gaugeWidth, gaugeWidth);
        gauge.setLayoutParams(gaugeParams);
        gaugeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        gauge.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(gauge);
        }
        pageLayout.addView(gauge);

        // Despite its name, containerWidth8_100 is 8% of the height and sets the size of each
        // gauge icon. With width 1080 and height 1920, the size is 153, the offset is 32,
        // containerWidth4 is 210 and posY is 153 / 4 - 32 = 6.
        int containerHeight3_100 = config.width * 3 / 100;
        int containerWidth8_100 = config.height * 8 / 100;
        int containerWidth100_100 = containerWidth8_100 * 100 / 100;
        int containerWidth4 = gaugeWidth / 4;
        int posY = containerWidth8_100 / 4 - containerHeight3_100;
        IconParams icon5Style = createIconStyle(containerWidth8_100, containerWidth100_100, containerWidth4, posY, null);
        if (apps.size() > 4) gauge.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(4), icon5Style, icon5Style.labelFont, this.themeSettings, config.isPreview));
        // Each right-hand gauge icon mirrors the left one as gaugeWidth - leftX - size. For
        // example 840 - 210 - 153 = 477 here, and 840 - 140 - 153 = 547 for the lower pair.
        int posX = gaugeWidth - containerWidth4 - containerWidth8_100;
        IconParams icon6Style = createIconStyle(containerWidth8_100, containerWidth100_100, posX, posY, null);
        if (apps.size() > 5) gauge.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(5), icon6Style, icon6Style.labelFont, this.themeSettings, config.isPreview));
        int containerWidth6 = gaugeWidth / 6;
        // The lower pair sits near the bottom of the gauge. With the same sizes, y = 840 - (76 -
        // 32) - 153 = 643.
        int posY2 = gaugeWidth - (containerWidth8_100 / 2 - containerHeight3_100) - containerWidth8_100;
        IconParams icon7Style = createIconStyle(containerWidth8_100, containerWidth100_100, containerWidth6, posY2, null);
        if (apps.size() > 6) gauge.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(6), icon7Style, icon7Style.labelFont, this.themeSettings, config.isPreview));
        IconParams icon8Style = createIconStyle(containerWidth8_100, containerWidth100_100, gaugeWidth - containerWidth6 - containerWidth8_100, posY2, null);
        if (apps.size() > 7) gauge.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(7), icon8Style, icon8Style.labelFont, this.themeSettings, config.isPreview));
        // The middle pair hugs the gauge's left and right edges at half height. With the same
        // sizes, posX2 = 15 - 16 = -1 and posY3 = 420 - 76 = 344, so the right icon lands at 840 +
        // 1 - 153 = 688.
        int posX2 = containerWidth8_100 / 10 - containerHeight3_100 / 2;
        int posY3 = gaugeWidth / 2 - containerWidth8_100 / 2;
        IconParams icon9Style = createIconStyle(containerWidth8_100, containerWidth100_100, posX2, posY3, null);
        if (apps.size() > 8) gauge.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(8), icon9Style, icon9Style.labelFont, this.themeSettings, config.isPreview));
        IconParams icon10Style = createIconStyle(containerWidth8_100, containerWidth100_100, gaugeWidth - posX2 - containerWidth8_100, posY3, null);
        if (apps.size() > 9) gauge.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(9), icon10Style, icon10Style.labelFont, this.themeSettings, config.isPreview));
    }

    /**
     * The first argument becomes width and the second becomes height, despite the parameter names.
     * marginX and marginY become the icon's x and y. The array is stored as rules by reference,
     * not copied. Spacing, label size, typeface and label font come from config, so setConfig must
     * have run; the style, colours and percentages are fixed.
     */
    public final IconParams createIconStyle(int iconHeight100, int iconWidth100, int marginX, int marginY, int[] shapeOffset) {

        IconParams iconParam1 = new IconParams();
        iconParam1.width = iconHeight100;
        iconParam1.height = iconWidth100;
        iconParam1.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        ThemeConfig config = this.config;
        iconParam1.margin = config.spacing;
        iconParam1.widthPercent = 100;
        iconParam1.heightPercent = 100;
        iconParam1.iconPercent = 65;
        iconParam1.textSize = config.labelSize;
        iconParam1.textColor = "FFFFFF";
        iconParam1.typeface = config.typeface;
        iconParam1.labelFont = config.labelFont;
        iconParam1.themeColor = "ca49f5";
        iconParam1.x = marginX;
        iconParam1.y = marginY;
        iconParam1.labelPercent = 70;
        iconParam1.rules = shapeOffset;
        iconParam1.clickable = true;
        iconParam1.longClickable = true;
        return iconParam1;
    }

    @Override
    public final String getColor() {
        return "ca49f5";
    }

    /**
     * Fills LauncherState.apps off the UI thread and then builds the icons. It is started only
     * from the live path of buildContent, which sets pageLayout before the task is created.
     */
    public final class LoadAppsTask extends AsyncTask {

        @Override
        public final void onPreExecute() {

        }

        @Override
        public final Object doInBackground(Object[] objects) {
            String[] params = (String[]) objects;
            // The stored list is published to LauncherState.apps right away. If it is null or
            // empty, it is replaced by the apps AppLoader reads, so onPostExecute sees the
            // AppLoader result in that case.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(ThemePreviewPage.this.context);
            LauncherState.apps = list;
            // nothing stored yet, so read the installed apps
            if (list == null || ((ArrayList) list).size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(ThemePreviewPage.this.context, ThemePreviewPage.this.themeSettings);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object o) {
            String result = (String) o;
            // onPostExecute runs on the UI thread, so views may be added here.
            ThemePreviewPage.this.addAppIcons(LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(Object[] objects) {
            Void[] values = (Void[]) objects;
        }
    }

}
