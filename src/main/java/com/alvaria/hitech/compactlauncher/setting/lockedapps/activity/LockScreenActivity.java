/*
 * Shows a full-screen four-digit PIN pad and, when the entered PIN matches the stored one, returns
 * to the caller the package and activity names it was started with. onCreate reads those names
 * from the Intent and calls initSettings to load theme, font and screen metrics. It then builds
 * the upper and lower halves from those metrics with the header and keypad builders. Each slot
 * TextView shows "_" when empty and "*" when filled, and that text alone tells inputDigit and the
 * clear key which slot to act on, while the chosen digits live in four string fields. The fourth
 * digit triggers the comparison: a match finishes with result code 1001 and a mismatch resets all
 * slots, while system back and the on-screen back key cancel with RESULT_CANCELED.
 */
package com.alvaria.hitech.compactlauncher.setting.lockedapps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.AppPrefs;
import app.util.LauncherUtils;

/**
 * All layout sizes are fields computed once in initSettings, so createHeaderLayout and
 * createKeypad may only run after it.
 */
public class LockScreenActivity extends Activity {
    private SharedPreferences preferences;
    boolean isDarkTheme;
    private Context context;
    private Activity activity;
    /**
     * Colours are six-digit hex strings without the leading "#", which every use site adds before
     * Color.parseColor.
     */
    private String backgroundColor;
    private String foregroundColor;
    private String accentColor;
    private Typeface typeface;
    private int fontSize;

    private int screenHeight;
    private int screenWidth;
    /**
     * Base layout unit, one sixtieth of the screen width; paddings, icon size and stroke widths
     * scale from it.
     */
    private int unit;
    private int spacing;
    private int topPadding;
    private int pinMargin;
    private int keyWidth;
    private int keyHeight;

    /**
     * A slot's digit counts only while its TextView shows "*"; clearing resets the view text but
     * not this string, which the next inputDigit into that slot overwrites.
     */
    private String enteredDigit1 = "";
    private String enteredDigit2 = "";
    private String enteredDigit3 = "";
    private String enteredDigit4 = "";

    /**
     * Built in createHeaderLayout; their text ("_" or "*") is the only record of how many digits
     * have been entered.
     */
    private TextView digitView1;
    private TextView digitView2;
    private TextView digitView3;
    private TextView digitView4;

    private String packageName;
    private String activityName;

    /**
     * Gives a 100 ms vibration on a key press; any exception from the service lookup or the
     * vibrate call is printed and swallowed, so a press never fails because of it.
     */
    private void vibrate() {
        try {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the lower half: a vertical container holding four centred rows of three keys (1-3,
     * 4-6, 7-9, then back, 0, clear), each row screenWidth wide and keyHeight tall. With a 1080 x
     * 2160 screen the container is 1080 + 108 = 1188 px, the four 270 px rows use 1080 px, and 108
     * px stays empty at the bottom.
     */
    private LinearLayout createKeypad() {
        LinearLayout layoutChild = new LinearLayout(context);
        // Together with the header's screenHeight / 2 - topPadding this splits the full screen
        // height, giving the keypad topPadding more than half.
        layoutChild.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenHeight / 2) + topPadding));
        layoutChild.setBackgroundColor(Color.TRANSPARENT);
        layoutChild.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttonChild = new LinearLayout(context);
        buttonChild.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        buttonChild.setGravity(Gravity.CENTER);
        buttonChild.setOrientation(LinearLayout.HORIZONTAL);
        layoutChild.addView(buttonChild);

