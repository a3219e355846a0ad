/*
 * Builds one home-screen page: a vertical stack of time, weather and battery widgets, a search
 * bar, a page indicator, and a single row of seven app icons. setConfig must run before
 * buildContent, because every size and position is derived from the ThemeConfig that it stores. In
 * preview mode the page sits on a wallpaper view and nothing is registered with
 * Launcher.homeController. In normal mode each widget is handed to homeController and a drawer tab
 * is added. Icons come from the shared LauncherState.apps cache, which an IconLoadTask fills in
 * the background when it is empty.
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

import java.util.List;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import paint.AngleMath;
import app.battery.BatteryWidgetBuilder;
import widget.search.GoogleSearchBar;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;

/**
 * The remaining overrides return fixed values describing this theme; only buildContent,
 * populateIcons and createIconStyle produce views.
 */
public final class CircularTheme extends ThemeBase {
    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * Set by buildContent, and also the container that populateIcons adds icons to, so icons
     * cannot be placed before buildContent has run.
     */
    public RelativeLayout root;
    /**
     * Filled only in preview mode, by capturing whatever LauncherState.apps holds when setConfig
     * is called; otherwise it stays null and the shared cache is read directly.
     */
    public List<ListEntry> apps;
    public ThemeConfig config;

    public CircularTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // A null config fails here with a NullPointerException, and buildContent would fail the
        // same way.
        if (this.config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    /**
     * Views are added in a fixed order, so later views such as the icons are drawn above earlier
     * ones where they overlap.
     */
    @Override
    public  RelativeLayout buildContent(RelativeLayout parent) {
        if (config.isPreview) {
            // Preview builds the root at the exact configured width and height on the chosen
            // wallpaper, then clears its own background so the wallpaper content shows through.
            this.root = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, this.activity, config.wallpaperColorIndex);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            this.root.setLayoutParams(params);
            this.root.setBackgroundColor(Color.TRANSPARENT);
            // The caller's layout, when given, becomes a child of the new root rather than its
            // parent.
            if (parent!=null) this.root.addView(parent);
        }else {
            this.root = new RelativeLayout(context);
            // Passing -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so outside preview the height
            // follows the container while the width stays fixed.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, -1);
            this.root.setLayoutParams(params);
        }

        // Heights use integer percentages of config.height; for a 1920 px screen this widget is
        // 1920*8/100 = 153 px tall.
        RelativeLayout timeWidget = new SlidingPanelUtils()
                .createViewForType(195, context,
                        activity,
                        config.width,
                        config.height * 8 / 100,
                        config.color,
                        config.typeface,
                        config.isPreview);

        ViewUtils2.setSizeAndBackground(config.width,
                config.height * 8 / 100,
                timeWidget,
                0);

        root.addView(timeWidget);

        if (!config.isPreview) {
            // The cast requires the view from createViewForType to be a TimeWidget in normal mode,
            // or it throws ClassCastException.
            Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        }

        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(195, context,
                        this.activity,
                        config.width * 60 / 100,
                        config.height * 13 / 100,
                        config.color,
                        config.typeface,
                        config.isPreview,
                        this.callback);

        RelativeLayout.LayoutParams paramWeather = AngleMath.applyLayoutParams(
                config.width * 60 / 100,
                config.height * 13 / 100,
                weatherWidget);

        // Prefixing "00" as the alpha byte makes the colour fully transparent, provided
        // config.color holds six hex digits; other lengths make parseColor throw.
        weatherWidget.setBackgroundColor(
                Color.parseColor("#00" + config.color));

        // The rule is added after the params object was created, which works because the view
        // keeps a reference to that same object rather than a copy.
        paramWeather.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // The weather widget starts at 85% of the time widget's height; with a height of 1920 that
        // is 153*85/100f = 130.05 px.
        weatherWidget.setY(config.height * 8 / 100 * 85 / 100f);

        this.root.addView(weatherWidget);

        if (!config.isPreview) {
            // Registered as a lifecycle listener so homeController can refresh it; the cast
            // requires the weather view to implement Refreshable.
            Launcher.homeController.addLifecycleListener((Refreshable) weatherWidget);
        }

        View batteryWidget = new BatteryWidgetBuilder()
                .createBatteryWidget(195, context,
                        activity,
                        config.width * 90 / 100,
                        config.height * 5 / 100,
                        config.color,
                        config.typeface,
                        config.isPreview);

        RelativeLayout.LayoutParams paramBattery = new RelativeLayout.LayoutParams(config.width * 90 / 100, config.height * 5 / 100);
        batteryWidget.setLayoutParams(paramBattery);
        batteryWidget.setBackgroundColor(Color.TRANSPARENT);

        // Centring is set on the same params object already attached to the view, so it still
        // applies at layout time.
        paramBattery.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Placed directly below the weather widget
        batteryWidget.setY(config.height * 13 / 100 * 85 / 100f + config.height * 8 / 100 * 85 / 100f);

        // With a height of 1920 the battery Y is 249*85/100f + 130.05 = 341.7 px, that is, weather
        // Y plus 85% of the weather height.
        this.root.addView(batteryWidget);

        if (!config.isPreview) {
            Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;
        }

        // SearchBar
        GoogleSearchBar searchBar = new GoogleSearchBar(context
                , config.width * 85 / 100
                , config.height * 10 / 100
                , this.activity
                , config.isPreview);

        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(config.width * 85 / 100, config.height * 10 / 100);
        searchBar.setLayoutParams(searchParams);
        // The search bar top sits at 80% of the height, 1536 px on a 1920 px screen, and it is 10%
        // tall.
        searchBar.setY(config.height * 80 / 100);
        searchParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        searchBar.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            // The search bar is registered as a page listener only outside preview, like the other
            // widgets.
            Launcher.homeController.addPageListener(searchBar);
        }

