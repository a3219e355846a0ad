/*
 * Builds a home-screen layout for one launcher theme: a clock panel, a weather widget turned 90
 * degrees, a date widget, a page indicator, a drawer tab and a block of ten app icons, all placed
 * by fractions of the configured screen size. setConfig must be called before buildContent,
 * because buildContent and addAppIcons read config throughout. In preview mode the icons come from
 * the list captured in setConfig. Otherwise they come from the shared LauncherState.apps cache or,
 * when that is empty, from LoadAppsTask, which fills the cache in the background and then adds the
 * icons. Outside preview, the clock, weather and date widgets are also handed to
 * Launcher.homeController, and the remaining getters return fixed settings for this theme.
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

import androidx.activity.WallpaperFactory;

import app.clock.DateWidgetView;

import app.button.SlidingPanelUtils;

import app.clock2.TimeWidget;

import app.data.AppDatabase;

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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import app.weather.Refreshable;


import java.util.List;

public final class SpacePlusTheme4 extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Stays null until setConfig runs; any earlier call to buildContent or addAppIcons fails on
     * the first config read.
     */
    public ThemeConfig config;
    /**
     * Assigned only in preview mode; outside preview it stays null and the icon code reads
     * LauncherState.apps directly.
     */
    public List<ListEntry> apps;
    /**
     * Created in buildContent and reused by addAppIcons, including the call from LoadAppsTask, so
     * late icons go into whichever layout was built last.
     */
    public RelativeLayout layout;
    /**
     * Passed on to the weather widget, the AppLoader fallback and every icon view.
     */
    public final AppPrefs listener;

    public SpacePlusTheme4(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.listener = appPrefs;
    }

    @Override
    public String getTitle() {
        return "Space plus";
    }

    @Override
    public String getColor(){
        // Hex without a leading '#'; the same string is passed to the widgets, while the drawer
        // tab is given the '#'-prefixed form.
        return "009FBC";
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getShadowSize() {
        return 27;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;

        // Copies only the list reference held at that moment; if the cache is null then,
        // addAppIcons later returns without placing icons.
        if(this.config.isPreview) {
            apps = LauncherState.apps;
        }   
    }

    @Override
    public void initDefaults() {}

    @Override
    public void initExtras() {}

    @Override
    public void release() {}

    @Override
    public RelativeLayout getHeaderView() {
        // No header view for this theme.
        return null;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout content) {
        // The preview branch wraps the given content in a wallpaper layout sized exactly width by
        // height. The live branch builds a plain layout of full parent height and ignores the
        // content argument.
        if(config.isPreview) {
            layout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(config.width, config.height);
            layout.setLayoutParams(lp);
            layout.setBackgroundColor(Color.TRANSPARENT);
            if(content != null) layout.addView(content);
        } else {
            layout = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(lp);
        }

        // The clock panel spans the full width and 55% of the height, shifted down by 3%; with a
        // height of 2000 it is 1100 px tall at y = 60.
        int widthTween6 = config.width;
        int heightTween6 = config.height * 55/100;
        SlidingPanelUtils slidingPanel6 = new SlidingPanelUtils();
        View view6 = slidingPanel6.createViewForType(113,context,activity,widthTween6,heightTween6,"009FBC", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(widthTween6,heightTween6);
        view6.setLayoutParams(lp6);
        view6.setBackgroundColor(Color.parseColor("#00000000"));
        view6.setX(0);
        view6.setY(config.height * 3 / 100.0F);
        layout.addView(view6);
        // Outside preview the controller keeps this view; the cast throws ClassCastException if
        // the factory returns anything other than a TimeWidget.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) view6;

        // With width 1000 and height 2000 the widget is 400 by 300 px. It is aligned to the
        // parent's right, moved by two margins and rotated 90 degrees about its centre, the
        // default View pivot.
        int widthTween2 = config.width * 40/100;
        int heightTween2 = config.height * 15/100;
        RelativeLayout view2 = new app.weather.WeatherWidgetFactory().createWeatherWidget(113,context,activity,widthTween2,heightTween2,"009FBC", config.typeface, config.isPreview,listener);
        GeometryHelper.setBackgroundColorLayout(widthTween2,heightTween2, RelativeLayout.ALIGN_PARENT_RIGHT,view2,0);
        view2.setX(2 * config.margin);
        view2.setY(config.height * 5 / 100.0F);
        view2.setRotation(90);
        layout.addView(view2);
        // Registered for refresh callbacks only in live mode, where the view must implement
        // Refreshable or the cast fails.
        if(!config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) view2);
        }

        // Placed at 80% of the clock panel's height rather than the screen's: a 1100 px panel
        // gives y = 880. That overlaps the lower part of the panel, which spans 60 to 1160.
        int widthTween3 = config.width;
        int heightTween3 = config.height * 30/100;
        View view3 = new app.clock.DateWidgetFactory().createDateWidget(113,context,activity,widthTween3,heightTween3,"009FBC", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(widthTween3,heightTween3);
        view3.setLayoutParams(lp3);
        // The rule is added to the same params object already set on the view.
        lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view3.setBackgroundColor(Color.parseColor("#00000000"));
        view3.setX(0);
        view3.setY(heightTween6 * 80 / 100.0F);
        layout.addView(view3);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) view3;

        // The indicator is half the screen width wide and two margins tall, centred horizontally
        // at the bottom of the layout.
        PageIndicator indicator = new PageIndicator(context, config.width/2, 2 * config.margin,2,0,"FFFFFF");
        RelativeLayout.LayoutParams lpI = new RelativeLayout.LayoutParams(config.width/2, 2 * config.margin);
        ViewHelper.applyRulesAndParams(lpI, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM, indicator ,lpI);
        indicator.setY(0);
        indicator.setBackgroundColor(Color.parseColor("#00000000"));
        layout.addView(indicator);

        // Live mode only. The tab is a fifth of the width wide and flush with the right edge; with
        // width 1000 and height 2000 it is 200 by 125 px at x = 800, y = 40.
        if(!config.isPreview) {
            RelativeLayout view4 = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, view4);
            layout.addView(view4);
            int tabWidth = config.width/5;
            // The tab height is derived from the width rather than the height.
            int tabHeight = config.width / 8;
            int tabX = config.width - (tabWidth);
            int tabY = config.height * 2 / 100;
            LauncherUtils.addDrawerTab(view4,context, tabWidth,tabHeight,tabX,tabY,"#009FBC", "#FFFFFF",180);
        }

        // When the background task is started, buildContent returns a layout without icons, and
        // they appear after the task's onPostExecute runs.
        if(config.isPreview) {
            addAppIcons(apps);
        } else {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0){
                addAppIcons(LauncherState.apps);
            } else {
                new SpacePlusTheme4.LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        return layout;
    }

    /**
     * The inner class reads the outer context, listener, config and layout. doInBackground runs
     * off the main thread and its result is always null. onPostExecute runs on the UI thread,
     * where adding views is allowed.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {}

        @Override
        public String doInBackground(String... params) {
            List<ListEntry> applist;
            AppDatabase appDatabase = AppDatabase.getInstance();
            applist = appDatabase.getAppList(context);
            // The database result is published even when empty, then replaced by the AppLoader
            // result in the fallback branch.
            LauncherState.apps = applist;
            if ((applist == null || applist.size() <= 0)) {
                AppLoader appLoader = new AppLoader();
                applist = appLoader.loadApps(context, listener);
                LauncherState.apps = applist;
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {}

        @Override
        public void onPostExecute(String result) {
            // Reads the shared cache rather than the task result; if that list holds fewer than
            // ten entries, no icons are placed.
            addAppIcons(LauncherState.apps);
        }

    }

    // Places ten app icons in two rows of five.
    public void addAppIcons(List<ListEntry> list){
        if (list == null || list.size() < 10) return;
        // Indexes 0 to 9 are read, so a null or shorter list places no icons.
        int gap = config.width * 5/100;
        // One rule array shared by reference by all ten icon params.
        int[] rules = {12};
        int iconWidth = ViewHelper.computeIntRatio(gap, 6, config.width, 5);
        // Icons are square.
        int iconHeight = iconWidth * 100/100;
        // First-row y offset, two margins upward.
        int top = - 2 * config.margin;
        IconParams iconParams4 = createIconParams(iconWidth,iconHeight,gap,top,rules);
        View view4 = LauncherUtils.createIconView(context, activity,list.get(0), iconParams4,iconParams4.iconShape,listener, config.isPreview);
        // The second column's x comes from GeometryHelper's return value. Columns three to five
        // are computed as iconWidth * n + gap * (n + 1); with iconWidth 140 and gap 50 these are
        // 430, 620 and 810, so the last icon ends at 950.
        int mLeft = GeometryHelper.addViewLinear(layout,view4,gap,2,iconWidth);
        IconParams iconParams = createIconParams(iconWidth,iconHeight,mLeft,top,rules);
        View view = LauncherUtils.createIconView(context, activity,list.get(1), iconParams,iconParams.iconShape,listener, config.isPreview);
        layout.addView(view);

        int mLeft2 = iconWidth * 2 + gap * 3;
        IconParams iconParams2 = createIconParams(iconWidth,iconHeight,mLeft2,top,rules);
        View view2 = LauncherUtils.createIconView(context, activity,list.get(2), iconParams2,iconParams2.iconShape,listener, config.isPreview);
        layout.addView(view2);

        int mLeft3 = iconWidth * 3 + gap * 4;
        IconParams iconParams3 = createIconParams(iconWidth,iconHeight,mLeft3,top,rules);
        View view3 = LauncherUtils.createIconView(context, activity,list.get(3), iconParams3,iconParams3.iconShape,listener, config.isPreview);
        layout.addView(view3);

        int mLeft4 = iconWidth * 4 + gap * 5;
        IconParams iconParams5 = createIconParams(iconWidth,iconHeight,mLeft4,top,rules);
        View view5 = LauncherUtils.createIconView(context, activity,list.get(4), iconParams5,iconParams5.iconShape,listener, config.isPreview);
        layout.addView(view5);

        // Second-row y is one icon height plus four margins upward; with icon height 140 and
        // margin 10 it is -180, versus -20 for the first row.
        int mTop = - (iconHeight+(4 * config.margin));
        // The second row reuses the first row's column offsets, so icons five to nine sit directly
        // above icons zero to four.
        IconParams iconParams6 = createIconParams(iconWidth,iconHeight,gap,mTop,rules);
        View view6 = LauncherUtils.createIconView(context, activity,list.get(5), iconParams6,iconParams6.iconShape,listener, config.isPreview);
        layout.addView(view6);

        IconParams iconParams7 = createIconParams(iconWidth,iconHeight,mLeft,mTop,rules);
        View view7 = LauncherUtils.createIconView(context, activity,list.get(6), iconParams7,iconParams7.iconShape,listener, config.isPreview);
        layout.addView(view7);

        IconParams iconParams8 = createIconParams(iconWidth,iconHeight,mLeft2,mTop,rules);
        View view8 = LauncherUtils.createIconView(context, activity,list.get(7), iconParams8,iconParams8.iconShape,listener, config.isPreview);
        layout.addView(view8);

        IconParams iconParams9 = createIconParams(iconWidth,iconHeight,mLeft3,mTop,rules);
        View view9 = LauncherUtils.createIconView(context, activity,list.get(8), iconParams9,iconParams9.iconShape,listener, config.isPreview);
        layout.addView(view9);

        IconParams iconParams10 = createIconParams(iconWidth,iconHeight,mLeft4,mTop,rules);
        View view10 = LauncherUtils.createIconView(context, activity,list.get(9), iconParams10,iconParams10.iconShape,listener, config.isPreview);
        layout.addView(view10);
    }

    /**
     * Returns a new IconParams on each call, with sizes and position from the arguments, fixed
     * styling, and font, shape, text size and label colour copied from config.
     */
    public IconParams createIconParams(int width, int height, int x, int y, int[] rules){
        IconParams obj = new IconParams();
        obj.width = width;
        obj.height = height;
        obj.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        obj.margin = config.margin;
        obj.widthPercent = 100;
        obj.heightPercent = 100;
        obj.iconPercent = 60;
        obj.textSize = config.textSize;
        obj.textColor = "FFFFFF";
        obj.typeface = config.typeface;
        obj.iconShape = config.iconShape;
        obj.themeColor = config.labelColor;
        // Labels are hidden for these home-screen icons; isLabelVisible is a separate setting.
        obj.showLabel = false;
        obj.x = x;
        obj.y = y;
        obj.labelPercent = 70;
        obj.rules = rules;
        obj.clickable = true;
        obj.longClickable = true;
        return obj;
    }

    /**
     * The app list uses the side type with two columns and one row.
     */
    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public int getTextSize(){
        return 16;
    }

    @Override
    public String getAccentColor() {
        return "009FBC";
    }

    @Override
    public int getLabelSize(){
        return 70;
    }

    @Override
    public int getIconPadding(){
        return 70;
    }

    @Override
    public int getIconSize(){
        return 100;
    }

    @Override
    public int getIconShape(){
        return 0;
    }

    @Override
    public int getMaxWidth(){
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    /**
     * Gap, item width and item height all return 113, the same number passed as the widget type in
     * buildContent.
     */
    @Override
    public int getGridGap() { return 113; }

    @Override
    public int getItemWidth() {
        return 113;
    }

    @Override
    public int getItemHeight() { return 113; }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getRowCount() { return 1; }

    @Override
    public boolean isBackEnabled(){
        return false;
    }
}
