/*
 * Builds the two pages of a launcher theme: a main page centred on a progress gauge and spinner,
 * surrounded by text, battery, time and date widgets and up to nine app icons, and a header page
 * with a weather widget, looping weather icon, centre icon, gear and menu button. The getters only
 * return fixed style values. setConfig must run first, because both build methods and the icon
 * helpers read config. In preview the same views are built, but none are registered with
 * Launcher.homeController or stored in its widget fields. The icons come from LauncherState.apps,
 * which a background task loads when that list is null or empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.model.AppLoader;
import app.model.ListEntry;
import app.data.AppDatabase;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.gauge5.GaugeView;
import app.gauge5.LoadingSpinner;
import app.ui.LoopView;
import app.text.WeatherView;
import app.weather.widget.WaveIconView;
import app.separator.PageIndicator;
import app.button.SlidingPanelUtils;
import ui.icons.FoldIcon;
import ui.icons.GearIcon;
import decor.MenuIconView;
import layout.LayoutHelper;
import app.battery.BatteryWidgetBuilder;

import java.util.ArrayList;
import java.util.List;
import app.wallpaper.WaveMath;
import paint.AngleMath;

public final class CircularProgressTile extends ThemeBase
{
    /**
     * Preferences host. Its getAnimationStatus decides whether the spinner shows its percentage.
     * It is also passed to every app icon, to the weather widget and to the app loader.
     */
    public final AppPrefs host;
    /**
     * Set by setConfig. Every layout method reads it, so calling buildContent, getHeaderView or
     * addAppIcons before setConfig throws NullPointerException.
     */
    public ThemeConfig config;
    /**
     * Holds the layout from the latest buildContent call. addAppIcons, including the call made
     * after the background load, adds its icons to whichever container this field holds at that
     * moment.
     */
    public RelativeLayout container;
    /**
     * Filled only in preview, from the shared LauncherState.apps list, and read only by the
     * preview branch of buildContent.
     */
    public List<ListEntry> apps;
    public final Context context;
    public final Activity activity;

    public CircularProgressTile(Context context, Activity activity, AppPrefs host)
    {
        this.context = context;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final String getTitle()
    {
        return "Circular progress";
    }

    @Override
    public final String getAccentColor()
    {
        return "21eda6";
    }

    @Override
    public final int getLabelSize()
    {
        return 60;
    }

    @Override
    public final int getIconPadding()
    {
        return 60;
    }

    @Override
    public final int getIconSize()
    {
        return 100;
    }

    @Override
    public final String getIconStyle()
    {
        return null;
    }

    @Override
    public final String getTextColor()
    {
        return "FFFFFF";
    }

    @Override
    public final boolean isLabelVisible()
    {
        return true;
    }

    @Override
    public final String getFontPath()
    {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final void setConfig(ThemeConfig config)
    {
        this.config = config;
        // Outside preview the apps field is left as it is; the live page reads LauncherState.apps
        // directly when it builds.
        if (config.isPreview)
        {
            apps = LauncherState.apps;
        }
    }

    @Override
    public final String getListType()
    {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getMarginTop()
    {
        return 1;
    }

    @Override
    public final boolean isHeaderHidden()
    {
        return false;
    }

    @Override
    public final int getMaxWidth()
    {
        return 100;
    }

    @Override
    public final int getMaxHeight()
    {
        return 100;
    }

    @Override
    public final int getShadowSize()
    {
        return 27;
    }

    @Override
    public final boolean isBackEnabled()
    {
        return true;
    }

    @Override
    public final int getIconShape()
    {
        return 0;
    }

    @Override
    public final int getItemWidth()
    {
        return 7;
    }

    @Override
    public final int getItemHeight()
    {
        return 147;
    }

    @Override
    public final int getTextSize()
    {
        return 16;
    }

    @Override
    public final int getItemSpacing()
    {
        return 4;
    }

    @Override
    public final boolean isScrollable()
    {
        return false;
    }

    @Override
    public final int getRowCount()
    {
        return 2;
    }

    @Override
    public final int getColumnCount()
    {
        return 3;
    }

    @Override
    public final boolean isFullScreen()
    {
        return false;
    }

    @Override
    public final String getColor()
    {
        return "21eda6";
    }

    @Override
    public final boolean isOverlay()
    {
        return false;
    }

    @Override
    public final int getGridGap()
    {
        return 31;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout themeLayout)
    {
        // In preview mode the content is placed on a white preview layout
        if (config.isPreview)
        {
            container = androidx.activity.WallpaperFactory.build(
                    config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            // The preview gets a fixed config.width by config.height size, while the live page
            // fixes only the width and fills its parent's height.
            container.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            container.setBackgroundColor(Color.WHITE);

            // themeLayout is added first, so every view added below draws over it. Outside preview
            // themeLayout is not used at all.
            if (themeLayout != null)
            {
                container.addView(themeLayout);
            }

        } else
        {
            container = new RelativeLayout(context);
            container.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        {
            // The top and bottom labels are each 12% of the height. The multiplication comes
            // before the division, so the value is truncated only once: height 1000 gives 120 px.
            int sloganHeight = config.height * 12 / 100;
            String slogan = ViewHelper.newBuilder("80").append(config.color).toString();
            addMirroredLabel(context, config.width, sloganHeight, slogan, container);
        }

        {
            // The gauge is a square, 27% of the height, centred in the container (height 1000
            // gives 270 px). The later widgets are placed around this centre.
            int progressSize = config.height * 27 / 100;
            GaugeView progress = new GaugeView(context, config.color, progressSize, progressSize, config.isPreview);
            RelativeLayout.LayoutParams progressParams =
                    new RelativeLayout.LayoutParams(progressSize, progressSize);
            progress.setLayoutParams(progressParams);
            progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Only the live page registers views with Launcher.homeController; preview views are
            // built the same way but never registered.
            if(!config.isPreview) Launcher.homeController.addPageListener(progress);
            container.addView(progress);

            // The gauge and the spinner both get a transparent oval background.
            GradientDrawable shapeDrawable = new GradientDrawable();
            shapeDrawable.setShape(GradientDrawable.OVAL);
            shapeDrawable.setColor(Color.TRANSPARENT);
            progress.setBackground(shapeDrawable);

            boolean showPercentage = host.getAnimationStatus();
            // The spinner fills the gauge through MATCH_PARENT and receives the gauge's centre,
            // progressSize / 2 on each axis, e.g. 135 for a 270 px gauge.
            LoadingSpinner spinner = new LoadingSpinner(context, config.color, progressSize, progressSize, config.isPreview, showPercentage, progressSize / 2.0F, progressSize / 2.0F);
            spinner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            // The spinner is registered as both a page listener and a theme listener, unlike the
            // gauge, which only gets page callbacks.
            if(!config.isPreview)
            {
                Launcher.homeController.addPageListener(spinner);
                Launcher.homeController.addThemeListener(spinner);
            }
            progress.addView(spinner);

            GradientDrawable shapeDrawable1 = new GradientDrawable();
            shapeDrawable1.setShape(GradientDrawable.OVAL);
            shapeDrawable1.setColor(Color.TRANSPARENT);
            spinner.setBackground(shapeDrawable1);


            if(!config.isPreview)
            {
                // Taps on the gauge are handled only on the live page.
                progress.setOnClickListener(new ContextClickListener4(context));
            }
        }

        {
            // The text widget is a square 25% of the height. setX and setY then put its left and
            // top edges at coordinates derived from its size plus a 1% margin: height 1000 gives
            // 250 px, margin 10, x -135 and y 135.
            int iconWidth = config.height * 25 / 100 ;
            int iconHeight = config.height * 25 / 100 ;
            int iconMargin = config.height * 1 / 100;
            RelativeLayout icon = new app.widget.TextWidgetFactory().createTextWidget(60, context, activity, iconWidth, iconHeight, config.color, config.typeface, config.isPreview);
            app.wallpaper.GeometryHelper.setBackgroundColorLayout(iconWidth,
                    iconHeight, RelativeLayout.CENTER_IN_PARENT, icon, 0);
            icon.setX(-iconWidth / 2.0F - iconMargin);
            icon.setY(iconHeight / 2.0F + iconMargin);
            // The cast requires the factory to return a view that implements this interface. The
            // field is assigned only outside preview.
            if(!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) icon;

            container.addView(icon);
        }

        {
            // The battery widget is a 22% square, and its x and y are 74% and 57% of its width:
            // height 1000 gives 220 px, x 162.8 and y 125.4.
            int iconWidth = config.height * 22 / 100 ;
            int iconHeight = config.height * 22 / 100 ;
            View icon = new BatteryWidgetBuilder().createBatteryWidget(147, context, activity, iconWidth, iconHeight, config.color, config.typeface, config.isPreview);
            icon.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconHeight));
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) icon.getLayoutParams());
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            icon.setBackgroundColor(Color.TRANSPARENT);
            icon.setX(74 * iconWidth / 100.0F);
            icon.setY(57 * iconWidth / 100.0F);
            // Like the text, time and date widgets, this view is cast to the controller's field
            // type. If the builder returns a view without that type, the live page throws
            // ClassCastException.
            if(!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) icon;

            container.addView(icon);
        }

        {
            // The time label spans half the width minus two margins and is centred horizontally at
            // the very top; width 1080 with margin 20 gives 500 px.
            int labelWidth = (config.width/2) - 2*config.margin;
            int labelHeight = config.height * 12 / 100;
            RelativeLayout label = new SlidingPanelUtils().createViewForType(147, context, activity, labelWidth, labelHeight,
                    config.color, config.typeface, config.isPreview);
            ViewUtils2.setSizeBackgroundAndRule(
                    labelWidth, labelHeight, label, 0, RelativeLayout.CENTER_HORIZONTAL);
            label.setY(0);
            if(!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) label;

            container.addView(label);
        }

        {
            // The date label's width comes from AngleMath.toRadians called with the height and
            // constants. Its height is a sixth of the height, and it sits 18% down: height 1200
            // gives 200 px high at y 216.
            int labelWidth = (int)(AngleMath.toRadians(config.height, config.height, config.height, 37.5, 100));
            int labelHeight = config.height/6 ;
            int labelMargin = 18 * config.height / 100 ;
            RelativeLayout label = new app.clock.DateWidgetFactory().createDateWidget(69, context, activity, labelWidth,
                    labelHeight, config.color, config.typeface, config.isPreview);
            app.wallpaper.GeometryHelper.setBackgroundColorLayout(labelWidth,
                    labelHeight, RelativeLayout.CENTER_HORIZONTAL, label, 0);
            label.setY(labelMargin);
            if(!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) label;
            container.addView(label);
        }

        if(!config.isPreview)
        {
            // The drawer tab lives in its own wrap-content layout, which is added only on the live
            // page.
            RelativeLayout adContainer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, adContainer);
            container.addView(adContainer);

            // The tab is a fifth of the width wide and an eighth of the width high, flush with the
            // right edge at 40% of the height. Width 1080 and height 2000 give a 216 by 135 tab at
            // x 864, y 800.
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabY = config.height * 40 / 100;

            String tabColor = "#21eda6";

            LauncherUtils.addDrawerTab(adContainer, context,
                    tabWidth, tabHeight,
                    config.width - tabWidth, tabY,
                    tabColor, "#FFFFFF",
                    180);
        }

        {
            // The indicator is half the width wide and two margins high, bottom-centred with a
            // half-margin gap. The setY call afterwards replaces the vertical position from the
            // bottom rule with -12% of the height.
            PageIndicator indicator = new PageIndicator(context, config.width/2, 2*config.margin, 2, 0, "FFFFFF");
            RelativeLayout.LayoutParams indicatorParams =
                    new RelativeLayout.LayoutParams(config.width/2, 2*config.margin);
            indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            indicatorParams.setMargins(0, 0, 0, config.margin/2);
            WaveMath.setViewLayoutAndColor(indicator, indicatorParams, "#00000000");
            indicator.setY(-12 * config.height / 100.0F);

            container.addView(indicator);
        }

        // Preview uses the list captured by setConfig. The live page uses the shared list when it
        // has entries; otherwise it loads the list on the thread pool and adds the icons when the
        // task finishes, so buildContent can return before any icon exists.
        if (config.isPreview)
        {
            addAppIcons(apps);
        } else
        {
            if (LauncherState.apps ==  null || LauncherState.apps.size() ==  0)
            {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else
            {
                addAppIcons(LauncherState.apps);
            }
        }

        return container;
    }

    // Places nine app icons in two rows (above and below the centre); a shorter list places none
    public final void addAppIcons(List<ListEntry> apps)
    {
        // Entries past index 8 are ignored.
        if (apps == null || apps.size() < 9) return;
        int[] topRules = {12};
        // Positions are measured in unit, 6% of the width; width 1080 gives unit 64 and firstX 16.
        // Upper icons get y of -3% or -5% of the height and lower icons +3% or +5%, i.e. -30, -50,
        // 30 and 50 for height 1000.
        int unit = config.width * 6 / 100;
        int iconSize = ViewHelper.computeIntRatio(unit, 6, config.width, 5);
        // Multiplying by 100 and then dividing by 100 leaves iconHeight equal to iconSize, so
        // every icon is square.
        int iconHeight = iconSize * 100 / 100;
        int firstX = unit / 4;
        int upperY = -config.height * 3 / 100;
        IconParams params = buildIconParams(iconSize, iconHeight, firstX, upperY, topRules);
        // Across the upper row the list order is not kept: entries 2, 4, 1, 3 and 0 are placed in
        // that sequence, and every icon passes the value 31 to createIconView.
        container.addView(LauncherUtils.createIconView(
                context, activity,
                apps.get(2), params,
                31, host, config.isPreview));

        int threeUnits = unit * 3;
        int fiveUnits = unit * 5;
        // secondX is four icon widths plus three quarters of a unit plus five units; with unit 64
        // that is iconSize * 4 + 368.
        int secondX = iconSize * 4 + (threeUnits / 4 + fiveUnits);
        params = buildIconParams(iconSize, iconHeight, secondX, upperY, topRules);
        container.addView(LauncherUtils.createIconView(
                context, activity,
                apps.get(4), params,
                31, host, config.isPreview));

        // thirdX is one unit past one icon width. The outer icons sit 5% of the height from the
        // centre, where the inner ones sit 3%.
        int thirdX = unit + iconSize;
        int outerY = -config.height * 5 / 100;
        params = buildIconParams(iconSize, iconHeight, thirdX, outerY, topRules);
        View icon = LauncherUtils.createIconView(
                context, activity,
                apps.get(1), params,
                31, host, config.isPreview);
        // Entries 1 and 3 go through GeometryHelper.addViewLinear instead of container.addView.
        // Its return value becomes the x of the next icon, and viewX is reused in the lower row.
        int viewX = GeometryHelper.addViewLinear(container, icon, iconSize, 3, fiveUnits);

        params = buildIconParams(iconSize, iconHeight, viewX, outerY, topRules);
        icon = LauncherUtils.createIconView(
                context, activity,
                apps.get(3), params,
                31, host, config.isPreview);
        int lastX = GeometryHelper.addViewLinear(container, icon, iconSize, 2, threeUnits);

        // lastX places only entry 0, which has no counterpart in the lower row.
        params = buildIconParams(iconSize, iconHeight, lastX, -config.height * 3 / 100, topRules);
        container.addView(LauncherUtils.createIconView(
                context, activity,
                apps.get(0), params,
                31, host, config.isPreview));

        // The lower row uses its own rules array and positive y offsets. It reuses firstX,
        // secondX, thirdX and viewX for entries 5 to 8, so it holds four icons against the upper
        // row's five.
        int[] bottomRules = {10};
        int lowerY = config.height * 3 / 100;
        params = buildIconParams(iconSize, iconHeight, firstX, lowerY, bottomRules);
        container.addView(LauncherUtils.createIconView(
                context, activity,
                apps.get(5), params,
                31, host, config.isPreview));

        params = buildIconParams(iconSize, iconHeight, secondX, lowerY, bottomRules);
        container.addView(LauncherUtils.createIconView(
                context, activity,
                apps.get(6), params,
                31, host, config.isPreview));

        int outerLowerY = config.height * 5 / 100;
        params = buildIconParams(iconSize, iconHeight, thirdX, outerLowerY, bottomRules);
        container.addView(LauncherUtils.createIconView(
                context, activity,
                apps.get(7), params,
                31, host, config.isPreview));

        params = buildIconParams(iconSize, iconHeight, viewX, outerLowerY, bottomRules);
        container.addView(LauncherUtils.createIconView(
                context, activity,
                apps.get(8), params,
                31, host, config.isPreview));
    }

    /**
     * Settings shared by every app icon: labels are hidden, clicks and long clicks are both
     * enabled, and the icon fills 65% of its cell. The rules array is stored by reference, so
     * icons built from the same array share it.
     */
    public final IconParams buildIconParams(int viewWidth, int viewHeight, int viewX, int viewY, int[] rules)
    {
        IconParams params = new IconParams();
        params.width = viewWidth;
        params.height = viewHeight;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 65;
        params.iconStyle = config.iconStyle;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = 31 ;
        params.themeColor = "21eda6";
        params.showLabel = false;
        params.x = viewX;
        params.y = viewY;
        params.labelPercent = 65;
        params.rules = rules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    // Adds the label at the top and a mirrored copy at the bottom
    public final void addMirroredLabel(Context context, int labelWidth, int labelHeight, String text, RelativeLayout container)
    {
        // Each label is sized exactly to the given width and height. The top copy keeps the
        // default top-left position.
        FoldIcon topLabel = new FoldIcon(context, labelWidth, labelHeight, text);
        topLabel.setLayoutParams(new RelativeLayout.LayoutParams(labelWidth, labelHeight));
        topLabel.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) Launcher.homeController.addPageListener(topLabel);
        container.addView(topLabel);

        FoldIcon bottomLabel = new FoldIcon(context, labelWidth, labelHeight, text);
        RelativeLayout.LayoutParams bottomParams =
                new RelativeLayout.LayoutParams(labelWidth, labelHeight);
        bottomLabel.setLayoutParams(bottomParams);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // rotationX 180 flips the copy about a horizontal axis through its pivot, the view's
        // centre by default. The bottom copy therefore shows upside down within the same bounds,
        // aligned to the bottom edge.
        bottomLabel.setRotationX(180);
        bottomLabel.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) Launcher.homeController.addPageListener(bottomLabel);
        container.addView(bottomLabel);
    }

    @Override
    public final RelativeLayout getHeaderView()
    {
        // The header fills config.width by config.height with a transparent background. The
        // weather widget, added first, covers all of it and draws beneath every later view.
        RelativeLayout header = new RelativeLayout(context);
        header.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        header.setBackgroundColor(Color.TRANSPARENT);

        {
            RelativeLayout waveWidget = new app.weather.WeatherWidgetFactory()
                    .createWeatherWidget(147, context, activity, config.width, config.height, config.color, config.typeface, config.isPreview,
                            host);
            ViewUtils2.setSizeAndBackground(config.width, config.height, waveWidget, 0);
            header.addView(waveWidget);
            // The weather widget is registered as a lifecycle listener, not as a page listener
            // like the other header views.
            if(!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) waveWidget);
        }

        {
            // Header labels are 15% of the height, against 12% on the main page.
            int sloganHeight = config.height * 15 / 100;
            String slogan = ViewHelper.newBuilder("80").append(config.color).toString();
            addMirroredLabel(context, config.width, sloganHeight, slogan, header);
        }

        {
            // The weather icon nests three levels deep: a centred holder layout, the LoopView
            // filling it, and the WeatherView centred inside that. With height 1200, iconSize is
            // 200, and the holder is 200 high and 250 wide (50.4 plus 200, truncated).
            int iconSize = config.height / 6;
            int weatherHeight = WaveMath.mulDivAdd(config.height, 8, 100, iconSize);

            int containerWidth = (int)(config.height * 4.2 / 100.0 + iconSize);
            int containerHeight = iconSize;

            RelativeLayout iconContainerLayout = new RelativeLayout(context);
            app.wallpaper.GeometryHelper.setBackgroundColorLayout(
                    containerWidth, containerHeight, RelativeLayout.CENTER_IN_PARENT, iconContainerLayout, 0);
            header.addView(iconContainerLayout);

            LoopView loopView = new LoopView(context, containerWidth, containerHeight, config.color);
            RelativeLayout.LayoutParams loopParams = new RelativeLayout.LayoutParams(containerWidth, containerHeight);
            loopView.setLayoutParams(loopParams);
            loopParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            loopView.setBackgroundColor(Color.TRANSPARENT);
            if(!config.isPreview) Launcher.homeController.addPageListener(loopView);
            iconContainerLayout.addView(loopView);

            {
                // The WeatherView's constructor gets a width from WaveMath.subMulDiv, but its
                // layout params use iconSize. It is moved down by a fourteenth of weatherHeight.
                WeatherView icon = new WeatherView(context, WaveMath.subMulDiv(config.height, 3, 100, iconSize), weatherHeight, config.color, activity, config.isPreview);
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, weatherHeight);
                icon.setLayoutParams(iconParams);
                icon.setY(weatherHeight / 14.0F);
                iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                icon.setBackgroundColor(Color.TRANSPARENT);
                if(!config.isPreview) Launcher.homeController.addPageListener(icon);
                loopView.addView(icon);
            }
        }

        {
            // The centre icon is width/8 by width/6. Its y is 69% of the height minus its own
            // height, so its bottom edge lands at 69%: height 1000 and width 1080 give 690 - 180 =
            // 510.
            WaveIconView centerIcon = new WaveIconView(context, config.color, config.width/8, config.width/6);
            RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(config.width/8, config.width/6);
            centerIcon.setLayoutParams(centerParams);
            centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            centerIcon.setBackgroundColor(Color.TRANSPARENT);
            centerIcon.setY(69 * config.height/100 - config.width / 6.0F);
            if(!config.isPreview) Launcher.homeController.addPageListener(centerIcon);
            header.addView(centerIcon);
        }

        {
            // The gear is a width/8 square whose setY replaces the bottom rule with -17% of the
            // height. Its tap handler receives this theme, in preview as well.
            int gearSize = config.width / 8;
            GearIcon gearIcon = new GearIcon(context, gearSize);
            RelativeLayout.LayoutParams gearParams = new RelativeLayout.LayoutParams(gearSize, gearSize);
            gearIcon.setLayoutParams(gearParams);
            gearParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            gearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gearIcon.setY(-17 * config.height / 100.0F);
            gearIcon.setBackgroundColor(Color.TRANSPARENT);
            if(!config.isPreview) Launcher.homeController.addPageListener(gearIcon);
            header.addView(gearIcon);

            gearIcon.setOnClickListener(new ThemeClickListener2(this));
        }

        {
            // The menu view is constructed with menuHeight but laid out two margins shorter, then
            // moved by setY to -2 margins.
            int menuWidth = config.width * 15 / 100;
            int menuHeight = config.height * 15 / 100;
            MenuIconView menuBtn = new MenuIconView(context, menuWidth, menuHeight, config.color);
            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(menuWidth, menuHeight - 2 * config.margin);
            menuBtn.setLayoutParams(menuParams);
            menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            menuBtn.setY(-2 * config.margin);
            menuBtn.setBackgroundColor(Color.TRANSPARENT);
            if(!config.isPreview) Launcher.homeController.addPageListener(menuBtn);
            header.addView(menuBtn);
        }

        return header;
    }

    /**
     * These three lifecycle hooks are empty for this theme.
     */
    @Override
    public final void initDefaults()
    {

    }

    @Override
    public final void initExtras()
    {

    }

    @Override
    public final void release()
    {

    }

    // Loads the app list in the background, falling back to the app loader when the stored list is empty
    public final class LoadAppsTask extends AsyncTask<String, Void, String>
    {
        @Override
        public final void onPreExecute()
        {
        }

        @Override
        public final String doInBackground(String... args)
        {
            // The worker thread writes the shared list, so other readers can briefly see a null or
            // empty database result before the loader's list replaces it.
            List<ListEntry> apps = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = apps;
            if(apps == null || ((ArrayList) apps).size() <= 0)
            {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, host);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void[] voids)
        {

        }

        @Override
        public final void onPostExecute(String status)
        {
            // onPostExecute runs on the main thread, so the icons are added there. If the final
            // list still has fewer than nine entries, addAppIcons adds nothing.
            addAppIcons(LauncherState.apps);
        }
    }


}
