/*
 * Builds a home-screen layout with a date widget, a weather widget, a battery widget, eight app
 * icons and, outside preview, a drawer tab. setConfig must run before buildContent, because
 * buildContent reads config throughout; in preview, setConfig also takes a snapshot of
 * LauncherState.apps for the icons. buildContent creates rootLayout, keeps the caller's
 * contentLayout, and passes the app list to addAppIcons either directly or, when no apps are
 * loaded yet, through AppLoadTask, whose onPostExecute adds them on the UI thread. Outside preview
 * the widgets are also stored on Launcher.homeController, and the loaded list is shared through
 * the static LauncherState.apps.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.clock.DateWidgetView;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.battery.BatteryWidgetBuilder;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.weather.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

public final class DockTheme2 extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Passed on to AppLoader, the weather widget factory and every icon view as their callback.
     */
    public final AppPrefs callback;
    /**
     * Set by buildContent only when it receives a non-null layout; the top row of icons is added
     * here.
     */
    public RelativeLayout contentLayout;
    /**
     * Recreated on each buildContent call; it holds the widgets and the bottom row of icons and is
     * what buildContent returns.
     */
    public RelativeLayout rootLayout;
    /**
     * Null until setConfig runs; buildContent, addAppIcons and createIconParams all dereference
     * it.
     */
    public ThemeConfig config;
    /**
     * Filled only by setConfig in preview mode; outside preview the icons come from
     * LauncherState.apps.
     */
    public List<ListEntry> apps;

    /**
     * Loads the app list off the UI thread. It tries AppDatabase first and falls back to AppLoader
     * when that gives null or an empty list. The String result is always null and is ignored.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String[] params) {
            List<ListEntry> appList = AppDatabase.getInstance().getAppList(context);
            // Stored even when null or empty, so readers of LauncherState.apps may briefly see
            // that value until the fallback below replaces it.
            LauncherState.apps = appList;
            if (appList == null || appList.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, callback);
            }
            return null;
        }

        @Override
        public final void onPreExecute() {}

        @Override
        public final void onPostExecute(String result) {
            // addAppIcons reads indexes 0 to 7, so it places icons only when eight apps are loaded.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(Void[] values) {}
    }

    /**
     * Leaves config unset, so setConfig has to be called before buildContent.
     */
    public DockTheme2(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Fixed values reported to ThemeBase callers. Inside this class only getItemHeight (46),
     * passed to every widget factory, and getGridGap are read; the colours, font and icon style
     * are repeated as literals elsewhere.
     */
    @Override public final void initDefaults() {}
    @Override public final boolean isFullScreen() { return false; }
    @Override public final boolean isLabelVisible() { return true; }
    @Override public final boolean isBackEnabled() { return true; }
    @Override public final boolean isScrollable() { return false; }
    @Override public final boolean isOverlay() { return false; }
    @Override public final boolean isHeaderHidden() { return false; }
    @Override public final int getMaxWidth() { return 100; }
    @Override public final int getMaxHeight() { return 100; }
    @Override public final int getIconSize() { return 100; }
    @Override public final int getMarginTop() { return 0; }
    @Override public final String getTitle() { return "Pink Panther"; }
    @Override public final String getTextColor() { return "FFFFFF"; }
    @Override public final String getAccentColor() { return "C8A17E"; }


    @Override public final int getTextSize() { return 16; }
    @Override public final String getFontPath() { return "fonts/FjallaOne-Regular.ttf"; }

    @Override public final int getIconShape() { return 0; }
    @Override public final int getIconPadding() { return 70; }
    @Override public final int getLabelSize() { return 70; }
    @Override public final int getShadowSize() { return 5; }

    @Override public final String getListType() { return "THEME_APP_LIST_TYPE_DOCK"; }
    @Override public final int getItemWidth() { return 84; }
    @Override public final int getItemSpacing() { return 0; }

    @Override public final int getRowCount() { return 0; }
    @Override public final int getColumnCount() { return 1; }
    @Override public final int getItemHeight() { return 46; }

    @Override public final void release() {}
    @Override public final void initExtras() {}
    @Override public final RelativeLayout getHeaderView() { return null; }
    

    @Override public final String getIconStyle() { return "ICON_DESIGN_NORMAL_STYLE"; }

    @Override public final String getColor() { return "C8A17E"; }


    /**
     * Builds a new rootLayout on every call and places the widgets on it in a fixed order before
     * scheduling the icons, so the icons are added after the widgets.
     */
    @Override public final RelativeLayout buildContent(RelativeLayout contentLayout) {
        
        int widgetY;
        int buttonWidth;
        // In preview, contentLayout is attached to the root built by WallpaperFactory.build. Otherwise it is stored
        // for addAppIcons but not attached here.
        if (this.config.isPreview) {
            this.rootLayout = WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, this.config.height));
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (contentLayout != null) {
                this.contentLayout = contentLayout; // 参照保持
                this.rootLayout.addView(contentLayout);
            }
        } else {
            this.rootLayout = new RelativeLayout(this.context);
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
            if (contentLayout != null) {
                this.contentLayout = contentLayout; // 参照保持
            }
        }
        // Height 1920 with margin 54 gives yPosApp 320, widgetY 374 and dockHeight 192; width 1080
        // gives dateWidth 810.
        int yPosApp = this.config.height / 6;
        widgetY = this.config.margin + yPosApp;
        int dockHeight = this.config.height / 10;
        int dateWidth = (this.config.width * 3) / 4;
        RelativeLayout dateLayout = new app.clock.DateWidgetFactory().createDateWidget(getItemHeight(), this.context, this.activity, dateWidth, dockHeight, "C8A17E", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(dateWidth, dockHeight, 14, dateLayout, 0);
        // Height 1920 puts the date widget at y 174.5.
        dateLayout.setY(((float) this.config.height) / 11.0f);
        // The cast needs the date factory to return a DateWidgetView; in preview nothing is
        // registered.
        if (!this.config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateLayout;
        this.rootLayout.addView(dateLayout);
        
        int batteryWidth = this.config.width / 4;
        // With dockHeight 192 and getGridGap 3 this is 64, so the weather and battery widgets are
        // a third of the date widget's height.
        int batteryHeight = dockHeight / getGridGap();
        RelativeLayout batteryLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(getItemHeight(), this.context, this.activity, batteryWidth, batteryHeight, this.config.themeColor, this.config.typeface, this.config.isPreview, this.callback);
        GeometryHelper.setBackgroundColorLayout(batteryWidth, batteryHeight, 14, batteryLayout, 0);
        // Shifts the weather widget left by an eighth of the width, -135 for width 1080.
        batteryLayout.setX(-((float) this.config.width) / 8.0f);
        if (!this.config.isPreview) {
            // Registered only outside preview; the cast needs the weather widget to implement
            // app.weather.Refreshable.
            Launcher.homeController.addLifecycleListener((Refreshable) batteryLayout);
        }
        batteryLayout.setY((float) widgetY);
        this.rootLayout.addView(batteryLayout);
        
        int dateWidgetWidth = this.config.width / 4;
        // Despite its name, this view comes from BatteryWidgetBuilder; for width 1080 and margin
        // 54 it is 270 wide at x 594.
        View dateWidget = new BatteryWidgetBuilder().createBatteryWidget(getItemHeight(), this.context, this.activity, dateWidgetWidth, batteryHeight, this.config.themeColor, this.config.typeface, this.config.isPreview);
        dateWidget.setLayoutParams(new RelativeLayout.LayoutParams(dateWidgetWidth, batteryHeight));
        dateWidget.setY((float) widgetY);
        dateWidget.setX((((float) this.config.width) / 2.0f) + ((float) this.config.margin));
        dateWidget.setBackgroundColor(Color.TRANSPARENT);
        // Assigned only outside preview. The cast needs createBatteryWidget to return a
        // BatteryWidgetView.
        if (!this.config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) dateWidget;
        this.rootLayout.addView(dateWidget);
        // Preview uses the snapshot taken in setConfig. Outside preview, an empty or null shared
        // list starts an asynchronous load, so the icons appear after buildContent has returned.
        if (this.config.isPreview) {
            addAppIcons(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // THREAD_POOL_EXECUTOR lets the load run in parallel instead of queuing behind other
            // tasks on the default serial executor.
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            addAppIcons(LauncherState.apps);
        }
        if (!this.config.isPreview) {
        	// A wrap-content container added to the root; addDrawerTab places the tab inside it.
        	RelativeLayout dock = new RelativeLayout(this.context);
        	ViewUtils.setLayoutSize(-2, -2,dock);
        	this.rootLayout.addView(dock);
        	
            // For width 1080 this gives a 216 x 135 button at x 72.
            buttonWidth = this.config.width / 5;
            int height = this.config.width / 8;
            int tabX = buttonWidth / 3;
            LauncherUtils.addDrawerTab(dock, this.context, buttonWidth, height, tabX, 0, "#C8A17E", "#FFFFFF", 90);
        }
        // Outside preview contentLayout is not a child of this root, so the caller has to attach
        // both.
        return this.rootLayout;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    /**
     * Needs contentLayout set; a null list or one with fewer than eight apps places no icons. For
     * width 1080, margin is 54 and iconSize is (1080 - 270) / 4 = 202, which puts the top-row x at
     * 54, 310, 566 and 822.
     */
    public final void addAppIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 8) {
            return;
        }
        int margin = (this.config.width * 5) / 100;
        int iconSize = (this.config.width - (margin * 5)) / 4;
        int[] textLines = {12};
        // Top-row icons sit at y -config.margin, have no label and go into contentLayout.
        IconParams params = createIconParams(iconSize, iconSize, false, margin, -this.config.margin, textLines, "809CBB");
        
        this.contentLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(0), params, params.iconShape, this.callback, this.config.isPreview));
        params = createIconParams(iconSize, iconSize, false, (margin * 2) + iconSize, -this.config.margin, textLines, "DDC492");
        this.contentLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(1), params, params.iconShape, this.callback, this.config.isPreview));
        params = createIconParams(iconSize, iconSize, false, (margin * 3) + (iconSize * 2), -this.config.margin, textLines, "C8A17E");
        this.contentLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(2), params, params.iconShape, this.callback, this.config.isPreview));
        params = createIconParams(iconSize, iconSize, false, (margin * 4) + (iconSize * 3), -this.config.margin, textLines, "6D99B7");
        this.contentLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(3), params, params.iconShape, this.callback, this.config.isPreview));
        // Recomputes the same value as above, so both rows share one icon size.
        iconSize = (this.config.width - (margin * 5)) / 4;
        // Bottom-row cells are 30% taller than wide: 202 gives 262.
        int rowHeight = (iconSize * 130) / 100;
        // Outside preview, height 1920 gives -3840 / 100 = -38, because integer division truncates
        // toward zero.
        int bottomOffset = this.config.isPreview ? WaveMath.mulDivAdd(this.config.height, 2, 100, -this.config.bottomInset) : (-this.config.height) * 2 / 100;
        params = createIconParams(iconSize, rowHeight, true, margin, bottomOffset, textLines, "84D1BD");
        // The bottom row goes into rootLayout, not contentLayout, and shows labels because
        // isBottom is true.
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(4), params, params.iconShape, this.callback, this.config.isPreview));
        params = createIconParams(iconSize, rowHeight, true, (margin * 2) + iconSize, bottomOffset, textLines, "C8A17E");
        // Arguments are evaluated before the assignment, so the view for apps.get(5) still uses
        // the params built just above. The value addViewLinear returns becomes the next icon's x.
        params = createIconParams(iconSize, rowHeight, true, GeometryHelper.addViewLinear(this.rootLayout, LauncherUtils.createIconView(this.context, this.activity, apps.get(5), params, params.iconShape, this.callback, this.config.isPreview), iconSize, 2, margin * 3), bottomOffset, textLines, "6D99B7");
        // Same pattern as the line above: app 6 is placed with the params from the previous step,
        // and the returned x positions app 7.
        params = createIconParams(iconSize, rowHeight, true, GeometryHelper.addViewLinear(this.rootLayout, LauncherUtils.createIconView(this.context, this.activity, apps.get(6), params, params.iconShape, this.callback, this.config.isPreview), iconSize, 3, margin * 4), bottomOffset, textLines, "84D1BD");
        // App 7 uses the x that addViewLinear returned for app 6, and it is added to rootLayout
        // directly.
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(7), params, params.iconShape, this.callback, this.config.isPreview));
    }

    /**
     * Only size, position, label visibility and theme colour vary. The style, 97% cell size, 60%
     * icon, 80% label, white text and clickability are fixed. The textLines array is stored by
     * reference, so every icon built from one call of addAppIcons shares the same {12} array.
     */
    public final IconParams createIconParams(int width, int height, boolean isBottom, int x, int y, int textLines[], String color) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = this.config.margin;
        params.widthPercent = 97;
        params.heightPercent = 97;
        params.iconPercent = 60;
        params.textSize = this.config.textSize;
        params.textColor = "FFFFFF";
        params.typeface = this.config.typeface;
        // Shape 3, not getIconShape's 0, is what addAppIcons passes to createIconView through
        // params.iconShape.
        params.iconShape = 3;
        params.themeColor = color;
        params.showLabel = isBottom;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.rules = textLines;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }
    @Override
    public final int getGridGap() {
        return 3;
    }
}
