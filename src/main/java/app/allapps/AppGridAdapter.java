/*
 * Binds a list of AppEntry items to fixed-size IconView cells for the app grid. Each bind sets the
 * icon, using the shared drawable cache when it has an entry and loading it otherwise, then sets
 * the label and three view tags holding the label, package and activity name. The holder's click
 * handlers read only those tags, so they act on whichever entry was bound last. A tap clears and
 * hides LauncherState.drawerLayout and opens the app; a long press fills that same layout with a
 * popup for the entry and shows it.
 */
package app.allapps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.R;

import app.icon.IconView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

import java.util.List;

public final class AppGridAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public List<AppEntry> items;
    public final Context context;
    public final int containerWidth;
    public final IconParams settings;
    public final AppPrefs callbacks;

    public AppGridAdapter(Context context, Activity activity, List<AppEntry> items, int containerWidth, IconParams settings, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.containerWidth = containerWidth;
        this.settings = settings;
        this.callbacks = callbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Two percent of the container width, using integer division: a containerWidth of 1000
        // gives 20.
        int spacing = containerWidth * 2 / 100;
        IconView linearLayout = LauncherUtils.createShortcutItem(context, settings, "GRID_TYPE", containerWidth, settings.spacing);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, settings.height);
        linearLayout.setLayoutParams(layoutParams);
        // The left margin is one and a half times the spacing and the right margin equals it, so
        // spacing 20 gives 30 and 20 pixels. This changes the params object the view already
        // holds.
        layoutParams.setMargins(spacing * 3 / 2, 0, spacing, 0);
        return new AppViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appView = (AppViewHolder) holder;
        // The bounds check also rejects NO_POSITION (-1), which getAdapterPosition returns when
        // the holder has no current adapter position.
        int pos = appView.getAdapterPosition();
        if (items != null && pos >= 0 && pos < items.size()) {
            // cached icons are keyed by "activityName##packageName"
            if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(items.get(pos).activityName + "##" + items.get(pos).packageName) != null) {
                appView.icon.setIcon(LauncherState.drawableCache.get(items.get(pos).activityName + "##" + items.get(pos).packageName));
            } else {
                appView.icon.setIcon(LauncherUtils.loadAppIcon(context, items.get(pos).activityName, items.get(pos).packageName, null, null));
            }
            appView.icon.setLabel(items.get(pos).label);
            // Holders are recycled, so these tags are rewritten on every bind, and the click
            // handlers below rely on them matching the entry now shown.
            appView.itemView.setTag(R.string.TAG_APP_NAME, items.get(pos).label);
            appView.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME, items.get(pos).packageName);
            appView.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME, items.get(pos).activityName);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public IconView icon;

        public AppViewHolder(IconView itemView) {
            super(itemView);
            icon = itemView;
            icon.setOnClickListener(this);
            icon.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is set on the icon, which is the item view itself, so v carries the
            // tags written in onBindViewHolder.
            String appName = (String) v.getTag(R.string.TAG_APP_NAME);
            String packageName = (String) v.getTag(R.string.TAG_APP_PACKAGE_NAME);
            String activityName = (String) v.getTag(R.string.TAG_APP_ACTIVITY_NAME);

            ThemeInfo themeInfo = new ThemeInfo();
            themeInfo.packageName = appName;
            themeInfo.componentName = packageName;
            themeInfo.iconName = activityName;
            themeInfo.enabled = false;
            LauncherUtils.hideKeyboard(activity);
            // Any popup left by a long press is cleared and hidden before the app opens.
            if (LauncherState.drawerLayout != null) {
                LauncherState.drawerLayout.removeAllViews();
                LauncherState.drawerLayout.setVisibility(View.GONE);
            }
            LauncherUtils.openApp(context, activity, themeInfo, null);
        }

        @Override
        public boolean onLongClick(View v) {

            String appName = (String) v.getTag(R.string.TAG_APP_NAME);
            String packageName = (String) v.getTag(R.string.TAG_APP_PACKAGE_NAME);
            String activityName = (String) v.getTag(R.string.TAG_APP_ACTIVITY_NAME);

            LauncherUtils.hideKeyboard(activity);
            LauncherState.drawerLayout.removeAllViews();
            // The cast requires the item view, an IconView, to be a RelativeLayout.
            LauncherState.drawerLayout.addView(AppPopupFactory.createPopup(context, activity, containerWidth, appName, packageName, activityName, settings.typeface, (RelativeLayout) v, callbacks));
            LauncherState.drawerLayout.setVisibility(View.VISIBLE);
            // Returning true consumes the long press, so no click is delivered for the same
            // gesture.
            return true;
        }

    }
}
