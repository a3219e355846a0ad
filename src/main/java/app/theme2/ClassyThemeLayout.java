/*
 * Builds one home-screen page of a launcher theme: the getters return fixed theme values, and
 * buildContent puts together a RelativeLayout with time, date, battery and toggle widgets, a
 * nested pattern/wheel/spinner view, a weather view, a page indicator and a grid of ten app icons.
 * setConfig must run before buildContent, because every size and the preview flag come from the
 * stored ThemeConfig. In preview the views go onto a wallpaper layout sized to the config, and
 * none of them are registered with Launcher.homeController. Outside preview each widget is
 * registered there and a drawer tab is added. Icons come from the list captured by setConfig in
 * preview, or from the shared LauncherState.apps; when that list is empty, LoadAppsTask fills it
 * in the background and then calls addAppIcons.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.battery.Refreshable;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.clock.DateWidgetFactory;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.ui.widget.PatternIconView;
import app.ui.widget.SpinnerView;
import app.ui.widget.WheelView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.battery.BatteryWidgetBuilder;
import paint.AngleMath;

import java.util.List;

public final class ClassyThemeLayout extends ThemeBase {

    /**
     * Used to build every view here and to load the app list in the background.
     */
    public final Context appContext;

    /**
     * Passed to the wallpaper factory, the widget factories, the weather view and each icon view.
     */
    public final Activity activity;

    /**
     * Supplies the spinner's animation status and is handed to each icon view; AppLoader also uses
     * it when the database returns no apps.
     */
    public final AppPrefs prefs;

    /**
     * Set only by setConfig. buildContent and createIconSettings use it without a null check, so
     * setConfig has to come first.
     */
    public ThemeConfig config;
    /**
     * Replaced on every buildContent call; addAppIcons and LoadAppsTask add icons to whichever
     * layout it holds at that moment.
     */
    public RelativeLayout rootLayout;
    /**
     * Assigned only in preview, to the LauncherState.apps list as it stands when setConfig runs;
     * otherwise it stays null.
     */
    public List<ListEntry> apps;

    public ClassyThemeLayout(Context appContext, Activity activity, AppPrefs prefs) {
        this.appContext = appContext;
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    /**
     * The same accent string and icon style are also written out directly in buildContent and
     * createIconSettings, so changing a getter alone does not change the built views.
     */
    @Override
    public final String getAccentColor() {
        return "afaddb";
    }

    @Override
    public final String getTextColor() {
        return "ffffff";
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
    public final int getIconPadding() {
        return 60;
    }

    @Override
    public final int getShadowSize() {
        return 30;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getIconSize() {
        return 100;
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
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final String getTitle() {
        return "Classy Hitech";
    }

    @Override
    public final String getColor() {
        return "afaddb";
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
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getGridGap() {
        return 32;
    }

    @Override
    public final int getItemWidth() {
        return 5;
    }

    @Override
    public final int getItemHeight() {
        return 35;
    }

    @Override
    public final int getItemSpacing() {
        return 11;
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
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        // Preview keeps its own reference, so a later reassignment of LauncherState.apps, such as
        // by LoadAppsTask, does not change which list preview uses.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout contentView) {
        ThemeConfig config = this.config;
        // In preview the root is a wallpaper layout of exactly config.width by config.height with
        // a transparent background, and it wraps contentView when one is given; outside preview
        // contentView is not used.
        if (config.isPreview) {
            this.rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, this.appContext, config.width, config.height, this.activity, config.wallpaperColorIndex);
            ThemeConfig themeConfig = this.config;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height);
            this.rootLayout.setLayoutParams(layoutParams);
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (contentView != null) {
                this.rootLayout.addView(contentView);
            }
        } else {
            // Outside preview the root is config.width wide, with MATCH_PARENT (-1) height.
            this.rootLayout = new RelativeLayout(this.appContext);
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        // i is an eighth of the width, and the time widget is half the width plus that eighth: for
        // width 1080, 540 + 135 = 675.
        int i = this.config.width / 8;
        int timeHeight = (int) AngleMath.toRadians((double) this.config.height, (double) this.config.height, (double) this.config.height, 6.25d, 100.0d);
        RelativeLayout timeWidget = new app.button.SlidingPanelUtils().createViewForType(33, this.appContext, this.activity, (this.config.width / 2) + i, timeHeight, "afaddb", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(i + (this.config.width / 2), timeHeight, 14, timeWidget, 0);
        // The time widget sits one margin below the top of the root.
        timeWidget.setY((float) this.config.margin);
        // These controller references are assigned only outside preview; each cast throws if the
        // factory returns another type.
        if (!this.config.isPreview) { Launcher.homeController.timeWidget = (TimeWidget) timeWidget; }
        this.rootLayout.addView(timeWidget);
        // The date widget is the time widget's width less four margins, e.g. 675 - 40 = 635 with
        // margin 10. Its height and Y offset come from the same AngleMath.toRadians call with 4.5
        // and 7.5 instead of 6.25.
        int a = (i + (this.config.width / 2)) - (this.config.margin * 4);
        int b = (int) AngleMath.toRadians((double) this.config.height, (double) this.config.height, (double) this.config.height, 4.5d, 100.0d);
        int b2 = (int) AngleMath.toRadians((double) this.config.height, (double) this.config.height, (double) this.config.height, 7.5d, 100.0d);
        RelativeLayout widget = new app.clock.DateWidgetFactory().createDateWidget(35, this.appContext, this.activity, a, b, "afaddb", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(a, b, 14, widget, 0);
        widget.setY((float) b2);
        if (!this.config.isPreview) { Launcher.homeController.dateWidget = (DateWidgetView) widget; }
        this.rootLayout.addView(widget);
        // The battery widget is half the width wide and 60% of that tall: 540 wide gives 270 + 54
        // = 324. It is placed at 10% of the height, 192 for height 1920.
        int halfWidth = this.config.width / 2;
        int batteryHeight = (halfWidth / 2) + (halfWidth / 10);
        BatteryWidgetBuilder widgetBuilder = new BatteryWidgetBuilder();
        RelativeLayout build = widgetBuilder.createBatteryWidget(35, this.appContext, this.activity, halfWidth, batteryHeight, "afaddb", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(halfWidth, batteryHeight, 14, build, 0);
        build.setY((float) ((this.config.height * 10) / 100));
        if (!this.config.isPreview) { Launcher.homeController.batteryWidget = (Refreshable) build; }
        this.rootLayout.addView(build);
        // Sizes come from half the height less three margins. With height 1920 and margin 10 the
        // area is 930, the width 93 + 465 = 558 (60%) and the height 186 + 465 = 651 (70%).
        int toggleArea = (this.config.height / 2) - (this.config.margin * 3);
        int toggleWidth = (toggleArea / 10) + (toggleArea / 2);
        int toggleHeight = (toggleArea / 5) + (toggleArea / 2);
        WidgetBuilder widgetBuilder2 = new WidgetBuilder();
        // Unlike the three widgets above, it is tinted with config.color rather than the fixed
        // accent string.
        RelativeLayout build2 = widgetBuilder2.createWidget(35, this.appContext, this.activity, toggleWidth, toggleHeight, this.config.color, this.config.typeface, this.config.isPreview);
        ViewHelper.applyLayoutParams(toggleWidth, toggleHeight, build2, 13);
        build2.setY((float) (this.config.margin * 2));
        build2.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) { Launcher.homeController.toggleWidget = (ToggleStateListener) build2; }
        this.rootLayout.addView(build2);
        // The pattern view repeats the toggle sizing and Y offset, so it has the toggle widget's
        // size. The wheel and spinner are b3/3, which is 310 in the example.
        int b3 = (this.config.height / 2) - (this.config.margin * 3);
        int patternWidth = (b3 / 10) + (b3 / 2);
        int patternHeight = (b3 / 5) + (b3 / 2);
        PatternIconView a2 = new PatternIconView(this.appContext, patternWidth, patternHeight, this.config.color);
        RelativeLayout.LayoutParams patternParams = new RelativeLayout.LayoutParams(patternWidth, patternHeight);
        a2.setLayoutParams(patternParams);
        // 13 is RelativeLayout.CENTER_IN_PARENT. The rule is added to the same params object the
        // view already holds, so adding it after setLayoutParams still applies.
        patternParams.addRule(13);
        a2.setY((float) (this.config.margin * 2));
        a2.setBackgroundColor(Color.TRANSPARENT);
        // The pattern, wheel, spinner and weather views are registered as page listeners only
        // outside preview.
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(a2);
        }
        WheelView wheelView = new WheelView(this.appContext, b3 / 3, b3 / 3, this.config.color, this.config.isPreview);
        RelativeLayout.LayoutParams wheelParams = new RelativeLayout.LayoutParams(b3 / 3, b3 / 3);
        wheelView.setLayoutParams(wheelParams);
        wheelParams.addRule(13);
        wheelView.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(wheelView);
        }
        // The nesting is pattern view, then wheel view, then spinner view. Only the pattern view
        // is added to the root, so the other two appear through it.
        a2.addView(wheelView);
        // The wheel background becomes an oval (shape 1) filled with color 0, which is fully
        // transparent, replacing the transparent color set just above.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(0);
        wheelView.setBackgroundDrawable(gradientDrawable);
        // The spinner has the wheel's size; its last two arguments are half that size as floats,
        // e.g. 310 / 2 = 155.0 for b3 930.
        SpinnerView spinnerView = new SpinnerView(this.appContext, b3 / 3, b3 / 3, this.config.color, this.prefs.getAnimationStatus(), (((float) b3) / 3.0f) / 2.0f, (((float) b3) / 3.0f) / 2.0f);
        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(b3 / 3, b3 / 3);
        spinnerView.setLayoutParams(spinnerParams);
        spinnerParams.addRule(13);
        spinnerView.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(spinnerView);
            // The spinner is the only view here registered as a theme listener as well as a page
            // listener.
            Launcher.homeController.addThemeListener(spinnerView);
        }
        wheelView.addView(spinnerView);
        this.rootLayout.addView(a2);
        WeatherView weatherView = new WeatherView(this.appContext, this.config.height / 5, this.config.height / 10, this.config.color, this.activity, this.config.isPreview);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(this.config.height / 5, this.config.height / 10);
        weatherView.setLayoutParams(weatherParams);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        // Rules 14 and 12 are CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM. setX shifts the view
        // right by one margin, and the negative Y lifts it by 22% of the height, e.g. -422 for
        // height 1920.
        weatherParams.addRule(14);
        weatherParams.addRule(12);
        weatherView.setX((float) this.config.margin);
        weatherView.setY((float) (-((this.config.height * 22) / 100)));
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        this.rootLayout.addView(weatherView);
        // The indicator is half the width by two margins, centered (rule 13) and moved down by an
        // eighth of the height, 240.0 for height 1920. #00000000 gives a fully transparent
        // background.
        PageIndicator pageIndicator = new PageIndicator(this.appContext, this.config.width / 2, this.config.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.config.width / 2, this.config.margin * 2);
        layoutParams2.addRule(13);
        pageIndicator.setY(this.config.height / 8.0f);
        pageIndicator.setLayoutParams(layoutParams2);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        this.rootLayout.addView(pageIndicator);
        // Outside preview, a missing or empty shared list is loaded on the thread pool and the
        // icons are added when the task finishes. In that case the root is returned before any
        // icon exists.
        if (this.config.isPreview) {
            addAppIcons(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            addAppIcons(LauncherState.apps);
        }
        if (!this.config.isPreview) {
            // The drawer tab gets its own container and appears only outside preview. For width
            // 1080 and height 1920 the computed arguments are 216, 135, 864 and 640.
            RelativeLayout relativeLayout = new RelativeLayout(this.appContext);
            ViewUtils.setLayoutSize(-2, -2, relativeLayout);
            this.rootLayout.addView(relativeLayout);
            LauncherUtils.addDrawerTab(relativeLayout, this.appContext, this.config.width / 5, this.config.width / 8, this.config.width - (this.config.width / 5), (this.config.height / 2) - (this.config.height / 6), "#afaddb", "#FFFFFF", 180);
        }
        return this.rootLayout;
    }

    // Places ten app icons in two rows of five at the bottom of the screen; a shorter list places
    // none.
    public final void addAppIcons(List<ListEntry> apps2) {
        // A null list also returns early, and entries after the tenth are never placed.
        if (apps2 == null || apps2.size() < 10) {
            return;
        }
        // a is the horizontal gap, 4% of the width (43 for 1080). The icon size r comes from
        // ViewHelper.computeIntRatio, and iconHeight works out equal to it.
        int a = (this.config.width * 4) / 100;
        // This one array object is shared as the rules of all ten IconParams.
        int[] iArr = {12};
        int computeIntRatio = ViewHelper.computeIntRatio(a, 6, this.config.width, 5);
        int iconHeight = (computeIntRatio * 100) / 100;
        // apps2 holds at least ten entries here; indices 0 to 9 are read.
        int topY = -this.config.margin;
        IconParams createIconSettings = createIconSettings(computeIntRatio, iconHeight, false, a, topY, iArr);
        // The first icon is added through GeometryHelper.addViewLinear, whose return value becomes
        // the x of the second column in both rows.
        int addViewLinear = GeometryHelper.addViewLinear(this.rootLayout, LauncherUtils.createIconView(this.appContext, this.activity, apps2.get(0), createIconSettings, createIconSettings.iconTypeface, this.prefs, this.config.isPreview), a, 2, computeIntRatio);
        IconParams createIconSettings2 = createIconSettings(computeIntRatio, iconHeight, false, addViewLinear, topY, iArr);
        this.rootLayout.addView(LauncherUtils.createIconView(this.appContext, this.activity, apps2.get(1), createIconSettings2, createIconSettings2.iconTypeface, this.prefs, this.config.isPreview));
        // Columns three to five sit at k*r + (k+1)*a for k = 2, 3, 4; with r 150 and a 43 that
        // gives 429, 622 and 815.
        int x3 = (computeIntRatio * 2) + (a * 3);
        IconParams createIconSettings3 = createIconSettings(computeIntRatio, iconHeight, false, x3, topY, iArr);
        this.rootLayout.addView(LauncherUtils.createIconView(this.appContext, this.activity, apps2.get(2), createIconSettings3, createIconSettings3.iconTypeface, this.prefs, this.config.isPreview));
        int x4 = (computeIntRatio * 3) + (a * 4);
        IconParams createIconSettings4 = createIconSettings(computeIntRatio, iconHeight, false, x4, topY, iArr);
        this.rootLayout.addView(LauncherUtils.createIconView(this.appContext, this.activity, apps2.get(3), createIconSettings4, createIconSettings4.iconTypeface, this.prefs, this.config.isPreview));
        int x5 = (computeIntRatio * 4) + (a * 5);
        IconParams createIconSettings5 = createIconSettings(computeIntRatio, iconHeight, false, x5, topY, iArr);
        this.rootLayout.addView(LauncherUtils.createIconView(this.appContext, this.activity, apps2.get(4), createIconSettings5, createIconSettings5.iconTypeface, this.prefs, this.config.isPreview));
        // Apps 5 to 9 reuse the same five x values. bottomY is iconHeight plus two margins more
        // negative than topY, e.g. -180 against -10 with r 150 and margin 10.
        int bottomY = -iconHeight - (this.config.margin * 3);
        IconParams createIconSettings6 = createIconSettings(computeIntRatio, iconHeight, false, a, bottomY, iArr);
        this.rootLayout.addView(LauncherUtils.createIconView(this.appContext, this.activity, apps2.get(5), createIconSettings6, createIconSettings6.iconTypeface, this.prefs, this.config.isPreview));
        IconParams createIconSettings7 = createIconSettings(computeIntRatio, iconHeight, false, addViewLinear, bottomY, iArr);
        this.rootLayout.addView(LauncherUtils.createIconView(this.appContext, this.activity, apps2.get(6), createIconSettings7, createIconSettings7.iconTypeface, this.prefs, this.config.isPreview));
        IconParams createIconSettings8 = createIconSettings(computeIntRatio, iconHeight, false, x3, bottomY, iArr);
        this.rootLayout.addView(LauncherUtils.createIconView(this.appContext, this.activity, apps2.get(7), createIconSettings8, createIconSettings8.iconTypeface, this.prefs, this.config.isPreview));
        IconParams createIconSettings9 = createIconSettings(computeIntRatio, iconHeight, false, x4, bottomY, iArr);
        this.rootLayout.addView(LauncherUtils.createIconView(this.appContext, this.activity, apps2.get(8), createIconSettings9, createIconSettings9.iconTypeface, this.prefs, this.config.isPreview));
        IconParams createIconSettings10 = createIconSettings(computeIntRatio, iconHeight, false, x5, bottomY, iArr);
        this.rootLayout.addView(LauncherUtils.createIconView(this.appContext, this.activity, apps2.get(9), createIconSettings10, createIconSettings10.iconTypeface, this.prefs, this.config.isPreview));
    }

    /**
     * Builds a new IconParams on each call. Only size, position and rules change between calls;
     * everything else comes from config or fixed theme values, and the label is switched off.
     */
    public final IconParams createIconSettings(int width, int height, boolean label, int x, int y, int[] align) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 60;
        iconParams.textSize = this.config.iconMode;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = this.config.typeface;
        iconParams.iconTypeface = this.config.iconTypeface;
        iconParams.themeColor = "afaddb";
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 70;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        iconParams.rules = align;
        return iconParams;
    }

    /**
     * doInBackground runs on a pool thread, while onPostExecute, which AsyncTask runs on the UI
     * thread, is where the icon views are created and added.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        LoadAppsTask() {
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... progress) {
            // Writes the shared LauncherState.apps directly. The database list is tried first, and
            // AppLoader builds a list when that one is null or empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(ClassyThemeLayout.this.appContext);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(ClassyThemeLayout.this.appContext, ClassyThemeLayout.this.prefs);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final void onPostExecute(String result) {
            // If the loaded list still has fewer than ten entries, no icons are placed.
            ClassyThemeLayout.this.addAppIcons(LauncherState.apps);
        }
    }
}
