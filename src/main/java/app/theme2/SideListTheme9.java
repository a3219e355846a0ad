/*
 * Builds a home-screen layout as a RelativeLayout. It holds a page indicator, a clock, a toggle
 * widget below it, a weather widget and a ring of app icons with two large corner icons. setConfig
 * must run first, because sizes come from the ThemeConfig's width, height and margin, and
 * addIconRing adds to the root that buildContent creates. Live mode hands the widgets to
 * Launcher.homeController. When LauncherState.apps is null or empty, AppLoadTask loads it and adds
 * the ring afterwards.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.DotRingView;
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;
import layout.LayoutHelper;

public final class SideListTheme9 extends ThemeBase {

    /**
     * Replaced on every buildContent call; addIconRing, also when called from AppLoadTask, adds to
     * whichever root is current.
     */
    public RelativeLayout root;
    public ThemeConfig settings;
    public final Context context;
    public final Activity activity;
    /**
     * Assigned only in preview mode by setConfig; live mode reads LauncherState.apps at build
     * time.
     */
    public List<ListEntry> apps;

    public final AppPrefs callback;

    public SideListTheme9(final Context ctx, final Activity act, final AppPrefs cb) {
        this.context = ctx;
        this.activity = act;
        this.callback = cb;
    }

    @Override
    public final void setConfig(ThemeConfig s) {
        this.settings = s;
        // Preview takes the shared app list now; live mode leaves apps unset.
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

        // Half the width and two margins high, bottom-centred with a bottom margin of one margin;
        // the helper applies these params and a fully transparent background.
        PageIndicator pageIndicator = new PageIndicator(context, settings.width / 2, 2 * settings.margin, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams separatorParam = new RelativeLayout.LayoutParams(settings.width / 2, 2 * settings.margin);
        separatorParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        separatorParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        separatorParam.setMargins(0, 0, 0, settings.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator, separatorParam, "#00000000");

        root.addView(pageIndicator);

        // A third of the width by 28% of the height, centred at the top: 360 by 537 on a 1080 by
        // 1920 screen.
        RelativeLayout clock = new SlidingPanelUtils().createViewForType(171, context, activity, settings.width / 3, settings.height * 28 / 100, "7fced8", settings.typeface, settings.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(settings.width / 3, settings.height * 28 / 100, clock, 0, RelativeLayout.CENTER_HORIZONTAL);
        // The cast throws ClassCastException if the factory returns another type; preview skips it
        // so preview views are not handed to the controller.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clock;
        root.addView(clock);


        // Square, 15% of the height on each side, coloured with the configured theme colour.
        RelativeLayout toggle = new WidgetBuilder().createWidget(171, context, activity, settings.height * 15 / 100, settings.height * 15 / 100, settings.themeColor, settings.typeface,
                settings.isPreview);
        ViewHelper.applyLayoutParams(settings.height * 15 / 100, settings.height * 15 / 100, toggle, RelativeLayout.CENTER_HORIZONTAL);
        // Starts 5% of the height below the clock's bottom edge: 96 + 537 = 633 for a height of
        // 1920.
        toggle.setY(settings.height * 5 / 100.0F + settings.height * 28 / 100);
        toggle.setBackgroundColor(Color.TRANSPARENT);
        if (!settings.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggle;
        root.addView(toggle);

        // A third of the width by 18% of the height, placed at 20% of the height.
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(171, context, activity, settings.width / 3,
                settings.height * 18 / 100, settings.themeColor, settings.typeface, settings.isPreview, callback);
        ViewHelper.applyLayoutParams((settings.width / 3), settings.height * 18 / 100, weatherWidget, RelativeLayout.ALIGN_PARENT_RIGHT);
        weatherWidget.setY(settings.height * 20 / 100.0F);
        weatherWidget.setX(0.0F);
        weatherWidget.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if (!settings.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherWidget);
        }
        root.addView(weatherWidget);

        // addIconRing reads entries 0, 1 and 4 to 14 and leaves out the icons it has no app for.
        if (settings.isPreview) {
            addIconRing(apps);
        } else {
            // The cached list is used only when it has entries; otherwise a background load adds
            // the ring when it finishes.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addIconRing(LauncherState.apps);
            }
            else {
                // The app list is not cached yet, load it off the main thread
                AppLoadTask theme5AppLoadTask = new AppLoadTask();
                theme5AppLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        return root;
    }

    /**
     * Adds the dot ring with eleven icons (entries 4 to 14), two large corner icons (entries 0 and
     * 1), and in live mode the touch view; with fewer apps the missing icons are left out. Must
     * run on the main thread.
     */
    public final void addIconRing(List<ListEntry> entries) {
        // Eleven colours, the same count as the icons the loop below places.
        String[] themeColor = new String[]{"#f8cb6d", "#f09545", "#d3545a", "#80203f", "#83d7ac", "#7fced8", "#5ab1df", "#21537e", "#5C5958", "#484544", "#3C3C3C"};

        // Ring is 38% of the height square, bottom-centred and lifted by 7% of the height.
        int size = settings.height * 38 / 100;
        DotRingView segmentWheelView = new DotRingView(context, size, size, themeColor);
        RelativeLayout.LayoutParams segmentWheelLayoutParam = new RelativeLayout.LayoutParams(size, size);
        segmentWheelLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        segmentWheelLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        segmentWheelView.setLayoutParams(segmentWheelLayoutParam);
        segmentWheelView.setBackgroundColor(Color.TRANSPARENT);
        segmentWheelView.setY(-settings.height * 7 / 100.0F);
        root.addView(segmentWheelView);

        // All integer here: size 729 gives radius 364, unit 12, dotRase 288 and icons 120 square.
        int radius = size / 2;
        int unit = size / 60;
        float appDegree = 30F;
        float appDegreeRgiht = appDegree;
        float dotRase = unit * 24;
        int iWidthHeight = unit * 10;

        int[] appPadding = new int[]{};
        // Places the icons every 30 degrees on a circle around the ring's center
        for (int i = 0, a = 4; i < 11; i++, a++) {
            // Slot i sits at 30 + 30 * i degrees, from 30 to 330, so the 0-degree position gets no
            // icon.
            double difference = (appDegreeRgiht + (i * appDegree));
            double degree = (difference);
            double angle = LayoutHelper.toRadians(degree, degree, Math.PI, 180.0);
            int translationX = (int) ViewUtils2.shiftedCosine(angle, dotRase, dotRase, radius, radius);
            int translationY = (int) WaveMath.sinScaleOffsetRad(angle, dotRase, dotRase, radius, radius);
            // The helpers combine the angle with dotRase and the ring centre (radius, radius);
            // their result is treated as the icon's centre, so half the icon size is subtracted.
            // Ring icons always use shape 5, not settings.iconShape.
            IconParams iconParms = createIconSpec(iWidthHeight, iWidthHeight, translationX - (iWidthHeight / 2), translationY - (iWidthHeight / 2), 5, "26000000", appPadding);
            if (entries.size() > a) {
                View pieIV = LauncherUtils.createIconView(context, activity, entries.get(a), iconParms, 5, callback, settings.isPreview);
                segmentWheelView.addView(pieIV);
            }
        }

        // Corner icons are a seventh of the width square (154 for 1080), two margins in from the
        // bottom corners, with the configured shape and theme colour.
        int iExtraLgWidth = settings.width / 7;
        int iExtraLgHeight = iExtraLgWidth * 100 / 100;
        IconParams extraLgIConParms = createIconSpec(iExtraLgWidth, iExtraLgHeight, settings.margin * 2, -settings.margin * 2, settings.iconShape, settings.themeColor, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        if (entries.size() > 0) {
            View extraLgIV = LauncherUtils.createIconView(context, activity, entries.get(0), extraLgIConParms, settings.iconShape, callback, settings.isPreview);
            root.addView(extraLgIV);
        }

        IconParams extraLgIConParms1 = createIconSpec(iExtraLgWidth, iExtraLgHeight, -settings.margin * 2, -settings.margin * 2, settings.iconShape,
                settings.themeColor, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        if (entries.size() > 1) {
            View extraLgIV1 = LauncherUtils.createIconView(context, activity, entries.get(1), extraLgIConParms1, settings.iconShape, callback, settings.isPreview);
            root.addView(extraLgIV1);
        }

        // The drawer tab is added here rather than in buildContent, so in live mode with no cached
        // list it appears only after AppLoadTask finishes.
        if (!settings.isPreview) {
            RelativeLayout transparentView = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, transparentView);
            root.addView(transparentView);

            int transparentTouchWidth = settings.width / 5;
            int transparentTouchHeight = settings.width / 8;
            // Places the tab at the right edge, half-way down: X 864 and Y 960 on a 1080 by 1920
            // screen.
            int transparentTouchX = settings.width - transparentTouchWidth;
            int transparentTouchY = settings.height / 2;

            LauncherUtils.addDrawerTab(transparentView, context, transparentTouchWidth, transparentTouchHeight, transparentTouchX, transparentTouchY, "#7fced8", "#FFFFFF", 180);

        }

    }

    /**
     * Fills an IconParams with fixed values: 100% width and height, 70% icon, no label, white
     * text, clickable and long-clickable. The arguments set only size, offset, shape, colour and
     * layout rules.
     */
    public final IconParams createIconSpec(int wth, int hht, int offsetX, int offsetY, int shape, String tc, int[] addRules) {
        IconParams iconParams = new IconParams();
        iconParams.width = wth;
        iconParams.height = hht;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = settings.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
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
        return false;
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
     * Loads the app list off the main thread, then adds the icon ring and drawer tab on the main
     * thread.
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
            // AsyncTask runs this on the main thread, so adding views is allowed; they go into the
            // root that exists at that moment.
            addIconRing(LauncherState.apps);
        }
    }

    @Override
    public final int getColumnCount() { return 2; }

    @Override
    public final String getAccentColor() {
        return "7fced8";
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
        return 171;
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
        return 70;
    }

    @Override
    public final int getIconShape() {
        return 25;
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
        return 6;
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final String getColor() {
        return "7fced8";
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
