/*
 * Asks the security question before a password reset, with layout and theming built in code the
 * same way as the locked-apps screen. The question is a fixed string resource, and the answer
 * field takes numeric input only. Next compares the input with the saved answer, ignoring case. On
 * a match it finishes and opens ResetPasswordLockScreen. On a mismatch it shows a toast and
 * reveals a hint line, and tapping that line adds the first character of the saved answer.
 */
package com.alvaria.hitech.compactlauncher.setting.lockedapps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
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

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.AppPrefs;
import app.util.LauncherUtils;

public class ResetPassword extends Activity {
    private Context context;
    private Activity activity;
    private SharedPreferences preferences;
    /**
     * screenWidth, screenHeight and padding are static, so they are shared by all instances and
     * overwritten by each initSettings.
     */
    private static int screenWidth;
    private static int screenHeight;
    private int fontSize;
    private String barColor;
    private String dividerColor;
    private String iconColor;
    private String textColor;
    private static int padding;
    boolean isDarkTheme;
    private Typeface typeface;
    private EditText answerField;
    private TextView hintField;

    private void initSettings(){
        // Must run before setContentView in onCreate, because requestWindowFeature fails once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity=this;
        context = this;
        preferences = getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // One sixtieth of the width, e.g. 1080 gives 18. Margins and padding below are multiples
        // of it.
        padding = screenWidth/60;

        String selectedTypefaceName=preferences.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");
        typeface= Typeface.createFromAsset( getAssets(), selectedTypefaceName);
        fontSize = preferences.getInt("FONT_SIZE", 10);
        // Applied here, before onCreate loads any string resources, so the first layout uses the
        // chosen language. onResume applies it again.
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);

        // Hex colors without '#', which is added at each parseColor call.
        if(preferences.getBoolean(AppConstants.DARK_THEME, false)){
            barColor="000000";
            textColor="FFFFFF";
            iconColor="D3D3D3";
            dividerColor="282828";
            isDarkTheme=true;
        }else{
            barColor="FFFFFF";
            textColor="000000";
            iconColor="000000";
            dividerColor="E8E8E8";
            isDarkTheme=false;
        }

