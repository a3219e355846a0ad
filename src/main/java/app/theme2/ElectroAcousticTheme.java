/*
 * Builds a home screen with battery, text and clock widgets near the top, a radial chart near the
 * bottom carrying up to eight app icons on a ring, and two app icons in the bottom corners. The
 * getters return constant theme metadata. setConfig must run first, because buildContent and
 * layoutIcons read the stored ThemeConfig. buildContent places the widgets and page indicator at
 * once, then lays out the icons either directly or after AppLoadTask fills LauncherState.apps off
 * the main thread. createIconParams builds the unlabeled IconParams shared by the ring and corner
 * icons.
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

import androidx.activity.WallpaperFactory;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.RadialChartView;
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
import app.battery.BatteryWidgetBuilder;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class ElectroAcousticTheme extends ThemeBase {
    public final AppPrefs clickHandler;
    public Context context;
    public Activity activity;
    public ThemeConfig settings;
    public RelativeLayout container;
    /**
     * Set only in preview, from LauncherState.apps at setConfig time; a later reassignment of that
     * static field is not seen here.
     */
    public List<ListEntry> appList;

    public ElectroAcousticTheme(Context launchContext, Activity hostActivity, AppPrefs launchHandler) {
        context = launchContext;
        activity = hostActivity;
        clickHandler = launchHandler;
    }

    @Override
    public String getColor() {
        // This getter and the ones below return constants and read no state.
        return "000000";
    }

    @Override
    public String getTitle() {
        return "Electro-acoustic";
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "000000";
    }

    @Override
    public int getGridGap() {
        return 15;
    }

    @Override
    public int getShadowSize() {
        return 30;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getItemWidth() {
        return 75;
    }

    @Override
    public int getItemHeight() {
        return 11;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isOverlay() {
        return false;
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
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void setConfig(ThemeConfig launchState) {
        settings = launchState;
        // In preview the list is captured here, and buildContent uses it without starting a load.
        if (settings.isPreview) {
            appList = LauncherState.apps;
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout headerView) {
        // Preview builds the wallpaper view at the configured size and adds the header; the live
        // screen gets a bare layout whose height matches its parent.
        if (settings.isPreview) {
            container = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.listener);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, settings.height);
            container.setLayoutParams(layoutParams);
            container.setBackgroundColor(Color.TRANSPARENT);
            if (headerView != null) {
                container.addView(headerView);
            }
        } else {
            container = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(layoutParams);
        }

        // The two small widgets are centered, then moved a quarter of the width left or right and
        // an eighth of the height up; at 1000 by 2000 px each is 240 px square, shifted 250 px
        // sideways and 250 px up.
        float topOffset = (float) -settings.height / 8;
        float horizontalOffset = (float) settings.width / 4;
        int viewSize = ((settings.height * 12) / 100);
        BatteryWidgetBuilder widgetFactory = new BatteryWidgetBuilder();
        RelativeLayout deviceInfoView = widgetFactory.createBatteryWidget(4, context, activity, viewSize, viewSize, settings.themeColor, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(viewSize, viewSize, RelativeLayout.CENTER_IN_PARENT, deviceInfoView, 0);
        deviceInfoView.setX(-horizontalOffset);
        deviceInfoView.setY(topOffset);
        // The casts require the built views to implement those Refreshable types. Both are
        // assigned only on the live home screen.
        if (!settings.isPreview) {
            Launcher.homeController.batteryWidget = (app.battery.Refreshable) deviceInfoView;
        }
        container.addView(deviceInfoView);

        // The same variable is reused for the text widget, which is placed symmetrically to the
        // right.
        deviceInfoView = new app.widget.TextWidgetFactory().createTextWidget(4, context, activity, viewSize, viewSize, settings.themeColor, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(viewSize, viewSize, RelativeLayout.CENTER_IN_PARENT, deviceInfoView, 0);
        deviceInfoView.setX(horizontalOffset);
        deviceInfoView.setY(topOffset);
        if (!settings.isPreview) {
            Launcher.homeController.textWidget = (app.widget.Refreshable) deviceInfoView;
        }
        container.addView(deviceInfoView);

        SlidingPanelUtils widgetFactory2 = new SlidingPanelUtils();
        // The clock is 22% of the height, 440 px at a 2000 px height, centered horizontally at the
        // top edge.
        viewSize = ((settings.height * 22) / 100);
        RelativeLayout clockWidgetView = widgetFactory2.createViewForType(8, context, activity, viewSize, viewSize, settings.themeColor, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(viewSize, viewSize, RelativeLayout.CENTER_HORIZONTAL, clockWidgetView, 0);
        clockWidgetView.setY(0);
        if (!settings.isPreview) {
            Launcher.homeController.timeWidget = (TimeWidget) clockWidgetView;
        }
        container.addView(clockWidgetView);

        // The page indicator is half the width and two margins high, sits at the bottom center,
        // and is lifted by one margin.
        PageIndicator pageIndiactor = new PageIndicator(context, settings.width / 2, settings.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width / 2, settings.margin * 2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, settings.margin);
        WaveMath.setViewLayoutAndColor(pageIndiactor, layoutParams, "#00000000");
        container.addView(pageIndiactor);

        // The widgets above are added before this branch, so they appear without icons while
        // AppLoadTask is running.
        if (settings.isPreview) {
            layoutIcons(appList);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                layoutIcons(LauncherState.apps);
            }
        }
        return container;
    }

    /**
     * Entries 0 and 1 go to the bottom corners and entries 2 to 9 go around the chart; slots
     * without a matching entry stay empty.
     */
    public void layoutIcons(List<ListEntry> entries) {
        // Entries 0 and 1 are reserved for the corner icons, so the ring starts at index 2.
        int itemIndex = 2;
        float sweepAngle = ViewHelper.solveLinear(8, 2.5f, 360, 8);
        String[] colors = {"#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF"};
        // The chart is 38% of the height, 760 px at 2000 px, aligned bottom-center and then lifted
        // by 7% of the height, 140 px.
        int viewSize = (settings.height * 38) / 100;
        RadialChartView chartView = new RadialChartView(context, viewSize, viewSize, sweepAngle, colors);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewSize, viewSize);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        chartView.setLayoutParams(layoutParams);
        chartView.setBackgroundColor(Color.TRANSPARENT);
        chartView.setY((float) -(settings.height * 7) / 100);
        // Only the live chart is registered as a page listener.
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(chartView);
        }
        container.addView(chartView);

        // With viewSize 760, externalRadius is 380, intervalWidth is about 12.67, outerRadius is
        // about 367.33 and innerRadius is 190; ViewUtils2.scaledDifferencePlus derives
        // intervalRadius from these values.
        float externalRadius = (float) viewSize / 2;
        float intervalWidth = (float) viewSize / 60;
        float outerRadius = externalRadius - intervalWidth;
        float baseWidth = 14 * intervalWidth;
        float innerRadius = outerRadius - baseWidth;
        float intervalRadius = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2, innerRadius);
        float offset = 118;
        // Integer 360 / 8 gives 45 degrees per slot. angleMargin is 5.625, so angleOffset becomes
        // 28.125 and slot i gets theta = 89.875 - 45 * i, which runs from 89.875 down to -225.125.
        float angle = 360 / 8;
        float angleOffset = angle / 2;
        float angleMargin = angle / 8;
        // The integer division happens first: 760 / 60 is 12, so each ring icon is 144 px. The
        // coordinates are then shifted back by half that size so the icon is centered on its
        // point.
        int itemSize = ((viewSize / 60) * 12);
        angleOffset += angleMargin;
        // The loop stops after eight slots or at the end of the list, whichever comes first.
        for (int i = 0; i < 8 && itemIndex < entries.size(); i++) {
            float theta = offset - (i * angle) - angleOffset;
            double radians = AngleMath.toRadians(theta, theta, theta, Math.PI, 180);
            int xCord = (int) GeometryHelper.sinOffset(radians, intervalRadius, intervalRadius, intervalRadius, externalRadius, externalRadius, externalRadius);
            int yCord = (int) WaveMath.cosScaleOffset(radians, intervalRadius, intervalRadius, intervalRadius, externalRadius, externalRadius, externalRadius);

            xCord -= itemSize / 2;
            yCord -= itemSize / 2;

            IconParams iconParams = createIconParams(itemSize, itemSize, 95, 70, false, xCord, yCord, settings.iconShape, "E56717", new int[]{});
            View viewItem = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, iconParams.iconColor, clickHandler, settings.isPreview);
            // Ring icons are added to the chart view rather than the container, so their
            // coordinates are relative to the chart.
            chartView.addView(viewItem);
        }

        // Corner icons are a seventh of the width, 142 px at 1000 px, and are bottom-aligned with
        // offsets of two margins; entry 1 is also aligned to the right, with both offsets
        // negative.
        viewSize = (settings.width / 7);
        viewSize = (viewSize * 100) / 100;
        int viewMargin = 100;
        int[] rules = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        IconParams iconParams = createIconParams(viewSize, viewSize, viewMargin, 70, false, settings.margin * 2, -settings.margin * 2, settings.iconShape, "000000", rules);
        // Each corner icon is built only if its entry exists.
        if (entries.size() > 0) {
            container.addView(LauncherUtils.createIconView(context, activity, entries.get(0), iconParams, iconParams.iconColor, clickHandler, settings.isPreview));
        }

        int viewMargin1 = -settings.margin * 2;
        rules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT};
        iconParams = createIconParams(viewSize, viewSize, viewMargin, 70, false, viewMargin1, viewMargin1, settings.iconShape, "000000", rules);
        if (entries.size() > 1) {
            container.addView(LauncherUtils.createIconView(context, activity, entries.get(1), iconParams, iconParams.iconColor, clickHandler, settings.isPreview));
        }

        // The drawer tab is built only on the live screen. It sits at the right edge (x = width -
        // width/5) at mid-height and is added after the chart, so it is drawn over it.
        if (!settings.isPreview) {
            RelativeLayout layout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, layout);
            container.addView(layout);

            int width = settings.width / 5;
            int height = settings.width / 8;
            int startAngle = 180;
            int y = settings.height / 2;
            LauncherUtils.addDrawerTab(layout, context, width, height, settings.width - width, y, "#000000", "#FFFFFF", startAngle);
        }
    }

    /**
     * Labels are always off here; viewMargin sets both the width and height percent, iconBackColor
     * becomes iconShape, bgColor becomes the theme color, and rules are passed on for the view's
     * layout.
     */
    public IconParams createIconParams(int widthSize, int heightSize, int viewMargin, int i, boolean roundedCorners, int x, int y, int iconBackColor, String bgColor, int[] rules) {
        IconParams iconParams = new IconParams();
        iconParams.width = widthSize;
        iconParams.height = heightSize;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = settings.margin;
        iconParams.widthPercent = viewMargin;
        iconParams.heightPercent = viewMargin;
        iconParams.iconPercent = 70;
        iconParams.textSize = settings.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = settings.typeface;
        iconParams.iconShape = iconBackColor;
        iconParams.themeColor = bgColor;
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
    public void initExtras() {

    }

    @Override
    public void release() {

    }

    /**
     * Fills the shared LauncherState.apps off the main thread and then lays out the icons;
     * buildContent starts it only on the live screen when that list is null or empty.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {
            AppDatabase appDatabase = AppDatabase.getInstance();
            // The database list is tried first, and AppLoader runs only if that list is null or
            // empty.
            LauncherState.apps = appDatabase.getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, clickHandler);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {
        }

        @Override
        public void onPostExecute(String result) {
            // This runs on the main thread, so views can be added here; layoutIcons needs a
            // non-null list.
            layoutIcons(LauncherState.apps);
        }
    }
}
