/*
 * Builds the two pages of a launcher theme. buildContent makes the home page with a dial, mirrored
 * frame views, time, date, toggle and text widgets, a page indicator and app icons, and
 * getHeaderView makes a weather page laid out as its mirror image. setConfig must run first
 * because every builder reads config, and buildContent must set root before populateApps adds
 * icons to it. In preview mode the pages sit on a wallpaper and nothing is registered with
 * Launcher.homeController; in live mode views are registered as listeners and the widgets are
 * stored on the controller. App icons come from LauncherState.apps, which AppLoadTask fills on a
 * thread pool when it is empty.
 */
package app.theme2;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;
import androidx.viewpager.widget.ViewPager;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.frameicon.FrameIconView;
import app.shapes.HomeIconView;
import app.shapes.WeatherIconView;
import app.layout.LayoutHelper;
import paint.AngleMath;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.ui.gauge4.DialView;
import app.ui.gauge4.TriangleSpinner;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.widget.Refreshable;
import app.widget.icons.ChevronView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

/**
 * "Latest hitech" launcher theme: a home page with dials, widgets and an arc of
 * app icons, and a weather page.
 */
public final class LatestThemePage extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Its animation status goes to each TriangleSpinner, and it is also handed to icon views, the
     * weather widget and AppLoader.
     */
    public final AppPrefs host;

    /**
     * Set by setConfig and read by every builder and by populateApps, so it must be set before any
     * of them run.
     */
    public ThemeConfig config;
    /**
     * Home page root made by buildContent; populateApps adds its icon panel and bottom row here,
     * so it must not run before buildContent.
     */
    public RelativeLayout root;
    /**
     * Weather page root, replaced on every getHeaderView call.
     */
    public RelativeLayout weatherRoot;
    /**
     * Only filled in preview mode, from LauncherState.apps at setConfig time; live mode reads
     * LauncherState.apps directly.
     */
    public List<ListEntry> apps;
    /**
     * Overwritten by each createIconButton call, so after buildContent it holds the last button
     * made, the unrotated one on the right.
     */
    public ChevronView iconView;

    public LatestThemePage(Context ctx, Activity act, AppPrefs host) {
        this.context = ctx;
        this.activity = act;
        this.host = host;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    /**
     * Makes a square chevron whose side is width, pinned by ALIGN_PARENT_BOTTOM. Before layout its
     * left and top are still 0, so setX and setY act as offsets from the spot the rule gives.
     */
    public final RelativeLayout createIconButton(Context ctx, int width, int height, String color,
                                                 int x, int y, final int rotation) {
        iconView = new ChevronView(ctx, width, width, color);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        iconView.setLayoutParams(params);
        params.addRule(12);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        iconView.setX(x);
        iconView.setY(y);
        iconView.setRotation(rotation);
        // Preview buttons get neither a page listener nor a click handler, so they do nothing when
        // tapped.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(iconView);
        }
        if (!config.isPreview) {
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rotation picks the target page. The unrotated button, on the right in
                    // buildContent, jumps to page rowCount. Any other rotation, such as the 180
                    // degree left button, jumps back to page 0. A null pager means no jump.
                    if (rotation == 0) {
                        ViewPager pager = config.viewPager;
                        if (pager != null) pager.setCurrentItem(rowCount);
                    } else {
                        ViewPager pager2 = config.viewPager;
                        if (pager2 != null) pager2.setCurrentItem(0);
                    }
                }
            });
        }
        return iconView;
    }

    /**
     * The list needs at least 11 entries. Indices 4..10 go on the arc and 0..2 go in the bottom
     * row; a shorter list places no icons.
     */
    public final void populateApps(List<ListEntry> list) {
        if (list == null || list.size() < 11) {
            return;
        }
        int i;
        // The panel is width/2 plus 10% of the width, by 65% of the height. With a 1080 by 1920
        // screen that is 540 + 108 = 648 by 1248.
        int width = (config.width / 2) + ((config.width * 10) / 100);
        int height = (65 * config.height) / 100;
        RelativeLayout shortcutPanel = new RelativeLayout(context);
        ViewUtils2.setSizeAndRules(width, height, shortcutPanel, 11, 15);
        shortcutPanel.setBackgroundColor(Color.TRANSPARENT);
        root.addView(shortcutPanel);
        int i2 = config.spacing;
        // Icon side is a sixth of the width less half the spacing: width 1080 and spacing 10 give
        // 180 - 5 = 175. iconHeight equals it, because the *100/100 cancels out.
        int iconSize = (config.width / 6) - (i2 / 2);
        int iconHeight = (iconSize * 100) / 100;
        // Arc radius: with panel width 648 and spacing 10 it is 648 - 162 - 20 = 466. It is
        // passed, with width and halfHeight, to both offset helpers.
        int xOffset = (width - (width / 4)) - (2 * i2);
        int halfHeight = height / 2;
        // Index into the list for the arc icons. It starts at 4 and reaches 10 after seven steps,
        // so this method places no icon from entry 3.
        int rot = 4;
        // Seven icons on an arc, starting at 195 degrees in 25 degree steps
        for (i = 0; i < 7; i++) {
            // Angles run 195, 220, 245, 270, 295, 320 and 345. AngleMath turns each one into the
            // value the two offset helpers take.
            double a = (i * 25) + 195.0f;
            double angle = AngleMath.toRadians(a, a, a, 3.141592653589793d, 180.0d);
            int marginX = (int) GeometryHelper.sinOffset(angle, (double) xOffset, (double) xOffset, (double) xOffset, width, width, width);
            int marginY = (int) WaveMath.cosScaleOffset(angle, (double) xOffset, (double) xOffset, (double) xOffset, halfHeight, halfHeight, halfHeight);
            int iconSize2 = iconSize / 2;
            IconParams item = new IconParams();
            item.width = iconSize;
            item.height = iconHeight;
            item.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
            item.margin = config.spacing;
            item.widthPercent = 100;
            item.heightPercent = 100;
            item.iconPercent = 60;
            item.textSize = config.accentIndex;
            item.textColor = "FFFFFF";
            item.typeface = config.typeface;
            item.iconShape = 28;
            item.themeColor = config.themeColor;
            item.showLabel = false;
            // Subtracting half the icon size centres each icon on its computed point instead of
            // putting its top-left corner there.
            item.x = marginX - iconSize2;
            item.y = marginY - iconSize2;
            item.labelPercent = 80;
            item.clickable = true;
            item.longClickable = true;
            // Arc icons go into shortcutPanel, so their positions are relative to the panel, not
            // to root.
            shortcutPanel.addView(LauncherUtils.createIconView(context, activity, list.get(rot), item, item.iconShape, host, config.isPreview));
            rot++;
        }

        // Bottom row offset: with width 1080 it is -43 - 180 = -223. The three icons then sit at x
        // -223, 0 and 223, symmetric about the spot the rules give, and all are lifted by three
        // spacings.
        int x = -((config.width * 4) / 100) - (config.width / 6);
        int y = (0 - (config.spacing * 3));
        int gravityFlags = 28;
        // The same array object is stored in all three items, so changing it for one icon changes
        // it for all of them.
        int[] rules = new int[]{12, 14};
        int iconSize3 = (config.width / 6);
        IconParams item = createIconStyle(iconSize3, iconSize3, x, y, rules, gravityFlags);
        root.addView(LauncherUtils.createIconView(context, activity, list.get(0), item, item.iconShape, host, config.isPreview));

        IconParams item2 = createIconStyle(iconSize3, iconSize3, 0, y, rules, gravityFlags);
        root.addView(LauncherUtils.createIconView(context, activity, list.get(1), item2, item2.iconShape, host, config.isPreview));

        int x3 = -x;
        IconParams item3 = createIconStyle(iconSize3, iconSize3, x3, y, rules, gravityFlags);
        root.addView(LauncherUtils.createIconView(context, activity, list.get(2), item3, item3.iconShape, host, config.isPreview));
    }

    /**
     * Fills the style for a bottom-row icon: 95% width and height, 60% icon, shape 28, no label,
     * clickable and long-clickable. Unlike the arc icons, it also carries layout rules.
     */
    public final IconParams createIconStyle(int width, int height, int x, int y, int[] rules, int glowColor) {
        IconParams item = new IconParams();
        item.width = width;
        item.height = height;
        item.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        item.margin = config.spacing;
        item.widthPercent = 95;
        item.heightPercent = 95;
        item.iconPercent = 60;
        item.textSize = config.accentIndex;
        item.textColor = "FFFFFF";
        item.typeface = config.typeface;
        item.iconShape = 28;
        item.themeColor = config.themeColor;
        item.showLabel = false;
        item.x = x;
        item.y = y;
        item.labelPercent = 80;
        item.rules = rules;
        item.clickable = true;
        item.longClickable = true;
        return item;
    }

    @Override
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public final String getAccentColor() {
        // Same hex as getColor and as the literal given to the ring and toggle widgets in
        // buildContent, so a colour change has to touch all of them.
        return "46b4f0";
    }

    @Override
    public final String getColor() {
        return "46b4f0";
    }

    @Override
    public final String getTitle() {
        return "Latest hitech";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getMarginTop() {
        return 1;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final int getShadowSize() {
        return 24;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 8;
    }

    @Override
    public final int getItemHeight() {
        return 56;
    }

    @Override
    public final int getItemSpacing() {
        return 3;
    }

    @Override
    public final int getIconPadding() {
        return 60;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getColumnCount() {
        return 3;
    }

    @Override
    public final int getMaxWidth() {
        return 100;
    }

    @Override
    public final int getMaxHeight() {
        return 100;
    }

    @Override
    public final int getGridGap() {
        return 28;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean isHeaderHidden() {
        return true;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final int getRowCount() {
        return 2;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout content) {
        // The preview root is a full-size wallpaper with the passed content added on top. The live
        // root is a plain layout of screen width and MATCH_PARENT height, and the passed content
        // is not added to it.
        if (config.isPreview) {
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(lp);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (content != null) {
                root.addView(content);
            }
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        RelativeLayout mainContent = root;
        int i2 = config.height;
        String str = config.themeColor;
        // The dial side is 30% of the height: 1920 gives 576.
        int dialSize = (30 * i2) / 100;
        DialView triangles2 = new DialView(context, dialSize, dialSize, str, config.isPreview);
        RelativeLayout.LayoutParams trianglesParams = new RelativeLayout.LayoutParams(dialSize, dialSize);
        // ALIGN_PARENT_RIGHT and CENTER_VERTICAL.
        trianglesParams.addRule(11);
        trianglesParams.addRule(15);
        triangles2.setLayoutParams(trianglesParams);
        triangles2.setBackgroundColor(Color.TRANSPARENT);
        float halfDial = dialSize / 2.0f;
        // Left is still 0 before layout, so setX acts as a translation. A 576 dial is pushed right
        // by 288, and half of it falls past the right edge.
        triangles2.setX(halfDial);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(triangles2);
        }
        // Nested inside the dial and centred with CENTER_IN_PARENT. host.getAnimationStatus() is
        // read only once, at build time.
        TriangleSpinner circularDialog = new TriangleSpinner(context, dialSize, dialSize, str, config.isPreview, host.getAnimationStatus(), halfDial, halfDial);
        RelativeLayout.LayoutParams circularDialogParams = new RelativeLayout.LayoutParams(dialSize, dialSize);
        circularDialogParams.addRule(13);
        circularDialog.setLayoutParams(circularDialogParams);
        circularDialog.setBackgroundColor(Color.TRANSPARENT);
        triangles2.addView(circularDialog);
        // This is the only view here registered as a theme listener as well; the others get page
        // events only.
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(circularDialog);
            Launcher.homeController.addThemeListener(circularDialog);
        }
        if (!config.isPreview) {
            circularDialog.setOnClickListener(new ContextClickListener(context));
        }
        mainContent.addView(triangles2);
        // Frames are a fifth of the height (384 for 1920). The first, mirrored on Y, stays
        // top-left. The second, flipped on both axes and aligned to the bottom, sits bottom-left.
        int frameSize = config.height / 5;
        FrameIconView mapTicks = new FrameIconView(context, frameSize, frameSize, str);
        mapTicks.setLayoutParams(new RelativeLayout.LayoutParams(frameSize, frameSize));
        mapTicks.setRotationY(180.0f);
        mapTicks.setBackgroundColor(Color.TRANSPARENT);
        mainContent.addView(mapTicks);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(mapTicks);
        }

        FrameIconView mapTicks2 = new FrameIconView(context, frameSize, frameSize, str);
        RelativeLayout.LayoutParams mapTicks2Params = new RelativeLayout.LayoutParams(frameSize, frameSize);
        mapTicks2.setLayoutParams(mapTicks2Params);
        mapTicks2.setRotationX(180.0f);
        mapTicks2.setRotationY(180.0f);
        mapTicks2.setBackgroundColor(Color.TRANSPARENT);
        mapTicks2Params.addRule(12);
        mainContent.addView(mapTicks2);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(mapTicks2);
        }
        int i3 = config.width;
        // Label width comes from the screen width: 1080 with spacing 10 gives a span of 890 and a
        // width of 296 + 178 = 474. The height is an eighth, 240.
        int span = (i3 - (i3 / 6)) - config.spacing;
        int width = (span / 3) + (span / 5);
        int height = config.height / 8;
        Typeface typeface = config.typeface;
        String string = context.getResources().getString(R.string.home);
        HomeIconView listener = new HomeIconView(context, width, height, str, typeface, string);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, height);
        listener.setLayoutParams(lp2);
        listener.setBackgroundColor(Color.TRANSPARENT);
        // ALIGN_PARENT_RIGHT, then lowered by a twentieth of the height (96 for 1920).
        lp2.addRule(11);
        listener.setY(config.height / 20);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(listener);
        }
        mainContent.addView(listener);
        int i4 = config.width / 10;
        // Two chevrons a tenth of the width wide. The left one is at x = 108 - 20 = 88 and rotated
        // 180; the right one is at 1080 - (216 - 20) = 884 and unrotated. Both are raised by
        // height/25 (76).
        mainContent.addView(createIconButton(context, i4, config.height, str, i4 - (config.spacing * 2), -(config.height / 25), 180));
        int i5 = config.width / 10;
        mainContent.addView(createIconButton(context, i5, config.height, str, config.width - ((i5 * 2) - (config.spacing * 2)), -(config.height / 25), 0));
        int height2 = (15 * config.height) / 100;
        // The ring side is 15% of the height, 288 for 1920, and the ring is inset three spacings
        // from the left.
        RelativeLayout asteroidRing = new SlidingPanelUtils().createViewForType(37, context, activity, height2, height2, "46b4f0", typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(height2, height2, asteroidRing, 0, 15);
        asteroidRing.setX(config.spacing * 3);
        mainContent.addView(asteroidRing);
        // This cast, and the three like it below, need the factories to return a TimeWidget for
        // 37, a DateWidgetView for 38, a ToggleStateListener for 36 and a Refreshable for 42.
        // Otherwise live mode throws ClassCastException.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) asteroidRing;
        int dateHalf = (18 * config.height) / 100;
        RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(38, context, activity, dateHalf, dateHalf, str, typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(dateHalf, dateHalf, dateWidget, 0);
        dateWidget.setX(config.spacing * 3);
        dateWidget.setY(config.height / 20.0f);
        mainContent.addView(dateWidget);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
        int width2 = (config.width / 3) + config.spacing;
        RelativeLayout toggles = new WidgetBuilder().createWidget(36, context, activity, width2, width2, "46b4f0", typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(width2, width2, 15, toggles, 0);
        // The Y offset is the ring side plus a quarter of it: 288 + 72 = 360 for a 1920 height.
        toggles.setY(height2 + (height2 / 4.0f));
        toggles.setX(config.spacing * 2);
        mainContent.addView(toggles);
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) toggles;

        // The text widget is 14% of the height (268 for 1920), widened by two spacings to 288.
        // setY(-height2) then moves it up by the ring side.
        int width3 = ((config.height * 14) / 100) + (2 * config.spacing);
        int height3 = (config.height * 14) / 100;
        RelativeLayout refresher = new app.widget.TextWidgetFactory().createTextWidget(42, context, activity, width3, height3, str, typeface, config.isPreview);
        RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(width3, height3);
        ViewUtils.setLayoutRule(refresher, lp8, 15, 0);
        refresher.setY(-height2);
        refresher.setX(config.spacing * 2);
        mainContent.addView(refresher);
        if (!config.isPreview) Launcher.homeController.textWidget = (Refreshable) refresher;

        // The indicator is half the width wide and two spacings tall, at the bottom centre. It is
        // raised by an eighth of the height plus two spacings: 240 + 20 = 260 for 1920.
        PageIndicator pageIndicator = new PageIndicator(context, config.width / 2, config.spacing * 2, 3, 1, "FFFFFF");
        RelativeLayout.LayoutParams lp9 = new RelativeLayout.LayoutParams(config.width / 2, config.spacing * 2);
        lp9.addRule(12);
        lp9.addRule(14);
        pageIndicator.setY((-config.height / 8.0f) - (config.spacing * 2));
        pageIndicator.setLayoutParams(lp9);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        mainContent.addView(pageIndicator);

        // Preview uses the list captured in setConfig. Live mode uses LauncherState.apps now, or
        // starts AppLoadTask when that list is null or empty, and then icons appear only after
        // loading ends. A list of 1 to 10 entries places no icons and starts no load.
        if (config.isPreview) {
            populateApps(this.apps);
        } else {
            List<ListEntry> list = LauncherState.apps;
            if (list == null || list.size() == 0) {
                new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                populateApps(LauncherState.apps);
            }
        }
        // Drawer tab, live mode only. It is a fifth of the width (216 for 1080) and an eighth of
        // the width tall. x = 540 - 108 = 432 centres it, and its colour is "#" plus themeColor.
        if (!config.isPreview) {
            RelativeLayout linearLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, linearLayout);
            mainContent.addView(linearLayout);
            int animWidth = config.width / 5;
            LauncherUtils.addDrawerTab(linearLayout, context, animWidth, config.width / 8, (config.width / 2) - (animWidth / 2), 0, ViewHelper.newBuilder("#").append(config.themeColor).toString(), "#FFFFFF", 90);
        }
        return root;
    }

    /**
     * Builds the weather page as a mirror of the home page: the dial hangs off the left edge and
     * the frames sit on the right. The preview wallpaper gets colour index 0 instead of
     * config.wallpaperColorIndex.
     */
    @Override
    public final RelativeLayout getHeaderView() {
        RelativeLayout.LayoutParams lp;
        if (config.isPreview) {
            weatherRoot = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, 0);
            lp = new RelativeLayout.LayoutParams(config.width, config.height);
            weatherRoot.setLayoutParams(lp);
            weatherRoot.setBackgroundColor(Color.TRANSPARENT);
        } else {
            weatherRoot = new RelativeLayout(context);
            weatherRoot.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        RelativeLayout mainContent = weatherRoot;
        int i2 = config.height;
        String str = config.themeColor;
        int dialSize = (30 * i2) / 100;
        DialView triangles = new DialView(context, dialSize, dialSize, str, config.isPreview);
        RelativeLayout.LayoutParams trianglesParams = new RelativeLayout.LayoutParams(dialSize, dialSize);
        trianglesParams.addRule(15);
        triangles.setLayoutParams(trianglesParams);
        triangles.setBackgroundColor(Color.TRANSPARENT);
        // Left is 0 before layout, so -288 for a 576 dial pushes half of it past the left edge.
        triangles.setX(-dialSize / 2.0f);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(triangles);
        }
        float halfDial = dialSize / 2.0f;
        TriangleSpinner circularDialog = new TriangleSpinner(context, dialSize, dialSize, str, config.isPreview, host.getAnimationStatus(), halfDial, halfDial);
        RelativeLayout.LayoutParams circularDialogParams = new RelativeLayout.LayoutParams(dialSize, dialSize);
        circularDialogParams.addRule(13);
        circularDialog.setLayoutParams(circularDialogParams);
        circularDialog.setBackgroundColor(Color.TRANSPARENT);
        triangles.addView(circularDialog);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(circularDialog);
            Launcher.homeController.addThemeListener(circularDialog);
        }
        if (!config.isPreview) {
            // This spinner gets SettingsClickListener, where the home page's spinner gets
            // ContextClickListener.
            circularDialog.setOnClickListener(new SettingsClickListener(context));
        }
        mainContent.addView(triangles);
        int frameSize = config.height / 5;
        FrameIconView mapTicks = new FrameIconView(context, frameSize, frameSize, str);
        RelativeLayout.LayoutParams mapTicksParams = new RelativeLayout.LayoutParams(frameSize, frameSize);
        mapTicks.setLayoutParams(mapTicksParams);
        mapTicks.setBackgroundColor(Color.TRANSPARENT);
        // ALIGN_PARENT_RIGHT; this frame is not flipped, so it mirrors the home page's top-left
        // one.
        mapTicksParams.addRule(11);
        mainContent.addView(mapTicks);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(mapTicks);
        }

        FrameIconView mapTicks2 = new FrameIconView(context, frameSize, frameSize, str);
        RelativeLayout.LayoutParams mapTicks2Params = new RelativeLayout.LayoutParams(frameSize, frameSize);
        mapTicks2.setLayoutParams(mapTicks2Params);
        mapTicks2.setRotationX(180.0f);
        mapTicks2.setBackgroundColor(Color.TRANSPARENT);
        // Flipped on X only and aligned bottom-right.
        mapTicks2Params.addRule(11);
        mapTicks2Params.addRule(12);
        mainContent.addView(mapTicks2);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(mapTicks2);
        }
        int i3 = config.width;
        int span = (i3 - (i3 / 6)) - config.spacing;
        int width = (span / 3) + (span / 5);
        int height = config.height / 8;
        Typeface typeface = config.typeface;
        String string = context.getResources().getString(R.string.weather);
        WeatherIconView listener = new WeatherIconView(context, width, height, str, typeface, string);
        listener.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        listener.setBackgroundColor(Color.TRANSPARENT);
        listener.setY(config.height / 20);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(listener);
        }
        mainContent.addView(listener);
        // The weather widget is given the full config width and height.
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(56, context, activity, config.width, config.height, str, typeface, config.isPreview, host);
        lp = new RelativeLayout.LayoutParams(config.width, config.height);
        ViewUtils.setLayoutRule(weatherWidget, lp, 14, 0);
        mainContent.addView(weatherWidget);
        // width and height are reused for the bottom text: half the width less four spacings (540
        // - 40 = 500) by an eighth of the height, aligned to the bottom with zero offsets.
        width = (config.width / 2) - (4 * config.spacing);
        height = config.height / 8;
        WeatherView text = new WeatherView(context, width, height, str, activity, config.isPreview);
        RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(width, height);
        text.setLayoutParams(txtParams);
        text.setBackgroundColor(Color.TRANSPARENT);
        txtParams.addRule(12);
        text.setGravity(Gravity.CENTER);
        text.setX(0);
        text.setY(0);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(text);
        }
        mainContent.addView(text);
        return weatherRoot;
    }

    /**
     * Inner task that uses the outer page's context and host, then calls its populateApps.
     * buildContent starts it on the thread pool executor.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... startParams) {
            // Stored into LauncherState.apps right away, then replaced by AppLoader's list when
            // the database gives null or nothing. The second assignment runs either way.
            List<ListEntry> loadedApps = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = loadedApps;
            if (loadedApps == null || loadedApps.size() <= 0) {
                loadedApps = new AppLoader().loadApps(context, host);
            }
            LauncherState.apps = loadedApps;
            // The result is not used; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        protected void onProgressUpdate(Void... progressParams) {
        }

        protected void onPostExecute(String count) {
            // This runs on the UI thread, so adding views to root is allowed.
            populateApps(LauncherState.apps);
        }
    }
}
