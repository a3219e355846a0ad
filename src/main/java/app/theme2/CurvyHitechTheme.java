/*
 * Builds a launcher home-screen theme from fixed metric getters and two view builders that nest
 * RelativeLayouts of views sized as fractions of ThemeConfig width, height and margin. setConfig
 * must run before either builder or createIconConfig, since all of them read config. In preview it
 * also keeps the shared app list it sees at that moment. getHeaderView stacks a weather widget, a
 * circle holding a dial and weather readout, and a date strip. buildContent adds the decorations,
 * widgets, buttons and nine app icons, registers animated views with Launcher.homeController
 * outside preview, and loads apps on a background task when none are loaded yet.
 */
package app.theme2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.BatteryView;
import app.battery.BatteryWidgetBuilder;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.launcher.indicators.ArcIconView;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.ui.gauge4.DialView;
import app.ui.gauge4.TriangleSpinner;
import app.ui.graphics.SpinnerView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.view.HexIconView;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.button.SlidingPanelUtils;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import decor.StripeIconView;
import gauge.view.CircleView;

import java.util.List;
import app.wallpaper.WaveMath;
import paint.AngleMath;

public final class CurvyHitechTheme extends ThemeBase
{
    /**
     * Assigned only by setConfig. Each builder dereferences it, so calling one before setConfig
     * throws NullPointerException.
     */
    public ThemeConfig config;
    /**
     * Set only in preview, as the LauncherState.apps reference current when setConfig ran. A later
     * reassignment of LauncherState.apps is not seen here.
     */
    public List<ListEntry> apps;
    /**
     * Replaced on each buildContent call. layoutAppIcons and LoadAppsTask add views to whatever
     * layout it holds when they run.
     */
    public RelativeLayout rootLayout;
    public final Context context;
    public final Activity activity;
    /**
     * Passed to widgets and icon views. Its getAnimationStatus is read once, when each spinner is
     * constructed.
     */
    public final AppPrefs callback;

    /**
     * Only stores references. No views exist until setConfig and a builder are called.
     */
    public CurvyHitechTheme(Context context, Activity activity, AppPrefs callback)
    {
        super();

        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final String getTitle()
    {
        return "Curvy Hitech";
    }

    @Override
    public final String getColor()
    {
        // Hex without a leading '#'. Colour strings in this class follow that form, which is why
        // the drawer tab code prepends "#".
        return "00FFFF";
    }

    @Override
    public final int getItemWidth()
    {
        return 12;
    }

    @Override
    public final int getItemHeight()
    {
        return 49;
    }

    @Override
    public final int getItemSpacing()
    {
        return 4;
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
    public final boolean isScrollable()
    {
        return false;
    }

    @Override
    public final boolean isOverlay()
    {
        return false;
    }

    @Override
    public final boolean isLabelVisible()
    {
        return true;
    }

    @Override
    public final void setConfig(ThemeConfig config)
    {
        this.config = config;

        // Only preview needs a private list. Live builds read LauncherState.apps directly in
        // buildContent.
        if(config.isPreview)
        {
            apps = LauncherState.apps;
        }
    }

    @Override
    public final RelativeLayout getHeaderView()
    {
        RelativeLayout rd = new RelativeLayout(context);

        // Header root fills the configured width and height. Its children are positioned by rules
        // and offsets within it.
        rd.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        rd.setBackgroundColor(Color.TRANSPARENT);

        // The view is cast to Refreshable outside preview, so any other type returned by the
        // factory would throw ClassCastException there.
        View v = new app.weather.WeatherWidgetFactory().createWeatherWidget(49, context, activity, config.width, config.height, config.color, config.typeface, config.isPreview, callback);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.width, config.height);
        v.setLayoutParams(layoutParams);
        // The rule is added after setLayoutParams but takes effect anyway, because the view holds
        // this same params object until layout.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Alpha byte is 00, so the colour draws nothing visible whatever its RGB part.
        v.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if(!config.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) v);
        rd.addView(v);

        // The radius values are used as full square sizes. Width 1080 gives a 540 dial inside a
        // 594 circle (540 + 1080/20).
        int dialRadius = config.width / 2;
        int dialMargin = config.margin;
        int dialSpinnerRadius = dialRadius + config.width / 20;
        // The last argument is margin/6 in integer math, so margins below 6 give 0.
        CircleView cv = new CircleView(context, dialSpinnerRadius,dialSpinnerRadius, config.color, dialMargin/6);
        RelativeLayout.LayoutParams layoutParams_cv = new RelativeLayout.LayoutParams(dialSpinnerRadius,dialSpinnerRadius);
        layoutParams_cv.addRule(RelativeLayout.CENTER_IN_PARENT);
        cv.setLayoutParams(layoutParams_cv);
        cv.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) Launcher.homeController.addPageListener(cv);

