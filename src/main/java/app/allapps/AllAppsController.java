/*
 * Drives the app drawer screen. It lays out a search bar, a view-mode toggle, a recent-apps grid,
 * an optional banner ad, and a sectioned list of installed apps with a letter side index.
 * setupViews wires the views once and then starts StartupLoadTask, whose onPostExecute calls
 * applyIconStyle; applyIconStyle calls buildSideIndex to regroup LauncherState.drawerItems into
 * letter sections and then attaches a SectionGridAdapter. refreshApps runs AppsRefreshTask, which
 * rebuilds LauncherState.drawerItems from the package manager in the background, prunes recent and
 * home-screen entries for apps no longer found, and then either restyles the drawer or schedules
 * RecreateTask. Most state is shared through static fields of LauncherState, and the side index
 * scrolls the list by mapping touchY onto the section count.
 */
package app.allapps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.appslistview.AllAppsSearchLayout;
import com.alvaria.hitech.compactlauncher.customkeyboard.CustomKeyboard;
import com.alvaria.hitech.compactlauncher.utils.WrapContentGridLayoutManager;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.util.Adapter;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.util.ThemeScanner;
import app.model.ListEntry;
import app.data.AppDatabase;
import app.sync.AppListSync;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Controller class that manages all apps interaction
 * All the logics related to handling all apps are incorporated here
 */
public final class AllAppsController implements Adapter {
    public final RelativeLayout rootLayout;
    public final Context context;
    public final Activity activity;
    /**
     * Letter sections built by buildSideIndex, in display order. Each element is a HashMap holding
     * SECTION_ALPHABET, ALPHABET_SECTION_INDEX (the drawer position of its first entry) and
     * SECTION_LIST (its AppEntry items).
     */
    public LinkedList sections;
    /**
     * Section letters in first-seen order. Its size is the divisor scrollToTouchY uses, so it has
     * to stay in step with sections and with the side index views.
     */
    public LinkedHashSet sectionKeys;
    public RecyclerView appsRecycler,recentRecycler;
    public WrapContentGridLayoutManager layoutManager;
    public TextView searchHint;
    public ImageView searchIcon, cancelIcon;
    public SectionGridAdapter gridAdapter;
    public AppAdapter tileAdapter;
    public CustomKeyboard keyboard;
    public EditText searchEdit;
    public Typeface typeface;
    /**
     * touchY holds the last y reported by the side index touch listener, in that view's
     * coordinates, and scrollToTouchY reads it.
     */
    public float touchY, swipeStartY;
    public LinearLayout sideIndexLayout, searchBarLayout, settingsLayout, recentAppsLayout;
    public RelativeLayout loadingView;
    public TextView recentAppsTitle;
    public ImageView gridIcon, listIcon, settingsIcon;
    public final AppPrefs launcherSettings;
    /**
     * Both style objects are final and applyIconStyle fills them in place rather than replacing
     * them. listStyle is also handed to the recent apps adapter when setupViews creates it.
     */
    public final IconParams gridStyle = new IconParams(), listStyle = new IconParams();
    public AdView adView;
    /**
     * Recent apps as AppEntry items. loadRecentApps replaces this reference with a new list, and
     * setupViews passes the current one to recentAppsAdapter.
     */
    public AbstractList apps = new ArrayList();
    public ArrayList<AppEntry> items = new ArrayList<>();
    public AppGridAdapter recentAppsAdapter;
    public GestureDetector gestureDetector;
    public TextWatcher searchWatcher;

    /**
     * The activity must be a Launcher, because its prefs are read here. The typeface is taken from
     * LauncherState.themeConfig once, so the theme must be ready before construction.
     */
    public AllAppsController(RelativeLayout rootLayout,  Context context, Activity activity){
        this.rootLayout = rootLayout;
        this.context = context;
        this.activity = activity;
        typeface = LauncherState.themeConfig.typeface;
        launcherSettings = ((Launcher) activity).prefs;
    }

    @Override
    public final void reloadApps() {
        buildSideIndex(LauncherState.drawerItems);
        applyIconStyle();
    }

