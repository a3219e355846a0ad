/*
 * Builds a home screen with a colour-segmented wheel of app icons at the bottom, two large corner
 * icons beside it, and battery, toggle, weather, clock and page-indicator widgets above. setConfig
 * must run before buildContent, because every size and position is taken from settings.width,
 * settings.height and settings.spacing. buildContent replaces container, adds the widgets, then
 * places icons. It uses the cached LauncherState.apps, or the preview snapshot, at once, or starts
 * CircularLoadTask, which fills the shared list in the background and calls populateIcons when
 * done. Only on the live page are the wheel and widgets handed to Launcher.homeController so it
 * can refresh them.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.LabelWheelView2;
import app.battery.BatteryWidgetBuilder;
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
import app.weather.Refreshable;
import androidx.activity.WallpaperFactory;

import java.util.List;
import app.wallpaper.WaveMath;
import paint.AngleMath;

public final class CircularMenuTheme extends ThemeBase {
    public final Context context;

    public final Activity activity;

    /**
     * Passed on to AppLoader, to every icon view and to the weather widget.
     */
    public final AppPrefs listener;

    /**
     * Null until setConfig runs, so buildContent, populateIcons and createIconParams all depend on
     * setConfig having been called first.
     */
    public ThemeConfig settings;

    /**
     * Replaced on every buildContent call; populateIcons and the load task add their views to
     * whichever container is current.
     */
    public RelativeLayout container;

    /**
     * Assigned only in preview mode, as the list LauncherState.apps held when setConfig ran; the
     * live page reads LauncherState.apps directly instead.
     */
    public List<ListEntry> apps;

    /**
     * The getters below return fixed values for this theme and read no settings.
     */
    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getMarginTop() {
        return 0;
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
    public final int getGridGap() {
        return 15;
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
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final int getShadowSize() {
        return 5;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final int getIconSize() {
        return 0;
    }

    @Override
    public final int getIconPadding() {
        return 60;
    }

    @Override
    public final int getItemHeight() {
        return 3;
    }

    @Override
    public final int getItemWidth() {
        return 72;
    }

    @Override
    public final void setConfig(final ThemeConfig config) {
        this.settings = config;
        // Preview keeps the shared list as it is at configuration time, so buildContent can place
        // icons without a background load.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    public CircularMenuTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Loads the app list off the main thread when nothing is cached; the String parameter and
     * result are unused and doInBackground always returns null.
     */
    public final class CircularLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(final Void[] values) {
        }

        @Override
        public final String doInBackground(final String[] params) {
            final List<ListEntry> apps = AppDatabase.getInstance().getAppList(CircularMenuTheme.this.context);
            // Writes the shared static list first, so other themes also see the database result.
            LauncherState.apps = apps;
            // A null or empty database result falls back to AppLoader, whose result overwrites the
            // shared list.
            if (apps == null || apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(CircularMenuTheme.this.context, CircularMenuTheme.this.listener);
            }
            return null;
        }

        @Override
        public final void onPostExecute(final String s) {
            // Runs on the main thread after doInBackground, so adding views to container here is
            // allowed.
            CircularMenuTheme.this.populateIcons(LauncherState.apps);
        }
    }

    /**
     * Entries 0 and 1 go to the bottom-left and bottom-right icons, and 2 to 9 go around the
     * wheel; with fewer apps the missing icons are left out. createView must already have set container.
     */
    public final void populateIcons(List<ListEntry> apps) {
        int totalSegments = 8;
        float offset = 45;

        // The result is passed only to the wheel view; totalSegments also drives the icon loop
        // below.
        float baseRadius = ViewHelper.solveLinear(totalSegments, 2.5F, 360.0F, totalSegments);

        // Eight colours, as many as totalSegments, handed to the wheel view.
        String[] colorset = new String[]{"#f8cb6d", "#f09545", "#d3545a",
                "#80203f", "#83d7ac", "#7fced8",
                "#5ab1df", "#21537e"};

        // The wheel is square at 38% of screen height, with integer division: height 1920 gives
        // 72960 / 100 = 729.
        int size = settings.height * 38 / 100;
        LabelWheelView2 wheelView = new LabelWheelView2(this.context, size, size, baseRadius, colorset);

        RelativeLayout.LayoutParams wheelViewParams = new RelativeLayout.LayoutParams(size, size);
        wheelViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wheelViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wheelView.setLayoutParams(wheelViewParams);
        wheelView.setBackgroundColor(Color.TRANSPARENT);
        if (!settings.isPreview) {
            // Only the live page registers the wheel with the page controller; a preview wheel is
            // never tracked.
            Launcher.homeController.addPageListener(wheelView);
        }
        // Lifts the bottom-aligned wheel by 7% of the height, for example 134.4 px at height 1920.
        wheelView.setY(-(settings.height * 7 / 100F));
        this.container.addView(wheelView);

        // With size 729: radius 364.5, unit 12.15, outerRadius 364 - 12.15 = 351.85 because size /
        // 2 is integer division, and innerRadius 351.85 - 170.1 = 181.75. iconSize is 729 / 60 =
        // 12, then 12 * 14 = 168.
        float radius = (float) size / 2;
        float unit = (float) size / 60;
        float outerRadius = size / 2 - unit;
        float innerRadius = outerRadius - 14.0F * unit;
        float ringRadius = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2.0F, innerRadius);
        int iconSize = size / 60 * 14;

        // No layout rules, so wheel icons are placed only by their x and y inside the wheel view.
        int[] rules = new int[0];

        // Wheel icons use list entries 2 to 9, because entries 0 and 1 go to the two corner icons.
        int offsetIndex = 2;

        // Eight icons placed around the wheel, 45 degrees apart
        for (int index = 0; index < totalSegments; index++) {
            // Angles run 0, -45, -90 and so on down to -315 degrees, one for each segment.
            double degree = 0.0F - index * offset;
            double angle = AngleMath.toRadians(degree, degree, degree, Math.PI, 180.0);

            int x = (int) WaveMath.cosScaleOffset(angle, ringRadius, ringRadius, ringRadius, radius, radius, radius);
            int y = (int) GeometryHelper.sinOffset(angle, ringRadius, ringRadius, ringRadius, radius, radius, radius);
            // x and y are a point on the ring; subtracting half the icon size turns it into the
            // icon's top-left corner, so the icon is centred on that point.
            int halfIcon = iconSize / 2;

            // Arguments are width, height, size percent, label flag, x, y, shape and colour; wheel
            // icons have no label and shape -1.
            IconParams iconParams = this.createIconParams(iconSize, iconSize, 100, false, x - halfIcon, y - halfIcon, -1, "26000000", rules);
            // A short list only skips the icon; offsetIndex still advances, so each entry keeps
            // its fixed slot on the wheel.
            if (apps.size() > offsetIndex) {
                View iconView = LauncherUtils.createIconView(this.context, this.activity, apps.get(offsetIndex), iconParams, iconParams.iconShape, listener, settings.isPreview);
                wheelView.addView(iconView);
            }
            ++offsetIndex;
        }

        // Width is (int) unit * 2 plus half of the truncated ring radius, so with unit 12.15 the
        // first term is 24; height is 142% of width, so width 100 gives 142.
        int prominentWidth = (int) unit * 2 + (int) ringRadius / 2;
        int prominentHeight = prominentWidth * 142 / 100;

        // A negative y together with ALIGN_PARENT_BOTTOM lifts both corner icons by twice the
        // spacing.
        int verticalOffset = -(settings.spacing * 2);

        rules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Bottom-left icon for entry 0: x is twice the spacing from the left, the label is shown
        // and shape is 15.
        IconParams iconParams2 = this.createIconParams(prominentWidth, prominentHeight, 90, true, settings.spacing * 2,
                verticalOffset, 15, "d3545a", rules);

        if (apps.size() > 0) {
            View iconView2 = LauncherUtils.createIconView(this.context, this.activity, apps.get(0), iconParams2, iconParams2.iconShape, listener, settings.isPreview);
            container.addView(iconView2);
        }

        // Bottom-right icon for entry 1 mirrors the left one, with a negative x measured from the
        // right edge.
        iconParams2 = this.createIconParams(prominentWidth, prominentHeight, 90, true, -(settings.spacing * 2),
                verticalOffset, 15, "d3545a", new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM,
                        RelativeLayout.ALIGN_PARENT_RIGHT});

        if (apps.size() > 1) {
            View iconView3 = LauncherUtils.createIconView(this.context, this.activity, apps.get(1), iconParams2, iconParams2.iconShape, listener, settings.isPreview);
            container.addView(iconView3);
        }

        // Only on the live page. At 1080x1920 it is 216 by 135 at (864, 480).
        if (!settings.isPreview) {
            // Wrap-content holder for the drawer tab, added to container before the tab is drawn
            // into it.
            RelativeLayout emailIcon = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, emailIcon);
            container.addView(emailIcon);

            int tabX = settings.width - (settings.width / 5);
            int tabWidth = settings.width / 5;
            int tabHeight = settings.width / 8;
            int tabY = settings.height / 4;
            LauncherUtils.addDrawerTab(emailIcon, this.context, tabWidth, tabHeight, tabX, tabY, "#f09545", "#FFFFFF", 180);
        }
    }

    /**
     * Only size, size percent, label flag, position, shape, colour and rules change per call;
     * margin, text size and typeface come from settings. The parameters fill other fields than
     * their names suggest: startX sets width, startY height, length both size percents, topMargin
     * x, leftMargin y and verticalAlignment iconShape.
     */
    public final IconParams createIconParams(int startX, int startY, int length, boolean isBigIcon,
                                  int topMargin, int leftMargin, int verticalAlignment, String backgroundColor,
                                  int[] layoutRuleArray) {
        IconParams iconParams = new IconParams();
        iconParams.width = startX;
        iconParams.height = startY;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.settings.spacing;
        iconParams.widthPercent = length;
        iconParams.heightPercent = length;
        iconParams.iconPercent = 70;
        iconParams.textSize = this.settings.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = this.settings.typeface;
        iconParams.iconShape = verticalAlignment;
        iconParams.themeColor = backgroundColor;
        iconParams.showLabel = isBigIcon;
        iconParams.x = topMargin;
        iconParams.y = leftMargin;
        iconParams.labelPercent = 80;
        iconParams.rules = layoutRuleArray;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final String getTitle() {
        return "Circular chain";
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getIconShape() {
        return 2;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final String getColor() {
        // Colours here are six-digit hex strings without a leading '#', unlike the '#'-prefixed
        // strings given to addDrawerTab.
        return "000000";
    }

    @Override
    public final String getAccentColor() {
        return "696969";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    /**
     * Preview builds container from the chosen wallpaper at full screen size and nests the given
     * layout inside it; the live page uses an empty full-width layout. Widgets are then added in
     * order, and icons come last, so a RelativeLayout draws the icons over the widgets.
     */
    @Override
    public final RelativeLayout buildContent(final RelativeLayout relativeLayout) {
        if (this.settings.isPreview) {
            this.container = WallpaperFactory.build(this.settings.wallpaper, this.context, this.settings.width, this.settings.height, this.activity, this.settings.wallpaperColorIndex);
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(this.settings.width, this.settings.height);
            this.container.setLayoutParams(relativeLayoutParams);
            this.container.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                this.container.addView(relativeLayout);
            }
        } else {
            this.container = new RelativeLayout(this.context);
            // -1 is RelativeLayout.LayoutParams.MATCH_PARENT, so the live container fills its
            // parent's height.
            this.container.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, -1));
        }
        // The battery widget is square at 13% of height: 249 px at height 1920. Its left edge sits
        // at mid-width, and its y is 192 + 480 = 672.
        int refreshWidth = this.settings.height * 13 / 100;
        int refreshHeight = this.settings.height * 13 / 100;
        RelativeLayout newRefreshView = new BatteryWidgetBuilder().createBatteryWidget(1, this.context, this.activity, refreshWidth, refreshHeight, "000000", this.settings.typeface, this.settings.isPreview);
        ViewUtils2.setSizeAndBackground(refreshWidth, refreshHeight, newRefreshView, 0);
        newRefreshView.setX(settings.width / 2F);
        newRefreshView.setY(settings.height / 10F + settings.height / 4F);
        // The cast needs the builder to return a Refreshable view; it is done only on the live
        // page.
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) newRefreshView;
        this.container.addView(newRefreshView);

        int wifiWidth = this.settings.height * 13 / 100;
        // The toggle widget is twice as tall as wide, 249 by 498 at height 1920. It stays at x 0
        // with y = 1920 / 22 + 480 ≈ 567.3.
        int wifiHeight = wifiWidth * 2;
        RelativeLayout wifiView = (new WidgetBuilder()).createWidget(1, this.context, this.activity, wifiWidth, wifiHeight, "000000", this.settings.typeface, this.settings.isPreview);
        ViewUtils2.setSizeAndBackground(wifiWidth, wifiHeight, wifiView, 0);
        wifiView.setY(settings.height / 22F + settings.height / 4F);
        if (!settings.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) wifiView;
        this.container.addView(wifiView);

        // Integer steps: width 1080 gives 1080 / 3 = 360, then * 3 = 1080, then / 2 = 540, so
        // weatherHeight is 270. weatherWidth is used only for the y offset, while the widget
        // itself spans the full width.
        int weatherWidth = this.settings.width / 3 * 3 / 2;
        int weatherHeight = weatherWidth / 2;

        View weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(5, this.context, this.activity, this.settings.width, weatherHeight, this.settings.themeColor, this.settings.typeface, this.settings.isPreview, this.listener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(settings.width, weatherHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherView.setLayoutParams(params);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        // weatherWidth / 4 is integer division before the float conversion: 540 gives 135.
        weatherView.setY(weatherWidth / 4);
        if (!this.settings.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) weatherView);
        }

        this.container.addView(weatherView);
        // The clock is square at 25% of height, 480 px at height 1920, and centred horizontally.
        int w = this.settings.height * 25 / 100;
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(6, context, activity, w, w, "000000", settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(w, w, RelativeLayout.CENTER_HORIZONTAL, timeWidget, 0);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        container.addView(timeWidget);

        // The page indicator is half the screen width and twice the spacing tall, sitting one
        // spacing above the bottom edge.
        PageIndicator separator = new PageIndicator(this.context, settings.width / 2, settings.spacing * 2, 2, Color.TRANSPARENT, "FFFFFF");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(settings.width / 2, settings.spacing * 2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, 0, 0, settings.spacing);
        WaveMath.setViewLayoutAndColor(separator, lp, "#00000000");
        this.container.addView(separator);

        // Live: a non-empty cached list is used at once, otherwise the background task places
        // icons later. Preview: the snapshot from setConfig is used.
        if (!this.settings.isPreview) {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                this.populateIcons(LauncherState.apps);
            } else {
                (new CircularLoadTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        } else {
            this.populateIcons(this.apps);
        }

        return this.container;
    }

    /**
     * Nothing to release; registrations made with Launcher.homeController are not undone here.
     */
    @Override
    public final void release() {
    }
}
