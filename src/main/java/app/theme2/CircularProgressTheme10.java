/*
 * Builds one launcher home-screen theme. The fixed getters report its settings, and buildContent
 * assembles the page in a fixed order: a header holding time, battery, quick-toggle and weather
 * widgets, then a date widget with a text widget inside it, a drawer tab (outside preview only), a
 * page indicator and a row of six app icons. setConfig must run before buildContent, and
 * buildContent before addAppIcons, because each later step reads config or rootLayout. Outside
 * preview each widget is also registered on Launcher.homeController. If the static
 * LauncherState.apps is still empty, AppLoadTask fills it in the background and then adds the
 * icons.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import app.battery.Refreshable;
import app.battery.BatteryWidgetBuilder;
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
import app.view.checklist.ChecklistIconView;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Circular Progress Theme10
 */
public final class CircularProgressTheme10 extends ThemeBase {

    /**
     * Used to create every view here and read by AppLoadTask when loading apps.
     */
    public final Context context;
    public final Activity activity;
    /**
     * Passed to the icon views, the weather widget and AppLoader.
     */
    public final AppPrefs callback;

    /**
     * Stays null until setConfig runs; buildContent and createItemSpec dereference it, so calling
     * them earlier throws NullPointerException.
     */
    public ThemeConfig config;
    /**
     * Assigned by buildContent; addAppIcons adds its icons to it, so it must not run before
     * buildContent.
     */
    public RelativeLayout rootLayout;
    /**
     * Only set in preview, as the LauncherState.apps reference at setConfig time; a later
     * reassignment of LauncherState.apps does not change it.
     */
    public List<ListEntry> appList;

