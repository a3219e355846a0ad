/*
 * Builds a full-screen overlay home layout: a coloured ring of eight icon slots, a quick-settings
 * widget, a clock, a weather widget, a page indicator and two bottom-corner icons. setConfig must
 * run before buildContent, because every size comes from config.width and config.height; in
 * preview, setConfig also takes the icon list from LauncherState.shortcutList. buildContent
 * creates rootLayout and adds the widgets. It then places the icons straight away, or in live mode
 * with no cached apps, after AppLoadTask fills LauncherState.apps. placeIcons reads the rootLayout
 * field, so icons land in whichever root the latest buildContent created. In live mode the widgets
 * are also registered on Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import androidx.activity.WallpaperFactory;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.RingMenuView;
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
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import paint.AngleMath;
import app.wallpaper.WaveMath;

// Space Researcher colorful dial
public final class SpaceResearcherTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;
    public ThemeConfig config;
    /**
     * Icon entries for preview. This class sets them only in setConfig, and only in preview; live
     * mode reads LauncherState.apps instead.
     */
    public List<ListEntry> apps;
    /**
     * Replaced on each buildContent call; placeIcons adds the ring, the corner icons and the
     * drawer tab to it.
     */
    public RelativeLayout rootLayout;

    public SpaceResearcherTheme(@NonNull Context context, @NonNull Activity activity, @NonNull final AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initDefaults() {

    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getGridGap() {
        return 1;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @NonNull
    @Override
    public String getColor() {
        return "20B2AA";
    }

    @NonNull
    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @NonNull
    @Override
    public String getAccentColor() {
        return "20B2AA";
    }

    @NonNull
    @Override
    public String getTitle() {
        return "Space Researcher";
    }


    @Override
    public int getShadowSize() {
        return 24;
    }

    @Nullable
    @Override
    public String getIconStyle() {
        return null;
    }

    /**
     * Must be called before buildContent or placeIcons, which both dereference config. In preview,
     * apps keeps the list object that LauncherState.shortcutList refers to at this moment.
     */
    @Override
    public void setConfig(@NonNull ThemeConfig config) {
        this.config = config;
        if(config.isPreview)
            this.apps = LauncherState.shortcutList;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @NonNull
    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getItemWidth() {
        return 41;
    }

    @Override
    public int getItemHeight() {
        return 4;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Nullable
    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @NonNull
    @Override
    public RelativeLayout buildContent(RelativeLayout menu) {
       // Preview builds its own wallpaper view at exactly config.width by config.height and
       // attaches the passed menu. Live mode makes a bare layout of frame width and parent height,
       // and the menu is attached only in preview.
       if(config.isPreview) {
           rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
           RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.width, config.height);
           rootLayout.setLayoutParams(layoutParams);
           rootLayout.setBackgroundColor(Color.TRANSPARENT);
           if(menu!=null)
           {
               rootLayout.addView(menu);
           }
       }
        else {
            rootLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(layoutParams);
        }

        // The integer maths runs before the float conversion, giving a square widget: a 2000 px
        // tall frame gives 2000*20/100 = 400.
        float widgetW = config.height*20/100;

        /* Quick Settings */
        RelativeLayout quickSettingsLayout = new WidgetBuilder().createWidget(2, context, activity, (int)widgetW, (int)widgetW, "20B2AA", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout((int)widgetW, (int)widgetW, RelativeLayout.CENTER_IN_PARENT, quickSettingsLayout, 0);
        // These views are not laid out yet, so setX and setY act as offsets from the position the
        // layout rule gives. On a 1000 by 2000 frame this moves the widget 250 up and 250 left.
        quickSettingsLayout.setY(-config.height/8);
        quickSettingsLayout.setX(-config.width/4);
        rootLayout.addView(quickSettingsLayout);
        // Live only. The cast requires the type-2 widget to implement ToggleStateListener, or a
        // ClassCastException is thrown; preview widgets are not registered.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) quickSettingsLayout;

        /* clock */
        int clockWidth = config.height*22/100;
        // A square clock at 22% of the height, 440 px on a 2000 px frame. y 0 leaves it at the
        // top, centred horizontally by its rule.
        int clockHeight = clockWidth;
        RelativeLayout clockLayout = new SlidingPanelUtils().createViewForType(5, context, activity, clockWidth, clockHeight, "20B2AA", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(clockWidth, clockHeight, RelativeLayout.CENTER_HORIZONTAL, clockLayout, 0);
        clockLayout.setY(0);
        // Live only. The type-5 view must be a TimeWidget for this cast to succeed.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockLayout;
        rootLayout.addView(clockLayout);

        /* weather */
        int weatherWidth = config.height*16/100;
        int weatherHeight = weatherWidth;
        // Unlike the other widgets, this one takes config.themeColor instead of the fixed
        // "20B2AA", and also receives callbacks. It is 16% of the height, 320 px on 2000.
        android.widget.RelativeLayout weatherLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(6, context, activity, weatherWidth, weatherHeight, config.themeColor, config.typeface, config.isPreview,callbacks);
        GeometryHelper.setBackgroundColorLayout(weatherWidth, weatherHeight, RelativeLayout.CENTER_VERTICAL, weatherLayout, 0);
        weatherLayout.setX(WaveMath.mulDivAdd(weatherWidth,3,2,config.width));
        weatherLayout.setY(-config.height/8);
        // Live only. The widget becomes a lifecycle listener of the controller, so the cast to
        // Refreshable must hold.
        if(!config.isPreview)
            Launcher.homeController.addLifecycleListener((Refreshable)weatherLayout);
        rootLayout.addView(weatherLayout);

        /* page indicator */
        PageIndicator pageIndicator = new PageIndicator(context,config.width/2,config.spacing*2,2,0,getTextColor());
        RelativeLayout.LayoutParams pageIndicatorLayoutParams = new RelativeLayout.LayoutParams(config.width/2,config.spacing*2);
        pageIndicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicatorLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicatorLayoutParams.setMargins(0,0,0,config.spacing);
        WaveMath.setViewLayoutAndColor( pageIndicator,pageIndicatorLayoutParams,  "#00000000");
        rootLayout.addView(pageIndicator);

        // Preview relies on the apps captured in setConfig. Live mode uses cached
        // LauncherState.apps when it is non-empty; otherwise buildContent returns without icons,
        // and AppLoadTask places them on the UI thread once loading ends.
        if(config.isPreview)
            placeIcons(apps);
        else {
            final List<ListEntry> list = LauncherState.apps;
            if (list != null && list.size() != 0)
               placeIcons(list);
            else {
                AppLoadTask appLoadTask = new AppLoadTask();
                appLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        return rootLayout;
    }

    /**
     * Indices 2 to 9 fill the ring, and 0 and 1 fill the two bottom-corner icons; with fewer
     * entries the missing icons are left out. This adds views, so it
     * must run on the UI thread.
     */
    public void placeIcons(@NonNull final List<ListEntry> menu) {
        float dialMenuIconsWidth = ViewHelper.solveLinear(8,2.5f,360,8);
        // The ring is a square 38% of the height: 760 px on a 2000 px frame.
        float dialMenuWidth = config.height*38/100;
        float dialMenuHeight = config.height*38/100;
        // Eight colour strings, the same count as the ring slots placed below.
        String[]ringColorArray = new String[]{"#f8cb6d", "#f09545", "#d3545a", "#80203f","#83d7ac", "#7fced8", "#5ab1df",  "#21537e"};
        RingMenuView ring = new RingMenuView(context, (int)dialMenuWidth, (int)dialMenuHeight, dialMenuIconsWidth, ringColorArray, config.isPreview);
        RelativeLayout.LayoutParams ringLayout = new RelativeLayout.LayoutParams((int)dialMenuWidth,  (int)dialMenuHeight);
        ringLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ringLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ring.setLayoutParams(ringLayout);
        ring.setBackgroundColor(Color.TRANSPARENT);
        // Called before layout, so this lifts the bottom-aligned ring by 7% of the height: 140 px
        // on a 2000 px frame.
        ring.setY(-config.height*7/100f);
        rootLayout.addView(ring);

        // With a 760 px ring the values are: centre 380,380; ringWidth 760/60 = 12 by integer
        // division; radius 368; itemSize 144; circleRadius 368 - 168 = 200. Icon centres then lie
        // on a circle of drawRadius, which is derived from radius and circleRadius.
        float centerX = (int)(dialMenuWidth)/2;
        float centerY =  (int)(dialMenuHeight)/2;
        float ringWidth =  (int)(dialMenuWidth)/60;
        float radius = centerX-ringWidth;
        float itemSize = 12*ringWidth;
        float circleRadius = (radius - 14*ringWidth);
        float drawRadius =  ViewUtils2.scaledDifferencePlus(radius,circleRadius,2,circleRadius)  ;
        float angle =  45;
        int offset = 2;
        // An empty rule array, so the ring icons carry no alignment rules and are placed only by
        // their x and y inside the ring.
        int[] rule = new int[]{};
        for (int i=0; i<8; i++) {
            // Adding angle/2 twice gives i*45 + 45, so startAngle runs 45, 0, -45 down to -270:
            // eight slots 45 degrees apart.
            float currentAngle = i*angle+angle/2+angle/2;
            float startAngle = 90 - currentAngle;
            double angleInRadian = AngleMath.toRadians(startAngle,startAngle,startAngle,Math.PI,180f);
            float gridX = centerX;
            float gridY = centerY;
            int itemCenterX = (int)(GeometryHelper.circleX(angleInRadian,drawRadius,drawRadius,drawRadius,centerX,gridX,gridY));
            int itemCenterY = (int)(GeometryHelper.sinOffset(angleInRadian,drawRadius,drawRadius,drawRadius,centerX,gridX,gridY));
            // Subtracting half the item size turns the computed centre into the icon's top-left
            // corner; a 144 px item shifts by 72.
            int xAxis = itemCenterX-(int)itemSize/2;
            int yAxis = itemCenterY-(int)itemSize/2;
            IconParams iconParams = createIconParams((int)itemSize, (int)itemSize, 100, 70, false, xAxis, yAxis, 5, "26000000",rule);
            // Slot i shows entry i + 2, and a slot with no entry is skipped. For example, a list
            // of 5 fills only slots 0, 1 and 2.
            if (menu.size() > i+offset) {
                RelativeLayout item = LauncherUtils.createIconView(context,activity, menu.get(i+offset), iconParams,1,callbacks,config.isPreview);
                ring.addView(item);
            }
        }
        // Corner icons are square: half of drawRadius plus one ring width. The *100/100 keeps the
        // height equal to the width.
        int baseLength = (int)drawRadius/2 + (int)ringWidth;
        int baseLayoutWidth = baseLength;
        int baseLayoutHeight = baseLength*100/100;
        int[] baseRule = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Entry 0 is bottom-aligned, offset by spacing*2 in x and -spacing*2 in y, and uses shape
        // 14 with the teal theme colour.
        IconParams iconParams2 = createIconParams(baseLayoutWidth, baseLayoutHeight, 100, 70, false, config.spacing*2, -config.spacing*2, 14, "20B2AA",baseRule);
        if (menu.size() > 0) {
            RelativeLayout nextIcon = LauncherUtils.createIconView(context,activity, menu.get(0), iconParams2,1,callbacks,config.isPreview);
            rootLayout.addView(nextIcon);
        }

        int[] rule2 = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT};
        // Entry 1 mirrors entry 0 on the right: it adds ALIGN_PARENT_RIGHT and negates the x
        // offset.
        IconParams iconParams3 = createIconParams(baseLayoutWidth, baseLayoutHeight, 100, 70, false, -config.spacing*2, -config.spacing*2, 14, "20B2AA",rule2);
        if (menu.size() > 1) {
            RelativeLayout previousIcon = LauncherUtils.createIconView(context,activity, menu.get(1), iconParams3,1,callbacks,config.isPreview);
            rootLayout.addView(previousIcon);
        }

        // The menu label is live-only. On a 2000 px tall frame its y is 1000 - 90 = 910.
        if(!config.isPreview) {
            RelativeLayout mainMenuLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mainMenuLayout);
            rootLayout.addView(mainMenuLayout);
            // For a 1000 px wide frame the tab is 200 by 125, and x = 1000 - 200 = 800 puts it
            // against the right edge. Rotation 180 is passed through to addDrawerTab.
            int tabWidth = config.width/5;
            int tabHeight = config.width/8;
            int tabY = config.height/2-config.height/22;
            String tabColor = "#20B2AA";
            String arrowColor = "#FFFFFF";
            int rotation = 180;
            LauncherUtils.addDrawerTab(mainMenuLayout, context, tabWidth, tabHeight, config.width - tabWidth, tabY, tabColor, arrowColor, rotation);
        }
    }

    @Override
    public void release() {

    }

    /**
     * Fills icon settings shared by the ring and corner icons. Only the size, position, rules,
     * labelStyle (stored as iconShape) and composeLabelColor (stored as themeColor) vary per call.
     * Labels are always off, the icon fills 70% and the text size comes from config.iconOption. It
     * reads config, so setConfig must have run.
     */
    public IconParams createIconParams(int width, int height, int iconWidth, int fontSize, boolean isFixedRatio, int xAxis, int yAxis, int labelStyle, @NonNull String composeLabelColor, @NonNull int[] aligmentRule ) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.spacing;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 70;
        iconParams.textSize = config.iconOption;
        iconParams.textColor = getTextColor();
        iconParams.typeface = config.typeface;
        iconParams.iconShape = labelStyle;
        iconParams.themeColor = composeLabelColor;
        iconParams.showLabel = false;
        iconParams.x = xAxis;
        iconParams.y = yAxis;
        iconParams.labelPercent = 80;
        iconParams.rules = aligmentRule;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * Loads the app list off the UI thread on the thread pool, then places the icons. As an inner
     * class it uses this theme's context and callbacks, and the rootLayout current when it
     * finishes.
     */
    public class AppLoadTask extends AsyncTask<String, Void, Void> {

        public AppLoadTask() {
        }

        @Override
        public Void doInBackground(String[] param) {
            // Prefers the database list and falls back to AppLoader when the result is null or
            // empty. The outcome is stored in the shared static LauncherState.apps, so later
            // buildContent calls can place icons without reloading.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if(list ==null || list.size() <=0)
                LauncherState.apps = new AppLoader().loadApps(context,callbacks);
            return null;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(final Void[] values) {

        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the UI thread, where placeIcons is allowed to add views.
            placeIcons(LauncherState.apps);
        }

    }

}
