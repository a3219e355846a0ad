/*
 * Builds a home-screen theme. Fixed-value getters describe the theme, and buildContent assembles a
 * root RelativeLayout of shapes, clock, date, battery and page-indicator widgets, a drawer button
 * and app icons. setConfig must run first, because buildContent, populateIcons and
 * createIconSettings all read themeConfig, and populateIcons adds to the rootLayout that
 * buildContent creates. In preview the root comes from WallpaperFactory and the icons from the
 * list captured in setConfig. Otherwise widgets register with Launcher.homeController, and icons
 * come from LauncherState.apps or, when that cache is empty, from LoadAppsTask once loading ends.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.battery.BatteryWidgetBuilder;
import paint.AngleMath;
import widgets.clock.AnalogClockView;
import widgets.clock.ArcIndicatorView;
import widgets.clock.PathShapeView;
import widgets.clock.PolygonIconView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

public final class HighStyleTheme2 extends ThemeBase {
    public final Activity activity;
    /**
     * Assigned in this class only by setConfig, in preview mode; the live path reads
     * LauncherState.apps directly instead.
     */
    public List<ListEntry> apps;
    public final AppPrefs callback;
    public final Context context;
    /**
     * Created by buildContent; populateIcons adds children to it, so icons can only be placed
     * after buildContent has run.
     */
    public RelativeLayout rootLayout;
    public ThemeConfig themeConfig;

    public HighStyleTheme2(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The same hex string, with no leading '#', is written out again in createIconSettings and,
     * with '#', in the drawer tab, so changing it here does not recolor those.
     */
    @Override
    public String getAccentColor() {
        return "C86EDF";
    }

    @Override
    public String getColor() {
        return "C86EDF";
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public int getGridGap() {
        return 28;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getItemHeight() {
        return 30;
    }

    @Override
    public int getItemSpacing() {
        return 6;
    }

    @Override
    public int getItemWidth() {
        return 2;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getMarginTop() {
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
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getShadowSize() {
        return 4;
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
    public String getTitle() {
        return "High style";
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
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
    public boolean isHeaderHidden() {
        return false;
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
    public boolean isScrollable() {
        return false;
    }

    @Override
    public void release() {
    }

    /**
     * In preview this keeps a reference to the LauncherState.apps list as it is now; buildContent
     * later passes it to populateIcons, which calls size() on it, so the cache must be non-null
     * before a preview is configured.
     */
    @Override
    public void setConfig(ThemeConfig config) {
        this.themeConfig = config;
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    // Places four icons in the upper area, then five more along the arc view.
    public final void populateIcons(List<ListEntry> apps) {
        ThemeConfig config = this.themeConfig;
        int screenWidth = config.width;
        // gap is 7% of the width, so width 1000 gives gap 70; with icon width w the four upper
        // icons start at x = gap, 2*gap + w, 3*gap + 2w and 4*gap + 3w, so one gap precedes each
        // icon.
        int gap = screenWidth * 7 / 100;
        // This one array instance becomes the rules of all four upper icons, so changing it
        // changes them all; the arc icons each get their own {0} array.
        int[] badgeOffset = {12};
        int iconWidth = ViewHelper.computeIntRatio(gap, 5, screenWidth, 4);
        // Multiplying by 100 / 100 leaves the value unchanged, so the icons are square.
        int iconHeight = iconWidth * 100 / 100;
        // With height 2000 the outer icons (apps 0 and 3) get y -60 and the inner pair (apps 1 and
        // 2) get y -180, which is a further 6% of the height.
        int topRowY = -config.height * 3 / 100;
        IconParams iconParams0 = createIconSettings(iconWidth, iconHeight, gap, topRowY, badgeOffset);
        // Each slot checks the list size, so a short list leaves the later slots empty instead of
        // throwing; a null list does throw here.
        if (apps.size() > 0) this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(0), iconParams0, iconParams0.iconShape, this.callback, this.themeConfig.isPreview));
        IconParams iconParams3 = createIconSettings(iconWidth, iconHeight, iconWidth * 3 + gap * 4, topRowY, badgeOffset);
        if (apps.size() > 3) this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(3), iconParams3, iconParams3.iconShape, this.callback, this.themeConfig.isPreview));
        int innerRowY = -this.themeConfig.height * 9 / 100;
        IconParams iconParams1 = createIconSettings(iconWidth, iconHeight, gap * 2 + iconWidth, innerRowY, badgeOffset);
        if (apps.size() > 1) this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(1), iconParams1, iconParams1.iconShape, this.callback, this.themeConfig.isPreview));
        IconParams iconParams2 = createIconSettings(iconWidth, iconHeight, iconWidth * 2 + gap * 3, innerRowY, badgeOffset);
        if (apps.size() > 2) this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(2), iconParams2, iconParams2.iconShape, this.callback, this.themeConfig.isPreview));
        ThemeConfig arcConfig = this.themeConfig;
        int arcScreenWidth = arcConfig.width;
        String arcColor = arcConfig.themeColor;
        // For width 1000 the arc view is 750 by 250.
        int arcWidth = arcScreenWidth * 3 / 4;
        int arcHeight = arcScreenWidth / 4;
        ArcIndicatorView arcIndicatorView = new ArcIndicatorView(this.context, arcWidth, arcHeight, arcColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(arcWidth, arcHeight);
        arcIndicatorView.setLayoutParams(layoutParams);
        // Rules 14 and 12 are RelativeLayout.CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM; setY then
        // moves the view up by 22% of the height.
        layoutParams.addRule(14);
        layoutParams.addRule(12);
        arcIndicatorView.setY(-this.themeConfig.height * 22 / 100.0f);
        arcIndicatorView.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout.addView(arcIndicatorView);
        if (!this.themeConfig.isPreview) {
            // Launcher.homeController is touched only in live mode; preview builds register no
            // page listeners and store no widget references.
            Launcher.homeController.addPageListener(arcIndicatorView);
        }
        ThemeConfig loopConfig = this.themeConfig;
        int columnWidth = loopConfig.width / 7;
        int margin = loopConfig.margin;
        // With width 1000 and margin 40, columnWidth is 142 and arcIconWidth is 132.
        int arcIconWidth = columnWidth - margin / 4;
        int arcIconHeight = arcIconWidth * 100 / 100;
        int halfArcWidth = arcWidth / 2;
        // With arcWidth 750, halfArcWidth is 375, arcRadius is 750 and arcCenterY is 120 - 750 =
        // -630, a negative y in the arc view's own coordinates.
        int arcCenterY = margin * 3 + -halfArcWidth * 2;
        int arcRadius = halfArcWidth * 2;
        // The angle is in radians: each pass adds 16.1 degrees times pi/180 (about 0.281), so the
        // five icons span four steps, 64.4 degrees in all.
        double angle = 5.7246799465414d;
        int appIndex = 4;
        // Five icons along the arc, 16.1 degrees apart
        for (int i = 0; i < 5; i++) {
            double centerX = halfArcWidth;
            // arcRadius * 3 / 4 is computed in int before widening, so 750 gives 562; the
            // horizontal radius is smaller than the vertical radius of 750.
            double radiusX = arcRadius * 3 / 4;
            int x = (int) GeometryHelper.cosOffset(angle, radiusX, radiusX, radiusX, radiusX, centerX, centerX, centerX, centerX);
            double centerY = arcCenterY;
            double radiusY = arcRadius;
            int y = (int) AngleMath.sinScaled(angle, radiusY, radiusY, radiusY, radiusY, centerY, centerY, centerY, centerY);
            // Subtracting half the icon width centers each icon on the computed x. These icons are
            // children of arcIndicatorView, so x and y are in its coordinates, not the root's.
            IconParams arcIconParams = createIconSettings(arcIconWidth, arcIconHeight, x - arcIconWidth / 2.0f, arcIconHeight / 2 + y, new int[]{0});
            if (apps.size() > appIndex) arcIndicatorView.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(appIndex), arcIconParams, arcIconParams.iconShape, this.callback, this.themeConfig.isPreview));
            // appIndex advances even when a slot is skipped, so apps 4 to 8 always keep the same
            // positions on the arc.
            appIndex++;
            double step = 16.1f;
            angle = step * 3.141592653589793d / 180.0d + angle;
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout container) {
        ThemeConfig themeConfig = this.themeConfig;
        // In preview the root is a wallpaper-backed layout of the full configured size, and a
        // non-null container is nested inside it. Live mode ignores container and uses a plain
        // layout with the configured width and match-parent height (-1).
        if (themeConfig.isPreview) {
            this.rootLayout = androidx.activity.WallpaperFactory.build(themeConfig.wallpaper, this.context, themeConfig.width, themeConfig.height, this.activity, themeConfig.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.themeConfig.width, this.themeConfig.height);
            this.rootLayout.setLayoutParams(layoutParams);
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (container != null) {
                this.rootLayout.addView(container);
            }
        } else {
            this.rootLayout = new RelativeLayout(this.context);
            this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.themeConfig.width, -1));
        }
        ThemeConfig barConfig = this.themeConfig;
        int barWidth = barConfig.width;
        // The top and bottom bars share one size, height / 14, which is 142 for height 2000.
        int barHeight = barConfig.height / 14;
        String barColor = barConfig.themeColor;
        PathShapeView pathShapeView = new PathShapeView(this.context, barWidth, barHeight, barColor);
        pathShapeView.setLayoutParams(new RelativeLayout.LayoutParams(barWidth, barHeight));
        pathShapeView.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout.addView(pathShapeView);
        if (!this.themeConfig.isPreview) {
            Launcher.homeController.addPageListener(pathShapeView);
        }
        PathShapeView pathShapeView2 = new PathShapeView(this.context, barWidth, barHeight, barColor);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(barWidth, barHeight);
        pathShapeView2.setLayoutParams(layoutParams2);
        layoutParams2.addRule(12);
        // Aligned to the bottom by rule 12 and flipped with rotationX 180, this bar mirrors the
        // top one.
        pathShapeView2.setRotationX(180.0f);
        pathShapeView2.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout.addView(pathShapeView2);
        if (!this.themeConfig.isPreview) {
            Launcher.homeController.addPageListener(pathShapeView2);
        }
        ThemeConfig sideConfig = this.themeConfig;
        // The side shapes use 60% of the height: for height 2000 that is 1200, so each polygon is
        // 120 wide and 600 - 2 * margin tall (520 with margin 40).
        int sideHeight = sideConfig.height * 60 / 100;
        String sideColor = sideConfig.themeColor;
        int polygonWidth = sideHeight / 10;
        int polygonHeight = sideHeight / 2 - sideConfig.margin * 2;
        PolygonIconView polygonIconView = new PolygonIconView(this.context, polygonWidth, polygonHeight, sideColor);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(polygonWidth, polygonHeight);
        polygonIconView.setLayoutParams(layoutParams3);
        // Rule 15 centers the first polygon vertically at the left edge; the copy adds rule 11 to
        // align right and uses rotationY 180 to mirror it.
        layoutParams3.addRule(15);
        polygonIconView.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout.addView(polygonIconView);
        if (!this.themeConfig.isPreview) {
            Launcher.homeController.addPageListener(polygonIconView);
        }
        PolygonIconView polygonIconView2 = new PolygonIconView(this.context, polygonWidth, polygonHeight, sideColor);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(polygonWidth, polygonHeight);
        polygonIconView2.setLayoutParams(layoutParams4);
        layoutParams4.addRule(15);
        layoutParams4.addRule(11);
        polygonIconView2.setRotationY(180.0f);
        polygonIconView2.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout.addView(polygonIconView2);
        if (!this.themeConfig.isPreview) {
            Launcher.homeController.addPageListener(polygonIconView2);
        }
        ThemeConfig timeConfig = this.themeConfig;
        int timeWidth = timeConfig.width / 4;
        int timeHeight = timeWidth / 2;
        // In live mode the result for type 36 is cast to TimeWidget, so createViewForType must
        // return one there or the cast throws ClassCastException.
        RelativeLayout relativeLayoutG = new SlidingPanelUtils().createViewForType(36, this.context, this.activity, timeWidth, timeHeight, timeConfig.themeColor, timeConfig.typeface, timeConfig.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(timeWidth, timeHeight, relativeLayoutG, 0, 14);
        relativeLayoutG.setY(this.themeConfig.height / 100.0f);
        this.rootLayout.addView(relativeLayoutG);
        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) relativeLayoutG;
        ThemeConfig dateConfig = this.themeConfig;
        // The date widget is sized from the height, not the width: height 2000 gives 800 by 400,
        // moved up by 20% of the height.
        int dateWidth = dateConfig.height * 40 / 100;
        int dateHeight = dateWidth / 2;
        RelativeLayout relativeLayoutB = new app.clock.DateWidgetFactory().createDateWidget(30, this.context, this.activity, dateWidth, dateHeight, dateConfig.themeColor, dateConfig.typeface, dateConfig.isPreview);
        GeometryHelper.setBackgroundColorLayout(dateWidth, dateHeight, 13, relativeLayoutB, 0);
        relativeLayoutB.setY(-this.themeConfig.height * 20 / 100.0f);
        this.rootLayout.addView(relativeLayoutB);
        if (!themeConfig.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) relativeLayoutB;
        int clockSize = this.themeConfig.height * 20 / 100;
        AnalogClockView analogClockView = new AnalogClockView(this.context, clockSize, clockSize, this.themeConfig.themeColor, this.themeConfig.isPreview);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(clockSize, clockSize);
        analogClockView.setLayoutParams(layoutParams5);
        analogClockView.setBackgroundColor(Color.TRANSPARENT);
        // Rule 13 centers the clock in the root before setY applies the margin offset.
        layoutParams5.addRule(13);
        analogClockView.setY(this.themeConfig.margin);
        this.rootLayout.addView(analogClockView);
        if (!this.themeConfig.isPreview) {
            Launcher.homeController.addPageListener(analogClockView);
        }
        ThemeConfig batteryConfig = this.themeConfig;
        int batteryHeight = batteryConfig.height * 15 / 100;
        // The battery widget is 2 * margin plus its height wide, for example 300 + 80 = 380 for
        // height 2000 and margin 40, and the same size goes to both the builder and the layout
        // params.
        View batteryView = new BatteryWidgetBuilder().createBatteryWidget(30, this.context, this.activity, batteryConfig.margin * 2 + batteryHeight, batteryHeight, batteryConfig.themeColor, batteryConfig.typeface, batteryConfig.isPreview);
        batteryView.setLayoutParams(new RelativeLayout.LayoutParams(this.themeConfig.margin * 2 + batteryHeight, batteryHeight));
        batteryView.setBackgroundColor(Color.TRANSPARENT);
        batteryView.setY(this.themeConfig.height * 8 / 100.0f);
        this.rootLayout.addView(batteryView);
        // The live-mode cast requires createBatteryWidget to return an app.battery.Refreshable.
        if (!themeConfig.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryView;
        ThemeConfig statusConfig = this.themeConfig;
        int statusSize = statusConfig.height * 22 / 100;
        // This square widget, 22% of the height, comes from the same factory and type 30 as the
        // date widget above.
        RelativeLayout relativeLayoutE = new app.clock.DateWidgetFactory().createDateWidget(30, this.context, this.activity, statusSize, statusSize, statusConfig.themeColor, statusConfig.typeface, statusConfig.isPreview);
        GeometryHelper.setBackgroundColorLayout(statusSize, statusSize, 11, relativeLayoutE, 0);
        relativeLayoutE.setX(this.themeConfig.margin * 3);
        relativeLayoutE.setY(this.themeConfig.height / 18.0f);
        this.rootLayout.addView(relativeLayoutE);
        // This assignment runs after the first date widget's, so in live mode
        // homeController.dateWidget ends up holding this view.
        if (!themeConfig.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) relativeLayoutE;
        ThemeConfig dockConfig = this.themeConfig;
        int iconPadding = dockConfig.margin * 5 / 4;
        // The drawer button is three quarters of dockSize and is bottom-centered by rules 12 and
        // 14. Its image is padded by 1.25 margins on each side, which is 50 for margin 40.
        int buttonSize = dockConfig.dockSize * 3 / 4;
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        relativeLayout.setLayoutParams(layoutParams6);
        layoutParams6.addRule(12);
        layoutParams6.addRule(14);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout.addView(relativeLayout);
        ImageView imageView = new ImageView(this.context);
        AngleMath.setIconImage(buttonSize, buttonSize, 13, imageView, R.drawable.apps);
        imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        relativeLayout.addView(imageView);
        // The page indicator is half the width wide and 2 * margin tall, centered horizontally and
        // moved down by a tenth of the height.
        PageIndicator pageIndicator = new PageIndicator(this.context, this.themeConfig.width / 2, this.themeConfig.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(this.themeConfig.width / 2, this.themeConfig.margin * 2);
        layoutParams7.addRule(14);
        layoutParams7.setMargins(0, 0, 0, 0);
        pageIndicator.setY(this.themeConfig.height / 10.0f);
        pageIndicator.setLayoutParams(layoutParams7);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        this.rootLayout.addView(pageIndicator);
        // Icons are added after the decorations, so they draw above them. When LoadAppsTask is
        // used, the icons are added later still, after the live-mode hint layer below.
        if (this.themeConfig.isPreview) {
            populateIcons(this.apps);
        } else {
            // A non-empty cache is used at once. Otherwise the list loads on the thread pool, and
            // populateIcons runs from onPostExecute.
            List<ListEntry> cachedApps = LauncherState.apps;
            if (cachedApps != null && cachedApps.size() != 0) {
                populateIcons(LauncherState.apps);
            } else {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }
        if (!this.themeConfig.isPreview) {
            // The hint tab's container exists only in live mode and is added above everything
            // placed so far.
            RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, relativeLayout2);
            this.rootLayout.addView(relativeLayout2);
            ThemeConfig hintConfig = this.themeConfig;
            int screenWidth = hintConfig.width;
            int tabWidth = screenWidth / 5;
            int tabHeight = screenWidth / 8;
            // Example: width 1000 gives a 200 x 125 hint at x 800, at 72% of the
            // height.
            int tabY = hintConfig.height * 72 / 100;
            LauncherUtils.addDrawerTab(relativeLayout2, this.context, tabWidth, tabHeight, screenWidth - tabWidth, tabY, "#C86EDF", "#FFFFFF", 180);
            // The drawer button is clickable only in live mode; it moves the pager to the page
            // index in rowCount and does nothing when the config has no pager.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HighStyleTheme2 theme = HighStyleTheme2.this;
                    ViewPager viewPager = theme.themeConfig.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(theme.rowCount);
                    }
                }
            });
        }
        return this.rootLayout;
    }

    /**
     * Per call, only size and position vary. Style, 95% cell size, 58% icon size, hidden label and
     * colors are set here instead of being read from the theme getters. left is cast to int, so
     * 436.7 becomes 436, and badgeOffset is stored as the icon's rules.
     */
    public final IconParams createIconSettings(int width, int height, float left, int top, int[] badgeOffset) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.themeConfig.margin;
        iconParams.widthPercent = 95;
        iconParams.heightPercent = 95;
        iconParams.iconPercent = 58;
        iconParams.textSize = this.themeConfig.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = this.themeConfig.typeface;
        // The shape comes from the config's labelStyle; callers pass this same value again as the
        // shape argument to createIconView.
        iconParams.iconShape = this.themeConfig.labelStyle;
        iconParams.themeColor = "C86EDF";
        iconParams.showLabel = false;
        iconParams.x = (int) left;
        iconParams.y = top;
        iconParams.labelPercent = 70;
        iconParams.rules = badgeOffset;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    // Loads the app list off the main thread, falling back to the default apps when none are stored.
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... params) {
            // The database result is published to LauncherState.apps even when it is null or
            // empty, and in that case it is replaced by the AppLoader result.
            List<ListEntry> loadedApps = AppDatabase.getInstance().getAppList(HighStyleTheme2.this.context);
            LauncherState.apps = loadedApps;
            if (loadedApps == null || loadedApps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                HighStyleTheme2 theme = HighStyleTheme2.this;
                LauncherState.apps = appLoader.loadApps(theme.context, theme.callback);
            }
            // The returned string is unused; onPostExecute reads the shared LauncherState.apps
            // instead.
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // This runs on the main thread once loading ends. populateIcons calls size() on the
            // list, so a null fallback result would throw here.
            HighStyleTheme2.this.populateIcons(LauncherState.apps);
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }
    }
}
