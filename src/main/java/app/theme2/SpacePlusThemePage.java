/*
 * Builds the "Space plus" launcher page as one RelativeLayout: three small text, battery and meter
 * widgets, a square view cast to TimeWidget, a page indicator, an arc wheel of eight app icons
 * with two more icons in the bottom corners and, outside preview, a drawer tab. The getters only
 * return fixed settings. setConfig must run before buildContent, which reads config throughout,
 * and buildContent before addAppIcons, which adds to the root it stored. Live, the built widgets
 * are stored on Launcher.homeController and icons come from LauncherState.apps, loaded by
 * LoadAppsTask when empty; preview uses the list setConfig captured.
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

import androidx.activity.WallpaperFactory;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.ArcWheelView;
import app.gauge2.MeterWidget;
import paint.AngleMath;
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
import app.wallpaper.WaveMath;

public final class SpacePlusThemePage extends ThemeBase {
    public Context context;
    public Activity activity;
    /**
     * Passed to every createIconView call and to AppLoader.loadApps.
     */
    public final AppPrefs iconCallback;
    /**
     * Replaced by each buildContent call; addAppIcons, including the call from a late
     * LoadAppsTask, adds to whatever root holds at that moment.
     */
    public RelativeLayout root;
    public ThemeConfig config;
    /**
     * Assigned only in preview, by setConfig; it stays null on a live page.
     */
    public List<ListEntry> apps;

    public SpacePlusThemePage(Context context, Activity activity, AppPrefs iconCallback) {
        this.context = context;
        this.activity = activity;
        this.iconCallback = iconCallback;
    }

    /**
     * This getter and the rest down to getListType return constants; colours are hex strings
     * without a leading '#', and getIconStyle and getHeaderView return null.
     */
    @Override public final String getTitle() {
        return "Space plus";
    }

    @Override public final String getColor() {
        return "FF0000";
    }

    @Override public final int getItemHeight() {
        return 16;
    }

    @Override public final int getItemWidth() {
        return 62;
    }

    @Override public final int getItemSpacing() {
        return 0;
    }

    @Override public final boolean isScrollable() {
        return false;
    }

    @Override public final int getShadowSize() {
        return 16;
    }

    @Override public final int getTextSize() {
        return 16;
    }

    @Override public final int getGridGap() {
        return 5;
    }

    @Override public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override public final int getMarginTop() {
        return 0;
    }

    @Override public final boolean isHeaderHidden() {
        return false;
    }

    @Override public final boolean isBackEnabled() {
        return true;
    }

    @Override public final boolean isFullScreen() {
        return false;
    }

    @Override public final int getColumnCount() {
        return 2;
    }

    @Override public final int getRowCount() {
        return 1;
    }

    @Override public final boolean isOverlay() {
        return false;
    }

    @Override public final int getIconSize() {
        return 100;
    }

    @Override public final int getIconPadding() {
        return 70;
    }

    @Override public final int getLabelSize() {
        return 70;
    }

    @Override public final int getIconShape() {
        return 0;
    }

    @Override public final int getMaxWidth() {
        return 100;
    }

    @Override public final int getMaxHeight() {
        return 100;
    }

    @Override public final String getIconStyle() {
        return null;
    }

    @Override public final boolean isLabelVisible() {
        return true;
    }

    @Override public final String getAccentColor() {
        return "FF0000";
    }

    @Override public final String getTextColor() {
        return "FFFFFF";
    }

    @Override public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    /**
     * The preview captures the app list here.
     */
    @Override public final void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            // The field refers to the list LauncherState.apps held at this call; a later
            // reassignment of LauncherState.apps does not change what preview shows.
            this.apps = LauncherState.apps;
        }
    }

    /**
     * Makes a new root on each call; wallpaperView is used only in preview, where it is added
     * before every view this method adds, so they draw over it.
     */
    @Override public final RelativeLayout buildContent(RelativeLayout wallpaperView) {
        if (config.isPreview) {
            root = WallpaperFactory.build(config.wallpaper,
                    context, config.width, config.height, activity, config.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            root.setBackgroundColor(Color.TRANSPARENT);
            if (wallpaperView != null) root.addView(wallpaperView);
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // At height 1920 each of the three small widgets gets w = 115 and h = 230.
        int w = 6*config.height / 100; int h = 12*config.height / 100;
        RelativeLayout batterySource = new app.widget.TextWidgetFactory().createTextWidget(2, context, activity, w, h, "FF0000", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout( w, h, 13, batterySource, 0);
        // setX and setY on a view not yet laid out set its translation, so these act as offsets
        // from its laid-out place: -2w, 0 and +2w horizontally for the three widgets (-230, 0,
        // +230 at 1920), and -height/15, -128 px, vertically for all three.
        batterySource.setX(-w * 2);
        batterySource.setY(-config.height / 15F);
        // These casts throw ClassCastException if a builder returns another type, and they run
        // only outside preview.
        if (!config.isPreview) Launcher.homeController.textWidget = (Refreshable) batterySource;
        root.addView(batterySource);

        w =6*config.height / 100; h = 12*config.height / 100;
        RelativeLayout widget2Layout = new app.battery.BatteryWidgetBuilder().createBatteryWidget(2, context, activity,
                w, h, "FF0000", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout( w, h, 13, widget2Layout, 0);
        widget2Layout.setY(-config.height / 15F);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) widget2Layout;
        root.addView(widget2Layout);

        w =6*config.height / 100; h = 12*config.height / 100;
        View widget4Layout = new app.gauge2.MeterWidgetBuilder().createMeterWidget(2,  context, w, h, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(w, h);
        l.addRule(RelativeLayout.CENTER_IN_PARENT);
        widget4Layout.setLayoutParams(l);
        widget4Layout.setBackgroundColor(Color.TRANSPARENT);
        widget4Layout.setX(w*2);
        widget4Layout.setY(-config.height / 15F);
        if (!config.isPreview) Launcher.homeController.meterWidget = (MeterWidget) widget4Layout;
        root.addView(widget4Layout);

        // Square of a quarter of the height, 480 px at 1920; its x is width/2 - w/2, 540 - 240 =
        // 300 at width 1080.
        w = config.height/4; h = config.height/4;
        SlidingPanelUtils sp = new SlidingPanelUtils();
        RelativeLayout sep = sp.createViewForType(5, context, activity, w, h, "FF0000", config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(w,h,sep,0);
        sep.setX(config.width/2F-w/2F);
        sep.setY(0);
        if (!config.isPreview) Launcher.homeController.timeWidget =(TimeWidget) sep;
        root.addView(sep);

        // Half the width wide and two margins tall; setY(-margin) lifts it one margin from the
        // place the passed rules give it.
        PageIndicator p1 = new PageIndicator(context, config.width / 2, config.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(config.width / 2, config.margin * 2);
        ViewHelper.applyRulesAndParams( l1, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL, p1, l1);
        p1.setY(-config.margin);
        p1.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(p1);

        // Preview places icons at once from the list captured in setConfig. Live, a null or empty
        // LauncherState.apps starts LoadAppsTask on the thread pool, and its icons are added only
        // after this method has returned root.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            List<ListEntry> al = LauncherState.apps;
            if (al == null || al.size() == 0) {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }

        if(!config.isPreview) {
            // Added after the icons placed synchronously, so the tab draws above them; icons added
            // later by LoadAppsTask draw above the tab instead.
            RelativeLayout bottomLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,bottomLayout);
            root.addView(bottomLayout);

            // At 1080 x 1920 this gives a 216 x 135 tab at (864, 576), with its y lowered by
            // height/20.
            int tabWidth = config.width/5;
            int tabHeight = config.width/8;
            int tabX = config.width - tabWidth;
            int tabY = config.height/4;
            tabY = tabY + config.height/20;

            LauncherUtils.addDrawerTab(bottomLayout,context,tabWidth,tabHeight,tabX,tabY,
                    "#759BA9", "#FFFFFF",180);
        }
        return root;
    }

    /**
     * These three hooks are empty; the page keeps no state beyond its fields.
     */
    @Override public final void initDefaults() {}

    @Override public final void initExtras() {}

    @Override public final void release() {}

    /**
     * Loads the stored app list into LauncherState.apps off the UI thread, or a fresh list if that
     * is null or empty, then adds the icons on the UI thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override protected void onPreExecute() {}
        @Override protected String doInBackground(String... params) {
            // Runs on a worker thread. LauncherState.apps is set to the stored list before the
            // empty check, so other readers can briefly see a null or empty list until the fresh
            // load replaces it.
            List<ListEntry> cached = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = cached;
            if (cached == null || cached.size() <= 0) {
                AppLoader loader = new AppLoader();
                List<ListEntry> loaded = loader.loadApps(context, iconCallback);
                LauncherState.apps = loaded;
            }
            return null;
        }

        @Override protected void onProgressUpdate(Void... values) {}

        @Override protected void onPostExecute(String result) {
            // Runs on the UI thread, where adding views is allowed; the icons come from the static
            // list, since doInBackground returns null.
            addAppIcons(LauncherState.apps);
        }
    }

    // Icons 1..8 sit around the arc wheel; icons 0 and 1 go to the bottom corners.
    public final void addAppIcons(List<ListEntry> arr) {
        // Reads arr.get(0) through arr.get(8); a slot past the end of a shorter arr stays empty.
        // The wheel is 38% of the height: 729 px at 1920.
        float stroke = 8;
        float offFx = ViewHelper.solveLinear(stroke, 2.5F, 360F, stroke);
        int size = config.height * 38 / 100;
        String colors[] = {"#f8cb6d", "#f09545", "#d3545a", "#80203f", "#83d7ac", "#7fced8", "#5ab1df", "#21537e"};
        ArcWheelView arcWheelView = new ArcWheelView(context, size, size, offFx, colors);
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(size, size);
        rll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rll.addRule(RelativeLayout.CENTER_HORIZONTAL);
        arcWheelView.setLayoutParams(rll);
        arcWheelView.setBackgroundColor(Color.TRANSPARENT);
        // Lifted 7% of the height, 134.4 px at 1920, from the place its bottom and centre rules
        // give it.
        arcWheelView.setY(-config.height * 7 / 100F);
        root.addView(arcWheelView);

        // Worked at height 1920: size 729, cx 364.5, spacing 12.15, outer 352.35, inner 352.35 -
        // 170.1 - 12.15 = 170.1, and radius 24.3 + 85.05 + 182.25 = 291.6.
        float wheelSize = size;
        float cx = wheelSize / 2F;
        float spacing = wheelSize / 60F;
        float outer = cx - spacing;
        float inner = outer - 14F * spacing - spacing;
        float radius = spacing * 2F + (inner / 2F + (outer - inner));
        float angle = 45;
        // size / 60 divides as integers first: 729 / 60 = 12, so iconSize is 132 rather than
        // 133.65.
        int iconSize = size / 60 * 11;
        // No layout rules for the wheel icons; they are added to arcWheelView, not root, and
        // placed by x and y within it.
        int out2[] = new int[0];
        // Starts at 1 because arr.get(0) is a corner icon; it advances on every pass even when the
        // slot stays empty.
        int index = 1;

        for (int i = 0; i < 8; i++) {
            // Slots are 45 degrees apart, from 73 - 22.5 - 5.625 = 44.875 for i = 0 down to 44.875
            // - 315 = -270.125 for i = 7, so the eight cover a full turn.
            double rot = 73F - i * angle - angle / 2F - angle / 8F;
            double vr = AngleMath.toRadians(rot, rot, rot, Math.PI, 180.0);
            int iconX = (int) GeometryHelper.sinOffset(vr, radius, radius, radius, cx, cx, cx);
            int iconY = (int) WaveMath.cosScaleOffset(vr, radius, radius, radius, cx, cx, cx);
            // Subtracting half the icon size makes the computed point the icon's centre rather
            // than its top-left corner; half is 66 at 1920.
            int half = iconSize / 2;
            IconParams iconParams = createIconParams(iconSize, iconSize, 95, 70, false, iconX - half, iconY - half, config.textSize, "26000000", out2);
            // Slots past the end of a short list are left empty, not packed: with five entries,
            // slots 5 to 8 stay empty.
            if (arr.size() > index) {
                RelativeLayout l = LauncherUtils.createIconView(context, activity, arr.get(index), iconParams, config.textSize, iconCallback, config.isPreview);
                arcWheelView.addView(l);
            }
            index++;
        }
        // Each cast binds before the arithmetic: at 1920, w = 12 * 2 + 291 / 2 = 24 + 145 = 169,
        // and h equals w.
        int w = (int) spacing * 2 + (int) radius / 2;
        int h = w * 100 / 100;
        int rulez1[] = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Bottom-left corner: ALIGN_PARENT_BOTTOM with x = 2 margins and y = -2 margins; the
        // right-hand icon mirrors this with ALIGN_PARENT_RIGHT and a negative x.
        IconParams iconParams0 = createIconParams(w, h, 100, 70, false, config.margin * 2, -config.margin * 2, config.textSize, "759BA9", rulez1);
        if (arr.size() > 0) {
            // Both corner icons pass 1 in the argument where the wheel icons pass config.textSize.
            RelativeLayout l0 = LauncherUtils.createIconView(context, activity, arr.get(0), iconParams0, 1, iconCallback, config.isPreview);
            root.addView(l0);
        }

        int rulez2[] = {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT};
        IconParams iconParams2 = createIconParams(w, h, 100, 70, false, -config.margin * 2, -config.margin * 2, config.textSize, "759BA9", rulez2);
        if (arr.size() > 1) {
            // arr.get(1) also fills the first wheel slot, so that entry appears twice whenever arr
            // has at least two entries.
            RelativeLayout l8 = LauncherUtils.createIconView(context, activity, arr.get(1), iconParams2, 1, iconCallback, config.isPreview);
            root.addView(l8);
        }
    }

    /**
     * scale goes to both widthPercent and heightPercent, cx and cy to x and y, rule1 to rules;
     * iconPercent 70, white text, the normal icon style, no label and click plus long-click are
     * set regardless of the other arguments.
     */
    public final IconParams createIconParams(int pw, int ph, int scale, int labelPercent, boolean highlight, int cx, int cy, int textSize, String backgroundColor, int[] rule1) {
        IconParams iconParams = new IconParams();
        iconParams.width = pw;
        iconParams.height = ph;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        int spare = 70;
        iconParams.widthPercent = scale;
        iconParams.heightPercent = scale;
        iconParams.iconPercent = spare;
        iconParams.textSize = textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = config.iconMode;
        iconParams.themeColor = backgroundColor;
        iconParams.showLabel = false;
        iconParams.x = cx;
        iconParams.y = cy;
        iconParams.labelPercent = labelPercent;
        iconParams.rules = rule1;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

}
