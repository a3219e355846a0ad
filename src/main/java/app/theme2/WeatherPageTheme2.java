/*
 * Builds one home-screen theme: buildContent assembles the main page (arrow strips at both sides,
 * a bottom button, time and date widgets, a drawer tab and a grid of twelve app icons), and
 * getHeaderView assembles a weather header page. setConfig must run before either builder, since
 * both read config and populateApps adds to the root that buildContent stores. Outside preview,
 * several of the created views are registered with Launcher.homeController as page, theme or
 * lifecycle listeners, or stored in its timeWidget and dateWidget fields; in preview none of this
 * happens. App icons come from the shared LauncherState.apps list, and when it is empty
 * LoadAppsTask fills it on a background thread and places the icons once loading ends. The other
 * overrides return fixed values for icons, labels and colours.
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

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.text.HorizontalSlideView;
import app.text.VerticalSlideView;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import paint.AngleMath;
import ui.hex.HexArrowView;
import ui.hex.HexLabelView;

import java.util.List;

public final class WeatherPageTheme2 extends ThemeBase {

    /**
     * Loads the app list off the main thread: it reads the stored list from AppDatabase and, if
     * that is null or empty, falls back to AppLoader.loadApps with the prefs listener. The result
     * is written to the static LauncherState.apps rather than returned, which is why
     * doInBackground returns null. It is started only at the end of buildContent, after root is
     * assigned, so onPostExecute has a layout to add icons to.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String[] paramVarArgs) {
            // Writing straight to the static field makes the loaded list visible to any later
            // buildContent, which then skips this task.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void[] paramVarArgs) {
        }

        @Override
        public final void onPostExecute(String paramString) {
            // Runs on the main thread, so adding views to root here is allowed; with fewer than
            // twelve loaded apps populateApps adds nothing.
            populateApps(LauncherState.apps);
        }
    }

    /**
     * Set by setConfig; every builder reads it, so it must not be null when they run.
     */
    public ThemeConfig config;
    /**
     * Filled only in preview, as a copy of the LauncherState.apps reference taken when setConfig
     * ran.
     */
    public List<ListEntry> apps;
    /**
     * The layout last built by buildContent; populateApps and the background task add icons to it,
     * not to the header built by getHeaderView.
     */
    public RelativeLayout root;

    /**
     * Shared prefs object handed to icon views, the app loader and the weather widget, and read
     * for the animation flag in getHeaderView.
     */
    public final AppPrefs listener;
    public final Activity activity;
    public final Context context;

    public WeatherPageTheme2(Context context, Activity activity, AppPrefs listener){
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        // The snapshot is taken here, so in preview buildContent shows whatever list existed at
        // this moment; if it was null then, no icons appear.
        if (config.isPreview){
         apps = LauncherState.apps;
        }
    }

    @Override
    public final String getTitle() {
        return "";
    }

    // Lays out the first twelve apps as three rows of four icons.
    public final void populateApps(List<ListEntry> launcherApps) {
        // get(0) to get(11) are read, so with fewer than twelve entries the icons are left out.
        if (launcherApps == null || launcherApps.size() < 12) return;
        // For a 1080x1920 screen, marginX is 75 (7560/100 truncated) and marginY is -153
        // (15360/100 truncated); integer division truncates every size here.
        int marginX = config.width * 7 / 100;
        int marginY = -(config.height * 8 / 100);
        // The same one-element array becomes params.rules for all twelve icons.
        int[] size = new int[]{12};
        int icn_width = ViewHelper.computeIntRatio(marginX, 5, config.width, 4);
        // Icons are 15% taller than wide, e.g. a width of 200 gives a height of 230.
        int icn_height = icn_width * 115 / 100;
        IconParams params1 = createIconParams(icn_width, icn_height, marginX, marginY, size, getColor());
        View view = LauncherUtils.createIconView(context, activity, launcherApps.get(0), params1, params1.iconShape, listener, config.isPreview);
        // The first icon's view is passed to addViewLinear instead of root.addView, and the
        // returned value is reused as the second column's x in all three rows.
        int secondX = GeometryHelper.addViewLinear(root, view, marginX, 2, icn_width);
        IconParams params2 = createIconParams(icn_width, icn_height, secondX, marginY, size, getColor());
        view = LauncherUtils.createIconView(context, activity, launcherApps.get(1), params2, params2.iconShape, listener, config.isPreview);
        root.addView(view);
        // Columns three and four follow x = icn_width * k + marginX * (k + 1) for k = 2 and 3;
        // with icn_width 200 and marginX 75 that gives 475 and 675.
        int thirdX = icn_width * 2 + marginX * 3;
        IconParams params3 = createIconParams(icn_width, icn_height, thirdX, marginY, size, getColor());
        view = LauncherUtils.createIconView(context, activity, launcherApps.get(2), params3, params3.iconShape, listener, config.isPreview);
        root.addView(view);
        int fourthX = icn_width * 3 + marginX * 4;
        IconParams params4 = createIconParams(icn_width, icn_height, fourthX, marginY, size, getColor());
        view = LauncherUtils.createIconView(context, activity, launcherApps.get(3), params4, params4.iconShape, listener, config.isPreview);
        root.addView(view);
        // Each new row moves y further negative by one icon height plus 1% of screen height: with
        // height 1920 and icon height 230, rows sit at -153, -402 and -651.
        marginY -= icn_height + config.height / 100;
        IconParams params5 = createIconParams(icn_width, icn_height, marginX, marginY, size, getColor());
        view = LauncherUtils.createIconView(context, activity, launcherApps.get(4), params5, params5.iconShape, listener, config.isPreview);
        root.addView(view);
        IconParams params6 = createIconParams(icn_width, icn_height, secondX, marginY, size, getColor());
        view = LauncherUtils.createIconView(context, activity, launcherApps.get(5), params6, params6.iconShape, listener, config.isPreview);
        root.addView(view);
        IconParams params7 = createIconParams(icn_width, icn_height, thirdX, marginY, size, getColor());
        view = LauncherUtils.createIconView(context, activity, launcherApps.get(6), params7, params7.iconShape, listener, config.isPreview);
        root.addView(view);
        IconParams params8 = createIconParams(icn_width, icn_height, fourthX, marginY, size, getColor());
        view = LauncherUtils.createIconView(context, activity, launcherApps.get(7), params8, params8.iconShape, listener, config.isPreview);
        root.addView(view);
        marginY -= icn_height + config.height / 100;
        IconParams params9 = createIconParams(icn_width, icn_height, marginX, marginY, size, getColor());
        view = LauncherUtils.createIconView(context, activity, launcherApps.get(8), params9, params9.iconShape, listener, config.isPreview);
        root.addView(view);
        IconParams params10 = createIconParams(icn_width, icn_height, secondX, marginY, size, getColor());
        view = LauncherUtils.createIconView(context, activity, launcherApps.get(9), params10, params10.iconShape, listener, config.isPreview);
        root.addView(view);
        IconParams params11 = createIconParams(icn_width, icn_height, thirdX, marginY, size, getColor());
        view = LauncherUtils.createIconView(context, activity, launcherApps.get(10), params11, params11.iconShape, listener, config.isPreview);
        root.addView(view);
        IconParams params12 = createIconParams(icn_width, icn_height, fourthX, marginY, size, getColor());
        view = LauncherUtils.createIconView(context, activity, launcherApps.get(11), params12, params12.iconShape, listener, config.isPreview);
        root.addView(view);
    }

    /**
     * Only size and position vary per call; everything else comes from config or this theme's
     * getters, so every icon in the grid shares one look. iconShape is taken from getItemWidth()
     * (43), not getIconShape(), and callers pass that same value again to createIconView.
     */
    public final IconParams createIconParams(int width, int height, int startX, int startY, int[] sizes, String color) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = getIconStyle();
        params.margin = config.margin;
        params.widthPercent = 80;
        params.heightPercent = 80;
        params.iconPercent = 70;
        params.spacing = config.spacing;
        params.textColor = getTextColor();
        params.labelPercent = 80;
        params.typeface = config.typeface;
        params.iconShape = getItemWidth();
        params.themeColor = "FFCD02";
        params.showLabel = true;
        params.x = startX;
        params.y = startY;
        params.rules = sizes;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * Adds two HexArrowViews, each a tenth of w wide and h tall, e.g. 108 pixels wide for w =
     * 1080. The left one has no position rule and sits at the top-left; the right one is aligned
     * to the parent's right edge.
     */
    public final void addSeparators(Context ctx, int w, int h, String color, RelativeLayout container) {
        int width = w/10;
        HexArrowView left = new HexArrowView(ctx, width, h, color);
        left.setLayoutParams(new RelativeLayout.LayoutParams(width, h));
        left.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(left);
        }
        container.addView(left);

        HexArrowView right = new HexArrowView(ctx, width, h, color);
        RelativeLayout.LayoutParams rightP = new RelativeLayout.LayoutParams(width, h);
        right.setLayoutParams(rightP);
        // The rule is added after setLayoutParams but still applies, because rightP is the same
        // object the view now holds.
        rightP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        right.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(right);
        }
        container.addView(right);
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout iconLayout) {
        // In preview the page gets a wallpaper-backed layout of the exact config size and hosts
        // the given iconLayout as its first child; outside preview a plain layout is used and
        // iconLayout is ignored.
        if (config.isPreview) {
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(params1);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (iconLayout != null) root.addView(iconLayout);
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Added before the other children, so the arrow strips are drawn beneath everything added
        // later.
        addSeparators(context, config.width, config.height, config.color, root);

        // The button is half the width and 6% of the height, e.g. 540x115 on 1080x1920; x and y
        // are reset to 0 so only the bottom and centre rules place it.
        int btn_width = config.width/2;
        int btn_height = config.height * 6 / 100;
        HexLabelView button = new HexLabelView(context, btn_width, btn_height, config.color, config.typeface);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(btn_width, btn_height);
        button.setLayoutParams(params4);
        button.setX(0);
        button.setY(0);
        params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        button.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(button);
        }
        root.addView(button);

        if (!config.isPreview) {
            // Without this listener the preview button does nothing; outside preview it switches
            // pages through PagerSwitchListener, which receives this theme.
            button.setOnClickListener(new PagerSwitchListener(this));
        }

        // The time widget is a square whose side is 30% of the height, e.g. 576 for 1920, pushed
        // down by 4% of the height (76).
        int timeWidth = config.height * 30 / 100;
        int timeHeight = timeWidth;
        int timeMargin = config.height * 4 / 100;
        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        RelativeLayout timeView = slidingPanelUtils.createViewForType(35, context, activity, timeWidth, timeHeight, "FFCD02", config.typeface, config.isPreview);
        ViewHelper.applyLayoutParams(timeWidth, timeHeight, timeView, RelativeLayout.CENTER_HORIZONTAL);
        timeView.setY(timeMargin);
        timeView.setBackgroundColor(Color.TRANSPARENT);
        // The cast holds only while view type 35 builds a TimeWidget; like the register calls,
        // this assignment runs only outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        root.addView(timeView);

        int width = config.width * 90 / 100;
        int height = config.height / 7;
        // The date widget is 90% of the width and one seventh of the height, centred, then raised
        // by 5% of the height: 972x274 moved up 96 on 1080x1920.
        int dateMargin = -(config.height * 5 / 100);
        RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(142, context, activity, width, height, "FFCD02", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams relativeParams = AngleMath.applyLayoutParams(width, height, dateView);
        dateView.setY(dateMargin);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dateView.setBackgroundColor(Color.TRANSPARENT);
        // As with the time widget, this cast relies on factory type 142 producing a
        // DateWidgetView.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView)dateView;
        root.addView(dateView);

        // The drawer tab exists only outside preview, inside its own wrap-content layout added
        // after the date widget, so it is drawn above it.
        if (!config.isPreview) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, relativeLayout);
            root.addView(relativeLayout);
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 9;
            // E.g. width 1080 gives tabWidth 216, tabHeight 120 and tabX 810 - 40 = 770.
            int tabX = ((config.width * 3) / 4) - (tabHeight / 3);
            // The tab fill is the theme accent FFCD02 with alpha BF, in the '#AARRGGBB' form
            // addDrawerTab takes.
            LauncherUtils.addDrawerTab(relativeLayout, context, tabWidth, tabHeight, tabX, 0, "#BFFFCD02", "#FFFFFF", 90);
        }

        // Preview uses the snapshot from setConfig; outside preview a non-empty cached list is
        // used at once, else icons appear only after LoadAppsTask finishes.
        if (config.isPreview) {
            populateApps(apps);
        } else {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                populateApps(LauncherState.apps);
            } else {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        return root;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        // A separate full-size transparent layout; this local root hides the field, so nothing
        // from populateApps lands here.
        RelativeLayout root = new RelativeLayout(context);
        root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        root.setBackgroundColor(Color.TRANSPARENT);

        addSeparators(context, config.width, config.height, config.color, root);

        int damaruWidth = config.width;
        int damaruHeight = config.height;
        // The weather widget fills the whole header; outside preview it is registered for
        // lifecycle callbacks, which relies on the factory returning a Refreshable.
        RelativeLayout timeView = new app.weather.WeatherWidgetFactory().createWeatherWidget(142, context, activity, damaruWidth, damaruHeight, config.color, config.typeface, config.isPreview, listener);
        ViewUtils2.setSizeAndBackground(damaruWidth, damaruHeight, timeView, 0);
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) timeView);
        }

        int imagePadding = config.margin;
        // The icon is a square one fifth of the width (216 for 1080), centred horizontally inside
        // the weather widget, tinted white and padded by config.margin on every side.
        ImageView imageView1 = new ImageView(context);
        RelativeLayout.LayoutParams imageParams1 = new RelativeLayout.LayoutParams(
                damaruWidth / 5,
                damaruWidth / 5
        );
        imageView1.setLayoutParams(imageParams1);
        imageParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageView1.setImageResource(R.drawable.weather_white);
        imageView1.setColorFilter(Color.WHITE);
        imageView1.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        timeView.addView(imageView1);

        root.addView(timeView);

        // The bottom strip is one fifth of the height wide and half that tall, e.g. 384x192 on
        // 1920, centred, and lifted by twice config.margin.
        int hostWidth = config.height / 5;
        int hostOffsetY = -config.margin * 2;
        RelativeLayout hostLayout = new RelativeLayout(context);
        ViewUtils2.setSizeAndRules(hostWidth, hostWidth / 2, hostLayout,
                RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM
        );
        hostLayout.setX(0);
        hostLayout.setY(hostOffsetY);

        // The three views below share the same size and all sit at the top-left of hostLayout, so
        // they overlap and the last one added is drawn on top.
        WeatherView weatherView = new WeatherView(context, hostWidth, hostWidth / 2, config.color, activity, config.isPreview);
        weatherView.setLayoutParams(new RelativeLayout.LayoutParams(
                hostWidth,
                hostWidth / 2
        ));
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        hostLayout.addView(weatherView);

        if (!config.isPreview)
            Launcher.homeController.addPageListener(weatherView);

        // Read once while building, so changing the animation setting affects only headers built
        // afterwards.
        boolean animated = listener.getAnimationStatus();
        VerticalSlideView moonView = new VerticalSlideView(context, hostWidth, hostWidth / 2, animated);
        moonView.setLayoutParams(new RelativeLayout.LayoutParams(
                hostWidth,
                hostWidth / 2
        ));
        moonView.setBackgroundColor(Color.TRANSPARENT);
        hostLayout.addView(moonView);

        if (!config.isPreview) {
            Launcher.homeController.addThemeListener(moonView);
        }

        HorizontalSlideView horizontalSlideView = new HorizontalSlideView(context, hostWidth, hostWidth / 2, animated);
        horizontalSlideView.setLayoutParams(new RelativeLayout.LayoutParams(
                hostWidth,
                hostWidth / 2
        ));
        horizontalSlideView.setBackgroundColor(Color.TRANSPARENT);
        hostLayout.addView(horizontalSlideView);

        if (!config.isPreview) {
            Launcher.homeController.addThemeListener(horizontalSlideView);
        }

        root.addView(hostLayout);

        return root;
    }

    @Override
    public final boolean isScrollable() { return false; }
    @Override
    public final String getFontPath() { return "fonts/FjallaOne-Regular.ttf"; }
    /**
     * Not read by createIconParams, which takes the icon shape from getItemWidth instead.
     */
    @Override
    public final int getIconShape() { return 1; }
    @Override
    public final int getTextSize() { return 16; }
    @Override
    public final String getIconStyle() { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override
    public final boolean isHeaderHidden() { return false; }
    @Override
    public final int getIconSize() { return 100; }
    /**
     * Colours for icons and labels are six-digit hex without '#', unlike the '#AARRGGBB' strings
     * given to addDrawerTab.
     */
    @Override
    public final String getAccentColor() { return "FFCD02"; }
    @Override
    public final int getLabelSize() { return 70; }
    @Override
    public final int getShadowSize() { return 70; }
    @Override
    public final String getTextColor() { return "ffffff"; }
    @Override
    public final boolean isFullScreen() { return false; }
    @Override
    public final int getMarginTop() { return 1; }
    @Override
    public final int getRowCount() { return 0; }
    @Override
    public final int getMaxWidth() { return 100; }
    @Override
    public final int getMaxHeight() { return 100; }
    /**
     * One of the string keys the launcher uses to pick a list layout for this theme.
     */
    @Override
    public final String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }
    @Override
    public final boolean isLabelVisible() { return true; }
    @Override
    public final int getGridGap() { return 14; }
    @Override
    public final int getIconPadding() { return 10; }
    @Override
    public final int getItemSpacing() { return 3; }
    @Override
    public final boolean isBackEnabled() { return false; }
    @Override
    public final int getItemWidth() { return 43; }
    @Override
    public final boolean isOverlay() { return false; }
    /**
     * Passed as the color argument to every createIconParams call in populateApps.
     */
    @Override
    public final String getColor() { return "FFCD02"; }
    @Override
    public final int getColumnCount() { return 2; }
    /**
     * The same number, 142, is the type code passed to the date and weather widget factories.
     */
    @Override
    public final int getItemHeight() { return 142; }
    /**
     * These three hooks are empty for this theme.
     */
    @Override
    public final void initExtras() {
    }
    @Override
    public final void initDefaults() {
    }
    @Override
    public final void release() {
    }
}
