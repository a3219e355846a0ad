/*
 * Builds a full-screen launcher home layout from percentages of themeConfig.width, height and
 * margin. It places a date widget at the top with a square quick-settings toggle under it,
 * battery, text and meter widgets around the vertical middle, a media control and page indicator
 * at the bottom, and two rows of four app icons above them. setConfig must run before
 * buildContent, because every size and position reads themeConfig. In preview the icons come from
 * the list captured in setConfig; otherwise the shared LauncherState.apps is used, and if it is
 * empty LoadAppsTask fills it in the background and then calls addIconRow. Live builds also
 * publish each widget into the static Launcher.homeController fields.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

public final class BondMakerTheme extends ThemeBase {
    /**
     * Replaced on every buildContent call. addIconRow, including the later call made by
     * LoadAppsTask, adds its rows to whatever layout this field holds at that moment.
     */
    public RelativeLayout rootLayout;
    public final Context context;
    public final Activity activity;
    /**
     * Passed on to each icon view, and to AppLoader when apps are loaded in the background.
     */
    public final AppPrefs callback;
    /**
     * Null until setConfig runs, and buildContent, addIconRow and createIconConfig all dereference
     * it.
     */
    public ThemeConfig themeConfig;
    /**
     * Set only by setConfig in preview mode, so it stays null for live builds.
     */
    public List<ListEntry> apps;

    public BondMakerTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }
    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout layout) {
        // Preview builds start from a wallpaper layout of the full configured size and nest the
        // caller's layout inside it. Live builds start from an empty layout and ignore the layout
        // argument.
        if (themeConfig.isPreview) {
            rootLayout = WallpaperFactory.build(themeConfig.wallpaper, this.context, themeConfig.width, themeConfig.height, this.activity, themeConfig.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(themeConfig.width,themeConfig.height);
            rootLayout.setLayoutParams(params);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (layout!=null) {
                rootLayout.addView(layout);
            }
        } else {
            rootLayout = new RelativeLayout(this.context);
            // MATCH_PARENT lets the live layout take its parent's height instead of a fixed pixel
            // height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(themeConfig.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(params);
        }

        int clockWidth = themeConfig.width;
        // For a height of 2000 px the clock is 240 px tall and sits at y 40, so its bottom edge is
        // at 280.
        int clockHeight = ((12 * themeConfig.height) / 100);
        RelativeLayout clockLayout = new app.clock.DateWidgetFactory().createDateWidget(160, this.context, this.activity, clockWidth, clockHeight, themeConfig.themeColor, themeConfig.typeface, themeConfig.isPreview);
        GeometryHelper.setBackgroundColorLayout(clockWidth, clockHeight, RelativeLayout.CENTER_HORIZONTAL, clockLayout, 0);
        clockLayout.setX(0f);
        clockLayout.setY((2f * themeConfig.height) / 100);
        rootLayout.addView(clockLayout);
        // The casts throw ClassCastException if a builder returns another type. Each live build
        // replaces the views held by Launcher.homeController; a preview leaves them alone.
        if (!themeConfig.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) clockLayout;

        int toggleWidth = (15*themeConfig.height)/100;
        int toggleHeight = toggleWidth;
        app.quicksettings.WidgetBuilder toggleBuilder = new app.quicksettings.WidgetBuilder();
        View toggleLayout = toggleBuilder.createWidget(160, this.context, this.activity, toggleWidth, toggleHeight, themeConfig.themeColor, themeConfig.typeface, themeConfig.isPreview);
        RelativeLayout.LayoutParams toggleParams = new RelativeLayout.LayoutParams(toggleWidth, toggleHeight);
        toggleLayout.setLayoutParams(toggleParams);
        toggleLayout.setBackgroundColor(Color.TRANSPARENT);
        toggleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // At 120% of the clock height the toggle sits just below the clock. With clockHeight 240
        // it lands at y 288, past the clock's bottom edge at 280.
        toggleLayout.setY((120f * clockHeight) / 100);
        rootLayout.addView(toggleLayout);
        if (!themeConfig.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleLayout;

        // batteryWidth is used below only as an upward offset. The battery, text and meter widgets
        // are all squares of batteryHeight, which is 10% of the screen height.
        int batteryWidth = (25*themeConfig.height)/100;
        int batteryHeight = (10*themeConfig.height)/100;
        app.battery.BatteryWidgetBuilder widgetBuilder2 = new app.battery.BatteryWidgetBuilder();
        // The color is a hex string without '#', the same value getColor returns.
        RelativeLayout batteryLayout = widgetBuilder2.createBatteryWidget(160, this.context, this.activity, batteryHeight, batteryHeight, "32c5ed", themeConfig.typeface, themeConfig.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(batteryHeight, batteryHeight, batteryLayout, 0, 13);
        // Raised by a quarter of the margin, so a margin of 20 gives y -5.
        batteryLayout.setY(-themeConfig.margin/4f);
        rootLayout.addView(batteryLayout);
        if (!themeConfig.isPreview) Launcher.homeController.batteryWidget = (Refreshable) batteryLayout;

        View batteryRefresh = new app.widget.TextWidgetFactory().createTextWidget(160, this.context, this.activity, batteryHeight, batteryHeight, "32c5ed", themeConfig.typeface, themeConfig.isPreview);
        RelativeLayout.LayoutParams batteryRefreshParams = new RelativeLayout.LayoutParams(batteryHeight, batteryHeight);
        batteryRefresh.setLayoutParams(batteryRefreshParams);
        batteryRefreshParams.addRule(RelativeLayout.CENTER_VERTICAL);
        batteryRefresh.setBackgroundColor(Color.TRANSPARENT);
        // The view is centered vertically, then moved right by a quarter of its size and raised by
        // 25% of the screen height. For a height of 2000 it is a 200 px square at x 50, raised 500
        // px.
        batteryRefresh.setX((25f*batteryHeight)/100);
        batteryRefresh.setY(-batteryWidth);
        rootLayout.addView(batteryRefresh);
        if (!themeConfig.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) batteryRefresh;

        View meterWidget = new app.gauge2.MeterWidgetBuilder().createMeterWidget(160, this.context, batteryHeight, batteryHeight, themeConfig.typeface, themeConfig.isPreview);
        RelativeLayout.LayoutParams batteryWidgetParams = new RelativeLayout.LayoutParams(batteryHeight, batteryHeight);
        meterWidget.setLayoutParams(batteryWidgetParams);
        meterWidget.setBackgroundColor(Color.TRANSPARENT);
        batteryWidgetParams.addRule(RelativeLayout.CENTER_VERTICAL);
        batteryWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Mirrors the text widget on the right edge: it is moved left by a quarter of its size and
        // raised by the same 25% of the screen height.
        meterWidget.setX(((-25f*batteryHeight)/100));
        meterWidget.setY(-batteryWidth);
        rootLayout.addView(meterWidget);
        if (!themeConfig.isPreview) Launcher.homeController.meterWidget = (MeterWidget) meterWidget;

        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        // A width of 1080 gives a 270 by 202 px control, since integer division keeps the height
        // at three quarters of the width.
        int mediaControlWidth = themeConfig.width/4;
        View mediaControlLayout = slidingPanelUtils.createViewForType(36, this.context, this.activity, mediaControlWidth, (mediaControlWidth*3)/4, themeConfig.themeColor, themeConfig.typeface, themeConfig.isPreview);
        RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(mediaControlWidth, (mediaControlWidth*3)/4);
        mediaControlLayout.setLayoutParams(mediaParams);
        mediaControlLayout.setBackgroundColor(Color.TRANSPARENT);
        mediaParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mediaParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Aligned to the bottom, then raised by 5% of the screen height.
        mediaControlLayout.setY(-(5f*themeConfig.height)/100f);
        rootLayout.addView(mediaControlLayout);
        // The view built for type 36 goes into the timeWidget slot, so the cast requires that
        // builder to return a TimeWidget.
        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) mediaControlLayout;

        PageIndicator pageIndicator = new PageIndicator(context, themeConfig.width/2, themeConfig.margin*2,2,0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(themeConfig.width/2,themeConfig.margin*2);
        ViewHelper.applyRulesAndParams(indicatorParams, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL, pageIndicator, indicatorParams);
        pageIndicator.setY(-themeConfig.margin);
        // Eight hex digits are read as ARGB, and the zero alpha makes the background fully
        // transparent.
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(pageIndicator);
        // In drawer mode the list stored by H is used directly. A null list or one with fewer than
        // eight entries adds no rows in addIconRow.
        if (themeConfig.isPreview){
            addIconRow(apps);
        } else {
            // A null or empty shared list starts a background load. The icons then appear only
            // when that task finishes, after buildContent has already returned.
            if (LauncherState.apps ==null || LauncherState.apps.size()==0){
                LoadAppsTask loadAppsTask = new LoadAppsTask();
                loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addIconRow(LauncherState.apps);
            }
        }
        if (!themeConfig.isPreview){
            RelativeLayout noDrawerLayout = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,noDrawerLayout);
            rootLayout.addView(noDrawerLayout);
            // '#' is added because the theme color is stored without one. The numeric arguments
            // come from the screen size: width 1080 and height 2000 give 216, 135 and 1300.
            LauncherUtils.addDrawerTab(noDrawerLayout, this.context, themeConfig.width / 5, themeConfig.width / 8, 0, (65 * themeConfig.height) / 100, "#" + themeConfig.themeColor, "#FFFFFF", 0);
        }
        return rootLayout;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void setConfig(ThemeConfig config) {
        // In drawer mode this captures the current LauncherState.apps reference, so buildContent later uses
        // whatever list was there at this moment.
        this.themeConfig = config;
        if (themeConfig.isPreview){
            apps = LauncherState.apps;
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public int getGridGap() {
        return 25;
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
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public int getColumnCount() {
        return 2;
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
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    /**
     * The same hex, without '#', is used by the battery and text widgets and by the left pair of
     * icons in each row.
     */
    @Override
    public String getColor() {
        return "32c5ed";
    }

    @Override
    public String getAccentColor() {
        return "32c5ed";
    }

    @Override
    public String getTitle() {
        return "Bond Maker";
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getShadowSize() {
        return 17;
    }

    @Override
    public int getItemHeight() {
        return 160;
    }

    @Override
    public int getItemWidth() {
        return 160;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void release() {

    }

    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {}
        /**
         * Runs on a pool thread and writes only the shared LauncherState.apps, not any view. It
         * returns null, so the result carries no data.
         */
        protected String doInBackground(String... urls) {
            AppDatabase appDatabase = AppDatabase.getInstance();
            // Apps stored in the database come first. The cast throws ClassCastException if
            // getAppList returns a List that is not an ArrayList.
            LauncherState.apps =(ArrayList<ListEntry>) appDatabase.getAppList(context);
            if (LauncherState.apps ==null || LauncherState.apps.size()<=0){
                // Falls back to a fresh scan when the database returns null or no entries.
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {}

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so views may be added here. If fewer than eight apps were
            // loaded, the screen gets no icon rows.
            addIconRow(LauncherState.apps);
        }
    }

    /**
     * Reads apps.get(0) to get(7), so a null list or one with fewer than eight entries adds no
     * rows. The rows use a five-slot grid with slot 2 empty, so the four icons take slots 0, 1, 3
     * and 4.
     */
    public void addIconRow(List<ListEntry> apps) {
        if (apps == null || apps.size() < 8) return;
        int noOfIcons = 5;
        // Example with width 1080 and themeConfig.margin 20: margin is 43, iconWidth is (1080 - 80
        // - 258) / 5 = 148, iconHeight is 192, and each row layout is 1000 px wide.
        int margin = (4*themeConfig.width)/100;
        int iconWidth = (themeConfig.width-(themeConfig.margin *(noOfIcons-1))-(margin*(noOfIcons+1)))/noOfIcons;
        int iconHeight = 130*iconWidth/100;
        // The first row sits margin px above the bottom. The same negative value is also passed as
        // the y of each first-row icon, while second-row icons get 0.
        int iconY1 = -themeConfig.margin;
        RelativeLayout iconLayout = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(themeConfig.width-(themeConfig.margin *(noOfIcons-1)), iconHeight);
        iconLayout.setLayoutParams(iconLayoutParams);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Both rows start two margins from the left, so a margin of 20 gives x 40.
        iconLayout.setX(themeConfig.margin*2);
        iconLayout.setY(iconY1);
        iconLayout.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(iconLayout);

        //Icon 1
        int xMap = margin;
        IconParams iconParams1 = createIconConfig(iconWidth, iconHeight, xMap, iconY1,"32c5ed");
        View iconView1 = LauncherUtils.createIconView(this.context, this.activity, apps.get(0), iconParams1, iconParams1.iconStyle, this.callback, themeConfig.isPreview);
        iconLayout.addView(iconView1);
        //Icon 2
        int xPos2 = 2*margin+iconWidth;
        IconParams iconParams2 = createIconConfig(iconWidth,iconHeight,xPos2,iconY1,"32c5ed");
        View iconView2 = LauncherUtils.createIconView(this.context, this.activity, apps.get(1), iconParams2, iconParams2.iconStyle, this.callback, themeConfig.isPreview);
        iconLayout.addView(iconView2);
        //Icon 3
        int xPos3 = 4*margin+3*iconWidth;
        IconParams iconParams3 = createIconConfig(iconWidth,iconHeight,xPos3,iconY1,"dae01f");
        View iconView3 = LauncherUtils.createIconView(this.context, this.activity, apps.get(2), iconParams3, iconParams3.iconStyle, this.callback, themeConfig.isPreview);
        iconLayout.addView(iconView3);
        //Icon 4
        int xPos4 = 5*margin+4*iconWidth;
        IconParams iconParams4 = createIconConfig(iconWidth,iconHeight,xPos4,iconY1,"dae01f");
        View iconView4 = LauncherUtils.createIconView(this.context, this.activity, apps.get(3), iconParams4, iconParams4.iconStyle, this.callback, themeConfig.isPreview);
        iconLayout.addView(iconView4);




        // Uses the same formula as the first row, so both rows have the same icon size.
        int iconWidth2 = (themeConfig.width-(themeConfig.margin *(noOfIcons-1))-(margin*(noOfIcons+1)))/noOfIcons;
        int iconHeight2 = 130*iconWidth2/100;
        int iconY2;
        if (themeConfig.isPreview){
            // The second row is raised by 12% of the screen height in either mode. A height of
            // 2000 gives y -240, which puts it above the first row.
            iconY2=-(12*themeConfig.height)/100;
        } else {
            iconY2=-(12*themeConfig.height)/100;
        }
        RelativeLayout iconLayout2 = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams iconLayoutParams2 = new RelativeLayout.LayoutParams(themeConfig.width-(themeConfig.margin *(noOfIcons-1)), iconHeight2);
        iconLayout2.setLayoutParams(iconLayoutParams2);
        iconLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconLayout2.setX(themeConfig.margin*2);
        iconLayout2.setY(iconY2);
        iconLayout2.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(iconLayout2);

        //Icon 1
        int xMap2 = margin;
        IconParams iconParams5 = createIconConfig(iconWidth2, iconHeight2, xMap2, 0,"32c5ed");
        View iconView5 = LauncherUtils.createIconView(this.context, this.activity, apps.get(4), iconParams5, iconParams5.iconStyle, this.callback, themeConfig.isPreview);
        iconLayout2.addView(iconView5);
        //Icon 2
        int xPos6 = 2*margin+iconWidth2;
        IconParams iconParams6 = createIconConfig(iconWidth2,iconHeight2,xPos6,0,"32c5ed");
        View iconView6 = LauncherUtils.createIconView(this.context, this.activity, apps.get(5), iconParams6, iconParams6.iconStyle, this.callback, themeConfig.isPreview);
        // iconView6 is not added with addView here. It is handed to GeometryHelper.addViewLinear,
        // whose return value becomes the x position of the next icon.
        int offset7 = GeometryHelper.addViewLinear(iconLayout2, iconView6, iconWidth2, 3, 4*margin);
        //Icon 3
        int xPos7 = offset7;
        IconParams iconParams7 = createIconConfig(iconWidth2,iconHeight2,xPos7,0,"dae01f");
        View iconView7 = LauncherUtils.createIconView(this.context, this.activity, apps.get(6), iconParams7, iconParams7.iconStyle, this.callback, themeConfig.isPreview);
        int offset8 = GeometryHelper.addViewLinear(iconLayout2, iconView7, iconWidth2, 4, 5*margin);
        //Icon 4
        int xPos8 = offset8;
        IconParams iconParams8 = createIconConfig(iconWidth2,iconHeight2,xPos8,0,"dae01f");
        View iconView8 = LauncherUtils.createIconView(this.context, this.activity, apps.get(7), iconParams8, iconParams8.iconStyle, this.callback, themeConfig.isPreview);
        // Only the last icon of this row is added with addView.
        iconLayout2.addView(iconView8);
    }

    /**
     * Shared icon settings. Only size, position and color vary per icon. iconShape is taken from
     * themeConfig.iconShape.
     */
    public IconParams createIconConfig(int width, int height, int x, int y, String color) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        // Every icon gets this fixed style, and callers read it back through iconParams.iconStyle
        // when they create the view.
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = themeConfig.margin;
        iconParams.widthPercent = 97;
        iconParams.heightPercent = 97;
        iconParams.iconPercent = 60;
        iconParams.shapeType = themeConfig.shapeType;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = themeConfig.typeface;
        iconParams.iconShape = themeConfig.iconShape;
        iconParams.themeColor = color;
        // Labels are turned off here even though isLabelVisible returns true.
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 70;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

}
