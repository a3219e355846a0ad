/*
 * Builds a full-screen home page for the launcher out of fixed style values and a view tree made
 * in code. setConfig must run before buildContent, since buildContent reads config on its first
 * line. buildContent places a clock, a battery, a text and a meter widget, a toggle widget and a
 * page indicator on root, then hands the app list to buildGauge. buildGauge puts list entries 2 to
 * 9 around a hexagon ring and entries 0 and 1 in the bottom corners. Outside preview, widgets are
 * stored on Launcher.homeController; if the shared app list is still empty, AppLoadTask fills it
 * off the main thread and then calls buildGauge.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.HexagonRingView;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SpeedCounterTheme extends ThemeBase {
    public Context context;

    public Activity activity;

    /**
     * Passed to every icon view made in buildGauge and to AppLoader when the app list has to be
     * scanned.
     */
    public final AppPrefs listener;

    /**
     * Assigned only by setConfig in preview mode, so it holds whatever list reference
     * LauncherState.apps had at that moment.
     */
    public List<ListEntry> previewApps;

    public ThemeConfig config;

    /**
     * Set by buildContent; buildGauge adds its ring and icons to it, so buildGauge can only run
     * after buildContent has assigned it.
     */
    public RelativeLayout root;

    @Override
    public final String getAccentColor()
    {
        // Hex colour without a leading '#'; the same value is passed as a literal to the widgets
        // and icons below.
        return "83d7ac";
    }

    @Override
    public final int getColumnCount()
    {
        return 2;
    }
    @Override
    public final String getColor()
    {
        return "83d7ac";
    }
    @Override
    public final int getGridGap()
    {
        return 5;
    }
    @Override
    public final int getIconPadding()
    {
        return 70;
    }
    @Override
    public final int getItemHeight()
    {
        return 10;
    }
    @Override
    public final int getItemSpacing()
    {
        return 0;
    }
    @Override
    public final int getItemWidth()
    {
        return 41;
    }
    @Override
    public final String getTextColor()
    {
        return "FFFFFF";
    }
    @Override
    public final int getTextSize()
    {
        return 16;
    }
    @Override
    public final String getTitle()
    {
        return "Speed Counter";
    }
    @Override
    public final boolean isLabelVisible()
    {
        return true;
    }
    public SpeedCounterTheme(Context context , Activity activity , AppPrefs listener) {
        this.context = context ;
        this.activity = activity;
        this.listener = listener;
    }
    @Override
    public final void setConfig(ThemeConfig themeConfig) {
        this.config = themeConfig;
        // Outside preview, previewApps is left untouched and buildContent reads LauncherState.apps
        // directly.
        if(config.isPreview) previewApps = LauncherState.apps;
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getShadowSize() {
        return 22;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final boolean isHeaderHidden() {
        return true;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final String getIconStyle() {
        return null;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout layout) {
        ThemeConfig themeConfig = this.config;
        if (themeConfig.isPreview) {
            // In preview the root is a wallpaper view sized to the configured width and height,
            // and any layout passed in is nested inside it.
            this.root = androidx.activity.WallpaperFactory.build(themeConfig.wallpaper, this.context, themeConfig.width, themeConfig.height, this.activity, themeConfig.wallpaperColorIndex);
            ThemeConfig themeConfig3 = this.config;
            LayoutParams layoutParams = new LayoutParams(themeConfig3.width, themeConfig3.height);
            this.root.setLayoutParams(layoutParams);
            this.root.setBackgroundColor(Color.TRANSPARENT);
            if (layout != null) this.root.addView(layout);
        } else {
            this.root = new RelativeLayout(this.context);
            // A height of -1 is LayoutParams.MATCH_PARENT, so the live root fills its parent
            // vertically.
            this.root.setLayoutParams(new LayoutParams(this.config.width, -1));
        }
        ThemeConfig cfg2 = this.config;
        // The clock box is 27% by 18% of the height; for a height of 1000 it is 270 by 180, placed
        // at 40% of the width and at y = 1000 / 30, about 33.3.
        int clockWidth = cfg2.height * 27 / 100;
        int clockHeight = cfg2.height * 18 / 100;
        RelativeLayout relativeLayout = new app.button.SlidingPanelUtils().createViewForType(16, context, activity, clockWidth, clockHeight, cfg2.accentColor, cfg2.typeface, cfg2.isPreview);
        ViewUtils2.setSizeAndBackground(clockWidth, clockHeight, relativeLayout, 0);
        relativeLayout.setX(this.config.width * 40 / 100.0f);
        relativeLayout.setY(this.config.height / 30.0f);
        // The cast succeeds only if the type-16 view is a TimeWidget; otherwise a
        // ClassCastException is thrown here.
        if (!config.isPreview) Launcher.homeController.timeWidget = (app.clock2.TimeWidget) relativeLayout;
        // Index 0 puts the clock first among root's children, so views added later draw over it.
        root.addView(relativeLayout, 0);
        ThemeConfig cfg3 = this.config;
        // Battery, text and meter widgets share one square side of 12% of the height; for a height
        // of 1000 both byPercent and cfgB are 120.
        int byPercent = cfg3.height * 12 / 100;
        float cfgB = (float) byPercent;
        RelativeLayout widg = new app.battery.BatteryWidgetBuilder().createBatteryWidget(5, this.context, this.activity, byPercent, (int) cfgB, "83d7ac", this.config.typeface, this.config.isPreview);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, so the x and y set next are offsets from the
        // centre.
        ViewUtils2.setSizeBackgroundAndRule(byPercent, (int) cfgB, widg, 0, 13);
        // Puts the battery one box plus a quarter to the left of centre: -120 - 30 = -150 for a
        // 120 box. The meter gets +150 below and the text widget stays centred, giving a row of
        // three lifted by one box height.
        float cfgBb = -byPercent - cfgB / 4.0f;
        widg.setX(cfgBb);
        float neg = -cfgB;
        widg.setY(neg);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) widg;
        // The explicit indices 1 to 4 keep these widgets stacked in order just after the clock.
        this.root.addView(widg,1);

        RelativeLayout widg2 = new app.widget.TextWidgetFactory().createTextWidget(5, this.context, this.activity, byPercent, (int) cfgB, "83d7ac", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(byPercent, (int) cfgB, 13, widg2, 0);
        widg2.setY(neg);
        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) widg2;
        this.root.addView(widg2,2);

        View widg3 = new app.gauge2.MeterWidgetBuilder().createMeterWidget(4, this.context, byPercent, (int) cfgB, this.config.typeface, this.config.isPreview);
        LayoutParams params3 = new LayoutParams(byPercent, (int) cfgB);
        params3.addRule(13);
        widg3.setLayoutParams(params3);
        widg3.setBackgroundColor(Color.TRANSPARENT);
        widg3.setX(cfgB + cfgB / 4.0f);
        widg3.setY(neg);
        if (!config.isPreview) Launcher.homeController.meterWidget = (app.gauge2.MeterWidget) widg3;
        this.root.addView(widg3, 3);
        ThemeConfig cfgh = this.config;
        // The toggle widget is 14% of the height wide and twice that tall, e.g. 140 by 280 for a
        // height of 1000, placed one margin down from the top.
        int byP = cfgh.height * 14 / 100;
        int byP2 = byP * 2;
        RelativeLayout widg4 = new WidgetBuilder().createWidget(1, this.context, this.activity, byP, byP2, "83d7ac", this.config.typeface, this.config.isPreview);
        ViewUtils2.setSizeAndBackground(byP, byP2, widg4, 0);
        widg4.setY((float) this.config.margin);
        if (!config.isPreview) Launcher.homeController.toggleWidget =  (app.quicksettings.ToggleStateListener) widg4;
        this.root.addView(widg4, 4);
        ThemeConfig cfhgh = this.config;
        // The page indicator is half the width and two margins tall; rules 12 and 14 pin it to the
        // bottom centre, and the bottom margin lifts it one margin above the edge.
        int addC = 2 * cfhgh.margin;
        PageIndicator loadCustomView = new PageIndicator(this.context, cfhgh.width / 2, addC, 2, 0, "FFFFFF");
        LayoutParams layoutParams4 = new LayoutParams(this.config.width / 2 , addC);
        layoutParams4.addRule(12);
        layoutParams4.addRule(14);
        ThemeConfig cfs = this.config;
        layoutParams4.setMargins(0, 0, 0, cfs.margin);
        WaveMath.setViewLayoutAndColor(loadCustomView, layoutParams4, "#00000000");
        this.root.addView(loadCustomView);
        // Preview draws from the stored list; the live screen draws at once if apps are already
        // loaded, otherwise the gauge appears only after AppLoadTask finishes.
        if (this.config.isPreview) {
            buildGauge(this.previewApps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // THREAD_POOL_EXECUTOR lets the load run in parallel rather than waiting in
            // AsyncTask's default serial queue.
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            buildGauge(LauncherState.apps);
        }
        return this.root;
    }

    public final void buildGauge(List<ListEntry> list) {
        // These eight colours are handed to the ring view, matching its eight 45 degree slots.
        String[] strArr = {"#f8cb6d", "#f09545", "#d3545a", "#80203f", "#83d7ac", "#7fced8", "#5ab1df", "#21537e"};
        ThemeConfig cfg = this.config;
        // The ring is a square of 38% of the height, bottom-centred by rules 12 and 14 and then
        // raised by 7% of the height.
        int b2 = cfg.height * 38 / 100;
        HexagonRingView muscleView = new HexagonRingView(this.context, b2, b2, strArr);
        LayoutParams layoutParams = new LayoutParams(b2, b2);
        layoutParams.addRule(12);
        layoutParams.addRule(14);
        muscleView.setLayoutParams(layoutParams);
        muscleView.setBackgroundColor(Color.TRANSPARENT);
        float floatY = -this.config.height * 7 / 100.0f;
        muscleView.setY(floatY);
        // Only the live launcher registers the ring for page changes.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(muscleView);
        }
        root.addView(muscleView);
        //center of gauge
        float sX = (float) (b2 / 2);
        float bw2angleN = 45;
        // Integer division sets the scale; for b2 = 380, size = 6, arcRadius = 184, arcSize = 1.5
        // + 100 = 101.5, ipX = 27.5 + 101.5 + 6 = 135 and bArcW = 84 - 1 = 83.
        int size = (b2 / 60);
        float arcRadius = sX - (size);
        float arcSize = size / 4.0f + (arcRadius - 14.0f * size);
        // radius on which the dial icons are placed
        float ipX = (arcRadius - arcSize) / 3.0f + arcSize + size;
        int bArcW = size * 14 - size / 4;
        int bMaxW = 100;
        int bMaxH = 70;
        int sMaxW = 100;
        int sMaxH = 70;
        String sShadowColor = "26000000";
        int [] bR = new int[0];
        boolean sFirst = false;
        int gEn = 2;
        // one icon per 45 degree segment of the dial
        for (int index = 0; index < 8; index++) {
            double sz = 0.0f;
            double dC = index * bw2angleN;
            double dF = bw2angleN / 2.0f;
            double dG = bw2angleN / 8.0f;
            // Evaluates to 67.375 - 45 * index degrees, converted to radians: 67.375 for index 0,
            // 22.375 for index 1 and so on clockwise around the ring.
            double dRad = (95.5 - sz - dC - dF - dG) * Math.PI / 180.0;
            double angle2 = ipX;
            // Both coordinates come from the angle, the placement radius ipX and the centre sX,
            // using GeometryHelper and WaveMath.
            int bX = (int) (GeometryHelper.sinOffset(dRad, angle2, angle2, angle2, sX, sX, sX));
            int bY = (int) (WaveMath.cosScaleOffset(dRad, angle2, angle2, angle2, sX, sX, sX));
            // Subtracting half the box side centres each icon on its computed point; the empty
            // rules array leaves placement to x and y alone.
            IconParams tlcfg = createIconConfig(bArcW, bArcW, bMaxW, bMaxH, false, bX - (bArcW / 2), bY - (bArcW / 2), this.config.textSize, sShadowColor, bR);
            // Indices 2 to 9 fill the eight dial slots and indices 0 and 1 the two corner icons; a
            // slot past the end of a shorter list stays empty.
            if (list.size() <= gEn) break;
            View v = LauncherUtils.createIconView(this.context, this.activity, list.get(gEn), tlcfg, tlcfg.iconShape, listener, config.isPreview);
            muscleView.addView(v);
            gEn++;
        }

        ThemeConfig cfg2 = this.config;
        // Corner icons are a seventh of the width wide and 135% of that tall, e.g. 100 by 135 for
        // a width of 700.
        int sWidth = (cfg2.width / 7);
        int iWidth = sWidth * 135 / 100;
        int[] sRol = {12};
        int sPo = cfg2.margin;
        String sGap = "83d7ac";

       // Rule 12 only: the icon sits on the bottom edge, shifted two margins right and two margins
       // up.
       IconParams tp2 = createIconConfig(sWidth, iWidth,  sMaxW, sMaxH, sFirst, sPo * 2, -sPo * 2, this.config.textSize, sGap, sRol);
        int[] sRol2 = {12, 11};
        if (list.size() > 0) {
            View tp2v =  LauncherUtils.createIconView(this.context, this.activity, list.get(0), tp2, tp2.iconShape, listener, config.isPreview);
            root.addView(tp2v);
        }

        // Rules 12 and 11 anchor it to the bottom-right corner, and the negative x and y move it
        // two margins left and up.
        IconParams tp3 = createIconConfig(sWidth, iWidth, sMaxW, sMaxH, sFirst, -this.config.margin * 2, -this.config.margin * 2, this.config.textSize, sGap, sRol2);
        if (list.size() > 1) {
            View tp3v =  LauncherUtils.createIconView(this.context, this.activity, list.get(1), tp3, tp3.iconShape, listener, config.isPreview);
            root.addView(tp3v);
        }
        // The drawer tab exists only on the live screen: a fifth of the width wide and an eighth
        // tall, placed in a wrap-content container at half the height.
        if(!config.isPreview){
            RelativeLayout ln2 = new RelativeLayout(context);
            ViewUtils.setLayoutSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, ln2);
            root.addView(ln2);
            int tabWidth = this.config.width / 5;
            int tabHeight = this.config.width / 8;
            int tabY = this.config.height / 2;
            LauncherUtils.addDrawerTab(ln2, context, tabWidth, tabHeight, 0, tabY, "#83d7ac", "#FFFFFF", 0);
        }
    }

    /**
     * Copies the box size, position, shape value, theme colour and layout rules into a new
     * IconParams. Labels are hidden, both clicks are enabled, and margin, icon theme and typeface
     * come from config.
     */
    public final IconParams createIconConfig(int divW, int divH, int sMaxW, int sMaxH, boolean sFirst, int sZcl, int sCw, int tpT, String sGap, int[] sRol2) {
        IconParams params = new IconParams();
        params.width = divW;
        params.height = divH;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        ThemeConfig cfg = this.config;
        params.margin = cfg.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 70;
        params.iconTheme = cfg.iconTheme;
        params.textColor = "FFFFFF";
        params.typeface = cfg.typeface;
        params.iconShape = tpT;
        params.themeColor = sGap;
        params.showLabel = false;
        params.x = sZcl;
        params.y = sCw;
        params.labelPercent = 80;
        params.rules = sRol2;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    @Override
    public final void release() {
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    /**
     * Fills the shared app list off the main thread for buildContent when it finds the list empty.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, Void> {
        @Override
        public final void onProgressUpdate(Void... progress) {}
        @Override
        public final void onPostExecute(Void result) {    SpeedCounterTheme.this.buildGauge(LauncherState.apps); }
        @Override
        public final void onPreExecute() {}

        @Override
        public final Void doInBackground(String... strArr) {
              // The stored list is tried first; a full scan through AppLoader runs only when the
              // database returns null or nothing. Either result replaces the shared
              // LauncherState.apps.
              LauncherState.apps = AppDatabase.getInstance().getAppList(SpeedCounterTheme.this.context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                List<ListEntry> result = new AppLoader().loadApps(SpeedCounterTheme.this.context, SpeedCounterTheme.this.listener);
                LauncherState.apps = result;
            }
            return null;
        }
    }
}
