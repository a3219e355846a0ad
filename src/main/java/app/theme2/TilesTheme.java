/*
 * Builds a home page whose content is a ScrollView holding one grid RelativeLayout of square cells
 * a sixth of config.width wide, and its getter overrides report fixed theme settings. setConfig
 * must run before buildContent, which makes root and calls layoutTiles to place the widgets, app
 * tiles and bottom bar into the grid by absolute x and y. When the live page finds
 * LauncherState.apps null or empty, TilesAppLoader fills that shared static list on a pool thread
 * and then runs layoutTiles. createTileConfig turns a tile kind, a position and the cell size into
 * the IconParams each tile view is built from. Only the live page registers views with
 * Launcher.homeController and attaches click listeners and the drawer tab.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;

import app.layout.LayoutHelper;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Home page laid out as a vertically scrolling grid, six cells wide and 15 tall, with date and
 * time widgets, 20 app tiles and a bottom bar. A shorter app list leaves the last tiles empty.
 */
public final class TilesTheme extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Null until setConfig runs, and layoutTiles and createTileConfig both read it.
     */
    public ThemeConfig config;
    public final AppPrefs callbacks;
    /**
     * Replaced on each buildContent call; layoutTiles adds its ScrollView to whichever root is
     * current, including when the loader finishes later.
     */
    public RelativeLayout root;
    /**
     * Assigned only by setConfig in preview; the live page reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;

    public TilesTheme(Context context, Activity activity, AppPrefs prefs) {
        this.context = context;
        this.activity = activity;
        this.callbacks = prefs;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // The field keeps the list object held at this moment, so a later reassignment of
        // LauncherState.apps does not reach a preview.
        if (config.isPreview) this.apps = LauncherState.apps;
    }

    /**
     * Positions below are given as column and row of the six-column grid. The method reads entries
     * 0 to 19, and leaves out the tiles a shorter list has no entry for.
     */
    public void layoutTiles(List<ListEntry> apps) {
        // Cells are square: at width 1080 both sides are 180 px, so the 15-row grid is 2700 px
        // tall and scrolls inside the ScrollView when taller than root.
        int cellWidth = config.width / 6;
        int cellHeight = cellWidth;

        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.WRAP_CONTENT));
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        root.addView(scrollView);

        RelativeLayout grid = new RelativeLayout(context);
        grid.setLayoutParams(new RelativeLayout.LayoutParams(config.width, 15 * cellHeight));
        // A ScrollView takes a single child, so every tile goes into this grid rather than into
        // the ScrollView.
        scrollView.addView(grid, 0);

        // With 180 px cells, wideTile is 720 (4 cells) and tallTile is 360 (2 cells); both are
        // also used as offsets of 4 and 2 cells.
        int wideTile = 4 * cellWidth;
        int tallTile = 2 * cellHeight;

        // The date widget covers columns 0-3 of rows 0-1. It is narrowed by one margin and shifted
        // right by half of it, leaving half-margin gaps on both sides.
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(74, context, activity,
            wideTile - config.margin, tallTile, config.color, config.typeface, config.isPreview);
        dateWidget.setLayoutParams(new RelativeLayout.LayoutParams(wideTile - config.margin, tallTile));
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"), config.accentColor, dateWidget);
        dateWidget.setX(config.margin / 2f);
        // The cast requires the factory to return a DateWidgetView; the controller keeps it as its
        // dateWidget.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        grid.addView(dateWidget);

        // The weather widget fills columns 4-5 of rows 0-1. Calling addRule after setLayoutParams
        // still works because the view holds this same params object and has not been laid out
        // yet.
        RelativeLayout timeWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(74, context, activity,
            tallTile - config.margin, tallTile, config.color, config.typeface, config.isPreview, callbacks);
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(tallTile - config.margin, tallTile);
        timeWidget.setLayoutParams(timeParams);
        timeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"), config.accentColor, timeWidget);
        // Before layout getLeft() is 0, so setX works as a translation: the right-aligned widget
        // moves half a margin left, mirroring the date widget.
        timeWidget.setX(-config.margin / 2f);
        if(!config.isPreview)
            Launcher.homeController.addLifecycleListener((Refreshable) timeWidget);
        grid.addView(timeWidget);

        // Arguments are (kind, x, y, cell). Entry 0 is a 2x2 tile at column 0, row 2. Each tile is
        // added only when the list has that index, so later positions stay blank on short lists.
        IconParams iconParams = createTileConfig(2, 0, tallTile, cellHeight);
        View iconView;
        if (apps.size() > 0) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(0), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        // Entry 1: a 2x2 tile at column 2, row 2.
        iconParams = createTileConfig(2, tallTile, tallTile, cellHeight);
        if (apps.size() > 1) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(1), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        // Entry 2: a 2x2 tile at column 4, row 2.
        iconParams = createTileConfig(2, wideTile, tallTile, cellHeight);
        if (apps.size() > 2) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(2), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        // Entry 3: a 2x2 tile at column 0, row 4.
        iconParams = createTileConfig(2, 0, wideTile, cellHeight);
        if (apps.size() > 3) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(3), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        RelativeLayout widgetTile = new SlidingPanelUtils().createViewForType(74, context, activity,
            tallTile - config.margin, tallTile - config.margin, config.color, config.typeface, config.isPreview);
        // These layout params, not the sizes passed to the factory, set this view: 2 cells wide
        // and 1 tall, each less one margin, e.g. 360 - m by 180 - m. setX and setY place it at
        // column 2, row 4, offset by half a margin.
        widgetTile.setLayoutParams(new RelativeLayout.LayoutParams(tallTile - config.margin, cellWidth - config.margin));
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"), config.accentColor, widgetTile);
        widgetTile.setX(config.margin / 2f + tallTile);
        widgetTile.setY(config.margin / 2f + wideTile);
        // The cast requires this view to be a TimeWidget; the controller keeps it as its
        // timeWidget.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) widgetTile;
        grid.addView(widgetTile);

        // Entries 4 and 5 are 1x1 tiles at columns 2 and 3 of row 5, directly under the time tile.
        iconParams = createTileConfig(1, tallTile, 5 * cellHeight, cellHeight);
        if (apps.size() > 4) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(4), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        iconParams = createTileConfig(1, 3 * cellWidth, 5 * cellHeight, cellHeight);
        if (apps.size() > 5) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(5), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        // Entry 6: a 2x2 tile at column 4, row 4.
        iconParams = createTileConfig(2, wideTile, wideTile, cellHeight);
        if (apps.size() > 6) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(6), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        // Entries 7 to 10 are 1x1 tiles in columns 0 and 5 of rows 6 and 7, on either side of the
        // wide tile that follows.
        iconParams = createTileConfig(1, 0, 6 * cellHeight, cellHeight);
        if (apps.size() > 7) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(7), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        iconParams = createTileConfig(1, 5 * cellWidth, 6 * cellHeight, cellHeight);
        if (apps.size() > 8) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(8), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        iconParams = createTileConfig(1, 0, 7 * cellHeight, cellHeight);
        if (apps.size() > 9) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(9), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        iconParams = createTileConfig(1, 5 * cellWidth, 7 * cellHeight, cellHeight);
        if (apps.size() > 10) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(10), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        // Entry 11 is kind 3, 4 cells by 2, at column 1, row 6, so it covers columns 1-4 of rows
        // 6-7.
        iconParams = createTileConfig(3, cellWidth, 6 * cellHeight, cellHeight);
        if (apps.size() > 11) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(11), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        // Entry 12 is kind 4, which createTileConfig gives a width and height of 0, placed at
        // column 1, row 7.
        iconParams = createTileConfig(4, cellWidth, 7 * cellHeight, cellHeight);
        if (apps.size() > 12) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(12), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        // Entries 13 to 15 are 2x2 tiles across row 8, at columns 0, 2 and 4.
        iconParams = createTileConfig(2, 0, 8 * cellHeight, cellHeight);
        if (apps.size() > 13) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(13), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        iconParams = createTileConfig(2, tallTile, 8 * cellHeight, cellHeight);
        if (apps.size() > 14) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(14), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        iconParams = createTileConfig(2, wideTile, 8 * cellHeight, cellHeight);
        if (apps.size() > 15) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(15), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        // Entries 16 and 17 sit on row 10: a 2x2 tile at column 0 and a 4x2 tile at column 2.
        iconParams = createTileConfig(2, 0, 10 * cellHeight, cellHeight);
        if (apps.size() > 16) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(16), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        iconParams = createTileConfig(3, tallTile, 10 * cellHeight, cellHeight);
        if (apps.size() > 17) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(17), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        // Entries 18 and 19 sit on row 12: a 4x2 tile at column 0 and a 2x2 tile at column 4.
        iconParams = createTileConfig(3, 0, 12 * cellHeight, cellHeight);
        if (apps.size() > 18) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(18), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        iconParams = createTileConfig(2, wideTile, 12 * cellHeight, cellHeight);
        if (apps.size() > 19) {
            iconView = LauncherUtils.createIconView(context, activity, apps.get(19), iconParams, iconParams.iconStyle, callbacks, config.isPreview);
            grid.addView(iconView);
        }

        // Bottom bar
        int width = config.width;
        int padding = config.margin;
        RelativeLayout bottomBar = new RelativeLayout(context);
        // The bottom bar is 2 cells wide and 1 tall, right-aligned on row 14, the last row of the
        // grid.
        ViewHelper.applyLayoutParams(tallTile, cellHeight, bottomBar, RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomBar.setY(14 * cellHeight);
        bottomBar.setBackgroundColor(Color.TRANSPARENT);

        // Both buttons are width/8 square, e.g. 135 px at 1080, with config.margin of padding on
        // every side inside that box.
        int iconBtnSize = width / 8;
        ImageView rightArrow = new ImageView(context);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(iconBtnSize, iconBtnSize);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightArrow.setLayoutParams(arrowParams);
        rightArrow.setImageResource(R.drawable.arrow);
        rightArrow.setPadding(padding, padding, padding, padding);
        bottomBar.addView(rightArrow);
        // Listeners are attached only on the live page; in a preview the arrow and the settings
        // button have none.
        if(!config.isPreview)
            rightArrow.setOnClickListener(new PagerTabClickListener(this));

        ImageView settingsBtn = new ImageView(context);
        AngleMath.setIconImage(iconBtnSize, iconBtnSize, RelativeLayout.CENTER_VERTICAL, settingsBtn, R.drawable.settings);
        settingsBtn.setPadding(padding, padding, padding, padding);
        // Shifted a fifth of a cell from the bar's left edge, 36 px with 180 px cells.
        settingsBtn.setX(cellWidth / 5f);
        bottomBar.addView(settingsBtn);
        if(!config.isPreview)
            settingsBtn.setOnClickListener(new OpenSettingsListener(this));

        grid.addView(bottomBar);

        if (!config.isPreview) {
            // Added to root rather than to the grid, so the drawer tab stays in place while the
            // grid scrolls.
            RelativeLayout bottomContainer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, bottomContainer);
            root.addView(bottomContainer);

            int itemWidth = config.width / 5;
            int itemHeight = config.width / 8;
            int yPos = WaveMath.subMulDiv(itemHeight, 7, 4, config.height);
            // With a six-digit config.color this yields an #AARRGGBB string whose alpha is BF.
            String bgColor = ViewHelper.newBuilder("#BF").append(config.color).toString();
            LauncherUtils.addDrawerTab(bottomContainer, context, itemWidth, itemHeight, 0, yPos, bgColor, "#FFFFFF", 0);
        }
    }

    /**
     * The first argument is the tile kind, the second becomes x, the third becomes y and the last
     * is the cell size u. Kind 1 gives u by u, kind 2 gives 2u by 2u, kind 3 gives 4u by 2u, and
     * any other kind gives 0 by 0; for example, kind 3 with u = 180 gives 720 by 360. Labels show
     * only for kinds 2 and 3, and the kind and u are passed on as type and unitSize.
     */
    public IconParams createTileConfig(int width, int height, int textSize, int offsetX) {
        int gap;
        int sizeSetting;
        if(width == 1)
        {
            gap = offsetX;
            sizeSetting = gap;
        }
        else if(width == 2)
        {
            gap = offsetX * 2;
            sizeSetting = gap;
        }
        else if(width == 3)
        {
            gap = offsetX * 4;
            sizeSetting = offsetX * 2;
        }
        else
        {
            gap = 0;
            sizeSetting = gap;
        }


        IconParams iconParams = new IconParams();
        iconParams.width = gap;
        iconParams.height = sizeSetting;
        iconParams.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 40;
        iconParams.iconPadding = config.iconPadding;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        // Every tile gets config.accentColor and iconShape -1; only size, position, label and type
        // vary between calls.
        iconParams.themeColor = config.accentColor;
        iconParams.iconShape = -1;
        iconParams.showLabel = width == 2 || width == 3;
        iconParams.x = height;
        iconParams.y = textSize;
        iconParams.labelPercent = 80;
        iconParams.unitSize = offsetX;
        iconParams.type = width;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public String getTitle() {
        return "ColorFul tiles 1";
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout layout) {
        // The preview root is the wallpaper view at the fixed config size, with the passed layout
        // added first so it draws below the tiles.
        if (config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(params);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (layout != null) root.addView(layout);
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // A preview lays out the list copied in setConfig. A live page uses LauncherState.apps
        // when it has entries, and otherwise returns an empty root that is filled when
        // TilesAppLoader finishes.
        if (config.isPreview) {
            layoutTiles(apps);
        } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            layoutTiles(LauncherState.apps);
        } else {
            new TilesAppLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

        return root;
    }

    /**
     * Loads database list first and falls back to AppLoader.loadApps when that list is null or
     * empty. The result stays in the static LauncherState.apps, so later live buildContent calls
     * lay out at once instead of loading again.
     */
    public class TilesAppLoader extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {}

        @Override
        public String doInBackground(String... params) {
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {}

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread.
            layoutTiles(LauncherState.apps);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public String getColor() {
        return "00FFFF";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getGridGap() {
        return 14;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getItemWidth() {
        return 78;
    }

    @Override
    public int getItemHeight() {
        return 74;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public String getAccentColor() {
        return "99000000";
    }

    @Override
    public int getShadowSize() {
        return 4;
    }

    @Override
    public int getLabelSize() {
        return 80;
    }

    @Override
    public int getIconPadding() {
        return 80;
    }

    @Override
    public int getIconSize() {
        return 100;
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
    public void initDefaults() {}

    @Override
    public void initExtras() {}
}
