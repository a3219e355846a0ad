/*
 * Builds the Sand home screen: a column of date, clock, weather and battery widgets centred
 * horizontally, a page indicator at the bottom, a drawer tab on the right outside preview, then an
 * icon band and a bottom icon row. setConfig must run first, since buildContent, populateIcons and
 * createIconSpec all read settings. populateIcons also needs the rootLayout created by
 * buildContent. Outside preview the widgets, the weather lifecycle and the icon band are
 * registered with Launcher.homeController. Icons come from the preview snapshot, from
 * LauncherState.apps, or from SandAppLoadTask, which loads the list on a worker thread and then
 * calls populateIcons.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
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
import app.weather.Refreshable;
import com.alvaria.hitech.compactlauncher.Launcher;
import ui.scrim.ScrimView;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Home screen layout of the Sand theme.
 */
public final class SandThemePage extends ThemeBase {

    /**
     * Context used for every view, and passed by the load task to AppDatabase and AppLoader.
     */
    public final Context context;
    public final Activity activity;
    /**
     * Passed to the weather widget, to every icon view, and to AppLoader when the stored list is
     * empty.
     */
    public final AppPrefs listener;
    /**
     * Created by buildContent; populateIcons adds the band and the bottom row to it, so it must
     * exist before icons are placed.
     */
    public RelativeLayout rootLayout;
    /**
     * Set only by setConfig and read by every layout method, so setConfig must be called first.
     */
    public ThemeConfig settings;
    /**
     * Snapshot reference of LauncherState.apps taken in setConfig, used only in preview.
     */
    public List<ListEntry> previewApps;

    public SandThemePage(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.listener = appPrefs;
    }

    @Override
    public String getTitle() {
        return "Sand ";
    }

    /**
     * The same colour string is used for the text, the accent and the battery widget below.
     */
    @Override
    public String getColor() {
        return "6e3830";
    }

