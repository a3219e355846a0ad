/*
 * Builds a launcher home-screen theme. Fixed getters describe fonts, colours, sizes and layout
 * flags. setConfig supplies the screen size, colours and preview flag that the builders read.
 * buildContent draws the main page: tile patterns, widgets, a dial with a spinner, a drawer tab
 * and up to nine app icons, with the app list loaded by LoadAppsTask when none is cached.
 * getHeaderView draws a separate overlay page with patterns, weather views and a clickable dotted
 * ring. Only live (non-preview) builds register views with Launcher.homeController and attach the
 * paging arrow handlers.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.decor.ArrowRowView;
import app.decor.DottedRingView;
import app.decor.MirrorTilePatternView;
import app.decor.TilePatternView;
import app.decor.ZigzagView;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.text.WeatherView;
import app.ui.gauge4.DialView;
import app.ui.gauge4.TriangleSpinner;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.weather.Refreshable;
import com.alvaria.hitech.compactlauncher.Launcher;
import java.util.List;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;

/**
 * themeConfig is only assigned in setConfig, and every builder and icon-config method dereferences
 * it, so setConfig must run before buildContent, getHeaderView or addIcons.
 */
public final class CircularProgressTheme4 extends ThemeBase {
    /**
     * Null until setConfig runs; supplies width, height, margin, colour, typeface, the preview
     * flag and the view pager used by the arrows.
     */
    public ThemeConfig themeConfig;
    public final AppPrefs appPrefs;
    public final Context context;
    public final Activity activity;
    /**
     * Root of the main page, assigned by buildContent; addIcons adds every icon into it, so it
     * must be non-null before icons are added.
     */
    public RelativeLayout relativeLayout;
    /**
     * Only filled in preview mode by setConfig; live builds read LauncherState.apps instead.
     */
    public List<ListEntry> appList;

    // ─── Theme metadata

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getGridGap() {
        return 136;
    }

    @Override
    public int getItemHeight() {
        return 136;
    }

    @Override
    public String getColor() {
        // Hex colour without a leading '#'; the same six digits are repeated as literals in the
        // icon configs and widgets below.
        return "21eda6";
    }

    @Override
    public String getAccentColor() {
        return "21eda6";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getMaxWidth() {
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
    public int getMarginTop() {
        return 1;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public int getItemWidth() {
        return 7;
    }

    @Override
    public int getItemSpacing() {
        return 4;
    }

    @Override
    public String getTitle() {
        return "Circular progress";
    }

    /**
     * The three lifecycle hooks are empty: this theme keeps no state beyond its fields that needs
     * setting up or releasing.
     */
    @Override
    public void initDefaults() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void release() {
    }

    // ─── Layout flags

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    // ─── Setup

    @Override
    public void setConfig(ThemeConfig context) {
        // The parameter is a ThemeConfig despite its name; it is stored as-is, not copied.
        themeConfig = context;
        // In preview the icon list is taken from LauncherState.apps at this moment and may be
        // null, which buildContent checks before calling addIcons.
        if (themeConfig.isPreview)
            appList = LauncherState.apps;
    }

    // ─── Paging arrows

    /**
     * Arrow view along the bottom edge. Rotation 0 pages to the app list,
     * any other rotation pages back to the first page.
     */
    public RelativeLayout createIconView(Context ctx, int width, int height,
                                         String color, int xMarginDp,
                                         int yPos, int rotation) {
        // The arrow is sized to one bottom-row icon slot. Its x comes from the caller and its y
        // stays 0, so the bottom-alignment rule alone places it on the bottom edge.
        ArrowRowView arrowRowView = new ArrowRowView(ctx, width, height, color);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        arrowRowView.setLayoutParams(layoutParams);
        // The rule is added after setLayoutParams, which still works because the view holds this
        // same params object and no layout pass has happened yet.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        arrowRowView.setBackgroundColor(Color.TRANSPARENT);
        arrowRowView.setX(xMarginDp);
        arrowRowView.setY(0);

        // Preview builds neither register the arrow as a page listener nor give it a click
        // handler, so preview arrows are inert.
        if (!themeConfig.isPreview) {
            Launcher.homeController.addPageListener(arrowRowView);
        }

        arrowRowView.setRotation(rotation);

        if (!themeConfig.isPreview) {
            arrowRowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rotation is captured by the listener. addIcons passes 0 for the right arrow,
                    // which jumps to page rowCount, and 180 for the left arrow, which returns to
                    // page 0.
                    if (rotation == 0) {
                        if (themeConfig.viewPager != null) {
                            themeConfig.viewPager.setCurrentItem(rowCount);
                        }
                    } else {
                        if (themeConfig.viewPager != null) {
                            themeConfig.viewPager.setCurrentItem(0);
                        }

                    }
                }
            });
        }
        return arrowRowView;
    }

