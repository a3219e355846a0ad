/*
 * Builds a full-screen home page. It stacks a time widget, a large date widget and a right-aligned
 * quick-settings widget down the screen, and adds a weather widget, a page indicator and two rows
 * of five app icons along the bottom. On the live screen it also adds a drawer tab. Sizes and
 * positions are fractions of the settings' width, height and spacing, so setConfig must run before
 * buildContent. Live widgets are registered with Launcher.homeController, and icons come from
 * LauncherState.apps, which LoadAppsTask fills on a pool thread when it is empty.
 */
package app.theme2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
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
import app.weather.Refreshable;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SpacePlusTheme5 extends ThemeBase {
    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;

    public RelativeLayout rootLayout;
    public ThemeConfig settings;
    /**
     * Filled only in preview, by setConfig, with the LauncherState.apps reference as it was then.
     */
    public List<ListEntry> apps;

    public SpacePlusTheme5(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    /**
     * These getters, like getMaxWidth and getMaxHeight further down, return constants that do not
     * depend on settings.
     */
    @Override
    public String getTitle() {
        return "Space plus";
    }

    @Override
    public String getColor() {
        return "F8D010";
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getItemWidth() {
        return 15;
    }

    @Override
    public int getItemHeight() {
        return 116;
    }

    @Override
    public int getGridGap() {
        return 116;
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
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    /**
     * Puts '4D' in front of the six-digit theme color, giving an eight-digit hex string.
     */
    @Override
    public String getAccentColor() {
        return "4D" + "F8D010";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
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
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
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
    public void release() {
    }

    @Override
    public int getIconPadding() {
        return 70;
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
    public int getShadowSize() {
        return 19;
    }

    @Override
    public void setConfig(ThemeConfig settings) {
        // Keeps the reference, not a copy. In preview the list reference taken here is what
        // addIcons receives, so a null or short list then means no icons.
        this.settings = settings;
        if (this.settings.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public RelativeLayout buildContent(RelativeLayout wallpaperLayout) {
        // Preview builds its own wallpaper root of fixed size and adds the optional
        // wallpaperLayout before the widgets, so they draw above it. The live root has the
        // configured width and matches its parent's height.
        if (this.settings.isPreview) {
            this.rootLayout = WallpaperFactory.build(this.settings.wallpaper, this.context, this.settings.width, this.settings.height, this.activity, this.settings.wallpaperColorIndex);
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, this.settings.height));
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (null != wallpaperLayout) {
                this.rootLayout.addView(wallpaperLayout);
            }
        } else {
            this.rootLayout = new RelativeLayout(this.context);
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Time widget: a quarter of the width by 5% of the height (270 x 100 at 1080 x 2000),
        // centered horizontally, 3% of the height (60 px) from the top.
        int w3 = settings.width / 4;
        int h3 = settings.height * 5 / 100;
        SlidingPanelUtils PanelFactory = new SlidingPanelUtils();
        View timeWidget = PanelFactory.createViewForType(116, context, activity, w3, h3, "F8D010", settings.typeface, settings.isPreview);
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(w3, h3);
        timeWidget.setLayoutParams(timeParams);
        timeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Color.parseColor reads an eight-digit value with a leading 00 alpha pair as fully
        // transparent; the date, quick-settings and weather widgets below use the same kind of
        // value.
        timeWidget.setBackgroundColor(Color.parseColor("#00FF00FF"));
        timeWidget.setX(0);
        timeWidget.setY(settings.height * 3 / 100.0f);
        rootLayout.addView(timeWidget);
        // For type 116 the factory must return a TimeWidget or this cast throws. This controller
        // assignment runs only outside preview, like the weather registration below.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;


        // Date widget: 85% of the width by half the height. Its y is 4% of the height plus the
        // time widget's height, 80 + 100 = 180 at height 2000, which is 20 px below the time
        // widget's bottom at 160.
        int width3 = settings.width * 85 / 100;
        int height3 = settings.height * 50 / 100;
        View dateWidget = new app.clock.DateWidgetFactory().createDateWidget(116, context, activity, width3, height3, settings.color, settings.typeface, settings.isPreview);
        RelativeLayout.LayoutParams dateWidgetParams = new RelativeLayout.LayoutParams(width3, height3);
        dateWidget.setLayoutParams(dateWidgetParams);
        dateWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dateWidget.setBackgroundColor(Color.parseColor("#00FF0000"));
        dateWidget.setX(0);
        dateWidget.setY(settings.height * 4 / 100.0f + h3);
        rootLayout.addView(dateWidget);
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;

        // Quick-settings widget: half the width by a twelfth of the height (540 x 166 at 1080 x
        // 2000). Its y adds 6% of the height to both widget heights above: 120 + 100 + 1000 =
        // 1220.
        int qsWidth = settings.width / 2;
        int qsHeight = settings.height / 12;
        WidgetBuilder qsFactory = new WidgetBuilder();
        View quickSettingsWidget = qsFactory.createWidget(116, context, activity, qsWidth, qsHeight, settings.color, settings.typeface, settings.isPreview);
        RelativeLayout.LayoutParams tileParams = new RelativeLayout.LayoutParams(qsWidth, qsHeight);
        quickSettingsWidget.setLayoutParams(tileParams);
        tileParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        quickSettingsWidget.setBackgroundColor(Color.parseColor("#00FF00FF"));
        quickSettingsWidget.setY(settings.height * 6 / 100.0f + (h3 + height3));
        // Aligned to the right edge, then moved left by 7% of the width, 75.6 px at 1080.
        quickSettingsWidget.setX(-settings.width * 7 / 100.0f);
        rootLayout.addView(quickSettingsWidget);
        // As with the time widget, the factory must return a ToggleStateListener for type 116 or
        // this cast throws.
        if (!settings.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) quickSettingsWidget;

        // Weather widget: half the width, and half of 15% of the height (150 px at 2000). Its y is
        // a fixed 26% of the height, 520 px, and does not build on the widgets above.
        int weatherWidth5 = settings.width / 2;
        int weatherHeight5 = settings.height * 15 / 100;
        int weatherY5 = settings.height * 26 / 100;
        View weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(116, context, activity, weatherWidth5, weatherHeight5 / 2, settings.color, settings.typeface, settings.isPreview, callbacks);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(weatherWidth5, weatherHeight5 / 2);
        weatherWidget.setLayoutParams(weatherParams);
        weatherParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherWidget.setBackgroundColor(Color.parseColor("#00FF" + "00FF"));
        weatherWidget.setX(0);
        weatherWidget.setY(weatherY5);
        rootLayout.addView(weatherWidget);
        if (!this.settings.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) weatherWidget);
        }
        // Indicator: half the width by two spacings, centered horizontally, at 60% of the height
        // (1200 px at 2000).
        PageIndicator indicator = new PageIndicator(this.context, this.settings.width / 2, this.settings.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(this.settings.width / 2, this.settings.spacing * 2);
        indicatorLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicator.setY(this.settings.height * 60 / 100.0f);
        indicator.setLayoutParams(indicatorLayoutParams);
        indicator.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout.addView(indicator);

        if (!this.settings.isPreview) {
            RelativeLayout layout = new RelativeLayout(this.context);
            // -2 is the platform's WRAP_CONTENT value, so this holder sizes itself to the tab.
            ViewUtils.setLayoutSize(-2, -2, layout);
            this.rootLayout.addView(layout);
            // The tab sits at the right edge, 4% of the height from the top: 216 x 135 at (864,
            // 80) for 1080 x 2000. Its color is '#' put before settings.color.
            int tabWidth = this.settings.width / 5;
            int tabHeight = this.settings.width / 8;
            String str = "#";
            LauncherUtils.addDrawerTab(layout, this.context, tabWidth, tabHeight, this.settings.width - tabWidth, (this.settings.height * 4) / 100, ViewHelper.newBuilder(str).append(this.settings.color).toString(), "#FFFFFF", 180);
        }
        // Runs last so every widget is already in rootLayout. Preview uses the captured list. The
        // live screen loads apps in the background when the shared list is null or empty, and
        // otherwise places icons at once.
        if (this.settings.isPreview) {
            addIcons(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            addIcons(LauncherState.apps);
        }
        return this.rootLayout;
    }

    /**
     * Places ten icons in two rows of five; with a null list or fewer than ten entries it places
     * none. Column n (from 0) starts at n * iconSize + (n + 1) * leftOffset, one gap before each
     * icon.
     */
    public void addIcons(List<ListEntry> list) {
        if (list == null || list.size() < 10) return;
        // 5% of the width, 54 px at 1080; it is both the left margin and the gap between columns.
        int leftOffset = this.settings.width * 5 / 100;
        int iconSize = ViewHelper.computeIntRatio(leftOffset, 6, this.settings.width, 5);
        // The first row's y is minus one and a half spacings, and integer division truncates
        // toward zero: spacing 20 gives -30, spacing 15 gives -45 / 2 = -22.
        int baseOffset = ((-this.settings.spacing) * 3) / 2;
        // These icons go straight into rootLayout, each aligned to its bottom, with x and y
        // carried in the params.
        IconParams params2 = createIconParams(iconSize, iconSize, false, leftOffset, baseOffset, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, this.settings.color);
        // The first icon is added through GeometryHelper.addViewLinear instead of addView. Its
        // return value becomes the x of the second column in both rows.
        int x = GeometryHelper.addViewLinear(this.rootLayout, LauncherUtils.createIconView(this.context, this.activity, list.get(0), params2, params2.iconShape, this.callbacks, this.settings.isPreview), leftOffset, 2, iconSize);
        IconParams params3 = createIconParams(iconSize, iconSize, false, x, baseOffset, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, this.settings.color);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(1), params3, params3.iconShape, this.callbacks, this.settings.isPreview));
        // Third column: two icons plus three gaps. With a 150 px icon and leftOffset 54 that is
        // 300 + 162 = 462.
        int twoIcons = iconSize * 2;
        int threeGaps = 3 * leftOffset;
        int thirdX = twoIcons + threeGaps;
        IconParams params4 = createIconParams(iconSize, iconSize, false, thirdX, baseOffset, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, this.settings.color);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(2), params4, params4.iconShape, this.callbacks, this.settings.isPreview));
        int threeIcons = iconSize * 3;
        int fourGaps = 4 * leftOffset;
        int fourthX = threeIcons + fourGaps;
        IconParams params5 = createIconParams(iconSize, iconSize, false, fourthX, baseOffset, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, this.settings.color);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(3), params5, params5.iconShape, this.callbacks, this.settings.isPreview));
        int fourIcons = iconSize * 4;
        int fiveGaps = 5 * leftOffset;
        IconParams params6 = createIconParams(iconSize, iconSize, false, fourIcons + fiveGaps, baseOffset, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, this.settings.color);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(4), params6, params6.iconShape, this.callbacks, this.settings.isPreview));
        // The second row reuses the first row's column x values, with its y taken from
        // WaveMath.subMulDiv of spacing and iconSize.
        int baseOffset2 = WaveMath.subMulDiv(this.settings.spacing, 7, 2, -iconSize);
        IconParams params7 = createIconParams(iconSize, iconSize, false, leftOffset, baseOffset2, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, this.settings.color);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(5), params7, params7.iconShape, this.callbacks, this.settings.isPreview));
        IconParams params8 = createIconParams(iconSize, iconSize, false, x, baseOffset2, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, this.settings.color);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(6), params8, params8.iconShape, this.callbacks, this.settings.isPreview));
        IconParams params9 = createIconParams(iconSize, iconSize, false, thirdX, baseOffset2, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, this.settings.color);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(7), params9, params9.iconShape, this.callbacks, this.settings.isPreview));
        IconParams params10 = createIconParams(iconSize, iconSize, false, fourthX, baseOffset2, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, this.settings.color);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(8), params10, params10.iconShape, this.callbacks, this.settings.isPreview));
        IconParams params11 = createIconParams(iconSize, iconSize, false, fourIcons + fiveGaps, baseOffset2, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}, this.settings.color);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(9), params11, params11.iconShape, this.callbacks, this.settings.isPreview));
    }

    /**
     * Fills one IconParams for an icon with no label that reacts to clicks and long clicks. The
     * shape comes from settings.iconShape and the tint is the caller's backgroundColor; every call
     * here passes settings.color.
     */
    public IconParams createIconParams(int width, int height, boolean flag, int x, int y, int[] rules, String backgroundColor) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = this.settings.spacing;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 80;
        params.textSize = this.settings.labelSize;
        params.textColor = "FFFFFF";
        params.typeface = this.settings.typeface;
        params.iconShape = this.settings.iconShape;
        params.themeColor = backgroundColor;
        params.showLabel = false;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.rules = rules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * Runs on AsyncTask's shared thread pool. As an inner class it uses this theme's context and
     * callbacks and calls back into its addIcons.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // Tries the stored app list first and falls back to AppLoader when that is null or
            // empty. The result goes into the static LauncherState.apps, so a later live
            // buildContent skips loading when the list is non-empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... v) {
        }

        /**
         * Runs on the UI thread, where icons can be added to rootLayout. If the loaded list still
         * has fewer than ten entries, addIcons adds none.
         */
        @Override
        protected void onPostExecute(String s) {
            addIcons(LauncherState.apps);
        }
    }
}
