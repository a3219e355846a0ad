/*
 * Builds a home-screen theme with fixed style values and a view tree of two meter gauges, a
 * battery widget, a clock, a text bar, a page indicator, a scale dial holding eight app icons, and
 * two corner icons. setConfig must run before buildContent, because buildContent, populateIcons
 * and createIconParams all read the settings field. buildContent assigns rootLayout before
 * populateIcons adds views to it. In preview the tree sits on a wallpaper and uses the app list
 * captured in setConfig. On the live screen, widgets are handed to Launcher.homeController, and
 * icons come from the shared static LauncherState.apps, which AppListLoadTask fills in the
 * background when it is empty.
 */
package app.theme2;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import androidx.activity.WallpaperFactory;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.ScaleView;
import app.gauge2.MeterWidget;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

/**
 * Theme implementation whose getters return constants, while its layout methods depend on state
 * set by setConfig and buildContent.
 */
public final class MedicoScopicTheme extends ThemeBase
{
    /**
     * Built and returned by buildContent; populateIcons adds every icon and the dial to it, so it
     * must be assigned first.
     */
    public RelativeLayout rootLayout;
    public Context context;
    public android.app.Activity activity;
    /**
     * Null until setConfig runs; width, height, spacing, typeface and preview flag are all read
     * from here.
     */
    public ThemeConfig settings;
    public final AppPrefs listener;
    /**
     * Set only in preview mode by setConfig; the live screen reads LauncherState.apps instead.
     */
    public List<ListEntry> apps;

