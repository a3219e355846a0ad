/*
 * Builds one themed launcher home page as a RelativeLayout holding two arrow glyphs, a centred
 * dial with a triangle spinner inside it, four text, time and battery widgets, a bottom bar with
 * an app-tray button, a page indicator, and eight app icons. setConfig must run before
 * buildContent, which reads config throughout and, in preview, uses the app list that setConfig
 * captured. Outside preview, the glyphs, dial, spinner and widgets are handed to
 * Launcher.homeController. Icons come either from the cached LauncherState.apps or from
 * AppListLoader, which fills that shared list on a worker thread and then calls setContent on the
 * main thread.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.ui.gauge3.ArrowGlyphView;
import app.ui.gauge4.DialView;
import app.ui.gauge4.TriangleSpinner;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.widget.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class StripThemePage extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs provider;

    /**
     * Set only by buildContent; setContent adds its icons here, so buildContent must run first or
     * setContent fails on a null layout.
     */
    public RelativeLayout rootLayout;
    /**
     * Assigned only in preview, as the LauncherState.apps reference held at the moment setConfig
     * runs; a later reassignment of LauncherState.apps by the loader does not change it.
     */
    public List<ListEntry> apps;
    public ThemeConfig config;

    public StripThemePage(Context ctx, Activity act, AppPrefs prefs) {
        context = ctx;
        activity = act;
        provider = prefs;
    }

    @Override
    public void initExtras() {

    }

    /**
     * Fixed theme values follow; this icon style string is the same one createIconConfig sets on
     * every icon it builds.
     */
    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getAccentColor() {
        return "00FFFF";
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
    public int getIconSize() {
        return 0;
    }

    /**
     * Store the config before buildContent or setContent is called, because both read it without a
     * null check.
     */
    @Override
    public void setConfig(ThemeConfig cfg) {
        config = cfg;
        if(cfg.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout wrapper) {
        // The preview root comes from the wallpaper factory at the exact configured size and is
        // the only branch that uses wrapper, adding it as a child when it is non-null; the live
        // root is full width and matches the parent's height.
        if(config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height,
                    activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(rootParam);

            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (wrapper != null) {
                rootLayout.addView(wrapper);
            }
        }
        else {
            rootLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(rootParam);
        }

        int upArrowWidth = config.width;
        // Integer division runs at each step, so for a width of 1080 the glyph height is
        // 1080/6=180, then 360, then 120.
        int upArrowHeight = ((config.width/6)*2)/3;
        ArrowGlyphView upGlyph = new ArrowGlyphView(context, upArrowWidth, upArrowHeight, config.themeColor);
        RelativeLayout.LayoutParams upArrowPram = new RelativeLayout.LayoutParams(upArrowWidth, upArrowHeight);
        upGlyph.setLayoutParams(upArrowPram);
        // Turning the top glyph by 180 degrees makes it the mirror image of the second glyph,
        // which stays unrotated and sits on the bottom edge.
        upGlyph.setRotation(180);
        upGlyph.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(upGlyph);
        }
        rootLayout.addView(upGlyph);

        int upArrowWidth1 = config.width;
        int upArrowHeight1 = ((config.width/6)*2)/3;
        ArrowGlyphView upGlyph1 = new ArrowGlyphView(context, upArrowWidth1, upArrowHeight1, config.themeColor);
        RelativeLayout.LayoutParams upArrowPram1 = new RelativeLayout.LayoutParams(upArrowWidth1, upArrowHeight1);
        upGlyph1.setLayoutParams(upArrowPram1);
        // The rule goes onto the params object already attached to the view, so it still applies
        // when the glyph is laid out.
        upArrowPram1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        upGlyph1.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(upGlyph1);
        }
        rootLayout.addView(upGlyph1);

        // The dial is a square 30% of the page height, so 1920 gives 576 by 576; the spinner below
        // has the same size, is centred inside the dial, and takes the dial's centre (288, 288) as
        // its last two arguments.
        int dialWidth = (config.height*30)/100;
        int dialHeight = dialWidth;
        DialView dialView = new DialView(context, dialWidth, dialHeight, config.themeColor, config.isPreview);
        RelativeLayout.LayoutParams dialPram = new RelativeLayout.LayoutParams(dialWidth, dialHeight);
        dialPram.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialView.setLayoutParams(dialPram);
        dialView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(dialView);
        }

        boolean anim = provider.getAnimationStatus();
        TriangleSpinner triangleSpinner = new TriangleSpinner(context, dialWidth, dialHeight, config.themeColor, config.isPreview, anim,
                dialWidth/2f, dialHeight/2f);
        RelativeLayout.LayoutParams triangleSpinnerPram = new RelativeLayout.LayoutParams(dialWidth, dialHeight);
        triangleSpinnerPram.addRule(RelativeLayout.CENTER_IN_PARENT);
        triangleSpinner.setLayoutParams(triangleSpinnerPram);
        triangleSpinner.setBackgroundColor(Color.TRANSPARENT);
        dialView.addView(triangleSpinner);
        // The spinner is the only view here registered both as a page listener and as a theme
        // listener.
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(triangleSpinner);
            Launcher.homeController.addThemeListener(triangleSpinner);
        }
        rootLayout.addView(dialView);

        // A height of 1920 gives 1920*18/100 = 345 after integer truncation, for both sides of the
        // square widget.
        int batteryViewWidth = (config.height*18)/100;
        int batteryViewHeight = batteryViewWidth;
        RelativeLayout batteryView = new app.widget.TextWidgetFactory().createTextWidget(18, context,
                activity, batteryViewWidth, batteryViewHeight, config.themeColor, config.typeface, config.isPreview);
        ViewHelper.applyLayoutParams(batteryViewWidth, batteryViewHeight, batteryView, RelativeLayout.CENTER_IN_PARENT);
        ViewUtils.setLayoutY((27*config.height), 100f, batteryView, 0);
        // These casts require the builders to return these exact types, otherwise
        // ClassCastException. Like the register calls, these fields are assigned only outside
        // preview.
        if (!config.isPreview) Launcher.homeController.textWidget = (Refreshable) batteryView;
        // The four widgets are inserted at child indexes 0 to 3, so they come before the glyphs
        // and dial in child order and are drawn beneath them.
        rootLayout.addView(batteryView, 0);

        // The time widget is 24% of the height wide and half as tall: 1920 gives 460 by 230, and
        // it sits 3% of the height (57.6) from the top.
        int dateViewWidth = (24*config.height)/ 100;
        int dateViewHeight = dateViewWidth / 2;
        RelativeLayout timeWidgetView = new SlidingPanelUtils().createViewForType(34, context, activity, dateViewWidth, dateViewHeight, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(dateViewWidth, dateViewHeight, timeWidgetView, 0, RelativeLayout.CENTER_HORIZONTAL);
        timeWidgetView.setY((3* config.height)/ 100f);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidgetView;
        rootLayout.addView(timeWidgetView, 1);

        // For a height of 1920 the side widgets are 441 wide and (441*2/3) - 441/9 = 294 - 49 =
        // 245 tall, and barMargin puts both 307 from the top.
        int widgetWidth = (23* config.height)/ 100;
        int widgetHeight = ((widgetWidth*2)/3)-(widgetWidth/9);
        int barMargin = (config.height*16)/100;
        RelativeLayout graphicsWidgetView = new app.battery.BatteryWidgetBuilder().createBatteryWidget(18, context,
                activity, widgetWidth, widgetHeight, config.themeColor, config.typeface, config.isPreview);
        // The two side widgets share the same size and vertical offset and differ only in which
        // parent edge they align to.
        GeometryHelper.setBackgroundColorLayout(widgetWidth, widgetHeight, RelativeLayout.ALIGN_PARENT_RIGHT, graphicsWidgetView, 0);
        graphicsWidgetView.setY((barMargin));
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) graphicsWidgetView;
        rootLayout.addView(graphicsWidgetView, 2);

        RelativeLayout lPathWidgetView = new app.widget.TextWidgetFactory().createTextWidget(18, context,
                activity, widgetWidth, widgetHeight, config.themeColor, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(widgetWidth, widgetHeight, RelativeLayout.ALIGN_PARENT_LEFT, lPathWidgetView, 0);
        lPathWidgetView.setY((barMargin));
        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) lPathWidgetView;
        rootLayout.addView(lPathWidgetView, 3);

        // Half again the configured margin, so a margin of 20 gives 30 pixels of padding on every
        // side of the tray icon.
        int allIconsMargin = (3*config.margin)/2;

        RelativeLayout bottomBar = new RelativeLayout(context);
        // The bottom bar is a square one eighth of the width (135 for 1080), centred on the bottom
        // edge.
        int bottomBarSize = config.width/8;
        RelativeLayout.LayoutParams bottomBarParam = new RelativeLayout.LayoutParams(bottomBarSize, bottomBarSize);
        bottomBar.setLayoutParams(bottomBarParam);
        bottomBarParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBarParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ViewUtils.setLayoutY(-config.height, 30f, bottomBar, 0);
        // Index 6 needs at least six existing children, or addView throws; at this point the root
        // holds seven: two glyphs, the dial and the four widgets.
        rootLayout.addView(bottomBar, 6);

        ImageView appTray = new ImageView(context);
        int appTraySize = config.width/8;
        RelativeLayout.LayoutParams appTrayParam = new RelativeLayout.LayoutParams(appTraySize, appTraySize);
        LayoutHelper.setIconRule(appTrayParam, RelativeLayout.CENTER_IN_PARENT, appTray, appTrayParam, R.drawable.apps);
        appTray.setPadding(allIconsMargin, allIconsMargin, allIconsMargin, allIconsMargin);
        bottomBar.addView(appTray);

        // The indicator spans half the page width and twice the margin in height, centred on the
        // bottom edge.
        PageIndicator pagerIndicator = new PageIndicator(context, config.width/2, config.margin * 2,2, 0, "FFFFFF");
        RelativeLayout.LayoutParams pagerIndicatorParam = new RelativeLayout.LayoutParams(config.width/2, config.margin * 2);
        pagerIndicatorParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pagerIndicatorParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pagerIndicatorParam.setMargins(0, 0, 0, 0);
        WaveMath.setViewLayoutAndColor(pagerIndicator, pagerIndicatorParam, "#00000000");
        rootLayout.addView(pagerIndicator);

        // setContent returns without adding anything when the list is null or holds fewer than
        // eight entries, so a short list leaves the page without icons rather than failing.
        if(config.isPreview) {
            setContent(apps);
        }
        else {
            List<ListEntry> t = LauncherState.apps;
            // An empty or missing cache starts the loader on the thread-pool executor, which may
            // run it alongside other AsyncTasks instead of queueing it behind them; icons appear
            // only when onPostExecute runs.
            if(t == null || t.size() == 0) {
                // app list not cached yet, load it off the main thread
                new AppListLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else {
                setContent(LauncherState.apps);
            }
        }

        // The drawer tab and the tray click handler are added only outside preview, so in preview
        // tapping the tray does nothing.
        if(!config.isPreview) {
            RelativeLayout topBar = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, topBar);
            rootLayout.addView(topBar);

            int pullBarWidth = config.width/6;
            int pullBarHeight = (config.width)/10;
            int pullBarMargin = (config.height)/16;
            LauncherUtils.addDrawerTab(topBar, context, pullBarWidth, pullBarHeight, 0, pullBarMargin, "#00FFFF", "#FFFFFF", 0);

            appTray.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the config carries a pager, a tap moves it to the page whose index is
                    // held in rowCount; without one the tap is ignored.
                    if(config.viewPager != null) {
                        config.viewPager.setCurrentItem(rowCount);
                    }
                }
            });
        }

        return rootLayout;
    }

    /**
     * Reads list entries 0 through 7 by index; a list of fewer than eight apps places no icons.
     * Each call adds new icon views to rootLayout and never
     * removes earlier ones.
     */
    public void setContent(List<ListEntry> list) {
        if (list == null || list.size() < 8) {
            return;
        }
        // The two outer icons are sized from 8% of the page width, 86 for a width of 1080; the
        // icon height used for their params is 125% of the computed view height.
        int appViewAreaWidth = config.width;
        int appViewWidth = ((appViewAreaWidth*8)/100);
        int[] radius = new int[]{12};

        int appViewHeight = ViewHelper.computeIntRatio(appViewWidth, 4, appViewAreaWidth, 4);
        int appViewIconHeight = (appViewHeight*125)/100;

        int xOffSet = appViewWidth;
        int yOffSet = -2*config.margin;
        // The first two entries go straight into the root at fixed x and y offsets, both raised by
        // twice the margin.
        IconParams iconParamsLeft = createIconConfig(appViewHeight, appViewIconHeight, true, xOffSet, yOffSet, radius);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, list.get(0),
                iconParamsLeft, config.iconShape, provider, config.isPreview));

        // The right icon's x offset is three view heights plus three view widths, with 86 as the
        // width for a 1080 page.
        int xOffSetRight = (3*appViewHeight)+(xOffSet * 3);
        IconParams iconParamsRight = createIconConfig(appViewHeight, appViewIconHeight, true, xOffSetRight, yOffSet, radius);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, list.get(1),
                iconParamsRight, config.iconShape, provider, config.isPreview));

        // centre area holding the remaining six icons in two columns
        int centerAreaWidth = config.width;
        // For a height of 1920 the centre area is 480 + 320 = 800 tall; it spans the full width,
        // is centred, and is pushed down by 3% of the height.
        int centerAreaHeight = (config.height/4)+(config.height/6);

        RelativeLayout viewCenterArea = new RelativeLayout(context);
        RelativeLayout.LayoutParams viewCenterAreaParam = AngleMath.applyLayoutParams(centerAreaWidth, centerAreaHeight, viewCenterArea);
        viewCenterArea.setY((config.height*3)/100f);
        viewCenterAreaParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewCenterArea.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(viewCenterArea);
        int[] radiusC = new int[]{15};

        // 3% of the width (32 for 1080) serves both as the left column's x offset and as the unit
        // for the right column's spacing.
        int appViewAreaCenterWidth = (3*config.width)/100;
        int appViewCenterWidth = ViewHelper.computeIntRatio(appViewAreaCenterWidth, 6, centerAreaWidth, 5);
        int appViewCenterHeight = (appViewCenterWidth*125)/100;

        xOffSet = appViewAreaCenterWidth;
        // The top row sits one icon height plus half a margin above the middle row, and the bottom
        // row the same distance below, so the three rows are symmetric about y = 0.
        yOffSet = 0-appViewCenterHeight-(config.margin/2);
        IconParams iconParamsCenterTop = createIconConfig(appViewCenterWidth, appViewCenterHeight, true, xOffSet, yOffSet, radiusC);
        viewCenterArea.addView(LauncherUtils.createIconView(context, activity, list.get(2),
                iconParamsCenterTop, config.iconShape, provider, config.isPreview));
        // The right column's x offset is four icon widths plus five spacing units; entries 2 to 7
        // fill the grid left then right in the top, middle and bottom rows in that order.
        xOffSetRight = (4*appViewCenterWidth)+(5*appViewAreaCenterWidth);
        IconParams iconParamsCenterTopRight = createIconConfig(appViewCenterWidth, appViewCenterHeight, true, xOffSetRight, yOffSet, radiusC);
        viewCenterArea.addView(LauncherUtils.createIconView(context, activity, list.get(3),
                iconParamsCenterTopRight, config.iconShape, provider, config.isPreview));

        yOffSet = 0;
        IconParams iconParamsCenter = createIconConfig(appViewCenterWidth, appViewCenterHeight, true, xOffSet, yOffSet, radiusC);
        viewCenterArea.addView(LauncherUtils.createIconView(context, activity, list.get(4),
                iconParamsCenter, config.iconShape, provider, config.isPreview));
        IconParams iconParamsCenterRight = createIconConfig(appViewCenterWidth, appViewCenterHeight, true, xOffSetRight, yOffSet, radiusC);
        viewCenterArea.addView(LauncherUtils.createIconView(context, activity, list.get(5),
                iconParamsCenterRight, config.iconShape, provider, config.isPreview));

        yOffSet = appViewCenterHeight+(config.margin/2);
        IconParams iconParamsCenterBottom = createIconConfig(appViewCenterWidth, appViewCenterHeight, true, xOffSet, yOffSet, radiusC);
        viewCenterArea.addView(LauncherUtils.createIconView(context, activity, list.get(6),
                iconParamsCenterBottom, config.iconShape, provider, config.isPreview));
        IconParams iconParamsCenterRightBottom = createIconConfig(appViewCenterWidth, appViewCenterHeight, true, xOffSetRight, yOffSet, radiusC);
        viewCenterArea.addView(LauncherUtils.createIconView(context, activity, list.get(7),
                iconParamsCenterRightBottom, config.iconShape, provider, config.isPreview));
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public int getShadowSize() {
        return 6;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    /**
     * The caller's size and offsets are combined with fixed style values and the config's margin,
     * text size, typeface and shape; the array passed as radius is stored directly as the rules
     * field.
     */
    public IconParams createIconConfig(int maxWidth, int maxHeight, boolean label, int x, int y, int[] radius) {
        IconParams p = new IconParams();
        p.width = maxWidth;
        p.height = maxHeight;
        p.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        p.margin = config.margin;
        p.widthPercent = 90;
        p.heightPercent = 90;
        p.iconPercent = 65;
        p.textSize = config.textSize;
        p.textColor = "FFFFFF";
        p.typeface = config.typeface;
        p.iconShape = config.iconShape;
        p.themeColor = "00FFFF";
        p.showLabel = true;
        p.x = x;
        p.y = y;
        p.labelPercent = Gravity.BOTTOM;
        p.rules = radius;
        p.clickable = true;
        p.longClickable = true;
        return p;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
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
    public String getTitle() {
        return "Strip hitech";
    }

    /**
     * The same colour string is returned by getAccentColor and written as themeColor by
     * createIconConfig.
     */
    @Override
    public String getColor() {
        return "00FFFF";
    }

    @Override
    public void release() {
        // nothing
    }

    /**
     * Fixed grid and spacing values that the theme reports to its caller; this class's own layout
     * code does not read them.
     */
    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 2;
    }

    @Override
    public int getItemHeight() {
        return 18;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getGridGap() {
        return 27;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    /**
     * Loads the app list once when buildContent finds the cache empty, then places icons on the
     * page that started it.
     */
    public final class AppListLoader extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread. The database result is tried first, and AppLoader is used
            // only when that is null or empty. If both come back empty, setContent in
            // onPostExecute places no icons.
            AppDatabase database = AppDatabase.getInstance();
            // Writes the shared static list from the worker thread; the main thread later reads
            // the same field in onPostExecute and in later buildContent calls.
            LauncherState.apps = database.getAppList(context);
            if(LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, provider);
            }
            // The String result is always null and onPostExecute ignores it, reading the shared
            // list instead.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so it may add views; it goes through the same eight-entry
            // check as any other setContent call.
            setContent(LauncherState.apps);
        }
    }
}
