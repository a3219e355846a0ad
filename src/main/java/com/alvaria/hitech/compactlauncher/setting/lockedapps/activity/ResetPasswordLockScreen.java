/*
 * Shows a full-screen keypad, built in code, that asks for a four-digit PIN twice. When both
 * entries match, it writes the PIN to shared preferences under SAVED_PASSWORD and shows a success
 * overlay. onCreate first calls initSettings, which sets the context, colors, font and pixel sizes
 * that every builder reads. It then stacks the header, divider, PIN prompt and keypad in a
 * vertical layout and adds a hidden success layout on top. Key taps go to enterDigit, which fills
 * the four digit views from left to right and, once the last one is filled, either keeps the first
 * entry or checks the confirmation against it.
 */
package com.alvaria.hitech.compactlauncher.setting.lockedapps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.AppPrefs;
import app.util.LauncherUtils;

public class ResetPasswordLockScreen extends Activity {

    /**
     * Display size in pixels, read once in initSettings; every size below is a fraction of these
     * two values.
     */
    private int screenWidth, screenHeight;
    /**
     * Six-digit hex colors without the leading '#'. Each use adds the '#' before Color.parseColor,
     * so the stored value must stay bare hex.
     */
    private String backgroundColor, iconColor, textColor, dividerColor;
    private int padding;
    private LinearLayout promptLayout, keypadLayout;
    /**
     * Worked example for a 1080x2400 screen: dotMargin 36, spacing 108, boxSize 180, keyWidth 270,
     * keyHeight 2400/2/4 = 300.
     */
    private int dotMargin, spacing, boxSize, keyWidth, keyHeight, fontSize;
    /**
     * headerText is reassigned by each createHeader call, so after onCreate it points at the
     * success layout's header, not the main one.
     */
    private TextView titleView, digitView1, digitView2, digitView3, digitView4, headerText;
    /**
     * One digit per PIN slot. Which slot is next is decided by whether the matching digit view
     * shows "_", not by these strings. A cleared slot keeps its old digit here until it is filled
     * again and overwritten.
     */
    private String pin1 = "", pin2 = "", pin3 = "", pin4 = "";
    private RelativeLayout successLayout;
    private Typeface typeface;
    /**
     * Holds the first complete entry while the confirmation is typed. It is emptied again only
     * after a successful match.
     */
    private String savedPin = "";
    /**
     * True while the first entry is being collected. It becomes false for the confirmation pass
     * and goes back to true only after a match, so a mismatch repeats just the confirmation.
     */
    private boolean isSettingNewPin = true;
    private Activity activity;
    private Context context;
    boolean isDarkTheme;
    private SharedPreferences prefs;

