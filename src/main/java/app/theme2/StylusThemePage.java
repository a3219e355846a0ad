/*
 * Builds the "Stylus Theme" launcher page as one RelativeLayout: a view cast to TimeWidget and a
 * weather widget of equal size, a page indicator, two rows of four app icons and, outside preview,
 * a drawer tab. The getters return fixed settings, several of which createIconParams reads back
 * for every icon. setConfig must run before buildContent, and buildContent before addAppIcons,
 * since both read config and addAppIcons adds to the stored root. Live, the time view is stored on
 * Launcher.homeController and the weather widget passed to addLifecycleListener; icons come from
 * LauncherState.apps, loaded by LoadAppsTask when null or empty.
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

import androidx.activity.WallpaperFactory;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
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
import app.weather.Refreshable;

public final class StylusThemePage extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Passed to each icon view, to the weather widget factory and to AppLoader.
     */
    public final AppPrefs iconCallback;
    /**
     * Replaced by each buildContent call; addAppIcons, including a late call from LoadAppsTask,
     * adds to whatever root holds then.
     */
    public RelativeLayout root;
    public ThemeConfig config;
    /**
     * Assigned only in preview; addAppIcons returns early if it is null.
     */
    public List<ListEntry> apps;

    public StylusThemePage(Context context, Activity activity, AppPrefs iconCallback) {
        this.context = context;
        this.activity = activity;
        this.iconCallback = iconCallback;
    }

    @Override public final String getTitle() {
        return "Stylus Theme";
    }

    /**
     * Colours are hex strings without '#': six digits here and in getTextColor, eight in
     * getAccentColor.
     */
    @Override public final String getColor() {
        return "B8B7C6";
    }

    @Override public final int getItemHeight() {
        return 120;
    }

    @Override public final int getItemWidth() {
        return 120;
    }

    @Override public final int getItemSpacing() {
        return 0;
    }

    @Override public final boolean isScrollable() {
        return false;
    }

    @Override public final int getIconSize() {
        return 100;
    }

    @Override public final int getIconPadding() {
        return 70;
    }

    @Override public final int getLabelSize() {
        return 70;
    }

    /**
     * createIconParams reads this, getTextColor, getAccentColor and getShadowSize for every icon,
     * so changing them restyles all of them.
     */
    @Override public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override public final String getAccentColor() {
        return "4D69675e";
    }

    @Override public final String getTextColor() {
        return "FFFFFF";
    }

    @Override public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override public final int getShadowSize() {
        return 5;
    }

    @Override public final int getTextSize() {
        return 16;
    }

    /**
     * Also passed to createIconView for each of the eight icons.
     */
    @Override public final int getGridGap() {
        return 14;
    }

    @Override public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override public final int getMarginTop() {
        return 0;
    }

    @Override public final boolean isHeaderHidden() {
        return false;
    }

    @Override public final boolean isBackEnabled() {
        return false;
    }

    @Override public final boolean isFullScreen() {
        return false;
    }

    @Override public final int getColumnCount() {
        return 2;
    }

    @Override public final int getRowCount() {
        return 1;
    }

    @Override public final boolean isOverlay() {
        return false;
    }

    @Override public final int getIconShape() {
        return 0;
    }

    @Override public final int getMaxWidth() {
        return 100;
    }

    @Override public final int getMaxHeight() {
        return 100;
    }

    @Override public final boolean isLabelVisible() {
        return true;
    }

    @Override public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    /**
     * In preview the app list is captured here, once, while the live page rereads
     * LauncherState.apps in buildContent. A preview therefore shows icons only when
     * LauncherState.apps holds at least eight entries when this runs.
     */
    @Override public final void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    /**
     * Makes a new root on each call; wallpaperView is used only in preview, added before every
     * view this method adds so they draw over it.
     */
    @Override public final RelativeLayout buildContent(RelativeLayout wallpaperView) {
        if (config.isPreview) {
            root = WallpaperFactory.build(config.wallpaper,
                    context, config.width, config.height, activity, config.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            root.setBackgroundColor(Color.TRANSPARENT);
            if (wallpaperView != null) root.addView(wallpaperView);
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // At 1080 x 1920, hw = 540 and hh = 192; an x of width/4, 270, with width hw leaves 270 px
        // on either side.
        int hw = config.width / 2; int hh = config.height / 10;
        SlidingPanelUtils sp = new SlidingPanelUtils();
        RelativeLayout sep = sp.createViewForType(120, context, activity, hw, hh, config.themeColor, config.typeface, config.isPreview);
        ViewUtils.setLayoutSize(hw,hh,sep);
        sep.setX(config.width/4F);
        ViewUtils.setLayoutY(config.height,2,sep,0);
        // Assigned only outside preview. The cast throws ClassCastException if type 120 does not
        // produce a TimeWidget.
        if (!config.isPreview) Launcher.homeController.timeWidget =(TimeWidget) sep;
        // sep is added to root just before the widget below is built.
        root.addView(sep);
        // Same size and x as sep; ALIGN_PARENT_BOTTOM goes to the helper, and setY on a view not
        // yet laid out sets a translation, lifting it height/40, 48 px at 1920.
        RelativeLayout sfl = new app.weather.WeatherWidgetFactory().createWeatherWidget(120, context, activity, hw, hh, config.themeColor, config.typeface, config.isPreview,iconCallback);
        GeometryHelper.setBackgroundColorLayout(hw,hh,RelativeLayout.ALIGN_PARENT_BOTTOM,sfl,0);
        sfl.setX(config.width/4F);
        sfl.setY(-config.height/40F);
        // The cast throws ClassCastException unless the factory returns an
        // app.weather.Refreshable; preview skips both the cast and the registration.
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) sfl);
        }
        root.addView(sfl);

        PageIndicator p1 = new PageIndicator(context, config.width / 2, config.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(config.width / 2, config.margin * 2);
        ViewHelper.applyRulesAndParams( l1, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM, p1, l1);
        // With a y of 0 the indicator keeps the place its rules give it, with no lift.
        p1.setY(0);
        p1.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(p1);

        // Preview uses the list captured in setConfig; live, a null or empty LauncherState.apps
        // starts LoadAppsTask, whose onPostExecute adds the icons after root has been returned.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            List<ListEntry> al = LauncherState.apps;
            if (al == null || al.size() == 0) {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }

        if(!config.isPreview) {
            // Added after synchronously placed icons, so the tab draws over them; icons that
            // LoadAppsTask adds later draw over the tab.
            RelativeLayout bottomLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,bottomLayout);
            root.addView(bottomLayout);

            // On 1080 x 1920 this gives a 216 x 135 tab at (864, 480). Both its width and
            // height come from the screen width.
            int tabWidth = config.width/5;
            int tabHeight = config.width/8;
            int tabX = config.width - tabWidth;
            int tabY = config.height/4;

            LauncherUtils.addDrawerTab(bottomLayout,context,tabWidth,tabHeight,tabX,tabY,
                    "#FFFFFF", "#000000",180);
        }
        return root;
    }


    /**
     * These three hooks are empty; the page keeps no state beyond its fields.
     */
    @Override public final void initDefaults() {}

    @Override public final void initExtras() {}

    @Override public final void release() {}


    /**
     * Fetches the stored app list on a worker thread, falls back to AppLoader when it is null or
     * empty, and hands the result over only through LauncherState.apps, since doInBackground
     * returns null.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override protected void onPreExecute() {}

        @Override protected String doInBackground(String... params) {
            List<ListEntry> cached = AppDatabase.getInstance().getAppList(context);
            // Set before the empty check, so other readers can briefly see the null or empty
            // stored list until the fresh load replaces it.
            LauncherState.apps = cached;
            if (cached == null || cached.size() <= 0) {
                AppLoader loader = new AppLoader();
                List<ListEntry> loaded = loader.loadApps(context, iconCallback);
                LauncherState.apps = loaded;
            }
            return null;
        }

        @Override protected void onProgressUpdate(Void... values) {}

        @Override protected void onPostExecute(String result) {
            // Runs on the UI thread; if the list still has fewer than eight entries, addAppIcons
            // adds nothing.
            addAppIcons(LauncherState.apps);
        }
    }

    // Two rows of four icons along the bottom of the page.
    public final void addAppIcons(List<ListEntry> arr) {
        // Reads arr.get(0) to arr.get(7); with a null list or fewer than eight entries no icons
        // are placed. w is 5% of the width and serves as the gap between columns: 54 px at 1080.
        if (arr == null || arr.size() < 8) return;
        int w = config.width * 5 / 100;
        int columnRuleCount = 2;
        // The first, third and fourth columns sit at x = k * iconModuleWidth + (k + 1) * w for k =
        // 0, 2 and 3, a gap of w before each.
        int iconModuleWidth = ViewHelper.computeIntRatio(w,5,config.width,4);
        int rulez[] = {RelativeLayout.ALIGN_PARENT_BOTTOM};

        // Cells are square: v1 equals iconModuleWidth.
        int v1 = iconModuleWidth * 100 / 100;
        // -10% of the height, -192 at 1920; the preview branch assigns the same value, so both
        // modes share the first row's y.
        int m1 = -config.height * 10 / 100;
        if(config.isPreview) {
            m1 = -config.height * 10 / 100;
        }
        IconParams iconParams1 = createIconParams(iconModuleWidth, v1, false, w, m1, rulez);
        // l1 is not passed to root.addView here; it goes to addViewLinear with root, and the
        // returned x2 is the x of the second column in both rows.
        RelativeLayout l1 = LauncherUtils.createIconView(context, activity, arr.get(0), iconParams1, getGridGap(), iconCallback, config.isPreview);
        int x2 = GeometryHelper.addViewLinear(root,l1,w,columnRuleCount,iconModuleWidth);
        IconParams iconParams2 = createIconParams(iconModuleWidth, v1, false, x2, m1, rulez);
        RelativeLayout l2 = LauncherUtils.createIconView(context, activity, arr.get(1), iconParams2, getGridGap(), iconCallback, config.isPreview);
        root.addView(l2);
        // With w = 54 and a module width M, x3 = 2M + 162 and x4 = 3M + 216.
        int x3 = iconModuleWidth * 2 + w * 3;
        IconParams iconParams3 = createIconParams(iconModuleWidth, v1, false, x3, m1, rulez);
        RelativeLayout l3 = LauncherUtils.createIconView(context, activity, arr.get(2), iconParams3, getGridGap(), iconCallback, config.isPreview);
        root.addView(l3);
        int x4 = iconModuleWidth * 3 + w * 4;
        IconParams iconParams4 = createIconParams(iconModuleWidth, v1, false, x4, m1, rulez);
        RelativeLayout l4 = LauncherUtils.createIconView(context, activity, arr.get(3), iconParams4, getGridGap(), iconCallback, config.isPreview);
        root.addView(l4);

        int m2;
        if(config.isPreview) {
            // Both branches give the same value: one cell height plus 2% of the height further
            // negative than m1, -192 - v1 - 38 = -230 - v1 at 1920.
            m2 = m1 - v1 - config.height * 2 / 100;
        } else {
            m2 = m1 - v1 - config.height * 2 / 100;
        }
        // Second row: arr.get(4) to arr.get(7) at the same four x values as the first row.
        IconParams iconParams5 = createIconParams(iconModuleWidth, v1, false, w, m2, rulez);
        RelativeLayout l5 = LauncherUtils.createIconView(context, activity, arr.get(4), iconParams5, getGridGap(), iconCallback, config.isPreview);
        root.addView(l5);
        IconParams iconParams6 = createIconParams(iconModuleWidth, v1, false, x2, m2, rulez);
        RelativeLayout l6 = LauncherUtils.createIconView(context, activity, arr.get(5), iconParams6, getGridGap(), iconCallback, config.isPreview);
        root.addView(l6);
        IconParams iconParams7 = createIconParams(iconModuleWidth, v1, false, x3, m2, rulez);
        RelativeLayout l7 = LauncherUtils.createIconView(context, activity, arr.get(6), iconParams7, getGridGap(), iconCallback, config.isPreview);
        root.addView(l7);
        IconParams iconParams8 = createIconParams(iconModuleWidth, v1, false, x4, m2, rulez);
        RelativeLayout l8 = LauncherUtils.createIconView(context, activity, arr.get(7), iconParams8, getGridGap(), iconCallback, config.isPreview);
        root.addView(l8);
    }

    /**
     * Builds one icon's params from config and the page's getters: 85% width and height,
     * iconPercent 70, iconShape 14, no label, click and long-click on, and labelPercent
     * getShadowSize() + 75 = 80; only size, position and rules vary per call.
     */
    public final IconParams createIconParams(int pw, int ph, boolean highlight, int cx, int cy,int[] rulez) {
        IconParams iconParams = new IconParams();
        iconParams.width = pw; iconParams.height = ph;
        iconParams.iconStyle = getIconStyle();
        iconParams.margin = config.margin;
        int w = 85; int h = 85;
        iconParams.widthPercent = w; iconParams.heightPercent = h;
        int spare = 70;
        iconParams.iconPercent = spare;
        iconParams.textSize = config.iconMode;
        iconParams.textColor = getTextColor();
        iconParams.typeface = config.typeface;
        iconParams.iconShape = 14;
        iconParams.themeColor = getAccentColor();
        iconParams.showLabel = false;
        iconParams.x = cx; iconParams.y = cy;
        iconParams.labelPercent = getShadowSize()+75;
        iconParams.rules = rulez;
        iconParams.clickable = true; iconParams.longClickable = true;
        return iconParams;
    }
}
