/*
 * Builds a fixed, non-scrolling home page. buildContent creates a root RelativeLayout and stacks
 * clock, battery, date, weather, search bar and page indicator views on it, each at a position
 * worked out from themeConfig's width and height, and then places eight app icons in two rows of
 * four. setConfig must run before buildContent, because every size and the preview flag come from
 * themeConfig. In preview the root is a wallpaper view and the icons are the list captured in
 * setConfig. On the home screen the widgets are registered on Launcher.homeController, and the
 * icons come from LauncherState.apps, which LoadIconsTask loads on a background thread when that
 * list is empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.battery.Refreshable;
import app.battery.BatteryWidgetBuilder;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.button.SlidingPanelUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.widget.search.SearchBarView;

import java.util.List;
import app.wallpaper.WaveMath;

public final class ForestTravellerTheme4 extends ThemeBase {
    public final Activity activity;
    public final Context context;
    public final AppPrefs listener;
    /**
     * Set by setConfig. buildContent, addIcons and createIconParams all read it, so calling any of
     * them before setConfig throws a NullPointerException.
     */
    public ThemeConfig themeConfig;
    /**
     * Replaced on each buildContent call. addIcons, including the call from LoadIconsTask, adds to
     * whichever view this field holds at the moment it runs.
     */
    public RelativeLayout root;
    /**
     * Assigned only in preview, from LauncherState.apps when setConfig runs; on the home screen
     * path it stays null.
     */
    public List<ListEntry> icons;

    public ForestTravellerTheme4(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.themeConfig = config;
        if(themeConfig.isPreview)
        {
            // Holds the list reference as it is now, so a later preview build keeps using this
            // list even if LauncherState.apps is reassigned afterwards.
            icons=LauncherState.apps;
        }
    }

    /**
     * Fixed values reported to the caller. buildContent and addIcons never read them; they compute
     * every size from themeConfig and use their own literals.
     */
    @Override public boolean isScrollable() { return false; }
    @Override public int getItemHeight() { return 93; }
    @Override public int getItemWidth() { return 106; }
    @Override public int getRowCount() { return 1; }
    @Override public int getItemSpacing() { return 0; }
    @Override public String getTitle() { return "Forest Traveller Theme"; }
    @Override public RelativeLayout getHeaderView() { return null; }
    @Override public boolean isHeaderHidden() { return false; }
    @Override public String getTextColor() { return "FFFFFF"; }
    @Override public String getColor() { return "b52231"; }
    @Override public int getMarginTop() { return 0; }
    @Override public boolean isFullScreen() { return false; }
    @Override public boolean isOverlay() { return false; }
    @Override public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public boolean isLabelVisible() { return true; }
    @Override public boolean isBackEnabled() { return true; }
    @Override public int getGridGap(){ return 5; }
    @Override public int getShadowSize() {return 23;}
    @Override public int getColumnCount(){return 2;}

    @Override
    public String getAccentColor()
    {
        return "4DBC0013";
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout pagerView) {
        // The preview root is the wallpaper view sized to the full width and height, with a
        // transparent background of its own.
        if(themeConfig.isPreview) {
            root = androidx.activity.WallpaperFactory.build(themeConfig.wallpaper, context, themeConfig.width, themeConfig.height, activity, themeConfig.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height);
            root.setLayoutParams(rootParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if(pagerView!=null)
            {
                // Added first, so every widget and icon added afterwards is drawn above the pager.
                root.addView(pagerView);
            }
        }
        else {
            // On the home screen the root fills its parent's height, and pagerView is not attached
            // here at all.
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(themeConfig.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(rootParams);
        }

        // Clock and battery share one size. For example, width 1080 and height 1920 give 270 by
        // 76.
        int clockWidth = (themeConfig.width / 4);
        int clockHeight = themeConfig.height / 25;

        RelativeLayout clockView =  new SlidingPanelUtils().createViewForType(93, context, activity, clockWidth, clockHeight, themeConfig.themeColor, themeConfig.typeface, themeConfig.isPreview);
        ViewUtils.setLayoutSize(clockWidth, clockHeight, clockView);
        // With width 1080 and margin 10 the clock starts at 260 and ends at 530, and the battery
        // starts at 550, so the two sit side by side around the centre with a gap of twice the
        // margin.
        clockView.setX(themeConfig.width/4f - themeConfig.margin);
        ViewUtils.setLayoutY(themeConfig.height * 3, 5f, clockView,0);

        root.addView(clockView);
        // Stored so the home controller can reach the clock later. The cast throws
        // ClassCastException if the factory returns a view that is not a TimeWidget.
        if(!themeConfig.isPreview) { Launcher.homeController.timeWidget = (TimeWidget) clockView; }

        int batteryWidth = (themeConfig.width / 4);
        int batteryHeight = themeConfig.height / 25;

        RelativeLayout batteryView = new BatteryWidgetBuilder().createBatteryWidget(93, context, activity, batteryWidth, batteryHeight, themeConfig.themeColor, themeConfig.typeface, themeConfig.isPreview);
        ViewUtils.setLayoutSize(batteryWidth, batteryHeight, batteryView);
        batteryView.setX(themeConfig.width / 2f + themeConfig.margin);
        ViewUtils.setLayoutY(themeConfig.height * 3, 5f, batteryView,0);

        root.addView(batteryView);
        // Same pattern as the clock: the cast requires the battery builder's view to implement
        // Refreshable.
        if(!themeConfig.isPreview) { Launcher.homeController.batteryWidget = (Refreshable) batteryView; }


        int dateWidth = (themeConfig.width / 2);
        int dateHeight = themeConfig.height / 5;

        // The date widget gets a literal color string here, unlike the clock and battery, which
        // use themeConfig.themeColor.
        RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(93, context, activity, dateWidth, dateHeight, "b52231", themeConfig.typeface, themeConfig.isPreview);
        dateView.setLayoutParams(new RelativeLayout.LayoutParams(dateWidth, dateHeight));
        dateView.setBackgroundColor(Color.TRANSPARENT);
        dateView.setX(0);
        // Spans the left half of the width, starting a tenth of the height down; for a height of
        // 1920 that is 192.
        dateView.setY(themeConfig.height / 10f);
        root.addView(dateView);
        if(!themeConfig.isPreview) { Launcher.homeController.dateWidget = (DateWidgetView) dateView; }

        // The height is a twelfth of the screen height, 160 for 1920, and the view spans the full
        // width. Its top at height/4 + height/60 gives 480 + 32 = 512.
        View weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(93, context, activity, themeConfig.width, ((themeConfig.height / 4)/3), themeConfig.themeColor, themeConfig.typeface, themeConfig.isPreview, listener);
        weatherView.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width,((themeConfig.height / 4)/3)));
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        weatherView.setX(0);
        weatherView.setY(themeConfig.height / 4f + themeConfig.height / 60f);

        root.addView(weatherView);
        if(!themeConfig.isPreview) {
            // The weather view is added as a lifecycle listener instead of being stored in a
            // field, and it must implement app.weather.Refreshable or the cast fails.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherView);
        }

        // For 1080 by 1920 the bar is 648 by 67 and sits at x 360, y 768 + 96 = 864, so its right
        // edge is at 1008.
        SearchBarView searchBarView = new SearchBarView(context, activity, themeConfig.width * 3 / 5, themeConfig.width / 16, themeConfig.typeface, themeConfig.isPreview);
        searchBarView.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width * 3 /5,themeConfig.width / 16));
        searchBarView.setX(themeConfig.width / 3f);
        searchBarView.setY(themeConfig.height * 2 / 5f + themeConfig.height / 20f);
        searchBarView.setBackgroundColor(Color.TRANSPARENT);
        root.addView(searchBarView);

        if(!themeConfig.isPreview) {
            // Registered for page events only on the home screen; the preview bar is not connected
            // to the controller.
            Launcher.homeController.addPageListener(searchBarView);
        }

        PageIndicator pagerIndicatorView = new PageIndicator(context, themeConfig.width / 2,  2 * themeConfig.margin, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams pagerIndicatorParams = new RelativeLayout.LayoutParams(themeConfig.width / 2, 2 * themeConfig.margin);
        // For a height of 1920 the top is at 1152 - 76.8 = 1075.2. CENTER_HORIZONTAL centres it
        // horizontally, while the y offset is set directly on the view.
        pagerIndicatorView.setY(themeConfig.height * 3 / 5f - 4 * themeConfig.height / 100f);
        pagerIndicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pagerIndicatorParams.setMargins(0, 0, 0, themeConfig.margin);
        WaveMath.setViewLayoutAndColor(pagerIndicatorView, pagerIndicatorParams, "#00000000");
        root.addView(pagerIndicatorView);


        // The drawer tab exists only on the home screen; previews never get one.
        if(!themeConfig.isPreview) {
            RelativeLayout mainLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, mainLayout);
            root.addView(mainLayout);
            int tabHeight = themeConfig.width / 8;
            int tabWidth = themeConfig.width / 5;
            // For 1080 by 1920 the tab is 216 by 135 at x 0, with its bottom edge at the vertical
            // middle (y 825).
            int tabY = themeConfig.height / 2 - tabHeight;
            LauncherUtils.addDrawerTab(mainLayout, context, tabWidth, tabHeight, 0, tabY, "#4DBC0013","#FFFFFF", 0);
        }

        // Preview uses the list captured in setConfig. The home screen reads LauncherState.apps as
        // it is at build time.
        if(themeConfig.isPreview)
        {
            addIcons(icons);
        }
        else
        {
            if(LauncherState.apps==null || LauncherState.apps.size()==0)
            {
                // With no list yet, icons appear only when LoadIconsTask finishes, after this
                // method has already returned root. THREAD_POOL_EXECUTOR lets the task run
                // alongside other AsyncTasks instead of queueing behind them.
                new LoadIconsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                addIcons(LauncherState.apps);
            }
        }

        return root;
    }

    /**
     * Needs root to be built first and at least eight entries, else no icon is placed. Entries 0
     * to 3 form the first row and 4 to 7 the second, left to right.
     */
    public void addIcons(List<ListEntry> allAppDetailsList) {
        if (allAppDetailsList == null || allAppDetailsList.size() < 8) {
            return;
        }

        // Four columns with five equal gaps. For width 1080, leftOffset is 64 (64.8 truncated),
        // widthIndex is (1080 - 320) / 4 = 190, and the height is 130% of that, 247.
        int leftOffset = (themeConfig.width * 6) / 100;
        int widthIndex = (themeConfig.width - leftOffset * 5) / 4;
        int widthIndexSquare = (widthIndex * 130) / 100;

        int xPos = leftOffset;
        int yPos = 0;

        // One shared single-element array, passed as the rules of all eight icons.
        int[] roundedCorner = {12};
        IconParams topLeftParams = createIconParams(widthIndex, widthIndexSquare, true, xPos, yPos,roundedCorner);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(0), topLeftParams, topLeftParams.iconShape, listener, themeConfig.isPreview));
        // Column k, counting from 1, starts at k gaps plus k-1 icon widths. For 1080 the x values
        // are 64, 318, 572 and 826, leaving a final 64 gap at the right edge.
        xPos = leftOffset * 2 + widthIndex;
        IconParams topLeftMidParams = createIconParams(widthIndex, widthIndexSquare, true, xPos, yPos,roundedCorner);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(1), topLeftMidParams, topLeftMidParams.iconShape, listener, themeConfig.isPreview));
        xPos = leftOffset * 3 + widthIndex * 2;
        IconParams topRightMidParams = createIconParams(widthIndex, widthIndexSquare, true, xPos, yPos,roundedCorner);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(2), topRightMidParams, topRightMidParams.iconShape, listener, themeConfig.isPreview));
        xPos = leftOffset * 4 + widthIndex * 3;
        IconParams topRightParams = createIconParams(widthIndex, widthIndexSquare, true, xPos, yPos,roundedCorner);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(3), topRightParams, topRightParams.iconShape, listener, themeConfig.isPreview));

        widthIndex = (themeConfig.width - leftOffset * 5) / 4;
        widthIndexSquare = (widthIndex * 130) / 100;
        xPos = leftOffset;
        // The second row uses a negative y of 15% of the height, -288 for 1920, while the first
        // row uses 0.
        yPos = -(themeConfig.height * 15) / 100;
        IconParams bottomLeftParams =createIconParams(widthIndex, widthIndexSquare, true, xPos, yPos,roundedCorner);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(4), bottomLeftParams, bottomLeftParams.iconShape, listener, themeConfig.isPreview));
        xPos = leftOffset * 2 + widthIndex;
        IconParams bottomLeftMidParams = createIconParams(widthIndex, widthIndexSquare, true, xPos, yPos,roundedCorner);
        // Entries 5 and 6 are added through GeometryHelper.addViewLinear instead of root.addView.
        // The int it returns becomes xPos for the params of the next icon.
        xPos = GeometryHelper.addViewLinear(root, LauncherUtils.createIconView(context, activity, allAppDetailsList.get(5), bottomLeftMidParams, bottomLeftMidParams.iconShape, listener, themeConfig.isPreview), widthIndex, 2, leftOffset * 3);
        IconParams bottomRightMidParams = createIconParams(widthIndex, widthIndexSquare, true, xPos, yPos,roundedCorner);
        xPos = GeometryHelper.addViewLinear(root, LauncherUtils.createIconView(context, activity, allAppDetailsList.get(6), bottomRightMidParams, bottomRightMidParams.iconShape, listener, themeConfig.isPreview), widthIndex, 3, leftOffset * 4);
        IconParams bottomRightParams = createIconParams(widthIndex, widthIndexSquare,true, xPos, yPos,roundedCorner);
        root.addView(LauncherUtils.createIconView(context, activity, allAppDetailsList.get(7), bottomRightParams, bottomRightParams.iconShape, listener, themeConfig.isPreview));

    }

    /**
     * Every icon gets the same fixed style, shape 5, label shown and both click kinds enabled.
     * Only the size, position and rules vary, while margin, text size and typeface come from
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
        params.iconPercent = 70;
        params.textSize = themeConfig.textSize;
        params.textColor = "FFFFFF";
        params.typeface = themeConfig.typeface;
        params.iconShape = 5;
        params.themeColor = "4DBC0013";
        params.showLabel = true;
        params.x = x;
        params.y = y;

        params.labelPercent = 80;
        params.rules = roundedCorners;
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

    /**
     * Empty hooks: this theme does nothing when they are called.
     */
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
     * Inner class, so it uses the enclosing theme's context, listener and addIcons. doInBackground
     * runs on a worker thread and onPostExecute on the UI thread, so the icon views are created
     * and added on the UI thread.
     */
    public final class LoadIconsTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... urls) {

            // Writes the shared LauncherState.apps from the worker thread; onPostExecute reads it
            // back once this returns.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            // falls back to the loader when no stored list is available
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {

                AppLoader loader = new AppLoader();
                // The loader also receives listener, the AppPrefs passed to the theme's
                // constructor.
                LauncherState.apps = loader.loadApps(context, listener);
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... voids) {

        }

        @Override
        protected void onPostExecute(String htmlContent) {
            // If both sources give fewer than eight entries, addIcons returns without placing any
            // icon.
            addIcons(LauncherState.apps);
        }
    }
}
