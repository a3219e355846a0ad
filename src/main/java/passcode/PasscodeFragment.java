/*
 * Shows a full-screen four-digit passcode pad. When the entered digits match the passcode stored
 * in preferences, it carries out the action passed in the fragment arguments: going back to a
 * locked screen, launching an app or uninstalling one. onCreateView reads the arguments, sizes
 * every view from the screen's pixel width and height, and picks a black or white scheme from the
 * dark-mode setting. It then builds a header with an icon, titles, four digit slots and a link,
 * above a four-row keypad whose cells come from addKey. handleDigit and vibrate are static and
 * read and write the fragment's public fields, so they need the views, settings and activity that
 * onCreateView sets.
 */
package passcode;

import app.drawer.BackHandlingFragment;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.NoOpClickListener;
import app.util.ResourceLoader;
import app.util.ThemeInfo;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public class PasscodeFragment extends BackHandlingFragment {
    /**
     * Filled from the fragment arguments in onCreateView; action picks what handleDigit does once
     * the right passcode is entered, and the other three are passed on to the result intent, the
     * launch or the uninstall.
     */
    public String packageName = "", activityName = "", appName = "", action = "";
    public int screenWidth;
    public int screenHeight;
    /**
     * spacing, gap and the two sizes below are set in onCreateView as fractions of the screen
     * width; for a 1080-pixel width, spacing is 18, gap 36, headerHeight 108 and indicatorSize
     * 180.
     */
    public int spacing, gap;
    public int headerHeight, indicatorSize;
    /**
     * keyWidth is a quarter of the width (270 at 1080), and keyHeight is a quarter of half the
     * screen height, so four keypad rows span half the screen; a 1920-pixel height gives 240.
     */
    public int keyWidth, keyHeight;

    public Typeface typeface;
    public int textStyle;

    public AppPrefs settings;
    public Context context;
    public FragmentActivity activity;
    public Launcher launcher;
    public ResourceLoader strings;

    /**
     * Six-digit hex colours stored without the leading '#', which is prepended each time one is
     * parsed.
     */
    public String backgroundColor, foregroundColor, iconColor;

    /**
     * Each slot shows "_" while empty and "*" once filled; handleDigit reads these texts to find
     * the next free slot, so the text is the state that counts.
     */
    public TextView digitView1, digitView2, digitView3, digitView4;

    /**
     * The real digits behind the "*" slots, joined in order into the entry compared with the saved
     * passcode, and reset to empty after a wrong entry.
     */
    public String enteredDigit1 = "", enteredDigit2 = "", enteredDigit3 = "", enteredDigit4 = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle savedInstanceState) {
        // The caller must supply arguments, as they are read with no null check; a missing key
        // leaves its field null, and action must be non-null because handleDigit calls equals on
        // it once four digits are in.
        Bundle bundle = getArguments();
        packageName = bundle.getString("pkgName");
        activityName = bundle.getString("activityName");
        appName = bundle.getString("appName");
        action = bundle.getString("action");

        context = getContext();
        activity = getActivity();
        // The host activity must be a Launcher; its menuHelper and prefs supply every string and
        // setting used below.
        launcher = (Launcher) activity;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        spacing = screenWidth / 60;
        strings = launcher.menuHelper;
        settings = launcher.prefs;

        typeface = settings.getTypeface();
        textStyle = settings.getFontSize();

        // Runs before any label string below is looked up.
        LauncherUtils.applyLanguage(activity, settings);
        if(settings.isDarkMode()) {
            backgroundColor = "000000";
            foregroundColor = "FFFFFF";
            iconColor = "D3D3D3";
        } else {
            backgroundColor = "FFFFFF";
            foregroundColor = "000000";
            iconColor = "000000";
        }

        gap = screenWidth / 30;
        headerHeight = screenWidth / 10;
        indicatorSize = screenWidth / 6;

        keyWidth = screenWidth / 4;
        keyHeight = (screenHeight / 2) / 4;

        LinearLayout parentLayout = new LinearLayout(context);
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // Setting a click listener makes the root clickable, so taps on empty areas are taken here
        // rather than reaching views behind the fragment.
        parentLayout.setOnClickListener(new NoOpClickListener());

        int textSize;

        LinearLayout headerLayout = new LinearLayout(context);
        // The header gets half the screen height minus headerHeight, and the keypad below gets
        // half plus headerHeight; at 1920 by 1080 that is 852 and 1068, summing to the full 1920.
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2) - headerHeight));
        headerLayout.setBackgroundColor(Color.TRANSPARENT);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView headerIcon = new ImageView(context);
        // The icon box is ten times spacing square with spacing padding inside, e.g. 180 pixels
        // with 18 padding at a 1080 width, ringed by the 8-pixel stroke set below.
        headerIcon.setLayoutParams(new LinearLayout.LayoutParams(spacing * 10, spacing * 10));
        headerIcon.setPadding(spacing, spacing, spacing, spacing);
        headerIcon.setImageResource(R.drawable.open_key);
        headerIcon.setColorFilter(Color.parseColor("#" + iconColor));
        headerLayout.addView(headerIcon);

        GradientDrawable headerIconBackground = new GradientDrawable();
        headerIconBackground.setStroke(8, Color.parseColor("#" + foregroundColor));
        headerIconBackground.setShape(GradientDrawable.OVAL);
        headerIconBackground.setCornerRadius(10.0F);
        headerIcon.setBackground(headerIconBackground);

        textSize = 18;

        TextView headerTitle = new TextView(context);
        LinearLayout.LayoutParams headerTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerTitle.setLayoutParams(headerTitleParams);
        headerTitleParams.setMargins(0, spacing * 3, 0, 0);
        headerTitle.setText(strings.getString(R.string.openLock));
        headerTitle.setGravity(Gravity.CENTER);
        headerTitle.setBackgroundColor(Color.TRANSPARENT);
        headerLayout.addView(headerTitle);

        LauncherUtils.styleTextView(headerTitle, textSize, textStyle, foregroundColor, typeface, 0);

        TextView headerSubtitle = new TextView(context);
        ViewGroup.MarginLayoutParams headerSubtitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerSubtitleParams.setMargins(0, spacing, 0, 0);
        headerSubtitle.setLayoutParams(headerSubtitleParams);
        headerSubtitle.setGravity(Gravity.CENTER);

        textSize = 14;

        LauncherUtils.styleTextView(headerSubtitle, textSize, textStyle, foregroundColor, typeface, 0);

        headerSubtitle.setText(strings.getString(R.string.pleaseEnterPass));
        int headerSubtitlePadding = (gap / 2);
        headerSubtitle.setPadding(0, headerSubtitlePadding, 0, headerSubtitlePadding);
        headerLayout.addView(headerSubtitle);

        LinearLayout inputLayout = new LinearLayout(context);
        int inputLayoutWidth = screenWidth;
        // With indicatorSize 180 the border is 30, so the box is 120 high (90 plus 30) and 900
        // wide, leaving indicatorSize of free width beside it.
        int inputBorder = indicatorSize / 6;
        int inputHeight = ((indicatorSize / 2) + inputBorder);
        ViewGroup.MarginLayoutParams inputLayoutParams = new LinearLayout.LayoutParams(inputLayoutWidth - indicatorSize, inputHeight);
        inputLayoutParams.setMargins(0, 0, 0, 0);
        inputLayout.setLayoutParams(inputLayoutParams);
        inputLayout.setGravity(Gravity.CENTER);
        inputLayout.setOrientation(LinearLayout.HORIZONTAL);

        GradientDrawable inputBackground = new GradientDrawable();
        inputBackground.setStroke(2, Color.parseColor("#" + foregroundColor));
        inputBackground.setShape(GradientDrawable.RECTANGLE);
        inputBackground.setCornerRadius(10.0F);
        inputLayout.setBackground(inputBackground);
        headerLayout.addView(inputLayout);

        digitView1 = new TextView(context);
        LinearLayout.LayoutParams displayLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        digitView1.setLayoutParams(displayLayoutParams1);
        digitView1.setGravity(Gravity.CENTER);

        int displayTextSize = 14;

        LauncherUtils.styleTextView(digitView1, displayTextSize, textStyle, foregroundColor, typeface, 0);
        digitView1.setText("_");
        inputLayout.addView(digitView1);

        digitView2 = new TextView(context);
        ViewGroup.MarginLayoutParams displayLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the second and third slots carry margins, gap on both sides of the second and to
        // the right of the third, which puts exactly one gap between each pair of the four slots.
        displayLayoutParams2.setMargins(gap, 0, gap, 0);
        digitView2.setLayoutParams(displayLayoutParams2);
        digitView2.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitView2, displayTextSize, textStyle, foregroundColor, typeface, 0);
        digitView2.setText("_");
        inputLayout.addView(digitView2);

        digitView3 = new TextView(context);
        ViewGroup.MarginLayoutParams displayLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        displayLayoutParams3.setMargins(0, 0, gap, 0);
        digitView3.setLayoutParams(displayLayoutParams3);
        digitView3.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitView3, displayTextSize, textStyle, foregroundColor, typeface, 0);
        digitView3.setText("_");
        inputLayout.addView(digitView3);

        digitView4 = new TextView(context);
        ViewGroup.MarginLayoutParams displayLayoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        displayLayoutParams4.setMargins(0, 0, 0, 0);
        digitView4.setLayoutParams(displayLayoutParams4);
        digitView4.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digitView4, displayTextSize, textStyle, foregroundColor, typeface, 0);
        digitView4.setText("_");
        inputLayout.addView(digitView4);

        textSize = 14;
        TextView forgotLink = new TextView(context);
        ViewGroup.MarginLayoutParams forgotLinkParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        forgotLinkParams.setMargins(0, 0, 0, 0);
        forgotLink.setLayoutParams(forgotLinkParams);
        forgotLink.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        forgotLink.setText(strings.getString(R.string.forgotPass));
        LauncherUtils.styleTextView(forgotLink, textSize, textStyle, foregroundColor, typeface, 0);

        // px equals spacing; at a 1080 width it pads the right-aligned text 18 left, 27 top, 90
        // right and 18 bottom, keeping it in from the screen edge.
        int px = screenWidth / 60;
        forgotLink.setPadding(px, px * 3 / 2, px * 5, px);
        headerLayout.addView(forgotLink);

        forgotLink.setOnClickListener(new OpenNewScreenClickListener(this));

        parentLayout.addView(headerLayout);

        LinearLayout keypadLayout = new LinearLayout(context);
        int newHeaderHeight = screenHeight / 2;
        // Four rows of keyHeight fill only half the screen, so this taller container leaves
        // headerHeight of empty space below the last row.
        keypadLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, newHeaderHeight + headerHeight));
        keypadLayout.setBackgroundColor(Color.TRANSPARENT);
        keypadLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout row1 = new LinearLayout(context);
        row1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row1.setGravity(Gravity.CENTER);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(row1);

        // addKey returns the whole key cell, so each listener covers the cell and not just the
        // grey square inside it; every key gets its own listener object holding this fragment.
        addKey(row1, "1", keyWidth, keyHeight).setOnClickListener(new Key1ClickListener(this));
        addKey(row1, "2", keyWidth, keyHeight).setOnClickListener(new Key2ClickListener(this));
        addKey(row1, "3", keyWidth, keyHeight).setOnClickListener(new MenuClickListener3(this));

        LinearLayout row2 = new LinearLayout(context);
        row2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row2.setGravity(Gravity.CENTER);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(row2);

        addKey(row2, "4", keyWidth, keyHeight).setOnClickListener(new MenuClickListener4(this));
        addKey(row2, "5", keyWidth, keyHeight).setOnClickListener(new MenuClickListener5(this));
        addKey(row2, "6", keyWidth, keyHeight).setOnClickListener(new MenuClickListener6(this));

        LinearLayout keypadRow3 = new LinearLayout(context);
        keypadRow3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keypadRow3.setOrientation(LinearLayout.HORIZONTAL);
        keypadRow3.setGravity(Gravity.CENTER);
        keypadLayout.addView(keypadRow3);

        addKey(keypadRow3, "7", keyWidth, keyHeight).setOnClickListener(new MenuClickListener7(this));
        addKey(keypadRow3, "8", keyWidth, keyHeight).setOnClickListener(new MenuClickListener8(this));
        addKey(keypadRow3, "9", keyWidth, keyHeight).setOnClickListener(new Key9ClickListener(this));

        LinearLayout keypadRow4 = new LinearLayout(context);
        keypadRow4.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keypadRow4.setGravity(Gravity.CENTER);
        keypadRow4.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(keypadRow4);

        // The bottom row puts localized labels on either side of zero, each with a listener class
        // of its own.
        addKey(keypadRow4, strings.getString(R.string.back), keyWidth, keyHeight).setOnClickListener(new BackspaceClickListener(this));
        addKey(keypadRow4, "0", keyWidth, keyHeight).setOnClickListener(new Key0ClickListener(this));
        addKey(keypadRow4, strings.getString(R.string.clr), keyWidth, keyHeight).setOnClickListener(new PlaceholderClickListener(this));

        parentLayout.addView(keypadLayout);

        return parentLayout;
    }

    @Override
    public final boolean handleBack() {
        // One back press pops two fragments and returns false to BackHandlingFragment, whereas
        // handleBackFallback pops once with a refresh and returns true.
        LauncherUtils.popFragment(launcher);
        LauncherUtils.popFragment(launcher);
        return false;
    }

    @Override
    public final boolean handleBackFallback() {
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    /**
     * Adds a transparent cell of the given size to parent and centres in it a grey square label
     * whose side is 70% of height, bordered in the foreground colour at spacing/3 wide; height 240
     * and spacing 18 give a 168-pixel square with a 6-pixel border. The cell is returned so the
     * caller can attach the click listener to it.
     */
    public final LinearLayout addKey(LinearLayout parent, String digit, int width, int height) {

        LinearLayout keyContainer = new LinearLayout(context);
        keyContainer.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        keyContainer.setGravity(Gravity.CENTER);
        keyContainer.setOrientation(LinearLayout.VERTICAL);
        keyContainer.setBackgroundColor(Color.TRANSPARENT);
        keyContainer.setPadding(spacing, spacing, spacing, spacing);
        parent.addView(keyContainer);

        TextView keyText = new TextView(context);
        keyText.setLayoutParams(new LinearLayout.LayoutParams(height * 70 / 100, height * 70 / 100));
        keyText.setText(digit);
        keyText.setGravity(Gravity.CENTER);

        int textSize = 18;

        LauncherUtils.styleTextView(keyText, textSize, textStyle, foregroundColor, typeface, 0);

        keyText.setBackgroundColor(Color.GRAY);
        keyText.setPadding(spacing, spacing, spacing, spacing);

        LauncherUtils.setTextViewBorder(keyText, foregroundColor, (spacing / 3));
        keyContainer.addView(keyText);

        return keyContainer;

    }

    // Fills the next empty slot; once all four are filled, checks the entry against the saved passcode.
    // A match leaves the slots filled, so a further key press before the screen changes is ignored.
    public static void handleDigit(PasscodeFragment passcodeFragment, String digit) {
        if(!WaveMath.textEqualsIgnoreCase(passcodeFragment.digitView4, "_")) {
            return;
        }
        // Slots fill strictly left to right: the first one still showing "_" takes the digit and
        // switches to "*".
        if(WaveMath.textEqualsIgnoreCase(passcodeFragment.digitView1, "_")) {
            passcodeFragment.enteredDigit1 = digit;
            passcodeFragment.digitView1.setText("*");
        } else if(WaveMath.textEqualsIgnoreCase(passcodeFragment.digitView2, "_")) {
            passcodeFragment.enteredDigit2 = digit;
            passcodeFragment.digitView2.setText("*");
        } else if(WaveMath.textEqualsIgnoreCase(passcodeFragment.digitView3, "_")) {
            passcodeFragment.enteredDigit3 = digit;
            passcodeFragment.digitView3.setText("*");
        } else if(WaveMath.textEqualsIgnoreCase(passcodeFragment.digitView4, "_")) {
            passcodeFragment.enteredDigit4 = digit;
            passcodeFragment.digitView4.setText("*");
        }

        // True right after the fourth digit lands; pressing 1, 2, 3, 4 builds the entry "1234"
        // here, which must equal the stored string exactly.
        if(!WaveMath.textEqualsIgnoreCase(passcodeFragment.digitView4, "_")) {

            String newKey = passcodeFragment.enteredDigit1 + passcodeFragment.enteredDigit2 + passcodeFragment.enteredDigit3 + passcodeFragment.enteredDigit4;

            // The stored passcode is read from preferences on every complete entry, so a change to
            // it applies on the next attempt.
            String savedPassword = passcodeFragment.settings.getString(R.string.pref_key__saved_password, "");
            if(savedPassword.equals(newKey)) {

                Intent resultIntent = new Intent();
                resultIntent.putExtra("pkgName", passcodeFragment.packageName);
                resultIntent.putExtra("activityName", passcodeFragment.activityName);
                resultIntent.putExtra("appName", passcodeFragment.appName);
                // The result is set on the activity before the action is checked, so it is set for
                // every action; an action matching none of the three strings does nothing beyond
                // this.
                passcodeFragment.activity.setResult(1001, resultIntent);
                if(passcodeFragment.action.equals("locked_app_fragment")) {
                    LauncherState.isReady = true;
                    LauncherUtils.popFragment(passcodeFragment.launcher);
                } else if(passcodeFragment.action.equals("launch")) {
                    ThemeInfo info = new ThemeInfo();
                    info.packageName = passcodeFragment.appName;
                    info.componentName = passcodeFragment.packageName;
                    info.iconName = passcodeFragment.activityName;
                    info.enabled = false;
                    // This screen is popped first and the app launched after, using the settings
                    // object for the launch record.
                    LauncherUtils.popFragment(passcodeFragment.launcher);
                    LauncherUtils.launchAppAndRecord(passcodeFragment.context, info, passcodeFragment.settings);
                } else if(passcodeFragment.action.equals("uninstall")) {
                    // Unlike the other two actions, no fragment is popped here.
                    LauncherUtils.uninstallApp(passcodeFragment.activity, passcodeFragment.packageName, passcodeFragment.activityName, passcodeFragment.settings);
                }


            } else {
                // Digits and slots are reset together so the next press starts again at the first
                // slot, and a short toast reports the wrong entry.
                passcodeFragment.enteredDigit1 = "";
                passcodeFragment.enteredDigit2 = "";
                passcodeFragment.enteredDigit3 = "";
                passcodeFragment.enteredDigit4 = "";

                passcodeFragment.digitView1.setText("_");
                passcodeFragment.digitView2.setText("_");
                passcodeFragment.digitView3.setText("_");
                passcodeFragment.digitView4.setText("_");

                Toast.makeText(passcodeFragment.context, passcodeFragment.strings.getString(R.string.wrongPass), Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * Vibrates for 100 milliseconds through the launcher's vibrator service; any exception,
     * including one from a null service, is caught and only printed, so it never reaches the
     * caller.
     */
    public static void vibrate(PasscodeFragment passcodeFragment) {
        try {
            ((Vibrator) passcodeFragment.launcher.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
