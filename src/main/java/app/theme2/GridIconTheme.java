/*
 * Builds a home-screen page with a square clock, a date widget, a page indicator, a drawer tab on
 * live pages and a grid of eleven app icons. It also reports fixed layout and style values through
 * the ThemeBase getters. setConfig must run before buildContent, which reads config throughout; in
 * preview mode setConfig also snapshots the shared LauncherState.apps list. buildContent creates
 * root and adds the widgets. It then places the icons either at once or after AppLoadTask has
 * filled LauncherState.apps in the background. On live pages the clock and date views are
 * published on Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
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

import java.util.List;
import app.wallpaper.WaveMath;

public  final class GridIconTheme extends ThemeBase {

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
    @Override public int getGridGap() { return 5; }
    public GridIconTheme(Context context, Activity activity, AppPrefs listener) {
        this.context  = context;
        this.activity = activity;
        this.listener = listener;
    }
    /**
     * Colors in these getters are hex strings without a leading '#', unlike the '#'-prefixed
     * strings passed to addDrawerTab and setViewLayoutAndColor.
     */
    @Override
    public String getColor()             { return "d1d1d1"; }
    @Override    public String getTitle()             { return ""; }
    @Override public int     getItemHeight()        { return 119; }
    @Override public int     getItemWidth()         { return 119; }
    @Override public int     getItemSpacing()       { return 0; }
    @Override public boolean isLabelVisible()       { return true; }
    @Override public boolean isOverlay()            { return false; }
    @Override public boolean isHeaderHidden()       { return false; }
    @Override public boolean isScrollable()         { return false; }
    @Override public boolean isBackEnabled()        { return false; }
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

        // A preview draws its own wallpaper at exactly the configured size, with a transparent
        // background, and wraps the optional host view inside it. A live page is a plain layout
        // stretched to full height.
        if (config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context,
                    config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(p);
            root.setBackgroundColor(0x00);
            if (host != null) root.addView(host);
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // Square clock whose edge is one eighth of the height: 1920 gives 240. It sits at x =
        // width / 10, which is 108 on a 1080-wide screen.
        int btnSize = config.height / 8;
        RelativeLayout timeView = new SlidingPanelUtils().createViewForType(119, context, activity, btnSize, btnSize, "ffffff", config.typeface, config.isPreview);
        ViewUtils.setLayoutSize(btnSize, btnSize, timeView);
        timeView.setX(config.width / 10f);
        ViewUtils.setLayoutY(config.height, 100f, timeView, 0);
        root.addView((View) timeView);
        // Only live pages publish the clock, and the cast requires createViewForType to return a
        // TimeWidget in that mode.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        // DateWidget – 40% of the width
        int dateW = config.width * 40 / 100;
        // 1920 * 8 / 100 truncates to 153. With dateW 432 on a 1080-wide screen, the widget starts
        // at x 90 (width / 12).
        int dateH = config.height * 8 / 100;
        RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(119, context, activity, dateW, dateH, "000000", config.typeface, config.isPreview);
        ViewUtils.setLayoutSize(dateW, dateH, dateView);
        dateView.setX(config.width / 12f);
        ViewUtils.setLayoutY(config.height * 16, 100f, dateView, 0);
        root.addView((View) dateView);
        // Same live-only publishing as the clock, with DateWidgetView as the type the cast
        // requires.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;

        PageIndicator indicator;
        RelativeLayout.LayoutParams params;

        // Half the width wide and 2 * margin tall, moved down by 2 * margin. Its params center it
        // horizontally with a bottom margin of margin / 2, and they are handed to
        // setViewLayoutAndColor together with a fully transparent color.
        indicator = new PageIndicator(context, config.width / 2, config.margin * 2, 2, 0, "FFFFFF");
        params = new RelativeLayout.LayoutParams(config.width / 2,config.margin * 2);
        indicator.setY(config.margin * 2);

        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, 0, 0, (config.margin / 2));

        WaveMath.setViewLayoutAndColor((View)indicator, params, "#00000000");
        root.addView((View)indicator);

        if(config.isPreview == false) {
            // The drawer tab goes into its own wrap-content container rather than directly into
            // root.
            RelativeLayout viewpager1Layout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, viewpager1Layout);
            root.addView(viewpager1Layout);

            int width = config.width;
            // With 1080 x 1920: a 216 x 135 tab at x 1080 - 216 = 864, y 192. Both its width and
            // height derive from the screen width.
            int tabY = (config.height * 10) / 100;

            int tabWidth = width / 5;

            int tabHeight = width / 8;

            // x = width - tabWidth puts the tab flush with the right edge of root.
            LauncherUtils.addDrawerTab(viewpager1Layout, context, tabWidth, tabHeight, width - tabWidth, tabY, "#4f3933", "#FFFFFF", 180);
        }

        // A preview uses the list captured in setConfig. A live page with no loaded apps returns
        // root at once and receives its icons later, when AppLoadTask finishes; otherwise icons
        // are placed now from the shared list.
        if (config.isPreview) {
            populateIcons(apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of
            // queueing behind them on the default serial executor.
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            populateIcons(LauncherState.apps);
        }
        return root;
    }

    /**
     * Needs at least 11 entries; a shorter list places no icons.
     * y1 to y4 hold horizontal positions.
     */
    public void populateIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 11) {
            return;
        }

        // The gap w is 5% of the width, 54 on a 1080-wide screen. Icon height is 1.4 times the
        // icon width, so iw 150 would give ih 210.
        int w  = config.width * 5 / 100;
        // This one array is shared by every IconParams built below, so changing it would affect
        // all icons at once.
        int[] corners = new int[] { 12 };
        int iw = ViewHelper.computeIntRatio(w, 6, config.width, 5);
        int ih = 140 * iw / 100;
        int y  = 0;
        IconParams params;
        int y1 = w;
        // Column k starts at k*iw + (k+1)*w for k = 0, 2, 3, 4, so each column sits one icon plus
        // one gap to the right of the one before it. Column 1 comes from addViewLinear.
        int y2 = iw * 2 + w * 3;
        int y3 = iw * 3 + w * 4;
        int y4 = iw * 4 + w * 5;

        // Row one, at y 0, fills all five columns with entries 0 to 4. The first icon goes through
        // addViewLinear, and the int it returns becomes column 1's x for every row.
        params = createIconLayout(iw, ih, y1, y, corners);
        int nextX = GeometryHelper.addViewLinear(root,
                LauncherUtils.createIconView(context, activity,
                        apps.get(0), params, params.shadow, listener,config.isPreview),
                w, 2, iw);

        params = createIconLayout(iw, ih, nextX, y, corners);
        root.addView(LauncherUtils.createIconView(context, activity,
                apps.get(1), params, params.shadow, listener,config.isPreview));

        params = createIconLayout(iw, ih, y2, y, corners);
        root.addView(LauncherUtils.createIconView(context, activity,
                apps.get(2), params, params.shadow, listener,config.isPreview));

        params = createIconLayout(iw, ih, y3, y, corners);
        root.addView(LauncherUtils.createIconView(context, activity,
                apps.get(3), params, params.shadow, listener,config.isPreview));

        params = createIconLayout(iw, ih, y4, y, corners);
        root.addView(LauncherUtils.createIconView(context, activity,
                apps.get(4), params, params.shadow, listener,config.isPreview));

        // Rows two and three each move down by the same subMulDiv call on the height and on the
        // previous y minus ih. Each holds three icons in columns 1 to 3 (nextX, y2, y3), leaving
        // the outer columns empty.
        y = WaveMath.subMulDiv(config.height, 2, 100, y - ih);

        params = createIconLayout(iw, ih, nextX, y, corners);
        root.addView(LauncherUtils.createIconView(context, activity,
                apps.get(5), params, params.shadow, listener,config.isPreview));

        params = createIconLayout(iw, ih, y2, y, corners);
        root.addView(LauncherUtils.createIconView(context, activity,
                apps.get(6), params, params.shadow, listener,config.isPreview));

        params = createIconLayout(iw, ih, y3, y, corners);
        root.addView(LauncherUtils.createIconView(context, activity,
                apps.get(7), params, params.shadow, listener,config.isPreview));

        // Row three repeats the same step and holds entries 8 to 10.
        y = WaveMath.subMulDiv(config.height, 2, 100, y - ih);

        params = createIconLayout(iw, ih, nextX, y, corners);
        root.addView(LauncherUtils.createIconView(context, activity,
                apps.get(8), params, params.shadow, listener,config.isPreview));

        params = createIconLayout(iw, ih, y2, y, corners);
        root.addView(LauncherUtils.createIconView(context, activity,
                apps.get(9), params, params.shadow, listener,config.isPreview));

        params = createIconLayout(iw, ih, y3, y, corners);
        root.addView(LauncherUtils.createIconView(context, activity,
                apps.get(10), params, params.shadow, listener,config.isPreview));
    }

    /**
     * Only size, position and corner rules vary from call to call. Everything else is either a
     * fixed style value or comes from config (margin, icon size, text color, typeface). themeColor
     * matches the value getAccentColor returns.
     */
    public IconParams createIconLayout(int width, int height, int x, int y, int[] corners) {
        IconParams p = new IconParams();
        p.width = width;
        p.height = height;
        p.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        p.margin = config.margin;
        p.widthPercent = 100;
        p.heightPercent = 100;
        p.iconPercent = 75;
        p.iconSize = config.iconSize;
        p.textColor = config.textColor;
        p.typeface = config.typeface;
        p.iconShape = 5;
        p.themeColor = "4D000000";
        p.showLabel = true;
        p.x = x;
        p.y = y;
        p.labelPercent = 75;
        p.rules = corners;
        p.clickable = true;
        p.longClickable = true;
        return p;
    }


    /**
     * Several of these repeat constants that createIconLayout sets on its own, such as the icon
     * style string and the accent color, so changing one side leaves the other unchanged.
     */
    @Override public String getTextColor()    { return "FFFFFF"; }
    @Override public String getAccentColor()  { return "4D000000"; }
    @Override public String getFontPath()     { return "fonts/FjallaOne-Regular.ttf"; }
    @Override public String getIconStyle()    { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public int    getIconSize()     { return 100; }
    @Override public int    getTextSize()     { return 16; }
    @Override public int    getLabelSize()    { return 70; }
    @Override public int    getShadowSize()   { return 3; }
    @Override public int    getMaxWidth()     { return 100; }
    @Override public int    getMaxHeight()    { return 100; }
    @Override public String getListType()     { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public int    getIconPadding()  { return 70; }
    @Override public int    getIconShape()    { return 0; }
    /**
     * The theme holds nothing to release and needs no default or extra setup.
     */
    @Override public void release()           { }
    @Override public void initDefaults()        { }
    @Override public void initExtras()          { }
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
            // Runs on the main thread once loading is done. Icons go onto the current root, and a
            // list with fewer than 11 entries adds none.
            populateIcons(LauncherState.apps);
        }

        @Override
        public String doInBackground(String... strings) {
            // The database list is published to LauncherState.apps at once, even when it is null
            // or empty. Only in that case is it replaced by a fresh AppLoader scan. The String
            // result is always null, and onPostExecute ignores it.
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
