/*
 * Builds a theme screen in one rootLayout sized from ThemeConfig. It holds a row of four widgets
 * (battery, time, date, weather), a page indicator at the bottom centre, two rows of five app
 * icons and, outside preview, a drawer tab at the right edge. setConfig must run before
 * buildContent, which reads settings throughout; in preview it also copies LauncherState.apps into
 * apps. buildContent adds the widgets first and the icons last. Outside preview, icons come from
 * LauncherState.apps at once or, when it is null or empty, from LoadAppsTask, which fills that
 * static list off the UI thread and calls addAppIcons when done.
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

import app.battery.Refreshable;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.weather.WeatherWidget;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Getters return fixed values; only settings, apps and rootLayout change after construction, and
 * every view, including both icon rows, ends up in rootLayout.
 */
public final class SideAppListLayout2 extends ThemeBase {
    public ThemeConfig settings;
    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * Set only by setConfig in preview; the live path reads LauncherState.apps instead.
     */
    public List<ListEntry> apps;
    public RelativeLayout rootLayout;

    public SideAppListLayout2(final Context context, final Activity activity, final AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public String getColor() {
        return "fe5e3a";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getItemHeight() {
        return 182;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 182;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public void setConfig(final ThemeConfig config) {
        settings = config;
        // Preview never starts a background load, so a shared list shorter than ten entries at
        // this moment leaves the preview without icons.
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }


    /**
     * Non-static inner task so it can reach the enclosing layout's context, callback and
     * addAppIcons; like every AsyncTask, it can be executed only once.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... args) {
            final AppDatabase db = AppDatabase.getInstance();
            // The database is read first, and a full AppLoader scan runs only if that list is null
            // or empty; the result goes to the same static list DockAppListLayout reads.
            LauncherState.apps = db.getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader manager = new AppLoader();
                LauncherState.apps = manager.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public void onPostExecute(String response) {
            // Called on the UI thread once loading finishes; the size check in addAppIcons covers
            // a load that still yields fewer than ten apps.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public void onPreExecute() {}

        @Override
        public void onProgressUpdate(Void... values) {}

    }

    /**
     * Puts apps 0-4 in a bottom row and apps 5-9 in the row above it. A null list or one with
     * fewer than ten entries adds no icons.
     */
    public final void addAppIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 10) return;

        // baseSize is 5% of the width and serves as both the left margin and the spacing between
        // columns; for width 1080 it is 54.
        final int baseSize = settings.width * 5 / 100;

        int x = baseSize;
        // linearWidth comes from ViewHelper.computeIntRatio, and linearHeight equals it because
        // multiplying by 100 and dividing by 100 leaves the value unchanged, so the icons are
        // square.
        int linearWidth = ViewHelper.computeIntRatio(baseSize, 6, settings.width, 5);
        int linearHeight = linearWidth * 100 / 100;
        // The bottom row uses y = -4 margins with the ALIGN_PARENT_BOTTOM rule; the false flag
        // passed below sets showLabel to false for all ten icons.
        int y = -settings.margin * 4;
        int[] rule = { RelativeLayout.ALIGN_PARENT_BOTTOM};

        IconParams params = createIconParams(linearWidth, linearHeight, false, x, y, rule);
        View appIcon = LauncherUtils.createIconView(context, activity,
            apps.get(0), params, settings.textSize, callback, settings.isPreview);
        // App 0 is added through GeometryHelper.addViewLinear, whose return value becomes the x of
        // column 1 and is reused for app 6 in the upper row, so column 1 depends on that helper
        // rather than on the formula used for columns 2 to 4.
        final int app1X = GeometryHelper.addViewLinear(rootLayout, appIcon, x, 2, linearWidth);

        params = createIconParams(linearWidth, linearHeight, false, app1X, y, rule);
        rootLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(1), params, settings.textSize, callback, settings.isPreview));

