/*
 * Builds a themed home screen inside one RelativeLayout, with a clock, a gauge holding a spinner,
 * top and bottom bars, quick-settings and date widgets, a chevron, a page indicator and ten app
 * icons. setConfig must run before buildContent, because every size is derived from the stored
 * ThemeConfig width, height and spacing. buildContent creates rootLayout, and addAppIcons later
 * adds icons into it, either at once or after LoadAppsTask fills the shared LauncherState.apps
 * list. Outside preview, most views are registered with Launcher.homeController, and some are
 * stored on it, so they receive page and theme events.
 */
package app.theme2;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.ui.gauge.GaugeView;
import app.dial5.SpinnerView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewUtils2;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.widget.Refreshable;
import app.widget.icons.ChevronView;
import app.widget.icons.GoogleIconView;
import app.widget.icons.PolygonIconView;

import layout.LayoutHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideListTheme12 extends ThemeBase {

    public final Context  context;
    public final Activity activity;
    public final AppPrefs host;

    /**
     * Created by buildContent; addAppIcons adds its views here, so it relies on buildContent
     * having run first.
     */
    public RelativeLayout     rootLayout;
    /**
     * Only filled by setConfig when the config is a preview, and then used by buildContent instead
     * of the live list.
     */
    public List<ListEntry>    cachedApps;
    public ThemeConfig        themeConfig;

    public SideListTheme12(Context context, Activity activity, AppPrefs host) {
        this.context  = context;
        this.activity = activity;
        this.host     = host;
    }

    /**
     * These getters return fixed values and read no instance state.
     */
    @Override public String  getTitle()                       { return "Next generation Hitech"; }
    @Override public String  getListType()                    { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public int     getColumnCount()                 { return 2; }
    @Override public boolean isFullScreen()                   { return true; }
    @Override public boolean isHeaderHidden()                 { return true; }
    @Override public boolean isOverlay()                      { return false; }
    @Override public boolean isScrollable()                   { return true; }
    @Override public boolean isLabelVisible()                 { return true; }
    @Override public boolean isBackEnabled()                  { return false; }
    @Override public void    release()                        { }
    @Override public String  getIconStyle()                   { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public int     getIconShape()                   { return 0; }
    @Override public int     getIconPadding()                 { return 60; }
    @Override public String  getAccentColor()                 { return "c27853"; }
    @Override public String  getFontPath()                    { return "fonts/FjallaOne-Regular.ttf"; }
    @Override public void    initDefaults()                   { }
    @Override public void    initExtras()                     { }
    @Override public int     getIconSize()                    { return 100; }
    @Override public int     getMaxWidth()                    { return 100; }
    @Override public int     getMaxHeight()                   { return 100; }
    @Override public int     getItemSpacing()                 { return 15; }
    @Override public int     getMarginTop()                   { return 0; }
    @Override public int     getItemHeight()                  { return 34; }
    @Override public int     getItemWidth()                   { return 4; }
    @Override public int     getRowCount()                    { return 1; }
    @Override public int     getShadowSize()                  { return 6; }
    @Override public int     getLabelSize()                   { return 60; }
    @Override public int     getGridGap()                     { return 26; }
    @Override public int     getTextSize()                    { return 16; }
    @Override public String  getColor()                       { return "c27853"; }
    @Override public String  getTextColor()                   { return "FFFFFF"; }

    @Override
    public void setConfig(ThemeConfig config) {
        this.themeConfig = config;
        // Only preview configs snapshot the shared app list here, so a non-preview theme leaves
        // cachedApps as it was.
        if (!config.isPreview) return;
        cachedApps = LauncherState.apps;
    }

    @Override
    public RelativeLayout getHeaderView() { return null; }

    @Override
    public RelativeLayout buildContent(RelativeLayout layout) {
        // In preview the root comes from the wallpaper factory, sized width by height, and the
        // passed layout is nested inside it. Otherwise a plain root fills the parent's height, and
        // the passed layout is not used.
        if (themeConfig.isPreview) {
            rootLayout = WallpaperFactory.build(
                    themeConfig.wallpaper, context,
                    themeConfig.width, themeConfig.height, activity, themeConfig.wallpaperColorIndex);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height));
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (layout != null) rootLayout.addView(layout);
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        final ThemeConfig c = themeConfig;
        RelativeLayout cl = rootLayout;

        // With width 1080 the clock is 540 by 270 and is shifted right by 180 and down by a sixth
        // of the height.
        int clockW = c.width / 2, clockH = c.width / 4;
        WeatherView clock = new WeatherView(context, clockW, clockH, c.color, activity, c.isPreview);
        RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(clockW, clockH);
        clock.setLayoutParams(cp);
        clock.setBackgroundColor(Color.TRANSPARENT);
        // The rule is added to the params object the clock already holds, so it still applies at
        // the next layout pass.
        cp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clock.setGravity(Gravity.CENTER);
        clock.setX(c.width / 6);
        clock.setY(c.height / 6);
        // Outside preview the clock is registered for page events; preview views are never
        // registered.
        if (!c.isPreview) Launcher.homeController.addPageListener(clock);
        cl.addView(clock);

        /* Gauge with its shadow layer drawn inside it */
        int gaugeW = c.width * 50 / 100 - c.spacing * 8;
        // Example with width 1080, height 1920 and spacing 10: gaugeW = 540 - 80 = 460 and gaugeH
        // = 384.
        int gaugeH = c.height * 20 / 100;
        GaugeView gauge = new GaugeView(context, c.color, gaugeW, gaugeH, c.isPreview);
        RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(gaugeW, gaugeH);
        gauge.setLayoutParams(gaugeParams);
        gaugeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        gauge.setBackgroundColor(Color.TRANSPARENT);
        gauge.setX(c.spacing * 3);
        if (!c.isPreview) Launcher.homeController.addPageListener(gauge);
        // The host's animation setting is passed to the spinner once at build time, so a later
        // change needs a rebuild.
        boolean animated = host.getAnimationStatus();
        SpinnerView shadow = new SpinnerView(context, c.color, gaugeW, gaugeH, c.isPreview, animated);
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(gaugeW, gaugeH);
        shadow.setLayoutParams(shadowParams);
        shadowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        shadow.setBackgroundColor(Color.TRANSPARENT);
        // The spinner has the same size as the gauge and is centred inside it, which draws it as a
        // layer within the gauge rather than in the root.
        gauge.addView(shadow);
        if (!c.isPreview) {
            // The spinner is the only view here that also listens for theme changes.
            Launcher.homeController.addPageListener(shadow);
            Launcher.homeController.addThemeListener(shadow);
        }
        cl.addView(gauge);

        /* Top and bottom bars */
        int tbW = c.width, tbH = c.height * 8 / 100;
        // Both bars are the full width and 8% of the height. This one is turned 180 degrees and
        // sits at the top.
        PolygonIconView tb1 = new PolygonIconView(context, c.color, tbW, tbH);
        RelativeLayout.LayoutParams tp1 = new RelativeLayout.LayoutParams(tbW, tbH);
        tb1.setRotation(180);
        tb1.setY(0);
        tb1.setLayoutParams(tp1);
        tb1.setBackgroundColor(Color.TRANSPARENT);
        if (!c.isPreview) Launcher.homeController.addPageListener(tb1);
        cl.addView(tb1);

        PolygonIconView tb2 = new PolygonIconView(context, c.color, tbW, tbH);
        RelativeLayout.LayoutParams tp2 = new RelativeLayout.LayoutParams(tbW, tbH);
        tb2.setRotation(0);
        tb2.setY(0);
        tb2.setLayoutParams(tp2);
        // The second bar keeps its default rotation and is pinned to the parent's bottom, since
        // setY(0) adds no offset there.
        tp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tb2.setBackgroundColor(Color.TRANSPARENT);
        if (!c.isPreview) Launcher.homeController.addPageListener(tb2);
        cl.addView(tb2);

        // The view is a quarter of the width minus one spacing and 12% of the height. It is pinned
        // right and placed a third of the way down.
        int giW = c.width / 4 - c.spacing, giH = c.height * 12 / 100;
        GoogleIconView git = new GoogleIconView(
                context, activity, c.color, giW, giH, c.typeface, c.isPreview);
        RelativeLayout.LayoutParams gp = new RelativeLayout.LayoutParams(giW, giH);
        git.setLayoutParams(gp);
        gp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        git.setX(0);
        git.setY(c.height / 3f);
        git.setBackgroundColor(Color.TRANSPARENT);
        if (!c.isPreview) Launcher.homeController.addPageListener(git);
        cl.addView(git);

        int wgH = c.height * 20 / 100;
        int wgtY = c.height * 17 / 100;
        // Widget type 34 is a third of the width and 20% of the height, moved down by 17% of the
        // height.
        View ftWgt = new WidgetBuilder().createWidget(
                34,
                context, activity, c.width / 3, wgH, c.color, c.typeface, c.isPreview);
        ftWgt.setLayoutParams(new RelativeLayout.LayoutParams(c.width / 3, wgH));
        ftWgt.setBackgroundColor(Color.TRANSPARENT);
        ftWgt.setY(wgtY);
        cl.addView(ftWgt);
        // The cast requires the created view to implement ToggleStateListener. The assignment
        // further down replaces this one, so the controller ends up holding the bottom widget.
        if (!themeConfig.isPreview) Launcher.homeController.toggleWidget = ((ToggleStateListener) ftWgt);

        int ftbH = c.height * 23 / 100;
        int ftbY = wgtY;
        // Same widget type as above, one spacing narrower and 23% of the height tall.
        View ftBottomWgt = new app.quicksettings.WidgetBuilder().createWidget(
                34,
                context, activity, c.width / 3 - c.spacing, ftbH, c.color, c.typeface, c.isPreview);
        RelativeLayout.LayoutParams ftbp = new RelativeLayout.LayoutParams(
                c.width / 3 - c.spacing, ftbH);
        ftBottomWgt.setLayoutParams(ftbp);
        ftbp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ftbp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ftBottomWgt.setBackgroundColor(Color.TRANSPARENT);
        // With bottom and right alignment, a negative Y lifts the widget by the same 17% of the
        // height used for the first widget.
        ftBottomWgt.setY(-ftbY);
        cl.addView(ftBottomWgt);
        if (!themeConfig.isPreview) Launcher.homeController.toggleWidget = (app.quicksettings.ToggleStateListener) ftBottomWgt;

        int flH = c.height * 7 / 100, flW = c.width / 4;
        SlidingPanelUtils pl = new SlidingPanelUtils();
        // Panel type 36 is flW by flW / 2, for example 270 by 135 at width 1080. It is placed a
        // tenth of the width from the left and 7% of the height down.
        RelativeLayout fl = pl.createViewForType(36,
                context, activity, flW, flW / 2,
                "c27853", c.typeface, c.isPreview);
        ViewUtils2.setSizeAndBackground(flW, flW / 2, fl, 0);
        fl.setY(flH);
        fl.setX(c.width / 10f);
        cl.addView(fl);

        int taH = c.height * 6 / 100;
        // Date widget type 27 is a third of the width by a tenth of the width. It sits 6% of the
        // height down and three spacings in.
        RelativeLayout tv = new app.clock.DateWidgetFactory().createDateWidget(
                27,
                context, activity, c.width / 3, c.width / 10,
                "c27853", c.typeface, c.isPreview);
        ViewUtils.setLayoutRule(tv,
                new RelativeLayout.LayoutParams(c.width / 3, c.width / 10), 14, 0);
        tv.setY(taH);
        tv.setX(c.spacing * 3);
        cl.addView(tv);
        // The root is stored on the controller as a DateWidgetView, so the factory must return
        // that type for type 27.
        if (!themeConfig.isPreview) Launcher.homeController.dateWidget = ((DateWidgetView) tv);

        // A square of a tenth of the width, pinned right and shifted left by its own width, so it
        // sits one width in from the edge.
        ChevronView cv = new ChevronView(context, c.width / 10, c.width / 10, c.color);
        RelativeLayout.LayoutParams cvp = new RelativeLayout.LayoutParams(c.width / 10, c.width / 10);
        cv.setLayoutParams(cvp);
        cvp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cv.setBackgroundColor(Color.TRANSPARENT);
        cv.setX(-(c.width / 10));
        cv.setY(c.height / 15f);
        if (!c.isPreview) Launcher.homeController.addPageListener(cv);
        // Taps are handled only outside preview, so the preview chevron does not react.
        if (!c.isPreview) cv.setOnClickListener(new ViewPagerClickListener(this));
        cl.addView(cv);

        /* Page indicator */
        PageIndicator pg = new PageIndicator(
                context, c.width / 2, c.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams pgp = new RelativeLayout.LayoutParams(c.width / 2, c.spacing * 2);
        ViewHelper.applyRulesAndParams(pgp,
                RelativeLayout.ALIGN_PARENT_BOTTOM,
                RelativeLayout.CENTER_HORIZONTAL,
                pg, pgp);
        // The fully transparent ARGB value lets the indicator draw over the wallpaper.
        pg.setBackgroundColor(Color.parseColor("#00000000"));
        cl.addView(pg);

        /* App icons */
        if (c.isPreview) {
            addAppIcons(cachedApps);
        } else {
            List<ListEntry> appsList = LauncherState.apps;
            if (appsList != null && !appsList.isEmpty()) {
                addAppIcons(LauncherState.apps);
            } else {
                new LoadAppsTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // The drawer tab is added only outside preview, inside a wrap-content holder. Example with
        // width 1080, height 1920 and spacing 10: w = 216, h = 135 and y = 960 - 67 - 30 = 863, so
        // the tab sits three spacings above vertical centre.
        if (!c.isPreview) {
            RelativeLayout wrap = new RelativeLayout(context);
            ViewUtils.setLayoutSize(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT, wrap);
            rootLayout.addView(wrap);
            int w = c.width / 5, h = c.width / 8;
            int y = c.height / 2 - h / 2 - c.spacing * 3;
            LauncherUtils.addDrawerTab(wrap, context, w, h, 0, y, "#c27853", "#FFFFFF", 0);
        }
        return rootLayout;
    }

    /**
     * Replaces the shared LauncherState.apps from the background thread, then adds icons on the UI
     * thread in onPostExecute.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override protected void onPreExecute() { }
        @Override
        protected String doInBackground(String... args) {
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            // A null or empty database result falls back to AppLoader; if that also gives fewer
            // than ten entries, addAppIcons adds nothing.
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, host);
            }
            return null;
        }
        @Override protected void onProgressUpdate(Void... v) { }
        @Override protected void onPostExecute(String s) {
            addAppIcons(LauncherState.apps);
        }
    }

    /**
     * Four entries go in the bottom row (indices 0 to 3) and six on the ring (4 to 9). With a
     * null list or fewer than ten entries the icons are left out.
     */
    public final void addAppIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 10) return;
        ThemeConfig c = themeConfig;
        // Five margins of 7% of the width surround four equal columns. At width 1080: margin 75,
        // occupied 375 and w = 705 / 4 = 176, with h equal to w.
        final int margin   = c.width * 7 / 100;
        final int occupied = margin * 5;
        final int w        = (c.width - occupied) / 4;
        final int h        = w * 100 / 100;
        // The base y of the row is five spacings negative, for example -50 with spacing 10.
        final int q        = -c.spacing * 5;
        final int[] verb = {RelativeLayout.ALIGN_PARENT_BOTTOM};

        /* ── Row 1 ── */
        IconParams p1 = createIconParams(w, h, margin, q + c.spacing * 3, verb);
        View i1 = LauncherUtils.createIconView(
                context, activity, apps.get(0), p1, 26, host, themeConfig.isPreview);
        // Only the first icon goes through addViewLinear, and its return value becomes the second
        // icon's left edge.
        int x2 = GeometryHelper.addViewLinear(rootLayout, i1, margin, 2, w);

        IconParams p2 = createIconParams(w, h, x2, q, verb);
        View i2 = LauncherUtils.createIconView(
                context, activity, apps.get(1), p2, 26, host, themeConfig.isPreview);
        rootLayout.addView(i2);

        // The lefts follow column index times w plus one more margin per column. In the example
        // these are 577 and 828, and 828 + 176 + 75 = 1079 fills the width.
        IconParams p3 = createIconParams(w, h, w * 2 + margin * 3, q, verb);
        View i3 = LauncherUtils.createIconView(
                context, activity, apps.get(2), p3, 26, host, themeConfig.isPreview);
        rootLayout.addView(i3);

        IconParams p4 = createIconParams(w, h, w * 3 + margin * 4, q + c.spacing * 3, verb);
        View i4 = LauncherUtils.createIconView(
                context, activity, apps.get(3), p4, 26, host, themeConfig.isPreview);
        rootLayout.addView(i4);

        RelativeLayout cl = rootLayout;
        Context ctx = context;

        // Example at 1080 by 1920: hS = 27, the ring box is 540 by 576, and it is lifted by g =
        // 288 from the bottom.
        final int hS = c.width / 40;
        final int w2 = c.width * 50 / 100;
        final int h2 = c.height * 30 / 100;
        final int g  = c.height * 15 / 100;

        RelativeLayout wInner = new RelativeLayout(ctx);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(w2, h2, RelativeLayout.ALIGN_PARENT_BOTTOM, wInner, 0);
        wInner.setY(-g);

        // Each ring icon is a square of a sixth of the width minus half of hS, which is 180 - 13 =
        // 167 in the example.
        int size = c.width / 6 - hS / 2;

        final int centerX  = w2 / 2;
        final int centerY  = h2 / 2;
        // The ring radius is half the box width minus four hS, so 270 - 108 = 162, keeping the
        // icons inside the box horizontally.
        final int hexR     = centerX - hS * 4;
        final int baseAng  = 30;
        /* Six icons placed on a ring around the center */
        for (int i = 0; i < 6; i++) {
            // Angles step by 60 degrees starting at 30, giving 30, 90, 150, 210, 270 and 330.
            double deg = i * 60 + baseAng;
            double ang = AngleMath.toRadians(deg, deg, deg, Math.PI, 180.0);
            int    x   = (int) GeometryHelper.sinOffset(ang, hexR, hexR, hexR, centerX, centerX, centerX);
            int    y   = (int) WaveMath.cosScaleOffset(ang, hexR, hexR, hexR, centerY, centerY, centerY);
            // Subtracting half the icon size makes the computed ring point the icon's centre
            // rather than its top-left corner.
            int    lx  = x - size / 2;
            int    ty  = y - size / 2;

            // Unlike createIconParams, ring icons use 100% width and height, shape 25 and no
            // alignment rules, so x and y are relative to the ring box.
            IconParams pN = new IconParams();
            pN.width     = size;
            pN.height    = size;
            pN.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
            pN.margin      = c.spacing;
            pN.widthPercent      = 100;
            pN.heightPercent      = 100;
            pN.iconPercent      = 60;
            pN.iconColor   = c.themeColor;
            pN.textColor       = "FFFFFF";
            pN.typeface    = c.typeface;
            pN.iconShape  = 25;
            pN.themeColor       = "c27853";
            pN.showLabel        = false;
            pN.x      = lx;
            pN.y       = ty;
            pN.labelPercent     = 80;
            pN.clickable    = true;
            pN.longClickable      = true;

            View icon = LauncherUtils.createIconView(
                    ctx, activity, apps.get(4 + i), pN, 25, host, themeConfig.isPreview);
            wInner.addView(icon);
        }

        cl.addView(wInner);
    }

    /**
     * Despite its name, the margin argument becomes p.y, and p.margin always takes the theme
     * spacing. The align array is stored as given, not copied.
     */
    public final IconParams createIconParams(
            int width, int height, int left, int margin, int[] align) {
        IconParams p = new IconParams();
        p.width       = width;
        p.height      = height;
        p.iconStyle  = "ICON_DESIGN_NORMAL_STYLE";
        p.margin       = themeConfig.spacing;
        p.widthPercent       = 95;
        p.heightPercent       = 95;
        p.iconPercent       = 60;
        p.iconColor = themeConfig.themeColor;
        p.textColor        = "FFFFFF";
        p.typeface     = themeConfig.typeface;
        p.iconShape   = 26;
        p.themeColor        = "c27853";
        p.showLabel         = false;
        p.x       = left;
        p.y        = margin;
        p.labelPercent      = 80;
        p.rules    = align;
        p.clickable     = true;
        p.longClickable       = true;
        return p;
    }
}
