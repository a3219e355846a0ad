/*
 * Builds the views for one launcher theme. buildContent creates the home-screen root and layers a
 * pattern, widgets, a gauge, a menu button and ten app icons into it; in preview the root comes
 * from WallpaperFactory, otherwise it is a plain RelativeLayout. getHeaderView builds a separate
 * panel of rotated weather views, a hexagon settings button, a date and curved text. setConfig
 * must run before either, because both copy sizes, colour, typeface and the preview flag from
 * config into shared fields. Outside preview, views are registered with Launcher.homeController,
 * and an empty LauncherState.apps is filled by an IconLoadTask that then places the icons.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.badge.HexagonView;
import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge5.ColorDotView;
import app.gauge5.CurvedTextView;
import app.gauge5.FrameIconView;
import app.gauge5.GaugeView;
import app.gauge5.LoadingSpinner;
import app.gauge5.OutlineView;
import app.gauge5.PatternView;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import paint.AngleMath;
import app.model.AppLoader;
import app.model.ListEntry;
import app.battery.BatteryWidgetBuilder;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import java.util.List;

/**
 * Theme: Stunning Hitech
 */
public final class HitechThemeLayout extends ThemeBase {

    /**
     * Used to build every view here, and read by IconLoadTask when it loads the app list off the
     * main thread.
     */
    public final android.content.Context context;
    public final android.app.Activity activity;
    /**
     * Read for the animation flag and handed to each icon view, the weather widget and AppLoader.
     */
    public final AppPrefs callback;
    /**
     * Set only by setConfig in preview and read only by buildContent's preview branch. It holds
     * the LauncherState.apps reference current at setConfig time, so a later reassignment of
     * LauncherState.apps is not seen here.
     */
    public List<app.model.ListEntry> icons;
    public ThemeConfig config;
    /**
     * Root built by buildContent. addAppIcons adds into it, so buildContent must have run before
     * addAppIcons is called, directly or from IconLoadTask.
     */
    public RelativeLayout container;

    /**
     * These six fields are overwritten from config at the start of both buildContent and
     * getHeaderView, so each builder sees the config that is current when it is called.
     */
    public int screenWidth;
    public int screenHeight;
    public int iconPadding2;
    public String iconPack;
    public Typeface typeface;
    public boolean isPreview;

    /**
     * config stays null until setConfig is called. buildContent, getHeaderView and
     * createIconParams all dereference it.
     */
    public HitechThemeLayout(android.content.Context ctx, android.app.Activity act, AppPrefs prefs) {
        context = ctx;
        activity = act;
        callback = prefs;
    }

    /**
     * In preview, icons takes the shared app list so buildContent can place the icons at once,
     * without the background load.
     */
    @Override
    public final void setConfig(ThemeConfig cfg) {
        config = cfg;
        if (config.isPreview) {
            icons = LauncherState.apps;
        }
    }

    /**
     * Returns the home-screen root. In preview, wallpaperLayout (when not null) is added to it
     * first. Outside preview, most child views are registered with Launcher.homeController.
     */
    @Override
    public final RelativeLayout buildContent(RelativeLayout wallpaperLayout) {
        screenWidth = config.width;
        screenHeight = config.height;
        iconPadding2 = config.margin;
        iconPack = config.color;
        typeface = config.typeface;
        isPreview = config.isPreview;

        // Preview gets a fixed width-by-height transparent root. The home screen gets a plain
        // layout config.width wide with MATCH_PARENT height.
        if (isPreview) {
            container = androidx.activity.WallpaperFactory.build(
                    config.wallpaper, context, screenWidth, screenHeight, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, config.height);
            container.setLayoutParams(rootParams);
            container.setBackgroundColor(Color.TRANSPARENT);

            if (wallpaperLayout != null) {
                container.addView(wallpaperLayout);
            }
        } else {
            container = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(params);
        }

        // PatternView background on the container
        PatternView patternView = new PatternView(context, iconPack);
        RelativeLayout.LayoutParams patternParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        patternView.setLayoutParams(patternParams);
        // The rule is added after setLayoutParams, but it is added to the same params object, so
        // it still applies at the next layout pass.
        patternParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        patternView.setBackgroundColor(Color.TRANSPARENT);
        // The same check guards each registration below, so a preview never attaches listeners to
        // the live controller.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(patternView);
        }
        // Index 0 puts the pattern behind every child already in the container, including
        // wallpaperLayout in preview, and behind everything added later.
        container.addView(patternView, 0); // Add at bottom (z-order)

