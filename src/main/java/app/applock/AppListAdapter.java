/*
 * Builds and binds the rows of a RecyclerView list of apps, each row showing an app icon inside a
 * shaped backdrop, the app's label and a lock or unlock image. onCreateViewHolder builds each row
 * in code, and AppViewHolder picks its three child views out by index. onBindViewHolder fills
 * those views from the AppEntry at the row's position and stores that entry's position, label,
 * package, activity name and hidden flag as view tags. Tapping a row reads the tags back, flips
 * the entry's hidden flag in the shared items list and swaps the lock image, so the list itself
 * holds the user's choices.
 */
package app.applock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.allapps.AppEntry;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the caller; row taps write the hidden flag straight into these entries.
     */
    public List<AppEntry> items;
    public int listWidth, rowHeight, iconSize, iconWidth, iconPadding, overlayWidth, overlayHeight, textSize;
    /**
     * Hex colour digits without a leading '#': onClick prefixes '#' and passes the result to
     * Color.parseColor, so tintColor must be six or eight hex digits.
     */
    public String accentColor, tintColor;
    public Typeface typeface;

    public final Context context;
    public final Activity activity;

    public AppListAdapter(Context context, Activity activity, List<AppEntry> items, int listWidth, int iconWidth,
                          int rowHeight, int iconSize, int iconPadding, String accentColor, int overlayWidth,
                          int overlayHeight, int textSize, Typeface typeface, String tintColor) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.listWidth = listWidth;
        this.iconWidth = iconWidth;
        this.rowHeight = rowHeight;
        this.iconSize = iconSize;
        this.iconPadding = iconPadding;

        this.overlayWidth = overlayWidth;
        this.overlayHeight = overlayHeight;

        this.textSize = textSize;
        this.accentColor = accentColor;
        this.typeface = typeface;
        this.tintColor = tintColor;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;

        viewHolder.iconView.setImageDrawable(items.get(position).icon);

        viewHolder.titleView.setText(items.get(position).label);

        // The click handler reads the position and hidden flag back from tags rather than from the
        // holder, so both must be set on every bind; otherwise a recycled row would keep an
        // earlier entry's values.
        viewHolder.itemView.setTag(R.string.TAG_POSITION, position);

        viewHolder.itemView.setTag(R.string.TAG_APP_NAME, items.get(position).label);
        viewHolder.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME, items.get(position).packageName);
        viewHolder.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME, items.get(position).activityName);

        // Both branches store the same flag and apply the same tint; they differ only in showing
        // ic_lock for hidden entries and ic_unlock for the rest.
        if(items.get(position).hidden) {
            viewHolder.itemView.setTag(R.string.TAG_TRUE_FALSE, items.get(position).hidden);

            viewHolder.lockView.setImageResource(R.drawable.ic_lock);
            ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), tintColor, viewHolder.lockView);
        }

        else {
            viewHolder.itemView.setTag(R.string.TAG_TRUE_FALSE, items.get(position).hidden);

            viewHolder.lockView.setImageResource(R.drawable.ic_unlock);
            ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), tintColor, viewHolder.lockView);
        }
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView iconView;
        public TextView titleView;
        public ImageView lockView;

        /**
         * Child indices are fixed by onCreateViewHolder: index 0 is the backdrop, whose first
         * child is expected to be the icon; index 1 is the title and index 2 is the lock image.
         */
        public AppViewHolder(LinearLayout layout) {
            super(layout);
            iconView = (ImageView) ((RelativeLayout) layout.getChildAt(0)).getChildAt(0);
            titleView = (TextView) layout.getChildAt(1);
            lockView = (ImageView) layout.getChildAt(2);

            layout.setOnClickListener(this);
            layout.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // The listener is registered on the row layout, so view is itemView and carries
                // the tags set in onBindViewHolder.
                int position = (int) view.getTag(R.string.TAG_POSITION);

                // A missing tag unboxes null and throws, and a position past the end of the list
                // throws in items.get; either way the catch below finishes the activity.
                if((boolean) view.getTag(R.string.TAG_TRUE_FALSE)) {
                    lockView.setImageResource(R.drawable.ic_unlock);
                    lockView.setColorFilter(Color.parseColor("#" + tintColor));

                    items.get(position).hidden = false;
                } else {
                    lockView.setImageResource(R.drawable.ic_lock);
                    lockView.setColorFilter(Color.parseColor("#" + tintColor));

                    items.get(position).hidden = true;
                }

                // Rewriting the tag makes the next tap read the new state and toggle back; without
                // it, every tap would repeat the same change.
                itemView.setTag(R.string.TAG_TRUE_FALSE, items.get(position).hidden);

                LauncherState.isLoading = true;
            } catch (Exception e) {
                activity.finish();
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Margins scale with the list width, so a 1080-pixel list gives 9-pixel margins; the row
        // is 10% taller than rowHeight, so 100 becomes 110.
        int margin = listWidth / 120;

        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams listItemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                rowHeight * 110 / 100
        );
        listItemParams.setMargins(margin, margin, margin ,margin);
        layout.setLayoutParams(listItemParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(margin * 2, 0, 0, 0);
        layout.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout iconLayout = LauncherUtils.createShapeBackdrop(context, iconSize, iconWidth, rowHeight, iconPadding, accentColor, accentColor);
        RelativeLayout.LayoutParams iconLayoutParam = new RelativeLayout.LayoutParams(iconWidth, rowHeight);
        iconLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconLayout.setLayoutParams(iconLayoutParam);

        iconLayout.setBackgroundColor(Color.TRANSPARENT);
        iconLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // Add order matters: AppViewHolder finds the backdrop, title and lock image at child
        // indices 0, 1 and 2.
        layout.addView(iconLayout);

        ImageView iconItemView = new ImageView(context);
        RelativeLayout.LayoutParams iconItemViewParams = new RelativeLayout.LayoutParams(overlayWidth, overlayHeight);
        iconItemViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconItemView.setLayoutParams(iconItemViewParams);

        iconLayout.addView(iconItemView);

        TextView titleView = new TextView(context);
        // The title takes 65% of the list width, 702 pixels for a 1080-pixel list, leaving the
        // rest to the icon and the lock image.
        RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(
                listWidth * 65 / 100,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleView.setPadding(margin * 2, 0, margin, 0);

        titleView.setLayoutParams(titleViewParams);

        titleView.setGravity(Gravity.START);

        LauncherUtils.styleTextView(titleView, 14, textSize, tintColor, typeface, Color.TRANSPARENT);

        layout.addView(titleView);


        // Added with no image here; onBindViewHolder sets its lock or unlock drawable, and
        // AppViewHolder keeps it as lockView.
        ImageView infoButton = new ImageView(context);
        LinearLayout.LayoutParams infoButtonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        infoButton.setLayoutParams(infoButtonParams);

        // Pads each side of the lock image by a fortieth of the list width, 27 pixels for a
        // 1080-pixel list.
        int offset = listWidth / 40;
        infoButton.setPadding(offset, offset, offset, offset);

        layout.addView(infoButton);

        return new AppViewHolder(layout);
    }
}
