/*
 * Builds the Sand home screen: clock, meter, weather, date, quick-toggle and search widgets placed
 * by percentages of the configured width and height, a page indicator, and nine app icons.
 * setConfig must run before buildContent, because every position reads themeConfig. In preview the
 * content sits on a wallpaper-backed root and uses the app list captured in setConfig. In live
 * mode the widgets are registered with Launcher.homeController, and the icons come from
 * LauncherState.apps, which SandAppLoadTask fills first when it is empty. Most other overrides
 * return constants.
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

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.search2.PoweredByGoogleView;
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
import app.weather.WeatherWidget;
import app.widget.Refreshable;

import java.util.List;
import app.wallpaper.WaveMath;
import paint.AngleMath;

public final class SandTheme extends ThemeBase {
    public final Activity activity;
    public final Context context;
    /**
     * Preferences object passed on to the weather widgets, every icon view and the app loader.
     */
    public final AppPrefs callback;

    /**
     * Replaced on every buildContent call. populateIcons adds icons to whichever root the field
     * holds at that moment, so it must not run before buildContent.
     */
    public RelativeLayout root;
    public ThemeConfig themeConfig;
    /**
     * Set only in preview mode, to the LauncherState.apps reference held when setConfig ran. Live
     * mode reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;

    public SandTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void setConfig(ThemeConfig themeConfig) {
        this.themeConfig = themeConfig;
        // A preview keeps its own reference, so a later reassignment of LauncherState.apps, such
        // as the one the load task makes, does not change what the preview shows.
        if (themeConfig.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public String getTitle() {
        return "Sand ";
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }


    @Override
    public boolean isLabelVisible() {
        return true;
    }

    /**
     * Colors are returned as hex digits without a leading '#'. The drawer tab code in buildContent
     * adds the '#' itself.
     */
    @Override
    public String getAccentColor() {
        return "6e3830";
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
    public String getColor() {
        return "6e3830";
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public int getIconShape() {
        return 2;
    }

    @Override
    public int getTextSize() {
        return 16;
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
        return 8;
    }

    @Override
    public int getItemWidth() {
        return 185;
    }

    @Override
    public int getItemHeight() {
        return 185;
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
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getGridGap() {
        return 5;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void release() {

    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }


    @Override
    public RelativeLayout buildContent(RelativeLayout dock) {
        // In preview, WallpaperFactory builds a root of exactly width x height with a transparent
        // background, and the caller's dock becomes its first child. In live mode the root is
        // plain and fills the parent's height, and the dock argument is not used.
        if (themeConfig.isPreview) {
            root = androidx.activity.WallpaperFactory.build(themeConfig.wallpaper, context, themeConfig.width, themeConfig.height, activity, 0);
            RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height);
            root.setLayoutParams(previewLayoutParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (dock != null) {
                root.addView(dock);
            }
        } else {
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams liveLayoutParams = new RelativeLayout.LayoutParams(themeConfig.width, ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(liveLayoutParams);
        }

        //banner
        int timeWidgetWidth = themeConfig.width * 70 / 100;
        // The banner clock is 70% by 5% of the screen, 756 x 96 at 1080 x 1920. It is centred
        // horizontally and placed 7% down, at y 134.4.
        int timeWidgetHeight = themeConfig.height * 5 / 100;
        RelativeLayout timeWidget = new app.button.SlidingPanelUtils().createViewForType(185, context, activity, timeWidgetWidth, timeWidgetHeight, "6e3830", themeConfig.typeface, themeConfig.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidgetWidth, timeWidgetHeight, RelativeLayout.CENTER_HORIZONTAL, timeWidget, 0);
        timeWidget.setY(themeConfig.height * 7 / 100f);
        // Live only: the home controller keeps this view as its time widget. The cast throws
        // unless the factory, given type 185, returns a TimeWidget.
        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (app.clock2.TimeWidget) timeWidget;
        root.addView(timeWidget);

        //meter
        int weatherWidth = themeConfig.width * 30 / 100;
        int weatherHeight = themeConfig.height * 8 / 100;
        // The meter widget and the weather widget below share weatherWidth x weatherHeight
        // (324x153 at 1080x1920). They sit on one row because both get the same setLayoutY
        // arguments. Only their x differs: 15% and 54%.
        RelativeLayout batteryWidget = new app.gauge2.MeterWidgetBuilder().createMeterWidget(185, context, weatherWidth, weatherHeight, themeConfig.typeface, themeConfig.isPreview);
        // these params are shared with the weather widget below
        final RelativeLayout.LayoutParams layoutParams = AngleMath.applyLayoutParams(weatherWidth, weatherHeight, batteryWidget);
        batteryWidget.setX(themeConfig.width * 15 / 100f);
        ViewUtils.setLayoutY(themeConfig.height * 16, 100.0F, batteryWidget, 0);
        if (!themeConfig.isPreview) Launcher.homeController.meterWidget = (app.gauge2.MeterWidget) batteryWidget;
        root.addView(batteryWidget);

        //weather
        RelativeLayout weather = new WeatherWidget(context, weatherWidth, weatherHeight, themeConfig.color, themeConfig.isPreview, callback);
        weather.setLayoutParams(layoutParams);
        weather.setX(themeConfig.width * 54 / 100f);
        ViewUtils.setLayoutY(themeConfig.height * 16, 100.0F, weather, 0);
        if (!themeConfig.isPreview) {
            // Live only, as with every homeController registration in this method. Preview views
            // are never registered.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weather);
        }
        root.addView(weather);

        //time
        SlidingPanelUtils batteryWidgetFactory = new SlidingPanelUtils();
        // The second widget row sits at 28% of height, 537.6 at 1920. It holds a clock-type view
        // at x 16% (172.8) and a weather view at x 54% (583.2), both weatherWidth x weatherHeight.
        RelativeLayout battery = batteryWidgetFactory.createViewForType(185, context, activity, weatherWidth, weatherHeight, themeConfig.color, themeConfig.typeface, themeConfig.isPreview);
        ViewUtils2.setSizeAndBackground(weatherWidth, weatherHeight, battery, 0);
        battery.setY(themeConfig.height * 28 / 100f);
        battery.setX(themeConfig.width * 16 / 100f);
        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) battery;
        root.addView(battery);
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(185, context, activity, weatherWidth, weatherHeight, themeConfig.color, themeConfig.typeface, themeConfig.isPreview, callback);
        ViewUtils2.setSizeAndBackground(weatherWidth, weatherHeight, weatherView, 0);
        weatherView.setY(themeConfig.height * 28 / 100f);
        weatherView.setX(themeConfig.width * 54 / 100f);
        if (!themeConfig.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherView);
        }
        root.addView(weatherView);

        //date
        int dateWidth = themeConfig.width * 60 / 100;
        // The date widget is 60% by 16% of the screen, 648 x 307 at 1080 x 1920. It is centred
        // horizontally at y 40%, which is 768.
        int dateHeight = themeConfig.height * 16 / 100;
        RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(185, context, activity, dateWidth, dateHeight, themeConfig.color, themeConfig.typeface, themeConfig.isPreview);
        GeometryHelper.setBackgroundColorLayout(dateWidth, dateHeight, RelativeLayout.CENTER_HORIZONTAL, dateView, 0);
        dateView.setY(themeConfig.height * 40 / 100f);
        if (!themeConfig.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
        root.addView(dateView);

        //quick toggle
        int quickWidth = dateWidth;
        // The quick toggles reuse the date width with a 7% height, giving 648 x 134. They are
        // centred at y 48%, 921.6. quickHeight and the params height use the same expression.
        int quickHeight = themeConfig.height * 7 / 100;
        final RelativeLayout.LayoutParams quickLayoutParams = new RelativeLayout.LayoutParams(quickWidth, themeConfig.height * 7 / 100);
        WidgetBuilder quickFactory = new WidgetBuilder();
        RelativeLayout quickWidget = quickFactory.createWidget(185, context, activity, quickWidth, quickHeight, themeConfig.color, themeConfig.typeface, themeConfig.isPreview);
        ViewUtils.setLayoutRule(quickWidget, quickLayoutParams, RelativeLayout.CENTER_HORIZONTAL, 0);
        quickWidget.setY(themeConfig.height * 48 / 100f);
        if (!themeConfig.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) quickWidget;
        root.addView(quickWidget);

        // The search bar takes the banner width (70%) and the weather row height, centred at 83%
        // of height, 1593.6 at 1920. The CENTER_HORIZONTAL rule is added after setLayoutParams and
        // still applies, because the view holds this same params object.
        final RelativeLayout.LayoutParams poweredLayoutParams = new RelativeLayout.LayoutParams(timeWidgetWidth, weatherHeight);
        PoweredByGoogleView poweredWidget = new PoweredByGoogleView(context, activity, timeWidgetWidth, weatherHeight, themeConfig.isPreview);
        poweredWidget.setLayoutParams(poweredLayoutParams);
        poweredLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        poweredWidget.setY(themeConfig.height * 83 / 100f);
        poweredWidget.setBackgroundColor(Color.TRANSPARENT);
        if (!themeConfig.isPreview) {
            Launcher.homeController.addPageListener(poweredWidget);
        }
        root.addView(poweredWidget);

        // The indicator is half the width and twice the config margin tall. It is pinned to the
        // bottom centre, one margin above the edge, and its background is made fully transparent.
        PageIndicator pageIndicator = new PageIndicator(context, themeConfig.width / 2, themeConfig.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams pageHolder = new RelativeLayout.LayoutParams(themeConfig.width / 2, 2 * themeConfig.margin);
        pageHolder.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageHolder.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        pageHolder.setMargins(0, 0, 0, themeConfig.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator, pageHolder, "#00000000");
        root.addView(pageIndicator);

        //app circular pie
        if (!themeConfig.isPreview) {

            // Live only: a wrap-content container for the drawer tab. It is added before the
            // icons, so children added later, such as the icons, draw above it where they overlap.
            RelativeLayout appCircularPieWidget = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, appCircularPieWidget);
            root.addView(appCircularPieWidget);
            // The tab is 1/5 by 1/8 of the width, flush with the right edge and 45% down: 216 x
            // 135 at x 864, y 864 for 1080 x 1920. Its color string is '#' followed by
            // themeConfig.color.
            int tabWidth = themeConfig.width / 5;
            int tabHeight = themeConfig.width / 8;
            int tabX = themeConfig.width - tabWidth;
            int tabY = 45 * themeConfig.height / 100;
            String tabColor = ViewHelper.newBuilder("#").append(themeConfig.color).toString();
            String arrowColor = "#FFFFFF";
            int rotation = 180;
            LauncherUtils.addDrawerTab(appCircularPieWidget, context, tabWidth, tabHeight, tabX, tabY, tabColor, arrowColor, rotation);
        }


        // Preview uses the list captured in setConfig. Live mode uses LauncherState.apps, or
        // starts SandAppLoadTask on the thread pool when that list is null or empty and places the
        // icons once the task finishes.
        if (themeConfig.isPreview) {
            populateIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {

                SandAppLoadTask sectorAppLoadTask = new SandAppLoadTask();
                sectorAppLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                populateIcons(LauncherState.apps);
            }
        }

        // Can return before the async load completes. The icons are then added later, to whatever
        // root the field holds at that time.
        return root;
    }

    /**
     * Places nine icons: five in a row at 58% of height, then four at 70%. Index 16 is read, so with
     * a null list or fewer than 17 entries the icons are left out. root must already be built.
     */
    public void populateIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 17) return;

        int width = themeConfig.width;
        // margin is 5% of width, 54 at 1080. baseline is empty, so the icons get no alignment
        // rules.
        int margin = 5 * width / 100;
        int baseline[] = {};
        int iconSize = ViewHelper.computeIntRatio(margin, 6, width, 5);
        int lineOffset = 2;

        // Row one sits at 58% of height (1113 at 1920) and uses iconShape -1, theme color 4D000000
        // and no label. The height argument 100 * iconSize / 100 equals iconSize, so the icons are
        // square.
        IconParams iconParams = createIconStyle(iconSize, 100 * iconSize / 100, -1, "4D000000", margin, 58 * themeConfig.height / 100, baseline);

        ListEntry app = apps.get(5);
        View appView = LauncherUtils.createIconView(context, activity, app, iconParams, -1, callback, themeConfig.isPreview);
        // No root.addView follows for this first icon. root is passed to addViewLinear instead,
        // and the returned x becomes the next icon's position.
        int calculatedX = GeometryHelper.addViewLinear(root, appView, margin, lineOffset, iconSize);
        iconParams = createIconStyle(iconSize, 100 * iconSize / 100, -1, "4D000000", calculatedX, 58 * themeConfig.height / 100, baseline);



        app = apps.get(6);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, -1, callback, themeConfig.isPreview);
        root.addView(appView);

        // The remaining row-one x values step by margin + iconSize: slot n, counting from 1, sits
        // at n * margin + (n - 1) * iconSize.
        iconParams = createIconStyle(iconSize, 100 * iconSize / 100, -1, "4D000000", margin * 3 + iconSize * 2, 58 * themeConfig.height / 100, baseline);

        app = apps.get(7);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, -1, callback, themeConfig.isPreview);
        root.addView(appView);

        iconParams = createIconStyle(iconSize, 100 * iconSize / 100, -1, "4D000000", margin * 4 + iconSize * 3, 58 * themeConfig.height / 100, baseline);

        app = apps.get(8);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, -1, callback, themeConfig.isPreview);
        root.addView(appView);

        iconParams = createIconStyle(iconSize, 100 * iconSize / 100, -1, "4D000000", margin * 5 + iconSize * 4, 58 * themeConfig.height / 100, baseline);

        // The last row-one slot shows entry 1, not entry 9. Row one therefore shows entries 5, 6,
        // 7, 8, 1 from left to right.
        app = apps.get(1);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, -1, callback, themeConfig.isPreview);
        root.addView(appView);


        // Despite its name, this is row two's y: 70% of height, 1344 at 1920.
        int labelSize = (int) (70 * themeConfig.height / 100.0f);
        // Row two uses iconShape 5 and a separate theme color for each icon. Their x values are
        // 71%, 37%, 54% and 20% of width (766, 399, 583 and 216 at 1080), so entries 0, 3, 4, 16
        // run left to right about 17% apart.
        iconParams = createIconStyle(iconSize, 100 * iconSize / 100, 5, "4157e1", 71 * width / 100, labelSize, baseline);

        app = apps.get(16);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, 5, callback, themeConfig.isPreview);
        root.addView(appView);

        iconParams = createIconStyle(iconSize, 100 * iconSize / 100, 5, "d26e4e", 37 * width / 100, labelSize, baseline);

        app = apps.get(3);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, 5, callback, themeConfig.isPreview);
        root.addView(appView);

        iconParams = createIconStyle(iconSize, 100 * iconSize / 100, 5, "bb32ef", 54 * width / 100, labelSize, baseline);

        app = apps.get(4);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, 5, callback, themeConfig.isPreview);
        root.addView(appView);

        iconParams = createIconStyle(iconSize, 100 * iconSize / 100, 5, "32c162", 20 * width / 100, labelSize, baseline);

        app = apps.get(0);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, 5, callback, themeConfig.isPreview);
        root.addView(appView);


    }




    /**
     * margin and padding become the icon's width and height, dim becomes iconShape and color
     * becomes the theme color. Text size, text color, typeface and margin come from themeConfig.
     * Labels are always off, every icon is clickable and long-clickable, and baseline is stored as
     * the rules array as given.
     */
    public IconParams createIconStyle(int margin, int padding, int dim, String color, int x, int y, int[] baseline) {
        IconParams iconParams = new IconParams();
        iconParams.width = margin;
        iconParams.height = padding;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = themeConfig.margin;
        iconParams.widthPercent = 95;
        iconParams.heightPercent = 95;
        iconParams.iconPercent = 70;
        iconParams.textSize = themeConfig.textSize;
        iconParams.textColor = themeConfig.textColor;
        iconParams.typeface = themeConfig.typeface;

        iconParams.iconShape = dim;
        iconParams.themeColor = color;

        iconParams.showLabel = false;

        iconParams.x = x;
        iconParams.y = y;

        iconParams.labelPercent = 80;


        iconParams.rules = (baseline);
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }


    /**
     * Fills LauncherState.apps off the UI thread, then places the icons. doInBackground returns
     * null, and onPostExecute ignores its argument.
     */
    public final class SandAppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onProgressUpdate(Void[] values) {
        }

        // can use UI thread here
        @Override
        public void onPreExecute() {
        }

        // automatically done on worker thread (separate from UI thread)
        @Override
        public String doInBackground(final String... args) {
            // The stored list is tried first and published to LauncherState.apps right away, even
            // when it is empty.
            List<ListEntry> appList = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = appList;
            // A null or empty database result falls back to a full load.
            if (appList == null || appList.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public void onPostExecute(final String feed) {
            // Runs on the UI thread, where views may be added to root. populateIcons still returns
            // without icons if the loaded list has fewer than 17 entries.
            populateIcons(LauncherState.apps);
        }
    }
}
