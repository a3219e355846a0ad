/*
 * Builds a docked home page with a wide TimeWidget near the top, a bottom row of four icons in the
 * passed layout, a second, taller and labelled row of four in rootLayout, and outside preview a
 * drawer tab on the right. The constant getters describe the theme to ThemeBase callers. setConfig
 * must run before buildContent, which keeps the passed layout as iconLayout and then calls
 * addIcons directly or, when the shared LauncherState.apps is empty, from LoadAppsTask once
 * loading finishes. Preview draws on a wallpaper and uses the list captured in setConfig.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

public final class EdgeConnectorTheme extends ThemeBase {

    public final Context context;

    public final Activity activity;

    public ThemeConfig config;

    public RelativeLayout rootLayout;

    /**
     * The layout passed to buildContent; addIcons puts the first four icons in it, so buildContent
     * must set it first.
     */
    public RelativeLayout iconLayout;

    public final AppPrefs listener;

    /**
     * Set only by setConfig in preview mode; live mode reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;

    public EdgeConnectorTheme(Context context, Activity activity, AppPrefs prefSelectListener) {
        this.context = context;
        this.activity = activity;
        this.listener = prefSelectListener;
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final String getColor() {
        return "C8A17E";
    }

    @Override
    public final void initDefaults() {

    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final String getTitle() {
        return "Edge Connector";
    }

    @Override
    public final int getItemHeight() {
        return 55;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final String getAccentColor() {
        return "C8A17E";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 85;
    }

    @Override
    public final int getIconSize() {
        return 80;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getLabelSize() {
        return 100;
    }

    @Override
    public final int getIconPadding() {
        return 80;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_DOCK";
    }

    @Override
    public final void initExtras() {

    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getRowCount() {
        return 0;
    }

    @Override
    public final int getColumnCount() {
        return 1;
    }

    @Override
    public final int getGridGap() {
        return 14;
    }

    @Override
    public final int getShadowSize() {
        return 2;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            // Only the reference is kept, so a later reassignment of LauncherState.apps by
            // LoadAppsTask is not seen by the preview.
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final void release() {

    }

    /**
     * Every icon shares shape 14, full width and height percentages, 80% icon and label sizes and
     * white text; only size, position, label visibility, rules and the accent colour stored in
     * themeColor vary per call.
     */
    public final IconParams createIconConfig(
            int width,
            int height,
            boolean labelVisible,
            int leftMargin,
            int topMargin,
            int[] rules,
            String accentColor
    ) {
        IconParams config = new IconParams();
        config.width = width;
        config.height = height;
        config.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        config.margin = this.config.spacing;
        config.widthPercent = 100;
        config.heightPercent = 100;
        config.iconPercent = 80;
        config.labelSize = this.config.labelSize;
        config.textColor = "FFFFFF";
        config.typeface = this.config.typeface;
        config.iconShape = 14;
        config.themeColor = accentColor;
        config.showLabel = labelVisible;
        config.x = leftMargin;
        config.y = topMargin;
        config.labelPercent = 80;
        config.rules = rules;
        config.clickable = true;
        config.longClickable = true;
        return config;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout layout) {

        // In preview the passed layout is shown inside the wallpaper view; in live mode it is only
        // remembered as iconLayout, not added to rootLayout.
        if (config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(rootParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (layout != null) {
                iconLayout = layout;
                rootLayout.addView(layout);
            }
        }
        else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
            if (layout != null) {
                iconLayout = layout;
            }
        }

        // Example: width 1080 and spacing 10 give a 1040 by 520 px widget, centred horizontally
        // and placed 20 px down.
        int widgetSize = config.width - (4 * config.spacing);

            RelativeLayout clockWidget = new SlidingPanelUtils().createViewForType(55, context, activity, widgetSize, widgetSize / 2, "C8A17E", config.typeface, config.isPreview);
            GeometryHelper.setBackgroundColorLayout(widgetSize, widgetSize / 2, RelativeLayout.CENTER_HORIZONTAL, clockWidget, 0);
            clockWidget.setY(2 * config.spacing);

            rootLayout.addView(clockWidget);
            // The cast assumes type 55 yields a TimeWidget; only the live page registers it with
            // the home controller.
            if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockWidget;

        layout.setBackgroundColor(Color.TRANSPARENT);

        if (config.isPreview) {
            addIcons(apps);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addIcons(LauncherState.apps);
            }
        }

        if (!config.isPreview) {
            RelativeLayout adLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, adLayout);
            rootLayout.addView(adLayout);
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabX = config.width - tabWidth;
            // For width 1080 and spacing 10 the tab is 216 by 135 px at x 864 and y 540 + 30 =
            // 570, flush with the right edge.
            int tabY = ((config.width/2) + config.spacing*3);
            LauncherUtils.addDrawerTab(adLayout, context, tabWidth, tabHeight, tabX, tabY, "#C8A17E", "#FFFFFF", 180);
        }
        return rootLayout;
    }

    /**
     * apps needs at least eight entries (indices 0 to 7); fewer places no icons.
     * This touches views, so call it on the UI thread.
     */
    public final void addIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 8) {
            return;
        }

        // w1 is 5% of the width and w2 five such gaps: width 1080 gives w1 54, w2 270 and icons of
        // (1080 - 270) / 4 = 202 px, so four icons and five gaps span 1078 px.
        int w = 5 * config.width;
        int w1 = w / 100;
        int w2 = 5 * w1;
        int width = (config.width - w2) / 4;
        int height = width;
        int[] rules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};

        // All four go into iconLayout, bottom-aligned with y = -spacing; x is w1 * (k + 1) + width
        // * k, i.e. 54, 310, 566 and 822 in the example.
        int margin = -config.spacing;
        IconParams iconConfig11 = createIconConfig(height, width, false, w1, margin, rules, "809CBB");
        iconLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(0), iconConfig11, iconConfig11.iconShape, listener, config.isPreview));

        IconParams iconConfig12 = createIconConfig(height, width, false, w1 * 2 + width, margin, rules, "DDC492");
        iconLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(1), iconConfig12, iconConfig12.iconShape, listener, config.isPreview));

        IconParams iconConfig13 =  createIconConfig(height, width, false, w1 * 3 + width * 2, margin, rules, "C8A17E");
        iconLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(2), iconConfig13, iconConfig13.iconShape, listener, config.isPreview));

        IconParams iconConfig14 = createIconConfig(height, width, false, w1 * 4 + width * 3, margin, rules, "6D99B7");
        iconLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(3), iconConfig14, iconConfig14.iconShape, listener, config.isPreview));

        // The second row keeps the icon width but is 130% tall: 202 * 130 / 100 = 262 px.
        int s1 = (config.width - w2) / 4;
        int s2 = s1 * 130;
        int sHeight = s2 / 100;
        int margin2;

        if (config.isPreview) {
            margin2 = WaveMath.subMulDiv(config.height, 2, 100, -config.topOffset);
        } else {
            // The live offset is -2% of the height, e.g. -40 for height 2000.
            margin2 = -config.height * 2 / 100;
        }

        IconParams iconConfig21 =  createIconConfig(s1, sHeight, true, w1, margin2, rules, "84D1BD");
        rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(4), iconConfig21, iconConfig21.iconShape, listener, config.isPreview));

        IconParams iconConfig22 = createIconConfig(s1, sHeight, true, w1 * 2 + s1, margin2, rules, "C8A17E");

        // addViewLinear receives the view for entry 5 and its return value becomes the x of the
        // next icon, so iconConfig22 must exist before iconConfig23 is built; the same chaining
        // gives iconConfig24 from the entry 6 view.
        IconParams iconConfig23 = createIconConfig(s1, sHeight, true, GeometryHelper.addViewLinear(rootLayout, LauncherUtils.createIconView(context, activity, apps.get(5), iconConfig22, iconConfig22.iconShape, listener, config.isPreview),
                s1,  2 , w1 * 3) , margin2, rules, "6D99B7");


        IconParams iconConfig24 = createIconConfig(s1, sHeight, true, GeometryHelper.addViewLinear(rootLayout, LauncherUtils.createIconView(context, activity, apps.get(6), iconConfig23, iconConfig23.iconShape, listener, config.isPreview),
                s1, 3, w1 * 4) , margin2, rules, "84D1BD");

        // The last icon is added directly, at the x chained from the previous step.
        rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(7), iconConfig24, iconConfig24.iconShape, listener, config.isPreview));

    }

    /**
     * Fills the shared LauncherState.apps in the background and then places icons from
     * onPostExecute, which AsyncTask runs on the UI thread as addIcons requires.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {}

        @Override
        public final String doInBackground(String... strings) {
            List<ListEntry> apps = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = apps;
            // A missing or empty stored list falls back to a fresh AppLoader scan; the null return
            // string is ignored.
            if (apps == null || apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {}

        @Override
        public final void onPostExecute(String result) {
            // Uses the shared field rather than the task result, so whichever list the background
            // step stored is drawn.
            addIcons(LauncherState.apps);
        }
    }

}
