package app.allapps;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.hitech.compactlauncher.R;

import app.layout.LayoutHelper;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;

/**
 * Helper class which creates a popup view (as colored RelativeLayout) for a long-pressed app,
 * with a preview of the app and the "uninstall" and "app info" actions.
 */
public final class AppPopupFactory {

    /**
     * Helper method which creates a RelativeLayout object (containing the pop-up elements)
     * and returns it to its caller
     *
     * @param context   Context
     * @param activity  Activity
     * @param itemWidth Item width, used to set layout size
     * @param label     App label, shown as preview title
     * @param pkgName   App package name, used by the uninstall and app info actions
     * @param iconName  App activity name, used by the uninstall action
     * @param face      Typeface to display app label with
     * @param item      View item (with Icon) to display in popup content view
     * @param callback  App preferences, used for the theme and the uninstall action
     * @return RelativeLayout custom view with app preview and some content
     */
    public static RelativeLayout createPopup(Context context, Activity activity, int itemWidth, String label, String pkgName, String iconName, Typeface face, RelativeLayout item, AppPrefs callback) {

        //Set status and navigation bar color
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");

        //Get theme mode
        boolean isDarkTheme = callback.isDarkMode();

        //Initialize colors
        String backgroundColor, textColor;
        // Only the popup background and the label follow the theme. Button labels stay black.
        if (isDarkTheme) {
            //Black background, white text
            backgroundColor = "000000";
            textColor = "FFFFFF";
        } else {
            //White background, black text
            backgroundColor = "FFFFFF";
            textColor = "000000";
        }

        //Default left/top/right padding
        int paddingSmall = itemWidth / 40;

        //Calculate pop up width (item width - 1/6 of its size)
        int width = itemWidth - (itemWidth / 6);
        //Height is same as width with some small changes
        int height = width - (width / 9);

        //Create pop up view
        RelativeLayout rootLayout = new RelativeLayout(context);
        //Create layout params (RelativeLayout)
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(width, height);
        // The popup sits centred at the bottom of its parent.
        rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        //Assign params
        rootLayout.setLayoutParams(rootParams);

        //Initialize Background
        rootLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        //Set pop up layout clickable to true
        rootLayout.setClickable(true);
        //Set layout background and corner radius, with a white stroke
        LauncherUtils.setRoundedRectBackground(rootLayout, backgroundColor, "FFFFFF", paddingSmall / 5, 0);

        //Create content view
        ImageView contentView = new ImageView(context);
        //Prepare params (RelativeLayout) and margins
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LauncherState.themeConfig.iconSize + paddingSmall, LauncherState.themeConfig.iconSize + paddingSmall);
        // Square box of iconSize + paddingSmall, placed 2 * paddingSmall from the top.
        contentParams.setMargins(0, paddingSmall * 2, 0, 0);
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        //Pass params to content view
        contentView.setLayoutParams(contentParams);

        //Create bitmap of given item, and assign it to content view
        item.setDrawingCacheEnabled(true);
        // The copy is taken before the cache is turned off, because turning it off discards the
        // cached bitmap. item must already be laid out with a non-zero size.
        Bitmap itemBitmap = Bitmap.createBitmap(item.getDrawingCache());
        item.setDrawingCacheEnabled(false);

        //Assign bitmap to content view
        contentView.setImageBitmap(itemBitmap);

        //Add content view to root (pop up) layout
        rootLayout.addView(contentView);

        //==============================================================================================================================

        //Create TextView containing the item label
        TextView appNameText = new TextView(context);
        //Layout params (RelativeLayout) and margins
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin iconSize + 4 * paddingSmall puts the label below the preview, which ends
        // at iconSize + 3 * paddingSmall.
        nameParams.setMargins(paddingSmall, LauncherState.themeConfig.iconSize + paddingSmall * 4, paddingSmall, paddingSmall);
        //Assign params
        appNameText.setLayoutParams(nameParams);
        // Added after setLayoutParams, but it still applies because the view keeps this same
        // params object.
        nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        //Display app name
        appNameText.setText(label);
        //Center text
        appNameText.setGravity(Gravity.CENTER);

        //Style text view
        LauncherUtils.styleTextView(appNameText, 16, LauncherState.themeConfig.textSize, textColor, face, Typeface.BOLD);

