/*
 * Builds the font-choice settings screen: the same sample-text preview with a divider, followed by
 * a scrollable grid of eight bundled asset fonts. Each font is drawn in its own face, and a check
 * mark sits on the one whose path equals the stored font name. onCreateView sets up colours, sizes
 * and the preview, then appends the grid from buildFontList. A tap stores the chosen asset path
 * and lets the running launcher re-apply its typeface. It then restyles the preview with the
 * typeface AppPrefs now returns and swaps in a freshly built grid so the check mark moves.
 */
package app.fontsettings;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.drawer.BackHandlingFragment;
import app.wallpaper.WaveMath;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * buildFontList reads profile, prefs, strings, the colours, the screen sizes and spacing from
 * these fields, so it only works after onCreateView has set them. Its click handlers also use
 * container, sampleView and launcher.
 */
public class FontTypeFragment extends BackHandlingFragment {

    public FragmentActivity profile;

    public AppPrefs prefs;

    public ResourceLoader strings;

    /**
     * Root background layout from the XML; it holds the preview followed by the grid, and the grid
     * is replaced in place on each selection.
     */
    public LinearLayout container;

    /**
     * Colour of the check marks: light grey in dark mode and black otherwise.
     */
    public String tintColor;

    /**
     * Colour of the sample text, the grid labels and their cell borders.
     */
    public String textColor;

    public String dividerColor;

    public TextView sampleView;

    public int screenWidth;

    /**
     * Typeface and size code are read once at view creation for the first preview; taps read fresh
     * values from prefs instead.
     */
    public Typeface typeface;

    public int fontSize;

    public int screenHeight;

    public int spacing;

