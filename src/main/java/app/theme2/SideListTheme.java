/*
 * Builds one home-screen layout in code and supplies fixed style values to the theme framework
 * through the getters. setConfig must run before buildContent, because buildContent, addIcons and
 * createIconParams all read config. buildContent creates root and adds a clock widget, a date
 * widget rotated onto the left edge, a weather widget, a page indicator and, outside preview, a
 * drawer tab. It then places up to nine app icons through addIcons. Preview uses the list captured
 * in setConfig. Otherwise it uses LauncherState.apps, or starts AppLoadTask when that list is null
 * or empty; the task fills the shared list and then calls addIcons on the UI thread.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.IconParams;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.weather.Refreshable;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import paint.AngleMath;

import java.util.List;

public final class SideListTheme extends ThemeBase {
    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;
    /**
     * Stays null until setConfig runs; every layout method dereferences it.
     */
    public ThemeConfig config;
    /**
     * Assigned only when config.isPreview, from the shared LauncherState list as it stands at
     * setConfig time; outside preview it is left unset.
     */
    public List<ListEntry> apps;
    /**
     * Replaced by each buildContent call; addIcons and a finished AppLoadTask add views to
     * whichever root is current then.
     */
    public RelativeLayout root;

    public SideListTheme(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public String getTitle() {
        return "Space plus";
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void setConfig(ThemeConfig config) {
        // The preview snapshot is taken here rather than in buildContent, so a later change to
        // LauncherState.apps does not alter a preview that is already configured.
        this.config = config;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public String getColor() {
        return "F0D931";
    }

    @Override
    public String getAccentColor() {
        return "2669675e";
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
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getIconSize() {
        return 100;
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
    public String getIconStyle() {
        return null;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getGridGap() {
        return 5;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getShadowSize() {
        return 12;
    }

    @Override
    public int getItemHeight() {
        return 121;
    }

    @Override
    public int getItemWidth() {
        return 121;
    }

    @Override
    public int getItemSpacing() {
        return 0;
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
    public void release() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout parent) {
        // In preview, root comes from the wallpaper factory and is sized exactly config.width by
        // config.height. On the home screen it is a plain RelativeLayout that fills its parent's
        // height.
        if (config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(config.wallpaper,
                    context,
                    config.width,
                    config.height,
                    activity,
                    config.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(params);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (parent != null) {
                // The passed layout is added before any widget, so it draws beneath every view
                // added afterwards.
                root.addView(parent);
            }
        } else {
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(params);
        }

        // Clock widget is a quarter of the width and 15% of the height; with a 1080×1920 config
        // that is 270×288.
        int widgetWidth = config.width / 4;
        int widgetHeight = 15 * config.height / 100;
        RelativeLayout customWidget = new SlidingPanelUtils().createViewForType(121,
                context,
                activity,
                widgetWidth,
                widgetHeight,
                "F0D931",
                config.typeface,
                config.isPreview);

        ViewUtils2.setSizeAndRules(widgetWidth, widgetHeight, customWidget, 15, 11);
        customWidget.setBackgroundColor(Color.parseColor("#00FF00FF"));
        customWidget.setX(0);
        customWidget.setY(0);
        // This cast fails unless the factory returns a TimeWidget for this type. The field is set
        // only outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) customWidget;
        root.addView(customWidget);

        // Date widget is a third of the width and 5% of the height, for example 360×96 at
        // 1080×1920.
        widgetWidth = config.width / 3;
        widgetHeight = 5 * config.height / 100;
        View timeWidget = new app.clock.DateWidgetFactory().createDateWidget(121,
                context,
                activity,
                widgetWidth,
                widgetHeight,
                config.themeColor,
                config.typeface,
                config.isPreview);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widgetWidth, widgetHeight);
        timeWidget.setLayoutParams(params);
        params.addRule(15);
        timeWidget.setBackgroundColor(Color.parseColor("#00FF00FF"));
        // Rotation pivots on the view's centre by default. With width 1080 the view is 360 wide at
        // x = -120, so its centre sits at 60, and after turning 90° the 96-wide upright strip
        // spans about x 12 to 108, hugging the left edge.
        timeWidget.setX(-widgetWidth / 3f);
        timeWidget.setY(0);
        timeWidget.setRotation(90);
        // The cast and registration run only outside preview, so a preview build never replaces
        // the home controller's live date widget.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) timeWidget;
        root.addView(timeWidget);

        // The weather widget receives 95% of the width but only half of the 12% height share,
        // which is 6% of the screen height; its LayoutParams use the same halved value.
        widgetWidth = 95 * config.width / 100;
        widgetHeight = 12 * config.height / 100;
        View searchBar = new app.weather.WeatherWidgetFactory().createWeatherWidget(121,
                context,
                activity,
                widgetWidth,
                widgetHeight / 2,
                config.themeColor,
                config.typeface,
                config.isPreview,
                callbacks);

        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(widgetWidth, widgetHeight / 2);
        searchBar.setLayoutParams(searchParams);
        searchParams.addRule(14);
        // Color.parseColor reads #AARRGGBB, so the zero alpha leaves this background fully
        // transparent.
        searchBar.setBackgroundColor(Color.parseColor("#00FF00FF"));

        if (!config.isPreview) {
            // Registering with the home controller ties the widget to lifecycle refreshes; this
            // requires the factory to return a Refreshable, or the cast throws.
            Launcher.homeController.addLifecycleListener((Refreshable) searchBar);
        }
        root.addView(searchBar);

        // Indicator is half the screen wide and twice the margin tall.
        PageIndicator preview = new PageIndicator(context, config.width / 2, config.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(config.width / 2, config.margin * 2);
        ViewHelper.applyRulesAndParams(previewParams, 14, 12, preview, previewParams);
        preview.setY(0);
        preview.setBackgroundColor(Color.parseColor("#00000000"));

        root.addView(preview);

        if (!config.isPreview) {
            RelativeLayout dragHint = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, dragHint);
            root.addView(dragHint);
            // The tab box is a fifth of the width by an eighth of it and is centred horizontally.
            // At width 1080 the box is 216×135 and x = 540 - 108 = 432.
            int boxWidth = config.width / 5;
            int boxHeight = config.width / 8;
            int x = config.width / 2 - boxWidth / 2;
            LauncherUtils.addDrawerTab(dragHint, context, boxWidth, boxHeight, x, 0, ViewHelper.newBuilder("#").append(config.accentColor).toString(), "#FFFFFF", 90);
        }
        // Home-screen builds reuse the cached list when it has entries. Otherwise the icons appear
        // only after the background load finishes, so root is returned without them.
        if (config.isPreview) {
            addIcons(apps);
        } else {
            List<ListEntry> cached = LauncherState.apps;
            if (cached == null || cached.size() == 0) {
                // Running on the thread-pool executor keeps this load from queuing behind other
                // AsyncTasks on the default serial executor.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addIcons(LauncherState.apps);
            }
        }
        return root;
    }

    // Bottom row of four icons around the all-apps button, plus a column of five icons above that button.
    public void addIcons(List<ListEntry> list) {
        // gap is 5% of the width (54 at width 1080) and also serves as the spacing between columns
        // and between rows.
        int gap = 5 * config.width / 100;
        int size = ViewHelper.computeIntRatio(gap, 6, config.width, 5);
        // Integer multiply-then-divide by 100 leaves spacing equal to size.
        int spacing = size * 100 / 100;
        int[] rules = {12};
        // Negative y shifts each view upward by the margin from the position its rules give it.
        int y = -config.margin;
        IconParams params = createIconParams(size, spacing, gap, y, rules);
        if (list.size() > 0) root.addView(LauncherUtils.createIconView(
                context,
                activity,
                list.get(0),
                params,
                config.iconStyle,
                callbacks,
                config.isPreview)
        );
        // Bottom-row x values follow k·size + (k+1)·gap for columns k = 0..4. With gap 54 and a
        // size of 140 that gives 54, 248, 442, 636 and 830.
        int x = size + gap * 2;
        params = createIconParams(size, spacing, x, y, rules);
        if (list.size() > 1) root.addView(LauncherUtils.createIconView(
                context,
                activity,
                list.get(1),
                params,
                config.iconStyle,
                callbacks,
                config.isPreview));
        // The all-apps button takes the middle column (k = 2), so list entries 2 and 3 shift to
        // the fourth and fifth columns.
        x = size * 2 + gap * 3;
        RelativeLayout allAppContainer = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(size, size, allAppContainer, 12);
        allAppContainer.setX(x);
        allAppContainer.setY(y);
        allAppContainer.setBackgroundColor(Color.TRANSPARENT);
        ImageView allAppView = new ImageView(context);
        AngleMath.setIconImage(size, size, 13, allAppView, R.drawable.allapps);
        // Padding of config.margin on every side shrinks the drawable inside the size-by-size box.
        allAppView.setPadding(config.margin, config.margin, config.margin, config.margin);
        allAppContainer.addView(allAppView);
        if (!config.isPreview) {
            // Outside preview the button gets a tap handler; in preview it only displays.
            allAppContainer.setOnClickListener(new PageTabClickListener(this));
        }
        root.addView(allAppContainer);
        x = size * 3 + gap * 4;
        params = createIconParams(size, spacing, x, y, rules);
        if (list.size() > 2) root.addView(LauncherUtils.createIconView(
                context,
                activity,
                list.get(2),
                params,
                config.iconStyle,
                callbacks,
                config.isPreview));
        x = size * 4 + gap * 5;
        params = createIconParams(size, spacing, x, y, rules);
        if (list.size() > 3) root.addView(LauncherUtils.createIconView(
                context,
                activity,
                list.get(3),
                params,
                config.iconStyle,
                callbacks,
                config.isPreview));
        // The vertical column reuses the all-apps button's x, so the icons stack directly above
        // it.
        x = size * 2 + gap * 3;

        // First stacked icon sits one spacing plus one gap above the bottom row.
        y = -(config.margin + spacing + gap);
        params = createIconParams(size, spacing, x, y, rules);
        if (list.size() > 4) root.addView(LauncherUtils.createIconView(
                context,
                activity,
                list.get(4),
                params,
                config.iconStyle,
                callbacks,
                config.isPreview));
        // Each following slot calls productPlus with multiplier k (2 to 5) and gap·k to step one
        // row further up.
        y = -ViewUtils2.productPlus(spacing, 2, config.margin, gap * 2);
        params = createIconParams(size, spacing, x, y, rules);
        if (list.size() > 5) root.addView(LauncherUtils.createIconView(
                context,
                activity,
                list.get(5),
                params,
                config.iconStyle,
                callbacks,
                config.isPreview));
        y = -ViewUtils2.productPlus(spacing, 3, config.margin, gap * 3);
        params = createIconParams(size, spacing, x, y, rules);
        if (list.size() > 6) root.addView(LauncherUtils.createIconView(
                context,
                activity,
                list.get(6),
                params,
                config.iconStyle,
                callbacks,
                config.isPreview));
        y = -ViewUtils2.productPlus(spacing, 4, config.margin, gap * 4);
        params = createIconParams(size, spacing, x, y, rules);
        if (list.size() > 7) root.addView(LauncherUtils.createIconView(
                context,
                activity,
                list.get(7),
                params,
                config.iconStyle,
                callbacks,
                config.isPreview));

        y = -ViewUtils2.productPlus(spacing, 5, config.margin, gap * 5);
        params = createIconParams(size, spacing, x, y, rules);
        // Nine slots in total, so entries from index 9 onward are never shown. The list must not
        // be null, since each slot calls size().
        if (list.size() > 8) root.addView(LauncherUtils.createIconView(
                context,
                activity,
                list.get(8),
                params,
                config.iconStyle,
                callbacks,
                config.isPreview));
    }

    /**
     * width and iconWidth become the item's width and height; every caller passes size and
     * spacing, which are equal, so items are square.
     */
    public IconParams createIconParams(int width, int iconWidth, int offsetX, int offsetY,
                                       int[] verbs) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = iconWidth;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 60;
        params.labelSize = config.labelSize;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconStyle = config.iconStyle;
        params.themeColor = config.accentColor;
        // Labels stay hidden for every icon built here, although labelSize and typeface are still
        // filled in.
        params.showLabel = false;
        params.x = offsetX;
        params.y = offsetY;
        params.labelPercent = 70;
        // The array is stored by reference, so all icons built from one addIcons call share the
        // same rules instance.
        params.rules = verbs;
        params.clickable = true;
        params.longClickable = true;

        return params;
    }

    /**
     * Background load of the app list that fills LauncherState.apps when buildContent finds it
     * empty, then places the icons.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String[] params) {
            // Runs on a worker thread; the database query happens first, and AppLoader is tried
            // only when that query returns nothing.
            List<ListEntry> allAppList = AppDatabase.getInstance()
                    .getAppList(context);

            // Writing the shared list before the emptiness check means other readers can briefly
            // see a null or empty list while the fallback load runs.
            LauncherState.apps = allAppList;

            if (allAppList == null || allAppList.size() <= 0) {
                LauncherState.apps =
                        new AppLoader().loadApps(context, callbacks);
            }

            // The result is unused, because onPostExecute reads LauncherState.apps directly.
            return null;
        }

        @Override
        public void onProgressUpdate(Void[] progresss) {
        }

        @Override
        public void onPostExecute(String result) {
            // This runs on the UI thread, so views can be added here. With fewer than nine apps
            // the slots past the end stay empty.
            addIcons(LauncherState.apps);
        }
    }
}
