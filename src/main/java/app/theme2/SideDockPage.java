/*
 * Builds a launcher home page as a tree of RelativeLayouts. A strip of four equal tiles runs
 * across the middle, and each tile's icon has a click listener. A stack of four widget panels
 * (battery, date, time, weather) shares the tiles' columns, and the page also holds a centred icon
 * grid, an analog clock and an apps button. setConfig must run before buildContent, which reads
 * config throughout. Outside preview, buildContent hands the panels to Launcher.homeController and
 * fills the grid from LauncherState.apps, or, when that list is null or empty, starts
 * LoadAppsTask, which loads apps in the background and fills the grid on completion.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.AnalogClockView3;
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.weather.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;
import java.util.List;
import paint.AngleMath;

/**
 * Keeps the views made by buildContent in public fields; every click listener created in
 * buildContent is constructed with this instance.
 */
public final class SideDockPage extends ThemeBase {
    public final Context appContext;
    public final Activity activity;
    public final AppPrefs appPrefs;
    /**
     * Null until setConfig runs; buildContent and createIconParams dereference it, so calling
     * either first throws NullPointerException.
     */
    public ThemeConfig config;
    public RelativeLayout iconGrid;
    /**
     * Assigned only by setConfig in preview mode, to whatever list LauncherState.apps held at that
     * moment; outside preview it stays null and the grid is filled from LauncherState.apps
     * directly.
     */
    public List<ListEntry> appList;
    /**
     * Assigned by buildContent; each call replaces these with newly created views.
     */
    public RelativeLayout rootLayout, batteryPanel, calendarPanel, clockPanel, weatherPanel;

    public SideDockPage(Context context, Activity activity, AppPrefs appPrefs) {
        this.appContext = context;
        this.activity = activity;
        this.appPrefs = appPrefs;
    }

    @Override
    public final void setConfig(ThemeConfig config){
        this.config = config;
        // Captures the shared list reference once; if LauncherState.apps is later reassigned, as
        // LoadAppsTask does, this field keeps the old list.
        if(config.isPreview){
            appList = LauncherState.apps;
        }

    }

