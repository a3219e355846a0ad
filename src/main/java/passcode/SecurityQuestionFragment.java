/*
 * Builds, entirely in code, a password-reset screen that shows one security question and compares
 * the typed answer with the answer stored in AppPrefs. onCreateView first reads the host Launcher,
 * prefs and screen size, because every later size is a fraction of screenWidth or screenHeight and
 * every colour follows the dark-mode choice. A wrong answer reveals a tappable hint line and shows
 * a toast, and tapping that hint appends the first character of the saved answer. A matching
 * answer pops this fragment and shows a new PasswordSetupFragment. The toolbar arrow and
 * handleBack both pop the fragment.
 */
package passcode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.drawer.BackHandlingFragment;
import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.wallpaper.ViewHelper;

public class SecurityQuestionFragment extends BackHandlingFragment {
    public Context context;
    public Launcher launcher;
    public FragmentActivity activity;
    public ResourceLoader strings;
    public AppPrefs prefs;
    /**
     * Static, so each onCreateView overwrites values shared by all instances; unitSpacing is one
     * sixtieth of the width, e.g. 1080 px gives 18 px.
     */
    public static int screenWidth, screenHeight, unitSpacing;
    /**
     * Six-digit hex strings without the leading '#', which is prefixed at each Color.parseColor
     * call.
     */
    public String backgroundColor, textColor, iconColor, dividerColor;
    public Typeface typeface;
    /**
     * Holds prefs.getFontSize() and is passed to every styleTextView call.
     */
    public int fontStyle;

    /**
     * Kept as fields because the click listeners created in onCreateView read the answer and show
     * or update the hint after the view is built.
     */
    public EditText answerField;
    public TextView answerHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Host references are fetched on every onCreateView; the cast requires the hosting
        // activity to be a Launcher.
        context = getContext();
        activity = getActivity();
        launcher = (Launcher) activity;
        // menuHelper supplies every string and the logo drawable used below.
        strings = launcher.menuHelper;
        prefs = launcher.prefs;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        unitSpacing = screenWidth / 60;


