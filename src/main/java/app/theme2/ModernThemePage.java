/*
 * Builds the "Modern Ui" home page as one RelativeLayout. The layout holds a centered spinner,
 * zigzag strips at the top and bottom, four arrow-dot views around the center, date, time and
 * battery widgets, an apps button, a page indicator and up to ten app icons. Fixed style values
 * come from the getters, while every size is derived from the ThemeConfig given to setConfig,
 * which must run before buildContent, addAppIcons or createIconParams. In preview mode the page
 * draws its own wallpaper, uses the app list captured by setConfig and makes no calls to
 * Launcher.homeController. Otherwise each animated view is registered with homeController, the
 * three widgets are stored on it, and apps are loaded in the background when LauncherState.apps is
 * empty. Icons 0 and 1 sit near the bottom, and icons 2 to 9 sit on two rings inside an
 * ArcIndicatorView.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.SpinnerView;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.ui.icons.ArrowDotsView;
import app.ui.icons.ZigzagBadgeView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import app.battery.BatteryWidgetBuilder;
import widgets.clock.ArcIndicatorView;

import java.util.List;
import app.wallpaper.GeometryHelper;
import paint.AngleMath;

public final class ModernThemePage extends ThemeBase {
    public final Context context;
    public final Activity activity;
    public final AppPrefs appProvider;
    /**
     * Replaced by a new layout on each buildContent call; addAppIcons adds its views to it, so
     * buildContent must run first.
     */
    public RelativeLayout rootLayout;
    /**
     * Set only by setConfig for a preview config, and then it is the same list object as
     * LauncherState.apps at that moment, not a copy.
     */
    public List<ListEntry> appList;
    /**
     * Read without a null check by buildContent, addAppIcons and createIconParams, so setConfig
     * must be called before any of them.
     */
    public ThemeConfig themeConfig;

    public ModernThemePage(Context context, Activity activity, AppPrefs appProvider) {
        this.context = context;
        this.activity = activity;
        this.appProvider = appProvider;
    }
    @Override
    public final void initDefaults() {

    }

    @Override
    public final String getTitle() {
        return "Modern Ui";
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getGridGap() {
        return 31;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    /**
     * The same hex value is also passed as a literal to the date, time and battery widgets, and
     * with alpha to the drawer tab, so changing it here leaves those unchanged.
     */
    @Override
    public final String getAccentColor() {
        return "FFCD02";
    }

    @Override
    public final int getIconPadding() {
        return 60;
    }

    /**
     * createIconParams stores this as IconParams.iconPercent.
     */
    @Override
    public final int getLabelSize() {
        return 60;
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
    public final int getItemHeight() {
        return 31;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 1;
    }

    @Override
    public final int getMarginTop() {
        return 0;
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
        return 19;
    }

    @Override
    public final int getTextSize() {
        return 16;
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
    public final String getColor() {
        return "FFCD02";
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    /**
     * Also decides, through createIconParams, whether every icon is clickable and long-clickable.
     */
    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    /**
     * Only a preview config captures the app list; in live mode buildContent reads
     * LauncherState.apps itself when it builds the page.
     */
    @Override
    public final void setConfig(ThemeConfig config) {
        this.themeConfig = config;
        if (config.isPreview) {
            this.appList = LauncherState.apps;

        }
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout parentView) {

        // Preview builds the wallpaper itself and sizes the page to the exact config box; a live
        // page takes the full parent height and ignores parentView.
        if (themeConfig.isPreview) {
            rootLayout = androidx.activity.WallpaperFactory.build(themeConfig.wallpaper, context, themeConfig.width, themeConfig.height, activity, themeConfig.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height);
            rootLayout.setLayoutParams(params);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            // parentView becomes the first child, so every view added below draws on top of it.
            if (parentView != null) {
                rootLayout.addView(parentView);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width, RelativeLayout.LayoutParams.MATCH_PARENT));

        }

        // The spinner is a centered square a quarter of the page height on each side; height 2000
        // gives 500 x 500.
        int height = themeConfig.height * 25 / 100;
        SpinnerView spinnerView = new SpinnerView(context, getAccentColor(), height, height, themeConfig.isPreview, false);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(height, height);
        spinnerView.setLayoutParams(params1);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinnerView.setBackgroundColor(Color.TRANSPARENT);
        // Only live views register for page callbacks, so a preview never reaches
        // Launcher.homeController.
        if (!themeConfig.isPreview){
            Launcher.homeController.addPageListener(spinnerView);
        }
        rootLayout.addView(spinnerView);

        // The strip is one tenth of the page height along the top edge; height 2000 gives a strip
        // 200 tall.
        ZigzagBadgeView zigzagBadgeView = new ZigzagBadgeView(context, themeConfig.width, themeConfig.height / 10);
        zigzagBadgeView.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height / 10));
        zigzagBadgeView.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(zigzagBadgeView);
        if (!themeConfig.isPreview){
            Launcher.homeController.addPageListener(zigzagBadgeView);
        }

        ZigzagBadgeView zigzagBadgeView2 = new ZigzagBadgeView(context, themeConfig.width, themeConfig.height / 10);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height / 10);
        zigzagBadgeView2.setLayoutParams(params3);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Flipping around the X axis mirrors the top strip, so the bottom edge gets the same
        // zigzag pointing the other way.
        zigzagBadgeView2.setRotationX(180f);
        zigzagBadgeView2.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(zigzagBadgeView2);
        if (!themeConfig.isPreview){
            Launcher.homeController.addPageListener(zigzagBadgeView2);
        }

        // Each arrow-dot view is 52% of the height tall and half that wide; height 2000 and
        // spacing 20 give dotSize 1040 / 2 = 520 and p21 = 520 - 40 = 480.
        int dotSize = (themeConfig.height * 52 / 100) / 2;
        int p21 = dotSize - 2 * themeConfig.spacing;
        ArrowDotsView arrowDotsView5 = new ArrowDotsView(context, dotSize, (themeConfig.height * 52) / 100);
        RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(dotSize, (themeConfig.height * 52) / 100);
        params10.addRule(RelativeLayout.CENTER_IN_PARENT);
        // setX sets the view's absolute left in the parent, so the CENTER_IN_PARENT rule only
        // keeps it vertically centered.
        arrowDotsView5.setX(-p21);
        arrowDotsView5.setLayoutParams(params10);
        arrowDotsView5.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(arrowDotsView5);
        if (!themeConfig.isPreview){
            Launcher.homeController.addPageListener(arrowDotsView5);
        }
        ArrowDotsView arrowDotsView6 = new ArrowDotsView(context, dotSize, (themeConfig.height * 52) / 100);
        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(dotSize, (themeConfig.height * 52) / 100);
        params11.addRule(RelativeLayout.CENTER_IN_PARENT);
        arrowDotsView6.setX(p21);
        // The Y-axis flip mirrors it so it faces the opposite way from arrowDotsView5.
        arrowDotsView6.setRotationY(180f);
        arrowDotsView6.setLayoutParams(params11);
        arrowDotsView6.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(arrowDotsView6);
        if (!themeConfig.isPreview){
            Launcher.homeController.addPageListener(arrowDotsView6);
        }

        ArrowDotsView arrowDotsView7 = new ArrowDotsView(context, dotSize, (themeConfig.height * 52) / 100);
        RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(dotSize, (themeConfig.height * 52) / 100);
        params12.addRule(RelativeLayout.CENTER_IN_PARENT);
        arrowDotsView7.setLayoutParams(params12);
        // The view is rotated a quarter turn, and setY then replaces the vertical centering while
        // the horizontal centering stays.
        arrowDotsView7.setRotation(90f);
        arrowDotsView7.setY(-p21);
        arrowDotsView7.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(arrowDotsView7);
        if (!themeConfig.isPreview){
            Launcher.homeController.addPageListener(arrowDotsView7);
        }


        ArrowDotsView arrowDotsView8 = new ArrowDotsView(context, dotSize, (themeConfig.height * 52) / 100);
        RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(dotSize, (themeConfig.height * 52) / 100);
        params13.addRule(RelativeLayout.CENTER_IN_PARENT);
        arrowDotsView8.setLayoutParams(params13);
        // Opposite rotation and offset to arrowDotsView7, completing the four arrows around the
        // center.
        arrowDotsView8.setRotation(-90f);
        arrowDotsView8.setY(p21);
        arrowDotsView8.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(arrowDotsView8);
        if (!themeConfig.isPreview){
            Launcher.homeController.addPageListener(arrowDotsView8);
        }

        // With width 1080, spacing 20 and height 2000, the date widget is 810 + 20 = 830 wide and
        // 240 tall, with its top set at 180.
        int width = 3 * themeConfig.width / 4 + themeConfig.spacing;
        int height2 = 12 * themeConfig.height / 100;
        RelativeLayout clockItem4 = new app.clock.DateWidgetFactory().createDateWidget(31, context, activity, width, height2, "FFCD02", themeConfig.typeface, themeConfig.isPreview);
        GeometryHelper.setBackgroundColorLayout(width, height2, 14, clockItem4, 0);
        clockItem4.setY(9f * themeConfig.height / 100);
        rootLayout.addView(clockItem4);
        // The cast requires type 31 from WidgetFactory to return a DateWidgetView. The same holds
        // for TimeWidget and Refreshable below. These assignments are made only outside preview.
        if (!themeConfig.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) clockItem4;
        // The time panel is a quarter of the width wide and a third of that tall, for example 270
        // x 90, centered horizontally with its top at 1.5% of the height.
        int timeWidth = themeConfig.width / 4;
        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        View slidingPanelView = slidingPanelUtils.createViewForType(36,  context, activity, timeWidth, timeWidth / 3, "FFCD02", themeConfig.typeface, themeConfig.isPreview);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(timeWidth, timeWidth / 3);
        slidingPanelView.setLayoutParams(params6);
        slidingPanelView.setBackgroundColor(Color.TRANSPARENT);
        slidingPanelView.setY(1.5f * themeConfig.height / 100);
        params6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) slidingPanelView;
        rootLayout.addView(slidingPanelView);

        int width2 = themeConfig.width;
        int height3 = 12 * themeConfig.height / 100;
        BatteryWidgetBuilder widgetBuilder = new BatteryWidgetBuilder();
        RelativeLayout buildItem = widgetBuilder.createBatteryWidget( 31, context, activity, width2, height3, "FFCD02", themeConfig.typeface, themeConfig.isPreview);
        ViewUtils2.setSizeAndRules(width2, height3, buildItem, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        buildItem.setBackgroundColor(Color.TRANSPARENT);
        buildItem.setY(-15f * themeConfig.height / 100);
        rootLayout.addView(buildItem);
        if (!themeConfig.isPreview) Launcher.homeController.batteryWidget = (Refreshable) buildItem;
        // The apps button is a square one ninth of the width at the bottom center, 120 for width
        // 1080, and its icon is inset by 5/4 of spacing, 25 for spacing 20.
        int btnPadding = themeConfig.spacing * 5 / 4;
        RelativeLayout relativeLayout6 = new RelativeLayout(context);
        RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams(themeConfig.width / 9, themeConfig.width / 9);
        relativeLayout6.setLayoutParams(params14);
        params14.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params14.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout6.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout6.setY(-1.2f * themeConfig.height / 100);
        rootLayout.addView(relativeLayout6);
        ImageView imageView11 = new ImageView(context);
        RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(themeConfig.width / 9, themeConfig.width / 9);
        LayoutHelper.setIconRule(params15, 13, imageView11, params15, R.drawable.apps);
        imageView11.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
        relativeLayout6.addView(imageView11);

        // The indicator is half the page width and twice the spacing tall, for example 540 x 40,
        // centered at the bottom.
        PageIndicator pageIndicator = new PageIndicator(context, themeConfig.width / 2, 2 * themeConfig.spacing, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams params16 = new RelativeLayout.LayoutParams(themeConfig.width / 2, 2 * themeConfig.spacing);
        params16.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params16.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params16.setMargins(0, 0, 0, 0);
        pageIndicator.setY(-11f * themeConfig.height / 100);
        pageIndicator.setLayoutParams(params16);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(pageIndicator);
        // Icons are added after the decorations so they draw above them; in live mode an empty or
        // null cache starts the pool task, which adds the icons when it finishes.
        if (themeConfig.isPreview) {
            addAppIcons(appList);
        } else {
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }
        // The drawer tab and the apps-button click are live-only, so a preview page cannot switch
        // pages.
        if(!themeConfig.isPreview){
            RelativeLayout overlayLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, overlayLayout);
            rootLayout.addView(overlayLayout);
            // Tab size follows the width, 216 x 135 for width 1080, and tabY is 7% of the height,
            // 140 for height 2000.
            int bw = themeConfig.width / 5;
            int bh = themeConfig.width / 8;
            int tabY = 7 * themeConfig.height / 100;
            LauncherUtils.addDrawerTab(overlayLayout, context, bw, bh, 0, tabY, "#99FFCD02", "#FFFFFF", 0);

            // The listener reads themeConfig and rowCount at click time, not when attached, and
            // does nothing while the config has no viewPager.
            relativeLayout6.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (themeConfig.viewPager != null){
                        themeConfig.viewPager.setCurrentItem(rowCount);
                    }
                }
            });

        }
        return rootLayout;
    }

    /**
     * Indices 0, 1 and 2 through 9 are read; a slot past the end of a shorter appList stays empty.
     * Called on the UI thread, including from AppLoadTask.onPostExecute.
     */
    public final void addAppIcons(List<ListEntry> appList) {
        // iconSize is 7% of the width, 75 for width 1080 after truncating 75.6, and is also the x
        // of the first bottom icon.
        int iconSize = themeConfig.width * 7 / 100;
        int[] pagerRelativeLayout = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        int iconWidth = ViewHelper.computeIntRatio(iconSize, 5, themeConfig.width, 4);
        // Multiplying by 100 and dividing by 100 leaves iconHeight equal to iconWidth, so the
        // bottom cells are square.
        int iconHeight = (100 * iconWidth) / 100;
        // Both bottom icons share this y and the ALIGN_PARENT_BOTTOM rule; spacing 20 gives -140 /
        // 2 = -70.
        int yPos = -(themeConfig.spacing * 7) / 2;

        IconParams params = createIconParams(iconWidth, iconHeight, iconSize, yPos, pagerRelativeLayout);

        if (appList.size() > 0) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(0), params, params.iconShape, appProvider, themeConfig.isPreview));

        // The second icon's x is four iconSize plus three iconWidth, e.g. 300 + 3 * iconWidth,
        // truncated to int inside createIconParams.
        float l = iconSize * 4;
        float l1 = iconWidth * 3;
        float textWidth = l + l1;


        IconParams params2 = createIconParams(iconWidth, iconHeight, textWidth, yPos, pagerRelativeLayout);
        if (appList.size() > 1) rootLayout.addView(LauncherUtils.createIconView(context, activity, appList.get(1), params2, params2.iconShape, appProvider, themeConfig.isPreview));


        // color holds the page width and is used as the arc view's width; gridSize is half the
        // page height.
        int color = themeConfig.width;
        int gridSize = (themeConfig.height * 50) / 100;
        ArcIndicatorView arcIndicatorView = new ArcIndicatorView(context, color, gridSize, themeConfig.themeColor);
        RelativeLayout.LayoutParams arcParams = new RelativeLayout.LayoutParams(color, gridSize);
        arcIndicatorView.setLayoutParams(arcParams);
        arcParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        arcIndicatorView.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(arcIndicatorView);
        if (!themeConfig.isPreview){
            Launcher.homeController.addPageListener(arcIndicatorView);
        }

        // Ring icons are squares a sixth of the width, 180 for width 1080, and their positions are
        // relative to arcIndicatorView because they are added to it.
        int gridCellSize = color / 6;
        int iconHeightAdjusted = (100 * gridCellSize) / 100;
        int appIndex = 2;
        // Starting at π/4 and stepping a quarter turn gives π/4, 3π/4, 5π/4 and 7π/4 for i 0 to 3,
        // then the same four directions plus 2π for the outer ring.
        double angleIncrement = 90.0 * Math.PI / 180.0;
        double currentAngle = Math.PI / 4;

        // With gridSize 1000 and height 2000, maxRadius is 500, the inner radius k is 125 + 62 =
        // 187, and the outer radius m is 500 + 40 = 540.
        int maxRadius = gridSize / 2;
        int k = maxRadius / 4 + (maxRadius / 8);
        int m = maxRadius + ((2 * themeConfig.height) / 100);

        // The first four icons sit on the inner ring, the other four on the outer ring.
        for (int i = 0; i < 8; i++, currentAngle += angleIncrement, appIndex++) {
            double x1;
            double y1;
            if (i <= 3) {
                x1 = (int) AngleMath.sinScaled(currentAngle, k, k, k, k, color / 2, color / 2, color / 2, color / 2);
                // y is measured from the arc view's vertical middle at maxRadius; angle π/4 with k
                // 187 gives 500 + 132 = 632.
                y1 = maxRadius + (Math.cos(currentAngle) *  k);
            } else {
                x1 = (int) AngleMath.sinScaled(currentAngle, m, m, m, m, color / 2, color / 2, color / 2, color / 2);
                y1 = maxRadius + Math.cos(currentAngle) * m;
            }

            float xPosition;
            int yPosition;
            // Subtracting half a cell centers each icon on its ring point; x keeps the float value
            // while y is truncated to int.
            xPosition = (float) x1 - (gridCellSize / 2.0F);
            yPosition = (int) y1 - (iconHeightAdjusted / 2);


            IconParams params3 = createIconParams(gridCellSize, iconHeightAdjusted, xPosition, yPosition, new int[]{0});
            if (appList.size() > appIndex) arcIndicatorView.addView(LauncherUtils.createIconView(context, activity, appList.get(appIndex), params3, params3.iconShape, appProvider, themeConfig.isPreview));

        }

    }
    /**
     * The float third argument is truncated into x; labels are never shown, and width, height, x,
     * y and rules come from the caller while style and colors come from the getters and
     * themeConfig.
     */
    public final IconParams createIconParams(int iconSize, int iconHeight, float textWidth, int yPos, int[] pagerRelativeLayout) {
        IconParams params = new IconParams();
        params.width = iconSize;
        params.height = iconHeight;
        params.iconStyle =getIconStyle();
        params.margin = themeConfig.spacing;
        params.widthPercent = 90;
        params.heightPercent = 90;
        params.iconPercent = getLabelSize();
        params.iconTheme =  themeConfig.iconTheme;
        params.textColor = getTextColor();
        params.typeface = themeConfig.typeface;
        // The caller also passes params.iconShape to createIconView as a separate argument.
        params.iconShape = themeConfig.iconMode;
        params.themeColor = getAccentColor();
        params.showLabel = false;
        params.x = (int) textWidth;
        params.y = yPos;
        params.labelPercent = 70;
        params.rules = pagerRelativeLayout;
        params.clickable = isLabelVisible();
        params.longClickable = isLabelVisible();
        return params;
    }

    /**
     * Started only by a live buildContent when LauncherState.apps is null or empty; it refills
     * that shared field off the UI thread, then adds the icons.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... params) {
            // The database list is stored first, and only when it is null or empty does AppLoader
            // build a list that replaces it.
            List<ListEntry> l = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = l;
            if (l == null || l.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, appProvider);
            }
            // The result string is not used; onPostExecute reads the shared LauncherState.apps
            // field instead.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... text) {
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the UI thread, so it may add views; it uses whatever rootLayout holds when
            // the task finishes.
            addAppIcons(LauncherState.apps);
        }

    }

}
