package app.exit;

import android.graphics.drawable.Drawable;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

/** Loads an app's icon on a background thread and applies it to its row on the UI thread. */
public final class IconLoaderTask implements Runnable {

    public final AppListAdapter adapter;
    public final int position;
    public final AppListAdapter.AppViewHolder holder;

    public IconLoaderTask(AppListAdapter adapter, int position, AppListAdapter.AppViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void run() {
        // This runs on a background thread so that icon loading does not block scrolling.
        final Drawable icon = LauncherUtils.loadAppIcon(adapter.context,
                adapter.apps.get(position).activityName,
                adapter.apps.get(position).packageName,
                adapter.packageManager, null);
        // Cache the icon on the model and swap it into the viewholder on the UI thread.
        adapter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The icon is cached on the model, so later binds of this position reuse it
                // instead of starting another load.
                adapter.apps.get(position).icon = icon;
                // A holder rebound to another row meanwhile carries that row's position tag.
                if (Integer.valueOf(position).equals(holder.itemView.getTag(R.string.TAG_POSITION))) {
                    holder.icon.setImageDrawable(icon);
                }
            }
        });
    }
}
