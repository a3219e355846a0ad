/*
 * Builds the dark mode settings row: a rounded container with a label, a right-aligned
 * Enabled/Disabled status text and a SwitchCompat showing the dark mode flag from the passed
 * AppPrefs. Sizing, margins and colours follow the same arithmetic as the other settings rows.
 * Toggle handling is delegated to DarkModeToggleListener, which is attached only after the initial
 * state is set, so building the row neither writes the preference nor raises the changed flag.
 */
package app.settings.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.util.AppPrefs;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class DarkModeRow {

    public static RelativeLayout createDarkModeRow(
            final Context context,
            int rowHeight,
            Typeface tf,
            int rowY,
            int txtColor,
            String mainColor,
            String backgroundColor,
            AppPrefs settings
    ) {
        // The margin is taken from the height before the one-sixth reduction; e.g. 480 gives
        // margin 12, reduced rowHeight 400 and entry height 200.
        int rowEntryMargin = rowHeight / 40;
        rowHeight -= rowHeight / 6;
        int rowEntryHeight = (rowHeight * 50) / 100;

        RelativeLayout darkModeRow = new RelativeLayout(context);
        // Width is the reduced rowHeight and height half of it, centered in the parent.
        RelativeLayout.LayoutParams darkModeRowParams = new RelativeLayout.LayoutParams(rowHeight, rowEntryHeight);
        darkModeRowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        darkModeRow.setLayoutParams(darkModeRowParams);
        darkModeRow.setClickable(true);
        darkModeRow.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        // The corner argument rowEntryMargin / 10 is integer division: margins below 10 give 0,
        // and margin 12 gives 1.
        LauncherUtils.setRoundedRectBackground(
                darkModeRow,
                backgroundColor,
                "FFFFFF",
                rowEntryMargin / 10,
                0
        );

        TextView darkModeRowText = new TextView(context);
        // Label width is 60% of the reduced height, e.g. 240 for 400.
        RelativeLayout.LayoutParams darkModeRowTextParams = new RelativeLayout.LayoutParams(
                (rowHeight * 60) / 100,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        darkModeRowTextParams.setMargins(
                rowEntryMargin,
                rowY + rowEntryMargin * 3,
                rowEntryMargin,
                rowEntryMargin
        );

        darkModeRowText.setLayoutParams(darkModeRowTextParams);
        darkModeRowTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        darkModeRowText.setText(context.getResources().getString(R.string.dark_mode));
        LauncherUtils.styleTextView(darkModeRowText, 16, txtColor, mainColor, tf, Typeface.NORMAL);
        darkModeRow.addView(darkModeRowText);

        TextView darkModeStatus = new TextView(context);
        RelativeLayout.LayoutParams darkModeStatusParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        darkModeStatusParams.setMargins(
                rowEntryMargin,
                rowY + rowEntryMargin * 3,
                (rowEntryMargin * 3) / 2,
                rowEntryMargin
        );

        darkModeStatus.setLayoutParams(darkModeStatusParams);
        darkModeStatus.setY(rowY);
        darkModeStatusParams.addRule(RelativeLayout.CENTER_VERTICAL);
        darkModeStatusParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        darkModeStatus.setText(context.getResources().getString(R.string.disabled));
        LauncherUtils.styleTextView(darkModeStatus, 12, txtColor, mainColor, tf, Typeface.NORMAL);
        darkModeRow.addView(darkModeStatus);

        SwitchCompat darkModeToggle = new SwitchCompat(context);
        RelativeLayout.LayoutParams darkModeToggleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        darkModeToggle.setLayoutParams(darkModeToggleParams);
        // Before layout the left edge is 0, so this shifts the right-aligned switch rowEntryMargin
        // pixels to the left.
        darkModeToggle.setX(rowEntryMargin * (-1));
        darkModeToggleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        darkModeToggleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        darkModeRow.addView(darkModeToggle);

        darkModeToggle.setTextOff(context.getResources().getString(R.string.off));
        darkModeToggle.setTextOn(context.getResources().getString(R.string.on));

        // The status text starts as Disabled and is changed only when the stored flag is on.
        if (settings.isDarkMode()) {
            darkModeToggle.setChecked(true);
            darkModeStatus.setText(context.getResources().getString(R.string.enabled));
        } else {
            darkModeToggle.setChecked(false);
        }

        darkModeToggle.setThumbTintList(ColorStateList.valueOf(Color.LTGRAY));

        // The first matching state set wins: disabled gives BLUE regardless of checked, checked
        // gives mainColor, and the empty set is the grey fallback.
        ColorStateList thumbTintList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        Color.BLUE,
                        Color.parseColor("#" + mainColor),
                        Color.parseColor("#D0D0D0")
                }
        );

        // The track stays GRAY whether checked or not; only a disabled switch gets BLUE.
        ColorStateList trackTintList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        Color.BLUE,
                        Color.GRAY,
                        Color.GRAY
                }
        );

        // Drawable.setTintList needs API 21 (LOLLIPOP); below it the thumb keeps the LTGRAY tint
        // set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            darkModeToggle.getThumbDrawable().setTintList(thumbTintList);
            darkModeToggle.getTrackDrawable().setTintList(trackTintList);
        }

        // The listener gets the same status TextView and AppPrefs so it can update both on each
        // toggle.
        darkModeToggle.setOnCheckedChangeListener(new DarkModeToggleListener(
                darkModeStatus,
                context,
                settings
        ));

        return darkModeRow;
    }

}
