/*
 * Builds a RelativeLayout sized from the screen's display metrics and returns it as the fragment's
 * view, with one GridView filling it. The container passed in plays no part in the sizing.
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
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

public class GridFragment extends Fragment {


    public int screenWidth;
    public int screenHeight;

    public int cellSize;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        int gap = screenWidth / 60;
        FragmentActivity launcher;
        launcher = getActivity();
        // The host is the Launcher or the pager animation screen; a null activity is rejected here.
        Objects.requireNonNull(launcher);
        // cellSize equals the gap, one sixtieth of the screen width, and here it only trims the
        // container's width.
        cellSize = gap;
        // These two values become the container's width and height, not margins; a 1080 x 1920
        // screen gives 720 - 9 = 711 wide and 1280 - 48 = 1232 high.
        int indicatorMarginRight = screenWidth * 2 / 3 - cellSize / 2;
        int indicatorMarginTop = screenHeight * 2 / 3 - screenHeight / 40;

        RelativeLayout container1 = new RelativeLayout(context);
        container1.setBackgroundColor(Color.parseColor("#00FF00FF"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                indicatorMarginRight,
                indicatorMarginTop
        );
        container1.setLayoutParams(layoutParams);


        // The GridView fills the container and paints its own grey background and grid in onDraw,
        // so the transparent background set here adds nothing behind it.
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
