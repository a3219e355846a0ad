/*
 * Builds a home-screen page with a greeting, clock, date and battery widgets down the left side, a
 * search bar near the bottom, a bottom page indicator, a drawer tab on live pages and one row of
 * five app icons. It also reports fixed style values through the ThemeBase getters. setConfig must
 * run before buildContent, and in preview mode it snapshots the shared LauncherState.apps list.
 * Live pages publish the clock, date and battery widgets on Launcher.homeController and register
 * the search bar and greeting as page listeners. Icons are placed at once or, if no apps are
 * loaded yet, after AppLoadTask fills LauncherState.apps in the background.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.battery.BatteryWidgetBuilder;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.view.search.GreetingView;
import app.view.search.SearchBarView;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.widget.WidgetBuilder;

import java.util.List;
import app.wallpaper.WaveMath;

public  final class StylusTheme5 extends ThemeBase {

    /**
     * Created fresh by each buildContent call; populateIcons, including the call from AppLoadTask,
     * adds icon views to whichever root was built last.
     */
    public RelativeLayout root;
    public ThemeConfig config;
    /**
     * Set only by setConfig in preview mode; live builds read LauncherState.apps directly instead.
     */
    public List<ListEntry> apps;

    public final Context context;
    public final Activity activity;
    /**
     * Only handed on to each icon view and to AppLoader; the theme itself calls nothing on it.
     */
    public final AppPrefs listener;

    public StylusTheme5(Context context, Activity activity, AppPrefs listener) {
        this.context  = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * This theme needs no default or extra setup.
     */
    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public int getGridGap() {
        return 14;
    }

    @Override
    public String getColor() {
        return "282e3c";
    }

    @Override    public String getTitle()             { return "Stylus Theme"; }
    @Override public int getItemHeight() { return 158; }
    @Override public int getItemWidth() { return 158; }
    @Override public int     getItemSpacing()       { return 0; }
    @Override public boolean isLabelVisible()       { return true; }
    @Override public boolean isOverlay()            { return false; }
    @Override public boolean isHeaderHidden()       { return false; }
    @Override public boolean isScrollable()         { return false; }

    /**
     * Unlike GridIconTheme, this theme reports back navigation as enabled.
     */
    @Override public boolean isBackEnabled() { return true; }

    @Override
    public boolean isFullScreen()        { return false; }
    @Override
    public int    getColumnCount()        { return 2; }
    @Override
    public int    getRowCount()           { return 1; }
    @Override
    public RelativeLayout getHeaderView()         { return null; }
    @Override
    public int getMarginTop()            { return 0; }
    @Override
    public void setConfig(ThemeConfig cfg) {
        this.config = cfg;
        if (cfg.isPreview) apps = LauncherState.apps;
    }
    @Override
    public RelativeLayout buildContent(RelativeLayout host) {

        RelativeLayout.LayoutParams params;
        // A preview draws its own wallpaper at exactly the configured size, with a transparent
        // background, and wraps the optional host view inside it. A live page is a plain layout at
        // full height.
        if (config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context,
                    config.width, config.height, activity, config.wallpaperColorIndex);

            params = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(params);
            root.setBackgroundColor(0x00);
            if (host != null) root.addView(host);
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // Refreshable widget – positioned at 38% Y
        int dateW = config.width * 30 / 100;
        int dateH = config.height * 4 / 100;
        RelativeLayout dateView = new BatteryWidgetBuilder().createBatteryWidget(158, context, activity, dateW, dateH, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(dateW, dateH, dateView, 0);

        root.addView((View) dateView);
        dateView.setY((config.height * 38) / 100f);
        dateView.setX((config.width * 15) / 100f);
        // Live-only publishing; the cast requires the builder to return a Refreshable in this
        // mode.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) dateView;

        // The dateView variable is reused for the date widget, 378 wide on a 1080-wide screen. Its
        // first setX/setY (47%, 3%) are overwritten after addView, so it ends at x 162, y 672,
        // between the clock and the battery widget.
        dateView = new app.clock.DateWidgetFactory().createDateWidget(158, context, activity, config.width * 35 / 100, dateH, config.themeColor, config.typeface, config.isPreview);
        params = new RelativeLayout.LayoutParams(config.width * 35 / 100, dateH);
        dateView.setLayoutParams(params);
        dateView.setBackgroundColor(0x0);
        dateView.setX((config.width * 47) / 100f);
        dateView.setY((config.height * 3) / 100f);
        root.addView((View) dateView);
        dateView.setY((config.height * 35) / 100f);
        dateView.setX((config.width * 15) / 100f);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;

        // TimeWidget – positioned at 29% Y
        int timeH = config.height * 5 / 100;
        RelativeLayout timeView = new SlidingPanelUtils().createViewForType(158, context, activity, dateW, timeH, "282e3c", config.typeface, config.isPreview);

        ViewUtils2.setSizeAndBackground(dateW, timeH, timeView, 0);
        timeView.setY((config.height * 29) / 100f);
        timeView.setX((config.width * 15) / 100f);
        if (!config.isPreview) Launcher.homeController.timeWidget =(TimeWidget) timeView;
        root.addView(timeView);

        // 756 x 96 at x 162, y 1516.8 on a 1080 x 1920 screen, leaving 15% of the width free on
        // each side.
        SearchBarView searchBarView = new SearchBarView(context, activity, config.width * 70 / 100, config.height * 5 / 100, config.typeface, config.isPreview);
        searchBarView.setLayoutParams(new RelativeLayout.LayoutParams(config.width * 70 / 100, config.height * 5 / 100));
        searchBarView.setX((config.width * 15) / 100f);
        searchBarView.setY((config.height * 79) / 100f);
        searchBarView.setBackgroundColor(0x00);

        // Only live pages register page listeners, so a preview's search bar and greeting are
        // never registered.
        if (!config.isPreview) Launcher.homeController.addPageListener(searchBarView);
        root.addView(searchBarView);

        // 540 x 499 at x 151.2, y 76.8 on 1080 x 1920, one percent further left than the widgets
        // below it.
        GreetingView greet = new GreetingView(context, config.width * 50 / 100, config.height * 26 / 100);
        greet.setLayoutParams(new RelativeLayout.LayoutParams(config.width * 50 / 100, config.height * 26 / 100));
        greet.setBackgroundColor(Color.TRANSPARENT);
        greet.setX((config.width * 14) / 100f);
        greet.setY((config.height * 4) / 100f);
        if (!config.isPreview) Launcher.homeController.addPageListener(greet);
        root.addView(greet);

        PageIndicator indicator;
        RelativeLayout.LayoutParams p;

        // Half the width wide and 2 * margin tall, pinned to the bottom center with no margins.
        indicator = new PageIndicator(context, config.width / 2, config.margin * 2, 2, 0, "FFFFFF");
        p = new RelativeLayout.LayoutParams(config.width / 2,config.margin * 2);

        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        p.setMargins(0, 0, 0,0);
        WaveMath.setViewLayoutAndColor((View)indicator, p, "#00000000");
        root.addView((View)indicator);


        // A preview uses the list captured in setConfig. A live page with no loaded apps returns
        // root without icons and gets them when AppLoadTask finishes; otherwise they are placed
        // now.
        if (config.isPreview) {
            populateIcons(apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            populateIcons(LauncherState.apps);
        }

        // This container is added after the synchronous populateIcons call, so it follows those
        // icons in root's child order. Icons from AppLoadTask are appended after it.
        if(config.isPreview == false) {
            RelativeLayout viewpager1Layout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, viewpager1Layout);
            root.addView(viewpager1Layout);

            int width = config.width;
            // With 1080 x 1920: a 135 x 90 tab at x 945, y 480.
            int tabY = (config.height * 25) / 100;

            int tabWidth = width / 8;

            int tabHeight = width / 12;

            // x = width - tabWidth keeps the tab flush with root's right edge.
            LauncherUtils.addDrawerTab(viewpager1Layout, context, tabWidth, tabHeight, width - tabWidth, tabY, "#FFFFFF", "#000000", 180);
        }
        return root;
    }

    /**
     * With fewer than 5 entries the icons are left out. Icons are square (ih = iw).
     */
    public void populateIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 5) return;

        // Uses the same five x positions as GridIconTheme: column k at k*iw + (k+1)*w for k = 0,
        // 2, 3, 4, with column 1 taken from addViewLinear. w is 54 on a 1080-wide screen.
        int w = config.width * 5 / 100;
        int iw = ViewHelper.computeIntRatio(w, 6, config.width, 5);
        int ih = iw;
        int y = 0;
        IconParams p;
        int y1 = w;
        int y2 = iw * 2 + w * 3;
        int y3 = iw * 3 + w * 4;
        int y4 = iw * 4 + w * 5;

        int[] corners = new int[] { 12 };

        // Raises the row by one and a half margins above root's top. Integer division truncates
        // toward zero, so margin 20 gives -30 and margin 5 gives -7.
        int padding = (-config.margin * 3) / 2;

        // Entries 0 to 4 share this single row. The first goes through addViewLinear, and the int
        // it returns is the second icon's x.
        p = createIconLayout(iw, ih, y1, y  + padding, corners,"282e3c");
        int nextX = GeometryHelper.addViewLinear(
                root,
                LauncherUtils.createIconView(context, activity, apps.get(0), p, p.shadow, listener, config.isPreview),
                w, 2, iw);

        p = createIconLayout(iw, ih, nextX, y  + padding, corners,"282e3c");
        root.addView( LauncherUtils.createIconView(context, activity, apps.get(1), p, p.shadow, listener, config.isPreview));

        p = createIconLayout(iw, ih, y2, y  + padding, corners,"282e3c");
        root.addView( LauncherUtils.createIconView(context, activity, apps.get(2), p, p.shadow, listener, config.isPreview));

        p = createIconLayout(iw, ih, y3, y  + padding, corners,"282e3c");
        root.addView( LauncherUtils.createIconView(context, activity, apps.get(3), p, p.shadow, listener, config.isPreview));

        p = createIconLayout(iw, ih, y4, y  + padding, corners,"282e3c");
        root.addView( LauncherUtils.createIconView(context, activity, apps.get(4), p, p.shadow, listener, config.isPreview));

    }

    /**
     * Only size, position and corner rules vary from call to call. Every icon gets an 80% cell, a
     * 50% icon, white text, no label, the theme color getAccentColor returns and the shadow from
     * config.
     */
    public IconParams createIconLayout(int width, int height, int x, int y, int[] corners,String shadowColor) {
        IconParams p = new IconParams();
        p.width = width;
        p.height = height;
        p.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        p.margin = config.margin;
        p.widthPercent = 80;
        p.heightPercent = 80;
        p.iconPercent = 50;
        p.iconSize = config.iconSize;
        p.textColor = "FFFFFF";
        p.typeface = config.typeface;
        p.shadow = config.shadow;
        p.themeColor = "282e3c";
        p.showLabel = false;
        p.x = x;
        p.y = y;
        p.labelPercent = 80;
        p.rules = corners;
        p.clickable = true;
        p.longClickable = true;
        return p;
    }

    /**
     * Several of these repeat constants that createIconLayout sets on its own, so changing one
     * side leaves the other unchanged.
     */
    @Override public String getTextColor()    { return "FFFFFF"; }
    @Override public String getAccentColor()  { return "282e3c"; }
    @Override public String getFontPath()     { return "fonts/FjallaOne-Regular.ttf"; }
    @Override public String getIconStyle()    { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public int    getIconSize()     { return 100; }
    @Override public int    getTextSize()     { return 16; }
    @Override public int    getLabelSize()    { return 70; }
    @Override public int    getShadowSize()   { return 26; }
    @Override public int    getMaxWidth()     { return 100; }
    @Override public int    getMaxHeight()    { return 100; }
    @Override public String getListType()     { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public int    getIconPadding()  { return 70; }
    @Override public int    getIconShape()    { return 0; }
    /**
     * The theme holds nothing to release.
     */
    @Override public void release()           { }

    /**
     * An inner, non-static task: it uses the theme's context, listener and populateIcons, and
     * keeps the theme reachable until it finishes.
     */
    public final class AppLoadTask
            extends AsyncTask<String, Void, String>
    {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread once loading is done. A list with fewer than 5 entries adds
            // no icons.
            populateIcons(LauncherState.apps);
        }

        @Override
        public String doInBackground(String... strings) {
            // The database list is published to LauncherState.apps at once, even when it is null
            // or empty. Only then is it replaced by a fresh AppLoader scan. The null result goes
            // unused.
            List<ListEntry> apps = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = apps;

            if (apps == null || apps.size() <= 0) {

                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }

            return null;
        }
    }
}
