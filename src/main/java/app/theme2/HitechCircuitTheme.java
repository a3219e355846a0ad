/*
 * Builds a full-screen, scrollable home page whose widgets are sized by fractions of the
 * configured height and width: a time widget, a battery widget, a quick-settings strip, a weather
 * view, a dial holding an arc holding a spinner, a bottom arrow bar with an all-apps button, a
 * drawer tab and ten app icons. setConfig must run before buildContent, since both the build and
 * icon placement read config. Only a live build registers the widgets with
 * Launcher.homeController, as its time, battery or toggle widget or as page and theme listeners.
 * The icon list comes from the preview snapshot, from LauncherState.apps, or from LoadAppsTask
 * when that list is empty.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.battery.Refreshable;
import app.text.WeatherView;
import app.ui.spinner.ArcIconView;
import app.ui.spinner.ArrowIconView;
import app.ui.spinner.DialIconView;
import app.ui.spinner.SpinnerView;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.clock2.TimeWidget;
import app.model.AppLoader;
import app.model.ListEntry;
import app.data.AppDatabase;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.button.SlidingPanelUtils;
import paint.AngleMath;
import layout.LayoutHelper;

import java.util.List;

/**
 * The getters return constant style values, and only the build methods read or write the three
 * mutable fields below.
 */
public final class HitechCircuitTheme extends ThemeBase {
    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    public RelativeLayout container;
    /**
     * Null until setConfig runs; buildContent, addIcons and createIconLayout dereference it
     * without a check.
     */
    public ThemeConfig config;

    /**
     * Set only in preview mode, to whatever list LauncherState.apps held when setConfig ran; live
     * builds read the static list instead.
     */
    public List<ListEntry> apps;

