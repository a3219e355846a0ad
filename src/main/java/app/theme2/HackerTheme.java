/*
 * Builds one launcher home page for a theme. Fixed getters report the theme's sizes, colours, font
 * and list style, while buildContent assembles the page's views. setConfig must run before
 * buildContent and addDockIcons, because both read the config field without a null check. In
 * preview mode setConfig also copies the shared app list into apps. buildContent stacks a search
 * button, a time widget, a date widget and a page indicator on a root layout, then fills three
 * icon rows, either at once or after LoadAppsTask has loaded the app list in the background.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import search3.SearchButtonView;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

public final class HackerTheme extends ThemeBase {
    /**
     * context, activity and callback are passed unchanged into every widget and icon view this
     * class creates.
     */
    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * Assigned by buildContent and used by addDockIcons as the parent of the icon rows, so
     * buildContent has to run before any icons are placed.
     */
    public RelativeLayout rootLayout;
    /**
     * Only assigned in setConfig, and only in preview mode; outside preview it stays null and
     * buildContent reads LauncherState.apps directly instead.
     */
    public List<ListEntry> apps;
    public ThemeConfig config;

    public HackerTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Hex string without a leading '#'; the same literal is passed to the time widget in
     * buildContent.
     */
    @Override
    public final String getColor() { return "5c5151"; }
    @Override
    public final String getTitle() { return "Hacker Theme"; }
    @Override
    public final int getItemHeight() { return 129; }
    @Override
    public final boolean isLabelVisible() { return true; }
    @Override
    public final int getItemSpacing() { return 0; }
    @Override
    public final String getTextColor() { return "FFFFFF"; }
    @Override
    public final int getItemWidth() { return 129; }
    @Override
    public final boolean isScrollable() { return false; }
    @Override
    public final int getIconShape() { return 0; }
    @Override
    public final String getFontPath() { return "fonts/FjallaOne-Regular.ttf"; }
    @Override
    public final void release() { }
    @Override
    public final void initDefaults() { }
    @Override
    public final int getTextSize() { return 16; }
    @Override
    public final String getIconStyle() { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override
    public final int getIconPadding() { return 70; }
    @Override
    public final int getIconSize() { return 100; }
    @Override
    public final int getLabelSize() { return 70; }
    @Override
    public final void initExtras() { }
    /**
     * The same eight-digit string is used as themeColor in createIconStyle.
     */
    @Override
    public final String getAccentColor() { return "26ffffff"; }
    @Override
    public final int getGridGap() { return 5; }
    @Override
    public final int getColumnCount() { return 2; }
    @Override
    public final int getShadowSize() { return 25; }
    @Override
    public final boolean isOverlay() { return false; }
    @Override
    public final RelativeLayout getHeaderView() { return null; }
    @Override
    public final String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override
    public final int getMaxWidth() { return 100; }
    @Override
    public final int getMaxHeight() { return 100; }

    @Override
    public final boolean isHeaderHidden() { return false; }
    @Override
    public final int getRowCount() { return 1; }
    @Override
    public final boolean isBackEnabled() { return false; }
    @Override
    public final boolean isFullScreen() { return false; }
    @Override
    public final int getMarginTop() { return 0; }


    /**
     * In preview mode this keeps the reference LauncherState.apps holds at this moment, so a later
     * reassignment of that static field, such as the one LoadAppsTask makes, does not reach apps.
     */
    @Override
    public final void setConfig(ThemeConfig c) {
		config = c;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout scrollView) {
		if (config.isPreview) {
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            // Added before the other children, so the widgets added later draw on top of it.
            if (scrollView != null) { rootLayout.addView(scrollView); }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, -1));
        }

        // The width is one fifth and the height one twentieth of the page: for 1080 by 1920 that
        // gives 216 by 96, placed at x 0 and y 240 (1920 / 8).
        SearchButtonView searchButtonView = new SearchButtonView(context, activity,config.width / 5, config.height / 20, config.isPreview);
        searchButtonView.setLayoutParams(new RelativeLayout.LayoutParams(config.width / 5, config.height / 20));
        searchButtonView.setX(0);
        searchButtonView.setY(config.height / 8f);
        searchButtonView.setBackgroundColor(Color.TRANSPARENT);
        // Only the non-compact build registers its search view, and the time and date widgets
        // below, with the home controller.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(searchButtonView);
        }
        rootLayout.addView(searchButtonView);


        // Multiplying before dividing keeps the integer percentages exact enough: for height 1920
        // the widget is 51840 / 100 = 518 by 24960 / 100 = 249 pixels.
        RelativeLayout timeWidgetLayout = new SlidingPanelUtils().createViewForType
                (129, context, activity, config.height * 27 / 100,
                config.height * 13 / 100, "5c5151",
                config.typeface, config.isPreview);
        // It gets the same two dimensions as the widget, so its background matches the widget's
        // size.
        GeometryHelper.setBackgroundColorLayout(config.height * 27 / 100,
                config.height * 13 / 100,
                14, timeWidgetLayout, 0);
        timeWidgetLayout.setX(config.margin);
        timeWidgetLayout.setY(config.margin);
        // The cast expects createViewForType to return a TimeWidget for type 129; any other view
        // type would throw ClassCastException here.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidgetLayout;
        rootLayout.addView(timeWidgetLayout);
		
        // Unlike the time widget, it takes config.themeColor rather than a fixed colour. For 1080
        // by 1920 it is 594 by 384.
        RelativeLayout dateWidgetLayout = new app.clock.DateWidgetFactory().createDateWidget
                (129,
                context, activity,
                config.width * 55 / 100,
                        config.height / 5,
                config.themeColor,
                        config.typeface, config.isPreview
        );
        GeometryHelper.setBackgroundColorLayout(config.width * 55 / 100,
                config.height / 5,
                13,
                dateWidgetLayout, 0);
        // Float arithmetic: for height 1920 this is 106.67 + 38.4 = 145.07. setX is never called,
        // so its horizontal place comes from the layout alone.
        dateWidgetLayout.setY((config.height / 18f)
                + (config.height * 2 / 100f));
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidgetLayout;
        rootLayout.addView(dateWidgetLayout);

        // Half the page wide and twice the margin high: with width 1080 and margin 20 that is 540
        // by 40, lifted by 10 pixels at the setY below.
        PageIndicator pageIndicator = new PageIndicator(context, config.width / 2, config.margin * 2, 2, 0,"FFFFFF");
        RelativeLayout.LayoutParams rulParam = new RelativeLayout.LayoutParams(config.width / 2, config.margin * 2);
        // 14 and 12 are the values of RelativeLayout.CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM.
        ViewHelper.applyRulesAndParams(rulParam, 14, 12, pageIndicator, rulParam);
        pageIndicator.setY(-config.margin / 2f);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(pageIndicator);


        // Preview uses the list captured in setConfig. Outside preview, an empty or null shared
        // list starts LoadAppsTask, so buildContent returns before any icons exist and they are
        // added later on the UI thread.
        if (config.isPreview) {
            addDockIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                LoadAppsTask loadAppsTask = new LoadAppsTask();
                loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                addDockIcons(LauncherState.apps);
            }
        }

        if (!config.isPreview) {
            // The holder wraps its content (-2). For 1080 by 1920 the drawer tab receives 216,
            // 135, 864 and 240, where the third value is the width minus the first.
            RelativeLayout indicatorLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2,
                    indicatorLayout);
            rootLayout.addView(indicatorLayout);
            LauncherUtils.addDrawerTab(indicatorLayout, context,
                    config.width / 5,
                    config.width / 8,
                    config.width - (config.width / 5),
                    config.height / 8,
                    "#FFFFFF",
                    "#000000",
                    180);
        }

        return rootLayout;
    }


    // Lays out the first twelve apps as three rows of four icons above the bottom edge.
    public final void addDockIcons(List<ListEntry> installedApps) {
        if (installedApps == null || installedApps.size() < 12) return;
        int gap = config.width * 10 / 100;
        int size = (config.width - (gap * 5)) / 4;
        int rowHeight = (size * 130) / 100;
        // Each row carries rule 12 (ALIGN_PARENT_BOTTOM) and gets a negative y of 2, 12 or 22
        // percent of the height; for 1920 these are -38, -230 and -422.
        int rowY = -(config.height * 2 / 100);
        // 15 is the value of RelativeLayout.CENTER_VERTICAL; the array is shared by every icon's
        // params.
        int[] rules = {15};
        RelativeLayout firstRow = new RelativeLayout(context);
        RelativeLayout.LayoutParams rulParam = new RelativeLayout.LayoutParams(config.width, rowHeight);
        rulParam.addRule(12);
        firstRow.setLayoutParams(rulParam);
        firstRow.setY(rowY);
        firstRow.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(firstRow);
        firstRow.addView(
                LauncherUtils.createIconView(context, activity,
                        installedApps.get(0), createIconStyle(size, rowHeight, gap, 0, rules),
                        5, callback, config.isPreview)
        );
        int twoGaps = 2 * gap;
        firstRow.addView(
                LauncherUtils.createIconView(context, activity,
                        installedApps.get(1), createIconStyle(size, rowHeight, twoGaps + size, 0, rules),
                        5, callback, config.isPreview)
        );
        int threeGaps = 3 * gap;
        int thirdLeft = (size * 2) + threeGaps;
        int fourGaps = 4 * gap;
        int fourthLeft = fourGaps + (size * 3);
        firstRow.addView(
                LauncherUtils.createIconView(context, activity,
                        installedApps.get(2), createIconStyle(size, rowHeight, thirdLeft, 0, rules),
                        5, callback, config.isPreview)
        );
        firstRow.addView(
                LauncherUtils.createIconView(context, activity,
                        installedApps.get(3), createIconStyle(size, rowHeight, fourthLeft, 0, rules),
                        5, callback, config.isPreview)
        );
        // Same formula as size, so all three rows share one icon size and row height.
        int size2 = (config.width - (gap * 5)) / 4;
        int rowHeight2 = (size2 * 130) / 100;
        int rowY2 = config.isPreview ? -(config.height * 12 / 100) : -(config.height * 12 / 100);
        RelativeLayout secondRow = new RelativeLayout(context);
        RelativeLayout.LayoutParams rulParam2 = new RelativeLayout.LayoutParams(config.width, rowHeight2);
        rulParam2.addRule(12);
        secondRow.setLayoutParams(rulParam2);
        secondRow.setY(rowY2);
        secondRow.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(secondRow);
        secondRow.addView(
                LauncherUtils.createIconView(context, activity,
                        installedApps.get(4), createIconStyle(size2, rowHeight2, gap, 0, rules),
                        5, callback, config.isPreview)
        );
        // The returned int becomes the left edge of the next icon, where the first row computed
        // thirdLeft inline. size2, 2 and threeGaps are the terms of that same formula, 2 * size +
        // 3 * gap.
        int secondRowThirdLeft = GeometryHelper.addViewLinear(secondRow,
                LauncherUtils.createIconView(context, activity,
                        installedApps.get(5), createIconStyle(size2, rowHeight2, twoGaps + size2, 0, rules),
                        5, callback, config.isPreview),
                size2, 2, threeGaps);
        int secondRowFourthLeft = GeometryHelper.addViewLinear(secondRow,
                LauncherUtils.createIconView(context, activity,
                        installedApps.get(6), createIconStyle(size2, rowHeight2, secondRowThirdLeft, 0, rules),
                        5, callback, config.isPreview),
                size2, 3, fourGaps);
        secondRow.addView(
                LauncherUtils.createIconView(context, activity,
                        installedApps.get(7), createIconStyle(size2, rowHeight2, secondRowFourthLeft, 0, rules),
                        5, callback, config.isPreview)
        );
        int size3 = (config.width - (gap * 5)) / 4;
        int rowHeight3 = (130 * size3) / 100;
        int rowY3 = config.isPreview ? -(config.height * 22 / 100) : -(config.height * 22 / 100);
        RelativeLayout thirdRow = new RelativeLayout(context);
        RelativeLayout.LayoutParams rulParam3 = new RelativeLayout.LayoutParams(config.width, rowHeight3);
        rulParam3.addRule(12);
        thirdRow.setLayoutParams(rulParam3);
        thirdRow.setY(rowY3);
        thirdRow.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(thirdRow);
        thirdRow.addView(
                LauncherUtils.createIconView(context, activity,
                        installedApps.get(8), createIconStyle(size3, rowHeight3, gap, 0, rules),
                        5, callback, config.isPreview)
        );
        // Repeats the second row's pattern for entries 8 to 11, chaining each returned left edge
        // into the next icon.
        int thirdRowThirdLeft = GeometryHelper.addViewLinear(thirdRow,
                LauncherUtils.createIconView(context, activity,
                        installedApps.get(9), createIconStyle(size3, rowHeight3, twoGaps + size3, 0, rules),
                        5, callback, config.isPreview),
                size3, 2, threeGaps);
        int thirdRowFourthLeft = GeometryHelper.addViewLinear(thirdRow,
                LauncherUtils.createIconView(context, activity,
                        installedApps.get(10), createIconStyle(size3, rowHeight3, thirdRowThirdLeft, 0, rules),
                        5, callback, config.isPreview),
                size3, 3, fourGaps);
        thirdRow.addView(
                LauncherUtils.createIconView(context, activity,
                        installedApps.get(11), createIconStyle(size3, rowHeight3, thirdRowFourthLeft, 0, rules),
                        5, callback, config.isPreview)
        );
    }


    /**
     * A new IconParams is built on each call, with fixed style values and only the size and
     * position varying. The margin argument is stored as rules, while iconParams.margin comes from
     * config. Labels are hidden here regardless of isLabelVisible.
     */
    public final IconParams createIconStyle(int width, int height, int left, int top, int[] margin) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 97;
        iconParams.heightPercent = 97;
        iconParams.iconPercent = 70;
        iconParams.textSize = config.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = 5;
        iconParams.themeColor = "26ffffff";
        iconParams.showLabel = false;
        iconParams.x = left;
        iconParams.y = top;
        iconParams.labelPercent = 80;
        iconParams.rules = margin;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }


    // Loads the stored app list off the UI thread, falling back to the default list when it is empty.
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        /**
         * Empty hook; it has AsyncTask's signature, so it overrides the default.
         */
        public final void onPreExecute() { }

        @Override
        public final String doInBackground(String... strings) {
            // Runs on a pool thread. It first reads the stored list; only if that is null or empty
            // does it build a new one with AppLoader. In both cases the result lands in the static
            // LauncherState.apps that buildContent checks.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, callback);
            }

            // The result string is unused; the loaded list travels through LauncherState.apps
            // instead.
            return null;
        }


        @Override
        public final void onPostExecute(String result) {
            // This runs on the UI thread after the load, so adding views here is allowed. It
            // places no icons if fewer than twelve apps were found.
            addDockIcons(LauncherState.apps);
        }


        /**
         * Empty because the task never publishes progress.
         */
        public final void onProgressUpdate(Void... values) {
        }
    }
}
