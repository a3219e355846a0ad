/*
 * Builds a full-screen four-digit passcode setup screen entirely in code. The top half holds the
 * app icon, the app name, a prompt and four placeholder slots; the bottom half holds a keypad of
 * ten digits plus back and clear keys. Key presses reach the static handleDigit, which fills the
 * slots from left to right and keeps each digit in enteredDigit1..4. The first complete entry is
 * kept in savedPassword and settingPassword flips to false; the second entry must match it, and
 * then the code is written to AppPrefs and the flow moves on to the recovery step. onCreate must
 * run first so settingPassword starts true, and onCreateView must run before any key press so the
 * slot views and theme fields exist.
 */
package app.lock;

import app.drawer.BackHandlingFragment;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.NoOpClickListener;
import app.util.ResourceLoader;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.setting.lockedapps.activity.LockedAppConfigureActivity;
import app.wallpaper.WaveMath;

/**
 * State lives in public fields because the static helpers handleDigit and vibrate4 receive the
 * instance as an argument and read and write these fields directly.
 */
public class PasscodeFragment extends BackHandlingFragment {
    public Launcher launcher;
    public Context context;
    public ResourceLoader localizer;
    public int screenWidth;
    public int screenHeight;
    /**
     * Each field holds the digit typed into its slot, or "" while that slot is empty; the four are
     * read together only after the fourth slot has been filled.
     */
    public String enteredDigit1;
    public String enteredDigit2;
    public String enteredDigit3;
    public String enteredDigit4;
    public int smallPadding;
    public int rowSpacing;
    public int sideMargin;
    public int topMargin;
    public int keyWidth;
    public int keyHeight;
    /**
     * handleDigit switches this prompt from the set-password text to the enter-again text after
     * the first full entry.
     */
    public TextView promptView;
    /**
     * A slot shows "_" while empty and "*" once filled; handleDigit checks these texts, not the
     * digit fields, to pick the next slot and to tell when entry is complete.
     */
    public TextView pinView1;
    public TextView pinView2;
    public TextView pinView3;
    public TextView pinView4;
    /**
     * Stays null until the first complete entry and is compared only after settingPassword has
     * turned false.
     */
    public String savedPassword;
    /**
     * Only handleDigit sets this to false, and nothing in this class sets it back, so every later
     * entry, including one after a mismatch, is compared with the same savedPassword.
     */
    public boolean settingPassword;
    /**
     * The color strings hold hex digits without "#"; the code prepends "#" before every
     * Color.parseColor call.
     */
    public String accentHex;
    public String backgroundHex;
    public String foregroundHex;
    public Typeface typeface;
    public AppPrefs prefs;
    /**
     * Filled from prefs.getFontSize() and passed unchanged to each styleTextView call.
     */
    public int fontColorCode;

    /**
     * Starting each digit at "" keeps all four fields non-null when they are joined into the
     * password.
     */
    public PasscodeFragment() {
        this.enteredDigit1 = "";
        this.enteredDigit2 = "";
        this.enteredDigit3 = "";
        this.enteredDigit4 = "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here rather than in onCreateView, so the first complete entry after the fragment is
        // created is taken as the new passcode.
        this.settingPassword = true;
    }

