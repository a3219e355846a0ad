/*
 * Builds a home screen theme: one RelativeLayout holding a date widget, a weather widget, a
 * sliding panel, a page indicator, a drawer tab and a bottom bar that holds a nine-icon grid.
 * setConfig must run before buildContent, which reads config for every size and creates the bar
 * that layoutIcons fills. In preview the root comes from the wallpaper factory and the icons come
 * from the list copied in setConfig. Outside preview the widgets are registered on
 * Launcher.homeController, and the icons come from LauncherState.apps, which a background task
 * loads when that list is empty. The remaining overrides return fixed theme values.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.weather.Refreshable;
import app.icon.rounded.ShapeIconView;
import app.separator.PageIndicator;
import app.button.SlidingPanelUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;

import java.util.List;
import app.wallpaper.WaveMath;

public final class RaisingSunTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * Set by setConfig and read by every layout method; it is null until then, so buildContent and
     * layoutIcons fail if they are called first.
     */
    public ThemeConfig config;
    /**
     * Created by each buildContent call at full width and 35% of height; layoutIcons adds its
     * icons here, so the bar must exist before icons are placed.
     */
    public ShapeIconView bar;
    /**
     * Filled only in preview, from LauncherState.apps at setConfig time; outside preview it stays
     * null and the shared list is read directly.
     */
    public List<ListEntry> apps;
    public RelativeLayout root;


    public RaisingSunTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }


    @Override public String getTitle() {
        return "Raising Sun";
    }

    /**
     * Same hex as the literal color passed to the date and sliding-panel factories in
     * buildContent; those calls do not read this method, so change the values together.
     */
    @Override public String getColor() {
        return "e09900";
    }

    @Override public String getAccentColor() {
        return "e09900";
    }

    @Override public String getTextColor() {
        return "FFFFFF";
    }

    @Override public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override public int getTextSize() {
        return 16;
    }

    @Override public int getIconSize() {
        return 100;
    }

    @Override public int getIconShape() {
        return 0;
    }

    @Override public boolean isScrollable() {
        return false;
    }

    @Override public RelativeLayout getHeaderView() {
        return null;
    }

    /**
     * In preview the shared list is captured now, so buildContent later lays out
     * LauncherState.apps as it stood at this call.
     */
    @Override public void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }


    /**
     * Builds one grid icon's parameters: columns and rows become width and height, leftMargin and
     * topMargin the x and y offsets, and anchorRules the layout rules. Every other field is fixed:
     * a 92% cell, an icon at 75%, shape 40 and no label. Each call returns a new object, so no two
     * icons share parameters.
     */
    public IconParams iconParams(int columns, int rows, int leftMargin, int topMargin, int[] anchorRules) {
        IconParams params = new IconParams();
        params.width = columns;
        params.height = rows;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.margin;
        params.widthPercent = 92;
        params.heightPercent = 92;
        params.iconPercent = 75;
        params.textSize = config.iconSetting;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = 40;
        params.themeColor = "4D000000";
        params.showLabel = false;
        params.x = leftMargin;
        params.y = topMargin;
        params.labelPercent = 75;
        params.rules = anchorRules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    // Three rows of three icons, centered in the bar and shifted left, middle and right
    public void layoutIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 9) return;
        // With fewer than nine entries no icons are placed. The grid uses the same 35% of
        // screen height as the bar, so it fits inside it. Example: height 2000 and width 1000 give
        // 700, margin 300, iconSize 175, iconHeight 192 and spacing 28.
        int height = (config.height * 35) / 100;
        int screenWidth = config.width;
        int margin = (screenWidth * 30) / 100;

        int[] anchorRules = {RelativeLayout.CENTER_IN_PARENT};
        int iconSize = height / 4;
        int iconHeight = (iconSize * 110) / 100;
        int sideMargin = -margin;
        int spacing = (height * 4) / 100;

        // Entries 6 to 8 share vertical offset spacing and take x offsets -margin, 0 and margin
        // from the centre; with the example numbers that is y 28 and x -300, 0 and 300.
        IconParams params = iconParams(iconSize, iconHeight, sideMargin, spacing, anchorRules);
        bar.addView(LauncherUtils.createIconView(context, activity, apps.get(6), params, params.iconShape, callback, config.isPreview));

        params = iconParams(iconSize, iconHeight, 0, spacing, anchorRules);
        bar.addView(LauncherUtils.createIconView(context, activity, apps.get(7), params, params.iconShape, callback, config.isPreview));

        params = iconParams(iconSize, iconHeight, margin, spacing, anchorRules);
        bar.addView(LauncherUtils.createIconView(context, activity, apps.get(8), params, params.iconShape, callback, config.isPreview));

        // Entries 3 to 5 sit one iconHeight to the other side of that trio: 28 - 192 = -164 in the
        // example.
        int midMargin = -iconHeight + spacing;
        params = iconParams(iconSize, iconHeight, sideMargin, midMargin, anchorRules);
        bar.addView(LauncherUtils.createIconView(context, activity, apps.get(3), params, params.iconShape, callback, config.isPreview));

        params = iconParams(iconSize, iconHeight, 0, midMargin, anchorRules);
        bar.addView(LauncherUtils.createIconView(context, activity, apps.get(4), params, params.iconShape, callback, config.isPreview));

        params = iconParams(iconSize, iconHeight, margin, midMargin, anchorRules);
        bar.addView(LauncherUtils.createIconView(context, activity, apps.get(5), params, params.iconShape, callback, config.isPreview));

        // Entries 0 to 2 sit one iconHeight past the first trio: 192 + 28 = 220, so the three
        // trios are evenly iconHeight apart.
        int bottomMargin = iconHeight + spacing;
        params = iconParams(iconSize, iconHeight, sideMargin, bottomMargin, anchorRules);
        bar.addView(LauncherUtils.createIconView(context, activity, apps.get(0), params, params.iconShape, callback, config.isPreview));

        params = iconParams(iconSize, iconHeight, 0, bottomMargin, anchorRules);
        bar.addView(LauncherUtils.createIconView(context, activity, apps.get(1), params, params.iconShape, callback, config.isPreview));

        params = iconParams(iconSize, iconHeight, margin, bottomMargin, anchorRules);
        bar.addView(LauncherUtils.createIconView(context, activity, apps.get(2), params, params.iconShape, callback, config.isPreview));
    }


    /**
     * Creates a new root on every call and adds children in a fixed order: date widget, weather,
     * slider, bar, indicator, drawer tab, then icons. Where views overlap, later children draw
     * above earlier ones.
     */
    @SuppressWarnings("ResourceType")
    @Override
    public RelativeLayout buildContent(RelativeLayout parent) {

        // Preview: the wallpaper view becomes the root at the full config height with a
        // transparent background, and a non-null parent is nested inside it.
        if (config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(rootParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (parent != null) {
                root.addView(parent);
            }
        } else {
            // Live screen: a plain layout that is config width wide and as tall as its container;
            // parent is not used on this path.
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(rootParams);
        }

        // Date widget covers 95% by 60% of the screen, for example 950 by 1200 for a 1000 by 2000
        // config, and gets no vertical offset.
        int clockW = (config.width * 95) / 100;
        int clockH = (config.height * 60) / 100;
        RelativeLayout clockView = new app.clock.DateWidgetFactory().createDateWidget(
                100, context, activity, clockW, clockH,
                "e09900", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(clockW, clockH, 14, clockView, 0);
        // The cast fails unless the factory returns a DateWidgetView. The reference is stored on
        // the home controller only outside preview.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) clockView;
        root.addView(clockView);

        // Weather strip is 95% wide and 5% tall at 13% of height, for example 950 by 100 at y 260.
        // Outside preview it is cast to Refreshable, so the factory must return one there.
        int weatherW = (config.width * 95) / 100;
        int weatherH = (config.height * 5) / 100;
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(
                100, context, activity, weatherW, weatherH,
                config.themeColor, config.typeface, config.isPreview, callback);
        ViewUtils2.setSizeBackgroundAndRule(weatherW, weatherH, weatherView, 0, 14);
        weatherView.setY(13 * config.height / 100f);
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) weatherView);
        }
        root.addView(weatherView);



        // Sliding panel is 80% of width, with a height of a quarter of that, at 35% of height; for
        // example 800 by 200 at y 700.
        int sliderW = (config.width * 80) / 100;
        int sliderH = sliderW / 4;
        SlidingPanelUtils utils = new SlidingPanelUtils();
        RelativeLayout sliderView = utils.createViewForType(
                100, context, activity, sliderW, sliderH,
                "e09900", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(sliderW, sliderH, 14, sliderView, 0);
        sliderView.setY(35 * config.height / 100f);
        // Same cast and preview rule as the date widget, applied to TimeWidget.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) sliderView;
        root.addView(sliderView);

        // Bar is full width and 35% of height, aligned to the bottom; for height 2000 it spans y
        // 1300 to 2000. Outside preview it is also registered as a page listener.
        bar = new ShapeIconView(context, config.width, (config.height * 35) / 100, config.themeColor);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(config.width, (config.height * 35) / 100);
        bar.setLayoutParams(barParams);
        // The rule is added after setLayoutParams and still takes effect, because the bar holds
        // this same params object.
        barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bar.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(bar);
        root.addView(bar);



        // Indicator is half the width and twice config.margin tall, moved to 50% of height, for
        // example y 1000.
        int sepW = config.width / 2;
        int sepH = config.margin * 2;
        PageIndicator separatorView = new PageIndicator(context, sepW, sepH, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams sepParams = new RelativeLayout.LayoutParams(sepW, sepH);
        separatorView.setY(50 * config.height / 100f);
        sepParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sepParams.setMargins(0, 0, 0, config.margin);
        WaveMath.setViewLayoutAndColor(separatorView, sepParams, "#00000000");
        root.addView(separatorView);

        // Drawer tab, live screen only: a fifth of the width wide and an eighth tall, at the right
        // edge and 20% of height; for example 200 by 125 at x 800, y 400.
        if (!config.isPreview) {
            RelativeLayout bgContainer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, bgContainer);
            root.addView(bgContainer);
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabY = (config.height * 20) / 100;
            LauncherUtils.addDrawerTab(bgContainer, context, tabWidth, tabHeight, config.width - tabWidth, tabY, ViewHelper.newBuilder("#").append(config.themeColor).toString(), "#FFFFFF", 180);
        }

        // Icons come last so the bar already exists. When the shared list is null or empty,
        // buildContent returns before any icon is placed, and onPostExecute adds the icons later.
        if (config.isPreview) {
            layoutIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                RaisingSunLoadTask task = new RaisingSunLoadTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                layoutIcons(LauncherState.apps);
            }
        }

        return root;
    }


    /**
     * Inner class, so it uses this theme's context, callback and layoutIcons; doInBackground
     * ignores its arguments and always returns null.
     */
    public final class RaisingSunLoadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... voids) {
            // Runs off the UI thread. The database list is stored in LauncherState.apps first,
            // then replaced by an AppLoader scan when it is null or empty.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            return null;
        }

        /**
         * Runs on the UI thread, where views may be added to the bar; layoutIcons still places
         * nothing if fewer than nine entries came back.
         */
        @Override
        protected void onPostExecute(String result) {
            layoutIcons(LauncherState.apps);
        }
    }

    /**
     * This theme has nothing to set up or free.
     */
    @Override public void initExtras() { }
    @Override public void initDefaults() { }
    @Override public void release() { }

    @Override public boolean isLabelVisible() {
        return true;
    }

    @Override public int getLabelSize() {
        return 70;
    }

    /**
     * iconParams writes this same style string as its own literal, so keep the two equal.
     */
    @Override public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override public int getIconPadding() {
        return 70;
    }

    /**
     * These fixed layout values serve callers of the ThemeBase API; buildContent and layoutIcons
     * derive every size from config and call none of them.
     */
    @Override public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override public int getColumnCount() {
        return 2;
    }

    @Override public int getMaxWidth() {
        return 100;
    }

    @Override public int getMaxHeight() {
        return 100;
    }

    @Override public int getGridGap() {
        return 43;
    }

    @Override public int getItemWidth() {
        return 15;
    }

    @Override public int getItemHeight() {
        return 100;
    }

    @Override public int getItemSpacing() {
        return 0;
    }

    @Override public int getMarginTop() {
        return 0;
    }

    @Override public boolean isHeaderHidden() {
        return false;
    }

    @Override public boolean isFullScreen() {
        return false;
    }

    @Override public boolean isOverlay() {
        return false;
    }

    @Override public boolean isBackEnabled() {
        return false;
    }

    @Override public int getShadowSize() {
        return 2;
    }
}
