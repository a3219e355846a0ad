/*
 * Builds one launcher home-screen theme as a RelativeLayout with Android views: an arc gauge, a
 * central dial, a dock bar, two side arrows and a weather panel, each hosting a widget, then
 * places up to ten app icons. setConfig must run before buildContent, which reads config on its
 * first step and creates the dock that loadApps later fills. In live mode each built view is
 * registered with Launcher.homeController as a page or theme listener or stored in one of its
 * widget fields; preview mode skips all of that. App entries come from the shared static
 * LauncherState.apps, which a background AppLoadTask fills when it is empty before handing the
 * list to loadApps on completion.
 */
package app.theme2;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.icons.ArcGauge;
import app.icons.ArrowIcon;
import app.icons.DialGauge;
import app.icons.FlippedArrowIcon;
import app.icons.TrapezoidIcon;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.text.HorizontalSlideView;
import app.text.VerticalSlideView;
import app.text.WeatherView;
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

import java.util.List;
import app.wallpaper.WaveMath;

public final class TrendyHitechTheme3 extends ThemeBase
{

    /**
     * Context, activity and preferences are fixed at construction and passed to every widget
     * builder and icon view this class creates.
     */
    public final Context context;
    public final Activity activity;
    public final AppPrefs listener;
    /**
     * The root view built by buildContent; loadApps adds grid icons to it, so it must exist before
     * any load runs.
     */
    public RelativeLayout layout;
    public ThemeConfig config;
    /**
     * Kept as a field because loadApps, which can run later from AppLoadTask, adds the two dock
     * icons and the apps button to it.
     */
    public TrapezoidIcon dock;
    /**
     * Set only in preview mode, from LauncherState.apps at the moment setConfig runs; live mode
     * reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;

    public TrendyHitechTheme3(Context context, Activity activity, AppPrefs listener)
    {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    // ===== Getters =====
    @Override public String getTitle() { return "Trendy Hitech"; }
    /**
     * Fixed style values for this theme; none of them depend on config or screen size.
     */
    @Override public boolean isLabelVisible() { return true; }
    @Override public String getFontPath() { return "fonts/Metropolis-Light.otf"; }
    @Override public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public String getColor() { return "0eed64"; }
    @Override public String getAccentColor() { return "0eed64"; }
    @Override public String getTextColor() { return "FFFFFF"; }
    @Override public String getIconStyle() { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public int getIconShape() { return 0; }
    @Override public int getMarginTop() { return 0; }
    @Override public int getRowCount() { return 1; }

    @Override public int getIconPadding() { return 60; }
    @Override public int getShadowSize() { return 10; }
    @Override public int getLabelSize() { return 60; }
    @Override public int getTextSize() { return 16; }
    @Override public int getMaxHeight() { return 100; }
    @Override public int getMaxWidth() { return 100; }
    @Override public int getIconSize() { return 100; }
    @Override public int getColumnCount() { return 2; }
    @Override public int getItemSpacing() { return 2; }
    @Override public int getGridGap() { return 33; }
    @Override public int getItemWidth() { return 139; }
    @Override public int getItemHeight() { return 170; }

    @Override public boolean isScrollable() { return true; }
    @Override public boolean isFullScreen() { return true; }
    @Override public boolean isBackEnabled() { return true; }
    @Override public boolean isHeaderHidden() { return true; }
    @Override public boolean isOverlay() { return false; }

    // ===== Lifecycle =====
    @Override public void setConfig(ThemeConfig config)
    {
        this.config = config;
        // In preview, buildContent later calls loadApps(apps) and reads apps.size(), so
        // LauncherState.apps must already be non-null when setConfig is called with a preview
        // config.
        if (config.isPreview) this.apps = LauncherState.apps;
    }

    @Override public RelativeLayout getHeaderView() { return null; }

    @Override
    public RelativeLayout buildContent(RelativeLayout header)
    {
        // ===== 1. Root Layout =====
        if (config.isPreview)
        {
            // Preview gets a wallpaper-backed root sized to the exact config box, plus the
            // optional header; live mode gets a plain container with full parent height and no
            // header.
            layout = WallpaperFactory.build(config.wallpaper, context,
                    config.width, config.height, activity, config.wallpaperColorIndex);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            layout.setBackgroundColor(Color.TRANSPARENT);
            if (header != null) layout.addView(header);
        }
        else
        {
            layout = new RelativeLayout(context);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, MATCH_PARENT));
        }