    public MedicoScopicTheme(Context context, android.app.Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Both setup hooks are empty; nothing is prepared before setConfig.
     */
    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final String getTitle() {
        return "MedicoScopic";
    }

    @Override
    public final String getAccentColor() {
        return "20B2AA";
    }

    @Override
    public final String getColor() {
        return "20B2AA";
    }

    @Override
    public final String getIconStyle() {
        return null;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    /**
     * Same white hex as the label color in createIconParams, with a two-character prefix put in
     * front.
     */
    @Override
    public final String getTextColor() {
        return "99" + "FFFFFF";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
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
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getGridGap() {
        return 14;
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
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final int getShadowSize() {
        return 13;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 66;
    }

    @Override
    public final int getItemHeight() {
        return 14;
    }

    /**
     * The grid, size and spacing values above are fixed and do not depend on settings.
     */
    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    /**
     * Must be called before buildContent. In preview it keeps the reference LauncherState.apps
     * holds at this moment, which may be null; populateIcons then adds only the dial.
     */
    @Override
    public final void setConfig(ThemeConfig config) {
        this.settings = config;
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }


    /**
     * Nothing to free; views are owned by rootLayout.
     */
    @Override
    public final void release() {
    }

    /**
     * Needs at least ten entries: index 0 and 1 go to the two corner icons on the root, and 2 to 9
     * go around the scale view. With a shorter list only the scale view is added.
     */
    public final void populateIcons(List<ListEntry> appsList) {
        // Sweep value for the dial, passed straight to the ScaleView constructor.
        float i = ViewHelper.solveLinear(8, 2.5f, 360, 8) ;
        // Dial side is two thirds of the screen width, centered horizontally and raised from the
        // bottom by a seventh of the width; e.g. width 1080, height 1920 gives side 720, x 180, y
        // 1920 - 720 - 154.3 = 1045.7.
        int width = (settings.width) - (settings.width) / 3;
        float x = (settings.width) / 2.0f - width / 2.0f;
        float y = (settings.height)  - width - (settings.width) / 7.0f;

        // Gap used to nudge the dial icons off its edges; e.g. spacing 20 gives offsets of 10 and
        // 5.
        int bgGapSize = (settings.spacing);

        String[] colorsArray = {"f8cb6d", "f09545", "d3545a", "80203f", "83d7ac", "7fced8",
                "5ab1df", "21537e"};

        ScaleView scaleView = new ScaleView(context, width, width, i, colorsArray);
        RelativeLayout.LayoutParams scaleLp = new RelativeLayout.LayoutParams(width, width);
        scaleView.setLayoutParams(scaleLp);
        scaleView.setBackgroundColor(Color.TRANSPARENT);
        scaleView.setX(x);
        scaleView.setY(y);
        // Only the live dial follows page changes; a preview is static.
        if (!(settings.isPreview)) {
            Launcher.homeController.addPageListener(scaleView);
        }
        // The dial is added before the length check, so it appears even when no icons can be
        // placed.
        rootLayout.addView(scaleView);
        if (appsList == null || appsList.size() < 10) return;

        // Dial icons are a ninth of the screen width, e.g. 120 for 1080. Their x and y below are
        // relative to the dial, since they are added to scaleView. Entries 2 and 3 sit along the
        // top, 4 and 5 down the right, 6 and 7 along the bottom, 8 and 9 up the left. With gap 20,
        // entry 2 lands at x 120 - 10 - 5 = 105, y 10.
        int iconSize = ((settings.width) / 9);
        // Empty rule list; the dial icons are placed only by x and y.
        int[] id = {};
        IconParams iconParams = createIconParams(iconSize, iconSize, 95,80, false,(iconSize - bgGapSize / 2 - bgGapSize / 4), bgGapSize / 2, settings.iconShape, "26000000", id);
        scaleView.addView(LauncherUtils.createIconView(context, activity, appsList.get(2), iconParams, iconParams.iconStyle, listener, settings.isPreview));

        iconParams = createIconParams(iconSize, iconSize,  95,80, false,(iconSize * 4 - bgGapSize / 2), bgGapSize / 2, settings.iconShape, "26000000", id);
        scaleView.addView(LauncherUtils.createIconView(context, activity, appsList.get(3), iconParams, iconParams.iconStyle, listener, settings.isPreview));

        iconParams = createIconParams(iconSize, iconSize,  95,80, false,(width - iconSize + bgGapSize / 4), (iconSize - bgGapSize), settings.iconShape, "26000000", id);
        scaleView.addView(LauncherUtils.createIconView(context, activity, appsList.get(4), iconParams, iconParams.iconStyle, listener, settings.isPreview));

        iconParams = createIconParams(iconSize, iconSize,  95,80, false,(width - iconSize - bgGapSize / 2), (iconSize * 4 - bgGapSize), settings.iconShape, "26000000", id);
        scaleView.addView(LauncherUtils.createIconView(context, activity, appsList.get(5), iconParams, iconParams.iconStyle, listener, settings.isPreview));

        iconParams = createIconParams(iconSize, iconSize, 95,80, false,WaveMath.mulDivAdd(bgGapSize, 3, 4, width - iconSize * 2), (width - iconSize - bgGapSize / 2), settings.iconShape, "26000000", id);
        scaleView.addView(LauncherUtils.createIconView(context, activity, appsList.get(6), iconParams, iconParams.iconStyle, listener, settings.isPreview));

        iconParams = createIconParams(iconSize, iconSize, 95,80, false,(iconSize + bgGapSize / 2), (width - iconSize - bgGapSize / 2), settings.iconShape, "26000000", id);
        scaleView.addView(LauncherUtils.createIconView(context, activity, appsList.get(7), iconParams, iconParams.iconStyle, listener, settings.isPreview));

        iconParams = createIconParams(iconSize, iconSize,  95,80,false,-bgGapSize / 4, (width - iconSize * 2) + bgGapSize, settings.iconShape, "26000000", id);
        scaleView.addView(LauncherUtils.createIconView(context, activity, appsList.get(8), iconParams, iconParams.iconStyle, listener, settings.isPreview));

        iconParams = createIconParams(iconSize, iconSize, 95,80, false,bgGapSize / 2, iconSize + bgGapSize, settings.iconShape, "26000000", id);
        scaleView.addView(LauncherUtils.createIconView(context, activity, appsList.get(9), iconParams, iconParams.iconStyle, listener, settings.isPreview));

        // Corner icons are larger, a seventh of the width, e.g. 154 for 1080; multiplying and
        // dividing by 100 leaves the value unchanged.
        iconSize = (((settings.width) / 7) * 100) / 100;
        // Rule ids passed through to IconParams.rules for the first corner icon; the second adds
        // one more id and mirrors the x offset.
        id = new int[]{12};
        iconParams = createIconParams(iconSize, iconSize, 100, 70,false,  (2 * settings.spacing), -(2 * settings.spacing), settings.iconShape, settings.shadowColor, id);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(0), iconParams, iconParams.iconStyle, listener, settings.isPreview));

        id = new int[]{12, 11};
        iconParams = createIconParams(iconSize, iconSize, 100, 70, false,-(2 * settings.spacing), -(2 * settings.spacing), settings.iconShape, settings.shadowColor, id);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(1), iconParams, iconParams.iconStyle, listener, settings.isPreview));
    }

