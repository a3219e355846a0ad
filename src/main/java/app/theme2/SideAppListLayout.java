/*
 * Builds a launcher theme with a home page and a separate header page, plus fixed values that
 * describe the theme's icons and text. setConfig must run first, because buildContent,
 * getHeaderView, addAppIcons and createIconParams all read config. buildContent creates the root
 * layout with mirrored stair shapes, date, time, battery and toggle widgets and an app-drawer
 * button, then places app icons either at once or after LoadAppsTask fills the shared
 * LauncherState.apps list. getHeaderView builds its own layout with a weather dashboard, a
 * settings button and a circular gauge. On the live screen (not preview), the widgets are handed
 * to Launcher.homeController as page or lifecycle listeners.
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

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.battery.Refreshable;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.shape.StairShapeView;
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
import gauge.view.CircleView;
import paint.AngleMath;
import androidx.activity.WallpaperFactory;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideAppListLayout extends ThemeBase {
    /**
     * Replaced on every buildContent call. addAppIcons adds to whichever root is current,
     * including when LoadAppsTask finishes after buildContent has returned.
     */
    public RelativeLayout root;
    public final Context context;
    public final Activity activity;
    /**
     * Null until setConfig is called; every builder method dereferences it.
     */
    public ThemeConfig config;
    /**
     * Passed on to AppLoader, to each icon view and to the weather widget factory.
     */
    public final AppPrefs listener;
    /**
     * Assigned only by setConfig in preview mode and read only by the preview branch of
     * buildContent.
     */
    public List<ListEntry> apps;

    /**
     * Only stores references; no views are built until buildContent or getHeaderView is called.
     */
    public SideAppListLayout(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Does nothing; the theme's settings come from the fixed getters and from config.
     */
    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras(){

    }

    @Override
    public void setConfig(ThemeConfig config) {
        // In preview the field takes the list reference LauncherState.apps holds at this moment,
        // so a later reassignment of that static field (as LoadAppsTask does) is not seen here.
        this.config = config;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public void release() {
    }

    /**
     * This getter and the others down to getGridGap return constants and ignore config.
     * createIconParams repeats some of these values as literals rather than calling the getters,
     * so changing a getter does not change the icons placed by addAppIcons.
     */
    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 1;
    }

    @Override
    public String getFontPath() {
        // Concatenates to "fonts/FjallaOne-Regular.ttf", a path relative to the asset folder.
        return "fonts" + "/" + "FjallaOne-Regular.ttf";
    }

    @Override
    public String getAccentColor() {
        return "01FDD7";
    }

    @Override
    public String getTextColor() {
        return "ffffff";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public String getColor() {
        return "01FDD7";
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getShadowSize() {
        return 5;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getItemWidth() {
        return 22;
    }

    @Override
    public int getItemHeight() {
        return 143;
    }

    @Override
    public int getItemSpacing() {
        return 4;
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
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getGridGap() {
        return 43;
    }

    /**
     * Runs only when buildContent finds no cached app list on the live screen. The database is
     * read on a worker thread and AppLoader is the fallback. Icons are added back on the main
     * thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // The static list is set to the database result even when it is null or empty. The
            // next step then replaces it, so readers on other threads can briefly see that value.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (null == list || list.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }
            // The result string is not used; onPostExecute reads the static list instead.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so adding views to root is allowed here. If
            // the loaded list has fewer than 14 entries, addAppIcons places nothing.
            addAppIcons(LauncherState.apps);
        }
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout content) {
        // In preview, root is the wallpaper view sized to config width and height, and content
        // becomes its first child so later views draw above it. On the live screen, root is a
        // plain full-width layout and the content argument is not used.
        if(config.isPreview){
            root = WallpaperFactory.build(config.wallpaper,context,config.width,config.height,activity,config.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(params);
            root.setBackgroundColor(Color.TRANSPARENT);

            if (null != content) {
                root.addView(content);
            }
        }else{
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(params);
        }

        // Shadows the field with the same value.
        Context context = this.context;
        // Both sides are half the width, so the stair shapes are square: a width of 1080 gives 540
        // by 540.
        int minimumDimension = config.width / 2;
        int minimumDimension2 = config.width / 2;
        String color = config.themeColor;

        // Has only a bottom rule and RelativeLayout's default left placement, so this shape sits
        // in the bottom-left corner. Rules added to params2 after setLayoutParams still apply
        // because they change the same params object.
        StairShapeView xiaomiShape = new StairShapeView(context, minimumDimension, minimumDimension2,color);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(minimumDimension, minimumDimension2);
        xiaomiShape.setLayoutParams(params2);
        xiaomiShape.setBackgroundColor(Color.TRANSPARENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if(!config.isPreview){
            // Only live-screen views are registered with the home controller; preview copies never
            // are.
            Launcher.homeController.addPageListener(xiaomiShape);
        }
        root.addView(xiaomiShape);
        // The date widget fills the first shape and is added as its child.
        RelativeLayout timeView = new app.clock.DateWidgetFactory().createDateWidget(143, context, activity,  minimumDimension, minimumDimension2,color, config.typeface,config.isPreview);
        ViewUtils2.setSizeAndBackground(minimumDimension, minimumDimension2, timeView, 0);
        // The factory must return a DateWidgetView for code 143, or this cast throws
        // ClassCastException. These controller fields are set only outside preview, like
        // registerThemedView.
        if (!config.isPreview) Launcher.homeController.dateWidget=(DateWidgetView)timeView;
        xiaomiShape.addView(timeView);

        // Anchored top-right. Rotating 180 degrees about both the X and Y axes equals a 180-degree
        // turn in the screen plane, so this shape mirrors the bottom-left one diagonally.
        StairShapeView xiaomiShape2 = new StairShapeView(context, minimumDimension, minimumDimension2,color);
        // A fresh params object is required; reusing the old one would also move the first shape
        // to the right.
        params2 = new RelativeLayout.LayoutParams(minimumDimension, minimumDimension2);
        xiaomiShape2.setLayoutParams(params2);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        xiaomiShape2.setBackgroundColor(Color.TRANSPARENT);
        xiaomiShape2.setRotationX(180);
        xiaomiShape2.setRotationY(180);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(xiaomiShape2);
        }
        root.addView(xiaomiShape2);

        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        // Created with the same size and colour arguments as the date widget, but hosted in the
        // flipped shape.
        View slidingView = slidingPanelUtils.createViewForType(143, context, activity, minimumDimension, minimumDimension2,color, config.typeface,config.isPreview);

        RelativeLayout.LayoutParams timeViewPrms = new RelativeLayout.LayoutParams(minimumDimension, minimumDimension);
        slidingView.setLayoutParams(timeViewPrms);
        // The same double flip applied to the child cancels the parent's rotation, so the sliding
        // view appears upright inside the rotated shape.
        slidingView.setRotationX(180);
        slidingView.setRotationY(180);
        slidingView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.timeWidget=(TimeWidget) slidingView;
        xiaomiShape2.addView(slidingView);

        // Square side of 25% of the height: 1920 gives 480. setY runs before layout, while the
        // view's top is still 0, so it acts as a translation: the widget is centred, then moved
        // down by config.margin.
        int dateWidget1Size = (int) (config.height * 25.0f / 100.0f);
        RelativeLayout dateWidget1 = new BatteryWidgetBuilder().createBatteryWidget(143, context, activity, dateWidget1Size, dateWidget1Size, "01FDD7", config.typeface,config.isPreview);
        RelativeLayout.LayoutParams params5 = AngleMath.applyLayoutParams(dateWidget1Size, dateWidget1Size, dateWidget1);
        dateWidget1.setY((float) (config.margin));
        params5.addRule(RelativeLayout.CENTER_IN_PARENT);
        dateWidget1.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.batteryWidget= (Refreshable) dateWidget1;
        root.addView(dateWidget1);

        // A width of 1080 gives 360 by 270. The widget is anchored bottom-right and moved up by
        // 10% of the height, which is 192 for a height of 1920.
        int dateWidget3Size = (config.width / 3);
        int dateWidget3SizeH = (config.width / 4);
        RelativeLayout dateWidget3 = new WidgetBuilder().createWidget(143, context, activity, dateWidget3Size, dateWidget3SizeH, "01FDD7",config.typeface,config.isPreview);
        RelativeLayout.LayoutParams params7 = AngleMath.applyLayoutParams(dateWidget3Size, dateWidget3SizeH, dateWidget3);
        dateWidget3.setY(-(config.height * 10.0f / 100.0f));
        params7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dateWidget3.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) Launcher.homeController.toggleWidget= (ToggleStateListener) dateWidget3;
        root.addView(dateWidget3);

        // The drawer tab exists only on the live screen. For a width of 1080 and a height of 1920
        // it is 270 by 135, with a vertical offset of 288.
        if(!config.isPreview){
            RelativeLayout userNameLyt=new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, userNameLyt);
            root.addView(userNameLyt);
            int tabWidth = config.width/4;
            int tabHeight = config.width/8;
            int tabY = (int) (config.height * 15.0f / 100.0f);
            LauncherUtils.addDrawerTab(userNameLyt,context,tabWidth,tabHeight,0,tabY,"#BF01FDD7","#FFFFFF",0);
        }

        // For a width of 1080 and a margin of 20, the button is 180 square. It is anchored
        // bottom-right, shifted left by 120 and down by 30.
        int marginSize = config.margin;
        int settingSize = config.width / 6;
        int settingTMargin = marginSize*3/2;

        RelativeLayout allAppSettingBg=new RelativeLayout(context);
        RelativeLayout.LayoutParams allAppSettingBgPrms = AngleMath.applyLayoutParams(settingSize,settingSize,allAppSettingBg);
        allAppSettingBg.setX(-marginSize * 6);
        allAppSettingBg.setY((float) settingTMargin);
        allAppSettingBgPrms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        allAppSettingBgPrms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        allAppSettingBg.setBackgroundColor(Color.TRANSPARENT);
        root.addView(allAppSettingBg);

        // Padding is 180/40 = 4 and the icon is 2/3 of the button, 120, centred horizontally at
        // the top of the button.
        int setting165Padding = settingSize / 40;
        ImageView imageView165settings = new ImageView(context);
        RelativeLayout.LayoutParams set165Prms = new RelativeLayout.LayoutParams(settingSize * 2 / 3, settingSize * 2 / 3);
        imageView165settings.setLayoutParams(set165Prms);
        imageView165settings.setImageResource(R.drawable.apps);
        set165Prms.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageView165settings.setPadding(setting165Padding, setting165Padding, setting165Padding, setting165Padding);
        imageView165settings.setColorFilter(Color.WHITE);
        allAppSettingBg.addView(imageView165settings);
        if(!config.isPreview){
            // Only the live screen gets a click action on this button.
            allAppSettingBg.setOnClickListener(new OpenPagerClickListener(this));
        }

        // Preview uses the snapshot from setConfig. The live screen reuses the shared list when it
        // has entries; otherwise the icons arrive later from LoadAppsTask, after root has already
        // been returned.
        if(config.isPreview){
            addAppIcons(apps);
        }else{
            if(null != LauncherState.apps && LauncherState.apps.size() != 0){
                addAppIcons(LauncherState.apps);
            }else{
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        return root;
    }

    /**
     * Builds a new layout on each call and does not touch root. For a width of 1080 and a height
     * of 1920, each shape is 540 by 518, because 27% of 1920 truncates to 518.
     */
    @Override
    public RelativeLayout getHeaderView() {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        layout.setBackgroundColor(Color.TRANSPARENT);

        int shapeWidth = config.width / 2;
        int shapeHeight = config.height * 27 / 100;
        String color = config.themeColor;

        StairShapeView bottomShape = new StairShapeView(context, shapeWidth, shapeHeight, color);
        RelativeLayout.LayoutParams bottomShapePrms = new RelativeLayout.LayoutParams(shapeWidth, shapeHeight);
        bottomShape.setLayoutParams(bottomShapePrms);
        bottomShape.setBackgroundColor(Color.TRANSPARENT);
        bottomShapePrms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(bottomShape);
        }
        layout.addView(bottomShape);

        // Anchored top-right and turned by the same double 180-degree flip, so it mirrors the
        // bottom shape as on the home page.
        StairShapeView topShape = new StairShapeView(context, shapeWidth, shapeHeight, color);
        RelativeLayout.LayoutParams topShapePrms = new RelativeLayout.LayoutParams(shapeWidth, shapeHeight);
        topShape.setLayoutParams(topShapePrms);
        topShapePrms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topShape.setBackgroundColor(Color.TRANSPARENT);
        topShape.setRotationX(180);
        topShape.setRotationY(180);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(topShape);
        }
        layout.addView(topShape);

        // Full-size and added after the two shapes, so it draws above them. On the live screen it
        // must be an app.weather.Refreshable, or the cast below throws ClassCastException.
        RelativeLayout dashboard = new app.weather.WeatherWidgetFactory().createWeatherWidget(143, context, activity, config.width, config.height, config.themeColor, config.typeface, config.isPreview, listener);
        ViewUtils2.setSizeAndBackground(config.width, config.height, dashboard, 0);
        if(!config.isPreview){
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) dashboard);
        }
        layout.addView(dashboard);

        // For a width of 1080, a height of 1920 and a margin of 20, the button is 135 square. It
        // is anchored right and, since setY runs before layout, ends up 40 left of the edge and
        // 1280 from the top.
        int settingSize = config.width / 8;
        int settingX = -config.margin * 2;
        int settingY = config.height * 2 / 3;

        RelativeLayout settingBg = new RelativeLayout(context);
        RelativeLayout.LayoutParams settingBgPrms = AngleMath.applyLayoutParams(settingSize, settingSize, settingBg);
        settingBg.setX((float) settingX);
        settingBg.setY((float) settingY);
        settingBgPrms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        settingBg.setBackgroundColor(Color.TRANSPARENT);
        // The oval background uses config.margin / 6 as its last argument, 3 for a margin of 20.
        LauncherUtils.setOvalBackground(settingBg, "4D" + config.themeColor, config.themeColor, config.margin / 6);

        int settingPadding = settingSize / 40;
        ImageView settingIcon = new ImageView(context);
        // The icon is 3/4 of 135 (101) with padding 135/40 = 3, centred in the oval.
        int settingIconSize = settingSize * 3 / 4;
        RelativeLayout.LayoutParams settingIconPrms = new RelativeLayout.LayoutParams(settingIconSize, settingIconSize);
        settingIcon.setLayoutParams(settingIconPrms);
        settingIcon.setImageResource(R.drawable.settings);
        settingIconPrms.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingIcon.setPadding(settingPadding, settingPadding, settingPadding, settingPadding);
        settingIcon.setColorFilter(Color.WHITE);
        settingBg.addView(settingIcon);
        if(!config.isPreview){
            settingBg.setOnClickListener(new SecondaryActionClickListener(this));
        }
        layout.addView(settingBg);

        // For a height of 1920 and a margin of 20: gauge height 960, dial 480, circle 48 + 480 =
        // 528, stroke 3, inner size 525. The circle is centred in the layout and the dial is
        // centred inside the circle.
        int gaugeHeight = config.height / 2;
        String gaugeColor = config.themeColor;
        int marginSize = config.margin;
        int dialSize = gaugeHeight / 2;
        int circleSize = gaugeHeight / 20 + dialSize;
        int circleStroke = marginSize / 6;
        int circleInnerSize = circleSize - circleStroke;

        CircleView circleView = new CircleView(context, circleInnerSize, circleInnerSize, gaugeColor, circleStroke);
        RelativeLayout.LayoutParams circlePrms = new RelativeLayout.LayoutParams(circleSize, circleSize);
        circlePrms.addRule(RelativeLayout.CENTER_IN_PARENT);
        circleView.setLayoutParams(circlePrms);
        circleView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(circleView);
        }

        DialView dialView = new DialView(context, gaugeColor, dialSize, dialSize);
        RelativeLayout.LayoutParams dialPrms = new RelativeLayout.LayoutParams(dialSize, dialSize);
        dialPrms.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialView.setLayoutParams(dialPrms);
        dialView.setBackgroundColor(Color.TRANSPARENT);
        circleView.addView(dialView);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(dialView);
        }

        // With the same numbers the weather view is 440 by 220. It is centred in the dial, then
        // shifted right and down by the margin through translation.
        int weatherWidth = dialSize - marginSize * 2;
        int weatherHeight = gaugeHeight / 4 - marginSize;
        WeatherView weatherView = new WeatherView(context, weatherWidth, weatherHeight, gaugeColor, activity, config.isPreview);
        RelativeLayout.LayoutParams weatherPrms = new RelativeLayout.LayoutParams(weatherWidth, weatherHeight);
        weatherPrms.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherView.setLayoutParams(weatherPrms);
        weatherView.setX((float) marginSize);
        weatherView.setY((float) marginSize);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview){
            Launcher.homeController.addPageListener(weatherView);
        }
        dialView.addView(weatherView);
        // Added last, so the gauge draws above the shapes, the dashboard and the settings button.
        layout.addView(circleView);
        return layout;
    }

    /**
     * Adds the apps to root, so buildContent must already have created root. Entries 0 to 7 go
     * into two fixed arms and 8 onward into the ring. With a null list or fewer than 14 entries no
     * icons are placed.
     */
    public void addAppIcons(List<ListEntry> apps) {
        if (apps == null || apps.size() < 14) return;
        // 0.6% of the width, truncated: 1080 gives 6. margin below is numerically equal to
        // imageRatio.
        int iconSize = (int) ((config.width * 0.6f) / 100);
        int[] cornerRadius = {12};
        int imageRatio = ViewHelper.computeIntRatio(iconSize, 7,config.width,6);
        int margin = imageRatio * 100 / 100;

        int marginTop = -config.margin;
        // Each fixed icon is a square 80% of imageRatio on a side. This first arm places entries
        // 3, 2, 1, 0 with x falling by iconSize + imageRatio per step, starting from y =
        // -config.margin. For an iconSize of 6 and a margin of 20, x runs 44 + 3r, 38 + 2r, 32 +
        // r, 26, where r is imageRatio.
        IconParams params = createIconParams(((imageRatio * 80) / 100), ((imageRatio * 80) / 100), (iconSize * 4 + (imageRatio * 3)) + config.margin, marginTop, cornerRadius,43,80);
        RelativeLayout iconView = LauncherUtils.createIconView(context, activity, apps.get(3), params, params.iconShape, listener, config.isPreview);
        root.addView(iconView);

        // Each next y is built from the previous one minus margin, so positions depend on the
        // order of these steps.
        marginTop = (int) ViewUtils2.productQuotientPlus(config.width,0.8f,100f,marginTop - margin);
        params = createIconParams(((imageRatio * 80) / 100), ((imageRatio * 80) / 100), (iconSize * 3 + (imageRatio * 2)) + config.margin, marginTop, cornerRadius,43,80);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(2), params, params.iconShape, listener, config.isPreview);
        root.addView(iconView);

        marginTop = (int) ViewUtils2.productQuotientPlus(config.width,0.8f,100f,marginTop - margin);
        params = createIconParams(((imageRatio * 80) / 100), ((imageRatio * 80) / 100), (iconSize * 2 + (imageRatio * 1)) + config.margin, marginTop, cornerRadius,43,80);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(1), params, params.iconShape, listener, config.isPreview);
        root.addView(iconView);

        marginTop = (int) ViewUtils2.productQuotientPlus(config.width,0.8f,100f,marginTop - margin);
        params = createIconParams(((imageRatio * 80) / 100), ((imageRatio * 80) / 100), iconSize + config.margin, marginTop, cornerRadius,43,80);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(0), params, params.iconShape, listener, config.isPreview);
        root.addView(iconView);

        // The second arm restarts at y = config.margin and places entries 4 to 7, with x growing
        // by iconSize + imageRatio per step. It passes null instead of the corner array the first
        // arm passes.
        marginTop = config.margin;
        params = createIconParams(((imageRatio * 80) / 100), ((imageRatio * 80) / 100), (iconSize * 3 + (imageRatio * 2)) + config.margin, marginTop, null,43,80);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(4), params, params.iconShape, listener, config.isPreview);
        root.addView(iconView);

        // This arm steps with marginTop + margin, where the first arm used marginTop - margin.
        marginTop = (int) ViewUtils2.productQuotientPlus(config.width,0.8f,100f,marginTop + margin);
        params = createIconParams(((imageRatio * 80) / 100), ((imageRatio * 80) / 100), (iconSize * 4 + (imageRatio * 3)) + config.margin, marginTop, null,43,80);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(5), params, params.iconShape, listener, config.isPreview);
        root.addView(iconView);

        marginTop = (int) ViewUtils2.productQuotientPlus(config.width,0.8f,100f,marginTop + margin);
        params = createIconParams(((imageRatio * 80) / 100), ((imageRatio * 80) / 100), (iconSize * 5 + (imageRatio * 4)) + config.margin, marginTop, null,43,80);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(6), params, params.iconShape, listener, config.isPreview);
        root.addView(iconView);

        marginTop = (int) ViewUtils2.productQuotientPlus(config.width,0.8f,100f,marginTop + margin);
        params = createIconParams(((imageRatio * 80) / 100), ((imageRatio * 80) / 100), (iconSize * 6 + (imageRatio * 5)) + config.margin, marginTop, null,43,80);
        iconView = LauncherUtils.createIconView(context, activity, apps.get(7), params, params.iconShape, listener, config.isPreview);
        root.addView(iconView);

        int index=8;

        // The ring is centred on the screen with a radius of 18% of the height, 345 for 1920. Each
        // icon's position is shifted back by imageRatio / 2 toward that point.
        int centerX = config.width / 2;
        int centerY = config.height / 2;

        int radius = (config.height * 18 / 100);

        // Seven steps of 45 degrees cover 0 to 270. With one position skipped, six icons take
        // entries 8 to 13, and the 14-entry minimum checked at the top keeps apps.get in range.
        for (int step = 0; step < 7; step++) {
            double angle = step * 45 + 0.0f;
            double radians = AngleMath.toRadians(angle, angle, angle, Math.PI, 180.0);
            // the 135 degree position is left empty
            if (radians != 2.356194490192345) {
                double newX2 = WaveMath.cosScaleOffset(radians, radius, radius, radius, centerX, centerX, centerX);
                double newY2 = GeometryHelper.sinOffset(radians, radius, radius, radius, centerY, centerY, centerY);
                // Ring icons pass shape 31 and size percent 90, where the arms pass 43 and 80.
                params = createIconParams(((imageRatio * 80) / 100), ((imageRatio * 80) / 100), (int) newX2 - imageRatio / 2, (int) newY2 - imageRatio / 2, null,31,90);
                iconView = LauncherUtils.createIconView(context, activity, apps.get(index), params, params.iconShape, listener, config.isPreview);
                root.addView(iconView);
                index++;
            }
        }
    }

    /**
     * Fills a fresh IconParams for one icon. sh becomes iconShape, tSize sets both the width and
     * height percents, the radius array goes to rules, and marginLeft and marginTop become x and
     * y. Labels are hidden and both clicks are enabled. The label background comes from
     * config.accentColor, while the theme colour, text colour and icon style are literals.
     */
    public IconParams createIconParams(int w, int h, int marginLeft, int marginTop, int[] radius, int sh,int tSize) {
        IconParams params = new IconParams();
        params.width =w;
        params.height =h;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.margin;
        params.widthPercent =tSize;
        params.heightPercent =tSize;
        params.iconPercent =70;
        params.labelBackground=config.accentColor;
        params.textColor = "ffffff";
        params.typeface =config.typeface;
        params.iconShape =sh;
        params.themeColor = "01FDD7";
        params.showLabel = false;
        params.x =marginLeft;
        params.y =marginTop;
        params.labelPercent =70;
        params.rules =radius;
        params.clickable =true;
        params.longClickable=true;
        return params;
    }
}
