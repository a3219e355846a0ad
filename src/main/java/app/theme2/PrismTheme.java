/*
 * Builds the home screen for one launcher theme. A set of getters returns fixed values that
 * describe the theme, setConfig stores the screen configuration, and buildContent lays out a root
 * RelativeLayout of widgets sized as percentages of the screen height. After the widgets,
 * buildContent places the app icons in one of two ways: at once, from the preview list or the
 * shared LauncherState.apps cache, or later, after an AsyncTask fills that cache. addAppIcons puts
 * six icons around a hexagon ring and four in the corners of a row. Outside preview, it also
 * registers the ring and the widgets with Launcher.homeController.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.HexagonRingView;
import app.gauge2.MeterWidget;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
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
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;

import java.util.List;
import java.util.concurrent.Executor;
import app.wallpaper.WaveMath;

public final class PrismTheme extends ThemeBase {
    /**
     * Holds the apps shown in preview; only setConfig sets it, and only when the config is a
     * preview.
     */
    public List<ListEntry> apps;
    public final Activity activity;
    public final AppPrefs callbacks;
    public final Context context;
    /**
     * Set by setConfig and read by buildContent, addAppIcons and createIconDesign, so setConfig
     * must be called before any of them.
     */
    public ThemeConfig settings;
    /**
     * Created anew by each buildContent call; addAppIcons, including the later call from
     * AppLoadTask, adds its views here.
     */
    public RelativeLayout root;

    public PrismTheme(Context context2, Activity activity2, AppPrefs appCallbacks) {
        this.context = context2;
        this.activity = activity2;
        this.callbacks = appCallbacks;
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void setConfig(ThemeConfig data) {
        this.settings = data;
        if (data.isPreview) {
            // A snapshot taken when the config is set; outside preview, buildContent reads
            // LauncherState.apps itself at the time it runs.
            this.apps = LauncherState.apps;
        }
    }

    /**
     * This getter and all the ones below return fixed values and read no state, so they give the
     * same answer before and after setConfig.
     */
    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public int getGridGap() {
        return 25;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getColor() {
        return "7fced8";
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public int getItemWidth() {
        return 62;
    }

    @Override
    public int getItemHeight() {
        return 9;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public String getAccentColor() {
        return "7fced8";
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public String getTitle() {
        return "Prism parlour";
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void release() {
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getShadowSize() {
        return 6;
    }

    @Override
    public int getIconShape() {
        return 0;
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
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout parent) {
        ThemeConfig themeConfig = this.settings;
        // Only in preview is the root built by WallpaperFactory.build at the configured size, and only here is the
        // given parent attached. Otherwise the parent is ignored.
        if (themeConfig.isPreview) {
            this.root = WallpaperFactory.build(themeConfig.wallpaper, this.context, themeConfig.width, themeConfig.height, this.activity, themeConfig.wallpaperColorIndex);
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, this.settings.height));
            this.root.setBackgroundColor(Color.TRANSPARENT);
            if (parent != null) {
                this.root.addView(parent);
            }
        } else {
            RelativeLayout relativeLayout = new RelativeLayout(this.context);
            this.root = relativeLayout;
            // -1 is MATCH_PARENT, so outside preview the root is as wide as the configured width
            // and as tall as its parent.
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, -1));
        }
        ThemeConfig themeConfig2 = this.settings;
        // Clock, battery and meter share one square side of 12% of the height; a height of 2000
        // gives 240 pixels.
        int outerRadius = (themeConfig2.height * 12) / 100;
        RelativeLayout clockLayout = new app.button.SlidingPanelUtils().createViewForType(9, this.context, this.activity, outerRadius, outerRadius, themeConfig2.themeColor, themeConfig2.typeface, this.settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(outerRadius, outerRadius, 13, clockLayout, 0);
        // Moves the clock left by one and a third radii and up by half a radius; with 240 this
        // gives x -320 and y -120, and the meter below uses x +320.
        clockLayout.setX(((float) (-outerRadius)) - (((float) outerRadius) / 3.0f));
        clockLayout.setY(((float) (-outerRadius)) / 2.0f);
        this.root.addView(clockLayout);
        RelativeLayout batteryLayout = new app.battery.BatteryWidgetBuilder().createBatteryWidget(9, this.context, this.activity, outerRadius, outerRadius, this.settings.themeColor, this.settings.typeface, this.settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(outerRadius, outerRadius, 13, batteryLayout, 0);
        batteryLayout.setY(((float) (-outerRadius)) / 2.0f);
        // The cast needs the battery factory to return an app.battery.Refreshable for type 9;
        // otherwise a ClassCastException is thrown here outside preview.
        if (!settings.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryLayout;
        this.root.addView(batteryLayout);
        View meterLayout = new app.gauge2.MeterWidgetBuilder().createMeterWidget(9, this.context, outerRadius, outerRadius, this.settings.typeface, this.settings.isPreview);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(outerRadius, outerRadius);
        meterLayout.setLayoutParams(params);
        // 13 is RelativeLayout.CENTER_IN_PARENT.
        params.addRule(13);
        meterLayout.setBackgroundColor(Color.TRANSPARENT);
        meterLayout.setX(((float) outerRadius) + (((float) outerRadius) / 3.0f));
        meterLayout.setY(((float) (-outerRadius)) / 2.0f);
        if (!settings.isPreview) Launcher.homeController.meterWidget = (MeterWidget) meterLayout;
        this.root.addView(meterLayout);
        ThemeConfig themeConfig3 = this.settings;
        // The toggle widget is a square of 15% of the height, placed at the left margin a fifth of
        // the way down.
        int p = (themeConfig3.height * 15) / 100;
        RelativeLayout toggleLayout = new app.quicksettings.WidgetBuilder().createWidget(9, this.context, this.activity, p, p, themeConfig3.themeColor, themeConfig3.typeface, this.settings.isPreview);
        ViewUtils2.setSizeAndBackground(p, p, toggleLayout, 0);
        toggleLayout.setX((float) this.settings.margin);
        toggleLayout.setY(((float) this.settings.height) / 5.0f);
        if (!settings.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleLayout;
        this.root.addView(toggleLayout);
        ThemeConfig themeConfig4 = this.settings;
        // The time widget is 24% by 9% of the height; a height of 2000 gives 480 by 180.
        int w = (themeConfig4.height * 24) / 100;
        int h = (themeConfig4.height * 9) / 100;
        RelativeLayout timeLayout = new SlidingPanelUtils().createViewForType(22, this.context, this.activity, w, h, themeConfig4.themeColor, themeConfig4.typeface, this.settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(w, h, 14, timeLayout, 0);
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeLayout;
        this.root.addView(timeLayout);
        ThemeConfig themeConfig5 = this.settings;
        // The date widget is 40% by 12% of the height, placed a tenth of the way down.
        int w2 = (themeConfig5.height * 40) / 100;
        int h2 = (themeConfig5.height * 12) / 100;
        RelativeLayout dateLayout = new app.clock.DateWidgetFactory().createDateWidget(9, this.context, this.activity, w2, h2, themeConfig5.themeColor, themeConfig5.typeface, this.settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(w2, h2, 14, dateLayout, 0);
        dateLayout.setY(((float) this.settings.height) / 10.0f);
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateLayout;
        this.root.addView(dateLayout);
        ThemeConfig themeConfig6 = this.settings;
        // The weather widget is 14% by 16% of the height and sits against the right edge; for a
        // height of 2000 and a width of 1080, x is 1080 - 280 = 800.
        int w3 = (themeConfig6.height * 14) / 100;
        int h3 = (themeConfig6.height * 16) / 100;
        RelativeLayout weatherLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(1, this.context, this.activity, w3, h3, themeConfig6.themeColor, themeConfig6.typeface, this.settings.isPreview, this.callbacks);
        ViewUtils2.setSizeAndBackground(w3, h3, weatherLayout, 0);
        weatherLayout.setX((float) (this.settings.width - w3));
        weatherLayout.setY(((float) this.settings.height) / 5.0f);
        // The weather widget skips registration in preview, and the clock, battery, meter, toggle,
        // time and date widgets above skip their homeController assignment there too.
        if (!this.settings.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherLayout);
        }
        this.root.addView(weatherLayout);
        // The page indicator is half the width wide and two margins tall; rule 12 pins it to the
        // bottom and rule 14 centres it horizontally, one margin above the edge.
        PageIndicator pageIndicator = new PageIndicator(this.context, this.settings.width / 2, this.settings.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(this.settings.width / 2, this.settings.margin * 2);
        params2.addRule(12);
        params2.addRule(14);
        params2.setMargins(0, 0, 0, this.settings.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator, params2, "#00000000");
        this.root.addView(pageIndicator);
        // When the cache is null or empty, the icons are added by an AsyncTask whose onPostExecute
        // runs after this method has already returned root.
        if (this.settings.isPreview) {
            addAppIcons(this.apps);
        } else {
            List<ListEntry> arrayList = LauncherState.apps;
            if (arrayList == null || arrayList.size() == 0) {
                Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                String[] strArr = new String[0];
                new AppLoadTask().executeOnExecutor(executor, strArr);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }
        return this.root;
    }

    /**
     * Loads the app list into LauncherState.apps off the UI thread, then adds the icons in
     * onPostExecute; the result it hands over is always null.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... strArr) {
            Context context = PrismTheme.this.context;
            AppDatabase database = AppDatabase.getInstance();
            List<ListEntry> app_list = database.getAppList(context);
            // The database result is cached even when it is empty, and it is replaced by a full
            // load through AppLoader when it is null or has no entries.
            LauncherState.apps = app_list;
            if (app_list == null || app_list.size() <= 0) {
                PrismTheme prismTheme = PrismTheme.this;
                LauncherState.apps = new AppLoader().loadApps(prismTheme.context, prismTheme.callbacks);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... voidArr) {
        }

        @Override
        public void onPostExecute(String str) {
            // AsyncTask runs this on the UI thread, so adding views to root is allowed here; it
            // uses whatever list the background step left in the cache.
            PrismTheme.this.addAppIcons(LauncherState.apps);
        }
    }

    /**
     * Entries 0 to 3 go to the four row corners and 4 to
     * 9 go around the hexagon; a slot past the end of a shorter list is left without an icon.
     */
    public void addAppIcons(List<ListEntry> arrayList) {
        // Holds settings.iconShape; createIconDesign stores it in IconParams.iconShape, and it is
        // also passed to each createIconView call.
        int accentColor = this.settings.iconShape;
        String[] colors = {"#f8cb6d", "#f09545", "#d3545a", "#80203f", "#83d7ac", "#7fced8", "#5ab1df", "#21537e"};
        // The hexagon ring is a square of 38% of the height, aligned to the bottom (rule 12),
        // centred horizontally (rule 14) and raised by 7% of the height.
        int outerRadius = (this.settings.height * 38) / 100;
        HexagonRingView hexagon = new HexagonRingView(this.context, outerRadius, outerRadius, colors);
        RelativeLayout.LayoutParams hexHp = new RelativeLayout.LayoutParams(outerRadius, outerRadius);
        hexHp.addRule(12);
        hexHp.addRule(14);
        hexagon.setLayoutParams(hexHp);
        hexagon.setBackgroundColor(Color.TRANSPARENT);
        hexagon.setY(-((float) (this.settings.height * 7) / 100.0f));
        if (!this.settings.isPreview) {
            Launcher.homeController.addPageListener(hexagon);
        }
        this.root.addView(hexagon);
        int halfSize = outerRadius / 2;
        // For a height of 2000: side 760, halfSize 380, unit 12, centerRadius 380 - 168 = 212,
        // offset 84 + 212 - 36 - 6 = 254 and iconSize 144; each integer division drops its
        // remainder.
        int unit = outerRadius / 60;
        int centerRadius = halfSize - unit * 14;
        // Radius of the circle on which the six ring icons are centred
        int offset = (halfSize - centerRadius) / 2 + centerRadius - unit * 3 - unit / 2;
        int iconSize = unit * 12;
        int[] none = new int[0];
        int appIndex = 4;
        // Apps 4..9 go around the hexagon, one every 60 degrees starting at 30
        for (int slot = 0; slot < 6; slot++) {
            // The six angles are 30, 90, 150, 210, 270 and 330 degrees.
            double degrees = 60 * slot + 30.0f;
            double angle = AngleMath.toRadians(degrees, degrees, degrees, 3.141592653589793, 180.0);
            double radius = offset;
            double center = halfSize;
            // The two helpers take the angle, the ring radius and the centre halfSize; their
            // results are used as the icon centre, and half the icon size is subtracted to get the
            // top-left corner.
            int x = (int) GeometryHelper.sinOffset(angle, radius, radius, radius, center, center, center);
            int y = (int) WaveMath.cosScaleOffset(angle, radius, radius, radius, center, center, center);
            int halfIcon = iconSize / 2;
            IconParams hexParams = createIconDesign(iconSize, iconSize, 100, 70, false, x - halfIcon, y - halfIcon, accentColor, "26000000", none);
            if (arrayList.size() > appIndex) hexagon.addView(LauncherUtils.createIconView(this.context, this.activity, arrayList.get(appIndex), hexParams, accentColor, this.callbacks, this.settings.isPreview));
            // appIndex moves on even when the list is too short, so each slot stays tied to one
            // fixed list position.
            appIndex++;
        }
        int rowWidth = this.settings.width;
        // The corner row is as wide as the screen and 40% of the height tall.
        int rowHeight = (this.settings.height * 40) / 100;
        int pad = this.settings.margin;
        RelativeLayout rowLayout = new RelativeLayout(this.context);
        GeometryHelper.setBackgroundColorLayout(rowWidth, rowHeight, 12, rowLayout, 0);
        this.root.addView(rowLayout);
        // The corner icon side is two margins plus half the ring offset; with margin 30, offset
        // 254 and height 2000, it is 187, and rowBottomY is 800 - 187 - 60 = 553.
        int rowIconSize = this.settings.margin * 2 + offset / 2;
        int rowLabelSize = pad * 2;
        int rowBottomY = rowHeight - rowIconSize - rowLabelSize;
        // Corner icons take settings.themeColor, while the ring icons take a fixed colour string;
        // entry 0 goes bottom-left, 1 bottom-right, 2 top-left and 3 top-right.
        IconParams bottomLeftParams = createIconDesign(rowIconSize, rowIconSize, 100, 70, false, rowLabelSize, rowBottomY, this.settings.iconShape, this.settings.themeColor, none);
        if (arrayList.size() > 0) rowLayout.addView(LauncherUtils.createIconView(this.context, this.activity, arrayList.get(0), bottomLeftParams, accentColor, this.callbacks, this.settings.isPreview));
        IconParams topLeftParams = createIconDesign(rowIconSize, rowIconSize, 100, 70, false, rowLabelSize, 0, this.settings.iconShape, this.settings.themeColor, none);
        if (arrayList.size() > 2) rowLayout.addView(LauncherUtils.createIconView(this.context, this.activity, arrayList.get(2), topLeftParams, accentColor, this.callbacks, this.settings.isPreview));
        // The right-hand corners sit at the width minus the icon side minus two margins, for
        // example 1080 - 187 - 60 = 833.
        IconParams topRightParams = createIconDesign(rowIconSize, rowIconSize, 100, 70, false, rowWidth - rowIconSize - rowLabelSize, 0, this.settings.iconShape, this.settings.themeColor, none);
        if (arrayList.size() > 3) rowLayout.addView(LauncherUtils.createIconView(this.context, this.activity, arrayList.get(3), topRightParams, accentColor, this.callbacks, this.settings.isPreview));
        IconParams bottomRightParams = createIconDesign(rowIconSize, rowIconSize, 100, 70, false, rowWidth - rowIconSize - rowLabelSize, rowBottomY, this.settings.iconShape, this.settings.themeColor, none);
        if (arrayList.size() > 1) rowLayout.addView(LauncherUtils.createIconView(this.context, this.activity, arrayList.get(1), bottomRightParams, accentColor, this.callbacks, this.settings.isPreview));
        if (!this.settings.isPreview) {
            RelativeLayout dotContainer = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, dotContainer);
            this.root.addView(dotContainer);
            int screenWidth = this.settings.width;
            // The animated tab is a fifth of the width wide, at x = four fifths. For example, a width
            // of 1080 gives a 216 x 135 tab at x 864.
            int tabWidth = screenWidth / 5;
            int tabHeight = screenWidth / 8;
            int tabX = screenWidth - tabWidth;
            int tabY = this.settings.height / 15;
            LauncherUtils.addDrawerTab(dotContainer, this.context, tabWidth, tabHeight, tabX, tabY, "#7fced8", "#FFFFFF", 180);
        }
    }

    /**
     * Fills an IconParams from the arguments and settings: width, height, x, y, shape, colour and
     * rules come from the caller, margin, text size and typeface come from settings, and the
     * style, percentages and white text are fixed; labels are always off, and both click and long
     * click are always on.
     */
    public IconParams createIconDesign(int width, int height, int iconSize, int labelSize, boolean showLabel, int offsetX, int offsetY, int accentColor, String shadowColor, int[] labelColor) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = this.settings.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 70;
        params.textSize = this.settings.textSize;
        params.textColor = "FFFFFF";
        params.typeface = this.settings.typeface;
        params.iconShape = accentColor;
        params.themeColor = shadowColor;
        params.showLabel = false;
        params.x = offsetX;
        params.y = offsetY;
        params.labelPercent = 80;
        params.rules = labelColor;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }
}
