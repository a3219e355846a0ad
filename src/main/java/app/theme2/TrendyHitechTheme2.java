/*
 * Builds one theme's home-screen view tree and supplies its fixed style values through the
 * ThemeBase getters. buildContent derives every size from config.width and config.height. It nests
 * loaders, clock, date and toggle widgets inside a centred BatteryGauge, then adds a battery
 * widget, a top panel, two bottom widgets, four icon slots and, outside preview, a drawer tab.
 * Outside preview, most widgets are also registered on Launcher.homeController as page, theme or
 * lifecycle listeners, or stored in its fields, so the launcher can drive them later. Icons come
 * from the preview list, from LauncherState.apps, or from LoadAppsTask, which fills that shared
 * list off the UI thread and then calls addAppIcons.
 */
package app.theme2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import app.battery.gauge.BatteryGauge;
import app.battery.gauge.CircleLoader;
import app.battery.gauge.RingLoader;
import app.battery.gauge.StarBadgeView;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.text.HorizontalSlideView;
import app.text.VerticalSlideView;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

/**
 * Home-screen theme with two pages: a centred battery gauge stack, a top panel, two bottom corner
 * widgets and a row of four app icons. setConfig must run before buildContent, because every
 * layout size comes from config.
 */
public final class TrendyHitechTheme2 extends ThemeBase {
    /**
     * Passed to every view constructor and widget factory in buildContent and addAppIcons.
     */
    public final Context context;
    public final Activity activity;
    /**
     * Supplies the animation flag read in buildContent, and is handed to the top-panel factory,
     * every icon view and AppLoader.
     */
    public final AppPrefs host;
    /**
     * Null until setConfig runs; buildContent, addAppIcons and createIconParams dereference it
     * without a check.
     */
    public ThemeConfig config;
    /**
     * Created and returned by buildContent; addAppIcons adds its slots here, so in live mode icons
     * may arrive after buildContent has returned.
     */
    public RelativeLayout rootLayout;

    /**
     * Only assigned in preview mode; live mode reads LauncherState.apps directly instead.
     */
    public List<ListEntry> apps;

