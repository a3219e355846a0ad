/*
 * Builds the Be Indian home screen as a RelativeLayout and fills it with app icons. setConfig must
 * run first, because buildContent and populateIcons both read the ThemeConfig it stores.
 * buildContent then places a launch button, a row of three widgets and a date strip, and outside
 * preview it also adds a drawer tab and gives the widgets to Launcher.homeController. Icons come
 * from the list captured in setConfig during preview, from LauncherState.apps when it already
 * holds entries, or from BeIndianAppLoadTask. That task fills LauncherState.apps off the main
 * thread and then calls populateIcons.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.layout.LayoutHelper;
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
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Home screen layout of the Be Indian theme.
 */
public final class BeIndianThemePage extends ThemeBase {

    /**
     * Context used to create every view; the load task also passes it to AppDatabase and
     * AppLoader.
     */
    public final Context context;
    public final Activity activity;
    /**
     * Preference object passed to each icon view, and to AppLoader when the stored app list is
     * empty.
     */
    public final AppPrefs listener;
    /**
     * Root returned by buildContent; populateIcons adds the four labelled icons to it, so
     * buildContent must have run before any icons are placed.
     */
    public RelativeLayout contentLayout;
    /**
     * Set only by setConfig; buildContent, populateIcons and createIconSpec dereference it, so
     * setConfig has to come before any of them.
     */
    public ThemeConfig settings;
    /**
     * Vertical position shared by the three widgets: -15% of height on the live screen and -25% in
     * preview, e.g. -288 or -480 at a height of 1920.
     */
    public int dockOffset;
    /**
     * Reference to LauncherState.apps taken in setConfig during preview; the preview layout uses
     * this list and never starts the load task.
     */
    public List<ListEntry> previewApps;
    /**
     * The dock view passed to buildContent, kept only when it is non-null; populateIcons adds the
     * first four icons to it.
     */
    public RelativeLayout dockLayout;

    public BeIndianThemePage(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.listener = appPrefs;
    }

    @Override
    public String getTitle() {
        return "Be Indian";
    }

    @Override
    public String getColor() {
        return "000000";
    }

