/*
 * Builds a launcher home screen and supplies the fixed style values the overridden getters return.
 * The screen is a root view holding time, weather and battery widgets, a toggle strip, rows of app
 * icons and, outside preview, a drawer tab. setConfig must run first, because it stores the
 * ThemeConfig and the font that every later step reads. buildContent then creates root and places
 * the widgets, and layoutIcons adds icon rows into that root. In preview, the app list captured in
 * setConfig is used and nothing is handed to Launcher.homeController. On the live screen, the
 * widgets are registered with homeController and the icons come from LauncherState.apps; when that
 * list is empty, a background AsyncTask loads it and then calls layoutIcons.
 */
package app.theme2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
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

/**
 * State is shared between setConfig, buildContent and the loader task, and all geometry is derived
 * from config.width, config.height and config.margin.
 */
public final class ForestTravellerTheme5 extends ThemeBase {
    /**
     * Supplies the asset manager for the font and is passed to every widget factory and icon view.
     */
    public final android.app.Activity activity;
    /**
     * Created by buildContent, and layoutIcons adds its rows here, so it must exist before icons
     * are laid out, including when the async loader finishes.
     */
    public RelativeLayout root;
    /**
     * Loaded in setConfig and shared by all four widgets.
     */
    public Typeface font;
    public ThemeConfig config;
    /**
     * Set only in preview, to the LauncherState.apps reference taken at setConfig time; it stays
     * null on the live screen.
     */
    public java.util.List<app.model.ListEntry> apps;
    /**
     * Passed to the weather widget, to every icon view and to AppLoader.
     */
    public final AppPrefs host;
    public final Context context;

    /**
     * Keeps the three references only; config, font and root stay null until setConfig and
     * buildContent run.
     */
    public ForestTravellerTheme5(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.host = appPrefs;
    }

    @Override
    public String getTitle() {
        return "Forest Traveller Theme";
    }

    @Override
    public int getColumnCount() {
        // layoutIcons places five slots per row whatever this returns.
        return 2;
    }

