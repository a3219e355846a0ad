/*
 * Builds a launcher home page for one theme and supplies the theme's fixed style values through
 * the getters. buildContent reads config throughout, so setConfig must run first. It creates
 * rootLayout, adds a search bar, quick settings, a clock panel, weather, battery, text and meter
 * widgets and a page indicator, all sized and placed as percentages of config width and height or
 * multiples of config.margin, and then adds the icons. Outside preview, each widget is also stored
 * in or registered with Launcher.homeController. Icons come from the apps field in preview,
 * otherwise from LauncherState.apps, which AppLoadTask fills in the background before it calls
 * addIcons.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.BatteryView;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.battery.BatteryWidgetBuilder;
import app.layout.LayoutHelper;
import logo2.LogoView;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.QuickSettingsPanel;
import app.quicksettings.WidgetBuilder;
import app.search.SearchBarView;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewUtils2;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.weather.WeatherView;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SandUtilizerTheme3 extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Prefs object given to the weather widget factory, to every icon view and to AppLoader.
     */
    public final AppPrefs listener;
    /**
     * Null until setConfig runs; buildContent, addIcons and buildIconSettings all dereference it.
     */
    public ThemeConfig config;
    /**
     * Created by buildContent; addIcons adds its views here, so addIcons needs buildContent to
     * have run first.
     */
    public RelativeLayout rootLayout;
    /**
     * Assigned only by setConfig in preview mode; buildContent passes it to addIcons only in
     * preview.
     */
    public List<ListEntry> apps;

    public SandUtilizerTheme3(Context context, Activity activity, AppPrefs prefs) {
        this.context = context;
        this.activity = activity;
        listener = prefs;
    }

    @Override
    public String getTitle() {
        return "Sand Utilizer";
    }
    @Override
    public void setConfig(ThemeConfig config) {
        this.config=config;
        // Only preview mode captures the shared app list here; live mode reads LauncherState.apps
        // when buildContent runs.
        if ((this.config).isPreview) {
            this.apps= LauncherState.apps;
        }

    }
    @Override
    public String getAccentColor() {
        // Hex colour without a leading '#', the same value that buildContent passes as a literal
        // to most widgets.
        return "f09545";
    }

    @Override
    public String getColor() {
        return "f09545";
    }

    @Override
    public String getTextColor() {
        return "ffffff";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getItemWidth() {
        return 62;
    }

    @Override
    public int getItemHeight() {
        return 173;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }


    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        // Returns null, so callers get no icon style name from this theme.
        return null;
    }

    /**
     * Empty, so this theme sets up no defaults here.
     */
    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public RelativeLayout buildContent(RelativeLayout view) {
        // In preview, the root is a wallpaper-backed layout sized exactly to config width and
        // height, and the given view is added first so later widgets sit above it. Outside
        // preview, the view argument is ignored and the height matches the parent.
        if (this.config.isPreview) {
            rootLayout = WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, 0);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, this.config.height));
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (view != null) {
                (this.rootLayout).addView(view);
            }
        } else {
            this.rootLayout = new RelativeLayout(this.context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // Integer math multiplies before dividing. With width 1080 and height 1920, the bar is 604
        // by 115 (56*1080/100 = 604, 6*1920/100 = 115).
        SearchBarView searchBarView = new SearchBarView(this.context, this.activity, 56*this.config.width/100, 6*this.config.height/100, this.config.isPreview);
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(56*this.config.width/100, 6*this.config.height/100);
        // 14 is the value of RelativeLayout.CENTER_HORIZONTAL, so the bar is centred across the
        // page.
        searchParams.addRule(14);
        (searchBarView).setLayoutParams(searchParams);

        // Float division keeps the fraction. With height 1920 the bar sits 115.2 px from the top.
        searchBarView.setY((6*config.height/100f));
        searchBarView.setBackgroundColor(Color.TRANSPARENT);
        if (!(this.config).isPreview) {
            // Only the live home page registers the search bar for page changes; a preview stays
            // detached from homeController.
            Launcher.homeController.addPageListener(searchBarView);

        }
        this.rootLayout.addView((View) searchBarView);
        // Both sides derive from height, and the height is twice the width. With height 1920 this
        // gives 211 by 422.
        int quicksettingsWidth = 11*this.config.height/100;
        int quicksettingsHeight = quicksettingsWidth*2;
        RelativeLayout quicksettingsView = new WidgetBuilder().createWidget(173, this.context, this.activity, quicksettingsWidth, quicksettingsHeight, "f09545", this.config.typeface, this.config.isPreview);
        // The helper receives ALIGN_PARENT_RIGHT. The Y offset of 3% of height (57.6 px at 1920)
        // is then applied on top.
        GeometryHelper.setBackgroundColorLayout(quicksettingsWidth, quicksettingsHeight, RelativeLayout.ALIGN_PARENT_RIGHT, quicksettingsView, 0);
        (quicksettingsView).setY((3*config.height/100f));
        // The cast requires WidgetBuilder to return a QuickSettingsPanel for type 173, or a
        // ClassCastException is thrown. Like the search bar and weather view, this field and the
        // other widget fields below are set only outside preview.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (QuickSettingsPanel) quicksettingsView;

        this.rootLayout.addView((View) quicksettingsView);

        // The panel is 16% of width by 14% of height, placed at 26% of width and 22% of height.
        // With 1080 by 1920 that is 172 by 268 at (280.8, 422.4).
        int clockWidgetWidth = 16*this.config.width/100;
        int clockWidgetHeight = 14*this.config.height/100;
        RelativeLayout quicksettingsPreviewView = new SlidingPanelUtils().createViewForType(173, this.context, this.activity, clockWidgetWidth, clockWidgetHeight, "f09545", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(clockWidgetWidth, clockWidgetHeight, RelativeLayout.ALIGN_PARENT_LEFT, quicksettingsPreviewView, 0);
        (quicksettingsPreviewView).setX((26*config.width/100f));
        (quicksettingsPreviewView).setY((22*config.height/100f));
        // The cast requires createViewForType to return a TimeWidget for these arguments, or a
        // ClassCastException is thrown.
        if (!config.isPreview) Launcher.homeController.timeWidget=(TimeWidget) (quicksettingsPreviewView);

        this.rootLayout.addView(quicksettingsPreviewView);
        // This widget takes config.color rather than the literal accent. At 1080 by 1920 it is 259
        // by 230, placed at X 594 and Y 384 (height / 5).
        int weatherWidth = 24*this.config.width/100;
        int weatherHeight = 12*this.config.height/100;
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(173, this.context, this.activity, weatherWidth, weatherHeight, this.config.color, this.config.typeface, this.config.isPreview, this.listener);
        GeometryHelper.setBackgroundColorLayout(weatherWidth, weatherHeight, RelativeLayout.CENTER_VERTICAL, weatherWidget, 0);
        weatherWidget.setX((55*config.width/100f));
        weatherWidget.setY((config.height/5f));
        if(!config.isPreview) {
            // The cast requires the factory to return a WeatherView. Only the live page receives
            // lifecycle callbacks.
            Launcher.homeController.addLifecycleListener((WeatherView) weatherWidget);
        }
        this.rootLayout.addView(weatherWidget);
        // Both sides use height, so the battery widget is square: 230 by 230 at height 1920. The
        // text and meter widgets reuse this size.
        int batteryWidth=12*this.config.height/100;
        int batteryHeight=12*this.config.height/100;
        View batteryView = new BatteryWidgetBuilder().createBatteryWidget(5, this.context, this.activity, batteryWidth, batteryHeight, "f09545", this.config.typeface, this.config.isPreview);
        RelativeLayout.LayoutParams widgetViewLayoutParam = new RelativeLayout.LayoutParams(batteryWidth, batteryHeight);

        (batteryView).setLayoutParams(widgetViewLayoutParam);
        (batteryView).setBackgroundColor(Color.TRANSPARENT);
        // The negative Y lifts the widget by 3% of height (-57.6 at 1920). The text and meter
        // widgets use the same lift, so the three share a row.
        float batteryYPos=-(3*config.height/100f);
        (widgetViewLayoutParam).addRule(RelativeLayout.CENTER_IN_PARENT);
        (widgetViewLayoutParam).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        (batteryView).setX((-(batteryWidth))-((batteryWidth*3)/4f)+(2*config.margin));
        (batteryView).setY(batteryYPos);
        if (!config.isPreview) Launcher.homeController.batteryWidget=(app.battery.Refreshable) batteryView;
        this.rootLayout.addView(batteryView);
        // The text widget takes the middle slot of the row. With width 230 and margin 20, X = -115
        // + 20 = -95, between the battery at -362.5 and the meter at 172.5.
        RelativeLayout widget = new app.widget.TextWidgetFactory().createTextWidget(5, this.context, this.activity, batteryWidth, batteryHeight, "f09545", this.config.typeface, this.config.isPreview);
        ViewUtils2.setSizeAndRules(batteryWidth, batteryWidth, widget, RelativeLayout.CENTER_IN_PARENT, RelativeLayout.ALIGN_PARENT_BOTTOM);
        widget.setBackgroundColor(Color.TRANSPARENT);
        widget.setY(-(3*config.height/100f));
        widget.setX((-batteryWidth)/2f+(config.margin));
        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) widget;
        this.rootLayout.addView(widget);
        // Square like the battery widget. X = 3/4 of the width (172.5 for 230) puts it right of
        // centre, closing the row.
        RelativeLayout meterView = new app.gauge2.MeterWidgetBuilder().createMeterWidget(4, this.context, batteryWidth, batteryWidth, this.config.typeface, this.config.isPreview);
        ViewUtils2.setSizeAndRules(batteryWidth, batteryWidth, meterView, RelativeLayout.CENTER_IN_PARENT, RelativeLayout.ALIGN_PARENT_BOTTOM);
        meterView.setBackgroundColor(Color.TRANSPARENT);
        meterView.setX((batteryWidth*3)/4f);
        meterView.setY(-(3*config.height/100f));
        if (!config.isPreview) Launcher.homeController.meterWidget=(MeterWidget) meterView;
        this.rootLayout.addView((View) meterView);

        //Page Indicator
        PageIndicator inicator = new PageIndicator(this.context,config.width/2, 2*config.margin, 2, 0, "FFFFFF");
        // The indicator is half the page width and two margins tall, bottom-centred, one margin
        // above the bottom edge, with a transparent background colour.
        RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams(config.width/2, 2*config.margin);
        lpp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpp.setMargins(0, 0, 0, config.margin);
        WaveMath.setViewLayoutAndColor(inicator,lpp,"#00000000");
        this.rootLayout.addView((View) inicator);
        // Three cases set the icon source. Preview uses the list captured in setConfig. An empty
        // or null shared list starts AppLoadTask, and icons then arrive later from onPostExecute.
        // Otherwise the loaded list is used at once.
        if(this.config.isPreview) {
            this.addIcons(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of queuing
            // on the serial executor. The empty String array is the unused params argument.
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            this.addIcons(LauncherState.apps);
        }

        if(!this.config.isPreview) {
            // The drawer tab is added only on the live page: width / 5 by width / 8 at X 0 and Y
            // 75% of height. With 1080 by 1920 that is 216 by 135 at Y 1440.
            RelativeLayout clockView=new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,clockView);
            this.rootLayout.addView((View) clockView);
            int clockWidth=((this.config.width)/5);
            int clockHeight=((this.config.width)/8);
            int clockPositionX=0;
            int clockPositionY=((this.config.height*75)/100);
            // config.color is stored without '#', so one is prepended. The char '#' joins by
            // string concatenation because the other operand is a String.
            LauncherUtils.addDrawerTab(clockView, context, clockWidth, clockHeight, clockPositionX, clockPositionY, '#' + this.config.color, "#" + "FFFFFF", 0);

        }
        // The same layout stays in rootLayout, so a later addIcons call from AppLoadTask still
        // adds to the returned view.
        return this.rootLayout;
    }

    /**
     * Reads fixed indices 0 through 13; with a shorter list only the logo is added, without
     * icons. Indices 10 to 13 go inside the logo, 0 to 4 in one side
     * column and 5 to 9 in the other.
     */
    public void addIcons(List<ListEntry> apps) {
        // The logo is a square as wide as the page and centred in rootLayout. It is added before
        // the size check, so a short list still shows it.
        int logoSize = this.config.width;
        LogoView logoView = new LogoView(this.context, logoSize, logoSize);
        RelativeLayout.LayoutParams logoViewLayoutParams = new RelativeLayout.LayoutParams(logoSize, logoSize);
        (logoView).setLayoutParams(logoViewLayoutParams);
        logoViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        (logoView).setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(logoView);
        }
        this.rootLayout.addView((View) logoView);
        if (apps == null || apps.size() < 14) return;
        // Grid step for positions inside the logo. With width 1080, unit = 36.
        int unit = logoSize / 30;
        // An empty array means the four icons inside the logo carry no rules.
        int[] offsets = new int[]{};
        // The icon edge is ten margins (200 for margin 20). The *100/100 step leaves iconSizeY
        // equal to iconSize.
        int iconSize = 5*config.margin*2;
        int iconSizeY = iconSize*100/100;
        // These coordinates are relative to logoView, because the icons are added to it. With
        // width 1080: x = 540 + 72 + 1 = 613 and y = 126 + 1 + 9 = 136.
        int x = (logoSize / 2) + (2 * unit) + (unit / 20);
        int y = ((unit * 7) / 2) + (unit / 20) + (unit / 4);
        IconParams iconParams1 = this.buildIconSettings(iconSize, iconSizeY, x, y, offsets);
        logoView.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(10), iconParams1, 115, this.listener, this.config.isPreview));
        // The second icon inside the logo keeps x 613 and moves down to 324 + 126 = 450.
        int y01 = (3 * logoSize) / 10 + ((unit * 7) / 2);
        IconParams iconParams02 = this.buildIconSettings(iconSize, iconSizeY, x, y01, offsets);
        logoView.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(11), iconParams02, 115, this.listener, this.config.isPreview));
        // The third and fourth icons inside the logo use x = 216 + 72 = 288. The third shares y
        // 450 with the second.
        int x02 = (logoSize / 5) + (2 * unit);
        IconParams iconParams03 = this.buildIconSettings(iconSize, iconSizeY, x02, y01, offsets);
        logoView.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(12), iconParams03, 115, this.listener, this.config.isPreview));
        // With width 1080 and iconSizeY 200: 648 + 10 + 126 = 784.
        int y03 = (3 * logoSize) / 5 + (iconSizeY / 20) + ((unit * 7) / 2);
        IconParams iconParams04 = this.buildIconSettings(iconSize, iconSizeY, x02, y03, offsets);
        logoView.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(13), iconParams04, 115, this.listener, this.config.isPreview));
        // One side column, stored in IconParams.rules as {10}, the value of
        // RelativeLayout.ALIGN_PARENT_TOP. The icons sit at x = margin and y at 5, 16, 27, 38 and
        // 49% of height, 11% apart. Indices run 4 down to 0, so index 4 is nearest the top. With
        // height 1920 the y values are 96, 307, 518, 729 and 940.
        int[] offsets1 = new int[]{10};
        int x21 = config.margin;
        int y21 = (this.config.height *5) / 100;
        IconParams iconParams21 = this.buildIconSettings(iconSize, iconSizeY, x21, y21, offsets1);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(4), iconParams21, 115, this.listener, this.config.isPreview));
        int y22 = (this.config.height * 16) / 100;
        IconParams iconParams22 = this.buildIconSettings(iconSize, iconSizeY, x21, y22, offsets1);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(3), iconParams22, 115, this.listener, this.config.isPreview));
        int y23 = (this.config.height * 27) / 100;
        IconParams iconParams23 = this.buildIconSettings(iconSize, iconSizeY, x21, y23, offsets1);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(2), iconParams23, 115, this.listener, this.config.isPreview));
        int y24 = (this.config.height * 38) / 100;
        IconParams iconParams24 = this.buildIconSettings(iconSize, iconSizeY, x21, y24, offsets1);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(1), iconParams24, 115, this.listener, this.config.isPreview));
        int y25 = (this.config.height * 49) / 100;
        IconParams iconParams25 = this.buildIconSettings(iconSize, iconSizeY, x21, y25, offsets1);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(0), iconParams25, 115, this.listener, this.config.isPreview));
        // The other column uses {12, 11}, the values of ALIGN_PARENT_BOTTOM and
        // ALIGN_PARENT_RIGHT. It negates the first column's x and y, and indices 5 to 9 take y =
        // -96, -307, -518, -729 and -940 at height 1920. Integer division truncates toward zero on
        // these negative values.
        int[] offsets2 = new int[]{12,11};
        int x1 = -x21;
        int y1 = (-this.config.height * 5) / 100;
        IconParams iconParams11 = this.buildIconSettings(iconSize, iconSizeY, x1, y1, offsets2);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(5), iconParams11, 115, this.listener, this.config.isPreview));
        int y12 = (-this.config.height * 16) / 100;
        IconParams iconParams12 = this.buildIconSettings(iconSize, iconSizeY, x1, y12, offsets2);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(6), iconParams12, 115, this.listener, this.config.isPreview));
        int y13 = (-this.config.height * 27)/ 100;
        IconParams iconParams13 = this.buildIconSettings(iconSize, iconSizeY, x1, y13, offsets2);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(7), iconParams13, 115, this.listener, this.config.isPreview));
        int y14 = (-this.config.height * 38) / 100;
        IconParams iconParams14 = this.buildIconSettings(iconSize, iconSizeY, x1, y14, offsets2);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(8), iconParams14, 115, this.listener, this.config.isPreview));
        int y15 = (-this.config.height * 49)  / 100;
        IconParams iconParams15 = this.buildIconSettings(iconSize, iconSizeY, x1, y15, offsets2);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(9), iconParams15, 115, this.listener, this.config.isPreview));
    }

    /**
     * Builds a new IconParams on each call, so icons share no settings object. The caller supplies
     * size, position and rules, and every other field is fixed: labels are hidden, the shape
     * matches the 115 passed to createIconView, and the text size comes from config.accent.
     */
    public IconParams buildIconSettings(int iconSizeX, int iconSizeY, int x, int y, int[] offsets) {
        IconParams iconSettings = new IconParams();
        iconSettings.width = iconSizeX;
        iconSettings.height = iconSizeY;
        iconSettings.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconSettings.margin = this.config.margin;
        iconSettings.widthPercent = 96;
        iconSettings.heightPercent = 96;
        iconSettings.iconPercent = 60;
        iconSettings.textSize = this.config.accent;
        iconSettings.textColor = "FFFFFF";
        iconSettings.typeface = this.config.typeface;
        iconSettings.iconShape = 115;
        iconSettings.themeColor = "3BA099";
        iconSettings.showLabel = false;
        iconSettings.x = x;
        iconSettings.y = y;
        iconSettings.labelPercent = 60;
        iconSettings.rules = offsets;
        iconSettings.clickable = true;
        iconSettings.longClickable = true;
        return iconSettings;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getGridGap() {
        return 8;
    }

    @Override
    public int getShadowSize() {
        return 1;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public RelativeLayout getHeaderView() {
        // Returns null, in line with isHeaderHidden returning true.
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }
    /**
     * Empty, so views registered with Launcher.homeController in buildContent and addIcons are not
     * removed here.
     */
    @Override
    public void release() {

    }
    @Override
    public int getIconShape() {
        return 2;
    }

    /**
     * An inner class, so it reads context and listener from the enclosing theme and calls back
     * into its addIcons.
     */
    public final class AppLoadTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs off the main thread. It tries the database list first and falls back to
            // AppLoader only when that list is null or empty. The result goes straight into the
            // shared static LauncherState.apps.
            LauncherState.apps = AppDatabase.getInstance().getAppList(SandUtilizerTheme3.this.context);
            if(LauncherState.apps==null || LauncherState.apps.size()<=0) {
                AppLoader objLoader = new AppLoader();
                LauncherState.apps = objLoader.loadApps(SandUtilizerTheme3.this.context, SandUtilizerTheme3.this.listener);
            }
            // The return value is unused, because onPostExecute reads LauncherState.apps instead
            // of its argument.
            return null;
        }


        @Override
        public void onPostExecute(Object o) {
            // Runs on the main thread after doInBackground, so it can add views to rootLayout. With
            // fewer than 14 loaded apps it adds no icons.
            SandUtilizerTheme3.this.addIcons(LauncherState.apps);
        }

        /**
         * Empty, so no loading state is shown before the background work.
         */
        @Override
        public void onPreExecute() {
        }

        /**
         * Empty, and doInBackground publishes no progress.
         */
        @Override
        public void onProgressUpdate(Object[] objectArr) {

        }
    }
}
