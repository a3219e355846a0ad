/*
 * Builds a launcher home page in one of two modes chosen by config.isPreview. buildContent creates
 * the root layout (a wallpaper layout in preview, a plain RelativeLayout otherwise), adds date,
 * battery, control-panel and weather widgets, adds a drawer tab outside preview, and then lays out
 * a 13-icon app grid. setConfig must run before buildContent, because buildContent, addAppIcons
 * and buildIconConfig all read config. Outside preview the widgets are also stored on
 * Launcher.homeController. When no app list is cached yet, LoadAppsTask fills LauncherState.apps
 * on a worker thread and adds the icons afterwards to the rootLayout that was already returned.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.weather.WeatherWidget;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class SideAppListPage extends ThemeBase {

	/**
	 * Created by buildContent; addAppIcons appends to it later, including from LoadAppsTask, so
	 * addAppIcons must not run before buildContent.
	 */
	public RelativeLayout rootLayout;
	public ThemeConfig config;

	public final Activity activity;
	public final Context context;
	public final AppPrefs callback;
	/**
	 * Set only by setConfig in preview mode; outside preview the list comes from
	 * LauncherState.apps instead.
	 */
	public List<ListEntry> apps;

	public SideAppListPage(Context context, Activity activity, AppPrefs appPrefs) {
		this.context = context;
		this.activity = activity;
		this.callback = appPrefs;
	}

	@Override
	public final void initDefaults() {

	}

	@Override
	public final void initExtras() {

	}

	@Override
	public final void setConfig(ThemeConfig themeConfig) {
		this.config = themeConfig;

		// Copies the reference LauncherState.apps holds at this moment, so if that field is later
		// reassigned the preview still draws the old list.
		if (config.isPreview == true) {
			this.apps = LauncherState.apps;
		}

	}

	/**
	 * These getters return fixed theme values and none of them reads config. Colors are six hex
	 * digits without a leading '#', unlike the "#007862" strings passed to addDrawerTab.
	 */
	@Override
	public final String getTitle() {
		return "";
	}

	@Override
	public final boolean isScrollable() {
		return false;
	}

	@Override
	public final boolean isFullScreen() {
		return false;
	}

	@Override
	public final String getIconStyle() {
		return "ICON_DESIGN_NORMAL_STYLE";
	}

	@Override
	public final String getAccentColor() {
		return "00ff00";
	}

	@Override
	public final int getIconSize() {
		return 100;
	}

	@Override
	public final int getIconPadding() {
		return 70;
	}

	@Override
	public final int getLabelSize() {
		return 70;
	}

	@Override
	public final int getIconShape() {
		return 0;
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
		return 27;
	}

	@Override
	public final int getTextSize() {
		return 16;
	}

	@Override
	public final int getGridGap() {
		return 41;
	}

	@Override
	public final RelativeLayout buildContent(RelativeLayout container) {

		if (config.isPreview == true) {
			// In preview the root is a wallpaper layout sized exactly config.width by
			// config.height, with a transparent background so the wallpaper shows through.
			rootLayout = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width,
					config.height, activity, config.wallpaperColorIndex);
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					config.width, config.height);
			rootLayout.setLayoutParams(p);
			rootLayout.setBackgroundColor(Color.TRANSPARENT);

			if (container != null)
				rootLayout.addView(container);
		} else {

			// Outside preview the root spans the full parent height and ignores config.height.
			rootLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams containerparams = new RelativeLayout.LayoutParams(
					config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
			rootLayout.setLayoutParams(containerparams);
		}

		// Takes half the width and a tenth of the height; with a 1000x2000 config the date widget
		// is 500x200.
		int dateWidgetWidth = config.width * 50 / (100);
		int dateWidgetHeight = config.height * 10 / (100);
		RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(
				124, context, activity, dateWidgetWidth,
				dateWidgetHeight, "007862", config.typeface, config.isPreview);

		RelativeLayout.LayoutParams dateParam = AngleMath.applyLayoutParams(dateWidgetWidth, dateWidgetHeight, dateWidget);
		dateWidget.setX(config.margin * 2);
		dateParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		dateWidget.setBackgroundColor(Color.TRANSPARENT);
		// Outside preview the factory result for type 124 must be a DateWidgetView, or this cast
		// throws ClassCastException.
		if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;

		int batteryWidgetWidth = config.width * 50 / (100);
		int batteryWidgetHeight = config.height * 10 / (100);
		// The date widget is attached through ViewHelper.addChildView, while the other widgets go
		// through rootLayout.addView.
		ViewHelper.addChildView(rootLayout, dateWidget);
		RelativeLayout batteryWidget = new app.battery.BatteryWidgetBuilder().createBatteryWidget(124, context,
				activity, batteryWidgetWidth, batteryWidgetHeight, "007862", config.typeface,
				config.isPreview);

		RelativeLayout.LayoutParams batteryParam = AngleMath.applyLayoutParams(
				batteryWidgetWidth, batteryWidgetHeight, batteryWidget);
		batteryWidget.setX(config.margin * 2);
		// Both the date and battery widgets are aligned to the parent bottom, so this negative
		// offset of 11% of the height places the battery widget above the date widget. With height
		// 2000 that is y = -220, just clearing the 200-pixel date widget.
		batteryWidget.setY(-((float) config.height * 11 / (float) 100));
		batteryParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		batteryWidget.setBackgroundColor(Color.TRANSPARENT);
		if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) batteryWidget;
		rootLayout.addView(batteryWidget);

		// The control panel is square with a side of a fifth of the height, 400 for a height of
		// 2000. It starts at 55% of the width, x = 550 for a width of 1000.
		int buttonWidth = config.height/5;
		int buttonHeight = buttonWidth;
		SlidingPanelUtils controlPanelScriptFactory = new SlidingPanelUtils();
		RelativeLayout controlPanel = controlPanelScriptFactory.createViewForType(
				119, context, activity, buttonWidth, buttonHeight, "007862",
				config.typeface, config.isPreview);

		RelativeLayout.LayoutParams controlPanelParam = AngleMath.applyLayoutParams(buttonWidth, buttonHeight, controlPanel);
		
		controlPanel.setX(
				config.width * 55 / (float) 100);
		controlPanelParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		controlPanel.setBackgroundColor(Color.TRANSPARENT);
		if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) controlPanel;
		rootLayout.addView(controlPanel);

		// Takes 95% of the width and a ninth of the height, 950x222 for a 1000x2000 config.
		int weatherWidgetWidth = config.width * 95 / (100);
		int weatherWeightHeight = config.height* 1 / (9);
		RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(124, context,
				activity, weatherWidgetWidth, weatherWeightHeight, "007862", config.typeface,
				config.isPreview, callback);
		ViewUtils.setLayoutSize(
				weatherWidgetWidth, weatherWeightHeight, weatherWidget);
		weatherWidget.setX(config.margin * 2);
		float weatherHeightPercent = 100;
		ViewUtils.setLayoutY(config.height * 6, weatherHeightPercent,
				weatherWidget, 0);
		// Outside preview the weather widget must be a WeatherWidget, because it is registered
		// with homeController for lifecycle callbacks.
		if (config.isPreview == false)
			Launcher.homeController.addLifecycleListener(
		(WeatherWidget) weatherWidget);
		rootLayout.addView(weatherWidget);

		if (config.isPreview == false) {

			RelativeLayout imageRoot = new RelativeLayout(context);
			ViewUtils.setLayoutSize(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT, imageRoot);
			rootLayout.addView(imageRoot);

			// The drawer tab is a quarter of the width wide and an eighth of the width tall,
			// placed 4% of the height down: 250x125 at y = 80 for 1000x2000.
			int tabWidth = config.width / 4;
			int tabHeight = config.width / 8;
			int tabY = config.height * 4 / (100);

			LauncherUtils.addDrawerTab(
					imageRoot, context, tabWidth, tabHeight, 0,
					tabY, "#007862", "#FFFFFF",
					Color.TRANSPARENT);
		}

		// Preview uses the list captured in setConfig; with fewer than 13 entries it shows no icons.
		if (config.isPreview == true)
			addAppIcons(this.apps);
		else {
			// A list with 1 to 12 entries takes this branch, so addAppIcons draws nothing and no
			// reload starts. Only a null or empty list triggers LoadAppsTask.
			if (LauncherState.apps != null
					&& LauncherState.apps.size() != 0) {
				List<ListEntry> apps = LauncherState.apps;
				addAppIcons(apps);
			} else {
				// Each buildContent call that finds no apps starts its own task.
				// THREAD_POOL_EXECUTOR lets it run in parallel with other AsyncTasks instead of
				// waiting in the serial queue.
				LoadAppsTask asyncTask = new LoadAppsTask();
				asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}

		return rootLayout;
	}

	@Override
	public final String getListType() {
		return "THEME_APP_LIST_TYPE_SIDE";
	}

	@Override
	public final String getFontPath() {
		return "fonts/FjallaOne-Regular.ttf";
	}

	@Override
	public final int getMarginTop() {
		return 0;
	}

	@Override
	public final boolean isHeaderHidden() {
		return false;
	}

	@Override
	public final RelativeLayout getHeaderView() {
		return null;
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
	public final int getItemSpacing() {
		return 0;
	}

	@Override
	public final int getItemHeight() {
		return 124;
	}

	@Override
	public final int getItemWidth() {
		return 15;
	}

	@Override
	public final String getTextColor() {
		return "FFFFFF";
	}

	@Override
	public final String getColor() {
		return "007862";
	}

	@Override
	public final boolean isLabelVisible() {
		return true;
	}

	@Override
	public final boolean isBackEnabled() {
		return true;
	}

	@Override
	public final boolean isOverlay() {
		return false;
	}

	@Override
	public final void release() {

	}

	// Places the app icons in three rows, anchored to the bottom of the page. With fewer than 13
	// entries it places none.
	public final void addAppIcons(List<ListEntry> listEntries) {
		// The layout below reads indices 0 to 12. This guard keeps shorter lists from throwing
		// IndexOutOfBoundsException.
		if (listEntries == null || listEntries.size() < 13) return;

		// With width 1000, sideMargin = 120, icon width = (1000 - 480) / 3 = 173 after integer
		// division, and height = 173 * 138 / 100 = 238.
		int sideMargin = (config.width * 12) / (100);
		// The same array instance is shared by every IconParams built below.
		int[] removePositions = {RelativeLayout.ALIGN_PARENT_BOTTOM};
		int width = (config.width - (4 * sideMargin)) / (3);
		int height = (width * 138) / (100);
		int xPosition = sideMargin;
		// The first row starts a quarter of the height above the bottom edge, y = -500 for a
		// height of 2000, because every icon is given the ALIGN_PARENT_BOTTOM rule.
		int yPosition = -config.height * 25 / 100;

		IconParams iconConfigScript1 = buildIconConfig(
				width,  height, true, xPosition,
				yPosition, removePositions);
		RelativeLayout iconImageView1 = LauncherUtils.createIconView(context, activity,
				listEntries.get(0), iconConfigScript1, 41,callback, config.isPreview);
		// The first icon is passed to GeometryHelper.addViewLinear rather than rootLayout.addView.
		// Its return value becomes the x used for the second column in all three rows.
		int secondColumnX = GeometryHelper
				.addViewLinear(rootLayout, iconImageView1,
				sideMargin, 2, width);

		IconParams iconConfigScript2 = buildIconConfig(
				width,  height, true, secondColumnX,
				yPosition, removePositions);
		RelativeLayout iconImageView2 = LauncherUtils.createIconView(context, activity,
				listEntries.get(1), iconConfigScript2, 41,callback, config.isPreview);
		rootLayout.addView(iconImageView2);
		// Unlike the second and fourth columns, this x is computed directly: 173 * 2 + 120 * 3 =
		// 706 in the 1000-wide example.
		int thirdColumnX = width * 2 + sideMargin * 3;

		IconParams iconConfigScript3 = buildIconConfig(
				width,  height, true, thirdColumnX,
				yPosition, removePositions);
		RelativeLayout iconImageView3 = LauncherUtils.createIconView(context, activity,
				listEntries.get(2), iconConfigScript3, 41,callback, config.isPreview);
		// The third icon goes through addViewLinear with the width and margin arguments in the
		// opposite order from the first call. The value it returns becomes the fourth column's x.
		int fourthColumnX = GeometryHelper
				.addViewLinear(rootLayout, iconImageView3,
				width, 3, (sideMargin * 4));

		IconParams iconConfigScript4 = buildIconConfig(
				width,  height, true, fourthColumnX,
				yPosition, removePositions);
		RelativeLayout iconImageView4 = LauncherUtils.createIconView(context, activity,
				listEntries.get(3), iconConfigScript4, 41,callback, config.isPreview);
		rootLayout.addView(iconImageView4);

		// Only the first row has this fifth position. The second and third rows reuse the four
		// column x values, so the grid holds 5 + 4 + 4 = 13 icons, which matches the guard above.
		IconParams iconConfigScript5 = buildIconConfig(
				width,  height, true, width * 4 + sideMargin * 5,
				yPosition, removePositions);
		RelativeLayout iconImageView5 = LauncherUtils.createIconView(context, activity,
				listEntries.get(4), iconConfigScript5, 41,callback, config.isPreview);
		rootLayout.addView(iconImageView5);

		// Each new row starts from the previous row's y minus one icon height, adjusted through
		// WaveMath.mulDivAdd with config.height.
		yPosition = WaveMath.mulDivAdd(config.height,2,100,yPosition-height);

		IconParams iconConfigScript6 = buildIconConfig(
				width,  height, true, xPosition,
				yPosition, removePositions);
		RelativeLayout iconImageView6 = LauncherUtils.createIconView(context, activity,
				listEntries.get(5), iconConfigScript6, 41,callback, config.isPreview);
		rootLayout.addView(iconImageView6);

		IconParams iconConfigScript7 = buildIconConfig(
				width,  height, true, secondColumnX,
				yPosition, removePositions);
		RelativeLayout iconImageView7 = LauncherUtils.createIconView(context, activity,
				listEntries.get(6), iconConfigScript7, 41,callback, config.isPreview);
		rootLayout.addView(iconImageView7);

		IconParams iconConfigScript8 = buildIconConfig(
				width,  height, true, thirdColumnX,
				yPosition, removePositions);
		RelativeLayout iconImageView8 = LauncherUtils.createIconView(context, activity,
				listEntries.get(7), iconConfigScript8, 41,callback, config.isPreview);
		rootLayout.addView(iconImageView8);

		IconParams iconConfigScript9 = buildIconConfig(
				width,  height, true, fourthColumnX,
				yPosition, removePositions);
		RelativeLayout iconImageView9 = LauncherUtils.createIconView(context, activity,
				listEntries.get(8), iconConfigScript9, 41,callback, config.isPreview);
		rootLayout.addView(iconImageView9);

		yPosition = WaveMath.mulDivAdd(config.height,2,100,yPosition-height);

		IconParams iconConfigScript10 = buildIconConfig(
				width,  height, true, xPosition,
				yPosition, removePositions);
		RelativeLayout iconImageView10 = LauncherUtils.createIconView(context, activity,
				listEntries.get(9), iconConfigScript10, 41,callback, config.isPreview);
		rootLayout.addView(iconImageView10);

		IconParams iconConfigScript11 = buildIconConfig(
				width,  height, true, secondColumnX,
				yPosition, removePositions);
		RelativeLayout iconImageView11 = LauncherUtils.createIconView(context, activity,
				listEntries.get(10), iconConfigScript11, 41,callback, config.isPreview);
		rootLayout.addView(iconImageView11);

		IconParams iconConfigScript12 = buildIconConfig(
				width,  height, true, thirdColumnX,
				yPosition, removePositions);
		RelativeLayout iconImageView12 = LauncherUtils.createIconView(context, activity,
				listEntries.get(11), iconConfigScript12, 41,callback, config.isPreview);
		rootLayout.addView(iconImageView12);

		IconParams iconConfigScript13 = buildIconConfig(
				width,  height, true, fourthColumnX,
				yPosition, removePositions);
		RelativeLayout iconImageView13 = LauncherUtils.createIconView(context, activity,
				listEntries.get(12), iconConfigScript13, 41,callback, config.isPreview);
		rootLayout.addView(iconImageView13);

	}

	/**
	 * Every icon gets the same fixed style: icon and label at 55%, shape 41, theme color "4a4a4a",
	 * a visible label, and both click and long-click enabled. Only the size, position and rules
	 * come from the arguments.
	 */
	public final IconParams buildIconConfig(
			int width, int height, boolean left, int xPosition, int yPosition, int[] removePositions){

		IconParams iconConfigScript = new IconParams();
		iconConfigScript.width = width;
		iconConfigScript.height = height;
		iconConfigScript.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
		iconConfigScript.margin = config.margin;
		iconConfigScript.widthPercent = 100;
		iconConfigScript.heightPercent = 100;
		iconConfigScript.iconPercent = 55;
		iconConfigScript.textColor = config.textColor;
		// This second assignment replaces the text color written on the line above with
		// config.iconPack.
		iconConfigScript.textColor = config.iconPack;
		iconConfigScript.typeface = config.typeface;
		iconConfigScript.iconShape = 41;
		iconConfigScript.themeColor = "4a4a4a";
		iconConfigScript.showLabel = true;
		iconConfigScript.x = xPosition;
		iconConfigScript.y = yPosition;
		iconConfigScript.labelPercent = 55;
		iconConfigScript.rules = removePositions;
		iconConfigScript.clickable = true;
		iconConfigScript.longClickable = true;
		return iconConfigScript;
	}

	// Reads the app list from the database, falling back to AppLoader when it is empty.
	public final class LoadAppsTask extends AsyncTask<String, Void, String> {

		@Override
		public final void onPreExecute() {
		}

		@Override
		public final void onProgressUpdate(Void[] values) {
		}

		@Override
		public final String doInBackground(String... arg0) {

			// The database list is stored even when it is null or empty, and then replaced below
			// by what AppLoader returns.
			AppDatabase databaseHandler = AppDatabase.getInstance();
			List<ListEntry> applist = databaseHandler.getAppList(context);
			LauncherState.apps = applist;

			if (applist == null
					|| applist.size() <= 0) {
				AppLoader appDataMapper = new AppLoader();
				LauncherState.apps = appDataMapper
						.loadApps(context, callback);
			}

			return null;
		}

		@Override
		public final void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground finishes and reads the shared field
			// rather than a local copy. The icons are therefore laid out from whatever
			// LauncherState.apps holds at that moment, still subject to the 13-entry minimum.
			addAppIcons(LauncherState.apps);
		}

	}

}
