/*
 * Handles a tap that starts unlocking a theme through a rewarded ad. If the ThemePickerFragment is
 * not already applying, it sets the isApplying and isBusy flags and clears the stored ad. It then
 * replaces the container's content with a full-size loading panel, a spinner above a please-wait
 * message, drawn in the fragment's colors. Next it requests a rewarded ad; if loading fails, it
 * shows an error dialog in the fragment's overlay and clears both flags. FragmentHolder wraps this
 * listener so RewardAdCallback and RewardEarnedListener can reach the same fragment, and they
 * clear the flags again after the ad is dismissed or its reward is earned.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.alvaria.hitech.compactlauncher.R;


import app.wallpaper.ViewHelper;
import app.util.LauncherUtils;

public final class AdUnlockClickListener implements View.OnClickListener {
    public final ThemePickerFragment fragment;
    public final RelativeLayout container;
    public final Context context;

    /**
     * Holds a reference to this listener. RewardAdCallback and RewardEarnedListener read
     * listener.fragment through it, so they update the same fragment's state.
     */
    public static final class FragmentHolder {
        public final AdUnlockClickListener listener;
        public FragmentHolder(AdUnlockClickListener listener) {
            this.listener = listener;
        }
    }

    public AdUnlockClickListener(ThemePickerFragment fragment, RelativeLayout container, Context context) {
        this.fragment = fragment;
        this.container = container;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ThemePickerFragment fragment = this.fragment;
        // isApplying works as a lock: while a load is pending, further taps do nothing. It is
        // released by the failure callback, by ad dismissal or by reward handling.
        if (!fragment.isApplying) {
            fragment.isApplying = true;
            fragment.isBusy = true;
            fragment.rewardedAd = null;
            RelativeLayout container = this.container;
            // Whatever the container showed before is removed, so the loading panel becomes its
            // only child.
            container.removeAllViews();
            Context context = this.context;
            int width = fragment.screenWidth;
            int margin = fragment.margin;
            String loadingMessage = fragment.strings.getString(R.string.please_wait);
            // The fragment keeps colors as bare hex digits, and Color.parseColor needs the '#'
            // prefix. parseColor throws IllegalArgumentException on a malformed string.
            String backgroundColor = ViewHelper.newBuilder("#").append(this.fragment.backgroundColor).toString();
            String textColor = ViewHelper.newBuilder("#").append(this.fragment.textColor).toString();
            // Create loading layout

            RelativeLayout mainLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainLayout.setLayoutParams(mainParams);
            mainLayout.setBackgroundColor(Color.parseColor(backgroundColor));

            // Consume clicks
            mainLayout.setClickable(true);

            // Apply border
            if (textColor != null && textColor.contains("#") && backgroundColor != null && backgroundColor.contains("#")) {
                int borderWidth = margin / 5;
                LauncherUtils.setRoundedRectBackground(mainLayout, backgroundColor.substring(1), textColor.substring(1), borderWidth, 0);
            }

            // Create ProgressBar
            ProgressBar loadingIndicator = new ProgressBar(context);
            // The spinner is a square one sixth of the screen width on each side, 180 px at a
            // width of 1080.
            RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(width / 6, width / 6);
            progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // MULTIPLY tints the indeterminate drawable toward the text color.
            loadingIndicator.getIndeterminateDrawable().setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
            loadingIndicator.setLayoutParams(progressParams);
            // setY runs before layout, while the view's top is still 0, so it acts as an upward
            // offset from the centred position. At a width of 1080 that offset is width/12 = 90
            // px, half the spinner's height.
            loadingIndicator.setY((float) (-width / 12));
            mainLayout.addView(loadingIndicator);

            // Create TextView
            TextView textView = new TextView(context);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            textView.setLayoutParams(textParams);
            textView.setText(loadingMessage);
            textView.setTextColor(Color.parseColor(textColor));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16.0f);
            // The message is moved down by width/12 plus the margin, 90 + 18 = 108 px at width
            // 1080 and margin 18. This places it below the raised spinner, although both are
            // centred in the parent.
            textView.setY((float) ((width / 12) + margin));
            mainLayout.addView(textView);

            // Add to container
            container.addView(mainLayout);


            // The ad unit id comes from the launcher's resources, and a fresh AdRequest is built
            // on each tap.
            RewardedAd.load(fragment.activity, fragment.launcher.getResources().getString(R.string.rewarded_ads_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load clears the stored ad and empties the overlay, so the dialog
                    // from createMessageDialog is its only content. It then releases both flags so
                    // the user can tap again.
                    fragment.rewardedAd = null;
                    fragment.overlayLayout.removeAllViews();
                    fragment.overlayLayout.setVisibility(View.VISIBLE);
                    fragment.overlayLayout.addView(fragment.createMessageDialog(context.getResources().getString(R.string.error_in_loading_ad)));
                    fragment.isApplying = false;
                    fragment.isBusy = false;
                }
            });
        }
    }
}
