/*
 * Builds a full-screen, scrollable home page with a clock and a weather widget side by side at the
 * top, a quick-settings toggle below them, a page indicator, and a coloured wheel near the bottom
 * that carries up to eight app icons, plus two corner icons. The launcher calls setConfig before
 * buildContent, which reads config throughout and creates root. Icons come from the static
 * LauncherState.apps; when that list is empty outside preview, AppLoadTask loads it in the
 * background and then calls addAppIcons. Outside preview the clock, toggle, weather and wheel are
 * handed to Launcher.homeController, and addAppIcons also adds the drawer tab.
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

import app.clock2.TimeWidget;
import paint.AngleMath;
import app.button.SlidingPanelUtils;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.model.ListEntry;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.dial5.WheelView;
import app.separator.PageIndicator;
import app.quicksettings.WidgetBuilder;
import app.quicksettings.ToggleStateListener;
import app.wallpaper.WaveMath;

public final class ConicCircleTheme extends ThemeBase {

    public Context context;
    public Activity activity;
    public final AppPrefs listener;
    /**
     * Set by setConfig and read by buildContent, addAppIcons and createIconConfig, so setConfig
     * has to come first.
     */
    public ThemeConfig config;
    /**
     * Created by buildContent; addAppIcons adds the wheel, the corner icons and the drawer tab
     * into it, possibly later from AppLoadTask.
     */
    public RelativeLayout root;
    public List<ListEntry> apps;

    public ConicCircleTheme(Context ctx, Activity act, AppPrefs lst) {
        context = ctx;
        activity = act;
        listener = lst;
    }

    @Override
    public final int getColumnCount()   { return 2; }
    @Override
    public final boolean isFullScreen()   { return true; }
    @Override
    public final int getMarginTop()   { return 0; }
    @Override
    public final boolean isScrollable() { return true; }
    @Override
    public final int getRowCount()   { return 1; }
    @Override
    public final boolean isLabelVisible() { return true; }
    @Override
    public final void initDefaults() {}
    @Override
    public final void initExtras() {}
    @Override
    public final void release() {}
    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }
    @Override
    public final String getAccentColor() {
        return "2FADE0";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }
    @Override
    public final int getTextSize() {
        return 16;
    }
    @Override
    public final int getIconShape() {
        return 0;
    }
    @Override
    public final int getItemSpacing() {
        return 0;
    }
    @Override
    public final int getGridGap() {
        return 9;
    }
    @Override
    public final int getIconSize() {
        return 100;
    }
    @Override
    public final int getItemHeight() {
        return 13;
    }
    @Override
    public final int getMaxHeight() {
        return 100;
    }
    @Override
    public final int getItemWidth() {
        return 62;
    }
    @Override
    public final int getMaxWidth() {
        return 100;
    }
    @Override
    public final int getLabelSize() {
        return 70;
    }
    @Override
    public final int getShadowSize() {
        return 14;
    }
    @Override
    public final int getIconPadding() {
        return 70;
    }
    @Override
    public final String getIconStyle() {
        return null;
    }
    @Override
    public final boolean isOverlay()   { return true; }
    @Override
    public final boolean isHeaderHidden() {
        return true;
    }
    @Override
    public final boolean isBackEnabled() {
        return false;
    }
    @Override
    public final String getColor() {
        return "2FADE0";
    }
    @Override
    public final String getTitle() {
        return "Conic Circle";
    }
    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final void setConfig(ThemeConfig cfg) {
        config = cfg;
        // In preview the list reference is captured now; outside preview apps stays unset and
        // LauncherState.apps is read at build time.
        if (config.isPreview) apps = LauncherState.apps;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout headerLayout) {
        // Preview paints the wallpaper inside the page at a fixed size and adds the caller's
        // header; the live page is a plain layout whose height follows its parent.
        if (config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context,
                    config.width, config.height, activity, config.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            root.setBackgroundColor(Color.TRANSPARENT);
            if (headerLayout != null) root.addView(headerLayout);
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Widget widths here scale with the height, not the width: the clock is 20% of the height
        // wide and 26% tall at x=width/5, and the weather widget is 15% wide and 26% tall at
        // x=width/2 plus a quarter of its own width, both at y=0. With width 1000 and height 2000
        // the clock is 400×520 at x=200 and the weather widget 300×520 at x=575.
        RelativeLayout clockLayout = (new SlidingPanelUtils()).createViewForType(25,
                context, activity, config.height * 20 / 100,
                (int) (config.height * 26 / 100f), "2FADE0", config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(config.height * 20 / 100,
                (int) (config.height * 26 / 100f), clockLayout, 0);
        clockLayout.setX(config.width / 5f);
        clockLayout.setY(0);
        // Register with the launcher
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockLayout;
        // Inserted at child index 0 rather than appended, so it is drawn beneath every other child
        // of root, including the preview header.
        root.addView(clockLayout, 0);

        // The toggle is a square of half of 24% of the height, evaluated left to right: with
        // height 2000 that is 480 and then 240 px. It sits a third of the way down, three margins
        // to the right of the first third of the width.
        RelativeLayout toggleLayout = (new WidgetBuilder()).createWidget(5,
               context, activity, config.height * 24 / 100 / 2,
                config.height * 24 / 100 / 2, "2FADE0", config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(config.height * 24 / 100 / 2,
                config.height * 24 / 100 / 2, toggleLayout, 0);
        toggleLayout.setY(config.height / 3f);
        toggleLayout.setX(config.width / 3f + config.margin*3);
        // Register with the launcher
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleLayout;
        root.addView(toggleLayout);

        RelativeLayout weatherLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(9,
                context, activity, config.height * 15 / 100,
                (int) (config.height * 26 / 100f), config.color, config.typeface, config.isPreview, listener);
        ViewUtils2.setSizeAndBackground(config.height * 15 / 100,
                (int) (config.height * 26 / 100f), weatherLayout, 0);
        weatherLayout.setX(config.width/2f + (config.height * 15 / 100)/4f);
        weatherLayout.setY(0);
        if (!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherLayout);
        root.addView(weatherLayout);

        //create page view
        View pageIndicator = new PageIndicator(context, config.width/2, config.margin*2, 2,
                0, "FFFFFF");
        // Pinned bottom-centre and then moved up by one margin through setY rather than through a
        // layout margin.
        RelativeLayout.LayoutParams pageIndicatorParams = new RelativeLayout.LayoutParams(config.width/2, config.margin * 2);
        pageIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicator.setY(-config.margin);
        pageIndicator.setLayoutParams(pageIndicatorParams);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(pageIndicator);
        // Preview uses the snapshot from setConfig. A live page with a non-empty shared list
        // places icons at once; otherwise AppLoadTask places them after buildContent has returned.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0)
                addAppIcons(LauncherState.apps);
            else
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return root;
    }

    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String[] params) {
            // The stored list is tried first; only a null or empty result falls back to AppLoader,
            // whose result replaces it even when empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void[] values) {
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the main thread, so root and the wheel are changed there; in this path the
            // drawer tab is created only now.
            addAppIcons(LauncherState.apps);
        }
    }

    /**
     * Uses appList entries 0–9: 2–9 go around the wheel and 0–1 into the corners. Slots without
     * a matching entry stay empty.
     */
    public final void addAppIcons(List<ListEntry> appList) {
        float r = 8;
        float a = ViewHelper.solveLinear(r, 2.5F, 360.0F, r);
        // The wheel is a square 38% of the height on a side, pinned bottom-centre and raised by 7%
        // of the height; with height 2000 it is 760 px, raised 140.
        int dialHeightWidth = config.height * 38 / 100;
        String[] colors = {"#f8cb6d", "#f09545", "#d3545a", "#80203f", "#83d7ac", "#7fced8", "#5ab1df", "#21537e"};
        WheelView dialView = new WheelView(context, dialHeightWidth, dialHeightWidth, a, colors);
        RelativeLayout.LayoutParams dialViewParams = new RelativeLayout.LayoutParams(dialHeightWidth, dialHeightWidth);
        dialViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dialViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dialView.setLayoutParams(dialViewParams);
        dialView.setBackgroundColor(Color.TRANSPARENT);
        dialView.setY(-config.height * 7 / 100.0F);
        // Only the live wheel follows page changes; a preview wheel is never registered with the
        // controller.
        if (!config.isPreview) Launcher.homeController.addPageListener(dialView);
        root.addView(dialView);
        // Radii derive from the wheel size: r1 is the centre, unit is a sixtieth, r2 lies one unit
        // inside the rim, r3 fourteen units further in, and the icons sit on midRadius computed
        // from r2 and r3. With 760 px: r1=380, unit≈12.67, r2≈367.33, r3≈190.
        float dialSize = dialHeightWidth;
        float r1 = dialSize / 2.0F;
        float unit = dialSize / 60.0F;
        float r2 = dialHeightWidth / 2 - unit;
        float r3 = r2 - unit * 14.0F;
        float midRadius = ViewUtils2.scaledDifferencePlus(r2, r3, 2.0F, r3);
        float segmentAngle = 45;
        // Integer division happens before the multiply, so 760 gives 12×12=144 rather than 152.
        int imageHeightWidth = dialHeightWidth / 60 * 12;
        int[] noRules = new int[0];
        // Wheel icons start at entry 2 because entries 0 and 1 go to the corner icons below.
        int iconCount = 2;
        // Place eight icons around the wheel
        for (int i = 0; i < 8; i++) {
            // The loop stops at the first index past the end of the list; with five entries the
            // wheel fills its first three slots with entries 2, 3 and 4.
            if (iconCount >= appList.size()) break;
            // Each slot is 45° further on: angle = 106 − 45i − 22.5 − 5.625, so slot 0 is at
            // 77.875°, slot 1 at 32.875° and slot 7 at −237.125°, one slot per 45° segment.
            double angle = 106.0F - i * segmentAngle - segmentAngle / 2.0F - segmentAngle / 8.0F;
            angle = AngleMath.toRadians(angle, angle, angle, Math.PI, 180.0);
            double radius = midRadius;
            double center = r1;
            int x = (int) GeometryHelper.sinOffset(angle, radius, radius, radius, center, center, center);
            int y = (int) WaveMath.cosScaleOffset(angle, radius, radius, radius, center, center, center);
            // Subtracting half the icon side places the icon's centre, not its corner, on the
            // computed point; these coordinates are relative to the wheel the icon is added into,
            // so no layout rules are passed.
            int half = imageHeightWidth / 2;
            IconParams iconConfig = createIconConfig(imageHeightWidth, imageHeightWidth, 100, 70, false,
                    x - half, y - half, 5, "26000000", noRules);
            dialView.addView(LauncherUtils.createIconView(context, activity, appList.get(iconCount), iconConfig,
                    iconConfig.iconShape, listener, config.isPreview));
            iconCount++;
        }

        // Corner icons are squares one seventh of the width on a side; both sit two margins in
        // from the bottom edge, the first aligned to the left, the second via ALIGN_PARENT_RIGHT
        // with an x of the opposite sign.
        int itemWidthHeight = config.width / 7;
        imageHeightWidth = itemWidthHeight * 100 / 100;
        IconParams iconConfig = createIconConfig(itemWidthHeight, imageHeightWidth, 100, 70, false, config.margin * 2,
                -config.margin * 2, 5, "2FADE0", new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        // Each corner icon is added only if its index exists, so a list of one entry fills only
        // the first corner.
        if (appList.size() > 0) {
            RelativeLayout firstIcon = LauncherUtils.createIconView(context, activity, appList.get(0), iconConfig,
                    iconConfig.iconShape, listener, config.isPreview);
            root.addView(firstIcon);
        }
        iconConfig = createIconConfig(itemWidthHeight, imageHeightWidth, 100, 70, false, -config.margin * 2,
                -config.margin * 2, 5, "2FADE0", new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM,
                RelativeLayout.ALIGN_PARENT_RIGHT});
        if (appList.size() > 1) {
            RelativeLayout secondIcon = LauncherUtils.createIconView(context, activity, appList.get(1), iconConfig,
                    iconConfig.iconShape, listener, config.isPreview);
            root.addView(secondIcon);
        }

        // Added here, after the icons, so the tab draws above them; when icons load asynchronously
        // the tab appears only once loading finishes.
        if (!config.isPreview) {
            RelativeLayout svgLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, svgLayout);
            root.addView(svgLayout);
            LauncherUtils.addDrawerTab(svgLayout, context, config.width / 5, config.width / 8, 0,
                    config.height / 2 - config.height / 22, "#2FADE0", "#FFFFFF", 0);
        }
    }

    /**
     * Fills an IconParams with the given size, offsets, rules and theme colour c; labels are off
     * and shape and percentages are fixed. The local config shadows the theme field, so theme
     * values come through this.config.
     */
    public final IconParams createIconConfig(int iw, int ih, int iconSize, int textSize, boolean textVisible, int leftMet, int bottomMet, int q, String c, int[] r) {
        IconParams config = new IconParams();
        config.width = (iw);
        config.height = (ih);
        config.margin = (this.config.margin);
        config.iconStyle = ("ICON_DESIGN_NORMAL_STYLE");
        config.widthPercent = (100);
        config.heightPercent = (100);
        config.iconPercent = (70);
        config.labelPercent = (80);
        config.typeface = (this.config.typeface);
        config.iconShape = (5);
        config.themeColor = (c);
        config.textColor = ("FFFFFF");
        config.iconSize = (this.config.iconSize);
        config.showLabel = (false);
        config.x = (leftMet);
        config.y = (bottomMet);
        config.rules = (r);
        config.clickable = (true);
        config.longClickable = (true);
        return config;
    }
}
