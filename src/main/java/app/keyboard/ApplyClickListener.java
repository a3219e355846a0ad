/*
 * Each row is built once in onCreateViewHolder with the thumbnail as child 0 and the label as
 * child 1, and onBindViewHolder relies on that order for whatever keyboard number lands at the
 * position. The number reaches taps through the row's tag. Thumbnails come from the shared
 * IconCache or, on a miss, from a KeyboardThumbnailTask that is given this adapter and the same
 * size as the ImageView.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;

import app.util.IconCache;
import app.util.KeyboardThumbnailTask;
import app.util.LauncherUtils;

/**
 * The keyboard list: one row per keyboard number with its thumbnail (rendered by
 * KeyboardThumbnailTask, cached under "number_keyboard") and its name. A tap on a row opens
 * KeyboardDetailFragment for that keyboard.
 */
public final class ApplyClickListener extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final Context context;
    public final Activity activity;
    public final int screenWidth, screenHeight;
    public final ArrayList<Integer> keyboards;
    public final String textColor;
    public final int textSize;
    public final Typeface typeface;
    public final IconCache bitmapCache;

    public ApplyClickListener(Context context, Activity activity, int screenWidth, int screenHeight, ArrayList<Integer> keyboards, String themeColor, String textColor, int textSize, Typeface typeface) {
        this.context = context;
        this.activity = activity;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.keyboards = keyboards;
        this.textColor = textColor;
        this.textSize = textSize;
        this.typeface = typeface;
        // IconCache is a shared instance, and createCache runs on every adapter construction
        // before any bind reads from it.
        bitmapCache = IconCache.getInstance();
        bitmapCache.createCache();
    }

    @Override
    public int getItemCount() {
        return keyboards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Padding on all four sides is a fortieth of the screen width, e.g. 27 px on a 1080 px
        // screen.
        int padding = screenWidth / 40;
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        row.setPadding(padding, padding, padding, padding);
        ImageView thumbnail = new ImageView(context);
        thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbWidth(), thumbHeight()));
        row.addView(thumbnail);
        TextView label = new TextView(context);
        label.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        label.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(label, 14, textSize, textColor, typeface, Typeface.NORMAL);
        row.addView(label);
        // All rows share this adapter as their listener, and onClick tells them apart by the tag
        // set at bind time.
        row.setOnClickListener(this);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int number = keyboards.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ImageView thumbnail = (ImageView) row.getChildAt(0);
        // Keyboard 7 uses the cache key "7_keyboard".
        String key = number + "_keyboard";
        Bitmap bitmap = bitmapCache.getBitmap(key);
        if (bitmap != null) {
            thumbnail.setImageBitmap(bitmap);
        } else {
            // A recycled row still holds the previous keyboard's image, so the placeholder
            // replaces it while the task runs.
            thumbnail.setImageResource(R.drawable.ic_loading);
            new KeyboardThumbnailTask(this, thumbWidth(), thumbHeight(), context).execute(new String[]{key});
        }
        ((TextView) row.getChildAt(1)).setText(name(number));
        // The tag is reset on every bind, so a recycled row reports its current keyboard number
        // when tapped.
        row.setTag(number);
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer stored in onBindViewHolder, unboxed here.
        int number = (int) view.getTag();
        Bundle bundle = new Bundle();
        bundle.putString("heading", name(number));
        bundle.putInt("keyboardNumber", number);
        KeyboardDetailFragment fragment = new KeyboardDetailFragment();
        fragment.setArguments(bundle);
        LauncherUtils.showFragment(context, fragment);
    }

    /** Thumbnails are 80% of the screen width and 20% of its height, e.g. 864 x 480 on 1080 x 2400. */
    public int thumbWidth() {
        return screenWidth * 80 / 100;
    }

    public int thumbHeight() {
        return screenHeight * 20 / 100;
    }

    /**
     * The keyboard string resource, a space and the number, shared by the row label and the detail
     * heading.
     */
    public String name(int number) {
        return context.getResources().getString(R.string.keyboard) + " " + number;
    }
}
