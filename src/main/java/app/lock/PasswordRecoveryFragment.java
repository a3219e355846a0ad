/*
 * Builds the password recovery page entirely in code and saves the user's answer. onCreateView
 * reads the preferences, picks a dark or light palette and tints the system bars. It then stacks a
 * header (round app icon and app name), a divider, a title, a question, a numeric answer field, a
 * reminder line and a right-aligned done button. Its fields are shared with the done button's
 * listener, which stores a non-empty answer, sets three preference flags and closes the page, and
 * with handleBack, which relies on launcher from an earlier onCreateView.
 */
package app.lock;

import app.drawer.BackHandlingFragment;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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

import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.wallpaper.WaveMath;

/**
 * Every view is created in onCreateView with no layout resource; sizes are fractions of the screen
 * width or height, so the page scales with the display.
 */
public class PasswordRecoveryFragment extends BackHandlingFragment {

    /**
     * context, activity and launcher are captured in onCreateView and read later from the done
     * button's listener and from handleBack.
     */
    public Context context;
    public Launcher launcher;
    public FragmentActivity activity;
    /**
     * Pixel sizes from the display metrics. padding is one thirtieth of the width and is the unit
     * for most margins and paddings below.
     */
    public int screenWidth, screenHeight, padding, textColor;
    /**
     * Six-digit hex colors stored without the leading "#"; each use prepends "#" before
     * Color.parseColor.
     */
    public String foregroundColor, backgroundColor, secondaryColor;
    public AppPrefs settings;
    public ResourceLoader localizer;
    /**
     * Kept as a field so the done button's listener can read the entered text when it is tapped.
     */
    public EditText answerField;
    public Typeface typeface;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All fields are refilled on each view creation, so the listener and handleBack always see
        // the values from the most recent call.
        context = getContext();
        activity = getActivity();
        // The running home screen; the host may also be LockedAppConfigureActivity.
        launcher = LauncherState.current;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The shared preferences object; both the look of the page and the saved answer and flags
        // go through it.
        settings = AppPrefs.instance;
        localizer = new ResourceLoader(context);
        typeface = settings.getTypeface();
        textColor = settings.getFontSize();


        // Called before any view is built, ahead of the text that the views below load.
        LauncherUtils.applyLanguage(activity, settings);
        // Dark mode gives a black page with white text and a dark grey divider; light mode swaps
        // black and white and uses a light grey divider.
        if (settings.isDarkMode()) {
            backgroundColor = "000000";
            foregroundColor = "FFFFFF";
            secondaryColor = "282828";
        } else {
            backgroundColor = "FFFFFF";
            foregroundColor = "000000";
            secondaryColor = "E8E8E8";
        }

