/*
 * Builds a launcher home screen theme: fixed style values for a shared theme base, plus a
 * scrollable six-column tile grid of up to twenty app tiles mixed with clock, date and weather
 * widgets and a bottom bar of two buttons. setConfig must run before buildContent, which creates
 * rootLayout and then fills it through populateIcons. In preview the grid is built at once from
 * the app list taken in setConfig. Otherwise it uses the shared LauncherState.apps list, and loads
 * that list on a background thread through AppLoadTask when it is null or empty. createIconSpec
 * turns a tile type and a cell offset into the IconParams that each tile view is built from.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import layout.LayoutHelper;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;


import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Holds the state that buildContent, populateIcons and AppLoadTask share: config from setConfig,
 * rootLayout from buildContent and, in preview, the app list.
 */
public final class YelliesTilesTheme extends ThemeBase {
    public final Context context;
    public final AppPrefs listener;
    public final Activity activity;
    public ThemeConfig config;
    public RelativeLayout rootLayout;
    /**
     * Set only in setConfig when previewing. Outside preview it stays unset, and populateIcons is
     * passed LauncherState.apps instead.
     */
    public List<ListEntry> apps;

    /**
     * Six-digit hex tile colors that populateIcons picks by index 0 to 2 and alternates with
     * config.color; index 1 also forms the drawer tab background.
     */
    public final String[] colors = {"00FF80", "008000", "FF3333"};

