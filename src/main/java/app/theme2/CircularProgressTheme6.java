/*
 * Builds the views of one launcher home theme. ThemeBase getters report fixed layout values.
 * getHeaderView assembles a header of weather, tile, strip, logo and wave widgets, and
 * buildContent assembles the main page of side frames, panels, toggle, dials, date, battery and an
 * app grid. setConfig must run first, since both builders read config for every size, color and
 * typeface. Outside preview each widget is registered with the static Launcher.homeController or
 * stored in one of its widget fields; preview builds the same views without those hooks. App icons
 * come from LauncherState.apps directly, or after AppLoadTask fills that list on a worker thread.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial6.GlowDialView;
import app.dial6.RingDialView;
import app.frameicon.FrameIconView;
import app.battery.BatteryWidgetBuilder;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.text.WeatherView;
import app.ui.LoopView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.views.RingIconView;
import app.weather.widget.LabeledTabView;
import app.weather.widget.PanelIconView;
import app.weather.widget.WaveIconView;
import app.weather.widget.WeatherStrip;
import app.weather.widget.WeatherTile;
import app.weather.widget.WeatherWidgetView;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.layout.LayoutHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * A theme that holds its config and the page root it built, so that the background app load can
 * add icons to that root after buildContent has returned.
 */
public final class CircularProgressTheme6 extends ThemeBase {

    /**
     * Set by setConfig. getHeaderView, addSideBars, buildContent, addAppIcons and createIconParams
     * all dereference it, so calling them before setConfig throws NullPointerException.
     */
    public ThemeConfig config;
    /**
     * Assigned only by buildContent and written to by addAppIcons, so icons can be placed only
     * after buildContent has run.
     */
    public RelativeLayout rootLayout;
    /**
     * Assigned only in preview, from LauncherState.apps at setConfig time. Preview passes it to
     * addAppIcons, while the live path reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;
    public final Context context;
    public final Activity activity;
    /**
     * Passed on to the weather widgets, to each icon view and to AppLoader.
     */
    public final AppPrefs callback;