        this.root.addView(searchBar);

        //Color Bar
        if (!config.isPreview) {
            // The drawer tab exists only outside preview, and its colours are built by prefixing
            // "#" to plain hex strings.
            RelativeLayout colorBar = new RelativeLayout(context);
            ViewUtils.setLayoutSize(
                    ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT, colorBar);
            this.root.addView(colorBar);

            LauncherUtils.addDrawerTab(
                    colorBar,
                    context,
                    config.width / 5,
                    config.width / 8,
                    config.width - config.width / 5,
                    config.height / 2,
                    "#" + config.color,
                    "#FFFFFF",
                    180
            );
        }

        // The indicator is half the width and twice barHeight tall; the values 2, 0 and "FFFFFF"
        // are passed through unchanged.
        app.separator.PageIndicator pageIndicator = new app.separator.PageIndicator(context, config.width / 2, 2 * config.barHeight, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(config.width / 2, 2 * config.barHeight);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The bottom margin of barHeight/2 lifts the indicator off the bottom edge that
        // ALIGN_PARENT_BOTTOM pins it to.
        indicatorParams.setMargins(0, 0, 0, config.barHeight / 2);
        WaveMath.setViewLayoutAndColor(pageIndicator, indicatorParams,"#00000000");
        this.root.addView(pageIndicator);

        if(config.isPreview) {
            // Preview uses the list captured in setConfig; if it is null or has fewer than seven
            // entries, no icons appear.
            populateIcons(apps);
        } else {
            // A cache that is null or empty triggers a background load; otherwise icons are placed
            // synchronously on this call.
            List<ListEntry> cachedApps = LauncherState.apps;
            if (cachedApps == null || cachedApps.size() == 0) {
                IconLoadTask task = new IconLoadTask();
                // THREAD_POOL_EXECUTOR lets this load run in parallel instead of queuing behind
                // other AsyncTasks on the default serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                populateIcons(LauncherState.apps);
            }
        }

        return this.root;
    }

    // Lays out the first seven apps side by side in a row; a shorter list places none.
    public final void populateIcons(List<ListEntry> apps) {
        // Icons are read at fixed indexes 0 to 6, so this guard is what prevents an
        // IndexOutOfBoundsException for short lists.
        if (apps == null || apps.size() < 7) return;
        // The gap between icons is 3% of the width: 1080*3/100 = 32 px.
        int marginLR = (config.width  * 3 / 100);
        int iconwidth= ViewHelper.computeIntRatio(marginLR, 8, config.width, 7);
        // Multiplying by 100 and dividing by 100 leaves iconwidth unchanged, so icons are square.
        int iconheight= iconwidth * 100 / 100;
        // Every icon shares the same negative Y of twice the gap, e.g. -64 px when the gap is 32.
        int localY = -marginLR * 2;

        int counter = 0;
        // This one array instance is stored as the rules of all seven IconParams, so a change to
        // it affects every icon.
        int[] marginTop = {12};

        // --- Icon 1 ---
        IconParams paramsOne = createIconStyle(iconwidth, iconheight, marginLR, localY, marginTop);

        // vOne is not passed to root.addView directly; it goes to GeometryHelper.addViewLinear
        // below, whose return value sets the second icon's X.
        View vOne = LauncherUtils.createIconView(context, activity, apps.get(counter), paramsOne, paramsOne.iconShape, callback, config.isPreview);
        counter++;

//----------------------2-----------------------------------------------------
        int marginLR1=GeometryHelper.addViewLinear(root,vOne,marginLR,2,iconwidth);
        // The X returned by addViewLinear for the second icon is used as is, while icons three to
        // seven compute their X inline.
        IconParams paramsOne1 = createIconStyle(iconwidth, iconheight, marginLR1, localY, marginTop);
        View vOne1 = LauncherUtils.createIconView(context, activity, apps.get(counter), paramsOne1, paramsOne1.iconShape, callback, config.isPreview);
       root.addView(vOne1);
        counter++;

//----------------------3---------------------------------------------------------
        int marginLR2 = 2* iconwidth + 3* marginLR;
        // Icon k (counting from 0) is placed at k*iconwidth + (k+1)*gap; with a gap of 32 the
        // third icon sits at 2*iconwidth + 96.
        IconParams paramsOne2 = createIconStyle(iconwidth, iconheight, marginLR2, localY, marginTop);
        View vOne2 = LauncherUtils.createIconView(context, activity, apps.get(counter), paramsOne2, paramsOne2.iconShape, callback, config.isPreview);
        root.addView(vOne2);
        counter++;
//----------------------4--------------------------------------------------------------
        int marginLR3 = 3* iconwidth + 4* marginLR;
        IconParams paramsOne3 = createIconStyle(iconwidth, iconheight, marginLR3, localY, marginTop);
        View vOne3 = LauncherUtils.createIconView(context, activity, apps.get(counter), paramsOne3, paramsOne3.iconShape, callback, config.isPreview);
        root.addView(vOne3);
        counter++;
//---------------------5-------------------------------------------------------------
        int marginLR4 = 4* iconwidth + 5* marginLR;
        IconParams paramsOne4 = createIconStyle(iconwidth, iconheight, marginLR4, localY, marginTop);
        View vOne4 = LauncherUtils.createIconView(context, activity, apps.get(counter), paramsOne4, paramsOne4.iconShape, callback, config.isPreview);
        root.addView(vOne4);
        counter++;
//---------------------6-----------------------------------------------------------
        int marginLR5 = 5* iconwidth + 6* marginLR;
        IconParams paramsOne5 = createIconStyle(iconwidth, iconheight, marginLR5, localY, marginTop);
        View vOne5 = LauncherUtils.createIconView(context, activity, apps.get(counter), paramsOne5, paramsOne5.iconShape, callback, config.isPreview);
        root.addView(vOne5);
        counter++;
//-------------------7-----------------------------------------------------------
        int marginLR6 = 6* iconwidth + 7* marginLR;
        IconParams paramsOne6 = createIconStyle(iconwidth, iconheight, marginLR6, localY, marginTop);
        View vOne6 = LauncherUtils.createIconView(context, activity, apps.get(counter), paramsOne6, paramsOne6.iconShape, callback, config.isPreview);
        root.addView(vOne6);
    }


