/*
 * Builds a home screen of app tiles and widgets on a grid of six equal columns that scrolls
 * vertically. setConfig must run before buildContent. buildContent creates rootLayout and then
 * lays the tiles out at once, or, outside preview while LauncherState.apps is still null or empty,
 * starts AppLoadTask, whose onPostExecute lays them out on the main thread once the list is
 * filled. layoutIcons sizes every tile, widget and button from cellSize, one sixth of
 * config.width, and places each by absolute x and y offsets inside a RelativeLayout 15 cells high.
 * Preview uses the app list captured in setConfig and skips the button listeners, the controller's
 * widget fields and the drawer tab.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;

/**
 * Six-column tile grid inside a vertical ScrollView: app tiles, date, weather and time widgets,
 * and a bottom button bar. layoutIcons reads entries 0 to 19; a tile past the end of a shorter
 * list is left out.
 */
public final class SkyTilesTheme2 extends ThemeBase {
    /**
     * Handed to each createIconView call, to the weather widget factory and to AppLoader.loadApps.
     */
    public final AppPrefs callbacks;
    /**
     * Set by setConfig; layoutIcons and buildContent read width, height, colours, typeface,
     * cornerRadius and isPreview from it, so it must be set before either runs.
     */
    public ThemeConfig config;
    public final Context context;
    public final Activity activity;
    /**
     * Filled only in preview, with the same list object LauncherState.apps held when setConfig
     * ran; outside preview layoutIcons reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;
    /**
     * Tile colours picked by index 0 to 4 in layoutIcons; the remaining tiles use config.color.
     */
    public final String[] tileColors = {"FF0000", "FC9700", "FF07DE", "00FF00", "48B483"};
    /**
     * Created by buildContent and returned from it; layoutIcons adds the ScrollView and, outside
     * preview, the drawer-tab layout to it, so buildContent must run first.
     */
    public RelativeLayout rootLayout;

