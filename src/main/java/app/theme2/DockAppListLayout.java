/*
 * Builds a theme screen over a RelativeLayout sized from the shared ThemeConfig: a weather widget,
 * a time widget, two rows of four app icons and, outside preview, a drawer tab. setConfig must run
 * before buildContent, because every layout step reads settings. In preview, setConfig also copies
 * the shared LauncherState.apps list, and buildContent later hands that copy to addAppIcons.
 * Outside preview, buildContent places icons from LauncherState.apps at once. If that list is null
 * or empty, it starts LoadAppsTask instead, which fills the static list on a pool thread and
 * places the icons from onPostExecute. The first icon row goes into parentLayout and the taller,
 * labelled row into dockLayout.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.weather.WeatherWidget;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Every getter below returns a fixed constant; only settings, dockApps and the two layouts change
 * after construction.
 */
public final class DockAppListLayout extends ThemeBase {
    public ThemeConfig settings;
    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * Set only by setConfig in preview mode; the live path reads LauncherState.apps directly
     * instead.
     */
    public List<ListEntry> dockApps;
    /**
     * dockLayout is the root returned by buildContent and holds the widgets and the dock row;
     * parentLayout is the overlay passed to buildContent and receives the first row of four icons.
     */
    public RelativeLayout dockLayout, parentLayout;

