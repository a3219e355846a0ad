/*
 * Builds the single-page "High style" home layout. It places an arrow strip at the top, a dial
 * gauge with a sliding-panel widget centred inside it, battery, text, meter and date widgets, and
 * a page indicator. A zigzag strip with two rows of five app icons goes at the bottom, and the
 * live screen adds a drawer tab on the right edge. setConfig must run before buildContent. On the
 * live screen the arrow, dial and zigzag views become page listeners of Launcher.homeController
 * and five widgets are stored in its fields; preview registers nothing. Icons come from the
 * setConfig snapshot in preview, or from LauncherState.apps, loaded by LoadAppsTask when empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.view2.ArrowView;
import app.view2.DialGauge;
import app.view2.ZigzagIconView;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

public final class HighStyleTheme extends ThemeBase {
    public RelativeLayout root;

    public final Context context;
    public final Activity activity;
    public final AppPrefs listener;
    public ThemeConfig settings;
    /**
     * Set only in preview, by setConfig, from LauncherState.apps; the live screen reads the shared
     * list directly.
     */
    public List<ListEntry> apps;

    public HighStyleTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 166 matches the literal type passed to each widget factory in buildContent. addAppIcons does
     * not use it: it passes params.iconShape, which is settings.themeIndex.
     */
    @Override public int getGridGap() { return 166; }
    @Override public String getTitle() { return "High style"; }
    @Override public int getRowCount() { return 1; }
    @Override public int getColumnCount() { return 2; }

    @Override public boolean isScrollable() { return false; }
    @Override public boolean isHeaderHidden() { return false; }
    @Override public boolean isFullScreen() { return false; }
    @Override public boolean isBackEnabled() {return true;}
    @Override public boolean isOverlay() { return false; }

    @Override public String getIconStyle() { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override public String getAccentColor() { return "9e1313"; }
    @Override public String getColor() { return "9e1313"; }
    @Override public String getTextColor() { return "FFFFFF"; }
    @Override public String getListType() { return "THEME_APP_LIST_TYPE_SIDE"; }

    @Override public int getItemWidth() { return 31; }
    @Override public int getItemHeight() { return 166; }
    @Override public int getShadowSize() { return 16; }
    @Override public int getIconSize() { return 100; }
    @Override public int getTextSize() { return 16; }
    @Override public int getItemSpacing() { return 0; }
    @Override public boolean isLabelVisible() { return true; }
    @Override public String getFontPath() { return "fonts/Metropolis-Light.otf"; }
    @Override public int getIconShape() { return 0; }
    @Override public int getMarginTop() { return 0; }
    @Override public int getMaxWidth() { return 100; }
    @Override public int getMaxHeight() { return 100; }
    @Override public int getLabelSize() { return 60; }
    @Override public int getIconPadding() { return 60; }

    @Override
    public void initDefaults() { }
    @Override
    public void initExtras() { }

    @Override
    public void setConfig(ThemeConfig config) {
        // Kept by reference and read by buildContent, addAppIcons and createIconParams.
        this.settings = config;

        if (settings.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public RelativeLayout getHeaderView() { return null; }
    @Override
    public RelativeLayout buildContent(RelativeLayout header) {
        // Preview gets a fixed width by height panel from WallpaperFactory.build, with the header on top. The live
        // screen takes the full parent height and has no header.
        if (settings.isPreview) {
            root = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(settings.width, settings.height);
            root.setLayoutParams(rlp);
            root.setBackgroundColor(Color.TRANSPARENT);

            if (header != null) root.addView(header);
        } else {
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(settings.width, ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(rlp);
        }

        // For height 1600 the strip is full width and 114 tall (1600 / 14 in integer division),
        // with its top at 32, which is 2% of the height.
        ArrowView arrowView = new ArrowView(context, settings.width, settings.height / 14, settings.themeColor);
        RelativeLayout.LayoutParams arrawParams = new RelativeLayout.LayoutParams(settings.width, settings.height / 14);
        arrowView.setLayoutParams(arrawParams);
        arrowView.setBackgroundColor(Color.TRANSPARENT);
        float y = (float) (settings.height * 2) / 100;
        arrowView.setY(y);
        root.addView(arrowView);
        if(!settings.isPreview) Launcher.homeController.addPageListener(arrowView);

        // For height 1600 the dial is 608 square. setY runs before layout, while the view's top is
        // still 0, so -304 acts as an offset from the centred position and lifts the dial by 19%
        // of the height.
        int dialSize = (settings.height * 38 / 100);
        DialGauge dialGauge = new DialGauge(context, dialSize, dialSize, settings.themeColor, settings.isPreview);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(dialSize, dialSize);
        dialGauge.setLayoutParams(rlp);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // "#00" in front of the theme colour gives zero alpha, so the background is transparent.
        // If the joined string is not a valid colour, Color.parseColor throws
        // IllegalArgumentException.
        dialGauge.setBackgroundColor(Color.parseColor("#00" + settings.themeColor));

        float itemViewY = -(float) (settings.height * 19) / 100;
        dialGauge.setY(itemViewY);
        if(!settings.isPreview) Launcher.homeController.addPageListener(dialGauge);

        // The inner widget is 40% of the dial, 243 for a 608 dial. It is added to dialGauge, not
        // root, so CENTER_IN_PARENT centres it within the dial.
        int size = (dialSize * 40/100);
        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        RelativeLayout showControlsBtn = slidingPanelUtils.createViewForType(166, context, activity, size, size, settings.themeColor, settings.typeface, settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(size, size, RelativeLayout.CENTER_IN_PARENT, showControlsBtn, 0);
        // This cast throws ClassCastException unless the factory returns a TimeWidget for type
        // 166. The same holds for the battery, text, meter and date casts below. These fields are
        // assigned only outside preview.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) showControlsBtn;
        dialGauge.addView(showControlsBtn);
        root.addView(dialGauge);

        // No rule or y is set, so this widget sits at the top-left of root, full width and 10% of
        // the height (160 for height 1600).
        int batteryHeight = (settings.height * 10 / 100);
        RelativeLayout batteryWidget = new app.battery.BatteryWidgetBuilder().createBatteryWidget(166, context, activity, settings.width, batteryHeight, settings.themeColor, settings.typeface, settings.isPreview);
        RelativeLayout.LayoutParams batteryParams = new RelativeLayout.LayoutParams(settings.width, batteryHeight);
        batteryWidget.setLayoutParams(batteryParams);
        batteryWidget.setBackgroundColor(Color.parseColor("#009e1313"));
        root.addView(batteryWidget);
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (Refreshable) batteryWidget;

        // 480 square for height 1600, aligned right and centred vertically; setY before layout
        // then moves it down by 160.
        int textWidgetSize = settings.height * 30 / 100;
        RelativeLayout textWidget = new app.widget.TextWidgetFactory().createTextWidget(166,context,activity, textWidgetSize, textWidgetSize, settings.themeColor, settings.typeface, settings.isPreview);
        ViewUtils2.setSizeAndRules(textWidgetSize, textWidgetSize, textWidget, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
        textWidget.setY((float) settings.height * 10 / 100);
        textWidget.setBackgroundColor(Color.parseColor("#009e1313"));
        root.addView(textWidget);
        if (!settings.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) textWidget;

        // meterHeight (240 for height 1600) sizes both the meter and the date widget. The meter is
        // centred in root, and both then get the same offsets of 20 across and 160 down. The meter
        // factory receives neither activity nor the theme colour.
        int meterHeight = (settings.height * 15 / 100);
        RelativeLayout meterWidget = new app.gauge2.MeterWidgetBuilder().createMeterWidget(166, context, meterHeight, meterHeight, settings.typeface, settings.isPreview);
        ViewHelper.applyLayoutParams(meterHeight, meterHeight, meterWidget, RelativeLayout.CENTER_IN_PARENT);
        meterWidget.setY((float) settings.height * 10 / 100);
        meterWidget.setX((float)(settings.width * 2)/100);
        meterWidget.setBackgroundColor(Color.parseColor("#009e1313"));
        root.addView(meterWidget);
        if (!settings.isPreview) Launcher.homeController.meterWidget = (MeterWidget) meterWidget;

        // Only CENTER_VERTICAL is set, so the date widget keeps the left edge. It is typed as View
        // here, and the live cast below depends on what the factory returns.
        View dateWidget = new app.clock.DateWidgetFactory().createDateWidget(166, context, activity,meterHeight, meterHeight, settings.themeColor, settings.typeface, settings.isPreview);
        RelativeLayout.LayoutParams dateRL = new RelativeLayout.LayoutParams(meterHeight, meterHeight);
        dateWidget.setLayoutParams(dateRL);
        dateRL.addRule(RelativeLayout.CENTER_VERTICAL);
        dateWidget.setBackgroundColor(Color.parseColor("#009e1313"));
        dateWidget.setY((float) settings.height * 10/100);
        dateWidget.setX((float)(settings.width * 2)/100);
        root.addView(dateWidget);
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;

        // No vertical rule is set: the indicator is centred horizontally and sits 9% down (144 for
        // height 1600), with a height of 2 x settings.spacing.
        View pageIndicator = new PageIndicator(context, ( settings.width / 2), (2 * settings.spacing), 2, Color.TRANSPARENT, "FFFFFF");
        RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams( settings.width / 2, (2 * settings.spacing));

        pageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageParams.setMargins(0, 0, 0, 0);
        pageIndicator.setY((float) settings.height * 9 / 100);
        pageIndicator.setLayoutParams(pageParams);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(pageIndicator);

        // Same path as the other theme: the preview snapshot, the shared list, or LoadAppsTask
        // when that list is null or empty, in which case the icons arrive after buildContent
        // returns.
        if (settings.isPreview) {
            addAppIcons(apps);
        } else {
            if(LauncherState.apps == null || LauncherState.apps.size() == 0)  new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else addAppIcons(LauncherState.apps);
        }

        if (!settings.isPreview) {
            RelativeLayout animLayer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, animLayer);
            root.addView(animLayer);

            // With width 1000 and height 1600, tabWidth is 200, tabHeight is 125, the fifth argument is 800 and
            // tabY is 240.
            int tabWidth = settings.width / 5;
            int tabHeight = settings.width / 8;
            int tabY = settings.height * 15 / 100;
            // The tab hugs the right edge, using fixed colour strings rather than
            // settings.themeColor; its last argument is 180, where AbstractTheme passes 0.
            LauncherUtils.addDrawerTab(
                    animLayer, context, tabWidth, tabHeight, settings.width - tabWidth, tabY,
                    "#9e1313", "#FFFFFF", 180);
        }

        return root;
    }

    @Override
    public void release() { }

    /**
     * A non-static inner class, so it adds icons to its own theme's root. doInBackground writes
     * the static LauncherState.apps off the main thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override public void onPreExecute() { }
        @Override public String doInBackground(String... strings) {
            // The database list is tried first; a null or empty result falls back to
            // AppLoader.loadApps, whose result, null included, is stored.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if(LauncherState.apps == null || LauncherState.apps.size() <= 0) LauncherState.apps = new AppLoader().loadApps(context, listener);
            return null;
        }
        @Override public void onProgressUpdate(Void... values) { }
        /**
         * If the loaded list has fewer than ten entries, addAppIcons places no icons.
         */
        @Override public void onPostExecute(String s) { addAppIcons(LauncherState.apps); }
    }

    /**
     * Reads indices 0 to 9; with a null list or fewer than ten entries only the zigzag strip is
     * added. Each call adds another zigzag strip and another ten icons
     * to root.
     */
    public void addAppIcons(List<ListEntry> resolveInfoList) {
        // The strip is width by width / 10 (1000 by 100) and pinned to the bottom. It is added
        // before the list check below.
        ZigzagIconView zigzagWidget = new ZigzagIconView(context, settings.themeColor, settings.width, settings.width /10);
        RelativeLayout.LayoutParams zigzagParams = new RelativeLayout.LayoutParams(settings.width,settings.width /10);
        zigzagWidget.setBackgroundColor(Color.parseColor("#009e1313"));
        zigzagParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        zigzagWidget.setLayoutParams(zigzagParams);
        root.addView(zigzagWidget);
        if(!settings.isPreview) Launcher.homeController.addPageListener(zigzagWidget);
        if(resolveInfoList == null || resolveInfoList.size() < 10) return;

        // Two spacings are in play: this local one (5% of width, 50 for 1000) sets the horizontal
        // gaps, while settings.spacing sets the vertical offsets and each icon's margin.
        int spacing = settings.width * 5 / 100;
        int[] customRules = {RelativeLayout.ALIGN_PARENT_BOTTOM};

        int iconWidth = ViewHelper.computeIntRatio(spacing, 6, settings.width, 5);
        int iconHeight = iconWidth * 100 / 100;
        // Five settings.spacing: -100 when the spacing is 20.
        int firstRowY = -settings.spacing * 5;

        float x1 = spacing;
        IconParams params = createIconParams(iconWidth, iconHeight, x1, firstRowY, customRules);
        // adds the first icon and gives back the x of the second column
        float x2 = GeometryHelper.addViewLinear(root, LauncherUtils.createIconView(context, activity, resolveInfoList.get(0), params, params.iconShape, listener, settings.isPreview), spacing, 2, iconWidth);

        params = createIconParams(iconWidth, iconHeight, x2, firstRowY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(1), params, params.iconShape, listener, settings.isPreview));

        // Column k, counted from 0, sits at k x iconWidth + (k + 1) x spacing, leaving one spacing
        // between icons. With an iconWidth of 140 and spacing 50, x3, x4 and x5 are 430, 620 and
        // 810.
        float x3 = iconWidth * 2 + spacing * 3;
        params = createIconParams(iconWidth, iconHeight, x3, firstRowY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(2), params, params.iconShape, listener, settings.isPreview));

        float x4 = iconWidth * 3 + spacing * 4;
        params = createIconParams(iconWidth, iconHeight, x4, firstRowY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(3), params, params.iconShape, listener, settings.isPreview));

        float x5 = iconWidth * 4 + spacing * 5;
        params = createIconParams(iconWidth, iconHeight, x5, firstRowY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(4), params, params.iconShape, listener, settings.isPreview));

        // With iconHeight 140 and settings.spacing 20 this is -260: one icon height plus one more
        // settings.spacing beyond the first row's -100. Entries 5 to 9 reuse the five columns.
        int secondRowY = -iconHeight - settings.spacing * 6;

        params = createIconParams(iconWidth, iconHeight, x1, secondRowY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(5), params, params.iconShape, listener, settings.isPreview));

        params = createIconParams(iconWidth, iconHeight, x2, secondRowY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(6), params, params.iconShape, listener, settings.isPreview));

        params = createIconParams(iconWidth, iconHeight, x3, secondRowY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(7), params, params.iconShape, listener, settings.isPreview));

        params = createIconParams(iconWidth, iconHeight, x4, secondRowY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(8), params, params.iconShape, listener, settings.isPreview));

        params = createIconParams(iconWidth, iconHeight, x5, secondRowY, customRules);
        root.addView(LauncherUtils.createIconView(context, activity, resolveInfoList.get(9), params, params.iconShape, listener, settings.isPreview));
    }

    /**
     * x comes in as a float from the column arithmetic and is truncated to int. The shape is
     * settings.themeIndex, which addAppIcons also passes on to createIconView, and themeColor
     * comes from settings.color rather than settings.themeColor. The text colour is fixed white
     * and labels are off.
     */
    public IconParams createIconParams(int width, int height, float x, int y, int[] customRules) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = settings.spacing;
        params.widthPercent = 95;
        params.heightPercent = 95;
        params.iconPercent = 58;
        params.textSize = settings.iconMode;
        params.textColor = "FFFFFF";
        params.typeface = settings.typeface;
        params.iconShape = settings.themeIndex;
        params.themeColor = settings.color;
        params.showLabel = false;
        params.x = (int) x;
        params.y = y;
        params.labelPercent = 70;
        params.rules = customRules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

}
