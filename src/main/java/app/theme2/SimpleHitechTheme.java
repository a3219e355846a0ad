/*
 * Builds the views for one compact home theme. buildContent makes the main page: mirrored corner
 * frames, two nested spinners, widgets from several factories, two dashed rings that jump the
 * ViewPager, a separator and ten app icons. getHeaderView makes a second container with the same
 * corners plus a weather widget, a dial with weather text, and a button. Both read settings, so
 * setConfig must run first. With settings.isPreview set, views skip registering with
 * Launcher.homeController and icons use the list captured at setConfig; otherwise they use
 * LauncherState.apps or wait for LoadAppsTask. Most getters return fixed constants.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;
import androidx.viewpager.widget.ViewPager;

import app.badge.DashedRingView;
import app.button.SlidingPanelUtils;
import app.circleindicator.DotRingView;
import app.circleindicator.SpinnerView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.text.DialView;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.widget.Refreshable;
import app.dial4.FrameView;
import gauge.view.CircleView;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

public final class SimpleHitechTheme extends ThemeBase {

    public final Activity hostActivity;
    /**
     * Read for the animation flag, and handed to every icon view, the weather widget and
     * AppLoader.
     */
    public final AppPrefs callbacks;
    public final Context appContext;

    /**
     * Null until setConfig runs; buildContent, getHeaderView, addCornerViews and createIconParams
     * all dereference it, and the ring click handlers read it again at click time.
     */
    public ThemeConfig settings;
    /**
     * Assigned only in preview mode; it holds the same list object LauncherState.apps referred to
     * when setConfig ran, so a later reassignment of LauncherState.apps does not reach it.
     */
    public List<ListEntry> apps;
    /**
     * Replaced on every buildContent call; addAppIcons always adds to whatever this holds at the
     * moment it runs.
     */
    public RelativeLayout root;

    public SimpleHitechTheme(Context context, Activity activity, AppPrefs callbacks) {
        appContext = context;
        hostActivity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public void setConfig(ThemeConfig settings) {
        this.settings = settings;
        // Outside preview, apps keeps its previous value and icons are taken from
        // LauncherState.apps instead.
        if(settings.isPreview){
            apps = LauncherState.apps;
        }
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

    }

    /**
     * The getters from here on return constants and never read settings, so these values do not
     * vary with screen size or config.
     */
    @Override
    public int getGridGap() {
        return 14;
    }

    @Override
    public int getIconShape() {
        return 14;
    }

    @Override
    public int getItemSpacing() {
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

    /**
     * Colours here are hex digits with no leading '#'; getColor and getAccentColor return the same
     * value.
     */
    @Override
    public String getTextColor() {
        return "ffffff";
    }

    @Override
    public String getColor() {
        return "8ef5c3";
    }

    @Override
    public String getTitle() {
        return "Simple Hitech";
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getRowCount() {
        return 0;
    }

    @Override
    public  int getMarginTop() {
        return 1;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getItemHeight() {
        return 69;
    }

    @Override
    public int getItemWidth() {
        return 35;
    }

    @Override
    public  int getTextSize() {
        return 16;
    }

    @Override
    public  int getShadowSize() {
        return 4;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }


    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public  boolean isHeaderHidden() {
        return false;
    }

    @Override
    public String getAccentColor() {
        return "8ef5c3";
    }

    @Override
    public  boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public  boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public RelativeLayout buildContent(RelativeLayout weatherView) {
        // Preview wraps the wallpaper from WallpaperFactory at the full config size and adds the
        // passed view; outside preview the argument is ignored and a plain layout is used, full
        // width with MATCH_PARENT height.
        if(settings.isPreview){
            root = WallpaperFactory.build
                    (settings.wallpaper, appContext, settings.width, settings.height, hostActivity, settings.wallpaperColorIndex);
            android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (
                            settings.width,
                            settings.height
                    );

            root.setLayoutParams(layoutParams);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (weatherView != null) root.addView(weatherView);

        }else{
            root = new RelativeLayout(appContext);
            root.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // The local shadows the field but refers to the same layout, so later addView calls and
        // addAppIcons act on one view.
        RelativeLayout root = this.root;
        // Corners go in first so that views added after them draw on top.
        addCornerViews(appContext, settings.width, settings.themeColor, root);

        RelativeLayout center = new RelativeLayout(appContext);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 13, center, 0);
        root.addView(center);

        Context context=appContext;
        // Simplifies to height/2 + 2*spacing; with height 1600 and spacing 10 this is 800 + 40 -
        // 20 = 820, and the sizes below derive from it.
        int topMargin = settings.height/2 + 4*settings.spacing - 2*settings.spacing;

        DotRingView closeHandler = new DotRingView(context,topMargin/4+settings.spacing,topMargin/4+settings.spacing,settings.themeColor,settings.isPreview);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams
                (
                        topMargin/4+settings.spacing,
                        topMargin/4+settings.spacing
                );
        closeHandler.setLayoutParams(lp1);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);

        closeHandler.setBackgroundColor(Color.GRAY);

        if (!settings.isPreview){
            Launcher.homeController.addPageListener(closeHandler);
        }

        // Read once here; a changed animation setting only shows after the page is rebuilt.
        boolean isAnimationEnabled=callbacks.getAnimationStatus();
        // With topMargin 820 and spacing 10 the inner spinner is 380 high and 350 wide; a large
        // spacing on a short screen can drive these to zero or below.
        int spinnerHeight = topMargin/2-3*settings.spacing;
        int spinnerWidth = spinnerHeight-3*settings.spacing;
        SpinnerView launcherSettings = new SpinnerView(context,spinnerWidth,spinnerHeight,settings.themeColor,true, isAnimationEnabled,spinnerWidth/2f,spinnerHeight/2f,1);
        RelativeLayout.LayoutParams lpls = new RelativeLayout.LayoutParams
                (
                        spinnerWidth,
                        spinnerHeight

                );
        launcherSettings.setLayoutParams(lpls);
        // Adding the rule after setLayoutParams still takes effect because the view keeps this
        // same params object and reads it at layout time.
        lpls.addRule(RelativeLayout.CENTER_IN_PARENT);
        launcherSettings.setBackgroundColor(Color.TRANSPARENT);

        // Outside preview the spinner is registered for both page and theme events; preview views
        // are never registered.
        if (!settings.isPreview){
            Launcher.homeController.addPageListener(launcherSettings);
            Launcher.homeController.addThemeListener(launcherSettings);
        }

        center.addView(launcherSettings);
        // The multiply runs before the divide, so 380*5/4 gives 475 exactly; the width is then 475
        // - 30 = 445.
        int outerSpinnerHeight = spinnerHeight*5/4;
        int outerSpinnerWidth = outerSpinnerHeight-3*settings.spacing;
        SpinnerView lottieView=new SpinnerView(context,outerSpinnerWidth,outerSpinnerHeight,settings.themeColor,false,isAnimationEnabled,outerSpinnerWidth/2f,outerSpinnerHeight/2f,0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                (
                        outerSpinnerWidth,
                        outerSpinnerHeight
                );
        lottieView.setLayoutParams(lp);
        lottieView.setRotation(90);
        lottieView.setBackgroundColor(Color.TRANSPARENT);

        if (!settings.isPreview){
            Launcher.homeController.addPageListener(lottieView);
            Launcher.homeController.addThemeListener(lottieView);
        }
        center.addView(lottieView);


        // A quarter of the width by half that, e.g. 250 by 125 on a 1000-wide screen, then pushed
        // down by 2*spacing.
        int borderWidth = settings.width / 4;
        int borderHeight = borderWidth / 2;
        final RelativeLayout launcherInfo = new SlidingPanelUtils().createViewForType(36,appContext,hostActivity,borderWidth,borderHeight,settings.themeColor,settings.typeface,settings.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(borderWidth, borderHeight, launcherInfo, 0, 14);
        launcherInfo.setY(settings.spacing*2);
        // The cast assumes type 36 from createViewForType yields a TimeWidget; any other result
        // throws ClassCastException outside preview.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) launcherInfo;
        root.addView(launcherInfo);

        final int idea_height = (int) AngleMath.toRadians(settings.height, settings.height, settings.height, 37.5, 100);
        final int idea_width = settings.height/6;
        // A twelfth of the height, e.g. 133 for 1600, used as this widget's downward offset.
        int margin=settings.height/12;
        RelativeLayout idea_holder = new app.clock.DateWidgetFactory().createDateWidget(69, appContext, hostActivity, idea_height,idea_width, settings.themeColor, settings.typeface,settings.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(idea_height, idea_width, 14, idea_holder, 0);
        idea_holder.setY(margin);
        // As above, the cast relies on the factory returning a DateWidgetView for type 69.
        if (!settings.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) idea_holder;
        root.addView(idea_holder);

        // borderWidth is reused here as the side of a square widget, height/6, e.g. 266 for 1600.
        borderWidth = settings.height/6;
        idea_holder = new app.widget.TextWidgetFactory().createTextWidget(18, appContext, hostActivity, borderWidth, borderWidth, settings.themeColor, settings.typeface,settings.isPreview);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(borderWidth, borderWidth, 13, idea_holder, 0);
        if (!settings.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) idea_holder;
        root.addView(idea_holder);

        // Square side of height/8 + 2*spacing, e.g. 200 + 20 = 220; setY then lifts it by height/6
        // from where its rules place it.
        borderWidth = settings.height/8+2*settings.spacing;
        int height=settings.height/6;
        idea_holder = new app.widget.TextWidgetFactory().createTextWidget(29, appContext, hostActivity, borderWidth, borderWidth, settings.themeColor, settings.typeface,settings.isPreview);
        ViewUtils2.setSizeAndRules(borderWidth, borderWidth, idea_holder, 14, 12);
        idea_holder.setY(-height);
        idea_holder.setBackgroundColor(Color.TRANSPARENT);
        if (!settings.isPreview) Launcher.homeController.textWidget = (Refreshable) idea_holder;
        root.addView(idea_holder);

        // With width 1000 and spacing 10 each ring is 142 square; this outer ring sits at x = 1000
        // - 142 - 40 = 818, y = 40, while the other ring below sits at x = 40, y = 40.
        int iconOuterSize = settings.width / 7;
        int margin_add = settings.spacing*4;
        DashedRingView iconRingOuter = new DashedRingView(appContext, iconOuterSize, iconOuterSize, settings.themeColor);
        iconRingOuter.setLayoutParams(new RelativeLayout.LayoutParams(
                iconOuterSize, iconOuterSize));
        iconRingOuter.setX(settings.width-iconOuterSize-margin_add);
        iconRingOuter.setY(margin_add);
        iconRingOuter.setBackgroundColor(Color.TRANSPARENT);

        if (!settings.isPreview){
            Launcher.homeController.addPageListener(iconRingOuter);
        }

        // Inserting at child index 5 puts the ring under every view added after index 5 instead of
        // on top of all; the index must not exceed the current child count, which the views added
        // so far satisfy.
        root.addView(iconRingOuter, 5);

        ImageView allAppsIcon = new ImageView(appContext);
        // This params object is also given to weatherIcon below, so both icons share one instance
        // and a change to it affects both.
        RelativeLayout.LayoutParams lp_allapps = new RelativeLayout.LayoutParams(
                iconOuterSize, iconOuterSize);
        lp_allapps.addRule(RelativeLayout.CENTER_IN_PARENT);
        allAppsIcon.setLayoutParams(lp_allapps);
        allAppsIcon.setImageResource(R.drawable.allapps);
        allAppsIcon.setColorFilter(Color.WHITE);
        // Padding of 2*spacing on each side keeps the image inside the dashed ring.
        allAppsIcon.setPadding(2*settings.spacing, 2*settings.spacing, 2*settings.spacing, 2*settings.spacing);
        iconRingOuter.addView(allAppsIcon);


        DashedRingView iconRingInner = new DashedRingView(appContext, iconOuterSize, iconOuterSize, settings.themeColor);
        iconRingInner.setLayoutParams(new RelativeLayout.LayoutParams(
                iconOuterSize, iconOuterSize));
        iconRingInner.setX(margin_add);
        iconRingInner.setY(margin_add);
        iconRingInner.setBackgroundColor(Color.TRANSPARENT);

        if (!settings.isPreview){
            Launcher.homeController.addPageListener(iconRingInner);
        }

        // Also inserted at index 5, which moves the outer ring to index 6.
        root.addView(iconRingInner, 5);

        ImageView weatherIcon = new ImageView(appContext);
        weatherIcon.setLayoutParams(lp_allapps);
        weatherIcon.setImageResource(R.drawable.set_weather_icon_white);
        weatherIcon.setColorFilter(Color.WHITE);
        weatherIcon.setPadding(2*settings.spacing, 2*settings.spacing, 2*settings.spacing, 2*settings.spacing);
        iconRingInner.addView(weatherIcon);

        // Half the width wide and 2*spacing tall, pinned bottom-centre, then lifted by one
        // spacing.
        PageIndicator DrawSeparatorView = new PageIndicator(appContext,settings.width/2,2*settings.spacing, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams lpSeperator = new RelativeLayout.LayoutParams(settings.width/2,2*settings.spacing);
        lpSeperator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpSeperator.addRule(RelativeLayout.CENTER_HORIZONTAL);
        DrawSeparatorView.setY(-settings.spacing);
        DrawSeparatorView.setLayoutParams(lpSeperator);
        DrawSeparatorView.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(DrawSeparatorView);

        if (!settings.isPreview){
            // Handlers are attached only outside preview, so preview rings do not react to clicks.
            iconRingOuter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // settings is read when clicked, not when built, so a later setConfig changes
                    // which ViewPager is used; with none set, the click does nothing.
                    ViewPager viewPager=SimpleHitechTheme.this.settings.viewPager;
                    if(viewPager!=null){
                        // rowCount is inherited from ThemeBase.
                        viewPager.setCurrentItem(SimpleHitechTheme.this.rowCount);
                    }
                }
            });

            iconRingInner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Always returns to the first page, unlike the outer ring's jump to rowCount.
                    ViewPager viewPager=SimpleHitechTheme.this.settings.viewPager;
                    if(viewPager!=null){
                        viewPager.setCurrentItem(0);
                    }
                }
            });
        }

        // Preview uses the list captured in setConfig; otherwise a non-empty cached list is used
        // at once, and only a null or empty cache starts LoadAppsTask, whose onPostExecute adds
        // the icons later.
        if(settings.isPreview){
            addAppIcons(apps);
        }
        else if (LauncherState.apps != null && LauncherState.apps.size() != 0) addAppIcons(LauncherState.apps);
        else new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        if(!settings.isPreview){
            RelativeLayout quoteView=new RelativeLayout(appContext);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, quoteView);
            root.addView(quoteView);
            // The colour argument is built as '#' plus settings.themeColor, so themeColor is
            // expected without a '#'. The tab is width/5 by width/8, with a vertical position of
            // height/4 - width/8.
            LauncherUtils.addDrawerTab(quoteView, appContext, settings.width / 5, settings.width / 8, 0, settings.height / 4 - settings.width / 8, ViewHelper.newBuilder("#").append(settings.themeColor).toString(), "#FFFFFF", 0);
        }
        return root;
    }

    @Override
    public RelativeLayout getHeaderView() {
        // Builds a new container on every call and never touches root, so it can be called apart
        // from buildContent, but only after setConfig.
        RelativeLayout backgroundContainer = new RelativeLayout(appContext);
        android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                (
                        settings.width,
                        settings.height
                );

        backgroundContainer.setLayoutParams(lp);
        backgroundContainer.setBackgroundColor(Color.TRANSPARENT);
        Context context=appContext;
        addCornerViews(appContext, settings.width, settings.themeColor, backgroundContainer);


        // Despite their names these are the weather widget's width and height: with 1000 by 1600
        // and spacing 10 they are 900 and 228 + 800 + 10 = 1038.
        int iconRightMargin = settings.width - settings.width / 10;
        int iconTopMargin = settings.height / 7 + settings.height/2 + settings.spacing;

        RelativeLayout dateTimeWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(69, appContext, hostActivity,
                iconRightMargin, iconTopMargin, settings.themeColor, settings.typeface,settings.isPreview,callbacks
        );



        ViewUtils2.setSizeAndRules(iconRightMargin, iconTopMargin,
                dateTimeWidget, 14, 12);
        dateTimeWidget.setBackgroundColor(Color.TRANSPARENT);
        // Lifts the widget by a twentieth of the width, e.g. 50 pixels on a 1000-wide screen.
        dateTimeWidget.setY(-settings.width/20f);


        // Outside preview the widget must also be an app.weather.Refreshable or this cast throws.
        if (!settings.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) dateTimeWidget);
        backgroundContainer.addView(dateTimeWidget);

        // With height 1600, gridSizeDp1 is 800 and gridSizeDp 400; the card is drawn at 440 and
        // its params add spacing/6, giving 441 when spacing is 10, while any spacing under 6 adds
        // nothing.
        int gridSizeDp1 = settings.height/2;
        int gridSizeDp=gridSizeDp1/2;

        CircleView weatherCard = new CircleView(appContext, gridSizeDp+gridSizeDp1/20, gridSizeDp+gridSizeDp1/20, settings.themeColor, settings.spacing/6);
        RelativeLayout.LayoutParams lp_card = new RelativeLayout.LayoutParams
                (
                        gridSizeDp+gridSizeDp1/20+settings.spacing/6,
                        gridSizeDp+gridSizeDp1/20+settings.spacing/6
                );
        lp_card.addRule(RelativeLayout.CENTER_HORIZONTAL);

        weatherCard.setLayoutParams(lp_card);
        // Placed a fifth of gridSizeDp1 down, e.g. 160, and centred horizontally by its rule.
        weatherCard.setY(gridSizeDp1/5f);
        weatherCard.setBackgroundColor(Color.TRANSPARENT);
        if (!settings.isPreview){
            Launcher.homeController.addPageListener(weatherCard);
        }

        // The dial fills gridSizeDp square, centred inside the slightly larger card, leaving a
        // thin margin for the card's ring.
        DialView dialView = new DialView(context,settings.themeColor,gridSizeDp,gridSizeDp);
        RelativeLayout.LayoutParams dialParams = new RelativeLayout.LayoutParams(gridSizeDp, gridSizeDp);
        dialParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialView.setLayoutParams(dialParams);
        dialView.setBackgroundColor(Color.TRANSPARENT);
        if (!settings.isPreview){
            Launcher.homeController.addPageListener(dialView);
        }
        weatherCard.addView(dialView);
        // Sized (400 - 20) by (200 - 10) = 380 by 190 in the example, then shifted by one spacing
        // in x and y from its centred position.
        WeatherView weatherView = new WeatherView(appContext,gridSizeDp-settings.spacing*2,gridSizeDp1/4-settings.spacing,settings.themeColor,hostActivity,settings.isPreview);
        RelativeLayout.LayoutParams lp_weather = new RelativeLayout.LayoutParams
                (
                        gridSizeDp-settings.spacing*2,
                        gridSizeDp1/4-settings.spacing
                );

        weatherView.setLayoutParams(lp_weather);
        lp_weather.addRule(RelativeLayout.CENTER_IN_PARENT);

        weatherView.setX(settings.spacing);
        weatherView.setY(settings.spacing);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        if (!settings.isPreview){
            Launcher.homeController.addPageListener(weatherView);
        }
        dialView.addView(weatherView);
        backgroundContainer.addView(weatherCard);

        // A fifth of the width, e.g. 200, with one spacing of padding on each side.
        int iconCellSize = settings.width / 5;
        ImageView localWeatherBtn = new ImageView(appContext);
        AngleMath.setIconImage(iconCellSize, iconCellSize, 14,localWeatherBtn, R.drawable.weather_white);
        localWeatherBtn.setPadding(settings.spacing, settings.spacing, settings.spacing, settings.spacing);

        backgroundContainer.addView(localWeatherBtn);
        if (!settings.isPreview) {
            // Only outside preview does the button get a handler bound to this theme.
            localWeatherBtn.setOnClickListener(new ShowListClickListener(this));
        }

        return backgroundContainer;
    }


    /**
     * Draws one FrameView in each corner of parent, each a quarter of width square, mirrored so
     * one design fits all four: top-left as drawn, bottom-left flipped vertically, top-right
     * flipped horizontally, bottom-right flipped both ways. Each needs its own params because the
     * alignment rules differ. Reads settings.isPreview, so setConfig must have run.
     */
    public void addCornerViews(Context context, int width, String themeColorHex, RelativeLayout parent) {
        int iconSize = width / 4;
        // The variable is reused for all four frames; each is added to parent before being
        // replaced.
        FrameView iconView;
        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconView = new FrameView(context, iconSize, iconSize, themeColorHex);
        iconView.setLayoutParams(p1);
        iconView.setBackgroundColor(Color.TRANSPARENT);

        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(iconView);
        }

        parent.addView(iconView);

        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconView = new FrameView(context, iconSize, iconSize, themeColorHex);
        iconView.setLayoutParams(p2);
        p2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        iconView.setRotationX(180);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(iconView);
        }

        parent.addView(iconView);


        RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconView = new FrameView(context, iconSize, iconSize, themeColorHex);
        iconView.setLayoutParams(p3);
        iconView.setRotationY(180);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        p3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(iconView);
        }

        parent.addView(iconView);

        RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconView = new FrameView(context, iconSize, iconSize, themeColorHex);
        iconView.setLayoutParams(p4);
        iconView.setRotationY(180);
        iconView.setRotationX(180);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        p4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (!settings.isPreview) {
            Launcher.homeController.addPageListener(iconView);
        }
        parent.addView(iconView);
    }

    /**
     * Lays ten icons on root: four along the bottom, three down the left edge and three down the
     * right. With a null appList or fewer than ten entries the icons are left out. root must
     * already hold the home page.
     */
    public void addAppIcons(List<ListEntry> appList) {
        // Fewer than ten entries means no icons at all, not a partial set, so short lists leave
        // the page empty of icons.
        if (appList == null || appList.size() < 10) return;
        // Eight percent of the width, e.g. 80 on a 1000-wide screen; it is the left inset and the
        // gap between bottom-row icons.
        final int margin = 8 * settings.width / 100;
        int[] cornersRule = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        final int iconSize = ViewHelper.computeIntRatio(margin, 5, settings.width, 4);
        // The height works out to iconSize; every bottom-row icon is raised by 3*spacing, e.g.
        // -30.
        IconParams defaultDrawerItemStyle = createIconParams(iconSize, 100 * iconSize / 100, false, margin, -3 * settings.spacing, cornersRule);
        View first = LauncherUtils.createIconView(appContext, hostActivity, appList.get(0), defaultDrawerItemStyle, defaultDrawerItemStyle.iconShape,callbacks,settings.isPreview);

        // The first icon is laid out by the helper, which returns the offset for the next one
        int nextTopMarginPx = GeometryHelper.addViewLinear(root, first, margin, 2, iconSize);
        // The second icon is offset by the value the helper returned instead of a fixed formula.
        IconParams topstyle = createIconParams(iconSize, 100 * iconSize / 100, false, nextTopMarginPx, -3 * settings.spacing, cornersRule);
        View second = LauncherUtils.createIconView(appContext, hostActivity, appList.get(1), topstyle, topstyle.iconShape,callbacks,settings.isPreview);
        root.addView(second);

        // The third icon starts at 3*margin + 2*iconSize and the fourth at 4*margin + 3*iconSize;
        // with margin 80 and iconSize 150 that is 540 and 770.
        topstyle = createIconParams(iconSize, 100 * iconSize / 100, false, margin + 2 * iconSize + margin * 2, -3 * settings.spacing, cornersRule);
        View third = LauncherUtils.createIconView(appContext, hostActivity, appList.get(2), topstyle, topstyle.iconShape,callbacks,settings.isPreview);
        root.addView(third);

        topstyle = createIconParams(iconSize, 100 * iconSize / 100, false, margin + 3 * iconSize + margin * 3, -3 * settings.spacing, cornersRule);
        View fourth = LauncherUtils.createIconView(appContext, hostActivity, appList.get(3), topstyle, topstyle.iconShape,callbacks,settings.isPreview);
        root.addView(fourth);

        // The left column is centred vertically at x = margin/4, e.g. 20; the next two move up and
        // down by 15% of the height, e.g. 240 on a 1600-high screen.
        int[] right1 = {RelativeLayout.CENTER_VERTICAL};
        topstyle = createIconParams(iconSize, 100 * iconSize / 100, false, margin / 4, 0, right1);
        View fifth = LauncherUtils.createIconView(appContext, hostActivity, appList.get(4), topstyle, topstyle.iconShape,callbacks,settings.isPreview);
        root.addView(fifth);


        topstyle = createIconParams(iconSize, 100 * iconSize / 100, false, margin / 4, -15 * settings.height / 100, right1);
        View sixth = LauncherUtils.createIconView(appContext, hostActivity, appList.get(5), topstyle, topstyle.iconShape,callbacks,settings.isPreview);
        root.addView(sixth);


        topstyle = createIconParams(iconSize, 100 * iconSize / 100, false, margin / 4, 15 * settings.height / 100, right1);
        View seventh = LauncherUtils.createIconView(appContext, hostActivity, appList.get(6), topstyle, topstyle.iconShape,callbacks,settings.isPreview);
        root.addView(seventh);

        // The right column mirrors the left: aligned to the right edge with the x offset negated
        // so icons move inward.
        int[] right = {RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT};
        topstyle = createIconParams(iconSize, 100 * iconSize / 100, false, -(margin / 4), 0, right);
        View eigth = LauncherUtils.createIconView(appContext, hostActivity, appList.get(7), topstyle, topstyle.iconShape,callbacks,settings.isPreview);
        root.addView(eigth);


        topstyle = createIconParams(iconSize, 100 * iconSize / 100, false, -(margin / 4), -15 * settings.height / 100, right);
        View ninth = LauncherUtils.createIconView(appContext, hostActivity, appList.get(8), topstyle, topstyle.iconShape,callbacks,settings.isPreview);
        root.addView(ninth);


        topstyle = createIconParams(iconSize, 100 * iconSize / 100, false, -(margin / 4), 15 * settings.height / 100, right);
        View tenth = LauncherUtils.createIconView(appContext, hostActivity, appList.get(9), topstyle, topstyle.iconShape,callbacks,settings.isPreview);
        root.addView(tenth);

    }

    /**
     * Fixed style for home icons: 70% icon and label scale, white labels, labels hidden and always
     * clickable. Only size, offsets and rules vary per call.
     */
    public IconParams createIconParams(int width, int height, boolean highlighted, int horizontalPadding, int verticalPadding, int[] rules) {
        // Each call returns a new IconParams, so the callers' later uses cannot affect one
        // another.
        IconParams style = new IconParams();
        style.width = width;
        style.height = height;
        style.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        style.margin = settings.spacing;
        style.widthPercent = 100;
        style.heightPercent = 100;
        style.iconPercent =  70;
        // Text size comes from settings.iconOption and the shape from settings.iconLabel, not from
        // this theme's getters.
        style.textSize = settings.iconOption;
        style.textColor = "FFFFFF";
        style.typeface = settings.typeface;
        style.iconShape = settings.iconLabel;
        style.themeColor = settings.themeColor;
        style.showLabel = false;
        style.x = horizontalPadding;
        style.y = verticalPadding;
        style.labelPercent=  70;
        style.rules = rules;
        style.clickable = true;
        style.longClickable = true;
        return style;
    }

    /**
     * Fills the static LauncherState.apps off the main thread and then places icons on the main
     * thread; its String result is always null.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // The stored list is used first; only a null or empty result falls back to AppLoader,
            // whose result is written to the same static field from this worker thread.
            LauncherState.apps = AppDatabase.getInstance().getAppList(appContext);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(appContext, callbacks);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread using whatever root is current then. With fewer than ten
            // apps addAppIcons places none.
            addAppIcons(LauncherState.apps);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }
}
