/*
 * Builds a home page with a time widget and a date widget near the top, and ten square app icons
 * without labels, in two columns of five along the left and right edges. setConfig must run before
 * buildContent, which sizes everything from themeConfig's width and height. In preview the root is
 * a wallpaper view and the icons come from the list captured in setConfig. On the home screen the
 * time and date views are handed to Launcher.homeController, a drawer tab is added, and the icons
 * come from LauncherState.apps, which LoadIconsTask loads on a background thread when the list is
 * empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.button.SlidingPanelUtils;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import java.util.List;

public final class IconDesignTheme extends ThemeBase {
    public final Activity activity;
    public final Context context;
    public final AppPrefs listener;
    /**
     * Must be set through setConfig before buildContent or addIcons, since both dereference it.
     */
    public ThemeConfig themeConfig;
    /**
     * Rebuilt by each buildContent call. Icons added later by LoadIconsTask go to whichever root
     * is current when the task finishes.
     */
    public RelativeLayout root;
    /**
     * Filled only in preview; on the home screen it stays null and LauncherState.apps is read
     * directly.
     */
    public List<ListEntry> icons;

    public IconDesignTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.themeConfig = config;
        if(themeConfig.isPreview)
        {
            // Keeps the reference LauncherState.apps holds at configuration time, not at build
            // time.
            icons=LauncherState.apps;
        }
    }

    /**
     * Values reported to the caller. buildContent and addIcons here use themeConfig and literals,
     * not these getters.
     */
    @Override public boolean isScrollable() { return false; }
    @Override public int getItemHeight() { return 108; }
    @Override public int getItemWidth() { return 108; }
    @Override public int getRowCount() { return 1; }
    @Override public int getItemSpacing() { return 0; }
    @Override public String getTitle() { return ""; }
    @Override public RelativeLayout getHeaderView() { return null; }
    @Override public boolean isHeaderHidden() { return false; }
    @Override public String getTextColor() { return "FFFFFF"; }
    @Override public String getColor() { return "FFFFFF"; }
    @Override public int getMarginTop() { return 0; }
    @Override public boolean isFullScreen() { return false; }
    @Override public boolean isOverlay() { return false; }
    @Override public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public boolean isLabelVisible() { return true; }
    @Override public boolean isBackEnabled() { return false; }
    @Override public int getGridGap(){ return 40; }
    @Override public int getShadowSize() {return 3;}
    @Override public int getColumnCount(){return 2;}

    @Override
    public String getAccentColor()
    {
        return "4D000000";
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout pagerView) {
        if(themeConfig.isPreview) {
            root = androidx.activity.WallpaperFactory.build(themeConfig.wallpaper, context, themeConfig.width, themeConfig.height, activity, themeConfig.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height);
            root.setLayoutParams(rootParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if(pagerView!=null)
            {
                // Attached before the widgets and icons, so those are drawn on top of the pager.
                root.addView(pagerView);
            }
        }
        else {
            // On the home screen the root only fills the parent's height, and pagerView is not
            // added.
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(themeConfig.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(rootParams);
        }

        // The time view is 55% of the width wide and a third of that tall. For width 1080 it is
        // 594 by 198.
        int timeWidth = (themeConfig.width * 55 / 100);

        RelativeLayout timeView = new SlidingPanelUtils().createViewForType(108, context, activity, timeWidth, timeWidth / 3, "FFFFFF", themeConfig.typeface, themeConfig.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(timeWidth, timeWidth / 3, timeView, 0, 12);
        // Moves the time view up by 3% of the height, 57.6 for 1920.
        timeView.setY(-(themeConfig.height * 3) / 100f);
        // On the home screen the controller keeps this view, which must be a TimeWidget for the
        // cast to succeed.
        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        root.addView(timeView);

        int dateWidth = (themeConfig.width * 55 / 100);
        // For 1080 by 1920 the date view is 594 by 96, the same width as the time view.
        int dateHeight = (themeConfig.height * 5 / 100);

        RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(108, context, activity, dateWidth, dateHeight,"FFFFFF", themeConfig.typeface, themeConfig.isPreview);
        GeometryHelper.setBackgroundColorLayout(dateWidth, dateHeight, 12, dateView, 0);
        // Cast and stored like the time view; a view that is not a DateWidgetView throws
        // ClassCastException.
        if (!themeConfig.isPreview) Launcher.homeController.dateWidget=(DateWidgetView)dateView;
        root.addView(dateView);

        if(!themeConfig.isPreview) {
            RelativeLayout mainLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, mainLayout);
            root.addView(mainLayout);
            int tabWidth = themeConfig.width / 3;
            int tabHeight = themeConfig.width / 8;
            // width/2 - width/6 equals half the screen minus half the tab's width, so the tab is
            // centred. For 1080 it is 360 wide at x 360.
            int tabX = themeConfig.width / 2 - themeConfig.width / 6;
            LauncherUtils.addDrawerTab(mainLayout, context, tabWidth, tabHeight, tabX, 0, "#8f2b17","#FFFFFF", 90);
        }

        if(themeConfig.isPreview)
        {
            // Uses the list captured in setConfig, which may be null; addIcons then returns
            // without adding icons.
            addIcons(icons);
        }
        else
        {
            if(LauncherState.apps==null || LauncherState.apps.size()==0)
            {
                // Loads off the UI thread. When nothing is stored yet, the icons appear some time
                // after root has been returned.
                new LoadIconsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                // A list that already exists is used at once, so a fresh load happens only while
                // LauncherState.apps is null or empty.
                addIcons(LauncherState.apps);
            }
        }

        return root;
    }

    /**
     * Needs root to be built first; with fewer than ten entries the icons are left out.
     * Left column, top to bottom, uses entries 4 to 0; right column uses 9 to 5.
     */
    public void addIcons(List<ListEntry> allAppDetailsList) {
        if (allAppDetailsList == null || allAppDetailsList.size() < 10) return;

        // For 1080 by 1920, frameX is 41 (41.5 truncated) and each icon is 192 by 192, sized from
        // the height so both columns scale with the screen height.
        int frameX = themeConfig.width / 26;
        int shapeWidth = (themeConfig.height * 10) / 100;
        // Multiplying by 100 and dividing by 100 keeps the height equal to the width, so every
        // icon is square.
        int shapeHeight = (shapeWidth * 100) / 100;
        int shapeX = frameX;
        // The float product is truncated. For a height of 1920, 105.6 becomes 105, while the later
        // rows at 19, 33, 47 and 62 percent give 364, 633, 902 and 1190.
        int shapeY = (int) ((themeConfig.height * 5.5f) / 100);


        IconParams reminderParams = createIconParams(shapeWidth, shapeHeight, false, shapeX, shapeY,null);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(4), reminderParams, reminderParams.iconShape, listener, themeConfig.isPreview));

        shapeX = frameX;
        shapeY = (themeConfig.height * 19) / 100;
        IconParams zodiacParams = createIconParams(shapeWidth, shapeHeight, false, shapeX, shapeY,null);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(3), zodiacParams, zodiacParams.iconShape, listener, themeConfig.isPreview));

        shapeX = frameX;
        shapeY = (themeConfig.height * 33) / 100;
        IconParams writerParams = createIconParams(shapeWidth, shapeHeight, false, shapeX, shapeY, null);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(2), writerParams, writerParams.iconShape, listener, themeConfig.isPreview));

        shapeX = frameX;
        shapeY = (themeConfig.height * 47) / 100;
        IconParams paintParams = createIconParams(shapeWidth, shapeHeight, false, shapeX, shapeY, null);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(1), paintParams, paintParams.iconShape, listener, themeConfig.isPreview));

        shapeX = frameX;
        shapeY = (themeConfig.height * 62) / 100;
        IconParams treesParams = createIconParams(shapeWidth, shapeHeight, false, shapeX, shapeY, null);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(0), treesParams, treesParams.iconShape, listener, themeConfig.isPreview));

        // Right column x mirrors the left one: 1080 - 192 - 41 = 847, so both columns sit frameX
        // from their edge.
        shapeX = themeConfig.width - shapeWidth - frameX;
        shapeY = (int) ((themeConfig.height * 5.5f) / 100);
        IconParams desertParams = createIconParams(shapeWidth, shapeHeight, false, shapeX, shapeY, null);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(9), desertParams, desertParams.iconShape, listener, themeConfig.isPreview));

        shapeX = themeConfig.width - shapeWidth - frameX;
        shapeY = (themeConfig.height * 19) / 100;
        IconParams natureParams = createIconParams(shapeWidth, shapeHeight, false, shapeX, shapeY, null);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(8), natureParams, natureParams.iconShape, listener, themeConfig.isPreview));

        shapeX = themeConfig.width - shapeWidth - frameX;
        shapeY = (themeConfig.height * 33) / 100;
        IconParams snowParams = createIconParams(shapeWidth, shapeHeight, false, shapeX, shapeY, null);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(7), snowParams, snowParams.iconShape, listener, themeConfig.isPreview));

        shapeX = themeConfig.width - shapeWidth - frameX;
        shapeY = (themeConfig.height * 47) / 100;
        IconParams valleyParams = createIconParams(shapeWidth, shapeHeight, false, shapeX, shapeY,null);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(6), valleyParams, valleyParams.iconShape, listener, themeConfig.isPreview));

        shapeX = themeConfig.width - shapeWidth - frameX;
        shapeY = (themeConfig.height * 62) / 100;
        IconParams beachParams = createIconParams(shapeWidth, shapeHeight, false, shapeX, shapeY, null);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(5), beachParams, beachParams.iconShape, listener, themeConfig.isPreview));

    }

    /**
     * Each icon gets the same settings, and only size and position vary. The label is hidden,
     * rules is null whatever is passed, and text size, color and typeface still come from
     * themeConfig.
     */
    public IconParams createIconParams(int width, int height, boolean isRoundedShape, int x, int y, int[] roundedCorners) {
        IconParams params = new IconParams();

        params.width = width;
        params.height = height;

        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = themeConfig.margin;
        params.widthPercent = 95;
        params.heightPercent = 95;
        params.iconPercent = 75;
        params.textSize = themeConfig.labelSize;
        params.textColor = themeConfig.textColor;
        params.typeface = themeConfig.typeface;
        // Shape -1 and an all-zero theme color string distinguish these icons from the other
        // theme's shape 5 icons with a colored theme color.
        params.iconShape = -1;
        params.themeColor = "00000000";
        params.showLabel = false;
        params.x = x;
        params.y = y;

        params.labelPercent = 75;
        params.rules = null;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getMaxHeight()
    {
        return 100;
    }

    @Override
    public int getMaxWidth()
    {
        return 100;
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
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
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

    /**
     * Same loading path as the other theme's task: doInBackground runs on a worker thread, and
     * onPostExecute adds the icons on the UI thread through the enclosing theme's addIcons.
     */
    public final class LoadIconsTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... urls) {

            // Tries the stored list first; the loader runs only when that result is null or empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            // falls back to the loader when no stored list is available
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {

                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, listener);
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... voids) {

        }

        @Override
        protected void onPostExecute(String htmlContent) {
            // With fewer than ten loaded entries nothing is placed, because addIcons checks the
            // size first.
            addIcons(LauncherState.apps);
        }
    }
}
