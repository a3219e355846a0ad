/*
 * Builds the locked-apps settings screen entirely in code. initSettings reads icon sizes, the font
 * and a light or dark palette from shared preferences. onCreate then builds a header, a hidden
 * popup overlay and a one-column list, and starts LoadLockedAppsTask, which loads the installed
 * apps and their locked flags off the main thread. The same lockableApps list goes to
 * AppListAdapter and is later read by saveLockedApps, which rewrites the locked-app table from
 * each entry's hidden flag. Saving runs from the header back icon and from the back key when no
 * popup is showing.
 */
package com.alvaria.hitech.compactlauncher.setting.lockedapps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.R;
import app.allapps.AppEntry;
import app.applock.AppListAdapter;
import app.data.AppDatabase;
import com.alvaria.hitech.compactlauncher.setting.lock.LockedAppsMenu;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Settings screen listing installed apps so the user can choose which ones to lock. It sits behind
 * the lock screen, and the choices are written to AppDatabase when the user leaves by back.
 */
public class LockedAppsActivity extends Activity {
    private Context context;
    private LockedAppsActivity activity;
    private SharedPreferences preferences;
    private int screenWidth;
    private String barColor;
    private String dividerColor;
    private String iconColor;
    private String textColor;
    private Typeface typeface;
    private RecyclerView recyclerView;
    /**
     * Static and public, so it holds the overlay of the most recently created instance;
     * createPopupOverlay replaces it on each onCreate.
     */
    public static RelativeLayout popupOverlay;
    private String shapeColor;
    private int fontSize;
    boolean isDarkTheme;
    private int imgWidth;
    private int imgHeight;
    private int shapeWidth;
    private int shapeHeight;
    private int shapeNumber;
    private int padding;
    /**
     * Assigned in onPreExecute, which runs on the main thread inside execute() at the end of
     * onCreate, so it exists before any click or back press can reach saveLockedApps. It stays
     * empty until onPostExecute copies the loaded apps in.
     */
    private ArrayList<AppEntry> lockableApps;

