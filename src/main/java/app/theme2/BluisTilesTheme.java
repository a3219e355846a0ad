/*
 * Builds a home screen of rectangular tiles and widgets on a six-column grid that scrolls
 * vertically. The getters return fixed theme metadata. setConfig must run first, because it stores
 * the ThemeConfig that buildContent and layoutIcons read, and in preview it also captures the
 * shared app list. buildContent creates the root layout and copies the accent, color, typeface and
 * preview flag into fields. It then fills the grid either at once or after AppLoadTask has filled
 * LauncherState.apps off the main thread. layoutIcons places list entries in a fixed order among
 * battery, clock and weather widgets, and createIconParams turns each tile's type and color index
 * into IconParams.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.activity.WallpaperFactory;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import app.battery.BatteryWidgetBuilder;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;

public final class BluisTilesTheme extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Forwarded to every icon view, to the weather widget and to AppLoader; the theme itself never
     * reads it.
     */
    public final AppPrefs clickHandler;
    /**
     * Set by setConfig and null until then, so buildContent and layoutIcons fail if they are
     * called first.
     */
    public ThemeConfig settings;
    /**
     * Root view returned by buildContent; layoutIcons adds the scroll view and drawer tab to it,
     * so it must exist before any layout runs.
     */
    public RelativeLayout container;
    /**
     * Set only in preview, from LauncherState.apps at setConfig time; if that static field is
     * later reassigned, this field still holds the old list until setConfig runs again.
     */
    public List<ListEntry> appList;
    /**
     * Copied from settings.accent in buildContent; used as the tile margin in createIconParams and
     * passed to setRoundedRectBackground for each widget.
     */
    public int accent;
    /**
     * This field and the next two are copied from settings in buildContent and handed to the
     * battery, clock and weather widget factories; editMode mirrors settings.isPreview.
     */
    public String iconText;
    public Typeface typeface;
    public boolean editMode;

    /**
     * Fill colors as hex strings without a leading '#'. createIconParams picks one by index modulo
     * 6, layoutIcons passes only indexes 0 and 3, and every widget uses index 0.
     */
    public final String[] colors = {"400000FF", "808080", "0DB14B", "80F05E23"};

    public BluisTilesTheme(Context launchContext, Activity hostActivity, AppPrefs launchHandler) {
        context = launchContext;
        activity = hostActivity;
        clickHandler = launchHandler;
    }

    @Override
    public String getColor() {
        // This getter and the ones below return constants and read no state, so they work before
        // setConfig.
        return "0089D0";
    }

    @Override
    public String getTitle() {
        return "Bluis Tiles";
    }

    @Override
    public int getColumnCount() {
        // The count reported here is 2, while layoutIcons uses its own six-column grid derived
        // from settings.width; nothing in this class links the two.
        return 2;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 80;
    }

    @Override
    public int getTextSize() {
        return 16;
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
    public String getAccentColor() {
        return "0089D0";
    }

    @Override
    public int getGridGap() {
        return 23;
    }

    @Override
    public int getShadowSize() {
        return 16;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getIconPadding() {
        return 80;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getItemWidth() {
        return 68;
    }

    @Override
    public int getItemHeight() {
        return 81;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public RelativeLayout getHeaderView() {
        // The theme supplies no header; buildContent adds only the header it is given, and only in
        // preview.
        return null;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void setConfig(ThemeConfig launchState) {
        // Must run before buildContent, which reads width, height, the preview flag and styling
        // from this object.
        settings = launchState;
        // In preview the list is captured here, so buildContent lays out whatever
        // LauncherState.apps held at this moment and never starts a load.
        if (settings.isPreview) {
            appList = LauncherState.apps;
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout headerView) {
        // Preview builds the wallpaper view at the exact configured width and height and adds the
        // header; the live screen gets a bare layout whose height matches its parent.
        if (settings.isPreview) {
            container = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.listener);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, settings.height);
            container.setLayoutParams(layoutParams);
            container.setBackgroundColor(Color.TRANSPARENT);
            if (headerView != null) {
                container.addView(headerView);
            }
        } else {
            container = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(layoutParams);
        }
        // These copies must be set before layoutIcons runs, because createIconParams and the
        // widget factories read them.
        accent = settings.accent;
        iconText = settings.themeColor;
        typeface = settings.typeface;
        editMode = settings.isPreview;
        if (settings.isPreview) {
            layoutIcons(appList);
        } else {
            // With no cached apps the container is returned empty and AppLoadTask.onPostExecute
            // fills it later; otherwise the tiles are built before this method returns.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                layoutIcons(LauncherState.apps);
            }
        }
        return container;
    }

    /**
     * Places tiles on a grid whose cell is a sixth of the width. For example, 1080 px gives 180 px
     * cells and a 13-row content area of 2340 px. It takes up to 19 entries in fixed order, and
     * tiles past the end of the list are left out.
     */
    public void layoutIcons(List<ListEntry> entries) {

        int packedWidth = settings.width;
        // Integer division drops the remainder, so a width not divisible by 6 leaves a strip of up
        // to 5 px unused at the right.
        int packedSize = packedWidth / 6;

        // The scroll view spans the full width and wraps its content, so the 13-row content area
        // scrolls when it is taller than the container.
        ScrollView scrollView = new ScrollView(context);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(packedWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollParams);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        scrollView.setVerticalScrollBarEnabled(false);
        container.addView(scrollView);

        // Children are placed with setX/setY in cell units rather than layout rules, so the
        // content height is set explicitly: rows 0 to 11 hold tiles and row 12 holds the
        // navigation row.
        RelativeLayout scrollContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(packedWidth, packedSize * 13);
        scrollContainer.setLayoutParams(layoutParams);
        scrollView.addView(scrollContainer, 0);

        // itemIndex advances only when a tile is created, so entries fill the slots strictly in
        // the order below and stop at the end of the list; the widgets are built whatever the list
        // length.
        int itemIndex = 0;

        int iconSelect = 2;
        int x = 0;
        int y = 0;
        int labelSelect = 0;
        // The variable iconSelect goes into createIconParams' first parameter, which picks the
        // tile size, and labelSelect goes into its last, which picks the color index; here that is
        // a 2x2 tile at cell (0,0) with color index 0.
        IconParams iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        // The same -1 is passed as the background argument to every tile in this method.
        int bgColor = -1;
        View iconView;
        // The guard stops an empty or short list from throwing; with an empty list only the
        // widgets and the navigation row appear.
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        iconSelect = 2;
        // The second 2x2 tile covers columns 2 and 3 of rows 0 and 1, which leaves columns 4 and 5
        // for the battery widget.
        x = packedSize * 2;
        y = 0;
        labelSelect = 0;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        BatteryWidgetBuilder widgetFactory = new BatteryWidgetBuilder();
        // The battery widget fills the 2x2 block at columns 4 and 5 of rows 0 and 1; with 180 px
        // cells it is 360 by 360 at x 720.
        RelativeLayout batteryView = widgetFactory.createBatteryWidget(81, context, activity, packedSize * 2, packedSize * 2, iconText, typeface, editMode);
        ViewUtils2.setSizeAndBackground(packedSize * 2, packedSize * 2, batteryView, 0);
        LauncherUtils.setRoundedRectBackground(batteryView, colors[0], "00000000", accent, 0);
        batteryView.setX(packedSize * 4);
        batteryView.setY(0);
        // The cast requires the built view to implement that Refreshable type, otherwise it throws
        // ClassCastException. Battery and clock, like the weather widget below, are assigned only
        // on the live home screen.
        if (!settings.isPreview) {
            Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryView;
        }
        scrollContainer.addView(batteryView);

        SlidingPanelUtils widgetFactory1 = new SlidingPanelUtils();
        // The clock spans four cells by two, covering columns 0 to 3 of rows 2 and 3; with 180 px
        // cells it is 720 by 360 at y 360.
        RelativeLayout clockView = widgetFactory1.createViewForType(81, context, activity, packedSize * 4, packedSize * 2, iconText, typeface, editMode);
        ViewUtils2.setSizeAndBackground(packedSize * 4, packedSize * 2, clockView, 0);
        LauncherUtils.setRoundedRectBackground(clockView, colors[0], "00000000", accent, 0);
        clockView.setX(0);
        clockView.setY(packedSize * 2);
        if (!settings.isPreview) {
            Launcher.homeController.timeWidget = (TimeWidget) clockView;
        }
        scrollContainer.addView(clockView);

        // The third entry is a 2x2 tile at columns 4 and 5 of rows 2 and 3, using color index 3.
        iconSelect = 2;
        x = packedSize * 4;
        y = packedSize * 2;
        labelSelect = 3;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        // This and the next block are one-cell tiles at columns 0 and 1 of row 4; type 1 leaves
        // showLabel off in createIconParams, so they show no label.
        iconSelect = 1;
        x = 0;
        y = packedSize * 4;
        labelSelect = 3;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        iconSelect = 1;
        x = packedSize;
        y = packedSize * 4;
        labelSelect = 3;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        // This icon is added to the grid just before the weather widget instead of here, but it
        // still takes the next entry from the list.
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);

            scrollContainer.addView(iconView);
        }
        // The weather widget takes the 2x2 block at columns 2 and 3 of rows 4 and 5, between the
        // one-cell tiles and the next 2x2 tile. It is the only widget that also receives
        // clickHandler.
        RelativeLayout weatherWidgetView = new app.weather.WeatherWidgetFactory().createWeatherWidget(81, context, activity, packedSize * 2, packedSize * 2, iconText, typeface, editMode, clickHandler);
        layoutParams = new RelativeLayout.LayoutParams(packedSize * 2, packedSize * 2);
        weatherWidgetView.setLayoutParams(layoutParams);
        weatherWidgetView.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.setRoundedRectBackground(weatherWidgetView, colors[0], "00000000", accent, 0);
        weatherWidgetView.setX(packedSize * 2);
        weatherWidgetView.setY(packedSize * 4);

        // Unlike the battery and clock, this widget is registered as a lifecycle listener instead
        // of being stored in a field, and the cast needs it to implement app.weather.Refreshable.
        if (!settings.isPreview) {
            Launcher.homeController.addLifecycleListener(
                    (Refreshable) weatherWidgetView);
        }

        scrollContainer.addView(weatherWidgetView);

        // This tile fills columns 4 and 5 of rows 4 and 5; the next two one-cell tiles complete
        // columns 0 and 1 of row 5.
        iconSelect = 2;
        x = packedSize * 4;
        y = packedSize * 4;
        labelSelect = 0;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        iconSelect = 1;
        x = 0;
        y = packedSize * 5;
        labelSelect = 3;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        iconSelect = 1;
        x = packedSize;
        y = packedSize * 5;
        labelSelect = 3;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        // Rows 6 and 7 hold two 2x2 tiles across columns 0 to 3, then four one-cell tiles that
        // fill columns 4 and 5.
        iconSelect = 2;
        x = 0;
        y = packedSize * 6;
        labelSelect = 0;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        iconSelect = 2;
        x = packedSize * 2;
        y = packedSize * 6;
        labelSelect = 0;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        iconSelect = 1;
        x = packedSize * 4;
        y = packedSize * 6;
        labelSelect = 3;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        iconSelect = 1;
        x = packedSize * 5;
        y = packedSize * 6;
        labelSelect = 3;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        iconSelect = 1;
        x = packedSize * 4;
        y = packedSize * 7;
        labelSelect = 3;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        iconSelect = 1;
        x = packedSize * 5;
        y = packedSize * 7;
        labelSelect = 3;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        // Type 3 is a 4x2 tile across columns 0 to 3 of rows 8 and 9; with 180 px cells it is 720
        // by 360 at y 1440.
        iconSelect = 3;
        x = 0;
        y = packedSize * 8;
        labelSelect = 0;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        iconSelect = 2;
        x = packedSize * 4;
        y = packedSize * 8;
        labelSelect = 0;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        // The last band, rows 10 and 11, holds three 2x2 tiles for list indexes 16 to 18; only
        // this first one uses color index 3.
        iconSelect = 2;
        x = 0;
        y = packedSize * 10;
        labelSelect = 3;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        iconSelect = 2;
        x = packedSize * 2;
        y = packedSize * 10;
        labelSelect = 0;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        iconSelect = 2;
        x = packedSize * 4;
        y = packedSize * 10;
        labelSelect = 0;
        iconParams = createIconParams(iconSelect, x, y, packedSize, labelSelect);
        bgColor = -1;
        if (itemIndex < entries.size()) {
            iconView = LauncherUtils.createIconView(context, activity, entries.get(itemIndex++), iconParams, bgColor, clickHandler, settings.isPreview);
            scrollContainer.addView(iconView);
        }

        int width = settings.width;
        // The padding comes from settings.accent, the same value that createIconParams uses as the
        // tile margin.
        int padding = settings.accent;

        // The navigation row sits in row 12, two cells wide and one high, aligned to the right
        // edge of the content area; with 1080 px it is 360 by 180 at y 2160.
        RelativeLayout layoutWidgetNav = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(packedSize * 2, packedSize, layoutWidgetNav, RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutWidgetNav.setY(packedSize * 12);
        layoutWidgetNav.setBackgroundColor(Color.TRANSPARENT);

        // Each navigation icon is an eighth of the width, 135 px at 1080 px, so it fits inside the
        // 180 px row height.
        int viewSize = width / 8;
        ImageView imageViewNav = new ImageView(context);
        RelativeLayout.LayoutParams paramsWidgetNav = new RelativeLayout.LayoutParams(viewSize, viewSize);
        paramsWidgetNav.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsWidgetNav.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageViewNav.setLayoutParams(paramsWidgetNav);
        imageViewNav.setImageResource(R.drawable.arrow);
        imageViewNav.setPadding(padding, padding, padding, padding);
        layoutWidgetNav.addView(imageViewNav);
        // Click listeners receive this theme and are attached only on the live screen, so the
        // preview icons do nothing when tapped.
        if (!settings.isPreview) {
            imageViewNav.setOnClickListener(new PagerClickListener3(this));
        }

        ImageView imageViewNav2 = new ImageView(context);
        AngleMath.setIconImage(viewSize, viewSize, RelativeLayout.CENTER_VERTICAL, imageViewNav2, R.drawable.settings);
        imageViewNav2.setPadding(padding, padding, padding, padding);
        // The second icon moves right from the row's left edge by a fifth of a cell, 36 px at 1080
        // px.
        imageViewNav2.setX((float) packedSize / 5);
        layoutWidgetNav.addView(imageViewNav2);
        if (!settings.isPreview) {
            imageViewNav2.setOnClickListener(new ShowAppsClickListener(this));
        }

        scrollContainer.addView(layoutWidgetNav);

        // The drawer tab is added to the root container rather than to the scroll content. It is
        // therefore drawn over the scroll view and does not move with the tiles, and it is built
        // only on the live screen.
        if (!settings.isPreview) {
            RelativeLayout layout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, layout);
            container.addView(layout);

            width = settings.width / 5;
            int height = settings.width / 8;
            // The tab is a fifth of the width by an eighth of it and sits at x 0; its y comes from
            // WaveMath.subMulDiv, using the tab height and the screen height.
            y = WaveMath.subMulDiv(height, 7, 4, settings.height);
            LauncherUtils.addDrawerTab(layout, context, width, height, 0, y, "#00b3ff", "#FFFFFF", 0);
        }
    }

    @Override
    public void initExtras() {

    }

    // tile type 1 is one cell, 2 is two by two cells, 3 is four by two cells
    public IconParams createIconParams(int labelSelect, int x, int y, int packedSize, int iconSelect) {
        IconParams iconParams = new IconParams();

        // Only types 2 and 3 set this flag, and it is used only as showLabel below, so one-cell
        // tiles never show a label.
        boolean roundedCorners = false;

        int rHeight = 0;
        int rWidth = 0;
        // Example: type 2 with 180 px cells gives 360 by 360, and type 3 gives 720 by 360; any
        // type other than 1, 2 or 3 leaves the width and height at 0.
        if (labelSelect == 3) {
            rWidth = packedSize * 4;
            rHeight = packedSize * 2;
            roundedCorners = true;
        } else if (labelSelect == 2) {
            rWidth = packedSize * 2;
            rHeight = packedSize * 2;
            roundedCorners = true;
        } else if (labelSelect == 1) {
            rWidth = packedSize;
            rHeight = packedSize;
        }

        iconParams.width = rWidth;
        iconParams.height = rHeight;
        iconParams.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        // The tile margin is the accent field, so buildContent must copy it before any tile is
        // laid out.
        iconParams.margin = accent;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 40;
        iconParams.textSize = settings.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = settings.typeface;
        iconParams.iconShape = -1;
        // iconSelect is the color index here; layoutIcons passes only 0 and 3.
        iconParams.themeColor = colors[iconSelect % 6];
        iconParams.showLabel = roundedCorners;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 80;
        // The cell size and tile type are handed on as unitSize and type, alongside the pixel
        // width and height.
        iconParams.unitSize = packedSize;
        iconParams.type = labelSelect;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public void release() {

    }

    /**
     * Fills the shared LauncherState.apps off the main thread and then lays out the tiles;
     * buildContent starts it only on the live screen when that list is null or empty.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {
            AppDatabase appDatabase = AppDatabase.getInstance();
            // The database list is tried first, and only a null or empty result falls back to
            // AppLoader. The result goes straight into the static field, which both themes in this
            // package read.
            LauncherState.apps = appDatabase.getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, clickHandler);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {
        }

        @Override
        public void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so views can be added here; layoutIcons calls
            // size() on the list, so the list must not be null.
            layoutIcons(LauncherState.apps);
        }
    }
}