    /**
     * Reads the theme and screen size, colors the system bars, then builds the whole view tree in
     * code and returns its root. All sizes are fractions of the screen width or height, so the
     * layout scales with the device.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity parentActivity = getActivity();
        this.context = getContext();
        this.launcher = LauncherState.current;
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;

        // smallPadding is also each key's inner padding and, divided by 3, its border width; a
        // 1080-pixel-wide screen gives 18 and 6.
        this.smallPadding = this.screenWidth / 60;
        this.prefs = AppPrefs.instance;
        this.localizer = new ResourceLoader(this.context);

        this.accentHex = this.prefs.getThemeColor();
        this.typeface = this.prefs.getTypeface();
        this.fontColorCode = this.prefs.getFontSize();
        // Runs before any string is read through localizer or from resources further down.
        LauncherUtils.applyLanguage(parentActivity, this.prefs);

        // One color goes to the background and the other to text and outlines; backgroundHex also
        // paints both system bars below.
        if (this.prefs.isDarkMode()) {
            this.backgroundHex = "000000";
            this.foregroundHex = "FFFFFF";
        } else {
            this.backgroundHex = "FFFFFF";
            this.foregroundHex = "000000";
        }

        // Status bar/nav bar theming
        if (Build.VERSION.SDK_INT >= 23) {
            // Starts from the current decor flags so bits that are already set are kept; the extra
            // bits are added only in light mode, and the second one only on API 26 and up.
            int flags = parentActivity.getWindow().getDecorView().getSystemUiVisibility();
            if (!this.prefs.isDarkMode()) {
                flags |= 0x2000;
                if (Build.VERSION.SDK_INT >= 26) {
                    flags |= 0x00000010;
                }
            }
            parentActivity.getWindow().getDecorView().setSystemUiVisibility(flags);
            parentActivity.getWindow().setStatusBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(this.backgroundHex).toString()));
            parentActivity.getWindow().setNavigationBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(this.backgroundHex).toString()));
        } else if (Build.VERSION.SDK_INT >= 21) {
            Window window = parentActivity.getWindow();
            // Below API 23 the window must be told to draw the bar backgrounds itself, or the
            // status and navigation bar colors set next would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + this.backgroundHex));
            window.setStatusBarColor(Color.parseColor("#" + this.backgroundHex));
        }

        // Calculate layout dimensions
        int viewSpacing = this.screenWidth / 30;
        this.sideMargin = viewSpacing;
        this.topMargin = this.screenWidth / 10;
        this.rowSpacing = this.screenWidth / 6;
        this.keyWidth = this.screenWidth / 4;
        this.keyHeight = this.screenHeight / 8;

        RelativeLayout mainLayout = new RelativeLayout(this.context);
        // -1 is MATCH_PARENT, so the page fills its container.
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        mainLayout.setBackgroundColor(Color.parseColor("#" + this.backgroundHex));
        // Attaching a click listener makes the root clickable, so taps on empty space are consumed
        // by this page instead of reaching whatever lies behind the fragment.
        mainLayout.setOnClickListener(new NoOpClickListener());

        // Top section: app icon + prompt + PIN display
        LinearLayout topSection = new LinearLayout(this.context);
        // The top section takes half the screen height and the keypad container takes the other
        // half, so the two together fill the height.
        topSection.setLayoutParams(new LinearLayout.LayoutParams(-1, this.screenHeight / 2));
        topSection.setBackgroundColor(Color.TRANSPARENT); // transparent
        topSection.setGravity(Gravity.CENTER);
        topSection.setOrientation(LinearLayout.VERTICAL);

        // App icon
        int iconContainerSize = this.screenWidth / 5;
        // On a 1080-pixel-wide screen the icon box is 216 pixels square, iconPadding is 12, the
        // image gets 4 pixels of padding, and setOvalBackground receives 10 as its last argument.
        RelativeLayout iconContainer = new RelativeLayout(this.context);
        iconContainer.setLayoutParams(new RelativeLayout.LayoutParams(iconContainerSize, iconContainerSize));
        topSection.addView(iconContainer);
        int iconPadding = this.screenWidth / 90;
        ImageView appIcon = new ImageView(this.context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconContainerSize, iconContainerSize);
        appIcon.setLayoutParams(iconParams);
        iconParams.addRule(13);
        appIcon.setPadding(iconPadding / 3, iconPadding / 3, iconPadding / 3, iconPadding / 3);
        appIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.ic_launcher_round));
        iconContainer.addView(appIcon);
        LauncherUtils.setOvalBackground(iconContainer, "00000000", this.foregroundHex, this.screenWidth / 100);

        // App name
        TextView appNameView = new TextView(this.context);
        RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(-2, -2);
        appNameView.setLayoutParams(appNameParams);
        appNameParams.setMargins(0, iconPadding * 3, 0, 0);
        appNameView.setText(R.string.app_name);
        LauncherUtils.styleTextView(appNameView, 18, this.fontColorCode, this.foregroundHex, this.typeface, 0);
        topSection.addView(appNameView);

        // Prompt text
        this.promptView = new TextView(this.context);
        LinearLayout.LayoutParams promptParams = new LinearLayout.LayoutParams(-2, -2);
        this.promptView.setLayoutParams(promptParams);
        this.promptView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(this.promptView, 16, this.fontColorCode, this.foregroundHex, this.typeface, 0);
        // The top padding of iconPadding*4, 48 pixels at 1080 wide, separates the prompt from the
        // app name.
        this.promptView.setPadding(10, iconPadding * 4, 10, 8);
        this.promptView.setText(this.localizer.getString(R.string.setPassword));
        topSection.addView(this.promptView);

        // PIN display area (4 digit placeholders)
        LinearLayout pinContainer = new LinearLayout(this.getContext());
        // The box is rowSpacing narrower than the screen and five-sixths of rowSpacing tall; at
        // 1080 wide that is 900 by 150, from 180/2 + 180/3.
        LinearLayout.LayoutParams pinParams = new LinearLayout.LayoutParams(
                this.screenWidth - this.rowSpacing,
                this.rowSpacing / 2 + this.rowSpacing / 3);
        pinParams.setMargins(0, this.topMargin / 2, 0, 0);
        pinContainer.setLayoutParams(pinParams);
        pinContainer.setGravity(Gravity.CENTER);
        pinContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Transparent fill with a foreground-colored outline, so the slots appear as a framed
        // strip.
        LauncherUtils.setRoundedRectBackground(pinContainer, "00000000", this.foregroundHex, 2, 7);
        topSection.addView(pinContainer);

        // PIN digit 1
        this.pinView1 = new TextView(this.context);
        LinearLayout.LayoutParams pinDigitParams1 = new LinearLayout.LayoutParams(-2, -2);
        this.pinView1.setLayoutParams(pinDigitParams1);
        this.pinView1.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(this.pinView1, 14, this.fontColorCode, this.foregroundHex, this.typeface, 0);
        this.pinView1.setText("_");
        pinContainer.addView(this.pinView1);

        // PIN digit 2
        this.pinView2 = new TextView(this.context);
        LinearLayout.LayoutParams pinDigitParams2 = new LinearLayout.LayoutParams(-2, -2);
        // Slot 2 gets margins on both sides and slot 3 only on its right, which leaves exactly one
        // sideMargin gap between each pair of neighbouring slots (36 pixels each at 1080 wide).
        pinDigitParams2.setMargins(this.sideMargin, 0, this.sideMargin, 0);
        this.pinView2.setLayoutParams(pinDigitParams2);
        this.pinView2.setGravity(Gravity.CENTER);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), this.accentHex, this.pinView2);
        LauncherUtils.styleTextView(this.pinView2, 14, this.fontColorCode, this.foregroundHex, this.typeface, 0);
        this.pinView2.setText("_");
        pinContainer.addView(this.pinView2);

        // PIN digit 3
        this.pinView3 = new TextView(this.context);
        LinearLayout.LayoutParams pinDigitParams3 = new LinearLayout.LayoutParams(-2, -2);
        pinDigitParams3.setMargins(0, 0, this.sideMargin, 0);
        this.pinView3.setLayoutParams(pinDigitParams3);
        this.pinView3.setGravity(Gravity.CENTER);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), this.accentHex, this.pinView3);
        LauncherUtils.styleTextView(this.pinView3, 14, this.fontColorCode, this.foregroundHex, this.typeface, 0);
        this.pinView3.setText("_");
        pinContainer.addView(this.pinView3);

        // PIN digit 4
        this.pinView4 = new TextView(this.context);
        LinearLayout.LayoutParams pinDigitParams4 = new LinearLayout.LayoutParams(-2, -2);
        pinDigitParams4.setMargins(0, 0, 0, 0);
        this.pinView4.setLayoutParams(pinDigitParams4);
        this.pinView4.setGravity(Gravity.CENTER);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), this.accentHex, this.pinView4);
        LauncherUtils.styleTextView(this.pinView4, 14, this.fontColorCode, this.foregroundHex, this.typeface, 0);
        this.pinView4.setText("_");
        pinContainer.addView(this.pinView4);

        mainLayout.addView(topSection);

        // Keypad section
        RelativeLayout keypadContainer = new RelativeLayout(this.context);
        // Half the screen height; the rule added below positions it within mainLayout so it sits
        // under topSection rather than on top of it.
        RelativeLayout.LayoutParams keypadParams = new RelativeLayout.LayoutParams(-1, (this.screenHeight * 50) / 100);
        keypadContainer.setLayoutParams(keypadParams);
        keypadParams.addRule(12);
        keypadContainer.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout keypadRows = new LinearLayout(this.context);
        keypadRows.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        keypadRows.setBackgroundColor(Color.TRANSPARENT);
        keypadRows.setOrientation(LinearLayout.VERTICAL);
        keypadContainer.addView(keypadRows);

        // Row 1: 1 2 3
        LinearLayout digitRow1 = new LinearLayout(this.getContext());
        // Each row spans the full width at keyHeight. Gravity centers the three keyWidth cells,
        // which at 1080 wide use 810 pixels and leave 135 on each side; four rows of 240 pixels
        // exactly fill the 960-pixel keypad of a 1920-pixel-high screen.
        LinearLayout.LayoutParams row1Params = new LinearLayout.LayoutParams(this.screenWidth, this.keyHeight);
        digitRow1.setLayoutParams(row1Params);
        digitRow1.setGravity(Gravity.CENTER);
        digitRow1.setOrientation(LinearLayout.HORIZONTAL);
        keypadRows.addView(digitRow1);

        // createKeyButton has already added the key to the row; the listener goes on the returned
        // outer cell, so a tap anywhere in it, padding included, registers.
        LinearLayout btn1 = createKeyButton(digitRow1, "1", this.keyWidth, this.keyHeight);
        btn1.setOnClickListener(new Digit1Listener(this));
        LinearLayout btn2 = createKeyButton(digitRow1, "2", this.keyWidth, this.keyHeight);
        btn2.setOnClickListener(new Digit2Listener(this));
        LinearLayout btn3 = createKeyButton(digitRow1, "3", this.keyWidth, this.keyHeight);
        btn3.setOnClickListener(new Digit3Listener(this));

        // Row 2: 4 5 6
        LinearLayout digitRow2 = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams row2Params = new LinearLayout.LayoutParams(this.screenWidth, this.keyHeight);
        digitRow2.setLayoutParams(row2Params);
        digitRow2.setGravity(Gravity.CENTER);
        digitRow2.setOrientation(LinearLayout.HORIZONTAL);
        keypadRows.addView(digitRow2);

        LinearLayout btn4 = createKeyButton(digitRow2, "4", this.keyWidth, this.keyHeight);
        btn4.setOnClickListener(new Digit4Listener(this));
        LinearLayout btn5 = createKeyButton(digitRow2, "5", this.keyWidth, this.keyHeight);
        btn5.setOnClickListener(new Digit5Listener(this));
        LinearLayout btn6 = createKeyButton(digitRow2, "6", this.keyWidth, this.keyHeight);
        btn6.setOnClickListener(new Digit6Listener(this));

        // Row 3: 7 8 9
        LinearLayout digitRow3 = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams row3Params = new LinearLayout.LayoutParams(this.screenWidth, this.keyHeight);
        digitRow3.setLayoutParams(row3Params);
        digitRow3.setOrientation(LinearLayout.HORIZONTAL);
        digitRow3.setGravity(Gravity.CENTER);
        keypadRows.addView(digitRow3);

        LinearLayout btn7 = createKeyButton(digitRow3, "7", this.keyWidth, this.keyHeight);
        btn7.setOnClickListener(new Digit7Listener(this));
        LinearLayout btn8 = createKeyButton(digitRow3, "8", this.keyWidth, this.keyHeight);
        btn8.setOnClickListener(new Digit8Listener(this));
        LinearLayout btn9 = createKeyButton(digitRow3, "9", this.keyWidth, this.keyHeight);
        btn9.setOnClickListener(new Digit9Listener(this));

        // Row 4: back, 0, clear
        LinearLayout digitRow4 = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams row4Params = new LinearLayout.LayoutParams(this.screenWidth, this.keyHeight);
        digitRow4.setLayoutParams(row4Params);
        digitRow4.setBackgroundColor(Color.TRANSPARENT);
        digitRow4.setGravity(Gravity.CENTER);
        digitRow4.setOrientation(LinearLayout.HORIZONTAL);
        keypadRows.addView(digitRow4);

        // The back and clear labels come from localized strings, while the digit labels are
        // literal text.
        LinearLayout backspaceBtn = createKeyButton(digitRow4, this.localizer.getString(R.string.back), this.keyWidth, this.keyHeight);
        backspaceBtn.setOnClickListener(new BackspaceListener(this));
        LinearLayout btn0 = createKeyButton(digitRow4, "0", this.keyWidth, this.keyHeight);
        btn0.setOnClickListener(new Digit0Listener(this));
        LinearLayout clearBtn = createKeyButton(digitRow4, this.localizer.getString(R.string.clr), this.keyWidth, this.keyHeight);
        clearBtn.setOnClickListener(new ClearListener(this));

        mainLayout.addView(keypadContainer);
        return mainLayout;
    }

    @Override
    public final boolean handleBack() {
        // popFragment is called twice on back.
        LauncherUtils.popFragment(this.launcher);
        LauncherUtils.popFragment(this.launcher);
        return true;
    }

    /**
     * Unlike handleBack, this pops a single fragment and refreshes.
     */
    @Override
    public final boolean handleBackFallback() {
        LauncherUtils.popFragmentAndRefresh(this.launcher);
        return true;
    }

