/*
 * Builds one home-screen theme page. Simple getters return fixed style values, and buildContent
 * assembles a container holding two widgets, a bottom separator, a rotated wheel of app icons and
 * two corner icons. setConfig must run before buildContent, because buildContent and addAppIcons
 * read config and addAppIcons adds to the container that buildContent creates. In preview the app
 * list is read from LauncherState during setConfig. Outside preview, an empty shared list is first
 * filled by LoadAppsTask, which then adds the icons, and the widgets and wheel are registered with
 * Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.LabelWheelView;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import paint.AngleMath;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;

public final class ProgressReportPage extends ThemeBase {

    /**
     * Stays null until setConfig runs, so every layout method here depends on setConfig having
     * been called first.
     */
    public ThemeConfig config;
    /**
     * Created in buildContent and added to by addAppIcons, including the call LoadAppsTask makes
     * later, so buildContent must run before any icons are added.
     */
    public RelativeLayout container;
    public final Context context;
    public final Activity activity;
    /**
     * Assigned only in preview mode, as a reference to the shared LauncherState list; outside
     * preview it is never set and addAppIcons gets LauncherState.apps directly.
     */
    public List<ListEntry> apps;
    /**
     * Passed on to the weather widget factory, to each icon view and to AppLoader when the app
     * list has to be rebuilt.
     */
    public final AppPrefs loader;

    public ProgressReportPage(Context context, Activity activity, AppPrefs loader) {
        this.context = context;
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        // The preview page shows whatever list LauncherState holds at this moment, which may be
        // null if nothing has loaded yet.
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public final String getTitle() {
        return "Progress Report";
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isOverlay() {
        return false;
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
    public final String getAccentColor() {
        return "A879D5";
    }

    @Override
    public final String getColor() {
        return "A879D5";
    }

    @Override
    public final int getShadowSize() {
        return 22;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getGridGap() {
        return 5;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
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
    public final String getIconStyle() {
        // Returning null here does not affect the icons built below, because createIconSpec sets
        // its own style string on each one.
        return null;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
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
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout child) {

        // Preview draws the wallpaper at the full config size and keeps the passed child view; the
        // live branch ignores child and fills the parent's height.
        if (config.isPreview) {
            container = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            container.setLayoutParams(params);
            container.setBackgroundColor(Color.TRANSPARENT);

            if (child != null) {
                container.addView(child);
            }
        } else {
            container = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(params);
        }

        // Both widget sizes scale with screen height: for a height of 2000 this widget is 360 by
        // 500 and sits 250 px from the top.
        int width = (config.height * 18) / 100;
        int height = (config.height * 25) / 100;

        int timeX = WaveMath.mulDivAdd(width, 3, 4, config.width / 2);
        int yPos = config.height / 8;

        RelativeLayout time = new app.button.SlidingPanelUtils().createViewForType(25, context, activity, width, height, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(width,
                height, time, 0
        );

        time.setX(timeX);
        time.setY(yPos);

        // The cast expects the factory to return a TimeWidget for type 25; only the live page
        // hands it to the home controller.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) time;

        container.addView(time);

        // The width and height variables are reused for the second widget. With height 2000 and
        // width 1080 it is 300 by 500 and placed at x = 75 + 540 = 615.
        width = (config.height * 15) / 100;
        height = (config.height * 25) / 100;

        int position = width / 4 + config.width / 2;
        yPos = config.height / 8;

        RelativeLayout music = new app.weather.WeatherWidgetFactory().createWeatherWidget(9, context, activity, width, height, config.themeColor, config.typeface, config.isPreview, loader);
        ViewUtils2.setSizeAndBackground(width,
                height, music, 0
        );
        music.setX(position);
        music.setY(yPos);

        if (!config.isPreview) {
            // Registered so the home controller can drive it; the cast expects the factory to
            // return a Refreshable.
            Launcher.homeController.addLifecycleListener((Refreshable) music);
        }
        container.addView(music);

        // The separator is half the screen wide and twice the spacing tall, pinned bottom-centre
        // and lifted by one spacing through the bottom margin.
        PageIndicator separator = new PageIndicator(context, config.width / 2,
                config.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams sepParams = new RelativeLayout.LayoutParams(config.width / 2, config.spacing * 2);
        sepParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        sepParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sepParams.setMargins(0, 0, 0, config.spacing);
        WaveMath.setViewLayoutAndColor(separator, sepParams, "#00000000");
        container.addView(separator);

        // Preview uses the list captured in setConfig, while the live page uses the shared list
        // and loads it first if it is null or empty.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                // The empty String array is only a placeholder, because doInBackground ignores its
                // parameters. The thread pool lets this load run beside other AsyncTasks.
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }

        return container;
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getItemWidth() {
        return 79;
    }

    @Override
    public final int getItemHeight() {
        return 8;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    /**
     * An inner class that reaches the page's context, loader and addAppIcons. doInBackground runs
     * on a worker thread and onPostExecute runs on the UI thread, so the icon views are only built
     * on the UI thread.
     */
    public final class LoadAppsTask extends AsyncTask {

        @Override
        public final void onProgressUpdate(Object[] values) {
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onPostExecute(Object unused) {
            // Runs once doInBackground has stored the list in LauncherState, so it reads that
            // shared field rather than a returned value.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public final Object doInBackground(Object[] params) {
            // The stored list is published to the shared LauncherState field from the worker
            // thread before it is checked.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            // Fall back to building the list when the stored one is empty
            if (list == null || list.size() <= 0) {
                AppLoader listDrawer = new AppLoader();
                // Replaces the empty stored list with one that AppLoader builds.
                LauncherState.apps = listDrawer.loadApps(context, loader);
            }
            return null;
        }
    }

    /**
     * Indices 0 and 1 are the bottom corner icons and 2 to 9 fill the wheel; with fewer than ten
     * entries the icons it has no app for are left out.
     */
    public final void addAppIcons(List<ListEntry> apps) {

        // The 2.5 and the slot count are turned into the wheel's angle by ViewHelper.solveLinear.
        float angle = 2.5F;
        int count = 8;
        // There is one colour per wheel slot; the eight entries match count.
        String colors[] = {
                "#A879D5", "#A879D5", "#A879D5", "#A879D5",
                "#A879D5", "#A879D5", "#A879D5", "#A879D5"
        };
        int size = count;
        float totalAngle = ViewHelper.solveLinear(size, angle, 360.0F, size);
        // The dial is square at 38% of screen height, for example 760 px for a height of 2000.
        int width = config.height * 38 / 100;
        int height = config.height * 38 / 100;
        LabelWheelView dial = new LabelWheelView(context, width, height, totalAngle, colors);
        RelativeLayout.LayoutParams dialParams = new RelativeLayout.LayoutParams(
                width, height
        );
        dialParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dialParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dial.setLayoutParams(dialParams);
        dial.setBackgroundColor(Color.TRANSPARENT);
        // This lifts the dial by 7% of height (140 px for 2000) and turns it 56 degrees. Icons are
        // added to the dial, so they turn with it.
        dial.setY(-(config.height * 7 / 100F));
        dial.setRotation(56);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(dial);
        }
        container.addView(dial);

        // For a 760 px dial these give a centre of 380, a stroke of about 12.67, an inner radius
        // of about 367.33, a slot angle of 45 degrees and an offset of about 177.33.
        float _width_ = width / 2f;
        float _stroke_width_ = width / 60f;
        float inner_radius1 = _width_ - _stroke_width_;
        float angle_width = 360.0F / count;
        float offset = 14f * _stroke_width_;
        float midAngle = ViewUtils2.scaledDifferencePlus(inner_radius1, inner_radius1 - offset, 2, inner_radius1 - offset);
        // Even slots use the radius one stroke inside midAngle and odd slots the radius one stroke
        // outside it, which staggers the icons onto two rings.
        float outer_radius1 = midAngle - _stroke_width_;
        float outer_radius2 = midAngle + _stroke_width_;

        // The integer division happens before the multiply: 760 / 60 = 12, so icons are 120 px
        // square.
        int iconWidth = (width / 60) * 10;
        int iconHeight = iconWidth;

        RelativeLayout icon_view = null;

        // Entries 0 and 1 are kept for the corner icons, so the wheel starts at entry 2.
        int appPos = 2;

        // An empty rule array gives the wheel icons no layout rules; they are placed only by their
        // x and y within the dial.
        int[] ruleProp = new int[0];

        // Even slots sit on the inner ring
        for (int i = 0; i < 8 && apps.size() > appPos; i += 2) {
            float angleDeg = 90F - i * angle_width - angle_width / 2.0F;
            double angleRadian = AngleMath.toRadians(angleDeg, angleDeg, angleDeg,
                    Math.PI, 180.0);
            int startX = (int) GeometryHelper.sinOffset(angleRadian,
                    outer_radius1, outer_radius1, outer_radius1, _width_, _width_, _width_);
            int startY = (int) WaveMath.cosScaleOffset(angleRadian,
                    outer_radius1, outer_radius1, outer_radius1, _width_, _width_, _width_);
            // Subtracting half the icon size centres each icon on its computed point on the ring.
            int x = startX - iconWidth / 2;
            int y = startY - iconWidth / 2;

            IconParams iconParamsApp = createIconSpec(
                    iconHeight, iconWidth, 100, 70, false,
                    x, y, config.shadowAlpha, "26000000", ruleProp
            );
            icon_view = LauncherUtils.createIconView(context, activity, apps.get(appPos), iconParamsApp,
                    iconParamsApp.iconShape, loader, config.isPreview);
            dial.addView(icon_view);
            appPos += 1;
        }

        // Odd slots sit on the outer ring, slightly shifted
        for (int i = 1; i < 8 && apps.size() > appPos; i += 2) {
            // The extra eighth of a slot shifts odd icons further round; for slot 1 the angle is
            // 90 - 45 - 22.5 - 5.625 = 16.875 degrees.
            float angleDeg = 90F - i * angle_width - angle_width / 2.0F - angle_width / 8F;

            double angleRadian = AngleMath.toRadians(angleDeg, angleDeg, angleDeg,
                    Math.PI, 180.0);
            int startX = (int) GeometryHelper.sinOffset(angleRadian,
                    outer_radius2, outer_radius2, outer_radius2, _width_, _width_, _width_);
            int startY = (int) WaveMath.cosScaleOffset(angleRadian,
                    outer_radius2, outer_radius2, outer_radius2, _width_, _width_, _width_);
            int x = startX - iconWidth / 2;
            int y = startY - iconWidth / 2;

            IconParams iconParamsApp = createIconSpec(
                    iconHeight, iconWidth, 100, 70, false,
                    x, y, config.shadowAlpha, "26000000", ruleProp
            );
            icon_view = LauncherUtils.createIconView(context, activity, apps.get(appPos), iconParamsApp,
                    iconParamsApp.iconShape, loader, config.isPreview);
            dial.addView(icon_view);
            appPos += 1;
        }
        // The corner icons are a seventh of screen width and square, 154 px for a width of 1080;
        // multiplying by 100 and dividing by 100 leaves the value unchanged.
        int smallW = config.width / 7;
        int bigW = (smallW * 100) / 100;
        int bigH = smallW;
        int gap = config.spacing;
        // A positive x and negative y offset, together with ALIGN_PARENT_BOTTOM, keeps the left
        // icon two spacings in from the left and up from the bottom.
        int offX = gap * 2;
        int offY = -(gap * 2);

        int[] rules = {RelativeLayout.ALIGN_PARENT_BOTTOM,};

        IconParams iconParamsApp = createIconSpec(
                bigW, bigH, 100, 70, false,
                offX, offY, config.shadowAlpha, "A879D5", rules
        );
        // The size checks let a list with zero or one entry still build the page.
        if (apps.size() > 0) {
            icon_view = LauncherUtils.createIconView(context, activity, apps.get(0), iconParamsApp,
                    iconParamsApp.iconShape, loader, config.isPreview);
            container.addView(icon_view);
        }

        // The right icon mirrors the left one by using negative offsets with ALIGN_PARENT_RIGHT,
        // and its true argument turns its label on.
        offX = -(config.spacing * 2);
        offY = -(config.spacing * 2);
        int[] rules2 = {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT};

        iconParamsApp = createIconSpec(
                bigW, bigH, 100, 70, true,
                offX, offY, config.shadowAlpha, "A879D5", rules2
        );
        if (apps.size() > 1) {
            icon_view = LauncherUtils.createIconView(context, activity, apps.get(1), iconParamsApp,
                    iconParamsApp.iconShape, loader, config.isPreview);
            container.addView(icon_view);
        }

        // Only the live page gets the drawer tab. At a width of 1080 it is 216 by 135, centred at
        // x = 540 - 108 = 432 on the top edge.
        if (!config.isPreview) {
            RelativeLayout animatedBG = new RelativeLayout(context);
            ViewUtils.setLayoutSize(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, animatedBG);
            container.addView(animatedBG);
            int w = config.width / 5;
            int h = config.width / 8;
            int x = config.width / 2 - w / 2;
            int y = 0;

            LauncherUtils.addDrawerTab(animatedBG, context, w, h, x, y, "#A879D5", "#FFFFFF", 90);
        }
    }

    /**
     * The arguments fill fields under other names: the first argument becomes width, the second
     * becomes height, rightAlign becomes showLabel, shadowAlpha becomes iconShape and shadowColor
     * becomes themeColor. Callers pass equal sizes, so the swap has no effect.
     */
    public final IconParams createIconSpec(int iconHeight, int iconWidth, int animAlpha, int iconAlpha, boolean rightAlign,
                                           int offX, int offY, int shadowAlpha, String shadowColor, int[] ruleProp) {
        IconParams iconParamsApp = new IconParams();
        iconParamsApp.width = iconHeight;
        iconParamsApp.height = iconWidth;
        iconParamsApp.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        // Margin, text size and typeface come from config, while the size percentages, white text
        // and 80% label are fixed for every icon.
        iconParamsApp.margin = config.spacing;
        iconParamsApp.widthPercent = 100;
        iconParamsApp.heightPercent = 100;
        iconParamsApp.iconPercent = 70;
        iconParamsApp.textSize = config.textSize;
        iconParamsApp.textColor = "FFFFFF";
        iconParamsApp.typeface = config.typeface;
        iconParamsApp.iconShape = shadowAlpha;
        iconParamsApp.themeColor = shadowColor;

        iconParamsApp.showLabel = rightAlign;
        iconParamsApp.x = offX;
        iconParamsApp.y = offY;

        iconParamsApp.labelPercent = 80;
        iconParamsApp.clickable = true;
        iconParamsApp.longClickable = true;
        // The caller's array is stored as it is, so the wheel icons all share one empty array.
        iconParamsApp.rules = ruleProp;
        return iconParamsApp;
    }
}
