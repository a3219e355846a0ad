/*
 * Builds the single-page "Abstract" home layout. It makes a root panel, then widgets from the
 * date, sliding-panel, weather and battery factories placed between 35% and 61% of the height, a
 * page indicator at the bottom, two rows of four app icons above the bottom edge and, on the live
 * screen only, a drawer tab. setConfig must run before buildContent, which reads settings at once.
 * Preview builds the same widgets but hands none to Launcher.homeController, and takes its icons
 * from the list kept by setConfig. The live screen reads the shared LauncherState.apps and first
 * fills it through LoadAppsTask when it is null or empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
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

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

public final class AbstractTheme extends ThemeBase {
    /**
     * Replaced on each buildContent call; addAppIcons and LoadAppsTask.onPostExecute add icon
     * views to whichever panel it holds when they run.
     */
    public RelativeLayout root;

    public final Context context;
    public final Activity activity;
    public final AppPrefs listener;
    public ThemeConfig settings;
    /**
     * Set only by setConfig in preview mode, as a reference to LauncherState.apps at that moment;
     * on the live screen it stays unset and buildContent reads LauncherState.apps instead.
     */
    public List<ListEntry> apps;

    public AbstractTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The 189 here matches the literal type passed to every widget factory in buildContent, and
     * reaches createIconView through getGridGap() in addAppIcons.
     */
    @Override public int getGridGap() { return 189; }
    @Override public String getTitle() { return "Abstract"; }
    @Override public int getRowCount() { return 1; }
    @Override public int getColumnCount() { return 2; }

    @Override public boolean isScrollable() { return false; }
    @Override public boolean isHeaderHidden() { return false; }
    @Override public boolean isFullScreen() { return false; }
    @Override public boolean isBackEnabled() {return true;}
    @Override public boolean isOverlay() { return false; }

    @Override public String getIconStyle() { return null; }
    @Override public String getAccentColor() { return "23274c"; }
    @Override public String getColor() { return "23274c"; }
    @Override public String getTextColor() { return "FFFFFF"; }
    @Override public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }

    @Override public int getItemWidth() { return 189; }
    @Override public int getItemHeight() { return 189; }
    @Override public int getShadowSize() { return 2; }
    @Override public int getIconSize() { return 100; }
    @Override public int getTextSize() { return 16; }
    @Override public int getItemSpacing() { return 0; }
    @Override public boolean isLabelVisible() { return true; }
    @Override public String getFontPath() { return "fonts/Metropolis-Light.otf"; }
    @Override public int getIconShape() { return 2; }
    @Override public int getMarginTop() { return 0; }
    @Override public int getMaxWidth() { return 100; }
    @Override public int getMaxHeight() { return 100; }
    @Override public int getLabelSize() { return 70; }
    @Override public int getIconPadding() { return 70; }

    /**
     * Nothing to prepare or free here; every view is made in buildContent.
     */
    @Override
    public void initDefaults() { }
    @Override
    public void initExtras() { }

    @Override
    public void setConfig(ThemeConfig config) {
        // Kept by reference; buildContent, addAppIcons and createIconParams all read it later.
        this.settings = config;

        if (settings.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public RelativeLayout getHeaderView() { return null; }
    @Override
    public RelativeLayout buildContent(RelativeLayout header) {
        // Preview gets a settings.width by settings.height panel from WallpaperFactory.build, with
        // a last argument of 0, a transparent background and the header, if any, as its first
        // child. The live screen gets a plain panel settings.width wide that fills the parent's
        // height, with no header.
        if (settings.isPreview) {
            root = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, 0);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(settings.width, settings.height);
            root.setLayoutParams(rlp);
            root.setBackgroundColor(Color.TRANSPARENT);

            if (header != null) root.addView(header);
        } else {
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(settings.width, ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(rlp);
        }

        // With width 1000 and height 1600 this widget is 900 by 240 with its top at 752. The float
        // cast on height keeps the setY percentage in float arithmetic.
        int weatherWidth = (settings.width * 90/100);
        RelativeLayout weatherWidget = new app.clock.DateWidgetFactory().createDateWidget(189,context, activity, weatherWidth, (settings.height * 15/100), settings.themeColor, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(weatherWidth, (settings.height * 15/100), RelativeLayout.CENTER_HORIZONTAL, weatherWidget, 0);
        weatherWidget.setY((float) settings.height * 47 / 100);
        root.addView(weatherWidget);
        // This cast throws ClassCastException unless type 189 yields a DateWidgetView. It is
        // assigned only on the live screen, as are the time and battery fields.
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) weatherWidget;


        // For 1000 by 1600 this widget is 500 wide and 192 tall with its top at 560, so it ends at
        // 752, where the date widget starts.
        int topWidgetSize = settings.height * 12 / 100;
        int topWidgetWidth = settings.width * 50/100;
        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        RelativeLayout topWidget = slidingPanelUtils.createViewForType(189,context, activity, topWidgetWidth, topWidgetSize, settings.themeColor, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(topWidgetWidth, topWidgetSize, RelativeLayout.CENTER_HORIZONTAL, topWidget, 0);
        topWidget.setY((float) settings.height * 35 / 100);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) topWidget;
        root.addView(topWidget);

        int midWidgetSize = settings.height * 8 / 100;
        // For 1000 by 1600 it is 500 by 128 with its top at 976. This factory is the only one here
        // that also receives listener.
        RelativeLayout miawidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(189,context, activity, (settings.width * 50/100), midWidgetSize, settings.themeColor, settings.typeface, settings.isPreview, listener);
        ViewUtils2.setSizeBackgroundAndRule((settings.width * 50/100), midWidgetSize, miawidget, 0, RelativeLayout.CENTER_HORIZONTAL);
        miawidget.setY((float) settings.height * 61 / 100);

        // The cast is to app.weather.Refreshable, a different type from the
        // app.battery.Refreshable used for the battery widget. It throws ClassCastException if the
        // factory's view does not implement it.
        if(!settings.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) miawidget);
        // Adds the weather widget; the battery widget below comes from BatteryWidgetBuilder.
        root.addView(miawidget);
        // For 1000 by 1600 the battery widget is 200 by 80. batParams is the same object the view
        // now holds, so the CENTER_HORIZONTAL rule added next becomes part of its layout params.
        RelativeLayout batwidget = new app.battery.BatteryWidgetBuilder().createBatteryWidget(189, context, activity, (settings.width * 20/100), (settings.height * 5/100), settings.themeColor, settings.typeface, settings.isPreview);
        RelativeLayout.LayoutParams batParams = new RelativeLayout.LayoutParams((settings.width * 20/100), (settings.height * 5/100));
        batwidget.setLayoutParams(batParams);
        batParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ViewUtils.setLayoutY(( settings.height * 53), 100f, batwidget, 0);
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (Refreshable) batwidget;
        root.addView(batwidget);


        // Its height comes from settings.spacing, not the screen height: a spacing of 20 gives a
        // 500 by 40 indicator on a 1000-wide screen.
        PageIndicator pageIndicator = new PageIndicator(context, ( settings.width / 2), (2 * settings.spacing), 2, Color.TRANSPARENT, "FFFFFF");
        RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams( settings.width / 2, (2 * settings.spacing));

        // The indicator is pinned to the bottom centre, half the width wide and 2 x spacing tall.
        pageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageParams.setMargins(0, 0, 0, 0);
        WaveMath.setViewLayoutAndColor(pageIndicator, pageParams, "#00000000");
        root.addView(pageIndicator);

        // Preview draws from the list kept by setConfig. On the live screen a null or empty shared
        // list starts LoadAppsTask on the thread pool, and the icons then appear only after
        // buildContent has returned, when onPostExecute runs. Otherwise the icons are added now.
        if (settings.isPreview) {
            addAppIcons(apps);
        } else {
            if(LauncherState.apps == null || LauncherState.apps.size() == 0)  new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else addAppIcons(LauncherState.apps);
        }

        if (!settings.isPreview) {
            // Added after all the widgets, so the drawer tab it holds draws above them.
            RelativeLayout animLayer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, animLayer);
            root.addView(animLayer);

            // With width 1000 and height 1600, tabWidth is 200, tabHeight is 125 and tabY is 800.
            int tabWidth = settings.width / 5;
            int tabHeight = settings.width / 8;
            int tabY = settings.height * 50 / 100;
            // The tab sits at x 0, the left edge, with white and a '#'-prefixed
            // settings.themeColor as its two colours. Its last argument is 0, where HighStyleTheme
            // passes 180.
            LauncherUtils.addDrawerTab(
                    animLayer, context, tabWidth, tabHeight, 0, tabY,
                    "#FFFFFF", ViewHelper.newBuilder("#").append(settings.themeColor).toString(), 0);
        }
        return root;
    }

    @Override
    public void release() { }

    /**
     * A non-static inner class, so each task keeps its theme instance and adds icons to that
     * instance's root. doInBackground writes the static LauncherState.apps off the main thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override public void onPreExecute() { }
        @Override public String doInBackground(String... strings) {
            // The database list is tried first. A null or empty result falls back to
            // AppLoader.loadApps, and whatever that returns, null included, becomes
            // LauncherState.apps.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if(LauncherState.apps == null || LauncherState.apps.size() <= 0) LauncherState.apps = new AppLoader().loadApps(context, listener);
            return null;
        }
        @Override public void onProgressUpdate(Void... values) { }
        /**
         * AsyncTask runs this on the main thread once doInBackground is done, so the views are
         * added there; a list with fewer than 17 entries adds nothing.
         */
        @Override public void onPostExecute(String s) { addAppIcons(LauncherState.apps); }
    }

    /**
     * themeIndex is fixed at 189, the same as getGridGap(). themeColor is a constant rather than
     * taken from settings.
     */
    public IconParams createIconParams(int width, int height, int x, int y, int[] customRules) {
        // A new object per call, so each icon keeps its own x and y. The rules array, however, is
        // the one array shared by every icon of an addAppIcons call.
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = settings.spacing;
        params.widthPercent = 75;
        params.heightPercent = 75;
        params.iconPercent = 60;
        params.textSize = settings.iconMode;
        params.textColor = settings.textColor;
        params.typeface = settings.typeface;
        params.iconShape = 189;
        params.themeColor = "202646";
        params.showLabel = false;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.rules = customRules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * Reads indices 0, 3 to 8, and 16. Icons are added only when the list is non-null and has at
     * least 17 entries. Entries 1, 2 and 9
     * to 15 are not shown.
     */
    public void addAppIcons(List<ListEntry> resolveInfoList) {
        if (resolveInfoList == null || resolveInfoList.size() < 17) return;
        // Horizontal spacing is 5% of the width (50 for width 1000); the vertical offsets use
        // settings.spacing instead.
        int spacing = settings.width * 5 / 100;
        int[] customRules = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        int iconWidth = ViewHelper.computeIntRatio(spacing, 6, settings.width, 5);
        // Multiplying and dividing by 100 leaves iconWidth unchanged unless the product overflows,
        // so the icons are square.
        int iconHeight = iconWidth * 100 / 100;

        // The upper row sits one icon height above the lower row, which is at -spacing.
        float itemViewY = -iconHeight - settings.spacing;
        // Columns sit at 16, 33, 54 and 71% of the width: 160, 330, 540 and 710 for width 1000.
        // From left to right the upper row shows entries 8, 6, 7 and 5, and the lower row shows 0,
        // 3, 4 and 16.
        IconParams params = createIconParams(iconWidth, iconHeight, (settings.width * 71 / 100), (int) itemViewY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(5), params, getGridGap(), listener, settings.isPreview));

        params = createIconParams(iconWidth, iconHeight, (settings.width * 33 / 100), (int) itemViewY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(6), params, getGridGap(), listener, settings.isPreview));

        params = createIconParams(iconWidth, iconHeight, (settings.width * 54 / 100), (int) itemViewY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(7), params, getGridGap(), listener, settings.isPreview));

        params = createIconParams(iconWidth, iconHeight, (settings.width * 16 / 100), (int) itemViewY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(8), params, getGridGap(), listener, settings.isPreview));

        itemViewY = -settings.spacing;

        params = createIconParams(iconWidth, iconHeight, (settings.width * 71 / 100), (int) itemViewY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(16), params, getGridGap(), listener, settings.isPreview));

        params = createIconParams(iconWidth, iconHeight, (settings.width * 33 / 100), (int) itemViewY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(3), params, getGridGap(), listener, settings.isPreview));

        params = createIconParams(iconWidth, iconHeight, (settings.width * 54 / 100), (int) itemViewY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(4), params, getGridGap(), listener, settings.isPreview));

        params = createIconParams(iconWidth, iconHeight, (settings.width * 16 / 100), (int) itemViewY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(0), params, getGridGap(), listener, settings.isPreview));

    }

}