    public YelliesTilesTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return "Yellies Tiles";
    }

    /**
     * Used for the clock tile frame and the clock widget, while the date and weather tiles use
     * config.accentColor instead.
     */
    @Override
    public String getAccentColor() {
        return "FC9700";
    }

    @Override
    public String getColor() {
        return "FC9700";
    }

    @Override
    public int getShadowSize() {
        return 14;
    }

    @Override
    public int getGridGap() {
        return 14;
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
    public int getTextSize() {
        return 16;
    }

    /**
     * Copied into IconParams.widthPercent by createIconSpec; getMaxHeight feeds heightPercent the
     * same way.
     */
    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        // buildContent, populateIcons and createIconSpec all read this config for width, margin,
        // colors and the preview flag, so it must be set before any of them runs.
        this.config = config;
        if (config.isPreview) {
            // Keeps a reference to the shared list, so the preview grid shows whatever
            // LauncherState.apps holds when this runs.
            apps = LauncherState.apps;
        }
    }

    /**
     * Fills LauncherState.apps off the UI thread and then builds the grid. buildContent starts it
     * only outside preview, when that list is null or empty.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }


        @Override
        public String doInBackground(String... args) {
            // Tries the database first, and a null or empty result falls through to a full load
            // with AppLoader. If that also gives an empty list, populateIcons still builds the
            // widgets but no app tiles.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if(LauncherState.apps == null || LauncherState.apps.size() <= 0){
                LauncherState.apps = (new AppLoader()).loadApps(context, listener);
            }
            // The result string is unused, because onPostExecute reads the static list instead.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // AsyncTask runs this on the UI thread, which populateIcons needs because it adds
            // views. The grid therefore appears after buildContent has already returned the empty
            // rootLayout.
            populateIcons(LauncherState.apps);
        }
    }

    /**
     * Builds the home grid into rootLayout, so buildContent must have set rootLayout and setConfig
     * must have run first. Reads apps.get(0) through apps.get(19); a tile past the end of a shorter
     * list is left out. Creates and adds views, so it must run on the UI thread.
     */
    public final void populateIcons(List<ListEntry> apps) {
        // Splits the screen into six columns of side grid. For example, width 1080 gives grid 180
        // and gap 360, the side of a 2x2 tile.
        int grid = config.width / 6;
        int gap = grid * 2;

        FrameLayout.LayoutParams scrollParams;
        // The scroll view takes the full width and wraps its content, so the grid below scrolls
        // when it is taller than the screen.
        ScrollView scrollView = new ScrollView(context);
        scrollParams = new FrameLayout.LayoutParams(config.width, LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollParams);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(scrollView);

        RelativeLayout grid2 = new RelativeLayout(context);
        // Thirteen rows tall: tiles and widgets fill rows 0 to 11 and the button bar sits in row
        // 12.
        LayoutParams params = new LayoutParams(config.width, grid * 13);
        grid2.setLayoutParams(params);
        scrollView.addView(grid2, 0);


        // apps[0] is a 2x2 tile at column 0, rows 1 and 2, with apps[1] and apps[2] above it in
        // row 0. With grid 180 it sits at x 0, y 180.
        IconParams iconparams = createIconSpec(2, 0, grid, grid, config.color);
        if (apps.size() > 0) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(0), iconparams, Color.WHITE, listener, config.isPreview));


        RelativeLayout smallClockLayout = new RelativeLayout(context);
        ViewUtils2.setSizeAndBackground(gap, gap, smallClockLayout, 0);
        LauncherUtils.setRoundedRectBackground(smallClockLayout, this.getAccentColor(), "00000000", config.margin, 0);
        // The clock fills columns 4 and 5, rows 1 and 2, beside apps[3] and below apps[4] and
        // apps[5].
        smallClockLayout.setX(grid * 4);
        smallClockLayout.setY(grid);
        smallClockLayout.setGravity(Gravity.CENTER);
        // Insets the clock by config.margin so the rounded frame shows around it; gap 360 with
        // margin 10 gives 350.
        int size = gap - config.margin;
        RelativeLayout clockWidget = new SlidingPanelUtils().createViewForType(11, context, activity, size, size, this.getAccentColor(), config.typeface, config.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(size, size, 13, clockWidget, 0);
        clockWidget.setGravity(Gravity.CENTER);
        // createViewForType(11, ...) must return a TimeWidget, or this cast throws
        // ClassCastException. This field is assigned only outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockWidget;
        smallClockLayout.addView(clockWidget);
        grid2.addView(smallClockLayout);


        // Every offset is a whole multiple of grid, and the tiles and widgets together cover rows
        // 0 to 11 of the six columns without overlap.
        iconparams = createIconSpec(1, 0, 0, grid, colors[1]);
        if (apps.size() > 1) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(1), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(1, grid, 0, grid, colors[2]);
        if (apps.size() > 2) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(2), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(2, gap, 0, grid, config.color);
        if (apps.size() > 3) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(3), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(1, grid * 4, 0, grid, colors[1]);
        if (apps.size() > 4) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(4), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(1, grid * 5, 0, grid, colors[2]);
        if (apps.size() > 5) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(5), iconparams, Color.WHITE, listener, config.isPreview));

        // apps[6] drops to columns 2 and 3, rows 2 and 3, under apps[3]. That leaves single cells
        // on row 3 on either side for apps[7] to apps[10].
        iconparams = createIconSpec(2, gap, gap, grid, config.color);
        if (apps.size() > 6) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(6), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(1, 0, grid * 3, grid, colors[2]);
        if (apps.size() > 7) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(7), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(1, grid, grid * 3, grid, colors[0]);
        if (apps.size() > 8) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(8), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(1, grid * 4, grid * 3, grid, colors[2]);
        if (apps.size() > 9) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(9), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(1, grid * 5, grid * 3, grid, colors[0]);
        if (apps.size() > 10) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(10), iconparams, Color.WHITE, listener, config.isPreview));


        // The date widget takes columns 0 and 1, rows 4 and 5.
        RelativeLayout widgetLayout = new RelativeLayout(context);
        ViewUtils2.setSizeAndBackground(gap, gap, widgetLayout, 0);
        widgetLayout.setX(0);
        widgetLayout.setY(grid * 4);
        LauncherUtils.setRoundedRectBackground(widgetLayout, config.accentColor, "00000000", config.margin, 0);
        widgetLayout.setGravity(Gravity.CENTER);
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(87, context, activity, gap, gap, config.accentColor, config.typeface, config.isPreview);
        dateWidget.setLayoutParams(new LayoutParams(gap, gap));
        dateWidget.setBackgroundColor(Color.TRANSPARENT);
        dateWidget.setGravity(Gravity.CENTER);
        // The factory result must be a DateWidgetView or this cast throws ClassCastException; in
        // preview the controller is left untouched.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        widgetLayout.addView(dateWidget);
        grid2.addView(widgetLayout);

        iconparams = createIconSpec(2, gap, grid * 4, grid, colors[1]);
        if (apps.size() > 11) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(11), iconparams, Color.WHITE, listener, config.isPreview));

        RelativeLayout weatherLayout = new RelativeLayout(context);
        ViewUtils2.setSizeAndBackground(gap, gap, weatherLayout, 0);
        LauncherUtils.setRoundedRectBackground(weatherLayout, config.accentColor, "00000000", config.margin, 0);
        weatherLayout.setX(grid * 4);
        weatherLayout.setY(grid * 4);
        weatherLayout.setGravity(Gravity.CENTER);
        // The weather widget fills columns 4 and 5, rows 4 and 5, with apps[11] between it and the
        // date widget.
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(78, context, activity, gap, gap, config.accentColor, config.typeface, config.isPreview, listener);
        weatherWidget.setLayoutParams(new LayoutParams(gap, gap));
        weatherWidget.setGravity(Gravity.CENTER);
        weatherWidget.setBackgroundColor(Color.TRANSPARENT);
        weatherLayout.addView(weatherWidget);
        if (!config.isPreview) {
            // Outside preview the widget must also be a Refreshable, or this cast throws
            // ClassCastException. Registering it adds it to the home controller's lifecycle
            // listeners.
            Launcher.homeController.addLifecycleListener((Refreshable) weatherWidget);
        }
        grid2.addView(weatherLayout);

        // Type 3 makes apps[12] four columns wide across rows 6 and 7, for example 720 by 360 with
        // grid 180.
        iconparams = createIconSpec(3, 0, grid * 6, grid, config.color);
        if (apps.size() > 12) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(12), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(2, grid * 4, grid * 6, grid, colors[2]);
        if (apps.size() > 13) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(13), iconparams, Color.WHITE, listener, config.isPreview));

        // Rows 8 to 11 hold two rows of three 2x2 tiles, apps[14] to apps[19].
        iconparams = createIconSpec(2, 0, grid * 8, grid, config.color);
        if (apps.size() > 14) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(14), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(2, gap, grid * 8, grid, colors[1]);
        if (apps.size() > 15) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(15), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(2, grid * 4, grid * 8, grid, config.color);
        if (apps.size() > 16) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(16), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(2, 0, grid * 10, grid, colors[2]);
        if (apps.size() > 17) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(17), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(2, gap, grid * 10, grid, config.color);
        if (apps.size() > 18) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(18), iconparams, Color.WHITE, listener, config.isPreview));

        iconparams = createIconSpec(2, grid * 4, grid * 10, grid, colors[0]);
        if (apps.size() > 19) grid2.addView(LauncherUtils.createIconView(context, activity, apps.get(19), iconparams, Color.WHITE, listener, config.isPreview));


        RelativeLayout iconsLayout;
        int width = config.width;
        int padding = config.margin;
        iconsLayout = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(gap, grid, iconsLayout, 11);
        // The button bar sits on row 12, the last row of the grid height set above.
        iconsLayout.setY(grid * 12);
        iconsLayout.setBackgroundColor(Color.TRANSPARENT);

        // Both buttons are an eighth of the screen wide, 135 px at width 1080, with config.margin
        // padding inside.
        int buttonSize = width / 8;
        ImageView allApps = new ImageView(context);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        // The all-apps arrow is pinned to the right edge and centred vertically. The settings icon
        // sits near the left edge at grid / 5, which is 36 px at grid 180.
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        allApps.setLayoutParams(params2);
        allApps.setImageResource(R.drawable.arrow);
        allApps.setPadding(padding, padding, padding, padding);
        iconsLayout.addView(allApps);
        // Click listeners are attached only outside preview, so the preview buttons do nothing
        // when tapped.
        if (!config.isPreview) {
            allApps.setOnClickListener(new PageClickListener(this));
        }

        ImageView settings = new ImageView(context);
        AngleMath.setIconImage(buttonSize, buttonSize, RelativeLayout.CENTER_VERTICAL, settings, R.drawable.settings);
        settings.setPadding(padding, padding, padding, padding);
        settings.setX(grid / 5.0f);
        iconsLayout.addView(settings);
        if (!config.isPreview) {
            settings.setOnClickListener(new LaunchOnClickListener(this));
        }
        grid2.addView(iconsLayout);

        // The drawer tab is added to rootLayout rather than the scroll view, so it does not scroll
        // with the grid; preview gets no tab.
        if (!config.isPreview) {
            RelativeLayout shortcutLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, shortcutLayout);
            this.rootLayout.addView(shortcutLayout);
            int width2 = config.width;
            // With width 1080 the tab is 216 by 135. Its y comes from WaveMath.subMulDiv on the
            // tab height and config.height.
            int tabWidth = width2 / 5;
            int tabHeight = width2 / 8;
            int tabY = WaveMath.subMulDiv(tabHeight, 7, 4, config.height);
            // Prefixing "#90" to the six-digit color gives an #AARRGGBB string with alpha 0x90, so
            // the tab is partly transparent.
            String bgColor = ViewHelper.newBuilder("#90").append(colors[1]).toString();
            String textColor1 = "#FFFFFF";
            LauncherUtils.addDrawerTab(shortcutLayout, context, tabWidth, tabHeight, 0, tabY, bgColor, textColor1, 0);
        }
    }

    // type 1: single cell; type 2: 2x2 cells with label; type 3: 4x2 cells with label
    public final IconParams createIconSpec(int type, int offsetX, int offsetY, int grid, String color) {
        int width = 0;
        int height = 0;
        boolean showLabel = false;
        // Any other type leaves width and height at 0 and turns the label off.
        switch (type) {
            case 1:
                width = grid;
                height = grid;
                break;
            case 2:
                width = grid * 2;
                height = grid * 2;
                showLabel = true;
                break;
            case 3:
                width = grid * 4;
                height = grid * 2;
                showLabel = true;
                break;
        }

        IconParams param = new IconParams();
        param.width = width;
        param.height = height;
        param.iconStyle = this.getIconStyle();
        param.margin = config.margin;
        param.widthPercent = this.getMaxWidth();
        param.heightPercent = this.getMaxHeight();
        // The icon percentage is fixed at 40 here, while the width, height and label percentages
        // come from this theme's getters.
        param.iconPercent = 40;
        param.size = config.iconSize;
        param.textColor = this.getTextColor();
        param.typeface = config.typeface;
        param.iconShape = Color.WHITE;
        param.themeColor = color;
        param.showLabel = showLabel;
        param.x = offsetX;
        param.y = offsetY;
        param.labelPercent = this.getLabelSize();
        // Records the cell side and tile type next to the pixel size, so a 2x2 tile with grid 180
        // carries width 360 and unitSize 180.
        param.unitSize = grid;
        param.type = type;
        param.clickable = true;
        param.longClickable = true;
        return param;
    }


    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public void initDefaults() {

    }

    /**
     * Copied into every tile's IconParams.iconStyle by createIconSpec.
     */
    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getItemHeight() {
        return 87;
    }

    @Override
    public int getItemWidth() {
        return 15;
    }

    @Override
    public boolean isScrollable() {
        return false;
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
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    /**
     * Feeds IconParams.labelPercent for every tile, though only type 2 and type 3 tiles set
     * showLabel.
     */
    @Override
    public int getLabelSize() {
        return 80;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getIconPadding() {
        return 80;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public RelativeLayout buildContent(RelativeLayout relativeLayout) {
        int layoutId;
        // Preview draws on a wallpaper view chosen by config.wallpaper and nests the passed layout
        // inside it. The live screen gets a plain RelativeLayout, and the passed layout is not
        // added.
        if (config.isPreview) {
            layoutId = config.wallpaper;
            rootLayout = androidx.activity.WallpaperFactory.build(layoutId, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(params);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                rootLayout.addView(relativeLayout);
            }
        } else {
            // -1 equals LayoutParams.MATCH_PARENT, so the live root is config.width wide and fills
            // its parent's height.
            layoutId = -1;
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new LayoutParams(config.width, layoutId));
        }
        if (config.isPreview) {
            // Runs at once with the list from setConfig, so the preview is complete when this
            // method returns.
            populateIcons(apps);
        } else {
            // An empty shared list defers the grid to AppLoadTask, so this returns an empty
            // rootLayout that fills in later. A loaded list builds the grid right away.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else{
                populateIcons(LauncherState.apps);
            }
        }
        return rootLayout;
    }


}
