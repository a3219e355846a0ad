/*
 * Handles the reward from a rewarded ad, and always clears the fragment's busy flags first. When
 * the reward amount is 10, it records the current theme as unlocked in AppDatabase and marks the
 * matching item in the in-memory list. It then switches the theme's controls from locked to an
 * Apply label, refreshes the adapter, and shows a confirmation dialog in the overlay. The dialog
 * offers Cancel, handled by CloseDialogClickListener, and Apply, handled by UnlockClickListener;
 * both get the same fragment.
 */
package app.theme;

import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.alvaria.hitech.compactlauncher.R;

import app.layout.LayoutHelper;

import app.data.AppDatabase;
import app.util.LauncherUtils;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final AdUnlockClickListener.FragmentHolder owner;

    public RewardEarnedListener(AdUnlockClickListener.FragmentHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        ThemePickerFragment fragment = owner.listener.fragment;
        fragment.isApplying = false;
        fragment.isBusy = false;
        // Only an amount of exactly 10 unlocks the theme. Any other reward leaves the flags
        // cleared and changes nothing else.
        if (item.getAmount() == 10) {
            ThemePickerFragment target = owner.listener.fragment;
            target.unusedFlag = true;
            // The unlock is stored in the database first, then copied into the loaded list, so the
            // adapter refresh below shows the same state as the database.
            AppDatabase.getInstance().unlockTheme(target.themeNumber);
            // Mark the unlocked theme in the in-memory list
            for (int index = 0; index < target.themes.size(); index++) {
                if (target.themes.get(index).themeNo == target.themeNumber) {
                    // locked holds the IS_THEME_LOCKED value (see ThemeListFragment.loadThemes), so
                    // "NO" marks the item as unlocked. The loop stops at the first matching id.
                    target.themes.get(index).locked = "NO";
                    break;
                }
            }
            target.lockIcon.setVisibility(View.GONE);
            // The apply area is emptied before addStatusLabel adds the check-mark Apply label, so
            // the old content does not remain beside it.
            target.applyButtonLayout.removeAllViews();
            Context context = target.context;
            target.addStatusLabel(context, target.themeTypeface, target.margin, R.drawable.right_check, context.getResources().getString(R.string.apply));
            target.isLocked = false;
            // isLocked is cleared and the adapter redrawn, so the list shows the item as unlocked.
            target.themeAdapter.notifyDataSetChanged();
            // The overlay is emptied so the dialog built below is its only content.
            target.overlayLayout.removeAllViews();
            target.overlayLayout.setVisibility(View.VISIBLE);
            ViewGroup overlay = target.overlayLayout;
            LauncherUtils.setSystemBarColors(target.activity, "D9000000", "D9000000");
            int width = target.screenWidth;
            // Dialog geometry at width 1080, using integer division throughout: unit = 27,
            // dialogWidth = 1080 - 108 = 972, halfWidth = 486, dialogHeight = 194 + 486 = 680,
            // buttonHeight = 121, buttonWidth = 486 - 121 = 365.
            int unit = width / 40;
            int dialogWidth = width - unit * 4;
            int halfWidth = dialogWidth / 2;
            int dialogHeight = dialogWidth / 5 + halfWidth;
            int buttonHeight = dialogWidth / 8;
            int buttonWidth = halfWidth - buttonHeight;

            // Create dialog layout
            RelativeLayout dialog = new RelativeLayout(target.context);
            ViewUtils2.setSizeAndRules(dialogWidth, dialogHeight, dialog, 14, 12);
            dialog.setClickable(true);
            ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"), target.backgroundColor, dialog);
            // The border is white and unit/5 wide, which is 5 px when unit is 27. Here
            // backgroundColor is passed without a '#'.
            LauncherUtils.setRoundedRectBackground(dialog, target.backgroundColor, "FFFFFF", unit / 5, 0);

            LinearLayout content = new LinearLayout(target.context);
            content.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, dialogHeight));
            content.setOrientation(LinearLayout.VERTICAL);
            dialog.addView(content);
            int gap = unit * 2;
            // The text column starts gap below the dialog top; gap is two units, 54 px at width
            // 1080.
            content.setY(gap);

            // Create title
            TextView title = new TextView(target.context);
            ViewGroup.MarginLayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(gap, 0, gap, unit);
            title.setLayoutParams(titleParams);
            title.setText(target.strings.getString(R.string.theme_unlocked));
            title.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(title, 15, target.textSize, target.textColor, target.themeTypeface, 1);
            // Unlimited lines let long text wrap instead of being cut off.
            title.setMaxLines(Integer.MAX_VALUE);
            content.addView(title);

            // Create message
            TextView message = new TextView(target.context);
            ViewGroup.MarginLayoutParams messageParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageParams.setMargins(gap, gap, gap, unit);
            message.setLayoutParams(messageParams);
            message.setText(target.strings.getString(R.string.want_to_apply));
            message.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(message, 15, target.textSize, target.textColor, target.themeTypeface, 1);
            message.setMaxLines(Integer.MAX_VALUE);
            content.addView(message);

            // Create cancel button
            TextView cancelButton = new TextView(target.context);
            cancelButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
            cancelButton.setText(target.strings.getString(R.string.cancel));
            cancelButton.setGravity(Gravity.CENTER);
            cancelButton.setBackgroundResource(R.drawable.rounded_corner);
            // Both buttons sit on one line, gap above the dialog bottom: 680 - 121 - 54 = 505 in
            // the example. Cancel ends one unit left of centre (x 94 to 459), and Apply starts one
            // unit right of it (x 513), leaving two units between them.
            float buttonY = dialogHeight - buttonHeight - gap;
            cancelButton.setY(buttonY);
            cancelButton.setX(dialogWidth / 2.0f - buttonWidth - unit);
            LauncherUtils.styleTextView(cancelButton, 15, target.textSize, target.textColor, target.themeTypeface, 0);
            dialog.addView(cancelButton);
            cancelButton.setOnClickListener(new CloseDialogClickListener(target));

            // Create apply button
            TextView applyButton = new TextView(target.context);
            applyButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
            applyButton.setText(target.strings.getString(R.string.apply));
            applyButton.setGravity(Gravity.CENTER);
            applyButton.setBackgroundResource(R.drawable.rounded_corner_green);
            applyButton.setY(buttonY);
            applyButton.setX(halfWidth + unit);
            LauncherUtils.styleTextView(applyButton, 15, target.textSize, target.textColor, target.themeTypeface, 1);
            dialog.addView(applyButton);
            // UnlockClickListener receives the fragment, its context and the screen width.
            applyButton.setOnClickListener(new UnlockClickListener(target, target.context, target.screenWidth));

            overlay.addView(dialog);
            owner.listener.fragment.isApplying = false;
        }
    }
}
