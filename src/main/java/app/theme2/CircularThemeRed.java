/*
 * Builds a home-screen view tree with three widgets placed above the bottom edge and two rows of
 * icons below them, and gives fixed answers to layout queries. setConfig must run before
 * buildContent, which reads the stored settings, creates the root and registers widgets with
 * Launcher.homeController only outside preview. Icons come from a preview snapshot, from the
 * shared LauncherState.apps list, or from AppLoadTask after it fills that list in the background.
 * All three paths go through layoutIcons, which adds icons to the root built earlier.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.widget.Refreshable;
import app.layout.LayoutHelper;
import androidx.activity.WallpaperFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme with a date widget, a config widget and a time widget stacked upward from the bottom, with
 * no dock and ten icons in two rows of five. It shares its name with CircularThemeBlue; only the
 * id differs. The widget factories get 202, which matches getItemWidth and not the theme id 188.
 */
public final class CircularThemeRed extends ThemeBase {
    /**
     * Null until setConfig; buildContent, layoutIcons and createIconStyle read it.
     */
    public ThemeConfig settings;
    /**
     * Built by buildContent; layoutIcons adds icons to it, including when called from
     * AppLoadTask.onPostExecute.
     */
    public RelativeLayout root;
    /**
     * Set only in preview, as the shared list at setConfig time.
     */
    public List<ListEntry> apps;
    public final Context context;
    public final Activity activity;
    public final AppPrefs handler;

    @Override
    public final String getColor() {
        return "e0445a";
    }

    @Override
    public final String getTitle() {
        return "Circular progress";
    }