    /**
     * Stores the collaborators only; no views exist until setConfig and a builder are called.
     */
    public CircularProgressTheme6(
            Context context,
            Activity activity,
            AppPrefs callback) {

        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /* ===================================================== */

    @Override public final boolean isFullScreen() { return true; }

    @Override public final boolean isBackEnabled() { return true; }

    @Override public final boolean isOverlay() { return true; }

    @Override public final boolean isHeaderHidden() { return true; }

    @Override public final boolean isScrollable() { return true; }

    @Override public final int getMarginTop() { return 1; }

    @Override public final int getRowCount() { return 2; }

    @Override public final int getColumnCount() { return 3; }

    @Override public final String getIconStyle() { return null; }

    @Override public final boolean isLabelVisible() { return true; }

    @Override public final int getTextSize() { return 16; }

    @Override public final int getItemWidth() { return 7; }

    @Override public final int getItemHeight() { return 139; }

    @Override public final int getItemSpacing() { return 4; }

    @Override public final int getIconPadding() { return 0; }

    @Override public final int getIconShape() { return 60; }

    @Override public final int getIconSize() { return 100; }

    /**
     * Same hex string as getAccentColor. The same literal is also written into createIconParams,
     * the date widget and, with a leading '#', the drawer tab, so a color change has to touch each
     * of them.
     */
    @Override public final String getColor() { return "21eda6"; }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override public final int getMaxWidth() { return 100; }

    @Override public final int getMaxHeight() { return 100; }

    @Override public final String getTitle() { return "Circular progress"; }

    @Override
    public final int getShadowSize() {
        return 17;
    }

    @Override
    public final String getAccentColor() {
        return "21eda6";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override public final int getGridGap() { return 31; }

    /* ===================================================== */
    /* CONFIG                                               */
    /* ===================================================== */

    @Override
    public final void setConfig(ThemeConfig c) {

        this.config = c;

        // This copies the reference held at this moment. A later reassignment of
        // LauncherState.apps, as AppLoadTask does, is not seen by this field.
        if (c.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public final void initDefaults() {

    }

    @Override
    public final void initExtras() {

    }

    @Override
    public final void release() {

    }

    /**
     * Builds a fresh header on each call and caches nothing. A second call creates a second set of
     * widgets and, live, calls the homeController registration again for each of them.
     */
    @Override
    public final RelativeLayout getHeaderView() {

        RelativeLayout layout = new RelativeLayout(context);

        // The header covers the full config size; most children are positioned with setY in pixels
        // against this height.
        layout.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        config.width,
                        config.height));

        layout.setBackgroundColor(Color.TRANSPARENT);

        // The side frames take a third of the width; with config.width 1080 each FrameIconView is
        // 360 by 360.
        addSideBars(
                context,
                config.width / 3,
                config.themeColor,
                layout);


        // The upper weather widget is full width and half height, for example 1080 by 960 on a
        // 1920-high screen.
        WeatherWidgetView weatherView =
                new WeatherWidgetView(
                        context,
                        config.themeColor,
                        config.width,
                        config.height / 2,
                        config.typeface,
                        config.isPreview,
                        callback);

        weatherView.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        config.width,
                        config.height / 2));

        weatherView.setBackgroundColor(Color.TRANSPARENT);

        layout.addView(weatherView);

        // Only the live home gets lifecycle callbacks; the same isPreview guard repeats for every
        // widget below.
        if (!config.isPreview) {

            Launcher.homeController.addLifecycleListener(
                    weatherView);
        }

/////

        int side =
                config.width * 3 / 8
                        - config.margin;

        // With width 1080, height 1920 and margin 10: side is 405 - 10 = 395, tileH is 192, baseY
        // is 1324 (integer division drops the .8) and tileOffset is 288, so the top pair of tiles
        // sits at y = 1036.
        int tileH =
                config.height / 10;

        int baseY =
                config.height * 69 / 100;

        int tileOffset =
                tileH * 3 / 2;

        /* left top */

        WeatherTile leftTop =
                new WeatherTile(
                        context,
                        config.themeColor,
                        side,
                        tileH,
                        config.typeface,
                        1,
                        callback);

        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(side, tileH);

        leftTop.setLayoutParams(p1);
        // The rule is added after setLayoutParams, but on the same params object, so it still
        // takes effect at the next layout pass.
        p1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        leftTop.setBackgroundColor(Color.TRANSPARENT);
        // setY runs before any layout, while getTop() is still 0. It therefore stores a
        // translation, which for a view with no vertical rule equals its final y.
        leftTop.setY(baseY - tileOffset);
        if(!config.isPreview) {
            Launcher.homeController.addLifecycleListener(leftTop);
        }
        layout.addView(leftTop);

        /* right top */

        LabeledTabView rightTop =
                new LabeledTabView(
                        context,
                        config.themeColor,
                        side,
                        tileH,
                        config.typeface,
                        4,
                        callback);

        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(side, tileH);

        rightTop.setLayoutParams(p2);
        p2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        rightTop.setBackgroundColor(Color.TRANSPARENT);
        rightTop.setY(baseY - tileOffset);

        if (!config.isPreview) {

            Launcher.homeController.addLifecycleListener(
                    rightTop);
        }

        layout.addView(rightTop);

        /* bottom y */

        int y2 =
                WaveMath.mulDivAdd(config.height, 69, 100, tileOffset);

        /* left bottom */

        WeatherTile leftBottom =
                new WeatherTile(
                        context,
                        config.themeColor,
                        side,
                        tileH,
                        config.typeface,
                        6,
                        callback);

        RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(side, tileH);

        leftBottom.setLayoutParams(p3);
        p3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        leftBottom.setBackgroundColor(Color.TRANSPARENT);
        // y2 comes from WaveMath.mulDivAdd over the same height, 69 and 100 used for baseY, plus
        // tileOffset. Rotation 180 turns each bottom tile upside down about its centre, the
        // default pivot.
        leftBottom.setY(y2);
        leftBottom.setRotation(180);

        if (!config.isPreview) {

            Launcher.homeController.addLifecycleListener(
                    leftBottom);
        }

        layout.addView(leftBottom);

        /* right bottom */

        LabeledTabView rightBottom =
                new LabeledTabView(
                        context,
                        config.themeColor,
                        side,
                        tileH,
                        config.typeface,
                        3,
                        callback);

        RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(side, tileH);

        rightBottom.setLayoutParams(p4);
        p4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        rightBottom.setBackgroundColor(Color.TRANSPARENT);
        rightBottom.setY(y2);
        rightBottom.setRotation(180);

        if (!config.isPreview) {

            Launcher.homeController.addLifecycleListener(
                    rightBottom);
        }

        layout.addView(rightBottom);

/////

        int width =
                config.width * 3 / 8
                        - config.margin * 3;

        // Strips are three margins narrower than side minus margin: 405 - 30 = 375 with margin 10.
        // Their height value equals baseY, so they sit on the 1324 line.
        int height =
                config.height * 69 / 100;

        /* left */

        WeatherStrip left =
                new WeatherStrip(
                        context,
                        config.themeColor,
                        width,
                        tileH,
                        config.typeface,
                        2,
                        callback);

        RelativeLayout.LayoutParams p11 = new RelativeLayout.LayoutParams(width, tileH);

        left.setLayoutParams(p11);
        p11.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        left.setBackgroundColor(Color.TRANSPARENT);
        left.setY(height);

        if (!config.isPreview) {

            Launcher.homeController.addLifecycleListener(
                    left);
        }

        layout.addView(left);


        /* right */

        WeatherStrip right =
                new WeatherStrip(
                        context,
                        config.themeColor,
                        width,
                        tileH,
                        config.typeface,
                        5,
                        callback);

        RelativeLayout.LayoutParams p12 = new RelativeLayout.LayoutParams(width, tileH);

        right.setLayoutParams(p12);
        p12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        right.setBackgroundColor(Color.TRANSPARENT);
        right.setY(height);
        right.setRotation(180);

        if (!config.isPreview) {

            Launcher.homeController.addLifecycleListener(
                    right);
        }

        layout.addView(right);

/////

        int logoSize =
                config.height / 6;

        int offsetY =
                WaveMath.subMulDiv(config.height, 8, 100, logoSize);

        // LoopView is logoSize plus 4.2% of the height wide. With height 1920, logoSize is 320 and
        // the width is (int)(320 + 80.64) = 400. The same expression sizes p13, so the two must
        // change together.
        LoopView logoView =
                new LoopView(
                        context,
                        (int)(logoSize + (config.height * 4.2 / 100)),
                        logoSize,
                        config.themeColor);

        RelativeLayout.LayoutParams p13 = new RelativeLayout.LayoutParams((int) (logoSize + (config.height * 4.2 / 100)), logoSize);

        logoView.setLayoutParams(p13);
        p13.addRule(RelativeLayout.CENTER_IN_PARENT);

        logoView.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {

            Launcher.homeController.addPageListener(
                    logoView);
        }

        layout.addView(logoView);

        int iconSize =
                WaveMath.mulDivAdd(config.height, 3, 100, logoSize);

        WeatherView weatherViewIcon =
                new WeatherView(
                        context,
                        iconSize,
                        offsetY,
                        config.themeColor,
                        activity,
                        config.isPreview);

        // The inner WeatherView gets iconSize and offsetY in its constructor, but logoSize by
        // offsetY as layout size. It is nested in logoView, so CENTER_IN_PARENT centres it inside
        // the logo.
        RelativeLayout.LayoutParams p14 = new RelativeLayout.LayoutParams(logoSize, offsetY);

        weatherViewIcon.setLayoutParams(p14);
        // This runs before layout, so the value becomes a translation added on top of the centred
        // position rather than an absolute y.
        weatherViewIcon.setY(offsetY / 14f);
        p14.addRule(RelativeLayout.CENTER_IN_PARENT);

        weatherViewIcon.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(weatherViewIcon);
        }
        logoView.addView(weatherViewIcon);

/////

