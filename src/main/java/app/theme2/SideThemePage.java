/*
 * Builds a full-screen home-screen theme: a root layout holding time, date, weather and toggle
 * widgets, three tilted translucent squares, a page indicator, a drawer tab and eight app icons in
 * two rotated rows. setConfig must run before buildContent, because every size and color is read
 * from config. buildContent creates root first and only then places icons. Preview uses the list
 * captured in setConfig, the live screen uses the shared LauncherState.apps, and an empty shared
 * list starts AppLoadTask, whose onPostExecute calls layoutApps once loading ends. Outside preview
 * the widgets are also stored on Launcher.homeController fields so they can be reached after the
 * page is built.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import androidx.activity.WallpaperFactory;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.weather.Refreshable;

import java.util.List;

/**
 * SideThemePage - "Space plus" launcher theme.
 *
 * Lays the first eight apps out in two tilted rows and places the time, date,
 * weather and toggle widgets on the home screen.
 */
public final class SideThemePage extends ThemeBase {

    /**
     * Set by setConfig and read by every layout step, so a call to buildContent or layoutApps
     * before setConfig throws a NullPointerException.
     */
    public ThemeConfig config;
    /**
     * Assigned only in preview mode, as a snapshot of LauncherState.apps taken when setConfig
     * runs.
     */
    public List<ListEntry> apps;
    /**
     * Created by buildContent; layoutApps adds its two icon rows here, so it must be built before
     * icons are laid out.
     */
    public RelativeLayout root;
    public final Context context;
    public final Activity activity;
    /**
     * Passed through to every icon view, the weather widget and AppLoader.
     */
    public final AppPrefs listener;

    public SideThemePage(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public String getTitle() { return "Space plus"; }

    @Override
    public boolean isFullScreen() { return true; }

    @Override
    public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }

    @Override
    public boolean isScrollable() { return true; }

