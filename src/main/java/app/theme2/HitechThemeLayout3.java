/*
 * Builds the rotational hitech launcher theme. Constant getters report its style settings, and
 * setConfig stores the ThemeConfig. getHeaderView assembles a header of a zigzag strip, a ring, a
 * weather widget and a framed weather box. buildContent assembles the page: clock, corner arrow
 * tiles, wave strip, side panels, a gauge with a spinner and nine app icons. Outside preview each
 * built view is registered with Launcher.homeController or stored in one of its fields, while a
 * preview build leaves the controller untouched. setConfig must run before either builder, and
 * buildContent must set root before addAppIcons runs, whether called directly or from AppLoadTask.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge5.GaugeView;
import app.gauge5.LoadingSpinner;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.text.BoxFrameView;
import app.text.GridView;
import app.text.WeatherView;
import app.ui.icon.ArrowIconView;
import app.ui.icon.BackArrowIconView;
import app.ui.icon.RingProgressView;
import app.ui.icon.WaveIconView;
import app.ui.icon.ZigzagIconView;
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
import app.battery.BatteryWidgetBuilder;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Rotational hitech theme layout.
 */

public final class HitechThemeLayout3 extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Passed on to the weather widget, every app icon view and AppLoader, and read once per
     * buildContent for the animation status.
     */
    public final AppPrefs callbacks;
    public RelativeLayout root;
    /**
     * Set only by setConfig in preview mode and read only by the preview branch of buildContent;
     * live builds use LauncherState.apps instead.
     */
    public List<ListEntry> apps;
    /**
     * Refreshed from config.isPreview at the start of each builder, then passed to the widget
     * factories and the gauge views.
     */
    public boolean preview;
    /**
     * Dereferenced by both builders, addAppIcons and createIconConfig, so setConfig must be called
     * first or they throw NullPointerException.
     */
    public ThemeConfig config;

    /**
     * Only stores its arguments; no view exists until getHeaderView or buildContent is called.
     */
    public HitechThemeLayout3(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public String getTitle() {
        return "Rotational Hitech";
    }

    @Override
    public String getIconStyle() {
        // Same string that createIconConfig writes into every IconParams.
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getItemWidth() {
        return 11;
    }

    @Override
    public String getColor() {
        // Hex colour without a leading '#'; buildContent hands this same literal to the battery
        // widget.
        return "00f3b2";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "00f3b2";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getTextSize() {
        return 16;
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
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public int getGridGap() {
        return 26;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getShadowSize() {
        return 7;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getItemHeight() {
        return 66;
    }

    @Override
    public int getItemSpacing() {
        return 4;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getMarginTop() {
        return 1;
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
    public void setConfig(ThemeConfig themeConfig) {
        this.config = themeConfig;
        // Keeps a reference to the shared list object as it is now, not a copy; outside preview
        // apps keeps its previous value, null at first.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    /**
     * Returns a layout of config.width by config.height whose children are added as zigzag strip,
     * ring, weather widget, framed box, so later ones draw on top where they overlap.
     */
    @Override
    public RelativeLayout getHeaderView() {
        // Kept in step here too because the weather widget factory below receives this field.
        this.preview = config.isPreview;

        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        mainLayout.setBackgroundColor(Color.TRANSPARENT);

        // With an example width 1080, height 1920 and margin 20, halfMargin is 10, zigzagHeight is
        // 1080/4 + 10 = 280 and locationPadding is 5. The strip spans the full width from the
        // top-left corner.
        int zigzagWidth = config.width;
        int halfMargin = config.margin / 2;
        int zigzagHeight = zigzagWidth / 4 + halfMargin;
        int locationPadding = halfMargin / 2;
        ZigzagIconView zigzagIconView = new ZigzagIconView(context, config.color, zigzagWidth, zigzagHeight);
        RelativeLayout.LayoutParams zigzagIconViewParams = new RelativeLayout.LayoutParams(zigzagWidth, zigzagHeight);
        zigzagIconView.setLayoutParams(zigzagIconViewParams);
        zigzagIconView.setBackgroundColor(Color.TRANSPARENT);
        zigzagIconView.setX(0.0F);
        zigzagIconView.setY(0.0F);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(zigzagIconView);
        }

        ImageView locationImageView = new ImageView(context);
        // A square of width/8, 135 px. It is a child of the zigzag view, so x = 6 × halfMargin =
        // 60 and y = halfMargin / 2 = 5 are measured from the strip's corner, and padding 5 leaves
        // 125 px for the image.
        RelativeLayout.LayoutParams locationImageViewParams = new RelativeLayout.LayoutParams(zigzagWidth / 8, zigzagWidth / 8);
        locationImageView.setLayoutParams(locationImageViewParams);
        locationImageView.setX(halfMargin * 6);
        locationImageView.setY(halfMargin / 2.0F);
        locationImageView.setImageResource(R.drawable.location);
        locationImageView.setPadding(locationPadding, locationPadding, locationPadding, locationPadding);
        zigzagIconView.addView(locationImageView);
        // The click handler receives only the context, not this theme.
        locationImageView.setOnClickListener(new SettingsClickListener3(context));

        mainLayout.addView(zigzagIconView);

        //Add Ring view
        int ringSize = config.width / 6 + config.margin;
        // ringSize = width/6 + margin, 180 + 20 = 200 for the example values.
        RingProgressView ringProgressView = new RingProgressView(context, config.color, ringSize, ringSize);
        RelativeLayout.LayoutParams ringProgressViewParams = new RelativeLayout.LayoutParams(ringSize, ringSize);
        ringProgressView.setLayoutParams(ringProgressViewParams);
        float layoutWidth = config.width;
        // x = 1080 − 216 − 20 = 844, so the 200 px ring ends at 1044, 36 px short of the right
        // edge; y = 1080/13 ≈ 83.1.
        ringProgressView.setX(layoutWidth - layoutWidth / 5.0F - config.margin);
        ringProgressView.setY(config.width / 13.0F);
        ringProgressView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(ringProgressView);
        }
        mainLayout.addView(ringProgressView);

        //Add Ring Icon
        int ringIconPadding = config.margin;
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(config.width / 8, config.width / 8);
        LayoutHelper.setIconRule(imageViewParams, RelativeLayout.CENTER_IN_PARENT, imageView, imageViewParams, R.drawable.set_weather_icon_white);
        imageView.setColorFilter(Color.WHITE);
        // Padding of one margin on each side leaves 135 − 40 = 95 px for the weather icon inside
        // the ring.
        imageView.setPadding(ringIconPadding, ringIconPadding, ringIconPadding, ringIconPadding);
        ringProgressView.addView(imageView);

        //Add Weather View
        int weatherWidth = config.width - config.width / 10;
        // 90% of the width and 75% of the height, 972 × 1440 for a 1080 × 1920 header.
        int weatherHeight = config.height - config.height / 4;
        // The cast to app.weather.Refreshable below requires the factory to return that type for
        // the code passed here, or the live build throws ClassCastException.
        RelativeLayout widgetLayout3 = new app.weather.WeatherWidgetFactory().createWeatherWidget(66, context, activity,
                weatherWidth,
                weatherHeight, config.color,
                config.typeface,
                preview, callbacks);
        GeometryHelper.setBackgroundColorLayout(weatherWidth, weatherHeight, RelativeLayout.CENTER_HORIZONTAL, widgetLayout3, 0);
        // 4% of the height, 76.8 px in the example.
        widgetLayout3.setY(config.height * 4 / 100.0F);
        if (!config.isPreview) {
            // The fully qualified name picks the weather Refreshable, not the imported
            // app.battery.Refreshable used for the battery widget.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) widgetLayout3);
        }
        mainLayout.addView(widgetLayout3);

        // Sized from the height, not the width: 1920 × 28 / 100 = 537 wide, 268 tall, offset 64.
        int boxWidth = config.height * 28 / 100;
        int boxHeight = boxWidth / 2;
        int boxOffset = config.height / 30;
        BoxFrameView boxFrameView = new BoxFrameView(context, boxWidth, boxHeight, config.color, config.margin / 8);
        RelativeLayout.LayoutParams boxFrameViewParams = new RelativeLayout.LayoutParams(boxWidth, boxHeight);
        boxFrameView.setLayoutParams(boxFrameViewParams);
        boxFrameViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        boxFrameViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        boxFrameView.setGravity(Gravity.CENTER);
        // setY runs before layout, while the view's top is still 0, so it sets a translation: the
        // rules place the box bottom-centre and it is then drawn boxOffset higher. The setX and
        // setY calls on rule-positioned views below work the same way.
        boxFrameView.setY(-boxOffset);
        boxFrameView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(boxFrameView);
        }

        // Same size as the frame and centred in it; it also receives the activity and the preview
        // flag.
        WeatherView weatherView = new WeatherView(context, boxWidth, boxHeight, config.color, activity, config.isPreview);
        RelativeLayout.LayoutParams weatherChartUtil = new RelativeLayout.LayoutParams(boxWidth, boxHeight);
        weatherChartUtil.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherView.setLayoutParams(weatherChartUtil);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        boxFrameView.addView(weatherView);

        // A third layer of the same size, nested inside weatherView rather than in the frame.
        GridView gridView = new GridView(context, boxWidth, boxHeight, config.color);
        RelativeLayout.LayoutParams gridViewParams = new RelativeLayout.LayoutParams(boxWidth, boxHeight);
        gridViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        gridView.setLayoutParams(gridViewParams);
        // The 00 alpha byte makes this background fully transparent.
        gridView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(gridView);
        }
        weatherView.addView(gridView);

        // Added last, so the box draws above the weather widget where they overlap.
        mainLayout.addView(boxFrameView);

        return mainLayout;
    }

    /**
     * Builds the main page, sets root and returns it. In live mode widgetHolder is not used, and
     * app icons may appear only after an asynchronous load.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout widgetHolder) {
        this.preview = config.isPreview;

        int imageEdge;

        //Add root layout
        if (preview) {
            // The preview root comes from the wallpaper factory at the fixed height; a null
            // widgetHolder is skipped.
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, this.activity, config.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            root.setBackgroundColor(Color.TRANSPARENT);
            if (widgetHolder != null) {
                root.addView(widgetHolder);
            }
        } else {
            root = new RelativeLayout(context);
            // The live root takes its height from its parent instead of config.height.
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        //Add time view
        int clockHeight = config.height * 22 / 100;
        // clockHeight is 22% of the height, 422 px for 1920; with no rules the clock sits top-left
        // across the full width.
        View clock = new app.clock.DateWidgetFactory().createDateWidget(66, context,
                activity, config.width, clockHeight, config.color, config.typeface, preview);
        clock.setLayoutParams(new RelativeLayout.LayoutParams(config.width, clockHeight));
        clock.setBackgroundColor(Color.TRANSPARENT);
        // The cast happens only in live mode, so a preview accepts any View type here.
        if (!config.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) clock;

        root.addView(clock);

        ArrowIconView arrowIconView;
        RelativeLayout.LayoutParams arrowIconViewParams;

        // Each corner tile is width/4 − 2 × margin wide and a quarter of the height tall, 270 − 40
        // = 230 by 480.
        int arrowWidth = config.width / 4 - config.margin * 2;
        int arrowHeight = config.height / 4;
        arrowIconView = new ArrowIconView(context, config.color, arrowWidth, arrowHeight);
        arrowIconViewParams = new RelativeLayout.LayoutParams(arrowWidth, arrowHeight);
        arrowIconView.setLayoutParams(arrowIconViewParams);
        // No X is set, so this tile sits bottom-left; the back-arrow tile mirrors it bottom-right.
        arrowIconViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        arrowIconView.setBackgroundColor(Color.parseColor("#00345216"));

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(arrowIconView);
        }
        // With margin 20, imageEdge is 30, iconInset is 100 and imageSize is (115 − 50) × 2 = 130.
        // Integer halving rounds down before the doubling, so imageSize is always even.
        imageEdge = config.margin * 3 / 2;
        int iconInset = config.margin * 5;
        int imageSize = (arrowWidth / 2 - iconInset / 2) * 2;
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.weather_white);
        float arrowHalfWidth = arrowWidth / 2.0F;
        float marginOffset = config.margin;
        float imageOffset = arrowHalfWidth - iconInset / 2.0F;
        // Relative to the tile, imageOffset = 115 − 50 = 65, x = 115 + 20 − 65 − 20/6 ≈ 66.7 and y
        // = 360 − 65 + 1 = 296.
        imageView.setX(arrowHalfWidth + marginOffset - imageOffset - marginOffset / 6.0F);
        imageView.setY(arrowHeight * 3 / 4.0F - imageOffset + 1.0F);
        // Padding 30 on each side leaves a 70 px drawable area inside the 130 px view.
        imageView.setPadding(imageEdge, imageEdge, imageEdge, imageEdge);
        arrowIconView.addView(imageView);
        imageView.setOnClickListener(new FirstPageClickListener2(this));

        root.addView(arrowIconView);

        // The wave fills the gap between the two tiles: 1080 − 460 = 620 wide starting at x = 230,
        // ending at 850 where the back-arrow tile begins.
        int waveWidth = config.width - arrowWidth * 2;
        int waveHeight = WaveMath.mulDivAdd(config.margin, 3, 2, -1);
        WaveIconView imageItem = new WaveIconView(context, config.color, waveWidth, waveHeight);
        RelativeLayout.LayoutParams imageItemParams = new RelativeLayout.LayoutParams(waveWidth, waveHeight);
        imageItem.setLayoutParams(imageItemParams);
        imageItemParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageItem.setX(arrowWidth);
        imageItem.setBackgroundColor(Color.parseColor("#00226587"));
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(imageItem);
        }

        root.addView(imageItem);

        BackArrowIconView backArrowIconView;
        RelativeLayout.LayoutParams backArrowIconViewParams;

        // Same size as the arrow tile, placed at x = width − arrowWidth, 850 in the example.
        backArrowIconView = new BackArrowIconView(context, config.color, arrowWidth, arrowHeight);
        backArrowIconViewParams = new RelativeLayout.LayoutParams(arrowWidth, arrowHeight);
        backArrowIconView.setLayoutParams(backArrowIconViewParams);
        backArrowIconViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        backArrowIconView.setX(config.width - arrowWidth);
        backArrowIconView.setBackgroundColor(Color.parseColor("#007287B6"));
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(backArrowIconView);
        }

        imageEdge = config.margin * 3 / 2;
        ImageView imageIcon = new ImageView(context);
        RelativeLayout.LayoutParams imageIconParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        imageIcon.setLayoutParams(imageIconParams);
        imageIcon.setImageResource(R.drawable.menu_dots_button);
        // x = 115 − 20 − 65 = 30 and y = 360 − 65 = 295, one pixel above the weather icon in the
        // other tile.
        imageIcon.setX(arrowHalfWidth - config.margin - imageOffset);
        imageIcon.setY(arrowHeight * 3 / 4.0F - imageOffset);
        imageIcon.setPadding(imageEdge, imageEdge, imageEdge, imageEdge);
        backArrowIconView.addView(imageIcon);
        imageIcon.setOnClickListener(new PageTabClickListenerAlt(this));

        root.addView(backArrowIconView);

        // 360 + 120 = 480 wide and 12% (230 px) tall, at x = 40 and y = a quarter of the height
        // (480). The cast and assignment happen only outside preview.
        int panelWidth = config.width / 3 + config.margin * 6;
        int panelHeight = config.height * 12 / 100;
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(41, context, activity, panelWidth,
                panelHeight, config.color, config.typeface, preview);
        ViewUtils2.setSizeAndBackground(panelWidth, panelHeight, timeWidget, 0);
        timeWidget.setX(config.margin * 2);
        timeWidget.setY(config.height / 4.0F);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        root.addView(timeWidget);

        int cityWidgetWidth = config.width / 3 + config.height / 15;
        // cityWidgetWidth = width/3 + height/15, 360 + 128 = 488 for 1080 × 1920.
        int cityWidgetHeight = GeometryHelper.scaledOffset(config.height, 60, 2, config.height / 7);
        // The colour is the literal hex that getColor also returns, not config.color, so this
        // widget keeps that colour whatever the config carries.
        RelativeLayout cityWeatherWidget = new BatteryWidgetBuilder().createBatteryWidget(32, context, activity, cityWidgetWidth,
                cityWidgetHeight, "00f3b2", config.typeface, config.isPreview);
        // Right-aligned at y = height/4, the same row as the time panel on the left.
        GeometryHelper.setBackgroundColorLayout(cityWidgetWidth, cityWidgetHeight, RelativeLayout.ALIGN_PARENT_RIGHT, cityWeatherWidget, 0);
        cityWeatherWidget.setY(config.height / 4.0F);
        // This cast uses the imported app.battery.Refreshable.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) cityWeatherWidget;
        root.addView(cityWeatherWidget);

        //add GaugeView
        int gaugeWidth = config.height * 27 / 100;
        // A square gauge 27% of the height on each side, 518 px for 1920.
        int gaugeHeight = gaugeWidth;

        GaugeView gaugeView = new GaugeView(context, config.color, gaugeWidth, gaugeHeight, preview);
        RelativeLayout.LayoutParams gaugeViewParams = new RelativeLayout.LayoutParams(gaugeWidth, gaugeHeight);
        gaugeView.setLayoutParams(gaugeViewParams);
        gaugeViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Centred by its rule, then moved down by 8% of the height (153.6 px) through the
        // pre-layout translation.
        gaugeView.setY(config.height * 8 / 100.0F);
        gaugeView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(gaugeView);
        }
        root.addView(gaugeView);

        // Read once per build and passed to the spinner's constructor.
        boolean animationState = callbacks.getAnimationStatus();
        float gaugeCenter = gaugeWidth / 2.0F;
        // gaugeCenter, 259 for a 518 px gauge, is passed for both coordinates: the middle of the
        // square.
        LoadingSpinner loadingSpinner = new LoadingSpinner(context, config.color, gaugeWidth, gaugeHeight, preview, animationState, gaugeCenter, gaugeCenter);
        // Fills the gauge it is added to.
        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingSpinner.setLayoutParams(spinnerParams);
        loadingSpinner.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(loadingSpinner);
            // The spinner is the only view in this class registered both as a page listener and as
            // a theme listener.
            Launcher.homeController.addThemeListener(loadingSpinner);
        }
        gaugeView.addView(loadingSpinner);

        // Preview uses the list captured by setConfig. Live mode starts a background load only
        // when the shared list is null or empty; a list of one to eight entries goes to
        // addAppIcons, which places nothing.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                // THREAD_POOL_EXECUTOR runs the load in parallel instead of queuing it on the
                // default serial executor. The icons are then added after buildContent has
                // returned, as the last children of root, so they draw above the drawer tab
                // layout; when added synchronously they sit below it.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }
        RelativeLayout avatarBubbleLayout;
        if (!config.isPreview) {
            avatarBubbleLayout = new RelativeLayout(context);
            //Add avatarBubbleLayout
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, avatarBubbleLayout);
            // Added to root before addDrawerTab fills it, and only in live mode.
            root.addView(avatarBubbleLayout);
            // config.color is prefixed with '#' to form the colour string.
            LauncherUtils.addDrawerTab(avatarBubbleLayout, context,
                    config.width / 5, (config.width / 8), config.width - config.width / 5, config.height / 2,
                    ViewHelper.newBuilder("#").append(config.color).toString(), "#FFFFFF", 180);
        }
        return root;
    }

    /**
     * Needs root built by buildContent; with fewer than nine entries no icons are placed. With W =
     * 5% of the width (54 px) and H from the ratio helper, items 0–2 sit along the bottom from the
     * left at x = 3W+2H, W and 2W+H. Items 3–5 add ALIGN_PARENT_RIGHT with the same offsets
     * negated.
     */
    public void addAppIcons(List<ListEntry> items) {
        // Only the first nine entries are used; any further entries are ignored.
        if (items == null || items.size() < 9) return;
        final int APP_ITEM_IMG_WIDTH = config.width * 5 / 100;
        final int APP_ITEM_IMG_HEIGHT = ViewHelper.computeIntRatio(APP_ITEM_IMG_WIDTH, 6, config.width, 5);
        // Every icon here is square, since its height is passed as the same value × 100 / 100.
        // Item 0 takes y = −W, while items 1 to 5 all take y = −(H + 2W).
        IconParams iconParams =
                createIconConfig(APP_ITEM_IMG_HEIGHT, APP_ITEM_IMG_HEIGHT * 100 / 100, APP_ITEM_IMG_WIDTH * 3 + APP_ITEM_IMG_HEIGHT * 2, -APP_ITEM_IMG_WIDTH, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, config.iconType);
        root.addView(LauncherUtils.createIconView(context, activity, items.get(0), iconParams, iconParams.iconShape, callbacks, config.isPreview));

        iconParams = createIconConfig(APP_ITEM_IMG_HEIGHT, APP_ITEM_IMG_HEIGHT * 100 / 100, APP_ITEM_IMG_WIDTH, -APP_ITEM_IMG_HEIGHT - APP_ITEM_IMG_WIDTH * 2, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, config.iconType);
        root.addView(LauncherUtils.createIconView(context, activity, items.get(1), iconParams, iconParams.iconShape, callbacks, config.isPreview));

        iconParams = createIconConfig(APP_ITEM_IMG_HEIGHT, APP_ITEM_IMG_HEIGHT * 100 / 100, APP_ITEM_IMG_HEIGHT + APP_ITEM_IMG_WIDTH * 2, -APP_ITEM_IMG_HEIGHT - APP_ITEM_IMG_WIDTH * 2, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, config.iconType);
        root.addView(LauncherUtils.createIconView(context, activity, items.get(2), iconParams, iconParams.iconShape, callbacks, config.isPreview));

        // Items 3, 4 and 5 mirror the x of items 1, 2 and 0 in that order, but item 5 keeps y =
        // −(H + 2W) instead of item 0's −W.
        iconParams = createIconConfig(APP_ITEM_IMG_HEIGHT, APP_ITEM_IMG_HEIGHT * 100 / 100, -APP_ITEM_IMG_WIDTH, -APP_ITEM_IMG_HEIGHT - APP_ITEM_IMG_WIDTH * 2, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT}, config.iconType);
        root.addView(LauncherUtils.createIconView(context, activity, items.get(3), iconParams, iconParams.iconShape, callbacks, config.isPreview));

        iconParams = createIconConfig(APP_ITEM_IMG_HEIGHT, APP_ITEM_IMG_HEIGHT * 100 / 100, -APP_ITEM_IMG_WIDTH * 2 - APP_ITEM_IMG_HEIGHT, -APP_ITEM_IMG_HEIGHT - APP_ITEM_IMG_WIDTH * 2, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT}, config.iconType);
        root.addView(LauncherUtils.createIconView(context, activity, items.get(4), iconParams, iconParams.iconShape, callbacks, config.isPreview));

        iconParams = createIconConfig(APP_ITEM_IMG_HEIGHT, APP_ITEM_IMG_HEIGHT * 100 / 100, -APP_ITEM_IMG_WIDTH * 3 - APP_ITEM_IMG_HEIGHT * 2, -APP_ITEM_IMG_HEIGHT - APP_ITEM_IMG_WIDTH * 2, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT}, config.iconType);
        // The int returned when item 5 is added becomes gridIconWidth, the size G used for items 6
        // to 8.
        int gridIconWidth = LayoutHelper.addViewAndScale(root, LauncherUtils.createIconView(context, activity, items.get(5), iconParams, iconParams.iconShape, callbacks, config.isPreview), APP_ITEM_IMG_HEIGHT, 95, 100);

        // Items 6 to 8 are centred horizontally and use shape 5 instead of config.iconType. With
        // margin 20 and W 54, x is 2 + 108 + 20 = 130, 10 + 108 + G and 2G + 5 + 108, and y is
        // 10%, 6% and 12% of the height: 192, 115 and 230 for 1920.
        iconParams = createIconConfig(gridIconWidth, gridIconWidth * 100 / 100, config.margin / 8 + (APP_ITEM_IMG_WIDTH * 2 + config.margin), config.height * 10 / 100, new int[]{RelativeLayout.CENTER_HORIZONTAL}, 5);
        root.addView(LauncherUtils.createIconView(context, activity, items.get(6), iconParams, iconParams.iconShape, callbacks, config.isPreview));

        iconParams = createIconConfig(gridIconWidth, gridIconWidth * 100 / 100, config.margin / 2 + APP_ITEM_IMG_WIDTH * 2 + gridIconWidth, config.height * 6 / 100, new int[]{RelativeLayout.CENTER_HORIZONTAL}, 5);
        root.addView(LauncherUtils.createIconView(context, activity, items.get(7), iconParams, iconParams.iconShape, callbacks, config.isPreview));

        iconParams = createIconConfig(gridIconWidth, gridIconWidth * 100 / 100, gridIconWidth * 2 + (config.margin / 4 + APP_ITEM_IMG_WIDTH * 2), config.height * 12 / 100, new int[]{RelativeLayout.CENTER_HORIZONTAL}, 5);
        root.addView(LauncherUtils.createIconView(context, activity, items.get(8), iconParams, iconParams.iconShape, callbacks, config.isPreview));
    }

    /**
     * Returns a new IconParams on each call, so the reassignments in addAppIcons never share one
     * object. Style, text colour, the 100/100/60/70 percentages and both click flags are fixed,
     * and labels are off regardless of isLabelVisible. Margin, text size, typeface and theme
     * colour come from config.
     */
    public IconParams createIconConfig(int width, int height, int x, int y, int[] rules, int iconType) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 60;
        iconParams.textSize = config.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = iconType;
        iconParams.themeColor = config.color;
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 70;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void release() {

    }

    /**
     * Inner, not static, so it reads context and callbacks and calls addAppIcons on the enclosing
     * theme; its result string is always null and is not used.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            // The database result is published to LauncherState.apps even when null or empty, and
            // is then replaced by AppLoader's list in that case.
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the load; if the shared list is null or has fewer than
            // nine entries, addAppIcons places nothing.
            addAppIcons(LauncherState.apps);
        }
    }
}
