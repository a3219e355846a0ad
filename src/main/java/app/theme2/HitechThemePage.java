/*
 * Builds a themed home page and a header page as RelativeLayout trees whose sizes, colours,
 * typeface and preview mode all come from the ThemeConfig in settings, so setConfig has to run
 * before buildContent, getHeaderView or addAppIcons. Outside preview the dials, bars and panels
 * are registered with Launcher.homeController, and the typed widgets are cast and stored in its
 * fields; in preview nothing is registered and a wallpaper view becomes the root. App icons come
 * from appList in preview and from the shared LauncherState.apps otherwise. When that list is
 * empty, AppListLoadTask fills it on a pool thread and then calls addAppIcons on the UI thread,
 * which adds icons into the current pageLayout.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.gauge3.TriangleIconView;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial6.GlowDialView;
import app.dial6.RingDialView;
import app.launcher.indicators.ArcIconView;
import app.layout.LayoutHelper;
import app.battery.BatteryWidgetBuilder;
import app.model.AppLoader;
import app.model.ListEntry;
import launcher.ui.frame.FrameView;
import app.text.WeatherView;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.ui.gauge3.ArrowGlyphView;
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
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class HitechThemePage extends ThemeBase {
    /**
     * In preview the icon list is taken from LauncherState at this moment, and buildContent
     * reads it, so call this first. Every page builder reads settings, so it must be set before
     * any of them.
     */
    public final void setConfig(app.util.ThemeConfig config) {
        settings = config;
        if (config.isPreview) {
            appList = app.util.LauncherState.apps;
        }
    }

    /**
     * Root of the main page, replaced on each buildContent call; addAppIcons adds to whatever
     * layout is held here when it runs, including when AppListLoadTask finishes after buildContent
     * has returned.
     */
    public RelativeLayout pageLayout;
    /**
     * Root built by getHeaderView, separate from pageLayout and never read by the icon code.
     */
    public RelativeLayout footerLayout;
    public app.util.ThemeConfig settings;

    public final Context context;
    public final Activity activity;
    /**
     * Passed on to each icon view, to AppLoader when the database list is empty, and to the
     * weather widget factory in getHeaderView.
     */
    public final AppPrefs listener;
    /**
     * Set only by setConfig in preview mode and read only on the preview path of buildContent;
     * live pages take icons from LauncherState.apps instead.
     */
    public List<ListEntry> appList;

    public HitechThemePage(Context context2, Activity activity2, AppPrefs listener2) {
        context = context2;
        activity = activity2;
        listener = listener2;
    }

    /**
     * These overrides return fixed values and read no fields, so unlike the builders they work
     * even before setConfig has been called.
     */
    @Override
    public boolean isLabelVisible() {
        return true;
    }

    /**
     * Colour strings here carry no leading '#'; buildContent treats settings.color the same way
     * and prefixes '#' itself before passing it to the drawer tab.
     */
    @Override
    public String getColor() {
        return "46b4f0";
    }

    @Override
    public String getTitle() {
        return "Latest hitech";
    }

    @Override
    public int getItemHeight() {
        return 145;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 19;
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
    public int getIconShape() {
        return 0;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public void initExtras() {
    }

    @Override
    public String getAccentColor() {
        return "46b4f0";
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getShadowSize() {
        return 6;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public void release() {
    }

    @Override
    public int getGridGap() {
        return 26;
    }

    @Override
    public int getMarginTop() {
        return 1;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }


    @Override
    public RelativeLayout buildContent(RelativeLayout existingLayout) {

        // In preview the root is a wallpaper view of the full settings.width × settings.height,
        // cleared to transparent, and any layout passed in becomes its first child; live pages get
        // a plain layout of page width and match-parent height, and existingLayout is not used.
        if (settings.isPreview) {
            pageLayout = androidx.activity.WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            pageLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, settings.height));
            pageLayout.setBackgroundColor(0x00000000);
            if (existingLayout != null) {
                pageLayout.addView(existingLayout);
            }
        } else {
            pageLayout = new RelativeLayout(context);
            pageLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        //Hitech8

        pageLayout.addView(createRotatedBar(context, settings.width, settings.width / 6 * 2 / 3,settings.color));

        //Hitech7

        ArrowGlyphView backHolder = new ArrowGlyphView(context, settings.width, settings.width / 6 * 2 / 3, settings.color);

        // Height is width / 6 * 2 / 3 with integer division at each step, 120 for a width of 1080,
        // the same as the rotated bar added just before; this second bar is not rotated and is
        // pinned to the bottom edge.
        RelativeLayout.LayoutParams barLayoutParams = new RelativeLayout.LayoutParams(settings.width, settings.width / 6 * 2 / 3);
        backHolder.setLayoutParams(barLayoutParams);

        // The rule is added after setLayoutParams and still applies, because the view keeps this
        // same params object and has not been laid out yet.
        barLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        backHolder.setBackgroundColor(Color.parseColor("#00FF00FF"));     // transparent background

        // Only live pages register their views with the home controller; preview views are built
        // but left unregistered.
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(backHolder);
        }
        pageLayout.addView(backHolder);

        //Hitech6
        RelativeLayout l11 = new RelativeLayout(context);
        // Both side containers measure width / 2 + width / 16 by height / 4, 607 × 480 for 1080 ×
        // 1920, and sit 13% down the page at y 249.6.
        int parH=  (settings.width / 2+settings.width / 16);
        int parI=  settings.height / 4;
        // The params returned here receive ALIGN_PARENT_RIGHT just below, so this container starts
        // at the right edge and setX then shifts it a further margin * 2 from there.
        RelativeLayout.LayoutParams passwordParams = AngleMath.applyLayoutParams(parH, parI, l11);
        l11.setX(settings.margin * 2);
        l11.setY(settings.height*13/100.0f + 0);
        passwordParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Dial side is 22% of the height, 422 px at 1920; the widget nested in it uses 17%, 326
        // px, so it fits inside the dial.
        int dialSize = settings.height * 22 / 100;
        ArcIconView v12 = new ArcIconView(context,settings.color,settings.typeface,dialSize,dialSize);

        RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(dialSize, dialSize);
        v12.setLayoutParams(params12);
        params12.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The dial is moved up by margin - 1, while the widget inside it is moved 1.5 × margin
        // below the dial's centre.
        v12.setY(-settings.margin+1);
        v12.setBackgroundColor(Color.parseColor("#0039E2AC"));

        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(v12);
        }
        l11.addView(v12);
        int batteryDialSize = settings.height * 17 / 100;
        // Type 49 from TextWidgetFactory, given the same colour and typeface as the dial and
        // nested inside the dial below.
        View circularWidget2 = new app.widget.TextWidgetFactory().createTextWidget(49,
                context, activity,
                batteryDialSize,
                batteryDialSize,
                settings.color,
                settings.typeface,
                settings.isPreview
        );

        RelativeLayout.LayoutParams pk = new RelativeLayout.LayoutParams(batteryDialSize, batteryDialSize);
        circularWidget2.setLayoutParams(pk);
        pk.addRule(RelativeLayout.CENTER_IN_PARENT);
        circularWidget2.setBackgroundColor(0x00000000);
        circularWidget2.setY(settings.margin*3/2f-0);
        // The cast requires createWidget(49, ...) to return an app.widget.Refreshable, or it
        // throws ClassCastException. This assignment runs only outside preview.
        if (!settings.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) circularWidget2;

        v12.addView(circularWidget2);
        pageLayout.addView(l11);

        //Hitech5
        RelativeLayout l1 = new RelativeLayout(context);
        // Same size and vertical position as the right-hand container, but with no alignment rule
        // it starts at the left edge, and setX moves it margin px further left.
        int parX=  (settings.width / 2+settings.width / 16);
        int parL=  settings.height / 4;
        int party= settings.margin;
        String font = settings.color;
        ViewUtils.setLayoutSize(parX, parL, l1);
        l1.setX(-party);
        l1.setY(settings.height*13/100.0f + 0);

        int dialSize2 = settings.height * 22 / 100;
        ArcIconView v2 = new ArcIconView(context,font,settings.typeface,dialSize2,dialSize2);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dialSize2, dialSize2);
        v2.setLayoutParams(params2);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        v2.setY(-party+1);
        v2.setBackgroundColor(Color.parseColor("#0039E2AC"));

        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(v2);
        }
        l1.addView(v2);

        int batteryDialSize1 = settings.height * 17 / 100;

        // Create the widget using the factory
        View circularWidget = new BatteryWidgetBuilder().createBatteryWidget(
                145,
                context, activity,
                batteryDialSize1,
                batteryDialSize1,
                font,
                settings.typeface,
                settings.isPreview // Pass the preview state
        );
        // Set Layout Params to center the widget within the v2 container
        RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(batteryDialSize1, batteryDialSize1);
        // Type 145 from BatteryWidgetBuilder, centred in the left dial and moved down by 1.5 ×
        // margin like its right-hand counterpart.
        circularWidget.setLayoutParams(pl);
        pl.addRule(RelativeLayout.CENTER_IN_PARENT);
        circularWidget.setBackgroundColor(0x00000000);
        circularWidget.setY(party*3/2f);
        if (!settings.isPreview) {
            // Outside preview the type-145 widget must be an app.battery.Refreshable, or this cast
            // throws ClassCastException.
            Launcher.homeController.batteryWidget = (app.battery.Refreshable) circularWidget;
        }
        v2.addView(circularWidget);
        pageLayout.addView(l1);

        String fonts = settings.color;

        // 24% of the height and half of that, 460 and 230 at height 1920, passed to the type-34
        // panel and to its sizing helper in the same order.
        int pH = (settings.height* 24 / 100);
        int pW = (pH / 2);
        SlidingPanelUtils ucf = new SlidingPanelUtils();
        RelativeLayout CW = ucf.createViewForType(
                34,
                context,
                activity,
                pH,
                pW,
                fonts,
                settings.typeface,
                settings.isPreview
        );
        ViewUtils2.setSizeBackgroundAndRule(pH, pW, CW,0, RelativeLayout.CENTER_HORIZONTAL);
        // Placed 3% of the height down, 57.6 px at 1920, and centred horizontally by the rule set
        // just above.
        CW.setY(settings.height*3/100.0f);


        // The cast runs in preview as well, so type 34 must yield a TimeWidget in both modes. The
        // assignment runs only outside preview.
        TimeWidget CH = (TimeWidget) CW;
        if (!settings.isPreview) Launcher.homeController.timeWidget = CH;

        // Inserted at index 1 rather than appended, so the dials, toggles and icons added after it
        // draw on top of it; on a live page it lands between the rotated bar and the bottom bar.
        pageLayout.addView(CW,1);


        //Hitech4

        int wd = settings.width / 4;
        // A quarter of the width and 30% of the height, placed at 52% of the height. The cast to
        // ToggleStateListener is made only outside preview.
        int hi = settings.height * 30 / 100;
        WidgetBuilder wFactory = new WidgetBuilder();
        RelativeLayout toggleWidgetView = wFactory.createWidget(
                60,
                context,
                activity,
                wd,
                hi,
                settings.color,
                settings.typeface,
                settings.isPreview
        );

        ViewUtils2.setSizeAndBackground(wd, hi, toggleWidgetView,0);
        // For 1080 × 1920 this gives 270 × 576 at y 998.4; no horizontal rule is added, so it
        // stays at the left edge.
        toggleWidgetView.setY(settings.height*52/100.0f);
        if (!settings.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleWidgetView;
        pageLayout.addView(toggleWidgetView);

//Hitech3
        int item_width= settings.height*25/100;

// 1. Create the container
        RelativeLayout musicWidgetContainer = new RelativeLayout(context);
        // A square of 25% of the height, 480 px at 1920, centred on the page; the glow dial fills
        // it and the ring dial fills the glow dial.
        RelativeLayout.LayoutParams musicParams = new RelativeLayout.LayoutParams(item_width, item_width);
        musicWidgetContainer.setLayoutParams(musicParams);
        musicParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicWidgetContainer.setBackgroundColor(0x00000000);

        GlowDialView gd=new GlowDialView(context, font, item_width, item_width);
        RelativeLayout.LayoutParams PM = new RelativeLayout.LayoutParams(item_width, item_width);
        gd.setLayoutParams(PM);
        PM.addRule(RelativeLayout.CENTER_IN_PARENT);
        gd.setBackgroundColor(0x00000000);

        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(gd);
        }

        musicWidgetContainer.addView(gd);


