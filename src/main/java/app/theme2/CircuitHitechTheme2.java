/*
 * Builds a full-screen home theme out of Android views: fixed getters report the grid, icon and
 * text values, and setConfig stores the ThemeConfig that every builder method reads. getHeaderView
 * builds a header page of dials, weather, battery and search widgets. buildContent builds the main
 * page, then places up to ten app icons through layoutApps into the rootLayout it created.
 * setConfig must run before any builder, and buildContent before layoutApps. Outside preview,
 * widgets are registered with Launcher.homeController, and the app list comes from
 * LauncherState.apps or from AppLoadTask, which loads it off the main thread and lays it out when
 * done.
 */
package app.theme2;

import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.alvaria.hitech.compactlauncher.Launcher;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.data.AppDatabase;
import app.dial5.DialView2;
import app.ui.emblem.EmblemView;
import app.ui.emblem.RibbonView;
import app.ui.emblem.SearchTabView;
import app.separator.PageIndicator;
import app.model.AppLoader;
import app.model.ListEntry;
import app.battery.BatteryWidgetBuilder;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.text.DialView;
import app.text.WeatherView;
import app.clock2.TimeWidget;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import java.util.List;
import app.wallpaper.ViewHelper;

/**
 * Every getter returns a constant; only the builder methods depend on state, all of it read from
 * settings.
 */
public final class CircuitHitechTheme2 extends ThemeBase {
        public final Context context;
        public final Activity activity;
        /**
         * Passed through unchanged to the weather widget factory, every icon view and AppLoader.
         */
        public final AppPrefs themeCallback;

        /**
         * Stays null until buildContent runs; layoutApps and AppLoadTask add views into it.
         */
        public RelativeLayout rootLayout;
        /**
         * Assigned only by setConfig in preview mode; read only by buildContent's preview branch.
         */
        public List<ListEntry> apps;
        public ThemeConfig settings;

        @Override
        public final String getTitle(){
                return "Circuit Hitech";
        }

        @Override
        public final String getColor(){
                // Colours here are six hex digits with no '#' and no alpha byte.
                return "FFCD02";
        }


    @Override
    public final int getIconPadding(){
        return 60;
    }


    @Override
    public final String getIconStyle(){
        return "ICON_DESIGN_NORMAL_STYLE";
    }


    @Override
    public final int getTextSize(){
        return 16;
    }


    @Override
    public final int getIconSize(){
        return 100;
    }


    @Override
    public final int getMaxWidth(){
        return 100;
    }


    @Override
    public final int getMaxHeight(){
        return 100;
    }


    @Override
    public final boolean isFullScreen(){
        return true;
    }


    @Override
    public final String getTextColor(){
        return "FFFFFF";
    }


    @Override
    public final boolean isHeaderHidden(){
        return true;
    }



    @Override
    public final int getRowCount(){
        return 2;
    }


    @Override
    public final int getLabelSize(){
        return 60;
    }


    @Override
    public final int getItemWidth(){
        return 11;
    }


    @Override
    public final int getItemHeight(){
        return 148;
    }


    @Override
    public final boolean isBackEnabled(){
        return true;
    }


    @Override
    public final int getGridGap(){
        return 27;
    }


    @Override
    public final boolean isLabelVisible(){
        return true;
    }


    @Override
    public final int getIconShape(){
        return 0;
    }


    @Override
    public final String getAccentColor(){
        return "FFCD02";
    }


    @Override
    public final String getFontPath(){
        return "fonts/Metropolis-Light.otf";
    }


    @Override
    public final int getShadowSize(){
        return 3;
    }


    @Override
    public final boolean isScrollable(){
        return true;
    }


    @Override
    public final String getListType(){
        return "THEME_APP_LIST_TYPE_SIDE";
    }


    @Override
    public final boolean isOverlay(){
        return false;
    }


    @Override
    public final int getColumnCount(){
        return 3;
    }


