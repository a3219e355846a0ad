/*
 * Builds a full-screen home page with a widget raised above the centre, a TimeWidget near the top,
 * a page indicator at the bottom, a RadialDotView dial of app icons, two bottom-corner icons and,
 * outside preview, a drawer tab. The constant getters describe the theme to ThemeBase callers.
 * setConfig must run before buildContent, which creates rootLayout and then calls addIcons, either
 * at once or from LoadAppsTask after a background load when the shared LauncherState.apps list is
 * empty. Preview draws on a wallpaper and uses the list captured in setConfig, while live mode
 * registers widgets and the dial with Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.RadialDotView;
import app.layout.LayoutHelper;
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
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class DarkstalkesTheme extends ThemeBase {

    public Context context;

    public Activity activity;

    public ThemeConfig config;

    /**
     * Created by buildContent; addIcons and LoadAppsTask add views to it, so buildContent must run
     * before either.
     */
    public RelativeLayout rootLayout;

    /**
     * Passed to every icon view and to AppLoader when the app list has to be rebuilt.
     */
    public final AppPrefs listener;

    /**
     * Set only by setConfig in preview mode; live mode reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;

    public DarkstalkesTheme(Context context, Activity activity, AppPrefs prefSelectListener) {
        this.context = context;
        this.activity = activity;
        this.listener = prefSelectListener;
    }

    /**
     * The colour getters in this class return hex strings without a leading #, unlike the dial
     * colours in addIcons.
     */
    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final String getColor() {
        return "5C5958";
    }

    @Override
    public final void initDefaults() {

    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final String getTitle() {
        return "Darkstalkes";
    }

    @Override
    public final int getItemHeight() {
        return 12;
    }

    @Override
    public final String getIconStyle() {
        return null;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final String getAccentColor() {
        return "FFFFFF";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 82;
    }

    @Override
    public final int getIconSize() {
        return 70;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getLabelSize() {
        return 100;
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
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final void initExtras() {

    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getGridGap() {
        return 8;
    }

    @Override
    public final int getShadowSize() {
        return 3;
    }

    @Override
    public final boolean isHeaderHidden() {
        return true;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            // Only the reference is taken, so a later reassignment of LauncherState.apps, as
            // LoadAppsTask does, is not seen by the preview.
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final void release() {

    }

    /**
     * Argument mapping to keep in mind: the textSize argument fills iconShape and textColor fills
     * themeColor, so callers pass 24 or config.textSize and "000000" or "5C5958" accordingly;
     * style, 70% icon, 80% label, white text and hidden labels are fixed.
     */
    public final IconParams createIconConfig(
            int width,
            int height,
            int iconWidth,
            int iconHeight,
            boolean labelVisible,
            int leftMargin,
            int topMargin,
            int textSize,
            String textColor,
            int[] rules
    ) {
        IconParams config = new IconParams();
        config.width = width;
        config.height = height;
        config.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        // margin, labelSize and typeface come from the current ThemeConfig, so setConfig must have
        // run first.
        config.margin = this.config.spacing;
        config.widthPercent = iconWidth;
        config.heightPercent = iconWidth;
        config.iconPercent = 70;
        config.labelSize = this.config.labelSize;
        config.textColor = "FFFFFF";
        config.typeface = this.config.typeface;
        config.iconShape = textSize;
        config.themeColor = textColor;
        config.showLabel = false;
        config.x = leftMargin;
        config.y = topMargin;
        config.labelPercent = 80;
        config.rules = rules;
        config.clickable = true;
        config.longClickable = true;
        return config;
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
    public final RelativeLayout buildContent(RelativeLayout layout) {

        // Preview wraps the page in a wallpaper view of the full config size with the passed
        // layout inside; live mode makes a plain layout of full width and parent height and does
        // not add the passed layout.
        if (config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(rootParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (layout != null) {
                rootLayout.addView(layout);
            }
        }
        else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Example: width 1080 and spacing 10 give 540 - 60 = 480 px square.
        int widgetSize = config.width / 2 - (6 * config.spacing);
        RelativeLayout clockWidget = new WidgetBuilder().createWidget(6, context, activity, widgetSize, widgetSize, "FFFFFF", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(widgetSize, widgetSize, RelativeLayout.CENTER_IN_PARENT, clockWidget, 0);
        // Shifted up by a twelfth of the height, e.g. -166.67 px for height 2000.
        clockWidget.setY(-config.height / 12.0F);
        // The cast assumes WidgetBuilder returns a ToggleStateListener for type 6; only the live
        // page registers it, so a preview never replaces the home controller's widget.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) clockWidget;

        rootLayout.addView(clockWidget);

        // 23% of the height, e.g. 460 px for height 2000; the call below repeats the same
        // expression for width and height.
        int widgetSize2 = 23 * config.height / 100;
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(2,  context, activity, 23 * config.height / 100, 23 * config.height / 100, "FFFFFF", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(widgetSize2, widgetSize2, RelativeLayout.CENTER_HORIZONTAL, timeWidget, 0);
        timeWidget.setY(config.spacing);
        // Registered only outside preview; the cast assumes createViewForType returns a TimeWidget
        // for type 2.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;

        rootLayout.addView(timeWidget);

        // Half the width and twice the spacing tall, pinned bottom-centre with a spacing-sized gap
        // below and a transparent background.
        PageIndicator indicator = new PageIndicator(context, config.width / 2, config.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(config.width / 2, config.spacing * 2);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorParams.setMargins(0, 0, 0, config.spacing);
        WaveMath.setViewLayoutAndColor(indicator, indicatorParams, "#00000000");
        rootLayout.addView(indicator);

        if (config.isPreview) {
            addIcons(apps);
        } else {
            // Live mode starts a background load only when the shared list is null or empty;
            // otherwise icons are added at once from the cached list.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addIcons(LauncherState.apps);
            }
        }

        return rootLayout;
    }

    /**
     * Entries 0 and 1 go to the corners, 2 to 9 to the dial; with fewer apps the missing icons are
     * left out.
     */
    public final void addIcons(List<ListEntry> apps) {

        // rotationDelta is the 45-degree step between the eight dial slots; startRotationOffset
        // only feeds solveLinear, whose result goes to RadialDotView.
        float rotationDelta = 360f / 8f;
        float startRotationOffset = 2.5f;

        float rotationAngle = ViewHelper.solveLinear(8f, startRotationOffset, 360f, 8f);

        // Example with height 2000: rotatableSize 760 and iconSizeH 760 / 60 = 12 by integer
        // division.
        int rotatableSize =  38 * config.height / 100;
        int iconSizeH = rotatableSize / 60;

        String[] icons = {"#505050", "#646464", "#989594", "#7A7776", "#706D6C", "#5C5958", "#484544", "#3C3C3C"};

        RadialDotView rotatableIcon = new RadialDotView(context, rotatableSize, rotatableSize, rotationAngle, icons);

        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(rotatableSize, rotatableSize);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rotatableIcon.setLayoutParams(iconLayoutParams);
        rotatableIcon.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            // Only the live dial listens for page changes.
            Launcher.homeController.addPageListener(rotatableIcon);
        }
        // Lifted by 7% of the height from its bottom-aligned place, e.g. 140 px for height 2000.
        rotatableIcon.setY(-7 * config.height / 100f);

        rootLayout.addView(rotatableIcon);

        // Centre of the dial in its own coordinates, because dial icons are added to
        // rotatableIcon, not to rootLayout.
        float screenCentreX = rotatableSize / 2f;
        float screenCentreY = rotatableSize / 2f;

        float iconPadding = rotatableSize / 60f;
        float availableRange = (rotatableSize / 2) - iconPadding;
        float minimumOffset = availableRange - 15 * iconPadding;
        // This reduces to about a third of rotatableSize: for 760 the padding is 12.67, the range
        // 367.33, the minimum offset 177.33 and the radius 253.33.
        float outerRadius = ((availableRange - minimumOffset) / 3) + minimumOffset + iconPadding;

        // 12 * 12 = 144 px for the 760 px dial.
        int iconSize = iconSizeH * 12;

        int[] rules = new int[]{};

        float startAngle = 118f;
        float segmentAngle = rotationDelta;

        // Places eight icons on a circle inside the dial
        for (int i = 0; i < 8; i++) {

            // Angles step down by 45 degrees from 118 - 22.5 - 5.625 = 89.875, so slot 1 is 44.875
            // and slot 7 is -225.125.
            float currentAngle = startAngle - (i * segmentAngle) - (segmentAngle / 2) - (segmentAngle / 8);
            double radiansAngle = AngleMath.toRadians(currentAngle, currentAngle, currentAngle, Math.PI, 180.0);

            // The GeometryHelper.sinOffset result becomes the x and the WaveMath.cosScaleOffset
            // result the y; subtracting half the icon size centres each icon on its point.
            double heightOffset = GeometryHelper.sinOffset(radiansAngle, outerRadius, outerRadius, outerRadius, screenCentreX, screenCentreX, screenCentreX);
            double widthOffset = WaveMath.cosScaleOffset(radiansAngle, outerRadius, outerRadius, outerRadius, screenCentreY, screenCentreY, screenCentreY);

            IconParams iconConfig1 = createIconConfig(iconSize, iconSize, 95, 70, false, (int)heightOffset - (iconSize/2), (int)widthOffset - (iconSize/2), 12 * 2, "000000", rules);
            if (apps.size() > i + 2) rotatableIcon.addView(LauncherUtils.createIconView(context, activity, apps.get(i + 2), iconConfig1, iconConfig1.iconShape, listener, config.isPreview));
        }

        // Corner icons are a seventh of the width plus spacing, e.g. 154 + 10 = 164 px for width
        // 1080 and spacing 10.
        int size = config.width / 7 + config.spacing;

        // Bottom-aligned with x = 2 * spacing; the next icon uses negated offsets with
        // ALIGN_PARENT_RIGHT to mirror it on the right.
        IconParams iconConfig2 = createIconConfig(size, size, 100, 70, false, config.spacing * 2, -config.spacing * 2, config.textSize, "5C5958", new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        if (apps.size() > 0) rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(0), iconConfig2, iconConfig2.iconShape, listener, config.isPreview));

        IconParams iconConfig3 = createIconConfig(size, size, 100, 70, false, -config.spacing * 2, -config.spacing * 2, config.textSize, "5C5958", new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        if (apps.size() > 1) rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(1), iconConfig3, iconConfig3.iconShape, listener, config.isPreview));

        // Live only; for width 1080 and height 2000 the tab is 216 by 135 px at x 864 and y 1000 -
        // 90 = 910, flush with the right edge.
        if (!config.isPreview) {

            // Wrapper added to rootLayout before the tab is placed inside it.
            RelativeLayout rl7 = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, rl7);
            rootLayout.addView(rl7);
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabX = config.width - tabWidth;
            int tabY = config.height / 2 - config.height / 22;
            LauncherUtils.addDrawerTab(rl7, context, tabWidth, tabHeight, tabX, tabY, "#5C5958", "#FFFFFF", 180);
        }

    }

    /**
     * Fills the shared LauncherState.apps off the UI thread, then adds icons from onPostExecute,
     * which AsyncTask runs on the UI thread after doInBackground finishes.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {}

        @Override
        public final String doInBackground(String... strings) {
            List<ListEntry> apps = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = apps;
            // A missing or empty stored list falls back to a fresh AppLoader scan; the returned
            // null string is not used.
            if (apps == null || apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {}

        @Override
        public final void onPostExecute(String result) {
            // Reads the shared field rather than the task result, so whichever list the background
            // step stored is drawn.
            addIcons(LauncherState.apps);
        }
    }

}
