/*
 * Builds one home-screen page as a RelativeLayout and reports fixed sizing, style and behaviour
 * values through the ThemeBase getters. The caller supplies a ThemeConfig through setConfig.
 * buildContent then creates the root layout, stacks the frames, widgets, page indicator and drawer
 * tab into it, and stores it in the root field. addIcons writes into that same root, so it only
 * works once buildContent has run. Outside preview, views are registered with
 * Launcher.homeController, and icons come from the shared LauncherState.apps list, which
 * AppListLoader fills on a pool thread before calling addIcons from onPostExecute.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.clock2.TimeWidget;
import app.battery.BatteryWidgetBuilder;
import app.data.AppDatabase;
import app.clock.DateWidgetView;
import app.dial5.DialView2;
import app.frameicon.FrameIconView;
import layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.button.SlidingPanelUtils;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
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

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Home-screen theme that lays out corner frames, central widgets and a two-row strip of ten app
 * icons. setConfig must run before buildContent or addIcons, since both read config.
 */
public final class HiTechTheme extends ThemeBase {
    public final Context context;
    /**
     * Replaced by each buildContent call and read by addIcons, so icons land in the most recently
     * built layout.
     */
    public RelativeLayout root;
    /**
     * Set only by setConfig in preview mode; live mode passes LauncherState.apps to addIcons
     * directly.
     */
    public List<ListEntry> apps;
    public ThemeConfig config;
    /**
     * Passed on to the weather widget, the app loader and every icon view.
     */
    public final AppPrefs listener;
    public final Activity activity;