    @Override
    public final int getItemSpacing(){
        return 1;
    }


    @Override
    public final int getMarginTop(){
        return 1;
    }


    /**
     * Only stores references; no view is built until setConfig and a builder method are called.
     */
    public CircuitHitechTheme2(final Context context, final Activity activity, final AppPrefs themeCallback) {
            this.context = context;
            this.activity = activity;
            this.themeCallback = themeCallback;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    /**
     * A null settings throws here. In preview the current LauncherState.apps reference is kept,
     * possibly null; live mode leaves apps unchanged.
     */
    @Override
    public final void setConfig(final ThemeConfig settings) {
        this.settings = settings;
        if (settings.isPreview){
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final RelativeLayout getHeaderView() {
            // Header page: a circular dial with weather text near the top, the ribbon title, a
            // centred weather widget, a battery widget at the bottom-left and a search tab at the
            // bottom-right.
            final RelativeLayout headerLayout = new RelativeLayout(context);

            // -1 is MATCH_PARENT, so the header fills the parent's height.
            final LayoutParams headerParams = new LayoutParams(settings.width, -1);
            headerLayout.setLayoutParams(headerParams);

            // The banner is 40% of the height and the oval is half of that plus a twentieth. With
            // height 2000: banner 800, oval 400 + 40 = 440, moved down 800/7 = 114.
            final int bannerHeight = settings.height*40/100;
            final int ovalSize = bannerHeight/2+bannerHeight/20;
            final RelativeLayout ovalContainer = new RelativeLayout(context);
            ViewHelper.applyLayoutParams(ovalSize, ovalSize, ovalContainer, CENTER_HORIZONTAL);
            ovalContainer.setY((float)bannerHeight/7);
            // mContext holds the field's context before the local 'context' below shadows it; both
            // name the same object.
            Context mContext = context;LauncherUtils.setOvalBackground(ovalContainer, "00000000", settings.themeColor, settings.margin/6);
            headerLayout.addView(ovalContainer);
            final Context context = this.context;

            // The dial is banner/2 square, centred in the oval: 400 inside 440 at height 2000.
            DialView dialView = new DialView(context, settings.themeColor, bannerHeight/2, bannerHeight/2);
            final LayoutParams timeParams = new LayoutParams(bannerHeight/2, bannerHeight/2);
            timeParams.addRule(CENTER_IN_PARENT);
            dialView.setLayoutParams(timeParams);
            dialView.setBackgroundColor(Color.TRANSPARENT);
            // Preview never touches Launcher.homeController, so previews can be drawn without a
            // live launcher.
            if (!settings.isPreview) {
                Launcher.homeController.addPageListener(dialView);
            }

            ovalContainer.addView(dialView);
            // Sized banner/2 - 2*margin by banner/4 - margin, centred, then shifted by margin on
            // both axes. With banner 800 and margin 20: 360 by 180.
            final WeatherView weatherText = new WeatherView(mContext, bannerHeight/2-settings.margin*2, bannerHeight/4-settings.margin, settings.themeColor, activity, settings.isPreview);
            final LayoutParams weatherTextParams = new LayoutParams(bannerHeight/2-settings.margin*2, bannerHeight/4-settings.margin);
            weatherTextParams.addRule(CENTER_IN_PARENT);
            weatherText.setLayoutParams(weatherTextParams);
            weatherText.setX(settings.margin);
            weatherText.setY(settings.margin);
            weatherText.setBackgroundColor(Color.TRANSPARENT);
            if (!settings.isPreview) {
                Launcher.homeController.addPageListener(weatherText);
            }
            dialView.addView(weatherText);

            headerLayout.addView(createTitle(context, settings.width, settings.themeColor));
            // The weather widget is full width (the ×100/100 keeps it unchanged) and 45% of the
            // height.
            final int widgetWidth = settings.width*100/100;
            final int widgetHeight = settings.height*45/100;
            final View widgetView = new app.weather.WeatherWidgetFactory().createWeatherWidget( 148, context, activity, widgetWidth, widgetHeight, settings.themeColor, settings.typeface, settings.isPreview, themeCallback);
            LayoutParams widgetParams = new LayoutParams(widgetWidth, widgetHeight);
            widgetView.setLayoutParams(widgetParams);
            // The rule still applies after setLayoutParams because the view keeps this same params
            // object.
            widgetParams.addRule(CENTER_IN_PARENT);
            // The leading alpha byte 00 makes this colour fully transparent.
            widgetView.setBackgroundColor(Color.parseColor("#00FF00FF"));
            headerLayout.addView(widgetView);
            if (!settings.isPreview){
                // The live weather widget must implement Refreshable, or this cast throws.
                Launcher.homeController.addLifecycleListener((app.weather.Refreshable) widgetView);
            }
            // A square battery widget one eighth of the height (250 at 2000), pinned to the bottom
            // and lifted by 2*margin.
            final int profileSize = settings.height/8;
            final RelativeLayout profileContainer = new app.battery.BatteryWidgetBuilder().createBatteryWidget( 45, context, activity, profileSize, profileSize, settings.themeColor, settings.typeface, settings.isPreview);
            GeometryHelper.setBackgroundColorLayout(profileSize, profileSize, ALIGN_PARENT_BOTTOM, profileContainer, 0);
            profileContainer.setY(-settings.margin*2);
            // This cast and assignment run only outside preview, where createCompactView must
            // return a CompactWidget.
            if (!settings.isPreview) {
                Launcher.homeController.batteryWidget = (app.battery.Refreshable) profileContainer;
            }
            headerLayout.addView(profileContainer);

            // Search tab width/4 - margin wide and 12% of height tall, pinned bottom-right through
            // the anonymous params' initializer. getChildAt(getChildCount()-1) is the tab just
            // added, lifted 3% of height; live it is registered as a TypefaceListener. At
            // 1000x2000 with margin 20: 230 by 240, lifted 60.
            headerLayout.addView(new SearchTabView(context, activity, settings.themeColor, settings.width/4-settings.margin, settings.height*12/100, settings.typeface, settings.isPreview), new LayoutParams(settings.width/4-settings.margin, settings.height*12/100){{this.addRule(ALIGN_PARENT_RIGHT);addRule(ALIGN_PARENT_BOTTOM);}});headerLayout.getChildAt(headerLayout.getChildCount()-1).setY(-settings.height*3/100.0F);headerLayout.getChildAt(headerLayout.getChildCount()-1).setBackgroundColor(Color.TRANSPARENT);if (!settings.isPreview){Launcher.homeController.addPageListener((app.callback.TypefaceListener)headerLayout.getChildAt(headerLayout.getChildCount()-1));}
            return headerLayout;
    }

    /**
     * Builds the main page into rootLayout: drawer tab (live only), title, date, battery, toggle
     * and dial widgets, a time widget, then the app icons.
     */
    @Override
    public final  RelativeLayout buildContent(final RelativeLayout parentLayout) {
            // A preview root comes from WallpaperFactory.build and wraps the caller's layout when one is given. The
            // live root fills the parent's height (-1).
            if (settings.isPreview){this.rootLayout = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);this.rootLayout.setLayoutParams(new LayoutParams(settings.width, settings.height));this.rootLayout.setBackgroundColor(Color.TRANSPARENT);if (parentLayout != null){this.rootLayout.addView(parentLayout);}
            } else {
                this.rootLayout = new RelativeLayout(context);
                this.rootLayout.setLayoutParams(new LayoutParams(settings.width, -1));
            }
            if (!settings.isPreview) {
                // A WRAP_CONTENT (-2) holder used only for the drawer tab.
                RelativeLayout mainLayout = new RelativeLayout(context);
                ViewUtils.setLayoutSize(-2, -2, mainLayout);
                this.rootLayout.addView(mainLayout);
                // The animated bar is width/5 wide at x = width - width/5, centred vertically at
                // 49% of the height. For example, 1000x2000 gives a bar 125 px tall at y = 980 -
                // 62 = 918.
                int tabWidth = settings.width / 5;
                int height = settings.width / 8;
                int y = (settings.height * 49 / 100) - (height / 2);
                // A '#' is prepended because themeColor is bare hex.
                LauncherUtils.addDrawerTab(mainLayout, context, tabWidth, height, settings.width - tabWidth, y, "#" + settings.themeColor, "#FFFFFF", 180);

            }
            // The same ribbon title as the header, so both pages share a top edge.
            this.rootLayout.addView(createTitle(context, settings.width, settings.themeColor));
            // The date widget's width is derived from the height. At height 2000 with margin 20:
            // 440 wide, 146 + 20 = 166 tall, raised 260 from the bottom.
            final int widgetHeight = settings.height*22/100;
            final View widgetView = new app.clock.DateWidgetFactory().createDateWidget(148, context, activity, widgetHeight, widgetHeight/3+settings.margin, settings.themeColor, settings.typeface, settings.isPreview);
            LayoutParams widgetParams = new LayoutParams(widgetHeight, widgetHeight/3+settings.margin);
            widgetView.setLayoutParams(widgetParams);
            widgetParams.addRule(CENTER_HORIZONTAL);
            widgetParams.addRule(ALIGN_PARENT_BOTTOM);
            widgetView.setBackgroundColor(Color.TRANSPARENT);
            widgetView.setY(-settings.height*13/100.0F);if (!settings.isPreview){Launcher.homeController.dateWidget = (DateWidgetView) widgetView;}
            this.rootLayout.addView(widgetView);
            int weatherHeight = settings.height*17/100;
            // Half of what is left after a sixth of the width and one margin. At width 1000 with
            // margin 20: (1000 - 166 - 20)/2 = 407 wide; 340 tall at height 2000, pinned right and
            // moved down 80.
            int weatherWidth = (settings.width-settings.width/6-settings.margin)/2;
            final RelativeLayout weatherView= new BatteryWidgetBuilder().createBatteryWidget(148, context, activity, weatherWidth, weatherHeight, settings.themeColor, settings.typeface, settings.isPreview);
            GeometryHelper.setBackgroundColorLayout(weatherWidth, weatherHeight, ALIGN_PARENT_RIGHT, weatherView, 0);
            // This cast and the ones for the toggle, date and time widgets run only outside
            // preview. There each builder must return the matching widget type.
            weatherView.setY(settings.height*4/100.0F);if (!settings.isPreview){Launcher.homeController.batteryWidget = (app.battery.Refreshable) weatherView;}
            this.rootLayout.addView(weatherView);
            // The toggle widget and the box beside it share this top (120 at height 2000) and
            // height (240).
            final float widgetsTop = settings.height*6/100.0F;
            final int widgetsSize = settings.height*12/100;
            // Same width as the battery widget on the right, placed at x = width/10.
            final View batteryView = new WidgetBuilder().createWidget(47, context, activity, weatherWidth, widgetsSize, settings.themeColor, settings.typeface, settings.isPreview);
            batteryView.setLayoutParams(new LayoutParams(weatherWidth, widgetsSize));
            batteryView.setBackgroundColor(Color.TRANSPARENT);
            batteryView.setY(widgetsTop);
            batteryView.setX((float) settings.width/10);if (!settings.isPreview){Launcher.homeController.toggleWidget = (ToggleStateListener) batteryView;}
            this.rootLayout.addView(batteryView);
            // An empty box 4*margin wide, given a rounded-rectangle background; the "4D" prefix
            // puts an alpha byte in front of the six-digit theme colour.
            RelativeLayout availableRamView = new RelativeLayout(context);
            availableRamView.setLayoutParams(new LayoutParams(4*settings.margin, widgetsSize));
            availableRamView.setBackgroundColor(Color.TRANSPARENT);
            this.rootLayout.addView(availableRamView);
            availableRamView.setY(widgetsTop);
            LauncherUtils.setRoundedRectBackground(availableRamView,"4D"+ settings.themeColor, settings.themeColor,  settings.margin/6, settings.margin/4);
            RelativeLayout circleView;
            // Two dials, each 25% of the height square (500 at 2000). The inner one is flipped on
            // the X axis so it mirrors the outer vertically, and the pair is centred in
            // rootLayout.
            RelativeLayout clockContainer = new DialView2(context, settings.height*25/100, settings.height*25/100, settings.themeColor, settings.isPreview);
            LayoutParams containerParams = new LayoutParams(settings.height*25/100, settings.height*25/100);
            clockContainer.setLayoutParams(containerParams);
            containerParams.addRule(CENTER_IN_PARENT);
            clockContainer.setBackgroundColor(Color.TRANSPARENT);
            if (!settings.isPreview){
                Launcher.homeController.addPageListener((app.callback.TypefaceListener) clockContainer);
            }
            circleView = new DialView2(context, settings.height*25/100, settings.height*25/100, settings.themeColor, settings.isPreview);
            circleView.setLayoutParams(new LayoutParams(settings.height*25/100, settings.height*25/100));
            circleView.setRotationX(180.0f);
            circleView.setBackgroundColor(Color.TRANSPARENT);
            if (!settings.isPreview){Launcher.homeController.addPageListener((app.callback.TypefaceListener) circleView);
            }
            clockContainer.addView(circleView);
            this.rootLayout.addView(clockContainer);
            // 14% by 6% of the height, moved down 1% of height.
            int timeWidgetWidth = settings.height*14/100;
            int timeWidgetHeight = settings.height*6/100;
            final RelativeLayout timeWidgetView = new SlidingPanelUtils().createViewForType( 36, context, activity, timeWidgetWidth, timeWidgetHeight, settings.themeColor, settings.typeface,  settings.isPreview);
            ViewUtils2.setSizeBackgroundAndRule(timeWidgetWidth, timeWidgetHeight, timeWidgetView, 0, 15);
            timeWidgetView.setY(settings.height/100.0F);if (!settings.isPreview){Launcher.homeController.timeWidget = (TimeWidget) timeWidgetView;}
            this.rootLayout.addView(timeWidgetView);
            // Preview lays out the list stored by setConfig. Live mode reuses a non-empty
            // LauncherState.apps; otherwise it loads in the background on the thread pool, so the
            // task is not queued behind other AsyncTasks on the serial executor.
            if (settings.isPreview) {
                layoutApps(this.apps);
            } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                layoutApps(LauncherState.apps);
            } else {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
            return rootLayout;
    }

        /**
         * Inner and non-static, so it uses the outer context, themeCallback and layoutApps.
         */
        public final class AppLoadTask extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                        // Reads the database first and falls back to AppLoader when that gives
                        // null or an empty list; writes the shared static from the worker thread.
                        LauncherState.apps = AppDatabase.getInstance().getAppList(context);
                        if (LauncherState.apps == null || LauncherState.apps.size() <= 0){
                                LauncherState.apps = new AppLoader().loadApps(context, themeCallback);
                        }
                    return null;
                }

                @Override
                protected void onProgressUpdate(Void... progress) {
                }

                @Override
                protected void onPostExecute(String result) {
                        // Runs on the main thread after doInBackground, so the icon views are
                        // added to this theme's rootLayout on the UI thread.
                        layoutApps(LauncherState.apps);
                }
        }