        // Music widget
        int musicWidgetWidth = config.height * 30 / 100;
        // At height 2000 the widget is 600 wide and 260 tall. Integer division truncates, so 1999
        // gives 599 by 259.
        int musicWidgetHeight = config.height * 13 / 100;
        BatteryWidgetBuilder musicWidgetFactory = new BatteryWidgetBuilder();
        RelativeLayout musicWidget = musicWidgetFactory.createBatteryWidget(60, context, activity,
                musicWidgetWidth, musicWidgetHeight, iconPack, typeface, isPreview);
        ViewUtils2.setSizeAndBackground(musicWidgetWidth, musicWidgetHeight, musicWidget, 0);
        // The cast throws ClassCastException unless the builder returns a Refreshable for type 60.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) musicWidget;
        container.addView(musicWidget);

        // FrameIconView inside the music widget
        int frameSize = config.height * 11 / 100;
        // At height 2000 the frame is 220 square. It is added to musicWidget, so CENTER_VERTICAL
        // centres it within that widget, not the screen.
        FrameIconView frameIconView = new FrameIconView(context, iconPack, frameSize, frameSize);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(frameSize, frameSize);
        frameIconView.setLayoutParams(frameParams);
        frameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        frameIconView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(frameIconView);
        }
        musicWidget.addView(frameIconView);

        // ColorDotView on the right side, holding the time widget
        int widgetWidth = config.height * 20 / 100;
        // The dot view is square: 400 by 400 at height 2000. The clock created below uses the same
        // size, so it fills the dot.
        int widgetHeight = widgetWidth;
        // Half the margin is handed to the dot view. With margin 20 that is 10.
        ColorDotView colorDotView = new ColorDotView(context, widgetWidth, widgetHeight, iconPack, iconPadding2 / 2);

        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(widgetWidth, widgetHeight);
        colorDotView.setLayoutParams(clockParams);
        clockParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // With margin 20 the view ends 40 px left of the right edge. At height 2000 it sits 60 px
        // below the top, from the line below.
        colorDotView.setX(-iconPadding2 * 2); // Shifted in from the right edge
        colorDotView.setY(config.height * 3 / 100f);
        colorDotView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(colorDotView);
        }
        container.addView(colorDotView);

        SlidingPanelUtils clockFactory = new SlidingPanelUtils();
        // The clock is built as type 42 and centred in the dot view by the geometry helper. It
        // must be a TimeWidget on the home screen, or the cast below fails.
        RelativeLayout clockWidget = clockFactory.createViewForType(
                42, context, activity, widgetWidth, widgetHeight, iconPack, typeface,
                isPreview);
        GeometryHelper.setBackgroundColorLayout(widgetWidth, widgetHeight, RelativeLayout.CENTER_IN_PARENT, clockWidget, 0);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockWidget;
        colorDotView.addView(clockWidget);

        // Main gauge view with LoadingSpinner inside, centered
        int gaugeSize = config.height * 27 / 100;
        // At height 2000 the gauge is 540 square and centred on the screen.
        GaugeView gaugeView = new GaugeView(context, iconPack, gaugeSize, gaugeSize, isPreview);
        RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(gaugeSize, gaugeSize);
        gaugeView.setLayoutParams(gaugeParams);
        gaugeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        gaugeView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(gaugeView);
        }
        container.addView(gaugeView);

        // LoadingSpinner - inside the gauge view, fills the parent
        boolean isAnimated = callback.getAnimationStatus();
        // The spinner matches its parent gauge and gets the gauge's centre as its pivot: 270, 270
        // for a 540 gauge. The animation flag is read from callback each time the content is
        // built.
        LoadingSpinner loadingSpinner = new LoadingSpinner(context, iconPack, gaugeSize, gaugeSize, isPreview,
                isAnimated, gaugeSize / 2f, gaugeSize / 2f);
        loadingSpinner.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        loadingSpinner.setBackgroundColor(Color.TRANSPARENT);
        // The spinner is the only view here that is added as both a page listener and a theme
        // listener.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(loadingSpinner);
            Launcher.homeController.addThemeListener(loadingSpinner);
        }
        gaugeView.addView(loadingSpinner);

        if (!config.isPreview) {
            // Only the home-screen gauge responds to taps.
            gaugeView.setOnClickListener(new ContextClickListener3(context));
        }

        // Menu button at the bottom center
        int settingsSize = screenWidth / 8;
        // At width 1080 the cell is 135 wide, and at height 2000 it is 250 tall. The button inside
        // is a 135 square.
        int cardHeight = screenHeight / 8;
        RelativeLayout settingsContainer = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(settingsSize, cardHeight, settingsContainer, RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Half the width minus half the cell width centres the cell: 540 − 67.5 = 472.5 at width
        // 1080.
        settingsContainer.setX(screenWidth / 2f - screenWidth / 16f);
        container.addView(settingsContainer);
        ImageView menuView = new ImageView(context);
        RelativeLayout.LayoutParams settingsBtnParams = new RelativeLayout.LayoutParams(settingsSize, settingsSize);
        settingsBtnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        menuView.setLayoutParams(settingsBtnParams);
        menuView.setBackgroundColor(Color.TRANSPARENT);
        int settingsPad = iconPadding2 / 3;
        menuView.setPadding(settingsPad, settingsPad, settingsPad, settingsPad);
        settingsContainer.addView(menuView);
        menuView.setImageResource(R.drawable.menu_dots_button);
        if (!isPreview) {
            // The listener is on the whole cell, not the image, so taps on the cell's padding also
            // count.
            settingsContainer.setOnClickListener(new PageSwitchListener(this));
        }

        // Card widget, vertically centered on the left
        int musicWidgetW3 = screenWidth / 2;
        // At 1080 by 2000 the card is 540 by 600. It is placed at the left edge and moved 300 px
        // down from its vertically centred rule.
        int musicWidgetH3 = config.height * 30 / 100;
        RelativeLayout musicControlWidget = new app.widget.TextWidgetFactory().createTextWidget(60, context,
                activity, musicWidgetW3, musicWidgetH3, iconPack, typeface, isPreview);
        GeometryHelper.setBackgroundColorLayout(musicWidgetW3, musicWidgetH3, RelativeLayout.CENTER_VERTICAL,
                musicControlWidget, 0);
        musicControlWidget.setX(0);
        musicControlWidget.setY(config.height * 15 / 100f);
        // Like the other widget fields, this assignment casts. The factory's type 60 result must
        // implement app.widget.Refreshable.
        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) musicControlWidget;
        container.addView(musicControlWidget);

        // WidgetBuilder toggle widget
        int batteryWidgetW4 = config.height * 30 / 100;
        // Width and height are both 30% of screen height. The widget itself is created and sized
        // at screenWidth / 4 wide, and batteryWidgetW4 is passed as the height argument: 270 by
        // 600 at 1080 by 2000.
        int batteryWidgetH4 = config.height * 30 / 100;

        WidgetBuilder batteryWidgetFactory = new WidgetBuilder();
        RelativeLayout batteryWidget = batteryWidgetFactory.createWidget(60, context,
                activity, screenWidth / 4, batteryWidgetW4, iconPack, typeface, isPreview);
        ViewUtils2.setSizeAndBackground(screenWidth / 4, batteryWidgetH4, batteryWidget, 0);
        // No alignment rule is set, so the widget stays at the left edge and is pushed 15% of the
        // height down from the top.
        batteryWidget.setY(config.height * 15 / 100f);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) batteryWidget;
        container.addView(batteryWidget);

        // App icons; the list is loaded in the background when it is not cached yet
        if (config.isPreview) {
            addAppIcons(icons);
        } else {
            // A cached, non-empty list is used directly. A null or empty one starts a background
            // load that calls addAppIcons when it finishes.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addAppIcons(LauncherState.apps);
            } else {
                IconLoadTask iconLoadTask = new IconLoadTask();
                // The thread pool lets this load run alongside other AsyncTasks instead of
                // queueing behind them on the serial executor.
                iconLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // The drawer tab is added only on the home screen. Its container wraps its content, so the
        // tab's own x and y place it.
        if (!config.isPreview) {
            // Animated view, home screen only
            RelativeLayout titleContainer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT, titleContainer);
            container.addView(titleContainer);

            int tabWidth = config.width / 5;
            // At 1080 x 2000: width 216, height 135, x 864, y = 1000 - 54 = 946.
            int tabY = config.height / 2 - config.width / 5 / 4;
            int tabX = config.width - config.width / 5;
            int tabHeight = config.width / 8;
            // The tab colour is "#" followed by config.color.
            LauncherUtils.addDrawerTab(titleContainer, context, tabWidth, tabHeight, tabX, tabY,
                    ViewHelper.newBuilder("#").append(config.color).toString(), "#FFFFFF", 180);
        }

        return container;
    }

    /**
     * Adds ten app icons: icons 0-3 anchored to the bottom edge, icons 4-9
     * centred vertically on the right edge.
     */
    public final void addAppIcons(List<ListEntry> apps) {
        // With fewer than ten entries in apps, or none, no icon is placed.
        if (apps == null || apps.size() < 10) {
            return;
        }
        // The pair is the size passed to addViewAndScale for icon 0. Icon 3 passes 75 instead of
        // 90 for the first value.
        int selWWidth = 90, selWHeight = 100;

        // Spacing unit (percentage of screen width)
        int iconDimen = config.width * 3 / 100;
        // At width 1080, iconDimen is 32 (3240 / 100 truncated) and twoGap is 64. iconDimen2 comes
        // from the helper's ratio of these values.
        int iconDimen2 = ViewHelper.computeIntRatio(iconDimen, 6, config.width, 5);
        int twoGap = iconDimen * 2;

        int cornerWPer = 80;
        // Icons 0 and 2 are 80% of iconDimen2, truncated. For example, 50 gives 40.
        int smallDimen = iconDimen2 * cornerWPer / 100;

        // === Bottom left: icons 0 and 1 ===
        int[] bottomRules = new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM };

        // Icon 0
        IconParams params1 = createIconParams(smallDimen, smallDimen,
                iconDimen - iconPadding2 / 2,
                -config.height * 3 / 100, bottomRules,
                -1, "00FF00FF");
        // Icon 0 goes through addViewAndScale and is not passed to container.addView here. The
        // returned size shapes icons 1 and 3.
        View view = LauncherUtils.createIconView(context, activity, apps.get(0), params1, params1.iconShape, callback, config.isPreview);
        // outerDimen is the size addViewAndScale returns. It becomes the square size of icons 1
        // and 3 and sets how far they sit from the screen edges.
        int outerDimen = LayoutHelper.addViewAndScale(container, view, iconDimen2, selWWidth, selWHeight);

        // Icon 1
        IconParams params2 = createIconParams(outerDimen, outerDimen,
                twoGap + outerDimen,
                -config.height * 2 / 100, bottomRules,
                -1, "00FF00FF");
        RelativeLayout icon1 = LauncherUtils.createIconView(context, activity, apps.get(1), params2, params2.iconShape, callback, config.isPreview);
        // Icon 1 sits right of icon 0: its x is twoGap + outerDimen from the left. It is 20 px
        // lower than icon 0 at height 2000 (−40 against −60).
        container.addView(icon1);

        // === Bottom right: icons 2 and 3 ===
        int[] bottomRightRules = new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT };

        // Icon 2
        IconParams params3 = createIconParams(smallDimen, smallDimen,
                iconPadding2 / 2 - iconDimen,
                -config.height * 3 / 100, bottomRightRules,
                -1, "00FF00FF");
        RelativeLayout icon2 = LauncherUtils.createIconView(context, activity, apps.get(2), params3, params3.iconShape, callback, config.isPreview);
        // A negative x with ALIGN_PARENT_RIGHT mirrors icon 0: with margin 20 and iconDimen 32, it
        // ends 22 px in from the right edge.
        container.addView(icon2);

        // Icon 3
        IconParams params4 = createIconParams(outerDimen, outerDimen,
                -iconDimen * 2 - outerDimen,
                -config.height * 2 / 100, bottomRightRules,
                -1, "00FF00FF");
        view = LauncherUtils.createIconView(context, activity, apps.get(3), params4, params4.iconShape, callback, config.isPreview);
        // Like icon 0, this view is added through addViewAndScale. sideDimen sizes icons 4 to 9, so
        // this call must stay before them.
        int sideDimen = LayoutHelper.addViewAndScale(container, view, iconDimen2, 75, selWHeight);
        // Multiplying by 100 and dividing by 100 returns sideDimen unchanged for ordinary sizes,
        // so icons 4 to 9 are square.
        int iconDimen3 = sideDimen * 100 / 100;

        // === Right edge, vertically centred: icons 4-9 ===
        int[] corArr = new int[] { RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT };

        // Icon 4
        IconParams params5 = createIconParams(sideDimen, iconDimen3,
                -sideDimen,
                config.height * 26 / 100,
                corArr, 25, config.color);
        // Icons 4 to 9 use shape 25 and config.color, unlike the -1 and "00FF00FF" of icons 0
        // to 3. y offsets at height 2000: icons 4 and 6 520, icon 5 300, icons 7 and 9 -340, icon
        // 8 -120.
        RelativeLayout icon4 = LauncherUtils.createIconView(context, activity, apps.get(4), params5, params5.iconShape, callback, config.isPreview);
        // Icons 4, 5, 7 and 8 share the column one icon width in from the right edge. Positive y
        // values place icons below the vertical centre and negative values above it.
        container.addView(icon4);

        // Icon 5
        IconParams params6 = createIconParams(sideDimen, iconDimen3,
                -sideDimen,
                config.height * 15 / 100,
                corArr, 25, config.color);
        RelativeLayout icon5 = LauncherUtils.createIconView(context, activity, apps.get(5), params6, params6.iconShape, callback, config.isPreview);
        container.addView(icon5);

        // Icon 6
        IconParams params7 = createIconParams(sideDimen, iconDimen3,
                -sideDimen * 2 - twoGap,
                config.height * 26 / 100,
                corArr, 25, config.color);
        // Icons 6 and 9 form a second column. It lies one more icon width plus twoGap further
        // left.
        RelativeLayout icon6 = LauncherUtils.createIconView(context, activity, apps.get(6), params7, params7.iconShape, callback, config.isPreview);
        container.addView(icon6);

        // Icon 7
        IconParams params8 = createIconParams(sideDimen, iconDimen3,
                -sideDimen,
                -config.height * 17 / 100,
                corArr, 25, config.color);
        RelativeLayout leftBottomDown1 = LauncherUtils.createIconView(context, activity, apps.get(7), params8, params8.iconShape, callback, config.isPreview);
        container.addView(leftBottomDown1);

        // Icon 8
        IconParams params9 = createIconParams(sideDimen, iconDimen3,
                -sideDimen,
                -config.height * 6 / 100,
                corArr, 25, config.color);
        RelativeLayout leftBottomDown2 = LauncherUtils.createIconView(context, activity, apps.get(8), params9, params9.iconShape, callback, config.isPreview);
        container.addView(leftBottomDown2);

        // Icon 9
        IconParams params10 = createIconParams(sideDimen, iconDimen3,
                -sideDimen * 2 - twoGap,
                -config.height * 17 / 100,
                corArr, 25, config.color);
        RelativeLayout leftBottomDown3 = LauncherUtils.createIconView(context, activity, apps.get(9), params10, params10.iconShape, callback, config.isPreview);
        container.addView(leftBottomDown3);
    }

    /**
     * Builds the parameters for one hidden-label, clickable and long-clickable icon. Margin, font
     * size and typeface come from config, so setConfig must have run. Callers pass pixel offsets
     * that are already scaled, and the rules give the anchor the offsets are measured from.
     */
    public final IconParams createIconParams(int imgDimen, int imgHeightDimen, int xAbsOffset, int yPerOffset,
                                             int[] corArr, int wPer, String bgColor) {
        IconParams params = new IconParams();
        params.width = imgDimen;
        params.height = imgHeightDimen;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 60;
        params.textSize = config.fontSize;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        // wPer is stored as the icon shape, not as a width. Callers pass −1 for the bottom icons
        // and 25 for the side icons.
        params.iconShape = wPer;
        params.themeColor = bgColor;
        params.showLabel = false;
        // Both offsets are stored as given, with no scaling. yPerOffset is already a pixel value,
        // such as −60 at height 2000.
        params.x = xAbsOffset;
        params.y = yPerOffset;
        params.labelPercent = 70;
        params.rules = corArr;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    @Override
    public final String getTitle() {
        return "Stunning Hitech";
    }

    @Override
    public final String getIconStyle() {
        // Matches the iconStyle that createIconParams writes into every icon's parameters.
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final String getAccentColor() {
        // Returns the same string as getColor. The date widget in getHeaderView is passed this
        // value as a literal.
        return "00f3b2";
    }

    @Override
    public final int getGridGap() {
        // These sums give fixed values: 26 here, 21 for the shadow size and 16 for the text size.
        return 16 + 10;
    }

    @Override
    public final int getShadowSize() {
        return 20 + 1;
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
    public final int getTextSize() {
        return 15 + 1;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isOverlay() {
        return true;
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
    public final int getItemWidth() {
        return 13;
    }

    @Override
    public final int getItemSpacing() {
        return 4;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getItemHeight() {
        return 60;
    }

    @Override
    public final int getMarginTop() {
        return 1;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final String getColor() {
        return "00f3b2";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    /**
     * Builds a screen-sized transparent panel that does not depend on buildContent. It re-reads
     * config into the shared fields, so it can be called first or alone.
     */
    @Override
    public final RelativeLayout getHeaderView() {
        screenWidth = config.width;
        screenHeight = config.height;
        iconPadding2 = config.margin;
        iconPack = config.color;
        typeface = config.typeface;
        isPreview = config.isPreview;

        Context context2 = context;
        RelativeLayout viewContainer = new RelativeLayout(context2);
        viewContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        viewContainer.setBackgroundColor(Color.TRANSPARENT);

        // Outline view (background)
        OutlineView outlineView = new OutlineView(context, iconPack);
        outlineView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        outlineView.setBackgroundColor(Color.TRANSPARENT);
        // The outline and the weather widget are both turned 180 degrees. The date, hexagon and
        // text views are not.
        outlineView.setRotation(180f);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(outlineView);
        }
        viewContainer.addView(outlineView, 0); // Index 0 = bottom

        // Weather widget, rotated and shifted down
        int weatherH = screenHeight - screenHeight / 15;
        View weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(
                60, context2, activity, screenWidth, weatherH,
                config.color, config.typeface, config.isPreview, callback);
        // At height 2000 the widget is 1867 tall (2000 − 133) and is moved 333.33 px down, so part
        // of it extends past the panel's bottom.
        weatherView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, weatherH));
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        weatherView.setRotation(180f);
        weatherView.setY(screenHeight / 6f);
        if (!config.isPreview) {
            // The weather widget is registered as a lifecycle listener rather than a page
            // listener, and the cast requires it to implement app.weather.Refreshable.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherView);
        }
        viewContainer.addView(weatherView);

        // Hexagon widget at bottom-left area
        int hexSize = screenWidth / 7;
        HexagonView hexagonView = new HexagonView(context, screenWidth, screenHeight, config.color, true);
        // At width 1080 the hexagon is 154 square. With margin 20 it sits 40 px in from the left
        // and 40 px up from the bottom.
        RelativeLayout.LayoutParams hexParams = new RelativeLayout.LayoutParams(hexSize, hexSize);
        hexagonView.setLayoutParams(hexParams);
        hexParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hexagonView.setX(iconPadding2 * 2);
        hexagonView.setY(-iconPadding2 * 2);
        hexagonView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(hexagonView);
        }
        viewContainer.addView(hexagonView);

        // Settings icon inside the hexagon
        Context context4 = context;
        ImageView settingsView = new ImageView(context4);
        AngleMath.setIconImage(
                hexSize, hexSize, RelativeLayout.CENTER_IN_PARENT, settingsView, R.drawable.settings);
        int settingsPad = iconPadding2;
        // Each side gets a full margin of padding, three times the padding of the menu button in
        // buildContent.
        settingsView.setPadding(settingsPad, settingsPad, settingsPad, settingsPad);
        hexagonView.addView(settingsView);

        if (!isPreview) {
            hexagonView.setOnClickListener(new PreviewClickListener(this));
        }

        // Weather text view at center
        int weatherTextW = screenWidth / 2 + screenWidth / 10;
        // At width 1080 the view is 648 by 324. It is centred, then moved down by half its height
        // plus five margins: 162 + 100 = 262 with margin 20.
        int weatherTextH = weatherTextW / 2;
        WeatherView weatherTextView = new WeatherView(
                context4, weatherTextW, weatherTextH, iconPack, activity, isPreview);
        RelativeLayout.LayoutParams weatherTextParams = new RelativeLayout.LayoutParams(weatherTextW, weatherTextH);
        weatherTextView.setLayoutParams(weatherTextParams);
        weatherTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherTextView.setBackgroundColor(Color.TRANSPARENT);
        weatherTextView.setY(weatherTextH / 2f + iconPadding2 * 5);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(weatherTextView);
        }
        viewContainer.addView(weatherTextView);

        // Date view at top-center
        int dateW = config.height * 7 / 100;
        float dateY = config.height * 7 / 100f;
        // dateW is used as the widget's height: 140 at height 2000. The width is screenWidth / 2 +
        // screenWidth / 6, which is 720 at width 1080. The cast below requires a DateWidgetView.
        View dateView = new app.clock.DateWidgetFactory().createDateWidget(35, context2, activity,
                screenWidth / 2 + screenWidth / 6, dateW, "00f3b2", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(
                screenWidth / 2 + screenWidth / 6, dateW);
        dateView.setLayoutParams(dateParams);
        dateParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dateView.setBackgroundColor(Color.TRANSPARENT);
        dateView.setY(dateY);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
        viewContainer.addView(dateView);

        // Curved text view at top
        CurvedTextView curvedTextView = new CurvedTextView(
                context2, screenWidth, iconPadding2 * 5, iconPadding2 * 4);
        // The height is five margins (100 with margin 20), and the view is moved down by one
        // margin.
        RelativeLayout.LayoutParams curvedParams = new RelativeLayout.LayoutParams(
                screenWidth, iconPadding2 * 5);
        curvedTextView.setLayoutParams(curvedParams);
        curvedTextView.setBackgroundColor(Color.TRANSPARENT);
        curvedTextView.setGravity(Gravity.CENTER);
        curvedTextView.setY((float) iconPadding2);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(curvedTextView);
        }
        viewContainer.addView(curvedTextView);

        return viewContainer;
    }

    @Override
    public final void release() {
    }

    /**
     * Loads the app list into the shared LauncherState.apps, then places icons on the main thread.
     * Its result string is always null.
     */
    public final class IconLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... args) {
            // The database list is stored first. When it is null or empty, AppLoader's result
            // replaces it, so later buildContent calls reuse whichever list was found.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final void onPreExecute() {
        }

        /**
         * addAppIcons still returns without placing anything if the loaded list has fewer than ten
         * entries.
         */
        @Override
        public final void onPostExecute(String appName) {
            // onPostExecute runs on the main thread, so adding views here is allowed.
            addAppIcons(LauncherState.apps);
        }
    }
}
