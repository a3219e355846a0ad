/*
 * Builds a home-screen layout. setConfig must run first, because buildContent reads settings
 * throughout. buildContent then creates a root container, which is wallpaper-backed in preview and
 * plain otherwise. It places a weather widget and a time widget at positions derived from the
 * screen size, and adds eight app icons in two rows. When LauncherState.apps is empty, the app
 * list is loaded on a background task and the icons are added once it finishes. Outside preview it
 * also attaches a drawer tab. The remaining overrides return fixed theme values.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import androidx.activity.WallpaperFactory;
import app.wallpaper.WaveMath;

public final class MountainEdgeTheme extends ThemeBase {
    public final Activity activity;
    public final Context context;
    /**
     * Passed through to the weather widget, the icon views and the fallback app loader.
     */
    public final AppPrefs callback;
    public ThemeConfig settings;
    /**
     * Assigned only by setConfig in preview; outside preview buildContent reads LauncherState.apps
     * directly instead.
     */
    public List<ListEntry> apps;
    /**
     * parentLayout is the caller's layout and receives the first icon row; container is the root
     * view that buildContent returns and that holds every widget and the second row.
     */
    public RelativeLayout parentLayout, container;

    public MountainEdgeTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.settings = config;
        // Preview snapshots the shared app list at configuration time, so a later reassignment of
        // LauncherState.apps does not reach a preview that is already configured.
        if (this.settings.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public String getTitle() {
        return "Mountain Edge";
    }

    @Override
    public String getColor() {
        return "000000";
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
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public int getRowCount() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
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
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getShadowSize() {
        return 13;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getAccentColor() {
        return "3BA099";
    }

    @Override
    public boolean isOverlay() {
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
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getGridGap() {
        return 19;
    }

    @Override
    public int getItemHeight() {
        return 19;
    }

    @Override
    public int getItemWidth() {
        return 49;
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
        return "THEME_APP_LIST_TYPE_DOCK";
    }

    @Override
    public void initExtras() {
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout layout) {
        // Preview wraps everything in a wallpaper view sized exactly settings.width by
        // settings.height and nests the caller's layout inside it. Otherwise a plain container
        // that matches the parent's height is used, and the caller's layout is only remembered.
        if (this.settings.isPreview) {
            container = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(settings.width, settings.height);
            container.setLayoutParams(params);
            container.setBackgroundColor(Color.TRANSPARENT);
            // addAppIcons writes into parentLayout, so a non-null layout must have been passed
            // here before icons are placed.
            if (layout != null) {
                parentLayout = layout;
                container.addView(parentLayout);
            }
        } else {
            container = new RelativeLayout(context);
            container.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
            if (layout != null) {
                parentLayout = layout;
            }
        }

        int type = 19;
        // The weather widget is square, with side height/5; with a height of 2000 that gives
        // 400×400.
        int margin = settings.height / 5;
        RelativeLayout view = new app.weather.WeatherWidgetFactory().createWeatherWidget(type, context, activity, margin,  (int)(settings.height/5f), settings.themeColor, settings.typeface, settings.isPreview, callback);
        ViewUtils2.setSizeAndBackground(margin,  (int)(settings.height/5f), view, 0);
        // Keeps the widget's right edge margin plus six spacings in from the right. With width
        // 1080, margin 400 and spacing 10: x = 1080 - 400 - 60 = 620. Its y is height/3 in total,
        // which is 666.67 for a height of 2000.
        view.setX(settings.width - margin - (settings.spacing*6));
        view.setY(settings.height/4f + settings.height/12f);
        if(!settings.isPreview) {
            // The cast requires type 19 to yield a Refreshable view; registration happens only on
            // the live home screen.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) view);
        }
        container.addView(view);

        // The time widget's side is height/6, placed a third of its size in from the left and
        // height/9 down. With height 1800: size 300, x 100, y 200.
        int size = settings.height / 6;
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(38, context, activity, size, size, "000000", settings.typeface, this.settings.isPreview);
        ViewUtils2.setSizeAndBackground(size, size , timeWidget, 0);
        timeWidget.setX(size / 3f);
        timeWidget.setY(settings.height /9f);
        // This cast requires type 38 to produce a TimeWidget. The field is assigned only outside
        // preview.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (app.clock2.TimeWidget) timeWidget;
        container.addView(timeWidget);

        if (settings.isPreview) {
            addAppIcons(apps);
        } else {
            List<ListEntry> entries = LauncherState.apps;
            // An empty or null list defers icon placement to LoadAppsTask.onPostExecute; otherwise
            // icons are added synchronously here.
            if (entries == null || entries.size() == 0) {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }

        if (!settings.isPreview) {//isPreview
            RelativeLayout dock = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, dock);
            container.addView(dock);

            // Tab size and position come from the screen size. With width 1080 and height 1980:
            // 216×135, and y = 990 - 90 = 900.
            int tabWidth = settings.width/5;
            int tabHeight = settings.width/8;
            int tabY = settings.height/2 - settings.height/22;
            LauncherUtils.addDrawerTab(dock, context, tabWidth, tabHeight, 0, tabY, "#ffffff","#70AB93",0);
        }

        return container;
    }

    /**
     * Requires a parentLayout set by buildContent; with fewer than eight entries no icons are
     * placed. Row one goes into parentLayout and row two into container.
     */
    public void addAppIcons(List<ListEntry> entries) {
        // Exactly entries 0 to 7 are used, so any entries beyond eight are ignored.
        if (entries == null || entries.size() < 8) return;
        // wh1 is the gap, 7% of width, and wh2 is the icon side that shares the rest among four
        // icons across five gaps. With width 1000: wh1 = 70, wh2 = 162, giving left positions 70,
        // 302, 534 and 766.
        int wh1 = settings.width * 7 / 100;
        int wh2 = (settings.width - 5 * wh1) / 4;
        // This one array is shared by all eight parameter objects, so every icon is aligned to its
        // parent's bottom, and the y value acts as an offset from there.
        int[] rules = new int[1];
        rules[0] = RelativeLayout.ALIGN_PARENT_BOTTOM;

        // First-row icons are unlabeled and shifted by -spacing from the bottom.
        IconParams p1 = createIconParams(wh2, wh2, false, wh1, -settings.spacing, rules);
        parentLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(0), p1, settings.tintColor, callback, settings.isPreview));

        IconParams p2 = createIconParams(wh2, wh2, false, wh1 * 2 + wh2, -settings.spacing, rules);
        parentLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(1), p2, settings.tintColor, callback, settings.isPreview));

        IconParams p3 = createIconParams(wh2, wh2, false, wh1 * 3 + wh2 * 2, -settings.spacing, rules);
        parentLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(2), p3, settings.tintColor, callback, settings.isPreview));

        IconParams p4 = createIconParams(wh2, wh2, false, wh1 * 4 + wh2 * 3, -settings.spacing, rules);
        parentLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(3), p4, settings.tintColor, callback, settings.isPreview));

        // wh11 equals wh2, while wh22 makes the labeled second-row icons 30% taller; 162 becomes
        // 210.
        int wh11 = (settings.width - 5 * wh1) / 4;
        int wh22 = 130 * wh11 /100;
        int mar = 0;
        if (settings.isPreview) {
            mar = WaveMath.mulDivAdd(settings.height, 2, 100, -settings.offsetY);
        } else {
            // Outside preview the second row is offset by -2% of height; with a height of 2000
            // that is -40.
            mar = -settings.height * 2 / 100;
        }

        // The fifth icon lines up under the first at left margin wh1.
        IconParams p5 = createIconParams(wh11, wh22, true, wh1, mar, rules);
        container.addView(LauncherUtils.createIconView(context, activity, entries.get(4), p5, settings.tintColor, callback, settings.isPreview));

        IconParams p6 = createIconParams(wh11, wh22, true, wh1 * 2 + wh11, mar, rules);

        // Adds the icon to the container and yields the left margin of the next one
        int seventhLeft = GeometryHelper.addViewLinear(container, LauncherUtils.createIconView(context, activity, entries.get(5), p6, settings.tintColor, callback, settings.isPreview),wh11, 2, wh1 * 3);
        // The lefts of icons seven and eight come from GeometryHelper's return values rather than
        // being computed here, so their horizontal placement depends on that helper.
        IconParams p7 = createIconParams(wh11, wh22, true, seventhLeft, mar, rules);

        int eighthLeft = GeometryHelper.addViewLinear(container, LauncherUtils.createIconView(context, activity, entries.get(6), p7, settings.tintColor, callback, settings.isPreview),wh11, 3, wh1 * 4);
        IconParams p8 = createIconParams(wh11, wh22, true, eighthLeft, mar, rules);


        // The eighth icon is added directly because no further position is needed after it.
        container.addView(LauncherUtils.createIconView(context, activity, entries.get(7), p8, settings.tintColor, callback, settings.isPreview));

    }

    /**
     * Fills a fresh IconParams with fixed style values (70% icon, 80% label, white text, accent
     * 3BA099) and the caller's size and offsets. isMain only toggles the label, and the rules
     * array is stored as given.
     */
    public IconParams createIconParams(int width, int height, boolean isMain, int leftMargin, int bottomMargin, int[] rules) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = settings.spacing;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 70;
        params.textSize = settings.textSize;
        params.textColor = "FFFFFF";
        params.typeface = settings.typeface;
        params.tintColor = settings.tintColor;
        params.themeColor = "3BA099";
        params.showLabel = isMain;
        params.x = leftMargin;
        params.y = bottomMargin;
        params.labelPercent = 80;
        params.rules = rules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    @Override
    public void release() {
    }

    /**
     * Loads the app list off the main thread and then places the icons; the String result is
     * always null and is not read.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            // The database list is published first. Only when it is null or empty is it replaced
            // by a fresh scan from AppLoader.
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, callback);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(String result) {
            // AsyncTask runs this on the main thread, so views can be added. If fewer than eight
            // apps were loaded, addAppIcons places nothing.
            addAppIcons(LauncherState.apps);
        }
    }
}