    public Launcher launcher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.font_type, parent, false);
        LauncherUtils.setNoOpClickListener(view);

        profile = getActivity();
        // The running home screen, which re-applies the font; the host may be any activity.
        launcher = LauncherState.current;

        screenWidth = profile.getResources().getDisplayMetrics().widthPixels;
        screenHeight = profile.getResources().getDisplayMetrics().heightPixels;
        spacing = screenWidth / 60;

        prefs = AppPrefs.instance;
        strings = new ResourceLoader(getContext());
        fontSize = prefs.getFontSize();
        typeface = prefs.getTypeface();

        // Both branches look up the same container; only the colours and the background differ.
        if(prefs.isDarkMode()){
            textColor = "FFFFFF";
            tintColor = "D3D3D3";
            dividerColor = "282828";
            container = (LinearLayout) view.findViewById(R.id.fontTypeBackground);
            container.setBackgroundColor(Color.parseColor("#000000"));
        }else{
            textColor = "000000";
            tintColor = "000000";
            dividerColor = "E8E8E8";
            container = (LinearLayout) view.findViewById(R.id.fontTypeBackground);
            container.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        RelativeLayout rl = new RelativeLayout(profile);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenHeight / 2) - (screenHeight / 12));
        rl.setLayoutParams(params);
        rl.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout ll = new LinearLayout(profile);
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(params0);
        rl.addView(ll);
        rl.setPadding(spacing,spacing,spacing,spacing);
        ll.setOrientation(LinearLayout.VERTICAL);

        sampleView = new TextView(profile);

        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sampleView.setLayoutParams(params);
        ll.addView(sampleView);
        sampleView.setPadding(spacing*2, spacing*3, spacing*2, spacing*2);
        sampleView.setText(strings.getString(R.string.sample_text));
        float spacingAdd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, profile.getResources().getDisplayMetrics());
        sampleView.setLineSpacing(spacingAdd, 0.8f);
        sampleView.setGravity(Gravity.CENTER);

        // This preview uses textColor, whereas the size screen styles its sample with its tint
        // colour.
        LauncherUtils.styleTextView(sampleView, 22, fontSize, textColor, typeface, 0);
        sampleView.setMaxLines(Integer.MAX_VALUE);

        RelativeLayout lv = new RelativeLayout(profile);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(screenWidth, spacing/6);
        lv.setLayoutParams(params2);
        params2.setMargins(0,spacing*3,0,0);
        lv.setBackgroundColor(Color.parseColor("#" + dividerColor));
        rl.addView(lv);

        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Appended rather than inserted, so the preview follows any children the XML already has.
        // The click handler's rebuild expects the grid at index 1, which is where it sits when the
        // preview is the only earlier child.
        container.addView(rl);


        RelativeLayout fontSelectLayout = buildFontList();

        container.addView(fontSelectLayout);



        return view;



    }

    /**
     * Returns a new frame, screenWidth wide and half the screen minus an eighth tall (1920 px
     * gives 960 - 240 = 720), holding a ScrollView of rows. It attaches to no existing view, so
     * the caller decides where it goes. Each call loads every font asset again and reads the
     * current font name and size from prefs.
     */
    public final RelativeLayout buildFontList() {

        RelativeLayout shortcutRelativeLayout = new RelativeLayout(profile);

        RelativeLayout.LayoutParams shortcutRelativeLayoutParams = new RelativeLayout.LayoutParams(screenWidth, (screenHeight / 2) - (screenHeight / 8));
        shortcutRelativeLayout.setLayoutParams(shortcutRelativeLayoutParams);
        shortcutRelativeLayout.setBackgroundColor(Color.TRANSPARENT);


        // Asset paths double as stored values: the tapped path is saved under pref_key__font_name
        // and compared with getFontName to place the check mark. Renaming an entry therefore
        // leaves a stored path that matches no cell.
        List<String> fontsList = new ArrayList<>();
        fontsList.add("fonts/FjallaOne-Regular.ttf");
        fontsList.add("fonts/Metropolis-Light.otf");
        fontsList.add("fonts/Alata-Regular.ttf");
        fontsList.add("fonts/DancingScript-VariableFont_wght.ttf");
        fontsList.add("fonts/Norican-Regular.ttf");
        fontsList.add("fonts/PathwayGothicOne-Regular.ttf");
        fontsList.add("fonts/zy.ttf");
        fontsList.add("fonts/digital.ttf");

        RelativeLayout.LayoutParams shortcutLayoutParams = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout layoutIcons = new RelativeLayout(profile);

        layoutIcons.setBackgroundColor(Color.TRANSPARENT);
        layoutIcons.setLayoutParams(shortcutLayoutParams);
        shortcutRelativeLayout.addView(layoutIcons);
        ScrollView scrollview = new ScrollView(profile);
        scrollview.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollview.setPadding(0, 0, 0, 0);
        scrollview.setY(spacing);
        scrollview.setBackgroundColor(Color.TRANSPARENT);
        layoutIcons.addView(scrollview);
        LinearLayout menu = new LinearLayout(profile);
        menu.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.TRANSPARENT);
        scrollview.addView(menu);

        // iconSize is a tenth of the width (108 px at 1080 wide); the check mark is half of it.
        int iconSize = screenWidth / 10;
        // A 4 × 3 grid has twelve slots for eight fonts: index j * 3 + k fills rows of 3, 3 and 2.
        // The fourth row is still added empty and takes up its height.
        int itemRow = 4;
        int itemColumn = 3;
        // Label numbers start at 1 and advance only for filled slots, so 'Font N' is the list
        // position plus one.
        int itemIndex = 1;
        for (int j = 0; j < itemRow; j++) {

            LinearLayout linearLayoutMenu = new LinearLayout(profile);
            LinearLayout.LayoutParams menuItemLayoutParams = new LinearLayout.LayoutParams(screenWidth - (4 * spacing), WaveMath.mulDivAdd(spacing, 2, itemColumn, screenWidth/5));
            linearLayoutMenu.setLayoutParams(menuItemLayoutParams);

            linearLayoutMenu.setBackgroundColor(Color.TRANSPARENT);
            linearLayoutMenu.setOrientation(LinearLayout.HORIZONTAL);
            menu.addView(linearLayoutMenu);
            // The row is narrowed by 4 × spacing and shifted right by 2 × spacing, which leaves
            // equal margins on both sides.
            linearLayoutMenu.setX(spacing * 2);

            // Each bordered box is a quarter of the width plus 2 × spacing wide and a sixth of the
            // width tall: 270 + 36 = 306 by 180 px at 1080 wide. The label takes its top half.
            int menuWidthSize = (((screenWidth / 4)) + (2 * spacing));
            int menuSize = (screenWidth / 6);


            for (int k = 0; k < itemColumn; k++) {
                if (j * itemColumn + k < fontsList.size()) {


                    final RelativeLayout menuItemLayout = new RelativeLayout(profile);
                    RelativeLayout.LayoutParams menuItemRelativeLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 3 - spacing / 2, menuSize);
                    menuItemLayout.setLayoutParams(menuItemRelativeLayoutParams);
                    linearLayoutMenu.addView(menuItemLayout);
                    menuItemLayout.setBackgroundColor(Color.TRANSPARENT);

                    RelativeLayout relativeLayoutMenu = new RelativeLayout(profile);
                    RelativeLayout.LayoutParams relativeLayoutMenuItemLayoutParams = new RelativeLayout.LayoutParams(menuWidthSize, menuSize);
                    menuItemLayout.addView(relativeLayoutMenu);
                    relativeLayoutMenu.setLayoutParams(relativeLayoutMenuItemLayoutParams);
                    relativeLayoutMenu.setY(0);
                    LauncherUtils.setRoundedRectBackground(relativeLayoutMenu, "00000000", textColor, 2, 5);

                    // The Typeface is built from this slot's asset path; createFromAsset throws if
                    // that asset cannot be loaded as a font.
                    Typeface font = Typeface.createFromAsset(profile.getAssets(), fontsList.get(j * itemColumn + k));

                    final TextView textViewMenuItem = new TextView(profile);
                    RelativeLayout.LayoutParams headerMenuLayoutParams = new RelativeLayout.LayoutParams(menuWidthSize, menuSize / 2);
                    headerMenuLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    textViewMenuItem.setLayoutParams(headerMenuLayoutParams);
                    textViewMenuItem.setY(spacing);
                    int arItemIndex = itemIndex;
                    textViewMenuItem.setText(strings.getString(R.string.font) +" "+arItemIndex);
                    textViewMenuItem.setGravity(Gravity.CENTER);
                    relativeLayoutMenu.addView(textViewMenuItem);
                    // Each label is drawn in its own font with the stored size code, so the grid
                    // previews every face.
                    LauncherUtils.styleTextView(textViewMenuItem, 15, prefs.getFontSize(), textColor, font, 0);

                    ImageView imageMenu = new ImageView(profile);
                    RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams((iconSize / 2), iconSize / 2);
                    pp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // The label ends at width/12 + width/60 = width/10, which equals iconSize, so
                    // the check starts right below it (90 + 18 = 108 px at 1080 wide).
                    pp.setMargins(0, iconSize, 0, 0);
                    imageMenu.setLayoutParams(pp);
                    imageMenu.setImageDrawable(strings.getDrawable(R.drawable.right_check));
                    imageMenu.setColorFilter(Color.parseColor("#"+tintColor));
                    // INVISIBLE rather than GONE keeps the cell's layout the same whether or not
                    // it is the checked one.
                    if(fontsList.get(j*itemColumn+k).equals(prefs.getFontName())){
                        imageMenu.setVisibility(View.VISIBLE);
                    }else{
                        imageMenu.setVisibility(View.INVISIBLE);
                    }

                    relativeLayoutMenu.addView(imageMenu);

                    itemIndex++;

                    // Fixed copy of the slot index for this cell, because the anonymous listener
                    // can capture only effectively final locals while j and k keep changing.
                    final int index = j*itemColumn+k;
                    relativeLayoutMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The path is stored before getTypeface and applyTypeface run, so both
                            // see the new choice.
                            prefs.putString(R.string.pref_key__font_name, fontsList.get(index));
                            Typeface typeface1 = prefs.getTypeface();
                            int fontSize1 = prefs.getFontSize();
                            if (launcher != null) {
                                launcher.applyTypeface();
                            }
                            LauncherUtils.styleTextView(sampleView, 22, fontSize1, textColor, typeface1, 0);
                            sampleView.setMaxLines(Integer.MAX_VALUE);

                            // Rebuild the font grid so the check mark follows the new selection
                            if (!(container.getChildAt(0) == null)) {
                                container.removeViewAt(1);
                                RelativeLayout fontSelectLayout1 = buildFontList();
                                container.addView(fontSelectLayout1, 1);
                            }


                        }
                    });
                }
            }
        }

        return shortcutRelativeLayout;
    }
}
