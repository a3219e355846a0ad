/*
 * Builds one launcher theme's home screen as a single RelativeLayout, and reports the theme's
 * fixed sizes, colors, font and flags through its getters. A caller passes a ThemeConfig to
 * setConfig and then calls buildContent. That method derives every size and position from the
 * config, stacks the widget views into rl, and places up to ten app icons. In preview, the root
 * comes from the wallpaper settings and the icons come from the list captured in setConfig.
 * Otherwise, views are registered with Launcher.homeController, and a missing app list is loaded
 * on a thread pool by LoadAppsTask, which adds the icons afterwards on the UI thread.
 */
package app.theme2;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.frameicon.FrameIconView;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.ui.widget.SpinnerView;
import app.ui.widget.WheelView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import app.battery.BatteryWidgetBuilder;
import layout.LayoutHelper;
import paint.AngleMath;

/**
 * Every getter returns a constant. The layout code below reads its sizes from the ThemeConfig and
 * never calls these getters.
 */
public final class CoolLauncherTheme extends ThemeBase {
    /**
     * In the shown code, this is assigned only by setConfig, and only in preview. buildContent
     * hands it to addAppIcons in that case.
     */
    public List<ListEntry> apps;
    public final Context context;
    /**
     * Read by every layout method. setConfig must run before buildContent, addAppIcons or
     * createIconLayout, or the first field access throws NullPointerException.
     */
    public ThemeConfig config;
    public final Activity mActivity;
    public final AppPrefs mPrefs;
    /**
     * Root view that buildContent creates and fills. addAppIcons and LoadAppsTask add icons to it,
     * so buildContent must have run first.
     */
    public RelativeLayout rl;

