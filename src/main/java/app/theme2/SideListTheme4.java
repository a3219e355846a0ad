/*
 * Builds a themed home-screen layout: a root RelativeLayout holding a logo view with date, clock
 * and weather widgets inside it, a curved label, a drawer tab outside preview, and eight app icons
 * in two rows of four near the bottom. setConfig must run before buildContent, since every layout
 * step reads config, and buildContent must run before addAppIcons, which adds views to root. In
 * preview the app list is the shared LauncherState list captured in setConfig. Otherwise
 * buildContent uses the shared list if it is non-empty, or starts AppLoadTask, which fills it off
 * the main thread and then adds the icons. Outside preview the widgets are registered with
 * Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.torritra.CurvedLogoView;
import app.torritra.LogoDrawView;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.weather.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import paint.AngleMath;

/**
 * Raising Sun theme.
 */
public final class SideListTheme4 extends ThemeBase {
    // Required fields
    public final Context context;
    public final Activity activity;
    /**
     * Passed on to every icon view, to the weather widget and to AppLoader when apps are loaded
     * from scratch.
     */
    public final AppPrefs listener;
    /**
     * Dereferenced by addAppIcons, createIconStyle and buildContent, so setConfig has to be called
     * before any of them.
     */
    public ThemeConfig config;
    /**
     * Created in buildContent; addAppIcons and AppLoadTask.onPostExecute add children to it, so
     * they depend on buildContent having run first.
     */
    public RelativeLayout root;
    /**
     * Assigned only in preview mode and read only by the preview branch of buildContent.
     */
    public List<ListEntry> apps;


    // Constructor
    public SideListTheme4(final Context ctx, final Activity act,
                          final AppPrefs l) {
        this.context = ctx;
        this.activity = act;
        this.listener = l;
    }

    @Override
    public void setConfig(ThemeConfig config) {

        this.config = config;
        // Preview copies the shared list reference at configuration time, so a later reassignment
        // of LauncherState.apps does not change what buildContent shows in preview.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    /**
     * Lays out eight icons in two rows of four, both aligned to the parent bottom. With a null list
     * or fewer than eight entries the icons are left out, and entries past the eighth are ignored.
     */
    public void addAppIcons(final List<ListEntry> appList) {
        if (appList == null || appList.size() < 8) return;


        // Gap between columns, 8% of the width, for example 86 px on a 1080 px screen.
        int iconMargin = config.width * 8 / 100;
        int span = 5;
        int w = ViewHelper.computeIntRatio(iconMargin, span, config.width, 4);
        // Icons are 40% taller than wide, leaving room for the label under the icon.
        int h = w * 140 / 100;
        // The first row uses a y of -5% of the screen height; the second row uses -20%, which
        // keeps the rows 15% of the height apart.
        int y = -config.height * 5 / 100;
        int[] align = {RelativeLayout.ALIGN_PARENT_BOTTOM};


        IconParams iconParams = createIconStyle(w, h, true, iconMargin, y, align);
        // The value returned by addViewLinear becomes the second column's left edge and is reused
        // for the sixth icon so that both rows line up.
        int secondLeft = GeometryHelper.addViewLinear(root, LauncherUtils
                .createIconView(context, activity, appList.get(0), iconParams, 40, listener, config.isPreview), iconMargin, 2, w);

        iconParams = createIconStyle(w, h, true, secondLeft, y, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(1), iconParams, 40, listener, config.isPreview));

        // Column n (counting from 1) starts at n margins plus n-1 widths; with margin 86 and w
        // 180, column three starts at 258 + 360 = 618 and column four at 344 + 540 = 884.
        int leftMargin = iconMargin * 3 + w * 2;
        iconParams = createIconStyle(w, h, true, leftMargin, y, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(2), iconParams, 40, listener, config.isPreview));

