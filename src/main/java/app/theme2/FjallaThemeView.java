/*
 * Builds a home-screen layout with a half-width time widget and a right-hand panel that holds a
 * weather widget, two battery widgets and a quick-settings widget, then adds up to ten app icons
 * along the bottom. setConfig must run before buildContent, because buildContent and addAppIcons
 * both read config, and addAppIcons attaches its views to the root that buildContent creates. In
 * preview the icons come from the list captured in setConfig. Otherwise they come from the shared
 * LauncherState.apps, and LoadAppsTask fills that list in the background when it is empty. Only
 * the live launcher stores widgets on Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.data.AppDatabase;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.battery.BatteryWidgetBuilder;
import app.widget.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

public final class FjallaThemeView extends ThemeBase {
    public final Context context;
    /**
     * Replaced on every buildContent call; addAppIcons and the task's onPostExecute add icons to
     * whichever root is current when they run.
     */
    public RelativeLayout root;
    public final AppPrefs listener;
    public ThemeConfig config;
    public final Activity activity;
    /**
     * Set only by setConfig in preview mode, to the LauncherState.apps reference at that moment;
     * otherwise it stays null.
     */
    public List<ListEntry> apps;

    public FjallaThemeView(Context context, Activity activity, AppPrefs listener){
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return "Circular progress";
    }

    @Override
    public String getColor() {
        // Hex color with no leading #; the same value appears in buildContent for the time widget
        // and as the hue of the transparent panel backgrounds.
        return "4976d3";
    }

    @Override
    public int getItemHeight() {
        return 188;
    }

    @Override
    public int getItemWidth() {
        return 199;
    }

    @Override
    public boolean isLabelVisible()  {
        return true;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public int getColumnCount(){
        return 2;
    }

    @Override
    public int getRowCount(){
        return 1;
    }

    @Override
    public boolean isFullScreen(){
        return true;
    }

    @Override
    public boolean isOverlay(){
        return true;
    }

    @Override
    public String getListType(){
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getGridGap(){
        // Equals getItemWidth and the 199 passed as the first argument to each widget builder in
        // buildContent.
        return 199;
    }

    @Override
    public boolean isBackEnabled(){
        return true;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public RelativeLayout getHeaderView(){
        return null;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void setConfig(ThemeConfig config){
        this.config = config;
        if(config.isPreview){
            apps = LauncherState.apps;
        }
    }

    /**
     * Fills the shared LauncherState.apps off the main thread, then adds the icons on the main
     * thread in onPostExecute. The String arguments and result are unused, and doInBackground
     * always returns null.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... args) {
            AppDatabase appDatabase = AppDatabase.getInstance();
            // The saved list from AppDatabase comes first. Only when it is null or empty does
            // AppLoader build a list, and the result goes into the same static field that
            // buildContent checks.
            LauncherState.apps = appDatabase.getAppList(context);
            if(LauncherState.apps == null || LauncherState.apps.size() <= 0){
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(String result) {
            // addAppIcons places up to ten entries from the list.
            addAppIcons(LauncherState.apps);
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout layout){
        // In preview the root is a wallpaper view sized exactly config.width by config.height,
        // with the caller's layout inside. In the live launcher it is a plain full-width
        // RelativeLayout that matches its parent's height, and the layout argument is ignored.
        if(config.isPreview){
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height,activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootLayout = new RelativeLayout.LayoutParams(config.width,config.height);
            root.setLayoutParams(rootLayout);
            root.setBackgroundColor(Color.TRANSPARENT);
            if(layout != null){
                root.addView(layout);
            }
        }else{
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }


        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        // Left-column widgets are half the screen wide; width 1080 and height 2000 give a 540 by
        // 900 time widget placed 300 down.
        int width =  50*config.width/100;
        RelativeLayout timeWidgetHome = slidingPanelUtils.createViewForType(199, context, activity, width, 45*config.height/100,"4976d3", config.typeface, config.isPreview);
        ViewUtils.setLayoutSize(width, 45*config.height/100, timeWidgetHome);
        timeWidgetHome.setY(15*config.height/100f);
        // The alpha byte 00 makes this background fully transparent.
        timeWidgetHome.setBackgroundColor(Color.parseColor("#004976d3"));
        // Only the live launcher registers widgets on homeController; preview views are never
        // referenced from there.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidgetHome;
        root.addView(timeWidgetHome);

        RelativeLayout sleeve1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, 60*config.height/100);
        sleeve1.setLayoutParams(params);
        // The rule is added after setLayoutParams, but it changes the same params object, so it
        // still applies at layout and the panel hugs the right edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sleeve1.setBackgroundColor(Color.parseColor("#004976d3"));
        sleeve1.setY(15*config.height/100f);

        // The int returned by addViewAndScale becomes the weather widget's width. Its height is 18
        // percent of the panel's: with height 2000 the panel is 1200 and the widget is 216 tall.
        int width3 = LayoutHelper.addViewAndScale(root, sleeve1, width, 90, 100);
        RelativeLayout dateWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(199, context, activity, width3, 60*config.height/100*18/100, config.themeColor, config.typeface, config.isPreview, listener);
        GeometryHelper.setBackgroundColorLayout(width3, 60*config.height/100*18/100, 14, dateWidget, 0);
        if(!config.isPreview){
            // Added to homeController's lifecycle listeners only in the live launcher.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) dateWidget);
        }
        // The returned value, named height, is used as the width of both battery widgets below.
        int height = LayoutHelper.addViewAndScale(sleeve1, dateWidget, width, 45, 100);

        BatteryWidgetBuilder widgetBuilder = new BatteryWidgetBuilder();
        RelativeLayout batteryWidget = widgetBuilder.createBatteryWidget(199, context, activity, height, 60*config.height/100*40/100, config.themeColor, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams battery = new RelativeLayout.LayoutParams(height,60*config.height/100*40/100);
        batteryWidget.setLayoutParams(battery);
        // Centred vertically in the panel, then moved right by 5 percent of the column width and
        // up by 5 percent of the panel height; with width 540 and panel 1200 that is +27 and -60.
        battery.addRule(RelativeLayout.CENTER_VERTICAL);
        batteryWidget.setBackgroundColor(Color.parseColor("#00FF0000"));
        batteryWidget.setX(5*width/100f);
        batteryWidget.setY(-(60*config.height/100)*5/100f);
        // The second battery widget writes to the same homeController field a few lines later, so
        // in the live launcher homeController ends up holding battery1.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;
        sleeve1.addView(batteryWidget);

        BatteryWidgetBuilder batteryFactory = new BatteryWidgetBuilder();
        RelativeLayout battery1 = batteryFactory.createBatteryWidget(199, context, activity, height, 60*config.height/100*40/100, config.themeColor, config.typeface, config.isPreview);
        // 15 and 11 are the values of RelativeLayout.CENTER_VERTICAL and ALIGN_PARENT_RIGHT. This
        // mirrors the first battery widget on the opposite side, hence the negative X shift.
        ViewUtils2.setSizeAndRules(height, 60*config.height/100*40/100, battery1, 15, 11);
        battery1.setBackgroundColor(Color.TRANSPARENT);
        battery1.setX(-5*width/100f);
        battery1.setY(-(60*config.height/100)*5/100f);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) battery1;

        // The int returned here becomes the quick-settings widget's height.
        int availheight = LayoutHelper.addViewAndScale(sleeve1, battery1, 60*config.height/100, 25, 100);

        WidgetBuilder builder = new WidgetBuilder();
        RelativeLayout stateWidget = builder.createWidget(199, context, activity, width3, availheight, config.themeColor, config.typeface, config.isPreview);
        // 12 and 14 are the values of RelativeLayout.ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL.
        ViewUtils2.setSizeAndRules(width3, availheight, stateWidget, 12, 14);
        stateWidget.setY(-(60*config.height/100)*5/100f);
        stateWidget.setBackgroundColor(Color.parseColor("#00FF0000"));
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) stateWidget;
        sleeve1.addView(stateWidget);

        // Icons are added after all widgets, so they are drawn above them. In the live launcher an
        // empty shared list starts LoadAppsTask on the thread pool, and the icons appear only
        // after buildContent has returned.
        if(config.isPreview){
            addAppIcons(apps);
        }else{
            if(LauncherState.apps == null || LauncherState.apps.size() == 0){
                LoadAppsTask loadAppsTask = new LoadAppsTask();
                loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else{
                addAppIcons(LauncherState.apps);
            }
        }

        if(!config.isPreview) {
            RelativeLayout onBoardingView = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, onBoardingView);
            root.addView(onBoardingView);
            // The drawer tab is a fifth of the width wide and an eighth tall, at the right edge;
            // with width 1080 that is 216 by 135 at x 864, y 0, tinted with the theme color after
            // a leading #.
            LauncherUtils.addDrawerTab(onBoardingView, context, config.width / 5, config.width / 8, config.width - config.width / 5, 0, ViewHelper.newBuilder("#").append(config.themeColor).toString(), "#FFFFFF", 180);
        }
        return root;
    }

    /**
     * Places ten icons in two rows of five: entries 0 to 4 in the first row and 5 to 9 in the
     * second. With fewer than ten entries only the available ones are placed.
     */
    public void addAppIcons(List<ListEntry> appList){
        // The early return is why entry 0 below is placed without a size check.
        if(appList == null || appList.isEmpty()){
            return;
        }
        // Columns step by the icon side plus a 5 percent gap, and the icon's width and height both
        // take height, not width. With width 1080 the gap is 54, and for an icon side of 60 the
        // third column sits at 54 + 2*114 = 282.
        int width = 5*config.width/100;
        int height = ViewHelper.computeIntRatio(width, 6, config.width, 5);
        // 100*height/100 equals height whenever the multiplication does not overflow.
        int hight = 100*height/100;
        // 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, so y offsets are measured from the bottom
        // edge.
        int[] gravity = {12};
        IconParams iconParams = createIconConfig(height, hight, width, 0, gravity);
        // Entry 0 goes through addViewLinear, and its returned int becomes the x position shared
        // by entries 1 and 6.
        int y = GeometryHelper.addViewLinear(root, LauncherUtils.createIconView(context, activity, appList.get(0), iconParams, iconParams.iconShape, listener, config.isPreview),width, 2, height);

        IconParams iconParams1 = createIconConfig(height, hight, y, 0, gravity);
        if(appList.size() > 1) root.addView(LauncherUtils.createIconView(context, activity, appList.get(1), iconParams1, iconParams1.iconShape, listener, config.isPreview));

        int x = width + 2 * (height + width);
        IconParams iconParams2 = createIconConfig(height, hight, x, 0, gravity);
        if(appList.size() > 2) root.addView(LauncherUtils.createIconView(context, activity, appList.get(2), iconParams2, iconParams2.iconShape, listener, config.isPreview));


        int y1 = width + 3 * (height + width);
        IconParams iconParams3 = createIconConfig(height, hight, y1, 0, gravity);
        if(appList.size() > 3) root.addView(LauncherUtils.createIconView(context, activity, appList.get(3), iconParams3, iconParams3.iconShape, listener, config.isPreview));


        int z = width + 4 * (height + width);
        IconParams iconParams4 = createIconConfig(height, hight, z, 0, gravity);
        if(appList.size() > 4) root.addView(LauncherUtils.createIconView(context, activity, appList.get(4), iconParams4, iconParams4.iconShape, listener, config.isPreview));


        // The second row sits above the first: with an icon side of 60, r2 is -300/4 = -75, so
        // entries 5 to 9 are lifted 75 above the bottom row.
        int r2 = -height * 5 / 4;
        IconParams iconParams5 = createIconConfig(height, hight, width, r2, gravity);
        if(appList.size() > 5) root.addView(LauncherUtils.createIconView(context, activity, appList.get(5), iconParams5, iconParams5.iconShape, listener, config.isPreview));

        IconParams iconParams6 = createIconConfig(height, hight, y, r2, gravity);
        if(appList.size() > 6) root.addView(LauncherUtils.createIconView(context, activity, appList.get(6), iconParams6, iconParams6.iconShape, listener, config.isPreview));

        IconParams iconParams7 = createIconConfig(height, hight, x, r2, gravity);
        if(appList.size() > 7) root.addView(LauncherUtils.createIconView(context, activity, appList.get(7), iconParams7, iconParams7.iconShape, listener, config.isPreview));

        IconParams iconParams8 = createIconConfig(height, hight, y1, r2, gravity);
       if(appList.size() > 8) root.addView(LauncherUtils.createIconView(context, activity, appList.get(8), iconParams8, iconParams8.iconShape, listener, config.isPreview));

        IconParams iconParams9 = createIconConfig(height, hight, z, r2, gravity);
      if(appList.size() > 9) root.addView(LauncherUtils.createIconView(context, activity, appList.get(9), iconParams9, iconParams9.iconShape, listener, config.isPreview));
    }

    /**
     * Callers pass the same side for width and height. Labels are off, and the icon fills 60
     * percent of a cell that takes 90 percent of the slot. Margin, text size, typeface, shape and
     * theme color come from config, so setConfig must have run.
     */
    public IconParams createIconConfig(int iconWidth, int iconHeight, int posX, int posY, int[] gravity){
        IconParams iconParams = new IconParams();
        iconParams.width = iconWidth;
        iconParams.height = iconHeight;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 90;
        iconParams.heightPercent = 90;
        iconParams.iconPercent = 60;
        iconParams.textSize = config.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = config.iconType;
        iconParams.themeColor = config.textColor;
        iconParams.showLabel = false;
        iconParams.x = posX;
        iconParams.y = posY;
        iconParams.labelPercent = 60;
        iconParams.rules = gravity;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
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
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public void release() {

    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public int getShadowSize() {
        return 15;
    }

    @Override
    public String getAccentColor() {
        return "000000";
    }
}
