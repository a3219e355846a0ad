/*
 * Builds a home-screen theme page on a RelativeLayout: setConfig stores the ThemeConfig, and
 * buildContent stacks a ring, weather, date, clock and battery widgets, an apps button, a page
 * indicator and eight app icons, while the constant getters report fixed theme values. In preview
 * mode the root is a wallpaper sized to the config and the icons come from the list captured in
 * setConfig. Otherwise the root fills the parent height, widgets register with
 * Launcher.homeController, and the icons come from the shared LauncherState.apps. When that shared
 * list is empty, LoadAppsTask fills it off the main thread and then adds the icons through
 * addIcons. Sizes and offsets are fractions of settings.width and settings.height, so setConfig
 * must run before buildContent.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;
import androidx.viewpager.widget.ViewPager;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.text.HorizontalSlideView;
import app.text.VerticalSlideView;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.view.ring.RingView;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import layout.LayoutHelper;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class HitechStripPage extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * Set by setConfig; buildContent, addIcons and createIconConfig all dereference it, so it must
     * be assigned before any of them runs.
     */
    public ThemeConfig settings;
    /**
     * Assigned only in preview mode and read only by the preview branch of buildContent.
     */
    public List<ListEntry> apps;
    /**
     * Replaced on each buildContent call; addIcons, including the call from LoadAppsTask, adds its
     * views to whichever layout this holds at that moment.
     */
    public RelativeLayout root;

    public HitechStripPage(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final String getColor() {
        return "25aae2";
    }

    @Override
    public final int getItemHeight() {
        return 164;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 15;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final String getTitle() {
        return "Strip hitech";
    }

    @Override
    public final void setConfig(ThemeConfig themeConfig) {
        this.settings = themeConfig;

        if (this.settings.isPreview) {
            // Captures the list reference held at this moment, so a later replacement of
            // LauncherState.apps by LoadAppsTask is not seen through this field.
            apps = LauncherState.apps;
        }
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout rl) {
        ThemeConfig settings = this.settings;
        if (settings.isPreview) {
            // The preview root is the wallpaper view at the exact configured size, with its own
            // background made transparent just below.
            root = WallpaperFactory.build(settings.wallpaper, this.context, settings.width, settings.height, this.activity, settings.wallpaperColorIndex);

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(this.settings.width, this.settings.height);
            root.setLayoutParams(rlp);
            root.setBackgroundColor(Color.TRANSPARENT);

            // The rl argument is used only in preview, as the first child, so it draws beneath
            // every widget added afterwards; outside preview it is ignored.
            if (rl != null) root.addView(rl);
        } else {
            root = new RelativeLayout(this.context);
            // Outside preview the width comes from the config but the height follows the parent.
            root.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // A square of 33% of the height, e.g. 1920 * 33 / 100 = 633 px, centred in root.
        RingView ringWidget = new RingView(this.context, settings.height * 33 / 100, settings.height * 33 / 100, this.settings.themeColor, settings.isPreview);
        RelativeLayout.LayoutParams ringWidgetLayoutParams = new RelativeLayout.LayoutParams(settings.height * 33 / 100, settings.height * 33 / 100);
        ringWidgetLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ringWidget.setLayoutParams(ringWidgetLayoutParams);
        ringWidget.setBackgroundColor(Color.TRANSPARENT);
        // Page listeners, theme listeners and the controller's widget fields are set only outside
        // preview, so preview pages never receive controller callbacks.
        if (!this.settings.isPreview)
            Launcher.homeController.addPageListener(ringWidget);
        root.addView(ringWidget);

        // The weather container is height/4 by height/7, e.g. 480 by 274 for a height of 1920;
        // both slide views below use the same size and stack inside it.
        WeatherView weatherWidget = new WeatherView(this.context, this.settings.height / 4, this.settings.height / 7, this.settings.themeColor, this.activity, settings.isPreview);
        RelativeLayout.LayoutParams weatherWidgetLayoutParams = new RelativeLayout.LayoutParams(this.settings.height / 4, this.settings.height / 7);
        weatherWidgetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        weatherWidgetLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Lifts the bottom-anchored widget by an eighth of the height, e.g. -240 px for 1920.
        weatherWidget.setY(-this.settings.height / 8);
        weatherWidget.setLayoutParams(weatherWidgetLayoutParams);
        weatherWidget.setBackgroundColor(Color.TRANSPARENT);

        if (!this.settings.isPreview)
            Launcher.homeController.addPageListener(weatherWidget);

        // Read once, so both slide views share the same animation setting for the life of this
        // page.
        boolean animationEnabled = callback.getAnimationStatus();

        // Weather - Vertical slide view
        VerticalSlideView verticalSlideWidget = new VerticalSlideView(this.context, this.settings.height / 4, this.settings.height / 7, animationEnabled);
        verticalSlideWidget.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.height / 4, this.settings.height / 7));
        verticalSlideWidget.setBackgroundColor(Color.TRANSPARENT);
        weatherWidget.addView(verticalSlideWidget);

        if (!this.settings.isPreview)
            Launcher.homeController.addThemeListener(verticalSlideWidget);

        // Weather - horizontal slide view
        HorizontalSlideView horizontalSlideWidget = new HorizontalSlideView(this.context, this.settings.height / 4, this.settings.height / 7, animationEnabled);
        horizontalSlideWidget.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.height / 4, this.settings.height / 7));
        horizontalSlideWidget.setBackgroundColor(Color.TRANSPARENT);
        weatherWidget.addView(horizontalSlideWidget);

        if (!this.settings.isPreview)
            Launcher.homeController.addThemeListener(horizontalSlideWidget);
        root.addView(weatherWidget);

        // The footer spans 70% of the width by 12% of the height, e.g. 756 by 230 for 1080 by
        // 1920.
        RelativeLayout footerTextWidget = new app.clock.DateWidgetFactory().createDateWidget(164, this.context, this.activity, settings.width * 70 / 100, settings.height * 12 / 100, this.settings.themeColor, this.settings.typeface, this.settings.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(settings.width * 70 / 100, settings.height * 12 / 100, footerTextWidget, 0, RelativeLayout.CENTER_HORIZONTAL);
        root.addView(footerTextWidget);

        // Replaces the controller's reference on every call outside preview. The footer must be a
        // DateWidgetView, or this cast throws ClassCastException.
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) footerTextWidget;

        // Half the footer's size in each direction, e.g. 378 by 115, and shifted down by 6% of the
        // height, 115.2 px for 1920.
        RelativeLayout rightSideWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(164, this.context, this.activity, settings.width * 70 / 100 / 2, settings.height * 12 / 100 / 2, this.settings.themeColor, this.settings.typeface, this.settings.isPreview, this.callback);
        ViewUtils2.setSizeBackgroundAndRule(settings.width * 70 / 100 / 2, settings.height * 12 / 100 / 2, rightSideWidget, 0, RelativeLayout.CENTER_HORIZONTAL);
        rightSideWidget.setY(settings.height * 6 / 100.0F);
        root.addView(rightSideWidget);
        // The cast requires the factory's view to implement app.weather.Refreshable, otherwise it
        // throws ClassCastException.
        if (!settings.isPreview)
            Launcher.homeController.addLifecycleListener((Refreshable) rightSideWidget);

        // Center - Clock widget
        RelativeLayout time_widget = new SlidingPanelUtils().createViewForType(164, this.context, this.activity, ((settings.height / 2 * 3 / 4) / 2) - 3 * this.settings.spacing, ((settings.height / 2 * 3 / 4) / 2) - 3 * this.settings.spacing, "25aae2", this.settings.typeface, this.settings.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(((settings.height / 2 * 3 / 4) / 2) - 3 * this.settings.spacing, ((settings.height / 2 * 3 / 4) / 2) - 3 * this.settings.spacing, RelativeLayout.CENTER_HORIZONTAL, time_widget, 0);

        // Float division keeps the fraction, e.g. 1920 * 13 / 100.0F = 249.6.
        time_widget.setY(settings.height * 13 / 100.0F);
        root.addView(time_widget);

        // Throws ClassCastException unless the view from createViewForType is a TimeWidget.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) time_widget;

        // Date Widget
        RelativeLayout date_widget = new app.clock.DateWidgetFactory().createDateWidget(164, this.context, this.activity, settings.width * 32 / 100, settings.height * 11 / 100, this.settings.themeColor, this.settings.typeface, this.settings.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(settings.width * 32 / 100, settings.height * 11 / 100, RelativeLayout.ALIGN_PARENT_RIGHT, date_widget, 0);
        // Integer division here truncates, e.g. 1920 * 17 / 100 = 326; the battery widget uses the
        // same offset so the two sit on one line.
        date_widget.setY(settings.height * 17 / 100);
        root.addView(date_widget);
        // This assignment runs after the footer's, so outside preview the controller is left
        // holding this date widget.
        if (!settings.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) date_widget;

        // Battery Widget
        RelativeLayout batteryWidget = new BatteryWidgetBuilder().createBatteryWidget(164, this.context, this.activity, settings.width * 32 / 100, settings.height * 11 / 100, "25aae2", this.settings.typeface, this.settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(settings.width * 32 / 100, settings.height * 11 / 100, RelativeLayout.ALIGN_PARENT_LEFT, batteryWidget, 0);
        batteryWidget.setY(settings.height * 17 / 100);
        root.addView(batteryWidget);
        // The cast requires the builder's view to implement app.battery.Refreshable.
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;

        // Apps icon that switches the pager page
        int padding = settings.spacing * 3 / 2;

        RelativeLayout settingsHomeWidgetLayout = new RelativeLayout(this.context);
        // The button is a square an eighth of the width, e.g. 135 px for 1080, anchored
        // bottom-centre.
        RelativeLayout.LayoutParams ringIconWidgetLayoutParams = new RelativeLayout.LayoutParams(settings.width / 8, settings.width / 8);
        settingsHomeWidgetLayout.setLayoutParams(ringIconWidgetLayoutParams);
        ringIconWidgetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ringIconWidgetLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ViewUtils.setLayoutY(-settings.height, 30.0F, settingsHomeWidgetLayout, 0);

        root.addView(settingsHomeWidgetLayout);

        ImageView settingsHomeWidget = new ImageView(this.context);
        RelativeLayout.LayoutParams settingsHomeWidgetLayoutParams = new RelativeLayout.LayoutParams(settings.width / 8, settings.width / 8);
        app.layout.LayoutHelper.setIconRule(settingsHomeWidgetLayoutParams, RelativeLayout.CENTER_IN_PARENT, settingsHomeWidget, settingsHomeWidgetLayoutParams, R.drawable.apps);
        settingsHomeWidget.setPadding(padding, padding, padding, padding);
        settingsHomeWidgetLayout.addView(settingsHomeWidget);

        // Page indicator
        PageIndicator indicator = new PageIndicator(this.context, settings.width / 2, settings.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(settings.width / 2, settings.spacing * 2);
        indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayoutParams.setMargins(0, 0, 0, 0);
        // The background string is fully transparent ARGB, so only the indicator's own drawing
        // shows.
        WaveMath.setViewLayoutAndColor(indicator, indicatorLayoutParams, "#00000000");
        root.addView(indicator);

        // Add app list
        if (settings.isPreview) {
            addIcons(apps);
        } else {
            // With a null or empty shared list, icons are added later by the task's onPostExecute;
            // otherwise they are added before buildContent returns.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                (new LoadAppsTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addIcons(LauncherState.apps);
            }
        }

        if (!this.settings.isPreview) {
            RelativeLayout drawerIcon = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, drawerIcon);
            root.addView(drawerIcon);
            LauncherUtils.addDrawerTab(drawerIcon, this.context, settings.width / 6, settings.width / 10, 0, settings.height / 10, "#25aae2", "#FFFFFF", 0);

            // The click handler exists only outside preview, so the apps button does nothing in
            // preview.
            settingsHomeWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The pager is read when the click happens, not when the page is built, so one
                    // assigned to settings later still works; a null pager makes the click a
                    // no-op.
                    ViewPager pager = HitechStripPage.this.settings.viewPager;
                    if (pager != null) {
                        // Switches to the page index held in rowCount.
                        pager.setCurrentItem(rowCount);
                    }
                }
            });
        }
        return root;
    }

    /**
     * Places appList entries 0 to 7 by index; with fewer than eight entries it places none.
     * Entries 0 and 1 go in the bottom corners of root, 2 to 7 in a two-column, three-row block. Calling it
     * twice adds a second set of views.
     */
    public final void addIcons(List<ListEntry> appList) {
        // The guard keeps the fixed get(0) to get(7) calls below from throwing
        // IndexOutOfBoundsException; entries after index 7 are never used.
        if (appList == null || appList.size() < 8) return;

        // Eight percent of the width, truncated, e.g. 1080 * 8 / 100 = 86.
        int topIconSize = settings.width * 8 / 100;
        int[] layoutRules = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        int tmpIconSize = ViewHelper.computeIntRatio(topIconSize, 4, settings.width, 4);
        // Icons are 25% taller than wide to leave room for the label, e.g. 100 gives 125.
        int tmpIconHeightSize = tmpIconSize * (125) / 100;
        // Both corner icons get a y of minus two spacings, e.g. -20 for spacing 10.
        int alignTopAdjustment = -this.settings.spacing * 2;

        IconParams appIconParams = createIconConfig(tmpIconSize, tmpIconHeightSize, 0, alignTopAdjustment, layoutRules);
        root.addView(LauncherUtils.createIconView(context, this.activity, appList.get(0), appIconParams, getGridGap(), callback, settings.isPreview));

        appIconParams = createIconConfig(tmpIconSize, tmpIconHeightSize, this.settings.width - tmpIconSize, alignTopAdjustment, layoutRules);
        root.addView(LauncherUtils.createIconView(context, this.activity, appList.get(1), appIconParams, getGridGap(), callback, settings.isPreview));

        int mid_width = this.settings.width;

        // Block height is a quarter plus a sixth of the height, e.g. 480 + 320 = 800 for 1920.
        int height = this.settings.height / 4 + this.settings.height / 6;

        RelativeLayout mainIconsLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams mainIconsLayoutLayoutParams = AngleMath.applyLayoutParams(mid_width, height, mainIconsLayout);
        // Nudges the centred block down by 3% of the height, e.g. 57.6 px for 1920.
        mainIconsLayout.setY(this.settings.height * 3 / 100.0F);
        mainIconsLayoutLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainIconsLayout.setBackgroundColor(Color.TRANSPARENT);
        root.addView(mainIconsLayout);

        int[] rules2 = {RelativeLayout.CENTER_VERTICAL};

        // Removes six 3% gaps and splits the rest into five: for 1080, 1080 * 3 / 100 = 32, times
        // 6 = 192, (1080 - 192) / 5 = 177.
        int imageSize = (mid_width - mid_width * 3 / 100 * 6) / 5;

        int imageSHeightSize = imageSize * (125) / 100;

        // Top row y is one icon height plus half a spacing upward, e.g. -(221 + 5) = -226 for
        // imageSize 177 and spacing 10.
        alignTopAdjustment = -imageSHeightSize - this.settings.spacing / 2;

        IconParams mainIconParams = createIconConfig(imageSize, imageSHeightSize, 0, alignTopAdjustment, rules2);
        mainIconsLayout.addView(LauncherUtils.createIconView(context, this.activity, appList.get(2), mainIconParams, getGridGap(), callback, settings.isPreview));

        // Right column x is the width minus one icon, e.g. 1080 - 177 = 903; the left column uses
        // x 0.
        mainIconParams = createIconConfig(imageSize, imageSHeightSize, this.settings.width - imageSize, alignTopAdjustment, rules2);
        mainIconsLayout.addView(LauncherUtils.createIconView(context, this.activity, appList.get(3), mainIconParams, getGridGap(), callback, settings.isPreview));

        // Icons on left middle
        mainIconParams = createIconConfig(imageSize, imageSHeightSize, 0, 0, rules2);
        mainIconsLayout.addView(LauncherUtils.createIconView(context, this.activity, appList.get(4), mainIconParams, getGridGap(), callback, settings.isPreview));

        //Icons on right middle
        mainIconParams = createIconConfig(imageSize, imageSHeightSize, this.settings.width - imageSize, 0, rules2);
        mainIconsLayout.addView(LauncherUtils.createIconView(context, this.activity, appList.get(5), mainIconParams, getGridGap(), callback, settings.isPreview));


        //  Icons on left bottom
        alignTopAdjustment = imageSHeightSize + this.settings.spacing / 2;
        mainIconParams = createIconConfig(imageSize, imageSHeightSize, 0, alignTopAdjustment, rules2);
        mainIconsLayout.addView(LauncherUtils.createIconView(context, this.activity, appList.get(6), mainIconParams, getGridGap(), callback, settings.isPreview));

        //Icons on right bottom
        mainIconParams = createIconConfig(imageSize, imageSHeightSize, this.settings.width - imageSize, alignTopAdjustment, rules2);
        mainIconsLayout.addView(LauncherUtils.createIconView(context, this.activity, appList.get(7), mainIconParams, getGridGap(), callback, settings.isPreview));
    }

    /**
     * An inner class, so it uses the page's context and callback and calls addIcons on this page
     * once loading ends.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... urls) {
            // The database list is stored in the shared state first, so even a null or empty
            // result is visible to other readers until the fallback below replaces it.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            // Falls back to a fresh load only when the database returns null or an empty list.
            if (list == null || list.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            // The result string is always null; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... progress) {
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the main thread after doInBackground. If the loaded list has fewer than
            // eight entries, addIcons places no icons.
            addIcons(LauncherState.apps);
        }
    }

    /**
     * Per-icon settings. The sizes 90 and 90 set here apply to these eight icons only and do not
     * follow getMaxWidth or getIconSize, which return 100.
     */
    public final IconParams createIconConfig(int w, int h, int x, int y, int[] layoutRules) {
        // Builds a new IconParams on each call, so the eight icons never share one instance.
        IconParams params = new IconParams();
        params.width = w;
        params.height = h;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        // The icon margin follows settings.spacing, the same unit used for the grid offsets in
        // addIcons.
        params.margin = settings.spacing;
        params.widthPercent = 90;
        params.heightPercent = 90;
        params.iconPercent = 50;
        // The value from settings replaces the literal set a few lines above, and only this one
        // reaches the returned params.
        params.iconStyle = this.settings.iconStyle;
        params.textColor = "FFFFFF";
        params.typeface = settings.typeface;
        // The same getGridGap value is passed to createAppIcon.
        params.iconShape = getGridGap();
        params.themeColor = "25aae2";
        params.showLabel = true;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.clickable = true;
        params.longClickable = true;

        // Stores the caller's array itself, so params built from one array share it; addIcons
        // passes one array to both corner icons and another to all six grid icons.
        params.rules = layoutRules;
        return params;
    }

    @Override
    public final int getShadowSize() {
        return 4;
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getAccentColor() {
        return "25aae2";
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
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
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final int getGridGap() {
        return 26;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final int getMaxHeight() {
        return 60;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getIconPadding() {
        return 0;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void release() {
    }
}
