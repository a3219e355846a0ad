/*
 * Builds a scrollable, full-screen launcher home layout. setConfig first stores the shared static
 * ThemeConfig, and in preview also the app list. buildContent then creates the container, places
 * four mirrored corner shapes, a set of factory-built widgets, an apps button and a page
 * indicator, and finally eight app icons through addAppIcons and createIconConfig. In live mode
 * each widget is also handed to Launcher.homeController so it receives page, lifecycle or refresh
 * calls, while preview skips every registration. When the shared app list is still empty,
 * AppLoadTask fills LauncherState.apps off the main thread and places the icons once loading ends.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;
import androidx.viewpager.widget.ViewPager;

import app.button.SlidingPanelUtils;
import app.callback.TypefaceListener;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.outline.ShapeView;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.text.WeatherView;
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

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;
import paint.AngleMath;

public final class BeautifulTheme extends ThemeBase
{
    /**
     * Passed to every icon view, to the weather widget factory and to AppLoader; set once by the
     * constructor.
     */
    public final AppPrefs callback;
    public Context context;
    public Activity activity;
    public RelativeLayout container;
    /**
     * Assigned only by setConfig in preview mode, and read by buildContent only in preview, so in
     * live mode it stays whatever it was before.
     */
    public List<ListEntry> apps;
    /**
     * Static, so one config is shared by every instance; setConfig must run before buildContent,
     * addAppIcons or createIconConfig, which all dereference it.
     */
    public static ThemeConfig settings;

    public BeautifulTheme(Context context, Activity activity, AppPrefs callback)
    {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public String getTitle()
    {
        return "Beautiful theme";
    }

    @Override
    public String getColor()
    {
        // Hex without a leading '#', the same value getAccentColor returns and that buildContent
        // passes (with '#') to the drawer tab.
        return "ed2165";
    }

    @Override
    public void initDefaults()
    {

    }

    @Override
    public boolean isScrollable()
    {
        return true;
    }

    @Override
    public int getColumnCount()
    {
        return 2;
    }

    @Override
    public int getRowCount()
    {
        return 1;
    }

    @Override
    public void setConfig(ThemeConfig config)
    {
        // Overwrites the shared config for all instances, not just this one.
        settings=config;
        if(settings.isPreview) {
            // Preview takes a snapshot of the global list here; live mode reads LauncherState.apps
            // later in buildContent instead.
            apps=LauncherState.apps;
        }

    }


    /**
     * Reads indexes 0 to 7, so a null list or one with fewer than eight entries places no icons.
     * Needs container to be set already by buildContent. Apps go in two columns: 2 and 3 top left,
     * 4 and 5 top right, 6 and 0 lower left, 7 and 1 lower right.
     */
    public void addAppIcons(List<ListEntry> apps){
        if (apps == null || apps.size() < 8) return;
        int w = settings.width;
        // Example: width 1080 and spacing 10 give a 1080 x 840 icon area (810 + 30).
        int h = w*3/4+settings.spacing*3;
        RelativeLayout overlay=new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(w,h);
        overlay.setLayoutParams(layoutParams);
        // The rule is added after setLayoutParams but still applies, because the view holds this
        // same params object and reads it at layout time.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // In #AARRGGBB form the alpha byte is 00, so this background is fully transparent.
        overlay.setBackgroundColor(Color.parseColor("#00ff00ff"));
        container.addView(overlay);


        // Gap between icons and edges, 2% of the width: 1080 gives 21.
        int sw =settings.width*2/100;
        int iw = ViewHelper.computeIntRatio(sw, 6, settings.width, 5);
        // ih always equals iw, so every icon cell is square.
        int ih = iw*100/100;

        IconParams iconParams = this.createIconConfig(iw, ih, sw, sw);
        // The first icon goes in through GeometryHelper, and the value it returns becomes the top
        // of the second left-column icon in the next call.
        int y=GeometryHelper.addViewLinear(overlay, LauncherUtils.createIconView(context, activity, apps.get(2), iconParams, iconParams.accentColor, callback, settings.isPreview), sw, 2, ih);
        iconParams = this.createIconConfig(iw, ih, sw, y);
        overlay.addView(LauncherUtils.createIconView(context, activity, apps.get(3), iconParams, iconParams.accentColor, callback, settings.isPreview));

        // Right-column icons start at w - sw - iw, so their right edge sits sw from the overlay's
        // right edge.
        iconParams = this.createIconConfig(iw, ih, w-sw-iw, sw);
        overlay.addView(LauncherUtils.createIconView(context, activity, apps.get(4), iconParams, iconParams.accentColor, callback, settings.isPreview));

        iconParams = this.createIconConfig(iw, ih, w-sw-iw, y);
        overlay.addView(LauncherUtils.createIconView(context, activity, apps.get(5), iconParams, iconParams.accentColor, callback, settings.isPreview));


        // Lower rows use y = 3*sw + 2*ih and then 4*sw + 3*ih; with sw 21 and ih 200 that is 463
        // and 684.
        iconParams = this.createIconConfig(iw, ih, sw, sw+sw*2+ih*2);
        overlay.addView(LauncherUtils.createIconView(context, activity, apps.get(6), iconParams, iconParams.accentColor, callback, settings.isPreview));

        iconParams = this.createIconConfig(iw, ih, sw, sw+sw*3+ih*3);
        overlay.addView(LauncherUtils.createIconView(context, activity, apps.get(0), iconParams, iconParams.accentColor, callback, settings.isPreview));

        iconParams = this.createIconConfig(iw, ih, w-sw-iw, sw+sw*2+ih*2);
        overlay.addView(LauncherUtils.createIconView(context, activity, apps.get(7), iconParams, iconParams.accentColor, callback, settings.isPreview));

        iconParams = this.createIconConfig(iw, ih, w-sw-iw, sw+sw*3+ih*3);
        overlay.addView(LauncherUtils.createIconView(context, activity, apps.get(1), iconParams, iconParams.accentColor, callback, settings.isPreview));




    }
    /**
     * Returns a new IconParams on every call, so positions set for one icon never leak into
     * another. Size and position come from the arguments, text and colours come from the shared
     * settings, and the size, icon and label percentages are fixed at 90, 90, 60 and 70.
     */
    public IconParams createIconConfig(final int width, final int height, final int x, final int y) {
        final IconParams baseConfig = new IconParams();
        baseConfig.width = width;
        baseConfig.height = height;
        baseConfig.iconStyle = getIconStyle();
        baseConfig.margin = settings.spacing;
        baseConfig.widthPercent = 90;
        baseConfig.heightPercent = 90;
        baseConfig.iconPercent = 60;
        baseConfig.textSize=settings.textSize;
        baseConfig.textColor=getTextColor();
        baseConfig.typeface=settings.typeface;
        baseConfig.accentColor=settings.accentColor;
        baseConfig.themeColor=settings.color;
        baseConfig.x=x;
        baseConfig.y=y;
        baseConfig.labelPercent=70;
        baseConfig.showLabel=true;
        baseConfig.enabled=true;
        return baseConfig;
    }

    @Override
    public boolean isHeaderHidden(){
        return true;
    }

    @Override
    public boolean isBackEnabled(){
        return true;
    };
    @Override
    public RelativeLayout getHeaderView(){
        return null;
    };

    @Override
    public boolean isOverlay(){
        return true;
    }
    @Override
    public boolean isFullScreen(){
        return true;
    }
    @Override
    public int getMarginTop(){
        return 0;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout overlay) {
        // Preview draws its own wallpaper at the full configured size, and the caller's overlay
        // goes inside it.
        if(settings.isPreview) {
            container = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(settings.width, settings.height);
            container.setLayoutParams(scrollViewParams);
            container.setBackgroundColor(Color.TRANSPARENT);
            // Only the preview branch uses the overlay argument; the live branch below never adds
            // it.
            if (overlay != null) container.addView(overlay);
        }
        else{
            // Live mode fixes only the width and lets the height follow the parent.
            container=new RelativeLayout(context);
            container.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        Context ctx=context;
        int w=settings.width, h=settings.height;
        // Each corner shape takes a fifth of each dimension: 1080 x 1920 gives 216 x 384.
        int bs= settings.width/5;
        int bsy= settings.height/5;
        // Holds settings.color and is passed as the same string argument to every shape and widget
        // below.
        String fontName=settings.color;
        RelativeLayout parent=container;
        RelativeLayout.LayoutParams params;

        //Top Left
        ShapeView shapeView1 = new ShapeView(ctx, bs, bsy, fontName);
        params=new RelativeLayout.LayoutParams(bs, bsy);
        shapeView1.setLayoutParams(params);
        shapeView1.setBackgroundColor(Color.TRANSPARENT);
        // Live widgets register as page listeners on the shared home controller; preview copies
        // must not, or they would receive live page events.
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(shapeView1);
        }
        parent.addView(shapeView1);

        //Bottom Left
        ShapeView shapeView2 = new ShapeView(ctx, bs, bsy, fontName);
        params=new RelativeLayout.LayoutParams(bs, bsy);
        shapeView2.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        shapeView2.setBackgroundColor(Color.TRANSPARENT);
        // Flipping about the X axis mirrors the top-left shape vertically for the bottom corner.
        shapeView2.setRotationX(180);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(shapeView2);
        }
        parent.addView(shapeView2);

        //Top Right
        ShapeView shapeView3 = new ShapeView(ctx, bs, bsy, fontName);
        params=new RelativeLayout.LayoutParams(bs, bsy);
        shapeView3.setLayoutParams(params);
        // Flipping about the Y axis mirrors it horizontally for the right side; the bottom-right
        // shape below uses both flips.
        shapeView3.setRotationY(180);
        shapeView3.setBackgroundColor(Color.TRANSPARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(shapeView3);
        }
        parent.addView(shapeView3);

        //Bottom Right
        ShapeView shapeView4 = new ShapeView(ctx, bs, bsy, fontName);
        params=new RelativeLayout.LayoutParams(bs, bsy);
        shapeView4.setLayoutParams(params);
        shapeView4.setRotationY(180);
        shapeView4.setRotationX(180);
        shapeView4.setBackgroundColor(Color.TRANSPARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(shapeView4);
        }
        parent.addView(shapeView4);


        //paint weather
        int weatherWidth = h * 20 / 100, weatherHeight = h * 20 / 100 / 2;
        WeatherView weatherView = new WeatherView(ctx, weatherWidth, weatherHeight, fontName, activity, settings.isPreview);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(weatherWidth, weatherHeight);
        weatherView.setLayoutParams(params1);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherView.setGravity(Gravity.CENTER);
        weatherView.setX(settings.spacing);
        // Moves the centred view up by 21% of the height, -403 for 1920.
        weatherView.setY(-h * 21 / 100);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        // Inserted at child index 3 rather than appended, so it draws beneath the children after
        // that index; which siblings those are depends on how many children the container already
        // holds.
        container.addView(weatherView, 3);



        //paint date widget
        int dateWidth = h * 14 / 100, dateHeight = h * 14 / 100;
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(38, ctx, activity, dateWidth, dateHeight, fontName, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(dateWidth, dateHeight, RelativeLayout.ALIGN_PARENT_BOTTOM, dateWidget, 0);
        dateWidget.setX(settings.spacing*3);
        dateWidget.setY(-h * 5 / 100);
        // These casts need createWidget with id 38 to return a DateWidgetView, and id 38 through
        // createShapeBackdrop to return a WidgetView. Any other type throws ClassCastException.
        if (!settings.isPreview) {
            Launcher.homeController.dateWidget=(DateWidgetView)dateWidget;
        }
        container.addView(dateWidget);

        // The factory's result is used as app.weather.Refreshable below, so id 38 must yield a
        // view of that type.
        int dashWidth = h * 14 / 100, dashHeight =h * 14 / 100;
        View clockView = new app.weather.WeatherWidgetFactory().createWeatherWidget(38, ctx, activity, dashWidth, dashHeight, fontName, settings.typeface, settings.isPreview, callback);
        RelativeLayout.LayoutParams dashParams = new RelativeLayout.LayoutParams(dashWidth, dashHeight);
        clockView.setLayoutParams(dashParams);
        clockView.setBackgroundColor(Color.TRANSPARENT);
        dashParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dashParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Mirrors the date widget: anchored bottom-right and pulled left by three spacings instead
        // of pushed right.
        clockView.setX(-settings.spacing * 3);
        clockView.setY(-h * 5 / 100);
        if (!settings.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) clockView);
        }
        container.addView(clockView);

        // Spans the width less one spacing on each side, 15% of the height tall.
        int dashWidth2 = w - settings.spacing*2, dashHeight2 =h * 15 / 100;
        RelativeLayout dashboard=new WidgetBuilder().createWidget(43, ctx, activity, dashWidth2, dashHeight2, fontName, settings.typeface, settings.isPreview);
        RelativeLayout.LayoutParams layoutParams=AngleMath.applyLayoutParams(dashWidth2, dashHeight2, dashboard);
        // Float division keeps the fraction: 1920 gives 115.2.
        dashboard.setY(settings.height*6/100.0F);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dashboard.setBackgroundColor(Color.TRANSPARENT);
        if (!settings.isPreview) {
            Launcher.homeController.toggleWidget=(ToggleStateListener)dashboard;
        }
        container.addView(dashboard);

        // A third of the width, half as tall: 1080 gives 360 x 180.
        int width = (w) / 3;
        SlidingPanelUtils adapter=new SlidingPanelUtils();
        RelativeLayout  appListWidget = adapter.createViewForType(36, ctx, activity, width, width/2, fontName, settings.typeface, settings.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(width, width/2, appListWidget, 0, RelativeLayout.CENTER_HORIZONTAL);
        appListWidget.setY(settings.height/100.0F);
        if (!settings.isPreview) {
            Launcher.homeController.timeWidget=(TimeWidget)appListWidget;
        }
        container.addView(appListWidget);


        // Square at 30% of the height, 576 for 1920, centred in the container.
        int batteryWidth = h*30/100, batteryHeight =h*30/100;
        RelativeLayout batteryIndicator = adapter.createViewForType(45, ctx, activity, batteryWidth, batteryHeight, fontName, settings.typeface, settings.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(batteryWidth, batteryHeight, batteryIndicator, 0, RelativeLayout.CENTER_IN_PARENT);
        if (!settings.isPreview) {
            // Must implement TypefaceListener or this cast throws ClassCastException.
            Launcher.homeController.addPageListener((TypefaceListener) batteryIndicator);
        }
        container.addView(batteryIndicator);

        int dashWidth1 = h * 18 / 100, dashHeight1 =h * 18 / 100;
        // Built by a separate battery factory with the same numeric id 43 as the toggle widget
        // above; in live mode the result must be an app.battery.Refreshable.
        RelativeLayout dashboard1=new app.battery.BatteryWidgetBuilder().createBatteryWidget(43, ctx, activity, dashWidth1, dashHeight1, fontName, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(dashWidth1, dashHeight1, RelativeLayout.CENTER_IN_PARENT, dashboard1, 0);
        // Shifted 26% of the height below its centred position, 499 for 1920.
        dashboard1.setY(h*26/100);
        if (!settings.isPreview) {
            Launcher.homeController.batteryWidget = (app.battery.Refreshable) dashboard1;
        }
        container.addView(dashboard1);



        // Apps-button size, an eleventh of the width: 1080 gives 98.
        int overlayWidth=settings.width/11;
        RelativeLayout overlay1=new RelativeLayout(ctx);
        ViewUtils2.setSizeAndRules(overlayWidth, overlayWidth, overlay1, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        overlay1.setBackgroundColor(Color.TRANSPARENT);
        // Raised seven spacings above the bottom edge so it clears the page indicator added next.
        overlay1.setY(-settings.spacing*7);
        container.addView(overlay1);
        ImageView imageView=new ImageView(ctx);
        AngleMath.setIconImage(overlayWidth, overlayWidth, RelativeLayout.CENTER_IN_PARENT, imageView, R.drawable.apps);
        overlay1.addView(imageView);




        // Half the width wide and two spacings tall, centred along the bottom and raised by its
        // own height.
        PageIndicator iosDiv=new PageIndicator(context, settings.width/2, settings.spacing*2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(settings.width/2, settings.spacing*2);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params3.setMargins(0,0, 0, 0);
        iosDiv.setLayoutParams(params3);
        iosDiv.setY(-settings.spacing*2);
        iosDiv.setBackgroundColor(Color.parseColor("#00000000"));
        container.addView(iosDiv);

        // Preview uses the list captured by setConfig; if it is null or short, addAppIcons places
        // nothing.
        if(settings.isPreview) this.addAppIcons(apps);
        else {
            List<ListEntry> mLauncherBaseAppDataList = LauncherState.apps;
            if (mLauncherBaseAppDataList == null || mLauncherBaseAppDataList.size() == 0) {
                // THREAD_POOL_EXECUTOR runs the load alongside other AsyncTasks instead of
                // queueing behind them on the serial default.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // The list is already loaded, so icons are placed at once on the calling thread.
                this.addAppIcons(LauncherState.apps);
            }
        }


        //Add Launch Animation
        if(!settings.isPreview){
            RelativeLayout animTile=new RelativeLayout(ctx);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, animTile);
            container.addView(animTile);
            int tabWidth=settings.width/6;
            int tabHeight=settings.width/10;
            int size3=settings.width*2/3;
            int tabX=WaveMath.subMulDiv(settings.spacing, 3, 2, size3);
            // Tab colours are the theme's accent and white, and its x comes from WaveMath with
            // spacing, 3, 2 and two-thirds of the width.
            LauncherUtils.addDrawerTab(animTile, ctx, tabWidth, tabHeight, tabX, 0, "#ed2165", "#FFFFFF", 90);
            // Tapping the apps button moves the shared ViewPager to the page indexed by rowCount.
            overlay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewPager pager = settings.viewPager;
                    // settings.viewPager may not be set yet, so the tap does nothing until it is.
                    if(pager !=null) pager.setCurrentItem(BeautifulTheme.this.rowCount);
                }
            });
        }
        return container;
    }


    @Override
    public int getItemSpacing()
    {
        return 0;
    }


    @Override
    public int getGridGap()
    {
        return 35;
    }

    @Override
    public int getItemWidth()
    {
        return 26;
    }

    @Override
    public int getItemHeight()
    {
        return 43;
    }

    @Override
    public String getListType()
    {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isLabelVisible()
    {
        return true;
    }

    @Override
    public void release()
    {

    }

    @Override
    public String getTextColor()
    {
        return "FFFFFF";
    }


    @Override
    public int getTextSize(){
        return 16;
    }

    @Override
    public int getIconShape()
    {
        return 0;
    }

    @Override
    public String getFontPath(){
        return "fonts/Metropolis-Light.otf";
    }
    @Override
    public String getIconStyle(){
        return "ICON_DESIGN_NORMAL_STYLE";
    }
    @Override
    public int getIconSize(){
        return 100;
    }
    @Override
    public int getLabelSize(){
        return 60;
    }
    @Override
    public int getIconPadding(){
        return 60;
    }

    @Override
    public int getMaxWidth()
    {
        return 100;
    }

    @Override
    public int getMaxHeight()
    {
        return 100;
    }
    @Override
    public int getShadowSize()
    {
        return 16;
    }
    @Override
    public String getAccentColor()
    {
        return "ed2165";
    }

    @Override
    public void initExtras() {

    }

    /**
     * Inner class, so it reads the enclosing theme's context and callback and calls its
     * addAppIcons, which needs container from buildContent.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
        }

        @Override
        public String doInBackground(String... params)
        {
            // Tries the app database first and publishes the result to the global list at once,
            // even if empty.
            List<ListEntry> mLauncherBaseAppDataList = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = mLauncherBaseAppDataList;

            // An empty or null database result falls back to a full AppLoader scan, which replaces
            // the global list again.
            if (mLauncherBaseAppDataList == null || mLauncherBaseAppDataList.size() <= 0) {
                AppLoader launcherAppLoader = new AppLoader();
                mLauncherBaseAppDataList = launcherAppLoader.loadApps(context, callback);
                LauncherState.apps = mLauncherBaseAppDataList;
            }

            // The result is ignored; onPostExecute reads LauncherState.apps directly.
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // AsyncTask runs this on the main thread, so adding views is allowed here; with fewer
            // than eight loaded apps addAppIcons returns and no icons appear.
            addAppIcons(LauncherState.apps);
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
        }
    }
}
