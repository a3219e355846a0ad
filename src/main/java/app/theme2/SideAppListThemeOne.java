/*
 * Builds one launcher home-screen page: a root RelativeLayout holding a page indicator, time,
 * date, weather, search and battery widgets, and then a bottom-anchored grid of up to twelve app
 * icons in four columns and three rows. The root is wallpaper-backed in preview and a plain
 * RelativeLayout otherwise. setConfig must run before buildContent, which reads config everywhere.
 * In live mode the widgets are handed to Launcher.homeController, and icons come from the shared
 * LauncherState.apps list. When that list is empty, AppListLoader fills it on a background thread
 * and adds the icons when it finishes. The remaining overrides return fixed theme values.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import androidx.activity.WallpaperFactory;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import search.GoogleSearchButton;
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
import app.wallpaper.ViewUtils2;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideAppListThemeOne extends ThemeBase {
    /**
     * Replaced on every buildContent call. addAppIcons, including the call from
     * AppListLoader.onPostExecute, adds to whichever root is current when it runs.
     */
    public RelativeLayout rootLayout;
    public ThemeConfig config;
    /**
     * Set only by setConfig in preview mode, to the LauncherState.apps reference at that moment.
     * Live mode reads LauncherState.apps directly instead.
     */
    public List<ListEntry> appList;
    public final Context context;
    public final Activity activity;
    /**
     * Passed on to the weather widget, every icon view and AppLoader. It is stored under this name
     * although the constructor parameter is called appList.
     */
    public final AppPrefs callbacks;

    public SideAppListThemeOne(Context ctx, Activity act,
                                     AppPrefs appList) {
        this.context = ctx;
        this.activity = act;
        this.callbacks = appList;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getColor() {
        // The same colour string is returned by getAccentColor and passed to the time and battery
        // widgets and, with a '#', to the drawer tab, so these must change together to keep the
        // theme consistent.
        return "412575";
    }


    @Override
    public void setConfig(ThemeConfig config) {
        // buildContent and createIconSpec dereference config, so this must be called first.
        this.config = config;
        if(config.isPreview) {
            appList = LauncherState.apps;
        }
    }



    @Override
    public void initDefaults() {
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout relativeLayout) {
        // Preview keeps the relativeLayout argument as the first child of the wallpaper root. Live
        // mode ignores that argument and lets the height follow the parent.
        if(config.isPreview) {
            // The preview root has a fixed width and height. A transparent background is applied
            // on top of whatever WallpaperFactory.build returns.
            rootLayout = WallpaperFactory.build(config.wallpaper,context, config.width, config.height,activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(rParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                rootLayout.addView(relativeLayout);
            }
        }else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // For width 1080 and margin 10 the indicator is 540×20, centred, and sits 10 px above the
        // bottom edge.
        PageIndicator pageIndicator = new PageIndicator(context,config.width/2,config.margin* 2, 2,0, "FFFFFF");
        RelativeLayout.LayoutParams linePara = new RelativeLayout.LayoutParams(config.width/2,config.margin*2);
        linePara.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linePara.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linePara.setMargins(0,0,0,config.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator, linePara, "#00000000");
        rootLayout.addView(pageIndicator);

        // Example with width 1080 and height 1920: timeWidth = 432 and timeHeight = 1920*9/100 =
        // 172, because integer division drops the .8.
        int timeWidth = config.width * 40 / 100;
        int timeHeight = config.height * 9 / 100;
        SlidingPanelUtils buttonPreview = new SlidingPanelUtils();
        // In live mode the returned view must really be a TimeWidget, or the cast below throws
        // ClassCastException.
        RelativeLayout timeView = buttonPreview.createViewForType(181, context, activity, timeWidth, timeHeight, "412575" , config.typeface, config.isPreview);
        ViewHelper.applyLayoutParams(timeWidth, timeHeight, timeView, RelativeLayout.ALIGN_PARENT_LEFT);
        // Inset one tenth of the width from the left, 108 px for width 1080.
        timeView.setX(config.width/10.0f);
        ViewUtils.setLayoutY(config.height*5, 100.0f, timeView, 0);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        rootLayout.addView(timeView);

        // 1920*27/100 gives 518. The date and weather views both use timeWidth × dateHeight and
        // the same Y of 1920*14/100 = 268.8.
        int dateHeight = config.height * 27 /100;
        RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(181, context, activity, timeWidth, dateHeight, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(timeWidth, dateHeight, dateView,0, RelativeLayout.ALIGN_PARENT_LEFT);
        dateView.setX(config.width/10.0f);
        dateView.setY(config.height*14/100.0f);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
        // The date view is added here, before the weather view is built.
        rootLayout.addView(dateView);


        // Mirrors the date view: it is aligned to the right edge and shifted left by the same
        // tenth of the width, so both sit 108 px in from their side.
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(181, context, activity, timeWidth, dateHeight, config.themeColor, config.typeface, config.isPreview, callbacks);
        ViewUtils2.setSizeBackgroundAndRule(timeWidth, dateHeight, weatherView,0, RelativeLayout.ALIGN_PARENT_RIGHT);
        weatherView.setX(-config.width/10.0f);
        weatherView.setY(config.height*14/100.0f);
        if(!config.isPreview) {
            // The cast requires the factory to return an app.weather.Refreshable in live mode.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherView);
        }
        rootLayout.addView(weatherView);


        GoogleSearchButton googleSearchButton = new GoogleSearchButton(context,activity, timeWidth,timeHeight, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams searchbuttonLp = new RelativeLayout.LayoutParams(timeWidth,timeHeight);
        googleSearchButton.setLayoutParams(searchbuttonLp);
        // The rule is added after setLayoutParams and still applies, because the view keeps this
        // same params object and reads it at layout time.
        searchbuttonLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        googleSearchButton.setX(-config.width/10.0f);
        googleSearchButton.setY(config.height*5/100.0f);
        googleSearchButton.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(googleSearchButton);
        }
        rootLayout.addView(googleSearchButton);

        // For 1080×1920 the battery bar is 864×76, centred horizontally, with its top at 806.4.
        int widgetWidth = config.width * 80 / 100;
        int widgetHeight = config.height * 4 / 100;
        BatteryWidgetBuilder batteryObj = new BatteryWidgetBuilder();
        RelativeLayout batteryPreview = batteryObj.createBatteryWidget(181, context, activity, widgetWidth, widgetHeight, "412575", config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(widgetWidth, widgetHeight, batteryPreview,0, RelativeLayout.CENTER_HORIZONTAL);
        batteryPreview.setY(config.height*42/100.0f);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryPreview;
        rootLayout.addView(batteryPreview);
        // Preview uses the list captured in setConfig. Live mode uses the shared list, or loads it
        // first when it is null or empty.
        if(config.isPreview)
            addAppIcons(appList);
        else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                // Returns without waiting. The icons appear only when onPostExecute calls
                // addAppIcons, so the root is returned with widgets but no icons.
                new AppListLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }
        return rootLayout;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getShadowSize() {
        return 19;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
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
    public String getAccentColor() {
        return "412575";
    }

    @Override
    public int getGridGap() {
        return 14;
    }

    @Override
    public int getItemWidth() {
        return 181;
    }

    @Override
    public int getItemHeight() {
        return 181;
    }

    @Override
    public int getItemSpacing() {
        return 0;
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
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public void release() {

    }

    @Override
    public int getMaxWidth() {
        return 100;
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
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    /**
     * The String type parameters go unused: doInBackground always returns null and onPostExecute
     * ignores the value.
     */
    public final class AppListLoader extends AsyncTask<String, Void, String> {
        public AppListLoader() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // Tries the database first and falls back to AppLoader when that gives null or
            // nothing. Either way the result replaces the shared static list from this background
            // thread.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader obj = new AppLoader();
                LauncherState.apps = obj.loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // This runs on the UI thread, so adding views here is allowed. If the load still
            // produced no entries, addAppIcons adds no icons.
            addAppIcons(LauncherState.apps);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Places up to twelve entries; with fewer apps the missing icons are left out, and the
     * animated label still comes.
     */
    public final void addAppIcons(List<ListEntry> appList) {
        // For width 1080, startX = 86. This is the left inset of the first column and, through the
        // thirdX and fourthX formulas, the gap between columns.
        int startX = config.width* 8/100;

        // One array instance is stored by reference in every IconParams built here, so changing it
        // later would affect all twelve specs.
        int[] pos1 = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        int iconHeight = ViewHelper.computeIntRatio(startX, 5, config.width, 4);
        // 135% of iconHeight. For example, iconHeight 160 gives layoutWidth 216.
        int layoutWidth = iconHeight * 135 /100;
        // The unary minus applies before the multiplication, so height 1920 gives -3840/100 = -38
        // after truncation. All icons align to the bottom and are shifted by negative Y offsets.
        int adjustY = -config.height * 2 / 100;
        IconParams  pos = createIconSpec(iconHeight, layoutWidth, startX, adjustY, pos1,"DE668C");

        int positionX = 0;
        // positionX stays 0 only when the list is empty, and in that case none of the
        // second-column icons that use it are added.
        if (appList.size() > 0) positionX = GeometryHelper.addViewLinear(rootLayout, LauncherUtils.createIconView(context, activity, appList.get(0), pos, 14, callbacks, config.isPreview), startX, 2, iconHeight);
        IconParams  pos2 = createIconSpec(iconHeight, layoutWidth, positionX, adjustY, pos1,"2DA9A7");
        if (appList.size() > 1) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(1), pos2, 14, callbacks, config.isPreview));

        // Columns are spaced by one startX gap plus one icon width. With startX 86 and iconHeight
        // 160, thirdX = 578 and fourthX = 824.
        int thirdX = startX * 3 + iconHeight * 2;
        IconParams  pos3 = createIconSpec(iconHeight, layoutWidth,  thirdX, adjustY, pos1,"D713CB");
        if (appList.size() > 2) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(2), pos3, 14, callbacks, config.isPreview));

        int fourthX = startX * 4 +  iconHeight * 3;
        IconParams  pos4 = createIconSpec(iconHeight, layoutWidth, fourthX, adjustY, pos1, "D6B343");
        if (appList.size() > 3) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(3), pos4, 14, callbacks, config.isPreview));

        // The second row's offset is derived by WaveMath.subMulDiv from the height and from the
        // first row's offset minus layoutWidth.
        int labelStartY = WaveMath.subMulDiv(config.height, 2, 100, adjustY-layoutWidth);

        IconParams  pos5 = createIconSpec(iconHeight, layoutWidth,  startX, labelStartY, pos1,"2745A3");
        if (appList.size() > 4) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(4), pos5, 14, callbacks, config.isPreview));

        IconParams  pos6 = createIconSpec(iconHeight, layoutWidth,  positionX, labelStartY, pos1,"11D340");
        if (appList.size() > 5) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(5), pos6, 14, callbacks, config.isPreview));

        IconParams  pos7 = createIconSpec(iconHeight, layoutWidth,  thirdX, labelStartY, pos1,"701D4E");
        if (appList.size() > 6) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(6), pos7, 14, callbacks, config.isPreview));

        IconParams  pos8 = createIconSpec(iconHeight, layoutWidth,  fourthX, labelStartY, pos1,"2796A3");
        if (appList.size() > 7) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(7), pos8, 14, callbacks, config.isPreview));

        // The third row is derived the same way from the second row's offset.
        labelStartY = WaveMath.subMulDiv(config.height, 2, 100, labelStartY-layoutWidth);

        IconParams  pos9 = createIconSpec(iconHeight, layoutWidth,  startX, labelStartY, pos1,"A38727");
        if (appList.size() > 8) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(8), pos9, 14, callbacks, config.isPreview));

        IconParams  pos10 = createIconSpec(iconHeight, layoutWidth,  positionX, labelStartY, pos1,"2796A3");
        if (appList.size() > 9) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(9), pos10, 14, callbacks, config.isPreview));

        IconParams  pos11 = createIconSpec(iconHeight, layoutWidth,  thirdX, labelStartY, pos1,"23CAA6");
        if (appList.size() > 10) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(10), pos11, 14, callbacks, config.isPreview));

        IconParams  pos12 = createIconSpec(iconHeight, layoutWidth,  fourthX, labelStartY, pos1,"0E8A72");
        if (appList.size() > 11) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(11), pos12, 14, callbacks, config.isPreview));

        // The drawer tab exists only outside preview. labelStartY is reused here as a plain size
        // value: for 1080×1920 it passes 216 and 135, with positionY 825.
        if(!config.isPreview) {
            RelativeLayout labelParent = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, labelParent);
            rootLayout.addView(labelParent);
            labelStartY = config.width / 5;
            int textStartY = config.width / 8;
            int positionY = config.height * 43 / 100;
            LauncherUtils.addDrawerTab(labelParent, context, labelStartY, textStartY,0,  positionY, "#412575", "#"+ "FFFFFF", 0);
        }
    }

    /**
     * iconHeight is stored as width and layoutWidth as height. The last parameter sets themeColor,
     * not textColor, which stays white. The rules field keeps the caller's array rather than a
     * copy.
     */
    public final IconParams  createIconSpec(int iconHeight, int layoutWidth, int startX, int startY, int[] position1, String textColor1) {
        IconParams  iconParams = new IconParams();
        iconParams.width = iconHeight;
        iconParams.height = layoutWidth;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 90;
        iconParams.heightPercent = 90;
        iconParams.iconPercent = 75;
        iconParams.iconTheme = config.iconTheme;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        // Shape comes from getIconShape(), which returns 0 in this class.
        iconParams.iconShape = getIconShape();
        iconParams.themeColor = textColor1;
        iconParams.showLabel = true;
        iconParams.x = startX;
        iconParams.y = startY;
        iconParams.labelPercent = 80;
        iconParams.rules = position1;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams ;
    }
}