        // ===== 2. Background Arc =====
        {
            // Sizes are integer percentages, multiplied before dividing. With 1080x1920: w = 864,
            // h = 480, and the arc is shifted down by 12% of its own height, 57.6 px.
            int w = config.width * 80 / 100;
            int h = config.height * 25 / 100;
            ArcGauge arc = new ArcGauge(context, w, h, config.themeColor);
            RelativeLayout.LayoutParams arcParam =
                    new RelativeLayout.LayoutParams(w, h);
            arc.setLayoutParams(arcParam);
            arcParam.addRule(CENTER_HORIZONTAL);
            arc.setBackgroundColor(Color.TRANSPARENT);
            arc.setY(12 * h / 100.0F);
            // Page listeners are registered only in live mode, so a preview never adds views to
            // the home controller.
            if (!config.isPreview) Launcher.homeController.addPageListener(arc);
            layout.addView(arc);

            // Right Meter Widget
            {
                // Each side widget is half the arc height; with h = 480, s = 240.
                int s = h * 50 / 100;
                View widget = new app.gauge2.MeterWidgetBuilder().createMeterWidget(170,
                        context, s, s, config.typeface, config.isPreview);
                RelativeLayout.LayoutParams p =
                        new RelativeLayout.LayoutParams(s, s);
                widget.setLayoutParams(p);
                p.addRule(CENTER_IN_PARENT);
                // The meter widget is centred in the arc and then shifted right by 30% of arc
                // width minus a quarter of its size: 259.2 - 60 = 199.2 px for w = 864.
                widget.setX(w * 30 / 100.0F - s / 4.0F);
                widget.setBackgroundColor(Color.TRANSPARENT);
                // The cast requires the builder, called with type 170, to return a MeterWidget; a
                // different view type would throw ClassCastException in live mode.
                if (!config.isPreview) Launcher.homeController.meterWidget = (MeterWidget) widget;
                arc.addView(widget);
            }

            // Left CPU Widget
            {
                int s = h * 50 / 100;
                RelativeLayout widget = new app.widget.TextWidgetFactory().createTextWidget(170,
                        context, activity, s, s, config.themeColor, config.typeface, config.isPreview);
                GeometryHelper.setBackgroundColorLayout(s, s, CENTER_IN_PARENT, widget, 0);
                // Mirror of the meter widget offset: -259.2 + 60 = -199.2 px, so both side widgets
                // sit symmetrically around the arc centre.
                widget.setX(-w * 30 / 100.0F + s / 4.0F);
                if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) widget;
                arc.addView(widget);
            }
        }

        // ===== 3. Center Dial + Clock =====
        {
            // Dial side is 35% of screen height, 672 px on a 1920-tall screen, then lifted by 10%
            // of itself, 67.2 px, above the exact centre.
            int s = config.height * 35 / 100;
            DialGauge dial = new DialGauge(context, s, s, config.themeColor);
            RelativeLayout.LayoutParams dp =
                    new RelativeLayout.LayoutParams(s, s);
            dial.setLayoutParams(dp);
            dp.addRule(CENTER_IN_PARENT);
            dial.setY(-s * 10 / 100.0F);
            dial.setBackgroundColor(Color.TRANSPARENT);
            if (!config.isPreview) Launcher.homeController.addPageListener(dial);
            layout.addView(dial);

            // Date Widget
            {
                // Date widget takes 40% of the dial (268 px for s = 672) and the time widget 20%
                // (134 px); both are centred on the dial.
                int cs = s * 40 / 100;
                RelativeLayout clock = new app.clock.DateWidgetFactory().createDateWidget(170,
                        context, activity, cs, cs, config.themeColor, config.typeface, config.isPreview);
                GeometryHelper.setBackgroundColorLayout(cs, cs, CENTER_IN_PARENT, clock, 0);
                if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) clock;
                dial.addView(clock);
            }

            // Time Widget
            {
                SlidingPanelUtils wb = new SlidingPanelUtils();
                int ts = s * 20 / 100;
                RelativeLayout time = wb.createViewForType(170,
                        context, activity, ts, ts, config.themeColor, config.typeface, config.isPreview);
                GeometryHelper.setBackgroundColorLayout(ts, ts, CENTER_IN_PARENT, time, 0);
                // The SlidingPanelUtils result must be a TimeWidget for this cast to succeed in
                // live mode.
                if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) time;
                dial.addView(time);
            }

            // Dock
            {
                int w = config.width;
                // Dock spans full width at 8% of height, 153 px for 1920 (153.6 truncated), pinned
                // to bottom centre.
                int h = config.height * 8 / 100;
                dock = new TrapezoidIcon(context, w, h, config.themeColor);
                RelativeLayout.LayoutParams dockParams =
                        new RelativeLayout.LayoutParams(w, h);
                dock.setLayoutParams(dockParams);
                dockParams.addRule(ALIGN_PARENT_BOTTOM);
                dockParams.addRule(CENTER_HORIZONTAL);
                dock.setBackgroundColor(Color.TRANSPARENT);
                if (!config.isPreview) Launcher.homeController.addPageListener(dock);
                layout.addView(dock);

                // Flipped Top Bar
                {
                    // A half-height copy of the dock trapezoid, 76 px for h = 153, rotated 180
                    // degrees about the X axis; with no vertical rule it sits at the top of the
                    // layout.
                    TrapezoidIcon shadow = new TrapezoidIcon(context,
                            w, h * 50 / 100, config.themeColor);
                    RelativeLayout.LayoutParams sp =
                            new RelativeLayout.LayoutParams(w, h * 50 / 100);
                    shadow.setLayoutParams(sp);
                    sp.addRule(CENTER_HORIZONTAL);
                    shadow.setBackgroundColor(Color.TRANSPARENT);
                    shadow.setRotationX(180);
                    if (!config.isPreview) Launcher.homeController.addPageListener(shadow);
                    layout.addView(shadow);
                }
            }

            // Left Arrow Battery
            {
                // Each arrow is 10% of width by 40% of height, 108x768 px on 1080x1920,
                // bottom-aligned to a side and raised by 5% of screen height, 96 px.
                int w = config.width * 10 / 100;
                int h = config.height * 40 / 100;
                ArrowIcon arrow = new ArrowIcon(context, w, h, config.themeColor);
                RelativeLayout.LayoutParams ap =
                        new RelativeLayout.LayoutParams(w, h);
                arrow.setLayoutParams(ap);
                ap.addRule(ALIGN_PARENT_BOTTOM);
                ap.addRule(ALIGN_PARENT_LEFT);
                arrow.setY(-5 * config.height / 100.0F);
                arrow.setBackgroundColor(Color.TRANSPARENT);
                if (!config.isPreview) Launcher.homeController.addPageListener(arrow);
                layout.addView(arrow);

                // Both hosted widgets use half the arrow height, 384 px; the toggle widget also
                // narrows to 90% of the arrow width, 97 px for w = 108.
                int bs = h * 50 / 100;
                RelativeLayout bw = new app.battery.BatteryWidgetBuilder().createBatteryWidget(170,
                        context, activity, w, bs, config.themeColor, config.typeface, config.isPreview);
                // The battery widget keeps the full arrow width and is centred in the left arrow.
                ViewUtils2.setSizeBackgroundAndRule(w, bs, bw, 0, CENTER_IN_PARENT);
                if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) bw;
                arrow.addView(bw);

                // Flipped Arrow Toggles
                {
                    // The right arrow reuses the left arrow's w, h and bs values, so both sides
                    // stay the same size and vertical offset.
                    FlippedArrowIcon fa = new FlippedArrowIcon(context, w, h, config.themeColor);
                    RelativeLayout.LayoutParams fla =
                            new RelativeLayout.LayoutParams(w, h);
                    fa.setLayoutParams(fla);
                    fla.addRule(ALIGN_PARENT_BOTTOM);
                    fla.addRule(ALIGN_PARENT_RIGHT);
                    fa.setY(-5 * config.height / 100.0F);
                    fa.setBackgroundColor(Color.TRANSPARENT);
                    if (!config.isPreview) Launcher.homeController.addPageListener(fa);
                    layout.addView(fa);

                    WidgetBuilder tb = new WidgetBuilder();
                    RelativeLayout tw = tb.createWidget(170,
                            context, activity, w * 90 / 100, bs,
                            config.themeColor, config.typeface, config.isPreview);
                    ViewUtils2.setSizeBackgroundAndRule(w * 90 / 100, bs, tw, 0, CENTER_IN_PARENT);
                    // Forces the toggle widget back to zero Y after layout setup, leaving it at
                    // the centred position.
                    tw.setY(0);
                    if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) tw;
                    fa.addView(tw);
                }
            }
        }

        // ===== 4. Weather View =====
        {
            // Weather panel size derives from height only: 320x160 px for a 1920-tall screen,
            // centred and moved down by 20% of height, 384 px.
            int w = config.height / 6;
            int h = config.height / 12;
            WeatherView weather = new WeatherView(context, w, h,
                    config.themeColor, activity, config.isPreview);
            RelativeLayout.LayoutParams wp =
                    new RelativeLayout.LayoutParams(w, h);
            wp.addRule(CENTER_IN_PARENT);
            weather.setX(0);
            weather.setY(20 * config.height / 100);
            weather.setLayoutParams(wp);
            weather.setBackgroundColor(Color.TRANSPARENT);

            // One animation flag, read from preferences, is shared by both slide views, so they
            // either both animate or neither does.
            boolean animated = listener.getAnimationStatus();
            VerticalSlideView vsv = new VerticalSlideView(context, w, h,
                    animated);
            vsv.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            vsv.setBackgroundColor(Color.TRANSPARENT);
            weather.addView(vsv);
            // Both slide views are stacked in the weather panel at its full size and, in live
            // mode, registered as theme listeners.
            if (!config.isPreview) Launcher.homeController.addThemeListener(vsv);

            HorizontalSlideView hsv = new HorizontalSlideView(context, w, h,
                    animated);
            hsv.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            hsv.setBackgroundColor(Color.TRANSPARENT);
            weather.addView(hsv);
            if (!config.isPreview) Launcher.homeController.addThemeListener(hsv);

            layout.addView(weather);
        }

        // ===== 5. Animated Overlay =====
        if (!config.isPreview)
        {
            // Live mode only. With 1080x1920: tabWidth = 216, tabHeight = 135, tabX = 864, tabY = 480.
            RelativeLayout bar = new RelativeLayout(context);
            // The drawer tab host wraps its content and is added before the tab, so
            // LauncherUtils.addDrawerTab positions the tab inside it.
            ViewUtils.setLayoutSize(WRAP_CONTENT, WRAP_CONTENT, bar);
            layout.addView(bar);

            int ww = config.width;
            int tabWidth = ww / 5;
            int tabHeight = ww / 8;
            int tabX = ww - tabWidth;
            int tabY = config.height * 25 / 100;

            LauncherUtils.addDrawerTab(bar, context,
                    tabWidth, tabHeight, tabX, tabY,
                    ViewHelper.newBuilder("#").append(config.themeColor).toString(),
                    "#FFFFFF", 180);
        }

        // ===== 6. Apps Loading =====
        if (config.isPreview) loadApps(apps);
        else if (LauncherState.apps == null || LauncherState.apps.size() == 0)
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else loadApps(LauncherState.apps);

        // When apps load asynchronously, the returned layout has no icons yet; they appear when
        // AppLoadTask finishes and calls loadApps.
        return layout;
    }

    @Override
    public void initDefaults() { }

    @Override
    public void initExtras() { }

    @Override
    public void release() { }

    // ===== Apps Load Task =====
    public final class AppLoadTask extends AsyncTask<String, Void, String>
    {
        /**
         * Empty hook; nothing is prepared before the background load.
         */
        @Override public void onPreExecute() { }

        @Override
        public String doInBackground(String... strings)
        {
            // Writes the shared static LauncherState.apps off the main thread: the database list
            // first, and an AppLoader scan only if that list is null or empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0)
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            // The String result is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override public void onProgressUpdate(Void... values) { }

        @Override
        public void onPostExecute(String s)
        {
            // Runs on the main thread after doInBackground, so adding icon views to dock and
            // layout here is done on the UI thread.
            loadApps(LauncherState.apps);
        }
    }

    // ===== Button Mapping =====
    public void loadApps(List<ListEntry> apps)
    {
        // Dock icons
        int[] rule1 = {RelativeLayout.CENTER_IN_PARENT};
        // Dock icons are 6% of height square, 115x115 px on 1920; dock1 is 33% of width, 356 px on
        // 1080. The two icons sit at -(356 - 57) = -299 and +299 px from the dock centre.
        int h = config.height * 6 / 100, ts = h * 100 / 100, dock1 = config.width * 33 / 100;
        // Reads indices 0 to 9 of apps; a slot past the end of a shorter list stays empty.
        IconParams cfg = makeIconConfig(h, ts, -(dock1 - h / 2), 0, rule1);
        if (apps.size() > 0) dock.addView(LauncherUtils.createIconView(context, activity, apps.get(0), cfg,
                config.iconPack, listener, config.isPreview));
        cfg = makeIconConfig(h, ts, dock1 - h / 2, 0, rule1);
        if (apps.size() > 1) dock.addView(LauncherUtils.createIconView(context, activity, apps.get(1), cfg,
                config.iconPack, listener, config.isPreview));

        // The apps button is a width/10 square, 108 px on 1080, centred in the dock between the
        // two app icons.
        ImageView view = new ImageView(context);
        RelativeLayout.LayoutParams set = new RelativeLayout.LayoutParams(config.width / 10, config.width / 10);
        LayoutHelper.setIconRule(set, RelativeLayout.CENTER_IN_PARENT, view, set, R.drawable.apps);
        dock.addView(view);
        // The centred apps button moves the view pager to rowCount, the app list page.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // config.viewPager must be set in a live config, since the click handler reads it
                // when tapped.
                config.viewPager.setCurrentItem(rowCount);
            }
        });

        // Grid Apps
        int[] rule = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Grid starts 12% of width from the left, 129 px, with a 97 px gap, and is bottom-aligned
        // then raised by 10% of height, v = -192 px on 1920.
        int x = config.width * 12 / 100, gap = config.width * 9 / 100, v = -config.height * 10 / 100;
        cfg = makeIconConfig(h, ts, x, v, rule);
        if (apps.size() > 2) layout.addView(LauncherUtils.createIconView(context, activity, apps.get(2), cfg,
                config.iconPack, listener, config.isPreview));
        // Second column is x + gap + h, 129 + 97 + 115 = 341 px.
        cfg = makeIconConfig(h, ts, x + gap + h, v, rule);
        int x3 = 0;
        // The third and fourth column positions come from GeometryHelper.addViewLinear plus two or
        // three icon heights; both stay 0 when fewer than four or five apps are present.
        if (apps.size() > 3) x3 = GeometryHelper.addViewLinear(layout, LauncherUtils.createIconView(context, activity, apps.get(3), cfg,
                config.iconPack, listener, config.isPreview), gap, 2, x) + h * 2;
        cfg = makeIconConfig(h, ts, x3, v, rule);
        int x4 = 0;
        if (apps.size() > 4) x4 = GeometryHelper.addViewLinear(layout, LauncherUtils.createIconView(context, activity, apps.get(4), cfg,
                config.iconPack, listener, config.isPreview), gap, 3, x) + h * 3;
        cfg = makeIconConfig(h, ts, x4, v, rule);
        if (apps.size() > 5) layout.addView(LauncherUtils.createIconView(context, activity, apps.get(5), cfg,
                config.iconPack, listener, config.isPreview));

        // Second row's y offset is computed by WaveMath.subMulDiv from screen height, 2, 100 and v
        // - ts, starting from the first row's offset less one icon height.
        v = WaveMath.subMulDiv(config.height, 2, 100, v - ts);
        cfg = makeIconConfig(h, ts, x, v, rule);
        if (apps.size() > 6) layout.addView(LauncherUtils.createIconView(context, activity, apps.get(6), cfg,
                config.iconPack, listener, config.isPreview));
        cfg = makeIconConfig(h, ts, x + gap + h, v, rule);
        if (apps.size() > 7) layout.addView(LauncherUtils.createIconView(context, activity, apps.get(7), cfg,
                config.iconPack, listener, config.isPreview));
        // Row two reuses x3 and x4 from row one, so its third and fourth icons line up under the
        // first row's columns.
        cfg = makeIconConfig(h, ts, x3, v, rule);
        if (apps.size() > 8) layout.addView(LauncherUtils.createIconView(context, activity, apps.get(8), cfg,
                config.iconPack, listener, config.isPreview));
        cfg = makeIconConfig(h, ts, x4, v, rule);
        if (apps.size() > 9) layout.addView(LauncherUtils.createIconView(context, activity, apps.get(9), cfg,
                config.iconPack, listener, config.isPreview));
    }

    /**
     * s becomes the icon width and ls its height; x and y are offsets applied together with the
     * given alignment rules.
     */
    public IconParams makeIconConfig(int s, int ls, int x, int y, int[] alignRules)
    {
        IconParams iconParams = new IconParams();
        iconParams.width = (s);
        iconParams.height = (ls);
        iconParams.iconStyle = ("ICON_DESIGN_NORMAL_STYLE");
        // The margin field is filled from config.iconType, not from a margin setting.
        iconParams.margin = (config.iconType);
        iconParams.widthPercent = (100);
        iconParams.heightPercent = (100);
        // The icon image uses 65% of the slot; labels are turned off even though a label size is
        // set.
        iconParams.iconPercent = (65);
        iconParams.textSize = (config.textSize);
        iconParams.textColor = ("FFFFFF");
        iconParams.typeface = (config.typeface);
        iconParams.iconPack = (config.iconPack);
        iconParams.themeColor = (config.themeColor);
        iconParams.x = (x);
        iconParams.y = (y);
        iconParams.labelPercent = (80);
        iconParams.showLabel = (false);
        iconParams.rules = (alignRules);
        // Every icon built here accepts both clicks and long clicks.
        iconParams.clickable = (true);
        iconParams.longClickable = (true);
        return iconParams;
    }

}
