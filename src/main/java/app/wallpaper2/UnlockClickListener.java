/*
 * Opens the unlock prompt on a WallpaperFragment. The fragment's overlay layout is cleared and
 * shown, and the system bars are recoloured. A white popup is then sized from the screen width and
 * holds a heading, a message and two buttons. Cancel hands off to DismissOverlayListener, which
 * hides the overlay and restores the bars. Watch hands off to UnlockWallpaperListener, which
 * unlocks the wallpaper in the database.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class UnlockClickListener implements View.OnClickListener {

    public final WallpaperFragment fragment;

    public UnlockClickListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // This assumes the fragment has already created overlayLayout; unlike
        // DismissOverlayListener, there is no null check here.
        fragment.overlayLayout.removeAllViews();
        fragment.overlayLayout.setVisibility(View.VISIBLE);

        ViewGroup overlayLayout = fragment.overlayLayout;
        Context context         = fragment.context;
        FragmentActivity activity      = fragment.activity;
        Typeface typeface       = fragment.typeface;
        // Both bars get the same colour string while the popup is up. DismissOverlayListener
        // restores them to the fragment's backgroundColor.
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");

        // Every size here derives from screenWidth. With 1080 pixels, optionItemWidth is 27 and
        // width is 1080-108 = 972. Height is 486+243+108 = 837, autoButtonSize is 121 (972/8
        // truncated), and buttonWidth is 486-121 = 365.
        final int optionItemWidth = fragment.screenWidth/40;
        final int width = fragment.screenWidth -(optionItemWidth*4);
        final int height = (width/2) + (width/4) + (optionItemWidth*4);
        final int autoButtonSize =  width/8;
        final int buttonWidth = (width/2)-autoButtonSize;

        // Popup
        RelativeLayout optionsPopup = new RelativeLayout(context);
        app.wallpaper.ViewUtils2.setSizeAndRules(width, height, optionsPopup, 14, 12);
        // A clickable popup consumes taps on itself, so they are not passed to the views behind
        // it.
        optionsPopup.setClickable(true);
        optionsPopup.setBackgroundColor(Color.WHITE);

        TextView heading = new TextView(context);
        RelativeLayout.LayoutParams headingParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        headingParam.setMargins(optionItemWidth, optionItemWidth*2, optionItemWidth, optionItemWidth);
        heading.setLayoutParams(headingParam);
        heading.setText(fragment.strings.getString(R.string.unlock_wallpaper_color));
        heading.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(heading,16,fragment.themeStyle, fragment.primaryTextColor, typeface, Typeface.BOLD);

        optionsPopup.addView(heading);

        TextView message = new TextView(context);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The large top margin of eight option widths (216 pixels at a 1080 screen width) places
        // the message below the heading.
        msgParams.setMargins(optionItemWidth*4, optionItemWidth *8, optionItemWidth*4, optionItemWidth);
        message.setLayoutParams(msgParams);
        message.setText(fragment.strings.getString(R.string.applying_wallpaper));
        LauncherUtils.styleTextView(message, 15, fragment.themeStyle, fragment.primaryTextColor, typeface, Typeface.NORMAL);
        optionsPopup.addView(message);
        // No line limit is set on the message, so long translations wrap instead of being cut off.
        message.setMaxLines(Integer.MAX_VALUE);

        //cancel
        TextView cancelBtn = new TextView(context);
        cancelBtn.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, autoButtonSize));
        cancelBtn.setText(fragment.strings.getString(R.string.cancel));
        cancelBtn.setGravity(Gravity.CENTER);
        cancelBtn.setBackgroundResource(R.drawable.rounded_corner);
        // Both buttons share one Y position, two option widths above the bottom edge. In the 1080
        // example that is 837-121-54 = 662.
        cancelBtn.setY(height - autoButtonSize-(optionItemWidth*2));
        // Cancel ends one option width left of the centre line: X is 486-365-27 = 94, so its right
        // edge is at 459. The watch button starts at 486+27 = 513, leaving a 54-pixel gap centred
        // on the popup.
        cancelBtn.setX((width/2)-buttonWidth-optionItemWidth);
        LauncherUtils.styleTextView(cancelBtn,15, fragment.themeStyle, fragment.primaryTextColor, typeface, Typeface.NORMAL);

        optionsPopup.addView(cancelBtn);
        cancelBtn.setOnClickListener(new DismissOverlayListener(fragment, activity));

        //watch
        TextView ok = new TextView(context);
        ok.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, autoButtonSize));
        ok.setText(fragment.strings.getString(R.string.watch));
        ok.setGravity(Gravity.CENTER);
        ok.setBackgroundResource(R.drawable.rounded_corner_green);
        ok.setY(height - autoButtonSize-(optionItemWidth*2));
        ok.setX((width/2)+(optionItemWidth));
        LauncherUtils.styleTextView(ok, 15, fragment.themeStyle, fragment.primaryTextColor, typeface, Typeface.BOLD);
        optionsPopup.addView(ok);
        // Only the watch button leads to the database update; cancel never touches it.
        ok.setOnClickListener(new UnlockWallpaperListener(fragment));

        overlayLayout.addView(optionsPopup);
    }
}
