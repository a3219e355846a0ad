/*
 * Builds a launcher home-screen theme with two views. The header view stacks a label, a diamond
 * graphic, mirrored arrow strips, a weather view and a large weather widget. The main content
 * holds date, time, toggle and battery widgets, a page indicator, up to ten app icons and, outside
 * preview, a drawer tab. setConfig must run before getHeaderView or buildContent, because both
 * read config. Outside preview, views are registered with Launcher.homeController or stored in its
 * widget fields. Icons are filled right away from an app list, or by FetchAppsTask once it has
 * loaded the list in the background.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.WallpaperFactory;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.battery.Refreshable;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.icon2.ArrowIconView;
import app.icon2.GridDiamondView;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import java.util.List;

/**
 * context, activity and callback are fixed at construction, while config only arrives through
 * setConfig; apps and rootLayout are filled later by setConfig and buildContent.
 */
public final class HitechTheme3 extends ThemeBase {
    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * Assigned only by setConfig in preview mode, from the shared LauncherState.apps; buildContent
     * passes it to populateIcons only in that mode.
     */
    public List<ListEntry> apps;
    public ThemeConfig config;
    /**
     * Assigned by buildContent; populateIcons and FetchAppsTask's completion add their views to
     * it, so it must be set before either runs.
     */
    public RelativeLayout rootLayout;

    public HitechTheme3(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Returns a hex color with no leading '#'; buildContent hands it to the toggle widget, while
     * the other widgets get config.themeColor.
     */
    @Override public String getColor() { return "bfa082"; }
    @Override public boolean isOverlay() { return true; }
    /**
     * Children are added in this order: label, diamond, strips, weather view, weather widget; each
     * later child draws above the earlier ones in the transparent full-size layout.
     */
    @Override public RelativeLayout getHeaderView() {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        layout.setBackgroundColor(Color.TRANSPARENT);

        int labelWidth = config.width / 3;
        // Text size is the margin plus a third of it, e.g. margin 30 gives 40; setTextSize(float)
        // reads this in sp.
        int labelTextSize = (config.margin / 3) + config.margin;
        TextView label = new TextView(context);
        // -2 is RelativeLayout.LayoutParams.WRAP_CONTENT, so the label is as tall as its text plus
        // padding.
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(labelWidth, -2);
        label.setLayoutParams(labelParams); labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        label.setPadding(config.margin, config.margin / 2, config.margin, config.margin);
        label.setTextSize(labelTextSize);
        label.setGravity(Gravity.CENTER);
        label.setText(context.getResources().getString(R.string.weather));
        label.setTextColor(Color.WHITE);
        label.setTypeface(config.typeface);
        layout.addView(label);

        layout.addView(createTitleView(context, config.themeColor, -config.margin * 3));
        // Passing config.width as both width and size makes each strip a sixth of the width tall,
        // e.g. 1080 gives 180.
        addReflectedTitles(context, config.width, config.width, config.themeColor, layout);

        // The weather view is 20% of the height wide and half that tall, placed 10% of the height
        // down; e.g. height 2000 gives 400 x 200 at y 200. The setX margin shifts it right from
        // the horizontal center.
        int weatherWidth = config.height * 20 / 100; int weatherHeight = weatherWidth / 2; int weatherMargin = config.margin; int weatherY = config.height * 10 / 100;
        WeatherView weatherView = new WeatherView(context, weatherWidth, weatherHeight, config.themeColor, activity, config.isPreview);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(weatherWidth, weatherHeight);
        weatherView.setLayoutParams(weatherParams); weatherView.setBackgroundColor(Color.TRANSPARENT);
        weatherParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherView.setGravity(Gravity.CENTER);
        weatherView.setX(weatherMargin); weatherView.setY(weatherY);
        // Only the listener registration depends on preview; the addView after it on this line
        // runs in both modes.
        if(!config.isPreview) Launcher.homeController.addPageListener(weatherView); layout.addView(weatherView);

        // Three quarters of the width and 65% of the height, centered and pushed down 7.5% of the
        // height; e.g. 1080 x 2000 gives 810 x 1300 moved 150 down.
        int clockWidth = config.width * 3 / 4; int clockHeight = config.height * 65 / 100;
        View clockView = new app.weather.WeatherWidgetFactory().createWeatherWidget(34, context, activity, clockWidth, clockHeight, config.themeColor, config.typeface, config.isPreview, callback);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(clockWidth, clockHeight);
        clockView.setLayoutParams(clockParams); clockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clockView.setY((config.height * 7.5f) / 100f); clockView.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(clockView);
        // The cast requires the factory's view to implement app.weather.Refreshable, otherwise it
        // throws ClassCastException; the cast only happens outside preview.
        if(!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) clockView);

        return layout;
    }

