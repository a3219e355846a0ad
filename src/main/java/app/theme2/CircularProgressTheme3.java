/*
 * Builds a launcher home screen on a black scrolling panel, with square tiles in rows that
 * alternate three and two wide and are mirrored about the centre. setConfig must run first,
 * because buildContent and addIcons read config without checking it. buildContent creates
 * rootLayout, a ScrollView and iconContainer, then places clock, date, settings and five weather
 * tiles. Outside preview it also registers those tiles with Launcher.homeController and adds a
 * drawer tab. Up to ten app icons are then added by addIcons, either at once or after AppLoadTask
 * has filled LauncherState.apps in the background. The remaining overrides return fixed theme
 * values.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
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
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import app.weather.widget2.HexagonIconView;

import java.util.List;
import app.wallpaper.WaveMath;

public final class CircularProgressTheme3 extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * These three are passed unchanged to the widget factories, icon views and loaders;
     * iconProvider is also what AppLoader uses when the database list is empty.
     */
    public final AppPrefs iconProvider;
    /**
     * Both are set by buildContent. addIcons adds views to iconContainer, so it must not run
     * before buildContent.
     */
    public RelativeLayout rootLayout, iconContainer;
    /**
     * Set by setConfig and read by every build step without a null check.
     */
    public ThemeConfig config;
    /**
     * Filled only in preview mode, and buildContent passes it to addIcons only in preview.
     */
    public List<ListEntry> apps;

    /**
     * Only stores its collaborators; setConfig has to follow before anything is built.
     */
    public CircularProgressTheme3(Context context, Activity activity, AppPrefs iconProvider) {
        this.context = context;
        this.activity = activity;
        this.iconProvider = iconProvider;
    }

    /**
     * Colour strings here have no leading '#'. The drawer tab in buildContent uses this same
     * colour with '#' added.
     */
    @Override
    public String getColor() {
        return "80c3ba";
    }

    @Override
    public String getAccentColor() {
        return "80c3ba";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public void setConfig(final ThemeConfig config) {
        this.config = config;
        // This keeps the list object that LauncherState.apps holds at this moment. A later
        // reassignment of that field, as AppLoadTask does, does not reach this copy of the
        // reference.
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public String getTitle() {
        return "Circular progress";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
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
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 15;
    }

    @Override
    public int getItemHeight() {
        return 103;
    }

    @Override
    public int getIconSize() {
        return 100;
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
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getGridGap() {
        return 103;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getShadowSize() {
        return 11;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    /**
     * Empty: all setup happens in buildContent.
     */
    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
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
    public boolean isOverlay() {
        return false;
    }

    /**
     * Returns rootLayout, which is also kept in the field. rl is only attached in preview mode;
     * outside preview it is ignored.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout rl) {
        int adjust, leftMargin;
        if (config.isPreview) {
            // Preview wraps everything in a wallpaper layout of exactly the configured width and
            // height.
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (rl != null) {
                rootLayout.addView(rl);
            }
        } else {
            // Live mode uses a plain layout of the configured width that fills its parent's
            // height.
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        int w = config.width;
        // Integer arithmetic: spacing 10 gives 15, while spacing 5 gives 7 rather than 7.5.
        int gridGap = (config.spacing * 3) / 2;
        // For example, width 1080 gives itemWidth 378, so every tile and icon below is 378 px
        // square.
        int itemWidth = 35 * w / 100;
        double angleRad = Math.PI / 6;
        // integer division, as the layout expects
        double smallRadius = itemWidth / 2;
        // xAxis and yAxis are derived from the 30-degree angle and the radius, then truncated to
        // int. Every offset below is built from them.
        int xAxis = (int) WaveMath.cosScaleOffset(angleRad, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius);
        int yAxis = (int) GeometryHelper.sinOffset(angleRad, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius);
        // Since topMargin is itemWidth - yAxis, the expression itemWidth - topMargin used later
        // always equals yAxis.
        leftMargin = (itemWidth - xAxis);
        int topMargin = (itemWidth - yAxis);
        // Apart from rl and the drawer tab layer, rootLayout holds only this ScrollView. All tiles
        // and icons go into iconContainer inside it, so they scroll together.
        ScrollView sv = new ScrollView(context);
        sv.setLayoutParams(new FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT));
        sv.setBackgroundColor(Color.parseColor("#000000"));
        rootLayout.addView(sv);
        // adjust works out to yAxis.
        adjust = itemWidth - topMargin;
        iconContainer = new RelativeLayout(context);
        // With adjust equal to yAxis, this is itemWidth/3 + 2.5*gridGap + 7*yAxis - 6*gridGap. For
        // width 1080 and spacing 10 that gives 126 + 37.5 - 90 + 7*yAxis = 73.5 + 7*yAxis,
        // truncated to int.
        iconContainer.setLayoutParams(new RelativeLayout.LayoutParams(w, (int) (itemWidth / 3.0F + (gridGap * 5 / 2.0F + ((adjust - gridGap) * 6 + yAxis)))));
        iconContainer.setBackgroundColor(Color.parseColor("#000000"));
        sv.addView(iconContainer);

        // Row 1
        RelativeLayout i43 = new SlidingPanelUtils().createViewForType(103, context, activity, itemWidth, itemWidth, "A4CCFF", config.typeface, config.isPreview);
        // Each tile gets the same square size and CENTER_HORIZONTAL through this helper before
        // setX and setY give its offset.
        GeometryHelper.setBackgroundColorLayout(itemWidth, itemWidth, RelativeLayout.CENTER_HORIZONTAL, i43, 0);
        // The outer columns use 2*leftMargin - itemWidth + gridGap/2 and its negation (the
        // settings tile), with the middle column at 0, so the row is mirror-symmetric.
        i43.setX(2 * leftMargin - itemWidth + gridGap / 2f);
        i43.setY(0);
        if (!config.isPreview) {
            // The cast requires the factory to return a TimeWidget for type 103 outside preview;
            // the date widget below relies on the same assumption with DateWidgetView.
            Launcher.homeController.timeWidget = (TimeWidget) i43;
        }
        iconContainer.addView(i43);
        RelativeLayout i44 = new app.clock.DateWidgetFactory().createDateWidget(103, context, activity, itemWidth, itemWidth, "f162ff", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(itemWidth, itemWidth, RelativeLayout.CENTER_HORIZONTAL, i44, 0);
        i44.setX(0);
        i44.setY(0);
        if (!config.isPreview) {
            Launcher.homeController.dateWidget = (DateWidgetView) i44;
        }
        iconContainer.addView(i44);
        // The settings tile is a HexagonIconView holding a padded image. Outside preview it
        // receives page events and its image opens through WidgetClickListener.
        HexagonIconView i38 = new HexagonIconView(context, itemWidth, itemWidth, gridGap);
        RelativeLayout.LayoutParams lp38 = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        i38.setLayoutParams(lp38);
        // The rule still takes effect even though it is added after setLayoutParams, because the
        // view holds this same params object and has not been laid out yet.
        lp38.addRule(RelativeLayout.CENTER_HORIZONTAL);
        i38.setBackgroundColor(Color.TRANSPARENT);
        i38.setX(itemWidth - 2 * leftMargin - gridGap / 2f);
        i38.setY(0);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(i38);
        }
        ImageView arcImageFirst = new ImageView(context);
        RelativeLayout.LayoutParams lpFirst = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        arcImageFirst.setLayoutParams(lpFirst);
        lpFirst.addRule(RelativeLayout.CENTER_IN_PARENT);
        arcImageFirst.setImageResource(R.drawable.settings);
        arcImageFirst.setBackgroundColor(Color.TRANSPARENT);
        // A fifth of itemWidth goes on each side: for itemWidth 378 that is 75 px, leaving a 228
        // px image area.
        int paddingSize = itemWidth / 5;
        arcImageFirst.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        i38.addView(arcImageFirst);
        if (!config.isPreview) {
            arcImageFirst.setOnClickListener(new WidgetClickListener(this));
        }
        iconContainer.addView(i38);
        // Row 2
        RelativeLayout i40 = new app.weather.WeatherWidgetFactory().createWeatherWidget(1034, context, activity, itemWidth, itemWidth, "ff6e40", config.typeface, config.isPreview, iconProvider);
        GeometryHelper.setBackgroundColorLayout(itemWidth, itemWidth, RelativeLayout.CENTER_HORIZONTAL, i40, 0);
        i40.setX(-itemWidth / 2f + leftMargin + gridGap / 4f);
        i40.setY(yAxis - gridGap / 2f);
        if (!config.isPreview) {
            // Each weather tile is cast to Refreshable and registered for lifecycle events, only
            // outside preview.
            Launcher.homeController.addLifecycleListener((Refreshable) i40);
        }
        iconContainer.addView(i40);
        // This tile takes the configured theme colour instead of a fixed hex value.
        RelativeLayout i41 = new app.weather.WeatherWidgetFactory().createWeatherWidget(1035, context, activity, itemWidth, itemWidth, config.themeColor, config.typeface, config.isPreview, iconProvider);
        GeometryHelper.setBackgroundColorLayout(itemWidth, itemWidth, RelativeLayout.CENTER_HORIZONTAL, i41, 0);
        i41.setX(itemWidth / 2f - leftMargin - gridGap / 4f);
        i41.setY(yAxis - gridGap / 2f);
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) i41);
        }
        iconContainer.addView(i41);
        // Row 3
        RelativeLayout i45 = new app.weather.WeatherWidgetFactory().createWeatherWidget(1031, context, activity, itemWidth, itemWidth, "e52165", config.typeface, config.isPreview, iconProvider);
        GeometryHelper.setBackgroundColorLayout(itemWidth, itemWidth, RelativeLayout.CENTER_HORIZONTAL, i45, 0);
        i45.setX(2 * leftMargin - itemWidth + gridGap / 2f);
        i45.setY(2 * yAxis - gridGap);
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) i45);
        }
        iconContainer.addView(i45);

        RelativeLayout i46 = new app.weather.WeatherWidgetFactory().createWeatherWidget(1032, context, activity, itemWidth, itemWidth, "6b7b8c", config.typeface, config.isPreview, iconProvider);
        GeometryHelper.setBackgroundColorLayout(itemWidth, itemWidth, RelativeLayout.CENTER_HORIZONTAL, i46, 0);
        i46.setX(0);
        i46.setY(2 * yAxis - gridGap);
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) i46);
        }
        iconContainer.addView(i46);


        RelativeLayout i47 = new app.weather.WeatherWidgetFactory().createWeatherWidget(1033, context, activity, itemWidth, itemWidth, "d72631", config.typeface, config.isPreview, iconProvider);
        GeometryHelper.setBackgroundColorLayout(itemWidth, itemWidth, RelativeLayout.CENTER_HORIZONTAL, i47, 0);
        i47.setX(itemWidth - 2 * leftMargin - gridGap / 2f);
        i47.setY(2 * yAxis - gridGap);
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) i47);
        }
        iconContainer.addView(i47);
        if (!config.isPreview) {
            // The drawer tab goes in its own wrap-content layer. It is added to rootLayout after
            // the ScrollView, so it is drawn above it.
            RelativeLayout animationView = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, animationView);
            rootLayout.addView(animationView);
            int tabWidth, tabHeight, tabX, tabY;
            tabWidth = 1 * w / 5;
            tabHeight = w / 8;
            // This simplifies to w - tabWidth. E.g. width 1080 gives tabWidth 216, tabHeight 135 and tabX 864.
            tabX = (w - 2 * tabWidth) + tabWidth;
            tabY = WaveMath.mulDivAdd(tabWidth, 3, 2, config.height);
            // These colours repeat the getColor and getTextColor values with a '#' prefix.
            LauncherUtils.addDrawerTab(animationView, context, tabWidth, tabHeight, tabX, tabY, "#80c3ba", "#FFFFFF", 180);
        }




        // Preview uses the list captured in setConfig, while live mode uses the shared
        // LauncherState list.
        if (config.isPreview) {
            addIcons(apps);
        } else {
            // Only a non-empty list skips the load.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0)
                addIcons(LauncherState.apps);
            else
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return rootLayout;
    }

    /**
     * Reads entries 0 to 9 with List.get, stopping at the end of a shorter list. iconContainer
     * must already be built by buildContent.
     */
    public void addIcons(List<ListEntry> apps) {
        // The geometry is recomputed from config on each call, which lets AppLoadTask call this
        // method after buildContent has returned.
        int w = config.width;
        int gridGap = (config.spacing * 3) / 2;
        int gridWidth = gridGap;
        int itemWidth = 35 * w / 100;
        double angleRad = Math.PI / 6;
        // integer division, as the layout expects
        double smallRadius = itemWidth / 2;
        int xAxis = (int) ViewUtils2.shiftedCosine(angleRad, smallRadius, smallRadius, smallRadius, smallRadius);
        int yAxis = (int) WaveMath.sinScaleOffsetRad(angleRad, smallRadius, smallRadius, smallRadius, smallRadius);
        int leftMargin, topMargin;
        leftMargin = (itemWidth - xAxis);
        topMargin = (itemWidth - yAxis);
        // This one rules array is shared by all ten icon configs.
        int[] rules = {RelativeLayout.CENTER_HORIZONTAL};
        // Each size check comes before the matching get, so a list of n entries adds min(n, 10)
        // icons and an empty list adds none.
        if (apps.size() <= 0) return;
        // Row 1
        RelativeLayout i3 = LauncherUtils.createIconView(context, activity, apps.get(0), createIconConfig(itemWidth, itemWidth, -itemWidth / 2f + leftMargin + gridWidth / 4f, (itemWidth - topMargin - gridWidth) * 2 + yAxis + gridWidth / 2f, "16acea", rules), 103, iconProvider, config.isPreview);
        iconContainer.addView(i3);
        if (apps.size() <= 1) return;
        RelativeLayout i4 = LauncherUtils.createIconView(context, activity, apps.get(1), createIconConfig(itemWidth, itemWidth, itemWidth / 2f - leftMargin - gridWidth / 4f, (itemWidth - topMargin - gridWidth) * 2 + yAxis + gridWidth / 2f, "e8d71e", rules), 103, iconProvider, config.isPreview);
        iconContainer.addView(i4);
        if (apps.size() <= 2) return;
        // The next three use row 1's column offsets at y = 4*yAxis - 2*gridGap, one step of yAxis
        // - gridGap/2 below the pair above.
        RelativeLayout i5 = LauncherUtils.createIconView(context, activity, apps.get(2), createIconConfig(itemWidth, itemWidth, 2 * leftMargin - itemWidth + gridWidth / 2f, (itemWidth - topMargin) * 4 - gridWidth * 2, "da68a0", rules), 103, iconProvider, config.isPreview);
        iconContainer.addView(i5);
        if (apps.size() <= 3) return;
        RelativeLayout i6 = LauncherUtils.createIconView(context, activity, apps.get(3), createIconConfig(itemWidth, itemWidth, 0, (itemWidth - topMargin) * 4 - gridWidth * 2, "77c593", rules), 103, iconProvider, config.isPreview);
        iconContainer.addView(i6);
        if (apps.size() <= 4) return;
        RelativeLayout i7 = LauncherUtils.createIconView(context, activity, apps.get(4), createIconConfig(itemWidth, itemWidth, itemWidth - 2 * leftMargin - gridWidth / 2f, (itemWidth - topMargin) * 4 - gridWidth * 2, "ed3572", rules), 103, iconProvider, config.isPreview);
        // i7 is added through addViewLinear, not addView. Its return value is the reference
        // point for row 2, so this call must stay last in row 1.
        float rowTop = GeometryHelper.addViewLinear(iconContainer, i7, itemWidth - topMargin - gridWidth, 4, yAxis);
        // Row 2
        float row2Y = gridWidth * 3 / 2f + rowTop;
        // row2Y is gridGap*1.5 past the value addViewLinear returned for i7. It positions only the
        // next two icons; the last three use a fixed formula instead.
        if (apps.size() <= 5) return;
        RelativeLayout i8 = LauncherUtils.createIconView(context, activity, apps.get(5), createIconConfig(itemWidth, itemWidth, -itemWidth / 2f + leftMargin + gridWidth / 4f, row2Y, "364F6B", rules), 103, iconProvider, config.isPreview);
        iconContainer.addView(i8);
        if (apps.size() <= 6) return;
        RelativeLayout i9 = LauncherUtils.createIconView(context, activity, apps.get(6), createIconConfig(itemWidth, itemWidth, itemWidth / 2f - leftMargin - gridWidth / 4f, row2Y, "3FC1C9", rules), 103, iconProvider, config.isPreview);
        iconContainer.addView(i9);
        if (apps.size() <= 7) return;
        // These three sit at 6*yAxis - 3*gridGap, twice the y of the first icon pair.
        RelativeLayout i10 = LauncherUtils.createIconView(context, activity, apps.get(7), createIconConfig(itemWidth, itemWidth, 2 * leftMargin - itemWidth + gridWidth / 2f, (itemWidth - topMargin) * 6 - gridWidth * 3, "A3DE83", rules), 103, iconProvider, config.isPreview);
        iconContainer.addView(i10);
        if (apps.size() <= 8) return;
        RelativeLayout i11 = LauncherUtils.createIconView(context, activity, apps.get(8), createIconConfig(itemWidth, itemWidth, 0, (itemWidth - topMargin) * 6 - gridWidth * 3, "a8c66c", rules), 103, iconProvider, config.isPreview);
        iconContainer.addView(i11);
        if (apps.size() <= 9) return;
        RelativeLayout i12 = LauncherUtils.createIconView(context, activity, apps.get(9), createIconConfig(itemWidth, itemWidth, itemWidth - 2 * leftMargin - gridWidth / 2f, (itemWidth - topMargin) * 6 - gridWidth * 3, "1b6535", rules), 103, iconProvider, config.isPreview);
        iconContainer.addView(i12);
    }

    // Helper method to create icon config
    public IconParams createIconConfig(final int width, final int height, final float x, final float y, final String bgColor, final int[] position) {
        // Only size, position, colour and rules come from the caller. Everything else is fixed or
        // copied from config: labels off, clicks and long clicks on.
        IconParams iconConfig = new IconParams();
        iconConfig.width = width;
        iconConfig.height = height;
        iconConfig.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconConfig.margin = config.spacing;
        iconConfig.widthPercent = 100;
        iconConfig.heightPercent = 100;
        iconConfig.iconPercent = 50;
        iconConfig.iconTheme = config.iconTheme;
        iconConfig.textColor = "FFFFFF";
        iconConfig.typeface = config.typeface;
        // Type code 103 also appears in the createIconView and widget factory calls.
        iconConfig.iconShape = 103;
        iconConfig.themeColor = bgColor;
        iconConfig.showLabel = false;
        // The float offsets are truncated toward zero here, so -12.75 becomes -12 and each
        // position lands on a whole pixel.
        iconConfig.x = (int) x;
        iconConfig.y = (int) y;
        iconConfig.labelPercent = 50;
        // Stores the caller's array itself, not a copy.
        iconConfig.rules = position;
        iconConfig.clickable = true;
        iconConfig.longClickable = true;
        return iconConfig;
    }

    @Override
    public void release() {

    }

    /**
     * As a non-static inner class, it reads the outer context and iconProvider and calls the outer
     * addIcons. Its String result is always null and is never used.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... prm) {
            // This runs off the main thread. The database result is stored in LauncherState.apps
            // first, even when it is null or empty, and is replaced only in that case.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                // When the database has nothing, the app list falls back to a full load through
                // AppLoader with iconProvider.
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, iconProvider);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        /**
         * AsyncTask delivers this on the main thread, so addIcons may touch views here.
         */
        @Override
        protected void onPostExecute(String result) {
            // Reads LauncherState.apps as doInBackground left it. iconContainer already exists,
            // because buildContent created it before starting this task.
            addIcons(LauncherState.apps);
        }
    }
}
