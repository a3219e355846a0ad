/*
 * Builds the home screen for one launcher theme. It lays out mirrored side bars, two framed panels
 * holding a weather view and a text widget, battery, time, date and weather widgets, and two rings
 * of app icons, most of them sized as percentages of config.width and config.height. setConfig
 * must run before buildContent, and buildContent creates rootLayout before populateApps adds the
 * rings to it. In live mode the views are registered with Launcher.homeController, and the app
 * list comes from the shared LauncherState.apps or from AppLoadTask when that list is empty.
 * Preview mode draws the wallpaper itself and skips every registration.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.model.AppLoader;
import app.model.ListEntry;
import app.data.AppDatabase;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.text.WeatherView;
import app.icons3.GridIconView;
import app.ui.draw.DotRingView;
import app.ui.draw.PathIconView;
import app.ui.draw.SpinnerRingView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

import app.battery.BatteryWidgetBuilder;
import app.wallpaper.WaveMath;

public final class TrendyHitechTheme extends ThemeBase {

    /**
     * Passed to the views and widget factories this theme creates, and used by AppLoadTask to read
     * the app database.
     */
    public final Context context;

    public final Activity activity;

    /**
     * Handed to each icon view, to the weather widget factory and to AppLoader when the database
     * has no apps.
     */
    public final AppPrefs callback;

    /**
     * Set by setConfig and read by buildContent, populateApps and buildIconConfig for sizes,
     * colors, typeface and the preview flag; both build methods fail on null if setConfig has not
     * run.
     */
    public ThemeConfig config;

    /**
     * Filled only in preview mode, from LauncherState.apps at setConfig time; live mode reads
     * LauncherState.apps directly instead.
     */
    public List<ListEntry> apps;

    /**
     * Created by buildContent; populateApps adds its two rings here, so it must be set before
     * populateApps runs.
     */
    public RelativeLayout rootLayout;

    public TrendyHitechTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final String getColor() {
        // Hex digits without a leading '#', the same string as getAccentColor and the color passed
        // to the date widget.
        return "d9a004";
    }

    @Override
    public final String getTitle() {
        return "Trendy Hitech";
    }

    @Override
    public final int getItemHeight() {
        return 167;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getShadowSize() {
        return 12;
    }

    @Override
    public final boolean isHeaderHidden() {
        return true;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        // Only preview copies the cached list here; in live mode buildContent chooses the list
        // itself.
        if (config.isPreview) {
           this.apps = LauncherState.apps;
        }
    }

    /**
     * Reads indexes 0 to 9 of apps; a slot past the end of a shorter list gets no icon, while the
     * rings and the centre button still come. rootLayout and config must already be set, so
     * this runs only from createHomeLayout or after it.
     */
    public final void populateApps(List<ListEntry> apps) {

        // Share of config.height used for each bottom-ring icon side.
        int sizePercent = 5;

        // Taken from the width and used as an x inset: at width 1080 it is 86, so the left icons
        // sit at x = 86*5/2 = 215 and the right ones at 1080 - 215 - 96 = 769.
        int verticalMargin = config.width * 8 / 100;

        // Passed as the rules of the four bottom-ring icons only; the centre-ring icons get null.
        int rotation[] = {15};

        // At height 1920 this is 1920*5/100 = 96 px.
        int size = config.height * sizePercent / 100;

        // At 100 the icon height equals its width; a lower value would make icons shorter than
        // they are wide.
        int percentageItemSize = 100;
        int iconHeight = size * percentageItemSize / 100;

        // bottom ring holding four icons, two on each side
        int h2 = config.height * 12 / 100;
        // The ring spans the full width and 12% of the height, 230 px at height 1920; the icons
        // are added to the ring, not to rootLayout.
        DotRingView ring = new DotRingView(context, config.width, h2, config.color);
        RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(config.width, h2);
        ring.setLayoutParams(p4);
        p4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ring.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(ring);
        // Preview skips the registration, as with every other addPageListener call in this class.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(ring);
        }


        // Vertical offset of 28% of the ring height: with h2 = 230 it is 64, so slots 0 and 2 get
        // y = -64 while slots 1 and 3 get +64.
        int tff = h2 * 28 / 100;

        View p;
        // Slots 0 and 1 share the left x and differ only in the sign of y; slots 2 and 3 mirror
        // them to the right edge by also subtracting the icon width.
        IconParams iconParams1 = buildIconConfig(size, iconHeight, ((verticalMargin * 5) / 2), -tff, rotation);
        if (apps.size() > 0) {
            p = LauncherUtils.createIconView(context, activity, apps.get(0), iconParams1, iconParams1.textColor, callback, config.isPreview);
            ring.addView(p);
        }

        IconParams iconParams2 = buildIconConfig(size, iconHeight, ((verticalMargin * 5) / 2), tff, rotation);
        if (apps.size() > 1) {
            p = LauncherUtils.createIconView(context, activity, apps.get(1), iconParams2, iconParams2.textColor, callback, config.isPreview);
            ring.addView(p);
        }

        IconParams iconParams3 = buildIconConfig(size, iconHeight, (config.width - ((verticalMargin * 5) / 2)) - size, -tff, rotation);
        if (apps.size() > 2) {
            p = LauncherUtils.createIconView(context, activity, apps.get(2), iconParams3, iconParams3.textColor, callback, config.isPreview);
            ring.addView(p);
        }

        IconParams iconParams4 = buildIconConfig(size, iconHeight, (config.width - ((verticalMargin * 5) / 2)) - size, tff, rotation);
        if (apps.size() > 3) {
            p = LauncherUtils.createIconView(context, activity, apps.get(3), iconParams4, iconParams4.textColor, callback, config.isPreview);
            ring.addView(p);
        }


        // center button that opens the app list page
        ImageView middle = new ImageView(context);
        // The button is 5% of the height, 96 px at height 1920, centred in the bottom ring and
        // added after the four icons, so it draws above them.
        int s1 = config.height * 5 / 100;
        RelativeLayout.LayoutParams p6 = new RelativeLayout.LayoutParams(s1, s1);
        middle.setLayoutParams(p6);
        p6.addRule(RelativeLayout.CENTER_IN_PARENT);
        middle.setImageResource(R.drawable.apps);
        ring.addView(middle);
        middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 1 matches getRowCount.
                config.viewPager.setCurrentItem(1);
            }
        });


        // center ring holding six icons
        int size2 = config.height * 40 / 100;
        // Square ring of 40% of the height, 768 px at height 1920, centred on the root; its six
        // icons are added to it rather than to rootLayout.
        SpinnerRingView ring2 = new SpinnerRingView(context, size2, size2, config.color);
        RelativeLayout.LayoutParams p9 = new RelativeLayout.LayoutParams(size2, size2);
        ring2.setLayoutParams(p9);
        p9.addRule(RelativeLayout.CENTER_IN_PARENT);
        ring2.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(ring2);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(ring2);
        }


        int pl = size2/10;

        // Centre-ring icons are 7% of the height, 134 px at height 1920.
        int size3 = config.height * 7 / 100;
        int iconHeight1 = size3 * percentageItemSize / 100;

        // x1 and y1 place slot 4; slots 6, 8 and 9 reuse them mirrored across the ring's centre
        // lines.
        int x1 = WaveMath.mulDivAdd(pl, 120, 100, size2/6);
        int y1 = WaveMath.mulDivAdd(pl, 80, 100, size2 * 30 / 100);

        IconParams iconParams5 = buildIconConfig(size3, iconHeight1, x1, y1, null);
        if (apps.size() > 4) {
            p = LauncherUtils.createIconView(context, activity, apps.get(4), iconParams5, iconParams5.textColor, callback, config.isPreview);
            ring2.addView(p);
        }
        // Slot 5 is centred horizontally, x = 768/2 - 134/2 = 317, and pl - pl is 0, so it sits on
        // the ring's top edge.
        IconParams iconParams6 = buildIconConfig(size3, iconHeight1, (size2/2 - size3/2), pl - pl , null);
        if (apps.size() > 5) {
            p = LauncherUtils.createIconView(context, activity, apps.get(5), iconParams6, iconParams6.textColor, callback, config.isPreview);
            ring2.addView(p);
        }
        // Mirroring about the horizontal centre uses y' = size2 - y - size3, so the icon keeps the
        // same distance from the opposite edge.
        IconParams iconParams7 = buildIconConfig(size3, iconHeight1, x1, (size2 - y1) - size3, null);
        if (apps.size() > 6) {
            p = LauncherUtils.createIconView(context, activity, apps.get(6), iconParams7, iconParams7.textColor, callback, config.isPreview);
            ring2.addView(p);
        }

        // Slot 7 mirrors slot 5 to the bottom edge: y = 768 - 0 - 134 = 634.
        IconParams iconParams8 = buildIconConfig(size3, iconHeight1, (size2/2 - size3/2), (size2 - (pl - pl)) - size3, null);
        if (apps.size() > 7) {
            p = LauncherUtils.createIconView(context, activity, apps.get(7), iconParams8, iconParams8.textColor, callback, config.isPreview);
            ring2.addView(p);
        }

        // Slots 8 and 9 mirror slots 4 and 6 across the vertical centre with the same formula
        // applied to x.
        IconParams iconParams9 = buildIconConfig(size3, iconHeight1, (size2 - x1) - size3, y1, null);
        if (apps.size() > 8) {
            p = LauncherUtils.createIconView(context, activity, apps.get(8), iconParams9, iconParams9.textColor, callback, config.isPreview);
            ring2.addView(p);
        }
        IconParams iconParams10 = buildIconConfig(size3, iconHeight1, (size2 - x1) - size3, (size2 - y1) - size3, null);
        if (apps.size() > 9) {
            p = LauncherUtils.createIconView(context, activity, apps.get(9), iconParams10, iconParams10.textColor, callback, config.isPreview);
            ring2.addView(p);
        }


    }

    /**
     * Parameters shared by every ring icon; only size, position and rules vary per slot. Margin,
     * text size, typeface, text color and theme color come from config, so setConfig must have
     * run.
     */
    public final IconParams buildIconConfig(int width, int height, int customX, int customY, int[] annularRotation) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        // Same style string that getIconStyle returns.
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 65;
        iconParams.textSize = config.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.textColor = config.textColor;
        iconParams.themeColor = config.color;
        iconParams.x = customX;
        iconParams.y = customY;
        iconParams.labelPercent = 80;
        // Stored exactly as given, including null for the centre-ring icons.
        iconParams.rules = annularRotation;
        iconParams.showLabel = true;
        iconParams.clickable = true;

        return iconParams;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout overlay) {
        // Reused by the first blocks below; each block recomputes them before use.
        int w, h;
        // Preview draws the chosen wallpaper itself at a fixed config.width by config.height and
        // puts the overlay on top; live mode uses a plain layout whose height follows its parent.
        if(config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutParamsLayout = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(layoutParamsLayout);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if(overlay != null) {
                rootLayout.addView(overlay);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParamsLayout = new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(layoutParamsLayout);
        }


        Context ctx = context;
        {

            // Side bars are a twelfth of the width, 90 px at width 1080, and half the width minus
            // two margins tall, vertically centred.
            w= config.width / 12;
            h = (config.width / 2) - (config.margin * 2);
            PathIconView tri = new PathIconView(ctx, w, h, config.color);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w, h);
            tri.setLayoutParams(p);
            p.addRule(RelativeLayout.CENTER_VERTICAL);
            tri.setBackgroundColor(Color.TRANSPARENT);
            rootLayout.addView(tri);
            if (!config.isPreview) {
                Launcher.homeController.addPageListener(tri);
            }

            // mirrored copy on the right edge
            PathIconView tri2 = new PathIconView(ctx, w, h, config.color);
            RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(w, h);
            tri2.setLayoutParams(p2);
            p2.addRule(RelativeLayout.CENTER_VERTICAL);
            p2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Flipping around the Y axis mirrors the drawing; the ALIGN_PARENT_RIGHT rule is what
            // moves it to the right edge.
            tri2.setRotationY(180);
            tri2.setBackgroundColor(Color.TRANSPARENT);
            rootLayout.addView(tri2);
            if (!config.isPreview) {
                Launcher.homeController.addPageListener(tri2);
            }
        }


        {

            // Top panel is a third of the width plus two margins and half as tall; at width 1080
            // with a margin of 20 that is 400 by 200.
            w = config.width / 3 + (config.margin * 2);
            h = w / 2;
            GridIconView cube = new GridIconView(context, config.color, config.margin / 4, w, h);
            RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(w, h);
            cube.setLayoutParams(p4);
            p4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cube.setX(0);
            // Called before layout, while the view's top is still 0, so setY acts as a
            // translation: the panel moves 15% of the height down, 288 px at height 1920.
            cube.setY(config.height * 15 / 100);
            cube.setBackgroundColor(Color.TRANSPARENT);
            cube.setGravity(Gravity.CENTER);
            if (!config.isPreview) {
                Launcher.homeController.addPageListener(cube);
            }


            // The weather view is one margin smaller than the panel in each direction, and its x
            // is set to one margin inside the panel.
            WeatherView tt2 = new WeatherView(context, w-config.margin, h-config.margin, config.color, activity, config.isPreview);
            RelativeLayout.LayoutParams tt2Params = new RelativeLayout.LayoutParams(w-config.margin, h-config.margin);
            tt2.setLayoutParams(tt2Params);
            tt2.setBackgroundColor(Color.TRANSPARENT);
            tt2.setGravity(Gravity.CENTER);
            tt2Params.addRule(RelativeLayout.CENTER_IN_PARENT);
            tt2.setX(config.margin);
            cube.addView(tt2);
            if (!config.isPreview) {
                Launcher.homeController.addPageListener(tt2);
            }


            rootLayout.addView(cube);

        }


        {
            w = config.width / 3 + (config.margin * 2);
            h = w / 2;
            GridIconView cube = new GridIconView(context, config.color, config.margin / 4, w, h);
            RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(w, h);
            cube.setLayoutParams(p4);
            p4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            p4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Also set before layout, so the negative value lifts the bottom-aligned panel by 15%
            // of the height, matching the top panel's offset.
            cube.setY(-config.height * 15 / 100.0F);
            cube.setBackgroundColor(Color.TRANSPARENT);
            rootLayout.addView(cube);
            if (!config.isPreview) {
                Launcher.homeController.addPageListener(cube);
            }


            // 167 here and in the other factory calls is the same value as getItemHeight; keep them
            // in sync.
            RelativeLayout widgetView2 = new app.widget.TextWidgetFactory().createTextWidget(167, context, activity, w, h, config.color, config.typeface, config.isPreview);
            GeometryHelper.setBackgroundColorLayout(w, h, RelativeLayout.CENTER_IN_PARENT,widgetView2, 0);
            cube.addView(widgetView2);
            // These casts throw ClassCastException if a factory returns a view of another type.
            // They run only outside preview, like the register calls.
            if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable)widgetView2;

        }


        {
            // Battery widget is a square of 15% of the height, 288 px at height 1920, centred in
            // the root.
            int f3 = config.height * 15 / 100;
            BatteryWidgetBuilder v = new BatteryWidgetBuilder();

            RelativeLayout widgetView2 = v.createBatteryWidget(36, context, activity, f3, f3, config.color, config.typeface, config.isPreview);
            GeometryHelper.setBackgroundColorLayout(f3, f3, RelativeLayout.CENTER_IN_PARENT, widgetView2, 0);
            rootLayout.addView(widgetView2);
            if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) widgetView2;
        }


        {

            // The sliding view is 12% of the height plus four margins wide and a tenth of the
            // height tall, then lifted by a quarter of its height: 48 px at height 1920.
            int w4 = config.height * 12 / 100;
            int h4 = config.height / 10;

            SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
            View slidingView = slidingPanelUtils.createViewForType(167, context, activity, w4+(config.margin*4), h4, config.color, config.typeface, config.isPreview);

            RelativeLayout.LayoutParams slidingViewParams = new RelativeLayout.LayoutParams(w4+(config.margin*4), h4);
            slidingView.setLayoutParams(slidingViewParams);
            slidingView.setBackgroundColor(Color.TRANSPARENT);
            slidingViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            slidingView.setY(-h4*25/100.0F);

            rootLayout.addView(slidingView);

            if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) slidingView;
        }


        {

            // Spans the full width and 12% of the height, centred horizontally.
            int w5 = config.width;
            int h5 = config.height * 12 / 100;
            // The date widget takes the fixed primary color from getPrimaryColor, not
            // config.color.
            RelativeLayout widgetViewD = new app.clock.DateWidgetFactory().createDateWidget(167, context, activity, w5, h5, "d9a004", config.typeface, config.isPreview);

            GeometryHelper.setBackgroundColorLayout(w5, h5, RelativeLayout.CENTER_HORIZONTAL, widgetViewD, 0);

            rootLayout.addView(widgetViewD);

            if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) widgetViewD;

        }


        {

            int w6 = config.height * 10 / 100;
            int h6 = config.height * 10 / 100;
            View widgetViewW = new app.weather.WeatherWidgetFactory().createWeatherWidget(167, context, activity, w6, h6, config.color, config.typeface, config.isPreview, callback);

            RelativeLayout.LayoutParams widgetViewWParams = new RelativeLayout.LayoutParams(w6, h6);
            widgetViewW.setLayoutParams(widgetViewWParams);
            widgetViewW.setBackgroundColor(Color.TRANSPARENT);
            widgetViewWParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Shifted down by 35% of its own height, 67.2 px at height 1920 where h6 = 192, so it
            // sits below the centre.
            widgetViewW.setY(h6*35/100.0F);

            rootLayout.addView(widgetViewW);

            if (!config.isPreview) {
                // Registered as a lifecycle listener, unlike the decorations, which are page
                // listeners.
                Launcher.homeController.addLifecycleListener((app.weather.Refreshable) widgetViewW);
            }


        }


        // use the cached app list when available, otherwise load it in the background
        if (config.isPreview) {
            // Preview uses the list copied in setConfig.
            populateApps(apps);
        } else {
            // Live mode reuses the shared static list when it already holds apps, so rebuilding
            // the layout does not reload them.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                populateApps(LauncherState.apps);
            } else {
                // In this branch the rings are added later, from onPostExecute, after the drawer
                // tab container below, so they come after it in child order.
                AppLoadTask asyncTask = new AppLoadTask();
                // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of
                // queueing on the serial executor; the empty array fills the unused String
                // parameters.
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }


        if(!config.isPreview) {

            RelativeLayout animatedCurve = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, animatedCurve);
            rootLayout.addView(animatedCurve);

            // At width 1080 and height 1920 the tab is 216 by 135, placed at x = 864 and y = 576.
            int tabWidth = (config.width / 5);
            int tabHeight = config.width / 8;
            int tabY = config.height * 30 / 100;
            // The tab is tabWidth wide at x = width - tabWidth. Its color string
            // is "#" followed by config.color.
            LauncherUtils.addDrawerTab(animatedCurve, context, tabWidth, tabHeight, config.width - tabWidth, tabY, ViewHelper.newBuilder("#").append(config.color).toString(), "#FFFFFF" ,180);
        }

        // In the async path populateApps adds the rings to this same root after it has been
        // returned.
        return rootLayout;
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final int getTextSize() {
        // Same base value as config.textSize is read from in buildIconConfig only if the caller
        // copies it there; this class itself never reads it.
        return 16;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final int getIconPadding() {
        return 60;
    }

    @Override
    public final void release() {
    }

    @Override
    public final String getAccentColor() {
        return "d9a004";
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getGridGap() {
        return 22;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final int getItemWidth() {
        return 5;
    }

    /**
     * Fills the shared LauncherState.apps off the UI thread, then builds the icon rings; it relies
     * on rootLayout and config already set by buildContent.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... strings) {

            // The database list is tried first; AppLoader runs only when that is null or empty.
            // Either result replaces the static list that later buildContent calls reuse.
            LauncherState.apps  = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps= appLoader.loadApps(context, callback);
            }
            // The result string is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... voids) {

        }

        @Override
        public final void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so adding icon views here is allowed. If fewer
            // than ten apps were loaded, populateApps leaves the missing slots empty.
            populateApps(LauncherState.apps);

        }
    }



}
