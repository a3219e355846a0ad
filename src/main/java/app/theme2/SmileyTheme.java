/*
 * Builds a non-full-screen home page with a full-size red header, a time panel a quarter of the
 * way down, eight app icons and, outside preview, a centered drawer tab. buildContent stores the
 * passed contentLayout in both modes but nests it in the root only in preview. addIcons puts the
 * first, unlabeled row of four into that contentLayout and the second, labeled row into
 * rootLayout. Icons come from the list captured by setConfig in preview, from LauncherState.apps
 * when it is filled, or from LoadAppsTask, which loads the list in the background and then calls
 * addIcons. setConfig must run first, since getHeaderView, buildContent and addIcons read config.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.button.SlidingPanelUtils;
import app.wallpaper.WaveMath;

public final class SmileyTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public ThemeConfig config;
    public final AppPrefs listener;
    public RelativeLayout rootLayout;
    /**
     * Set only when buildContent receives a non-null layout, so a later call with null keeps the
     * previous layout and row 1 icons still go there.
     */
    public RelativeLayout contentLayout;
    /**
     * Filled only by setConfig in preview mode and read only by buildContent's preview branch.
     */
    public List<ListEntry> apps;

    public SmileyTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public String getColor() {
        return "FF0000";
    }

    @Override
    public String getTitle() {
        return "Smiley";
    }

    @Override
    public int getItemHeight() {
        return 25;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 56;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            // In live mode the cached app list is used right away
            apps = LauncherState.apps;
        }
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 0;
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
    public int getMarginTop() {
        return 0;
    }

    @Override
    public RelativeLayout getHeaderView() {
        // A new view sized to the whole page, config.width by config.height, is made on every
        // call.
        RelativeLayout headerView = new RelativeLayout(context);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        headerView.setBackgroundColor(Color.RED);
        return headerView;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout contentLayout) {
        // In preview the passed layout is nested inside the wallpaper root; in live mode it is
        // only stored and not added to rootLayout.
        if (config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(rootParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (contentLayout != null) {
                this.contentLayout = contentLayout;
                rootLayout.addView(contentLayout);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
            if (contentLayout != null) {
                this.contentLayout = contentLayout;
            }
        }
        // At 1920 tall the panel is full width and 128 high (height/15). It has no layout rules,
        // so setY(480.0) places its top a quarter of the way down.
        RelativeLayout timeView = new SlidingPanelUtils().createViewForType(32, context, activity, config.width, config.height / 15, "FF0000", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(config.width, config.height / 15);
        timeView.setLayoutParams(headerParams);
        timeView.setBackgroundColor(Color.TRANSPARENT);
        timeView.setX(0);
        timeView.setY(config.height / 4f);
        // The cast throws ClassCastException if the factory returns a view that is not a
        // TimeWidget; only the live page registers it.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        rootLayout.addView(timeView);

        /////////////////add icons
        if (config.isPreview) {
            addIcons(apps);
        } else {
            // A null or empty cache starts LoadAppsTask instead, and its onPostExecute calls
            // addIcons once loading finishes.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addIcons(LauncherState.apps);
            } else {
                LoadAppsTask loadAppsTask = new LoadAppsTask();
                loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }
        // Runs after the icon step, so with a filled cache the tab layout draws above the row 2
        // icons; with LoadAppsTask the icons arrive later and draw above it.
        if (!config.isPreview) {
            RelativeLayout animationLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, animationLayout);
            rootLayout.addView(animationLayout);

            // At 1080 px wide: tabWidth 216, tabHeight 135, tabX 540 - 108 = 432.
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            // Subtracting width/10, half of tabWidth, from the middle centers the tab
            // horizontally.
            int tabX = config.width / 2 - config.width / 10;
            LauncherUtils.addDrawerTab(animationLayout, context, tabWidth, tabHeight, tabX, 0, "#80D23458", "#FFFFFF", 90);
        }
        return rootLayout;
    }

    /**
     * Loads the app list on a worker thread into the shared LauncherState.apps, then places icons
     * on the main thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... arg0) {
            // The database result is stored first, even when null or empty, and is replaced only
            // when the AppLoader fallback runs.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }

            return null;
        }

        @Override
        public void onProgressUpdate(Void... items) {
        }

        @Override
        public void onPostExecute(String file_url) {

            // Runs on the main thread; a list under eight entries leaves the page without icons.
            addIcons(LauncherState.apps);
        }
    }

    /**
     * Needs a non-null contentLayout; with a null listData or fewer than eight entries the icons
     * are left out. Entries 0 to 7 are used in order.
     */
    public final void addIcons(List<ListEntry> listData) {
        if (listData == null || listData.size() < 8) return;
        // Five gaps of 7% and four icons share the width: at 1080 this first gives 75, then (1080
        // - 375)/4 = 176.
        int iconWidth = config.width * 7 / 100;
        iconWidth = (config.width - iconWidth * 5) / 4;
        int iconHeight = iconWidth * 100 / 100;
        // Row 1 y is minus one spacing, relative to contentLayout rather than rootLayout.
        int verticalMargin = -config.spacing;
        int baseMargin = (config.width * 7) / 100;

        // Row 1
        int[] iconIds2 = {12};
        // Row 1 x offsets at 1080 wide are 75, 150+176 = 326, 150+75+352 = 577 and 150+150+528 =
        // 828, leaving a 75 gap after each 176-wide icon.
        int rowOffset = baseMargin;
        int rowOffset5 = rowOffset + baseMargin;
        int i = 0;

        // Row 1: Icons
        IconParams iconParams = createIconParams(iconWidth, iconHeight, false, rowOffset, verticalMargin, iconIds2);
        contentLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, 15, listener, config.isPreview));
        iconParams = createIconParams(iconWidth, iconHeight, false, rowOffset5 + iconWidth, verticalMargin, iconIds2);
        contentLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, 15, listener, config.isPreview));
        iconParams = createIconParams(iconWidth, iconHeight, false, rowOffset5 + baseMargin + iconWidth * 2, verticalMargin, iconIds2);
        contentLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, 15, listener, config.isPreview));
        iconParams = createIconParams(iconWidth, iconHeight, false, rowOffset5 + baseMargin * 2 + iconWidth * 3, verticalMargin, iconIds2);
        contentLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, 15, listener, config.isPreview));
        // Row 2


        verticalMargin = config.isPreview ?
                WaveMath.mulDivAdd(config.height, 2, 100, -config.bottomOffset) :
                (-config.height * 2) / 100;

        // Row 2 y in live mode is (-1920*2)/100 = -38 at 1920 tall, and in preview
        // WaveMath.mulDivAdd combines the same 2% with config.bottomOffset. The width formula
        // gives the same 176 at 1080, and the height becomes 130% of it, 228.
        iconWidth = (config.width - baseMargin * 5) / 4;
        iconHeight = iconWidth * 130 / 100;


        // Row 2 : Icons

        // Icon 5
        iconParams = createIconParams(iconWidth, iconHeight, true, rowOffset, verticalMargin, iconIds2);
        // Row 2 goes to rootLayout with labels shown, and icons 5 and 6 reuse the row 1 x values
        // of 75 and 326.
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, 15, listener, config.isPreview));
        // Icon 6, handed to GeometryHelper, whose result gives the offset of icon 7
        iconParams = createIconParams(iconWidth, iconHeight, true, rowOffset5 + iconWidth, verticalMargin, iconIds2);
        // Icon 6 is passed with rootLayout to GeometryHelper.addViewLinear rather than added here.
        // The value it returns becomes icon 7's x, and the next call's value becomes icon 8's x,
        // instead of the formula used in row 1.
        int rowOffset7 = GeometryHelper.addViewLinear(rootLayout, LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, 15, listener, config.isPreview), iconWidth, 2, baseMargin * 3);
        // Icon 7, handed to GeometryHelper, whose result gives the offset of icon 8
        iconParams = createIconParams(iconWidth, iconHeight, true, rowOffset7, verticalMargin, iconIds2);
        int rowOffset8 = GeometryHelper.addViewLinear(rootLayout, LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, 15, listener, config.isPreview), iconWidth, 3, baseMargin * 4);
        // Icon 8
        iconParams = createIconParams(iconWidth, iconHeight, true, rowOffset8, verticalMargin, iconIds2);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, listData.get(i++), iconParams, 15, listener, config.isPreview));


    }


    /**
     * Grid gap 15 and the shape color are fixed here, and the 15 matches the value passed to
     * createIconView. Only size, bottom-row flag, offsets and ids vary.
     */
    public final IconParams createIconParams(int w, int h, boolean isBottomRow, int x, int y, int[] resIds) {
        // themeColor is the same string getAccentColor returns and the drawer tab uses with a #
        // prefix; textSize comes from config.textSize.
        IconParams iconParams2 = new IconParams();
        iconParams2.width = w;
        iconParams2.height = h;
        iconParams2.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams2.margin = config.spacing;
        iconParams2.widthPercent = 100;
        iconParams2.heightPercent = 100;
        iconParams2.iconPercent = 60;
        iconParams2.textSize = config.textSize;
        iconParams2.textColor = "FFFFFF";
        iconParams2.typeface = config.typeface;
        iconParams2.iconShape = 15;
        iconParams2.themeColor = "80D23458";
        iconParams2.showLabel = isBottomRow;
        iconParams2.x = x;
        iconParams2.y = y;
        iconParams2.labelPercent = 80;
        iconParams2.rules = resIds;
        iconParams2.clickable = true;
        iconParams2.longClickable = true;
        return iconParams2;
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
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "80D23458";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getShadowSize() {
        return 27;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getGridGap() {
        return 15;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_DOCK";
    }

    /**
     * Like the other fixed getters, this value is returned to callers only; addIcons does not read
     * it and builds its own two rows of four.
     */
    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void release() {
    }
}
