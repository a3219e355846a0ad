/*
 * Builds a home page that stacks a time widget, a date widget, a battery widget, a toggle widget
 * and a page indicator, adds a drawer tab in the live launcher, and places two bottom rows of five
 * app icons. setConfig must run before buildContent, because buildContent and populateIcons read
 * config and populateIcons adds its views to the root that buildContent creates. A preview build
 * draws on a wallpaper root and uses the app list captured by setConfig. A live build registers
 * each widget with Launcher.homeController and takes icons from the shared LauncherState.apps;
 * when that list is empty, LoadAppsTask fills it on a background thread and then places the icons.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.battery.BatteryWidgetBuilder;
import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

public final class ColumnSideTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Passed to every icon view and to AppLoader when the app list has to be built from scratch.
     */
    public final AppPrefs callbacks;
    /**
     * Replaced on each buildContent call, and populateIcons adds its icons to whatever this holds
     * at that moment, so buildContent has to run before any populateIcons call.
     */
    public RelativeLayout root;

    public ThemeConfig config;
    /**
     * Only setConfig assigns this, and only in preview mode; the live path reads
     * LauncherState.apps directly.
     */
    public List<ListEntry> apps;

    public ColumnSideTheme(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getGridGap() {
        return 198;
    }

    /**
     * Colors here are six hex digits with no leading '#'. buildContent passes the same form
     * straight to the widget builders and writes '#' itself only in the drawer-tab colors.
     */
    @Override
    public String getAccentColor() {
        return "f59678";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getColor() {
        return "f59678";
    }
    @Override
    public void setConfig(ThemeConfig config) {
        // In preview this copies the reference held in LauncherState.apps. If that static field is
        // later reassigned, this theme keeps the older list.
        this.config = config;
        if(config.isPreview){
            apps = LauncherState.apps;
        }
    }


    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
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
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public int getLabelSize() {
        return 65;
    }
    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemHeight() {
        // Both item height and item width (getItemWidth) come to 198.
        return 150+48;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getShadowSize() {
        return 0;
    }

    @Override
    public int getIconPadding() {
        return 65;
    }

    @Override
    public int getItemWidth() {
        return 120+78;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getIconShape() {
        return 22;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout content) {

        // The preview root is a wallpaper view sized exactly config.width by config.height. The
        // content argument is only used in this branch, and only when it is non-null.
        if(config.isPreview){
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height,activity,config.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            root.setBackgroundColor(Color.TRANSPARENT);
            if(content != null){
                root.addView(content);
            }
        }else{
            // The live root is a bare layout whose height matches its parent. Here the content
            // argument is ignored.
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }



        // The indicator is half the width and two margins tall, centered and raised one margin
        // from the bottom. With width 1080 and margin 20 that gives 540 by 40 px, sitting 20 px
        // above the bottom.
        PageIndicator pageIndicator = new PageIndicator(context,config.width /2,config.margin * 2,2,0,"FFFFFF");
        RelativeLayout.LayoutParams pageIndicatorParams=new RelativeLayout.LayoutParams(config.width /2,config.margin * 2);
        pageIndicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicatorParams.setMargins(0,0,0,config.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator,pageIndicatorParams,"#00000000");
        root.addView(pageIndicator);


        // The widget is square at 22% of the height, so a 2000 px tall page gives 440 by 440.
        int dialWidth = config.height * 22 / 100;
        int dialHeight = dialWidth;

        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        RelativeLayout clockWidget = slidingPanelUtils.createViewForType(198,context, activity, dialWidth, dialHeight, "f59678", config.typeface,config.isPreview);
        ViewHelper.applyLayoutParams(dialWidth, dialHeight, clockWidget, RelativeLayout.CENTER_HORIZONTAL);
        clockWidget.setY(config.margin);
        clockWidget.setBackgroundColor(Color.TRANSPARENT);
        // Outside preview the view is cast to TimeWidget so the controller can reach it. The cast
        // throws ClassCastException if the builder returns another type.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockWidget;
        root.addView(clockWidget);
        

        // The date strip is 12% of the height and spans the full width.
        int eachHeight = config.height * 12 / 100;

        View dateWidget = new app.clock.DateWidgetFactory().createDateWidget(198, context, activity, config.width, eachHeight, config.themeColor, config.typeface,config.isPreview);
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(config.width, eachHeight);
        dateWidget.setLayoutParams(dateParams);
        dateWidget.setBackgroundColor(Color.TRANSPARENT);
        // Setting y to 22% of the height plus one margin starts the date exactly where the time
        // widget ends. With height 2000 and margin 20, the time widget spans 20 to 460 and the
        // date starts at 460.
        dateWidget.setY(config.height * 22 / 100.0f + config.margin);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        root.addView(dateWidget);

        // eachHeight is reused here with a new value, height/25, which is 80 for a 2000 px page.
        // The width is a quarter of the page.
        int eachWidth = config.width / 4;
        eachHeight = config.height / 25;
        RelativeLayout widgetMemoryCpu = new BatteryWidgetBuilder().createBatteryWidget(198, context, activity, eachWidth,eachHeight,config.themeColor, config.typeface,config.isPreview);
        ViewHelper.applyLayoutParams(eachWidth, eachHeight, widgetMemoryCpu, RelativeLayout.CENTER_HORIZONTAL);
        ViewUtils.setLayoutY(config.height * 35, 100.0f, widgetMemoryCpu, 0);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) widgetMemoryCpu;
        root.addView(widgetMemoryCpu);

        int fhcHeight2 = 27;
        WidgetBuilder panelInnerBuilder = new WidgetBuilder();
        // The toggle widget is 27% of the height tall and starts at 40% of the height. On a 2000
        // px page it is 540 px tall and runs from 800 to 1340.
        View fhcContainer2 = panelInnerBuilder.createWidget(198, context, activity, config.width, config.height * fhcHeight2 / 100, "f59678", config.typeface,config.isPreview);
        fhcContainer2.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height * fhcHeight2 / 100));
        fhcContainer2.setBackgroundColor(Color.TRANSPARENT);
        fhcContainer2.setY(config.height * 40 / 100.0f);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) fhcContainer2;
        root.addView(fhcContainer2);

        // The drawer tab is only added live, so previews show none.
        if(!config.isPreview){
            RelativeLayout peepRoot = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, peepRoot);
            root.addView(peepRoot);
            LauncherUtils.addDrawerTab(peepRoot, context, config.width/5, config.width/8, 0, config.height * 10 / 100, "#000000", "#f59678", 0);
        }
        if(config.isPreview){
            // Preview uses the list captured by setConfig, while live uses the shared list when it
            // is non-empty.
            populateIcons(apps);
        }else{
            if(LauncherState.apps != null && LauncherState.apps.size() != 0){
                populateIcons(LauncherState.apps);
            }else{
                // buildContent returns the root at once without icons. LoadAppsTask adds them to
                // this same root after the list is loaded.
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }


        return root;
    }

    @Override
    public void release() {

    }


    /**
     * This lays out two rows of five icons from entries 0-4 and 5-9. A list of fewer than ten
     * entries places no icons.
     */
    public final void populateIcons(List<ListEntry> pkgNames) {
        // The list must not be null, since size() is called on it first.
        if (pkgNames.size() < 10) {
            return;
        }


        // With width 1080 this comes to 54 px, and it is also the x of the first column.
        int padding = config.width * 5 / 100;
        int horizontalCount = 6;
        int verticalCount = 5;
        int rowCount = 2;

        // All ten icons share this one rules array, so each carries ALIGN_PARENT_BOTTOM and is
        // given a negative y.
        int[] iparams = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};

        // Row one sits at -4 margins and row two at -iconHeight - 6 margins. With margin 20 and
        // iconHeight 150 that is -80 and -270, so row two is one icon height plus two margins
        // above row one.
        int iconStartY = -config.margin * 4;

        int iconWidth = ViewHelper.computeIntRatio(padding, horizontalCount, config.width, verticalCount);

        // Multiplying by 100 and dividing by 100 leaves the height equal to the width, so icons
        // are square.
        int iconHeight = iconWidth * 100 / 100;
        int startX = padding;


        IconParams tempiParam = buildIconParams(iconWidth, iconHeight, startX, iconStartY, iparams);
        int shape = tempiParam.iconShape;
        View iconView = LauncherUtils.createIconView(context, activity, pkgNames.get(0), tempiParam, shape,callbacks,config.isPreview);
        // Only the first icon goes through addViewLinear, and the x it returns is used as the
        // second column for both rows.
        int lastX = GeometryHelper.addViewLinear(root, iconView, startX, rowCount, iconWidth);

        // x positions of the third to fifth columns
        int thirdX = iconWidth * 2 + padding * 3;
        // With iconWidth 150 and padding 54, the third, fourth and fifth columns fall at 462, 666
        // and 870.
        int fourthX = iconWidth * 3 + padding * 4;
        int fifthX = iconWidth * 4 + padding * 5;

        startX = lastX;
        tempiParam = buildIconParams(iconWidth, iconHeight, startX, iconStartY, iparams);
        root.addView(LauncherUtils.createIconView(context, activity, pkgNames.get(1), tempiParam, tempiParam.iconShape,callbacks,config.isPreview));

        startX = thirdX;
        tempiParam = buildIconParams(iconWidth, iconHeight, startX, iconStartY, iparams);
        root.addView(LauncherUtils.createIconView(context, activity, pkgNames.get(2), tempiParam, tempiParam.iconShape,callbacks,config.isPreview));

        startX = fourthX;
        tempiParam = buildIconParams(iconWidth, iconHeight, startX, iconStartY, iparams);
        root.addView(LauncherUtils.createIconView(context, activity, pkgNames.get(3), tempiParam, tempiParam.iconShape,callbacks,config.isPreview));

        startX = fifthX;
        tempiParam = buildIconParams(iconWidth, iconHeight, startX, iconStartY, iparams);
        root.addView(LauncherUtils.createIconView(context, activity, pkgNames.get(4), tempiParam, tempiParam.iconShape,callbacks,config.isPreview));


        // The second row repeats the five x positions of the first.
        iconStartY = -iconHeight - config.margin * 6;
        startX = padding;

        tempiParam = buildIconParams(iconWidth, iconHeight, startX, iconStartY, iparams);
        shape = tempiParam.iconShape;
        iconView = LauncherUtils.createIconView(context, activity, pkgNames.get(5), tempiParam, shape,callbacks,config.isPreview);
        root.addView(iconView);

        startX = lastX;
        tempiParam = buildIconParams(iconWidth, iconHeight, startX, iconStartY, iparams);
        root.addView(LauncherUtils.createIconView(context, activity, pkgNames.get(6), tempiParam, tempiParam.iconShape,callbacks,config.isPreview));

        startX = thirdX;
        tempiParam = buildIconParams(iconWidth, iconHeight, startX, iconStartY, iparams);
        root.addView(LauncherUtils.createIconView(context, activity, pkgNames.get(7), tempiParam, tempiParam.iconShape,callbacks,config.isPreview));

        startX = fourthX;
        tempiParam = buildIconParams(iconWidth, iconHeight, startX, iconStartY, iparams);
        root.addView(LauncherUtils.createIconView(context, activity, pkgNames.get(8), tempiParam, tempiParam.iconShape,callbacks,config.isPreview));

        startX = fifthX;
        tempiParam = buildIconParams(iconWidth, iconHeight, startX, iconStartY, iparams);
        root.addView(LauncherUtils.createIconView(context, activity, pkgNames.get(9), tempiParam, tempiParam.iconShape,callbacks,config.isPreview));

    }

    /**
     * Builds a fresh IconParams for each icon with labels hidden. Shape, theme color, text size
     * and typeface come from config, and the caller's rules array is stored by reference.
     */
    public final IconParams buildIconParams(int width, int height, int x, int y, int[] iparams) {
        IconParams iParam = new IconParams();
        iParam.width = width;
        iParam.height = height;
        iParam.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iParam.margin = config.margin;
        iParam.widthPercent = 100;
        iParam.heightPercent = 100;
        iParam.iconPercent = 65;
        iParam.textSize = config.labelStyle;
        iParam.textColor = "FFFFFF";
        iParam.typeface = config.typeface;
        iParam.iconShape = config.iconShape;
        iParam.themeColor = config.color;
        iParam.showLabel = false;
        iParam.x = x;
        iParam.y = y;
        iParam.labelPercent = 70;
        iParam.rules = iparams;
        iParam.clickable = true;
        iParam.longClickable = true;
        return iParam;
    }

    /**
     * Declared as an inner class so it can reach this theme's context, callbacks and
     * populateIcons.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... args) {

            // Runs off the UI thread and writes the shared static LauncherState.apps. The database
            // is tried first, and AppLoader is only used when that gives null or an empty list.
            // The returned string is always null.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader al = new AppLoader();
                LauncherState.apps = al.loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... unused) {

        }

        @Override
        protected void onPostExecute(String unused) {
            // This runs on the UI thread, and populateIcons places icons only when the loaded list
            // holds at least ten entries.
            populateIcons(LauncherState.apps);
        }
    }
}
