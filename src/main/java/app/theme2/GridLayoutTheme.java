/*
 * Builds a home screen with date, weather and clock widgets, a page indicator and a drawer tab on
 * the live page, plus ten app icons once at least ten entries are available. Four icons sit in a
 * box near the bottom and three in each side column. setConfig must run first, because every size
 * comes from settings. buildContent then replaces container and adds the widgets before
 * populateIcons runs. That call is made at once from the preview snapshot or the cached
 * LauncherState.apps, or later from IconLoadTask after a background load. Outside preview, the
 * widgets and the icon box are registered with Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.button.SlidingPanelUtils;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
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
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import androidx.activity.WallpaperFactory;
import ui.overlay.DimOverlayView;

import java.util.List;
import app.wallpaper.WaveMath;

public final class GridLayoutTheme extends ThemeBase {
    public final Context context;

    public final Activity activity;

    /**
     * Passed on to AppLoader, to every icon view and to the weather widget.
     */
    public final AppPrefs listener;

    /**
     * Null until setConfig runs; buildContent, populateIcons and createIconParams all read it.
     */
    public ThemeConfig settings;

    /**
     * Replaced on every buildContent call; populateIcons adds the box and icons to the current
     * one.
     */
    public RelativeLayout container;

    /**
     * Set only in preview mode, from LauncherState.apps as it was when setConfig ran.
     */
    public List<ListEntry> apps;

    /**
     * These getters return fixed values for this theme and read no settings.
     */
    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final int getGridGap() {
        return 5;
    }

    @Override
    public final String getIconStyle() {
        return null;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getShadowSize() {
        return 5;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final int getItemHeight() {
        return 190;
    }

    @Override
    public final int getItemWidth() {
        return 190;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final void setConfig(final ThemeConfig config) {
        this.settings = config;
        // Preview keeps the shared list as it is now, so buildContent can place icons without
        // loading.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    public GridLayoutTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Reads indices 0 to 9 directly; with fewer entries the icons are left out. createView must
     * already have set container. Bottom row, left to right, uses 0, 3, 4, 1; the left column uses
     * 5, 6, 7 going down; the right column uses 2, 8, 9 going up.
     */
    public final void populateIcons(List<ListEntry> entryList) {
        // Horizontal gap unit of 5% of the width: 54 px at width 1080.
        int baseMargin = settings.width * 5 / 100;

        DimOverlayView bigBox = new DimOverlayView(this.context);
        // The box is 80% wide and 8% tall, 864 by 153 at 1080x1920, with its top at 86% of the
        // height, 1651.2 px.
        int boxWidth = settings.width * 80 / 100;
        int boxHeight = settings.height * 8 / 100;

        RelativeLayout.LayoutParams boxLayoutParams = new RelativeLayout.LayoutParams(boxWidth, boxHeight);
        bigBox.setLayoutParams(boxLayoutParams);
        // The rule is added to the same params object already set on the box, so it still takes
        // effect when the box is laid out.
        boxLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bigBox.setY(settings.height * 86 / 100F);
        bigBox.setBackgroundColor(Color.TRANSPARENT);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(bigBox);
        }

        // The box is added before the size check, so it appears even when no icons are placed.
        this.container.addView(bigBox);
        // Every index from 0 to 9 is read below without a bound check, so anything shorter than
        // ten entries stops here.
        if (entryList == null || entryList.size() < 10) return;

        int[] rules = new int[0];

        int centerWidth = ViewHelper.computeIntRatio(baseMargin, 6, settings.width, 5);

        // Equal to centerWidth, so the icons are square.
        int centerHeight = centerWidth * 100 / 100;

        int startX = baseMargin;

        // Half the spacing from the top of the box, since bottom-row coordinates are relative to
        // the box.
        int startY = settings.spacing / 2;

        // Row of four icons inside the bottom box
        IconParams centerA = this.createIconParams(centerWidth, centerHeight, -1, startX, startY, rules);
        View centerAView = LauncherUtils.createIconView(this.context, this.activity, entryList.get(0), centerA, -1, listener, settings.isPreview);
        bigBox.addView(centerAView);
        // Row x positions follow baseMargin * (k + 1) + centerWidth * k for k = 0 to 3: with 54 px
        // margins that gives 54, 108 + w, 162 + 2w and 216 + 3w.
        startX = baseMargin * 2 + centerWidth;
        IconParams centerB = this.createIconParams(centerWidth, centerHeight, -1, startX, startY, rules);
        View centerBView = LauncherUtils.createIconView(this.context, this.activity, entryList.get(3), centerB, -1, listener, settings.isPreview);
        bigBox.addView(centerBView);
        startX = centerWidth * 2 + baseMargin * 3;
        IconParams centerC = this.createIconParams(centerWidth, centerHeight, -1, startX, startY, rules);
        View centerCView = LauncherUtils.createIconView(this.context, this.activity, entryList.get(4), centerC, -1, listener, settings.isPreview);
        bigBox.addView(centerCView);
        startX = centerWidth * 3 + baseMargin * 4;
        IconParams centerD = this.createIconParams(centerWidth, centerHeight, -1, startX, startY, rules);
        View centerDView = LauncherUtils.createIconView(this.context, this.activity, entryList.get(1), centerD, -1, listener, settings.isPreview);
        bigBox.addView(centerDView);

        // Column of icons on the left side
        rules = new int[]{RelativeLayout.ALIGN_PARENT_LEFT};

        // The left column is 8% in from the left edge, 86 px at width 1080, with y at 39%, 49% and
        // 59% of height: 748, 940 and 1132 at height 1920.
        startX = settings.width * 8 / 100;

        int startYA = settings.height * 39 / 100;

        IconParams iconParams = this.createIconParams(centerWidth, centerHeight, 5, startX, startYA, rules);
        View iconView = LauncherUtils.createIconView(this.context, this.activity, entryList.get(5), iconParams, 5, listener, settings.isPreview);
        this.container.addView(iconView);

        int startYB = settings.height * 49 / 100;

        iconParams = this.createIconParams(centerWidth, centerHeight, 5, startX, startYB, rules);
        iconView = LauncherUtils.createIconView(this.context, this.activity, entryList.get(6), iconParams, 5, listener, settings.isPreview);
        this.container.addView(iconView);

        int startYC = settings.height * 59 / 100;

        iconParams = this.createIconParams(centerWidth, centerHeight, 5, startX, startYC, rules);
        iconView = LauncherUtils.createIconView(this.context, this.activity, entryList.get(7), iconParams, 5, listener, settings.isPreview);
        this.container.addView(iconView);

        // Column of icons on the right side
        rules = new int[]{RelativeLayout.ALIGN_PARENT_RIGHT};

        // A negative x together with ALIGN_PARENT_RIGHT mirrors the left column from the right
        // edge. y runs at 39%, 29% and 19%, which is 748, 556 and 364 at height 1920.
        startX = -(settings.width * 8 / 100);

        int startYD = settings.height * 39 / 100;

        iconParams = this.createIconParams(centerWidth, centerHeight, 5, startX, startYD, rules);
        iconView = LauncherUtils.createIconView(this.context, this.activity, entryList.get(2), iconParams, 5, listener, settings.isPreview);
        this.container.addView(iconView);

        int startYE = settings.height * 29 / 100;

        iconParams = this.createIconParams(centerWidth, centerHeight, 5, startX, startYE, rules);
        iconView = LauncherUtils.createIconView(this.context, this.activity, entryList.get(8), iconParams, 5, listener, settings.isPreview);
        this.container.addView(iconView);

        int startYF = settings.height * 19 / 100;

        iconParams = this.createIconParams(centerWidth, centerHeight, 5, startX, startYF, rules);
        iconView = LauncherUtils.createIconView(this.context, this.activity, entryList.get(9), iconParams, 5, listener, settings.isPreview);
        this.container.addView(iconView);
    }

    /**
     * Each icon gets the same 95% size, no label and a fixed background colour; only size, shape,
     * position and rules vary. Margin, text colour and typeface come from settings, and text size
     * comes from settings.labelStyle.
     */
    public final IconParams createIconParams(int width, int height, int alignMode, int startX, int startY, int[] rules) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.settings.spacing;
        iconParams.widthPercent = 95;
        iconParams.heightPercent = 95;
        iconParams.iconPercent = 70;
        iconParams.textSize = this.settings.labelStyle;
        iconParams.textColor = this.settings.textColor;
        iconParams.typeface = this.settings.typeface;
        iconParams.iconShape = alignMode;
        iconParams.themeColor = "802f2f39";
        iconParams.showLabel = false;
        iconParams.x = startX;
        iconParams.y = startY;
        iconParams.labelPercent = 80;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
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
    public final String getTitle() {
        return "Abstract";
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getIconShape() {
        return 2;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final String getColor() {
        return "23274c";
    }

    @Override
    public final String getAccentColor() {
        return "23274c";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    /**
     * Preview builds container from the wallpaper with colour index 0 at full screen size and
     * nests the given layout inside; the live page uses an empty full-width layout with height
     * MATCH_PARENT. Widgets go in first and icons last, so the icons are drawn over them.
     */
    @Override
    public final RelativeLayout buildContent(final RelativeLayout content) {
        if (this.settings.isPreview) {
            this.container = WallpaperFactory.build(this.settings.wallpaper, this.context, this.settings.width, this.settings.height, this.activity, 0);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(this.settings.width, this.settings.height);
            this.container.setLayoutParams(containerParams);
            this.container.setBackgroundColor(Color.TRANSPARENT);
            if (content != null) {
                this.container.addView(content);
            }
        } else {
            this.container = new RelativeLayout(this.context);
            this.container.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, -1));
        }

        // The date widget is 30% wide and 8% tall, 324 by 153 at 1080x1920, placed at (118.8,
        // 1382.4).
        int viewWidth = settings.width * 30 / 100;
        int viewHeight = settings.height * 8 / 100;

        RelativeLayout view = (new app.clock.DateWidgetFactory()).createDateWidget(190, this.context, this.activity, viewWidth, viewHeight, this.settings.color, this.settings.typeface, this.settings.isPreview);
        ViewUtils2.setSizeAndBackground(viewWidth, viewHeight, view, 0);
        view.setX(settings.width * 11 / 100F);
        view.setY(settings.height * 72 / 100F);
        // The cast needs the factory to return a DateWidgetView; it runs only on the live page.
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) view;
        // Adds the date widget before the weather widget below is built.
        this.container.addView(view);

        // The weather widget reuses the same 30% by 8% size, placed at y 134.4 and x 1080 - 442.8
        // = 637.2, so its right edge lands near 961.
        view = new app.weather.WeatherWidgetFactory().createWeatherWidget(190, this.context, this.activity, viewWidth, viewHeight, this.settings.color, this.settings.typeface, this.settings.isPreview, this.listener);
        ViewUtils2.setSizeAndBackground(viewWidth, viewHeight, view, 0);
        view.setY(settings.height * 7 / 100F);
        int width = this.settings.width;
        view.setX(width - width * 41 / 100F);
        if (!this.settings.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) view);
        }

        this.container.addView(view);
        // The clock is square at 34% of the width, 367 px at width 1080, centred horizontally with
        // its top at 33% of the height.
        viewWidth = settings.width * 34 / 100;
        int widgetHeight = viewWidth;
        view = (new SlidingPanelUtils()).createViewForType(190, this.context, this.activity, viewWidth, widgetHeight, this.settings.color, this.settings.typeface, this.settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(viewWidth, widgetHeight, RelativeLayout.CENTER_HORIZONTAL, view, 0);
        view.setY(settings.height * 33 / 100F);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) view;
        this.container.addView(view);

        // Same size as the circular theme's indicator, but with no bottom margin, so it touches
        // the bottom edge.
        PageIndicator separator = new PageIndicator(this.context, settings.width / 2, settings.spacing * 2, 2, Color.TRANSPARENT, "FFFFFF");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(settings.width / 2, settings.spacing * 2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, 0, 0, 0);
        WaveMath.setViewLayoutAndColor(separator, lp, "#00000000");
        this.container.addView(separator);

        if (!settings.isPreview) {
            RelativeLayout emailIcon = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, emailIcon);
            container.addView(emailIcon);

            // The drawer tab is 216 by 135 at (864, 1056) on 1080x1920, tinted with settings.color
            // after a '#' is added.
            int tabX = settings.width - (settings.width / 5);
            int tabWidth = settings.width / 5;
            int tabHeight = settings.width / 8;
            int tabY = settings.height * 55 / 100;
            LauncherUtils.addDrawerTab(emailIcon, this.context, tabWidth, tabHeight, tabX, tabY, ViewHelper.newBuilder("#").append(settings.color).toString(), "#FFFFFF", 180);
        }

        // Preview uses the snapshot from setConfig; the live page uses the non-empty cached list
        // or else loads it in the background.
        if (settings.isPreview) {
            this.populateIcons(apps);
        } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            this.populateIcons(LauncherState.apps);
        } else {
            (new IconLoadTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

        return this.container;
    }

    /**
     * Loads the app list off the main thread when the cache is empty; its parameters and result
     * are unused.
     */
    public final class IconLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(final Void[] values) {
        }

        @Override
        public final String doInBackground(final String[] params) {
            final List<ListEntry> apps = AppDatabase.getInstance().getAppList(GridLayoutTheme.this.context);
            // The shared static list is written before the empty check, so a non-empty database
            // list is kept as-is.
            LauncherState.apps = apps;
            // A null or empty database result falls back to AppLoader, whose list replaces the
            // shared one.
            if (apps == null || apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(GridLayoutTheme.this.context, GridLayoutTheme.this.listener);
            }
            return null;
        }

        @Override
        public final void onPostExecute(final String s) {
            // Runs on the main thread; if the list has fewer than ten entries, populateIcons adds
            // only the empty box.
            GridLayoutTheme.this.populateIcons(LauncherState.apps);
        }
    }

    /**
     * Nothing to release; controller registrations made in buildContent and populateIcons stay in
     * place.
     */
    @Override
    public final void release() {
    }
}
