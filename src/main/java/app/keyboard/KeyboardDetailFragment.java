/*
 * Builds the keyboard detail screen in code, with no layout XML. The screen has a top bar with a
 * back arrow and a heading, a preview of the chosen keyboard drawn from KeyboardFactory, and a row
 * with the keyboard's name and an apply button. onCreateView fills the public fields (sizes, theme
 * colours, typeface, preferences, the keyboard number from the arguments) that
 * ApplyKeyboardListener, DialogDismissListener and the static showMessage later read, so those
 * handlers rely on it having run first. A single full-screen dialogOverlay, hidden at first, is
 * shared by every dialog the screen shows. The overlayShown flag records that a message was shown;
 * back handling and dismissal use it to decide between showing an interstitial ad and incrementing
 * the ads counter.
 */
package app.keyboard;

import app.wallpaper.ViewUtils2;
import app.wallpaper.ViewUtils;
import app.layout.LayoutHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import app.drawer.BackHandlingFragment;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.customkeyboard.KeyboardFactory;

import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.util.NoOpClickListener;
import app.util.ResourceLoader;

public class KeyboardDetailFragment extends BackHandlingFragment {

    /**
     * Hex colour strings without the leading "#". They are set in onCreateView from the dark-mode
     * preference, and callers prepend "#" before parsing.
     */
    public String backgroundColor, textColor, dividerColor;
    public int screenWidth, screenHeight, unitSize;
    public LinearLayout applyButton;
    public FragmentActivity activity;
    public Context context;
    public Launcher launcher;
    public Typeface typeface;
    public String thName;
    public ResourceLoader keyboardStore;
    public RelativeLayout dialogOverlay;
    /**
     * keyboardNum is the keyboard this screen shows. appliedKeyboard is the stored selection,
     * refreshed on each apply tap. textShade holds the preference font size passed on to
     * styleTextView.
     */
    public int keyboardNum, appliedKeyboard, textShade;
    public AppPrefs m_list;
    public String heading;
    /**
     * Set only by showMessage and cleared when the dialog is dismissed or back is handled, so at
     * most one interstitial follows each shown message.
     */
    public boolean overlayShown = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutHt, layoutWt;
        context = getContext();
        activity = getActivity();
        // The hosting activity must be a Launcher; its prefs and menuHelper supply all settings
        // and strings for this screen.
        launcher = (Launcher) activity;
        m_list = launcher.prefs;
        keyboardStore=launcher.menuHelper;
        typeface = m_list.getTypeface();
        textShade = m_list.getFontSize();
        thName = m_list.getThemeColor();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The base spacing unit for the whole screen, 18 px on a 1080 px-wide display.
        unitSize = screenWidth / 60;
        if (m_list.isDarkMode()) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            dividerColor = "282828";
        } else {
            backgroundColor= "FFFFFF";
            textColor = "000000";
            dividerColor = "E8E8E8";
        }
        LauncherUtils.applyLanguage(activity, m_list);
        // The fragment must be created with arguments; getArguments() returns null otherwise and
        // the next line would throw. A missing "keyboardNumber" falls back to keyboard 1.
        Bundle hostingActivityData = getArguments();
        heading = hostingActivityData.getString("heading");
        keyboardNum = hostingActivityData.getInt("keyboardNumber", 1);
        appliedKeyboard = m_list.getKeyboardNumber();

        layoutHt = RelativeLayout.LayoutParams.MATCH_PARENT;
        int wt = RelativeLayout.LayoutParams.MATCH_PARENT;
        int ht = LinearLayout.LayoutParams.MATCH_PARENT;

        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(wt, ht));
        // Setting a click listener makes the root clickable, so taps on empty space are consumed
        // here and do not reach views beneath this fragment.
        mainLayout.setOnClickListener(new NoOpClickListener());

        LinearLayout container0 = new LinearLayout(context);
        container0.setLayoutParams(new LinearLayout.LayoutParams(wt, layoutHt));
        container0.setOrientation(LinearLayout.VERTICAL);
        container0.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        mainLayout.addView(container0);

        // The overlay is added after container0 so the RelativeLayout draws it on top. Because it
        // is clickable, it also blocks taps to the screen underneath while a dialog is visible.
        dialogOverlay = new RelativeLayout(context);
        RelativeLayout.LayoutParams applyStatusParam = new RelativeLayout.LayoutParams(wt, ht);
        dialogOverlay.setLayoutParams(applyStatusParam);
        dialogOverlay.setBackgroundColor(Color.parseColor("#" + "D9000000"));
        dialogOverlay.setClickable(true);
        mainLayout.addView(dialogOverlay);
        dialogOverlay.setVisibility(View.GONE);

        Context context = this.context;
        // The top bar is one eighth of the screen width tall, 135 px on a 1080 px screen, with 33
        // px padding around the back icon.
        int backHeightWidth = screenWidth /8 ;
        LinearLayout topBarLayout = new LinearLayout(context);
        int topBarHeight = backHeightWidth ;
        topBarLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, topBarHeight));
        topBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        container0.addView(topBarLayout);

        int paddingWidth = backHeightWidth/4;
        ImageView back = new ImageView(context);
        back.setLayoutParams(new LinearLayout.LayoutParams(backHeightWidth, backHeightWidth));
        back.setPadding(paddingWidth, paddingWidth, paddingWidth, paddingWidth);
        back.setImageResource(R.drawable.ic_back);
        topBarLayout.addView(back);
        back.setOnClickListener(new KeyboardDetailBackListener(this));

        TextView headerText = new TextView(context);
        // Weight 1 lets the heading take the remaining width. The right margin equal to the back
        // button's width keeps the text centred on the screen rather than in the leftover space.
        LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(screenWidth, backHeightWidth, 1);
        headerParam.setMargins(0, 0, backHeightWidth, 0);
        headerText.setLayoutParams(headerParam);
        headerText.setText(heading);
        LauncherUtils.styleTextView( headerText, 18, textShade, textColor, typeface, 1);
        headerText.setGravity(Gravity.CENTER);
        topBarLayout.addView(headerText);

        addDivider(container0, context);

        layoutWt = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutHt = LinearLayout.LayoutParams.MATCH_PARENT;
        LinearLayout linearLayout1 = new LinearLayout(this.context);
        linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(layoutWt, layoutHt));
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
        container0.addView(linearLayout1);


        layoutWt = screenWidth;
        // The preview uses a 35%-of-height black frame with a 30%-of-height keyboard image centred
        // inside it. On a 1920 px-tall screen these are 672 and 576 px, leaving a 48 px band above
        // and below.
        layoutHt = (35 * screenHeight) / 100;
        RelativeLayout relativeLayout1 = new RelativeLayout(this.context);
        relativeLayout1.setLayoutParams(new RelativeLayout.LayoutParams(layoutWt, layoutHt));
        String borderColor = "#" + "000000";
        relativeLayout1.setBackgroundColor(Color.parseColor(borderColor));
        linearLayout1.addView(relativeLayout1);

        layoutWt = screenWidth;
        layoutHt = (30 * screenHeight) / 100;
        RelativeLayout layout1 = new RelativeLayout(this.context);
        Drawable layoutComplete = KeyboardFactory.getKeyboard(keyboardNum);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWt, layoutHt);
        layout1.setLayoutParams(layoutParams);
        layout1.setBackgroundColor(Color.TRANSPARENT);
        layout1.setBackground(layoutComplete);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout1.addView(layout1);

        layoutWt = ViewGroup.LayoutParams.MATCH_PARENT;
        // The name and apply row is 11 units tall, which is 198 px on a 1080 px screen.
        layoutHt =  11*unitSize;
        LinearLayout buttonLayout = new LinearLayout(this.context);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutWt, layoutHt));
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout1.addView(buttonLayout);

        TextView nameText = new TextView(this.context);
        LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        textViewParam.setMargins( 2*unitSize, unitSize, unitSize, unitSize);
        nameText.setLayoutParams(textViewParam);
        LauncherUtils.styleTextView( nameText, 17, textShade, textColor, typeface, 1);
        nameText.setPadding(unitSize,unitSize,unitSize,unitSize);
        nameText.setGravity(Gravity.CENTER_VERTICAL);
        // The label joins the localized "keyboard" string and a space with the keyboard number.
        StringBuilder sb1 = new StringBuilder();
        ViewUtils.appendResourceString(context, R.string.keyboard, sb1, " ");
        sb1.append(keyboardNum);
        nameText.setText(sb1.toString());
        buttonLayout.addView(nameText);

        // The apply button is 6 units tall and a third of the screen wide, 108 by 360 px on a 1080
        // px screen.
        int buttonHt = 6*unitSize;
        int buttonWt = screenWidth / 3;
        applyButton = new LinearLayout(context);
        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(buttonWt, buttonHt);
        buttonParam.setMargins(unitSize, unitSize, 2 * unitSize, unitSize);
        applyButton.setLayoutParams(buttonParam);
        applyButton.setGravity(Gravity.CENTER);
        applyButton.setBackgroundResource(R.drawable.rounded_corner_green);
        applyButton.setOnClickListener(new ApplyKeyboardListener(this, context));
        buttonLayout.addView(applyButton);

        // The starting label depends only on whether the stored selection equals this keyboard.
        // ApplyKeyboardListener relabels the button later after a successful apply.
        if (appliedKeyboard==keyboardNum) {
            addApplyStatus(context, typeface, unitSize, R.drawable.right_check, (context.getResources().getString(R.string.applied)));
        }
        else{
            addApplyStatus(context, typeface, unitSize, R.drawable.right_check, (context.getResources().getString(R.string.apply)));
        }

        addDivider(linearLayout1, this.context);

        return mainLayout;
    }

    @Override
    public boolean handleBack() {
        if(overlayShown){
            overlayShown = false;
            launcher.showInterstitialAd();
        }else {
            m_list.setAdsCountValue(m_list.getAdsCountValue() + 1);
        }
        LauncherUtils.popFragment(launcher);
        return true;
    }

    @Override
    public boolean handleBackFallback() {
        if(overlayShown){
            overlayShown = false;
            launcher.showInterstitialAd();
        }else {
            m_list.setAdsCountValue(m_list.getAdsCountValue() + 1);
        }
        LauncherUtils.popFragment(launcher);
        return true;
    }


    /**
     * Adds a 1 px line in dividerColor, so it must run after onCreateView has set that colour.
     */
    public final void addDivider(LinearLayout container, Context context) {
        int layoutWt = ViewGroup.LayoutParams.MATCH_PARENT;
        int layoutHt = 1;
        RelativeLayout divider = new RelativeLayout(context);
        RelativeLayout.LayoutParams dividerParam = new RelativeLayout.LayoutParams(layoutWt, layoutHt);
        divider.setLayoutParams(dividerParam);
        String borderColor = "#" + dividerColor;
        divider.setBackgroundColor(Color.parseColor(borderColor));
        container.addView(divider);
    }

    /**
     * Appends an icon and a label to applyButton without clearing it first; callers that replace
     * the label must call removeAllViews on the button beforehand. The icon is 3 heightUnits
     * square and the text sits half a unit to its right.
     */
    public final void addApplyStatus(Context context, Typeface typeface, int heightUnit, int imageID, String text) {
        int cmHt = RelativeLayout.LayoutParams.MATCH_PARENT,cmWt = RelativeLayout.LayoutParams.MATCH_PARENT;
        LinearLayout statusContainer = new LinearLayout(context);
        statusContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusContainer.setOrientation(LinearLayout.HORIZONTAL);
        statusContainer.setGravity(Gravity.CENTER);
        applyButton.addView(statusContainer);

        ImageView statusIcon = new ImageView(context);
        RelativeLayout.LayoutParams tickParam = new RelativeLayout.LayoutParams(3*heightUnit, 3*heightUnit);
        LayoutHelper.setIconRule(tickParam, 15, statusIcon, tickParam, imageID);
        statusContainer.addView(statusIcon);

        TextView statusText = new TextView(context);
        RelativeLayout.LayoutParams statusParam= new RelativeLayout.LayoutParams(cmWt, cmHt);
        statusParam.setMargins(heightUnit/2, 0, 0, 0);
        statusText.setLayoutParams(statusParam);
        statusText.setText(text);
        statusText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // The label is always drawn in white, whether dark mode is on or off.
        LauncherUtils.styleTextView( statusText, 12, textShade, "FFFFFF", typeface, 1);
        statusContainer.addView(statusText);


    }

    /**
     * Builds a message card with an OK button and returns it without attaching it; callers add it
     * to dialogOverlay, which they have already cleared and made visible. It also sets
     * overlayShown and tints the system bars. On a 1080 px screen the card is 972 by 486 px and
     * textHeight is 486 - 121 = 365.
     */
    public static RelativeLayout showMessage(KeyboardDetailFragment keyboardDetail, String message) {
        keyboardDetail.overlayShown = true;
        LauncherUtils.setSystemBarColors(keyboardDetail.activity, "D9000000", "D9000000");
        int layoutWt = RelativeLayout.LayoutParams.MATCH_PARENT;
        int dialogWidth = keyboardDetail.screenWidth - (keyboardDetail.screenWidth / 40) * 4;
        int dialogHeight = dialogWidth / 2;
        int textHeight = dialogHeight - (dialogWidth / 8);
        RelativeLayout relativeLayout = new RelativeLayout(keyboardDetail.context);
        ViewUtils2.setSizeAndRules(dialogWidth, dialogHeight, relativeLayout, 14, 12);
        relativeLayout.setClickable(true);
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder("#"), keyboardDetail.backgroundColor, relativeLayout);
        LauncherUtils.setRoundedRectBackground(relativeLayout, keyboardDetail.backgroundColor, "ffffff", keyboardDetail.unitSize / 5, 0);
        TextView dialogText = new TextView(keyboardDetail.context);
        RelativeLayout.LayoutParams bodyParam = new RelativeLayout.LayoutParams(layoutWt, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The margins are multiples of a fortieth of the screen width: 54 px on the sides, 108 px
        // on top and 27 px at the bottom for a 1080 px screen.
        bodyParam.setMargins(2 * (keyboardDetail.screenWidth / 40), 4 * (keyboardDetail.screenWidth / 40), 2 * (keyboardDetail.screenWidth / 40), 1 * (keyboardDetail.screenWidth / 40));
        dialogText.setLayoutParams(bodyParam);
        dialogText.setText(message);
        dialogText.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView( dialogText, 16, keyboardDetail.textShade, keyboardDetail.textColor, keyboardDetail.typeface, 1);
        dialogText.setMaxLines(Integer.MAX_VALUE);
        relativeLayout.addView(dialogText);

        TextView okButton = new TextView(keyboardDetail.context);
        // The button width equals textHeight (365 px in the example) and its height is an eighth
        // of the dialog width (121 px).
        RelativeLayout.LayoutParams okParam = new RelativeLayout.LayoutParams((dialogHeight - (dialogWidth / 8)), dialogWidth / 8);
        okButton.setLayoutParams(okParam);
        okButton.setText((keyboardDetail.context.getResources().getString(R.string.ok)));
        okButton.setGravity(Gravity.CENTER);
        okButton.setBackgroundResource(R.drawable.rounded_corner_green);
        // The button is placed by offset rather than by layout rules. The Y offset is 365 - 81 =
        // 284 px. Because the button's width is textHeight, the X offset 486 - 182.5 = 303.5 px
        // centres it horizontally.
        okButton.setY(textHeight - (keyboardDetail.screenWidth / 40) * 3);
        okButton.setX((dialogWidth / 2f) - (textHeight / 2f));
        LauncherUtils.styleTextView( okButton, 15, keyboardDetail.textShade, keyboardDetail.textColor, keyboardDetail.typeface, 1);

        relativeLayout.addView(okButton);
        okButton.setOnClickListener(new DialogDismissListener(keyboardDetail));

        return relativeLayout;
    }
}
