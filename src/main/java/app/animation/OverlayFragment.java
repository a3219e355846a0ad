/*
 * Returns a transparent RelativeLayout, sized from display metrics, holding one GridView that
 * fills it. It has the same layout as GridFragment, except that the container is taller and its
 * background is transparent.
 */
package app.animation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.util.AppPrefs;

public class OverlayFragment extends Fragment {


    public int screenWidth;
    public int screenHeight;
    public int cellSize;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            int var = args.getInt("val");
        }
    }

    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = container != null ? container.getContext() : null;
        // The fragment's own context replaces the container's, so the fragment's context is the
        // one passed to the views below.
        context = getContext();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        int gap = screenWidth / 60;
        cellSize = gap;
        // The theme result is not kept.
        AppPrefs.instance.isDarkMode();
        // These are used as width and height; a 1080 x 1920 screen gives 711 wide and 1280 + 68 =
        // 1348 high, 116 pixels taller than GridFragment's container.
        int indicatorMarginRight = screenWidth * 2 / 3 - cellSize / 2;
        int indicatorMarginTop = screenHeight * 2 / 3 + screenHeight / 28;
        RelativeLayout container1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                indicatorMarginRight,
                indicatorMarginTop
        );
        container1.setLayoutParams(layoutParams);
        container1.setBackgroundColor(Color.parseColor("#0000FF00"));
        // The second colour call replaces the first, which leaves the container transparent.
        container1.setBackgroundColor(Color.TRANSPARENT);


        View indicator = new GridView(context);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        indicator.setLayoutParams(indicatorParams);
        indicator.setBackgroundColor(Color.TRANSPARENT);

        container1.addView(indicator);


        return container1;
    }
}
