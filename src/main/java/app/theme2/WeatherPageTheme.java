/*
 * Builds the two pages of a launcher home-screen theme as RelativeLayout trees. buildContent makes
 * the main page: date, toggle, clock and battery widgets, a bottom bar with two corner buttons, a
 * centred dial and six app icons. getHeaderView makes a second page around a weather dial and a
 * weather widget. setConfig has to run first, since both builders and the icon helpers read the
 * config field with no null check. Outside preview each live widget is registered with
 * Launcher.homeController, and icons come from the static LauncherState.apps, loaded on a
 * background task when it is empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.model.ListEntry;
import app.model.AppLoader;
import app.data.AppDatabase;
import app.battery.Refreshable;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.text.DialView;
import app.text.WeatherView;
import app.dial2.WaveIconView;
import app.dial2.MarkerIconView;
import app.dial2.MirroredMarkerIconView;
import app.dial2.SettingsSearchView;
import app.dial2.LoadingSpinner;
import app.icon3.DocumentIconView;
import gauge.view.CircleView;
import app.quicksettings.WidgetBuilder;
import app.quicksettings.ToggleStateListener;
import app.button.SlidingPanelUtils;
import app.battery.BatteryWidgetBuilder;
import app.layout.LayoutHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Keeps the two root layouts it builds in fields, so later work such as the background app load
 * can still add views to the current main page.
 */
public final class WeatherPageTheme extends ThemeBase {
    public final Context context;
    public final Activity activity;
    public ThemeConfig config;
    /**
     * Copy of the LauncherState.apps reference taken by setConfig in preview mode only;
     * buildContent hands it to addAppIcons in preview, and it stays null otherwise.
     */
    public List<ListEntry> appList;
    /**
     * Root of the main page, replaced on each buildContent call; addAppIcons adds to whatever
     * layout this holds at the moment it runs, including after the background load.
     */
    public RelativeLayout mainLayout;
    /**
     * Root of the second page, replaced on each getHeaderView call.
     */
    public RelativeLayout secondaryLayout;

    /**
     * Passed through to icon views, the app loader, the weather widget and, for its animation
     * flag, the loading spinner.
     */
    public final AppPrefs host;

    public WeatherPageTheme(final Context context, Activity activity, AppPrefs host) {
        this.context = context;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public String getTitle() {
        return "Latest hitech";
    }

    /**
     * Places exactly six icons, or none from a list of fewer than six entries. Icons 1 and 2 sit in
     * the upper row from the left, icon 0 is in the lower row at column three, and icons 3 to 5
     * mirror columns one to three from the right in the upper row. Example: config.width 1080
     * gives horizontalSpacing 54.
     */
    public void addAppIcons(List<ListEntry> appList){
        if(appList == null || appList.size() < 6){
            return;
        }
        // 5% of the width in whole pixels, used both as the gap between icons and as the distance
        // from the bottom and side edges.
        int horizontalSpacing = config.width*5/100;
        int iconWidth = ViewHelper.computeIntRatio(horizontalSpacing, 6, config.width, 5);
        // Multiplying by 100 and dividing by 100 leaves the value unchanged, so every icon is
        // square.
        int iconHeight = iconWidth*100/100;
        int[] rules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Third column of the lower row: three gaps plus two icon widths from the left, e.g.
        // 162+2w with spacing 54 and icon width w.
        int iconPosX = horizontalSpacing*3+iconWidth*2;
        // One gap up from the bottom; the upper row uses -spacing-(spacing+iconWidth), one icon
        // and one more gap higher, e.g. -108-w with spacing 54.
        int iconPosY = -horizontalSpacing;

        IconParams iconParams = this.createIconConfig(iconWidth, iconHeight, iconPosX, iconPosY, rules, config.iconPadding);
        mainLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(0), iconParams, iconParams.iconShape, host, config.isPreview));

