/*
 * Builds one home page: a clock face over the top half of the screen, holding a weather circle, a
 * date widget and a time row with a battery widget inside it. Below that come a page indicator, a
 * bottom panel with two rows of five app icons and, on the live screen only, a drawer tab. Every
 * size is a fraction of the stored settings' width, height and spacing, so setConfig must run
 * before buildContent. In preview the icons come from the list that setConfig captured. On the
 * live screen widgets are registered with Launcher.homeController and icons come from the shared
 * LauncherState.apps, which LoadAppsTask fills on a pool thread when it is empty.
 */
package app.theme2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.ClockFaceView;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.view.badge.BadgeView;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;

import java.util.List;
import app.wallpaper.WaveMath;

public final class CircularProgressTheme9 extends ThemeBase {
    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;

    /**
     * Read by buildContent and createIconParams without a null check, so it must be set by
     * setConfig before either runs.
     */
    public ThemeConfig settings;

    public RelativeLayout rootLayout;
    /**
     * Filled only in preview, by setConfig, with the LauncherState.apps reference as it was then;
     * the live path reads LauncherState.apps directly instead.
     */
    public List<ListEntry> apps;
    /**
     * The bottom panel that addIcons fills. It is created inside buildContent, which only calls
     * addIcons or starts the loading task after creating it.
     */
    public BadgeView searchBar;

