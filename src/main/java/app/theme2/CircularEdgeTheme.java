/*
 * Builds an Android launcher theme as two view trees: a main page and a header page. The main page
 * has a centred clock face, time, battery and date widgets, a page indicator, an apps button and a
 * ring of app icons. The header page holds weather widgets and a settings badge. setConfig must
 * run before buildContent or getHeaderView, since both read the stored ThemeConfig; in preview
 * mode it also captures the shared app list. In live mode, views register with
 * Launcher.homeController as page or lifecycle listeners, and when the shared app list is empty a
 * background task fills it and then adds the icons to the existing root.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.badge.TextRingView;
import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial4.ClockFaceView;
import app.dial4.FrameView;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.battery.BatteryWidgetBuilder;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import java.util.List;
import paint.AngleMath;
import app.wallpaper.WaveMath;

/**
 * All sizes are integer fractions or percentages of config's pixel width, height and spacing,
 * worked out on each call, so every build follows the current config.
 */
public final class CircularEdgeTheme extends ThemeBase {

    /**
     * Used to construct every view and to load apps in AppLoadTask.
     */
    private final Context context;
    private final Activity activity;
    /**
     * Passed on to icon creation, the large weather widget and AppLoader; not read directly here.
     */
    private final AppPrefs host;
    /**
     * Set only by setConfig; buildContent, getHeaderView, addMirroredIcons, populateIcons and
     * createIconParams all dereference it, so calling any of them first throws a
     * NullPointerException.
     */
    private ThemeConfig config;
    /**
     * Page made by the latest buildContent call; populateIcons adds the ring and bottom icons into
     * it, including when AppLoadTask calls it later.
     */
    private RelativeLayout root;
    /**
     * Assigned only in preview mode, from the shared LauncherState list at setConfig time; a
     * preview buildContent hands this reference to populateIcons.
     */
    private java.util.List<ListEntry> apps;

    public CircularEdgeTheme(Context ctx, Activity act, AppPrefs host) {
        this.context = ctx;
        this.activity = act;
        this.host = host;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }

    /**
     * Colour strings here are six hex digits with no leading '#'.
     */
    @Override
    public String getColor() {
        return "01FDD7";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "01FDD7";
    }

    @Override
    public String getTitle() {
        return "Circular edge";
    }

    @Override
    public int getItemHeight() {
        return 54;
    }

