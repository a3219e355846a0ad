/*
 * Builds one launcher home theme: fixed layout values, a main page from buildContent, and a second
 * page from getHeaderView, each made of layered widgets sized as fractions of the configured width
 * and height. setConfig must run first, because both builders and the bar helpers read config
 * throughout. Each builder has two modes: in preview it starts from a wallpaper layout and
 * registers nothing, while in live mode it registers widgets with Launcher.homeController and
 * attaches click handlers. The main page ends with ten app icons taken from the preview list, from
 * the shared LauncherState.apps list, or from a background load that fills that list and then adds
 * them.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.SpinnerView;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.text.DialView;
import app.text.WeatherView;
import app.ui.gauge3.ArrowGlyphView;
import app.ui.pattern.PatternView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import app.widget.icons.GoogleIconView;

import java.util.List;
import app.wallpaper.WaveMath;

public final class HitechThemePage3 extends ThemeBase {
    public final Context context;
    public final android.app.Activity activity;
    /**
     * Root of the main page, replaced on each buildContent call; populateIcons, including the
     * deferred call from LoadAppsTask, adds icons to whatever layout this holds at that moment.
     */
    public RelativeLayout pageLayout;
    /**
     * Root built by getHeaderView, replaced on each call.
     */
    public RelativeLayout dockLayout;
    public ThemeConfig config;
    /**
     * Icon list for preview only: setConfig assigns it only in preview mode, so otherwise it keeps
     * its old value or null, and populateIcons then draws nothing.
     */
    public List<ListEntry> apps;
    /**
     * Passed to the weather widgets, the app loader and every icon view; its getAnimationStatus
     * result becomes the spinner's animation flag.
     */
    public final AppPrefs host;

    public HitechThemePage3(Context context, android.app.Activity activity, AppPrefs host) {
        this.context = context;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final void setConfig(ThemeConfig cfg) {
        this.config = cfg;
        // The preview list is taken from the shared LauncherState.apps now, while live mode reads
        // that shared list later, in buildContent or after LoadAppsTask finishes.
        if (cfg.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final String getTitle() {
        return "Visionary Hitech";
    }

    /**
     * The values below are constants that never touch config, so they can be read before
     * setConfig.
     */
    @Override public final int getItemHeight() { return 62; }

    @Override public final void initDefaults() { }

    @Override public final int getColumnCount() { return 3; }
    @Override public final int getShadowSize() { return 3; }
    @Override public final int getRowCount() { return 2; }
    @Override public final int getTextSize() { return 16; }
    @Override public final int getItemWidth() { return 16; }
    @Override public final int getMarginTop() { return 1; }
    @Override public final int getIconShape() { return 0; }
    @Override public final int getItemSpacing() { return 4; }
    @Override public final String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public final String getIconStyle() { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public final int getIconSize() { return 100; }
    @Override public final int getGridGap() { return 26; }
    @Override public final int getLabelSize() { return 60; }
    @Override public final int getIconPadding() { return 60; }
    @Override public final String getAccentColor() { return "46b4f0"; }
    @Override public final String getColor() { return "46b4f0"; }
    @Override public final String getFontPath() { return "fonts/Metropolis-Light.otf"; }
    @Override public final String getTextColor() { return "FFFFFF"; }
    @Override public final boolean isScrollable() { return false; }

    @Override public final void initExtras() { }

    @Override public final void release() { }

    @Override public final int getMaxHeight() { return 100; }
    @Override public final int getMaxWidth() { return 100; }

    @Override public final boolean isLabelVisible() { return true; }
    @Override public final boolean isBackEnabled() { return true; }
    @Override public final boolean isFullScreen() { return false; }
    @Override public final boolean isHeaderHidden() { return false; }
    @Override public final boolean isOverlay() { return false; }

    @Override
    public final RelativeLayout buildContent(RelativeLayout bgLayout) {
        // Preview root comes from WallpaperFactory at the full configured size with the configured
        // wallpaper colour index, and bgLayout becomes its first child so every later view draws
        // over it; in live mode bgLayout is ignored and the root takes the parent's height.
        if (config.isPreview) {
            pageLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(config.width, config.height);
            pageLayout.setLayoutParams(rootLp);
            pageLayout.setBackgroundColor(Color.TRANSPARENT);
            if (bgLayout != null) pageLayout.addView(bgLayout);
        } else {
            pageLayout = new RelativeLayout(context);
            pageLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Centred spinner dial, added first so it stays behind the other widgets
        int surveillanceSize = config.height * 40 / 100;
        // Spinner is a square 40% of the height: height 1920 gives 768.
        SpinnerView surveillanceView = new SpinnerView(context, config.accentColor, surveillanceSize, surveillanceSize, config.isPreview, host.getAnimationStatus());
        RelativeLayout.LayoutParams survLp = new RelativeLayout.LayoutParams(surveillanceSize, surveillanceSize);
        surveillanceView.setLayoutParams(survLp);
        survLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        surveillanceView.setBackgroundColor(Color.TRANSPARENT);
        // Only live views are registered with homeController, the spinner as both a page and a
        // theme listener.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(surveillanceView);
            Launcher.homeController.addThemeListener(surveillanceView);
        }
        pageLayout.addView(surveillanceView);

        // Top and bottom bars
        pageLayout.addView(createTopBar(context, config.width, config.height / 15, config.accentColor));
        // Both edge bars are one fifteenth of the height, 128 for height 1920; the top one keeps
        // the default top-left spot and is rotated, and the bottom one is aligned to the bottom.
        pageLayout.addView(createBottomBar(context, config.width, config.height / 15, config.accentColor));
        // Weather widget of type 62 spans the width less one margin on each side and one eighth of
        // the height, so width 1080, height 1920 and margin 20 give 1040 by 240.
        View bottomBar = new app.weather.WeatherWidgetFactory().createWeatherWidget(62, context, activity, config.width - (config.margin * 2), config.height / 8, config.accentColor, config.typeface, config.isPreview, host);
        RelativeLayout.LayoutParams barLp = new RelativeLayout.LayoutParams(config.width - (config.margin * 2), config.height / 8);
        bottomBar.setLayoutParams(barLp);
        bottomBar.setBackgroundColor(Color.TRANSPARENT);
        barLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // setX and setY run before layout, while the view's left and top are still 0, so they
        // become translation offsets added to the rule-based position; here the widget ends up 240
        // px down for height 1920, and one margin from the left.
        bottomBar.setY(config.height / 8.0f);
        bottomBar.setX((float) config.margin);
        // The cast throws ClassCastException unless the factory's view implements
        // app.weather.Refreshable.
        if (!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) bottomBar);
        pageLayout.addView(bottomBar);

        // Date widget
        int dateHeight = config.height * 7 / 100;
        float dateTop = config.height * 5 / 100.0f;
        // Date widget of type 35 is two thirds of the width by 7% of the height, placed 5% down:
        // width 1080 and height 1920 give 720 by 134 at y 96; its colour is the fixed getColor
        // value, not config.accentColor.
        View dateView = new app.clock.DateWidgetFactory().createDateWidget(35, context, activity, (config.width / 2) + (config.width / 6), dateHeight, HitechThemePage3.this.getColor(), config.typeface, config.isPreview);
        RelativeLayout.LayoutParams dateLp = new RelativeLayout.LayoutParams((config.width / 2) + (config.width / 6), dateHeight);
        dateView.setLayoutParams(dateLp);
        dateLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dateView.setBackgroundColor(Color.TRANSPARENT);
        dateView.setY(dateTop);
        // The casts here and for the time widget require the factories to return a DateWidgetView
        // and a TimeWidget; homeController keeps them as its date and time widgets.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
        pageLayout.addView(dateView);

        // Time widget
        int timeSize = config.height * 16 / 100;
        // Time widget of type 37 is a centred square 16% of the height, 307 for height 1920, and
        // draws over the spinner because it is added later.
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(37, context, activity, timeSize, timeSize, HitechThemePage3.this.getColor(), config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(timeSize, timeSize, timeWidget, 0, RelativeLayout.CENTER_IN_PARENT);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        pageLayout.addView(timeWidget);

        // Google icon widget
        GoogleIconView torriTra = new GoogleIconView(context, activity, config.accentColor, config.width / 4 - config.margin, config.height * 12 / 100, config.typeface, config.isPreview);
        // The four side tiles share one size, a quarter of the width less a margin by 12% of the
        // height: width 1080, height 1920 and margin 20 give 250 by 230; each is vertically
        // centred against the left or right edge.
        RelativeLayout.LayoutParams googleLp = new RelativeLayout.LayoutParams(config.width / 4 - config.margin, config.height * 12 / 100);
        torriTra.setLayoutParams(googleLp);
        googleLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        googleLp.addRule(RelativeLayout.CENTER_VERTICAL);
        torriTra.setX(0.0f);
        // As an offset from the centred spot, this drops the tile a sixth of the height less a
        // margin, 300 px in that example.
        torriTra.setY(config.height / 6.0f - config.margin);
        torriTra.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(torriTra);
        pageLayout.addView(torriTra);

        // Weather icon widget
        PatternView weatherWidget = new PatternView(context, config.accentColor, config.width / 4 - config.margin, config.height * 12 / 100);
        RelativeLayout.LayoutParams weatherLp = new RelativeLayout.LayoutParams(config.width / 4 - config.margin, config.height * 12 / 100);
        weatherWidget.setLayoutParams(weatherLp);
        weatherLp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Weather tile sits at the left edge, raised by the same 300 px, and is turned 180
        // degrees; its icon is turned back by −180 so it shows upright.
        weatherWidget.setY(-config.height / 6.0f + config.margin);
        weatherWidget.setX(0.0f);
        weatherWidget.setRotation(180.0f);
        weatherWidget.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(weatherWidget);
        ImageView weatherIcon = new ImageView(context);
        // Icon is one eighth of the width, 135 for 1080, tinted white and shifted two margins
        // inside its tile.
        int weatherIconSize = config.width / 8;
        RelativeLayout.LayoutParams weatherIconLp = new RelativeLayout.LayoutParams(weatherIconSize, weatherIconSize);
        LayoutHelper.setIconRule(weatherIconLp, RelativeLayout.CENTER_IN_PARENT, weatherIcon, weatherIconLp, R.drawable.set_weather_icon_white);
        weatherIcon.setColorFilter(Color.WHITE);
        weatherIcon.setX((float) (-config.margin * 2));
        weatherIcon.setRotation(-180.0f);
        weatherIcon.setPadding(config.margin, config.margin, config.margin, config.margin);
        weatherWidget.addView(weatherIcon);
        // Only live icons get click handlers, and each listener is given this page.
        if (!config.isPreview) weatherIcon.setOnClickListener(new FirstPageClickListener(HitechThemePage3.this));
        pageLayout.addView(weatherWidget);

        // All apps widget
        PatternView allAppsWidget = new PatternView(context, config.accentColor, config.width / 4 - config.margin, config.height * 12 / 100);
        // All-apps tile takes the right edge like the Google widget but is raised instead of
        // lowered, and it is not rotated, so its icon needs no counter-rotation.
        RelativeLayout.LayoutParams allAppsLp = new RelativeLayout.LayoutParams(config.width / 4 - config.margin, config.height * 12 / 100);
        allAppsWidget.setLayoutParams(allAppsLp);
        allAppsLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        allAppsLp.addRule(RelativeLayout.CENTER_VERTICAL);
        allAppsWidget.setY(-config.height / 6.0f + config.margin);
        allAppsWidget.setX(0.0f);
        allAppsWidget.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(allAppsWidget);
        ImageView allAppsIcon = new ImageView(context);
        int allAppsIconSize = config.width / 8;
        RelativeLayout.LayoutParams allAppsIconLp = new RelativeLayout.LayoutParams(allAppsIconSize, allAppsIconSize);
        LayoutHelper.setIconRule(allAppsIconLp, RelativeLayout.CENTER_IN_PARENT, allAppsIcon, allAppsIconLp, R.drawable.allapps);
        allAppsIcon.setColorFilter(Color.WHITE);
        allAppsIcon.setX((float) (-config.margin * 2));
        allAppsIcon.setPadding(config.margin, config.margin, config.margin, config.margin);
        allAppsWidget.addView(allAppsIcon);
        if (!config.isPreview) allAppsIcon.setOnClickListener(new PagerSwitchClickListener2(HitechThemePage3.this));
        pageLayout.addView(allAppsWidget);

        // Settings widget
        PatternView settingsWidget = new PatternView(context, config.accentColor, config.width / 4 - config.margin, config.height * 12 / 100);
        // Settings tile is the lowered left-edge counterpart of the weather tile and is rotated
        // the same way; its icon is smaller, a ninth of the width, 120 for 1080.
        RelativeLayout.LayoutParams settingsLp = new RelativeLayout.LayoutParams(config.width / 4 - config.margin, config.height * 12 / 100);
        settingsWidget.setLayoutParams(settingsLp);
        settingsLp.addRule(RelativeLayout.CENTER_VERTICAL);
        settingsWidget.setX(0.0f);
        settingsWidget.setY(config.height / 6.0f - config.margin);
        settingsWidget.setRotation(180.0f);
        settingsWidget.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(settingsWidget);
        ImageView settingsIcon = new ImageView(context);
        int settingsIconSize = config.width / 9;
        RelativeLayout.LayoutParams settingsIconLp = new RelativeLayout.LayoutParams(settingsIconSize, settingsIconSize);
        LayoutHelper.setIconRule(settingsIconLp, RelativeLayout.CENTER_IN_PARENT, settingsIcon, settingsIconLp, R.drawable.settings);
        settingsIcon.setColorFilter(Color.WHITE);
        settingsIcon.setX((float) (-config.margin * 2));
        settingsIcon.setRotation(-180.0f);
        settingsIcon.setPadding(config.margin, config.margin, config.margin, config.margin);
        settingsWidget.addView(settingsIcon);
        if (!config.isPreview) settingsIcon.setOnClickListener(new ThemeClickListener3(HitechThemePage3.this));
        pageLayout.addView(settingsWidget);

        // Page indicator
        PageIndicator indicator = new PageIndicator(context, config.width / 2, config.margin * 2, 3, 1, "FFFFFF");
        // Indicator is half the width and two margins tall, pinned to the bottom centre.
        RelativeLayout.LayoutParams indLp = new RelativeLayout.LayoutParams(config.width / 2, config.margin * 2);
        ViewHelper.applyRulesAndParams(indLp, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL, indicator, indLp);
        indicator.setBackgroundColor(Color.parseColor("#00000000"));
        pageLayout.addView(indicator);

        // Icon source by mode: preview uses the list captured in setConfig, and live mode uses the
        // shared list if it already has entries.
        if (config.isPreview) {
            populateIcons(apps);
        } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            populateIcons(LauncherState.apps);
        } else {
            // Live mode with an empty shared list: LoadAppsTask fills LauncherState.apps on a pool
            // thread and adds the icons when it finishes, so the page is returned before its icons
            // exist.
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

        if (!config.isPreview) {
            RelativeLayout animRoot = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, animRoot);
            pageLayout.addView(animRoot);
            // Drawer tab, added only in live mode, is a fifth of the width by an eighth of the
            // width, and the passed position puts a box of that size flush right and vertically
            // centred: width 1080 and height 1920 give 216 by 135 at 864, 893.
            int animTrackWidth = config.width / 5;
            int animTrackHeight = config.width / 8;
            LauncherUtils.addDrawerTab(animRoot, context,
                    animTrackWidth,
                    animTrackHeight,
                    config.width - animTrackWidth, (config.height / 2) - (animTrackHeight / 2),
                    "#46b4f0", "#FFFFFF", 180);
        }

        return pageLayout;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        // Same two-mode root as buildContent, except that the preview wallpaper always uses colour
        // index 0 and there is no background layer.
        if (config.isPreview) {
            dockLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, 0);
            RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(config.width, config.height);
            dockLayout.setLayoutParams(rootLp);
            dockLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            dockLayout = new RelativeLayout(context);
            dockLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        dockLayout.addView(createTopBar(context, config.width, config.height / 15, config.accentColor));

        dockLayout.addView(createBottomBar(context, config.width, config.height / 15, config.accentColor));
        // This type 62 weather widget covers the whole page with no offset, and because it is
        // added after the bars it draws over them; the colour has zero alpha in #AARRGGBB form.
        View bottomPanel = new app.weather.WeatherWidgetFactory().createWeatherWidget(62, context, activity, config.width, config.height, config.accentColor, config.typeface, config.isPreview, host);
        RelativeLayout.LayoutParams panelLp = new RelativeLayout.LayoutParams(config.width, config.height);
        bottomPanel.setLayoutParams(panelLp);
        panelLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomPanel.setBackgroundColor(Color.parseColor("#00FF00FF"));
        dockLayout.addView(bottomPanel);
        if (!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) bottomPanel);

        // Dial with a weather view inside a circle
        int dialSize = config.height * 28 / 100;
        String accent = config.accentColor;
        int margin = config.margin;
        // Dial host is a centred square 28% of the height, 537 for 1920; the dial inside is three
        // quarters of that, 402, and the weather view is 402 by 201, offset one margin right and
        // down from its centred spot.
        RelativeLayout dialHost = new RelativeLayout(context);
        RelativeLayout.LayoutParams hostLp = new RelativeLayout.LayoutParams(dialSize, dialSize);
        hostLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialHost.setLayoutParams(hostLp);
        dialHost.setBackgroundColor(Color.DKGRAY);
        LauncherUtils.setOvalBackground(dialHost, "00000000", accent, margin / 6);

        DialView dialView = new DialView(context, accent, (dialSize * 3) / 4, (dialSize * 3) / 4);
        RelativeLayout.LayoutParams dialLp = new RelativeLayout.LayoutParams((dialSize * 3) / 4, (dialSize * 3) / 4);
        dialLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialView.setLayoutParams(dialLp);
        dialView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(dialView);
        dialHost.addView(dialView);

        WeatherView weatherView = new WeatherView(context, (dialSize * 3) / 4, (dialSize * 3) / 4 / 2,
                accent, activity, config.isPreview);
        RelativeLayout.LayoutParams weatherViewLp = new RelativeLayout.LayoutParams((dialSize * 3) / 4, (dialSize * 3) / 4 / 2);
        weatherViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherView.setLayoutParams(weatherViewLp);
        weatherView.setX((float) margin);
        weatherView.setY((float) margin);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        // The weather view is a child of the dial rather than the host, so it is laid out inside
        // the dial's bounds.
        dialView.addView(weatherView);
        if (!config.isPreview) Launcher.homeController.addPageListener(weatherView);
        dockLayout.addView(dialHost);

        return dockLayout;
    }

    /**
     * Each call makes a new ArrowGlyphView, so the two pages get separate bars; no layout rule is
     * added, so this one stays at the parent's top-left and is turned 180 degrees, and it reads
     * config.isPreview, so config must be set.
     */
    public final RelativeLayout createTopBar(Context ctx, int width, int height, String color) {
        ArrowGlyphView arrowView = new ArrowGlyphView(ctx, width, height, color);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        arrowView.setLayoutParams(lp);
        arrowView.setRotation(180.0f);
        arrowView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if (!config.isPreview) Launcher.homeController.addPageListener(arrowView);
        return arrowView;
    }

    /**
     * Bottom counterpart of createTopBar: same view and size, not rotated, aligned to the parent's
     * bottom.
     */
    public final RelativeLayout createBottomBar(Context ctx, int width, int height, String color) {
        ArrowGlyphView arrowView = new ArrowGlyphView(ctx, width, height, color);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        arrowView.setLayoutParams(lp);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        arrowView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if (!config.isPreview) Launcher.homeController.addPageListener(arrowView);
        return arrowView;
    }

    // Ten app icons in two rows of five
    public final void populateIcons(List<ListEntry> apps) {
        // Indices 0 to 9 are read, so with fewer entries the icons are left out. The
        // gap is 3% of the width: width 1080 gives 32.
        if (apps == null || apps.size() < 10) return;
        int innerWidth  = config.width * 3 / 100;        // consistent horizontal gap
        // One array instance shared as the rules of all ten icons.
        int[] gridColors = {12};
        int horizGap = innerWidth;
        // Columns start at gap + i × (cellW + gap) for i from 0 to 4, so five cells and six gaps
        // span the width when cellW is (width − 6 × gap) / 5; for width 1080 that would be 177,
        // giving x 32, 241, 450, 659 and 868.
        int cellW = ViewHelper.computeIntRatio(innerWidth, 6, config.width, 5);  // cell width
        int cellH = cellW * 100 / 100;                 // square
        // Negative, so the top row sits above the y origin: height 1920 gives −76.
        int row1Y = -config.height * 4 / 100;            // first row offset
        int row2Y = WaveMath.mulDivAdd(config.height, 5, 100, -cellH);

        // Column x positions for 5-column grid
        int col1X = horizGap;
        int col3X = cellW * 2 + horizGap * 3;
        int col4X = cellW * 3 + horizGap * 4;
        int col5X = cellW * 4 + horizGap * 5;

        // ── Row 1 ─────────────────────────────────────────────────────────
        IconParams s0 = createIconStyle(cellW, cellH, false, col1X, row1Y, gridColors);
        // The second column's x is not computed like the others: the first icon goes to
        // GeometryHelper.addViewLinear with col1X, 2 and cellW instead of addView, and the int it
        // returns is used as the second column in both rows.
        int col2X = GeometryHelper.addViewLinear(pageLayout,
                LauncherUtils.createIconView(context, activity, apps.get(0), s0, s0.iconShape, host, config.isPreview),
                col1X, 2, cellW);

        // Each icon gets a fresh IconParams and reads its shape from that same object; list
        // indices run in row order, 0 to 4 on top and 5 to 9 below.
        IconParams s1 = createIconStyle(cellW, cellH, false, col2X, row1Y, gridColors);
        pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(1), s1, s1.iconShape, host, config.isPreview));

        IconParams s2 = createIconStyle(cellW, cellH, false, col3X, row1Y, gridColors);
        pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(2), s2, s2.iconShape, host, config.isPreview));

        IconParams s3 = createIconStyle(cellW, cellH, false, col4X, row1Y, gridColors);
        pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(3), s3, s3.iconShape, host, config.isPreview));

        IconParams s4 = createIconStyle(cellW, cellH, false, col5X, row1Y, gridColors);
        pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(4), s4, s4.iconShape, host, config.isPreview));

        // ── Row 2 ─────────────────────────────────────────────────────────
        IconParams s5 = createIconStyle(cellW, cellH, false, col1X, row2Y, gridColors);
        pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(5), s5, s5.iconShape, host, config.isPreview));

        IconParams s6 = createIconStyle(cellW, cellH, false, col2X, row2Y, gridColors);
        pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(6), s6, s6.iconShape, host, config.isPreview));

        IconParams s7 = createIconStyle(cellW, cellH, false, col3X, row2Y, gridColors);
        pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(7), s7, s7.iconShape, host, config.isPreview));

        IconParams s8 = createIconStyle(cellW, cellH, false, col4X, row2Y, gridColors);
        pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(8), s8, s8.iconShape, host, config.isPreview));

        IconParams s9 = createIconStyle(cellW, cellH, false, col5X, row2Y, gridColors);
        pageLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(9), s9, s9.iconShape, host, config.isPreview));
    }

    /**
     * Returns a new IconParams per call that combines the caller's size, position and rules with
     * fixed styling: 95% of the cell, 60% icon, white text, no label, click and long-click
     * enabled; iconShape is taken from config.iconPadding and themeColor from config.accentColor.
     */
    public final IconParams createIconStyle(int width, int height, boolean colored, int x, int y, int[] ratioList) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.margin;
        params.widthPercent = 95;
        params.heightPercent = 95;
        params.iconPercent = 60;
        params.iconSize = config.iconSize;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = config.iconPadding;
        params.themeColor = config.accentColor;
        params.showLabel = false;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.rules = ratioList;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * Non-static inner task, so it uses this page's context and host and calls this page's
     * populateIcons; its String result is always null and unused.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... params) {
            // The database list comes first, and AppLoader is used only when that list is null or
            // empty; either way the result replaces the shared LauncherState.apps that later
            // buildContent calls check, and fewer than ten entries still leaves the page without
            // icons.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context,host);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final void onPostExecute(String apiResponse) {
            // Runs on the main thread, so adding views here is allowed.
            populateIcons(LauncherState.apps);
        }
    }
}
