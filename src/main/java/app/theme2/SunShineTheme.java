/*
 * Builds a home-screen page in preview or live mode, chosen by config.isPreview. It has a time
 * widget at the top, a row of three small widgets in the centre and two rows of four icons.
 * setConfig must run first. buildContent creates sideLayout, keeps the caller's layout as
 * contentLayout, adds the widgets and then the icons, either at once or after AppLoadTask fills
 * the shared LauncherState.apps. addIcons puts four entries into contentLayout and four into
 * sideLayout, building each icon's parameters with createIconParams.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.layout.LayoutHelper;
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
import app.wallpaper.WaveMath;

public final class SunShineTheme extends ThemeBase {
    /**
     * Passed on to every icon view, to the weather widget factory and to AppLoader.loadApps.
     */
    public final AppPrefs callback;
    public final Activity activity;
    public final Context context;
    /**
     * Set only in preview mode, by setConfig; the live path reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;

    public ThemeConfig config;

    /**
     * Root returned by buildContent. The widgets, the second row of icons and the drawer tab are
     * added here.
     */
    public RelativeLayout sideLayout;
    /**
     * The layout handed to buildContent; it receives the first four icons. It is nested inside
     * sideLayout only in preview mode, and stays null if buildContent was given null.
     */
    public RelativeLayout contentLayout;

    public SunShineTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Every getter and flag in this class returns a constant, unaffected by config or by preview
     * mode.
     */
    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_DOCK";
    }
    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }
    @Override
    public final String getColor() {
        return "FF0000";
    }

    @Override
    public final String getTitle() {
        return "Sun shine";
    }
    @Override
    public final int getIconShape() {
        return 0;
    }
    @Override
    public final String getAccentColor() {
        return "26000000";
    }
    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }
    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getShadowSize() {
        return 13;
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
        return 15;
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
        return 43;
    }
    @Override
    public final int getItemHeight() {
        return 22;
    }
    @Override
    public final int getItemSpacing() {
        return 0;
    }
    @Override
    public final int getGridGap() {
        return 5;
    }
    @Override
    public final int getColumnCount() {
        return 1;
    }
    @Override
    public final int getRowCount() {
        return 0;
    }
    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }
    @Override
    public final boolean isFullScreen() {
        return false;
    }
    @Override
    public final boolean isHeaderHidden() {
        return false;
    }
    @Override
    public final boolean isLabelVisible() {
        return true;
    }
    @Override
    public final boolean isScrollable() {
        return false;
    }
    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    /**
     * Must run before buildContent. In preview mode it snapshots LauncherState.apps, which may
     * still be null or empty at this point.
     */
    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        if(config.isPreview)
            apps = LauncherState.apps;
    }

    @Override
    public final void initDefaults() {}

    @Override
    public final void initExtras() {}

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    /**
     * The figures below assume 1080 × 1920. Live, each widget is handed to Launcher.homeController
     * after its cast; a factory returning another type would throw ClassCastException.
     */
    @Override
    public final RelativeLayout buildContent(RelativeLayout currentLayout) {

        int width = config.width;
        int height = config.height;

        // add wallpaper layout
        if (config.isPreview) {
            sideLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, width, height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(width, height);
            sideLayout.setLayoutParams(topLayoutParams);
            sideLayout.setBackgroundColor(Color.TRANSPARENT);
            if (currentLayout != null) {
                contentLayout = currentLayout;
                sideLayout.addView(currentLayout);
            }
        } else {
            sideLayout = new RelativeLayout(context);
            sideLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            if (currentLayout != null) {
                contentLayout = currentLayout;
            }
        }

        /* add top layout */
        int timeLayoutSize = height / 4;
        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        RelativeLayout timeLayout = slidingPanelUtils.createViewForType(11, context, activity, timeLayoutSize, timeLayoutSize, "FF0000", config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(timeLayoutSize, timeLayoutSize, timeLayout, 0);
        timeLayout.setX(width / 2F - timeLayoutSize / 2F);
        timeLayout.setY(height / 30F);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeLayout;
        sideLayout.addView(timeLayout);

        // Nested in the time widget, so its offsets are relative to that widget. It is 480 wide by
        // (1920/10)/2 = 96 tall, at x = 240 - 240 = 0 and y = 480*13/20 = 312.
        int dateWidth = height / 4;
        int dateHeight = height / 10;
        RelativeLayout dateLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(20, context, activity, dateWidth, dateHeight / 2, config.color, config.typeface, config.isPreview, callback);
        ViewUtils2.setSizeAndBackground(dateWidth, dateHeight / 2, dateLayout, 0);
        dateLayout.setX(timeLayoutSize / 2F - dateWidth / 2F);
        dateLayout.setY(timeLayoutSize * 13 / 20F);
        if(!config.isPreview)
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable)dateLayout);
        timeLayout.addView(dateLayout);

        // Three squares of 12% of the height (230) are each centred on the page, then shifted in x
        // by -230, 0 and +230 to form a row. All three are lowered by 2% of the height, which int
        // division makes 38.
        int weather_size = height * 12 / 100;
        float weatherLayoutY = height * 2 / 100;
        // Battery widget, left of centre, with a fixed colour; live, it becomes the controller's
        // battery widget.
        View weatherLayout = new app.battery.BatteryWidgetBuilder().createBatteryWidget(20, context, activity, weather_size, weather_size, "FF0000", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams weatherLayoutParams = new RelativeLayout.LayoutParams(weather_size, weather_size);
        weatherLayout.setLayoutParams(weatherLayoutParams);
        weatherLayout.setBackgroundColor(Color.TRANSPARENT);
        weatherLayout.setX(-weather_size);
        weatherLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherLayout.setY(weatherLayoutY);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable)weatherLayout;
        sideLayout.addView(weatherLayout);

        // Text widget in the middle of the row, also with a fixed colour.
        RelativeLayout batteryLayout = new app.widget.TextWidgetFactory().createTextWidget(20, context, activity, weather_size, weather_size, "FF0000", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(weather_size, weather_size, RelativeLayout.CENTER_IN_PARENT, batteryLayout, 0);
        batteryLayout.setX(0);
        batteryLayout.setY(weatherLayoutY);
        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) batteryLayout;
        sideLayout.addView(batteryLayout);

        // Meter widget on the right of the row; it takes no colour argument.
        RelativeLayout ringLayout = new app.gauge2.MeterWidgetBuilder().createMeterWidget(20, context, weather_size, weather_size, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(weather_size, weather_size, ringLayout, 0, RelativeLayout.CENTER_IN_PARENT);
        ringLayout.setX(weather_size);
        ringLayout.setY(weatherLayoutY);
        if (!config.isPreview) Launcher.homeController.meterWidget = (MeterWidget) ringLayout;
        sideLayout.addView(ringLayout);

        // Preview places the icons from the setConfig snapshot. Live places them from
        // LauncherState.apps, or, when that list is null or empty, after AppLoadTask loads it in
        // the background.
        if (config.isPreview) {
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

        // Animated tab, live only. Width 1080 and height 1920 give a 216 × 135 tab at x 864, y 240,
        // rotated 180.
        if (!config.isPreview) {
            RelativeLayout animLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,animLayout);
            sideLayout.addView(animLayout);
            int tabWidth = width/5;
            int tabHeight = width/8;
            int tabX = width - tabWidth;
            int tabY = height/8;
            int rotation = 180;
            LauncherUtils.addDrawerTab(animLayout,context,tabWidth,tabHeight,tabX, tabY,"#26000000","#FFFFFF",rotation);
        }

        return sideLayout;
    }

    /**
     * Places list entries 0 to 7. The first four go into contentLayout and the last four into
     * sideLayout. With a null list or fewer entries the icons are left out.
     */
    public final void addIcons(List<ListEntry> list) {
        if (list == null || list.size() < 8) return;

        /* icon view layout */
        int margin = config.margin;
        int iconShortSide = ( config.width*7 / 100 );
        int iconWidth = (config.width - iconShortSide*5) / 4;
        int iconHeight = ( iconWidth * 100 / 100 );
        int [] iconLayoutRule = new int[1];
        iconLayoutRule[0] = RelativeLayout.ALIGN_PARENT_BOTTOM;

        // Left edges are 75, 326, 577 and 828, following gap*k + width*(k-1). Each icon is pinned
        // to the bottom of contentLayout, raised by one margin, with its label hidden.
        IconParams iconParams1 = createIconParams(iconWidth, iconHeight, false, iconShortSide, -margin, iconLayoutRule);
        ListEntry appInfo = list.get(0);
        View iconLayout = LauncherUtils.createIconView(context, activity, appInfo, iconParams1, 5, callback, config.isPreview);
        contentLayout.addView(iconLayout);

        IconParams iconParams2 = createIconParams(iconWidth, iconHeight, false, iconShortSide*2 + iconWidth, -margin, iconLayoutRule);
        appInfo = list.get(1);
        iconLayout = LauncherUtils.createIconView(context, activity, appInfo, iconParams2, 5, callback, config.isPreview);
        contentLayout.addView(iconLayout);

        IconParams iconParams3 = createIconParams(iconWidth, iconHeight, false, iconShortSide*3 + iconWidth*2, -margin, iconLayoutRule);
        appInfo = list.get(2);
        iconLayout = LauncherUtils.createIconView(context, activity, appInfo, iconParams3, 5, callback, config.isPreview);
        contentLayout.addView(iconLayout);

        IconParams iconParams4 = createIconParams(iconWidth, iconHeight, false, iconShortSide*4 + iconWidth*3, -margin, iconLayoutRule);
        appInfo = list.get(3);
        iconLayout = LauncherUtils.createIconView(context, activity, appInfo, iconParams4, 5, callback, config.isPreview);
        contentLayout.addView(iconLayout);

        // The second row has the same widths but is 30% taller (176*130/100 = 228), with labels
        // shown.
        int iconWidthSide = (config.width - iconShortSide*5) / 4;
        int iconHeightSide = ( iconWidthSide * 130 / 100 );
        int iconLiftLeft = iconShortSide;
        // Preview lifts the row by WaveMath.mulDivAdd over the height, 2, 100 and
        // -config.bottomOffset. Live uses (-1920*2)/100 = -38.
        int iconLiftTop;
        if(config.isPreview)
            iconLiftTop = WaveMath.mulDivAdd(config.height, 2, 100,-config.bottomOffset);
        else
            iconLiftTop = -config.height * 2 / 100;

        IconParams iconParams5 = createIconParams(iconWidthSide, iconHeightSide, true, iconLiftLeft, iconLiftTop, iconLayoutRule);
        appInfo = list.get(4);
        iconLayout = LauncherUtils.createIconView(context, activity, appInfo, iconParams5, 5, callback, config.isPreview);
        sideLayout.addView(iconLayout);

        // Entry 5 is placed at 75*2 + 176 = 326 and added by addViewLinear. Its return value
        // becomes entry 6's left edge, and entry 6's return gives entry 7's. Entries 4 and 7 are
        // added directly.
        IconParams iconParams7 = createIconParams(iconWidthSide, iconHeightSide, true, iconShortSide*2 + iconWidthSide, iconLiftTop, iconLayoutRule);
        appInfo = list.get(5);
        iconLayout = LauncherUtils.createIconView(context, activity, appInfo, iconParams7, 5, callback, config.isPreview);
        int right = GeometryHelper.addViewLinear(sideLayout,iconLayout,iconWidthSide, 2, iconShortSide*3);

        IconParams iconParams9 = createIconParams(iconWidthSide, iconHeightSide, true, right, iconLiftTop, iconLayoutRule);
        appInfo = list.get(6);
        iconLayout = LauncherUtils.createIconView(context, activity, appInfo, iconParams9, 5, callback, config.isPreview);
        right = GeometryHelper.addViewLinear(sideLayout,iconLayout,iconWidthSide, 3, iconShortSide*4);

        IconParams iconParams11 = createIconParams(iconWidthSide, iconHeightSide, true, right, iconLiftTop, iconLayoutRule);
        appInfo = list.get(7);
        iconLayout = LauncherUtils.createIconView(context, activity, appInfo, iconParams11, 5, callback, config.isPreview);
        sideLayout.addView(iconLayout);
    }

    /* dock icon params */
    public final IconParams createIconParams(int iw, int ih, boolean lab, int il, int it, int [] rules) {

        IconParams iconParams = new IconParams();
        iconParams.width = iw;
        iconParams.height = ih;
        iconParams.iconStyle = getIconStyle();
        iconParams.margin = config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 70;
        iconParams.textSize = config.textSize;
        iconParams.textColor = getTextColor();
        iconParams.typeface = config.typeface;
        iconParams.iconShape = 5;
        iconParams.themeColor = getAccentColor();
        iconParams.showLabel = lab;
        iconParams.x = il;
        iconParams.y = it;
        iconParams.labelPercent = 80;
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
     * touches the layouts only from the UI thread.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... params) {
            // Publishes the database list to LauncherState.apps at once, replacing it with
            // AppLoader's result when it is null or empty. The returned string is always null.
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
            // Places the loaded list; with fewer than eight entries, or null, addIcons adds
            // nothing.
            addIcons(LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(Void... voidArr) {
        }
    }

}
