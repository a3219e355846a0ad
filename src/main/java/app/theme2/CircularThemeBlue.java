/*
 * Builds a home-screen view tree for one theme and answers fixed layout queries for it. setConfig
 * must run first, because buildContent, layoutIcons and createIconStyle read the settings it
 * stores; in preview it also snapshots the shared app list. buildContent creates the root and adds
 * two rounded panels holding widgets, two square widgets between them, a page indicator and,
 * outside preview, a drawer tab. It then places icons, either at once or after AppLoadTask fills
 * LauncherState.apps in the background. The root field is shared state: layoutIcons adds icons to
 * it, so buildContent must have built it before any icon call.
 */
package app.theme2;

import app.button.SlidingPanelUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import androidx.activity.WallpaperFactory;

import app.battery.BatteryView;
import app.clock2.TimeWidget;
import app.model.AppLoader;
import app.model.ListEntry;
import app.data.AppDatabase;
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
import app.quicksettings.ToggleStateListener;
import app.separator.PageIndicator;
import app.layout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Home-screen theme with two rounded panels stacked near the top, a pair of square widgets between
 * them, a page indicator at the bottom and eight icons in two rows of four. Every factory call
 * passes 180, the same value as getItemHeight and getItemWidth.
 */
public final class CircularThemeBlue extends ThemeBase {
    /**
     * Null until setConfig runs; buildContent, layoutIcons and createIconStyle all dereference it.
     */
    public ThemeConfig settings;
    /**
     * Set by buildContent. layoutIcons, including the call from AppLoadTask.onPostExecute, adds
     * icons to it with this.root.addView, so laying out icons before buildContent throws on null.
     */
    public RelativeLayout root;
    /**
     * Filled only in preview, from the shared list at setConfig time; live layouts read
     * LauncherState.apps directly instead.
     */
    public List<ListEntry> apps;
    public final Context context;
    public final Activity activity;
    /**
     * Passed on to icon views, the weather widget and AppLoader.
     */
    public final AppPrefs handler;

    @Override
    public final String getColor() {
        return "699ec6";
    }

    @Override
    public final String getTitle() {
        return "Circular progress";
    }

