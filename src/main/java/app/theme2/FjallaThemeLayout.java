/*
 * Builds one home-screen page for a theme. setConfig stores the ThemeConfig, and the fixed getters
 * report this theme's grid, size, color and font values. buildContent assembles a RelativeLayout
 * holding a page indicator, a clock, a date line, a weather line, a drawer tab on the home screen
 * only, and two rows of five app icons. In preview the container comes from WallpaperFactory and
 * nothing is handed to Launcher.homeController; on the home screen the clock, date and weather
 * views are registered there. Icons come from the list captured in preview, from the cached
 * LauncherState.apps, or from an AppLoadTask that fills that shared list off the UI thread and
 * then calls addIcons. setConfig must run before buildContent, and buildContent before addIcons,
 * because both later steps read constant and container.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.button.SlidingPanelUtils;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import androidx.activity.WallpaperFactory;

import java.util.List;

public final class FjallaThemeLayout extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * This class never reads listener itself; it only passes it to the weather widget, to every
     * icon view and to AppLoader.
     */
    public final AppPrefs listener;

    /**
     * Set only by setConfig. buildContent, addIcons and buildIconSettings all dereference it, so
     * calling any of them first throws a NullPointerException.
     */
    public ThemeConfig constant;
    /**
     * A new container is made on every buildContent call. addIcons, including the delayed call
     * from AppLoadTask, adds to whichever container is current when it runs.
     */
    public RelativeLayout container;
    /**
     * Assigned only in preview. On the home screen it keeps its old value, and icons are taken
     * from LauncherState.apps instead.
     */
    public List<ListEntry> apps;

    public FjallaThemeLayout(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    // ─── Core config ──────────────────────────────────────────────
    @Override public void setConfig(ThemeConfig config) {
        constant = config;
        // In preview, apps is captured here and buildContent never starts a load for it.
        // Fewer than ten entries in LauncherState.apps here leave the preview without icons.
        if (config.isPreview) apps = LauncherState.apps;
    }

    @Override public boolean isHeaderHidden()                     { return false; }
    @Override public boolean isFullScreen()                       { return false; }
    @Override public boolean isOverlay()                          { return false; }
    @Override public boolean isBackEnabled()                      { return false; }
    @Override public boolean isLabelVisible()                     { return true; }
    @Override public boolean isScrollable()                       { return false; }

    @Override public int getColumnCount()                         { return 2; }
    @Override public int getRowCount()                            { return 1; }
    /**
     * 14 * 14 = 196. getItemWidth and getItemHeight return the same value, and buildContent passes
     * it as the first argument to the clock, date and weather factories.
     */
    @Override public int getGridGap()                             { return 14 * 14; }
    @Override public int getItemWidth()                           { return 14 * 14; }
    @Override public int getItemHeight()                          { return 14 * 14; }
    @Override public int getItemSpacing()                         { return 0; }
    @Override public int getMarginTop()                           { return 0; }
    @Override public int getIconSize()                            { return 100; }
    /**
     * 13 * 5 = 65, the same figure buildIconSettings uses as iconPercent.
     */
    @Override public int getIconPadding()                         { return 13 * 5; }
    @Override public int getLabelSize()                           { return 13 * 5; }
    @Override public int getTextSize()                            { return 16; }
    @Override public int getIconShape()                           { return 0; }
    @Override public int getMaxWidth()                            { return 100; }
    @Override public int getMaxHeight()                           { return 100; }
    @Override public int getShadowSize()                          { return 13 + 1; }

    @Override public String getListType()                         { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public String getAccentColor()                      { return "f5182a"; }
    @Override public String getColor()                            { return "f5182a"; }
    @Override public String getFontPath()                         { return "fonts/FjallaOne-Regular.ttf"; }
    @Override public String getIconStyle()                        { return null; }
    @Override public String getTextColor()                        { return "FFFFFF"; }
    @Override public String getTitle()                            { return ""; }

    @Override public void initDefaults()                          {}
    @Override public void initExtras()                            {}
    @Override public RelativeLayout getHeaderView()     { return null; }

    /**
     * Children are added in this order: container content, indicator, clock, date, weather, drawer
     * tab (home only), then icons. Later children draw over earlier ones. The container is
     * returned at once, even while icons are still loading in the background.
     */
    @Override public RelativeLayout buildContent(RelativeLayout layout) {

        // ── 1. Container ──────────────────────────────────────────
        if (constant.isPreview) {
            // The preview draws on a wallpaper container of the full configured size. When the
            // layout argument is non-null it becomes the first child, so everything added below
            // draws on top of it.
            container = WallpaperFactory.build(constant.wallpaper, context, constant.width, constant.height, activity, constant.wallpaperColorIndex);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(constant.width, constant.height);
            container.setLayoutParams(lp);
            container.setBackgroundColor(Color.TRANSPARENT);
            if (layout != null) container.addView(layout);
        } else {
            // On the home screen the page is constant.width wide but matches its parent's height.
            // Bottom-aligned icons therefore follow the real parent height, not constant.height.
            container = new RelativeLayout(context);
            container.setLayoutParams(new RelativeLayout.LayoutParams(constant.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // ── 2. Page indicator ─────────────────────────────────────
        View indicator = new PageIndicator(context, constant.width / 2, constant.spacing * 2, 2, 0, "FFFFFF");
        // The indicator is half the width and two spacings tall, left-aligned with one spacing of
        // bottom margin. setX and setY then place it: with spacing 10, x is −100 and y is 30.
        RelativeLayout.LayoutParams indLp = new RelativeLayout.LayoutParams(constant.width / 2, constant.spacing * 2);
        indLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        indLp.setMargins(0, 0, 0, constant.spacing);
        indicator.setX(-(constant.spacing) * 10);
        indicator.setY(3 * constant.spacing);
        indicator.setLayoutParams(indLp);
        indicator.setBackgroundColor(Color.parseColor("#00000000"));
        container.addView(indicator);

        // ── 3. Time widget ────────────────────────────────────────
        int widthTime = constant.width * 60 / 100;
        // The clock is 60% wide and 18% tall, right-aligned at the top. At 1080×1920 that is
        // 648×345, since 34560/100 truncates to 345.
        int heightTime = constant.height * (10 + 8) / 100;
        // The clock gets the fixed accent f5182a. The date and weather widgets below get
        // constant.color instead.
        View timeWidget = new SlidingPanelUtils().createViewForType(196, context, activity, widthTime, heightTime, "f5182a", constant.typeface, constant.isPreview);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(widthTime, heightTime);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        timeWidget.setLayoutParams(lp);
        timeWidget.setY(0);
        timeWidget.setBackgroundColor(Color.TRANSPARENT);
        container.addView(timeWidget);
        // The cast requires the factory to return a TimeWidget. This reference is assigned only
        // on the home screen, not in preview.
        if (!constant.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;

        // ── 4. Date widget ────────────────────────────────────────
        int heightDate = constant.height * 6 / 100;
        // The date line is full width and 6% tall (115 at height 1920). It takes
        // constant.color, not the fixed accent given to the clock.
        View dateWidget = new app.clock.DateWidgetFactory().createDateWidget(196, context, activity, constant.width, heightDate, constant.color, constant.typeface, constant.isPreview);
        lp = new RelativeLayout.LayoutParams(constant.width, heightDate);
        dateWidget.setLayoutParams(lp);
        dateWidget.setBackgroundColor(Color.TRANSPARENT);
        // The rule is added after setLayoutParams, but lp is the same object the view now holds,
        // so CENTER_HORIZONTAL still applies at the next layout pass.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The clock's band ends at 18% of the height (345.6 at 1920). Subtracting one spacing
        // starts the date one spacing above the clock's lower edge. Float division keeps the
        // fraction.
        dateWidget.setY(constant.height * (3 + 15) / 100.0F - constant.spacing);
        container.addView(dateWidget);
        if (!constant.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;

        // ── 5. Weather widget ─────────────────────────────────────
        int w2 = constant.width;
        // The weather line is 3% tall (57 at 1920) and full width. It is placed at 24% of the
        // height minus one spacing, exactly where the date band ends: (18% − spacing) + 6%.
        int h2 = constant.height * 3 / 100;
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(196, context, activity, w2, h2, constant.color, constant.typeface, constant.isPreview, listener);
        ViewUtils2.setSizeAndBackground(w2, h2, weatherWidget, Color.TRANSPARENT);
        weatherWidget.setY(constant.height * (6 + 18) / 100.0F - constant.spacing);
        container.addView(weatherWidget);
        // The cast requires the weather factory's result to implement Refreshable. It is
        // registered as a lifecycle listener only outside preview.
        if (!constant.isPreview) Launcher.homeController.addLifecycleListener((Refreshable) weatherWidget);

        // ── 6. Animated view ──────────────────────────────────────
        if (!constant.isPreview) {
            RelativeLayout welcomeLayout = new RelativeLayout(context);
            // -2 is WRAP_CONTENT in both dimensions.
            ViewUtils.setLayoutSize(-2, -2, welcomeLayout);
            container.addView(welcomeLayout);
            // The tab is width/5 by width/8 at y = 6% of the height: 216×135 at y 115 for
            // 1080×1920. Its fill is constant.color with a leading #, and its second color is
            // white.
            int ww = constant.width / 5;
            int wh = constant.width / 8;
            int wy = constant.height * 6 / 100;
            String accentNoAlpha = ViewHelper.newBuilder("#").append(constant.color).toString();
            LauncherUtils.addDrawerTab(welcomeLayout, context, ww, wh, 0, wy, accentNoAlpha, "#FFFFFF", 0);
        }

        // ── 7. App icons ──────────────────────────────────────────
        if (constant.isPreview) {
            // Preview uses only the list captured in setConfig. A null or short list leaves the
            // page without icons, and no load is started.
            addIcons(apps);
        } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            addIcons(LauncherState.apps);
        } else {
            // A load starts only when the cache is missing or empty. THREAD_POOL_EXECUTOR lets the
            // task run without waiting behind other AsyncTasks on the default serial executor.
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

        return container;
    }

    // ─── Icons ────────────────────────────────────────────────────
    public void addIcons(List<ListEntry> fineApps) {
        // There are five columns, each preceded by a gap of 5% width (54 at 1080): x = gap,
        // colOffset, then k·colWidth + (k+1)·gap for k = 2..4. get(0..9) needs at least ten
        // entries, so a shorter list places none.
        if (fineApps == null || fineApps.size() < 10) {
            return;
        }
        int gap        = constant.width * 5 / 100;
        // One array instance is shared by all ten IconParams, so changing it afterwards would
        // affect every icon.
        int[] rowAlign = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        int colWidth   = ViewHelper.computeIntRatio(gap, 6, constant.width, 5);
        // Multiplying by 100 and dividing by 100 leaves colWidth unchanged, so the icons are
        // square.
        int colHeight  = colWidth * 100 / 100;
        // Both rows use the same bottom alignment. The second row's y is colHeight + 2·spacing
        // more negative than the first's, e.g. −10 and −(colHeight + 30) with spacing 10.
        int topRowY    = -constant.spacing;

        // ── Row 1 ──
        IconParams iconConfig1 = buildIconSettings(colWidth, colHeight, false, gap, topRowY, rowAlign);
        View iconView1 = LauncherUtils.createIconView(context, activity, fineApps.get(0), iconConfig1, iconConfig1.iconShape, listener, constant.isPreview);
        // iconView1 is never passed to container.addView here. addViewLinear receives it together
        // with the container, and its return value becomes the second column's x in both rows.
        int colOffset = GeometryHelper.addViewLinear(container, iconView1, gap, 2, colWidth);

        IconParams iconConfig2 = buildIconSettings(colWidth, colHeight, false, colOffset, topRowY, rowAlign);
        View iconView2 = LauncherUtils.createIconView(context, activity, fineApps.get(1), iconConfig2, iconConfig2.iconShape, listener, constant.isPreview);
        container.addView(iconView2);

        // Despite their names, rowOffset1..3 are the x positions of columns three to five, and the
        // second row reuses them.
        int rowOffset1 = colWidth * 2 + gap * 3;
        IconParams iconConfig3 = buildIconSettings(colWidth, colHeight, false, rowOffset1, topRowY, rowAlign);
        View iconView3 = LauncherUtils.createIconView(context, activity, fineApps.get(2), iconConfig3, iconConfig3.iconShape, listener, constant.isPreview);
        container.addView(iconView3);

        int rowOffset2 = colWidth * 3 + gap * 4;
        IconParams iconConfig4 = buildIconSettings(colWidth, colHeight, false, rowOffset2, topRowY, rowAlign);
        View iconView4 = LauncherUtils.createIconView(context, activity, fineApps.get(3), iconConfig4, iconConfig4.iconShape, listener, constant.isPreview);
        container.addView(iconView4);

        int rowOffset3 = colWidth * 4 + gap * 5;
        IconParams iconConfig5 = buildIconSettings(colWidth, colHeight, false, rowOffset3, topRowY, rowAlign);
        View iconView5 = LauncherUtils.createIconView(context, activity, fineApps.get(4), iconConfig5, iconConfig5.iconShape, listener, constant.isPreview);
        container.addView(iconView5);

        // ── Row 2 ──
        int secondRowY = -colHeight - constant.spacing * 3;
        // The second row reuses the first row's x values, so icons 6–10 line up column by column
        // with icons 1–5.
        IconParams iconConfig6 = buildIconSettings(colWidth, colHeight, false, gap, secondRowY, rowAlign);
        View iconView6 = LauncherUtils.createIconView(context, activity, fineApps.get(5), iconConfig6, iconConfig6.iconShape, listener, constant.isPreview);
        container.addView(iconView6);

        IconParams iconConfig7 = buildIconSettings(colWidth, colHeight, false, colOffset, secondRowY, rowAlign);
        View iconView7 = LauncherUtils.createIconView(context, activity, fineApps.get(6), iconConfig7, iconConfig7.iconShape, listener, constant.isPreview);
        container.addView(iconView7);

        IconParams iconConfig8 = buildIconSettings(colWidth, colHeight, false, rowOffset1, secondRowY, rowAlign);
        View iconView8 = LauncherUtils.createIconView(context, activity, fineApps.get(7), iconConfig8, iconConfig8.iconShape, listener, constant.isPreview);
        container.addView(iconView8);

        IconParams iconConfig9 = buildIconSettings(colWidth, colHeight, false, rowOffset2, secondRowY, rowAlign);
        View iconView9 = LauncherUtils.createIconView(context, activity, fineApps.get(8), iconConfig9, iconConfig9.iconShape, listener, constant.isPreview);
        container.addView(iconView9);

        IconParams iconConfig10 = buildIconSettings(colWidth, colHeight, false, rowOffset3, secondRowY, rowAlign);
        View iconView10 = LauncherUtils.createIconView(context, activity, fineApps.get(9), iconConfig10, iconConfig10.iconShape, listener, constant.isPreview);
        container.addView(iconView10);
    }

    // ─── Build IconParams ─────────────────────────────────────────
    public IconParams buildIconSettings(
            int iconW, int iconH,
            boolean labelVisible,
            int iconX, int iconY,
            int[] alignRule) {

        // Each call returns a fresh IconParams. Only size, position and alignment vary per icon;
        // every other field comes from constant or from a fixed value, and showLabel is false for
        // every icon.
        IconParams iconConfig = new IconParams();
        iconConfig.width               = iconW;
        iconConfig.height              = iconH;
        iconConfig.iconStyle     = "ICON_DESIGN_NORMAL_STYLE";
        // The margin follows the configured spacing, so it scales with ThemeConfig rather than
        // being fixed.
        iconConfig.margin          = constant.spacing;
        iconConfig.widthPercent               = 100;
        iconConfig.heightPercent                = 100;
        iconConfig.iconPercent                 = 65;
        iconConfig.iconTheme             = constant.iconTheme;
        iconConfig.textColor             = "FFFFFF";
        iconConfig.typeface            = constant.typeface;
        // addIcons also passes this same iconShape to createIconView as a separate argument.
        iconConfig.iconShape           = constant.iconShape;
        // This is the same red as getAccentColor and the clock.
        iconConfig.themeColor            = "f5182a";
        iconConfig.showLabel            = false;
        iconConfig.x                 = iconX;
        iconConfig.y                 = iconY;
        iconConfig.labelPercent           = 70;
        iconConfig.rules         = alignRule;
        iconConfig.clickable      = true;
        iconConfig.longClickable = true;
        return iconConfig;
    }

    // ─── AppLoadTask ──────────────────────────────────────────────
    public final class AppLoadTask extends AsyncTask {
        @Override public void onPreExecute() {}
        @Override
        public Object doInBackground(Object[] params) {
            // The database list is published to LauncherState.apps first. Only a null or empty
            // result falls back to AppLoader, whose list replaces it. Either way, later
            // buildContent calls find the list cached.
            List<ListEntry> apps = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = apps;
            if (apps == null || apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }
            return null;
        }
        /**
         * It takes no return value and reads the shared list instead. It draws whatever
         * LauncherState.apps holds at that moment, into whichever container is current.
         */
        @Override
        public void onPostExecute(Object o) { addIcons(LauncherState.apps); }
        @Override public void onProgressUpdate(Object[] values) {}
    }



    /**
     * release does nothing. References assigned to Launcher.homeController in buildContent are
     * left as they are.
     */
    @Override public void release() {}
}