    /**
     * Colour getters return hex strings without a leading '#', the same form used for the colour
     * strings passed to the widget factories below.
     */
    @Override
    public final String getTextColor() {
        return "000000";
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final String getColor() {
        return "635d57";
    }

    @Override
    public final String getAccentColor() {
        return "635d57";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getGridGap() {
        return 42;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 134;
    }

    @Override
    public final int getItemHeight() {
        return 134;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getShadowSize() {
        return 10;
    }

    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout previous) {
        // Outside preview the root is a plain layout with config width and MATCH_PARENT (-1)
        // height. In preview it is the wallpaper view sized to config width and height, made
        // transparent, with the previous layout added first so that every view added below draws
        // on top of it.
        if(!config.isPreview) {
            this.rootLayout = new RelativeLayout(this.appContext);
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, -1));
        }else{
            this.rootLayout = WallpaperFactory.build(config.wallpaper, appContext, config.width, config.height, activity, config.wallpaperColorIndex);
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if(previous != null)
                this.rootLayout.addView(previous);
        }

        // Worked example at 1080×1920: tile width 270, timerViewSize 640, strip height 640 + 240 =
        // 880. Four tiles of width/4 span the strip; a width not divisible by four leaves up to 3
        // px at the right edge.
        int batteryViewSize = config.width / 4;
        int timerViewSize = config.height / 3;
        int timerViewHeight = timerViewSize + config.height / 8;
        final RelativeLayout rootImpl = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(config.width, timerViewHeight);
        rootImpl.setLayoutParams(lp);
        // Moves the strip up from its centred position by 1/25 of the height, 76.8 px at height
        // 1920.
        rootImpl.setY(-config.height / 25.0F);
        // The rule is added after setLayoutParams, but on the same params object, so it still
        // takes effect when the strip is laid out.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rootImpl.setBackgroundColor(Color.parseColor("#8000ff00"));
        rootLayout.addView(rootImpl);

        // Tiles are placed with setX at 0, 1, 2 and 3 times the tile width rather than with layout
        // rules, so their order depends only on these offsets.
        RelativeLayout batteryView = new RelativeLayout(appContext);
        ViewUtils.setLayoutSize(batteryViewSize,timerViewHeight,batteryView);
        batteryView.setX(0);
        batteryView.setBackgroundColor(Color.parseColor("#f54242"));

        ImageView batteryIcon = new ImageView(appContext);
        // Tile icons are half the tile width square (135 at width 270), centred horizontally and
        // lowered by 1/15 of the tile width (18 px).
        RelativeLayout.LayoutParams batteryIconParams = new RelativeLayout.LayoutParams(batteryViewSize/2,batteryViewSize/2);
        batteryIcon.setLayoutParams(batteryIconParams);
        batteryIcon.setY(batteryViewSize/15.0F);
        batteryIcon.setImageResource(R.drawable.battery_discharge_90degree_rotated);
        batteryIcon.setColorFilter(Color.WHITE);
        batteryIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        batteryView.addView(batteryIcon);
        batteryIcon.setOnClickListener(new VisibilityToggleListener2(this));

        // Each tile must be added to the strip, or its offset has nothing to position it within.
        rootImpl.addView(batteryView);

        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(batteryViewSize, timerViewHeight);
        RelativeLayout calendarView = new RelativeLayout(appContext);
        calendarView.setLayoutParams(clp);
        calendarView.setX(batteryViewSize);
        calendarView.setBackgroundColor(Color.parseColor("#f57e42"));

        ImageView calendarIcon = new ImageView(appContext);
        RelativeLayout.LayoutParams calendarIconParams = new RelativeLayout.LayoutParams(batteryViewSize/2,batteryViewSize/2);
        calendarIcon.setLayoutParams(calendarIconParams);
        calendarIcon.setY(batteryViewSize/15.0F);
        calendarIcon.setImageResource(R.drawable.calendar);
        calendarIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        calendarView.addView(calendarIcon);
        calendarIcon.setOnClickListener(new VisibilityToggleListener(this));
        rootImpl.addView(calendarView);

        RelativeLayout clockView = new RelativeLayout(appContext);
        ViewUtils.setLayoutSize(batteryViewSize,timerViewHeight,clockView);
        clockView.setX(batteryViewSize*2);
        clockView.setBackgroundColor(Color.parseColor("#f5b342"));

        ImageView clockIcon = new ImageView(appContext);
        RelativeLayout.LayoutParams clockIconParams = new RelativeLayout.LayoutParams(batteryViewSize/2,batteryViewSize/2);
        clockIcon.setLayoutParams(clockIconParams);
        clockIcon.setY(batteryViewSize/15.0F);
        clockIcon.setImageResource(R.drawable.clock);
        clockIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        clockView.addView(clockIcon);
        clockIcon.setOnClickListener(new MenuClickListener2(this));
        rootImpl.addView(clockView);

        RelativeLayout weatherView = new RelativeLayout(appContext);
        ViewUtils.setLayoutSize(batteryViewSize,timerViewHeight,weatherView);
        weatherView.setX(batteryViewSize*3);
        weatherView.setBackgroundColor(Color.parseColor("#f5ec42"));

        ImageView weatherIcon = new ImageView(appContext);
        RelativeLayout.LayoutParams weatherIconParams = new RelativeLayout.LayoutParams(batteryViewSize/2,batteryViewSize/2);
        weatherIcon.setLayoutParams(weatherIconParams);
        weatherIcon.setY(batteryViewSize/15.0F);
        weatherIcon.setImageResource(R.drawable.cloud_white);
        weatherIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        weatherView.addView(weatherIcon);
        weatherIcon.setOnClickListener(new ShowViewOnClickListener(this));
        rootImpl.addView(weatherView);



        // The grid is a third of the height tall (640 at 1920) and centred in root. It is added
        // after the strip, so it covers the strip's middle band, and populateGrid places icons in
        // it by explicit x and y.
        this.iconGrid = new RelativeLayout(this.appContext);
        final RelativeLayout.LayoutParams iconGridParams = new RelativeLayout.LayoutParams(this.config.width, this.config.height / 3);
        this.iconGrid.setLayoutParams(iconGridParams);
        iconGridParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.iconGrid.setBackgroundColor(Color.DKGRAY);
        this.rootLayout.addView(this.iconGrid);

        // Panel height is the strip height plus a quarter of the screen height, e.g. 880 + 480 =
        // 1360 at 1920.
        int batteryPanelYpos = timerViewHeight + config.height / 4;

        // The transparent panel container is centred and shifted up by the same 1/25 of the height
        // as the strip, so each panel lines up over its tile column while extending past the strip
        // vertically.
        RelativeLayout batteryPanelRootImpl = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams batteryPanelRootImpllp = new RelativeLayout.LayoutParams(config.width, batteryPanelYpos);
        batteryPanelRootImpl.setLayoutParams(batteryPanelRootImpllp);
        batteryPanelRootImpl.setY(-config.height / 25.0F);
        batteryPanelRootImpllp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        batteryPanelRootImpl.setBackgroundColor(Color.TRANSPARENT);


        //view
        ViewHelper.addChildView(rootLayout, batteryPanelRootImpl);
        // Each factory is given 134, the tile width, the panel height, its tile's colour string,
        // the typeface and the preview flag. The result is then forced to one tile column in size,
        // placed over its tile and started as GONE.
        this.batteryPanel = new app.battery.BatteryWidgetBuilder().createBatteryWidget(134,appContext, activity, batteryViewSize, batteryPanelYpos, "f54242", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams batteryPanellp = new RelativeLayout.LayoutParams(batteryViewSize, batteryPanelYpos);
        batteryPanel.setLayoutParams(batteryPanellp);
        batteryPanel.setX(0);
        batteryPanel.setVisibility(View.GONE);
        batteryPanel.setBackgroundColor(Color.parseColor("#f54242"));
        // These casts throw ClassCastException if a factory returns a view of another type. The
        // battery, date and time widgets are stored on homeController, and the weather panel is
        // registered, only outside preview.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryPanel;

        //cancelicon
        ImageView deleteIcon1=new ImageView(appContext);
        // Padding is 1/40 of the tile width (6 px at 270) and is reused for all four cancel icons.
        int deleteiconPadding = batteryViewSize /40;
        // Cancel icons are a third of the tile width square (90 at 270), centred at the panel
        // bottom and raised by a tenth of the panel height (136 px at 1360).
        RelativeLayout.LayoutParams deleteIconParams1 = new RelativeLayout.LayoutParams((batteryViewSize/3), (batteryViewSize/3));
        deleteIcon1.setLayoutParams(deleteIconParams1);
        deleteIcon1.setY(-batteryPanelYpos/10.0F);
        deleteIcon1.setPadding(deleteiconPadding, deleteiconPadding, deleteiconPadding, deleteiconPadding);
        deleteIcon1.setImageResource(R.drawable.cancel);
        deleteIconParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        deleteIconParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        batteryPanel.addView(deleteIcon1);
        deleteIcon1.setOnClickListener(new HideViewClickListener2(this));


        //View Container
        batteryPanelRootImpl.addView(batteryPanel);
        // The date panel sits over the second tile column at x equal to one tile width.
        this.calendarPanel = new app.clock.DateWidgetFactory().createDateWidget(134,appContext, activity, batteryViewSize, batteryPanelYpos, "f57e42", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams calendarPanellp = new RelativeLayout.LayoutParams(batteryViewSize, batteryPanelYpos);
        calendarPanel.setLayoutParams(calendarPanellp);
        calendarPanel.setVisibility(View.GONE);
        calendarPanel.setX(batteryViewSize);
        calendarPanel.setBackgroundColor(Color.parseColor("#f57e42"));
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) calendarPanel;

        ImageView deleteIcon2=new ImageView(appContext);

        RelativeLayout.LayoutParams deleteIconParams2 = new RelativeLayout.LayoutParams((batteryViewSize/3), (batteryViewSize/3));
        deleteIcon2.setLayoutParams(deleteIconParams2);
        deleteIcon2.setY(-batteryPanelYpos/10.0F);
        deleteIcon2.setPadding(deleteiconPadding, deleteiconPadding, deleteiconPadding, deleteiconPadding);
        deleteIcon2.setImageResource(R.drawable.cancel);
        deleteIconParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        deleteIconParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        calendarPanel.addView(deleteIcon2);
        deleteIcon2.setOnClickListener(new HideOnClickListener(this));
        batteryPanelRootImpl.addView(calendarPanel);


        //View Container
        this.clockPanel = new SlidingPanelUtils().createViewForType(134,appContext, activity, batteryViewSize, batteryPanelYpos, "f5b342", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams clockPanellp = new RelativeLayout.LayoutParams(batteryViewSize, batteryPanelYpos);
        clockPanel.setLayoutParams(clockPanellp);
        clockPanel.setVisibility(View.GONE);
        // batteryViewSize*3 - batteryViewSize equals two tile widths, the clock tile's column (540
        // at width 1080).
        clockPanel.setX(batteryViewSize*3 - batteryViewSize);
        clockPanel.setBackgroundColor(Color.parseColor("#f5b342"));
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockPanel;

        ImageView deleteIcon3=new ImageView(appContext);

        RelativeLayout.LayoutParams deleteIconParams3 = new RelativeLayout.LayoutParams((batteryViewSize/3), (batteryViewSize/3));
        deleteIcon3.setLayoutParams(deleteIconParams3);
        deleteIcon3.setY(-batteryPanelYpos/10.0F);
        deleteIcon3.setPadding(deleteiconPadding, deleteiconPadding, deleteiconPadding, deleteiconPadding);
        deleteIcon3.setImageResource(R.drawable.cancel);
        deleteIconParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        deleteIconParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        clockPanel.addView(deleteIcon3);
        // This cancel icon uses PagerClickListener, the same listener class given to the apps
        // button below, while the other three cancel icons each use a different listener class.
        deleteIcon3.setOnClickListener(new PagerClickListener(this));

        //View Container
        batteryPanelRootImpl.addView(clockPanel);
        // Only the weather factory also receives appPrefs.
        this.weatherPanel = new app.weather.WeatherWidgetFactory().createWeatherWidget(134,appContext, activity, batteryViewSize, batteryPanelYpos, "f5ec42", config.typeface, config.isPreview, appPrefs);
        RelativeLayout.LayoutParams weatherPanellp = new RelativeLayout.LayoutParams(batteryViewSize, batteryPanelYpos);
        weatherPanel.setLayoutParams(weatherPanellp);
        weatherPanel.setVisibility(View.GONE);
        weatherPanel.setX(batteryViewSize*3);
        weatherPanel.setBackgroundColor(Color.parseColor("#f5ec42"));
        // Unlike the other three panels, the weather panel is not stored in a homeController
        // field; it is registered as a lifecycle listener instead, and only outside preview.
        if(!config.isPreview){
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherPanel);
        }


        ImageView deleteIcon4=new ImageView(appContext);

        RelativeLayout.LayoutParams deleteIconParams4 = new RelativeLayout.LayoutParams((batteryViewSize/3), (batteryViewSize/3));
        deleteIcon4.setLayoutParams(deleteIconParams4);
        deleteIcon4.setY(-batteryPanelYpos/10.0F);
        deleteIcon4.setPadding(deleteiconPadding, deleteiconPadding, deleteiconPadding, deleteiconPadding);
        deleteIcon4.setImageResource(R.drawable.cancel);
        deleteIconParams4.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        deleteIconParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        weatherPanel.addView(deleteIcon4);
        deleteIcon4.setOnClickListener(new HidePanelClickListener(this));

        batteryPanelRootImpl.addView(weatherPanel);

        // The clock is a square of height/6 (320 at 1920), aligned to the root's bottom edge and
        // set at x equal to an eighth of its size (40 px).
        AnalogClockView3 analogClock = new AnalogClockView3(appContext, config.height / 6, config.height / 6, config.isPreview);
        RelativeLayout.LayoutParams acparam = new RelativeLayout.LayoutParams(config.height / 6, config.height / 6);
        analogClock.setLayoutParams(acparam);
        analogClock.setBackgroundColor(Color.TRANSPARENT);
        acparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        analogClock.setX(config.height / 6 / 8.0F);
        this.rootLayout.addView(analogClock);

        // The apps button is width/6 square (180 at 1080), and its image below is three quarters
        // of that (135), centred horizontally.
        int appIconSize = config.width / 6;
        int appIconYPos = -config.margin*2;

        final RelativeLayout appIcon = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams appIconMLP = AngleMath.applyLayoutParams(appIconSize,appIconSize,appIcon);
        appIcon.setX(appIconYPos);
        appIcon.setY(appIconYPos);
        appIconMLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        appIconMLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        appIcon.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout.addView(appIcon);

        ImageView appIconImpl = new ImageView(appContext);
        RelativeLayout.LayoutParams appIconImplMLP = new RelativeLayout.LayoutParams(appIconSize*3/4, appIconSize*3/4);
        appIconImpl.setLayoutParams(appIconImplMLP);
        appIconImpl.setImageResource(R.drawable.apps);
        appIconImplMLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        appIconImpl.setColorFilter(Color.DKGRAY);
        appIcon.addView(appIconImpl);
        // In preview the apps button gets no click listener.
        if (!this.config.isPreview) {
            appIcon.setOnClickListener(new PagerClickListener(this));
        }
        if (!config.isPreview) {
            // Outside preview a drawer tab is added in a wrap-content container: width/4 by
            // width/8 with a top margin of 2% of the height, e.g. 270×135 with a 38 px margin at
            // 1080×1920.
            RelativeLayout pageControl = new RelativeLayout(appContext);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, pageControl);
            rootLayout.addView(pageControl);

            int tabWidth = config.width / 4;
            int tabHeight = config.width / 8;
            int topMargin = config.height * 2 / 100;
            LauncherUtils.addDrawerTab(pageControl, appContext, tabWidth, tabHeight, 0, topMargin, "#635d57", "#FFFFFF", 0);
        }
        // Preview fills the grid from the list captured in setConfig. Otherwise a null or empty
        // shared list starts a background load, and buildContent returns before the grid has any
        // icons; the task fills it later.
        if(config.isPreview){
            populateGrid(appList);
        } else {
            if(LauncherState.apps==null || LauncherState.apps.size()==0) {
                // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of
                // queuing behind them on the default serial executor.
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }else{
                populateGrid(LauncherState.apps);
            }
        }
        return this.rootLayout;
    }

