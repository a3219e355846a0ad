/*
 * Builds the font-size settings screen: a preview block with sample text over a thin divider, then
 * a radio group offering small, medium and large. onCreateView reads the stored size, typeface and
 * dark-mode flag from AppPrefs and derives every dimension from the screen size. It then checks
 * the button that matches the stored size and only afterwards attaches the three size listeners.
 * Those listeners keep a reference to this fragment and call applyFontSize, which stores the new
 * size and asks the running launcher to re-style itself. They then restyle sampleView from the
 * public fields here.
 */
package app.fontsettings;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.FragmentActivity;

import app.drawer.BackHandlingFragment;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * The public fields are shared state: the size listeners read prefs, sampleView, tintColor and
 * typeface and write fontSize, so onCreateView must set them before any listener can fire.
 */
public class FontSizeFragment extends BackHandlingFragment {

    public FragmentActivity host;

    public AppPrefs prefs;

    public ResourceLoader strings;

    /**
     * Hex colour without the '#': white in dark mode and black otherwise; used for the sample text
     * and for the radio buttons' enabled tint.
     */
    public String tintColor;

    /**
     * Theme colour from AppPrefs, used here only as the disabled-state entry of the radio tint
     * list.
     */
    public String textColor;

    public String dividerColor;

    /**
     * Preview text that the three size listeners restyle after every change.
     */
    public TextView sampleView;

    public int screenWidth;

    public Typeface typeface;

    /**
     * Stored size code (the listeners write 0, 2 or 4); each listener re-reads it from prefs after
     * its write.
     */
    public int fontSize;

    public int screenHeight;

    /**
     * Base unit of one sixtieth of the screen width in pixels (1080 px wide gives 18); paddings,
     * offsets and the divider height are multiples or fractions of it.
     */
    public int spacing;

    public Launcher launcher;