    @Override
    public String getFontPath() {
        // The widgets built in buildContent use fonts/digital.ttf, loaded in setConfig, not this
        // path.
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public String getTextColor() {
        // Hex digits with no leading '#', unlike the '#'-prefixed colors passed to the drawer tab.
        return "ffffff";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public void initDefaults() {


    }

    @Override
    public int getItemHeight() {
        return 99;
    }

    @Override
    public int getItemWidth() {
        return 15;
    }

    @Override
    public int getItemSpacing() {
        return 3;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getGridGap() {
        return 14;
    }

    @Override
    public String getAccentColor() {
        return "4D82786E";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getShadowSize() {
        return 26;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getColor() {
        // The toggle widget in buildContent receives this same color string.
        return "e81313";
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public RelativeLayout getHeaderView() {
        // Returns no header view; isHeaderHidden reports true alongside it.
        return null;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Typeface.createFromAsset throws when the asset is missing, so setConfig then fails
        // before any view is built.
        font = Typeface.createFromAsset(activity.getAssets(), "fonts/digital.ttf");
        if (config.isPreview) {
            // Copies the shared list reference as it is now, so the preview does not see a later
            // reassignment of LauncherState.apps.
            apps = LauncherState.apps;
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout childLayout) {
        // Reads config, so setConfig must have been called first; a null config throws here.
        if (config.isPreview) {
            // In preview the wallpaper view itself is root, sized exactly to config, and
            // childLayout is hosted inside it.
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(rootParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (childLayout != null)
                root.addView(childLayout);
        } else {
            root = new RelativeLayout(context);
            // -1 is MATCH_PARENT, so the live root fills its parent's height and only its width is
            // fixed.
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, -1));
        }

        // With width 1080, margin 14 and height 1920, each widget area is 1010 by 384.
        int dateCompWidth = config.width - config.margin * 5;
        int dateCompHeight = config.height / 5;

        // On the live screen the cast below requires this view to implement TimeWidget, otherwise
        // it throws ClassCastException.
        RelativeLayout dateView = new SlidingPanelUtils().createViewForType(99, context, activity, dateCompWidth, dateCompHeight, config.themeColor, font, config.isPreview);
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(dateCompWidth, dateCompHeight);
        dateView.setLayoutParams(dateParams);
        // The rule goes onto the same params object after setLayoutParams, so it still applies at
        // the next layout pass.
        dateParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dateView.setX(0);
        ViewUtils.setLayoutY(config.height, 20, dateView, Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) dateView;
        // Adds the date view before the second widget below is built.
        root.addView(dateView);


        // Reuses the dateView variable and the same size and vertical placement as the time
        // widget, so the two views share one band.
        dateView = new app.weather.WeatherWidgetFactory().createWeatherWidget(99, context, activity, dateCompWidth, dateCompHeight, config.themeColor, font, config.isPreview, host);
        dateParams = new RelativeLayout.LayoutParams(dateCompWidth, dateCompHeight);
        dateView.setLayoutParams(dateParams);
        dateParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dateView.setX(0);
        ViewUtils.setLayoutY(config.height, 20, dateView, Color.TRANSPARENT);
        if (!config.isPreview) {
            // The cast requires the weather view to implement app.weather.Refreshable before
            // homeController can track it.
            Launcher.homeController.addLifecycleListener((Refreshable) dateView);
        }


        // This one is a third of the width and right-aligned. With a width of 1010 the view is 336
        // wide and X = width - 336.67, computed as a float.
        ViewHelper.addChildView(root, dateView);
        dateView = new app.battery.BatteryWidgetBuilder().createBatteryWidget(99, context, activity, dateCompWidth / 3, dateCompHeight, config.themeColor, font, config.isPreview);
        ViewUtils.setLayoutSize(dateCompWidth / 3, dateCompHeight, dateView);
        dateView.setX(config.width - dateCompWidth / 3.0f);
        ViewUtils.setLayoutY(config.height, 20, dateView, Color.TRANSPARENT);
        // This cast is to app.battery.Refreshable, a different type from the one the weather
        // widget is cast to.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) dateView;
        root.addView(dateView);

        // Full width and a tenth of the height, so 192 tall for a height of 1920.
        View toggleView = new WidgetBuilder().createWidget(99, context, activity, config.width, config.height / 10, "e81313", font, config.isPreview);
        toggleView.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height / 10));
        toggleView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        // Starts a quarter of the way down, at height/20 plus height/5; for 1920 that is 96 + 384
        // = 480.
        toggleView.setY(config.height / 20.0f + config.height / 5.0f);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleView;
        root.addView(toggleView);


        // Preview lays out the list captured in setConfig; layoutIcons adds nothing when that list
        // is null or shorter than 22.
        if (config.isPreview) {
            layoutIcons(apps);
        } else {
            // A non-empty cached list is laid out at once. Otherwise AppLoadTask loads the list on
            // the thread pool and adds the rows later, after buildContent has already returned
            // root.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                layoutIcons(LauncherState.apps);
            } else new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if (!config.isPreview) {
            // Only the live screen gets the drawer tab, in its own wrap-content container added
            // after the widgets so it draws above them.
            RelativeLayout boneLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, boneLayout);
            root.addView(boneLayout);
            // The vertical position is 32% of height, so 1920 gives 614.
            LauncherUtils.addDrawerTab(boneLayout, context, config.width / 5, config.width / 8, 0, 32 * config.height / 100, "#4DBC0013", "#FFFFFF", 0);
        }


        // On the live screen root may still lack its icon rows here; they arrive when AppLoadTask
        // finishes.
        return root;
    }

    /**
     * Expects at least 22 entries and reads indices 0 to 21, so a shorter list places no icons.
     * Builds five rows of five slots, each row a RelativeLayout pinned
     * to the bottom of root and lifted by a share of height.
     */
    public void layoutIcons(java.util.List<app.model.ListEntry> apps) {
        if (apps == null || apps.size() < 22) {
            return;
        }
        // dim is both the inset before the first slot and every gap between slots; integer
        // division drops any remainder.
        int dim = config.width / 100;
        // Five slots and six dim-wide gaps fill the row width. With width 1080 and margin
        // 14: dim = 10, size = (1080 - 56 - 60) / 5 = 192, and the row is 1024 wide.
        int iconItemSize = (config.width - config.margin * 4 - dim * 6) / 5;
        // Multiplying by 100 then dividing by 100 leaves the size unchanged at screen widths, so
        // each slot is square.
        int iconItemWidth = iconItemSize * 100 / 100;
        RelativeLayout iconList = new RelativeLayout(context);
        // Each row is one slot tall, and its width leaves 2*margin on each side, matched by the
        // setX below.
        RelativeLayout.LayoutParams iconListParams = new RelativeLayout.LayoutParams(config.width - config.margin * 4, iconItemWidth);
        iconList.setLayoutParams(iconListParams);
        // ALIGN_PARENT_BOTTOM with Y 0 puts the first row at the bottom of root; the later rows
        // use negative Y to move upward.
        iconListParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconList.setX(config.margin * 2);
        iconList.setY(0);
        iconList.setBackgroundColor(Color.TRANSPARENT);
        root.addView(iconList);

        View iconView;
        // Slot k, for k from 1 to 5, starts at dim*k + size*(k-1); with dim 10 and size 192 that
        // gives 10, 212, 414, 616 and 818.
        IconParams iconParams = createIconParams(iconItemSize, iconItemWidth, dim, 0, "4D000000");
        // The shape argument is the 14 set in createIconParams, read back from the params.
        iconView = LauncherUtils.createIconView(context, activity, apps.get(0), iconParams, iconParams.iconShape, host, config.isPreview);
        iconList.addView(iconView);

        iconParams = createIconParams(iconItemSize, iconItemWidth, dim * 2 + iconItemSize, 0, "4D82786E");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(1), iconParams, iconParams.iconShape, host, config.isPreview);
        iconList.addView(iconView);

        iconParams = createIconParams(iconItemSize, iconItemWidth, dim * 3 + iconItemSize * 2, 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(2), iconParams, iconParams.iconShape, host, config.isPreview);
        iconList.addView(iconView);

        iconParams = createIconParams(iconItemSize, iconItemWidth, dim * 4 + iconItemSize * 3, 0, "4DFF0000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(3), iconParams, iconParams.iconShape, host, config.isPreview);
        iconList.addView(iconView);

        iconParams = createIconParams(iconItemSize, iconItemWidth, dim * 5 + iconItemSize * 4, 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(4), iconParams, iconParams.iconShape, host, config.isPreview);
        iconList.addView(iconView);

        // Same formula as the first row, so every row gets the same slot size.
        iconItemSize = (config.width - config.margin * 4 - dim * 6) / 5;
        iconItemWidth = iconItemSize * 100 / 100;
        // The offset is the same whether or not DRAWER is set. Rows step up by 11% of
        // height each, so 1920 gives -211, -422, -633 and -844 for rows two to five.
        int dimention = config.isPreview ? -config.height * 11 / 100 : -config.height * 11 / 100;
        iconList = new RelativeLayout(context);
        iconListParams = new RelativeLayout.LayoutParams(config.width - config.margin * 4, iconItemWidth);
        iconList.setLayoutParams(iconListParams);
        iconListParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconList.setX(config.margin * 2);
        iconList.setY(dimention);
        iconList.setBackgroundColor(Color.TRANSPARENT);
        root.addView(iconList);


        iconParams = createIconParams(iconItemSize, iconItemWidth, dim, 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(5), iconParams, iconParams.iconShape, host, config.isPreview);
        iconList.addView(iconView);

        // Slot two's x is computed directly as in the first row; slots three to five take their x
        // from the chained calls below.
        iconParams = createIconParams(iconItemSize, iconItemWidth, dim * 2 + iconItemSize, 0, "4D82786E");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(6), iconParams, iconParams.iconShape, host, config.isPreview);
        // Each of slots two to four is passed to GeometryHelper.addViewLinear with its slot number
        // instead of being added here. The returned value becomes the x of the next slot, so these
        // calls must stay in this order.
        iconParams = createIconParams(iconItemSize, iconItemWidth, GeometryHelper.addViewLinear(iconList, iconView, iconItemSize, 2, dim * 3), 0, "4D82786E");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(7), iconParams, iconParams.iconShape, host, config.isPreview);
        iconParams = createIconParams(iconItemSize, iconItemWidth, GeometryHelper.addViewLinear(iconList, iconView, iconItemSize, 3, dim * 4), 0, "4D82786E");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(8), iconParams, iconParams.iconShape, host, config.isPreview);
        iconParams = createIconParams(iconItemSize, iconItemWidth, GeometryHelper.addViewLinear(iconList, iconView, iconItemSize, 4, dim * 5), 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(9), iconParams, iconParams.iconShape, host, config.isPreview);
        // Only the fifth view of the row is added directly with addView.
        iconList.addView(iconView);

        iconItemSize = (config.width - config.margin * 4 - dim * 6) / 5;
        iconItemWidth = iconItemSize * 100 / 100;
        // Rows three to five repeat the row-two steps with lifts of 22%, 33% and 44% of the
        // height. With height 1920 a row is lifted 211 per step against a row height of 192.
        dimention = config.isPreview ? -config.height * 22 / 100 : -config.height * 22 / 100;
        iconList = new RelativeLayout(context);
        iconListParams = new RelativeLayout.LayoutParams(config.width - config.margin * 4, iconItemWidth);
        iconList.setLayoutParams(iconListParams);
        iconListParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconList.setX(config.margin * 2);
        iconList.setY(dimention);
        iconList.setBackgroundColor(Color.TRANSPARENT);
        root.addView(iconList);

        iconParams = createIconParams(iconItemSize, iconItemWidth, dim, 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(10), iconParams, iconParams.iconShape, host, config.isPreview);
        iconList.addView(iconView);

        iconParams = createIconParams(iconItemSize, iconItemWidth, dim * 2 + iconItemSize, 0, "4D82786E");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(11), iconParams, iconParams.iconShape, host, config.isPreview);
        iconParams = createIconParams(iconItemSize, iconItemWidth, GeometryHelper.addViewLinear(iconList, iconView, iconItemSize, 2, dim * 3), 0, "4D82786E");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(12), iconParams, iconParams.iconShape, host, config.isPreview);
        iconParams = createIconParams(iconItemSize, iconItemWidth, GeometryHelper.addViewLinear(iconList, iconView, iconItemSize, 3, dim * 4), 0, "4D82786E");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(13), iconParams, iconParams.iconShape, host, config.isPreview);
        iconParams = createIconParams(iconItemSize, iconItemWidth, GeometryHelper.addViewLinear(iconList, iconView, iconItemSize, 4, dim * 5), 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(14), iconParams, iconParams.iconShape, host, config.isPreview);
        iconList.addView(iconView);


        iconItemSize = (config.width - config.margin * 4 - dim * 6) / 5;
        iconItemWidth = iconItemSize * 100 / 100;
        dimention = config.isPreview ? -config.height * 33 / 100 : -config.height * 33 / 100;
        iconList = new RelativeLayout(context);
        iconListParams = new RelativeLayout.LayoutParams(config.width - config.margin * 4, iconItemWidth);
        iconList.setLayoutParams(iconListParams);
        iconListParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconList.setX(config.margin * 2);
        iconList.setY(dimention);
        iconList.setBackgroundColor(Color.TRANSPARENT);
        root.addView(iconList);

        iconParams = createIconParams(iconItemSize, iconItemWidth, dim, 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(15), iconParams, iconParams.iconShape, host, config.isPreview);
        iconList.addView(iconView);

        iconParams = createIconParams(iconItemSize, iconItemWidth, dim * 2 + iconItemSize, 0, "4D82786E");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(16), iconParams, iconParams.iconShape, host, config.isPreview);
        iconParams = createIconParams(iconItemSize, iconItemWidth, GeometryHelper.addViewLinear(iconList, iconView, iconItemSize, 2, dim * 3), 0, "4D82786E");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(17), iconParams, iconParams.iconShape, host, config.isPreview);
        iconParams = createIconParams(iconItemSize, iconItemWidth, GeometryHelper.addViewLinear(iconList, iconView, iconItemSize, 3, dim * 4), 0, "4D82786E");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(18), iconParams, iconParams.iconShape, host, config.isPreview);
        iconParams = createIconParams(iconItemSize, iconItemWidth, GeometryHelper.addViewLinear(iconList, iconView, iconItemSize, 4, dim * 5), 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(19), iconParams, iconParams.iconShape, host, config.isPreview);
        iconList.addView(iconView);

        iconItemSize = (config.width - config.margin * 4 - dim * 6) / 5;
        iconItemWidth = iconItemSize * 100 / 100;
        dimention = config.isPreview ? -config.height * 44 / 100 : -config.height * 44 / 100;
        iconList = new RelativeLayout(context);
        iconListParams = new RelativeLayout.LayoutParams(config.width - config.margin * 4, iconItemWidth);
        iconList.setLayoutParams(iconListParams);
        iconListParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconList.setX(config.margin * 2);
        iconList.setY(dimention);
        iconList.setBackgroundColor(Color.TRANSPARENT);
        root.addView(iconList);

        iconParams = createIconParams(iconItemSize, iconItemWidth, dim, 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(20), iconParams, iconParams.iconShape, host, config.isPreview);
        iconList.addView(iconView);

        // Every slot in this last row uses the same color string.
        iconParams = createIconParams(iconItemSize, iconItemWidth, dim * 2 + iconItemSize, 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(21), iconParams, iconParams.iconShape, host, config.isPreview);
        // Slots three to five of this row show entries 0, 1 and 2 again, so 22 entries fill all 25
        // slots and the first three apps appear twice.
        iconParams = createIconParams(iconItemSize, iconItemWidth, GeometryHelper.addViewLinear(iconList, iconView, iconItemSize, 2, dim * 3), 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(0), iconParams, iconParams.iconShape, host, config.isPreview);
        iconParams = createIconParams(iconItemSize, iconItemWidth, GeometryHelper.addViewLinear(iconList, iconView, iconItemSize, 3, dim * 4), 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(1), iconParams, iconParams.iconShape, host, config.isPreview);
        iconParams = createIconParams(iconItemSize, iconItemWidth, GeometryHelper.addViewLinear(iconList, iconView, iconItemSize, 4, dim * 5), 0, "4D000000");
        iconView = LauncherUtils.createIconView(context, activity, apps.get(2), iconParams, iconParams.iconShape, host, config.isPreview);
        iconList.addView(iconView);
    }

    /**
     * Returns a fresh IconParams on each call, so no two slots share one. iconBckshape becomes
     * themeColor and marginLeft becomes x.
     */
    public IconParams createIconParams(int iconItemSize, int iconItemWidth, int marginLeft, int marginRight, String iconBckshape) {
        IconParams iconParams = new IconParams();
        iconParams.width = iconItemSize;
        iconParams.height = iconItemWidth;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        // Padding follows the configured margin, not the fixed getGridGap value.
        iconParams.margin = config.margin;
        // These percentages are fixed and are the same for every slot.
        iconParams.widthPercent = 97;
        iconParams.heightPercent = 97;
        iconParams.iconPercent = 70;
        iconParams.textSize = config.ICON_TYPE;
        iconParams.textColor = "FFFFFF";
        // This overwrites the literal on the line above, so the labels take config.textColor.
        iconParams.textColor = config.textColor;
        // createIconView receives this shape twice: once inside the params and once as its own
        // argument.
        iconParams.iconShape = 14;
        iconParams.themeColor = iconBckshape;
        // Labels are off for every slot, even though isLabelVisible returns true.
        iconParams.showLabel = false;
        iconParams.x = marginLeft;
        // the right margin is always zero, whatever is passed in
        iconParams.y = 0;
        iconParams.labelPercent = 80;
        // Each icon accepts taps and long presses, in preview as well.
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    // Loads the app list off the main thread, falling back to a fresh scan when nothing is stored.
    @SuppressLint("StaticFieldLeak")
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {
            // Runs on a pool thread. The stored list is published to LauncherState.apps before the
            // empty check, so other readers can briefly see a null or empty list.
            java.util.List<app.model.ListEntry> applist = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = applist;
            if (applist == null || applist.size() <= 0) {
                // Falls back to a fresh scan only when the stored list is null or empty, and keeps
                // the scan's result even if that is empty too.
                LauncherState.apps = new AppLoader().loadApps(context, host);
            }
            // The String result is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }


        @Override
        public void onProgressUpdate(Void[] values) {

        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread after the load. It lays out whatever list is present, so a
            // list of fewer than 22 entries adds no rows.
            layoutIcons(LauncherState.apps);
        }
    }

    @Override
    public void release() {

    }
}