    public SkyTilesTheme2(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public String getColor() { return "3399FF"; }
    @Override
    public String getTitle() { return "Sky blue Tiles"; }
    @Override
    public int getItemHeight() { return 82; }
    @Override
    public boolean isLabelVisible() { return true; }
    @Override
    public int getItemSpacing() { return 16; }
    @Override
    public int getItemWidth() { return 15; }
    @Override
    public boolean isScrollable() { return false; }
    @Override
    public void initExtras() { }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // The list is captured here, so a preview shows LauncherState.apps as it was at this call,
        // not at buildContent.
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Adds all grid content for the given list. Example with config.width 1080: cellSize is 180,
     * the grid is 180 × 15 = 2700 pixels high, and a span-2 tile is 360 pixels square.
     */
    public final void layoutIcons(List<ListEntry> appEntries) {
        // Integer division drops the remainder, so with width 1085 cellSize is still 180 and five
        // pixels at the right edge stay unused.
        int cellSize = config.width / 6;

        ScrollView scrollView = new ScrollView(context);
        // -2 is WRAP_CONTENT, so the scroll view's height follows the grid inside it.
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(config.width, -2));
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        scrollView.setVerticalScrollBarEnabled(false);
        rootLayout.addView(scrollView);
        RelativeLayout gridLayout = new RelativeLayout(context);
        // Fifteen cells cover the last tiles, which end at row 14, plus the one-cell button bar
        // placed at row 14.
        gridLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, cellSize * 15));
        scrollView.addView(gridLayout, 0);

        String iconColor = config.color;
        // Top row: entries 0, 1 and 2 are two-cell squares at x 0, 2 and 4 cells, all in
        // config.color.
        IconParams p = createIconConfig(2, 0, 0, cellSize, iconColor);
        if (appEntries.size() > 0) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(0),
                p, -1, callbacks, config.isPreview));

        int left = cellSize * 2;
        p = createIconConfig(2, left, 0, cellSize, iconColor);
        if (appEntries.size() > 1) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(1),
                p, -1, callbacks, config.isPreview));

        left = cellSize * 4;
        p = createIconConfig(2, left, 0, cellSize, iconColor);
        if (appEntries.size() > 2) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(2), p, -1, callbacks, config.isPreview));

        int top = cellSize * 2;
        // Entry 3 is four cells wide and two high at the left of rows 2 and 3.
        p = createIconConfig(3, 0, top, cellSize, iconColor);
        if (appEntries.size() > 3) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(3), p, -1, callbacks, config.isPreview));

        // Entries 4 to 7 are single cells filling the 2 by 2 block right of entry 3: 4 at column 4
        // row 2, 5 at column 5 row 2, 6 at column 4 row 3, 7 at column 5 row 3.
        left = cellSize * 4; top = cellSize * 2; iconColor = tileColors[3];
        p = createIconConfig(1, left, top, cellSize, iconColor);
        if (appEntries.size() > 4) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(4), p, -1, callbacks, config.isPreview));

        left = cellSize * 5;
        iconColor = tileColors[0];
        p = createIconConfig(1, left, top, cellSize, iconColor);
        if (appEntries.size() > 5) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(5), p, -1, callbacks, config.isPreview));

        top = cellSize * 3;
        iconColor = tileColors[1];
        p = createIconConfig(1, cellSize * 4, top, cellSize, iconColor);
        if (appEntries.size() > 6) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(6), p, -1, callbacks, config.isPreview));


        iconColor = tileColors[2];
        // left still holds five cells from entry 5, which puts entry 7 in column 5 of row 3.
        p = createIconConfig(1, left, top, cellSize, iconColor);
        if (appEntries.size() > 7) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(7), p, -1, callbacks, config.isPreview));

        top = cellSize * 4;
        // Entry 8 is four cells wide and two high at column 2, covering rows 4 and 5.
        p = createIconConfig(3, cellSize + cellSize, top, cellSize, config.color);
        if (appEntries.size() > 8) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(8), p, -1, callbacks, config.isPreview));

        int right = 0;
        top = cellSize * 4;
        iconColor = tileColors[1];
        // Entries 9 and 10 are single cells at columns 0 and 1 of row 4, just above the date
        // widget.
        p = createIconConfig(1, right, top, cellSize, iconColor);
        if (appEntries.size() > 9) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(9), p, -1, callbacks, config.isPreview));

        left = cellSize;
        top = cellSize * 4;
        iconColor = tileColors[3];
        p = createIconConfig(1, left, top, cellSize, iconColor);
        if (appEntries.size() > 10) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(10), p, -1, callbacks, config.isPreview));

        int size = cellSize + cellSize;
        // Date widget: a two-cell square at column 0, rows 5 and 6, with a rounded accent-colour
        // background.
        RelativeLayout dateWeatherDir = new RelativeLayout(context);

        ViewUtils2.setSizeAndBackground(cellSize  + cellSize, cellSize + cellSize, dateWeatherDir, 0);
        left = 0;
        top = cellSize * 5;
        dateWeatherDir.setX(left);
        dateWeatherDir.setY(top);
        LauncherUtils.setRoundedRectBackground(dateWeatherDir, config.accentColor, "00000000",
                config.cornerRadius, 0);
        dateWeatherDir.setGravity(Gravity.CENTER);

        // The first argument equals getItemHeight(), 82.
        RelativeLayout view = new app.clock.DateWidgetFactory().createDateWidget(
                getItemHeight(), context, activity, cellSize + cellSize, cellSize + cellSize,
                config.accentColor, config.typeface, config.isPreview);
        // The widget fills the two-cell square, centred, with a transparent background so the
        // container's rounded accent colour shows through.
        view.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setGravity(Gravity.CENTER);
        // The cast needs the factory to return a DateWidgetView, or it throws ClassCastException.
        // This field is set only outside preview.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) view;
        dateWeatherDir.addView(view);
        gridLayout.addView(dateWeatherDir);

        RelativeLayout weatherLayout = new RelativeLayout(context);

        // Weather widget: four cells by two at column 2, rows 6 and 7, just below entry 8.
        ViewUtils2.setSizeAndBackground(cellSize * 4, cellSize + cellSize, weatherLayout, 0);
        left = cellSize + cellSize;
        LauncherUtils.setRoundedRectBackground(weatherLayout, config.accentColor, "00000000",
                config.cornerRadius, 0);
        weatherLayout.setX(left);
        top = (cellSize * 6);
        weatherLayout.setY(top);
        weatherLayout.setGravity(Gravity.CENTER);

        // The literal 82 is the same value getItemHeight() returns.
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(82,
                context, activity, cellSize * 4, cellSize + cellSize, config.accentColor, config.typeface,
                config.isPreview, callbacks);
        weatherView.setLayoutParams(
                new RelativeLayout.LayoutParams(cellSize * 4, cellSize + cellSize));
        weatherView.setGravity(Gravity.CENTER);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        // Outside preview the widget is registered with the home controller; the cast throws
        // ClassCastException unless the factory returned a Refreshable.
        if(!config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable)weatherView);
        }
        weatherLayout.addView(weatherView);
        gridLayout.addView(weatherLayout);

        top = (cellSize * 7);
        left = 0;
        iconColor = tileColors[2];
        // Time widget: a two-cell square at column 0, rows 7 and 8, backed by tileColors[2] rather
        // than the accent colour.
        RelativeLayout timeWidgetLayout = new RelativeLayout(context);
        ViewUtils2.setSizeAndBackground( cellSize + cellSize,cellSize + cellSize, timeWidgetLayout,0);
        LauncherUtils.setRoundedRectBackground(timeWidgetLayout, iconColor, "00000000", config.cornerRadius, 0);
        timeWidgetLayout.setX(left);
        timeWidgetLayout.setY(top);
        timeWidgetLayout.setGravity(Gravity.CENTER);

        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        // The colour passed in equals getColor().
        RelativeLayout view1 = slidingPanelUtils.createViewForType(82,
                context, activity, cellSize + cellSize, cellSize + cellSize, "3399FF", config.typeface,
                config.isPreview);
        view1.setLayoutParams(new RelativeLayout.LayoutParams(
                cellSize + cellSize, cellSize + cellSize));
        view1.setBackgroundColor(Color.TRANSPARENT);
        view1.setGravity(Gravity.CENTER);
        // The cast needs a TimeWidget; this field is set only outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget)view1;
        timeWidgetLayout.addView(view1);
        gridLayout.addView(timeWidgetLayout);

        right = cellSize * 9;
        top = 0;
        iconColor = config.color;
        // Entries 11 and 12 are single cells in row 9: top is passed as the left offset and right
        // as the top one, so entry 11 sits at column 0 and entry 12, once top becomes one cell, at
        // column 1.
        p = createIconConfig(1, top, right, cellSize, iconColor);
        if (appEntries.size() > 11) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(11), p, -1, callbacks, config.isPreview));

        top = cellSize;
        p = createIconConfig(1, top, right, cellSize, iconColor);
        if (appEntries.size() > 12) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(12), p, -1, callbacks, config.isPreview));

        // Entries 13 and 14 are two-cell squares at columns 2 and 4 of rows 8 and 9, right of
        // entries 11 and 12 and below the weather widget.
        left = cellSize * 2;
        top = cellSize * 8;
        iconColor = tileColors[1];
        p = createIconConfig(2, left, top, cellSize, iconColor);
        if (appEntries.size() > 13) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(13), p, -1, callbacks, config.isPreview));

        left = cellSize * 4;
        top = cellSize * 8;
        iconColor = config.color;
        p = createIconConfig(2, left, top, cellSize, iconColor);
        if (appEntries.size() > 14) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(14), p, -1, callbacks, config.isPreview));

        // Row 10 holds three two-cell squares, entries 15, 16 and 17, at columns 0, 2 and 4.
        left = 0;
        top = cellSize * 10;
        iconColor = tileColors[0];
        p = createIconConfig(2, left, top, cellSize, iconColor);
        if (appEntries.size() > 15) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(15), p, -1, callbacks, config.isPreview));

        left = cellSize * 2;
        top = cellSize * 10;
        iconColor = config.color;
        p = createIconConfig(2, left, top, cellSize, iconColor);
        if (appEntries.size() > 16) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(16), p, -1, callbacks, config.isPreview));

        left = cellSize * 4;
        top = cellSize * 10;
        iconColor = tileColors[2];
        p = createIconConfig(2, left, top, cellSize, iconColor);
        if (appEntries.size() > 17) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(17), p, -1, callbacks, config.isPreview));

        left = cellSize * 2;
        top = cellSize * 12;
        iconColor = config.color;
        // The last tile rows start at row 12: entry 18 is four cells wide at column 2 and entry 19
        // a two-cell square at column 0, both ending at row 14.
        p = createIconConfig(3, left, top, cellSize, iconColor);
        if (appEntries.size() > 18) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(18), p, -1, callbacks, config.isPreview));

        left = 0;
        top = cellSize * 12;
        iconColor = tileColors[4];
        p = createIconConfig(2, left, top, cellSize, iconColor);
        if (appEntries.size() > 19) gridLayout.addView(LauncherUtils.createIconView(context, activity, appEntries.get(19), p, -1, callbacks, config.isPreview));

        int width = config.width;
        // cornerRadius is reused as the inner padding of both bar icons.
        int padding = config.cornerRadius;

        // Bottom bar holding the page switch and settings buttons
        RelativeLayout buttonBar = new RelativeLayout(context);
        // The bar is two cells wide and one cell high.
        ViewHelper.applyLayoutParams(cellSize + cellSize, cellSize, buttonBar, 11);
        buttonBar.setY(cellSize * 14);
        buttonBar.setBackgroundColor(Color.TRANSPARENT);

        // Both bar icons are one eighth of the screen width, 135 pixels at width 1080.
        int imageSize = width / 8;
        ImageView pageSwitchView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageSize, imageSize);
        // The page-switch arrow is centred vertically and pinned to the bar's right edge.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        pageSwitchView.setLayoutParams(params);
        pageSwitchView.setImageResource(R.drawable.arrow);
        pageSwitchView.setPadding(padding, padding, padding, padding);
        buttonBar.addView(pageSwitchView);

        // Click listeners are attached only outside preview, so preview buttons do nothing when
        // tapped.
        if(!config.isPreview) {
            pageSwitchView.setOnClickListener(new PageSwitchClickListener4(this));
        }

        ImageView settingsView = new ImageView(context);
        AngleMath.setIconImage(imageSize, imageSize, 15, settingsView, R.drawable.settings);
        settingsView.setPadding(padding, padding, padding, padding);
        // The settings icon is shifted right by a fifth of a cell, 36 pixels when cellSize is 180.
        settingsView.setX(cellSize / 5.0F);
        buttonBar.addView(settingsView);
        if(!config.isPreview) {
            settingsView.setOnClickListener(new LauncherClickListener(this));
        }
        gridLayout.addView(buttonBar);

        // The drawer tab goes into rootLayout rather than the ScrollView, so it stays put while
        // the tiles scroll; preview shows no tab.
        if (!config.isPreview) {
            RelativeLayout layout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, layout);
            rootLayout.addView(layout);

            // At width 1080 the tab is 216 by 135 pixels, at x 0.
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            // The vertical position is derived from tabHeight and the height by ViewStyler.
            int tabY = WaveMath.subMulDiv(tabHeight, 7, 4, config.height);
            LauncherUtils.addDrawerTab(layout, context, tabWidth, tabHeight, 0, tabY, "#80000000", "#FFFFFF", 0);
        }
    }

    /**
     * Maps rowSpan to a tile size: 1 gives one cell square, 2 a two-cell square, 3 four cells wide
     * by two high, and any other value leaves width and height at 0. Labels show only for spans 2
     * and 3. Example with cellSize 180: span 3 gives 720 by 360. rowSpan is also stored as the
     * type, and leftMargin and topMargin become the absolute x and y.
     */
    public final IconParams createIconConfig(int rowSpan, int leftMargin, int topMargin,
                                        int cellSize, String color) {
        int width = 0;
        int height = 0;
        boolean isExpanded = false;
        if(rowSpan == 1) {
            width = cellSize;
            height = cellSize;
        }
        if(rowSpan == 2) {
            width = cellSize + cellSize;
            height = cellSize + cellSize ;
            isExpanded = true;
        }
        if(rowSpan == 3) {
            width = cellSize + cellSize + cellSize + cellSize;
            height = cellSize + cellSize ;
            isExpanded = true;
        }
        IconParams p = new IconParams();
        p.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        p.showLabel = isExpanded;
        p.textColor = "FFFFFF";
        p.iconShape = -1;
        p.width = width;
        p.height = height;
        // config.cornerRadius also serves as the margin around each tile.
        p.margin = config.cornerRadius;
        p.widthPercent = 100;
        p.heightPercent = 100;
        p.iconPercent = 40;
        p.labelPercent = 80;
        p.textSize = config.textSize;
        p.themeColor = color;
        p.unitSize = cellSize;
        p.typeface = config.typeface;
        p.x = leftMargin;
        p.y = topMargin;
        p.type = rowSpan;
        p.clickable = true;
        p.longClickable = true;
        return p;
    }

    @Override
    public void release() {
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout contentLayout) {
        // Preview builds rootLayout from the wallpaper at the full preview size and nests
        // contentLayout in it; live mode gets a plain layout of full width and MATCH_PARENT (-1)
        // height, and contentLayout is not used.
        if (config.isPreview) {
            rootLayout = WallpaperFactory.build(config.wallpaper, context,
                    config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(lp);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (contentLayout != null) {
                rootLayout.addView(contentLayout);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, -1));
        }
        // Preview always lays out at once from the list captured in setConfig; live mode reuses
        // LauncherState.apps when it is already filled and otherwise loads it in the background.
        if (config.isPreview) {
            layoutIcons(apps);
        } else
        if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            layoutIcons(LauncherState.apps);
        } else {
            AsyncTask task = new AppLoadTask();
            String params[] = {};

            // rootLayout is returned before the tiles exist; they are added when the task
            // finishes. The empty params array is never read by doInBackground.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
        return rootLayout;
    }

    @Override
    public String getTextColor() { return "FFFFFF"; }
    @Override
    public String getFontPath() { return "fonts/FjallaOne-Regular.ttf"; }
    @Override
    public int getIconShape() { return 0; }
    @Override
    public void initDefaults() { }
    @Override
    public int getTextSize() { return 16; }
    @Override
    public String getIconStyle() { return "ICON_DESIGN_WINDOW_STYLE"; }
    @Override
    public int getIconSize() { return 100; }
    @Override
    public int getLabelSize() { return 80; }
    @Override
    public int getIconPadding() { return 80; }
    @Override
    public String getAccentColor() { return "3399FF"; }
    @Override
    public int getMaxHeight() { return 100; }
    @Override
    public int getMaxWidth() { return 100; }
    @Override
    public int getShadowSize() { return 15; }
    @Override
    public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override
    public boolean isOverlay() { return false; }
    @Override
    public int getGridGap() { return 14; }
    @Override
    public int getRowCount() { return 1; }
    @Override
    public int getColumnCount() { return 2; }
    @Override
    public boolean isHeaderHidden() { return false; }
    @Override
    public boolean isBackEnabled() { return true; }
    @Override
    public boolean isFullScreen() { return false; }
    @Override
    public RelativeLayout getHeaderView() { return null; }
    @Override
    public int getMarginTop() { return 0; }

    /**
     * Fills the shared LauncherState.apps from the database, falling back to AppLoader when that
     * gives null or nothing. onPostExecute runs on the main thread.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... strings) {
            // Runs off the main thread and writes the shared static list, which StylishHitechTheme
            // and later buildContent calls also read.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            // An empty database list is treated like null, so AppLoader fills the list in both
            // cases.
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        public final void onPreExecute() { }
        @Override
        public final void onProgressUpdate(Void... values) { }
        /**
         * Runs on the main thread, where views may be changed, and lays out whatever list the
         * static field holds at that moment.
         */
        @Override
        public final void onPostExecute(String result) { layoutIcons(LauncherState.apps); }
    }

}
