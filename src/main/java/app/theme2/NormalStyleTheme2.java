/*
 * Builds a page layout with a card of four widget views over a grid of twelve app icons. The
 * widget views come from the clock, date, weather and battery factories, and outside preview a
 * drawer tab is added as well. setConfig has to run first: it stores the ThemeConfig that
 * buildContent and addIconGrid read, and in preview it keeps the shared app list. buildContent
 * creates root and fills it, then either places the icons at once or starts AppLoadTask, whose
 * onPostExecute places them later on the main thread. Outside preview the widgets are also handed
 * to Launcher.homeController, which the preview path never touches.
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

import app.battery.Refreshable;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.ui.logo.SegmentedBarView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.button.SlidingPanelUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import java.util.List;
import app.wallpaper.WaveMath;

public final class NormalStyleTheme2 extends ThemeBase {
    public final Context context;
    public final AppPrefs callback;
    public final Activity activity;
    /**
     * Replaced on each buildContent call. addIconGrid and AppLoadTask add to whichever root is
     * current when they run, so icons loaded late land in the most recent layout.
     */
    public RelativeLayout root;
    public ThemeConfig settings;
    /**
     * Set only by setConfig in preview. Outside preview it stays unset and buildContent reads the
     * static LauncherState.apps instead.
     */
    public List<ListEntry> apps;
    
    /**
     * ThemeBase's constructor runs before these assignments and calls every constant getter below,
     * so those getters must not use context, activity or callback, which are still null at that
     * point.
     */
    public NormalStyleTheme2(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Theme colour strings are hex with no leading '#', the same form this class passes to the
     * widget factories. The drawer tab call instead takes '#'-prefixed colours.
     */
    @Override public String getColor() { return "d1d1d1"; }
    @Override public String getTitle() { return ""; }
    @Override public int getItemHeight() { return 114; }
    @Override public boolean isLabelVisible() { return true; }
    @Override public int getItemSpacing() { return 0; }
    @Override public int getItemWidth() { return 114; }
    @Override public boolean isScrollable() { return false; }
    
    /**
     * Must be called before buildContent, which dereferences settings at once. In preview it keeps
     * the list reference LauncherState.apps holds at this moment, so a later reassignment of that
     * static does not reach the preview.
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
        // In preview root comes from the wallpaper factory at full width × height, and the
        // caller's view is nested inside it. Outside preview root is a plain layout of full width
        // and parent height, and the passed view is not used.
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
        
        // The card takes 90% of the width and half the height. For width 1000 and height 2000 that
        // is 900 × 1000, moved 100 px down by the setY below.
        final int cardWidth = settings.width * 90 / 100;
        final int cardHeight = settings.height * 50 / 100;
        SegmentedBarView segmentedBar = new SegmentedBarView(context, cardWidth, cardHeight);
        segmentedBar.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));
        segmentedBar.setY(settings.height * 5 / 100f);
        segmentedBar.setBackgroundColor(Color.TRANSPARENT);
        root.addView(segmentedBar);
        
        // Registration of the panel and the refreshable widget is skipped in preview. The
        // timeWidget, dateWidget and statusWidget fields below are left unset there too.
        if (!settings.isPreview) Launcher.homeController.addPageListener(segmentedBar);
        
        // These two values split the card. With cardWidth 900 and cardHeight 1000, each widget is
        // 900 - 128 = 772 wide and 166 tall and starts at x 112.5, and the four sit at y ≈ 166.7,
        // 333.3, 500 and 666.7 inside the card.
        final int margin = cardWidth / 7;
        final int height = cardHeight / 6;
        
        // Type code 114 is the same number getItemWidth and getItemHeight return. The time widget
        // always gets colour d1d1d1, whatever settings.themeColor is. Outside preview the view is
        // cast to TimeWidget, so the factory must return that type for this code or a
        // ClassCastException is thrown.
        RelativeLayout timeView = new SlidingPanelUtils().createViewForType(114, context, activity, cardWidth - margin, height, "d1d1d1", settings.typeface, settings.isPreview);
        ViewUtils.setLayoutSize(cardWidth - margin, height, timeView);
        timeView.setX(cardWidth / 8f);
        timeView.setY(cardHeight / 6f);
        timeView.setBackgroundColor(Color.TRANSPARENT);
        segmentedBar.addView(timeView);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        
        // The date widget is always given colour 000000, while weather and battery take
        // settings.themeColor. Outside preview it must be a DateWidgetView for the cast below to
        // succeed.
        View dateView = (new app.clock.DateWidgetFactory()).createDateWidget(114, context, activity, cardWidth - margin, height, "000000", settings.typeface, settings.isPreview);
        dateView.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth - margin, height));
        dateView.setX(cardWidth / 8f);
        dateView.setY(2 * (cardHeight / 6f));
        dateView.setBackgroundColor(Color.TRANSPARENT);
        segmentedBar.addView(dateView);
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
        
        // Only the weather widget receives callback. Outside preview it is registered as a
        // lifecycle listener, so it must implement app.weather.Refreshable, a different type from
        // the app.battery.Refreshable the battery view is cast to.
        View weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(114, context, activity, cardWidth - margin, height, settings.themeColor, settings.typeface, settings.isPreview, callback);
        weatherView.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth - margin, height));
        weatherView.setX(cardWidth / 8f);
        weatherView.setY(3 * (cardHeight / 6f));
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        segmentedBar.addView(weatherView);
        if (!settings.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherView);
        }
        
        View batteryView = new app.battery.BatteryWidgetBuilder().createBatteryWidget(114, context, activity, cardWidth - margin, height, settings.themeColor, settings.typeface, settings.isPreview);
        batteryView.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth - margin, height));
        batteryView.setX(cardWidth / 8f);
        batteryView.setY(4 * (cardHeight / 6f));
        batteryView.setBackgroundColor(Color.TRANSPARENT);
        segmentedBar.addView(batteryView);
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryView;
        
        // The drawer tab holder is added to root before the icons, so the icons, added later, are
        // drawn above it wherever the two overlap.
        if (!settings.isPreview) {
            RelativeLayout separatorView = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, separatorView);
            root.addView(separatorView);
            // Example: width 1000 and height 2000 give tabWidth 250, tabX 750, tabHeight 125 and
            // tabY 40.
            int tabWidth = settings.width / 4;
            int tabHeight = settings.width / 8;
            int tabY = (settings.height * 2) / 100;
            int tabX = settings.width - tabWidth;
            LauncherUtils.addDrawerTab(separatorView, context, tabWidth, tabHeight, tabX, tabY, "#299981", "#FFFFFF", 180);
        }
        
        // In preview the icons come from the list setConfig kept. Otherwise a non-empty
        // LauncherState.apps is used at once, while a null or empty one starts AppLoadTask, so
        // buildContent returns before any icon exists.
        if (settings.isPreview) {
            addIconGrid(apps);
        } else {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addIconGrid(LauncherState.apps);
            } else {
                // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of
                // waiting on the default serial executor. The empty String array only fills the
                // parameter list.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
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
    @Override public int getLabelSize() { return 70; }
    @Override public int getIconPadding() { return 70; }
    @Override public void initExtras() { }
    @Override public String getAccentColor() { return "00ff00"; }
    @Override public int getMaxHeight() { return 100; }
    @Override public int getMaxWidth() { return 100; }
    @Override public int getShadowSize() { return 10; }
    @Override public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override public boolean isOverlay() { return false; }
    @Override public int getColumnCount() { return 2; }
    @Override public RelativeLayout getHeaderView() { return null; }
    
    /**
     * Does nothing. The widgets that buildContent handed to Launcher.homeController stay
     * registered after this call.
     */
    @Override
    public void release() {
    }

    @Override public int getGridGap() { return 40; }

    // Lays out twelve icons in three rows of four.
    public void addIconGrid(List<ListEntry> appLabels) {
        // With fewer than twelve entries the icons are left out. Entries past index 11 are not
        // shown.
        if (appLabels == null || appLabels.size() < 12) return;
        // 8% of the width, so 80 for width 1000. It is both the x of column one and the gap
        // counted in the column three and four formulas.
        int paddingLeft = settings.width * 8 / 100;
        // This one-element rules array is shared by all twelve IconParams, so changing its entry
        // changes the rules of every icon.
        int[] property = {12};
        int iconWidth = ViewHelper.computeIntRatio(paddingLeft, 5, settings.width, 4);
        // Icons are 35% taller than wide: iconWidth 150 gives iconHeight 202 after integer
        // division.
        int iconHeight = iconWidth * 135 / 100;
        // row1 is negative. Height 2000 gives -4000 / 100 = -40.
        int row1 = (-settings.height * 2) / 100;
        
        IconParams iconParams = createIconLayout(iconWidth, iconHeight, paddingLeft, row1, property);
        // Only the first icon goes through GeometryHelper.addViewLinear. Its return value becomes
        // the x of column two in all three rows, and the other eleven icons are added straight to
        // root.
        int nextXOffset = GeometryHelper.addViewLinear(root, LauncherUtils.createIconView(context, activity, appLabels.get(0), iconParams, iconParams.iconShape, callback, settings.isPreview), paddingLeft, 2, iconWidth);
        
        iconParams = createIconLayout(iconWidth, iconHeight, nextXOffset, row1, property);
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(1), iconParams, iconParams.iconShape, callback, settings.isPreview));
        
        // Columns three and four sit after two or three icons and three or four gaps. iconWidth
        // 150 and paddingLeft 80 give x 540 and 770.
        int column3X = (2 * iconWidth) + (3 * paddingLeft);
        iconParams = createIconLayout(iconWidth, iconHeight, column3X, row1, property);
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(2), iconParams, iconParams.iconShape, callback, settings.isPreview));
        
        int column4X = (3 * iconWidth) + (4 * paddingLeft);
        iconParams = createIconLayout(iconWidth, iconHeight, column4X, row1, property);
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(3), iconParams, iconParams.iconShape, callback, settings.isPreview));
        
        // Rows two and three are each derived from the row above and iconHeight through
        // WaveMath.subMulDiv, so changing row1 or iconHeight moves every lower row.
        int row2 = WaveMath.subMulDiv(settings.height, 2, 100, row1 - iconHeight);
        iconParams = createIconLayout(iconWidth, iconHeight, paddingLeft, row2, property);
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(4), iconParams, iconParams.iconShape, callback, settings.isPreview));
        
        iconParams = createIconLayout(iconWidth, iconHeight, nextXOffset, row2, property);
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(5), iconParams, iconParams.iconShape, callback, settings.isPreview));
        
        iconParams = createIconLayout(iconWidth, iconHeight, column3X, row2, property);
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(6), iconParams, iconParams.iconShape, callback, settings.isPreview));
        
        iconParams = createIconLayout(iconWidth, iconHeight, column4X, row2, property);
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(7), iconParams, iconParams.iconShape, callback, settings.isPreview));
        
        int row3 = WaveMath.subMulDiv(settings.height, 2, 100, row2 - iconHeight);
        iconParams = createIconLayout(iconWidth, iconHeight, paddingLeft, row3, property);
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(8), iconParams, iconParams.iconShape, callback, settings.isPreview));
        
        iconParams = createIconLayout(iconWidth, iconHeight, nextXOffset, row3, property);
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(9), iconParams, iconParams.iconShape, callback, settings.isPreview));
        
        iconParams = createIconLayout(iconWidth, iconHeight, column3X, row3, property);
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(10), iconParams, iconParams.iconShape, callback, settings.isPreview));
        
        iconParams = createIconLayout(iconWidth, iconHeight, column4X, row3, property);
        root.addView(LauncherUtils.createIconView(context, activity, appLabels.get(11), iconParams, iconParams.iconShape, callback, settings.isPreview));
    }

    /**
     * Every icon in this theme gets the same style: 80% icon and label share, label shown, grid
     * gap 40, and both click types enabled. Only size and position vary.
     */
    public IconParams createIconLayout(int width, int height, int leftMargin, int topMargin, int[] relativeRules) {
        // x and y come straight from leftMargin and topMargin, and width and height are used as
        // given. margin, textColor and typeface come from the current settings, so setConfig must
        // have run before any icon is laid out.
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = settings.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 80;
        params.themeColor = settings.themeColor;
        params.textColor = settings.textColor;
        params.typeface = settings.typeface;
        // This value is what addIconGrid passes to createIconView as its shape argument.
        params.iconShape = 40;
        params.themeColor = "";
        params.showLabel = true;
        params.x = leftMargin;
        params.y = topMargin;
        params.labelPercent = 80;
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

        /**
         * Runs on a worker thread and writes the shared static LauncherState.apps directly. When
         * the database returns null or an empty list, AppLoader fills it instead, and if that is
         * also short, onPostExecute finds fewer than twelve entries and places no icons.
         */
        @Override
        public String doInBackground(String... voids) {
            LauncherState.apps = (AppDatabase.getInstance()).getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = (new AppLoader()).loadApps(context, callback);
            }
            
            // The String result is not used; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {
        }

        /**
         * Runs on the main thread after the load, so view changes are allowed here. Being an inner
         * class, the task reaches the theme's current root and settings.
         */
        @Override
        public void onPostExecute(String input) {
            addIconGrid(LauncherState.apps);
        }
    }
}
