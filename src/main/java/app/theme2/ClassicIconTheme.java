/*
 * Builds one home-screen page: a time widget, a date widget, a weather widget, a page indicator, a
 * drawer tab and two rows of app icons, all placed in a RelativeLayout by percentages of the
 * configured width and height. The getters return fixed style values for the theme. setConfig must
 * run before buildContent, because every build step reads config. A preview build draws over a
 * wallpaper and uses the app list captured in setConfig. A live build hands its widgets to
 * Launcher.homeController and takes icons from LauncherState.apps, loading that list on a worker
 * thread when it is empty.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.weather.Refreshable;
import app.separator.PageIndicator;
import app.model.AppLoader;
import app.model.ListEntry;
import app.data.AppDatabase;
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
import app.button.SlidingPanelUtils;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Apart from the four methods that build the page, each override returns a constant, so changing a
 * value here changes it for every build of this theme.
 */
public final class ClassicIconTheme extends ThemeBase {
    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    public RelativeLayout container;
    /**
     * Stays null until setConfig runs; buildContent, addIcons and createIconLayout all dereference
     * it, so calling any of them first throws NullPointerException.
     */
    public ThemeConfig config;

    /**
     * Assigned only by a preview setConfig, as the list object LauncherState.apps held at that
     * moment. A later reassignment of LauncherState.apps is not seen here. Live builds ignore this
     * field and read LauncherState.apps directly.
     */
    public List<ListEntry> apps;
    public ClassicIconTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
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
        return 193;
    }

    @Override
    public int getItemSpacing() {
        return 5;
    }

    @Override
    public int getItemHeight() {
        return 193;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getTitle() {
        return "Abstract ";
    }

    @Override
    public String getColor() {
        return "b0c2e8";
    }

    @Override
    public void release() {

    }
    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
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
        return "b0c2e8";
    }

    @Override
    public int getGridGap() {
        return -1;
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
        return false;
    }

    @Override
    public int getShadowSize() {
        return 14;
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
        // In preview the wallpaper view becomes the container at full width by height, and
        // previewLayout is added before any widget so the widgets draw above it. A live build uses
        // a bare layout that fills the parent's height.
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
        // Time and date share one size: on a 1080x1920 screen each is 324 wide and 672 tall.
        int hourWidth=config.width*30/100;
        int hourHeight=config.height*35/100;
        RelativeLayout hourView = new SlidingPanelUtils().createViewForType(193, context, activity, hourWidth, hourHeight,config.color,config.typeface,config.isPreview);
        ViewUtils2.setSizeAndBackground(hourWidth,hourHeight,hourView,0);
        // The time sits at half the width and the date at a fifth, both 5% down. At 1080x1920 that
        // puts the time at (540, 96) and the date at (216, 96), so the date is left of the time.
        hourView.setX(50*config.width/100f);
        hourView.setY(5*config.height/100f);
        // The cast throws ClassCastException unless createTimeView returns a TimeWidget. This
        // assignment runs only for the live screen, so a preview build keeps the controller's
        // reference.
        if(!config.isPreview)
            Launcher.homeController.timeWidget=(TimeWidget) hourView;
        container.addView(hourView);
        RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(193, context, activity, hourWidth, hourHeight,config.color,config.typeface,config.isPreview);
        ViewUtils2.setSizeAndBackground(hourWidth,hourHeight,dateView,0);
        dateView.setY(5*config.height/100f);
        dateView.setX(20*config.width/100f);
        // This cast throws unless createDateWidget returns a DateWidgetView; as with the time
        // widget, only a live build replaces the controller's reference.
        if(!config.isPreview)
            Launcher.homeController.dateWidget= (DateWidgetView) dateView;
        container.addView(dateView);

        //Weather widget
        int weatherWidgetWidth = 60*config.width/100;
        // The weather widget is 60% wide and 25% tall. At 1080x1920 it is 648 by 480, placed at
        // (216, 825.6).
        int weatherWidgetHeight = 25*config.height/100;
        // The colour is a fixed hex string equal to getColor(), not config.color, so a colour
        // chosen in config does not reach this widget.
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(193, context, activity, weatherWidgetWidth, weatherWidgetHeight,"b0c2e8",config.typeface, config.isPreview,callback);
        ViewUtils2.setSizeAndBackground(weatherWidgetWidth,weatherWidgetHeight,weatherWidget,0);
        weatherWidget.setX(20*config.width/100f);
        weatherWidget.setY(43*config.height/100f);
        // Only a live build registers the widget for lifecycle calls; the cast throws
        // ClassCastException unless the factory returned a Refreshable.
        if(!config.isPreview)
            Launcher.homeController.addLifecycleListener((Refreshable)weatherWidget);
        container.addView(weatherWidget);

        if (!config.isPreview) {
            RelativeLayout shapeContainer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, shapeContainer);
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabX = config.width - tabWidth;
            int tabY = 0;
            int rotation = 180;
            LauncherUtils.addDrawerTab(shapeContainer, context, tabWidth, tabHeight, tabX, tabY,
                    ViewHelper.newBuilder("#").append(config.color).toString(),
                    "#FFFFFF", rotation);
        }

        // The indicator is half the width and twice config.margin tall. It is pinned
        // bottom-centre, and WaveMath applies the params together with a fully transparent
        // background.
        PageIndicator pageIndicator = new PageIndicator(context,config.width/2,config.margin*2,2,0,"FFFFFF");
        RelativeLayout.LayoutParams pageIndicatorParam = new RelativeLayout.LayoutParams(config.width/2, config.margin*2);
        pageIndicatorParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicatorParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicatorParam.setMargins(0, 0, 0, 0);
        WaveMath.setViewLayoutAndColor(pageIndicator,pageIndicatorParam,"#00000000");
        container.addView(pageIndicator);
        // Both paths end in addIcons, which needs at least ten entries. A live build with an empty
        // or null shared list starts LoadAppsTask and returns at once, so its icons appear only
        // after onPostExecute.
        if (config.isPreview) {
            addIcons(apps);
        } else {
            if(LauncherState.apps==null||LauncherState.apps.size()==0)
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                addIcons(LauncherState.apps);
        }

        if (!config.isPreview) {
            RelativeLayout shapeContainer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, shapeContainer);
            container.addView(shapeContainer);

            // The tab is a fifth of the width wide and an eighth of the width tall, flush with the
            // right edge at the top. At width 1080 it is 216 by 135 at x 864.
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabX = config.width - tabWidth;
            int tabY = 0;
            int rotation = 180;
            LauncherUtils.addDrawerTab(shapeContainer, context, tabWidth, tabHeight, tabX, tabY,
                    ViewHelper.newBuilder("#").append(config.color).toString(),
                    "#FFFFFF", rotation);
        }
        return container;
    }

    /**
     * Lays out two rows of five icons against the bottom edge. Reads apps.get(0) to get(9), so a
     * null list or one with fewer than ten entries places no icons.
     */
    public final void addIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 10) return;
        int width = config.width;
        // The gap is 5% of the width, 54 at width 1080; size comes from ViewHelper and each icon
        // is square because height equals size.
        int gap = width*5/100;
        int[] rules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        int size = ViewHelper.computeIntRatio(gap, 6, width, 5);
        int height = size*100/100;
        int firstRowY = -config.margin;

        // Worked with gap 54 and size 150: firstX is 204, secondX is 225 + 108 = 333, and thirdX
        // is 300 + 162 = 462.
        int firstX = gap+size;
        IconParams params = createIconLayout(size, height, firstX, firstRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(0), params,params.iconShape, callback,config.isPreview));

        int tripleSize = size*3;
        int secondX = tripleSize/2+gap*2;
        params = createIconLayout(size, height, secondX, firstRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(1), params,params.iconShape, callback,config.isPreview));

        int thirdX = size*2+gap*3;
        params = createIconLayout(size, height, thirdX, firstRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(2), params,params.iconShape, callback,config.isPreview));

        int fourthX = WaveMath.subMulDiv(size, 5, 2, gap*4);
        params = createIconLayout(size, height, fourthX, firstRowY, rules);
        // The fourth icon is passed to GeometryHelper.addViewLinear rather than container.addView,
        // and the int that call returns becomes the x of the fifth column.
        int fifthX = GeometryHelper.addViewLinear(container, LauncherUtils.createIconView(context, activity, apps.get(3), params,params.iconShape, callback,config.isPreview),gap,5,tripleSize);

        params = createIconLayout(size, height, fifthX, firstRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(4), params,params.iconShape, callback,config.isPreview));

        // The second row reuses the five x values. Its y is one icon height more negative than the
        // first row's, and entries 5 to 9 fill it in the same column order as entries 0 to 4.
        int secondRowY = firstRowY - height;
        params = createIconLayout(size, height, firstX, secondRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(5), params,params.iconShape, callback,config.isPreview));

        params = createIconLayout(size, height, secondX, secondRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(6), params,params.iconShape, callback,config.isPreview));

        params = createIconLayout(size, height, thirdX, secondRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(7), params,params.iconShape, callback,config.isPreview));

        params = createIconLayout(size, height, fourthX, secondRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(8), params,params.iconShape, callback,config.isPreview));

        params = createIconLayout(size, height, fifthX, secondRowY, rules);
        container.addView(LauncherUtils.createIconView(context, activity, apps.get(9), params,params.iconShape, callback,config.isPreview));
    }

    /**
     * Packs one icon's size, position and alignment rules together with this theme's constants and
     * values from config. addIcons builds a fresh IconParams for every icon, so the objects are
     * never shared between icon views.
     */
    public final IconParams createIconLayout(int width, int height, int x, int y, int[] rules) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle=getIconStyle();
        iconParams.margin=config.margin;
        iconParams.widthPercent=getIconSize();
        iconParams.heightPercent=100;
        iconParams.iconPercent=60;
        iconParams.textSize = config.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        // iconShape is filled from config.gap, and addIcons passes params.iconShape on to
        // createIconView as a separate argument.
        iconParams.iconShape =config.gap;
        iconParams.themeColor = config.accentColor;
        iconParams.showLabel = isLabelVisible();
        iconParams.x =x;
        iconParams.y = y;
        iconParams.labelPercent=70;
        iconParams.rules = rules;
        iconParams.clickable=true;
        iconParams.longClickable=true;
        return iconParams;
    }

    /**
     * Fills the shared LauncherState.apps off the UI thread, then places the icons once the list
     * is ready.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }
    
        @Override
        public final String doInBackground(String... params) {
            // The stored list from AppDatabase is tried first. Only a null or empty result falls
            // back to AppLoader, and the static field is written from the worker thread.
            LauncherState.apps =  AppDatabase.getInstance().getAppList(context);
            if(LauncherState.apps ==null|| LauncherState.apps.size()<=0){
                LauncherState.apps = new AppLoader().loadApps(context,callback);
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the UI thread, so adding views here is allowed.
            addIcons( LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }
    
    }
}