    @Override
    public final void updateBadges() {
        // Only the visible positions, first through last inclusive, are visited. A position can
        // have no holder, hence the type and null checks.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstPosition; i <= lastPosition; i++) {
            if(appsRecycler.findViewHolderForAdapterPosition(i) instanceof SectionGridAdapter.SectionViewHolder ) {
                SectionGridAdapter.SectionViewHolder holder = (SectionGridAdapter.SectionViewHolder) appsRecycler.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    int childCount = holder.appList.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        if(holder.appList.findViewHolderForAdapterPosition(j) instanceof AppAdapter.TileHolder ) {
                            AppAdapter.TileHolder tileHolder = (AppAdapter.TileHolder) holder.appList.findViewHolderForAdapterPosition(j);
                            // Tiles with no package tag are left untouched. For the others, the
                            // count comes from LauncherState.badgeCounts by package name, and a
                            // missing map or key counts as 0.
                            if(tileHolder != null && tileHolder.tile.getTag(R.string.TAG_APP_PACKAGE_NAME) != null) {
                                String packageName = (String) tileHolder.tile.getTag(R.string.TAG_APP_PACKAGE_NAME);
                                int notificationCount = LauncherState.badgeCounts != null && LauncherState.badgeCounts.get(packageName) != null ? LauncherState.badgeCounts.get(packageName) : 0;
                                // A zero count only clears a badge that is currently shown
                                if (notificationCount == 0) {
                                    if (tileHolder.tile.getIconBadgeCount() > 0) {
                                        tileHolder.tile.setBadgeCount(notificationCount);
                                    }
                                } else {
                                    tileHolder.tile.setBadgeCount(notificationCount);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void refreshApps(boolean changed) {
        // Clears the shared password flag before the drawer is rebuilt in the background.
        LauncherState.isPasswordSet = false;
        new AppsRefreshTask(changed).execute();
    }

    public final void setupViews() {
        // The loading overlay is added on top of rootLayout and stays hidden until one of the
        // tasks shows it.
        loadingView = LauncherUtils.createLoadingView(context, LauncherState.themeConfig.width, LauncherState.themeConfig.spacing, context.getResources().getString(R.string.please_wait), "#80000000", "#FFFFFF");
        rootLayout.addView(loadingView);
        loadingView.setVisibility(View.GONE);
        final LinearLayout linearLayout = rootLayout.findViewById(R.id.allAppsSearchLay);
        // Every size below derives from the theme width. For a width of 1080, the search row is
        // 135 high and the bar is 108 high and 900 minus four spacings wide. The search icon is
        // 121 square with 36 padding, the settings block is 270 wide and each mode icon is 90
        // wide.
        int allAppsSearchLayoutHeight = LauncherState.themeConfig.width / 8;
        linearLayout.getLayoutParams().height = allAppsSearchLayoutHeight;
        searchBarLayout = rootLayout.findViewById(R.id.searchViewBack);
        searchBarLayout.getLayoutParams().width = (5 * LauncherState.themeConfig.width) / 6 - (LauncherState.themeConfig.spacing * 4);
        searchBarLayout.getLayoutParams().height = LauncherState.themeConfig.width / 10;
        String fillHex = ViewHelper.newBuilder("4D").append(LauncherState.themeConfig.themeColor).toString();
        LauncherUtils.setRoundedRectBackground(searchBarLayout, fillHex, LauncherState.themeConfig.themeColor, LauncherState.themeConfig.spacing / 5, 50);
        searchIcon = rootLayout.findViewById(R.id.searchIv);
        int searchIconSize = (allAppsSearchLayoutHeight * 90) / 100;
        searchIcon.getLayoutParams().width = searchIconSize;
        searchIcon.getLayoutParams().height = searchIconSize;
        searchIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        int searchIconPadding = (searchIconSize * 30) / 100;
        searchIcon.setPadding(searchIconPadding, searchIconPadding, searchIconPadding, searchIconPadding);
        settingsLayout = rootLayout.findViewById(R.id.settingBgLay);
        settingsLayout.getLayoutParams().width = LauncherState.themeConfig.width / 4;
        int iconLayoutWidth = LauncherState.themeConfig.width / 12;
        gridIcon = rootLayout.findViewById(R.id.grid_icon_iv);
        gridIcon.getLayoutParams().width = iconLayoutWidth;
        listIcon = rootLayout.findViewById(R.id.list_icon_iv);
        listIcon.getLayoutParams().width = iconLayoutWidth;
        settingsIcon = rootLayout.findViewById(R.id.setting_icon_iv);
        settingsIcon.getLayoutParams().width = iconLayoutWidth;
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#66"), LauncherState.themeConfig.themeColor, settingsIcon);
        settingsIcon.setOnClickListener(new CacheClearListener(this));
        gridIcon.setOnClickListener(new GridTypeListener(this));
        listIcon.setOnClickListener(new ListTypeListener(this));
        searchEdit = rootLayout.findViewById(R.id.appsearchEt);
        // The search field is built in code and added to searchBarLayout, and cancelIcon follows
        // it. Both stay hidden until a search is opened.
        searchEdit = new EditText(context);
        searchEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3.0F));
        searchEdit.setVisibility(View.GONE);
        searchEdit.setId(View.generateViewId());
        searchEdit.setTypeface(typeface);
        searchEdit.setBackgroundResource(android.R.color.transparent);
        searchEdit.setBackgroundColor(Color.TRANSPARENT);
        searchEdit.setTextSize(14);
        searchEdit.setSingleLine(true);
        searchBarLayout.addView(searchEdit);
        cancelIcon = new ImageView(context);
        cancelIcon.setLayoutParams(new LinearLayout.LayoutParams(searchIconSize, searchIconSize, 0.0F));
        cancelIcon.setPadding(searchIconPadding, searchIconPadding, searchIconPadding, searchIconPadding);
        cancelIcon.setImageResource(R.drawable.cancel);
        cancelIcon.setVisibility(View.GONE);
        cancelIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        cancelIcon.setBackgroundColor(Color.TRANSPARENT);
        searchBarLayout.addView(cancelIcon);
        searchHint = rootLayout.findViewById(R.id.appsearchTV);
        searchHint.setTypeface(typeface);
        // The custom keyboard is created only on Nougat and later. Every later use of keyboard in
        // this class sits behind the same check.
        if (LauncherUtils.isAtLeastNougat()) {
            keyboard = new CustomKeyboard(activity, context, R.xml.qwerty_layout);
            keyboard.registerEditText(searchEdit);
        }
        searchEdit.setOnEditorActionListener(new SearchEnterListener());
        AllAppsSearchLayout.setSearchActivity(activity);
        searchIcon.setOnClickListener(new AccountLoadListener(this));
        searchBarLayout.setOnClickListener(new SearchOpenListener(this));
        cancelIcon.setOnClickListener(new SearchClearListener(this));
        sideIndexLayout = rootLayout.findViewById(R.id.sideIndex);
        appsRecycler = rootLayout.findViewById(R.id.app_list_recycler_view);
        appsRecycler.setItemAnimator(null);
        recentAppsLayout=rootLayout.findViewById(R.id.recentApps);
        recentAppsLayout.setVisibility(View.GONE);
        recentAppsTitle = rootLayout.findViewById(R.id.recentAppsTV);
        recentAppsTitle.setText(context.getResources().getString(R.string.recent_apps));
        recentAppsTitle.setTypeface(typeface);
        // The recent apps row is a RecyclerView created in code and placed inside
        // recentAppsLayout, which starts hidden.
        recentRecycler = new RecyclerView(context,null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        recentRecycler.setLayoutParams(layoutParams);
        recentAppsLayout.addView(recentRecycler);
        // This local four-column grid manager serves the recent apps row only. It shadows the
        // layoutManager field, which stays reserved for the main list.
        LinearLayoutManager layoutManager = new WrapContentGridLayoutManager(context, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recentRecycler.setLayoutManager(layoutManager);
        // loadRecentApps has to run before the adapter is built, because it assigns the apps list
        // that is passed into AppGridAdapter.
        loadRecentApps();
        recentAppsAdapter=new AppGridAdapter(context, activity, apps, LauncherState.themeConfig.width, listStyle ,launcherSettings);
        recentRecycler.setAdapter(recentAppsAdapter);
        gestureDetector = new GestureDetector(context,new ScrollGestureListener(this));
        rootLayout.setOnTouchListener(new GestureTouchListener(this));
        // The banner is built only when the preference asks for ads. A second preference picks
        // between the test and the live ad unit id.
        if (launcherSettings.isShowAds()) {
            LinearLayout allAppsAdsLayout = rootLayout.findViewById(R.id.advLayout);
            adView = new AdView(context);
            if(launcherSettings.isShowTestAds()) {
                adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads_test));
            } else {
                adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads));
            }
            allAppsAdsLayout.addView(adView);
            AdRequest build = new AdRequest.Builder().build();
            // Banner height follows the adaptive size for the width in the current orientation.
            AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, LauncherState.themeConfig.width);
            adView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
            adView.loadAd(build);
        }
        // When the user starts dragging the list, the custom keyboard is hidden. If
        // LauncherState.isAdsShown is set, the flag is also cleared and the soft input is toggled
        // with HIDE_IMPLICIT_ONLY.
        appsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (LauncherUtils.isAtLeastNougat()) {
                        keyboard.hideCustomKeyboard();
                    }
                    if(LauncherState.isAdsShown) {
                        LauncherState.isAdsShown = false;
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        }
                    }
                }
            }
        });
        // The first styling pass happens when StartupLoadTask finishes, after setupViews has
        // returned, with the loading overlay shown in the meantime.
        new StartupLoadTask().execute();
    }

    /**
     * Rebuilds the drawer list and repairs stored state after packages change. onPreExecute and
     * onPostExecute run on the main thread, while doInBackground works on
     * LauncherState.drawerItems, LauncherState.apps and the preferences. hasChanges is set only
     * when the home list was rewritten and saved, and it chooses the path taken in onPostExecute.
     */
    public final class AppsRefreshTask extends AsyncTask<String, Void, String> {
        public boolean hasChanges = false;
        public boolean forceRefresh = false;
        /**
         * forceRefresh makes the pruning step run even when the chosen icon pack is still present.
         */
        public AppsRefreshTask(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;

        }

        @Override
        public final void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
            // Layout of the list is suspended while the shared drawer list is rebuilt, and
            // onPostExecute resumes it.
            appsRecycler.suppressLayout(true);
        }

        @Override
        public final String doInBackground(String... params) {
            boolean deleted = false;
            // deleted ends up true when the chosen icon pack is neither the built-in value nor
            // SYSTEM and no scanned theme carries its name. Theme keys are split at the first ##
            // and the name part is compared without case, so a preference of Pack.A matches the
            // key pack.a##Icons and keeps deleted false. With no themes at all, any other pack
            // counts as deleted.
            String iconPack = launcherSettings.getIconPackName();

            ThemeScanner themeScanner = new ThemeScanner();
            HashMap themes = themeScanner.scanThemes(context);

            if(iconPack.equals("com.alvaria.hitech.compactlauncher") || "SYSTEM".equals(iconPack)){
                deleted = false;
            } else if(themes.size() == 0) {
                deleted = true;
            } else {
                Iterator itr = themes.entrySet().iterator();
                deleted = true;
                while (itr.hasNext()) {
                    Map.Entry entry = (Map.Entry) itr.next();
                    String theme = (String)entry.getKey();
                    String themeArr[] = theme.split("##", 2);
                    String iconPackName = themeArr[0];

                    if (iconPackName.toLowerCase().equals(iconPack.toLowerCase())){
                        deleted = false;
                        break;
                    }
                }
            }

            // A missing pack is reset to the built-in one, and the parsed flag is cleared so the
            // icon resolver starts over.
            if (deleted) {
                ThemeScanner.ThemeIconResolver.parsed = false;
                launcherSettings.setIconPackName("com.alvaria.hitech.compactlauncher");
            }
            HashSet<String> keys = new HashSet<String>();
            final Context myContext = context;
            // The shared drawer list is cleared and refilled in place, or created and stored if it
            // is absent, so anything holding LauncherState.drawerItems sees the new contents.
            ArrayList apps = LauncherState.drawerItems;
            if (apps == null) {
                apps = new ArrayList();
                LauncherState.drawerItems = apps;
            }
            else apps.clear();
            keys.clear();
            final PackageManager manager = myContext.getPackageManager();
            final Intent main = new Intent(Intent.ACTION_MAIN, null);
            main.addCategory(Intent.CATEGORY_LAUNCHER);
            final List<ResolveInfo> appList = manager.queryIntentActivities(main, 0);
            AppDatabase appDatabase = AppDatabase.getInstance();
            HashSet<String> hiddenApps = appDatabase.getHiddenApps();
            for (final ResolveInfo info : appList) {
                try {
                    final String packageName = info.activityInfo.packageName;
                    final String activityName = info.activityInfo.name;
                    // keys collects activity##package for every launchable activity, hidden ones
                    // included. It later decides whether an app still exists.
                    keys.add(activityName + "##" + packageName);

                    // Hidden apps still count as installed but are kept out of the drawer.
                    if (hiddenApps != null && hiddenApps.contains(activityName + "##" + packageName)) {
                        continue;
                    }

                    String label = info.activityInfo.loadLabel(manager).toString();
                    // An empty label is replaced with this fixed string, so buildSideIndex files
                    // the entry under Z instead of the . section.
                    if (label.isEmpty()) {
                        label = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
                    }
                    AppEntry appEntry = new AppEntry();
                    appEntry.label = label;
                    appEntry.packageName = packageName;
                    appEntry.activityName = activityName;

                    appEntry.icon = LauncherUtils.loadAppIcon(myContext, activityName, packageName, manager, info);

                    apps.add(appEntry);
                } catch (Exception e) {

                }
            }
            // Sorting matters before buildSideIndex, because a section is opened only the first
            // time its letter is seen.
            Collections.sort(apps, LauncherUtils.appNameComparator);

            AppDatabase db = AppDatabase.getInstance();
            // Pruning runs only when the drawer is non-empty and either a refresh was forced or
            // the icon pack was reset. The non-empty check also guarantees that drawerItems.get(0)
            // works below.
            if (LauncherState.drawerItems != null && LauncherState.drawerItems.size() > 0 && (forceRefresh || deleted)) {
                List<HashMap<String, String>> invalidList = new ArrayList<HashMap<String, String>>();

                // Remove recent app list if uninstalled
                HashSet<String> hiddenSet = db.getHiddenApps();
                // Scans the recent apps for the first entry whose key is no longer among the
                // launchable activities. The break at the end of the body means only that first
                // missing entry is removed on each refresh.
                for (int pos = 0; pos < AllAppsController.this.apps.size(); pos++) {
                    if(keys.contains(((AppEntry) AllAppsController.this.apps.get(pos)).key())){
                        continue;
                    }

                    String currentAppKey = ((AppEntry) AllAppsController.this.apps.get(pos)).key();

                    // The stored string is label##package##activity entries joined by //. It is
                    // rebuilt without the missing key and keeps at most seven valid entries, since
                    // count starts at 1 and stops after 7. Parts that do not split into three
                    // non-blank fields are dropped.
                    String recentApps = launcherSettings.getRecentApps();
                    int count = 1;
                    HashSet<String> existingPackages = new HashSet<>();
                    if (recentApps != null) {
                        String[] appListArr = recentApps.split("//");
                        StringBuilder modifiedList = new StringBuilder();

                        for (String item : appListArr) {
                            String[] details = item.split("##");
                            if (details.length == 3 && details[2] != null && !details[2].isEmpty() && !details[2].trim().equals("") && details[1] != null && !details[1].isEmpty() && !details[1].trim().equals("") && details[0] != null && !details[0].isEmpty() && !details[0].trim().equals("")) {
                                String label = details[0];
                                String packageName = details[1];
                                String activityName = details[2];
                                String key = activityName + "##" + packageName;
                                if (!currentAppKey.equals(key) && count <= 7) {
                                    ViewHelper.appendFour(modifiedList, label, "##", packageName, "##");
                                    modifiedList.append(activityName);
                                    modifiedList.append("//");
                                    existingPackages.add(activityName + "##" + packageName);
                                    count++;
                                }
                            }
                        }

                        // fillRecentApps receives the kept keys, the builder and the hidden set
                        // before the result is saved back to the preferences.
                        AppListSync.fillRecentApps(existingPackages, modifiedList, hiddenSet);
                        launcherSettings.setRecentApps(modifiedList.toString());
                    }
                    break;
                }
                // Remove invalid entry
                if (LauncherState.apps != null) {
                    for (int pos = 0; pos < LauncherState.apps.size(); pos++) {
                        String extra = LauncherState.apps.get(pos).extra;

                        if (extra.equals("ICON")) {

                            if (!keys.contains(LauncherState.apps.get(pos).compositeKey())) {
                                HashMap<String, String> iconList = new HashMap<String, String>();
                                iconList.put("ICON_TYPE", "ICON");
                                iconList.put("INDEX", String.valueOf(pos));
                                iconList.put("TILE_NO",String.valueOf(pos));
                                invalidList.add(iconList);
                            }
                        } else if (LauncherState.apps.get(pos).extra.equals("FOLDER") && LauncherState.apps.get(pos).children != null) {
                            List<ListEntry> childList = LauncherState.apps.get(pos).children;
                            for (int i = 0; i < childList.size(); i++) {
                                // ADD children are removed from the folder, and i steps back so
                                // the element shifted into slot i is not skipped. Removal always
                                // happens before a later child index is recorded, so every INDEX
                                // stays valid for the set call below.
                                if ("ADD".equals(childList.get(i).extra)) {
                                    childList.remove(i);
                                    i--;
                                    continue;
                                }

                                String key = childList.get(i).compositeKey();

                                if (!keys.contains(key)) {
                                    HashMap<String, String> iconList = new HashMap<String, String>();

                                    iconList.put("ICON_TYPE", "FOLDER");
                                    iconList.put("INDEX", String.valueOf(i));
                                    iconList.put("TILE_NO",String.valueOf(pos));
                                    invalidList.add(iconList);
                                }
                            }
                        }
                    }
                }
                keys.clear();
                // Each missing entry is overwritten in place with the first drawer item and keeps
                // its slot; folder children also keep their folder's group. For an ICON record
                // with TILE_NO 3, LauncherState.apps[3] becomes an ICON entry for drawerItems[0].
                // The list is saved and hasChanges is set even when only the icon pack was reset.
                if (LauncherState.apps != null && (invalidList.size() > 0 || deleted)) {
                    String label = LauncherState.drawerItems.get(0).label;
                    String packageName = LauncherState.drawerItems.get(0).packageName;
                    String activityName = LauncherState.drawerItems.get(0).activityName;
                    HashMap<String, String> invalidEntry;
                    ListEntry newItem;
                    for (int pos = 0; pos < invalidList.size(); pos++) {
                        invalidEntry = invalidList.get(pos);
                        int index = Integer.parseInt(invalidEntry.get("TILE_NO"));

                        if ("ICON".equals(invalidEntry.get("ICON_TYPE"))) {
                            newItem = new ListEntry(index, label, packageName, activityName, "ICON", "", null);
                            LauncherState.apps.set(index, newItem);
                        } else if ("FOLDER".equals(invalidEntry.get("ICON_TYPE"))) {
                            newItem = new ListEntry(Integer.parseInt(invalidEntry.get("INDEX")), label, packageName, activityName, "ICON", LauncherState.apps.get(index).group, null);
                            LauncherState.apps.get(index).children.set(Integer.parseInt(invalidEntry.get("INDEX")), newItem);
                        }
                    }
                    List<ListEntry> entryList = LauncherState.apps;
                    db.saveAppList(entryList, context, launcherSettings);
                    hasChanges = true;
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(String type) {
            // After a saved change, the activity is recreated by RecreateTask posted 5 ms later.
            // Otherwise the current drawer items are restyled at once. Layout suppression from
            // onPreExecute is lifted on both paths.
            if (hasChanges) {
                hasChanges = false;
                loadingView.setVisibility(View.GONE);
                new Handler().postDelayed(new RecreateTask(AllAppsController.this), 5L);
            } else {
                applyIconStyle();
                loadingView.setVisibility(View.GONE);
            }
            appsRecycler.suppressLayout(false);
        }
    }

    /**
     * Groups appList by first character and draws one side index letter per group. Letters are
     * upper-cased, any digit maps to #, and an empty label maps to '.'. A new section opens the
     * first time a letter is seen, and later entries join the most recently opened section, so
     * appList must already be grouped by letter. For 9lives, apple, Avocado the sections are # at
     * position 0 and A at position 1, holding two entries.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void buildSideIndex(List<AppEntry> appList) {
        sectionKeys = new LinkedHashSet();
        sections = new LinkedList();

        Pattern p = Pattern.compile("[0-9]");
        HashMap section;
        String alphabet;
        List partContaingApps = null;
        int index = 0;
        if (appList != null) {
            for (int pos = 0; pos < appList.size(); pos++) {
                AppEntry ei = appList.get(pos);
                alphabet = ei.label.isEmpty() ? "." : ei.label.substring(0, 1).toUpperCase();

                if(p.matcher(alphabet).matches()){
                    alphabet = "#";
                }

                if (sectionKeys.add(alphabet)) {
                    partContaingApps = new ArrayList();
                    section = new HashMap();
                    section.put("ALPHABET_SECTION_INDEX", pos);
                    section.put("SECTION_ALPHABET", alphabet);
                    section.put("SECTION_LIST", partContaingApps);
                    // index always equals sections.size() at this point, so the add appends to the
                    // end.
                    sections.add(index, section);
                    index++;
                }

                // partContaingApps can only be null before the first section, and the first entry
                // always opens one.
                if (partContaingApps != null) {
                    partContaingApps.add(ei);
                }
            }
        }
        // Old letters are removed so repeated calls do not stack views. Every letter gets weight
        // 1, giving equal heights, which scrollToTouchY relies on.
        sideIndexLayout.removeAllViews();
        for (int pos = 0; pos < sections.size(); pos++) {
            TextView sectionIndex = new TextView(context);
            section = (HashMap) sections.get(pos);
            alphabet = String.valueOf(section.get("SECTION_ALPHABET"));
            sectionIndex.setText(alphabet);
            sectionIndex.setGravity(Gravity.CENTER);

            ThemeConfig themeConfig = LauncherState.themeConfig;
            LauncherUtils.styleTextView(sectionIndex, 11, themeConfig.textSize, themeConfig.textColor, themeConfig.typeface, Color.TRANSPARENT);
            sectionIndex.setClickable(false);
            sectionIndex.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            sideIndexLayout.addView(sectionIndex);
        }

        // ACTION_DOWN stops ancestors from intercepting so the drag stays on the index, and
        // ACTION_UP releases them. Every event, moves included, records its y and scrolls the
        // list.
        sideIndexLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(final View v, final MotionEvent event) {

                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }

                v.onTouchEvent(event);

                touchY = event.getY();
                AllAppsController.scrollToTouchY(AllAppsController.this);
                return true;
            }
        });
    }

    /**
     * doInBackground returns at once, so the task only shows the overlay. Back on the main thread,
     * it then hides the overlay and runs the first applyIconStyle.
     */
    public final class StartupLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public final void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public final String doInBackground(String... params) {
            return null;
        }

        @Override
        public final void onPostExecute(String type) {
            loadingView.setVisibility(View.GONE);
            applyIconStyle();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Regroups the sections, computes shared icon metrics, and fills gridStyle and listStyle with
     * the same theme values. It then attaches a new single-column manager and SectionGridAdapter
     * for the selected mode. Sizes use the list's measured width, so before the list is measured
     * the padding term is 0.
     */
    public final void applyIconStyle() {
        buildSideIndex(LauncherState.drawerItems);

        appsRecycler.suppressLayout(true);
        int paddingNormalNumerator = 6;
        int paddingNormalDenominator = 100;
        int iconMarginFactor = 5;
        int wordWidthCount = 4;

        int paddingNormal = ((paddingNormalNumerator * appsRecycler.getMeasuredWidth()) / paddingNormalDenominator);
        int iconWidth = ViewHelper.computeIntRatio(paddingNormal, iconMarginFactor, appsRecycler.getMeasuredWidth(), wordWidthCount);
        // Tiles are 1.6 times as tall as they are wide, so an iconWidth of 200 gives an iconHeight
        // of 320.
        int iconHeight = (iconWidth * 160) / 100;
        // This single array object is given to both styles, so a change made through either
        // style's labelLineCounts shows in the other.
        int[] defaultLabelLineCount = new int[1];
        defaultLabelLineCount[0] = 12;

        int labelVisibility = View.VISIBLE;
        int mappingVisibility = View.VISIBLE;

        gridStyle.width = iconWidth;
        gridStyle.height = iconHeight;
        gridStyle.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        ThemeConfig themeConfig = LauncherState.themeConfig;
        int themeReflexLight = themeConfig.spacing;
        gridStyle.spacing = themeReflexLight;

        int themeLabelTextMarginNumerator = 90;
        int themeLabelTextMarginDenominator = 90;
        int themeIconToLabelSpace = themeConfig.textSize;
        String themeIconColor = themeConfig.textColor;
        Typeface themeAppFont = themeConfig.typeface;
        int themeWallpaper = themeConfig.iconShape;
        String themeWallpaperBlur = themeConfig.color;

        gridStyle.widthPercent = themeLabelTextMarginNumerator;
        gridStyle.heightPercent = themeLabelTextMarginDenominator;
        gridStyle.iconPercent = 70;
        gridStyle.labelLineSpacing = 0;
        gridStyle.textSize = themeIconToLabelSpace;
        gridStyle.textColor = themeIconColor;
        gridStyle.typeface = themeAppFont;
        gridStyle.iconShape = themeWallpaper;
        gridStyle.themeColor = themeWallpaperBlur;

        gridStyle.showLabel = true;
        gridStyle.labelVisibility = labelVisibility;
        gridStyle.mappingVisibility = mappingVisibility;
        gridStyle.labelLineCounts = defaultLabelLineCount;

        gridStyle.showBadge = true;
        gridStyle.showShadow = false;

        listStyle.width = iconWidth;
        listStyle.height = iconHeight;
        listStyle.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        listStyle.spacing = themeReflexLight;

        listStyle.widthPercent = themeLabelTextMarginNumerator;
        listStyle.heightPercent = themeLabelTextMarginDenominator;
        listStyle.iconPercent = 70;
        listStyle.labelLineSpacing = 0;
        listStyle.textSize = themeIconToLabelSpace;
        listStyle.textColor = themeIconColor;
        listStyle.typeface = themeAppFont;
        listStyle.iconShape = themeWallpaper;
        listStyle.themeColor = themeWallpaperBlur;

        listStyle.showLabel = true;
        listStyle.labelVisibility = labelVisibility;
        listStyle.mappingVisibility = mappingVisibility;
        listStyle.labelLineCounts = defaultLabelLineCount;

        listStyle.showBadge = true;
        listStyle.showShadow = false;

        // Only GRID_TYPE and LIST_TYPE attach an adapter. Any other stored value leaves the list,
        // the layoutManager field and the icon tints as they were. Both modes use a one-column
        // manager and differ in the mode string SectionGridAdapter receives. The selected mode
        // icon is tinted with the # prefix and the other with #66, like the settings icon.
        if(launcherSettings.getSelectedAppListType().equals("GRID_TYPE")){
            layoutManager = new WrapContentGridLayoutManager(context, 1);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            appsRecycler.setLayoutManager(layoutManager);
            gridAdapter = new SectionGridAdapter(context, activity, sections, LauncherState.themeConfig.width, LauncherState.themeConfig.themeColor, "GRID_TYPE", gridStyle, launcherSettings);
            appsRecycler.setAdapter(gridAdapter);
            ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), LauncherState.themeConfig.themeColor, gridIcon);
            ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#66"), LauncherState.themeConfig.themeColor, listIcon);
        } else if(launcherSettings.getSelectedAppListType().equals("LIST_TYPE")){
            layoutManager = new WrapContentGridLayoutManager(context, 1);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            appsRecycler.setLayoutManager(layoutManager);
            // Makes list icons square. The next call recomputes height, so this does not carry
            // into grid mode.
            gridStyle.height = iconWidth;
            gridAdapter = new SectionGridAdapter(context, activity, sections, LauncherState.themeConfig.width, LauncherState.themeConfig.themeColor, "LIST_TYPE", gridStyle, launcherSettings);
            appsRecycler.setAdapter(gridAdapter);
            ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), LauncherState.themeConfig.themeColor, listIcon);
            ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#66"), LauncherState.themeConfig.themeColor, gridIcon);
        }
        appsRecycler.suppressLayout(false);
    }

    /**
     * Maps touchY to a section number by dividing it by the height of one side index letter, then
     * scrolls so that adapter position sits at the top. With a 520 high index and 26 sections,
     * each letter is 20 high, so a touch at 45 gives 2.25 and section 2. The cast truncates toward
     * zero, so a y between -20 and 0 still maps to section 0, and a y at or past the bottom is
     * ignored.
     */
    public static void scrollToTouchY(AllAppsController controller) {
        double height = controller.sideIndexLayout.getHeight();
        // With no sections the quotient is infinite or NaN. The int cast then gives 0, and the
        // range check skips the scroll.
        double numOfSections = controller.sectionKeys.size();
        double ratio = height / numOfSections;
        double touchYPosition = controller.touchY;
        double sectionNumberTemp = touchYPosition / ratio;
        int sectionNumber = (int) sectionNumberTemp;
        if (sectionNumber >= 0 && sectionNumber < controller.sectionKeys.size()) {
            controller.layoutManager.scrollToPositionWithOffset(sectionNumber, 0);
        }
    }

    /**
     * Parses the stored recent apps string into AppEntry items and replaces this.apps with them.
     * Each // separated part must split on ## into exactly three non-blank fields: the first is
     * Base64-decoded as the label, and the others are the package and the activity. A trailing //
     * leaves no empty last part, because String.split drops trailing empty strings.
     */
    public final void loadRecentApps() {
        Context ctx = context;
        AppPrefs appPrefs = launcherSettings;

        String recentApps = appPrefs.getRecentApps();
        LinkedList apps = new LinkedList();
        if (recentApps != null) {
            String appListArr[] = recentApps.split("//");
            for (String item : appListArr) {
                String[] details = item.split("##");
                if (details.length == 3 && details[2] != null && !details[2].isEmpty() && !details[2].trim().equals("") && details[1] != null && !details[1].isEmpty() && !details[1].trim().equals("") && details[0] != null && !details[0].isEmpty() && !details[0].trim().equals("")) {
                    String label = new String(Base64.decode(details[0], Base64.DEFAULT));
                    String packageName = details[1];
                    String activityName = details[2];

                    AppEntry itemEntry = new AppEntry();
                    itemEntry.label = label;
                    itemEntry.packageName = packageName;
                    itemEntry.activityName = activityName;

                    Drawable icon;
                    // Icons come from LauncherState.drawableCache by key when present; otherwise
                    // they are loaded without a package manager or resolve info.
                    if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(itemEntry.key()) != null) {
                        icon = LauncherState.drawableCache.get(itemEntry.key());
                    } else {
                        icon = LauncherUtils.loadAppIcon(ctx, itemEntry.activityName, itemEntry.packageName, null, null);
                    }
                    itemEntry.icon = icon;
                    apps.add(itemEntry);
                }
            }
        } else if (LauncherState.apps != null && LauncherState.apps.size() > 0) {
            AppListSync.buildRecentApps(LauncherState.apps, launcherSettings);
            recentApps = appPrefs.getRecentApps();
            apps = new LinkedList();

            if (recentApps != null) {
                String appListArr[] = recentApps.split("//");
                for (String item : appListArr) {
                    String[] details = item.split("##");
                    if (details.length == 3 && details[2] != null && !details[2].isEmpty() && !details[2].trim().equals("") && details[1] != null && !details[1].isEmpty() && !details[1].trim().equals("") && details[0] != null && !details[0].isEmpty() && !details[0].trim().equals("")) {
                        String label = new String(Base64.decode(details[0], Base64.DEFAULT));
                        String packageName = details[1];
                        String activityName = details[2];

                        AppEntry itemEntry = new AppEntry();
                        itemEntry.label = label;
                        itemEntry.packageName = packageName;
                        itemEntry.activityName = activityName;

                        Drawable icon;
                        if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(itemEntry.key()) != null) {
                            icon = LauncherState.drawableCache.get(itemEntry.key());
                        } else {
                            icon = LauncherUtils.loadAppIcon(ctx, itemEntry.activityName, itemEntry.packageName, null, null);
                        }
                        itemEntry.icon = icon;
                        apps.add(itemEntry);
                    }
                }
            }
        }

        this.apps = apps;
    }

    /**
     * Returns the drawer to browse mode. Settings and the side index are shown, recent apps are
     * hidden, and the search field is emptied, unfocused and hidden. The hint and the search icon
     * are restored.
     */
    public final void closeSearch() {
        settingsLayout.setVisibility(View.VISIBLE);
        sideIndexLayout.setVisibility(View.VISIBLE);
        recentAppsLayout.setVisibility(View.GONE);

        // The watcher is detached before the text is cleared, so clearing does not feed an empty
        // query through it.
        if (searchWatcher != null) {
            searchEdit.removeTextChangedListener(searchWatcher);
        }

        if (searchEdit.length() > 0) {
            searchEdit.getText().clear();
        }

        // The second clear runs only if text is still present after the first.
        if (searchEdit.length() > 0) {
            TextKeyListener.clear(searchEdit.getText());
        }

        searchEdit.clearFocus();
        searchEdit.setVisibility(View.GONE);
        searchHint.setVisibility(View.VISIBLE);
        searchIcon.setImageResource(R.drawable.search);
        cancelIcon.setVisibility(View.GONE);

        if(LauncherState.isAdsShown) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        }
        // A fresh single-column manager is installed and gridAdapter is reattached. The list again
        // shows the sections from the last applyIconStyle, and scrollToTouchY now uses this new
        // manager.
        layoutManager = new WrapContentGridLayoutManager(context, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        appsRecycler.setLayoutManager(layoutManager);
        appsRecycler.setAdapter(gridAdapter);
        LauncherState.isTestAds = false;
    }
}
