/*
 * Builds one settings-list row for the battery saver switch: a rounded container holding a label,
 * a right-aligned Enabled/Disabled status text and a SwitchCompat. The switch shows the inverse of
 * the stored animation preference, read from the shared AppPrefs.instance. Flipping it updates the
 * status text, writes the inverted value back and passes the same value to
 * Launcher.homeController. The initial state is applied before the change listener is attached, so
 * building the row writes nothing.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.util.AppPrefs;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

public final class BatterySaverRow {

    /**
     * Builds the battery saver row with a label, a status text and a switch.
     */
    public static RelativeLayout createBatterySaverRow(final Context context,final Activity activity,int rowHeight, Typeface tf, int rowY, int txtColor, String mainColor, String backgroundColor) {
        AppPrefs prefs = AppPrefs.instance;
        // rowEntryMargin comes from the height as passed in, before the one-sixth reduction; e.g.
        // rowHeight 600 gives margin 15, then rowHeight becomes 600 - 100 = 500 and rowEntryHeight
        // 250.
        int rowEntryMargin=rowHeight/40;
        rowHeight = rowHeight - ( (rowHeight/ 6) );
        int rowEntryHeight=(rowHeight*50)/100;
        RelativeLayout batterySaverRow = new RelativeLayout(context);
        // The reduced rowHeight is used as the row's width and half of it as its height, so the
        // row is twice as wide as tall and centered in its parent.
        RelativeLayout.LayoutParams batterySaverRowParams = new RelativeLayout.LayoutParams(rowHeight,rowEntryHeight);
        batterySaverRowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        batterySaverRow.setLayoutParams(batterySaverRowParams);
        batterySaverRow.setClickable(true);
        batterySaverRow.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        // Applied after the plain background colour; the corner argument rowEntryMargin / 10 is
        // integer division, so any margin under 10 (rowHeight under 400) gives 0.
        LauncherUtils.setRoundedRectBackground(batterySaverRow,backgroundColor,"FFFFFF", rowEntryMargin/10,0);

        TextView batterySaverTxt = new TextView(context);
        // The label takes 60% of the reduced width, e.g. 300 for a reduced rowHeight of 500,
        // leaving the right side for the status text and switch.
        RelativeLayout.LayoutParams batterySaverTxtParams = new RelativeLayout.LayoutParams((rowHeight*60)/100, ViewGroup.LayoutParams.WRAP_CONTENT);
        batterySaverTxtParams.setMargins(rowEntryMargin, rowY+rowEntryMargin*3, rowEntryMargin, rowEntryMargin);
        batterySaverTxt.setLayoutParams(batterySaverTxtParams);
        batterySaverTxtParams.addRule(RelativeLayout.CENTER_VERTICAL );
        batterySaverTxt.setText(context.getResources().getString( R.string.battery_saver_mode));
        LauncherUtils.styleTextView(batterySaverTxt,16,txtColor,mainColor,tf,Typeface.NORMAL);
        batterySaverRow.addView(batterySaverTxt);

        TextView batterySaverStatusTxt = new TextView(context);
        RelativeLayout.LayoutParams batterySaverStatusTxtParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        batterySaverStatusTxtParams.setMargins(rowEntryMargin, rowY+rowEntryMargin*3, (rowEntryMargin*3)/2, rowEntryMargin);
        batterySaverStatusTxt.setLayoutParams(batterySaverStatusTxtParams);
        batterySaverStatusTxt.setY(rowY);
        batterySaverStatusTxtParams.addRule(RelativeLayout.CENTER_VERTICAL );
        batterySaverStatusTxtParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        batterySaverStatusTxt.setText(context.getResources().getString( R.string.disabled));
        LauncherUtils.styleTextView(batterySaverStatusTxt,12,txtColor,mainColor,tf,Typeface.NORMAL);
        batterySaverRow.addView(batterySaverStatusTxt);

        SwitchCompat batterySaverToggle = new SwitchCompat(context);
        RelativeLayout.LayoutParams batterySaverToggleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        batterySaverToggle.setLayoutParams(batterySaverToggleParams);
        // The switch has not been laid out yet, so its left is 0 and setX acts as a shift of
        // rowEntryMargin to the left of its right-aligned place.
        batterySaverToggle.setX(rowEntryMargin * (-1));
        batterySaverToggleParams.addRule(RelativeLayout.CENTER_VERTICAL );
        batterySaverToggleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        batterySaverRow.addView(batterySaverToggle);

        // Animations on means battery saver off: a true animation status leaves the switch
        // unchecked and the text Disabled, while false checks it and shows Enabled.
        if(prefs.getAnimationStatus()) {
            batterySaverToggle.setChecked(false);
        } else {
            batterySaverStatusTxt.setText(context.getResources().getString( R.string.enabled));
            batterySaverToggle.setChecked(true);
        }

        batterySaverToggle.setThumbTintList(ColorStateList.valueOf(Color.LTGRAY));

        // ColorStateList picks the first entry whose states match, so order matters: a disabled
        // switch takes BLUE even when checked, a checked one takes mainColor, and the empty set
        // catches everything else.
        int[][] states = {
                new int[] { -android.R.attr.state_enabled }, // disabled
                new int[] {android.R.attr.state_checked }, // checked
                new int[] {},  // default
        };

        int[] colors = new int[] {
                Color.BLUE,
                Color.parseColor("#"+mainColor),
                Color.parseColor("#D0D0D0")
        };

        ColorStateList thumbTintList = new ColorStateList(states, colors);

        int[][] trackStates = {
                new int[] { -android.R.attr.state_enabled }, // disabled
                new int[] {android.R.attr.state_checked }, // checked
                new int[] {},  // default
        };

        int[] trackColors = new int[] {
                Color.BLUE,
                Color.GRAY,
                Color.GRAY
        };

        ColorStateList trackTintList = new ColorStateList(trackStates, trackColors);

        // Drawable.setTintList exists only from API 21; on older devices only the LTGRAY thumb
        // tint set through SwitchCompat above is used.
        if (Build.VERSION.SDK_INT >= 21) {
            batterySaverToggle.getThumbDrawable().setTintList(thumbTintList);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            batterySaverToggle.getTrackDrawable().setTintList(trackTintList);
        }

        // Runs on every user toggle: the text is updated first, then the inverted value is stored
        // before homeController is notified with that same inverted value.
        batterySaverToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    batterySaverStatusTxt.setText(context.getResources().getString( R.string.enabled));
                } else {
                    batterySaverStatusTxt.setText(context.getResources().getString( R.string.disabled));
                }

                // battery saver on means animations off
                prefs.putBoolean(R.string.pref_key__animation_status, !b);
                Launcher.homeController.notifyThemeChanged(!b);
            }
        });
        return batterySaverRow;
    }

}
