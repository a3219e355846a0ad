/*
 * Builds a full-screen home page. In preview the root is a wallpaper view, and otherwise it is a
 * plain RelativeLayout. buildContent stacks three factory-made panels, each centered, anchored to
 * the bottom and then lifted by a fraction of the screen height: one kept as the TimeWidget, one
 * registered as a Refreshable lifecycle listener, and one kept as the ToggleStateListener. It then
 * adds a page indicator, a drawer tab outside preview, and eight app icons. The icons come from
 * the list captured in setConfig, from the shared LauncherState.apps cache, or from LoadAppsTask,
 * which fills that cache on a worker thread and then places the icons. setConfig must run before
 * buildContent, since every build step reads config.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import app.clock2.TimeWidget;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.weather.Refreshable;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.ViewHelper;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.layout.LayoutHelper;
import app.button.SlidingPanelUtils;
import app.wallpaper.WaveMath;

public final class CircularProgressTheme2 extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Null until setConfig runs, and read by buildContent, addIcons and createIconParams, so
     * calling any of them first throws NullPointerException.
     */
    public ThemeConfig config;
    public final AppPrefs listener;
    /**
     * Replaced on each buildContent call; a deferred addIcons from LoadAppsTask adds icons to
     * whichever layout is current when it runs.
     */
    public RelativeLayout rootLayout;
    /**
     * Filled only by setConfig in preview mode and read only by buildContent's preview branch.
     */
    public List<ListEntry> apps;
    public CircularProgressTheme2(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public String getColor() {
        return "347044";
    }

    @Override
    public String getTitle() {
        return "Circular progress";
    }

    @Override
    public int getItemHeight() {
        return 186;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 186;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;

        // Only the list reference is copied here; if LauncherState.apps is null or holds fewer
        // than eight entries at this moment, the preview shows no icons.
        if (config.isPreview) {
            // In live mode the cached app list is used right away
            apps = LauncherState.apps;
        }
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout contentLayout) {
       // In preview the wallpaper view becomes the root, fixed to config.width by config.height,
       // and contentLayout is nested in it; in live mode the root fills its parent's height and
       // contentLayout is not attached.
       if(config.isPreview){
           rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
           RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width,config.height);
           rootLayout.setLayoutParams(rootParams);
           rootLayout.setBackgroundColor(Color.TRANSPARENT);
           if (contentLayout != null) {
               rootLayout.addView(contentLayout);
           }
       }else{
           rootLayout = new RelativeLayout(context);
           rootLayout.setLayoutParams(new  RelativeLayout.LayoutParams(config.width,RelativeLayout.LayoutParams.MATCH_PARENT));
       }
        ///////set time

        int timeWidth=config.width*65/100;
        // At 1080 by 1920, timeWidth is 702 and timeHeight 768. setY(-1056.0) is called before
        // layout, while the view's top is still 0, so it acts as an upward shift from the
        // bottom-anchored spot.
        int timeHeight=config.height*40/100;
        // 186 repeats getItemHeight() and the color string repeats getColor(); the same 186 is
        // passed to the refresh and toggle factories below.
        RelativeLayout timeView=new SlidingPanelUtils().createViewForType(186,context,activity,timeWidth,timeHeight,"347044",config.typeface,config.isPreview);
        ViewUtils2.setSizeAndRules(timeWidth,timeHeight,timeView,RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.ALIGN_PARENT_BOTTOM);
        timeView.setBackgroundColor(Color.TRANSPARENT);
        timeView.setY(-(config.height*55/100f));
        rootLayout.addView(timeView);
        // Only the live page hands its panel to Launcher.homeController. The cast throws
        // ClassCastException if the factory returns a view that is not a TimeWidget.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        LauncherUtils.setRoundedRectBackground(timeView,"4D000000","00000000",config.spacing/4,config.spacing*3);
///////////////set refresh widget
        int  refreshWidth=timeWidth;
        // At 1920 tall, refreshHeight is 249 (integer division drops the .6) and the upward shift
        // is 288.0. The panel shares timeWidth with the time panel.
        int refreshHeight=config.height*13/100;
        RelativeLayout refreshView=new app.weather.WeatherWidgetFactory().createWeatherWidget(186,context,activity,refreshWidth,refreshHeight,config.themeColor,config.typeface,config.isPreview,listener);

        ViewUtils2.setSizeAndRules(refreshWidth,refreshHeight,refreshView,RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.ALIGN_PARENT_BOTTOM);
        refreshView.setBackgroundColor(Color.TRANSPARENT);
        refreshView.setY(-(config.height*15/100f));

        if(!config.isPreview) {
            // Registration happens only outside preview, so preview panels are never added as
            // lifecycle listeners.
            Launcher.homeController.addLifecycleListener((Refreshable) refreshView);
        }
        rootLayout.addView(refreshView);
        LauncherUtils.setRoundedRectBackground(refreshView,"4D000000","00000000",config.spacing/4,config.spacing);
//////////////set toggle widget
        int  toggleWidth=timeWidth;
        int toggleHeight=config.height*10/100;
        RelativeLayout toggleListView=new WidgetBuilder().createWidget(186,context,activity,toggleWidth,toggleHeight,config.themeColor,config.typeface,config.isPreview);

        // Rules are added to this params object after setLayoutParams. This still takes effect
        // because the view keeps the same object and reads it at layout time.
        RelativeLayout.LayoutParams toggleViewParams=new RelativeLayout.LayoutParams(toggleWidth,toggleHeight);
        toggleListView.setLayoutParams(toggleViewParams);
        toggleListView.setBackgroundColor(Color.TRANSPARENT);
        toggleViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        toggleViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // At 1920 tall this panel is 192 high and shifted up 57.6, the smallest lift of the three
        // panels.
        toggleListView.setY(-(config.height*3/100f));
        rootLayout.addView(toggleListView);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleListView;

        LauncherUtils.setRoundedRectBackground(toggleListView,"4D000000","00000000",config.spacing/4,config.spacing);
        ///page indicator
        PageIndicator pageIndicator = new PageIndicator(context, config.width / 2, config.spacing * 2, 2, 0, "FFFFFF");

        // Half the width and two spacings tall, centered, with one spacing of bottom margin; at
        // 1080 wide it is 540 wide.
        RelativeLayout.LayoutParams indLayoutParams = new RelativeLayout.LayoutParams(config.width / 2, config.spacing * 2);
        indLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indLayoutParams.setMargins(0,0,0,config.spacing);
        WaveMath.setViewLayoutAndColor(pageIndicator, indLayoutParams, "#00000000");
        rootLayout.addView(pageIndicator);

///////////////////animation
        if(!config.isPreview) {
            // The tab's wrap-content layout is added before any icon, so icons added later,
            // whether now or from LoadAppsTask, draw above it.
            RelativeLayout animationLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, animationLayout);
            rootLayout.addView(animationLayout);

            // At 1080 px wide: tabWidth 216, tabHeight 135, tabX 864.
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            // Subtracting tabWidth puts the tab flush with the right edge.
            int tabX = config.width - tabWidth;
            LauncherUtils.addDrawerTab(animationLayout, context, tabWidth, tabHeight, tabX, 0, "#000000", "#FFFFFF", 90);
        }

        /////////////////add icons
        if(config.isPreview){
            // Preview uses only the list captured in setConfig and never starts LoadAppsTask.
            addIcons(apps);
        }else{
            // A non-empty cache places icons at once. A null or empty cache starts LoadAppsTask,
            // whose onPostExecute calls addIcons once loading finishes.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addIcons(LauncherState.apps );

            } else {
                LoadAppsTask loadAppsTask = new LoadAppsTask();
                // THREAD_POOL_EXECUTOR runs the load in parallel with other AsyncTasks instead of
                // the default serial queue; doInBackground ignores the empty argument array.
                loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }
        return rootLayout;
    }

    /**
     * Loads the app list on a worker thread and publishes it to the shared LauncherState.apps,
     * which later buildContent calls read directly.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... arg0) {
            // The database result is stored first, even when null or empty, and is replaced only
            // when the AppLoader fallback runs.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }

            // The String result is unused; onPostExecute ignores its argument.
            return null;
        }

        @Override
        public void onProgressUpdate(Void... items) {
        }

        @Override
        public void onPostExecute(String file_url) {

            // onPostExecute runs on the main thread, so adding views here is allowed; a result
            // under eight entries makes addIcons return, and the page stays without icons.
            addIcons(LauncherState.apps )  ;
        }
    }
    /**
     * Places eight icons in two rows of four, using entries 0 to 7 in order. With fewer than eight
     * entries, or a null list, no icons are placed.
     */
    public final void addIcons(List<ListEntry> listData) {
        if (listData == null || listData.size() < 8) return;
        // At 1080 wide baseMargin is 54; it sets the gaps and also feeds the icon size computed by
        // ViewHelper.
        int baseMargin = config.width * 5 / 100;
        int iconWidth = ViewHelper.computeIntRatio(baseMargin, 6, config.width, 5);
        int iconHeight = iconWidth * 100 / 100;
        int textSize = config.textSize;
        String dockItemColor = config.shapeColor;

        // Row 1
        int[] iconIds1 = {12, 13};
        // Row 1 y at 1920 tall is (-1920*32)/100 = -614. The x offsets come in mirrored pairs:
        // rowOffset2 is baseMargin/2 + iconWidth/2 and rowOffset3 is its negative.
        int rowOffset1 = -config.height * 32 / 100;
        int rowOffset2 = baseMargin / 2 + iconWidth / 2;
        int rowOffset3 = -rowOffset2;
        int i=0;
        IconParams iconParams = createIconParams(iconWidth, iconHeight, rowOffset2, rowOffset1, iconIds1, dockItemColor, textSize);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, textSize, listener, config.isPreview));
        // Icon 2, handed to LayoutHelper, whose result gives the offset of icon 3
        iconParams = createIconParams(iconWidth, iconHeight, rowOffset3,rowOffset1, iconIds1, dockItemColor, textSize);
        // Icon 2 is not added with addView here; it goes to LayoutHelper.addViewAndScale along
        // with rootLayout. That call's return value is combined with baseMargin by
        // WaveMath.mulDivAdd, and icons 3 and 7 use the result while icons 4 and 8 use its
        // negative.
        int rowOffset5 = WaveMath.mulDivAdd(baseMargin, 3, 2, LayoutHelper.addViewAndScale(rootLayout, LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, textSize, listener, config.isPreview), iconWidth, 3, 2));
        // Icon 3
        iconParams = createIconParams(iconWidth, iconHeight, rowOffset5, rowOffset1, iconIds1, dockItemColor, textSize);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, textSize, listener, config.isPreview));
        // Icon 4
        int rowOffset7 = -rowOffset5 ;
        iconParams = createIconParams(iconWidth, iconHeight,  rowOffset7, rowOffset1, iconIds1, dockItemColor, textSize);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, textSize, listener, config.isPreview));
        // Row 2

        rowOffset1 = -config.height * 32 / 100 - iconWidth - baseMargin;

        // Icon 5
        iconParams = createIconParams(iconWidth, iconHeight,  rowOffset2, rowOffset1, iconIds1, dockItemColor, textSize);
        // Row 2 reuses the four x offsets and moves y by a further iconWidth + baseMargin, for
        // example -614 - iconWidth - 54 at 1080 by 1920. i keeps counting, so row 2 takes entries
        // 4 to 7.
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, textSize, listener, config.isPreview));
        // Icon 6
        iconParams = createIconParams(iconWidth, iconHeight,  rowOffset3, rowOffset1, iconIds1, dockItemColor, textSize);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, textSize, listener, config.isPreview));
        // Icon 7
        iconParams = createIconParams(iconWidth, iconHeight,  rowOffset5, rowOffset1, iconIds1, dockItemColor, textSize);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, textSize, listener, config.isPreview));
        // Icon 8
        iconParams = createIconParams(iconWidth, iconHeight,  rowOffset7, rowOffset1, iconIds1, dockItemColor, textSize);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, textSize, listener, config.isPreview));
    }



    /**
     * Returns a new IconParams on every call, with a fixed style, percentages, white text, no
     * label, and both click and long-click enabled. w, h, x, y and resIds are copied as given,
     * config.textPadding fills textSize, and the last two arguments fill iconShape and themeColor.
     */
    public final IconParams createIconParams(int w, int h, int x, int y, int[] resIds, String shape, int text) {
        IconParams iconParams2 = new IconParams();
        iconParams2.width=w;
        iconParams2.height=h;
        iconParams2.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams2.margin = config.spacing;
        iconParams2.widthPercent = 100;
        iconParams2.heightPercent = 100;
        iconParams2.iconPercent = 60;
        iconParams2.textSize = config.textPadding;
        iconParams2.textColor = "FFFFFF";
        iconParams2.typeface = config.typeface;
        iconParams2.iconShape = text;
        iconParams2.themeColor = shape;
        iconParams2.showLabel=false;
        iconParams2.x = x;
        iconParams2.y= y;
        iconParams2.labelPercent = 80;
        iconParams2.rules = resIds;
        iconParams2.clickable = true;
        iconParams2.longClickable = true;
        return iconParams2;
    }
    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "000000";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getShadowSize() {
        return 4;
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
    public int getGridGap() {
        return 14;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    /**
     * Like the other fixed getters, this value is returned to callers only; addIcons does not read
     * it and lays out its own two rows of four.
     */
    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void release() {
    }
}
