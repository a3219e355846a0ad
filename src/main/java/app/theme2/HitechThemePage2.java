/*
 * Builds one home-screen theme page as a tree of RelativeLayouts: buildContent makes the root,
 * stacks decorative shapes, a weather card, three widgets, a footer button and a page indicator,
 * then places app icons through addAppIcons, either at once or after AppLoadTask has filled the
 * shared app list. setConfig must run before buildContent, since buildContent and both IconParams
 * builders read config. Outside preview, buildContent registers most of its views as page
 * listeners on Launcher.homeController and stores the widget instances there, so a preview page
 * leaves that shared controller untouched. The remaining overrides return fixed theme values that
 * depend on nothing in config.
 */
package app.theme2;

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
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.shapeicon.ArcIconView;
import app.shapeicon.TrapezoidIconView;
import app.text.GridView;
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

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;
import java.util.List;
import app.wallpaper.WaveMath;

public final class HitechThemePage2 extends ThemeBase {
    /**
     * Passed to every icon view built here and to AppLoader when the app list must be built from
     * scratch.
     */
    public final AppPrefs listener;
    public ThemeConfig config;
    public Context context;
    public Activity activity;
    public RelativeLayout rootLayout;
    /**
     * Assigned only in setConfig and only in preview, so outside preview it stays null and
     * buildContent reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;
    public HitechThemePage2(Context context, Activity activity, AppPrefs listener) {
        super();
        this.context = context;
        this.activity = activity;
        this.listener = listener;

    }

    @Override
    public final void initExtras() {

    }

    @Override
    public final void setConfig(final ThemeConfig config) {
        // Stored first because every later step reads it; calling buildContent with no config set
        // throws a NullPointerException.
        this.config = config;
        if (config.isPreview) {
            // Takes the reference held in the shared LauncherState.apps at this moment;
            // buildContent later lays out icons from this field in preview.
            apps = LauncherState.apps;
        }
    }

    @Override
    public final void release() {

    }

    @Override
    public final RelativeLayout buildContent(final RelativeLayout headerLayout) {
        // Preview gets a wallpaper-backed root of exactly width by height, with the header added
        // only when non-null; the live page ignores headerLayout and fills the parent's height.
        if (config.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            final RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(rootParams);
            // Set after the factory call, so the root's own background is transparent whatever the
            // factory applied.
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (headerLayout != null) {
                rootLayout.addView(headerLayout);
            }
        } else {
            rootLayout = new RelativeLayout(this.context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Integer sizes derived from width, for example width 1080 gives topShapeHeight 432,
        // shapeWidth 216, verticalSpace 144 and shapeHeight 576.
        int topShapeHeight = (config.width * 40) / 100;
        int topShapeSpacing = config.spacing;
        int shapeWidth = topShapeHeight / 2;
        int verticalSpace = topShapeHeight / 3;
        int shapeHeight = topShapeHeight + verticalSpace;
        ArcIconView arcIconView1 = new ArcIconView(this.context, shapeWidth, shapeHeight, config.color);
        RelativeLayout.LayoutParams arcParams1 = new RelativeLayout.LayoutParams(shapeWidth, shapeHeight);
        arcParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Both arcs start centred and are then pushed apart by ten percent of the height, so
        // height 1920 places them at -192 and +192 px; the second is rotated 180 degrees.
        arcIconView1.setX(-(config.height * 10 / 100.0f));
        arcIconView1.setLayoutParams(arcParams1);
        arcIconView1.setBackgroundColor(Color.TRANSPARENT);
        // Registration happens only for the live page, so preview views never receive page events
        // from homeController.
        if(!config.isPreview) Launcher.homeController.addPageListener(arcIconView1);
        rootLayout.addView(arcIconView1);
        ArcIconView arcIconView2 = new ArcIconView(this.context, shapeWidth, shapeHeight, config.color);
        RelativeLayout.LayoutParams arcParams2 = new RelativeLayout.LayoutParams(shapeWidth, shapeHeight);
        arcParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        arcIconView2.setX((config.height * 10 / 100.0f));
        arcIconView2.setLayoutParams(arcParams2);
        arcIconView2.setRotation(180);
        arcIconView2.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) Launcher.homeController.addPageListener(arcIconView2);
        rootLayout.addView(arcIconView2);
        // Evaluated left to right in integer math, so width 1080 gives a 810 by 120 trapezoid
        // (1080 / 6 = 180, times 2 is 360, divided by 3 is 120).
        TrapezoidIconView trapezoidIconView = new TrapezoidIconView(this.context, (config.width * 3 / 4), config.width / 6 * 2 / 3, config.color);
        RelativeLayout.LayoutParams trapParams = new RelativeLayout.LayoutParams((config.width * 3 / 4), config.width / 6 * 2 / 3);
        trapezoidIconView.setLayoutParams(trapParams);
        // Only a horizontal rule, so this one sits at the top and is rotated 180 degrees; the
        // second trapezoid is bottom-aligned and unrotated.
        trapParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        trapezoidIconView.setRotation(180);
        // The leading alpha byte is 00, so the view's own background is fully transparent.
        trapezoidIconView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if(!config.isPreview) Launcher.homeController.addPageListener(trapezoidIconView);
        rootLayout.addView(trapezoidIconView);
        TrapezoidIconView trapezoidIconView2 = new TrapezoidIconView(this.context, (config.width * 3 / 4), config.width / 6 * 2 / 3, config.color);
        RelativeLayout.LayoutParams trapParams2 = new RelativeLayout.LayoutParams((config.width * 3 / 4), config.width / 6 * 2 / 3);
        trapezoidIconView2.setLayoutParams(trapParams2);
        trapParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        trapParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        trapezoidIconView2.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if(!config.isPreview) Launcher.homeController.addPageListener(trapezoidIconView2);
        rootLayout.addView(trapezoidIconView2);
        // Weather box sizes come from the height: height 1920 gives wid 1036, wwid 345 plus twice
        // the spacing, and hgt 259.
        int wid = (config.height * 54) / 100;
        int wwid = wid / 3 + topShapeSpacing * 2;
        int hgt = wid / 4;
        RelativeLayout weatherWrapper = new RelativeLayout(this.context);
        ViewHelper.applyLayoutParams(wwid, hgt, weatherWrapper, 11);
        // Shifted left by four spacings and down by fifteen percent of the height from its
        // laid-out position.
        weatherWrapper.setX(-topShapeSpacing * 4);
        weatherWrapper.setY((config.height * 15) / 100);
        weatherWrapper.setBackgroundColor(Color.DKGRAY);


        GridView imagePlaceholder = new GridView(this.context, wwid, hgt, config.color);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(wwid, hgt);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imagePlaceholder.setLayoutParams(imageParams);
        imagePlaceholder.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(imagePlaceholder);
        }
        weatherWrapper.addView(imagePlaceholder);

        // Applied after the placeholder is added; the corner value is one eighth of the spacing.
        LauncherUtils.setRoundedRectBackground(weatherWrapper, "00000000", config.color, topShapeSpacing / 8, Color.TRANSPARENT);
        // The card is taller than its container (wwid against hgt) and is nested inside the
        // GridView placeholder, offset down by wwid / 8 and right by 1.5 spacings.
        WeatherView weatherCard = new WeatherView(this.context, wwid - topShapeSpacing, wwid, config.color, activity, true);
        RelativeLayout.LayoutParams weatherCardParams = new RelativeLayout.LayoutParams(wwid - topShapeSpacing, wwid);
        weatherCardParams.addRule(RelativeLayout.CENTER_VERTICAL);
        weatherCard.setLayoutParams(weatherCardParams);
        weatherCard.setY(((float) wwid / 8));
        weatherCard.setX((1.5f * topShapeSpacing));
        weatherCard.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(weatherCard);
        }
        imagePlaceholder.addView(weatherCard);
        rootLayout.addView(weatherWrapper);
        int dateWidgetSize = config.height * 20 / 100;
        // Square widget of twenty percent of the height, for example 384 px at height 1920.
        RelativeLayout dateTimeWidget = new BatteryWidgetBuilder().createBatteryWidget(27, this.context, activity, dateWidgetSize, dateWidgetSize, config.color, config.typeface, config.isPreview);
        ViewUtils.setLayoutSize(dateWidgetSize, dateWidgetSize, dateTimeWidget);
        dateTimeWidget.setX(4 * config.spacing);
        ViewUtils.setLayoutY(config.height * 10, 100f, dateTimeWidget, 0);
        // The casts require the builders to return these exact types for ids 27 and 35, or a
        // ClassCastException is thrown. These fields are set only outside preview.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) dateTimeWidget;
        // Index 0 puts it first in the child order, so it is drawn behind every view added before
        // it.
        rootLayout.addView(dateTimeWidget, 0);
        int clockSize = config.height * 19 / 100;
        // Square clock of nineteen percent of the height, inserted at index 1, just above the
        // widget placed at index 0.
        RelativeLayout clockWidget = new SlidingPanelUtils().createViewForType(35, this.context, activity, clockSize, clockSize, config.color, config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(clockSize, clockSize, clockWidget, 0, 13);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockWidget;
        rootLayout.addView(clockWidget, 1);
        int height = config.height * 5 / 100;
        // The cast below needs this factory to return a DateWidgetView for id 27; the widget is
        // one third of the width wide and five percent of the height tall.
        RelativeLayout batteryProgress = new app.clock.DateWidgetFactory().createDateWidget(27, this.context, activity, config.width / 3, height, config.color, config.typeface, config.isPreview);
        ViewUtils.setLayoutRule(batteryProgress, new RelativeLayout.LayoutParams(config.width / 3, height), RelativeLayout.CENTER_HORIZONTAL, 0);
        batteryProgress.setY((config.height * 7 / 100.0f));
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) batteryProgress;
        rootLayout.addView(batteryProgress);
        // Square of one eighth of the width, bottom-centred; it gets its click handler only
        // outside preview.
        RelativeLayout footerLayout =  new RelativeLayout(this.context);
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(config.width / 8, config.width / 8);
        footerLayout.setLayoutParams(footerParams);
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ViewUtils.setLayoutY(-config.height, 60f, footerLayout, 0);
        rootLayout.addView(footerLayout);
        RelativeLayout.LayoutParams footerParams1 = new RelativeLayout.LayoutParams(config.width / 8, config.width / 8);
        // Padding of one and a half spacings on every side of the footer image.
        int bpadd = (config.spacing * 3) / 2;
        ImageView footerImage = new ImageView(this.context);
        LayoutHelper.setIconRule(footerParams1, 13, footerImage, footerParams1, R.drawable.apps);
        footerImage.setPadding(bpadd, bpadd, bpadd, bpadd);
        footerLayout.addView(footerImage);
        // Half the width wide and two spacings tall, centred horizontally and shifted down by
        // three spacings.
        PageIndicator view = new PageIndicator(this.context, config.width / 2, config.spacing * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(config.width / 2, config.spacing * 2);
        pageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(pageParams);
        view.setY(config.spacing * 3);
        view.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(view);
        // Preview uses the field taken in setConfig; the live page reuses a non-empty shared list,
        // else loads one off the main thread, and in every case addAppIcons places nothing with
        // fewer than ten entries.
        if(config.isPreview) {
            addAppIcons(apps);
        } else if(LauncherState.apps != null && LauncherState.apps.size() != 0) {
            addAppIcons(LauncherState.apps);
        } else {
            // Runs on the shared thread pool so it does not queue behind other AsyncTasks; icons
            // appear only when onPostExecute runs.
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if(!config.isPreview) {
            RelativeLayout relativeLayout = new RelativeLayout(this.context);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both sizes, so the container takes the
            // size of the drawer tab added to it.
            ViewUtils.setLayoutSize(-2, -2, relativeLayout);
            rootLayout.addView(relativeLayout);
            LauncherUtils.addDrawerTab(relativeLayout, this.context, config.width/6, config.width / 8, 0, config.height / 3, "#7a9dc4", "#FFFFFF", 0);

            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Read at click time, so a pager set on config after this page is built is
                    // still used; with no pager the click does nothing.
                    final ViewPager viewPager = config.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(rowCount);
                    }
                }
            });
        }
        return rootLayout;
    }

    /**
     * Needs at least ten entries in apps, else no icon is placed: indices 2 to 8 fill the arc, 9 is
     * the centred icon below it, and 0 and 1 become the two panel icons added straight to
     * rootLayout.
     */
    public final void addAppIcons(final List<ListEntry> apps) {
        // The highest index read below is 9, so a shorter list would throw
        // IndexOutOfBoundsException without this check.
        if (apps == null || apps.size() < 10) {
            return;
        }
        final int height = config.height;
        final int width = config.width;
        // Bottom-aligned panel holding the arc and centre icons, forty percent of the height tall,
        // for example 768 px at height 1920.
        final int panelHeight = height * 40 / 100;
        final RelativeLayout relativeLayout = new RelativeLayout(this.context);
        ViewHelper.applyLayoutParams(width, panelHeight, relativeLayout, RelativeLayout.ALIGN_PARENT_BOTTOM);
        ViewUtils.setLayoutY(-height, 12f, relativeLayout, 0);
        rootLayout.addView((View)relativeLayout);
        final int iconWidth = config.width / 7;
        // Equals iconWidth, so icons are square, for example 154 px at width 1080.
        final int iconHeight = 100 * iconWidth / 100;
        final int centerX = width / 2;
        final int rowStep = panelHeight / 7;
        // Horizontal input for the arc, nine spacings left of centre, passed to GeometryHelper
        // together with centerX.
        final int innerX = centerX - config.spacing * 9;
        final int baseY = (height * 25 / 100);
        // Starts at three halves of pi, that is 270 degrees; each pass adds 30 degrees, so indices
        // 0 to 6 take 270, 300, 330, 360, 390, 420 and 450 degrees.
        double angle = 4.71238898038469;
        int index = 0;
        // Arc icons use entries 2 to 8; after seven passes appIndex is 9, which the centre icon
        // then takes.
        int appIndex = 2;
        // Seven icons are laid out along an arc, then one more is centered below them
        while (true) {
            int iconX;
            int iconY;
            IconParams iconConfig;
            if (index >= 7) {
                // Centred horizontally, one and a half icon heights plus three percent of the
                // height below the panel top.
                iconConfig = this.buildIconConfig(iconWidth, iconHeight, centerX - iconWidth / 2, iconHeight * 3 / 2 + config.height * 3 / 100);
                relativeLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(appIndex), iconConfig, iconConfig.iconShape, this.listener, config.isPreview));
                final int screenWidth = config.width;
                final int panelMargin = screenWidth * 8 / 100;
                // The single rule 12 is the value of RelativeLayout.ALIGN_PARENT_BOTTOM.
                final int[] array = {12};
                final int computeIntRatio = ViewHelper.computeIntRatio(panelMargin, 5, screenWidth, 4);
                // Panel icons are 130 percent as tall as they are wide.
                final int panelIconHeight = computeIntRatio * 130 / 100;
                int panelY;
                if (config.isPreview) {
                    panelY = -(config.spacing * 4);
                } else {
                    panelY = -(config.spacing * 4);
                }
                // First panel icon sits one panelMargin from the left, with panelMargin eight
                // percent of the width, for example 86 px at width 1080.
                IconParams iconConfig2 = this.buildPanelIconConfig(computeIntRatio, panelIconHeight, false, panelMargin, panelY, array);
                // Added to rootLayout, not the inner panel, so these two icons are placed relative
                // to the whole page.
                rootLayout.addView((View)LauncherUtils.createIconView(this.context, this.activity, apps.get(0), iconConfig2, iconConfig2.iconShape, this.listener, config.isPreview));
                // Second panel icon is three icon widths plus four margins from the left edge.
                iconConfig2 = this.buildPanelIconConfig(computeIntRatio, panelIconHeight, false, computeIntRatio * 3 + panelMargin * 4, panelY, array);
                rootLayout.addView((View)LauncherUtils.createIconView(this.context, this.activity, apps.get(1), iconConfig2, iconConfig2.iconShape, this.listener, config.isPreview));
                return;
            }
            iconX = (int) GeometryHelper.sinOffset(angle, innerX, innerX, innerX, centerX, centerX, centerX);
            // Only the middle icon, at 360 degrees, gets an extra twelfth of the panel height
            // added to its base line.
            if (index == 3) {
                iconY = (int)(WaveMath.cosScaleOffset(angle, panelHeight / 12 + baseY, panelHeight / 12 + baseY, panelHeight / 12 + baseY, rowStep, rowStep, rowStep));
            } else {
                iconY = (int)(WaveMath.cosScaleOffset(angle, baseY, baseY, baseY, rowStep, rowStep, rowStep));
            }
            // The two end icons, at 270 and 450 degrees, are lifted by a third of their height
            // instead of half.
            if (index == 0 || index == 6) {
                iconConfig = this.buildIconConfig(iconWidth, iconHeight, iconX - iconWidth / 2, (iconY - iconHeight / 3) );
            } else {
                iconConfig = this.buildIconConfig(iconWidth, iconHeight, iconX - iconWidth / 2, iconY - iconHeight / 2);
            }
            relativeLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(appIndex), iconConfig, iconConfig.iconShape, this.listener, config.isPreview));
            ++appIndex;
            angle = angle + 3.141592653589793 * 30 / 180.0;
            ++index;
        }
    }

    /**
     * Fills an IconParams for an arc or centre icon at full width and height percent, with the
     * label hidden and both click kinds on; shape comes from config.labelMode, so config must be
     * set first.
     */
    public final IconParams buildIconConfig(final int width, final int height, final int x, final int y) {
        final IconParams iconParams2 = new IconParams();
        iconParams2.width = width;
        iconParams2.height = height;
        iconParams2.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams2.margin = config.spacing;
        iconParams2.widthPercent = 100;
        iconParams2.heightPercent = 100;
        // Evaluates to 60.
        iconParams2.iconPercent = 100 * 60 / 100;
        iconParams2.iconPack = config.iconPack;
        iconParams2.textColor = "FFFFFF";
        iconParams2.typeface = config.typeface;
        iconParams2.iconShape = config.labelMode;
        iconParams2.themeColor = config.color;
        iconParams2.showLabel = false;
        iconParams2.x = x;
        iconParams2.y = y;
        iconParams2.labelPercent = 70;
        iconParams2.clickable = true;
        iconParams2.longClickable = true;
        return iconParams2;
    }

    /**
     * Same as buildIconConfig except for 90 percent width and height and the layout rules copied
     * into the params.
     */
    public final IconParams buildPanelIconConfig(final int width, final int height, final boolean selected, final int x, final int y, final int[] rules) {
        final IconParams iconParams2 = new IconParams();
        iconParams2.width = width;
        iconParams2.height = height;
        iconParams2.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams2.margin = config.spacing;
        iconParams2.widthPercent = 90;
        iconParams2.heightPercent = 90;
        iconParams2.iconPercent = 100 * 60 / 100;
        iconParams2.iconPack = config.iconPack;
        iconParams2.textColor = "FFFFFF";
        iconParams2.typeface = config.typeface;
        iconParams2.iconShape = config.labelMode;
        iconParams2.themeColor = config.color;
        iconParams2.showLabel = false;
        iconParams2.x = x;
        iconParams2.y = y;
        iconParams2.labelPercent = 70;
        iconParams2.rules = rules;
        iconParams2.clickable = true;
        iconParams2.longClickable = true;
        return iconParams2;
    }

    /**
     * This and the following overrides return constants and read no state, so they can be called
     * before setConfig.
     */
    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final String getTitle() {
        return "Ingenious hitech";
    }

    @Override
    public final void initDefaults() {

    }

    @Override
    public final String getColor() {
        return "7a9dc4";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getGridGap() {
        return 27;
    }

    @Override
    public final String getAccentColor() {
        return "7a9dc4";
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getItemHeight() {
        return 27;
    }

    @Override
    public final int getItemSpacing() {
        return 4;
    }

    @Override
    public final int getShadowSize() {
        return 6;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final int getIconSize() {
        return 100;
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
    public final int getItemWidth() {
        return 2;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final int getIconPadding() {
        return 60;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }
    /**
     * Loads the shared app list on a worker thread, then places icons on the main thread from
     * onPostExecute.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... strings) {
            // Writes the shared LauncherState.apps from the worker thread before the fallback
            // check, so other readers can see the database result even when it is empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            // Null is checked first so the cast is never reached on null; a non-null list must be
            // an ArrayList or a ClassCastException is thrown.
            if (LauncherState.apps == null || ((ArrayList) LauncherState.apps).size() <= 0) {
                // Empty or missing database data falls back to building the list with AppLoader
                // and the page's listener.
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }

            return null;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the main thread, so adding views is allowed here; a list still shorter than
            // ten entries leaves the page without icons.
            addAppIcons(LauncherState.apps);
        }
    }
}
