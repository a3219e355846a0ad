/*
 * Shows the themes the database lists as unlocked in a two-column grid, with a loading view while
 * they are read. onCreateView derives colors and sizes through loadSettings, returns a root layout
 * holding only the loading view, and starts LoadThemesTask. The task's background step reloads
 * preferences and font, fills the shared shortcut list if it is empty and rebuilds the theme list.
 * Its UI-thread completion step adds the grid and hides the loading view. The fields are shared
 * between the UI thread and the task, so the grid uses whatever the background step left in them.
 */
package com.alvaria.hitech.compactlauncher.setting.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.R;
import app.data.AppDatabase;
import app.theme.ThemeAdapter;
import app.theme2.ThemeItem;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.LauncherState;
import app.util.AppPrefs;
import app.util.LauncherUtils;

import java.util.ArrayList;

public class MyThemesFragment extends Fragment {

    private Activity activity;
    private Context context;
    private String themeColor;
    private String backgroundColor;
    private SharedPreferences prefs;
    private Typeface typeface;
    private int screenWidth;
    private int screenHeight;
    private int fontSize;
    private String textColor;
    private String accentColor;

    private int margin;
    private ArrayList<ThemeItem> themes;

    private LinearLayout rootLayout;
    private RelativeLayout loadingLayout;
    /**
     * Rebuilds themes in place from TAB_THEME and does nothing while themes is null; the caller
     * assigns a fresh list just before. Each row becomes one ThemeItem, read by column index in
     * projection order (number, category, lock flag). The query is distinct and grouped by
     * THEME_NO, so two rows with the same number yield one item.
     */
    private void addThemes(AppDatabase db) {
        if (themes != null) {
            themes.clear();
            // The unlocked themes, one row per theme number.
            Cursor cursor = db.db.query(true, "TAB_THEME", new String[]{"THEME_NO", "THEME_CATEGORY", "IS_THEME_LOCKED"}, "IS_THEME_LOCKED = 'NO'", null, "THEME_NO", null, null, null);
            while (cursor.moveToNext()) {
                ThemeItem themeItem = new ThemeItem();
                themeItem.themeNo = cursor.getInt(0);
                themeItem.category = cursor.getString(1);
                themeItem.locked = cursor.getString(2);
                themes.add(themeItem);
            }
            cursor.close();
        }
    }
    /**
     * Stores index under "val" in the arguments bundle, which onCreate reads back.
     */
    public static MyThemesFragment newInstance(int index) {
        MyThemesFragment fragment = new MyThemesFragment();
        Bundle args = new Bundle();
        args.putInt("val", index);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadSettings() {
        activity = getActivity();

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // Margin is one sixtieth of the width, e.g. 1080 px gives 18 px; the grid uses it on its
        // top and side margins.
        margin = screenWidth/60;

        prefs = context.getSharedPreferences("com.alvaria.hitech.compactlauncher", 0);
        prefs.getString("THEME_COLOR", "000000");

        String typefacePath = prefs.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");
        typeface = Typeface.createFromAsset(context.getAssets(), typefacePath);

        // Dark mode swaps background and text between black and white and lightens the accent;
        // colors are kept as hex without '#', which callers prepend.
        boolean isDarkTheme = prefs.getBoolean(AppConstants.DARK_THEME, false);
        if (isDarkTheme) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            accentColor = "D3D3D3";
        }
        else{
            backgroundColor = "FFFFFF";
            textColor = "000000";
            accentColor = "000000";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)

            bundle.getInt("val");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = container != null ? container.getContext() : null;
        loadSettings();

        rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.parseColor("#30FF0000"));

        rootLayout.setBackgroundColor(Color.parseColor("#"+backgroundColor));

        // The loading view is added first and stays in rootLayout; onPostExecute appends the grid
        // below it and hides it with GONE.
        loadingLayout = LauncherUtils.createLoadingView(context,screenWidth, margin, context.getResources().getString(R.string.please_wait), "#"+backgroundColor, "#"+textColor);
        rootLayout.addView(loadingLayout);

        // Returns before the themes are loaded; the grid is added later by the task.
        new LoadThemesTask().execute();

        return rootLayout;
    }

    private class LoadThemesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                prefs = context.getSharedPreferences("com.alvaria.hitech.compactlauncher", 0);
                themeColor = prefs.getString("THEME_COLOR", "000000");

                String fontPath = prefs.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");
                typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);

                // Font size defaults to 10 when unset and is passed on to the adapter.
                fontSize = prefs.getInt("FONT_SIZE", 10);

                themes = new ArrayList<>();

                AppDatabase db = AppDatabase.getInstance();

                // Loads the app list into the shared LauncherState only when it is missing or
                // empty, so an already filled list is reused.
                if (LauncherState.shortcutList == null || LauncherState.shortcutList.size() == 0) {
                    LauncherState.shortcutList = (ArrayList) db.getAppList(context);
                }
                addThemes(db);


                LauncherUtils.applyLanguage(activity, AppPrefs.instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            GridLayoutManager mLayoutManager;
            ThemeAdapter mAdapter;
            RecyclerView recyclerView = new RecyclerView(context);
            // Width wraps content and weight 1 lets the grid take the height left under the
            // loading view.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,1);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.setMargins(margin, margin, margin, 0);
            recyclerView.setLayoutParams(params);
            recyclerView.setHasFixedSize(true);
            rootLayout.addView(recyclerView);
            mLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);


            // The adapter gets the list filled in the background together with the colors and font
            // computed earlier; "SHOW_ONCE" is passed as given.
            mAdapter = new ThemeAdapter(context, activity, themes, screenWidth, screenHeight, AppPrefs.instance, "SHOW_ONCE", fontSize, typeface, textColor, accentColor);


            recyclerView.setAdapter(mAdapter);

            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

}
