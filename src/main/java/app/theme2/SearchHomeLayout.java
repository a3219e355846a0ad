/*
 * Builds one launcher home-screen theme: getter overrides return fixed layout metrics, and
 * buildContent assembles the view tree on a root RelativeLayout. setConfig must run before
 * buildContent, because buildContent, populateApps and createIconParams all read config; in
 * preview mode setConfig also copies the shared LauncherState.apps reference into apps.
 * buildContent adds a page indicator, a search box, date and toggle widgets, and a centered
 * PipeCornerView (appGrid) holding battery, toggle, meter, weather and dial widgets. Outside
 * preview, these widgets are registered with Launcher.homeController. The six app icons are then
 * placed by populateApps, either at once or after AppLoadTask fills LauncherState.apps on a
 * background thread.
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

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.dial5.PipeCornerView;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import ui.shape2.OutlinedBox;
import app.clock2.TimeWidget;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Search layout
 *
 */
public final class SearchHomeLayout extends ThemeBase {
    /**
     * Theme configurations
     */
    public ThemeConfig config;

    /**
     * Context
     */
    public final Context context;

    /**
     * Activity
     */
    public final Activity activity;

    /**
     * Callback handed to the icon and weather views
     */
    public final AppPrefs callback;

    /**
     * List of apps
     */
    public List<ListEntry> apps;

    /**
     * Pipe view
     */
    public PipeCornerView appGrid;

    /**
     * Root view
     */
    public RelativeLayout rootLayout;

