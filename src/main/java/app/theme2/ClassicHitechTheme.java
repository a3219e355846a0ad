/*
 * Builds one launcher home-screen page: decorative views, date, time, battery and weather widgets,
 * an apps button, a page indicator and ten app icons, each sized mainly from the width, height and
 * spacing in a ThemeConfig. setConfig must run before buildContent, which reads the config
 * throughout. In preview mode the page sits on a wallpaper, and its icons come from the list
 * captured in setConfig. Otherwise the views are registered with Launcher.homeController, and
 * icons come from the shared LauncherState.apps, which LoadAppsTask fills in the background when
 * that cache is empty. The getter overrides return fixed theme constants.
 */
package app.theme2;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.battery.Refreshable;
import app.battery.BatteryWidgetBuilder;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.dial5.StarDialView;
import app.data.AppDatabase;
import app.button.SlidingPanelUtils;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.view.HexIconView;
import app.view.ZigzagIconView;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.WeatherWidget;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;

public final class ClassicHitechTheme extends ThemeBase {
    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;
    /**
     * Set only by setConfig in preview mode and stays null otherwise; the live path reads
     * LauncherState.apps instead.
     */
    public List<ListEntry> apps;
    /**
     * Replaced on each buildContent call; populateIcons adds to whatever root this field holds,
     * including when LoadAppsTask finishes later.
     */
    public RelativeLayout root;
    /**
     * Null until setConfig runs; buildContent, populateIcons and createIconLayout all dereference
     * it.
     */
    public ThemeConfig config;
    
    @Override
    public int getRowCount() {
        return 1;
    }
    
    public ClassicHitechTheme(final Context context, final Activity activity, final AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }
    