    // Lays out two rows of four app icons in the icon grid. With fewer than eight apps it places
    // none.
    public final void populateGrid(final List<ListEntry> appList) {
        // The size check guarantees that indexes 0 to 7 exist; any entries past the eighth are
        // ignored.
        if (appList == null || appList.size() < 8) return;


        // appIconSize (7% of width, 75 at 1080) is used as the horizontal gap in the x positions
        // below, not as an icon size.
        int appIconSize = this.config.width * 7 / 100;
        // This single-element array is passed by reference into all eight IconParams.
        int colorCodes[]={0xF};
        int width = ViewHelper.computeIntRatio(appIconSize, 5, this.config.width, 4);
        // Icons are 1.37 times as tall as wide; for a width of 200 the height is 274, the first
        // row sits at y = -137 and the second row at y = 182.
        int height= (width*137/100);
        int yPos = (-height/2);
        IconParams iconParams = createIconParams(width,height,appIconSize,yPos,colorCodes,"635d57");

        // The first icon's params put it at x equal to one gap from the grid's left edge.
        ListEntry tempApp = appList.get(0);
        View iconView = LauncherUtils.createIconView(this.appContext, this.activity, tempApp, iconParams, iconParams.iconSize, this.appPrefs, this.config.isPreview);
        // Only the first icon is added through GeometryHelper.addViewLinear; the x value it
        // returns is used for the second column in both rows.
        int xPos = GeometryHelper.addViewLinear(this.iconGrid,iconView, appIconSize, 2, width);
        // A new IconParams is built before each icon because each one carries that icon's own x
        // and y.
        iconParams = createIconParams(width,height,xPos,yPos,colorCodes,"635d57");


        tempApp = appList.get(1);
        iconView = LauncherUtils.createIconView(this.appContext, this.activity, tempApp, iconParams, iconParams.iconSize, this.appPrefs, this.config.isPreview);
        this.iconGrid.addView(iconView);

        // Third column x is three gaps plus two widths, e.g. 225 + 400 = 625 for gap 75 and width
        // 200.
        int thirdX = appIconSize + appIconSize +width+appIconSize+width;
        iconParams = createIconParams(width,height,thirdX,yPos,colorCodes,"635d57");


        tempApp = appList.get(2);
        iconView = LauncherUtils.createIconView(this.appContext, this.activity, tempApp, iconParams, iconParams.iconSize, this.appPrefs, this.config.isPreview);
        this.iconGrid.addView(iconView);

        // Fourth column x is four gaps plus three widths, 300 + 600 = 900 in the same example.
        int fourthX = appIconSize + appIconSize +width+appIconSize+width+appIconSize+width;
        iconParams = createIconParams(width,height,fourthX,yPos,colorCodes,"635d57");


        tempApp = appList.get(3);
        iconView = LauncherUtils.createIconView(this.appContext, this.activity, tempApp, iconParams, iconParams.iconSize, this.appPrefs, this.config.isPreview);
        this.iconGrid.addView(iconView);

        // The second row reuses the four column x values with y = height / 1.5, truncated to int.
        yPos = (int)(height / 1.5);
        iconParams = createIconParams(width,height,appIconSize,yPos,colorCodes,"635d57");


        tempApp = appList.get(4);
        iconView = LauncherUtils.createIconView(this.appContext, this.activity, tempApp, iconParams, iconParams.iconSize, this.appPrefs, this.config.isPreview);
        this.iconGrid.addView(iconView);

        iconParams = createIconParams(width,height,xPos,yPos,colorCodes,"635d57");


        tempApp = appList.get(5);
        iconView = LauncherUtils.createIconView(this.appContext, this.activity, tempApp, iconParams, iconParams.iconSize, this.appPrefs, this.config.isPreview);
        this.iconGrid.addView(iconView);
        iconParams = createIconParams(width,height,thirdX,yPos,colorCodes,"635d57");


        tempApp = appList.get(6);
        iconView = LauncherUtils.createIconView(this.appContext, this.activity, tempApp, iconParams, iconParams.iconSize, this.appPrefs, this.config.isPreview);
        this.iconGrid.addView(iconView);
        iconParams = createIconParams(width,height,fourthX,yPos,colorCodes,"635d57");


        tempApp = appList.get(7);
        iconView = LauncherUtils.createIconView(this.appContext, this.activity, tempApp, iconParams, iconParams.iconSize, this.appPrefs, this.config.isPreview);
        this.iconGrid.addView(iconView);

    }

