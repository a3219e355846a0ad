/*
 * Builds a home page and a weather header page as Android view trees, and answers fixed style
 * values for the launcher's theme framework. buildContent lays a full-page ZigzagIcon backdrop
 * under several widgets, two side panels, a bottom strip and a central gauge. It then fills the
 * panels with app icons through populateApps, either at once or after LoadAppsTask loads the list
 * on a background thread. The panels stored in iconPanel, dockPanel and bottomRow are the state
 * that populateApps writes into, so buildContent must run first. Outside a preview, animated views
 * are registered with Launcher.homeController and the widgets are stored on it.
 */
package app.theme2;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.battery.Refreshable;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge.ClockIcon;
import app.gauge.DashedSpinnerView;
import app.gauge.GaugeView;
import app.gauge.PathIconView;
import app.gauge.QuickAccessView;
import app.gauge.WeatherView;
import app.gauge.SnowmanIcon;
import app.gauge.SunriseIcon;
import app.gauge.ZigzagIcon;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import layout.LayoutHelper;
import paint.AngleMath;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

/**
 * Builds the home and header pages of this theme. Every size comes from config.width,
 * config.height and config.unit, so setConfig must run before buildContent, getHeaderView or
 * populateApps.
 */
public final class HitechCircuitPage extends ThemeBase {

    /**
     * Used to build every view and passed to AppDatabase and AppLoader when the app list is
     * loaded.
     */
    public final Context context;
    /**
     * Handed to each widget factory, the wallpaper builder and every icon view.
     */
    public final Activity activity;
    /**
     * Root of the home page, replaced on each buildContent call.
     */
    public RelativeLayout pageLayout;
    /**
     * Null until setConfig; every layout method reads sizes, colour, typeface, spacing and the
     * preview flag from it.
     */
    public ThemeConfig config;
    /**
     * Holds the root built by getHeaderView, not a part of the home page.
     */
    public RelativeLayout bottomBar;
    public final AppPrefs prefs;
    /**
     * Assigned, not copied, in setConfig, so in a preview it is the same list object that
     * LauncherState.apps held at that moment.
     */
    public List<ListEntry> apps;
    /**
     * Created by buildContent and filled by populateApps, which dereferences this, dockPanel and
     * bottomRow, so populateApps must not run before buildContent.
     */
    public PathIconView iconPanel;
    /**
     * Left panel at spacing * 3 from the left edge; it also holds the QuickAccessView strip.
     */
    public SnowmanIcon dockPanel;
    /**
     * Full-width strip pinned to the bottom of the backdrop, one ninth of the page height.
     */
    public SunriseIcon bottomRow;