        int waveY =
                config.height * 69 / 100;

        /* top */

        WaveIconView waveTop =
                new WaveIconView(
                        context,
                        config.themeColor,
                        config.width / 6,
                        config.width / 6);

        RelativeLayout.LayoutParams p15 = new RelativeLayout.LayoutParams(
                config.width / 6,
                config.width / 6);

        waveTop.setLayoutParams(p15);
        p15.addRule(
                RelativeLayout.CENTER_HORIZONTAL);
        waveTop.setBackgroundColor(Color.TRANSPARENT);
        // Wave icons are a sixth of the width square. With width 1080 and waveY 1324, waveTop
        // spans 1144 to 1324, the holder below spans 1324 to 1504 and waveBottom spans 1504 to
        // 1684, so the three stack edge to edge.
        waveTop.setY(waveY - config.width / 6f);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(waveTop);
        }
        layout.addView(waveTop);

        /* bottom (rotated) */

        WaveIconView waveBottom =
                new WaveIconView(
                        context,
                        config.themeColor,
                        config.width / 6,
                        config.width / 6);

        RelativeLayout.LayoutParams p16 = new RelativeLayout.LayoutParams(
                config.width / 6,
                config.width / 6);

        waveBottom.setLayoutParams(p16);
        p16.addRule(
                RelativeLayout.CENTER_HORIZONTAL);

        waveBottom.setBackgroundColor(Color.TRANSPARENT);
        waveBottom.setY(waveY + config.width / 6f);
        waveBottom.setRotation(180);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(waveBottom);
        }
        layout.addView(waveBottom);

        // Holder for the settings icon: the same square and centre column as the wave icons,
        // placed between them.
        RelativeLayout view = new RelativeLayout(context);

        RelativeLayout.LayoutParams p5 = new RelativeLayout.LayoutParams(
                config.width / 6,
                config.width / 6);

        view.setLayoutParams(p5);
        p5.addRule(
                RelativeLayout.CENTER_HORIZONTAL);

        view.setY(waveY);

        view.setBackgroundColor(Color.TRANSPARENT);

        layout.addView(view);