        leftMargin = iconMargin * 4 + w * 3;
        iconParams = createIconStyle(w, h, true, leftMargin, y, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(3), iconParams, 40, listener, config.isPreview));

        y = -config.height * 20 / 100;

        // The second row reuses the four column positions of the first, so icons 4 to 7 sit
        // directly in line with icons 0 to 3.
        leftMargin = iconMargin;
        iconParams = createIconStyle(w, h, true, leftMargin, y, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(4), iconParams, 40, listener, config.isPreview));

        leftMargin = secondLeft;
        iconParams = createIconStyle(w, h, true, leftMargin, y, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(5), iconParams, 40, listener, config.isPreview));

        leftMargin = iconMargin * 3 + w * 2;
        iconParams = createIconStyle(w, h, true, leftMargin, y, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(6), iconParams, 40, listener, config.isPreview));

        leftMargin = iconMargin * 4 + w * 3;
        iconParams = createIconStyle(w, h, true, leftMargin, y, align);
        root.addView(LauncherUtils.createIconView(context, activity, appList.get(7), iconParams, 40, listener, config.isPreview));


    }

    /**
     * Helper method to get icon style parameters
     *
     * @param x     :- left margin
     * @param y     :- top margin
     * @param align :- internal value for align the icon
     * @return object which contains all the values like dimensions, padding, margin and text etc
     */
    public IconParams createIconStyle(int width, int height, boolean wrap, int x, int y, int[] align) {
        // Sizes and position come from the arguments, and text styling comes from config. Icon and
        // label percentages are fixed at 80 and icon shape at 40, and every icon is clickable and
        // long-clickable.
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = getIconStyle();
        params.margin = config.margin;
        params.widthPercent = getMaxWidth();
        params.heightPercent = getMaxHeight();
        params.iconPercent = 80;
        params.textSize = config.textSize;
        params.textColor = getTextColor();
        params.typeface = config.typeface;
        params.iconShape = 40;
        params.themeColor = "";
        params.showLabel = true;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.rules = align;
        params.clickable = true;
        params.longClickable = true;


        return params;
    }

    // AsyncTask for loading apps
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(final String... params) {
            AppDatabase db = AppDatabase.getInstance();
            List<ListEntry> list = db.getAppList(context);
            // The stored list is published as-is, even when null or empty; the branch below then
            // replaces it.
            LauncherState.apps = list;
            // Nothing stored yet: load the apps directly
            if (list == null || list.size() <= 0) {
                // The freshly loaded list is not checked; if it has fewer than eight entries,
                // addAppIcons adds nothing.
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(final Void... values) {
        }

        @Override
        public void onPostExecute(final String result) {
            // Reads the shared list rather than the task result, which is always null here.
            addAppIcons(LauncherState.apps);
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout si) {
        if (config.isPreview) {
            // Preview builds a wallpaper-backed root sized exactly to config and makes its own
            // background transparent. si is added first so that every later view is drawn above
            // it.
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context,
                    config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                    config.width, config.height);
            root.setLayoutParams(rootParams);
            root.setBackgroundColor(Color.TRANSPARENT);

            if (si != null) {
                root.addView(si);
            }
        } else {
            // Outside preview the root takes the configured width and fills its parent's height.
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Logo area is 90% of the width by 25% of the height, for example 972 by 480 on a 1080 by
        // 1920 screen.
        int width = config.width * 90 / 100;
        int height = config.height * 25 / 100;
        LogoDrawView logoview = new LogoDrawView(context,
                width , height,  config.themeColor);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,
                height);
        logoview.setLayoutParams(params);
        // The rule is added to the params object already attached to the view, so centring still
        // applies at the next layout pass.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logoview.setY(config.height * 10 / 100f);
        logoview.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(logoview);
        }
        root.addView(logoview);

        // The widgets below are placed relative to the logo view's size
        int logoWidth = width;
        int logoHeight = height;

        // Date widget width is a quarter of the logo width less the margin; with 972 and margin 10
        // that is 233, giving a height of 291.
        width = logoWidth / 4 - config.margin;
        height = width * 5 / 4;

        RelativeLayout calendar = new app.clock.DateWidgetFactory().createDateWidget(102,
                context, activity, width, height, "ffffff", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams cparams = AngleMath.applyLayoutParams(width, height, calendar);
        // Offsets scale with the logo: with a logo of 972 by 480 the date widget moves up 40 px
        // and right about 19 px.
        calendar.setY(-logoHeight / 12f);
        calendar.setX(logoWidth / 50f);
        cparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        calendar.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) calendar;
        logoview.addView(calendar);

        // The clock is a square half the logo height (240 for a 480 logo), placed a fifth of the
        // logo width from its left edge.
        width = logoHeight / 2;
        height = width;
        SlidingPanelUtils widgetFactory = new SlidingPanelUtils();
        View analogClock= widgetFactory.createViewForType(102, context, activity, width, height, "ffffff", config.typeface, config.isPreview);
        analogClock.setLayoutParams(new RelativeLayout.LayoutParams(
                width, height));
        analogClock.setBackgroundColor(Color.TRANSPARENT);
        analogClock.setX(logoWidth / 5f);

        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) analogClock;
        logoview.addView(analogClock);

        // Weather widget width is 45% of the logo height, with height at 5/4 of that; for a 480
        // logo this gives 216 by 270, placed at 53% of the logo width.
        width = logoHeight * 45 / 100;
        height = width * 5 / 4;
        View battery = new app.weather.WeatherWidgetFactory().createWeatherWidget(102, context,activity, width, height, config.themeColor,
                config.typeface, config.isPreview,listener);

        RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(width, height);
        battery.setLayoutParams(bparams);
        battery.setBackgroundColor(Color.TRANSPARENT);
        bparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        battery.setX(logoWidth * 53 / 100f);
        battery.setY(-logoHeight * 7 / 100f);
        logoview.addView(battery);

        if (!config.isPreview) {
            // Registered for lifecycle callbacks so the weather view can refresh while the home
            // screen is live.
            Launcher.homeController.addLifecycleListener((Refreshable) battery);
        }
        // Label spans five sixths of the width and is centred by subtracting half its width from
        // the screen centre; for 1080 that is 900 wide at x = 90, 135 tall, at half the screen
        // height.
        width = config.width - config.width / 6;
        height = config.width /8;

        View label=new CurvedLogoView(context,activity, width, height, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams tparams = new RelativeLayout.LayoutParams(width, height);
        label.setLayoutParams(tparams);
        label.setX(config.width / 2f - width/2f);
        label.setY(config.height * 50 / 100f );
        label.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener((app.callback.TypefaceListener) label);
        }
        root.addView(label);

        if (!config.isPreview) {

            // The drawer tab only exists outside preview and sits in its own wrap-content
            // container.
            RelativeLayout container = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, container);
            root.addView(container);

            width=config.width;

            // Tab is a fifth of the width by an eighth, flush with the right edge; on 1080 by 1920
            // it is 216 by 135 at x 864, y 768.
            int tabWidth = width / 5;
            int tabHeight = width / 8;
            int tabX = width - tabWidth;
            int tabY = config.height * 40 / 100;

            LauncherUtils.addDrawerTab(container, context, tabWidth, tabHeight, tabX, tabY, "#e09900", "#FFFFFF", 180);
        }





        // When the shared list is empty, icons are added only after the background load ends, so
        // buildContent returns a root without them.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addAppIcons(LauncherState.apps);
            } else {
                // Apps not loaded yet: load them in the background
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        return root;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getGridGap() {
        return 43;
    }

    @Override
    public int getItemSpacing() {
        return 3;
    }

    @Override
    public int getItemHeight() {
        return 102;
    }

    @Override
    public int getItemWidth() {
        return 15;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    /**
     * Copied into each icon's IconParams by createIconStyle.
     */
    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    /**
     * Used by createIconStyle as every icon's heightPercent.
     */
    @Override
    public int getMaxHeight() {
        return 100;
    }

    /**
     * Used by createIconStyle as every icon's widthPercent.
     */
    @Override
    public int getMaxWidth() {
        return 100;
    }

    /**
     * Label colour for every icon, written as hex digits without a leading hash.
     */
    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getFontPath() {
        return"fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getColor() {
        return "ffffff";
    }

    @Override
    public String getAccentColor() {
        return "808080";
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
        return 16;
    }

    @Override
    public String getTitle() {
        return "Raising Sun";
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void release() {
    }

}