        iconParams = this.createIconConfig(iconWidth, iconHeight, horizontalSpacing, -horizontalSpacing-(horizontalSpacing+iconWidth), rules, config.iconPadding);
        mainLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(1), iconParams, iconParams.iconShape, host, config.isPreview));

        iconParams = this.createIconConfig(iconWidth, iconHeight, horizontalSpacing*2+iconWidth, -horizontalSpacing-(horizontalSpacing+iconWidth), rules, config.iconPadding);
        mainLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(2), iconParams, iconParams.iconShape, host, config.isPreview));

        // A new array rather than changing the old one, because createIconConfig stores the array
        // reference in each IconParams and the first three still point to the bottom-only rules.
        rules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_RIGHT};
        // With right alignment the x offsets are negative and count inward from the right edge:
        // -s, -2s-w and -3s-2w for columns one to three.
        iconPosX = -horizontalSpacing;
        iconPosY = -horizontalSpacing-(horizontalSpacing+iconWidth);

        iconParams = this.createIconConfig(iconWidth, iconHeight, iconPosX, iconPosY, rules, config.iconPadding);
        mainLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(3), iconParams, iconParams.iconShape, host, config.isPreview));

        iconParams = this.createIconConfig(iconWidth, iconHeight, -horizontalSpacing*2-iconWidth, -horizontalSpacing-(horizontalSpacing+iconWidth), rules, config.iconPadding);
        mainLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(4), iconParams, iconParams.iconShape, host, config.isPreview));

        iconParams = this.createIconConfig(iconWidth, iconHeight, -horizontalSpacing*3-iconWidth-iconWidth, -horizontalSpacing-(horizontalSpacing+iconWidth), rules, config.iconPadding);
        mainLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(5), iconParams, iconParams.iconShape, host, config.isPreview));

    }

    /**
     * Fills a fresh IconParams on each call, so the six icons never share one mutable object.
     * Size, offsets, rules and iconPadding come from the caller; spacing, typeface, colour and
     * text size come from config, which must already be set. iconPadding is stored in the
     * iconShape field, which addAppIcons then also passes separately as the shape argument. Labels
     * are off and both click kinds are on.
     */
    public IconParams createIconConfig(int iconWidth, int iconHeight, int iconPosX, int iconPosY, int[] rules, int iconPadding){
        IconParams iconParams = new IconParams();
        iconParams.width = iconWidth;
        iconParams.height = iconHeight;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.spacing;
        iconParams.typeface = config.typeface;
        iconParams.iconShape = iconPadding;
        iconParams.themeColor = config.color;
        iconParams.textColor = "FFFFFF";
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 60;
        iconParams.textSize = config.textSize;
        iconParams.showLabel = false;
        iconParams.x = iconPosX;
        iconParams.y = iconPosY;
        iconParams.labelPercent = 70;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;

        return iconParams;
    }

    /**
     * Non-static inner AsyncTask so it can reach this theme's context, host and addAppIcons;
     * buildContent starts it only when LauncherState.apps is null or empty.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... params) {
            // Runs off the main thread; reads the stored list first and only falls back to a full
            // AppLoader load when that result is null or empty.
            List<ListEntry> appList = AppDatabase.getInstance().getAppList(context);
            // Assigned before the check, so the static list keeps the database result whenever
            // that result is non-empty.
            LauncherState.apps = appList;
            if(LauncherState.apps==null || LauncherState.apps.size()<=0){
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, host);
            }
            // The result string is not used; the loaded list travels through LauncherState.apps
            // instead.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final void onPostExecute(String result) {
            // AsyncTask calls this on the main thread, so adding views here is allowed; fewer than
            // six loaded apps leaves the page without icons.
            addAppIcons(LauncherState.apps);
        }
    }

    /**
     * Makes a wave-shaped bar of the given size, bottom-aligned and shifted right by shadowPosX;
     * both builders use it to fill the gap between their two bottom corner pieces. Example: width
     * 1080 and spacing 10 give corners of 250, so the bar is 580 wide and starts at x 250.
     */
    public RelativeLayout createSearchBar(Context context, int shadowWidth, int shadowHeight, int shadowPosX, String color){
        RelativeLayout searchBar = new WaveIconView(context, color, shadowWidth, shadowHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(shadowWidth, shadowHeight);
        searchBar.setLayoutParams(layoutParams);
        // The rule is added after setLayoutParams, but to the same params object, so it still
        // applies at layout time.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        searchBar.setX(shadowPosX);
        // The leading 00 alpha byte makes this colour fully transparent whatever the RGB digits;
        // the corner pieces below use the same pattern.
        searchBar.setBackgroundColor(Color.parseColor("#00226587"));

        return searchBar;
    }

    @Override
    public String getColor() {
        // Same hex string that buildContent hard-codes for the date, toggle and battery widgets;
        // getAccentColor returns it too.
        return "46b4f0";
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        if(this.config.isPreview){
            appList = LauncherState.apps;
        }

    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout headerView) {
        if(config.isPreview){
            // In preview the root is a wallpaper-backed layout of the full config size, and the
            // passed header view becomes its first child; outside preview the header is not used
            // here.
            mainLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams mainLayoutInfo = new RelativeLayout.LayoutParams(config.width, config.height);
            mainLayout.setLayoutParams(mainLayoutInfo);
            mainLayout.setBackgroundColor(Color.TRANSPARENT);

            if(headerView!=null) {
                mainLayout.addView(headerView);
            }
        }
        else{
            mainLayout = new RelativeLayout(context);
            // -1 is RelativeLayout.LayoutParams.MATCH_PARENT, so the live page takes its parent's
            // height.
            RelativeLayout.LayoutParams mainLayoutInfo = new RelativeLayout.LayoutParams(config.width, -1);
            mainLayout.setLayoutParams(mainLayoutInfo);
        }

        // Full-page background that also holds the bottom corners, search bar and dial added
        // further down, so their setX and setY are measured inside it.
        SettingsSearchView bottomDrawable = new SettingsSearchView(context, config.color, config.width, config.height, activity, config.isPreview);
        RelativeLayout.LayoutParams bottomDrawableLayoutParams = new RelativeLayout.LayoutParams(config.width, config.height);
        bottomDrawable.setLayoutParams(bottomDrawableLayoutParams);
        bottomDrawable.setBackgroundColor(Color.TRANSPARENT);

        // Preview views are never registered, so previews do not receive page events.
        if(!config.isPreview){
            Launcher.homeController.addPageListener(bottomDrawable);
        }

        mainLayout.addView(bottomDrawable);

        // A quarter of the height, used only to lift the bottom-aligned date widget; at 1080x2160
        // the widget is 864x166 and sits 540 px above the bottom.
        int timeWidgetHeight = config.height*25/100;
        View timeWidget = new app.clock.DateWidgetFactory().createDateWidget(40, context, activity, config.width-config.width/5,
                config.height/13, "46b4f0", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams timeWidgetParams = new RelativeLayout.LayoutParams(config.width-config.width/5,
                config.height/13);
        timeWidget.setLayoutParams(timeWidgetParams);
        timeWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        timeWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        timeWidget.setBackgroundColor(Color.TRANSPARENT);
        timeWidget.setY(-timeWidgetHeight);
        // The cast needs the factory to return a DateWidgetView for type 40; any other view type
        // throws ClassCastException here.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) timeWidget;
        mainLayout.addView(timeWidget);

        // Square toggle widget of a third of the width plus one spacing, e.g. 370 px for width
        // 1080 and spacing 10, placed a fifth of the height down and two spacings in from the
        // left.
        int quickSettings = config.width/3+config.spacing;
        WidgetBuilder widgetBuilderTwo = new WidgetBuilder();
        RelativeLayout wifiWidget = widgetBuilderTwo.createWidget(36, context, activity, quickSettings,
                quickSettings, "46b4f0", config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(quickSettings, quickSettings, wifiWidget, 0);
        wifiWidget.setY(config.height/5.0f);
        wifiWidget.setX(config.spacing*2);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) wifiWidget;
        mainLayout.addView(wifiWidget);


        // Clock panel a third of the width plus six spacings wide and 12% of the height tall,
        // centred horizontally and placed a sixtieth of the height from the top.
        int clockWidgetWidth = config.width/3+config.spacing*6;
        SlidingPanelUtils widgetBuilderOne = new SlidingPanelUtils();
        RelativeLayout clockWidget = widgetBuilderOne.createViewForType(41, context, activity, clockWidgetWidth,
                config.height*12/100, config.color, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(clockWidgetWidth, config.height*12/100, RelativeLayout.CENTER_HORIZONTAL, clockWidget, 0);
        clockWidget.setY(config.height/60.0f);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockWidget;
        mainLayout.addView(clockWidget);

        // Battery widget a third of the width plus a fifteenth of the height wide, right-aligned
        // at height/4.5, e.g. 504 wide and 480 down for 1080x2160.
        int batteryProgressWidth = config.width/3+config.height/15;
        int batteryProgressHeight = GeometryHelper.scaledOffset(config.height, 60, 2, config.height/7);
        BatteryWidgetBuilder widgetBuilderV = new BatteryWidgetBuilder();
        RelativeLayout batteryProgressBar = widgetBuilderV.createBatteryWidget(32, context, activity,
                batteryProgressWidth, batteryProgressHeight, "46b4f0", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(batteryProgressWidth, batteryProgressHeight, RelativeLayout.ALIGN_PARENT_RIGHT, batteryProgressBar, 0);
        batteryProgressBar.setY(config.height/4.5f);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) batteryProgressBar;
        mainLayout.addView(batteryProgressBar);

        // weather button in the bottom left corner
        int searchLayoutW = config.width/4-config.spacing*2;
        int searchLayoutH = config.height/4;

        RelativeLayout batteryBase = new MarkerIconView(context, config.color, searchLayoutW, searchLayoutH);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(searchLayoutW, searchLayoutH);
        batteryBase.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        batteryBase.setBackgroundColor(Color.parseColor("#00345216"));

        // Worked with 1080x2160 and spacing 10: marker 250x540, icon 2*(125-25)=200 px square, x
        // 125+10-100-1.67≈33.3, y 405-100+1=306, padding 15. spacing*5/2 is integer division in
        // the size but float division in the offset, so an odd spacing shifts the two by half a
        // pixel.
        int weatherDetailIconMargin = config.spacing*3/2;
        ImageView weatherDetails = new ImageView(context);
        RelativeLayout.LayoutParams weatherDetailsLayoutParams = new RelativeLayout.LayoutParams(
                2*(searchLayoutW/2-config.spacing*5/2), 2*(searchLayoutW/2-config.spacing*5/2));
        weatherDetails.setLayoutParams(weatherDetailsLayoutParams);
        weatherDetails.setImageResource(R.drawable.weather_white);
        float weatherDetailsCenter = searchLayoutW/2.0f;
        float weatherDetailsOffset = weatherDetailsCenter-config.spacing*5/2.0f;
        weatherDetails.setX(weatherDetailsCenter+config.spacing-weatherDetailsOffset-config.spacing/6.0f);
        weatherDetails.setY(searchLayoutH*3/4.0f-weatherDetailsOffset+1.0f);
        weatherDetails.setPadding(weatherDetailIconMargin, weatherDetailIconMargin, weatherDetailIconMargin, weatherDetailIconMargin);
        batteryBase.addView(weatherDetails);
        // Only the icon, not the marker around it, gets this click listener.
        weatherDetails.setOnClickListener(new PagerHomeClickListener(this));

        bottomDrawable.addView(batteryBase);

        //search bar horizontal
        int searchLayoutCorner = config.width/4-config.spacing*2;
        bottomDrawable.addView(createSearchBar(context, config.width-(searchLayoutCorner*2),
                WaveMath.mulDivAdd(config.spacing, 3,2, -1), searchLayoutCorner, config.color));

        // menu button in the bottom right corner
        int menuBaseGap = config.spacing;
        // Same width formula as the left marker; x = width minus marker width puts its right edge
        // on the page's right edge, e.g. x 830 for width 1080 and spacing 10.
        int menuBaseWidth = config.width/4-menuBaseGap*2;
        int menuBaseHeight = config.height/4;
        RelativeLayout menuBase = new MirroredMarkerIconView(context, config.color, menuBaseWidth, menuBaseHeight);
        RelativeLayout.LayoutParams menuBaseLayoutParams = new RelativeLayout.LayoutParams(menuBaseWidth, menuBaseHeight);
        menuBase.setLayoutParams(menuBaseLayoutParams);
        menuBaseLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        menuBase.setX(config.width-menuBaseWidth);
        menuBase.setBackgroundColor(Color.parseColor("#007287B6"));

        int menuIconMargin = menuBaseGap*3/2;
        int menuIconSize = 2*(menuBaseWidth/2-menuBaseGap*5/2);
        ImageView menuIcon = new ImageView(context);
        menuIcon.setLayoutParams(new RelativeLayout.LayoutParams(menuIconSize, menuIconSize));
        menuIcon.setImageResource(R.drawable.menu_dots_button);
        float menuIconCenter = menuBaseWidth/2.0f;
        float menuIconOffset = menuIconCenter-menuBaseGap*5/2.0f;
        // Mirrors the left icon: same size and offset, but shifted left by one gap instead of
        // right, e.g. x 125-10-100=15 and y 305.
        menuIcon.setX(menuIconCenter-menuBaseGap-menuIconOffset);
        menuIcon.setY(menuBaseHeight*3/4.0f-menuIconOffset);
        menuIcon.setPadding(menuIconMargin, menuIconMargin, menuIconMargin, menuIconMargin);
        menuBase.addView(menuIcon);
        menuIcon.setOnClickListener(new PagerItemClickListener(this));

        bottomDrawable.addView(menuBase);

        // centered dial
        RelativeLayout searchLayoutVertical = new RelativeLayout(context);
        // Square dial box of a third of the width plus two spacings, centred by subtracting half
        // its size from the page centre with integer division, e.g. 380 px at x 350, y 890 for
        // 1080x2160 and spacing 10.
        int searchLayoutWV = config.width/3+config.spacing*2;
        ViewUtils.setLayoutSize(searchLayoutWV, searchLayoutWV, searchLayoutVertical);
        searchLayoutVertical.setX(config.width/2-searchLayoutWV/2);
        searchLayoutVertical.setY(config.height/2-searchLayoutWV/2);

        app.dial2.DialView dilaPlate = new app.dial2.DialView(context, config.color, searchLayoutWV, searchLayoutWV);
        RelativeLayout.LayoutParams dialPlateLayoutParams = new RelativeLayout.LayoutParams(searchLayoutWV, searchLayoutWV);
        dilaPlate.setLayoutParams(dialPlateLayoutParams);
        dilaPlate.setBackgroundColor(Color.TRANSPARENT);
        dialPlateLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(dilaPlate);
        }

        searchLayoutVertical.addView(dilaPlate);

        int circleSize = searchLayoutWV;
        // The spinner fills the whole box and receives half its size as centre; outside preview it
        // listens for both page and theme events.
        LoadingSpinner loadingSpinner = new LoadingSpinner(context, circleSize, circleSize, config.color, host.getAnimationStatus(), circleSize/2.0f, circleSize/2.0f);
        RelativeLayout.LayoutParams loadingSpinnerParams = new RelativeLayout.LayoutParams(circleSize, circleSize);
        loadingSpinner.setLayoutParams(loadingSpinnerParams);
        loadingSpinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(loadingSpinner);
            Launcher.homeController.addThemeListener(loadingSpinner);
        }
        loadingSpinner.setBackgroundColor(Color.TRANSPARENT);
        searchLayoutVertical.addView(loadingSpinner);

        // The listener sits on the box around the dial and spinner, not on either child.
        searchLayoutVertical.setOnClickListener(new ActionClickListener3(this));
        bottomDrawable.addView(searchLayoutVertical);


        // Preview uses the reference taken by setConfig; live pages reuse the static list when it
        // is filled and otherwise load it first, after which onPostExecute adds the icons to
        // mainLayout.
        if(config.isPreview){
            addAppIcons(appList);
        }
        else{
            if(LauncherState.apps==null || LauncherState.apps.size()==0){
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // waiting in the default serial queue.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else{
                addAppIcons(LauncherState.apps);
            }
        }

        if(!config.isPreview){
            // BottomDrawable
            RelativeLayout bottomLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, bottomLayout);
            mainLayout.addView(bottomLayout);
            // Drawer tab a fifth by an eighth of the width, flush right and vertically centred,
            // e.g. 216x135 at x 864, y 1013 for 1080x2160; its text colour is the theme colour
            // with a # added.
            int bottomDrawerWidth = config.width/5;
            int bottomDrawerHeight = config.width/8;
            int bottomDrawerPosX = config.width-bottomDrawerWidth;
            int bottomDrawerPosY = config.height/2-bottomDrawerHeight/2;
            String bottomDrawerTextColor = "#"+config.color;
            LauncherUtils.addDrawerTab(bottomLayout, context, bottomDrawerWidth, bottomDrawerHeight,
                    bottomDrawerPosX, bottomDrawerPosY, bottomDrawerTextColor, "#FFFFFF", 180);
        }
        return mainLayout;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 32;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public String getIconStyle() {
        // Same style string that createIconConfig puts in every icon.
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getAccentColor() {
        return "46b4f0";
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void release() {
    }

    @Override
    public int getMarginTop() {
        return 1;
    }

    @Override
    public int getItemHeight() {
        return 140;
    }

    @Override
    public String getTextColor() {
        // Same value createIconConfig uses for the icon text colour.
        return "FFFFFF";
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getGridGap() {
        return 28;
    }

    @Override
    public int getShadowSize() {
        return 27;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconSize() {
        return 100;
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
    public RelativeLayout getHeaderView() {
        if(config.isPreview){
            // Wallpaper colour index 0 here, unlike buildContent, which uses
            // config.wallpaperColorIndex.
            secondaryLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, 0);
            RelativeLayout.LayoutParams secondaryLayoutInfo = new RelativeLayout.LayoutParams(config.width, config.height);
            secondaryLayout.setLayoutParams(secondaryLayoutInfo);
            secondaryLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            secondaryLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams secondaryLayoutInfo = new RelativeLayout.LayoutParams(config.width, -1);
            secondaryLayout.setLayoutParams(secondaryLayoutInfo);
        }


        DocumentIconView enlargedIcon = new DocumentIconView(context, config.color, config.width, config.height);
        enlargedIcon.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        enlargedIcon.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(enlargedIcon);
        }
        secondaryLayout.addView(enlargedIcon);


        // The circle is 22% of the height and the inner dial three quarters of that, e.g. 475 and
        // 356 px at height 2160; the weather view inside is 356x178.
        int circleLayoutSize = config.height*22/100;
        int innerDialPlateSize = circleLayoutSize*3/4;
        int weatherPadding = config.spacing;

        CircleView circleView = new CircleView(context, circleLayoutSize, circleLayoutSize, config.color, config.spacing/6);
        RelativeLayout.LayoutParams circleViewLayoutParams = new RelativeLayout.LayoutParams(circleLayoutSize, circleLayoutSize);
        circleViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        circleView.setLayoutParams(circleViewLayoutParams);
        // Lifts the centred circle by 3% of the height, about 65 px at 2160.
        circleView.setY(-config.height*3/100.0f);
        circleView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(circleView);
        }


        // This DialView is the imported app.text one, a different class from the
        // app.dial2.DialView on the main page.
        DialView dialView = new DialView(context, config.color, innerDialPlateSize, innerDialPlateSize);
        RelativeLayout.LayoutParams dialLayout = new RelativeLayout.LayoutParams(innerDialPlateSize, innerDialPlateSize);
        dialLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialView.setLayoutParams(dialLayout);
        dialView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(dialView);
        }

        circleView.addView(dialView);

        WeatherView weatherView = new WeatherView(context, innerDialPlateSize, innerDialPlateSize/2, config.color, activity, config.isPreview);
        // Two statements share this line; the centring rule goes on the params before they are set
        // on the view, and the setX and setY below then move the view one spacing right and down
        // from centre.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(innerDialPlateSize, innerDialPlateSize/2);        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherView.setLayoutParams(layoutParams);
        weatherView.setX(weatherPadding);
        weatherView.setY(weatherPadding);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(weatherView);
        }
        dialView.addView(weatherView);

        secondaryLayout.addView(circleView);

        // The widget spans the full width and all but a tenth of the height, e.g. 1080x1944 for
        // 1080x2160, centred and lifted by three spacings.
        int currentLocationHeight = config.height/10;
        View currentLocationLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(62, context, activity, config.width,
                config.height-currentLocationHeight, config.color, config.typeface, config.isPreview, host);
        RelativeLayout.LayoutParams layoutParamsLocation = new RelativeLayout.LayoutParams(config.width,
                config.height-currentLocationHeight);
        currentLocationLayout.setLayoutParams(layoutParamsLocation);
        layoutParamsLocation.addRule(RelativeLayout.CENTER_IN_PARENT);
        currentLocationLayout.setBackgroundColor(Color.parseColor("#00FF00FF"));
        currentLocationLayout.setY(-(config.spacing*3));
        if(!config.isPreview){
            // Fully qualified because the imported Refreshable is the app.battery one; the cast
            // needs the factory's view for type 62 to implement app.weather.Refreshable.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) currentLocationLayout);
        }

        secondaryLayout.addView(currentLocationLayout);

        // reload button in the bottom left corner
        int searchLayoutW = config.width/4-config.spacing*2;
        // The reload corner repeats the main page's left corner geometry, except that the padding
        // is config.spacing rather than 3/2 of it, the drawable is tinted white, and the listener
        // is on the whole marker.
        int searchLayoutH = config.height/4;
        RelativeLayout batteryBase = new MarkerIconView(context, config.color, searchLayoutW, searchLayoutH);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(searchLayoutW, searchLayoutH);
        batteryBase.setLayoutParams(layoutParams1);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        batteryBase.setBackgroundColor(Color.parseColor("#00345216"));

        ImageView weatherDetails = new ImageView(context);
        RelativeLayout.LayoutParams weatherDetailsLayoutParams = new RelativeLayout.LayoutParams(
                2*(searchLayoutW/2-config.spacing*5/2), 2*(searchLayoutW/2-config.spacing*5/2));
        weatherDetails.setLayoutParams(weatherDetailsLayoutParams);
        weatherDetails.setImageResource(R.drawable.ic_reload);
        float weatherDetailsCenter = searchLayoutW/2.0f;
        float weatherDetailsOffset = weatherDetailsCenter-config.spacing*5/2.0f;
        weatherDetails.setX(weatherDetailsCenter+config.spacing-weatherDetailsOffset-config.spacing/6.0f);
        weatherDetails.setY(searchLayoutH*3/4.0f-weatherDetailsOffset+1.0f);
        weatherDetails.setPadding(config.spacing, config.spacing, config.spacing, config.spacing);
        weatherDetails.setColorFilter(Color.WHITE);
        batteryBase.addView(weatherDetails);
        batteryBase.setOnClickListener(new ContextActionListener2(context));

        enlargedIcon.addView(batteryBase);

        //search bar horizontal
        int searchLayoutCorner = config.width/4-config.spacing*2;
        enlargedIcon.addView(createSearchBar(context, config.width-(searchLayoutCorner*2),
                WaveMath.mulDivAdd(config.spacing, 3,2, -1), searchLayoutCorner, config.color));

        // batteryBaseMirrored
        int batteryBaseMirroredGap = config.spacing;
        // The settings corner repeats the main page's menu corner geometry, with taps on the whole
        // marker going to ContextClickListener6.
        int batteryBaseMirroredWidth = config.width/4-batteryBaseMirroredGap*2;
        int batteryBaseMirroredHeight = config.height/4;
        int batteryBaseMirroredPosX = config.width-batteryBaseMirroredWidth;
        String batteryBaseMirroredColor = config.color;
        RelativeLayout batteryBaseMirrored = new MirroredMarkerIconView(context, batteryBaseMirroredColor, batteryBaseMirroredWidth, batteryBaseMirroredHeight);
        RelativeLayout.LayoutParams batteryBaseMirroredLayoutParams = new RelativeLayout.LayoutParams(batteryBaseMirroredWidth, batteryBaseMirroredHeight);
        batteryBaseMirrored.setLayoutParams(batteryBaseMirroredLayoutParams);
        batteryBaseMirroredLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        batteryBaseMirrored.setX(batteryBaseMirroredPosX);
        batteryBaseMirrored.setBackgroundColor(Color.parseColor("#007287B6"));

        // drawerItemIcon
        int drawerItemIconLeftMargin = 3*batteryBaseMirroredGap/2;
    final int drawerItemIconWidth = 2*(batteryBaseMirroredWidth/2-5*batteryBaseMirroredGap/2);
    final int drawerItemIconHeight = 2*(batteryBaseMirroredWidth/2-5*batteryBaseMirroredGap/2);
    float drawerItemIconCenter = batteryBaseMirroredWidth/2.0f;
    float drawerItemIconOffset = drawerItemIconCenter-5*batteryBaseMirroredGap/2.0f;
    float drawerItemIconPositionX = drawerItemIconCenter-batteryBaseMirroredGap-drawerItemIconOffset;
    float drawerItemIconPositionY = batteryBaseMirroredHeight*3/4.0f-drawerItemIconOffset;
    ImageView drawerItemIcon = new ImageView(context);
        RelativeLayout.LayoutParams drawerItemIconLayoutParams = new RelativeLayout.LayoutParams(drawerItemIconWidth, drawerItemIconHeight);
        drawerItemIcon.setLayoutParams(drawerItemIconLayoutParams);
        drawerItemIcon.setImageResource(R.drawable.settings);
        drawerItemIcon.setX(drawerItemIconPositionX);
        drawerItemIcon.setY(drawerItemIconPositionY);
        drawerItemIcon.setPadding(drawerItemIconLeftMargin, drawerItemIconLeftMargin, drawerItemIconLeftMargin, drawerItemIconLeftMargin);
        batteryBaseMirrored.addView(drawerItemIcon);
        batteryBaseMirrored.setOnClickListener(new ContextClickListener6(context));

        enlargedIcon.addView(batteryBaseMirrored);

        return secondaryLayout;
    }

    @Override
    public String getFontPath() {
        // Asset path of the theme font, relative to the assets folder.
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

}