    /**
     * The constant getters report this theme's fixed style values and read no state, so they work
     * before setConfig.
     */
    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        return "6e3830";
    }

    @Override
    public String getAccentColor() {
        return "6e3830";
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
        return null;
    }

    @Override
    public int getItemWidth() {
        return 184;
    }

    @Override
    public int getItemHeight() {
        return 184;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getGridGap() {
        return 5;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getIconShape() {
        return 2;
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
        return 15;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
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

        // Only preview keeps its own list reference; the live screen rereads LauncherState.apps in
        // buildContent.
        if (config.isPreview) {
            previewApps = LauncherState.apps;
        }
    }

    /**
     * Returns rootLayout. Outside preview with an empty app list, both the band and the icons are
     * added later by SandAppLoadTask.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout dockView) {
        // Preview draws the wallpaper with colour index 0 and nests the dock inside it. The live
        // screen uses a plain layout and does not attach dockView.
        if (settings.isPreview) {
            rootLayout = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, 0);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, settings.height));
            rootLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            if (dockView != null) {
                rootLayout.addView(dockView);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // Widgets are stacked by y as fractions of the height. At 1080x1920 the date is 972x192 at
        // y 96, the clock 972x672 at y 288, the weather 972x288 at y 672, and the battery 864x153
        // at y 998.4.
        int extraWidth = (settings.width * 90) / 100;
        int extraHeight = (settings.height * 10) / 100;
        RelativeLayout sandWidget2 = new app.clock.DateWidgetFactory().createDateWidget(184, context, activity, extraWidth, extraHeight, settings.color, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(extraWidth, extraHeight, RelativeLayout.CENTER_HORIZONTAL, sandWidget2, 0);
        sandWidget2.setY(settings.height * 5 / 100.0f);
        // The cast requires the factory to return a DateWidgetView. The date, clock and battery
        // references, like the weather widget, are kept out of the controller while previewing.
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) sandWidget2;
        rootLayout.addView(sandWidget2);
        extraWidth = (settings.width * 90) / 100;
        extraHeight = (settings.height * 35) / 100;
        // Clock view built with settings.color; outside preview the controller holds it as
        // timeWidget, so the builder must return a TimeWidget.
        RelativeLayout sandWidget = new SlidingPanelUtils().createViewForType(184, context, activity, extraWidth, extraHeight, settings.color, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(extraWidth, extraHeight, RelativeLayout.CENTER_HORIZONTAL, sandWidget, 0);
        sandWidget.setY(settings.height * 15 / 100.0f);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) sandWidget;
        // The clock is added to rootLayout before the weather widget is built.
        rootLayout.addView(sandWidget);
        extraWidth = (settings.width * 90) / 100;
        extraHeight = (settings.height * 15) / 100;
        // The weather factory also receives listener. Outside preview the view is registered as a
        // lifecycle listener, which needs it to be a Refreshable.
        RelativeLayout sandWidget3 = new app.weather.WeatherWidgetFactory().createWeatherWidget(184, context, activity, extraWidth, extraHeight, settings.color, settings.typeface, settings.isPreview, listener);
        ViewUtils.setLayoutRule(sandWidget3, new RelativeLayout.LayoutParams(extraWidth, extraHeight), RelativeLayout.CENTER_HORIZONTAL, 0);
        sandWidget3.setY(settings.height * 35 / 100.0f);
        if (!settings.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) sandWidget3);
        }
        rootLayout.addView(sandWidget3);
        extraWidth = (settings.width * 80) / 100;
        extraHeight = (settings.height * 8) / 100;
        // The battery colour is a literal equal to getColor, not settings.color.
        RelativeLayout sandWidget4 = new BatteryWidgetBuilder().createBatteryWidget(184, context, activity, extraWidth, extraHeight, "6e3830", settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(extraWidth, extraHeight, RelativeLayout.CENTER_HORIZONTAL, sandWidget4, 0);
        sandWidget4.setY(settings.height * 52 / 100.0f);
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) sandWidget4;
        rootLayout.addView(sandWidget4);
        // Indicator is half the width wide and two margins tall; its params pin it bottom-centre
        // with one margin below it.
        PageIndicator dotIndicator = new PageIndicator(context, settings.width / 2, settings.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams pageIndicatorParams = new RelativeLayout.LayoutParams(settings.width / 2, settings.margin * 2);
        pageIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicatorParams.setMargins(0, 0, 0, settings.margin);
        WaveMath.setViewLayoutAndColor(dotIndicator, pageIndicatorParams, "#00000000");
        rootLayout.addView(dotIndicator);
        if (!settings.isPreview) {
            // Added before populateIcons runs, so the band and bottom row, added later, are drawn
            // above it by default.
            RelativeLayout labelLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, labelLayout);
            rootLayout.addView(labelLayout);

            // tabHeight derives from width, not height. For 1080x1920: width 216, height 135, x 864, y
            // 576.
            int tabWidth = settings.width / 5;
            int tabHeight = settings.width / 8;
            int tabX = settings.width - tabWidth;
            int tabY = (settings.height * 30) / 100;

            // The tab colour is built from settings.color with a leading '#'.
            LauncherUtils.addDrawerTab(labelLayout, context, tabWidth, tabHeight, tabX, tabY, ViewHelper.newBuilder("#").append(settings.color).toString(), "#FFFFFF", 180);

        }
        // Preview lays icons out at once from the snapshot. The live screen does so only when
        // LauncherState.apps has entries, otherwise after the task finishes.
        if (settings.isPreview) {
            populateIcons(previewApps);
        } else {
            List<ListEntry> apps = LauncherState.apps;
            if (apps == null || apps.size() == 0) {
                SandAppLoadTask sandAppLoadTask = new SandAppLoadTask();
                sandAppLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                populateIcons(LauncherState.apps);
            }
        }
        return rootLayout;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }

    /**
     * With fewer than ten entries only the band is added, without icons. Indexes 0, 3, 4, 1 go
     * left to right into a transparent ScrimView band at 63% of screen height. Indexes 5 to 9 form
     * a bottom-aligned row. Entry 2 is not placed.
     */
    public final void populateIcons(List<ListEntry> listItems) {
        IconParams layoutParams;
        int defaultMargin;
        int itemWidth;
        int itemHeightShadow;
        int[] rules = new int[0];
        // At 1080 the margin is 54. itemWidth comes from ViewHelper.computeIntRatio and serves as
        // both width and height, since itemWidth * 100 / 100 gives back itemWidth unless the
        // multiplication overflows.
        defaultMargin = 5 * settings.width / 100;
        itemWidth = ViewHelper.computeIntRatio(defaultMargin, 6, settings.width, 5);
        itemHeightShadow = itemWidth * 100 / 100;
        // The band is 80% of the width by 8% of the height, centred horizontally: 864x153 at y
        // 1209.6 on 1080x1920.
        int panelWidth = 80 * settings.width / 100;
        int panelHeight = 8 * settings.height / 100;
        float toggeleIconY = settings.height * 63 / 100.0f;
        ScrimView sidePanel = new ScrimView(context);
        RelativeLayout.LayoutParams sidePanelLl = new RelativeLayout.LayoutParams(panelWidth, panelHeight);
        sidePanel.setLayoutParams(sidePanelLl);
        // The rule is added to params already set on the view; it takes effect because they are
        // the same object.
        sidePanelLl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sidePanel.setY(toggeleIconY);
        sidePanel.setBackgroundColor(Color.TRANSPARENT);
        // The band is registered and attached before the size check, so it exists even when the
        // list is null or short.
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(sidePanel);
        }
        rootLayout.addView(sidePanel);
        if (listItems == null || listItems.size() < 10) return;
        // Band icons use no rules, shape -1 and y = half a margin inside the band; x starts at
        // defaultMargin and steps by defaultMargin + itemWidth.
        IconParams iconAppEntry = createIconSpec(itemWidth, itemHeightShadow, -1, defaultMargin, settings.margin / 2, rules);
        sidePanel.addView(LauncherUtils.createIconView(context, activity, listItems.get(0), iconAppEntry, -1, listener, settings.isPreview));
        layoutParams = createIconSpec(itemWidth, itemHeightShadow, -1, defaultMargin * 2 + itemWidth, settings.margin / 2, rules);
        sidePanel.addView(LauncherUtils.createIconView(context, activity, listItems.get(3), layoutParams, -1, listener, settings.isPreview));
        layoutParams = createIconSpec(itemWidth, itemHeightShadow, -1, defaultMargin * 3 + itemWidth * 2, settings.margin / 2, rules);
        sidePanel.addView(LauncherUtils.createIconView(context, activity, listItems.get(4), layoutParams, -1, listener, settings.isPreview));
        layoutParams = createIconSpec(itemWidth, itemHeightShadow, -1, defaultMargin * 4 + itemWidth * 3, settings.margin / 2, rules);
        sidePanel.addView(LauncherUtils.createIconView(context, activity, listItems.get(1), layoutParams, -1, listener, settings.isPreview));
        // A new array replaces rules, so the band specs keep the empty one while the bottom row
        // aligns to the parent bottom.
        rules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Five bottom icons with shape 5, x = defaultMargin * (n + 1) + itemWidth * n for n = 0 to
        // 4, and y = -4 margins from the bottom edge.
        iconAppEntry = createIconSpec(itemWidth, itemHeightShadow, 5, defaultMargin, -settings.margin * 4, rules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listItems.get(5), iconAppEntry, 5, listener, settings.isPreview));
        layoutParams = createIconSpec(itemWidth, itemHeightShadow, 5, defaultMargin * 2 + itemWidth, -settings.margin * 4, rules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listItems.get(6), layoutParams, 5, listener, settings.isPreview));
        layoutParams = createIconSpec(itemWidth, itemHeightShadow, 5, defaultMargin * 3 + itemWidth * 2, -settings.margin * 4, rules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listItems.get(7), layoutParams, 5, listener, settings.isPreview));
        layoutParams = createIconSpec(itemWidth, itemHeightShadow, 5, defaultMargin * 4 + itemWidth * 3, -settings.margin * 4, rules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listItems.get(8), layoutParams, 5, listener, settings.isPreview));
        layoutParams = createIconSpec(itemWidth, itemHeightShadow, 5, defaultMargin * 5 + itemWidth * 4, -settings.margin * 4, rules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listItems.get(9), layoutParams, 5, listener, settings.isPreview));
    }

    /**
     * Builds a fresh IconParams per call; only size, shape and position vary. Labels are always
     * off, text size and colour come from settings.labelSize and settings.tintColor, and the
     * widthPercent and heightPercent fields are 95 with iconPercent 70.
     */
    public final IconParams createIconSpec(int iconWidth, int iconHeight, int iconType, int iconX, int iconY, int[] iconRule) {
        IconParams iconSpec = new IconParams();
        iconSpec.width = iconWidth;
        iconSpec.height = iconHeight;
        iconSpec.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconSpec.margin = settings.margin;
        iconSpec.widthPercent = 95;
        iconSpec.heightPercent = 95;
        iconSpec.iconPercent = 70;
        iconSpec.textSize = settings.labelSize;
        iconSpec.textColor = settings.tintColor;
        iconSpec.typeface = settings.typeface;
        iconSpec.iconShape = iconType;
        iconSpec.themeColor = "4D000000";
        iconSpec.showLabel = false;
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
    public final class SandAppLoadTask extends AsyncTask {

        /**
         * Runs on a worker thread. It reads the stored list, falls back to AppLoader when that is
         * null or empty, leaves the result in LauncherState.apps, and returns null.
         */
        @Override
        public Object doInBackground(Object[] params) {
            String[] strArr = (String[]) params;
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            // Assigned before the check so that a non-empty stored list is kept unchanged.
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
         * Runs on the main thread after loading; populateIcons attaches the band regardless and
         * places icons only if at least ten entries are present.
         */
        @Override
        public void onPostExecute(Object result) {
            String str = (String) result;
            SandThemePage.this.populateIcons(LauncherState.apps);
        }
    }


}