        typeface = prefs.getTypeface();
        fontStyle = prefs.getFontSize();
        // Runs before any view text is set.
        LauncherUtils.applyLanguage(activity, prefs);
        // Dark mode gives a black background with white text; light mode gives the inverse.
        if (prefs.isDarkMode()) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
        }
        // From Marshmallow on, the existing UI flags are ORed rather than replaced, and light
        // status-bar icons (and from Oreo light navigation-bar icons) are requested only in light
        // mode so dark icons stay visible on white bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!prefs.isDarkMode()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            // Builds "#" plus backgroundColor, e.g. "#FFFFFF", so both system bars match the page.
            activity.getWindow().setStatusBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundColor).toString()));
            activity.getWindow().setNavigationBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundColor).toString()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
        }
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutparams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // Setting a listener makes the root clickable, so taps on empty areas are consumed here
        // instead of reaching views behind the fragment.
        layout.setOnClickListener(new app.util.NoOpClickListener());
        Context context = this.context;
        // Toolbar height is one eighth of the width, e.g. 1080 px gives 135 px; the back icon is a
        // square of that size with a quarter of it, 33 px, as padding.
        int height = screenWidth / 8;
        LinearLayout subItemLayout = new LinearLayout(context);
        LinearLayout.LayoutParams subItemLayoutparams = new LinearLayout.LayoutParams(screenWidth, height);
        subItemLayout.setLayoutParams(subItemLayoutparams);
        subItemLayout.setOrientation(LinearLayout.HORIZONTAL);
        subItemLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        layout.addView(subItemLayout);
        int imageWidth = height;
        int padding = height / 4;
        ImageView imageview = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        imageview.setLayoutParams(params);
        imageview.setPadding(padding, padding, padding, padding);
        imageview.setImageResource(R.drawable.ic_back);
        imageview.setColorFilter(Color.parseColor("#" + iconColor));
        subItemLayout.addView(imageview);
        imageview.setOnClickListener(new BackClickListener(this));
        int textWidth = screenWidth;
        int textHeight = height;
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams textlayoutparams = new LinearLayout.LayoutParams(textWidth, textHeight, 1);
        textView.setLayoutParams(textlayoutparams);
        // The right margin equals the toolbar height and is set on the params object already
        // attached to the title.
        textlayoutparams.setMargins(0, 0, textHeight, 0);
        textView.setText(R.string.resetPassw);
        LauncherUtils.styleTextView(textView, 18, fontStyle, textColor, typeface, 1);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        subItemLayout.addView(textView);

        RelativeLayout dividerLayout = new RelativeLayout(context);
        // The divider is one pixel high across the full width.
        RelativeLayout.LayoutParams dividerlayoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        dividerLayout.setLayoutParams(dividerlayoutparams);
        dividerLayout.setBackgroundColor(Color.parseColor("#" + dividerColor));
        layout.addView(dividerLayout);

        context = this.context;
        // A quarter of the screen height holds the logo and app name, centred both ways.
        int positionHeight = screenHeight / 4;
        LinearLayout positionLayout = new LinearLayout(context);
        LinearLayout.LayoutParams positionLayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, positionHeight);
        positionLayout.setLayoutParams(positionLayoutparams);
        positionLayout.setOrientation(LinearLayout.VERTICAL);
        positionLayout.setGravity(Gravity.CENTER);
        layout.addView(positionLayout);
        positionLayout.setBackgroundColor(Color.TRANSPARENT);

        // At 1080 px wide the logo box is 216 px, margin is 12 px and the logo padding margin / 3
        // is 4 px.
        int logoHeight = screenWidth / 5;
        int margin = screenWidth / 90;
        RelativeLayout logoRelativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams logoRelativeLayoutlayoutparams = new RelativeLayout.LayoutParams(logoHeight, logoHeight);
        logoRelativeLayout.setLayoutParams(logoRelativeLayoutlayoutparams);
        positionLayout.addView(logoRelativeLayout);

        ImageView logoImageview = new ImageView(context);
        RelativeLayout.LayoutParams logoImageviewlayoutparams = new RelativeLayout.LayoutParams(logoHeight, logoHeight);
        logoImageview.setLayoutParams(logoImageviewlayoutparams);
        logoImageviewlayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        int padding1 = margin / 3;
        logoImageview.setPadding(padding1, padding1, padding1, padding1);
        logoImageview.setImageDrawable(strings.getDrawable(R.mipmap.ic_launcher_round));
        logoRelativeLayout.addView(logoImageview);
        // Gives the logo container an oval background from LauncherUtils, passing the fully
        // transparent ARGB value, textColor and screenWidth / 100.
        LauncherUtils.setOvalBackground(logoRelativeLayout, "00000000", textColor, screenWidth / 100);

        TextView appNameTextView = new TextView(context);
        LinearLayout.MarginLayoutParams  appNameLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        appNameTextView.setLayoutParams(appNameLayoutParams);
        // Top margin is three margins, 36 px at 1080 px wide, separating the name from the logo.
        appNameLayoutParams.setMargins(0, 3 * margin, 0, 0);
        appNameTextView.setText(R.string.app_name);
        LauncherUtils.styleTextView(appNameTextView, 18, fontStyle, textColor, typeface, 0);
        positionLayout.addView(appNameTextView);


        TextView passwordTextView = new TextView(context);
        LinearLayout.MarginLayoutParams passowrdTxtlayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordTextView.setLayoutParams(passowrdTxtlayoutparams);
        int u= unitSpacing;
        // Margins are one unit except the top, which is two, e.g. 18, 36, 18, 18 px at 1080 px.
        passowrdTxtlayoutparams.setMargins(u, u*2,u,u);

        passwordTextView.setText(strings.getString(R.string.selectSecurityQue));
        LauncherUtils.styleTextView(passwordTextView, 14, fontStyle, textColor, typeface, 0);
        layout.addView(passwordTextView);

        // A plain TextView showing the fixed question from R.string.lucky_number; no other
        // question is offered.
        TextView passwordEditText = new TextView(context);
        LinearLayout.MarginLayoutParams passwordEditTextlayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordEditText.setLayoutParams(passwordEditTextlayoutparams);
        passwordEditText.setText(strings.getString(R.string.lucky_number));
        // Integer arithmetic: with u = 18 the bottom padding u*3/2 is 27 px and the left padding
        // 54 px.
        passwordEditText.setPadding(u*3, u, u, u*3/2);
        layout.addView(passwordEditText);
        LauncherUtils.styleTextView(passwordEditText, 14, fontStyle, textColor, typeface, 0);




        TextView hintTextView = new TextView(context);
        LinearLayout.LayoutParams hintTxtlayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hintTextView.setLayoutParams(hintTxtlayoutparams);
        hintTxtlayoutparams.setMargins(u, u*5/2,u,u);
        hintTextView.setText(strings.getString(R.string.answer));
        LauncherUtils.styleTextView(hintTextView, 14, fontStyle, textColor, typeface, 0);
        layout.addView(hintTextView);

        int padding3 = unitSpacing;
        answerField = new EditText(context);
        // Width of 90% with an x offset of 5% centres the field, e.g. 972 px wide starting at 54
        // px on a 1080 px screen.
        LinearLayout.LayoutParams passwordEditTextlayoutparams21 = new LinearLayout.LayoutParams(screenWidth * 90/100, LinearLayout.LayoutParams.WRAP_CONTENT);
        answerField.setPadding(padding3, padding3, padding3, padding3);
        answerField.setLayoutParams(passwordEditTextlayoutparams21);
        answerField.setX(screenWidth * 5 /100);
        answerField.setHint(strings.getString(R.string.writeAnswerHint));
        answerField.setHintTextColor(Color.GRAY);
        // Numeric input type, so the keyboard offers digits, while the comparison below is still
        // plain text.
        answerField.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(answerField);
        LauncherUtils.styleTextView(answerField,14,  fontStyle, textColor, typeface, 0);
        LauncherUtils.setRectBorderBackground(answerField, textColor,2,10 );

        answerHint = new TextView(context);
        LinearLayout.MarginLayoutParams answerHintlayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        answerHint.setLayoutParams(answerHintlayoutparams);
        answerHint.setText(strings.getString(R.string.answerHintNeed));
        // Stays hidden until a wrong answer is submitted.
        answerHint.setVisibility(View.GONE);
        answerHint.setGravity(Gravity.CENTER);
        layout.addView(answerHint);
        LauncherUtils.styleTextView(answerHint, 14, fontStyle, textColor, typeface, 0);
        answerHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Expects a non-empty saved answer: with the "" default, charAt(0) throws
                // StringIndexOutOfBoundsException.
                String savedAnswer = prefs.getString(R.string.pref_key__saved_security_answer, "");
                // A saved answer of "42" yields the answerHint string followed by " 4".
                String hintTxtql = strings.getString(R.string.answerHint) + " " + savedAnswer.charAt(0);
                answerHint.setText(hintTxtql);
            }
        });



        final LinearLayout updateButtonLayout = new LinearLayout(context);
        // The button row is one sixth of the width high and aligns its child to the right.
        LinearLayout.LayoutParams updateButtonLayoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth /6);
        updateButtonLayout.setLayoutParams(updateButtonLayoutparam);
        updateButtonLayout.setPadding(padding3, padding3*3/2,padding3*3, padding3);
        layout.addView(updateButtonLayout);

        updateButtonLayout.setGravity(Gravity.RIGHT);
        // spacer view that is never attached to the layout
        new TextView(context).setLayoutParams(new LinearLayout.LayoutParams(screenWidth /3, LinearLayout.LayoutParams.MATCH_PARENT));
        TextView updatebtntextview = new TextView(context);
        // Horizontal padding follows the height (1/25 of it) and vertical padding is two units.
        int padding2 = screenHeight / 25;
        int padding22 = unitSpacing * 2;
        updatebtntextview.setPadding(padding2, padding22, padding2, padding22);
        updatebtntextview.setText(strings.getString(R.string.next));
        updateButtonLayout.addView(updatebtntextview);
        LauncherUtils.setRectBorderBackground(updatebtntextview, textColor,2,10 );
        LauncherUtils.styleTextView(updatebtntextview, 14, fontStyle, textColor, typeface, 0);

        updatebtntextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Match ignores case but nothing else, so " 42" with a leading space does not
                // match a saved "42".
                String savedAnswer = prefs.getString(R.string.pref_key__saved_security_answer, "");
                if(savedAnswer.equalsIgnoreCase(answerField.getText().toString())){
                    // This fragment is popped before the new PasswordSetupFragment is shown, so
                    // the password screen takes its place rather than stacking above it.
                    LauncherUtils.popFragment(launcher);
                    PasswordSetupFragment passwordSetupFragment = new PasswordSetupFragment();
                    LauncherUtils.showFragment(SecurityQuestionFragment.this.context, passwordSetupFragment);
                } else {
                    // The typed answer is left in the field so it can be edited and resubmitted.
                    answerHint.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), strings.getString(R.string.answerDoesnotMAtch), Toast.LENGTH_LONG).show();
                }



            }
        });

        return layout;
    }

    @Override
    public boolean handleBack() {
        // Same effect as the toolbar back arrow; returns true after popping the fragment.
        LauncherUtils.popFragment(launcher);
        return true;
    }

}
