/*
 * Builds a home page as a RelativeLayout tree, and its getter overrides report fixed theme
 * settings. setConfig must run before buildContent, because buildContent reads config throughout
 * and, in preview, uses the app list that setConfig copied. buildContent creates root and adds the
 * date widget, the clock and the page indicator. It then passes an app list to layoutCircle, which
 * places the wheel and the two corner buttons into that same root. When the live page finds
 * LauncherState.apps null or empty, CircleAppLoader fills that shared static list on a pool thread
 * and calls layoutCircle afterwards, so the wheel is then added after the drawer tab. Only the
 * live page registers views with Launcher.homeController.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.WheelView;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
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
import app.wallpaper.WaveMath;

import app.layout.LayoutHelper;
import paint.AngleMath;

import java.util.Arrays;
import java.util.List;

/**
 * Home page with a date widget, a centred clock, a page indicator, a wheel of eight app icons near
 * the bottom and two corner buttons. It reads up to 16 entries of the app list and leaves out the
 * icons it has no entry for.
 */
public final class CircleTheme extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Null until setConfig runs, and every layout method reads it, so setConfig has to come first.
     */
    public ThemeConfig config;
    public final AppPrefs callbacks;
    /**
     * Replaced on each buildContent call; layoutCircle adds into whichever root is current when it
     * runs, including when the loader finishes later.
     */
    public RelativeLayout root;
    /**
     * Assigned only by setConfig in preview; the live page reads LauncherState.apps directly
     * instead.
     */
    public List<ListEntry> apps;

    public CircleTheme(Context context, Activity activity, AppPrefs prefs) {
        this.context = context;
        this.activity = activity;
        this.callbacks = prefs;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // The field keeps the list object held at this moment, so a later load that reassigns
        // LauncherState.apps does not change what a preview lays out.
        if (config.isPreview) this.apps = LauncherState.apps;
    }

    /**
     * Builds into root, so buildContent must set root first. The wheel reads entries 1, 3, ... 15
     * and the corner buttons read 0 and 1. With a shorter list the icons it has no app for are left out.
     */
    public void layoutCircle(List<ListEntry> apps) {
        int itemCount = 8;
        float degrees = ViewHelper.solveLinear(itemCount, 2.5f, 360f, itemCount);
        // With config.height 2000, wheelSize is 760 px (integer arithmetic) and wheelOffset is
        // 140.0 px.
        int wheelSize = 38 * config.height / 100;
        float wheelOffset = 7 * config.height / 100f;
        String[] rimColors = new String[itemCount];
        Arrays.fill(rimColors, "#CCFFFFFF");

        WheelView wheel = new WheelView(context, wheelSize, wheelSize, degrees, rimColors);
        RelativeLayout.LayoutParams wheelParams = new RelativeLayout.LayoutParams(wheelSize, wheelSize);
        wheelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wheelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wheel.setLayoutParams(wheelParams);
        wheel.setBackgroundColor(Color.TRANSPARENT);
        // Before layout getTop() is still 0, so setY works as a translation: the bottom-aligned
        // wheel is lifted by 7% of the height, 140 px in the example.
        wheel.setY(-wheelOffset);
        // Only the live wheel is registered as a page listener with Launcher.homeController; a
        // preview wheel is left out of it.
        if(!config.isPreview)
            Launcher.homeController.addPageListener(wheel);
        root.addView(wheel);

        // With wheelSize 760: center is 380, unit is about 12.67, outerRadius is about 367.33 and
        // midRadius is 190, which is 14 units inside outerRadius.
        float center = wheelSize / 2f;
        float unit = wheelSize / 60f;
        float outerRadius = center - unit;
        float midRadius = outerRadius - unit * 14;
        float iconRadius = ViewUtils2.scaledDifferencePlus(outerRadius, midRadius, 2f, midRadius);

        float stepDeg = 360f / itemCount;

        // The integer division runs first: 760 / 60 = 12, so baseIcon is 144 while unit stays
        // about 12.67; margin 72 then centres each icon on its computed point.
        int baseIcon = 12 * (wheelSize / 60);
        int iconSize = baseIcon;
        int margin = iconSize / 2;

        int appIndex = 1;
        for (int i = 0; i < 8; i++) {
            // spread the icons evenly around the wheel
            double angle = 106f - i * stepDeg - stepDeg / 2f - stepDeg / 8f;
            // With stepDeg 45, the angle is 77.875 degrees for i = 0, then 45 less on each step
            // (32.875, -12.125, ...). That degree value goes to AngleMath.toRadians, and the
            // result feeds both coordinate calls.
            double rad = AngleMath.toRadians(angle, angle, angle, Math.PI, 180.0);


            // These coordinates are in the wheel's own box, because each icon is added to the
            // wheel and not to root.
            double xScaled = GeometryHelper.sinOffset(rad, iconRadius, iconRadius, iconRadius, center, center, center);
            double yScaled = WaveMath.cosScaleOffset(rad, iconRadius, iconRadius, iconRadius, center, center, center);
            // Through createIconConfig these values become themeColor FF7F7F, widthPercent and
            // heightPercent 95, iconShape 5 and showLabel true. The empty rules array leaves
            // placement to x and y.
            String hexColor = "FF7F7F";
            int cornerRadius = 95;
            int cornerSize = 70;
            boolean centered = true;
            int width = iconSize;
            int height = iconSize;
            int posX = (int) xScaled - margin;
            int posY = (int) yScaled - margin;
            int blurRadius = 5;
            int[] rules = new int[0];

            IconParams iconParams = createIconConfig(width, height, cornerRadius, cornerSize, centered, posX, posY, blurRadius, hexColor, rules);

            // The size guard means a list of n entries gets icons only for odd indexes below n;
            // for example, 6 entries give indexes 1, 3 and 5, so three icons. The list must be
            // non-null, since size() is called on it.
            if (apps.size() > appIndex) wheel.addView(LauncherUtils.createIconView(context, activity, apps.get(appIndex),
                iconParams, iconParams.iconStyle, callbacks, config.isPreview));
            appIndex += 2;
        }

        // The cast binds before the multiply: with unit 12.67 this is 12 * 2 = 24, plus half of
        // the truncated iconRadius. buttonHeight comes out equal to buttonSize.
        int buttonSize = (int) unit * 2 + (int) iconRadius / 2;
        int buttonHeight = 100 * buttonSize / 100;
        int[] rules = { RelativeLayout.ALIGN_PARENT_BOTTOM };
        // Left corner button: bottom-aligned, offset by twice config.margin, with widthPercent and
        // heightPercent of 100, iconShape from config.iconShape and themeColor from
        // config.themeColor.
        IconParams btnParams = createIconConfig(buttonSize, buttonHeight, 100, 70, false,
            config.margin * 2, -config.margin * 2, config.iconShape, config.themeColor, rules);
        if (apps.size() > 0) root.addView(LauncherUtils.createIconView(context, activity, apps.get(0), btnParams, btnParams.iconStyle, callbacks, config.isPreview));

        int[] rules2 = { RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT };
        // Right corner button mirrors the left one, using ALIGN_PARENT_RIGHT together with a
        // negative x offset.
        btnParams = createIconConfig(buttonSize, buttonHeight, 100, 70, false,
            -config.margin * 2, -config.margin * 2, config.iconShape, config.themeColor, rules2);
        if (apps.size() > 1) root.addView(LauncherUtils.createIconView(context, activity, apps.get(1), btnParams, btnParams.iconStyle, callbacks, config.isPreview));
    }

    /**
     * Arguments land in fields other than their names suggest: iconShape sets both widthPercent and
     * heightPercent, shadow becomes iconShape and labelColor becomes themeColor.
     */
    public IconParams createIconConfig(int width, int height, int iconShape, int labelSize,
                                        boolean center, int offsetX, int offsetY, int shadow, String labelColor, int[] rules) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        // iconStyle, iconPercent 70, textColor and labelPercent 80 are fixed; margin, iconPadding
        // and typeface are taken from config.
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = iconShape;
        iconParams.heightPercent = iconShape;
        iconParams.iconPercent = 70;
        iconParams.iconPadding = config.iconPadding;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.themeColor = labelColor;
        iconParams.iconShape = shadow;
        iconParams.showLabel = center;
        iconParams.x = offsetX;
        iconParams.y = offsetY;
        iconParams.labelPercent = 80;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout layout) {
        // A preview builds root from the wallpaper at the fixed config size and adds the passed
        // layout first, so it draws under every later child. The live page gets a bare root that
        // is config.width wide and matches its parent's height.
        if (config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(params);
            root.setBackgroundColor(Color.TRANSPARENT);
            if (layout != null) root.addView(layout);
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Sized 17% by 27% of config.height, e.g. 340 by 540 px at height 2000, and moved down by
        // config.margin.
        RelativeLayout dateContainer = new app.clock.DateWidgetFactory().createDateWidget(64, context, activity, 17 * config.height / 100, 27 * config.height / 100, "FF0000", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(17 * config.height / 100, 27 * config.height / 100, RelativeLayout.CENTER_HORIZONTAL, dateContainer, 0);
        dateContainer.setY(config.margin);
        // The cast requires the factory to return a DateWidgetView for this type; the controller
        // keeps it as its dateWidget.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateContainer;
        root.addView(dateContainer);

        // Half the width by a fifth of it, centred, then lifted by height/12; at 1080 by 2000 that
        // is 540 by 216 px, raised about 166.7 px.
        RelativeLayout timeContainer = new SlidingPanelUtils().createViewForType(15, context, activity, config.width / 2, config.width / 5, "FF0000", config.typeface, config.isPreview);
        GeometryHelper.setBackgroundColorLayout(config.width / 2, config.width / 5, RelativeLayout.CENTER_IN_PARENT, timeContainer, 0);
        timeContainer.setY(-config.height / 12f);
        // The cast requires this view to be a TimeWidget; the controller keeps it as its
        // timeWidget.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeContainer;
        root.addView(timeContainer);

        // A bottom-centred strip, half the screen wide and two margins tall, kept one margin above
        // the bottom edge.
        PageIndicator indicator = new PageIndicator(context, config.width / 2, config.margin * 2, 2, 0, "FF0000");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width / 2, config.margin * 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, 0, 0, config.margin);
        WaveMath.setViewLayoutAndColor(indicator, params, "#00000000");
        root.addView(indicator);

        // There are three cases. A preview uses the list from setConfig. A live page with no
        // loaded apps loads them first and lays out in onPostExecute. Otherwise the shared list is
        // laid out at once.
        if (config.isPreview) {
            layoutCircle(apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // waiting in the serial default queue.
            new CircleAppLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            layoutCircle(LauncherState.apps);
        }

        if (!config.isPreview) {
            // The drawer tab sits at the right edge, near mid-height: at 1080 by 2000 it is 216
            // wide with a 135 icon, at x 864 and y 1000 - 90 = 910.
            RelativeLayout bottomLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, bottomLayout);
            root.addView(bottomLayout);
            int width = config.width / 5;
            int iconSize = config.width / 8;
            int y = config.height / 2 - config.height / 22;
            LauncherUtils.addDrawerTab(bottomLayout, context, width, iconSize, config.width - width, y, "#ff0000", "#FFFFFF", 180);
        }

        return root;
    }

    /**
     * Fills the static LauncherState.apps off the main thread and then lays out the wheel. The
     * saved database list is used first; AppLoader.loadApps is the fallback when that list is null
     * or empty.
     */
    public class CircleAppLoader extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {}

        @Override
        public String doInBackground(String... params) {
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {}

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread, as view changes require.
            layoutCircle(LauncherState.apps);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public String getColor() {
        return "FF0000";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getGridGap() {
        return 15;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getItemWidth() {
        return 40;
    }

    @Override
    public int getItemHeight() {
        return 64;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return null;
    }

    @Override
    public String getAccentColor() {
        return "FF0000";
    }

    @Override
    public int getShadowSize() {
        return 1;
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
    public void initDefaults() {}

    @Override
    public void initExtras() {}
}