    public HitechCircuitTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 1;
    }

    @Override
    public int getItemSpacing() {
        return 1;
    }

    @Override
    public int getItemHeight() {
        return 32;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getTitle() {
        return "Hitech Circuit";
    }

    @Override
    public String getColor() {
        return "FF0000";
    }

    @Override
    public void release() {

    }
    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "80FF0000";
    }

    @Override
    public int getGridGap() {
        return 26;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 60;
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
    public boolean isOverlay() {
        return true;
    }

    @Override
    public int getShadowSize() {
        return 22;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        if(config.isPreview) {
            apps = LauncherState.apps;
        }
    }
    @Override
    public RelativeLayout buildContent(RelativeLayout  previewLayout) {
        // A preview draws over a wallpaper view sized to the full config width and height, with
        // previewLayout added first so later views draw above it. A live build starts from an
        // empty layout that matches its parent's height.
        if(config.isPreview){
            container=androidx.activity.WallpaperFactory.build(config.wallpaper,context, config.width, config.height, activity, config.wallpaperColorIndex);
            container.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            container.setBackgroundColor(Color.TRANSPARENT);
            if (previewLayout != null)
                container.addView(previewLayout);
        }else {
            container = new RelativeLayout(context);
            container.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int width =(int) AngleMath.toRadians(config.height,(config.height),(config.height),28.4,100);
        // The time widget is 16% of the height tall, 307 on a 1920 screen. No x or y is set on it
        // here.
        int height=config.height*16/100;
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(40, context, activity, width, height,config.color,config.typeface,config.isPreview);
        ViewUtils2.setSizeAndBackground(width,height,timeWidget,0);
        container.addView(timeWidget);
        // The cast throws ClassCastException unless createViewForType returns a TimeWidget; a
        // preview build skips it and leaves the controller's reference untouched.
        if (!config.isPreview) Launcher.homeController.timeWidget= (TimeWidget) timeWidget;
        width =config.height*20/100;
        // The battery widget is a fifth of the height wide and a seventh tall, 384 by 274 at
        // height 1920. Its y offset uses the width: 54 at width 1080.
        height=config.height/7;
        RelativeLayout batteryWidget = new app.battery.BatteryWidgetBuilder().createBatteryWidget(32, context, activity, width, height,config.color,config.typeface,config.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(width,height,11, batteryWidget, 0);
        batteryWidget.setY(config.width/20f);
        container.addView(batteryWidget);
        if (!config.isPreview) Launcher.homeController.batteryWidget= (Refreshable) batteryWidget;
        width =config.width;
        // The quick-settings strip spans the full width at an eighth of the height, then drops a
        // sixth of the height: 240 tall at y 320 on a 1080x1920 screen.
        height=config.height/8;
        View quickSettings = new WidgetBuilder().createWidget(32, context, activity, width, height,config.color,config.typeface,config.isPreview);
        quickSettings.setLayoutParams(new RelativeLayout.LayoutParams(config.width,height));
        quickSettings.setBackgroundColor(Color.TRANSPARENT);
        quickSettings.setY(config.height/6f);
        container.addView(quickSettings);
        if (!config.isPreview) Launcher.homeController.toggleWidget= (ToggleStateListener) quickSettings;
        int weatherWidth = 40*config.width/100;
        // The weather view is 40% of the width and half as tall, 432 by 216 at width 1080. It is
        // centred, then lifted by 12% of the height (230.4 at 1920).
        int weatherHeight=weatherWidth/2;
        WeatherView weatherWidget = new WeatherView(context, weatherWidth, weatherHeight,config.color,activity,config.isPreview);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(weatherWidth,weatherHeight);
        weatherWidget.setLayoutParams(weatherParams);
        weatherWidget.setBackgroundColor(Color.TRANSPARENT);
        // The rule is added after setLayoutParams, yet it still applies because the view holds
        // this same params object and reads it at layout time.
        weatherParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherWidget.setGravity(Gravity.CENTER);
        weatherWidget.setY(-config.height*12/100f);
        container.addView(weatherWidget);
        if(!config.isPreview)
        Launcher.homeController.addPageListener(weatherWidget);

        width=config.height/4;
        // The dial is a square a quarter of the height on a side, 480 at height 1920, centred and
        // pushed down 8% of the height (153.6).
        height=width;
        DialIconView dialIconView = new DialIconView(context,width,height,config.color);
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(width, height);
        circleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialIconView.setLayoutParams(circleParams);
        dialIconView.setBackgroundColor(Color.TRANSPARENT);
        dialIconView.setY(config.height*8/100f);
        container.addView(dialIconView);
        if(!config.isPreview)
        Launcher.homeController.addPageListener(dialIconView);

        // height still holds the dial's size here. The arc is five sixths of it, 480 - 80 = 400,
        // and is nested in the dial rather than the container, so it stays centred on the dial.
        width=height-height/6;
        height=width;
        ArcIconView arcIconView = new ArcIconView(context,width,height,config.color);
        RelativeLayout.LayoutParams arcIconParams = new RelativeLayout.LayoutParams(width, height);
        arcIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        arcIconView.setLayoutParams(arcIconParams);
        arcIconView.setBackgroundColor(Color.TRANSPARENT);
        dialIconView.addView(arcIconView);
        if(!config.isPreview)
        Launcher.homeController.addPageListener(arcIconView);

        // The spinner uses the arc's size, is centred inside the arc, and is given half its width
        // and height as extra arguments. It also takes the animation flag read from callback, and
        // a live build registers it as both a page listener and a theme listener.
        boolean isAnimation = callback.getAnimationStatus();
        SpinnerView spinnerView = new SpinnerView(context,width,height,config.color,config.isPreview,isAnimation,width/2f,height/2f);
        RelativeLayout.LayoutParams circleParams2 = new RelativeLayout.LayoutParams(width, height);
        circleParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinnerView.setLayoutParams(circleParams2);
        spinnerView.setBackgroundColor(Color.TRANSPARENT);
        arcIconView.addView(spinnerView);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(spinnerView);
            Launcher.homeController.addThemeListener(spinnerView);
        }

        //curved allapps work
        width=config.width+config.margin*2;
        height=config.height/13;
        ArrowIconView arrowIconView = new ArrowIconView(context, width, height,config.color);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(width, height);
        arrowIconView.setLayoutParams(textParams);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        arrowIconView.setY(-config.margin*2-height/2f);
        arrowIconView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview)
            Launcher.homeController.addPageListener(arrowIconView);
        // The all-apps icon is a square as tall as the bar, pinned to the bar's right edge and
        // centred vertically, then pulled left by twice the margin. It gets a click listener only
        // in a live build.
        width=height;
        ImageView allAppsIcon = new ImageView(context);
        RelativeLayout.LayoutParams allAppsIconParams = new RelativeLayout.LayoutParams(width,width);
        allAppsIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        allAppsIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        allAppsIcon.setLayoutParams(allAppsIconParams);
        allAppsIcon.setImageResource(R.drawable.allapps);
        allAppsIcon.setX(-config.margin*2);
        arrowIconView.addView(allAppsIcon);
        if(!config.isPreview)
            allAppsIcon.setOnClickListener(new PageTabClickListener3(this));
        container.addView(arrowIconView);
        if (config.isPreview) {
            addIcons(apps);
        } else {
            // addIcons returns without placing anything unless the list has ten entries. When the
            // shared list is empty, icons appear only after LoadAppsTask finishes.
            if(LauncherState.apps==null||LauncherState.apps.size()==0)
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                addIcons(LauncherState.apps);
        }

        if (!config.isPreview) {
            RelativeLayout shapeContainer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, shapeContainer);
            container.addView(shapeContainer);

            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabX = config.width - tabWidth;
            // The tab is a fifth of the width wide, flush with the right edge, and two thirds of
            // the height down. At 1080x1920 that is 216 by 135 at (864, 1280). Its colour is fixed
            // red rather than config.color.
            int tabY = config.height/2+config.height/6;
            int rotation = 180;
            LauncherUtils.addDrawerTab(shapeContainer, context, tabWidth, tabHeight, tabX, tabY,
                    "#FF0000",
                    "#FFFFFF", rotation);
        }
        return container;
    }

    /**
     * Places ten entries; with a shorter list the icons are left out.
     * Eight icons form two bottom rows of four, and the last two sit at the vertical centre, one
     * per side.
     */
    public final void addIcons(List<ListEntry> apps) {
        if(apps==null||apps.size()<10) return;
        int[] rules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Worked at 1080x1920: gap is 32 and each icon is a 147-pixel square, a thirteenth of the
        // height.
        int gap = config.width*3/100;
        int size = config.height/13;
        int height = config.height/13;
        int firstRowY = -config.margin;

        IconParams params = createIconLayout(size, height,false, gap, firstRowY, rules);
        // The first icon goes to GeometryHelper.addViewLinear with the gap, getColumnCount() and
        // size. The returned int becomes the x of the second column in both rows.
        int endX = GeometryHelper.addViewLinear(container, LauncherUtils.createIconView(context, activity, apps.get(0), params,params.iconShape, callback,config.isPreview),gap,getColumnCount(),size);

        params = createIconLayout(size, height,false, endX, firstRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(1), params,params.iconShape, callback,config.isPreview));

        // thirdX is 294 + 96 = 390 and fourthX is 441 + 128 = 569 with the numbers above.
        int thirdX = size*2+gap*3;
        params = createIconLayout(size, height,false, thirdX, firstRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(2), params,params.iconShape, callback,config.isPreview));

        int fourthX = size*3+gap*4;
        params = createIconLayout(size, height,false, fourthX, firstRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(3), params,params.iconShape, callback,config.isPreview));

        // The second row's y is one icon height plus three margins more negative than the first
        // row's -config.margin. The four columns keep the same x values.
        int secondRowY = -height-config.margin*3;
        params = createIconLayout(size, height,false, gap, secondRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(4), params,params.iconShape, callback,config.isPreview));

        params = createIconLayout(size, height,false, endX, secondRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(5), params,params.iconShape, callback,config.isPreview));

        params = createIconLayout(size, height,false, thirdX, secondRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(6), params,params.iconShape, callback,config.isPreview));

        params = createIconLayout(size, height,false, fourthX, secondRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(7), params,params.iconShape, callback,config.isPreview));

        // Assigning a new array leaves the first eight IconParams on the bottom-aligned array they
        // already hold. Entries 8 and 9 instead sit at the vertical centre, one inset twice the
        // margin from the left edge and the other from the right, both moved three margins down.
        rules = new int[]{RelativeLayout.CENTER_VERTICAL};
        params = createIconLayout(size, height,false, config.margin*2, config.margin*3, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(8), params,params.iconShape, callback,config.isPreview));

        params = createIconLayout(size, height,false, -config.margin*2, config.margin*3, new int[]{RelativeLayout.CENTER_VERTICAL,RelativeLayout.ALIGN_PARENT_RIGHT});
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(9), params,params.iconShape, callback,config.isPreview));

    }

    /**
     * Builds the IconParams for one icon. setTint is accepted but not read, labels are always
     * hidden whatever isLabelVisible returns, and the text size comes from config.labelSize.
     */
    public final IconParams createIconLayout(int width, int height,boolean setTint, int x, int y, int[] rules) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height =height;
        iconParams.iconStyle=getIconStyle();
        iconParams.margin=config.margin;
        iconParams.widthPercent=getIconSize();
        iconParams.heightPercent=100;
        iconParams.iconPercent=65;
        iconParams.textSize = config.labelSize;
        iconParams.textColor = getTextColor();
        iconParams.typeface = config.typeface;
        // iconShape takes config.gap, and addIcons passes params.iconShape on to createIconView.
        iconParams.iconShape =config.gap;
        iconParams.themeColor =  config.color;
        iconParams.showLabel = false;
        iconParams.x =x;
        iconParams.y = y;
        iconParams.labelPercent=70;
        iconParams.rules = rules;
        iconParams.clickable=true;
        iconParams.longClickable=true;
        return iconParams;
    }

    /**
     * Loads the app list off the UI thread into the shared LauncherState.apps, then places the
     * icons from onPostExecute, which runs on the UI thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }
    
        @Override
        public final String doInBackground(String... params) {
            // The database list is used unless it is null or empty, and only then does AppLoader
            // build a fresh list; either result replaces the static field from this worker thread.
            LauncherState.apps =  AppDatabase.getInstance().getAppList(context);
            if(LauncherState.apps ==null|| LauncherState.apps.size()<=0){
                LauncherState.apps = new AppLoader().loadApps(context,callback);
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // A loaded list of fewer than ten entries places no icons.
            addIcons( LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

    }
}
