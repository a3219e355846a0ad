/*
 * Shows every launcher app as a selectable row so the user can choose a folder's contents. Rows
 * are built in code and bound from the AppInfo list, and a tap flips that row's AppInfo.selected
 * flag, which FolderManager.addSelectedAppsToFolder later reads to save the folder. Icons missing
 * at bind time are fetched by IconLoaderTask on a worker thread.
 */
package app.exit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

import androidx.core.widget.CompoundButtonCompat;
import app.util.LauncherState;
import app.util.LauncherUtils;

/**
 * Adapter listing apps, each row with a tile background holding the app icon, a label and a
 * selection checkbox.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    public final Context context;
    public final Activity activity;
    public int panelWidth, itemWidth, itemHeight, iconShape, strokeWidth, iconWidth, iconHeight, textSize;
    public Typeface typeface;
    public String shapeColor;
    public PackageManager packageManager;
    /**
     * When AppLoadTask builds the adapter, this is the same list object as FolderManager.allApps,
     * so selection changes made here are the ones saved.
     */
    public List<AppInfo> apps;
    /**
     * Rebuilt on every bind, so it holds at most the row bound last; the lasting selection is
     * AppInfo.selected.
     */
    public SparseArray<Boolean> checkedStates;

    public AppListAdapter(Context context, Activity activity, List<AppInfo> apps, int panelWidth, int itemWidth, int itemHeight, int iconShape, int strokeWidth, String shapeColor, int iconWidth, int iconHeight, int textSize, Typeface typeface) {
        this.context = context;
        this.activity = activity;
        this.apps = apps;
        this.panelWidth = panelWidth;
        this.checkedStates = new SparseArray<>();
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.iconShape = iconShape;
        this.strokeWidth = strokeWidth;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.textSize = textSize;
        this.shapeColor = shapeColor;
        this.typeface = typeface;
        this.packageManager = this.context.getPackageManager();
        // Set on creation and cleared again by FolderManager.addSelectedAppsToFolder.
        LauncherState.isLocked = true;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    // Bind one app row; tags the row with its label / package / activity / selection state.
    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // The holder's adapter position is range-checked; -1 (no position) or an index past the
        // list skips the whole bind.
        int pos = holder.getAdapterPosition();
        final AppViewHolder viewholder = holder;
        int position2 = position;
        if (apps != null && pos >= 0 && pos < apps.size()) {
            // A cached icon is shown at once; otherwise IconLoaderTask loads it off the UI thread,
            // stores it on the AppInfo and sets it only if this holder still carries the same
            // position tag.
            if (apps.get(position2).icon != null) {
                viewholder.icon.setImageDrawable(apps.get(position2).icon);
            } else {
                // Icon not loaded yet: load it on a background thread.
                new Thread(new IconLoaderTask(this, position2, viewholder)).start();
            }
            checkedStates = new SparseArray<>();
            viewholder.label.setText(apps.get(pos).label);
            // AppViewHolder.onClick reads these tags back, so every bind must set TAG_POSITION and
            // TAG_TRUE_FALSE before a tap.
            viewholder.itemView.setTag(R.string.TAG_POSITION, pos);
            viewholder.itemView.setTag(R.string.TAG_APP_NAME, apps.get(pos).label);
            viewholder.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME, apps.get(pos).packageName);
            viewholder.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME, apps.get(pos).activityName);
            if (apps.get(pos).selected) {
                checkedStates.put(pos, true);
                viewholder.itemView.setTag(R.string.TAG_TRUE_FALSE, apps.get(pos).selected);
            } else {
                viewholder.itemView.setTag(R.string.TAG_TRUE_FALSE, apps.get(pos).selected);
                checkedStates.put(pos, false);
            }
            viewholder.checkBox.setChecked(checkedStates.get(pos, false));
        }
    }


    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Programmatically build one row: icon tile -> label -> selection checkbox.
        int layoutWidth = panelWidth;
        // Spacing scales with the panel: a 1080 px panel gives a 9 px margin, 18 px left padding
        // on the row and 27 px before the label.
        int margin = layoutWidth / 120;

        LinearLayout layout = new LinearLayout(context);
        // -1 is MATCH_PARENT width; the height is 110% of the tile height, e.g. 100 px tiles give
        // 110 px rows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (itemHeight * 110) / 100);
        layoutParams.setMargins(margin, margin, margin, margin);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(margin * 2, 0, 0, 0);
        layout.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout bgLayout = LauncherUtils.createShapeBackdrop(context, iconShape, itemWidth, itemHeight, strokeWidth, shapeColor, shapeColor);
        RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL.
        bgLayoutParams.addRule(14);
        bgLayout.setLayoutParams(bgLayoutParams);
        bgLayout.setBackgroundColor(Color.TRANSPARENT);
        bgLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        layout.addView(bgLayout);

        ImageView img = new ImageView(context);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, centering the icon inside its tile.
        imgParams.addRule(13);
        img.setLayoutParams(imgParams);
        bgLayout.addView(img);

        TextView text = new TextView(context);
        // The label takes 65% of the panel width, e.g. 702 px of 1080, and wraps its height (-2).
        RelativeLayout.LayoutParams textparam1 = new RelativeLayout.LayoutParams((layoutWidth * 65) / 100, -2);
        text.setLayoutParams(textparam1);
        text.setGravity(Gravity.START);
        text.setPadding(margin * 3, 0, 0, 0);
        LauncherUtils.styleTextView(text, 14, textSize, "FFFFFF", typeface, 0);

        layout.addView(text);

        CheckBox checkBox = new CheckBox(context);
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);
        // The checkbox takes no focus or clicks, so taps fall through to the row, whose listener
        // toggles it.
        checkBox.setClickable(false);
        checkBox.setGravity(Gravity.RIGHT);
        // setButtonTintList exists on CheckBox from Lollipop; older versions go through
        // CompoundButtonCompat for the same white tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.WHITE));//set the color tint list
        } else {
            CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(Color.WHITE));
        }
        layout.addView(checkBox);
        return new AppViewHolder(layout);
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView icon;
        public TextView label;
        public CheckBox checkBox;

        public AppViewHolder(LinearLayout layout) {
            super(layout);
            // These indexes follow the order onCreateViewHolder adds views: tile with its image at
            // 0, label at 1, checkbox at 2; reordering there breaks these casts.
            this.icon = (ImageView) ((RelativeLayout) layout.getChildAt(0)).getChildAt(0);
            this.label = (TextView) layout.getChildAt(1);
            this.checkBox = (CheckBox) layout.getChildAt(2);
            layout.setOnClickListener(this);
            layout.setOnLongClickListener(this);
        }

        // Tap toggles the row's selection state and keeps the underlying AppInfo in sync.
        @Override
        public void onClick(View v) {
            try {
                // Position and current state come from the tags set in onBindViewHolder, not from
                // the holder.
                int pos = (Integer) v.getTag(R.string.TAG_POSITION);
                boolean check = (Boolean) v.getTag(R.string.TAG_TRUE_FALSE);
                checkBox.setTag(pos);
                checkBox.setChecked(!checkBox.isChecked());
                // The flag is flipped from the tagged value and then re-tagged so the next tap
                // flips it back; e.g. a tag of false marks the app selected and stores true.
                if (check) {
                    apps.get(pos).selected = false;
                } else {
                    apps.get(pos).selected = true;
                }
                this.itemView.setTag(R.string.TAG_TRUE_FALSE, apps.get(pos).selected);
            } catch (Exception e) {
                // Any failure here, such as a missing tag or an index outside the list, closes the
                // activity.
                activity.finish();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes long presses, so they never also fire a click.
            return true;
        }
    }
}