    /**
     * Keeps only the collaborators; config remains null until setConfig is called.
     */
    public HitechCircuitPage(Context context, Activity activity, AppPrefs prefs) {
        this.context = context;
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public void setConfig(ThemeConfig themeConfig) {
        this.config = themeConfig;
        // Only a preview keeps its own reference to the cached list. On the live page apps stays
        // null, and buildContent reads LauncherState.apps directly.
        if (this.config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    /**
     * Plain hex RGB with no leading #; the same red is hard-coded in buildContent for the toggle
     * widget and the drawer tab.
     */
    @Override
    public String getColor() {
        return "FF0000";
    }

    @Override
    public String getTitle() {
        return "Hitech Circuit";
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
    public String getAccentColor() {
        // The red of getColor with an 80 alpha byte in front, giving a half-transparent accent.
        return "80FF0000";
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getItemHeight() {
        return 135;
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
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getGridGap() {
        return 26;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    /**
     * Builds the home page and returns pageLayout. Later views are added after earlier ones, so
     * they draw on top of them.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout contentView) {
        // In a preview the root is a wallpaper layout of the full config size that also wraps
        // contentView.
        if (this.config.isPreview) {
            this.pageLayout = androidx.activity.WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.config.width, this.config.height);
            this.pageLayout.setLayoutParams(layoutParams);
            this.pageLayout.setBackgroundColor(Color.TRANSPARENT);
            // contentView is optional; when it is null the preview shows only this theme's views
            // over the wallpaper.
            if (contentView != null) {
                this.pageLayout.addView(contentView);
            }
        } else {
            this.pageLayout = new RelativeLayout(this.context);
            // -1 is MATCH_PARENT, so the live page takes its parent's height rather than
            // config.height.
            this.pageLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        // The backdrop spans the whole page and becomes the parent of the battery widget, both
        // panels, the bottom strip and the gauge; the time, date and toggle widgets sit directly
        // on pageLayout instead.
        ZigzagIcon zigzagIcon = new ZigzagIcon(this.context, this.config.color, this.config.width, this.config.height);
        zigzagIcon.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, this.config.height));
        zigzagIcon.setBackgroundColor(Color.TRANSPARENT);
        // Only live pages register listeners with the home controller, so a preview never adds its
        // views to the launcher's listener lists.
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(zigzagIcon);
        }
        this.pageLayout.addView(zigzagIcon);
        // The time widget is 2/7 of the width and 1/20 of the height, and the x offset centres it.
        // With width 1080 and height 1920 it is 308 by 96 and x = 540 - 154.3 = 385.7, so it spans
        // 385.7 to 693.7 around the middle at 540.
        RelativeLayout timeWidgetView = new SlidingPanelUtils().createViewForType(135, this.context, this.activity, (this.config.width / 7) * 2, this.config.height / 20, this.config.color, this.config.typeface, this.config.isPreview);
        ViewUtils.setLayoutSize((this.config.width / 7) * 2, this.config.height / 20, timeWidgetView);
        timeWidgetView.setX((this.config.width / 2.0f) - (this.config.width / 7.0f));
        timeWidgetView.setBackgroundColor(Color.TRANSPARENT);
        // Live only: the casts assume the factories return these widget types for the codes passed
        // in.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidgetView;
        this.pageLayout.addView(timeWidgetView);
        // The date widget is three quarters of the width and 8% of the height, 810 by 153 on a
        // 1080 by 1920 page.
        View widgetView2 = new app.clock.DateWidgetFactory().createDateWidget(42, this.context, this.activity, (this.config.width * 3) / 4, (this.config.height * 8) / 100, this.config.color, this.config.typeface, this.config.isPreview);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((this.config.width * 3) / 4, (this.config.height * 8) / 100);
        widgetView2.setLayoutParams(layoutParams2);
        widgetView2.setBackgroundColor(Color.TRANSPARENT);
        // Rule 14 is CENTER_HORIZONTAL; setY then puts its top at 76% of the height, 1459.2 for a
        // 1920-tall page.
        layoutParams2.addRule(14);
        widgetView2.setY((this.config.height * 76) / 100.0f);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) widgetView2;
        this.pageLayout.addView(widgetView2);
        // Square toggle widget of side width / 3 + spacing, drawn with the fixed red rather than
        // config.color; with width 1080, spacing 10 and height 1920 it is 370 square at x 20, y
        // 320.
        RelativeLayout timeWidgetView2 = new WidgetBuilder().createWidget(36, this.context, this.activity, this.config.width / 3 + this.config.spacing, this.config.width / 3 + this.config.spacing, "FF0000", this.config.typeface, this.config.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(this.config.width / 3 + this.config.spacing, this.config.width / 3 + this.config.spacing, 14, timeWidgetView2, 0);
        timeWidgetView2.setY(this.config.height / 6.0f);
        timeWidgetView2.setX(this.config.spacing * 2);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) timeWidgetView2;
        this.pageLayout.addView(timeWidgetView2);
        // The battery widget is width / 2 - width / 4 wide (270 for 1080) at x = 3/4 width -
        // spacing * 3 = 780 for spacing 10. Its right edge therefore sits at width - spacing * 3 =
        // 1050, mirroring dockPanel at spacing * 3 on the left.
        View layoutHelper = new BatteryWidgetBuilder().createBatteryWidget(135, this.context, this.activity, (this.config.width / 2) - (this.config.width / 4), this.config.height / 2, this.config.color, this.config.typeface, this.config.isPreview);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((this.config.width / 2) - (this.config.width / 4), this.config.height / 2);
        layoutHelper.setX(((this.config.width / 2) + (this.config.width / 4)) - (this.config.spacing * 3));
        layoutHelper.setY(this.config.spacing);
        layoutHelper.setLayoutParams(layoutParams3);
        layoutHelper.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) layoutHelper;
        zigzagIcon.addView(layoutHelper);
        this.iconPanel = new PathIconView(this.context, this.config.color, (this.config.width / 2) - (this.config.width / 4), this.config.height / 3);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams((this.config.width / 2) - (this.config.width / 4), this.config.height / 3);
        this.iconPanel.setX(((this.config.width / 2) + (this.config.width / 4)) - (this.config.spacing * 3));
        // Same width and x as the battery widget and one third of the height tall; its top at
        // height / 3 + height / 11 is 640 + 174 = 814 for a 1920-tall page.
        this.iconPanel.setY((this.config.height / 3) + (this.config.height / 11));
        this.iconPanel.setLayoutParams(layoutParams4);
        this.iconPanel.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(this.iconPanel);
        }
        zigzagIcon.addView(this.iconPanel);
        // The strip is height / 9 tall, 213 on a 1920-tall page.
        this.bottomRow = new SunriseIcon(this.context, this.config.color, this.config.width, this.config.height / 9);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(this.config.width, this.config.height / 9);
        this.bottomRow.setLayoutParams(layoutParams5);
        layoutParams5.addRule(12);
        this.bottomRow.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(this.bottomRow);
        }
        zigzagIcon.addView(this.bottomRow);
        // Same size as the battery widget, 270 by 960 on a 1080 by 1920 page, placed at (spacing *
        // 3, spacing).
        this.dockPanel = new SnowmanIcon(this.context, this.config.color, (this.config.width / 2) - (this.config.width / 4), this.config.height / 2);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams((this.config.width / 2) - (this.config.width / 4), this.config.height / 2);
        this.dockPanel.setX(this.config.spacing * 3);
        this.dockPanel.setY(this.config.spacing);
        this.dockPanel.setLayoutParams(layoutParams6);
        this.dockPanel.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(this.dockPanel);
        }
        // Panel-wide strip one thirteenth of the panel height (960 / 13 = 73); added before any
        // icons, it stays at the panel's top-left and draws beneath them.
        QuickAccessView quickAccessView = new QuickAccessView(this.context, (this.config.width / 2) - (this.config.width / 4), (this.config.height / 2) / 13, this.config.spacing * 2, this.config.typeface);
        quickAccessView.setLayoutParams(new RelativeLayout.LayoutParams((this.config.width / 2) - (this.config.width / 4), (this.config.height / 2) / 13));
        quickAccessView.setBackgroundColor(Color.TRANSPARENT);
        quickAccessView.setGravity(Gravity.CENTER);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(quickAccessView);
        }
        this.dockPanel.addView(quickAccessView);
        zigzagIcon.addView(this.dockPanel);
        // The gauge is a square half the width wide, centred horizontally by x = width / 4; with
        // 1080 by 1920 it is 540 square at (270, 768), y being height / 2 - height / 10.
        GaugeView quickSettingsView = new GaugeView(this.context, this.config.color, this.config.width / 2, this.config.width / 2);
        quickSettingsView.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width / 2, this.config.width / 2));
        quickSettingsView.setX(this.config.width / 4);
        quickSettingsView.setY((this.config.height / 2) - (this.config.height / 10));
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(quickSettingsView);
        }
        // Shape 1 is OVAL and colour 0 is fully transparent, so the gauge has a see-through oval
        // background.
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setShape(1);
        gradientDrawable3.setColor(0);
        quickSettingsView.setBackgroundDrawable(gradientDrawable3);
        quickSettingsView.setOnClickListener(new ContextClickListener2(this.context));
        // The animation preference is read once, when the spinner is built. The two float
        // arguments both equal half the gauge side, 270 for a 1080-wide page.
        boolean animationStatus = this.prefs.getAnimationStatus();
        DashedSpinnerView dashedSpinnerView = new DashedSpinnerView(this.context, this.config.color, this.config.width / 2, this.config.width / 2, this.config.isPreview, animationStatus, (this.config.width / 2) / 2.0f, (this.config.width / 2) / 2.0f);
        dashedSpinnerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        quickSettingsView.addView(dashedSpinnerView);
        if (!this.config.isPreview) {
            // The spinner is the only view in buildContent that is also registered as a theme
            // listener.
            Launcher.homeController.addPageListener(dashedSpinnerView);
            Launcher.homeController.addThemeListener(dashedSpinnerView);
        }
        GradientDrawable gradientDrawable4 = new GradientDrawable();
        gradientDrawable4.setShape(1);
        gradientDrawable4.setColor(0);
        dashedSpinnerView.setBackgroundDrawable(gradientDrawable4);
        zigzagIcon.addView(quickSettingsView);
        // Outside the preview the app list is loaded in the background when it is not cached yet.
        if (this.config.isPreview) {
            // In a preview the list comes from setConfig and is not reloaded here, even when it is
            // empty; an empty list leaves only the more-apps button.
            populateApps(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // The task replaces LauncherState.apps off the UI thread and places icons in
            // onPostExecute, so on a first load the panels fill in after buildContent has
            // returned. The empty String array means no parameters.
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            populateApps(LauncherState.apps);
        }
        // Live only: a wrap-content holder for the drawer tab, added last so it draws above the
        // backdrop and all widgets.
        if (!this.config.isPreview) {
            RelativeLayout animatedLayout = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, animatedLayout);
            this.pageLayout.addView(animatedLayout);
            // The tab colours are fixed strings, not config.color.
            LauncherUtils.addDrawerTab(animatedLayout, this.context, this.config.width / 5, this.config.width / 8, 0, (this.config.height / 2) + (this.config.height / 8), "#FF0000", "#FFFFFF", 360);
        }
        return this.pageLayout;
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public int getItemWidth() {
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
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getItemSpacing() {
        return 1;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 1;
    }

    @Override
    public int getShadowSize() {
        return 30;
    }

    /**
     * Builds the header page: a full-size WeatherView backdrop holding a weather widget, a bottom
     * strip and a settings button. In a preview the wallpaper uses colour index 3, where
     * buildContent uses config.wallpaperColorIndex.
     */
    @Override
    public RelativeLayout getHeaderView() {
        if (this.config.isPreview) {
            this.bottomBar = androidx.activity.WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, 3);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.config.width, this.config.height);
            this.bottomBar.setLayoutParams(layoutParams);
            this.bottomBar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            this.bottomBar = new RelativeLayout(this.context);
            this.bottomBar.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        // Sized to the whole page and the parent of every other header view.
        WeatherView topPanel = new WeatherView(this.context, this.config.color, this.config.width, this.config.height, this.config.typeface);
        topPanel.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, this.config.height));
        topPanel.setBackgroundColor(Color.TRANSPARENT);
        this.bottomBar.addView(topPanel);
        // The weather widget is width - spacing * 5 wide (1030 for 1080 and spacing 10) and 90% of
        // the height tall, with its top at 15% (288 for 1920); rule 13 is CENTER_IN_PARENT.
        RelativeLayout weatherView = new app.weather.WeatherWidgetFactory().createWeatherWidget(54, this.context, this.activity, this.config.width - (this.config.spacing * 5), (this.config.height * 90) / 100, this.config.color, this.config.typeface, this.config.isPreview, this.prefs);
        RelativeLayout.LayoutParams layoutParams2 = AngleMath.applyLayoutParams(this.config.width - (this.config.spacing * 5), (this.config.height * 90) / 100, weatherView);
        weatherView.setY((this.config.height * 15) / 100.0f);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        layoutParams2.addRule(13);
        if (!this.config.isPreview) {
            // Registered as a lifecycle listener rather than a page listener; the cast is to
            // app.weather.Refreshable, a different type from the battery's
            // app.battery.Refreshable.
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherView);
        }
        topPanel.addView(weatherView);
        // The same kind of bottom strip as the home page, built anew because an Android view can
        // have only one parent.
        SunriseIcon sunriseIcon = new SunriseIcon(this.context, this.config.color, this.config.width, this.config.height / 9);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(this.config.width, this.config.height / 9);
        sunriseIcon.setLayoutParams(layoutParams3);
        layoutParams3.addRule(12);
        sunriseIcon.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(sunriseIcon);
        }
        topPanel.addView(sunriseIcon);
        // Settings button of side width / 5 - spacing * 4, which is 216 - 40 = 176 for 1080 and
        // spacing 10. Rules 12 and 14 pin it to the bottom centre, over the strip.
        ClockIcon clockIconView = new ClockIcon(this.context, this.config.color, (this.config.width / 5) - (this.config.spacing * 4), (this.config.width / 5) - (this.config.spacing * 4));
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams((this.config.width / 5) - (this.config.spacing * 4), (this.config.width / 5) - (this.config.spacing * 4));
        clockIconView.setLayoutParams(layoutParams4);
        clockIconView.setBackgroundColor(Color.TRANSPARENT);
        layoutParams4.addRule(12);
        layoutParams4.addRule(14);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(clockIconView);
        }
        ImageView logoImage = new ImageView(this.context);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams((this.config.width / 5) - (this.config.spacing * 4), (this.config.width / 5) - (this.config.spacing * 4));
        logoImage.setLayoutParams(layoutParams5);
        layoutParams5.addRule(13);
        logoImage.setImageResource(R.drawable.settings);
        // Colour filter -1 is 0xFFFFFFFF, tinting the settings icon white.
        logoImage.setColorFilter(-1);
        logoImage.setBackgroundColor(Color.TRANSPARENT);
        // Padding of spacing * 2 on each side shrinks the drawn icon inside the 176-pixel box to
        // 136.
        logoImage.setPadding(this.config.spacing * 2, this.config.spacing * 2, this.config.spacing * 2, this.config.spacing * 2);
        clockIconView.addView(logoImage);
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(1);
        shapeDrawable.setColor(0);
        shapeDrawable.setStroke(0, Color.parseColor("#FFFFFF"));
        shapeDrawable.setCornerRadius(25.0f);
        clockIconView.setOnClickListener(new ActionClickListener(this));
        topPanel.addView(clockIconView);
        return this.bottomBar;
    }

    // Places the first ten apps: three on the right panel, three on the left panel, four in the bottom row.
    public void populateApps(List<ListEntry> apps) {
        // A slot past the end of a shorter list stays empty. Indexes 0 to 3 go to bottomRow, 4 to 6
        // to iconPanel and 7 to 9 to dockPanel. All bottom-row icons share this single
        // ALIGN_PARENT_BOTTOM rule array.
        int[] rules = {12};
        // Panel icons are squares of (width / 2 - width / 4) / 2, half a panel's width. x is a
        // quarter of the panel width, which centres them horizontally, and y subtracts half the
        // side so each icon centres on a chosen height. For width 1080 the side is 135, x is 67
        // and the half side 67; with height 1920 (panel 640 tall) this icon centres at 640 / 5 =
        // 128, top 61.
        IconParams iconParams = createIconParams(((this.config.width / 2) - (this.config.width / 4)) / 2, ((this.config.width / 2) - (this.config.width / 4)) / 2, false, ((this.config.width / 2) - (this.config.width / 4)) / 4, ((this.config.height / 3) / 5) - ((((this.config.width / 2) - (this.config.width / 4)) / 2) / 2), 5, null);
        if (apps.size() > 4) this.iconPanel.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(4), iconParams, iconParams.iconShape, this.prefs, this.config.isPreview));
        // Centre at half the panel plus a sixtieth: 320 + 10 = 330, top 263.
        IconParams iconParams2 = createIconParams(((this.config.width / 2) - (this.config.width / 4)) / 2, ((this.config.width / 2) - (this.config.width / 4)) / 2, false, ((this.config.width / 2) - (this.config.width / 4)) / 4, (((this.config.height / 3) / 2) + ((this.config.height / 3) / 60)) - ((((this.config.width / 2) - (this.config.width / 4)) / 2) / 2), 5, null);
        if (apps.size() > 5) this.iconPanel.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(5), iconParams2, iconParams2.iconShape, this.prefs, this.config.isPreview));
        // Centre at three quarters plus a thirteenth: 480 + 49 = 529, top 462.
        IconParams iconParams3 = createIconParams(((this.config.width / 2) - (this.config.width / 4)) / 2, ((this.config.width / 2) - (this.config.width / 4)) / 2, false, ((this.config.width / 2) - (this.config.width / 4)) / 4, ((((this.config.height / 3) * 3) / 4) + ((this.config.height / 3) / 13)) - ((((this.config.width / 2) - (this.config.width / 4)) / 2) / 2), 5, null);
        if (apps.size() > 6) this.iconPanel.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(6), iconParams3, iconParams3.iconShape, this.prefs, this.config.isPreview));
        // dockPanel is height / 2 tall, but these offsets still build on height / 3; for 1920: 320
        // + 40 + 76 - 67 + 5 = 374.
        IconParams iconParams4 = createIconParams(((this.config.width / 2) - (this.config.width / 4)) / 2, ((this.config.width / 2) - (this.config.width / 4)) / 2, false, ((this.config.width / 2) - (this.config.width / 4)) / 4, (((((this.config.height / 3) / 2) + ((this.config.height / 3) / 16)) + (this.config.height / 25)) - ((((this.config.width / 2) - (this.config.width / 4)) / 2) / 2)) + (this.config.height / 350), 5, null);
        if (apps.size() > 7) this.dockPanel.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(7), iconParams4, iconParams4.iconShape, this.prefs, this.config.isPreview));
        // (h3 - h3 / 6) + h3 / 6 always equals h3 = height / 3, since the same integer is taken
        // away and added back; for 1920 the top is 640 - 67 = 573.
        IconParams iconParams5 = createIconParams(((this.config.width / 2) - (this.config.width / 4)) / 2, ((this.config.width / 2) - (this.config.width / 4)) / 2, false, ((this.config.width / 2) - (this.config.width / 4)) / 4, (((this.config.height / 3) - ((this.config.height / 3) / 6)) + ((this.config.height / 3) / 6)) - ((((this.config.width / 2) - (this.config.width / 4)) / 2) / 2), 5, null);
        if (apps.size() > 8) this.dockPanel.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(8), iconParams5, iconParams5.iconShape, this.prefs, this.config.isPreview));
        // For 1920: 9 + 91 + 640 + 106 - 67 - 5 = 774, so the three left icons sit at 374, 573 and
        // 774, about 200 apart.
        IconParams iconParams6 = createIconParams(((this.config.width / 2) - (this.config.width / 4)) / 2, ((this.config.width / 2) - (this.config.width / 4)) / 2, false, ((this.config.width / 2) - (this.config.width / 4)) / 4, (((((this.config.height / 3) / 70) + ((this.config.height / 3) / 7) + (this.config.height / 3) + ((this.config.height / 3) / 6)) - ((((this.config.width / 2) - (this.config.width / 4)) / 2) / 2)) - (this.config.height / 350)), 5, null);
        if (apps.size() > 9) this.dockPanel.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(9), iconParams6, iconParams6.iconShape, this.prefs, this.config.isPreview));
        // Bottom-row icons are width / 6 - spacing * 3 square (150 for 1080 and spacing 10) with y
        // 0; the shared rules keep them at the strip's bottom.
        IconParams iconParams7 = createIconParams((this.config.width / 6) - (this.config.spacing * 3), (this.config.width / 6) - (this.config.spacing * 3), false, 0, 0, 5, rules);
        if (apps.size() > 0) this.bottomRow.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(0), iconParams7, iconParams7.iconShape, this.prefs, this.config.isPreview));
        // x = width / 5, 216 for 1080.
        IconParams iconParams8 = createIconParams((this.config.width / 6) - (this.config.spacing * 3), (this.config.width / 6) - (this.config.spacing * 3), false, this.config.width / 5, 0, 5, rules);
        if (apps.size() > 1) this.bottomRow.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(1), iconParams8, iconParams8.iconShape, this.prefs, this.config.isPreview));
        // x = spacing * 2 + 5/6 width - width / 5 = 20 + 900 - 216 = 704, so the step from this
        // icon to the next (704 to 920) matches the step from icon 0 to icon 1 (0 to 216).
        IconParams iconParams9 = createIconParams((this.config.width / 6) - (this.config.spacing * 3), (this.config.width / 6) - (this.config.spacing * 3), false, ((this.config.spacing * 2) + (this.config.width - (this.config.width / 6))) - (this.config.width / 5), 0, 5, rules);
        if (apps.size() > 2) this.bottomRow.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(2), iconParams9, iconParams9.iconShape, this.prefs, this.config.isPreview));
        // x = 900 + 20 = 920, so the rightmost icon ends at 1070.
        IconParams iconParams10 = createIconParams((this.config.width / 6) - (this.config.spacing * 3), (this.config.width / 6) - (this.config.spacing * 3), false, (this.config.width - (this.config.width / 6)) + (this.config.spacing * 2), 0, 5, rules);
        if (apps.size() > 3) this.bottomRow.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(3), iconParams10, iconParams10.iconShape, this.prefs, this.config.isPreview));
        // More-apps button, the same 176 square as the header's settings button, centred in the
        // strip by rule 13. It is added last, so it draws above the four icons and is present even
        // for an empty list.
        ClockIcon clockIconView = new ClockIcon(this.context, this.config.color, (this.config.width / 5) - (this.config.spacing * 4), (this.config.width / 5) - (this.config.spacing * 4));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((this.config.width / 5) - (this.config.spacing * 4), (this.config.width / 5) - (this.config.spacing * 4));
        clockIconView.setLayoutParams(layoutParams);
        clockIconView.setBackgroundColor(Color.TRANSPARENT);
        layoutParams.addRule(13);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(clockIconView);
        }
        ImageView moreAppsImage = new ImageView(this.context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((this.config.width / 5) - (this.config.spacing * 4), (this.config.width / 5) - (this.config.spacing * 4));
        moreAppsImage.setLayoutParams(layoutParams2);
        layoutParams2.addRule(13);
        moreAppsImage.setImageResource(R.drawable.moreapps);
        moreAppsImage.setBackgroundColor(Color.TRANSPARENT);
        moreAppsImage.setPadding(this.config.spacing * 2, this.config.spacing * 2, this.config.spacing * 2, this.config.spacing * 2);
        clockIconView.addView(moreAppsImage);
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(1);
        shapeDrawable.setColor(0);
        shapeDrawable.setStroke(0, Color.parseColor("#FFFFFF"));
        shapeDrawable.setCornerRadius(25.0f);
        clockIconView.setOnClickListener(new PagerClickListener2(this));
        this.bottomRow.addView(clockIconView);
    }

    // Reads the app list from the database, falls back to the loader when it is empty, then places the icons.
    public final class LoadAppsTask extends AsyncTask {

        /**
         * Runs on a pool thread and assigns the shared LauncherState.apps there, before
         * onPostExecute reads it on the UI thread.
         */
        @Override
        public final Object doInBackground(Object[] params) {
            LauncherState.apps = AppDatabase.getInstance().getAppList(HitechCircuitPage.this.context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(HitechCircuitPage.this.context, HitechCircuitPage.this.prefs);
                return null;
            }
            return null;
        }

        /**
         * As an inner class it holds the page that started it, so the icons go into that
         * instance's panels.
         */
        @Override
        public final void onPostExecute(Object result) {
            // This runs on the UI thread, where views may be added.
            populateApps(LauncherState.apps);
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(Object[] progress) {
        }
    }

    /**
     * Fills IconParams with this theme's fixed icon style; only size, position and rules vary per
     * call. x and y become the icon's offsets inside its panel, config.spacing becomes the margin,
     * and labels are always off. The rules array is stored as given, not copied.
     */
    public IconParams createIconParams(int iconWidth, int iconHeight, boolean hasLabel, int marginLeft, int marginTop, int column, int[] rules) {
        IconParams params = new IconParams();
        params.width = iconWidth;
        params.height = iconHeight;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = this.config.spacing;
        params.widthPercent = 90;
        params.heightPercent = 90;
        params.iconPercent = 75;
        params.iconSize = this.config.iconSize;
        params.textColor = "FFFFFF";
        params.typeface = this.config.typeface;
        params.iconShape = 5;
        params.themeColor = ViewHelper.newBuilder("4D").append(this.config.color).toString();
        params.showLabel = false;
        params.x = marginLeft;
        params.y = marginTop;
        params.labelPercent = 80;
        params.rules = rules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }
}
