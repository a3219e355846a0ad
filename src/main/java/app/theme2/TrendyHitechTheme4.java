/*
 * Builds one home-screen theme: the getters return fixed style values, and buildContent assembles
 * a RelativeLayout root holding mirrored splitter shapes, time, date, weather, battery and toggle
 * widgets, a page indicator, app icons and a drawer tab. setConfig must run before buildContent,
 * because buildContent, showApps and createIconSpec all read config. showApps adds to root, so
 * buildContent must create root before any icons are placed. In preview mode the app list is the
 * LauncherState.apps reference taken in setConfig, and no view is registered with
 * Launcher.homeController. Outside preview, buildContent shows the shared list at once if it has
 * entries; otherwise AppLoadTask fills it in the background and calls showApps when it finishes.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import androidx.activity.WallpaperFactory;

import app.clock.DateWidgetView;

import app.button.SlidingPanelUtils;

import app.clock2.TimeWidget;

import app.data.AppDatabase;

import app.icons3.GearIconView;
import app.icons3.GridIconView;
import app.icons3.ShapeIconView;

import app.layout.LayoutHelper;

import app.model.AppLoader;
import app.model.ListEntry;


import app.battery.BatteryWidgetBuilder;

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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import app.weather.Refreshable;


import java.util.List;
import app.wallpaper.WaveMath;

public final class TrendyHitechTheme4 extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Null until setConfig; every layout step below dereferences it.
     */
    public ThemeConfig config;
    /**
     * Set only in preview mode, from LauncherState.apps at setConfig time; outside preview
     * buildContent reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;
    /**
     * Replaced on each buildContent call; showApps, including a delayed call from AppLoadTask,
     * adds icons to whichever root is current.
     */
    public RelativeLayout root;
    /**
     * Passed on to AppLoader, to every icon view and to the weather widget factory.
     */
    public final AppPrefs callbacks;

    /**
     * Loads the shared app list off the main thread, then onPostExecute shows it on the main
     * thread.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... params) {
            // The database copy is stored first, even when null or empty, so the fallback below
            // can overwrite it.
            List<ListEntry> all = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps =all;
            // For example, a null or empty database result on first start falls through to a full
            // AppLoader scan, whose result replaces the shared list.
            if (all==null ||all.size()<=0)
            {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, callbacks);
            }

            // The result string is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public final void onPostExecute(String s) {
            // Runs on the main thread, so the icons can be added straight to root.
            showApps(LauncherState.apps);
        }

        @Override
        public final void onPreExecute() {}
        @Override
        public final void onProgressUpdate(Void... values) {}
    }

    /**
     * Only stores its arguments; config stays null until setConfig is called.
     */
    public TrendyHitechTheme4(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override public final String getAccentColor()  { return getColor(); }
    /**
     * Colours here are hex strings without '#', unlike the "#87CEFA" form handed to addDrawerTab
     * in buildContent.
     */
    @Override public final String getColor()        { return "87CEFA"; }
    @Override public final String getTextColor()   { return "FFFFFF"; }
    @Override public final String getFontPath()    { return "fonts/Metropolis-Light.otf"; }
    @Override public final String getTitle()       { return "Trendy Hitech"; }
    /**
     * These fixed values are not read by buildContent, which sizes everything from config; only
     * getTextColor is used, inside createIconSpec.
     */
    @Override public final int getIconSize()      { return 100; }
    @Override public final int getIconShape()     { return 0; }
    @Override public final String getIconStyle()   { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public final int getItemWidth()     { return 16; }
    @Override public final int getItemHeight()    { return 36; }
    @Override public final int getItemSpacing()   { return 3; }
    @Override public final int getTextSize()      { return 16; }
    @Override public final int getIconPadding()   { return 60; }
    @Override public final int getLabelSize()     { return 60; }
    @Override public final int getShadowSize()    { return 21; }
    @Override public final int getRowCount()      { return 1; }
    @Override public final boolean isFullScreen()      { return true; }
    @Override public final boolean isLabelVisible()      { return true; }
    @Override public final int getMaxHeight()     { return 100; }
    @Override public final int getMaxWidth()      { return 100; }
    @Override public final int getColumnCount()   { return 2; }
    @Override public final String getListType()    { return "THEME_APP_LIST_TYPE_SIDE"; }

    @Override public final void initDefaults() {}

    @Override public final void setConfig(ThemeConfig cfg) {
        // In preview the shared list reference is captured here, so later changes to
        // LauncherState.apps are not seen by a preview built afterwards.
        this.config = cfg;
        if(config.isPreview){
            this.apps = LauncherState.apps;
        }
    }

    @Override public final boolean isScrollable()    { return true; }
    @Override public final boolean isBackEnabled()   { return true; }
    @Override public final boolean isHeaderHidden()  { return true; }
    @Override public final int getGridGap()     { return 25; }
    @Override public final int getMarginTop()   { return 0; }

    /**
     * No header view, matching isHeaderHidden returning true.
     */
    @Override public final RelativeLayout getHeaderView() { return null; }

    @Override public final boolean isOverlay() { return true; }

    @Override public final void initExtras() {}

    /**
     * Builds the whole page top to bottom; views added later draw above earlier ones, so the app
     * icons and drawer tab end up on top of the widgets.
     */
    @Override
    public final RelativeLayout buildContent(RelativeLayout appDrawer) {
        // Preview root is a wallpaper view of the full config width and height with appDrawer
        // inside; the live root is a plain layout of match-parent height, and appDrawer is
        // ignored.
        if(config.isPreview){
            root = WallpaperFactory.build(config.wallpaper,context,config.width, config.height, activity,config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(rootParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if(appDrawer!=null){
                root.addView(appDrawer);
            }
        }else{
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(rootParams);
        }


        // ── Splitter Line ─────────────────────────────────────────────────
        {
            // Each splitter is width/12 wide and width/2 minus two margins tall; for example width
            // 1080 and margin 20 give 90 by 500, centred vertically at the left edge.
            ShapeIconView splitLeft = new ShapeIconView(context, config.width / 12, config.width / 2 - (config.margin * 2), config.color);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(config.width / 12, config.width / 2 - (config.margin * 2));
            splitLeft.setLayoutParams(p);
            p.addRule(RelativeLayout.CENTER_VERTICAL);
            splitLeft.setBackgroundColor(Color.TRANSPARENT);
            // Preview views are never registered with Launcher.homeController; the same check
            // guards every registration below.
            if(!config.isPreview){
                Launcher.homeController.addPageListener(splitLeft);
            }
            root.addView(splitLeft);
            ShapeIconView splitRight = new ShapeIconView(context, config.width / 12, config.width / 2 - (config.margin * 2), config.color);
            RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(config.width / 12, config.width / 2 - (config.margin * 2));
            splitRight.setLayoutParams(p2);
            p2.addRule(RelativeLayout.CENTER_VERTICAL);
            p2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Mirroring around the Y axis makes the right shape face the left one.
            splitRight.setRotationY(180);
            splitRight.setBackgroundColor(Color.TRANSPARENT);
            if(!config.isPreview){
                Launcher.homeController.addPageListener(splitRight);
            }
            root.addView(splitRight);
        }

        // ── Time Widget ───────────────────────────────────────────────────
        {
            // For example width 1080, height 1920 and margin 20 give w 440, h 192 and yPos 192 +
            // 729/2 = 556.
            int w = (config.width / 3) + config.margin * 4;
            int h = config.height / 10;
            int yPos = h + config.height * 38 / 100 / 2;
            View timeWidget = new SlidingPanelUtils().createViewForType(41, context, activity, w, h, config.color, config.typeface, config.isPreview);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w, h);
            timeWidget.setLayoutParams(p);
            timeWidget.setBackgroundColor(Color.TRANSPARENT);
            p.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The view has not been laid out yet, so its top is still 0 and setY acts as a shift:
            // the centred widget ends up yPos pixels above centre.
            timeWidget.setY(-yPos);
            // Like the themed views, this is assigned only outside preview.
            if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget)timeWidget;
            root.addView(timeWidget);
        }

        // ── Date Widget ───────────────────────────────────────────────────
        {
            // The date widget is one third of the width plus two margins, 13% of the height tall,
            // aligned right and then nudged one margin down and one margin left.
            int w = (config.width / 3) + config.margin * 2;
            int h = config.height * 13 / 100;
            RelativeLayout date = new app.clock.DateWidgetFactory().createDateWidget(36, context, activity, w, h, config.color, config.typeface, config.isPreview);
            GeometryHelper.setBackgroundColorLayout(w, h, RelativeLayout.ALIGN_PARENT_RIGHT, date, 0);
            date.setY(config.margin);
            date.setX(-config.margin);
            // As with the time widget, the cast requires a DateWidgetView outside preview.
            if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView)date;
            root.addView(date);
        }

        // ── Search Bar ────────────────────────────────────────────────────
        {
            int w = (config.width / 3) + config.margin * 2;
            // The bar is half as tall as it is wide; for example w 400 gives h 200.
            int h = w / 2;
            GridIconView searchBar = new GridIconView(context, config.color, config.margin / 4, w, h);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
            searchBar.setLayoutParams(params);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            searchBar.setX(config.margin);
            searchBar.setY(config.margin);
            searchBar.setBackgroundColor(Color.TRANSPARENT);
            searchBar.setGravity(Gravity.CENTER);

            if(!config.isPreview){
                Launcher.homeController.addPageListener(searchBar);
            }
            // The weather view is one margin smaller in each dimension, centred inside the bar and
            // then shifted one margin right; it lives in searchBar, not in root.
            WeatherView weatherInfo = new WeatherView(context, w-config.margin,h-config.margin, config.color, activity, config.isPreview);
            RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(w-config.margin, h-config.margin);
            weatherInfo.setLayoutParams(weatherParams);
            weatherInfo.setBackgroundColor(Color.TRANSPARENT);
            weatherInfo.setGravity(Gravity.CENTER);
            weatherParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            weatherInfo.setX(config.margin);
            if(!config.isPreview){
                Launcher.homeController.addPageListener(weatherInfo);
            }
            searchBar.addView(weatherInfo);
            root.addView(searchBar);
        }
        // ── Battery Info ──────────────────────────────────────────────────
        {
            // A square whose side is 40% of the height, centred in the page; for example height
            // 1920 gives 768.
            int w = config.height * 40 / 100;
            int h = w;
            RelativeLayout batteryInfo = new BatteryWidgetBuilder().createBatteryWidget(36, context, activity, w, h, config.color, config.typeface, config.isPreview);
            GeometryHelper.setBackgroundColorLayout(w, h, RelativeLayout.CENTER_IN_PARENT, batteryInfo, 0);
            // Outside preview the battery layout must implement app.battery.Refreshable for this
            // cast.
            if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryInfo;
            root.addView(batteryInfo);
        }
        // ── Calendar Info(Pager) ──────────────────────────────────────────────────
        {
            int w = config.width/4;
            // Integer division makes this close to width/4; for example width 1080 gives 270, the
            // same as w.
            int h = (((config.width/3)*3)/2)/2;
            int y = -(config.height*12/100);
            RelativeLayout calendarInfo = new app.weather.WeatherWidgetFactory().createWeatherWidget(36, context, activity, w, h, config.color, config.typeface, config.isPreview,callbacks);
            ViewUtils2.setSizeAndRules(w, h, calendarInfo, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_BOTTOM);
            calendarInfo.setBackgroundColor(Color.TRANSPARENT);
            // Placed at the bottom-left, two margins in from the left and 12% of the height up.
            calendarInfo.setX(config.margin*2);
            calendarInfo.setY(y);
            if(!config.isPreview){
                // Unlike the other widgets, this one is registered as a lifecycle listener, and it
                // must implement app.weather.Refreshable.
                Launcher.homeController.addLifecycleListener((app.weather.Refreshable) calendarInfo);
            }
            root.addView(calendarInfo);
        }
        // ── Toggle State Info ──────────────────────────────────────────────────
        {
            // The toggle widget is a square of one third of the width plus one margin, placed
            // bottom-right and raised 11% of the height.
            int w = config.width/3 + config.margin;
            int y = -(config.height*11/100);
            RelativeLayout toggleStateInfo = new WidgetBuilder().createWidget(36, context, activity, w, w, config.color, config.typeface, config.isPreview);
            ViewUtils2.setSizeAndRules(w, w, toggleStateInfo, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
            toggleStateInfo.setBackgroundColor(Color.TRANSPARENT);
            toggleStateInfo.setY(y);
            if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener)toggleStateInfo;
            root.addView(toggleStateInfo);
        }
        // ── Page Info ──────────────────────────────────────────────────
        {
            // Half the width wide and two margins tall, placed at the bottom centre one margin
            // above the edge, drawn in white rather than config.color.
            PageIndicator pageIndicator = new PageIndicator(context, config.width/2, config.margin*2, 2, 0, "FFFFFF");
            RelativeLayout.LayoutParams ipp = new RelativeLayout.LayoutParams(config.width/2, config.margin*2);
            ipp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ipp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ipp.setMargins(0,0,0,config.margin);
            WaveMath.setViewLayoutAndColor(pageIndicator, ipp, "#00000000");
            root.addView(pageIndicator);
        }

        // ── Apps ────────
        if(config.isPreview){
            showApps(apps);
        }else{
            List<ListEntry> apps = LauncherState.apps;
            if(apps!=null && apps.size() != 0){
                showApps(LauncherState.apps);
            }else{
                // THREAD_POOL_EXECUTOR lets this load run in parallel with other AsyncTasks
                // instead of waiting in the serial queue.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }

        // The drawer tab exists only outside preview; tabX centres a tab one fifth of the width
        // wide, for example width 1080 gives a 216 px tab from x 432 to 648.
        if(!config.isPreview){
            RelativeLayout appDrawerContent = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2,-2,appDrawerContent);
            root.addView(appDrawerContent);
            int tabWidth = config.width/5;
            int tabHeight = config.width/8;
            int tabX = config.width/2- config.width/10;
            LauncherUtils.addDrawerTab(appDrawerContent, context, tabWidth, tabHeight, tabX,0, "#87CEFA", "#FFFFFF", 90);
        }
        return root;
    }

    /**
     * Indexes 0 to 3 of list fill the row, 4 to 9 the gear; with fewer entries the missing icons
     * are left out.
     */
    public final void showApps(List<ListEntry> list) {
        // Row 1
        int imageWidth = 100;
        // The gap between row icons is 8% of the width; the icon side comes from computeIntRatio,
        // and icons are square.
        int gridWidth = (config.width * 8) / 100;

        int width = ViewHelper.computeIntRatio(gridWidth, 5, config.width, 4);
        int height = width;
        // The row icons share this one rule array; the gear icons pass null and get no rules.
        int[] spans = {12};

        // Icon i of the row sits at x = (i+1)*gridWidth + i*width, so for example gridWidth 86 and
        // width 150 give 86, 322, 558 and 794, each raised one margin.
        IconParams p0 = createIconSpec(width, height, gridWidth, -config.margin, spans);
        // The spec is built even for a short list; only the view is skipped.
        if (list.size() > 0) {
            View iconView0 = LauncherUtils.createIconView(context, activity, list.get(0), p0, p0.iconShape ,callbacks,config.isPreview);
            root.addView(iconView0);
        }
        // The second icon sits two gaps and one icon width in.
        IconParams p1Raw = createIconSpec(width, height, gridWidth * 2 + width, -config.margin, spans);
        if (list.size() > 1) {
            View iconView1 = LauncherUtils.createIconView(context, activity, list.get(1), p1Raw, p1Raw.iconShape ,callbacks,config.isPreview);
            root.addView(iconView1);
        }

        IconParams p3 = createIconSpec(width, height, ((gridWidth*3)+(2 * width)), -config.margin, spans);
        if (list.size() > 2) {
            View iconView3 = LauncherUtils.createIconView(context, activity, list.get(2), p3, p3.iconShape ,callbacks,config.isPreview);
            root.addView(iconView3);
        }

        IconParams p4 = createIconSpec(width, height, ((gridWidth*4)+(3 * width)), -config.margin, spans);
        if (list.size() > 3) {
            View iconView4 = LauncherUtils.createIconView(context, activity, list.get(3), p4, p4.iconShape ,callbacks,config.isPreview);
            root.addView(iconView4);
        }

        // Large Center Icon
        int iconSize = config.height * 32 / 100;
        GearIconView centerIcon = new GearIconView(context, iconSize, iconSize, config.color);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        centerIcon.setLayoutParams(centerParams);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerIcon.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(centerIcon);
        }
        root.addView(centerIcon);

        // Gear Components (relative to centerIcon)

        int gap = iconSize/30;
        // Small icons placed around the center icon
        int smallIconSize = config.height * 8 / 100;
        // imageWidth is 100, so smallHeight equals smallIconSize, for example 153 for height 1920.
        int smallHeight = (smallIconSize * imageWidth) / 100;

        // 6a: Top Left
        int x6a = (iconSize / 8) - gap;
        int y6a = (iconSize / 4) - gap;
        IconParams p6a = createIconSpec(smallIconSize, smallHeight, x6a, y6a, null);
        // List order around the gear goes top-left, top-middle, bottom-left, bottom-middle,
        // top-right, bottom-right, which does not follow screen order.
        if (list.size() > 4) {
            View iconView6a = LauncherUtils.createIconView(context, activity, list.get(4), p6a, p6a.iconShape ,callbacks,config.isPreview);
            centerIcon.addView(iconView6a);
        }

        // 6b: Top Middle
        int x6b =  (iconSize / 2) - (smallIconSize / 2);
        int y6b = (iconSize / 9) - gap;
        IconParams p6b = createIconSpec(smallIconSize, smallHeight, x6b, y6b, null);
        if (list.size() > 5) {
            View iconView6b = LauncherUtils.createIconView(context, activity, list.get(5), p6b, p6b.iconShape ,callbacks,config.isPreview);
            centerIcon.addView(iconView6b);
        }

        // Mirrors y6a about the gear's horizontal centre line: 614 - 133 - 153 = 328.
        int bottomY = iconSize - y6a - smallIconSize;
        // 6c: Bottom Left
        IconParams p6c = createIconSpec(smallIconSize, smallHeight, x6a, bottomY, null);
        if (list.size() > 6) {
            View iconView6c = LauncherUtils.createIconView(context, activity, list.get(6), p6c, p6c.iconShape ,callbacks,config.isPreview);
            centerIcon.addView(iconView6c);
        }

        // Mirrors y6b the same way: 614 - 48 - 153 = 413.
        int bottomY2 = iconSize - y6b - smallIconSize;
        // 6d: Bottom Middle
        IconParams p6d = createIconSpec(smallIconSize, smallHeight, x6b,bottomY2, null);
        if (list.size() > 7) {
            View iconView6d = LauncherUtils.createIconView(context, activity, list.get(7), p6d, p6d.iconShape ,callbacks,config.isPreview);
            centerIcon.addView(iconView6d);
        }

        // Mirrors x6a about the gear's vertical centre line: 614 - 56 - 153 = 405.
        int x6e =  iconSize - x6a - smallIconSize;
        // 6e: Top Right
        IconParams p6e = createIconSpec(smallIconSize, smallHeight, x6e, y6a, null);
        if (list.size() > 8) {
            View iconView6e = LauncherUtils.createIconView(context, activity, list.get(8), p6e, p6e.iconShape ,callbacks,config.isPreview);
            centerIcon.addView(iconView6e);
        }

        // 6f: Bottom Right
        IconParams p6f = createIconSpec(smallIconSize, smallHeight, x6e, bottomY, null);
        if (list.size() > 9) {
            View iconView6f = LauncherUtils.createIconView(context, activity, list.get(9), p6f, p6f.iconShape ,callbacks,config.isPreview);
            centerIcon.addView(iconView6f);
        }
    }

    /**
     * Only size, position and rules vary from call to call; the rest comes from config or fixed
     * percentages. iconShape is filled from config.iconSize, and showApps passes that field back
     * to createIconView as a separate argument.
     */
    public final IconParams createIconSpec(int width, int height, int x, int y, int[] alignRules) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin=config.margin;
        params.widthPercent=100;
        params.heightPercent=100;
        params.iconPercent=65;
        params.textSize=config.textSize;
        params.textColor=getTextColor();
        params.typeface=config.typeface;
        params.iconShape=config.iconSize;
        params.themeColor = config.color;
        params.x=x;
        params.y=y;
        params.labelPercent=80;
        params.showLabel=true;
        params.showShadow=true;
        params.rules = alignRules;
        return params;
    }

    /**
     * No cleanup is done here.
     */
    @Override
    public final void release() {}
}
