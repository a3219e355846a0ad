/*
 * Builds, in code, the screen that lists launchable apps and lets the user mark which ones are
 * locked. onCreateView sizes icons from the screen width and preferences, picks dark or light
 * colors, and then either opens a passcode screen or adds a RecyclerView and starts LoadAppsTask.
 * LoadAppsTask reads launcher activities off the UI thread, flags those already stored as locked,
 * sorts them and hands appList to an AppListAdapter. When back is pressed while
 * LauncherState.isLoading is set, saveLockedApps rewrites TAB_LOCKED_APPS from the flagged entries
 * and reloads LauncherState.lockedApps.
 */
package passcode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.applock.AppListAdapter;
import app.allapps.AppEntry;
import app.data.AppDatabase;
import app.drawer.BackHandlingFragment;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.wallpaper.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class LockedAppsFragment extends BackHandlingFragment {

    public Context context;
    /**
     * Holds the host activity, which onCreateView also casts to Launcher; it is passed to
     * AppListAdapter.
     */
    public FragmentActivity fragmentManager;
    public ResourceLoader resourceResolver;
    public AppPrefs settings;
    /**
     * Filled by LoadAppsTask; an entry's hidden flag marks it as locked, and saveLockedApps reads
     * only those flags.
     */
    public ArrayList<AppEntry> appList;

    /**
     * Static, so the value persists beyond this instance until onDestroyView clears it.
     */
    public static RelativeLayout overlayLayout;
    public RecyclerView recyclerView;
    public Launcher launcher;
    /**
     * columnCount is screenWidth / 60, for example 18 on a 1080 px wide screen.
     */
    public int columnCount, screenWidth;
    public int iconSize, labelWidth, gridSpacing, iconPadding, textMargin;
    /**
     * Holds the icon shape color from settings; it becomes iconConfig.themeColor and is passed to
     * the adapter.
     */
    public String fontName;
    public IconParams iconConfig;
    public Typeface typeface;
    public int fontSize;
    /**
     * Six-digit hex strings without '#'; every use prefixes '#' before Color.parseColor.
     */
    public String iconColor, backgroundColor, textColor, dividerColor;

    public LockedAppsFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        fragmentManager = getActivity();
        // The host activity must be a Launcher, or this cast throws ClassCastException.
        launcher = (Launcher) fragmentManager;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        columnCount = screenWidth / 60;

        settings = launcher.prefs;
        resourceResolver = launcher.menuHelper;
        typeface = settings.getTypeface();
        fontSize = settings.getFontSize();

        fontName = settings.getIconShapeColor();

        // Sizes are integer percentages of other sizes, so each step truncates: with screenWidth
        // 1080 and a base width of 20%, iconBaseWidth is 216, and a shape width of 80% gives
        // iconSize 172. iconPadding and textMargin are percentages of iconSize, so they must be
        // computed after it.
        int iconBaseWidth = settings.getIconBaseWidthPer() * screenWidth / 100;
        int iconBaseHeight = screenWidth * settings.getIconBaseHeightPer() / 100;
        iconSize = settings.getIconShapeWidthPer() * iconBaseWidth / 100;
        labelWidth = settings.getIconShapeHeightPer() * iconBaseWidth / 100;
        iconPadding = settings.getIconImageWidthPer() * iconSize / 100;
        textMargin = iconSize * settings.getIconImageHeightPer() / 100;
        gridSpacing = settings.getIconShapeNumber();
        // bezierLevels takes an array, here holding a single level.
        int[] passedBezier = {15};
        iconConfig = new IconParams();
        iconConfig.width = iconBaseWidth;
        iconConfig.height = iconBaseHeight;
        iconConfig.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconConfig.spacing = columnCount;
        iconConfig.widthPercent = 90;
        iconConfig.heightPercent = 90;
        iconConfig.iconPercent = 70;
        iconConfig.textSize = fontSize;
        iconConfig.typeface = typeface;
        iconConfig.themeColor = fontName;
        iconConfig.showLabel = true;
        iconConfig.x = 0;
        iconConfig.y = 0;
        iconConfig.shadowRadius = 0;
        iconConfig.bezierLevels = passedBezier;
        iconConfig.showShape = true;
        iconConfig.showBadge = false;

        if (settings.isDarkMode()) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
        }

        // Must follow the dark-mode choice above, because textColor is only set there.
        iconConfig.textColor = textColor;

        RelativeLayout mainLayout = new RelativeLayout(context);
        ViewUtils.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, mainLayout);
        // Setting a click listener makes the root clickable, so touches on it are consumed here
        // instead of reaching views underneath.
        mainLayout.setOnClickListener(new app.util.NoOpClickListener());

        LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        containerLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.addView(containerLayout);

        // Translucent overlay over the whole screen, hidden until shown elsewhere; tapping it goes
        // to HidePopupClickListener, and handleBack hides it first.
        overlayLayout = new RelativeLayout(context);
        overlayLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mainLayout.addView(overlayLayout);
        overlayLayout.setVisibility(View.GONE);
        overlayLayout.setBackgroundColor(Color.parseColor("#BF000000"));
        overlayLayout.setOnClickListener(new HidePopupClickListener());
        overlayLayout.setVisibility(View.GONE);

        // The container is vertical, so the header and divider sit above the list added later.
        addHeader(context, containerLayout);
        addDivider(context, containerLayout);

        // Three cases: app lock never set up opens app.lock.PasscodeFragment; set up but not yet
        // unlocked this time opens this package's PasscodeFragment; otherwise the list is built.
        // recyclerView and appList are only created in the last case.
        if (!settings.getBoolean(R.string.pref_key__is_app_lock_done, false)) {
            LauncherUtils.showFragment(context, new app.lock.PasscodeFragment());
        } else if (settings.getBoolean(R.string.pref_key__is_app_lock_done, false) && !settings.getBoolean(R.string.pref_key__is_password_changed, false) && !LauncherState.isReady) {
            // Empty package, activity and app names with action "locked_app_fragment" ask the
            // passcode screen to guard this screen rather than a single app.
            Fragment fragment = new PasscodeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("pkgName", "");
            bundle.putString("activityName", "");
            bundle.putString("appName", "");
            bundle.putString("action", "locked_app_fragment");
            fragment.setArguments(bundle);
            LauncherUtils.showFragment(context, fragment);
        } else {
            // Clearing the flag means the next creation of this view takes the passcode branch
            // again, unless pref_key__is_password_changed is true.
            LauncherState.isReady = false;
            recyclerView = new RecyclerView(this.context, null);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            containerLayout.addView(recyclerView);
            // A grid with one span behaves as a single-column vertical list.
            RecyclerView.LayoutManager recyce = new GridLayoutManager(context, 1);
            ((GridLayoutManager) recyce).setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(recyce);
            new LoadAppsTask().execute();
        }

        return mainLayout;
    }

    @Override
    public final void onDestroyView() {
        // The overlay is shared through a static field, so it is released with this view.
        if (overlayLayout != null && overlayLayout.getParent() == getView()) {
            overlayLayout = null;
        }
        super.onDestroyView();
    }

    @Override
    public final boolean handleBack() {
        // Back first closes a visible overlay and resets the system bar colors; otherwise it saves
        // only when LauncherState.isLoading is set, then pops this fragment. Every path returns
        // true, so the back press never passes on.
        if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
            overlayLayout.setVisibility(View.GONE);
            LauncherUtils.setSystemBarColors((Launcher) context, "ffffff", "ffffff");
            return true;
        } else if (LauncherState.isLoading) {
            LauncherState.isLoading = false;
            saveLockedApps();
            LauncherUtils.popFragment(launcher);
            return true;
        }
        LauncherUtils.popFragment(launcher);
        return true;
    }

    @Override
    public final boolean handleBackFallback() {

        // Saves and pops with a refresh only while isLoading is set; otherwise nothing happens,
        // yet the press is still reported as handled.
        if (LauncherState.isLoading) {
            LauncherState.isLoading = false;
            saveLockedApps();
            LauncherUtils.popFragmentAndRefresh(launcher);
        }

        return true;
    }

    /**
     * Requires appList from LoadAppsTask. An empty list leaves the table untouched; a list with no
     * locked entries empties the table and inserts nothing.
     */
    public final void saveLockedApps() {
        if (appList.size() > 0) {
            ArrayList<AppEntry> appEntry = new ArrayList<>();

            for (int i = 0; i < appList.size(); i++) {
                if (appList.get(i).hidden) {
                    appEntry.add(appList.get(i));
                }
            }

            AppDatabase appDatabase = AppDatabase.getInstance();

            // All rows are deleted first, so apps that were unlocked drop out of the table.
            appDatabase.db.execSQL("delete from TAB_LOCKED_APPS");

            if (appEntry.size() > 0) {

                StringBuilder insertQuery = new StringBuilder();
                StringBuilder insert2Query = new StringBuilder();

                for (int i = 0; i < appEntry.size(); i++) {
                    // sqlEscapeString wraps each value in single quotes and doubles any quote
                    // inside, keeping labels with apostrophes valid in the literal SQL.
                    String appName = DatabaseUtils.sqlEscapeString(appEntry.get(i).label);
                    String appPkgName = DatabaseUtils.sqlEscapeString(appEntry.get(i).packageName);
                    String appActivity = DatabaseUtils.sqlEscapeString(appEntry.get(i).activityName);

                    // Two locked apps give "('A','p.a','p.a.Main'),\n('B','p.b','p.b.Main');",
                    // appended after VALUES as one multi-row insert.
                    insert2Query.append("(").append(appName).append(",").append(appPkgName).append(",").append(appActivity).append(")");

                    if (i == appEntry.size() - 1) {
                        insert2Query.append(";");

                    } else {
                        insert2Query.append(",\n");

                    }
                }

                insertQuery.append("INSERT INTO ").append("TAB_LOCKED_APPS").append("(")
                        .append("COL_HIDDEN_APP_NAME").append(",")
                        .append("COL_ALL_APPS_PACKG").append(",")
                        .append("COL_ALL_APPS_ACTIVITY").append(") VALUES ")
                        .append(insert2Query);
                appDatabase.db.execSQL(insertQuery.toString());
            }

            // Reloads the shared set from the database so it matches the rows just written.
            LauncherState.lockedApps = appDatabase.getLockedApps();

        }
    }

    /**
     * A full-width strip one pixel tall, in dividerColor.
     */
    private void addDivider(Context context, LinearLayout linearLayout) {
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        linearLayout.addView(divider);
    }

    private void addHeader(final Context context, LinearLayout linearLayout) {

        // Header height is an eighth of the width, e.g. 135 px on a 1080 px screen, with icon
        // padding of a quarter of that (33 px).
        int headerHeight = screenWidth / 8;
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headerHeight));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        linearLayout.addView(headerLayout);

        int imgPadding = headerHeight / 4;
        ImageView backImageView = new ImageView(context);
        backImageView.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        backImageView.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
        backImageView.setImageResource(R.drawable.ic_back);
        backImageView.setColorFilter(Color.parseColor("#" + iconColor));
        headerLayout.addView(backImageView);
        // The back arrow is handled by ClearPopupClickListener, built with this fragment.
        backImageView.setOnClickListener(new ClearPopupClickListener(this));

        TextView headerTextView = new TextView(context);
        // The title takes the remaining width through its weight of 1, with a right margin equal
        // to one header-height icon.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(screenWidth - screenWidth / 12, headerHeight, 1);
        textLayoutParams.setMargins(0, 0, headerHeight, 0);
        headerTextView.setLayoutParams(textLayoutParams);
        headerTextView.setText(resourceResolver.getString(R.string.locked_app));
        LauncherUtils.styleTextView(headerTextView, 18, fontSize, textColor, typeface, Typeface.BOLD);
        headerTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        headerLayout.addView(headerTextView);

        ImageView menuImageView = new ImageView(context);
        menuImageView.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        menuImageView.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
        menuImageView.setImageDrawable(resourceResolver.getDrawable(R.drawable.dots_vertical));
        menuImageView.setColorFilter(Color.parseColor("#" + iconColor));
        headerLayout.addView(menuImageView);
        // The three-dot icon is handled by ChangePasswordClickListener, built with this fragment
        // and the context.
        menuImageView.setOnClickListener(new ChangePasswordClickListener(this, context));

    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground between them on a
     * worker thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Integer, String> {
        @Override
        public final void onPreExecute() {
            // A fresh list is made before the background work, so doInBackground fills this same
            // object.
            appList = new ArrayList<>();
        }

        @Override
        public final String doInBackground(String... strings) {
            // apps refers to appList, so entries added here are the ones the adapter later shows.
            ArrayList<AppEntry> apps = appList;
            if (apps == null) {
                apps = new ArrayList<>();
            } else {
                apps.clear();
            }
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            // Stored locked apps are keyed as activityName + "##" + packageName, the form checked
            // below.
            HashSet<String> lockedApps = AppDatabase.getInstance().getLockedApps();
            for (ResolveInfo info : resolveInfos) {
                try {
                    ActivityInfo activityInfo = info.activityInfo;
                    String packageName = activityInfo.packageName;
                    String activityName = activityInfo.name;
                    String label = activityInfo.loadLabel(packageManager).toString();
                    // apps without a label are sorted to the end
                    if (label.isEmpty()) {
                        label = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
                    }
                    AppEntry entry = new AppEntry();
                    entry.label = label;
                    entry.packageName = packageName;
                    entry.activityName = activityName;
                    entry.icon = LauncherUtils.loadAppIcon(context, activityName, packageName, packageManager, info);
                    // A null set leaves every entry unlocked.
                    if (lockedApps != null && lockedApps.contains(activityName + "##" + packageName)) {
                        entry.hidden = true;
                    } else {
                        entry.hidden = false;
                    }
                    apps.add(entry);
                } catch (Exception e) {
                    // skip apps whose details can't be read
                }
            }
            // Sorting happens after all entries are added, so the fallback label above places
            // unlabeled apps at the end.
            Collections.sort(apps, LauncherUtils.appNameComparator);
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the UI thread after loading, so the adapter gets the finished, sorted
            // appList.
            AppListAdapter appListAdapter = new AppListAdapter(context, fragmentManager, appList, screenWidth, iconSize, labelWidth, gridSpacing, columnCount, fontName, iconPadding, textMargin, fontSize, typeface, textColor);
            recyclerView.setAdapter(appListAdapter);
            androidx.recyclerview.widget.DividerItemDecoration itemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
            // The divider drawable follows the same dark-mode setting as the colors.
            if (settings.isDarkMode())
                itemDecoration.setDrawable(resourceResolver.getDrawable(R.drawable.custom_divider_dark));
            else
                itemDecoration.setDrawable(resourceResolver.getDrawable(R.drawable.custom_divider));
            recyclerView.addItemDecoration(itemDecoration);
        }
    }
}
