/*
 * Builds a scrolling home screen of coloured tiles from the app list. setConfig stores the
 * ThemeConfig that buildContent and buildTiles read, so it has to be called first. buildContent
 * makes the root layout. It then either calls buildTiles straight away with the apps already held
 * in LauncherState.apps (in preview, the list taken at setConfig) or starts LoadAppsTask, which
 * fills that shared list off the main thread and calls buildTiles afterwards. buildTiles sizes
 * everything from a cell one sixth of the configured width and, outside preview, hooks widgets and
 * buttons into Launcher.homeController. The remaining overrides return fixed theme settings.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.clock.DateWidgetView;

import app.clock2.TimeWidget;


import app.badge.GridPatternView;

import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;

import app.model.AppLoader;
import app.model.ListEntry;

import app.data.AppDatabase;

import app.button.SlidingPanelUtils;

import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import app.weather.Refreshable;

import androidx.activity.WallpaperFactory;

import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;

import paint.AngleMath;

import app.battery.BatteryWidgetBuilder;


import java.util.List;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;

public final class SkyBlueTilesTheme extends ThemeBase {
    /**
     * Set by setConfig and read throughout buildContent, buildTiles and createIconConfig, which
     * dereference it, so it must be set before they run.
     */
    public ThemeConfig config;
    public final Context context;
    public final Activity activity;
    /**
     * Passed through to the weather widget, the icon views and the app loader; this class calls
     * nothing on it itself.
     */
    public final AppPrefs listener;
    /**
     * Filled from config.themeColor in buildContent and handed to each widget factory as its
     * font-name argument.
     */
    public String fontName;
    public boolean isPreview;
    /**
     * Copied from config in buildContent; buildTiles reads config directly rather than these two
     * fields.
     */
    public int height;
    public int width;
    /**
     * Assigned only by setConfig in preview mode, as LauncherState.apps at that moment;
     * buildContent passes it to buildTiles only in preview.
     */
    public List<ListEntry> apps;
    public RelativeLayout root;
    /**
     * Six hex colours with no leading '#'. createIconConfig picks colors[colorIndex % 6], and
     * buildTiles uses indices 2 to 5 for the four widget blocks.
     */
    public final String[] colors = {"F37021", "FC9700", "0DB14B", "0089D0", "0000FF", "FF00FF"};
    public Typeface typeface;

    public SkyBlueTilesTheme(Context ctx, Activity act, AppPrefs listener) {
        this.context = ctx;
        this.activity = act;
        this.listener = listener;
    }


    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        // A preview takes the shared list as it stands now; a live build reads LauncherState.apps
        // again inside buildContent.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final String getTitle() {
        return "Sky blue tiles 2";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final String getColor() {
        return "008080";
    }

    @Override
    public final int getItemHeight() {
        return 73;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getItemWidth() {
        return 14;
    }

    @Override
    public final String getAccentColor() {
        return "008080";
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getGridGap() {
        return 15;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout layout) {
        // A preview builds on the layout from WallpaperFactory.build at the configured size, with a transparent
        // fill, and puts any passed layout on top. A live home uses a plain layout whose height of
        // -1 (MATCH_PARENT) fills its parent.
        if (config.isPreview) {
            this.root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(params);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (layout != null) {
                root.addView(layout);
            }
        } else {
            // Outside preview the layout argument is not added, so the root starts empty.
            this.root = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.width, -1);
            root.setLayoutParams(layoutParams);
        }
        this.width = config.width;
        this.height = config.height;
        // fontName takes the themeColor value as it stands and is only passed on to the widget
        // factories.
        this.fontName = config.themeColor;
        this.typeface = config.typeface;
        this.isPreview = config.isPreview;
        if (isPreview) {
            // A preview always builds synchronously from apps, without checking it for null or
            // emptiness.
            buildTiles(apps);
        } else {
            List<ListEntry> currentApps = LauncherState.apps;
            if (currentApps != null && currentApps.size() != 0) {
                buildTiles(LauncherState.apps);
            } else {
                // With no cached apps the empty root is returned now and LoadAppsTask fills it
                // later, when onPostExecute calls buildTiles on the main thread.
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        return root;
    }

    // Lays out widgets and app tiles on a grid six cells wide inside a scroll view.
    public final void buildTiles(List<ListEntry> entries) {
        final int screenWidth = config.width;
        // Integer division: a width of 1080 gives cellSize 180, and 1083 also gives 180 with 3
        // pixels unused. Every position and size below is a multiple of this value.
        final int cellSize = screenWidth / 6;
        final String screenColor = colors[4];
        // The margin halved with truncation (a margin of 5 gives 2) is the padding passed to each
        // GridPatternView.
        final int halfPadding = config.margin / 2;

        final ScrollView scrollView = new ScrollView(this.context);
        final FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollParams);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        this.root.addView(scrollView);

        final RelativeLayout container = new RelativeLayout(this.context);
        // The container is 18 cells high, rows 0 to 17; with cellSize 180 that is 3240 pixels,
        // scrolled by the surrounding ScrollView.
        final RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(screenWidth, cellSize * 18);
        container.setLayoutParams(containerParams);
        scrollView.addView(container, 0);

        final int twoCells = cellSize * 2;
        final int fourCells = cellSize * 4;

        // Date block: four cells wide and two high, at column 2, row 0, drawn in colors[4].
        final GridPatternView gridView = new GridPatternView(this.context, fourCells, twoCells, cellSize, screenColor, halfPadding, 3);
        final RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(fourCells, twoCells);
        gridView.setLayoutParams(gridParams);
        gridView.setX(twoCells);
        gridView.setY(0.0f);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        // Outside preview each block is registered with the home controller as a page listener; a
        // preview registers nothing with the live home.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(gridView);
        }

        final View dateWidget = new app.clock.DateWidgetFactory().createDateWidget(74, this.context, this.activity, fourCells, twoCells, this.fontName, this.typeface, this.isPreview);
        final RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(fourCells, twoCells);
        dateWidget.setLayoutParams(dateParams);
        dateWidget.setBackgroundColor(Color.TRANSPARENT);
        // These home controller fields are assigned only outside preview, so a preview build keeps
        // whatever they held.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        gridView.addView(dateWidget);
        container.addView(gridView);

        final String twoCellColor = colors[2];
        // Time block: two by two cells. The later of its two setX calls leaves it at column 0, row
        // 0, to the left of the date block.
        final GridPatternView gridView2 = new GridPatternView(this.context, twoCells, twoCells, cellSize, twoCellColor, halfPadding, 3);
        final RelativeLayout.LayoutParams gridParams2 = new RelativeLayout.LayoutParams(twoCells, twoCells);
        gridView2.setLayoutParams(gridParams2);
        gridView2.setX(fourCells);
        gridView2.setX(0.0f);
        gridView2.setY(0.0f);
        gridView2.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(gridView2);
        }
        // The time widget takes 95% of the block, multiplied before dividing: twoCells 360 gives
        // 34200 / 100 = 342 pixels.
        final int twoCellSize = twoCells * 95 / 100;
        final RelativeLayout timeWidgetLayout = new SlidingPanelUtils().createViewForType(82, this.context, this.activity, twoCellSize, twoCellSize, this.fontName, this.typeface, this.isPreview);
        GeometryHelper.setBackgroundColorLayout(twoCellSize, twoCellSize, 13, timeWidgetLayout, 0);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidgetLayout;
        gridView2.addView(timeWidgetLayout);
        container.addView(gridView2);
        // Two 2x2 app tiles fill rows 2 and 3 at columns 0 and 2, using entries 0 and 1 with
        // colour indices 0 and 1.
        IconParams iconParams = createIconConfig(2, 0, twoCells, cellSize, 0);
        addAppIcon(container, entries, 0, iconParams);
        iconParams = createIconConfig(2, twoCells, twoCells, cellSize, 1);
        addAppIcon(container, entries, 1, iconParams);
        final String twoCellColor2 = colors[5];

        // Battery block: two by two cells at column 4, row 2, beside those two app tiles, in
        // colors[5].
        final GridPatternView gridView3 = new GridPatternView(this.context, twoCells, twoCells, cellSize, twoCellColor2, halfPadding, 3);
        final RelativeLayout.LayoutParams gridParams3 = new RelativeLayout.LayoutParams(twoCells, twoCells);
        gridView3.setLayoutParams(gridParams3);
        gridView3.setX(fourCells);
        gridView3.setY(twoCells);
        gridView3.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(gridView3);
        }
        final RelativeLayout batteryWidgetLayout = new BatteryWidgetBuilder().createBatteryWidget(85, this.context, this.activity, twoCells, twoCells, this.fontName, this.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(twoCells, twoCells, 13, batteryWidgetLayout, 0);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidgetLayout;
        gridView3.addView(batteryWidgetLayout);
        container.addView(gridView3);

        final int sixCells = cellSize * 6;
        // Weather block spans the full six-cell width over rows 4 and 5, in colors[3].
        final GridPatternView gridView4 = new GridPatternView(this.context, sixCells, twoCells, cellSize, colors[3], halfPadding, 3);
        final RelativeLayout.LayoutParams gridParams4 = new RelativeLayout.LayoutParams(sixCells, twoCells);
        gridView4.setLayoutParams(gridParams4);
        gridView4.setX(0.0f);
        gridView4.setY(fourCells);
        gridView4.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(gridView4);
        }
        RelativeLayout weatherWidgetLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(75, this.context, this.activity, sixCells, twoCells, this.fontName, this.typeface, this.isPreview, this.listener);
        ViewUtils2.setSizeAndBackground(sixCells, twoCells, weatherWidgetLayout, 0);
        // The weather widget is registered as a lifecycle listener, in addition to its block being
        // a page listener.
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) weatherWidgetLayout);
        }
        gridView4.addView(weatherWidgetLayout);
        container.addView(gridView4);
        // Each call from here places one tile. Offsets are column and row times cellSize, in
        // pixels. The third argument picks the app and the last picks the colour. Entries are not
        // placed in list order (7 and 8 come before 2); a tile with no app in the list is left
        // out.
        iconParams = createIconConfig(3, 0, sixCells, cellSize, 0);
        addAppIcon(container, entries, 7, iconParams);
        // Rows 6 and 7: a four-wide tile at column 0 and a 2x2 tile at column 4, so the row is
        // filled edge to edge.
        iconParams = createIconConfig(2, fourCells, sixCells, cellSize, 1);
        addAppIcon(container, entries, 8, iconParams);
        final int eightCells = cellSize * 8;
        iconParams = createIconConfig(2, 0, eightCells, cellSize, 2);
        addAppIcon(container, entries, 2, iconParams);
        // Rows 8 and 9: a 2x2 tile at column 0 and a four-wide tile at column 2.
        iconParams = createIconConfig(3, twoCells, eightCells, cellSize, 3);
        addAppIcon(container, entries, 3, iconParams);
        final int tenCells = cellSize * 10;
        // Rows 10 and 11: four single cells in columns 0 and 1 beside a four-wide tile at column
        // 2; the single cell at row 11, column 1 uses entry 9 with colour index 7.
        iconParams = createIconConfig(1, 0, tenCells, cellSize, 4);
        addAppIcon(container, entries, 4, iconParams);
        iconParams = createIconConfig(1, cellSize, tenCells, cellSize, 5);
        addAppIcon(container, entries, 5, iconParams);
        final int elevenCells = cellSize * 11;
        iconParams = createIconConfig(1, 0, elevenCells, cellSize, 6);
        addAppIcon(container, entries, 6, iconParams);
        iconParams = createIconConfig(1, cellSize, elevenCells, cellSize, 7);
        addAppIcon(container, entries, 9, iconParams);
        iconParams = createIconConfig(3, twoCells, tenCells, cellSize, 8);
        addAppIcon(container, entries, 10, iconParams);
        final int twelveonCells = cellSize * 12;
        // Rows 12 and 13: three 2x2 tiles at columns 0, 2 and 4.
        iconParams = createIconConfig(2, 0, twelveonCells, cellSize, 9);
        addAppIcon(container, entries, 11, iconParams);
        iconParams = createIconConfig(2, twoCells, twelveonCells, cellSize, 10);
        addAppIcon(container, entries, 12, iconParams);
        iconParams = createIconConfig(2, fourCells, twelveonCells, cellSize, 11);
        addAppIcon(container, entries, 13, iconParams);
        final int fourteenCells = cellSize * 14;
        // Rows 14 and 15: a four-wide tile at column 0 and a 2x2 tile at column 4.
        iconParams = createIconConfig(3, 0, fourteenCells, cellSize, 12);
        addAppIcon(container, entries, 14, iconParams);
        iconParams = createIconConfig(2, fourCells, fourteenCells, cellSize, 13);
        addAppIcon(container, entries, 15, iconParams);
        final int sixteenCells = cellSize * 16;
        // Row 16: four single cells at columns 0 to 3 using entries 16 to 19; their colour indices
        // 14 to 17 wrap, so 17 % 6 = 5 gives colors[5].
        iconParams = createIconConfig(1, 0, sixteenCells, cellSize, 14);
        addAppIcon(container, entries, 16, iconParams);
        iconParams = createIconConfig(1, cellSize, sixteenCells, cellSize, 15);
        addAppIcon(container, entries, 17, iconParams);
        iconParams = createIconConfig(1, twoCells, sixteenCells, cellSize, 16);
        addAppIcon(container, entries, 18, iconParams);
        iconParams = createIconConfig(1, cellSize * 3, sixteenCells, cellSize, 17);
        addAppIcon(container, entries, 19, iconParams);

        final int width = config.width;
        final int padding = config.margin;
        final RelativeLayout bottomRow = new RelativeLayout(this.context);
        ViewHelper.applyLayoutParams(twoCells, cellSize, bottomRow, 11);
        // eightCells * 2 + cellSize is 17 cells, the last of the container's 18 rows; with
        // cellSize 180 the row starts at 3060 pixels.
        bottomRow.setY(eightCells * 2 + cellSize);
        bottomRow.setBackgroundColor(Color.TRANSPARENT);
        // Icons are an eighth of the width: 1080 gives 135 pixels, smaller than a 180-pixel cell.
        final int iconSize = width / 8;
        final ImageView arrowView = new ImageView(this.context);
        final RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // Rule 15 is RelativeLayout.CENTER_VERTICAL and 11 is ALIGN_PARENT_RIGHT, so the arrow
        // sits at the right end of the bottom row, centred vertically.
        arrowParams.addRule(15);
        arrowParams.addRule(11);
        arrowView.setLayoutParams(arrowParams);
        arrowView.setImageResource(R.drawable.arrow);
        arrowView.setPadding(padding, padding, padding, padding);
        bottomRow.addView(arrowView);
        if (!config.isPreview) {
            // In preview neither the arrow nor the settings icon gets a click listener, so tapping
            // the preview does not act on the launcher.
            arrowView.setOnClickListener(new CurrentPageClickListener(this));
        }
        final ImageView settingsView = new ImageView(this.context);
        AngleMath.setIconImage(iconSize, iconSize, 15, settingsView, R.drawable.settings);
        settingsView.setPadding(padding, padding, padding, padding);
        // The settings icon is shifted right by a fifth of a cell: cellSize 180 gives 36 pixels.
        settingsView.setX(cellSize / 5.0f);
        bottomRow.addView(settingsView);
        if (!config.isPreview) {
            settingsView.setOnClickListener(new DetailClickListener(this));
        }
        container.addView(bottomRow);
        if (!config.isPreview) {
            // The drawer tab's container is added to the root rather than to the scroll view, so
            // it does not scroll with the tiles; it is built only outside preview.
            final RelativeLayout adContainer = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, adContainer);
            this.root.addView(adContainer);
            final int width2 = config.width;
            // The tab is a fifth of the width wide and an eighth high: 1080 gives 216 by 135
            // pixels, and its top comes from WaveMath.subMulDiv applied to that height and the
            // screen height.
            final int adWidth = width2 / 5;
            final int adHeight = width2 / 8;
            final int defaultHeight = config.height;
            final int adTop = WaveMath.subMulDiv(adHeight, 7, 4, defaultHeight);
            LauncherUtils.addDrawerTab(adContainer, this.context, adWidth, adHeight, 0, adTop, "#008080", "#FFFFFF", 0);
        }
    }

    /**
     * Passes iconParams.color on its own as well as inside iconParams. Adds nothing when index is
     * past the end of entries.
     */
    private void addAppIcon(RelativeLayout container, List<ListEntry> entries, int index, IconParams iconParams) {
        // entries must be non-null because size() is called first; with 12 entries, the calls for
        // indices 12 to 19 add nothing and leave those grid spots empty.
        if (entries.size() > index) container.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(index), iconParams, iconParams.iconShape, this.listener, config.isPreview));
    }

    // Tile size by type: 1 is one cell, 2 is two by two cells, 3 is four cells wide and two high.
    public final IconParams createIconConfig(int iconType, int offsetX, int offsetY, int cellSize, int colorIndex) {
        int viewHeight;
        int viewWidth;
        boolean wide;
        // Any type other than 1, 2 or 3 falls to the default case and gives a tile of size zero
        // with no label.
        switch (iconType) {
            case 1:
                viewHeight = cellSize;
                viewWidth = cellSize;
                wide = false;
                break;

            case 2:
                viewHeight = cellSize * 2;
                viewWidth = cellSize * 2;
                wide = true;
                break;

            case 3:
                viewHeight = cellSize * 4;
                viewWidth = cellSize * 2;
                wide = true;
                break;

            default:
                viewWidth = 0;
                viewHeight = 0;
                wide = false;
                break;
        }

        IconParams params = new IconParams();
        // width takes viewHeight and height takes viewWidth, so type 3 gives width 4 cells and
        // height 2; with cellSize 180 that is 720 by 360.
        params.width = viewHeight;
        params.height = viewWidth;
        params.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        params.margin = config.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 40;
        params.textSize = config.textSize;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = -1;
        // The colour index wraps over the six colours: 9 % 6 = 3 gives colors[3].
        params.themeColor = colors[colorIndex % 6];
        // Labels show only on types 2 and 3, whose tiles are at least two cells wide.
        params.showLabel = wide;
        // x and y are pixel offsets inside the container, already multiplied by cellSize, not cell
        // numbers.
        params.x = offsetX;
        params.y = offsetY;
        params.labelPercent = 80;
        params.unitSize = cellSize;
        params.type = iconType;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    @Override
    public final int getShadowSize() {
        return 80;
    }

    @Override
    public final int getLabelSize() {
        return 80;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getIconPadding() {
        return 10;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getRowCount() {
        return 1;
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
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    /**
     * As an inner class, it reaches the theme's context, listener and buildTiles. buildContent
     * starts it on AsyncTask.THREAD_POOL_EXECUTOR, so doInBackground runs off the main thread and
     * onPostExecute runs on it.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final String doInBackground(String... params) {
            // The database list is tried first, and AppLoader is used only when that list is null
            // or empty. Either way the result goes into the shared LauncherState.apps, and
            // doInBackground returns null on both paths.
            LauncherState.apps = AppDatabase.getInstance().getAppList(SkyBlueTilesTheme.this.context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(SkyBlueTilesTheme.this.context, SkyBlueTilesTheme.this.listener);
                return null;
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // This runs on the main thread, so views can be added here.
            buildTiles(LauncherState.apps);
        }
    }
}