        // Same bar handling as the locked-apps screen: light themes get dark bar icons on API 23
        // and up (and on the navigation bar from API 26), and API 21–22 only color the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            View view = activity.getWindow().getDecorView();
            int flags = view.getSystemUiVisibility();
            if(!isDarkTheme){
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + barColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + barColor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + barColor));
            window.setStatusBarColor(Color.parseColor("#" + barColor));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSettings();
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#" + barColor));
        setContentView(layout);
       createHeader(context, layout);
       layout.addView(createLogoLayout(context));

        TextView chooseHint = new TextView(context);
        LinearLayout.LayoutParams chooseHintParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chooseHint.setLayoutParams(chooseHintParam);
        // setMargins runs after setLayoutParams but on the same params object, so the margins
        // still take effect at layout time.
        chooseHintParam.setMargins(padding, padding*2, padding, padding);
        chooseHint.setText(context.getResources().getString(R.string.selectSecurityQue));
        LauncherUtils.styleTextView(chooseHint, 14, fontSize, textColor, typeface, 0);
        layout.addView(chooseHint);

        TextView questionField = new TextView(context);
        questionField.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A single fixed question; the user cannot choose another here.
        questionField.setText(context.getResources().getString(R.string.lucky_number));
        questionField.setPadding(padding*3, padding, padding, padding*3/2);
        layout.addView(questionField);
        LauncherUtils.styleTextView(questionField, 14, fontSize, textColor, typeface, 0);


        TextView answerHint = new TextView(context);
        LinearLayout.LayoutParams answerHintParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        answerHint.setLayoutParams(answerHintParam);
                answerHintParam.setMargins(padding, padding*5/2, padding, padding);
                answerHint.setText(context.getResources().getString(R.string.answer));
                LauncherUtils.styleTextView(answerHint, 14, fontSize, textColor, typeface, 0);
                layout.addView(answerHint);

        answerField = new EditText(context);
        // Ninety percent of the width, shifted right by 5% so it sits centered, e.g. 1080 gives
        // 972 wide at x 54.
        LinearLayout.LayoutParams editableAnswerParam = new LinearLayout.LayoutParams(screenWidth * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        answerField.setPadding(padding, padding, padding, padding);
        answerField.setLayoutParams(editableAnswerParam);
        answerField.setX(screenWidth*5/100);
        answerField.setHint(context.getResources().getString(R.string.writeAnswerHint));
        answerField.setHintTextColor(Color.GRAY);
        // Brings up a numeric keyboard, so answers typed here are digits.
        answerField.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(answerField);
        LauncherUtils.styleTextView(answerField, 14, fontSize, textColor, typeface, 0);
        // Transparent fill with a 2-wide border in the text color and corner radius 10.
        LauncherUtils.setRoundedRectBackground(answerField, "00000000", textColor, 2, 10);

        hintField = new TextView(context);
        LinearLayout.LayoutParams hinLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                hintField.setLayoutParams(hinLayoutParam);
                hintField.setText(context.getResources().getString(R.string.answerHintNeed));
                // Hidden until the first wrong answer reveals it in the Next handler.
                hintField.setVisibility(View.GONE);
                hintField.setGravity(Gravity.CENTER);
                layout.addView(hintField);

                LauncherUtils.styleTextView(hintField, 14, fontSize, textColor, typeface, 0);
                hintField.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses "none" when no answer is stored. Example: a saved answer "42" makes
                        // the line read the hint text followed by " 4".
                        String answer = preferences.getString("SAVED_SECURITY_ANS", "none");
                        hintField.setText(context.getResources().getString(R.string.answerHint) + " " + answer.charAt(0));

                    }
                });



        LinearLayout nextLayoutHandler = new LinearLayout(context);
        // A bar a sixth of the width tall. Right gravity pushes the Next button to the right edge.
        nextLayoutHandler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth/6));
        nextLayoutHandler.setPadding(padding,padding*3/2,padding*3,padding);
        layout.addView(nextLayoutHandler);
        nextLayoutHandler.setGravity(Gravity.RIGHT);

        TextView nextDummy = new TextView(context);
        LinearLayout.LayoutParams nextDummySet = new LinearLayout.LayoutParams(screenWidth/3, ViewGroup.LayoutParams.MATCH_PARENT);
        nextDummy.setLayoutParams(nextDummySet);

        TextView next = new TextView(context);
        // Horizontal padding comes from the screen height, e.g. 1920 gives 76 on each side.
        next.setPadding(screenHeight/25, padding*2, screenHeight/25, padding*2);
        next.setText(context.getResources().getString(R.string.next));
        nextLayoutHandler.addView(next);
        LauncherUtils.setRoundedRectBackground(next, "00000000", textColor, 2, 10);
        LauncherUtils.styleTextView(next, 14, fontSize, textColor, typeface, 0);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = preferences.getString("SAVED_SECURITY_ANS", "none");
                // Case-insensitive comparison of the whole text with the stored answer, e.g. saved
                // "42" and typed "42" match, while "042" does not.
                if (answer.equalsIgnoreCase(answerField.getText().toString())) {
                    // Finishing before starting the next screen takes this one off the back stack,
                    // so back from the reset lock screen does not return to the question.
                    finish();
                    startActivity(new Intent(context, ResetPasswordLockScreen.class));
                } else {
                    hintField.setVisibility(View.VISIBLE);
                    Toast.makeText(ResetPassword.this, getResources().getString(R.string.answerDoesnotMAtch), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void createHeader(Context context, LinearLayout page1) {
        int headerHeight = (screenWidth/8);
        LinearLayout titleLayout = new LinearLayout(context);
        LinearLayout.LayoutParams titleLayoutParam = new LinearLayout.LayoutParams(screenWidth, headerHeight);
        titleLayout.setLayoutParams(titleLayoutParam);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setBackgroundColor(Color.parseColor("#" + barColor));
        page1.addView(titleLayout);

        int paddingAll = headerHeight/4;
        ImageView icBack = new ImageView(context);
        LinearLayout.LayoutParams icBackParam = new LinearLayout.LayoutParams(headerHeight, headerHeight);
        icBack.setLayoutParams(icBackParam);
        icBack.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
        icBack.setImageResource(R.drawable.ic_back);
        icBack.setColorFilter(Color.parseColor("#" + iconColor));
        titleLayout.addView(icBack);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without saving anything; nothing on this screen is stored until the
                // answer matches.
                activity.finish();
            }
        });

        TextView title = new TextView(context);
        // Weight 1 with a right margin equal to the header height keeps the title clear of the
        // right edge.
        LinearLayout.LayoutParams textParam2 = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1);
        textParam2.setMargins(0, 0, headerHeight, 0);
        title.setLayoutParams(textParam2);
        title.setText(R.string.resetPassw);
        LauncherUtils.styleTextView(title, 18, fontSize, textColor, typeface, Typeface.BOLD);
        title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleLayout.addView(title);

        // A 1-pixel line in dividerColor under the header.
        createDivider(page1, context);
    }


    private void createDivider(LinearLayout page1, Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        page1.addView(divider);
    }

    private LinearLayout createLogoLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        // A block a quarter of the screen height, centering the launcher icon and the app name.
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight/4));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.TRANSPARENT);

        // Example with width 1080: the icon is 216 square, the border value is 12, and the icon
        // padding is a third of that, 4.
        int appDrawerIconSize = screenWidth/5;
        int appDrawerIconBorderWidth = screenWidth/90;
        RelativeLayout parentContainer = new RelativeLayout(context);
        parentContainer.setLayoutParams(new RelativeLayout.LayoutParams(appDrawerIconSize, appDrawerIconSize));
        layout.addView(parentContainer);
        ImageView appDrawerIcon = new ImageView(context);
        RelativeLayout.LayoutParams appDrawerIconLayout = new RelativeLayout.LayoutParams(appDrawerIconSize, appDrawerIconSize);
        appDrawerIcon.setLayoutParams(appDrawerIconLayout);
        appDrawerIconLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        appDrawerIcon.setPadding(appDrawerIconBorderWidth/3, appDrawerIconBorderWidth/3, appDrawerIconBorderWidth/3, appDrawerIconBorderWidth/3);
        appDrawerIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher_round));
        parentContainer.addView(appDrawerIcon);

        // An oval outline in the text color with stroke width a hundredth of the screen width,
        // drawn around the icon container.
        LauncherUtils.setOvalBackground(parentContainer, "00000000", textColor, screenWidth/100);
        TextView tvInfo = new TextView(context);
        RelativeLayout.LayoutParams tvInfoParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvInfo.setLayoutParams(tvInfoParam);
        tvInfoParam.setMargins(0,appDrawerIconBorderWidth*3, 0, 0);
        tvInfo.setText(R.string.app_name);
        LauncherUtils.styleTextView(tvInfo, 18, fontSize, textColor, typeface, 0);
        layout.addView(tvInfo);

        return layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the language each time the screen returns to the front.
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);
    }
}