    public DockAppListLayout(final Context context, final Activity activity, final AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The same hex value is used as the accent color, the drawer tab color and the time widget
     * color below.
     */
    @Override
    public String getColor() {
        return "006666";
    }

    @Override
    public String getTitle() {
        return "Empty Desert";
    }

    @Override
    public int getItemHeight() {
        return 21;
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
        return 50;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public void setConfig(final ThemeConfig config) {
        settings = config;
        // Preview places icons synchronously from this copy and never starts a background load, so
        // a short or empty shared list at this moment leaves the preview without icons.
        if (config.isPreview) {
            dockApps = LauncherState.apps;
        }
    }


    /**
     * Non-static inner task, so it can reach the enclosing layout's context, callback and
     * addAppIcons; like any AsyncTask, each instance can be executed only once.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... args) {
            final AppDatabase db = AppDatabase.getInstance();
            // The database result is written to the shared static list first; an AppLoader scan
            // replaces it only when that result is null or empty, and the scan's result is kept
            // even if it is empty too.
            LauncherState.apps = db.getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader manager = new AppLoader();
                LauncherState.apps = manager.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public void onPostExecute(String response) {
            // Runs on the UI thread after doInBackground, so adding views here is allowed;
            // addAppIcons returns early if the loaded list still has fewer than eight entries.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public void onPreExecute() {}

        @Override
        public void onProgressUpdate(Void... values) {}

    }

    /**
     * Needs at least eight entries, else no icon is placed. parentLayout is only set when
     * buildContent received a non-null overlayView.
     */
    public final void addAppIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 8) {
            return;
        }

        // Five gaps of 7% of the width plus four equal icons fill the row, and the percentage is
        // truncated before it is multiplied by five. For width 1080: gap = 7560/100 = 75, 75*5 =
        // 375, itemWidth = (1080-375)/4 = 176, so the row spans 375 + 704 = 1079.
        int itemWidth = (settings.width - settings.width * 7 / 100 * 5) / 4;
        int gap = settings.width * 7 / 100;
        int itemHeight = itemWidth;
        
        // Column k (0 to 3) starts at gap*(k+1) + itemWidth*k, giving 75, 326, 577 and 828 for
        // width 1080; the single rule array built below is passed to every icon in both rows.
        int x = gap;
        int y = -settings.margin;
        int[] rule = { RelativeLayout.ALIGN_PARENT_BOTTOM};
        // The false flag ends up as showLabel, so this row has no labels; the literal 14 passed to
        // createIconView is fixed and does not follow settings.
        IconParams params = createIconParams(itemWidth, itemHeight, false, x, y, rule);
        parentLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(0), params, 14, callback, settings.isPreview));
        
        x = gap * 2 + itemWidth;
        params = createIconParams(itemWidth, itemHeight, false, x, y, rule);
        parentLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(1), params, 14, callback, settings.isPreview));

        x = gap * 3 + itemWidth * 2;
        params = createIconParams(itemWidth, itemHeight, false, x, y, rule);
        parentLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(2), params, 14, callback, settings.isPreview));

        x = gap * 4 + itemWidth * 3;
        params = createIconParams(itemWidth, itemHeight, false, x, y, rule);
        parentLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(3), params, 14, callback, settings.isPreview));

        // the dock row uses taller icons
        itemWidth = (settings.width - settings.width * 7 / 100 * 5) / 4;
        // Same width as the top row but 130% as tall, with integer truncation: 176*130/100 = 228
        // for width 1080.
        itemHeight = itemWidth * 130 / 100;

        // Outside preview the dock row's y is -2% of the height, for example -38 for height 1920;
        // the preview offset also takes settings.bottomInset into account.
        if(settings.isPreview)
            y = WaveMath.subMulDiv(settings.height, 2, 100, -settings.bottomInset);
        else
            y = -settings.height * 2 / 100;
        x = gap;
        // Passing true turns labels on for all four dock icons.
        params = createIconParams(itemWidth, itemHeight, true, x, y, rule);
        dockLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(4), params, 14, callback, settings.isPreview));

        x = gap * 2 + itemWidth;
        params = createIconParams(itemWidth, itemHeight, true, x, y, rule);
        // Apps 5 and 6 are added through GeometryHelper.addViewLinear instead of addView, and its
        // return value becomes x for the next icon, so apps 6 and 7 are positioned from these
        // calls and this order must be kept.
        x = GeometryHelper.addViewLinear(dockLayout, LauncherUtils.createIconView(context, activity,
            apps.get(5), params, 14, callback, settings.isPreview), itemWidth, 2, gap * 3);

        params = createIconParams(itemWidth, itemHeight, true, x, y, rule);
        x = GeometryHelper.addViewLinear(dockLayout, LauncherUtils.createIconView(context, activity,
            apps.get(6), params, 14, callback, settings.isPreview), itemWidth, 3, gap * 4);

        params = createIconParams(itemWidth, itemHeight, true, x, y, rule);
        // The last dock icon uses the x returned for app 6 and is added directly.
        dockLayout.addView(LauncherUtils.createIconView(context, activity,
            apps.get(7), params, 14, callback, settings.isPreview));
    }

    public final IconParams createIconParams(int width, int height, boolean rounded,
                                        int x, int y, int[] rule) {
        // The rounded argument is stored only as showLabel; every other field is fixed or copied
        // from settings, so icons differ only in size, position and labels.
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = settings.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 80;
        params.textSize = settings.textSize;
        params.textColor = "FFFFFF";
        params.typeface = settings.typeface;
        params.iconShape = 14;
        params.themeColor = settings.themeColor;
        params.showLabel = rounded;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        // Stores the caller's array reference itself, so all eight icons share the single array
        // built in addAppIcons.
        params.rules = rule;
        params.clickable = true;
        params.longClickable = true;
        return params;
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
    public String getListType() {
        return "THEME_APP_LIST_TYPE_DOCK";
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public void release() {}

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }



    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getShadowSize() {
        return 7;
    }

    @Override
    public int getGridGap() {
        return 14;
    }

    @Override
    public int getIconSize() {
        return 100;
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
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getLabelSize() {
        return 80;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getIconPadding() {
        return 80;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getAccentColor() {
        return "006666";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public void initDefaults() {}

    @Override
    public void initExtras() {}

    @Override
    public RelativeLayout buildContent(RelativeLayout overlayView) {

        if(settings.isPreview){
            // Preview uses the wallpaper as the root at the full configured size and nests the
            // overlay inside it, so icons placed in parentLayout appear over the wallpaper.
            dockLayout = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            dockLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, settings.height));
            dockLayout.setBackgroundColor(Color.TRANSPARENT);
            if (overlayView!=null) {
                parentLayout = overlayView;
                dockLayout.addView(overlayView);
            }
        } else {
            // Outside preview the overlay is kept only as the target for the first icon row and is
            // not added here; the root fills its parent's height.
            dockLayout = new RelativeLayout(context);
            dockLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
            if (overlayView!=null)
                parentLayout = overlayView;
        }

        // The weather widget is sized from the height (1/5 wide, 1/6 tall) and pinned to the right
        // edge at a quarter of the height; for 1080x1920 that is 384x320 at x 696, y 480.
        final int weatherWidth = settings.height / 5;
        final int weatherHeight = (int) (settings.height / 6.0F);
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(19, context, activity, weatherWidth, weatherHeight, settings.themeColor, settings.typeface, settings.isPreview, callback);
        ViewUtils2.setSizeAndBackground(weatherWidth, weatherHeight, weatherView, 0);
        weatherView.setX((float) (settings.width - weatherWidth));
        weatherView.setY(settings.height / 4.0F);
        // Registration with the home controller is skipped in preview, and outside it the cast
        // requires the factory's view to be a WeatherWidget.
        if(!settings.isPreview)
        Launcher.homeController.addLifecycleListener((WeatherWidget) weatherView);
        dockLayout.addView(weatherView);

        // A square clock a quarter of the height wide, offset from the left by a third of its own
        // width; for 1080x1920 that is 480x480 at x 160, y 128.
        final int timeWidth = settings.height / 4;
        final int timeHeight = timeWidth;
        RelativeLayout timeView = new SlidingPanelUtils().createViewForType(38, context, activity, timeWidth, timeHeight, "006666", settings.typeface, settings.isPreview);
        ViewUtils2.setSizeAndBackground(timeWidth, timeHeight, timeView, 0);
        timeView.setX(timeWidth / 3.0F);
        timeView.setY(settings.height / 15.0F);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        dockLayout.addView(timeView);

        // Dock-row icons are added after both widgets, so they are later children of dockLayout
        // and draw above them where they overlap.
        if(settings.isPreview) {
            addAppIcons(dockApps);
        } else {
            // A missing or empty shared list starts a background load whose onPostExecute places
            // the icons later, so buildContent returns before they exist.
            if(LauncherState.apps == null || LauncherState.apps.size() == 0)
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                addAppIcons(LauncherState.apps);
        }

        // Only the live screen gets the drawer tab: a width/5 by width/8 tab at x 0 and y width/2,
        // in its own wrap-content layout added after everything else.
        if(!settings.isPreview){
            RelativeLayout animLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, animLayout);
            dockLayout.addView(animLayout);
            final int tabWidth = settings.width / 5;
            final int tabHeight = settings.width / 8;
            final int tabY = settings.width / 2;
            LauncherUtils.addDrawerTab(animLayout, context, tabWidth, tabHeight, 0, tabY, "#006666", "#FFFFFF", 0);
        }

        return dockLayout;
    }

}
