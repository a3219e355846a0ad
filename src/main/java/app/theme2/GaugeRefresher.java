/*
 * Builds a full-screen layout around two hexagon views that carry app icons. buildContent makes
 * the root, then adds a time widget near the top, a toggle widget on the left, a date widget on
 * the right and a page indicator before calling addAppIcons. addAppIcons sizes both hexagons from
 * config.height, rings up to eleven icons around them using shared trigonometric geometry, and
 * puts entries 0 and 1 in the bottom corners along with, outside preview, the drawer tab.
 * setConfig must be called before buildContent. Live widgets are registered with
 * Launcher.homeController only outside preview, and an empty shared list is filled by AppLoadTask
 * before the icons are added.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.dial5.HexagonColorView;
import app.dial5.HexagonView;
import app.model.ListEntry;
import app.model.AppLoader;
import app.data.AppDatabase;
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
import app.button.SlidingPanelUtils;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class GaugeRefresher extends ThemeBase {

    /**
     * Preview-only snapshot of LauncherState.apps taken in setConfig; unset on the live path.
     */
    public List<ListEntry> apps;
    /**
     * Built by buildContent and added to later by addAppIcons and AppLoadTask, so buildContent
     * must run first.
     */
    public RelativeLayout root;

    public final Context context;
    public final Activity activity;
    public final AppPrefs listener;

    /**
     * Null until setConfig runs; every layout method dereferences it.
     */
    public ThemeConfig config;

    public GaugeRefresher(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final String getColor() {
        // Same hex as getAccentColor and as the literals used for the time widget and the drawer
        // tab, so keep them together.
        return "7fced8";
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final int getItemHeight() {
        return 175;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 62;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;

        // Keeps the list reference as it is now. A later reassignment by AppLoadTask does not
        // reach the preview.
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Reads entries 0 to 12; with fewer apps the missing icons are left out. Entries 0 and 1 go to
     * the bottom corners, 2 to 7 to the left hexagon and 8 to 12 to the right one.
     * root must already exist.
     */
    public final void addAppIcons(List<ListEntry> applicationList) {

        //add app icons
        String colors[] = {"#d39161", "#b3b7b8", "#d982b5", "#ea491f", "#f8ce62", "#a4355f", "#5ab1df", "#21537e"};
        // The colour and shade arrays pair up by index, eight entries each, and are passed
        // together to HexagonColorView.
        String shades[] = {"#d3a78c", "#e0e2e1", "#c083ad", "#f4aa6b", "#fae57c", "#db889c", "#805ab1df", "#8021537e"};
        // Holds config.iconShape, which reaches IconParams.iconShape through the c argument of
        // createIconParams.
        int iconColor = config.iconShape;

        // Each hexagon is a square 30% of the height: 600 for height 2000.
        int width = (config.height * 30) / 100;

        HexagonColorView leftHexagon = new HexagonColorView(context, width, width, colors, shades);
        RelativeLayout.LayoutParams juiceWidgetParams = new RelativeLayout.LayoutParams(width, width);
        juiceWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        juiceWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Both hexagons start bottom-aligned and centred, and then have their X and Y set
        // directly.
        leftHexagon.setLayoutParams(juiceWidgetParams);

        leftHexagon.setBackgroundColor(Color.parseColor("#007fced8"));
        // For height 2000 and width 600, this gives y -200 and x -198; the right hexagon gets x
        // 192.
        leftHexagon.setY(-(config.height * 10) / 100.0F);
        leftHexagon.setX(-(width * 33) / 100.0F);

        // Outside preview, both hexagons are registered as page listeners with homeController.
        if (!config.isPreview)
            Launcher.homeController.addPageListener(leftHexagon);

        root.addView(leftHexagon);

        // Ring geometry worked for width 600: r 300, gap 10, h = 300 - 140 = 160, x = 160 + 70 =
        // 230, then 230 - 30 - 5 = 195. y equals x.
        int r = width / 2;
        int gap = width / 60;
        int h = r - (gap * 14);
        int x = h + ((r - h) / 2);
        x = x - (gap * 3) - (gap / 2);
        int y = x;
        int cols = 6;
        double PI = Math.PI;
        int halfWidth = r;
        int halfHeight = r;
        int iconX, iconY;

        // Icons are 12 gaps square (120 for width 600). iconPadding is half of that, so
        // subtracting it moves each icon's centre onto the computed point.
        int iconWidth = gap * 12;
        int iconHeight = gap * 12;
        // Starts at 2 because entries 0 and 1 are read by fixed index for the corner icons after
        // both rings.
        int count = 2;
        int iconPadding = (iconWidth / 2);
        int[] noRules = new int[]{};

        for (int i = 0; i < cols; i++) {
            // With cols 6, the angles are 30, 90, 150, 210, 270 and 330 degrees, half a step off
            // zero.
            int angle = ((i * ((360 / cols))) + (360 / cols / 2));
            double radialDegree = AngleMath.toRadians(angle, angle, angle, PI, 180.0);
            iconX = (int) (GeometryHelper.sinOffset(radialDegree, x, y, x, halfWidth, halfHeight, halfWidth));
            iconY = (int) (WaveMath.cosScaleOffset(radialDegree, x, y, y, halfHeight, halfHeight, halfHeight));

            // These coordinates are relative to the hexagon, because the icon is added to
            // leftHexagon, not to root.
            IconParams iconParams = createIconParams(iconWidth, iconHeight,
                    iconX - iconPadding, iconY - iconPadding,
                    iconColor, "26000000", noRules);

            // Short lists leave slots empty, and count advances only when an icon is actually
            // placed.
            if (applicationList.size() > count) {
                final RelativeLayout appItemLayout = LauncherUtils.createIconView(context, activity, applicationList.get(count++), iconParams, config.themeColor, listener, config.isPreview);

                leftHexagon.addView(appItemLayout);
            }
        }

        String colors2[] = {"#bed731", "#268235", "#3fc1b9", "#4b98cc", "#655fa9", "#d3545a", "#80203f", "#83d7ac"};
        // Paired by index with colors2 and passed together to HexagonView.
        String shades2[] = {"#cfdb6d", "#60be80", "#5fcdda", "#6692b5", "#b6a0ce", "#d3545a", "#80203f", "#83d7ac"};

        HexagonView rightHexagon = new HexagonView(context, width, width, colors2, shades2);
        RelativeLayout.LayoutParams rightHexagonParams = new RelativeLayout.LayoutParams(width, width);
        rightHexagonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rightHexagonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rightHexagon.setLayoutParams(rightHexagonParams);

        rightHexagon.setBackgroundColor(Color.parseColor("#007fced8"));
        rightHexagon.setY(-(config.height * 10) / 100.0F);
        // Mirrors the left hexagon about the centre, offset by 32% of its width instead of 33%.
        rightHexagon.setX((width * 32) / 100.0F);

        if (!config.isPreview)
            Launcher.homeController.addPageListener(rightHexagon);

        root.addView(rightHexagon);


        for (int i = 0; i < cols; i++) {
            // Skipping the 270-degree slot leaves five positions on the right ring. The same x, y,
            // r and icon size are reused, so both rings share one geometry.
            if (i == 4) {
                continue;
            }
            int angle = ((i * ((360 / cols))) + (360 / cols / 2));
            double radialDegree = AngleMath.toRadians(angle, angle, angle, PI, 180.0);
            iconX = (int) (GeometryHelper.sinOffset(radialDegree, x, y, x, halfWidth, halfHeight, halfWidth));
            iconY = (int) (WaveMath.cosScaleOffset(radialDegree, x, y, y, halfHeight, halfHeight, halfHeight));

            IconParams iconParams = createIconParams(iconWidth, iconHeight,
                    iconX - iconPadding, iconY - iconPadding,
                    iconColor, "26000000", noRules);

            if (applicationList.size() > count) {
                final RelativeLayout appItemLayout = LauncherUtils.createIconView(context, activity, applicationList.get(count++), iconParams, config.themeColor, listener, config.isPreview);

                rightHexagon.addView(appItemLayout);
            }
        }


        //add the first two entries at the bottom corners
        int profileWidth = (gap * 2) + (x / 2);
        // Corner icons are square: with x 195 and gap 10, profileWidth = 20 + 97 = 117.
        int profileHeight = (profileWidth * 100) / 100;

        // Bottom-left corner, inset by twice the margin on each axis; y is negative because the
        // icon is bottom-aligned.
        IconParams iconParams = createIconParams(profileWidth, profileHeight,
                (config.margin * 2), -(config.margin * 2),
                iconColor, ViewHelper.newBuilder("60").append(config.accentColor).toString(), new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

        // The size checks let a list with 0 or 1 entry skip the corners without throwing.
        if (applicationList.size() > 0) {
            final RelativeLayout profileLayout = LauncherUtils.createIconView(context, activity, applicationList.get(0), iconParams, config.themeColor, listener, config.isPreview);

            root.addView(profileLayout);
        }

        // Adding ALIGN_PARENT_RIGHT puts entry 1 in the bottom-right corner, so the same inset
        // becomes a negative x.
        iconParams = createIconParams(profileWidth, profileHeight,
                -(config.margin * 2), -(config.margin * 2),
                iconColor, ViewHelper.newBuilder("60").append(config.accentColor).toString(), new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});

        if (applicationList.size() > 1) {
            final RelativeLayout settingsLayout = LauncherUtils.createIconView(context, activity, applicationList.get(1), iconParams, config.themeColor, listener, config.isPreview);

            root.addView(settingsLayout);
        }

        // The tab is built here rather than in buildContent, so on the live path it appears only
        // once the icons are placed, which may be after AppLoadTask finishes.
        if (!config.isPreview) {
            RelativeLayout frame = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, frame);
            root.addView(frame);

            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabY = (config.height * 10) / 100;
            // For width 1000 and height 2000: tab width 200, height 125, x 800, y 200.
            int tabX = config.width - tabWidth;

            // A literal colour is used here, not config.accentColor, so it matches getColor.
            LauncherUtils.addDrawerTab(frame, context, tabWidth, tabHeight, tabX, tabY, "#7fced8", "#FFFFFF", 180);
        }

    }

    /**
     * The same IconParams recipe as the fixed theme style, but with iconPercent 70 and with shape
     * code c and theme colour b chosen by the caller. Labels are hidden on every icon.
     */
    public final IconParams createIconParams(int w, int h, int x, int y, int c, String b, int[] rules) {
        IconParams iconParams = new IconParams();

        iconParams.width = w;
        iconParams.height = h;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 70;
        iconParams.shapeStyle = config.shapeStyle;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = c;
        iconParams.themeColor = b;
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 80;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;

        return iconParams;
    }

    @Override
    public final boolean isHeaderHidden() {
        return true;
    }

    @Override
    public final int getShadowSize() {
        return 6;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final int getGridGap() {
        return 25;
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getIconShape() {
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
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final String getAccentColor() {
        return "7fced8";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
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
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final void initDefaults() {

    }

    @Override
    public final void initExtras() {

    }

    /**
     * setConfig must have run. Widgets are added before the icons so the icons draw above them,
     * and root is returned while an AppLoadTask may still be pending.
     */
    @Override
    public final RelativeLayout buildContent(final RelativeLayout appListLayout) {

        //get root
        if (config.isPreview) {
            // Preview root: the wallpaper layout at full config size, with appListLayout placed
            // underneath everything added later.
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutTemp = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(layoutTemp);
            root.setBackgroundColor(Color.TRANSPARENT);

            if (appListLayout != null)
                root.addView(appListLayout);

        } else {
            // Live root: config.width wide with MATCH_PARENT height; appListLayout is ignored.
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(params);
        }

        int timeWidgetWidth = config.width / 2;
        // For width 1000 and height 2000, the time widget is 500 by 160 at y 100.
        int timeWidgethHeight = (config.height * 8) / 100;

        SlidingPanelUtils timeWidget = new SlidingPanelUtils();
        // 175 is the same id getItemHeight returns. Keep the two in sync.
        View timeView = timeWidget.createViewForType(175, context, activity, timeWidgetWidth, timeWidgethHeight, "7fced8", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams timeWidgetParams = new RelativeLayout.LayoutParams(timeWidgetWidth, timeWidgethHeight);
        timeView.setLayoutParams(timeWidgetParams);
        // Added after setLayoutParams; it works because the same params object is still read at
        // layout time.
        timeWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        timeView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        timeView.setX(0);
        timeView.setY((config.height * 5) / 100.0F);
        // The cast requires the factory to return a TimeWidget; previews skip both the cast and
        // the registration.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;

        root.addView(timeView);

        // The toggle widget is a square 20% of the height (400 for height 2000), vertically
        // centred, at x twice the margin and raised by height / 5, which is 400.
        int juiceWidgetHeight = (config.height * 20) / 100;
        int juiceWidgetWidth = juiceWidgetHeight;
        WidgetBuilder juice = new WidgetBuilder();
        View juiceView = juice.createWidget(175, context, activity, juiceWidgetWidth, juiceWidgetHeight, config.accentColor, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams juiceWidgetParams = new RelativeLayout.LayoutParams(juiceWidgetWidth, juiceWidgetHeight);
        juiceView.setLayoutParams(juiceWidgetParams);
        juiceWidgetParams.addRule(RelativeLayout.CENTER_VERTICAL);
        juiceView.setBackgroundColor(Color.parseColor("#007fced8"));
        juiceView.setX(config.margin * 2);
        juiceView.setY(-config.height / 5.0F);
        // The cast requires WidgetBuilder to return a ToggleStateListener; only the live screen
        // registers it.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) juiceView;

        root.addView(juiceView);

        // Same square size as the toggle widget, mirrored on the right through ALIGN_PARENT_RIGHT
        // and a negative x.
        int dateWidgetWidth = (config.height * 20) / 100;
        int dateWidgetHeight = dateWidgetWidth;

        RelativeLayout dateWidgetLayout = new app.clock.DateWidgetFactory().createDateWidget(175, context, activity, dateWidgetWidth, dateWidgetHeight, //size
                config.accentColor, config.typeface, config.isPreview);

        ViewUtils2.setSizeAndRules(dateWidgetWidth, dateWidgetHeight, dateWidgetLayout, RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT);
        dateWidgetLayout.setY(-config.height / 5.0F);
        dateWidgetLayout.setX(-(config.margin * 2));
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidgetLayout;
        ViewUtils2.appendAndSetBackgroundColor(ViewHelper.newBuilder("#00"), config.accentColor, dateWidgetLayout);
        root.addView(dateWidgetLayout);

        // add page indicator
        int pageGap = config.margin * 2;
        // Half the screen wide and 2 gaps tall, sitting 1 gap above the bottom. The count of 2
        // matches getColumnCount.
        int pageCount = 2;
        PageIndicator pageIndicator = new PageIndicator(context, config.width / pageCount, pageGap, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams pageIndicatorParams = new RelativeLayout.LayoutParams(config.width / pageCount, pageGap);
        pageIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The bottom margin is config.margin, half of pageGap: a margin of 20 gives an indicator
        // 40 tall, sitting 20 above the bottom.
        pageIndicatorParams.setMargins(0, 0, 0, config.margin);

        WaveMath.setViewLayoutAndColor(pageIndicator, pageIndicatorParams, "#00000000");
        root.addView(pageIndicator);

        //add icons
        if (config.isPreview) {
            // There is no size check on this path, so the snapshot must not be null when
            // previewing.
            addAppIcons(apps);
        } else {

            // A populated shared list is placed now. Otherwise icons, corner apps and drawer tab
            // all wait for AppLoadTask.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addAppIcons(LauncherState.apps);
            } else {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }


        return root;
    }

    /**
     * Fills LauncherState.apps on a pool thread, then calls addAppIcons on the main thread using
     * the enclosing instance's fields.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {

        }

        @Override
        public final String doInBackground(String... params) {
            // Database first; the AppLoader scan is the fallback for a null or empty result.
            AppDatabase appDatabase = AppDatabase.getInstance();
            List<ListEntry> list = appDatabase.getAppList(context);
            // The shared list is replaced from the background thread, even with an empty database
            // result.
            LauncherState.apps = list;

            if (list == null || list.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }

            // The return value is never read.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {

        }

        @Override
        public final void onPostExecute(String result) {
            // Adds to the current root. If the loaded list is still null, addAppIcons fails on its
            // size checks.
            addAppIcons(LauncherState.apps);
        }
    }

    @Override
    public final void release() {
    }

}
