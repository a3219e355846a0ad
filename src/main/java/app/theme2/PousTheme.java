/*
 * Builds one launcher theme: overrides return fixed style values, buildContent assembles the main
 * page and getHeaderView assembles a separate header page. setConfig must run before either
 * builder, because both read config without a null check. buildContent also stores its page in
 * root, which addAppIcons and AppLoadTask's onPostExecute add icons to, so icons can only be
 * placed after buildContent has run. When config.isPreview is true, no view is registered with
 * Launcher.homeController and icons come from the list captured in setConfig. Otherwise icons come
 * from the shared LauncherState.apps, which AppLoadTask fills in the background when it is empty.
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

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.badge.TextRingView;
import app.battery.Refreshable;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.circleindicator.DotRingView;
import app.circleindicator.SpinnerView;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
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
import paint.AngleMath;
import ui.toolicon.ToolIconView;

import java.util.List;

public final class PousTheme extends ThemeBase {
    /**
     * Assigned only by setConfig in preview mode and read only for preview icons, so it stays null
     * outside preview.
     */
    public List<ListEntry> apps;
    /**
     * Null until setConfig runs; buildContent, getHeaderView, addAppIcons, addReflections and
     * createIconConfig all dereference it.
     */
    public ThemeConfig config;

    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;
    /**
     * Assigned by buildContent. addAppIcons adds its ten icons to this layout, including when
     * called later from AppLoadTask.
     */
    public RelativeLayout root;

    @Override
    public final String getTitle() {
        return "Pous theme";
    }

    public PousTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callback;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final int getShadowSize() {
        return 17;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getIconPadding() {
        return 60;
    }

    @Override
    public final String getColor() {
        // Hex digits with no leading '#'; the drawer tab in buildContent passes the same value
        // with a '#' prefix.
        return "21eda6";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getAccentColor() {
        return "21eda6";
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getMarginTop() {
        return 1;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getColumnCount() {
        return 3;
    }

    @Override
    public final int getRowCount() {
        return 2;
    }

    @Override
    public final int getItemSpacing() {
        return 4;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getItemWidth() {
        return 6;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getItemHeight() {
        return 44;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        // Copies the shared list reference at this moment. If AppLoadTask later assigns a new list
        // to LauncherState.apps, this field still holds the earlier reference.
        if (this.config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout pager) {
        RelativeLayout layout;
        int w = config.width;
        int h = config.height;
        int unit = config.spacing;
        String color = config.color;
        RelativeLayout widget;

        // A preview gets a full-size wallpaper layout that hosts the given pager. A live page gets
        // a plain layout of config width and MATCH_PARENT height, and the pager argument is not
        // used.
        if (config.isPreview) {
            layout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            layout.setBackgroundColor(Color.TRANSPARENT);
            if (pager != null) {
                layout.addView(pager);
            }
        } else {
            layout = new RelativeLayout(context);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // root must be set here, before addAppIcons runs further down, because addAppIcons adds
        // its icons to the field rather than to the local layout.
        root = layout;
        addReflections(context, w, h, color, root);
        // Base size for the ring group: 54% of height, so h = 2000 gives 1080. The variable is
        // reused for later sizes.
        int s54 = h * 54 / 100;

        // Centered group of rings
        RelativeLayout linear = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, linear, RelativeLayout.CENTER_IN_PARENT);
        // The whole ring group moves together. With h = 2000, setY receives -142.
        linear.setY(-(config.height * 7.1f / 100));
        linear.setBackgroundColor(Color.TRANSPARENT);

        // Dot ring
        int dotSize = s54 / 4 + unit;
        DotRingView dot6 = new DotRingView(context, dotSize, dotSize, color, config.isPreview);
        RelativeLayout.LayoutParams dot6lp = new RelativeLayout.LayoutParams(dotSize, dotSize);
        dot6.setLayoutParams(dot6lp);
        dot6lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dot6.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(dot6);
        linear.addView(dot6);

        // Inner spinner
        boolean animation = callbacks.getAnimationStatus();
        // Still derived from the 54% value: 1080 / 2 - 60 = 480. The spinner is then 420 wide by
        // 480 tall, and its two float arguments are the half sizes 210 and 240.
        s54 = s54 / 2 - unit * 3;
        SpinnerView v3 = new SpinnerView(context, s54 - 3 * unit, s54, color, true, animation, (s54 - 3 * unit) / 2.0f, s54 / 2.0f, 1);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(s54 - 3 * unit, s54);
        v3.setLayoutParams(params3);
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        v3.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(v3);
            Launcher.homeController.addThemeListener(v3);
        }
        linear.addView(v3);

        // Outer spinner, rotated a quarter turn
        s54 = s54 * 5 / 4;
        SpinnerView v31 = new SpinnerView(context, s54 - 3 * unit, s54, color, false, animation, (s54 - 3 * unit) / 2.0f, s54 / 2.0f, 0);
        RelativeLayout.LayoutParams params31 = new RelativeLayout.LayoutParams(s54 - 3 * unit, s54);
        v31.setLayoutParams(params31);
        v31.setRotation(90.0f);
        params31.addRule(RelativeLayout.CENTER_IN_PARENT);
        v31.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(v31);
            Launcher.homeController.addThemeListener(v31);
        }
        linear.addView(v31);

        // Text ring
        s54 = config.width / 8;
        TextRingView v4 = new TextRingView(context, s54, s54, config.color);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(s54, s54);
        v4.setLayoutParams(params4);
        params4.addRule(RelativeLayout.CENTER_IN_PARENT);
        v4.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(v4);
        linear.addView(v4);

        root.addView(linear);

        // Time
        int timeWidth = config.width / 4;
        int timeHeight = timeWidth / 2;
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(36,
                context,
                activity,
                timeWidth,
                timeHeight,
                config.color,
                config.typeface,
                config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(timeWidth, timeHeight, timeWidget, 0, RelativeLayout.CENTER_HORIZONTAL);
        timeWidget.setY(config.height * 0.5f / 100);

        // The cast requires the view returned for type 36 to be a TimeWidget. Only live pages
        // publish it on homeController.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        root.addView(timeWidget);

        // Battery
        timeWidth = config.height * 30 / 100;
        timeHeight = timeWidth / 2;
        RelativeLayout widget2 = new BatteryWidgetBuilder().createBatteryWidget(44, context, activity,
                timeWidth, timeHeight, config.color, config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidth, timeHeight, RelativeLayout.CENTER_IN_PARENT,
                widget2, 0);
        widget2.setY(config.height * 17 / 100f);

        // The battery widget is published as a Refreshable only on a live page, so the returned
        // view must implement that interface.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) widget2;
        root.addView(widget2);

        // Date
        timeWidth = config.width;
        timeHeight = timeWidth / 3 + config.spacing / 2;
        widget = new app.clock.DateWidgetFactory().createDateWidget(44, context, activity, timeWidth, timeHeight,
                config.color, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(timeWidth, timeHeight, widget, 0);
        widget.setY(config.height * 5 / 100f);

        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) widget;
        root.addView(widget);

        // Page indicator
        View v = new PageIndicator(context, config.width / 2, config.spacing * 2, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(config.width / 2, 2 * config.spacing);
        dotsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        v.setY(-(config.spacing));
        v.setLayoutParams(dotsParams);
        v.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(v);

        // A preview places icons at once from its captured list. A live page uses the shared list
        // if it already has entries; otherwise it starts AppLoadTask on the thread pool, and icons
        // appear when that task finishes.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }

        // The drawer tab is added only on live pages: one fifth of the width by one eighth of the
        // width, with a y of one third of the height.
        if (!config.isPreview) {
            RelativeLayout linear1 = new RelativeLayout(context);
            int indicatorWarpValue = ViewGroup.LayoutParams.WRAP_CONTENT;
            ViewUtils.setLayoutSize(indicatorWarpValue, indicatorWarpValue, linear1);
            root.addView(linear1);
            int indW = config.width / 5;
            int indH = config.width / 8;
            int tabY = config.height / 3;
            LauncherUtils.addDrawerTab(linear1, context, indW, indH, 0, tabY, "#21eda6", "#FFFFFF", 0);
        }
        return root;
    }

    /**
     * Loads the app list off the main thread and then places icons on the main thread. It writes
     * the static LauncherState.apps, so every reader of that field sees the loaded list
     * afterwards. The String result is always null and is not used.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... urls) {
            // The database list is tried first; AppLoader is used only when that list is null or
            // empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            boolean isDbEmpty = false;
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                isDbEmpty = true;
            }
            if (isDbEmpty) {
                LauncherState.apps = new AppLoader().loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {
        }

        @Override
        public void onPreExecute() {
        }

        /**
         * Runs on the main thread, as view changes require, and adds to this theme's root. A list
         * with fewer than ten entries is ignored by addAppIcons.
         */
        @Override
        public void onPostExecute(String result) {
            addAppIcons(LauncherState.apps);
        }
    }

    /**
     * Builds its own full-size layout and leaves root unchanged, so header and content pages hold
     * separate view trees.
     */
    @Override
    public final RelativeLayout getHeaderView() {
        int w = config.width;
        int h = config.height;
        int unit = config.spacing;
        String color = config.color;

        RelativeLayout linear = new RelativeLayout(context);
        linear.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        linear.setBackgroundColor(Color.TRANSPARENT);

        // Gives the header the same four corner pieces as the content page. These are new views,
        // registered again when not in preview.
        addReflections(context, w, h, color, linear);
        // Weather
        int s20 = h * 20 / 100;
        int xPos = 3 * unit / 2;
        int yPos = h * 13 / 100;

        WeatherView weather = new WeatherView(context, s20, s20/2, color, activity, config.isPreview);
        RelativeLayout.LayoutParams wlp = new RelativeLayout.LayoutParams(s20, s20/2);
        weather.setLayoutParams(wlp);
        weather.setBackgroundColor(Color.TRANSPARENT);
        wlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weather.setGravity(Gravity.CENTER);
        weather.setX(xPos);
        weather.setY(yPos);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(weather);
        linear.addView(weather);

        // Text 1
        int timeWidth = config.width;
        // Full width and half the height, centered. On live pages it is registered as a lifecycle
        // listener, which requires the type 35 result to implement app.weather.Refreshable.
        int timeHeight = config.height * 50 / 100;
        RelativeLayout widget = new app.weather.WeatherWidgetFactory().createWeatherWidget(35, context, activity, timeWidth, timeHeight,
                config.color, config.typeface, config.isPreview, callbacks);
        ViewUtils2.setSizeBackgroundAndRule(timeWidth, timeHeight, widget, 0, RelativeLayout.CENTER_IN_PARENT);
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) widget);
        }
        linear.addView(widget);

        // Weather icon
        s20 = config.width / 5;
        RelativeLayout weatherLinear = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(s20, s20, weatherLinear, RelativeLayout.CENTER_HORIZONTAL);
        weatherLinear.setY(config.height / 100f);
        weatherLinear.setBackgroundColor(Color.TRANSPARENT);
        linear.addView(weatherLinear);

        ImageView v4 = new ImageView(context);
        AngleMath.setIconImage(s20, s20, RelativeLayout.CENTER_IN_PARENT, v4, R.drawable.weather_black);
        v4.setColorFilter(Color.WHITE);
        v4.setPadding(config.spacing, config.spacing, config.spacing, config.spacing);
        weatherLinear.addView(v4);

        // Settings ring
        s20 = config.width / 7;
        TextRingView v1 = new TextRingView(context, s20, s20, config.color);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(s20, s20);
        v1.setLayoutParams(params1);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        v1.setY(-(config.height * 8 / 100f));
        v1.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview)
            Launcher.homeController.addPageListener(v1);
        linear.addView(v1);

        // Settings
        ImageView v3 = new ImageView(context);
        AngleMath.setIconImage(s20, s20, RelativeLayout.CENTER_IN_PARENT, v3, R.drawable.settings);
        v3.setPadding(config.spacing, config.spacing, config.spacing, config.spacing);
        v1.addView(v3);

        // Settings listener
        if (!config.isPreview) {
            v3.setOnClickListener(new ThemeClickListener(this));
        }

        return linear;
    }

    /**
     * Reads apps.get(0) through apps.get(9); a shorter or null list places no icons.
     * Positions are relative to the bottom of root, so negative y moves icons up.
     */
    public final void addAppIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 10) {
            return;
        }
        // Each slot keeps its IconParams next to its view; both arrays are local and dropped when
        // the method returns.
        IconParams[] iconParams = new IconParams[10];
        View[] icons = new View[10];

        int unit = config.spacing;
        final int width = config.width;
        // Side margin of 5% of width: 54 px for 1080.
        int mrs = width * 5 / 100;
        // One array instance is shared by all ten IconParams, so changing it would move every
        // icon.
        int[] rules = {RelativeLayout.ALIGN_PARENT_BOTTOM};

        // line 1
        int line1W = ViewHelper.computeIntRatio(mrs, 6, width, 5);
        // Multiplying by 100 and dividing by 100 leaves the width unchanged, so every icon is
        // square.
        int line1H = line1W * 100/100;
        int line1X = mrs;
        // Slot x values step by one margin plus one icon width, with an extra margin after the
        // first slot. With mrs = 54 and an icon width of 150, slots three to five start at 462,
        // 666 and 870.
        int line12X = mrs * 3 + line1W * 2;
        int line13X = mrs * 4 + line1W * 3;
        int line14X = mrs * 5 + line1W * 4;
        // Both rows sit relative to the bottom edge: the first row moves up four spacings (-80 for
        // unit 20).
        int line1Y = -unit * 4;

        iconParams[0] = createIconConfig(line1W, line1H, false, line1X, line1Y, rules);
        icons[0] = LauncherUtils.createIconView(context, activity, apps.get(0), iconParams[0], iconParams[0].iconSize, callbacks, config.isPreview);
        // The first icon goes through GeometryHelper.addViewLinear instead of root.addView. The x
        // it returns is reused as the second slot of both rows.
        int line11X = GeometryHelper.addViewLinear(root, icons[0], line1X, 2, line1W);
        iconParams[1] = createIconConfig(line1W, line1H, false, line11X, line1Y, rules);
        icons[1] = LauncherUtils.createIconView(context, activity, apps.get(1), iconParams[1], iconParams[1].iconSize, callbacks, config.isPreview);
        root.addView(icons[1]);
        iconParams[2] = createIconConfig(line1W, line1H, false, line12X, line1Y, rules);
        icons[2] = LauncherUtils.createIconView(context, activity, apps.get(2), iconParams[2], iconParams[2].iconSize, callbacks, config.isPreview);
        root.addView(icons[2]);
        iconParams[3] = createIconConfig(line1W, line1H, false, line13X, line1Y, rules);
        icons[3] = LauncherUtils.createIconView(context, activity, apps.get(3), iconParams[3], iconParams[3].iconSize, callbacks, config.isPreview);
        root.addView(icons[3]);
        iconParams[4] = createIconConfig(line1W, line1H, false, line14X, line1Y, rules);
        icons[4] = LauncherUtils.createIconView(context, activity, apps.get(4), iconParams[4], iconParams[4].iconSize, callbacks, config.isPreview);
        root.addView(icons[4]);

        // line 2
        int line2Y = -line1H - unit * 6;
        iconParams[5] = createIconConfig(line1W, line1H, false, line1X, line2Y, rules);
        icons[5] = LauncherUtils.createIconView(context, activity, apps.get(5), iconParams[5], iconParams[5].iconSize, callbacks, config.isPreview);
        root.addView(icons[5]);
        iconParams[6] = createIconConfig(line1W, line1H, false, line11X, line2Y, rules);
        icons[6] = LauncherUtils.createIconView(context, activity, apps.get(6), iconParams[6], iconParams[6].iconSize, callbacks, config.isPreview);
        root.addView(icons[6]);
        iconParams[7] = createIconConfig(line1W, line1H, false, line12X, line2Y, rules);
        icons[7] = LauncherUtils.createIconView(context, activity, apps.get(7), iconParams[7], iconParams[7].iconSize, callbacks, config.isPreview);
        root.addView(icons[7]);
        iconParams[8] = createIconConfig(line1W, line1H, false, line13X, line2Y, rules);
        icons[8] = LauncherUtils.createIconView(context, activity, apps.get(8), iconParams[8], iconParams[8].iconSize, callbacks, config.isPreview);
        root.addView(icons[8]);
        iconParams[9] = createIconConfig(line1W, line1H, false, line14X, line2Y, rules);
        icons[9] = LauncherUtils.createIconView(context, activity, apps.get(9), iconParams[9], iconParams[9].iconSize, callbacks, config.isPreview);
        root.addView(icons[9]);
    }


    @Override
    public final void release() {
    }

    /**
     * Adds four mirrored corner pieces to the given layout, each w / 4 + spacing wide by h / 5
     * tall (290 by 400 for 1080 by 2000 with spacing 20). Callers pass root or the header layout,
     * and each call creates and registers new views.
     */
    public final void addReflections(Context context, int w, int h, String color, RelativeLayout linear) {
        ToolIconView v;
        RelativeLayout.LayoutParams params;

        // Reflections up left
        v = new ToolIconView(context, w/4+config.spacing, h/5, color);
        params = new RelativeLayout.LayoutParams(w/4+config.spacing, h/5);
        v.setLayoutParams(params);
        v.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview)
            Launcher.homeController.addPageListener(v);
        linear.addView(v);

        // Reflections bottom left
        v = new ToolIconView(context, w/4+config.spacing, h/5, color);
        params = new RelativeLayout.LayoutParams(w/4+config.spacing, h/5);
        v.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        v.setBackgroundColor(Color.TRANSPARENT);
        // Rotating 180 degrees around the X axis flips the piece vertically, mirroring the
        // top-left one.
        v.setRotationX(180);
        if(!config.isPreview)
            Launcher.homeController.addPageListener(v);
        linear.addView(v);

        // Reflections up right
        v = new ToolIconView(context, w/4+config.spacing, h/5, color);
        params = new RelativeLayout.LayoutParams(w/4+config.spacing, h/5);
        v.setLayoutParams(params);
        // Rotating 180 degrees around the Y axis mirrors the piece horizontally for the right
        // edge.
        v.setRotationY(180);
        v.setBackgroundColor(Color.TRANSPARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if(!config.isPreview)
            Launcher.homeController.addPageListener(v);
        linear.addView(v);

        // Reflections bottom right
        v = new ToolIconView(context, w/4+config.spacing, h/5, color);
        params = new RelativeLayout.LayoutParams(w/4+config.spacing, h/5);
        v.setLayoutParams(params);
        // Both rotations together mirror the top-left piece into the bottom-right corner.
        v.setRotationY(180);
        v.setRotationX(180);
        v.setBackgroundColor(Color.TRANSPARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if(!config.isPreview)
            Launcher.homeController.addPageListener(v);
        linear.addView(v);
    }

    @Override
    public final int getGridGap() {
        return 31;
    }

    /**
     * Combines per-slot size and position with values copied from config: spacing, icon shape,
     * typeface, icon size and color. Labels and shadows are turned on, animation is off, text is
     * white, icon percent is 60 and shape size is 70 for every slot.
     */
    public final IconParams createIconConfig(int width, int height, boolean labelVisible, int offsetX, int offsetY, int[] rules) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.showLabel = true;
        params.showShadow = true;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.unit = config.spacing;
        params.iconShape = config.iconShape;
        params.typeface = config.typeface;
        params.iconSize = config.iconSize;
        params.themeColor = config.color;
        params.animated = false;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 60;
        params.textColor = "FFFFFF";
        params.x = offsetX;
        params.y = offsetY;
        params.shapeSize = 70;
        params.rules = rules;
        return params;
    }
}
