/*
 * Builds a home-screen page in one of two modes chosen by config.isPreview: a preview laid over a
 * wallpaper, or a live page whose widgets are registered with Launcher.homeController. setConfig
 * must run first, because buildContent and addIcons both read config. buildContent creates
 * rootLayout and stacks the widgets on it. It then places the icons either at once or after
 * AppLoadTask fills the shared LauncherState.apps in the background. addIcons and createIconParams
 * turn list entries into icon views, each placed at an offset derived from the screen width and
 * height.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import app.battery.Refreshable;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.ring.RingView;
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
import app.wallpaper.WaveMath;

/**
 * Deviceful theme: a date bar at the top, weather and video widgets in the bottom corners, toggles
 * and a clock in the centre, a four-icon dock, and six shortcuts placed inside a centred ring.
 * addIcons reads list entries 0 to 9; the dock needs four and the ring ten, or their icons are
 * left out.
 */
public final class DevicefulTheme extends ThemeBase {
    /**
     * Passed on to every icon view, to the bottom-right widget factory and to AppLoader.loadApps
     * in the background task.
     */
    public final AppPrefs callback;
    public final Activity activity;
    public final Context context;
    /**
     * Set only in preview mode, by setConfig, as a snapshot of LauncherState.apps. The live path
     * reads LauncherState.apps directly and never uses this field.
     */
    public List<ListEntry> apps;

    public ThemeConfig config;

    /**
     * Created by buildContent and then filled by addIcons. addIcons must not run before
     * buildContent, and that includes the call from AppLoadTask.
     */
    public RelativeLayout rootLayout;

