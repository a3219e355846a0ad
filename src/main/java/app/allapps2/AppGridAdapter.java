/*
 * Shows a list of app entries as icon-and-label cells in a RecyclerView, and on a tap hands the
 * chosen app's package, label and activity to LauncherUtils.updateShortcut. onCreateViewHolder
 * sizes each cell from the column width and layout type. onBindViewHolder fills the cell with an
 * icon, a label and three view tags. The holder's click handler reads those tags back, so a click
 * only carries the right app once binding has run. After the update it hides the keyboard, pops
 * the current fragment from the launcher and shows a toast.
 */
package app.allapps2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.allapps.AppEntry;
import app.icon.IconView;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;

import java.util.List;

public final class AppGridAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public List<AppEntry> apps;
    public final Context context;

    public final Launcher launcher;
    public final IconParams itemSize;
    public final String layoutType;
    public final int columnWidth;

    public AppGridAdapter(Context context, Activity activity, List<AppEntry> apps, int columnWidthGridLayout, String layoutType, IconParams itemSize, Launcher launcher) {
        this.context = context;
        this.activity = activity;
        this.apps = apps;
        this.columnWidth = columnWidthGridLayout;
        this.layoutType = layoutType;
        this.itemSize = itemSize;
        this.launcher = launcher;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout.LayoutParams params;
        // Margins scale with the column. A 250 px column gives padding 10, so grid cells get 10 px
        // sides and 5 px top and bottom, while list rows get 10 px sides and 10/6 = 1 px top and
        // bottom.
        int padding = columnWidth * 4 / 100;
        IconView rowIcon = LauncherUtils.createShortcutItem(context, itemSize, layoutType, columnWidth, 1);
        rowIcon.setBackgroundColor(Color.TRANSPARENT);
        // Only the exact string GRID_TYPE gives fixed-size cells; any other layout type stretches
        // each row to the full column width.
        if(layoutType.equals("GRID_TYPE"))
        {
            params = new RelativeLayout.LayoutParams(itemSize.width,itemSize.height);
            params.setMargins(padding,padding/2,padding,padding/2);
        }
        else
        {
            params = new RelativeLayout.LayoutParams(columnWidth,itemSize.height);
            params.setMargins(padding,padding/6,padding,padding/6);
        }
        rowIcon.setLayoutParams(params);
        return new AppViewHolder(rowIcon);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rowHolder, int position) {
        AppViewHolder holder = (AppViewHolder) rowHolder;
        // The holder's current adapter position replaces the passed one. It is -1 when the holder
        // is detached, which the range check below turns into an early return.
        position =holder.getAdapterPosition();
        if (apps == null || position < 0 || position >= apps.size()) return;

        // Icons are looked up in the shared cache under activityName##packageName. On a miss the
        // icon is loaded directly and is not stored here.
        if(LauncherState.drawableCache!=null && LauncherState.drawableCache.get(apps.get(position).activityName + "##"+apps.get(position).packageName)!=null) {
            holder.icon.setIcon(LauncherState.drawableCache.get(apps.get(position).activityName + "##" + apps.get(position).packageName));
        }
        else {
            holder.icon.setIcon(LauncherUtils.loadAppIcon(context, apps.get(position).activityName, apps.get(position).packageName, null, null));
        }
        holder.icon.setLabel(apps.get(position).label);
        // These tags are the only link to the app data at click time, since the holder keeps no
        // reference to its entry.
        holder.itemView.setTag(R.string.TAG_APP_NAME,apps.get(position).label);
        holder.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME,apps.get(position).packageName);
        holder.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME,apps.get(position).activityName);
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{
        public IconView icon;
        public AppViewHolder(IconView iconView) {
            super(iconView);
            icon = iconView;
            iconView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try
            {
                // String.valueOf turns a missing tag into the text null rather than throwing. An
                // exception at any step ends the sequence, so the keyboard, fragment and toast
                // steps after it are skipped.
                LauncherUtils.updateShortcut(context, String.valueOf(view.getTag(R.string.TAG_APP_PACKAGE_NAME)), String.valueOf(view.getTag(R.string.TAG_APP_NAME)), String.valueOf(view.getTag(R.string.TAG_APP_ACTIVITY_NAME)));
                LauncherUtils.hideKeyboard(activity);
                LauncherUtils.popFragment(launcher);
                Toast.makeText(context, view.getTag(R.string.TAG_APP_NAME) + " "+ context.getResources().getString(R.string.changedAppMsg), Toast.LENGTH_SHORT).show();
            }
            catch (Exception e){}
        }
    }
}
