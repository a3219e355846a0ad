/*
 * Builds the Space plus home screen: weather, forecast, clock, dots, battery, text, meter and date
 * widgets offset from the left edge, a page indicator, a drawer tab on the live screen, and a
 * right-hand panel holding one column of app icons. On the live screen each widget is also handed
 * to Launcher.homeController, either as a listener or as a field. setConfig must come first;
 * buildContent then creates root and the widgets. addAppIcons draws into that root, either
 * straight away or after SpacePlusLoadAppsTask has filled the shared LauncherState.apps.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.gauge2.MeterWidget;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.weather.Refreshable;
import app.widget2.DotsView;
import app.widget2.WeatherView;
import app.button.SlidingPanelUtils;
import app.data.AppDatabase;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import androidx.activity.WallpaperFactory;
import app.layout.LayoutHelper;

import java.util.List;

/**
 * "Space plus" theme: a column of widgets and a side panel of app icons on the right.
 */
public final class SpacePlusTheme3 extends ThemeBase {

    public final Activity activity;
    public final Context context;
    /**
     * Passed to every icon view, to the forecast widget and to AppLoader.
     */
    public final AppPrefs listener;
    /**
     * Null until setConfig runs; the sizes, offsets and preview flag used throughout this class
     * come from it.
     */
    public ThemeConfig settings;
    /**
     * Set by each buildContent call; addAppIcons, including the deferred call from the task, adds
     * the icon panel to whichever root is current.
     */
    public RelativeLayout root;
    /**
     * Only written in preview, where it is the LauncherState.apps object as it stood when
     * setConfig ran.
     */
    public List<ListEntry> apps;