    // ─── App icons

    public void addIcons(List<ListEntry> entries) {
        Context ctx = context;
        // The empty transparent container is sized from the screen. Example with 1080×1920: width
        // 540 + 108 = 648, height 65% of 1920 = 1248.
        int logoLeftMargin = (themeConfig.width / 2 + (themeConfig.width / 10));
        int logoTopMargin = 65 * themeConfig.height / 100;

        RelativeLayout closeIcon = new RelativeLayout(ctx);
        ViewUtils2.setSizeAndRules(logoLeftMargin, logoTopMargin, closeIcon, 11, 15);

        closeIcon.setBackgroundColor(Color.TRANSPARENT);

        relativeLayout.addView(closeIcon);

        // ── Row 1 — main icons along the bottom edge ──────────────────────
        int rule[] = {RelativeLayout.ALIGN_PARENT_BOTTOM};

        // Row one splits the width into five equal slots and six gaps of 5% width. Slots 0 and 4
        // hold the arrows and slots 1–3 hold entries 0–2. Example with width 1080: xGroup 54, slot
        // (1080 − 324) / 5 = 151.
        int xGroup = 5*themeConfig.width/(100);
        int iconSize1 = (themeConfig.width - 6*xGroup)/5;
        int iconWidth=iconSize1;
        // 100 * size / 100 leaves the height equal to the width, so the icons are square.
        int iconHeight=100*iconSize1/100;

        int i=1;
        // Slot i starts at i*slot + (i+1)*gap. With the example that gives 259, 464 and 669 for i
        // = 1..3, and 54 and 874 for the two arrows; 874 + 151 ends one pixel short of 1080
        // because of integer division.
        IconParams params = createNormalIconConfig(iconWidth, iconHeight, (iconWidth*i)+((i+1)*xGroup), 0, rule);
        // Each entry is added only if the list is long enough, so a short or empty list leaves
        // icon slots blank while both arrows are still added.
        if (entries.size() > 0) relativeLayout.addView(LauncherUtils.createIconView(ctx, activity, entries.get(0), params, params.iconShape, appPrefs, themeConfig.isPreview));
        i = 2;
        params = createNormalIconConfig(iconWidth, iconHeight, (iconWidth*i)+((i+1)*xGroup), 0, rule);
        if (entries.size() > 1) relativeLayout.addView(LauncherUtils.createIconView(ctx, activity, entries.get(1), params, params.iconShape, appPrefs, themeConfig.isPreview));
        i = 3;
        params = createNormalIconConfig(iconWidth, iconHeight, (iconWidth*i)+((i+1)*xGroup), 0, rule);
        if (entries.size() > 2) relativeLayout.addView(LauncherUtils.createIconView(ctx, activity, entries.get(2), params, params.iconShape, appPrefs, themeConfig.isPreview));

        relativeLayout.addView(createIconView(ctx, iconWidth, iconHeight, themeConfig.color, xGroup, 0, 180));
        relativeLayout.addView(createIconView(ctx, iconWidth, iconHeight, themeConfig.color, (4*iconWidth)+(5*xGroup), 0, 0));


        // ── Row 2 — smaller icons above the bottom row

        int rule2[] = {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL};

        // Row two icons are 90% of a row-one slot: 90 * 151 / 100 = 135. With CENTER_HORIZONTAL in
        // the rules, the x values below are offsets from the centred position, so each positive x
        // has a mirrored negative x.
        int iconSize =  (90 * iconWidth) / 100;

        iconHeight=100*iconSize/100;
        iconWidth =iconSize;

        // Two small-icon heights above the bottom edge, −270 in the example.
        int posY = 2 * (-iconHeight) + 0;

        // Inner pair offset 6/5 of a gap plus one icon: 324/5 = 64, +135 = 199 to either side;
        // entries 3 and 4 take ±199.
        int xPos = ((6*xGroup/5)+iconWidth);
        params = createSmallIconConfig(iconWidth, iconHeight, xPos, posY, rule2);
        if (entries.size() > 3) relativeLayout.addView(LauncherUtils.createIconView(ctx, activity, entries.get(3), params, params.iconShape, appPrefs, themeConfig.isPreview));

        xPos = ((-xGroup*6/5)-iconWidth);
        params = createSmallIconConfig(iconWidth, iconHeight, xPos, posY, rule2);
        if (entries.size() > 4) relativeLayout.addView(LauncherUtils.createIconView(ctx, activity, entries.get(4), params, params.iconShape, appPrefs, themeConfig.isPreview));

        // Outer pair at 2 icons + one gap = 324 to either side, for entries 5 and 6; the −324
        // params built just below are reused for entry 6.
        xPos = ((2*iconWidth)+xGroup);
        params = createSmallIconConfig(iconWidth, iconHeight, xPos, posY, rule2);
        if (entries.size() > 5) relativeLayout.addView(LauncherUtils.createIconView(ctx, activity, entries.get(5), params, params.iconShape, appPrefs, themeConfig.isPreview));

        xPos = ((-2*iconWidth)-xGroup);
        params = createSmallIconConfig(iconWidth, iconHeight, xPos, posY, rule2);
        // With six or fewer entries the method stops here, and the third row is never computed.
        if (entries.size() <= 6) return;
        View view1 =LauncherUtils.createIconView(ctx, activity, entries.get(6), params, params.iconShape, appPrefs, themeConfig.isPreview);
        // Entry 6 is added through LayoutHelper, not relativeLayout.addView, and the returned
        // value becomes the horizontal shift of the third row.
        int rowShift = LayoutHelper.addViewAndScale(relativeLayout, view1, iconWidth, 5, 2);

        // The third row sits another 4/5 icon higher, nudged down by 1/40 icon: −270 − 108 + 3 =
        // −375 in the example.
        posY = posY - (4*iconWidth/5) + iconWidth/40;

        // Entries 7 and 8 mirror each other at ±(gap + rowShift − icon/40). Indices above 8 are
        // never read, so at most nine apps appear.
        xPos = xGroup + rowShift - iconWidth/40;

        params = createSmallIconConfig(iconWidth, iconHeight, xPos, posY, rule2);
        if (entries.size() > 7) relativeLayout.addView(LauncherUtils.createIconView(ctx, activity, entries.get(7), params, params.iconShape, appPrefs, themeConfig.isPreview));

        xPos = (-xGroup) - rowShift + iconWidth/40;

        params = createSmallIconConfig(iconWidth, iconHeight, xPos, posY, rule2);
        if (entries.size() > 8) relativeLayout.addView(LauncherUtils.createIconView(ctx, activity, entries.get(8), params, params.iconShape, appPrefs, themeConfig.isPreview));

    }

