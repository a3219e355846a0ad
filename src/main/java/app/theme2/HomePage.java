/*
 * Builds a launcher home page that stacks dials, outlined boxes, weather, clock, date, toggle,
 * page-indicator and apps-button views on one RelativeLayout. Each view is sized and placed as a
 * percentage of config.width and config.height. It then fills a right icon column and a bottom
 * icon row from the app list. setConfig must run before buildContent, because config is read
 * everywhere. buildIcons needs the rootLayout that buildContent creates. On the live page many
 * views are registered with Launcher.homeController. When no app list is cached, an AppLoadTask
 * loads it on a pool thread and builds the icons when it finishes.
 */
package app.theme2;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;
import androidx.viewpager.widget.ViewPager;

import app.battery.Refreshable;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.button.SlidingPanelUtils;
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
import app.dial6.GlowDialView;
import app.dial6.RingDialView;
import app.icons3.AppsIconView;
import app.text.WeatherView;
import com.alvaria.hitech.compactlauncher.Launcher;
import ui.shape2.OutlinedBox;
import widgets.clock.PathShapeView;

import java.util.List;
import app.wallpaper.WaveMath;

public final class HomePage extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Set by setConfig and read by buildContent, buildIcons and createIconParams, so each of those
     * fails if it runs before setConfig.
     */
    public ThemeConfig config;
    /**
     * Handed on unchanged to the weather widget, every icon view and the AppLoader fallback.
     */
    public final AppPrefs callback;

    /**
     * Assigned only in preview, from LauncherState.apps. buildContent passes it to buildIcons in
     * that case.
     */
    public List<ListEntry> apps;
    /**
     * Created by buildContent. It is the parent of every view, including those buildIcons adds
     * later, possibly after the async load finishes.
     */
    public RelativeLayout rootLayout;

    public HomePage(Context context, Activity activity, AppPrefs callback) {
        super();
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Only the list reference is taken here. On the live page, buildContent and AppLoadTask
        // read LauncherState.apps directly instead.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    /**
     * No header view is built; this matches isHeaderHidden returning true.
     */
    @Override
    public RelativeLayout getHeaderView() {
        return null;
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
    public int getItemWidth() {
        return 1;
    }
    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getItemHeight()
    {
        return 47;
    }

    @Override
    public boolean isHeaderHidden()
    {
        return true;
    }

    @Override public boolean isFullScreen()
    {
        return true;
    }

    @Override
    public boolean isOverlay()
    {
        return false;
    }

    @Override
    public boolean isLabelVisible()
    {
        return true;
    }

    @Override
    public boolean isScrollable()
    {
        return true;
    }
    @Override
    public boolean isBackEnabled()
    {
        return true;
    }
    @Override
    public String getFontPath()
    {
        return "fonts/FjallaOne-Regular.ttf";
    }
    @Override
    public String getTitle()
    {
        return "HI-tech productive";
    }
    @Override
    public int getItemSpacing()
    {
        return 0;
    }
    @Override
    public int getIconSize()
    {
        return 100;
    }

    @Override
    public int getMaxWidth()
    {
        return 100;
    }
    @Override
    public int getMaxHeight()
    {
        return 100;
    }
    @Override
    public int getIconPadding()
    {
        return 60;
    }
    @Override
    public int getLabelSize()
    {
        return 60;
    }

    @Override
    public String getColor()
    {
        // Six-digit hex RGB with no leading '#'.
        return "ed8e21";
    }


    @Override
    public String getAccentColor()
    {
        return "ed8e21";
    }

    @Override
    public String getTextColor()
    {
        return "FFFFFF";
    }


    @Override
    public String getIconStyle()
    {
        return "ICON_DESIGN_NORMAL_STYLE";
    }
    @Override
    public int getIconShape()
    {
        return 0;
    }
    @Override
    public int getTextSize()
    {
        return 16;
    }
    @Override
    public int getGridGap()
    {
        return 14;
    }
    @Override
    public int getShadowSize()
    {
        return 2;
    }
    @Override
    public String getListType()
    {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout relativeLayout) {

        // Preview builds on a wallpaper layout of the full preview size and nests the passed
        // layout inside it. The live page uses a plain layout that is config.width wide and -1
        // (MATCH_PARENT) tall, and the argument goes unused there.
        if (config.isPreview) {
            this.rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout != null)
                rootLayout.addView(relativeLayout);
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, -1));
        }
        RelativeLayout main = rootLayout;
        String color = config.color;
        // The outer dial is 30% of the height in integer math. A 1920 px height gives 1920*30/100
        // = 576 px square.
        GlowDialView glowDial = new GlowDialView(context, color, config.height * 30/100, config.height * 30/100);
        android.widget.RelativeLayout.LayoutParams glowParams = new android.widget.RelativeLayout.LayoutParams(config.height * 30/100, config.height * 30/100);
        glowDial.setLayoutParams(glowParams);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, so the dial stack sits in the middle of the
        // page.
        glowParams.addRule(13);
        if(!config.isPreview) Launcher.homeController.addPageListener(glowDial);
        glowDial.setBackgroundColor(Color.TRANSPARENT);
        GlowDialView innerDial = new GlowDialView(context, color, config.height * 30/100, config.height * 30/100);
        android.widget.RelativeLayout.LayoutParams innerParams = new android.widget.RelativeLayout.LayoutParams(config.height * 30/100, config.height * 30/100);
        innerDial.setLayoutParams(innerParams);
        innerParams.addRule(13);
        if(!config.isPreview) Launcher.homeController.addPageListener(innerDial);
        innerDial.setBackgroundColor(Color.TRANSPARENT);
        // The inner dial is nested in the outer one, and the ring is nested in the inner one. All
        // three are the same size and centered, so they share one center.
        glowDial.addView((View)innerDial);
        RingDialView ringDial = new RingDialView(context, color, config.height * 30/100, config.height * 30/100, config.isPreview);
        // Reuses innerParams, so the ring gets the same size and centering as the inner dial. Any
        // later change to innerParams affects both views.
        ringDial.setLayoutParams(innerParams);
        ringDial.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) Launcher.homeController.addPageListener(ringDial);
        innerDial.addView((View)ringDial);
        // The click handler on the dial is attached only on the live page, so a preview cannot be
        // clicked through.
        if(!config.isPreview) innerDial.setOnClickListener(new CloseClickListener(this));
        main.addView((View)glowDial);
        // Top band spanning the full width, 7% of the height tall.
        PathShapeView pathShapeView = new PathShapeView(context, config.width, config.height * 7/100, color);
        pathShapeView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(config.width, config.height * 7/100));
        pathShapeView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) Launcher.homeController.addPageListener(pathShapeView);
        main.addView((View)pathShapeView);
        // Left column outline with 62% of the height as its height. buildIcons uses the identical
        // width expression for the right column, so the two columns match.
        OutlinedBox outlinedBox3 = new OutlinedBox(this.context, WaveMath.subMulDiv(config.spacing, 7, 2, config.width / 4), config.height * 62 / 100, "000000", color, config.spacing / 4, config.spacing * 2);
        android.widget.RelativeLayout.LayoutParams params3 = new android.widget.RelativeLayout.LayoutParams(WaveMath.subMulDiv(config.spacing, 7, 2, config.width / 4), config.height * 62 / 100);
        outlinedBox3.setLayoutParams(params3);
        // Rule 12 is ALIGN_PARENT_BOTTOM. Together with setX(0) it pins the box to the bottom-left
        // corner.
        params3.addRule(12);
        outlinedBox3.setBackgroundColor(Color.TRANSPARENT);
        outlinedBox3.setX(0.0f);
        if (!config.isPreview) Launcher.homeController.addPageListener(outlinedBox3);
        rootLayout.addView(outlinedBox3);
        // The weather widget gets the same size and the same params3 object, so it lies exactly
        // over the left outline. Adding rule 12 to the shared params again has no further effect.
        View basicSystemInfoWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(47, this.context, this.activity, WaveMath.subMulDiv(config.spacing, 7, 2, config.width / 4), config.height * 62 / 100, color, config.typeface, config.isPreview, this.callback);
        basicSystemInfoWidget.setLayoutParams(params3);
        params3.addRule(12);
        basicSystemInfoWidget.setBackgroundColor(Color.TRANSPARENT);
        basicSystemInfoWidget.setX(0.0f);
        // The cast targets app.weather.Refreshable, not the imported app.battery.Refreshable. The
        // widget is registered for lifecycle callbacks rather than page callbacks.
        if (!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) basicSystemInfoWidget);
        rootLayout.addView(basicSystemInfoWidget);
        // The weather view is 25% of the height wide and half that tall; a 1920 px height gives
        // 480 by 240.
        WeatherView weatherView = new WeatherView(context, config.height * 25/100, config.height * 25/100 / 2, color, activity, config.isPreview);
        android.widget.RelativeLayout.LayoutParams param = new android.widget.RelativeLayout.LayoutParams(config.height * 25/100, config.height * 25/100 / 2);
        weatherView.setLayoutParams(param);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        param.addRule(14);
        param.addRule(12);
        weatherView.setGravity(Gravity.CENTER);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        weatherView.setX(0.0f);
        // Rules 14 and 12 center it at the bottom, then it is raised by a seventh of the height.
        // Negating before dividing gives the same integer, because Java division truncates toward
        // zero.
        weatherView.setY(-(config.height) / 7);
        main.addView((View) weatherView);
        // Width is half of what remains after removing a sixth of the width and one spacing. Width
        // 1080 with spacing 20 gives (1080-180-20)/2 = 440 px, at 17% of the height tall, placed
        // 18% down.
        RelativeLayout roundWidget = new app.button.SlidingPanelUtils().createViewForType(47, context, activity, (config.width - (config.width / 6) - config.spacing) / 2, config.height * 17/100, color, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout((config.width - (config.width / 6) - config.spacing) / 2, config.height * 17/100, 11, roundWidget, 0);
        roundWidget.setY(config.height * 18 / 100.0f);
        // These casts throw ClassCastException if a builder returns another view type. The
        // controller fields are set only outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (app.clock2.TimeWidget) roundWidget;
        main.addView((View)roundWidget);
        // Same width as the panel above, 12% of the height tall, placed 20% down and a tenth of
        // the width in from the left.
        View toggleView = new WidgetBuilder().createWidget(47, context, activity, (config.width - (config.width / 6) - config.spacing) / 2, config.height * 12/100, color, config.typeface, config.isPreview);
        toggleView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams((config.width - (config.width / 6) - config.spacing) / 2, config.height * 12/100));
        toggleView.setBackgroundColor(Color.TRANSPARENT);
        toggleView.setY(config.height * 20 / 100.0f);
        toggleView.setX(config.width / 10.0f);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleView;
        main.addView(toggleView);
        // The fill string is '4D' followed by the theme color, making eight hex digits. The stroke
        // uses the plain six-digit color.
        OutlinedBox outlinedBox = new OutlinedBox(this.context, config.spacing * 4, config.height * 12/100, "4D" + color, color, config.spacing / 6, config.spacing / 4);
        outlinedBox.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(config.spacing * 4, config.height * 12/100));
        outlinedBox.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(outlinedBox);
        main.addView(outlinedBox);
        // Setting Y after addView still takes effect. The box sits 20% down at x 0, level with the
        // toggle view to its right.
        outlinedBox.setY(config.height * 20 / 100.0f);
        // Clock view 16% by 6% of the height, centered horizontally by rule 14 and placed 2% from
        // the top.
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(36, context, activity, config.height * 16/100, config.height * 6/100, color, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(config.height * 16/100, config.height * 6/100, timeWidget, 0, 14);
        timeWidget.setY(config.height * 2 / 100.0f);
        // On the live page this replaces the controller's timeWidget set earlier from roundWidget,
        // so the field ends up holding this view.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        main.addView((View)timeWidget);
        // The date row spans the full width, 9% tall, and starts at 8% down. That is right where
        // the clock ends (2% + 6%).
        View dateView = new app.clock.DateWidgetFactory().createDateWidget(31, context, activity, config.width, config.height * 9/100, color, config.typeface, config.isPreview);
        dateView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(config.width, config.height * 9/100));
        dateView.setBackgroundColor(Color.TRANSPARENT);
        dateView.setY(config.height * 8 / 100.0f);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
        main.addView(dateView);
        // The indicator is half the width wide and two spacings tall. It is bottom-centered, then
        // raised by 8% of the height so it clears the apps button below it.
        PageIndicator pageIndicator = new PageIndicator(context, config.width / 2, config.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(config.width / 2, config.spacing * 2);
        layoutParams2.addRule(12);
        layoutParams2.addRule(14);
        pageIndicator.setY(-(config.height * 8 / 100.0f));
        pageIndicator.setLayoutParams(layoutParams2);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        main.addView((View)pageIndicator);
        // The apps button is a quarter of the width wide and 7% of the height tall,
        // bottom-centered. That keeps it below the indicator's raised lower edge at 8%.
        AppsIconView appsIconView = new AppsIconView(context, color, config.width / 4, config.height * 7/100, config.typeface);
        android.widget.RelativeLayout.LayoutParams p4 = new android.widget.RelativeLayout.LayoutParams(config.width / 4, config.height * 7/100);
        appsIconView.setLayoutParams(p4);
        p4.addRule(12);
        p4.addRule(14);
        appsIconView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.addPageListener(appsIconView);
        main.addView((View)appsIconView);
        // Preview uses the list taken in setConfig. The live page with a null or empty cache loads
        // the list in the background, and the icons appear only in onPostExecute. Otherwise the
        // icons are built now from the cache.
        if (config.isPreview) {
            this.buildIcons(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            this.buildIcons(LauncherState.apps);
        }
        if (!config.isPreview) {
            // A WRAP_CONTENT layout (-2) that holds the drawer tab. It is added after the views
            // above, so it draws over them.
            RelativeLayout animationLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, animationLayout);
            rootLayout.addView((View)animationLayout);
            // The color is prefixed with '#' to form a parseable color string, and white is used
            // as the second color.
            LauncherUtils.addDrawerTab((ViewGroup)animationLayout, context, config.width / 5, config.width / 8, config.width - config.width / 5, config.spacing * 3, "#" + color, "#FFFFFF", 90);
            appsIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pager is read at click time, so one set after this build is still used.
                    // A null pager makes the click do nothing, and otherwise the pager moves to
                    // the page index held in rowCount.
                    ViewPager viewPager = config.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(rowCount);
                    }
                }
            });
        }
        // main and rootLayout are the same object, so this returns the layout that holds every
        // view added above.
        return main;
    }

    @Override
    public void release()
    {

    }

    /**
     * Adds the right icon column and the bottom icon row to rootLayout. Needs at least 9 entries:
     * indices 2..8 fill the column top to bottom, 0 and 1 fill the row. With a shorter list only
     * the outline is added.
     */
    public void buildIcons(List<ListEntry> apps) {
        android.widget.RelativeLayout iconLayout = new android.widget.RelativeLayout(this.context);
        // A single CENTER_HORIZONTAL rule, stored in one array that every column icon's params
        // share.
        int[] anInt = new int[1];
        anInt[0] = 14;
        int columnHeight = config.height * 62/100;
        int columnWidth = WaveMath.subMulDiv(config.spacing, 7, 2, config.width / 4);
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(columnWidth, columnHeight);
        // Right column outline with the same size as the left one, pinned bottom-right by rules 12
        // and 11 (ALIGN_PARENT_RIGHT). It is added even when there are too few apps for icons.
        OutlinedBox outlinedBox = new OutlinedBox(this.context, columnWidth, columnHeight, "000000", config.color, config.spacing / 4, config.spacing * 2);
        outlinedBox.setLayoutParams(layoutParams);
        layoutParams.addRule(12);
        outlinedBox.setBackgroundColor(Color.TRANSPARENT);
        layoutParams.addRule(11);
        if (!config.isPreview) Launcher.homeController.addPageListener(outlinedBox);
        this.rootLayout.addView(outlinedBox);
        // No icon view is created before this check, so a short or null list never leaves a
        // partial column.
        if (apps == null || apps.size() < 9) return;
        // iconLayout reuses the outline's params object, so it gets the same size and bottom-right
        // placement. The repeated rules change nothing.
        iconLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(12);
        layoutParams.addRule(11);
        iconLayout.setBackgroundColor(Color.TRANSPARENT);
        // adds the column to the root layout and returns the gap between icons
        int gap = LayoutHelper.addViewAndScale(this.rootLayout, iconLayout, columnHeight, 2, 100);
        // The icon edge length is derived from the gap and the column height; the trailing
        // *100/100 leaves the value unchanged.
        int iconSize = ViewHelper.computeIntRatio(gap, 8, columnHeight, 7) * 100/100;
        IconParams iconParams = this.createIconParams(iconSize, iconSize, 0, gap, anInt, 14);
        // The top slot holds apps.get(8). GeometryHelper.addViewLinear places it in iconLayout and
        // returns the offset that becomes the second icon's y.
        View firstIcon = LauncherUtils.createIconView(context, activity, apps.get(8), iconParams, iconParams.iconShape, callback, config.isPreview);
        IconParams param2 = this.createIconParams(iconSize, iconSize, 0, GeometryHelper.addViewLinear(iconLayout, firstIcon, gap, 2, iconSize), anInt, 14);
        iconLayout.addView((View)LauncherUtils.createIconView(context, activity, apps.get(7), param2, param2.iconShape, callback, config.isPreview));

        // Slot n, counted from 1, sits at gap*n + iconSize*(n-1). With gap 20 and iconSize 120,
        // the third slot is at 60 + 240 = 300.
        IconParams param3 = this.createIconParams(iconSize, iconSize, 0, gap * 3 + iconSize * 2, anInt, 14);
        iconLayout.addView((View)LauncherUtils.createIconView(context, activity, apps.get(6), param3, param3.iconShape, callback, config.isPreview));

        IconParams param4 = this.createIconParams(iconSize, iconSize, 0, gap * 4 + iconSize * 3, anInt, 14);
        iconLayout.addView((View)LauncherUtils.createIconView(context, activity, apps.get(5), param4, param4.iconShape, callback, config.isPreview));

        IconParams param5 = this.createIconParams(iconSize, iconSize, 0, gap * 5 + iconSize * 4, anInt, 14);
        iconLayout.addView((View)LauncherUtils.createIconView(context, activity, apps.get(4), param5, param5.iconShape, callback, config.isPreview));

        IconParams param6 = this.createIconParams(iconSize, iconSize, 0, gap * 6 + iconSize * 5, anInt, 14);
        iconLayout.addView((View)LauncherUtils.createIconView(context, activity, apps.get(3), param6, param6.iconShape, callback, config.isPreview));

        IconParams param7 = this.createIconParams(iconSize, iconSize, 0, gap * 7 + iconSize * 6, anInt, 14);
        iconLayout.addView((View)LauncherUtils.createIconView(context, activity, apps.get(2), param7, param7.iconShape, callback, config.isPreview));
        // The bottom row fills the width both columns leave. Width 1080 with spacing 20 gives 1080
        // - (270-70)*2 = 680 px.
        int rowWidth = config.width - (config.width / 4 - config.spacing * 7 / 2) * 2;
        // A fresh layout holds the bottom row, 10% of the height tall and bottom-centered by rules
        // 12 and 14.
        iconLayout = new android.widget.RelativeLayout(this.context);
        ViewUtils2.setSizeAndRules(rowWidth, config.height * 10 / 100, iconLayout, 12, 14);
        iconLayout.setBackgroundColor(Color.TRANSPARENT);
        int[] rowRules = new int[1];
        rowRules[0] = 14;
        // Each row icon is a seventh of the width square, shifted 35% of the row width either side
        // of center. A 680 px row gives x = -238 for apps.get(0) and +238 for apps.get(1). Both
        // preview branches pick spacing/2 for y.
        IconParams leftIconParams = this.createIconParams(config.width / 7, config.width / 7 * 100 / 100, -(rowWidth * 35 / 100), config.isPreview ? config.spacing / 2 : config.spacing / 2, rowRules, 14);
        iconLayout.addView((View)LauncherUtils.createIconView(context, activity, apps.get(0), leftIconParams, leftIconParams.iconShape, callback, config.isPreview));
        IconParams rightIconParams = this.createIconParams(config.width / 7, config.width / 7 * 100 / 100, rowWidth * 35 / 100, config.isPreview ? config.spacing / 2 : config.spacing / 2, rowRules, 14);
        iconLayout.addView((View)LauncherUtils.createIconView(context, activity, apps.get(1), rightIconParams, rightIconParams.iconShape, callback, config.isPreview));
        this.rootLayout.addView((View)iconLayout);
    }

    /**
     * Loads the app list on a pool thread and builds the icons once the load finishes.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute()
        {

        }

        @Override
        public String doInBackground(String... strings)
        {
            // The stored list is tried first. If it is null or empty, AppLoader builds a list, and
            // that list replaces LauncherState.apps.
            List<ListEntry> apps_list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = apps_list;
            if (apps_list == null || apps_list.size() <= 0)
            {
                final AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            // The task returns no value; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public void onProgressUpdate(Void[] values)
        {

        }

        @Override
        public void onPostExecute(String s)
        {
            // AsyncTask runs this on the main thread, so adding views to rootLayout here is
            // permitted.
            buildIcons(LauncherState.apps);
        }

    }
    /**
     * Only size and offsets vary per call. Margin, percents, white text, hidden label, theme color
     * and the click and long-click flags are the same for every icon on this page.
     */
    public IconParams createIconParams(int width, int height, int offsetX, int offsetY, int[] rules, int textSize) {
        final IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.spacing;
        iconParams.widthPercent = 95;
        iconParams.heightPercent = 95;
        iconParams.iconPercent = 60;
        iconParams.textSize = config.iconSetting;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        // The textSize argument is not read. Every icon gets the theme's grid gap, 14.
        iconParams.iconShape = 14;
        iconParams.themeColor = config.color;
        iconParams.showLabel = false;
        iconParams.x = offsetX;
        iconParams.y = offsetY;
        iconParams.labelPercent = 80;
        // The array is stored by reference, so all column icons hold the same rules array.
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }
}