    /**
     * Static entry point for a digit key. The first check makes a full entry inert: once slot 4
     * shows anything other than "_", further digits are dropped until a reset puts "_" back.
     * Otherwise the key is stored in the leftmost slot still showing "_", and that slot's text
     * becomes "*".
     */
    public static void handleDigit(PasscodeFragment pass, String key) {
        if (!WaveMath.textEqualsIgnoreCase(pass.pinView4, "_")) {
            return;
        }
        if (WaveMath.textEqualsIgnoreCase(pass.pinView1, "_")) {
            pass.enteredDigit1 = key;
            pass.pinView1.setText("*");
        } else if (WaveMath.textEqualsIgnoreCase(pass.pinView2, "_")) {
            pass.enteredDigit2 = key;
            pass.pinView2.setText("*");
        } else if (WaveMath.textEqualsIgnoreCase(pass.pinView3, "_")) {
            pass.enteredDigit3 = key;
            pass.pinView3.setText("*");
        } else if (WaveMath.textEqualsIgnoreCase(pass.pinView4, "_")) {
            pass.enteredDigit4 = key;
            pass.pinView4.setText("*");
        }
        // True only on the press that has just filled slot 4. For example, 1,2,3,4 in setup mode
        // stores "1234" and asks again; then 1,2,3,5 resets the slots with a mismatch toast, and a
        // later 1,2,3,4 matches and saves.
        if (!WaveMath.textEqualsIgnoreCase(pass.pinView4, "_")) {
            String enteredPassword = ViewHelper.concatFour(pass.enteredDigit1, pass.enteredDigit2, pass.enteredDigit3, pass.enteredDigit4);
            if (pass.settingPassword) {
                // First pass: the code is remembered, and the digits and slots are reset so the
                // same keys can be typed again for confirmation; the prompt text changes and is
                // restyled in a fixed blue.
                pass.savedPassword = enteredPassword;
                pass.enteredDigit1 = "";
                pass.enteredDigit2 = "";
                pass.enteredDigit3 = "";
                pass.enteredDigit4 = "";
                pass.pinView1.setText("_");
                pass.pinView2.setText("_");
                pass.pinView3.setText("_");
                pass.pinView4.setText("_");
                pass.promptView.setText(pass.localizer.getString(R.string.enterAgain));
                LauncherUtils.styleTextView(pass.promptView, 16, pass.fontColorCode, "0000FF", pass.typeface, 0);
                pass.settingPassword = false;
            } else if (pass.savedPassword.equals(enteredPassword)) {
                Toast.makeText(pass.context, pass.localizer.getString(R.string.passSet), Toast.LENGTH_SHORT).show();
                // The slots are not cleared on a match, so the check at the top of this method
                // ignores any further key press.
                pass.prefs.putString(R.string.pref_key__saved_password, enteredPassword);
                // When the host activity is the Launcher, the next step is pushed as a new
                // fragment; any other host is treated as LockedAppConfigureActivity, and its
                // static viewPager is moved instead.
                if (pass.getActivity() instanceof Launcher) {
                    LauncherUtils.showFragment(pass.context, new PasswordRecoveryFragment());
                } else {
                    // LockedAppConfigureActivity holds the recovery question as its pager's page 1.
                    LockedAppConfigureActivity.viewPager.setCurrentItem(1);
                }
            } else {
                // Mismatch: the digits and slots are reset, but settingPassword stays false and
                // savedPassword is kept, so the next four digits are checked against the same
                // first entry. The slots turn gray, and they stay gray for later attempts because
                // nothing here restores their color.
                pass.enteredDigit1 = "";
                pass.enteredDigit2 = "";
                pass.enteredDigit3 = "";
                pass.enteredDigit4 = "";
                pass.pinView1.setText("_");
                pass.pinView2.setText("_");
                pass.pinView3.setText("_");
                pass.pinView4.setText("_");
                pass.pinView1.setTextColor(Color.GRAY);
                pass.pinView2.setTextColor(Color.GRAY);
                pass.pinView3.setTextColor(Color.GRAY);
                pass.pinView4.setTextColor(Color.GRAY);
                Toast.makeText(pass.context, pass.localizer.getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds one key as a fixed width-by-height cell appended to parent, with a square label
     * inside sized to 70% of the height. With keyHeight 240 the label is 168 by 168 inside 18
     * pixels of padding, filled with the accent color and bordered in the foreground color. The
     * outer cell is returned so the caller attaches the click listener to the whole area.
     */
    public final LinearLayout createKeyButton(LinearLayout parent, String label, int width, int height) {
        LinearLayout buttonRow = new LinearLayout(this.context);
        buttonRow.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        buttonRow.setGravity(Gravity.CENTER);
        buttonRow.setOrientation(LinearLayout.VERTICAL);
        buttonRow.setPadding(this.smallPadding, this.smallPadding, this.smallPadding, this.smallPadding);
        parent.addView(buttonRow);
        TextView digitView = new TextView(this.context);
        // Multiplying before dividing keeps precision: a height of 239 gives 167, whereas dividing
        // by 100 first would give 140.
        int digitSize = (height * 70) / 100;
        digitView.setLayoutParams(new LinearLayout.LayoutParams(digitSize, digitSize));
        digitView.setText(label);
        digitView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitView, 18, this.fontColorCode, this.foregroundHex, this.typeface, 0);
        digitView.setBackgroundColor(Color.parseColor(ViewHelper.newBuilder("#").append(this.accentHex).toString()));
        LauncherUtils.setTextViewBorder(digitView, this.foregroundHex, this.smallPadding / 3);
        buttonRow.addView(digitView);
        return buttonRow;
    }

    /**
     * Vibrates for 100 ms when the app-vibration pref allows it, with true passed as that pref's
     * default argument. Any exception, such as a missing vibrator service or a null context, is
     * printed and swallowed, so a failure here does not reach the caller.
     */
    public static void vibrate4(PasscodeFragment passcodeFragment) {
        try {
            if (passcodeFragment.prefs.getBoolean(R.string.pref_key__is_app_vib, true)) {
                ((Vibrator) passcodeFragment.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
