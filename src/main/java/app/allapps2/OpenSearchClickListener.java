/*
 * Opens the app search when the search bar is clicked: it hides the side index, shows the input,
 * and adds a TextWatcher that filters the app list on each change. Filtering puts case-insensitive
 * label matches into the fragment's shared filteredApps list and rebinds the adapter to it.
 * AllAppsFragment.closeSearch later removes the watcher and restores the full list.
 */
package app.allapps2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;

import app.allapps.AppEntry;
import app.util.LauncherUtils;

public final class OpenSearchClickListener implements View.OnClickListener {
    public final AllAppsFragment owner;

    public OpenSearchClickListener(AllAppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sideIndex.setVisibility(View.GONE);
        owner.alphabetHint.setVisibility(View.GONE);
        owner.searchInput.setVisibility(View.VISIBLE);
        owner.searchWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            // The clear icon shows only while there is text, and filtering waits until an adapter
            // and a non-empty list have loaded.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && (!s.toString().isEmpty() || !s.toString().equals(""))) {
                    owner.clearIcon.setVisibility(View.VISIBLE);
                } else {
                    owner.clearIcon.setVisibility(View.GONE);
                }
                if (s != null && owner.appList.getAdapter() != null) {
                    if (owner.apps != null && owner.apps.size() > 0) {
                        filter(s.toString(), owner.apps, owner.appList, owner.adapter);
                    }
                }
            }
        };
        owner.searchInput.addTextChangedListener(owner.searchWatcher);
        owner.appSearchLabel.setVisibility(View.GONE);
        // Setting empty text after adding the watcher runs it once, so the list opens empty and
        // the clear icon hidden.
        owner.searchInput.setText("");
        owner.searchInput.requestFocus();
        owner.searchIcon.setImageResource(R.drawable.arrow_back);
        // Below Nougat no custom keyboard is bound to the input, so the system keyboard is forced
        // up.
        if (!LauncherUtils.isAtLeastNougat()) {
            if (owner.inputMethodManager != null) {
                owner.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
        owner.searchActive = true;
    }

    /**
     * Keeps apps whose label contains the query ignoring case, e.g. ma matches Maps and Gmail;
     * setting the adapter again makes the list rebind to the new contents.
     */
    private void filter(String text, ArrayList<AppEntry> apps, RecyclerView appList, AppGridAdapter adapter) {
        owner.filteredApps.clear();
        if (text == null || text.isEmpty()) {
            // an empty query shows no apps
        } else {
            for (int a = 0; a < apps.size(); a++) {
                AppEntry item = apps.get(a);
                if (item.label.toLowerCase().contains(text.toLowerCase())) {
                    owner.filteredApps.add(item);
                }
            }
        }
        if (adapter != null) {
            adapter.apps = owner.filteredApps;
            appList.setAdapter(adapter);
        }
    }
}
