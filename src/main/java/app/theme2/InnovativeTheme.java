/*
 * Builds a home-screen theme layout: buildContent assembles a RelativeLayout of mirrored stripe
 * and menu decor, date, time, toggle and battery widgets, a page indicator and, outside preview, a
 * drawer tab, then places ten app icons through addIcons. setConfig must run first, because
 * buildContent and addIcons read settings, and addIcons also needs the rootLayout that
 * buildContent creates. In preview the icons come from the list captured in setConfig and nothing
 * is registered with Launcher.homeController. In live mode the views are registered there, and
 * icons come from the shared LauncherState.apps, which AppLoadTask fills when it is empty. The
 * other overrides return fixed theme values.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import androidx.activity.WallpaperFactory;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.battery.BatteryWidgetBuilder;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import decor.MenuIconView;
import decor.StripeIconView;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class InnovativeTheme extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Passed on to every icon view and to AppLoader when the app list has to be rebuilt.
     */
    public final AppPrefs callback;
    /**
     * Replaced on each buildContent call; addIcons adds to whichever layout was built last.
     */
    public RelativeLayout rootLayout;
    public ThemeConfig settings;
    /**
     * Only assigned in preview mode, so it stays null for a live theme unless set elsewhere.
     */
    public List<ListEntry> apps;

    public InnovativeTheme(Context ctx, Activity act, AppPrefs cb) {
        this.context = ctx;
        this.activity = act;
        this.callback = cb;
    }

    @Override
    public void setConfig(final ThemeConfig cfg) {
        this.settings = cfg;
        // Takes a reference to the shared list at configuration time, so a later reassignment of
        // LauncherState.apps does not change what a preview shows.
        if (cfg.isPreview)
            apps = LauncherState.apps;
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public String getColor() {
        // Colours here are six hex digits with no leading '#', unlike the literals passed to
        // parseColor and addDrawerTab in buildContent.
        return "F0A30A";
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public String getAccentColor() {
        return "F0A30A";
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    /**
     * Nothing is held that needs releasing; the views stay owned by rootLayout.
     */
    @Override
    public void release() {
    }

    @Override
    public int getItemWidth() {
        return 2;
    }

    @Override
    public int getItemHeight() {
        return 28;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    /**
     * No header view is supplied, so callers receive null.
     */
    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public String getTitle() {
        return "Innovative";
    }

    @Override
    public int getItemSpacing() {
        return 8;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public void initDefaults() {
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
    public int getShadowSize() {
        return 6;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initExtras() {
    }

    @Override
    public int getGridGap() {
        return 27;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout children) {

        final ThemeConfig cfg = settings;
        String iconColor = cfg.themeColor;

        // Preview gets a wallpaper-backed root of fixed size with the caller's children added
        // first; live mode gets an empty root that fills the parent's height and ignores children.
        if (cfg.isPreview) {
            rootLayout = WallpaperFactory.build(cfg.wallpaper, context, cfg.width, cfg.height, activity, cfg.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(cfg.width, cfg.height);
            rootLayout.setLayoutParams(rootParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (children != null)
                rootLayout.addView(children);
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(cfg.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Stripe height is a sixteenth of the width, truncated: a width of 1080 gives 67.
        StripeIconView stripeIconView = new StripeIconView(context, cfg.width, cfg.width / 16, iconColor);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(cfg.width, cfg.width / 16);
        stripeIconView.setLayoutParams(layoutParams6);
        stripeIconView.setBackgroundColor(Color.TRANSPARENT);
        layoutParams6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (!cfg.isPreview)
            Launcher.homeController.addPageListener(stripeIconView);
        rootLayout.addView(stripeIconView);

        // Copy of the first stripe, flipped upside down by the X rotation and pinned to the bottom
        // edge.
        StripeIconView stripeIconView1 = new StripeIconView(context, cfg.width, cfg.width / 16, iconColor);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(cfg.width, cfg.width / 16);
        stripeIconView1.setLayoutParams(layoutParams7);
        stripeIconView1.setRotationX(180);
        stripeIconView1.setBackgroundColor(Color.TRANSPARENT);
        layoutParams7.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (!cfg.isPreview)
            Launcher.homeController.addPageListener(stripeIconView1);
        rootLayout.addView(stripeIconView1);

        // Bar that is 40% of the height tall and a tenth of that wide: a height of 1920 gives 768
        // by 76.
        MenuIconView menuIconView = new MenuIconView(context, cfg.height * 40 / 100 / 10, cfg.height * 40 / 100, iconColor);
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(cfg.height * 40 / 100 / 10, cfg.height * 40 / 100);
        menuIconView.setLayoutParams(layoutParams8);
        menuIconView.setBackgroundColor(Color.TRANSPARENT);
        layoutParams8.addRule(RelativeLayout.CENTER_VERTICAL);
        if (!cfg.isPreview)
            Launcher.homeController.addPageListener(menuIconView);
        rootLayout.addView(menuIconView);

        // Mirror of the left bar, flipped horizontally and aligned to the right edge.
        MenuIconView menuIconView1 = new MenuIconView(context, cfg.height * 40 / 100 / 10, cfg.height * 40 / 100, iconColor);
        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(cfg.height * 40 / 100 / 10, cfg.height * 40 / 100);
        menuIconView1.setLayoutParams(layoutParams9);
        menuIconView1.setRotationY(180);
        menuIconView1.setBackgroundColor(Color.TRANSPARENT);
        layoutParams9.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (!cfg.isPreview)
            Launcher.homeController.addPageListener(menuIconView1);
        rootLayout.addView(menuIconView1);

        // Sized at 22% of the height by a third of that plus the margin: height 1920 and margin 10
        // give 422 by 150.
        RelativeLayout dateWidgetView = new app.clock.DateWidgetFactory().createDateWidget(28, context, activity, cfg.height * 22 / 100, cfg.height * 22 / 100 / 3 + cfg.margin, iconColor, cfg.typeface, cfg.isPreview);
        ViewUtils.setLayoutRule(dateWidgetView, new RelativeLayout.LayoutParams(cfg.height * 22 / 100, (cfg.height * 22 / 100) / 3 + cfg.margin), RelativeLayout.CENTER_HORIZONTAL, 0);
        // The view has not been laid out yet, so setY acts as a downward offset from its
        // top-aligned position, placing it at 17% of the height.
        dateWidgetView.setY(cfg.height * 17 / 100.0F);

        // Live mode keeps the widget on homeController as a DateWidgetView, so the factory must
        // return that type for type 28.
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidgetView;
        // Widgets are inserted at low indices so they draw beneath the stripes and menu bars added
        // earlier. After the later insert at index 0 the order is battery, date, time, toggle,
        // then the decor views.
        rootLayout.addView(dateWidgetView, 0);


        // Square at 20% of the height, centred in the root.
        RelativeLayout timeWidgetView = new SlidingPanelUtils().createViewForType(35, context, activity, cfg.height * 20 / 100, cfg.height * 20 / 100, iconColor, cfg.typeface, cfg.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(cfg.height * 20 / 100, cfg.height * 20 / 100, timeWidgetView, 0, RelativeLayout.CENTER_IN_PARENT);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidgetView;
        rootLayout.addView(timeWidgetView, 1);
        // Full-width strip at 18% of the height with no position rule, so it sits at the top-left.
        View toggleStateListener = new WidgetBuilder().createWidget(28, context, activity, cfg.width, cfg.height * 18 / 100, iconColor, cfg.typeface, cfg.isPreview);
        toggleStateListener.setLayoutParams(new RelativeLayout.LayoutParams(cfg.width, cfg.height * 18 / 100));
        toggleStateListener.setBackgroundColor(Color.TRANSPARENT);
        if (!settings.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleStateListener;
        rootLayout.addView(toggleStateListener, 2);

        // Square at 40% of the height, centred, and placed at index 0 so it draws behind every
        // other child.
        RelativeLayout refreshWidgetView = new BatteryWidgetBuilder().createBatteryWidget(28, context, activity, cfg.height * 40 / 100, cfg.height * 40 / 100, iconColor, cfg.typeface, cfg.isPreview);
        GeometryHelper.setBackgroundColorLayout(cfg.height * 40 / 100, cfg.height * 40 / 100, RelativeLayout.CENTER_IN_PARENT, refreshWidgetView, 0);
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (Refreshable) refreshWidgetView;
        rootLayout.addView(refreshWidgetView, 0);

        // Half the width wide and two margins tall, bottom-centred.
        View view12 = new PageIndicator(context, cfg.width / 2, cfg.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams prms22 = new RelativeLayout.LayoutParams(cfg.width / 2, cfg.margin * 2);
        prms22.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        prms22.addRule(RelativeLayout.CENTER_HORIZONTAL);
        prms22.setMargins(0, 0, 0, 0);
        // As with the date widget, this becomes an upward shift of three margins from the
        // bottom-aligned position.
        view12.setY(-cfg.margin * 3);
        view12.setLayoutParams(prms22);
        view12.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(view12);

        // Preview never loads apps. Live mode reuses a non-empty shared list and otherwise loads
        // on a pool thread, so icons then appear only when the task finishes.
        if (cfg.isPreview) {
            addIcons(apps);
        } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            addIcons(LauncherState.apps);
        } else {
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // The drawer tab is live-only. Its container is added last, so it draws above everything
        // else in the root.
        if (!cfg.isPreview) {
            RelativeLayout backgroundContainer2 = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, backgroundContainer2);
            rootLayout.addView(backgroundContainer2);
            LauncherUtils.addDrawerTab(backgroundContainer2, context, cfg.width / 5, cfg.width / 8, 0, cfg.height * 19 / 100, "#F0A30A", "#FFFFFF", 0);
        }
        return rootLayout;
    }

    /**
     * Needs at least ten entries, since mains.get(0) through mains.get(9) are read; with a null or
     * shorter list no icons are added.
     */
    public void addIcons(final List<ListEntry> mains) {
        // Index mapping used below: 4 and 5 form the inner lower pair, 6 and 7 the inner upper
        // pair, 8 and 9 the middle pair, 0 and 1 the outer lower pair and 2 and 3 the outer upper
        // pair. Each pair is mirrored left and right.
        if (mains == null || mains.size() < 10) return;
        int width = settings.width;
        double widthValue = width;
        float gap = (float) AngleMath.toRadians(widthValue, widthValue, widthValue, 0.2, 100.0);
        // icons are anchored to the bottom of the root layout
        int[] rotationArr1 = new int[]{12};
        int iconWidth = (int) ViewHelper.solveLinear(gap, 7.0F, width, 6.0F);
        // Icons are square; multiplying by 100 and dividing by 100 leaves the width unchanged.
        int iconHeight = iconWidth * 100 / 100;

        // horizontal positions of the six columns, separated by the gap
        float column1X = gap;
        // Column n sits at n gaps plus n-1 icon widths: with a gap of 20 and an icon width of 150,
        // column 2 is at 190 and column 6 at 870.
        float column2X = 2.0F * gap + iconWidth;
        float column3X = 3.0F * gap + iconWidth * 2;
        float column4X = 4.0F * gap + iconWidth * 3;
        float column5X = 5.0F * gap + iconWidth * 4;
        float column6X = 6.0F * gap + iconWidth * 5;

        // Vertical positions are negative offsets. With margin 10 and icon height 150 the rows
        // land at -10 (inner lower), -170 (inner upper), -50 (outer lower) and -210 (outer upper).
        float innerLowerY = -settings.margin;
        IconParams p13 = createIconParams(iconWidth, iconHeight, column2X, innerLowerY, rotationArr1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, mains.get(4), p13, p13.iconColor, callback, settings.isPreview));
        IconParams p14 = createIconParams(iconWidth, iconHeight, column5X, innerLowerY, rotationArr1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, mains.get(5), p14, p14.iconColor, callback, settings.isPreview));

        // The inner upper row sits one icon height plus one margin above the inner lower row.
        int negativeHeight = -iconHeight;
        float innerUpperY = negativeHeight - settings.margin * 2;
        IconParams bottomPrmLeftTop2 = createIconParams(iconWidth, iconHeight, column2X, innerUpperY, rotationArr1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, mains.get(6), bottomPrmLeftTop2, bottomPrmLeftTop2.iconColor, callback, settings.isPreview));
        IconParams bottomPrmRightTop2 = createIconParams(iconWidth, iconHeight, column5X, innerUpperY, rotationArr1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, mains.get(7), bottomPrmRightTop2, bottomPrmRightTop2.iconColor, callback, settings.isPreview));

        // Integer division truncates toward zero, so a height of 151 gives -75, not -76.
        int halfNegativeHeight = negativeHeight / 2;
        float middleY = WaveMath.mulDivAdd(settings.margin, 3, 2, halfNegativeHeight);
        IconParams bottomPrmLeftTop3 = createIconParams(iconWidth, iconHeight, column3X, middleY, rotationArr1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, mains.get(8), bottomPrmLeftTop3, bottomPrmLeftTop3.iconColor, callback, settings.isPreview));
        IconParams bottomPrmRightTop3 = createIconParams(iconWidth, iconHeight, column4X, middleY, rotationArr1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, mains.get(9), bottomPrmRightTop3, bottomPrmRightTop3.iconColor, callback, settings.isPreview));

        // The outer columns are lifted four margins higher than the inner lower row.
        float outerLowerY = -settings.margin * 5;
        IconParams params9 = createIconParams(iconWidth, iconHeight, column1X, outerLowerY, rotationArr1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, mains.get(0), params9, params9.iconColor, callback, settings.isPreview));
        IconParams params10 = createIconParams(iconWidth, iconHeight, column6X, outerLowerY, rotationArr1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, mains.get(1), params10, params10.iconColor, callback, settings.isPreview));

        // As with the inner pair, the outer upper row sits one icon height plus one margin above
        // its lower row.
        float outerUpperY = negativeHeight - settings.margin * 6;
        IconParams params11 = createIconParams(iconWidth, iconHeight, column1X, outerUpperY, rotationArr1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, mains.get(2), params11, params11.iconColor, callback, settings.isPreview));
        IconParams params12 = createIconParams(iconWidth, iconHeight, column6X, outerUpperY, rotationArr1);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, mains.get(3), params12, params12.iconColor, callback, settings.isPreview));

    }

    /**
     * Combines fixed theme values (style, label size, text colour) with the current settings for
     * colours, margin and text size. Labels are always hidden, and every icon is both clickable
     * and long-clickable.
     */
    public IconParams createIconParams(final int w, final int h, final float x, final float y, final int[] rot) {
        final IconParams p = new IconParams();
        p.width = w;
        p.height = h;
        p.iconStyle = getIconStyle();
        p.margin = settings.margin;
        p.widthPercent = 90;
        p.heightPercent = 90;
        p.iconPercent = getLabelSize();
        p.textSize = settings.textSize;
        p.textColor = getTextColor();
        p.secondaryColor = settings.secondaryColor;
        // Callers read this field back and pass it again as the separate colour argument of
        // createIconView.
        p.iconColor = settings.color;
        p.themeColor = settings.iconBackgroundColor;
        p.showLabel = false;
        // The float positions are truncated toward zero: 190.7 becomes 190 and -75.5 becomes -75.
        p.x = (int) x;
        p.y = (int) y;
        p.labelPercent = 70;
        p.rules = rot;
        p.clickable = true;
        p.longClickable = true;
        return p;
    }

    /**
     * Inner class, so it uses the outer theme's context, callback and rootLayout; starting it
     * before buildContent would leave addIcons without a root layout.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... params2) {
            // Runs off the UI thread and writes the shared static list. It reads the database
            // first and rebuilds through AppLoader only when that yields null or nothing.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0)
                LauncherState.apps = new AppLoader().loadApps(context, callback);
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... value) {
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the UI thread, where adding views is allowed. If fewer than ten apps were
            // found, addIcons adds nothing.
            addIcons(LauncherState.apps);
        }
    }
}
