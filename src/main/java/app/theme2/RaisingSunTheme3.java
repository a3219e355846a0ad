/*
 * Builds the Raising Sun launcher home layout: buildContent creates a root, then adds a large time
 * widget, a title view and clock on the right edge, a full-width date band, a drawer tab outside
 * preview mode, and eight app icons in two rows along the bottom. setConfig must run before
 * buildContent, because every step reads config and preview mode takes its icon list from the one
 * captured there. Outside preview the shared LauncherState.apps cache is used when it is
 * non-empty; otherwise an AsyncTask fills it in the background and places the icons on completion.
 * Non-preview builds also register their widgets with Launcher.homeController.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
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
import widgets.text.TextPathView;

import java.util.List;

public final class RaisingSunTheme3 extends ThemeBase {

    /**
     * context and activity go to every widget and icon factory; callback goes to each icon view
     * and to AppLoader.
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

    public RaisingSunTheme3(Context ctx, Activity activity, AppPrefs callback) {
        this.context  = ctx;
        this.activity = activity;
        this.callback = callback;
    }

    @Override public void setConfig(ThemeConfig config) {
        this.config = config;
        // Holds the list object current at this moment; a later reassignment of LauncherState.apps
        // does not reach this field.
        if (config.isPreview) apps = LauncherState.apps;
    }

    @Override public void release() {}
    @Override public void initDefaults() {}
    @Override public void initExtras() {}

    /**
     * Fixed style values read through ThemeBase; none of them depends on config or screen size.
     */
    @Override public String getColor()         { return "4a4a4a"; }
    @Override public String getAccentColor()   { return "ff0000"; }
    @Override public String getTextColor()     { return "000000"; }
    @Override public String getFontPath()      { return "fonts/FjallaOne-Regular.ttf"; }
    @Override public String getIconStyle()     { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public String getTitle()         { return "Raising Sun"; }
    @Override public String getListType()      { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public int    getIconSize()      { return 100; }
    @Override public int    getIconPadding()   { return 70; }
    @Override public int    getTextSize()      { return 16; }
    @Override public int    getMaxWidth()      { return 100; }
    @Override public int    getMaxHeight()     { return 100; }
    @Override public int    getGridGap()       { return 40; }
    @Override public int    getShadowSize()    { return 25; }
    @Override public int    getColumnCount()   { return 2; }
    @Override public int    getRowCount()      { return 1; }
    @Override public int    getIconShape()     { return 0; }
    @Override public int    getItemWidth()     { return 141; }
    @Override public int    getItemHeight()    { return 96; }
    @Override public int    getItemSpacing()   { return 0; }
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
        // Views are added in this order and RelativeLayout draws later children above earlier
        // ones, so the icons sit on top and the time widget lowest.
        createRoot(contentView);
        addTimeWidget();
        addTitleHeader();
        addMainClock();
        addDateWidget();
        addDividerIfNeeded();
        if (config.isPreview) {
            // In preview mode apps may be null or short; addIconViews then adds no icons and
            // nothing is loaded.
            addIconViews(apps);
        } else {
            List<ListEntry> cached = LauncherState.apps;
            // A missing or empty cache starts an async load; root is returned at once and the
            // icons arrive in onPostExecute.
            if (cached == null || cached.size() == 0) loadApps();
            else addIconViews(cached);
        }
        return root;
    }

    // ── Root ──────────────────────────────────────────────────────────────

    private void createRoot(RelativeLayout contentView) {
        // The preview root is wallpaper-backed and exactly config.width by config.height, with
        // contentView added first so it lies under every widget.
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

    /** Time widget covering two thirds of the width and 40% of the height. */
    private void addTimeWidget() {
        // On a 1080x1920 screen the widget is 720x768.
        int w = config.width * 2 / 3;
        int h = config.height * 40 / 100;
        RelativeLayout clock = new app.clock.DateWidgetFactory().createDateWidget(
                96, context, activity,
                w, h, "4a4a4a", config.typeface, config.isPreview);
        ViewUtils.setLayoutSize(w, h, clock);
        ViewUtils.setLayoutY(config.height * 18, 100.0F, clock, 0);
        // addDateWidget runs later in buildContent and assigns the same field, so after
        // buildContent it refers to the date band.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) clock;
        root.addView(clock);
    }

    /** Title view at the right edge, 10% down from the top. */
    private void addTitleHeader() {
        // On 1080x1920 the title is 486x192 with its top at y 192.
        int w = config.width * 45 / 100;
        int h = config.height * 10 / 100;
        TextPathView title = new TextPathView(context, w, h);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        title.setLayoutParams(lp);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        title.setY(config.height * 10 / 100f);
        title.setBackgroundColor(Color.TRANSPARENT);
        // Only a non-preview title is registered as a page listener, so preview builds leave the
        // home controller's listeners unchanged.
        if (!config.isPreview) Launcher.homeController.addPageListener(title);
        root.addView(title);
    }

    /** Clock at the right edge, 30% down from the top. */
    private void addMainClock() {
        // Sized from the height, not the width: on a 1920-high screen w = 576 and h = 432, with
        // the top at y 576.
        int w = config.height * 30 / 100;
        int h = w * 3 / 4;
        View clock = new SlidingPanelUtils().createViewForType(
                96, context, activity,
                w, h, "4a4a4a", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        clock.setLayoutParams(lp);
        clock.setBackgroundColor(Color.TRANSPARENT);
        clock.setY(config.height * 30 / 100f);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clock;
        root.addView(clock);
    }

    private void addDateWidget() {
        // The band height is 15% of the screen height, 288 on a 1920-high screen; its width is the
        // full screen width.
        float yOffset = config.height * 15 / 100f;
        int width = config.width;
        int height = (int) yOffset;
        RelativeLayout date = new app.clock.DateWidgetFactory().createDateWidget(
                96, context, activity,
                width, height, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(width, height, date, 0);
        // Top edge at 58% of the height: 1113.6 px on a 1920-high screen.
        date.setY(config.height * 58 / 100f);
        if (!config.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) date;
        root.addView(date);
    }

    /**
     * Preview builds get no drawer tab.
     */
    private void addDividerIfNeeded() {
        if (config.isPreview) return;
        RelativeLayout divider = new RelativeLayout(context);
        ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT, divider);
        root.addView(divider);
        // On a 1080-wide screen: tabWidth = 216, tabHeight = 135, tabX = 540 - 108 = 432. width/10 equals tabWidth/2 up to
        // rounding, so the tabWidth-long span is centred.
        int tabWidth   = config.width / 5;
        int tabHeight   = config.width / 8;
        int tabX  = config.width / 2 - config.width / 10;
        LauncherUtils.addDrawerTab(divider, context, tabWidth, tabHeight, tabX, 0, "#6b6b6b", "#FFFFFF", 90);
    }

    // ── Icons (two rows at bottom) ────────────────────────────────────────

    /**
     * 8 icons in two rows of 4 along the bottom edge; the top row is lifted above the bottom one.
     */
    public void addIconViews(List<ListEntry> appList) {
        // Returns before any view is added, so no partial row is left.
        if (appList == null || appList.size() < 8) return;
        // On a 1080-wide screen gap = 86 (86.4 truncated); size comes from
        // ViewHelper.computeIntRatio and height is 130% of it, so icons are taller than they are
        // wide.
        int gap      = config.width * 8 / 100;
        // The single ALIGN_PARENT_BOTTOM rule array is passed to every icon in both rows.
        int[] align  = { RelativeLayout.ALIGN_PARENT_BOTTOM };
        int size     = ViewHelper.computeIntRatio(gap, 5, config.width, 4);
        int height   = size * 130 / 100;
        // The negative value lifts the top row: outside preview on a 1920-high screen it is -201,
        // as the int cast truncates -201.6 toward zero; in preview it also subtracts
        // config.bottomInset.
        int yOffset  = config.isPreview ? -config.bottomInset - config.height / 100 : (int) (-config.height * 10.5f / 100f);

        // Top row — 4 icons
        IconParams p = createIconParams(size, height, false, gap, yOffset, align);
        // addViewLinear receives the first icon view, and its return value is the second column's
        // x in both rows; this first icon is the only one not added through root.addView here.
        int secondX = GeometryHelper.addViewLinear(root, LauncherUtils.createIconView(context, activity, appList.get(4), p, 40, callback, config.isPreview),
                gap, 2, size);
        IconParams p2 = createIconParams(size, height, false, secondX, yOffset, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(5), p2, 40, callback, config.isPreview));
        // Columns three and four step by one gap plus one size each: with gap 86 and, for example,
        // size 160, thirdX = 258 + 320 = 578 and fourthX = 344 + 480 = 824.
        int thirdX = gap * 3 + size * 2;
        IconParams p3 = createIconParams(size, height, false, thirdX, yOffset, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(6), p3, 40, callback, config.isPreview));
        int fourthX = gap * 4 + size * 3;
        IconParams p4 = createIconParams(size, height, false, fourthX, yOffset, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(7), p4, 40, callback, config.isPreview));

        // Bottom row — 4 icons
        IconParams q = createIconParams(size, height, false, gap, 0, align);
        // The bottom row keeps y 0 and shows entries 0–3, while the top row shows 4–7. With fewer
        // than eight entries the icons are left out.
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(0), q, 40, callback, config.isPreview));
        // The bottom row reuses the column x values, so each icon lines up under the top-row icon
        // of the same column.
        IconParams q2 = createIconParams(size, height, false, secondX, 0, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(1), q2, 40, callback, config.isPreview));
        IconParams q3 = createIconParams(size, height, false, thirdX, 0, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(2), q3, 40, callback, config.isPreview));
        IconParams q4 = createIconParams(size, height, false, fourthX, 0, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(3), q4, 40, callback, config.isPreview));
    }

    /**
     * Builds the settings for one icon; only size, position and align rules vary per call, while
     * style, shape 40 and the hidden label are the same for all eight icons.
     */
    public IconParams createIconParams(int w, int h, boolean isHorizontal,
                                       int xOffset, int yOffset, int[] alignRules) {
        IconParams p = new IconParams();
        p.width = w;
        p.height = h;
        p.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        p.iconTheme = config.iconTheme;
        p.widthPercent = 100;
        p.heightPercent = 100;
        p.iconPercent = 80;
        p.textSize = config.labelStyle;
        // Labels are fixed white on a solid ED771A background; the grid gap 40 matches the 40
        // passed to createIconView.
        p.textColor = "FFFFFF";
        p.typeface = config.typeface;
        p.iconShape = 40;
        p.themeColor = "ED771A";
        p.showLabel = false;
        p.x = xOffset;
        p.y = yOffset;
        p.labelPercent = 80;
        // The array is stored by reference, so all eight icons share the one align array built in
        // addIconViews.
        p.rules = alignRules;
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
            // root holds at that moment, and a list of fewer than eight entries still yields no
            // icons.
            addIconViews(LauncherState.apps);
        }

        @Override public void onProgressUpdate(Void[] values) {}
    }
}