    @Override
    public final int getItemHeight() {
        return 180;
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
        return 180;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    /**
     * Because the list is captured here, a preview shows the apps known at config time even if
     * LauncherState.apps is reassigned later.
     */
    @Override
    public final void setConfig(ThemeConfig themeConfig) {
        this.settings = themeConfig;
        if (this.settings.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    /**
     * Needs at least eight entries; with a shorter or null list no icons are placed. Icons fill
     * two rows of four, and column k (0-based) starts
     * at margin + k * (icon width + margin).
     */
    public final void layoutIcons(List<ListEntry> list) {
        if (list == null || list.size() < 8) {
            return;
        }
        int screenWidth = this.settings.width;
        // On a 1080-wide screen the margin is 54 px. Icons are square, since the height is the
        // width times 100/100.
        int gap = (screenWidth * 5) / 100;
        // One array is shared by all eight IconParams; 12 is the value of
        // RelativeLayout.ALIGN_PARENT_BOTTOM.
        int[] rules = {12};
        int iconWidth = ViewHelper.computeIntRatio(gap, 5, screenWidth, 4);
        int iconHeight = (iconWidth * 100) / 100;
        // The negated 5% of the height, for example -96 on a 1920-high screen.
        int row1Y = -((this.settings.height * 5) / 100);
        IconParams e10 = createIconStyle(iconWidth, iconHeight, gap, row1Y, rules);
        // Only the first icon goes through GeometryHelper.addViewLinear, and its return value
        // becomes the x of the second column in both rows. Row 1 therefore has to be laid out
        // before row 2.
        int column2X = GeometryHelper.addViewLinear(this.root, LauncherUtils.createIconView(this.context, this.activity, list.get(0), e10, e10.iconShape, this.handler, this.settings.isPreview), gap, 2, iconWidth);
        IconParams e11 = createIconStyle(iconWidth, iconHeight, column2X, row1Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(1), e11, e11.iconShape, this.handler, this.settings.isPreview));
        // Third column = 2 icon widths + 3 gaps; with gap 54 and width w this is 2w + 162.
        int column3X = (iconWidth * 2) + (gap * 3);
        IconParams e12 = createIconStyle(iconWidth, iconHeight, column3X, row1Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(2), e12, e12.iconShape, this.handler, this.settings.isPreview));
        int column4X = (iconWidth * 3) + (gap * 4);
        IconParams e13 = createIconStyle(iconWidth, iconHeight, column4X, row1Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(3), e13, e13.iconShape, this.handler, this.settings.isPreview));
        // Row 2 is one icon height plus 1% of the screen height further along; with height 1920,
        // icon 200 and row1Y -96 it is -96 - 200 - 19 = -315.
        int row2Y = (row1Y - iconHeight) - (this.settings.height / 100);
        IconParams e14 = createIconStyle(iconWidth, iconHeight, gap, row2Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(4), e14, e14.iconShape, this.handler, this.settings.isPreview));
        IconParams e15 = createIconStyle(iconWidth, iconHeight, column2X, row2Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(5), e15, e15.iconShape, this.handler, this.settings.isPreview));
        IconParams e16 = createIconStyle(iconWidth, iconHeight, column3X, row2Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(6), e16, e16.iconShape, this.handler, this.settings.isPreview));
        IconParams e17 = createIconStyle(iconWidth, iconHeight, column4X, row2Y, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(7), e17, e17.iconShape, this.handler, this.settings.isPreview));
    }

    /**
     * Builds a fresh IconParams per icon. Only size, position and the rules array vary per call.
     * The rest is fixed or comes from the settings fields spacing, textSize and typeface. The
     * fixed theme colour matches getColor and getAccentColor.
     */
    public final IconParams createIconStyle(int width, int height, int x, int y, int[] rules) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.settings.spacing;
        iconParams.widthPercent = 85;
        iconParams.heightPercent = 85;
        iconParams.iconPercent = 70;
        iconParams.textSize = this.settings.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = this.settings.typeface;
        // Grid gap and colour are fixed here, so the user's labelSize and labelColor settings
        // are not used.
        iconParams.iconShape = 14;
        iconParams.themeColor = "699ec6";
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

    /**
     * Requires setConfig first. The passed layout is used only in preview, where it is added on
     * top of the wallpaper root. Outside preview it is ignored, and the root is a plain container
     * as wide as the screen that matches its parent's height (-1 is MATCH_PARENT).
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
        // Top panel: 80% of the width by 20% of the height, e.g. 864 x 384 on a 1080 x 1920
        // screen, set 5% of the height (96 px) from the top.
        int i10 = (this.settings.width * 80) / 100;
        int i11 = (this.settings.height * 20) / 100;
        RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
        GeometryHelper.setBackgroundColorLayout(i10, i11, 14, relativeLayout2, 0);
        relativeLayout2.setY((this.settings.height * 5) / 100.0f);
        this.root.addView(relativeLayout2);
        ThemeConfig themeConfig = this.settings;
        LauncherUtils.setRoundedRectBackground(relativeLayout2, "244570", "000000", themeConfig.spacing / 4, themeConfig.spacing);
        // Each widget in the top panel takes half the panel width and the full panel height (i13
        // equals i11), so the time and weather widgets split the example panel 432 + 432.
        int i12 = i10 / 2;
        int i13 = (this.settings.height * 20) / 100;
        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        Context context = this.context;
        Activity activity = this.activity;
        ThemeConfig themeConfig2 = this.settings;
        RelativeLayout createViewForType = slidingPanelUtils.createViewForType(180, context, activity, i12, i13, "699ec6", themeConfig2.typeface, themeConfig2.isPreview);
        createViewForType.setLayoutParams(new RelativeLayout.LayoutParams(i12, i13));
        // Alpha 00 in #AARRGGBB makes this background fully transparent.
        createViewForType.setBackgroundColor(Color.parseColor("#00699ec6"));
        // The cast throws ClassCastException unless type 180 yields a TimeWidget. This field is
        // assigned only outside preview.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) createViewForType;
        relativeLayout2.addView(createViewForType);
        Context context2 = this.context;
        Activity activity2 = this.activity;
        ThemeConfig themeConfig3 = this.settings;
        RelativeLayout createWidgetWithConfig = new app.weather.WeatherWidgetFactory().createWeatherWidget(180, context2, activity2, i12, i13, themeConfig3.accentColor, themeConfig3.typeface, themeConfig3.isPreview, this.handler);
        // Passes 11, the value of RelativeLayout.ALIGN_PARENT_RIGHT, for the half opposite the
        // time widget.
        GeometryHelper.setBackgroundColorLayout(i12, i13, 11, createWidgetWithConfig, 0);
        // Registered only outside preview; the cast requires the factory to return an
        // app.weather.Refreshable for 180.
        if (!this.settings.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) createWidgetWithConfig);
        }
        relativeLayout2.addView(createWidgetWithConfig);
        RelativeLayout relativeLayout3 = new RelativeLayout(this.context);
        GeometryHelper.setBackgroundColorLayout(i10, i11, 14, relativeLayout3, 0);
        // Second panel, same size, at 45% of the height (864 px in the example). The first panel
        // ends at 5% + 20% = 25%, leaving 20% between them.
        relativeLayout3.setY((this.settings.height * 45) / 100.0f);
        this.root.addView(relativeLayout3);
        ThemeConfig themeConfig4 = this.settings;
        LauncherUtils.setRoundedRectBackground(relativeLayout3, "244570", "000000", themeConfig4.spacing / 4, themeConfig4.spacing);
        // Both centred squares are 35% of the panel width, 302 px for an 864 panel after integer
        // division.
        int i14 = (i10 * 35) / 100;
        app.clock3.ColorDotView colorDotView = new app.clock3.ColorDotView(this.context, i14, i14, this.settings.typeface, this.settings.isPreview, new String[]{"000000", this.settings.accentColor});
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i14, i14);
        colorDotView.setLayoutParams(layoutParams);
        // The rule is added after setLayoutParams but still applies, because the view holds this
        // same params object.
        layoutParams.addRule(13);
        colorDotView.setBackgroundColor(Color.TRANSPARENT);
        // The dot view moves right and the toggle widget moves left by 60% of their size (181 px
        // in the example), so both start from the centre rule and end up side by side, mirrored
        // about the panel centre.
        colorDotView.setX((i14 * 60) / 100.0f);
        if (!this.settings.isPreview) {
            Launcher.homeController.addPageListener(colorDotView);
        }
        relativeLayout3.addView(colorDotView);
        app.quicksettings.WidgetBuilder widgetBuilder = new app.quicksettings.WidgetBuilder();
        Context context3 = this.context;
        Activity activity3 = this.activity;
        ThemeConfig themeConfig5 = this.settings;
        RelativeLayout createWidget = new app.quicksettings.WidgetBuilder().createWidget(180, context3, activity3, i14, i14, themeConfig5.accentColor, themeConfig5.typeface, themeConfig5.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(i14, i14, createWidget, 0, 13);
        createWidget.setX((-i14) * 60 / 100.0f);
        // The cast requires type 180 to produce a ToggleStateListener. This field is assigned only
        // outside preview.
        if (!settings.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) createWidget;
        relativeLayout3.addView(createWidget);
        // Squares of 16% of the height (307 px at 1920) placed at 27% (518 px). They end at 43%,
        // inside the gap between the panels.
        int i15 = (this.settings.height * 16) / 100;
        RelativeLayout createBaseWidget = new app.widget.TextWidgetFactory().createTextWidget(180, this.context, this.activity, i15, i15, this.settings.accentColor, this.settings.typeface, this.settings.isPreview);
        ViewUtils2.setSizeAndBackground(i15, i15, createBaseWidget, 0);
        // Inset by spacing * 5 from the left. The battery widget uses the negative of this
        // together with the right-edge rule 11.
        createBaseWidget.setX(this.settings.spacing * 5);
        createBaseWidget.setY((this.settings.height * 27) / 100.0f);
        // Outside preview the cast requires TextWidgetFactory to return an app.widget.Refreshable
        // for 180.
        if (!settings.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) createBaseWidget;
        ViewHelper.addChildView(this.root, createBaseWidget);
        Context context4 = this.context;
        Activity activity4 = this.activity;
        ThemeConfig themeConfig6 = this.settings;
        RelativeLayout addChildView = new app.battery.BatteryWidgetBuilder().createBatteryWidget(180, context4, activity4, i15, i15, themeConfig6.accentColor, themeConfig6.typeface, themeConfig6.isPreview);
        GeometryHelper.setBackgroundColorLayout(i15, i15, 11, addChildView, 0);
        addChildView.setX((-this.settings.spacing) * 5);
        addChildView.setY((this.settings.height * 27) / 100.0f);
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (BatteryView) addChildView;
        this.root.addView(addChildView);
        // Half the screen wide and twice spacing high. Rules 12 and 14 are ALIGN_PARENT_BOTTOM and
        // CENTER_HORIZONTAL, and spacing is the bottom margin.
        PageIndicator pageIndicator = new PageIndicator(this.context, this.settings.width / 2, this.settings.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.settings.width / 2, this.settings.spacing * 2);
        layoutParams2.addRule(12);
        layoutParams2.addRule(14);
        layoutParams2.setMargins(0, 0, 0, this.settings.spacing);
        WaveMath.setViewLayoutAndColor(pageIndicator, layoutParams2, "#00000000");
        this.root.addView(pageIndicator);
        // Preview lays out the setConfig snapshot synchronously. Live mode uses the shared list
        // when it has entries; otherwise it loads the list on the thread pool, and icons appear
        // only in onPostExecute, after this method has returned the root.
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
        if (!this.settings.isPreview) {
            // The drawer tab exists only outside preview. It is 1/5 of the width by 1/8, at x =
            // width - tabWidth and y = width / 4; on a 1080 screen that is 216 x 135 at (864,
            // 270). -2 is WRAP_CONTENT.
            RelativeLayout relativeLayout4 = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, relativeLayout4);
            this.root.addView(relativeLayout4);
            int screenWidth = this.settings.width;
            int tabWidth = screenWidth / 5;
            int tabHeight = screenWidth / 8;
            LauncherUtils.addDrawerTab(relativeLayout4, this.context, tabWidth, tabHeight, screenWidth - tabWidth, screenWidth / 4, ViewHelper.newBuilder("#").append(this.settings.accentColor).toString(), "#FFFFFF", 180);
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
        return "699ec6";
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
        return 19;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isOverlay() {
        return true;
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
        return 1;
    }

    /**
     * Runs on AsyncTask's thread pool to fill LauncherState.apps, then lays icons out in
     * onPostExecute, which AsyncTask runs on the main thread.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... strArr) {
            List<ListEntry> list = AppDatabase.getInstance().getAppList(CircularThemeBlue.this.context);
            // This is assigned before the emptiness check, so LauncherState.apps can briefly hold
            // a null or empty database result until the AppLoader fallback replaces it.
            LauncherState.apps = list;
            // The || skips the cast on null, but a non-null result must be an ArrayList or the
            // cast throws.
            if (list == null || ((ArrayList) list).size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(CircularThemeBlue.this.context, CircularThemeBlue.this.handler);
            }
            return null;
        }

        @Override
        public final void onPostExecute(String str) {
            CircularThemeBlue circularThemeBlue = CircularThemeBlue.this;
            // With fewer than eight loaded apps, layoutIcons returns without adding icons.
            circularThemeBlue.layoutIcons(LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(Void... voidArr) {
        }
    }

    /**
     * Only stores collaborators; settings and root stay null until setConfig and buildContent run.
     */
    public CircularThemeBlue(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.handler = appPrefs;
    }
}
