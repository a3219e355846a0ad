/*
 * Builds the two pages of a launcher home-screen theme from custom views and widget builders, and
 * answers layout and style queries with fixed values. setConfig must run first, since every
 * builder method reads config. buildContent then assigns rootLayout and fills the main page, while
 * getHeaderView builds a separate page with a dial, a weather panel and a toggle bar. Outside
 * preview, several views are registered with Launcher.homeController as listeners or stored in its
 * widget fields. App icons come from the shared LauncherState.apps list; when that list is null or
 * empty, AppLoadTask fills it on a thread pool and then calls layoutAppIcons on the UI thread.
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

import app.button.SlidingPanelUtils;
import app.battery.BatteryWidgetBuilder;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.icon3.ArrowBadgeView;
import app.icon3.DocumentIconView;
import app.icon3.GridSquareView;
import app.icon3.RingProgressView;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.text.DialView;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import androidx.activity.WallpaperFactory;

import java.util.List;

public final class CircuitHitechTheme3 extends ThemeBase {

    /**
     * Used to create every view and widget here, and by AppLoadTask for the database and loader
     * calls.
     */
    public final Context context;
    /**
     * Passed on to each app icon view, to the weather widget factory in getHeaderView and to
     * AppLoader when the database returns no apps.
     */
    public final AppPrefs callback;
    /**
     * Only passed along to WallpaperFactory, the widget builders and each icon view; this class
     * never calls it directly.
     */
    public final Activity activity;

    /**
     * Assigned only by buildContent. layoutAppIcons and AppLoadTask.onPostExecute add children to
     * it, so neither may run before buildContent.
     */
    public RelativeLayout rootLayout;
    /**
     * Set only in setConfig for a preview, as a reference to the shared LauncherState.apps list at
     * that moment. buildContent reads it only in preview; live builds read LauncherState.apps
     * directly.
     */
    public List<ListEntry> apps;
    /**
     * Set by setConfig. buildContent, getHeaderView, layoutAppIcons, addRotatedCorners and
     * createIconParams all dereference it, so calling any of them before setConfig throws
     * NullPointerException.
     */
    public ThemeConfig config;

    /**
     * Only stores the three references; no views exist until buildContent or getHeaderView runs.
     */
    public CircuitHitechTheme3(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * No defaults to prepare; this hook and initExtras are both empty.
     */
    @Override
    public void initDefaults() {}

    @Override
    public void initExtras() {}

    @Override
    public void setConfig(ThemeConfig config) {
        // Stored first, because the preview check below and every later builder read this field.
        this.config = config;
        // If LauncherState.apps is later reassigned, this field keeps pointing at the list seen
        // here.
        if (config.isPreview)
            apps = LauncherState.apps;
    }

    /**
     * The getters from here to getGridGap return constants and ignore config and screen size.
     */
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getMarginTop() {
        return 1;
    }

    @Override
    public int getItemSpacing() {
        return 5;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getItemWidth() {
        return 4;
    }

    @Override
    public int getItemHeight() {
        return 150;
    }

    @Override
    public String getTitle() {
        return "Circuit Hitech";
    }

    /**
     * The colour getters return six hex digits without a leading '#'.
     */
    @Override
    public String getAccentColor() {
        return "01FDD7";
    }

    @Override
    public String getColor() {
        return "01FDD7";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    /**
     * createIconParams sets its own labelPercent of 70 and showLabel false, so the icons this
     * class builds take neither this value nor isLabelVisible.
     */
    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public String getIconStyle() {
        // createIconParams writes the same style string directly rather than calling this getter.
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    /**
     * createIconParams copies this 0 into each IconParams it builds.
     */
    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getShadowSize() {
        return 6;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getGridGap() {
        return 27;
    }

    @Override
    public void release() {}

    /**
     * Builds the main page in paint order: root, live-only corner tab, rotated head square with
     * the clock, date widget, battery widget, corner arrows, toggle widget and finally the app
     * icons. A RelativeLayout draws later children above earlier ones, so moving an addView
     * changes what covers what.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout headerView) {
        // Only the preview root receives headerView; in live mode the argument is ignored here.
        if (config.isPreview) {
            // A preview root comes from WallpaperFactory.build with the wallpaper settings and is then forced to
            // the exact config size. The live root spans config.width and the full parent height.
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);

            // Replaces any layout params set by WallpaperFactory.build with an exact config.width
            // by config.height box.
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(containerParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);

            // A null header is allowed in preview and simply skipped.
            if (headerView != null)
                rootLayout.addView(headerView);
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The corner frame is drawn only on the live home screen. With width 1080 and height 1920
        // it gets width 216, height 135, y 384 and x 864.
        if (!config.isPreview) {
            final RelativeLayout cornerLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, cornerLayout);
            rootLayout.addView(cornerLayout);
            final int tabWidth = config.width / 5;
            final int tabHeight = config.width / 8;
            final int y = (config.height * 20) / 100;
            final int tabX = config.width - tabWidth;
            // The tab colour is config.color with '#' prepended, so config.color is expected
            // without a '#' of its own.
            LauncherUtils.addDrawerTab(cornerLayout, context, tabWidth, tabHeight, tabX, y, ViewHelper.newBuilder("#").append(config.color).toString(), "#FFFFFF", 180);
        }


        // The head square is 18% of the height and sits 4% down. For height 1920 that is a
        // 345-pixel square at y 76, both values truncated by integer division.
        final int headSize = (config.height * 18) / 100;
        final int posY = (config.height * 4) / 100;
        final RelativeLayout headView = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(headSize, headSize, headView, RelativeLayout.CENTER_HORIZONTAL);
        // setY on a view that has not been laid out acts as a translation, because getTop() is
        // still 0.
        headView.setY(posY);
        headView.setBackgroundColor(Color.TRANSPARENT);
        // Children rotate with this container, so the grid square added below inherits the
        // 45-degree turn.
        headView.setRotation(45);

        final GridSquareView bgView = new GridSquareView(context, config.color);
        final RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(headSize, headSize);
        bgView.setLayoutParams(bgParams);
        // The rule is added after setLayoutParams and still takes effect, because the view holds
        // this same params object and layout happens later.
        bgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bgView.setBackgroundColor(Color.TRANSPARENT);
        // Every use of Launcher.homeController in this class sits behind this same preview check,
        // so previews register nothing with it.
        if (!config.isPreview)
            Launcher.homeController.addPageListener(bgView);
        headView.addView(bgView);

        // Takes a fifth of the square off each side: 345 - 2 * 69 = 207 for a 345 square, so the
        // clock fills the middle three fifths.
        final int containerWidth = headSize - (headSize / 5) * 2;
        final RelativeLayout clockContainer = new SlidingPanelUtils().createViewForType(150, context, activity, containerWidth, containerWidth, config.color, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(containerWidth, containerWidth, clockContainer, 0, RelativeLayout.CENTER_IN_PARENT);
        // Counter-rotate so the clock stays upright inside the rotated square
        clockContainer.setRotation(-45);
        // These casts require each builder to return the matching widget type, or a
        // ClassCastException follows. The homeController fields are set only outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockContainer;
        headView.addView(clockContainer);

        rootLayout.addView(headView);

        // The date widget is a square a third of the width wide, 360 on a 1080 screen, pinned to
        // the bottom-right corner by the two rules.
        RelativeLayout dateLayout = new app.clock.DateWidgetFactory().createDateWidget(150,
                context, activity, config.width / 3, config.width / 3, config.color, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndRules(config.width / 3, config.width / 3, dateLayout, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
        dateLayout.setBackgroundColor(Color.TRANSPARENT);
        // With height 1920 this lifts it 211.2 pixels from the bottom; the division is done in
        // float, so the fraction is kept. setX then moves it left by four margins.
        dateLayout.setY(-(config.height * 11) / 100.0F);
        dateLayout.setX(-config.margin * 4);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateLayout;
        rootLayout.addView(dateLayout);

        // The battery widget is a centred square 45% of the width wide, 486 on a 1080 screen. The
        // same size goes to the builder and to the layout call.
        RelativeLayout batteryLayout = new BatteryWidgetBuilder().createBatteryWidget(150, context, activity, (config.width * 45) / 100, (config.width * 45) / 100, config.color, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout((config.width * 45) / 100, (config.width * 45) / 100, RelativeLayout.CENTER_IN_PARENT, batteryLayout, 0);
        batteryLayout.setY(0);
        // app.battery.Refreshable is a different type from the app.weather.Refreshable used in
        // getHeaderView, even though the simple names match.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryLayout;
        rootLayout.addView(batteryLayout);

        // Added after the date and battery widgets, so the four arrows, each a third of the width,
        // draw above them where they overlap.
        addRotatedCorners(context, config.width / 3, config.color, rootLayout);

        // toggleSize is used only as the upward shift. For 1080 by 1920 the widget is 432 by 240,
        // given the bottom rule, raised 249 and moved right by four margins.
        final int toggleSize = (config.height * 13) / 100;
        final RelativeLayout toggleContainer = new WidgetBuilder().createWidget(150, context, activity, (config.width * 40) / 100, (config.height / 8), config.color, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout((config.width * 40) / 100, (config.height / 8), RelativeLayout.ALIGN_PARENT_BOTTOM, toggleContainer, 0);
        toggleContainer.setY(-toggleSize);
        toggleContainer.setX(config.margin * 4);
        rootLayout.addView(toggleContainer);
        // getHeaderView writes this same field, so whichever of the two methods runs last leaves
        // its widget there.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleContainer;

        // layoutAppIcons reads indices 0 to 9; a shorter list shows fewer icons. A null or empty
        // list triggers a background load.
        if (config.isPreview) {
            // The preview uses the list captured in setConfig.
            layoutAppIcons(apps);
        } else {
            // A non-empty shared list is drawn right away. Otherwise the icons appear only after
            // the load finishes, which is after this method has already returned rootLayout.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0)
                layoutAppIcons(LauncherState.apps);
            else
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        return rootLayout;
    }

    /**
     * Builds the second page on a new DocumentIconView root that fills the height: corner arrows,
     * an oval-framed dial holding a weather view, a weather panel in the lower half and a
     * quick-settings bar at the top. It never touches rootLayout, so it can run before or after
     * buildContent, but only after setConfig.
     */
    @Override
    public RelativeLayout getHeaderView() {
        final DocumentIconView pageView = new DocumentIconView(context, config.color, config.width, config.height);
        pageView.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        pageView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(pageView);

        // Uses the same corner helper as buildContent and makes a new set of four arrows for this
        // page.
        addRotatedCorners(context, config.width / 3, config.color, pageView);

        // For height 1920 the dial area is 729, the container is 486 (two thirds of it) and the
        // container is lifted 182.25 above centre. The area size itself is never used as a view.
        final int dialAreaSize = (config.height * 38) / 100;
        final int dialContainerSize = dialAreaSize * 2 / 3;
        final RelativeLayout dialContainer = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(dialContainerSize, dialContainerSize, dialContainer, RelativeLayout.CENTER_IN_PARENT);
        dialContainer.setY(-dialAreaSize / 4.0F);
        LauncherUtils.setOvalBackground(dialContainer, "00000000", config.color, config.margin / 6);

        // Shrinks the dial by one margin so that, once centred, it leaves half a margin inside the
        // container on each side.
        final int dialSize = dialContainerSize - config.margin;
        final DialView dialView = new DialView(context, config.color, dialSize, dialSize);
        final RelativeLayout.LayoutParams dialParams = new RelativeLayout.LayoutParams(dialSize, dialSize);
        dialParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialView.setLayoutParams(dialParams);
        dialView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(dialView);
        dialContainer.addView(dialView);

        // Half and a quarter of the dial area, minus margins: 364 - 2m by 182 - m for an area of
        // 729 and a margin of m.
        final int weatherWidth = dialAreaSize / 2 - config.margin * 2;
        final int weatherHeight = dialAreaSize / 4 - config.margin;
        final WeatherView weatherView = new WeatherView(context, weatherWidth, weatherHeight, config.color, activity, config.isPreview);
        final RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(weatherWidth, weatherHeight);
        weatherParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherView.setLayoutParams(weatherParams);
        // Centred in the dial, then shifted right and down by one margin.
        final float offset = config.margin;
        weatherView.setX(offset);
        weatherView.setY(offset);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(weatherView);
        // The weather view is a child of the dial, so it is placed within the dial and not within
        // the page.
        dialView.addView(weatherView);
        pageView.addView(dialContainer);

        // For 1080 by 1920 the panel is 1044 wide and 640 plus a margin tall, placed at y 64 + 960
        // = 1024, just below the middle.
        final int panelWidth = config.width - config.width / 30;
        final int panelHeight = config.height / 3 + config.margin;
        final RelativeLayout panelLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(150, context, activity, panelWidth, panelHeight, config.color, config.typeface, config.isPreview, callback);
        ViewHelper.applyLayoutParams(panelWidth, panelHeight, panelLayout, RelativeLayout.CENTER_HORIZONTAL);
        final float pageHeight = config.height;
        panelLayout.setY(pageHeight / 30.0F + pageHeight / 2.0F);
        // An eight-digit colour is read alpha first, and alpha 00 makes it fully transparent.
        panelLayout.setBackgroundColor(Color.parseColor("#00FF00FF"));
        pageView.addView(panelLayout);
        // This panel registers as a lifecycle listener, not as a page listener like the other
        // views.
        if (!config.isPreview)
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) panelLayout);

        // The bar is two thirds of the width plus two margins wide and 15% of the height tall: 720
        // + 2m by 288 on a 1080 by 1920 screen, placed four margins down.
        final int barWidth = config.width * 2 / 3;
        final int barHeight = (config.height * 15) / 100;
        final RelativeLayout barLayout = new app.quicksettings.WidgetBuilder().createWidget(150, context, activity, config.margin * 2 + barWidth, barHeight, config.color, config.typeface, config.isPreview);
        ViewUtils.setLayoutRule(barLayout, new RelativeLayout.LayoutParams(config.margin * 2 + barWidth, barHeight), RelativeLayout.CENTER_HORIZONTAL, 0);
        barLayout.setY(config.margin * 4);
        if (!config.isPreview)
            Launcher.homeController.toggleWidget = (app.quicksettings.ToggleStateListener) barLayout;
        pageView.addView(barLayout);
        return pageView;
    }

    /**
     * Reads entries 0 to 9, and rootLayout must already exist. It is called from buildContent or,
     * after a load, on the UI thread.
     */
    public void layoutAppIcons(final List<ListEntry> apps) {
        // Sizes for 1080 by 1920: padding 43, itemSize and iconSize 153 (the 100/100 scale leaves
        // it unchanged). Every top-row icon gets y equal to minus two margins.
        final int padding = (config.width * 4) / 100;
        final int[] rad = {12};
        final int itemSize = (config.height * 8) / 100;
        final int iconSize = (itemSize * 100) / 100;
        final int pad = -config.margin*2;
        // Top row: two icons on each side
        IconParams iconParams = createIconParams(itemSize, iconSize, padding, pad ,rad);
        // Each top-row icon has its own size check, so a list of 0 to 3 entries fills the slots
        // left to right and leaves the rest empty.
        if (apps.size() > 0) {
            View iconViewLeft = LauncherUtils.createIconView(context, activity, apps.get(0), iconParams, config.textSize, callback, config.isPreview);
            rootLayout.addView(iconViewLeft);
        }

        final IconParams iconParams2 = createIconParams(itemSize, iconSize, itemSize + (padding * 2), pad, rad);
        if (apps.size() > 1) {
            final View iconTopLeft = LauncherUtils.createIconView(context, activity, apps.get(1), iconParams2, config.textSize, callback, config.isPreview);
            rootLayout.addView(iconTopLeft);
        }

        final IconParams iconParams3 = createIconParams(itemSize, iconSize, config.width - (itemSize * 2) - (padding * 2), pad, rad);
        if (apps.size() > 2) {
            final View iconTopRight = LauncherUtils.createIconView(context, activity, apps.get(2), iconParams3, config.textSize, callback, config.isPreview);
            rootLayout.addView(iconTopRight);
        }

        final IconParams iconParams4 = createIconParams(itemSize, iconSize, config.width - (itemSize + padding), pad, rad);
        if (apps.size() > 3) {
            final View iconViewRight = LauncherUtils.createIconView(context, activity, apps.get(3), iconParams4, config.textSize, callback, config.isPreview);
            rootLayout.addView(iconViewRight);
        }

        // The ring is 45% of the height, 864 for 1920, centred on the root. It is added even when
        // the list is too short for the ring icons.
        final int bgViewSize = (config.height * 45) / 100;
        final RingProgressView bgView = new RingProgressView(context, bgViewSize, bgViewSize, config.color);
        final RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(bgViewSize, bgViewSize);
        bgView.setLayoutParams(bgParams);
        bgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bgView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(bgView);
        rootLayout.addView(bgView);

        // A thirtieth of the ring size, 28 for 864, offsets the four diagonal icons.
        int factor = bgViewSize / 30;

        // Six icons placed around the ring, only when the list holds all ten entries
        if (apps.size() < 10) return;
        // Coordinates from here on are inside the ring view. For a ring of 864, an item of 153 and
        // a factor of 28, entry 4 sits at (0, 356) on the left and entry 8 at (711, 356) on the
        // right.
        final IconParams iconParams9 = createIconParams(itemSize, iconSize, 0, (bgViewSize / 2) - (itemSize / 2), null);
        final View iconView5 = LauncherUtils.createIconView(context, activity, apps.get(4), iconParams9, config.textSize, callback, config.isPreview);
        bgView.addView(iconView5);

        final IconParams iconParams91 = createIconParams(itemSize, iconSize, bgViewSize - itemSize, (bgViewSize / 2) - (itemSize / 2), null);
        final View iconView51 = LauncherUtils.createIconView(context, activity, apps.get(8), iconParams91, config.textSize, callback, config.isPreview);
        bgView.addView(iconView51);

        // Entry 5 goes upper left at (184, 48), and entry 7 goes upper right at (528, 48).
        final IconParams iconParams10 = createIconParams(itemSize, iconSize,
                (bgViewSize / 3) - (itemSize / 2) - factor, (itemSize / 2) - factor, null);
        final View iconView6 = LauncherUtils.createIconView(context, activity, apps.get(5), iconParams10, config.textSize, callback, config.isPreview);
        bgView.addView(iconView6);

        final IconParams iconParams11 = createIconParams(itemSize, iconSize,
                bgViewSize - (bgViewSize / 3) - ((itemSize / 2) - factor), (itemSize / 2) - factor, null);
        final View iconView7 = LauncherUtils.createIconView(context, activity, apps.get(7), iconParams11, config.textSize, callback, config.isPreview);
        bgView.addView(iconView7);

        // Entry 6 goes lower left at (184, 663), and entry 9 goes lower right at (528, 663), so
        // list order does not follow a path around the ring.
        final IconParams iconParams12 = createIconParams(itemSize, iconSize,
                (bgViewSize / 3) - (itemSize / 2) - factor,
                bgViewSize - (itemSize / 2) - itemSize + factor, null);
        final View iconView8 = LauncherUtils.createIconView(context, activity, apps.get(6), iconParams12, config.textSize, callback, config.isPreview);
        bgView.addView(iconView8);

        final IconParams iconParams13 = createIconParams(itemSize, iconSize,
                bgViewSize - (bgViewSize / 3) - ((itemSize / 2) - factor),
                bgViewSize - (itemSize / 2) - itemSize + factor, null);
        final View iconView9 = LauncherUtils.createIconView(context, activity, apps.get(9), iconParams13, config.textSize, callback, config.isPreview);
        bgView.addView(iconView9);
    }

    /**
     * Adds four size-by-size ArrowBadgeView copies, one per corner of parent, mirrored with
     * 180-degree rotations: no flip at top right, a Y flip at top left, an X flip at bottom right
     * and both flips at bottom left. The view named bottomLeftArrow is the one aligned
     * bottom-right, and bottomRightArrow sits bottom-left.
     */
    public void addRotatedCorners(Context context, int size, String color, RelativeLayout parent) {
        final ArrowBadgeView topRightArrow = new ArrowBadgeView(context, size, size, color);
        final RelativeLayout.LayoutParams topRightParams = new RelativeLayout.LayoutParams(size, size);
        topRightArrow.setLayoutParams(topRightParams);
        topRightArrow.setBackgroundColor(Color.TRANSPARENT);
        topRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(topRightArrow);
        parent.addView(topRightArrow);

        // No alignment rule is set, so this arrow stays at the parent's default top-left position.
        final ArrowBadgeView topLeftArrow = new ArrowBadgeView(context, size, size, color);
        final RelativeLayout.LayoutParams topLeftParams = new RelativeLayout.LayoutParams(size, size);
        topLeftArrow.setLayoutParams(topLeftParams);
        topLeftArrow.setRotationY(180);
        topLeftArrow.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(topLeftArrow);
        parent.addView(topLeftArrow);

        final ArrowBadgeView bottomLeftArrow = new ArrowBadgeView(context, size, size, color);
        final RelativeLayout.LayoutParams bottomRightParams = new RelativeLayout.LayoutParams(size, size);
        bottomLeftArrow.setLayoutParams(bottomRightParams);
        bottomLeftArrow.setRotationX(180);
        bottomLeftArrow.setBackgroundColor(Color.TRANSPARENT);
        bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(bottomLeftArrow);
        parent.addView(bottomLeftArrow);

        final ArrowBadgeView bottomRightArrow = new ArrowBadgeView(context, size, size, color);
        final RelativeLayout.LayoutParams bottomLeftParams = new RelativeLayout.LayoutParams(size, size);
        bottomRightArrow.setLayoutParams(bottomLeftParams);
        bottomRightArrow.setRotationX(180);
        bottomRightArrow.setRotationY(180);
        bottomRightArrow.setBackgroundColor(Color.TRANSPARENT);
        bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(bottomRightArrow);
        parent.addView(bottomRightArrow);
    }

    /**
     * Fills an IconParams with the caller's size and position plus fixed theme values. The icon
     * size comes from config.iconSize, not from the height argument, and rad is stored unchanged
     * as rules; the ring icons pass null there.
     */
    public IconParams createIconParams(final int width, final int height,
                                        final int x, final int y,
                                        final int[] rad) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;

        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 70;

        iconParams.iconSize = config.iconSize;

        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = getIconShape();
        iconParams.themeColor = config.color;
        iconParams.showLabel = false;

        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 70;

        iconParams.rules = rad;

        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * Loads the app list off the UI thread, then hands it to layoutAppIcons. The list travels
     * through the static LauncherState.apps, not through the task's String result.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        /**
         * No pre-load or progress work is done, and publishProgress is never called.
         */
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... sUrl) {
            // The database list is tried first; AppLoader runs only when that list is null or
            // empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            // The null result goes unused, because onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {
        }

        /**
         * This runs on the UI thread, so views can be added here.
         */
        @Override
        public void onPostExecute(String result) {
            // Uses rootLayout as last assigned by buildContent, so the icons land on the most
            // recent main page.
            layoutAppIcons(LauncherState.apps);
        }
    }
}
