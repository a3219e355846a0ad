/*
 * Builds a home-screen layout with a square time widget, a date widget, two battery widgets and a
 * meter widget in the upper part, and a page indicator at the bottom. It then adds a ring of app
 * icons around a central settings wheel, plus two corner icons. setConfig must run first, because
 * buildContent and addAppIcons read config, and addAppIcons attaches its views to the root that
 * buildContent creates. Icons come from the list captured in setConfig in preview, and otherwise
 * from the shared LauncherState.apps, which LoadAppsTask fills in the background when it is empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.data.AppDatabase;
import app.badge.ColorWheelView;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.dial5.ArcRingView;
import app.gauge2.MeterWidget;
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
import app.widget.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;
import paint.AngleMath;

public final class MetropolisThemeView extends ThemeBase {
    public final Context context;
    /**
     * Replaced on every buildContent call; icon views from addAppIcons go onto whichever root is
     * current at that moment.
     */
    public RelativeLayout root;
    public final AppPrefs listener;
    public ThemeConfig config;
    public final Activity activity;
    /**
     * Set only in preview mode by setConfig; otherwise it stays null.
     */
    public List<ListEntry> apps;
    
    public MetropolisThemeView(Context context, Activity activity, AppPrefs listener){
        this.context = context;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getColor() {
        // Same hex value as getAccentColor, which buildContent passes to the time widget; the
        // drawer tab uses it as a literal.
        return "e35610";
    }

    @Override
    public int getItemHeight() {
        return 177;
    }

    @Override
    public int getItemWidth() {
        return 36;
    }

    @Override
    public boolean isLabelVisible()  {
        return true;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getColumnCount(){
        return 2;
    }

    @Override
    public int getRowCount(){
        return 1;
    }

    @Override
    public boolean isFullScreen(){
        return false;
    }

    @Override
    public boolean isOverlay(){
        return false;
    }

    @Override
    public String getListType(){
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getGridGap(){
        // Equals getItemHeight and the 177 passed first to every widget builder in buildContent.
        return 177;
    }

    @Override
    public boolean isBackEnabled(){
        return true;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public RelativeLayout getHeaderView(){
        return null;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void setConfig(ThemeConfig config){
        this.config = config;
        if(config.isPreview){
            apps = LauncherState.apps;
        }
    }

    /**
     * Runs the app-list loading on the thread pool, then adds the icons from onPostExecute on the
     * main thread; doInBackground always returns null and the result is ignored.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... args) {
            AppDatabase appDatabase = AppDatabase.getInstance();
            // The saved list from AppDatabase is used when it has entries. Otherwise AppLoader
            // builds one, and it is written to the static field that buildContent checks.
            LauncherState.apps = appDatabase.getAppList(context);
            if(LauncherState.apps == null || LauncherState.apps.size() <= 0){
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(String result) {
            addAppIcons(LauncherState.apps);
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout layout){
        if(config.isPreview){
            // The preview root always uses wallpaper color index 0. The live root is a transparent
            // full-width RelativeLayout that ignores the layout argument.
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, 0);

            RelativeLayout.LayoutParams rootLayout = new RelativeLayout.LayoutParams(config.width,config.height);
            root.setLayoutParams(rootLayout);
            root.setBackgroundColor(Color.TRANSPARENT);
            if(layout != null){
                root.addView(layout);
            }
        }else{
            root = new RelativeLayout(context);
            root.setBackgroundColor(Color.TRANSPARENT);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        // Sizes are fractions of the screen height: with height 2000 the time widget is 500
        // square, moved up by twice the margin.
        int width1 = 25*config.height/100;
        RelativeLayout timeWidgetHome = slidingPanelUtils.createViewForType(177, context, activity, width1, width1, getAccentColor(), config.typeface, config.isPreview);
        // 11 is the value of RelativeLayout.ALIGN_PARENT_RIGHT.
        ViewHelper.applyLayoutParams(width1, width1, timeWidgetHome, 11);
        timeWidgetHome.setY(-2 * config.margin);
        // Builds "#00" followed by the theme color; alpha 00 leaves the background fully
        // transparent.
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#00"), config.themeColor, timeWidgetHome);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidgetHome;
        root.addView(timeWidgetHome);

        int width = 20*config.height/100;
        // With height 2000 the date widget is 400 wide and 45*400/100 = 180 tall, placed 100 down
        // and two margins in from the left.
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(177, context, activity, width, 45*width/100, config.themeColor, config.typeface, config.isPreview);
        ViewUtils.setLayoutSize(width, 45*width/100, dateWidget);
        dateWidget.setY(5*config.height/100f);
        dateWidget.setX(2*config.margin);
        dateWidget.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        root.addView(dateWidget);

        int width5 = 12*config.height/100;
        app.battery.BatteryWidgetBuilder batteryWidgetBuilder = new app.battery.BatteryWidgetBuilder();
        RelativeLayout batteryWidget = batteryWidgetBuilder.createBatteryWidget(177, context, activity, width5, width5, config.themeColor, config.typeface, config.isPreview);
        // 14 is the value of RelativeLayout.CENTER_HORIZONTAL.
        GeometryHelper.setBackgroundColorLayout(width5, width5, 14, batteryWidget, 0);
        // With height 2000 these squares are 240 a side; this one sits at y 400, and the second
        // battery widget and the gauge at y 720.
        batteryWidget.setY(20*config.height/100f);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;
        root.addView(batteryWidget);

        app.battery.BatteryWidgetBuilder batteryFactory = new app.battery.BatteryWidgetBuilder();
        RelativeLayout battery = batteryFactory.createBatteryWidget(177, context, activity, width5, width5, config.themeColor, config.typeface, config.isPreview);
        ViewUtils.setLayoutSize(width5, width5, battery);
        battery.setY(36*config.height/100f);
        root.addView(battery);
        battery.setX(2*config.margin);
        // Replaces the batteryWidget reference set a few lines above, so homeController keeps this
        // second widget.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) battery;
        battery.setBackgroundColor(Color.TRANSPARENT);

        View gaugeWidget = new app.gauge2.MeterWidgetBuilder().createMeterWidget(177, context, width5, width5, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams gauge = new RelativeLayout.LayoutParams(width5,width5);
        gaugeWidget.setLayoutParams(gauge);
        gaugeWidget.setBackgroundColor(Color.TRANSPARENT);
        gaugeWidget.setY(36*config.height/100f);
        // A negative X moves the gauge inward from the right edge, mirroring the battery's two
        // margins on the left. The ALIGN_PARENT_RIGHT rule added below changes the same params
        // object, so it still applies at layout.
        gaugeWidget.setX(-2*config.margin);
        root.addView(gaugeWidget);
        if (!config.isPreview) Launcher.homeController.meterWidget = (MeterWidget) gaugeWidget;
        gauge.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Half the screen wide and two margins tall, anchored bottom-centre and lifted one margin
        // above the bottom edge.
        PageIndicator pageIndicator = new PageIndicator(context, config.width/2, 2*config.margin, 2,0,"FFFFFF");
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(config.width/2, 2*config.margin);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomParams.setMargins(0,0,0,config.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator, bottomParams,"#00000000");
        root.addView(pageIndicator);

        if(!config.isPreview){
            RelativeLayout onBoardingView = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, onBoardingView);
            root.addView(onBoardingView);
            // The tab is a fifth by an eighth of the width, at the left edge and a quarter of the
            // height down. It takes the fixed accent color rather than config.themeColor.
            LauncherUtils.addDrawerTab(onBoardingView, context, config.width/5, config.width/8, 0, config.height/4, "#e35610", "#FFFFFF", 0);
        }

        // Icons are added after the indicator and drawer tab, so they are drawn above them. When
        // LoadAppsTask is started they arrive only after buildContent returns.
        if(config.isPreview){
            addAppIcons(apps);
        }else{
            if(LauncherState.apps == null || LauncherState.apps.size() == 0){
                LoadAppsTask loadAppsTask = new LoadAppsTask();
                loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else{
                addAppIcons(LauncherState.apps);
            }
        }
        return root;
    }

    /**
     * Adds the icon ring, the centre settings wheel and six icons. Entries 0 and 1 go to the
     * corners and entries 2 to 5 go on the ring; with fewer than six entries the icons it has no
     * app for are left out, and a null list throws NullPointerException. Each call adds another
     * set of views to root.
     */
    public void addAppIcons(List<ListEntry> appList){
        // The ring is a square 38 percent of the screen height, anchored bottom-centre and lifted
        // 7 percent; with height 2000 it is 760 square and raised 140.
        int width =  38*config.height/100;
        ArcRingView arcRingView = new ArcRingView(context, width, width);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width, width);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        arcRingView.setLayoutParams(layout);
        arcRingView.setBackgroundColor(Color.TRANSPARENT);
        arcRingView.setY(-7*config.height/100f);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(arcRingView);
        }

        root.addView(arcRingView);

        // The wheel is a fifth of the ring (152 for a 760 ring) and the settings image a tenth
        // (76), each centred in its parent.
        int innerWidth = 20 * width/100;
        ColorWheelView colorWheelView = new ColorWheelView(context, innerWidth, innerWidth);
        RelativeLayout.LayoutParams innerLayout = new RelativeLayout.LayoutParams(innerWidth,innerWidth);
        colorWheelView.setLayoutParams(innerLayout);
        innerLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        colorWheelView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(colorWheelView);
        }
        arcRingView.addView(colorWheelView);

        ImageView settingsImage = new ImageView(context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(10 * width /100,10 * width /100);
        settingsImage.setLayoutParams(imageParams);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingsImage.setImageResource(R.drawable.settings);
        colorWheelView.addView(settingsImage);

        // The preview wheel gets no click handler; only the live launcher opens settings on tap.
        if(!config.isPreview) {
            colorWheelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param1View) {
                    LauncherUtils.showSettings(context);
                }
            });
        }

        // Radii are in units of width/60: r is two units inside the ring's edge and gear_r sixteen
        // units further in, so width 760 gives 354.67 and 152. centerPt is derived from both and
        // places the ring icons and sizes the corner icons.
        float r =  (width/2f) - 2*(width/60f);
        float gear_r = r - 16*(width/60f);
        float centerPt = ViewUtils2.scaledDifferencePlus(r, gear_r, 2.0F, gear_r);

        // Integer division runs first, so the side is a multiple of 12: width 760 gives 12*12 =
        // 144.
        int grWidth = width/60*12;
        int[] noRules = new int[0];

        // four icons placed around the ring, one per quarter
        for(int i = 0; i <= 3; i++){
            // The angles are 7.25, -82.75, -172.75 and -262.75 degrees, one every 90. Each icon is
            // shifted by half its side so the computed point is its centre, and entry i+2 is
            // placed only when the list has it.
            double degAngle = 50.0F - i * 90.0F - 45.0F + 2.25F;
            double rad = AngleMath.toRadians(degAngle, degAngle, degAngle, Math.PI, 180.0);
            int gearX = (int) WaveMath.cosScaleOffset(rad, centerPt, centerPt, centerPt, width/2f, width/2f, width/2f);
            int gearY = (int) GeometryHelper.sinOffset(rad, centerPt, centerPt, centerPt, width/2f, width/2f, width/2f);
            IconParams iconParams = createIconConfig(grWidth, grWidth, 95, 70, false, gearX - grWidth/2, gearY - grWidth/2, 5, "000000", noRules);
            if (appList.size() > i + 2) arcRingView.addView(LauncherUtils.createIconView(context, activity, appList.get(i+2), iconParams, iconParams.iconShape, listener, config.isPreview));
        }

        // Twice width/60 truncated plus half of centerPt truncated to int; for width 760 that is
        // 24 plus centerPt/2.
        int homeIncon = (int) (width/60f) * 2 + (int) centerPt / 2;
        // Rule 12, ALIGN_PARENT_BOTTOM, puts entry 0 two margins in from the left and two above
        // the bottom. Entry 1 adds 11, ALIGN_PARENT_RIGHT, with a negative X to mirror it at the
        // bottom right, and its theme color is prefixed with 60.
        IconParams iconParams = createIconConfig(homeIncon, homeIncon*100/100, 100, 70, false, 2*config.margin, -2*config.margin, 177, "000000", new int[]{12});
        if (appList.size() > 0) root.addView(LauncherUtils.createIconView(context, activity, appList.get(0), iconParams, iconParams.iconShape, listener, config.isPreview));

        IconParams iconParams1 = createIconConfig(homeIncon, homeIncon*100/100, 100, 70, false, -2*config.margin, -2*config.margin, 177, ViewHelper.newBuilder("60").append(config.themeColor).toString(), new int[]{12,11});
        if (appList.size() > 1) root.addView(LauncherUtils.createIconView(context, activity, appList.get(1), iconParams1, iconParams1.iconShape, listener, config.isPreview));
    }

    /**
     * iconSize sets both width and height percent, the alignment argument becomes iconShape, and
     * the textColor argument becomes themeColor while the label color stays white; labels are
     * always off.
     */
    public IconParams createIconConfig(int iconWidth, int iconHeight, int iconSize, int labelSize, boolean labelVisible, int posX, int posY, int alignment, String textColor, int[] gravity){
        IconParams iconParams = new IconParams();
        iconParams.width = iconWidth;
        iconParams.height = iconHeight;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = iconSize;
        iconParams.heightPercent = iconSize;
        iconParams.iconPercent = 70;
        iconParams.textSize = config.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = alignment;
        iconParams.themeColor = textColor;
        iconParams.showLabel = false;
        iconParams.x = posX;
        iconParams.y = posY;
        iconParams.labelPercent = 80;
        iconParams.rules = gravity;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconShape() {
        return 2;
    }

    @Override
    public void release() {

    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public int getShadowSize() {
        return 27;
    }

    @Override
    public String getAccentColor() {
        return "e35610";
    }
}