        @Override
        public final void release() {
        }

        /**
         * Reads indices 0 to 9; icons past the end of a shorter list are left out. A null list
         * throws.
         */
        public final void layoutApps(List<ListEntry> list) {
                // The bottom icons use a step of 7% of the width; all six of their configs share
                // the one-element tmp array.
                int itemWidth = settings.width*7/100;
                final int[] tmp = {12};

                final int iconSize = ViewHelper.computeIntRatio(itemWidth, 5, settings.width, 4);
                // Labels get the same height as icons.
                final int labelHeight = iconSize*100/100;
                IconParams iconConfig = createIconConfig( iconSize, labelHeight, itemWidth, -settings.margin, tmp);

                // Icon 0 goes in through GeometryHelper.addViewLinear, and its int result becomes
                // the x of the config that icon 1 then uses.
                if (list.size() > 0) iconConfig = createIconConfig( iconSize, labelHeight, GeometryHelper.addViewLinear(rootLayout, LauncherUtils.createIconView(context, activity,  list.get(0), iconConfig, settings.iconPack, themeCallback, settings.isPreview), itemWidth, 2, iconSize), -settings.margin, tmp);
                if (list.size() > 1) rootLayout.addView(LauncherUtils.createIconView(context, activity,  list.get(1), iconConfig, settings.iconPack, themeCallback, settings.isPreview));

                // Icons 4 and 5 sit one row higher, raised by labelHeight + itemWidth/2 above
                // icons 0 and 3. Indices are placed in the order 0, 1, 4, 2, 3, 5.
                iconConfig = createIconConfig( iconSize, labelHeight, itemWidth, -settings.margin-labelHeight-itemWidth/2, tmp);
                if (list.size() > 4) rootLayout.addView(LauncherUtils.createIconView(context, activity,  list.get(4), iconConfig, settings.iconPack, themeCallback, settings.isPreview));

                // With itemWidth 70 and an iconSize of 100, icon 2 sits at x = 200 + 210 = 410,
                // and icons 3 and 5 at x = 280 + 300 = 580.
                iconConfig = createIconConfig( iconSize, labelHeight, iconSize*2+itemWidth*3, -settings.margin, tmp);
                if (list.size() > 2) rootLayout.addView(LauncherUtils.createIconView(context, activity,  list.get(2), iconConfig, settings.iconPack, themeCallback, settings.isPreview));

                iconConfig = createIconConfig( iconSize, labelHeight, itemWidth*4+iconSize*3, -settings.margin, tmp);
                if (list.size() > 3) rootLayout.addView(LauncherUtils.createIconView(context, activity,  list.get(3), iconConfig, settings.iconPack, themeCallback, settings.isPreview));

                iconConfig = createIconConfig( iconSize, labelHeight, itemWidth*4+iconSize*3, -settings.margin - labelHeight-itemWidth/2, tmp);
                if (list.size() > 5) rootLayout.addView(LauncherUtils.createIconView(context, activity,  list.get(5), iconConfig, settings.iconPack, themeCallback, settings.isPreview));

                final int ovalWidth = settings.width;
                final int bannerHeight = settings.height*45/100;
                // A full-width emblem, 45% of the height and centred, holding icons 6 to 9 in its
                // four corners.
                EmblemView appFolder = new EmblemView(context, ovalWidth, bannerHeight, settings.themeColor);
                LayoutParams folderParams = new LayoutParams(ovalWidth, bannerHeight);
                appFolder.setLayoutParams(folderParams);;
                folderParams.addRule(CENTER_IN_PARENT);
                appFolder.setBackgroundColor(Color.TRANSPARENT);
                rootLayout.addView(appFolder);
                // At width 1000: gap 50, corner margin 1000/12 = 83, vertical padding 50*120/100 =
                // 60.
                final int ovalGap = settings.width*5/100;
                final int ovalIconSize = ViewHelper.computeIntRatio(ovalGap, 6, settings.width, 5);
                final int ovalLabelHeight = ovalIconSize*100/100;
                final int ovalMargin = ovalWidth/12;
                final int ovalPadding = ovalGap*120/100;

                // 6 top-left, 7 top-right, 8 bottom-left, 9 bottom-right. Right icons sit at x =
                // width - margin - iconSize, bottom ones at y = banner - padding - iconSize. They
                // take no rules array.
                if (list.size() > 6) appFolder.addView(LauncherUtils.createIconView(context, activity,  list.get(6), createIconConfig( ovalIconSize, ovalLabelHeight, ovalMargin, ovalPadding, null), settings.iconPack, themeCallback, settings.isPreview));
                if (list.size() > 7) appFolder.addView(LauncherUtils.createIconView(context, activity,  list.get(7), createIconConfig( ovalIconSize, ovalLabelHeight, ovalWidth-ovalMargin-ovalIconSize, ovalPadding, null), settings.iconPack, themeCallback, settings.isPreview));
                if (list.size() > 8) appFolder.addView(LauncherUtils.createIconView(context, activity,  list.get(8), createIconConfig( ovalIconSize, ovalLabelHeight, ovalMargin, bannerHeight-ovalPadding-ovalIconSize, null), settings.iconPack, themeCallback, settings.isPreview));
                if (list.size() > 9) appFolder.addView(LauncherUtils.createIconView(context, activity,  list.get(9), createIconConfig( ovalIconSize, ovalLabelHeight, ovalWidth-ovalMargin-ovalIconSize, bannerHeight-ovalPadding-ovalIconSize, null), settings.iconPack, themeCallback, settings.isPreview));

                // Half the width by 2*margin, bottom-centred and lifted by one margin, on a
                // transparent background.
                PageIndicator pageIndicator = new PageIndicator(this.context, settings.width /2, settings.margin*2, 3, 1, "FFFFFF");
                LayoutParams indicatorParams = new LayoutParams(settings.width/2, settings.margin*2);
                ViewHelper.applyRulesAndParams(indicatorParams, ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL, pageIndicator, indicatorParams);
                pageIndicator.setY(-settings.margin);
                pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
                rootLayout.addView(pageIndicator);

    }

