/*
 * Builds one launcher page whose content depends on the configured list type and on whether its
 * page index equals launcherConfig.rowCount. On the matching page it builds an AllAppsController,
 * publishes it to the home controller and registers packageReceiver; on a dock page it also wires
 * the shared sliding panel. Other pages only add header content or call release. Package
 * broadcasts refresh the list at once while resumed; otherwise they set preference flags that
 * onResume consumes. pageIndex must be set in onCreate before onCreateView picks a layout, and
 * rootView and context from onCreateView are used by onActivityCreated.
 */
package app.drawer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.fragment.app.FragmentActivity;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import app.allapps.AllAppsController;
import app.util.AppPrefs;
import app.util.LauncherState;

public class AppListFragment extends BackHandlingFragment {	

    public RelativeLayout rootView;
    public FragmentActivity activity;
    public RelativeLayout allAppsLayout;
    public Context context;
	public AppPrefs prefs;
	public AllAppsController listController;
	public int pageIndex;
	
	/**
	 * Static, so it is shared by every instance: any page's onPause or onResume changes what the
	 * receiver sees.
	 */
	public static boolean isResumed;
	
	public static IntentFilter packageFilter;
	static {
		packageFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		packageFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
		// Package broadcasts carry the package name as a package: URI, so the filter needs this
		// scheme to match them.
		packageFilter.addDataScheme("package");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle args = getArguments();
		// Without arguments the page defaults to index 1.
		pageIndex = args != null ? args.getInt("val") : 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The same type-and-rowCount test recurs in onActivityCreated, onDestroy, onResume and the
		// receiver, so any change must be made in all of them. Example: listType DOCK with
		// rowCount 3 gives page 3 the dock layout and pages 0 to 2 fragment_zero.
		if(Launcher.launcherConfig.listType.equals("THEME_APP_LIST_TYPE_DOCK") && Launcher.launcherConfig.rowCount == pageIndex) {
			rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_default_dock, container, false);
		} else if(Launcher.launcherConfig.listType.equals("THEME_APP_LIST_TYPE_SIDE") && Launcher.launcherConfig.rowCount == pageIndex) {
			rootView = (RelativeLayout) inflater.inflate(R.layout.app_list_layout, container, false);
		} else {
			rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_zero, container, false);
		}
		// A null container leaves context null, and onActivityCreated later builds views and registers the
		// receiver with it.
		context = container == null ? null : container.getContext();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		prefs = ((Launcher)getActivity()).prefs;
		if(Launcher.launcherConfig.listType.equals("THEME_APP_LIST_TYPE_DOCK") && Launcher.launcherConfig.rowCount == pageIndex) {
			RelativeLayout dockSeat = (RelativeLayout) rootView.findViewById(R.id.dockSeat);
			dockSeat.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LauncherState.themeConfig.dockHeight));
			
			ImageView upArrow = new ImageView(context);
			// The arrow is a square of twice the theme spacing with a top margin of three
			// spacings; spacing 10 gives a 20 by 20 icon 30 pixels down.
			LayoutParams imageParams = new LayoutParams(LauncherState.themeConfig.spacing*2, LauncherState.themeConfig.spacing*2);
			imageParams.setMargins(0, LauncherState.themeConfig.spacing*3, 0, 0);
			imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			app.layout.LayoutHelper.setIconRule(imageParams, RelativeLayout.ALIGN_PARENT_TOP, upArrow, imageParams, R.drawable.arrow_down);
			// Rotating by 180 turns the arrow_down drawable so that it points up.
			upArrow.setRotation(180);
			dockSeat.addView(upArrow);
	        
			Launcher.slidingPanel = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout_base);
			// Setting the collapsed height to dockHeight leaves only the dock seat showing until
			// the panel is dragged up.
			Launcher.slidingPanel.setPanelHeight(LauncherState.themeConfig.dockHeight);
			Launcher.slidingPanel.setShadowHeight(0);
			
			if (Launcher.slidingPanel != null) {
			    Launcher.slidingPanel.setPanelState(PanelState.COLLAPSED);
			}
			
			allAppsLayout =  (RelativeLayout) rootView.findViewById(R.id.slidingLayoutAllApps);
	        // The list starts invisible, and PanelStateListener fades it in as the panel slides.
	        allAppsLayout.setAlpha(0);
	        
	        RelativeLayout fragmentHomeBase = (RelativeLayout) rootView.findViewById(R.id.fragmentHomeBase);
	        // Touches on the home base go to SwipeTouchListener, which expands this panel from its
	        // scheduleRefresh callback.
	        fragmentHomeBase.setOnTouchListener(new SwipeTouchListener(context));
	        SlidingUpPanelLayout slidingPanel = Launcher.slidingPanel;
	        PanelStateListener panelListener = new PanelStateListener(this, dockSeat);
	        slidingPanel.addPanelSlideListener(panelListener);

			// The dock branch and the side branch share this setup; only the dock branch adds
			// panel wiring and buildContent.
			listController = new AllAppsController(rootView, context, activity);
			if(Launcher.homeController != null) {
				Launcher.homeController.homeView = listController;
			}
			listController.setupViews();
			fragmentHomeBase.addView(Launcher.launcherConfig.buildContent(dockSeat));
			try {
				// A failed registration is only logged, so the matching unregister in onDestroy
				// will also fail and be logged.
				context.registerReceiver(packageReceiver, packageFilter);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		} else if(Launcher.launcherConfig.listType.equals("THEME_APP_LIST_TYPE_SIDE") && Launcher.launcherConfig.rowCount == pageIndex) {
			listController = new AllAppsController(rootView, context, activity);
			if(Launcher.homeController != null) {
				Launcher.homeController.homeView = listController;
			}
			listController.setupViews();
			try {
				context.registerReceiver(packageReceiver, packageFilter);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		} else {
			// This check comes before the index checks, so it takes precedence: with marginTop 0,
			// page 0 gets buildContent(null) instead of the header view.
			if(Launcher.launcherConfig.marginTop == pageIndex) {
				RelativeLayout headerView = Launcher.launcherConfig.buildContent(null);
				if(headerView != null) {
					rootView.addView(headerView);
				}
			} else if(pageIndex == 0) {
				RelativeLayout headerView = Launcher.launcherConfig.getHeaderView();
				if(headerView != null) {
					rootView.addView(headerView);
				}
			} else if(pageIndex == 1) {
				RelativeLayout headerView = Launcher.launcherConfig.getHeaderView();
				if(headerView != null) {
					rootView.addView(headerView);
				}
			} else if(pageIndex == 2) {
				// Page 2 adds no view and only calls release on the config.
				Launcher.launcherConfig.release();
			}
		}
		// Every page, whatever its branch, opens the overlay on a long click.
		rootView.setOnLongClickListener(new LauncherLongClickListener());
	}

	@Override
	public void onDestroy() {
		// This matches the condition in onActivityCreated, so only pages that registered try to unregister. A
		// failure, for example from a receiver that was never registered, is only logged.
		if((Launcher.launcherConfig.listType.equals("THEME_APP_LIST_TYPE_DOCK") && Launcher.launcherConfig.rowCount == pageIndex) || (Launcher.launcherConfig.listType.equals("THEME_APP_LIST_TYPE_SIDE") && Launcher.launcherConfig.rowCount == pageIndex)) {
			try {
				context.unregisterReceiver(packageReceiver);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		isResumed = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		isResumed = true;
		super.onResume();

		if((Launcher.launcherConfig.listType.equals("THEME_APP_LIST_TYPE_DOCK") && Launcher.launcherConfig.rowCount == pageIndex) || (Launcher.launcherConfig.listType.equals("THEME_APP_LIST_TYPE_SIDE") && Launcher.launcherConfig.rowCount == pageIndex)) {
			// While adsEnabled is true, a pending removal only clears adsEnabled and keeps the
			// removed flag. Example: the flag is set and adsEnabled is true, so the first resume
			// clears adsEnabled, and the next resume clears the flag and refreshes.
			if (prefs.getBoolean(R.string.pref_key__is_package_removed, false)) {
				
				if(!LauncherState.adsEnabled) {
					prefs.setPackageRemoved(false);
					listController.refreshApps(true);
				} else {
					LauncherState.adsEnabled = false;
				}
			}
			
			if (prefs.getBoolean(R.string.pref_key__is_package_added, false)) {
				// The flag is cleared before the refresh, and additions refresh with false, unlike
				// removals.
				prefs.putBoolean(R.string.pref_key__is_package_added, false);
				listController.refreshApps(false);
			}
		}
	}
	
	public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)) {
				if(isResumed) {
					// While resumed, a removal refreshes the list now and clears the removed flag.
					if((Launcher.launcherConfig.listType.equals("THEME_APP_LIST_TYPE_DOCK") && Launcher.launcherConfig.rowCount == pageIndex) || (Launcher.launcherConfig.listType.equals("THEME_APP_LIST_TYPE_SIDE") && Launcher.launcherConfig.rowCount == pageIndex)) {
						listController.refreshApps(true);
						prefs.setPackageRemoved(false);
					}
				} else {
					// While paused, nothing refreshes. The flag makes onResume do it on resume.
					prefs.setPackageRemoved(true);
				}
			} else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
				if(isResumed) {
					if((Launcher.launcherConfig.listType.equals("THEME_APP_LIST_TYPE_DOCK") && Launcher.launcherConfig.rowCount == pageIndex) || (Launcher.launcherConfig.listType.equals("THEME_APP_LIST_TYPE_SIDE") && Launcher.launcherConfig.rowCount == pageIndex)) {
						listController.refreshApps(false);
					}
				} else {
					// Unlike the resumed branch, the paused branches do not check the page, but
					// only pages that registered receive these broadcasts.
					prefs.putBoolean(R.string.pref_key__is_package_added, true);
				}
			}
		}
	};
	
	@Override
	public boolean handleBack() {
		
		// An open drawer overlay takes the back press first: its views are removed, it is hidden,
		// and the pager is shown again if the overlay was the folder list.
		if (LauncherState.drawerLayout != null && LauncherState.drawerLayout.getVisibility() == View.VISIBLE) {
			LauncherState.drawerLayout.removeAllViews();
			LauncherState.drawerLayout.setVisibility(View.GONE);
			if(LauncherState.drawerLayout.getTag(R.string.TAG_WHICH_DIALOG) != null && LauncherState.drawerLayout.getTag(R.string.TAG_WHICH_DIALOG).equals("DIALOG_FOLDER_LIST")) {
				if(LauncherState.themeConfig != null) {
					if(LauncherState.themeConfig.viewPager != null) {
						LauncherState.themeConfig.viewPager.setVisibility(View.VISIBLE);
					}
				}
			}
	        return true;
		}
		
		// Back closes the search only when isTestAds is set and a controller exists; otherwise
		// back goes unhandled.
		if(LauncherState.isTestAds && listController != null) {
			listController.closeSearch();
			return true;
		}
        return false;
    }
	
	@Override
	public boolean handleBackFallback() {
		
		// This repeats handleBack's second check without the drawer step.
		if(LauncherState.isTestAds && listController != null) {
			listController.closeSearch();
			return true;
		}
        return false;
    }
}
