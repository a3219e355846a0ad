/*
 * Builds a home page with an upper panel of widgets and two dials at the bottom corners, each
 * shifted partly past the edge and carrying up to four app icons. buildContent creates the root
 * and fills an ArrowIconView panel with a battery widget, two meter widgets and a time view. It
 * then adds a date widget and page indicator, and hands off to populateIcons, which adds the
 * dials, their icons and, in a live build, the drawer tab. setConfig must run first because both
 * methods read config. Live builds register views with Launcher.homeController and take icons from
 * LauncherState.apps, which LoadAppsTask loads when the list is empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.DialView;
import app.dial5.WheelMarkerView;
import app.gauge2.MeterWidget;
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
import app.wallpaper.ViewUtils2;
import app.widget.WidgetBuilder;
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;
import ui.icon.ArrowIconView;

import java.util.List;
import app.wallpaper.WaveMath;

public final class RadialSideTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Passed to every icon view and to AppLoader in the background load.
     */
    public final AppPrefs callbacks;
    /**
     * Replaced on each buildContent call. populateIcons adds its dials and the drawer tab here, so
     * it depends on buildContent having set it.
     */
    public RelativeLayout root;

    public ThemeConfig config;
    /**
     * Only setConfig assigns this, and only in preview mode.
     */
    public List<ListEntry> apps;

    public RadialSideTheme(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getGridGap() {
        return 25;
    }

    @Override
    public String getAccentColor() {
        // Six hex digits with no leading '#', the same form used in the dial color table.
        return "7fced8";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getColor() {
        return "7fced8";
    }
    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        if(config.isPreview){
            // Copies the current reference; a later reassignment of LauncherState.apps is not seen
            // by this theme.
            apps = LauncherState.apps;
        }
    }


    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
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
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }
    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemHeight() {
        return 126+50;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getShadowSize() {
        return 0;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getItemWidth() {
        return 60+13;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getIconShape() {
        return 21;
    }

    @Override
    public boolean isScrollable() {
        return false;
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
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout content) {

        if(config.isPreview){
            // The preview root is the wallpaper view at the full configured size, and a non-null
            // content is added on top of it.
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height,activity,config.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            root.setBackgroundColor(Color.TRANSPARENT);
            if(content != null){
                root.addView(content);
            }
        }else{
            // In a live build the content argument is ignored.
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }


        // The panel spans the full width and is 40% of the height, placed 5% down. On a 2000 px
        // page that is 800 px tall starting at y 100.
        int dialWidth = config.width;
        int dialHeight = config.height * 40 / 100;

        ArrowIconView arrowIconView = new ArrowIconView(context, dialWidth, dialHeight, config.color);
        RelativeLayout.LayoutParams arrowIconViewLayoutParams = new RelativeLayout.LayoutParams(dialWidth, dialHeight);
        arrowIconView.setLayoutParams(arrowIconViewLayoutParams);
        arrowIconViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // An ARGB string with alpha 00, so the panel background is fully transparent.
        arrowIconView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        arrowIconView.setX(0);
        arrowIconView.setY(config.height * 5 / 100.0f);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(arrowIconView);
        }
        root.addView(arrowIconView);


        // Each small widget is a third of the width minus two margins, and half the panel tall.
        // With width 1080, margin 20 and a panel 800 tall, that is 320 by 400.
        int eachWidth = config.width/3 - (config.margin * 2);
        int eachHeight = dialHeight * 50 / 100;

        // The battery widget is a child of the panel, so its centering and bottom rules work
        // inside the panel. The rules are added after setLayoutParams on the same params object
        // the view already holds.
        RelativeLayout widgetBattery = new app.battery.BatteryWidgetBuilder().createBatteryWidget(176, context, activity, eachWidth,eachHeight,"f09545", config.typeface,config.isPreview);
        RelativeLayout.LayoutParams widgetBatteryParams = new RelativeLayout.LayoutParams(eachWidth,eachHeight);
        widgetBattery.setLayoutParams(widgetBatteryParams);
        widgetBatteryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        widgetBatteryParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Prefixing "#00" to a six-digit color gives a zero-alpha ARGB value, so the background is
        // transparent whatever config.color is.
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#00"), config.color, widgetBattery);

        if (!config.isPreview) Launcher.homeController.batteryWidget=(Refreshable) widgetBattery;
        arrowIconView.addView(widgetBattery);

        RelativeLayout widgetMemoryCpu = new app.gauge2.MeterWidgetBuilder().createMeterWidget(176, context, eachWidth,eachHeight, config.typeface,config.isPreview);
        ViewHelper.applyLayoutParams(eachWidth, eachHeight, widgetMemoryCpu, RelativeLayout.ALIGN_PARENT_BOTTOM);
        // This meter is bottom-aligned in the panel and sits one margin in from the left edge.
        widgetMemoryCpu.setX(config.margin);
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#00"), config.color, widgetMemoryCpu);

        if (!config.isPreview) Launcher.homeController.meterWidget = (app.gauge2.MeterWidget) widgetMemoryCpu;
        arrowIconView.addView(widgetMemoryCpu);

        RelativeLayout widgetMeter = new app.gauge2.MeterWidgetBuilder().createMeterWidget(176, context, eachWidth,eachHeight,config.typeface,config.isPreview);
        RelativeLayout.LayoutParams widgetMeterParams = AngleMath.applyLayoutParams(eachWidth,eachHeight, widgetMeter);
        // The right-aligned meter is moved one margin back in from the right edge by the negative
        // x.
        widgetMeter.setX(-config.margin);
        widgetMeterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        widgetMeterParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#00"), config.color, widgetMeter);

        if (!config.isPreview) Launcher.homeController.meterWidget=(MeterWidget) widgetMeter;
        arrowIconView.addView(widgetMeter);


        // The time view is half the width and 5% of the height tall. Its y of 2% of the height is
        // measured inside the panel, not the root.
        int centralTileWidgetSize = config.width/2;
        int centralTileWidgetHeight = config.height * 5 / 100;

        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        View view = slidingPanelUtils.createViewForType(116, context, activity, centralTileWidgetSize, centralTileWidgetHeight, config.color, config.typeface,config.isPreview);
        RelativeLayout.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams(centralTileWidgetSize, centralTileWidgetHeight);
        view.setLayoutParams(viewLayoutParams);
        viewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setBackgroundColor(Color.parseColor("#00FF00FF"));
        view.setX(0);
        view.setY(config.height * 2 / 100.0f);
        if (!config.isPreview) Launcher.homeController.timeWidget=(TimeWidget) view;
        arrowIconView.addView(view);


        // The date widget is centered in the root and then moved down 2% of the height. On a 1080
        // by 2000 page it measures 462 by 160.
        int dateWidth = config.width * 3 / 7;
        int dateHeight = config.height * 8 / 100;

        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(176, context, activity, dateWidth, dateHeight, "f09545", config.typeface,config.isPreview);
        ViewHelper.applyLayoutParams(dateWidth, dateHeight, dateWidget, RelativeLayout.CENTER_IN_PARENT);
        dateWidget.setY(config.height * 2 / 100.0f);
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#00"), config.color, dateWidget);
        if (!config.isPreview) Launcher.homeController.dateWidget=(DateWidgetView) dateWidget;
        root.addView(dateWidget);

        // The page indicator is half the width by two margins, centered and raised one margin from
        // the bottom.
        PageIndicator pageIndicator = new PageIndicator(context,config.width /2,config.margin * 2,2,0,"FFFFFF");
        RelativeLayout.LayoutParams pageIndicatorParams=new RelativeLayout.LayoutParams(config.width /2,config.margin * 2);
        pageIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicatorParams.setMargins(0,0,0,config.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator,pageIndicatorParams,"#00000000");
        root.addView(pageIndicator);

        if(config.isPreview){
            // Preview uses the list captured by setConfig; live uses LauncherState.apps when it
            // holds entries and loads it otherwise.
            populateIcons(apps);
        }else{
            if(LauncherState.apps != null && LauncherState.apps.size() != 0){
                populateIcons(LauncherState.apps);
            }else{
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        return root;
    }

    @Override
    public void release() {

    }


    /**
     * This reads entries 0-7. Entries 0-3 go on the right dial and 4-7 on the left; with a
     * shorter list the slots past its end stay empty.
     */
    public final void populateIcons(List<ListEntry> pkgNames) {
        // One counter runs across both loops, so the left dial continues where the right stopped.
        // The list must not be null, because size() is read on it.
        int index = 0;

        float startAngle = 8;
        float strokeAngle = ViewHelper.solveLinear(startAngle, 2.5f, 360.0f, startAngle);

        // Each dial is square at 38% of the height: 760 px on a 2000 px page.
        int mainWidth = config.height * 38 / 100;
        int mainWidgetHeight = mainWidth;

        // Both dials receive all eight colors. Icons take colors[i] for i from 0 to 3, so the left
        // dial's icons reuse the right dial's four colors.
        String[] colors = {"f8cb6d", "f09545", "d3545a", "80203f", "83d7ac", "7fced8", "5ab1df", "21537e"};

        DialView mainDialView = new DialView(context, mainWidth, mainWidgetHeight, strokeAngle, colors);
        RelativeLayout.LayoutParams mainWidgetLayoutParams = new RelativeLayout.LayoutParams(mainWidth, mainWidgetHeight);
        mainWidgetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainWidgetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mainDialView.setLayoutParams(mainWidgetLayoutParams);
        mainDialView.setBackgroundColor(Color.parseColor("#00" + config.color));
        // Shifting right by half the width less one margin pushes the bottom-right dial partly
        // past the right edge. Raising it by 15% of its width lifts it off the bottom. For width
        // 760 and margin 20 that means x +360 and y -114.
        mainDialView.setX(mainWidth / 2.0f - config.margin);
        mainDialView.setY(-mainWidth * 15 / 100.0f);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(mainDialView);
        }

        root.addView(mainDialView);

        // Despite its name this is a length, one sixtieth of the dial width. For 760: 12.67,
        // giving an outer radius of 367.33 and a base radius of 367.33 - 16 × 12.67 = 164.67.
        float stepAngle = mainWidth / 60.0f;
        float outerRadius = mainWidth / 2.0f - stepAngle;
        float dialBaseRadius = outerRadius - stepAngle * 16;

        float tempRadius = 2;
        float dialRadius = ViewUtils2.scaledDifferencePlus(outerRadius, dialBaseRadius, tempRadius, dialBaseRadius);

        // Integer division happens before the multiply, so 760 gives 760/60 = 12, times 12 = 144,
        // rather than 152.
        int eachIconWidth = mainWidth / 60 * 12;
        int eachIconHeight = eachIconWidth;

        // With no layout rules, each icon's x and y are taken from the dial's top-left corner.
        int[] iparams={};
        double angle;
        double radians;
        int startX;
        int startY;

        // four icons on the right dial, 45 degrees apart
        for (int i = 0; i < 4; i++) {
            // For i from 0 to 3 this gives 337.625, 292.625, 247.625 and 202.625 degrees, 45
            // apart.
            angle = 359.0f - i * 45.0f - 22.5f + 1.125f;
            radians = AngleMath.toRadians(angle, angle, angle, Math.PI, 180);
            startX = (int) GeometryHelper.sinOffset(radians, dialRadius, dialRadius, dialRadius, mainWidth / 2.0f, mainWidth / 2.0f, mainWidth / 2.0f);
            startY = (int) WaveMath.cosScaleOffset(radians, dialRadius, dialRadius, dialRadius, mainWidth / 2.0f, mainWidth / 2.0f, mainWidth / 2.0f);
            // The point on the circle becomes the icon's center by moving back half the icon size
            // on each axis.
            startX -= (eachIconWidth / 2);
            startY -= (eachIconHeight / 2);
            IconParams tempiParam = buildIconParams(eachIconWidth, eachIconHeight, startX, startY, 12, colors[i], iparams);
            int shape = tempiParam.iconShape;
            // The check comes after the params are built and stops once the list runs out. If it
            // breaks here, the left loop also breaks on its first pass, since index is unchanged.
            if (pkgNames.size() <= index) break;
            View iconView = LauncherUtils.createIconView(context, activity, pkgNames.get(index++), tempiParam, shape,callbacks,config.isPreview);
            mainDialView.addView(iconView);
        }

        WheelMarkerView wheelMarkerView = new WheelMarkerView(context, mainWidth, mainWidgetHeight, strokeAngle, colors);
        RelativeLayout.LayoutParams wheelWidgetLayoutParams = new RelativeLayout.LayoutParams(mainWidth, mainWidgetHeight);
        wheelWidgetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wheelMarkerView.setLayoutParams(wheelWidgetLayoutParams);
        wheelMarkerView.setBackgroundColor(Color.parseColor("#00" + config.color));
        // The left dial mirrors the right one: bottom-aligned, pushed left by half its width less
        // one margin, and raised by the same 15%.
        wheelMarkerView.setX(-mainWidth / 2.0f + config.margin);
        wheelMarkerView.setY(-mainWidth * 15 / 100.0f);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(wheelMarkerView);
        }

        root.addView(wheelMarkerView);

        // four icons on the left dial, 45 degrees apart
        for (int i = 0; i < 4; i++) {
            // This gives 157.625, 112.625, 67.625 and 22.625 degrees, each 180 from its
            // counterpart on the right dial.
            angle = 179.0f - i * 45.0f - 22.5f + 1.125f;
            radians = AngleMath.toRadians(angle, angle, angle, Math.PI, 180);
            startX = (int) GeometryHelper.sinOffset(radians, dialRadius, dialRadius, dialRadius, mainWidth / 2.0f, mainWidth / 2.0f, mainWidth / 2.0f);
            startY = (int) WaveMath.cosScaleOffset(radians, dialRadius, dialRadius, dialRadius, mainWidth / 2.0f, mainWidth / 2.0f, mainWidth / 2.0f);
            startX -= (eachIconWidth / 2);
            startY -= (eachIconHeight / 2);
            IconParams tempiParam = buildIconParams(eachIconWidth, eachIconHeight, startX, startY, 12, colors[i], iparams);
            int shape = tempiParam.iconShape;
            if (pkgNames.size() <= index) break;
            View iconView = LauncherUtils.createIconView(context, activity, pkgNames.get(index++), tempiParam, shape,callbacks,config.isPreview);
            wheelMarkerView.addView(iconView);
        }

        // Because the drawer tab is added here, a live build with an empty list gets its tab only
        // when the background load finishes and calls populateIcons.
        if(!config.isPreview){
            RelativeLayout peepRoot = new RelativeLayout(context);
            ViewHelper.applyLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, peepRoot, RelativeLayout.ALIGN_PARENT_RIGHT);
            root.addView(peepRoot);
            LauncherUtils.addDrawerTab(peepRoot, context, config.width/5, config.width/8, 0, 0, "#7fced8", "#FFFFFF", 90);
        }
    }

    // the shape argument is ignored; icons of this theme always use shape 12
    public final IconParams buildIconParams(int width, int height, int x, int y, int shape, String customColor, int[] iparams) {
        IconParams iParam = new IconParams();
        iParam.width = width;
        iParam.height = height;
        iParam.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iParam.margin = config.margin;
        iParam.widthPercent = 100;
        iParam.heightPercent = 100;
        iParam.iconPercent = 70;
        iParam.textSize = config.labelStyle;
        iParam.textColor = "FFFFFF";
        iParam.typeface = config.typeface;
        iParam.iconShape = 12;
        // The color comes from the caller for each icon, so icons on one dial can differ, rather
        // than all sharing config.color.
        iParam.themeColor = customColor;
        iParam.showLabel = false;
        iParam.x = x;
        iParam.y = y;
        iParam.labelPercent = 80;
        iParam.rules = iparams;
        iParam.clickable = true;
        iParam.longClickable = true;
        return iParam;
    }

    /**
     * An inner class, so it uses this theme's context, callbacks and populateIcons on completion.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... args) {

            // Runs off the UI thread and writes the shared static list. It tries the database
            // first and falls back to AppLoader when that gives null or nothing.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader al = new AppLoader();
                LauncherState.apps = al.loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... unused) {

        }

        @Override
        protected void onPostExecute(String unused) {
            // Runs on the UI thread. There is no minimum count here, so a short list fills slots
            // from index 0 and leaves the rest empty.
            populateIcons(LauncherState.apps);
        }
    }
}