        /**
         * Each call returns a new IconParams, so reassigning iconConfig never changes a config
         * already given to an icon. Size, position and the rules array come from the caller. Label
         * visibility, clicking, the 60% icon share, 70% label share and white text are fixed.
         * themeColor is taken from settings.iconPack and iconShape from settings.labelMode.
         */
        public final IconParams createIconConfig(int iconSize, int labelHeight,  int marginLeft, int marginTop, int[] cornerRadii) {
                IconParams config = new IconParams();
                config.width = iconSize;
                config.height = labelHeight;
                config.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
                config.margin = settings.margin;
                config.widthPercent = 100;
                config.heightPercent = 100;
                config.iconPercent = 60;
                config.textSize = settings.textSize;
                config.textColor = "FFFFFF";
                config.typeface = settings.typeface;
                config.themeColor = settings.iconPack;
                config.iconShape = settings.labelMode;
                config.x = marginLeft;
                config.y = marginTop;
                config.labelPercent = 70;
                config.rules = cornerRadii;
                config.showLabel = true;
                config.clickable = true;
                return config;
        }

        /**
         * A ribbon parentWidth/16 tall (62 at width 1000), centred horizontally and raised by half
         * a margin; it is registered as a page listener only outside preview.
         */
        public final RelativeLayout createTitle(final Context context,final  int parentWidth, final String shapeColor) {
                int titleHeight = parentWidth/16;
                RibbonView ribbonShape = new RibbonView(context,parentWidth, titleHeight, shapeColor);
                LayoutParams layoutParams = new LayoutParams(parentWidth, titleHeight);
                ribbonShape.setLayoutParams(layoutParams);
                ribbonShape.setBackgroundColor(Color.TRANSPARENT);
                layoutParams.addRule(CENTER_HORIZONTAL);

                if (!settings.isPreview) {
                        Launcher.homeController.addPageListener(ribbonShape);
                }
                ribbonShape.setY((-((float)settings.margin)/2));
                return ribbonShape;
        }
}
