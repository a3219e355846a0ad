/*
 * Lays out a home screen with a transparent left third and right two thirds over a translucent
 * white sheet, places date and time widgets and a page indicator, and fills up to ten app slots
 * plus a search bar. setConfig must run before buildContent, because buildContent, addAppIcons and
 * createIconLayout all read config. In preview mode the app list comes from the apps snapshot
 * taken in setConfig. In live mode it comes from LauncherState.apps, or from LoadAppsTask when
 * that list is null or empty, and the views are registered with Launcher.homeController. The
 * remaining overrides return fixed theme values.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.ListEntry;
import app.model.AppLoader;
import app.separator.PageIndicator;
import app.button.SlidingPanelUtils;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import widgets.ColorTabView;
import widgets.GridPatternView;
import widgets.SearchBarView;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import androidx.activity.WallpaperFactory;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideListTheme8 extends ThemeBase
{
    /**
     * Null until setConfig assigns it. Every layout method dereferences it without a check.
     */
    public ThemeConfig config;

    /**
     * Assigned only in setConfig and only for previews, so in live mode it stays null and
     * LauncherState.apps is read instead.
     */
    public List<ListEntry> apps;

    /* UI references */
    public RelativeLayout rootLayout;
    /**
     * Created by buildContent. Holds the date and time widgets and app slots 0 to 4.
     */
    public GridPatternView rightPanel;
    /**
     * Created by buildContent. Holds app slots 5 to 9 and the search bar container.
     */
    public ColorTabView leftPanel;

    /* Base references */
    public final Context context;
    public final Activity activity;
    /**
     * Handed to every createIconView call and to AppLoader.loadApps when the task has to load apps
     * itself.
     */
    public final AppPrefs callback;

    /**
     * Only stores the references. No views exist until buildContent runs.
     */
    public SideListTheme8(
            Context context,
            Activity activity,
            AppPrefs callback)
    {
        this.context  = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void initDefaults()
    {
    }

    @Override
    public void initExtras()
    {
    }

    /* =========================
       THEME CONFIG
       ========================= */

    @Override
    public void setConfig(ThemeConfig data)
    {
        this.config = data;

        // Copies the reference to the shared list as it is at this moment. Later changes to
        // LauncherState.apps are not seen in preview.
        if (data.isPreview)
        {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public void release()
    {
    }

    /* =========================
       ICON / APP LOADING
       ========================= */

    public void addAppIcons(List<ListEntry> appList) {

        // Reads indexes 0 to 9 and needs non-null panels, so buildContent must create leftPanel
        // and rightPanel first. A slot past the end of a shorter list stays empty.
        int x = config.width;
        // Worked example for a width of 1080: margin is 54 and iconSize is (1080 - 270) / 4 = 202
        // after integer division.
        int margin = x * 5 / 100;
        int appNameSize = 14;
        int iconSize = (x - margin * 5) / 4;
        // Multiplying by 100 and dividing by 100 leaves the value unchanged, so iconHeight equals
        // iconSize (202 in the example).
        int iconHeight = iconSize * 100 / 100;

        int iconPadding = 12;
        // The same array object becomes rules in every slot's IconParams, so changing it after
        // this point would affect all slots.
        int[] padding = {appNameSize, iconPadding};

        int x1 = iconSize;
        int y1 = iconHeight;
        int px = iconSize / 2;
        // For iconSize 202 the first slot sits at x 101, y -101.
        int py = (iconSize / 2) - iconSize;
        // 1301 goes to every right-panel slot and 1302 to every left-panel slot. Each slot passes
        // it both as iconShape and as an argument to createIconView.
        int z1 = 1301;

        // The params are built even when the list is too short for this slot. Only the size check
        // below decides whether a view is added.
        IconParams iconParams = createIconLayout(x1, y1, px, py, z1, padding);

        if (appList.size() > 0)
        {
            ListEntry appInfo = appList.get(0);
            View appIcon = LauncherUtils.createIconView(context, activity, appInfo, iconParams, z1, callback, config.isPreview);
            rightPanel.addView(appIcon);
        }

        // Second app
        int x2 = iconSize;
        int y2 = iconHeight;
        int px2 = 0;
        // Each right-panel row moves up by iconSize but back down by iconSize / 5, so rows overlap
        // by a fifth. With 202 the y values run -101, -263, -425, -587, -749. x alternates between
        // iconSize / 2 and 0.
        int py2 = (iconSize / 2) - iconSize * 2 + (iconSize / 5);
        int z2 = 1301;

        IconParams iconParams2 = createIconLayout(x2, y2, px2, py2, z2, padding);

        if (appList.size() > 1)
        {
            ListEntry appInfo2 = appList.get(1);
            View appIcon2 = LauncherUtils.createIconView(context, activity, appInfo2, iconParams2, z2, callback, config.isPreview);
            rightPanel.addView(appIcon2);
        }

        // Third app
        int x3 = iconSize;
        int y3 = iconHeight;
        int px3 = iconSize / 2;
        int py3 = (iconSize / 2) - iconSize * 3 + (iconSize / 5) * 2;
        int z3 = 1301;

        IconParams iconParams3 = createIconLayout(x3, y3, px3, py3, z3, padding);
        if (appList.size() > 2)
        {
            ListEntry appInfo3 = appList.get(2);
            View appIcon3 = LauncherUtils.createIconView(context, activity, appInfo3, iconParams3, z3, callback, config.isPreview);
            rightPanel.addView(appIcon3);
        }

        // Fourth app
        int x4 = iconSize;
        int y4 = iconHeight;
        int px4 = 0;
        int py4 = (iconSize / 2) - iconSize * 4 + (iconSize / 5) * 3;
        int z4 = 1301;

        IconParams iconParams4 = createIconLayout(x4, y4, px4, py4, z4, padding);
        if (appList.size() > 3)
        {
            ListEntry appInfo4 = appList.get(3);
            View appIcon4 = LauncherUtils.createIconView(context, activity, appInfo4, iconParams4, z4, callback, config.isPreview);
            rightPanel.addView(appIcon4);
        }

        // Fifth app
        int x5 = iconSize;
        int y5 = iconHeight;
        // Unary minus binds before the division, so this is (-202) / 2 = -101. Java truncates
        // toward zero, so the result matches -(iconSize / 2) for odd sizes too.
        int px5 = -iconSize / 2;
        int py5 = (iconSize / 2) - iconSize * 5 + (iconSize / 5) * 4;
        int z5 = 1301;

        IconParams iconParams5 = createIconLayout(x5, y5, px5, py5, z5, padding);

        if (appList.size() > 4)
        {
            ListEntry appInfo5 = appList.get(4);
            View appIcon5 = LauncherUtils.createIconView(context, activity, appInfo5, iconParams5, z5, callback, config.isPreview);
            rightPanel.addView(appIcon5);
        }

        // Sixth app - Left Panel
        int x6 = iconSize;
        int y6 = iconHeight;
        int px6 = 0;
        // Left-panel slots keep x at 0 and step by a full iconSize with no overlap: -202, -404,
        // -606 and -808 for the example.
        int py6 = -iconSize;
        int z6 = 1302;

        IconParams iconParams6 = createIconLayout(x6, y6, px6, py6, z6, padding);
        if (appList.size() > 5)
        {
            ListEntry appInfo6 = appList.get(5);
            View appIcon6 = LauncherUtils.createIconView(context, activity, appInfo6, iconParams6, z6, callback, config.isPreview);
            leftPanel.addView(appIcon6);
        }

        // Seventh app
        int x7 = iconSize;
        int y7 = iconHeight;
        int px7 = 0;
        int py7 = -iconSize * 2;
        int z7 = 1302;

        IconParams iconParams7 = createIconLayout(x7, y7, px7, py7, z7, padding);
        if (appList.size() > 6)
        {
            ListEntry appInfo7 = appList.get(6);
            View appIcon7 = LauncherUtils.createIconView(context, activity, appInfo7, iconParams7, z7, callback, config.isPreview);
            leftPanel.addView(appIcon7);
        }

        // Eighth app
        int x8 = iconSize;
        int y8 = iconHeight;
        int px8 = 0;
        int py8 = -iconSize * 3;
        int z8 = 1302;

        IconParams iconParams8 = createIconLayout(x8, y8, px8, py8, z8, padding);
        if (appList.size() > 7)
        {
            ListEntry appInfo8 = appList.get(7);
            View appIcon8 = LauncherUtils.createIconView(context, activity, appInfo8, iconParams8, z8, callback, config.isPreview);
            leftPanel.addView(appIcon8);
        }

        // Ninth app
        int x9 = iconSize;
        int y9 = iconHeight;
        int px9 = 0;
        int py9 = -iconSize * 4;
        int z9 = 1302;

        IconParams iconParams9 = createIconLayout(x9, y9, px9, py9, z9, padding);
        if (appList.size() > 8)
        {
            ListEntry appInfo9 = appList.get(8);
            View appIcon9 = LauncherUtils.createIconView(context, activity, appInfo9, iconParams9, z9, callback, config.isPreview);
            leftPanel.addView(appIcon9);
        }

        // One step past the ninth slot plus a further quarter of the icon height. With 202 this is
        // -1010 - 50 = -1060.
        int py10 = -iconSize * 5 - iconHeight / 4;

        RelativeLayout searchContainer = new RelativeLayout(context);
        // The container is a third of the screen wide and half an icon tall, so 360 by 101 for the
        // example.
        GeometryHelper.setBackgroundColorLayout(config.width / 3, iconHeight / 2, 12, searchContainer, Color.GRAY);
        // Shifts the container left by a tenth of its own width: -36.0 for a width of 1080.
        searchContainer.setX(-(config.width / 3) / 10.0F);
        searchContainer.setY(py10);
        LauncherUtils.setRoundedRectBackground(searchContainer, "00000000", "FFFFFF", (iconHeight / 2) / 10, 50);

        // The bar is given the same 360 by 101 size as its container, so it fills the container
        // exactly.
        SearchBarView searchBarView = new SearchBarView(context, activity, config.width / 3, iconHeight / 2, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(config.width / 3, iconHeight / 2);
        searchBarView.setLayoutParams(searchParams);
        searchBarView.setBackgroundColor(Color.TRANSPARENT);

        // Preview copies never become page listeners, so they don't react to the live controller.
        if (!config.isPreview)
        {
            Launcher.homeController.addPageListener(searchBarView);
        }

        searchContainer.addView(searchBarView);
        // The search container is added before slot 9, so leftPanel's children run slots 5 to 8,
        // then the search bar, then slot 9.
        leftPanel.addView(searchContainer);

        int px11 = 0;
        int py11 = -iconSize * 6;
        int z11 = 1302;

        // Reuses x6 and y6, which are iconSize and iconHeight, so this slot matches the others in
        // size. It sits at -iconSize * 6, which is -1212 for the example.
        IconParams iconParams11 = createIconLayout(x6, y6, px11, py11, z11, padding);
        if (appList.size() > 9)
        {
            ListEntry appInfo11 = appList.get(9);
            View appIcon11 = LauncherUtils.createIconView(context, activity, appInfo11, iconParams11, z11, callback, config.isPreview);
            leftPanel.addView(appIcon11);
        }
    }

    /**
     * AsyncTask to load apps in background
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, Void>
    {
        /**
         * An inner class, so it reads the enclosing theme's context and callback and calls its
         * addAppIcons.
         */
        @Override
        public void onPreExecute()
        {
        }

        @Override
        public Void doInBackground(String... params)
        {
            // Runs on a pool thread. The database list is tried first.
            List<ListEntry> appList =
                    AppDatabase.getInstance().getAppList(context);

            // Published right away, even if it is null or empty. The check below then replaces it.
            LauncherState.apps = appList;

            // Covers both a null list and an empty one. The AppLoader result is stored without any
            // further check.
            if (appList == null || appList.size() <= 0)
            {
                LauncherState.apps =
                        new AppLoader().loadApps(context, callback);
            }

            return null;
        }

        @Override
        public void onProgressUpdate(Void... values)
        {
        }

        @Override
        public void onPostExecute(Void result)
        {
            // Runs on the UI thread after doInBackground, so the panels can be changed here.
            addAppIcons(LauncherState.apps);
        }
    }

    /**
     * Builds a fresh IconParams for each slot. Only width, height, x, y, iconShape and rules vary
     * per call; the rest come from config or fixed values, so config must already be set.
     */
    public IconParams createIconLayout(int x, int y, int px, int py, int z, int[] padding) {
        IconParams iconParams = new IconParams();
        iconParams.width = x;
        iconParams.height = y;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.spacing;
        iconParams.widthPercent = 90;
        iconParams.heightPercent = 90;
        iconParams.iconPercent = 60;
        iconParams.textSize = config.iconSetting;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = z;
        iconParams.themeColor = "FFFFFF";
        // Labels are turned off for every slot built here.
        iconParams.showLabel = false;
        iconParams.x = px;
        iconParams.y = py;
        iconParams.labelPercent = 60;
        iconParams.rules = padding;
        iconParams.clickable = true;
        iconParams.longClickable = true;

        return iconParams;
    }

    /* =========================
       UI BUILDING
       ========================= */

    @Override
    public RelativeLayout buildContent(RelativeLayout content)
    {
        // Preview wraps the caller's content in a wallpaper root of the full config width and
        // height. In live mode the content argument is not used.
        if (config.isPreview)
        {
            rootLayout = WallpaperFactory.build(
                    config.wallpaper, context,
                    config.width, config.height,
                    activity,
                    config.wallpaperColorIndex);

            RelativeLayout.LayoutParams rootParams =
                    new RelativeLayout.LayoutParams(
                            config.width,
                            config.height);

            rootLayout.setLayoutParams(rootParams);
            rootLayout.setBackgroundColor(Color.WHITE);

            if (content != null)
            {
                rootLayout.addView(content);
            }
        }
        else
        {
            rootLayout = new RelativeLayout(context);

            // Live mode takes the config width but fills the parent's height.
            RelativeLayout.LayoutParams rootParams =
                    new RelativeLayout.LayoutParams(
                            config.width,
                            ViewGroup.LayoutParams.MATCH_PARENT);

            rootLayout.setLayoutParams(rootParams);
        }

        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(config.width, config.height);
        layout.setLayoutParams(rlp);
        // The alpha byte F2 is 242 of 255, so the sheet is about 95% opaque white.
        layout.setBackgroundColor(Color.parseColor("#F2FFFFFF"));
        rootLayout.addView(layout);

        // For 1080 by 1920 the left panel is 360 wide and 1920 - 48 = 1872 tall. The right panel
        // gets 720 by 1872 the same way.
        int leftWidth = config.width / 3;
        int leftHeight = config.height;
        leftHeight = leftHeight - leftHeight / 40;
        leftPanel = new ColorTabView(context, leftWidth, leftHeight);
        RelativeLayout.LayoutParams rlpLeftPanel = new RelativeLayout.LayoutParams(leftWidth, leftHeight);
        leftPanel.setLayoutParams(rlpLeftPanel);
        // The rule is added after setLayoutParams, but it goes on the same params object, so it
        // still applies at the next layout pass.
        rlpLeftPanel.addRule(RelativeLayout.CENTER_VERTICAL);
        leftPanel.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(leftPanel);
        }
        layout.addView(leftPanel);

        int rightWidth = config.width * 2 / 3;
        int rightHeight = config.height;
        rightHeight = rightHeight - rightHeight / 40;
        rightPanel = new GridPatternView(context, rightWidth, rightHeight);
        RelativeLayout.LayoutParams rlpRightPanel = new RelativeLayout.LayoutParams(rightWidth, rightHeight);
        rightPanel.setLayoutParams(rlpRightPanel);
        // Centring and right alignment together keep the right panel flush right and centred
        // vertically.
        rlpRightPanel.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlpRightPanel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightPanel.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
        {
            Launcher.homeController.addPageListener(rightPanel);
        }
        layout.addView(rightPanel);

        // Create date widget
        int width = rightWidth * 70 /100;
        int height = config.height / 10;

        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(
                130,
                context, activity,
                width, height,
                config.themeColor,
                config.typeface,
                config.isPreview);

        GeometryHelper.setBackgroundColorLayout(width, height, RelativeLayout.CENTER_HORIZONTAL, dateWidget, Color.TRANSPARENT);
        // Puts the date a tenth of the screen height (192.0 in the example) below the right
        // panel's top.
        dateWidget.setY(config.height / 10.0F);
        // In live mode the controller keeps this widget. The cast throws ClassCastException if the
        // factory returns any other RelativeLayout type.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;

        rightPanel.addView(dateWidget);

        // Create time widget
        int heightTime = config.height / 10;

        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(
                130,
                context, activity,
                width, heightTime,
                "000000",
                config.typeface,
                config.isPreview);
        ViewHelper.applyLayoutParams(
                width,
                heightTime,
                timeWidget,
                RelativeLayout.CENTER_HORIZONTAL);

        ViewUtils.setLayoutY(config.height, 4.0F, timeWidget, 0);
        // Same rule as the date widget: live mode casts to TimeWidget and gives it to the
        // controller.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget)timeWidget;

        rightPanel.addView(timeWidget);

        // Half the screen wide and twice the spacing tall. It is added to rootLayout rather than
        // to the panels, so it sits at the bottom centre of the whole page, spacing / 2 above the
        // edge.
        final PageIndicator separator = new PageIndicator(context,config.width/2,config.spacing*2,2,0,"FFFFFF");
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                config.width/2,
                config.spacing*2);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorParams.setMargins(0,0,0,config.spacing/2);
        WaveMath.setViewLayoutAndColor(separator,indicatorParams,"#00000000");
        rootLayout.addView(separator);

        if (!config.isPreview)
        {
            // The drawer tab exists only in live mode. Its holder is added after the separator, so
            // it is drawn above it.
            RelativeLayout permLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,permLayout);
            rootLayout.addView(permLayout);
            int tabX = config.width-(config.width/(5));
            int tabHeight = config.width/8;
            // Centres the bar vertically. For 1080 x 1920: tabHeight 135, tabY 960 - 67 = 893,
            // tabX 864.
            int tabY = config.height/2-tabHeight/2;

            LauncherUtils.addDrawerTab(permLayout, context, config.width / 5, tabHeight, tabX, tabY, "#000000", "#FFFFFF",180);
        }

        // Icon loading comes last because addAppIcons needs both panels to exist. A cached
        // non-empty list fills them right away; otherwise the task loads apps on the shared pool
        // and fills them when it finishes.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addAppIcons(LauncherState.apps);
            } else {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        return rootLayout;
    }


    /* =========================
       UI HOOKS
       ========================= */

    @Override
    public RelativeLayout getHeaderView()
    {
        // No header view for this theme.
        return null;
    }

    @Override
    public String getTitle()
    {
        return "Circular progress";
    }

    /* =========================
       CONFIGURATIONS / UI HOOKS
       ========================= */

    @Override
    public int getTextSize()
    {
        // From here down each getter returns a fixed value and reads no fields, so changing one
        // changes that setting for every instance of this theme.
        return 16;
    }

    @Override
    public String getAccentColor()
    {
        return "FFFFFF";
    }

    @Override
    public String getIconStyle()
    {
        return null;
    }

    @Override
    public String getTextColor()
    {
        return "FFFFFF";
    }

    @Override
    public String getFontPath()
    {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getMaxWidth()
    {
        return 100;
    }

    @Override
    public int getMaxHeight()
    {
        return 100;
    }

    @Override
    public String getListType()
    {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getRowCount()
    {
        return 1;
    }

    @Override
    public int getColumnCount()
    {
        return 2;
    }

    @Override
    public int getIconSize()
    {
        return 100;
    }

    @Override
    public int getIconShape()
    {
        return 0;
    }

    @Override
    public String getColor()
    {
        return "FFFFFF";
    }

    @Override
    public boolean isLabelVisible()
    {
        return true;
    }

    @Override
    public int getLabelSize()
    {
        return 60;
    }

    @Override
    public int getIconPadding()
    {
        return 60;
    }

    @Override
    public int getItemWidth()
    {
        return 15;
    }

    @Override
    public int getItemHeight()
    {
        return 130;
    }

    @Override
    public int getItemSpacing()
    {
        return 0;
    }

    @Override
    public boolean isScrollable()
    {
        return false;
    }

    @Override
    public int getMarginTop()
    {
        return 0;
    }

    @Override
    public int getShadowSize()
    {
        return 29;
    }

    @Override
    public boolean isBackEnabled()
    {
        return false;
    }

    @Override
    public boolean isFullScreen()
    {
        return false;
    }

    @Override
    public boolean isHeaderHidden()
    {
        return false;
    }

    @Override
    public boolean isOverlay()
    {
        return false;
    }

    @Override
    public int getGridGap()
    {
        // The same number that addAppIcons uses as iconShape for the right-panel slots.
        return 1301;
    }

}
