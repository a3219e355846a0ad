/*
 * Builds a simpler home page with page dots at the bottom, a time widget and a date widget placed
 * at fixed fractions of the screen, a drawer tab when live, and two bottom rows of five app icons.
 * setConfig must be called before buildContent, which creates the mainLayout that addIcons fills.
 * In preview it draws onto a wallpaper layout and uses the app list captured in setConfig. When
 * live, it hands the time and date widgets to Launcher.homeController, and if the shared
 * LauncherState.apps list is empty it loads it with AppLoadTask before placing icons.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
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
import app.wallpaper.ViewUtils2;

import java.util.List;
import app.wallpaper.WaveMath;

// This file sets up the main screen with app icons and widgets
public final class SimpleTheme extends ThemeBase {

    /**
     * Assigned by setConfig; buildContent, addIcons and createIconParams all read it, so it must
     * be set first.
     */
    public ThemeConfig themeConfig;
    /**
     * Root view created by buildContent; addIcons adds every icon to it.
     */
    public RelativeLayout mainLayout;
    public final Activity activityRef;
    public final Context applicationContext;
    public final AppPrefs appPrefs;
    /**
     * Filled only in preview by setConfig; with null or fewer than ten entries the preview shows
     * no icons.
     */
    public List<ListEntry> appListData;

    public SimpleTheme(Context context, Activity activity, AppPrefs prefs) {
        applicationContext = context;
        activityRef = activity;
        appPrefs = prefs;
    }

    // This task handles loading the apps in the background
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onProgressUpdate(Void[] values) {
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onPostExecute(String str) {
            // Runs on the main thread once doInBackground has stored the list in
            // LauncherState.apps, then places icons into mainLayout.
            addIcons(LauncherState.apps);
        }

        @Override
        public final String doInBackground(String... strArr) {
            // The database list is tried first; AppLoader runs only when that list is null or
            // empty, and the returned string is always null.
            List<ListEntry> loadApps = AppDatabase.getInstance().getAppList(applicationContext);
            LauncherState.apps = loadApps;
            if (loadApps == null || loadApps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(applicationContext, appPrefs);
            }
            return null;
        }
    }

    // Places the app icons on the screen
    public final void addIcons(List<ListEntry> list) {
        if (list == null || list.size() < 10) return;
        // Lays out two rows of five square icons; with fewer than ten entries it places none. The
        // gap is 5% of the width: 54 at width 1080.
        int marginHorizontal = (themeConfig.width * 5) / 100;
        // First-row y offset is four spacings upward, e.g. -40 with spacing 10.
        int marginVertical = -(themeConfig.spacing * 4);
        // Columns sit at gap*(k+1) + side*k for k = 0..4, so five icons and six gaps span the row;
        // computeIntRatio receives the gap, the width and the counts 6 and 5.
        int iconWidth = ViewHelper.computeIntRatio(marginHorizontal, 6, themeConfig.width, 5);
        int iconHeight = (iconWidth * 100) / 100;
        // iconSizeDp is passed both as createIconView's int argument and, through
        // createIconParams, as iconShape.
        int labelTextSize = themeConfig.iconSizeDp;
        int[] layoutRules = {12};

        // The first icon is handed to GeometryHelper.addViewLinear, whose result x1 is the second
        // column's x in both rows.
        int x1 = GeometryHelper.addViewLinear(mainLayout, 
            LauncherUtils.createIconView(applicationContext, activityRef, list.get(0), 
                createIconParams(iconWidth, iconHeight, false, marginHorizontal, marginVertical, layoutRules), 
                labelTextSize, appPrefs, themeConfig.isPreview), 
            marginHorizontal, 2, iconWidth);
        IconParams params1 = createIconParams(iconWidth, iconHeight, false, x1, marginVertical, layoutRules);
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, list.get(1), params1, labelTextSize, appPrefs, themeConfig.isPreview));

        // x2 to x4 follow the column formula: at width 1080, with gap 54, they are 162 + 2w, 216 +
        // 3w and 270 + 4w.
        int x2 = marginHorizontal * 3 + iconWidth * 2;
        IconParams params2 = createIconParams(iconWidth, iconHeight, false, x2, marginVertical, layoutRules);
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, list.get(2), params2, labelTextSize, appPrefs, themeConfig.isPreview));

        int x3 = marginHorizontal * 4 + iconWidth * 3;
        IconParams params3 = createIconParams(iconWidth, iconHeight, false, x3, marginVertical, layoutRules);
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, list.get(3), params3, labelTextSize, appPrefs, themeConfig.isPreview));

        int x4 = marginHorizontal * 5 + iconWidth * 4;
        IconParams params4 = createIconParams(iconWidth, iconHeight, false, x4, marginVertical, layoutRules);
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, list.get(4), params4, labelTextSize, appPrefs, themeConfig.isPreview));

        // The second row reuses the five x values with y = -side - six spacings, e.g. -w - 60 with
        // spacing 10.
        int marginVertical2 = -iconHeight - (themeConfig.spacing * 6);
        IconParams params5 = createIconParams(iconWidth, iconHeight, false, marginHorizontal, marginVertical2, layoutRules);
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, list.get(5), params5, labelTextSize, appPrefs, themeConfig.isPreview));

        IconParams params6 = createIconParams(iconWidth, iconHeight, false, x1, marginVertical2, layoutRules);
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, list.get(6), params6, labelTextSize, appPrefs, themeConfig.isPreview));

        IconParams params7 = createIconParams(iconWidth, iconHeight, false, x2, marginVertical2, layoutRules);
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, list.get(7), params7, labelTextSize, appPrefs, themeConfig.isPreview));

        IconParams params8 = createIconParams(iconWidth, iconHeight, false, x3, marginVertical2, layoutRules);
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, list.get(8), params8, labelTextSize, appPrefs, themeConfig.isPreview));

        IconParams params9 = createIconParams(iconWidth, iconHeight, false, x4, marginVertical2, layoutRules);
        mainLayout.addView(LauncherUtils.createIconView(applicationContext, activityRef, list.get(9), params9, labelTextSize, appPrefs, themeConfig.isPreview));
    }

    // Helper to set up icon properties
    public final IconParams createIconParams(int width, int height, boolean hasLabel, int marginX, int marginY, int[] rules) {
        // Every icon gets the same fixed styling, including colour e3c32e, white text, glyph at 65
        // and labels off; only size, position and rules come from the caller.
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = themeConfig.spacing;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 65;
        params.textSize = themeConfig.textSize;
        params.textColor = "FFFFFF";
        params.typeface = themeConfig.typeface;
        params.iconShape = themeConfig.iconSizeDp;
        params.themeColor = "e3c32e";
        params.showLabel = false;
        params.x = marginX;
        params.y = marginY;
        params.labelPercent = 70;
        params.rules = rules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    // Builds the visual elements: page indicator, time and date widgets and app icons
    @Override
    public final RelativeLayout buildContent(RelativeLayout contentLayout) {
        // contentLayout is nested inside the wallpaper root only in preview; when live it is
        // ignored.
        if (themeConfig.isPreview) {
            mainLayout = androidx.activity.WallpaperFactory.build(themeConfig.wallpaper, applicationContext, themeConfig.width, themeConfig.height, activityRef, themeConfig.wallpaperColorIndex);
            mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height));
            mainLayout.setBackgroundColor(Color.TRANSPARENT);
            if (contentLayout != null) {
                mainLayout.addView(contentLayout);
            }
        } else {
            mainLayout = new RelativeLayout(applicationContext);
            // -1 is MATCH_PARENT, so the live root spans its parent's height.
            mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width, -1));
        }

        // Page indicator
        PageIndicator indicator = new PageIndicator(applicationContext, themeConfig.width / 2, themeConfig.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(themeConfig.width / 2, themeConfig.spacing * 2);
        // Rules 12 and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL; the bottom margin lifts
        // the dots one spacing off the edge.
        indicatorParams.addRule(12);
        indicatorParams.addRule(14);
        indicatorParams.setMargins(0, 0, 0, themeConfig.spacing);
        WaveMath.setViewLayoutAndColor(indicator, indicatorParams, "#00000000");
        mainLayout.addView(indicator);

        // Time widget
        int timeWidgetWidth = (themeConfig.width * 40) / 100;
        // The time widget is 40% wide and 5% tall, 432 x 100 at 1080 x 2000, placed at x = 36%
        // (388.8) and y = 33% (660).
        int timeWidgetHeight = (themeConfig.height * 5) / 100;
        // Tinted with the fixed e3c32e, while the date widget below takes themeConfig.accentColor.
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(188, applicationContext, activityRef, timeWidgetWidth, timeWidgetHeight, "e3c32e", themeConfig.typeface, themeConfig.isPreview);
        ViewUtils2.setSizeAndBackground(timeWidgetWidth, timeWidgetHeight, timeWidget, 0);
        timeWidget.setX((themeConfig.width * 36) / 100.0f);
        timeWidget.setY((themeConfig.height * 33) / 100.0f);
        // Assigned only outside preview. The cast requires a TimeWidget.
        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        mainLayout.addView(timeWidget);

        // Date widget
        int dateWidgetWidth = (themeConfig.width * 62) / 100;
        // The date widget shares the time's height and left edge but is 62% wide (669 at 1080) and
        // starts at y = 560 at height 2000, so its bottom meets the time's top at 660.
        RelativeLayout dateLayout = new app.clock.DateWidgetFactory().createDateWidget(188, applicationContext, activityRef, dateWidgetWidth, timeWidgetHeight, themeConfig.accentColor, themeConfig.typeface, themeConfig.isPreview);
        ViewUtils2.setSizeAndBackground(dateWidgetWidth, timeWidgetHeight, dateLayout, 0);
        dateLayout.setX((themeConfig.width * 36) / 100.0f);
        dateLayout.setY((themeConfig.height * 28) / 100.0f);
        // Assigned only outside preview. The cast requires a DateWidgetView.
        if (!themeConfig.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateLayout;
        mainLayout.addView(dateLayout);

        // Extra view, live launcher only
        if (!themeConfig.isPreview) {
            RelativeLayout animContainer = new RelativeLayout(applicationContext);
            ViewUtils.setLayoutSize(-2, -2, animContainer);
            mainLayout.addView(animContainer);
            // The tab's sixth argument here is 40% of the screen height.
            LauncherUtils.addDrawerTab(animContainer, applicationContext, 
                themeConfig.width / 5, themeConfig.width / 8, 0, (themeConfig.height * 40) / 100, 
                "#e3c32e", "#000000", 0);
        }

        // Add app icons
        if (themeConfig.isPreview) {
            // Preview uses the captured list; live, an empty shared list triggers AppLoadTask so
            // icons appear when it finishes, otherwise icons are placed immediately.
            addIcons(appListData);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            addIcons(LauncherState.apps);
        }

        return mainLayout;
    }

    // Configuration methods for layout properties
    @Override
    public final String getColor() {
        return "e3c32e";
    }

    @Override
    public final String getAccentColor() {
        return "e3c32e";
    }

    @Override
    public final int getGridGap() {
        // 188 is the same type value passed to the time and date factories in buildContent.
        return 188;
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
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final int getItemHeight() {
        return 188;
    }

    @Override
    public final int getItemWidth() {
        return 188;
    }

    @Override
    public final int getItemSpacing() {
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
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final void setConfig(ThemeConfig cfg) {
        // In preview, the reference LauncherState.apps holds at this moment is kept; later
        // reassignments of that field do not reach appListData.
        themeConfig = cfg;
        if (cfg.isPreview) {
            appListData = LauncherState.apps;
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final String getIconStyle() {
        // Returns null; the icons built by this class take their style string from
        // createIconParams instead.
        return null;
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
    public final int getIconPadding() {
        return 65;
    }

    @Override
    public final int getShadowSize() {
        return 1;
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
    public final int getTextSize() {
        return 16;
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
    public final String getTitle() {
        // The title is an empty string.
        return "";
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final int getLabelSize() {
        return 65;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }
}
