/*
 * Builds a home screen with a clock panel, a weather widget, a drawer tab and a four-by-four grid
 * of app tiles, all placed directly in one RelativeLayout. setConfig must run before buildContent.
 * buildContent creates the container and adds the panel, widget and tab. It then calls
 * populateTiles either at once, or after AppLoadTask fills LauncherState.apps in the background
 * when the live screen has no apps loaded yet. Preview mode uses the list captured by setConfig
 * and skips every hook into the home controller.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import androidx.activity.WallpaperFactory;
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.GeometryHelper;
import app.weather.Refreshable;

import java.util.List;
import app.wallpaper.WaveMath;

public final class NormalTilesTheme extends ThemeBase {

    public final Activity activity;
    public final Context context;
    /**
     * Passed through to each icon view, to the weather widget factory and, on the live loading
     * path, to AppLoader.loadApps.
     */
    public final AppPrefs callbacks;
    public ThemeConfig config;
    /**
     * Created by buildContent. populateTiles adds tiles straight into it, so it needs buildContent
     * to have run.
     */
    public RelativeLayout container;
    /**
     * Set only in preview. When it is null, populateTiles returns without placing anything.
     */
    public List<ListEntry> apps;

    public NormalTilesTheme(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Preview takes the shared app list here for buildContent to draw from. setConfig must run
        // first; with fewer than sixteen apps loaded no tiles are placed.
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    /**
     * Places sixteen tiles, four rows of four, directly in container. Indexes 0 to 15 are read,
     * so with fewer than sixteen entries no tiles are placed.
     */
    public void populateTiles(List<ListEntry> apps) {
        // A null list is handled like a short one: nothing is added, and container keeps only what
        // buildContent placed.
        if (apps == null || apps.size() < 16) return;
        final int width = config.width;
        // u is 8% of the width in integer math, 86 px at 1080. It serves as the left margin and as
        // the gap between columns.
        int u = width * 8 / 100;
        int gaps = 5, columns = 4;
        // size is the tile width, derived from the gap, five gaps, the width and four columns.
        // Height i is 1.4 times size, so a size of 200 gives 280.
        int size = ViewHelper.computeIntRatio(u, gaps, width, columns);
        int i = size * 140 / 100;
        // The first row's y is negative: minus 13% of the height. The sign is applied before the
        // integer multiply and divide, so a height of 2000 gives -260.
        int j = -config.height * 13 / 100;
        // One array holds the rules for all sixteen tiles. createTileParams stores this same array
        // in each IconParams, so changing an element changes every tile's rules.
        int[] pattern = {12};
        IconParams iconParams = createTileParams(size, i, u, j, pattern);
        // The first tile is added through addViewLinear, whose result becomes the second column's
        // x. The third and fourth columns follow size*k + u*(k+1); with size 200 and u 86 they
        // land at 658 and 944.
        int x2 = GeometryHelper.addViewLinear(container, LauncherUtils.createIconView(context, activity, apps.get(0), iconParams, iconParams.iconShape, callbacks, config.isPreview), u, 2, size);
        IconParams iconParams2 = createTileParams(size, i, x2, j, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(1), iconParams2, iconParams2.iconShape, callbacks, config.isPreview));
        int x3 = size * 2 + u * 3;
        IconParams iconParams3 = createTileParams(size, i, x3, j, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(2), iconParams3, iconParams3.iconShape, callbacks, config.isPreview));
        int x4 = size * 3 + u * 4;
        IconParams iconParams4 = createTileParams(size, i, x4, j, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(3), iconParams4, iconParams4.iconShape, callbacks, config.isPreview));
        // Each lower row is derived from the row above minus the tile height i, passed to
        // mulDivAdd with the height, 2 and 100. Every row reuses the same four column positions.
        int y2 = WaveMath.mulDivAdd(config.height, 2, 100, j - i);
        IconParams iconParams5 = createTileParams(size, i, u, y2, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(4), iconParams5, iconParams5.iconShape, callbacks, config.isPreview));
        IconParams iconParams11 = createTileParams(size, i, x2, y2, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(5), iconParams11, iconParams11.iconShape, callbacks, config.isPreview));
        IconParams iconParams6 = createTileParams(size, i, x3, y2, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(6), iconParams6, iconParams6.iconShape, callbacks, config.isPreview));
        IconParams iconParams7 = createTileParams(size, i, x4, y2, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(7), iconParams7, iconParams7.iconShape, callbacks, config.isPreview));
        int y3 = WaveMath.mulDivAdd(config.height, 2, 100, y2 - i);
        IconParams iconParams8 = createTileParams(size, i, u, y3, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(8), iconParams8, iconParams8.iconShape, callbacks, config.isPreview));
        IconParams iconParams9 = createTileParams(size, i, x2, y3, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(9), iconParams9, iconParams9.iconShape, callbacks, config.isPreview));
        IconParams iconParams10 = createTileParams(size, i, x3, y3, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(10), iconParams10, iconParams10.iconShape, callbacks, config.isPreview));
        IconParams iconParams111 = createTileParams(size, i, x4, y3, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(11), iconParams111, iconParams111.iconShape, callbacks, config.isPreview));
        int y4 = WaveMath.mulDivAdd(config.height, 2, 100, y3 - i);
        IconParams iconParams12 = createTileParams(size, i, u, y4, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(12), iconParams12, iconParams12.iconShape, callbacks, config.isPreview));
        IconParams iconParams13 = createTileParams(size, i, x2, y4, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(13), iconParams13, iconParams13.iconShape, callbacks, config.isPreview));
        IconParams iconParams14 = createTileParams(size, i, x3, y4, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(14), iconParams14, iconParams14.iconShape, callbacks, config.isPreview));
        IconParams iconParams15 = createTileParams(size, i, x4, y4, pattern);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(15), iconParams15, iconParams15.iconShape, callbacks, config.isPreview));


    }

    public IconParams createTileParams(int w, int h, int x, int y, int[] shapes) {
        IconParams params = new IconParams();
        params.width = w;
        params.height = h;
        // All tiles share this style, icon and label sizing, the configured text color and a
        // visible label. Only size, position and rules differ between calls.
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 75;
        params.iconSize = config.iconSize;
        params.textColor = config.textColor;
        params.typeface = config.typeface;
        params.iconShape = 40;
        params.themeColor = "00000000";
        params.showLabel = true;
        params.x = x;
        params.y = y;
        params.labelPercent = 75;
        params.rules = shapes;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout background) {
        // As in BlueTilesTheme, preview gets a wallpaper-backed container of the configured size
        // with any background added first. The live screen gets a plain full-width container
        // matching its parent's height.
        if(config.isPreview) {
            container = WallpaperFactory.build(config.wallpaper, context, config.width, config.height,activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            container.setLayoutParams(params);
            container.setBackgroundColor(Color.TRANSPARENT);
            if(background != null) {
                container.addView(background);
            }
        } else {
            container = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(params);
        }

        // The clock panel is 52% of the width by a seventh of the height: 561 by 285 px on a 1080
        // by 2000 screen.
        int width0 = config.width * 52 / 100;
        int height = config.height / 7;
        RelativeLayout panel = new SlidingPanelUtils().createViewForType(118, context, activity, width0, height, "d1d1d1", config.typeface, config.isPreview);
        ViewHelper.applyLayoutParams(width0, height, panel, 14);
        ViewUtils.setLayoutY(config.height * 5, 100.0f, panel, 0);
        container.addView(panel);
        // The cast requires type 118 to yield a TimeWidget. It runs only outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) panel;
        // The weather widget is 48% of the width by a ninth of the height, 518 by 222 px on that
        // screen. The setY call below lifts it by 0.2% of the height, 4 px at a height of 2000.
        int width = config.width * 48 / 100;
        int height0 = config.height / 9;

        RelativeLayout widgetView = new app.weather.WeatherWidgetFactory().createWeatherWidget(118, context, activity, width, height0, config.themeColor, config.typeface, config.isPreview, callbacks);
        ViewUtils2.setSizeAndRules(width, height0, widgetView,14, 12);
        widgetView.setY(-config.height * 0.2f / 100.0f);
        widgetView.setBackgroundColor(Color.TRANSPARENT);
        container.addView(widgetView);
        if(!config.isPreview) {
            // The cast requires the factory's view to implement Refreshable. Only the live screen
            // registers it with the home controller.
            Launcher.homeController.addLifecycleListener((Refreshable) widgetView);
        }

        if(!config.isPreview) {
            RelativeLayout launchAdContainer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, launchAdContainer);
            container.addView(launchAdContainer);
            // The arguments are width/5, width/8, width minus width/5 and a tenth of the height:
            // 216, 135, 864 and 200 on a 1080 by 2000 screen. The final argument is 180 here,
            // where BlueTilesTheme passes 0.
            LauncherUtils.addDrawerTab(launchAdContainer, context, config.width / 5, config.width / 8, config.width - config.width / 5, config.height * 10 / 100, "#4f3933", "#FFFFFF", 180);
        }

        // Tiles are added after the panel, widget and drawer tab. As later children of container,
        // they draw over those views wherever they overlap.
        if(config.isPreview) {
            populateTiles(apps);
        } else {
            if(LauncherState.apps == null || LauncherState.apps.size() == 0) {
                // When loading is needed, container is returned first and the tiles are added
                // later from onPostExecute.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                populateTiles(LauncherState.apps);
            }
        }

        return container;
    }

    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... urls) {
            AppDatabase appDatabase = AppDatabase.getInstance();
            LauncherState.apps = appDatabase.getAppList(context);
            // Falls back to AppLoader when the database yields null or nothing. Either way the
            // result replaces the shared list.
            if(LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader dataLoader = new AppLoader();
                LauncherState.apps = dataLoader.loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {

        }

        @Override
        public void onPostExecute(String result) {
            // A loaded list of fewer than sixteen entries places no tiles.
            populateTiles(LauncherState.apps);
        }
    }

    /**
     * From here down, every override returns a fixed value or does nothing, and none reads config.
     */
    @Override
    public String getTitle() {
        return "";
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
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getIconSize() { return 100; }

    @Override
    public int getIconPadding() { return 70; }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getGridGap() {
        return 40;
    }

    @Override
    public int getTextSize() { return 16; }

    @Override
    public int getShadowSize() {
        return 4;
    }

    @Override
    public String getColor() {
        return "d1d1d1";
    }

    @Override
    public String getAccentColor() {
        return "00ff00";
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getItemWidth() {
        return 118;
    }

    @Override
    public int getItemHeight() {
        return 118;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void release() {

    }
}
