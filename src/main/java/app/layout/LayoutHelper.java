package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import java.util.Random;

public final class LayoutHelper {
    /**
     * Adds the child to the parent and returns value * percent / base in int arithmetic, the size
     * or offset of the views that follow: (1000, 55, 100) gives 550, (140, -5, 2) gives -350.
     */
    public static int addViewAndScale(RelativeLayout parent, View child, int value, int percent, int base) {
        parent.addView(child);
        return value * percent / base;
    }

    /**
     * Adds the rule to params, sets the layout params on the image view and shows the drawable.
     */
    public static void setIconRule(RelativeLayout.LayoutParams params, int verb, ImageView imageView,
            RelativeLayout.LayoutParams layoutParams, int resId) {
        params.addRule(verb);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(resId);
    }

    /**
     * Appends one random digit from 0 to bound - 1 (bound 2 gives "0" or "1") and returns the
     * whole builder text.
     */
    public static String randomText(Random random, int bound, StringBuilder builder) {
        builder.append(random.nextInt(bound));
        return builder.toString();
    }

    /**
     * The used share in percent: (total - free) * scale / total2, in long arithmetic. A total of
     * 8000, 2000 free and scale 100 give 75.
     */
    public static long percentOf(long total, long free, long scale, long total2) {
        return (total - free) * scale / total2;
    }
}