    /**
     * Builds a one-pixel, full-width line in the divider color. It must run after initSettings has
     * set dividerColor.
     */
    private RelativeLayout createDivider(Context context) {
        RelativeLayout view = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.parseColor("#" + dividerColor));
        return view;
    }

    /**
     * Builds four rows of three keys in a column whose height is half the screen plus spacing. For
     * example, 1200 + 108 = 1308 px, which holds four 300 px rows. Each key's listener passes its
     * digit to enterDigit, gives haptic feedback and plays the click animation on the tapped cell.
     */
    private LinearLayout createKeypad() {
        keypadLayout = new LinearLayout(context);
        keypadLayout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2) + spacing));
        keypadLayout.setBackgroundColor(Color.TRANSPARENT);
        keypadLayout.setOrientation(LinearLayout.VERTICAL);


        LinearLayout row1 = new LinearLayout(context);
        row1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row1.setGravity(Gravity.CENTER);
        row1.setOrientation(LinearLayout.HORIZONTAL);

        keypadLayout.addView(row1);

        createKey(row1, "1", keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDigit("1");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        createKey(row1, "2", keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDigit("2");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        createKey(row1, "3", keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDigit("3");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });


        LinearLayout row2 = new LinearLayout(context);
        row2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row2.setGravity(Gravity.CENTER);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(row2);

        createKey(row2, "4", keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDigit("4");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        createKey(row2, "5", keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDigit("5");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        createKey(row2, "6", keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDigit("6");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout row3 = new LinearLayout(context);
        row3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row3.setOrientation(LinearLayout.HORIZONTAL);
        row3.setGravity(Gravity.CENTER);
        keypadLayout.addView(row3);

        createKey(row3, "7", keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDigit("7");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        createKey(row3, "8", keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDigit("8");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        createKey(row3, "9", keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDigit("9");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });

        LinearLayout row4 = new LinearLayout(context);
        row4.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row4.setGravity(Gravity.CENTER);
        row4.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(row4);
        // The bottom-left key closes the screen without saving anything, the same as the header's
        // back arrow.
        createKey(row4, context.getResources().getString(R.string.back), keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        createKey(row4, "0", keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDigit("0");
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                vibrate3();
            }
        });
        // The bottom-right key clears one slot, scanning from the fourth slot to the first and
        // resetting the first non-"_" one it finds. For example, "* * _ _" becomes "* _ _ _". When
        // all slots are empty it does nothing.
        createKey(row4, context.getResources().getString(R.string.clr), keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                vibrate3();
                if (!digitView4.getText().toString().equalsIgnoreCase("_")) {
                    digitView4.setText("_");
                } else if (!digitView3.getText().toString().equalsIgnoreCase("_")) {
                    digitView3.setText("_");
                } else if (!digitView2.getText().toString().equalsIgnoreCase("_")) {
                    digitView2.setText("_");
                } else if (!digitView1.getText().toString().equalsIgnoreCase("_")) {
                    digitView1.setText("_");
                }
            }
        })
        ;
        return keypadLayout;
    }

    /**
     * Vibrates for 100 ms unless the IS_APP_VIB preference is false; it is on by default. Any
     * exception, such as a missing vibrator service, is caught and printed so a key tap still
     * completes.
     */
    private void vibrate3() {
        try {
            if (prefs.getBoolean("IS_APP_VIB", true)) {
                Vibrator vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibe.vibrate(100);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a bar one eighth of the screen width tall (135 px on a 1080 px screen). It holds a
     * square back icon, padded by a quarter of the bar height, that finishes the activity, plus
     * the title.
     */
    private LinearLayout createHeader(Context context) {
        int headerHeight = screenWidth / 8;
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headerHeight));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        int imgPadding = headerHeight / 4;
        ImageView backBtn = new ImageView(context);
        backBtn.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        backBtn.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
        backBtn.setImageResource(R.drawable.ic_back);

        backBtn.setColorFilter(Color.parseColor("#" + iconColor));
        layout.addView(backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        headerText = new TextView(context);
        // Weight 1 lets the title take the space left after the icon. The right margin equal to
        // the icon width keeps the text from running to the far edge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1);
        params.setMargins(0, 0, headerHeight, 0);
        headerText.setLayoutParams(params);
        headerText.setText(R.string.resetPassw);
        LauncherUtils.styleTextView(headerText, 18, fontSize, textColor, typeface, Typeface.BOLD);
        headerText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        layout.addView(headerText);
        return layout;
    }

    /**
     * Adds a padded cell of the given size to parent, with a label view 70% of the cell height in
     * both directions (210 px for a 300 px key). It returns the cell rather than the label, so
     * click listeners cover the whole cell.
     */
    private LinearLayout createKey(LinearLayout parent, String digit, int width, int height) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        parent.addView(layout);

        TextView number = new TextView(context);
        number.setLayoutParams(new LinearLayout.LayoutParams(height * 70 / 100, height * 70 / 100));
        number.setText(digit);
        LauncherUtils.styleTextView(number, 18, fontSize, textColor, typeface, Typeface.NORMAL);
        number.setGravity(Gravity.CENTER);
        number.setBackgroundColor(Color.GRAY);
        LauncherUtils.setOvalBackground(number,"00888888",textColor,padding/3);

        layout.addView(number);
        return layout;
    }

    /**
     * Must run before setContentView and before any builder. requestWindowFeature only works
     * before content is set, and the builders read context, prefs, colors, font and sizes assigned
     * here.
     */
    private void initSettings() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = ResetPasswordLockScreen.this;
        activity = this;
        // The same preferences file is read for theme, font and vibration settings and written
        // with the new password.
        prefs = getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // With a 1080 px width, padding is 18 px. It is used for key padding, the title margin and
        // the outline widths passed to LauncherUtils.
        padding = screenWidth / 60;

        //Setting Custom Font
        String selectedFont = prefs.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");
        // Loads the font from the app's assets using the path saved in preferences, with a bundled
        // font as the default.
        typeface = Typeface.createFromAsset(getAssets(), selectedFont);
        // Font size preference, default 10, passed to LauncherUtils.styleTextView together with
        // each view's base size.
        fontSize = prefs.getInt("FONT_SIZE",10);

        // Applies the chosen language before any string resource is read by the builders. onResume
        // does this again.
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);
        // Picks one of two fixed palettes from the dark-theme preference. isDarkTheme then
        // controls the system bar icon flags below.
        if (prefs.getBoolean(AppConstants.DARK_THEME,false)){
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
            isDarkTheme = true;
        }else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
            isDarkTheme = false;
        }

        // On API 23 and up, a light theme gets dark status bar icons, and on API 26 and up dark
        // navigation bar icons too. Both bars are then painted with the background color so they
        // blend with the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();

            // Light theme: use dark system bar icons
            if (!isDarkTheme) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if ( Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }

            activity.getWindow().getDecorView().setSystemUiVisibility(flags);

            activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // On API 21 and 22 the window must draw the system bar backgrounds itself for the
            // color calls below to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
        }

        dotMargin = screenWidth / 30;
        spacing = screenWidth / 10;
        boxSize = screenWidth / 6;
        keyWidth = screenWidth / 4;
        // Half the screen height is split into four key rows, matching the four rows built in
        // createKeypad.
        keyHeight = screenHeight / 2 / 4;
    }

    /**
     * Puts the digit into the first slot still showing "_" and masks that slot with "*". Once the
     * fourth slot is filled, the four pins are joined and handled. On the first pass, entering
     * 1,2,3,4 stores "1234" in savedPin, clears the slots and switches to the confirmation prompt.
     * On the second pass, "1234" is saved and shows success, while "1243" clears the slots and
     * shows a mismatch toast, keeping "1234" as the value to confirm.
     */
    private void enterDigit(String digit) {
        if (digitView1.getText().toString().equalsIgnoreCase("_")) {
            pin1 = digit;
            digitView1.setText("*");
        } else if (digitView2.getText().toString().equalsIgnoreCase("_")) {
            pin2 = digit;
            digitView2.setText("*");
        } else if (digitView3.getText().toString().equalsIgnoreCase("_")) {
            pin3 = digit;
            digitView3.setText("*");
        } else if (digitView4.getText().toString().equalsIgnoreCase("_")) {
            pin4 = digit;
            digitView4.setText("*");
        }

        // The check happens right after the fourth digit is placed, and every branch resets the
        // slots. So a fifth tap never arrives while all four are full.
        if (!digitView4.getText().toString().equalsIgnoreCase("_")) {
            String entered = pin1 + pin2 + pin3 + pin4;
            if (isSettingNewPin) {
                // Only the first entry is kept in memory here; nothing is written to preferences
                // until the confirmation matches.
                savedPin = entered;
                // Ask for confirmation
                pin1 = "";
                pin2 = "";
                pin3 = "";
                pin4 = "";
                digitView1.setText("_");
                digitView2.setText("_");
                digitView3.setText("_");
                digitView4.setText("_");
                titleView.setText(getResources().getString(R.string.enterAgain));
                LauncherUtils.styleTextView(titleView, 14, fontSize, textColor, typeface, Typeface.NORMAL);
                isSettingNewPin = false;
            } else {
                if (savedPin.equals(entered)) {
                    // apply() writes asynchronously. The plain four-digit string replaces any
                    // earlier value under SAVED_PASSWORD.
                    prefs.edit().putString("SAVED_PASSWORD", entered).apply();
                    isSettingNewPin = true;
                    savedPin = "";
                    pin1 = "";
                    pin2 = "";
                    pin3 = "";
                    pin4 = "";
                    digitView1.setText("_");
                    digitView2.setText("_");
                    digitView3.setText("_");
                    digitView4.setText("_");

                    Toast.makeText(context, getResources().getString(R.string.passChanged), Toast.LENGTH_SHORT).show();
                    // headerText points at the success layout's header because createSuccessView
                    // called createHeader last, so this sets the title shown on the overlay.
                    headerText.setText(context.getResources().getString(R.string.passChanged));
                    // Hiding the prompt and keypad stops further input. The success layout covers
                    // the whole parent and has its own Continue button that finishes the activity.
                    promptLayout.setVisibility(View.GONE);
                    keypadLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reset if mismatch
                    pin1 = "";
                    pin2 = "";
                    pin3 = "";
                    pin4 = "";
                    digitView1.setText("_");
                    digitView2.setText("_");
                    digitView3.setText("_");
                    digitView4.setText("_");

                    Toast.makeText(context, getResources().getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Builds the upper area, half the screen height minus twice the spacing (1200 - 216 = 984 px
     * in the example). It holds the instruction text and a rounded outlined box containing four
     * "_" slots.
     */
    private LinearLayout createPinPrompt() {
        promptLayout = new LinearLayout(context);
        promptLayout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2) - spacing * 2));
        promptLayout.setBackgroundColor(Color.TRANSPARENT);
        promptLayout.setGravity(Gravity.CENTER);
        promptLayout.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, padding, 0, 0);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#" + textColor));
        LauncherUtils.styleTextView(titleView, 14, fontSize, textColor, typeface, Typeface.NORMAL);
        titleView.setText(context.getResources().getString(R.string.enterNewPasstoset));
        titleView.setPadding(0, 0, 0, dotMargin / 2);
        promptLayout.addView(titleView);

        LinearLayout digitLayout = new LinearLayout(context);
        // The box is the screen width minus one boxSize wide and boxSize/2 + boxSize/6 tall, which
        // is 900 x 120 px when boxSize is 180.
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(screenWidth - boxSize, boxSize / 2 + boxSize / 6);
        boxParams.setMargins(0, dotMargin / 2, 0, 0);
        digitLayout.setLayoutParams(boxParams);
        digitLayout.setGravity(Gravity.CENTER);
        digitLayout.setOrientation(LinearLayout.HORIZONTAL);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(2, Color.parseColor("#" + textColor));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(10);
        digitLayout.setBackgroundDrawable(drawable);
        promptLayout.addView(digitLayout);

        digitView1 = new TextView(context);
        LinearLayout.LayoutParams digitParams1 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        digitView1.setLayoutParams(digitParams1);
        digitView1.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitView1, 14, fontSize, textColor, typeface, Typeface.NORMAL);
        digitView1.setText("_");
        digitLayout.addView(digitView1);


        digitView2 = new TextView(context);
        LinearLayout.LayoutParams digitParams2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only the second slot gets margins on both sides and the third a right margin, so the
        // four slots end up evenly spaced by dotMargin.
        digitParams2.setMargins(dotMargin, 0, dotMargin, 0);
        digitView2.setLayoutParams(digitParams2);
        digitView2.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitView2, 14, fontSize, textColor, typeface, Typeface.NORMAL);
        digitView2.setText("_");
        digitLayout.addView(digitView2);

        digitView3 = new TextView(context);
        LinearLayout.LayoutParams digitParams3 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        digitParams3.setMargins(0, 0, dotMargin, 0);
        digitView3.setLayoutParams(digitParams3);
        digitView3.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitView3, 14, fontSize, textColor, typeface, Typeface.NORMAL);
        digitView3.setText("_");
        digitLayout.addView(digitView3);

        digitView4 = new TextView(context);
        LinearLayout.LayoutParams digitParams4 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        digitParams4.setMargins(0, 0, 0, 0);
        digitView4.setLayoutParams(digitParams4);
        digitView4.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitView4, 14, fontSize, textColor, typeface, Typeface.NORMAL);
        digitView4.setText("_");
        digitLayout.addView(digitView4);
        return promptLayout;
    }

    /**
     * Adds a full-screen layout in the background color to the root, starting hidden. Because it
     * is added after the main column, it draws on top of it when enterDigit makes it visible.
     */
    public void createSuccessView(RelativeLayout rootview) {
        successLayout = new RelativeLayout(context);
        successLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        successLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        successLayout.setVisibility(View.GONE);
        rootview.addView(successLayout);
        successLayout.addView(createHeader(context));

        RelativeLayout divider = createDivider(context);
        // RelativeLayout does not stack its children, so the divider is moved down by the header
        // height (screenWidth / 8) to sit under the header.
        divider.setY(screenWidth / 8.0F);
        successLayout.addView(divider);

        TextView successMsg = new TextView(context);
        RelativeLayout.LayoutParams txtparams = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        successMsg.setLayoutParams(txtparams);
        txtparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Places the message at 33% of the screen height (792 px on a 2400 px screen) and the
        // button below at 48% (1152 px).
        successMsg.setY(screenHeight * 33 / 100.0F);
        successMsg.setText(context.getResources().getString(R.string.passChanged));
        successMsg.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(successMsg, 20, fontSize, textColor, typeface, Typeface.NORMAL);

        successLayout.addView(successMsg);
        successMsg.setMaxLines(3);

        TextView continueBtn = new TextView(context);
        // The Continue button is 45% of the width by 7% of the height, for example 486 x 168 px,
        // centred by the rule added below.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(screenWidth * 45 / 100, screenHeight * 7 / 100);
        continueBtn.setLayoutParams(btnParams);
        continueBtn.setY(screenHeight * 48 / 100.0F);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        continueBtn.setText(context.getResources().getString(R.string.continu));
        continueBtn.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(continueBtn, 16, fontSize, textColor, typeface, Typeface.NORMAL);
        successLayout.addView(continueBtn);

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Gives the button a transparent fill with an outline in the text color.
        LauncherUtils.setRoundedRectBackground(continueBtn,"00000000",textColor,padding/6, 7);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSettings();

        RelativeLayout parentLayout = new RelativeLayout(context);
        parentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(parentLayout);

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        parentLayout.addView(mainLayout);

        LinearLayout header = createHeader(context);
        mainLayout.addView(header);

        RelativeLayout divider = createDivider(context);
        mainLayout.addView(divider);

        LinearLayout pinPrompt = createPinPrompt();
        mainLayout.addView(pinPrompt);

        LinearLayout keypad = createKeypad();
        mainLayout.addView(keypad);

        createSuccessView(parentLayout);
    }

    @Override
    protected void onResume() {
        // Reapplies the saved language when the screen returns to the foreground. Views already
        // built keep the text they were given.
        super.onResume();
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);
    }
}
