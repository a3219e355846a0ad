/*
 * Opens a small popup in the hidden-apps screen's shared overlay that offers to set or remove the
 * screen-lock requirement for hidden apps. The single option's text follows the saved lock flag,
 * but the device's keyguard state can override it. Tapping the option hands the settings, the
 * activity and the layout values to ApplyClickListener.
 */
package app.hidden;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaria.hitech.compactlauncher.R;

import ui.ApplyClickListener;

import app.util.AppPrefs;
import app.util.LauncherUtils;

public final class PasswordMenuListener implements View.OnClickListener {

    public final HiddenAppsFragment fragment;
    public final Context context;

    public PasswordMenuListener(HiddenAppsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.context;
        Activity activity = fragment.host;
        int screenWidth = fragment.screenWidth;
        AppPrefs settings = fragment.settings;
        Typeface typeface = fragment.typeface;
        int fontSize = fragment.fontSize;

        LinearLayout menu = new LinearLayout(context);
        menu.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        menu.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(0);
        bg.setColor(Color.parseColor("#FFFFFF"));
        bg.setStroke(4, Color.parseColor("#000000"));
        menu.setBackground(bg);
        int pad = screenWidth / 50;

        TextView option = new TextView(context);
        option.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (settings.isHiddenAppLockDone()) {
            option.setText(context.getResources().getString(R.string.removePass));
        } else {
            option.setText(context.getResources().getString(R.string.setPass));
        }
        // When the device has no secure lock screen, the flag is forced off and saved, because
        // there is no credential to confirm against. The option then always offers to set a lock.
        KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && !km.isKeyguardSecure()) {
            settings.setHiddenAppLockDone(false);
            option.setText(context.getResources().getString(R.string.setPass));
        }
        option.setGravity(Gravity.CENTER);
        // The menu colours are fixed black on white with a 4 px black border, whatever the
        // dark-mode setting.
        LauncherUtils.styleTextView(option, 16, fontSize, "000000", typeface, 0);
        option.setPadding(pad, pad, pad, pad);
        menu.addView(option);

        option.setOnClickListener(new ApplyClickListener(settings, context, activity, screenWidth, typeface));

        // The menu is placed from the screen width. On a 1080 px screen it is 540 px wide at x =
        // 540 and y = 180, so it touches the right edge just below the 135 px top bar.
        menu.setX(fragment.screenWidth / 2.0F);
        menu.setY(fragment.screenWidth / 6.0F);
        // Earlier menus are removed first, so repeated taps show one menu rather than stacking
        // several.
        HiddenAppsFragment.overlay.removeAllViews();
        HiddenAppsFragment.overlay.addView(menu);
        HiddenAppsFragment.overlay.setVisibility(View.VISIBLE);
    }
}
