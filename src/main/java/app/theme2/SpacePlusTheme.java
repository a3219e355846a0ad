/*
 * Builds a home screen theme whose root RelativeLayout holds a date widget, a sliding panel, a
 * weather widget, a page indicator, a drawer tab and a three-row, five-column icon grid anchored
 * to the bottom. setConfig must run first, because buildContent reads config throughout;
 * buildContent creates root and then places icons through layoutIcons, which adds them straight to
 * root. Outside preview the widgets are registered on Launcher.homeController, and the icon list
 * comes from LauncherState.apps, which a background task loads when it is empty. In preview the
 * list copied in setConfig is used. The other overrides return fixed theme values.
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
import app.separator.PageIndicator;
import app.button.SlidingPanelUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.layout.LayoutHelper;

import java.util.List;

public final class SpacePlusTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * Set by setConfig; every layout method reads it, so it must be set before buildContent.
     */
    public ThemeConfig config;
    /**
     * Replaced on each buildContent call; layoutIcons adds to whichever root was built last,
     * including when the load task finishes after a rebuild.
     */
    public RelativeLayout root;
    /**
     * Filled only in preview, from LauncherState.apps at setConfig time; otherwise it stays null.
     */
    public List<ListEntry> apps;


    public SpacePlusTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }


    @Override public String getTitle() {
        return "Space plus";
    }

    /**
     * Same hex as the literal passed to all three widget factories in buildContent, which do not
     * call this method.
     */
    @Override public String getColor() {
        return "292626";
    }

    /**
     * Equals params.themeColor in iconParams, which is a separate literal.
     */
    @Override public String getAccentColor() {
        return "8a8a8a";
    }

    @Override public String getTextColor() {
        return "ffffff";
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

    /**
     * Returns null; iconParams sets its own style string and does not read this.
     */
    @Override public String getIconStyle() {
        return null;
    }

    @Override public boolean isScrollable() {
        return false;
    }

    @Override public RelativeLayout getHeaderView() {
        return null;
    }

    /**
     * In preview the shared list is captured here, so buildContent lays out the list as it stood
     * at this call.
     */
    @Override public void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }


    /**
     * Builds one icon's parameters: columns and rows become width and height, leftPad and
     * topMargin the x and y offsets, and anchorRules the layout rules. The other stored fields are
     * fixed: a full-size cell, an icon at 60% of it, shape 42 and no label. Each call returns a
     * new object.
     */
    public IconParams iconParams(int columns, int rows, boolean hasBackground, int leftPad,
                                  int topMargin, int iconWidth, int[] anchorRules) {
        IconParams params = new IconParams();
        params.width = columns;
        params.height = rows;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 60;
        params.textSize = config.iconSetting;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = 42;
        params.themeColor = "8a8a8a";
        params.showLabel = false;
        params.x = leftPad;
        params.y = topMargin;
        params.labelPercent = 70;
        params.rules = anchorRules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    public void layoutIcons(List<ListEntry> apps) {
        // Icons are added to root, so buildContent must create root first. With fewer than
        // fifteen apps no icons are placed. padding is 5% of width, for example 50 for width 1000.
        if (apps == null || apps.size() < 15) return;
        int screenWidth = config.width;
        int padding = (screenWidth * 5) / 100;
        int[] anchorRules = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Icons are square, because iconHeight copies iconWidth whatever ratio computeIntRatio
        // returns.
        int iconWidth = ViewHelper.computeIntRatio(padding, 6, screenWidth, 5);
        int iconHeight = (iconWidth * 100) / 100;
        // Rows are measured from root's bottom; row 1 is offset by -margin, for example -10 when
        // margin is 10.
        int row1Top = -config.margin;

        // Row 1: positions 0-4
        IconParams params = iconParams(iconWidth, iconHeight, false, padding, row1Top, 42, anchorRules);
        // The first icon is passed to addViewLinear together with root rather than to
        // root.addView. The returned value is used as the second column's x offset in every row.
        // The literal 42 matches params.gridGap, so keep the two equal.
        int secondColumnLeft = GeometryHelper.addViewLinear(root, LauncherUtils.createIconView(context, activity, apps.get(0), params, 42, callback, config.isPreview),
                padding, 2, iconWidth);

        // The fifth createIconView argument 42 is the same shape value iconParams stores in
        // params.iconShape.
        params = iconParams(iconWidth, iconHeight, false, secondColumnLeft, row1Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(1), params, 42, callback, config.isPreview));

        // Columns 3 to 5 use padding + k * (iconWidth + padding) for k = 2, 3 and 4; with padding
        // 50 and an iconWidth of 140 that gives 430, 620 and 810.
        params = iconParams(iconWidth, iconHeight, false, padding + iconWidth * 2 + padding * 2, row1Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(2), params, 42, callback, config.isPreview));

        params = iconParams(iconWidth, iconHeight, false, padding + iconWidth * 3 + padding * 3, row1Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(3), params, 42, callback, config.isPreview));

        params = iconParams(iconWidth, iconHeight, false, padding + iconWidth * 4 + padding * 4, row1Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(4), params, 42, callback, config.isPreview));

        // Row 2: positions 5-9
        int row2Top = -iconHeight - config.margin * 3;
        // Column 1 of every row uses padding as its x offset, matching the offset passed to
        // addViewLinear for entry 0.
        params = iconParams(iconWidth, iconHeight, false, padding, row2Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(5), params, 42, callback, config.isPreview));

        params = iconParams(iconWidth, iconHeight, false, secondColumnLeft, row2Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(6), params, 42, callback, config.isPreview));

        params = iconParams(iconWidth, iconHeight, false, padding + iconWidth * 2 + padding * 2, row2Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(7), params, 42, callback, config.isPreview));

        params = iconParams(iconWidth, iconHeight, false, padding + iconWidth * 3 + padding * 3, row2Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(8), params, 42, callback, config.isPreview));

        params = iconParams(iconWidth, iconHeight, false, padding + iconWidth * 4 + padding * 4, row2Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(9), params, 42, callback, config.isPreview));

        // Row 3: positions 10-14
        int row3Top = -iconHeight * 2 - config.margin * 5;
        params = iconParams(iconWidth, iconHeight, false, padding, row3Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(10), params, 42, callback, config.isPreview));

        params = iconParams(iconWidth, iconHeight, false, secondColumnLeft, row3Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(11), params, 42, callback, config.isPreview));

        params = iconParams(iconWidth, iconHeight, false, padding + iconWidth * 2 + padding * 2, row3Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(12), params, 42, callback, config.isPreview));

        params = iconParams(iconWidth, iconHeight, false, padding + iconWidth * 3 + padding * 3, row3Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(13), params, 42, callback, config.isPreview));

        params = iconParams(iconWidth, iconHeight, false, padding + iconWidth * 4 + padding * 4, row3Top, 42, anchorRules);
        root.addView(LauncherUtils.createIconView(context, activity, apps.get(14), params, 42, callback, config.isPreview));
    }


    /**
     * Creates a new root on each call and adds children in order: date widget, slider, weather,
     * indicator, drawer tab, then icons, so later views draw above earlier ones where they
     * overlap.
     */
    @SuppressWarnings("ResourceType")
    @Override
    public RelativeLayout buildContent(RelativeLayout parent) {

        // Preview: the wallpaper view is the root, sized to the full config height and
        // transparent, with a non-null parent nested inside it.
        if (config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(rootParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (parent != null) {
                root.addView(parent);
            }
        } else {
            // Live screen: a plain layout, config width wide and as tall as its container; parent
            // is not used here.
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(rootParams);
        }

        // Date widget is 75% by 35%, pinned to x 0 and moved up by 3% of height, so its top lies
        // above root's top; for 1000 by 2000 that is 750 by 700 at y -60.
        int clockW = (config.width * 75) / 100;
        int clockH = (config.height * 35) / 100;
        RelativeLayout clockView = new app.clock.DateWidgetFactory().createDateWidget(
                101, context, activity, clockW, clockH,
                "292626", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(clockW, clockH, 14, clockView, 0);
        clockView.setX(0.0f);
        clockView.setY(-3 * config.height / 100f);
        // The cast fails unless the factory returns a DateWidgetView. It is stored on the
        // controller only outside preview.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) clockView;
        root.addView(clockView);

        // Sliding panel is a quarter of width by an eighteenth of height, starting at half the
        // width and at 32% of height; for 1000 by 2000 it is 250 by 111 at (500, 640).
        int sliderW = (config.width) / 4;
        int sliderH = (config.height) / 18;
        SlidingPanelUtils utils = new SlidingPanelUtils();
        RelativeLayout sliderView = utils.createViewForType(
                101, context, activity, sliderW, sliderH,
                "292626", config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(sliderW, sliderH, sliderView, 0);
        sliderView.setX(config.width / 2f);
        sliderView.setY(32 * config.height / 100f);
        // Same cast and preview rule, applied to TimeWidget.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) sliderView;
        root.addView(sliderView);

        // Weather widget is 40% by 8%, also starting at half the width but at 27% of height; for
        // 1000 by 2000 it is 400 by 160 at (500, 540).
        int weatherW = (config.width * 40) / 100;
        int weatherH = (config.height * 8) / 100;
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(
                101, context, activity, weatherW, weatherH,
                "292626", config.typeface, config.isPreview, callback);
        ViewUtils2.setSizeAndBackground(weatherW, weatherH, weatherView, 0);
        weatherView.setX(config.width / 2f);
        weatherView.setY(27 * config.height / 100f);
        // Outside preview the factory result must be a Refreshable for this cast; it is then
        // refreshed through the controller's lifecycle listeners.
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) weatherView);
        }
        root.addView(weatherView);

        // Indicator is half the width and twice config.margin tall, centred horizontally at 65% of
        // height, for example y 1300, with a fully transparent background.
        int sepW = config.width / 2;
        int sepH = config.margin * 2;
        PageIndicator separatorView = new PageIndicator(context, sepW, sepH, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams sepParams = new RelativeLayout.LayoutParams(sepW, sepH);
        sepParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        separatorView.setLayoutParams(sepParams);
        separatorView.setY(65 * config.height / 100f);
        separatorView.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(separatorView);

        // Drawer tab, live screen only: width / 5 by width / 8 at the right edge and 6% of height;
        // for 1000 by 2000 it is 200 by 125 at (800, 120).
        if (!config.isPreview) {
            RelativeLayout bgContainer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, bgContainer);
            root.addView(bgContainer);
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabY = (config.height * 6) / 100;
            LauncherUtils.addDrawerTab(bgContainer, context, tabWidth, tabHeight, config.width - tabWidth, tabY, ViewHelper.newBuilder("#").append(config.themeColor).toString(), "#FFFFFF", 180);
        }

        // Icons come last so root exists. With a null or empty shared list, buildContent returns
        // first and the load task adds the icons afterwards.
        if (config.isPreview) {
            layoutIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                SpacePlusLoadTask task = new SpacePlusLoadTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                layoutIcons(LauncherState.apps);
            }
        }

        return root;
    }


    /**
     * Inner class, so it reaches this theme's context, callback and layoutIcons; doInBackground
     * ignores its arguments and always returns null.
     */
    public final class SpacePlusLoadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... voids) {
            // Runs off the UI thread. The database list goes into LauncherState.apps first, and an
            // AppLoader scan replaces it when it is null or empty.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            return null;
        }

        /**
         * Runs on the UI thread, where adding views to root is allowed; fewer than fifteen loaded
         * entries leaves the grid empty.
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

    /**
     * These fixed values serve callers of the ThemeBase API; the layout code in this class
     * computes sizes from config and calls none of them.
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

    /**
     * Equals the literal 42 used throughout layoutIcons, which does not read this method; keep
     * them in step.
     */
    @Override public int getGridGap() {
        return 42;
    }

    @Override public int getLabelSize() {
        return 70;
    }

    @Override public int getIconPadding() {
        return 70;
    }

    @Override public int getItemWidth() {
        return 101;
    }

    @Override public int getItemHeight() {
        return 101;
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
        return 15;
    }
}
