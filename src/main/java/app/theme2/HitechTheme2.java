/*
 * A home-screen theme that answers a fixed set of style questions through constant getters and,
 * once given a ThemeConfig through setConfig, builds a full-screen layout of widgets and up to six
 * app icons in buildContent. The battery, meter, weather, quick-settings, dial, clock, date and
 * spinner views are created from the configured size, theme colour and typeface. Outside preview,
 * each widget is handed to Launcher.homeController as a field or listener so it can be refreshed
 * later. Icons come from the shared LauncherState.apps list, loaded on a worker thread by
 * AppLoadTask when that list is still empty. setConfig must run before buildContent, and
 * buildContent before addAppIcons, because both read settings and rootLayout.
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
import app.battery.BatteryWidgetBuilder;
import app.gauge2.MeterWidget;
import app.launcher.indicators.LoadingSpinner;
import app.layout.LayoutHelper;
import app.wallpaper.ViewUtils2;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.text.DialView;
import app.text.WeatherView;
import app.ui.decor.AppsLabelView;
import app.ui.decor.BorderPathView;
import app.ui.decor.OutlineFrameView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.weather.Refreshable;
import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

/**
 * Every style getter returns a constant, so the look does not depend on the ThemeConfig; only
 * layout sizes, colours and the typeface come from settings.
 */
public final class HitechTheme2 extends ThemeBase {

    public final AppPrefs utils;

    public final Context context;

    public final Activity activity;

    /**
     * Assigned only in preview mode, from the shared list as it stands when setConfig runs;
     * buildContent reads it only in preview.
     */
    public List<ListEntry> appList;

    /**
     * Replaced on every buildContent call; addAppIcons adds to whichever layout is current,
     * including when called later from AppLoadTask.
     */
    public RelativeLayout rootLayout;

    /**
     * Null until setConfig; buildContent, addAppIcons and createIconConfig all dereference it.
     */
    public ThemeConfig settings;