    /**
     * Persists the size code first, so the stored value is already updated when applyTypeface
     * runs; with no running launcher only the preference changes. It is static so the listener
     * classes can call it with their owner.
     */
    public static void applyFontSize(FontSizeFragment fragment, int size) {
        fragment.prefs.putInt(R.string.pref_key__font_size, size);
        if (fragment.launcher != null) {
            fragment.launcher.applyTypeface();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.font_size, container, false);

        LauncherUtils.setNoOpClickListener(view);

        host = getActivity();
        // The running home screen, which re-applies the font; the host may be any activity.
        launcher = LauncherState.current;

        screenWidth = host.getResources().getDisplayMetrics().widthPixels;
        screenHeight = host.getResources().getDisplayMetrics().heightPixels;
        spacing = screenWidth / 60;

        prefs = AppPrefs.instance;
        strings = new ResourceLoader(getContext());
        textColor = prefs.getThemeColor();
        fontSize = prefs.getFontSize();
        typeface = prefs.getTypeface();

        // Black unless light mode switches it to white; only the root background uses it.
        String backgroundColor = "000000";
        if (prefs.isDarkMode()) {
            tintColor = "FFFFFF";
            dividerColor = "282828";
        } else {
            tintColor = "000000";
            dividerColor = "E8E8E8";
            backgroundColor = "FFFFFF";
        }

        LinearLayout fontLayout = (LinearLayout) view.findViewById(R.id.fontSizeBackground);
        fontLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));


        RelativeLayout rl = new RelativeLayout(host);
        // Preview height is half the screen minus a twelfth: a 1920 px tall screen gives 960 - 160
        // = 800 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenHeight / 2) - (screenHeight / 12));
        rl.setLayoutParams(params);
        rl.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout ll = new LinearLayout(host);
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(params0);
        rl.addView(ll);
        rl.setPadding(spacing, spacing, spacing, spacing);
        ll.setOrientation(LinearLayout.VERTICAL);

        sampleView = new TextView(host);

        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sampleView.setLayoutParams(params);
        ll.addView(sampleView);
        sampleView.setPadding(spacing * 2, spacing * 3, spacing * 2, spacing * 2);
        sampleView.setText(strings.getString(R.string.sample_text));
        // Adds 10 dp of extra line spacing, converted to pixels for this display, together with a
        // 0.8 multiplier.
        float spacingAdd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, host.getResources().getDisplayMetrics());
        sampleView.setLineSpacing(spacingAdd, 0.8f);
        sampleView.setGravity(Gravity.CENTER);

        // The preview gets the stored fontSize as its styling argument; each listener repeats this
        // same call after a change.
        LauncherUtils.styleTextView(sampleView, 22, fontSize, tintColor, typeface, 0);
        // Set after styleTextView every time, so the sample ends up with no practical line limit
        // whatever the styling call did.
        sampleView.setMaxLines(Integer.MAX_VALUE);

        RelativeLayout lv = new RelativeLayout(host);
        // The divider spans the full screen width and is spacing/6 px tall (18 gives 3 px); widths
        // under 360 px make spacing below 6 and so give a zero-height divider.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(screenWidth, spacing / 6);
        lv.setLayoutParams(params2);
        params2.setMargins(0, spacing * 3, 0, 0);
        lv.setBackgroundColor(Color.parseColor("#" + dividerColor));
        rl.addView(lv);

        // The rule is added after setLayoutParams, which still takes effect because the view holds
        // this same params object; it pins the divider to the preview's bottom.
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Index 0 puts the preview ahead of any children the XML layout already holds; the radio
        // block is then inserted at index 1, directly below it.
        fontLayout.addView(rl, 0);

        RelativeLayout rl2 = new RelativeLayout(host);
        // The radio block is full width and one third of the screen height.
        RelativeLayout.LayoutParams params21 = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 3);
        rl2.setLayoutParams(params21);
        rl2.setBackgroundColor(Color.TRANSPARENT);

        RadioGroup rg = new RadioGroup(host);
        RadioGroup.LayoutParams params3 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rg.setLayoutParams(params3);
        // Positioned by translation rather than margins: 3 × spacing px right and down (54 px at
        // 1080 wide).
        rg.setX(spacing * 3);
        rg.setY(spacing * 3);
        rl2.addView(rg);

        AppCompatRadioButton smallViewSizeRadioButtonSmall = new AppCompatRadioButton(host);
        smallViewSizeRadioButtonSmall.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // setButtonTintList exists only from API 21; the AppCompat tint list set further down is
        // applied on all levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            smallViewSizeRadioButtonSmall.setButtonTintList(ColorStateList.valueOf(Color.parseColor(ViewHelper.newBuilder("#").append(tintColor).toString())));
        }
        smallViewSizeRadioButtonSmall.setChecked(false);
        smallViewSizeRadioButtonSmall.setText(strings.getString(R.string.small));
        smallViewSizeRadioButtonSmall.setPadding(spacing, 0, 0, 0);
        LauncherUtils.styleTextView(smallViewSizeRadioButtonSmall, 12, 0, tintColor, typeface, 0);
        rg.addView(smallViewSizeRadioButtonSmall);

        AppCompatRadioButton mediumViewSizeRadioButtonMedium = new AppCompatRadioButton(host);
        RadioGroup.LayoutParams radio2 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 50 is raw pixels, not dp, so the physical gap between buttons varies with screen
        // density.
        radio2.setMargins(0, 50, 0, 0);
        mediumViewSizeRadioButtonMedium.setLayoutParams(radio2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediumViewSizeRadioButtonMedium.setButtonTintList(ColorStateList.valueOf(Color.parseColor(ViewHelper.newBuilder("#").append(tintColor).toString())));
        }
        mediumViewSizeRadioButtonMedium.setChecked(false);
        mediumViewSizeRadioButtonMedium.setText(strings.getString(R.string.medium));
        mediumViewSizeRadioButtonMedium.setPadding(spacing, 0, 0, 0);
        LauncherUtils.styleTextView(mediumViewSizeRadioButtonMedium, 14, 0, tintColor, typeface, 0);
        rg.addView(mediumViewSizeRadioButtonMedium);

        AppCompatRadioButton largeViewSizeRadioButtonLarge = new AppCompatRadioButton(host);
        RadioGroup.LayoutParams radio4 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        radio4.setMargins(0, 50, 0, 0);
        largeViewSizeRadioButtonLarge.setLayoutParams(radio4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            largeViewSizeRadioButtonLarge.setButtonTintList(ColorStateList.valueOf(Color.parseColor(ViewHelper.newBuilder("#").append(tintColor).toString())));
        }
        largeViewSizeRadioButtonLarge.setChecked(false);
        largeViewSizeRadioButtonLarge.setText(strings.getString(R.string.large));
        largeViewSizeRadioButtonLarge.setPadding(spacing, 0, 0, 0);
        LauncherUtils.styleTextView(largeViewSizeRadioButtonLarge, 16, 0, tintColor, typeface, 0);
        rg.addView(largeViewSizeRadioButtonLarge);

        // Stored font sizes: 0 small, 2 medium, anything else large
        if (fontSize == 0) {
            smallViewSizeRadioButtonSmall.setChecked(true);
        } else if (fontSize == 2) {
            mediumViewSizeRadioButtonMedium.setChecked(true);
        } else {
            largeViewSizeRadioButtonLarge.setChecked(true);
        }


        // Attached only after the initial setChecked above, so restoring the saved choice neither
        // writes a preference nor restyles the preview. Each listener receives the other two
        // buttons so it can clear them.
        smallViewSizeRadioButtonSmall.setOnCheckedChangeListener(new SmallSizeListener(FontSizeFragment.this, largeViewSizeRadioButtonLarge, mediumViewSizeRadioButtonMedium));
        mediumViewSizeRadioButtonMedium.setOnCheckedChangeListener(new MediumSizeListener(FontSizeFragment.this, smallViewSizeRadioButtonSmall, largeViewSizeRadioButtonLarge));
        largeViewSizeRadioButtonLarge.setOnCheckedChangeListener(new LargeSizeListener(FontSizeFragment.this, smallViewSizeRadioButtonSmall, mediumViewSizeRadioButtonMedium));


        // The first matching state wins: a disabled button would use textColor and an enabled one
        // tintColor. No button here is ever disabled, so the enabled entry is the one that
        // applies.
        ColorStateList deviceFontColor = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled}, //disabled
                        new int[]{android.R.attr.state_enabled} //enabled
                },
                new int[]{
                        ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), textColor),
                        ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), tintColor)
                }
        );

        largeViewSizeRadioButtonLarge.setSupportButtonTintList(deviceFontColor);
        smallViewSizeRadioButtonSmall.setSupportButtonTintList(deviceFontColor);
        mediumViewSizeRadioButtonMedium.setSupportButtonTintList(deviceFontColor);


        fontLayout.addView(rl2, 1);


        return view;


    }


}
