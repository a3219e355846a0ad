/*
 * Builds one theme page in two parts. The header is a transparent layout holding a
 * WeatherWidgetFactory widget, a CircleView that wraps a DialView and a WeatherView, and a
 * settings icon. The content is a root layout holding a SlidingPanelUtils panel, a
 * DateWidgetFactory widget, two BatteryWidgetBuilder widgets, up to ten app icons around a
 * GaugeView and, on the live page only, a drawer tab. setConfig must run first, because
 * getHeaderView, buildContent and addAppIcons all read config. Only the live page registers
 * widgets with Launcher.homeController, and it takes icons from LauncherState.apps, loading that
 * list on a background task when it is empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.button.SlidingPanelUtils;
import app.battery.BatteryWidgetBuilder;
import app.clock.DateWidgetView;
import app.model.AppLoader;
import app.model.ListEntry;
import app.data.AppDatabase;
import app.text.DialView;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.layout.LayoutHelper;
import gauge.view.CircleView;
import gauge.view.GaugeView;
import paint.AngleMath;
import androidx.activity.WallpaperFactory;

import java.util.List;

public final class ThemePreviewPage2 extends ThemeBase
{
    /**
     * Set by setConfig and read by getHeaderView, buildContent, addAppIcons and buildIconStyle, so
     * it must be assigned before any of them runs.
     */
    public ThemeConfig config;
    /**
     * Created anew by each buildContent call; addAppIcons and the load task add their views to
     * whichever root is current at that moment.
     */
    public RelativeLayout root;
    /**
     * Assigned only for previews, by setConfig; the live page reads LauncherState.apps instead and
     * does not set this field.
     */
    public List<ListEntry> apps;
    /**
     * Handed on to the weather widget, to the app loader and to every icon view built here.
     */
    public final AppPrefs callback;
    public final Context context;
    public final Activity activity;

    public ThemePreviewPage2(final Context context1, final Activity activity1, final AppPrefs callback1) {
        super();
        context = context1;
        activity = activity1;
        callback = callback1;
    }

    /**
     * These overrides return fixed theme values and read no config, so unlike the layout methods
     * they may be called before setConfig.
     */
    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getGridGap() {
        return 28;
    }

    @Override
    public int getItemWidth() {
        return 8;
    }

    @Override
    public int getItemHeight() {
        return 45;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getItemSpacing() {
        return 9;
    }

    @Override
    public String getTitle() {
        return "Creative hitech";
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    /**
     * Hex without a leading '#'. getAccentColor returns the same value and buildContent hard-codes
     * it for the animated view, so change all three together.
     */
    @Override
    public String getColor() {
        return "c43b00";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "c43b00";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getShadowSize() {
        return 7;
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
    public int getIconPadding() {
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
    public int getIconShape() {
        return 0;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public void setConfig(final ThemeConfig config1) {
        // A preview reads the list once, here, and a later reassignment of LauncherState.apps does
        // not reach this page. A preview places icons only for the entries it holds then.
        config = config1;
        if(config.isPreview)
            apps = LauncherState.apps;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public RelativeLayout getHeaderView() {
        RelativeLayout headerLayout;
        // Both branches yield a transparent layout of config.width by config.height; only the
        // preview branch carries a wallpaper from WallpaperFactory.
        if(config.isPreview)
        {
            // Preview builds on the layout from WallpaperFactory.build with flag 0, where buildContent passes
            // config.previewFlags.
            headerLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, 0);
            headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            headerLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        else
        {
            headerLayout = new RelativeLayout(context);
            headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            headerLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        // For height 1920, clearDrawer is 960 and clearDrawerInsideOut is 480; these two values
        // size the circle, the dial and the weather readout below.
        int clearDrawer = config.height/2;
        int clearDrawerInsideOut = clearDrawer/2;

        // The weather widget spans the whole header and is then shifted down by three margins.
        View clockLayoutView = new app.weather.WeatherWidgetFactory().createWeatherWidget(45, context, activity, config.width, config.height, config.themeColor, config.typeface, config.isPreview, callback);
        RelativeLayout.LayoutParams clockLayoutParam = new RelativeLayout.LayoutParams(config.width,config.height);
        clockLayoutView.setLayoutParams(clockLayoutParam);
        // The rule is added after setLayoutParams, but it goes on the same params object, so it
        // still applies.
        clockLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // parseColor reads eight digits as AARRGGBB, so the alpha of 00 makes this background
        // fully transparent.
        clockLayoutView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        clockLayoutView.setY(config.margin * 3);
        if(!config.isPreview) {
            // On the live page the factory's view must be an app.weather.Refreshable, or this cast
            // throws; previews skip the registration.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) clockLayoutView);
        }
        headerLayout.addView(clockLayoutView);

        // The circle's side is clearDrawerInsideOut plus clearDrawer/20, which gives 480 + 48 =
        // 528 for height 1920, and it is centred in the header.
        CircleView circleView = new CircleView(context, clearDrawerInsideOut + clearDrawer/20, clearDrawerInsideOut + clearDrawer/20, config.themeColor, config.margin/6);
        RelativeLayout.LayoutParams circleViewParam = new RelativeLayout.LayoutParams(clearDrawerInsideOut + clearDrawer/20, clearDrawerInsideOut + clearDrawer/20);
        circleViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        circleView.setLayoutParams(circleViewParam);
        circleView.setBackgroundColor(Color.parseColor("#000000"));
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(circleView);
        }

        // The dial is clearDrawerInsideOut square and is centred inside the circle, which is
        // clearDrawer/20 wider and taller.
        DialView clearWidgetView = new DialView(context, config.themeColor, clearDrawerInsideOut, clearDrawerInsideOut);
        RelativeLayout.LayoutParams clearWidgetViewParam = new RelativeLayout.LayoutParams(clearDrawerInsideOut,clearDrawerInsideOut);
        clearWidgetViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        clearWidgetView.setLayoutParams(clearWidgetViewParam);
        clearWidgetView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(clearWidgetView);
        }
        circleView.addView(clearWidgetView);

        // The readout is centred in the dial and then moved by one margin on each axis; for height
        // 1920 and margin 20 it is 440 by 220.
        WeatherView weatherView = new WeatherView(context, clearDrawerInsideOut-2*config.margin, clearDrawer/4-config.margin, config.themeColor, activity, config.isPreview);
        RelativeLayout.LayoutParams weatherViewParam = new RelativeLayout.LayoutParams(clearDrawerInsideOut-2*config.margin,clearDrawer/4-config.margin);
        weatherViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherView.setLayoutParams(weatherViewParam);
        weatherView.setX(config.margin);
        weatherView.setY(config.margin);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        clearWidgetView.addView(weatherView);
        // The circle joins the header after its children are attached and after the weather
        // widget, so it draws above that widget.
        headerLayout.addView(circleView);

        // For height 1920 the settings icon is 106 px square and sits at y = 1920 - 320 + 106 =
        // 1706.
        int iconSize = config.height/18;

        final ImageView settingsImageView = new ImageView(context);
        AngleMath.setIconImage(iconSize, iconSize, RelativeLayout.CENTER_HORIZONTAL, settingsImageView, R.drawable.settings);
        settingsImageView.setY(config.height - config.height/6.0F + iconSize);
        headerLayout.addView(settingsImageView);

        return headerLayout;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getMarginTop() {
        return 1;
    }

    @Override
    public void release() {

    }

    @Override
    public RelativeLayout buildContent(final RelativeLayout relativeLayout) {
        // The preview root uses config.wallpaperColorIndex rather than the flag 0 used for the
        // header, and the given layout goes in first, beneath every widget added later; the live
        // root ignores relativeLayout and fills the parent's height.
        if(config.isPreview)
        {
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            root.setBackgroundColor(Color.TRANSPARENT);
            if(relativeLayout!=null)
                root.addView(relativeLayout);
        }
        else
        {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }


        SlidingPanelUtils slidingPanelUtilsTop = new SlidingPanelUtils();
        // A square panel of height/6, centred horizontally and placed at 5% of the height, which
        // gives 320 px at y = 96 for height 1920.
        RelativeLayout leftPanel = slidingPanelUtilsTop.createViewForType(45, context, activity,config.height / 6, config.height / 6, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(config.height / 6, config.height / 6, leftPanel, 0, RelativeLayout.CENTER_HORIZONTAL);
        leftPanel.setY(config.height * 5 / 100);
        if(!config.isPreview) {
            // On the live page the panel must be an app.callback.TypefaceListener, or this cast
            // throws.
            Launcher.homeController.addPageListener((app.callback.TypefaceListener) leftPanel);
        }
        root.addView(leftPanel);

        // For height 1920 the date widget is 640 tall; its width comes from AngleMath.toRadians
        // with the fixed values 51.5 and 100.0, truncated to int.
        int textDrawer = config.height/3;

        int calendar = (int) AngleMath.toRadians(config.height, config.height, config.height, 51.5, 100.0);

        RelativeLayout textLayoutView = new app.clock.DateWidgetFactory().createDateWidget(45, context, activity, calendar,textDrawer, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndRules(calendar,textDrawer, textLayoutView, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
        textLayoutView.setBackgroundColor(Color.TRANSPARENT);
        // The widget is aligned to the bottom and then lifted by height/8, which is 240 px for
        // height 1920.
        textLayoutView.setY(-config.height/8);
        // Like the register calls, these three homeController assignments run only outside
        // preview.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) textLayoutView;
        root.addView(textLayoutView);

        BatteryWidgetBuilder batteryWidgetBuilderTransparent = new BatteryWidgetBuilder();
        // Two identical battery widgets, each height/8 square (240 px for height 1920), are pinned
        // to the left and right edges two margins from the top.
        RelativeLayout batteryWidgetBuilderViewTransparent = batteryWidgetBuilderTransparent.createBatteryWidget(45, context, activity,config.height / 8, config.height / 8, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(config.height / 8, config.height / 8, RelativeLayout.ALIGN_PARENT_LEFT, batteryWidgetBuilderViewTransparent, 0);
        batteryWidgetBuilderViewTransparent.setY(config.margin * 2);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidgetBuilderViewTransparent;
        root.addView(batteryWidgetBuilderViewTransparent);

        RelativeLayout clearWidgetBuilderTransparentView = new app.battery.BatteryWidgetBuilder().createBatteryWidget(45, context, activity, config.height / 8, config.height / 8, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(config.height / 8, config.height / 8, RelativeLayout.ALIGN_PARENT_RIGHT, clearWidgetBuilderTransparentView, 0);
        clearWidgetBuilderTransparentView.setY(config.margin * 2);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) clearWidgetBuilderTransparentView;
        root.addView(clearWidgetBuilderTransparentView);

        // Previews use the cached list; a live page loads the apps first if none are cached
        if(config.isPreview)
            addAppIcons(apps);
        else
        {
            // A null or empty cache starts AppLoadTask on the thread pool; icons then appear only
            // once the task finishes, and they are added after the drawer tab container, so they
            // draw above it.
            if(LauncherState.apps != null && LauncherState.apps.size()!=0)
                addAppIcons(LauncherState.apps);
            else
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

        if(!config.isPreview)
        {
            // For width 1080 and height 1920, the numeric position arguments of the drawer tab
            // come to 216, 135, 864 and 455.
            RelativeLayout iconLinerlayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT, iconLinerlayout);
            root.addView(iconLinerlayout);
            LauncherUtils.addDrawerTab(iconLinerlayout, context, config.width/5, config.width/8, config.width-config.width/5, config.width/8+config.height/6, "#c43b00", "#FFFFFF", 180);
        }

        return root;
    }

    /**
     * Inner class: it keeps this page reachable until onPostExecute, which needs root and config
     * already set by buildContent.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the UI thread and writes the shared LauncherState.apps directly, trying the
            // database list first.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            // A null or empty database list falls back to AppLoader, whose result replaces it.
            if(LauncherState.apps == null || LauncherState.apps.size()<=0)
            {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            // onPostExecute ignores this result and reads LauncherState.apps instead.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }

    // The first four icons go in a row, the other six around the central gauge
    public final void addAppIcons(List<ListEntry> apps) {
        // Reads get(0) to get(9), leaving out the slots a shorter list has no entry for, and needs
        // root from buildContent. For width 1080, iconSize is 75.
        int iconSize = config.width * 7/100;
        // The array {12} becomes IconParams.rules for the four row icons through buildIconStyle.
        int iconLabelSize = 12;
        int[] iconLabelArray = {iconLabelSize};

        int iconSize1 = ViewHelper.computeIntRatio(iconSize, 5, config.width, 4);
        // Multiplying by 100 and then dividing by 100 leaves iconSize1 as it was, so the row icons
        // are as tall as they are wide.
        int iconLabelSize1 = iconSize1 * 100/100;
        // The first row icon uses x = iconSize and y = -config.margin, the same y that the other
        // three row icons use.
        IconParams iconParams1 = buildIconStyle(iconSize1, iconLabelSize1, iconSize, -config.margin, config.iconShape, config.themeColor, iconLabelArray);
        int widthDiff = 0;
        // apps must not be null, because size() is called on it before any get.
        if (apps.size() > 0) {
            View calendar = LauncherUtils.createIconView(context, activity, apps.get(0), iconParams1, iconParams1.iconColor, callback, config.isPreview);
            // The value returned by GeometryHelper.addViewLinear becomes the x of the second icon;
            // with an empty list it stays 0.
            widthDiff = GeometryHelper.addViewLinear(root, calendar, iconSize, 2, iconSize1);
        }

        IconParams iconParams2 = buildIconStyle(iconSize1, iconLabelSize1, widthDiff, -config.margin, config.iconShape, config.themeColor, iconLabelArray);
        if (apps.size() > 1) {
            View tv = LauncherUtils.createIconView(context, activity, apps.get(1), iconParams2, iconParams2.iconColor, callback, config.isPreview);
            root.addView(tv);
        }

        // The third and fourth icons are one step of iconSize1 + iconSize apart: x = 2*iconSize1 +
        // 3*iconSize, then 3*iconSize1 + 4*iconSize.
        IconParams iconParams3 = buildIconStyle(iconSize1, iconLabelSize1, iconSize1*2+iconSize*3, -config.margin, config.iconShape, config.themeColor, iconLabelArray);
        if (apps.size() > 2) {
            View music = LauncherUtils.createIconView(context, activity, apps.get(2), iconParams3, iconParams3.iconColor, callback, config.isPreview);
            root.addView(music);
        }

        IconParams iconParams4 = buildIconStyle(iconSize1, iconLabelSize1, iconSize1*3+iconSize*4, -config.margin, config.iconShape, config.themeColor, iconLabelArray);
        if (apps.size() > 3) {
            View message = LauncherUtils.createIconView(context, activity, apps.get(3), iconParams4, iconParams4.iconColor, callback, config.isPreview);
            root.addView(message);
        }

        // For height 1920 the gauge is 928 wide (generalDrawerHalf) and 768 tall (generalDrawer),
        // centred in root.
        int generalDrawer = config.height/2 - config.height/10;
        int generalDrawerHalf = config.height/2 - config.height/60;
        GaugeView clearWidgetView = new GaugeView(context,generalDrawerHalf,generalDrawer, config.themeColor, config.isPreview);
        RelativeLayout.LayoutParams clearWidgetViewParam = new RelativeLayout.LayoutParams(generalDrawerHalf,generalDrawer);
        clearWidgetView.setLayoutParams(clearWidgetViewParam);
        clearWidgetViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        clearWidgetView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(clearWidgetView);
        }
        root.addView(clearWidgetView);

        // For height 1920, sidesHeight is 25, iconSize2 is 134 and rightIconCenter is 116.
        int sidesHeight = generalDrawer/30;

        int iconSize2 = config.height * 7/100;
        int iconLabelSize2 = iconSize2 * 100/100;
        int rightIconCenter = generalDrawerHalf/8;
        // Gauge icons are placed in the gauge's own coordinates with Color.WHITE, "26000000" and
        // no rules. The left column's x values are 116 - 12 = 104, then 116 - 37 = 79, then 104
        // again, so the middle icon sits further left; its y values are 154, 317 and 768 - 154 -
        // 134 = 480 for height 1920.
        IconParams iconParams5 = buildIconStyle(iconSize2, iconLabelSize2, rightIconCenter-sidesHeight/2, generalDrawerHalf/6, Color.WHITE, "26000000", null);
        if (apps.size() > 4) clearWidgetView.addView(LauncherUtils.createIconView(context, activity, apps.get(4), iconParams5, iconParams5.iconColor, callback, config.isPreview));

        IconParams iconParams6 = buildIconStyle(iconSize2, iconLabelSize2, rightIconCenter-3*sidesHeight/2, generalDrawer/2-iconSize2/2, Color.WHITE, "26000000", null);
        if (apps.size() > 5) clearWidgetView.addView(LauncherUtils.createIconView(context, activity, apps.get(5), iconParams6, iconParams6.iconColor, callback, config.isPreview));

        IconParams iconParams7 = buildIconStyle(iconSize2, iconLabelSize2, rightIconCenter-sidesHeight/2, generalDrawer-generalDrawerHalf/6-iconSize2, Color.WHITE, "26000000", null);
        if (apps.size() > 6) clearWidgetView.addView(LauncherUtils.createIconView(context, activity, apps.get(6), iconParams7, iconParams7.iconColor, callback, config.isPreview));

        // The right column mirrors the left across the gauge width with x = generalDrawerHalf -
        // leftX - iconSize2, giving 928 - 104 - 134 = 690 and 928 - 79 - 134 = 715, and it uses
        // the same three y values.
        IconParams iconParams8 = buildIconStyle(iconSize2, iconLabelSize2, generalDrawerHalf-(rightIconCenter-sidesHeight/2)-iconSize2, generalDrawerHalf/6, Color.WHITE, "26000000", null);
        if (apps.size() > 7) clearWidgetView.addView(LauncherUtils.createIconView(context, activity, apps.get(7), iconParams8, iconParams8.iconColor, callback, config.isPreview));

        IconParams iconParams9 = buildIconStyle(iconSize2, iconLabelSize2, generalDrawerHalf-(rightIconCenter-3*sidesHeight/2)-iconSize2, generalDrawer/2-iconSize2/2, Color.WHITE, "26000000", null);
        if (apps.size() > 8) clearWidgetView.addView(LauncherUtils.createIconView(context, activity, apps.get(8), iconParams9, iconParams9.iconColor, callback, config.isPreview));

        IconParams iconParams10 = buildIconStyle(iconSize2, iconLabelSize2, generalDrawerHalf-(rightIconCenter-sidesHeight/2)-iconSize2, generalDrawer-generalDrawerHalf/6-iconSize2, Color.WHITE, "26000000", null);
        if (apps.size() > 9) clearWidgetView.addView(LauncherUtils.createIconView(context, activity, apps.get(9), iconParams10, iconParams10.iconColor, callback, config.isPreview));

    }

    /**
     * iconLabelSize is stored as height, not as a label size; the label size follows the font
     * size setting. iconLabel, which may be null, holds the layout rules, and design, label colour
     * and percentages are fixed here.
     */
    public final IconParams buildIconStyle(int iconSize, int iconLabelSize, int x, int y, int iconColour, String iconFrame, int[] iconLabel) {
        IconParams iconParams = new IconParams();
        iconParams.width = iconSize;
        iconParams.height = iconLabelSize;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        // Margin, text size and typeface come from config, so config must already be set.
        iconParams.margin=config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        // The percentages are fixed: icon 65, label 70, width and height 100.
        iconParams.iconPercent = 65;
        iconParams.textSize = config.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        // The fifth argument is stored as iconShape and the sixth as themeColor; row icons pass
        // config.iconShape and config.themeColor in those places, and gauge icons pass Color.WHITE
        // and "26000000".
        iconParams.iconShape = iconColour;
        iconParams.themeColor = iconFrame;
        iconParams.x=x;
        iconParams.y=y;
        iconParams.labelPercent=70;
        iconParams.rules = iconLabel;
        // Both visibility flags are set to true for every icon built here.
        iconParams.showLabel = true;
        iconParams.showIcon = true;
        return iconParams;
    }
}
