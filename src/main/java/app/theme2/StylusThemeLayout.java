/*
 * Builds a home-screen layout with a tall date widget shifted left, a right-hand column of time,
 * weather, two text and meter widgets, a logo strip near the bottom, a page indicator, six app
 * icons in two rows of three and, on the live screen only, a drawer tab at the top. setConfig must
 * run before buildContent, because buildContent reads config throughout. In live mode,
 * buildContent also stores each widget on Launcher.homeController and registers the weather panel
 * and logo as listeners. Icons come from the preview snapshot in apps, or from LauncherState.apps,
 * which AppLoadTask fills in the background before it calls populateIcons.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import logo.GoogleLogoView;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * root always holds the tree from the latest buildContent call, so icons added by a late
 * AppLoadTask land in that latest root.
 */
public final class StylusThemeLayout extends ThemeBase
{
    public ThemeConfig config;
    public RelativeLayout root;
    public final Context context;
    /**
     * Assigned only when setConfig receives a preview config; live builds read LauncherState.apps
     * directly.
     */
    public List<ListEntry> apps;
    public final Activity activity;
    /**
     * Given to the weather widget factory, every icon view, and AppLoader when the app list has to
     * be built from scratch.
     */
    public final AppPrefs host;

    public StylusThemeLayout(Context ctx, Activity act, AppPrefs homeController)
    {
        context = ctx;
        activity = act;
        host = homeController;
    }

    @Override
    public String getTitle()
    {
        return "Stylus Theme";
    }

    @Override
    public void initDefaults() 
    {

    }

    @Override
    public void initExtras()
    {

    }

    @Override
    public void setConfig(ThemeConfig cfg)
    {
        config = cfg;
        // in preview mode the icons are built from the apps known at this point
        if (cfg.isPreview)
        {
            // Keeps the reference held now; a later replacement of LauncherState.apps does not
            // change what preview shows.
            apps = LauncherState.apps;
        }
    }