    public CircularProgressTheme10(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void initDefaults() {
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
    public String getIconStyle() {
        return null;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getAccentColor() {
        return "665141";
    }

    @Override
    public String getColor() {
        return "665141";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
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
    public int getShadowSize() {
        return 18;
    }

    @Override
    public int getIconPadding() {
        return 70;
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
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getTitle() {
        return "Circular progress";
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Outside preview appList stays untouched and buildContent reads LauncherState.apps
        // directly.
        if (config.isPreview) appList = LauncherState.apps;
    }

    @Override
    public int getItemWidth() {
        return 159;
    }

    @Override
    public int getItemHeight() {
        return 159;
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
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout parent) {
        // In preview the root is a wallpaper layout with a fixed width and height; otherwise it is
        // a plain layout whose height matches its parent, and the parent argument is not used.
        if (config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(rootLp);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            // A null parent is skipped, so the preview still builds with nothing nested in it.
            if (parent != null) rootLayout.addView(parent);
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        int headTextWidth = config.width;
        // The header takes 40% of the page height, for example 2000 * 40 / 100 = 800.
        int headTextHeight = config.height * 40 / 100;
        ChecklistIconView clocklayout = new ChecklistIconView(context, headTextWidth, headTextHeight);
        clocklayout.setLayoutParams(new RelativeLayout.LayoutParams(headTextWidth, headTextHeight));
        clocklayout.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(clocklayout);
        // Page events reach the header only in the live launcher; a preview never registers with
        // homeController.
        if (!config.isPreview) Launcher.homeController.addPageListener(clocklayout);

        // The time widget is a square 30% of the header height, so an 800 header gives 240 by 240.
        int timeWidgetSize = headTextHeight * 30 / 100;
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(159, context, activity, timeWidgetSize, timeWidgetSize, "665141", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidgetSize, timeWidgetSize, 15, timeWidget, 0);
        timeWidget.setX(-config.margin);
        clocklayout.addView(timeWidget);
        // The cast throws ClassCastException if the factory returns a view that is not a
        // TimeWidget; in preview no cast happens.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;

        // Battery, quick and weather widgets each take half the page width (1080 gives 540) and
        // the time widget's height.
        int batteryWidgetWidth = headTextWidth * 50 / 100;
        RelativeLayout batteryWidget = new BatteryWidgetBuilder().createBatteryWidget(159, context, activity, batteryWidgetWidth, timeWidgetSize, config.color, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(batteryWidgetWidth, timeWidgetSize, batteryWidget, 0, 11);
        batteryWidget.setY(config.margin);
        clocklayout.addView(batteryWidget);
        // homeController keeps this reference to refresh the battery display later.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) batteryWidget;

        RelativeLayout quickWidget = new WidgetBuilder().createWidget(159, context, activity, batteryWidgetWidth, timeWidgetSize, config.color, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndRules(batteryWidgetWidth, timeWidgetSize, quickWidget, 15, 11);
        quickWidget.setBackgroundColor(Color.TRANSPARENT);
        clocklayout.addView(quickWidget);
        // Stored so toggle state changes can reach the quick settings widget.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) quickWidget;

        View weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(159, context, activity, batteryWidgetWidth, timeWidgetSize, config.color, config.typeface, config.isPreview, callback);
        RelativeLayout.LayoutParams weatherLp = new RelativeLayout.LayoutParams(batteryWidgetWidth, timeWidgetSize);
        weatherWidget.setLayoutParams(weatherLp);
        weatherWidget.setBackgroundColor(Color.TRANSPARENT);
        // The rules go onto weatherLp after it was set on the view, and still apply because the
        // view holds that same params object.
        weatherLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        weatherLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Lifts the widget off the header's bottom edge by one margin.
        weatherWidget.setY(-config.margin);
        clocklayout.addView(weatherWidget);
        // This Refreshable comes from the weather package, a different type from the battery one
        // cast above.
        if (!config.isPreview)
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherWidget);

        // The date widget is 30% of page width and height; with 1080 by 2000 that is 324 by 600.
        int dateWid = config.width * 30 / 100;
        int dateHi = config.height * 30 / 100;
        RelativeLayout dateWidgetView = new app.clock.DateWidgetFactory().createDateWidget(159, context, activity, dateWid, dateHi, config.color, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndRules(dateWid, dateHi, dateWidgetView, 14, 12);
        dateWidgetView.setBackgroundColor(Color.TRANSPARENT);
        // Moves the date widget up by 20% of the page height, for example -400 for 2000; the float
        // divisor keeps the fraction.
        dateWidgetView.setY(-config.height * 20 / 100.0F);
        rootLayout.addView(dateWidgetView);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidgetView;

        // The text widget shrinks to 90% by 60% of the date widget, with integer truncation: 324
        // gives 291 and 600 gives 360.
        dateWid = dateWid * 90 / 100;
        dateHi = dateHi * 60 / 100;
        RelativeLayout weatherView = new app.widget.TextWidgetFactory().createTextWidget(159, context, activity, dateWid, dateHi, config.color, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(dateWid, dateHi, weatherView, 0, 13);
        // Nested in the date widget instead of rootLayout, so its position follows the date
        // widget's offset.
        dateWidgetView.addView(weatherView);
        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) weatherView;

        // The drawer tab only exists in the live launcher, not in previews.
        if (!config.isPreview) {
            RelativeLayout titleLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, titleLayout);
            rootLayout.addView(titleLayout);

            int itemWidth2 = config.width;
            int itemHeight2 = config.height;

            // For a width of 1080 this gives margin 216 and gap 135, then a tab width of 864 and
            // half the page height.
            int margin = itemWidth2 / 5;
            int gap = itemWidth2 / 8;

            itemWidth2 -= margin;
            itemHeight2 /= 2;

            // config.color holds bare hex digits, so "#" is prefixed to build a color string.
            String bgColor = ViewHelper.newBuilder("#").append(config.color).toString();
            String textColor = "#FFFFFF";

            LauncherUtils.addDrawerTab(titleLayout, context, margin, gap, itemWidth2, itemHeight2, bgColor, textColor, 180);
        }

        // The indicator is half the page width and twice the margin high.
        PageIndicator separator = new PageIndicator(context, config.width / 2, config.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams lp9 = new RelativeLayout.LayoutParams(config.width / 2, config.margin * 2);

        lp9.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp9.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Keeps the indicator half a margin above the page's bottom edge.
        lp9.setMargins(0, 0, 0, config.margin / 2);

        WaveMath.setViewLayoutAndColor(separator, lp9, "#00000000");
        rootLayout.addView(separator);

        // A preview draws from the appList snapshot; the live page uses the shared list, loading
        // it first when it is null or empty.
        if (config.isPreview) addAppIcons(appList);
        else {
            // The thread-pool executor lets this load run in parallel with other AsyncTasks; the
            // empty String array is never read by doInBackground.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0)
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            else addAppIcons(LauncherState.apps);
        }

        return rootLayout;
    }

    /**
     * Lays out six app icons in one row, taking entries 0 to 5 of appList in that order, so the
     * list must hold at least six entries, or no icons are placed. Every spec
     * shares the same rowList array and the same y of -padding.
     */
    public final void addAppIcons(List<ListEntry> appList) {
        if (appList == null || appList.size() < 6) return;
        int[] rowList = {12};

        int itemWid = config.width;

        // Padding is 2% of the width, so 1080 gives 21 (integer division).
        int padding = itemWid * 2 / 100;
        int iconGap = 8;

        itemWid = ViewHelper.computeIntRatio(padding, iconGap, itemWid, 6);
        // Multiplying by 100 / 100 leaves the height equal to the width, so each icon cell is
        // square.
        int itemHi = itemWid * 100 / 100;

        IconParams iconParams1 = createItemSpec(itemWid, itemHi, padding, -padding, rowList);
        RelativeLayout r1 = LauncherUtils.createIconView(context, activity, appList.get(0), iconParams1, iconParams1.iconShape, callback, config.isPreview);

        // the first icon goes through the helper, whose result is the x position of the second icon
        IconParams iconParams2 = createItemSpec(itemWid, itemHi, GeometryHelper.addViewLinear(rootLayout, r1, padding, 2, itemWid), -padding, rowList);
        RelativeLayout r = LauncherUtils.createIconView(context, activity, appList.get(1), iconParams2, iconParams2.iconShape, callback, config.isPreview);
        rootLayout.addView(r);

        // From the third icon on, x for icon index k is itemWid * k + padding * (k + 1); for
        // itemWid 150 and padding 21, index 2 lands at 363.
        int plusWid = itemWid * 2 + padding * 3;

        IconParams iconParams3 = createItemSpec(itemWid, itemHi, plusWid, -padding, rowList);
        r = LauncherUtils.createIconView(context, activity, appList.get(2), iconParams3, iconParams3.iconShape, callback, config.isPreview);
        rootLayout.addView(r);

        plusWid = itemWid * 3 + padding * 4;

        IconParams iconParams4 = createItemSpec(itemWid, itemHi, plusWid, -padding, rowList);
        r = LauncherUtils.createIconView(context, activity, appList.get(3), iconParams4, iconParams4.iconShape, callback, config.isPreview);
        rootLayout.addView(r);

        plusWid = itemWid * 4 + padding * 5;

        IconParams iconParams5 = createItemSpec(itemWid, itemHi, plusWid, -padding, rowList);
        r = LauncherUtils.createIconView(context, activity, appList.get(4), iconParams5, iconParams5.iconShape, callback, config.isPreview);
        rootLayout.addView(r);

        plusWid = itemWid * 5 + padding * 6;

        IconParams iconParams6 = createItemSpec(itemWid, itemHi, plusWid, -padding, rowList);
        r = LauncherUtils.createIconView(context, activity, appList.get(5), iconParams6, iconParams6.iconShape, callback, config.isPreview);
        rootLayout.addView(r);
    }

    /**
     * Every icon gets the same look: a 90% icon, a 70% inner area, a white label, grid gap 10, and
     * click and long click on. Only the size, position and rules vary.
     */
    public final IconParams createItemSpec(int itemWid, int maxHi, int x, int y, int[] rows) {
        IconParams iconSpec = new IconParams();
        iconSpec.width = itemWid;
        iconSpec.height = maxHi;
        iconSpec.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        // Icon margin, text size, typeface and theme color come from config, so they follow the
        // settings passed to setConfig.
        iconSpec.margin = config.margin;
        iconSpec.widthPercent = 90;
        iconSpec.heightPercent = 90;
        iconSpec.iconPercent = 70;
        // The icon text size is taken from config.iconOption, not from getTextSize.
        iconSpec.textSize = config.iconOption;
        iconSpec.textColor = "FFFFFF";
        iconSpec.typeface = config.typeface;
        iconSpec.iconShape = 10;
        iconSpec.themeColor = config.accentColor;
        iconSpec.showLabel = false;
        iconSpec.x = x;
        iconSpec.y = y;
        iconSpec.labelPercent = 70;
        iconSpec.rules = rows;
        iconSpec.clickable = true;
        iconSpec.longClickable = true;
        return iconSpec;
    }

    @Override
    public void release() {
    }

    /**
     * An inner class, so it reaches the theme's context, callback and addAppIcons; it writes its
     * result to the static LauncherState.apps rather than returning it.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the main thread: it reads the stored list first and falls back to AppLoader
            // only when that list is null or empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appListLoader = new AppLoader();
                LauncherState.apps = appListLoader.loadApps(context, callback);
            }
            // The string result is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        /**
         * AsyncTask runs this on the main thread, so adding views to rootLayout is allowed here.
         * With fewer than six loaded apps addAppIcons places none.
         */
        @Override
        public void onPostExecute(String result) {
            addAppIcons(LauncherState.apps);
        }

    }
}