    public CircularProgressTheme9(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    /**
     * These getters, like getMaxWidth and getMaxHeight further down, return constants that do not
     * depend on settings; colors are hex strings without a leading '#'.
     */
    @Override
    public String getTitle() {
        return "Circular progress";
    }

    @Override
    public String getColor() {
        return "FFD736";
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
    public int getItemWidth() {
        return 15;
    }

    @Override
    public int getItemHeight() {
        return 117;
    }

    @Override
    public int getGridGap() {
        return 5;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getMarginTop() {
        return 0;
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
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getAccentColor() {
        // Puts the pair '26' in front of the six-digit theme color, giving an eight-digit hex
        // string; createIconParams builds its tint the same way from settings.themeColor.
        return "26" + "FFD736";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    /**
     * No defaults, extras or resources to set up or release for this theme.
     */
    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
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
    public void release() {
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getShadowSize() {
        return 22;
    }

    @Override
    public void setConfig(ThemeConfig settings) {
        // Keeps the reference, not a copy, so later changes to this config object are seen by
        // buildContent.
        this.settings = settings;
        // In preview only the list reference at this moment is kept; if LauncherState.apps is null
        // or short then, the preview shows no icons.
        if (this.settings.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public RelativeLayout buildContent(RelativeLayout wallpaperLayout) {
        SlidingPanelUtils panelUtils;
        // Preview builds its own wallpaper root at a fixed width and height and adds the optional
        // wallpaperLayout before any widget, so every widget drawn later sits above it. The live
        // root has the configured width, matches its parent's height and gets no wallpaper here.
        if (this.settings.isPreview) {
            this.rootLayout = WallpaperFactory.build(this.settings.wallpaper, this.context, this.settings.width, this.settings.height, this.activity, this.settings.wallpaperColorIndex);
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, this.settings.height));
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (null != wallpaperLayout) {
                this.rootLayout.addView(wallpaperLayout);
            }
        } else {
            this.rootLayout = new RelativeLayout(this.context);
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        int screenWidth8 = settings.width;
        // The clock face takes half the screen height, 1000 px at height 2000, and is the parent
        // of the weather, date and time widgets.
        int clockHeight = settings.height*50/100;
        String clockColor = settings.themeColor;
        ClockFaceView clockView = new ClockFaceView(context, screenWidth8, clockHeight,clockColor);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(screenWidth8, clockHeight);
        clockView.setLayoutParams(clockParams);
        clockView.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(clockView);

        if (!settings.isPreview) {
            // Preview views are never registered with Launcher.homeController; every registration
            // below is guarded the same way.
            Launcher.homeController.addPageListener(clockView);
        }

        // The circle fits the smaller of the clock face's width and height, less twelve spacings.
        // Width 1080, height 2000 and spacing 20 give 1000 - 240 = 760. At height 2400, half the
        // height (1200) exceeds 1080, so the result is 1080 - 240 = 840.
        int circleSize = settings.height * 50 / 100 > settings.width
                ? settings.width - settings.spacing * 12
                : settings.height * 50 / 100 - settings.spacing * 12;
        // The weather circle is circleSize square and centered in the clock face; it uses its own
        // fixed color rather than the theme color.
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(117, context, activity, circleSize, circleSize, "369EFF", settings.typeface, settings.isPreview, callbacks);
        GeometryHelper.setBackgroundColorLayout(circleSize, circleSize, RelativeLayout.CENTER_IN_PARENT, weatherWidget, 0);
        clockView.addView(weatherWidget);
        if (!settings.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) weatherWidget);
        }

        int dateHeight = WaveMath.subMulDiv(circleSize, 70, 100, circleSize);
        // Created circleSize square, but the next call lays it out circleSize wide and dateHeight
        // tall.
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(117, context, activity, circleSize, circleSize, settings.themeColor, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(circleSize, dateHeight, RelativeLayout.CENTER_IN_PARENT, dateWidget, 0);
        // Lifts the centered date by 35% of circleSize, -266 px when circleSize is 760.
        dateWidget.setY(-circleSize * 35 / 100.0f);
        clockView.addView(dateWidget);
        // For type 117 the factories must return a DateWidgetView, TimeWidget and BatteryWidget or
        // these casts throw. These assignments run only for the live screen.
        if (!settings.isPreview) {
            Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        }

        // The time row is a tenth of the screen height (200 px at 2000) and circleSize wide,
        // centered in the clock face.
        int timeHeight = settings.height * 10 / 100;
        String timeColor = "FFD736";
        panelUtils = new SlidingPanelUtils();
        RelativeLayout timeWidget = panelUtils.createViewForType(117, context, activity, circleSize, timeHeight, timeColor, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(circleSize, timeHeight, RelativeLayout.CENTER_IN_PARENT, timeWidget, 0);
        clockView.addView(timeWidget);
        if (!settings.isPreview) {
            Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        }

        // A quarter of the circle wide (190 px for 760). It is added to the time widget rather
        // than the clock face, so it is positioned inside the time row.
        int batteryWidth = circleSize / 4;
        int batteryHeight = settings.height * 10 / 100;
        String batteryColor = "FFD736";
        BatteryWidgetBuilder batteryBuilder = new BatteryWidgetBuilder();
        RelativeLayout batteryWidget = batteryBuilder.createBatteryWidget(117, context, activity, batteryWidth, batteryHeight, batteryColor, settings.typeface, settings.isPreview);
        ViewUtils2.setSizeAndBackground(batteryWidth, batteryHeight, batteryWidget, 0);
        timeWidget.addView(batteryWidget);
        if (!settings.isPreview) {
            Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;
        }

        if (!this.settings.isPreview) {
            RelativeLayout layout = new RelativeLayout(this.context);
            // -2 is the platform's WRAP_CONTENT value, so this holder sizes itself to the tab.
            ViewUtils.setLayoutSize(-2, -2, layout);
            this.rootLayout.addView(layout);
            // The tab sits at the right edge: x = width - width/5, y = half the height plus two
            // spacings. Width 1080, height 2000 and spacing 20 give a 216 x 135 tab at (864,
            // 1040).
            int tabWidth = this.settings.width / 5;
            int tabHeight = this.settings.width / 8;
            String str = "#";
            LauncherUtils.addDrawerTab(layout, this.context, tabWidth, tabHeight, this.settings.width - tabWidth, (this.settings.height / 2) + (this.settings.spacing * 2), str + "FFD736", "#FFFFFF", 180);
        }
        // Half the screen wide and two spacings tall, pinned to the bottom center with a bottom
        // margin of half a spacing (10 px at spacing 20).
        PageIndicator indicator = new PageIndicator(this.context, this.settings.width / 2, this.settings.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(this.settings.width / 2, this.settings.spacing * 2);
        indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayoutParams.setMargins(0, 0, 0, settings.spacing / 2);
        WaveMath.setViewLayoutAndColor(indicator, indicatorLayoutParams, "#00000000");
        this.rootLayout.addView(indicator);


        int searchWidth = settings.width;
        // The bottom panel is the full width and 26% of the height, 520 px at 2000.
        int searchHeight = settings.height * 26 / 100;
        String searchColor = settings.themeColor;
        searchBar = new BadgeView(context, searchWidth, searchHeight, searchColor);
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(searchWidth, searchHeight);
        searchBar.setLayoutParams(searchParams);
        // The rule is added after setLayoutParams, but to the same params object, so it still
        // applies when the root lays the panel out.
        searchParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        searchBar.setBackgroundColor(Color.TRANSPARENT);
        // The panel is new and not yet laid out, so its top is still 0 and setY acts as a
        // translation: it rises 2% of the height, 40 px at 2000, off the bottom edge.
        searchBar.setY(-settings.height * 2 / 100.0f);
        rootLayout.addView(searchBar);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(searchBar);
        }

        // This step comes last because addIcons needs searchBar. Preview uses the captured list.
        // The live screen loads apps in the background when the shared list is null or empty, and
        // otherwise places icons at once.
        if (this.settings.isPreview) {
            addIcons(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            addIcons(LauncherState.apps);
        }
        return this.rootLayout;
    }

    /**
     * Adds the first ten entries to searchBar as two rows of five; a null list or one with fewer
     * than ten entries adds nothing, and entries past the tenth are ignored.
     */
    public void addIcons(List<ListEntry> entries) {
        if (entries == null || entries.size() < 10) {
            return;
        }
        IconParams params;
        // w is both the left margin and the gap between columns: 5% of the width, 54 px at 1080.
        // Column n (from 0) starts at n * iconWidth + (n + 1) * w, so with a 150 px icon the
        // columns start at 54, 258, 462, 666 and 870.
        int w = (this.settings.width * 5) / 100;
        int iconWidth = ViewHelper.computeIntRatio(w, 6, this.settings.width, 5);
        // Multiplying by 100 and dividing by 100 leaves iconWidth unchanged, so the icons are
        // square.
        int iconHeight = (iconWidth * 100) / 100;
        // The two rows are given opposite y values, +6% and -6% of the height (120 and -120 at
        // 2000), both with CENTER_VERTICAL. Entries 0 to 4 take the first value and entries 5 to 9
        // the second.
        int gapX = settings.height * 6 / 100;
        int gapY = -settings.height * 6 / 100;
        params = createIconParams(iconWidth, iconHeight, w, gapX, new int[]{RelativeLayout.CENTER_VERTICAL});
        searchBar.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(0), params, params.iconShape, this.callbacks, this.settings.isPreview));
        params = createIconParams(iconWidth, iconHeight, iconWidth + w * 2, gapX, new int[]{RelativeLayout.CENTER_VERTICAL});
        searchBar.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(1), params, params.iconShape, this.callbacks, this.settings.isPreview));
        params = createIconParams(iconWidth, iconHeight, iconWidth * 2 + w * 3, gapX, new int[]{RelativeLayout.CENTER_VERTICAL});
        searchBar.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(2), params, params.iconShape, this.callbacks, this.settings.isPreview));
        params = createIconParams(iconWidth, iconHeight, iconWidth * 3 + w * 4, gapX, new int[]{RelativeLayout.CENTER_VERTICAL});
        searchBar.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(3), params, params.iconShape, this.callbacks, this.settings.isPreview));
        params = createIconParams(iconWidth, iconHeight, iconWidth * 4 + w * 5, gapX, new int[]{RelativeLayout.CENTER_VERTICAL});
        searchBar.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(4), params, params.iconShape, this.callbacks, this.settings.isPreview));

        params = createIconParams(iconWidth, iconHeight, w, gapY, new int[]{RelativeLayout.CENTER_VERTICAL});
        searchBar.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(5), params, params.iconShape, this.callbacks, this.settings.isPreview));
        params = createIconParams(iconWidth, iconHeight, iconWidth + w * 2, gapY, new int[]{RelativeLayout.CENTER_VERTICAL});
        searchBar.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(6), params, params.iconShape, this.callbacks, this.settings.isPreview));
        params = createIconParams(iconWidth, iconHeight, iconWidth * 2 + w * 3, gapY, new int[]{RelativeLayout.CENTER_VERTICAL});
        searchBar.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(7), params, params.iconShape, this.callbacks, this.settings.isPreview));
        params = createIconParams(iconWidth, iconHeight, iconWidth * 3 + w * 4, gapY, new int[]{RelativeLayout.CENTER_VERTICAL});
        searchBar.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(8), params, params.iconShape, this.callbacks, this.settings.isPreview));
        params = createIconParams(iconWidth, iconHeight, (iconWidth * 4) + (w * 5), gapY, new int[]{RelativeLayout.CENTER_VERTICAL});
        searchBar.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(9), params, params.iconShape, this.callbacks, this.settings.isPreview));
    }

    /**
     * Fills one IconParams for an icon with no label that reacts to clicks and long clicks; only
     * size, position and rules change per call. The shape is fixed at 5 rather than read from
     * settings, and the tint is '26' put before settings.themeColor.
     */
    public IconParams createIconParams(int width, int height, int x, int y, int[] rules) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = this.settings.spacing;
        params.widthPercent = 90;
        params.heightPercent = 90;
        params.iconPercent = 60;
        params.textSize = this.settings.labelSize;
        params.textColor = "FFFFFF";
        params.typeface = this.settings.typeface;
        params.iconShape = 5;
        params.themeColor = ViewHelper.newBuilder("26").append(this.settings.themeColor).toString();
        params.showLabel = false;
        params.x = x;
        params.y = y;
        params.labelPercent = 60;
        params.rules = rules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * Runs on AsyncTask's shared thread pool. As an inner class it uses this theme's context and
     * callbacks and calls back into its addIcons.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // Tries the stored app list first and falls back to AppLoader when that is null or
            // empty. The result goes into the static LauncherState.apps, so a later live
            // buildContent places icons at once when the list is non-empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... v) {
        }

        /**
         * Runs on the UI thread after doInBackground, where views can be added to searchBar.
         */
        @Override
        protected void onPostExecute(String s) {
            // If the loader also yields fewer than ten entries, addIcons adds no icons.
            addIcons(LauncherState.apps);
        }
    }
}
