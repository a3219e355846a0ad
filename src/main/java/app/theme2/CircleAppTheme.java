/*
 * Builds a launcher home page from a toggle widget, a time widget, a weather band, a page
 * indicator and two mirrored radial dials that each hold up to eight app icons. setConfig must run
 * before buildContent, because every build step reads config. buildContent creates container first
 * and fills the dials last, through addAppIcons. The dials are filled at once from
 * LauncherState.apps, or, when that shared list is null or empty on a live page, only after
 * CircleAppLoadTask loads it on a background thread. Preview builds draw on a wallpaper container
 * and never touch Launcher.homeController, while live builds register the dials, toggle, time and
 * weather views with it.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.RadialMenuView;
import app.button.SlidingPanelUtils;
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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class CircleAppTheme extends ThemeBase{
    public final Context context;
    public final Activity activity;
    /**
     * Handed on to each icon view, to the weather widget and to AppLoader; nothing in this class
     * reads it directly.
     */
    public final AppPrefs callbacks;
    /**
     * Null until buildContent assigns it; addAppIcons and the load task add views to it, so
     * neither may run before buildContent.
     */
    public RelativeLayout container;
    /**
     * Assigned only by setConfig in preview mode; live builds leave it alone and read
     * LauncherState.apps instead.
     */
    public List<ListEntry> apps;

    /**
     * Supplies page size, margin, colors, typeface and the preview flag to every build step.
     */
    public ThemeConfig config;

    public CircleAppTheme(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    /**
     * The getters from here through getListType return fixed values and never read config.
     */
    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public String getColor() {
        return "c24f19";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "c24f19";
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public int getTextSize() {
        return 16;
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
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public int getShadowSize() {
        return 22;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public int getItemWidth() {
        return 35;
    }

    @Override
    public int getItemHeight() {
        return 90;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getGridGap() {
        return 3;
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
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config=config;
        // Keeps a reference to the list LauncherState.apps holds at this moment, so a later
        // reassignment of LauncherState.apps does not change what a preview shows.
        if(config.isPreview)
            apps = LauncherState.apps;
    }

    /**
     * Fills both dials with the same first eight entries, in the same slot order. Slots past the
     * end of a shorter list stay empty. The parameter shadows the apps field. Runs only after buildContent has created container.
     */
    public void addAppIcons(List<ListEntry> apps) {
        float dialSegments = 8;
        // The radius comes from ViewHelper.solveLinear over the segment count and 360 degrees, and
        // both dials receive the same value.
        float dialOuterRadius = ViewHelper.solveLinear(dialSegments, 2.5f, 360.0f, dialSegments);
        boolean isPreview = this.config.isPreview;
        // Each dial is a square with a side of 38% of the page height, by integer math: a height
        // of 2000 gives 760.
        int mrInfoSpace = this.config.height*38/100;
        // There is one color string per segment, eight in all, to match dialSegments.
        String[] mrInfoText = new String[]{"#50fa6e2d", "#50fa6e2d", "#50fa6e2d", "#50fa6e2d", "#50fa6e2d", "#50fa6e2d", "#50fa6e2d", "#50fa6e2d" };
        RadialMenuView mr = new RadialMenuView(this.context, mrInfoSpace, mrInfoSpace, dialOuterRadius, mrInfoText, isPreview);
        RelativeLayout.LayoutParams mrP = new RelativeLayout.LayoutParams(mrInfoSpace, mrInfoSpace);
        // Rules 12 and 14 are RelativeLayout.ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, so the
        // dial starts at the bottom center before setX shifts it.
        mrP.addRule(12);
        mrP.addRule(14);
        mr.setLayoutParams(mrP);
        mr.setRotation(1.0f);
        // Prefixing "#00" gives the theme color a zero alpha byte, so the dial background is fully
        // transparent.
        mr.setBackgroundColor(Color.parseColor("#00" + this.config.color));
        // This is the only difference between the two dials: this one is placed at minus half the
        // page width, and the second at plus half.
        mr.setX(-this.config.width / 2.0f);
        this.container.addView(mr);
        // Only a live page registers the dial for page events.
        if(!this.config.isPreview) {
            Launcher.homeController.addPageListener(mr);
        }

        // A second dial object is needed because an Android view can have only one parent. For the
        // same reason, every icon below is created twice, once per dial.
        RadialMenuView mr2 = new RadialMenuView(this.context, mrInfoSpace, mrInfoSpace, dialOuterRadius, mrInfoText, isPreview);
        RelativeLayout.LayoutParams mr2P = new RelativeLayout.LayoutParams(mrInfoSpace, mrInfoSpace);
        mr2P.addRule(12);
        mr2P.addRule(14);
        mr2.setLayoutParams(mr2P);
        mr2.setRotation(1.0f);
        mr2.setBackgroundColor(Color.parseColor("#00" + this.config.color));
        mr2.setX(this.config.width / 2.0f);
        this.container.addView(mr2);
        if(!this.config.isPreview) {
            Launcher.homeController.addPageListener(mr2);
        }

        // The ring is measured in units of a sixtieth of the side. With a side of 760, dialCenter
        // is 380 and ringUnit is about 12.67. The outer radius is then 367.33 and the inner one,
        // sixteen units smaller, is 164.67. The icon radius is the middle of that band moved one
        // unit inward, about 253.33.
        float dialCenter = ((float) mrInfoSpace) / 2.0f;
        float ringUnit = ((float) mrInfoSpace) / 60.0f;
        float styleCircleRadiusWidth = dialCenter - ringUnit;
        float styleCircleRadiusWidth2 = styleCircleRadiusWidth - 16.0f * ringUnit;
        float styleCircleRadiusWidth3 = (styleCircleRadiusWidth - styleCircleRadiusWidth2) / 2.0f + styleCircleRadiusWidth2 - ringUnit;
        float angle45 = 45;
        // The integer division runs first: 760/60 is 12, so orbs are 144 pixels rather than the
        // 152 that exact math would give.
        int styleOrbSize = (mrInfoSpace/60)*12;
        int[] noRules = new int[0];
        int shift = 0;
        // shift advances in step with iteration, so slot i always shows entry i. An empty list
        // adds no icons.
        for (int iteration = 0; iteration < 8 && iteration < apps.size(); iteration++) {
            // Slot angles fall by 45 degrees from 68.625, which is 1.125 plus 90 minus 22.5. Slot
            // 1 is 23.625, slot 2 is -21.375, and slot 7 is -246.375.
            double angle = angle45 / 40.0f + (90.0f - iteration * angle45 - angle45 / 2.0f);
            double phi = AngleMath.toRadians(angle, angle, angle, 3.141592653589793d, 180.0d);
            // The icon center comes from helper calls on phi, the icon radius and dialCenter, and
            // is truncated to int.
            int x = (int) WaveMath.cosScaleOffset(phi, styleCircleRadiusWidth3, styleCircleRadiusWidth3, styleCircleRadiusWidth3, dialCenter, dialCenter, dialCenter);
            int y = (int) GeometryHelper.sinOffset(phi, styleCircleRadiusWidth3, styleCircleRadiusWidth3, styleCircleRadiusWidth3, dialCenter, dialCenter, dialCenter);
            int actualStyleOrbSize = (styleOrbSize/2);
            // Subtracting half the orb size turns the center into the icon's top-left corner.
            // Labels are off, and the same IconParams object serves both dials.
            IconParams iconParams = makeIconConfig(styleOrbSize, styleOrbSize, 100, 70, false, x - actualStyleOrbSize, y - actualStyleOrbSize, 5, "26000000", noRules);
            mr.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(shift), iconParams, iconParams.iconShape, this.callbacks, this.config.isPreview));

            mr2.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(shift), iconParams, iconParams.iconShape, this.callbacks, this.config.isPreview));

            shift++;
        }

        int appListIconWidth = (this.config.width/7)+(int) ringUnit;
        int appListIconHeight = appListIconWidth*142/100;
        int[] appListIconRules = new int[]{12};
        makeIconConfig(appListIconWidth, appListIconHeight, 100, 70, true, this.config.margin*2, -this.config.margin*2, this.config.iconStyleId, this.config.color, appListIconRules);
        makeIconConfig(appListIconWidth, appListIconHeight, 100, 70, true, -this.config.margin*2, -this.config.margin*2, this.config.iconStyleId, this.config.color, new int[]{12, 11});
    }

    /**
     * Packs a fresh IconParams for one icon. borderVisiblity becomes showLabel, the two gaps
     * become x and y, iconStyleId becomes iconShape and iconColor becomes the theme color. Style,
     * percentages, white text and both click flags are fixed, while margin, text size (from
     * labelStyle) and typeface come from config.
     */
    public IconParams makeIconConfig(int iconWidth, int iconHeight, int borderWidth, int textSize, boolean borderVisiblity, int iconHorGap, int iconVerGap, int iconStyleId, String iconColor, int[] iconRules) {
        IconParams iconParams = new IconParams();
        iconParams.width = iconWidth;
        iconParams.height = iconHeight;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 70;
        iconParams.textSize = this.config.labelStyle;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = this.config.typeface;
        iconParams.iconShape = iconStyleId;
        iconParams.themeColor = iconColor;
        iconParams.showLabel = borderVisiblity;
        iconParams.x = iconHorGap;
        iconParams.y = iconVerGap;
        iconParams.labelPercent = 80;
        iconParams.rules = iconRules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getMarginTop() {

        return 0;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout headerView) {
        // Preview draws on a wallpaper-backed container sized exactly to the page, with a
        // transparent background and the header if one is given. A live page is a plain layout of
        // page width and MATCH_PARENT (-1) height.
        if (this.config.isPreview) {
            this.container = androidx.activity.WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            this.container.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, this.config.height));
            this.container.setBackgroundColor(Color.TRANSPARENT);
            if (headerView != null) {
                this.container.addView(headerView);
            }
        } else {
            this.container = new RelativeLayout(context);
            this.container.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        // The toggle widget is 11% of the height wide and twice that tall: a height of 2000 gives
        // 220 by 440. It is then moved down 4% of the height, which is 80.
        RelativeLayout toggleLayout = new WidgetBuilder().createWidget(90, this.context, this.activity, (this.config.height*11)/100,((this.config.height*11)/100)*2, "c24f19", this.config.typeface, this.config.isPreview);
        ViewUtils2.setSizeAndBackground((this.config.height*11)/100,((this.config.height*11)/100)*2, toggleLayout, 0);
        toggleLayout.setY(((float) (this.config.height*4)) / 100.0f);
        this.container.addView(toggleLayout);
        // The cast requires this widget to implement ToggleStateListener; if it does not, a live
        // build throws ClassCastException.
        if (!this.config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleLayout;

        // The time widget is a square with a side of 22% of the height, which is 440 for a height
        // of 2000.
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(12, this.context, this.activity, (this.config.height*22)/100, (this.config.height*22)/100, "c24f19", this.config.typeface, this.config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule((this.config.height*22)/100, (this.config.height*22)/100, timeWidget, 0, 13);
        this.container.addView(timeWidget);
        // Live builds need the view to be a TimeWidget for this cast to succeed.
        if (!this.config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;

        int weatherBandWidth = (this.config.height*30)/100;
        // Integer division runs left to right, so the band is 30% of the height wide and half of
        // that truncated value tall: 600 by 300 for a height of 2000.
        int weatherBandHeight = (this.config.height*30)/100/2;
        RelativeLayout weather = new app.weather.WeatherWidgetFactory().createWeatherWidget(77, this.context, this.activity, weatherBandWidth, weatherBandHeight, this.config.color, this.config.typeface, this.config.isPreview, this.callbacks);
        GeometryHelper.setBackgroundColorLayout(weatherBandWidth, weatherBandHeight, 11, weather, 0);
        // The band is shifted left by 7% of the width and down by 7% of the height.
        weather.setX(((float) (-(this.config.width*7))) / 100.0f);
        weather.setY(((float) (this.config.height*7)) / 100.0f);
        this.container.addView(weather);

        // The cast requires the weather view to implement Refreshable.
        if(!this.config.isPreview)
            Launcher.homeController.addLifecycleListener( (Refreshable)weather);

        // The page indicator is half the page wide and two margins tall. Rules 12 and 14 pin it to
        // the bottom center, and the bottom margin lifts it one margin above the edge.
        PageIndicator indicator = new PageIndicator(this.context, this.config.width/2, this.config.margin*2, 2, 0, "FFFFFF");
        LayoutParams indiP = new LayoutParams(this.config.width/2, this.config.margin*2);
        indiP.addRule(12);
        indiP.addRule(14);
        indiP.setMargins(0,0,0,this.config.margin);
        WaveMath.setViewLayoutAndColor(indicator, indiP, "#00000000");
        this.container.addView(indicator);

        // The drawer tab is added only on live pages, inside a wrap-content overlay added after
        // the widgets above.
        if(!this.config.isPreview){
            RelativeLayout overlay = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, overlay);
            this.container.addView(overlay);
            LauncherUtils.addDrawerTab(overlay, this.context, this.config.width/5, this.config.width/8, this.config.width - (this.config.width/5), ((this.config.height*30)/100), "#c24f19", "#FFFFFF", 180);
        }

        // --- APP LIST (bottom) ---
        if (this.config.isPreview) {
            // Preview uses the list captured in setConfig.
            addAppIcons(apps);
        } else {
            // A null or empty shared list means the icons appear only after CircleAppLoadTask
            // fills it; a non-empty list is reused without reloading.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of
                // waiting on the default serial executor.
                new CircleAppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }

        // The container may be returned before an asynchronous load ends; the dials then appear
        // once onPostExecute adds them to this same container.
        return this.container;
    }

    @Override
    public void release() {

    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

    }

    /**
     * An inner class, so both the background load and the later addAppIcons call reach this
     * theme's context, callbacks and container.
     */
    public final class CircleAppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public final String doInBackground(String... params) {
            // The database list is tried first. AppLoader runs only when that list is null or
            // empty, and its result is stored even if it is empty too.
            LauncherState.apps = AppDatabase.getInstance().getAppList(CircleAppTheme.this.context);

            if ((LauncherState.apps == null) || (LauncherState.apps.size() <= 0)) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(CircleAppTheme.this.context,CircleAppTheme.this.callbacks);
            }
            // The String result is unused; the list travels through LauncherState.apps instead.
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }
    }
}
