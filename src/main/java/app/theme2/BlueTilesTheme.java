/*
 * Builds the home screen for a tiled theme. buildContent creates the root container, and
 * populateTiles fills it with a scrollable six-column grid of app tiles, a clock panel, and a row
 * holding an arrow and a settings button. setConfig must run first, since both methods read config
 * throughout. In preview, tiles come from the list captured in setConfig, and no listeners or
 * home-controller hooks are set. On the live screen, populateTiles runs at once when
 * LauncherState.apps holds entries, or after AppLoadTask fills that list off the main thread. The
 * remaining overrides return fixed values or do nothing.
 */
package app.theme2;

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

import androidx.activity.WallpaperFactory;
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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;

public final class BlueTilesTheme extends ThemeBase {

    public final Activity activity;
    public final Context context;
    /**
     * Passed through to every icon view and, on the live loading path, to AppLoader.loadApps. This
     * class never calls it directly.
     */
    public final AppPrefs callbacks;
    /**
     * Set by setConfig after construction and read by every build step, so it must be set before
     * buildContent runs.
     */
    public ThemeConfig config;
    /**
     * Root view created by buildContent. populateTiles adds the scroll view and the drawer tab
     * into it, so buildContent must have run first.
     */
    public RelativeLayout container;
    /**
     * Filled only in preview, from setConfig. The live path passes LauncherState.apps straight to
     * populateTiles and leaves this field null.
     */
    public List<ListEntry> apps;

