/*
 * Supplies a fixed set of look-and-feel values for a launcher theme and builds its home view: a
 * scrollable, six-cell-wide grid of up to twenty app tiles at hard-coded positions, with a strip
 * holding a settings icon and an arrow button beneath them. setConfig must run first, because
 * buildContent and showApps read config; buildContent then creates rootLayout, which showApps
 * fills. In preview the app list is the one setConfig took from LauncherState.apps, and no click
 * listeners or drawer tab are added. Otherwise buildContent reuses LauncherState.apps when it has
 * entries, or starts AppLoadTask, which fills that shared list off the main thread and then calls
 * showApps.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.activity.WallpaperFactory;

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
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;

/**
 * Every getter below returns a constant; the layout work is done by buildContent, showApps and
 * createIconStyle.
 */
public final class RadishTilesTheme extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Passed to LauncherUtils.createIconView for each tile, and to AppLoader when the list has to
     * be loaded.
     */
    public final AppPrefs handler;
    public ThemeConfig config;
    /**
     * Four tile background colors, chosen by the colorIndex argument of createIconStyle; showApps
     * only passes indices 0 to 3.
     */
    public final String[] colors;
    public RelativeLayout rootLayout;
    /**
     * Set only by setConfig in preview; buildContent hands it to showApps, which calls size() on
     * it, so it must not be null by then.
     */
    public List<ListEntry> apps;

    @Override
    public final String getTitle() {
        return "Radish Tiles";
    }

    /**
     * Colors here are six-digit hex strings with no leading '#', unlike the '#'-prefixed strings
     * passed to addDrawerTab in showApps.
     */
    @Override
    public final String getColor() {
        return "800020";
    }

    @Override
    public final String getAccentColor() {
        return "800020";
    }

    @Override
    public final String getTextColor() {
        return "800020";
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
    public final int getShadowSize() {
        return 7;
    }

    @Override
    public final int getIconPadding() {
        return 80;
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
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    /**
     * showApps places tiles on its own six-cell grid and reads neither the row count nor the
     * column count.
     */
    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 15;
    }

    @Override
    public final int getItemHeight() {
        return 79;
    }

    @Override
    public final int getItemSpacing() {
        return 20;
    }

    @Override
    public final int getGridGap() {
        return 23;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    /**
     * This hook, initExtras and release are left empty for this theme.
     */
    @Override
    public final void initDefaults() {
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isLabelVisible() {
        return false;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final void release() {
    }


    /**
     * colors is filled here; config and rootLayout stay null until setConfig and buildContent run.
     */
    public RadishTilesTheme(Context context, Activity activity, AppPrefs handler) {
        this.colors = new String[]{"cc0000", "808080", "0DB14B", "FFAA1D"};
        this.context = context;
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * In preview the list reference is taken from LauncherState.apps at this moment, so a later
     * reassignment of that shared field is not seen unless setConfig runs again.
     */
    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Needs rootLayout from buildContent, and each call appends another ScrollView rather than
     * replacing one. Tiles are placed by absolute pixel x and y in whole cells: width 1080 gives
     * cellSize 180, so tile 1 sits at x 720 and tile 3 at (360, 360).
     */
    public final void showApps(List<ListEntry> installedApps) {
        final int gridWidth = config.width;
        // The grid is six cells wide; each tile spans one or more cells
        final int cellSize = gridWidth / 6;
        // The ScrollView is gridWidth wide and wraps its content height, so it scrolls whenever
        // the 13-cell-tall grid is taller than the space rootLayout gives it.
        final ScrollView scrollView = new ScrollView(context);
        FrameLayout.LayoutParams layoutSizing = new FrameLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(layoutSizing);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(scrollView);

        final RelativeLayout appGrid = new RelativeLayout(context);
        // Thirteen cells tall: rows 0 to 11 hold the tiles and row 12 the settings strip; at width
        // 1080 that is 2340 pixels.
        appGrid.setLayoutParams(new RelativeLayout.LayoutParams(gridWidth, cellSize * 13));
        appGrid.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(appGrid, 0);


        // Reads entries 0 through 19 directly; a shorter list leaves out the tiles it has no entry
        // for.
        if (installedApps.size() > 0) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(0), createIconStyle(3, 0, 0, cellSize, 0), -1, handler, config.isPreview));
        // Span type 1 is one cell, 2 is two by two cells and 3 is four by two cells, so this tile
        // fills columns 4 and 5 of rows 0 and 1, beside the four-cell tile 0.
        if (installedApps.size() > 1) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(1), createIconStyle(2, cellSize * 4, 0, cellSize, 0), -1, handler, config.isPreview));
        if (installedApps.size() > 2) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(2), createIconStyle(2, 0, cellSize * 2, cellSize, 0), -1, handler, config.isPreview));
        if (installedApps.size() > 3) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(3), createIconStyle(2, cellSize * 2, cellSize * 2, cellSize, 3), -1, handler, config.isPreview));
        if (installedApps.size() > 4) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(4), createIconStyle(1, cellSize * 4, cellSize * 2, cellSize, 2), -1, handler, config.isPreview));
        if (installedApps.size() > 5) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(5), createIconStyle(1, cellSize * 5, cellSize * 2, cellSize, 3), -1, handler, config.isPreview));
        if (installedApps.size() > 6) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(6), createIconStyle(3, 0, cellSize * 4, cellSize, 0), -1, handler, config.isPreview));
        if (installedApps.size() > 7) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(7), createIconStyle(2, cellSize * 4, cellSize * 3, cellSize, 0), -1, handler, config.isPreview));
        if (installedApps.size() > 8) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(8), createIconStyle(2, cellSize * 4, cellSize * 5, cellSize, 0), -1, handler, config.isPreview));
        if (installedApps.size() > 9) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(9), createIconStyle(1, 0, cellSize * 6, cellSize, 3), -1, handler, config.isPreview));
        if (installedApps.size() > 10) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(10), createIconStyle(1, cellSize, cellSize * 6, cellSize, 2), -1, handler, config.isPreview));
        if (installedApps.size() > 11) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(11), createIconStyle(2, cellSize * 2, cellSize * 6, cellSize, 1), -1, handler, config.isPreview));
        if (installedApps.size() > 12) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(12), createIconStyle(1, cellSize * 4, cellSize * 7, cellSize, 0), -1, handler, config.isPreview));
        if (installedApps.size() > 13) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(13), createIconStyle(1, cellSize * 5, cellSize * 7, cellSize, 0), -1, handler, config.isPreview));
        if (installedApps.size() > 14) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(14), createIconStyle(2, 0, cellSize * 7, cellSize, 0), -1, handler, config.isPreview));
        if (installedApps.size() > 15) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(15), createIconStyle(3, cellSize * 2, cellSize * 8, cellSize, 0), -1, handler, config.isPreview));
        if (installedApps.size() > 16) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(16), createIconStyle(1, 0, cellSize * 9, cellSize, 0), -1, handler, config.isPreview));
        if (installedApps.size() > 17) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(17), createIconStyle(1, cellSize, cellSize * 9, cellSize, 1), -1, handler, config.isPreview));
        if (installedApps.size() > 18) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(18), createIconStyle(3, 0, cellSize * 10, cellSize, 0), -1, handler, config.isPreview));
        if (installedApps.size() > 19) appGrid.addView(LauncherUtils.createIconView(context, activity, installedApps.get(19), createIconStyle(2, cellSize * 4, cellSize * 10, cellSize, 3), -1, handler, config.isPreview));

        int doubleCell = cellSize * 2;

        final RelativeLayout settingsLayout = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(doubleCell, cellSize, settingsLayout, 11);
        // The y offset is set after applyLayoutParams, so any y that call sets is replaced.
        settingsLayout.setY(cellSize * 12);
        settingsLayout.setBackgroundColor(Color.TRANSPARENT);

        final int screenWidth = config.width;
        final int divisor = 8;
        // Both buttons are one eighth of the screen width, e.g. 135 pixels at width 1080, whatever
        // cellSize is.
        int iconSize = screenWidth / divisor;
        int buttonSize = iconSize;


        final ImageView arrowView = new ImageView(context);
        RelativeLayout.LayoutParams iconSizing = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        // The arrow is pinned to the strip's right edge and centred vertically, while the settings
        // icon is placed from the left edge by setX.
        iconSizing.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        iconSizing.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        arrowView.setLayoutParams(iconSizing);
        arrowView.setImageResource(R.drawable.arrow);
        arrowView.setColorFilter(Color.BLACK);
        arrowView.setPadding(config.margin, config.margin, config.margin, config.margin);
        settingsLayout.addView(arrowView);

        // Listeners are attached only outside preview, so the preview shows both buttons without
        // making them tappable.
        if (!config.isPreview) {
            arrowView.setOnClickListener(new TabClickListenerB(this));
        }

        final ImageView settingsView = new ImageView(context);
        AngleMath.setIconImage(buttonSize, buttonSize, 15, settingsView, R.drawable.settings);
        settingsView.setColorFilter(Color.BLACK);
        settingsView.setPadding(config.margin, config.margin, config.margin, config.margin);
        // One fifth of a cell from the strip's left edge, e.g. 36 pixels when cellSize is 180.
        settingsView.setX(cellSize / 5f);
        settingsLayout.addView(settingsView);

        if (!config.isPreview) {
            settingsView.setOnClickListener(new TileClickListener(this));
        }

        appGrid.addView(settingsLayout);

        // The drawer tab goes on rootLayout beside the ScrollView, not inside it, so it does not
        // move when the grid scrolls.
        if (!config.isPreview) {
            final RelativeLayout layoutView = new RelativeLayout(context);
            ViewUtils.setLayoutSize(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, layoutView);
            rootLayout.addView(layoutView);

            // The tab is a fifth of the width wide and an eighth high, e.g. 216 by 135 at width
            // 1080; its top is computed by WaveMath.subMulDiv from the tab height and
            // config.height.
            final int width2 = config.width / 5;
            int height2 = config.width / 8;
            int top = WaveMath.subMulDiv(height2, 7, 4, config.height);
            LauncherUtils.addDrawerTab(layoutView, context, width2, height2, 0, top, "#80800020", "#FFFFFF", 0);
        }
    }

    /**
     * Turns a span type, a pixel position and a color choice into the IconParams that
     * createIconView draws a tile from. Only span types 1, 2 and 3 set a size; any other value
     * leaves width and height at 0 and the label hidden.
     */
    public final IconParams createIconStyle(int spanType, int x, int y, int cellSize, int colorIndex) {
        int width = 0;
        boolean orientationLandscape = false;
        int height = 0;
        // With cellSize 180, type 1 gives 180 by 180, type 2 gives 360 by 360 and type 3 gives 720
        // by 360.
        switch (spanType) {
            case 1: {
                orientationLandscape = false;
                height = cellSize;
                width = height;
                break;
            }
            case 2: {
                height = cellSize * 2;
                width = height;
                orientationLandscape = true;
                break;
            }
            case 3: {
                height = cellSize * 2;
                width = height * 2;
                orientationLandscape = true;
                break;
            }
        }

        IconParams extra = new IconParams();
        extra.width = width;
        extra.height = height;
        extra.iconStyle = getIconStyle();
        extra.margin = config.margin;
        extra.widthPercent = getIconSize();
        extra.heightPercent = getIconSize();
        extra.iconPercent = 40;
        extra.typeface = config.typeface;
        extra.textColor = "FFFFFF";
        extra.textSize = config.textSize;
        extra.iconShape = -1;
        // The remainder by six leaves indices 0 to 3 unchanged, so each value showApps passes
        // picks one of the four colors.
        extra.themeColor = colors[colorIndex % 6];
        extra.y = y;
        extra.x = x;
        extra.labelPercent = getLabelSize();
        extra.unitSize = cellSize;
        // Labels show only on the larger tiles, types 2 and 3; one-cell tiles show the icon alone.
        extra.showLabel = orientationLandscape;
        extra.type = spanType;
        extra.clickable = true;
        extra.longClickable = true;
        return extra;
    }

    /**
     * Needs config from setConfig. In preview the root is a wallpaper view at the full configured
     * height with the optional header on it; otherwise it is a plain layout matching its parent's
     * height.
     */
    @Override
    public final RelativeLayout buildContent(RelativeLayout headerView) {
        if (config.isPreview) {
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (headerView != null) {
                rootLayout.addView(headerView);
            }
        } else {
            this.rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Outside preview the returned root can still be empty: when the shared list must be
        // loaded, the tiles are added later by AppLoadTask's onPostExecute.
        if (config.isPreview) {
            showApps(apps);
        } else {
            List<ListEntry> cachedApps = LauncherState.apps;
            if (cachedApps == null || cachedApps.size() == 0) {
                // Runs on the shared thread pool, so it does not queue behind other AsyncTasks;
                // doInBackground never reads the empty argument array.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                showApps(LauncherState.apps);
            }
        }
        return rootLayout;
    }

    /**
     * Loads the app list off the main thread, stores it in LauncherState.apps and then builds the
     * grid through the enclosing theme's showApps.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... args) {
            // The database result is stored even when empty, and is replaced below by a fresh
            // AppLoader load if it is null or has no entries.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, handler);
            }
            // The returned value is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        /**
         * Runs on the main thread after doInBackground, so the views are built there, into the
         * rootLayout that buildContent set before starting the task.
         */
        @Override
        public final void onPostExecute(String result) {
            showApps(LauncherState.apps);
        }
    }
}
