/*
 * Switches the app drawer into search mode on click: it hides the side index and settings, shows
 * recent apps and sets up a keyboard. It rebuilds the tile adapter for the saved grid or list
 * type. It then attaches a text watcher that switches between the recent apps panel and a filtered
 * list of LauncherState.drawerItems. Filtering reuses the controller's items list and assigns it
 * to the tile adapter on every change.
 */
package app.allapps;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.customkeyboard.CustomKeyboard;
import com.alvaria.hitech.compactlauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;

import app.util.LauncherState;
import app.util.LauncherUtils;

public final class SearchOpenListener implements android.view.View.OnClickListener {

    public final AllAppsController owner;

    public SearchOpenListener(AllAppsController allAppsController) { owner = allAppsController; }

    @Override
    public void onClick(View v) {
        owner.sideIndexLayout.setVisibility(View.GONE);
        owner.settingsLayout.setVisibility(View.GONE);
        owner.recentAppsLayout.setVisibility(View.VISIBLE);

        // Nougat and later use the in-app CustomKeyboard bound to the search field; older versions
        // fall back to the system soft input further down.
        if (LauncherUtils.isAtLeastNougat()) {
            owner.keyboard = new CustomKeyboard(owner.activity, owner.context, R.xml.qwerty_layout);
            owner.keyboard.registerEditText(owner.searchEdit);
        }

        // After loadRecentApps runs, the recents adapter is pointed at the controller's apps list.
        owner.loadRecentApps();
        owner.recentAppsAdapter.items = owner.apps;
        owner.recentAppsAdapter.notifyDataSetChanged();

        owner.searchEdit.setVisibility(View.VISIBLE);
        // Grid mode uses four columns and list mode one; any other stored type leaves the layout
        // manager and the tile adapter unchanged.
        if (owner.launcherSettings.getSelectedAppListType().equals("GRID_TYPE")) {
            owner.layoutManager = new WrapContentGridLayoutManager(owner.context, 4);
            owner.layoutManager.setOrientation(RecyclerView.VERTICAL);
            owner.appsRecycler.setLayoutManager(owner.layoutManager);
            owner.tileAdapter = new AppAdapter(owner.context, owner.activity, LauncherState.drawerItems, LauncherState.themeConfig.width, LauncherState.themeConfig.themeColor, LauncherState.themeConfig.typeface, "GRID_TYPE", owner.gridStyle, owner.launcherSettings);
        }
        else if (owner.launcherSettings.getSelectedAppListType().equals("LIST_TYPE")) {
            owner.layoutManager = new WrapContentGridLayoutManager(owner.context, 1);
            owner.layoutManager.setOrientation(RecyclerView.VERTICAL);
            owner.appsRecycler.setLayoutManager(owner.layoutManager);
            owner.tileAdapter = new AppAdapter(owner.context, owner.activity, LauncherState.drawerItems, LauncherState.themeConfig.width, LauncherState.themeConfig.themeColor, LauncherState.themeConfig.typeface, "LIST_TYPE", owner.gridStyle, owner.launcherSettings);
        }
        owner.searchWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the cancel icon and hides recents; empty or null text hides
                // the icon and reloads recents.
                if (s != null && (!s.toString().isEmpty() || !s.toString().equals(""))) {
                    owner.cancelIcon.setVisibility(View.VISIBLE);
                    owner.recentAppsLayout.setVisibility(View.GONE);
                } else {
                    owner.cancelIcon.setVisibility(View.GONE);
                    owner.recentAppsLayout.setVisibility(View.VISIBLE);
                    owner.loadRecentApps();
                    owner.recentAppsAdapter.items = owner.apps;
                    owner.recentAppsAdapter.notifyDataSetChanged();
                }
                // Filtering needs non-null text, an adapter already on the recycler and a
                // non-empty drawer list; otherwise the current results stay as they are.
                if (s != null && owner.appsRecycler.getAdapter() != null) {
                    ArrayList<AppEntry> drawerItems = LauncherState.drawerItems;
                    if (drawerItems != null && drawerItems.size() > 0) {
                        // Show only the drawer apps whose label contains the query
                        String query = s.toString();
                        ArrayList<AppEntry> filtered = owner.items;
                        RecyclerView recycler = owner.appsRecycler;
                        AppAdapter adapter = owner.tileAdapter;
                        // The shared results list is cleared first, so an empty query leaves the
                        // tile list empty while recents are shown.
                        filtered.clear();
                        if (query != null && !query.isEmpty()) {
                            for (int i = 0; i < LauncherState.drawerItems.size(); i++) {
                                AppEntry entry = LauncherState.drawerItems.get(i);
                                // A match is a case-insensitive substring test on the label; e.g.
                                // query "ma" keeps "Maps" and "Gmail" but not "Phone".
                                if (entry.label.toLowerCase().contains(query.toLowerCase())) {
                                    filtered.add(entry);
                                }
                            }
                        }
                        // Setting the adapter again after replacing its list redraws the recycler
                        // with the new results.
                        adapter.items = filtered;
                        recycler.setAdapter(adapter);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        owner.searchEdit.addTextChangedListener(owner.searchWatcher);

        owner.searchHint.setVisibility(View.GONE);
        // Clearing the text after the watcher is attached runs its empty-text branch, so the panel
        // starts in the recents state.
        owner.searchEdit.setText("");
        owner.searchEdit.requestFocus();
        owner.searchIcon.setImageResource(R.drawable.arrow_back);
        // Without the custom keyboard, the system input method is asked to toggle its soft
        // keyboard.
        if (!LauncherUtils.isAtLeastNougat()) {
            InputMethodManager imgr = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imgr != null) {
                imgr.toggleSoftInput(2, 0);
            }
        }

        LauncherState.isTestAds = true;
    }
}
