/*
 * Builds a second home-screen page layout: a wide search/assistant bar at the top, weather on the
 * left and a square time widget on the right, a date widget anchored bottom-right, a page
 * indicator, and, in live mode, a drawer tab. It then adds a bottom-anchored grid of two rows by
 * four columns of app icons. setConfig must run before buildContent. In live mode the widgets are
 * handed to Launcher.homeController, and icons come from LauncherState.apps, filled by
 * AppListLoader on a background thread when it is empty. addAppIcons places exactly eight icons,
 * or none when fewer than eight apps are available.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import androidx.activity.WallpaperFactory;
import app.assistant.AssistantView;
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
import app.wallpaper.ViewUtils2;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideAppListThemeTwo extends ThemeBase {

    /**
     * Replaced by every buildContent call. addAppIcons always adds to the current value, including
     * when it is called later from AppListLoader.
     */
    public RelativeLayout rootLayout;
    public ThemeConfig config;
    public List<ListEntry> appList;
    public final Context context;
    public final Activity activity;
    /**
     * Passed on to the weather widget, the icon views and AppLoader.
     */
    public final AppPrefs callbacks;

    public SideAppListThemeTwo(Context ctx, Activity act,
                               AppPrefs appList) {
        this.context = ctx;
        this.activity = act;
        this.callbacks = appList;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getColor() {
        return "0c007a";
    }


    @Override
    public void setConfig(ThemeConfig config) {
        // buildContent and createIconSpec read config, so this must run first. Only preview mode
        // captures the app list here.
        this.config = config;
        if(config.isPreview) {
            appList = LauncherState.apps;
        }
    }

    @Override
    public void initDefaults() {
        // No defaults required
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout relativeLayout) {
        // Preview mode adds the relativeLayout argument as the wallpaper root's first child. Live
        // mode ignores it.
        if(config.isPreview) {
            rootLayout = WallpaperFactory.build(config.wallpaper,context, config.width, config.height,activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(rParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                rootLayout.addView(relativeLayout);
            }
        }else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // This is the same object as rootLayout, so every view added through it lands in the
        // returned root.
        RelativeLayout rootWrapper = rootLayout;

        // For 1080×1920 the bar is 972×192, centred, with its top 38 px down (38.4 is truncated by
        // integer division).
        int searchViewWidth = config.width*90/100;
        int searchViewHeight = config.height*10/100;
        int topMargin = config.height*2/100;
        AssistantView googleSearchButton = new AssistantView(context, searchViewWidth, searchViewHeight,activity, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams searchbuttonLp = new RelativeLayout.LayoutParams(searchViewWidth,searchViewHeight);
        googleSearchButton.setLayoutParams(searchbuttonLp);
        googleSearchButton.setY(topMargin);
        searchbuttonLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        googleSearchButton.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(googleSearchButton);
        }
        rootWrapper.addView(googleSearchButton);


        // Width 360 and height 360*120/100 = 432, placed 2*margin from the left and 230.4 from the
        // top.
        int weatherWidth = config.width / 3;
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(203, context, activity, weatherWidth, weatherWidth*120/100, "#ffffff", config.typeface, config.isPreview, callbacks);
        ViewUtils2.setSizeAndBackground(weatherWidth, weatherWidth*120/100, weatherView,0);
        weatherView.setX(config.margin*2);
        weatherView.setY(config.height * 12 / 100.0f);
        if(!config.isPreview) {
            // In live mode the cast requires the factory to return an app.weather.Refreshable.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherView);
        }
        rootWrapper.addView(weatherView);

        // The square side comes from the height: 307 for height 1920. It is right-aligned and
        // pulled 3*margin in from the right, at the same Y as the weather view.
        int timeWidth = config.height*16/100;
        SlidingPanelUtils buttonPreview = new SlidingPanelUtils();
        RelativeLayout timeView = buttonPreview.createViewForType(203, context, activity, timeWidth, timeWidth , "0c007a", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidth, timeWidth, RelativeLayout.ALIGN_PARENT_RIGHT, timeView,0);
        timeView.setX(-config.margin*3);
        timeView.setY(config.height * 12 / 100.0f);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        rootWrapper.addView(timeView);



        // dateViewHeight is passed in the first size slot and dateViewWidth in the second. For
        // height 1920 that gives 576 and 144.
        int dateViewHeight = config.height*30/100;
        int dateViewWidth = dateViewHeight/4;
        // For width 1080 the last argument is (1080 − 86*5)/4*140/100*2 = 162*140/100*2 = 452,
        // evaluated left to right with integer division.
        int adjustY = WaveMath.mulDivAdd(config.height, 5, 100, (config.width-(config.width*8/100)*5)/4*140/100*2);

        RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(203, context, activity, dateViewHeight, dateViewWidth, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndRules(dateViewHeight, dateViewWidth, dateView,RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
        dateView.setBackgroundColor(Color.TRANSPARENT);
        // Negated so that, with ALIGN_PARENT_BOTTOM, the date view moves up from the bottom edge.
        dateView.setY(-adjustY);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
        rootWrapper.addView(dateView);

        // 540×20 for width 1080 and margin 10, centred at the bottom and lifted by one margin.
        PageIndicator pageIndicator = new PageIndicator(context,config.width/2,config.margin*2, 2,0,"FFFFFF");
        RelativeLayout.LayoutParams linePara = new RelativeLayout.LayoutParams(config.width/2,config.margin*2);
        linePara.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linePara.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicator.setY(-config.margin);
        pageIndicator.setLayoutParams(linePara);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        rootWrapper.addView(pageIndicator);


        // Added before the icons, so in live mode it is created even while the app list is still
        // loading. The colour is built as '#' + config.themeColor, so themeColor must not already
        // start with '#'.
        if(!config.isPreview) {
            RelativeLayout labelParent = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, labelParent);
            rootWrapper.addView(labelParent);
            int textWidth = config.width / 5;
            int textHeight = config.width / 8;
            // For 1080×1920 this passes 216, 135 and a top of 768.
            int topMargin1 = config.height * 40 / 100;
            LauncherUtils.addDrawerTab(labelParent, context, textWidth, textHeight,0,  topMargin1, "#" + config.themeColor, "#" + "FFFFFF", 0);
        }
        // Preview uses the list captured in setConfig. Live mode uses the shared list, or starts a
        // background load when it is null or empty.
        if(config.isPreview)
            addAppIcons(appList);
        else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new AppListLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }
        return rootLayout;
    }

    @Override
    public void initExtras() {

    }

    /**
     * doInBackground always returns null. The only effect is replacing LauncherState.apps and then
     * adding icons on the UI thread.
     */
    public final class AppListLoader extends AsyncTask<String, Void, String> {
        public AppListLoader() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // The database result replaces the shared list first. AppLoader is used only when that
            // result is null or empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader obj = new AppLoader();
                LauncherState.apps = obj.loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            addAppIcons(LauncherState.apps);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Requires at least eight entries; with fewer no icons are added.
     */
    public final void addAppIcons(List<ListEntry> appList) {
        // Lists longer than eight use only their first eight entries.
        if (appList == null || appList.size() < 8) return;
        int[] pos1 = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        int startX = config.width * 8 / 100;
        int iconHeight = ViewHelper.computeIntRatio(startX, 5, config.width, 4);
        // 140% of iconHeight. For example, iconHeight 162 gives 226.
        int layoutWidth = iconHeight * 140 / 100;

        // Height 1920 gives -38. All icons align to the parent bottom, so negative Y values move
        // them upward.
        int adjustY = -config.height * 2 / 100;
        IconParams  pos = createIconSpec(iconHeight, layoutWidth, true, startX, adjustY, pos1);
        // The second column's X comes from this call's return value and is reused for both rows.
        int positionX = GeometryHelper.addViewLinear(rootLayout, LauncherUtils.createIconView(context, activity, appList.get(0), pos, pos.iconShape, callbacks, config.isPreview), startX, 2, iconHeight);

        IconParams  pos2 = createIconSpec(iconHeight, layoutWidth, true, positionX, adjustY, pos1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(1), pos2, pos2.iconShape, callbacks, config.isPreview));

        // With startX 86 and iconHeight 162, thirdX = 582 and fourthX = 830.
        int thirdX = startX * 3 + iconHeight * 2;
        IconParams  pos3 = createIconSpec(iconHeight, layoutWidth, true,  thirdX, adjustY, pos1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(2), pos3, pos3.iconShape, callbacks, config.isPreview));

        int fourthX = startX * 4 + iconHeight * 3;
        IconParams  pos4 = createIconSpec(iconHeight, layoutWidth, true, fourthX, adjustY, pos1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(3), pos4, pos4.iconShape, callbacks, config.isPreview));

        // The second row sits one layoutWidth plus 1% of the height above the first. With
        // layoutWidth 226 and height 1920: -38 − 226 − 19 = -283.
        int labelStartY = adjustY - layoutWidth - config.height / 100;

        IconParams  pos5 = createIconSpec(iconHeight, layoutWidth, true, startX, labelStartY, pos1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(4), pos5, pos5.iconShape, callbacks, config.isPreview));

        IconParams  pos6 = createIconSpec(iconHeight, layoutWidth, true, positionX, labelStartY, pos1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(5), pos6, pos6.iconShape, callbacks, config.isPreview));

        IconParams pos7 = createIconSpec(iconHeight, layoutWidth, true, thirdX, labelStartY, pos1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(6), pos7, pos7.iconShape, callbacks, config.isPreview));

        IconParams  pos8 = createIconSpec(iconHeight, layoutWidth, true, fourthX, labelStartY, pos1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(7), pos8, pos8.iconShape, callbacks, config.isPreview));

    }

    /**
     * Every icon shares one background colour and a fixed grid gap of 40, which ignores
     * config.gridGap. The icon is drawn at full width and height at 65% scale.
     */
    public final IconParams  createIconSpec(int iconHeight, int layoutWidth, boolean isShadow, int startX, int startY, int[] position1) {
        IconParams  iconParams = new IconParams();
        iconParams.width = iconHeight;
        iconParams.height = layoutWidth;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 65;
        iconParams.iconTheme = config.iconTheme;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        // Fixed here rather than read from getIconShape(), and addAppIcons passes this field
        // straight on to createIconView.
        iconParams.iconShape = 40;
        iconParams.themeColor = "0c007a";
        iconParams.showLabel = true;
        iconParams.x = startX;
        iconParams.y = startY;
        iconParams.labelPercent = 70;
        iconParams.rules = position1;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams ;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getShadowSize() {
        return 24;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getAccentColor() {
        // Same string as getColor, createIconSpec's themeColor and the time widget colour, so
        // change them together.
        return "0c007a";
    }

    @Override
    public int getGridGap() {
        return 196;
    }

    @Override
    public int getItemWidth() {
        return 203;
    }

    @Override
    public int getItemHeight() {
        return 203;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public void release() {

    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getIconPadding() {
        return 65;
    }

    @Override
    public int getLabelSize() {
        return 65;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }
}