/////

        /* center icon */

        int pad =
                config.margin * 2;

        // The image fills the holder minus twice the margin on each side; with margin 10 and a 180
        // holder the drawable area is 140 square.
        ImageView settingsIcon =
                new ImageView(context);

        RelativeLayout.LayoutParams p6 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        settingsIcon.setLayoutParams(p6);

        p6.addRule(
                RelativeLayout.CENTER_IN_PARENT);

        settingsIcon.setImageResource(
                R.drawable.settings);

        settingsIcon.setPadding(
                pad,
                pad,
                pad,
                pad);

        view.addView(settingsIcon);

        // Unlike the dial click in buildContent, this listener is attached in preview as well.
        settingsIcon.setOnClickListener(new HomeClickListener(CircularProgressTheme6.this));

        return layout;
    }
    /* ===================================================== */
    /* SIDE                                                 */
    /* ===================================================== */

    public final void addSideBars(
            Context c,
            int width,
            String color,
            RelativeLayout parent) {

        /* LEFT */

        FrameIconView left =
                new FrameIconView(
                        c,
                        width,
                        width,
                        color);

        // Makes two square FrameIconViews of the given width and color. The first is aligned to
        // the parent's right edge. The second gets no rule, so RelativeLayout leaves it at the
        // top-left. Both builders call this, each on its own parent.
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(
                        width,
                        width);

        left.setLayoutParams(lp);

        left.setBackgroundColor(
                Color.TRANSPARENT);

        lp.addRule(
                RelativeLayout.ALIGN_PARENT_RIGHT);

        // Page listeners are registered only live; in preview the frames are drawn but get no page
        // callbacks.
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(left);
        }
        parent.addView(left);

        /* RIGHT (MIRROR) */

        FrameIconView right =
                new FrameIconView(
                        c,
                        width,
                        width,
                        color);

        RelativeLayout.LayoutParams rp =
                new RelativeLayout.LayoutParams(
                        width,
                        width);

        right.setLayoutParams(rp);

        // rotationY 180 flips the view about its vertical centre axis, mirroring its drawing left
        // to right.
        right.setRotationY(180);

        right.setBackgroundColor(
                Color.TRANSPARENT);

        if(!config.isPreview) {
            Launcher.homeController.addPageListener(right);
        }
        parent.addView(right);
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout header) {

        // In preview the root is a wallpaper layout from WallpaperFactory at full size, with the
        // header placed inside it. Live, the root is a plain layout of full width and MATCH_PARENT
        // height, and the header argument is not attached here.
        if (config.isPreview) {

            rootLayout =
                    WallpaperFactory.build(
                            config.wallpaper,
                            context,
                            config.width,
                            config.height,
                            activity,
                            config.wallpaperColorIndex);

            RelativeLayout.LayoutParams root = new RelativeLayout.LayoutParams(
                    config.width,
                    config.height);

            rootLayout.setLayoutParams(root);

            rootLayout.setBackgroundColor(
                    Color.WHITE);

            if (header != null) {

                rootLayout.addView(
                        header);
            }

        } else {

            rootLayout =
                    new RelativeLayout(
                            context);

            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
                    config.width,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            rootLayout.setLayoutParams(ll);
        }

        // The side frames are built again on the page root, again at a third of the width.
        int side =
                config.width / 3;

        addSideBars(
                context,
                side,
                config.themeColor,
                rootLayout);

        /////

        int width =
                config.width / 18;

        // Panels are 1/18 of the width by 35% of the height, 60 by 672 at 1080x1920. They are
        // centred vertically on each edge, and the right one is mirrored.
        int height =
                config.height * 35 / 100;

        PanelIconView panelView = new PanelIconView(
                        context,
                        width,
                        height,
                        config.themeColor);

        RelativeLayout.LayoutParams s = new RelativeLayout.LayoutParams(
                width,
                height);

        panelView.setLayoutParams(s);
        s.addRule(RelativeLayout.CENTER_VERTICAL);
        s.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        panelView.setBackgroundColor(Color.TRANSPARENT);

        if(!config.isPreview) {
            Launcher.homeController.addPageListener(panelView);
        }
        rootLayout.addView(panelView);

        PanelIconView panelViewRight = new PanelIconView(
                        context,
                        width,
                        height,
                        config.themeColor);

        RelativeLayout.LayoutParams d = new RelativeLayout.LayoutParams(
                width,
                height);

        panelViewRight.setLayoutParams(d);
        d.addRule(RelativeLayout.CENTER_VERTICAL);
        d.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        panelViewRight.setRotationY(180);

        panelViewRight.setBackgroundColor(Color.TRANSPARENT);

        if(!config.isPreview) {
            Launcher.homeController.addPageListener(panelViewRight);
        }
        rootLayout.addView(panelViewRight);

/////

        int toggleW =
                config.width * 87 / 100;

        // At 1080x1920, toggleW is 939 (93960/100 truncates) and height1 is 384; setY then places
        // the widget 38.4 px from the top.
        int height1 =
                config.height * 20 / 100;

        WidgetBuilder widgetBuilder = new WidgetBuilder();

        RelativeLayout permission = widgetBuilder.createWidget(
                136,
                context,
                activity,
                toggleW,
                height1,
                config.themeColor,
                config.typeface,
                config.isPreview);

        ViewUtils2.setSizeBackgroundAndRule(
                toggleW,
                height1,
                permission,
                0,
                RelativeLayout.CENTER_HORIZONTAL);

        permission.setY(
                config.height *2/ 100f);

        // Live use requires the view from createWidget to implement ToggleStateListener, or this
        // cast throws ClassCastException; preview never casts.
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) permission;

        rootLayout.addView(permission);