    public HiTechTheme(final Context context, final Activity activity, final AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public int getItemWidth() {
        return 28;
    }

    @Override
    public int getItemHeight() {
        // The theme's own number, passed to WidgetBuilder in buildContent as the toggle widget type.
        return 29;
    }

    @Override
    public int getItemSpacing() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public String getTitle() {
        return "Leading Hi tech";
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
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getShadowSize() {
        return 18;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getAccentColor() {
        return "8a85d6";
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getGridGap() {
        return 19;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void release() {

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public int getIconShape() {
        return 0;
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
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public void setConfig(final ThemeConfig themeConfig) {
        // Keeps a reference to the caller's object, so later changes to it are seen by
        // buildContent and addIcons.
        config = themeConfig;
        if(config.isPreview) {
            // Takes the shared list as it is at this moment; if it is null or has fewer than ten
            // entries, the preview shows no icons.
            apps = LauncherState.apps;
        }
    }

    @Override
    public String getColor() {
        // Same hex value as getAccentColor and as the tab colour written into buildContent.
        return "8a85d6";
    }

    @Override
    public RelativeLayout buildContent(final RelativeLayout relativeLayout) {
        // the preview gets its own sized background, the live home screen fills the parent height
        if (config.isPreview) {
            // The incoming layout becomes the root's first child, so every view added later draws
            // above it.
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(paramsRoot);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                root.addView(relativeLayout);
            }
        } else {
            root = new RelativeLayout(context);
            // Outside preview the height follows the parent, while config.height still sizes the
            // widgets below.
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(paramsRoot);
        }

        // With config.width 1080 each corner frame is 360 px square; the four frames differ only
        // in corner rule and flip.
        int frameLayoutSize = config.width / 3;
        FrameIconView frameIconView1 = new FrameIconView(context,frameLayoutSize,frameLayoutSize,config.themeColor);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(frameLayoutSize, frameLayoutSize);
        frameIconView1.setLayoutParams(params1);
        frameIconView1.setBackgroundColor(Color.TRANSPARENT);
        // Top-right corner, drawn unflipped.
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        if(!config.isPreview) {
            // Preview frames are never registered, so only live pages notify them.
            Launcher.homeController.addPageListener(frameIconView1);
        }
        root.addView(frameIconView1);

        FrameIconView frameIconView2 = new FrameIconView(context,frameLayoutSize,frameLayoutSize,config.themeColor);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(frameLayoutSize, frameLayoutSize);
        frameIconView2.setLayoutParams(params2);
        // With no alignment rule it sits top-left, mirrored left to right to match frame one.
        frameIconView2.setRotationY(180);
        frameIconView2.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(frameIconView2);
        }
        root.addView(frameIconView2);

        FrameIconView frameIconView3 = new FrameIconView(context,frameLayoutSize,frameLayoutSize,config.themeColor);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(frameLayoutSize, frameLayoutSize);
        frameIconView3.setLayoutParams(params3);
        // Flipped top to bottom for the bottom-right corner.
        frameIconView3.setRotationX(180);
        frameIconView3.setBackgroundColor(Color.TRANSPARENT);
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if(!config.isPreview) {
            Launcher.homeController.addPageListener(frameIconView3);
        }
        root.addView(frameIconView3);

        FrameIconView frameIconView4 = new FrameIconView(context,frameLayoutSize,frameLayoutSize,config.themeColor);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(frameLayoutSize, frameLayoutSize);
        frameIconView4.setLayoutParams(params4);
        frameIconView4.setRotationX(180);
        // Both flips for the bottom-left corner, which shows frame one turned by half a turn.
        frameIconView4.setRotationY(180);
        frameIconView4.setBackgroundColor(Color.TRANSPARENT);
        params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if(!config.isPreview) {
            Launcher.homeController.addPageListener(frameIconView4);
        }
        root.addView(frameIconView4);

        // With width 1080 and a margin of 20 the widget is 1040 wide; its height is 40% of
        // config.height, 768 for 1920.
        int toggleWidgetWidth = config.width - 2*config.margin;
        WidgetBuilder widgetBuilder = new WidgetBuilder();
        View view = widgetBuilder.createWidget(getItemHeight(), context,activity,toggleWidgetWidth, config.height * 40 / 100,config.themeColor,config.typeface,config.isPreview);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(toggleWidgetWidth, config.height * 40 / 100);
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.TRANSPARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The built view must implement ToggleStateListener or this cast throws. This field is set
        // only outside preview.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) view;
        root.addView(view);

        // Square of 25% of config.height, 480 px for 1920, centred like the toggle widget so the
        // two overlap.
        int dialWidgetWidth = config.height * 25 / 100;
        DialView2 dialView = new DialView2(context,dialWidgetWidth,dialWidgetWidth,config.themeColor,config.isPreview);
        RelativeLayout.LayoutParams dialview_params = new RelativeLayout.LayoutParams(dialWidgetWidth,dialWidgetWidth);
        dialView.setLayoutParams(dialview_params);
        dialview_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(dialView);
        }
        dialView.setBackgroundColor(Color.TRANSPARENT);

        DialView2 dialView2 = new DialView2(context,dialWidgetWidth,dialWidgetWidth,config.themeColor,config.isPreview);
        RelativeLayout.LayoutParams dialview_params2 = new RelativeLayout.LayoutParams(dialWidgetWidth,dialWidgetWidth);
        dialView2.setLayoutParams(dialview_params2);
        dialView2.setRotationX(180);
        dialView2.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(dialView2);
        }
        // The second dial goes inside the first rather than into root, so it is laid out relative
        // to that dial and moves with it.
        dialView.addView(dialView2);
        root.addView(dialView);

        // For height 1920 the widget is 576 wide and 576/2 + 576/10 = 288 + 57 = 345 tall, placed
        // 326.4 px from the top.
        int batteryWidgetWidth = config.height * 30 / 100;
        RelativeLayout batteryWidget = new BatteryWidgetBuilder().createBatteryWidget(17, context, activity, batteryWidgetWidth, (batteryWidgetWidth/2)+(batteryWidgetWidth/10), config.themeColor, config.typeface, config.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(batteryWidgetWidth, (batteryWidgetWidth/2)+(batteryWidgetWidth/10), RelativeLayout.CENTER_HORIZONTAL, batteryWidget, 0);
        batteryWidget.setY(config.height * 17 / 100.0F);
        // Set only outside preview; the created widget must implement Refreshable.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;
        root.addView(batteryWidget);

        // For width 1080 the clock is 270 by 202, centred horizontally and 96 px down when the
        // height is 1920.
        int clockWidgetWidth = config.width / 4;
        RelativeLayout clockWidget = new SlidingPanelUtils().createViewForType(36, context, activity, clockWidgetWidth, clockWidgetWidth * 3 / 4, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(clockWidgetWidth, clockWidgetWidth * 3 / 4, clockWidget, 0, RelativeLayout.CENTER_HORIZONTAL);
        clockWidget.setY(config.height * 5 / 100.0F);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockWidget;
        root.addView(clockWidget);

        // 28% of the width, 302 px for 1080; the date widget below reuses this size on the left
        // with mirrored offsets.
        int weatherWidgetWidth = config.width * 28 / 100;
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(29, context, activity, weatherWidgetWidth, weatherWidgetWidth, config.themeColor, config.typeface ,config.isPreview, listener);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(weatherWidgetWidth, weatherWidgetWidth, RelativeLayout.ALIGN_PARENT_RIGHT, weatherWidget, 0);
        weatherWidget.setX(-3*config.margin);
        weatherWidget.setY(3*config.margin);
        // Registered as a lifecycle listener rather than stored in a field like the clock and date
        // widgets.
        if (!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherWidget);
        root.addView(weatherWidget);
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(29, context, activity, weatherWidgetWidth, weatherWidgetWidth, config.themeColor, config.typeface, config.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(weatherWidgetWidth, weatherWidgetWidth, RelativeLayout.ALIGN_PARENT_LEFT, dateWidget, 0);
        dateWidget.setX(3*config.margin);
        dateWidget.setY(3*config.margin);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        root.addView(dateWidget);

        // Half the width wide and two margins tall, pinned to the bottom centre with a transparent
        // background.
        PageIndicator pageIndicator = new PageIndicator(context,(config.width)/2,2*config.margin ,2 ,0,"FFFFFF");
        RelativeLayout.LayoutParams params_pi = new RelativeLayout.LayoutParams((config.width) / 2, 2 * config.margin);
        params_pi.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_pi.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params_pi.setMargins(0,0,0,0);
        WaveMath.setViewLayoutAndColor(pageIndicator,params_pi,"#00000000");
        root.addView(pageIndicator);

        // Preview uses the list captured in setConfig; live mode uses the cached list or loads it
        // first.
        if(config.isPreview)
        {
            addIcons(apps);
        }else {
            // load the app list in the background when it is not cached yet
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of
                // queueing on the serial executor; icons are added when it finishes.
                AppListLoader AppListLoader = new AppListLoader();
                AppListLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                addIcons(LauncherState.apps);
            }
        }

        if(!config.isPreview) {
            // Wrapper for the drawer tab, added after every other view so it draws on top.
            RelativeLayout relativeLayout_l = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, relativeLayout_l);
            root.addView(relativeLayout_l);
            // With 1080x1920 this gives a 216 x 135 tab at x 864, y 864; the animated view
            // exists only outside preview.
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabY = config.height * 45 / 100;
            LauncherUtils.addDrawerTab(relativeLayout_l,context,tabWidth,tabHeight,config.width - tabWidth,tabY,"#8a85d6","#FFFFFF",180);
        }

        return root;
    }

    /**
     * Places apps 0 to 4 in one row and 5 to 9 in a row above it. A list of fewer than ten
     * entries places no icons.
     */
    public void addIcons(List<ListEntry> apps)
    {
        if (apps == null || apps.size() < 10) {
            return;
        }
        // 3% of the width, 32 px for 1080, used both as the left edge of the first column and as
        // the gap between columns.
        int width = 3 * config.width / 100;
        int[] corners = new int[1];
        corners[0] = 12;

        int iconSize = ViewHelper.computeIntRatio(width, 6, config.width, 5);
        // 100 * iconSize / 100 equals iconSize, so icons get equal width and height and the upper
        // row is lifted by exactly one icon height.
        int ratio = 100 * iconSize / 100;
        IconParams iconParams = createIconParams(iconSize, ratio, false, width, -1*2*config.margin,corners);
        // The x returned by addViewLinear, which receives root and the first icon's view, becomes
        // the second column and is reused by app 6.
        int x1 = GeometryHelper.addViewLinear(root, LauncherUtils.createIconView(context, activity, apps.get(0), iconParams, iconParams.iconShape, listener, config.isPreview), width, 2, iconSize);
        iconParams = createIconParams(iconSize, ratio, false, x1, -1*2*config.margin,corners);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(1), iconParams, iconParams.iconShape, listener, config.isPreview));

        // Column n starts at n icon widths plus n + 1 gaps: with a 150 px icon and a 32 px gap, x2
        // = 300 + 96 = 396.
        int x2 = iconSize * 2 + width * 3;
        iconParams = createIconParams(iconSize, ratio, false, x2, -1*2*config.margin,corners);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(2), iconParams, iconParams.iconShape, listener, config.isPreview));

        int x3 = iconSize * 3 + width * 4;
        iconParams = createIconParams(iconSize, ratio, false, x3, -1*2*config.margin,corners);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(3), iconParams, iconParams.iconShape, listener, config.isPreview));

        int x4 = iconSize * 4 + width * 5;
        iconParams = createIconParams(iconSize, ratio, false, x4, -1*2*config.margin,corners);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(4), iconParams, iconParams.iconShape, listener, config.isPreview));

        // The lower row's y is -2 margins; this row subtracts one icon height and two more
        // margins, so the rows are one icon plus two margins apart.
        int y = -1 * ratio - 4*config.margin;
        iconParams = createIconParams(iconSize, ratio, false, width, y,corners);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(5), iconParams, iconParams.iconShape, listener, config.isPreview));

        iconParams = createIconParams(iconSize, ratio, false, x1, y,corners);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(6), iconParams, iconParams.iconShape, listener, config.isPreview));

        iconParams = createIconParams(iconSize, ratio, false, x2, y,corners);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(7), iconParams, iconParams.iconShape, listener, config.isPreview));

        iconParams = createIconParams(iconSize, ratio, false, x3, y,corners);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(8), iconParams, iconParams.iconShape, listener, config.isPreview));

        iconParams = createIconParams(iconSize, ratio, false, x4, y,corners);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(9), iconParams, iconParams.iconShape, listener, config.isPreview));
    }

    /**
     * Builds one icon's settings; only size, position and corners vary between calls, the rest is
     * fixed style or copied from config. The label shows where the caller asks for it.
     */
    public IconParams createIconParams(int iconSize, int dockIconSize, boolean iconLeftAline, int x, int y, int[] iconCorner)
    {
        IconParams iconParams = new IconParams();
        iconParams.width = iconSize;
        iconParams.height = dockIconSize;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 95;
        iconParams.heightPercent = 95;
        iconParams.iconPercent = 58;
        iconParams.textSize = config.iconShape;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = getIconShape();
        iconParams.labelStyle = config.labelStyle;
        // Every call in addIcons passes false, so the icons are built without labels.
        iconParams.showLabel = iconLeftAline;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 70;
        // addIcons passes the same one-element array to every icon, so changing it affects all
        // ten.
        iconParams.rules = iconCorner;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * Inner class so it can use context and listener and call addIcons on the current root.
     */
    public final class AppListLoader extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {

        }
        @Override
        public String doInBackground(final String... params) {
            List<ListEntry> list_apps;
            // The database list is tried first; the AppLoader scan runs only when that list is
            // null or empty.
            list_apps = AppDatabase.getInstance().getAppList(context);

            AppLoader loader = null;
            if (list_apps != null && list_apps.size() > 0) {
                LauncherState.apps = list_apps;
            } else {
                loader = new AppLoader();
                list_apps = loader.loadApps(context, listener);
                // Written on the pool thread; AsyncTask makes this write visible to onPostExecute
                // on the main thread.
                LauncherState.apps = list_apps;
            }
            // The result is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public void onProgressUpdate(final Void... values) {
        }

        @Override
        public void onPostExecute(final String result) {
            // Runs on the main thread, where views may be added to root; if fewer than ten apps
            // were loaded, nothing is added.
            addIcons(LauncherState.apps);
        }
    }

}