    @Override
    public final int getItemHeight() {
        return 188;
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
        return 202;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    /**
     * Capturing the list here keeps the preview on the apps known at config time even if
     * LauncherState.apps is reassigned.
     */
    @Override
    public final void setConfig(ThemeConfig themeConfig) {
        this.settings = themeConfig;
        if (this.settings.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    /**
     * Needs at least ten entries; a null or shorter list places no icons. Column k (0-based) starts
     * at margin + k * (icon width + margin), with the margin at 5% of the width.
     */
    public final void layoutIcons(List<ListEntry> list) {
        if (list == null || list.size() < 10) {
            return;
        }
        int screenWidth = this.settings.width;
        // Margin is 5% of the width, 54 px at 1080. The icon height below equals the width, so
        // icons are square.
        int gap = (screenWidth * 5) / 100;
        int iconWidth = ViewHelper.computeIntRatio(gap, 6, screenWidth, 5);
        int iconHeight = (iconWidth * 100) / 100;
        // One array shared by all ten IconParams; 12 is the value of
        // RelativeLayout.ALIGN_PARENT_BOTTOM.
        int[] rules = {12};
        // Negated 2% of the height, -38 on a 1920-high screen.
        int row1Y = -((this.settings.height * 2) / 100);
        IconParams e10 = createIconStyle(iconWidth, iconHeight, gap, row1Y, rules);
        // The value returned by GeometryHelper.addViewLinear for the first icon is reused as the
        // second column's x in both rows, so row 1 must be laid out first.
        int column2X = GeometryHelper.addViewLinear(this.root, LauncherUtils.createIconView(this.context, this.activity, list.get(0), e10, e10.iconShape, this.handler, this.settings.isPreview), gap, 2, iconWidth);
        IconParams e11 = createIconStyle(iconWidth, iconHeight, column2X, row1Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(1), e11, e11.iconShape, this.handler, this.settings.isPreview));
        int column3X = (iconWidth * 2) + (gap * 3);
        IconParams e12 = createIconStyle(iconWidth, iconHeight, column3X, row1Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(2), e12, e12.iconShape, this.handler, this.settings.isPreview));
        int column4X = (iconWidth * 3) + (gap * 4);
        IconParams e13 = createIconStyle(iconWidth, iconHeight, column4X, row1Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(3), e13, e13.iconShape, this.handler, this.settings.isPreview));
        // Fifth column = 4 widths + 5 gaps; with w = 160 and gap 54 it starts at 640 + 270 = 910.
        int column5X = (iconWidth * 4) + (gap * 5);
        IconParams e14 = createIconStyle(iconWidth, iconHeight, column5X, row1Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(4), e14, e14.iconShape, this.handler, this.settings.isPreview));
        // The row pitch is 1.25 icon widths, rounded down by integer division. With w = 160, row 2
        // is at -38 - 200 = -238.
        int row2Y = row1Y - ((iconWidth * 5) / 4);
        IconParams e15 = createIconStyle(iconWidth, iconHeight, gap, row2Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(5), e15, e15.iconShape, this.handler, this.settings.isPreview));
        IconParams e16 = createIconStyle(iconWidth, iconHeight, column2X, row2Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(6), e16, e16.iconShape, this.handler, this.settings.isPreview));
        IconParams e17 = createIconStyle(iconWidth, iconHeight, column3X, row2Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(7), e17, e17.iconShape, this.handler, this.settings.isPreview));
        IconParams e18 = createIconStyle(iconWidth, iconHeight, column4X, row2Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(8), e18, e18.iconShape, this.handler, this.settings.isPreview));
        IconParams e19 = createIconStyle(iconWidth, iconHeight, column5X, row2Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(9), e19, e19.iconShape, this.handler, this.settings.isPreview));
    }

    /**
     * Per-icon settings: size, position and rules come from the caller. iconShape takes the
     * settings labelSize value and themeColor takes settings.themeColor. The percentages 90, 90,
     * 60 and 60 are fixed.
     */
    public final IconParams createIconStyle(int width, int height, int x, int y, int[] rules) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.settings.spacing;
        iconParams.widthPercent = 90;
        iconParams.heightPercent = 90;
        iconParams.iconPercent = 60;
        iconParams.textSize = this.settings.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = this.settings.typeface;
        iconParams.iconShape = this.settings.labelSize;
        iconParams.themeColor = this.settings.themeColor;
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 60;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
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
        return false;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    /**
     * Requires setConfig first. The passed layout is added over the wallpaper root only in
     * preview; outside preview the root is a full-width container matching its parent's height
     * (-1).
     */
    @Override
    public final RelativeLayout buildContent(RelativeLayout relativeLayout) {
        if (this.settings.isPreview) {
            this.root = WallpaperFactory.build(this.settings.wallpaper, this.context, this.settings.width, this.settings.height, this.activity, this.settings.wallpaperColorIndex);
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, this.settings.height));
            this.root.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                this.root.addView(relativeLayout);
            }
        } else {
            this.root = new RelativeLayout(this.context);
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, -1));
        }
        // Date widget: 75% of the width by 10% of the height, 810 x 192 on 1080 x 1920. Rules 14
        // and 12 centre it horizontally at the bottom, and it is offset by -39% of the height
        // (-748.8).
        int i10 = (this.settings.width * 75) / 100;
        int i11 = (this.settings.height * 10) / 100;
        Context context = this.context;
        Activity activity = this.activity;
        ThemeConfig themeConfig = this.settings;
        RelativeLayout createBaseWidget = new app.clock.DateWidgetFactory().createDateWidget(202, context, activity, i10, i11, "e0445a", themeConfig.typeface, themeConfig.isPreview);
        ViewUtils2.setSizeAndRules(i10, i11, createBaseWidget, 14, 12);
        // Alpha 00 makes this background fully transparent; the same colour is used for all three
        // widgets.
        createBaseWidget.setBackgroundColor(Color.parseColor("#00e0445a"));
        createBaseWidget.setY((-this.settings.height) * 39 / 100.0f);
        // The cast requires type 202 to produce a DateWidgetView. This field is assigned only in
        // live mode.
        if (!this.settings.isPreview) {
            Launcher.homeController.dateWidget = (DateWidgetView) createBaseWidget;
        }
        this.root.addView(createBaseWidget);
        // f10 (20% of the height, 384 px) offsets the weather widget and also feeds the time
        // widget's offset.
        float f10 = this.settings.height / 5.0f;
        int i12 = this.settings.width;
        // The weather widget spans the full width at 18% of the height, 345 px at 1920 after
        // integer division.
        int i13 = (this.settings.height * 18) / 100;
        RelativeLayout createWidgetWithConfig = new app.weather.WeatherWidgetFactory().createWeatherWidget(202, this.context, this.activity, i12, i13, this.settings.accentColor, this.settings.typeface, this.settings.isPreview, this.handler);
        ViewUtils2.setSizeAndRules(i12, i13, createWidgetWithConfig, 12, 14);
        createWidgetWithConfig.setBackgroundColor(Color.parseColor("#00e0445a"));
        createWidgetWithConfig.setY(-f10);
        if (!this.settings.isPreview) {
            // Registered only outside preview; the cast requires the factory to return an
            // app.weather.Refreshable for 202.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) createWidgetWithConfig);
        }
        this.root.addView(createWidgetWithConfig);
        int i14 = this.settings.width / 2;
        int i15 = this.settings.width / 4;
        // Time widget offset = 12% of the height + f10 + the weather height: 230.4 + 384 + 345 =
        // 959.4. This is more than the date widget's 748.8 + 192 = 940.8, so the two do not
        // overlap.
        float f11 = (this.settings.height * 12) / 100.0f + (f10 + i13);
        SlidingPanelUtils subtract = new SlidingPanelUtils();
        Context context2 = this.context;
        Activity activity2 = this.activity;
        ThemeConfig themeConfig2 = this.settings;
        RelativeLayout createViewForType = subtract.createViewForType(202, context2, activity2, i14, i15, "e0445a", themeConfig2.typeface, themeConfig2.isPreview);
        // Half the width by a quarter of it (540 x 270). Rules 11 and 12 put it at the
        // bottom-right before the offset.
        ViewUtils2.setSizeAndRules(i14, i15, createViewForType, 11, 12);
        createViewForType.setBackgroundColor(Color.parseColor("#00e0445a"));
        createViewForType.setY(-f11);
        if (!this.settings.isPreview) {
            // The cast requires SlidingPanelUtils to return a TimeWidget for 202; the assignment
            // is skipped in preview.
            Launcher.homeController.timeWidget = (TimeWidget) createViewForType;
        }
        this.root.addView(createViewForType);
        // Preview lays out the snapshot at once. Live mode uses LauncherState.apps when it has
        // entries; otherwise it loads the list on the thread pool and places icons later in
        // onPostExecute.
        if (this.settings.isPreview) {
            layoutIcons(this.apps);
        } else {
            List<ListEntry> list = LauncherState.apps;
            if (list == null || list.size() == 0) {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                layoutIcons(LauncherState.apps);
            }
        }
        // The drawer tab exists only outside preview: 1/5 by 1/8 of the width, at x = width -
        // tabWidth and y = 0; on 1080 that is 216 x 135 at (864, 0).
        if (!this.settings.isPreview) {
            RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, relativeLayout2);
            this.root.addView(relativeLayout2);
            int screenWidth = this.settings.width;
            int tabWidth = screenWidth / 5;
            LauncherUtils.addDrawerTab(relativeLayout2, this.context, tabWidth, screenWidth / 8, screenWidth - tabWidth, 0, ViewHelper.newBuilder("#").append(this.settings.accentColor).toString(), "#FFFFFF", 180);
        }
        return this.root;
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
    public final void initDefaults() {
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
    public final int getIconSize() {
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
    public final void release() {
    }

    @Override
    public final String getAccentColor() {
        return "e0445a";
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
    public final int getGridGap() {
        return 9;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isOverlay() {
        return false;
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
    public final void initExtras() {
    }

    @Override
    public final int getShadowSize() {
        return 5;
    }

    /**
     * Loads the app list off the main thread; onPostExecute then lays icons out on the main
     * thread.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... strArr) {
            List<ListEntry> list = AppDatabase.getInstance().getAppList(CircularThemeRed.this.context);
            // Assigned before the check, so the shared list can briefly be the null or empty
            // database result until the AppLoader fallback replaces it.
            LauncherState.apps = list;
            // || skips the cast on null; a non-null result must be an ArrayList or the cast
            // throws.
            if (list == null || ((ArrayList) list).size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(CircularThemeRed.this.context, CircularThemeRed.this.handler);
            }
            return null;
        }

        @Override
        public final void onPostExecute(String str) {
            CircularThemeRed circularThemeRed = CircularThemeRed.this;
            // With fewer than ten apps, layoutIcons adds nothing.
            circularThemeRed.layoutIcons(LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(Void... voidArr) {
        }
    }

    /**
     * Only stores collaborators; settings and root stay null until setConfig and buildContent run.
     */
    public CircularThemeRed(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.handler = appPrefs;
    }
}