/////

        int syncW =
                (config.width / 2) - (config.margin * 2);

        int syncH =
                (config.width / 3) / 2;

        // sync is half the width less two margins by half of a third of the width: 520 by 180 with
        // width 1080 and margin 10.
        SlidingPanelUtils widgetFactory = new SlidingPanelUtils();

        RelativeLayout sync = widgetFactory.createViewForType(
                139,
                context,
                activity,
                syncW,
                syncH,
                config.themeColor,
                config.typeface,
                config.isPreview);

        ViewHelper.applyLayoutParams(
                syncW,
                syncH,
                sync,
                RelativeLayout.CENTER_HORIZONTAL);

        ViewUtils.setLayoutY(
                config.height *2,
                100f,
                sync,
                0);

        // Same cast rule as the toggle: live, the view must be a TimeWidget.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) sync;

        rootLayout.addView(sync);

/////

        int clockSize =
                config.height * 32 / 100;

        // The outer ring is 32% of the height square (614 at 1920), centred in the root. The dial
        // views below nest inside it.
        RingIconView ringIconView = new RingIconView(
                context,
                clockSize,
                clockSize,
                config.themeColor);

        RelativeLayout.LayoutParams i = new RelativeLayout.LayoutParams(
                clockSize,
                clockSize);

        ringIconView.setLayoutParams(i);
        i.addRule(RelativeLayout.CENTER_IN_PARENT);

        ringIconView.setBackgroundColor(Color.TRANSPARENT);

        if(!config.isPreview) {
            Launcher.homeController.addPageListener(ringIconView);
        }
        rootLayout.addView(ringIconView);

        // The inner dials are 19% of the height, 364 at 1920.
        int innerClock =
                config.height * 19 / 100;

        GlowDialView glowDialView =
                new GlowDialView(
                        context,
                        config.themeColor,
                        innerClock,
                        innerClock);

        RelativeLayout.LayoutParams y = new RelativeLayout.LayoutParams(
                        innerClock,
                        innerClock);

        glowDialView.setLayoutParams(y);
        y.addRule(RelativeLayout.CENTER_IN_PARENT);

        glowDialView.setBackgroundColor(Color.TRANSPARENT);

        if(!config.isPreview) {
            Launcher.homeController.addPageListener(glowDialView);
        }

        // dialView has the same size as glowDialView and is nested in it, and ringDialView is
        // nested in dialView. The chain is ringIconView, glowDialView, dialView, ringDialView,
        // each centred in its parent.
        GlowDialView dialView =
                new GlowDialView(
                        context,
                        config.themeColor,
                        innerClock,
                        innerClock);

        RelativeLayout.LayoutParams clockCircle = new RelativeLayout.LayoutParams(
                innerClock,
                innerClock);

        dialView.setLayoutParams(clockCircle);
        clockCircle.addRule(RelativeLayout.CENTER_IN_PARENT);

        if(!config.isPreview) {
            Launcher.homeController.addPageListener(dialView);
        }
        dialView.setBackgroundColor(Color.TRANSPARENT);
        glowDialView.addView(dialView);

        /* 2nd ring */

        RingDialView ringDialView = new RingDialView(
                        context,
                        config.themeColor,
                        innerClock,
                        innerClock,
                        config.isPreview);

        // This reuses clockCircle, the LayoutParams instance already held by dialView. Both views
        // now share one object, so any change to it affects both.
        ringDialView.setLayoutParams(clockCircle);

        ringDialView.setBackgroundColor(Color.TRANSPARENT);
        dialView.addView(ringDialView);

        if(!config.isPreview) {
            Launcher.homeController.addPageListener(ringDialView);
        }

        if(!config.isPreview) {
            // The click on the dial, with this theme passed to SettingsClickListener2, exists only
            // live.
            dialView.setOnClickListener(
                    new SettingsClickListener2(
                            CircularProgressTheme6.this));
        }

        // glowDialView is attached last, after its whole subtree has been built.
        ringIconView.addView(glowDialView);