    /**
     * Returns a new IconParams on each call. Only x, y, width and height come from the arguments;
     * the remaining fields are fixed literals or copied from config.
     */
    public final IconParams createIconParams(int width, int height, int xPos, int yPos, int[] colorCodes, String color) {
        IconParams iconParams = new IconParams();
        iconParams.widthPercent = 65;
        iconParams.heightPercent = 65;
        // populateGrid passes this fixed 42 on as the icon size argument to
        // LauncherUtils.createIconView.
        iconParams.iconSize = 42;

        // The label font size follows config.margin, so it scales with the same value used for the
        // apps button offset.
        iconParams.fontSize = config.margin;
        iconParams.colors = colorCodes;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";

        iconParams.iconPercent = 60;
        iconParams.shadowSize = 65;
        iconParams.showLabel = true;
        iconParams.textColor = "635d57";
        iconParams.labelColor = "ffffff";
        iconParams.iconSetting = config.iconSetting;
        iconParams.typeface = config.typeface;
        iconParams.labelVisible = true;
        iconParams.clickable = true;
        iconParams.x = xPos;
        iconParams.y = yPos;
        iconParams.width = width;
        iconParams.height = height;
        return iconParams;
    }
    /**
     * As an inner class it reads appContext and appPrefs from the enclosing page and calls its
     * populateGrid when finished.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override // android.os.AsyncTask
        public final String doInBackground(String... params) {
            // Stores the database result in LauncherState.apps even when it is null or empty, then
            // replaces it with AppLoader's list in those cases.
            List<ListEntry> appList = AppDatabase.getInstance().getAppList(appContext);
            LauncherState.apps = appList;
            if (appList == null || ((ArrayList) appList).size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(appContext, appPrefs);
            }
            // The result is always null; onPostExecute reads the shared list instead.
            return null;
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(String result) {
            // Runs on the UI thread, where views may be added. If the loaded list still has fewer
            // than eight entries, populateGrid leaves the grid empty.
            populateGrid(LauncherState.apps);
        }

        @Override // android.os.AsyncTask
        public final void onPreExecute() {
        }

        @Override // android.os.AsyncTask
        public final void onProgressUpdate(Void... values) {
        }
    }


}
