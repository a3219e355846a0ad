/*
 * Builds a fixed-layout launcher home page and returns constant theme values from its getters. The
 * page is a wallpaper-backed or plain RelativeLayout holding a page indicator, date, text, time,
 * meter, weather and battery widgets placed at percentages of the configured size, plus a grid of
 * app icons. setConfig must run first, because buildContent and populateApps read config on every
 * call. buildContent creates pageLayout and then fills it with icons, either at once or after
 * AppListLoadTask has filled LauncherState.apps off the main thread. Outside preview each widget
 * is also handed to Launcher.homeController, as a field or as a lifecycle listener.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.gauge2.MeterWidget;
import app.layout.LayoutHelper;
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
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.WeatherWidgetView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

public final class AppDrawerPage
extends ThemeBase {
    /**
     * Preview-only snapshot of LauncherState.apps taken in setConfig; it stays null outside
     * preview, where buildContent reads LauncherState.apps directly.
     */
    public List<ListEntry> appList;
    /**
     * Root view created by buildContent; populateApps adds into it, so populateApps must not run
     * before buildContent, including when AppListLoadTask finishes.
     */
    public RelativeLayout pageLayout;
    public ThemeConfig config;
    public final Context context;
    public final Activity activity;
    /**
     * Preferences passed through to every icon view, to the weather widget and to the fallback app
     * loader.
     */
    public final AppPrefs themeStyle;

    public AppDrawerPage(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.themeStyle = appPrefs;
    }

    @Override
    public final String getColor() {
        // Hex colour without a leading '#'; getAccentColor returns the same string, and the same
        // value is hard-coded for the weather and battery widgets.
        return "a9a1b8";
    }

    @Override
    public final String getTitle() {
        return "Nature ";
    }

    @Override
    public final int getItemHeight() {
        return 192;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final int getGridGap() {
        return 5;
    }

    @Override
    public final int getItemWidth() {
        return 192;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final void setConfig(ThemeConfig themeConfig) {
        this.config = themeConfig;
        // Only a preview copies the shared list here; a live page picks up LauncherState.apps
        // later, when buildContent runs.
        if (themeConfig.isPreview) {
            this.appList = LauncherState.apps;
        }
    }

    /**
     * Lays out three rows of five slots: fourteen app icons plus the all-apps button in the middle
     * of the first row. With fewer than 14 entries the icons it has no app for are left out.
     */
    public final void populateApps(List<ListEntry> list) {
        // h11 is the horizontal gap, 5% of the page width, so a width of 1000 gives 50; ah is the
        // slot side, and ah1 is ah scaled by 100/100, the same value, so slots are square.
        int width = this.config.width;
        int h11 = width * 5 / 100;
        // One rule array shared by every icon; createIconParams stores this same array in each
        // IconParams rather than a copy.
        int[] ids = {12};
        int ah = ViewHelper.computeIntRatio(h11, 6, width, 5);
        int ah1 = ah * 100 / 100;

        // First row: two icons, the all-apps button, then two more icons
        IconParams iconParams = this.createIconParams(ah, ah1, h11, 0, ids);
        if (list.size() > 0) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(0), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));
        // The second slot's x is two gaps plus one icon width; the lower rows reuse it so
        // their second column lines up.
        int iconX = h11 * 2 + ah;
        iconParams = this.createIconParams(ah, ah1, iconX, 0, ids);
        if (list.size() > 1) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(1), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));

        // Slot n (counting from 0) sits at n*ah + (n+1)*h11; with h11=50 and ah=140 the five x
        // values are 50, 240, 430, 620 and 810, and this third slot holds the all-apps button.
        int iconX2 = ah * 2 + h11 * 3;
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        GeometryHelper.setBackgroundColorLayout(ah, ah1, 12, relativeLayout, 0);
        relativeLayout.setX(iconX2);
        relativeLayout.setY(0);
        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ah, ah1));
        imageView.setImageResource(R.drawable.allapps);
        // -1 is the colour int 0xFFFFFFFF, so the drawable is tinted opaque white; the padding of
        // 15% per side shrinks the image, for example 21 px when ah=140.
        imageView.setColorFilter(-1);
        int imageSize = ah * 15 / 100;
        imageView.setPadding(imageSize, imageSize, imageSize, imageSize);
        relativeLayout.addView(imageView);
        // In preview the button is shown but has no click handler.
        if (!this.config.isPreview) {
            imageView.setOnClickListener(new PageClickListener5(this));
        }
        this.pageLayout.addView(relativeLayout);

        int iconX3 = ah * 3 + h11 * 4;
        iconParams = this.createIconParams(ah, ah1, iconX3, 0, ids);
        // Entries 2 and 3 fill the slots right of the button, so the first row shows only four
        // apps and from here on each list index is one less than its slot number.
        if (list.size() > 2) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(2), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));
        int iconX4 = ah * 4 + h11 * 5;
        iconParams = this.createIconParams(ah, ah1, iconX4, 0, ids);
        if (list.size() > 3) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(3), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));

        // Second row, placed one icon height plus two gaps above the first
        int negHeight = -ah1;
        // Rows go upward with negative y and are spaced by the icon height plus twice
        // config.margin, not by h11; with ah1=140 and margin=10, row two sits at y=-160 and row
        // three at -320.
        int rowY2 = negHeight - this.config.margin * 2;
        iconParams = this.createIconParams(ah, ah1, h11, rowY2, ids);
        if (list.size() > 4) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(4), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));
        iconParams = this.createIconParams(ah, ah1, iconX, rowY2, ids);
        if (list.size() > 5) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(5), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));
        iconParams = this.createIconParams(ah, ah1, iconX2, rowY2, ids);
        if (list.size() > 6) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(6), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));
        iconParams = this.createIconParams(ah, ah1, iconX3, rowY2, ids);
        if (list.size() > 7) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(7), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));
        iconParams = this.createIconParams(ah, ah1, iconX4, rowY2, ids);
        if (list.size() > 8) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(8), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));

        // Third row, above the second
        int rowY3 = negHeight * 2 - this.config.margin * 4;
        // rowY3 is exactly twice rowY2, which keeps the three rows evenly spaced.
        iconParams = this.createIconParams(ah, ah1, h11, rowY3, ids);
        if (list.size() > 9) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(9), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));
        iconParams = this.createIconParams(ah, ah1, iconX, rowY3, ids);
        if (list.size() > 10) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(10), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));
        iconParams = this.createIconParams(ah, ah1, iconX2, rowY3, ids);
        if (list.size() > 11) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(11), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));
        iconParams = this.createIconParams(ah, ah1, iconX3, rowY3, ids);
        if (list.size() > 12) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(12), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));
        iconParams = this.createIconParams(ah, ah1, iconX4, rowY3, ids);
        if (list.size() > 13) this.pageLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(13), iconParams, iconParams.iconShape, this.themeStyle, this.config.isPreview));
    }

    /**
     * Parameters x and y are the slot's width and height, and xi and yi are its position; margin,
     * size, typeface and shape come from config. Each call returns a fresh object, so reassigning
     * iconParams in populateApps never changes views already added.
     */
    public final IconParams createIconParams(int x, int y, int xi, int yi, int[] relativeView) {
        IconParams iconParams = new IconParams();
        iconParams.width = x;
        iconParams.height = y;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        ThemeConfig themeConfig = this.config;
        iconParams.margin = themeConfig.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 60;
        iconParams.iconSize = themeConfig.iconSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = themeConfig.typeface;
        iconParams.iconShape = themeConfig.iconShape;
        // The theme's config.iconStyle is stored as themeColor, while the iconStyle field is fixed
        // to the normal style string.
        iconParams.themeColor = themeConfig.iconStyle;
        iconParams.showLabel = false;
        iconParams.x = xi;
        iconParams.y = yi;
        iconParams.labelPercent = 70;
        iconParams.rules = relativeView;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout pageContent) {
        // Preview draws the configured wallpaper at the full config size, clears its background
        // and nests pageContent inside it. A live page is a plain layout at full width and
        // MATCH_PARENT (-1) height, and pageContent is not used.
        if (this.config.isPreview) {
            this.pageLayout = WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(this.config.width, this.config.height);
            this.pageLayout.setLayoutParams(p1);
            this.pageLayout.setBackgroundColor(Color.TRANSPARENT);
            if (pageContent != null) {
                this.pageLayout.addView(pageContent);
            }
        } else {
            this.pageLayout = new RelativeLayout(this.context);
            this.pageLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        // Drawer tab at the right edge, width/5 wide and width/8 tall at x = width - width/5; at
        // width 1080 it is 216 by 135 px at x 864, coloured with config.color after a '#' is
        // prepended.
        if (!this.config.isPreview) {
            RelativeLayout relativeLayout = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, relativeLayout);
            this.pageLayout.addView(relativeLayout);
            int brightWidth = this.config.width;
            int dullColorWidth = brightWidth / 5;
            int dullColorHeight = brightWidth / 8;
            LauncherUtils.addDrawerTab(relativeLayout, this.context, dullColorWidth, dullColorHeight, brightWidth - dullColorWidth, 0, ViewHelper.newBuilder("#").append(this.config.color).toString(), "#FFFFFF", 180);
        }

        // Page indicator a quarter of the width wide and 2*margin tall, left aligned and pushed
        // down by width/16, which is 67.5 px at width 1080.
        View pageTab = new PageIndicator(this.context, this.config.width / 4, this.config.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.config.width / 4, this.config.margin * 2);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.setMargins(0, 0, 0, 0);
        pageTab.setLayoutParams(layoutParams2);
        pageTab.setBackgroundColor(Color.TRANSPARENT);
        pageTab.setY(this.config.width / 16.0F);
        this.pageLayout.addView(pageTab);

        // Each small widget box is 45% of the width by 10% of the height; the left column starts
        // at 3-4% of the width and the right column at width minus 49%, which is 51%.
        int w0 = this.config.width * 45 / 100;
        int h0 = this.config.height * 10 / 100;
        View clockLabel = new app.clock.DateWidgetFactory().createDateWidget(192, this.context, this.activity, w0, h0, this.config.color, this.config.typeface, this.config.isPreview);
        RelativeLayout.LayoutParams l0 = new RelativeLayout.LayoutParams(w0, h0);
        clockLabel.setLayoutParams(l0);
        clockLabel.setBackgroundColor(Color.TRANSPARENT);
        clockLabel.setY(this.config.height * 9 / 100.0F);
        clockLabel.setX(this.config.width * 3 / 100.0F);
        // The factory must return a DateWidgetView for 192 or this cast throws. Like weather, this
        // registration happens only outside preview.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) clockLabel;
        this.pageLayout.addView(clockLabel);

        RelativeLayout clockView = new app.widget.TextWidgetFactory().createTextWidget(192, this.context, this.activity, w0, h0, this.config.color, this.config.typeface, this.config.isPreview);
        // l0 is the same LayoutParams object the date widget uses, so changing its size or adding
        // rules to it affects both views.
        clockView.setLayoutParams(l0);
        int width = this.config.width;
        clockView.setX(width - width * 49 / 100.0F);
        ViewUtils.setLayoutY(this.config.height * 9, 100.0F, clockView, 0);
        if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) clockView;
        this.pageLayout.addView(clockView);

        RelativeLayout relativeLayout2 = new SlidingPanelUtils().createViewForType(192, this.context, this.activity, w0, h0, this.config.color, this.config.typeface, this.config.isPreview);
        ViewUtils2.setSizeAndBackground(w0, h0, relativeLayout2, 0);
        relativeLayout2.setX(this.config.width * 4 / 100.0F);
        relativeLayout2.setY(this.config.height * 23 / 100.0F);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) relativeLayout2;
        // The meter follows the time widget; the battery view follows the weather widget.
        this.pageLayout.addView(relativeLayout2);

        RelativeLayout meterView = new app.gauge2.MeterWidgetBuilder().createMeterWidget(192, this.context, w0, h0, this.config.typeface, this.config.isPreview);
        ViewUtils.setLayoutSize(w0, h0, meterView);
        int meterWidth = this.config.width;
        meterView.setX(meterWidth - meterWidth * 49 / 100.0F);
        ViewUtils.setLayoutY(this.config.height * 23, 100.0F, meterView, 0);
        if (!config.isPreview) Launcher.homeController.meterWidget = (MeterWidget) meterView;
        this.pageLayout.addView(meterView);

        // The weather and battery rows span 92% of the width from x at 4%, leaving 4% on each
        // side; the widget rows step down through 9%, 23%, 37% and 50% of the height.
        int wideWidth = this.config.width * 92 / 100;
        // Weather and battery use the fixed accent a9a1b8, not config.color.
        RelativeLayout relativeLayout4 = new app.weather.WeatherWidgetFactory().createWeatherWidget(192, this.context, this.activity, wideWidth, h0, "a9a1b8", this.config.typeface, this.config.isPreview, this.themeStyle);
        ViewUtils2.setSizeAndBackground(wideWidth, h0, relativeLayout4, 0);
        relativeLayout4.setX(this.config.width * 4 / 100.0F);
        relativeLayout4.setY(this.config.height * 37 / 100.0F);
        if (!this.config.isPreview) {
            // Weather is registered as a lifecycle listener instead of being stored in a field;
            // the cast throws if the factory returns another type.
            Launcher.homeController.addLifecycleListener((WeatherWidgetView) relativeLayout4);
        }
        this.pageLayout.addView(relativeLayout4);

        RelativeLayout batteryView = new app.battery.BatteryWidgetBuilder().createBatteryWidget(192, this.context, this.activity, wideWidth, h0, "a9a1b8", this.config.typeface, this.config.isPreview);
        ViewUtils.setLayoutSize(wideWidth, h0, batteryView);
        batteryView.setX(this.config.width * 4 / 100.0F);
        batteryView.setBackgroundColor(Color.TRANSPARENT);
        batteryView.setY(this.config.height * 50 / 100.0F);
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) batteryView;
        this.pageLayout.addView(batteryView);

        // Preview uses the snapshot from setConfig. A live page is populated at once when
        // LauncherState.apps already has entries; otherwise the apps are loaded on the AsyncTask
        // thread pool, and populateApps runs from onPostExecute after this method has returned.
        if (this.config.isPreview) {
            this.populateApps(this.appList);
        } else {
            List<ListEntry> apps = LauncherState.apps;
            if (apps != null && apps.size() != 0) {
                this.populateApps(LauncherState.apps);
            } else {
                new AppListLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }

        // Added after the icons, so when they were placed synchronously this second drawer tab is
        // drawn above them; icons that arrive later from AppListLoadTask are drawn above it
        // instead.
        if (!this.config.isPreview) {
            RelativeLayout relativeLayout8 = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, relativeLayout8);
            this.pageLayout.addView(relativeLayout8);
            int brightWidth = this.config.width;
            int dullColorWidth = brightWidth / 5;
            int dullColorHeight = brightWidth / 8;
            LauncherUtils.addDrawerTab(relativeLayout8, this.context, dullColorWidth, dullColorHeight, brightWidth - dullColorWidth, 0, ViewHelper.newBuilder("#").append(this.config.color).toString(), "#FFFFFF", 180);
        }
        return this.pageLayout;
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
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final int getTextSize() {
        return 16;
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
    public final int getIconPadding() {
        return 60;
    }

    @Override
    public final int getLabelSize() {
        return 60;
    }

    @Override
    public final void release() {
    }

    @Override
    public final String getAccentColor() {
        return "a9a1b8";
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
    public final int getShadowSize() {
        return 16;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final int getItemSpacing() {
        return 5;
    }

    /**
     * Fills LauncherState.apps off the main thread and then lays out the icons; as an inner class
     * it holds a reference to the enclosing page until it finishes.
     */
    public final class AppListLoadTask
    extends AsyncTask
    <String, Void, String> {
         @Override
         public final String doInBackground(String ... arrstring) {
             AppDatabase appDatabase = AppDatabase.getInstance();
             Context context = AppDrawerPage.this.context;
             List<ListEntry> list = appDatabase.getAppList(context);
             // The database result is written to the shared LauncherState.apps before it is
             // checked; a null or empty result is then replaced with a fresh scan from AppLoader.
             LauncherState.apps = list;
             if (list == null || list.size() <= 0) {
                 LauncherState.apps = new AppLoader().loadApps(AppDrawerPage.this.context, AppDrawerPage.this.themeStyle);
             }
             // onPostExecute reads LauncherState.apps rather than this return value.
             return null;
         }

         @Override
         public final void onPostExecute(String string) {
             // Runs on the main thread, as AsyncTask does for this callback, so adding views here
             // is allowed; if both sources yielded an empty list, only the all-apps button is
             // added.
             AppDrawerPage.this.populateApps(LauncherState.apps);
         }

         @Override
         public final void onPreExecute() {
         }

         @Override
         public final void onProgressUpdate(Void ... arrvoid) {
         }
     }

}