    /**
     * The diamond is 48% of the height, capped at the width minus two margins. For 1080 x 2000
     * with margin 30, 960 stays under 1020; for height 2400, 1152 is capped to 1020. The title
     * argument is passed straight to GridDiamondView.
     */
    public final RelativeLayout createTitleView(Context context, String title, int marginTop) {
        int diamondSize = config.height * 48 / 100;
        if(diamondSize >= config.width - (config.margin * 2)) diamondSize = config.width - (config.margin * 2);
        GridDiamondView diamondView = new GridDiamondView(context, diamondSize, diamondSize, title);
        RelativeLayout.LayoutParams diamondParams = new RelativeLayout.LayoutParams(diamondSize, diamondSize);
        diamondView.setLayoutParams(diamondParams); diamondParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The view is not yet laid out, so setY acts as an offset from its centered position; a
        // negative marginTop raises the diamond.
        diamondView.setBackgroundColor(Color.TRANSPARENT); diamondView.setY(marginTop);
        if(!config.isPreview) Launcher.homeController.addPageListener(diamondView);
        return diamondView;
    }

    // Adds an arrow strip at the top and a mirrored copy at the bottom of the layout
    public final void addReflectedTitles(Context context, int width, int size, String color, RelativeLayout layout) {
        int stripHeight = size / 6;
        ArrowIconView topStrip = new ArrowIconView(context, width, stripHeight, color);
        topStrip.setLayoutParams(new RelativeLayout.LayoutParams(width, stripHeight));
        topStrip.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(topStrip);
        if(!config.isPreview) Launcher.homeController.addPageListener(topStrip);

        ArrowIconView bottomStrip = new ArrowIconView(context, width, stripHeight, color);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(width, stripHeight);
        bottomStrip.setLayoutParams(bottomParams); bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Flipping around the X axis mirrors the top strip vertically; setY with a negative margin
        // lifts it off the bottom edge.
        bottomStrip.setRotationX(180.0f);
        bottomStrip.setY(-config.margin);
        bottomStrip.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(bottomStrip);
        if(!config.isPreview) Launcher.homeController.addPageListener(bottomStrip);
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout content) {
        if (config.isPreview) {
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(layoutParams); rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (content != null) rootLayout.addView(content);
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Here the strips are added before the diamond, so the diamond draws above them.
        addReflectedTitles(context, config.width, config.width, config.themeColor, rootLayout);
        rootLayout.addView(createTitleView(context, config.themeColor, -config.margin * 3));

        // With 1080 x 2000 and margin 30, the date widget is 840 x 220, placed 140 down from the
        // top.
        int timeWidth = config.width * 3 / 4 + config.margin;
        int timeHeight = config.height * 11 / 100;
        int timeMargin = config.height * 7 / 100;
        RelativeLayout timeView = new app.clock.DateWidgetFactory().createDateWidget(51, context, activity, timeWidth, timeHeight, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidth, timeHeight, RelativeLayout.CENTER_HORIZONTAL, timeView, 0);
        timeView.setY(timeMargin); rootLayout.addView(timeView);
        // The cast requires the factory's view to be a DateWidgetView; it only runs outside
        // preview.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) timeView;

        // A quarter of the width, a third of that tall, 1% of the height down; 1080 x 2000 gives
        // 270 x 90 at y 20.
        int clockWidth = config.width / 4; int clockHeight = clockWidth / 3; float clockMargin = config.height * 1.0f / 100.0f;
        RelativeLayout clockView = new SlidingPanelUtils().createViewForType(36, context, activity, clockWidth, clockHeight, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(clockWidth, clockHeight, clockView, 0, RelativeLayout.CENTER_HORIZONTAL);
        clockView.setY(clockMargin); rootLayout.addView(clockView);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockView;

        // Full width, 45% of the height, and raised by three margins like the diamond, so both
        // share the same visual center.
        int calendarWidth = config.width; int calendarHeight = config.height * 45 / 100;
        RelativeLayout calendarWidget = new WidgetBuilder().createWidget(51, context, activity, calendarWidth, calendarHeight, getColor(), config.typeface, config.isPreview);
        ViewHelper.applyLayoutParams(calendarWidth, calendarHeight, calendarWidget, RelativeLayout.CENTER_IN_PARENT);
        calendarWidget.setY(-config.margin * 3); calendarWidget.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(calendarWidget);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) calendarWidget;

        // Three quarters of the width plus eight margins, e.g. 810 + 240 = 1050 wide and 220 tall,
        // bottom-aligned and lifted by 19% of the height (380).
        int batteryWidth = config.width * 3 / 4 + config.margin * 8; int batteryHeight = config.height * 11 / 100; int batteryMargin = config.height * 19 / 100;
        RelativeLayout batteryView = new BatteryWidgetBuilder().createBatteryWidget(51, context, activity, batteryWidth, batteryHeight, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndRules(batteryWidth, batteryHeight, batteryView, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        batteryView.setBackgroundColor(Color.TRANSPARENT); batteryView.setY(-batteryMargin);
        rootLayout.addView(batteryView);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryView;

        // Half the width and two margins tall, bottom-centered one margin above the edge; the
        // zero-alpha ARGB background matches Color.TRANSPARENT.
        View separator = new PageIndicator(context, config.width / 2, config.margin * 2, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(config.width / 2, config.margin * 2);
        separatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); separatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        separator.setY(-config.margin); separator.setLayoutParams(separatorParams);
        separator.setBackgroundColor(Color.parseColor("#00000000")); rootLayout.addView(separator);

        // Preview uses the list captured in setConfig. Outside preview, a non-empty cached
        // LauncherState.apps is used at once; otherwise the task loads it, and the icons appear
        // only after rootLayout has been returned, when onPostExecute runs.
        if (config.isPreview) {
            populateIcons(apps);
        } else {
            if(LauncherState.apps != null && LauncherState.apps.size()!=0){
                populateIcons(LauncherState.apps);
            } else {
                FetchAppsTask task = new FetchAppsTask();
                // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                // instead of queueing on the default serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        return rootLayout;
    }
    /**
     * Builds the shared icon spec: a 90% box, a 60% icon and a 70% label, white text, and config's
     * color, theme color and typeface. The boolean is copied to showLabel, and every caller passes
     * false. Every icon is clickable and long-clickable.
     */
    public final IconParams createIconSpec(int width, int height, boolean hideLabel, int x, int y, int[] iconLayout){
        IconParams iconParams = new IconParams();
        iconParams.width = width; iconParams.height = height; iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE"; iconParams.margin = config.margin;
        iconParams.widthPercent = 90; iconParams.heightPercent = 90; iconParams.iconPercent = 60; iconParams.textSize = config.iconOption; iconParams.textColor="FFFFFF";
        iconParams.typeface = config.typeface; iconParams.iconColor = config.color; iconParams.themeColor = config.themeColor; iconParams.showLabel = hideLabel;
        iconParams.x = x; iconParams.y = y; iconParams.labelPercent = 70; iconParams.rules = iconLayout; iconParams.clickable = true; iconParams.longClickable = true;
        return iconParams;
    }
    /**
     * Indexes 0 to 4 of apps fill the bottom row, 5 to 8 the corners and 9 the center; with fewer
     * apps the missing icons are left out. Views are added
     * to rootLayout, so buildContent must assign it first.
     */
    public final void populateIcons(List<ListEntry> apps) {
        // gap keeps this 4%-of-width value even after iconWidth is recomputed on the next lines,
        // so gaps and icon sizes can differ.
        int iconWidth = config.width * 4 / 100; int gap = iconWidth;
        int recentAppsRow = 12; int recentAppsColumn = 2;
        iconWidth = ViewHelper.computeIntRatio(iconWidth, 6, config.width, 5);
        int iconHeight = iconWidth * 100 / 100;
        // Bottom-row icons are raised by 8% of the height, e.g. 2000 gives -160.
        int iconTopMargin = -config.height * 8 / 100;

        IconParams pinnedParams1 = createIconSpec(iconWidth, iconHeight, false, gap, iconTopMargin, new int[]{recentAppsRow});
        // This default x applies when there is no app 0; it equals the formula the later slots
        // follow.
        int x = gap * recentAppsColumn + iconWidth;
        if (apps.size() > 0) {
            View iconView1 = LauncherUtils.createIconView(context, activity, apps.get(0), pinnedParams1, pinnedParams1.iconColor, callback, config.isPreview);
            // App 0 goes through GeometryHelper.addViewLinear instead of rootLayout.addView, and
            // its return value becomes the second slot's x.
            x = GeometryHelper.addViewLinear(rootLayout, iconView1, gap, recentAppsColumn, iconWidth);
        }

        IconParams pinnedParams2 = createIconSpec(iconWidth, iconHeight, false, x, iconTopMargin, new int[]{recentAppsRow});
        if (apps.size() > 1) rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(1), pinnedParams2, pinnedParams2.iconColor, callback, config.isPreview));

        // Slot k (counting from 0) sits at gap*(k+1) + iconWidth*k; e.g. gap 43 and iconWidth 150
        // put slot 2 at 429.
        int iconX = gap * 3 + iconWidth * 2;
        IconParams pinnedParams3 = createIconSpec(iconWidth, iconHeight, false, iconX, iconTopMargin, new int[]{recentAppsRow});
        if (apps.size() > 2) rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(2), pinnedParams3, pinnedParams3.iconColor, callback, config.isPreview));

        iconX = gap * 4 + iconWidth * 3;
        IconParams pinnedParams5 = createIconSpec(iconWidth, iconHeight, false, iconX, iconTopMargin, new int[]{recentAppsRow});
        if (apps.size() > 3) rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(3), pinnedParams5, pinnedParams5.iconColor, callback, config.isPreview));

