/*
 * Builds the hidden-apps screen in code and keeps the list of hidden launcher activities in the
 * app database. onCreateView reads size, font and theme settings, lays out a top bar, an empty
 * message, two RecyclerViews and a loading view, and then starts LoadAppsTask. That task lists
 * every launcher activity, flags the ones stored as hidden and shows those in a four-column grid
 * (pickerList). The add button swaps in a check list of all apps (hiddenList); leaving it calls
 * refreshHiddenApps, which writes the selected flags to the database, drops newly hidden apps from
 * the recent-apps preference and reloads the grid. A static overlay holds the popup menu and is
 * shared with the listener classes, and when the lock flag is set the device credential is
 * requested on entry.
 */
package app.hidden;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.allapps.AppEntry;
import app.data.AppDatabase;
import app.drawer.BackHandlingFragment;
import app.home.SettingsFragment;
import app.sync.AppListSync;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherController;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ReloadHomeRunnable;
import app.util.ResourceLoader;
import paint.AngleMath;
import ui.hidden.AppCheckAdapter;
import ui.hidden.HiddenAppGridAdapter;

public class HiddenAppsFragment extends BackHandlingFragment {

    /**
     * Grid of the apps currently hidden, filled by LoadAppsTask.onPostExecute.
     */
    public RecyclerView pickerList;
    /**
     * Single-column check list of every app, shown by AddAppsListener while the user chooses apps
     * to hide.
     */
    public RecyclerView hiddenList;
    public AppCheckAdapter hiddenAdapter;
    public HiddenAppGridAdapter pickerAdapter;
    public FragmentActivity host;
    public IconParams iconStyle;
    public ResourceLoader iconProvider;
    public Context context;
    public Launcher launcher;
    /**
     * Theme colours are held as six hex digits without the leading '#'; each use adds the '#'
     * before calling Color.parseColor.
     */
    public String textColor;
    public String iconColor;
    public String dividerColor;
    public AppPrefs settings;
    /**
     * Holds the AngleMath.scaledPercent result computed in onCreateView, which is handed to
     * HiddenAppGridAdapter.
     */
    public int accentColor;
    public Typeface typeface;
    public int screenWidth;
    public int fontSize;
    public ImageView addButton;
    public int iconSize;
    public TextView emptyText;
    public String backgroundColor;
    /**
     * Every launcher activity found by LoadAppsTask, sorted by name. The selected flag on each
     * entry marks the app as hidden, and that flag is the state both lists and refreshHiddenApps
     * share.
     */
    public ArrayList<AppEntry> allApps;
    public RelativeLayout loadingView;
    /**
     * Orders AppEntry objects by label with a default-locale Collator, so accents and letter case
     * sort by the user's language rules rather than by raw char values.
     */
    public static final Comparator labelComparator = new Comparator() {
        public final Collator collator = Collator.getInstance();

        @Override
        public final int compare(Object object1, Object object2) {
            return collator.compare(((AppEntry) object1).label, ((AppEntry) object2).label);
        }
    };
    /**
     * The overlay is static so the separate listener classes can reach it. onCreateView sets it
     * and onDestroyView clears it.
     */
    public static RelativeLayout overlay;

