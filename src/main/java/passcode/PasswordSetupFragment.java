/*
 * Builds a full-screen passcode setup screen in code and runs a two-pass entry flow. onCreateView
 * lays out a header, a four-slot masked input row, a 3x4 keypad and a hidden success overlay, and
 * each digit key's listener calls handleDigit and then vibrate3. handleDigit fills the slots left
 * to right and keeps the real digits in fields. Once four digits are in, it either stores them as
 * the first entry or compares them with it. A match writes the code to preferences under the
 * saved-password key and swaps the input and keypad for the success overlay, while a mismatch
 * clears the slots and waits for another repeat.
 */
package passcode;

import app.drawer.BackHandlingFragment;
import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.util.NoOpClickListener;
import app.util.ResourceLoader;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

public class PasswordSetupFragment extends BackHandlingFragment {

    public Context context;
    public FragmentActivity activity;
    public Launcher launcher;
    public ResourceLoader strings;
    public AppPrefs settings;

    /**
     * Pixel sizes, all set in onCreateView from the display size. For a 1080x1920 screen they come
     * to padding 18, gap 36, largeGap 108, inputRowInset 180, keyWidth 270 and keyHeight 240.
     */
    public int screenWidth, screenHeight, padding, gap, largeGap, keyWidth, keyHeight, inputRowInset;

    public Typeface typeface;
    public int textColor;

    /**
     * Colour hex strings are stored without the leading '#' and chosen by dark mode. Every use
     * prepends '#' before parsing the colour.
     */
    public String backgroundHex, foregroundHex, iconHex, dividerHex;

    public LinearLayout keypad, inputSection;
    public RelativeLayout successLayout;

    /**
     * digitSlot1 to digitSlot4 show '_' when empty and '*' when filled, and handleDigit reads that
     * text to find the next free slot, so the displayed text doubles as state. resetLabel is
     * reassigned by each createHeader call, so after onCreateView it holds the success overlay's
     * header label.
     */
    public TextView resetLabel, promptView, digitSlot1, digitSlot2, digitSlot3, digitSlot4;

