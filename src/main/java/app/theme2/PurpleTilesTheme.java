/*
 * Builds a tile home screen for a launcher theme: a scrollable page on a grid one sixth of the
 * screen width wide, with a date widget on top, app tiles in set grid cells, a weather widget, and
 * a bottom strip with two icon buttons. setConfig must run before buildContent. buildContent
 * creates the root view and copies the margin, theme color, typeface and preview flag into fields.
 * It then lays out the tiles at once, or after AppLoadTask has filled the shared
 * LauncherState.apps list in the background. In preview mode no click listeners are attached and
 * nothing is registered with Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.clock.DateWidgetView;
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
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;
import java.util.List;
import app.wallpaper.WaveMath;

public final class PurpleTilesTheme extends ThemeBase {
    /**
     * Theme color copied from the config in buildContent and passed to the weather widget.
     */
    public String title2;
    /**
     * Copy of config.isPreview set in buildContent; it picks the app source there and is passed to
     * the weather widget.
     */
    public boolean preloaded;
    public final Context context;
    /**
     * Margin from the config, set in buildContent before any tile is placed; it narrows the date
     * widget and is the margin of every tile.
     */
    public int padding;
    /**
     * Hex RGB strings without a leading hash, chosen by the colorIndex of createTileParams; index
     * 1 also paints the weather widget.
     */
    public final String[] colors = {
        "aa00ff",
        "ffaa00",
        "0DB14B",
        "0000ff"
    };
    public Typeface typeface;
    /**
     * Outermost view returned by buildContent; buildTiles adds the scroll view and, outside
     * preview, the drawer tab to it, so it must be set first.
     */
    public RelativeLayout root;
    public final Activity activity;
    public ThemeConfig config;
    public final AppPrefs callbacks;
    /**
     * Filled only by setConfig in preview mode; outside preview the tiles come from
     * LauncherState.apps instead.
     */
    public List<ListEntry> apps;

    /**
     * Keeps the AppPrefs as callbacks, which go to every tile, the weather widget and the app
     * loader.
     */
    public PurpleTilesTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.callbacks = listener;
    }

    /**
     * release, initExtras and initDefaults have no work to do in this theme.
     */
    @Override
    public void release() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // In preview the reference to the shared app list is kept now, so buildContent can lay out
        // the tiles at once without the background load.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    /**
     * Places entries 0..18 of rawApps, leaving out the tiles it has no entry for, and needs a
     * non-null root. It adds views, so it must run on the main thread.
     */
    public final void buildTiles(List<ListEntry> rawApps) {
        int screenWidth = config.width;
        // Every position and size is a multiple of one sixth of the width. For a 1080 px width,
        // baseUnit is 180, doubleUnit is 360 and the page is 14 units, or 2520 px, tall.
        int baseUnit = screenWidth / 6;
        int doubleUnit = baseUnit * 2;
        // The date widget spans the full width less the margin, 1080 - padding in the example.
        int widePageWidth = baseUnit * 6 - padding;
        int pageBackgroundHeight = baseUnit * 14;

        ScrollView scrollView = new ScrollView(this.context);
        // -2 is wrap_content for the height, so the scroll view follows the fixed-height content
        // below it.
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, -2));
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        scrollView.setVerticalScrollBarEnabled(false);
        this.root.addView(scrollView);

        RelativeLayout scrollContent = new RelativeLayout(this.context);
        scrollContent.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, pageBackgroundHeight));
        scrollContent.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(scrollContent, 0);

        // The date widget is one unit tall at the top of the page, so the first tile row starts at
        // y = baseUnit.
        RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(86, this.context, this.activity, widePageWidth, baseUnit, "aa00ff", this.config.typeface, this.config.isPreview);
        ViewHelper.applyLayoutParams(widePageWidth, baseUnit, dateView, 14);
        dateView.setX(0f);
        dateView.setY(0f);
        dateView.setBackgroundColor(Color.parseColor("#aa00ff"));
        // Outside preview the home controller keeps this view. The cast needs the factory to
        // return a DateWidgetView, and a preview does not replace the live widget.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
        scrollContent.addView(dateView);

        // Each size guard lets a short list fill only the first cells. With three entries, only
        // the three 2x2 tiles at x = 0, 360 and 720 (in the example) appear, in the band from
        // baseUnit to 3 * baseUnit.
        if (rawApps.size() > 0) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(0), createTileParams(2, 0, baseUnit, baseUnit, 0), -1, this.callbacks, this.config.isPreview));
        if (rawApps.size() > 1) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(1), createTileParams(2, doubleUnit, baseUnit, baseUnit, 0), -1, this.callbacks, this.config.isPreview));
        if (rawApps.size() > 2) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(2), createTileParams(2, baseUnit * 4, baseUnit, baseUnit, 0), -1, this.callbacks, this.config.isPreview));
        // Single cells use colorIndex 1 or 3, while the larger tiles use 0.
        if (rawApps.size() > 3) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(3), createTileParams(1, 0, doubleUnit + baseUnit, baseUnit, 1), -1, this.callbacks, this.config.isPreview));

        // Default y for the next row; if entry 4 exists, the value returned by
        // GeometryHelper.addViewLinear replaces it.
        int tileY = baseUnit * 3 + baseUnit;
        if (rawApps.size() > 4) tileY = GeometryHelper.addViewLinear(scrollContent, LauncherUtils.createIconView(this.context, this.activity, rawApps.get(4), createTileParams(1, baseUnit, doubleUnit + baseUnit, baseUnit, 3), -1, this.callbacks, this.config.isPreview), baseUnit, 3, baseUnit);

        // Entries 6 and 7 are single cells in columns 0 and 1 of the row at tileY.
        if (rawApps.size() > 6) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(6), createTileParams(1, 0, tileY, baseUnit, 3), -1, this.callbacks, this.config.isPreview));
        if (rawApps.size() > 7) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(7), createTileParams(1, baseUnit, tileY, baseUnit, 1), -1, this.callbacks, this.config.isPreview));
        // Entry 4 also gets a 4x2 tile from column 2 at y = 3 * baseUnit, covering columns 2 to 5
        // over two rows.
        if (rawApps.size() > 4) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(4), createTileParams(3, doubleUnit, doubleUnit + baseUnit, baseUnit, 0), -1, this.callbacks, this.config.isPreview));

        // Row five is at 5 * baseUnit, which is 900 px in the example.
        int widgetY = (baseUnit * 4) + baseUnit;
        // The tile in columns 0–1 is added first, and the widget is a 2x2 view that is then placed
        // in columns 2–3.
        if (rawApps.size() > 5) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(5), createTileParams(2, 0, widgetY, baseUnit, 0), -1, this.callbacks, this.config.isPreview));
        // The weather widget is built even when the list is empty. It is sized 2x2 units and uses
        // the theme color, typeface and preview flag that buildContent copied.
        RelativeLayout widgetTileView = new app.weather.WeatherWidgetFactory()
            .createWeatherWidget(
                84,
                this.context,
                this.activity,
                doubleUnit,
                doubleUnit,
                this.title2,
                this.typeface,
                this.preloaded,
                this.callbacks
            );
        widgetTileView.setLayoutParams(new RelativeLayout.LayoutParams(doubleUnit, doubleUnit));
        widgetTileView.setGravity(Gravity.CENTER_VERTICAL);
        // Painted with colors[1], the same color the colorIndex 1 single tiles use.
        LauncherUtils.setRoundedRectBackground(widgetTileView, colors[1], "00000000", padding, 0);
        // Placed in columns 2 and 3 of row five, between entry 5 and the 2x2 tile in column 4.
        widgetTileView.setX(doubleUnit);
        widgetTileView.setY(widgetY);

        int widgetRow3Y;

        if (!this.config.isPreview) {
            // The home controller gets the widget as a Refreshable, so the cast needs the
            // factory's view to implement that interface.
            Launcher.homeController.addLifecycleListener((Refreshable) widgetTileView);
        }
        scrollContent.addView(widgetTileView);

        if (rawApps.size() > 7) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(7), createTileParams(2, baseUnit * 4, widgetY, baseUnit, 0), -1, this.callbacks, this.config.isPreview));
        // Row seven holds entries 8 and 9 as 2x2 tiles in columns 0 and 2, and entry 10 as a
        // single cell in column 4.
        int lowerRowY = baseUnit * 6 + baseUnit;
        if (rawApps.size() > 8) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(8), createTileParams(2, 0, lowerRowY, baseUnit, 0), -1, this.callbacks, this.config.isPreview));
        if (rawApps.size() > 9) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(9), createTileParams(2, doubleUnit, lowerRowY, baseUnit, 0), -1, this.callbacks, this.config.isPreview));
        if (rawApps.size() > 10) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(10), createTileParams(1, baseUnit * 4, lowerRowY, baseUnit, 1), -1, this.callbacks, this.config.isPreview));

        int index17Y;

        int index4Y;

        // Defaults for the rows at 8, 9 and 11 units. Each is replaced by addViewLinear's return
        // value only when its entry exists, and the later rows are placed at whatever value
        // results.
        widgetRow3Y = baseUnit * 7 + baseUnit;
        if (rawApps.size() > 11) widgetRow3Y = GeometryHelper.addViewLinear(scrollContent, LauncherUtils.createIconView(this.context, this.activity, rawApps.get(11), createTileParams(1, baseUnit * 5, lowerRowY, baseUnit, 3), -1, this.callbacks, this.config.isPreview), baseUnit, 7, baseUnit);
        if (rawApps.size() > 12) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(12), createTileParams(1, baseUnit * 4, widgetRow3Y, baseUnit, 3), -1, this.callbacks, this.config.isPreview));
        // Column 5, which is 900 px in the example, used for entry 13.
        int widgetRow3End = baseUnit * 5;
        index17Y = baseUnit * 8 + baseUnit;
        if (rawApps.size() > 13) index17Y = GeometryHelper.addViewLinear(scrollContent, LauncherUtils.createIconView(this.context, this.activity, rawApps.get(13), createTileParams(1, widgetRow3End, widgetRow3Y, baseUnit, 1), -1, this.callbacks, this.config.isPreview), baseUnit, 8, baseUnit);
        // Entry 14 is a 4x2 tile from column 0, and entry 15 is a 2x2 tile in column 4 on the same
        // row.
        if (rawApps.size() > 14) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(14), createTileParams(3, 0, index17Y, baseUnit, 0), -1, this.callbacks, this.config.isPreview));

        index4Y = baseUnit * 10 + baseUnit;
        if (rawApps.size() > 15) index4Y = GeometryHelper.addViewLinear(scrollContent, LauncherUtils.createIconView(this.context, this.activity, rawApps.get(15), createTileParams(2, baseUnit * 4, index17Y, baseUnit, 0), -1, this.callbacks, this.config.isPreview), baseUnit, 10, baseUnit);
        // The last row holds entries 16 to 18 as three 2x2 tiles; entries past index 18 are not
        // shown.
        if (rawApps.size() > 16) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(16), createTileParams(2, 0, index4Y, baseUnit, 0), -1, this.callbacks, this.config.isPreview));
        if (rawApps.size() > 17) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(17), createTileParams(2, doubleUnit, index4Y, baseUnit, 0), -1, this.callbacks, this.config.isPreview));
        if (rawApps.size() > 18) scrollContent.addView(LauncherUtils.createIconView(this.context, this.activity, rawApps.get(18), createTileParams(2, baseUnit * 4, index4Y, baseUnit, 0), -1, this.callbacks, this.config.isPreview));

        // Icon edge of one eighth of the width, 135 px on a 1080 px screen, inside a strip two
        // units wide and one unit tall.
        int bottomSectionWidth = config.width / 8;
        int bottomSectionHeight = baseUnit;
        int trayPadding = config.margin;
        RelativeLayout bottomSection = new RelativeLayout(this.context);
        ViewHelper.applyLayoutParams(doubleUnit, bottomSectionHeight, bottomSection, 11);
        // Thirteen units down, the last unit of the 14-unit page; 2340 px in the example.
        bottomSection.setY(baseUnit * 13);
        bottomSection.setBackgroundColor(Color.TRANSPARENT);

        ImageView trayMount = new ImageView(this.context);
        RelativeLayout.LayoutParams trayParams = new RelativeLayout.LayoutParams(bottomSectionWidth, bottomSectionWidth);
        // Rules 15 and 11 are RelativeLayout's CENTER_VERTICAL and ALIGN_PARENT_RIGHT, which put
        // the arrow at the right end of the strip.
        trayParams.addRule(15);
        trayParams.addRule(11);
        trayMount.setLayoutParams(trayParams);
        trayMount.setImageResource(R.drawable.arrow);
        // -16777216 is opaque black as an ARGB int, so the icon is tinted black.
        trayMount.setColorFilter(-16777216);
        trayMount.setPadding(trayPadding, trayPadding, trayPadding, trayPadding);
        bottomSection.addView(trayMount);
        if (!this.config.isPreview) {
            // Click handlers are attached only outside preview, so the preview icons do nothing
            // when tapped.
            trayMount.setOnClickListener(new PageClickListener8(this));
        }

        ImageView settingsMount = new ImageView(this.context);
        AngleMath.setIconImage(bottomSectionWidth, bottomSectionWidth, 15, settingsMount, R.drawable.settings);
        settingsMount.setColorFilter(-16777216);
        settingsMount.setPadding(trayPadding, trayPadding, trayPadding, trayPadding);
        // The settings icon sits one fifth of a unit from the strip's left edge, 36 px in the
        // example.
        settingsMount.setX(baseUnit / 5.0F);
        bottomSection.addView(settingsMount);
        if (!this.config.isPreview) {
            settingsMount.setOnClickListener(new PrimaryActionClickListener(this));
        }

        scrollContent.addView(bottomSection);

        if (!this.config.isPreview) {
            // The drawer tab goes on root rather than in the scroll view, so it does not scroll
            // with the tiles. Its size is width/5 by width/8, 216 by 135 px in the example.
            RelativeLayout vectorLayout = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, vectorLayout);
            this.root.addView(vectorLayout);
            int vectorWidth = config.width / 5;
            int vectorHeight = config.width / 8;
            LauncherUtils.addDrawerTab(vectorLayout, this.context, vectorWidth, vectorHeight, 0, WaveMath.subMulDiv(vectorHeight, 7, 4, config.height), "#80000000", "#FFFFFF", 0);
        }
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "Purple Tiles ";
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout contentView) {
        // Preview gets a wallpaper-backed root of exactly the configured size, with the passed
        // content view added. The live root is full width and -1 (match_parent) tall.
        if (this.config.isPreview) {
            this.root = androidx.activity.WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(this.config.width, this.config.height);
            this.root.setLayoutParams(rootParams);
            this.root.setBackgroundColor(Color.TRANSPARENT);
            if (contentView != null) {
                this.root.addView(contentView);
            }
        } else {
            this.root = new RelativeLayout(this.context);
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        
        // These copies must be set before buildTiles, which reads padding, title2, typeface and
        // preloaded.
        this.padding = this.config.margin;
        this.title2 = this.config.themeColor;
        this.typeface = this.config.typeface;
        this.preloaded = this.config.isPreview;
        
        // In preview mode the app list captured in setConfig is used directly
        if (this.preloaded) {
            buildTiles(this.apps);
        } else {
            // With no cached list, the root is returned empty and filled when AppLoadTask
            // finishes. THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead
            // of waiting in the serial queue.
            List<ListEntry> cached = LauncherState.apps;
            if (cached == null || cached.size() == 0) {
                AsyncTask<String, Void, String> task = new AppLoadTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                buildTiles(LauncherState.apps);
            }
        }
        // The same root object is returned on every path; its children may be added only after the
        // background load.
        return this.root;
    }

    // sizeCode 1: single cell, 2: 2x2 cells, 3: 4x2 cells
    public final IconParams createTileParams(int sizeCode, int x, int y, int size, int colorIndex) {
        // A sizeCode other than 1, 2 or 3 leaves w and h at 0 and hides the label. For example,
        // sizeCode 3 with size 180 gives a 720 by 360 tile with a label.
        boolean fullWidth = false;
        int w = 0;
        int h = 0;
        switch (sizeCode) {
            case 1: { w = size; h = size; break; }
            case 2: { w = size * 2; h = size * 2; fullWidth = true; break; }
            case 3: { w = size * 4; h = size * 2; fullWidth = true; break; }
        }
        IconParams params = new IconParams();
        params.width = w;
        params.height = h;
        params.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        params.margin = padding;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 40;
        params.textSize = config.textSize;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = -1;
        // The array has four entries, so colorIndex must leave a remainder below 4; the calls here
        // use 0, 1 and 3.
        params.themeColor = colors[colorIndex % 6];
        // Only the 2x2 and 4x2 tiles show labels; single cells show the icon alone.
        params.showLabel = fullWidth;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.unitSize = size;
        params.type = sizeCode;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * The overrides from here on return fixed values for this theme and do not read the config.
     */
    @Override
    public int getLabelSize() {
        return 80;
    }

    @Override
    public int getIconSize() {
        return 100;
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
    public String getTextColor() {
        return "ffffff";
    }

    @Override
    public String getAccentColor() {
        return "aa00ff";
    }

    @Override
    public String getColor() {
        return "aa00ff";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getFontPath() {
        // Asset path reported for the theme font; the tiles themselves use config.typeface.
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public int getIconPadding() {
        return 80;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getShadowSize() {
        return 12;
    }

    @Override
    public int getItemHeight() {
        return 86;
    }

    @Override
    public int getItemWidth() {
        return 15;
    }

    @Override
    public int getGridGap() {
        return 23;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isBackEnabled() {
        return false;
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
    public int getItemSpacing() {
        return 1;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    /**
     * Fills the shared LauncherState.apps on a worker thread, then builds the tiles on the main
     * thread; the String result is always null.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... strings) {
            // The database list is stored first. Only when it is null or empty does the list from
            // AppLoader replace it.
            List<ListEntry> cachedApps = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = cachedApps;
            if (cachedApps == null || ((ArrayList) cachedApps).size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, callbacks);
                return null;
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... voids) {
        }

        @Override
        public void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so adding views here is allowed, and
            // buildContent set root before starting the task. An empty list still yields the date
            // widget, weather widget and bottom strip, with no app tiles.
            buildTiles(LauncherState.apps);
        }
    }
}
