/*
 * Builds a home screen page in one RelativeLayout: a full-width dark band holding three equal
 * widgets from the battery, text and meter builders, a weather widget, and top and bottom bars of
 * app icons. setConfig must run first, because buildContent, populateIcons and createIconConfig
 * all read config. populateIcons adds to the rootLayout that buildContent creates. In preview the
 * root is a wallpaper view and the icons come from the list captured by setConfig. Live, each
 * widget is stored in or registered with Launcher.homeController. When LauncherState.apps is
 * empty, LoadAppsTask loads it on a pool thread and places the icons afterwards.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.data.AppDatabase;
import app.gauge2.MeterWidget;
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
import app.weather.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;

public final class CircularProgressTheme8 extends ThemeBase {
    /**
     * Created by buildContent and used by populateIcons as the parent of both bars and the page
     * indicator; it stays null until buildContent runs.
     */
    public RelativeLayout rootLayout;
    /**
     * Set only by setConfig in preview mode, to the list LauncherState.apps held at that moment.
     */
    public List<ListEntry> apps;
    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;
    /**
     * Supplied by setConfig; width and height drive every size, isPreview chooses preview or live
     * behaviour, and color, margin and typeface style the views.
     */
    public ThemeConfig config;

    /**
     * Keeps the context, activity and preferences passed to every created view; config stays null
     * until setConfig is called.
     */
    public CircularProgressTheme8(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    /**
     * The dock takes entries 0 to 4 and the top bar entries 6 to 8; with fewer apps the missing
     * icons are left out.
     */
    public final void populateIcons(List<ListEntry> apps) {
        ThemeConfig themeConfig = this.config;
        int layoutWidth = themeConfig.width;
        int layoutHeight = themeConfig.height;

        // bottom dock
        RelativeLayout bottomDock = new RelativeLayout(this.context);
        // Full width and 12% of the height (230 for 1920), anchored to the parent bottom by rule
        // 12 (ALIGN_PARENT_BOTTOM).
        RelativeLayout.LayoutParams dockParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight * 12 / 100);
        dockParams.addRule(12);
        bottomDock.setLayoutParams(dockParams);
        bottomDock.setBackgroundColor(Color.parseColor("#0a2a32"));
        this.rootLayout.addView(bottomDock);

        // top bar with the settings and all-apps buttons
        RelativeLayout topBar = new RelativeLayout(this.context);
        // A tenth of the height (192 for 1920), anchored to the parent top by rule 10
        // (ALIGN_PARENT_TOP).
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(layoutWidth, this.config.height / 10);
        topParams.addRule(10);
        topBar.setLayoutParams(topParams);
        topBar.setBackgroundColor(Color.parseColor("#0a2a32"));
        this.rootLayout.addView(topBar);

        int availW = this.config.width;
        // Five columns. At width 1080 the margin is 64 (64.8 truncated). iconDiv equals iconSize,
        // so every cell is square.
        int margin = availW * 6 / 100;
        int numCols = 5;
        int iconSize = ViewHelper.computeIntRatio(margin, 6, availW, numCols);
        int iconDiv = iconSize * 100 / 100;
        // mult is both the single rules entry for every icon and the percentage used below for the
        // padding of the settings and all-apps images.
        int mult = 15;
        int[] rules = { mult };

        IconParams iconConfig;

        iconConfig = createIconConfig(iconSize, iconDiv, margin, 0, rules);
        // Fallback x for the second slot, used only when the list is empty; otherwise
        // addViewLinear's return value replaces it. The top bar reuses secondX, so both bars share
        // that column.
        int secondX = margin * 2 + iconSize;
        // Every placement first checks the list size, so a list with k entries fills only the
        // slots whose entry index is below k.
        if (apps.size() > 0) {
            View appView = LauncherUtils.createIconView(this.context, this.activity, apps.get(0), iconConfig, iconConfig.iconStyle, this.callbacks, this.config.isPreview);
            secondX = GeometryHelper.addViewLinear(bottomDock, appView, margin, 2, iconSize);
        }

        iconConfig = createIconConfig(iconSize, iconDiv, secondX, 0, rules);
        if (apps.size() > 1) bottomDock.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(1), iconConfig, iconConfig.iconStyle, this.callbacks, this.config.isPreview));


        // The remaining dock slots use fixed formulas. With iconSize 150 and margin 64, slot three
        // is at 2*150 + 3*64 = 492, slot four at 3*150 + 4*64 = 706 and slot five at 4*150 + 5*64
        // = 920. Slot five ends at 1070, inside a width of 1080.
        iconConfig = createIconConfig(iconSize, iconDiv, (iconSize * 2) + (margin * (5 - 2)), 0, rules);
        if (apps.size() > 2) bottomDock.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(2), iconConfig, iconConfig.iconStyle, this.callbacks, this.config.isPreview));


        iconConfig = createIconConfig(iconSize, iconDiv, (iconSize * 3) + (margin * (5 - 1)), 0, rules);
        if (apps.size() > 3) bottomDock.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(3), iconConfig, iconConfig.iconStyle, this.callbacks, this.config.isPreview));


        iconConfig = createIconConfig(iconSize, iconDiv, (iconSize * 4) + (margin * (5 - 0)), 0, rules);
        if (apps.size() > 4) bottomDock.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(4), iconConfig, iconConfig.iconStyle, this.callbacks, this.config.isPreview));


        // The settings button takes the top bar's first slot at x = margin, the same column as the
        // dock's first icon, and its background colour string starts with "26" before
        // config.color.
        RelativeLayout settingsIcon = new RelativeLayout(this.context);
        ViewHelper.applyLayoutParams(iconSize, iconDiv, settingsIcon, 15);
        settingsIcon.setX(margin);
        settingsIcon.setY(0);
        LauncherUtils.setRoundedRectBackground(settingsIcon, "26" + config.color, "00000000", 0, 50);
        ImageView iconImage = new ImageView(this.context);
        iconImage.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconDiv));
        iconImage.setImageResource(R.drawable.settings);
        // As an int colour, -1 is 0xFFFFFFFF, opaque white; the all-apps image uses the same tint.
        int settingsColor = -1;
        iconImage.setColorFilter(settingsColor);
        // Padding is 15% of the icon size on every side, 22 for an iconSize of 150.
        int padding = iconSize * mult / 100;
        iconImage.setPadding(padding, padding, padding, padding);
        settingsIcon.addView(iconImage);
        settingsIcon.setOnClickListener(new ActionClickListener2(this));
        topBar.addView(settingsIcon);

        // Top-bar slots two to four hold list entries 6, 7 and 8, at the same x positions as dock
        // slots two to four.
        iconConfig = createIconConfig(iconSize, iconDiv, secondX, 0, rules);
        if (apps.size() > 6) topBar.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(6), iconConfig, iconConfig.iconStyle, this.callbacks, this.config.isPreview));


        iconConfig = createIconConfig(iconSize, iconDiv, (iconSize * 2) + (margin * (5 - 2)), 0, rules);
        if (apps.size() > 7) topBar.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(7), iconConfig, iconConfig.iconStyle, this.callbacks, this.config.isPreview));


        iconConfig = createIconConfig(iconSize, iconDiv, (iconSize * 3) + (margin * (5 - 1)), 0, rules);
        if (apps.size() > 8) topBar.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(8), iconConfig, iconConfig.iconStyle, this.callbacks, this.config.isPreview));


        RelativeLayout appsIcon = new RelativeLayout(this.context);
        ViewHelper.applyLayoutParams(iconSize, iconDiv, appsIcon, 15);
        // The all-apps button takes the fifth slot, x = 4*iconSize + 5*margin, above the dock's
        // last icon.
        appsIcon.setX((iconSize * 4) + (margin * (5 - 0)));
        appsIcon.setY(0);
        LauncherUtils.setRoundedRectBackground(appsIcon, "26" + config.color, "00000000", 0, 50);
        ImageView allAppsImage = new ImageView(this.context);
        allAppsImage.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconDiv));
        allAppsImage.setImageResource(R.drawable.allapps);
        allAppsImage.setColorFilter(settingsColor);
        allAppsImage.setPadding(padding, padding, padding, padding);
        appsIcon.addView(allAppsImage);
        appsIcon.setOnClickListener(new PageSwitchListener2(this));
        topBar.addView(appsIcon);
        PageIndicator pagerIndicator = new PageIndicator(this.context, this.config.width / 2, this.config.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(this.config.width / 2, this.config.margin * 2);
        pagerParams.addRule(12);
        pagerParams.addRule(14);
        // The indicator sits a quarter margin above the bottom (10 for a margin of 40). It is
        // added after the dock, so it draws over it.
        int bottomMargin = this.config.margin / 4;
        pagerParams.setMargins(0, 0, 0, bottomMargin);
        WaveMath.setViewLayoutAndColor(pagerIndicator, pagerParams, "#00000000");
        rootLayout.addView(pagerIndicator);
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final String getTitle() {
        return "Circular progress";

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
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        // Must run before buildContent. In preview it also keeps the list reference
        // LauncherState.apps holds now, for the later populateIcons call.
        this.config = config;
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    /**
     * Builds IconParams for one unlabelled icon of the given size at xOffset, with y fixed at 0
     * inside its bar. Label text size comes from config.cornerRadius and label colour is fixed
     * white. themeColor equals the value getAccentColor returns.
     */
    public final IconParams createIconConfig(int iconSize, int cellHeight, int xOffset, int yOffset, int[] rules) {
        final IconParams iconConfig = new IconParams();
        iconConfig.width = iconSize;
        iconConfig.height = cellHeight;
        iconConfig.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconConfig.margin = config.margin;
        iconConfig.widthPercent = 100;
        iconConfig.heightPercent = 100;
        iconConfig.iconPercent = 65;
        iconConfig.textSize = config.cornerRadius;
        iconConfig.textColor = "FFFFFF";
        iconConfig.typeface = this.config.typeface;
        iconConfig.iconShape = 5;
        iconConfig.themeColor = "26ffcc66";
        iconConfig.showLabel = false;
        iconConfig.x = xOffset;
        iconConfig.y = 0;
        iconConfig.labelPercent = 65;
        iconConfig.rules = rules;
        iconConfig.clickable = true;
        iconConfig.longClickable = true;
        return iconConfig;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout background) {
        // Preview starts from the wallpaper view built with config.wallpaperColorIndex, sized to
        // the full config area with a white background, with the caller's background added first.
        // Live mode uses a bare layout config.width wide and MATCH_PARENT (-1) tall.
        if (config.isPreview) {
            rootLayout = WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(this.config.width, this.config.height);
            this.rootLayout.setLayoutParams(rootParams);
            this.rootLayout.setBackgroundColor(Color.WHITE);
            if (background != null) {
                this.rootLayout.addView(background);
            }
        } else {
            this.rootLayout = new RelativeLayout(this.context);
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        int width = this.config.width;
        // The band is full width and 34% of the height, centred by rule 13 (CENTER_IN_PARENT) and
        // moved to 25% of the height: 652 tall at y 480 for a height of 1920.
        int circularBgHeight = this.config.height * 34 / 100;
        RelativeLayout circularBg = new RelativeLayout(this.context);
        ViewHelper.applyLayoutParams(width, circularBgHeight, circularBg, 13);
        circularBg.setY(this.config.height * 25 / 100.0F);
        circularBg.setBackgroundColor(Color.parseColor("#0a2a32"));
        this.rootLayout.addView(circularBg);

        // Each of the three widgets is 28% of the width and of the height, 302 by 537 on a 1080 by
        // 1920 screen. Their X offsets are -(302 + 43.2), 0 and +(302 + 43.2), so they sit in a
        // row symmetric around offset 0, 4% of the width apart.
        int widgetWidth = this.config.width * 28 / 100;
        int widgetHeight = this.config.height * 28 / 100;
        RelativeLayout batteryWidget = new app.battery.BatteryWidgetBuilder().createBatteryWidget(132, this.context, this.activity, widgetWidth, widgetHeight, "ffcc66", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(widgetWidth, widgetHeight, 14, batteryWidget, 0);
        batteryWidget.setX(-widgetWidth - this.config.width * 4 / 100.0F);
        batteryWidget.setY(0.0F);
        // Live mode stores each widget in its homeController field, so each cast needs the builder
        // to return that exact type or it throws ClassCastException.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;
        circularBg.addView(batteryWidget);

        RelativeLayout widgetView = new app.widget.TextWidgetFactory().createTextWidget(132, this.context, this.activity, widgetWidth, widgetHeight, "ffcc66", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(widgetWidth, widgetHeight, 14, widgetView, 0);
        widgetView.setX(0.0F);
        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) widgetView;
        circularBg.addView(widgetView);
        RelativeLayout batteryMeter = new app.gauge2.MeterWidgetBuilder().createMeterWidget(132, this.context, widgetWidth, widgetHeight, this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(widgetWidth, widgetHeight, 14, batteryMeter, 0);
        batteryMeter.setX(this.config.width * 4 / 100.0F + widgetWidth);
        if (!config.isPreview) Launcher.homeController.meterWidget = (MeterWidget) batteryMeter;
        circularBg.addView(batteryMeter);

        int widthRatio = this.config.width;
        // The weather widget covers the full width and half the height, centred by rule 13. Its y
        // is 10% of the height minus half its own height: 192 - 480 = -288 for a height of 1920.
        // It is added after the band, so it draws on top of it.
        int heightRatio = this.config.height * 50 / 100;
        View refreshWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(132, this.context, this.activity, widthRatio, heightRatio, this.config.color, this.config.typeface, this.config.isPreview, this.callbacks);
        RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(widthRatio, heightRatio);
        refreshParams.addRule(13);
        refreshWidget.setLayoutParams(refreshParams);
        refreshWidget.setBackgroundColor(Color.parseColor("#153e48"));
        refreshWidget.setY(this.config.height * 10 / 100.0F + -heightRatio / 2.0F);

        // Only the live widget is registered as a lifecycle listener; the cast needs the factory
        // to return an app.weather.Refreshable.
        if (!this.config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) refreshWidget);
        }
        this.rootLayout.addView(refreshWidget);

        // Icons are added last, so both bars and the indicator draw above the widgets. Live mode
        // uses LauncherState.apps when it has entries. Otherwise LoadAppsTask loads it and
        // populateIcons runs from onPostExecute, after this layout has been returned.
        if (this.config.isPreview) {
            this.populateIcons(this.apps);
        } else {
            List<ListEntry> apps = LauncherState.apps;
            if (apps != null && apps.size() != 0) {
                this.populateIcons(LauncherState.apps);
            } else {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }
        return this.rootLayout;
    }

    @Override
    public final void release() {
    }

    /**
     * The getters in this class return fixed values and read no state.
     */
    @Override
    public final int getItemWidth() {
        return 15;
    }

    @Override
    public final int getItemHeight() {
        return 132;
    }

    @Override
    public final String getColor() {
        return "ffcc66";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getAccentColor() {
        return "26ffcc66";
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final int getGridGap() {
        return 5;
    }

    @Override
    public final int getIconPadding() {
        return 60;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getItemSpacing() {
        return 3;
    }

    @Override
    public final String getIconStyle() {
        return null;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final int getShadowSize() {
        return 22;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }


    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final boolean isLabelVisible() {
        return false;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }


    /**
     * Loads the app list on a pool thread, publishes it in LauncherState.apps, then places the
     * icons on the main thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, Void> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Void doInBackground(String... params) {
            // The database result is published first. Only when it is null or empty does the
            // AppLoader list replace it.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(CircularProgressTheme8.this.context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(CircularProgressTheme8.this.context, CircularProgressTheme8.this.callbacks);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, where rootLayout may be changed; the per-slot
            // size checks in populateIcons leave out icons the list lacks.
            CircularProgressTheme8.this.populateIcons(LauncherState.apps);
        }
    }
}