    public HitechTheme2(Context context, Activity activity, AppPrefs utils) {
        this.context = context;
        this.activity = activity;
        this.utils = utils;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void setConfig(ThemeConfig settings) {
        this.settings = settings;
        if(settings.isPreview) {
            appList = LauncherState.apps;
        }
    }

    @Override
    public void initExtras() {

    }

    @Override
    public String getTitle() {
        return "Trendy Hitech";
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public String getAccentColor() {
        return "1ee335";
    }

    @Override
    public String getColor() {
        // Used for the clock's colour instead of settings.themeColor, so the clock keeps this
        // colour whatever theme colour is configured.
        return "1ee335";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getShadowSize() {
        return 11;
    }

    @Override
    public int getItemWidth() {
        return 32;
    }

    @Override
    public int getItemHeight() {
        return 168;
    }

    @Override
    public int getGridGap() {
        return 36;
    }

    @Override
    public int getItemSpacing() {
        return 2;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public RelativeLayout getHeaderView() {
        // Returns no header view, matching isHeaderHidden returning true.
        return null;
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    /**
     * Builds the whole screen top-down: root, corner widgets, centre widgets, bottom dial, then
     * icons and the drawer tab; each non-preview branch wires a widget to Launcher.homeController.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout contentLayout) {
        if(settings.isPreview) {
            // In preview the root is a wallpaper layout sized exactly to settings.width by
            // settings.height, and the given contentLayout is nested inside it.
            rootLayout = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(settings.width, settings.height);
            rootLayout.setLayoutParams(rootLayoutParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if(contentLayout != null) {
                rootLayout.addView(contentLayout);
            }

        } else {
            // Outside preview contentLayout is not used and the root fills the parent's height.
            rootLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(settings.width, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(rootLayoutParams);
        }

        // Battery and meter widgets are squares a fifth of the screen height; a height of 2000
        // gives 400 by 400.
        int widgetWidth = settings.height / 5;
        int widgetHeight = widgetWidth;
        RelativeLayout bWidget = new BatteryWidgetBuilder().createBatteryWidget(168, context, activity, widgetWidth, widgetHeight, settings.themeColor, settings.typeface, settings.isPreview);
        RelativeLayout.LayoutParams layoutParamsBatteryWidget = new RelativeLayout.LayoutParams(widgetWidth, widgetHeight);
        bWidget.setLayoutParams(layoutParamsBatteryWidget);
        bWidget.setBackgroundColor(Color.TRANSPARENT);
        bWidget.setX(0);
        // The cast needs the builder's result to implement app.battery.Refreshable, or a
        // ClassCastException is thrown here.
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) bWidget;
        // The gauge below comes from the meter factory.
        rootLayout.addView(bWidget);


        int gaugeWidth = widgetWidth;
        int gaugeHeight = gaugeWidth;

        RelativeLayout gaugeLayout = new app.gauge2.MeterWidgetBuilder().createMeterWidget(168, context, gaugeWidth, gaugeHeight, settings.typeface, settings.isPreview);
        // Aligned to the parent's right edge; the 180-degree Y rotation then mirrors it so it
        // faces the battery widget on the left.
        GeometryHelper.setBackgroundColorLayout(gaugeWidth, gaugeHeight, RelativeLayout.ALIGN_PARENT_RIGHT, gaugeLayout, 0);
        gaugeLayout.setRotationY(180);

        if (!settings.isPreview) Launcher.homeController.meterWidget = (MeterWidget) gaugeLayout;
        rootLayout.addView(gaugeLayout);


        // A third of the width and 40% of the height: 1080 by 2000 gives a 360 by 800 weather
        // area.
        int weatherWidth = settings.width / 3;
        int weatherHeight = settings.height * 40 / 100;
        View weather = new app.weather.WeatherWidgetFactory().createWeatherWidget(168, context, activity, weatherWidth, weatherHeight, settings.themeColor, settings.typeface, settings.isPreview, utils);

        RelativeLayout.LayoutParams layoutParamsWeatherWidget = new RelativeLayout.LayoutParams(weatherWidth, weatherHeight);
        weather.setLayoutParams(layoutParamsWeatherWidget);
        // The rule is added after setLayoutParams but still takes effect, since the view keeps a
        // reference to this same params object.
        layoutParamsWeatherWidget.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Prefixing "#00" makes an eight-digit ARGB string with zero alpha, so the background is
        // fully transparent; parseColor throws IllegalArgumentException if themeColor is not six
        // hex digits.
        weather.setBackgroundColor(Color.parseColor("#00"+settings.themeColor));
        weather.setX(0);
        if(!settings.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) weather);
        }
        rootLayout.addView(weather);


        // Full width and 22% of the height; a height of 2000 gives a 440-pixel strip centred in
        // the root.
        int toggleHeight = settings.height * 22 / 100;
        int toggleWidth = settings.width;
        RelativeLayout toggles = new app.quicksettings.WidgetBuilder().createWidget(168, context, activity, toggleWidth, toggleHeight, settings.themeColor, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(toggleWidth, toggleHeight, RelativeLayout.CENTER_IN_PARENT, toggles, 0);

        if (!settings.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggles;

        rootLayout.addView(toggles);



        // Dial side is 30% of the height: 600 for a height of 2000; it later hosts the clock and
        // date widgets.
        int widgetCircleWidth = settings.height * 30 / 100;
        app.ui.decor.DialView widget = new app.ui.decor.DialView(context,widgetCircleWidth, widgetCircleWidth, settings.themeColor);

        RelativeLayout.LayoutParams layoutParamsWidget = new RelativeLayout.LayoutParams(widgetCircleWidth, widgetCircleWidth);
        widget.setLayoutParams(layoutParamsWidget);
        layoutParamsWidget.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Moves the centred dial down by 3% of the height, 60 pixels at a height of 2000.
        widget.setY(settings.height * 3 / 100f);
        widget.setBackgroundColor(Color.TRANSPARENT);
        if(!settings.isPreview) {
            Launcher.homeController.addPageListener(widget);
        }
        rootLayout.addView(widget);

        // Clock is 8% of the height wide and half that tall: 160 by 80 at a height of 2000.
        int clockWidth = settings.height * 8 / 100;
        int clockHeight = clockWidth / 2;
        View clock = new SlidingPanelUtils().createViewForType(36, context, activity, clockWidth, clockHeight, getColor(), settings.typeface, settings.isPreview);

        RelativeLayout.LayoutParams layoutParamsClockWidget = new RelativeLayout.LayoutParams(clockWidth, clockHeight);
        clock.setLayoutParams(layoutParamsClockWidget);
        clock.setBackgroundColor(Color.TRANSPARENT);
        clock.setY(settings.height/100f);
        layoutParamsClockWidget.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clock;
        // Added to the dial, not the root, so CENTER_IN_PARENT centres the clock inside the dial.
        widget.addView(clock);


        // Date widget spans the dial's width and half its height, for example 600 by 300, centred
        // horizontally inside the dial.
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(168, context, activity, widgetCircleWidth, widgetCircleWidth / 2, settings.themeColor, settings.typeface, settings.isPreview);

        GeometryHelper.setBackgroundColorLayout(widgetCircleWidth, widgetCircleWidth / 2, RelativeLayout.CENTER_HORIZONTAL, dateWidget, 0);


        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;

        widget.addView(dateWidget);

        // Same 30%-of-height base as the centre dial; with 600 the container side is 300 + 30 =
        // 330.
        int bottomDateWidth = settings.height * 30 / 100;
        int bottomDateHeight = (bottomDateWidth / 2) + (bottomDateWidth / 20);
        RelativeLayout bottomDateWidget = new RelativeLayout(context);
        // Both size arguments are bottomDateHeight, so the container is a square of that side,
        // anchored bottom-centre.
        ViewUtils2.setSizeAndRules(bottomDateHeight, bottomDateHeight, bottomDateWidget, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        // Lifts the container 10% of the height above the bottom, 200 pixels at a height of 2000.
        bottomDateWidget.setY(-settings.height * 10 / 100f);
        bottomDateWidget.setBackgroundColor(Color.parseColor("#00"+settings.themeColor));

        // This DialView is the imported app.text class, whose constructor takes the colour first,
        // unlike the fully qualified decor DialView above; its side is half of bottomDateWidth,
        // 300 in the example.
        DialView cDialWidget = new DialView(context,settings.themeColor, bottomDateWidth/2, bottomDateWidth/2);
        RelativeLayout.LayoutParams layoutParamsCDialWidget = new RelativeLayout.LayoutParams(bottomDateWidth/2, bottomDateWidth/2);
        layoutParamsCDialWidget.addRule(RelativeLayout.CENTER_IN_PARENT);
        cDialWidget.setLayoutParams(layoutParamsCDialWidget);
        cDialWidget.setBackgroundColor(Color.TRANSPARENT);


        if(!settings.isPreview) {
            Launcher.homeController.addPageListener(cDialWidget);
        }
        bottomDateWidget.addView(cDialWidget);

        int bottomDateDialWidth = bottomDateWidth/2;

        // Sized as the dial side minus two margins by a quarter of bottomDateWidth minus one
        // margin: with side 300 and margin 10 that is 280 by 140, then offset by one margin on
        // each axis.
        WeatherView weatherText = new WeatherView(context,bottomDateDialWidth-(settings.margin*2), (bottomDateWidth / 4) - settings.margin, settings.themeColor, activity, settings.isPreview);
        RelativeLayout.LayoutParams layoutParamsWeatherText = new RelativeLayout.LayoutParams(bottomDateDialWidth-(settings.margin*2), (bottomDateWidth / 4) - settings.margin);
        layoutParamsWeatherText.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherText.setLayoutParams(layoutParamsWeatherText);
        weatherText.setX(settings.margin);
        weatherText.setY(settings.margin);
        weatherText.setBackgroundColor(Color.TRANSPARENT);
        cDialWidget.addView(weatherText);

        int bottomDateDialSpinnerTimeWidth = bottomDateDialWidth;
        int bottomDateDialSpinnerTimeHeight = bottomDateDialSpinnerTimeWidth;

        // Spinner fills the whole inner dial; both float arguments are a quarter of
        // bottomDateWidth, which is half the spinner's side, 150 for a side of 300.
        LoadingSpinner loadingSpinner = new LoadingSpinner(context, settings.themeColor, bottomDateDialSpinnerTimeWidth, bottomDateDialSpinnerTimeHeight,
                utils.getAnimationStatus(), bottomDateWidth / 4f, bottomDateWidth / 4f);
        RelativeLayout.LayoutParams layoutParamsLoadingSpinner = new RelativeLayout.LayoutParams(bottomDateDialSpinnerTimeWidth, bottomDateDialSpinnerTimeWidth);
        layoutParamsLoadingSpinner.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingSpinner.setLayoutParams(layoutParamsLoadingSpinner);
        loadingSpinner.setBackgroundColor(Color.TRANSPARENT);
        if(!settings.isPreview) {
            // Registered both as a theme listener and a page listener.
            Launcher.homeController.addThemeListener(loadingSpinner);
            Launcher.homeController.addPageListener(loadingSpinner);
        }
        cDialWidget.addView(loadingSpinner);

        // Attached to the root only after its nested dial, text and spinner are in place.
        rootLayout.addView(bottomDateWidget);

        if(settings.isPreview) {
            addAppIcons(appList);
        } else {
            // A null or empty shared list triggers a background load; its onPostExecute then
            // places the icons once the list is filled.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addAppIcons(LauncherState.apps);
            } else {
                HitechTheme2.AppLoadTask task = new HitechTheme2.AppLoadTask();
                // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of
                // queuing behind them; the empty argument array is not read by doInBackground.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }

        if(!settings.isPreview) {
            // A wrap-content holder for the drawer tab, added only on the live home screen.
            RelativeLayout boundLayout = new RelativeLayout(context);

            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, boundLayout);

            rootLayout.addView(boundLayout);

            // Indicator is a fifth of the width wide and an eighth of the width (not height)
            // tall. A width of 1080 gives width 216, height 135, x 864.
            int aWidth = (settings.width - (settings.width / 5));
            int tabWidth = settings.width / 5;
            int tabHeight = settings.width / 8;
            int tabX = ((aWidth));
            // Tab top is 30% of the height: 600 at a height of 2000.
            int tabY = (((settings.height) * 30 / 100));
            // Both colours get a leading "#" here because the theme colour is stored without one.
            LauncherUtils.addDrawerTab(boundLayout, context, (tabWidth), (tabHeight), tabX, tabY, "#" + settings.themeColor, "#FFFFFF", 180);
        }

        return rootLayout;
    }

    /**
     * Reads entries 0 to 5 by index; a slot past the end of a shorter list stays empty. On a
     * 1080x2000 screen spacing is 97 and icon side 100, so the bottom-row starts are 291, the
     * value returned for the second, 685 and 882.
     */
    public void addAppIcons(List<ListEntry> arrLabelList) {
        // Spacing is 9% of the width and each icon cell is a square 5% of the height.
        int appWidgetSpacing = settings.width * 9 / 100;
        int appWidgetSize = settings.height * 5 / 100;
        IconParams params;
        // First icon starts three spacings in and sits one margin below the bottom-aligned edge
        // because the y value is negative.
        params = createIconConfig(appWidgetSize, appWidgetSize * 100 / 100, appWidgetSpacing * 3, -settings.margin, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        RelativeLayout iconRelativeLayout;
        int nextSpaceStart = 0;
        if (arrLabelList.size() > 0) {
            iconRelativeLayout = LauncherUtils.createIconView(context, activity, arrLabelList.get(0), params, 36, utils, settings.isPreview);
            // Only if an entry exists is the view placed and nextSpaceStart updated; with an empty
            // list it stays 0 and the second icon's x would be 0.
            nextSpaceStart = GeometryHelper.addViewLinear(rootLayout, iconRelativeLayout, appWidgetSpacing, 4, appWidgetSize);
        }
        // Second icon's x is whatever addViewLinear returned for the first, so it follows the
        // first icon's placement.
        params = createIconConfig(appWidgetSize, appWidgetSize * 100 / 100, nextSpaceStart, -settings.margin, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        if (arrLabelList.size() > 1) {
            iconRelativeLayout = LauncherUtils.createIconView(context, activity, arrLabelList.get(1), params, 36, utils, settings.isPreview);
            rootLayout.addView(iconRelativeLayout);
        }
        // Third and fourth positions are fixed formulas of spacing and icon size and do not depend
        // on nextSpaceStart.
        params = createIconConfig(appWidgetSize, appWidgetSize * 100 / 100, (appWidgetSpacing * 5) + (appWidgetSize * 2), -settings.margin, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        if (arrLabelList.size() > 2) {
            iconRelativeLayout = LauncherUtils.createIconView(context, activity, arrLabelList.get(2), params, 36, utils, settings.isPreview);
            rootLayout.addView(iconRelativeLayout);
        }
        params = createIconConfig(appWidgetSize, appWidgetSize * 100 / 100, (appWidgetSpacing * 6) + (appWidgetSize * 3), -settings.margin, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        if (arrLabelList.size() > 3) {
            iconRelativeLayout = LauncherUtils.createIconView(context, activity, arrLabelList.get(3), params, 36, utils, settings.isPreview);
            rootLayout.addView(iconRelativeLayout);
        }

        // Full-width frame twice the icon height, bottom-aligned and turned 180 degrees; it is
        // drawn after the first four icons, so it sits above them in z-order.
        int homeViewHeight = appWidgetSize * 2;
        OutlineFrameView homeViewBtn = new OutlineFrameView(context, settings.width, homeViewHeight, settings.themeColor);
        RelativeLayout.LayoutParams homeViewBtnParams = new RelativeLayout.LayoutParams(settings.width, homeViewHeight);
        homeViewBtn.setLayoutParams(homeViewBtnParams);
        homeViewBtn.setBackgroundColor(Color.TRANSPARENT);
        homeViewBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        homeViewBtn.setRotation(180);
        if(!settings.isPreview) {
            Launcher.homeController.addPageListener(homeViewBtn);
        }
        rootLayout.addView(homeViewBtn);



        // A fifth of the width by a fifteenth of the height: 216 by 133 for 1080 by 2000.
        int appsViewHeight = settings.height / 15;
        int appsViewWidth = settings.width / 5;
        AppsLabelView appsViewButton = new AppsLabelView(context, appsViewWidth, appsViewHeight, settings.typeface);
        RelativeLayout.LayoutParams homeViewButtonParams = new RelativeLayout.LayoutParams(appsViewWidth, appsViewHeight);
        appsViewButton.setLayoutParams(homeViewButtonParams);
        homeViewButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        appsViewButton.setBackgroundColor(Color.TRANSPARENT);
        if(!settings.isPreview) {
            Launcher.homeController.addPageListener(appsViewButton);
        }
        rootLayout.addView(appsViewButton);

        if(!settings.isPreview) {
            // Only on the live screen: tapping switches the pager to page index rowCount, and does
            // nothing if no pager was set.
            appsViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (settings.viewPager != null) {
                        settings.viewPager.setCurrentItem(rowCount);
                    }
                }
            });
        }


        // Normally negative: with margin 10, icon size 100 and width 1080 it is 10 - 200 - 21.6 =
        // -211.6, which lifts both side frames above the bottom edge.
        float appFrameLSpacing = settings.margin-(appWidgetSize*2) - (settings.width*2/100f);
        // Frames are 24% of the width, 259 at 1080, and half of three icon heights tall, 150 for
        // icon size 100.
        int appFrameWidth = (settings.width * 24) / 100;
        int appFrameHeight = appWidgetSize * 3;

        BorderPathView frameLayoutLeft = new BorderPathView(context, appFrameWidth, appFrameHeight/2, settings.themeColor);
        RelativeLayout.LayoutParams frameLayoutLParams = new RelativeLayout.LayoutParams(appFrameWidth, appFrameHeight/2);
        frameLayoutLeft.setLayoutParams(frameLayoutLParams);
        frameLayoutLParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        frameLayoutLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The extra term is margin * 2 / 100, only 0.2 pixels for a margin of 10.
        frameLayoutLeft.setY((appFrameLSpacing)+((settings.margin*2)/100f));
        frameLayoutLeft.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(frameLayoutLeft);

        // Fifth and sixth icons use zero offsets and are centred inside their frame instead of
        // placed by x.
        params = createIconConfig(appWidgetSize, appWidgetSize * 100 / 100, 0, 0, new int[]{RelativeLayout.CENTER_IN_PARENT});
        if (arrLabelList.size() > 4) {
            iconRelativeLayout = LauncherUtils.createIconView(context, activity, arrLabelList.get(4), params, 36, utils, settings.isPreview);
            frameLayoutLeft.addView(iconRelativeLayout);
        }

        BorderPathView frameLayoutRight = new BorderPathView(context, appFrameWidth, appFrameHeight/2, settings.themeColor);
        RelativeLayout.LayoutParams frameLayoutRParams = new RelativeLayout.LayoutParams(appFrameWidth, appFrameHeight/2);
        frameLayoutRight.setLayoutParams(frameLayoutRParams);
        // The right frame is the left frame's shape mirrored horizontally; its y subtracts margin
        // * 0.5 / 100, so it sits fractionally higher than the left one.
        frameLayoutRight.setRotationY(180);
        frameLayoutRParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        frameLayoutRParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        frameLayoutRight.setY((appFrameLSpacing-((settings.margin*0.5f)/100)));
        frameLayoutRight.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(frameLayoutRight);

        // Counter-rotated so the icon inside the mirrored frame is not drawn flipped
        RelativeLayout frameLayoutRightRotLay = new RelativeLayout(context);
        RelativeLayout.LayoutParams frameLayoutRightRotLayParams = new RelativeLayout.LayoutParams(appFrameWidth, appFrameHeight/2);
        frameLayoutRightRotLay.setLayoutParams(frameLayoutRightRotLayParams);
        // Shifted left by two margins inside the mirrored frame.
        frameLayoutRightRotLay.setX(-settings.margin*2);
        frameLayoutRightRotLay.setRotationY(-180);
        frameLayoutRightRotLay.setBackgroundColor(Color.TRANSPARENT);
        frameLayoutRight.addView(frameLayoutRightRotLay);

        params = createIconConfig(appWidgetSize, appWidgetSize * 100 / 100, 0, 0, new int[]{RelativeLayout.CENTER_IN_PARENT});
        if (arrLabelList.size() > 5) {
            iconRelativeLayout = LauncherUtils.createIconView(context, activity, arrLabelList.get(5), params, 36, utils, settings.isPreview);
            frameLayoutRightRotLay.addView(iconRelativeLayout);
        }


    }

    /**
     * Fills an IconParams for one icon; all callers pass the same value for width and height,
     * since appWidgetSize * 100 / 100 equals appWidgetSize. Fixed percentages are used: height
     * 100, icon 65, label 80, and widthPercent comes from getIconSize, which is 100. The icon
     * shape is taken from settings.labelStyle rather than getIconShape, and labels and icons are
     * always shown.
     */
    public IconParams createIconConfig(int itemWidth, int itemHeight, int spaceStart, int spaceTop, int[] rules) {
        IconParams params = new IconParams();
        params.width = itemWidth;
        params.height = itemHeight;
        params.iconStyle = getIconStyle();
        params.margin = settings.margin;
        params.widthPercent = getIconSize();
        params.heightPercent = 100;
        params.iconPercent = 65;
        params.iconTheme = settings.iconTheme;
        params.textColor = getTextColor();
        params.typeface = settings.typeface;
        params.iconShape = settings.labelStyle;
        params.themeColor = settings.themeColor;
        params.x = spaceStart;
        params.y = spaceTop;
        params.labelPercent = 80;
        params.rules = rules;
        params.showLabel = true;
        params.showIcon = true;
        return params;
    }

    @Override
    public void release() {

    }

    /**
     * Non-static inner task, so it holds a reference to this theme and calls addAppIcons on it
     * when the load finishes.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Tries the app database first and falls back to AppLoader only when that gives null
            // or an empty list; the result is written to the shared LauncherState.apps.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader arrAppsLoader = new AppLoader();
                LauncherState.apps = arrAppsLoader.loadApps(context, utils);
            }
            // The result string is unused; onPostExecute reads the shared list instead.
            return null;

        }

        @Override
        protected void onPostExecute(String sResult) {
            // Runs on the main thread, so adding views here is allowed.
            addAppIcons(LauncherState.apps);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
