/*
 * Builds a home-screen layout with a time widget panel at the top left, eight app icons in two
 * rows of four and, on the live screen only, a drawer tab flush with the right edge. setConfig
 * must run before buildContent, because buildContent reads config throughout and uses it to choose
 * between a wallpaper-backed preview root and a plain full-height root. In preview, icons come
 * from the list captured by setConfig. Otherwise they come from the shared LauncherState.apps;
 * when that list is empty, AppLoadTask fills it off the UI thread and then calls populateIcons.
 * The remaining getters return fixed style values.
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
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewUtils;

import java.util.List;
import app.wallpaper.ViewHelper;

/**
 * root always holds the tree made by the latest buildContent call, so populateIcons, including the
 * delayed call from AppLoadTask, adds icons to that latest root.
 */
public final class HackerThemeLayout extends ThemeBase
{
    public ThemeConfig config;
    public RelativeLayout root;
    public final Context context;
    /**
     * Assigned only when setConfig receives a preview config; live builds read LauncherState.apps
     * instead.
     */
    public List<ListEntry> apps;
    public final Activity activity;
    /**
     * Passed on to every icon view and to AppLoader when the app list has to be built from
     * scratch.
     */
    public final AppPrefs host;

    public HackerThemeLayout(Context ctx, Activity act, AppPrefs homeController)
    {
        context = ctx;
        activity = act;
        host = homeController;
    }

