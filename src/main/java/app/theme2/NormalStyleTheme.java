/*
 * Builds a launcher home layout: buildContent creates a root view, stacks time, date and clock
 * widgets and, outside preview mode, a drawer tab, then places ten app icons, five down each side
 * edge. setConfig must run first, since every build step reads config, and in preview mode it also
 * captures the shared LauncherState.apps list used for the icons. Outside preview mode the cached
 * list is used when it is non-empty; otherwise an AsyncTask loads apps on a worker thread and adds
 * the icons when it finishes. Outside preview mode the widgets are also registered on
 * Launcher.homeController.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.button.SlidingPanelUtils;
import app.data.AppDatabase;
import app.clock.DateWidgetView;
import app.model.AppLoader;
import app.model.ListEntry;
import app.clock2.TimeWidget;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;

import java.util.List;
import paint.AngleMath;

/**
 * Theme with five icons down each side edge of the screen, plus time, date and clock widgets.
 */
public final class NormalStyleTheme extends ThemeBase {

    /**
     * context and activity are handed to every widget and icon factory; callback goes to each icon
     * view and to AppLoader.
     */
    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * config is replaced by setConfig and read by every build step; root is replaced on each
     * buildContent call.
     */
    public ThemeConfig config;
    public RelativeLayout root;
    /**
     * Set only in preview mode, by setConfig; non-preview builds read LauncherState.apps directly.
     */
    public List<ListEntry> apps;

    // ── Construction ──────────────────────────────────────────────────────

    public NormalStyleTheme(Context ctx, Activity activity, AppPrefs callback) {
        this.context  = ctx;
        this.activity = activity;
        this.callback = callback;
    }

    @Override public void setConfig(ThemeConfig config) {
        this.config = config;
        // Holds the list object current at this moment, so a later reassignment of
        // LauncherState.apps does not reach this field.
        if (config.isPreview) apps = LauncherState.apps;
    }

    @Override public void release() {}
    @Override public void initDefaults() {}
    @Override public void initExtras() {}