    @Override
    public int getItemWidth() {
        return 27;
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    /**
     * In preview the list reference is taken now, so a later reassignment of LauncherState.apps is
     * not seen by a preview built from this config.
     */
    @Override
    public void setConfig(ThemeConfig cfg) {
        this.config = cfg;
        if (cfg.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public int getIconSize() {
        return 100;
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
    public int getShadowSize() {
        return 5;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getGridGap() {
        return 31;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getIconShape() {
        return 0;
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
    public int getMarginTop() {
        return 1;
    }

    @Override
    public int getItemSpacing() {
        return 4;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout page) {
        // Preview builds its root from the chosen wallpaper at the exact config size and nests the
        // given page inside; live mode uses a bare layout of config width and full parent height
        // (-1 is MATCH_PARENT).
        if (config.isPreview) {
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(rp);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (page != null) {
                root.addView(page);
            }
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, -1));
        }
        // root must be assigned first, because the corner frames here and populateIcons later add
        // into it.
        addMirroredIcons(context, config.width, config.height, config.color, root);
        // The clock face is a square 40% of the height on each side, e.g. 800 px when height is
        // 2000, centred on the page.
        ClockFaceView clockFaceView = new ClockFaceView(context, (config.height * 40) / 100, (config.height * 40) / 100, config.color, config.isPreview);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((config.height * 40) / 100, (config.height * 40) / 100);
        clockFaceView.setLayoutParams(rl);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        // "#00000000" is fully transparent ARGB, used for each added view so whatever lies beneath
        // stays visible.
        clockFaceView.setBackgroundColor(Color.parseColor("#00000000"));
        // Preview views are not registered with the home controller; only live pages receive page
        // events.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(clockFaceView);
        }
        root.addView(clockFaceView);
        // The time widget is a third of the width wide and half that tall, centred horizontally
        // and moved down 1% of the height; for width 1080 that is 360 by 180.
        int cellWidth = config.width / 3;
        RelativeLayout timeView = new SlidingPanelUtils().createViewForType(36, context, activity, cellWidth, cellWidth / 2, config.color, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(cellWidth, cellWidth / 2, timeView, 0, RelativeLayout.CENTER_HORIZONTAL);
        timeView.setY(config.height / 100f);
        root.addView(timeView);
        // The cast needs the factory to return a TimeWidget for this type code, or a
        // ClassCastException is thrown in live mode.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;

        // Battery widget width is 32% of the height, and its height is half that plus an eleventh:
        // for height 2000, width 640 and height 320 + 58 = 378, moved down by 8% of the height
        // (160 px).
        RelativeLayout batteryView = new BatteryWidgetBuilder().createBatteryWidget(17, context, activity, (config.height * 32) / 100, ((config.height * 32) / 100) / 2 + ((config.height * 32) / 100) / 11, config.color, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout((config.height * 32) / 100, ((config.height * 32) / 100) / 2 + ((config.height * 32) / 100) / 11, 14, batteryView, 0);
        batteryView.setY((config.height * 8) / 100f);
        root.addView(batteryView);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) batteryView;

        View dateTimeView = new app.clock.DateWidgetFactory().createDateWidget(42, context, activity, (config.width * 3) / 4, (config.height * 8) / 100, config.color, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams dtParams = new RelativeLayout.LayoutParams((config.width * 3) / 4, (config.height * 8) / 100);
        dateTimeView.setLayoutParams(dtParams);
        dateTimeView.setBackgroundColor(Color.parseColor("#00000000"));
        dtParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dtParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // setY runs before layout, while the view's top is still 0, so it acts as a translation:
        // the strip is lifted 14% of the height above its bottom-centred anchor.
        dateTimeView.setY(-config.height * 14 / 100f);
        root.addView(dateTimeView);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateTimeView;

        // Half the width wide and twice the spacing tall, bottom-centred and lifted 9% of the
        // height, between the date strip (14%) and the apps button (2%).
        View pageIndicator = new PageIndicator(context, config.width / 2, config.spacing * 2, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(config.width / 2, config.spacing * 2);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicator.setY(-config.height * 9 / 100f);
        pageIndicator.setLayoutParams(indicatorParams);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(pageIndicator);

        // The apps button is a transparent square a ninth of the width on each side, holding the
        // apps drawable.
        RelativeLayout buttonView = new RelativeLayout(context);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(config.width / 9, config.width / 9);
        buttonView.setLayoutParams(btnParams);
        // 12 and 14 are the values of RelativeLayout.ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, so
        // the button is bottom-centred.
        btnParams.addRule(12);
        btnParams.addRule(14);
        buttonView.setBackgroundColor(Color.parseColor("#00000000"));
        buttonView.setY(-(config.height * 2) / 100f);
        root.addView(buttonView);
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(config.width / 9, config.width / 9);
        // 13 is the value of RelativeLayout.CENTER_IN_PARENT.
        LayoutHelper.setIconRule(imgParams, 13, imageView, imgParams, R.drawable.apps);
        // Padding of 1.25 times the spacing shrinks the drawable inside its square; with spacing
        // 16 that is 20 px per side.
        int imgPadding = (config.spacing * 5) / 4;
        imageView.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
        buttonView.addView(imageView);

        // In live mode with a null or empty shared list, the root is returned without icons, and
        // AppLoadTask adds them when it finishes on the thread pool; otherwise icons are added
        // before returning.
        if (config.isPreview) {
            populateIcons(apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            populateIcons(LauncherState.apps);
        }

        if (!config.isPreview) {
            // Installed only in live mode; moves the pager to the page index held in rowCount, and
            // does nothing while config has no pager.
            buttonView.setOnClickListener(v -> {
                if (config.viewPager != null) {
                    config.viewPager.setCurrentItem(rowCount);
                }
            });
        }

        return root;
    }

    /**
     * Builds the header page from config alone and neither reads nor changes root; in live mode
     * each call registers four more corner frames as page listeners.
     */
    @Override
    public RelativeLayout getHeaderView() {
        RelativeLayout headerRoot = new RelativeLayout(context);
        headerRoot.setLayoutParams(new RelativeLayout.LayoutParams(config.width, -1));
        headerRoot.setBackgroundColor(Color.parseColor("#00000000"));

        addMirroredIcons(context, config.width, config.height, config.color, headerRoot);
        // The weather view is 20% of the height wide and half that tall, centred horizontally,
        // then shifted right by 1.5 spacings and down 15% of the height.
        WeatherView weatherView = new WeatherView(context, (config.height * 20) / 100, (config.height * 20) / 100 / 2, config.color, activity, config.isPreview);
        RelativeLayout.LayoutParams wp = new RelativeLayout.LayoutParams((config.height * 20) / 100, (config.height * 20) / 100 / 2);
        weatherView.setLayoutParams(wp);
        weatherView.setBackgroundColor(Color.parseColor("#00000000"));
        wp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherView.setGravity(Gravity.CENTER);
        weatherView.setX(config.spacing * 3 / 2);
        weatherView.setY((config.height * 15) / 100);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        headerRoot.addView(weatherView);
        // The large weather widget is the width less five spacings wide and 90% of the height
        // tall, centred and pushed down 15% of the height; live registration casts it to
        // app.weather.Refreshable, which it must implement.
        RelativeLayout headerClock = new app.weather.WeatherWidgetFactory().createWeatherWidget(54, context, activity, config.width - (config.spacing * 5), (config.height * 90) / 100, config.color, config.typeface, config.isPreview, host);
        RelativeLayout.LayoutParams rp = AngleMath.applyLayoutParams(config.width - (config.spacing * 5), (config.height * 90) / 100, headerClock);
        headerClock.setY((config.height * 15) / 100f);
        headerClock.setBackgroundColor(Color.parseColor("#00000000"));
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        headerRoot.addView(headerClock);

        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) headerClock);
        }
        // A quarter-width square holding a white-tinted weather icon with one spacing of padding;
        // 14 and 13 are the values of RelativeLayout.CENTER_HORIZONTAL and CENTER_IN_PARENT.
        int headerWeatherSize = config.width / 4;
        RelativeLayout headerWeather = new RelativeLayout(context);
        GeometryHelper.setBackgroundColorLayout(headerWeatherSize, headerWeatherSize, 14, headerWeather, 0);
        headerRoot.addView(headerWeather);
        int headerWeatherPadding = config.spacing;
        ImageView headerWeatherIcon = new ImageView(context);
        AngleMath.setIconImage(headerWeatherSize, headerWeatherSize, 13, headerWeatherIcon, R.drawable.weather_white);
        headerWeatherIcon.setColorFilter(Color.WHITE);
        headerWeatherIcon.setPadding(headerWeatherPadding, headerWeatherPadding, headerWeatherPadding, headerWeatherPadding);
        headerWeather.addView(headerWeatherIcon);

        // The badge is a square a seventh of the width, centred and pushed down 40% of the height;
        // the settings icon is added inside it, so the whole badge is the tap target, wired to
        // SettingsClickListener only in live mode.
        TextRingView badge = new TextRingView(context, config.width / 7, config.width / 7, config.color);
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(config.width / 7, config.width / 7);
        badge.setLayoutParams(badgeParams);
        badgeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        badge.setY((config.height * 40) / 100f);
        badge.setBackgroundColor(Color.parseColor("#00000000"));
        headerRoot.addView(badge);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(badge);
        }

        ImageView settingsIcon = new ImageView(context);
        AngleMath.setIconImage(config.width / 7, config.width / 7, 13, settingsIcon, R.drawable.settings);
        settingsIcon.setPadding(headerWeatherPadding, headerWeatherPadding, headerWeatherPadding, headerWeatherPadding);
        badge.addView(settingsIcon);
        if (!config.isPreview) {
            badge.setOnClickListener(new SettingsClickListener(this.context));
        }

        return headerRoot;
    }

    @Override
    public void release() {
    }

    /**
     * Puts four quarter-width FrameViews at the parent's corners. The first has no rule
     * (top-left), the second aligns bottom and flips about X (bottom-left), the third aligns right
     * and flips about Y (top-right), the fourth aligns right and bottom with both flips
     * (bottom-right), so each mirrors the first. Each registers as a page listener only in live
     * mode.
     */
    private void addMirroredIcons(Context context, int width, int height, String iconColor, RelativeLayout parent) {
        int iconSize = width / 4;
        FrameView topView = new FrameView(context, iconSize, iconSize, iconColor);
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        topView.setLayoutParams(topParams);
        topView.setBackgroundColor(Color.parseColor("#00000000"));
        parent.addView(topView);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(topView);
        }

        FrameView bottomRightView = new FrameView(context, iconSize, iconSize, iconColor);
        RelativeLayout.LayoutParams brParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        bottomRightView.setLayoutParams(brParams);
        brParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomRightView.setBackgroundColor(Color.parseColor("#00000000"));
        bottomRightView.setRotationX(180f);
        parent.addView(bottomRightView);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(bottomRightView);
        }

        FrameView topRightView = new FrameView(context, iconSize, iconSize, iconColor);
        RelativeLayout.LayoutParams trParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        topRightView.setLayoutParams(trParams);
        topRightView.setRotationY(180f);
        topRightView.setBackgroundColor(Color.parseColor("#00000000"));
        trParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parent.addView(topRightView);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(topRightView);
        }

        FrameView bottomLeftView = new FrameView(context, iconSize, iconSize, iconColor);
        RelativeLayout.LayoutParams blParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        bottomLeftView.setLayoutParams(blParams);
        bottomLeftView.setRotationY(180f);
        bottomLeftView.setRotationX(180f);
        bottomLeftView.setBackgroundColor(Color.parseColor("#00000000"));
        blParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        blParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(bottomLeftView);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(bottomLeftView);
        }
    }