        // Each digit key records its digit first, then vibrates and plays the click animation on
        // the pressed cell.
        LinearLayout layout1 = createKeyButton(buttonChild, "1", keyWidth, keyHeight);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDigit("1");
                vibrate();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });

        LinearLayout layout2 = createKeyButton(buttonChild, "2", keyWidth, keyHeight);
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDigit("2");
                vibrate();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout layout3 = createKeyButton(buttonChild, "3", keyWidth, keyHeight);
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDigit("3");
                vibrate();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });

        LinearLayout buttonChild1 = new LinearLayout(context);
        buttonChild1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        buttonChild1.setGravity(Gravity.CENTER);
        buttonChild1.setOrientation(LinearLayout.HORIZONTAL);
        layoutChild.addView(buttonChild1);

        LinearLayout layout4 = createKeyButton(buttonChild1, "4", keyWidth, keyHeight);
        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDigit("4");
                vibrate();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });

        LinearLayout layout5 = createKeyButton(buttonChild1, "5", keyWidth, keyHeight);
        layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDigit("5");
                vibrate();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout layout6 = createKeyButton(buttonChild1, "6", keyWidth, keyHeight);
        layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDigit("6");
                vibrate();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        

        LinearLayout buttonChild2 = new LinearLayout(context);
        buttonChild2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        buttonChild2.setOrientation(LinearLayout.HORIZONTAL);
        buttonChild2.setGravity(Gravity.CENTER);
        layoutChild.addView(buttonChild2);

        LinearLayout layout7 = createKeyButton(buttonChild2, "7", keyWidth, keyHeight);
        layout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDigit("7");
                vibrate();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout layout8 = createKeyButton(buttonChild2, "8", keyWidth, keyHeight);
        layout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDigit("8");
                vibrate();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout layout9 = createKeyButton(buttonChild2, "9", keyWidth, keyHeight);
        layout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDigit("9");
                vibrate();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });

        LinearLayout buttonChild3 = new LinearLayout(context);
        buttonChild3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        buttonChild3.setGravity(Gravity.CENTER);
        buttonChild3.setOrientation(LinearLayout.HORIZONTAL);
        layoutChild.addView(buttonChild3);
        
        // Cancels the lock screen with RESULT_CANCELED and an empty Intent, the same outcome as
        // onBackPressed.
        LinearLayout layout10 = createKeyButton(buttonChild3, getResources().getString(R.string.back), keyWidth, keyHeight);
        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent i = new Intent();
                setResult(RESULT_CANCELED, i);
                vibrate();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });

        LinearLayout layout11 = createKeyButton(buttonChild3, "0", keyWidth, keyHeight);
        layout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDigit("0");
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                vibrate();
            }
        });
        
        // Scanning from slot 4 down resets only the highest filled slot; with every slot empty
        // nothing changes, and the stored digit strings are left for inputDigit to overwrite.
        LinearLayout layout12 = createKeyButton(buttonChild3, context.getResources().getString(R.string.clr), keyWidth, keyHeight);
        layout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                vibrate();
                // Clear the last filled PIN slot
                if(!digitView4.getText().toString().equalsIgnoreCase("_")) {
                    digitView4.setText("_");
                } else if(!digitView3.getText().toString().equalsIgnoreCase("_")) {
                    digitView3.setText("_");
                } else if(!digitView2.getText().toString().equalsIgnoreCase("_")) {
                    digitView2.setText("_");
                } else if(!digitView1.getText().toString().equalsIgnoreCase("_")) {
                    digitView1.setText("_");
                }
            }
        });
        return layoutChild;
    }

    /**
     * Adds to parent a transparent width by height cell padded by unit, holding a centred square
     * label whose side is 70% of height (189 px for a 270 px key), outlined in the foreground
     * colour with stroke unit / 3. Returns the cell rather than the label so the whole cell takes
     * clicks.
     */
    private LinearLayout createKeyButton(LinearLayout parent, String label, int width, int height) {
        LinearLayout child = new LinearLayout(context);
        child.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        child.setGravity(Gravity.CENTER);
        child.setOrientation(LinearLayout.VERTICAL);
        child.setBackgroundColor(Color.TRANSPARENT);
        child.setPadding(unit, unit, unit, unit);
        parent.addView(child);

        TextView colorView = new TextView(context);
        colorView.setLayoutParams(new LinearLayout.LayoutParams((height * 70) / 100, (height * 70) / 100));
        colorView.setText(label);
        colorView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(colorView, 18, fontSize, foregroundColor, typeface, Typeface.NORMAL);
        colorView.setBackgroundColor(Color.GRAY);
        colorView.setPadding(unit, unit, unit, unit);
        LauncherUtils.setOvalBackground(colorView, "00888888", foregroundColor, unit/3);
        child.addView(colorView);
        return child;
    }

    /**
     * Builds the upper half: a tinted key icon, the title, the enter-PIN prompt, the bordered box
     * of four PIN slots and the forgot-password link, stacked and centred. It assigns digitView1
     * to digitView4, so it must run before any key can reach inputDigit.
     */
    private LinearLayout createHeaderLayout() {
        LinearLayout layoutChild = new LinearLayout(context);
        layoutChild.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenHeight / 2) - topPadding));
        layoutChild.setBackgroundColor(Color.TRANSPARENT);
        layoutChild.setGravity(Gravity.CENTER);
        layoutChild.setOrientation(LinearLayout.VERTICAL);

        ImageView ivChild = new ImageView(context);
        ivChild.setLayoutParams(new LinearLayout.LayoutParams(unit * 10, unit * 10));
        ivChild.setPadding(unit, unit, unit, unit);
        ivChild.setImageResource(R.drawable.open_key);
        // The icon is tinted with the accent colour, while its oval ring (8 px stroke) uses the
        // foreground colour.
        ivChild.setColorFilter(Color.parseColor("#" + accentColor));
        layoutChild.addView(ivChild);
        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setStroke(8, Color.parseColor("#" + foregroundColor));
        drawable2.setShape(GradientDrawable.OVAL);
        drawable2.setCornerRadius(10f);
        ivChild.setBackgroundDrawable(drawable2);

        TextView textHead = new TextView(context);
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textHead.setLayoutParams(params);
        // The margin still applies although set after setLayoutParams, because the view keeps this
        // same params object.
        params.setMargins(0,  unit *3, 0, 0);
        textHead.setText(R.string.openLock);
        textHead.setGravity(Gravity.CENTER);
        textHead.setBackgroundColor(Color.TRANSPARENT);
        layoutChild.addView(textHead);
        LauncherUtils.styleTextView(textHead, 18, fontSize, foregroundColor, typeface, Typeface.NORMAL);

        TextView textEnterPass = new TextView(context);
        LinearLayout.LayoutParams paramsPass= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsPass.setMargins(0, unit, 0, 0);
        textEnterPass.setLayoutParams(paramsPass);
        textEnterPass.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(textEnterPass, 14, fontSize, foregroundColor, typeface, Typeface.NORMAL);
        textEnterPass.setText(context.getResources().getString(R.string.pleaseEnterPass));
        textEnterPass.setPadding(0, spacing/2, 0, spacing/2);
        layoutChild.addView(textEnterPass);

        LinearLayout buttonChild = new LinearLayout(context);
        // The PIN box is screenWidth - pinMargin wide and pinMargin / 2 + pinMargin / 6 tall; at
        // 1080 px width that is 900 by 90 + 30 = 120 px.
        LinearLayout.LayoutParams layoutParamsnew = new LinearLayout.LayoutParams(screenWidth - pinMargin, (pinMargin / 2) + (pinMargin / 6) );
        layoutParamsnew.setMargins(0, 0, 0, 0);
        buttonChild.setLayoutParams(layoutParamsnew);
        buttonChild.setGravity(Gravity.CENTER);
        buttonChild.setOrientation(LinearLayout.HORIZONTAL);

        GradientDrawable drawable3 = new GradientDrawable();
        drawable3.setStroke(2, Color.parseColor("#" + foregroundColor));
        drawable3.setShape(GradientDrawable.RECTANGLE);
        drawable3.setCornerRadius(10f);
        buttonChild.setBackgroundDrawable(drawable3);
        layoutChild.addView(buttonChild);



        digitView1 = new TextView(context);
        LinearLayout.LayoutParams params1= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        digitView1.setLayoutParams(params1);
        digitView1.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitView1, 14, fontSize, foregroundColor, typeface, Typeface.NORMAL);
        // Every slot starts as "_", the empty marker that inputDigit and the clear key test for.
        digitView1.setText("_");
        buttonChild.addView(digitView1);

        digitView2 = new TextView(context);
        LinearLayout.LayoutParams params11= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Slot 2 has spacing on both sides and slot 3 on its right, so each adjacent pair of the
        // four slots is separated by exactly spacing.
        params11.setMargins(spacing, 0, spacing, 0);
        digitView2.setLayoutParams(params11);
        digitView2.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitView2, 14, fontSize, foregroundColor, typeface, Typeface.NORMAL);
        digitView2.setText("_");
        buttonChild.addView(digitView2);

        digitView3 = new TextView(context);
        LinearLayout.LayoutParams params12= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params12.setMargins(0, 0, spacing, 0);
        digitView3.setLayoutParams(params12);
        digitView3.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitView3, 14, fontSize, foregroundColor, typeface, Typeface.NORMAL);
        digitView3.setText("_");
        buttonChild.addView(digitView3);

        digitView4 = new TextView(context);
        LinearLayout.LayoutParams params13= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params13.setMargins(0, 0, 0, 0);
        digitView4.setLayoutParams(params13);
        digitView4.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitView4, 14, fontSize, foregroundColor, typeface, Typeface.NORMAL);
        digitView4.setText("_");
        buttonChild.addView(digitView4);

        TextView textForgot = new TextView(context);
        LinearLayout.LayoutParams params22= new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params22.setMargins(0, 0, 0, 0);
        textForgot.setLayoutParams(params22);
        textForgot.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textForgot.setText(context.getResources().getString(R.string.forgotPass));
        LauncherUtils.styleTextView(textForgot, 14, fontSize, foregroundColor, typeface, Typeface.NORMAL);
        // At 1080 px width the padding is 18 left, 27 top, 90 right and 18 bottom, pulling the
        // right-aligned link in from the edge.
        int forgotPadding = screenWidth/60;
        textForgot.setPadding(forgotPadding, (forgotPadding * 3)/2, forgotPadding * 5, forgotPadding);
        layoutChild.addView(textForgot);
        textForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set on this path, so the caller receives Android's default
                // RESULT_CANCELED for this screen.
                finish();
                LockScreenActivity.this.startActivity(new Intent(LockScreenActivity.this, ResetPassword.class));
            }
        });
        return layoutChild;
    }

    /**
     * Sets context, preferences, font, theme colours and every size field, so it must run before
     * any view is built. Its requestWindowFeature call must precede setContentView, which onCreate
     * calls only after this method returns.
     */
    private void initSettings() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        activity = this;

        // The same preferences file holds SAVED_PASSWORD, which inputDigit compares against.
        preferences = getSharedPreferences("com.alvaria.hitech.compactlauncher", Activity.MODE_PRIVATE);

        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        unit = screenWidth / 60;

        // Falls back to a bundled font path and a size of 10 when these preferences are unset.
        String selectedTypefaceUrl = preferences.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");
        typeface = Typeface.createFromAsset(getAssets(), selectedTypefaceUrl);
        fontSize = preferences.getInt("FONT_SIZE", 10);
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);
        // Dark theme is white on black with a light grey accent; light theme is black on white
        // with a black accent.
        if (preferences.getBoolean(AppConstants.DARK_THEME, false)) {
            backgroundColor = "000000";
            foregroundColor = "FFFFFF";
            accentColor = "D3D3D3";
            isDarkTheme = true;
        } else {
            backgroundColor = "FFFFFF";
            foregroundColor = "000000";
            accentColor= "000000";
            isDarkTheme = false;

        }
        // On Android 6.0 and later a light theme turns on dark status-bar icons, and from 8.0 dark
        // navigation-bar icons, so they stay visible on white bars; both bars take the background
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!isDarkTheme) {
                flags = flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags = flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.x needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before the bar colours take
            // effect; below 5.0 the bars are left unchanged.
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
        }

        // For a 1080 x 2160 screen these give spacing 36, topPadding 108, pinMargin 180, keyWidth
        // 270 and keyHeight 2160 / 2 / 4 = 270.
        spacing = screenWidth/30;
        topPadding = screenWidth / 10;
        pinMargin = screenWidth /6;
        keyWidth = screenWidth / 4;
        keyHeight = (screenHeight / 2) / 4;
    }

    // Fills the next empty PIN slot and checks the PIN once all four slots are set
    private void inputDigit(String s) {

        // Only the first slot still showing "_" takes the digit; if all four show "*" none
        // changes.
        if(digitView1.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit1 = s;
            digitView1.setText("*");
        } else if(digitView2.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit2 = s;
            digitView2.setText("*");
        } else if(digitView3.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit3 = s;
            digitView3.setText("*");
        } else if(digitView4.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit4 = s;
            digitView4.setText("*");
        }

        // Example: keys 1, 2, 3, 4 fill the slots in order, and the fourth press compares "1234"
        // with SAVED_PASSWORD, which defaults to "0000" when nothing is stored.
        if(!digitView4.getText().toString().equalsIgnoreCase("_")) {
            String savedPass = preferences.getString("SAVED_PASSWORD", "0000");
            if(savedPass.equals(enteredDigit1 + enteredDigit2 + enteredDigit3 + enteredDigit4)) {
                finishWithResult();
            } else {
                // On a mismatch every digit and slot is reset, so the next press starts again at
                // slot 1.
                enteredDigit1 = "";
                enteredDigit2 = "";
                enteredDigit3 = "";
                enteredDigit4 = "";

                digitView1.setText("_");
                digitView2.setText("_");
                digitView3.setText("_");
                digitView4.setText("_");
                Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.wrongPass), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Result code 1001 marks a successful unlock; the extras carry back the names read in
     * onCreate, which are null if the caller sent none.
     */
    private void finishWithResult() {
        Intent in = new Intent();
        in.putExtra("pkgName", packageName);
        in.putExtra("activityName", activityName);
        setResult(1001, in);
        finish();
    }

    /**
     * System back cancels the same way as the on-screen back key.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent();
        setResult(RESULT_CANCELED, in);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView; initSettings requests it again, still before the
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // These names are not shown on screen; they are only passed back through finishWithResult.
        Intent i = getIntent();
        packageName = i.getStringExtra("pkgName");
        activityName = i.getStringExtra("activityName");


        initSettings();

        // The root is a vertical LinearLayout filled with the theme background, and the header and
        // keypad are added below in that order.
        LinearLayout mainLayout=new LinearLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        setContentView(mainLayout);



        mainLayout.addView(createHeaderLayout());
        mainLayout.addView(createKeypad());
    }

    /**
     * Reapplies the saved language setting each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);

    }
}
