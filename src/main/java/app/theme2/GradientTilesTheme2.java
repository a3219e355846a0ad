/*
 * Builds a launcher home screen as a fixed tile grid: date, time, battery and weather widgets, up
 * to nineteen app tiles, and a navigation row below them. setConfig must run first. buildContent
 * then creates the root container, copies the border width, label text, typeface and preview flag
 * out of the config, and calls populateIcons with an app list. That list is the one captured in
 * setConfig for a preview, or the shared LauncherState.apps when it holds entries; otherwise
 * IconLoadTask loads a list and its completion calls populateIcons. createIconParams turns a
 * tile's span, position and palette index into the IconParams that the tile is drawn from. In
 * preview the widgets are built but not registered with Launcher.homeController, the nav buttons
 * get no click listeners and no drawer tab is added.
 */
package app.theme2;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import paint.AngleMath;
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

import java.util.List;
import app.wallpaper.WaveMath;

public final class GradientTilesTheme2 extends ThemeBase {

    public final Activity activity;
    public final AppPrefs dataSource;
    public final Context context;
    public ThemeConfig config;
    /**
     * borderWidth, labelText, typeface and showLabels stay at their defaults until buildContent
     * copies them from config, and populateIcons and createIconParams read them after that.
     */
    public int borderWidth;
    public String labelText;
    public Typeface typeface;
    /**
     * Color strings without a leading '#'. Entry 0 backs the four widget tiles, and
     * createIconParams picks an entry for each app tile from its delay argument.
     */
    public final String[] colorPalette = {"99ff007f", "400000FF", "0DB14B", "80F05E23"};
    public boolean showLabels;
    /**
     * Filled only by setConfig in preview mode. It is the list buildContent draws when showLabels
     * is set.
     */
    public List<ListEntry> cachedApps;
    /**
     * Root view that buildContent creates and returns. populateIcons adds the scroll view, and in
     * live mode the drawer tab, as its children.
     */
    public RelativeLayout container;

    /**
     * Stores the collaborators only. No view is built until setConfig and buildContent have been
     * called.
     */
    public GradientTilesTheme2(Context ctx, Activity act, AppPrefs prefs) {
        this.context = ctx;
        this.activity = act;
        this.dataSource = prefs;
    }

    @Override
    public String getColor() {
        // The last six digits of colorPalette[0] without its alpha; getAccentColor returns the
        // same string.
        return "ff007f";
    }

    @Override
    public String getTitle() {
        return "Gradient Tiles";
    }