    /**
     * The constant getters from here on report fixed values of this theme; none reads settings, so
     * they may be called before setConfig.
     */
    @Override
    public int getRowCount() {
        return 0;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public String getTextColor() {
        return "000000";
    }

    @Override
    public String getAccentColor() {
        return "00000000";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getItemWidth() {
        return 60;
    }

    @Override
    public int getItemHeight() {
        return 23;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getGridGap() {
        return 29;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getIconShape() {
        return 0;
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
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getShadowSize() {
        return 17;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_DOCK";
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.settings = config;

        // Only preview captures the app list here; the live screen reads LauncherState.apps again
        // inside buildContent.
        if (settings.isPreview) {
            previewApps = LauncherState.apps;
        }
    }

    /**
     * Returns the root layout with every widget attached. The icons are added either now or, when
     * the app list is empty outside preview, later by the load task, so the returned layout may
     * not hold icons yet.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout dockView) {
        if (settings.isPreview) {
            // In preview the root is a wallpaper-backed layout of the full configured size, and
            // the dock is nested inside it. On the live screen the root is a plain layout of full
            // width and parent height, and the dock is only stored, not added here.
            contentLayout = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, settings.height));
            contentLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            if (dockView != null) {
                dockLayout = dockView;
                contentLayout.addView(dockLayout);
            }
        } else {
            contentLayout = new RelativeLayout(context);
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
            if (dockView != null) {
                dockLayout = dockView;
            }
        }
        // The launch button is a square a quarter of the height wide. At 1080x1920 it is 480 wide;
        // x = 540 - 240 = 300 centres it horizontally, and y = 960 - 288 - 48 = 624 puts it above
        // the vertical centre.
        int launchButtonWidth = settings.height / 4;
        RelativeLayout launchButton = new SlidingPanelUtils().createViewForType(9, context, activity, launchButtonWidth, launchButtonWidth, "000000", settings.typeface, settings.isPreview);
        ViewUtils2.setSizeAndBackground(launchButtonWidth, launchButtonWidth, launchButton, 0);
        launchButton.setX((settings.width / 2.0f) - ((launchButtonWidth * 1) / 2.0f));
        launchButton.setY(((settings.height / 2.0f) - ((launchButtonWidth * 3) / 5.0f)) - (launchButtonWidth / 10.0f));
        contentLayout.addView(launchButton);
        if (!settings.isPreview) {
            dockOffset = (-settings.height * 15) / 100;
        } else {
            dockOffset = -(settings.height * 25) / 100;
        }
        // Each of the three widgets is a square 12% of the height wide, 230 at 1920. Their x
        // values of minus one width, 0 and plus one width place them side by side, all at y =
        // dockOffset.
        RelativeLayout clockWidget = new BatteryWidgetBuilder().createBatteryWidget(23, context, activity, (settings.height * 12) / 100, (settings.height * 12) / 100, "000000", settings.typeface, settings.isPreview);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((settings.height * 12) / 100, (settings.height * 12) / 100);
        clockWidget.setLayoutParams(layoutParams);
        clockWidget.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        clockWidget.setX(-((settings.height * 12) / 100));
        // The rule goes onto the same params object already set on the view, so it still takes
        // effect at layout even though it is added afterwards.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clockWidget.setY(dockOffset);
        // Outside preview the controller keeps this view as its battery widget, so the builder
        // must return an app.battery.Refreshable for the cast to succeed.
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) clockWidget;
        contentLayout.addView(clockWidget);
        RelativeLayout shortcutsWidget = new app.widget.TextWidgetFactory().createTextWidget(23, context, activity, (settings.height * 12) / 100, (settings.height * 12) / 100, "000000", settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout((settings.height * 12) / 100, (settings.height * 12) / 100, RelativeLayout.CENTER_IN_PARENT, shortcutsWidget, 0);
        shortcutsWidget.setX(0.0f);
        shortcutsWidget.setY(dockOffset);
        // Outside preview the controller keeps this view as its text widget; the cast needs an
        // app.widget.Refreshable.
        if (!settings.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) shortcutsWidget;
        // The shortcut widget is added to contentLayout before the meter widget is built.
        contentLayout.addView(shortcutsWidget);
        RelativeLayout meterWidget = new app.gauge2.MeterWidgetBuilder().createMeterWidget(23, context, (settings.height * 12) / 100, (settings.height * 12) / 100, settings.typeface, settings.isPreview);
        ViewUtils2.setSizeBackgroundAndRule((settings.height * 12) / 100, (settings.height * 12) / 100, meterWidget, 0, RelativeLayout.CENTER_IN_PARENT);
        meterWidget.setX((settings.height * 12) / 100);
        meterWidget.setY(dockOffset);
        // Outside preview the meter view is stored on the controller; the cast needs the builder
        // to return a MeterWidget.
        if (!settings.isPreview) Launcher.homeController.meterWidget = (MeterWidget) meterWidget;
        contentLayout.addView(meterWidget);
        // Full-width date strip a twentieth of the height tall, 96 at 1920. Its y reuses the
        // launch button's tenth-width step: 160 + 960 - 48 = 1072 at 1920.
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(23, context, activity, settings.width, settings.height / 20, "000000", settings.typeface, settings.isPreview);
        dateWidget.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, settings.height / 20));
        dateWidget.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        dateWidget.setX(0.0f);
        dateWidget.setY(settings.height / 12.0f + settings.height / 2.0f - launchButtonWidth / 10.0f);
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        contentLayout.addView(dateWidget);
        // Preview always lays icons out from previewApps at once. The live screen does so only
        // when LauncherState.apps already has entries; otherwise the background task loads them
        // and calls populateIcons when it finishes.
        if (settings.isPreview) {
            populateIcons(previewApps);
        } else {
            List<ListEntry> apps = LauncherState.apps;
            if (apps == null || apps.size() == 0) {
                new BeIndianAppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                populateIcons(LauncherState.apps);
            }
        }
        if (!settings.isPreview) {
            // The tab layout is added after the widgets, so by default it is drawn above them.
            RelativeLayout labelLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, labelLayout);
            contentLayout.addView(labelLayout);

            // The tab sits at x 0. On 1080x1920: width 216, height 135, y 960 - 67 = 893. The
            // colours here are fixed rather than taken from settings.
            int tabWidth = settings.width / 5;
            int tabHeight = settings.width / 8;
            int tabX = 0;
            int tabY = (settings.height / 2) - (settings.width / 16);

            LauncherUtils.addDrawerTab(labelLayout, context, tabWidth, tabHeight, tabX, tabY, "#FF9933", "#FFFFFF", 0);

        }
        return contentLayout;

    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }

    /**
     * Needs a non-null dockLayout; with fewer than eight entries no icon is placed. Indexes 0-3 go
     * into dockLayout with y = -gap, and 4-7 into contentLayout; all are bottom aligned.
     */
    public final void populateIcons(List<ListEntry> listItems) {
        // The early return skips both rows, so a short list never produces a partial layout.
        if (listItems == null || listItems.size() < 8) {
            return;
        }
        IconParams layoutParams;
        int defaultMargin;
        int itemWidth;
        // Four dock icons share the width with five margins. At 1080: margin = 75 and itemWidth =
        // (1080 - 375) / 4 = 176, so x runs 75, 326, 577, 828 and the last icon ends at 1004.
        defaultMargin = 7 * settings.width / 100;
        itemWidth = (settings.width - (5 * defaultMargin)) / 4;
        int[] rules = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Dock icon specs pass false for the label flag, use the 176 square size, and set y to the
        // negative of settings.margin with bottom alignment.
        IconParams layoutParams0 = createIconSpec(itemWidth, itemWidth, false, defaultMargin, -settings.margin, rules);
        dockLayout.addView(LauncherUtils.createIconView(context, activity, listItems.get(0), layoutParams0, 29, listener, settings.isPreview));
        layoutParams = createIconSpec(itemWidth, itemWidth, false, (defaultMargin * 2) + itemWidth, -settings.margin, rules);
        dockLayout.addView(LauncherUtils.createIconView(context, activity, listItems.get(1), layoutParams, 29, listener, settings.isPreview));
        layoutParams = createIconSpec(itemWidth, itemWidth, false, (defaultMargin * 3) + (itemWidth * 2), -settings.margin, rules);
        dockLayout.addView(LauncherUtils.createIconView(context, activity, listItems.get(2), layoutParams, 29, listener, settings.isPreview));
        layoutParams = createIconSpec(itemWidth, itemWidth, false, (defaultMargin * 4) + (itemWidth * 3), -settings.margin, rules);
        dockLayout.addView(LauncherUtils.createIconView(context, activity, listItems.get(3), layoutParams, 29, listener, settings.isPreview));

        // Same value as itemWidth. The lower-row icons are 130% as tall, 228 for a width of 176,
        // and their specs turn the label flag on.
        int firstRowWidth = (settings.width - defaultMargin * 5) / 4;

        int firstRowHeight = (firstRowWidth * 130) / 100;

        // -2% of height, e.g. -38 at 1920; preview derives it via WaveMath.mulDivAdd with
        // settings.dockLift.
        int iconYfirstRow = -(settings.height * 2) / 100;
        if (settings.isPreview) {
            iconYfirstRow = WaveMath.mulDivAdd(settings.height, 2, 100, -settings.dockLift);
        }
        // Entry 4 sits at x = defaultMargin, lined up with dock entry 0.
        IconParams specFirstRow = createIconSpec(firstRowWidth, firstRowHeight, true, defaultMargin, iconYfirstRow, rules);
        contentLayout.addView(LauncherUtils.createIconView(context, activity, listItems.get(4), specFirstRow, 29, listener, settings.isPreview));
        // The spec for entry 5 is built here; the x values for entries 6 and 7 come back from
        // GeometryHelper.addViewLinear rather than being computed in this method.
        specFirstRow = createIconSpec(firstRowWidth, firstRowHeight, true, defaultMargin * 2 + firstRowWidth, iconYfirstRow, rules);
        // The inner createIconView reads specFirstRow before the assignment replaces it, so entry
        // 5 uses the spec built on the line above. The value from addViewLinear becomes the
        // next icon's x.
        specFirstRow = createIconSpec(firstRowWidth, firstRowHeight, true, GeometryHelper.addViewLinear(contentLayout, LauncherUtils.createIconView(context, activity, listItems.get(5), specFirstRow, 29, listener, settings.isPreview), firstRowWidth, 2, defaultMargin * 3), iconYfirstRow, rules);
        specFirstRow = createIconSpec(firstRowWidth, firstRowHeight, true, GeometryHelper.addViewLinear(contentLayout, LauncherUtils.createIconView(context, activity, listItems.get(6), specFirstRow, 29, listener, settings.isPreview), firstRowWidth, 3, defaultMargin * 4), iconYfirstRow, rules);
        // Entry 7 uses the spec returned by the createIconSpec call on the previous line.
        contentLayout.addView(LauncherUtils.createIconView(context, activity, listItems.get(7), specFirstRow, 29, listener, settings.isPreview));
    }

    /**
     * Builds a fresh IconParams for each icon. Only size, position, rules and the label flag vary
     * between calls; margin, text size and typeface come from settings, and the rest is fixed. The
     * useShadow argument is stored in showLabel, and the rules array is stored as passed, so all
     * icons of one populateIcons call hold the same array.
     */
    public final IconParams createIconSpec(int iconWidth, int iconHeight, boolean useShadow, int iconX, int iconY, int[] iconRule) {
        IconParams iconSpec = new IconParams();
        iconSpec.width = iconWidth;
        iconSpec.height = iconHeight;
        iconSpec.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconSpec.margin = settings.margin;
        iconSpec.widthPercent = 100;
        iconSpec.heightPercent = 100;
        iconSpec.iconPercent = 80;
        iconSpec.textSize = settings.textSize;
        iconSpec.textColor = "000000";
        iconSpec.typeface = settings.typeface;
        iconSpec.iconShape = 29;
        iconSpec.themeColor = "FFFFFF";
        iconSpec.showLabel = useShadow;
        iconSpec.x = iconX;
        iconSpec.y = iconY;
        iconSpec.labelPercent = 80;
        iconSpec.rules = iconRule;
        iconSpec.clickable = true;
        iconSpec.longClickable = true;
        return iconSpec;
    }

    @Override
    public void release() {
    }


    /**
     * Loads the app list in the background, then lays out the icons.
     */
    public final class BeIndianAppLoadTask extends AsyncTask {

        /**
         * Runs on a worker thread. It reads the stored list and, if that is null or empty, builds
         * a fresh one with AppLoader; either way the result is left in LauncherState.apps and null
         * is returned.
         */
        @Override
        public Object doInBackground(Object[] params) {
            String[] strArr = (String[]) params;
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            // Written before the check so that a non-empty stored list is kept as is.
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            Void[] voidArr = (Void[]) values;
        }

        @Override
        public void onPreExecute() {
        }

        /**
         * Runs on the main thread after doInBackground and lays icons out from whatever
         * LauncherState.apps then holds; populateIcons returns early if it has fewer than eight
         * entries.
         */
        @Override
        public void onPostExecute(Object result) {
            String str = (String) result;
            BeIndianThemePage.this.populateIcons(LauncherState.apps);
        }
    }


}