    /**
     * Builds the parameters for one icon: labels are off, style and label color are fixed, margin
     * and text size come from settings, and the view is clickable and long-clickable. widthPercent
     * and heightPercent both take maxWidth, maxHeight feeds iconPercent, and the iconStyle
     * argument becomes iconShape. It reads settings, so it needs setConfig first.
     */
    public final IconParams createIconParams(int iconWidth, int iconHeight, int maxWidth, int maxHeight, boolean fit, int posX, int posY, int iconStyle, String shadowColor, int[] rules) {
        IconParams params = new IconParams();
        params.width = iconWidth;
        params.height = iconHeight;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = (settings.spacing);
        params.widthPercent = maxWidth;
        params.heightPercent = maxWidth;
        params.iconPercent = maxHeight;
        params.textSize = (settings.labelStyle);
        params.textColor = "FFFFFF";
        params.typeface = (settings.typeface);
        params.iconShape = iconStyle;
        params.themeColor = shadowColor;
        params.showLabel = false;
        params.x = posX;
        params.y = posY;
        params.labelPercent = Gravity.BOTTOM;
        params.rules = rules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * This theme has no header view.
     */
    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout layout) {
        // In preview the root is a wallpaper view at the exact screen size, and the passed layout
        // is nested inside it. On the live screen a plain layout of full width and parent height
        // is used, and the layout argument is not added.
        if (settings.isPreview) {
            rootLayout = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(settings.width, settings.height);
            rootLayout.setLayoutParams(rootLp);

            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (layout != null) {
                rootLayout.addView(layout);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Sizes are percentages of screen height. For 1920, gauges are 1920*12/100 = 230 square
        // (integer division before the float), shifted up by 153.6, and the clock is 518 by 345.
        float w = -(settings.height) * 8 / 100.0f;
        float h1 = (settings.height) * 12 / 100;
        float f = ((settings.height) * 18) / 100.0f;
        RelativeLayout gaugeLayout1 = new app.gauge2.MeterWidgetBuilder().createMeterWidget(1, context, (int) h1, (int) h1, (settings.typeface), (settings.isPreview));
        GeometryHelper.setBackgroundColorLayout((int) h1, (int) h1, 13, gaugeLayout1, 0);
        // Gauges sit at x of -h1 and +h1, with the battery widget left at x 0 between them.
        gaugeLayout1.setX(-h1);
        gaugeLayout1.setY(w);
        // Live widgets are stored on the home controller so it can refresh them; preview copies
        // are not.
        if (!settings.isPreview) Launcher.homeController.meterWidget = (MeterWidget) gaugeLayout1;
        rootLayout.addView(gaugeLayout1);


        RelativeLayout batteryWidget = new app.battery.BatteryWidgetBuilder().createBatteryWidget(1, context, activity, (int) h1, (int) h1, "20B2AA", (settings.typeface), (settings.isPreview));
        GeometryHelper.setBackgroundColorLayout((int) h1, (int) h1, 13, batteryWidget, 0);
        batteryWidget.setY(w);
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;
        // Adds the battery widget to the root; the next gauge comes from the meter factory
        rootLayout.addView(batteryWidget);


        RelativeLayout gaugeLayout3 = new app.gauge2.MeterWidgetBuilder().createMeterWidget(1, context, (int) h1, (int) h1, (settings.typeface), (settings.isPreview));
        GeometryHelper.setBackgroundColorLayout((int) h1, (int) h1, 13, gaugeLayout3, 0);
        gaugeLayout3.setX(h1);
        gaugeLayout3.setY(w);
        // This second assignment replaces the one for gaugeLayout1, so the controller keeps only
        // this gauge.
        if (!settings.isPreview) Launcher.homeController.meterWidget = (app.gauge2.MeterWidget) gaugeLayout3;
        rootLayout.addView(gaugeLayout3);


        RelativeLayout clockWidget = new SlidingPanelUtils().createViewForType(16, context, activity, (settings.height) * 27 / 100, (int) f, "20B2AA", (settings.typeface), settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(((settings.height) * 27 / 100), (int) f, 14, clockWidget, 0);
        clockWidget.setY(0);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockWidget;
        // Adds the clock widget to the root; the info bar comes from the text factory
        rootLayout.addView(clockWidget);

        // Text bar is three quarters of the width and a twentieth of the height, centered and
        // placed a quarter of the way down.
        RelativeLayout infoBar = new app.widget.TextWidgetFactory().createTextWidget(2, context, activity, (settings.width), (settings.height) / 20, "20B2AA", (settings.typeface), settings.isPreview);
        RelativeLayout.LayoutParams infoBarLp = new RelativeLayout.LayoutParams((settings.width) * 3 / 4, (settings.height) / 20);
        infoBarLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        infoBar.setLayoutParams(infoBarLp);
        infoBar.setBackgroundColor(Color.RED);
        infoBar.setY((settings.height) / 4.0f);
        LauncherUtils.setRoundedRectBackground(infoBar, "4020B2AA", "00000000", 0, 40);
        rootLayout.addView(infoBar);


        // Half-width indicator, twice the spacing tall, aligned to the bottom center and lifted by
        // one spacing.
        PageIndicator indicator = new PageIndicator(context, (settings.width) / 2, (settings.spacing) * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indLp = new RelativeLayout.LayoutParams((settings.width) / 2, (settings.spacing) * 2);
        ViewHelper.applyRulesAndParams(indLp, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL, indicator, indLp);
        indicator.setY(-(settings.spacing));
        indicator.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(indicator);

        //Bottom Content

        if (settings.isPreview) {
            populateIcons(apps);
        } else {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                populateIcons(LauncherState.apps);
            } else {
                new AppListLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // The drawer tab exists only on the live screen; e.g. 1080 by 1920 gives a 216 by 135 tab
        // offset by 120.
        if (!settings.isPreview) {
            RelativeLayout animLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, animLayout);
            rootLayout.addView(animLayout);

            int animW = (settings.width) / 5;
            int animH = (settings.width) / 8;
            int offsetY = (settings.height) / 16;
            LauncherUtils.addDrawerTab(animLayout, context, animW, animH, 0, offsetY, "#" + "20B2AA", "#" + "FFFFFF", 0);
        }
        return rootLayout;
    }

    /**
     * Inner class, so it uses the outer context, listener and populateIcons. It is started only
     * from buildContent, when LauncherState.apps is null or empty.
     */
    public final class AppListLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final java.lang.String doInBackground(java.lang.String... strings) {
            // Runs on a background thread and writes the shared static list. It tries the database
            // first, and when that gives null or nothing it falls back to a full load through
            // AppLoader.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, listener);
            }
            // The result is unused; onPostExecute reads LauncherState.apps directly.
            return null;
        }

        @Override
        public final void onPostExecute(final String text) {
            // Runs on the UI thread, so adding views here is allowed. If fewer than ten apps came
            // back, populateIcons adds the dial without icons.
            populateIcons(LauncherState.apps);

        }


        /**
         * The task never publishes progress, so this is empty.
         */
        @Override
        public final void onProgressUpdate(Void... values) {
        }

    }
}
