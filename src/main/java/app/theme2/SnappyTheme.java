/*
 * Builds one home-screen page as a RelativeLayout and answers fixed theme settings through the
 * getters. buildContent creates root, which is wallpaper-backed in preview and plain otherwise,
 * then stacks gauges, weather, time, battery and date widgets, a chevron, a page indicator and the
 * app icons onto it. Outside preview, most views are registered with Launcher.homeController as
 * page, theme or lifecycle listeners, and some are stored in its fields. setConfig must run before
 * buildContent, and populateApps only works once buildContent has set root, either directly or
 * later from LoadAppsTask.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.ui.gauge2.CircleIcon;
import app.ui.gauge2.CompassView;
import app.ui.gauge2.PulseRingView;
import app.ui.gauge2.ShieldIcon;
import app.ui.gauge2.SpeedGauge;
import app.ui.gauge2.SpinnerView;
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
import app.widget.icons.ChevronView;
import com.alvaria.hitech.compactlauncher.Launcher;
import java.util.List;

public final class SnappyTheme extends ThemeBase {
    /**
     * Read by every build method without null checks, so setConfig has to be called before
     * buildContent or populateApps.
     */
    public ThemeConfig config;
    /**
     * Assigned only in preview mode; outside preview it stays null and is never read.
     */
    public List<ListEntry> cachedApps;
    /**
     * Set by buildContent; populateApps and LoadAppsTask.onPostExecute add children to it.
     */
    public RelativeLayout root;
    public final Context context;
    public final Activity activity;
    /**
     * Supplies the animation status for the compass and spinner, and is passed on to icon views,
     * the weather widget and AppLoader.
     */
    public final AppPrefs host;
    public SnappyTheme(Context context, Activity activity, AppPrefs host) {
        super();
        this.context = context;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Keeps the LauncherState.apps reference as it stands now; a later reassignment of
        // LauncherState.apps does not reach cachedApps.
        if (config.isPreview) {
            cachedApps = LauncherState.apps;
        }
    }

    /**
     * Always adds the shield column, and adds icons only when the list has at least ten entries,
     * using just the first ten. Each call adds new views to root, so calling it twice duplicates
     * the shield and the icons.
     */
    public void populateApps(List<ListEntry> appList) {

        // One shared single-element array, passed as the rules of every icon's IconParams.
        int offsets[] = new int[1];
        offsets[0]=14;
        // The column is a fifth of the page width and its full height, for example 216 wide when
        // the width is 1080.
        int timerW = config.width / 5;
        int timerH = config.height;
        ShieldIcon shield = new ShieldIcon(context,timerW,timerH,config.color);
        shield.setLayoutParams(new RelativeLayout.LayoutParams(timerW, timerH));
        shield.setBackgroundColor(Color.TRANSPARENT);
        root.addView(shield);

        // The shield registers before the size check, so it listens for page changes even when no
        // icons follow.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(shield);
        }
        // With a null or short list only the shield stays, and nothing here retries the load.
        if (appList == null || appList.size() < 10) return;

        RelativeLayout iconBoundsParent = new RelativeLayout(context);
        ViewUtils2.setSizeAndBackground(timerW, timerH, iconBoundsParent,0);
        root.addView(iconBoundsParent);

        // App Icons
        int height = timerH;
        // Drops a sixth of the height. For 1920 this gives 1920 - 320 = 1600, so step is 16.
        height = height - height / 6;
        int step = height / 100;
        int iconHeight = ViewHelper.computeIntRatio(step, 11, height, 10);
        // Multiplying by 100 and dividing by 100 leaves spacing equal to iconHeight, so every icon
        // cell is square.
        int spacing = (iconHeight * 100) / 100;
        RelativeLayout appGroup = new RelativeLayout(context);
        ViewUtils2.setSizeAndBackground(timerW, height, appGroup,0);
        // Pushes the icons down by a twelfth of the page height, 160 for 1920.
        appGroup.setY(config.height/12.0f);
        iconBoundsParent.addView(appGroup);

        // Icons are laid out from the last list entry to the first
        IconParams params = createIconSettings(iconHeight, spacing,step,offsets);
        // appList holds at least ten entries here, checked above. Index 9 goes in
        // first, at the top; the returned offset places index 8 just below it.
        int topOffset = GeometryHelper.addViewLinear(appGroup, LauncherUtils.createIconView(context, activity, appList.get(9), params, 26, host, config.isPreview), step, 2, spacing);
        params = createIconSettings(iconHeight, spacing,topOffset,offsets);
        appGroup.addView(LauncherUtils.createIconView(context, activity, appList.get(8), params, 26, host, config.isPreview));

        // From here each icon sits step + spacing below the previous one, at step*k +
        // spacing*(k-1). With step 16 and spacing 100, index 7 is at 248, index 6 at 364, and
        // index 0 at 1060.
        params = createIconSettings(iconHeight, spacing,(step*3) + spacing*2,offsets);
        appGroup.addView(LauncherUtils.createIconView(context, activity, appList.get(7), params, 26, host, config.isPreview));

        params = createIconSettings(iconHeight, spacing,(step*4) + spacing*3,offsets);
        appGroup.addView(LauncherUtils.createIconView(context, activity, appList.get(6), params, 26, host, config.isPreview));
        params = createIconSettings(iconHeight, spacing,(step*5) + spacing*4,offsets);
        appGroup.addView(LauncherUtils.createIconView(context, activity, appList.get(5), params, 26, host, config.isPreview));
        params = createIconSettings(iconHeight, spacing,(step*6) + spacing*5,offsets);
        appGroup.addView(LauncherUtils.createIconView(context, activity, appList.get(4), params, 26, host, config.isPreview));
        params = createIconSettings(iconHeight, spacing,(step*7) + spacing*6,offsets);
        appGroup.addView(LauncherUtils.createIconView(context, activity, appList.get(3), params, 26, host, config.isPreview));
        params = createIconSettings(iconHeight, spacing,(step*8) + spacing*7,offsets);
        appGroup.addView(LauncherUtils.createIconView(context, activity, appList.get(2), params, 26, host, config.isPreview));
        params = createIconSettings(iconHeight, spacing,(step*9) + spacing*8,offsets);
        appGroup.addView(LauncherUtils.createIconView(context, activity, appList.get(1), params, 26, host, config.isPreview));
        params = createIconSettings(iconHeight, spacing,(step*10) + spacing*9,offsets);
        appGroup.addView(LauncherUtils.createIconView(context, activity, appList.get(0), params, 26, host, config.isPreview));
    }
    /**
     * Only the vertical position changes between calls. Width takes iconHeight and height takes
     * spacing, the label is hidden, and x is always 0.
     */
    public IconParams createIconSettings(int iconHeight, int spacing, int topOffset,int offsets[]){
        IconParams params = new IconParams();
        params.width=iconHeight;
        params.height=spacing;
        params.iconStyle="ICON_DESIGN_NORMAL_STYLE";
        params.margin=config.margin;
        params.widthPercent=95;
        params.heightPercent=95;
        params.iconPercent=60;
        params.spacing=config.spacing;
        params.textColor ="FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = 26;
        params.themeColor = config.color;
        params.showLabel = false;
        params.x = 0;
        params.y = topOffset;
        params.labelPercent = 80;
        // The caller's array is stored as is, so all icons built from one offsets array share it
        // and a change to it reaches all of them.
        params.rules=offsets;
        params.clickable = true;
        params.longClickable=true;
        return params;
    }


    @Override
    public String getTitle() {
        return "Snappy Launcher";
    }

    @Override
    public String getAccentColor() {
        // Colors are returned as bare hex digits with no leading '#'.
        return "FF0000";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getColor() {
        return "FF0000";
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }
    @Override
    public int getLabelSize() {
        return 60;
    }

    /**
     * Nothing is released here, and listeners registered in buildContent stay with homeController.
     */
    @Override
    public void release() {}


    @Override
    public boolean isLabelVisible() {
        return true;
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
    public int getShadowSize() {
        return 8;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getGridGap() {
        return 26;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getItemWidth() {
        return 1;
    }

    @Override
    public int getItemHeight() {
        return 50;
    }

    @Override
    public int getItemSpacing() {
        return 1;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public RelativeLayout getHeaderView() {
        // No header view is supplied, so callers receive null.
        return null;
    }

    @Override
    public String getFontPath() {
        // The path is relative to the app's asset folder.
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public void initDefaults() {}
    @Override
    public void initExtras() {}
    @Override
    public int getIconShape() {
        return 0;
    }

    /**
     * Sets the root field and returns it. The passed list is added only in preview mode and only
     * when it is non-null; outside preview it is ignored.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout list) {

        if (config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(
                    config.wallpaper, context,
                    config.width, config.height, activity, config.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            root.setBackgroundColor(Color.TRANSPARENT);
            if (list != null) root.addView(list);
        } else {
            root = new RelativeLayout(context);
            // Outside preview the width is fixed to config.width and the height follows the
            // parent.
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        int height;
        int width;
        int iconSize;
        int margin;
        int margin2;

        margin = config.height;
        String label = config.color;
        // The gauge is a square a quarter of the page height on each side, so 480 for 1920, with
        // the pivot at its center, 240.
        iconSize = (margin * 25)/100;
        float pivot = iconSize / 2.0f;
        Animation animation = new RotateAnimation(0.0f, 360.0f, pivot, pivot);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(-1);
        animation.setDuration(30000);
        SpeedGauge compassHud = new SpeedGauge(context, iconSize, iconSize, label, config.isPreview);


        margin2 = iconSize;
        RelativeLayout.LayoutParams resizeDisc = new RelativeLayout.LayoutParams(margin2, margin2);
        compassHud.setLayoutParams(resizeDisc);
        // On RelativeLayout.LayoutParams, 15 and 11 are CENTER_VERTICAL and ALIGN_PARENT_RIGHT,
        // which center the gauge vertically against the right edge.
        resizeDisc.addRule(15);
        resizeDisc.addRule(11);

        compassHud.setBackgroundColor(Color.TRANSPARENT);

        // Drops the gauge by 2% of the height, 38.4 for 1920.
        compassHud.setY(config.height * 2 / 100.0f);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(compassHud);
        }

        // The compass fills the gauge and takes its pivot and animation flag, so it turns about
        // the gauge center.
        CompassView compassView = new CompassView(context, margin2, margin2, label, config.isPreview, host.getAnimationStatus(), pivot, pivot);
        compassView.setLayoutParams(new RelativeLayout.LayoutParams(margin2, margin2));
        compassView.setBackgroundColor(Color.TRANSPARENT);
        compassHud.addView(compassView);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(compassView);
            Launcher.homeController.addThemeListener(compassView);
        }

        root.addView(compassHud);
        // The weather view is a fifth of the height wide and half that tall, 384 by 192 for 1920.
        // It is then moved left by a tenth of the width, -108 for 1080.
        margin2 = (config.height * 20)/100;
        margin = margin2 / 2;
        int round = -(config.width)/10;
        int midY = (config.height * 2)/100;
        String label2 = config.color;
        WeatherView weatherView = new WeatherView(context, margin2, margin, label2, activity, config.isPreview);
        RelativeLayout.LayoutParams resizeWeather = new RelativeLayout.LayoutParams(margin2, margin);
        weatherView.setLayoutParams(resizeWeather);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        resizeWeather.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherView.setGravity(Gravity.CENTER);
        weatherView.setX((float) round);
        weatherView.setY((float) midY);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }

        root.addView(weatherView);

        int centerX5;
        int centerY2;
        int boundsSize5 = config.width;
        margin = config.height;
        Typeface fontFace = config.typeface;
        String label4 = config.color;
        // Width 1080 with margin 20 gives 1080 - 180 - 20 = 880, then 880/5 + 880/3 = 176 + 293 =
        // 469. The height on the next line is 13% of 1920, which is 249.
        centerX5 = boundsSize5 - (boundsSize5 / 6) - config.margin;
        centerX5 = (centerX5 / 5) + (centerX5 / 3);
        centerY2 = (margin * 13)/100;
        CircleIcon view5 = new CircleIcon(context, centerX5, centerY2, label4,fontFace);
        view5.setLayoutParams(new RelativeLayout.LayoutParams(centerX5, centerY2));
        // The params returned here are the object set just above, so addRule(11),
        // ALIGN_PARENT_RIGHT, changes them in place and pins the circle to the right.
        RelativeLayout.LayoutParams resize5 = (RelativeLayout.LayoutParams) view5.getLayoutParams();
        resize5.addRule(11);
        view5.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(view5);
        }

        // The time widget is 16% by 6% of the page height, 307 by 115 for 1920.
        width = config.height * 16 / 100;
        height = config.height * 6/100;

        SlidingPanelUtils factory5 = new SlidingPanelUtils();
        RelativeLayout widgetWrapper = factory5.createViewForType(
                36,
                context, activity, width,  height,
                label4, fontFace, config.isPreview);

        ViewUtils2.setSizeBackgroundAndRule(width, height, widgetWrapper, 0, 13);

        widgetWrapper.setGravity(Gravity.CENTER);
        // Lowers the widget inside the circle by a tenth of its width, and the next line moves it
        // left by one margin.
        widgetWrapper.setY((width/10.0f));
        widgetWrapper.setX(-config.margin);
        view5.addView(widgetWrapper);
        // The cast assumes createViewForType returns a TimeWidget for this type, or it throws
        // ClassCastException. The reference is stored only outside cache mode, like the
        // registerView calls.
        TimeWidget timeWidget = (TimeWidget) widgetWrapper;
        // homeController.timeWidget is set only outside preview, so preview builds never replace
        // it.
        if (!config.isPreview) Launcher.homeController.timeWidget = timeWidget;

        root.addView(view5);

        // span4_1 keeps three quarters of the helper's result and boundsSize4 keeps four fifths.
        // For an offset of 400 that gives 300 by 320.
        int boundsSize4 = config.width - config.margin*4;
        Typeface fontFace2 = config.typeface;
        String label3 = config.color;
        int col4 = 6;
        int span4_1;
        int offset4 = GeometryHelper.subtractQuotient(boundsSize4, col4, boundsSize4, config.margin);
        span4_1 = offset4;
        span4_1 -= offset4 / 4;
        boundsSize4 = offset4;
        boundsSize4 -= offset4 / 5;
        // Built by the weather widget factory despite the variable name, and sized span4_1 by
        // boundsSize4.
        RelativeLayout batteryWidgetWrapper = new app.weather.WeatherWidgetFactory().createWeatherWidget(50, context, activity, span4_1, boundsSize4,
                label3, fontFace2, config.isPreview, host);

        ViewUtils2.setSizeAndRules(span4_1, boundsSize4, batteryWidgetWrapper, 14, 12);
        batteryWidgetWrapper.setBackgroundColor(Color.TRANSPARENT);
        batteryWidgetWrapper.setX(-(config.margin*3));
        batteryWidgetWrapper.setY(-(config.height*4)/100.0f);

        if (!config.isPreview) {
            // Casts to app.weather.Refreshable, which throws ClassCastException if the factory
            // returns any other layout.
            Launcher.homeController.addLifecycleListener((Refreshable) batteryWidgetWrapper);
        }

        // The pulse ring is a square of half the span plus one margin. For span 300 and margin 20
        // that is 150 + 20 = 170.
        int boundsSize6 = span4_1 / 2;
        String fontFace3 = label3;
        PulseRingView view7 = new PulseRingView(context, boundsSize6+config.margin, boundsSize6+config.margin, fontFace3);
        view7.setLayoutParams(new RelativeLayout.LayoutParams(boundsSize6+config.margin, boundsSize6+config.margin));
        view7.setBackgroundColor(Color.TRANSPARENT);
        // Places the ring half a span down minus half a margin, and two and a half margins in from
        // the left.
        view7.setY(((float) span4_1/2.0f)-((float) config.margin/2));
        view7.setX(((float)config.margin*2)+((float) config.margin/2));
        batteryWidgetWrapper.addView(view7);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(view7);
        }


        // The pivot is half the ring side, (150 + 20) / 2 = 85 in the example, so the spinner
        // turns about its own center.
        SpinnerView spinnerRing = new SpinnerView(context, boundsSize6+config.margin, boundsSize6+config.margin, fontFace3, host.getAnimationStatus(),(((float) span4_1/2)+((float)config.margin))/2,(((float) span4_1/2)+((float)config.margin))/2);
        RelativeLayout.LayoutParams resizeRing = new RelativeLayout.LayoutParams(boundsSize6+config.margin, boundsSize6+config.margin);
        spinnerRing.setLayoutParams(resizeRing);
        // 13 is CENTER_IN_PARENT, which centers the spinner inside the pulse ring.
        resizeRing.addRule(13);
        spinnerRing.setBackgroundColor(Color.TRANSPARENT);
        view7.addView(spinnerRing);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(spinnerRing);
            Launcher.homeController.addThemeListener(spinnerRing);
        }

        root.addView(batteryWidgetWrapper);

        BatteryWidgetBuilder widgetFactory6 = new BatteryWidgetBuilder();
        // The battery widget is a square 28% of the height on each side, 537 for 1920 after
        // integer division.
        margin2 = config.height * 28/100;
        iconSize = margin2;

        String label5 = config.color;
        RelativeLayout widgetWrapper6 = widgetFactory6.createBatteryWidget(50, context, activity, margin2, iconSize,
                label5, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(margin2, iconSize, 13, widgetWrapper6, 0);
        // Shifts the battery widget left by a ninth of the width and up by a sixth of the height,
        // 120 and 320 for 1080 by 1920.
        widgetWrapper6.setX(-config.width / 9f);
        widgetWrapper6.setY(-(config.height / 6f));

        root.addView(widgetWrapper6);
        // This cast is to app.battery.Refreshable, not the app.weather one imported above. It is
        // assigned only when useCache is not set.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) widgetWrapper6;

        int boundsSize3 = config.width / 2;
        int gap2 = config.height / 6;
        Typeface fontFace4 = config.typeface;
        String label6 = config.color;
        RelativeLayout widgetWrapper3 = new app.clock.DateWidgetFactory().createDateWidget(50, context, activity, boundsSize3, gap2,
                label6, fontFace4, config.isPreview);
        // These repeat the half-width and sixth-height values passed to the factory, so the layout
        // size matches what the widget was built for.
        margin2 = config.width / 2;
        iconSize = config.height / 6;
        ViewUtils.setLayoutRule(widgetWrapper3, new RelativeLayout.LayoutParams(margin2, iconSize), 11, 0);
        widgetWrapper3.setY(config.height / 7f);
        root.addView(widgetWrapper3);
        // Throws ClassCastException if the date factory returns anything other than a
        // DateWidgetView.
        DateWidgetView dateWidgetView = (DateWidgetView) widgetWrapper3;
        if (!config.isPreview) Launcher.homeController.dateWidget = dateWidgetView;

        // The chevron is a square a tenth of the width on each side, 108 for 1080. Rules 11 and 12
        // pin it to the bottom-right corner.
        int centerX = config.width / 10;
        margin2 = centerX;
        int center = config.margin;
        ChevronView chevron = new ChevronView(context, centerX, margin2, config.color);
        RelativeLayout.LayoutParams resizeChevron = new RelativeLayout.LayoutParams(centerX, margin2);
        chevron.setLayoutParams(resizeChevron);
        resizeChevron.addRule(11);
        resizeChevron.addRule(12);
        chevron.setBackgroundColor(Color.TRANSPARENT);
        // Moves the chevron left by its own width, then back right by two margins.
        chevron.setX(-centerX+center*2);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(chevron);
        }

        // The listener receives this theme instance.
        chevron.setOnClickListener(new PageSwitchClickListener5(this));
        root.addView(chevron);

// ============ Page indicator ============
        int indWidth = config.width/2;
        // The indicator is half the width and two margins tall, shows two pages with the first
        // active, and is drawn in white.
        int indHeight = config.margin*2;
        int indActivePages = 2;
        int indCurrent = 0;
        String indColor = "FFFFFF";
        PageIndicator indicator = new PageIndicator(context, indWidth, indHeight, indActivePages, indCurrent, indColor);
        RelativeLayout.LayoutParams indLp = new RelativeLayout.LayoutParams(config.width/2, config.margin*2);
        ViewHelper.applyRulesAndParams(indLp, 12, 14, indicator, indLp);
        // Fully transparent, since the alpha byte is zero.
        indicator.setBackgroundColor(Color.parseColor("#00000000"));

        root.addView(indicator);


        // ---- App icons grid ----
        if (config.isPreview) {
            // With useCache on, cachedApps is whatever LauncherState.apps held when setConfig ran.
            // With fewer than ten entries populateApps adds the shield without icons.
            populateApps(cachedApps);
        } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            // Uses the already loaded list directly when it is non-empty.
            populateApps(LauncherState.apps);
        } else {
            // Loads the apps on the thread pool. The icons are added in onPostExecute, after root
            // has already been returned to the caller.
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // The drawer tab is added only outside preview.
        if (!config.isPreview) {
            // ---- Particles overlay ----
            RelativeLayout particleLayout = new RelativeLayout(context);
            int matchWrap = -2; // WRAP_CONTENT
            ViewUtils.setLayoutSize(matchWrap, matchWrap, particleLayout);
            root.addView(particleLayout);
            // For width 1080 this gives 216 by 135, and tabX = 1080 - 216 = 864.
            int animWidth = config.width / 5;
            int animHeight = config.width / 8;
            // The tab sits 30% of the way down, 576 for a height of 1920.
            int tabY = 30 * config.height / 100;
            int tabX = config.width - animWidth;
            // Prefixes config.color with '#' to form the tab color.
            String tabColor = ViewHelper.newBuilder("#").append(config.color).toString();
            String arrowColor = "#FFFFFF";
            LauncherUtils.addDrawerTab(particleLayout, context, animWidth, animHeight, tabX, tabY, tabColor, arrowColor, 180);
        }

        return root;
    }

    /**
     * An inner class, so it uses the enclosing theme's context, host and populateApps.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {}
        @Override
        public String doInBackground(String... strings)  {

            // Runs on a worker thread and writes the shared static LauncherState.apps. The
            // database is tried first, and AppLoader is used only when it gives null or an empty
            // list.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0){
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context,host);
            }
            // The result is always null and onPostExecute does not read it.
            return null;
        }
        @Override
        public void onProgressUpdate(Void... values) {}
        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread after loading. If fewer than ten apps came back, populateApps
            // still adds only the shield.
            populateApps(LauncherState.apps);
        }
    }

}
