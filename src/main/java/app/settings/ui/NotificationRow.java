/*
 * Builds the notification settings row and opens the system notification-listener screen. The
 * switch shows whether this app's NLService appears in the secure setting that lists enabled
 * notification listeners. Flipping it never grants or revokes access itself: both directions call
 * openNotificationSettings, which also clears and hides SettingsFragment.overlay. Turning it off
 * also empties LauncherState.badgeCounts and zeroes the badges on the home controller's views.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.allapps.AllAppsController;
import app.badge.BadgeTarget;
import app.home.SettingsFragment;
import app.util.Adapter;
import app.util.LauncherController;
import app.util.LauncherState;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.NLService;

public final class NotificationRow {

    /**
     * Opens the system notification-listener settings if some activity handles that action, then
     * empties and hides the settings overlay; if nothing resolves, nothing opens and the overlay
     * stays as it is.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // NEW_TASK is needed because the passed Context may not be an Activity, and startActivity
        // from a non-Activity context fails without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no activity handles the action; checking first avoids
        // an ActivityNotFoundException from startActivity.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
            ViewGroup overlay = SettingsFragment.overlay;
            if (overlay != null) {
                overlay.removeAllViews();
                SettingsFragment.overlay.setVisibility(View.GONE);
            }
        }
    }

    public static RelativeLayout createNotificationRow(
            final Context context,
            final Activity activity,
            int rowHeight,
            Typeface tf,
            int rowY,
            int txtColor,
            String mainColor,
            String backgroundColor
    ) {
        // Same sizing as the other rows: e.g. rowHeight 720 gives margin 18, a reduced height of
        // 600 (the row width) and an entry height of 300 (the row height).
        int rowEntryMargin = rowHeight / 40;
        rowHeight -= rowHeight / 6;
        int rowEntryHeight = (rowHeight * 50) / 100;

        RelativeLayout notificationRow = new RelativeLayout(context);
        RelativeLayout.LayoutParams notificationRowParams = new RelativeLayout.LayoutParams(rowHeight, rowEntryHeight);
        notificationRowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        notificationRow.setLayoutParams(notificationRowParams);
        notificationRow.setClickable(true);
        notificationRow.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        // The corner argument is 18 / 10 = 1 in the example above; any margin below 10 gives 0.
        LauncherUtils.setRoundedRectBackground(
                notificationRow,
                backgroundColor,
                "FFFFFF",
                rowEntryMargin / 10,
                0
        );

        TextView notificationRowText = new TextView(context);
        // Label width is 60% of the reduced height, 360 in the example.
        RelativeLayout.LayoutParams notificationRowTextParams = new RelativeLayout.LayoutParams(
                (rowHeight * 60) / 100,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        notificationRowTextParams.setMargins(
                rowEntryMargin,
                rowY + rowEntryMargin * 3,
                rowEntryMargin,
                rowEntryMargin
        );

        notificationRowText.setLayoutParams(notificationRowTextParams);
        notificationRowTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        notificationRowText.setText(context.getResources().getString(R.string.notification));
        LauncherUtils.styleTextView(notificationRowText, 16, txtColor, mainColor, tf, Typeface.NORMAL);
        notificationRow.addView(notificationRowText);

        TextView notificationStatusTxt = new TextView(context);
        RelativeLayout.LayoutParams notificationStatusTxtParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        notificationStatusTxtParams.setMargins(
                rowEntryMargin,
                rowY + rowEntryMargin * 3,
                (rowEntryMargin * 3) / 2,
                rowEntryMargin
        );

        notificationStatusTxt.setLayoutParams(notificationStatusTxtParams);
        notificationStatusTxt.setY(rowY);
        notificationStatusTxtParams.addRule(RelativeLayout.CENTER_VERTICAL);
        notificationStatusTxtParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        notificationStatusTxt.setText(context.getResources().getString(R.string.disabled));
        LauncherUtils.styleTextView(notificationStatusTxt, 12, txtColor, mainColor, tf, Typeface.NORMAL);
        notificationRow.addView(notificationStatusTxt);

        SwitchCompat notificationToggle = new SwitchCompat(context);
        RelativeLayout.LayoutParams notificationToggleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        notificationToggle.setLayoutParams(notificationToggleParams);
        // Before layout this acts as a leftward shift of rowEntryMargin from the right edge.
        notificationToggle.setX(rowEntryMargin * (-1));
        notificationToggleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        notificationToggleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        notificationRow.addView(notificationToggle);

        // Flattened as package/class, the form used in the enabled_notification_listeners setting.
        ComponentName notificationListenerComponentName = new ComponentName(
                context,
                NLService.class
        );

        // The secure setting may be null when no listener has been enabled; the null check below
        // treats that as not enabled.
        String notificationListenerSettingsString = Settings.Secure.getString(
                context.getContentResolver(),
                "enabled_notification_listeners"
        );

        // A plain substring match on the flattened name: a match checks the switch and shows
        // Enabled, and anything else leaves it unchecked and Disabled.
        if (!(notificationListenerSettingsString != null &&
                notificationListenerSettingsString.contains(notificationListenerComponentName.flattenToString()))) {
            notificationToggle.setChecked(false);
        } else {
            notificationStatusTxt.setText(context.getResources().getString(R.string.enabled));
            notificationToggle.setChecked(true);
        }

        notificationToggle.setThumbTintList(ColorStateList.valueOf(Color.LTGRAY));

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

        // Drawable.setTintList needs API 21; older devices keep only the LTGRAY thumb tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationToggle.getThumbDrawable().setTintList(thumbTintList);
            notificationToggle.getTrackDrawable().setTintList(trackTintList);
        }

        // Attached after the initial setChecked, so building the row neither opens settings nor
        // clears badges.
        notificationToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the switch only opens the system screen, where the user grants access.
                if (b) 
                {
                    openNotificationSettings(context);
                } 
		else 
		{
		    // Turning it off also opens the system screen first, then clears the cached counts
		    // right away without waiting for access to be revoked.
		    openNotificationSettings(context);
                    // listener access is being turned off, so drop all badge counts
                    if (LauncherState.badgeCounts != null) {
                        LauncherState.badgeCounts.clear();
                        LauncherController controller = Launcher.homeController;
                        Adapter homeView = controller.homeView;
                        // homeView is cast to AllAppsController so its updateBadges can run after
                        // the counts are cleared.
                        if (homeView != null) {
                            ((AllAppsController) homeView).updateBadges();
                        }
                        // Each icon view is set to a badge count of 0 directly, in addition to
                        // updating the home view.
                        if (controller.iconViews != null) {
                            for (BadgeTarget target : controller.iconViews) {
                                target.setIconBadgeCount(0);
                            }
                        }
                    }
                }
            }
        });
        return notificationRow;
    }

}
