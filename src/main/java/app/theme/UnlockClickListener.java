/*
 * Builds the ThemePickerFragment's card dialogs in code and puts them in owner.overlayLayout,
 * clearing and showing the overlay first in every branch. Decisions read owner state in order:
 * first the applied theme number from settings against owner.themeNumber, then network status,
 * then owner.isLocked and settings.isShowAds(). Card sizes derive from a width by integer
 * arithmetic. Each card's buttons hand control to HideDialogClickListener,
 * ActivityDismissClickListener or AdUnlockClickListener.
 */
package app.theme;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.ViewUtils2;

/**
 * On click, one of three things happens: an "already applied" dialog, the unlock or apply of the
 * theme when online, or a connect-to-internet message when offline.
 */
public final class UnlockClickListener implements View.OnClickListener {
    public final ThemePickerFragment owner;
    public final Context context;
    /**
     * Base width for the unlock card; the already-applied card uses owner.screenWidth instead.
     */
    public final int width;

    public UnlockClickListener(ThemePickerFragment owner, Context context, int width) {
        this.owner = owner;
        this.context = context;
        this.width = width;
    }

    @Override
    public final void onClick(View v) {
        // Re-read on every click and stored back on the owner, so the comparison below sees the
        // theme applied now.
        owner.appliedThemeNumber = owner.settings.getThemeNumber();
        if(owner.appliedThemeNumber == owner.themeNumber) {
            // The overlay is cleared before the card is added, so only one card shows at a time.
            owner.overlayLayout.removeAllViews();
            owner.overlayLayout.setVisibility(View.VISIBLE);
            LauncherUtils.setSystemBarColors(owner.activity,owner.backgroundColor,owner.backgroundColor);

            // For a width of 1080 this gives margin 27, gap 108, dWidth 972, dHeight 486, bWidth
            // 486-121 = 365, bHeight 121 and buttonGap 81.
            int width = owner.screenWidth;
            int margin = width/40;
            int gap = margin*4;
            int dWidth = width-gap;
            int dHeight = dWidth/2;
            int bWidth = (dWidth/2) -(dWidth/8);
            int bHeight = dWidth/8;
            int buttonGap = margin*3;

            RelativeLayout relativeLayout = new RelativeLayout(owner.context);
            // The rules ask for a horizontally centred card aligned to the parent's bottom.
            ViewUtils2.setSizeAndRules(dWidth,dHeight, relativeLayout, RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Clickable so that touches on the card are consumed by it rather than passing to
            // views behind.
            relativeLayout.setClickable(true);
            ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"),owner.backgroundColor,relativeLayout);
            LauncherUtils.setRoundedRectBackground(relativeLayout,owner.backgroundColor,"FFFFFF",margin/5,0);

            TextView descriptionLabel = new TextView(owner.context);
            RelativeLayout.LayoutParams descriptionLabelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            descriptionLabelParams.setMargins(margin*2,gap,margin*2,margin);
            descriptionLabel.setLayoutParams(descriptionLabelParams);
            descriptionLabel.setText(owner.strings.getString(R.string.already_applied));
            descriptionLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(descriptionLabel,16,owner.textSize,owner.textColor,owner.themeTypeface, Typeface.BOLD);
            // Unlimited lines let the message wrap over as many lines as it needs.
            descriptionLabel.setMaxLines(Integer.MAX_VALUE);
            relativeLayout.addView(descriptionLabel);

            TextView okButton = new TextView(owner.context);
            okButton.setLayoutParams(new RelativeLayout.LayoutParams(bWidth, bHeight));
            okButton.setText(owner.strings.getString(R.string.ok));
            okButton.setGravity(Gravity.CENTER);
            okButton.setBackgroundResource(R.drawable.rounded_corner_green);
            // With the numbers above, Y is 365-81 = 284 and X is 486-182.5 = 303.5, which centres
            // the 365-wide button; its bottom edge at 405 stays inside the 486-high card.
            okButton.setY(bWidth-buttonGap);
            okButton.setX(dWidth/2f-(bWidth)/2f);
            LauncherUtils.styleTextView(okButton,15,owner.textSize,owner.textColor,owner.themeTypeface,Typeface.BOLD);
            relativeLayout.addView(okButton);
            okButton.setOnClickListener(new HideDialogClickListener(owner));

            // Show the dialog in the overlay
            owner.overlayLayout.addView(relativeLayout);
        }
        else if(LauncherUtils.isNetworkConnected(context)) {
            // Reached only when online and the theme is not the applied one. Locked themes go
            // through the ad card when ads are enabled; otherwise they are applied and unlocked
            // directly.
            if(owner.isLocked ) {
                if(owner.settings.isShowAds()){
                    owner.overlayLayout.removeAllViews();
                    owner.overlayLayout.setVisibility(View.VISIBLE);
                    // While the unlock card shows, the bars take a fixed ARGB colour instead of
                    // the theme background.
                    LauncherUtils.setSystemBarColors(owner.activity,"D9000000","D9000000");

                    // For a width of 1080 this gives margin 27, gap 108, dWidth 972, dHeight
                    // 243+486+108 = 837, bWidth 365, bHeight 121 and buttonGap 81.
                    int width = this.width;
                    int margin = width/40;
                    int gap = margin*4;
                    int dWidth = width-gap;
                    int dHeight = dWidth/4 + dWidth/2 + gap;
                    int bWidth = (dWidth/2) -(dWidth/8);
                    int bHeight = dWidth/8;
                    int buttonGap = margin*3;

                    RelativeLayout relativeLayout = new RelativeLayout(context);
                    ViewUtils2.setSizeAndRules(dWidth,dHeight, relativeLayout, RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relativeLayout.setClickable(true);
                    ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"),owner.backgroundColor,relativeLayout);
                    LauncherUtils.setRoundedRectBackground(relativeLayout,owner.backgroundColor,"FFFFFF",margin/5,0);

                    // A vertical column that stacks the title and the tip; the buttons are placed
                    // on the card itself by absolute X and Y.
                    LinearLayout layout = new LinearLayout(context);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(dWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER_HORIZONTAL);
                    relativeLayout.addView(layout);

                    TextView descriptionLabel = new TextView(context);
                    RelativeLayout.LayoutParams descriptionLabelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    descriptionLabelParams.setMargins(margin,margin*2,margin,margin);
                    descriptionLabel.setLayoutParams(descriptionLabelParams);
                    descriptionLabel.setText(owner.strings.getString(R.string.unlock_theme) + " " + owner.themeNumber);
                    descriptionLabel.setGravity(Gravity.CENTER);
                    LauncherUtils.styleTextView(descriptionLabel,16,owner.textSize,owner.textColor,owner.themeTypeface,Typeface.BOLD);
                    layout.addView(descriptionLabel);

                    TextView tipLabel = new TextView(context);
                    RelativeLayout.LayoutParams tipLabelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    tipLabelParams.setMargins(margin,margin*2,margin,margin);
                    tipLabel.setLayoutParams(tipLabelParams);
                    tipLabel.setText(owner.strings.getString(R.string.watch_ad));
                    tipLabel.setGravity(Gravity.CENTER);
                    LauncherUtils.styleTextView(tipLabel,15,owner.textSize,owner.textColor,owner.themeTypeface,Typeface.NORMAL);
                    layout.addView(tipLabel);
                    tipLabel.setMaxLines(Integer.MAX_VALUE);

                    TextView cancelButton = new TextView(context);
                    cancelButton.setLayoutParams(new RelativeLayout.LayoutParams(bWidth, bHeight));
                    cancelButton.setText(owner.strings.getString(R.string.cancel));
                    cancelButton.setGravity(Gravity.CENTER);
                    cancelButton.setBackgroundResource(R.drawable.rounded_corner);
                    // Both buttons share Y = dHeight - bHeight - (buttonGap - margin). With the
                    // numbers above that is 837-121-54 = 662, so their bottoms sit 54 px above the
                    // card's bottom.
                    cancelButton.setY(dHeight-(bHeight)-(buttonGap-margin));
                    // Cancel ends one margin left of centre: 486-365-27 = 94, so it spans 94 to
                    // 459.
                    cancelButton.setX(dWidth/2f-(bWidth)-(margin));
                    LauncherUtils.styleTextView(cancelButton,15,owner.textSize,owner.textColor,owner.themeTypeface,Typeface.NORMAL);
                    relativeLayout.addView(cancelButton);
                    // Cancel closes the card through ActivityDismissClickListener, which resets
                    // the bars from this fixed colour back to the theme background.
                    cancelButton.setOnClickListener(new ActivityDismissClickListener(owner,owner.activity));

                    TextView watchAdButton = new TextView(context);
                    watchAdButton.setLayoutParams(new RelativeLayout.LayoutParams(bWidth, bHeight));
                    watchAdButton.setText(owner.strings.getString(R.string.watch));
                    watchAdButton.setGravity(Gravity.CENTER);
                    watchAdButton.setBackgroundResource(R.drawable.rounded_corner_green);
                    watchAdButton.setY(dHeight-(bHeight)-(buttonGap-margin));
                    // Watch starts one margin right of centre at 486+27 = 513, so the two buttons
                    // leave a gap of two margins, 54 px, around the centre line.
                    watchAdButton.setX(dWidth/2+margin);
                    LauncherUtils.styleTextView(watchAdButton,15,owner.textSize,owner.textColor,owner.themeTypeface,Typeface.BOLD);
                    relativeLayout.addView(watchAdButton);
                    // The ad handler receives the card view together with the owner and context.
                    watchAdButton.setOnClickListener(new AdUnlockClickListener(owner,relativeLayout,context));

                    // Show the dialog in the overlay
                    owner.overlayLayout.addView(relativeLayout);
                }else {
                    // The apply task starts before the unlock is recorded in the database.
                    owner.new ThemeApplyTask().execute();
                    AppDatabase.getInstance().unlockTheme(owner.themeNumber);
                }
            }
            else {
                // An already unlocked theme is applied without any dialog.
                owner.new ThemeApplyTask().execute();
            }
        }
        else {
            // When offline, the overlay shows the message dialog built by the owner, and unlike
            // the other branches the bar colours are not changed.
            owner.overlayLayout.removeAllViews();
            owner.overlayLayout.setVisibility(View.VISIBLE);
            owner.overlayLayout.addView(owner.createMessageDialog(owner.strings.getString(R.string.connectToInternet)));
        }
    }
}