    /**
     * Builds row-one icon settings. y is fixed at 0 and the position comes from xPos plus the
     * bottom rule; labels are turned off here.
     */
    public IconParams createNormalIconConfig(int iconWidth, int iconHeight, int xPos, int posY, int[] rule2) {
        IconParams params;
        params = new IconParams();
        params.width = iconWidth;
        params.height = iconHeight;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = themeConfig.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 65;
        params.textSize = themeConfig.textSize;
        params.textColor = "FFFFFF";
        params.typeface = themeConfig.typeface;
        // Theme id and colour repeat the values returned by getItemHeight and getColor. Changing
        // those getters does not change these.
        params.iconShape = 136;
        params.themeColor = "21eda6";
        params.showLabel = false;
        params.x = xPos;
        params.y = 0;
        params.labelPercent = 65;
        params.rules = rule2;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * Same as createNormalIconConfig except for the shape id, the colour and y, which comes from
     * posY.
     */
    public IconParams createSmallIconConfig(int iconWidth, int iconHeight, int xPos, int posY, int[] rule2) {
        IconParams params;
        params = new IconParams();
        params.width = iconWidth;
        params.height = iconHeight;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = themeConfig.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 65;
        params.textSize = themeConfig.textSize;
        params.textColor = "FFFFFF";
        params.typeface = themeConfig.typeface;
        params.iconShape = 25;
        // Eight hex digits in AARRGGBB form: the accent colour prefixed with an alpha byte.
        params.themeColor = "6621eda6";
        params.showLabel = false;
        params.x = xPos;
        params.y = posY;
        params.labelPercent = 65;
        params.rules = rule2;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout content) {
        // Preview renders onto a wallpaper view of exact screen size with a white background and
        // nests the caller's content inside it. Live mode ignores content and uses a plain layout
        // with full width and MATCH_PARENT (−1) height.
        if (themeConfig.isPreview) {
            relativeLayout = WallpaperFactory.build(themeConfig.wallpaper, context, themeConfig.width, themeConfig.height, activity, themeConfig.wallpaperColorIndex);

            RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height);
            relativeLayout.setLayoutParams(rl1);
            relativeLayout.setBackgroundColor(Color.WHITE);
            if (content != null) relativeLayout.addView(content);

        } else {
            relativeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    themeConfig.width, -1);
            relativeLayout.setLayoutParams(rlp);
        }

