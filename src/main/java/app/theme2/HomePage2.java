/*
 * Builds two launcher pages for one theme. The home page has a label header, quick-settings,
 * weather, meter, battery, time and date widgets placed at fractions of the page size, and a grid
 * of eight app icons. The weather page has a header, a large weather widget and a settings button.
 * The many getters supply fixed theme values. setConfig must run before buildContent or
 * getHeaderView, because both read pageConfig. In preview the pages sit on a wallpaper layout and
 * register nothing; otherwise each widget is handed to Launcher.homeController, and app icons come
 * from the shared LauncherState.apps list, loaded by LoadAppsTask when empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.icon.labeled.LabeledIconView;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.button.SlidingPanelUtils;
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
import app.weather.WeatherWidget;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class HomePage2 extends ThemeBase {
    /**
     * Root view built by buildContent. addAppIcons adds into it, so it must already be set when
     * LoadAppsTask's onPostExecute calls addAppIcons later on the UI thread.
     */
    public RelativeLayout homeLayout;
    /**
     * Root view built by getHeaderView, kept separate from homeLayout so the two pages can
     * coexist.
     */
    public RelativeLayout weatherLayout;
    public final Context context;
    public final Activity activity;
    public final AppPrefs iconHandler;
    /**
     * Set only by setConfig in preview. buildContent draws preview icons from it, and a null value
     * makes addAppIcons place nothing.
     */
    public List<ListEntry> cachedApps;
    /**
     * Null until setConfig runs. Every build method and createIconDesign dereference it, so
     * calling them earlier throws NullPointerException.
     */
    public ThemeConfig pageConfig;

    /**
     * Only stores the collaborators; no view is built until buildContent or getHeaderView is
     * called after setConfig.
     */
    public HomePage2(Context context, Activity activity, AppPrefs iconHandler) {
        this.context = context;
        this.activity = activity;
        this.iconHandler = iconHandler;
    }

    /**
     * Only in preview is the current shared app list stored here, for buildContent to draw from.
     */
    @Override
    public void setConfig(ThemeConfig config) {
        // Replaces any earlier config. A later non-preview call leaves cachedApps holding whatever
        // list was captured before.
        this.pageConfig = config;
        if (config.isPreview) {
            this.cachedApps = LauncherState.apps;
        }
    }

    @Override
    public boolean isLabelVisible() {
        // Also read by createIconDesign as each icon's clickable flag, so changing it changes icon
        // behaviour.
        return true;
    }

    @Override
    public boolean isScrollable() {
        // Also read by createIconDesign as each icon's longClickable flag.
        return true;
    }

    @Override
    public int getItemWidth() {
        return 19;
    }

    @Override
    public int getItemHeight() {
        return 149;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "Latest hitech";
    }

    @Override
    public String getColor() {
        // Hex digits without a leading '#'; getAccentColor returns the same value.
        return "46b4f0";
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getGridGap() {
        return 28;
    }

    @Override
    public int getIconPadding() {
        return 0;
    }

    @Override
    public boolean isHeaderHidden() {
        // createIconDesign copies this into showLabel, so it also decides whether icon labels
        // show.
        return true;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    /**
     * Not an override, unlike the getters around it; it returns the same 60 as getLabelSize.
     */
    public int getAppListRowHeight() {
        return 60;
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public String getTextColor() {
        // Hex without '#', copied into every icon's textColor by createIconDesign.
        return "FFFFFF";
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 1;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public String getAccentColor() {
        return "46b4f0";
    }

    @Override
    public int getShadowSize() {
        return 19;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout wallpaper) {
        // In preview, the root is a wallpaper layout sized to the full width and height with a
        // transparent background, and the passed wallpaper view is added only if non-null.
        // Otherwise a plain layout matches the parent height.
        if (pageConfig.isPreview) {
            this.homeLayout = androidx.activity.WallpaperFactory.build(pageConfig.wallpaper, context, pageConfig.width, pageConfig.height, activity, pageConfig.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pageConfig.width, pageConfig.height);
            homeLayout.setLayoutParams(params);
            homeLayout.setBackgroundColor(Color.TRANSPARENT);
            if (wallpaper != null) homeLayout.addView(wallpaper);
        } else {
            homeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pageConfig.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            homeLayout.setLayoutParams(params);
        }

        // Header height is width/6*2/3 in integer steps, evaluated left to right. For width 1080:
        // 1080/6=180, *2=360, /3=120.
        RelativeLayout header = createLabelView(context, pageConfig.width, pageConfig.width / 6 * 2 / 3, pageConfig.themeColor, context.getResources().getString(R.string.home));
        homeLayout.addView(header);

        // Quick-settings widget takes 2/5 of the width and 30% of the height. With 1080x1920 it is
        // 432x576, placed 192 pixels down and three margins in from the left.
        RelativeLayout qsWidget = new app.quicksettings.WidgetBuilder().createWidget(149, context, activity, pageConfig.width * 2 / 5, pageConfig.height * 30 / 100, pageConfig.themeColor, pageConfig.typeface, pageConfig.isPreview);
        ViewUtils2.setSizeAndBackground(pageConfig.width * 2 / 5, pageConfig.height * 30 / 100, qsWidget, Gravity.NO_GRAVITY);
        qsWidget.setY(pageConfig.height * 10 / 100f);
        qsWidget.setX(pageConfig.margin * 3);
        // These homeController fields are assigned only outside preview. Each cast throws
        // ClassCastException if the builder returns a different view type.
        if (!pageConfig.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) qsWidget;
        homeLayout.addView(qsWidget);

        // Small square weather widget with side height*10/100 (192 for 1920), at x 55% of width
        // (594) and y 12% of height. Its colour is the fixed "46b4f0" rather than themeColor.
        RelativeLayout tempWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(149, context, activity, pageConfig.height * 10 / 100, pageConfig.height * 10 / 100, "46b4f0", pageConfig.typeface, pageConfig.isPreview, iconHandler);
        ViewUtils2.setSizeAndBackground(pageConfig.height * 10 / 100, pageConfig.height * 10 / 100, tempWidget, Gravity.NO_GRAVITY);
        tempWidget.setX(pageConfig.width * 55 / 100f);
        tempWidget.setY(pageConfig.height * 12 / 100);
        // Outside preview the widget is registered as a lifecycle listener; the cast to
        // app.weather.Refreshable must hold for the builder's view.
        if (!pageConfig.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) tempWidget);

        homeLayout.addView(tempWidget);

        RelativeLayout cpuWidget = new app.gauge2.MeterWidgetBuilder().createMeterWidget(149, context, pageConfig.height * 10 / 100, pageConfig.height * 10 / 100, pageConfig.typeface, pageConfig.isPreview);
        ViewUtils2.setSizeAndBackground(pageConfig.height * 10 / 100, pageConfig.height * 10 / 100, cpuWidget, Gravity.NO_GRAVITY);
        // Meter x is 60% of width plus one widget side. With 1080x1920: 648+192=840, so it starts
        // after the weather widget, which spans 594 to 786.
        cpuWidget.setX((pageConfig.width * 60 / 100f) + (pageConfig.height * 10 / 100));
        cpuWidget.setY(pageConfig.height * 12 / 100);
        if (!pageConfig.isPreview) Launcher.homeController.meterWidget = (MeterWidget) cpuWidget;
        homeLayout.addView(cpuWidget);

        // Battery widget is 20% by 10% of the height (384x192 for 1920), placed 27% down at 3/5 of
        // the width minus two margins.
        RelativeLayout batWidget = new app.battery.BatteryWidgetBuilder().createBatteryWidget(44, context, activity, pageConfig.height * 20 / 100, pageConfig.height * 10 / 100, pageConfig.themeColor, pageConfig.typeface, pageConfig.isPreview);
        ViewUtils2.setSizeAndBackground(pageConfig.height * 20 / 100, pageConfig.height * 10 / 100, batWidget, Gravity.NO_GRAVITY);
        batWidget.setY(pageConfig.height * 27 / 100f);
        batWidget.setX(pageConfig.width * 3 / 5f - pageConfig.margin * 2);
        if (!pageConfig.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batWidget;
        homeLayout.addView(batWidget);

        // Time widget comes from SlidingPanelUtils with type 35, as a square of 15% of the height,
        // at mid-height and 1/20 of the width.
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(35, context, activity, pageConfig.height * 15 / 100, pageConfig.height * 15 / 100, "46b4f0", pageConfig.typeface, pageConfig.isPreview);
        ViewUtils2.setSizeAndBackground(pageConfig.height * 15 / 100, pageConfig.height * 15 / 100, timeWidget, Gravity.NO_GRAVITY);
        timeWidget.setY(pageConfig.height / 2f);
        timeWidget.setX(pageConfig.width / 20f);
        if (!pageConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        homeLayout.addView(timeWidget);

        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(149, context, activity, pageConfig.width * 2 / 3, pageConfig.height * 15 / 100, pageConfig.themeColor, pageConfig.typeface, pageConfig.isPreview);
        ViewUtils2.setSizeAndBackground(pageConfig.width * 2 / 3, pageConfig.height * 15 / 100, dateWidget, Gravity.NO_GRAVITY);
        // Same mid-height as the time widget, though computed with integer division here. Starting
        // at width/3 with width 2/3 wide, it reaches the right edge: 360+720=1080.
        dateWidget.setY(pageConfig.height / 2);
        dateWidget.setX(pageConfig.width / 3f);
        if (!pageConfig.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        homeLayout.addView(dateWidget);

        // Preview draws from the list captured in setConfig. Otherwise only a null or empty shared
        // list starts LoadAppsTask; a list of one to seven entries is passed on, and addAppIcons
        // then places nothing.
        if (pageConfig.isPreview) {
            addAppIcons(cachedApps);
        } else {
            List<ListEntry> apps = LauncherState.apps;
            if (apps == null || apps.size() == 0) {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }

        // The drawer tab is added only outside preview, on a wrap-content layout added last so it
        // is drawn above the earlier children. Colours are passed with a '#' prefix because
        // themeColor holds hex digits only.
        if (!pageConfig.isPreview) {
            RelativeLayout animLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, animLayout);
            homeLayout.addView(animLayout);
            LauncherUtils.addDrawerTab(animLayout, context, pageConfig.width / 5, pageConfig.width / 8, pageConfig.width - pageConfig.width / 5, pageConfig.height * 2 / 5, "#" + pageConfig.themeColor, "#FFFFFF", 180);
        }
        return homeLayout;
    }

    // Loads the stored app list off the UI thread, falling back to the default list when none is stored.
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground and reads the shared list, not the null
            // result. The fewer-than-eight check in addAppIcons still applies.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public String doInBackground(String... params) {
            // The stored list is published to LauncherState.apps first, even when it is empty.
            List<ListEntry> apps = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = apps;
            // A null or empty stored list falls back to AppLoader.
            if (apps == null || apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, iconHandler);
            }
            // The result is never read; onPostExecute goes through LauncherState.apps instead.
            return null;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Reads apps.get(0) through apps.get(7); with a shorter or null list no icons are placed. Lays
     * out two rows of four icons.
     */
    public void addAppIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 8) return;
        // Four icons and five gaps of 6% of the width fill the row. For width 1080: spacing 64,
        // iconWidth (1080-320)/4=190, iconHeight 247.
        int spacing = (pageConfig.width * 6) / 100;
        int iconWidth = (pageConfig.width - spacing * 5) / 4;
        int iconHeight = (iconWidth * 130) / 100;
        // This single array is stored by reference as rules in all eight IconParams, so all icons
        // share it.
        int[] pos = {12};
        // First-row y is minus one margin.
        int padding = -pageConfig.margin;
        RelativeLayout iconView;
        IconParams iconParams1 = createIconDesign(iconWidth, iconHeight, spacing, padding, pos);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(0), iconParams1, 5, iconHandler, pageConfig.isPreview);
        homeLayout.addView(iconView);

        // Left edge of icon k (0-based) is spacing*(k+1)+iconWidth*k. With the numbers above: 64,
        // 318, 572 and 826, the last ending at 1016 with 64 to spare.
        IconParams iconParams2 = createIconDesign(iconWidth, iconHeight, spacing * 2 + iconWidth, padding, pos);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(1), iconParams2, 5, iconHandler, pageConfig.isPreview);
        homeLayout.addView(iconView);

        IconParams iconParams3 = createIconDesign(iconWidth, iconHeight, spacing * 3 + iconWidth * 2, padding, pos);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(2), iconParams3, 5, iconHandler, pageConfig.isPreview);
        homeLayout.addView(iconView);

        IconParams iconParams4 = createIconDesign(iconWidth, iconHeight, spacing * 4 + iconWidth * 3, padding, pos);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(3), iconParams4, 5, iconHandler, pageConfig.isPreview);
        homeLayout.addView(iconView);

        // Recomputes the same values as the first row, so both rows use equal sizes.
        iconWidth = (pageConfig.width - spacing * 5) / 4;
        iconHeight = (iconWidth * 130) / 100;
        int paddingY;
        if (pageConfig.isPreview) {
            paddingY = WaveMath.mulDivAdd(pageConfig.height, 3, 100, -pageConfig.previewOffset);
        } else {
            // Outside preview the second row's y is minus 15% of the height, e.g. -288 for 1920.
            paddingY = -pageConfig.height * 15 / 100;
        }

        IconParams iconParams5 = createIconDesign(iconWidth, iconHeight, spacing, paddingY, pos);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(4), iconParams5, 5, iconHandler, pageConfig.isPreview);
        homeLayout.addView(iconView);

        // The views for icons six and seven are not passed to homeLayout.addView. Each is handed,
        // with homeLayout, to GeometryHelper.addViewLinear, whose int result becomes the next
        // icon's x.
        IconParams iconParams6 = createIconDesign(iconWidth, iconHeight, iconWidth + spacing * 2, paddingY, pos);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(5), iconParams6, 5, iconHandler, pageConfig.isPreview);
        IconParams iconParams7 = createIconDesign(iconWidth, iconHeight, GeometryHelper.addViewLinear(homeLayout, iconView, iconWidth, 2, spacing * 3), paddingY, pos);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(6), iconParams7, 5, iconHandler, pageConfig.isPreview);
        IconParams iconParams8 = createIconDesign(iconWidth, iconHeight, GeometryHelper.addViewLinear(homeLayout, iconView, iconWidth, 3, spacing * 4), paddingY, pos);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(7), iconParams8, 5, iconHandler, pageConfig.isPreview);
        homeLayout.addView(iconView);
    }

    /**
     * Builds one IconParams per icon from the given size and position, with fixed percentages
     * 97/97/70/80 and icon shape 5. pos is kept by reference, not copied.
     */
    public IconParams createIconDesign(int width, int height, int marginLeft, int marginTop, int[] pos) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = getIconStyle();
        params.margin = pageConfig.margin;
        params.widthPercent = 97;
        params.heightPercent = 97;
        params.iconPercent = 70;
        // Overwrites the getIconStyle value set above, so icons take pageConfig.iconStyle.
        params.iconStyle = pageConfig.iconStyle;
        params.textColor = getTextColor();
        params.typeface = pageConfig.typeface;
        params.iconShape = 5;
        // Prepends 4D to themeColor, giving an eight-digit hex string when themeColor has six
        // digits.
        params.themeColor = "4D" + pageConfig.themeColor;
        params.showLabel = isHeaderHidden();
        params.x = marginLeft;
        params.y = marginTop;
        params.labelPercent = 80;
        params.rules = pos;
        params.clickable = isLabelVisible();
        params.longClickable = isScrollable();
        return params;
    }

    /**
     * Callers pass pageConfig.themeColor as fontType, and it reaches LabeledIconView in that
     * position.
     */
    public RelativeLayout createLabelView(Context context, int width, int height, String fontType, String title) {
        LabeledIconView layout = new LabeledIconView(context, width, height, fontType, pageConfig.typeface, title);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        layout.setLayoutParams(params);
        // An eight-digit parseColor string is read as AARRGGBB; alpha 00 makes the background
        // fully transparent.
        layout.setBackgroundColor(Color.parseColor("#00FF00FF"));
        // Each call to buildContent or getHeaderView outside preview calls addPageListener again
        // with a new header.
        if (!pageConfig.isPreview) Launcher.homeController.addPageListener(layout);
        return layout;
    }

    @Override
    public RelativeLayout getHeaderView() {
        // Unlike buildContent, preview here passes 0 instead of pageConfig.topInset and adds no
        // wallpaper child.
        if (pageConfig.isPreview) {
            weatherLayout = androidx.activity.WallpaperFactory.build(pageConfig.wallpaper, context, pageConfig.width, pageConfig.height, activity, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pageConfig.width, pageConfig.height);
            weatherLayout.setLayoutParams(params);
            weatherLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            weatherLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pageConfig.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            weatherLayout.setLayoutParams(params);
        }

        // Same header height formula as buildContent, with the weather title.
        RelativeLayout header = createLabelView(context, pageConfig.width, pageConfig.width / 6 * 2 / 3, pageConfig.themeColor, context.getResources().getString(R.string.weather));
        weatherLayout.addView(header);

        // Weather widget of type 35 spans the full width and half the height, centred in the
        // parent.
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(35, context, activity, pageConfig.width, pageConfig.height * 50 / 100, pageConfig.themeColor, pageConfig.typeface, pageConfig.isPreview, iconHandler);
        ViewUtils2.setSizeBackgroundAndRule(pageConfig.width, pageConfig.height * 50 / 100, weatherWidget, Gravity.NO_GRAVITY, RelativeLayout.CENTER_IN_PARENT);
        weatherLayout.addView(weatherWidget);
        // Outside preview it is registered as a lifecycle listener; the cast to WeatherWidget must
        // hold.
        if (!pageConfig.isPreview) Launcher.homeController.addLifecycleListener((WeatherWidget) weatherWidget);

        RelativeLayout menuLayout = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(pageConfig.width / 5, pageConfig.width / 5, menuLayout, RelativeLayout.CENTER_HORIZONTAL);
        ViewUtils.setLayoutY(pageConfig.height, 100.0F, menuLayout, Gravity.NO_GRAVITY);
        weatherLayout.addView(menuLayout);

        // Square button of width/7 at the bottom centre, built from cornerRadius, margin,
        // themeColor and a second fixed colour.
        RelativeLayout menuButton = LauncherUtils.createShapeBackdrop(context, pageConfig.cornerRadius, pageConfig.width / 7, pageConfig.width / 7, pageConfig.margin, pageConfig.themeColor, "d3545a");
        ViewUtils2.setSizeAndRules(pageConfig.width / 7, pageConfig.width / 7, menuButton, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
        ViewUtils.setLayoutY(-pageConfig.height * 8, 100.0F, menuButton, Gravity.NO_GRAVITY);
        weatherLayout.addView(menuButton);

        ImageView settingsIcon = new ImageView(context);
        // The settings icon fills the button, inset by one margin on each side.
        AngleMath.setIconImage(pageConfig.width / 7, pageConfig.width / 7, RelativeLayout.CENTER_IN_PARENT, settingsIcon, R.drawable.settings);
        settingsIcon.setPadding(pageConfig.margin, pageConfig.margin, pageConfig.margin, pageConfig.margin);
        menuButton.addView(settingsIcon);
        // Outside preview, taps go to SettingsClickListener4, which receives this page.
        if (!pageConfig.isPreview) settingsIcon.setOnClickListener(new SettingsClickListener4(this));
        return weatherLayout;
    }

    @Override
    public void release() {

    }

    /**
     * createIconDesign sets iconShape to 5 directly and does not read this value.
     */
    @Override
    public int getIconShape() {
        return 0;
    }
}
