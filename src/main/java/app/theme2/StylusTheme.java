/*
 * Builds a non-fullscreen home layout: a square widget at the top centre, a dock of four icons,
 * and a labelled row of four more icons along the bottom. setConfig must run first; in preview the
 * icons come from the LauncherState.apps list captured there. buildContent stores the passed menu
 * as dockLayout and adds the widget, plus a left-edge drawer tab in live mode. It calls placeIcons
 * directly, or after AppLoadTask fills LauncherState.apps. placeIcons writes entries 0 to 3 into
 * dockLayout and 4 to 7 into rootLayout, so buildContent must have set both.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import androidx.activity.WallpaperFactory;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class StylusTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;
    public ThemeConfig config;
    public List<ListEntry> apps;
    /**
     * Holds the menu passed to buildContent. Only preview adds it to rootLayout here, but
     * placeIcons fills it in both modes.
     */
    public RelativeLayout dockLayout;
    public RelativeLayout rootLayout;

    public StylusTheme(@NonNull Context context, @NonNull Activity activity, @NonNull final AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public int getShadowSize() {
        return 30;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initDefaults() {

    }
    @Override
    public boolean isLabelVisible() {
        return true;
    }


    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public int getRowCount() {
        return 0;
    }

    @NonNull
    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }


    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getGridGap() {
        return 3;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @NonNull
    @Override
    public String getColor() {
        return "D87534";
    }

    @NonNull
    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @NonNull
    @Override
    public String getAccentColor() {
        return "D87534";
    }

    @NonNull
    @Override
    public String getTitle() {
        return "Stylus Theme";
    }


    @Override
    public boolean isOverlay() {
        return false;
    }


    @NonNull
    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    /**
     * In preview, apps keeps the list LauncherState.apps refers to now; live mode reads
     * LauncherState.apps at build time instead.
     */
    @Override
    public void setConfig(@NonNull ThemeConfig config) {
        this.config = config;
        if(config.isPreview)
            this.apps = LauncherState.apps;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @NonNull
    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_DOCK";
    }

    @Override
    public int getItemWidth() {
        return 87;
    }

    @Override
    public int getItemHeight() {
        return 68;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Nullable
    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @NonNull
    @Override
    public RelativeLayout buildContent(RelativeLayout menu) {
        // Preview wraps everything in a wallpaper view of the exact frame size and shows the dock
        // inside it. Live mode makes a bare root of frame width and parent height, and only keeps
        // a reference to the dock.
        if(config.isPreview) {
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(layoutParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if(menu!=null) {
                dockLayout = menu;
                rootLayout.addView(menu);
            }
        }
        else {
            rootLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(layoutParams);
            if(menu != null)
                dockLayout = menu;
        }


        // A square widget a quarter of the height, centred horizontally. On a 1000 by 2000 frame
        // it is 500 px, at x = 500 - 250 = 250 and y = 2000/30, about 66.7.
        float stylusW = config.height/4;
        RelativeLayout stylusLayout = new SlidingPanelUtils().createViewForType(11, context, activity, (int)stylusW, (int)stylusW, getAccentColor(), config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground((int)stylusW, (int)stylusW, stylusLayout, 0);
        stylusLayout.setX(config.width/2f-stylusW/2);
        stylusLayout.setY(config.height/30f);
        // Live only. The widget is stored as the controller's timeWidget, so the type-11 view must
        // be a TimeWidget or the cast throws.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) stylusLayout;
        rootLayout.addView(stylusLayout);

        // Preview uses the list captured in setConfig. Live mode uses the cached list when it is
        // non-empty; otherwise AppLoadTask places the icons later on the UI thread.
        if(config.isPreview)
            placeIcons(apps);
        else {
            final List<ListEntry> list = LauncherState.apps;
            if (list != null && list.size() != 0)
                placeIcons(list);
            else {
                AppLoadTask appLoadTask = new AppLoadTask();
                appLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // Drawer tab at the left edge, a third of the way down. On a 1000 by 2000 frame it is 200
        // by 125 at y = 666.
        if(!config.isPreview) {
            RelativeLayout mainMenuLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mainMenuLayout);
            rootLayout.addView(mainMenuLayout);
            int tabWidth = config.width/5;
            int tabHeight = config.width/8;
            int tabY = config.height/3;
            String tabColor = "#D87534";
            String arrowColor = "#FFFFFF";
            int rotation = 0;
            LauncherUtils.addDrawerTab(mainMenuLayout, context, tabWidth, tabHeight, 0, tabY, tabColor, arrowColor, rotation);
        }

        return rootLayout;
    }

    /**
     * Entries 0 to 3 go into the dock and 4 to 7 along the root's bottom edge; with fewer than
     * eight entries the icons are left out.
     */
    public void placeIcons(@NonNull final List<ListEntry> menu) {
        // At least eight entries are needed; a null or shorter list places nothing, not even the
        // dock icons.
        if (menu == null || menu.size() < 8) return;
        int noOfMenuLayout0 = 4;
        // Four icons with five equal gaps across the width. On a 1000 px frame the gap is 60 and
        // each icon is (1000 - 300)/4 = 175.
        int xAxisPadding = config.width*6/100;
        int viewSpacing = xAxisPadding;
        int iconWidth = (config.width - xAxisPadding*(noOfMenuLayout0+1))/noOfMenuLayout0;
        int iconHeight = iconWidth;
        int[] topLabelPosition = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Dock slot k sits at x = gap*(k+1) + iconWidth*k, giving 60, 295, 530 and 765. The last
        // icon ends at 940, leaving a 60 px right margin. Each slot is bottom-aligned, offset by
        // -config.spacing in y, and unlabelled because false is passed.
        IconParams iconParams0 = createIconParams(iconWidth, iconHeight, false, viewSpacing, -config.spacing, topLabelPosition );
        RelativeLayout rel = LauncherUtils.createIconView(context,activity, menu.get(0), iconParams0,iconParams0.iconShape,callbacks,config.isPreview);
        // dockLayout is non-null only if buildContent received a menu.
        dockLayout.addView(rel);

        IconParams iconParams1 = createIconParams(iconWidth, iconHeight, false, viewSpacing*2+iconWidth, -config.spacing, topLabelPosition );
        RelativeLayout rel1 = LauncherUtils.createIconView(context,activity, menu.get(1), iconParams1,iconParams1.iconShape,callbacks,config.isPreview);
        dockLayout.addView(rel1);


        IconParams iconParams2 = createIconParams(iconWidth, iconHeight, false, viewSpacing*3+iconWidth*2, -config.spacing, topLabelPosition );
        RelativeLayout rel2 = LauncherUtils.createIconView(context,activity, menu.get(2), iconParams2,iconParams2.iconShape,callbacks,config.isPreview);
        dockLayout.addView(rel2);


        IconParams iconParams3 = createIconParams(iconWidth, iconHeight, false, viewSpacing*4+iconWidth*3, -config.spacing, topLabelPosition );
        RelativeLayout rel3 = LauncherUtils.createIconView(context,activity, menu.get(3), iconParams3,iconParams3.iconShape,callbacks,config.isPreview);
        dockLayout.addView(rel3);



        int noOfMenuLayout = 4;
        // The same width as the dock icons but 130% as tall: 175 by 227 on a 1000 px frame.
        int iconWidth1 = (config.width - xAxisPadding*(noOfMenuLayout+1))/noOfMenuLayout;
        int iconHeight1 = iconWidth1*130/100;
        int[] bottomLabelPosition = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};

        // Live mode offsets the row by -2% of the height, -40 on 2000 px. Preview instead derives
        // the offset from the height and config.bottomOffset.
        int yAxisPadding = -config.height*2/100;
        int xAxis = viewSpacing;
        int labelHeight = yAxisPadding;
        if(config.isPreview) {
            labelHeight = -config.bottomOffset;
            yAxisPadding = WaveMath.mulDivAdd(config.height, 2, 100, labelHeight);
        }
        // Passing true sets showLabel, so this row shows labels, unlike the dock. Entry 4 starts
        // one gap in, at x = 60 on 1000 px.
        IconParams iconParams4 = createIconParams(iconWidth1, iconHeight1, true, xAxis, yAxisPadding, bottomLabelPosition );
        RelativeLayout rel4 = LauncherUtils.createIconView(context,activity, menu.get(4), iconParams4,iconParams4.iconShape,callbacks,config.isPreview);
        rootLayout.addView(rel4);

        // Entry 5 sits at gap*2 + width, which is 295 on a 1000 px frame; it is added through
        // addViewLinear below.
        xAxis = viewSpacing*2+iconWidth1;
        IconParams iconParams5 = createIconParams(iconWidth1, iconHeight1, true, xAxis, yAxisPadding, bottomLabelPosition );
        RelativeLayout rel5 = LauncherUtils.createIconView(context,activity, menu.get(5), iconParams5,iconParams5.iconShape,callbacks,config.isPreview);

        // adds the icon to the root layout and returns the next x position
        xAxis = GeometryHelper.addViewLinear(rootLayout, rel5, iconWidth1, 2, viewSpacing*3);
        IconParams iconParams6 = createIconParams(iconWidth1, iconHeight1, true, xAxis, yAxisPadding, bottomLabelPosition );
        RelativeLayout rel6 = LauncherUtils.createIconView(context,activity, menu.get(6), iconParams6,iconParams6.iconShape,callbacks,config.isPreview);

        // Entries 6 and 7 take their x from the values addViewLinear returns. Entry 7 is then
        // added directly.
        xAxis = GeometryHelper.addViewLinear(rootLayout, rel6, iconWidth1, 3, viewSpacing*4);
        IconParams iconParams7 = createIconParams(iconWidth1, iconHeight1, true, xAxis, yAxisPadding, bottomLabelPosition );
        RelativeLayout rel7 = LauncherUtils.createIconView(context,activity, menu.get(7), iconParams7,iconParams7.iconShape,callbacks,config.isPreview);
        rootLayout.addView(rel7);
    }

    /**
     * Fills icon settings for both rows. isFixedRatio becomes showLabel; shape 3 and the accent
     * colour are fixed; the icon fills 97% of its box; text uses config.textSize. It reads config,
     * so setConfig must have run.
     */
    public IconParams createIconParams(int width, int height, boolean isFixedRatio, int xAxis, int yAxis, @NonNull int[] aligmentRule ) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.spacing;
        iconParams.widthPercent = 97;
        iconParams.heightPercent = 97;
        iconParams.iconPercent = 70;
        iconParams.textSize = config.textSize;
        iconParams.textColor = getTextColor();
        iconParams.typeface = config.typeface;
        iconParams.iconShape = 3;
        iconParams.themeColor = getAccentColor();
        iconParams.showLabel = isFixedRatio;
        iconParams.x = xAxis;
        iconParams.y = yAxis;
        iconParams.labelPercent = 80;
        iconParams.rules = aligmentRule;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * Runs on the thread pool to fill LauncherState.apps, then places the icons on the UI thread.
     * It uses this theme's context, callbacks and current layouts.
     */
    public class AppLoadTask extends AsyncTask<String, Void, Void> {

        public AppLoadTask() {
        }

        @Override
        public Void doInBackground(String[] param) {
            // A null or empty database result falls back to AppLoader. Either way the list is
            // shared through the static LauncherState.apps for later builds.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if(list ==null || list.size() <=0)
                LauncherState.apps = new AppLoader().loadApps(context,callbacks);
            return null;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(final Void[] values) {

        }

        @Override
        public void onPostExecute(Void result) {
            // If the loaded list has fewer than eight entries, placeIcons returns and no icons
            // appear.
            placeIcons(LauncherState.apps);
        }

    }


    @Override
    public void release() {

    }
}