    public BlueTilesTheme(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Preview keeps the list object as it is now. If LauncherState.apps is later assigned a
        // new list, this field still holds the old one.
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Lays out twenty app tiles on a grid whose cell is a sixth of the width. Indexes 0 to 19 are
     * read, and tiles past the end of a shorter list are left out. This must run after
     * buildContent has set container.
     */
    public void populateTiles(List<ListEntry> apps) {
        final int width = config.width;
        // The cell unit is width/6 in integer math. For example, 1080 and 1081 both give 180,
        // leaving one pixel unused on the right of a 1081 screen.
        int u = width / 6;
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        container.addView(scrollView);
        RelativeLayout l = new RelativeLayout(context);
        // Tiles and the clock panel fill rows 0 to 11 of the grid, and the button row sits at row
        // 12. That is why the inner layout is thirteen units tall: 2340 px when u is 180. The
        // ScrollView lets the part past the screen scroll into view.
        l.setLayoutParams(new RelativeLayout.LayoutParams(width, u * 13));
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.addView(l, 0);
        // Offsets are in units of u. The twenty tiles and the clock panel cover columns 0 to 5 of
        // rows 0 to 11 with no gap or overlap; this first 2x2 tile holds columns 0-1 of rows 0-1.
        // Because each app is guarded by a size check, a list of n entries fills the first n
        // slots. An empty list leaves only the clock panel and the button row.
        IconParams iconParams = createTileParams(2, 0, 0, u, 0);
        if (apps.size() > 0) l.addView(LauncherUtils.createIconView(context, activity, apps.get(0), iconParams, iconParams.iconShape, callbacks, config.isPreview));
        IconParams iconParams2 = createTileParams(2, u * 2, 0, u, 0);
        if (apps.size() > 1) l.addView(LauncherUtils.createIconView(context, activity, apps.get(1), iconParams2, iconParams2.iconShape, callbacks, config.isPreview));
        IconParams iconParams3 = createTileParams(2, u * 4, 0, u, 0);
        if (apps.size() > 2) l.addView(LauncherUtils.createIconView(context, activity, apps.get(2), iconParams3, iconParams3.iconShape, callbacks, config.isPreview));
        IconParams iconParams4 = createTileParams(1, 0, u * 2, u, 3);
        if (apps.size() > 3) l.addView(LauncherUtils.createIconView(context, activity, apps.get(3), iconParams4, iconParams4.iconShape, callbacks, config.isPreview));
        IconParams iconParams5 = createTileParams(1, u, u * 2, u, 1);
        if (apps.size() > 4) l.addView(LauncherUtils.createIconView(context, activity, apps.get(4), iconParams5, iconParams5.iconShape, callbacks, config.isPreview));
        IconParams iconParams6 = createTileParams(2, u * 2, u * 2, u, 0);
        if (apps.size() > 5) l.addView(LauncherUtils.createIconView(context, activity, apps.get(5), iconParams6, iconParams6.iconShape, callbacks, config.isPreview));
        IconParams iconParams7 = createTileParams(1, u * 4, u * 2, u, 1);
        if (apps.size() > 6) l.addView(LauncherUtils.createIconView(context, activity, apps.get(6), iconParams7, iconParams7.iconShape, callbacks, config.isPreview));
        IconParams iconParams8 = createTileParams(1, u * 5, u * 2, u, 3);
        if (apps.size() > 7) l.addView(LauncherUtils.createIconView(context, activity, apps.get(7), iconParams8, iconParams8.iconShape, callbacks, config.isPreview));
        IconParams iconParams9 = createTileParams(2, 0, u * 3, u, 0);
        if (apps.size() > 8) l.addView(LauncherUtils.createIconView(context, activity, apps.get(8), iconParams9, iconParams9.iconShape, callbacks, config.isPreview));
        IconParams iconParams10 = createTileParams(2, u * 4, u * 3, u, 0);
        if (apps.size() > 9) l.addView(LauncherUtils.createIconView(context, activity, apps.get(9), iconParams10, iconParams10.iconShape, callbacks, config.isPreview));
        // Row 5 starts under the 2x2 tile at (0, 3), which covers columns 0-1 of rows 3 and 4.
        IconParams iconParams11 = createTileParams(1, 0, u * 5, u, 2);
        if (apps.size() > 10) l.addView(LauncherUtils.createIconView(context, activity, apps.get(10), iconParams11, iconParams11.iconShape, callbacks, config.isPreview));
        IconParams iconParams12 = createTileParams(1, u, u * 5, u, 1);
        if (apps.size() > 11) l.addView(LauncherUtils.createIconView(context, activity, apps.get(11), iconParams12, iconParams12.iconShape, callbacks, config.isPreview));
        // This 2x2 tile fills columns 2-3 of rows 4-5, directly under the 2x2 tile at (2, 2),
        // which covers rows 2-3.
        IconParams iconParams13 = createTileParams(2, u * 2, u * 4, u, 3);
        if (apps.size() > 12) l.addView(LauncherUtils.createIconView(context, activity, apps.get(12), iconParams13, iconParams13.iconShape, callbacks, config.isPreview));
        IconParams iconParams14 = createTileParams(1, u * 4, u * 5, u, 1);
        if (apps.size() > 13) l.addView(LauncherUtils.createIconView(context, activity, apps.get(13), iconParams14, iconParams14.iconShape, callbacks, config.isPreview));
        IconParams iconParams15 = createTileParams(1, u * 5, u * 5, u, 2);
        if (apps.size() > 14) l.addView(LauncherUtils.createIconView(context, activity, apps.get(14), iconParams15, iconParams15.iconShape, callbacks, config.isPreview));
        // dotView takes columns 0-3 of rows 6-7, which is 720 by 360 px when u is 180. Columns 4-5
        // of those rows are left for the tile at index 15.
        GridPatternView dotView = new GridPatternView(context, u * 4, u * 2, u, colors[0], config.margin / 2, 3);
        dotView.setLayoutParams(new RelativeLayout.LayoutParams(u * 4, u * 2));
        dotView.setY(u * 6);
        dotView.setX(0);
        dotView.setBackgroundColor(Color.TRANSPARENT);
        // Only the live screen registers dotView for page changes, so a preview is never attached
        // to the home controller.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(dotView);
        }
        SlidingPanelUtils panelFactory = new SlidingPanelUtils();
        // These locals hold the same objects as the fields, so the rest of this method sees the
        // same values through them.
        Context context = this.context;
        Activity activity = this.activity;
        ThemeConfig config = this.config;
        // The panel is sized to fill dotView, u*4 by u*2, and is added as dotView's child below.
        RelativeLayout tile = panelFactory.createViewForType(76, context, activity, u * 4, u * 2, config.backgroundColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(u * 4, u * 2, tile, 0);
        // The cast requires type 76 to yield a TimeWidget, else it throws ClassCastException. Only
        // the live home screen sets the controller's timeWidget; a preview leaves it alone.
        if (!config.isPreview) {
            Launcher.homeController.timeWidget = (TimeWidget) tile;
        }
        dotView.addView(tile);
        l.addView(dotView);
        IconParams iconParams16 = createTileParams(2, u * 4, u * 6, u, 0);
        if (apps.size() > 15) l.addView(LauncherUtils.createIconView(context, activity, apps.get(15), iconParams16, iconParams16.iconShape, callbacks, config.isPreview));
        IconParams iconParams17 = createTileParams(2, 0, u * 8, u, 0);
        if (apps.size() > 16) l.addView(LauncherUtils.createIconView(context, activity, apps.get(16), iconParams17, iconParams17.iconShape, callbacks, config.isPreview));
        // Type 3 tiles are four cells wide. This one fills columns 2-5 of rows 8-9, and the next
        // fills columns 0-3 of rows 10-11.
        IconParams iconParams18 = createTileParams(3, u * 2, u * 8, u, 2);
        if (apps.size() > 17) l.addView(LauncherUtils.createIconView(context, activity, apps.get(17), iconParams18, iconParams18.iconShape, callbacks, config.isPreview));
        IconParams iconParams19 = createTileParams(3, 0, u * 10, u, 1);
        if (apps.size() > 18) l.addView(LauncherUtils.createIconView(context, activity, apps.get(18), iconParams19, iconParams19.iconShape, callbacks, config.isPreview));
        IconParams iconParams20 = createTileParams(2, u * 4, u * 10, u, 3);
        if (apps.size() > 19) l.addView(LauncherUtils.createIconView(context, activity, apps.get(19), iconParams20, iconParams20.iconShape, callbacks, config.isPreview));
        RelativeLayout arrowContainer = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(u * 2, u, arrowContainer, 11);
        arrowContainer.setY(u * 12);
        arrowContainer.setBackgroundColor(Color.TRANSPARENT);
        // Both buttons are an eighth of the width square, 135 px at a width of 1080, inside a row
        // that is u tall.
        int iconSize = width / 8;
        ImageView arrowButton = new ImageView(context);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowButton.setLayoutParams(arrowParams);
        arrowButton.setImageResource(R.drawable.arrow);
        arrowButton.setPadding(config.margin, config.margin, config.margin, config.margin);
        arrowContainer.addView(arrowButton);
        // Clicks are wired only on the live screen, so tapping a preview does nothing.
        if (!config.isPreview) {
            arrowButton.setOnClickListener(new PageTabClickListener5(this));
        }
        ImageView settingsButton = new ImageView(context);
        AngleMath.setIconImage(iconSize, iconSize, 15, settingsButton, R.drawable.settings);
        settingsButton.setPadding(config.margin, config.margin, config.margin, config.margin);
        // The settings button is inset a fifth of a cell from the left, 36 px when u is 180. The
        // arrow is pinned right and centered vertically by its own layout rules.
        settingsButton.setX(u / 5.0f);
        arrowContainer.addView(settingsButton);
        if (!config.isPreview) {
            settingsButton.setOnClickListener(new OpenSettingsListener2(this));
        }
        l.addView(arrowContainer);
        // The drawer tab goes in its own container added to container, not to the scroll view, so
        // it stays in place while the grid scrolls.
        if (!config.isPreview) {
            RelativeLayout launchAdContainer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, launchAdContainer);
            container.addView(launchAdContainer);
            int buttonY = WaveMath.mulDivAdd(width / 8, 7, 4, config.height);
            LauncherUtils.addDrawerTab(launchAdContainer, context, width / 5, width / 8, 0, buttonY, "#ff0062", "#FFFFFF", 0);
        }
    }

