/*
 * Shows the unlocked themes in a two-column grid. onCreateView reads the screen size and
 * preferences, picks a dark or light color set, builds a root column holding a loading view, and
 * starts LoadThemesTask. The task's background step replaces the themes list and fills the shared
 * LauncherState app list if it is empty. It then loads the unlocked themes from AppDatabase
 * through loadThemes and applies the language setting. Its main-thread step adds a grid
 * RecyclerView bound to a ThemeAdapter and hides the loading view; back navigation pops this
 * fragment.
 */
package app.theme;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import app.drawer.BackHandlingFragment;
import app.theme2.ThemeItem;
import app.data.AppDatabase;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.wallpaper.ViewHelper;

public class ThemeListFragment extends BackHandlingFragment {
    public int margin;
    public AppPrefs settings;
    public String backgroundColorHex;
    public String textColorHex;
    public String borderColorHex;
    public ArrayList<ThemeItem> themes;
    public FragmentActivity activity;
    public Typeface typeface;
    public int screenHeight;
    public int screenWidth;
    public int fontSize;
    public RelativeLayout loadingLayout;
    public LinearLayout rootLayout;
    public ResourceLoader dbHelper;
    public Context context;
    public Launcher launcher;

    /**
     * Refills fragment.themes in place and does nothing when the list is null, which is why
     * LoadThemesTask assigns a new list first. The query is distinct, keeps only rows whose
     * IS_THEME_LOCKED is 'NO', and groups by THEME_NO. So each theme number appears at most once,
     * and every item's locked field holds 'NO'.
     */
    public static void loadThemes(ThemeListFragment fragment, AppDatabase database) {
        if (fragment.themes != null) {
            Objects.requireNonNull(database);
            fragment.themes.clear();
            Cursor cursor = database.db.query(true, "TAB_THEME", new String[]{"THEME_NO", "THEME_CATEGORY", "IS_THEME_LOCKED", "DOWNLOADS_NO"}, "IS_THEME_LOCKED = 'NO'", null, "THEME_NO", null, null, null);
            // An empty result skips the loop and leaves the list cleared; the cursor is still
            // closed below.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ThemeItem themeItem = new ThemeItem();
                    themeItem.themeNo = cursor.getInt(0);
                    themeItem.category = cursor.getString(1);
                    themeItem.locked = cursor.getString(2);
                    cursor.getInt(3);
                    if (!new HashSet<>(fragment.themes).contains(cursor.getInt(0))) {
                        fragment.themes.add(themeItem);
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        this.context = getContext();
        this.activity = getActivity();
        // The cast requires the host activity to be a Launcher. Its prefs and menuHelper supply
        // the settings and the string loader used below.
        this.launcher = (Launcher) this.activity;
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        // margin is one sixtieth of the screen width, 18 px at 1080. It is used for the loading
        // view and for the grid's margins.
        this.margin = this.screenWidth / 60;
        this.settings = this.launcher.prefs;
        this.dbHelper = this.launcher.menuHelper;
        this.typeface = this.settings.getTypeface();
        this.fontSize = this.settings.getFontSize();
        // Dark mode gives a black background, white text and a light grey border. Otherwise the
        // background is white and the text and border are black. The values are bare hex digits,
        // and a '#' is added wherever they are parsed.
        if (this.settings.isDarkMode()) {
            Objects.requireNonNull(this.settings);
            this.backgroundColorHex = "000000";
            Objects.requireNonNull(this.settings);
            this.textColorHex = "FFFFFF";
            Objects.requireNonNull(this.settings);
            this.borderColorHex = "D3D3D3";
        } else {
            Objects.requireNonNull(this.settings);
            this.backgroundColorHex = "FFFFFF";
            Objects.requireNonNull(this.settings);
            this.textColorHex = "000000";
            Objects.requireNonNull(this.settings);
            this.borderColorHex = "000000";
        }
        this.rootLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(-1, -1);
        this.rootLayout.setLayoutParams(rootParams);
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.rootLayout.setBackgroundColor(Color.parseColor("#30FF0000"));
        this.rootLayout.setBackgroundColor(Color.parseColor(ViewHelper.newBuilder("#").append(this.backgroundColorHex).toString()));
        // The loading view is the root's first child, so while it is visible the grid added later
        // sits below it.
        this.loadingLayout = LauncherUtils.createLoadingView(this.context, this.screenWidth, this.margin, this.dbHelper.getString(R.string.please_wait), ViewHelper.newBuilder("#").append(this.backgroundColorHex).toString(), ViewHelper.newBuilder("#").append(this.textColorHex).toString());
        this.rootLayout.addView(this.loadingLayout);

        LauncherUtils.setNoOpClickListener(this.rootLayout);

        // onPreExecute runs on the main thread before doInBackground and shows the loading view.
        // onPostExecute then returns to the main thread to build the grid.
        new LoadThemesTask().execute(new Void[0]);
        return this.rootLayout;
    }

    @Override
    public final boolean handleBackFallback() {
        // Pops this fragment through LauncherUtils and reports the back press as handled by
        // returning true.
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    public final class LoadThemesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final Void doInBackground(Void[] voidArr) {
            try {

                // A fresh list is assigned before loadThemes runs, because its null check would
                // otherwise skip loading.
                ThemeListFragment.this.themes = new ArrayList();
                AppDatabase database = AppDatabase.getInstance();
                // The shared app list is loaded only when it is null or empty, so an already
                // filled cache is reused.
                if (LauncherState.shortcutList == null || LauncherState.shortcutList.size() == 0) {
                    LauncherState.shortcutList = (ArrayList) database.getAppList(ThemeListFragment.this.context);
                }
                loadThemes(ThemeListFragment.this, database);
                LauncherUtils.applyLanguage(ThemeListFragment.this.activity, ThemeListFragment.this.settings);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            RecyclerView recyclerView = new RecyclerView(ThemeListFragment.this.context, null);
            // On a vertical parent, WRAP_CONTENT width with weight 1 lets the grid fill the height
            // left below the loading view. Gravity 1 is Gravity.CENTER_HORIZONTAL, and there is no
            // bottom margin.
            LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(-2, -1, 1.0f);
            recyclerParams.gravity = 1;
            recyclerParams.setMargins(ThemeListFragment.this.margin, ThemeListFragment.this.margin, ThemeListFragment.this.margin, 0);
            recyclerView.setLayoutParams(recyclerParams);
            recyclerView.setHasFixedSize(true);
            ThemeListFragment.this.rootLayout.addView(recyclerView);
            // The grid has two spans in vertical orientation (1 is RecyclerView.VERTICAL) and is
            // not reversed.
            recyclerView.setLayoutManager(new GridLayoutManager(ThemeListFragment.this.context, 2, 1, false));
            recyclerView.setAdapter(new ThemeAdapter(ThemeListFragment.this.context, ThemeListFragment.this.activity, ThemeListFragment.this.themes, ThemeListFragment.this.screenWidth, ThemeListFragment.this.screenHeight, ThemeListFragment.this.settings, "SHOW_ONCE", ThemeListFragment.this.fontSize, ThemeListFragment.this.typeface, ThemeListFragment.this.textColorHex, ThemeListFragment.this.borderColorHex));
            // The loading view is hidden only after the adapter is attached.
            if (ThemeListFragment.this.loadingLayout != null) {
                ThemeListFragment.this.loadingLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            if (ThemeListFragment.this.loadingLayout != null) {
                ThemeListFragment.this.loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