// Create the ring dial on top of the glow dial
        RingDialView displayView = new RingDialView(context, font, item_width, item_width,settings.isPreview);
        // Reuses the glow dial's params object, so it also gets CENTER_IN_PARENT and the same
        // square size; changing those params changes both views.
        displayView.setLayoutParams(PM);
        displayView.setBackgroundColor(0x00000000);

// Register it with the launcher
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(displayView);
        }

// Add the ring dial into the glow dial
        gd.addView(displayView);


// Set the click listener on the top view
        if (!settings.isPreview) {
            // Clicks are handled on the glow dial, which holds the ring dial; preview pages get no
            // click listener.
            gd.setOnClickListener(new PageClickListener(this));
        }

// Add the final container to the page
        pageLayout.addView(musicWidgetContainer);

        //Hitech2
        PageIndicator indi = new PageIndicator(context, settings.width/2, settings.margin*2, 3, 1, "FFFFFF");
        // Half the page width by twice the margin, aligned to the bottom and centred horizontally.
        RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(settings.width/2, settings.margin*2);
        ViewHelper.applyRulesAndParams(cp, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL, indi, cp);
        indi.setBackgroundColor(Color.parseColor("#00000000"));
        pageLayout.addView(indi);


        // Preview draws icons at once from appList. Live pages use LauncherState.apps when it has
        // entries; otherwise the loader task fills it and adds the icons only after this method
        // has returned, so the layout returned here starts with no icons.
        if (settings.isPreview) {
            addAppIcons(appList);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new AppListLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }

        //Hitech1
        if (!settings.isPreview) {

            // Live pages only: a wrap-content holder added after the other views built here, so
            // the drawer tab inside it draws above them.
            RelativeLayout sv = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, sv);
            pageLayout.addView(sv);


            // For 1080 × 1920: tabWidth 216, tabHeight 135, tabX 864, tabY 960 - 240 = 720.
            int tabWidth = settings.width / 5;
            int tabHeight = settings.width / 8;
            int tabX = settings.width - tabWidth;
            int tabY = (settings.height / 2-settings.height/8);
            // The tab colour is settings.color with '#' prepended, so the stored colour is
            // expected without the '#'.
            LauncherUtils.addDrawerTab(sv, context, tabWidth, tabHeight, tabX, tabY, ViewHelper.newBuilder("#").append(settings.color).toString(), "#FFFFFF", 180);
        }


        return pageLayout;
    }

    @Override
    public RelativeLayout getHeaderView() {
        // Preview again uses a full-size wallpaper view, but with colour index 0 instead of
        // settings.wallpaperColorIndex, and nothing is nested in it.
        if (settings.isPreview) {
            footerLayout = androidx.activity.WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, 0);
            footerLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, settings.height));
            footerLayout.setBackgroundColor(0x00000000);
        } else {
            footerLayout = new RelativeLayout(context);
            footerLayout.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Top panel
        int panelWidth = settings.width;
        // Full page width and margin / 2 + width / 3 tall, 370 px for width 1080 with margin 20,
        // placed 3% of the height down.
        int panelHeight = settings.margin / 2 + panelWidth / 3;
        RelativeLayout topPanel = new app.widget.TextWidgetFactory().createTextWidget(44, context, activity, panelWidth, panelHeight, settings.color, settings.typeface, settings.isPreview);
        ViewUtils2.setSizeAndBackground(panelWidth, panelHeight, topPanel, 0);
        topPanel.setY(settings.height * 3 / 100.0f);
        if (!settings.isPreview) {
            // buildContent stores its own type-49 widget in this same field, so outside preview
            // whichever builder runs last leaves its widget there.
            Launcher.homeController.textWidget = (app.widget.Refreshable) topPanel;
        }
        footerLayout.addView(topPanel);

        // Added after the top panel, so the rotated bar at the top edge draws over the part of the
        // panel it overlaps.
        footerLayout.addView(createRotatedBar(context, settings.width, settings.width / 6 * 2 / 3, settings.color));

        // Framed panel in the middle
        int frameWidth = settings.width / 3;
        int frameY = settings.height / 4;
        String frameFont = settings.color;
        // One third of the width wide and three quarters of that tall, 360 × 270 for width 1080,
        // placed a quarter of the height down (480 px at 1920) and centred horizontally.
        int frameHeight = frameWidth * 3 / 4;
        FrameView frame = new FrameView(context, frameWidth, frameHeight, frameFont);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
        frameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        frame.setLayoutParams(frameParams);
        frame.setX(0);
        frame.setY(frameY);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(frame);
        }
        LauncherUtils.setRoundedRectBackground(frame, "00000000", frameFont, settings.margin / 8, 0);
        // Constructed with a square frameWidth size but laid out at frameWidth × frameWidth / 2,
        // 360 × 180 for width 1080, centred inside the frame.
        WeatherView frameContent = new WeatherView(context, frameWidth, frameWidth, frameFont, activity, settings.isPreview);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(frameWidth, frameWidth / 2);
        frameContent.setLayoutParams(contentParams);
        frameContent.setBackgroundColor(0x00000000);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        frameContent.setGravity(Gravity.CENTER);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(frameContent);
        }
        frame.addView(frameContent);
        footerLayout.addView(frame);

        // Bottom bar
        int barHeight = settings.height / 18;
        // One eighteenth of the height tall, 106 px at 1920, spanning the full width along the
        // bottom.
        TriangleIconView bottomBar = new TriangleIconView(context, settings.width, barHeight, settings.color);
        RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(settings.width, barHeight);
        bottomBar.setLayoutParams(bottomBarParams);
        bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setBackgroundColor(0x00000000);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(bottomBar);
        }
        footerLayout.addView(bottomBar);

        // App grid at the bottom
        int screenHeight = settings.height;
        // Height comes from WaveMath.mulDivAdd applied to the screen height, 10, 100 and the
        // height minus a third of it; the width is half the screen height, 960 px at 1920.
        int gridHeight = WaveMath.mulDivAdd(screenHeight, 10, 100, screenHeight - screenHeight / 3);
        int gridWidth = screenHeight / 2;
        RelativeLayout appGrid = new app.weather.WeatherWidgetFactory().createWeatherWidget(37, context, activity, gridWidth, gridHeight, settings.color, settings.typeface, settings.isPreview, listener);
        ViewUtils2.setSizeAndRules(gridWidth, gridHeight, appGrid, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        appGrid.setBackgroundColor(0x00000000);
        footerLayout.addView(appGrid);
        if (!settings.isPreview) {
            // Outside preview the type-37 widget must be an app.weather.Refreshable, or this cast
            // throws ClassCastException; it is registered as a lifecycle listener, not as a page
            // listener.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) appGrid);
        }
        return footerLayout;
    }

    /**
     * Builds a full-width bar holdH tall, turned 180°, with no alignment rule, so it lands at the
     * parent's top-left, the opposite edge from the unrotated bottom bar in buildContent. It reads
     * settings.isPreview, so setConfig must already have run, and the caller adds the returned
     * view itself.
     */
    public final RelativeLayout createRotatedBar(Context context, int currentScreenWidth, int holdH,String settFontName) {
        // Create the ArrowGlyphView
        ArrowGlyphView bar = new ArrowGlyphView(context, currentScreenWidth, holdH,settFontName);
        // Set its layout params
        RelativeLayout.LayoutParams barLayoutParams = new RelativeLayout.LayoutParams(currentScreenWidth, holdH);
        bar.setLayoutParams(barLayoutParams);

        bar.setRotation(180f); // Rotate the entire bar

        // Set background of the bar
        bar.setBackgroundColor(Color.parseColor("#00FF00FF")); // transparent background


        // Register the bar with the launcher outside of preview
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(bar);
        }

        // Return the bar to be added to the page
        return bar;
    }

    /**
     * Asynchronous task to load the list of installed apps in the background.
     */
    public final class AppListLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            // This method is executed on the UI thread before doInBackground() starts.
        }

        /**
         * The database list comes first, and AppLoader is used only when that list is null or
         * empty; the result goes into the shared LauncherState.apps, so later live buildContent
         * calls reuse it without loading again.
         */
        @Override
        public String doInBackground(final String... params) {
            // This executes on a background thread
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context,listener);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
            // This executes on the UI thread.
        }

        /**
         * If fewer than ten apps were found, addAppIcons returns here without placing anything.
         */
        @Override
        public void onPostExecute(String result) {
            // This executes on the UI thread after doInBackground() is finished.
            addAppIcons(LauncherState.apps);
        }
    }


    /**
     * Adds the app icons to the theme layout: four dock icons at the bottom and six icons placed on a circle.
     *
     * @param appList The list of application entries to display.
     */
    public final void addAppIcons(List<ListEntry> appList) {

        // The icons need ten entries: indices 0 to 3 go to the dock and 4 to 9 to the
        // circle, and with fewer none are placed. In preview the list comes from setConfig, so
        // setConfig must run before this.
        if (appList == null || appList.size() < 10) return;
        final int hotseatSize = settings.width*7/100;

        // For width 1080: grtf 75, centreWidth 375, dockpadding (1080 - 375) / 5 = 141, so each
        // dock icon is 141 × 141.
        int grtf=settings.width*7/100;
        int centreWidth=(5*grtf);

        int dockpadding=(settings.width-centreWidth)/5;
        int dddd=(settings.width-centreWidth)/4;
        int iconHeight = dockpadding * 100 / 100;

        // Icons 0 and 1 are aligned only to the bottom; icons 2 and 3 are also aligned right and
        // reuse the left-hand x values with the sign flipped, mirroring the pair.
        final int[] rule4 = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        final int[] rule3 = {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT};
        // --- Left Hotseat ---
        int margin = -(settings.isPreview ? settings.margin : settings.margin)*5;
        final int relX1 = ((grtf * 2))-settings.margin*2;
        final int relY1 =margin+settings.margin*3;

        // Icon 0 is handed to this helper and is not added anywhere else in this method; the int
        // it returns becomes the x of icon 1 and, negated, of icon 2.
        int sOne= GeometryHelper.addViewLinear(
        pageLayout,
        LauncherUtils.createIconView(context, activity, appList.get(0), createIconParams(dockpadding, iconHeight, relX1, relY1, rule4), 26, listener,settings.isPreview),
        hotseatSize, 3, dockpadding);

        int relY2 = margin+settings.margin;

        pageLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(1), createIconParams(dockpadding, iconHeight,sOne,relY2, rule4),26,listener,settings.isPreview));



        int r_rY1 = margin+settings.margin;
        int r_Y1 =margin+settings.margin*3;

        // --- Right Hotseat ---
        pageLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(2), createIconParams(dockpadding, iconHeight, -sOne, r_rY1, rule3),26,listener,settings.isPreview));

