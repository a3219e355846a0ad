/*
 * Builds the views of one launcher theme: a home page with mirrored ribbons, clock, dial, weather,
 * date and battery widgets and a ring of app shortcuts, and a header page built around a large
 * weather widget. setConfig must run first, because buildContent, getHeaderView, addAppIcons and
 * buildIconSpec all read config, and addAppIcons also needs the rootLayout that buildContent
 * creates. Sizes and offsets are fractions of config.width and config.height, so the layout scales
 * with the target area. Outside preview each live widget is registered with
 * Launcher.homeController for page or lifecycle callbacks; in preview none are. When the shared
 * app list is empty, AppLoadTask fills LauncherState.apps off the main thread and then places the
 * icons.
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

import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.callback.TypefaceListener;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge4.GooglePathView;
import app.gauge4.WeatherView;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.ui.gauges.GaugeDialView;
import app.ui.gauges.TriangleRibbonView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

/**
 * The overridden getters return fixed literals and ignore config, while the layout methods size
 * everything from the ThemeConfig passed to setConfig.
 */
public final class ModishHitechTheme extends ThemeBase {

    /**
     * Used to create every view, and passed to the widget factories and the background loader.
     */
    public final Context context;
    public final Activity activity;
    /**
     * Null until setConfig runs; every layout method dereferences it.
     */
    public ThemeConfig config;
    /**
     * Copied from config.spacing at the start of buildContent and getHeaderView, then used as the
     * inner padding of the button images.
     */
    public int padding;
    /**
     * Created by buildContent; addAppIcons adds icons straight into it, so it must exist before
     * icons are placed.
     */
    public RelativeLayout rootLayout;
    /**
     * Passed to the weather widget factory, the icon views and AppLoader.
     */
    public final AppPrefs actions;
    /**
     * Set only by setConfig in preview mode; buildContent passes it to addAppIcons only in that
     * case.
     */
    public List<ListEntry> apps;

    public ModishHitechTheme(Context context, Activity activity, AppPrefs actions) {
        this.context = context;
        this.activity = activity;
        this.actions = actions;
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "01FDD7";
    }

