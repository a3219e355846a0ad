/*
 * Builds a fixed home-screen layout as a RelativeLayout. The constant getters report sizes,
 * colors, font and list style. buildContent places widgets at fractions of the configured width,
 * height and margin, and populateApps lays out a two-row icon grid. setConfig must run before
 * buildContent, populateApps and createIconConfig, because all of them read config. In preview the
 * root comes from WallpaperFactory and icons use a list snapshot taken in setConfig, and no widget
 * is stored in or registered with Launcher.homeController. Outside preview each widget is handed
 * to homeController, and icons are added at once or after AppLoadTask fills LauncherState.apps.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.launcher.search.GoogleSearchButton;
import app.launcher.search.ShortcutLabelButton;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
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
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import app.weather.WeatherView;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.ArrayList;
import java.util.List;

// Theme: Sand Utilizer
public final class SandUtilizerTheme extends ThemeBase {

    /**
     * Replaced on every buildContent call; populateApps and AppLoadTask add icons to whichever
     * layout is current when they run.
     */
    public RelativeLayout rootLayout;
    /**
     * Assigned only by setConfig in preview, so outside preview it keeps any earlier value or
     * stays null.
     */
    public List<ListEntry> apps;
    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * Null until setConfig runs, so buildContent, populateApps or createIconConfig called before
     * then throws NullPointerException.
     */
    public ThemeConfig config;

    /**
     * Only stores the references; no view work happens until setConfig and buildContent are
     * called.
     */
    public SandUtilizerTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void initDefaults() {
        // nothing needed
    }

    @Override
    public final void initExtras() {
        // nothing needed
    }

    @Override
    public final int getIconSize() {
        return 100;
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
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final String getTextColor() {
        // Colors here are six hex digits with no leading '#', unlike the '#'-prefixed strings
        // passed to WaveMath and addDrawerTab in buildContent.
        return "000000";
    }

    @Override
    public final String getIconStyle() {
        // Returns null, so callers of this getter receive no style string from this theme;
        // createIconConfig reads the style from config instead.
        return null;
    }

    @Override
    public final String getAccentColor() {
        return "5e86b2";
    }

    @Override
    public final String getColor() {
        return "5e86b2";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final boolean isHeaderHidden() {
        return true;
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getGridGap() {
        return 183;
    }

    @Override
    public final int getShadowSize() {
        return 1;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        // Returns no header view, matching isHeaderHidden returning true.
        return null;
    }

    @Override
    public final int getIconShape() {
        return 2;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final String getTitle() {
        return "Sand Utilizer";
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final int getItemWidth() {
        return 183;
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final int getItemHeight() {
        return 183;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        // Stored before the preview check, so buildContent sees the new config in both modes.
        this.config = config;
        if (config.isPreview) {
            // Snapshots the shared list reference, so a preview build uses the apps known when
            // setConfig ran, not any later reload.
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout listContainer) {
        // The two branches differ in size and content. Preview uses the wallpaper layout at
        // exactly config width by height and adds listContainer first, so every widget added later
        // draws above it. Otherwise a plain layout with MATCH_PARENT height is used, and
        // listContainer is never added.
        if (this.config.isPreview) {
            this.rootLayout = WallpaperFactory.build(
                    this.config.wallpaper,
                    this.context,
                    this.config.width,
                    this.config.height,
                    this.activity,
                    0);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                    this.config.width, this.config.height);
            this.rootLayout.setLayoutParams(rootParams);
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (listContainer != null) {
                this.rootLayout.addView(listContainer);
            }
        } else {
            this.rootLayout = new RelativeLayout(this.context);
            RelativeLayout.LayoutParams fullParams = new RelativeLayout.LayoutParams(
                    this.config.width, ViewGroup.LayoutParams.MATCH_PARENT);
            this.rootLayout.setLayoutParams(fullParams);
        }

        // Battery widget
        int widgetSize = 17 * this.config.height / 100;
        RelativeLayout batteryContainer = new BatteryWidgetBuilder().createBatteryWidget(
                183, this.context, this.activity, widgetSize, widgetSize,
                "5e86b2",
                this.config.typeface,
                this.config.isPreview);

        ViewUtils2.setSizeAndBackground(widgetSize, widgetSize, batteryContainer, 0);
        batteryContainer.setY(10 * this.config.height / 100.0f);
        // Horizontal position scales with the margin, not the width; for margin 10 the widget
        // starts at x = 100.
        batteryContainer.setX(10 * this.config.margin);
        // The cast requires the builder to return a Refreshable. The field is assigned only
        // outside preview, so a preview build leaves the live reference alone.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryContainer;

        this.rootLayout.addView(batteryContainer);
        // Built by the weather widget factory at 22% of the width and the same height as the
        // battery widget. It is cast to WeatherView when it is registered as a lifecycle listener
        // below.
        View batteryWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(
                183, this.context, this.activity,
                this.config.width * 22 / 100, widgetSize,
                this.config.themeColor,
                this.config.typeface,
                this.config.isPreview,
                this.callback);
        RelativeLayout.LayoutParams batteryParams = new RelativeLayout.LayoutParams(
                this.config.width * 22 / 100, widgetSize);
        batteryWidget.setLayoutParams(batteryParams);
        batteryWidget.setBackgroundColor(Color.TRANSPARENT);
        batteryWidget.setY(10 * this.config.height / 100.0f);
        // Starts widgetSize plus 18 margins from the left. With margin 10 and widgetSize 340 that
        // is 520, while the battery widget ends at 10 * 10 + 340 = 440, leaving 8 margins between
        // them.
        batteryWidget.setX((18 * this.config.margin) + widgetSize);
        if (!this.config.isPreview) {
            Launcher.homeController.addLifecycleListener((WeatherView) batteryWidget);
        }
        this.rootLayout.addView(batteryWidget);

        // Quick settings widget
        int qsWidth = 80 * this.config.width / 100;
        int qsHeight = 12 * this.config.height / 100;
        RelativeLayout qsContainer = new WidgetBuilder().createWidget(
                183, this.context, this.activity, qsWidth, qsHeight,
                "5e86b2",
                this.config.typeface,
                this.config.isPreview);

        ViewUtils2.setSizeBackgroundAndRule(qsWidth, qsHeight, qsContainer, 0, 14);
        qsContainer.setY(35 * this.config.height / 100.0f);
        // As with the battery widget, the builder's result must implement ToggleStateListener or
        // this cast fails at runtime.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) qsContainer;
        this.rootLayout.addView(qsContainer);

        // Time widget
        int timeWidth = 40 * this.config.width / 100;
        int timeHeight = 8 * this.config.height / 100;
        RelativeLayout timeContainer = new SlidingPanelUtils().createViewForType(
                183, this.context, this.activity, timeWidth, timeHeight,
                "5e86b2",
                this.config.typeface,
                this.config.isPreview);

        ViewUtils2.setSizeAndBackground(timeWidth, timeHeight, timeContainer, 0);
        timeContainer.setX(12 * this.config.width / 100.0f);
        timeContainer.setY(55 * this.config.height / 100.0f);
        // The cast requires SlidingPanelUtils to return a TimeWidget for this type argument
        // outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeContainer;
        this.rootLayout.addView(timeContainer);

        // Date widget
        int dateWidth = 12 * this.config.width / 100;
        int dateHeight = 6 * this.config.height / 100;
        RelativeLayout dateContainer = new app.clock.DateWidgetFactory().createDateWidget(
                174, this.context, this.activity, dateWidth, dateHeight,
                "5e86b2",
                this.config.typeface,
                this.config.isPreview);

        ViewUtils2.setSizeAndBackground(dateWidth, dateHeight, dateContainer, 0);
        dateContainer.setY(56 * this.config.height / 100.0f);
        dateContainer.setX(36 * this.config.width / 100.0f);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateContainer;
        this.rootLayout.addView(dateContainer);

        // Google search button
        GoogleSearchButton googleSearch = new GoogleSearchButton(
                this.context, this.activity, this.config.themeColor,
                this.config.width * 12 / 100, timeHeight,
                this.config.isPreview);
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(
                this.config.width * 12 / 100, timeHeight);
        googleSearch.setLayoutParams(searchParams);
        googleSearch.setY(55 * this.config.height / 100.0f);
        googleSearch.setX(58 * this.config.width / 100.0f);
        googleSearch.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(googleSearch);
        }
        this.rootLayout.addView(googleSearch);

        // Shortcut label button
        ShortcutLabelButton shortcutBtn = new ShortcutLabelButton(this.context, this.config.themeColor);
        RelativeLayout.LayoutParams shortcutParams = new RelativeLayout.LayoutParams(
                this.config.width * 12 / 100, timeHeight);
        shortcutBtn.setLayoutParams(shortcutParams);
        shortcutBtn.setY(55 * this.config.height / 100.0f);
        shortcutBtn.setX(76 * this.config.width / 100.0f);
        shortcutBtn.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(shortcutBtn);
        }
        this.rootLayout.addView(shortcutBtn);
        // The settings click handler is attached only outside preview, so the preview button does
        // nothing when tapped.
        if (!this.config.isPreview) {
            shortcutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LauncherUtils.showSettings(SandUtilizerTheme.this.context);
                }
            });
        }

        // Page indicator
        PageIndicator pageIndicator = new PageIndicator(
                this.context,
                this.config.width / 2,
                this.config.margin * 2,
                2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                this.config.width / 2, this.config.margin * 2);
        // Rule values 12 and 14 are RelativeLayout.ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL,
        // which pin the indicator to the bottom center of the root.
        indicatorParams.addRule(12);
        indicatorParams.addRule(14);
        indicatorParams.setMargins(0, 0, 0, this.config.margin);
        // The eight-digit '#00000000' string is fully transparent, so only the indicator itself
        // draws.
        WaveMath.setViewLayoutAndColor(pageIndicator, indicatorParams, "#00000000");
        this.rootLayout.addView(pageIndicator);

        // App icons
        List<ListEntry> appList;
        // Preview uses the snapshot from setConfig. Live mode uses the shared list directly or,
        // when it is null or empty, starts AppLoadTask on the thread pool; that task calls
        // populateApps after loading, so icons appear later.
        if (this.config.isPreview) {
            appList = this.apps;
            this.populateApps(appList);
        } else {
            appList = LauncherState.apps;
            if (appList == null || appList.size() == 0) {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                appList = LauncherState.apps;
                this.populateApps(appList);
            }
        }

        // Animated view
        if (!this.config.isPreview) {
            RelativeLayout animContainer = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, animContainer);
            this.rootLayout.addView(animContainer);
            LauncherUtils.addDrawerTab(animContainer, this.context,
                    this.config.width / 8,
                    this.config.width / 12,
                    this.config.width - (this.config.width / 8),
                    28 * this.config.height / 100,
                    "#FFFFFF",
                    "#5e86b2",
                    180);
        }

        // The caller receives the same layout that rootLayout keeps, so icons added later by
        // AppLoadTask still appear in it.
        return this.rootLayout;
    }

    /**
     * Needs at least ten entries, because indexes 0 to 9 are read; a shorter list places no icons.
     */
    public final void populateApps(List<ListEntry> appList) {
        if (appList == null || appList.size() < 10) {
            return;
        }
        // All ten icons share this size, and iconHeight equals it because multiplying by 100 then
        // dividing by 100 returns the same int unless the product overflows.
        int iconSize = ViewHelper.computeIntRatio(5 * this.config.width / 100, 6, this.config.width, 5);
        int iconHeight = iconSize * 100 / 100;
        // Acts both as the left inset and as the gap between columns. For width 1000 it is 50.
        int xOffset = 5 * this.config.width / 100;
        // Row one is offset by minus four margins, for example -40 with margin 10.
        int rowYOffset = -(this.config.margin * 4);
        // One array instance is passed as rules to all ten IconParams, so changing its contents
        // would affect every icon.
        int[] maxSizes = new int[]{12};

        IconParams params1 = this.createIconConfig(iconSize, iconHeight, xOffset, rowYOffset, maxSizes);
        // The first icon is added through GeometryHelper, and its return value becomes x1, the
        // column-two x used by both rows.
        int x1 = GeometryHelper.addViewLinear(this.rootLayout,
                LauncherUtils.createIconView(this.context, this.activity,
                        appList.get(0),
                        params1,
                        this.config.iconStyle,
                        this.callback,
                        this.config.isPreview),
                xOffset, 2, iconSize);

        IconParams params2 = this.createIconConfig(iconSize, iconHeight, x1, rowYOffset, maxSizes);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity,
                appList.get(1),
                params2,
                this.config.iconStyle,
                this.callback,
                this.config.isPreview));

        // Columns three to five use (k + 1) * xOffset + k * iconSize for zero-based column k. With
        // xOffset 50 and iconSize 120, x2 = 390, x3 = 520 and x4 = 650.
        int x2 = 3 * xOffset + (2 * iconSize);
        IconParams params3 = this.createIconConfig(iconSize, iconHeight, x2, rowYOffset, maxSizes);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity,
                appList.get(2),
                params3,
                this.config.iconStyle,
                this.callback,
                this.config.isPreview));

        int x3 = 4 * xOffset + (3 * iconSize);
        IconParams params4 = this.createIconConfig(iconSize, iconHeight, x3, rowYOffset, maxSizes);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity,
                appList.get(3),
                params4,
                this.config.iconStyle,
                this.callback,
                this.config.isPreview));

        int x4 = 5 * xOffset + (4 * iconSize);
        IconParams params5 = this.createIconConfig(iconSize, iconHeight, x4, rowYOffset, maxSizes);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity,
                appList.get(4),
                params5,
                this.config.iconStyle,
                this.callback,
                this.config.isPreview));

        // Second row
        int row2Y = -iconHeight - this.config.margin * 6;
        // Each second-row icon reuses the first row's x for its column, so the two rows line up.
        IconParams params6 = this.createIconConfig(iconSize, iconHeight, xOffset, row2Y, maxSizes);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity,
                appList.get(5),
                params6,
                this.config.iconStyle,
                this.callback,
                this.config.isPreview));

        IconParams params7 = this.createIconConfig(iconSize, iconHeight, x1, row2Y, maxSizes);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity,
                appList.get(6),
                params7,
                this.config.iconStyle,
                this.callback,
                this.config.isPreview));

        IconParams params8 = this.createIconConfig(iconSize, iconHeight, x2, row2Y, maxSizes);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity,
                appList.get(7),
                params8,
                this.config.iconStyle,
                this.callback,
                this.config.isPreview));

        IconParams params9 = this.createIconConfig(iconSize, iconHeight, x3, row2Y, maxSizes);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity,
                appList.get(8),
                params9,
                this.config.iconStyle,
                this.callback,
                this.config.isPreview));

        IconParams params10 = this.createIconConfig(iconSize, iconHeight, x4, row2Y, maxSizes);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity,
                appList.get(9),
                params10,
                this.config.iconStyle,
                this.callback,
                this.config.isPreview));
    }

    /**
     * Nothing is freed here, so homeController keeps any widgets stored by a live buildContent.
     */
    @Override
    public final void release() {
    }

    /**
     * Values are read from config when this is called, so labelSize, typeface and iconStyle
     * reflect the config current at that moment.
     */
    public final IconParams createIconConfig(int width, int height, int x, int y, int[] maxSizes) {
        IconParams p = new IconParams();
        p.width = width;
        p.height = height;
        // The iconStyle is set again from config a few lines below, and that later value is the
        // one kept.
        p.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        p.margin = this.config.margin;
        p.widthPercent = 90;
        p.heightPercent = 90;
        p.iconPercent = 75;
        p.textSize = this.config.labelSize;
        p.textColor = "FFFFFF";
        p.typeface = this.config.typeface;
        p.iconStyle = this.config.iconStyle;
        p.themeColor = "232429";
        // Labels are turned off for every icon built through this method.
        p.showLabel = false;
        p.x = x;
        p.y = y;
        p.labelPercent = 80;
        p.rules = maxSizes;
        p.clickable = true;
        p.longClickable = true;
        return p;
    }

    /**
     * As an inner class it holds the enclosing theme, which gives it the context and callback for
     * loading and lets it call populateApps when done.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... params) {
            // Runs on a background thread. The database result is published to the shared
            // LauncherState.apps at once, even when it is empty.
            List<ListEntry> appList = AppDatabase.getInstance().getAppList(SandUtilizerTheme.this.context);
            LauncherState.apps = appList;
            // The cast requires getAppList to return an ArrayList. A null or empty result falls
            // back to AppLoader, whose list replaces the shared one.
            if (appList == null || ((ArrayList<ListEntry>) appList).size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(
                        SandUtilizerTheme.this.context,
                        SandUtilizerTheme.this.callback);
            }
            // The result string is always null and onPostExecute ignores it.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the main thread after loading, so adding views here is allowed. If fewer
            // than ten apps were found, populateApps places no icons.
            SandUtilizerTheme.this.populateApps(LauncherState.apps);
        }
    }
}