    /**
     * Fills an IconParams with this theme's fixed proportions and the config's colours and font;
     * only size and position vary per icon, and labels are turned off.
     */
    public final IconParams createIconStyle(int w, int h, int x, int y, int[] pad)
    {
        IconParams params = new IconParams();
        params.width = w;
        params.height = h;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.barHeight;
        params.widthPercent = 90;
        params.heightPercent = 90;
        params.iconPercent = 70;
        params.themeColor = config.themeColor;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        // The iconSet value from the config is stored as the shape that populateIcons passes on to
        // createIconView.
        params.iconShape = config.iconSet;
        params.textSize = config.iconVariant;
        params.showLabel = false;
        params.x = x;
        params.y = y;
        params.labelPercent = 70;
        // The pad array is stored by reference, not copied.
        params.rules = pad;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    // --- Inner Task Class ---
    public final class IconLoadTask extends AsyncTask<String, Void, String> {
        /**
         * onPreExecute and onProgressUpdate are intentionally empty; the work happens in
         * doInBackground and onPostExecute.
         */
        @Override public final void onPreExecute() {}

        /**
         * Writes the shared LauncherState.apps cache from a worker thread, first from the
         * database, then from AppLoader if the database gives null or an empty list.
         */
        @Override public final String doInBackground(String... params) {
            AppDatabase database = AppDatabase.getInstance();
            List<ListEntry> temp = database.getAppList(context);

            LauncherState.apps = temp;

            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, callback);
            }
            // The String result is always null and onPostExecute ignores it; the loaded list is
            // passed through LauncherState.apps instead.
            return null;
        }

        @Override public final void onProgressUpdate(Void... values) {}

        /**
         * The icons are placed from the cache on the main thread; if the load produced fewer than
         * seven apps, populateIcons adds nothing.
         */
        @Override public final void onPostExecute(String s) {
            // This runs on the main thread, so adding views to root here is allowed.
            populateIcons(LauncherState.apps);
        }
    }

    /**
     * Does nothing, so listeners registered with homeController in buildContent stay registered
     * after release.
     */
    @Override
    public void release() {

    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public String getTitle() {
        // This title string is the only text that tells this theme apart from the others.
        return "Circular progress";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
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
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public String getTextColor() {
        // Colours are plain hex strings without "#", the same form as config.color, which
        // buildContent prefixes before parsing.
        return "FFFFFF";
    }

    @Override
    public String getColor() {
        return "000000";
    }

    @Override
    public String getAccentColor() {
        return "000000";
    }

    @Override
    public String getFontPath() {
        // A path relative to the app's assets, returned here for the caller to load.
        return "fonts/FjallaOne-Regular.ttf";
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
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getGridGap() {
        return 10;
    }

    @Override
    public int getShadowSize() {
        return 9;
    }

    @Override
    public int getItemHeight() {
        // Returns 195, the same number passed as the first argument to each widget factory in
        // buildContent.
        return 195;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        // Callers receive null here and from getHeaderView, so they must handle a missing value.
        return null;
    }

    @Override
    public int getItemWidth() {
        return 195;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }
}