    public DevicefulTheme(Context context, Activity activity, AppPrefs callback) {

        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Every getter and flag in this class returns a constant, so none of them change with config
     * or with preview mode.
     */
    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }
    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }
    @Override
    public final String getColor() {
        return "1fc6f0";
    }

    @Override
    public final String getTitle() {
        return "Deviceful theme";
    }
    @Override
    public final int getIconShape() {
        return 0;
    }
    @Override
    public final String getAccentColor() {
        return "1fc6f0";
    }
    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }
    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final int getShadowSize() {
        return 15;
    }
    @Override
    public final int getIconSize() {
        return 100;
    }
    @Override
    public final int getLabelSize() {
        return 60;
    }
    @Override
    public final int getIconPadding() {
        return 60;
    }
    @Override
    public final int getTextSize() {
        return 16;
    }
    @Override
    public final int getMaxWidth() {
        return 100;
    }
    @Override
    public final int getMaxHeight() {
        return 100;
    }
    @Override
    public final int getItemWidth() {
        return 12;
    }
    @Override
    public final int getItemHeight() {
        return 42;
    }
    @Override
    public final int getItemSpacing() {
        return 19;
    }
    @Override
    public final int getGridGap() {
        return 26;
    }
    @Override
    public final int getColumnCount() {
        return 2;
    }
    @Override
    public final int getRowCount() {
        return 1;
    }
    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }
    @Override
    public final boolean isFullScreen() {
        return true;
    }
    @Override
    public final boolean isHeaderHidden() {
        return true;
    }
    @Override
    public final boolean isLabelVisible() {
        return true;
    }
    @Override
    public final boolean isScrollable() {
        return true;
    }
    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    /**
     * Both init hooks are empty; this theme sets up no defaults or extras of its own.
     */
    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    /**
     * Must run before buildContent. In preview mode it captures LauncherState.apps as it stands
     * now, which may still be null or empty if the apps have not been loaded.
     */
    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        if(config.isPreview)
            apps = LauncherState.apps;
    }

    @Override
    public final RelativeLayout getHeaderView() { return null; }

    /**
     * Builds the root first, then adds the widgets in order; later views draw over earlier ones.
     * The page indicator, the icons and, live only, the drawer tab follow. The figures below
     * assume 1080 × 1920 and an example margin of 20.
     */
    @Override
    public final RelativeLayout buildContent(RelativeLayout currentLayout) {
        int width = config.width;
        int height = config.height;
        int margin = config.margin;

        // add wallpaper layout
        if (config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, width, height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(width, height);
            rootLayout.setLayoutParams(topLayoutParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (currentLayout != null) {
                rootLayout.addView(currentLayout);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Date bar: the full width less one margin, by a twelfth of the height (1060 × 160 at the
        // example size). It is centred horizontally and pushed down by one margin.
        int dosWidth = width - margin;
        int dosHeight = height/12;
        RelativeLayout dosLayout = new app.clock.DateWidgetFactory().createDateWidget(42, context, activity, dosWidth, dosHeight, config.color, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(dosWidth, dosHeight, RelativeLayout.CENTER_HORIZONTAL, dosLayout, 0);
        dosLayout.setY(margin);
        // Registration is live only, so a preview never replaces the controller's reference to a
        // live widget. The cast requires the factory to return a DateWidgetView; any other type
        // throws ClassCastException. The same holds for each cast below.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dosLayout;
        rootLayout.addView(dosLayout);

        // Weather view: a third by a sixth of the width (360 × 180), pinned to the bottom and
        // shifted right by two margins. It is raised by 14% of the height; (-1920)*14/100
        // truncates to -268.
        int weather_width = width/3;
        int weather_height = width/6;
        float weatherLayoutY = -height*14/100;
        WeatherView weatherLayout = new WeatherView(context, weather_width, weather_height, config.color, activity, config.isPreview);
        RelativeLayout.LayoutParams weatherLayoutParams = new RelativeLayout.LayoutParams(weather_width, weather_height);
        weatherLayout.setLayoutParams(weatherLayoutParams);
        weatherLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        weatherLayout.setBackgroundColor(Color.TRANSPARENT);
        weatherLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        weatherLayout.setX(margin*2F);
        weatherLayout.setY(weatherLayoutY);
        if(!config.isPreview)
            Launcher.homeController.addPageListener(weatherLayout);
        rootLayout.addView(weatherLayout);

        // Battery widget: a quarter of the height wide and 60% of that tall (480 × 288). It is
        // centred horizontally and lowered by a tenth of the height (192).
        int syncOptionsSize = height*25/100;
        int syncOptionsHeight = syncOptionsSize*60/100;
        float batteryY = height/10;
        RelativeLayout batteryLayout = new BatteryWidgetBuilder().createBatteryWidget(17, context, activity, syncOptionsSize, syncOptionsHeight, config.color, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(syncOptionsSize, syncOptionsHeight, RelativeLayout.CENTER_HORIZONTAL, batteryLayout, 0);
        batteryLayout.setY(batteryY);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable)batteryLayout;
        rootLayout.addView(batteryLayout);

        // Bottom-right square a quarter of the width on each side (270), moved left by two margins
        // and up by 12% of the height (-230). Live, it is registered as a lifecycle listener.
        int actionButtonVideoSize = width/4;
        int actionButtonVideoWidth = actionButtonVideoSize;
        int actionButtonVideoHeight = actionButtonVideoSize;
        float actionButtonVideoX = - margin*2F;
        float actionButtonVideoY = - height*12/100;
        RelativeLayout actionVideoLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(36, context, activity, actionButtonVideoWidth, actionButtonVideoHeight, config.color, config.typeface, config.isPreview, callback);
        ViewUtils2.setSizeAndRules(actionButtonVideoWidth, actionButtonVideoHeight, actionVideoLayout, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);
        actionVideoLayout.setBackgroundColor(Color.TRANSPARENT);
        actionVideoLayout.setX(actionButtonVideoX);
        actionVideoLayout.setY(actionButtonVideoY);
        if(!config.isPreview)
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable)actionVideoLayout);
        rootLayout.addView(actionVideoLayout);

        // Toggle widget: full width less a margin, by 30% of the height (1060 × 576). It is
        // centred and then raised by one margin; live, it becomes the controller's toggle widget.
        int syncSize = width - margin;
        int syncOptionsHeight1 = height*30/100;

        View syncOptionsLayout = new WidgetBuilder().createWidget(29, context,activity, syncSize, syncOptionsHeight1, config.color, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams syncOptionsLayoutParams = new RelativeLayout.LayoutParams(syncSize, syncOptionsHeight1);
        syncOptionsLayout.setLayoutParams(syncOptionsLayoutParams);
        syncOptionsLayout.setBackgroundColor(Color.TRANSPARENT);
        syncOptionsLayout.setY(-margin);
        syncOptionsLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) syncOptionsLayout;
        rootLayout.addView(syncOptionsLayout);


        // Time widget: a centred square of 17% of the height (326). Because it is added after the
        // toggle widget, it draws over that widget's centre.
        int slideViewSize = height*17/100;
        int slideviewWidth = slideViewSize;
        int slideviewHeight = slideViewSize;
        SlidingPanelUtils slider = new SlidingPanelUtils();
        RelativeLayout slideViewLayout = slider.createViewForType(44, context, activity, slideviewWidth, slideviewHeight, config.color, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(slideviewWidth, slideviewHeight, slideViewLayout, 0, RelativeLayout.CENTER_IN_PARENT);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) slideViewLayout;
        rootLayout.addView(slideViewLayout);

        // page indicator
        PageIndicator pageIndicator = new PageIndicator(context, width/2, margin*2, 2, 0,"FFFFFF");
        RelativeLayout.LayoutParams installLayoutParams = new RelativeLayout.LayoutParams(width/2, margin*2);
        installLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        installLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        installLayoutParams.setMargins(0,0,0,margin);
        WaveMath.setViewLayoutAndColor(pageIndicator,installLayoutParams,"#00000000");
        rootLayout.addView(pageIndicator);

        // add all icons
        if(config.isPreview) {
            addIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new AppLoadTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR
                );
            } else {
                addIcons(LauncherState.apps);
            }
        }

        // Animated tab, live only. 1080 × 1920 gives a 216 × 135 tab at x 864, y 230
        // (height*12/100), rotated 180.
        if (!config.isPreview) {
            RelativeLayout animLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,animLayout);
            rootLayout.addView(animLayout);
            int tabWidth = width/5;
            int tabHeight = width/8;
            int tabX = width - tabWidth;
            int tabY = height*12/100;
            int rotation = 180;
            LauncherUtils.addDrawerTab(animLayout,context,tabWidth,tabHeight,tabX, tabY,"#1fc6f0" ,"#FFFFFF",rotation);
        }

        return rootLayout;
    }

    /**
     * Places entries 0 to 9: four in the bottom dock and six inside the ring. With fewer than four
     * the dock icons, and with fewer than ten the ring icons, are left out; the ring still comes.
     */
    public final void addIcons(List<ListEntry> list) {

        /* dock view layout */
        int margin = config.margin;
        int shortSide = (config.width * 8 /100);
        int[] dockLayoutRule = new int[1];
        dockLayoutRule[0] = RelativeLayout.ALIGN_PARENT_BOTTOM;

        int iw = ViewHelper.computeIntRatio(shortSide, 5, config.width, 4);
        int ih = iw * 100 / 100;
        int il = shortSide;
        int it = -margin;

        // The first icon's left edge is one gap. addViewLinear adds that icon and returns the left
        // edge used for the second. The third and fourth follow left = iw*(k-1) + shortSide*k for
        // k = 3 and 4, which leaves one gap between neighbours.
        if (list.size() > 3) {
            IconParams iconParams1 = createIconParams(iw, ih, il, it, config.labelPosition,dockLayoutRule, config.color);
            ListEntry info = list.get(0);
            View iconLayout = LauncherUtils.createIconView(context, activity, info, iconParams1, iconParams1.iconShape, callback, config.isPreview);
            int right = GeometryHelper.addViewLinear(rootLayout,iconLayout,shortSide,2,iw);

            il = right;
            IconParams iconParams2 = createIconParams(iw, ih, il, it, config.labelPosition,dockLayoutRule, config.color);
            info = list.get(1);
            // Icons two to four reuse the first icon's shape, which createIconParams copied from
            // config.labelPosition.
            iconLayout = LauncherUtils.createIconView(context, activity, info, iconParams2, iconParams1.iconShape, callback, config.isPreview);
            rootLayout.addView(iconLayout);

            il = iw*2 + shortSide*3;
            IconParams iconParams3 = createIconParams(iw, ih, il, it, config.labelPosition,dockLayoutRule, config.color);
            info = list.get(2);
            iconLayout = LauncherUtils.createIconView(context, activity, info, iconParams3, iconParams1.iconShape, callback, config.isPreview);
            rootLayout.addView(iconLayout);

            il = iw*3 + shortSide*4;
            IconParams iconParams4 = createIconParams(iw, ih, il, it, config.labelPosition,dockLayoutRule, config.color);
            info = list.get(3);
            iconLayout = LauncherUtils.createIconView(context, activity, info, iconParams4, iconParams1.iconShape, callback, config.isPreview);
            rootLayout.addView(iconLayout);
        }

        /* ring layout */
        int layoutWidth = config.height*35/100;
        int layoutHeight = layoutWidth;

        RingView layoutDrawable = new RingView(context, layoutWidth, layoutHeight, config.color);
        RelativeLayout.LayoutParams commLayoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        layoutDrawable.setLayoutParams(commLayoutParams);
        commLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutDrawable.setBackgroundColor(Color.TRANSPARENT);
        // Live only, the ring listens for page changes; a preview ring is never registered.
        if(!config.isPreview)
            Launcher.homeController.addPageListener(layoutDrawable);
        rootLayout.addView(layoutDrawable);

        /* add shortcuts */

        int locals = layoutWidth /30;
        int iconWidthSmall = (config.height*8 /100);
        int iconHeightSmall = iconWidthSmall* 100 /100;
        int iconLiftLeft = WaveMath.mulDivAdd(locals,7,2,layoutWidth/8);
        int iconLiftTop = layoutWidth /4;
        String ideantity = "0000ffff";

        if (list.size() < 10) return;
        // Entry 4 takes the left column's upper slot, at (iconLiftLeft, 168).
        IconParams iconParams5 = createIconParams(iconWidthSmall, iconHeightSmall, iconLiftLeft, iconLiftTop, -1,null, ideantity);
        ListEntry info = list.get(4);
        View iconLayout = LauncherUtils.createIconView(context, activity, info, iconParams5, -1, callback, config.isPreview);
        layoutDrawable.addView(iconLayout);

        // Entry 5 sits near the top edge: left = 672/3 - 153/2 = 224 - 76 = 148, and top = 22/2 =
        // 11.
        int middleLeft = layoutWidth /3-(iconWidthSmall /2);
        int middleTop = locals/2;
        IconParams iconParams2_2 = createIconParams(iconWidthSmall, iconHeightSmall, middleLeft, middleTop, -1,null, ideantity);
        info = list.get(5);
        iconLayout = LauncherUtils.createIconView(context, activity, info, iconParams2_2, -1, callback, config.isPreview);
        layoutDrawable.addView(iconLayout);

        // bottomTop mirrors iconLiftTop from the bottom: 672 - 168 - 153 = 351. Entry 6 therefore
        // sits below entry 4 in the left column.
        int bottomTop = layoutWidth - iconLiftTop -iconWidthSmall;
        IconParams iconParams3_2 = createIconParams(iconWidthSmall, iconHeightSmall, iconLiftLeft, bottomTop, -1,null, ideantity);
        info = list.get(6);
        iconLayout = LauncherUtils.createIconView(context, activity, info, iconParams3_2, -1, callback, config.isPreview);
        layoutDrawable.addView(iconLayout);

        // Entry 7 mirrors entry 5 across the vertical centre: 672 - 148 - 153 = 371.
        IconParams iconParams5_2 = createIconParams(iconWidthSmall, iconHeightSmall, layoutWidth - middleLeft -iconWidthSmall, middleTop, -1,null, ideantity);
        info = list.get(7);
        iconLayout = LauncherUtils.createIconView(context, activity, info, iconParams5_2, -1, callback, config.isPreview);
        layoutDrawable.addView(iconLayout);

        // rightLeft mirrors iconLiftLeft to form the right column: entry 8 goes at top 168 and
        // entry 9 at bottomTop 351.
        int rightLeft = layoutWidth - iconLiftLeft -iconWidthSmall;
        IconParams iconParams6_2 = createIconParams(iconWidthSmall, iconHeightSmall, rightLeft, iconLiftTop, -1,null, ideantity);
        info = list.get(8);
        iconLayout = LauncherUtils.createIconView(context, activity, info, iconParams6_2, -1, callback, config.isPreview);
        layoutDrawable.addView(iconLayout);

        IconParams iconParams6_3 = createIconParams(iconWidthSmall, iconHeightSmall, rightLeft, bottomTop, -1,null, ideantity);
        info = list.get(9);
        iconLayout = LauncherUtils.createIconView(context, activity, info, iconParams6_3, -1, callback, config.isPreview);
        layoutDrawable.addView(iconLayout);

    }


    /**
     * Builds the parameters for one icon of iw × ih at offset (il, it), with optional layout
     * rules. tx becomes the icon shape and shadowColor the theme colour. Label text size comes
     * from config.labelStyle, and the icon and label each take 70%.
     */
    public final IconParams createIconParams(int iw, int ih, int il, int it,int tx ,int[] rules, String shadowColor) {

        IconParams  iconParams = new IconParams();
        iconParams.width = iw;
        iconParams.height = ih;
        iconParams.iconStyle = getIconStyle();
        iconParams.margin = config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 70;
        iconParams.textSize = config.labelStyle;
        iconParams.textColor = getTextColor();
        iconParams.typeface = config.typeface;
        iconParams.iconShape = tx;
        iconParams.themeColor = shadowColor;


        iconParams.x = il;
        iconParams.y = it;
        iconParams.labelPercent = 70;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public final void release() {
    }

    /**
     * doInBackground runs on a pool thread and onPostExecute on the main thread, so addIcons
     * touches rootLayout only from the UI thread.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... params) {
            // The database list is published to LauncherState.apps at once. When it is null or
            // empty, AppLoader's result replaces it. The returned string is always null and is not
            // used.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onPostExecute(String unused) {
            // Places whatever the loaders left in LauncherState.apps into this theme's rootLayout.
            addIcons(LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(Void... voidArr) {
        }
    }
}