    /**
     * Hex string without a leading '#'. buildContent hard-codes the same string for the time, date
     * and battery widgets instead of calling this, so changing one does not change the others.
     */
    @Override
    public final String getColor() {
        return "c5a1e3";
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final String getIconStyle() {
        // Same style string that createIconLayout writes into every IconParams.
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final String getTextColor() {
        return "ffffff";
    }

    @Override
    public final int getIconSize() {
        return 100;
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
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final int getIconPadding() {
        return 60;
    }

    /**
     * addAppIcons computes its own positions (four icons, then rows of two) and does not read the
     * row or column counts.
     */
    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getShadowSize() {
        return 16;
    }

    @Override
    public final int getItemSpacing() {
        return 6;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final boolean isScrollable() {
        return false;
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
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getItemHeight() {
        return 48;
    }

    @Override
    public final int getItemWidth() {
        return 1;
    }

    @Override
    public final int getGridGap() {
        return 36;
    }

    /**
     * Same value as getColor.
     */
    @Override
    public final String getAccentColor() {
        return "c5a1e3";
    }

    @Override
    public final String getTitle() {
        return "Cool Launcher";
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final void release() {
    }

    /**
     * This theme has no header view, so callers always get null.
     */
    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    /**
     * Only stores collaborators. config and rl stay null until setConfig and buildContent run.
     */
    public CoolLauncherTheme(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.mActivity = activity;
        this.mPrefs = appPrefs;
    }

    @Override
    public final void setConfig(ThemeConfig themeConfig) {
        this.config = themeConfig;
        // The preview list is taken from LauncherState.apps at this moment. A later reassignment
        // of LauncherState.apps does not change what the preview shows.
        if (this.config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout relativeLayout) {
        ThemeConfig themeConfig = this.config;
        // rl is replaced on every call, so each call builds a fresh tree and adds every view
        // again.
        if (themeConfig.isPreview) {
            // In preview the root is built by WallpaperFactory.build from the wallpaper settings and given the full
            // screen size. The passed layout is nested inside it, and a null one is skipped.
            this.rl = WallpaperFactory.build(themeConfig.wallpaper, this.context, themeConfig.width, themeConfig.height, this.mActivity, themeConfig.wallpaperColorIndex);
            LayoutParams layoutParams = new LayoutParams(this.config.width, this.config.height);
            this.rl.setLayoutParams(layoutParams);
            this.rl.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                this.rl.addView(relativeLayout);
            }
        } else {
            RelativeLayout relativeLayout3 = new RelativeLayout(this.context);
            this.rl = relativeLayout3;
            // -1 is LayoutParams.MATCH_PARENT, so the live root is config.width wide and fills its
            // parent's height.
            this.rl.setLayoutParams(new LayoutParams(this.config.width, -1));
        }
        ThemeConfig themeConfig2 = this.config;
        // Both frame views are square, a third of the screen width: 360 at 1080 wide.
        int frameSize = themeConfig2.width / 3;
        FrameIconView frameIconView = new FrameIconView(this.context, frameSize, frameSize, themeConfig2.color);
        LayoutParams layoutParams2 = new LayoutParams(frameSize, frameSize);
        frameIconView.setLayoutParams(layoutParams2);
        frameIconView.setBackgroundColor(Color.TRANSPARENT);
        // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT, which pins the first frame to the right
        // edge. The second frame gets no rule, so it sits at the top-left, mirrored by its Y
        // rotation.
        layoutParams2.addRule(11);
        if (!this.config.isPreview) {
            // Live views are added as page listeners on the home controller. Preview views are
            // never registered.
            Launcher.homeController.addPageListener(frameIconView);
        }
        this.rl.addView(frameIconView);
        FrameIconView frameIconView2 = new FrameIconView(this.context, frameSize, frameSize, themeConfig2.color);
        frameIconView2.setLayoutParams(new LayoutParams(frameSize, frameSize));
        frameIconView2.setRotationY(180.0f);
        frameIconView2.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(frameIconView2);
        }
        this.rl.addView(frameIconView2);
        ThemeConfig themeConfig3 = this.config;
        // At 1080 wide, the time view is 248 by 82 (1080 * 23 / 100 = 248, then 248 / 3 = 82).
        int timeWidth = (themeConfig3.width * 23) / 100;
        int timeHeight = timeWidth / 3;
        RelativeLayout createViewForType = new SlidingPanelUtils().createViewForType(59, this.context, this.mActivity, timeWidth, timeHeight, "c5a1e3", themeConfig3.typeface, themeConfig3.isPreview);
        LayoutParams createLayoutParams = AngleMath.applyLayoutParams(timeWidth, timeHeight, createViewForType);
        // Pushed down from the top by half the spacing unit. Rule 14 is CENTER_HORIZONTAL.
        createViewForType.setY(this.config.spacing / 2.0f);
        createLayoutParams.addRule(14);
        createViewForType.setBackgroundColor(Color.TRANSPARENT);
        // Like the register calls, this field is only set outside preview.
        if (!this.config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) createViewForType;
        // Views are added in order, so each later view draws above earlier ones wherever they
        // overlap.
        this.rl.addView(createViewForType);
        ThemeConfig themeConfig4 = this.config;
        double width = (double) themeConfig4.width;
        int scaledValue = (int) AngleMath.toRadians(width, width, width, 37.5d, 100.0d);
        // The date height is a sixth of the width, 180 at 1080 wide. Its width and vertical offset
        // come from AngleMath.toRadians with percentage arguments.
        int dateHeight = themeConfig4.width / 6;
        double scaledValue2 = (double) ((int) AngleMath.toRadians((double) themeConfig4.height, (double) themeConfig4.height, (double) themeConfig4.height, 12.5d, 100.0d));
        RelativeLayout createWidget = new app.clock.DateWidgetFactory().createDateWidget(48, this.context, this.mActivity, scaledValue, dateHeight, "c5a1e3", themeConfig4.typeface, themeConfig4.isPreview);
        ViewUtils2.setSizeAndRules(scaledValue, dateHeight, createWidget, 14, 12);
        createWidget.setBackgroundColor(Color.TRANSPARENT);
        // The negative Y moves the date widget up from where its layout rules place it.
        createWidget.setY(-((float) ((int) scaledValue2)));
        // Outside preview, this cast requires the factory to return a DateWidgetView, or a
        // ClassCastException is thrown. The same holds for the time, battery and weather casts.
        if (!this.config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) createWidget;
        this.rl.addView(createWidget);
        ThemeConfig themeConfig5 = this.config;
        // The battery width is derived from the screen height: 556 at 1920 high (1920 * 29 / 100).
        int batteryWidth = (themeConfig5.height * 29) / 100;
        int scaledValue3 = (int) AngleMath.toRadians((double) themeConfig5.height, (double) themeConfig5.height, (double) themeConfig5.height, 9.7d, 100.0d);
        int scaledValue4 = (int) AngleMath.toRadians((double) themeConfig5.height, (double) themeConfig5.height, (double) themeConfig5.height, 16.5d, 100.0d);
        RelativeLayout createWidget2 = new BatteryWidgetBuilder().createBatteryWidget(48, this.context, this.mActivity, batteryWidth, scaledValue3, "c5a1e3", themeConfig5.typeface, themeConfig5.isPreview);
        ViewUtils2.setSizeAndRules(batteryWidth, scaledValue3, createWidget2, 14, 13);
        createWidget2.setBackgroundColor(Color.TRANSPARENT);
        // The positive Y moves the battery widget down by scaledValue4.
        createWidget2.setY((float) scaledValue4);
        if (!this.config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) createWidget2;
        this.rl.addView(createWidget2);
        ThemeConfig themeConfig6 = this.config;
        // viewGroup is rl. The wheel is added to it only after the spinner has been nested inside
        // the wheel.
        ViewGroup viewGroup = this.rl;
        // At 1920 px high with unit 20 this gives wheelSpan = 880 and wheelSize = 440. The spinner then gets
        // 220 for both float arguments, half of wheelSize.
        int wheelSpan = themeConfig6.height / 2 - themeConfig6.spacing * 4;
        int wheelSize = wheelSpan / 2;
        WheelView view = new WheelView(this.context, wheelSize, wheelSize, themeConfig6.color, this.config.isPreview);
        LayoutParams layoutParams3 = new LayoutParams(wheelSize, wheelSize);
        view.setLayoutParams(layoutParams3);
        // Rule 13 is CENTER_IN_PARENT. The wheel centers in rl, and the spinner, with the same
        // rule, centers inside the wheel.
        layoutParams3.addRule(13);
        view.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(view);
        }
        // The animation flag is read from AppPrefs once, here, when the spinner is built.
        SpinnerView spinnerView = new SpinnerView(this.context, wheelSize, wheelSize, themeConfig6.color, this.mPrefs.getAnimationStatus(), wheelSpan / 2.0f / 2.0f, wheelSpan / 2.0f / 2.0f);
        LayoutParams layoutParams4 = new LayoutParams(wheelSize, wheelSize);
        spinnerView.setLayoutParams(layoutParams4);
        layoutParams4.addRule(13);
        spinnerView.setBackgroundColor(Color.TRANSPARENT);
        view.addView(spinnerView);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(spinnerView);
            // In the shown code, the spinner is the only view also added as a theme listener.
            Launcher.homeController.addThemeListener(spinnerView);
        }
        viewGroup.addView(view);
        ThemeConfig themeConfig7 = this.config;
        ViewGroup viewGroup2 = this.rl;
        // The width follows the screen width while the height follows the screen height, so the
        // widget's proportions change with the screen shape.
        int weatherWidth = (themeConfig7.width * 83) / 100;
        int weatherBase = (themeConfig7.height * 18) / 100;
        int weatherY = (int) AngleMath.toRadians((double) themeConfig7.height, (double) themeConfig7.height, (double) themeConfig7.height, 5.2d, 100.0d);
        // The widget is 1.5 times weatherBase. At 1920 px high, weatherBase = 345 and the height is 517, with
        // width 896 at 1080 wide.
        int weatherHeight = (weatherBase * 3) / 2;
        RelativeLayout createWeatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(48, this.context, this.mActivity, weatherWidth, weatherHeight, themeConfig7.color, themeConfig7.typeface, themeConfig7.isPreview, this.mPrefs);
        // The weather widget is sized and given rule 14. The Y set next moves it down from the top
        // by weatherY.
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(weatherWidth, weatherHeight, 14, createWeatherWidget, 0);
        createWeatherWidget.setY((float) weatherY);
        // Registered as a lifecycle listener, unlike the other widgets, which become page
        // listeners or controller fields.
        if (!this.config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) createWeatherWidget);
        }
        viewGroup2.addView(createWeatherWidget);
        int screenHeight = this.config.height;
        // The WeatherView is sized from the screen height. At 1920 high it is 384 by 192 and
        // placed 422 px down (1920 * 22 / 100).
        int weatherViewWidth = (screenHeight * 20) / 100;
        ViewGroup viewGroup3 = this.rl;
        int weatherViewHeight = weatherViewWidth / 2;
        int weatherViewY = (screenHeight * 22) / 100;
        WeatherView weatherView = new WeatherView(this.context, weatherViewWidth, weatherViewHeight, this.config.color, this.mActivity, this.config.isPreview);
        LayoutParams layoutParams5 = new LayoutParams(weatherViewWidth, weatherViewHeight);
        weatherView.setLayoutParams(layoutParams5);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        layoutParams5.addRule(14);
        // Gravity.CENTER centers the view's content inside its own bounds.
        weatherView.setGravity(Gravity.CENTER);
        weatherView.setX((float) 0);
        weatherView.setY((float) weatherViewY);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        viewGroup3.addView(weatherView);
        // Half the screen width wide and two spacing units tall, drawn in white.
        View pageIndicator = new PageIndicator(this.context, this.config.width / 2, this.config.spacing * 2, 2, 0, "FFFFFF");
        LayoutParams layoutParams6 = new LayoutParams(this.config.width / 2, this.config.spacing * 2);
        layoutParams6.addRule(14);
        layoutParams6.addRule(12);
        // Rules 14 and 12 (CENTER_HORIZONTAL, ALIGN_PARENT_BOTTOM) put the indicator at the bottom
        // center. This Y lifts it by a fifth of the width: -1080 / 5.0 = -216 at 1080 wide.
        pageIndicator.setY(-this.config.width / 5.0f);
        pageIndicator.setLayoutParams(layoutParams6);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        this.rl.addView(pageIndicator);
        // Preview never loads apps itself. It relies on the list captured in setConfig.
        if (this.config.isPreview) {
            addAppIcons(this.apps);
        } else {
            List<ListEntry> list = LauncherState.apps;
            // Null and empty are treated alike: both start a load, so an empty list left by an
            // earlier load triggers another load on each build.
            if (list == null || list.size() == 0) {
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks rather than
                // queue on the serial default. Icons appear only once onPostExecute runs.
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }
        // Only live screens get the drawer tab, inside its own container (-2 is WRAP_CONTENT).
        // When icons load asynchronously, they are added after this container and draw above it.
        // When the list is already present, the icons were added before it.
        if (!this.config.isPreview) {
            RelativeLayout relativeLayout4 = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, relativeLayout4);
            this.rl.addView(relativeLayout4);
            ThemeConfig themeConfig8 = this.config;
            // At 1080 by 1920, the tab is 216 by 120, placed at x = 864 so its right edge meets
            // the screen's, and at y = 633 (1920 * 33 / 100, truncated).
            int animWidth = themeConfig8.width / 5;
            int animHeight = themeConfig8.height / 16;
            int animY = (themeConfig8.height * 33) / 100;
            ViewGroup viewGroup4 = relativeLayout4;
            // The theme color gets a leading '#' here, while the second color is passed with its
            // '#' already in place.
            LauncherUtils.addDrawerTab(viewGroup4, this.context, animWidth, animHeight, themeConfig8.width - animWidth, animY, ViewHelper.newBuilder("#").append(this.config.color).toString(), "#FFFFFF", 180);
        }
        // Returns rl for the caller to attach. In preview, rl also wraps the layout that was
        // passed in.
        return this.rl;
    }

    // Lays out the first ten apps: a row of four, then three rows of two.
    public final void addAppIcons(List<ListEntry> list) {
        // Slots past the end of a shorter list are left empty, and a null list throws
        // NullPointerException.
        ThemeConfig themeConfig = this.config;
        // gap is 7% of the width, truncated: 75 at 1080 wide.
        int gap = (themeConfig.width * 7) / 100;
        // This one array is shared by all ten IconParams, so changing an element changes every
        // icon's rules.
        int[] rules = new int[1];
        // 12 is the value of RelativeLayout.ALIGN_PARENT_BOTTOM, and it is set the same way in
        // preview and live.
        rules[0] = themeConfig.isPreview ? 12 : 12;
        int iconWidth = ViewHelper.computeIntRatio(gap, 5, themeConfig.width, 4);
        // Icons are square: multiplying by 100 and dividing by 100 leaves iconHeight equal to
        // iconWidth.
        int iconHeight = (iconWidth * 100) / 100;
        // Row one's Y is minus one spacing unit, and it is the same in preview and live.
        int row1Y = -(this.config.isPreview ? themeConfig.spacing : themeConfig.spacing);
        int halfGap = gap / 2;
        // Rows two to four reuse two columns, the first at x = firstColumnX and the other at x = lastColumnX. With
        // screenWidth 1080, gap = 75 (75.6 truncated), halfGap = 37 and firstColumnX = 38.
        int firstColumnX = gap - halfGap;
        IconParams createIconLayout = createIconLayout(iconWidth, iconHeight, false, firstColumnX, row1Y, rules);
        if (list.size() > 0) this.rl.addView(LauncherUtils.createIconView(this.context, this.mActivity, list.get(0), createIconLayout, createIconLayout.iconColor, this.mPrefs, this.config.isPreview));
        int secondColumnEnd = (gap * 2) + iconWidth;
        int quarterGap = gap / 4;
        // With iconWidth 200 and gap 75, the second icon's x is 350 - 18 = 332.
        IconParams createIconLayout2 = createIconLayout(iconWidth, iconHeight, false, secondColumnEnd - quarterGap, row1Y, rules);
        if (list.size() > 1) this.rl.addView(LauncherUtils.createIconView(this.context, this.mActivity, list.get(1), createIconLayout2, createIconLayout2.iconColor, this.mPrefs, this.config.isPreview));
        int threeGaps = gap * 3;
        // The third and fourth x values come from ViewUtils2.productPlus. The fourth, lastColumnX,
        // is reused as the right column of rows two to four.
        IconParams createIconLayout3 = createIconLayout(iconWidth, iconHeight, false, ViewUtils2.productPlus(iconWidth, 2, threeGaps, quarterGap), row1Y, rules);
        if (list.size() > 2) this.rl.addView(LauncherUtils.createIconView(this.context, this.mActivity, list.get(2), createIconLayout3, createIconLayout3.iconColor, this.mPrefs, this.config.isPreview));
        int lastColumnX = ViewUtils2.productPlus(iconWidth, 3, gap * 4, halfGap);
        IconParams createIconLayout4 = createIconLayout(iconWidth, iconHeight, false, lastColumnX, row1Y, rules);
        if (list.size() > 3) this.rl.addView(LauncherUtils.createIconView(this.context, this.mActivity, list.get(3), createIconLayout4, createIconLayout4.iconColor, this.mPrefs, this.config.isPreview));
        // Each lower row moves up by one icon height plus the gap, so rows sit at -unit,
        // -(iconHeight+gap), -2(iconHeight+gap) and -3(iconHeight+gap). With iconHeight = 200 and gap = 75 that is -275, -550 and -825.
        int row2Y = (-iconHeight) - gap;
        // Rows two to four fill the left slot and then the right slot, so list index 4 goes left
        // and index 5 goes right, and so on down to index 9.
        IconParams createIconLayout5 = createIconLayout(iconWidth, iconHeight, false, firstColumnX, row2Y, rules);
        if (list.size() > 4) this.rl.addView(LauncherUtils.createIconView(this.context, this.mActivity, list.get(4), createIconLayout5, createIconLayout5.iconColor, this.mPrefs, this.config.isPreview));
        IconParams createIconLayout6 = createIconLayout(iconWidth, iconHeight, false, lastColumnX, row2Y, rules);
        if (list.size() > 5) this.rl.addView(LauncherUtils.createIconView(this.context, this.mActivity, list.get(5), createIconLayout6, createIconLayout6.iconColor, this.mPrefs, this.config.isPreview));
        int row3Y = ((-iconHeight) * 2) - (gap * 2);
        IconParams createIconLayout7 = createIconLayout(iconWidth, iconHeight, false, firstColumnX, row3Y, rules);
        if (list.size() > 6) this.rl.addView(LauncherUtils.createIconView(this.context, this.mActivity, list.get(6), createIconLayout7, createIconLayout7.iconColor, this.mPrefs, this.config.isPreview));
        IconParams createIconLayout8 = createIconLayout(iconWidth, iconHeight, false, lastColumnX, row3Y, rules);
        if (list.size() > 7) this.rl.addView(LauncherUtils.createIconView(this.context, this.mActivity, list.get(7), createIconLayout8, createIconLayout8.iconColor, this.mPrefs, this.config.isPreview));
        // threeGaps is reused from the third icon's x calculation in row one.
        int row4Y = ((-iconHeight) * 3) - threeGaps;
        IconParams createIconLayout9 = createIconLayout(iconWidth, iconHeight, false, firstColumnX, row4Y, rules);
        if (list.size() > 8) this.rl.addView(LauncherUtils.createIconView(this.context, this.mActivity, list.get(8), createIconLayout9, createIconLayout9.iconColor, this.mPrefs, this.config.isPreview));
        IconParams createIconLayout10 = createIconLayout(iconWidth, iconHeight, false, lastColumnX, row4Y, rules);
        if (list.size() > 9) this.rl.addView(LauncherUtils.createIconView(this.context, this.mActivity, list.get(9), createIconLayout10, createIconLayout10.iconColor, this.mPrefs, this.config.isPreview));
    }

    /**
     * Builds one icon's IconParams with a fixed style, sizing percentages and white text. The
     * caller supplies the size, the position and the shared rules array.
     */
    public final IconParams createIconLayout(int width, int height, boolean unused, int x, int y, int[] rules) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.config.spacing;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 70;
        iconParams.margin = this.config.margin;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = this.config.typeface;
        ThemeConfig themeConfig = this.config;
        // The colors cross over: iconColor takes config.themeColor, while themeColor takes
        // config.color. addAppIcons also passes iconColor to createIconView as a separate
        // argument.
        iconParams.iconColor = themeConfig.themeColor;
        iconParams.themeColor = themeConfig.color;
        // Labels are turned off for every icon this class places.
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 70;
        // The array is stored by reference, so every icon built in one addAppIcons call holds the
        // same instance.
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * A non-static inner class, so each task holds its CoolLauncherTheme and uses that instance's
     * context, prefs and rl.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onProgressUpdate(Void... voidArr) {
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... strArr) {
            // Runs off the UI thread. It first tries the app list stored in AppDatabase.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(CoolLauncherTheme.this.context);
            // LauncherState.apps is written here on a background thread and read on the UI thread
            // in onPostExecute.
            LauncherState.apps = list;
            // On a null or empty result it falls back to AppLoader, and whatever AppLoader returns
            // becomes LauncherState.apps.
            if (list == null || list.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(CoolLauncherTheme.this.context, CoolLauncherTheme.this.mPrefs);
            }
            // The result string is not used, because onPostExecute reads LauncherState.apps
            // directly.
            return null;
        }

        @Override
        public final void onPostExecute(String str) {
            // This runs on the UI thread after doInBackground, so adding views to rl is allowed
            // here. Only as many icons as there are entries, up to ten, are added.
            CoolLauncherTheme.this.addAppIcons(LauncherState.apps);
        }
    }
}
