/*
 * Supplies fixed style values through its getters and builds a home screen from a ThemeConfig. The
 * screen has a square clock view centred near the top with a weather widget nested inside it,
 * eight app icons split between the caller's content layout and the returned dock layout, and,
 * outside preview, a drawer tab. setConfig must run before buildContent, and buildContent before
 * addAppIcons, because each reads fields the previous one sets. Preview places icons from the list
 * captured in setConfig. A live screen uses LauncherState.apps or, when that is null or empty,
 * loads it on a background thread with AppLoadTask and places the icons once loading finishes.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import androidx.activity.WallpaperFactory;

import java.util.List;
import app.wallpaper.WaveMath;

public final class StarCollectorThemeView extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Preferences object handed on to the weather widget, to every icon view and to AppLoader.
     */
    public final AppPrefs callback;

    /**
     * Root returned by buildContent; in preview it is built by WallpaperFactory. It receives the
     * clock view, icons 4 to 7 and, on a live screen, the drawer tab.
     */
    public RelativeLayout dockLayout;
    public ThemeConfig settings;
    /**
     * The content layout passed to buildContent, which receives icons 0 to 3, so it must be set
     * before addAppIcons runs. Only in preview is it also added as a child of dockLayout.
     */
    public RelativeLayout headerLayout;
    /**
     * List captured by setConfig in preview only; live builds read LauncherState.apps instead.
     */
    public List<ListEntry> apps;

    public StarCollectorThemeView(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.callback = appPrefs;
    }

    /**
     * Colour getters return six-digit hex strings without a leading '#', whereas buildContent
     * passes '#'-prefixed colours to the drawer tab.
     */
    @Override
    public String getColor() {
        return "000000";
    }

    @Override
    public String getTitle() {
        return "Star Collector";
    }

    @Override
    public int getItemHeight() {
        return 20;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 58;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public void setConfig(ThemeConfig settings) {
        this.settings = settings;
        // Preview keeps the list reference present at this moment, so icons placed later in
        // buildContent come from this snapshot even if LauncherState.apps is reassigned
        // afterwards.
        if (settings.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "3BA099";
    }

    @Override
    public int getShadowSize() {
        return 13;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getGridGap() {
        return 21;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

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
    public String getListType() {
        return "THEME_APP_LIST_TYPE_DOCK";
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 0;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout content) {

        // Preview draws its own wallpaper layout at the full configured size and attaches the
        // content inside it. Live mode uses a plain layout of configured width and parent height
        // and only records content as headerLayout, without adding it.
        if(settings.isPreview) {
            dockLayout = WallpaperFactory.build(settings.wallpaper,context, settings.width,settings.height,activity, settings.wallpaperColorIndex);
            dockLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, settings.height));
            dockLayout.setBackgroundColor(Color.TRANSPARENT);
            if(content != null){
                headerLayout =content;
                dockLayout.addView(content);
            }
        } else {
            dockLayout = new RelativeLayout(context);
            dockLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
            if(content != null){
                headerLayout = content;
            }
        }

        // The clock is a square a quarter of the screen height on each side, centred horizontally
        // and placed a thirtieth of the height down: at 1080x1920 it is 480x480 at x=300, y=64.
        int width = settings.height/4, height = settings.height/4;
        RelativeLayout view = new SlidingPanelUtils()
                .createViewForType(11, context,activity, width, height, "000000", settings.typeface,settings.isPreview);
        ViewUtils2.setSizeAndBackground(width, height, view, 0);
        view.setX(settings.width / 2.0F - width / 2.0F);
        view.setY(settings.height / 30.0F);

        // Live screens hand the clock to the home controller; the cast throws ClassCastException
        // unless type 11 yields a TimeWidget.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) view;
        dockLayout.addView(view);

        // The weather widget gets width height/4 and, as its height, half of height/10: at 1920
        // that is 480 by 96.
        width = settings.height/4; height = settings.height/10;
        RelativeLayout dateView = new app.weather.WeatherWidgetFactory()
                .createWeatherWidget(20, context,activity, width, height/2, settings.textColor, settings.typeface,settings.isPreview, callback);
        ViewUtils2.setSizeAndBackground(width, height/2, dateView, 0);
        // Positioned relative to the clock view it is added to
        dateView.setX(settings.height / 4 / 2.0F - width / 2.0F);
        // With the clock 480 wide at 1920, x is 240-240=0 and y is 480*13/20=312, so the widget
        // spans the clock's full width and ends at 408, inside the clock's 480.
        dateView.setY(settings.height / 4 * 13 / 20.0F);
        if(!settings.isPreview) {
            // Only live screens register the widget as a lifecycle listener; the cast requires the
            // factory's type 20 to yield a Refreshable.
            Launcher.homeController.addLifecycleListener((Refreshable) dateView);
        }
        view.addView(dateView);

        // Icons are placed now when a list is at hand. Otherwise AppLoadTask fills
        // LauncherState.apps and addAppIcons is called later from its onPostExecute.
        if(settings.isPreview) {
            addAppIcons(apps);
        } else {
            if(LauncherState.apps == null || LauncherState.apps.size() == 0){
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }


        if(!settings.isPreview){
            // The drawer tab lives in its own wrap-content child of dockLayout and is built only
            // on live screens.
            RelativeLayout childRoot =  new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, childRoot);
            dockLayout.addView(childRoot);

            // At 1080x1920, tabWidth=216 and tabHeight=135, the third argument is 864 and the fourth is
            // 960-87=873.
            int tabWidth=settings.width/5;
            int tabHeight=settings.width/8;
            LauncherUtils.addDrawerTab(childRoot, context, tabWidth, tabHeight, settings.width-tabWidth,  settings.height/2-(settings.height/22), "#3BA099", "#FFFFFF",180);
        }

        return dockLayout;
    }

    // First row of four icons goes into the header layout, second row into the dock layout.
    public void addAppIcons(List<ListEntry> entries){
        // With a null list or fewer than eight items no icons are placed.
        if (entries == null || entries.size() < 8) return;
        IconParams iconParams;
        int x, y;
        int startMargin, iconWidth, iconHeight;
        // Every icon is anchored to the parent's bottom edge, and the header row gets y =
        // -settings.spacing.
        int bottomOffset = settings.spacing;
        // Four icons and five equal gaps of 7% of the width span the screen. At width 1080,
        // startMargin=75 and iconWidth=(1080-375)/4=176, giving header x values of 75, 326, 577
        // and 828, with the last ending at 1004.
        startMargin = settings.width * 7/100;
        iconWidth = (settings.width - (startMargin*5)) /4;
        iconHeight = iconWidth;

        // The same single-rule array, ALIGN_PARENT_BOTTOM, is passed to all eight icons.
        int[] rules = new int[1];
        rules[0] = RelativeLayout.ALIGN_PARENT_BOTTOM;

        x = startMargin;
        y = -bottomOffset;
        iconParams = buildIconParams(iconWidth, iconHeight, false, x, y, rules);
        // Header icons are built with labels off.
        headerLayout.addView(LauncherUtils.createIconView(context,activity,entries.get(0),iconParams,iconParams.iconShape,callback, settings.isPreview));

        x = startMargin * 2 + iconWidth;
        iconParams = buildIconParams(iconWidth, iconHeight, false, x, y, rules);
        headerLayout.addView(LauncherUtils.createIconView(context,activity,entries.get(1),iconParams,iconParams.iconShape,callback, settings.isPreview));

        x = startMargin * 3 + iconWidth * 2;
        iconParams = buildIconParams(iconWidth, iconHeight, false, x, y, rules);
        headerLayout.addView(LauncherUtils.createIconView(context,activity,entries.get(2),iconParams,iconParams.iconShape,callback, settings.isPreview));

        x = startMargin * 4 + iconWidth * 3;
        iconParams = buildIconParams(iconWidth, iconHeight, false, x, y, rules);
        headerLayout.addView(LauncherUtils.createIconView(context,activity,entries.get(3),iconParams,iconParams.iconShape,callback, settings.isPreview));

        // Margin and width come out the same as above; only the height changes, to 130% of the
        // width to leave room for a label: 176*130/100=228 at width 1080.
        startMargin = settings.width * 7/100;
        iconWidth = (settings.width - (startMargin*5)) /4;
        iconHeight = iconWidth * 130/100;
        // Preview derives y through WaveMath.mulDivAdd with settings.offsetY. Live screens
        // use minus 2% of height, which is -38 at 1920.
        if(settings.isPreview){
            y = WaveMath.mulDivAdd(settings.height, 2, 100, -settings.offsetY);
        } else {
            y = -(settings.height * 2/100);
        }

        x = startMargin;
        iconParams = buildIconParams(iconWidth, iconHeight, true, x, y, rules);
        // Dock icons show labels; icon 4 starts at startMargin like the header row.
        dockLayout.addView(LauncherUtils.createIconView(context,activity,entries.get(4),iconParams,iconParams.iconShape,callback, settings.isPreview));

        x = startMargin * 2 + iconWidth;
        iconParams = buildIconParams(iconWidth, iconHeight, true, x, y, rules);
        // Icons 5 and 6 go through GeometryHelper.addViewLinear, and the x each call returns
        // builds the params for the next icon. Icons 6 and 7 therefore take their x from those
        // returns instead of from the stepped formula used for the header row.
        x = GeometryHelper.addViewLinear(dockLayout, LauncherUtils.createIconView(context,activity,entries.get(5),iconParams,iconParams.iconShape,callback, settings.isPreview), iconWidth, 2, startMargin * 3);
        iconParams = buildIconParams(iconWidth, iconHeight, true, x, y, rules);
        x = GeometryHelper.addViewLinear(dockLayout, LauncherUtils.createIconView(context,activity,entries.get(6),iconParams,iconParams.iconShape,callback, settings.isPreview), iconWidth, 3, startMargin * 4);
        iconParams = buildIconParams(iconWidth, iconHeight, true, x, y, rules);
        // Icon 7 is added directly, with params built from the x returned when icon 6 was added.
        dockLayout.addView(LauncherUtils.createIconView(context,activity,entries.get(7),iconParams,iconParams.iconShape,callback, settings.isPreview));
    }

    /**
     * Fills IconParams with the theme's fixed look: icon at 60% of the cell, label at 80%, shape
     * 21, white text, theme colour 3BA099, clickable and long-clickable. Margin, text size and
     * typeface come from settings, so setConfig must have run first.
     */
    public IconParams buildIconParams(int width, int height, boolean hasLabel,
                                      int x, int y, int[] rules){

        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;

        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = settings.spacing;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent =  60;
        iconParams.textSize =  settings.textSize;
        iconParams.textColor = "FFFFFF";

        iconParams.typeface = settings.typeface;
        iconParams.iconShape = 21;
        iconParams.themeColor = "3BA099";
        iconParams.showLabel = hasLabel;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent =  80;
        iconParams.rules = rules;
        iconParams.clickable =  true;
        iconParams.longClickable =  true;

        return iconParams;
    }

    @Override
    public void release() {

    }

    /**
     * Inner task that reads the outer view's context and callback and finishes by placing icons on
     * this same view.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... args) {
            // The database list is tried first, and AppLoader is used only when that is null or
            // empty. The result is written to the shared LauncherState.apps from the worker
            // thread.
            AppDatabase mDb = AppDatabase.getInstance();
            LauncherState.apps = mDb.getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <=0) {
                AppLoader appsLoader = new AppLoader();
                LauncherState.apps = appsLoader.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {
        }

        @Override
        public void onPostExecute(String response) {
            // AsyncTask runs this on the main thread. If the loaded list has fewer than eight
            // entries, addAppIcons places nothing.
            addAppIcons(LauncherState.apps);
        }
    }

}