    // type 1: one cell, type 2: 2x2 cells, type 3: 4x2 cells
    public IconParams createTileParams(int type, int x, int y, int u, int colorIndex) {
        // Sizes start at zero, so a type outside 1 to 3 yields a zero-sized tile with no label.
        int width = 0;
        int height = 0;
        // This flag becomes showLabel, so only the larger type 2 and type 3 tiles show a label.
        boolean hasShadow = false;
        switch (type) {
            case 1 -> {
                width = u;
                height = u;
            }
            case 2 -> {
                width = u * 2;
                height = u * 2;
                hasShadow = true;
            }
            case 3 -> {
                width = u * 4;
                height = u * 2;
                hasShadow = true;
            }
        }
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        params.margin = config.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 40;
        params.iconSize = config.iconSize;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = Color.WHITE;
        // Callers pass color indexes 0 to 3, which select the four entries of colors.
        params.themeColor = colors[colorIndex % 6];
        params.showLabel = hasShadow;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.unitSize = u;
        params.type = type;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * Hex colors without a leading '#'. createTileParams indexes into them, and populateTiles also
     * hands colors[0] to dotView.
     */
    public final String[] colors = {"0000FF", "808080", "0DB14B", "F05E23"};

    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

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
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout background) {
        // Preview builds a wallpaper-backed container of exactly config.width by config.height,
        // and any supplied background is added first so later views draw over it. The live
        // container is full width, matches its parent's height and gets no wallpaper here.
        if(config.isPreview) {
            container = WallpaperFactory.build(config.wallpaper, context, config.width, config.height,activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            container.setLayoutParams(params);
            container.setBackgroundColor(Color.TRANSPARENT);
            if(background != null) {
                container.addView(background);
            }
        } else {
            container = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(params);
        }

        if(config.isPreview) {
            populateTiles(apps);
        } else {
            // With an empty or missing shared list, AppLoadTask is started on the thread pool and
            // container is returned at once. The grid is added later, when loading finishes.
            if(LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                populateTiles(LauncherState.apps);
            }
        }

        return container;
    }

    /**
     * Fills LauncherState.apps off the main thread, then builds the grid from it.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... urls) {
            AppDatabase appDatabase = AppDatabase.getInstance();
            LauncherState.apps = appDatabase.getAppList(context);
            // The database list is kept when it has entries. Otherwise AppLoader builds the list,
            // replacing the null or empty result.
            if(LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader dataLoader = new AppLoader();
                LauncherState.apps = dataLoader.loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {

        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread, where views may be touched.
            populateTiles(LauncherState.apps);
        }
    }

    /**
     * From here down, every override returns a fixed value or does nothing, and none reads config
     * or other state.
     */
    @Override
    public String getTitle() {
        return "Blue Tiles";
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
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public int getIconSize() { return 100; }

    @Override
    public int getIconPadding() { return 80; }

    @Override
    public int getGridGap() {
        return 23;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getTextSize() { return 16; }

    @Override
    public int getShadowSize() {
        return 17;
    }

    @Override
    public String getColor() {
        return "0089D0";
    }

    @Override
    public String getAccentColor() {
        return "0089D0";
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getLabelSize() {
        return 80;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getItemWidth() {
        return 15;
    }

    @Override
    public int getItemHeight() {
        return 76;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void release() {

    }
}
