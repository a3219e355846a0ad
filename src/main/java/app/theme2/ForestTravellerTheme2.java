/*
 * Builds one home screen: a root RelativeLayout, then time, date and weather widgets placed at
 * fixed fractions of the configured width and height. Outside preview it adds a drawer tab, and it
 * places eight app icons, five in a bottom-aligned strip and three in a column on the left.
 * setConfig has to run before buildContent, since every placement reads config; in preview it also
 * captures LauncherState.apps as the icon source. Outside preview, buildContent draws the icons at
 * once when LauncherState.apps is non-empty. Otherwise LoadAppsTask fills that shared list on a
 * pool thread and then draws them. The getters hand fixed theme constants to the caller.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;

import java.util.List;
import app.wallpaper.WaveMath;

public final class ForestTravellerTheme2 extends ThemeBase {

    /**
     * Set by buildContent and then filled by populateIcons, so populateIcons only works after
     * buildContent has created it.
     */
    public RelativeLayout rootLayout;
    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * Assigned only in preview mode; outside preview the icons come straight from
     * LauncherState.apps.
     */
    public List<ListEntry> apps;
    public ThemeConfig config;

    public ForestTravellerTheme2(Context context, Activity activity, AppPrefs callback){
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
        return "474747";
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
        return 70;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public String getAccentColor() {
        return "000000";
    }

    @Override
    public boolean isBackEnabled() {
        return false;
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
        return 14;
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
        return 10;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "Forest Traveller Theme";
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
        return 109;
    }

    @Override
    public int getItemHeight() {
        return 107;
    }

    @Override
    public void initDefaults() {}

    @Override
    public void setConfig(ThemeConfig config) {
        // Only the list reference is captured here, so if LauncherState.apps is later replaced,
        // the preview keeps the list it had when setConfig ran.
        this.config = config;
        if (config.isPreview) this.apps = LauncherState.apps;
    }

    @Override
    public void initExtras() {

    }

    /**
     * Replaces rootLayout on each call. In preview the root is the wallpaper view sized width by
     * height, and a non-null contentView is added first so the widgets and icons added later draw
     * above it. Outside preview the root is a plain layout with the configured width and full
     * parent height.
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

        //Time
        int h1 = config.height/20;
        // Time widget, a quarter of the width by a twentieth of the height: for 1080x1920 that is
        // 270x96 at x = 1080*65/100 = 702, y = 960 + 192 = 1152.
        int w1 = config.width/4;
        SlidingPanelUtils timeWidgetHelper = new SlidingPanelUtils();
        RelativeLayout layout_time = timeWidgetHelper.createViewForType(107, context, activity, w1, h1, config.themeColor, config.typeface, config.isPreview);
        ViewUtils.setLayoutSize(w1,h1,layout_time);
        layout_time.setX(config.width * 65/100f);
        layout_time.setY(config.height/2f + config.height/10f);
        layout_time.setBackgroundColor(Color.TRANSPARENT);
        // Registered with the home controller only outside preview; the cast requires type 107 to
        // yield a TimeWidget.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) layout_time;

        //Date
        int h2 = config.height/15;
        int w2 = config.width/2;
        // The time view is added here, just before the date view is built.
        rootLayout.addView(layout_time);
        // Date widget, half the width by a fifteenth of the height (540x128 for 1080x1920), at x =
        // 540, y = 960 + 320 = 1280; its colour argument is a constant rather than
        // config.themeColor.
        View layout_date = new app.clock.DateWidgetFactory().createDateWidget(107, context, activity, w2, h2, "474747", config.typeface, config.isPreview);
        layout_date.setLayoutParams(new RelativeLayout.LayoutParams(w2,h2));
        layout_date.setBackgroundColor(Color.TRANSPARENT);
        layout_date.setX(config.width/2f);
        layout_date.setY(config.height/2f + config.height/6f);

        // The cast requires the date factory to return a DateWidgetView for type 107.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) layout_date;
        rootLayout.addView(layout_date);


        //Weather
        int h3 = config.height/4/4;
        // Weather widget is a sixteenth of the height (1920/4/4 = 120) and sits a twelfth of the
        // height below the date widget's top, at y = 1280 + 160 = 1440 for height 1920.
        int w3 = config.width/2;
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(107, context, activity, w3, h3, config.themeColor, config.typeface, config.isPreview, callback);
        ViewUtils2.setSizeAndBackground(w3, h3, weatherView, 0);
        weatherView.setX(config.width/2f);
        weatherView.setY(config.height/2f + config.height/6f + config.height/12f);
        // Joins the controller's lifecycle listeners only outside preview; the cast requires the
        // factory to return a Refreshable.
        if (!config.isPreview)
            Launcher.homeController.addLifecycleListener( (Refreshable) weatherView);
        rootLayout.addView(weatherView);


        //label
        if (!config.isPreview) {
            RelativeLayout layoutLabel = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, layoutLabel);

            rootLayout.addView(layoutLabel);
            // Drawer tab flush with the right edge, a fifth of the width wide and an eighth tall,
            // a quarter of the way down: for 1080x1920 that is 216x135 at x = 864, y = 480.
            int width = config.width / 5;
            int height = (config.width / 8);
            int y = config.height * 25 / 100;
            int x = config.width - width;
            LauncherUtils.addDrawerTab(layoutLabel, context, width, height, x, y, "#000000", "#FFFFFF", 180);
        }


        //Icons
        if(config.isPreview) populateIcons(apps);
        else {
            // A cached non-empty list is used directly; a null or empty one starts a background
            // load whose completion calls populateIcons, so icons can appear after this method has
            // returned.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0)
                populateIcons(LauncherState.apps);
            else
                new LoadAppsTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

        return rootLayout;
    }
    
    /**
     * Reads list indices 0–7, so options must hold at least 8 entries, else no icon is placed.
     */
    public void populateIcons(final List<ListEntry> options) {
        if (options == null || options.size() < 8) {
            return;
        }

        final String[] colors = {"FF444444"};


        // ham2 is the top of the icon column, a fifth of the height (384 for 1920); hor2 is one
        // percent of the width and acts as the gap unit (10 for 1080), and wres, four units, is
        // the column's left edge.
        int ham2 = config.height*20/100;

        int ss = config.width;
        int hor2 = (ss / 100);


        int wres = hor2*4;
        // ham1 is the icon side, computed from the gap unit and the strip width left after two
        // margins on each side; with aspectval at 100 the strip height equals it.
        int ham1 = ViewHelper.computeIntRatio(hor2, 6, config.width-4*config.margin, 5);
        
        
        //Seperate layout
        int aspectval = 100;

        int height_main = ham1 * aspectval / 100;
        RelativeLayout layoutAbstract = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.width - 4*config.margin, height_main);
        layoutAbstract.setLayoutParams(layoutParams);
        // The rule is added to the params object already set on the view, so the strip is still
        // bottom-aligned in rootLayout when it is laid out.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        layoutAbstract.setX(2*config.margin);
        layoutAbstract.setY(0);

        layoutAbstract.setBackgroundColor(Color.TRANSPARENT);

        rootLayout.addView( layoutAbstract);
        
        //Linear Layout

        IconParams iconParam00 = createIconParams(ham1, height_main, hor2, 0, colors[0]);
        View view00 = LauncherUtils.createIconView(context, activity, options.get(0), iconParam00,  iconParam00.textSize, callback, config.isPreview);
        // Icon 1's x comes from GeometryHelper.addViewLinear, called with the strip and icon 0.
        // The fixed offsets that follow use k icon widths plus k+1 gaps, so icon 2 sits at 2*ham1
        // + 3*hor2.
        IconParams iconParam01 = createIconParams(ham1, height_main, GeometryHelper.addViewLinear(layoutAbstract,view00,hor2,2,ham1) , 0, colors[0]);
        View view01 = LauncherUtils.createIconView(context, activity, options.get(1), iconParam01,  iconParam01.textSize, callback, config.isPreview);
        layoutAbstract.addView(view01);

        IconParams iconParam02 = createIconParams(ham1, height_main,ham1*2+(3*hor2), 0, colors[0]);
        View view02 = LauncherUtils.createIconView(context, activity, options.get(2), iconParam02,  iconParam02.textSize, callback, config.isPreview);
        layoutAbstract.addView(view02);
        
        IconParams iconParam03 = createIconParams(ham1, height_main,ham1*3+(4*hor2), 0, colors[0]);
        View view03 = LauncherUtils.createIconView(context, activity, options.get(3), iconParam03,  iconParam03.textSize, callback, config.isPreview);
        layoutAbstract.addView(view03);
        
        IconParams iconParam04 = createIconParams(ham1, height_main,ham1*4+(5*hor2), 0, colors[0]);
        View view04 = LauncherUtils.createIconView(context, activity, options.get(4), iconParam04,  iconParam04.textSize, callback, config.isPreview);
        layoutAbstract.addView(view04);
        
        // Icons 5 to 7 go into rootLayout instead of the strip, stacked in a column at x = wres
        // starting at y = ham2.
        IconParams iconParam05 = createIconParams(ham1, height_main, wres, ham2, colors[0]);
        View view05 = LauncherUtils.createIconView(context, activity, options.get(5), iconParam05,  iconParam05.textSize, callback, config.isPreview);
        rootLayout.addView(view05);
        
        int y06 = WaveMath.mulDivAdd(config.height, 2, 100, ham2 + height_main);
        IconParams iconParam06 = createIconParams(ham1, height_main, wres, y06, colors[0]);
        View view06 = LauncherUtils.createIconView(context, activity, options.get(6), iconParam06,  iconParam06.textSize, callback, config.isPreview);
        rootLayout.addView(view06);
        
        // Icon 7 sits one icon height plus 2% of the screen height below icon 6; for height 1920
        // that extra gap is 38.
        IconParams iconParam07 = createIconParams(ham1, height_main, wres, config.height * 2 / 100 + (y06 + height_main), colors[0]);
        View view07 = LauncherUtils.createIconView(context, activity, options.get(7), iconParam07,  iconParam07.textSize, callback, config.isPreview);
        rootLayout.addView(view07);
        

  
    }
    
    /**
     * Every icon gets the same look: no label, a 70% icon inside a 97% cell, shape 14 and one fill
     * colour. Only size and position vary between calls.
     */
    public IconParams createIconParams(int width, int height, int x, int y, String color) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.margin;
        params.widthPercent = 97;
        params.heightPercent = 97;
        params.iconPercent = 70;
        params.iconTheme = config.iconTheme;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = 14;
        params.themeColor = "FF444444";
        params.showLabel = false;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.clickable = true;
        params.longClickable = true;

        return params;
    }
    

    /**
     * Loads the shared app list off the main thread, then draws the icons; the String result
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

            if(LauncherState.apps != null && LauncherState.apps.size()>0) return null;

            AppLoader appLoader = new AppLoader();
            // Reached when the stored list is null or empty; whatever the loader returns, even a
            // short list, becomes the shared LauncherState list.
            LauncherState.apps =  appLoader.loadApps(context, callback);

            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread after loading; a list with fewer than eight entries places
            // no icons.
            populateIcons(LauncherState.apps);
        }
    }


    

    @Override
    public void release() {

    }
}