    @Override
    public String getColor() {
        return "01FDD7";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getShadowSize() {
        return 3;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getRowCount() {
        return 2;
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
    public int getItemWidth() {
        return 4;
    }

    @Override
    public int getItemHeight() {
        return 67;
    }

    /**
     * Stores config and, in preview, captures the shared app list at this moment, so a later
     * change to LauncherState.apps does not reach the preview.
     */
    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public int getItemSpacing() {
        return 4;
    }

    @Override
    public int getGridGap() {
        return 28;
    }

    @Override
    public String getTitle() {
        return "Modish Hitech";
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
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }

    /**
     * Builds the home page top to bottom; views are added in order, so later children draw over
     * earlier ones in the same RelativeLayout. In preview the result is a wallpaper layout of
     * exactly config.width by config.height that wraps the given content; otherwise it is a plain
     * layout that fills its parent's height.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout content) {
        padding = config.spacing;
        if (config.isPreview) {

            // Builds the preview wallpaper from the configured wallpaper and colour index, sized
            // to the preview area.
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);

            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            rootLayout.setBackgroundColor(Color.TRANSPARENT);

            // A null content argument is allowed and simply skipped.
            if(content != null) rootLayout.addView(content);

        } else {
            // Outside preview no wallpaper is drawn here and the layout is transparent by default.
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // An alias of rootLayout, so widgets and the later app icons share one parent.
        RelativeLayout upperLayout = rootLayout;

        // The top ribbon is 17 percent of the height, for example 340 px of a 2000 px tall area,
        // and spans the full width.
        TriangleRibbonView redBar = new TriangleRibbonView(context, config.width, (config.height * 17) / 100, config.themeColor);
        redBar.setLayoutParams(new RelativeLayout.LayoutParams(config.width, (config.height * 17) / 100));
        redBar.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(redBar);
        }

        upperLayout.addView(redBar);

        // A second ribbon of the same size, pinned to the bottom and flipped about the X axis so
        // it mirrors the top one.
        TriangleRibbonView rotateredBar = new TriangleRibbonView(context, config.width, (config.height * 17) / 100, config.themeColor);
        RelativeLayout.LayoutParams rotateredBarParams = new RelativeLayout.LayoutParams(config.width, (config.height * 17) / 100);
        rotateredBar.setLayoutParams(rotateredBarParams);

        rotateredBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rotateredBar.setRotationX(180);
        rotateredBar.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(rotateredBar);
        }

        upperLayout.addView(rotateredBar);

        // Two thirds of the width by 7 percent of the height, centred and pushed down a quarter of
        // the height; at 1000 by 2000 that is 666 by 140 at y 500.
        GooglePathView googlePathView = new GooglePathView(context, activity, (config.width * 2) / 3, (config.height * 7) / 100, config.isPreview);
        RelativeLayout.LayoutParams googlePathViewParams = new RelativeLayout.LayoutParams((config.width * 2) / 3, (config.height * 7) / 100);
        googlePathView.setLayoutParams(googlePathViewParams);
        googlePathView.setBackgroundColor(Color.TRANSPARENT);
        googlePathViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(googlePathView);
        }

        // setY runs before layout, while the view's top is still 0, so it acts as an offset from
        // the position the layout rules give; the same holds for the other setX and setY calls
        // here.
        googlePathView.setY(config.height / 4f);
        upperLayout.addView(googlePathView);


        // The clock is a quarter of the width plus three spacings wide and a third of that tall;
        // with width 1000 and spacing 10 that is 280 by 93, sitting 1 percent of the height below
        // the top.
        View digitalClockView = new SlidingPanelUtils().createViewForType(36, context, activity, (config.width / 4) + (3 * config.spacing), ((config.width / 4) + (3 * config.spacing)) / 3, config.themeColor, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams digitalClockViewParams = new RelativeLayout.LayoutParams((config.width / 4) + (3 * config.spacing), ((config.width / 4) + (3 * config.spacing)) / 3);
        digitalClockView.setLayoutParams(digitalClockViewParams);
        digitalClockView.setBackgroundColor(Color.TRANSPARENT);

        digitalClockView.setY(config.height / 100f);

        digitalClockViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Assigned only outside preview. The cast requires type 36 to produce a TimeWidget, or a
        // ClassCastException is thrown.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) digitalClockView;

        upperLayout.addView(digitalClockView);

        // A square dial a quarter of the height on each side, centred in the page; 500 px at a
        // height of 2000.
        GaugeDialView dialView = new GaugeDialView(context, config.themeColor, (config.height * 25) / 100, (config.height * 25) / 100);
        RelativeLayout.LayoutParams dialViewParams = new RelativeLayout.LayoutParams((config.height * 25) / 100, (config.height * 25) / 100);
        dialView.setLayoutParams(dialViewParams);
        dialViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(dialView);
        }

        dialView.setBackgroundColor(Color.TRANSPARENT);

        // The slider has the same square size as the dial and is centred horizontally inside it.
        // Outside preview it is cast to TypefaceListener to be registered, so type 67 must yield
        // that type there.
        View circularSlider = new SlidingPanelUtils().createViewForType(67, context, activity, (config.height * 25) / 100, (config.height * 25) / 100, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule((config.height * 25) / 100, (config.height * 25) / 100, circularSlider, Color.TRANSPARENT, RelativeLayout.CENTER_HORIZONTAL);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener((TypefaceListener) circularSlider);
        }

        // the slider is drawn inside the dial
        dialView.addView(circularSlider);

        upperLayout.addView(dialView);

        // The weather widget is a third of the width plus 2 percent of the height wide and 12
        // percent of the height tall; at 1000 by 2000 that is 373 by 240.
        RelativeLayout weatherRelLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(67, context, activity, (config.width / 3) + ((config.height * 2) / 100), (config.height * 12) / 100, config.themeColor, config.typeface, config.isPreview, actions);

        GeometryHelper.setBackgroundColorLayout((config.width / 3) + ((config.height * 2) / 100), (config.height * 12) / 100, RelativeLayout.ALIGN_PARENT_RIGHT, weatherRelLayout, 0);

        // Pulled two spacings in from the right edge and moved down 10 percent of the height; the
        // date widget below mirrors this on the left.
        weatherRelLayout.setX(-2 * config.spacing);
        weatherRelLayout.setY((config.height * 10) / 100f);
        // These casts fix what the factories must return for type 67.
        if (!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherRelLayout);
        upperLayout.addView(weatherRelLayout);

        // The same size as the weather widget, aligned left instead of right, and stored in
        // homeController outside preview through a cast to DateWidgetView.
        RelativeLayout dateRelLayout = new app.clock.DateWidgetFactory().createDateWidget(67, context, activity, (config.width / 3) + ((config.height * 2) / 100), (config.height * 12) / 100, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout((config.width / 3) + ((config.height * 2) / 100), (config.height * 12) / 100, RelativeLayout.ALIGN_PARENT_LEFT, dateRelLayout, 0);

        dateRelLayout.setX(2 * config.spacing);
        dateRelLayout.setY((config.height * 10) / 100f);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateRelLayout;
        upperLayout.addView(dateRelLayout);

        // The battery widget is 35 percent of the height wide and a third of that tall, centred
        // and moved 22 percent of the height down; at a height of 2000 that is 700 by 233 at +440.
        RelativeLayout batteryLayout = new BatteryWidgetBuilder().createBatteryWidget(67, context, activity, (config.height * 35) / 100, (config.height * 35) / 100 / 3, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout((config.height * 35) / 100, (config.height * 35) / 100 / 3, RelativeLayout.CENTER_IN_PARENT, batteryLayout, 0);
        batteryLayout.setY((config.height * 22) / 100f);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryLayout;
        upperLayout.addView(batteryLayout);

        // A square of a sixth of the width holding the home image, 7 percent of the height from
        // the top; no click listener is set on it here.
        RelativeLayout homeButton = new RelativeLayout(context);
        GeometryHelper.setBackgroundColorLayout(config.width / 6, config.width / 6, RelativeLayout.CENTER_HORIZONTAL, homeButton, 0);
        homeButton.setY((config.height * 7) / 100f);
        upperLayout.addView(homeButton);
        ImageView homeImage = new ImageView(context);
        RelativeLayout.LayoutParams homeImageParams = new RelativeLayout.LayoutParams(config.width / 6, config.width / 6);
        homeImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        homeImage.setLayoutParams(homeImageParams);
        homeImage.setImageResource(R.drawable.home);
        homeImage.setPadding(padding, padding, padding, padding);
        homeButton.addView(homeImage);

        // The apps button is an eighth of the width square, bottom-centred and lifted by 7 percent
        // of the height; outside preview its click turns the pager.
        RelativeLayout bottomLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(config.width / 8, config.width / 8);
        bottomLayout.setLayoutParams(bottomLayoutParams);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomLayout.setBackgroundColor(Color.TRANSPARENT);
        bottomLayout.setY(-1 * ((config.height * 7) / 100f));
        upperLayout.addView(bottomLayout);

        ImageView bottomImage = new ImageView(context);
        RelativeLayout.LayoutParams bottomImageParams = new RelativeLayout.LayoutParams(config.width / 8, config.width / 8);
        bottomImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bottomImage.setLayoutParams(bottomImageParams);
        bottomImage.setImageResource(R.drawable.apps);
        bottomImage.setPadding(padding, padding, padding, padding);
        bottomLayout.addView(bottomImage);

        // The page indicator is half the width and two spacings tall, bottom-centred and lifted by
        // 2 percent of the height.
        PageIndicator indicatorView = new PageIndicator(context, config.width / 2, 2 * config.spacing, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams indicatorViewParams = new RelativeLayout.LayoutParams(config.width / 2, 2 * config.spacing);
        indicatorViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorView.setY(-1f * ((config.height * 2) / 100f));
        indicatorView.setLayoutParams(indicatorViewParams);
        // Eight hex digits are read as ARGB, so an alpha of 00 makes the background fully
        // transparent.
        indicatorView.setBackgroundColor(Color.parseColor("#00000000"));
        upperLayout.addView(indicatorView);

        // Preview uses the list captured by setConfig. Outside preview an empty or missing shared
        // list starts the loader, which places icons when it finishes; a thread pool executor lets
        // it run beside other AsyncTasks instead of queuing behind them.
        if (config.isPreview) {
            addAppIcons(apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            addAppIcons(LauncherState.apps);
        }

        if (!config.isPreview) {
            // The drawer tab is a sixth by a ninth of the width, placed at the right edge and just
            // below two thirds of the height; at 1000 by 2000 it is 166 by 111 at x 834, y 1399,
            // tinted with the theme colour prefixed by '#'.
            RelativeLayout helpRelLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, helpRelLayout);
            rootLayout.addView(helpRelLayout);
            LauncherUtils.addDrawerTab(helpRelLayout, context, config.width / 6, config.width / 9, config.width - (config.width / 6), ((2 * config.height) / 3) + (config.height / 30), "#" + new StringBuilder().append(config.themeColor).toString(), "#FFFFFF", 180);

            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a pager not yet set in config, and moves it to the page whose
                    // index is the inherited rowCount value.
                    if (config.viewPager != null)
                        config.viewPager.setCurrentItem(rowCount);
                }
            });

        }


        return rootLayout;
    }

    /**
     * Places ten shortcut icons: two pairs of upper icons directly in rootLayout, and three rows
     * of two in a centred band built here.
     */
    public void addAppIcons(List<ListEntry> packageList) {
        // Returns before reading config or rootLayout, so a null preview list or a short list
        // leaves the page without icons and without error.
        if (packageList == null || packageList.size() < 11) return;
        // The upper icons use a six-column grid whose k-th slot starts at (k + 1) * divider + k *
        // width, with divider 1 percent of the width; at width 1000, divider is 10.
        int divider = config.width / 100;

        int[] styles = new int[]{12};

        int width = ViewHelper.computeIntRatio(divider, 7, config.width, 6);
        // Multiplying by 100 and dividing by 100 leaves the height equal to the width, so these
        // icons are square.
        int height = width * 100 / 100;

        // The outer pair, entries 0 and 3 in columns 0 and 5, uses a y of minus 5 percent of the
        // height, for example -100 at a height of 2000.
        int shift = (-1 * (config.height * 5) / 100);

        IconParams iconParams = buildIconSpec(width, height, false, divider, shift, styles);

        // Indices up to 10 are read, so with fewer entries the icons are left out. Index 8 is never
        // placed.
        RelativeLayout leftSwiss1 = LauncherUtils.createIconView(context, activity, packageList.get(0), iconParams, iconParams.iconPack, actions, config.isPreview);
        rootLayout.addView(leftSwiss1);

        iconParams = buildIconSpec(width, height, false, (6 * divider) + (5 * width), shift, styles);

        RelativeLayout rightSwiss1 = LauncherUtils.createIconView(context, activity, packageList.get(3), iconParams, iconParams.iconPack, actions, config.isPreview);
        rootLayout.addView(rightSwiss1);

        // The inner pair, entries 1 and 2 in columns 1 and 4, sits higher at minus 8 percent of
        // the height, -160 at a height of 2000.
        shift = (-1 * (config.height * 8) / 100);

        iconParams = buildIconSpec(width, height, false, (2 * divider) + (1 * width), shift, styles);

        RelativeLayout leftSwiss2 = LauncherUtils.createIconView(context, activity, packageList.get(1), iconParams, iconParams.iconPack, actions, config.isPreview);
        rootLayout.addView(leftSwiss2);

        iconParams = buildIconSpec(width, height, false, (5 * divider) + (4 * width), shift, styles);

        RelativeLayout rightSwiss2 = LauncherUtils.createIconView(context, activity, packageList.get(2), iconParams, iconParams.iconPack, actions, config.isPreview);
        rootLayout.addView(rightSwiss2);

        int h = config.height;

        RelativeLayout sideRect = new RelativeLayout(context);
        // The band is full width and a quarter plus a ninth of the height tall, 500 + 222 = 722 px
        // at a height of 2000, centred and moved down two spacings.
        RelativeLayout.LayoutParams sideRectParams = new RelativeLayout.LayoutParams(config.width, h / 4 + (h / 9));
        sideRect.setLayoutParams(sideRectParams);
        sideRect.setY(2 * config.spacing);
        sideRectParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        sideRect.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(sideRect);

        styles = new int[]{15};

        // The band's icons use a five-column grid with a 3 percent margin, 30 px at width 1000,
        // and only the first and last columns are filled.
        int sideMargin = (config.width * 3) / 100;

        width = ViewHelper.computeIntRatio(sideMargin, 6, config.width, 5);
        // These icons are taller than wide, at 125 percent of the width.
        height = width * 125 / 100;

        // The top row's y is one icon height up plus half a spacing, the middle row's is 0 and the
        // bottom row's is one icon height minus half a spacing.
        shift = -1 * height;

        iconParams = buildIconSpec(width, height, false, sideMargin, shift + (config.spacing / 2), styles);

        RelativeLayout leftTopSwiss1 = LauncherUtils.createIconView(context, activity, packageList.get(4), iconParams, iconParams.iconPack, actions, config.isPreview);
        sideRect.addView(leftTopSwiss1);

        iconParams = buildIconSpec(width, height, false, (5 * sideMargin) + (4 * width), shift + (config.spacing / 2), styles);

        RelativeLayout rightTopSwiss1 = LauncherUtils.createIconView(context, activity, packageList.get(5), iconParams, iconParams.iconPack, actions, config.isPreview);
        sideRect.addView(rightTopSwiss1);

        iconParams = buildIconSpec(width, height, false, sideMargin, 0, styles);

        RelativeLayout leftBottomSwiss2 = LauncherUtils.createIconView(context, activity, packageList.get(6), iconParams, iconParams.iconPack, actions, config.isPreview);
        sideRect.addView(leftBottomSwiss2);

        iconParams = buildIconSpec(width, height, false, (5 * sideMargin) + (4 * width), 0, styles);

        RelativeLayout rightBottomSwiss2 = LauncherUtils.createIconView(context, activity, packageList.get(7), iconParams, iconParams.iconPack, actions, config.isPreview);
        sideRect.addView(rightBottomSwiss2);

        iconParams = buildIconSpec(width, height, false, sideMargin, height - (config.spacing / 2), styles);

        RelativeLayout leftBottomSwiss3 = LauncherUtils.createIconView(context, activity, packageList.get(9), iconParams, iconParams.iconPack, actions, config.isPreview);
        sideRect.addView(leftBottomSwiss3);

        iconParams = buildIconSpec(width, height, false, (5 * sideMargin) + (4 * width), height - (config.spacing / 2), styles);

        RelativeLayout rightBottomSwiss3 = LauncherUtils.createIconView(context, activity, packageList.get(10), iconParams, iconParams.iconPack, actions, config.isPreview);
        sideRect.addView(rightBottomSwiss3);

    }

    /**
     * Fills an IconParams with this theme's fixed icon styling plus the given size and position;
     * superWidth becomes x, superHeight1 becomes y, and the boolean argument is not read. Labels
     * are hidden, and margin, colour, typeface and icon pack come from config.
     */
    public IconParams buildIconSpec(int iconWidth, int superHeight, boolean b, int superWidth, int superHeight1, int[] ints) {
        IconParams iconParams = new IconParams();
        iconParams.width = iconWidth;
        iconParams.height = superHeight;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.spacing;
        iconParams.widthPercent = 90;
        iconParams.heightPercent = 90;
        iconParams.iconPercent = 60;
        iconParams.iconColor = config.color;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconPack = config.iconPack;
        iconParams.themeColor = "01FDD7";
        iconParams.showLabel = false;
        iconParams.x = superWidth;
        iconParams.y = superHeight1;
        iconParams.labelPercent = 70;
        iconParams.rules = ints;
        iconParams.clickable = true;
        iconParams.longClickable = true;

        return iconParams;
    }

    /**
     * Loads the shared app list on a background thread and places the icons once it is ready; it
     * reads context and actions from the enclosing theme.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... u) {
            // Writes the static LauncherState.apps from the worker thread, so other readers can
            // see the list before onPostExecute runs.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);

            // An empty or missing database result falls back to a full load through AppLoader.
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, actions);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... params) {
        }

        /**
         * Runs on the main thread, so adding views is allowed here; if the loaded list has fewer
         * than 11 entries, addAppIcons adds nothing.
         */
        @Override
        public void onPostExecute(String xml) {
            addAppIcons(LauncherState.apps);
        }
    }

    /**
     * Adds the same mirrored pair of ribbons that buildContent draws, sized from a and b instead
     * of config; each is 17 percent of b tall. It still reads config.isPreview, so config must be
     * set.
     */
    public void addReflectedBar(Context context, int a, int b, String color, RelativeLayout relativeLayout) {

        TriangleRibbonView redBar = new TriangleRibbonView(context, a, (b * 17) / 100, color);
        redBar.setLayoutParams(new RelativeLayout.LayoutParams(a, (b * 17) / 100));
        redBar.setBackgroundColor(Color.TRANSPARENT);

        if(!config.isPreview) Launcher.homeController.addPageListener(redBar);
        
        relativeLayout.addView(redBar);

        TriangleRibbonView rotateredBar = new TriangleRibbonView(context, a, (b * 17) / 100, color);
        RelativeLayout.LayoutParams rotateredBarParams = new RelativeLayout.LayoutParams(a, (b * 17) / 100);
        rotateredBar.setLayoutParams(rotateredBarParams);

        rotateredBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rotateredBar.setRotationX(180);
        rotateredBar.setBackgroundColor(Color.TRANSPARENT);

        if(!config.isPreview) Launcher.homeController.addPageListener(rotateredBar);

        relativeLayout.addView(rotateredBar);
    }

    /**
     * Builds the header page: a small weather view near the top, the mirrored ribbons, a large
     * centred weather widget, a weather button and a settings button. Its size is always
     * config.width by config.height, with no wallpaper, whatever the preview mode.
     */
    @Override
    public RelativeLayout getHeaderView() {

        padding = config.spacing;

        RelativeLayout relativeLayout = new RelativeLayout(context);

        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);

        // A third of the width by six spacings, centred and one spacing from the top; with spacing
        // 10 that is 60 px tall.
        WeatherView weatherView = new WeatherView(context, (config.width / 3), config.spacing * 6, 4 * config.spacing);

        RelativeLayout.LayoutParams weatherViewParams = new RelativeLayout.LayoutParams(config.width / 3, config.spacing * 6);

        weatherView.setLayoutParams(weatherViewParams);
        weatherViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherView.setPadding(padding, padding / 2, padding, padding);
        weatherView.setY(config.spacing);
        weatherView.setGravity(Gravity.CENTER);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) Launcher.homeController.addPageListener(weatherView);
        relativeLayout.addView(weatherView);

        addReflectedBar(context, config.width, config.height, config.themeColor, relativeLayout);

        // Takes the width's three quarters plus a tenth and 58 percent of the height; at 1000 by
        // 2000 that is 850 by 1160, centred in the page.
        RelativeLayout weatherRelLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(67, context, activity, ((config.width * 3) / 4) + (config.width / 10), (config.height * 58) / 100, config.themeColor, config.typeface, config.isPreview, actions);

        ViewUtils2.setSizeBackgroundAndRule(((config.width * 3) / 4) + (config.width / 10), (config.height * 58) / 100, weatherRelLayout, Color.TRANSPARENT, RelativeLayout.CENTER_IN_PARENT);
        if(!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherRelLayout);

        relativeLayout.addView(weatherRelLayout);

        RelativeLayout homeButton = new RelativeLayout(context);

        GeometryHelper.setBackgroundColorLayout(config.width / 6, config.width / 6, RelativeLayout.CENTER_HORIZONTAL, homeButton, 0);
        homeButton.setY((config.height * 7) / 100f);
        relativeLayout.addView(homeButton);
        ImageView homeImage = new ImageView(context);
        RelativeLayout.LayoutParams homeImageParams = new RelativeLayout.LayoutParams(config.width / 6, config.width / 6);
        homeImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        homeImage.setLayoutParams(homeImageParams);
        // The colour filter tints the drawable white.
        homeImage.setImageResource(R.drawable.weather_black);
        homeImage.setColorFilter(Color.WHITE);
        homeImage.setPadding(padding, padding, padding, padding);
        homeButton.addView(homeImage);

        RelativeLayout bottomLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(config.width / 6, config.width / 6);
        bottomLayout.setLayoutParams(bottomLayoutParams);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomLayout.setBackgroundColor(Color.TRANSPARENT);
        // Lifted by a sixteenth of the height from the bottom edge, 125 px at a height of 2000.
        bottomLayout.setY((-1) * ((config.height / 16f)));
        relativeLayout.addView(bottomLayout);

        ImageView bottomImage = new ImageView(context);
        RelativeLayout.LayoutParams bottomImageParams = new RelativeLayout.LayoutParams(config.width / 6, config.width / 6);
        bottomImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bottomImage.setLayoutParams(bottomImageParams);
        bottomImage.setImageResource(R.drawable.settings);
        bottomImage.setPadding(padding, padding, padding, padding);
        bottomLayout.addView(bottomImage);

        // Both buttons get their handlers only outside preview, and each handler is given this
        // theme instance.
        if(!config.isPreview) {
            homeButton.setOnClickListener(new ShortcutClickListener2(this));
            bottomLayout.setOnClickListener(new SettingsClickListener5(this));
        }

        return relativeLayout;
    }

    @Override
    public void release() {

    }
}
