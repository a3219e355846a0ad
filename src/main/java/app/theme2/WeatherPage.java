/*
 * Builds a themed home screen as two Android view trees. The main page holds date, time, battery
 * and toggle widgets, an apps label and a four-by-three grid of app icons. The header page holds a
 * weather label and widget, a ring-framed dial and a settings button. setConfig must run first,
 * because every build method reads config; buildContent then sets root, which populateApps fills.
 * isPreview splits the paths: preview takes its root from WallpaperFactory and its icons from the
 * list copied in setConfig, while live builds register widgets with Launcher.homeController,
 * attach click listeners and may load apps in the background.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.text.DialView;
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
import app.widget.tile.AppsLabel;
import app.widget.tile.LineArtIcon;
import app.widget.tile.WeatherLabel;
import app.battery.BatteryWidgetBuilder;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;

public final class WeatherPage extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * App preferences handed to every icon view, to the weather widget and to AppLoader when apps
     * are loaded.
     */
    public final AppPrefs listener;
    /**
     * Set by buildContent; populateApps and LoadAppsTask add icons to it, so they need
     * buildContent to have run first.
     */
    public RelativeLayout root;
    /**
     * Null until setConfig runs; every layout method and buildIconConfig read it.
     */
    public ThemeConfig config;
    /**
     * Assigned only in preview mode, where buildContent hands it to populateApps; live builds read
     * the shared LauncherState.apps instead.
     */
    public List<ListEntry> apps;

    public WeatherPage(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.listener = appPrefs;
    }

    @Override
    public final void setConfig(ThemeConfig themeConfig) {
        this.config = themeConfig;
        if (themeConfig.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    // Lays out twelve app icons in three rows of four. With fewer than twelve apps it places
    // none.
    public final void populateApps(List<ListEntry> list) {
        // A null or short list returns before any view is made, so a partial grid never appears;
        // entries past index 11 are ignored.
        if (list == null || list.size() < 12) return;
        // Icon width comes from computeIntRatio, and gap is both the left margin and the gap between
        // columns. With width 1000, gap is 100.
        int gap = this.config.width * 10 / 100;
        // This one-element array becomes the rules of every icon's IconParams.
        int[] textSizes = {12};
        int iconWidth = ViewHelper.computeIntRatio(gap, 5, this.config.width, 4);
        // Multiplying by 100 and then dividing by 100 leaves iconHeight equal to iconWidth, so the
        // icons are square; 150 stays 150.
        int iconHeight = 100 * iconWidth / 100;
        // The icons read list.get(0) to list.get(11). Row one sits at y = -width/7, for example
        // -150 for width 1050.
        int row1Y = (-this.config.width) / 7;
        IconParams iconParamThemeApp1 = buildIconConfig(iconWidth, iconHeight, gap, row1Y, textSizes, "01FDD7");
        // The first icon, at x = gap, goes through GeometryHelper.addViewLinear together with
        // root. The int it returns is reused as the second column's x in all three rows.
        int secondColumnX = GeometryHelper.addViewLinear(this.root, LauncherUtils.createIconView(this.context, this.activity, list.get(0), iconParamThemeApp1, 44, this.listener, this.config.isPreview), gap, 2, iconWidth);
        IconParams iconParamThemeApp12 = buildIconConfig(iconWidth, iconHeight, secondColumnX, row1Y, textSizes, "01FDD7");
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(1), iconParamThemeApp12, 44, this.listener, this.config.isPreview));
        // Each column sits one icon width plus one gap right of the previous one. With icon width
        // 150 and gap 100, column three is at 600 and column four at 850.
        int thirdColumnX = (iconWidth * 2) + (gap * 3);
        IconParams iconParamThemeApp13 = buildIconConfig(iconWidth, iconHeight, thirdColumnX, row1Y, textSizes, "01FDD7");
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(2), iconParamThemeApp13, 44, this.listener, this.config.isPreview));
        int fourthColumnX = (iconWidth * 3) + (gap * 4);
        IconParams iconParamThemeApp14 = buildIconConfig(iconWidth, iconHeight, fourthColumnX, row1Y, textSizes, "01FDD7");
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(3), iconParamThemeApp14, 44, this.listener, this.config.isPreview));
        // Row two's y comes from WaveMath.subMulDiv, fed config.height, 2, 100 and row one's y
        // minus one icon height, so it depends on both the screen height and row one.
        int row2Y = WaveMath.subMulDiv(this.config.height, 2, 100, row1Y - iconHeight);
        IconParams iconParamThemeApp15 = buildIconConfig(iconWidth, iconHeight, gap, row2Y, textSizes, "01FDD7");
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(4), iconParamThemeApp15, 44, this.listener, this.config.isPreview));
        IconParams iconParamThemeApp16 = buildIconConfig(iconWidth, iconHeight, secondColumnX, row2Y, textSizes, "01FDD7");
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(5), iconParamThemeApp16, 44, this.listener, this.config.isPreview));
        IconParams iconParamThemeApp17 = buildIconConfig(iconWidth, iconHeight, thirdColumnX, row2Y, textSizes, "01FDD7");
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(6), iconParamThemeApp17, 44, this.listener, this.config.isPreview));
        IconParams iconParamThemeApp18 = buildIconConfig(iconWidth, iconHeight, fourthColumnX, row2Y, textSizes, "01FDD7");
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(7), iconParamThemeApp18, 44, this.listener, this.config.isPreview));
        // Row three is derived from row two in the same way, so a change to row1Y moves all three
        // rows.
        int row3Y = WaveMath.subMulDiv(this.config.height, 2, 100, row2Y - iconHeight);
        IconParams iconParamThemeApp19 = buildIconConfig(iconWidth, iconHeight, gap, row3Y, textSizes, "01FDD7");
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(8), iconParamThemeApp19, 44, this.listener, this.config.isPreview));
        IconParams iconParamThemeApp110 = buildIconConfig(iconWidth, iconHeight, secondColumnX, row3Y, textSizes, "01FDD7");
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(9), iconParamThemeApp110, 44, this.listener, this.config.isPreview));
        IconParams iconParamThemeApp111 = buildIconConfig(iconWidth, iconHeight, thirdColumnX, row3Y, textSizes, "01FDD7");
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(10), iconParamThemeApp111, 44, this.listener, this.config.isPreview));
        IconParams iconParamThemeApp112 = buildIconConfig(iconWidth, iconHeight, fourthColumnX, row3Y, textSizes, "01FDD7");
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(11), iconParamThemeApp112, 44, this.listener, this.config.isPreview));
    }

    /**
     * Adds a LineArtIcon that fills its parent (-1 is MATCH_PARENT). RelativeLayout draws children
     * in the order they were added, and both build methods call this before adding anything else,
     * so it stays behind every widget. Only live pages register it as a page listener.
     */
    public final void addBackdrop(Context context, int width, int height, String color, RelativeLayout relativeLayout) {
        LineArtIcon lineArtIcon = new LineArtIcon(context, width, height, color);
        lineArtIcon.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        lineArtIcon.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(lineArtIcon);
        }
        relativeLayout.addView(lineArtIcon);
    }

    /**
     * Fills an IconParams with this theme's fixed icon look; only size, position and rules change
     * between calls. Margin, text size and typeface come from config, so setConfig must already
     * have run. Labels are off and the icon takes 70 percent of its cell.
     */
    public final IconParams buildIconConfig(int width, int height, int x, int y, int[] rules, String ignoredColor) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.config.spacing;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 70;
        iconParams.textSize = this.config.iconSetting;
        iconParams.textColor = "ffffff";
        iconParams.typeface = this.config.typeface;
        iconParams.iconShape = 44;
        iconParams.themeColor = "01FDD7";
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 70;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final boolean isHeaderHidden() {
        return true;
    }

    @Override
    public final int getMarginTop() {
        return 1;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout relativeLayout) {
        // Preview pages get a wallpaper root at exactly the configured size and wrap the passed
        // layout when there is one. Live pages start from a bare layout config.width wide that
        // matches its parent's height.
        if (this.config.isPreview) {
            this.root = WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, this.config.height));
            this.root.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                this.root.addView(relativeLayout);
            }
        } else {
            this.root = new RelativeLayout(this.context);
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        addBackdrop(this.context, this.config.width, this.config.height, this.config.color, this.root);
        // The date widget is 38% of the height wide and a fifth of that tall; height 2000 gives
        // 760 by 152.
        int dateWidth = (this.config.height * 38) / 100;
        int dateHeight = dateWidth / 5;
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(146, this.context, this.activity, dateWidth, dateHeight, this.config.color, this.config.typeface, this.config.isPreview);
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL.
        ViewHelper.applyLayoutParams(dateWidth, dateHeight, dateWidget, 14);
        ViewUtils.setLayoutY(this.config.height * 8, 100.0f, dateWidget, 0);
        // The cast requires the factory to return a DateWidgetView in live mode, or a
        // ClassCastException is thrown. The same holds for the time, battery and toggle widgets
        // below.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        this.root.addView(dateWidget);
        // The time widget is a third of the width by a tenth of it; width 1080 gives 360 by 108.
        int timeWidth = this.config.width / 3;
        int timeHeight = this.config.width / 10;
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(146, this.context, this.activity, timeWidth, timeHeight, "01FDD7", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(timeWidth, timeHeight, 14, timeWidget, 0);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        this.root.addView(timeWidget);
        // The gauge is a square 32% of the height, centred by rule 13 (CENTER_IN_PARENT). It is
        // then moved left by three spacings and up by 8% of the height; height 2000 gives a 640
        // square raised 160.
        int gaugeSize = (this.config.height * 32) / 100;
        RelativeLayout gaugeWidget = new BatteryWidgetBuilder().createBatteryWidget(50, this.context, this.activity, gaugeSize, gaugeSize, "01FDD7", this.config.typeface, this.config.isPreview);
        android.widget.RelativeLayout.LayoutParams gaugeParams = AngleMath.applyLayoutParams(gaugeSize, gaugeSize, gaugeWidget);
        gaugeWidget.setX((float) (-(this.config.spacing * 3)));
        gaugeWidget.setY((float) ((-this.config.height) * 8) / 100.0f);
        gaugeParams.addRule(13);
        gaugeWidget.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) gaugeWidget;
        this.root.addView(gaugeWidget);
        // The toggle panel is a fifth of the width by 40% of the height, pinned right by rule 11
        // and centred vertically by rule 15. It is then pulled left by four spacings and up by an
        // eighth of the height; width 1080 and height 2000 give 216 by 800, raised 250.
        int toggleWidth = this.config.width / 5;
        int toggleHeight = (this.config.height * 40) / 100;
        int toggleX = (-this.config.spacing) * 4;
        int toggleY = (-this.config.height) / 8;
        RelativeLayout toggleWidget = new WidgetBuilder().createWidget(146, this.context, this.activity, toggleWidth, toggleHeight, this.config.color, this.config.typeface, this.config.isPreview);
        android.widget.RelativeLayout.LayoutParams toggleParams = AngleMath.applyLayoutParams(toggleWidth, toggleHeight, toggleWidget);
        toggleWidget.setX(toggleX);
        toggleWidget.setY(toggleY);
        toggleParams.addRule(11);
        toggleParams.addRule(15);
        toggleWidget.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggleWidget;
        this.root.addView(toggleWidget);
        // Only live pages get a drawer tab, which sits in a wrap-content holder added to root.
        if (!this.config.isPreview) {
            RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, relativeLayout2);
            this.root.addView(relativeLayout2);
            LauncherUtils.addDrawerTab(relativeLayout2, this.context, this.config.width / 5, this.config.width / 10, 0, this.config.height / 100, "#BF01FDD7", "#FFFFFF", 0);
        }
        // The apps label sits in a transparent holder a third by a tenth of the width; rules 12
        // and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL.
        int labelWidth = this.config.width / 3;
        int labelHeight = this.config.width / 10;
        RelativeLayout appsButton = new RelativeLayout(this.context);
        ViewUtils2.setSizeAndRules(labelWidth, labelHeight, appsButton, 12, 14);
        appsButton.setBackgroundColor(Color.TRANSPARENT);
        this.root.addView(appsButton);
        AppsLabel appsLabel = new AppsLabel(this.context, labelWidth, labelHeight, this.config.typeface, this.config.isPreview);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(labelWidth, labelHeight);
        appsLabel.setLayoutParams(layoutParams);
        layoutParams.addRule(14);
        appsLabel.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(appsLabel);
        }
        appsButton.addView(appsLabel);
        // Preview pages stay inert, with no click listener attached.
        if (!this.config.isPreview) {
            appsButton.setOnClickListener(new SecondPageSwitchClickListener(this));
        }
        // Preview uses the list captured in setConfig. Live builds use the shared list when it has
        // entries; otherwise they load it on the thread pool and fill the grid when the task ends,
        // after this method has already returned root.
        if (this.config.isPreview) {
            populateApps(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            populateApps(LauncherState.apps);
        }
        return this.root;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, this.config.height));
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        addBackdrop(this.context, this.config.width, this.config.height, this.config.color, relativeLayout);
        // The weather label is half the width by a tenth of it, centred horizontally with rule 14.
        WeatherLabel weatherLabel = new WeatherLabel(this.context, this.config.width / 2, this.config.width / 10, this.config.typeface, this.config.isPreview);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.config.width / 2, this.config.width / 10);
        weatherLabel.setLayoutParams(layoutParams);
        layoutParams.addRule(14);
        weatherLabel.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(weatherLabel);
        }
        relativeLayout.addView(weatherLabel);
        // A square weather image 10% of the height on each side, placed an eighth of the width in
        // from the left and a thirteenth of the height down.
        int iconSize = (this.config.height * 10) / 100;
        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
        imageView.setImageResource(R.drawable.weather_white);
        imageView.setX(((float) this.config.width) / 8.0f);
        imageView.setY(((float) this.config.height) / 13.0f);
        relativeLayout.addView(imageView);
        // The weather widget covers the whole page. Live builds register it as a lifecycle
        // listener, so the cast to app.weather.Refreshable must succeed.
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(146, this.context, this.activity, this.config.width, this.config.height, this.config.color, this.config.typeface, this.config.isPreview, this.listener);
        ViewUtils2.setSizeAndBackground(this.config.width, this.config.height, weatherWidget, 0);
        if (!this.config.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherWidget);
        }
        relativeLayout.addView(weatherWidget);
        int dialSpan = (this.config.height * 45) / 100;
        RelativeLayout ring = new RelativeLayout(this.context);
        // The ring is 5% of dialSpan larger than the dial it holds. Height 2000 gives dialSpan 900, a 495 ring
        // and a 450 dial.
        int ringSize = (dialSpan / 20) + (dialSpan / 2);
        ViewHelper.applyLayoutParams(ringSize, ringSize, ring, 13);
        // The ring is centred by rule 13 and then raised a fifteenth of the height, about 133 for
        // height 2000.
        ring.setY(((float) (-this.config.height)) / 15.0f);
        ring.setBackgroundColor(-12303292);
        // The oval stroke is a sixth of spacing in integer division, so any spacing below 6 gives
        // a width of 0.
        LauncherUtils.setOvalBackground(ring, "00000000", this.config.color, this.config.spacing / 6);
        // The dial is half of dialSpan on each side and centred in the ring, which leaves the
        // ring's extra 5% as a border around it.
        DialView dialView = new DialView(this.context, this.config.color, dialSpan / 2, dialSpan / 2);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(dialSpan / 2, dialSpan / 2);
        layoutParams2.addRule(13);
        dialView.setLayoutParams(layoutParams2);
        dialView.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(dialView);
        }
        ring.addView(dialView);
        // The weather readout is dialSpan/2 minus two spacings wide and dialSpan/4 minus one
        // spacing tall; dialSpan 900 with spacing 20 gives 410 by 205. It is centred, then moved
        // one spacing right and down, and it goes inside dialView rather than the ring.
        WeatherView weatherView = new WeatherView(this.context, (dialSpan / 2) - (this.config.spacing * 2), (dialSpan / 4) - this.config.spacing, this.config.color, this.activity, this.config.isPreview);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((dialSpan / 2) - (this.config.spacing * 2), (dialSpan / 4) - this.config.spacing);
        layoutParams3.addRule(13);
        weatherView.setLayoutParams(layoutParams3);
        weatherView.setX((float) this.config.spacing);
        weatherView.setY((float) this.config.spacing);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        dialView.addView(weatherView);
        relativeLayout.addView(ring);
        // The settings button is a square an eighth of the width on each side, aligned right by
        // rule 11, pulled in by two spacings and placed a quarter of the height down; width 1080
        // gives 135.
        int buttonSize = this.config.width / 8;
        int buttonX = (-this.config.spacing) * 2;
        int buttonY = this.config.height / 4;
        RelativeLayout settingsButton = new RelativeLayout(this.context);
        android.widget.RelativeLayout.LayoutParams settingsParams = AngleMath.applyLayoutParams(buttonSize, buttonSize, settingsButton);
        settingsButton.setX(buttonX);
        settingsButton.setY(buttonY);
        settingsParams.addRule(11);
        settingsButton.setBackgroundColor(Color.TRANSPARENT);
        // Prefixing 4D (77 of 255) as the alpha byte means that, for a six-digit config.color, the
        // fill is a see-through version of the stroke colour.
        LauncherUtils.setOvalBackground(settingsButton, "4D" + this.config.color, this.config.color, this.config.spacing / 6);
        // The icon is three quarters of the button with a fortieth as padding; a 135 button gives
        // 101 and 3. A setColorFilter value of -1 is opaque white in ARGB.
        int iconPadding = buttonSize / 40;
        ImageView settingsIcon = new ImageView(this.context);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams((buttonSize * 3) / 4, (buttonSize * 3) / 4);
        settingsIcon.setLayoutParams(layoutParams4);
        settingsIcon.setImageResource(R.drawable.settings);
        layoutParams4.addRule(13);
        settingsIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        settingsIcon.setColorFilter(-1);
        settingsButton.addView(settingsIcon);
        if (!this.config.isPreview) {
            settingsButton.setOnClickListener(new OpenLauncherClickListener(this));
        }
        relativeLayout.addView(settingsButton);
        return relativeLayout;
    }

    @Override
    public final void release() {
    }

    /**
     * Fills the shared LauncherState.apps off the main thread; AsyncTask then runs onPostExecute
     * on the main thread to lay out the icons. The database list is tried first, and AppLoader is
     * used only when that list is null or empty. If the result still has fewer than twelve
     * entries, populateApps places nothing. As an inner class it uses this page's context,
     * listener and root.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected final void onProgressUpdate(Void... voids) {
        }

        @Override
        protected String doInBackground(String... strArr) {
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            // This runs after buildContent has returned, so root is already set when the icons are
            // added.
            populateApps(LauncherState.apps);
        }
    }

    /**
     * The same hex string is hard-coded as the theme colour in buildIconConfig and in the time,
     * battery and toggle widgets.
     */
    @Override
    public final String getAccentColor() {
        return "01FDD7";
    }

    @Override
    public final String getColor() {
        return "01FDD7";
    }

    @Override
    public final int getColumnCount() {
        return 3;
    }

    /**
     * 44 is also the shape argument given to createIconView and the iconShape set in
     * buildIconConfig.
     */
    @Override
    public final int getGridGap() {
        return 44;
    }

    /**
     * Matches the iconPercent and labelPercent of 70 set in buildIconConfig.
     */
    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final String getIconStyle() {
        // The same style string that buildIconConfig sets on every icon.
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getItemHeight() {
        // 146 is also the first argument passed to the date, time, toggle and weather widget
        // factories in this class.
        return 146;
    }

    @Override
    public final int getItemSpacing() {
        return 4;
    }

    @Override
    public final int getItemWidth() {
        return 4;
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final int getRowCount() {
        return 2;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getShadowSize() {
        return 15;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final String getTextColor() {
        return "ffffff";
    }
}
