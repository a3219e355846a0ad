/*
 * Builds a full-screen launcher home layout of stacked widget bars, a content panel and two rows
 * of four framed app icons, all sized as percentages of the configured screen. setConfig must run
 * first, because buildContent and populateIcons read config throughout. buildContent creates root,
 * places the clock, time, info, toggle and shortcut bars, and stores the three row heights that
 * populateIcons then sums to find every Y below them. In preview the icon list comes from the apps
 * field. Otherwise it comes from LauncherState.apps, or, when that is empty, from LoadAppsTask,
 * which fills it in the background and calls populateIcons when done. Outside preview the widgets
 * are also registered on Launcher.homeController.
 */
package app.theme2;

import app.button.SlidingPanelUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.ArrayList;
import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Lamp flames — clock and widget bars on top, two rows of four app icons
 * in framed slots below them, and a content panel underneath.
 */
public final class LampFlamesTheme2 extends ThemeBase
{
    /**
     * Used to construct every view and widget, and by LoadAppsTask to read the app database.
     */
    public final Context context;
    /**
     * Passed to each widget factory and to every icon view.
     */
    public final Activity activity;

    // ── Config and app list ──
    public ThemeConfig config;
    /**
     * Handed to the icon views, the weather widget, and AppLoader when the database list is empty.
     */
    public final AppPrefs callbacks;
    /**
     * Only assigned by setConfig in preview mode; the live path reads LauncherState.apps instead.
     */
    public List<ListEntry> apps;

