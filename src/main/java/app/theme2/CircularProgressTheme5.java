/*
 * Builds a non-scrolling home page: a vertical stack of date, clock, weather and battery widgets
 * across the upper part of the screen, a bottom-centred page indicator, and a three-by-three block
 * of app icons near the bottom. The launcher reads the fixed getter values, calls setConfig and
 * then buildContent, which reads config throughout and creates root. App entries come from the
 * static LauncherState.apps list; when that list is empty outside preview, AppLoadTask fills it
 * off the main thread and then places the icons into root. Outside preview each widget is also
 * handed to Launcher.homeController so the launcher can update it.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;

import java.util.List;

import app.clock2.TimeWidget;
import app.layout.LayoutHelper;
import app.button.SlidingPanelUtils;
import app.battery.BatteryWidgetBuilder;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.model.ListEntry;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class CircularProgressTheme5 extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Passed on to the weather widget, every icon view and AppLoader, so all of them share one
     * preferences object.
     */
    public final AppPrefs listener;
    /**
     * Set only by setConfig; buildContent, createIconConfig and addAppIcons all read it, so
     * setConfig has to run first.
     */
    public ThemeConfig config;
    /**
     * Created by buildContent; addAppIcons adds icons into it, including later from AppLoadTask,
     * so it must already exist when icons are placed.
     */
    public RelativeLayout root;
    /**
     * Filled only in preview mode; outside preview it stays unset and the shared
     * LauncherState.apps is read instead.
     */
    public List<ListEntry> apps;

    public CircularProgressTheme5(Context ctx, Activity act, AppPrefs lst) {
        context = ctx;
        activity = act;
        listener = lst;
    }

    @Override
    public final int getColumnCount()   { return 2; }
    @Override
    public final boolean isFullScreen()   { return false; }
    @Override
    public final int getMarginTop()   { return 0; }
    @Override
    public final boolean isScrollable() { return false; }
    @Override
    public final int getRowCount()   { return 1; }
    @Override
    public final boolean isLabelVisible() { return true; }
    @Override
    public final void initDefaults() {}
    @Override
    public final void initExtras() {}
    @Override
    public final void release() {}
    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }
    @Override
    public final String getAccentColor() {
        return "268a8a8a";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }
    @Override
    public final int getTextSize() {
        return 16;
    }
    @Override
    public final int getIconShape() {
        return 0;
    }
    @Override
    public final int getItemSpacing() {
        return 0;
    }
    @Override
    public final int getGridGap() {
        return 5;
    }
    @Override
    public final int getIconSize() {
        return 100;
    }
    @Override
    public final int getItemHeight() {
        return 94;
    }
    @Override
    public final int getMaxHeight() {
        return 100;
    }
    @Override
    public final int getItemWidth() {
        return 94;
    }
    @Override
    public final int getMaxWidth() {
        return 100;
    }
    @Override
    public final int getLabelSize() {
        return 70;
    }
    @Override
    public final int getShadowSize() {
        return 28;
    }
    @Override
    public final int getIconPadding() {
        return 70;
    }
    @Override
    public final String getIconStyle() {
        return null;
    }
    @Override
    public final boolean isOverlay()   { return false; }
    @Override
    public final boolean isHeaderHidden() {
        return false;
    }
    @Override
    public final boolean isBackEnabled() {
        return true;
    }
    @Override
    public final String getColor() {
        return "000000";
    }
    @Override
    public final String getTitle() {
        return "Circular progress";
    }
    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final void setConfig(ThemeConfig cfg) {
        config = cfg;
        // In preview the list reference is captured now, so buildContent places whatever
        // LauncherState.apps held at this moment, even if the shared list is replaced later.
        if (config.isPreview) apps = LauncherState.apps;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout headerLayout) {
        // Preview draws the wallpaper inside the page at a fixed width×height and includes the
        // caller's header; on the home screen the page is a plain layout whose height follows its
        // parent, and the header argument is not used.
        if (config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context,
                    config.width, config.height, activity, config.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            root.setBackgroundColor(Color.TRANSPARENT);
            if (headerLayout != null) root.addView(headerLayout);
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Widgets are stacked by percentages of config.height: date 15% tall at 5%, clock 6% at
        // 20%, weather 10% at 28%, battery 3% at 38%. With height 2000 that gives 300 px at y=100,
        // 120 at y=400, 200 at y=560 and 60 at y=760, so each band begins at or after the end of
        // the one above.
        RelativeLayout dateLayout = (new app.clock.DateWidgetFactory()).createDateWidget(94, context, activity, config.width,
                config.height * 15 / 100, config.color, config.typeface, config.isPreview);

        GeometryHelper.setBackgroundColorLayout(config.width, config.height * 15 / 100,
                RelativeLayout.CENTER_HORIZONTAL, dateLayout, 0);
        dateLayout.setX(0);
        dateLayout.setY(config.height * 5 / 100f);
        root.addView(dateLayout);
        // Register with the launcher
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateLayout;

        RelativeLayout clockLayout = (new SlidingPanelUtils()).createViewForType(94, context, activity, config.width,
                config.height * 6 / 100, "000000", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(config.width, config.height * 6 / 100,
                RelativeLayout.CENTER_HORIZONTAL, clockLayout, 0);
        clockLayout.setX(0);
        clockLayout.setY(config.height * 20 / 100f);
        root.addView(clockLayout);
        // Register with the launcher
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockLayout;

        RelativeLayout weatherLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(94,
                context, activity, config.width, config.height * 10 / 100,
                config.color, config.typeface, config.isPreview, listener);
        GeometryHelper.setBackgroundColorLayout(config.width, config.height * 10 / 100, RelativeLayout.CENTER_HORIZONTAL,
                weatherLayout, 0);
        weatherLayout.setY(config.height * 28 / 100f);
        root.addView(weatherLayout);
        // The weather widget is registered as a lifecycle listener rather than stored in a field,
        // so the controller can notify it alongside other listeners.
        if (!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherLayout);
        /*register battery updates*/
        RelativeLayout batteryLayout = new BatteryWidgetBuilder().createBatteryWidget(94,
                context, activity, config.width, config.height * 3 / 100,
                "000000", config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(config.width, config.height * 3 / 100, batteryLayout, 0, RelativeLayout.CENTER_HORIZONTAL);
        batteryLayout.setX(0);
        batteryLayout.setY(config.height * 38 / 100f);
        root.addView(batteryLayout);
        // Register with the launcher
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryLayout;

        // The drawer tab exists only on the real home screen; its size and position arguments are
        // fractions of the page width and height, so it scales with the screen.
        if (!config.isPreview) {
            RelativeLayout svgLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    svgLayout);
            root.addView(svgLayout);
            LauncherUtils.addDrawerTab(svgLayout, context, config.width / 5,
                    config.width / 8, config.width - config.width / 5, config.height / 4, "#000000",
                    "#FFFFFF", 180);
        }

        //create page view
        PageIndicator pageIndicator = new PageIndicator(context, config.width / 2, config.margin * 2, 2,
                0, "FFFFFF");
        // Half the page wide and two margins tall, pinned bottom-centre and lifted by one margin;
        // it is added before the icons, so icons added later draw over it where they overlap.
        RelativeLayout.LayoutParams pageIndicatorParams = new RelativeLayout.LayoutParams(config.width / 2, config.margin * 2);
        pageIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicatorParams.setMargins(0, 0, 0, config.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator, pageIndicatorParams, "#00000000");
        root.addView(pageIndicator);

        // Preview uses the snapshot from setConfig. Outside preview a non-empty shared list is
        // used at once; otherwise the icons arrive later from AppLoadTask, after buildContent has
        // already returned root.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0)
                addAppIcons(LauncherState.apps);
            else
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return root;
    }

    /**
     * Refills the shared LauncherState.apps in the background and then places icons into the root
     * built earlier; doInBackground returns null, and onPostExecute does not use the result.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String[] params) {
            // The stored list is tried first, and only a null or empty result falls back to
            // AppLoader, whose result replaces it even when that is empty too.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void[] values) {
        }

        @Override
        public final void onPostExecute(String result) {

            // This runs on the main thread after loading. addAppIcons places no icons with fewer
            // than nine entries.
            addAppIcons(LauncherState.apps);
        }
    }


    /**
     * Builds the parameters for one icon cell of iw×ih with offsets leftMet and bottomMet and
     * layout rules r; labels are off, and shape, percentages and colours are fixed. The local
     * named config shadows the theme field, so theme values are read through this.config.
     */
    public final IconParams createIconConfig(int iw, int ih, int leftMet, int bottomMet, int[] r) {
        IconParams config = new IconParams();
        config.width = iw;
        config.height = ih;
        config.margin = this.config.margin;
        config.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        config.widthPercent = (90);
        config.heightPercent = (90);
        config.iconPercent = (70);
        config.labelPercent = (70);
        config.typeface = (this.config.typeface);
        config.iconShape = (5);
        config.themeColor = ("268a8a8a");
        config.textColor = ("FFFFFF");
        config.iconSize = (this.config.iconSize);
        config.showLabel = (false);
        config.x = (leftMet);
        config.y = (bottomMet);
        config.rules = (r);
        config.clickable = (true);
        config.longClickable = (true);
        return config;
    }

    /**
     * Places appList entries 0–8; a list of fewer than nine entries places none. Every icon uses
     * bottom and centre-horizontal rules, and only the
     * offsets differ.
     */
    public final void addAppIcons(List<ListEntry> appList) {
        // Guards both a missing list and a short one, because nine fixed indices are read below.
        if (appList == null || appList.size() < 9) {
            return;
        }
        int[] rules = {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL};
        int iconCount = 0;
        // Cell size and row step both come from 7% of the height, and iconSize equals bottomMargin
        // (×100/100). With height 2000 each cell is 140 px, the columns sit at x −280, 0 and 280
        // from the horizontal centre, the first row at y −140 and the last row at y −560.
        int bottomMargin = this.config.height * 7 / 100;
        int iconSize = bottomMargin * 100 / 100;
        // Entries 0–2 form the row at −bottomMargin, 3–5 the row at secondRowY and 6–8 the row at
        // −4×bottomMargin, each ordered −2×, 0 and +2× bottomMargin across. iconConfig is rebuilt
        // before every icon, so no two icons share one parameter object.
        IconParams iconConfig = createIconConfig(bottomMargin, iconSize, -bottomMargin * 2, -bottomMargin, rules);
        RelativeLayout icon1 = LauncherUtils.createIconView(context, activity, appList.get(0), iconConfig, iconConfig.iconShape, listener,
                config.isPreview);
        root.addView(icon1);
        iconConfig = createIconConfig(bottomMargin, iconSize, 0, -bottomMargin, rules);
        // ++iconCount increments before the read, so successive calls use indices 1 through 8 in
        // order.
        RelativeLayout icon2 = LauncherUtils.createIconView(context, activity, appList.get(++iconCount), iconConfig, iconConfig.iconShape, listener,
                config.isPreview);
        root.addView(icon2);
        iconConfig = createIconConfig(bottomMargin, iconSize, (bottomMargin * 2), -bottomMargin, rules);
        RelativeLayout icon3 = LauncherUtils.createIconView(context, activity, appList.get(++iconCount), iconConfig, iconConfig.iconShape, listener,
                config.isPreview);
        // icon3 goes to addViewAndScale instead of root.addView. Its return value is the Y
        // offset shared by the middle row; iconCount is 2 at this call.
        int secondRowY = LayoutHelper.addViewAndScale(root, icon3, -bottomMargin, 5, iconCount);
        // The middle row's vertical offset is whatever addViewAndScale returned, not a fixed
        // multiple of bottomMargin like the other two rows.
        iconConfig = createIconConfig(bottomMargin, iconSize, -bottomMargin * 2, secondRowY, rules);
        RelativeLayout icon4 = LauncherUtils.createIconView(context, activity, appList.get(++iconCount), iconConfig, iconConfig.iconShape, listener,
                config.isPreview);
        root.addView(icon4);
        iconConfig = createIconConfig(bottomMargin, iconSize, 0, secondRowY, rules);
        RelativeLayout icon5 = LauncherUtils.createIconView(context, activity, appList.get(++iconCount), iconConfig, iconConfig.iconShape, listener,
                config.isPreview);
        root.addView(icon5);
        iconConfig = createIconConfig(bottomMargin, iconSize, (bottomMargin * 2), secondRowY, rules);
        RelativeLayout icon6 = LauncherUtils.createIconView(context, activity, appList.get(++iconCount), iconConfig, iconConfig.iconShape, listener,
                config.isPreview);
        root.addView(icon6);
        // The top row uses four times bottomMargin; with height 2000 that is y −560, three cell
        // heights beyond the first row.
        iconConfig = createIconConfig(bottomMargin, iconSize, -bottomMargin * 2, (-bottomMargin * 4), rules);
        RelativeLayout icon7 = LauncherUtils.createIconView(context, activity, appList.get(++iconCount), iconConfig, iconConfig.iconShape, listener,
                config.isPreview);
        root.addView(icon7);
        iconConfig = createIconConfig(bottomMargin, iconSize, 0, (-bottomMargin * 4), rules);
        RelativeLayout icon8 = LauncherUtils.createIconView(context, activity, appList.get(++iconCount), iconConfig, iconConfig.iconShape, listener,
                config.isPreview);
        root.addView(icon8);
        iconConfig = createIconConfig(bottomMargin, iconSize, (bottomMargin * 2), -bottomMargin * 4, rules);
        RelativeLayout icon9 = LauncherUtils.createIconView(context, activity, appList.get(++iconCount), iconConfig, iconConfig.iconShape, listener,
                config.isPreview);
        root.addView(icon9);

    }
}