    @Override
    public boolean isBackEnabled() { return false; }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getIconShape() {
        // The same value is passed as the shape argument to each createIconView call in
        // layoutApps.
        return 131;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public String getColor() {
        // Hex without a leading '#'; the same string is used as the accent color and as the color
        // passed to the time and toggle widgets in buildContent.
        return "3E3839";
    }

    @Override
    public int getItemHeight() {
        // buildContent passes this same number as the type id to each widget factory.
        return 127;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 127;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getShadowSize() {
        return 0;
    }

    @Override
    public void initExtras() {}

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getIconStyle() {
        // No style name here; createIconStyle takes the icon style from config instead.
        return null;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public void initDefaults() {}

    @Override
    public String getAccentColor() {
        return "3E3839";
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
    public int getGridGap() {
        return 16;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void release() {}

    /**
     * Preview pages keep their own copy of the shared list, while live pages read
     * LauncherState.apps again when they are built.
     */
    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Fills a fresh IconParams per icon from config, so config must already be set; labels are
     * switched off and text is white, matching getTextColor. The sizes array is stored by
     * reference, so every icon built in one layoutApps call shares the same array.
     */
    public IconParams createIconStyle(int width, int height, int x, int[] sizes) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        ThemeConfig themeConfig = config;
        iconParams.margin = themeConfig.spacing;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 60;
        iconParams.iconStyle = themeConfig.iconStyle;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = themeConfig.typeface;
        iconParams.secondaryColor = themeConfig.secondaryColor;
        iconParams.themeColor = themeConfig.tertiaryColor;
        iconParams.showLabel = false;
        iconParams.x = 0;
        iconParams.y = 0;
        iconParams.labelPercent = 70;
        iconParams.rules = sizes;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * Needs at least eight entries, as positions 0 to 7 are read; a shorter or null list places no
     * icons. root must already be set, since both rows are added to it.
     */
    public void layoutApps(final List<ListEntry> appList) {
        if (appList == null || appList.size() < 8) {
            return;
        }
        // With config.width 1080, gap is 6480 / 100 = 64 after integer division.
        int screenWidth = config.width;
        int gap = screenWidth * 6 / 100;
        int[] sizes = {12};
        // The icon side length; height equals width, so every icon cell is square.
        int width = ViewHelper.computeIntRatio(gap, 6, screenWidth, 5);
        int height = width * 100 / 100;

        // With width 1080 and spacing 10, x = 64 + 10 = 74; it sets the stride between icons in
        // the first row.
        int x = screenWidth * 6 / 100 + config.spacing;

        // First tilted row: five icons
        RelativeLayout container = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                config.width, height);
        container.setLayoutParams(containerParams);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.setBackgroundColor(Color.TRANSPARENT);
        // The row is rotated 50 degrees and each wrapper below is rotated -50, so the row runs
        // diagonally while each icon stays level.
        container.setRotation(50);
        // Translations are applied on top of the bottom alignment, so this row starts 1.25 icon
        // widths left of the edge and two icon heights above the bottom.
        container.setX(-width * 125 / 100f);
        container.setY(-height * 2);
        // Added to root before it receives icons; the order only affects drawing order, not the
        // result.
        root.addView(container);

        // All icon wrappers share these params
        RelativeLayout wrapper = new RelativeLayout(context);
        RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(width, height);
        wrapper.setLayoutParams(wrapperParams);
        wrapperParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wrapper.setBackgroundColor(Color.TRANSPARENT);
        wrapper.setRotation(-50);
        wrapper.setX(config.spacing * 4);
        wrapper.setY(0);
        container.addView(wrapper);
        // First app goes nearest the row's start, offset by four spacings.
        wrapper.addView(LauncherUtils.createIconView(context, activity, appList.get(0), createIconStyle(width, height, 0, sizes), 131, listener, config.isPreview));

        RelativeLayout wrapper2 = new RelativeLayout(context);
        wrapper2.setLayoutParams(wrapperParams);
        wrapperParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wrapper2.setBackgroundColor(Color.TRANSPARENT);
        wrapper2.setRotation(-50);
        // Each following wrapper moves right by roughly one icon width plus x; with width 100, x
        // 74 and spacing 10 this wrapper sits at 20 + 174 = 194.
        wrapper2.setX(config.spacing * 2 + (x + width));
        wrapper2.setY(0);
        container.addView(wrapper2);
        wrapper2.addView(LauncherUtils.createIconView(context, activity, appList.get(1), createIconStyle(width, height, 0, sizes), 131, listener, config.isPreview));

        RelativeLayout wrapper3 = new RelativeLayout(context);
        wrapper3.setLayoutParams(wrapperParams);
        wrapperParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wrapper3.setBackgroundColor(Color.TRANSPARENT);
        wrapper3.setRotation(-50);
        wrapper3.setX(width * 2 + x * 2);
        wrapper3.setY(0);
        container.addView(wrapper3);
        wrapper3.addView(LauncherUtils.createIconView(context, activity, appList.get(2), createIconStyle(width, height, 0, sizes), 131, listener, config.isPreview));

        RelativeLayout wrapper4 = new RelativeLayout(context);
        wrapper4.setLayoutParams(wrapperParams);
        wrapperParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wrapper4.setBackgroundColor(Color.TRANSPARENT);
        wrapper4.setRotation(-50);
        // Later wrappers subtract growing multiples of spacing, pulling the far icons slightly
        // closer together.
        wrapper4.setX(width * 3 + x * 3 - config.spacing * 2);
        wrapper4.setY(0);
        container.addView(wrapper4);
        wrapper4.addView(LauncherUtils.createIconView(context, activity, appList.get(3), createIconStyle(width, height, 0, sizes), 131, listener, config.isPreview));

        RelativeLayout wrapper5 = new RelativeLayout(context);
        wrapper5.setLayoutParams(wrapperParams);
        wrapperParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wrapper5.setBackgroundColor(Color.TRANSPARENT);
        wrapper5.setRotation(-50);
        wrapper5.setX(width * 4 + x * 4 - config.spacing * 4);
        wrapper5.setY(0);
        container.addView(wrapper5);
        wrapper5.addView(LauncherUtils.createIconView(context, activity, appList.get(4), createIconStyle(width, height, 0, sizes), 131, listener, config.isPreview));

        // Same formulas as above on the same config, so the second row gets the same icon size as
        // the first.
        screenWidth = config.width;
        gap = screenWidth * 6 / 100;
        width = ViewHelper.computeIntRatio(gap, 6, screenWidth, 5);
        height = width * 100 / 100;

        // Second tilted row: three icons
        int halfWidth = config.width / 2;
        RelativeLayout container2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams container2Params = new RelativeLayout.LayoutParams(
                halfWidth, height);
        container2.setLayoutParams(container2Params);
        container2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container2.setBackgroundColor(Color.TRANSPARENT);
        container2.setRotation(50);
        // Shifted less far left and up than the first row (0.55 widths, 1.25 heights), so it sits
        // below and inside the first row.
        container2.setX(-width * 55 / 100f);
        container2.setY(-height * 125 / 100f);
        root.addView(container2);

        RelativeLayout wrapper6 = new RelativeLayout(context);
        // Reuses the first row's wrapperParams, so these wrappers get the same size and bottom
        // rule.
        wrapper6.setLayoutParams(wrapperParams);
        wrapperParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wrapper6.setBackgroundColor(Color.TRANSPARENT);
        wrapper6.setRotation(-50);
        wrapper6.setX(config.spacing * 2);
        wrapper6.setY(0);
        container2.addView(wrapper6);
        wrapper6.addView(LauncherUtils.createIconView(context, activity, appList.get(5), createIconStyle(width, height, 0, sizes), 131, listener, config.isPreview));

        RelativeLayout wrapper7 = new RelativeLayout(context);
        wrapper7.setLayoutParams(wrapperParams);
        wrapperParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wrapper7.setBackgroundColor(Color.TRANSPARENT);
        wrapper7.setRotation(-50);
        // Stride here uses gap rather than x: with gap 64, width 100 and spacing 10 this sits at
        // 174.
        wrapper7.setX(gap + width + config.spacing);
        wrapper7.setY(0);
        container2.addView(wrapper7);
        wrapper7.addView(LauncherUtils.createIconView(context, activity, appList.get(6), createIconStyle(width, height, 0, sizes), 131, listener, config.isPreview));

        RelativeLayout wrapper8 = new RelativeLayout(context);
        wrapper8.setLayoutParams(wrapperParams);
        wrapperParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wrapper8.setBackgroundColor(Color.TRANSPARENT);
        wrapper8.setRotation(-50);
        wrapper8.setX(width * 2 + gap * 2 - config.spacing / 4f);
        wrapper8.setY(0);
        container2.addView(wrapper8);
        wrapper8.addView(LauncherUtils.createIconView(context, activity, appList.get(7), createIconStyle(width, height, 0, sizes), 131, listener, config.isPreview));
    }

    /**
     * Loads the app list off the UI thread, then places icons back on the UI thread; it is an
     * inner class, so it uses the page's context, listener and root.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            // The stored list is published to LauncherState right away, even when it is empty.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;

            // A null or empty stored list falls back to AppLoader, whose result replaces the
            // shared list.
            if (list == null || list.size() <= 0) {
                AppLoader obj = new AppLoader();
                LauncherState.apps = obj.loadApps(context, listener);
            }
            // The result is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... voids) {
        }

        /**
         * Runs on the UI thread, so adding views here is allowed.
         */
        @Override
        protected void onPostExecute(String res) {
            // Reads the shared list rather than the task result, so fewer than eight loaded apps
            // places no icons at all.
            layoutApps(LauncherState.apps);
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout appGridLayout) {
        // Preview builds root from the wallpaper at full config size and adds the given grid; the
        // live path uses a plain layout with parent height, and appGridLayout is not added.
        if (config.isPreview) {
            root = WallpaperFactory.build(config.wallpaper,
                    context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams =
                    new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(rootParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (appGridLayout != null) root.addView(appGridLayout);
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Width and height here are percentages of the screen; with 1080 x 2000 the time widget is
        // 432 x 240.
        int width = 40;
        int h = 12;
        SlidingPanelUtils panelUtil = new SlidingPanelUtils();
        // 127 matches getItemHeight and is passed to each widget factory here.
        View forSide = panelUtil.createViewForType(127, context, activity, ((config.width * width) / 100), ((config.height * h) / 100), "3E3839", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams timeWidgetParams = new RelativeLayout.LayoutParams(((config.width * width) / 100), ((config.height * h) / 100));
        forSide.setLayoutParams(timeWidgetParams);
        timeWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // In #AARRGGBB form the alpha is 00, so this background is fully transparent.
        forSide.setBackgroundColor(Color.parseColor("#00FF00FF"));
        forSide.setX(0);
        forSide.setY(0);
        // These casts require the factories to return these types for id 127, or a
        // ClassCastException is thrown. The controller fields are assigned only outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = ((TimeWidget) forSide);
        root.addView(forSide);
        width = 40;
        h = 5;
        // 40% wide and 5% tall; with 1080 x 2000 this is 432 x 100.
        View viewForWidget = new app.clock.DateWidgetFactory().createDateWidget(127, context, activity, ((config.width * width) / 100), ((config.height * h) / 100), config.accentColor, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(((config.width * width) / 100), ((config.height * h) / 100));
        viewForWidget.setLayoutParams(weatherParams);
        weatherParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        viewForWidget.setBackgroundColor(Color.parseColor("#00FF00FF"));
        viewForWidget.setX(0);
        // Placed just under the time widget and overlapping it by an eighth of its height: 240 -
        // 30 = 210 with a height of 2000.
        viewForWidget.setY(((float) ((config.height * 12) / 100)) - (((config.height * 12) / 100) / 8f));
        if (!config.isPreview) Launcher.homeController.dateWidget = ((DateWidgetView) viewForWidget);
        root.addView(viewForWidget);
        width = 1;
        h = 20;
        // Here the width is a third of the screen (width is 1, divided by 3) and the height is
        // 20%; with 1080 x 2000 this is 360 x 400.
        RelativeLayout viewForWeather = new app.weather.WeatherWidgetFactory().createWeatherWidget(127, context, activity, ((config.width * width) / 3), ((config.height * h) / 100), config.accentColor, config.typeface, config.isPreview, listener);
        ViewHelper.applyLayoutParams(((config.width * width) / 3), ((config.height * h) / 100), viewForWeather, RelativeLayout.ALIGN_PARENT_RIGHT);
        // Starts below the time widget plus half the date widget's height: 240 + 50 = 290 with a
        // height of 2000.
        viewForWeather.setY((((config.height * 12) / 100)) + ((((config.height * 5) / 100))/2f));
        viewForWeather.setBackgroundColor(Color.parseColor("#00FF00FF"));

        // The cast requires the weather factory to return a Refreshable, or a ClassCastException
        // is thrown.
        if(!config.isPreview) Launcher.homeController.addLifecycleListener((Refreshable) viewForWeather);
        root.addView(viewForWeather);
        // A square 20% of screen height on each side; it holds the toggle widget and is tilted 48
        // degrees.
        int height = ((config.height * 20) / 100);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(height, height));
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.setRotation(48);
        // With 1080 x 2000 the box sits at x 162, y 400.
        relativeLayout.setX(config.width * 15 / 100f);
        relativeLayout.setY(config.height * 20 / 100f);
        root.addView(relativeLayout);
        LauncherUtils.setRoundedRectBackground(relativeLayout, "00FFFFFF", "80FFFFFF", config.spacing, 0);
        View imgForSide = new WidgetBuilder().createWidget(127, context, activity, height, height, "3E3839",  config.typeface, config.isPreview);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(height, height);
        imgForSide.setLayoutParams(imgParams);
        imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Counter-rotated by the same 48 degrees so the toggle widget stays level inside the
        // tilted box.
        imgForSide.setRotation(-48);
        imgForSide.setBackgroundColor(Color.TRANSPARENT);
        // The cast requires the builder to return a ToggleStateListener for id 127.
        if (!config.isPreview) Launcher.homeController.toggleWidget = ((ToggleStateListener) imgForSide);

        relativeLayout.addView(imgForSide);
        // The next two boxes are empty and half the size of the toggle box; they only add shape,
        // using the same rounded background call.
        int height2 = ((config.height * 10) / 100);
        RelativeLayout relativeLayout2 = new RelativeLayout(context);
        relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams(height2, height2));
        relativeLayout2.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout2.setRotation(48);
        relativeLayout2.setX(config.width * 9 / 100f);
        relativeLayout2.setY(config.height * 8 / 100f);
        root.addView(relativeLayout2);
        LauncherUtils.setRoundedRectBackground(relativeLayout2, "00FFFFFF", "80FFFFFF", config.spacing, 0);
        int height3 = ((config.height * 10) / 100);
        RelativeLayout relativeLayout3 = new RelativeLayout(context);
        relativeLayout3.setLayoutParams(new RelativeLayout.LayoutParams(height3, height3));
        relativeLayout3.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout3.setRotation(48);
        relativeLayout3.setX(config.width * 38 / 100f);
        relativeLayout3.setY(config.height * 42 / 100f);
        root.addView(relativeLayout3);
        LauncherUtils.setRoundedRectBackground(relativeLayout3, "00FFFFFF", "80FFFFFF", config.spacing, 0);
        // Half the screen wide and two spacings tall, aligned bottom-center.
        PageIndicator pagerIndicator = new PageIndicator(context, config.width/2, config.spacing*2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(config.width/2, config.spacing*2);
        ViewHelper.applyRulesAndParams(indicatorParams, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM, pagerIndicator, indicatorParams);
        pagerIndicator.setY(-config.spacing/2f);
        // Added to the centering, this moves the indicator a fifth of the width to the right, 216
        // px for a width of 1080.
        pagerIndicator.setX((float) (config.width) / (float) 5);
        pagerIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(pagerIndicator);

        if(!config.isPreview) {
            // The animated view is added only outside preview. It is a fifth of the width wide and
            // sits at x = 4/5 of the screen width (screenWidth - tabWidth).
            RelativeLayout addLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, addLayout);
            root.addView(addLayout);
            int tabWidth = config.width/5;
            int tabHeight = config.width/8;
            int screenWidth = config.width;
            int tabY = config.height*85/100;
            // With 1080 x 2000 the tab is 216 x 135 at x 864, y 1700.
            LauncherUtils.addDrawerTab(addLayout, context, tabWidth, tabHeight, screenWidth - tabWidth, tabY,  "#9A8290", "#FFFFFF", 180);
        }

        // Icons are placed last, so they draw above the widgets and decorations already added to
        // root.
        if (config.isPreview) {
            layoutApps(apps);
        } else {
            // An empty or missing shared list starts a background load, and icons appear only when
            // it ends; the executor lets it run alongside other AsyncTasks.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                AppLoadTask task = new AppLoadTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                layoutApps(LauncherState.apps);
            }
        }

	// Returned before the background load ends, so in that case the icons are added to this root
	// later.
	return root;
    }


}