        iconX = gap * 5 + iconWidth * 4;
        IconParams pinnedParams6 = createIconSpec(iconWidth, iconHeight, false, iconX, iconTopMargin, new int[]{recentAppsRow});
        if (apps.size() > 4) rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(4), pinnedParams6, pinnedParams6.iconColor, callback, config.isPreview));

        // A square container half the height on each side, centered and raised three margins like
        // the diamond; it holds apps 5 to 9.
        int hexagonContainerSize = config.height * 50 / 100;
        RelativeLayout hexagonContainer = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(hexagonContainerSize, hexagonContainerSize, hexagonContainer, RelativeLayout.CENTER_IN_PARENT);
        hexagonContainer.setY(-config.margin * 3);
        hexagonContainer.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(hexagonContainer);

        // The size minus five steps of 4%, divided by four; the integer steps run left to right,
        // e.g. size 1000 gives (1000 - 200) / 4 = 200.
        iconWidth = (hexagonContainerSize - (hexagonContainerSize *4 /100 *5)) / 4;
        iconHeight = iconWidth * 100 / 100;
        int centralSquareRow = 13; int centralSquareColumn = 13;

        // Corner icons are offset by three quarters of the icon width in each direction, e.g. 200
        // gives ±150. They are added in the order top-left, bottom-left, bottom-right, top-right
        // for apps 5 to 8.
        IconParams iconParamsTopLeft = createIconSpec(iconWidth, iconHeight, false, -(iconWidth *3/4), -(iconWidth *3/4), new int[]{centralSquareRow});
        if (apps.size() > 5) {
            View iconTopLeft = LauncherUtils.createIconView(context, activity, apps.get(5), iconParamsTopLeft, iconParamsTopLeft.iconColor, callback, config.isPreview);
            hexagonContainer.addView(iconTopLeft);
        }

        IconParams iconParamsBottomLeft = createIconSpec(iconWidth, iconHeight, false, -(iconWidth *3/4), (iconWidth *3/4), new int[]{centralSquareRow});
        if (apps.size() > 6) {
            View iconBottomLeft = LauncherUtils.createIconView(context, activity, apps.get(6), iconParamsBottomLeft, iconParamsBottomLeft.iconColor, callback, config.isPreview);
            hexagonContainer.addView(iconBottomLeft);
        }

        IconParams iconParamsBottomRight = createIconSpec(iconWidth, iconHeight, false, (iconWidth *3/4), (iconWidth *3/4), new int[]{centralSquareRow});
        if (apps.size() > 7) {
            View iconBottomRight = LauncherUtils.createIconView(context, activity, apps.get(7), iconParamsBottomRight, iconParamsBottomRight.iconColor, callback, config.isPreview);
            hexagonContainer.addView(iconBottomRight);
        }

        IconParams iconParamsTopRight = createIconSpec(iconWidth, iconHeight, false, (iconWidth *3/4), -(iconWidth *3/4), new int[]{centralSquareRow});
        if (apps.size() > 8) {
            View iconTopRight = LauncherUtils.createIconView(context, activity, apps.get(8), iconParamsTopRight, iconParamsTopRight.iconColor, callback, config.isPreview);
            hexagonContainer.addView(iconTopRight);
        }

        // Built inline rather than through createIconSpec: it has a white icon color, a different
        // rule value, and no x or y set.
        final IconParams centralHexagonParams = new IconParams();
        centralHexagonParams.width = iconWidth; centralHexagonParams.height = iconHeight; centralHexagonParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE"; centralHexagonParams.margin = config.margin;
        centralHexagonParams.widthPercent = 90; centralHexagonParams.heightPercent = 90; centralHexagonParams.iconPercent = 60; centralHexagonParams.textSize = config.iconOption; centralHexagonParams.textColor = "FFFFFF";
        centralHexagonParams.typeface = config.typeface; centralHexagonParams.iconColor = "FFFFFF"; centralHexagonParams.themeColor = config.themeColor; centralHexagonParams.showLabel = false;
        centralHexagonParams.labelPercent = 70; centralHexagonParams.rules = new int[]{centralSquareColumn}; centralHexagonParams.clickable = true; centralHexagonParams.longClickable = true;
        if (apps.size() > 9) {
            View centralHexagono = LauncherUtils.createIconView(context, activity, apps.get(9), centralHexagonParams, centralHexagonParams.iconColor, callback, config.isPreview);
            hexagonContainer.addView(centralHexagono);
        }

        // The drawer tab exists only outside preview; its wrap-content holder is added after all
        // other views, so it draws on top.
        if (!config.isPreview) {
            RelativeLayout targetLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, targetLayout);
            rootLayout.addView(targetLayout);

            // For example, 1080 x 2000 gives width 180, height 108, x 900 and y 285.
            int tabWidth = config.width / 6; int tabHeight = config.width / 10; int tabX = config.width - tabWidth; int tabY = config.height / 7;
            // themeColor is stored without '#', so it is prefixed here before use as the fill.
            String fill = "#" + config.themeColor;
            LauncherUtils.addDrawerTab(targetLayout, context, tabWidth, tabHeight, tabX, tabY, fill, "#FFFFFF", 180);
        }
    }
    /**
     * Loads the app list off the main thread and then fills the icons. The String parameters and
     * result are unused, and doInBackground always returns null.
     */
    public final class FetchAppsTask extends AsyncTask<String, Void, String> {
        @Override protected void onPreExecute(){}
        @Override protected String doInBackground(String... f_url){
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            // The database list is published even when empty; a null or empty list is then
            // replaced with the AppLoader result.
            LauncherState.apps = list;
            if (list == null || list.size()<=0){
                AppLoader appLoader = new AppLoader(); LauncherState.apps = appLoader.loadApps(context, callback);
            }
            return null;
        }
        @Override protected void onProgressUpdate(Void... result){}
        /**
         * Runs on the main thread, so populateIcons can add views here. It reads the shared
         * LauncherState.apps.
         */
        @Override protected void onPostExecute(String result){ populateIcons(LauncherState.apps); }
    }
    /**
     * The remaining overrides return fixed theme settings; initDefaults, initExtras and release do
     * nothing.
     */
    @Override public String getIconStyle(){ return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public boolean isFullScreen(){ return true; }
    @Override public int getRowCount() { return 2; } @Override public int getColumnCount() { return 3; }
    @Override public boolean isScrollable() { return true; } @Override public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public int getIconSize() { return  100; } @Override public int getItemHeight() { return 51; } @Override public int getItemWidth() { return 22; } @Override public int getIconPadding() { return 60; }
    @Override public int getItemSpacing() { return 12;  } @Override public int getIconShape() { return 0; } @Override public void initDefaults(){}
    @Override public int getTextSize() { return  16; } @Override public int getGridGap() { return 27; } @Override public boolean isHeaderHidden() { return true; } @Override public int getShadowSize() { return 27; }
    @Override public int getMaxWidth() { return 100; } @Override public String getAccentColor() { return "bfa082"; } @Override public int getMaxHeight() { return 100; }
    /**
     * Must run before the build methods, since they dereference config. In preview, apps keeps a
     * reference to LauncherState.apps as it is at this moment.
     */
    @Override public void setConfig(ThemeConfig config) {
        this.config = config; if(this.config.isPreview){ apps = LauncherState.apps; }
    }
    @Override public String getTitle(){ return "Attractive Hitech"; } @Override public String getTextColor(){ return "FFFFFF"; } @Override public void initExtras() {}
    @Override public boolean isLabelVisible() { return true; } @Override public int getLabelSize() { return  60; } @Override public boolean isBackEnabled() { return true; }
    @Override public String getFontPath() { return "fonts/Metropolis-Light.otf"; } @Override public int getMarginTop() { return 1; }
    @Override public void release() {}
}
