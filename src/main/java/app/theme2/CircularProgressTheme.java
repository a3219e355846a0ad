/*
 * Builds a full-screen home page: a root layout, which is wallpaper-backed and fixed-size in
 * preview and parent-high otherwise, holding weather, time, battery, text, meter and toggle
 * widgets and a page indicator, followed by app icons on a colour wheel. setConfig must run before
 * buildContent, since both buildContent and addAppIcons dereference config. Outside preview, every
 * widget except the page indicator is handed to Launcher.homeController. Icons are added at once
 * when a list is already available; otherwise AppListLoadTask fills LauncherState.apps on a worker
 * thread and calls addAppIcons from onPostExecute.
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

import app.battery.Refreshable;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.ListWheelView;
import app.gauge2.MeterWidget;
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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.button.SlidingPanelUtils;
import app.layout.LayoutHelper;
import paint.AngleMath;
import app.wallpaper.WaveMath;

/**
 * Theme "Circular progress": eight app icons placed around a colour wheel, plus home screen widgets.
 */
public final class CircularProgressTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Null until setConfig is called; buildContent and addAppIcons read width, height, margin,
     * typeface and isPreview from it.
     */
    public ThemeConfig config;
    public RelativeLayout rootLayout;
    public final AppPrefs callback;
     /**
      * Assigned only by setConfig in preview, and read by buildContent only in preview; outside
      * preview LauncherState.apps is used instead.
      */
     public    List<ListEntry> apps;

    /**
     * Stores the references only; config stays null here.
     */
    public CircularProgressTheme(Context context, Activity activity, AppPrefs callback) {
        this.context  = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override public String  getTitle()           { return "Circular progress"; }

    @Override public boolean isScrollable() { return true; }
    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Copies the current LauncherState.apps reference, so a later reassignment of
        // LauncherState.apps does not change this field.
        if(config.isPreview) { apps = LauncherState.apps;}
    }

    /**
     * Fixed metrics and styles, returned regardless of config.
     */
    @Override public int     getRowCount() { return 1; }
    @Override public int     getColumnCount() { return 2; }
    @Override public int     getItemWidth() { return 78; }
    @Override public int     getItemHeight() { return 1; }
    @Override public int     getItemSpacing() { return 0; }
    @Override public int     getMarginTop() { return 0; }
    @Override public boolean isOverlay() {return true;}
    @Override public boolean isBackEnabled() {return true;}
    @Override public boolean isHeaderHidden() {return true;}
    @Override public void initDefaults() {}

    @Override public boolean isFullScreen() {return true;}
    @Override public RelativeLayout getHeaderView() {  return null;}
    @Override public boolean isLabelVisible() {return true;}
    /**
     * Colours are hex strings without a leading '#', unlike the '#'-prefixed arc colours in
     * addAppIcons.
     */
    @Override public String  getColor()       { return "d3545a"; }
    @Override public String  getTextColor()     { return "FFFFFF"; }
    @Override public int     getTextSize()      { return 16; }
    @Override public String  getAccentColor()   { return "d3545a"; }
    @Override public String  getFontPath()      { return "fonts/FjallaOne-Regular.ttf"; }
    @Override public int     getIconShape()     { return 0; }
    @Override public int     getGridGap()       { return 1; }
    @Override public int     getMaxWidth()      { return 100; }
    @Override public int     getMaxHeight()     { return 100; }
    @Override public String  getIconStyle()     { return null; }
    @Override public int     getShadowSize()    { return 7; }
    @Override public int     getIconSize()      { return 100; }
    @Override public int     getLabelSize()     { return 70; }
    @Override public int     getIconPadding()   { return 70; }
    @Override public String  getListType()     { return "THEME_APP_LIST_TYPE_SIDE"; }

    @Override
    public void initExtras() {
        // No extra initialization required
    }

    @Override
    public void release() {}

    /**
     * Widget fields on Launcher.homeController are overwritten on every call outside preview, so
     * the last built theme wins; in preview they and the clock registration are skipped.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout appListLoadedView) {
        // Preview sizes the root exactly config.width by config.height and nests the supplied list
        // view if it is non-null; otherwise the root is config.width wide and matches its parent's
        // height.
        if(config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper,context,config.width,config.height,activity,config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams =
                    new RelativeLayout.LayoutParams(config.width,config.height);
            rootLayout.setLayoutParams(rootParams);
            // Clears any background colour set on the root view itself.
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if(appListLoadedView!=null) {
                rootLayout.addView(appListLoadedView);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(
                    new RelativeLayout.LayoutParams(config.width,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // A square weather widget a quarter of the width on each side, e.g. width 1080 gives 270
        // by 270.
        int allocW = config.width / 4;
        int allocH = allocW;
        RelativeLayout timeClock = new app.weather.WeatherWidgetFactory().createWeatherWidget(1, context, activity, allocW, allocH, config.accentColor,config.typeface,config.isPreview, callback);
        GeometryHelper.setBackgroundColorLayout(allocW, allocH, RelativeLayout.ALIGN_PARENT_RIGHT,
                        timeClock, 0);
        timeClock.setX(0);
        // The zero terms add nothing, so Y is 3% of height, e.g. 60 for height 2000.
        timeClock.setY(0 * config.height / 100f + 3 * config.height / 100f + 0 * config.height / 100f);
        // Outside preview the weather widget is cast to app.weather.Refreshable and added as a
        // lifecycle listener on each build.
        if(!config.isPreview) {Launcher.homeController.addLifecycleListener((app.weather.Refreshable) timeClock);}
        rootLayout.addView(timeClock);

        // Built at 23% of height by 120% of that, e.g. height 2000 gives 460 by 552, but laid out
        // at half that width and 80% of that height in integer maths, i.e. 230 by 441.
        int side2W = config.height * 23 / 100;
        int side2H = side2W * 120 / 100;
        View  waveView2 = new SlidingPanelUtils().createViewForType(1, context, activity, side2W, side2H, "d3545a",config.typeface,config.isPreview);
        RelativeLayout.LayoutParams waveInsideParams2 = new RelativeLayout.LayoutParams(side2W/2, side2H * 80 / 100);
        waveInsideParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        waveView2.setLayoutParams(waveInsideParams2);
        waveView2.setBackgroundColor(Color.TRANSPARENT);
        // Shifts the right-aligned view left by 110% of the weather widget's side, e.g. 270 gives
        // -297.
        waveView2.setX(-1*allocW*110/100F);
        waveView2.setY(0 * config.height / 100f + 2 * config.height / 100f + 0 * config.height / 100f);
        // The cast requires createViewForType type 1 to return a TimeWidget, otherwise a
        // ClassCastException is thrown here outside preview.
        if(!config.isPreview) {Launcher.homeController.timeWidget = (TimeWidget) waveView2;}
        rootLayout.addView(waveView2);

        // Shared by the battery, text and meter widgets: each is an s2 square centred in the
        // parent, then moved by X -s2, 0 and +s2 and lifted by y, giving a row of three adjacent
        // squares; height 2000 gives y -180 and s2 240.
        int y = -1*config.height*9/100;
        int s2 = config.height*12/100;
        View w2board = new app.battery.BatteryWidgetBuilder().createBatteryWidget(1, context, activity, s2, s2, "d3545a",config.typeface,config.isPreview);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(s2,s2);
        w2board.setLayoutParams(layoutParams2);
        w2board.setBackgroundColor(Color.TRANSPARENT);
        w2board.setX(-1*s2);
        // The rule is added to the params object already attached by setLayoutParams, so it still
        // takes effect at the next layout.
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        w2board.setY(y);
        // Outside preview this needs the battery builder's type 1 to produce an
        // app.battery.Refreshable, or the cast throws.
        if(!config.isPreview) {Launcher.homeController.batteryWidget = (app.battery.Refreshable) w2board;}
        rootLayout.addView(w2board);

        RelativeLayout w2board2 = new app.widget.TextWidgetFactory().createTextWidget(1, context, activity, s2, s2,"d3545a",config.typeface,config.isPreview);
        GeometryHelper.setBackgroundColorLayout(s2, s2, RelativeLayout.CENTER_IN_PARENT, w2board2, 0);
        w2board2.setX(0);
        w2board2.setY(y);
        // The text widget is registered as app.widget.Refreshable, a different interface from the
        // battery widget's.
        if(!config.isPreview) {Launcher.homeController.textWidget = (app.widget.Refreshable) w2board2;}
        rootLayout.addView(w2board2);


        RelativeLayout circularProgress = new app.gauge2.MeterWidgetBuilder().createMeterWidget(1, context, s2, s2,config.typeface,config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(s2, s2, circularProgress, 0, RelativeLayout.CENTER_IN_PARENT);
        circularProgress.setX(s2);
        circularProgress.setY(y);
        // Outside preview the meter widget must be a MeterWidget for this cast to succeed.
        if(!config.isPreview) {Launcher.homeController.meterWidget = (MeterWidget) circularProgress;}
        rootLayout.addView(circularProgress);

        // A toggle widget 11% of height wide and twice as tall, e.g. 220 by 440 for height 2000,
        // placed 3% of height down.
        int W2 = config.height*11/100;
        int H2 = W2*2;
        RelativeLayout qsetDial = new WidgetBuilder().createWidget(1, context, activity, W2,H2,"d3545a",config.typeface,config.isPreview);

        ViewUtils2.setSizeAndBackground(W2, H2, qsetDial, 0);
        qsetDial.setY(0 * config.height / 100f + 3 * config.height / 100f + 0 * config.height / 100f);
        if(!config.isPreview) {Launcher.homeController.toggleWidget = (ToggleStateListener) qsetDial;}
        rootLayout.addView(qsetDial);

        // Half the page width wide and two margins tall, pinned bottom-centre and lifted by one
        // margin.
        PageIndicator pageIndicator = new PageIndicator(context,
                config.width / 2, 2 * config.margin, 2, 0,"FFFFFF");
        RelativeLayout.LayoutParams indParams = new RelativeLayout.LayoutParams(
                config.width / 2, 2 * config.margin);
        indParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indParams.setMargins(0, 0, 0, config.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator,indParams,"#00000000");
        rootLayout.addView(pageIndicator);
        // Outside preview, an empty or missing shared list triggers the async load, so its icons
        // appear after this method has returned and are added to whatever rootLayout holds when
        // the load finishes.
        if(config.isPreview) {
            addAppIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                AppListLoadTask load = new AppListLoadTask();
                load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }
        return rootLayout;
    }

    /**
     * Reads ten entries: 0 and 1 become the corner icons, 2 to 9 the wheel icons; icons past the
     * end of a shorter list are left out, and a null list throws.
     */
    public void addAppIcons(List<ListEntry> apps) {
         float minVal = 8;
         int maxAngle =  360;
         float steps = 2.5F;
         // The wheel's segment angle comes from ViewHelper.solveLinear applied to these values;
         // there are eight arc colours, one for each 45-degree icon slot.
         float segmentAngle = ViewHelper.solveLinear(minVal, steps, maxAngle, minVal);
        String[] arcColors = {
                "#f8cb6d", "#f09545", "#d3545a", "#80203f",
                "#83d7ac","#7fced8", "#5ab1df",  "#21537e"};

        // Wheel diameter is 38% of height, e.g. 760 for height 2000; the wheel is pinned
        // bottom-centre and then lifted by 7% of height, i.e. 140.
        int diameter = config.height *38/100;
        ListWheelView colorWheel = new ListWheelView(context, diameter, diameter,
                segmentAngle, arcColors, config.isPreview);
        RelativeLayout.LayoutParams wheelParams =
                new RelativeLayout.LayoutParams(diameter, diameter);
        wheelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wheelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        colorWheel.setLayoutParams(wheelParams);
        colorWheel.setBackgroundColor(0x00000000); // fully transparent
        colorWheel.setY(-1*config.height * 7 / 100F);
        rootLayout.addView(colorWheel);

        // With diameter 760: bigW1 is 380, sWidth 760/60 = 12, radInner (380 - 12) - 168 = 200,
        // iconSpace 1.5 (cast before dividing), and reflective 144 is each wheel icon's side.
        float bigW1 = diameter/2;
        int sWidth = diameter / 60;
        float edge =2;
        float radInner = (bigW1- sWidth) - (14 * sWidth);
        float iconGlass = ViewUtils2.scaledDifferencePlus(bigW1 - sWidth, radInner, edge, radInner);
        float iconSpace = (float) sWidth / 8;
        // radius of the circle the icons are placed on
        float ndIconPos = iconGlass -iconSpace;
        float s2 = 45;
        int reflective = sWidth * 12;
        int[] badges = new int[]{};
        boolean counter = true;

        // Stops after eight icons or at the end of the list, e.g. a five-entry list places entries
        // 2, 3 and 4 only; apps.size() is read before any guard, so a null list throws here.
        for (int i = 0; i <8 && 2 + i < apps.size(); i++) {
            // Each slot is 45 degrees further round: for i = 0 the start is 90 - 22.5 - 5.625 =
            // 61.875, for i = 1 it is 16.875; start and end are the same value before AngleMath
            // converts it.
            double initStart = 90F - (i * s2) - (s2 / 2) - (s2 / 8);
            double  initEnd =   initStart;
            double incmnt = AngleMath.toRadians(initStart, initStart, initEnd,   Math.PI, 180D);
            float radx =    ndIconPos;
            float rady =           ndIconPos;
            float radz =           ndIconPos;
            // The centre arguments are half the diameter, the middle of the wheel in its own
            // coordinates, because the icons are added to the wheel view.
            float cenX =           bigW1;
            float cenY =           bigW1;
            float cenZ =     bigW1;
            double pinX      = WaveMath.cosScaleOffset(incmnt, radx, rady, radz, cenX, cenY, cenZ);
            double pinY      = GeometryHelper.sinOffset(incmnt, radx, rady, radz, cenX, cenY, cenZ);
            int widthX       = reflective;
            int heightY      = reflective;
            int l1           = 100;
            int topPadded    = 70;
            int fg           = 5;
            String colorfg   = "26000000";
            // Subtracts half of the 144-pixel side from the computed point, so the point falls at
            // the icon's middle.
            int maxWidth     = (int) pinX - widthX/2;
            int maxHeight    = (int) pinY - heightY/2;
            IconParams config_app_collect = createIconConfig(widthX, heightY, l1, topPadded, counter, maxWidth, maxHeight, fg, colorfg, badges);
            // Always 5, because createIconConfig hard-codes iconShape.
            int j = config_app_collect.iconShape;
            View icon = LauncherUtils.createIconView(context, activity, apps.get(2 + i), config_app_collect, j, callback,config.isPreview);
            colorWheel.addView(icon);
        }
        // Corner icons are width/7 plus sWidth wide and 142% of that tall, e.g. 1080/7 = 154, plus
        // 12 gives 166 by 235.
        int widD = config.width /7 + sWidth ;
        int colorW =  widD;
        int colorH =  widD*142/100 ;

        int[] badgesR = new int[] {12};
        int l1    = 90;
        int topPadded = 70;
        int fg       = 5;
        String colorfg = "d3545a";
        // badges was empty for the wheel icons; each corner icon gets its own rule array, {12}
        // here and {12, 11} below.
        badges = badgesR;
        IconParams config_app_collect =
                createIconConfig(colorW, colorH, l1, topPadded, counter,
                        config.margin *2, -1*config.margin *2, fg, colorfg, badges);
        int j = config_app_collect.iconShape;
        // These size checks let one- and two-entry lists through without an index error.
        if (apps.size() > 0) {
            View icon = LauncherUtils.createIconView(context, activity,
                    apps.get(0),config_app_collect,j,callback,config.isPreview);
            rootLayout.addView(icon);
        }

        int[] badgesL = new int[] {12, 11};
        badges = badgesL;
        config_app_collect =
                createIconConfig(colorW, colorH, l1, topPadded, counter,
                        -1*config.margin *2, -1*config.margin *2, fg, colorfg, badges);
        j = config_app_collect.iconShape;
        if (apps.size() > 1) {
            View icon2 = LauncherUtils.createIconView(context, activity,
                    apps.get(1),config_app_collect,j,callback,config.isPreview);
            rootLayout.addView(icon2);
        }

        // The drawer tab is added outside preview only, inside a wrap-content holder; for 1080 by
        // 2000 the tab arguments are 216, 135, 864 and 500.
        if(!config.isPreview) {
            RelativeLayout anim = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, anim);
            rootLayout.addView(anim);
            LauncherUtils.addDrawerTab(anim,context,
                    config.width /5, config.width /8,
                    config.width -config.width /5,
                    config.height /4,
                    "#d3545a", "#FFFFFF", 180);
        }
    }

    /**
     * Copies the given size, position and rules into a new IconParams; l1 feeds both the width and
     * height percent, and the shape (5), icon percent (70) and label percent (80) are fixed.
     */
    public IconParams createIconConfig(int widthX, int heightY, int l1, int topPadded, boolean counter,
                                        int maxWidth, int maxHeight,
                                        int fg, String colorfg, int[] badges) {
        IconParams params = new IconParams();
        params.width = widthX;
        params.height               = heightY;
        params.iconStyle          = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.margin;
        params.widthPercent = l1;
        params.heightPercent = l1;
        params.iconPercent = 70;
        params.iconPack          = config.iconPack;
        params.textColor          = "FFFFFF";
        params.typeface            = config.typeface;
        params.iconShape            = 5;
        params.themeColor              = colorfg;
        params.showLabel           = true;
        params.x                   = maxWidth;
        params.y                   = maxHeight;
        params.labelPercent = 80;
        params.rules         = badges;
        params.clickable        = true;
        params.longClickable          = true;
        return params;
    }


    /**
     * doInBackground runs on a worker thread and only fills LauncherState.apps; view work waits
     * for onPostExecute on the main thread.
     */
    public final class AppListLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            List<ListEntry> apps;
            apps = AppDatabase.getInstance().getAppList(context);
            // Published before the emptiness check, so other readers can briefly see a null or
            // empty list before the loader result replaces it.
            LauncherState.apps = apps;
            if (apps == null || apps.size() <= 0) {
                AppLoader load = new AppLoader();
                // The loader result is stored unchecked; addAppIcons calls size() first, so a null
                // list here would throw on the main thread.
                LauncherState.apps = load.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public void onPreExecute() {
        }
        @Override
        public void onPostExecute(String result) {
            // Uses whatever LauncherState.apps holds when the task finishes.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }

}
