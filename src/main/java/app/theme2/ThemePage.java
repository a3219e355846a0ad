/*
 * Builds one themed home-screen page. Fixed getters report its layout metrics, colours, font and
 * labels. buildContent assembles the page on a RelativeLayout: a label, time, weather and battery
 * widgets, a search bar, a settings button, a page indicator, three rows of app icons and, on live
 * pages, a drawer tab. setConfig must run before buildContent, because the config field is read
 * there without a null check. layoutApps needs the root that buildContent assigns. Preview builds
 * sit on a wallpaper and use a snapshot of the app list. Live builds register views with
 * Launcher.homeController and may load the app list in the background before the icons appear.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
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
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import app.widget.bar.GoogleSearchBar;
import app.widget.bar.MickeyMouseLabel;
import app.widget.bar.SettingsButton;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Most overrides return constants. The page's real layout comes from buildContent and layoutApps,
 * which size everything from ThemeConfig width, height and margin rather than from these getters.
 */
public final class ThemePage extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * The same AppPrefs instance is passed to the weather widget factory, to every icon view and
     * to AppLoader during background loading.
     */
    public final AppPrefs listener;
    /**
     * Stays null until setConfig runs. buildContent, layoutApps and createIconConfig all read it.
     */
    public ThemeConfig config;
    /**
     * Assigned only by setConfig in preview mode. Live builds read LauncherState.apps directly
     * instead of this field.
     */
    public List<ListEntry> apps;
    /**
     * Assigned on every buildContent call. layoutApps adds its icon rows here, so calling it
     * before buildContent would hit a null root.
     */
    public RelativeLayout root;

    public ThemePage(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Only the list reference is captured here. If LauncherState.apps is later reassigned, for
        // example by LoadAppsTask, this.apps still points at the old list.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getAccentColor() {
        // Colours in these getters are hex strings with no leading '#'. The drawer tab at the end
        // of buildContent is given the same red with a '#'.
        return "c82f39";
    }

    @Override
    public String getTextColor() {
        return "6e3830";
    }

    @Override
    public int getItemWidth() {
        return 191;
    }

    @Override
    public int getItemHeight() {
        return 191;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getGridGap() {
        return 14;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getIconShape() {
        return 2;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public int getShadowSize() {
        return 22;
    }

    @Override
    public String getColor() {
        return "c82f39";
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public String getTitle() {
        return "Micky Mouse";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public void release() {
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout content) {
        // Preview pages sit on a wallpaper view of the exact config size and wrap the passed
        // content. Live pages start from an empty layout that fills the parent's height and ignore
        // content.
        if (config.isPreview) {
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(params);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (content != null) {
                root.addView(content);
            }
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // The label is 55% of the width by 7% of the height, centred horizontally, with its top at
        // 35% of the height. For a 1080×1920 config that is 594×134, with top at y=672.
        MickeyMouseLabel mickeyMouseLabel = new MickeyMouseLabel(context, config.width * 55 / 100, (config.height * 7 / 100));
        RelativeLayout.LayoutParams mickeyMouseLabel__LParams = new RelativeLayout.LayoutParams((config.width * 55 / 100), (config.height * 7 / 100));
        mickeyMouseLabel.setLayoutParams(mickeyMouseLabel__LParams);
        mickeyMouseLabel__LParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mickeyMouseLabel.setY(config.height * 35 / 100.0F);
        mickeyMouseLabel.setBackgroundColor(Color.TRANSPARENT);
        // Only live builds register views with homeController, and only they assign the
        // timeWidget and batteryWidget fields below.
        if(!config.isPreview){
            Launcher.homeController.addPageListener(mickeyMouseLabel);
        }
        root.addView(mickeyMouseLabel);

        // The time and weather widgets share one row at 40% of the height, each 45% wide. The time
        // widget sits width/100 from the left edge and the weather widget mirrors it from the
        // right. At width 1080: 486 wide, with x=10.8 and x=1080-486-10.8=583.2.
        RelativeLayout widget = new SlidingPanelUtils().createViewForType(191, context, activity, (config.width * 45) / 100, (config.height * 15) / 100, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground((config.width * 45) / 100, (config.height * 15) / 100, widget, 0);
        widget.setY(config.height * 40 / 100.0F);
        widget.setX(config.width / 100.0F);
        // In live mode the returned view is cast, so createViewForType must return a TimeWidget
        // here or the cast throws ClassCastException.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) widget;
        root.addView(widget);
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(191, context, activity, (config.width * 45) / 100, (config.height * 15) / 100, config.themeColor, config.typeface, config.isPreview, listener);
        ViewUtils2.setSizeAndBackground((config.width * 45) / 100, (config.height * 15) / 100, weatherWidget, 0);
        weatherWidget.setY(config.height * 40 / 100.0F);
        weatherWidget.setX((config.width) - ((config.width * 45) / 100) - config.width / 100.0F);
        if(!config.isPreview){
            // The cast requires the weather widget to implement app.weather.Refreshable whenever
            // the page is live.
            Launcher.homeController.addLifecycleListener((Refreshable) weatherWidget);
        }
        root.addView(weatherWidget);


        // The battery widget uses 20% of the width for both sides, so it stays square on any
        // aspect ratio, for example 216×216 at width 1080.
        RelativeLayout bwidget = new BatteryWidgetBuilder().createBatteryWidget(191, context, activity, (config.width * 20) / 100, (config.width * 20) / 100, config.themeColor, config.typeface, config.isPreview);
        ViewHelper.applyLayoutParams((config.width * 20) / 100, (config.width * 20) / 100, bwidget, 14);
        ViewUtils.setLayoutY((config.height * 52), 100.0F, bwidget, 0);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) bwidget;
        root.addView(bwidget);

        // The search bar is 30% of the width and width/15 tall, for example 324×72 at width 1080.
        // It is placed margin*2 from the left with its top at 11% of the height.
        GoogleSearchBar googleSearchBar = new GoogleSearchBar(context, activity, config.width * 30 / 100, (config.width / 15), config.typeface, config.isPreview);
        RelativeLayout.LayoutParams googleSearchBar__LParams = new RelativeLayout.LayoutParams((config.width * 30 / 100), (config.width / 15));
        googleSearchBar.setLayoutParams(googleSearchBar__LParams);
        googleSearchBar__LParams.addRule(RelativeLayout.CENTER_VERTICAL);
        googleSearchBar.setX(config.margin * 2);
        googleSearchBar.setY(config.height * 11 / 100.0F);
        googleSearchBar.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(googleSearchBar);
        }
        root.addView(googleSearchBar);

        SettingsButton settingsButton = new SettingsButton(context, config.width * 30 / 100, (config.width / 15), config.typeface);
        // The settings button shares the search bar's LayoutParams object, so it gets the same
        // size and CENTER_VERTICAL rule. Changing those params affects both views. Its x mirrors
        // the search bar's position from the right edge.
        settingsButton.setLayoutParams(googleSearchBar__LParams);
        settingsButton.setX(config.width - (config.width * 30 / 100) - config.margin * 2);
        settingsButton.setY(config.height * 11 / 100.0F);
        settingsButton.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(settingsButton);
        }
        root.addView(settingsButton);

        if(!config.isPreview) {
            // The click handler is attached only on live pages, so preview buttons do nothing when
            // tapped.
            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherUtils.showSettings(context);
                }
            });
        }

        PageIndicator pageIndicator = new PageIndicator(context, config.width / 2, config.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams pageIndicator__LParams = new RelativeLayout.LayoutParams(config.width / 2, config.margin * 2);
        // The page indicator is half the width and margin*2 tall, pinned bottom-centre.
        pageIndicator__LParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicator__LParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicator__LParams.setMargins(0, 0, 0, 0);
        WaveMath.setViewLayoutAndColor(pageIndicator, pageIndicator__LParams, "#00000000");
        root.addView(pageIndicator);

        // The icon source differs by mode. Previews use the snapshot from setConfig. Live pages
        // use LauncherState.apps when it is non-empty. Otherwise they start LoadAppsTask on the
        // thread pool, and the icons are added later from onPostExecute.
        if(config.isPreview) {
            layoutApps(apps);
        }else{
            if(LauncherState.apps == null || LauncherState.apps.size() == 0){
                LoadAppsTask loadTask = new LoadAppsTask();
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else{
                layoutApps(LauncherState.apps);
            }
        }
        if(!config.isPreview){
            // This container is added after any synchronously laid out icon rows, so it draws
            // above them. Rows added later by LoadAppsTask draw above it instead.
            RelativeLayout searchRectView = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, searchRectView);
            root.addView(searchRectView);
            LauncherUtils.addDrawerTab(searchRectView, context, config.width / 5, config.width / 8, config.width - config.width / 5, (config.height * 12 / 100), "#c82f39", "#" + "FFFFFF", 180);
        }

        return root;
    }

    // Three rows of five app icons, anchored to the bottom and shifted upward row by row
    public void layoutApps(List<ListEntry> entries) {
        // Fewer than 15 entries, or null, draws no icons at all. Entries past index 14 are never
        // shown.
        if (entries == null || entries.size() < 15) return;
        // Worked example with width 1080 and config.margin 20: margin=43,
        // appWidth=((1080-80)-258)/5=148, appHeight=130*148/100=192 and overlapOffset=100/100=1.
        int margin = config.width * 4 / 100;
        int appWidth = ((config.width - (config.margin * 4)) - ((margin * 6))) / 5;
        int appHeight = 130 * appWidth / 100;
        int overlapOffset = (config.margin * 5) / 100;
        RelativeLayout appLayout1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams appLayout__LParams1 = new RelativeLayout.LayoutParams(config.width - (config.margin * 4), appHeight);
        appLayout1.setLayoutParams(appLayout__LParams1);
        appLayout__LParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Each row is width-margin*4 wide, aligned to the parent's bottom and shifted by setY.
        // With height 1920, rows two and three move up 192 and 384. That equals one and two
        // appHeights in the example, so the rows stack.
        appLayout1.setX(config.margin * 2);
        appLayout1.setY(overlapOffset);
        appLayout1.setBackgroundColor(Color.TRANSPARENT);
        root.addView(appLayout1);

        // This local IconParams named config shadows the ThemeConfig field. From here on the theme
        // settings are reached only as this.config.
        IconParams config = createIconConfig(appWidth, appHeight, margin, overlapOffset, "DE668C");
        // First-row x positions follow margin*(i+1)+appWidth*i. In the example these are 43, 234,
        // 425, 616 and 807.
        View appIcon = LauncherUtils.createIconView(context, activity, entries.get(0), config, config.iconShape, listener, this.config.isPreview);
        appLayout1.addView(appIcon);

        config = createIconConfig(appWidth, appHeight, margin * 2 + appWidth, overlapOffset, "2DA9A7");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(1), config, config.iconShape, listener, this.config.isPreview);
        appLayout1.addView(appIcon);

        config = createIconConfig(appWidth, appHeight, margin * 3 + appWidth * 2, overlapOffset, "D713CB");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(2), config, config.iconShape, listener, this.config.isPreview);
        appLayout1.addView(appIcon);

        config = createIconConfig(appWidth, appHeight, margin * 4 + appWidth * 3, overlapOffset, "D6B343");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(3), config, config.iconShape, listener, this.config.isPreview);
        appLayout1.addView(appIcon);

        config = createIconConfig(appWidth, appHeight, margin * 5 + appWidth * 4, overlapOffset, "701D4E");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(4), config, config.iconShape, listener, this.config.isPreview);
        appLayout1.addView(appIcon);

        // The width and height are recomputed with the same formula and give the same values. Only
        // overlapOffset changes between rows.
        appWidth = ((this.config.width - (this.config.margin * 4)) - ((margin * 6))) / 5;
        appHeight = 130 * appWidth / 100;
        overlapOffset = -(this.config.height * 10) / 100;
        RelativeLayout appLayout2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams appLayout__LParams2 = new RelativeLayout.LayoutParams(this.config.width - (this.config.margin * 4), appHeight);
        appLayout2.setLayoutParams(appLayout__LParams2);
        appLayout__LParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        appLayout2.setX(this.config.margin * 2);
        appLayout2.setY(overlapOffset);
        appLayout2.setBackgroundColor(Color.TRANSPARENT);
        root.addView(appLayout2);

        int x = margin;
        int y = 0;
        config = createIconConfig(appWidth, appHeight, x, y, "11D3C7");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(5), config, config.iconShape, listener, this.config.isPreview);
        appLayout2.addView(appIcon);

        x = margin * 2 + appWidth;
        y = 0;
        config = createIconConfig(appWidth, appHeight, x, y, "11D340");
        // This icon, like entries 7 and 8, is not passed to addView here. It goes to the next
        // GeometryHelper.addViewLinear call along with the column index and margin multiple.
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(6), config, config.iconShape, listener, this.config.isPreview);

        // For columns 2 to 4 the next icon's x comes from addViewLinear's return value, not from
        // the explicit formula used for columns 0 and 1. Only the last icon of the row is added
        // with addView directly.
        x = GeometryHelper.addViewLinear(appLayout2, appIcon, appWidth, 2, margin * 3);
        y = 0;
        config = createIconConfig(appWidth, appHeight, x, y, "701D4E");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(7), config, config.iconShape, listener, this.config.isPreview);

        x = GeometryHelper.addViewLinear(appLayout2, appIcon, appWidth, 3, margin * 4);
        y = 0;
        config = createIconConfig(appWidth, appHeight, x, y, "2796A3");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(8), config, config.iconShape, listener, this.config.isPreview);

        x = GeometryHelper.addViewLinear(appLayout2, appIcon, appWidth, 4, margin * 5);
        y = 0;
        config = createIconConfig(appWidth, appHeight, x, y, "2745A3");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(9), config, config.iconShape, listener, this.config.isPreview);
        appLayout2.addView(appIcon);

        appWidth = ((this.config.width - (this.config.margin * 4)) - ((margin * 6))) / 5;
        appHeight = 130 * appWidth / 100;
        // The third row uses the same column pattern as the second, shifted up by 20% of the
        // height.
        overlapOffset = -(this.config.height * 20) / 100;
        RelativeLayout appLayout3 = new RelativeLayout(context);
        RelativeLayout.LayoutParams appLayout__LParams3 = new RelativeLayout.LayoutParams(this.config.width - (this.config.margin * 4), appHeight);
        appLayout3.setLayoutParams(appLayout__LParams3);
        appLayout__LParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        appLayout3.setX(this.config.margin * 2);
        appLayout3.setY(overlapOffset);
        appLayout3.setBackgroundColor(Color.TRANSPARENT);
        root.addView(appLayout3);

        x = margin;
        y = 0;
        config = createIconConfig(appWidth, appHeight, x, y, "2745A3");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(10), config, config.iconShape, listener, this.config.isPreview);
        appLayout3.addView(appIcon);

        x = margin * 2 + appWidth;
        y = 0;
        config = createIconConfig(appWidth, appHeight, x, y, "A38727");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(11), config, config.iconShape, listener, this.config.isPreview);

        // The same pattern as the second row: the previous icon is handed to addViewLinear, not
        // added directly.
        x = GeometryHelper.addViewLinear(appLayout3, appIcon, appWidth, 2, margin * 3);
        y = 0;
        config = createIconConfig(appWidth, appHeight, x, y, "8EA327");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(12), config, config.iconShape, listener, this.config.isPreview);

        x = GeometryHelper.addViewLinear(appLayout3, appIcon, appWidth, 3, margin * 4);
        y = 0;
        config = createIconConfig(appWidth, appHeight, x, y, "23CAA6");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(13), config, config.iconShape, listener, this.config.isPreview);

        x = GeometryHelper.addViewLinear(appLayout3, appIcon, appWidth, 4, margin * 5);
        y = 0;
        config = createIconConfig(appWidth, appHeight, x, y, "7923CA");
        appIcon = LauncherUtils.createIconView(context, activity, entries.get(14), config, config.iconShape, listener, this.config.isPreview);
        appLayout3.addView(appIcon);
    }

    /**
     * Builds the per-icon parameters. Size, position and tint come from the caller. Margin, shadow
     * and typeface come from the theme config. Everything else is fixed, including iconShape 14,
     * which callers pass straight back to createIconView.
     */
    public IconParams createIconConfig(int width, int height, int x, int y, String color) {
        IconParams config = new IconParams();
        config.width = width;
        config.height = height;
        config.margin = this.config.margin;
        config.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        config.widthPercent = 97;
        config.heightPercent = 97;
        config.iconPercent = 70;
        config.shadow = this.config.shadow;
        config.labelPercent = 80;
        config.typeface = this.config.typeface;
        config.iconShape = 14;
        config.themeColor = color;
        config.textColor = "FFFFFF";
        // Icons on this page are drawn without labels and respond to both tap and long press.
        config.showLabel = false;
        config.x = x;
        config.y = y;
        config.clickable = true;
        config.longClickable = true;
        return config;
    }

    /**
     * Fills the shared static LauncherState.apps off the main thread, then lays out the icons. The
     * String result is always null and unused.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... strings) {
            // The database list is tried first. A null or empty result falls back to a full
            // AppLoader scan, and either result replaces the static list that other pages read.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... voids) {
        }

        @Override
        public void onPostExecute(String result) {
            // This runs on the UI thread after loading, so adding views is allowed here. If
            // loading still yields fewer than 15 apps, layoutApps returns without drawing icons.
            layoutApps(LauncherState.apps);
        }
    }
}
