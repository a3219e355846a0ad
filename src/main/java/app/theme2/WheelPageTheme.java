/*
 * Builds a full-screen launcher home page around a radial menu, with quick settings in the centre,
 * a clock near the top left, a weather widget, a page indicator at the bottom and, from addIcons,
 * a ring of up to eight app icons plus two labelled corner icons. setConfig must run before
 * buildContent, which creates root and then calls addIcons either at once or after
 * WheelAppLoadTask completes. Widgets are registered with Launcher.homeController only outside
 * preview, and the drawer tab is added only there.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.RadialMenuView;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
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
import app.weather.Refreshable;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class WheelPageTheme extends ThemeBase {
	 
	public Context context;
	public Activity activity;
	public final AppPrefs callbacks;
	
	/**
	 * Assigned by setConfig and read by every layout step; buildContent dereferences it, so
	 * setConfig must come first.
	 */
	public ThemeConfig settings;
	public List<ListEntry> items;
	
	/**
	 * Recreated by each buildContent; addIcons adds the radial menu, the corner icons and the
	 * drawer tab to it, and every call adds new views without removing earlier ones.
	 */
	public RelativeLayout root;

	public WheelPageTheme(Context context, Activity activity,AppPrefs callbacks) {
		this.context = context;
		this.activity = activity;
		this.callbacks = callbacks;
	}

	@Override
    public void setConfig(ThemeConfig config) {
		settings = config;

		// Preview draws from LauncherState.shortcutList; slots past the end of a shorter list
		// stay empty.
		if (settings.isPreview) {
			//create app list preview
			items = LauncherState.shortcutList;
		}
	}


	/**
	 * Requires root from createHomePage. Reads items 0 to 9; with fewer than ten entries the
	 * slots past the end get no icon, while the menu still comes.
	 */
	public void addIcons(List<ListEntry> items){
		// count sets the number of ring slots and matches the eight entries in colors below.
		int count = 8;
		float sliceAngle = ViewHelper.solveLinear(count, 2.5f, 360.0f, count);
		
		boolean isPreview=settings.isPreview;
		// The menu is square at 38% of the page height, for example 380 on a page 1000 tall, and
		// is raised by 7% of the height above the bottom.
		int size=settings.height*38/100;
		String[] colors = { "#f8cb6d", "#f09545", "#d3545a", "#80203f", "#83d7ac", "#7fced8", "#5ab1df", "#21537e"};
		RadialMenuView radialMenu = new RadialMenuView(context, size, size,sliceAngle, colors, isPreview);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size,size);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		radialMenu.setLayoutParams(params);
		radialMenu.setBackgroundColor(Color.TRANSPARENT);
		radialMenu.setY(-settings.height*7/100.0f);  
		if (!settings.isPreview) {
			Launcher.homeController.addPageListener(radialMenu);
		}
		root.addView(radialMenu);

		// With size 380: center is 190, iconSize about 6.33, and outerRadius 190 minus 6.33 =
		// 183.67 because size/2 is integer division; innerRadius is 183.67 minus 101.33 = 82.33,
		// and iconRadius is 50.67 + 82.33 - 6.33 = 126.67.
		float center = size/2.0f;
		float iconSize = size/60.0f;
		float outerRadius = size/2-iconSize;
		float innerRadius = outerRadius-16.0f*iconSize;
		//icons sit midway between the outer and inner ring
		float iconRadius = (outerRadius-innerRadius)/2.0f+innerRadius-iconSize;

		// itemAngle is 360 over the eight slots; startPosition makes the ring read from item 2,
		// since items 0 and 1 become the corner icons.
		float itemAngle = 45;
		int startPosition = 2;

		//arrow
		int arrowIconSize=size/60*12;

		// arrowIconSize divides before multiplying, so 380/60 gives 6, and times 12 that is 72;
		// the empty rules leave only x and y to place the ring icons.
		int[] arrowIconRules = new int[0];
		
		// i indexes items from 2 while j counts slots 0 to 7, so at most items 2 to 9 are read.
		for (int i = startPosition , j = 0; j <count ; i++, j++) {
			 // Each slot steps 45 degrees back from 67.5, plus a 1.125 offset: j 0 gives 68.625, j
			 // 1 gives 23.625 and j 7 gives -246.375.
			 double angle = itemAngle/40.0f + (90.0f - j*itemAngle - itemAngle/2.0f);
			 double radians = AngleMath.toRadians(angle, angle, angle, 3.141592653589793, 180.0);

			 int x = (int) GeometryHelper.sinOffset(radians, iconRadius, iconRadius, iconRadius, center, center, center);
			 int y = (int) WaveMath.cosScaleOffset(radians, iconRadius, iconRadius, iconRadius, center, center, center);

	        // Subtracting half of arrowIconSize (36 when it is 72) turns the computed point into
	        // the icon's top-left corner.
	        int finalX = x-(arrowIconSize/2);//center one icon width
	        int finalY = y-(arrowIconSize/2);//center one icon height
			
			IconParams arrowIconParams=createIconParams(arrowIconSize,arrowIconSize, 100, 70,false,finalX,finalY, 5, "26000000", arrowIconRules);
			// Stops at the first missing item, so that slot and every later one stay without an
			// icon.
			if (items.size() <= i) break;
			RelativeLayout arrowIcon = LauncherUtils.createIconView(context, activity, items.get(i), arrowIconParams, arrowIconParams.iconShape, callbacks, settings.isPreview);
			radialMenu.addView(arrowIcon);
		}
		
		//first row
		int roleIconWidth = settings.width/7+(int)iconSize;
		int roleIconHeight=roleIconWidth*142/100;
		int[] roleIconRules=new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
	    // Unlike the ring icons these show labels, take settings.labelSize as the shape argument
	    // and sit in the bottom corners with a two-margin inset.
	    IconParams roleIconRow1Left=createIconParams(roleIconWidth, roleIconHeight,100,70,true,settings.margin*2, -settings.margin*2, settings.labelSize, settings.themeColor, roleIconRules);
		// Each corner icon has its own guard, so a one-item list still gets the left icon.
		if (items.size() > 0) {
			RelativeLayout roleIcon1 = LauncherUtils.createIconView(context, activity, items.get(0), roleIconRow1Left, roleIconRow1Left.iconShape, callbacks, settings.isPreview);
			root.addView(roleIcon1);
		}
			
		roleIconRules=new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_RIGHT};
		IconParams roleIconRow1Right = createIconParams(roleIconWidth, roleIconHeight,100,70,true, -settings.margin*2, -settings.margin*2, settings.labelSize, settings.themeColor,roleIconRules);
		if (items.size() > 1) {
			RelativeLayout roleIcon2 = LauncherUtils.createIconView(context, activity, items.get(1), roleIconRow1Right, roleIconRow1Right.iconShape, callbacks, settings.isPreview);
			root.addView(roleIcon2);
		}

		// On the live page the tab's x is the width minus its own one-fifth width, and its y sits
		// just above the middle: 500 minus 45 = 455 at height 1000.
		if (!settings.isPreview) {		
			RelativeLayout widgetLayout = new RelativeLayout(context);
			ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, widgetLayout);
			root.addView(widgetLayout);
			int animViewWidth=settings.width/5;
			int animViewHeight=settings.width/8;
			int animViewX = settings.width-(settings.width/5);
			int animViewY=settings.height/2-settings.height/22;
			LauncherUtils.addDrawerTab(widgetLayout,context, animViewWidth,animViewHeight,animViewX,animViewY,"#84D1BD",  "#FFFFFF",180);
		}
	}
	
	/**
	 * showDots is stored as showLabel and textColor as themeColor. The textColor field is always
	 * "FFFFFF".
	 */
	public IconParams createIconParams(int width,int height,int widthPer,int imagePer,boolean showDots,int offsetX,int offsetY,int labelSize, String textColor,int[] rules){
		// Builds a new IconParams per call; iconStyle ends up as settings.iconStyle and
		// iconPercent is fixed at 70.
		IconParams param=new IconParams();
		param.width=width;
		param.height=height;
		param.iconStyle="ICON_DESIGN_NORMAL_STYLE";
		param.margin=settings.margin;
		param.widthPercent=100;
		param.heightPercent=100;
		param.iconPercent=70;
		param.iconStyle=settings.iconStyle;
		param.textColor="FFFFFF";
		param.typeface=settings.typeface;
		param.iconShape=labelSize;
		param.themeColor=textColor;
		param.showLabel=showDots;
		param.x=offsetX;
		param.y=offsetY;
		param.labelPercent=80;
		param.rules=rules;
		param.clickable=true;
		param.longClickable=true;
		return param;
	}
	
	/*------THEME SETTINGS------*/
	@Override public int getMarginTop() {
		// Constant answers that ignore settings; this theme reports a visible header and an
		// overlay, while SidePageTheme reports neither.
		return 0;
	}	
	@Override public RelativeLayout getHeaderView() {
		return null;
	}	
	@Override public String getListType() {
		return "THEME_APP_LIST_TYPE_SIDE";
	}	
    @Override public boolean isFullScreen(){
		return true;
	}	
	@Override public boolean isScrollable() {
		return true;
	}
	@Override public boolean isLabelVisible() {
		return true;
	}	
	@Override public int getTextSize() {
		return 16;
	}	
	@Override public String getTextColor() {
		return "FFFFFF";
	}		
	@Override public String getFontPath() {
		return "fonts/Metropolis-Light.otf";
	}		
	@Override public int getRowCount() {
		return 1;
	}	
	@Override public boolean isBackEnabled() {
		return true;
	}
	@Override public String getColor() {
		return "84D1BD";
	}
	@Override public boolean isHeaderHidden() {
		return false;
	}
	@Override public int getColumnCount() {
		return 2;
	}		
	@Override public int getGridGap() {
		return 3;
	}	
	@Override public boolean isOverlay() {
		return true;
	}	
	@Override public int getItemSpacing() {
		return 0;
	}
	@Override public int getItemWidth() {
		return 38;
	}
	@Override public int getItemHeight() {
		return 2;
	}
	@Override public int getMaxWidth() {
		return 100;
	}	
	@Override public int getMaxHeight() {
		return 100;
	}	
	@Override public int getIconSize() {
		return 100;
	}	
	@Override public int getIconShape() {
		return 0;
	}	
	@Override public int getLabelSize() {
		return 70;
	}	
	@Override public int getShadowSize() {
		return 3;
	}
	@Override public int getIconPadding() {
		return 70;
	}	
	@Override public String getIconStyle() {
		return null;
	}
	@Override public String getTitle() {
		return "";
	}
	@Override public String getAccentColor() {
		return "84D1BD";
	}
	
	/*------THEME RELEASE------*/
	@Override public void release() {
		
	}

			
	/*------THEME INITIALISATION------*/
	@Override public void initDefaults() {
		
	}
	/**
	 * The lifecycle hooks are empty; state is built only in setConfig and buildContent.
	 */
	@Override public void initExtras() {
		
	}
		
	/*------THEME HOMEPAGE------*/
	@Override public RelativeLayout buildContent(RelativeLayout processView) {			
		// Preview builds root from the wallpaper at the exact page size using
		// settings.wallpaperColorIndex and puts processView on it; the live page uses a plain
		// layout that fills its parent's height.
		if (settings.isPreview) {
			//create root layout
			root = androidx.activity.WallpaperFactory.build(this.settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
			RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(settings.width, settings.height);
			root.setLayoutParams(rootParams);
			root.setBackgroundColor(Color.TRANSPARENT);
			if (processView != null) {
				root.addView(processView);
			}
		}
		else {
			root = new RelativeLayout(context);
			RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT);
			root.setLayoutParams(rootParams);
		}
		
		//setting
		int width=settings.height*20/100, height=settings.height*20/100;
		
		//quick settings	
		RelativeLayout quickSettings =new WidgetBuilder().createWidget(3, context, activity, width,height, "84D1BD", settings.typeface,settings.isPreview);
		GeometryHelper.setBackgroundColorLayout(width,height, RelativeLayout.CENTER_IN_PARENT, quickSettings,0);
		quickSettings.setY(-settings.height*12/100.0f);
		if (!settings.isPreview) Launcher.homeController.toggleWidget=(ToggleStateListener)quickSettings;
		root.addView(quickSettings);
	
		//clock
		int widgetWidth=settings.width/4;
		int widgetHeight=settings.height/4;
		RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(23, context, activity, widgetWidth,widgetHeight,"84D1BD", settings.typeface,settings.isPreview);
		// The layout height is the widget height less three margins, while the widget itself was
		// created at the full quarter-height size.
		RelativeLayout.LayoutParams timeWidgetparams = new RelativeLayout.LayoutParams(widgetWidth,widgetHeight-(settings.margin*3));
		timeWidget.setLayoutParams(timeWidgetparams);
		timeWidget.setBackgroundColor(Color.TRANSPARENT);
		// Placed by absolute offsets of 15% of the width and 4% of the height rather than by
		// layout rules.
		timeWidget.setX(settings.width*15/100.0f);  
		timeWidget.setY(settings.height*4/100.0f);  
		if (!settings.isPreview) Launcher.homeController.timeWidget=(TimeWidget)timeWidget;
		root.addView(timeWidget);
		
		//roundcircle
		widgetWidth=settings.width*2/5;
		// The weather widget is two fifths of the width and a third of that tall, for example 288
		// by 96 on a page 720 wide, moved left by 7% of the width and down by a tenth of the
		// height.
		widgetHeight=widgetWidth/3;
		RelativeLayout roundCircleWidget =new app.weather.WeatherWidgetFactory().createWeatherWidget(7, context, activity, widgetWidth,widgetHeight, settings.themeColor, settings.typeface,settings.isPreview,callbacks);
		GeometryHelper.setBackgroundColorLayout(widgetWidth,widgetHeight, RelativeLayout.ALIGN_PARENT_RIGHT,roundCircleWidget,0);
		roundCircleWidget.setX(-settings.width*7/100.0f);
		roundCircleWidget.setY(settings.height/(float)10);    
		// Registered only outside preview, like the clock and quick-settings fields above.
		if (!this.settings.isPreview) {
			Launcher.homeController.addLifecycleListener((Refreshable) roundCircleWidget);
		}
		root.addView(roundCircleWidget);
		
		//page indicator
		PageIndicator pageIndicator=new PageIndicator(context,settings.width/2,settings.margin*2,2,0,"FFFFFF");
		RelativeLayout.LayoutParams pageIndicatorParams = new RelativeLayout.LayoutParams(settings.width/2,settings.margin*2);
		pageIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicatorParams.setMargins(0,0,0,settings.margin);
		WaveMath.setViewLayoutAndColor(pageIndicator,pageIndicatorParams,"#00000000");
        root.addView(pageIndicator);

		// addIcons runs last because it adds the radial menu to root, which must exist by this
		// point.
		if (settings.isPreview) {
			addIcons(items);
		}
		else {
			// Only null triggers loading. A non-null empty list goes straight to addIcons, which
			// then places no icons.
			if(LauncherState.shortcutList==null){
				//app list
				WheelAppLoadTask appLoadTask=new WheelAppLoadTask();
				// execute() uses AsyncTask's default serial executor, so this load waits behind
				// any other queued AsyncTask.
				appLoadTask.execute();
			}
			else{
				addIcons(LauncherState.shortcutList);
			}
		}
		
		return root;
	}

	/*------Class for loading apps------*/
	public final class WheelAppLoadTask extends AsyncTask<String, Void, String> {
		@Override protected void onPreExecute() {
			
		}
		
		@Override protected String doInBackground(String... args) {
			//load apps
			AppDatabase appdatabase = AppDatabase.getInstance();
			List<ListEntry> apps = appdatabase.getAppList(context);
			LauncherState.apps=apps;
			if(LauncherState.apps==null || LauncherState.apps.size()<=0){
				AppLoader appLoader = new AppLoader();
				LauncherState.apps = appLoader.loadApps(context,callbacks);
			}
			return null;
		}

		@Override protected void onProgressUpdate(Void... progress) {
			
		}
		
		/**
		 * onPostExecute runs on the UI thread, so addIcons may add views here; it passes
		 * LauncherState.apps, the list this task filled.
		 */
		@Override protected void onPostExecute(String result) {
			//load icons
			addIcons(LauncherState.apps);
		}
	}
}