/////

        int dw =
                (int)AngleMath.toRadians(config.height, config.height, config.height, 37.5, 100.0);

        int dh =
                config.height / 6;

        int doffset =
                config.height * 13 / 100;


        // The date widget is dw by dh (dh is 320 at 1920), centred horizontally and set to y = 13%
        // of the height, 249 at 1920. Its color is the fixed hex literal rather than
        // config.themeColor.
        RelativeLayout date = new app.clock.DateWidgetFactory().createDateWidget(
                69,
                context,
                activity,
                dw,
                dh,
                "21eda6",
                config.typeface,
                config.isPreview);

        GeometryHelper.setBackgroundColorLayout(
                dw,
                dh,
                RelativeLayout.CENTER_HORIZONTAL,
                date, 0);
        date.setY(doffset);

        // Same cast rule: live, the date view must be a DateWidgetView.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView)date;

        rootLayout.addView(date);

/////

        int bw = config.height * 30 / 100;
        // The battery widget is 30% of the height wide and half that tall, 576 by 288 at 1920;
        // setY adds 26% of the height, 499.2.
        int bh = bw / 2;

        BatteryWidgetBuilder homeWidgetFactory = new BatteryWidgetBuilder();

        RelativeLayout battery = homeWidgetFactory.createBatteryWidget(
                44,
                context,
                activity,
                bw,
                bh,
                config.themeColor,
                config.typeface,
                config.isPreview);

        GeometryHelper.setBackgroundColorLayout(
                bw,
                bh,
                RelativeLayout.CENTER_IN_PARENT,
                battery, 0);

        battery.setY(
                config.height * 26 / 100f);

        // Live, the battery view must implement Refreshable, or the cast throws.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) battery;

        rootLayout.addView(battery);