    private void initSettings(){
        // requestWindowFeature must run before any content is set, so initSettings has to be
        // called before setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        activity = this;
        preferences = getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // One sixtieth of the screen width, e.g. 1080 gives 18, passed to the adapter as item
        // padding.
        padding = screenWidth/60;
        preferences.getString("THEME_COLOR", "000000");
        shapeColor=preferences.getString("ICON_SHAPE_COLOR", "FF0000");
        String selectedTypefaceName=preferences.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");
        typeface= Typeface.createFromAsset( getAssets(), selectedTypefaceName);

        fontSize = preferences.getInt("FONT_SIZE", 10);
        int baseWidthPer = preferences.getInt("ICON_BASE_WIDTH_PER", 20);
        int baseHeightPer = preferences.getInt("ICON_BASE_HEIGHT_PER", 20);
        int shapeWidthPer = preferences.getInt("ICON_SHAPE_WIDTH_PER", 50);
        int shapeHeightPer = preferences.getInt("ICON_SHAPE_HEIGHT_PER", 50);
        int imagWidthPer = preferences.getInt("ICON_IMG_WIDTH_PER", 80);
        int imagHeightPer = preferences.getInt("ICON_IMG_HEIGHT_PER", 80);

        // Example with width 1080 and default percents: base 216, shape 108, image 80% of that =
        // 86.
        int iconBaseWidth = preferences.getInt("ICON_BASE_WIDTH_PER", baseWidthPer)*screenWidth/100;
        int iconBaseHeight = preferences.getInt("ICON_BASE_HEIGHT_PER", baseHeightPer)*screenWidth/100;
        // Each getInt reads the same key again with the value just read as its default, so it
        // returns that value. Sizes chain: shape is a percent of base, and image is a percent of
        // shape. Both base dimensions scale from screenWidth.
        shapeWidth = preferences.getInt("ICON_SHAPE_WIDTH_PER", shapeWidthPer)*iconBaseWidth/100;
        shapeHeight = preferences.getInt("ICON_SHAPE_HEIGHT_PER", shapeHeightPer)*iconBaseHeight/100;
        imgWidth=preferences.getInt("ICON_IMG_WIDTH_PER", imagWidthPer)*shapeWidth/100;
        imgHeight=preferences.getInt("ICON_IMG_HEIGHT_PER", imagHeightPer)*shapeHeight/100;
        // Passed straight to AppListAdapter together with the sizes and shapeColor.
        shapeNumber=preferences.getInt("ICON_SHAPE_NUMBER", 1);

        // Colors are kept as hex digits without the leading '#', which every parseColor call adds.
        if(preferences.getBoolean(AppConstants.DARK_THEME, false)){
            barColor="000000";
            textColor="FFFFFF";
            iconColor="D3D3D3";
            dividerColor="282828";
            isDarkTheme=true;
        }else{
            barColor="FFFFFF";
            textColor="000000";
            iconColor="000000";
            dividerColor="E8E8E8";
            isDarkTheme=false;
        }

        // On API 23 and up, a light theme ORs in the light status bar flag, and on API 26 and up
        // also the light navigation bar flag. ORing into the current value keeps other visibility
        // bits. API 21–22 only colors the bars, and older versions change nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = activity.getWindow().getDecorView();
            int flags = view.getSystemUiVisibility();
            if(!isDarkTheme){
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + barColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + barColor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + barColor));
            window.setStatusBarColor(Color.parseColor("#" + barColor));
        }
    }

    private void createHeader(Context context, LinearLayout page1) {
        // Header height is an eighth of the width, e.g. 1080 gives 135. Both icons are squares of
        // that size, padded by a quarter (33) on every side.
        int headerHeight = (screenWidth/8);
        LinearLayout titleLayout = new LinearLayout(context);
        LinearLayout.LayoutParams titleLayoutParam = new LinearLayout.LayoutParams(screenWidth, headerHeight);
        titleLayout.setLayoutParams(titleLayoutParam);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setBackgroundColor(Color.parseColor("#" + barColor));
        page1.addView(titleLayout);

        int paddingAll = headerHeight/4;
        ImageView icBack = new ImageView(context);
        LinearLayout.LayoutParams icBackParam = new LinearLayout.LayoutParams(headerHeight, headerHeight);
        icBack.setLayoutParams(icBackParam);
        icBack.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
        icBack.setImageResource(R.drawable.ic_back);
        icBack.setColorFilter(Color.parseColor("#" + iconColor));
        titleLayout.addView(icBack);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon does not go through onBackPressed, so it must save here before
                // finishing or the choices would be lost.
                saveLockedApps();
                activity.finish();
            }
        });

        TextView title = new TextView(context);
        LinearLayout.LayoutParams textParam2 = new LinearLayout.LayoutParams(screenWidth-(screenWidth/12), headerHeight, 1);
        textParam2.setMargins(0, 0, headerHeight, 0);
        title.setLayoutParams(textParam2);
        title.setText(context.getResources().getString(R.string.locked_app));
        LauncherUtils.styleTextView(title, 18, fontSize, textColor, typeface, Typeface.BOLD);
        title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleLayout.addView(title);

        ImageView dots = new ImageView(context);
        LinearLayout.LayoutParams dotsParam = new LinearLayout.LayoutParams(headerHeight, headerHeight);
        dots.setLayoutParams(dotsParam);
        dots.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
        dots.setImageDrawable(context.getResources().getDrawable(R.drawable.dots_vertical));
        dots.setColorFilter(Color.parseColor("#" + iconColor));
        titleLayout.addView(dots);

        dots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh menu is built on each tap and placed at half the width across and a
                // sixth of the width down. removeAllViews first keeps only one menu in the
                // overlay.
                LinearLayout aboutActionMenu = LockedAppsMenu.createMenu(context, screenWidth, typeface, fontSize);
                aboutActionMenu.setX(screenWidth/2);
                aboutActionMenu.setY(screenWidth/6);
                popupOverlay.removeAllViews();
                popupOverlay.addView(aboutActionMenu);
                popupOverlay.setVisibility(View.VISIBLE);

            }
        });

        // Adds a 1-pixel line in dividerColor under the header.
        createDivider(page1, context);
    }


    private void createDivider(LinearLayout page1, Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        page1.addView(divider);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 1001) {
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the popup is visible, back only hides it. Otherwise the choices are saved before
        // the normal back handling finishes the activity.
        if (popupOverlay!=null && popupOverlay.getVisibility()==View.VISIBLE) {
            popupOverlay.setVisibility(View.GONE);
        } else {
            saveLockedApps();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSettings();
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(Color.parseColor("#" + barColor));
        layout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(layout);
        // The overlay is added to rootLayout after the content layout, so it draws on top of the
        // whole screen.
        createPopupOverlay(rootLayout);
        createHeader(context, layout);

        // Ask for the lock screen unless the check is skipped once
        if(!AppConstants.SKIP_LOCK_CHECK){
            // When no lock has been set up yet, the configure screen opens instead and this one
            // finishes. finish() does not end this method, so the list is still built and loading
            // still starts.
            boolean appLockDone = preferences.getBoolean("IS_APP_LOCK_DONE", false);
            if (appLockDone) {
                startActivityForResult(new Intent(context, LockScreenActivity.class), 1001);
            }else{
                context.startActivity(new Intent(context, com.alvaria.hitech.compactlauncher.setting.lockedapps.activity.LockedAppConfigureActivity.class));
                activity.finish();
            }
        }
        // Cleared on every creation, so a skip set elsewhere applies to one opening only.
        AppConstants.SKIP_LOCK_CHECK=false;

        recyclerView = new RecyclerView(context);
        // Zero height with weight 1 makes the list fill the space left under the header.
        LinearLayout.LayoutParams snap_params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
        recyclerView.setLayoutParams(snap_params5);
        layout.addView(recyclerView);
        // One span gives a single vertical column of rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        new com.alvaria.hitech.compactlauncher.setting.lockedapps.activity.LockedAppsActivity.LoadLockedAppsTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied each time the screen comes to the front, so a language change made elsewhere
        // takes effect on return.
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);
    }

    /**
     * onPreExecute creates the shared list on the main thread, doInBackground fills a private list
     * on a worker thread, and onPostExecute publishes it and attaches the adapter on the main
     * thread.
     */
    private class LoadLockedAppsTask extends AsyncTask<String, Void, String> {
        private final ArrayList<AppEntry> loadedApps = new ArrayList<AppEntry>();

        @Override
        protected String doInBackground(String... params) {
            // Fills a separate list; onPostExecute copies it into the list that the adapter
            // and saveLockedApps read.
            loadLockableApps(loadedApps);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            lockableApps.addAll(loadedApps);
            // The adapter is created only here, so the list shows no rows until loading finishes.
            AppListAdapter mainRecyclerAdapter = new AppListAdapter(context, activity, lockableApps, screenWidth, shapeWidth, shapeHeight, shapeNumber, padding, shapeColor, imgWidth, imgHeight, fontSize, typeface, textColor);
            recyclerView.setAdapter(mainRecyclerAdapter);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.custom_divider);
            dividerItemDecoration.setDrawable(drawable);
            recyclerView.addItemDecoration(dividerItemDecoration);

        }

        @Override
        protected void onPreExecute() {
            lockableApps = new ArrayList<AppEntry>();
        }
    }




    public void createPopupOverlay(RelativeLayout rootLayout){
        // A full-screen layer in black at about 75% opacity (alpha BF), starting hidden. Tapping
        // anywhere on it hides it again.
        popupOverlay = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupOverlay.setLayoutParams(lp);
        rootLayout.addView(popupOverlay);
        popupOverlay.setVisibility(View.GONE);
        popupOverlay.setBackgroundColor(Color.parseColor("#BF000000"));
        popupOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupOverlay.setVisibility(View.GONE);
            }
        });
        popupOverlay.setVisibility(View.GONE);
    }

    private void saveLockedApps() {
        // With an empty list (loading not finished, or no apps found), nothing is written and the
        // stored table is left as it was.
        if(lockableApps.size()>0) {
            ArrayList<AppEntry> selectedApps = new ArrayList<>();
            for (int i = 0; i < lockableApps.size(); i++) {
                if (lockableApps.get(i).hidden == true) {
                    selectedApps.add(lockableApps.get(i));
                }
            }
            AppDatabase appDatabase = AppDatabase.getInstance();
            // Every row is deleted and then one row is inserted per selected entry, using bound
            // parameters for label, package and activity. With 3 entries of which 2 are hidden,
            // the table ends with exactly those 2 rows.
            appDatabase.db.delete("TAB_LOCKED_APPS", null, null);
            for (AppEntry app : selectedApps) {
                appDatabase.db.execSQL("INSERT INTO TAB_LOCKED_APPS(COL_HIDDEN_APP_NAME, COL_ALL_APPS_PACKG, COL_ALL_APPS_ACTIVITY) VALUES (?, ?, ?)",
                        new Object[]{app.label, app.packageName, app.activityName});
            }
            // Refreshes the shared locked set from the table just written and flags the app lists
            // for a reload.
            LauncherState.lockedApps = appDatabase.getLockedApps();
            AppConstants.reloadAppsPending = true;
        }
    }

    /** The launchable apps by name, each marked locked when TAB_LOCKED_APPS holds it. */
    private static void loadLockableApps(ArrayList<AppEntry> apps) {
        apps.addAll(LauncherUtils.loadInstalledApps());
        HashSet<String> lockedApps = AppDatabase.getInstance().getLockedApps();
        for (AppEntry app : apps) {
            // Entries match on app.key(). A null set from the database leaves every entry unlocked
            // instead of failing.
            app.hidden = lockedApps != null && lockedApps.contains(app.key());
        }
    }
}
