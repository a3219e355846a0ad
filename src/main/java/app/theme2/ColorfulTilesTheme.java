/*
 * Supplies the fixed styling values for a tile-style home screen theme and builds its view tree.
 * setConfig must run before buildContent, because buildContent, layoutTiles and buildIconParams
 * all read settings. buildContent creates root (wallpaper-backed in preview, a plain full-height
 * layout otherwise) and fills it through layoutTiles, either at once or after LoadAppsTask has
 * filled the shared LauncherState.apps in the background. layoutTiles places three widget tiles
 * and up to twenty app tiles at absolute positions on a grid whose unit is one sixth of the width,
 * using buildIconParams to turn a span type and position into IconParams.
 */
package app.theme2;

import android.graphics.Color;
import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import androidx.activity.WallpaperFactory;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;
import layout.LayoutHelper;

import java.util.List;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;

public final class ColorfulTilesTheme
extends ThemeBase {
    /**
     * Six-digit hex strings without a leading '#'; layoutTiles picks tile backgrounds from this
     * array by index.
     */
    public final String[] colors = new String[]{"006666", "FC9700", "FF07DE", "00FF00", "48B483"};
    public final Activity activity;
    /**
     * Set only by setConfig in preview mode; outside preview layoutTiles is given
     * LauncherState.apps instead.
     */
    public List<ListEntry> apps;
    public final Context context;
    /**
     * Handed on to every icon view, to the widget built by WeatherWidgetFactory and to AppLoader.
     */
    public final AppPrefs listener;
    /**
     * Created by buildContent; layoutTiles adds its ScrollView and the drawer tab to it, so
     * buildContent must have run first.
     */
    public RelativeLayout root;
    /**
     * Null until setConfig runs; nearly every layout method dereferences it.
     */
    public ThemeConfig settings;

    /**
     * Only stores references; settings and root stay null until setConfig and buildContent are
     * called.
     */
    public ColorfulTilesTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final String getColor() {
        return "FF0000";
    }

    @Override
    public final String getTitle() {
        return "Colorfull Tiles 2";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final void setConfig(ThemeConfig cfg) {
        this.settings = cfg;
        // Copies the shared list reference at configuration time, so a later reassignment of
        // LauncherState.apps is not seen by this.apps.
        if (this.settings.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getIconStyle() {
        // Same style string that buildIconParams writes into each IconParams.
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getIconPadding() {
        return 80;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final int getLabelSize() {
        return 80;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 15;
    }

    @Override
    public final int getItemHeight() {
        return 85;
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
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getShadowSize() {
        return 12;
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
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        // The theme supplies no header view, so callers receive null here.
        return null;
    }

    @Override
    public final int getGridGap() {
        return 14;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout parent) {
        if (this.settings.isPreview) {
            // In preview the root is built by WallpaperFactory and sized to the configured width
            // and height.
            this.root = WallpaperFactory.build(this.settings.wallpaper, this.context, this.settings.width, this.settings.height, this.activity, this.settings.wallpaperColorIndex);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.settings.width, this.settings.height);
            this.root.setLayoutParams(lp);
            this.root.setBackgroundColor(Color.TRANSPARENT);
            // The caller's layout, when given, is nested inside the preview root rather than
            // replacing it.
            if (parent != null) {
                this.root.addView(parent);
            }
        } else {
            this.root = new RelativeLayout(this.context);
            // -1 is MATCH_PARENT, so outside preview the height follows the parent while the width
            // is fixed.
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, -1));
        }
        // Preview lays out its stored list. Otherwise the shared list is used when it has entries;
        // when it is null or empty, loading starts on the thread pool and root is returned empty,
        // with tiles added later by onPostExecute.
        if (this.settings.isPreview) {
            this.layoutTiles(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            this.layoutTiles(LauncherState.apps);
        }
        return this.root;
    }

    @Override
    public final String getAccentColor() {
        return "FF0000";
    }

    /**
     * Reads apps2 indices 0 to 19; a tile past the end of a shorter list is left out. Each call adds a new ScrollView to root without
     * removing earlier ones.
     */
    public final void layoutTiles(List<ListEntry> apps2) {
        int spanWidth = this.settings.width;
        // Integer division makes the grid six units wide; for example width 1080 gives 180, while
        // width 1000 gives 166 and leaves 4 pixels unused on the right.
        int tileSize = spanWidth / 6;

        ScrollView scrollView = new ScrollView(this.context);
        // -2 is WRAP_CONTENT; FrameLayout params are used because ScrollView is a FrameLayout.
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(spanWidth, -2));
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        scrollView.setVerticalScrollBarEnabled(false);
        this.root.addView(scrollView);
        RelativeLayout grid = new RelativeLayout(this.context);
        // The grid is 14 units tall (rows 0 to 13), which is exactly enough for the bottom bar
        // placed at row 13 with a height of one unit.
        grid.setLayoutParams(new RelativeLayout.LayoutParams(spanWidth, tileSize * 14));
        scrollView.addView(grid, 0);
        // Accent colour from settings, shared by several app tiles alongside the fixed palette.
        String tileColor = this.settings.accentColor;

        // Time widget tile: 2x2 at (0,0)
        RelativeLayout timeContainer = new RelativeLayout(this.context);
        ViewUtils2.setSizeAndBackground(tileSize * 2, tileSize * 2, timeContainer, 0);
        // The background uses the fixed colour FF0000 and the fully transparent 00000000, with
        // settings.margin passed through.
        LauncherUtils.setRoundedRectBackground(timeContainer, "FF0000", "00000000", this.settings.margin, 0);
        timeContainer.setX(0.0f);
        timeContainer.setY(0.0f);
        timeContainer.setGravity(Gravity.CENTER);

        SlidingPanelUtils spu = new SlidingPanelUtils();
        // Built at the same 2x2 size as its container, so it fills the tile.
        RelativeLayout timeWidget = spu.createViewForType(78, this.context, this.activity, tileSize * 2, tileSize * 2, "FF0000", this.settings.typeface, this.settings.isPreview);
        timeWidget.setLayoutParams(new RelativeLayout.LayoutParams(tileSize * 2, tileSize * 2));
        timeWidget.setBackgroundColor(Color.TRANSPARENT);
        timeWidget.setGravity(Gravity.CENTER);
        // The cast requires type 78 to yield a TimeWidget, otherwise ClassCastException. It is
        // stored only outside preview.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        timeContainer.addView(timeWidget);
        grid.addView(timeContainer);

        // App tiles
        if (apps2.size() > 0) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(0), this.buildIconParams(2, tileSize * 4, 0, tileSize, tileColor), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 1) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(1), this.buildIconParams(1, tileSize * 2, 0, tileSize, this.colors[1]), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 2) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(2), this.buildIconParams(1, tileSize * 3, 0, tileSize, this.colors[2]), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 3) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(3), this.buildIconParams(1, tileSize * 2, tileSize, tileSize, this.colors[2]), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 4) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(4), this.buildIconParams(1, tileSize * 3, tileSize, tileSize, this.colors[1]), -1, this.listener, this.settings.isPreview));

        // Widget tile: 4x2 at (tileSize*2, tileSize*2)
        RelativeLayout dateContainer = new RelativeLayout(this.context);
        // Covers columns 2-5 and rows 2-3, below the first group of app tiles.
        ViewUtils2.setSizeAndBackground(tileSize * 4, tileSize * 2, dateContainer, 0);
        LauncherUtils.setRoundedRectBackground(dateContainer, this.colors[0], "00000000", this.settings.margin, 0);
        dateContainer.setX((float)(tileSize * 2));
        dateContainer.setY((float)(tileSize * 2));
        dateContainer.setGravity(Gravity.CENTER);

        // The cast to Refreshable further down requires type 75 to produce a Refreshable outside
        // preview, otherwise a ClassCastException is thrown.
        RelativeLayout dateWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(75, this.context, this.activity, tileSize * 4, tileSize * 2, this.settings.themeColor, this.settings.typeface, this.settings.isPreview, this.listener);
        dateWidget.setLayoutParams(new RelativeLayout.LayoutParams(tileSize * 4, tileSize * 2));
        dateWidget.setGravity(Gravity.CENTER);
        dateWidget.setBackgroundColor(Color.TRANSPARENT);
        dateContainer.addView(dateWidget);
        if (!this.settings.isPreview) {
            // Registered only outside preview, so widgets built for previews are never added to
            // the home controller.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) dateWidget);
        }
        grid.addView(dateContainer);

        // More app tiles
        if (apps2.size() > 5) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(5), this.buildIconParams(1, 0, tileSize * 2, tileSize, this.colors[0]), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 6) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(6), this.buildIconParams(1, tileSize, tileSize * 2, tileSize, tileColor), -1, this.listener, this.settings.isPreview));

        // Clock tile: 2x2 at (0, tileSize*3)
        RelativeLayout clockContainer = new RelativeLayout(this.context);
        clockContainer.setLayoutParams(new RelativeLayout.LayoutParams(tileSize * 2, tileSize * 2));
        clockContainer.setBackgroundColor(Color.TRANSPARENT);
        clockContainer.setX(0.0f);
        // Rows 3-4 of columns 0-1, directly under the cells used by apps 5 and 6.
        clockContainer.setY((float)(tileSize * 3));
        LauncherUtils.setRoundedRectBackground(clockContainer, this.settings.themeColor, "00000000", this.settings.margin, 0);
        clockContainer.setGravity(Gravity.CENTER);

        RelativeLayout ampmClock = new app.clock.DateWidgetFactory().createDateWidget(85, this.context, this.activity, tileSize * 2, tileSize * 2, this.settings.themeColor, this.settings.typeface, this.settings.isPreview);
        ampmClock.setLayoutParams(new RelativeLayout.LayoutParams(tileSize * 2, tileSize * 2));
        ampmClock.setBackgroundColor(Color.TRANSPARENT);
        ampmClock.setGravity(Gravity.CENTER);
        // Type 85 must yield a DateWidgetView, otherwise this cast throws; the reference is stored
        // only outside preview.
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) ampmClock;
        clockContainer.addView(ampmClock);
        grid.addView(clockContainer);

        // More tiles
        if (apps2.size() > 7) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(7), this.buildIconParams(2, tileSize * 2, tileSize * 4, tileSize, tileColor), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 8) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(8), this.buildIconParams(2, tileSize * 4, tileSize * 4, tileSize, this.colors[1]), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 9) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(9), this.buildIconParams(1, 0, tileSize * 5, tileSize, tileColor), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 10) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(10), this.buildIconParams(1, tileSize, tileSize * 5, tileSize, this.colors[1]), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 11) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(11), this.buildIconParams(3, 0, tileSize * 6, tileSize, tileColor), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 12) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(12), this.buildIconParams(2, tileSize * 4, tileSize * 6, tileSize, this.colors[2]), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 13) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(13), this.buildIconParams(2, 0, tileSize * 8, tileSize, this.colors[0]), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 14) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(14), this.buildIconParams(2, tileSize * 2, tileSize * 8, tileSize, this.colors[1]), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 15) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(15), this.buildIconParams(2, tileSize * 4, tileSize * 8, tileSize, tileColor), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 16) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(16), this.buildIconParams(3, tileSize * 2, tileSize * 10, tileSize, tileColor), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 17) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(17), this.buildIconParams(1, 0, tileSize * 10, tileSize, this.colors[4]), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 18) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(18), this.buildIconParams(1, tileSize, tileSize * 10, tileSize, this.colors[2]), -1, this.listener, this.settings.isPreview));
        if (apps2.size() > 19) grid.addView(LauncherUtils.createIconView(this.context, this.activity, apps2.get(19), this.buildIconParams(2, 0, tileSize * 11, tileSize, tileColor), -1, this.listener, this.settings.isPreview));

        int w = this.settings.width;
        int tileMargin = this.settings.margin;

        // Bottom bar
        RelativeLayout bottomBar = new RelativeLayout(this.context);
        // The bar is two units wide and one unit tall at row 13, the last row of the grid.
        ViewHelper.applyLayoutParams(tileSize * 2, tileSize, bottomBar, 11);
        bottomBar.setY((float)(tileSize * 13));
        bottomBar.setBackgroundColor(Color.TRANSPARENT);

        // Icons use one eighth of the width; for example width 1080 gives 135, smaller than the
        // 180-pixel tile unit.
        int iconSize = w / 8;

        // Arrow icon
        ImageView arrowIcon = new ImageView(this.context);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // 15 is CENTER_VERTICAL and 11 is ALIGN_PARENT_RIGHT, which puts the arrow at the right
        // edge of the bar, centred vertically.
        arrowParams.addRule(15);
        arrowParams.addRule(11);
        arrowIcon.setLayoutParams(arrowParams);
        arrowIcon.setImageResource(R.drawable.arrow);
        arrowIcon.setPadding(tileMargin, tileMargin, tileMargin, tileMargin);
        bottomBar.addView(arrowIcon);
        // Click handlers are attached only outside preview, so a preview is not interactive.
        if (!this.settings.isPreview) {
            arrowIcon.setOnClickListener(new PageSwitchListener4(this));
        }

        // Settings icon
        ImageView settingsIcon = new ImageView(this.context);
        AngleMath.setIconImage(iconSize, iconSize, 15, settingsIcon, R.drawable.settings);
        settingsIcon.setPadding(tileMargin, tileMargin, tileMargin, tileMargin);
        // Float division; for example tileSize 180 puts the icon at x = 36.0.
        settingsIcon.setX((float)tileSize / 5.0f);
        bottomBar.addView(settingsIcon);
        if (!this.settings.isPreview) {
            settingsIcon.setOnClickListener(new ThemeClickListener5(this));
        }
        grid.addView(bottomBar);

        // Animated overlay
        if (!this.settings.isPreview) {
            RelativeLayout playContainer = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, playContainer);
            this.root.addView(playContainer);

            int playWidth = this.settings.width / 5;
            int playHeight = this.settings.width / 8;
            int fromY = WaveMath.subMulDiv(playHeight, 7, 4, this.settings.height);
            // The tab colour is the orange from colors[1] with alpha 0x80, and text is white.
            LauncherUtils.addDrawerTab(playContainer, this.context, playWidth, playHeight, 0, fromY, "#80FC9700", "#FFFFFF", 0);
        }
    }

    // Span type 1 is a single tile, 2 a 2x2 tile with label, 3 a 4x2 tile with label.
    public final IconParams buildIconParams(int spanType, int x, int y, int unitSize, String backgroundColor) {
        int height;
        int width;
        boolean showLabel;
        // For example unitSize 180 gives 180x180 for type 1, 360x360 for type 2 and 720x360 for
        // type 3.
        if (spanType != 1) {
            if (spanType == 2) {
                width = unitSize * 2;
                height = width;
                showLabel = true;
            } else if (spanType != 3) {
                width = 0;
                height = 0;
                showLabel = false;
            } else {
                width = unitSize * 4;
                height = unitSize * 2;
                showLabel = true;
            }
        } else {
            width = unitSize;
            height = width;
            showLabel = false;
        }
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        // Shared values come from settings; only size, position, label visibility and background
        // colour vary per tile.
        params.margin = this.settings.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 40;
        params.typeface = this.settings.typeface;
        params.textColor = "FFFFFF";
        params.secondaryColor = this.settings.secondaryColor;
        params.iconShape = -1;
        params.themeColor = backgroundColor;
        params.showLabel = showLabel;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.unitSize = unitSize;
        params.type = spanType;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * Reads the app list off the main thread and lays out the tiles once it is available.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String ... params) {
            // Tries the stored list first and falls back to AppLoader when the stored result is
            // null or empty; the result is written to the shared LauncherState.apps.
            LauncherState.apps = AppDatabase.getInstance().getAppList(ColorfulTilesTheme.this.context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(ColorfulTilesTheme.this.context, ColorfulTilesTheme.this.listener);
            }
            // The result string is unused, because onPostExecute reads LauncherState.apps
            // directly.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void ... values) {
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the main thread, so views may be added here.
            ColorfulTilesTheme.this.layoutTiles(LauncherState.apps);
        }
    }

}
