/*
 * Builds a home-screen layout with a date widget, a time widget, a search bar, a drawer tab and
 * eight app icons along the bottom, and returns fixed style values through the ThemeBase getters.
 * setConfig must run before buildContent, because buildContent reads config right away. In preview
 * the layout sits on a wallpaper view and uses the app list captured by setConfig. On the live
 * screen it registers its widgets with Launcher.homeController and reads the shared
 * LauncherState.apps, starting AppLoadTask when that list is null or empty. The first four icons
 * go into the layout passed to buildContent, and the next four, with labels, go into the root
 * built here.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.clock.DateWidgetView;
import layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import ui.search.SearchButtonView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import java.util.List;
import app.wallpaper.WaveMath;

public final class DockTheme3 extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Handed on to each icon view created in addDockIcons and to AppLoader.loadApps in
     * AppLoadTask.
     */
    public final AppPrefs listener;
    public RelativeLayout root;
    public ThemeConfig config;
    /**
     * Layout passed into buildContent; it holds the four unlabelled icons from addDockIcons, which
     * needs it set first.
     */
    public RelativeLayout dockLayout;
    /**
     * Filled only by setConfig in preview mode and null otherwise, since the live path reads
     * LauncherState.apps instead.
     */
    public List<ListEntry> apps;

    public DockTheme3(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return "Forest Traveller Theme";
    }

    @Override
    public String getAccentColor() {
        // Hex without a leading '#'. The same colour is the themeColor in createDockIconParams
        // and, with '#', the drawer tab colour in buildContent.
        return "AD94A8";
    }

    @Override
    public String getColor() {
        return "d14e2e";
    }

    @Override
    public int getItemHeight() {
        return 91;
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
        return 70;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getRowCount() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 91;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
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
        return 0;
    }

    @Override
    public int getGridGap() {
        return 18;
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
        return 1;
    }

    @Override
    public int getShadowSize() {
        return 3;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        // Must be called before buildContent, which dereferences config on its first line.
        this.config = config;
        // The list reference is captured now, so a later reassignment of LauncherState.apps does
        // not reach a preview built from this theme.
        if(config.isPreview)
            this.apps = LauncherState.apps;
    }

    @Override public boolean isHeaderHidden() {
        return false;
    }
    /**
     * Returns the root at once. On the live path with no loaded apps, the icons are added later on
     * the UI thread when AppLoadTask finishes.
     */
    @Override public RelativeLayout buildContent(RelativeLayout theme) {
        if(config.isPreview) {
            // Preview: the wallpaper view becomes the root, sized config.width by config.height
            // with a transparent background, and the passed layout is nested inside it.
            this.root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(config.width, config.height);
            this.root.setLayoutParams(rootParam);
            this.root.setBackgroundColor(Color.TRANSPARENT);
            if(theme != null) {
                this.dockLayout = theme;
                this.root.addView(theme);
            }
        }
        else {
            // Live: a bare root as wide as config.width that fills the parent's height. The passed
            // layout is kept as dockLayout but is not added to this root.
            this.root = new RelativeLayout(context);
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
            if(theme != null) {
                this.dockLayout = theme;
            }
        }

        int width = config.width;
        // For a 1080 px width the date widget is 360 by 540 px, centred horizontally and moved
        // down by config.spacing.
        int tw = width / 3;
        int th = width / 2;
        RelativeLayout date = new app.clock.DateWidgetFactory().createDateWidget(64,context, activity, tw, th, config.themeColor, config.typeface, config.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(tw, th, RelativeLayout.CENTER_HORIZONTAL, date, 0);
        date.setY(config.spacing);
        root.addView(date);
        // The cast assumes the factory returns a DateWidgetView on the live path; preview widgets
        // are never registered with the controller.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView)date;

        int timeWidth = config.width /2;
        // For a 1080 px width this gives 540 by 216 px.
        int timeHeight = config.width /5;
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(15,context, activity, timeWidth, timeHeight, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidth, timeHeight, RelativeLayout.CENTER_HORIZONTAL, timeWidget, 0);
        // placed just below the date widget
        float dateHeight = th;
        // With th at 540 the float maths gives Y = 54 + 540 = 594 px.
        timeWidget.setY(dateHeight / 10.0F + dateHeight);
        root.addView(timeWidget);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget)timeWidget;

        // The search bar is five sixths of the width. For 1080 px it is 900 by 135 px, with X =
        // 540 - 450 = 90 to centre it, and its top sits at half the screen height.
        width = config.width - config.width /6;
        SearchButtonView sw = new SearchButtonView(context, activity, width, config.width /8, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams searchParam = new RelativeLayout.LayoutParams(width, config.width /8);
        sw.setLayoutParams(searchParam);
        sw.setX(config.width /2.0F - width/2.0F);
        sw.setY(config.height /2.0F);
        sw.setBackgroundColor(Color.TRANSPARENT);
        root.addView(sw);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(sw);
        }

        // Live only: a wrap-content holder gets a drawer tab of 216 by 135 px for a 1080 width, at
        // X 0 and Y one third of the height (640 px for 1920).
        if(!config.isPreview) {
            RelativeLayout appnameHeader = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, appnameHeader);
            this.root.addView(appnameHeader);
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabY = config.height/ 3;
            LauncherUtils.addDrawerTab(appnameHeader, context, tabWidth, tabHeight, 0, tabY, "#AD94A8", "#FFFFFF", 0);
        }

        // Preview uses the list captured in setConfig. Live uses LauncherState.apps and loads it
        // in the background when it is null or empty.
        if(config.isPreview)
            addDockIcons(apps);
        else {
            if(LauncherState.apps == null || LauncherState.apps.size() == 0) {
                // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of
                // queueing on the serial default executor.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addDockIcons(LauncherState.apps);
            }
        }
        return this.root;
    }

    /**
     * Reads indices 0 to 7, so with fewer than 8 entries no icon is placed. Slot X for column k (1 to 4) is
     * plcW*k + width*(k-1). For 1080 px: plcW 64, width 190, giving X = 64, 318, 572, 826.
     */
    public void addDockIcons(List<ListEntry> apps) {
        if(apps == null || apps.size() < 8) {
            return;
        }
        // plcW is 6% of the width. It serves both as the left gap and as the gap between icons, so
        // five gaps plus four icon widths fill the row (5*64 + 4*190 = 1080).
        int plcW = config.width * 6/100;
        int width = (config.width-(plcW*5))/4;
        // Top row: square icons without labels, placed in dockLayout, aligned to its bottom and
        // given y -config.spacing.
        IconParams iconParam = createDockIconParams(width, width, false, plcW, -config.spacing, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        RelativeLayout item = LauncherUtils.createIconView(context, activity, apps.get(0), iconParam, iconParam.iconShape, listener, config.isPreview);;
        // dockLayout must already hold a non-null layout from buildContent when this runs.
        dockLayout.addView(item);

        iconParam = createDockIconParams(width, width, false, plcW*2+width, -config.spacing, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        item = LauncherUtils.createIconView(context, activity, apps.get(1), iconParam, iconParam.iconShape, listener, config.isPreview);;
        dockLayout.addView(item);

        iconParam = createDockIconParams(width, width, false, plcW*3+width*2, -config.spacing, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        item = LauncherUtils.createIconView(context, activity, apps.get(2), iconParam, iconParam.iconShape, listener, config.isPreview);;
        dockLayout.addView(item);

        iconParam = createDockIconParams(width, width, false, plcW*4+width*3, -config.spacing, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        item = LauncherUtils.createIconView(context, activity, apps.get(3), iconParam, iconParam.iconShape, listener, config.isPreview);;
        dockLayout.addView(item);

//  ---- app Labels
        width = (config.width-(plcW*5))/4;

        // Offset for the labelled row. Live it is -(height*2/100), for example -38 for 1920 px;
        // preview delegates to WaveMath.mulDivAdd with previewOffset.
        int last = config.isPreview ? WaveMath.mulDivAdd(config.height, 2, 100, -config.previewOffset) : -(config.height * 2/100);
        // Labelled cells are 30% taller than wide to leave room for text: a width of 190 gives
        // 247.
        int h = width * 130/100;
        iconParam = createDockIconParams(width, h, true, plcW, last, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        item = LauncherUtils.createIconView(context, activity, apps.get(4), iconParam, iconParam.iconShape, listener, config.isPreview);;
        // Entries 4 to 7 go into root rather than dockLayout, so their bottom alignment is against
        // root.
        root.addView(item);

        iconParam = createDockIconParams(width, h, true,  plcW*2+width, last, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        item = LauncherUtils.createIconView(context, activity, apps.get(5), iconParam, iconParam.iconShape, listener, config.isPreview);;
        // adds the icon and returns the x position of the next one
        int dy = GeometryHelper.addViewLinear(root, item, width, 2, plcW*3);

        // dy, returned by the previous addViewLinear call, becomes this icon's x. This entry's own
        // call then returns the x used for entry 7.
        iconParam = createDockIconParams(width, h, true,  dy, last, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        item = LauncherUtils.createIconView(context, activity, apps.get(6), iconParam, iconParam.iconShape, listener, config.isPreview);;
        dy = GeometryHelper.addViewLinear(root, item, width, 3, plcW*4);

        iconParam = createDockIconParams(width, h, true,  dy, last, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        item = LauncherUtils.createIconView(context, activity, apps.get(7), iconParam, iconParam.iconShape, listener, config.isPreview);;
        // The last icon is added directly because no further x position is needed.
        root.addView(item);
    }

    /**
     * Builds the shared dock icon settings; only size, label visibility, x, y and rules vary per
     * call. The margin argument is used as x, while iconParam.margin always comes from
     * config.spacing.
     */
    public IconParams createDockIconParams(int iconItemWidth, int iconItemHeight, boolean labelVisible, int margin, int sy, int[] rules) {
        IconParams iconParam = new IconParams();
        iconParam.width = iconItemWidth;
        iconParam.height = iconItemHeight;
        iconParam.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParam.margin = config.spacing;
        iconParam.widthPercent = 97;
        iconParam.heightPercent = 97;
        iconParam.iconPercent = 65;
        iconParam.iconTheme = config.iconTheme;
        iconParam.textColor = "FFFFFF";
        iconParam.typeface = config.typeface;
        // The grid gap is fixed at 21 here, and config.iconTextSize is not used.
        iconParam.iconShape = 21;
        // Matches getAccentColor and the drawer tab colour.
        iconParam.themeColor = "AD94A8";
        iconParam.showLabel = labelVisible;
        iconParam.x = margin;
        iconParam.y = sy;
        iconParam.labelPercent = 70;
        // The array reference is stored as given; each caller here creates a fresh one.
        iconParam.rules = rules;
        iconParam.clickable = true;
        iconParam.longClickable = true;
        return iconParam;
    }

    @Override public void initDefaults() {}
    @Override public void initExtras() {}
    @Override public void release() {}

    /**
     * Loads the app list off the UI thread into the shared static LauncherState.apps, then places
     * the dock icons.
     */
    public class AppLoadTask extends AsyncTask<String, Void,String> {

        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            // Tries the stored list first, and falls back to AppLoader.loadApps only when that
            // list is null or empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if(LauncherState.apps == null || LauncherState.apps.size() <= 0 ) {
                AppLoader catalog = new AppLoader();
                LauncherState.apps = catalog.loadApps(context, listener);
            }
            // The result string is not used; onPostExecute reads the static list instead.
            return null;
        }

        protected void onProgressUpdate(Void... values) {
        }

        protected void onPostExecute(String result) {
            // Runs on the UI thread. addDockIcons still adds nothing if fewer than 8 apps were
            // found.
            addDockIcons(LauncherState.apps);
        }
    }
}
