/*
 * Builds a page layout from three widget views placed by screen percentages, a PageIndicator
 * centred at the bottom and two app icons. The icons get bottom-alignment rules, and the second is
 * also right-aligned. setConfig must run before buildContent, which reads the stored ThemeConfig,
 * and in preview setConfig also keeps the shared app list. Outside preview the time, date and
 * weather views are handed to Launcher.homeController and a drawer tab is added on the right; the
 * preview path skips both. When no app list is ready, AppLoadTask loads one in the background and
 * its onPostExecute places the icons later.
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

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.button.SlidingPanelUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import java.util.List;
import app.wallpaper.WaveMath;

public final class StylusTheme4 extends ThemeBase {
    public final Context context;
    public final AppPrefs callback;
    public final Activity activity;
    public RelativeLayout root;
    public ThemeConfig settings;
    /**
     * Set only by setConfig in preview. Outside preview buildContent reads LauncherState.apps
     * directly.
     */
    public List<ListEntry> apps;
    
    /**
     * ThemeBase's constructor calls the constant getters before these fields are assigned, so the
     * getters must not use them.
     */
    public StylusTheme4(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 7cbd93 recurs for the time and weather widgets, the accent and the icons' themeColor, so
     * changing the palette means changing each literal.
     */
    @Override public String getColor() { return "7cbd93"; }
    @Override public String getTitle() { return "Stylus Theme"; }
    @Override public int getItemHeight() { return 154; }
    @Override public boolean isLabelVisible() { return true; }
    @Override public int getItemSpacing() { return 0; }
    @Override public int getItemWidth() { return 154; }
    @Override public boolean isScrollable() { return false; }
    
    /**
     * Must come before buildContent, which dereferences settings immediately.
     */
    @Override 
    public void setConfig(ThemeConfig config) { 
        this.settings = config; 
        if (config.isPreview) { 
            this.apps = LauncherState.apps; 
        } 
    }

    @Override public boolean isHeaderHidden() { return false; }
    @Override public int getRowCount() { return 1; }
    @Override public boolean isBackEnabled() { return true; }
    @Override public boolean isFullScreen() { return false; }
    @Override public int getMarginTop() { return 0; }

    @Override
    public RelativeLayout buildContent(RelativeLayout view) {
        // In preview root is the wallpaper view at full size with the caller's view inside.
        // Otherwise root is a plain full-width, parent-height layout and the passed view is not
        // used.
        if (settings.isPreview) {
            root = androidx.activity.WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, settings.height);
            root.setLayoutParams(layoutParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (view != null) root.addView(view);
        } else {
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(layoutParams);
        }
        
        // The time widget box is 15% of width by 18% of height at (15%, 14%). Width 1080 and
        // height 2000 give 162 × 360 at (162, 280).
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width * 15 / 100, settings.height * 18 / 100);
        View view1 = (new SlidingPanelUtils()).createViewForType(154, context, activity, settings.width * 15 / 100, settings.height * 18 / 100, "7cbd93", settings.typeface, settings.isPreview);
        view1.setX(settings.width * 15 / 100f);
        view1.setY(settings.height * 14 / 100f);
        view1.setLayoutParams(layoutParams);
        view1.setBackgroundColor(Color.TRANSPARENT);
        // Outside preview the view is registered before being added to root. The cast to
        // TimeWidget must succeed for type code 154.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) view1;
        root.addView(view1);
        
        // The date box is 32% × 3%: 345 × 60 at (129.6, 660) for 1080 × 2000, since 1080 * 32 /
        // 100 truncates 345.6 to 345.
        RelativeLayout dateView = (new app.clock.DateWidgetFactory()).createDateWidget(154, context, activity, settings.width * 32 / 100, settings.height * 3 / 100, settings.themeColor, settings.typeface, settings.isPreview);
        ViewUtils2.setSizeAndBackground(settings.width * 32 / 100, settings.height * 3 / 100, dateView, 0);
        dateView.setX(settings.width * 12 / 100f);
        dateView.setY(settings.height * 33 / 100f);
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
        
        // dateView is added to root before the weather widget is built. That widget is twice the
        // date height: 162 × 120 at (151.2, 740).
        root.addView(dateView);
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(154, context, activity, settings.width * 15 / 100, 2 * (settings.height * 3 / 100), "7cbd93", settings.typeface, settings.isPreview, callback);
        ViewUtils2.setSizeAndBackground(settings.width * 15 / 100, 2 * (settings.height * 3 / 100), weatherView, 0);
        weatherView.setY(settings.height * 37 / 100f);
        weatherView.setX(settings.width * 14 / 100f);
        // The cast requires the weather factory to return an app.weather.Refreshable for type code
        // 154.
        if (!settings.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherView);
        root.addView(weatherView);
        
        // The indicator spans half the width and is twice settings.margin tall. It gets both
        // parent-bottom and centre-horizontal rules with zero margins, and '#00000000' is fully
        // transparent ARGB.
        PageIndicator separatorView = new PageIndicator(context, settings.width / 2, settings.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(settings.width / 2, settings.margin * 2);
        separatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        separatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        separatorParams.setMargins(0, 0, 0, 0);
        WaveMath.setViewLayoutAndColor(separatorView, separatorParams, "#00000000");
        root.addView(separatorView);
        
        // The icon source follows the same rules as the preview and loaded cases elsewhere. When
        // icons are placed at once they are added before the drawer tab and so drawn beneath it;
        // when AppLoadTask places them, they are added later and drawn above it.
        if (settings.isPreview) {
            addIconPair(apps);
        } else {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addIconPair(LauncherState.apps);
            } else {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }
        
        if (!settings.isPreview) {
            RelativeLayout separatorView2 = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, separatorView2);
            root.addView(separatorView2);
            // Example: width 1080 and height 2000 give tabWidth 135, tabX 945, tabHeight 90 and tabY
            // 800.
            int tabWidth = settings.width / 8;
            int tabHeight = settings.width / 12;
            int tabY = settings.height * 40 / 100;
            int tabX = settings.width - tabWidth;
            // The tab colours are '#'-prefixed, unlike the theme colour strings this class
            // returns.
            LauncherUtils.addDrawerTab(separatorView2, context, tabWidth, tabHeight, tabX, tabY, "#FFFFFF", "#000000", 180);
        }
        
        return root;
    }

    @Override public String getTextColor() { return "FFFFFF"; }
    @Override public String getFontPath() { return "fonts/FjallaOne-Regular.ttf"; }
    @Override public int getIconShape() { return 0; }
    @Override public void initDefaults() { }
    @Override public int getTextSize() { return 16; }
    @Override public String getIconStyle() { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public int getIconSize() { return 100; }
    @Override public int getLabelSize() { return 75; }
    @Override public int getIconPadding() { return 75; }
    @Override public void initExtras() { }
    @Override public String getAccentColor() { return "7cbd93"; }
    @Override public int getMaxHeight() { return 100; }
    @Override public int getMaxWidth() { return 100; }
    @Override public int getShadowSize() { return 18; }
    @Override public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public boolean isOverlay() { return false; }
    @Override public int getColumnCount() { return 2; }
    @Override public RelativeLayout getHeaderView() { return null; }
    
    /**
     * Does nothing. Widgets registered with Launcher.homeController stay registered.
     */
    @Override
    public void release() {
    }

    @Override public int getGridGap() { return 3; }

    // Places two icons along the bottom edge, one on each side.
    public void addIconPair(List<ListEntry> appLabels) {
        // With fewer than two entries in appLabels no icon is placed. Icons are square, width / 7
        // on each side (154 for width 1080).
        if (appLabels == null || appLabels.size() < 2) {
            return;
        }
        int paddingLeft = settings.width / 7;
        int iconSize = paddingLeft * 100 / 100;
        
        // These values are passed as the icons' x, not y. settings.margin 20 gives x 40 for the
        // first icon and x -40 for the right-aligned second one, while createIconLayout fixes y at
        // 0.
        int topMargin = settings.margin * 2;
        int bottomMargin = -settings.margin * 2;
        
        IconParams iconParams = createIconLayout(paddingLeft, iconSize, topMargin, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(0), iconParams, iconParams.iconShape, callback, settings.isPreview));
        
        // Each call builds a fresh rules array; the second array adds ALIGN_PARENT_RIGHT to the
        // bottom rule.
        iconParams = createIconLayout(paddingLeft, iconSize, bottomMargin, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(1), iconParams, iconParams.iconShape, callback, settings.isPreview));
    }

    /**
     * There is no y parameter: placement rests on the rules, with params.y at 0. Labels are off,
     * the icon fills 60% of its box, and iconColor follows settings.themeColor while themeColor
     * and textColor stay fixed.
     */
    public IconParams createIconLayout(int width, int height, int leftMargin, int[] relativeRules) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = settings.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 60;
        params.iconColor = settings.themeColor;
        params.textColor = "FFFFFF";
        params.typeface = settings.typeface;
        params.iconShape = 3;
        params.themeColor = "7cbd93";
        params.showLabel = false;
        params.x = leftMargin;
        params.y = 0;
        params.labelPercent = 100;
        params.rules = relativeRules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    // Loads the app list off the main thread, falling back to AppLoader when none is stored.
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... voids) {
            // Worker-thread load into the static LauncherState.apps. AppLoader is used when the
            // database returns null or an empty list.
            LauncherState.apps = (AppDatabase.getInstance()).getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = (new AppLoader()).loadApps(context, callback);
            }
            
            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {
        }

        @Override
        public void onPostExecute(String input) {
            // Runs on the main thread. With fewer than two apps loaded, or a null list,
            // addIconPair places nothing.
            addIconPair(LauncherState.apps);
        }
    }
}