        // From API 23 the bars are tinted with backgroundColor, and light mode also asks for dark
        // status bar icons (dark navigation icons from API 26). On API 21 and 22 the bars are only
        // tinted, after adding the flag that lets the window draw their backgrounds. Below API 21
        // they are left as they are.
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            // The current visibility flags are read first and OR-ed so other system UI settings
            // already in place are kept.
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!settings.isDarkMode()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (currentApiVersion >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundColor).toString()));
            activity.getWindow().setNavigationBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundColor).toString()));
        } else if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
        }


        // Example: a 1080 px wide screen gives padding 36.
        padding = screenWidth / 30;
        ///////Parent Layout////////////
        LinearLayout parentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        parentLayout.setLayoutParams(parentLayoutParams);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // Giving the root a click listener makes it clickable, so taps on empty areas are taken
        // here instead of reaching views behind the page.
        parentLayout.setOnClickListener(new app.util.NoOpClickListener());


        ///////Header////////////
        LinearLayout headerLayout = new LinearLayout(context);
        // The header is 22% of the screen height; 2000 px gives 440.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight * 22 / 100);
        headerLayout.setLayoutParams(headerLayoutParams);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setBackgroundColor(Color.TRANSPARENT);

        // On a 1080 px screen the icon circle is 216 px and headerPadding is 12, so the icon is
        // inset by 4 px on each side.
        int headerIconSize = screenWidth / 5;
        int headerPadding = screenWidth / 90;
        RelativeLayout headerIconLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams headerIconLayoutParams = new RelativeLayout.LayoutParams(headerIconSize, headerIconSize);
        headerIconLayout.setLayoutParams(headerIconLayoutParams);
        headerLayout.addView(headerIconLayout);

        ImageView headerIcon = new ImageView(context);
        RelativeLayout.LayoutParams headerIconParams = new RelativeLayout.LayoutParams(headerIconSize, headerIconSize);
        headerIcon.setLayoutParams(headerIconParams);
        headerIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        headerIcon.setPadding(headerPadding / 3, headerPadding / 3, headerPadding / 3, headerPadding / 3);
        headerIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher_round));
        headerIconLayout.addView(headerIcon);

        // Transparent fill with a ring in the text color; the ring is one hundredth of the screen
        // width, about 10 px on 1080.
        LauncherUtils.setOvalBackground(headerIconLayout, "00000000", foregroundColor, screenWidth / 100);

        TextView title = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(titleParams);
        titleParams.setMargins(0, headerPadding * 3, 0, 0);
        title.setText(R.string.app_name);
        LauncherUtils.styleTextView(title, 18, textColor, foregroundColor, typeface,0);
        headerLayout.addView(title);
        parentLayout.addView(headerLayout);


        ///////Main////////////
        LinearLayout mainLayout = new LinearLayout(context);
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.TRANSPARENT);

        /////DIVIDER ONE //////
        RelativeLayout dividerOneLayout = new RelativeLayout(context);
        ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.MATCH_PARENT, 1, dividerOneLayout);
        // A thin full-width separator drawn in secondaryColor between header and body.
        dividerOneLayout.setPadding(0, screenWidth / 30, 0, screenWidth / 30);
        dividerOneLayout.setBackgroundColor(Color.parseColor("#" + secondaryColor));
        mainLayout.addView(dividerOneLayout);

        TextView passwordRecoveryTitleText = new TextView(context);
        // Spans the full screen width, so gravity CENTER centres the title across the page.
        LinearLayout.LayoutParams passwordRecoveryTitleTextParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordRecoveryTitleText.setPadding(padding, screenWidth / 15, 0, padding);
        passwordRecoveryTitleText.setGravity(Gravity.CENTER);
        passwordRecoveryTitleText.setText(localizer.getString(R.string.password_recovery));
        passwordRecoveryTitleText.setLayoutParams(passwordRecoveryTitleTextParams);
        mainLayout.addView(passwordRecoveryTitleText);
        LauncherUtils.styleTextView(passwordRecoveryTitleText, 18,textColor, foregroundColor, typeface,0);



        ////////////// Question Text ////////////
        TextView headerText = new TextView(context);
        // The question is two paddings narrower than the screen: 1080 − 72 = 1008 px.
        LinearLayout.LayoutParams headerTextParams = new LinearLayout.LayoutParams(screenWidth - (padding * 2), LinearLayout.LayoutParams.WRAP_CONTENT);
        headerText.setPadding(padding / 2, (padding), padding, padding);
        headerText.setText(localizer.getString(R.string.lucky_number));
        headerText.setLayoutParams(headerTextParams);
        mainLayout.addView(headerText);
        LauncherUtils.styleTextView(headerText, 14,textColor, foregroundColor, typeface,0);


        ////////////// enter answer ////////////
        answerField = new EditText(context);
        // The field is three paddings narrower than the screen and starts 1.5 paddings from the
        // left: on 1080 px that is 972 px wide with a 54 px left margin.
        LinearLayout.LayoutParams answerFieldParams = new LinearLayout.LayoutParams(screenWidth - (padding * 3), LinearLayout.LayoutParams.WRAP_CONTENT);
        answerFieldParams.setMargins(padding * 3 / 2, 0, padding, 0);
        answerField.setLayoutParams(answerFieldParams);
        answerField.setHint(R.string.writeAnswerHint);
        // Numeric input type brings up the number keyboard for the answer.
        answerField.setInputType(InputType.TYPE_CLASS_NUMBER);
        answerField.setHintTextColor(Color.parseColor("#808080"));
        mainLayout.addView(answerField);
        LauncherUtils.styleTextView(answerField, 14,textColor, foregroundColor, typeface, 0);

        // A 2 px outline in the text color with 5 px rounded corners replaces the default EditText
        // underline.
        GradientDrawable shape =  new GradientDrawable();
        shape.setStroke(2, Color.parseColor(ViewHelper.newBuilder("#")
                .append(foregroundColor).toString()));
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(5);
        answerField.setBackgroundDrawable(shape);


        ////////////// answer hint ////////////
        TextView errorText = new TextView(context);
        // headerTextParams is the same object already set on the question text, so these margins
        // apply to both the question and this reminder line.
        headerTextParams.setMargins(padding, 0, padding, 0);
        errorText.setPadding(padding / 2, padding, 0, padding);
        errorText.setText(localizer.getString(R.string.plsProvideAnswer));
        errorText.setLayoutParams(headerTextParams);
        mainLayout.addView(errorText);
        LauncherUtils.styleTextView(errorText, 12,textColor, foregroundColor, typeface, 0);
        // At most two lines are shown for the reminder.
        errorText.setMaxLines(2);

        parentLayout.addView(mainLayout);


        ///////////Ok button////////////////////////
        LinearLayout yesLayout = new LinearLayout(context);
        LinearLayout.LayoutParams yesLayoutParams = new LinearLayout.LayoutParams(WaveMath.mulDivAdd(padding, 3, 2, screenWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
        yesLayoutParams.setMargins(0, padding, 0, 0);
        yesLayout.setLayoutParams(yesLayoutParams);
        // Right-aligned gravity puts the done button at the end of its row.
        yesLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        parentLayout.addView(yesLayout);

        TextView doneButton = new TextView(context);
        LinearLayout.LayoutParams doneButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        doneButton.setLayoutParams(doneButtonParams);


        // Same outline style as the answer field, so the button and field look alike.
        GradientDrawable doneButtonDrawable = new GradientDrawable();
        doneButtonDrawable.setStroke(2, Color.parseColor(ViewHelper.newBuilder("#")
                .append(foregroundColor).toString()));
        doneButtonDrawable.setShape(GradientDrawable.RECTANGLE);
        doneButtonDrawable.setCornerRadius(5);
        doneButton.setEllipsize(TextUtils.TruncateAt.END);
        // Wide side padding (three units, 108 px on a 1080 px screen) enlarges the tap area; the
        // single line is ellipsized if the text is too long.
        doneButton.setPadding(padding * 3, padding, padding * 3, padding);
        doneButton.setText(R.string.done);
        doneButton.setMaxLines(1);
        doneButton.setGravity(Gravity.END);
        yesLayout.addView(doneButton);
        doneButton.setBackgroundDrawable(doneButtonDrawable);
        LauncherUtils.styleTextView(doneButton, 14,textColor, foregroundColor, typeface, 0);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty field is refused, with a toast and no save; any other text is
                // accepted as it is.
                if ((answerField.getText().toString()).equals("")) {
                    Toast.makeText(context, localizer.getString(R.string.plsProvideAnswer),
                            Toast.LENGTH_LONG).show();
                }
                else{
                    // The answer is written before any of the flags, under
                    // pref_key__saved_security_answer.
                    settings.putString(R.string.pref_key__saved_security_answer,
                            answerField.getText().toString());
                    Toast.makeText(context, localizer.getString(R.string.savedSuccessfully),
                            Toast.LENGTH_LONG).show();

                    // After the answer, pref_key__is_app_lock_done and
                    // pref_key__is_first_time_initialize are set to true and
                    // setPasswordChanged(true) is called, all before the page closes.
                    settings.putBoolean(R.string.pref_key__is_app_lock_done,true);
                    settings.putBoolean(R.string.pref_key__is_first_time_initialize,true);
                    settings.setPasswordChanged(true);
                    // Inside Launcher, popFragment is called twice, the same pair of calls
                    // BackspaceListener makes; in any other host the activity is finished instead.
                    if (activity instanceof Launcher) {
                        LauncherUtils.popFragment(launcher);
                        LauncherUtils.popFragment(launcher);
                    } else {
                        activity.finish();
                    }
                }
            }
        });


        // The root LinearLayout holding header, main section and button row, in that order.
        return parentLayout;
    }
    @Override
    public final boolean handleBack() {
        // Restores the launcher's own system bar colors in place of the tint set in onCreateView;
        // true is returned in every case.
        launcher.applySystemBarColors();
        return true;
    }
}
