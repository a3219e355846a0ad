/*
 * Builds a launcher home page: fixed answers for the theme getters, then a view tree of dials, a
 * weather box, clock and date widgets, a page indicator and, when at least ten apps exist, ten app
 * icons at computed offsets. setConfig must run before buildContent, since every size, the preview
 * flag and the pager come from config; in preview mode the app list is also captured there.
 * Outside preview, buildContent registers the animated views with Launcher.homeController and
 * stores the clock and date widgets on it. When no app list is cached yet, it loads one on a
 * background task whose completion calls placeAppIcons.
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

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial.DialView;
import app.dial.GlyphView;
import app.dial.LoadingSpinnerView;
import app.layout.LayoutHelper;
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
import app.view.dial.DialIconView;
import app.widget.Refreshable;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;

public final class HiTechThemePage extends ThemeBase {
    /**
     * Root of the page, replaced on each buildContent call and the parent that placeAppIcons adds
     * icons to, so icons placed later by AppLoadTask land on this object's most recently built
     * page.
     */
    public RelativeLayout pageLayout;
    public AppPrefs settings;
    public final Context context;
    public final Activity activity;
    /**
     * Set by setConfig and read everywhere else, so it must be set before buildContent or any icon
     * placement.
     */
    public ThemeConfig config;
    /**
     * Filled only in preview mode, from the app list cached when setConfig ran; live pages read
     * LauncherState.apps instead.
     */
    public List<ListEntry> appInfos;

    @Override
    public String getTitle() {
        return "Leading Hi tech";
    }

    @Override
    public String getColor() {
        // Six hex digits without a leading '#', the same value getAccentColor returns.
        return "808000";
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getItemHeight() {
        return 33;
    }

    @Override
    public int getItemWidth() {
        return 2;
    }

    @Override
    public int getItemSpacing() {
        return 7;
    }

    @Override
    public boolean isScrollable() {
        return false;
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
    public int getMarginTop() {
        return 0;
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
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public String getAccentColor() {
        return "808000";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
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
    public int getGridGap() {
        return 27;
    }

    @Override
    public int getShadowSize() {
        return 6;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isOverlay() {
        return false;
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
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public void initExtras() {
        // no extra init
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    public HiTechThemePage(Context context, Activity activity, AppPrefs settings) {
        this.context = context;
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Preview pages use a snapshot of the cached list; if it is null or holds fewer than ten
        // entries, the preview shows no icons.
        if (config.isPreview) {
            this.appInfos = LauncherState.apps;
        }
    }

    @Override
    public void release() {
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout dockView) {
        // Preview builds on a wallpaper layout of fixed width and height and hosts the dock passed
        // in; a live page is a plain layout whose height follows its parent and gets no dock.
        if (config.isPreview) {
            pageLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(config.width, config.height);
            pageLayout.setLayoutParams(pageParams);
            pageLayout.setBackgroundColor(Color.TRANSPARENT);
            if (dockView != null) {
                pageLayout.addView(dockView);
            }
        } else {
            pageLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            pageLayout.setLayoutParams(pageParams);
        }

        DialIconView shapeView = new DialIconView(context, config.themeColor);
        shapeView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        shapeView.setBackgroundColor(Color.TRANSPARENT);
        pageLayout.addView(shapeView);
        // Only live pages register views with homeController, so preview views never receive its
        // page or theme callbacks.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(shapeView);
        }

        RelativeLayout dateContainer = pageLayout;
        // The central dial takes 40% of the page height, e.g. height 2000 gives size 800.
        int size = config.height * 40 / 100;
        GlyphView rootGlyph = new GlyphView(context, size, size, config.themeColor);
        RelativeLayout.LayoutParams rootGlyphParams = new RelativeLayout.LayoutParams(size, size);
        rootGlyphParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootGlyph.setLayoutParams(rootGlyphParams);
        rootGlyph.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(rootGlyph);
        }

        boolean isAnimationEnabled = settings.getAnimationStatus();
        // The inner dial is one third of the outer one, computed in integer steps: for size 800,
        // 800/2 - 800/6 = 400 - 133 = 267.
        int containerSize = size / 2 - size / 6;
        DialView innerGlyph = new DialView(context, containerSize, containerSize, config.themeColor, config.isPreview);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(containerSize, containerSize);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        innerGlyph.setLayoutParams(containerParams);
        innerGlyph.setBackgroundColor(Color.TRANSPARENT);

        rootGlyph.addView(innerGlyph);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(innerGlyph);
        }

        // The spinner is centred on its own bounds: for containerSize 267, cx = cy = 133.5.
        float cx = containerSize / 2f;
        float cy = containerSize / 2f;
        LoadingSpinnerView dialView = new LoadingSpinnerView(context, containerSize, containerSize, config.themeColor, isAnimationEnabled, cx, cy);
        RelativeLayout.LayoutParams dialViewParams = new RelativeLayout.LayoutParams(containerSize, containerSize);
        dialViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialView.setLayoutParams(dialViewParams);
        dialView.setBackgroundColor(Color.TRANSPARENT);

        innerGlyph.addView(dialView);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(dialView);
            Launcher.homeController.addThemeListener(dialView);
        }

        // dateContainer and weatherContainer are both just pageLayout, so these groups are direct
        // children of the page.
        dateContainer.addView(rootGlyph);

        RelativeLayout weatherContainer = pageLayout;
        // The weather box is a quarter of the height wide and an eighth high; with width 1080 and
        // height 2000 it is 500 x 250, shifted right by 540 - 360 = 180 and up by 2000/6 = 333
        // from its bottom-aligned spot.
        int containerWidth = config.height / 4;
        int containerHeight = config.height / 8;
        int marginRight = config.width / 2 - config.width / 3;
        int textSize2 = config.height / 6;
        WeatherView weatherView = new WeatherView(context, containerWidth, containerHeight, config.themeColor, activity, config.isPreview);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(containerWidth, containerHeight);
        weatherParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // setX and setY called before layout, while left and top are still 0, act as translations,
        // so these offsets stay relative to where the layout rules put the view.
        weatherView.setX(marginRight);
        weatherView.setY(-textSize2);
        weatherView.setLayoutParams(weatherParams);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }

        boolean isAnimEnabled = settings.getAnimationStatus();
        // Both sliding texts fill the whole weather box and overlap inside it; they get theme
        // callbacks but, unlike weatherView, no page callbacks.
        VerticalSlideView scrollingTempText = new VerticalSlideView(context, containerWidth, containerHeight, isAnimEnabled);
        scrollingTempText.setLayoutParams(new RelativeLayout.LayoutParams(containerWidth, containerHeight));
        scrollingTempText.setBackgroundColor(Color.TRANSPARENT);

        weatherView.addView(scrollingTempText);
        if (!config.isPreview) {
            Launcher.homeController.addThemeListener(scrollingTempText);
        }

        HorizontalSlideView scrollingCityText = new HorizontalSlideView(context, containerWidth, containerHeight, isAnimEnabled);
        scrollingCityText.setLayoutParams(new RelativeLayout.LayoutParams(containerWidth, containerHeight));
        scrollingCityText.setBackgroundColor(Color.TRANSPARENT);

        weatherView.addView(scrollingCityText);
        if (!config.isPreview) {
            Launcher.homeController.addThemeListener(scrollingCityText);
        }

        weatherContainer.addView(weatherView);

        SlidingPanelUtils clockFactory = new SlidingPanelUtils();
        // Factory type 33 gives a clock half the page wide and a seventh high, placed 3.5% of the
        // height down and starting two spacing units left of the centre line; height 2000 gives y
        // 70.
        View roundClockView = clockFactory.createViewForType(33, context, activity, config.width / 2, config.height / 7, config.themeColor, config.typeface, config.isPreview);
        roundClockView.setLayoutParams(new RelativeLayout.LayoutParams(config.width / 2, config.height / 7));
        roundClockView.setY(3.5f * config.height / 100);
        roundClockView.setX(config.width / 2f - 2 * config.spacing);
        roundClockView.setBackgroundColor(Color.TRANSPARENT);
        pageLayout.addView(roundClockView);

        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        RelativeLayout timeView = slidingPanelUtils.createViewForType(34, context, activity, config.width / 3, (int) (config.height / 12f), config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(config.width / 3, (int) (config.height / 12f), timeView, Color.TRANSPARENT);
        // A fifth of the height down and five spacing units from the left; height 2000 gives y
        // 400.
        timeView.setY(config.height / 5f);
        timeView.setX(5f * config.spacing);
        pageLayout.addView(timeView);
        // The cast requires factory type 34 to return a TimeWidget; any other view would throw
        // ClassCastException on a live page.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;

        app.widget.TextWidgetFactory clockFactory2 = new app.widget.TextWidgetFactory();
        RelativeLayout textClockView = clockFactory2.createTextWidget(18, context, activity, config.width / 3, config.height / 9, config.themeColor, config.typeface, config.isPreview);
        ViewUtils.setLayoutRule(textClockView, new RelativeLayout.LayoutParams(config.width / 3, config.height / 9), RelativeLayout.ALIGN_PARENT_RIGHT, Color.TRANSPARENT);
        // Aligned to the right edge, pulled left by three spacing units and set half a spacing
        // unit below timeView's top.
        textClockView.setX(-config.spacing * 3f);
        textClockView.setY(config.height / 5f + config.spacing / 2f);
        // Inserted at child index 2 instead of appended, which puts it earlier in drawing order
        // than later children; at least five children already exist here, so the index is in
        // range.
        pageLayout.addView(textClockView, 2);

        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) textClockView;

        RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(33, context, activity, config.width / 3, config.height / 12, config.themeColor, config.typeface, config.isPreview);
        ViewUtils.setLayoutRule(dateView, new RelativeLayout.LayoutParams(config.width / 3, config.height / 12), RelativeLayout.ALIGN_PARENT_LEFT, Color.TRANSPARENT);
        dateView.setY(4.5f * config.height / 100);
        dateView.setX(6f * config.spacing);
        // Index 3 places the date view right after the text clock in child order.
        pageLayout.addView(dateView, 3);

        // As with the time widget, live pages require the date factory to return a DateWidgetView
        // for this cast.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;

        RelativeLayout overlayView = new RelativeLayout(context);
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(config.width / 8, config.width / 8);
        overlayView.setLayoutParams(overlayParams);
        // The rules go on the params object after it is attached; it is the same object, so bottom
        // and horizontal-centre alignment still apply at layout.
        overlayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        overlayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ViewUtils.setLayoutY(-config.height, 27f, overlayView, Color.TRANSPARENT);

        pageLayout.addView(overlayView);
        // The app list button is a square one eighth of the page width, padded by one spacing unit
        // and centred in the overlay; it only gets a click handler on live pages.
        ImageView appListButtonView = new ImageView(context);
        RelativeLayout.LayoutParams appListButtonViewParams = new RelativeLayout.LayoutParams(config.width / 8, config.width / 8);
        LayoutHelper.setIconRule(appListButtonViewParams, RelativeLayout.CENTER_IN_PARENT, appListButtonView, appListButtonViewParams, R.drawable.apps);
        appListButtonView.setPadding(config.spacing, config.spacing, config.spacing, config.spacing);

        overlayView.addView(appListButtonView);

        PageIndicator pageIndicator = new PageIndicator(
                context,
                config.width / 2,               // width
                config.spacing * 2,             // height
                2,
                0,
                "FFFFFF"
        );
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                config.width / 2,
                config.spacing * 2
        );
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Raised an eighth of the height above its bottom-aligned spot, through the same
        // pre-layout translation effect as the weather box.
        pageIndicator.setY(-config.height / 8f);
        lp.setMargins(0, 0, 0, 0);
        WaveMath.setViewLayoutAndColor(pageIndicator, lp, "#00000000");
        pageLayout.addView(pageIndicator);

        if (!config.isPreview) {
            // A live page reuses the cached list when it has entries; otherwise icons appear after
            // AppLoadTask fills the cache. THREAD_POOL_EXECUTOR lets the task run alongside other
            // AsyncTasks instead of queuing behind them on the serial default.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                AppLoadTask appLoadTask = new AppLoadTask();
                appLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                placeAppIcons(LauncherState.apps);
            }
        } else {
            // Uses the snapshot from setConfig, which stays null unless setConfig saw preview
            // mode.
            placeAppIcons(appInfos);
        }

        if (!config.isPreview) {
            // Drawer tab and button click exist only on live pages; the colour strings here carry
            // a '#', unlike the six-digit values from getColor and getTextColor.
            RelativeLayout bottomBarLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, bottomBarLayout);
            pageLayout.addView(bottomBarLayout);
            LauncherUtils.addDrawerTab(bottomBarLayout, context, config.width / 6, config.width / 9, config.spacing * 2, config.height / 2 - config.height / 5 - config.spacing / 2, "#808000", "#FFFFFF", Color.TRANSPARENT);

            appListButtonView.setOnClickListener(new AppListButtonClickListener());
        }

        return pageLayout;
    }

    // Places the first ten apps: four along the bottom, two stacked above the last of them,
    // and four in a two-by-two block centred vertically. With fewer apps the icons are left out.
    public final void placeAppIcons(List<ListEntry> appInfos) {
        // Needs all ten entries; a null or shorter list places nothing and leaves the page as it
        // is.
        if (appInfos == null || appInfos.size() < 10) return;
        // The gap is 6% of the page width, e.g. width 1080 gives 64; iconLabelSize below always
        // equals iconSize.
        int gap = config.width * 6 / 100;
        int[] rf1 = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        int iconSize = ViewHelper.computeIntRatio(gap, 6, config.width, 5);
        int iconLabelSize = iconSize * 100 / 100;
        // Bottom-row y is minus four spacing units, e.g. -40 for spacing 10.
        int bottomY = -config.spacing * 4;
        IconParams iconParams = createIconSpec(iconSize, iconLabelSize, false, gap, bottomY, rf1);

        // addViewLinear adds icon 0, whose spec sits at x = gap, to the page, and its return value
        // becomes icon 1's x.
        iconParams = createIconSpec(iconSize, iconLabelSize, false, GeometryHelper.addViewLinear(pageLayout, LauncherUtils.createIconView(context, activity, appInfos.get(0), iconParams, iconParams.themeColor, settings, config.isPreview), gap, 2, iconSize), bottomY, rf1);

        pageLayout.addView(LauncherUtils.createIconView(context, activity, appInfos.get(1), iconParams, iconParams.themeColor, settings, config.isPreview));

        // Icons 2 and 3 step by one icon plus one gap: with iconSize 150 and gap 64, x is 3*150 +
        // 4*64 = 706, then 4*150 + 5*64 = 920.
        iconParams = createIconSpec(iconSize, iconLabelSize, false, iconSize * 3 + gap * 4, bottomY, rf1);

        pageLayout.addView(LauncherUtils.createIconView(context, activity, appInfos.get(2), iconParams, iconParams.themeColor, settings, config.isPreview));

        iconParams = createIconSpec(iconSize, iconLabelSize, false, iconSize * 4 + gap * 5, bottomY, rf1);

        pageLayout.addView(LauncherUtils.createIconView(context, activity, appInfos.get(3), iconParams, iconParams.themeColor, settings, config.isPreview));

        // Icons 4 and 5 reuse icon 3's x with larger negative y; for iconSize 150 and spacing 10,
        // y is -150 - 60 + 5 = -205, then -300 - 80 + 5 = -375.
        iconParams = createIconSpec(iconSize, iconLabelSize, false, iconSize * 4 + gap * 5, (-iconLabelSize - 6 * config.spacing) + config.spacing / 2, rf1);

        pageLayout.addView(LauncherUtils.createIconView(context, activity, appInfos.get(4), iconParams, iconParams.themeColor, settings, config.isPreview));

        iconParams = createIconSpec(iconSize, iconLabelSize, false, iconSize * 4 + gap * 5, (-iconLabelSize * 2 - 8 * config.spacing) + config.spacing / 2, rf1);

        pageLayout.addView(LauncherUtils.createIconView(context, activity, appInfos.get(5), iconParams, iconParams.themeColor, settings, config.isPreview));

        // The block is vertically centred; its upper and lower rows use y offsets of equal size
        // and opposite sign, -95 and 95 for iconSize 150 and spacing 10.
        int[] rf2 = {RelativeLayout.CENTER_VERTICAL};
        // Left-column x is gap*3/2 + iconSize/2, e.g. 96 + 75 = 171 for gap 64 and iconSize 150.
        iconParams = createIconSpec(iconSize, iconLabelSize, false, gap * 3 / 2 + iconSize / 2, -iconLabelSize / 2 - 2 * config.spacing, rf2);

        // addViewAndScale adds icon 6, and its result, passed through mulDivAdd with iconSize, is
        // the x shared by the right column, icons 7 and 9.
        int secondColumnX = WaveMath.mulDivAdd(iconSize, 7, 2, LayoutHelper.addViewAndScale(pageLayout, LauncherUtils.createIconView(context, activity, appInfos.get(6), iconParams, iconParams.themeColor, settings, config.isPreview), gap, 9, 2));
        iconParams = createIconSpec(iconSize, iconLabelSize, false, secondColumnX, -iconLabelSize / 2 - 2 * config.spacing, rf2);

        pageLayout.addView(LauncherUtils.createIconView(context, activity, appInfos.get(7), iconParams, iconParams.themeColor, settings, config.isPreview));

        iconParams = createIconSpec(iconSize, iconLabelSize, false, gap * 3 / 2 + iconSize / 2, iconLabelSize / 2 + 2 * config.spacing, rf2);

        pageLayout.addView(LauncherUtils.createIconView(context, activity, appInfos.get(8), iconParams, iconParams.themeColor, settings, config.isPreview));

        iconParams = createIconSpec(iconSize, iconLabelSize, false, secondColumnX, iconLabelSize / 2 + 2 * config.spacing, rf2);

        pageLayout.addView(LauncherUtils.createIconView(context, activity, appInfos.get(9), iconParams, iconParams.themeColor, settings, config.isPreview));
    }

    /**
     * Returns a new IconParams per call with this theme's fixed styling: tm becomes x, lm becomes
     * y and rf the layout rules, width is iconSize and height iconLabelSize. Labels are off, click
     * and long-click are on, and themeColor takes config.iconPack.
     */
    public final IconParams createIconSpec(int iconSize, int iconLabelSize, boolean shadowVisible, int tm, int lm, int[] rf) {
        IconParams tp = new IconParams();
        tp.width = iconSize;
        tp.height = iconLabelSize;
        tp.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        tp.margin = config.spacing;
        tp.widthPercent = 100;
        tp.heightPercent = 100;
        tp.iconPercent = (70);
        tp.textSize = config.labelStyle;
        tp.textColor = "FFFFFF";
        tp.typeface = config.typeface;
        tp.themeColor = config.iconPack;
        tp.iconShape = config.iconShape;
        tp.showLabel = false;
        tp.x = tm;
        tp.y = lm;
        tp.labelPercent = 70;
        tp.rules = rf;
        tp.clickable = true;
        tp.longClickable = true;
        return tp;
    }

    // Loads the app list off the UI thread, falling back to the default list, then places the icons.
    public final class AppLoadTask extends AsyncTask<Object, Object, Object> {
        @Override
        public final Object doInBackground(Object[] objects) {
            // The result goes straight into the shared LauncherState.apps, which is how
            // onPostExecute and later pages see it; the task's own return value is always null.
            List<ListEntry> out = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = out;
            // A null or empty database result falls back to AppLoader, whose result replaces the
            // cache even when it is empty too, in which case placeAppIcons places nothing.
            if (out == null || out.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                out = appLoader.loadApps(context, settings);
                LauncherState.apps = out;
            }

            return null;
        }

        @Override
        public final void onPreExecute() {

        }

        @Override
        public final void onProgressUpdate(Object[] values) {

        }

        /**
         * This runs on the UI thread.
         */
        @Override
        public final void onPostExecute(Object s) {
            // Reads the cache written in doInBackground; AsyncTask makes those writes visible
            // here.
            placeAppIcons(LauncherState.apps);
        }
    }

    private final class AppListButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Does nothing when no pager was configured; otherwise jumps to the page index held in
            // rowCount.
            if (config.viewPager != null) {
                config.viewPager.setCurrentItem(rowCount);
            }
        }
    }
}