    /**
     * These hold the real digits behind the masked slots and the first complete entry; all are
     * reset to empty between passes.
     */
    public String digit1 = "", digit2 = "", digit3 = "", digit4 = "", firstPasscode = "";
    /**
     * True while the next complete entry is the first pass. It is false while the repeat is
     * awaited, including after a mismatch.
     */
    public boolean awaitingFirstEntry = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean handleBack() {
        LauncherUtils.popFragment(launcher);
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a Launcher, or the cast below throws. Its menuHelper supplies
        // the strings and its prefs supply the settings for the rest of the build.
        context = getContext();
        activity = getActivity();
        launcher = (Launcher) activity;
        strings = launcher.menuHelper;
        settings = launcher.prefs;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        padding = screenWidth / 60;

        typeface = settings.getTypeface();
        textColor = settings.getFontSize();

        LauncherUtils.applyLanguage(activity, settings);

        // Dark mode picks a black background with light text and icons, and light mode picks the
        // reverse. These strings feed every view built below, including createHeader and
        // createDivider, so they must be set before those calls.
        if (settings.isDarkMode()) {
            backgroundHex = "000000";
            foregroundHex = "FFFFFF";
            iconHex = "D3D3D3";
            dividerHex = "282828";
        } else {
            backgroundHex = "FFFFFF";
            foregroundHex = "000000";
            iconHex = "000000";
            dividerHex = "E8E8E8";
        }

        //Status bar, Navigation bar Colors
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Reads the current flags and ORs in the light-bar flags only in light mode, so dark
            // icons show on the white bars. In dark mode the existing flags are written back
            // unchanged, and the light navigation bar flag needs Android O.
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!settings.isDarkMode()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundHex).toString()));
            activity.getWindow().setNavigationBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundHex).toString()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop, bar colours only take effect once the window draws its own system bar
            // backgrounds, hence the flag. Below Lollipop the bars are left as they are.
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + backgroundHex));
            window.setStatusBarColor(Color.parseColor("#" + backgroundHex));
        }

        gap = screenWidth / 30;
        largeGap = screenWidth / 10;
        inputRowInset = screenWidth / 6;
        keyWidth = screenWidth / 4;
        // Half the screen height is split into four keypad rows, so a 1920 px screen gives
        // keyHeight 240.
        keyHeight = (screenHeight / 2) / 4;

        RelativeLayout root = new RelativeLayout(context);
        root.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        final LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundHex));
        root.addView(mainLayout);

        // Giving the root a click listener makes it clickable, so taps on empty space are consumed
        // here rather than reaching views behind this fragment.
        root.setOnClickListener(new NoOpClickListener());

        LinearLayout headerBar = createHeader(context);
        mainLayout.addView(headerBar);

        RelativeLayout divider = createDivider(context);
        mainLayout.addView(divider);

        inputSection = new LinearLayout(context);
        // The input area takes half the height minus two large gaps: 960 - 216 = 744 px on a
        // 1080x1920 screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2) - largeGap * 2);
        inputSection.setLayoutParams(params);
        inputSection.setBackgroundColor(Color.TRANSPARENT);
        inputSection.setGravity(Gravity.CENTER);
        inputSection.setOrientation(LinearLayout.VERTICAL);

        promptView = new TextView(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, padding, 0, 0);
        promptView.setLayoutParams(params);
        promptView.setGravity(Gravity.CENTER);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), foregroundHex, promptView);
        LauncherUtils.styleTextView(promptView, 14, textColor, foregroundHex, typeface, Typeface.NORMAL);
        promptView.setText(strings.getString(R.string.enterNewPasstoset));
        promptView.setPadding(0, 0, 0, gap / 2);
        inputSection.addView(promptView);

        LinearLayout inputRow = new LinearLayout(context);
        // The bordered row is screen width minus the inset by inset/2 + inset/6 high, for example
        // 900 by 90 + 30 = 120 px at 1080 px wide.
        params = new LinearLayout.LayoutParams(screenWidth - inputRowInset, inputRowInset / 2 + inputRowInset / 6);
        params.setMargins(0, gap / 2, 0, 0);
        inputRow.setLayoutParams(params);
        inputRow.setGravity(Gravity.CENTER);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, Color.parseColor(ViewHelper.newBuilder("#").append(foregroundHex).toString()));
        border.setShape(GradientDrawable.RECTANGLE);
        border.setCornerRadius(10);
        inputRow.setBackgroundDrawable(border);
        inputSection.addView(inputRow);

        digitSlot1 = new TextView(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        digitSlot1.setLayoutParams(params);
        digitSlot1.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitSlot1, 14, textColor, foregroundHex, typeface, Typeface.NORMAL);
        digitSlot1.setText("_");
        inputRow.addView(digitSlot1);

        digitSlot2 = new TextView(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only slots 2 and 3 carry margins, which leaves one gap between each neighbouring pair of
        // the four slots.
        params.setMargins(gap, 0, gap, 0);
        digitSlot2.setLayoutParams(params);
        digitSlot2.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitSlot2, 14, textColor, foregroundHex, typeface, Typeface.NORMAL);
        digitSlot2.setText("_");
        inputRow.addView(digitSlot2);

        digitSlot3 = new TextView(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, gap, 0);
        digitSlot3.setLayoutParams(params);
        digitSlot3.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitSlot3, 14, textColor, foregroundHex, typeface, Typeface.NORMAL);
        digitSlot3.setText("_");
        inputRow.addView(digitSlot3);

        digitSlot4 = new TextView(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        digitSlot4.setLayoutParams(params);
        digitSlot4.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitSlot4, 14, textColor, foregroundHex, typeface, Typeface.NORMAL);
        digitSlot4.setText("_");
        inputRow.addView(digitSlot4);

        mainLayout.addView(inputSection);

        keypad = new LinearLayout(context);
        // The keypad is half the screen plus a large gap, so it holds the four keyHeight rows (960
        // of 1068 px on a 1920 px screen) with space left over.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2) + largeGap);
        keypad.setLayoutParams(params);
        keypad.setBackgroundColor(Color.TRANSPARENT);
        keypad.setOrientation(LinearLayout.VERTICAL);

        LinearLayout row1 = new LinearLayout(context);
        row1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row1.setGravity(Gravity.CENTER);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        keypad.addView(row1);
        // Keys 1 to 4 use the Digit listeners shown here, and the other keys use their own
        // listener classes.
        createKey(row1, "1", keyWidth, keyHeight).setOnClickListener(new Digit1Listener(this));
        createKey(row1, "2", keyWidth, keyHeight).setOnClickListener(new Digit2Listener(this));
        createKey(row1, "3", keyWidth, keyHeight).setOnClickListener(new Digit3Listener(this));

        LinearLayout row2 = new LinearLayout(context);
        row2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row2.setGravity(Gravity.CENTER);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        keypad.addView(row2);
        createKey(row2, "4", keyWidth, keyHeight).setOnClickListener(new Digit4Listener(this));
        createKey(row2, "5", keyWidth, keyHeight).setOnClickListener(new Key5ClickListener(this));
        createKey(row2, "6", keyWidth, keyHeight).setOnClickListener(new Key6ClickListener(this));

        LinearLayout row3 = new LinearLayout(context);
        row3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row3.setOrientation(LinearLayout.HORIZONTAL);
        row3.setGravity(Gravity.CENTER);
        keypad.addView(row3);
        createKey(row3, "7", keyWidth, keyHeight).setOnClickListener(new Key7ClickListener(this));
        createKey(row3, "8", keyWidth, keyHeight).setOnClickListener(new Key8ClickListener(this));
        createKey(row3, "9", keyWidth, keyHeight).setOnClickListener(new DigitClickListener(this));

        LinearLayout row4 = new LinearLayout(context);
        row4.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row4.setGravity(Gravity.CENTER);
        row4.setOrientation(LinearLayout.HORIZONTAL);
        keypad.addView(row4);
        // The bottom row holds a back key, 0 and a clear key, with the two text labels taken from
        // string resources.
        createKey(row4, strings.getString(R.string.back), keyWidth, keyHeight).setOnClickListener(new CloseClickListener(this));
        createKey(row4, "0", keyWidth, keyHeight).setOnClickListener(new ZeroClickListener(this));
        createKey(row4, strings.getString(R.string.clr), keyWidth, keyHeight).setOnClickListener(new ClearClickListener(this));

        mainLayout.addView(keypad);

        // The success overlay is added to root after mainLayout, so it draws over the whole input
        // screen when handleDigit makes it visible. It starts out GONE.
        successLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams successParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        successLayout.setLayoutParams(successParams);
        ViewUtils2.appendAndSetBackgroundColor(ViewHelper.newBuilder("#"), backgroundHex, successLayout);
        successLayout.setVisibility(View.GONE);
        root.addView(successLayout);

        // This second createHeader call replaces resetLabel with the overlay's own header title.
        LinearLayout successHeading = createHeader(context);
        successLayout.addView(successHeading);

        RelativeLayout successDivider = createDivider(context);
        // RelativeLayout does not stack its children, so the divider is shifted down by the header
        // height (screenWidth / 8) to sit just under it.
        successDivider.setY(screenWidth / 8.0F);
        successLayout.addView(successDivider);

        TextView sucessText = new TextView(context);
        int width = (screenWidth * 80) / 100;
        int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams convert_params = new RelativeLayout.LayoutParams(width, height);
        sucessText.setLayoutParams(convert_params);
        convert_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The message and the continue button are placed by Y offset at 33% and 48% of the screen
        // height, and both are centred horizontally.
        sucessText.setY((screenHeight * 33) / 100.0F);
        sucessText.setText(strings.getString(R.string.passChanged));
        sucessText.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(sucessText, 20, textColor, foregroundHex, typeface, Typeface.NORMAL);
        successLayout.addView(sucessText);
        sucessText.setMaxLines(3);

        TextView continueText = new TextView(context);
        width = (screenWidth * 45) / 100;
        height = (screenHeight * 7) / 100;
        RelativeLayout.LayoutParams convert_params1 = new RelativeLayout.LayoutParams(width, height);
        continueText.setLayoutParams(convert_params1);
        continueText.setY((screenHeight * 48) / 100.0F);
        convert_params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        continueText.setText(strings.getString(R.string.continu));
        continueText.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(continueText, 16, textColor, foregroundHex, typeface, Typeface.NORMAL);
        successLayout.addView(continueText);

        continueText.setOnClickListener(new LauncherClickListener(this));
        //adding border to the backgronud
        LauncherUtils.setRectBorderBackground(continueText,foregroundHex,padding/6,7);
        return root;
    }

    public final RelativeLayout createDivider(Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"), dividerHex, divider);
        return divider;
    }

    /**
     * Builds a header row screenWidth / 8 high (135 px at 1080 wide) with a back arrow and a bold
     * title. The arrow's padding of a quarter of that height (33 px) shrinks the icon inside its
     * square cell. Each call overwrites resetLabel.
     */
    public final LinearLayout createHeader(Context context) {
        final int size = screenWidth / 8;
        int margin = size / 4;

        LinearLayout parentLayout = new LinearLayout(context);
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, size));
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout.setBackgroundColor(Color.parseColor("#" + backgroundHex));

        ImageView backButton = new ImageView(context);
        backButton.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        backButton.setPadding(margin, margin, margin, margin);
        backButton.setImageResource(R.drawable.ic_back);
        backButton.setColorFilter(Color.parseColor("#" + iconHex));
        parentLayout.addView(backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                LauncherUtils.popFragment(launcher);
            }
        });

        resetLabel = new TextView(context);
        LinearLayout.LayoutParams textPrams = new LinearLayout.LayoutParams(screenWidth, size, 1.0F);
        textPrams.setMargins(0, 0, size, 0);
        resetLabel.setLayoutParams(textPrams);
        resetLabel.setText(R.string.resetPassw);
        LauncherUtils.styleTextView(resetLabel, 18, textColor, foregroundHex, typeface, Typeface.BOLD);
        resetLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        parentLayout.addView(resetLabel);

        return parentLayout;
    }

    /**
     * Adds a padded cell of the given size to the row and places a grey square label inside it.
     * Each side of the label is 70% of the cell height, for example 168 px when the height is 240.
     * It returns the cell rather than the label, so click listeners attach to the whole cell.
     */
    public final LinearLayout createKey(LinearLayout layout, String text, int width, int height) {
        LinearLayout row_Layout = new LinearLayout(context);
        row_Layout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        row_Layout.setGravity(Gravity.CENTER);
        row_Layout.setOrientation(LinearLayout.VERTICAL);
        row_Layout.setPadding(padding, padding, padding, padding);
        layout.addView(row_Layout);
        TextView createKey = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((height * 70) / 100, (height * 70) / 100);
        createKey.setLayoutParams(params);
        createKey.setText(text);
        LauncherUtils.styleTextView(createKey, 18, textColor, foregroundHex, typeface, Typeface.NORMAL);
        createKey.setGravity(Gravity.CENTER);
        createKey.setBackgroundColor(Color.GRAY);
        LauncherUtils.setTextViewBorder(createKey, foregroundHex, padding / 3);
        row_Layout.addView(createKey);
        return row_Layout;
    }

    /**
     * Called by a key's listener with one digit. The first slot still showing '_' takes the digit
     * into its matching field and is masked with '*', so the real value never appears on screen.
     */
    public static void handleDigit(PasswordSetupFragment fragment, String digit) {
        if (WaveMath.textEqualsIgnoreCase(fragment.digitSlot1, "_")) {
            fragment.digit1 = digit;
            fragment.digitSlot1.setText("*");
        } else if (WaveMath.textEqualsIgnoreCase(fragment.digitSlot2, "_")) {
            fragment.digit2 = digit;
            fragment.digitSlot2.setText("*");
        } else if (WaveMath.textEqualsIgnoreCase(fragment.digitSlot3, "_")) {
            fragment.digit3 = digit;
            fragment.digitSlot3.setText("*");
        } else if (WaveMath.textEqualsIgnoreCase(fragment.digitSlot4, "_")) {
            fragment.digit4 = digit;
            fragment.digitSlot4.setText("*");
        }

        // Slot four only fills after slots one to three, so a non-'_' slot four means four digits
        // are in. For example, tapping 1, 2, 3, 4 makes digit1 to digit4 "1", "2", "3", "4", and
        // these are combined into one string here.
        if (!WaveMath.textEqualsIgnoreCase(fragment.digitSlot4, "_")) {
            String combined = ViewHelper.concatFour(fragment.digit1, fragment.digit2, fragment.digit3, fragment.digit4);
            // On the first pass, the entry is kept in firstPasscode, the slots and fields are
            // cleared, and the prompt asks for the code again.
            if (fragment.awaitingFirstEntry) {
                fragment.firstPasscode = combined;
                fragment.digit1 = "";
                fragment.digit2 = "";
                fragment.digit3 = "";
                fragment.digit4 = "";
                fragment.digitSlot1.setText("_");
                fragment.digitSlot2.setText("_");
                fragment.digitSlot3.setText("_");
                fragment.digitSlot4.setText("_");
                fragment.promptView.setText(fragment.strings.getString(R.string.enterAgain));
                LauncherUtils.styleTextView(fragment.promptView, 14, fragment.textColor, fragment.foregroundHex, fragment.typeface, Typeface.NORMAL);
                fragment.awaitingFirstEntry = false;
            } else {
                // If the second pass matches, the code is saved under the saved-password
                // preference key. Every field is then reset, so a later entry would start from the
                // first pass, and the success overlay replaces the input and keypad.
                if (fragment.firstPasscode.equals(combined)) {
                    fragment.settings.putString(R.string.pref_key__saved_password, combined);
                    fragment.awaitingFirstEntry = true;
                    fragment.firstPasscode = "";
                    fragment.digit1 = "";
                    fragment.digit2 = "";
                    fragment.digit3 = "";
                    fragment.digit4 = "";
                    fragment.digitSlot1.setText("_");
                    fragment.digitSlot2.setText("_");
                    fragment.digitSlot3.setText("_");
                    fragment.digitSlot4.setText("_");
                    Toast.makeText(fragment.context, fragment.strings.getString(R.string.passChanged), Toast.LENGTH_SHORT).show();
                    // resetLabel here is the success overlay's header title, because createHeader
                    // last assigned it there.
                    fragment.resetLabel.setText(fragment.strings.getString(R.string.passChanged));
                    fragment.inputSection.setVisibility(View.GONE);
                    fragment.keypad.setVisibility(View.GONE);
                    fragment.successLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.digit1 = "";
                    fragment.digit2 = "";
                    fragment.digit3 = "";
                    fragment.digit4 = "";
                    fragment.digitSlot1.setText("_");
                    fragment.digitSlot2.setText("_");
                    fragment.digitSlot3.setText("_");
                    fragment.digitSlot4.setText("_");
                    Toast.makeText(fragment.context, fragment.strings.getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Vibrates for 100 ms after a key tap when the app-vibration preference is on, which is the
     * default when it is unset. Any exception, such as a null vibrator service, is printed and
     * swallowed so the tap still completes.
     */
    public static void vibrate3(PasswordSetupFragment fragment) {
        try {
            if (fragment.settings.getBoolean(R.string.pref_key__is_app_vib, true)) {
                Vibrator v = (Vibrator) fragment.launcher.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
