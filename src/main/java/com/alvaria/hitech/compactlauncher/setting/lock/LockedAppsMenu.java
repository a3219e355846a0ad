/*
 * Builds, on each call, a new vertical LinearLayout holding a single TextView; a tap on it hides
 * LockedAppsActivity's shared popupOverlay, when one is set, and then starts ResetPassword. The
 * screen width sets the menu width, the entry width and the padding.
 */
package com.alvaria.hitech.compactlauncher.setting.lock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.setting.lockedapps.activity.LockedAppsActivity;
import com.alvaria.hitech.compactlauncher.setting.lockedapps.activity.ResetPassword;

import app.util.LauncherUtils;

/**
 * The locked-apps screen's popup menu: one entry that opens the password change through the
 * security question.
 */
public final class LockedAppsMenu {
    /**
     * Only static members, so the class is never instantiated.
     */
    private LockedAppsMenu() {
    }

    /** Half the screen wide, white with a black outline; the caller places it. */
    public static LinearLayout createMenu(final Context context, int screenWidth, Typeface typeface, int fontSize) {
        LinearLayout menu = new LinearLayout(context);
        menu.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        menu.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(4, Color.BLACK);
        menu.setBackground(background);
        // A fiftieth of the screen width on every side, e.g. 1080 gives 21 pixels.
        int padding = screenWidth / 50;

        TextView changePassword = new TextView(context);
        // As wide as the menu, so the centred text sits in the middle of the popup.
        changePassword.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        changePassword.setText(context.getResources().getString(R.string.change_password));
        changePassword.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(changePassword, 16, fontSize, "000000", typeface, 0);
        changePassword.setPadding(padding, padding, padding, padding);
        menu.addView(changePassword);
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is a static field of LockedAppsActivity and may be null; hiding it
                // first keeps the popup from still showing when the user comes back.
                if (LockedAppsActivity.popupOverlay != null) {
                    LockedAppsActivity.popupOverlay.setVisibility(View.GONE);
                }
                // Started with a plain intent, so context has to be able to start activities
                // without a new-task flag, as an Activity can.
                context.startActivity(new Intent(context, ResetPassword.class));
            }
        });
        return menu;
    }
}
