/*
 * Builds a scrolling home-screen layout on a grid six units wide: a top panel, a full-width
 * banner, up to twenty app tiles, a small bottom bar and, outside preview, a drawer tab. The host
 * must call setConfig before buildContent, because both buildContent and the tile code read
 * config, and populateTiles adds to the rootLayout that buildContent creates. buildContent picks
 * the app list. Previews use the one captured in setConfig, and the live launcher uses
 * LauncherState.apps when it has entries. Otherwise an AppLoadTask fills LauncherState.apps off
 * the main thread and lays out the tiles in onPostExecute. Each tile's size, position and color
 * come from buildTileParams, and the remaining overrides return fixed theme settings.
 */
package app.theme2;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

import app.badge.GridPatternView;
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import androidx.activity.WallpaperFactory;
import app.layout.LayoutHelper;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class TilesTheme2 extends ThemeBase {
    public final Activity activity;
    /**
     * Filled only by setConfig in preview mode, from LauncherState.apps at that moment.
     * buildContent reads it only for previews, so reassigning LauncherState.apps afterwards does
     * not change what a configured preview shows.
     */
    public List<ListEntry> apps;
    /**
     * Passed on to every icon view, to the banner factory and to AppLoader; nothing in this class
     * reads it directly.
     */
    public final AppPrefs callback;
    /**
     * Set by setConfig and null until then, so buildContent, populateTiles and buildTileParams
     * must not run before it.
     */
    public ThemeConfig config;
    public final Context context;
    /**
     * Hex color strings without a leading hash. Entries 0 and 3 are used as they are, while
     * entries 1 and 2 get a two-digit prefix ("80" or "26") added in front before use.
     */
    public final String[] colors = {"80000000", "008080", "00FFFF", "48B483", "00FF00"};
    /**
     * Created by buildContent and used as the parent of the scroll view and drawer tab that
     * populateTiles adds, so populateTiles cannot run before buildContent.
     */
    public RelativeLayout rootLayout;

    public TilesTheme2(Context context, Activity activity, AppPrefs prefs) {
        this.context = context;
        this.activity = activity;
        this.callback = prefs;
    }

    /**
     * Builds layout parameters for one tile at pixel position (x, y), with unit as the side of one
     * grid cell. With unit 180, span 3 gives 720 by 360, span 2 gives 360 by 360 and span 1 gives
     * 180 by 180. showLabel is true only for spans 2 and 3.
     */
    public final IconParams buildTileParams(int spanType, int x, int y, int unit, String color) {
        int width;
        int height;
        boolean hasOffset;
        // Span 1 is a single cell, 2 a 2x2 tile, 3 a 4x2 tile; any other span is empty
        if (spanType == 1) {
            width = unit;
            height = unit;
            hasOffset = false;
        } else if (spanType == 2) {
            width = unit * 2;
            height = unit * 2;
            hasOffset = true;
        } else if (spanType != 3) {
            width = 0;
            height = 0;
            hasOffset = false;
        } else {
            width = unit * 4;
            height = unit * 2;
            hasOffset = true;
        }

        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        // Style, percentages and text color are the same for every call, so only size, position,
        // color and span vary between tiles; the style string matches getIconStyle.
        params.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        params.margin = config.strokeWidth;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 40;
        params.textSize = config.textSize;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        // populateTiles hands this -1 back to createIconView as its shape argument.
        params.iconShape = -1;
        params.themeColor = color;
        params.showLabel = hasOffset;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.unitSize = unit;
        params.type = spanType;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * Fills a grid six units wide and 17 units tall. Indices 0 to 19 are read, and the tiles a
     * shorter list has no entry for are left out. Entries 9 to 11 are placed out of list order.
     */
    public final void populateTiles(List<ListEntry> items) {
        // unitSize is one sixth of the width and is the side of one grid cell. With width 1080 it
        // is 180, and the inner grid is 1080 by 3060 (17 units). Integer division drops any
        // remainder, so width 1085 still gives 180.
        int cellWidth = config.width;
        int unitSize = cellWidth / 6;
        ScrollView scrollView = new ScrollView(context);
        // -2 is WRAP_CONTENT, so the scroll length is set by the inner grid's fixed 17-unit
        // height.
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(cellWidth, -2));
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(scrollView);

        RelativeLayout gridLayout = new RelativeLayout(context);
        gridLayout.setLayoutParams(new RelativeLayout.LayoutParams(cellWidth, unitSize * 17));
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(gridLayout, 0);

        int cellHeight = unitSize * 2;
        // Rows 0 to 1 hold a GridPatternView six units by two units, which holds the panel
        // returned by createViewForType with type 75.
        GridPatternView tileGrid = new GridPatternView(context, unitSize * 6, unitSize * 2, unitSize, ViewHelper.newBuilder("80")
                .append(colors[1]).toString(), config.strokeWidth / 2, 3);
        tileGrid.setLayoutParams(new RelativeLayout.LayoutParams(unitSize * 6, unitSize * 2));
        tileGrid.setY(0);
        tileGrid.setBackgroundColor(Color.TRANSPARENT);

        // Only the live home screen registers listeners on Launcher.homeController or sets its
        // timeWidget. Previews build the same views without touching it.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(tileGrid);
        }

        SlidingPanelUtils panelUtils = new SlidingPanelUtils();
        Context context = this.context;
        Activity activity = this.activity;
        ThemeConfig config = this.config;
        RelativeLayout tileLayout = panelUtils.createViewForType(75, context, activity, unitSize * 6, unitSize * 2, "008080", config.typeface, config.isPreview);

        ViewUtils2.setSizeAndBackground(unitSize * 6, unitSize * 2, tileLayout, 0);
        tileGrid.addView(tileLayout);

        if (!config.isPreview) {
            // This cast requires createViewForType(75, ...) to return a TimeWidget; any other type
            // would throw ClassCastException here outside preview.
            Launcher.homeController.timeWidget = (TimeWidget) tileLayout;
        }

        gridLayout.addView(tileGrid);
        String backgroundColor = config.themeColor;
        // Holds each tile's IconParams in turn and is cast back on every use.
        Object iconSize;

        // Rows 2 to 3: entry 0 is a 4 by 2 tile at columns 2 to 5. Entries 1 to 4 fill columns 0
        // to 1 as single cells, at unit positions (0,2), (1,2), (1,3) and (0,3) in that order.
        iconSize = buildTileParams(3, unitSize * 2, unitSize * 2, unitSize, backgroundColor);
        // Each tile is added only if the list is long enough for its index. For example, a list of
        // three entries shows tiles 0 to 2 and leaves every other slot empty.
        if (items.size() > 0) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(0), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(1, 0, cellHeight, unitSize, "26" + colors[2]);
        if (items.size() > 1) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(1), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(1, unitSize, cellHeight, unitSize, config.themeColor);
        if (items.size() > 2) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(2), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(1, unitSize, unitSize * 3, unitSize, ViewHelper.newBuilder("80")
                .append(colors[2]).toString());
        if (items.size() > 3) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(3), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(1, 0, unitSize * 3, unitSize, config.themeColor);
        if (items.size() > 4) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(4), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        // With height 1920, bannerPadding is 32 and 16 is passed to setRoundedRectBackground.
        int bannerPadding = config.height / 60;
        // Rows 4 to 5 hold a full-width banner two units tall, placed at y = 4 units.
        RelativeLayout bannerLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(75, this.context, this.activity, config.width, unitSize * 2, config.labelColor, config.typeface, config.isPreview, callback);
        bannerLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, unitSize * 2));
        bannerLayout.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.setRoundedRectBackground(
                bannerLayout,
                "80" + colors[1],
                "00000000",
                bannerPadding / 2,
                0
        );
        bannerLayout.setY(unitSize * 4);

        if (!config.isPreview) {
            // The cast requires the factory result to implement Refreshable whenever the layout is
            // not a preview.
            Launcher.homeController.addLifecycleListener((Refreshable) bannerLayout);
        }

        gridLayout.addView(bannerLayout);

        // Rows 6 to 7 hold entries 5, 6 and 7 as three 2 by 2 tiles at columns 0, 2 and 4.
        iconSize = buildTileParams(2, 0, unitSize * 6, unitSize, config.themeColor);
        if (items.size() > 5) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(5), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(2, unitSize * 2, unitSize * 6, unitSize, colors[3]);
        if (items.size() > 6) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(6), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(2, unitSize * 4, unitSize * 6, unitSize, config.themeColor);
        if (items.size() > 7) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(7), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        // Rows 8 to 9 hold single cells on both edges and a 4 by 2 tile, entry 12, between them at
        // columns 1 to 4. Entries 8 and 10 go on the left and entries 11 and 9 on the right, so
        // the right column shows 11 above 9.
        iconSize = buildTileParams(1, 0, unitSize * 8, unitSize, config.themeColor);
        if (items.size() > 8) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(8), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(1, unitSize * 5, unitSize * 8, unitSize, config.themeColor);
        if (items.size() > 11) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(11), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(1, 0, unitSize * 9, unitSize, colors[0]);
        if (items.size() > 10) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(10), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(1, unitSize * 5, unitSize * 9, unitSize, colors[0]);
        if (items.size() > 9) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(9), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(3, unitSize, unitSize * 8, unitSize, "80" + colors[2]);
        if (items.size() > 12) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(12), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        // Rows 10 to 11 hold entry 13 as a 2 by 2 tile at columns 0 to 1 and entry 14 as a 4 by 2
        // tile at columns 2 to 5.
        iconSize = buildTileParams(2, 0, unitSize * 10, unitSize, config.themeColor);
        if (items.size() > 13) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(13), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(3, unitSize * 2, unitSize * 10, unitSize, "80" + colors[1]);
        if (items.size() > 14) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(14), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        // Rows 12 to 13 hold entries 15 to 17 as three 2 by 2 tiles at columns 0, 2 and 4.
        iconSize = buildTileParams(2, 0, unitSize * 12, unitSize, ViewHelper.newBuilder("80")
                .append(colors[2]).toString());
        if (items.size() > 15) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(15), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(2, unitSize * 2, unitSize * 12, unitSize, config.themeColor);
        if (items.size() > 16) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(16), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(2, unitSize * 4, unitSize * 12, unitSize, colors[3]);
        if (items.size() > 17) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(17), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        // Rows 14 to 15 hold entries 18 and 19 at columns 0 to 3, leaving columns 4 to 5 empty.
        iconSize = buildTileParams(2, 0, unitSize * 14, unitSize, colors[0]);
        if (items.size() > 18) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(18), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        iconSize = buildTileParams(2, unitSize * 2, unitSize * 14, unitSize, config.themeColor);
        if (items.size() > 19) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, items.get(19), (IconParams) iconSize, ((IconParams) iconSize).iconShape, callback, config.isPreview));

        // Row 16 is a bar one unit tall and the full width. It holds two squares, each one eighth
        // of the width; with width 1080 they are 135 pixels, smaller than the 180-pixel unit.
        int bottomBarHalf = config.width;
        // The icons inside both squares are inset by one pixel more than the stroke width on every
        // side.
        int iconPadding = config.strokeWidth + 1;
        RelativeLayout bottomBarLayout = new RelativeLayout(context);
        bottomBarLayout.setLayoutParams(new RelativeLayout.LayoutParams(bottomBarHalf, unitSize));
        bottomBarLayout.setGravity(Gravity.CENTER_VERTICAL);
        bottomBarLayout.setY(unitSize * 16);
        bottomBarLayout.setBackgroundColor(Color.TRANSPARENT);

        int smallTileSize = bottomBarHalf / 8;
        RelativeLayout appSection = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(smallTileSize, smallTileSize, appSection, 11);
        // Both squares get the same rule 11 from applyLayoutParams and differ only in their X
        // shift. The first moves left by half the stroke width and the second by a whole unit, so
        // they end up at different places along the bar.
        appSection.setX(-config.strokeWidth / 2.0f);
        appSection.setBackgroundColor(Color.parseColor("#008080"));
        bottomBarLayout.addView(appSection);

        ImageView appIcon = new ImageView(context);
        AngleMath.setIconImage(smallTileSize, smallTileSize, 13, appIcon, R.drawable.arrow);
        appIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        appSection.addView(appIcon);

        if (!config.isPreview) {
            // The first square takes clicks on its whole section, while the second takes them only
            // on its icon. Neither is clickable in preview.
            appSection.setOnClickListener(new SettingsClickListener5(this));
        }

        RelativeLayout settingsSection = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(smallTileSize, smallTileSize, settingsSection, 11);
        settingsSection.setX(-unitSize);
        settingsSection.setBackgroundColor(Color.parseColor("#008080"));
        bottomBarLayout.addView(settingsSection);

        ImageView settingsIcon = new ImageView(context);
        AngleMath.setIconImage(smallTileSize, smallTileSize, 13, settingsIcon, R.drawable.settings);
        settingsIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        settingsSection.addView(settingsIcon);

        if (!config.isPreview) {
            settingsIcon.setOnClickListener(new HomeClickListener2(this));
        }

        gridLayout.addView(bottomBarLayout);

        // The drawer tab is added straight to rootLayout rather than to the scrolling grid, so it
        // does not move when the grid scrolls. With width 1080 it is 216 by 135 pixels.
        if (!config.isPreview) {
            RelativeLayout adSection = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, adSection);
            rootLayout.addView(adSection);
            int screenWidth = config.width;
            int tabWidth = screenWidth / 5;
            int tabHeight = screenWidth / 8;
            int tabY = WaveMath.subMulDiv(tabHeight, 7, 4, config.height);
            LauncherUtils.addDrawerTab(adSection, context, tabWidth, tabHeight, 0, tabY, "#80000000", "#FFFFFF", 0);
        }
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    /**
     * Creates rootLayout and fills it. When the live launcher has no apps yet, it starts loading
     * instead and returns the layout empty; the tiles appear once AppLoadTask finishes.
     */
    @Override
    public final RelativeLayout buildContent(RelativeLayout parentLayout) {
        if (config.isPreview) {
            // In preview the root is the wallpaper view sized to the whole config area.
            // parentLayout, when given, is added before populateTiles runs, so it sits beneath the
            // tiles.
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(params);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);

            if (parentLayout != null) {
                rootLayout.addView(parentLayout);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            // -1 is MATCH_PARENT. On this path parentLayout is not used.
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, -1));
        }

        // Previews use the list captured in setConfig; otherwise load the apps in the background when none are known yet
        if (config.isPreview) {
            populateTiles(apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            AppLoadTask loadTask = new AppLoadTask();
            // Runs on the thread pool executor rather than the default serial one. doInBackground
            // ignores the empty argument array.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            populateTiles(LauncherState.apps);
        }

        return rootLayout;
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getColor() {
        // Same value as getAccentColor and colors[1].
        return "008080";
    }

    @Override
    public final String getTitle() {
        return "Beautiful tiles";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getLabelSize() {
        return 80;
    }

    @Override
    public final int getIconPadding() {
        return 80;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final String getAccentColor() {
        return "008080";
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    /**
     * Must be called before buildContent. In preview it also captures LauncherState.apps into
     * apps, whereas the live path reads LauncherState.apps afresh in buildContent.
     */
    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public final int getGridGap() {
        return 14;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        // This theme has no header view, so this always returns null.
        return null;
    }

    @Override
    public final void release() {
    }

    @Override
    public final int getShadowSize() {
        return 14;
    }

    @Override
    public final int getItemHeight() {
        return 75;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 79;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    /**
     * Loads the app list off the main thread and then builds the tiles. It writes only
     * LauncherState.apps, which onPostExecute then passes to populateTiles.
     */
    public final class AppLoadTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] voidArr) {
            // The database result is stored even when it is null or empty, and in that case
            // AppLoader's list replaces it.
            List<ListEntry> appList = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = appList;

            // Fall back to loading the apps directly when the database returns none
            if (appList == null || appList.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }

            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            // Runs on the main thread after doInBackground, so all view creation happens there. It
            // uses the rootLayout that buildContent created before starting the task.
            populateTiles(LauncherState.apps);
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(Object[] progress) {
        }
    }
}