    /**
     * Colour getters return hex strings without '#'; the icons do not use getColor or
     * getIconShape, because createIconStyle sets its own text colour and shape.
     */
    @Override
    public String getTextColor()
    {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor()
    {
        return "000000";
    }

    @Override
    public String getColor()
    {
        return "000000";
    }

    @Override
    public String getFontPath()
    {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getMaxWidth()
    {
        return 100;
    }

    @Override
    public int getMaxHeight()
    {
        return 100;
    }

    @Override
    public boolean isLabelVisible()
    {
        return true;
    }

    @Override
    public int getLabelSize()
    {
        return 70;
    }

    @Override
    public String getIconStyle()
    {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getIconShape()
    {
        return 0;
    }

    @Override
    public int getIconSize()
    {
        return 100;
    }

    @Override
    public int getIconPadding()
    {
        return 70;
    }

    @Override
    public int getGridGap()
    {
        return 14;
    }

    @Override
    public int getColumnCount()
    {
        return 2;
    }

    @Override
    public int getTextSize() 
    {
        return 16;
    }

    @Override
    public int getShadowSize()
    {
        return 17;
    }

    @Override
    public boolean isScrollable() 
    {
        return false;
    }

    @Override
    public String getListType() 
    {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isBackEnabled()
    {
        return true;
    }


    @Override
    public int getItemWidth() 
    {
        return 153;
    }

    @Override
    public int getItemHeight()
    {
        return 153;
    }

    @Override
    public int getItemSpacing()
    {
        return 0;
    }

    @Override
    public boolean isFullScreen()
    {
        return false;
    }

    @Override
    public boolean isHeaderHidden()
    {
        return false;
    }

    @Override
    public int getMarginTop()
    {
        return 0;
    }

    @Override
    public boolean isOverlay()
    {
        return false;
    }

    @Override
    public RelativeLayout getHeaderView()
    {
        return null;
    }

    @Override
    public int getRowCount()
    {
        return 1;
    }

    @Override
    public void release() 
    {

    }

    /**
     * In preview mode only, a non-null view is added first, so every widget and icon added
     * afterwards is drawn above it; live builds ignore the argument.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout view)
    {
        if (config.isPreview)
        {
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams v1LayoutParams = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(v1LayoutParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (view != null)
            {
                root.addView(view);
            }
        }
        else
        {
            root = new RelativeLayout(context);
            // The live root spans config.width and takes the parent's height.
            RelativeLayout.LayoutParams v1LayoutParams = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(v1LayoutParams);
        }
        
        // At 1080 x 1920 the date widget is 216 by 1728.
        int slidingPanelViewWidth = (config.width * 20) / 100;
        int slidingPanelViewHeight = (config.height * 90) / 100;

        RelativeLayout slidingPanelView = new app.clock.DateWidgetFactory().createDateWidget(153, context, activity, slidingPanelViewWidth, slidingPanelViewHeight, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(slidingPanelViewWidth, slidingPanelViewHeight, RelativeLayout.CENTER_IN_PARENT, slidingPanelView, 0);
        // Moves the centred widget left by 39 percent of the width, 421.2 at width 1080.
        slidingPanelView.setX(-config.width * 39 / 100.0F);
        // This cast and the ones below need each factory call with 153 to return the matching
        // type, else ClassCastException. These references are set only outside preview.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView)slidingPanelView;
        root.addView(slidingPanelView);

        // At 1080 x 1920 each of the next two panels is 540 by 288.
        int timeWidgetHeight = (config.height * 15) / 100;
        int timeWidgetWidth = (config.width * 50) / 100;

        RelativeLayout slidingPanelView1 = new SlidingPanelUtils().createViewForType(153, context, activity, timeWidgetWidth, timeWidgetHeight, "000000", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidgetWidth, timeWidgetHeight, RelativeLayout.ALIGN_PARENT_RIGHT, slidingPanelView1,0);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget)slidingPanelView1;
        
        // slidingPanelView1 reaches root only through this call.
        root.addView(slidingPanelView1);
        RelativeLayout view1 = new app.weather.WeatherWidgetFactory().createWeatherWidget(153, context, activity, timeWidgetWidth, timeWidgetHeight, config.themeColor, config.typeface, config.isPreview, host);
        GeometryHelper.setBackgroundColorLayout(timeWidgetWidth, timeWidgetHeight, RelativeLayout.ALIGN_PARENT_RIGHT, view1,0);
        // Placed at 14 percent of the height, 268.8 at height 1920.
        view1.setY(config.height * 14 / 100.0F);
        // Like the widget fields above, panels are registered only for the live home screen.
        if(!config.isPreview)
        {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) view1);
        }
        root.addView(view1);

        // Only the height changes here, to 7 percent (134 at height 1920); the width stays at half
        // the screen for the text and meter widgets below.
        timeWidgetHeight = (config.height * 7) / 100;
        RelativeLayout slidingPanelView2 = new app.widget.TextWidgetFactory().createTextWidget(153, context, activity, timeWidgetWidth, timeWidgetHeight, "000000", config.typeface,config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidgetWidth, timeWidgetHeight, RelativeLayout.ALIGN_PARENT_RIGHT, slidingPanelView2,0);
        // At 31 percent of the height, 595.2 at height 1920.
        slidingPanelView2.setY(config.height * 31 / 100.0F);
        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) slidingPanelView2;
        root.addView(slidingPanelView2);

        view1 = new app.widget.TextWidgetFactory().createTextWidget(153, context, activity, timeWidgetWidth, timeWidgetHeight, "000000", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidgetWidth, timeWidgetHeight, RelativeLayout.ALIGN_PARENT_RIGHT, view1,0);
        // At 38 percent of the height, 729.6 at height 1920.
        view1.setY(config.height * 38 / 100.0F);
        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) view1;
        // The refreshable view is passed in before view1 is rebound to the meter; from here on it
        // is reachable only through textWidget, which no longer holds the status view above.
        root.addView(view1);
        // The meter keeps the 7 percent height set above and sits at 45 percent of the height, 864
        // at height 1920.
        view1 = new app.gauge2.MeterWidgetBuilder().createMeterWidget(153, context, timeWidgetWidth, timeWidgetHeight, config.typeface,config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidgetWidth, timeWidgetHeight, RelativeLayout.ALIGN_PARENT_RIGHT, view1,0);
        view1.setY(config.height * 45 / 100.0F);
        if (!config.isPreview) Launcher.homeController.meterWidget = (MeterWidget) view1;
        root.addView(view1);

  
        // At 1080 x 1920 the logo is 486 by 96 and sits at y 1728.
        timeWidgetWidth = (config.width * 45) / 100;
        timeWidgetHeight = (config.height * 5) / 100;
        GoogleLogoView googleLogoView = new GoogleLogoView(context, activity,timeWidgetWidth, timeWidgetHeight, config.isPreview);
        RelativeLayout.LayoutParams v1LayoutParams = new RelativeLayout.LayoutParams(timeWidgetWidth, timeWidgetHeight);
        googleLogoView.setLayoutParams(v1LayoutParams);
        // The rule is added to the same params object the view already holds, so it still applies
        // even though it comes after setLayoutParams.
        v1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        googleLogoView.setY(config.height * 90 / 100.0F);
        googleLogoView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview)
        {
            Launcher.homeController.addPageListener(googleLogoView);
        }
        root.addView(googleLogoView);
  
        // The indicator is half the width and twice config.spacing tall; the two lines after the
        // constructor reassign the same values, so the layout params match the size given to the
        // constructor.
        timeWidgetWidth = config.width/2;
        timeWidgetHeight = 2 * config.spacing;
        PageIndicator homeSeparator = new PageIndicator(context, timeWidgetWidth, timeWidgetHeight, 2, 0, "FFFFFF");
        timeWidgetWidth = config.width/2;
        timeWidgetHeight = 2 * config.spacing;
        RelativeLayout.LayoutParams v2LayoutParams = new RelativeLayout.LayoutParams(timeWidgetWidth, timeWidgetHeight);
        // Pinned to the bottom centre with zero margins, independent of the y offsets used for the
        // widgets above.
        v2LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        v2LayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        v2LayoutParams.setMargins(0, 0, 0, 0);
        WaveMath.setViewLayoutAndColor(homeSeparator, v2LayoutParams, "#00000000");
        root.addView(homeSeparator);

        // Preview icons use the snapshot taken in setConfig; live icons use the shared list, or
        // wait for it to load.
        if (config.isPreview)
        {
            populateIcons(apps);
        }
        else
        {
            // the app list is loaded in the background the first time
            if (LauncherState.apps == null || LauncherState.apps.size() == 0)
            {
                // The empty array only fills the varargs; the icons appear when onPostExecute
                // runs.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
            else
            {
                populateIcons(LauncherState.apps);
            }
        }

        if(!config.isPreview)
        {
            RelativeLayout containerLayoutProgressBar = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,containerLayoutProgressBar);
            root.addView(containerLayoutProgressBar);
            // At width 1080 and height 1920 the tab is 135 by 90 at x 324 and y 0, because the y
            // term multiplies by zero.
            int w = config.width/8;
            int h = config.width/12;
            int x = (config.width*30)/100;
            int y = (config.height*0)/100;
            LauncherUtils.addDrawerTab(containerLayoutProgressBar, context, w,h, x,y, "#000000", "#ffa401", 90);
        }

        return root;
    }

    /**
     * An inner, non-static class, so it can use this layout's context, host and populateIcons.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String>
    {

        @Override
        public void onPreExecute()
        {

        }

        @Override
        public String doInBackground(String... params)
        {
            // The database list is tried first; if it is null or empty, AppLoader builds the list
            // with host. The result replaces the shared LauncherState.apps from the background
            // thread.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0)
            {   
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, host);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {}

        @Override
        public void onPostExecute(String result)
        {
            // AsyncTask runs this on the UI thread, so views can be added here; with fewer than
            // six entries loaded, nothing is placed.
            populateIcons(LauncherState.apps);
        }
    }

    /**
     * Reads entries by fixed index, so the list must be long enough for the largest index used; a
     * short or null list places no icons. At 1080 x 1920 the icons are 154 square, with columns at
     * x 561, 756 and 950 and rows at y -192 and -384.
     */
    public void populateIcons(List<ListEntry> apps)
    {
        if (apps == null || apps.size() < 6) return;
        // Both sides derive from the width, so the icons stay square whatever the height is.
        int btnWidth = config.width/7;
        int btnHeight = config.width/7;

        int y1 = -(config.height*10)/100;
        int y2 = -(config.height*20)/100;

        int x1 = (config.width*52)/100;
        int x2 = (config.width*70)/100;
        int x3 = (config.width*88)/100;

    
        int[] borders = {12};
        
        //first row
        IconParams btn1Params = createIconStyle(btnWidth, btnHeight, x1, y1,  borders);
        View btn1 = LauncherUtils.createIconView(context, activity, apps.get(0),btn1Params,btn1Params.iconShape, host, config.isPreview);
        root.addView(btn1);

        IconParams btn2Params = createIconStyle(btnWidth, btnHeight, x3, y1,  borders);
        View btn2 = LauncherUtils.createIconView(context, activity, apps.get(1),btn2Params,btn2Params.iconShape, host, config.isPreview);
        root.addView(btn2);

        //second row 
        IconParams btn3Params = createIconStyle(btnWidth, btnHeight, x1, y2,  borders);
        View btn3 = LauncherUtils.createIconView(context, activity, apps.get(2),btn3Params,btn3Params.iconShape, host, config.isPreview);
        root.addView(btn3);
        
        IconParams btn4Params = createIconStyle(btnWidth, btnHeight, x2, y2,  borders);
        View btn4 = LauncherUtils.createIconView(context, activity, apps.get(3),btn4Params,btn4Params.iconShape, host, config.isPreview);
        root.addView(btn4);

        IconParams btn5Params = createIconStyle(btnWidth, btnHeight, x2, y1,  borders);
        View btn5 = LauncherUtils.createIconView(context, activity, apps.get(4),btn5Params,btn5Params.iconShape, host, config.isPreview);
        root.addView(btn5);

        IconParams btn6Params = createIconStyle(btnWidth, btnHeight, x3, y2,  borders);
        View btn6 = LauncherUtils.createIconView(context, activity, apps.get(5),btn6Params,btn6Params.iconShape, host, config.isPreview);
        root.addView(btn6);
    }


    /**
     * Shape is fixed at 1, the text colour at "FFFFFF" and the theme colour is taken from config,
     * so getIconShape, getColor and getAccentColor do not reach these icons. showLabel is false
     * even though isLabelVisible returns true. All six icons share the one borders array.
     */
    public IconParams createIconStyle(int w, int h, int x, int y, int[] borders)
    {
        IconParams iconParams = new IconParams();
        iconParams.width = w;
        iconParams.height = h;
        iconParams.iconStyle = getIconStyle();
        iconParams.margin = config.spacing;
        iconParams.widthPercent = 90;
        iconParams.heightPercent = 90;
        iconParams.iconPercent = 75;
        iconParams.textSize = config.iconMode;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = 1;
        iconParams.themeColor = config.themeColor;
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 100;
        iconParams.rules = borders;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }
}
