/*
 * Builds one home-screen page as a RelativeLayout: a weather widget at the top right, a patterned
 * band, a date widget that holds battery and clock views, a page indicator, an animated drawer tab
 * outside preview, and two rows of app icons with an all-apps button. setConfig must run before
 * buildContent, because buildContent, buildIcons and createIconSpec read config. In preview, icons
 * come from the list captured in setConfig. Otherwise they come from LauncherState.apps, which a
 * background task loads when it is empty before calling buildIcons. Outside preview, the weather,
 * date, battery and clock widgets are registered on Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.BatteryView;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.ui.pattern2.PathPatternView;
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
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Apart from isBackEnabled returning true, the getters return fixed constants. Only config, apps
 * and rootLayout change after construction.
 */
public final class RowAppListTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs listener;
    /**
     * Null until setConfig runs; every build method reads it.
     */
    public ThemeConfig config;

    /**
     * Rebuilt by each buildContent call. An async load that finishes later adds its icons to
     * whichever root is current at that time.
     */
    public RelativeLayout rootLayout;
    /**
     * Filled only in preview, from the shared list at setConfig time.
     */
    public List<ListEntry> apps;

    public RowAppListTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override public String getTitle() { return "Circular progress"; }
    @Override public String getColor() { return "000000"; }
    @Override public int getColumnCount() { return 2; }
    @Override public String getAccentColor() { return "000000"; }
    @Override public int getGridGap() { return 98; }
    @Override public int getShadowSize() { return 23; }
    @Override public String getTextColor() { return "000000"; }
    @Override public int getIconSize() { return 100; }
    @Override public int getLabelSize() { return 60; }
    @Override public int getIconPadding() { return 60; }
    @Override public int getIconShape() { return 0; }
    @Override public boolean isLabelVisible() { return true; }
    @Override public int getMaxWidth() { return 100; }
    @Override public int getMaxHeight() { return 100; }
    @Override public int getTextSize() { return 16; }
    @Override public int getItemWidth() { return 125; }
    @Override public int getItemHeight() { return 125; }
    @Override public int getItemSpacing() { return 0; }
    @Override public String getFontPath() { return "fonts/Metropolis-Light.otf"; }
    @Override public String getIconStyle() { return null; }

    @Override public boolean isScrollable() { return false; }
    @Override public boolean isOverlay() { return false; }
    @Override public int getRowCount() { return 1; }
    @Override public boolean isHeaderHidden() { return false; }
    @Override public boolean isBackEnabled() { return true; }
    @Override public boolean isFullScreen() { return false; }
    @Override public int getMarginTop() { return 0; }
    @Override public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public RelativeLayout getHeaderView() { return null; }
    @Override public void initDefaults() {}
    @Override public void initExtras() {}
    @Override public void release() {}

    /**
     * Outside preview the list is left alone, because buildContent reads LauncherState.apps
     * directly.
     */
    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Returns a new root on each call. Views are added as weather, pattern, date (holding battery
     * and clock), drawer tab, indicator, then icons. Later views draw above earlier ones.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout widget) {

        // ================= ROOT =================
        if (config.isPreview) {
            rootLayout = WallpaperFactory.build(
                    config.wallpaper,
                    context,
                    config.width,
                    config.height,
                    activity,
                    config.wallpaperColorIndex
            );
            rootLayout.setLayoutParams(
                    new RelativeLayout.LayoutParams(config.width, config.height));
            rootLayout.setBackgroundColor(Color.TRANSPARENT);

            // The preview widget is added first, so all theme views draw above it. Outside preview
            // the widget is not used.
            if (widget != null)
                rootLayout.addView(widget);

        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        //weather widget

        int weatherWidgetW = config.width * 3 / 7;
        // Built as a square with a side of 3/7 of the width; for width 1000 that is 428.
        int weatherWidgetH = weatherWidgetW;
        View weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(125, context, activity, weatherWidgetW, weatherWidgetH, config.themeColor, config.typeface, config.isPreview, listener);
        // The layout height is half the built width (214 for width 1000), so the view is laid out
        // shorter than the size it was created at.
        RelativeLayout.LayoutParams weatherWidgetParams = new RelativeLayout.LayoutParams(weatherWidgetW, (weatherWidgetW/2));
        weatherWidget.setLayoutParams(weatherWidgetParams);
        // The rule is added after setLayoutParams, but on the same params object, so it still
        // takes effect at the next layout pass.
        weatherWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        weatherWidget.setBackgroundColor(Color.TRANSPARENT);
        weatherWidget.setX(0);
        // Placed 1% of the height below the top edge, which is 20 for height 2000.
        weatherWidget.setY(config.height / 100.0f);

        if (!config.isPreview) {
            // The cast requires the factory to return an app.weather.Refreshable. Registration
            // happens only outside preview.
            Launcher.homeController.addLifecycleListener((Refreshable) weatherWidget);
        }

        rootLayout.addView(weatherWidget);

        int patternH = config.height/2;
        View pattern = new PathPatternView(context, config.width, patternH);
        RelativeLayout.LayoutParams patternParams = new RelativeLayout.LayoutParams(config.width, patternH);
        pattern.setLayoutParams(patternParams);
        patternParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pattern.setBackgroundColor(Color.TRANSPARENT);
        // Bottom-aligned, then lifted by 24% of the height plus a third of the width. For 1000 x
        // 2000 that is 480 + 333.3 = 813.3.
        pattern.setY(-config.height * 24 / 100.0f - config.width / 3.0f);
        rootLayout.addView(pattern);

        //date widget
        int dateWidgetW = config.width / 3;
        // A square a third of the width (333 for width 1000), bottom-aligned, moved right by 5% of
        // the width and up by 25% of the height.
        int dateWidgetH = config.width / 3;
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(125, context, activity, dateWidgetW, dateWidgetH, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(dateWidgetW, dateWidgetH, RelativeLayout.ALIGN_PARENT_BOTTOM, dateWidget, 0);
        dateWidget.setX(config.width * 5 / 100.0f);
        dateWidget.setY(-config.height * 25 / 100.0f);

        // Must be a DateWidgetView or this cast throws. It is set only outside preview.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView)dateWidget;
        // The helper receives the root and the date widget. Its return value becomes the battery
        // height, and the battery width matches the date widget's width.
        int batteryWidgetH = LayoutHelper.addViewAndScale(rootLayout, dateWidget, dateWidgetW, 50, 100);
        int batteryWidgetW = dateWidgetW;
        RelativeLayout batteryWidget =  new BatteryWidgetBuilder().createBatteryWidget(125, context, activity, batteryWidgetW, batteryWidgetH, "000000", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(batteryWidgetW, batteryWidgetH, RelativeLayout.ALIGN_PARENT_BOTTOM, batteryWidget, 0);

        // Set only outside preview. This cast uses app.battery.Refreshable, a different type from
        // the weather widget's Refreshable.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;
        // Battery and clock are children of dateWidget, so their positions are relative to it
        // rather than to the root.
        dateWidget.addView(batteryWidget);

        //time widget
        int timeWidgetW = config.width / 3 - (config.margin *2);
        // A third of the width minus two margins, with a height half of that. Width 1000 and
        // margin 20 give 293 by 146.
        int timeWidgetH = timeWidgetW * 50 / 100;
        RelativeLayout timeWidg = new SlidingPanelUtils().createViewForType(125, context, activity, timeWidgetW, timeWidgetH, "000000", config.typeface, config.isPreview);
        ViewHelper.applyLayoutParams(timeWidgetW, timeWidgetH, timeWidg, RelativeLayout.CENTER_IN_PARENT);

        // The vertical position comes from the clock width, not from the date widget's size.
        ViewUtils.setLayoutY(-timeWidgetW * 5, 100.0f, timeWidg, 0);


        // Set only outside preview. Each build replaces the earlier reference, and the cast
        // requires a TimeWidget.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget)timeWidg;

        dateWidget.addView(timeWidg);

        // ================= ANIMATED BACKGROUND =================
        if (!config.isPreview) {
            RelativeLayout waveBg = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, waveBg);
            // The wrap-content container is added to the root before addDrawerTab fills it.
            rootLayout.addView(waveBg);
            // With width 1000 and height 2000, the numeric arguments are 200, 125, 800 and 1000,
            // followed by 180.
            LauncherUtils.addDrawerTab(
                    waveBg, context,
                    config.width / 5,
                    config.width / 8,
                    config.width - (config.width / 5),
                    config.height / 2,
                    "#000000",
                    "#FFFFFF",
                    180);
        }

        //dots
        PageIndicator indicator =
                new PageIndicator(context, config.width / 2, 2 * config.margin, 2, 0, "FFFFFF");

        RelativeLayout.LayoutParams indParams =
                new RelativeLayout.LayoutParams(config.width / 2, 2 * config.margin);

        indParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Bottom-centre with a half-margin gap below. setY then lifts it a further 20% of the
        // height, which is 400 for height 2000.
        indParams.setMargins(0, 0, 0, config.margin / 2);
        WaveMath.setViewLayoutAndColor(indicator, indParams, "#00000000");

        indicator.setY(-config.height * 20 / 100.0f);
        rootLayout.addView(indicator);



        // Preview uses the snapshot at once. Otherwise a null or empty shared list defers icon
        // building to LoadAppsTask, so the returned root gains its icons later.
        if (config.isPreview) {
            buildIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                buildIcons(LauncherState.apps);
            }
        }

        return rootLayout;
    }

    // ================= ASYNC LOAD =================

    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... strings) {

            // Runs off the main thread. The database list is stored first, then replaced by
            // AppLoader's result when it is null or empty.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps= list;
            if (list == null || list.size() <= 0) {
                AppLoader loader = new AppLoader();
                LauncherState.apps= loader.loadApps(context, listener);
            }
            return null;
        }

        @Override
        public void onPostExecute(String integer) {
            // Runs on the main thread after the load, so it can add views to the current
            // rootLayout.
            buildIcons(LauncherState.apps);
        }
    }

    // ================= ICON BUILDER =================

    public void buildIcons(List<ListEntry> launcherAppItemList) {
        // Reads indices 0 to 8; icons it has no app for are left out. Column k (1 to 5) sits at
        // x = sz*(k-1) + gap*k, which gives x3 and x4 below.
        int gap = config.width * 5 /100;
        // sz is derived from the gap and the width. The same size is used for every icon and for
        // the all-apps button.
        int sz = ViewHelper.computeIntRatio(gap,6,config.width,5);
        // The 100/100 factor leaves the value unchanged, so iconSize equals sz.
        int iconSize = sz * 100 / 100;
        // Passed to createIconView as the shape, matching the iconShape 5 that createIconSpec
        // sets.
        int fontIcon = 5;

        int yTop = 0;
        // Every icon is bottom-aligned, and negative y is upward. The yBottom row therefore sits
        // 1.25 icon sizes above the yTop row, which is -175 for sz 140.
        int yBottom = -sz * 5 / 4;

        IconParams params2;
        // One shared rules array aligns every icon to the parent's bottom.
        int[] rules = {RelativeLayout.ALIGN_PARENT_BOTTOM};

        // top row
        params2 = createIconSpec(sz, iconSize, gap,
                yTop, rules);
        // Each slot checks the size before calling get, so a short list leaves the trailing slots
        // empty instead of throwing.
        if (launcherAppItemList.size() > 0) rootLayout.addView(LauncherUtils.createIconView(context, activity, launcherAppItemList.get(0), params2, fontIcon, listener, config.isPreview));
        // x2 is two gaps plus one icon size, reused for the second column of both rows.
        int x2 = gap * 2 + sz;

        params2 = createIconSpec(sz, iconSize, x2,
                yTop, rules);
        if (launcherAppItemList.size() > 1) rootLayout.addView(LauncherUtils.createIconView(context, activity, launcherAppItemList.get(1), params2, fontIcon, listener, config.isPreview));

        // If gap is 50 and sz is 140, the columns fall at x = 50, 240, 430, 620 and 810.
        int x3 = sz * 2 + gap * 3;
        params2 = createIconSpec(sz, iconSize, x3,
                yTop, rules);
        if (launcherAppItemList.size() > 2) rootLayout.addView(LauncherUtils.createIconView(context, activity, launcherAppItemList.get(2), params2, fontIcon, listener, config.isPreview));

        int x4 = sz * 3 + gap * 4;
        params2 = createIconSpec(sz, iconSize, x4,
                yTop, rules);
        if (launcherAppItemList.size() > 3) rootLayout.addView(LauncherUtils.createIconView(context, activity, launcherAppItemList.get(3), params2, fontIcon, listener, config.isPreview));

        // all apps button
        int x5 = sz * 4 + gap * 5;
        // The all-apps button takes the fifth column of the yTop row, so app index 4 starts the
        // other row.
        RelativeLayout allApps = new RelativeLayout(context);
        GeometryHelper.setBackgroundColorLayout(sz, iconSize, RelativeLayout.ALIGN_PARENT_BOTTOM, allApps, 0);
        allApps.setX(x5);
        allApps.setY(yTop);
        LauncherUtils.setOvalBackground(allApps, "000000", "00000000", 0);
        ImageView allAppsIcon = new ImageView(context);
        allAppsIcon.setLayoutParams(new RelativeLayout.LayoutParams(sz, iconSize));
        allAppsIcon.setImageResource(R.drawable.allapps);
        allAppsIcon.setColorFilter(Color.WHITE);
        // 15% of the icon size is padded on each side, which is 21 for sz 140.
        int padding = sz * 15 / 100;
        allAppsIcon.setPadding(padding, padding, padding, padding);
        allApps.addView(allAppsIcon);
        // The click handler is attached only outside preview, so the preview button does nothing
        // when tapped. The listener receives this theme.
        if (!config.isPreview) {
            allAppsIcon.setOnClickListener(new PageSwitchClickListener2(this));
        }
        rootLayout.addView(allApps);

        // bottom row
        params2 = createIconSpec(sz, iconSize, gap,
                yBottom, rules);
        if (launcherAppItemList.size() > 4) rootLayout.addView(LauncherUtils.createIconView(context, activity, launcherAppItemList.get(4), params2, fontIcon, listener, config.isPreview));

        params2 = createIconSpec(sz, iconSize, x2,
                yBottom, rules);
        if (launcherAppItemList.size() > 5) rootLayout.addView(LauncherUtils.createIconView(context, activity, launcherAppItemList.get(5), params2, fontIcon, listener, config.isPreview));

        params2 = createIconSpec(sz, iconSize, x3,
                yBottom, rules);
        if (launcherAppItemList.size() > 6) rootLayout.addView(LauncherUtils.createIconView(context, activity, launcherAppItemList.get(6), params2, fontIcon, listener, config.isPreview));

        params2 = createIconSpec(sz, iconSize, x4,
                yBottom, rules);
        if (launcherAppItemList.size() > 7) rootLayout.addView(LauncherUtils.createIconView(context, activity, launcherAppItemList.get(7), params2, fontIcon, listener, config.isPreview));

        // The second row has five app slots, and index 8 fills its fifth column under the all-apps
        // button.
        params2 = createIconSpec(sz, iconSize, x5,
                yBottom, rules);
        if (launcherAppItemList.size() > 8) rootLayout.addView(LauncherUtils.createIconView(context, activity, launcherAppItemList.get(8), params2, fontIcon, listener, config.isPreview));
    }

    /**
     * Only size, position and rules change per call. Style is fixed at 90% width and height, 60%
     * icon and label, shape 5, a black theme colour and hidden labels, with margin, typeface and
     * the final iconStyle taken from config.
     */
    public IconParams createIconSpec(int viewSize, int iconSize, int xPos, int yPos,
                                      int[] rules) {
        IconParams params = new IconParams();
        params.width = viewSize;
        params.height = iconSize;
        params.margin = config.margin;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.widthPercent = 90;
        params.heightPercent = 90;
        params.iconPercent = 60;
        params.labelPercent = 60;
        params.typeface = config.typeface;
        params.iconShape = 5;
        params.themeColor = "000000";
        params.textColor = "FFFFFF";
        params.iconStyle = config.iconStyle;
        params.showLabel = false;
        params.x = xPos;
        params.y = yPos;
        params.rules = rules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

}
