/*
 * Builds a home-screen layout with a time widget near the top, a weather widget near the bottom, a
 * page indicator, a drawer tab on the right edge and a centred panel of twelve app icons in four
 * rows of three. It also returns fixed style values through the ThemeBase getters. setConfig must
 * run before buildContent, because buildContent reads config right away. In preview the layout
 * sits on a wallpaper view and uses the list captured by setConfig. On the live screen it
 * registers the time and weather widgets with Launcher.homeController and reads
 * LauncherState.apps, loading it with AppLoadTask when that list is null or empty. The icon panel
 * is created inside addIconGrid and added to the root built here.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import paint.AngleMath;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class SideListTheme6 extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Handed to the weather widget, to each icon view and to AppLoader.loadApps.
     */
    public final AppPrefs listener;
    public RelativeLayout root;
    public ThemeConfig config;
    /**
     * Set only by setConfig in preview; the live path reads LauncherState.apps instead.
     */
    public List<ListEntry> apps;
    public SideListTheme6(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getAccentColor() {
        // Same dark red as getColor, and as the time widget and drawer tab colours written
        // directly in buildContent.
        return "7a0000";
    }

    @Override
    public String getColor() {
        return "7a0000";
    }

    @Override
    public int getItemHeight() {
        return 106;
    }

    @Override
    public int getTextSize() {
        return 16;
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
    public int getIconPadding() {
        return 65;
    }

    @Override
    public int getLabelSize() {
        return 65;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getItemWidth() {
        return 37;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public int getItemSpacing() {
        return 0;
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
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getIconShape() {
        // Also applied to every grid icon through createIconParams.
        return 0;
    }

    @Override
    public int getGridGap() {
        return 5;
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
    public boolean isLabelVisible() {
        return true;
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
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getShadowSize() {
        return 5;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        // Must precede buildContent, which reads config.isPreview first.
        this.config = config;
        // The list reference is captured here, so a later reassignment of LauncherState.apps is
        // not seen by the preview.
        if(config.isPreview)
            this.apps = LauncherState.apps;
    }

    @Override public boolean isHeaderHidden() {
        return false;
    }
    /**
     * The parameter shadows the root field. It is nested into the wallpaper root in preview and
     * ignored on the live path. Returns this.root at once; live icons may be added later by
     * AppLoadTask.
     */
    @Override public RelativeLayout buildContent(RelativeLayout root) {
        if(config.isPreview) {
            this.root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(config.width, config.height);
            this.root.setLayoutParams(rootParam);
            this.root.setBackgroundColor(Color.TRANSPARENT);
            if(root != null) {
                this.root.addView(root);
            }
        }
        else {
            this.root = new RelativeLayout(context);
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // For 1080 by 1920 the time widget is 432 by 194 px, with X = 540 - 216 = 324 to centre it
        // and Y = 96.
        int width = config.width * 40/100;
        int height = width * 45/100;
        View timeWidget = new SlidingPanelUtils().createViewForType(106,context, activity, width, height, "7a0000", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams timeWidgetParam = new RelativeLayout.LayoutParams(width, height);
        timeWidget.setLayoutParams(timeWidgetParam);
        // Eight hex digits are read as AARRGGBB, so alpha 00 makes this background fully
        // transparent.
        timeWidget.setBackgroundColor(Color.parseColor("#000000FF"));
        timeWidget.setX(config.width/2.0F - width/2.0F);
        timeWidget.setY(config.height * 5 /100.0F);
        // The cast assumes the live factory returns a TimeWidget; the widget is registered before
        // it is added to root.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget)timeWidget;
        this.root.addView(timeWidget);

        width = config.width * 40/100;
        // The weather widget is 432 by 164 px for a 1080 width (432 * 38 / 100).
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(106,context, activity, width, width * 38/100, config.color, config.typeface, config.isPreview, listener);
        ViewUtils2.setSizeAndRules(width, width * 38/100, weatherView, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        weatherView.setBackgroundColor(Color.parseColor("#000000FF"));
        // The view has not been laid out yet, so setX and setY act as translations. X 0 keeps the
        // horizontal position from the layout params, and Y lifts the widget by 7% of the height,
        // 134.4 px for 1920.
        weatherView.setX(0);
        weatherView.setY(-config.height * 7/100.0F);
        if(!config.isPreview){
            // The cast requires the live weather view to implement Refreshable.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherView);
        }
        this.root.addView(weatherView);


        // The indicator spans half the width (540 px for 1080) and 2 * config.spacing in height.
        // It is pinned to the bottom centre with config.spacing below it.
        PageIndicator ind = new PageIndicator(context, config.width/2, config.spacing*2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams dateParam = new RelativeLayout.LayoutParams(config.width/2, config.spacing*2);
        dateParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dateParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dateParam.setMargins(0, 0, 0, config.spacing);
        WaveMath.setViewLayoutAndColor(ind, dateParam, "#00000000");

        this.root.addView(ind);
        if(!config.isPreview) {
            RelativeLayout appnameHeader = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, appnameHeader);
            this.root.addView(appnameHeader);
            // Example for 1080 by 1920: tabWidth 216, tabHeight 135, tabX 864, tabY 1440.
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            // This keeps the tab flush with the right edge, since tabX plus tabWidth equals the
            // screen width.
            int tabX = config.width - tabWidth;
            int tabY = config.height * 75 / 100;
            LauncherUtils.addDrawerTab(appnameHeader, context, tabWidth, tabHeight, tabX, tabY, "#7a0000", "#FFFFFF", 180);
        }
        // Preview uses the list captured in setConfig. Live uses LauncherState.apps, or loads it
        // in the background when it is null or empty and builds the grid once that finishes.
        if(config.isPreview)
            addIconGrid(apps);
        else {
            if(LauncherState.apps == null || LauncherState.apps.size() == 0) {
                // Runs on the thread pool so this load does not wait behind other tasks on the
                // serial default executor.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addIconGrid(LauncherState.apps);
            }
        }
        return this.root;
    }

    /**
     * Reads indices 0 to 11, so a null list or one with fewer than 12 entries adds no icons. The
     * bottom row shows entries 0, 1, 2 and the top row shows 10, 11, 9.
     */
    public void addIconGrid(List<ListEntry> apps) {
        if (apps == null || apps.size() < 12) return;
        // For 1080 by 1920 the panel is 756 by 1056 px and margin is 756 * 7 / 100 = 52 px.
        int panelWidth = config.width * 70/100;
        int panelHeight = config.height * 55/100;
        int margin = (panelWidth * 7/100);
        // Each call creates and adds a new panel, so calling this twice puts a second grid into
        // root.
        RelativeLayout dockLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams dockParams = AngleMath.applyLayoutParams(panelWidth, panelHeight, dockLayout);
        dockLayout.setBackgroundColor(Color.parseColor("#000000FF"));
        dockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.root.addView(dockLayout);
        // Three columns and four gaps: (756 - 208) / 3 = 182 px wide, and 236 px tall at 130%.
        int iconItemWidth = ((panelWidth - margin*4)/3);
        int iconItemHeight = iconItemWidth * 130/100;
        int x, y;

        // One empty rule array is shared by every icon, so placement comes only from x and y.
        final int[] rules = new int[0];
        x = margin;
        // The top row starts at y 0; each later row uses the y that addViewAndScale returns.
        y = 0;
        IconParams iconParam = createIconParams(iconItemWidth, iconItemHeight, true, x, y, rules);
        // Rows are filled from the highest indices down: 10, 11, 9, then 7, 8, 6, then 4, 5, 3,
        // then 0, 1, 2. In the first three rows the third column takes the entry one below the
        // first column's.
        RelativeLayout item = LauncherUtils.createIconView(context, activity, apps.get(10), iconParam, iconParam.iconShape, listener, config.isPreview);;
        // adds the icon and returns the x position of the next column
        int secondColumnX = GeometryHelper.addViewLinear(dockLayout, item, margin, 2, iconItemWidth);
        // secondColumnX is reused for every later row instead of being recomputed.
        x = secondColumnX;
        iconParam = createIconParams(iconItemWidth, iconItemHeight, true, x, y, rules);
        item = LauncherUtils.createIconView(context, activity, apps.get(11), iconParam, iconParam.iconShape, listener, config.isPreview);;
        dockLayout.addView(item);
        // Third column x is 3 * margin + 2 * iconItemWidth, so 156 + 364 = 520 px in the example.
        x = margin*2+iconItemWidth*2+margin;
        iconParam = createIconParams(iconItemWidth, iconItemHeight, true, x, y, rules);
        // In each of the first three rows, this third-column icon is added by addViewAndScale,
        // whose result becomes the next row's y.
        item = LauncherUtils.createIconView(context, activity, apps.get(9), iconParam, iconParam.iconShape, listener, config.isPreview);;
        // adds the icon and returns the y position of the next row
        y = LayoutHelper.addViewAndScale(dockLayout, item, panelHeight, 25, 100);
        // first column
        x = margin;
        iconParam = createIconParams(iconItemWidth, iconItemHeight, true, x, y, rules);
        item = LauncherUtils.createIconView(context, activity, apps.get(7), iconParam, iconParam.iconShape, listener, config.isPreview);;
        dockLayout.addView(item);
        // second column
        x = secondColumnX;
        iconParam = createIconParams(iconItemWidth, iconItemHeight, true, x, y, rules);
        item = LauncherUtils.createIconView(context, activity, apps.get(8), iconParam, iconParam.iconShape, listener, config.isPreview);;
        dockLayout.addView(item);
        // third column
        x = margin*2+iconItemWidth*2+margin;
        iconParam = createIconParams(iconItemWidth, iconItemHeight, true, x, y, rules);
        item = LauncherUtils.createIconView(context, activity, apps.get(6), iconParam, iconParam.iconShape, listener, config.isPreview);;
        y = LayoutHelper.addViewAndScale(dockLayout, item, panelHeight, 50, 100);
        // first column
        x = margin;
        iconParam = createIconParams(iconItemWidth, iconItemHeight, true, x, y, rules);
        item = LauncherUtils.createIconView(context, activity, apps.get(4), iconParam, iconParam.iconShape, listener, config.isPreview);;
        dockLayout.addView(item);
        // second column
        x = secondColumnX;
        iconParam = createIconParams(iconItemWidth, iconItemHeight, true, x, y, rules);
        item = LauncherUtils.createIconView(context, activity, apps.get(5), iconParam, iconParam.iconShape, listener, config.isPreview);;
        dockLayout.addView(item);
        // third column
        x = margin*2+iconItemWidth*2+margin;
        iconParam = createIconParams(iconItemWidth, iconItemHeight, true, x, y, rules);
        item = LauncherUtils.createIconView(context, activity, apps.get(3), iconParam, iconParam.iconShape, listener, config.isPreview);;
        y = LayoutHelper.addViewAndScale(dockLayout, item, panelHeight, 75, 100);

        // first column
        x = margin;
        // Bottom row: the grid ends here, so its third icon is added with plain addView.
        iconParam = createIconParams(iconItemWidth, iconItemHeight, true, x, y, rules);
        item = LauncherUtils.createIconView(context, activity, apps.get(0), iconParam, iconParam.iconShape, listener, config.isPreview);;
        dockLayout.addView(item);
        // second column
        x = secondColumnX;
        iconParam = createIconParams(iconItemWidth, iconItemHeight, true, x, y, rules);
        item = LauncherUtils.createIconView(context, activity, apps.get(1), iconParam, iconParam.iconShape, listener, config.isPreview);;
        dockLayout.addView(item);
        // third column
        x = margin*2+iconItemWidth*2+margin;
        iconParam = createIconParams(iconItemWidth, iconItemHeight, true, x, y, rules);
        item = LauncherUtils.createIconView(context, activity, apps.get(2), iconParam, iconParam.iconShape, listener, config.isPreview);;
        dockLayout.addView(item);
    }

    /**
     * Shared grid icon settings; size, x, y and rules vary per call, margin comes from
     * config.spacing and the shape from getIconShape, which is 0.
     */
    public IconParams createIconParams(int width, int height, boolean labelVisible, int x, int y, int[] rules) {
        IconParams iconParam = new IconParams();
        iconParam.width = width;
        iconParam.height = height;
        iconParam.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParam.margin = config.spacing;
        iconParam.widthPercent = 80;
        iconParam.heightPercent = 80;
        iconParam.iconPercent = 70;
        iconParam.iconTheme = config.iconTheme;
        iconParam.textColor = "FFFFFF";
        iconParam.typeface = config.typeface;
        iconParam.iconShape = getIconShape();
        iconParam.themeColor = "26000000";
        iconParam.showLabel = true;
        iconParam.x = x;
        iconParam.y = y;
        iconParam.labelPercent = 80;
        iconParam.rules = rules;
        iconParam.clickable = true;
        iconParam.longClickable = true;
        return iconParam;
    }

    @Override public void initDefaults() {}
    @Override public void initExtras() {}
    @Override public void release() {}
    /**
     * Loads apps off the UI thread into the shared static LauncherState.apps, then builds the icon
     * grid.
     */
    public class AppLoadTask extends AsyncTask<String, Void,String> {

        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            // The stored list is tried first; AppLoader.loadApps runs only if that list is null or
            // empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if(LauncherState.apps == null || LauncherState.apps.size() <= 0 ) {
                AppLoader catalog = new AppLoader();
                LauncherState.apps = catalog.loadApps(context, listener);
            }
            return null;
        }

        protected void onProgressUpdate(Void... values) {
        }

        protected void onPostExecute(String result) {
            // Runs on the UI thread. addIconGrid adds nothing if fewer than 12 apps were found.
            addIconGrid(LauncherState.apps);
        }
    }


}
