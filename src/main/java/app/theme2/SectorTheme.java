/*
 * Builds the Sector home screen: a full-width clock near the top, a bottom-aligned weather strip,
 * four icons in the caller's dock and four labelled icons above it. setConfig must precede
 * buildContent, and buildContent must receive a non-null dock before populateIcons runs. Preview
 * mode draws on a wallpaper-backed root with the list captured in setConfig. Live mode registers
 * the clock and weather with Launcher.homeController, adds a drawer tab, and takes icons from
 * LauncherState.apps, loading them with SectorAppLoadTask when that list is empty. Other overrides
 * return constants.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewUtils;
import app.widget.Refreshable;

import java.util.List;

public final class SectorTheme extends ThemeBase {
    public final Activity activity;
    public final Context context;
    public final AppPrefs callback;

    /**
     * Set only in preview, to the LauncherState.apps reference held when setConfig ran.
     */
    public List<ListEntry> apps;
    public RelativeLayout root;
    public ThemeConfig themeConfig;
    /**
     * Kept from buildContent in both modes, because populateIcons adds the first four icons to it.
     * Only preview also adds it to root.
     */
    public RelativeLayout dock;

    public SectorTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void setConfig(ThemeConfig themeConfig) {
        this.themeConfig = themeConfig;
        if (themeConfig.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public String getTitle() {
        return "Sector 23";
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_DOCK";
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
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getAccentColor() {
        return "26000000";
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
    public String getColor() {
        return "000000";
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
    public int getTextSize() {
        return 16;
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
    public int getShadowSize() {
        return 24;
    }

    @Override
    public int getItemWidth() {
        return 80;
    }

    @Override
    public int getItemHeight() {
        return 24;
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
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getGridGap() {
        return 5;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public int getRowCount() {
        return 0;
    }

    @Override
    public int getItemSpacing() {
        return 0;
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


    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout dock) {
        if (themeConfig.isPreview) {
            // The preview root is a wallpaper view of width x height using
            // themeConfig.wallpaperColorIndex, with a transparent background.
            root = androidx.activity.WallpaperFactory.build(themeConfig.wallpaper, context, themeConfig.width, themeConfig.height, activity, themeConfig.wallpaperColorIndex);
            RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height);
            root.setLayoutParams(previewLayoutParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (dock != null) {
                this.dock = dock;
                root.addView(dock);
            }
        } else {
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams liveLayoutParams = new RelativeLayout.LayoutParams(themeConfig.width, ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(liveLayoutParams);
            if (dock != null) this.dock = dock;
        }

        //time
        SlidingPanelUtils timeFactory = new SlidingPanelUtils();
        // The clock spans the full width and a fifteenth of the height, 128 px at 1920. It is
        // built as type 32 with text color 000000.
        RelativeLayout timeView = timeFactory.createViewForType(32, context, activity, themeConfig.width, themeConfig.height / 15, "000000", themeConfig.typeface, themeConfig.isPreview);
        timeView.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height / 15));
        timeView.setBackgroundColor(Color.TRANSPARENT);
        timeView.setX(0);
        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        // The preview y is negative: -(linemargin + 14% of height). The live y is 13% down, 249.6
        // at 1920.
        if (themeConfig.isPreview) {
            timeView.setY(-themeConfig.linemargin - themeConfig.height * 14 / 100f);
        } else {
            timeView.setY(themeConfig.height * 13 / 100f);
        }
        root.addView(timeView);


        // The weather strip is full width and height / 11 tall (174 at 1920), built as type 24
        // with themeConfig.themeColor.
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(24, context, activity, themeConfig.width, (int) (themeConfig.height / 11f), themeConfig.themeColor, themeConfig.typeface, themeConfig.isPreview, callback);

        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(themeConfig.width, (int) (themeConfig.height / 11f));
        weatherView.setLayoutParams(layoutParams);
        // Added after setLayoutParams, the rule still applies, because the view holds this same
        // params object. It anchors the strip to the bottom of root.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        weatherView.setX(0);
        // setY runs before any layout, while the view's top is still 0, so the value works as an
        // offset. The bottom-anchored strip is lifted by 15% of height (288 px at 1920), plus
        // linemargin in preview.
        if (themeConfig.isPreview) {
            weatherView.setY(-themeConfig.linemargin - themeConfig.height * 15 / 100f);
        } else {
            weatherView.setY(-themeConfig.height * 15 / 100f);
        }
        if (!themeConfig.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherView);
        }
        root.addView(weatherView);
        // The icons are placed after the clock and weather, so they draw above them. In live mode
        // with an empty LauncherState.apps, SectorAppLoadTask loads the list and places the icons
        // later.
        if (themeConfig.isPreview) {
            populateIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {

                SectorAppLoadTask sectorAppLoadTask = new SectorAppLoadTask();
                sectorAppLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                populateIcons(LauncherState.apps);
            }
        }
        // Live only: a drawer tab 1/5 by 1/8 of width (216 x 135 at 1080), black with a white
        // arrow and rotated 90.
        if (!themeConfig.isPreview) {
            RelativeLayout appCircularPieWidget = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, appCircularPieWidget);
            root.addView(appCircularPieWidget);
            int tabWidth = themeConfig.width / 5;
            int tabHeight = themeConfig.width / 8;
            // Half of the width minus a tenth: 432 px at 1080. The y passed is 0.
            int tabX = themeConfig.width / 2 - (themeConfig.width / 10);
            String tabColor = "#000000";
            String arrowColor = "#FFFFFF";
            int rotation = 90;
            LauncherUtils.addDrawerTab(appCircularPieWidget, context, tabWidth, tabHeight, tabX, 0, tabColor, arrowColor, rotation);
        }
        return root;

    }

    /**
     * Puts icons 0 to 3 into the dock and icons 4 to 7 onto root, all aligned to the bottom. With
     * fewer than 8 entries the icons are left out, and dock must be non-null.
     */
    public void populateIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 8) return;

        int width = themeConfig.width;
        // Four icons have five gaps of 8% of width around them. At 1080 that gives margin 86,
        // totalMargin 430, and iconSize (1080 - 430) / 4 = 162.
        int margin = 8 * width / 100;
        int totalMargin = margin * 5;
        int iconSize = (width - totalMargin) / 4;
        // Every icon is aligned to its parent's bottom, so y is a small offset from there. For the
        // dock it is -2% of height, -38 at 1920, because integer division truncates toward zero.
        int baseline[] = {RelativeLayout.ALIGN_PARENT_BOTTOM};


        // The dock row holds square icons without labels at x = margin, 2 * margin + iconSize and
        // so on: 86, 334, 582 and 830 at 1080.
        IconParams iconParams = createIconStyle(iconSize, iconSize, false, margin, -2 * themeConfig.height / 100, baseline);

        ListEntry app = apps.get(0);
        View appView = LauncherUtils.createIconView(context, activity, app, iconParams, 5, callback, themeConfig.isPreview);
        dock.addView(appView);

        iconParams = createIconStyle(iconSize, iconSize, false, margin * 2 + iconSize, -2 * themeConfig.height / 100, baseline);

        app = apps.get(1);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, 5, callback, themeConfig.isPreview);
        dock.addView(appView);

        iconParams = createIconStyle(iconSize, iconSize, false, margin * 3 + iconSize * 2, -2 * themeConfig.height / 100, baseline);

        app = apps.get(2);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, 5, callback, themeConfig.isPreview);
        dock.addView(appView);


        iconParams = createIconStyle(iconSize, iconSize, false, margin * 4 + iconSize * 3, -2 * themeConfig.height / 100, baseline);

        app = apps.get(3);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, 5, callback, themeConfig.isPreview);
        dock.addView(appView);

        //second row

        iconSize = (themeConfig.width - totalMargin) / 4;
        // iconSize is recomputed with the same formula and gives the same value. Row two is
        // bottom-aligned to root at -1% of height (-19 at 1920), minus linemargin in preview.
        int secondRowY = themeConfig.isPreview ? -themeConfig.linemargin - themeConfig.height / 100 : -themeConfig.height / 100;
        // Row-two icons are 130% as tall as they are wide, 162 x 210 at 1080, and show labels.
        iconParams = createIconStyle(iconSize, iconSize * 130 / 100, true, margin, secondRowY, baseline);
        app = apps.get(4);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, 5, callback, themeConfig.isPreview);
        root.addView(appView);

        iconParams = createIconStyle(iconSize, iconSize * 130 / 100, true, margin * 2 + iconSize, secondRowY, baseline);
        app = apps.get(5);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, 5, callback, themeConfig.isPreview);
        // Icons 5 and 6 get no separate root.addView. root goes to addViewLinear, and its returned
        // x positions the following icon.
        int calculatedX = GeometryHelper.addViewLinear(root, appView, iconSize, 2, margin * 3);

        iconParams = createIconStyle(iconSize, iconSize * 130 / 100, true, calculatedX, secondRowY, baseline);
        app = apps.get(6);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, 5, callback, themeConfig.isPreview);
        calculatedX = GeometryHelper.addViewLinear(root, appView, iconSize, 3, margin * 4);

        iconParams = createIconStyle(iconSize, iconSize * 130 / 100, true, calculatedX, secondRowY, baseline);
        app = apps.get(7);
        appView = LauncherUtils.createIconView(context, activity, app, iconParams, 5, callback, themeConfig.isPreview);
        root.addView(appView);

    }


    /**
     * Ignores the theme's text color and icon shape. Every icon gets shape 5, theme color EE3861,
     * white text, 97% size, an 80% icon, and its margin from themeConfig.shadowSize. margin and
     * padding become width and height.
     */
    public IconParams createIconStyle(int margin, int padding, boolean showLabel, int x, int y, int[] baseline) {
        IconParams iconParams = new IconParams();
        iconParams.width = margin;
        iconParams.height = padding;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = themeConfig.shadowSize;
        iconParams.widthPercent = 97;
        iconParams.heightPercent = 97;
        iconParams.iconPercent = 80;
        iconParams.textSize = themeConfig.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = themeConfig.typeface;

        iconParams.iconShape = 5;
        iconParams.themeColor = "EE3861";

        iconParams.showLabel = showLabel;

        iconParams.x = x;
        iconParams.y = y;

        iconParams.labelPercent = 80;


        iconParams.rules = (baseline);
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }


    /**
     * Loads the app list off the UI thread into LauncherState.apps, falling back to AppLoader when
     * the database returns none, then places the icons.
     */
    public final class SectorAppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onProgressUpdate(Void[] values) {
        }

        // can use UI thread here
        @Override
        public void onPreExecute() {
        }

        // automatically done on worker thread (separate from UI thread)
        @Override
        public String doInBackground(final String... args) {
            List<ListEntry> appList = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = appList;
            if (appList == null || appList.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public void onPostExecute(final String feed) {
            // Runs on the UI thread.
            populateIcons(LauncherState.apps);
        }
    }
}
