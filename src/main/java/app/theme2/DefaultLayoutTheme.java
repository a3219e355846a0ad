/*
 * Builds a default home screen: a date widget, a time widget pinned to the bottom right, a drawer
 * tab on the live screen only, and ten app icons in two side columns. Callers must call setConfig
 * first, then buildContent, which creates root, adds the widgets and then the icons; addAppIcons
 * draws into whichever root the last buildContent made. In preview the icons come from the list
 * captured by setConfig. On the live screen they come from the shared LauncherState.apps, and a
 * null or empty list starts LoadAppsTask, which fills that list off the main thread and adds the
 * icons when it ends.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.button.SlidingPanelUtils;
import app.data.AppDatabase;
import app.wallpaper.ViewUtils;
import androidx.activity.WallpaperFactory;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;

import java.util.List;

/**
 * Default launcher layout: a date widget, a time widget at the bottom right,
 * and two columns of app icon slots on the left and right sides.
 */
public final class DefaultLayoutTheme extends ThemeBase {

    public final Activity activity;
    public final Context context;
    /**
     * Passed on to every icon view, and to AppLoader when the task has to build the app list
     * itself.
     */
    public final AppPrefs listener;
    /**
     * Null until setConfig runs; buildContent, addAppIcons and createIconConfig all read sizes,
     * spacing, text style and the preview flag from it.
     */
    public ThemeConfig settings;
    /**
     * Replaced by each buildContent call; icons added by the background task land in the root that
     * is current when the task finishes, not necessarily the one that started it.
     */
    public RelativeLayout root;
    /**
     * Only set in preview mode, where it holds the same list object that LauncherState.apps held
     * when setConfig ran; the live path reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;

    public DefaultLayoutTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.settings = config;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Places ten icons in two columns of five; a null list or one shorter than ten adds no icons.
     * The left column shows entries 4 down to 0 from top to bottom, and the right column 9 down
     * to 5. This must run after buildContent has set root.
     */
    public void addAppIcons(List<ListEntry> appList) {
        if (appList == null || appList.size() < 10) {
            return;
        }
        // Left margin for the left column: on a 1080 x 1920 screen, 1080 / 26 = 41 px with integer
        // division.
        int cellWidth = settings.width / 26;
        // Icons are square and sized from the height: 1920 * 10 / 100 = 192 px.
        int iconSize = settings.height * 10 / 100;
        // Multiplying by 100 and dividing by 100 leaves the value unchanged, so this equals
        // iconSize and is passed as the icon height.
        int iconSpacing = iconSize * 100 / 100;

        // Left column
        int topY = (int) (settings.height * 5.5f / 100.0f);
        // The top slot sits at 5.5 percent of the height, truncated to int: 1920 * 5.5 / 100 =
        // 105.6, so y = 105. The lower slots at 19, 33, 47 and 62 percent come to 364, 633, 902
        // and 1190 px at that height.
        IconParams params = createIconConfig(iconSize, iconSpacing, false, cellWidth, topY, null);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(4), params, params.iconShape, listener, settings.isPreview));

        params = createIconConfig(iconSize, iconSpacing, false, cellWidth, settings.height * 19 / 100, null);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(3), params, params.iconShape, listener, settings.isPreview));

        params = createIconConfig(iconSize, iconSpacing, false, cellWidth, settings.height * 33 / 100, null);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(2), params, params.iconShape, listener, settings.isPreview));

        params = createIconConfig(iconSize, iconSpacing, false, cellWidth, settings.height * 47 / 100, null);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(1), params, params.iconShape, listener, settings.isPreview));

        params = createIconConfig(iconSize, iconSpacing, false, cellWidth, settings.height * 62 / 100, null);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(0), params, params.iconShape, listener, settings.isPreview));

        // Right column
        int rightX = settings.width - iconSize - settings.width / 26;
        // The right column mirrors the left margin: rightX = 1080 - 192 - 41 = 847, so each icon
        // ends 41 px from the right edge, and the rows reuse the same five y positions.
        params = createIconConfig(iconSize, iconSpacing, false, rightX, (int) (settings.height * 5.5f / 100.0f), null);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(9), params, params.iconShape, listener, settings.isPreview));

        params = createIconConfig(iconSize, iconSpacing, false, rightX, settings.height * 19 / 100, null);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(8), params, params.iconShape, listener, settings.isPreview));

        params = createIconConfig(iconSize, iconSpacing, false, rightX, settings.height * 33 / 100, null);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(7), params, params.iconShape, listener, settings.isPreview));

        params = createIconConfig(iconSize, iconSpacing, false, rightX, settings.height * 47 / 100, null);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(6), params, params.iconShape, listener, settings.isPreview));

        params = createIconConfig(iconSize, iconSpacing, false, rightX, settings.height * 62 / 100, null);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(5), params, params.iconShape, listener, settings.isPreview));
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout existingContent) {
        int wallpaperId;

        if (settings.isPreview) {
            // The preview root comes from WallpaperFactory and gets an exact width and height.
            root = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, settings.height);
            root.setLayoutParams(layoutParams);
            // setBackgroundColor replaces the root's background with fully transparent black.
            root.setBackgroundColor(Color.parseColor("#00000000"));

            // It is added before any widget, so RelativeLayout draws it beneath everything added
            // afterwards.
            if (existingContent != null) {
                root.addView(existingContent);
            }
        } else {
            root = new RelativeLayout(context);
            // -1 is MATCH_PARENT, so only the width is fixed to settings.width and the height
            // follows the parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, -1);
            root.setLayoutParams(layoutParams);
        }

        // Date widget
        int dateWidth = settings.width * 45 / 100;
        // dateWidth is 45 percent of the width (486 px at 1080). wallpaperId is reused to hold the
        // date widget height, 10 percent of the height (192 px at 1920), and is reused again for
        // the drawer tab below.
        wallpaperId = settings.height * 10 / 100;
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(110, context, activity, dateWidth, wallpaperId, "000000", settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(dateWidth, wallpaperId, 12, dateWidget, 0);
        root.addView(dateWidget);
        // The cast requires the factory to return a DateWidgetView for type 110. This reference is
        // assigned on the live screen only.
        if (!settings.isPreview) {
            Launcher.homeController.dateWidget = ((DateWidgetView) dateWidget);
        }

        // Time widget at bottom-right
        int timeWidth = settings.width * 40 / 100;
        // The time widget keeps a 3:1 shape: 40 percent of 1080 is 432 px wide, so it is 144 px
        // tall.
        int timeHeight = timeWidth / 3;
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(108, context, activity, timeWidth, timeHeight, "000000", settings.typeface, settings.isPreview);
        RelativeLayout.LayoutParams timeLp = new RelativeLayout.LayoutParams(timeWidth, timeHeight);
        timeWidget.setLayoutParams(timeLp);
        timeWidget.setBackgroundColor(Color.parseColor("#00000000"));
        // Rules 11 and 12 are RelativeLayout.ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM. They are
        // added after setLayoutParams, but on the same params object, so they still apply at
        // layout.
        timeLp.addRule(11);
        timeLp.addRule(12);
        // The view has not been laid out yet, so setX and setY become translations from the spot
        // the rules give. They move it right by 432 / 11 = 39.3 px and up by half a percent of the
        // height, 9.6 px at 1920.
        timeWidget.setX(timeWidth / 11.0f);
        timeWidget.setY(-settings.height * 0.5f / 100.0f);
        root.addView(timeWidget);
        // Like the date widget, the cast requires the factory to return a TimeWidget for type 108.
        if (!settings.isPreview) {
            Launcher.homeController.timeWidget = ((TimeWidget) timeWidget);
        }

        if (!settings.isPreview) {
            RelativeLayout sideMenuAnchor = new RelativeLayout(context);
            // -2 is WRAP_CONTENT for both width and height.
            ViewUtils.setLayoutSize(-2, -2, sideMenuAnchor);
            root.addView(sideMenuAnchor);

            int menuSize = settings.height * 30 / 100;
            int menuY = settings.width / 8;
            // wallpaperId is reused here. Half the width minus half of menuSize centres a span of
            // menuSize on the horizontal midpoint. At 1080 x 1920, menuSize = 576, menuY = 135 and
            // this value is 540 - 288 = 252.
            wallpaperId = (settings.width * 50 / 100) - (menuSize / 2);
            LauncherUtils.addDrawerTab(sideMenuAnchor, context, menuSize, menuY, wallpaperId, 0, "#f7b267", "#FFFFFF", 90);
        }

        // Preview draws from the list captured in setConfig. The live screen draws at once when
        // the shared list has entries, and otherwise leaves drawing to LoadAppsTask.
        if (settings.isPreview) {
            addAppIcons(apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of queuing
            // behind them on the serial executor; doInBackground ignores the empty String array.
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            addAppIcons(LauncherState.apps);
        }

        return root;
    }

    /**
     * Builds the per-slot IconParams: size and position come from the arguments, and margin and
     * text style from settings, so setConfig must have run first. Labels are off and iconShape is
     * -1, which addAppIcons hands back to createIconView as the shape argument.
     */
    public IconParams createIconConfig(int width, int height, boolean showLabel, int xOffset, int yOffset, int[] menuIds) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = settings.spacing;
        params.widthPercent = 95;
        params.heightPercent = 95;
        params.iconPercent = 75;
        params.textSize = settings.textSize;
        params.textColor = settings.textColor;
        params.typeface = settings.typeface;
        params.iconShape = -1;
        params.themeColor = "";
        params.showLabel = false;
        params.x = xOffset;
        params.y = yOffset;
        params.labelPercent = 75;
        params.rules = null;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    @Override
    public void initDefaults() {}

    /**
     * This getter and the constant getters after it, up to getMarginTop, read no instance state,
     * so they return the same values before or after setConfig.
     */
    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getColor() {
        return "000000";
    }

    @Override
    public String getAccentColor() {
        return "00ff00";
    }

    @Override
    public String getTitle() {
        return "";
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
    public int getIconShape() {
        return 0;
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
    public int getIconPadding() {
        return 70;
    }

    @Override
    public void initExtras() {}

    @Override
    public String getTextColor() {
        return "000000";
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
    public int getShadowSize() {
        return 8;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isOverlay() {
        return false;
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
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void release() {}

    @Override
    public int getGridGap() {
        return 40;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getItemWidth() {
        return 108;
    }

    @Override
    public int getItemHeight() {
        return 111;
    }

    @Override
    public int getItemSpacing() {
        return 2;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    /**
     * As an inner class it reads the theme's context and listener and draws into its current root.
     * buildContent starts it only when LauncherState.apps is null or empty.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {}

        @Override
        public String doInBackground(String... strArr) {
            // The cached list from AppDatabase is tried first; a null or empty result falls
            // through to AppLoader. Both writes go to the static LauncherState.apps, which
            // SpacePlusTheme3 also reads.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }
            // The result string is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public void onProgressUpdate(Void[] voidArr) {}

        /**
         * A null list, or one shorter than ten entries, adds no icons.
         */
        @Override
        public void onPostExecute(String str) {
            addAppIcons(LauncherState.apps);
        }
    }
}
