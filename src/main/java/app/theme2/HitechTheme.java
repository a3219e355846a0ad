/*
 * Builds a launcher home page and its header page, and supplies this theme's fixed style values
 * through the getters. setConfig must run first, because every builder reads config. buildContent
 * then creates root, stacks the gauge, edge bars, clock, date and battery widgets and a page
 * indicator on it, and places app icons into root. Icons come from LauncherState.apps, a list
 * shared statically with other code. When that list is empty outside preview, AppLoadTask fills it
 * on a background thread and adds the icons once it finishes. Outside preview, views are
 * registered with Launcher.homeController so page and lifecycle events reach them.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.button.SlidingPanelUtils;
import app.battery.BatteryWidgetBuilder;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge4.GaugeView;
import app.gauge4.GooglePathView;
import app.gauge4.ShapeView;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;
import paint.AngleMath;

public final class HitechTheme extends ThemeBase{

    public final Context context;
    public final Activity activity;
    /**
     * Null until setConfig runs; every builder and createIconParams dereference it.
     */
    public ThemeConfig config;
    /**
     * Assigned only by buildContent; addAppIcons and AppLoadTask add views to it, so they depend
     * on buildContent having run first.
     */
    public RelativeLayout root;
    /**
     * Set only in preview mode; outside preview it stays null and the shared LauncherState.apps is
     * used instead.
     */
    public List<ListEntry> apps;
    /**
     * Passed on to every icon view, the app loader and the header's weather widget.
     */
    public final AppPrefs callback;

    public HitechTheme(Context context, Activity activity, AppPrefs callback) {

        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Preview takes the shared list as it stands at this moment, so a later reload of
        // LauncherState.apps is not seen by preview icons.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    /**
     * Reads indices 0, 1, 2, 4, 6, 5, 7 and 9; with fewer than 10 entries no icons are placed.
     */
    public void addAppIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 10) return;
        // Margin is 4% of the width, with integer division dropping the fraction: a 1080 px width
        // gives 43.
        int screenPadding = config.width * 4 / 100;
        int cols = 6;
        int rows = 5;
        int[] extraSizes = {12};

        int itemWidth  = ViewHelper.computeIntRatio(screenPadding, cols, config.width, rows);
        // Multiplying by 100 and dividing by 100 leaves itemWidth unchanged, so the two top icons
        // are square.
        int itemHeight = itemWidth * 100 / 100;

        int leftIconX  = screenPadding;
        // The second top icon starts four item widths and five margins from the left.
        int rightIconX = itemWidth * 4 + screenPadding * 5;
        // Negative offset of 7% of the height, e.g. -140 for a height of 2000, so this row starts
        // above root's top edge.
        int topIconY   = -config.height * 7 / 100;

        // isLarge true gives these two icons 95% sizing and extraSizes {12}; the arc icons below
        // use false and an empty array.
        IconParams params = this.createIconParams(itemWidth, itemHeight, true, leftIconX, topIconY, extraSizes);
        root.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(0), params, params.iconStyle, this.callback, this.config.isPreview));

        params = this.createIconParams(itemWidth, itemHeight, true, rightIconX, topIconY, extraSizes);
        root.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(1), params, params.iconStyle, this.callback, this.config.isPreview));

        // Icons on two arcs around the centre of the screen
        int arcDiameter = config.height * 50 / 100;
        int arcTop = config.height * 19 / 100;
        // Height 2400, width 1080 and spacing 20 give 1200 >= 1020, so the diameter becomes 1020;
        // with height 2000 it stays 1000 (uncapped) and arcTop stays 380.
        if (arcDiameter >= config.width - config.spacing * 3) {
            arcDiameter = config.width - config.spacing * 3;
            // When the diameter is capped, arcTop is recomputed through subtractProduct with 35 / 2.0
            // = 17.5.
            arcTop = (int) layout.LayoutHelper.toRadians(config.height, config.height, 35 / 2.0d, 100.0d);
        }
        // Arc icons go into their own square container of side arcDiameter, so the coordinates
        // computed below are relative to that container.
        RelativeLayout arcContainer = new RelativeLayout(context);
        GeometryHelper.setBackgroundColorLayout(arcDiameter, arcDiameter, 13, arcContainer, 0);
        root.addView(arcContainer);

        // Arc icon side is a sixth of the width less half a spacing, e.g. 1080/6 - 20/2 = 170.
        int iconSize = config.width / 6 - config.spacing / 2;
        // The integer division happens before widening to double, so an odd diameter such as 1021
        // gives 510.0.
        double centerX = arcDiameter / 2;
        double centerY = arcDiameter / 2;

        // This loop steps the index by two from 2, leaving the odd indices for the second loop.
        int appIndex = 2;
        for (int i = 0; i <= 2; i++) {
            double angleRad;
            // The first slot goes through LayoutHelper.toRadians with 62; the other two convert
            // degrees inline, giving 60 + 30.2 = 90.2° for i=1 and 60 + 2 × 29.4 = 118.8° for i=2.
            if (i == 0) {
                angleRad = layout.LayoutHelper.toRadians(62, 62, Math.PI, 180.0d);
            } else if (i == 2) {
                angleRad = (60.0f + i * 29.4d) * Math.PI / 180.0d;
            } else {
                angleRad = (60.0f + i * 30.2d) * Math.PI / 180.0d;
            }

            // arcTop is passed as both middle arguments of the x and y helpers, together with the
            // container centre.
            double offsetX = ViewStyler.computeOffsetX(angleRad, arcTop, arcTop, centerX, centerY);
            double offsetY = WaveMath.sinScaleOffsetRad(angleRad, arcTop, arcTop, centerX, centerY);
            int x = (int) offsetX;
            int y = (int) offsetY;
            extraSizes = new int[0];
            // Subtracting half the icon size centres each icon on the computed point.
            params = this.createIconParams(iconSize, iconSize, false, x - (iconSize / 2), y - (iconSize / 2), extraSizes);
            arcContainer.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(appIndex), params, params.iconStyle, this.callback, this.config.isPreview));
            appIndex++;
            appIndex++;
        }

        appIndex = 5;
        // Same pattern turned by 180 degrees: 242 for the first slot, then 240 + 30.2 = 270.2° and
        // 240 + 58.8 = 298.8°.
        for (int i = 0; i <= 2; i++) {
            double angleRad;
            if (i == 0) {
                angleRad = layout.LayoutHelper.toRadians(242, 242, Math.PI, 180.0d);
            } else if (i == 2) {
                angleRad = (240.0f + i * 29.4d) * Math.PI / 180.0d;
            } else {
                angleRad = (240.0f + i * 30.2d) * Math.PI / 180.0d;
            }

            double offsetX = ViewStyler.computeOffsetX(angleRad, arcTop, arcTop, centerX, centerY);
            double offsetY = WaveMath.sinScaleOffsetRad(angleRad, arcTop, arcTop, centerX, centerY);
            int x = (int) offsetX;
            int y = (int) offsetY;
            extraSizes = new int[0];
            params = this.createIconParams(iconSize, iconSize, false, x - (iconSize / 2), y - (iconSize / 2), extraSizes);
            arcContainer.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(appIndex), params, params.iconStyle, this.callback, this.config.isPreview));
            appIndex++;
            appIndex++;
        }
    }

    /**
     * Copies spacing, icon style, colour, icon alpha and typeface from config. isLarge switches
     * the size percentages between 95 and 75. Text colour, corner radius 60, style name and alpha
     * 70 are fixed here.
     */
    public IconParams createIconParams(int width, int height, boolean isLarge, int x, int y, int[] extraSizes) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.unit = this.config.spacing;
        params.iconStyle = this.config.iconStyle;

        String color = "FFFFFF";
        params.themeColor = this.config.color;
        params.cornerRadius = 60;
        params.x = x;
        params.y = y;

        if (!isLarge) {
            params.widthPercent = 75;
            params.heightPercent = 75;
        } else {
            params.widthPercent = 95;
            params.heightPercent = 95;
        }

        params.iconAlpha = this.config.iconAlpha;
        params.textColor = color;
        params.typeface = this.config.typeface;
        params.large = isLarge;
        params.showIcon = true;
        params.showLabel = true;
        params.styleName = "ICON_DESIGN_NORMAL_STYLE";
        params.extraSizes = extraSizes;
        params.alpha = 70;
        return params;
    }

    /**
     * Adds two ShapeViews, each 12% of the height tall (240 px for a height of 2000), to the top
     * and bottom of container. buildContent and getHeaderView both call it; outside preview each
     * bar is also registered as a page listener.
     */
    public void addEdgeBars(Context context, int width, int height, String accentHex, RelativeLayout container) {
        int barHeight = height * 12 / 100;

        ShapeView topBar = new ShapeView(context, width, barHeight, accentHex);
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(width, barHeight);
        topBar.setLayoutParams(topParams);
        topBar.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) Launcher.homeController.addPageListener(topBar);
        container.addView(topBar);

        ShapeView bottomBar = new ShapeView(context, width, barHeight, accentHex);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(width, barHeight);
        bottomBar.setLayoutParams(bottomParams);
        // The rule is added to the same params object the view already holds, and it applies
        // because the view is laid out only after being added to container.
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Flipping around the x axis makes the bottom bar a mirror image of the top one.
        bottomBar.setRotationX(180);
        bottomBar.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) Launcher.homeController.addPageListener(bottomBar);
        container.addView(bottomBar);
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initDefaults() {
    }

    /**
     * doInBackground reads the app list from the database and falls back to AppLoader when that
     * gives null or an empty list. onPostExecute then runs on the UI thread and places the icons.
     * The String result is always null and is not used.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... voids) {
            LauncherState.apps= AppDatabase.getInstance().getAppList(HitechTheme.this.context);
            if(LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(HitechTheme.this.context, HitechTheme.this.callback);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(String result) {
            // Passes the shared list, which addAppIcons ignores if it still has fewer than ten
            // entries.
            HitechTheme.this.addAppIcons(LauncherState.apps);
        }
    }

    /**
     * Six hex digits with no leading '#', the same value getAccentColor returns.
     */
    @Override
    public String getColor() {
        return "01FDD7";
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public String getAccentColor() {
        return "01FDD7";
    }

    @Override
    public String getTitle() {
        return "Modish hitech";
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public void release() {

    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getMarginTop() {
        return 1;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public int getItemSpacing() {
        return 4;
    }

    @Override
    public int getItemWidth() {
        return 4;
    }

    @Override
    public int getItemHeight() {
        return 59;
    }

    @Override
    public int getShadowSize() {
        return 4;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getGridGap() {
        return 28;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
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
    public boolean isScrollable() {
        return false;
    }

    /**
     * In preview, root is a wallpaper-backed layout at full config size that also holds appList
     * when one is given; otherwise it is a plain layout of config width and parent height. The
     * order of the addView calls below sets drawing order, with later views on top.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout appList) {
        if(this.config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(this.config.wallpaper, context, this.config.width, this.config.height, activity, this.config.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.config.width, this.config.height);
            root.setLayoutParams(layoutParams);
            root.setBackgroundColor(Color.TRANSPARENT);

            if(appList != null) root.addView(appList);
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The side is half the height, capped at the width minus two spacings. Height 2000, width
        // 1080 and spacing 20 give 1000; height 2400 gives 1200 >= 1040, so 1040. The arc
        // container in addAppIcons caps at three spacings, so it can be slightly smaller than this
        // gauge.
        GaugeView gauge = new GaugeView(context, (this.config.height * 50 / 100 >= this.config.width - this.config.spacing * 2 ? this.config.width - this.config.spacing * 2 : this.config.height * 50 / 100), (this.config.height * 50 / 100 >= this.config.width - this.config.spacing * 2 ? this.config.width - this.config.spacing * 2 : this.config.height * 50 / 100), this.config.color, this.config.isPreview);
        RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(this.config.height * 50 / 100 >= this.config.width - this.config.spacing * 2 ? this.config.width - this.config.spacing * 2 : this.config.height * 50 / 100, this.config.height * 50 / 100 >= this.config.width - this.config.spacing * 2 ? this.config.width - this.config.spacing * 2 : this.config.height * 50 / 100);
        gauge.setLayoutParams(gaugeParams);
        gaugeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        gauge.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) Launcher.homeController.addPageListener(gauge);
        root.addView(gauge);

        addEdgeBars(this.context, this.config.width, this.config.height, this.config.color, root);

        // Three quarters of the width wide and a fourteenth of the height tall, centred
        // horizontally and moved down by 13% of the height.
        GooglePathView gp = new GooglePathView(this.context, this.activity, this.config.width * 3 / 4, this.config.height / 14, this.config.isPreview);
        RelativeLayout.LayoutParams gParams = new RelativeLayout.LayoutParams(this.config.width * 3 / 4, this.config.height / 14);
        gp.setLayoutParams(gParams);
        gp.setBackgroundColor(Color.TRANSPARENT);
        gParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gp.setY(13.0f * this.config.height / 100);
        if (!this.config.isPreview) Launcher.homeController.addPageListener(gp);
        root.addView(gp);

        // Type 36, a third of the width wide and half that tall, 4% of the height from the top.
        // Outside preview it is cast to TimeWidget, so this type must produce one or the cast
        // throws.
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(36, this.context, this.activity, this.config.width / 3, this.config.width / 3 / 2, this.config.color, this.config.typeface, this.config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(this.config.width / 3, this.config.width / 3 / 2, timeWidget, 0, RelativeLayout.CENTER_HORIZONTAL);
        timeWidget.setY(4.0f * this.config.height / 100);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        root.addView(timeWidget);

        // 42% of the height wide and half that tall, aligned to the bottom and raised by 10% of
        // the height; outside preview it is cast to DateWidgetView.
        View dateWidget = new app.clock.DateWidgetFactory().createDateWidget(59, this.context, this.activity, this.config.height * 42 / 100, this.config.height * 42 / 100 / 2, this.config.color, this.config.typeface, this.config.isPreview);
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(this.config.height * 42 / 100, this.config.height * 42 / 100 / 2);
        dateWidget.setLayoutParams(dateParams);
        dateWidget.setBackgroundColor(Color.TRANSPARENT);
        dateParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dateParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dateWidget.setY(-10.0f * this.config.height / 100.0f);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        root.addView(dateWidget);

        // The view from createBatteryWidget is 40% of the height wide and half that tall, moved
        // down by 17%. Outside preview it becomes homeController's battery widget through
        // app.battery.Refreshable.
        RelativeLayout weatherWidget = new BatteryWidgetBuilder().createBatteryWidget(59, this.context, this.activity, this.config.height * 40 / 100, this.config.height * 40 / 100 / 2, this.config.color, this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(this.config.height * 40 / 100, this.config.height * 40 / 100 / 2, 13, weatherWidget, 0);
        weatherWidget.setY(17.0f * this.config.height / 100);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) weatherWidget;
        root.addView(weatherWidget);

        // Half the width wide and two spacings tall, at the bottom and raised by seven spacings.
        android.view.View separator = new PageIndicator(this.context, this.config.width / 2, this.config.spacing * 2, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(this.config.width / 2, this.config.spacing * 2);
        separatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        separatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        separator.setY(-this.config.spacing * 7);
        separator.setLayoutParams(separatorParams);
        separator.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(separator);

        // Preview uses the list captured in setConfig. Outside preview, a null or empty shared
        // list starts AppLoadTask on the thread pool, and those icons are added only after the
        // drawer tab below is already in root.
        if(this.config.isPreview) {
            addAppIcons(this.apps);
        } else {
            if(LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else  {
                addAppIcons(LauncherState.apps);
            }
        }

        if(!this.config.isPreview){
            // Outside preview a wrap-content container holds the drawer tab. The tab gets the
            // config colour with '#' prepended, and x = width - width/7, e.g. 1080 - 154 = 926.
            RelativeLayout voiceLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, voiceLayout);
            root.addView(voiceLayout);
            LauncherUtils.addDrawerTab(voiceLayout, context, this.config.width/7, this.config.width/10, this.config.width - this.config.width/7, this.config.height*24/100, ViewHelper.newBuilder("#").append(this.config.color).toString(),"#FFFFFF", 180);
        }
        return root;
    }

    /**
     * Builds a full-size transparent header page: a gauge-package WeatherView near the top, the
     * same edge bars as buildContent, a text WeatherView near the bottom and a large
     * WeatherWidgetFactory widget in the centre.
     */
    @Override
    public RelativeLayout getHeaderView() {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, this.config.height));
        layout.setBackgroundColor(Color.TRANSPARENT);

        // A third of the width wide and sixteen spacings tall, moved down by 5% of the height;
        // spacing*5 is passed as one more size argument.
        app.gauge4.WeatherView weatherWidget = new app.gauge4.WeatherView(context, this.config.width/3, this.config.spacing*16, this.config.spacing*5);
        RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(this.config.width / 3, this.config.spacing*16);
        weatherWidget.setLayoutParams(gaugeParams);
        gaugeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherWidget.setPadding(this.config.spacing, this.config.spacing/2, this.config.spacing, this.config.spacing);
        weatherWidget.setY((5.0f * this.config.height / 100.0f));
        weatherWidget.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) Launcher.homeController.addPageListener(weatherWidget);
        layout.addView(weatherWidget);

        addEdgeBars(this.context, this.config.width, this.config.height, this.config.color, layout);

        // Width is 20% of the height and height is half that, e.g. 400 by 200 for a height of
        // 2000; it is shifted right by one spacing and up by 3% of the height.
        WeatherView weatherText = new WeatherView(context, this.config.height*20/100, this.config.height*20/100/2, this.config.color, this.activity, this.config.isPreview);
        RelativeLayout.LayoutParams weatherTextParams = new RelativeLayout.LayoutParams(this.config.height*20/100, this.config.height*20/100/2);
        weatherText.setLayoutParams(weatherTextParams);
        weatherText.setBackgroundColor(Color.TRANSPARENT);
        weatherTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        weatherText.setGravity(Gravity.CENTER);
        weatherText.setX(this.config.spacing);
        weatherText.setY(-this.config.height*3/100);
        if (!this.config.isPreview) Launcher.homeController.addPageListener(weatherText);
        layout.addView(weatherText);

        // Width is three quarters of the screen plus eight spacings, e.g. 810 + 160 = 970 for
        // width 1080 and spacing 20, and height is 68% of the screen. It is registered as a
        // lifecycle listener through app.weather.Refreshable, not as a page listener.
        RelativeLayout dateWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(59, this.context, this.activity, this.config.width*3/4 + (8 * this.config.spacing), this.config.height*68/100, this.config.color, this.config.typeface, this.config.isPreview, this.callback);
        ViewUtils2.setSizeBackgroundAndRule(this.config.width*3/4 + (8 * this.config.spacing), this.config.height*68/100, dateWidget, 0, RelativeLayout.CENTER_IN_PARENT);
        if (!this.config.isPreview) Launcher.homeController.addLifecycleListener((Refreshable) dateWidget);
        layout.addView(dateWidget);

        return layout;
    }
}
