/*
 * Supplies a home-screen theme: fixed style values (a yellow accent, white text, a bundled font,
 * icon and grid sizes) and two view trees, a content page and a header page. buildContent
 * assembles a dot ring, a battery widget, a card holding toggle, time and date widgets, a drawer
 * tab, and then a grid of up to ten app icons with a drawer-trigger cell. In live (non-preview)
 * builds the widgets are registered on Launcher.homeController so they can receive updates;
 * preview builds register nothing and use the app list captured in setConfig. setConfig must be
 * called before buildContent, addAppIcons or getHeaderView, since all of them read config. When
 * the shared app list is empty, LoadAppsTask fills it off the main thread and adds the icons
 * afterwards.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.battery.BatteryWidgetBuilder;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.text.HorizontalSlideView;
import app.text.VerticalSlideView;
import app.text.WeatherView;
import ui.ring.DotRingView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

public final class SideAppListTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;
    /**
     * Null until setConfig runs; every building method and createIconParams dereferences it.
     */
    public ThemeConfig config;
    /**
     * Replaced by each buildContent call; addAppIcons, including the delayed call from
     * LoadAppsTask, adds icons to whatever layout this holds at that moment.
     */
    public RelativeLayout rootLayout;
    /**
     * Set only by setConfig in preview mode; buildContent passes it to addAppIcons, which calls
     * size() on it, so it must be non-null before a preview build.
     */
    public List<ListEntry> cachedApps;

    /**
     * Only stores the arguments; no views exist until buildContent or getHeaderView is called.
     */
    public SideAppListTheme(Context context, Activity activity, AppPrefs callbacks) {
        this.context   = context;
        this.activity  = activity;
        this.callbacks = callbacks;
    }

    // ── ThemeMeta ─────────────────────────────────────────────────────────────

    @Override public String  getAccentColor()    { return "FFCD02"; }
    /**
     * Colours are bare hex strings with no leading '#', unlike the '#'-prefixed strings passed to
     * addDrawerTab further down.
     */
    @Override public String  getColor() { return "FFCD02"; }
    @Override public String  getTextColor()      { return "ffffff"; }
    @Override public String  getFontPath()       { return "fonts/FjallaOne-Regular.ttf"; }
    @Override public String  getListType()    { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public int     getIconSize()       { return 100; }
    @Override public int     getIconPadding()    { return 70; }
    @Override public String  getIconStyle()      { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public int     getIconShape()      { return 0; }
    @Override public int     getGridGap()        { return 43; }
    @Override public int     getLabelSize()      { return 70; }
    @Override public int     getTextSize()  { return 16; }
    @Override public String  getTitle()          { return ""; }
    @Override public int     getMaxHeight()      { return 100; }
    @Override public int     getMaxWidth()       { return 100; }
    @Override public boolean isLabelVisible()    { return true; }
    @Override public boolean isBackEnabled()     { return true; }
    @Override public boolean isOverlay()         { return true; }
    @Override public boolean isFullScreen()      { return true; }
    @Override public boolean isScrollable()      { return true; }
    @Override public boolean isHeaderHidden()    { return true; }

    // ── World / layout ────────────────────────────────────────────────────────

    @Override public int getItemWidth()  { return 14; }
    @Override public int getItemHeight() { return 138; }
    @Override public int getItemSpacing(){ return 1; }
    @Override public int getMarginTop() { return 1; }
    @Override public int getShadowSize()  { return 1; }
    @Override public int getColumnCount(){ return 3; }
    @Override public int getRowCount()   { return 2; }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void initDefaults() { }

    @Override
    public void setConfig(ThemeConfig config) {
        // In preview this keeps the list reference LauncherState.apps holds right now; a later
        // reassignment of that field, as LoadAppsTask performs, is not seen through cachedApps.
        this.config = config;
        if (config.isPreview) {
            cachedApps = LauncherState.apps;
        }
    }

    @Override
    public void initExtras() { }

    // ── buildContent ──────────────────────────────────────────────────────────

    @Override
    public RelativeLayout buildContent(RelativeLayout baseLayout) {

        // Preview builds start from a wallpaper layout of config.width by config.height with
        // baseLayout nested inside; live builds use a plain layout whose height matches the
        // parent.
        if (config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(rlp);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (baseLayout != null) {
                rootLayout.addView(baseLayout);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(
                    new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // 1. Dot Ring (background decoration)
        int dotPlaneSize = config.width / 3;
        // The ring is a square a third of the screen width, e.g. 360 for width 1080.
        DotRingView dotRingView = new DotRingView(context, dotPlaneSize, dotPlaneSize, config.spacing / 2);
        dotRingView.setLayoutParams(new RelativeLayout.LayoutParams(dotPlaneSize, dotPlaneSize));
        float dotPad = -dotPlaneSize / 2f;
        // Before layout the view's left and top are 0, so setX and setY leave a translation of
        // -180 in that example, putting the ring's centre on the layout's top-left corner with
        // only one quarter inside its bounds.
        dotRingView.setX(dotPad);
        dotRingView.setY(dotPad);
        dotRingView.setBackgroundColor(Color.TRANSPARENT);
        // Only live builds register the ring, so a preview ring gets no page callbacks from this
        // code.
        if (!config.isPreview) Launcher.homeController.addPageListener(dotRingView);
        rootLayout.addView(dotRingView);

        // 2. Battery Widget
        int batteryHeight = config.height * 3 / 10;
        // Height is 30% of screen height and width is half of that plus a tenth, e.g. height 2000
        // gives 600 tall and 300 + 60 = 360 wide.
        int batteryWidth  = batteryHeight / 2 + batteryHeight / 10;
        BatteryWidgetBuilder batteryBuilder = new BatteryWidgetBuilder();
        RelativeLayout batteryView = batteryBuilder.createBatteryWidget(138, context, activity,
                batteryWidth, batteryHeight, "FFCD02", config.typeface, config.isPreview);
        ViewHelper.applyLayoutParams(batteryWidth, batteryHeight, batteryView, 11);
        // Called before layout, setX leaves a translation of -config.spacing, so the widget ends
        // up that many pixels left of where its layout rules place it.
        batteryView.setX(-config.spacing);
        batteryView.setBackgroundColor(Color.TRANSPARENT);
        // The cast throws ClassCastException unless the builder returned a view implementing
        // app.battery.Refreshable; preview builds skip it.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryView;
        rootLayout.addView(batteryView);

        // 3. Main Card
        int centerSize = config.height * 42 / 100;
        // The card is a square 42% of screen height, e.g. 840 for height 2000.
        RelativeLayout centerCard = new RelativeLayout(context);
        RelativeLayout.LayoutParams centerParams = AngleMath.applyLayoutParams(centerSize, centerSize, centerCard);
        // As with the battery widget, this becomes a translation, so the centred card sits
        // height/8 above centre, 250 pixels for height 2000.
        centerCard.setY(-config.height / 8f);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerCard.setBackgroundColor(Color.TRANSPARENT);

        // 3a. Toggle widget
        int toggleW = LayoutHelper.addViewAndScale(rootLayout, centerCard, centerSize, 42, 100);
        // toggleH is 30% of the card side, 252 for an 840 card; toggleW comes from
        // LayoutHelper.addViewAndScale, which receives both rootLayout and centerCard, and no
        // other line here adds centerCard to rootLayout.
        int toggleH = centerSize * 30 / 100;
        WidgetBuilder toggleBuilder = new WidgetBuilder();
        RelativeLayout toggleView = toggleBuilder.createWidget(138, context, activity,
                toggleW, toggleH, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(toggleW, toggleH, toggleView, 0);
        // Each widget cast below holds only in live builds, where the builder must return a view
        // of that type or the cast throws.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleView;
        centerCard.addView(toggleView);

        // 3b. Time widget
        int timeW = centerSize / 3;
        // The time widget is a third of the card wide and 55% tall, e.g. 280 by 462 for an 840
        // card.
        int timeH = centerSize * 55 / 100;
        app.button.SlidingPanelUtils timeBuilder = new app.button.SlidingPanelUtils();
        RelativeLayout timeView = timeBuilder.createViewForType(138, context, activity,
                timeW, timeH, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeW, timeH, 13, timeView, 0);
        // setX(0) before layout leaves no translation, so the position comes only from the view's
        // layout params.
        timeView.setX(0);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        centerCard.addView(timeView);

        // 3c. Date widget
        // The date view reuses the toggle's size, so changing toggleW or toggleH resizes both.
        RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(138, context, activity,
                toggleW, toggleH, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndRules(toggleW, toggleH, dateView, 11, 12);
        dateView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
        centerCard.addView(dateView);

        // 4. App Drawer Button (non-preview only)
        if (!config.isPreview) {
            // This container exists only in live builds, so previews show no drawer tab.
            RelativeLayout drawerButton = new RelativeLayout(context);
            ViewUtils.setLayoutSize(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT, drawerButton);

            rootLayout.addView(drawerButton);

            // With a width of 1080 this gives a 270 x 135 button at x 405.
            int tabWidth = config.width / 4;
            int tabHeight  = config.width / 8;
            // Subtracting tabHeight centres the tab because tabHeight is half of tabWidth;
            // changing either ratio alone moves it off centre.
            int tabX = config.width / 2 - tabHeight;
            LauncherUtils.addDrawerTab(drawerButton, context, tabWidth, tabHeight,
                    tabX, 0, "#BFFFCD02", "#FFFFFF", 90);

        }

        // 5. App Icons — load from cache or fresh
        if (config.isPreview) {
            addAppIcons(cachedApps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // The layout is returned without icons on this path; they appear only after
            // LoadAppsTask finishes on the thread pool and calls addAppIcons.
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            addAppIcons(LauncherState.apps);
        }

        return rootLayout;
    }

    /**
     * Reads indexes 0 to 9; a slot past the end of a shorter list stays empty.
     */
    public void addAppIcons(List<ListEntry> getInstalledApps) {
        int size   = config.width;
        // Edge padding is 2% of the width, e.g. 21 for 1080, and is also the gap between columns.
        int pad    = size * 2 / 100;
        int cellW  = ViewHelper.computeIntRatio(pad, 5, size, 4);
        // Multiplying by 100/100 leaves cellW unchanged, so cells are square; iconSz is 70% of a
        // cell, e.g. 168 for a 240 cell.
        int cellH  = cellW * 100 / 100;
        int iconSz = cellW * 70 / 100;

        // Every IconParams built below holds this same array instance, so all rows are placed as
        // negative Y offsets from the bottom edge, and changing its contents changes every icon.
        int[] row1Rule = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};

        // ── Row 1 ────────────────────────────────────────────────────────────
        // Icon 0 — far left
        IconParams p0 = createIconParams(iconSz, cellH, pad, 0, row1Rule, "FFCD02");
        // x2 is set only when icon 0 is added; icons 1, 4 and 7 use it only when the list has more
        // than one entry, in which case it has already been set.
        int x2 = 0;
        if (getInstalledApps.size() > 0) {
            View v0 = LauncherUtils.createIconView(context, activity,
                    getInstalledApps.get(0), p0, p0.iconShape, callbacks, config.isPreview);
            // v0 is not added to rootLayout by any other line here; the returned x becomes the
            // second column for all rows.
            x2 = GeometryHelper.addViewLinear(rootLayout, v0, pad, 2, cellW);
        }

        // Icon 1 — second from left
        IconParams p1 = createIconParams(iconSz, cellH, x2, 0, row1Rule, "FFCD02");
        if (getInstalledApps.size() > 1) {
            View v1 = LauncherUtils.createIconView(context, activity,
                    getInstalledApps.get(1), p1, p1.iconShape, callbacks, config.isPreview);
            rootLayout.addView(v1);
        }

        // Icon 2 — third from left
        int x3 = (cellW * 2) + (pad * 3);
        // Third column: two cells and three gaps, e.g. 2 x 240 + 3 x 21 = 543.
        IconParams p2 = createIconParams(iconSz, cellH, x3, 0, row1Rule, "FFCD02");
        if (getInstalledApps.size() > 2) {
            View v2 = LauncherUtils.createIconView(context, activity,
                    getInstalledApps.get(2), p2, p2.iconShape, callbacks, config.isPreview);
            rootLayout.addView(v2);
        }

        // Drawer-trigger cell (col 3, row 1)
        RelativeLayout drawerTrigger = new RelativeLayout(context);
        RelativeLayout.LayoutParams triggerLp = AngleMath.applyLayoutParams(cellW, cellH, drawerTrigger);
        // The fourth column keeps the same stride, e.g. 3 x 240 + 4 x 21 = 804; only row 1 uses
        // this column, and it holds the trigger rather than an app.
        drawerTrigger.setX((cellW * 3) + (pad * 4));
        drawerTrigger.setY(0);
        triggerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        drawerTrigger.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(drawerTrigger);

        int triggerPad     = cellW / 20;
        // Padding is a twentieth of a cell and the icon two thirds of one, e.g. 12 and 160 for a
        // 240 cell.
        int triggerIconSz  = (cellW * 2) / 3;

        ImageView triggerIcon = new ImageView(context);
        RelativeLayout.LayoutParams iconLp =
                new RelativeLayout.LayoutParams(triggerIconSz, triggerIconSz);
        triggerIcon.setLayoutParams(iconLp);
        triggerIcon.setImageResource(R.drawable.apps);
        iconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        triggerIcon.setPadding(triggerPad, triggerPad, triggerPad, triggerPad);
        // The colour filter draws every non-transparent pixel of the drawable in white.
        triggerIcon.setColorFilter(Color.WHITE);
        drawerTrigger.addView(triggerIcon);

        if (!config.isPreview) {
            // Preview trigger cells get no click listener and do nothing when tapped.
            drawerTrigger.setOnClickListener(new PageClickListener4(this));
        }

        // Y offset for rows 2+ (each row adds one cellH up)
        int y1 = 0 - cellH - (config.height / 100);

        // ── Row 2 ────────────────────────────────────────────────────────
        IconParams p3 = createIconParams(iconSz, cellH, pad, y1, row1Rule, "FFCD02");
        if (getInstalledApps.size() > 3) {
            View v3 = LauncherUtils.createIconView(context, activity,
                    getInstalledApps.get(3), p3, p3.iconShape, callbacks, config.isPreview);
            rootLayout.addView(v3);
        }

        IconParams p4 = createIconParams(iconSz, cellH, x2, y1, row1Rule, "FFCD02");
        if (getInstalledApps.size() > 4) {
            View v4 = LauncherUtils.createIconView(context, activity,
                    getInstalledApps.get(4), p4, p4.iconShape, callbacks, config.isPreview);
            rootLayout.addView(v4);
        }

        IconParams p5 = createIconParams(iconSz, cellH, x3, y1, row1Rule, "FFCD02");
        if (getInstalledApps.size() > 5) {
            View v5 = LauncherUtils.createIconView(context, activity,
                    getInstalledApps.get(5), p5, p5.iconShape, callbacks, config.isPreview);
            rootLayout.addView(v5);
        }

        // ── Row 3 ────────────────────────────────────────────────────────
        int y2 = y1 - cellH - (config.height / 100);

        // y2 repeats the step, -520 in the example, for indexes 6 to 8.
        IconParams p6 = createIconParams(iconSz, cellH, pad, y2, row1Rule, "FFCD02");
        if (getInstalledApps.size() > 6) {
            View v6 = LauncherUtils.createIconView(context, activity,
                    getInstalledApps.get(6), p6, p6.iconShape, callbacks, config.isPreview);
            rootLayout.addView(v6);
        }

        IconParams p7 = createIconParams(iconSz, cellH, x2, y2, row1Rule, "FFCD02");
        if (getInstalledApps.size() > 7) {
            View v7 = LauncherUtils.createIconView(context, activity,
                    getInstalledApps.get(7), p7, p7.iconShape, callbacks, config.isPreview);
            rootLayout.addView(v7);
        }

        IconParams p8 = createIconParams(iconSz, cellH, x3, y2, row1Rule, "FFCD02");
        if (getInstalledApps.size() > 8) {
            View v8 = LauncherUtils.createIconView(context, activity,
                    getInstalledApps.get(8), p8, p8.iconShape, callbacks, config.isPreview);
            rootLayout.addView(v8);
        }

        // ── Row 4 ────────────────────────────────────────────────────────
        int y3 = y2 - cellH - (config.height / 100);

        // Row 4 has only its first column, at -780 in the example, which is why no index past 9 is
        // read.
        IconParams p9 = createIconParams(iconSz, cellH, pad, y3, row1Rule, "FFCD02");
        if (getInstalledApps.size() > 9) {
            View v9 = LauncherUtils.createIconView(context, activity,
                    getInstalledApps.get(9), p9, p9.iconShape, callbacks, config.isPreview);
            rootLayout.addView(v9);
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    public IconParams createIconParams(int iconSz, int cellH,
                                        int x, int y, int[] row1Rule, String color) {
        // Each call makes a new IconParams; width gets iconSz while height gets cellH, so the icon
        // box is narrower than it is tall, 168 by 240 in the running example.
        IconParams p = new IconParams();
        p.width = iconSz;      p.height = cellH;
        p.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        // The margin comes from config.spacing rather than from the pad computed in addAppIcons.
        p.margin = config.spacing;
        p.widthPercent = 70;  p.heightPercent = 70;  p.iconPercent = 70;
        p.iconPack = config.iconPack;
        p.textColor = "ffffff";
        p.typeface = config.typeface;  p.iconShape = 43;
        p.themeColor = "FFCD02";
        p.showLabel = true;
        p.x = x;                  p.y = y;
        p.labelPercent = 70;
        p.rules = row1Rule;
        p.clickable = true;    p.longClickable = true;
        return p;
    }

    @Override
    public RelativeLayout getHeaderView() {
        RelativeLayout header = new RelativeLayout(context);
        // The header is a full-screen transparent layout, separate from the tree built by
        // buildContent.
        header.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        header.setBackgroundColor(Color.TRANSPARENT);

        // 1. Header Row
        int rowW = config.width;
        // The header row is 94% of screen height, e.g. 1880 for height 2000.
        int rowH = config.height * 94 / 100;

        RelativeLayout headerRow = new app.weather.WeatherWidgetFactory().createWeatherWidget(138, context, activity,
                rowW, rowH, config.themeColor, config.typeface, config.isPreview, callbacks);
        ViewUtils2.setSizeAndBackground(rowW, rowH, headerRow, 0);
        // As with the content widgets, the cast holds only if the factory returned an
        // app.weather.Refreshable, and only live builds perform it.
        if (!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) headerRow);
        header.addView(headerRow);

        // 2. Weather + Slide Panel
        int weatherW = config.height / 5;
        // The section is a fifth of the screen height wide and half that tall, e.g. 400 by 200 for
        // height 2000.
        int weatherH = weatherW / 2;
        int weatherTopMargin = -config.spacing * 2;

        RelativeLayout weatherSection = new RelativeLayout(context);
        ViewUtils2.setSizeAndRules(weatherW, weatherH, weatherSection, 14, 12);
        // Applied before layout, this is a translation of -2 x spacing; the weather view inside is
        // translated by +2 x spacing, so the two shifts cancel for it.
        weatherSection.setX(weatherTopMargin);
        weatherSection.setY(0);

        // Weather widget
        WeatherView weather = new WeatherView(context, weatherW, weatherH, config.themeColor, activity, config.isPreview);
        RelativeLayout.LayoutParams weatherParams =
                new RelativeLayout.LayoutParams(weatherW, weatherH);
        weather.setLayoutParams(weatherParams);
        weather.setX(config.spacing * 2);
        weatherParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        weather.setBackgroundColor(Color.TRANSPARENT);
        weatherSection.addView(weather);
        if (!config.isPreview) Launcher.homeController.addPageListener(weather);

        // Dark mode is read once and passed to both slide views at construction; in live builds
        // they are also registered as theme listeners.
        boolean isDarkMode = callbacks.isDarkMode();

        // VerticalSlideView
        VerticalSlideView verticalSlideView = new VerticalSlideView(context, weatherW, weatherH, isDarkMode);
        // Both slide views have the weather view's size and no rules, so they overlap it, and
        // views added later are drawn over earlier ones.
        verticalSlideView.setLayoutParams(new RelativeLayout.LayoutParams(weatherW, weatherH));
        verticalSlideView.setBackgroundColor(Color.TRANSPARENT);
        weatherSection.addView(verticalSlideView);
        if (!config.isPreview) Launcher.homeController.addThemeListener(verticalSlideView);

        // HorizontalSlideView
        HorizontalSlideView horizontalSlideView = new HorizontalSlideView(context, weatherW, weatherH, isDarkMode);
        horizontalSlideView.setLayoutParams(new RelativeLayout.LayoutParams(weatherW, weatherH));
        horizontalSlideView.setBackgroundColor(Color.TRANSPARENT);
        weatherSection.addView(horizontalSlideView);
        if (!config.isPreview) Launcher.homeController.addThemeListener(horizontalSlideView);

        header.addView(weatherSection);
        return header;
    }

    /**
     * Registrations made on Launcher.homeController while building are not undone anywhere in this
     * class.
     */
    @Override public void release() { }

    // ── App-loading task ──────────────────────────────────────────────────────

    public final class LoadAppsTask extends AsyncTask {
        @Override public void onPreExecute() { }

        /**
         * Runs on a pool thread: the database list is published to LauncherState.apps at once, and
         * AppLoader is used only when that list is null or empty; the null result is ignored by
         * onPostExecute.
         */
        @Override
        public Object doInBackground(Object[] strings) {
            List<ListEntry> cached =
                    AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = cached;
            if (cached == null || cached.size() <= 0) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, callbacks);
            }
            return null;
        }

        @Override public void onProgressUpdate(Object[] ints) { }

        @Override
        public void onPostExecute(Object obj) {
            // Runs on the main thread after loading, adding icons to rootLayout as it is now; a
            // buildContent call made during loading would already have replaced it.
            addAppIcons(LauncherState.apps);
        }
    }
}
