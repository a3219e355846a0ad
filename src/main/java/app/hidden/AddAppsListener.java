/*
 * Switches the hidden-apps screen from the grid of hidden apps to a check list of every launchable
 * app, so the user can pick which apps to hide. Each click rebuilds the list's adapter from the
 * fragment's loaded apps and icon settings. It then swaps in a divider that matches the dark or
 * light theme and hides the add button and the empty text. BackButtonListener or the fragment's
 * back handling later saves the choices and returns to the grid.
 */
package app.hidden;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;

import app.allapps.AppEntry;
import app.util.IconParams;
import ui.hidden.AppCheckAdapter;

public final class AddAppsListener implements View.OnClickListener {

    public final HiddenAppsFragment fragment;
    public final Context context;

    public AddAppsListener(HiddenAppsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        fragment.pickerList.setVisibility(View.GONE);

        Context context = this.context;
        FragmentActivity activity = fragment.host;
        ArrayList<AppEntry> visibleApps = fragment.allApps;
        int screenWidth = fragment.screenWidth;
        IconParams iconParams = fragment.iconStyle;

        // A fresh adapter is built on each click over the fragment's shared allApps list, which is
        // the same list refreshHiddenApps later reads the selected flags from.
        fragment.hiddenAdapter = new AppCheckAdapter(context, visibleApps, screenWidth, iconParams);
        fragment.hiddenList.setAdapter(fragment.hiddenAdapter);

        androidx.recyclerview.widget.DividerItemDecoration divider = new androidx.recyclerview.widget.DividerItemDecoration(this.context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
        Drawable drawable = fragment.settings.isDarkMode()
                ? fragment.iconProvider.getDrawable(R.drawable.custom_divider_dark)
                : fragment.iconProvider.getDrawable(R.drawable.custom_divider);
        divider.setDrawable(drawable);
        // The loop walks backwards so that removing an item does not shift the indices still to
        // visit. Without it, each click would stack one more divider on the list.
        for (int i = fragment.hiddenList.getItemDecorationCount() - 1; i >= 0; i--) {
            if (fragment.hiddenList.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.DividerItemDecoration) {
                fragment.hiddenList.removeItemDecorationAt(i);
            }
        }
        fragment.hiddenList.addItemDecoration(divider);

        fragment.hiddenList.setVisibility(View.VISIBLE);
        fragment.emptyText.setVisibility(View.GONE);
        fragment.addButton.setVisibility(View.GONE);
    }
}