// Outer right icon
        pageLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(3), createIconParams(dockpadding, iconHeight, -relX1, r_Y1, rule3),26,listener,settings.isPreview));
        // For 1080 × 1920 the circle container is 540 wide and 576 tall, then moved up by 192 and
        // right by 540.
        final int h_separationLineTopm = settings.height*30/100;
        final int h_separationLineSize = settings.height*10/100;
        final int h_separationLineHHSize =  settings.width*50/100 ;
        final int spacing = settings.width / 40;
        RelativeLayout separationLine = new RelativeLayout(context);
        GeometryHelper.setBackgroundColorLayout(h_separationLineHHSize, h_separationLineTopm, RelativeLayout.ALIGN_PARENT_BOTTOM, separationLine, 0);
        separationLine.setY(-h_separationLineSize);
        separationLine.setX(settings.width * 50 / 100.0f);

        // Each circle icon is width / 6 - spacing / 2, which is 180 - 13 = 167 px for width 1080.
        final int gridSize = settings.width/6-spacing/2; // Desired size for each grid icon


        final int centerX = h_separationLineHHSize / 2;
        final int centerY = h_separationLineTopm / 2;

        // Radius of the circle, kept inside the container by a buffer from its edge
        final int buffer = spacing*4;
        // The radius is half the container width minus four spacings, 270 - 108 = 162 for width
        // 1080, around a centre at (270, 288).
        final int radius = centerX - buffer;

        int gridStartIndex = 4; // Start with the grid icons

        // Exactly six entries, indices 4 to 9, are taken; the size check at the top guarantees
        // they exist.
        for (int i = 0; i < 6; i++) {
            // Six icons spaced 60 degrees apart, starting at 30 degrees
            final double angleDegrees = i * 60 + 30.0f;
            final double angle = AngleMath.toRadians(angleDegrees, angleDegrees, angleDegrees, Math.PI, 180.0);

            // Calculate the position on the circle using the radius and the angle
            final int startX = (int) GeometryHelper.sinOffset(angle, radius, radius, radius, centerX, centerX, centerX);
            final int startY = (int) WaveMath.cosScaleOffset(angle, radius, radius, radius, centerY, centerY, centerY);

            // --- Calculate final grid position (relative to container), centered ---
            final int finalX = startX - (gridSize / 2);
            // Subtracting half the icon size, 83 for 167, puts the icon's centre rather than its
            // corner on the computed point.
            final int finalY = startY - (gridSize / 2);

            IconParams c_params = new IconParams();
            // Set the position and size of the icon
            c_params.width = gridSize;
            c_params.height = gridSize;
            c_params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
            c_params.margin = settings.margin;
            c_params.widthPercent = 100;
            c_params.heightPercent = 100;
            c_params.iconPercent = 60;
            c_params.textColor = settings.textColor;
            c_params.textColor = "FFFFFF";
            c_params.typeface = settings.typeface;
            c_params.iconShape = 25;
            c_params.themeColor = settings.color;
            c_params.showLabel = false;
            c_params.x = finalX;
            c_params.y = finalY;
            c_params.labelPercent = 80;
            c_params.clickable = true;
            c_params.longClickable = true;

            // gridStartIndex runs from 4 to 9; these icons pass shape 25, where the dock icons
            // pass 26.
            final RelativeLayout view = LauncherUtils.createIconView(context, activity, appList.get(gridStartIndex++), c_params,25,listener,settings.isPreview);
            separationLine.addView(view);


        }
        // The container is added only after all six icons are inside it, and it draws above the
        // dock icons added earlier.
        pageLayout.addView(separationLine);

    }

    /**
     * marginRight and marginBottom are stored as x and y; the rules array is stored as given, so
     * the rule arrays from addAppIcons are shared by several params.
     */
    public final IconParams createIconParams(int width, int height,int marginRight,int marginBottom, int[] rules) {


        IconParams p = new IconParams();
        p.width = width;
        p.height = height;
        p.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        p.margin = settings.margin;
        p.widthPercent = 95;
        p.heightPercent= 95;
        p.iconPercent = 60;
        p.textColor = settings.textColor;
        p.textColor = "FFFFFF";
        p.typeface = settings.typeface;
        p.iconShape = 26;
        p.themeColor = settings.color;
        p.showLabel = false;
        p.x= marginRight;
        p.y= marginBottom;
        p.labelPercent = 90;
        p.rules = rules;
        p.clickable = true;
        p.longClickable = true;
        return p;
    }

}
