/*
 * Builds a scrolling tile home screen: a ScrollView holds one tall RelativeLayout whose grid cell
 * is a sixth of the screen width. From the top down it is filled with a weather panel, a time
 * panel, up to twenty app tiles in fixed slots, a date tile and a bottom row with arrow and
 * settings buttons; outside preview a drawer tab is added too. setConfig must run before
 * buildContent, and populateIcons writes into rootLayout, so it runs only after buildContent has
 * created it. The icon list is the preview snapshot, the cached LauncherState.apps, or the result
 * of LoadAppsTask, which calls populateIcons when loading finishes. Widgets register with the
 * launcher's home controller, and click listeners are attached only outside preview.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.badge.GridPatternView;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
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
import app.weather.Refreshable;
import app.widget.WidgetBuilder;

import java.util.List;
import paint.AngleMath;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewUtils2;

public final class GrayishTilesTheme extends ThemeBase {


    public final Context context;
    public final Activity activity;
    /**
     * Created by buildContent and then given the scroll view and drawer tab by populateIcons.
     */
    public RelativeLayout rootLayout;
    public final AppPrefs callback;
    /**
     * Assigned only in preview mode; outside preview the tiles come from LauncherState.apps.
     */
    public List<ListEntry> apps;
    public ThemeConfig config;


    public GrayishTilesTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;

    }

    /**
     * Each theme getter below returns a constant and reads no state.
     */
    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public String getColor() {
        return "70440a";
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
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconPadding() {
        return 80;
    }

    @Override
    public int getLabelSize() {
        return 80;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public String getAccentColor() {
        return "333332";
    }

    @Override
    public boolean isBackEnabled() {
        return true;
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
    public int getGridGap() {
        return 23;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getRowCount() {
        return 1;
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
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getShadowSize() {
        return 27;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "Grayish Tiles";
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
    public int getItemWidth() {
        return 69;
    }

    @Override
    public int getItemHeight() {
        return 80;
    }

    @Override
    public void initDefaults() {}

    @Override
    public void setConfig(ThemeConfig config) {
        // Only the list reference is captured, so if LauncherState.apps is later replaced, the
        // preview keeps the list it had at this call.
        this.config = config;
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public void initExtras() {}

    /**
     * In preview the root is the wallpaper view with a non-null contentView beneath everything
     * else; outside preview it is plain and full parent height. All tiles come from populateIcons,
     * called either directly or after LoadAppsTask.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout contentView) {
        if (config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (contentView != null) rootLayout.addView(contentView);
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        
        
        
        if (config.isPreview) populateIcons(apps);
        else {
            // A null or empty cache defers populateIcons to the background load, so tiles can
            // appear after this method returns.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0)
                populateIcons(LauncherState.apps);
            else
                new LoadAppsTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        
        
        return rootLayout;
    }

    /**
     * Reads fixed list indices up to 19; with fewer entries the tiles it has no app for are left
     * out.
     */
    public void populateIcons(List<ListEntry> options) {
        final String[] colors = {"70440a", "adacaa", "291c02"};
        // sizeIcon is the grid cell, 180 for width 1080. The scroll content is 17 cells tall
        // (3060), which matches the bottom of the button row: it starts at row 16 and is one cell
        // high.
        int sizeIcon = (config.width)/6;
        int boundaryRectHeight = sizeIcon * 17;
        
        
        ScrollView scrollView1 = new ScrollView(context);
        scrollView1.setLayoutParams(new FrameLayout.LayoutParams(config.width, config.height));
        scrollView1.setBackgroundColor(Color.TRANSPARENT);
        scrollView1.setVerticalScrollBarEnabled(false);
        rootLayout.addView(scrollView1);
      

        // ScrollView takes a single direct child, so every tile is added to this layout rather
        // than to the ScrollView itself.
        RelativeLayout layoutIconScroll = new RelativeLayout(context);
        layoutIconScroll.setLayoutParams(new RelativeLayout.LayoutParams(config.width, boundaryRectHeight));
        
        scrollView1.addView(layoutIconScroll, 0);
        
        // Rows 0 and 1, columns 0 to 3: a 4x2-cell grid backdrop in the first palette colour holds
        // the weather widget, 720x360 for width 1080.
        GridPatternView widgetp1 = new GridPatternView(context, 4 * sizeIcon, 2 * sizeIcon, sizeIcon, "BF" + colors[0], config.margin / 2, 3);
        widgetp1.setLayoutParams(new RelativeLayout.LayoutParams(4*sizeIcon,2*sizeIcon));
        widgetp1.setY(0);
        
        widgetp1.setBackgroundColor(Color.TRANSPARENT);
       
        
    
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(80, context, activity, 4 * sizeIcon, 2 * sizeIcon, config.themeColor, config.typeface, config.isPreview, callback);
        ViewUtils2.setSizeAndBackground(4 * sizeIcon, 2 * sizeIcon, weatherView, 0);
        
        // Outside preview the widget joins the controller's lifecycle listeners; the cast requires
        // the factory to return a Refreshable.
        if (!config.isPreview)
            Launcher.homeController.addLifecycleListener( (Refreshable) weatherView);
        widgetp1.addView(weatherView);
        layoutIconScroll.addView(widgetp1);

        // Columns 4 and 5 of the same rows: a 2x2 backdrop in the accent colour holds the time
        // widget, placed at x = 720 for a 180 cell.
        GridPatternView widgetp2 = new GridPatternView(context, 2 * sizeIcon, 2 * sizeIcon, sizeIcon, "BF" + config.accentColor, config.margin / 2, 3);
        widgetp2.setLayoutParams(new RelativeLayout.LayoutParams(2*sizeIcon,2*sizeIcon));
        widgetp2.setX(4*sizeIcon);
        widgetp2.setY(0);
        widgetp2.setBackgroundColor(Color.TRANSPARENT);
        
        SlidingPanelUtils timeWidgetHelper = new SlidingPanelUtils();
        View timeView = timeWidgetHelper.createViewForType(80, context, activity, 2 * sizeIcon, 2 * sizeIcon, config.themeColor, config.typeface, config.isPreview);
        timeView.setLayoutParams(new RelativeLayout.LayoutParams(2 * sizeIcon, 2 * sizeIcon));
        timeView.setBackgroundColor(Color.TRANSPARENT);
        timeView.setBackgroundColor(Color.TRANSPARENT);
        // Registered only outside preview; the cast requires type 80 to yield a TimeWidget.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        widgetp2.addView(timeView);
        layoutIconScroll.addView(widgetp2);
        
        // Each tile is added only if the list reaches its index, so a short list leaves empty
        // slots rather than failing. Arguments are (type, x, y, cell, colour): index 0 becomes a
        // 2x2 tile at (0, 360) for a 180 cell, and indices 1 and 2 follow at x = 360 and 720.
        if (options.size() > 0) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(0), createIconParams(2,0,2*sizeIcon,sizeIcon,config.accentColor), -1, callback, config.isPreview));
        if (options.size() > 1) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(1), createIconParams(2,2 * sizeIcon,2*sizeIcon,sizeIcon,config.accentColor), -1, callback, config.isPreview));
        if (options.size() > 2) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(2), createIconParams(2,4 * sizeIcon,2*sizeIcon,sizeIcon,config.accentColor), -1, callback, config.isPreview));
        
        // Rows 4 and 5: index 4 is a 4x2 tile at (0, 720), indices 5 and 6 are single cells at
        // (720, 720) and (900, 720), and index 7 is a 2x2 tile beneath them at (720, 900).
        if (options.size() > 4) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(4), createIconParams(3,0,4*sizeIcon,sizeIcon,colors[0]), -1, callback, config.isPreview));
        if (options.size() > 5) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(5), createIconParams(1,4*sizeIcon,4*sizeIcon,sizeIcon,colors[1]), -1, callback, config.isPreview));
        if (options.size() > 6) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(6), createIconParams(1,5 * sizeIcon,4*sizeIcon,sizeIcon,colors[2]), -1, callback, config.isPreview));
        
        if (options.size() > 7) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(7), createIconParams(2,4 * sizeIcon,5*sizeIcon,sizeIcon,config.accentColor), -1, callback, config.isPreview));
        
        // Rows 6 and 7: indices 8 and 9 are 2x2 tiles at x = 0 and 360, y = 1080; indices 11 and
        // 12 fill the single cells at (720, 1260) and (900, 1260).
        if (options.size() > 8) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(8), createIconParams(2,0,6 * sizeIcon,sizeIcon,colors[1]), -1, callback, config.isPreview));
        if (options.size() > 9) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(9), createIconParams(2,2 * sizeIcon,6 * sizeIcon,sizeIcon,config.accentColor), -1, callback, config.isPreview));
        
        
        if (options.size() > 11) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(11), createIconParams(1,4*sizeIcon,7*sizeIcon,sizeIcon,colors[0]), -1, callback, config.isPreview));
        if (options.size() > 12) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(12), createIconParams(1,5*sizeIcon,7*sizeIcon,sizeIcon,colors[2]), -1, callback, config.isPreview));
        
        // Slots are not filled in list order. Index 3 takes the single cell at row 8, column 0,
        // with 13 beside it and 15 and 14 below; index 10 is the 4x2 tile over columns 2 to 5 of
        // rows 8 and 9. The slots do not overlap, so the add order only sets drawing order.
        if (options.size() > 3) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(3), createIconParams(1,0,8*sizeIcon,sizeIcon,colors[0]), -1, callback, config.isPreview));
        if (options.size() > 13) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(13), createIconParams(1,sizeIcon,8*sizeIcon,sizeIcon,colors[2]), -1, callback, config.isPreview));
        
        if (options.size() > 14) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(14), createIconParams(1,sizeIcon,9*sizeIcon,sizeIcon,colors[0]), -1, callback, config.isPreview));
        if (options.size() > 15) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(15), createIconParams(1,0,9*sizeIcon,sizeIcon,colors[2]), -1, callback, config.isPreview));
        
        if (options.size() > 10) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(10), createIconParams(3,2 * sizeIcon,8*sizeIcon,sizeIcon,colors[0]), -1, callback, config.isPreview));
        // Rows 10 to 13: index 16 is 4x2 at (0, 1800) with 2x2 index 17 to its right; then come
        // 2x2 index 18 at (0, 2160) and 4x2 index 19 at (360, 2160).
        if (options.size() > 16) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(16), createIconParams(3,0,10*sizeIcon,sizeIcon,config.accentColor), -1, callback, config.isPreview));
        if (options.size() > 17) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(17), createIconParams(2,4*sizeIcon,10*sizeIcon,sizeIcon,colors[1]), -1, callback, config.isPreview));
        
        if (options.size() > 18) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(18), createIconParams(2,0,12*sizeIcon,sizeIcon,colors[0]), -1, callback, config.isPreview));
        if (options.size() > 19) layoutIconScroll.addView(LauncherUtils.createIconView(context, activity, options.get(19), createIconParams(3,2 * sizeIcon,12*sizeIcon,sizeIcon,colors[2]), -1, callback, config.isPreview));
        
        // pad is a sixtieth of the height; half of it, 16 for height 1920, is passed to the
        // rounded background below.
        int pad = config.height / 60;
        RelativeLayout widgetCalendar = new app.clock.DateWidgetFactory().createDateWidget(80, context, activity, 2 * sizeIcon, 2 * sizeIcon, config.themeColor, config.typeface, config.isPreview);
        widgetCalendar.setLayoutParams(new RelativeLayout.LayoutParams(2 * sizeIcon, 2 * sizeIcon));
        widgetCalendar.setX(0);
        // Date tile, 2x2 at rows 14 and 15, column 0: y = 2520 for a 180 cell.
        widgetCalendar.setY(14*sizeIcon);
        
        // Registered only outside preview; the cast requires type 80 to yield a DateWidgetView.
        if (!config.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) widgetCalendar;
        LauncherUtils.setRoundedRectBackground(widgetCalendar, config.accentColor, "00000000", pad / 2, 0);
        layoutIconScroll.addView(widgetCalendar);
        
        RelativeLayout layoutDots = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(2 * sizeIcon, sizeIcon, layoutDots, 11);
        // Button row at row 16, y = 2880 for a 180 cell, the last row of the scroll content.
        layoutDots.setY(16*sizeIcon);
        layoutDots.setBackgroundColor(Color.TRANSPARENT);
        

        ImageView indicatorView = new ImageView(context);
        // Both buttons are square, an eighth of the width (135 for 1080), and are inset by the
        // margin on every side. The arrow is right-aligned and vertically centred in the row.
        int IndicatorWidth = config.width / 8;
        int IndicatorPadding = config.margin;
        RelativeLayout.LayoutParams indicatorImageParam = new RelativeLayout.LayoutParams(IndicatorWidth, IndicatorWidth);
        indicatorImageParam.addRule(RelativeLayout.CENTER_VERTICAL);
        indicatorImageParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indicatorView.setLayoutParams(indicatorImageParam);
        indicatorView.setImageResource(R.drawable.arrow);
        indicatorView.setPadding(IndicatorPadding, IndicatorPadding, IndicatorPadding, IndicatorPadding);

        layoutDots.addView(indicatorView);

        // Handlers are attached only outside preview, so the preview buttons do nothing when
        // tapped; each handler is given this theme instance.
        if (!config.isPreview)
            indicatorView.setOnClickListener(new PageTabClickListener2(this));

        ImageView settingIcon = new ImageView(context);
        AngleMath.setIconImage(IndicatorWidth, IndicatorWidth, 15, settingIcon, R.drawable.settings);
        settingIcon.setPadding(IndicatorPadding, IndicatorPadding, IndicatorPadding, IndicatorPadding);
        // The settings icon sits a fifth of a cell in from the row's left edge, 36 px for a 180
        // cell.
        settingIcon.setX(sizeIcon/5f);
        layoutDots.addView(settingIcon);

        if (!config.isPreview)
            settingIcon.setOnClickListener(new ContextActionListener(this));

        layoutIconScroll.addView(layoutDots);
        
        
        if (!config.isPreview) {
            RelativeLayout layoutLabel = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, layoutLabel);
            
            
            rootLayout.addView(layoutLabel);
            int width = config.width / 5;
            int height = (config.width / 8);
            // The drawer tab goes into rootLayout next to the scroll view, not inside it, so it
            // stays in place while the tiles scroll. It is flush with the left edge, a fifth of
            // the width wide and an eighth tall.
            int y1 = WaveMath.mulDivAdd(height, 7, 4, config.height);
            
            LauncherUtils.addDrawerTab(layoutLabel, context, width, height, 0, y1, "#80008080","#FFFFFF", 0);
        }
        
    }
    
    
    // n: 1 = one cell, 2 = 2x2 cells, 3 = 4x2 cells
    public IconParams createIconParams(int n, int x, int y, int swidth, String color) {
        // Any n other than 1, 2 or 3 leaves width and height at 0 and hides the label. For a 180
        // cell, type 3 gives 720x360 and type 2 gives 360x360. Only types 2 and 3 show a label.
        // unitSize and type carry the cell size and shape into the params with the pixel size.
        int width = 0;
        int height = 0;
        boolean big = false;
        switch(n) {
            case 1: width = swidth; height = swidth; big = false; break;
            case 2: width = swidth*2; height = swidth*2; big = true; break;
            case 3: width = swidth*4; height = swidth*2; big = true; break;
        }

        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        params.margin = config.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 40;
        params.iconTheme = config.iconTheme;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = -1;
        params.themeColor = color;
        params.showLabel = big;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.unitSize = swidth;
        params.type = n;
        params.clickable = true;
        params.longClickable = true;

        return params;
    }

    /**
     * Loads the shared app list off the main thread, then builds the tiles; the String result
     * carries nothing and is always null.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {

            // The stored copy from AppDatabase is tried first, and a non-empty result ends the
            // work without an AppLoader scan.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);

            if (LauncherState.apps != null && LauncherState.apps.size() > 0)
                return null;

            AppLoader appLoader = new AppLoader();
            // Reached when the stored list is null or empty; the loader's result, even a short
            // list, becomes the shared LauncherState list.
            LauncherState.apps = appLoader.loadApps(context, callback);

            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread, so views can be built here.
            populateIcons(LauncherState.apps);
        }
    }

    @Override
    public void release() {

    }
}