    public SpacePlusTheme3(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.settings = config;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Fills a right-side panel with one column of icons, as many as fit in 80 percent of the
     * height; with fewer entries in appList the missing icons are left out. This must run after
     * buildContent has set root.
     */
    public void addAppIcons(List<ListEntry> appList) {
        // Splits the width left after six gutters of 5 percent into fifths. At 1080 wide: 54 * 6 =
        // 324, and (1080 - 324) / 5 = 151 px. iconHeight equals it, so the icons are square.
        int cellWidth = (settings.width - ((settings.width * 5 / 100) * 6)) / 5;
        int iconHeight = (cellWidth * 100) / 100;

        // Passed as params.rules for every slot, so all icons share this one array.
        int[] menuIds = {14};
        int panelHeight = settings.height * 80 / 100;

        RelativeLayout scrollingPanel = new RelativeLayout(context);
        // The panel is cellWidth plus two spacings wide (171 px with cellWidth 151 and spacing 10)
        // and 80 percent of the height tall (1536 px at 1920).
        RelativeLayout.LayoutParams panelLp = new RelativeLayout.LayoutParams(cellWidth - settings.spacing + (settings.spacing * 3), panelHeight);
        scrollingPanel.setLayoutParams(panelLp);
        // Rule 11 is ALIGN_PARENT_RIGHT. The panel is not laid out yet, so setY and setX act as
        // translations: down 3 percent of the height, and left by 40 percent of the icon width,
        // -56.4 px for 151 - 10 = 141.
        panelLp.addRule(11);
        scrollingPanel.setY(settings.height * 3 / 100.0f);
        scrollingPanel.setX((cellWidth - settings.spacing) * (-40) / 100.0f);
        root.addView(scrollingPanel);
        LauncherUtils.setRoundedRectBackground(scrollingPanel, "242320", "00" + settings.color, 0, settings.spacing);

        // Slots start 6 percent of the panel height below its top and must start above the same
        // margin at the bottom: with 1536 px, topPadding is 92 and the limit is 1444.
        int topPadding = panelHeight * 6 / 100;
        int index = 0;
        int yOffset = topPadding;
        // Slot n starts at topPadding + n * (iconHeight + spacing). With 151 px icons and spacing
        // 10 the starts are 92, 253, and so on up to 1380; the next, 1541, fails the test, so nine
        // slots are tried. The slot count depends only on sizes, not on appList.
        while (yOffset < panelHeight - topPadding) {
            IconParams params = new IconParams();
            params.width = cellWidth - settings.spacing;
            params.height = iconHeight;
            params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
            params.margin = settings.spacing;
            params.widthPercent = 100;
            params.heightPercent = 100;
            params.iconPercent = 60;
            params.textSize = settings.textSize;
            params.textColor = "FFFFFF";
            params.typeface = settings.typeface;
            params.iconShape = 40;
            params.themeColor = "085a66";
            params.showLabel = false;
            params.x = 0;
            params.y = yOffset;
            params.labelPercent = 80;
            params.rules = menuIds;
            params.clickable = true;
            params.longClickable = true;
            // The size check lets the loop keep counting slots past the end of a short list
            // without reading out of range; the shape argument 40 matches params.iconShape.
            if (appList.size() > index) scrollingPanel.addView(LauncherUtils.createIconView(context, activity, appList.get(index), params, 40, listener, settings.isPreview));
            index++;
            // Recomputed from index each time, which gives the same result as adding iconHeight +
            // spacing per step.
            yOffset = settings.spacing * index + (iconHeight * index + topPadding);
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout menuView) {
        // Same root setup as the default layout: preview gets a wallpaper root of exact size, with
        // menuView added first so it sits beneath the widgets; live gets a plain layout whose
        // height, -1, is MATCH_PARENT.
        if (settings.isPreview) {
            root = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(settings.width, settings.height);
            root.setLayoutParams(rootLp);
            root.setBackgroundColor(Color.parseColor("#00000000"));
            if (menuView != null) {
                root.addView(menuView);
            }
        } else {
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(settings.width, -1);
            root.setLayoutParams(rootLp);
        }

        // Weather view
        int weatherW = settings.width * 60 / 100;
        int weatherH = settings.height * 6 / 100;
        WeatherView weatherView = new WeatherView(context, weatherW, weatherH, settings.typeface, settings.isPreview);
        RelativeLayout.LayoutParams weatherLp = new RelativeLayout.LayoutParams(weatherW, weatherH);
        // Rule 15 is CENTER_VERTICAL. The later setY adds a translation on top of it, pushing the
        // view 20 percent of the height below centre, 384 px at 1920.
        weatherLp.addRule(15);
        weatherView.setLayoutParams(weatherLp);
        weatherView.setBackgroundColor(Color.parseColor("#00000000"));
        weatherView.setX(settings.spacing * 2);
        weatherView.setY(settings.height * 20 / 100.0f);
        // The weather and dots views register with the home controller on the live screen alone.
        // The time, battery, text, meter and date references below are assigned there alone too.
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        root.addView(weatherView);

        // Weather forecast view
        int forecastW = settings.width * 70 / 100;
        // Seventy by twenty-five percent of the screen, 756 x 480 at 1080 x 1920.
        int forecastH = settings.height * 25 / 100;
        RelativeLayout forecastView = new app.weather.WeatherWidgetFactory().createWeatherWidget(97, context, activity, forecastW, forecastH, "27828f", settings.typeface, settings.isPreview, listener);
        ViewUtils2.setSizeAndRules(forecastW, forecastH, forecastView, 15, 12);
        forecastView.setBackgroundColor(Color.parseColor("#00000000"));
        forecastView.setX(settings.spacing * 2);
        // A zero translation, so the layout rules alone place it vertically.
        forecastView.setY(0.0f);
        if (!settings.isPreview) {
            // The cast requires the factory to return an app.weather.Refreshable for type 97.
            Launcher.homeController.addLifecycleListener((Refreshable) forecastView);
        }
        root.addView(forecastView);

        // Clock widget panel
        int clockW = settings.width / 3;
        // Width/3 by height/18, 360 x 106 at 1080 x 1920; the time widget below fills this panel
        // exactly.
        int clockH = settings.height / 18;
        RelativeLayout clockPanel = new RelativeLayout(context);
        ViewUtils2.setSizeAndBackground(clockW, clockH, clockPanel, 0);
        clockPanel.setX(settings.spacing * 2);
        clockPanel.setY(settings.height * 2 / 100.0f);
        root.addView(clockPanel);
        // Children draw above a parent's background, so the time widget added next covers this
        // rounded rectangle.
        LauncherUtils.setRoundedRectBackground(clockPanel, "FFFFFF", "00" + settings.color, 0, settings.spacing * 4);

        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(97, context, activity, clockW, clockH, "27828f", settings.typeface, settings.isPreview);
        ViewUtils2.setSizeAndBackground(clockW, clockH, timeWidget, 0);
        // Type 97 must yield a TimeWidget here, or the cast fails on the live screen.
        if (!settings.isPreview) Launcher.homeController.timeWidget = ((TimeWidget) timeWidget);
        clockPanel.addView(timeWidget);

        // Dots indicator
        int dotsW = settings.width / 15;
        // A thin strip: width/15 by half the height, 72 x 960 at 1080 x 1920, shifted down 10
        // percent.
        int dotsH = settings.height * 50 / 100;
        DotsView dotsView = new DotsView(context, dotsW, dotsH, settings.isPreview);
        RelativeLayout.LayoutParams dotsLp = new RelativeLayout.LayoutParams(dotsW, dotsH);
        dotsView.setLayoutParams(dotsLp);
        dotsView.setBackgroundColor(Color.parseColor("#00000000"));
        dotsView.setX(settings.spacing * 2);
        dotsView.setY(settings.height * 10 / 100.0f);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(dotsView);
        }
        root.addView(dotsView);

        // Battery widget
        int batteryW = settings.width / 2;
        int batteryH = settings.height * 8 / 100;
        RelativeLayout batteryWidget = new app.battery.BatteryWidgetBuilder().createBatteryWidget(97, context, activity, batteryW, batteryH, "27828f", settings.typeface, settings.isPreview);
        ViewUtils2.setSizeAndBackground(batteryW, batteryH, batteryWidget, 0);
        // Battery, text, meter and date widgets share x = six spacings and half the screen width,
        // stacked at y = 11, 23, 35 and 49 percent. With heights of 8, 10, 10 and 10 percent, none
        // of them overlaps the next.
        batteryWidget.setX(settings.spacing * 6);
        batteryWidget.setY(settings.height * 11 / 100.0f);
        // The casts on this and the next three widgets require each factory to return the matching
        // type for 97.
        if (!settings.isPreview) Launcher.homeController.batteryWidget = ((app.battery.Refreshable) batteryWidget);
        root.addView(batteryWidget);

        // Text widget
        int textW = settings.width / 2;
        int textH = settings.height * 10 / 100;
        RelativeLayout textWidget = new app.widget.TextWidgetFactory().createTextWidget(97, context, activity, textW, textH, "27828f", settings.typeface, settings.isPreview);
        ViewUtils2.setSizeAndBackground(textW, textH, textWidget, 0);
        textWidget.setX(settings.spacing * 6);
        textWidget.setY(settings.height * 23 / 100.0f);
        if (!settings.isPreview) Launcher.homeController.textWidget = ((app.widget.Refreshable) textWidget);
        root.addView(textWidget);

        // Meter widget
        int meterW = settings.width / 2;
        int meterH = settings.height * 10 / 100;
        RelativeLayout meterWidget = new app.gauge2.MeterWidgetBuilder().createMeterWidget(97, context, meterW, meterH, settings.typeface, settings.isPreview);
        ViewUtils2.setSizeAndBackground(meterW, meterH, meterWidget, 0);
        meterWidget.setX(settings.spacing * 6);
        meterWidget.setY(settings.height * 35 / 100.0f);
        if (!settings.isPreview) Launcher.homeController.meterWidget = ((MeterWidget) meterWidget);
        root.addView(meterWidget);

        // Date widget
        int dateW = settings.width / 2;
        int dateH = settings.height * 10 / 100;
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(97, context, activity, dateW, dateH, "27828f", settings.typeface, settings.isPreview);
        ViewUtils2.setSizeAndBackground(dateW, dateH, dateWidget, 0);
        dateWidget.setX(settings.spacing * 6);
        dateWidget.setY(settings.height * 49 / 100.0f);
        if (!settings.isPreview) Launcher.homeController.dateWidget = ((DateWidgetView) dateWidget);
        root.addView(dateWidget);

        // Page indicator
        PageIndicator pageIndicator = new PageIndicator(context, settings.width / 2, settings.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorLp = new RelativeLayout.LayoutParams(settings.width / 2, settings.spacing * 2);
        ViewHelper.applyRulesAndParams(indicatorLp, 12, 14, pageIndicator, indicatorLp);
        // Shifted up by one spacing, which is half of its own height.
        pageIndicator.setY((-1) * settings.spacing);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(pageIndicator);

        if (!settings.isPreview) {
            RelativeLayout menuContainer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, menuContainer);
            root.addView(menuContainer);

            int menuW = settings.width / 5;
            int menuH = settings.width / 8;
            // The tab is a fifth of the width by an eighth of it, 216 x 135 at 1080. menuX = 1080
            // - 216 = 864, so a span of menuW starting there ends at the right edge; menuY is 85
            // percent of the height, 1632 at 1920.
            int menuY = settings.height * 85 / 100;
            int menuX = settings.width - menuW;
            LauncherUtils.addDrawerTab(menuContainer, context, menuW, menuH, menuX, menuY, "#2f8f9e", "#FFFFFF", 180);
        }

        // Same choice as the default layout: preview uses the captured list, the live screen draws
        // now if LauncherState.apps has entries, and otherwise it loads the list first.
        if (settings.isPreview) {
            addAppIcons(apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // Runs on the thread pool; the icons appear only when the task's onPostExecute runs on
            // the main thread.
            new SpacePlusLoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            addAppIcons(LauncherState.apps);
        }

        return root;
    }

    @Override
    public void initDefaults() {}

    /**
     * This getter and the constant getters after it, up to getMarginTop, read no instance state.
     */
    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getColor() {
        return "27828f";
    }

    @Override
    public String getAccentColor() {
        return "3fabba";
    }

    @Override
    public String getTitle() {
        return "Space plus";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public int getIconShape() {
        return 0;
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
    public void initExtras() {}

    @Override
    public String getTextColor() {
        return "FFFFFF";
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
    public int getShadowSize() {
        return 3;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isOverlay() {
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
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void release() {}

    @Override
    public int getGridGap() {
        return 5;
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
    public int getItemWidth() {
        return 97;
    }

    @Override
    public int getItemHeight() {
        return 97;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    /**
     * Same load as the default layout's task: the database list first, AppLoader as a fallback,
     * both written to the static LauncherState.apps, then icons added on the main thread to the
     * current root.
     */
    public final class SpacePlusLoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {}

        @Override
        public String doInBackground(String... strArr) {
            // A null or empty database result is replaced by a fresh AppLoader scan; onPostExecute
            // ignores the null return.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void[] voidArr) {}

        @Override
        public void onPostExecute(String str) {
            // Draws from the shared list rather than the task's result, into whichever root this
            // theme holds at that moment.
            addAppIcons(LauncherState.apps);
        }
    }
}
