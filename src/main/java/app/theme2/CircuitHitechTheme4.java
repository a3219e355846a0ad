/*
 * Builds the Circuit Hitech home screen: setConfig stores the ThemeConfig, then buildContent
 * creates the root layout, fills it with side bars, a sliding panel, header, date, meter, hexagon
 * and page-indicator views, and finally places app icons through layoutIcons. Icons come from
 * pendingApps in preview, from the static LauncherState.apps when it already holds entries, or
 * from LoadAppsTask, which fills LauncherState.apps off the UI thread and then calls layoutIcons.
 * themeConfig and rootLayout are shared state, so setConfig must run before buildContent, and
 * buildContent must set rootLayout before any layoutIcons call. Outside preview several views are
 * registered with or stored on Launcher.homeController, and the hexagon opens settings when
 * tapped.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.icons3.ShapeIconView;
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

import paint.AngleMath;

import layout.LayoutHelper;


import ui.gauge.GaugeDialView;
import ui.gauge.HexagonLabelView;


import java.util.List;
import app.wallpaper.WaveMath;

public final class CircuitHitechTheme4 extends ThemeBase {
    public final Context context;
    public final Activity activity;
    public final AppPrefs listener;

    /**
     * Set by setConfig and dereferenced by buildContent, layoutIcons and createIconSpec, so
     * setConfig has to be called before any of them.
     */
    public ThemeConfig themeConfig;
    /**
     * Parent of every view this theme creates; it is replaced on each buildContent call, and
     * layoutIcons adds to whichever layout it holds at that moment.
     */
    public RelativeLayout rootLayout;
    /**
     * Non-null only after setConfig received a preview config; in preview buildContent passes it
     * straight to layoutIcons, which calls size() on it at once.
     */
    public List<ListEntry> pendingApps;

    public CircuitHitechTheme4(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.themeConfig = config;

        // Copies the reference, not the entries, so a later reassignment of LauncherState.apps
        // does not reach pendingApps.
        if (config.isPreview) {
            pendingApps = LauncherState.apps;
        }
    }

    /**
     * The overrides from here to release return constants or do nothing; none reads themeConfig,
     * so configuration cannot change what they report.
     */
    @Override
    public int getGridGap() {
        return 32;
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
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getItemSpacing() {
        return 9;
    }

    @Override
    public int getItemHeight() {
        return 53;
    }

    @Override
    public int getItemWidth() {
        return 7;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public String getColor() {
        return "f7713b";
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
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getShadowSize() {
        return 2;
    }

    @Override
    public String getAccentColor() {
        return "f7713b";
    }

    @Override
    public String getTitle()
    {
        return "Circuit Hitech";
    }

    @Override
    public void initExtras() {
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public void release() {
    }



    /**
     * Loads the app list in the background and lays out the icons afterwards.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String>
    {

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... values) {
            // Runs on a worker thread: the saved list from AppDatabase is tried first, and a null
            // or empty result falls back to a full load through AppLoader. The result is published
            // in the static LauncherState.apps; the return value is always null.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final void onPostExecute(String result) {
            // AsyncTask runs this on the UI thread after doInBackground, so the icon views are
            // built where views may be touched; the list is read back from LauncherState.apps and
            // the result argument is ignored.
            layoutIcons(LauncherState.apps);
        }

    }

    /**
     * Reads apps at indices 0 to 9; icons past the end of a shorter list are left out. Entries 0
     * to 3 fill the top row, 4 and 5 the bottom corners, and 6 to 9 the arc inside the gauge.
     */
    public void layoutIcons(List<ListEntry> apps) {
        ThemeConfig config = themeConfig;
        int screenWidth = config.width;

        // Row icons are 7% of the screen width in whole pixels, e.g. 1080 * 7 / 100 = 75.
        int iconSize = (screenWidth * 7) / 100;
        // This one array instance becomes the rules of all six row icons without being copied, so
        // a change to it would affect every one of them.
        int[] extraData = {12};

        // Calculate spacing and adjusted sizes using screen width
        int calculatedSpacing = ViewHelper.computeIntRatio(iconSize, 5, screenWidth, 4);

        // Equals calculatedSpacing; each row icon spec is calculatedSpacing wide and labelHeight
        // tall.
        int labelHeight = (calculatedSpacing * 100) / 100;
        // Row y values are negative: the top row starts at minus the theme margin.
        int topYPosition = -config.margin;

        // Top row, first column
        int middleX = 0;
        // Only this first icon goes through GeometryHelper.addViewLinear with rootLayout; its
        // return value becomes middleX, the second icon's x.
        if (apps.size() > 0) {
            IconParams topLeftParams = createIconSpec(calculatedSpacing, labelHeight, iconSize, topYPosition, extraData);
            View topLeftIcon = LauncherUtils.createIconView(
                    context,
                    activity,
                    apps.get(0),
                    topLeftParams,
                    topLeftParams.tertiaryColor,
                    listener,
                    themeConfig.isPreview
            );
            middleX = GeometryHelper.addViewLinear(rootLayout, topLeftIcon, iconSize, 2, calculatedSpacing);
        }

        // Top row, second column
        if (apps.size() > 1) {
            // A list with at least two entries means the first branch ran, so middleX here always
            // comes from addViewLinear rather than the initial 0.
            IconParams topMiddleParams = createIconSpec(calculatedSpacing, labelHeight, middleX, topYPosition, extraData);
            View topMiddleIcon = LauncherUtils.createIconView(
                    this.context,
                    this.activity,
                    apps.get(1),
                    topMiddleParams,
                    topMiddleParams.tertiaryColor,
                    this.listener,
                    this.themeConfig.isPreview
            );
            this.rootLayout.addView(topMiddleIcon);
        }

        // Bottom row, first column
        int bottomYPosition = topYPosition - labelHeight - iconSize;
        // Bottom y is the top y minus labelHeight and iconSize, e.g. -24 - s - 75 for margin 24,
        // spacing s and 75-pixel icons. Index 4 is added before 2 and 3, which changes only draw
        // order, not position.
        if (apps.size() > 4) {
            IconParams bottomLeftParams = createIconSpec(calculatedSpacing, labelHeight, iconSize, bottomYPosition, extraData);
            View bottomLeftIcon = LauncherUtils.createIconView(
                    this.context,
                    this.activity,
                    apps.get(4),
                    bottomLeftParams,
                    bottomLeftParams.tertiaryColor,
                    this.listener,
                    this.themeConfig.isPreview
            );
            this.rootLayout.addView(bottomLeftIcon);
        }

        // Top row, third column
        if (apps.size() > 2) {
            // Third column x is three icons plus two gaps, e.g. 225 + 2s with 75-pixel icons.
            IconParams topThirdParams = createIconSpec(calculatedSpacing, labelHeight, calculatedSpacing * 2 + iconSize * 3, topYPosition, extraData);
            View topThirdIcon = LauncherUtils.createIconView(
                    this.context,
                    this.activity,
                    apps.get(2),
                    topThirdParams,
                    topThirdParams.tertiaryColor,
                    this.listener,
                    this.themeConfig.isPreview
            );
            this.rootLayout.addView(topThirdIcon);
        }

        // Top row, last column
        int rightX = (iconSize * 4) + (calculatedSpacing * 3);
        // rightX is four icons plus three gaps (300 + 3s for 75-pixel icons) and is shared by both
        // right-hand icons.
        if (apps.size() > 3) {
            IconParams topRightParams = createIconSpec(calculatedSpacing, labelHeight, rightX, topYPosition, extraData);
            View rightTopIcon = LauncherUtils.createIconView(
                    this.context,
                    this.activity,
                    apps.get(3),
                    topRightParams,
                    topRightParams.tertiaryColor,
                    this.listener,
                    this.themeConfig.isPreview
            );
            this.rootLayout.addView(rightTopIcon);
        }

        // Bottom row, last column
        if (apps.size() > 5) {
            IconParams rightBottomParams = createIconSpec(calculatedSpacing, labelHeight, rightX, bottomYPosition, extraData);
            View rightBottomIcon = LauncherUtils.createIconView(
                    this.context,
                    this.activity,
                    apps.get(5),
                    rightBottomParams,
                    rightBottomParams.tertiaryColor,
                    this.listener,
                    this.themeConfig.isPreview
            );
            this.rootLayout.addView(rightBottomIcon);
        }


        // The dial is 42% of the height, capped at 87% of the width. For 1080x1920 that is 806,
        // under the 939 cap; for 1080x2400 it would be 1008, so the cap gives 939. margin is half
        // the dial minus half the spacing.
        int containerWidth = config.height * 42 / 100;
        int margin = containerWidth / 2 - calculatedSpacing / 2;
        if (containerWidth >= config.width * 87 / 100) {
            containerWidth = config.width * 87 / 100;
            margin = containerWidth / 2 - calculatedSpacing / 2;
        }
        GaugeDialView gaugeView = new GaugeDialView(
                this.context,
                containerWidth,
                containerWidth,
                this.themeConfig.color,
                this.themeConfig.typeface
        );
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, centring the square dial in rootLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(containerWidth, containerWidth);
        gaugeView.setLayoutParams(layoutParams);
        layoutParams.addRule(13);
        gaugeView.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout.addView(gaugeView);
        // Only the live screen registers the dial with Launcher.homeController; in preview it
        // stays unregistered.
        if (!this.themeConfig.isPreview) {
            Launcher.homeController.addPageListener(gaugeView);
        }



        // Half the dial wide and the full dial tall, with ALIGN_PARENT_BOTTOM (12) and
        // ALIGN_PARENT_RIGHT (11) requested inside the dial; the arc icons are placed in this
        // container's coordinates.
        RelativeLayout gaugeContainer = new RelativeLayout(context);
        int halfWidth = containerWidth / 2;
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(halfWidth, containerWidth);
        gaugeContainer.setLayoutParams(containerParams);
        containerParams.addRule(12);
        containerParams.addRule(11);
        gaugeContainer.setBackgroundColor(Color.TRANSPARENT);
        gaugeView.addView(gaugeContainer);


        // Arc icons are a fifteenth of the screen height, e.g. 1920 / 15 = 128, and
        // iconTotalHeight equals it.
        int iconHeight = config.height / 15;
        int iconTotalHeight = (iconHeight * 100) / 100;

        // Four more icons placed along an arc inside the gauge
        int index = 6;
        // Stops after four icons or at the end of the list, whichever comes first, so a list of 8
        // places only indices 6 and 7 here.
        for (int i = 0; i < 4 && index < apps.size(); i++) {
            float angleStep = 27f;
            float initialAngle = 15f;

            // For i = 0 to 3 this gives 15, 42, 69 and 96 degrees.
            double angleDegrees = initialAngle + (i * angleStep);

            double angleRadians = LayoutHelper.toRadians(angleDegrees, angleDegrees, Math.PI, 180d);

            double centerX = 0;
            double centerY = 0;
            // Both coordinate helpers get the angle and margin twice, x with origin 0,0 and y with
            // halfWidth twice; subtracting iconHeight / 2 from each centres the icon on the
            // computed point.
            double xPos = ViewStyler.computeOffsetX(angleRadians, margin, margin, centerX, centerY);
            double yPos = WaveMath.sinScaleOffsetRad(angleRadians, margin, margin, halfWidth, halfWidth);

            // Arc icons pass null rules, unlike the row icons, which pass extraData.
            IconParams specialParams = createIconSpec(iconHeight, iconTotalHeight, (int) xPos - (iconHeight / 2), (int) yPos - (iconHeight / 2), null);

            gaugeContainer.addView(
                    LauncherUtils.createIconView(context, activity, apps.get(index), specialParams, specialParams.tertiaryColor, listener, themeConfig.isPreview)
            );
            index += 1;
        }
    }

    /**
     * Creates an IconParams specification with the specified dimensions and position
     *
     * @param width       Icon width
     * @param height      Icon height
     * @param x           X position
     * @param y           Y position
     * @param cornerArray Extra values passed on to the icon view, may be null
     * @return IconParams configured with standard presets and custom dimensions
     */
    public IconParams createIconSpec(int width, int height, int x, int y, int[] cornerArray) {
        IconParams extIconSpec = new IconParams();
        extIconSpec.width = width;
        extIconSpec.height = height;
        // These literals repeat values the getters also return (ICON_DESIGN_NORMAL_STYLE, FFFFFF,
        // 60) instead of calling them, so editing a getter leaves the icons unchanged.
        extIconSpec.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        extIconSpec.margin = this.themeConfig.margin;
        extIconSpec.widthPercent = 100;
        extIconSpec.heightPercent = 100;
        extIconSpec.iconPercent = 60;
        extIconSpec.typeface = this.themeConfig.typeface;
        extIconSpec.textColor = "FFFFFF";
        extIconSpec.secondaryColor = this.themeConfig.secondaryColor;
        extIconSpec.tertiaryColor = this.themeConfig.tertiaryColor;
        extIconSpec.themeColor = this.themeConfig.color;

        // Set the position
        extIconSpec.x = x;
        extIconSpec.y = y;

        extIconSpec.labelPercent = 70;
        extIconSpec.rules = cornerArray;
        extIconSpec.showLabel = true;
        extIconSpec.enabled = true;

        return extIconSpec;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout carouselLayout) {
        ThemeConfig config = this.themeConfig;
        // Preview builds the root from the configured wallpaper at the exact screen size; the live
        // screen gets a plain layout.
        if (config.isPreview) {
            this.rootLayout = WallpaperFactory.build(config.wallpaper, this.context, config.width, config.height, this.activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(this.themeConfig.width, this.themeConfig.height);
            this.rootLayout.setLayoutParams(rootParams);
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            // The carousel is the first child, so every later view draws over it; a null carousel
            // is skipped.
            if (carouselLayout != null) {
                this.rootLayout.addView(carouselLayout);
            }
        } else {
            this.rootLayout = new RelativeLayout(this.context);
            // Width is the screen width; height -1 is MATCH_PARENT.
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.themeConfig.width, -1));
        }

        Context ctx = this.context;
        int screenWidth = this.themeConfig.width;

        // First shape icon (left side)
        ShapeIconView leftShape = new ShapeIconView(ctx, screenWidth / 14, (screenWidth / 2) - 2 * this.themeConfig.margin, this.themeConfig.color);
        // Each side bar is w/14 by w/2 - 2*margin, e.g. 77 by 492 for width 1080 and margin 24,
        // centred vertically (rule 15, CENTER_VERTICAL).
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(screenWidth / 14, (screenWidth / 2) - 2 * this.themeConfig.margin);
        leftShape.setLayoutParams(leftParams);
        leftParams.addRule(15);
        leftShape.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout.addView(leftShape);
        if (!this.themeConfig.isPreview) {
            Launcher.homeController.addPageListener(leftShape);
        }

        // Second shape icon (right side - mirrored)
        ShapeIconView rightShape = new ShapeIconView(ctx, screenWidth / 14, (screenWidth / 2) - 2 * this.themeConfig.margin, this.themeConfig.color);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(screenWidth / 14, (screenWidth / 2) - 2 * this.themeConfig.margin);
        rightShape.setLayoutParams(rightParams);
        rightParams.addRule(15);
        rightParams.addRule(11);
        // ALIGN_PARENT_RIGHT (rule 11) plus a 180-degree turn about the y axis mirrors the left
        // bar onto the right edge.
        rightShape.setRotationY(180f);
        rightShape.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout.addView(rightShape);
        if (!this.themeConfig.isPreview) {
            Launcher.homeController.addPageListener(rightShape);
        }

        // Sliding panel
        int panelWidth = (this.themeConfig.height * 15) / 100;
        // The panel is 15% of the height by a third of that, e.g. 288 by 96 for height 1920,
        // centred (rule 13) and then moved up 8% of the height, about 153.6 pixels.
        SlidingPanelUtils panelUtils = new SlidingPanelUtils();
        Activity act = this.activity;
        RelativeLayout slidingView = panelUtils.createViewForType(
                36, ctx, act, panelWidth, panelWidth / 3,
                this.themeConfig.color, this.themeConfig.typeface, this.themeConfig.isPreview
        );
        RelativeLayout.LayoutParams panelParams = AngleMath.applyLayoutParams(panelWidth, panelWidth / 3, slidingView);
        slidingView.setPadding(this.themeConfig.margin, 0, this.themeConfig.margin, 0);
        slidingView.setBackgroundColor(Color.TRANSPARENT);
        panelParams.addRule(13);
        slidingView.setY((-this.themeConfig.height * 8) / 100.0f);
        this.rootLayout.addView(slidingView);
        // The cast requires view type 36 to produce a TimeWidget, or it throws ClassCastException.
        // It is assigned only on the live home screen.
        if (!this.themeConfig.isPreview) {
            Launcher.homeController.timeWidget = (TimeWidget) slidingView;
        }

        // Header/widget view
        int headerHeight = (this.themeConfig.height * 30) / 100;
        // Built for 30% of the height but laid out at 33% and moved down 8%, e.g. built for 576,
        // laid out at 633 for height 1920.
        View headerWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(
                53, ctx, act, screenWidth, headerHeight,
                this.themeConfig.color, this.themeConfig.typeface, this.themeConfig.isPreview, this.listener
        );
        RelativeLayout.LayoutParams widgetParams = new RelativeLayout.LayoutParams(screenWidth, (this.themeConfig.height * 33) / 100);
        headerWidget.setLayoutParams(widgetParams);
        headerWidget.setBackgroundColor(Color.TRANSPARENT);
        headerWidget.setY((this.themeConfig.height * 8) / 100.0f);
        this.rootLayout.addView(headerWidget);
        if (!this.themeConfig.isPreview) {
            // The cast is to app.weather.Refreshable, not the imported app.battery.Refreshable;
            // the view returned for type 53 must implement it or a ClassCastException is thrown.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) headerWidget);
        }

        // Date widget
        int dateViewWidth = screenWidth - (screenWidth / 8);
        int dateViewHeight = (this.themeConfig.height * 15) / 100;
        // The date widget is w - w/8 wide and 15% of the height tall, e.g. 945 by 288; that size
        // and the value 14 then go to GeometryHelper.setBackgroundColorLayout.
        RelativeLayout dateOverlay = new app.clock.DateWidgetFactory().createDateWidget(
                53, ctx, act, dateViewWidth, dateViewHeight,
                this.themeConfig.color, this.themeConfig.typeface, this.themeConfig.isPreview
        );
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(dateViewWidth, dateViewHeight, 14, dateOverlay, 0);
        this.rootLayout.addView(dateOverlay);
        if (!this.themeConfig.isPreview) {
            // On the live screen the view from createDateWidget must be a DateWidgetView, or this
            // cast throws.
            Launcher.homeController.dateWidget = (DateWidgetView) dateOverlay;
        }

        // Gauge widget
        int gaugeSize = (this.themeConfig.height * 15) / 100;
        // A square 15% of the height per side, e.g. 288 for 1920.
        RelativeLayout weatherGauge = new app.gauge2.MeterWidgetBuilder().createMeterWidget(
                53, ctx, gaugeSize, gaugeSize, this.themeConfig.typeface, this.themeConfig.isPreview
        );
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(gaugeSize, gaugeSize, 13, weatherGauge, 0);
        this.rootLayout.addView(weatherGauge);
        if (!this.themeConfig.isPreview) {
            // As with the date widget, the live screen needs a MeterWidget here or the cast
            // throws.
            Launcher.homeController.meterWidget = (app.gauge2.MeterWidget) weatherGauge;
        }

        // Hexagon label view
        int hexWidth = screenWidth / 2 - 2 * this.themeConfig.margin;
        // Integer division at each step, e.g. 1080 / 3 = 360, then 180.
        int hexHeight = screenWidth / 3 / 2;
        HexagonLabelView hexagonView = new HexagonLabelView(
                ctx, hexWidth, hexHeight,
                this.themeConfig.color, this.themeConfig.typeface
        );
        RelativeLayout.LayoutParams hexParams = new RelativeLayout.LayoutParams(hexWidth, hexHeight);
        hexagonView.setLayoutParams(hexParams);
        hexParams.addRule(12);
        hexParams.addRule(14);
        // Bottom-aligned and horizontally centred (rules 12 and 14), then raised a seventh of the
        // height, about 274.3 pixels for 1920.
        hexagonView.setY(-this.themeConfig.height / 7.0f);
        hexagonView.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout.addView(hexagonView);
        if (!this.themeConfig.isPreview) {
            Launcher.homeController.addPageListener(hexagonView);
        }

        // Page indicator
        PageIndicator pageIndicator = new PageIndicator(
                ctx,
                this.themeConfig.width / 2, this.themeConfig.margin * 2,
                2, 0, "FFFFFF"
        );
        // Half the width by twice the margin, pinned bottom-centre with one margin of space below
        // and a fully transparent background.
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                this.themeConfig.width / 2, this.themeConfig.margin * 2
        );
        indicatorParams.addRule(12);
        indicatorParams.addRule(14);
        indicatorParams.setMargins(0, 0, 0, this.themeConfig.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator, indicatorParams, "#00000000");
        this.rootLayout.addView(pageIndicator);


        // Icon population based on edit mode
        if (this.themeConfig.isPreview) {
            // Icons are added after every widget, so they draw above them.
            layoutIcons(this.pendingApps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // Nothing is loaded yet: the task runs on the shared thread pool, and icons appear
            // only once onPostExecute calls layoutIcons, after buildContent has returned. The
            // empty argument array is never read.
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            layoutIcons(LauncherState.apps);
        }

        // Extra overlay and hexagon click handling outside edit mode
        if (!this.themeConfig.isPreview) {
            // Holds the drawer tab; it is created and added only outside preview.
            RelativeLayout adContainer = new RelativeLayout(ctx);
            ViewUtils.setLayoutSize(-2, -2, adContainer);
            this.rootLayout.addView(adContainer);
            int tabWidth = screenWidth / 5;
            int tabHeight = screenWidth / 8;
            // The tab is w/5 by w/8 at (w - w/5, 12% of the height), e.g. 216 by 135 at (864, 230)
            // for 1080x1920.
            int tabX = screenWidth - tabWidth;
            int tabY = (this.themeConfig.height * 12) / 100;
            LauncherUtils.addDrawerTab(
                    adContainer, ctx, tabWidth, tabHeight, tabX, tabY,
                    ViewHelper.newBuilder("#").append(this.themeConfig.color).toString(),
                    "#FFFFFF", 180
            );

            // In preview the hexagon has no click listener.
            hexagonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LauncherUtils.showSettings(CircuitHitechTheme4.this.context);
                }
            });
        }
        return this.rootLayout;
    }
}
