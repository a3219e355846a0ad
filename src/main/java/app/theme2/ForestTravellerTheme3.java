/*
 * Builds a home screen page. buildContent lays time, date, weather, search, battery, text and
 * meter widgets onto a new root RelativeLayout, then places eight app icons, while the getters
 * hand fixed theme values to the caller. setConfig must run first, since every layout step reads
 * settings, and in preview it also snapshots the shared LauncherState.apps list into cachedApps.
 * When no app list is loaded yet, AppLoadTask fills LauncherState.apps off the main thread and
 * places the icons once it finishes. addAppIcons splits the icons between appContainer and root,
 * so both must have been set by buildContent.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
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
import com.alvaria.hitech.compactlauncher.Launcher;
import ui.search.SearchButtonView;

import java.util.List;
import app.wallpaper.WaveMath;

public final class ForestTravellerTheme3 extends ThemeBase {
    /**
     * context, activity and listener are fixed at construction and passed through to every widget
     * and icon factory below.
     */
    public final Context context;
    public final Activity activity;
    public final AppPrefs listener;
    /**
     * buildContent creates a new root on each call and returns it. appContainer keeps the
     * container passed in, and a null argument leaves the earlier value in place.
     */
    public RelativeLayout root;
    public RelativeLayout appContainer;
    /**
     * settings stays null until setConfig runs, and createIconConfig, addAppIcons and buildContent
     * all dereference it.
     */
    public ThemeConfig settings;
    /**
     * Set only in preview, where buildContent uses it instead of the live shared list.
     */
    public List<ListEntry> cachedApps;

    public ForestTravellerTheme3(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final String getTitle() {
        return "Forest Traveller Theme";
    }

    @Override
    public final String getColor() {
        return "64b5ac";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_DOCK";
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final String getAccentColor() {
        return "59C88C";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getShadowSize() {
        return 15;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getColumnCount() {
        return 1;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final int getRowCount() {
        return 0;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 99;
    }

    @Override
    public final int getItemHeight() {
        return 92;
    }

    /**
     * Only the reference is stored, so later changes to that config object show up in the next
     * layout. In preview the current list is captured now, so a later reassignment of
     * LauncherState.apps, as AppLoadTask does, leaves cachedApps pointing at the list seen here.
     */
    @Override
    public final void setConfig(final ThemeConfig config) {
        this.settings = config;
        if (config.isPreview) {
            this.cachedApps = LauncherState.apps;
        }
    }

    /**
     * Places entries 0 to 7 of the list, so it must hold at least eight entries, else none is
     * placed. It reads settings, appContainer and root, so it runs only after
     * setConfig and buildContent.
     */
    public final void addAppIcons(final List<ListEntry> list) {
        if (list == null || list.size() < 8) {
            return;
        }
        // The first row is four equal icons with five gaps of 6% of the width around them. For
        // width 1080: gap = 6480 / 100 = 64, iconWidth = (1080 - 320) / 4 = 190, and the four x
        // offsets below come to 64, 318, 572 and 826.
        final int gap = this.settings.width * 6 / 100;
        final int iconWidth = (this.settings.width - gap * 5) / 4;
        final int iconHeight = iconWidth;
        // 12 is the value of RelativeLayout.ALIGN_PARENT_BOTTOM, and this one array is shared by
        // all eight IconParams.
        final int[] rules = {12};
        final int rowY = -this.settings.margin;
        IconParams config = this.createIconConfig(iconWidth, iconHeight, false, gap, rowY, rules);
        // The first four icons go into appContainer with labels off, and each x adds one more
        // (iconWidth + gap) step. Shape comes from config.iconShape, which createIconConfig always
        // sets to 3.
        this.appContainer.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(0), config, config.iconShape, this.listener, this.settings.isPreview));
        IconParams config2 = this.createIconConfig(iconWidth, iconHeight, false, gap + (iconWidth + gap), rowY, rules);
        this.appContainer.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(1), config2, config2.iconShape, this.listener, this.settings.isPreview));
        IconParams config3 = this.createIconConfig(iconWidth, iconHeight, false, gap + (iconWidth + gap) + (iconWidth + gap), rowY, rules);
        this.appContainer.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(2), config3, config3.iconShape, this.listener, this.settings.isPreview));
        IconParams config4 = this.createIconConfig(iconWidth, iconHeight, false, gap + (iconWidth + gap) + (iconWidth + gap) + (iconWidth + gap), rowY, rules);
        this.appContainer.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(3), config4, config4.iconShape, this.listener, this.settings.isPreview));
        // The second row goes into root with the same width, but it is 30% taller and shows
        // labels. For width 1080 the height is 190 * 130 / 100 = 247.
        final int rootIconWidth = (this.settings.width - gap * 5) / 4;
        final int rootIconHeight = rootIconWidth * 130 / 100;
        // Outside preview the row is set 2% of the height up. For height 1920 that is -3840 / 100
        // = -38, as Java division truncates toward zero. In preview the offset comes from
        // WaveMath.subMulDiv with the height, 2, 100 and the negated scroll offset.
        final int rootRowY = this.settings.isPreview ? WaveMath.subMulDiv(this.settings.height, 2, 100, -this.settings.scrollOffset) : (-this.settings.height * 2 / 100);
        IconParams config5 = this.createIconConfig(rootIconWidth, rootIconHeight, true, gap, rootRowY, rules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(4), config5, config5.iconShape, this.listener, this.settings.isPreview));
        IconParams config6 = this.createIconConfig(rootIconWidth, rootIconHeight, true, gap + (rootIconWidth + gap), rootRowY, rules);
        // The views for entries 5 and 6 are not added with root.addView here. Instead they go to
        // GeometryHelper.addViewLinear together with root, and each call's returned int becomes
        // the x offset of the next entry's IconParams. Because of this nesting, entry 5's view is
        // built before config7, and entry 6's before config8.
        IconParams config7 = this.createIconConfig(rootIconWidth, rootIconHeight, true, GeometryHelper.addViewLinear(this.root, LauncherUtils.createIconView(this.context, this.activity, list.get(5), config6, config6.iconShape, this.listener, this.settings.isPreview), rootIconWidth, 2, gap * 3), rootRowY, rules);
        IconParams config8 = this.createIconConfig(rootIconWidth, rootIconHeight, true, GeometryHelper.addViewLinear(this.root, LauncherUtils.createIconView(this.context, this.activity, list.get(6), config7, config7.iconShape, this.listener, this.settings.isPreview), rootIconWidth, 3, gap * 4), rootRowY, rules);
        // In this row, only entries 4 and 7 are added to root directly.
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(7), config8, config8.iconShape, this.listener, this.settings.isPreview));
    }

    /**
     * In preview, root is built from the wallpaper at the full settings size, and appContainer,
     * when given, goes inside it. Outside preview, root is a plain layout of settings width and
     * height -1 (MATCH_PARENT), and appContainer is only remembered, not added. Widgets are added
     * before the icons, and the icons come from cachedApps in preview, from the shared list if it
     * has entries, or from AppLoadTask.
     */
    @Override
    public final RelativeLayout buildContent(final RelativeLayout appContainer) {
        if (this.settings.isPreview) {
            this.root = androidx.activity.WallpaperFactory.build(this.settings.wallpaper, this.context, this.settings.width, this.settings.height, this.activity, this.settings.wallpaperColorIndex);
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, this.settings.height));
            this.root.setBackgroundColor(Color.TRANSPARENT);
            if (appContainer != null) {
                this.appContainer = appContainer;
                this.root.addView(appContainer);
            }
        } else {
            (this.root = new RelativeLayout(this.context)).setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, -1));
            if (appContainer != null) {
                this.appContainer = appContainer;
            }
        }
        // The battery, text and meter widgets further down share this y, a fortieth of the height
        // (48 for height 1920).
        final float widgetY = this.settings.height / 40.0f;
        // The time widget is a third of the width wide and an eleventh tall, so for width 1080 it
        // is 360 by 98. setX moves it to -180, while the date widget below goes to +180, mirroring
        // the pair.
        final RelativeLayout viewForType = new SlidingPanelUtils().createViewForType(46, this.context, this.activity, this.settings.width / 3, this.settings.width / 11, this.settings.accentColor, this.settings.typeface, this.settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(this.settings.width / 3, this.settings.width / 11, 14, viewForType, 0);
        viewForType.setX(-this.settings.width / 3 / 2.0f);
        viewForType.setY(this.settings.height / 4.0f - this.settings.margin * 5);
        this.root.addView(viewForType);
        // This cast requires createViewForType to return a TimeWidget for this type, else it
        // throws ClassCastException; the same holds for the casts below. These widgets are handed
        // to the controller only outside preview.
        if (!this.settings.isPreview) {
            Launcher.homeController.timeWidget = (TimeWidget) viewForType;
        }
        // The date widget is 4 margins taller than the time widget and set 4 margins higher. So
        // both bottoms fall on height / 4 - 5 * margin + width / 11.
        final RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(57, this.context, this.activity, this.settings.width / 3, this.settings.width / 11 + this.settings.margin * 4, this.settings.accentColor, this.settings.typeface, this.settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(this.settings.width / 3, this.settings.width / 11 + this.settings.margin * 4, 14, dateWidget, 0);
        dateWidget.setX(this.settings.width / 3 / 2.0f);
        dateWidget.setY(this.settings.height / 4.0f - this.settings.margin * 9);
        this.root.addView(dateWidget);
        if (!this.settings.isPreview) {
            Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        }
        // Weather is two fifths of the width wide and a sixteenth of the height tall, with integer
        // division at each step.
        final RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(57, this.context, this.activity, this.settings.width * 2 / 5, this.settings.height / 4 / 4, this.settings.accentColor, this.settings.typeface, this.settings.isPreview, this.listener);
        ViewUtils2.setSizeAndBackground(this.settings.width * 2 / 5, this.settings.height / 4 / 4, weatherView, 0);
        // This x centres the widget. For width 1080 it is 540 - 432 / 2.0 = 324, leaving 324 on
        // each side.
        weatherView.setX(this.settings.width / 2.0f - this.settings.width * 2 / 5 / 2.0f);
        weatherView.setY(this.settings.height / 4.0f + this.settings.width / 9.0f - this.settings.margin * 2);
        this.root.addView(weatherView);
        // Weather and search register with the controller only outside preview, like the time,
        // date, battery, widget and meter views.
        if (!this.settings.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherView);
        }
        // The search bar is the width minus a sixth, centred the same way. For width 1080 it is
        // 900 wide and 135 tall, at x 90 and y 67.5.
        final SearchButtonView searchButtonView = new SearchButtonView(this.context, this.activity, this.settings.width - this.settings.width / 6, this.settings.width / 8, this.settings.typeface, this.settings.isPreview);
        searchButtonView.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width - this.settings.width / 6, this.settings.width / 8));
        searchButtonView.setX(this.settings.width / 2.0f - (this.settings.width - this.settings.width / 6) / 2.0f);
        searchButtonView.setY(this.settings.width / 8 / 2.0f);
        searchButtonView.setBackgroundColor(Color.TRANSPARENT);
        this.root.addView(searchButtonView);
        if (!this.settings.isPreview) {
            Launcher.homeController.addPageListener(searchButtonView);
        }
        // The battery, text and meter widgets share a size of 6% by 12% of the height, 115 by 230
        // for height 1920. The battery's x is -115 * 2 = -230, the text widget keeps x 0, and the
        // meter gets +230, spacing the three evenly.
        final RelativeLayout batteryView = new app.battery.BatteryWidgetBuilder().createBatteryWidget(2, this.context, this.activity, this.settings.height * 6 / 100, this.settings.height * 12 / 100, "64b5ac", this.settings.typeface, this.settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(this.settings.height * 6 / 100, this.settings.height * 12 / 100, 13, batteryView, 0);
        batteryView.setX(-this.settings.height * 6 / 100 * 2);
        batteryView.setY(widgetY);
        this.root.addView(batteryView);
        if (!this.settings.isPreview) {
            Launcher.homeController.batteryWidget = (Refreshable) batteryView;
        }
        final RelativeLayout widgetView = new app.widget.TextWidgetFactory().createTextWidget(2, this.context, this.activity, this.settings.height * 6 / 100, this.settings.height * 12 / 100, "64b5ac", this.settings.typeface, this.settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(this.settings.height * 6 / 100, this.settings.height * 12 / 100, 13, widgetView, 0);
        widgetView.setY(widgetY);
        this.root.addView(widgetView);
        if (!this.settings.isPreview) {
            Launcher.homeController.textWidget = (app.widget.Refreshable) widgetView;
        }
        final View meterView = new app.gauge2.MeterWidgetBuilder().createMeterWidget(2, this.context, this.settings.height * 6 / 100, this.settings.height * 12 / 100, this.settings.typeface, this.settings.isPreview);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.settings.height * 6 / 100, this.settings.height * 12 / 100);
        // 13 is the value of RelativeLayout.CENTER_IN_PARENT. The meter is a plain View, so its
        // params are built here rather than through GeometryHelper.
        params.addRule(13);
        meterView.setLayoutParams(params);
        meterView.setBackgroundColor(Color.TRANSPARENT);
        // Multiplying the negative size by -2 gives the positive mirror of the battery's offset.
        meterView.setX(-this.settings.height * 6 / 100 * -2);
        meterView.setY(widgetY);
        this.root.addView(meterView);
        if (!this.settings.isPreview) {
            Launcher.homeController.meterWidget = (MeterWidget) meterView;
        }
        // The drawer tab lives in its own wrap-content (-2 by -2) layout, added only outside
        // preview, at x 0 and y a third of the height.
        if (!this.settings.isPreview) {
            final RelativeLayout layout = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, layout);
            this.root.addView(layout);
            LauncherUtils.addDrawerTab(layout, this.context, this.settings.width / 5, this.settings.width / 8, 0, this.settings.height / 3, "#59C88C", "#FFFFFF", 0);
        }
        // In preview, cachedApps is passed as it is. A null or short snapshot makes addAppIcons
        // return without placing icons.
        if (this.settings.isPreview) {
            this.addAppIcons(this.cachedApps);
        }
        else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            this.addAppIcons(LauncherState.apps);
        }
        else {
            // With no list loaded, the task runs on the shared thread pool, and buildContent
            // returns root before any icon is placed.
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        return this.root;
    }

    /**
     * Builds a new IconParams for each icon, where only the size, label flag and position vary.
     * Margin, text size and typeface come from settings, while text colour, theme colour, shape 3
     * and the percentages are fixed.
     */
    public final IconParams createIconConfig(final int width, final int height, final boolean showLabel, final int offsetX, final int offsetY, final int[] positionRules) {
        final IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.settings.margin;
        iconParams.widthPercent = 97;
        iconParams.heightPercent = 97;
        iconParams.iconPercent = 70;
        iconParams.textSize = this.settings.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = this.settings.typeface;
        iconParams.iconShape = 3;
        iconParams.themeColor = "59C88C";
        iconParams.showLabel = showLabel;
        iconParams.x = offsetX;
        iconParams.y = offsetY;
        iconParams.labelPercent = 80;
        iconParams.rules = positionRules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final int getGridGap() {
        return 3;
    }

    /**
     * Loads the app list on a worker thread and writes it into the shared static
     * LauncherState.apps, where later buildContent calls of any theme will find it.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String>
    {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... params) {
            // The database result is stored even when null or empty, and then replaced by a fresh
            // AppLoader scan. So the field ends up holding the database list only when that list
            // has entries.
            List<ListEntry> appList = AppDatabase.getInstance().getAppList(ForestTravellerTheme3.this.context);
            LauncherState.apps = appList;
            if (appList == null || appList.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(ForestTravellerTheme3.this.context, listener);
            }
            // The result is always null, and onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public final void onPostExecute(final String result) {
            // Runs on the main thread, as view changes must. A result with fewer than eight
            // entries makes addAppIcons place none.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(final Void... values) {
        }
    }
}
