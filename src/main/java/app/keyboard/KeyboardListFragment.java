/*
 * Builds the keyboard list screen in code. The screen has a themed top bar with a tinted back
 * arrow and a localized heading, a divider, and a vertical RecyclerView filling the rest of the
 * screen. onCreateView reads the theme, font and dark-mode settings from the hosting Launcher's
 * preferences into public fields. It then hands the list of keyboard numbers and styling values to
 * an ApplyClickListener adapter. Back presses pop the fragment; the fallback path also requests a
 * refresh.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawer.BackHandlingFragment;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;

import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.util.NoOpClickListener;
import app.util.ResourceLoader;

public class KeyboardListFragment extends BackHandlingFragment {

    public int textSize, screenWidth, screenHeight;
    /**
     * Hex colour strings without "#", chosen in onCreateView from the dark-mode preference.
     * iconTint applies only to the back arrow.
     */
    public String iconTint, backgroundColor, textColor, dividerColor;
    public Typeface typeface;
    public ResourceLoader keyboardStore;
    public Launcher launcher;
    public Context context;
    public FragmentActivity activity;
    public String thName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutWt, layoutHt;
        context = getContext();
        activity = getActivity();
        // The hosting activity must be a Launcher, since its prefs and menuHelper supply every
        // setting and string used here.
        launcher = (Launcher) activity;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        AppPrefs m_list = launcher.prefs;
        keyboardStore=launcher.menuHelper;
        thName = m_list.getThemeColor();
        typeface = m_list.getTypeface();
        textSize = m_list.getFontSize();
        if (m_list.isDarkMode()) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconTint = "D3D3D3";
            dividerColor = "282828";
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconTint = "000000";
            dividerColor = "E8E8E8";
        }
        layoutWt = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutHt = ViewGroup.LayoutParams.MATCH_PARENT;
        LinearLayout layout_0 = new LinearLayout(context);
        layout_0.setLayoutParams(new LinearLayout.LayoutParams(layoutWt, layoutHt));
        layout_0.setOrientation(LinearLayout.VERTICAL);
        String borderColor = "#" + backgroundColor;
        layout_0.setBackgroundColor(Color.parseColor(borderColor));
        // A click listener makes the root clickable, so taps on blank areas are consumed by this
        // screen.
        layout_0.setOnClickListener(new NoOpClickListener());
        // On a 1080 px screen the top bar is 135 px tall and the back icon has 33 px of padding.
        int backHeightWidth = screenWidth / 8;
        LinearLayout topBarLayout = new LinearLayout(context);
        LinearLayout.LayoutParams topBarParam = new LinearLayout.LayoutParams(screenWidth, backHeightWidth);
        topBarLayout.setLayoutParams(topBarParam);
        topBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        layout_0.addView(topBarLayout);

        int paddingWidth = backHeightWidth / 4;
        ImageView back = new ImageView(context);
        back.setLayoutParams(new LinearLayout.LayoutParams(backHeightWidth, backHeightWidth));
        back.setPadding(paddingWidth, paddingWidth, paddingWidth, paddingWidth);
        back.setImageResource(R.drawable.ic_back);
        back.setColorFilter(Color.parseColor("#" + iconTint));
        topBarLayout.addView(back);
        back.setOnClickListener(new KeyboardListBackListener(this));

        //Middle heading
        TextView headingText = new TextView(context);
        // Weight 1 with a right margin equal to the back button's width keeps the heading centred
        // on the full screen width.
        LinearLayout.LayoutParams headingParam = new LinearLayout.LayoutParams(screenWidth, backHeightWidth, 1);
        headingParam.setMargins(0, 0, backHeightWidth, 0);
        headingText.setLayoutParams(headingParam);
        headingText.setText(keyboardStore.getString(R.string.keyboard));
        LauncherUtils.styleTextView( headingText, 18, textSize, textColor, typeface, 1);
        headingText.setGravity(Gravity.CENTER);
        topBarLayout.addView(headingText);

        // A 1 px separator between the top bar and the list, in the theme's divider colour.
        RelativeLayout divider1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        divider1.setLayoutParams(param1);
        String dividerColorBG = "#" + dividerColor;
        divider1.setBackgroundColor(Color.parseColor(dividerColorBG));
        layout_0.addView(divider1);

        // The list holds the keyboard numbers 1 to 30 in order; each entry becomes one item in the
        // adapter.
        ArrayList<Integer> keyboardList = new ArrayList<>();
        keyboardList.add(1);
        keyboardList.add(2);
        keyboardList.add(3);
        keyboardList.add(4);
        keyboardList.add(5);
        keyboardList.add(6);
        keyboardList.add(7);
        keyboardList.add(8);
        keyboardList.add(9);
        keyboardList.add(10);
        keyboardList.add(11);
        keyboardList.add(12);
        keyboardList.add(13);
        keyboardList.add(14);
        keyboardList.add(15);
        keyboardList.add(16);
        keyboardList.add(17);
        keyboardList.add(18);
        keyboardList.add(19);
        keyboardList.add(20);
        keyboardList.add(21);
        keyboardList.add(22);
        keyboardList.add(23);
        keyboardList.add(24);
        keyboardList.add(25);
        keyboardList.add(26);
        keyboardList.add(27);
        keyboardList.add(28);
        keyboardList.add(29);
        keyboardList.add(30);

        RecyclerView listView = new RecyclerView(context);
        // Weight 1 on a match-parent height makes the list take whatever vertical space is left
        // below the top bar and divider.
        LinearLayout.LayoutParams listParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        listParam.gravity = Gravity.CENTER_HORIZONTAL;
        listView.setLayoutParams(listParam);
        // Declares that the RecyclerView's own size does not change with its adapter contents,
        // which lets it skip relayout of itself when items change.
        listView.setHasFixedSize(true);
        layout_0.addView(listView);

        LinearLayoutManager linearlayoutManager = new WrapContentGridLayoutManager(context,1);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearlayoutManager);

        // The adapter receives the screen size, theme colour, text colour, font size and typeface,
        // so items are styled the same way as this screen.
        ApplyClickListener adapter = new ApplyClickListener(context, activity,screenWidth, screenHeight,
                keyboardList, thName, textColor, textSize, typeface);
        listView.setAdapter(adapter);

        return layout_0;
    }

    @Override
    public boolean handleBack() {
        LauncherUtils.popFragment(launcher);
        return true;
    }

    @Override
    public boolean handleBackFallback() {
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }
}