    @Override
    public String getTitle() 
    {
        return "Hacker Theme";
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
            // Keeps the reference held at this moment, so if LauncherState.apps is later replaced
            // by a new list, preview icons still come from this one.
            apps = LauncherState.apps;
        }
    }

  /**
   * The colour getters return hex strings without a leading '#', while addDrawerTab in
   * buildContent is given '#'-prefixed strings.
   */
  @Override
    public String getTextColor()
    {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor()
    {
        return "26878787";
    }

    @Override
    public String getColor()
    {
        return "FFFFFF";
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
        return 5;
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
        return 5;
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
        return false;
    }


    @Override
    public int getItemWidth()
    {
        return 133;
    }

    @Override
    public int getItemHeight() 
    {
        return 133;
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
     * In preview mode only, a non-null view is added first, so it sits beneath every widget and
     * icon added afterwards; in live mode the argument is ignored.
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
          // The live root spans config.width and takes the parent's height, with no wallpaper of
          // its own.
          RelativeLayout.LayoutParams v1LayoutParams = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
          root.setLayoutParams(v1LayoutParams);
        }

        // At 1080 x 1920 the panel is 360 by 384.
        int contentWidth = config.width / 3;
        int contentHeight = config.height /5;

        View slidingPanelView = new SlidingPanelUtils().createViewForType(133, context, activity, contentWidth, contentHeight, "FFFFFF", config.typeface, config.isPreview);
        slidingPanelView.setLayoutParams(new RelativeLayout.LayoutParams(contentWidth, contentHeight));
        slidingPanelView.setBackgroundColor(Color.TRANSPARENT);
        slidingPanelView.setX(0);
        // 2 percent of the height; at 1920 this is 38.4, and the float division keeps the
        // fraction.
        slidingPanelView.setY(config.height * 2 / 100.0F);
        // The cast needs createViewForType(133, ...) to return a TimeWidget, else
        // ClassCastException. It is assigned only outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) slidingPanelView;
        root.addView(slidingPanelView);

        if (config.isPreview) 
        {
            populateIcons(apps);
        } 
        else 
        {
            // the app list is loaded in the background the first time
            if (LauncherState.apps == null || LauncherState.apps.size() == 0)
            {
                // The empty array only fills the varargs, since doInBackground ignores its
                // arguments; icons appear later, when onPostExecute runs.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
            else
            {
                populateIcons(LauncherState.apps);
            }
        }
        
        // The drawer tab sits in its own wrap-content container and exists only on the live
        // screen.
        if(!config.isPreview)
        {
            RelativeLayout containerLayoutProgressBar = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,containerLayoutProgressBar);
            root.addView(containerLayoutProgressBar);

            // At width 1080 and height 1920 the tab is 216 by 135 at x 864 and y 240, so its right
            // edge meets the root's right edge.
            int pbw = (config.width*6)/30;
            int pbh = (config.width*2)/16;
            int px = config.width - pbw;
            int py = (config.height*3)/24;

            LauncherUtils.addDrawerTab(containerLayoutProgressBar, context, pbw, pbh, px, py, "#FFFFFF", "#000000", 180);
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
            // with host. Either way the result is written to the shared LauncherState.apps from
            // the background thread.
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
            // AsyncTask runs this on the UI thread, which makes adding views to root allowed here;
            // if the loaded list still has fewer than eight entries, populateIcons places nothing.
            populateIcons(LauncherState.apps);
        }
    }

    /**
     * Reads entries 0 to 7 by index; with fewer than eight items, or null, no icons are placed.
     * Four icons go in each row, at y1 and y2.
     */
    public void populateIcons(List<ListEntry> apps)
    {
        if (apps == null || apps.size() < 8) return;
        // At width 1080, containerWidth is 86, so x1 is 86; the icon side, halfContainerWidth,
        // comes from computeIntRatio.
        int containerWidth = (config.width *8)/100;
        int halfContainerWidth = ViewHelper.computeIntRatio(containerWidth, 5, config.width, 4);
        int[] borders = {12};

        // x3 and x4 are built from the x2 computed here, not from the value addViewLinear returns
        // below, so only btn2 and btn6 use the returned column.
        int x1 = containerWidth;
        int x2 = x1 + halfContainerWidth + containerWidth;
        int x3 = x2 + halfContainerWidth + containerWidth;
        int x4 = x3 + halfContainerWidth + containerWidth;

        // Integer division truncates toward zero: at height 1920, y1 is -38 and y2 is -268.
        int y1 = (-config.height*2)/100;
        int y2 = (-config.height*14)/100;
      
        IconParams btn1Params = createIconStyle(halfContainerWidth, halfContainerWidth, x1, y1,  borders);
        View btn1 = LauncherUtils.createIconView(context, activity, apps.get(0), btn1Params ,btn1Params.iconShape, host, config.isPreview);
        // adds the first icon and gives the x of the second column
        x2 = GeometryHelper.addViewLinear(root, btn1, containerWidth, 2, halfContainerWidth);

        IconParams btn2Params = createIconStyle(halfContainerWidth, halfContainerWidth, x2, y1,  borders);
        View btn2 = LauncherUtils.createIconView(context, activity, apps.get(1), btn2Params ,btn2Params.iconShape, host, config.isPreview);
        root.addView(btn2);

        IconParams btn3Params = createIconStyle(halfContainerWidth, halfContainerWidth, x3, y1,  borders);
        View btn3 = LauncherUtils.createIconView(context, activity, apps.get(2), btn3Params ,btn3Params.iconShape, host, config.isPreview);
        root.addView(btn3);

        IconParams btn4Params = createIconStyle(halfContainerWidth, halfContainerWidth, x4, y1,  borders);
        View btn4 = LauncherUtils.createIconView(context, activity, apps.get(3), btn4Params ,btn4Params.iconShape, host, config.isPreview);
        root.addView(btn4);

        IconParams btn5Params = createIconStyle(halfContainerWidth, halfContainerWidth, x1, y2,  borders);
        View btn5 = LauncherUtils.createIconView(context, activity, apps.get(4), btn5Params ,btn5Params.iconShape, host, config.isPreview);
        root.addView(btn5);

        IconParams btn6Params = createIconStyle(halfContainerWidth, halfContainerWidth, x2, y2,  borders);
        View btn6 = LauncherUtils.createIconView(context, activity, apps.get(5), btn6Params ,btn6Params.iconShape, host, config.isPreview);
        root.addView(btn6);

        IconParams btn7Params = createIconStyle(halfContainerWidth, halfContainerWidth, x3, y2,  borders);
        View btn7 = LauncherUtils.createIconView(context, activity, apps.get(6), btn7Params ,btn7Params.iconShape, host, config.isPreview);
        root.addView(btn7);

        IconParams btn8Params = createIconStyle(halfContainerWidth, halfContainerWidth, x4, y2,  borders);
        View btn8 = LauncherUtils.createIconView(context, activity, apps.get(7), btn8Params ,btn8Params.iconShape, host, config.isPreview);
        root.addView(btn8);

    }


    /**
     * Size and position come from the caller, and the style comes from the getters and config, so
     * changing getIconStyle, getColor, getIconShape or getAccentColor changes every icon.
     * showLabel is false even though isLabelVisible returns true. All eight icons share the one
     * borders array passed in.
     */
    public IconParams createIconStyle(int w, int h, int x, int y, int[] borders)
    {
        IconParams iconParams = new IconParams();
        iconParams.width = w;
        iconParams.height = h;
        iconParams.iconStyle = getIconStyle();
        iconParams.margin = config.spacing;
        iconParams.widthPercent = 97;
        iconParams.heightPercent = 97;
        iconParams.iconPercent = 80;
        iconParams.textSize = config.iconMode;
        iconParams.textColor = getColor();
        iconParams.typeface = config.typeface;
        iconParams.iconShape = getIconShape();
        iconParams.themeColor = getAccentColor();
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 80;
        iconParams.rules = borders;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }
}
