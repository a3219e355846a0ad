/*
 * Builds the home screen layout for one launcher theme. Fixed getters answer layout questions and
 * setConfig stores the ThemeConfig. buildContent then creates a root RelativeLayout holding three
 * small widgets in a row, a square widget near the top, a wide weather widget, a bottom separator
 * and the app icons. addIcons lays out a segmented ring near the bottom with up to eight icons on
 * a circle, plus two corner icons, each described by IconParams from createIconSpec. In preview
 * mode nothing is registered with the launcher; otherwise widgets go to Launcher.homeController
 * and icons may wait for a background load. setConfig must precede buildContent, which must
 * precede addIcons.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.SegmentRingView;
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
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class SandUtilizerTheme2 extends ThemeBase {
    /**
     * Set by buildContent and filled by addIcons; null until buildContent runs.
     */
    public RelativeLayout root;
    /**
     * Assigned only in preview mode, from LauncherState.apps at setConfig time; buildContent's
     * preview branch hands it to addIcons.
     */
    public List<ListEntry> apps;

    /**
     * Passed on to the weather widget, every icon view and AppLoader.
     */
    public final AppPrefs iconListener;
    /**
     * Null until setConfig; buildContent, addIcons and createIconSpec all dereference it.
     */
    public ThemeConfig themeConfig;
    public Context context;
    public Activity activity;

    public SandUtilizerTheme2(Context context, Activity activity, AppPrefs iconRefresh){
        this.context = context;
        this.activity = activity;
        this.iconListener = iconRefresh;
    }

    /**
     * The getters from here to getTitle return constants, so these layout answers do not depend on
     * the config or screen size.
     */
    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getIconShape() {
        return 2;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getGridGap() {
        return 8;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final int getItemWidth() {
        return 62;
    }

    @Override
    public final int getItemHeight() {
        return 5;
    }

    @Override
    public final int getShadowSize() {
        return 27;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getTextSize() {
        return 16;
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
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    /**
     * These colors are six hex digits without a leading '#', unlike the '#'-prefixed strings used
     * for the ring colors and the drawer tab in addIcons.
     */
    @Override
    public final String getColor() {
        return "f09545";
    }

    @Override
    public final String getAccentColor() {
        return "f09545";
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final String getTextColor() {
        return "000000";
    }

    @Override
    public final String getTitle() {
        return "Sand Utilizer";
    }

    @Override
    public final void initDefaults() {

    }

    @Override
    public final void initExtras() {

    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.themeConfig = config;
        // In preview the current LauncherState.apps reference is kept, so a later reassignment of
        // LauncherState.apps does not reach this theme.
        if (themeConfig.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout iconContainer) {

        // Preview draws on a wallpaper-backed root of exact config size with the supplied
        // iconContainer inside; live mode uses a plain layout whose height follows the parent, and
        // iconContainer is not added.
        if (themeConfig.isPreview) {
            root = WallpaperFactory.build(themeConfig.wallpaper, context, themeConfig.width, themeConfig.height, activity, 0);
            RelativeLayout.LayoutParams rootParentLayoutParams = new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height);
            root.setLayoutParams(rootParentLayoutParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (iconContainer != null) {
                root.addView(iconContainer);
            }
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // The three small widgets share a box 6% of the height wide and 12% tall, centered and
        // raised by height/20. The battery widget moves left by twice the box width and the meter
        // moves right by the same amount. Example: height 1000 gives 60 by 120 boxes at x offsets
        // -120, 0 and 120, all 50 up.
        RelativeLayout tim = new app.battery.BatteryWidgetBuilder().createBatteryWidget(2, context, activity, 6 * themeConfig.height / 100, 12 * themeConfig.height / 100, "f09545", themeConfig.typeface, themeConfig.isPreview);
        GeometryHelper.setBackgroundColorLayout(6 * themeConfig.height / 100, 12 * themeConfig.height / 100, RelativeLayout.CENTER_IN_PARENT, tim, 0);
        tim.setX(-2 * (6 * themeConfig.height / 100));
        tim.setY(-themeConfig.height / 20);
        // The cast needs the built view to implement app.battery.Refreshable, or a
        // ClassCastException is thrown; only live mode keeps the reference.
        if (!themeConfig.isPreview) Launcher.homeController.batteryWidget = (Refreshable) tim;
        root.addView(tim);

        RelativeLayout wid = new app.widget.TextWidgetFactory().createTextWidget(2, context, activity, 6 * themeConfig.height / 100, 12 * themeConfig.height / 100, "f09545", themeConfig.typeface, themeConfig.isPreview);
        GeometryHelper.setBackgroundColorLayout(6 * themeConfig.height / 100, 12 * themeConfig.height / 100, RelativeLayout.CENTER_IN_PARENT, wid, 0);
        wid.setY(-themeConfig.height / 20);
        if (!themeConfig.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) wid;
        root.addView(wid);

        // The meter builder returns a plain View, so its layout params are set here directly
        // rather than through GeometryHelper.
        View bat = new app.gauge2.MeterWidgetBuilder().createMeterWidget(2, context, 6 * themeConfig.height / 100, 12 * themeConfig.height / 100, themeConfig.typeface, themeConfig.isPreview);
        RelativeLayout.LayoutParams batParams = new RelativeLayout.LayoutParams(6 * themeConfig.height / 100, 12 * themeConfig.height / 100);
        batParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bat.setLayoutParams(batParams);
        bat.setBackgroundColor(Color.TRANSPARENT);
        bat.setX(2 * (6 * themeConfig.height / 100));
        bat.setY(-themeConfig.height / 20);
        if (!themeConfig.isPreview) Launcher.homeController.meterWidget = (MeterWidget) bat;
        root.addView(bat);

        // A square 22% of the height on each side, centered horizontally and placed 2*margin from
        // the top.
        RelativeLayout timeWatch = new SlidingPanelUtils().createViewForType(11, context, activity, 22 * themeConfig.height / 100, 22 * themeConfig.height / 100, "f09545", themeConfig.typeface, themeConfig.isPreview);
        GeometryHelper.setBackgroundColorLayout(22 * themeConfig.height / 100, 22 * themeConfig.height / 100, RelativeLayout.CENTER_HORIZONTAL, timeWatch, 0);
        timeWatch.setY(2 * themeConfig.margin);
        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWatch;
        root.addView(timeWatch);


        // The height is width/3*3/2/2 with integer division at each step, about a quarter of the
        // width. For width 1080 that is 270, with a widget width of 900. The widget sits at
        // height/6 and in live mode is added as a lifecycle listener rather than stored in a
        // field.
        RelativeLayout newsBox = new app.weather.WeatherWidgetFactory().createWeatherWidget(8, context, activity,  5 * themeConfig.width / 6, themeConfig.width / 3 * 3 / 2 / 2, themeConfig.themeColor, themeConfig.typeface, themeConfig.isPreview, iconListener);
        GeometryHelper.setBackgroundColorLayout(5 * themeConfig.width / 6, themeConfig.width / 3 * 3 / 2 / 2, RelativeLayout.CENTER_HORIZONTAL, newsBox, 0);
        newsBox.setY(themeConfig.height / 6f);
        if (!themeConfig.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) newsBox);
        }
        root.addView(newsBox);

        //Separator
        PageIndicator seperator = new PageIndicator(context, themeConfig.width / 2, 2 * themeConfig.margin, 2, 0, "FFFFFF");
        // Half the width and 2*margin tall, pinned to the bottom center with one margin of
        // clearance below.
        RelativeLayout.LayoutParams seperatorParams = new RelativeLayout.LayoutParams(themeConfig.width / 2, 2 * themeConfig.margin);
        seperatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        seperatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        seperatorParams.setMargins(0, 0, 0, themeConfig.margin);
        WaveMath.setViewLayoutAndColor(seperator, seperatorParams, "#00000000");
        root.addView(seperator);


        // Live mode with no cached shortcut list defers the icons: the task loads
        // LauncherState.apps off the main thread and calls addIcons afterward, so root is returned
        // before its icons exist. With a cached list, shortcutList is used instead of apps.
        if (themeConfig.isPreview) {
            addIcons(apps);
        } else {
            if (LauncherState.shortcutList == null) {
                new LoadAppsTask().execute();
            } else {
                addIcons(LauncherState.shortcutList);
            }
        }
        return root;
    }

    /**
     * Indexes 2 to 9 of appList fill the dial and 0 and 1 the corner icons; with fewer apps the
     * missing icons are left out.
     */
    public final void addIcons(List<ListEntry> appList) {

        // The sweep angle handed to the ring view, as computed by ViewHelper.solveLinear.
        float angle = ViewHelper.solveLinear(8, 2.5f, 360f, 8);
        int arcDialWidth;
        int arcDialHeight;

        /*---------------------------------------------Arc Dial Container------------------------------*/
        String[] colors = new String[]{
                "#f8cb6d",
                "#f09545",
                "#d3545a",
                "#80203f",
                "#83d7ac",
                "#7fced8",
                "#5ab1df",
                "#21537e",
        };
        SegmentRingView arcview;
        // The ring is a square 38% of the height on each side, at the bottom center and lifted by
        // 7% of the height; in live mode it listens for page changes. Dial icons are added into
        // the ring itself, so their x and y are relative to it.
        arcview = new SegmentRingView(context, 38 * themeConfig.height / 100, 38 * themeConfig.height / 100, angle, colors);
        RelativeLayout.LayoutParams arcLparam = new RelativeLayout.LayoutParams(38 * themeConfig.height / 100, 38 * themeConfig.height / 100);
        arcLparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        arcLparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        arcview.setLayoutParams(arcLparam);
        arcview.setBackgroundColor(Color.TRANSPARENT);
        arcview.setY(-7 * themeConfig.height / 100f);
        if (!themeConfig.isPreview) {
            Launcher.homeController.addPageListener(arcview);
        }
        root.addView(arcview);

        /*--------------------------------------------Child Icon Views---------------------------------*/
        arcDialHeight = 38 * themeConfig.height / 100;
        arcDialWidth = arcDialHeight;
        // arcDialWidth/60 is an integer grid unit. Example: height 1000 gives a 380 dial, unit 6,
        // outerRadius 184 and innerRadius 88; the icons sit on the radius that ViewHelper solves
        // from these two.
        float outerRadius = arcDialWidth / 2 - (arcDialWidth / 60);
        float innerRadius = outerRadius - 16f * (arcDialWidth / 60);
        float radius = ViewHelper.solveLinear(outerRadius, innerRadius, 2f, innerRadius);
        // the dial holds entries 2 to 9; entries 0 and 1 go to the corner icons
        int count = 1;
        float degreeFactor = 45;
        for (int i = 0; i < 8; i++) {
            // The ring center, from integer halving before conversion to float; a dial of 380
            // gives 190.
            float cx = arcDialWidth / 2;
            float cy = arcDialHeight / 2;

            // Slots are 45 degrees apart, so eight cover the full circle, each offset by half a
            // step plus 45/40. Slot 0 is 68.625 and slot 1 is 23.625 before conversion to radians.
            double angleT = degreeFactor / 40f + (90 - i * degreeFactor - degreeFactor / 2f);
            double res = AngleMath.toRadians(angleT, angleT, angleT, Math.PI, 180);
            int x = (int) GeometryHelper.sinOffset(res, radius, radius, radius, cx, cx, cy);
            int y = (int) WaveMath.cosScaleOffset(res, radius, radius, radius, cx, cx, cy);

            // Each dial icon is 12 units square and shifted back by 6 units so its center lands on
            // (x, y). With unit 6 that is a 72-pixel icon whose corner sits 36 pixels up and left
            // of the point.
            IconParams iParam = createIconSpec(12 * (arcDialWidth / 60),
                    12 * (arcDialWidth / 60), 95, 70, false, x - 6 * (arcDialWidth / 60),
                    y - 6 * (arcDialWidth / 60), 5, "26000000", new int[0]);
            // count+1 is the index about to be read, and count advances only when an icon is
            // added. With five apps, slots 0 to 2 get entries 2, 3 and 4 and the rest stay empty.
            if (appList.size() > count + 1) {
                RelativeLayout icon = LauncherUtils.createIconView(context, activity, appList.get(++count), iParam, iParam.iconShape, iconListener, themeConfig.isPreview);
                arcview.addView(icon);
            }
        }

        /*-----------------------------------------Child Icon View Small----------------------------------------------*/

        int iconWidth = (arcDialWidth / 60) * 2 + (int) radius / 2;
        // iconHeight equals iconWidth, so the corner icons are square, and their size grows with
        // the ring radius.
        int iconHeight = iconWidth * 100 / 100;
        // Bottom-left icon for entry 0, offset 2*margin inward and upward from that corner, using
        // the theme's icon shape.
        IconParams iParam = createIconSpec(iconWidth, iconHeight, 100, 70, false, themeConfig.margin * 2,
                -themeConfig.margin * 2, themeConfig.iconShape, "20B2AA", new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        if (appList.size() > 0) {
            RelativeLayout icon = LauncherUtils.createIconView(context, activity, appList.get(0), iParam, iParam.iconShape, iconListener, themeConfig.isPreview);
            root.addView(icon);
        }

        /*-----------------------------------------Child Icon View Small----------------------------------------------*/

        iParam = createIconSpec(iconWidth, iconHeight, 100, 70, false, -themeConfig.margin * 2,
                -themeConfig.margin * 2, themeConfig.iconShape, "20B2AA", new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        if (appList.size() > 1) {
            RelativeLayout icon = LauncherUtils.createIconView(context, activity, appList.get(1), iParam, iParam.iconShape, iconListener, themeConfig.isPreview);
            root.addView(icon);
        }

        /*-----------------------------------------End of icons----------------------------------------------*/

        /*---------------------------------Animation---------------------------------------*/

        if (!themeConfig.isPreview) {
            // In live mode only, a wrap-content holder for the drawer tab is added after the
            // icons, so it draws above them. Each addIcons call adds another ring and tab, so it
            // should run once per root.
            RelativeLayout ani = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, ani);
            root.addView(ani);
            LauncherUtils.addDrawerTab(ani, context, themeConfig.width / 5, themeConfig.width / 8, 0, themeConfig.height / 3 - themeConfig.height / 25, "#f09545", "#FFFFFF", 0);
        }

    }

    @Override
    public final void release() {

    }

    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public final String doInBackground(String... arguments) {

            // Runs off the main thread. The database list is published first, and when it is null
            // or empty the apps loaded by AppLoader replace it.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, iconListener);
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the main thread after doInBackground, so adding views to root is allowed
            // here; it reads the LauncherState.apps that doInBackground just set.
            addIcons(LauncherState.apps);
        }

    }

/**
 * Width, height, shape, background and offsets come from the arguments, margin and typeface from
 * themeConfig, and the rest is fixed: white text, hidden label, clickable and long-clickable.
 */
public final IconParams createIconSpec(int width, int height,  int iconPercent, int labelPercent,  boolean border, int offsetX, int offsetY, int iconShape, String backgroundColor, int[] addRule){
    IconParams spec = new IconParams();

    spec.width = width;
    spec.height = height;

    spec.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
    spec.margin = themeConfig.margin;
    spec.widthPercent = iconPercent;
    spec.heightPercent = iconPercent;
    spec.iconPercent = 70;
    // Replaces the style set above, so the spec ends up with themeConfig.iconStyle.
    spec.iconStyle = themeConfig.iconStyle;
    spec.textColor = "FFFFFF";
    spec.typeface = themeConfig.typeface;
    spec.iconShape = iconShape;
    spec.themeColor = backgroundColor;
    spec.showLabel = false;
    spec.x = offsetX;
    spec.y = offsetY;
    spec.labelPercent = 80;


    // The array reference is stored as is; each caller passes a fresh array.
    spec.rules = addRule;
    spec.clickable = true;
    spec.longClickable = true;

    return spec;
}
}
