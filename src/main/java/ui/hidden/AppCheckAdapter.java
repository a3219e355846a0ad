/*
 * Shows a list of apps as rows that each pair an icon and label with a checkbox on the right, and
 * lets a tap flip an app's selected flag. onCreateViewHolder builds each row as an IconView with a
 * tinted, non-clickable CheckBox added to it, and the view holder takes child 0 of the row as its
 * checkbox. onBindViewHolder fills the icon, label and view tags from items and sets the checkbox
 * from the entry's selected flag. A tap flips both the checkbox and the entry's selected field, so
 * the selection lives in the AppEntry objects of the list passed in.
 */
package ui.hidden;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.allapps.AppEntry;
import app.icon.IconView;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

public final class AppCheckAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Stored as passed, so taps write the selected flag straight into the caller's entries; the
     * raw List parameter of the constructor leaves the element type unchecked.
     */
    public final List<AppEntry> items;
    /**
     * Row width in pixels, given both to createShortcutItem and to the row's layout params.
     */
    public final int itemWidth;
    public final IconParams config;

    /**
     * Position-to-checked map that onBindViewHolder replaces with a new empty map on every bind,
     * so it holds at most the one position just bound.
     */
    public SparseArray<Boolean> checkedStates;
    /**
     * Used after a '#' prefix when the checkbox tint is parsed, so it is expected as bare hex
     * digits; Color.parseColor throws IllegalArgumentException on anything it cannot parse.
     */
    public final String accentColor;

    public AppCheckAdapter(Context context, List items, int itemWidth, IconParams config) {
        this.checkedStates = new SparseArray<>();
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
        this.config = config;

        accentColor = config.themeColor;
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppCheckViewHolder appCheckViewHolder = (AppCheckViewHolder) holder;
        checkedStates = new SparseArray<>();

        // getAdapterPosition() is negative (NO_POSITION) while the holder has no current position;
        // binding then stops before anything is set.
        if (appCheckViewHolder.getAdapterPosition() < 0 ||
                items == null) return;

        if (appCheckViewHolder.getAdapterPosition() >= items.size()) return;

        // Icons come from the shared cache under activityName + '##' + packageName, e.g. 'Main'
        // and 'pkg' give 'Main##pkg'; on a null cache or a miss the icon is loaded through
        // loadAppIcon instead.
        if (LauncherState.drawableCache != null
                && LauncherState.drawableCache.get(items.get(appCheckViewHolder.getAdapterPosition()).activityName + "##" + items.get(appCheckViewHolder.getAdapterPosition()).packageName) != null)
            appCheckViewHolder.itemLayout.setIcon(LauncherState.drawableCache.get(items.get(appCheckViewHolder.getAdapterPosition()).activityName + "##" + items.get(appCheckViewHolder.getAdapterPosition()).packageName));
        else
            appCheckViewHolder.itemLayout.setIcon(LauncherUtils.loadAppIcon(context, items.get(appCheckViewHolder.getAdapterPosition()).activityName, items.get(appCheckViewHolder.getAdapterPosition()).packageName, null, null));

        appCheckViewHolder.itemLayout.setLabel(items.get(appCheckViewHolder.getAdapterPosition()).label);

        // TAG_POSITION is what onClick reads to find the entry; the name, package and activity
        // tags carry the app identity on the view.
        appCheckViewHolder.itemView.setTag(R.string.TAG_POSITION, appCheckViewHolder.getAdapterPosition());
        appCheckViewHolder.itemView.setTag(R.string.TAG_APP_NAME, items.get(appCheckViewHolder.getAdapterPosition()).label);
        appCheckViewHolder.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME, items.get(appCheckViewHolder.getAdapterPosition()).packageName);
        appCheckViewHolder.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME, items.get(appCheckViewHolder.getAdapterPosition()).activityName);

        // The selected flag is read at the position argument, while everything above uses
        // getAdapterPosition(); TAG_TRUE_FALSE keeps the flag for onClick to invert.
        if (items.get(position).selected) {
            checkedStates.put(position, true);
            appCheckViewHolder.itemView.setTag(R.string.TAG_TRUE_FALSE, items.get(position).selected);
        } else {
            appCheckViewHolder.itemView.setTag(R.string.TAG_TRUE_FALSE, items.get(position).selected);
            checkedStates.put(position, false);
        }

        // Since checkedStates was just recreated, this returns the value put above, so the
        // checkbox mirrors the entry's selected flag.
        appCheckViewHolder.checkBox.setChecked(checkedStates.get(position, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconView itemLayout = LauncherUtils.createShortcutItem(context, config, "LIST_TYPE", itemWidth, config.iconSize);
        itemLayout.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, config.height);
        // Margins are 2*iconSize on the left and iconSize above and below. Right padding of 4*iconSize keeps the
        // row content clear of the right-aligned checkbox.
        params.setMargins(2 * config.iconSize, config.iconSize, 0, config.iconSize);
        itemLayout.setPadding(0, 0, 4 * config.iconSize, 0);
        itemLayout.setLayoutParams(params);

        CheckBox checkBox = new CheckBox(context);

        RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        checkParams.addRule(RelativeLayout.CENTER_VERTICAL);

        checkBox.setLayoutParams(checkParams);
        // With focus and clicks off, touches fall through to the row's listener, which toggles the
        // checkbox in code.
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);
        checkBox.setClickable(false);
        checkBox.setGravity(Gravity.RIGHT);
        // setButtonTintList exists on CompoundButton only from API 21; earlier versions get the
        // same tint through CompoundButtonCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(ViewHelper.newBuilder("#").append(accentColor).toString())));
        } else {
            CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(Color.parseColor(ViewHelper.newBuilder("#").append(accentColor).toString())));
        }

        itemLayout.addView(checkBox);

        return new AppCheckViewHolder(itemLayout);
    }

    public final class AppCheckViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public IconView itemLayout;
        public CheckBox checkBox;

        public AppCheckViewHolder(IconView itemLayout) {
            super(itemLayout);
            this.itemLayout = itemLayout;
            // The row's child 0 is cast to CheckBox; any other view type at that index throws
            // ClassCastException.
            this.checkBox = (CheckBox) itemLayout.getChildAt(0);

            itemLayout.setOnClickListener(this);
            itemLayout.setOnLongClickListener(this);
        }

        /**
         * The previous flag comes from the TAG_TRUE_FALSE tag, not from the checkbox, and the tag
         * is rewritten so the next tap flips it back. Any exception, such as unboxing a missing
         * tag, is swallowed and the steps after it are skipped, so the checkbox may already have
         * flipped.
         */
        @Override
        public void onClick(View view) {
            try {
                int position = (Integer) view.getTag(R.string.TAG_POSITION);
                checkBox.setTag(position);
                checkBox.setChecked(!checkBox.isChecked());

                boolean selected = (boolean) view.getTag(R.string.TAG_TRUE_FALSE);
                items.get(position).selected = !selected;
                itemView.setTag(R.string.TAG_TRUE_FALSE, items.get(position).selected);
            } catch(Exception er) {
            }
        }

        /**
         * Returning true consumes the long press, so no click follows it.
         */
        @Override
        public boolean onLongClick(View view) {
            return true;
        }
    }
}
