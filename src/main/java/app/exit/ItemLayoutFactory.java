package app.exit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.hitech.compactlauncher.R;

import app.layout.LayoutHelper;
import app.util.LauncherState;
import app.util.LauncherUtils;

/**
 * Builds a single horizontal row {@link LinearLayout} with an icon and a label.
 */
public final class ItemLayoutFactory {

    /**
     * Creates one icon+label row, centered horizontally within {@code maxWidth}.
     *
     * @param verSpacing  left margin of the icon and label; the icon is this much smaller than the row height
     * @param horSpacing  width of the row
     * @param verSpacing2 height of the row
     */
    public static LinearLayout createItemLayout(Context context, Typeface typeface, int verSpacing, int maxWidth, int horSpacing, int verSpacing2, int iconResId, String appName) {
        // For example, a 120 px row with 20 px spacing gets a 100 px icon.
        int secondaryIconSize = verSpacing2 - verSpacing;

        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(horSpacing, verSpacing2));
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row is centered horizontally. For example, maxWidth 1000 and horSpacing 600 give x =
        // 200.
        itemLayout.setX((maxWidth / 2) - (horSpacing / 2));
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        itemLayout.setBackgroundResource(R.drawable.rounded_corner);

        ImageView icon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(secondaryIconSize, secondaryIconSize);
        iconParams.setMargins(verSpacing, 0, 0, 0);
        LayoutHelper.setIconRule(iconParams, 15, icon, iconParams, iconResId);
        itemLayout.addView(icon);

        TextView label = new TextView(context);
        // The label is as tall as the row, so its vertical centering lines the text up with the
        // icon.
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(-1, verSpacing2);
        labelParams.setMargins(verSpacing, 0, 0, 0);
        label.setLayoutParams(labelParams);
        label.setText(appName);
        label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(label, 14, LauncherState.themeConfig.textSize, "000000", typeface, 1);
        itemLayout.addView(label);

        return itemLayout;
    }

}
