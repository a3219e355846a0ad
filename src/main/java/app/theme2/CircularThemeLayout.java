/*
 * Builds a themed home-screen page as a stack of absolutely positioned views inside one
 * RelativeLayout, placing each at a percentage of the configured width and height. setConfig must
 * run before buildContent, because buildContent reads config throughout. buildContent creates the
 * root, then the battery widget, the clock frame, a row of three small widgets, the weather panel,
 * the drawer tab, the page indicator and two edge lines, and adds the app icons last. The icons
 * come from the shared static LauncherState.apps list; if it is empty, AppLoadTask fills it off
 * the main thread and builds the icons when it finishes. Outside preview, most views are also
 * registered with Launcher.homeController so the launcher can reach them later.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.badge.OctagonFrameView;
import app.battery.Refreshable;
import app.clock.DateWidgetView;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

import ui.shape2.OutlinedBox;
import app.wallpaper.WaveMath;

public final class CircularThemeLayout extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;
    public ThemeConfig config;
    public RelativeLayout rootLayout;

    /**
     * Set only in preview mode, by setConfig, to the LauncherState.apps list as it stood at that
     * moment; buildContent builds preview icons from this list rather than reading LauncherState
     * again.
     */
    public List<ListEntry> cachedApps;

    /**
     * The date widget that buildContent places inside the clock frame; buildIcons later adds the
     * inner icon row into it, so it must be non-null before buildIcons runs.
     */
    public RelativeLayout infoPanel;

    public CircularThemeLayout(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.callbacks = listener;
    }

    /**
     * doInBackground runs on a worker thread and only fills the static LauncherState.apps;
     * onPostExecute runs on the main thread, where creating and adding views is allowed. The
     * String result is always null and is not read.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... params) {
            List<ListEntry> apps = AppDatabase.getInstance().getAppList(context);
            // The database result is published first even when it is null or empty, and then
            // replaced below if it is; readers on other threads can briefly see that value.
            LauncherState.apps = apps;
            // A null list and an empty list both trigger the slower AppLoader fallback.
            if (apps == null || apps.size() <= 0) {
                AppLoader als = new AppLoader();
                LauncherState.apps = als.loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onPostExecute(String result) {
            buildIcons(LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Builds two icon rows from apps. Entries 0 to 3 go in the bottom row and 4 to 8 in the inner
     * row; with fewer than nine entries the icons it has no app for are left out. It reads
     * infoPanel, so it must run after buildContent has created the clock panel.
     */
    public final void buildIcons(List<ListEntry> apps) {
        RelativeLayout wrap1 = new RelativeLayout(context);
        int wrap1w = config.width;
        // With a height of 2000 the outer row is 360 px tall and starts at y 1600, so it covers
        // 80% to 98% of the screen.
        int wrap1h = config.height * 18 / 100;
        wrap1.setLayoutParams(new RelativeLayout.LayoutParams(wrap1w, wrap1h));
        wrap1.setBackgroundColor(Color.TRANSPARENT);
        wrap1.setX(0);
        wrap1.setY(config.height * 80 / 100.0F);
        rootLayout.addView(wrap1);

        // The horizontal gap is 5% of the width, e.g. 54 px on a 1080 px screen. Slot k of the
        // outer row starts at iconW * k + gap * (k + 1).
        int gap = config.width * 5 / 100;
        int wrapChildCount = 5;

        int iconW = ViewHelper.computeIntRatio(gap, (wrapChildCount + 1), config.width, wrapChildCount);
        // Icons are square; the height equals the width.
        int iconH = iconW * 100 / 100;
        int labelFontSize = 15;
        int[] labelSizes = {labelFontSize};

        // Every icon in a row shares this vertical offset; createIconSpec still gives each spec a
        // y of 0.
        int spacing = 0;

        //icon1
        IconParams icon1Param = createIconSpec(iconW, iconH, gap, spacing, "888888", labelSizes);
        // Slot 0 starts one gap from the left edge. With gap 54 and iconW 150, the five slots
        // start at x 54, 258, 462, 666 and 870.
        int lastPos = gap;
        if (apps.size() > 0) wrap1.addView(LauncherUtils.createIconView(context, activity, apps.get(0), icon1Param, icon1Param.iconShape, callbacks, config.isPreview));
        // The next icon's offset is two gaps plus one icon width.
        lastPos = lastPos * 2 + iconW;

        //icon2
        IconParams icon2Param = createIconSpec(iconW, iconH, lastPos, spacing, "888888", labelSizes);
        if (apps.size() > 1) wrap1.addView(LauncherUtils.createIconView(context, activity, apps.get(1), icon2Param, icon2Param.iconShape, callbacks, config.isPreview));

        //allapps
        {
            // The all-apps button takes slot 2, the middle of the five, between app entries 1 and
            // 2. It is drawn in 444444, not the 888888 of the app icons.
            OctagonFrameView allappsC = new OctagonFrameView(context, iconW, iconH, "444444");
            RelativeLayout.LayoutParams iparam = new RelativeLayout.LayoutParams(iconW, iconH);
            allappsC.setLayoutParams(iparam);
            // The rule is added after setLayoutParams but takes effect because it changes the same
            // params object the view already holds.
            iparam.addRule(RelativeLayout.CENTER_VERTICAL);
            allappsC.setBackgroundColor(Color.TRANSPARENT);
            allappsC.setX(iconW * 2 + gap * 3);
            allappsC.setY(spacing);
            // Preview views are not registered with homeController, so a preview never receives
            // page events and never replaces the live views.
            if (!config.isPreview) {
                Launcher.homeController.addPageListener(allappsC);
            }

            ImageView allappsI = new ImageView(context);
            allappsI.setLayoutParams(new RelativeLayout.LayoutParams(iconW, iconH));
            allappsI.setImageResource(R.drawable.allapps);
            allappsI.setColorFilter(Color.BLACK);
            // A 15% padding on each side leaves the drawable 70% of the icon, e.g. 22 px of
            // padding and a 106 px image in a 150 px slot.
            int iconPadding = iconW * 15 / 100;
            allappsI.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            allappsC.addView(allappsI);
            if (!config.isPreview) {
                allappsI.setOnClickListener(new PagerTabClickListener2(this));
            }

            wrap1.addView(allappsC);
        }

        //icon3
        IconParams icon3Param = createIconSpec(iconW, iconH, iconW * 3 + gap * 4, spacing, "888888", labelSizes);
        if (apps.size() > 2) wrap1.addView(LauncherUtils.createIconView(context, activity, apps.get(2), icon3Param, icon3Param.iconShape, callbacks, config.isPreview));

        //icon4
        IconParams icon4Param = createIconSpec(iconW, iconH, iconW * 4 + gap * 5, spacing, "888888", labelSizes);
        if (apps.size() > 3) wrap1.addView(LauncherUtils.createIconView(context, activity, apps.get(3), icon4Param, icon4Param.iconShape, callbacks, config.isPreview));


        // The inner row is 94% of the width and 10% of the height. Its y is 20% * 45% = 9% of the
        // screen height, measured inside the clock panel. With a height of 2000 it sits at y 180
        // of a 400 px panel and is 200 px tall.
        int wrap2w = config.width * 94 / 100;
        int wrap2h = config.height * 10 / 100;
        RelativeLayout wrap2 = new RelativeLayout(context);
        GeometryHelper.setBackgroundColorLayout(wrap2w, wrap2h, 14, wrap2, Color.TRANSPARENT);
        wrap2.setY(config.height * 20 / 100.0F * 45.0F / 100.0F);

        // Adds wrap2 to infoPanel. The returned value w is then used as the inner row's horizontal
        // gap, the same way gap is used in the outer row. This call needs the infoPanel that
        // buildContent created.
        int w = LayoutHelper.addViewAndScale(infoPanel, wrap2, wrap2w, 5, 100);
        // Inner icons are sized from the inner gap and the inner row width, for five slots, in the
        // same way the outer row uses gap and config.width.
        int iconW_fixed = ViewHelper.computeIntRatio(w, (wrapChildCount + 1), wrap2w, wrapChildCount);
        int iconH_fixed = iconW_fixed * 100 / 100;
        int labelFontSize2 = 15;
        int[] labelSizes2 = {labelFontSize2};

        spacing = 0;

        //icon1
        IconParams si2icon1Param = createIconSpec(iconW_fixed, iconH_fixed, w, spacing, "444444", labelSizes2);
        if (apps.size() > 4) wrap2.addView(LauncherUtils.createIconView(context, activity, apps.get(4), si2icon1Param, si2icon1Param.iconShape, callbacks, config.isPreview));
        // Same slot formula as the outer row, using the inner sizes: slot 1 starts at two inner
        // gaps plus one inner icon width.
        lastPos = w * 2 + iconW_fixed;

        //icon2
        IconParams si2icon2Param = createIconSpec(iconW_fixed, iconH_fixed, lastPos, spacing, "444444", labelSizes2);
        if (apps.size() > 5) wrap2.addView(LauncherUtils.createIconView(context, activity, apps.get(5), si2icon2Param, si2icon2Param.iconShape, callbacks, config.isPreview));

        //icon3
        IconParams si2icon3Param = createIconSpec(iconW_fixed, iconH_fixed, iconW_fixed * 2 + w * 3, spacing, "444444", labelSizes2);
        if (apps.size() > 6) wrap2.addView(LauncherUtils.createIconView(context, activity, apps.get(6), si2icon3Param, si2icon3Param.iconShape, callbacks, config.isPreview));

        //icon4
        IconParams si2icon4Param = createIconSpec(iconW_fixed, iconH_fixed, iconW_fixed * 3 + w * 4, spacing, "444444", labelSizes2);
        if (apps.size() > 7) wrap2.addView(LauncherUtils.createIconView(context, activity, apps.get(7), si2icon4Param, si2icon4Param.iconShape, callbacks, config.isPreview));

        //icon5
        IconParams si2icon5Param = createIconSpec(iconW_fixed, iconH_fixed, iconW_fixed * 4 + w * 5, spacing, "444444", labelSizes2);
        if (apps.size() > 8) wrap2.addView(LauncherUtils.createIconView(context, activity, apps.get(8), si2icon5Param, si2icon5Param.iconShape, callbacks, config.isPreview));
    }

    /**
     * Produces a spec in which only the size, x position, theme colour and label-size array vary
     * between icons. Margin, text size and typeface come from config; the label is hidden, the
     * shape code is 98 and y is always 0.
     */
    public final IconParams createIconSpec(int w, int h, int x, int y, String colorHex, int[] sizes) {
        IconParams icon1Param = new IconParams();
        icon1Param.width = w;
        icon1Param.height = h;
        icon1Param.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        icon1Param.margin = config.margin;
        icon1Param.widthPercent = 100;
        icon1Param.heightPercent = 100;
        icon1Param.iconPercent = 50;
        icon1Param.textSize = config.textSize;
        icon1Param.textColor = "FFFFFF";
        icon1Param.typeface = config.typeface;
        icon1Param.iconShape = 98;
        icon1Param.themeColor = colorHex;
        icon1Param.showLabel = false;
        icon1Param.x = x;
        icon1Param.y = 0;
        icon1Param.labelPercent = 50;
        icon1Param.rules = sizes;
        icon1Param.clickable = true;
        icon1Param.longClickable = true;
        return icon1Param;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        // Stores config for every later build step.
        this.config = config;
        // The preview snapshot is taken here, not in buildContent, so a preview built later still
        // uses the list as it was when the config was set.
        if (config.isPreview) this.cachedApps = LauncherState.apps;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout content) {
        int h;

        // In preview the root is a wallpaper-backed layout of the full configured size, and the
        // supplied content is added under the theme's views. Otherwise it is a plain layout whose
        // height matches its parent, and the content argument is not used.
        if (config.isPreview) {
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (content != null) {
                rootLayout.addView(content);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        //widget
        {
            int w = config.width;
            // The battery widget spans the full width and 27% of the height, starting at 2%. With
            // a height of 2000 it is 540 px tall at y 40.
            h = config.height * 27 / 100;

            RelativeLayout s = new app.battery.BatteryWidgetBuilder().createBatteryWidget(98, context, activity, w, h, "80c3ba", config.typeface, config.isPreview);
            ViewUtils2.setSizeAndBackground(w, h, s, 0);
            s.setY(config.height * 2 / 100.0F);

            // The cast requires the battery builder to return a Refreshable view whenever this is
            // not a preview.
            if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) s;
            rootLayout.addView(s);
        }

        //clock
        {
            // The clock frame is 96% of the width and 20% of the height, at x 0 and y 30%, which
            // is just below the battery widget that ends at 29%.
            int w = config.width * 96 / 100;
            h = config.height * 20 / 100;
            int marRect = 5;
            int offRect = 15;

            OutlinedBox fw = new OutlinedBox(context, w, h, "00000000", "444444", marRect, offRect);
            RelativeLayout.LayoutParams fvparams = new RelativeLayout.LayoutParams(w, h);
            fw.setLayoutParams(fvparams);
            fw.setBackgroundColor(Color.TRANSPARENT);
            fw.setX(0);
            fw.setY(config.height * 30 / 100.0F);
            if (!config.isPreview) Launcher.homeController.addPageListener(fw);
            rootLayout.addView(fw);

            // infoPanel is created here; buildIcons later places the inner icon row inside it,
            // which is why icons are built only at the end of buildContent.
            infoPanel = new app.clock.DateWidgetFactory().createDateWidget(98, context, activity, w, h, config.color, config.typeface, config.isPreview);
            RelativeLayout.LayoutParams llparams = new RelativeLayout.LayoutParams(w, h);
            infoPanel.setLayoutParams(llparams);
            infoPanel.setBackgroundColor(Color.TRANSPARENT);
            // The date widget in the widget row later assigns this same homeController field
            // again, so after buildContent returns the field refers to that smaller widget.
            if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) infoPanel;
            fw.addView(infoPanel);
        }

        //widget row
        {
            // Each of the three widgets is a third of the width minus two margins. They start at
            // margin, 3 * margin + wd and 5 * margin + 2 * wd. With a width of 1080 and margin 20,
            // wd is 320 and the x positions are 20, 380 and 740, leaving 20 px at the right.
            int wd = config.width / 3 - config.margin * 2;
            int h3 = config.height * 10 / 100;

            // Outside preview this view is cast to app.clock2.TimeWidget, so the factory must
            // return that type in that case.
            RelativeLayout widget1 = new app.button.SlidingPanelUtils().createViewForType(98, context, activity, wd, h3, "80c3ba", config.typeface, config.isPreview);
            ViewUtils2.setSizeAndBackground(wd, h3, widget1, 0);
            widget1.setX(config.margin);
            widget1.setY(config.height * 52 / 100.0F);
            if (!config.isPreview) Launcher.homeController.timeWidget = (app.clock2.TimeWidget) widget1;
            rootLayout.addView(widget1);

            RelativeLayout widget2 = new app.clock.DateWidgetFactory().createDateWidget(98, context, activity, wd, h3, "80c3ba", config.typeface, config.isPreview);
            ViewUtils2.setSizeAndBackground(wd, h3, widget2, 0);
            widget2.setX(config.margin * 3 + wd);
            widget2.setY(config.height * 52 / 100.0F);
            if (!config.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) widget2;
            // Attaches widget2 to rootLayout; widget3 comes from the meter factory.
            rootLayout.addView(widget2);

            // The meter widget is built without the activity and placed at the third slot of the
            // row.
            View widget3 = new app.gauge2.MeterWidgetBuilder().createMeterWidget(98, context, wd, h3, config.typeface, config.isPreview);
            widget3.setLayoutParams(new RelativeLayout.LayoutParams(wd, h3));
            widget3.setBackgroundColor(Color.TRANSPARENT);
            widget3.setX(config.margin * 5 + wd * 2);
            widget3.setY(config.height * 52 / 100.0F);
            // Outside preview the cast requires the meter builder to return a MeterWidget.
            if (!config.isPreview) Launcher.homeController.meterWidget = ((MeterWidget) widget3);
            rootLayout.addView(widget3);
        }

        //app panel
        {
            // The weather panel is 96% of the width and 18% of the height, starting at y 64%. It
            // ends at 82%, so it overlaps the top of the outer icon row, which starts at 80%.
            int w = config.width * 96 / 100;
            h = config.height * 18 / 100;
            int marRect = 5;
            int offRect = 15;

            OutlinedBox v = new OutlinedBox(context, w, h, "00000000", "444444", marRect, offRect);
            RelativeLayout.LayoutParams vparams = new RelativeLayout.LayoutParams(w, h);
            v.setLayoutParams(vparams);
            v.setBackgroundColor(Color.TRANSPARENT);
            v.setY(config.height * 64 / 100.0F);
            vparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (!config.isPreview) Launcher.homeController.addPageListener(v);
            rootLayout.addView(v);

            RelativeLayout apps = new app.weather.WeatherWidgetFactory().createWeatherWidget(98, context, activity, w, h, config.color, config.typeface, config.isPreview, callbacks);
            ViewUtils2.setSizeAndBackground(w, h, apps, 0);
            // The cast requires the weather factory to return an app.weather.Refreshable outside
            // preview.
            if (!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) apps);
            v.addView(apps);

            // The WeatherView is constructed at w/4 by w/8 but laid out at w/5 by w/10. With w
            // 1036 that is 259x129 at construction and 207x103 on screen, placed at 6% of the
            // panel width and 5% of its height.
            WeatherView f1 = new WeatherView(context, w / 4, w / 8, "000000", activity, config.isPreview);
            RelativeLayout.LayoutParams fparams = new RelativeLayout.LayoutParams(w / 5, w / 10);
            f1.setLayoutParams(fparams);
            f1.setBackgroundColor(Color.TRANSPARENT);
            f1.setX(w * 6 / 100.0F);
            f1.setY(h * 5 / 100.0F);
            if (!config.isPreview) Launcher.homeController.addPageListener(f1);
            apps.addView(f1);
        }

        //animated view
        if (!config.isPreview) {
            RelativeLayout am = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, am);
            rootLayout.addView(am);

            int tabY = config.margin / 2;
            int tabWidth = config.width / 5, tabHeight = config.width / 8;

            LauncherUtils.addDrawerTab(am, context,
                    tabWidth, tabHeight, (config.width - tabWidth), tabY,
                    "#80c3ba", "#FFFFFF",
                    180);
        }

        //page indicator
        int wi = config.width / 2, hi = config.margin * 2;
        // The indicator is half the screen width and two margins tall. It is bottom-centred and
        // lifted half a margin above the bottom edge.
        PageIndicator pagerIndicator = new PageIndicator(context, wi, hi, 2, Color.TRANSPARENT, "FFFFFF");
        RelativeLayout.LayoutParams alinearparams2 = new RelativeLayout.LayoutParams(config.width / 2, config.margin * 2);
        alinearparams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        alinearparams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        alinearparams2.setMargins(0, 0, 0, config.margin / 2);
        WaveMath.setViewLayoutAndColor(pagerIndicator, alinearparams2, "#00000000");
        rootLayout.addView(pagerIndicator);


        //top line
        RelativeLayout topLine = new RelativeLayout(context);
        // The line thickness is height / 250 using integer division, e.g. 8 px for a height of
        // 2000; any height below 250 gives a zero-height line.
        RelativeLayout.LayoutParams tlayoutParam = new RelativeLayout.LayoutParams(config.width, config.height / 250);
        topLine.setLayoutParams(tlayoutParam);
        tlayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The "#80" prefix followed by config.color forms an ARGB colour string with alpha 0x80
        // when config.color holds six hex digits.
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#80"), config.color, topLine);
        rootLayout.addView(topLine);

        //bottom line
        RelativeLayout bottomLine = new RelativeLayout(context);
        RelativeLayout.LayoutParams blayoutParam = new RelativeLayout.LayoutParams(config.width, config.height / 250);
        bottomLine.setLayoutParams(blayoutParam);
        blayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#80"), config.color, bottomLine);
        rootLayout.addView(bottomLine);


        // Icons are added last because buildIcons writes into infoPanel. Preview builds them at
        // once from the snapshot; the live screen does the same only if a non-empty list is
        // already loaded.
        if (config.isPreview) {
            buildIcons(cachedApps);
        } else {
            List<ListEntry> apps = LauncherState.apps;
            if (apps != null && apps.size() != 0) {
                buildIcons(LauncherState.apps);
            } else {
                // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of
                // waiting in the default serial queue. The icons then appear after buildContent
                // has returned.
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // The returned layout may still gain its icon rows later, when AppLoadTask finishes.
        return rootLayout;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void release() {

    }

    @Override
    public String getTextColor() {
        // Same white as the textColor set in every IconParams by createIconSpec.
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        // Same grey that buildIcons passes for the outer-row app icons.
        return "888888";
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getShadowSize() {
        return 18;
    }

    @Override
    public int getIconShape() {
        // The icons built by createIconSpec use shape code 98, not this value.
        return 0;
    }

    @Override
    public int getIconPadding() {
        return 60;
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
    public int getLabelSize() {
        return 60;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isScrollable() {
        return false;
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
    public void initExtras() {

    }

    @Override
    public int getGridGap() {
        return 98;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public String getColor() {
        // Same teal literal used for the battery widget, the widget row and the drawer tab.
        return "80c3ba";
    }

    @Override
    public String getTitle() {
        // Display name of the theme.
        return "Circular progress";
    }

    @Override
    public int getItemHeight() {
        return 98;
    }

    @Override
    public int getItemWidth() {
        return 15;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }
}