        //Add text view to root (pop up) layout
        rootLayout.addView(appNameText);

        //==============================================================================================================================

        final Resources resources = context.getResources();
        //Create an "uninstall" button
        final LinearLayout uninstallButton = createActionButton(context, face, paddingSmall, width, (width - (width / 5)), (width / 7), R.drawable.ic_delete, resources.getString(R.string.uninstallApp));
        // Y is height - 2 * buttonHeight - 4 * paddingSmall, e.g. 445 - 142 - 60 = 243. Its bottom
        // then sits 2 * paddingSmall above the app info button.
        uninstallButton.setY(height - (((width / 7) * 2)) - (paddingSmall * 4));
        rootLayout.addView(uninstallButton);

        //Create an "app info" button
        final LinearLayout appInfoButton = createActionButton(context, face, paddingSmall, width, (width - (width / 5)), (width / 7), R.drawable.ic_appinfo, resources.getString(R.string.appInfo));
        // Y is height - buttonHeight - 2 * paddingSmall, e.g. 445 - 71 - 30 = 344.
        appInfoButton.setY(height - (width / 7) - (paddingSmall * 2));
        rootLayout.addView(appInfoButton);

        //==============================================================================================================================

        uninstallButton.setOnClickListener(new AppMenuListener(context, activity, pkgName, iconName, callback));

        // App info needs only the package. Uninstall also needs the activity name and prefs.
        appInfoButton.setOnClickListener(new AppInfoListener(context, pkgName));
        //Return pop up view
        return rootLayout;
    }

    //==========================================================================================

    /**
     * Creates a button for a long-clicked app, with an icon and a label.
     *
     * @param context      Context
     * @param fontType     Font to be used
     * @param paddingSmall Default padding space
     * @param width        Width of the popup layout; used to center this layout
     * @param buttonWidth  Width of the button layout
     * @param buttonHeight Height of the button layout
     * @param iconId       Icon resource to be displayed on the button
     * @param text         Button text
     * @return The created button
     */
    public static LinearLayout createActionButton(Context context, Typeface fontType, int paddingSmall, int width, int buttonWidth, int buttonHeight, int iconId, String text) {
        //Initialize innerContainer
        final LinearLayout labelButton = new LinearLayout(context);
        //Create params
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        //Pass params to innerContainer
        labelButton.setLayoutParams(buttonParams);
        //Set layout horizontal
        labelButton.setOrientation(LinearLayout.HORIZONTAL);
        //Center innerContainer
        labelButton.setX((float) width / 2 - (float) buttonWidth / 2);
        //Center layout contents
        labelButton.setGravity(Gravity.CENTER_VERTICAL);
        //Set inner layout background to rounded rect
        labelButton.setBackgroundResource(R.drawable.rounded_corner);
        //Create icon
        ImageView labelIcon = new ImageView(context);
        //Prepare icon layout params and margins
        RelativeLayout.LayoutParams labelIconParams = new RelativeLayout.LayoutParams(buttonHeight - paddingSmall, buttonHeight - paddingSmall);
        // Icon is a square of buttonHeight - paddingSmall, e.g. 71 - 15 = 56 px, inset from the
        // left edge.
        labelIconParams.setMargins(paddingSmall, 0, 0, 0);
        //Pass params
        LayoutHelper.setIconRule(labelIconParams, RelativeLayout.CENTER_VERTICAL, labelIcon, labelIconParams, iconId);
        //Add icon to innerContainer
        labelButton.addView(labelIcon);
        //Create TextView containing the label
        TextView buttonLabel = new TextView(context);
        //Layout params and margins
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeight);
        // The label starts paddingSmall after the icon and fills the rest of the button.
        infoParams.setMargins(paddingSmall, 0, 0, 0);
        //Assign params
        buttonLabel.setLayoutParams(infoParams);
        //Display label text
        buttonLabel.setText(text);
        //Left-align text, centered vertically
        buttonLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        //Style text view
        LauncherUtils.styleTextView(buttonLabel, 14, LauncherState.themeConfig.textSize, "000000", fontType, Typeface.BOLD);
        //Add text view to inner layout
        labelButton.addView(buttonLabel);
        // The caller sets the Y position and the click listener.
        return labelButton;
    }
}
