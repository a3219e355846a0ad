/*
 * Builds a home page with a centred row of three small widgets, a larger time panel, a bottom page
 * indicator and a dotted dial that holds eight app icons, plus two icons in the bottom corners.
 * The many getters return fixed constants that the ThemeBase caller reads for sizing and styling.
 * setConfig must run before buildContent, because every layout step reads config. In preview the
 * app list captured in setConfig is drawn. Otherwise LauncherState.apps is drawn, or, when it is
 * empty, LoadAppsTask fills it in the background and then calls populateIcons.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import app.clock2.TimeWidget;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.data.AppDatabase;
import app.dial5.RadialDotView;
import app.gauge2.MeterWidget;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import paint.AngleMath;
import app.button.SlidingPanelUtils;
import app.separator.PageIndicator;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

public final class LoveMetreTheme extends ThemeBase {
    /**
     * Set by setConfig and read by every layout step, so it must be non-null before buildContent
     * or populateIcons runs.
     */
    public ThemeConfig config;
    public final Context context;
    public final Activity activity;
    public final AppPrefs listener;
    /**
     * Root view created by buildContent; populateIcons adds into it, so buildContent must have run
     * before icons are placed, including when LoadAppsTask finishes later.
     */
    public RelativeLayout container;
    /**
     * Only assigned in preview mode, as the shared list at the time setConfig ran; it stays null
     * for a live page.
     */
    public List<ListEntry> apps;

    @Override
    public final String getColor() {
        return "FFFFFF";
    }

    @Override
    public final String getTitle() {
        return "Love Metre";
    }

    @Override
    public final int getGridGap() {
        return 37;
    }

    @Override
    public final int getIconPadding() {
        return 55;
    }

    @Override
    public final int getItemHeight() {
        return 61;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 47;
    }

    @Override
    public final String getAccentColor() {
        return "90FF0000";
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final void setConfig(ThemeConfig themeConfig) {
        this.config = themeConfig;
        // Preview draws the list as it was when configured, while a live page reads
        // LauncherState.apps when it builds.
        if (themeConfig.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    public LoveMetreTheme(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.listener = appPrefs;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final int getLabelSize() {
        return 55;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getRowCount() {
        return 1;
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
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final String getIconStyle() {
        return null;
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
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getShadowSize() {
        return 8;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final void release() {
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout relativeLayout) {
        // Preview wraps everything in a wallpaper-backed container of the exact configured size
        // and nests the given layout inside it. A live page uses a plain layout of configured
        // width and MATCH_PARENT (-1) height.
        if (this.config.isPreview) {
            this.container = androidx.activity.WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.config.width, this.config.height);
            this.container.setLayoutParams(layoutParams);
            this.container.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                this.container.addView(relativeLayout);
            }
        } else {
            this.container = new RelativeLayout(this.context);
            this.container.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        // Each small widget is a square of 12% of the height, and the row is lifted by a sixteenth
        // of the height. For example, height 2000 gives 240 px widgets shifted up by 125 px.
        int iMax = (this.config.height * 12) / 100;
        int iMax2 = iMax;
        int widgetY = -(this.config.height / 16);
        View viewE = new app.battery.BatteryWidgetBuilder().createBatteryWidget(61, this.context, this.activity, iMax, iMax2, "FFFFFF", this.config.typeface, this.config.isPreview);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(iMax, iMax);
        viewE.setBackgroundColor(Color.TRANSPARENT);
        viewE.setLayoutParams(layoutParams2);
        // The x positions width/2 - 1.5*iMax, width/2 - 0.5*iMax and width/2 + 0.5*iMax put the
        // three widgets edge to edge in a 3*iMax row centred horizontally. With width 1080 and
        // iMax 240 they start at 180, 420 and 660, and the row ends at 900.
        viewE.setX((this.config.width / 2.0f) - ((iMax * 3) / 2.0f));
        // Rule 15 is CENTER_VERTICAL, so the negative Y moves the row up from the vertical middle
        // rather than from the top.
        layoutParams2.addRule(15);
        viewE.setY(widgetY);
        // Only live views are handed to homeController, so a preview never replaces the launcher's
        // real widgets. The cast requires the builder to return a Refreshable view.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) viewE;
        this.container.addView(viewE);
        RelativeLayout viewG = new app.weather.WeatherWidgetFactory().createWeatherWidget(61, this.context, this.activity, iMax, iMax2, "FFFFFF", this.config.typeface, this.config.isPreview, this.listener);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(iMax, iMax, 15, viewG, 0);
        viewG.setX((this.config.width / 2.0f) - (iMax / 2.0f));
        viewG.setY(widgetY);
        if (!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) viewG);
        // adds viewG to the container; the meter view comes from the meter factory
        this.container.addView(viewG);
        View viewG3 = new app.gauge2.MeterWidgetBuilder().createMeterWidget(61, this.context, iMax, iMax, this.config.typeface, this.config.isPreview);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(iMax, iMax);
        viewG3.setLayoutParams(layoutParams3);
        viewG3.setBackgroundColor(Color.TRANSPARENT);
        viewG3.setX((this.config.width / 2.0f) + (iMax / 2.0f));
        viewG3.setY(widgetY);
        layoutParams3.addRule(15);
        if (!config.isPreview) Launcher.homeController.meterWidget = (MeterWidget) viewG3;
        this.container.addView(viewG3);
        // The time panel is a square of 22% of the height, so height 2000 gives 440 px.
        int iMax3 = (this.config.height * 22) / 100;
        RelativeLayout viewCreateViewForType = new SlidingPanelUtils().createViewForType(47, this.context, this.activity, iMax3, iMax3, "FFFFFF", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(iMax3, iMax3, 14, viewCreateViewForType, 0);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) viewCreateViewForType;
        this.container.addView(viewCreateViewForType);
        // The indicator is half the width wide and two margins tall. Rules 12
        // (ALIGN_PARENT_BOTTOM) and 14 (CENTER_HORIZONTAL) pin it bottom-centre, one margin above
        // the edge.
        PageIndicator pageIndicator = new PageIndicator(this.context, this.config.width / 2, this.config.margin * 2, 2, 0, "FF0000");
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(this.config.width / 2, this.config.margin * 2);
        layoutParams4.addRule(12);
        layoutParams4.addRule(14);
        layoutParams4.setMargins(0, 0, 0, this.config.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator, layoutParams4, "#00000000");
        this.container.addView(pageIndicator);
        // When a live page finds no loaded apps, it returns without icons, and LoadAppsTask adds
        // them to this container once loading ends.
        if (this.config.isPreview) {
            populateIcons(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            populateIcons(LauncherState.apps);
        }
        // The drawer tab is only added to a live page. It sits on the right edge (x = width -
        // tabWidth) at a fifth of the height and is width/5 by width/8 in size.
        if (!this.config.isPreview) {
            RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, relativeLayout2);
            this.container.addView(relativeLayout2);
            int tabWidth = this.config.width / 5;
            int tabHeight = this.config.width / 8;
            LauncherUtils.addDrawerTab(relativeLayout2, this.context, tabWidth, tabHeight, this.config.width - tabWidth, this.config.height / 5, "#FF0000", "#FFFFFF", 180);
        }
        return this.container;
    }

    /**
     * Entries 2 to 9 go on the dial and entries 0 and 1 to the bottom corners. With fewer apps the
     * missing icons are left out.
     */
    public final void populateIcons(List<ListEntry> list) {
        // The dial is 38% of the height. For height 2000 that is 760 px, and the dial is lifted 7%
        // of the height (140 px) above the bottom edge.
        float dotCount = 8;
        float fSolveLinear = ViewHelper.solveLinear(dotCount, 2.5f, 360.0f, dotCount);
        int dialSize = (this.config.height * 38) / 100;
        RadialDotView radialDotView = new RadialDotView(this.context, dialSize, dialSize, fSolveLinear, new String[]{"#A6FFFFFF", "#80FFFFFF", "#80FFFFFF", "#80FFFFFF", "#80FFFFFF", "#80FFFFFF", "#80FFFFFF", "#80FFFFFF"});
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dialSize, dialSize);
        layoutParams.addRule(12);
        layoutParams.addRule(14);
        radialDotView.setLayoutParams(layoutParams);
        radialDotView.setBackgroundColor(Color.TRANSPARENT);
        radialDotView.setY(-this.config.height * 7 / 100.0f);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(radialDotView);
        }
        this.container.addView(radialDotView);
        // The ring radius lies a third of the way out in a band 15 steps wide, plus one step. For
        // dialSize 760, step is 12.67, outer is 380 - 12.67 = 367.33, inner is 177.33 and radius
        // is 63.33 + 177.33 + 12.67 ≈ 253.3. The sector is 45 degrees, and iconSize is 760/60*14 =
        // 12*14 = 168, using integer division.
        float center = dialSize / 2.0f;
        float step = dialSize / 60.0f;
        float outer = dialSize / 2 - step;
        float inner = outer - 15.0f * step;
        float radius = (outer - inner) / 3.0f + inner + step;
        float sectorAngle = 360.0f / dotCount;
        int iconSize = dialSize / 60 * 14;
        // With no rules, dial icons are placed only by their x and y inside radialDotView.
        int[] rules = new int[0];
        int appIndex = 2;
        // place eight icons around the dial, starting with the third entry
        for (int i4 = 0; i4 < 8; i4++) {
            // The angle reduces to 89.875 - 45*i degrees, so the eight icons sit 45 degrees apart,
            // starting near 90 degrees.
            double angle = 118.0f - i4 * sectorAngle - sectorAngle / 2.0f - sectorAngle / 8.0f;
            double dComputeAngle = AngleMath.toRadians(angle, angle, angle, 3.141592653589793d, 180.0d);
            double r = radius;
            double c = center;
            int x = (int) WaveMath.cosScaleOffset(dComputeAngle, r, r, r, c, c, c);
            int y = (int) GeometryHelper.sinOffset(dComputeAngle, r, r, r, c, c, c);
            int half = iconSize / 2;
            // The computed point is the icon centre, and half the icon size is subtracted because
            // x and y give the top-left corner.
            IconParams iconParams = createIconParams(iconSize, iconSize, 100, 55, false, x - half, y - half, this.config.iconShape, "90FF0000", rules);
            // appIndex still advances when an entry is missing, so each slot keeps its fixed list
            // position.
            if (list.size() > appIndex) radialDotView.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(appIndex), iconParams, iconParams.iconShape, this.listener, this.config.isPreview));
            appIndex++;
        }
        // The corner icons are square, width/7 plus two margins on a side. For width 1080 and
        // margin 20 that is 154 + 40 = 194 px.
        int iconBase = this.config.width / 7;
        int margin = this.config.margin * 2;
        int iconWidth = margin + iconBase;
        int iconHeight = iconWidth * 100 / 100;
        // Rule 12 (ALIGN_PARENT_BOTTOM) with a negative y lifts the first entry up from the
        // bottom-left corner.
        IconParams iconParams2 = createIconParams(iconWidth, iconHeight, 100, 55, false, margin, -this.config.margin * 2, this.config.iconShape, "90FF0000", new int[]{12});
        if (list.size() > 0) this.container.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(0), iconParams2, iconParams2.iconShape, this.listener, this.config.isPreview));
        int offset = -this.config.margin * 2;
        // Adding rule 11 (ALIGN_PARENT_RIGHT) with a negative x pulls the second entry in from the
        // bottom-right corner.
        IconParams iconParams3 = createIconParams(iconWidth, iconHeight, 100, 55, false, offset, offset, this.config.iconShape, "90FF0000", new int[]{12, 11});
        if (list.size() > 1) this.container.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(1), iconParams3, iconParams3.iconShape, this.listener, this.config.isPreview));
    }

    // Only size, offsets, color and rules vary; the other values are fixed for this theme.
    public final IconParams createIconParams(int width, int height, int imageWidthPer, int baseHeightPer, boolean hasBackground, int offsetX, int offsetY, int color, String shapeColor, int[] rules) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 55;
        iconParams.textSize = this.config.shapeNumber;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = this.config.typeface;
        iconParams.iconShape = color;
        iconParams.themeColor = "90FF0000";
        iconParams.showLabel = false;
        iconParams.x = offsetX;
        iconParams.y = offsetY;
        iconParams.labelPercent = 65;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * Fills the shared app list off the UI thread when a live page is built with no apps loaded,
     * then places the icons.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onProgressUpdate(Void... voidArr) {
        }

        @Override
        public final void onPreExecute() {
        }

        public LoadAppsTask() {
        }

        @Override
        public final String doInBackground(String... strArr) {
            // The database list is tried first, and AppLoader is only used when that list is null
            // or empty. The result is written to the shared LauncherState.apps.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(LoveMetreTheme.this.context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(LoveMetreTheme.this.context, LoveMetreTheme.this.listener);
            }
            return null;
        }

        @Override
        public final void onPostExecute(String str) {
            // Runs on the UI thread after loading, adding icons to the container that buildContent
            // already returned.
            LoveMetreTheme.this.populateIcons(LauncherState.apps);
        }
    }
}