        app.text.DialView dv = new app.text.DialView(context, config.color, dialRadius, dialRadius);
        RelativeLayout.LayoutParams layoutParams_dv = new RelativeLayout.LayoutParams(dialRadius, dialRadius);
        layoutParams_dv.addRule(RelativeLayout.CENTER_IN_PARENT);
        dv.setLayoutParams(layoutParams_dv);
        dv.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) Launcher.homeController.addPageListener(dv);
        // The dial is nested inside the circle, and the weather view at 181 inside the dial. The
        // circle joins the root only at 182, after its children are attached.
        cv.addView(dv);

        // With width 1080 and margin 12 this view is 516 by 258.
        WeatherView wv = new app.text.WeatherView(context, dialRadius-2*dialMargin, config.width/4-dialMargin, config.color, activity, config.isPreview);
        RelativeLayout.LayoutParams layoutParams_wv = new RelativeLayout.LayoutParams(dialRadius-2*dialMargin, config.width/4-dialMargin);
        layoutParams_wv.addRule(RelativeLayout.CENTER_IN_PARENT);
        wv.setLayoutParams(layoutParams_wv);
        // setX and setY run before layout, while left and top are still 0. They therefore act as a
        // translation of dialMargin away from the centred position.
        wv.setX(dialMargin);
        wv.setY(dialMargin);
        wv.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) Launcher.homeController.addPageListener(wv);
        dv.addView(wv);
        rd.addView(cv);

        // Width 1080 and height 1920 give 720 by 134, shifted down 96. The colour is fixed to the
        // literal rather than config.color.
        View dwv = new app.clock.DateWidgetFactory().createDateWidget(35, context, activity, (config.width/6)+(config.width/2), (config.height*7)/100, "00FFFF", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams layoutParams_dwv = new RelativeLayout.LayoutParams((config.width/6)+(config.width/2), (config.height*7)/100);
        dwv.setLayoutParams(layoutParams_dwv);
        layoutParams_dwv.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dwv.setBackgroundColor(Color.TRANSPARENT);
        dwv.setY((config.height*5)/100.f);
        // buildContent assigns dateWidget too, at 392, so the builder that runs last owns the
        // reference.
        if(!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dwv;
        rd.addView(dwv);

        return rd;
    }

    /**
     * In preview the root comes from WallpaperFactory.build and receives component when it is non-null. Otherwise
     * component is ignored and the root spans the full parent height.
     */
    @Override
    public final RelativeLayout buildContent(RelativeLayout component)
    {
        if(config.isPreview)
        {
            // Preview draws the wallpaper itself as the root. The live root at 219 has no
            // background set here.
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(layoutParams);

            rootLayout.setBackgroundColor(Color.TRANSPARENT);

            if(component!=null)
            {
                rootLayout.addView(component);
            }
        }
        else
        {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }


        // Full-width stripe, width/16 tall (67 at 1080). The negative Y lifts it half a margin
        // above the top edge.
        StripeIconView siv = new StripeIconView(context,config.width, config.width/16, config.color);
        RelativeLayout.LayoutParams layoutParams_stripe = new RelativeLayout.LayoutParams(config.width, config.width/16);
        siv.setLayoutParams(layoutParams_stripe);
        siv.setBackgroundColor(Color.TRANSPARENT);

        layoutParams_stripe.addRule(RelativeLayout.CENTER_HORIZONTAL);

        siv.setY(-config.margin/2.f);

        if(!config.isPreview) Launcher.homeController.addPageListener(siv);
        rootLayout.addView(siv);

        // At 1080 by 1920 each stand is 60 by 640, vertically centred on a side edge.
        int standHeight = config.height/3;
        int standsWidth = config.width/18;
        int margin = config.margin;

        HexIconView hiv1 = new HexIconView(context,standsWidth, standHeight, config.color);
        RelativeLayout.LayoutParams layoutParams_hiv1 = new RelativeLayout.LayoutParams(standsWidth, standHeight);
        hiv1.setLayoutParams(layoutParams_hiv1);
        layoutParams_hiv1.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams_hiv1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // A negative X pushes the left stand half a margin past the edge. The right stand is
        // mirrored by rotationY and pushed outward by the same amount.
        hiv1.setX(-margin/2.f);
        hiv1.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) Launcher.homeController.addPageListener(hiv1);

        rootLayout.addView(hiv1);

        HexIconView hiv2 = new HexIconView(context,standsWidth, standHeight, config.color);
        RelativeLayout.LayoutParams layoutParams_hiv2 = new RelativeLayout.LayoutParams(standsWidth, standHeight);
        hiv2.setLayoutParams(layoutParams_hiv2);
        layoutParams_hiv2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams_hiv2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        hiv2.setRotationY(180);
        hiv2.setX(+margin/2.f);
        hiv2.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) Launcher.homeController.addPageListener(hiv2);

        rootLayout.addView(hiv2);

        // A quarter of the height, used as the square size (480 at 1920). The spinner's pivot
        // arguments dialRadius/2 put its centre in the middle of that square.
        int dialRadius = (25*config.height)/100;
        DialView dv = new DialView(context, dialRadius, dialRadius, config.color, config.isPreview);
        RelativeLayout.LayoutParams layoutParams_dv = new RelativeLayout.LayoutParams(dialRadius, dialRadius);
        layoutParams_dv.addRule(RelativeLayout.CENTER_IN_PARENT);
        dv.setLayoutParams(layoutParams_dv);
        dv.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) Launcher.homeController.addPageListener(dv);

        TriangleSpinner ts = new TriangleSpinner(context,dialRadius, dialRadius, config.color, config.isPreview, callback.getAnimationStatus(), dialRadius/2.f, dialRadius/2.f);
        RelativeLayout.LayoutParams layoutParams_ts = new RelativeLayout.LayoutParams(dialRadius, dialRadius);
        layoutParams_ts.addRule(RelativeLayout.CENTER_IN_PARENT);
        ts.setLayoutParams(layoutParams_ts);
        ts.setBackgroundColor(Color.TRANSPARENT);
        // The spinner registers for both theme and page events. The dial and the other decorations
        // register for page events only.
        if(!config.isPreview)
        {
            Launcher.homeController.addThemeListener(ts);
            Launcher.homeController.addPageListener(ts);
        }
        dv.addView(ts);
        rootLayout.addView(dv);

        // At 1080 by 1920 each button is a 192 square, 90 in from its side and lifted 576 from the
        // bottom.
        int spinnerWidth = (config.height*10)/100;
        int spinnerHeight = spinnerWidth;
        int spinnerX = config.width/12;
        int spinnerY = (config.height*30)/100;

        RelativeLayout rel = new RelativeLayout(context);
        // Anchored bottom-right, then translated left and up by negative offsets set before
        // layout.
        ViewUtils2.setSizeAndRules(spinnerWidth,spinnerHeight, rel, RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_RIGHT);
        rel.setX(-spinnerX);
        rel.setY(-spinnerY);
        rel.setBackgroundColor(Color.TRANSPARENT);

        SpinnerView spv1 = new SpinnerView(context, config.color,spinnerWidth, spinnerHeight, callback.getAnimationStatus(), spinnerWidth/2.f, spinnerHeight/2.f);
        RelativeLayout.LayoutParams layoutParams_sp1 = new RelativeLayout.LayoutParams(spinnerWidth, spinnerHeight);
        spv1.setLayoutParams(layoutParams_sp1);
        layoutParams_sp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        spv1.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview)
        {
            Launcher.homeController.addPageListener(spv1);
            Launcher.homeController.addThemeListener(spv1);
        }
        rel.addView(spv1);

        ImageView iv = new ImageView(context);
        // The image is half the spinner size and centred on it, so the spinner shows as a ring
        // around the icon.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(spinnerWidth/2, spinnerHeight/2);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv.setLayoutParams(layoutParams3);
        iv.setBackgroundColor(Color.TRANSPARENT);
        rel.addView(iv);

        iv.setImageResource(R.drawable.settings);

        // Preview views get no click handlers, so the preview cannot open anything.
        if(!config.isPreview) iv.setOnClickListener(new ContextClickListener5(context));
        rootLayout.addView(rel);

        // Same values as the settings button, so the search button mirrors it on the left side.
        spinnerWidth = (config.height*10)/100;
        spinnerHeight = spinnerWidth;
        spinnerX = config.width/12;
        spinnerY = (config.height*30)/100;

        RelativeLayout rel2 = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(spinnerWidth,spinnerHeight, rel2, RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Bottom rule only, so it starts at the left edge. A positive X moves it inward by the
        // same 90.
        rel2.setX(spinnerX);
        rel2.setY(-spinnerY);
        rel2.setBackgroundColor(Color.TRANSPARENT);

        SpinnerView spv2 = new SpinnerView(context, config.color, spinnerWidth, spinnerHeight, callback.getAnimationStatus(), spinnerWidth/2.f, spinnerHeight/2.f);
        RelativeLayout.LayoutParams layoutParams_sp2 = new RelativeLayout.LayoutParams(spinnerWidth, spinnerHeight);
        spv2.setLayoutParams(layoutParams_sp2);
        layoutParams_sp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        spv2.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview)
        {
            Launcher.homeController.addThemeListener(spv2);
            Launcher.homeController.addPageListener(spv2);
        }
        rel2.addView(spv2);

        ImageView iv2 = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(spinnerWidth/2, spinnerHeight/2);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv2.setLayoutParams(layoutParams2);
        iv2.setBackgroundColor(Color.TRANSPARENT);
        // Unlike the settings image, this one is padded by the margin on every side. A 96 square
        // with margin 12 leaves 72 for the drawable.
        iv2.setPadding(margin,margin,margin,margin);
        rel2.addView(iv2);

        iv2.setImageResource(R.drawable.search);

        // The search listener receives this theme as well as the context.
        if(!config.isPreview) iv2.setOnClickListener(new GoogleSearchClickListener(this, context));
        rootLayout.addView(rel2);


        // At 1080 by 1920: 607 wide, 480 tall, moved 24 right and 249.6 down after right
        // alignment.
        int progressWidth = (config.width/2)+ (config.width/16);
        int progressHeight = config.height/4;
        int progressX = margin*2;
        float progressY = (13*config.height)/100.f;

        RelativeLayout rel3 = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams_rel3 = AngleMath.applyLayoutParams(progressWidth, progressHeight, rel3);
        rel3.setX(progressX);
        rel3.setY(progressY);

        layoutParams_rel3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Square of a quarter of the height. The arc view is raised by margin-1 inside its
        // container.
        int progressCircleWidth = (25*config.height)/100;
        int progressCircleHeight = progressCircleWidth;

        ArcIconView arcIconView = new ArcIconView(context, config.color, config.typeface, progressCircleWidth, progressCircleHeight);
        RelativeLayout.LayoutParams layoutParams_a = new RelativeLayout.LayoutParams(progressCircleWidth, progressCircleHeight);
        arcIconView.setLayoutParams(layoutParams_a);
        layoutParams_a.addRule(RelativeLayout.CENTER_IN_PARENT);
        arcIconView.setY(-margin+1);

        // Zero alpha makes the background invisible.
        arcIconView.setBackgroundColor(Color.parseColor("#0039E2AC"));
        if(!config.isPreview) Launcher.homeController.addPageListener(arcIconView);
        rel3.addView(arcIconView);



        // 19% of the height (364 at 1920), centred inside the arc view and pushed down 1.5
        // margins.
        int dateProgressCircleWidth = (19*config.height)/100;

        View v = new app.clock.DateWidgetFactory().createDateWidget(49, context, activity, dateProgressCircleWidth, dateProgressCircleWidth, config.color, config.typeface, config.isPreview);

        RelativeLayout.LayoutParams layoutParams_dp = new RelativeLayout.LayoutParams(dateProgressCircleWidth, dateProgressCircleWidth);
        v.setLayoutParams(layoutParams_dp);
        layoutParams_dp.addRule(RelativeLayout.CENTER_IN_PARENT);

        v.setBackgroundColor(Color.TRANSPARENT);
        v.setY(3*margin/2.f);
        if(!config.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) v;
        // Added inside the arc view, so the date widget moves with it.
        arcIconView.addView(v);
        rootLayout.addView(rel3);

        // At 1080 by 1920 the battery block is a 384 square, 90 from the left.
        int batteryWidth = (20*config.height)/100;
        int batteryHeight = batteryWidth;
        float batteryX = config.width/12.f;

        RelativeLayout batt = new BatteryWidgetBuilder().createBatteryWidget(27, context, activity, batteryWidth, batteryHeight, config.color, config.typeface, config.isPreview);

        ViewUtils.setLayoutSize(batteryWidth, batteryHeight, batt);
        batt.setX(batteryX);
        ViewUtils.setLayoutY(config.height, 8.0f, batt, 0);
        if(!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batt;
        // Index 0 makes it the first child, so it is drawn beneath every view added earlier.
        rootLayout.addView(batt,0);

        int dpWidth = config.width/3;
        int dpHeight = (config.height*12)/100;
        float dpY = (config.height*2)/100.f;

        SlidingPanelUtils wr = new SlidingPanelUtils();
        // Width is dpWidth plus six margins (360 + 72 at width 1080, margin 12), height 12% of the
        // height, 38.4 down from the top.
        View dp = wr.createViewForType(41,context,activity,dpWidth+2*config.margin+4*config.margin, dpHeight,config.color, config.typeface, config.isPreview);

        RelativeLayout.LayoutParams layoutParams_dp2 = new RelativeLayout.LayoutParams(dpWidth+2*config.margin+4*config.margin, dpHeight);
        dp.setLayoutParams(layoutParams_dp2);
        dp.setBackgroundColor(Color.TRANSPARENT);
        layoutParams_dp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dp.setY(dpY);
        // The cast requires the created view to be a TimeWidget outside preview.
        if(!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) dp;
        rootLayout.addView(dp);

        // Half the width by two margins, bottom-centred and raised by one margin through the
        // bottom margin below.
        PageIndicator separator = new PageIndicator(context, config.width/2, config.margin*2, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams layoutParams_separator = new RelativeLayout.LayoutParams(config.width/2, 2*config.margin);
        layoutParams_separator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_separator.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams_separator.setMargins(0,0,0,config.margin);

        // The colour string is fully transparent.
        WaveMath.setViewLayoutAndColor(separator, layoutParams_separator, "#00000000");
        rootLayout.addView(separator);


        // Preview uses the list captured by setConfig. Live builds either load in the background
        // when the shared list is null or empty, or lay icons out at once.
        if(config.isPreview)
        {
            layoutAppIcons(apps);
        }
        else if(LauncherState.apps==null || LauncherState.apps.size()==0)
        {
            // The thread pool executor lets the load run beside other AsyncTasks rather than
            // queuing behind them. The icons appear after this method has returned.
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        {
            layoutAppIcons(LauncherState.apps);
        }

        if(!config.isPreview)
        {

            // Drawn only outside preview. Width 1080 gives a 216 by 135 tab at x 864, y 135.
            RelativeLayout rel4 = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, rel4);
            rootLayout.addView(rel4);

            int tabWidth = config.width/5;
            int tabHeight = config.width/8;
            int tabX = config.width-config.width/5;
            int tabY = tabHeight;

            // config.color lacks '#', so it is prefixed here.
            LauncherUtils.addDrawerTab(rel4, context, tabWidth, tabHeight,tabX,tabY, "#"+config.color, "#FFFFFF",180);
        }
        return rootLayout;
    }


    /**
     * Places nine icons from appNames in two arcs, reading entries 0 to 8. A null list or one
     * shorter than nine places no icons.
     * Both containers go into rootLayout, so buildContent must have set it first.
     */
    public final void layoutAppIcons(List<ListEntry> appNames)
    {
        if(appNames==null || appNames.size()<9) return;

        // Width 1080 gives 810 by 270 containers and a spacing of 40. The icon size comes from
        // ViewHelper.computeIntRatio.
        int componentWidth = (config.width*3)/4;
        int componentHeight = config.width/4;

        int itemSpacing = (componentWidth*5)/100;
        int itemWidth = ViewHelper.computeIntRatio(itemSpacing, 5, componentWidth, 4);

        // upper arc of four icons: the inner two sit higher than the outer two
        int offsetX = 0;
        int offsetY = -itemSpacing;

        // The second upper icon sits one spacing plus one icon in from the left. offsetX3 mirrors
        // it from the right edge, and offsetX4 is flush right.
        int offsetX2 = itemSpacing+itemWidth;
        int offsetY2 = - itemWidth*2/3 - itemSpacing/2;

        int offsetX3 = componentWidth-offsetX2-itemWidth;

        int offsetX4 = componentWidth-itemWidth;

        // lower arc of five icons: the middle one sits highest
        int offsetX5 = 0;
        // The outer lower icons drop by half an icon plus a margin and the 1/5 ones by a margin.
        // offsetX8 and offsetX9 mirror offsetX6 and offsetX5.
        int offsetY5 = itemWidth/2 + config.margin;

        int offsetX6 = componentWidth/5;
        int offsetY6 = +config.margin;

        int offsetX7 = componentWidth/2-itemWidth/2;
        int offsetY7 = 0;

        int offsetX8 = componentWidth - componentWidth/5 - itemWidth;
        int offsetY8 = offsetY6;

        int offsetX9 = componentWidth - itemWidth;
        int offsetY9 = offsetY5;

        // Bottom alignment applies only to the upper arc's icons. The lower arc passes null rules.
        int[] rules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        RelativeLayout rel = new RelativeLayout(context);

        // Both containers are bottom-aligned. The upper one is then lifted by width/6 (180 at
        // 1080), so it sits above the lower one.
        ViewUtils2.setSizeAndRules(componentWidth, componentHeight, rel, RelativeLayout.CENTER_IN_PARENT,RelativeLayout.ALIGN_PARENT_BOTTOM);


        rel.setY(-config.width/6.f);
        rel.setBackgroundColor(Color.parseColor("#00FF00FF"));
        rootLayout.addView(rel);

        // These locals are reused by every block. Each block still builds its own IconParams, so
        // no icon shares another's parameters.
        int actionZeroX;
        int actionZeroY;
        IconParams iconParams;
        ListEntry listEntry;
        {
            actionZeroX = offsetX;
            actionZeroY = offsetY;

            iconParams = createIconConfig(itemWidth, itemWidth, actionZeroX, actionZeroY, rules);

            ListEntry listEntry2 = appNames.get(0);
            // The icon pack is read back from the params, which copied it from config.
            View nv = LauncherUtils.createIconView(context,activity,listEntry2, iconParams, iconParams.iconPack, callback, config.isPreview);
            rel.addView(nv);
        }

        {
            actionZeroX = offsetX2;
            actionZeroY = offsetY2;

            iconParams = createIconConfig(itemWidth, itemWidth, actionZeroX, actionZeroY, rules);

            ListEntry listEntry1 = appNames.get(1);
            View nv = LauncherUtils.createIconView(context, activity, listEntry1, iconParams, iconParams.iconPack, callback, config.isPreview);
            rel.addView(nv);
        }

        {
            actionZeroX = offsetX3;
            actionZeroY = offsetY2;

            iconParams = createIconConfig(itemWidth, itemWidth, actionZeroX, actionZeroY, rules);

            ListEntry listEntry2 = appNames.get(2);
            View nv = LauncherUtils.createIconView(context, activity, listEntry2, iconParams, iconParams.iconPack, callback, config.isPreview);
            rel.addView(nv);
        }

        {
            actionZeroX = offsetX4;
            actionZeroY = offsetY;

            iconParams = createIconConfig(itemWidth, itemWidth, actionZeroX, actionZeroY, rules);

            ListEntry listEntry3 = appNames.get(3);
            View nv3 = LauncherUtils.createIconView(context, activity, listEntry3, iconParams, iconParams.iconPack, callback, config.isPreview);
            rel.addView(nv3);
        }

        // Reassigning rel does not detach the upper container, which rootLayout already holds.
        rel = new RelativeLayout(context);
        ViewUtils2.setSizeAndRules(componentWidth, componentHeight, rel, RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.ALIGN_PARENT_BOTTOM);
        rel.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(rel);

        {
            actionZeroX = offsetX5;
            actionZeroY = offsetY5;

            iconParams = createIconConfig(itemWidth, itemWidth, actionZeroX, actionZeroY, null);

            listEntry = appNames.get(4);
            View nv = LauncherUtils.createIconView(context, activity, listEntry, iconParams, iconParams.iconPack, callback, config.isPreview);
            rel.addView(nv);
        }

        {
            actionZeroX = offsetX6;
            actionZeroY = offsetY6;

            iconParams = createIconConfig(itemWidth, itemWidth, actionZeroX, actionZeroY, null);

            ListEntry listEntry1 = appNames.get(5);
            View nv = LauncherUtils.createIconView(context, activity, listEntry1, iconParams, iconParams.iconPack, callback, config.isPreview);
            rel.addView(nv);

        }

        {
            actionZeroX = offsetX7;
            actionZeroY = offsetY7;

            iconParams = createIconConfig(itemWidth, itemWidth, actionZeroX, actionZeroY, null);

            ListEntry listEntry2 = appNames.get(6);
            View nv = LauncherUtils.createIconView(context, activity, listEntry2, iconParams, iconParams.iconPack, callback, config.isPreview);
            rel.addView(nv);
        }

        {
            actionZeroX = offsetX8;
            actionZeroY = offsetY8;

            iconParams = createIconConfig(itemWidth, itemWidth, actionZeroX, actionZeroY, null);

            ListEntry listEntry5 = appNames.get(7);
            View nv5 = LauncherUtils.createIconView(context, activity, listEntry5, iconParams, iconParams.iconPack, callback, config.isPreview);
            rel.addView(nv5);
        }

        {
            actionZeroX = offsetX9;
            actionZeroY = offsetY9;

            iconParams = createIconConfig(itemWidth, itemWidth, actionZeroX, actionZeroY, null);

            ListEntry listEntry5 = appNames.get(8);
            View nv5 = LauncherUtils.createIconView(context, activity, listEntry5, iconParams, iconParams.iconPack, callback, config.isPreview);
            rel.addView(nv5);
        }
    }

    /**
     * Fills fixed style and percentage values (full box, 60% icon, 70% label, white text) plus
     * config's margin, text size, typeface, pack and colour. x and y are offsets inside the icon's
     * container, and rules may be null.
     */
    public final IconParams createIconConfig(int width, int height, int offsetX, int offsetY, int[] rules)
    {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 60;
        iconParams.textSize = config.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconPack = config.iconPack;
        iconParams.themeColor = config.color;
        iconParams.x = offsetX;
        iconParams.y = offsetY;
        iconParams.labelPercent = 70;
        iconParams.rules = rules;
        iconParams.showLabel = true;
        iconParams.clickable = true;
        return iconParams;
    }

    /**
     * An inner, non-static task, so it holds this theme and reaches its context, callback and
     * rootLayout.
     */
    @SuppressLint("StaticFieldLeak")
    public final class LoadAppsTask extends AsyncTask<String,Void,String>
    {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... progress)
        {
            // The database result is published first. It is replaced by an AppLoader scan only
            // when null or empty.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;

            if(list==null || list.size()<=0)
            {
                LauncherState.apps = (new AppLoader()).loadApps(context, callback);
            }

            // The result string is unused. onPostExecute reads LauncherState.apps instead.
            return null;
        }
        @Override
        public final void onProgressUpdate(Void... values) {

        }


        @Override
        public final void onPostExecute(String result)
        {
            // Runs on the main thread after loading and adds icons to whatever rootLayout holds at
            // that moment. Fewer than nine loaded apps leaves the icons out.
            layoutAppIcons(LauncherState.apps);
        }
    }

    /**
     * Matches the iconStyle that createIconConfig puts on every icon.
     */
    @Override
    public final String getIconStyle()
    {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getIconSize()
    {
        return 100;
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
    public final int getLabelSize()
    {
        return 60;
    }

    @Override
    public final String getTextColor()
    {
        return "FFFFFF";
    }

    @Override
    public final int getTextSize()
    {
        return 16;
    }

    @Override
    public final int getIconPadding()
    {
        return 60;
    }

    @Override
    public final String getFontPath()
    {
        // Path relative to the app's assets.
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final void initExtras()
    {

    }

    @Override
    public final void initDefaults()
    {

    }

    @Override
    public final void release()
    {

    }

    @Override
    public final int getIconShape()
    {
        return 0;
    }

    @Override
    public final String getAccentColor()
    {
        // Same hex as getColor, also written without '#'.
        return "00FFFF";
    }

    @Override
    public final int getShadowSize()
    {
        return 17;
    }

    @Override
    public final boolean isFullScreen()
    {
        return false;
    }

    @Override
    public final boolean isBackEnabled()
    {
        return true;
    }

    @Override
    public final boolean isHeaderHidden()
    {
        return false;
    }

    @Override
    public final int getGridGap()
    {
        return 28;
    }

    @Override
    public final int getMarginTop()
    {
        return 1;
    }

    @Override
    public final String getListType()
    {
        return "THEME_APP_LIST_TYPE_SIDE";
    }
}
