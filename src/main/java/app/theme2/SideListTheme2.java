/*
 * Builds one launcher home page as a RelativeLayout, stacking an emblem with a battery widget, a
 * weather view, a date widget, an arc gauge holding a time widget, a page indicator and two bottom
 * rows of app icons. In preview mode the page sits inside a generated wallpaper layout and uses
 * the app list captured by setConfig. Otherwise it registers several views as page listeners and
 * stores the widgets on Launcher.homeController. Icons come from LauncherState.apps, filled by
 * AppLoadTask on a background thread when empty. setConfig must run before buildContent, and
 * buildContent before populateIcons, because they read config and rootLayout.
 */
package app.theme2;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.ArcGaugeView;
import app.dial5.EmblemView;
import app.battery.BatteryWidgetBuilder;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.text.WeatherView;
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
import app.widget.WidgetBuilder;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Most getters return fixed theme settings; only buildContent, populateIcons and the loader task
 * do work.
 */
public final class SideListTheme2 extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Passed both to the app loader and to every icon view created here.
     */
    public final AppPrefs listener;
    /**
     * Null until setConfig runs; buildContent and populateIcons dereference it without a check.
     */
    public ThemeConfig config;
    /**
     * Set only in preview mode, as a snapshot of LauncherState.apps taken at setConfig time.
     */
    public List<ListEntry> appList;
    /**
     * Created by buildContent; populateIcons adds icons to it, so icons can only be placed after a
     * build.
     */
    public RelativeLayout rootLayout;

    // Loads the app list in the background, falling back to the app loader when nothing is stored.
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... args) {
            // The stored list is published to LauncherState right away, even when it is null or
            // empty, and replaced below only in that case.
            List<ListEntry> apps = AppDatabase.getInstance().getAppList(SideListTheme2.this.context);
            LauncherState.apps = apps;
            // A size of zero or less covers an empty stored list as well as a missing one.
            if (apps == null || apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(SideListTheme2.this.context, SideListTheme2.this.listener);
            }
            // The String result is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... params) {
        }

        @Override
        public final void onPostExecute(String unused) {
            // AsyncTask runs this on the main thread, so icons can be added to the layout here;
            // with fewer than ten apps populateIcons places nothing.
            SideListTheme2.this.populateIcons(LauncherState.apps);
        }
    }

    public SideListTheme2(Context ctx, Activity act, AppPrefs p) {
        this.context = ctx;
        this.activity = act;
        this.listener = p;
    }

    @Override
    public final String getTitle() {
        return " ";
    }

    @Override
    public final String getColor() {
        return "ffff00";
    }

    @Override
    public final void setConfig(ThemeConfig configuration) {
        this.config = configuration;
        // Live mode does not use appList; buildContent reads LauncherState.apps at build time
        // instead.
        if (this.config.isPreview) {
            this.appList = LauncherState.apps;
        }
    }

    @Override
    public final RelativeLayout getHeaderView() {
        // The theme supplies no header view.
        return null;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout relativeLayout2) {
        if (this.config.isPreview) {
            // The wallpaper layout becomes the root, sized to the configured page, and the
            // caller's layout is nested inside it; in live mode that argument is ignored.
            RelativeLayout relativeLayout = WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            this.rootLayout = relativeLayout;
            RelativeLayout.LayoutParams relativelayoutparams = new RelativeLayout.LayoutParams(this.config.width, this.config.height);
            this.rootLayout.setLayoutParams(relativelayoutparams);
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout2 != null) {
                this.rootLayout.addView(relativeLayout2);
            }
        } else {
            this.rootLayout = new RelativeLayout(this.context);
            // A height of -1 is MATCH_PARENT, so the live page fills its parent vertically at the
            // configured width.
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        RelativeLayout relativeLayout3 = this.rootLayout;
        Context ctx = this.context;

        // The emblem takes the top quarter of the page, e.g. a 2000 px tall page gives a 500 px
        // band.
        EmblemView emblemView = new EmblemView(ctx, this.config.width, this.config.height / 4, this.config.color);
        RelativeLayout.LayoutParams emblemParams = new RelativeLayout.LayoutParams(this.config.width, this.config.height / 4);
        emblemView.setLayoutParams(emblemParams);
        emblemView.setBackgroundColor(Color.TRANSPARENT);
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL.
        emblemParams.addRule(14);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(emblemView);
        }

        // The battery widget is 10% of the page width and as tall as the emblem band, e.g. 108 px
        // wide on a 1080 px page, and is nested inside the emblem.
        RelativeLayout clockWidget = new BatteryWidgetBuilder().createBatteryWidget(161, ctx, this.activity, this.config.width * 10 / 100, this.config.height / 4, this.config.color, this.config.typeface, this.config.isPreview);
        ViewUtils.setLayoutRule(clockWidget, new RelativeLayout.LayoutParams(this.config.width * 10 / 100, this.config.height / 4), 14, 0);
        emblemView.addView(clockWidget);
        // The cast requires the builder's result to implement Refreshable, otherwise a
        // ClassCastException is thrown in live mode.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) clockWidget;
        relativeLayout3.addView(emblemView);

        // Width is 23% of page height and height half of that, with integer division, e.g. 2000 px
        // gives 460 by 230.
        WeatherView weatherView = new WeatherView(ctx, this.config.height * 23 / 100, this.config.height * 23 / 100 / 2, this.config.color, this.activity, this.config.isPreview);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(this.config.height * 23 / 100, this.config.height * 23 / 100 / 2);
        weatherView.setLayoutParams(weatherParams);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        weatherParams.addRule(14);
        // Placed at 61% of the page height, e.g. y 1220 on a 2000 px page, and 2 × spacing in from
        // the left.
        weatherView.setY(this.config.height * 61 / 100.0F);
        weatherView.setX((float) (this.config.spacing * 2));
        weatherView.setGravity(Gravity.CENTER);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        relativeLayout3.addView(weatherView);

        // Spans three quarters of the width plus one spacing and 11% of the height, e.g. 820 by
        // 220 for a 1080 by 2000 page with spacing 10.
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(161, ctx, this.activity, (this.config.width * 3 / 4) + this.config.spacing, this.config.height * 11 / 100, this.config.color, this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout((this.config.width * 3 / 4) + this.config.spacing, this.config.height * 11 / 100, 14, dateWidget, 0);
        // Y starts at the quarter mark, directly under the emblem band.
        dateWidget.setY(this.config.height / 4.0F);
        relativeLayout3.addView(dateWidget);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;

        // A square 25% of the page height on each side.
        ArcGaugeView arcGaugeView = new ArcGaugeView(ctx, this.config.height * 25 / 100.0F, this.config.height * 25 / 100.0F, this.config.color);
        RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(this.config.height * 25 / 100, this.config.height * 25 / 100);
        gaugeParams.addRule(14);
        // Y is the quarter mark plus the date widget height, e.g. 500 + 220 = 720, so the gauge
        // sits just below the date.
        arcGaugeView.setY(this.config.height / 4.0F + (this.config.height * 11 / 100));
        arcGaugeView.setLayoutParams(gaugeParams);
        arcGaugeView.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout3.addView(arcGaugeView);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(arcGaugeView);
        }

        // The time widget is 13% of the page height square, uses the fixed yellow rather than
        // config.color, and is nested inside the gauge.
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(37, ctx, this.activity, this.config.height * 13 / 100, this.config.height * 13 / 100, "ffff00", this.config.typeface, this.config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(this.config.height * 13 / 100, this.config.height * 13 / 100, timeWidget, 0, 13);
        arcGaugeView.addView(timeWidget);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;

        // Half the page width and two spacings tall.
        PageIndicator pageIndicator = new PageIndicator(ctx, this.config.width / 2, this.config.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(this.config.width / 2, this.config.spacing * 2);
        // Rule 12 is ALIGN_PARENT_BOTTOM; with the bottom margin the indicator sits one spacing
        // above the bottom edge, horizontally centred.
        indicatorParams.addRule(12);
        indicatorParams.addRule(14);
        indicatorParams.setMargins(0, 0, 0, this.config.spacing);
        // "#00000000" is fully transparent.
        WaveMath.setViewLayoutAndColor(pageIndicator, indicatorParams, "#00000000");
        relativeLayout3.addView(pageIndicator);

        // Preview pages use the snapshot from setConfig, so a preview built before apps are loaded
        // shows no icons.
        if (this.config.isPreview) {
            populateIcons(this.appList);
        } else {
            List<ListEntry> list = LauncherState.apps;
            if (list == null || list.size() == 0) {
                // THREAD_POOL_EXECUTOR lets the load run in parallel with other AsyncTasks; icons
                // then appear when the task completes.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                populateIcons(LauncherState.apps);
            }
        }

        // The drawer tab is added only to live pages, inside its own wrap-content container.
        if (!this.config.isPreview) {
            RelativeLayout animContainer = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, animContainer);
            this.rootLayout.addView(animContainer);
            LauncherUtils.addDrawerTab(animContainer, this.context, this.config.width / 5, this.config.width / 8, 0, this.config.height * 40 / 100, "#ffff00", "#FFFFFF", 0);
        }

        return this.rootLayout;
    }

    // Two rows of five icons aligned to the bottom of the root layout. With fewer than ten apps
    // it places none.
    public final void populateIcons(List<ListEntry> list) {
        // A null list is treated like a short list; only entries 0 to 9 are ever shown.
        if (list == null || list.size() < 10) return;
        // Five percent of the width serves as the left margin and as the gap between columns, e.g.
        // 54 px on a 1080 px page.
        int maxWidth = this.config.width * 5 / 100;
        // One array object is shared by all ten IconParams, so changing it later affects every
        // icon.
        int[] rules = new int[]{12};
        int iconSize = ViewHelper.computeIntRatio(maxWidth, 6, this.config.width, 5);
        // Equal to iconSize; the ×100/100 leaves the value unchanged.
        int iconHeight = iconSize * 100 / 100;
        // Y value for the first row of the bottom-aligned icons, four spacings.
        int marginBottom = -this.config.spacing * 4;

        View view1 = LauncherUtils.createIconView(this.context, this.activity, list.get(0), createIconConfig(iconSize, iconHeight, maxWidth, marginBottom, rules), 5, this.listener, this.config.isPreview);
        // The helper adds the first icon itself; its return value is reused as the second column x
        // in both rows.
        int secondX = GeometryHelper.addViewLinear(this.rootLayout, view1, maxWidth, 2, iconSize);

        View view2 = LauncherUtils.createIconView(this.context, this.activity, list.get(1), createIconConfig(iconSize, iconHeight, secondX, marginBottom, rules), 5, this.listener, this.config.isPreview);
        this.rootLayout.addView(view2);

        // Column n sits at gap × n + iconSize × (n − 1), e.g. gap 54 and icon 150 give 462 for
        // column three.
        int thirdX = maxWidth * 3 + iconSize * 2;
        View view3 = LauncherUtils.createIconView(this.context, this.activity, list.get(2), createIconConfig(iconSize, iconHeight, thirdX, marginBottom, rules), 5, this.listener, this.config.isPreview);
        this.rootLayout.addView(view3);

        // Same pattern, e.g. 216 + 450 = 666 for column four.
        int fourthX = maxWidth * 4 + iconSize * 3;
        View view4 = LauncherUtils.createIconView(this.context, this.activity, list.get(3), createIconConfig(iconSize, iconHeight, fourthX, marginBottom, rules), 5, this.listener, this.config.isPreview);
        this.rootLayout.addView(view4);

        // Same pattern, e.g. 270 + 600 = 870 for column five.
        int fifthX = maxWidth * 5 + iconSize * 4;
        View view5 = LauncherUtils.createIconView(this.context, this.activity, list.get(4), createIconConfig(iconSize, iconHeight, fifthX, marginBottom, rules), 5, this.listener, this.config.isPreview);
        this.rootLayout.addView(view5);

        // The second row is offset by one icon height plus two more spacings than the first, e.g.
        // icon 150 and spacing 10 give −210 against −40.
        int secondMarginBottom = (-iconHeight) - this.config.spacing * 6;
        // Entries 5 to 9 reuse the first row's column x values, so the rows line up.
        View view6 = LauncherUtils.createIconView(this.context, this.activity, list.get(5), createIconConfig(iconSize, iconHeight, maxWidth, secondMarginBottom, rules), 5, this.listener, this.config.isPreview);
        this.rootLayout.addView(view6);

        View view7 = LauncherUtils.createIconView(this.context, this.activity, list.get(6), createIconConfig(iconSize, iconHeight, secondX, secondMarginBottom, rules), 5, this.listener, this.config.isPreview);
        this.rootLayout.addView(view7);

        View view8 = LauncherUtils.createIconView(this.context, this.activity, list.get(7), createIconConfig(iconSize, iconHeight, thirdX, secondMarginBottom, rules), 5, this.listener, this.config.isPreview);
        this.rootLayout.addView(view8);

        View view9 = LauncherUtils.createIconView(this.context, this.activity, list.get(8), createIconConfig(iconSize, iconHeight, fourthX, secondMarginBottom, rules), 5, this.listener, this.config.isPreview);
        this.rootLayout.addView(view9);

        View view10 = LauncherUtils.createIconView(this.context, this.activity, list.get(9), createIconConfig(iconSize, iconHeight, fifthX, secondMarginBottom, rules), 5, this.listener, this.config.isPreview);
        this.rootLayout.addView(view10);
    }

    /**
     * Packs one icon's layout and style; marginLeft and marginTop become the x and y fields that
     * populateIcons computes per slot.
     */
    public final IconParams createIconConfig(int iconWidth, int iconHeight, int marginLeft, int marginTop, int[] rules) {
        IconParams config = new IconParams();
        config.width = iconWidth;
        config.height = iconHeight;
        config.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        // Margin, text size and typeface come from the current ThemeConfig, so setConfig must have
        // run.
        config.margin = this.config.spacing;
        config.widthPercent = 90;
        config.heightPercent = 90;
        config.iconPercent = 75;
        // The text size is taken from config.shadowRadius.
        config.textSize = this.config.shadowRadius;
        config.textColor = "FFFFFF";
        config.typeface = this.config.typeface;
        config.iconShape = 5;
        // Prefixing "4D" to the six-digit theme colour gives an eight-digit ARGB string, e.g.
        // "ffff00" becomes "4Dffff00", a translucent tint.
        config.themeColor = ViewHelper.newBuilder("4D").append(this.config.color).toString();
        // Labels are off for these icons regardless of isLabelVisible.
        config.showLabel = false;
        config.x = marginLeft;
        config.y = marginTop;
        config.labelPercent = 80;
        config.rules = rules;
        config.clickable = true;
        config.longClickable = true;
        return config;
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    /**
     * Has no resources of its own to release.
     */
    @Override
    public final void release() {
    }

    @Override
    public final String getFontPath() {
        // Asset path of the font this theme declares.
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final String getListType() {
        // Identifies the side-list app list layout for this theme.
        return "THEME_APP_LIST_TYPE_SIDE";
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
    public final String getAccentColor() {
        return "ffff00";
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final int getShadowSize() {
        return 27;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getRowCount() {
        // Declared list grid of one row by two columns; populateIcons does not use these values.
        return 1;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getItemSpacing() {
        return 2;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getItemWidth() {
        return 2;
    }

    @Override
    public final int getItemHeight() {
        return 44;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final String getIconStyle() {
        // Same style string that createIconConfig sets on each icon.
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getIconPadding() {
        return 60;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final int getGridGap() {
        return 27;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    /**
     * Both init hooks are empty; the theme needs no setup beyond the constructor and setConfig.
     */
    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }
}