        // Quarter-width by third-height patterns (270×640 for 1080×1920). The first has only a top
        // rule, so it sits top-left; the second has only a right rule, so it sits top-right.
        TilePatternView view1 = new TilePatternView(context, themeConfig.width/4, themeConfig.height/3);
        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(themeConfig.width/4, themeConfig.height/3);
        view1.setLayoutParams(rl1);
        rl1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        view1.setBackgroundColor(Color.TRANSPARENT);

        if (!themeConfig.isPreview)
            Launcher.homeController.addPageListener(view1);
        relativeLayout.addView(view1);

        MirrorTilePatternView view2 = new MirrorTilePatternView(context, themeConfig.width/4, themeConfig.height/3);
        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(themeConfig.width/4, themeConfig.height/3);
        view2.setLayoutParams(rl2);
        rl2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        view2.setBackgroundColor(Color.TRANSPARENT);

        if (!themeConfig.isPreview)
            Launcher.homeController.addPageListener(view2);
        relativeLayout.addView(view2);

        // Widget is 87% of the width by 20% of the height (939×384 in the example).
        int closeIconSize = (87 * themeConfig.width) / 100;
        int closeIconHeight = (20 * themeConfig.height) / 100;

        RelativeLayout widgetToggle = new WidgetBuilder().createWidget(136, context, activity,
                closeIconSize, closeIconHeight,
                themeConfig.color, themeConfig.typeface, themeConfig.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(closeIconSize, closeIconHeight, widgetToggle, 0, 14);
        // The vertical offset scales with screen width, not height: 7% of 1080 gives 75.6 px.
        widgetToggle.setY(7 * themeConfig.width / 100f);
        // The cast requires WidgetBuilder to return a ToggleStateListener for id 136, or a
        // ClassCastException is thrown. The assignment is made only in live mode.
        if (!themeConfig.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) widgetToggle;

        relativeLayout.addView(widgetToggle);

        // Date widget 3/4 width plus margin by 12% of the height, placed 23% down (441.6 px for
        // 1920).
        RelativeLayout dateWidge = new app.clock.DateWidgetFactory().createDateWidget(136,
                context, activity, (3* themeConfig.width)/4 + themeConfig.margin, (12* themeConfig.height)/100,
                "21eda6", themeConfig.typeface, themeConfig.isPreview);
        GeometryHelper.setBackgroundColorLayout((3* themeConfig.width)/4 + themeConfig.margin, (12* themeConfig.height)/100, 14, dateWidge,0);
        dateWidge.setY((23*themeConfig.height)/100f);

        if (!themeConfig.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidge;
        relativeLayout.addView(dateWidge);

        // Time widget a third of the width plus six margins wide, centred horizontally at 12% of
        // the height. Live mode casts it to TimeWidget, so creator type 41 must yield one.
        View hourMinWidget = new SlidingPanelUtils().createViewForType(41, context, activity,
                (themeConfig.width/3)+(2*themeConfig.margin) +(4*themeConfig.margin), (12* themeConfig.height)/100,
                themeConfig.color, themeConfig.typeface, themeConfig.isPreview);
        RelativeLayout.LayoutParams hms = new RelativeLayout.LayoutParams((themeConfig.width/3)+(2*themeConfig.margin) +(4*themeConfig.margin), (12* themeConfig.height)/100);
        hourMinWidget.setLayoutParams(hms);
        hourMinWidget.setBackgroundColor(Color.TRANSPARENT);
        hms.addRule(RelativeLayout.CENTER_HORIZONTAL);

        hourMinWidget.setY((12*themeConfig.height)/100f);
        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) hourMinWidget;
        relativeLayout.addView(hourMinWidget);

        RelativeLayout relativeLayout1 = relativeLayout;
        Context context1 = context;
        int height = themeConfig.height;
        String color = themeConfig.color;

        // Square gauge 30% of the screen height on each side (576 for 1920), centred in the page
        // and then offset down by 5% of the height.
        int cx = (30*height)/100, cy = (30*height)/100;
        DialView circularGaugeView = new DialView(context1, cx, cy, color, themeConfig.isPreview);
        RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(cx, cy);

        rl3.addRule(RelativeLayout.CENTER_IN_PARENT);

        circularGaugeView.setLayoutParams(rl3);
        circularGaugeView.setBackgroundColor(Color.TRANSPARENT);

        circularGaugeView.setY((5*themeConfig.height)/100f);

        if (!themeConfig.isPreview)
            Launcher.homeController.addPageListener(circularGaugeView);
        boolean animationOn = appPrefs.getAnimationStatus();

        // The spinner matches the dial size, and its pivot at (cx/2, cy/2) is its own centre. The
        // animation flag is read from prefs once, at build time.
        TriangleSpinner circularGaugeAnimatedView = new TriangleSpinner(context1, cx, cy, color, themeConfig.isPreview,animationOn, cx/2f, cy/2f);
        RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams(cx, cy);
        rl4.addRule(RelativeLayout.CENTER_IN_PARENT);

        circularGaugeAnimatedView.setLayoutParams(rl4);
        circularGaugeAnimatedView.setBackgroundColor(Color.TRANSPARENT);

        if (!themeConfig.isPreview) {
            // Unlike the dial, the spinner also registers as a theme listener, in live mode only.
            Launcher.homeController.addPageListener(circularGaugeAnimatedView);
            Launcher.homeController.addThemeListener(circularGaugeAnimatedView);

        }

        // The spinner is nested inside the dial, so its CENTER_IN_PARENT rule centres it on the
        // dial rather than on the page.
        circularGaugeView.addView(circularGaugeAnimatedView);
        relativeLayout1.addView(circularGaugeView);

        if (!themeConfig.isPreview){
            RelativeLayout liveInfoContainer = new RelativeLayout(context);
            // −2 is WRAP_CONTENT. The drawer tab is a fifth of the width by an eighth (216×135 for
            // 1080), centred by left = 540 − 108 = 432.
            ViewUtils.setLayoutSize(-2, -2, liveInfoContainer);
            relativeLayout.addView(liveInfoContainer);

            int width = themeConfig.width /5;
            int panelHeight = themeConfig.width /8;

            int left = (themeConfig.width /2)-(width/2);
            int top = 0;

            LauncherUtils.addDrawerTab(liveInfoContainer, context, width, panelHeight, left, top,  "#21eda6", "#FFFFFF", 90);

        }

        // Icons come from the preview snapshot, the cached global list, or, when the cache is null
        // or empty, a background load. That load calls addIcons later on whatever relativeLayout
        // holds at that moment.
        if (themeConfig.isPreview) { if (appList != null) addIcons(appList); }
        else {
            if (LauncherState.apps != null && LauncherState.apps.size() != 0)
                addIcons(LauncherState.apps);
            else new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        return relativeLayout;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getShadowSize() {
        return 16;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public RelativeLayout getHeaderView() {
        // The local relativeLayout shadows the field, so this overlay page is independent of the
        // main page and of addIcons.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(-1,-1);
        relativeLayout.setLayoutParams(rl1);

        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.setX(0);
        relativeLayout.setY(0);

        // Three pattern views fill the other corners. The mirror pattern sits top-right. The plain
        // and mirror patterns rotated 180° sit bottom-right and bottom-left.
        MirrorTilePatternView view1 = new MirrorTilePatternView(context, themeConfig.width/4, themeConfig.height/3);
        RelativeLayout.LayoutParams rl5 = new RelativeLayout.LayoutParams(themeConfig.width/4, themeConfig.height/3);
        view1.setLayoutParams(rl5);
        rl5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rl5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view1.setBackgroundColor(Color.TRANSPARENT);

        if (!themeConfig.isPreview)
            Launcher.homeController.addPageListener(view1);
        relativeLayout.addView(view1);

        TilePatternView view2 = new TilePatternView(context, themeConfig.width/4, themeConfig.height/3);
        RelativeLayout.LayoutParams rl6 = new RelativeLayout.LayoutParams(themeConfig.width/4, themeConfig.height/3);
        view2.setLayoutParams(rl6);
        rl6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        view2.setBackgroundColor(Color.TRANSPARENT);
        view2.setRotation(180);

        if (!themeConfig.isPreview)
            Launcher.homeController.addPageListener(view2);
        relativeLayout.addView(view2);

        MirrorTilePatternView view3 = new MirrorTilePatternView(context, themeConfig.width/4, themeConfig.height/3);
        RelativeLayout.LayoutParams rl7 = new RelativeLayout.LayoutParams(themeConfig.width/4, themeConfig.height/3);
        view3.setLayoutParams(rl7);
        rl7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        view3.setBackgroundColor(Color.TRANSPARENT);
        view3.setRotation(180);

        if (!themeConfig.isPreview)
            Launcher.homeController.addPageListener(view3);
        relativeLayout.addView(view3);

        // Full-screen weather widget. In live mode it is cast to Refreshable for lifecycle
        // callbacks, so factory id 136 must produce that type.
        RelativeLayout weatherWidge = new app.weather.WeatherWidgetFactory().createWeatherWidget(136,
                context, activity, themeConfig.width, themeConfig.height,
                themeConfig.color, themeConfig.typeface, themeConfig.isPreview,appPrefs);
        ViewUtils2.setSizeAndBackground(themeConfig.width, themeConfig.height, weatherWidge, 0);
        relativeLayout.addView(weatherWidge);

        if (!themeConfig.isPreview)
            Launcher.homeController.addLifecycleListener((Refreshable) weatherWidge);

        // Zigzag panel a third of the width by a quarter, minus margin each way, at top-left and
        // 3% down. The weather text view is nested in it at half its own width in height and
        // lifted by one margin.
        ZigzagView zigzagView = new ZigzagView(context, themeConfig.width /3- themeConfig.margin, themeConfig.width /4- themeConfig.margin);
        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(themeConfig.width /3- themeConfig.margin, themeConfig.width /4- themeConfig.margin);
        zigzagView.setLayoutParams(rl2);
        zigzagView.setBackgroundColor(Color.TRANSPARENT);
        zigzagView.setY((3* themeConfig.height)/100f);

        if (!themeConfig.isPreview)
            Launcher.homeController.addPageListener(zigzagView);

        relativeLayout.addView(zigzagView);

        WeatherView weatherView = new WeatherView(context, (themeConfig.width/3)-themeConfig.margin, (((themeConfig.width/3)-themeConfig.margin)/2), "21eda6", activity,
                themeConfig.isPreview);
        RelativeLayout.LayoutParams weatherLp = new RelativeLayout.LayoutParams((themeConfig.width/3)-themeConfig.margin, (((themeConfig.width/3)-themeConfig.margin)/2));
        weatherView.setLayoutParams(weatherLp);
        weatherLp.addRule(RelativeLayout.CENTER_IN_PARENT);

        weatherView.setBackgroundColor(Color.TRANSPARENT);
        weatherView.setY(-1* themeConfig.margin);

        if (!themeConfig.isPreview)
            Launcher.homeController.addPageListener(weatherView);
        zigzagView.addView(weatherView);

        // Square ring a quarter of the width on a side, centred on the page. Its click handler is
        // set in preview as well as live mode, unlike the paging arrows.
        DottedRingView dottedRingView = new DottedRingView(context, (themeConfig.width /4));
        RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(themeConfig.width /4, themeConfig.width /4);
        dottedRingView.setLayoutParams(rl3);

        rl3.addRule(RelativeLayout.CENTER_IN_PARENT);

        dottedRingView.setBackgroundColor(Color.TRANSPARENT);

        if (!themeConfig.isPreview)
            Launcher.homeController.addPageListener(dottedRingView);

        relativeLayout.addView(dottedRingView);

        dottedRingView.setOnClickListener(new PanelClickListener(this));

        return relativeLayout;
    }

    /**
     * Reads the stored app list on a worker thread and falls back to scanning installed apps via
     * AppLoader when the stored list is null or empty. The result is published through
     * LauncherState.apps, not the task result.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... files) {
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            // The global list is assigned before the emptiness check, so an empty stored list is
            // briefly visible there until the AppLoader result replaces it.
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, appPrefs);
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the load, which is required because addIcons creates
            // and adds views.
            addIcons(LauncherState.apps);
        }
    }

    /**
     * Only context, activity and prefs are fixed here; themeConfig and relativeLayout stay null
     * until setConfig and buildContent run.
     */
    public CircularProgressTheme4(Context context, Activity activity, AppPrefs prefs) {
        this.context = context;
        this.activity = activity;
        this.appPrefs = prefs;
    }
}