    @Override
    public String getTitle() {
        return "Classic Hitech";
    }
    
    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }
    
    @Override
    public int getColumnCount() {
        return 2;
    }
    
    @Override
    public int getGridGap() {
        return 31;
    }
    
    @Override
    public boolean isHeaderHidden() {
        return false;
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
    public int getMarginTop() {
        return 0;
    }
    
    @Override
    public void setConfig(final ThemeConfig config) {
        // Preview keeps the list reference that is current at this call, and buildContent places
        // icons from it without reading LauncherState.apps again.
        this.config = config;
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }
    
    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }
    
    @Override
    public boolean isScrollable() {
        return false;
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
    public int getMaxWidth() {
        return 100;
    }
    
    @Override
    public int getMaxHeight() {
        return 100;
    }
    
    @Override
    public String getAccentColor() {
        // Six hex digits with no '#': buildContent prepends "#99" to build the drawer-tab color
        // string.
        return "752680";
    }
    
    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }
    
    @Override
    public int getIconShape() {
        return 0;
    }
    
    @Override
    public int getShadowSize() {
        return 15;
    }
    
    @Override
    public String getTextColor() {
        // No leading '#'; buildContent adds one when passing the drawer-tab text color.
        return "FFFFFF";
    }
    
    @Override
    public int getItemSpacing() {
        return 6;
    }
    
    @Override
    public int getItemWidth() {
        return 14;
    }
    
    @Override
    public int getItemHeight() {
        return 38;
    }
    
    @Override
    public boolean isOverlay() {
        return false;
    }
    
    @Override
    public String getColor() {
        return "752680";
    }
    
    @Override
    public boolean isLabelVisible() {
        return true;
    }
    
    @Override
    public int getTextSize() {
        return 16;
    }
    
    @Override
    public int getLabelSize() {
        return 60;
    }
    
    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }
    
    @Override
    public RelativeLayout buildContent(final RelativeLayout relativeLayout) {
        // Preview builds the root from the wallpaper at the configured size and nests the caller's
        // layout in it; in live mode the relativeLayout argument is ignored.
        if (this.config.isPreview) {
            this.root = androidx.activity.WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.config.width, this.config.height);
            this.root.setLayoutParams(layoutParams);
            this.root.setBackgroundColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                this.root.addView(relativeLayout);
            }
        } else {
            this.root = new RelativeLayout(this.context);
            // -1 is MATCH_PARENT, so the live page takes the configured width and fills the
            // parent's height.
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        final RelativeLayout root = this.root;
        // The star dial is a square 15% of the height, centered by rule 13 (CENTER_IN_PARENT); for
        // example, height 2000 gives 300 px.
        final int n = this.config.height * 15 / 100;
        final StarDialView starDialView = new StarDialView(this.context, n, n, this.config.themeColor, this.config.isPreview);
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(n, n);
        starDialView.setLayoutParams(layoutParams2);
        layoutParams2.addRule(13);
        starDialView.setBackgroundColor(Color.TRANSPARENT);
        // Page listeners are registered only on the live home screen, so preview views never
        // receive page events.
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(starDialView);
        }
        root.addView((View)starDialView);
        final RelativeLayout root2 = this.root;
        final Context context = this.context;
        final int width = this.config.width;
        // Each zigzag band is full width and width/20 tall (1000 gives 50); this one has only
        // CENTER_HORIZONTAL, so it sits at the top.
        final int n2 = width / 20;
        final ZigzagIconView zigzagIconView = new ZigzagIconView(context, width, n2, this.config.themeColor);
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width, n2);
        zigzagIconView.setLayoutParams(layoutParams3);
        layoutParams3.addRule(14);
        zigzagIconView.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(zigzagIconView);
        }
        root2.addView((View)zigzagIconView);
        final ZigzagIconView zigzagIconView2 = new ZigzagIconView(this.context, width, n2, this.config.themeColor);
        final RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(width, n2);
        zigzagIconView2.setLayoutParams(layoutParams4);
        // The second band is aligned to the parent bottom, and the 180° X rotation flips it
        // vertically to mirror the top band.
        layoutParams4.addRule(12);
        layoutParams4.addRule(14);
        zigzagIconView2.setRotationX(180.0f);
        zigzagIconView2.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(zigzagIconView2);
        }
        root2.addView((View)zigzagIconView2);
        final RelativeLayout root3 = this.root;
        final Context context2 = this.context;
        final int width2 = this.config.width;
        // The side strips are width/18 wide and 75% of the height tall, centered vertically
        // against the left (9) and right (11) edges; 1000×2000 gives 55×1500.
        final int n3 = this.config.height * 75 / 100;
        final String colorHex = this.config.themeColor;
        final int n4 = width2 / 18;
        final int n5 = n3;
        final HexIconView hexIconView = new HexIconView(context2, n4, n5, colorHex);
        final RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(n4, n5);
        hexIconView.setLayoutParams(layoutParams5);
        layoutParams5.addRule(15);
        layoutParams5.addRule(9);
        hexIconView.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(hexIconView);
        }
        root3.addView((View)hexIconView);
        final HexIconView hexIconView2 = new HexIconView(this.context, n4, n5, colorHex);
        final RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(n4, n5);
        hexIconView2.setLayoutParams(layoutParams6);
        layoutParams6.addRule(15);
        layoutParams6.addRule(11);
        // A 180° Y rotation mirrors the right strip so it faces the left one.
        hexIconView2.setRotationY(180.0f);
        hexIconView2.setBackgroundColor(Color.TRANSPARENT);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(hexIconView2);
        }
        root3.addView((View)hexIconView2);
        final RelativeLayout root4 = this.root;
        final Context context3 = this.context;
        // The weather view is 20% of the height wide and half that tall (2000 gives 400×200); its
        // X and Y come from spacing and height, so spacing 20 gives x 30 and y 600.
        final int n6 = this.config.height * 20 / 100;
        final WeatherView weatherView = new WeatherView(context3, n6, n6 / 2, this.config.themeColor, this.activity, this.config.isPreview);
        final RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(n6, n6 / 2);
        weatherView.setLayoutParams(layoutParams7);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        layoutParams7.addRule(13);
        weatherView.setGravity(Gravity.CENTER);
        weatherView.setX((float)(this.config.spacing * 3 / 2));
        weatherView.setY((float)(this.config.height * 30 / 100));
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        root4.addView((View)weatherView);
        final int n7 = this.config.height * 14 / 100;
        // The date widget is a square 14% of the height (2000 gives 280); the float divisor in its
        // Y keeps the fraction, giving -300.0 for height 2000.
        final RelativeLayout widget = new app.clock.DateWidgetFactory().createDateWidget(38, this.context, this.activity, n7, n7, this.config.themeColor, this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(n7, n7, 13, widget, 0);
        widget.setY(-this.config.height * 15 / 100.0f);
        if (!this.config.isPreview) {
            // In live mode the cast requires the factory to return a DateWidgetView for this type,
            // or a ClassCastException is thrown; the time, battery and weather casts below work
            // the same way.
            Launcher.homeController.dateWidget = (DateWidgetView)widget;
        }
        this.root.addView((View)widget);
        // The time widget is a quarter of the width wide and half that tall (1000 gives 250×125);
        // the 4.3f factor keeps Y fractional, giving 86.0 for height 2000.
        final int n8 = this.config.width / 4;
        final RelativeLayout viewForType = new SlidingPanelUtils().createViewForType(36, this.context, this.activity, n8, n8 / 2, this.config.themeColor, this.config.typeface, this.config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(n8, n8 / 2, viewForType, 0, 14);
        viewForType.setY(this.config.height * 4.3f / 100.0f);
        if (!this.config.isPreview) {
            Launcher.homeController.timeWidget = (TimeWidget)viewForType;
        }
        this.root.addView((View)viewForType);
        // The battery widget is 30% of the height wide and half that minus two spacings tall:
        // height 2000 and spacing 20 give 600×260, and the height reaches zero or less once
        // spacing*2 >= n9/2.
        final int n9 = this.config.height * 30 / 100;
        final RelativeLayout widget2 = new BatteryWidgetBuilder().createBatteryWidget(38, this.context, this.activity, n9, n9 / 2 - this.config.spacing * 2, this.config.themeColor, this.config.typeface, this.config.isPreview);
        ViewUtils.setLayoutRule(widget2, new RelativeLayout.LayoutParams(n9, n9 / 2 - this.config.spacing * 2), 14, 0);
        widget2.setY(this.config.height * 11 / 100.0f);
        if (!this.config.isPreview) {
            Launcher.homeController.batteryWidget = (Refreshable)widget2;
        }
        this.root.addView((View)widget2);
        // The weather widget is a square 14% of the height, placed at Y = 15% of the height; it
        // receives the prefs callbacks and registers as a lifecycle listener, not a page listener.
        final int n10 = this.config.height * 14 / 100;
        final RelativeLayout widgetWithCallbacks = new app.weather.WeatherWidgetFactory().createWeatherWidget(38, this.context, this.activity, n10, n10, this.config.themeColor, this.config.typeface, this.config.isPreview, this.callbacks);
        ViewUtils2.setSizeBackgroundAndRule(n10, n10, widgetWithCallbacks, 0, 13);
        widgetWithCallbacks.setY(this.config.height * 15 / 100.0f);
        if (!this.config.isPreview) {
            Launcher.homeController.addLifecycleListener((WeatherWidget)widgetWithCallbacks);
        }
        this.root.addView((View)widgetWithCallbacks);
        // A transparent width/9 square holder, bottom-centered and raised by three spacings; in
        // live mode it receives the click listener that switches pages.
        final RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
        final RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(this.config.width / 9, this.config.width / 9);
        relativeLayout2.setLayoutParams(layoutParams8);
        layoutParams8.addRule(12);
        layoutParams8.addRule(14);
        relativeLayout2.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout2.setY((float)(-(this.config.spacing * 3)));
        this.root.addView((View)relativeLayout2);
        final int unit = this.config.spacing;
        final ImageView imageView = new ImageView(this.context);
        final RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(this.config.width / 9, this.config.width / 9);
        LayoutHelper.setIconRule(layoutParams9, 13, imageView, layoutParams9, R.drawable.apps);
        // Padding of one spacing on every side shrinks the apps drawable inside the width/9
        // square.
        imageView.setPadding(unit, unit, unit, unit);
        relativeLayout2.addView((View)imageView);
        // The page indicator is half the width wide and two spacings tall, bottom-centered with a
        // one-spacing bottom margin, then given Y = -height/11 (2000 gives about -181.8).
        final View view = new PageIndicator(this.context, this.config.width / 2, this.config.spacing * 2, 2, 0, "FFFFFF");
        final RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(this.config.width / 2, this.config.spacing * 2);
        layoutParams10.addRule(12);
        layoutParams10.addRule(14);
        layoutParams10.setMargins(0, 0, 0, this.config.spacing);
        view.setLayoutParams((ViewGroup.LayoutParams)layoutParams10);
        view.setY(-this.config.height / 11.0f);
        view.setBackgroundColor(Color.parseColor("#00000000"));
        this.root.addView(view);
        // Icon source: the preview list, a background load when the live cache is null or empty,
        // or otherwise the cached list.
        if (this.config.isPreview) {
            this.populateIcons(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks rather than queue
            // on the serial default; icons appear only when onPostExecute runs.
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            this.populateIcons(LauncherState.apps);
        }
        if (!this.config.isPreview) {
            // The overlay is added after any icons placed synchronously, so it draws above them;
            // icons that LoadAppsTask adds later come after it and draw on top.
            final RelativeLayout overlayLayout = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, overlayLayout);
            this.root.addView((View)overlayLayout);
            // The color strings are built from the getters, so they become "#99752680" and
            // "#FFFFFF".
            LauncherUtils.addDrawerTab(overlayLayout, this.context, this.config.width / 6, this.config.width / 9, 0, this.config.height * 4 / 100, "#99" + this.getAccentColor(), "#" + this.getTextColor(), 0);
            relativeLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The pager is read at click time, so one set on the config after the build is
                    // still used; the null check skips the jump when no pager exists.
                    final ViewPager pager = ClassicHitechTheme.this.config.viewPager;
                    if (pager != null) {
                        // Jumps to the page index held in the inherited rowCount field.
                        pager.setCurrentItem(ClassicHitechTheme.this.rowCount);
                    }
                }
            });
        }
        return this.root;
    }
    
    @Override
    public void initExtras() {
    }
    
    @Override
    public void initDefaults() {
    }
    
    // Places ten app icons: two columns above and below the centre, plus a pair in the middle row.
    public void populateIcons(final List<ListEntry> apps) {
        // Reads apps.get(0) through get(9), so a null or shorter list places no icons.
        if (apps == null || apps.size() < 10) return;
        final ThemeConfig config = this.config;
        final int width = config.width;
        // The margin is 5% of the width (1000 gives 50); applyRatio serves as both icon width and
        // height, since applyRatio*100/100 equals applyRatio.
        final int margin = width * 5 / 100;
        // Entries 0-3 fill the two rows above the middle, 4-7 the two rows below, and 8-9 the
        // middle row, left column before right each time.
        final int[] bottomRules = { 12 };
        final int applyRatio = ViewHelper.computeIntRatio(margin, 5, width, 5);
        final int iconHeight = applyRatio * 100 / 100;
        // The upper rows pair bottomRules {12} with negative y offsets and the lower rows pair
        // topRules {10} with positive ones, giving mirrored offsets about the middle.
        final int firstRowY = -(config.height * 10 / 100);
        final IconParams iconLayout = this.createIconLayout(applyRatio, iconHeight, false, margin, firstRowY, bottomRules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(0), iconLayout, iconLayout.shapeColor, this.callbacks, this.config.isPreview));
        // The right column's x is three icon widths plus seven margins, so icon 100 and margin 50
        // give 650, against 50 for the left column.
        final int rightX = applyRatio * 3 + margin * 7;
        final IconParams iconLayout2 = this.createIconLayout(applyRatio, iconHeight, false, rightX, firstRowY, bottomRules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(1), iconLayout2, iconLayout2.shapeColor, this.callbacks, this.config.isPreview));
        final int rowGap = iconHeight / 2;
        // The outer rows step one icon height, plus half an icon, plus one spacing beyond the
        // inner rows: height 2000, icon 100 and spacing 20 turn -200 into -370.
        final int secondRowY = firstRowY - iconHeight - rowGap - this.config.spacing;
        final IconParams iconLayout3 = this.createIconLayout(applyRatio, iconHeight, false, margin, secondRowY, bottomRules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(2), iconLayout3, iconLayout3.shapeColor, this.callbacks, this.config.isPreview));
        final IconParams iconLayout4 = this.createIconLayout(applyRatio, iconHeight, false, rightX, secondRowY, bottomRules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(3), iconLayout4, iconLayout4.shapeColor, this.callbacks, this.config.isPreview));
        final int[] topRules = { 10 };
        final int thirdRowY = this.config.height * 10 / 100;
        final IconParams iconLayout5 = this.createIconLayout(applyRatio, iconHeight, false, margin, thirdRowY, topRules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(4), iconLayout5, iconLayout5.shapeColor, this.callbacks, this.config.isPreview));
        final IconParams iconLayout6 = this.createIconLayout(applyRatio, iconHeight, false, rightX, thirdRowY, topRules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(5), iconLayout6, iconLayout6.shapeColor, this.callbacks, this.config.isPreview));
        // Mirrors secondRowY below the middle; with the same numbers, 200 becomes 370.
        final int fourthRowY = thirdRowY + iconHeight + rowGap + this.config.spacing;
        final IconParams iconLayout7 = this.createIconLayout(applyRatio, iconHeight, false, margin, fourthRowY, topRules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(6), iconLayout7, iconLayout7.shapeColor, this.callbacks, this.config.isPreview));
        final IconParams iconLayout8 = this.createIconLayout(applyRatio, iconHeight, false, rightX, fourthRowY, topRules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(7), iconLayout8, iconLayout8.shapeColor, this.callbacks, this.config.isPreview));
        final int[] centerRules = { 15 };
        // The middle pair uses centerRules {15} with y 0; the left x is half an icon plus two
        // margins (icon 100, margin 50 give 150), and the right x comes from WaveMath.mulDivAdd.
        final IconParams iconLayout9 = this.createIconLayout(applyRatio, iconHeight, false, applyRatio / 2 + margin * 2, 0, centerRules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(8), iconLayout9, iconLayout9.shapeColor, this.callbacks, this.config.isPreview));
        final IconParams iconLayout10 = this.createIconLayout(applyRatio, iconHeight, false, WaveMath.mulDivAdd(applyRatio, 5, 2, margin * 6), 0, centerRules);
        this.root.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(9), iconLayout10, iconLayout10.shapeColor, this.callbacks, this.config.isPreview));
    }
    
    /**
     * Copies the caller's size, position and rule array into a new IconParams; the style, the 65%
     * icon, the 70% label, the hidden label and both click flags are fixed, and colors, typeface
     * and margin come from config, so setConfig must run first.
     */
    public IconParams createIconLayout(final int width, final int height, final boolean highlighted, final int x, final int y, final int[] rules) {
        final IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.config.spacing;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 65;
        iconParams.themeColor = this.config.themeColor;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = this.config.typeface;
        iconParams.shapeColor = this.config.themeColor;
        iconParams.themeColor = this.config.textColor;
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
    public void release() {
    }
    
    /**
     * Fills the shared LauncherState.apps off the UI thread, then places the icons on the UI
     * thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected final void onPreExecute() {
        }
        
        @Override
        protected final String doInBackground(final String... array) {
            // The database list is tried first; a null or empty result falls back to AppLoader,
            // whose result is stored even when it has fewer than ten entries, and then
            // populateIcons places nothing.
            LauncherState.apps = AppDatabase.getInstance().getAppList(ClassicHitechTheme.this.context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(ClassicHitechTheme.this.context, ClassicHitechTheme.this.callbacks);
            }
            // The String result carries nothing; onPostExecute reads LauncherState.apps directly.
            return null;
        }
        
        @Override
        protected final void onPostExecute(final String s) {
            // Runs on the UI thread and adds the icons to whichever root the field holds when the
            // task finishes.
            ClassicHitechTheme.this.populateIcons(LauncherState.apps);
        }
        
        @Override
        protected final void onProgressUpdate(final Void... values) {
        }
    }
}
