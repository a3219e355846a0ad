/*
 * Builds one home-screen page as a RelativeLayout: a clock and date widget at the top, a page
 * indicator at the bottom, an animated drawer tab outside preview, and a segmented wheel with app
 * icons around it plus one icon in each bottom corner. setConfig must run before buildContent,
 * because buildContent, buildIcons and createIconSpec all read config. In preview, icons come from
 * the list captured in setConfig. Otherwise they come from the shared LauncherState.apps, which a
 * background task loads when it is empty; its completion then calls buildIcons. Outside preview,
 * the built clock and date views are stored on Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.SegmentWheelView;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;

import java.util.List;

/**
 * The getters return fixed constants. Only config, apps and rootLayout change after construction.
 */
public final class RingAppListTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs listener;
    /**
     * Null until setConfig runs, so building before that call fails on the first config read.
     */
    public ThemeConfig config;

    /**
     * Set only in preview, from the shared list at setConfig time. buildContent reads it only in
     * preview.
     */
    public List<ListEntry> apps;
    /**
     * Replaced on each buildContent call. buildIcons adds to whichever root is current, so a load
     * that finishes after a rebuild adds its icons to the newer root.
     */
    public RelativeLayout rootLayout;


    public RingAppListTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override public String getTitle() { return ""; }
    @Override public String getColor() { return "000000"; }
    @Override public int getColumnCount() { return 2; }
    @Override public String getAccentColor() { return "90d96275"; }
    @Override public int getGridGap() { return 23; }
    @Override public int getShadowSize() { return 8; }
    @Override public String getTextColor() { return "FFFFFF"; }
    @Override public int getIconSize() { return 100; }
    @Override public int getLabelSize() { return 70; }
    @Override public int getIconPadding() { return 70; }
    @Override public int getIconShape() { return 0; }
    @Override public boolean isLabelVisible() { return true; }
    @Override public int getMaxWidth() { return 100; }
    @Override public int getMaxHeight() { return 100; }
    @Override public int getTextSize() { return 16; }
    @Override public int getItemWidth() { return 71; }
    @Override public int getItemHeight() { return 89; }
    @Override public int getItemSpacing() { return 0; }
    @Override public String getFontPath() { return "fonts/FjallaOne-Regular.ttf"; }
    @Override public String getIconStyle() { return null; }

    @Override public boolean isScrollable() { return false; }
    @Override public boolean isOverlay() { return false; }
    @Override public int getRowCount() { return 1; }
    @Override public boolean isHeaderHidden() { return false; }
    @Override public boolean isBackEnabled() { return false; }
    @Override public boolean isFullScreen() { return false; }
    @Override public int getMarginTop() { return 0; }
    @Override public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public RelativeLayout getHeaderView() { return null; }
    @Override public void initDefaults() {}
    @Override public void initExtras() {}
    @Override public void release() {}

    /**
     * Outside preview nothing is cached here; buildContent reads LauncherState.apps at build time
     * instead.
     */
    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Returns a new root on each call. Children are added as clock, date, indicator, optional
     * drawer tab, then wheel and corner icons, so later views draw over earlier ones where they
     * overlap.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout widget) {

        // ================= ROOT =================
        if (config.isPreview) {
            // The preview root is sized to the full config height. The passed widget is added
            // first, so every later child draws above it.
            rootLayout = WallpaperFactory.build(
                    config.wallpaper,
                    context,
                    config.width,
                    config.height,
                    activity,
                    config.wallpaperColorIndex
            );
            rootLayout.setLayoutParams(
                    new RelativeLayout.LayoutParams(config.width, config.height));
            rootLayout.setBackgroundColor(Color.TRANSPARENT);

            if (widget != null)
                rootLayout.addView(widget);

        } else {
            // Outside preview the passed widget is not used, and the root fills the parent's
            // height.
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // ================= CLOCK =================
        int timeWidgetW = (config.height * 15 / 100);
        // Both clock dimensions come from the height, multiplied before dividing to keep integer
        // precision. For height 2000, the widget is 300 wide and 400 tall.
        int timeWidgetH = (config.height * 20 / 100);
        View timeWidg = new SlidingPanelUtils().createViewForType(19, context, activity, timeWidgetW, timeWidgetH, "000000", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams timeWidgetParams = new RelativeLayout.LayoutParams(timeWidgetW, timeWidgetH);
        timeWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        timeWidg.setLayoutParams(timeWidgetParams);
        // No vertical rule is set, so y 0 pins the clock to the top edge, spanning 0 to 20% of the
        // height.
        timeWidg.setY(0);
        timeWidg.setBackgroundColor(Color.TRANSPARENT);

        // The view for type 19 must be a TimeWidget or this cast throws. The reference is replaced
        // on every build outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidg;
        rootLayout.addView(timeWidg);

        //date widget
        int dateWidth = (config.width * 3 / 4);
        // The float height is truncated to int when passed on. For height 2000 it is 200.
        float dateHeight = config.height / 10.0f;
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(15, context, activity, dateWidth, (int) dateHeight, "000000", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(dateWidth, (int) dateHeight, RelativeLayout.CENTER_HORIZONTAL, dateWidget, 0);
        // Starts at 21% of the height, just below the clock's 20%. For height 2000 that is y 420.
        dateWidget.setY(config.height * 21 / 100.0f);

        // Set only outside preview. The cast requires the factory to return a DateWidgetView.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView)dateWidget;
        rootLayout.addView(dateWidget);

        // ================= PAGE INDICATOR =================
        PageIndicator indicator =
                new PageIndicator(context, config.width / 2, 2 * config.margin, 2, 0, "FFFFFF");

        RelativeLayout.LayoutParams indParams =
                new RelativeLayout.LayoutParams(config.width / 2, 2 * config.margin);

        // Half the width wide and two margins tall, anchored bottom-centre, then lifted by one
        // margin through the negative y.
        ViewHelper.applyRulesAndParams(indParams, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL, indicator, indParams);
        indicator.setY(-config.margin);
        indicator.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(indicator);

        // ================= ANIMATED BACKGROUND =================
        if (!config.isPreview) {
            // The wrap-content container is added to the root before addDrawerTab fills it, so its
            // size follows what the helper places inside.
            RelativeLayout waveBg = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, waveBg);
            rootLayout.addView(waveBg);
            // With width 1000 and height 2000, the numeric arguments are 200, 125, 800 and 800,
            // followed by 180.
            LauncherUtils.addDrawerTab(
                    waveBg, context,
                    config.width / 5,
                    config.width / 8,
                    config.width - (config.width / 5),
                    config.height * 40 / 100,
                    "#90d96275",
                    "#FFFFFF",
                    180);
        }


        // Preview builds icons at once from the snapshot. Otherwise a null or empty shared list
        // starts an async load, so the returned root gains the wheel and icons only after loading
        // completes.
        if (config.isPreview) {
            buildIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                buildIcons(LauncherState.apps);
            }
        }

        return rootLayout;
    }

    // ================= ASYNC LOAD =================

    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... strings) {

            // Runs off the main thread. It stores the database list in LauncherState.apps first,
            // then overwrites it with AppLoader's result when that list is null or empty.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps= list;
            if (list == null || list.size() <= 0) {
                AppLoader loader = new AppLoader();
                LauncherState.apps= loader.loadApps(context, listener);
            }
            // The result is not used; onPostExecute reads the shared list instead.
            return null;
        }

        @Override
        public void onPostExecute(String integer) {
            // Runs on the main thread, so views can be added here. With fewer than ten entries
            // buildIcons adds the wheel without icons.
            buildIcons(LauncherState.apps);
        }
    }

    // ================= ICON BUILDER =================

    public void buildIcons(List<ListEntry> launcherAppItemList) {

        // Entries 2 to 9 fill the ring and entries 0 and 1 the two corners; with fewer than ten
        // items no icons are placed. Each of the eight slots spans 45 degrees.
        float angle1 = 360.0f / 8;

        // The wheel is a square whose side is 38% of the height. For height 2000 the side is 760.
        int sz1 = (config.height * 38 / 100);
        float labelSize = 2.5f;
        // Computed from fixed inputs, so every build gives the wheel the same value.
        float startingAngle = ViewHelper.solveLinear(8, labelSize, 360, 8);

        // Eight segments, one per ring slot, all in the same translucent colour.
        String[] colors = new String[8];
        for (int i = 0; i < 8; i++) {
            colors[i] = "#90d96275";
        }

        SegmentWheelView wheel = new SegmentWheelView(context, sz1, sz1, startingAngle, colors);

        RelativeLayout.LayoutParams wheelParams = new RelativeLayout.LayoutParams(sz1, sz1);
        wheelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wheelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wheel.setLayoutParams(wheelParams);
        wheel.setBackgroundColor(Color.TRANSPARENT);
        // Anchored bottom-centre, then lifted by 7% of the height, which is 140 for height 2000.
        wheel.setY(-config.height * 7 / 100.0f);
        rootLayout.addView(wheel);
        // A null list also returns here, so the get calls below never see null.
        if (launcherAppItemList == null || launcherAppItemList.size() < 10) return;

        float cx1=sz1/2.0f;
        float cy1=sz1/2.0f;
        float radius1=sz1/2.0f;
        // The ring is measured in sixtieths of the wheel side. For sz1 760: resolution is about
        // 12.67, the inner radius is 380 - 12.67 - 139.33 - 6.33 = 221.67, and r3 is (380 - 12.67
        // - 221.67) / 3, about 48.56. Icon centres therefore sit at about 282.9 from the wheel
        // centre.
        float resolution1=sz1/60.0f;
        float space1=resolution1;
        float iconRadius1=radius1-space1;
        float viewSize1=resolution1*11;
        iconRadius1=iconRadius1-viewSize1-(resolution1/2);
        float r3 = (radius1-resolution1 - (iconRadius1))/3;
        float iconRadius2 = iconRadius1 + r3 + resolution1;

        // Dividing before multiplying truncates to whole sixtieths. For 760 this gives 12 * 12 =
        // 144.
        int viewSize2 = (sz1/60*12);
        int[] rules = new int[0];
        // Starts at 2 because indexes 0 and 1 go to the corner icons after the loop.
        int j = 2;
        for (int i = 0; i < 8; i++) {

            // Degrees for slot i are 95 - 45i - 22.5 - 5.625. For i = 0 that is 66.875, and each
            // later slot steps back by 45.
            double planetColorClockwiseRadians1 = (95 - angle1 * i - (angle1 / 2) - angle1 / 8);

            int r = 180;
            planetColorClockwiseRadians1 = AngleMath.toRadians(planetColorClockwiseRadians1, planetColorClockwiseRadians1,
                    planetColorClockwiseRadians1, Math.PI, r);

            // Both helpers receive the converted angle, radius iconRadius2 and the wheel's centre
            // coordinates. Their results are used as the icon's centre point.
            double xPos21 = GeometryHelper.sinOffset(planetColorClockwiseRadians1, iconRadius2, iconRadius2,
                    iconRadius2, cx1, cx1, cx1);
            double yPos21 = WaveMath.cosScaleOffset(planetColorClockwiseRadians1, iconRadius2, iconRadius2,
                    iconRadius2, cy1, cx1, cy1);

            // Half the icon size is subtracted from each coordinate, so the icon is centred on the
            // computed point. The rules array is empty, so only x and y place it within the wheel.
            IconParams iconParams = createIconSpec(viewSize2, viewSize2, 90,
                    70, false,
                    (int) xPos21 - (viewSize2 / 2), (int) yPos21 - (viewSize2 / 2), config.iconShape, "26000000", rules);
            View at1 = LauncherUtils.createIconView(context, activity, launcherAppItemList.get(j), iconParams, iconParams.iconShape, listener, config.isPreview);

            // Icons are children of the wheel, not the root, so they share its lifted position.
            wheel.addView(at1);
            j++;
        }

        View at2;
        // Also truncated to sixtieths first. For 760 the corner icons are 12 * 14 = 168, and
        // iconSize equals viewSize.
        int viewSize = sz1 / 60 * 14;
        int iconSize = viewSize * 100 / 100;
        rules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};

        // Left corner: aligned to the bottom, moved right by two margins and up by two margins.
        IconParams iconParams = createIconSpec(viewSize, iconSize, 100,
                70, false,
                config.margin*2, -config.margin*2, config.iconShape, "90d96275", rules);
        at2 = LauncherUtils.createIconView(context, activity, launcherAppItemList.get(0), iconParams, iconParams.iconShape, listener, config.isPreview);
        rootLayout.addView(at2);

        // Right corner mirrors the left: aligned bottom-right with x of minus two margins, moving
        // it inward from the right edge.
        IconParams iconParams1 = createIconSpec(viewSize, iconSize, 100,
                70, false,
                -config.margin*2, -config.margin*2, config.iconShape, "90d96275",
                new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        at2 = LauncherUtils.createIconView(context, activity, launcherAppItemList.get(1), iconParams1, iconParams1.iconShape, listener, config.isPreview);
        rootLayout.addView(at2);


    }

    /**
     * Returns a new IconParams on each call, so no two icons share one. The fontStyle argument
     * becomes iconShape, zoom sets both size percents, and labels are hidden. Margin, typeface and
     * the final iconStyle are taken from config.
     */
    public IconParams createIconSpec( int viewSize, int iconSize,int zoom,int labelSize,
                                       boolean overlapEffect, int xPos, int yPos, int fontStyle, String bgColor, int[] rules) {
        IconParams params = new IconParams();
        params.width = viewSize;
        params.height = iconSize;
        params.margin = config.margin;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.widthPercent = zoom;
        params.heightPercent = zoom;
        params.iconPercent = 70;
        params.labelPercent = 80;
        params.typeface = config.typeface;
        params.iconShape = fontStyle;
        params.themeColor = bgColor;
        params.textColor = "FFFFFF";
        params.iconStyle = config.iconStyle;
        params.showLabel = false;
        params.x = xPos;
        params.y = yPos;
        params.rules = rules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

}
