/*
 * Sets the password-changed flag in the owning fragment's settings, then builds a small white
 * popup with a black border that holds one centred "change password" label. The popup is placed in
 * the static overlay layout that LockedAppsFragment shares with HidePopupClickListener, and any
 * earlier popup in it is replaced. Tapping the label passes control to OpenSettingsClickListener.
 */
package passcode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.applock.OpenSettingsClickListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final LockedAppsFragment owner;
    public final Context context;

    public ChangePasswordClickListener(LockedAppsFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the popup is built, so it is recorded even if the label is never
        // tapped.
        owner.settings.setPasswordChanged(true);
        LinearLayout linearLayout = new LinearLayout(context);
        // The popup is half the screen wide; for example, a 1080 px screen gives 540 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(owner.screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(0f);
        gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        gradientDrawable.setStroke(4, Color.parseColor("#000000"));
        linearLayout.setBackground(gradientDrawable);
        // Padding is a fiftieth of the screen width using integer division, so 1080 px gives 21 px
        // on each side of the label.
        int padding = owner.screenWidth / 50;

        TextView changePassword = new TextView(context);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(owner.screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        changePassword.setLayoutParams(params5);
        changePassword.setText(context.getResources().getString(R.string.change_password));
        changePassword.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(changePassword, 16, owner.fontSize, "000000", owner.typeface, 0);
        changePassword.setPadding(padding, padding, padding, padding);
        linearLayout.addView(changePassword);
        changePassword.setOnClickListener(new OpenSettingsClickListener(context));
        // The left edge sits at mid-screen and the popup is half the screen wide, so it fills the
        // right half. The top is a sixth of the screen width down, which is 180 px on a 1080 px
        // screen.
        linearLayout.setX(owner.screenWidth / 2f);
        linearLayout.setY(owner.screenWidth / 6f);
        // Clearing the overlay first means repeated clicks never stack more than one popup.
        LockedAppsFragment.overlayLayout.removeAllViews();
        LockedAppsFragment.overlayLayout.addView(linearLayout);
        LockedAppsFragment.overlayLayout.setVisibility(View.VISIBLE);
    }
}