    /**
     * Only stores the collaborators; config stays null until setConfig is called, so calling
     * buildContent first would fail on the first config read.
     */
    public SearchHomeLayout(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * This getter and the ones that follow return constants with no dependence on config, so they
     * may be called before setConfig.
     */
    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {

    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final String getTextColor() {
        // Colour strings in this class are hex digits without a leading '#', and a leading alpha
        // byte is added where one is needed, as at the search-box border.
        return "FFFFFF";
    }

    @Override
    public final int getShadowSize() {
        return 2;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final boolean isHeaderHidden() {
        return true;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final String getIconStyle() {
        return null;
    }

    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final int getGridGap() {
        return 23;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final int getIconShape() {
        return 2;
    }

    @Override
    public final String getAccentColor() {
        return "557fb5";
    }

    @Override
    public final String getColor() {
        return "557fb5";
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final void release() {
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isLabelVisible(){
        return true;
    }

    @Override
    public final int getItemWidth(){
        return 125;
    }

    @Override
    public final int getItemHeight(){
        return 179;
    }

    @Override
    public final int getItemSpacing(){
        return 9;
    }

    /**
     * Replaces the whole configuration; it is only read by later calls to buildContent,
     * populateApps and createIconParams, so views already built keep their old sizes.
     */
    @Override
    public final void setConfig(ThemeConfig config) {

        this.config = config;

        // Preview mode takes the list that is already in LauncherState instead of loading one;
        // buildContent later passes this field to populateApps, which places nothing if it holds
        // fewer than six entries.
        if (config.isPreview) {
            apps = LauncherState.apps;
        }

    }


    /**
     * Asynchronous task for loading apps
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(final String... args) {
            // Runs off the UI thread; the result is written to the static LauncherState.apps, so
            // the next buildContent call outside preview finds it filled and skips this task.
            final AppDatabase database = AppDatabase.getInstance();
            LauncherState.apps = database.getAppList(context);

            // A null or empty database result falls back to AppLoader, which gets the callback as
            // well; if that also yields fewer than six entries, populateApps later places no
            // icons.
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                final AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(final Void... values) {
        }

        @Override
        public final void onPostExecute(final String result) {
            // Runs on the UI thread after doInBackground finishes, and reads the static list
            // instead of the unused String result.
            populateApps(LauncherState.apps);
        }
    }

    /**
     * Load the selected apps into the view
     *
     * @param selectedApps apps to show, the first six are used
     */
    public final void populateApps(final List<ListEntry> selectedApps) {
        // Reads indices 0 to 5; with fewer than six entries no icons are placed.
        // Must run on the UI thread after buildContent has set rootLayout and appGrid.
        if (selectedApps == null || selectedApps.size() < 6) return;
        // Sizes derive only from config.height. With height 2000: appGridHeight = 760,
        // appGridWidth = 1400, blockWidth = 760 / 60 ≈ 12.67, and pipeWidth = 380 − 25.33 ≈
        // 354.67.
        final int pipeHeightPercent = 38;
        final int appGridHeight = config.height * pipeHeightPercent / 100;
        final int appGridWidth = config.height * 70 / 100;

        final float blockWidth = appGridHeight / 60.0F;
        final float pipeWidth = ((appGridHeight / 2.0F) - (blockWidth * 2.0F));
        final float imageRatio = ViewUtils2.scaledDifferencePlus(pipeWidth, pipeWidth - (blockWidth * 16.0F), 2.0F, pipeWidth - (blockWidth * 16.0F));
        // Each cast applies before the arithmetic, so blockWidth 12.67 becomes 12 before doubling
        // (24), and imageRatio is truncated before it is halved.
        final int appWidth = (int) blockWidth * 2 + (int) imageRatio / 2;
        // Multiplying by 100 and dividing by 100 leaves the value unchanged, so the icons are
        // square.
        final int appHeight = appWidth * 100 / 100;

        RelativeLayout appLayout;
        IconParams iconParams;

        // The first two icons go straight onto rootLayout at the bottom edge with x offset
        // ±2·margin and y offset −2·margin; they use corner value 23 and the theme colour.
        iconParams = createIconParams(appWidth, appHeight, config.margin * 2, -config.margin * 2, 23, config.color, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        appLayout = LauncherUtils.createIconView(context, activity, selectedApps.get(0), iconParams, 23, callback, config.isPreview);
        rootLayout.addView(appLayout);

        iconParams = createIconParams(appWidth, appHeight, -config.margin * 2, -config.margin * 2, 23, config.color, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        appLayout = LauncherUtils.createIconView(context, activity, selectedApps.get(1), iconParams, 23, callback, config.isPreview);
        // The second icon is handed to LayoutHelper.addViewAndScale together with rootLayout and
        // appGridWidth; its returned int becomes pipeGap, the distance used to place the remaining
        // four icons.
        int pipeGap = app.layout.LayoutHelper.addViewAndScale(rootLayout, appLayout,appGridWidth, 15, 100);

        final int[] centerRule = {RelativeLayout.CENTER_IN_PARENT};

        // The last four icons are centred in appGrid and moved by pipeGap up, down, left and right
        // in that order, so entries 2 to 5 form a cross around the dial; they use corner value 5
        // and colour "26000000".
        iconParams = createIconParams(appWidth, appHeight, 0, -pipeGap, 5, "26000000", centerRule);
        appLayout = LauncherUtils.createIconView(context, activity, selectedApps.get(2), iconParams, 5, callback, config.isPreview);
        appGrid.addView(appLayout);

        iconParams = createIconParams(appWidth, appHeight, 0, pipeGap, 5, "26000000", centerRule);
        appLayout = LauncherUtils.createIconView(context, activity, selectedApps.get(3), iconParams, 5, callback, config.isPreview);
        appGrid.addView(appLayout);

        iconParams = createIconParams(appWidth, appHeight, -pipeGap, 0, 5, "26000000", centerRule);
        appLayout = LauncherUtils.createIconView(context, activity, selectedApps.get(4), iconParams, 5, callback, config.isPreview);
        appGrid.addView(appLayout);

        iconParams = createIconParams(appWidth, appHeight, pipeGap, 0, 5, "26000000", centerRule);
        appLayout = LauncherUtils.createIconView(context, activity, selectedApps.get(5), iconParams, 5, callback, config.isPreview);
        appGrid.addView(appLayout);
    }

    /**
     * Reads config.margin, config.shadowSize and config.typeface, so setConfig must have run
     * first. The cornerRadius argument is stored as iconShape, and shadowColor is stored as
     * themeColor.
     */
    public final IconParams createIconParams(int iconWidth, int iconHeight, int offsetX, int offsetY, int cornerRadius, String shadowColor, int[] rules) {
        IconParams iconParams = new IconParams();
        iconParams.width = iconWidth;
        iconParams.height = iconHeight;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 80;
        // The label text size is taken from config.shadowSize, not from config.textSize.
        iconParams.textSize = config.shadowSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = cornerRadius;
        iconParams.themeColor = shadowColor;
        // Labels are turned off for every icon built here, whatever isLabelVisible returns.
        iconParams.showLabel = false;
        iconParams.x = offsetX;
        iconParams.y = offsetY;
        iconParams.labelPercent = 80;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public final RelativeLayout buildContent(final RelativeLayout content) {

        // edgeWidth (2·margin) is the page indicator's height, and the two bottom icons use it as
        // their offset.
        final int edgeWidth = config.margin * 2;

        // In preview the root is a wallpaper view sized exactly config.width × config.height, and
        // any passed content goes underneath everything added below. Outside preview the root
        // fills the parent's height, and content is not added.
        if (config.isPreview) {
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, 0);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(layoutParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (content != null) {
                rootLayout.addView(content);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // The indicator is half the screen wide and edgeWidth tall, centred at the bottom and
        // lifted by config.margin. With width 1080 and margin 10 it is 540 × 20, lifted 10.
        final PageIndicator pager = new PageIndicator(context, config.width / 2, edgeWidth, 2, 0, "FFFFFF");
        final RelativeLayout.LayoutParams pagerParameters = new RelativeLayout.LayoutParams(config.width / 2, edgeWidth);

        pagerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pagerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);

        pagerParameters.setMargins(0, 0, 0, config.margin);
        WaveMath.setViewLayoutAndColor(pager, pagerParameters, "#00000000");

        rootLayout.addView(pager);

        // With width 1080 and height 2000, the search box is 972 × 120 and sits 40 pixels from the
        // top.
        final int searchTextWidth = config.width * 90 / 100;
        final int searchHeight = config.height * 6 / 100;


        // The border colour is "66" followed by config.color, e.g. "557fb5" gives "66557fb5".
        final OutlinedBox searchTextView = new OutlinedBox(context, searchTextWidth, searchHeight, ViewHelper.newBuilder(
                "66").append(config.color).toString(), "00000000", 1, 80);
        final RelativeLayout.LayoutParams searchLayoutParams = new RelativeLayout.LayoutParams(searchTextWidth, searchHeight);

        searchTextView.setLayoutParams(searchLayoutParams);
        searchLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        searchTextView.setBackgroundColor(Color.TRANSPARENT);
        searchTextView.setY(config.height * 2 / 100.0F);

        rootLayout.addView(searchTextView);

        // The left search icon is a square searchHeight wide, padded by 1.5·margin (15 for margin
        // 10). The right icon at the other end pads by margin alone, so its image is drawn larger.
        final int iconPadding = 3 * config.margin / 2;

        final ImageView searchIcon = new ImageView(context);
        final RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(searchHeight, searchHeight);

        searchIcon.setLayoutParams(iconLayoutParams);
        iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchIcon.setBackgroundColor(Color.TRANSPARENT);
        searchTextView.addView(searchIcon);
        searchIcon.setImageResource(R.drawable.search);
        searchIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

        final int boxIconPadding = config.margin;

        final ImageView searchBoxIcon = new ImageView(context);
        final RelativeLayout.LayoutParams boxIconLayoutParams = new RelativeLayout.LayoutParams(searchHeight, searchHeight);

        searchBoxIcon.setLayoutParams(boxIconLayoutParams);
        boxIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        boxIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        searchBoxIcon.setBackgroundColor(Color.TRANSPARENT);
        searchTextView.addView(searchBoxIcon);
        searchBoxIcon.setImageResource(R.drawable.com_google_android_googlequicksearchbox);
        searchBoxIcon.setPadding(boxIconPadding, boxIconPadding, boxIconPadding, boxIconPadding);

        // The whole outlined box takes the click, so a tap on either icon also reaches this
        // listener.
        searchTextView.setOnClickListener(new GoogleSearchClickListener2(this));

        // The date widget takes 55% of the width and 15% of the height, starting 15% down. With
        // 1080 × 2000 that is 594 × 300 at y 300.
        final int loverHeight = config.height * 15 / 100;

        final RelativeLayout loverLayout = new app.clock.DateWidgetFactory().createDateWidget(179, context, activity, config.width * 55 / 100, loverHeight, config.color, config.typeface, config.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(config.width * 55 / 100, loverHeight, RelativeLayout.ALIGN_PARENT_RIGHT, loverLayout, 0);
        loverLayout.setX(0);
        loverLayout.setY(config.height * 15 / 100.0F);
        // The cast throws ClassCastException if the factory returns another view type. The date,
        // toggle, battery, network, meter and time widgets are registered only outside preview.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) loverLayout;
        rootLayout.addView(loverLayout);


        final RelativeLayout batteryLayout = new WidgetBuilder().createWidget(179, context,
                activity, config.width * 55 / 100, config.height * 15 / 100, config.color, config.typeface, config.isPreview);
        batteryLayout.setLayoutParams(new RelativeLayout.LayoutParams((config.width * 55 / 100), (config.height * 15 / 100)));
        batteryLayout.setX(0);
        // Placement here is handed to ViewUtils.setLayoutY with the product config.height × 68 and
        // the divisor 100.
        ViewUtils.setLayoutY(config.height * 68, 100.0F, batteryLayout, 0);
        // The date widget above and the toggle below are stored in single fields on
        // homeController. The button widget assigned at the later toggleWidget line overwrites
        // this value.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) batteryLayout;
        rootLayout.addView(batteryLayout);

        // appGrid is 70% of the height and centred. With height 2000 it is 1080 × 1400, and every
        // widget below is placed relative to its centre.
        appGrid = new PipeCornerView(context, config.width, config.height * 70 / 100);

        final RelativeLayout.LayoutParams appGridParams = new RelativeLayout.LayoutParams(config.width, config.height * 70 / 100);

        appGridParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        appGrid.setLayoutParams(appGridParams);
        appGrid.setBackgroundColor(Color.TRANSPARENT);
        appGrid.setY(0);

        // Outside preview, appGrid is registered as a page listener before any children are added.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(appGrid);
        }
        rootLayout.addView(appGrid);
        // Both sizes come from appGrid's height. With 1400, barWidth = 210 and quarterHeight =
        // 420, so the tall widgets are 210 × 420 and the square ones 210 × 210.
        final int barWidth = (config.height * 70 / 100) * 15 / 100;
        final int quarterHeight = (config.height * 70 / 100) * 30 / 100;
        RelativeLayout widgetLayout;


        widgetLayout = new app.battery.BatteryWidgetBuilder().createBatteryWidget(179, context,
                activity, barWidth, quarterHeight, "ffcc29", config.typeface, config.isPreview);
        ViewHelper.applyLayoutParams(barWidth, quarterHeight, widgetLayout, RelativeLayout.CENTER_HORIZONTAL);
        // Centred horizontally, then moved left by one barWidth; the weather widget uses the
        // mirror offset of +barWidth.
        widgetLayout.setX(-barWidth);
        widgetLayout.setY(0);
        widgetLayout.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) widgetLayout;
        appGrid.addView(widgetLayout);


        final View buttonIcon = new app.quicksettings.WidgetBuilder().createWidget(179, context, activity, barWidth, barWidth, "ffcc29", config.typeface, config.isPreview);
        final RelativeLayout.LayoutParams topViewParams = new RelativeLayout.LayoutParams(barWidth, barWidth);
        buttonIcon.setLayoutParams(topViewParams);
        topViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonIcon.setX(0);
        // Centred vertically at the left edge and moved down by barWidth. The meter at the right
        // edge is moved up by the same amount, so the two sit on opposite sides of the centre
        // line.
        buttonIcon.setY(barWidth);
        // This assignment replaces the toggleWidget set from the earlier batteryLayout, so
        // homeController keeps only this view.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (app.quicksettings.ToggleStateListener) buttonIcon;
        buttonIcon.setBackgroundColor(Color.TRANSPARENT);
        appGrid.addView(buttonIcon);


        final RelativeLayout meterLayout = new app.gauge2.MeterWidgetBuilder().createMeterWidget(179, context, barWidth, barWidth, config.typeface, config.isPreview);
        final RelativeLayout.LayoutParams meterViewParams = new RelativeLayout.LayoutParams(barWidth, barWidth);
        meterLayout.setLayoutParams(meterViewParams);
        meterLayout.setY(-barWidth);
        meterViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        meterViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The background string starts with "#00" followed by config.color, so the alpha byte is
        // zero.
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#00"), config.color, meterLayout);
        if (!config.isPreview) Launcher.homeController.meterWidget = (MeterWidget) meterLayout;
        appGrid.addView(meterLayout);


        final RelativeLayout weatherLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(179, context, activity, barWidth, quarterHeight, "ffcc29", config.typeface, config.isPreview, callback);
        ViewUtils2.setSizeAndRules(barWidth, quarterHeight, weatherLayout, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        weatherLayout.setX(barWidth);
        weatherLayout.setY(0);
        weatherLayout.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            // The weather view is added as a lifecycle listener rather than stored in a field, so
            // several such views can be registered.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherLayout);
        }
        appGrid.addView(weatherLayout);

        // The dial is a square 10% of the screen height (200 at height 2000), centred in appGrid
        // where the four inner app icons surround it.
        final int dialWidth = config.height * 10 / 100;
        final RelativeLayout dialView = new SlidingPanelUtils().createViewForType(179, context,
                activity, dialWidth, dialWidth, config.color, config.typeface, config.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(dialWidth, dialWidth, RelativeLayout.CENTER_IN_PARENT, dialView, 0);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) dialView;
        appGrid.addView(dialView);

        // The animated view is added only on the normal home screen. Its size and place derive from the
        // screen size: with width 1080 and height 2000 they are 216, 135, 0 and 166.
        if (!config.isPreview) {
            final RelativeLayout animatedLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, animatedLayout);
            rootLayout.addView(animatedLayout);
            final int tabWidth = config.width / 5;
            final int tabHeight = config.width / 8;
            final int tabX = 0;
            final int tabY = config.height / 12;

            LauncherUtils.addDrawerTab(animatedLayout, context, tabWidth, tabHeight, tabX,
                    tabY, "#557fb5", "#FFFFFF", 0);
        }

        // populateApps runs last because it adds icons to rootLayout and appGrid, which must
        // already exist. Preview uses the snapshot from setConfig, and the normal screen uses the
        // shared static list.
        if (config.isPreview) {
            populateApps(apps);
        } else {
            // load apps in background thread

            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                // THREAD_POOL_EXECUTOR allows this load to run in parallel with other AsyncTasks;
                // the icons appear only when onPostExecute calls populateApps.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                populateApps(LauncherState.apps);
            }
        }
        // The same rootLayout is also kept in the field, so populateApps from AppLoadTask adds to
        // this tree even after it has been returned.
        return rootLayout;
    }


}