    /**
     * doInBackground runs on a worker thread, while onPreExecute and onPostExecute run on the main
     * thread. The task works directly on the fragment's allApps field and returns nothing.
     */
    public final class LoadAppsTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            Context context = HiddenAppsFragment.this.context;
            ArrayList<AppEntry> apps = allApps;
            Comparator comparator = LauncherUtils.appNameComparator;
            long startTime = System.currentTimeMillis();
            if (apps == null) {
                apps = new ArrayList<>();
            } else {
                apps.clear();
            }
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            // Asks the package manager for every activity that handles MAIN with the LAUNCHER
            // category, which is each icon a home screen would show.
            List<ResolveInfo> launchables = packageManager.queryIntentActivities(intent, 0);
            // Each entry in the set is matched against activity name + '##' + package name, for
            // example 'com.example.Main##com.example'.
            HashSet hiddenKeys = AppDatabase.getInstance().getHiddenApps();
            for (ResolveInfo info : launchables) {
                // An exception for one activity, such as a failure loading its label or icon,
                // skips only that app instead of aborting the whole load.
                try {
                    ActivityInfo activityInfo = info.activityInfo;
                    String packageName = activityInfo.packageName;
                    String name = activityInfo.name;
                    String label = activityInfo.loadLabel(packageManager).toString();
                    if (label.isEmpty()) {
                        // Apps without a label sort to the end
                        label = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
                    }
                    AppEntry app = new AppEntry();
                    app.label = label;
                    app.packageName = packageName;
                    app.activityName = name;
                    app.icon = LauncherUtils.loadAppIcon(context, name, packageName, packageManager, info);
                    if (hiddenKeys != null && hiddenKeys.contains(name + "##" + packageName)) {
                        app.selected = true;
                    } else {
                        app.selected = false;
                    }
                    apps.add(app);
                } catch (Exception ignored) {
                }
            }
            Collections.sort(apps, LauncherUtils.appNameComparator);
            // Logs how long the scan took, in milliseconds.
            Log.d("AllAppsLoadingTime", "" + (System.currentTimeMillis() - startTime));
            return null;
        }

        @Override
        public final void onPreExecute() {
            // Runs on the main thread before the scan, so allApps is never null when
            // doInBackground and onPostExecute read it.
            allApps = new ArrayList<>();
        }

        @Override
        public final void onPostExecute(Object result) {
            loadingView.setVisibility(View.GONE);

            // Only entries whose selected flag was set from the database appear in the grid. For
            // example, 40 launchables of which 3 are hidden give a grid of 3.
            ArrayList<AppEntry> appsToDisplay = new ArrayList<>();

            for (int i = 0; i < allApps.size(); i++) {
                if (allApps.get(i).selected) {
                    appsToDisplay.add(allApps.get(i));
                }
            }
            // An empty result shows the no-hidden-apps text in place of the grid.
            if (appsToDisplay.size() == 0) {
                pickerList.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                pickerList.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
            // A new adapter and a new four-column vertical GridLayoutManager are set on each load,
            // so a reload from refreshHiddenApps fully replaces the previous grid.
            pickerAdapter = new HiddenAppGridAdapter(context, host, appsToDisplay, screenWidth, typeface, accentColor, fontSize, textColor, backgroundColor, iconStyle);

            androidx.recyclerview.widget.GridLayoutManager layoutManager = new androidx.recyclerview.widget.GridLayoutManager(context, 4);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            pickerList.setLayoutManager(layoutManager);
            pickerList.setAdapter(pickerAdapter);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, and 241 is the request code onCreateView uses for the
        // credential prompt. A successful confirmation shows a toast and sets the lock flag only
        // if the flag was off. Any other result, including a cancelled prompt, replaces this
        // screen in fragment_holder with SettingsFragment.
        if (-1 == resultCode && 241 == requestCode) {
            if (!settings.isHiddenAppLockDone()) {
                Toast.makeText(context, iconProvider.getString(R.string.password_enabled), Toast.LENGTH_SHORT).show();
                settings.setHiddenAppLockDone(true);
            }
        } else {
            FragmentManager supportFragmentManager = host.getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.replace(R.id.fragment_holder, new SettingsFragment());
            beginTransaction.commit();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        context = getContext();
        host = getActivity();
        launcher = (Launcher) host;
        // Most sizes derive from the screen width in pixels. For example, 1080 px gives iconSize
        // 1080 / 60 = 18.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        iconSize = screenWidth / 60;
        AppPrefs prefs = launcher.prefs;
        settings = prefs;
        iconProvider = launcher.menuHelper;
        typeface = prefs.getTypeface();
        fontSize = settings.getFontSize();
        String iconShapeColor = settings.getIconShapeColor();
        int iconBaseWidthPer = settings.getIconBaseWidthPer();
        int iconBaseHeightPer = settings.getIconBaseHeightPer();
        int iconShapeWidthPer = settings.getIconShapeWidthPer();
        settings.getIconShapeHeightPer();
        int iconImageWidthPer = settings.getIconImageWidthPer();
        settings.getIconImageHeightPer();
        int width = screenWidth;
        // The icon box comes from percentage settings. With iconBaseWidthPer 20 on a 1080 px
        // screen, iconWidth = 20 * 1080 / 100 = 216, and integer division truncates any remainder.
        int iconWidth = (iconBaseWidthPer * width) / 100;
        int iconHeight = (width * iconBaseHeightPer) / 100;
        int accent = AngleMath.scaledPercent(iconShapeWidthPer, iconWidth, 100, iconImageWidthPer, 100);
        accentColor = accent;
        // A single label text size, handed to IconParams.labelSizes.
        int[] sizes = {15};

        IconParams iconParams = new IconParams();
        iconStyle = iconParams;
        iconParams.width = iconWidth;
        iconParams.height = iconHeight;

        settings.getClass();
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.iconSize = iconSize;
        iconParams.widthPercent = 90;
        iconParams.heightPercent = 90;
        iconParams.iconPercent = 70;
        iconParams.textSize = fontSize;
        iconParams.typeface = typeface;
        iconParams.themeColor = iconShapeColor;
        iconParams.iconShape = settings.getIconShapeNumber();
        iconStyle.getClass();
        iconParams.showLabel = true;
        iconParams.x = 0;
        iconParams.y = 0;
        iconParams.labelPadding = 0;
        iconParams.labelSizes = sizes;
        iconParams.showShape = true;
        iconParams.showBadge = false;

        // settings is reassigned from launcher.prefs, the same object read at the top of this
        // method. Dark mode picks a black background with white text and light icons; otherwise
        // the background is white with black text and icons.
        if ((settings = launcher.prefs).isDarkMode()) {
            settings.getClass();
            backgroundColor = "000000";
            settings.getClass();
            textColor = "FFFFFF";
            settings.getClass();
            iconColor = "D3D3D3";
            settings.getClass();
            dividerColor = "282828";
        } else {
            settings.getClass();
            backgroundColor = "FFFFFF";
            settings.getClass();
            textColor = "000000";
            settings.getClass();
            iconColor = "000000";
            settings.getClass();
            dividerColor = "E8E8E8";
        }
        iconParams.textColor = textColor;

        RelativeLayout relativeLayout = new RelativeLayout(context);
        // -1 is MATCH_PARENT, so the root and the content column fill the fragment.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        StringBuilder sb = new StringBuilder();
        sb.append("#");
        sb.append(backgroundColor);
        relativeLayout.setBackgroundColor(Color.parseColor(sb.toString()));
        Comparator comparator = LauncherUtils.appNameComparator;
        // Giving the root a click listener makes it clickable, so taps on empty areas are consumed
        // here instead of reaching views behind this fragment.
        relativeLayout.setOnClickListener(new app.util.NoOpClickListener());

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        StringBuilder contentColor = new StringBuilder();
        contentColor.append("#");
        contentColor.append(backgroundColor);
        linearLayout.setBackgroundColor(Color.parseColor(contentColor.toString()));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        relativeLayout.addView(linearLayout);

        Context barContext = context;
        // The top bar is one eighth of the screen width high, and the square buttons use that
        // size. For example, 1080 px gives 135 px buttons with 135 / 4 = 33 px padding.
        int barHeight = screenWidth / 8;
        LinearLayout topBar = new LinearLayout(barContext);
        topBar.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, barHeight));
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(topBar);

        int iconPadding = barHeight / 4;
        ImageView imageView = new ImageView(barContext);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(barHeight, barHeight));
        imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        imageView.setImageResource(R.drawable.ic_back);
        StringBuilder backColor = new StringBuilder();
        backColor.append("#");
        backColor.append(iconColor);
        imageView.setColorFilter(Color.parseColor(backColor.toString()));
        topBar.addView(imageView);
        imageView.setOnClickListener(new BackButtonListener(this));

        TextView textView = new TextView(barContext);
        // Weight 1 lets the title take the space left after the three square buttons, and the
        // right margin of one bar height leaves a gap before the add button.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(screenWidth - (screenWidth / 12), barHeight, 1.0f);
        titleParams.setMargins(0, 0, barHeight, 0);
        textView.setLayoutParams(titleParams);
        textView.setText(context.getResources().getString(R.string.hiddenApps));
        LauncherUtils.styleTextView(textView, 18, fontSize, textColor, typeface, 1);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        topBar.addView(textView);

        addButton = new ImageView(barContext);
        LinearLayout.LayoutParams addParams = new LinearLayout.LayoutParams(barHeight, barHeight);
        addButton.setLayoutParams(addParams);
        addButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        addButton.setImageDrawable(iconProvider.getDrawable(R.drawable.add));

        addButton.setColorFilter(Color.parseColor(new StringBuilder().append("#").append(iconColor).toString()));
        topBar.addView(addButton);
        addButton.setOnClickListener(new AddAppsListener(this, barContext));

        ImageView menuButton = new ImageView(barContext);
        menuButton.setLayoutParams(new LinearLayout.LayoutParams(barHeight, barHeight));
        menuButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        menuButton.setImageDrawable(iconProvider.getDrawable(R.drawable.dots_vertical));

        menuButton.setColorFilter(Color.parseColor(new StringBuilder().append("#").append(iconColor).toString()));
        topBar.addView(menuButton);
        // The menu button opens the lock-option popup inside the shared overlay.
        menuButton.setOnClickListener(new PasswordMenuListener(this, context));

        RelativeLayout divider = new RelativeLayout(barContext);
        // A one-pixel-high line under the top bar.
        divider.setLayoutParams(new RelativeLayout.LayoutParams(-1, 1));

        divider.setBackgroundColor(Color.parseColor(new StringBuilder().append("#").append(dividerColor).toString()));
        linearLayout.addView(divider);

        emptyText = new TextView(context);
        // Height 0 with weight 1 makes the empty text fill the space below the bar; both lists use
        // the same pattern.
        LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        emptyText.setLayoutParams(emptyParams);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setVisibility(View.GONE);
        emptyText.setText(context.getResources().getString(R.string.noHiddenApp));
        LauncherUtils.styleTextView(emptyText, 16, fontSize, textColor, typeface, 0);
        linearLayout.addView(emptyText);

        pickerList = new RecyclerView(context, null);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        pickerList.setLayoutParams(listParams);
        pickerList.setVisibility(View.GONE);
        pickerList.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(pickerList);

        Context loadingContext = context;
        // The loading view's background is the theme background with alpha 0x80, about half
        // opaque, for example '#80000000' in dark mode.
        RelativeLayout loading = LauncherUtils.createLoadingView(loadingContext, screenWidth, iconSize, loadingContext.getResources().getString(R.string.please_wait), new StringBuilder().append("#80").append(backgroundColor).toString(), new StringBuilder().append("#").append(textColor).toString());
        loadingView = loading;
        loading.setVisibility(View.VISIBLE);
        relativeLayout.addView(loadingView);

        // onPostExecute runs on the main thread, so it cannot run before onCreateView returns. The
        // views it uses are all created above this call.
        new LoadAppsTask().execute(new String[0]);
        // UnhideClickListener sets isFirstRun to true, which lets the next onCreateView skip the
        // prompt once. It is cleared right after this check.
        if (!LauncherState.isFirstRun && settings.isHiddenAppLockDone()) {
            KeyguardManager keyguardManager = (KeyguardManager) host.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null) {
                if (keyguardManager.isKeyguardSecure()) {
                    // createConfirmDeviceCredentialIntent needs API 21, so older devices get no
                    // prompt.
                    if (Build.VERSION.SDK_INT >= 21) {
                        host.startActivityForResult(keyguardManager.createConfirmDeviceCredentialIntent("Authentication required", "password"), 241);
                    }
                } else {
                    Toast.makeText(host, "No any security setup done by user(pattern or password or pin or fingerprint", Toast.LENGTH_SHORT).show();
                }
            }
        }
        LauncherState.isFirstRun = false;

        hiddenList = new RecyclerView(context, null);
        // hiddenList shares listParams with pickerList, so both take the remaining height below
        // the bar.
        hiddenList.setLayoutParams(listParams);
        hiddenList.setVisibility(View.GONE);
        linearLayout.addView(hiddenList);

        // One column, so each app is a full-width row in the check list.
        androidx.recyclerview.widget.GridLayoutManager customGridLayoutManager = new androidx.recyclerview.widget.GridLayoutManager(context, 1);
        customGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        hiddenList.setLayoutManager(customGridLayoutManager);

        // The overlay is added last so it draws above the content and the loading view. Its
        // translucent black (alpha 0xBF) dims the screen while a menu is open, and a tap on it
        // closes the menu.
        overlay = new RelativeLayout(context);
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(-1, -1);
        overlay.setLayoutParams(overlayParams);
        relativeLayout.addView(overlay);
        overlay.setVisibility(View.GONE);
        overlay.setBackgroundColor(Color.parseColor("#BF000000"));
        overlay.setOnClickListener(new OverlayDismissListener());
        overlay.setVisibility(View.GONE);

        return relativeLayout;
    }

    @Override
    public final void onDestroyView() {
        // The overlay is shared through a static field, so it is released with this view.
        if (overlay != null && overlay.getParent() == getView()) {
            // The overlay is cleared only when it sits in this fragment's own root view, so an
            // overlay created by a newer instance is left in place.
            overlay = null;
        }
        super.onDestroyView();
    }

    @Override
    public final boolean handleBack() {
        // Back steps out one level at a time: first an open menu, then the check list, whose
        // choices refreshHiddenApps saves before the grid returns. Each branch returns true, so
        // the back key is always consumed here.
        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
            overlay.setVisibility(View.GONE);
            return true;
        }
        if (hiddenList.getVisibility() == View.VISIBLE) {
            refreshHiddenApps();
            hiddenList.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            return true;
        }
        Objects.requireNonNull(launcher);
        LauncherController controller = Launcher.homeController;
        Objects.requireNonNull(controller);
        // Only when neither layer is open does back reload the home screen on a new thread and pop
        // this fragment.
        new Thread(new ReloadHomeRunnable(controller)).start();
        LauncherUtils.popFragment(launcher);
        return true;
    }

    /**
     * Saves the check list's choices: every allApps entry with selected set becomes a hidden app.
     * The method also removes those apps from the recent-apps preference, replaces the whole
     * TAB_HIDDEN_APPS table and reloads the grid. It is called from click and back handlers, so
     * the database writes run on the main thread.
     */
    public final void refreshHiddenApps() {

        ArrayList<AppEntry> updatedHiddenApps = new ArrayList<>();


        String recent = settings.getRecentApps();
        HashSet<String> recentapp = new HashSet<>();
        if (recent != null) {
            // The recent-apps preference is a '//'-separated list of label##activity##package
            // entries, for example 'Mail##com.example.MailActivity##com.example.mail//'. Each
            // entry is reduced to a package##activity key, and entries without exactly three
            // fields are skipped.
            String[] apps = recent.split("//");
            for (String app : apps) {
                String[] appattr = app.split("##");
                if (3 == appattr.length) {
                    String className = appattr[1];
                    String packgName = appattr[2];
                    if (packgName != null && className != null) {
                        recentapp.add(packgName + "##" + className);
                    }
                }
            }
        }
        HashSet<String> packgactivitytoremove = new HashSet<>();

        HashSet<String> remainingentries = new HashSet<>();
        // Only the label and names of each selected app are copied, without the icon, because only
        // those are written to the table. The recents lookup compares key() against the
        // package##activity strings built above. Matches are collected for removal, and
        // remainingentries keeps every hidden key.
        for (int i = 0; i < allApps.size(); ++i) {
            if (allApps.get(i).selected) {
                AppEntry app = new AppEntry();
                app.label = allApps.get(i).label;
                app.activityName = allApps.get(i).activityName;
                app.packageName = allApps.get(i).packageName;
                if(recentapp.contains(allApps.get(i).key())){
                    packgactivitytoremove.add(allApps.get(i).key());
                }

                updatedHiddenApps.add(app);
                remainingentries.add(allApps.get(i).key());
            }
        }

        // Recents are rewritten only when at least one hidden app was in them. The rebuild keeps,
        // in their original order, entries whose three fields are all non-blank and that are not
        // being hidden, each followed by '//'.
        if (packgactivitytoremove.size() > 0) {
            String recentApps = settings.getRecentApps();
            HashSet<String> updatedRecentEntries = new HashSet<>();
            if (recentApps != null) {
                String[] entries = recentApps.split("//");
                StringBuilder updatedRecentApps = new StringBuilder();
                for (String entry : entries) {
                    String[] elements = entry.split("##");
                    if (elements.length == 3 && elements[2] != null && !elements[2].isEmpty() && !elements[2].trim().equals("")) {
                        if (elements[1] != null && !elements[1].isEmpty() && !elements[1].trim().equals("")) {
                            if (elements[0] != null && !elements[0].isEmpty() && !elements[0].trim().equals("")) {
                                String label = elements[0];
                                String activityName = elements[1];
                                String packageName = elements[2];
                                if (!packgactivitytoremove.contains(packageName + "##" + activityName)) {
                                    updatedRecentApps.append(label).append("##").append(activityName).append("##").append(packageName).append("//");
                                    updatedRecentEntries.add(packageName + "##" + activityName);
                                }
                            }
                        }
                    }
                }
                // The kept keys, the rebuilt string and the hidden keys are passed to
                // AppListSync.fillRecentApps before the string is saved back.
                AppListSync.fillRecentApps(updatedRecentEntries, updatedRecentApps, remainingentries);
                settings.setRecentApps(updatedRecentApps.toString());
                Log.d("recent apps, get-", updatedRecentApps.toString());
            }
        }


        AppDatabase appDatabase = AppDatabase.getInstance();
        // Both branches first empty the table, so afterwards it holds only the current selection.
        if (updatedHiddenApps.size() > 0) {
            appDatabase.db.execSQL("delete from TAB_HIDDEN_APPS");

            StringBuilder queryBuilder = new StringBuilder();

            StringBuilder valuesBuilder = new StringBuilder();
            // Builds one multi-row INSERT. Each value goes through DatabaseUtils.sqlEscapeString,
            // which quotes it and doubles any embedded single quotes. Two apps give
            // '(..),\n(..);', with ',\n' between rows and ';' after the last.
            for (int j = 0; j < updatedHiddenApps.size(); j++) {
                String label = DatabaseUtils.sqlEscapeString(updatedHiddenApps.get(j).label);
                String packageName = DatabaseUtils.sqlEscapeString(updatedHiddenApps.get(j).packageName);
                String activityName = DatabaseUtils.sqlEscapeString(updatedHiddenApps.get(j).activityName);
                valuesBuilder.append("(").append(label).append(",").append(packageName).append(",").append(activityName).append(")");
                if (j == updatedHiddenApps.size() - 1) {
                    valuesBuilder.append(";");
                } else {
                    valuesBuilder.append(",\n");
                }
            }
            queryBuilder.append("INSERT INTO ").append("TAB_HIDDEN_APPS").append("(").append("COL_HIDDEN_APP_NAME").append(",").append("COL_HIDDEN_APPS_PACKG").append(",").append("COL_HIDDEN_APPS_ACTIVITY").append(") VALUES ").append(valuesBuilder);
            appDatabase.db.execSQL(queryBuilder.toString());
            // isPasswordSet is set on both branches once the table changes. The grid is then
            // rebuilt by a fresh LoadAppsTask that reads the new table.
            LauncherState.isPasswordSet = true;
            Collections.sort(updatedHiddenApps, labelComparator);
            pickerAdapter.notifyDataSetChanged();
            LauncherState.isFirstRun = false;
            new LoadAppsTask().execute(new String[0]);

        } else {
            // Nothing is selected, so the table is cleared and the empty message replaces the grid
            // without a reload.
            appDatabase.db.execSQL("delete from TAB_HIDDEN_APPS");

            LauncherState.isPasswordSet = true;
            pickerList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