        // Column k starts at linearWidth*k + baseSize*(k+1). With baseSize 54 and a linearWidth
        // of, say, 150, columns 2 to 4 start at 462, 666 and 870, and app4X + linearWidth = 1020
        // leaves 60 pixels before the right edge of a 1080 width.
        final int app2X = linearWidth * 2 + baseSize * 3;
        params = createIconParams(linearWidth, linearHeight, false, app2X, y, rule);
        rootLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(2), params, settings.textSize, callback, settings.isPreview));

        final int app3X = linearWidth * 3 + baseSize * 4;
        params = createIconParams(linearWidth, linearHeight, false, app3X, y, rule);
        rootLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(3), params, settings.textSize, callback, settings.isPreview));

        final int app4X = linearWidth * 4 + baseSize * 5;
        params = createIconParams(linearWidth, linearHeight, false, app4X, y, rule);
        rootLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(4), params, settings.textSize, callback, settings.isPreview));

        // second row sits one icon height plus spacing above the first
        x = baseSize;
        // The upper row rises by one icon height plus six margins, for example -150 - 6*8 = -198
        // for linearWidth 150 and margin 8, and reuses the stored column x values so both rows
        // line up.
        y = -linearHeight - settings.margin * 6;
        params = createIconParams(linearWidth, linearHeight, false, x, y, rule);
        rootLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(5), params, settings.textSize, callback, settings.isPreview));

        params = createIconParams(linearWidth, linearHeight, false, app1X, y, rule);
        rootLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(6), params, settings.textSize, callback, settings.isPreview));

        params = createIconParams(linearWidth, linearHeight, false, app2X, y, rule);
        rootLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(7), params, settings.textSize, callback, settings.isPreview));

        params = createIconParams(linearWidth, linearHeight, false, app3X, y, rule);
        rootLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(8), params, settings.textSize, callback, settings.isPreview));

        params = createIconParams(linearWidth, linearHeight, false, app4X, y, rule);
        rootLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(9), params, settings.textSize, callback, settings.isPreview));
    }

    public final IconParams createIconParams(int width, int height, boolean rounded,
                                        int x, int y, int[] rule) {
        // Only size, position and showLabel vary per call; text size comes from settings.iconMode,
        // icon shape from getIconShape() (0), and the theme color is fixed rather than read from
        // settings.
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = settings.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 75;
        params.textSize = settings.iconMode;
        params.textColor = "FFFFFF";
        params.typeface = settings.typeface;
        params.iconShape = getIconShape();
        params.themeColor = "fe5e3a";
        params.showLabel = rounded;
        params.x = x;
        params.y = y;
        params.labelPercent = 70;
        // Keeps the caller's array reference, so all ten icons share the one rule array from
        // addAppIcons.
        params.rules = rule;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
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
    public int getColumnCount() {
        return 2;
    }

    @Override
    public void release() {}

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getShadowSize() {
        return 9;
    }

    @Override
    public int getGridGap() {
        return 182;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    /**
     * Returns null, while createIconParams writes its own style string, so the icons placed here
     * do not depend on this value.
     */
    @Override
    public String getIconStyle() {
        return null;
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
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getAccentColor() {
        return "fe5e3a";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public void initDefaults() {}

    @Override
    public void initExtras() {}

    @Override
    public RelativeLayout buildContent(RelativeLayout overlayView) {
        if(settings.isPreview){
            // Preview uses the wallpaper as the root at the full configured size with a
            // transparent background and nests the overlay, so everything below draws over the
            // wallpaper; outside preview the overlay passed in is not used.
            rootLayout = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, settings.height));
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (overlayView!=null)
                rootLayout.addView(overlayView);
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // The page indicator spans half the width and two margins of height, centred at the bottom
        // and lifted by one margin; for width 1080 and margin 8 it is 540x16, sitting 8 pixels
        // above the bottom edge.
        final PageIndicator pageIndicator = new PageIndicator(context, settings.width / 2, settings.margin * 2,
                2, 0, "FFFFFF");
        final RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(
            settings.width / 2, settings.margin * 2);
        pageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageParams.setMargins(0, 0, 0, settings.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator, pageParams, "#00000000");
        rootLayout.addView(pageIndicator);

        // The four widgets form a row: x at 10%, 35%, 59% and 81% of the width with widths 18%,
        // 20%, 18% and 16%, so each ends before the next starts (28 < 35, 55 < 59, 77 < 81) and
        // the last ends at 97%.
        final int batteryWidth = settings.width * 18 / 100;
        final int batteryHeight = settings.height * 30 / 100;
        RelativeLayout batteryView = new BatteryWidgetBuilder().createBatteryWidget(182, context, activity, batteryWidth, batteryHeight, "fe5e3a", settings.typeface, settings.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(batteryWidth, batteryHeight, batteryView, 0, RelativeLayout.ALIGN_PARENT_BOTTOM);
        batteryView.setX((float) (settings.width * 10) / 100);
        // Negative y of 28% of the height, with the ALIGN_PARENT_BOTTOM rule passed to
        // setSizeBackgroundAndRule; the date and weather widgets use the same -28% offset.
        batteryView.setY((float) (-settings.height * 28) / 100);
        // The built view must implement Refreshable, or this cast throws ClassCastException. The
        // controller field is assigned only outside preview.
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (Refreshable) batteryView;
        rootLayout.addView(batteryView);

        final int timeWidth = settings.width * 20 / 100;
        final int timeHeight = settings.height * 20 / 100;
        RelativeLayout timeView = new SlidingPanelUtils().createViewForType(182, context, activity, timeWidth, timeHeight, "fe5e3a", settings.typeface, settings.isPreview);
        // The time view's y is set through ViewUtils.setLayoutY from -height*28 and 100 rather
        // than with setY; outside preview the cast below requires a TimeWidget.
        ViewHelper.applyLayoutParams(timeWidth, timeHeight, timeView, RelativeLayout.ALIGN_PARENT_BOTTOM);
        timeView.setX((float) (settings.width * 35) / 100);
        ViewUtils.setLayoutY(-settings.height * 28, (float) 100, timeView, 0);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        rootLayout.addView(timeView);

        final int dateWidth = settings.width * 18 / 100;
        final int dateHeight = settings.height * 17 / 100;
        // The date widget takes its color from settings.themeColor, while battery and time use the
        // fixed fe5e3a; outside preview the view must be a DateWidgetView for the cast.
        RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(182, context, activity, dateWidth, dateHeight, settings.themeColor, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(dateWidth, dateHeight, 12, dateView, 0);
        dateView.setX((float) (settings.width * 59) / 100);
        dateView.setY((float) (-settings.height * 28) / 100);
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
        rootLayout.addView(dateView);

        final int weatherWidth = settings.width * 16 / 100;
        final int weatherHeight = settings.height * 14 / 100;
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(182, context, activity, weatherWidth, weatherHeight, settings.themeColor, settings.typeface, settings.isPreview, callback);
        ViewUtils2.setSizeBackgroundAndRule(weatherWidth, weatherHeight, weatherView, 0, RelativeLayout.ALIGN_PARENT_BOTTOM);
        weatherView.setX((float) (settings.width * 81) / 100);
        weatherView.setY((float) (-settings.height * 28) / 100);
        // Like the widget fields, the weather widget skips controller registration in preview.
        if(!settings.isPreview)
            Launcher.homeController.addLifecycleListener((WeatherWidget) weatherView);
        rootLayout.addView(weatherView);

        // The drawer tab sits at the right edge (x = width - width/5), a third of the way down;
        // for 1080x1920 that is 216x135 at x 864, y 640.
        if(!settings.isPreview){
            RelativeLayout animLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, animLayout);
            rootLayout.addView(animLayout);
            final int tabWidth = settings.width / 5;
            final int tabHeight = settings.width / 8;
            final int tabX = settings.width - tabWidth;
            final int tabY = settings.height / 3;
            LauncherUtils.addDrawerTab(animLayout, context, tabWidth, tabHeight, tabX, tabY, "#fe5e3a", "#FFFFFF", 180);
        }

        // Icons are added after all widgets and the tab layout, so they are later children of
        // rootLayout and draw above them where they overlap; a background load adds them even
        // later, after buildContent has returned.
        if(settings.isPreview) {
            addAppIcons(apps);
        } else {
            if(LauncherState.apps == null || LauncherState.apps.size() == 0)
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                addAppIcons(LauncherState.apps);
        }
        return rootLayout;
    }

}