    @Override
    public int getItemHeight() {
        return 84;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 40;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    /**
     * Keeps a reference to the shared list itself, not a copy, and only when isPreview is set.
     * setConfig has to run before buildContent, which reads config throughout.
     */
    @Override
    public void setConfig(ThemeConfig cfg) {
        this.config = cfg;
        if (cfg.isPreview) {
            this.cachedApps = LauncherState.apps;
        }
    }

    // Loads the app list in the background, falling back to the default list when none is stored.
    public final class IconLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            List<ListEntry> loaded = AppDatabase.getInstance().getAppList(context);
            // Writes the shared list from the worker thread. buildContent reads the same field to
            // decide whether a load is needed at all.
            LauncherState.apps = loaded;
            if (loaded == null || loaded.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, dataSource);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread after doInBackground, so the views are built there. It reads
            // LauncherState.apps again because the result string is always null.
            populateIcons(LauncherState.apps);
        }
    }

    /**
     * Lays out a fixed grid six cells wide and thirteen tall, where a cell is a sixth of
     * config.width. For example, width 1080 gives w = 180 and a grid of 1080 by 2340. Entries 0 to
     * 18 are read by index; a slot past the end of the list gets no icon. container
     * must already exist, which buildContent ensures.
     */
    public final void populateIcons(List<ListEntry> entries) {
        // Cell side. Integer division drops the remainder, so with width 1085 w is still 180 and
        // the six columns leave 5 pixels uncovered at the right.
        int w = config.width / 6;
        ScrollView scroll = new ScrollView(this.context);
        // -2 is wrap_content, so the scroll view's height follows the w * 13 grid, while its width
        // matches config.width.
        scroll.setLayoutParams(new FrameLayout.LayoutParams(config.width, -2));
        scroll.setBackgroundColor(Color.TRANSPARENT);
        scroll.setVerticalScrollBarEnabled(false);
        container.addView(scroll);
        RelativeLayout grid = new RelativeLayout(this.context);
        grid.setLayoutParams(new RelativeLayout.LayoutParams(config.width, w * 13));
        // The grid is the scroll view's only direct child, which is all a ScrollView accepts.
        scroll.addView(grid, 0);
        int delay = 0;
        // Side of every widget tile, two cells; for w = 180 it is 360.
        int ww = w * 2;
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(84, this.context, this.activity, ww, ww, this.labelText, this.typeface, this.showLabels);
        ViewUtils2.setSizeAndBackground(ww, ww, dateWidget, delay);
        LauncherUtils.setRoundedRectBackground(dateWidget, this.colorPalette[delay], "00000000", this.borderWidth, delay);
        dateWidget.setX(0.0f);
        dateWidget.setY(0.0f);
        // Only a live screen publishes the widget to Launcher.homeController. The cast requires
        // the factory to return a DateWidgetView, otherwise it throws ClassCastException.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        grid.addView(dateWidget);
        SlidingPanelUtils panelUtils = new SlidingPanelUtils();
        RelativeLayout timeWidget = panelUtils.createViewForType(84, this.context, this.activity, ww, ww, this.labelText, this.typeface, this.showLabels);
        ViewUtils.setLayoutSize(ww, ww, timeWidget);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        timeWidget.setBackgroundColor(Color.TRANSPARENT);
        LauncherUtils.setRoundedRectBackground(timeWidget, this.colorPalette[0], "00000000", this.borderWidth, 0);
        timeWidget.setX((float) ww);
        timeWidget.setY(0.0f);
        grid.addView(timeWidget);
        // Four-cell offset, used both as the fifth column's x and as the fifth row's y; for w =
        // 180 it is 720.
        int pos = w * 4;
        // Each app tile follows this pattern: params fix its span, pixel position and palette
        // index, and the entry is added only if the list is long enough. A short list therefore
        // leaves later slots empty while the widgets still appear. entries must not be null, since
        // size() is called on it.
        IconParams params = this.createIconParams(2, pos, 0, w, 3);
        if (entries.size() > 0) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(0), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(2, 0, ww, w, 3);
        if (entries.size() > 1) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(1), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(2, ww, ww, w, 0);
        if (entries.size() > 2) ViewHelper.addChildView(grid, LauncherUtils.createIconView(this.context, this.activity, entries.get(2), params, -1, this.dataSource, this.config.isPreview));
        RelativeLayout batteryWidget = new app.battery.BatteryWidgetBuilder().createBatteryWidget(84, this.context, this.activity, ww, ww, this.labelText, this.typeface, this.showLabels);
        ViewUtils2.setSizeAndBackground(ww, ww, batteryWidget, 0);
        LauncherUtils.setRoundedRectBackground(batteryWidget, this.colorPalette[0], "00000000", this.borderWidth, 0);
        batteryWidget.setX((float) pos);
        batteryWidget.setY((float) ww);
        // The cast needs the battery widget to implement app.battery.Refreshable. That type
        // differs from the app.weather.Refreshable used for the weather widget.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) batteryWidget;
        grid.addView(batteryWidget);
        // Single-cell tiles: entries 3 and 4 sit side by side in row four, columns zero and one,
        // and entries 6 and 7 sit directly below them in row five.
        params = this.createIconParams(1, 0, pos, w, 1);
        if (entries.size() > 3) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(3), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(1, w, pos, w, 3);
        if (entries.size() > 4) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(4), params, -1, this.dataSource, this.config.isPreview));
        // Weather widget fills the two-cell block at column two, row four, between entries 3 and 4
        // on its left and entry 5 on its right.
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(84, this.context, this.activity, ww, ww, this.labelText, this.typeface, this.showLabels, this.dataSource);
        weatherWidget.setLayoutParams(new RelativeLayout.LayoutParams(ww, ww));
        weatherWidget.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.setRoundedRectBackground(weatherWidget, this.colorPalette[0], "00000000", this.borderWidth, 0);
        weatherWidget.setX((float) ww);
        weatherWidget.setY((float) pos);
        // Unlike the other widgets, weather is not stored in a field. It is added as a lifecycle
        // listener, so the launcher can notify it.
        if (!this.config.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherWidget);
        }

        grid.addView(weatherWidget);
        params = this.createIconParams(2, pos, pos, w, 0);
        if (entries.size() > 5) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(5), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(1, 0, w * 5, w, 3);
        if (entries.size() > 6) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(6), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(1, w, w * 5, w, 1);
        if (entries.size() > 7) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(7), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(2, 0, w * 6, w, 0);
        if (entries.size() > 8) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(8), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(2, ww, w * 6, w, 0);
        if (entries.size() > 9) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(9), params, -1, this.dataSource, this.config.isPreview));
        // Entries 10 to 13 form a two-by-two block of single cells in columns four and five, rows
        // six and seven, beside the two-cell entries 8 and 9.
        params = this.createIconParams(1, pos, w * 6, w, 1);
        if (entries.size() > 10) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(10), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(1, w * 5, w * 6, w, 3);
        if (entries.size() > 11) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(11), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(1, pos, w * 7, w, 3);
        if (entries.size() > 12) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(12), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(1, w * 5, w * 7, w, 1);
        if (entries.size() > 13) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(13), params, -1, this.dataSource, this.config.isPreview));
        // Span 3 makes entry 14 four cells wide and two tall, covering columns zero to three of
        // rows eight and nine. Entry 15 takes the last two columns.
        params = this.createIconParams(3, 0, w * 8, w, 0);
        if (entries.size() > 14) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(14), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(2, pos, w * 8, w, 0);
        if (entries.size() > 15) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(15), params, -1, this.dataSource, this.config.isPreview));
        // Rows ten and eleven hold the three two-cell tiles for entries 16 to 18. Row twelve is
        // left for the navigation row, which is why the grid is w * 13 tall.
        params = this.createIconParams(2, 0, w * 10, w, 3);
        if (entries.size() > 16) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(16), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(2, ww, w * 10, w, 0);
        if (entries.size() > 17) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(17), params, -1, this.dataSource, this.config.isPreview));
        params = this.createIconParams(2, pos, w * 10, w, 0);
        if (entries.size() > 18) grid.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(18), params, -1, this.dataSource, this.config.isPreview));

        int width = this.config.width;
        // Used as padding on both nav buttons, so a larger border width shrinks their images
        // inside the fixed navSize box.
        int size = this.config.borderWidth;
        RelativeLayout navContainer = new RelativeLayout(this.context);
        ViewHelper.applyLayoutParams(ww, w, navContainer, 11);
        // Places the nav row in the thirteenth and last row of the grid; for w = 180 that is y =
        // 2160.
        navContainer.setY((float) (w * 12));
        navContainer.setBackgroundColor(Color.TRANSPARENT);
        // Button size depends on the full width, not on w; width 1080 gives 135.
        int navSize = width / 8;
        ImageView backButton = new ImageView(this.context);
        RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(navSize, navSize);
        backLp.addRule(RelativeLayout.CENTER_VERTICAL);
        backLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        backButton.setLayoutParams(backLp);
        backButton.setImageResource(R.drawable.arrow);
        // Equal padding on every side keeps the arrow centered in its square.
        backButton.setPadding(size, size, size, size);
        navContainer.addView(backButton);
        if (!this.config.isPreview) {
            backButton.setOnClickListener(new PageClickListener7(this));
        }

        ImageView settingsButton = new ImageView(this.context);
        AngleMath.setIconImage(navSize, navSize, RelativeLayout.CENTER_VERTICAL, settingsButton, R.drawable.settings);
        settingsButton.setPadding(size, size, size, size);
        // Offsets the settings button by a fifth of a cell from the left edge, 36 pixels for w =
        // 180, while the back button is right-aligned.
        settingsButton.setX(w / 5.0f);
        navContainer.addView(settingsButton);
        if (!this.config.isPreview) {
            settingsButton.setOnClickListener(new ThemeClickListener4(this));
        }

        grid.addView(navContainer);
        // The drawer tab is added to container rather than to grid, so it sits beside the
        // ScrollView and does not scroll with the tiles.
        if (!this.config.isPreview) {
            RelativeLayout toolbar = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, toolbar);
            this.container.addView(toolbar);
            // For width 1080 the tab is 216 wide and 135 tall; its top margin comes from
            // WaveMath.subMulDiv using that height and config.height.
            int ww2 = this.config.width / 5;
            int toolbarHeight = this.config.width / 8;
            int topMargin = WaveMath.subMulDiv(toolbarHeight, 7, 4, this.config.height);
            LauncherUtils.addDrawerTab(toolbar, this.context, ww2, toolbarHeight, 0, topMargin, "#60000000", "#FFFFFF", 0);
        }

    }

    /**
     * Maps span to tile size in cells of side w. Span 1 gives w by w with no label; span 2 gives
     * 2w by 2w and span 3 gives 4w by 2w, both labelled. Any other span gives size zero and no
     * label. For w = 180 and span 3 the tile is 720 by 360. x and y pass through unchanged as
     * pixel offsets inside the grid.
     */
    public final IconParams createIconParams(int span, int x, int y, int w, int delay) {
        int rectH;
        int rectW;
        boolean system;
        if (span != 1) {
            if (span != 2) {
                if (span != 3) {
                    system = false;
                    rectW = 0;
                    rectH = 0;
                } else {
                    system = true;
                    rectW = w * 4;
                    rectH = w * 2;
                }
            } else {
                system = true;
                rectW = w * 2;
                rectH = rectW;
            }
        } else {
            system = false;
            rectW = w;
            rectH = w;
        }

        IconParams params = new IconParams();
        params.width = rectW;
        params.height = rectH;
        params.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        // Reads the field that buildContent set. Called before buildContent, the margin would be
        // the int default of 0.
        params.margin = this.borderWidth;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 40;
        // Icon size and typeface come straight from config, not from the copies buildContent
        // keeps.
        params.iconSize = this.config.iconSize;
        params.textColor = "FFFFFF";
        params.typeface = this.config.typeface;
        params.iconShape = -1;
        // delay % 6 indexes colorPalette. Every call in this class passes 0, 1 or 3.
        params.themeColor = this.colorPalette[delay % 6];
        params.showLabel = system;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        // unitSize keeps the cell side next to the tile's pixel size, so a consumer can recover
        // the span in cells.
        params.unitSize = w;
        params.type = span;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout cached) {
        // Preview builds the container through WallpaperFactory at the full configured width and
        // height, with the chosen wallpaper and color index.
        if (this.config.isPreview) {
            this.container = androidx.activity.WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.config.width, this.config.height);
            this.container.setLayoutParams(lp);
            this.container.setBackgroundColor(Color.TRANSPARENT);
            if (cached != null) {
                // Appended before populateIcons runs, so the scroll view added later draws on top
                // of the cached view.
                this.container.addView(cached);
            }
        } else {
            this.container = new RelativeLayout(this.context);
            // -1 is match_parent for the height of a live container; its width is still
            // config.width.
            this.container.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }

        this.borderWidth = this.config.borderWidth;
        // labelText takes config.themeColor, and populateIcons passes it to each widget factory.
        this.labelText = this.config.themeColor;
        this.typeface = this.config.typeface;
        // The preview flag both selects the list source below and is passed to every widget
        // factory as showLabels.
        this.showLabels = this.config.isPreview;

        // With showLabels set, the list captured in setConfig is used. Otherwise a non-empty shared
        // list is drawn at once, and an empty or null one is loaded off the UI thread first.
        if (this.showLabels) {
            this.populateIcons(this.cachedApps);
        } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            this.populateIcons(LauncherState.apps);
        } else {
            (new IconLoadTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        return this.container;
    }

    @Override
    public String getTextColor() {
        // Matches the textColor that createIconParams sets on every tile.
        return "FFFFFF";
    }

    @Override
    public String getFontPath() {
        // Asset-relative font path.
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public void initExtras() {
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getIconStyle() {
        // Same style string that createIconParams sets on every tile.
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public int getIconSize() {
        return 100;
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
    public void initDefaults() {
    }

    @Override
    public String getAccentColor() {
        return "ff007f";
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
    public int getShadowSize() {
        return 1;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public RelativeLayout getHeaderView() {
        // Returns null, so this theme supplies no header view.
        return null;
    }

    @Override
    public void release() {
    }

    @Override
    public int getGridGap() {
        return 23;
    }
}
