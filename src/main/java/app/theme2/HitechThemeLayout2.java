/*
 * Builds a full-screen launcher home theme from a ThemeConfig, which setConfig must supply before
 * buildContent, addAppIcons or getHeaderView runs. buildContent creates rootLayout, adds the date,
 * battery, toggle and top pattern widgets, and then places app icons through addAppIcons. The
 * icons come from the preview list, from the cached LauncherState.apps, or from AppLoadTask once
 * it has loaded the list in the background. getHeaderView builds a separate header page with
 * search, pattern, weather and text widgets. Outside preview, created views are registered with
 * Launcher.homeController as page or lifecycle listeners or stored in its widget fields; the
 * remaining overrides return fixed style and grid values.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.battery.BatteryWidgetBuilder;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge4.GooglePathView;
import app.model.AppLoader;
import app.model.ListEntry;
import app.pattern.CrestView;
import app.pattern.PatternIconView;
import app.quicksettings.ToggleStateListener;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.button.SlidingPanelUtils;
import app.separator.PageIndicator;
import app.quicksettings.WidgetBuilder;
import app.layout.LayoutHelper;

import java.util.List;

public final class HitechThemeLayout2 extends ThemeBase {
    /**
     * Set only by setConfig in preview, as a reference to LauncherState.apps; buildContent passes
     * it to addAppIcons in preview, so it must be non-null by then.
     */
    public List<ListEntry> apps;
    /**
     * Assigned by buildContent; addAppIcons and AppLoadTask add their views to it, so it must be
     * set before either runs.
     */
    public RelativeLayout rootLayout;
    /**
     * Null until setConfig runs; almost every layout method dereferences it, so setConfig has to
     * come first.
     */
    public ThemeConfig config;
    public final Context context;
    public final Activity activity;
    /**
     * Passed to every icon view, to AppLoader in the background task and to the weather widget in
     * the header.
     */
    public final AppPrefs callback;

    public HitechThemeLayout2(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Same hex value as getAccentColor, written without a leading '#'; the drawer tab in
     * buildContent passes the same colour with '#'.
     */
    @Override
    public String getColor() {
        return "ed5358";
    }

    @Override
    public String getTitle() {
        return "Fablous Hitech";
    }

    @Override
    public int getItemHeight() {
        return 65;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 6;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // In preview the icon list is taken now, while buildContent later uses it without a null
        // check.
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Reads indices 0 to 7; with fewer entries the missing icons are left out. Call only after
     * rootLayout has been built.
     */
    public void addAppIcons(List<ListEntry> listEntries) {
        IconParams iconParams;
        // Gap between icons, 3% of the width; for a width of 1080 it is 32 pixels.
        int i = ((config.width * 3) / 100);
        // 12 is the value of RelativeLayout.ALIGN_PARENT_BOTTOM, so the top-row icons are handed a
        // bottom-alignment rule.
        int[] rule = {12};

        int iconWidth = ViewHelper.computeIntRatio(i, 7, config.width, 6);
        // Equals iconWidth, so the icons are square.
        int iconHeight = ((100 * iconWidth) / 100);
        // Negative offset of a twenty-fifth of the height, e.g. -76 for a height of 1920, paired
        // with the bottom rule.
        int y = -((config.height / 25));
        iconParams = createIconConfig(iconWidth, iconHeight, i, y, rule);
        // Icon k (counting from 0) sits at k*iconWidth + (k+1)*i, so every icon has a gap of i on
        // its left; for k = 1 that is iconWidth + 2i.
        int iconWidth1 = i * 2 + iconWidth;
        // Each size check guards the get that follows, so a short list simply places fewer icons.
        if (listEntries.size() > 0) iconWidth1 = GeometryHelper.addViewLinear(this.rootLayout,
                LauncherUtils.createIconView(context, activity, listEntries.get(0), iconParams,
                        iconParams.iconColor, callback, config.isPreview), i, 2, iconWidth);
        // A fresh IconParams is built for every icon because each call to createIconConfig returns
        // a new object.
        IconParams widgetParams4 = createIconConfig(iconWidth, iconHeight, iconWidth1, y, rule);
        if (listEntries.size() > 1) this.rootLayout.addView(LauncherUtils.createIconView(context, activity, listEntries.get(1),
                widgetParams4, widgetParams4.iconColor, callback, config.isPreview));

        // Third slot: 2*iconWidth + 3i; with i = 32 that is 2*iconWidth + 96.
        iconParams = createIconConfig(iconWidth, iconHeight, ((iconWidth * 2) + (i * 3)), y, rule);
        if (listEntries.size() > 2) rootLayout.addView(LauncherUtils.createIconView(context, activity, listEntries.get(2),
                iconParams, iconParams.iconColor, callback, config.isPreview));

        iconParams = createIconConfig(iconWidth, iconHeight, ((iconWidth * 3) + (i * 4)), y, rule);
        if (listEntries.size() > 3) rootLayout.addView(LauncherUtils.createIconView(context, activity, listEntries.get(3),
                iconParams, iconParams.iconColor, callback, config.isPreview));

        iconParams = createIconConfig(iconWidth, iconHeight, ((iconWidth * 4) + (i * 5)), y, rule);
        if (listEntries.size() > 4) rootLayout.addView(LauncherUtils.createIconView(context, activity, listEntries.get(4),
                iconParams, iconParams.iconColor, callback, config.isPreview));

        // The top row ends at index 5, giving six slots, the same count that getItemWidth returns.
        iconParams = createIconConfig(iconWidth, iconHeight, ((iconWidth * 5) + (i * 6)), y, rule);
        if (listEntries.size() > 5) rootLayout.addView(LauncherUtils.createIconView(context, activity, listEntries.get(5),
                iconParams, iconParams.iconColor, callback, config.isPreview));

        // Bottom pattern layout
        int bottomPatternHeight = ((config.height * 48) / 100);
        // The bottom strip is a twelfth of the height (160 at 1920) and is rotated 180 degrees, so
        // it mirrors the unrotated strip at the top.
        PatternIconView patternView = new PatternIconView(context,
                config.width, config.height / 12, config.color);
        RelativeLayout.LayoutParams patternParams = new RelativeLayout.LayoutParams(config.width, config.height / 12);
        // Rule 12 (ALIGN_PARENT_BOTTOM) pins the strip to the bottom edge of rootLayout.
        patternParams.addRule(12);
        patternView.setLayoutParams(patternParams);
        patternView.setRotation(180);
        patternView.setBackgroundColor(Color.TRANSPARENT);

        // Listeners are registered with Launcher.homeController only for the live home screen,
        // never in preview.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(patternView);
        }
        rootLayout.addView(patternView);

        // Crest view in the centre
        CrestView crestView = new CrestView(context,
                config.width, bottomPatternHeight, config.color);

        RelativeLayout.LayoutParams crestViewLayoutParams = new RelativeLayout.LayoutParams(config.width, bottomPatternHeight);
        crestView.setLayoutParams(crestViewLayoutParams);
        // The rule is added after setLayoutParams but before addView; because the params object is
        // shared, the centring still takes effect.
        crestViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        crestView.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(crestView);
        }
        rootLayout.addView(crestView);

        // Clickable area in the middle of the crest
        RelativeLayout crestLayout = new RelativeLayout(context);
        // Quarter of the width by quarter of the crest height, centred; it is added as a child of
        // crestView, which therefore acts as a container.
        RelativeLayout.LayoutParams crestLayoutParams = new RelativeLayout.LayoutParams(config.width / 4, bottomPatternHeight / 4);
        ViewUtils.setLayoutRule(crestLayout, crestLayoutParams, RelativeLayout.CENTER_IN_PARENT, 0);
        crestView.addView(crestLayout);

        // In preview the area gets no listener, so a tap there does nothing instead of opening
        // settings.
        if (!config.isPreview) {
            crestLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherUtils.showSettings(context);
                }
            });
        }

        // The crest icons use the same 3% gap but a different ratio from the top row.
        int strWidth = ((config.width * 3) / 100);
        int iconWidthBottom = ViewHelper.computeIntRatio(strWidth, 6, config.width, 5);
        int iconHeightBottom = ((100 * iconWidthBottom) / 100);
        // Upper left (1)
        int x1 = (config.width / 7);
        int y1 = iconWidthBottom + strWidth;
        // A null rule means these icons are placed only by x and y relative to the crest's
        // top-left corner.
        IconParams iconParamsBottomLeft1 = createIconConfig(iconWidthBottom, iconHeightBottom, x1, y1, null);
        if (listEntries.size() > 4) crestView.addView(LauncherUtils.createIconView(context, activity, listEntries.get(4),
                iconParamsBottomLeft1, iconParamsBottomLeft1.iconColor, callback, config.isPreview));

        // Upper right (2)
        int x2 = config.width - x1 - iconWidthBottom;
        int y2 = y1;
        IconParams iconParamsBottomRight1 = createIconConfig(iconWidthBottom, iconHeightBottom, x2, y2, null);
        if (listEntries.size() > 5) crestView.addView(LauncherUtils.createIconView(context, activity, listEntries.get(5),
                iconParamsBottomRight1, iconParamsBottomRight1.iconColor, callback, config.isPreview));

        // Lower left (3)
        int x3 = x1;
        // Mirrors y1 from the crest bottom: with a crest height of 921, gap 32 and icon size w, y1
        // = w + 32 and y3 = 921 - (w + 32) - w = 889 - 2w.
        int y3 = bottomPatternHeight - y2 - iconWidthBottom;
        IconParams iconParamsBottomLeft2 = createIconConfig(iconWidthBottom, iconHeightBottom, x3, y3, null);
        if (listEntries.size() > 6) crestView.addView(LauncherUtils.createIconView(context, activity, listEntries.get(6),
                iconParamsBottomLeft2, iconParamsBottomLeft2.iconColor, callback, config.isPreview));

        // Lower right (4)
        int x4 = x2;
        IconParams iconParamsBottomRight2 = createIconConfig(iconWidthBottom, iconHeightBottom, x4, y3, null);
        if (listEntries.size() > 7) crestView.addView(LauncherUtils.createIconView(context, activity, listEntries.get(7),
                iconParamsBottomRight2, iconParamsBottomRight2.iconColor, callback, config.isPreview));

        // Half-width indicator, twice offsetX tall, bottom-centred in rootLayout.
        PageIndicator indicatorView = new PageIndicator(context, config.width / 2, config.offsetX * 2, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(config.width / 2, config.offsetX * 2);
        ViewHelper.applyRulesAndParams(indicatorLayoutParams, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL, indicatorView, indicatorLayoutParams);
        // An alpha of 00 makes the background fully transparent.
        indicatorView.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(indicatorView);
    }

    /**
     * Copies layout and style values from config into a new IconParams; rule is stored as given
     * and may be null.
     */
    public IconParams createIconConfig(int w, int h, int x, int y, int[] rule) {
        IconParams params = new IconParams();
        params.width = w;
        params.height = h;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.offsetX;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 60;
        params.textSize = config.iconSpacing;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconColor = config.themeColor;
        params.themeColor = config.textColor;
        params.x = x;
        params.y = y;
        params.labelPercent = 70;
        params.rules = rule;
        params.visible = true;
        params.enabled = true;

        return params;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 1;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout customView) {
        // Preview builds a wallpaper-backed root sized to the full config width and height.
        if (config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper,
                    context, config.width, config.height, activity, config.wallpaperColorIndex);

            RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(rootLayoutParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            // customView is added first, so every widget added later is drawn above it.
            if (customView != null) {
                rootLayout.addView(customView);
            }
        } else {
            // The live home uses a plain layout of config width and parent height with no
            // wallpaper of its own.
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Time widget at the top left
        int dateWidtgetWidth = ((config.width / 2) + (config.offsetX * 3));
        int dateWidgetHeight = ((config.height * 14) / 100);
        SlidingPanelUtils widgetFactory = new SlidingPanelUtils();
        RelativeLayout dateWidget = widgetFactory.createViewForType(65, context, activity, dateWidtgetWidth, dateWidgetHeight, config.color, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(dateWidtgetWidth, dateWidgetHeight, RelativeLayout.ALIGN_PARENT_LEFT, dateWidget, 0);
        dateWidget.setX(config.offsetX);
        // Pushed down by a fifteenth of the height: 128 pixels at 1920.
        dateWidget.setY(config.height / 15f);
        // Outside preview the factory's type-65 view is cast to TimeWidget, so it must be one or a
        // ClassCastException follows.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) dateWidget;

        rootLayout.addView(dateWidget);

        // Battery widget on bottom
        int batteryWidgetWidth = ((config.width * 3) / 4);
        int batteryWidgetHeight = ((config.height / 8));
        BatteryWidgetBuilder batteryfactory = new BatteryWidgetBuilder();
        RelativeLayout batteryWidget = batteryfactory.createBatteryWidget(51, context, activity, batteryWidgetWidth, batteryWidgetHeight, config.color, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndRules(batteryWidgetWidth, batteryWidgetHeight, batteryWidget, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        batteryWidget.setBackgroundColor(Color.TRANSPARENT);
        // Lifted 13% of the height above the bottom: -249.6 at 1920.
        batteryWidget.setY(-((config.height * 13) / 100f));
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;

        rootLayout.addView(batteryWidget);

        // A square of a quarter of the height, 480 at 1920, using the height for both sides.
        int toggleWidth = (25 * config.height / 100);
        int toggleHeight = (25 * config.height / 100);
        WidgetBuilder toggleWidgetFactory = new WidgetBuilder();
        RelativeLayout toggleWidget = toggleWidgetFactory.createWidget(65,
                context, activity,
                toggleWidth, toggleHeight, config.color,
                config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(toggleWidth, toggleHeight, RelativeLayout.ALIGN_PARENT_RIGHT, toggleWidget, 0);

        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleWidget;
        rootLayout.addView(toggleWidget);

        // Pattern layout at top
        PatternIconView toptView = new PatternIconView(context,
                config.width, config.height / 12, config.color);
        toptView.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height / 12));
        toptView.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(toptView);
        }
        rootLayout.addView(toptView);

        // Icons are added after the widgets, so they are drawn above them.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            // Load app list in background
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addAppIcons(LauncherState.apps);
            } else {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // The drawer tab exists only on the live home screen.
        if (!config.isPreview) {
            RelativeLayout ladderLayout2 = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, ladderLayout2);
            rootLayout.addView(ladderLayout2);

            // The tab is a fifth of the width wide and an eighth of the width tall, placed flush
            // right at x = width - tabWidth.
            int tabWidth = config.width / 5;
            int ladderWidth2 = config.width / 8;
            int tabHeight = ladderWidth2;
            // Centres the tab on a quarter of the height. For 1080×1920: 216 x 135 at x 864, y 480
            // - 67 = 413.
            int tabY = config.height / 4 - tabHeight / 2;
            LauncherUtils.addDrawerTab(ladderLayout2, context, tabWidth, tabHeight, config.width - tabWidth, tabY, "#ed5358", "#FFFFFF", 180);
        }
        return rootLayout;
    }

    /**
     * Inner class, so each task reads the theme's context and callback and calls back into
     * addAppIcons on the same instance.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... args) {
            // The stored list is tried first and is published to LauncherState even when empty or
            // null.
            List<ListEntry> apps = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = apps;

            // When the stored list is missing or empty, a full scan through AppLoader replaces it.
            if (apps == null || apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            // The result is unused; the work is done through LauncherState.apps.
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(String result) {
            // AsyncTask runs this on the main thread, so views can be added to rootLayout here.
            addAppIcons(LauncherState.apps);
        }
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public void initExtras() {
    }

    @Override
    public String getAccentColor() {
        return "ed5358";
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getShadowSize() {
        return 8;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    /**
     * Separate page of width config.width whose height wraps its children, with a transparent
     * background.
     */
    @Override
    public RelativeLayout getHeaderView() {
        RelativeLayout headerLayout = new RelativeLayout(context);
        headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.WRAP_CONTENT));
        headerLayout.setBackgroundColor(Color.TRANSPARENT);

        // Search view near the top
        int graceLayoutWidth = (config.width * 3) / 4;
        int graceLayoutHeight = config.height / 14;
        GooglePathView googlePathView = new GooglePathView(context, activity, graceLayoutWidth, graceLayoutHeight, config.isPreview);
        RelativeLayout.LayoutParams googleLayoutParams = new RelativeLayout.LayoutParams(graceLayoutWidth, graceLayoutHeight);
        googlePathView.setLayoutParams(googleLayoutParams);
        googlePathView.setBackgroundColor(Color.TRANSPARENT);

        googleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        googlePathView.setY(config.height / 10f);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(googlePathView);
        }
        headerLayout.addView(googlePathView);

        // Pattern layout at top
        PatternIconView toptView = new PatternIconView(context, config.width,
                config.height / 12, config.color);

        toptView.setLayoutParams(new RelativeLayout.LayoutParams(config.width,
                config.height / 12));

        toptView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(toptView);
        }
        headerLayout.addView(toptView);

        // Pattern layout at bottom
        PatternIconView bottomView = new PatternIconView(context,
                config.width, config.height / 12, config.color);

        RelativeLayout.LayoutParams bottomPatternParams = new RelativeLayout.LayoutParams(config.width, config.height / 12);
        bottomView.setLayoutParams(bottomPatternParams);
        // Rotated like the bottom strip in addAppIcons and aligned to the header's bottom.
        bottomView.setRotation(180);
        bottomPatternParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(bottomView);
        }
        headerLayout.addView(bottomView);

        // Widget in the centre
        int dateWidgetWidth = config.width;
        int dateWidgetHeight = config.height / 2;
        View dateWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(65, context,
                activity, dateWidgetWidth, dateWidgetHeight, config.color,
                config.typeface, config.isPreview, callback);
        RelativeLayout.LayoutParams dateWidgetLayoutParams = new RelativeLayout.LayoutParams(dateWidgetWidth, dateWidgetHeight);
        dateWidget.setLayoutParams(dateWidgetLayoutParams);
        dateWidgetLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // With alpha 00 in the #AARRGGBB form, this background is fully transparent.
        dateWidget.setBackgroundColor(Color.parseColor("#00FF00FF"));

        if (!config.isPreview) {
            // Registered as a lifecycle listener rather than a page listener, so the view must be
            // an app.weather.Refreshable.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) dateWidget);
        }
        headerLayout.addView(dateWidget);

        // Text Widget
        int textWidgetWidth = (config.width / 3);
        int textWidgetHeight = ((15 * config.height) / 100);
        RelativeLayout textWidget = new app.widget.TextWidgetFactory().createTextWidget(18, context,
                activity, textWidgetWidth, textWidgetHeight,
                config.color, config.typeface, config.isPreview);

        ViewUtils2.setSizeAndRules(textWidgetWidth, textWidgetHeight, textWidget, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
        textWidget.setBackgroundColor(Color.TRANSPARENT);
        // The minus applies to the int first: -1920 / 15f = -128, lifting the widget above the
        // bottom.
        textWidget.setY(-config.height / 15f);

        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) textWidget;
        headerLayout.addView(textWidget);

        // Weather layout at bottom left
        int weatherWidth = ((config.height * 50) / 100);
        int weatherHeight = weatherWidth / 2;
        WeatherView weatherView = new WeatherView(context, weatherHeight, weatherHeight / 2, config.color, activity, config.isPreview);

        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(weatherHeight, weatherHeight / 2);
        weatherParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        weatherParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        weatherView.setLayoutParams(weatherParams);
        weatherView.setX(config.offsetX);
        // Lift of weatherWidth / 8: -120 at a height of 1920.
        weatherView.setY(-weatherWidth / 8f);
        weatherView.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        headerLayout.addView(weatherView);
        return headerLayout;
    }

    @Override
    public void release() {
    }

    @Override
    public int getGridGap() {
        return 38;
    }
}
