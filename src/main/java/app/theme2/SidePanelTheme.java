/*
 * Builds a launcher home page with a side panel and supplies that layout's fixed style values
 * through the ThemeBase getters. setConfig must run before buildContent, because nearly every
 * method reads config. buildContent creates root: a wallpaper-backed view in preview mode, a plain
 * transparent layout otherwise. It then adds a row of battery, text and meter widgets, a time
 * panel, a page indicator and, when not in preview, a drawer tab. Last, it places app icons
 * through addAppIcons, which needs root to exist. When the shared LauncherState.apps is null or
 * empty on a live page, AppLoadTask fills it on the thread pool, and its onPostExecute adds the
 * icons.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import androidx.activity.WallpaperFactory;
import app.battery.BatteryRingView;
import app.button.SlidingPanelUtils;
import app.data.AppDatabase;
import app.dial5.SegmentRingView;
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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.widget.Refreshable;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class SidePanelTheme extends ThemeBase
{
    public final Context context;
    /**
     * Preferences passed on to AppLoader and to every icon view that is created.
     */
    public final AppPrefs listener;
    public final Activity activity;
    /**
     * Assigned in buildContent. addAppIcons adds views to it, so addAppIcons only works after
     * buildContent has run.
     */
    public RelativeLayout root;
    /**
     * Assigned by setConfig. buildContent and addAppIcons dereference it with no null check.
     */
    public ThemeConfig config;
    /**
     * Filled only in preview mode, from LauncherState.apps at the time setConfig runs. On live
     * pages it stays null and the shared list is used instead.
     */
    public List<ListEntry> apps;

    @Override
    public final String getTextColor() {
        return "000000";
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getGridGap() {
        return 14;
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final int getIconShape() {
        return 2;
    }

    public SidePanelTheme(final Context context, final Activity activity, final AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /** Loads the app list off the UI thread, falling back to a fresh scan when the stored list is empty. */
    public final class AppLoadTask extends AsyncTask<String, Void, String>
    {

        /**
         * Runs on the UI thread after doInBackground. It reads the shared LauncherState.apps
         * rather than the returned value, which is always null.
         */
        public final void onPostExecute(final String aVoid) {
            SidePanelTheme.this.addAppIcons(LauncherState.apps);
        }

        public final void onProgressUpdate(final Void[] array) {
        }


        public final void onPreExecute() {
        }

        public final String doInBackground(final String[] array) {
            LauncherState.apps = AppDatabase.getInstance().getAppList(SidePanelTheme.this.context);
            // The size() <= 0 test treats an empty list from the database the same as a null one.
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(SidePanelTheme.this.context, SidePanelTheme.this.listener);
            }
            return null;
        }
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final void setConfig(final ThemeConfig themeConfig) {
        // In preview, the shared list reference is captured here, so a later reassignment of
        // LauncherState.apps is not seen by this preview.
        this.config = themeConfig;
        if (this.config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final String getColor() {
        // buildContent passes the same 13b4e8 literal to its widgets directly instead of calling
        // this getter.
        return "13b4e8";
    }

    @Override
    public final String getIconStyle() {
        return null;
    }

    @Override
    public final int getItemHeight() {
        return 88;
    }

    @Override
    public final int getItemWidth() {
        return 84;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final boolean isFullScreen() {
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
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final boolean isOverlay() {
        return false;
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
    public final int getShadowSize() {
        return 13;
    }

    @Override
    public final String getAccentColor() {
        return "13b4e8";
    }

    /**
     * Indexes 0 and 1 become the corner icons and 2 to 9 fill the ring; with fewer than ten
     * entries only the ring frame is added, without icons.
     */
    public final void addAppIcons(final List<ListEntry> list) {
        // The ring is a square whose side is 38% of the screen height, computed in integer math:
        // for height 2000 that is 760 px. The colour array has eight entries, the same number as
        // the ring icons placed below.
        final SegmentRingView frameAnimationView = new SegmentRingView(this.context, this.config.height * 38 / 100, this.config.height * 38 / 100, ViewHelper.solveLinear(8.0f, 2.5f, 360.0f, 8.0f), new String[] { "#90F0F0F0", "#90F0F0F0", "#90F0F0F0", "#90F0F0F0", "#90F0F0F0", "#90F0F0F0", "#90F0F0F0", "#90F0F0F0" });
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.config.height * 38 / 100, this.config.height * 38 / 100);
        // Rule 12 is ALIGN_PARENT_BOTTOM and rule 14 is CENTER_HORIZONTAL, so the ring sits at the
        // bottom centre of root.
        layoutParams.addRule(12);
        layoutParams.addRule(14);
        frameAnimationView.setLayoutParams(layoutParams);
        frameAnimationView.setBackgroundColor(Color.TRANSPARENT);
        // Lifts the ring above the bottom edge by 7% of the height, 140 px for height 2000.
        frameAnimationView.setY(-this.config.height * 7 / 100.0f);
        if (!this.config.isPreview) {
            // Only the live launcher registers the ring with homeController for page callbacks;
            // previews skip this.
            Launcher.homeController.addPageListener(frameAnimationView);
        }
        this.root.addView(frameAnimationView);
        // A null list returns here too. The check keeps list.get(9), the last index read below, in
        // range.
        if (list == null || list.size() < 10) return;
        // Half the ring side: 760 / 2 = 380 for height 2000.
        final float center = this.config.height * 38 / 100 / 2.0f;
        // The side / 60 unit is about 12.67 for height 2000. That gives outerRadius ≈ 367.3 and
        // innerRadius ≈ 367.3 − 202.7 = 164.7.
        final float outerRadius = center - this.config.height * 38 / 100 / 60.0f;
        final float innerRadius = outerRadius - this.config.height * 38 / 100 / 60.0f * 16.0f;
        // This value is passed as all three scale arguments to the coordinate helpers below. It is
        // also truncated, halved and used in the corner icon size.
        final float computeRatio = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2.0f, innerRadius);
        // 45 degrees between neighbouring ring icons.
        final float stepAngle = 360.0f / 8.0f;
        // Integer division throughout: for height 2000, 760 / 60 = 12 and 12 × 12 = 144 px for
        // each ring icon.
        final int iconSize = this.config.height * 38 / 100 / 60 * 12;
        // After eight increments the loop has read indexes 2 through 9.
        int index = 2;
        // Eight apps sit on a ring inside the frame, clockwise from the top.
        for (int i = 0; i < 8; ++i) {
            // For i = 0 this is 45 / 40 + (90 − 22.5) = 68.625 degrees. Each later i subtracts 45,
            // ending at −246.375 for i = 7.
            final double angle = stepAngle / 40.0f + (90.0f - i * stepAngle - stepAngle / 2.0f);
            final double angleAt = AngleMath.toRadians(angle, angle, angle, 3.141592653589793, 180.0);
            final int iconX = (int)GeometryHelper.sinOffset(angleAt, (double)computeRatio, (double)computeRatio, (double)computeRatio, (double)center, (double)center, (double)center);
            final int iconY = (int)WaveMath.cosScaleOffset(angleAt, (double)computeRatio, (double)computeRatio, (double)computeRatio, (double)center, (double)center, (double)center);
            // Subtracting half the icon size turns the computed point into the icon's top-left
            // corner. The icons are children of the ring view, not of root, so they share its 7%
            // lift. The empty rules array leaves placement to the x and y offsets.
            frameAnimationView.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(index), this.createIconConfig(iconSize, iconSize, 95, iconX - iconSize / 2, iconY - iconSize / 2, ViewHelper.newBuilder("60").append(this.config.color).toString(), new int[0]), 5, this.listener, this.config.isPreview));
            ++index;
        }
        // For height 2000 the first term is 12 × 2 = 24, plus half of the truncated subtractProduct.
        // The height below always equals this width.
        final int cornerIconWidth = (int)(this.config.height * 38 / 100 / 60.0f) * 2 + (int)computeRatio / 2;
        final int cornerIconHeight = cornerIconWidth * 100 / 100;
        // Index 0 gets rule 12 (ALIGN_PARENT_BOTTOM) alone, so it starts at the bottom-left with x
        // = 2 × margin and y = −2 × margin.
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(0), this.createIconConfig(cornerIconWidth, cornerIconHeight, 100, this.config.margin * 2, -this.config.margin * 2, ViewHelper.newBuilder("60").append(this.config.color).toString(), new int[] { 12 }), 5, this.listener, this.config.isPreview));
        // Index 1 adds rule 11 (ALIGN_PARENT_RIGHT) to reach the bottom-right corner. Its x offset
        // is negated so it points inward from the right edge.
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(1), this.createIconConfig(cornerIconWidth, cornerIconHeight, 100, -this.config.margin * 2, -this.config.margin * 2, ViewHelper.newBuilder("60").append(this.config.color).toString(), new int[] { 12, 11 }), 5, this.listener, this.config.isPreview));
    }

    /**
     * Builds the IconParams shared by ring and corner icons: label hidden, shape 5, white text
     * sized by config.shadowSize, clickable and long-clickable. Only size, percent, offsets,
     * background colour and rules change from call to call, and the rules array is stored as
     * passed.
     */
    public final IconParams createIconConfig(final int width, final int height, final int iconPercent, final int offsetX, final int offsetY, final String backgroundColor, final int[] rules) {
        final IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.config.margin;
        iconParams.widthPercent = iconPercent;
        iconParams.heightPercent = iconPercent;
        iconParams.iconPercent = 70;
        iconParams.textSize = this.config.shadowSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = this.config.typeface;
        iconParams.iconShape = 5;
        iconParams.themeColor = backgroundColor;
        iconParams.showLabel = false;
        iconParams.x = offsetX;
        iconParams.y = offsetY;
        iconParams.labelPercent = 80;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public final RelativeLayout buildContent(final RelativeLayout relativeLayout) {
        // In preview, root is a wallpaper view at the full config size, and the caller's layout is
        // nested inside it. On live pages the relativeLayout argument is ignored and root is given
        // the config width and MATCH_PARENT (-1) height.
        if (this.config.isPreview) {
            this.root = WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, 0);
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, this.config.height));
            this.root.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                this.root.addView(relativeLayout);
            }
        }
        else {
            this.root = new RelativeLayout(this.context);
            this.root.setBackgroundColor(Color.TRANSPARENT);
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        // The battery, text and meter widgets all use a box 6% by 12% of the height, 120 × 240 px
        // for height 2000. Here the battery is shifted 240 px left.
        final RelativeLayout widget = new app.battery.BatteryWidgetBuilder().createBatteryWidget(2, this.context, this.activity, this.config.height * 6 / 100, this.config.height * 12 / 100, "13b4e8", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(this.config.height * 6 / 100, this.config.height * 12 / 100, 13, widget, 0);
        widget.setX((float)(-this.config.height * 6 / 100 * 2));
        // All three widgets are raised by height / 20, which is 100 px for height 2000.
        widget.setY(-this.config.height / 20.0f);
        // On live pages, homeController keeps each widget as its concrete type; previews register
        // nothing.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (BatteryRingView)widget;
        this.root.addView(widget);
        final RelativeLayout widget2 = new app.widget.TextWidgetFactory().createTextWidget(2, this.context, this.activity, this.config.height * 6 / 100, this.config.height * 12 / 100, "13b4e8", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(this.config.height * 6 / 100, this.config.height * 12 / 100, 13, widget2, 0);
        widget2.setY(-this.config.height / 20.0f);
        if (!config.isPreview) Launcher.homeController.textWidget = (Refreshable)widget2;
        this.root.addView(widget2);
        final View speedometerBarView = new app.gauge2.MeterWidgetBuilder().createMeterWidget(2, this.context, this.config.height * 6 / 100, this.config.height * 12 / 100, this.config.typeface, this.config.isPreview);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.config.height * 6 / 100, this.config.height * 12 / 100);
        // Rule 13 is CENTER_IN_PARENT, so the meter's +240 px X shift for height 2000 is measured
        // from the centre, on the opposite side from the battery.
        layoutParams.addRule(13);
        speedometerBarView.setLayoutParams(layoutParams);
        speedometerBarView.setBackgroundColor(Color.TRANSPARENT);
        speedometerBarView.setX((float)(this.config.height * 6 / 100 * 2));
        speedometerBarView.setY(-this.config.height / 20.0f);
        if (!config.isPreview) Launcher.homeController.meterWidget = (app.gauge2.MeterWidget) speedometerBarView;
        this.root.addView(speedometerBarView);
        // Panel type 88 is built at 42% × 42% of the height but laid out at half that height, 840
        // × 420 for height 2000. It is centred horizontally and moved down by 7%.
        final RelativeLayout viewForType = new SlidingPanelUtils().createViewForType(88, this.context, this.activity, this.config.height * 42 / 100, this.config.height * 42 / 100, "13b4e8", this.config.typeface, this.config.isPreview);
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.config.height * 42 / 100, this.config.height * 42 / 100 / 2);
        layoutParams2.addRule(14);
        viewForType.setLayoutParams(layoutParams2);
        // "#00" followed by config.color forms an eight-digit colour string with zero alpha.
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#00"), this.config.color, viewForType);
        viewForType.setY(this.config.height * 7 / 100.0f);
        if (!config.isPreview) Launcher.homeController.timeWidget = (app.clock2.TimeWidget) viewForType;
        this.root.addView(viewForType);
        // The page indicator is half the width wide and 2 × margin tall, pinned to the bottom
        // centre with one margin of space below it.
        final PageIndicator view = new PageIndicator(this.context, this.config.width / 2, this.config.margin * 2, 2, 0, "FFFFFF");
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(this.config.width / 2, this.config.margin * 2);
        layoutParams3.addRule(12);
        layoutParams3.addRule(14);
        layoutParams3.setMargins(0, 0, 0, this.config.margin);
        WaveMath.setViewLayoutAndColor(view, layoutParams3, "#00000000");
        this.root.addView(view);
        if (!this.config.isPreview) {
            // The drawer tab goes into a wrap-content holder and appears only on live pages, with
            // a width of width / 5 and a height of width / 8.
            final RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, relativeLayout2);
            this.root.addView(relativeLayout2);
            LauncherUtils.addDrawerTab(relativeLayout2, this.context, this.config.width / 5, this.config.width / 8, 0, this.config.height / 3, "#13b4e8", "#FFFFFF", 0);
        }
        if (!this.config.isPreview) {
            // If the shared list is null or empty, AppLoadTask loads it on the thread pool and
            // adds the icons in onPostExecute. buildContent therefore returns before those icons
            // exist.
            final List<ListEntry> apps = LauncherState.apps;
            if (apps == null) {
                final AppLoadTask appLoadTask = new AppLoadTask();
                final String[] array = new String[0];
                appLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, array);
            }
            else if (apps.size() == 0) {
                final AppLoadTask appLoadTask2 = new AppLoadTask();
                final String[] array2 = new String[0];
                appLoadTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, array2);
            }
            else {
                this.addAppIcons(LauncherState.apps);
            }
        }
        else {
            // Preview uses the list captured in setConfig. If that list was null or held fewer
            // than ten entries, only the empty ring frame appears.
            this.addAppIcons(this.apps);
        }
        return this.root;
    }
}
