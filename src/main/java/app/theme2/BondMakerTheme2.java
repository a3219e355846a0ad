/*
 * Builds a home-screen layout as a RelativeLayout. It holds a battery widget, a toggle widget, a
 * clock, a date widget, a weather widget, a page indicator and a wheel of app icons with two large
 * corner icons. setConfig must run before buildContent, because every size comes from the
 * ThemeConfig's width, height and margin. addIconRing adds to the root that buildContent creates.
 * In live mode each widget is also handed to Launcher.homeController, and the app list comes from
 * LauncherState.apps or from AppLoadTask, which adds the icons on the main thread once loading
 * ends.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.SegmentWheelView;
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
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class BondMakerTheme2 extends ThemeBase {

    /**
     * Set by setConfig and read throughout buildContent, addIconRing and createIconSpec; null
     * until setConfig runs.
     */
    public ThemeConfig settings;
    public Context context;
    public Activity activity;
    /**
     * Assigned only in preview mode, by setConfig; live mode reads LauncherState.apps at build
     * time instead.
     */
    public List<ListEntry> apps;

    /**
     * Replaced on every buildContent call; addIconRing, including the call from AppLoadTask, adds
     * its views to whichever root is current then.
     */
    public RelativeLayout root;

    /**
     * Passed on to the weather widget, every icon view and AppLoader.
     */
    public final AppPrefs callback;

    public BondMakerTheme2(final Context ctx, final Activity act, final AppPrefs cb) {
        this.context = ctx;
        this.activity = act;
        this.callback = cb;
    }

    @Override
    public final void setConfig(ThemeConfig s) {
        this.settings = s;
        // Preview takes the shared app list now; live mode leaves apps unset and looks the list up
        // in buildContent.
        boolean isAppBranding = s.isPreview;
        if (isAppBranding) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public final void initDefaults() {

    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout header) {
        // Preview wraps everything in a wallpaper root of exactly width by height; live mode uses
        // a bare layout whose height follows the parent.
        if (settings.isPreview) {
            root = androidx.activity.WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, settings.height));
            root.setBackgroundColor(Color.TRANSPARENT);
            if (header != null) {
                root.addView(header);
            }
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, ViewGroup.LayoutParams.MATCH_PARENT));

        }
        // Shared top line for the widget row is one third plus one thirtieth of the height, e.g.
        // 640 + 64 = 704 for a height of 1920; the square widget edge is then 1920 / 7 = 274.
        int widgetsTop = settings.height / 3 + settings.height / 30;
        int widgetSize = settings.height / 7;

        BatteryWidgetBuilder wb = new BatteryWidgetBuilder();
        RelativeLayout widget = wb.createBatteryWidget(1, context, activity, widgetSize, widgetSize, "5AB1DF", settings.typeface,
                settings.isPreview);
        ViewUtils2.setSizeAndBackground(widgetSize, widgetSize, widget, 0);
        // Centres the battery widget; widgetSize / 2 is integer division, so a width of 1080 and
        // size 274 give X = 540 - 137 = 403.
        widget.setX(settings.width / 2.0F - widgetSize / 2);
        widget.setY(widgetsTop);
        // The cast throws ClassCastException if the factory returns a view of another type;
        // preview skips it so preview views are not handed to the controller.
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) widget;
        // Index 0 makes it the first child, so it draws beneath every view added later and beneath
        // any children the root already holds.
        root.addView(widget, 0);


        RelativeLayout widget2 = new WidgetBuilder().createWidget(15, context, activity, widgetSize, widgetSize * 2, "5AB1DF", settings.typeface,
                settings.isPreview);
        ViewUtils2.setSizeAndBackground(widgetSize, widgetSize * 2, widget2, 0);
        // No X is set, so this widget, 274 wide and 548 high for a height of 1920, stays at the
        // left edge and starts 8 margins above the shared top line.
        widget2.setY(widgetsTop - 8 * settings.margin);
        if (!settings.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) widget2;
        root.addView(widget2);


        // Clock area is 15% of the height wide and 20% high, 288 by 384 for a height of 1920,
        // centred and pinned to the top.
        int clockWidth = settings.height * 15 / 100;
        int clockHeight = settings.height * 20 / 100;
        View button2 = new SlidingPanelUtils().createViewForType(19, context, activity, clockWidth, clockHeight,
                "5AB1DF", settings.typeface, settings.isPreview);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(clockWidth, clockHeight);
        param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        button2.setLayoutParams(param1);
        button2.setY(0.0F);
        button2.setBackgroundColor(Color.TRANSPARENT);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) button2;
        root.addView(button2);

        // Three quarters of the width and a tenth of the height, placed at 21% of the height, just
        // below the clock's 20% band.
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(15, context, activity, settings.width * 3 / 4,
                (int) (settings.height / 10.0F), "5AB1DF", settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout((settings.width * 3 / 4), (int) (settings.height / 10.0F), RelativeLayout.CENTER_HORIZONTAL, dateWidget, 0);
        dateWidget.setY(settings.height * 21 / 100.0F);
        if (!settings.isPreview) Launcher.homeController.dateWidget = (app.clock.Refreshable) dateWidget;
        root.addView(dateWidget);

        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(1, context, activity, settings.width / 4,
                (int) (float) (settings.width / 5), "5AB1DF", settings.typeface, settings.isPreview, callback);
        ViewUtils2.setSizeAndBackground(settings.width / 4, (int) (float) (settings.width / 5), weatherWidget, 0);
        // A quarter of the width by a fifth of it, moved so its right edge meets the parent's
        // right edge (1080 - 270 = 810) and one margin below the shared top line.
        weatherWidget.setX(settings.width - settings.width / 4);
        weatherWidget.setY(widgetsTop + settings.margin);
        if (!settings.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherWidget);
        }
        root.addView(weatherWidget);

        // Half the width and two margins high, bottom-aligned and centred, then lifted by one
        // margin.
        PageIndicator pageIndicator = new PageIndicator(context, settings.width / 2, 2 * settings.margin, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams separatorParam = new RelativeLayout.LayoutParams(settings.width / 2, 2 * settings.margin);
        ViewHelper.applyRulesAndParams(separatorParam, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL, pageIndicator, separatorParam);
        pageIndicator.setY(-settings.margin);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(pageIndicator);


        // addIconRing reads entries 0 to 9, skipping any that the passed list does not hold.
        if (settings.isPreview) {
            addIconRing(apps);
        } else {
            // The cached list is used only when it holds at least one entry; null or empty starts
            // a background load whose onPostExecute adds the ring later.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addIconRing(LauncherState.apps);
            }
            else {
                // The app list is not cached yet, load it off the main thread
                AppLoadTask theme5AppLoadTask = new AppLoadTask();
                theme5AppLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        if (!settings.isPreview) {
            // Live mode only: when the list was already cached the ring is in place, so this
            // holder and its tab draw above it; after a background load the ring is added later
            // and draws above the tab.
            RelativeLayout transparentView = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, transparentView);
            root.addView(transparentView);

            // Tab is a fifth of the width wide and an eighth high, at the top edge; its X comes
            // from WaveMath.subMulDiv.
            int transparentTouchWidth = settings.width / 5;
            int transparentTouchHeight = settings.width / 8;
            int transparentTouchX = WaveMath.subMulDiv(transparentTouchWidth, 3, 2, settings.width);
            int transparentTouchY = 0;

            LauncherUtils.addDrawerTab(transparentView, context, transparentTouchWidth, transparentTouchHeight, transparentTouchX, transparentTouchY, "#5AB1DF", "#FFFFFF", 90);

        }

        return root;
    }

    /**
     * Adds a colour wheel near the bottom, then icons for entries 2 to 9 around it and entries 0
     * and 1 in the bottom-left and bottom-right corners. Must run on the main thread after
     * buildContent has set root; each call adds a new wheel and removes nothing.
     */
    public final void addIconRing(List<ListEntry> entries) {
        String[] themeColor = new String[]{"#f8cb6d", "#f09545", "#d3545a", "#80203f", "#83d7ac", "#7fced8", "#5ab1df", "#21537e"};
        float radiusFactor = 8;
        // Segment angle comes from ViewHelper.solveLinear with a factor of 8, the same count as
        // the colours in themeColor.
        float degreeAngle = ViewHelper.solveLinear(radiusFactor, 2.5F, 360.0F, radiusFactor);

        // Wheel is 38% of the height square (729 for 1920), pinned to the bottom and lifted by 7%
        // of the height.
        int size = settings.height * 38 / 100;
        SegmentWheelView segmentWheelView = new SegmentWheelView(context, size, size, degreeAngle, themeColor);
        RelativeLayout.LayoutParams segmentWheelLayoutParam = new RelativeLayout.LayoutParams(size, size);
        segmentWheelLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        segmentWheelLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        segmentWheelView.setLayoutParams(segmentWheelLayoutParam);
        segmentWheelView.setBackgroundColor(Color.TRANSPARENT);
        segmentWheelView.setY(-settings.height * 7 / 100.0F);
        root.addView(segmentWheelView);

        float radius = size / 2.0F;
        float unit = size / 60f;
        // With size 729: radius 364.5, unit 12.15, and positionY = 364 - 12.15 = 351.85, since
        // size / 2 is integer division.
        float positionY = size / 2 - unit;

        float dotRase = unit * 11 + (unit / 2f);
        // positionY - (positionY - dotRase) is just dotRase, so this is positionY - dotRase +
        // dotRase / 3 + unit; with dotRase 139.725 it gives 212.125 + 46.575 + 12.15 = 270.85, the
        // distance passed for every icon.
        float positionYS = (positionY - dotRase) + (positionY - (positionY - dotRase)) / 3f + unit;
        float appDegreeRgiht = 95;
        float appDegree = 45;

        // size / 60 is divided first as an integer: 729 / 60 = 12, so wheel icons are 144 square.
        int iWidthHeight = size / 60 * 12;
        int[] appPadding = new int[]{};
        // Places one icon in the middle of each wheel segment
        for (int i = 0, a = 2; i < 8 && a < entries.size(); i++, a++) {
            // Angles step down 45 degrees at a time; after the half- and eighth-segment shifts
            // icon i sits at 66.875 - 45 * i degrees, from 66.875 for i = 0 to -248.125 for i = 7.
            float difference = (appDegreeRgiht - (i * appDegree)) - (appDegree / 2f);
            float degree = (difference - (appDegree / 8f));
            double angle = AngleMath.toRadians(degree, degree, degree, Math.PI, 180.0);
            int translationX = (int) GeometryHelper.sinOffset(angle, positionYS, positionYS, positionYS, radius, radius, radius);
            int translationY = (int) WaveMath.cosScaleOffset(angle, positionYS, positionYS, positionYS, radius, radius, radius);
            // The helpers' result is treated as the icon's centre, so half the icon size is
            // subtracted to get its top-left position.
            IconParams iconParms = createIconSpec(iWidthHeight, iWidthHeight, 95, 70, false, translationX - (iWidthHeight / 2), translationY - (iWidthHeight / 2), settings.iconShape, "26000000", appPadding);
            View pieIV = LauncherUtils.createIconView(context, activity, entries.get(a), iconParms, iconParms.iconShape, callback, settings.isPreview);
            segmentWheelView.addView(pieIV);
        }

        // Corner icons are 14 units square (168 for size 729) and sit two margins in from the
        // bottom corners.
        int iExtraLgWidthHeight = size / 60 * 14;
        int iExtraLgWidth = iExtraLgWidthHeight * 100 / 100;
        IconParams extraLgIConParms = createIconSpec(iExtraLgWidthHeight, iExtraLgWidth, 100, 70, false, settings.margin * 2, -settings.margin * 2, settings.iconShape, "d3545a", new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        if (entries.size() > 0) {
            View extraLgIV = LauncherUtils.createIconView(context, activity, entries.get(0), extraLgIConParms, extraLgIConParms.iconShape, callback, settings.isPreview);
            root.addView(extraLgIV);
        }

        IconParams extraLgIConParms1 = createIconSpec(iExtraLgWidthHeight, iExtraLgWidth, 100, 70, false, -settings.margin * 2, -settings.margin * 2, settings.iconShape,
                "d3545a", new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        if (entries.size() > 1) {
            View extraLgIV1 = LauncherUtils.createIconView(context, activity, entries.get(1), extraLgIConParms1, extraLgIConParms1.iconShape, callback, settings.isPreview);
            root.addView(extraLgIV1);
        }

    }


    /**
     * Fills an IconParams with this layout's fixed look: no label, white text, 70% icon, clickable
     * and long-clickable. p sets both width and height percent, while offsetX, offsetY and
     * addRules place the view in its parent.
     */
    public final IconParams createIconSpec(int wth, int hht, int p, int tp, boolean border, int offsetX, int offsetY, int shape, String tc, int[] addRules) {
        IconParams iconParams = new IconParams();
        iconParams.width = wth;
        iconParams.height = hht;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = settings.margin;
        iconParams.widthPercent = p;
        iconParams.heightPercent = p;
        iconParams.iconPercent = 70;
        iconParams.iconPack = settings.iconPack;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = settings.typeface;
        iconParams.iconShape = shape;
        iconParams.themeColor = tc;
        iconParams.showLabel = false;
        iconParams.x = offsetX;
        iconParams.y = offsetY;
        iconParams.labelPercent = 80;
        iconParams.rules = addRules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * This and the following overrides return constants; none depends on settings.
     */
    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final boolean isHeaderHidden() {
        return true;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    /**
     * Loads the app list off the main thread, then adds the icon ring on the main thread.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        public AppLoadTask() {
        }

        @Override
        public final void onPreExecute() {/* ignore */}

        @Override
        public final String doInBackground(String... urls) {
            // Database first; when it yields null or no entries, AppLoader builds the list
            // instead, and either result replaces the shared static LauncherState.apps.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {
            //Ignore
        }

        @Override
        public final void onPostExecute(String arg) {
            // AsyncTask runs this on the main thread after doInBackground, so adding views here is
            // allowed; they go into the root that exists at that moment.
            addIconRing(LauncherState.apps);
        }
    }

    @Override
    public final int getColumnCount() { return 2; }

    @Override
    public final String getAccentColor() {
        return "5AB1DF";
    }

    @Override
    public final String getIconStyle() {
        return null;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final int getItemHeight() {
        return 15;
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 68;
    }

    @Override
    public final int getIconShape() {
        return 5;
    }

    @Override
    public final void initExtras() {

    }

    @Override
    public final void release() {
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getTextSize() { return 16; }

    @Override
    public final int getShadowSize() {
        return 7;
    }

    @Override
    public final String getTitle() {
        return "Bond Maker";
    }

    @Override
    public final String getColor() {
        return "5AB1DF";
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final int getGridGap() { return 0; }

    @Override
    public final int getItemSpacing() { return 0; }

    @Override
    public final boolean isLabelVisible() { return true; }

    @Override
    public final boolean isScrollable() { return true; }

    @Override
    public final int getMaxHeight() { return 100; }

    @Override
    public final int getMaxWidth() { return 100; }

    }
