/*
 * Builds a home-screen layout with a date widget and a weather widget side by side at 40% of the
 * screen height. It also places a row of four unlabelled icons in a caller-supplied secondary
 * layout, a row of four taller labelled icons in the root, and, on the live screen, a drawer tab.
 * setConfig must run first: it stores the ThemeConfig that every layout step reads and, in
 * preview, keeps a reference to the shared app list. buildContent then creates the root, places
 * the widgets, and either fills the icons at once or starts DockAppListLoader, whose onPostExecute
 * calls populateApps once the shared list is loaded. The remaining overrides return fixed
 * metadata.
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
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.weather.Refreshable;
import androidx.activity.WallpaperFactory;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * The fixed values returned below describe a one-column, non-scrolling list; every pixel size used
 * for layout is computed from settings at build time instead.
 */
public final class DockAppListTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs host;

    /**
     * Assigned only by setConfig and read with no null check by buildContent, populateApps and
     * createIconParams, so it must be set before any of them runs.
     */
    public ThemeConfig settings;
    /**
     * root is replaced on every buildContent call. secondaryScreen keeps the last non-null layout
     * passed in and receives the first icon row, so it stays null if buildContent only ever got
     * null.
     */
    public RelativeLayout root, secondaryScreen;
    /**
     * Set only in preview, from the shared list reference at setConfig time; buildContent passes
     * it to populateApps in place of the live field.
     */
    public List<ListEntry> preloadedApps;

    public DockAppListTheme(Context c, Activity a, AppPrefs h) {
        context = c;
        activity = a;
        host = h;
    }

    /* ---------------- META ---------------- */
    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_DOCK";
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
    public boolean isScrollable() {
        return false;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public boolean isHeaderHidden() {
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
        return null;
    }

    @Override
    public void initExtras() {
    }

    /* ---------------- SEARCH ---------------- */
    @Override
    public String getTextColor() {
        // Colours returned here are six hex digits without a leading '#', unlike the "#907FD9"
        // string passed to the drawer tab.
        return "FFFFFF";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    /* ---------------- SETTINGS ---------------- */
    @Override
    public void release() {
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public String getColor() {
        return "907FD9";
    }

    @Override
    public String getAccentColor() {
        return "907FD9";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getItemWidth() {
        return 39;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getItemHeight() {
        return 83;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getGridGap() {
        return 23;
    }

    @Override
    public int getShadowSize() {
        return 2;
    }

    @Override
    public String getTitle() {
        return "Cloudy Weather";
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
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    /* ===================== CONFIG ===================== */

    @Override
    public void setConfig(ThemeConfig c) {
        // Outside preview nothing is captured, so buildContent reads LauncherState.apps directly
        // at build time.
        settings = c;
        if (c.isPreview) preloadedApps = LauncherState.apps;
    }

    /* ===================== ENTRY POINT ===================== */

    @Override
    public RelativeLayout buildContent(RelativeLayout secondaryScreenLayout) {

        // Preview wraps everything in a wallpaper-backed layout of exact screen size and nests the
        // secondary layout inside it. The live branch uses a plain layout that fills the parent
        // height and does not add the secondary layout to root.
        if (settings.isPreview) {
            root = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, settings.height));
            root.setBackgroundColor(Color.TRANSPARENT);

            if (secondaryScreenLayout != null) {
                secondaryScreen = secondaryScreenLayout;

                root.addView(secondaryScreenLayout);
            }
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, ViewGroup.LayoutParams.MATCH_PARENT));

            if (secondaryScreenLayout != null) {
                secondaryScreen = secondaryScreenLayout;

            }
        }

        // With height 1920 the widget row sits at y = 1920 * 40 / 100 = 768, and the cast
        // truncates 1920 / 15f to a row 128 px tall.
        int scrollViewYPortion = settings.height * 40 / 100;

        int timeDateContainerHeight = (int) (settings.height / 15f);

        // The date widget takes the left half of the width and the weather widget the right half,
        // both at the same y.
        RelativeLayout date = new app.clock.DateWidgetFactory().createDateWidget(
                        getItemWidth(),
                        context,
                        activity,
                        settings.width/2,
                        timeDateContainerHeight,
                        getColor(),
                        settings.typeface,
                        settings.isPreview
                );
        date.setLayoutParams(new RelativeLayout.LayoutParams(settings.width/2, timeDateContainerHeight));
        date.setBackgroundColor(Color.TRANSPARENT);

        date.setX(0);

        date.setY(scrollViewYPortion);

        // Set only on the live screen, like the weather view registration.
        if(!settings.isPreview) Launcher.homeController.dateWidget=(DateWidgetView)date;



       root.addView(date);

        View weatherView =
                new app.weather.WeatherWidgetFactory()
                        .createWeatherWidget(
                                getItemWidth(),
                                context,
                                activity,
                                settings.width/2,
                                timeDateContainerHeight,
                                settings.themeColor,
                                settings.typeface,
                                settings.isPreview,
                                host
                        );
        weatherView.setLayoutParams(new RelativeLayout.LayoutParams(settings.width/2, timeDateContainerHeight));
        weatherView.setBackgroundColor(Color.TRANSPARENT);

        // Using width - width/2 instead of width/2 keeps the right widget flush with the edge on
        // odd widths: for 1081 it is 540 wide and starts at 541.
        weatherView.setX(settings.width - settings.width/2);

        weatherView.setY(scrollViewYPortion);

        // The cast throws ClassCastException unless the factory returns a Refreshable. In preview
        // no listener is registered, so preview widgets are not refreshed through the home
        // controller.
        if(!settings.isPreview) Launcher.homeController.addLifecycleListener((Refreshable) weatherView);
        root.addView(weatherView);



        /* ===================== APPS ===================== */

        if (settings.isPreview) {
            // Preview always uses the stored list. Live with a null or empty shared list loads it
            // off the UI thread and fills the icons later; otherwise the icons are placed now.
            populateApps(preloadedApps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // THREAD_POOL_EXECUTOR runs the load in parallel instead of queueing on AsyncTask's
            // serial default executor. Each buildContent call that finds the list empty starts
            // another loader.
            new DockAppListLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            populateApps(LauncherState.apps);
        }

        if(!settings.isPreview) {
            // The tab gets its own wrap-content layout, added to root after the date and weather
            // widgets so it is drawn above them.
            RelativeLayout sidePanel = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, sidePanel);
            root.addView(sidePanel);

            int width = settings.width;
            // The y is 0. On a 1080-wide screen the tab is 216 by 135 at x 540 - 108 = 432.
            int tabY = 0;
            int tabWidth = width / 5;

            int tabHeight = width / 8;

            LauncherUtils.addDrawerTab(sidePanel, context, tabWidth, tabHeight, width / 2 -  width *10 /100, tabY, "#907FD9", "#FFFFFF", 90);
        }





        return root;
    }

    /**
     * Reads entries 0 to 7, so the list needs at least eight; fewer places no icons.
     * secondaryScreen must already be set by buildContent,
     * or the first addView throws NullPointerException.
     */
    public void populateApps(List<ListEntry> apps) {
        // Entries after the eighth are ignored.
        if (apps == null || apps.size() < 8) {
            return;
        }

        // On a 1080-wide screen hz = 75 and iconSize = (1080 - 375) / 4 = 176. The four icons
        // therefore start at x 75, 326, 577 and 828, with hz between neighbours and 76 px left at
        // the right edge.
        int hz= settings.width*7/100, iconSize =  (settings.width-hz*5)/4;

        int[] dims = {
                12
        };
        // The top row is square and unlabelled, goes into secondaryScreen, and is raised by
        // settings.margin through a negative y.
        IconParams app0Params = createIconParams(iconSize, iconSize, false, hz,-settings.margin, dims);
        View app0 = LauncherUtils.createIconView(context, activity, apps.get(0), app0Params, app0Params.iconStyle, host, settings.isPreview);
        secondaryScreen.addView(app0);
        IconParams app1Params = createIconParams(iconSize, iconSize, false, hz *2+iconSize,-settings.margin, dims);
        View app1 = LauncherUtils.createIconView(context, activity, apps.get(1), app1Params, app1Params.iconStyle, host, settings.isPreview);
        secondaryScreen.addView(app1);
        IconParams app2Params = createIconParams(iconSize, iconSize, false, hz *3+iconSize*2,-settings.margin, dims);
        View app2 = LauncherUtils.createIconView(context, activity, apps.get(2), app2Params, app2Params.iconStyle, host, settings.isPreview);
        secondaryScreen.addView(app2);
        IconParams app3Params = createIconParams(iconSize, iconSize, false, hz *4+iconSize*3,-settings.margin, dims);
        View app3= LauncherUtils.createIconView(context, activity, apps.get(3), app3Params, app3Params.iconStyle, host, settings.isPreview);
        secondaryScreen.addView(app3);

        // Same spacing as the top row, recomputed. xIconHeight is 130% of the width, 228 for a 176
        // px icon, which leaves room for the label that only this row shows.
        int xHz= settings.width*7/100, xIconSize =  (settings.width-xHz*5)/4;
        int xIconHeight =xIconSize *130/100;

        int interactBox;
        // Preview hands the offset to WaveMath together with settings.offsetY. Live uses -2% of
        // the height: for height 1920 that is -3840 / 100 = -38, because integer division
        // truncates toward zero.
        if(settings.isPreview)interactBox = WaveMath.subMulDiv(settings.height, 2, 100, -settings.offsetY); else interactBox = -settings.height*2/100;
        IconParams apx0Params = createIconParams(xIconSize, xIconHeight, true, xHz,interactBox, dims);
        View apx0 = LauncherUtils.createIconView(context, activity, apps.get(4), apx0Params, apx0Params.iconStyle, host, settings.isPreview);
        // The bottom row is parented to root, not to secondaryScreen.
        root.addView(apx0);

        // apx1 and apx2 are never passed to root.addView here. Each goes to
        // GeometryHelper.addViewLinear instead, and that call's return value is used as the next
        // icon's x.
        IconParams apx1Params = createIconParams(xIconSize, xIconHeight, true, xHz *2+xIconSize,interactBox, dims);
        View apx1 = LauncherUtils.createIconView(context, activity, apps.get(5), apx1Params, apx1Params.iconStyle, host, settings.isPreview);

        // adds the previous icon and returns the x position of the next one
        IconParams apx2Params = createIconParams(xIconSize, xIconHeight, true, GeometryHelper.addViewLinear(root, apx1, xIconSize, 2, xHz *3),interactBox, dims);
        View apx2 = LauncherUtils.createIconView(context, activity, apps.get(6), apx2Params, apx2Params.iconStyle, host, settings.isPreview);

        IconParams apx3Params = createIconParams(xIconSize, xIconHeight, true, GeometryHelper.addViewLinear(root, apx2, xIconSize, 3, xHz *4),interactBox, dims);
        View apx3= LauncherUtils.createIconView(context, activity, apps.get(7), apx3Params, apx3Params.iconStyle, host, settings.isPreview);
        root.addView(apx3);
    }

    /**
     * Fills an IconParams with this theme's fixed style values, so only size, label visibility,
     * position and rules vary per call. rightMargin is stored as x and yOffset as y. The dims
     * array each caller passes is stored in rules as the same array object.
     */
    public IconParams createIconParams(
            int width,
            int height,
            boolean isDockIcon,
            int rightMargin,
            int yOffset,
            int[] dims
    ) {
        IconParams p = new IconParams();

        p.width = width;
        p.height = height;

        p.iconStyle = "ICON_DESIGN_NORMAL_STYLE";

        // margin, textSize and typeface come from settings, so setConfig must already have run.
        p.margin = settings.margin;

        // The 97% shares and icon style 23 apply to both rows; style 23 matches
        // getGridGap.
        p.widthPercent = 97;
        p.heightPercent = 97;
        p.iconPercent = 80;

        // The label size comes from settings.textSize, not from getTextSize.
        p.textSize = settings.textSize;
        p.textColor = "FFFFFF";

        p.typeface = settings.typeface;
        p.iconShape = 23;
        p.themeColor = "907FD9";

        // Labels appear only for the bottom row, which passes true.
        p.showLabel = isDockIcon;

        p.x = rightMargin;
        p.y = yOffset;

        p.labelPercent = 80;   // label text alpha
        p.rules = dims;

        p.clickable = true;
        p.longClickable = true;

        return p;
    }

    /**
     * Loads the shared app list on a pool thread and then places the icons. doInBackground tries
     * the database first and falls back to AppLoader only when that returns null or an empty list.
     * The result is written to the static LauncherState.apps, which later buildContent calls reuse
     * instead of loading again.
     */
    public final class DockAppListLoader
            extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(final String... args) {
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, host);
            }
            // The String result is not read; onPostExecute uses the shared field.
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            // Runs on the UI thread. Fewer than eight apps makes populateApps place none.
            populateApps(LauncherState.apps);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(final Void... values) {
        }
    }
}