/////

        if(!config.isPreview) {

            // Built only live. At 1080x1920 the drawer tab gets 216 by 135 with a y offset of 480.
            RelativeLayout adsLayout =
                    new RelativeLayout(
                            context);

            ViewUtils.setLayoutSize(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    adsLayout);

            rootLayout.addView(adsLayout);

            int circleW = config.width / 5;
            int circleH = config.width / 8;
            int circleWoffsetY = config.height * 25 / 100;
            LauncherUtils.addDrawerTab(adsLayout, context, circleW, circleH, 0, circleWoffsetY, "#21eda6", "#FFFFFF", 0);
        }

        /////

        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            // A null or empty shared list starts AppLoadTask on the thread pool. The icons then
            // appear later from onPostExecute, after this method has already returned rootLayout.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new AppLoadTask()
                        .executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }

        return rootLayout;
    }

    /**
     * Places the first nine entries of apps onto rootLayout. A null list or one with fewer than
     * nine items places none. Any extra entries are ignored.
     */
    public final void addAppIcons(
            java.util.List<ListEntry> apps) {
        if (apps == null || apps.size() < 9) return;

        // The region is half plus a tenth of the width (540 + 108 = 648 at 1080) and 65% of the
        // height (1248 at 1920). The icons below are added to rootLayout itself, not to appLayout.
        int left =
                (config.width / 2)
                        + (config.width / 10);

        int top =
                (config.height * 65) / 100;

        RelativeLayout appLayout =
                new RelativeLayout(context);

        ViewUtils2.setSizeAndRules(
                left,
                top,
                appLayout,
                RelativeLayout.ALIGN_PARENT_RIGHT,
                RelativeLayout.CENTER_VERTICAL);

        appLayout.setBackgroundColor(
                Color.TRANSPARENT);

        rootLayout.addView(
                appLayout);

        int[] horizontalExtra =
                new int[]{
                        RelativeLayout.ALIGN_PARENT_BOTTOM};

        // w is 6% of the width (64 at 1080); h comes from ViewHelper.computeIntRatio over w, 6,
        // the width and 5.
        int w =
                (config.width
                        * 6
                        / 100);

        int h =
                ViewHelper.computeIntRatio(
                        w, 6, config.width, 5);

        // h times 100 divided by 100 gives h back for any ordinary icon size, so lh equals h.
        int lh =
                (h * 100) / 100;

        IconParams params;

        // createIconParams receives h and lh as its x and y, plus the per-icon offsets; every call
        // shares horizontalExtra.
        params =
                createIconParams(
                        h, lh, w, 0,
                        horizontalExtra);

        // rootLayout and the first icon go to GeometryHelper.addViewLinear. Its return value
        // becomes the x offset of the second and seventh icons.
        int secondX =
                GeometryHelper.addViewLinear(
                        rootLayout,
                        LauncherUtils.createIconView(
                                context,
                                activity,
                                apps.get(0),
                                params,
                                params.textSize,
                                callback,
                                config.isPreview),
                        w, 2, h);

        params =
                createIconParams(
                        h, lh, secondX, 0,
                        horizontalExtra);

        rootLayout.addView(
                LauncherUtils.createIconView(
                        context,
                        activity,
                        apps.get(1),
                        params,
                        params.textSize,
                        callback,
                        config.isPreview));

        // Top-row offsets grow by one w plus one h per slot: 3w+2h, 4w+3h, 5w+4h. With w 64 and an
        // h of 100 these are 392, 556 and 720.
        params =
                createIconParams(
                        h, lh, (3 * w) + (2 * h), 0,
                        horizontalExtra);

        rootLayout.addView(
                LauncherUtils.createIconView(
                        context,
                        activity,
                        apps.get(2),
                        params,
                        params.textSize,
                        callback,
                        config.isPreview));

        params =
                createIconParams(
                        h, lh, (4 * w) + (3 * h), 0,
                        horizontalExtra);

        rootLayout.addView(
                LauncherUtils.createIconView(
                        context,
                        activity,
                        apps.get(3),
                        params,
                        params.textSize,
                        callback,
                        config.isPreview));

        params =
                createIconParams(
                        h, lh, (5 * w) + (4 * h), 0,
                        horizontalExtra);

        rootLayout.addView(
                LauncherUtils.createIconView(
                        context,
                        activity,
                        apps.get(4),
                        params,
                        params.textSize,
                        callback,
                        config.isPreview));

        // The second row is lifted by five quarters of h (-125 for h 100, integer division). It
        // reuses the offsets w, secondX, 4w+3h and 5w+4h, so its 3w+2h slot stays empty.
        params =
                createIconParams(
                        h, lh, w,
                        (-h * 5) / 4,
                        horizontalExtra);

        rootLayout.addView(
                LauncherUtils.createIconView(
                        context,
                        activity,
                        apps.get(5),
                        params,
                        params.textSize,
                        callback,
                        config.isPreview));

        params =
                createIconParams(
                        h, lh, secondX,
                        (-h * 5) / 4,
                        horizontalExtra);

        rootLayout.addView(
                LauncherUtils.createIconView(
                        context,
                        activity,
                        apps.get(6),
                        params,
                        params.textSize,
                        callback,
                        config.isPreview));

        params =
                createIconParams(
                        h, lh, (4 * w) + (3 * h),
                        (-h * 5) / 4,
                        horizontalExtra);

        rootLayout.addView(
                LauncherUtils.createIconView(
                        context,
                        activity,
                        apps.get(7),
                        params,
                        params.textSize,
                        callback,
                        config.isPreview));

        params =
                createIconParams(
                        h, lh, (5 * w) + (4 * h),
                        (-h * 5) / 4,
                        horizontalExtra);

        rootLayout.addView(
                LauncherUtils.createIconView(
                        context,
                        activity,
                        apps.get(8),
                        params,
                        params.textSize,
                        callback,
                        config.isPreview));
    }

    /* ===================================================== */
    /* LOAD                                                 */
    /* ===================================================== */

    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public final void onPreExecute() {
        }

        /**
         * Runs on a worker thread. It reads the list from AppDatabase and falls back to AppLoader
         * when that gives null or no entries. The outcome is stored in the shared
         * LauncherState.apps, and the returned String is always null.
         */
        @Override
        public final String doInBackground(String... params) {

            LauncherState.apps = AppDatabase.getInstance().getAppList(context);

            if (LauncherState.apps == null ||
                    LauncherState.apps.size() <= 0) {

                AppLoader loader =
                        new AppLoader();

                LauncherState.apps =
                        loader.loadApps(
                                context,callback);
            }

            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        /**
         * AsyncTask runs this on the UI thread after doInBackground finishes, so adding views is
         * allowed here. It needs rootLayout, which buildContent assigned before starting the task.
         */
        @Override
        public final void onPostExecute(String result) {

            addAppIcons(
                    LauncherState.apps);
        }
    }

    /**
     * Builds one icon's settings, varying only x, y, the two offsets and the extra rules. Margin,
     * padding and typeface come from config; style, colors, text size 31, the 65 icon and shape
     * percentages and the disabled shadow are fixed. Callers read textSize back from the result
     * when creating each view.
     */
    public final IconParams createIconParams(int x, int y, int offsetX, int offsetY, int[] horizontalExtra) {
        IconParams params = new IconParams();
        params.x = x;
        params.y = y;
        params.margin = config.margin;
        params.padding = config.padding;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.showLabel = true;
        params.showIcon = true;
        params.textColor = "FFFFFF";
        params.themeColor = "21eda6";
        params.typeface=config.typeface;
        params.textSize=31;
        params.offsetX=offsetX;
        params.offsetY=offsetY;
        params.iconPercent=65;
        params.shapeHeightPer=65;
        params.extras = horizontalExtra;
        params.showShadow = false;
        return params;
    }

}