    /**
     * Reads entries 0, 1 and the even indices 2 to 16, skipping any index past the end of the
     * list. Entries at odd indices from 3 upward are never
     * shown. Icons are added to the root field, so it must already be set.
     */
    private void populateIcons(java.util.List<ListEntry> entries) {
        // The ring square is half the height, with a radius argument of 20% of the height; if it
        // would reach the width less three spacings, it is clamped to that and the radius drops to
        // 18%. For height 2000, width 1080 and spacing 40: 1000 ≥ 960, so the square is 960 and
        // the radius argument 360.
        int wxh = (config.height * 50) / 100;
        int size = (config.height * 20) / 100;
        if (wxh >= config.width - (config.spacing * 3)) {
            wxh = config.width - (config.spacing * 3);
            size = (config.height * 18) / 100;
        }
        // A separate layout centred in root (13 is CENTER_IN_PARENT); icon positions are computed
        // inside this square, with wxh/2 passed to the trig helpers for both axes.
        RelativeLayout iconRing = new RelativeLayout(context);
        GeometryHelper.setBackgroundColorLayout(wxh, wxh, 13, iconRing, 0);
        root.addView(iconRing);
        // Empty rules, so ring icons are placed by x and y alone.
        int[] layoutRules = {};

        // Ring icons are a sixth of the width less half the spacing, e.g. 180 − 10 = 170 for width
        // 1080 and spacing 20.
        int itemSize = (config.width / 6) - (config.spacing / 2);
        int padding = 0;
        int baseIndex = 2;

        // Eight icons on a circle, every 45 degrees, using every second entry from index 2
        for (int i = 0; i < 8; i++) {
            int angle = 45 * i;
            double rad = layout.LayoutHelper.toRadians(angle + padding, angle + padding, Math.PI, 180.0);
            int x = (int) ViewUtils2.shiftedCosine(rad, size, size, wxh / 2, wxh / 2);
            int y = (int) WaveMath.sinScaleOffsetRad(rad, size, size, wxh / 2, wxh / 2);
            // Subtracting half the item size puts the icon's centre, not its corner, on the
            // computed point.
            IconParams params = createIconParams(itemSize, itemSize, false, x - itemSize / 2, y - itemSize / 2, layoutRules);
            // The check comes after the position is computed, so the loop ends at the first
            // missing even index; with 7 entries, indices 2, 4 and 6 are shown and the loop stops
            // at 8.
            if (baseIndex >= entries.size()) {
                break;
            }
            View icon = LauncherUtils.createIconView(context, activity, entries.get(baseIndex), params, params.iconShape, host, config.isPreview);
            iconRing.addView(icon);
            baseIndex = baseIndex + 1 + 1;
        }

        // The bottom pair is anchored bottom-centre and offset by ±18% of the width: for width
        // 1080 the offset is 194 and each icon 180 wide, with entry 0 to the left and entry 1 to
        // the right.
        layoutRules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL};
        size = (config.width * 18) / 100;
        itemSize = config.width / 6;
        itemSize = (itemSize * 100) / 100;
        // Both modes give the same y of minus half the spacing, lifting the pair slightly.
        padding = config.isPreview ? -(config.spacing / 2) : -(config.spacing / 2);
        IconParams leftParams = createIconParams(itemSize, itemSize, false, -size, padding, layoutRules);
        if (entries.size() > 0) {
            View leftIcon = LauncherUtils.createIconView(context, activity, entries.get(0), leftParams, leftParams.iconShape, host, config.isPreview);
            root.addView(leftIcon);
        }
        IconParams rightParams = createIconParams(itemSize, itemSize, false, size, padding, layoutRules);
        if (entries.size() > 1) {
            View rightIcon = LauncherUtils.createIconView(context, activity, entries.get(1), rightParams, rightParams.iconShape, host, config.isPreview);
            root.addView(rightIcon);
        }
        // Live mode only: a wrap-content container (-2 is WRAP_CONTENT) holds a drawer tab a sixth
        // of the width by a ninth. Its x is the width less the tab width, so the tab's right edge
        // meets root's right edge, and its y is a quarter of the width; the colour gets a '#'
        // prefix.
        if (!config.isPreview) {
            RelativeLayout gradientLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, gradientLayout);
            root.addView(gradientLayout);
            int tabWidth = config.width / 6;
            int tabHeight = config.width / 9;
            int tabX = config.width - tabWidth;
            int tabY = config.width / 4;
            LauncherUtils.addDrawerTab(gradientLayout, context, tabWidth, tabHeight, tabX, tabY,
                    ViewHelper.newBuilder("#").append(config.color).toString(), "#FFFFFF", 180);
        }
    }

    /**
     * Only size, label flag, position and rules vary between calls; the rest comes from config
     * (spacing, accent, typeface, accentColor) or fixed values, and every caller here passes false
     * for the label.
     */
    private IconParams createIconParams(int width, int height, boolean showLabel, int x, int y, int[] rules) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.spacing;
        params.widthPercent = 95;
        params.heightPercent = 95;
        params.iconPercent = 60;
        params.textSize = config.accent;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = 31;
        params.themeColor = config.accentColor;
        params.showLabel = showLabel;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.rules = rules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * Runs on AsyncTask's thread pool: doInBackground writes the static LauncherState.apps off the
     * main thread, and onPostExecute, which AsyncTask runs on the main thread, adds the icons to
     * whatever root holds at that moment.
     */
    private final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // The stored list is tried first, and AppLoader runs only when it comes back null or
            // empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, host);
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Reads the shared field rather than the task result, so it gets whichever list
            // doInBackground stored last.
            populateIcons(LauncherState.apps);

        }
    }
}
