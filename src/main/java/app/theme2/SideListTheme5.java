/*
 * Lays out a home-screen theme with a page indicator, time, date, battery and weather widgets, and
 * ten app icons in two bottom-aligned rows of five. Outside preview it also adds a drawer tab. All
 * sizes come from config.width, config.height and config.spacing. setConfig must run before
 * buildContent, and in preview it snapshots LauncherState.apps into apps. Outside preview, the
 * time, date and battery widgets are stored on the launcher's home controller and the weather
 * widget is registered as its lifecycle listener, so each factory must return the type it is cast
 * to. Icons are placed at once, or after LoadAppsTask fills the shared list.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.weather.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideListTheme5 extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Passed to every icon view, to the weather widget factory and to AppLoader.
     */
    public final AppPrefs callback;
    public ThemeConfig config;
    /**
     * Assigned only in preview, as the list object LauncherState.apps referenced when setConfig
     * ran.
     */
    public List<ListEntry> apps;
    /**
     * Replaced on every buildContent call. All widgets and icons are added to it, since this theme
     * keeps no separate dock container.
     */
    public RelativeLayout rootLayout;

    public SideListTheme5(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public String getColor() {
        // The same literal is also passed to the time, date and battery widget calls, while the
        // weather widget and drawer tab use config.color instead.
        return "558ec5";
    }

    @Override
    public String getAccentColor() {
        return "558ec5";
    }

    @Override
    public String getTitle() {
        return "";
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
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public String getIconStyle() {
        // Returns null rather than a style name; buildIconParams sets its own style string and
        // does not call this.
        return null;
    }

    @Override
    public int getItemHeight() {
        return 187;
    }

    @Override
    public int getItemWidth() {
        return 187;
    }

    @Override
    public int getColumnCount() {
        return ConfigDefaults.DEFAULT_COLUMN_COUNT;
    }

    @Override
    public int getIconSize() {
        return ConfigDefaults.DEFAULT_ICON_SIZE;
    }

    @Override
    public int getLabelSize() {
        return ConfigDefaults.DEFAULT_TITLE_SIZE;
    }

    @Override
    public int getTextSize() {
        return ConfigDefaults.DEFAULT_TEXT_SIZE;
    }

    @Override
    public int getMaxHeight() {
        return ConfigDefaults.DEFAULT_MAX_HEIGHT;
    }

    @Override
    public int getMaxWidth() {
        return ConfigDefaults.DEFAULT_MAX_WIDTH;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getGridGap() {
        // A literal 187, matching getItemHeight and getItemWidth; ConfigDefaults has no grid-gap
        // entry in this theme.
        return 187;
    }

    @Override
    public int getShadowSize() {
        return ConfigDefaults.DEFAULT_SHADOW_SIZE;
    }

    @Override
    public int getIconPadding() {
        return ConfigDefaults.DEFAULT_ICON_PADDING;
    }

    @Override
    public int getIconShape() {
        return ConfigDefaults.DEFAULT_ICON_SHAPE;
    }

    /**
     * Compared with a one-column layout, this theme reports two columns and a shadow size of 27.
     */
    private static class ConfigDefaults {

        static final int DEFAULT_ICON_SIZE = 100;
        static final int DEFAULT_TITLE_SIZE = 70;
        static final int DEFAULT_MAX_HEIGHT = 100;
        static final int DEFAULT_MAX_WIDTH = 100;
        static final int DEFAULT_COLUMN_COUNT = 2;
        static final int DEFAULT_SHADOW_SIZE = 27;
        static final int DEFAULT_ICON_PADDING = 70;
        static final int DEFAULT_ICON_SHAPE = 0;
        static final int DEFAULT_TEXT_SIZE = 16;
    }




    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        // Returns true, so this theme reports back as enabled.
        return true;
    }

    @Override
    public int getMarginTop() {
        return 0;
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
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Preview icon placement reads this snapshot; live placement reads LauncherState.apps
        // directly.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout recyclerView) {
        if (config.isPreview) {
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(containerParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            // The passed container is added only in preview; the live branch ignores it.
            if (recyclerView != null) {
                rootLayout.addView(recyclerView);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (true) {
            // Half the width, 540 at 1080. The indicator is twice config.spacing tall, centred at
            // the bottom and lifted by a bottom margin of config.spacing.
            int coordinateSize = config.width / 2;

            PageIndicator pagesPanelView = new PageIndicator(context, coordinateSize, config.spacing * 2, 2, 0, "FFFFFF");
            RelativeLayout.LayoutParams pagesPanelViewParams = new RelativeLayout.LayoutParams(coordinateSize, config.spacing * 2);
            pagesPanelViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            pagesPanelViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pagesPanelViewParams.setMargins(0, 0, 0, config.spacing);
            WaveMath.setViewLayoutAndColor(pagesPanelView, pagesPanelViewParams, "#00000000");
            rootLayout.addView(pagesPanelView);
        }
        if (true) {
            // 40% of the width by 7% of the height: 432 by 134 at 1080x1920, with its top at 134.4
            // px.
            int timeIntWidth = config.width * 40 / 100;
            int timeIntHeight = config.height * 7 / 100;
            SlidingPanelUtils timeWidget = new SlidingPanelUtils();
            RelativeLayout timeWidgetLayout = timeWidget.createViewForType(187, context, activity, timeIntWidth, timeIntHeight, "558ec5", config.typeface, config.isPreview);
            timeWidgetLayout.setLayoutParams(new RelativeLayout.LayoutParams(timeIntWidth, timeIntHeight));
            timeWidgetLayout.setBackgroundColor(Color.TRANSPARENT);
            timeWidgetLayout.setX(0);
            timeWidgetLayout.setY(config.height * 7 / 100.0F);

            // Outside preview the cast needs the factory to return a TimeWidget for this type
            // argument; any other type throws ClassCastException.
            if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidgetLayout;
            rootLayout.addView(timeWidgetLayout);
            // Full width and 15% of the height (288 at 1920), placed at 14% (268.8), so it starts
            // just below the time widget's bottom at 134.4 + 134 = 268.4.
            View dateDash = new app.clock.DateWidgetFactory().createDateWidget(187, context, activity, config.width, config.height * 15 / 100, "558ec5", config.typeface, config.isPreview);
            dateDash.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height * 15 / 100));
            dateDash.setBackgroundColor(Color.TRANSPARENT);
            dateDash.setX(0);
            dateDash.setY(config.height * 14 / 100.0F);
            // The date view must be a DateWidgetView outside preview, or this cast throws.
            if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateDash;
            rootLayout.addView(dateDash);

            // 432 by 153 at 1080x1920, bottom-aligned and centred horizontally.
            int batteryItemWidth = config.width * 40 / 100;
            int batteryItemHeight = config.height * 8 / 100;
            BatteryWidgetBuilder widgetBuilder = new BatteryWidgetBuilder();
            View batteryWidget = widgetBuilder.createBatteryWidget(187, context, activity, batteryItemWidth, batteryItemHeight, "558ec5", config.typeface, config.isPreview);
            RelativeLayout.LayoutParams batteryWidgetParams = new RelativeLayout.LayoutParams(batteryItemWidth, batteryItemHeight);
            batteryWidget.setLayoutParams(batteryWidgetParams);
            batteryWidget.setBackgroundColor(Color.TRANSPARENT);
            batteryWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            batteryWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The offset is derived from the width, not the height: -453.6 px at width 1080,
            // applied to the bottom-aligned position.
            batteryWidget.setY(-config.width * 42 / 100.0F);
            if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;
            rootLayout.addView(batteryWidget);

            // Three sevenths of the width, 462 at 1080. The factory receives a square size, but
            // the view is laid out at half that height (231), aligned right and 19.2 px from the
            // top at height 1920.
            int weatherItemSize = config.width * 3 / 7;
            View weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(187, context, activity, weatherItemSize, weatherItemSize, config.color, config.typeface, config.isPreview, callback);
            RelativeLayout.LayoutParams weatherWidgetParams = new RelativeLayout.LayoutParams((weatherItemSize), weatherItemSize/2);
            weatherWidget.setLayoutParams(weatherWidgetParams);
            weatherWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            weatherWidget.setBackgroundColor(Color.TRANSPARENT);
            weatherWidget.setX(0);
            weatherWidget.setY(config.height / 100.0F);
            if (!config.isPreview) {
                // The cast requires the weather factory to return a Refreshable; preview views are
                // never registered.
                Launcher.homeController.addLifecycleListener((Refreshable) weatherWidget);
            }
            rootLayout.addView(weatherWidget);

            if (!config.isPreview) {
                RelativeLayout animationLayout = new RelativeLayout(context);
                // The tab is width/5 by width/8, at x = 4/5 of the width and y = 25%
                // of the height. On 1080x1920 that is 216 x 135 at (864, 480).
                int animationY = (config.height * 25) / 100;
                ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, animationLayout);
                rootLayout.addView(animationLayout);
                int animationIntY = animationY;
                int animationIntWidth = config.width;
                int tabWidth = animationIntWidth / 5;
                int tabHeight = animationIntWidth / 8;
                int tabX = animationIntWidth - tabWidth;
                int tabY = animationIntY;
                // Unlike the widgets above, the tab colour comes from config.color, built with a
                // leading '#' through ViewHelper.
                LauncherUtils.addDrawerTab(animationLayout, context, tabWidth, tabHeight, tabX, tabY, ViewHelper.newBuilder("#").append(config.color).toString(), "#FFFFFF", 180);
            }

        }
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                // Icons then arrive from onPostExecute after rootLayout has already been returned.
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }
        return rootLayout;
    }

    /**
     * Indexes 0..9 are read directly, so with a null list or fewer than ten entries no icons are
     * placed. It places two bottom-aligned rows of five. Each call adds a new set of views.
     */
    public void addAppIcons(List<ListEntry> appsList) {
        if (appsList == null || appsList.size() < 10) return;
        int addUnits = 5;
        // Five percent of the width, 54 at 1080, used as the horizontal gap between icons.
        int padding = (config.width * addUnits) / 100;
        int iconPadding = config.spacing;
        int iconWidth = ViewHelper.computeIntRatio(padding, 6, config.width, 5);
        int iconLabelHeightModifiedPercentage = 100;
        // Multiplying by 100 and dividing by 100 keeps icons square.
        int iconHeight = ((iconWidth * iconLabelHeightModifiedPercentage) / 100);
        int[] layoutRules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        // The first row's vertical offset is -4 * config.spacing, -40 when spacing is 10.
        int position = -config.spacing * 4;
        IconParams iconParams0 = buildIconParams(iconWidth,  iconHeight, padding, position, layoutRules );
        // The index 0 view goes to GeometryHelper.addViewLinear, and the int it returns is reused
        // as the left of both index 1 and index 6.
        int newLeft = GeometryHelper.addViewLinear(rootLayout, LauncherUtils.createIconView(context, activity, appsList.get(0), iconParams0, config.textSize, callback, config.isPreview), padding, 2, iconWidth);
        IconParams iconParams1 = buildIconParams(iconWidth,  iconHeight, newLeft, position, layoutRules );
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(1), iconParams1, config.textSize, callback, config.isPreview));

        // Slots 2 to 4 start at k * iconWidth + (k + 1) * padding. With iconWidth 150 and padding
        // 54, that gives 462, 666 and 870.
        IconParams iconParams2 = buildIconParams(iconWidth, iconHeight, iconWidth * 2 + padding * 3, position, layoutRules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(2), iconParams2, config.textSize, callback, config.isPreview));

        IconParams iconParams3 = buildIconParams(iconWidth, iconHeight, iconWidth * 3 + padding * 4, position, layoutRules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(3), iconParams3, config.textSize, callback, config.isPreview));

        IconParams iconParams4 = buildIconParams(iconWidth, iconHeight, iconWidth * 4 + padding * 5, position, layoutRules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(4), iconParams4, config.textSize, callback, config.isPreview));

        // The second row sits iconHeight + 2 * spacing further up than the first. With spacing 10
        // and iconHeight 150, it is -210 against -40.
        position = -iconPadding * 6 - iconHeight;
        // Unlike index 0, index 5 is added to rootLayout directly at left = padding.
        IconParams iconParams5 = buildIconParams(iconWidth, iconHeight, padding, position, layoutRules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(5), iconParams5, config.textSize, callback, config.isPreview));

        IconParams iconParams6 = buildIconParams(iconWidth, iconHeight, newLeft, position, layoutRules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(6), iconParams6, config.textSize, callback, config.isPreview));

        IconParams iconParams7 = buildIconParams(iconWidth, iconHeight, iconWidth * 2 + padding * 3, position, layoutRules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(7), iconParams7, config.textSize, callback, config.isPreview));

        IconParams iconParams8 = buildIconParams(iconWidth, iconHeight, iconWidth * 3 + padding * 4, position, layoutRules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(8), iconParams8, config.textSize, callback, config.isPreview));

        IconParams iconParams9 = buildIconParams(iconWidth, iconHeight, iconWidth * 4 + padding * 5, position, layoutRules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(9), iconParams9, config.textSize, callback, config.isPreview));
    }

    /**
     * Every icon is unlabelled, with a 100% box, a 70% icon and label share, the shape from
     * getIconShape() (0) and the theme colour taken from config.textColor.
     */
    public IconParams buildIconParams(int width, int height, int left, int top, int[] rules) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.spacing;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 70;
        iconParams.textSize = config.iconShape;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = getIconShape();
        iconParams.themeColor = config.textColor;
        iconParams.showLabel = false;
        iconParams.x = left;
        iconParams.y = top;
        iconParams.labelPercent = 70;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public void release() {

    }

    @Override
    public void initExtras() {

    }

    /**
     * Loads the shared app list off the UI thread and then adds icons on the UI thread. With fewer
     * than ten loaded entries no icons are added.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public final void onPreExecute() {

        }

        @Override
        public final String doInBackground(String... arg0) {
            // Runs on the worker thread and overwrites the static LauncherState.apps, falling back
            // to AppLoader when the database returns null or an empty list.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps != null && LauncherState.apps.size() > 0) {
            } else {
                AppLoader loadApps = new AppLoader();
                LauncherState.apps = loadApps.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the main thread and reads the shared list, not the apps field.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(Void... values) {

        }
    }
}