    /**
     * Only stores references; config and root stay null until setConfig and buildContent run.
     */
    public LampFlamesTheme2(Context context, Activity activity, AppPrefs callbacks)
    {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public final String getTitle()        { return "Lamp Flames"; }

    /**
     * Hex color without a leading '#', the same string the widget factories below receive as their
     * color.
     */
    @Override
    public final String getColor()        { return "1C202B"; }

    @Override
    public final int getItemHeight()      { return 95; }

    @Override
    public final int getItemWidth()       { return 15; }

    @Override
    public final int getItemSpacing()     { return 0; }

    @Override
    public final boolean isLabelVisible() { return true; }

    @Override
    public final boolean isScrollable()   { return true; }

    /**
     * Must be called before buildContent, which dereferences config on its first line.
     */
    @Override
    public final void setConfig(ThemeConfig cfg)
    {
        config = cfg;
        // The field keeps the list reference held at this moment, so a later reassignment of
        // LauncherState.apps does not reach it.
        if (config.isPreview) apps = LauncherState.apps;
    }

    // ── State ──
    public RelativeLayout root;
    /**
     * Set by buildContent to 18% of the screen height, 345 on a 1920-high screen.
     */
    public int topRowHeight;
    /**
     * 12% of the screen height, set in buildContent; it is also the info bar's height.
     */
    public int middleRowHeight;
    /**
     * Same 12% value as middleRowHeight; the shortcut bar's height.
     */
    public int bottomRowHeight;

    /**
     * Lays out eight framed slots and eight app icons below the content panel. It must run after
     * createView has set root and the three row heights, because every Y here is measured from
     * them. With fewer than eight apps the icons it has no app for are left out.
     */
    public final void populateIcons(List<ListEntry> apps) {
        int screenWidth = config.width;
        int spacing = config.spacing;
        // The worked numbers below assume a 1080 x 1920 config with spacing 20. The panel is inset
        // by two spacings on each side: 1080 - 80 = 1000.
        int panelWidth = screenWidth - spacing * 4;
        int screenHeight = config.height;
        // 25% of the height less a sixth of the spacing, in integer math: 480 - 3 = 477.
        int panelHeight = screenHeight * 25 / 100 - spacing / 6;
        // Four percent of the width, truncated: 1080 * 4 / 100 = 43.
        int margin = screenWidth * 4 / 100;
        // One array object, shared by all eight IconParams through buildIconParams.
        int[] iconMargins = {10};
        int totalMargin = margin * 5;
        // Five margins are taken off the width and the rest is split four ways: (1080 - 215) / 4 =
        // 216.
        int itemWidth = (screenWidth - totalMargin) / 4;
        // 1920 * 13 / 100 = 249, the height of both the frames and the icons.
        int itemHeight = screenHeight * 13 / 100;
        // Integer division gives 19 rather than 19.2, and all percent offsets below are multiples
        // of this truncated value.
        int onePercent = screenHeight / 100;
        // Two onePercent below the panel's bottom edge: 38 + (345 + 230 + 230 + 477) = 1320, while
        // the panel spans 824 to 1301.
        int firstRowY = onePercent * 2 + (topRowHeight + middleRowHeight + bottomRowHeight + panelHeight);

        // Framed slots of the first row
        RelativeLayout frame1 = new RelativeLayout(context);
        // A quarter of the inset width less one spacing: 1000 / 4 - 20 = 230. That is narrower
        // than the 259-pixel column step, so neighbouring frames keep a gap.
        int frameWidth = (screenWidth - spacing * 4) / 4 - config.spacing;
        // One LayoutParams object is shared by all eight frames; their positions come from setX
        // and setY, not from the params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(frameWidth, itemHeight);
        frame1.setLayoutParams(params);
        float firstX = margin * 50 / 100.0F;
        // Every frame X adds 60% of the spacing to a column offset; here 12 + 21.5 = 33.5.
        frame1.setX(config.spacing * 60 / 100.0F + firstX);
        float firstFrameY = firstRowY;
        frame1.setY(firstFrameY);
        frame1.setBackgroundColor(Color.TRANSPARENT);
        root.addView(frame1);
        LauncherUtils.setRoundedRectBackground(frame1, config.themeColor, config.themeColor, 0, config.spacing / 2);

        RelativeLayout frame2 = new RelativeLayout(context);
        frame2.setLayoutParams(params);
        int tripleMargin = margin * 3;
        // 216 + 129 / 2 = 280.5, so frame2 lands at 292.5, which is 259 pixels right of frame1.
        float secondX = itemWidth + tripleMargin / 2.0F;
        frame2.setX(config.spacing * 60 / 100.0F + secondX);
        frame2.setY(firstFrameY);
        frame2.setBackgroundColor(Color.TRANSPARENT);
        root.addView(frame2);
        LauncherUtils.setRoundedRectBackground(frame2, config.themeColor, config.themeColor, 0, config.spacing / 2);

        RelativeLayout frame3 = new RelativeLayout(context);
        frame3.setLayoutParams(params);
        int doubleItemWidth = itemWidth * 2;
        // 215 / 2 + 432 = 539.5, giving an X of 551.5.
        float thirdX = totalMargin / 2.0F + doubleItemWidth;
        frame3.setX(config.spacing * 60 / 100.0F + thirdX);
        frame3.setY(firstFrameY);
        frame3.setBackgroundColor(Color.TRANSPARENT);
        root.addView(frame3);
        LauncherUtils.setRoundedRectBackground(frame3, config.themeColor, config.themeColor, 0, config.spacing / 2);

        RelativeLayout frame4 = new RelativeLayout(context);
        frame4.setLayoutParams(params);
        int tripleItemWidth = itemWidth * 3;
        // 150.5 + 648 = 798.5, giving 810.5; the 230-wide frame then ends at 1040.5 on the
        // 1080-wide screen.
        float fourthX = margin * 7 / 2.0F + tripleItemWidth;
        frame4.setX(config.spacing * 60 / 100.0F + fourthX);
        frame4.setY(firstFrameY);
        frame4.setBackgroundColor(Color.TRANSPARENT);
        root.addView(frame4);
        LauncherUtils.setRoundedRectBackground(frame4, config.themeColor, config.themeColor, 0, config.spacing / 2);

        // App icons of the first row
        int iconY = WaveMath.mulDivAdd(onePercent, 5, 2, topRowHeight + middleRowHeight + bottomRowHeight + panelHeight);
        // Icons start one margin in, less a quarter spacing: 43 - 5 = 38. Each icon cell is
        // itemWidth wide, and the X step of margin + itemWidth (259) matches the frame step.
        IconParams icon1 = buildIconParams(itemWidth, itemHeight, margin - config.spacing * 25 / 100, iconY, iconMargins);
        // List order fixes the slots: entries 0 to 3 fill the first row left to right and entries
        // 4 to 7 the second. Each index is shown only when the list is long enough, and entries
        // past the eighth are never shown.
        if (apps.size() > 0) root.addView(LauncherUtils.createIconView(context, activity, apps.get(0), icon1, icon1.iconShape, callbacks, config.isPreview));
        // 86 + 216 = 302; minus the quarter spacing this gives 297.
        int secondIconX = margin * 2 + itemWidth;
        IconParams icon2 = buildIconParams(itemWidth, itemHeight, secondIconX - config.spacing * 25 / 100, iconY, iconMargins);
        if (apps.size() > 1) root.addView(LauncherUtils.createIconView(context, activity, apps.get(1), icon2, icon2.iconShape, callbacks, config.isPreview));
        // 129 + 432 = 561, placed at 556.
        int thirdIconX = tripleMargin + doubleItemWidth;
        IconParams icon3 = buildIconParams(itemWidth, itemHeight, thirdIconX - config.spacing * 25 / 100, iconY, iconMargins);
        if (apps.size() > 2) root.addView(LauncherUtils.createIconView(context, activity, apps.get(2), icon3, icon3.iconShape, callbacks, config.isPreview));
        // 172 + 648 = 820, placed at 815.
        int fourthIconX = margin * 4 + tripleItemWidth;
        IconParams icon4 = buildIconParams(itemWidth, itemHeight, fourthIconX - config.spacing * 25 / 100, iconY, iconMargins);
        if (apps.size() > 3) root.addView(LauncherUtils.createIconView(context, activity, apps.get(3), icon4, icon4.iconShape, callbacks, config.isPreview));

        // Framed slots of the second row
        int secondRowY = onePercent * 3 + WaveMath.sumFour(topRowHeight + middleRowHeight, bottomRowHeight, panelHeight, itemHeight);
        // secondRowY adds three onePercent to WaveMath.sumFour over the row heights, the panel
        // height and itemHeight, so it depends on the same fields as firstRowY. Second-row frames
        // reuse the first row's X offsets and params and change only Y.
        RelativeLayout frame5 = new RelativeLayout(context);
        frame5.setLayoutParams(params);
        frame5.setX(config.spacing * 60 / 100.0F + firstX);
        float secondFrameY = secondRowY;
        frame5.setY(secondFrameY);
        frame5.setBackgroundColor(Color.TRANSPARENT);
        root.addView(frame5);
        LauncherUtils.setRoundedRectBackground(frame5, config.themeColor, config.themeColor, 0, config.spacing / 2);

        RelativeLayout frame6 = new RelativeLayout(context);
        frame6.setLayoutParams(params);
        frame6.setX(config.spacing * 60 / 100.0F + secondX);
        frame6.setY(secondFrameY);
        frame6.setBackgroundColor(Color.TRANSPARENT);
        root.addView(frame6);
        LauncherUtils.setRoundedRectBackground(frame6, config.themeColor, config.themeColor, 0, config.spacing / 2);

        RelativeLayout frame7 = new RelativeLayout(context);
        frame7.setLayoutParams(params);
        frame7.setX(config.spacing * 60 / 100.0F + thirdX);
        frame7.setY(secondFrameY);
        frame7.setBackgroundColor(Color.TRANSPARENT);
        root.addView(frame7);
        LauncherUtils.setRoundedRectBackground(frame7, config.themeColor, config.themeColor, 0, config.spacing / 2);

        RelativeLayout frame8 = new RelativeLayout(context);
        frame8.setLayoutParams(params);
        frame8.setX(config.spacing * 60 / 100.0F + fourthX);
        frame8.setY(secondFrameY);
        frame8.setBackgroundColor(Color.TRANSPARENT);
        root.addView(frame8);
        LauncherUtils.setRoundedRectBackground(frame8, config.themeColor, config.themeColor, 0, config.spacing / 2);

        // App icons of the second row
        int secondIconY = WaveMath.mulDivAdd(onePercent, 7, 2, WaveMath.sumFour(topRowHeight + middleRowHeight, bottomRowHeight, panelHeight, itemHeight));
        // All four second-row icons use secondIconY as is.
        IconParams icon5 = buildIconParams(itemWidth, itemHeight, WaveMath.subMulDiv(config.spacing, 25, 100, margin), secondIconY, iconMargins);
        // As in the first row, each index is checked against the list size, so all eight frames
        // appear even where no icon is drawn.
        if (apps.size() > 4) root.addView(LauncherUtils.createIconView(context, activity, apps.get(4), icon5, icon5.iconShape, callbacks, config.isPreview));
        IconParams icon6 = buildIconParams(itemWidth, itemHeight, secondIconX - config.spacing * 25 / 100, secondIconY, iconMargins);
        if (apps.size() > 5) root.addView(LauncherUtils.createIconView(context, activity, apps.get(5), icon6, icon6.iconShape, callbacks, config.isPreview));
        IconParams icon7 = buildIconParams(itemWidth, itemHeight, thirdIconX - config.spacing * 25 / 100, secondIconY, iconMargins);
        if (apps.size() > 6) root.addView(LauncherUtils.createIconView(context, activity, apps.get(6), icon7, icon7.iconShape, callbacks, config.isPreview));
        IconParams icon8 = buildIconParams(itemWidth, itemHeight, fourthIconX - config.spacing * 25 / 100, secondIconY, iconMargins);
        if (apps.size() > 7) root.addView(LauncherUtils.createIconView(context, activity, apps.get(7), icon8, icon8.iconShape, callbacks, config.isPreview));

        PageIndicator separator = new PageIndicator(context, config.width / 2, config.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(config.width / 2, config.spacing * 2);
        ViewHelper.applyRulesAndParams(separatorParams, 12, 14, separator, separatorParams);
        separator.setY(0.0F);
        separator.setBackgroundColor(Color.parseColor("#00000000"));

        // Content panel below the widget rows
        int panelY = topRowHeight + middleRowHeight + bottomRowHeight + onePercent;
        // Placed right under the shortcut bar: 345 + 230 + 230 + 19 = 824 in the example, with a
        // size of 1000 x 477. That leaves 19 pixels above the first icon row at 1320.
        RelativeLayout panel = new app.weather.WeatherWidgetFactory().createWeatherWidget(95, context, activity, panelWidth, panelHeight, "1C202B", config.typeface, config.isPreview, callbacks);
        GeometryHelper.setBackgroundColorLayout(panelWidth, panelHeight, 14, panel, 0);
        panel.setY(panelY);
        root.addView(panel);
        LauncherUtils.setRoundedRectBackground(panel, "1C202B", config.themeColor, 0, config.spacing / 2);
        // Only the live home screen registers the panel for lifecycle callbacks, so the cast to
        // Refreshable is reached only there.
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) panel);
        }
        // The drawer hint tab is added only outside preview.
        if (!config.isPreview) {
            RelativeLayout hintLayout = new RelativeLayout(context);
            // -2 is the platform's WRAP_CONTENT value, so the holder sizes itself to the tab.
            ViewUtils.setLayoutSize(-2, -2, hintLayout);
            root.addView(hintLayout);
            int width = config.width;
            int tabWidth = width / 5;
            int tabHeight = width / 8;
            // The hint is width / 5 wide at x = width - width / 5, at 41% of the height. Example:
            // 216 x 135 at x 864 on a 1080-wide screen.
            int tabY = config.height * 41 / 100;
            LauncherUtils.addDrawerTab(hintLayout, context, tabWidth, tabHeight, width - tabWidth, tabY, "#FFFFFF", "#3b3939", 180);
        }
    }

    /**
     * Takes the caller's position and cell size, and fills the rest from config and fixed
     * percentages. Each call returns a new object, but margins is stored as the same array
     * reference that was passed in.
     */
    public final IconParams buildIconParams(int width, int height, int x, int y, int[] margins) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        ThemeConfig cfg = config;
        // The margin comes from config.spacing, not from the margins argument, which goes into
        // rules instead.
        params.margin = cfg.spacing;
        params.widthPercent = 70;
        params.heightPercent = 60;
        params.iconPercent = 55;
        params.labelColor = cfg.labelColor;
        params.textColor = "FFFFFF";
        params.typeface = cfg.typeface;
        params.iconShape = cfg.iconShape;
        params.themeColor = cfg.themeColor;
        params.x = x;
        params.y = y;
        // Labels are always on here, matching isLabelVisible.
        params.showLabel = true;
        params.labelPercent = 55;
        params.rules = margins;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    @Override
    public final boolean isHeaderHidden() { return true; }

    @Override
    public final int getRowCount()          { return 1; }

    @Override
    public final boolean isBackEnabled()   { return true; }

    @Override
    public final boolean isFullScreen()     { return true; }

    @Override
    public final int getMarginTop()        { return 0; }

    /**
     * In preview, root comes from WallpaperFactory at the full config size, with background added
     * as its first child when given; the live root is a plain layout. The top widgets are then
     * added and the three row heights recorded. populateIcons runs now or after LoadAppsTask, and
     * root is returned either way.
     */
    @Override
    public final RelativeLayout buildContent(RelativeLayout background) {
        if (config.isPreview) {
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(params);
            root.setBackgroundColor(Color.TRANSPARENT);
            // A null background is skipped, leaving the wallpaper layout on its own.
            if (background != null) {
                root.addView(background);
            }
        } else {
            root = new RelativeLayout(context);
            // -1 is MATCH_PARENT, so the live root fills its parent's height while keeping the
            // configured width.
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, -1));
        }
        int screenHeight = config.height;
        // Truncated to 19 on a 1920-high screen; every later offset in this method uses this
        // value.
        int onePercent = screenHeight / 100;

        // Clock widget, top left
        int clockWidth = config.width * 45 / 100;
        // 1920 * 18 / 100 = 345; populateIcons relies on this field being set here.
        topRowHeight = screenHeight * 18 / 100;
        // The clock and the time widget each take 45% of the width (486 of 1080).
        RelativeLayout clock = new app.clock.DateWidgetFactory().createDateWidget(95, context, activity, clockWidth, topRowHeight, "1C202B", config.typeface, config.isPreview);
        clock.setLayoutParams(new RelativeLayout.LayoutParams(clockWidth, topRowHeight));
        clock.setBackgroundColor(Color.WHITE);
        clock.setX(config.spacing * 2);
        // Index 0 makes the clock the first child, so it is drawn under every later child,
        // including a preview background.
        root.addView(clock, 0);
        LauncherUtils.setRoundedRectBackground(clock, "FFFFFF", config.themeColor, 0, config.spacing / 2);
        // Only the live screen hands the clock to the controller; the info bar below writes the
        // same field again.
        if (!config.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) clock;

        // Time widget, top right
        int timeWidth = config.width * 45 / 100;
        // Same 18% as topRowHeight, computed separately; the bars below are stacked under this
        // height.
        int timeHeight = config.height * 18 / 100;
        RelativeLayout time = new SlidingPanelUtils().createViewForType(95, context, activity, timeWidth, timeHeight, "1C202B", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidth, timeHeight, 11, time, -1);
        time.setX(-config.spacing * 2);
        time.setY(0.0F);
        root.addView(time);
        LauncherUtils.setRoundedRectBackground(time, "FFFFFF", config.themeColor, 0, config.spacing / 2);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) time;

        // Info bar
        int innerWidth = config.width - config.spacing * 4;
        // 1920 * 12 / 100 = 230, the height used for the info, toggle and shortcut bars.
        int rowHeight = config.height * 12 / 100;
        // innerWidth plus one spacing: 1000 + 20 = 1020 wide.
        int barWidth = config.spacing + innerWidth;
        middleRowHeight = rowHeight;
        RelativeLayout infoBar = new app.clock.DateWidgetFactory().createDateWidget(95, context, activity, barWidth, rowHeight, config.themeColor, config.typeface, config.isPreview);
        ViewUtils.setLayoutRule(infoBar, new RelativeLayout.LayoutParams(barWidth, middleRowHeight), 14, 0);
        infoBar.setX(-config.spacing / 2.0F);
        // Two thirds of one percent as a float, 12.67 here, so the info bar sits at Y 357.67, just
        // below the 345-high top widgets.
        float rowGap = onePercent * 2 / 3.0F;
        infoBar.setY(timeHeight + rowGap);
        root.addView(infoBar);
        if (!config.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) infoBar;

        // Toggle bar
        int toggleWidth = innerWidth / 4 - config.spacing;
        // A quarter of the inner width less one spacing: 250 - 20 = 230 wide, equal to the frame
        // width in populateIcons.
        RelativeLayout toggleBar = new WidgetBuilder().createWidget(95, context, activity, toggleWidth, rowHeight, "1C202B", config.typeface, config.isPreview);
        ViewUtils.setLayoutSize(toggleWidth, rowHeight, toggleBar);
        toggleBar.setX(config.spacing * 2);
        // 19 + 345 - 10 = 354, close to the info bar's 357.67, so the toggle bar sits in the info
        // bar's row.
        toggleBar.setY(onePercent + timeHeight - config.spacing / 2.0F);
        toggleBar.setBackgroundColor(Color.parseColor("#00FF00FF"));
        root.addView(toggleBar);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (app.quicksettings.ToggleStateListener) toggleBar;

        // Shortcut bar
        int shortcutWidth = innerWidth + config.spacing;
        bottomRowHeight = rowHeight;
        RelativeLayout shortcutBar = new app.quicksettings.WidgetBuilder().createWidget(95, context, activity, shortcutWidth, rowHeight, config.themeColor, config.typeface, config.isPreview);
        ViewUtils.setLayoutRule(shortcutBar, new RelativeLayout.LayoutParams(shortcutWidth, bottomRowHeight), 14, 0);
        shortcutBar.setX(-config.spacing / 2.0F);
        // 345 + 230 + 12.67 = 587.67; the bar ends at 817.67, before the panel starts at 824.
        shortcutBar.setY(timeHeight + middleRowHeight + rowGap);
        root.addView(shortcutBar);
        // Outside preview this replaces the toggle bar just stored in toggleWidget.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (app.quicksettings.ToggleStateListener) shortcutBar;

        // Preview uses the apps field from setConfig as it is; the live path below prefers the
        // cached LauncherState.apps.
        if (config.isPreview) {
            populateIcons(apps);
        } else {
            List<ListEntry> loaded = LauncherState.apps;
            if (loaded != null && loaded.size() != 0) {
                populateIcons(LauncherState.apps);
            } else {
                // Runs on the shared thread pool rather than the serial default executor. root is
                // returned before the icons exist, and populateIcons adds them to the same root
                // later.
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }
        return root;
    }

    @Override
    public final String getTextColor()       { return "FFFFFF"; }

    /**
     * Asset path of the theme font.
     */
    @Override
    public final String getFontPath()        { return "fonts/FjallaOne-Regular.ttf"; }

    @Override
    public final int getIconShape()        { return 0; }

    @Override
    public final void initExtras()             {}

    @Override
    public final int getTextSize()           { return 16; }

    @Override
    public final String getIconStyle()   { return null; }

    @Override
    public final int getIconSize()          { return 100; }

    @Override
    public final int getLabelSize()    { return 65; }

    @Override
    public final int getIconPadding()   { return 65; }

    @Override
    public final void initDefaults()              {}

    @Override
    public final String getAccentColor()  { return "1C202B"; }

    @Override
    public final int getMaxWidth()       { return 100; }

    @Override
    public final int getMaxHeight()      { return 100; }

    @Override
    public final int getShadowSize()           { return 12; }

    @Override
    public final String getListType()     { return "THEME_APP_LIST_TYPE_SIDE"; }

    @Override
    public final boolean isOverlay() { return true; }

    @Override
    public final int getColumnCount()           { return 2; }

    @Override
    public final RelativeLayout getHeaderView() { return null; }

    @Override
    public final void release()            {}

    @Override
    public final int getGridGap()       { return 42; }

    /** Loads the app list off the main thread, falling back to the default list, then lays out the icons. */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        /**
         * Runs on a worker thread. It stores the database list in LauncherState.apps and, when
         * that list is null or empty, replaces it with AppLoader's list.
         */
        @Override
        public final String doInBackground(String... params) {
            List<ListEntry> list = AppDatabase.getInstance().getAppList(LampFlamesTheme2.this.context);
            LauncherState.apps = list;
            if (list == null || ((ArrayList<?>) list).size() <= 0) {
                AppLoader loader = new AppLoader();
                LampFlamesTheme2 theme = LampFlamesTheme2.this;
                LauncherState.apps = loader.loadApps(theme.context, theme.callbacks);
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // onPostExecute runs on the main thread, where adding views to root is allowed. It
            // uses whatever LauncherState.apps now holds, which is the AppLoader result when the
            // database list was empty.
            LampFlamesTheme2.this.populateIcons(LauncherState.apps);
        }

        @Override
        public final void onPreExecute() {}

        @Override
        public final void onProgressUpdate(Void... values) {}
    }
}
