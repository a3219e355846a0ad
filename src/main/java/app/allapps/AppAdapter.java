/*
 * Binds a list of AppEntry items to IconView tiles in a RecyclerView, laid out as a grid or a list
 * depending on the layout type string. Binding takes icons from the shared drawable cache and
 * badge counts from LauncherState, then stores the label, package and activity names as view tags.
 * The nested holder reads those tags back on tap to open the app, or on long press to fill the
 * shared drawer layer with a popup.
 */
package app.allapps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public final class AppAdapter extends RecyclerView.Adapter {

    public final Typeface typeface;
    public final String listType, layoutType;
    public final int itemWidth;
    public final Context context;
    public final Activity activity;
    public final AppPrefs owner;
    public final IconParams layoutConfig;
    /**
     * Not final: the search filter in SearchOpenListener replaces this list, so the count and each
     * binding read the current field.
     */
    public List<AppEntry> items;

    public AppAdapter(Context context, Activity activity, List<AppEntry> items, int itemWidth, final String listType, final Typeface typeface, String type, IconParams layoutConfig, AppPrefs owner) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.itemWidth = itemWidth;
        this.listType = listType;
        this.typeface = typeface;
        this.layoutType = type;
        this.layoutConfig = layoutConfig;
        this.owner = owner;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TileHolder o_holder = (TileHolder) holder;
        // Uses the holder's current adapter position rather than the position argument; it can be
        // -1 (no position) while updates are pending, and the range check below then skips
        // binding.
        final int pos = o_holder.getAdapterPosition();
        if (items != null && pos >= 0 && pos < items.size()) {
            // The cache key is activity name, "##", package name, the same format as
            // AppEntry.key(); on a miss the icon is loaded directly through LauncherUtils.
            if (LauncherState.drawableCache != null && LauncherState.drawableCache.get(items.get(pos).activityName + "##" + items.get(pos).packageName) != null) {
                o_holder.tile.setIcon(LauncherState.drawableCache.get(items.get(pos).activityName + "##" + items.get(pos).packageName));
            } else {
                o_holder.tile.setIcon(LauncherUtils.loadAppIcon(context, items.get(pos).activityName, items.get(pos).packageName, null, null));
            }
            //Show app name
            o_holder.tile.setLabel(items.get(pos).label);
            // The badge stays zero when there is no count map or the package has no entry.
            int count = 0;
            //Check if this app has a bubble to display
            if (LauncherState.badgeCounts != null && LauncherState.badgeCounts.get(items.get(pos).packageName) != null) {
                //Set bubble count
                count = LauncherState.badgeCounts.get(items.get(pos).packageName).intValue();
            }

            // A zero count only touches the tile if it shows a badge now, so recycled tiles drop
            // stale bubbles while unbadged tiles get no extra update.
            if(count==0){
                if(o_holder.tile.getIconBadgeCount()>0){
                    //Clear the existing bubble
                    o_holder.tile.setBadgeCount(count);
                }
            }else{
                //Show bubble and set count
                o_holder.tile.setBadgeCount(count);
            }

            // The click handlers read the app's identity from these tags on the view, not from an
            // adapter position.
            o_holder.itemView.setTag(R.string.TAG_APP_NAME,items.get(pos).label);
            o_holder.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME,items.get(pos).packageName);
            o_holder.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME,items.get(pos).activityName);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView$Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        IconView tile = LauncherUtils.createShortcutItem(context,layoutConfig,layoutType,itemWidth,layoutConfig.spacing);
        tile.setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.MarginLayoutParams params;

        // Grid tiles take their width and height from layoutConfig; list rows span itemWidth and
        // split spacing into top and bottom margins, e.g. spacing 20 gives 10 above and 10 below.
        if (layoutType.equals("GRID_TYPE")) {
            params = new RelativeLayout.LayoutParams(layoutConfig.width, layoutConfig.height);
        } else {
            params = new RelativeLayout.LayoutParams(itemWidth, layoutConfig.height);
            params.setMargins(0, layoutConfig.spacing / 2, 0, layoutConfig.spacing / 2);
        }
        tile.setLayoutParams(params);
        //Return holder
        return new TileHolder(tile);
    }

    public final class TileHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener, android.view.View.OnLongClickListener {

        public IconView tile;

        public TileHolder(IconView itemView) {
            super(itemView);
            this.tile = itemView;
            tile.setOnLongClickListener(this);
            tile.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            String packageName = (String) view.getTag(R.string.TAG_APP_PACKAGE_NAME);
            String activityName = (String) view.getTag(R.string.TAG_APP_ACTIVITY_NAME);
            String label = (String) view.getTag(R.string.TAG_APP_NAME);
            //Hide keyboard before anything
            LauncherUtils.hideKeyboard(activity);
            // The shared drawer layer is emptied and hidden before launching, in case a long-press
            // popup is still showing.
            if (LauncherState.drawerLayout != null) {
                LauncherState.drawerLayout.removeAllViews();
                LauncherState.drawerLayout.setVisibility(View.GONE);
            }

            // Fields are filled crosswise: the label goes into packageName, the package name into
            // componentName and the activity name into iconName, and openApp receives this object.
            ThemeInfo themeInfo = new ThemeInfo();
            themeInfo.packageName=label;
            themeInfo.componentName=packageName;
            themeInfo.iconName=activityName;
            themeInfo.enabled=false;
            LauncherUtils.openApp(context,activity,themeInfo,null);
        }

        @Override
        public boolean onLongClick(View view) {

            // The drawer layer's content is replaced by a popup built from this tile; the tile
            // itself is passed so the popup can draw a snapshot of it.
            String appLabel = (String) view.getTag(R.string.TAG_APP_NAME);
            String appPackageName = (String) view.getTag(R.string.TAG_APP_PACKAGE_NAME);
            String appActivityName = (String) view.getTag(R.string.TAG_APP_ACTIVITY_NAME);

            //Hide keyboard
            LauncherUtils.hideKeyboard(activity);

            //Remove existing views
            LauncherState.drawerLayout.removeAllViews();

            //Display drawer layout (fill with pop up)
            LauncherState.drawerLayout.addView(AppPopupFactory.createPopup(context, activity, itemWidth, appLabel, appPackageName, appActivityName, typeface, ((RelativeLayout) view), owner));
            LauncherState.drawerLayout.setVisibility(View.VISIBLE);
            // Returning true consumes the long press, so the normal click does not also fire.
            return true;
        }
    }
}