    /**
     * Only stores references; no views exist until buildContent runs.
     */
    public TrendyHitechTheme2(final Context context, final Activity activity, final AppPrefs host) {
        this.context = context;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final String getColor() {
        // Hex without a leading '#', the same value as getAccentColor and as the clock colour
        // literal in buildContent.
        return "4bebe3";
    }

    @Override
    public final String getTitle() {
        return "Trendy Hitech";
    }

    @Override
    public final int getItemHeight() {
        // Same value as getItemWidth and as the type code passed to the widget factories in
        // buildContent.
        return 169;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getItemWidth() {
        return 169;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getLabelSize() {
        return 60;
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
    public final void initDefaults() {}

    @Override
    public final boolean isHeaderHidden() {
        return true;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final void initExtras() {}

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getShadowSize() {
        // Matches the config.height*22/100 height that buildContent gives the top panel.
        return 22;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final String getAccentColor() {
        return "4bebe3";
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getItemSpacing() {
        return 2;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final void release() {}

    @Override
    public final int getGridGap() {
        // Same code that buildContent passes to createViewForType and that addAppIcons passes to
        // createIconView.
        return 36;
    }

    @Override
    public final void setConfig(final ThemeConfig config) {
        // Kept for buildContent, addAppIcons and createIconParams, which all read it.
        this.config = config;
        // In preview mode the already loaded app list is used.
        if (config.isPreview)
            apps = LauncherState.apps;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public final RelativeLayout buildContent(final RelativeLayout list) {
        // Preview roots the tree in a WallpaperFactory layout with an exact width and height; live
        // mode uses a plain layout whose height follows its parent.
        if (config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            // The list is optional; it is added before any widget, so every later child draws on
            // top of it.
            if (list != null) {
                rootLayout.addView(list);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Read once here and used only by the two bottom-corner ring loaders.
        boolean state = host.getAnimationStatus();

        // 45% of the height, e.g. 900 px square for a 2000 px screen; the gauge is centred in
        // rootLayout and hosts the next five views.
        int rootSize = config.height * 45/100;
        final BatteryGauge gauge = new BatteryGauge(context, rootSize, rootSize, config.themeColor);
        RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(rootSize, rootSize);
        gauge.setLayoutParams(gaugeParams);
        gaugeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        gauge.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(gauge);
        }
        rootLayout.addView(gauge);

        // Same call as state; this copy feeds the two loaders inside the gauge.
        boolean parents = host.getAnimationStatus();
        // Loader centre in its own coordinates, half the square, e.g. 450.0 for a 900 px gauge.
        float xPos = (float) rootSize/2;
        float yPos = (float) rootSize/2;
        final RingLoader ringLoader = new RingLoader(context,rootSize, rootSize, config.themeColor, parents,xPos,yPos);
        RelativeLayout.LayoutParams ringLoaderParams = new RelativeLayout.LayoutParams(rootSize, rootSize);
        ringLoader.setLayoutParams(ringLoaderParams);
        ringLoaderParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ringLoader.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(ringLoader);
            Launcher.homeController.addThemeListener(ringLoader);
        }
        // Added to the gauge rather than rootLayout, so CENTER_IN_PARENT centres it within the
        // gauge square.
        gauge.addView(ringLoader);


        // Same size and centre as ringLoader; added after it, so it draws above it.
        final CircleLoader circleLoader = new CircleLoader(context,rootSize, rootSize, config.themeColor, parents,xPos,yPos);
        RelativeLayout.LayoutParams circleLoaderParams = new RelativeLayout.LayoutParams(rootSize, rootSize);
        circleLoader.setLayoutParams(circleLoaderParams);
        circleLoaderParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        circleLoader.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(circleLoader);
            Launcher.homeController.addThemeListener(circleLoader);
        }
        gauge.addView(circleLoader);


        // 10% of the height, with the widget twice as wide as it is tall, e.g. 200 x 100 px for
        // 2000 px.
        int timeWidgetSize = config.height * 10/100;
        // The colour is the fixed literal, not config.themeColor, so the clock keeps this colour
        // whatever theme colour is configured.
        final View timeWidget = new SlidingPanelUtils().createViewForType(36, context, activity, timeWidgetSize, timeWidgetSize/2 , "4bebe3", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams timeWidgetParams = new RelativeLayout.LayoutParams(timeWidgetSize, timeWidgetSize/2);
        timeWidget.setLayoutParams(timeWidgetParams);
        timeWidget.setBackgroundColor(Color.TRANSPARENT);
        // Set before layout, this acts as a downward offset from the centred spot of 1% of the
        // height, 20 px at 2000 px.
        timeWidget.setY(config.height/100.0F);
        timeWidgetParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The cast requires createViewForType to return a TimeWidget here; otherwise it throws
        // ClassCastException, but only in live mode.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        gauge.addView(timeWidget);



        // Fills the whole gauge square, on top of the loaders and clock added earlier.
        final View dateView = new app.clock.DateWidgetFactory().createDateWidget(169, context, activity, rootSize, rootSize, config.themeColor, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams dateViewParams = new RelativeLayout.LayoutParams(rootSize, rootSize);
        dateView.setLayoutParams(dateViewParams);
        dateViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dateView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
        gauge.addView(dateView);



        // Also a full gauge-sized square, centred through GeometryHelper with the CENTER_IN_PARENT
        // rule.
        final RelativeLayout widgetBasedView = new WidgetBuilder().createWidget(169, context, activity, rootSize, rootSize, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(rootSize, rootSize, RelativeLayout.CENTER_IN_PARENT, widgetBasedView, 0);

        // The cast to ToggleStateListener happens only in live mode, so preview tolerates a widget
        // of another type.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) widgetBasedView;
        gauge.addView(widgetBasedView);


        // rootSize now means 60% of the gauge, e.g. 900 * 60 / 100 = 540 px; any code below that
        // needs the gauge size cannot use it.
        rootSize =rootSize*60/100;
        final RelativeLayout path = new app.battery.BatteryWidgetBuilder().createBatteryWidget(169, context, activity, rootSize, rootSize, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(rootSize, rootSize, RelativeLayout.CENTER_IN_PARENT, path, 0);

        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) path;
        // Added to rootLayout, not the gauge, but both are centred in rootLayout, so it shares the
        // gauge's centre and draws above it.
        rootLayout.addView(path);


        // Full width, and 22% of the height to match getShadowSize.
        final RelativeLayout top = new app.weather.WeatherWidgetFactory().createWeatherWidget(169, context, activity, config.width*100/100, config.height*22/100, config.themeColor, config.typeface, config.isPreview, host);
        GeometryHelper.setBackgroundColorLayout(config.width*100/100, config.height*22/100, RelativeLayout.ALIGN_PARENT_LEFT, top, 0);
        if (!config.isPreview) {
            // The top panel is registered as a lifecycle listener, not as a page or theme listener
            // like the gauge parts.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) top);
        }
        rootLayout.addView(top);

        // Sized height/6 by height/12, e.g. 333 x 166 px for 2000 px, since integer division
        // truncates.
        final WeatherView weatherView = new WeatherView(context, config.height/6, config.height/12, config.themeColor, activity, config.isPreview);
        RelativeLayout.LayoutParams factParams = new RelativeLayout.LayoutParams(config.height/6, config.height /12);
        factParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Set before layout, so it shifts the view right of horizontal centre by 5% of the width,
        // 54 px at 1080 px.
        weatherView.setX(config.width*5/100);
        // Evaluated left to right in ints: 2000 * 22 / 100 = 440, then 440 * 15 / 100 = 66 px,
        // about 15% down the top panel.
        weatherView.setY(config.height*22/100*15/100);
        weatherView.setLayoutParams(factParams);
        weatherView.setBackgroundColor(Color.TRANSPARENT);

        // A third read of the same flag, used for both slide views.
        boolean animationStatus = host.getAnimationStatus();

        final VerticalSlideView verticalSlideView = new VerticalSlideView(context, config.height/6, config.height/12, animationStatus);
        verticalSlideView.setLayoutParams(new RelativeLayout.LayoutParams(config.height/6, config.height/12));
        verticalSlideView.setBackgroundColor(Color.TRANSPARENT);
        // Both slide views match weatherView's size and stack in it; the horizontal one is added
        // later, so it draws above the vertical one.
        weatherView.addView(verticalSlideView);
        if (!config.isPreview)
            Launcher.homeController.addThemeListener(verticalSlideView);

        final HorizontalSlideView horizontalSlideView = new HorizontalSlideView(context, config.height/6, config.height/12, animationStatus);
        horizontalSlideView.setLayoutParams(new RelativeLayout.LayoutParams(config.height/6, config.height/12));
        horizontalSlideView.setBackgroundColor(Color.TRANSPARENT);
        weatherView.addView(horizontalSlideView);
        if (!config.isPreview)
            Launcher.homeController.addThemeListener(horizontalSlideView);

        // Its offsets above are therefore relative to the top panel, not to rootLayout.
        top.addView(weatherView);


        // Side of both bottom widgets, 15% of the height, e.g. 300 px for 2000 px.
        int size = config.height * 15 / 100;
        final RelativeLayout bottomLeft = new app.widget.TextWidgetFactory().createTextWidget(169, context, activity, size, size, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndRules(size, size, bottomLeft, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLeft.setBackgroundColor(Color.TRANSPARENT);
        // Before layout these act as offsets from bottom-centre: up 300 px and left 378 px for a
        // 1080 x 2000 screen.
        bottomLeft.setY(-config.height*15/100.0F);
        bottomLeft.setX(-config.width*35/100.0F);

        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) bottomLeft;

        rootLayout.addView(bottomLeft);


        // Centre of a bottom loader in its own coordinates, e.g. 150.0 for a 300 px widget.
        float xPos2 = (float) size/2;
        float yPos2 = (float) size/2;
        final RingLoader ringLoader2 = new RingLoader(context,size, size, config.themeColor, state,xPos2,yPos2);
        RelativeLayout.LayoutParams ringLoaderParams2 = new RelativeLayout.LayoutParams(size, size);
        ringLoader2.setLayoutParams(ringLoaderParams2);
        ringLoaderParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        ringLoader2.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(ringLoader2);
            Launcher.homeController.addThemeListener(ringLoader2);
        }
        bottomLeft.addView(ringLoader2);

        // Unlike the other factories, this one takes no activity and no theme colour.
        final RelativeLayout bottomRight = new app.gauge2.MeterWidgetBuilder().createMeterWidget(169, context, size, size, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndRules(size, size, bottomRight, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomRight.setBackgroundColor(Color.TRANSPARENT);
        bottomRight.setY(-config.height*15/100.0F);
        // Mirrors bottomLeft: the same lift, but 35% of the width to the right of centre.
        bottomRight.setX(config.width*35/100.0F);

        if (!config.isPreview) Launcher.homeController.meterWidget = (MeterWidget) bottomRight;


        rootLayout.addView(bottomRight);

        // Reuses the centre computed for ringLoader2, since both bottom widgets have the same
        // size.
        final RingLoader ringLoader3 = new RingLoader(context,size, size, config.themeColor, state,xPos2,yPos2);
        RelativeLayout.LayoutParams ringLoaderParams3 = new RelativeLayout.LayoutParams(size, size);
        ringLoader3.setLayoutParams(ringLoaderParams3);
        ringLoaderParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        ringLoader3.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addThemeListener(ringLoader3);
            Launcher.homeController.addPageListener(ringLoader3);
        }
        bottomRight.addView(ringLoader3);



        // Preview shows the list captured in setConfig. Live mode loads the shared list off the
        // UI thread when it is null or empty, then adds icons in onPostExecute.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            // When the list has to be loaded, the icons are added by LoadAppsTask after
            // buildContent has already returned rootLayout.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0)
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                addAppIcons(LauncherState.apps);
        }

        if (!config.isPreview) {
            // Only added in live mode, after the widgets, so the tab draws above them; icons added
            // synchronously above sit beneath it, while icons added later by LoadAppsTask sit
            // above it.
            final RelativeLayout notificationLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, notificationLayout);
            rootLayout.addView(notificationLayout);

            // The tab is 20% of the width wide and 12.5% of the width tall, at x = 80% of the width. For
            // 1080 x 2000 px that is 216 x 135 at x 864, y 500.
            final int tabX = config.width - config.width/5;
            final int tabHeight = config.width/8;
            final int tabY = config.height * 25/100;
            final int tabWidth = config.width/5;

            String arrowColor = "#FFFFFF";
            // Both colours get a leading '#' here, while config.themeColor is prefixed with one.
            String tabColor = "#" + config.themeColor;
            LauncherUtils.addDrawerTab(notificationLayout, context, tabWidth, tabHeight, tabX, tabY, tabColor, arrowColor, 180);
        }

        // In live mode the icon slots may still be missing at this point if LoadAppsTask is
        // running.
        return rootLayout;
    }

    /**
     * Returns a new IconParams on every call, so each slot gets its own instance; it reads config,
     * so setConfig must have run.
     */
    public final IconParams createIconParams(final int iconSizeWidth, final int iconSizeHeight,final int gapX, final int[] rules) {
        final IconParams param = new IconParams();
        param.width = iconSizeWidth;
        param.height = iconSizeHeight;
        param.iconStyle = getIconStyle();
        param.margin = config.iconSpacing;
        param.widthPercent = 100;
        param.heightPercent = 100;
        param.iconPercent = 65;
        param.iconStyle = config.iconStyle;
        param.textColor = "FFFFFF";
        param.typeface = config.typeface;
        param.iconShape = config.iconShape;
        param.themeColor = config.themeColor;
        param.backgroundAlpha = 0;
        // Each icon gets the same x offset, the gapX computed in addAppIcons.
        param.x = gapX;
        param.labelPercent = 80;
        param.showLabel = true;
        param.rules = rules;
        param.clickable = true;
        param.longClickable = true;

        return param;
    }

    /**
     * Reads items 0 to 3; with a shorter list the icons it has no app for are left out. Icons are
     * 6% of the height wide and 1.4 times as tall, e.g. 120 x 168 px for a 2000 px screen.
     */
    public final void addAppIcons(List<ListEntry> list) {
        // Passed to every icon so it sits horizontally centred at the bottom of its slot.
        int rules[] = {RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM};

        int iconSizeWidth = config.height * 6 / 100;
        int iconSizeHeight = iconSizeWidth * 140 / 100;
        // Half the icon spacing, negated; integer division truncates toward zero, so a spacing of
        // 15 gives -7.
        int gapX = -config.iconSpacing/2;


        // Each of the four slots is a quarter of the width, e.g. 270 px for 1080 px.
        final int gap = config.width/4;

        // The slot is 140% of the icon height, e.g. 168 * 140 / 100 = 235 px.
        final int appHeight = iconSizeHeight * 140/100;
        final StarBadgeView  starBadgeView1 = new StarBadgeView(context, gap, appHeight, config.themeColor);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(gap, appHeight);
        starBadgeView1.setLayoutParams(lp2);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        starBadgeView1.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(starBadgeView1);
        IconParams param1 = createIconParams(iconSizeWidth, iconSizeHeight, gapX, rules);
        // The list must be non-null; only the size is checked before each get.
        if (list.size() > 0) starBadgeView1.addView(LauncherUtils.createIconView(context, activity, list.get(0), param1, 36, host, config.isPreview));

        final StarBadgeView  starBadgeView2 = new StarBadgeView(context, gap, appHeight, config.themeColor);
        starBadgeView2.setLayoutParams(lp2);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        starBadgeView2.setBackgroundColor(Color.TRANSPARENT);
        // Slots are placed at x = 0, gap, 2*gap and 3*gap, e.g. 0, 270, 540 and 810 px for 1080
        // px.
        starBadgeView2.setX(gap);
        rootLayout.addView(starBadgeView2);
        IconParams param2 = createIconParams(iconSizeWidth, iconSizeHeight, gapX, rules);
        if (list.size() > 1) starBadgeView2.addView(LauncherUtils.createIconView(context, activity, list.get(1), param2, 36, host, config.isPreview));

        final StarBadgeView  starBadgeView3 = new StarBadgeView(context, gap, appHeight, config.themeColor);
        starBadgeView3.setLayoutParams(lp2);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        starBadgeView3.setBackgroundColor(Color.TRANSPARENT);
        starBadgeView3.setX(2 * gap);
        rootLayout.addView(starBadgeView3);
        IconParams param3 = createIconParams(iconSizeWidth, iconSizeHeight, gapX, rules);
        if (list.size() > 2) starBadgeView3.addView(LauncherUtils.createIconView(context, activity, list.get(2), param3, 36, host, config.isPreview));

        final StarBadgeView  starBadgeView4 = new StarBadgeView(context, gap, appHeight, config.themeColor);
        starBadgeView4.setLayoutParams(lp2);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        starBadgeView4.setBackgroundColor(Color.TRANSPARENT);
        starBadgeView4.setX(3 * gap);
        rootLayout.addView(starBadgeView4);
        IconParams param4 = createIconParams(iconSizeWidth, iconSizeHeight, gapX, rules);
        if (list.size() > 3) starBadgeView4.addView(LauncherUtils.createIconView(context, activity, list.get(3), param4, 36, host, config.isPreview));
    }

    /**
     * Inner class holding the enclosing theme, so it can reach context, host and addAppIcons;
     * buildContent starts it on the thread pool executor.
     */
    @SuppressLint("StaticFieldLeak")
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // Writes the shared static list, so later buildContent calls in this process can use
            // it without reloading.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            // Falls back to AppLoader when the database returns null or an empty list.
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, host);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground, so adding views to rootLayout here is
            // allowed.
            addAppIcons(LauncherState.apps);
        }
    }
}