    /**
     * Fixed style values read through ThemeBase; none of them depends on config or screen size.
     */
    @Override public String getColor()         { return "FFFFFF"; }
    @Override public String getAccentColor()   { return "4D000000"; }
    @Override public String getTextColor()     { return "000000"; }
    @Override public String getFontPath()      { return "fonts/FjallaOne-Regular.ttf"; }
    @Override public String getIconStyle()     { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public String getTitle()         { return ""; }
    @Override public String getListType()      { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public int    getIconSize()      { return 100; }
    @Override public int    getIconPadding()   { return 70; }
    @Override public int    getTextSize()      { return 16; }
    @Override public int    getMaxWidth()      { return 100; }
    @Override public int    getMaxHeight()     { return 100; }
    @Override public int    getGridGap()       { return 40; }
    @Override public int    getShadowSize()    { return 4; }
    @Override public int    getColumnCount()   { return 2; }
    @Override public int    getRowCount()      { return 1; }
    @Override public int    getIconShape()     { return 0; }
    @Override public int    getItemWidth()     { return 108; }
    @Override public int    getItemHeight()    { return 110; }
    @Override public int    getItemSpacing()   { return 1; }
    @Override public int    getLabelSize()     { return 70; }
    @Override public int    getMarginTop()     { return 0; }
    @Override public boolean isLabelVisible()  { return true; }
    @Override public boolean isOverlay()       { return false; }
    @Override public boolean isFullScreen()    { return false; }
    @Override public boolean isBackEnabled()   { return false; }
    @Override public boolean isHeaderHidden()  { return false; }
    @Override public boolean isScrollable()    { return false; }
    @Override public RelativeLayout getHeaderView() { return null; }

    @Override
    public RelativeLayout buildContent(RelativeLayout contentView) {
        // Order matters: each view is added to root in turn and RelativeLayout draws later
        // children above earlier ones, so the icons end up above the widgets.
        createRoot(contentView);
        addTimeWidget();
        addDateWidget();
        addDividerIfNeeded();
        addMainClock();
        if (config.isPreview) {
            // In preview mode apps may be null or short; addIconViews then adds no icons and no
            // loading is started.
            addIconViews(apps);
        } else {
            List<ListEntry> cached = LauncherState.apps;
            // A missing or empty cache starts an async load; buildContent returns root at once and
            // the icons appear when the task's onPostExecute runs.
            if (cached == null || cached.size() == 0) loadApps();
            else addIconViews(cached);
        }
        return root;
    }

    // ── Root ──────────────────────────────────────────────────────────────

    private void createRoot(RelativeLayout contentView) {
        // The preview root is a wallpaper-backed view of the exact configured size, with
        // contentView added first so it lies beneath every widget.
        if (config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context,
                    config.width, config.height, activity, config.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            root.setBackgroundColor(Color.TRANSPARENT);
            if (contentView != null) root.addView(contentView);
        } else {
            // On the home screen the root spans the configured width and the parent's full height.
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    // ── Widgets ───────────────────────────────────────────────────────────

    private void addTimeWidget() {
        // On a 1080x1920 screen this gives a 486x192 widget.
        int w = config.width * 45 / 100;
        int h = config.height * 10 / 100;
        RelativeLayout clock = new app.clock.DateWidgetFactory().createDateWidget(
                110, context, activity,
                w, h, "000000", config.typeface, config.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(w, h, 12, clock, 0);
        // buildContent calls addDateWidget after this, and that method assigns the same dateWidget
        // field, so once buildContent returns the field refers to the date view.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) clock;
        root.addView(clock);
    }

    private void addDateWidget() {
        // On 1080x1920: w = 410 (410.4 truncated) and h = 153 (153.6 truncated).
        int w = config.width * 38 / 100;
        int h = config.height * 8 / 100;
        RelativeLayout date = new app.clock.DateWidgetFactory().createDateWidget(
                105, context, activity,
                w, h, config.themeColor, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams lp = AngleMath.applyLayoutParams(w, h, date);
        // With ALIGN_PARENT_BOTTOM set below, the negative y shifts the widget up by 1% of the
        // height, 19.2 px on a 1920-high screen.
        date.setY(-config.height / 100f);
        date.setBackgroundColor(Color.TRANSPARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (!config.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) date;
        root.addView(date);
    }

    // ── Divider ───────────────────────────────────────────────────────────

    /** Adds the decorative view shown only outside preview mode. */
    private void addDividerIfNeeded() {
        if (config.isPreview) return;
        RelativeLayout divider = new RelativeLayout(context);
        ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, divider);
        root.addView(divider);
        // On 1080x1920: tabWidth = 768, tabHeight = 135, tabX = 540 - 384 = 156. tabX centres a span of length tabWidth on
        // the horizontal midpoint.
        int tabWidth   = config.height * 40 / 100;
        int tabHeight   = config.width / 8;
        int tabX  = config.width * 50 / 100 - tabWidth / 2;
        LauncherUtils.addDrawerTab(divider, context, tabWidth, tabHeight, tabX, 0, "#6c757d", "#FFFFFF", 90);
    }

    /** Clock widget placed 5% down from the top. */
    private void addMainClock() {
        // Width is 45% of the screen and height a third of that, 486x162 on a 1080-wide screen;
        // the setY below puts its top 96 px down on a 1920-high screen.
        int w = config.width * 45 / 100;
        int h = w / 3;
        RelativeLayout clock = new SlidingPanelUtils().createViewForType(
                108, context, activity,
                w, h, "FFFFFF", config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(w, h, clock, 0, 14);
        clock.setY(config.height * 5 / 100f);
        // Registered as the home timeWidget only outside preview, so a preview never replaces the
        // live reference.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clock;
        root.addView(clock);
    }

    // ── Icon views ────────────────────────────────────────────────────────

    /**
     * Places 5 icons on each edge of the screen.
     * Left icons go at 5.5%, 19%, 33%, 47%, 62% of screen height.
     * Right icons mirror them (screen width - iconSize - horizontalGap).
     */
    public void addIconViews(List<ListEntry> appList) {
        // Returns before any view is added, so no partial column is left behind.
        if (appList == null || appList.size() < 10) {
            return;
        }
        // On 1080x1920: horizontalGap = 41 and iconSize = 192; iconHeight equals iconSize, so the
        // icons are square.
        int horizontalGap = config.width / 26;
        int iconSize      = config.height * 10 / 100;
        int iconHeight    = iconSize * 100 / 100;

        // Left column
        float[] leftOffsets = { 5.5f, 19f, 33f, 47f, 62f };
        for (int i = 0; i < leftOffsets.length; i++) {
            // The int cast truncates: 5.5% of 1920 is 105.6, giving 105; the other offsets give
            // 364, 633, 902 and 1190.
            int yOffset = (int) (config.height * leftOffsets[i] / 100f);
            IconParams p = createIconParams(iconSize, iconHeight, false, horizontalGap, yOffset, null);
            // The left column shows entries 4 down to 0 from top to bottom. The right column reads
            // up to index 9, so a list of fewer than ten entries places no icons.
            root.addView(LauncherUtils.createIconView(context, activity, appList.get(4 - i), p, p.iconShape, callback, config.isPreview));
        }

        // Right column — mirror x-offset, same y-offsets
        int rightGap = config.width - iconSize - horizontalGap;
        // On 1080x1920 rightGap = 1080 - 192 - 41 = 847, leaving the same 41 px to the right edge
        // that the left column keeps to the left edge.
        for (int i = 0; i < 5; i++) {
            int yOffset = (int) (config.height * leftOffsets[i] / 100f);
            IconParams p = createIconParams(iconSize, iconHeight, false, rightGap, yOffset, null);
            // The right column shows entries 9 down to 5 from top to bottom, matching the left
            // column's reversed order.
            root.addView(LauncherUtils.createIconView(context, activity, appList.get(9 - i), p, p.iconShape, callback, config.isPreview));
        }
    }

    /**
     * Builds the settings for one icon; only size and position vary per call, while labels stay
     * hidden and no align rules are set for any icon in this layout.
     */
    public IconParams createIconParams(int w, int h, boolean isHorizontal,
                                       int xOffset, int yOffset, int[] alignRules) {
        IconParams p = new IconParams();
        p.width = w;
        p.height = h;
        p.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        p.iconTheme = config.iconTheme;
        p.widthPercent = 95;
        p.heightPercent = 95;
        p.iconPercent = 75;
        p.textSize = config.labelStyle;
        p.textColor = config.textColor;
        p.typeface = config.typeface;
        // addIconViews passes this -1 on as the shape argument of createIconView.
        p.iconShape = -1;
        p.themeColor = "00000000";
        p.showLabel = false;
        p.x = xOffset;
        p.y = yOffset;
        p.labelPercent = 75;
        p.rules = null;
        p.clickable = true;
        p.longClickable = true;
        return p;
    }

    // ── App loading ───────────────────────────────────────────────────────

    private void loadApps() {
        // The empty varargs array is fine because doInBackground never reads its parameters.
        new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            // Runs on a worker thread and writes the shared static list; the database list is
            // tried first and AppLoader fills it only when that result is null or empty.
            LauncherState.apps = AppDatabase.getInstance()
                    .getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader()
                        .loadApps(context, callback);
            }
            return null;
        }

        @Override public void onPreExecute() {}

        @Override
        public void onPostExecute(String result) {
            // onPostExecute runs on the main thread, where views may be added; it adds to whatever
            // root holds at that moment, and a list of fewer than ten entries still yields no
            // icons.
            addIconViews(LauncherState.apps);
        }

        @Override public void onProgressUpdate(Void[] values) {}
    }
}
