/*
 * Handles taps and long presses on home-screen icons, reading what each icon is from tags stored
 * on its view. A tap on a folder fills the shared LauncherState.drawerLayout with a folder panel.
 * A tap on an app hides that layout and launches the app. A long press fills the same layout with
 * either an options panel for an app or a delete confirmation for a folder. Every path first
 * records the view in LauncherState.dragView. Every panel path empties drawerLayout before adding
 * its one panel and then makes it visible. Sizes, typeface and colours come from
 * LauncherState.themeConfig and the AppPrefs passed in.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.allapps.AppInfoListener;
import app.allapps.AppPopupFactory;
import appmenu.ChangeAppListener;
import appmenu.CreateFolderListener;
import app.exit.AppItemClickListener;
import app.exit.FolderPanel;
import app.exit.OverlayDismissListener;
import app.model.ListEntry;
import util.LayoutHelper;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

public final class IconClickListener implements View.OnLongClickListener, View.OnClickListener {
    public Context context;
    public Activity activity;
    /**
     * Used only for its dark-mode flag, which picks the panel text and background colours.
     */
    public final AppPrefs themeInfo;


    public IconClickListener(Context context, Activity activity, AppPrefs themeInfo) {
        this.context = context;
        this.activity = activity;
        this.themeInfo = themeInfo;
    }

    @Override
    public final void onClick(View view) {
        // While recents are open, taps do nothing, as do taps with no view.
        if (LauncherState.isRecentOpen || view == null) {
            return;
        }


        if (view.getTag(R.string.TAG_ICON_TYPE) != null && view.getTag(R.string.TAG_ICON_TYPE).equals("FOLDER")) {
            // A folder view without a list tag is ignored.
            if (view.getTag(R.string.TAG_FOLDER_LIST) != null)
            {
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set for the bar colour calls below
                // to take effect. They use the same colour as the drawer background set further
                // down.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    Window window = activity.getWindow();

                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    window.setNavigationBarColor(Color.parseColor("#33000000"));

                    window.setStatusBarColor(Color.parseColor("#33000000"));


                }

                ThemeConfig t = LauncherState.themeConfig;
                // The pager is hidden so only the folder panel shows; it is not made visible again
                // in this class.
                if (t != null && t.viewPager != null) {
                    t.viewPager.setVisibility(View.INVISIBLE);

                }

                LauncherState.dragView = view;
                List<ListEntry> folderList = (List<ListEntry>) view.getTag(R.string.TAG_FOLDER_LIST);
                String folderName = (String) view.getTag(R.string.TAG_APP_NAME);
                LauncherState.drawerLayout.removeAllViews();
                LauncherState.drawerLayout.setBackgroundColor(Color.parseColor("#33000000"));
                // This tag records which kind of panel currently fills the drawer layout.
                LauncherState.drawerLayout.setTag(R.string.TAG_WHICH_DIALOG, "DIALOG_FOLDER_LIST");
                // The folder id goes through String.valueOf, so a missing id tag arrives as the
                // text "null" rather than as null.
                LauncherState.drawerLayout.addView(FolderPanel.showFolderPanel(context, activity, LauncherState.themeConfig.width, folderList, folderName, String.valueOf(view.getTag(R.string.TAG_FOLDER_ID)), LauncherState.themeConfig.typeface, LauncherState.themeConfig.textSize, LauncherState.themeConfig.accentColor, themeInfo));
                LauncherState.drawerLayout.setVisibility(View.VISIBLE);

            }

        } else if (view.getTag(R.string.TAG_APP_PACKAGE_NAME) != null) {

            LauncherState.dragView = view;

            // String.valueOf turns a missing tag into the text "null" instead of failing.
            String packageName = String.valueOf(view.getTag(R.string.TAG_APP_PACKAGE_NAME));
            String iconName = String.valueOf(view.getTag(R.string.TAG_APP_ACTIVITY_NAME));
            String appName = String.valueOf(view.getTag(R.string.TAG_APP_NAME));


            // A panel left open in the drawer layout is hidden before the app is opened.
            if (LauncherState.drawerLayout != null && LauncherState.drawerLayout.getVisibility() == View.VISIBLE)
                LauncherState.drawerLayout.setVisibility(View.GONE);

            // This local ThemeInfo hides the AppPrefs field of the same name for the rest of this
            // branch.
            ThemeInfo themeInfo = new ThemeInfo();
            themeInfo.packageName = appName;
            themeInfo.componentName = packageName;
            themeInfo.iconName = iconName;
            themeInfo.enabled = false;


            // The pager is passed along with the launch details built just above.
            LauncherUtils.openApp(context, activity, themeInfo, LauncherState.themeConfig.viewPager);


        }

    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning true consumes the long press so it is not also handled as a click.
        if (LauncherState.isRecentOpen) {
            return true;
        }

        // Any scale factor other than 0 or 1 consumes the long press without showing a panel.
        if (Launcher.scaleFactor != 0.0f && Launcher.scaleFactor != 1.0f) {
            return true;
        }


        // Both panels below take their icon snapshot from this view.
        LauncherState.dragView = view;

        // Dark mode keeps this black background with white text; light mode switches to a white
        // background with black text.
        String backgroundColor = "000000";

        // The options panel needs name, package and icon-number tags on a view typed "ICON". Any
        // other view falls through to the folder check.
        if (view.getTag(R.string.TAG_APP_NAME) != null && view.getTag(R.string.TAG_APP_PACKAGE_NAME) != null && view.getTag(R.string.TAG_ICON_NUM) != null && view.getTag(R.string.TAG_ICON_TYPE).equals("ICON")) {

            String appName = String.valueOf(view.getTag(R.string.TAG_APP_NAME));
            String packName = String.valueOf(view.getTag(R.string.TAG_APP_PACKAGE_NAME));
            String activityName = String.valueOf(view.getTag(R.string.TAG_APP_ACTIVITY_NAME));


            LauncherState.drawerLayout.removeAllViews();
            ViewGroup drawer = LauncherState.drawerLayout;
            int baseSize = LauncherState.themeConfig.width;
            Typeface typeface = LauncherState.themeConfig.typeface;

            // Both system bars are given the same colour while the panel is open.
            LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
            String textColor;
            if (themeInfo.isDarkMode()) {
                textColor = "FFFFFF";
            } else {
                textColor = "000000";
                backgroundColor = "FFFFFF";
            }

            // All sizes follow the screen width. With a width of 1080: margin is 27, panelSize
            // 900, buttonWidth 720 and buttonHeight 128 (900/7 truncated).
            int margin = baseSize / 40;
            int panelSize = baseSize - baseSize / 6;
            int buttonWidth = panelSize - panelSize / 5;
            int buttonHeight = panelSize / 7;

            // app options panel: icon snapshot, app name and three action buttons
            RelativeLayout panel = new RelativeLayout(context);
            app.wallpaper.ViewUtils2.setSizeAndRules(panelSize, panelSize, panel, 14, 12);
            panel.setClickable(true);
            panel.setBackgroundColor(Color.parseColor("#" + backgroundColor));
            // This rounded background with a border replaces the plain colour set on the line
            // before.
            LauncherUtils.setRoundedRectBackground(panel, backgroundColor, "FFFFFF", margin / 5, 0);

            ImageView iconView = new ImageView(context);
            // The icon view is one margin larger than the theme icon size and sits 2·margin from
            // the panel top.
            int iconViewSize = LauncherState.themeConfig.iconSize + margin;
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconViewSize, iconViewSize);
            int doubleMargin = margin * 2;
            iconParams.setMargins(0, doubleMargin, 0, 0);
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iconView.setLayoutParams(iconParams);
            View dragView = LauncherState.dragView;
            // The drawing cache is turned on only long enough to turn the pressed icon, as it is
            // drawn now, into a Bitmap for the panel.
            dragView.setDrawingCacheEnabled(true);
            Bitmap snapshot = Bitmap.createBitmap(dragView.getDrawingCache());
            dragView.setDrawingCacheEnabled(false);
            iconView.setImageBitmap(snapshot);
            panel.addView(iconView);

            TextView titleView = new TextView(context);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int iconSize = LauncherState.themeConfig.iconSize;
            int quadMargin = margin * 4;
            // The icon ends at 2·margin + iconSize + margin, so a top margin of iconSize +
            // 4·margin puts the title one margin below it.
            titleParams.setMargins(margin, iconSize + quadMargin, margin, margin);
            titleView.setLayoutParams(titleParams);
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleView.setText(appName);
            titleView.setGravity(Gravity.CENTER);
            int textSize = LauncherState.themeConfig.textSize;
            LauncherUtils.styleTextView(titleView, 16, textSize, textColor, typeface, 1);
            panel.addView(titleView);

            View changeAppButton = AppPopupFactory.createActionButton(context, typeface, margin, panelSize, buttonWidth, buttonHeight, R.drawable.ic_change_app,
                    context.getResources().getString(R.string.changeApp));
            // Buttons are stacked up from the bottom with a 2·margin gap. With the numbers above,
            // appInfo sits at y 718, createFolder at 536 (ending at 664) and changeApp at 354.
            changeAppButton.setY(panelSize - buttonHeight * 3 - margin * 6);
            panel.addView(changeAppButton);
            View createFolderButton = AppPopupFactory.createActionButton(context, typeface, margin, panelSize, buttonWidth, buttonHeight, R.drawable.ic_create_folder,
                    context.getResources().getString(R.string.create_folder));
            createFolderButton.setY(panelSize - buttonHeight * 2 - quadMargin);
            panel.addView(createFolderButton);
            View appInfoButton = AppPopupFactory.createActionButton(context, typeface, margin, panelSize, buttonWidth, buttonHeight, R.drawable.ic_appinfo,
                    context.getResources().getString(R.string.appInfo));
            appInfoButton.setY(panelSize - buttonHeight - doubleMargin);
            panel.addView(appInfoButton);
            changeAppButton.setOnClickListener(new ChangeAppListener(context));
            // Create-folder gets the app's name, package and activity; app info needs only the
            // package.
            createFolderButton.setOnClickListener(new CreateFolderListener(context, activity, appName, packName, activityName));
            appInfoButton.setOnClickListener(new AppInfoListener(context, packName));
            drawer.addView(panel);

            // The long press is consumed once the panel is shown.
            LauncherState.drawerLayout.setVisibility(View.VISIBLE);
            return true;


        } else if (view.getTag(R.string.TAG_ICON_TYPE) != null && view.getTag(R.string.TAG_ICON_TYPE).equals("FOLDER") && view.getTag(R.string.TAG_FOLDER_LIST) != null) {

            // The icon-number tag is cast straight to Integer, so this branch expects that tag to
            // be set on folder views.
            List<ListEntry> folderList = (List<ListEntry>) view.getTag(R.string.TAG_FOLDER_LIST);
            int iconNumber = (Integer) view.getTag(R.string.TAG_ICON_NUM);

            // Label, package and activity are taken from the first folder item, which takes the
            // folder's place when it is deleted, so the folder list must not be empty.
            String screenNumber = folderList.get(0).label;
            String screenType = folderList.get(0).tag;
            String deviceName = folderList.get(0).name;
            // The folder id tag is carried in the entry that the yes button acts on.
            String tagType = (String) view.getTag(R.string.TAG_FOLDER_ID);
            String appName = (String) view.getTag(R.string.TAG_APP_NAME);

            // The entry built here is handed only to the yes button's listener.
            ListEntry entry = new ListEntry(iconNumber, screenNumber, screenType, deviceName, "FOLDER", tagType, null);

            LauncherState.drawerLayout.removeAllViews();
            // Only the delete prompt dims the drawer background. The options panel above leaves it
            // as it was.
            LauncherState.drawerLayout.setBackgroundColor(Color.parseColor("#BF000000"));
            ViewGroup drawer = LauncherState.drawerLayout;
            int baseSize = LauncherState.themeConfig.width;
            Typeface typeface = LauncherState.themeConfig.typeface;

            LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
            String textColor;
            if (themeInfo.isDarkMode()) {
                textColor = "FFFFFF";
            } else {
                textColor = "000000";
                backgroundColor = "FFFFFF";
            }

            // With a width of 1080: margin 27, panelWidth 972, halfWidth 486, buttonHeight 121,
            // panelHeight 607 and buttonWidth 365.
            int margin = baseSize / 40;
            int panelWidth = baseSize - margin * 4;
            int halfWidth = panelWidth / 2;
            int buttonHeight = panelWidth / 8;
            int panelHeight = halfWidth + buttonHeight;

            // delete folder confirmation panel with "no" and "yes" buttons
            RelativeLayout panel = new RelativeLayout(context);
            int buttonWidth = halfWidth - buttonHeight;
            app.wallpaper.ViewUtils2.setSizeAndRules(panelWidth, panelHeight, panel, 14, 12);
            panel.setClickable(true);
            panel.setBackgroundColor(Color.parseColor("#" + backgroundColor));
            LauncherUtils.setRoundedRectBackground(panel, backgroundColor, "FFFFFF", margin / 5, 0);

            ImageView iconView = new ImageView(context);
            int iconViewSize = LauncherState.themeConfig.iconSize + margin;
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconViewSize, iconViewSize);
            int doubleMargin = margin * 2;
            iconParams.setMargins(0, doubleMargin, 0, 0);
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iconView.setLayoutParams(iconParams);
            View dragView = LauncherState.dragView;
            dragView.setDrawingCacheEnabled(true);
            Bitmap snapshot = Bitmap.createBitmap(dragView.getDrawingCache());
            dragView.setDrawingCacheEnabled(false);
            iconView.setImageBitmap(snapshot);
            panel.addView(iconView);

            TextView titleView = new TextView(context);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The title sits one margin lower than in the options panel, at iconSize + 5·margin.
            titleParams.setMargins(margin, margin * 5 + LauncherState.themeConfig.iconSize, margin, margin);
            titleView.setLayoutParams(titleParams);
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleView.setText(context.getResources().getString(R.string.delete_folder));
            titleView.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(titleView, 16, LauncherState.themeConfig.textSize, textColor, typeface, 1);
            panel.addView(titleView);

            TextView noButton = new TextView(context);
            noButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
            noButton.setText(context.getResources().getString(R.string.no));
            noButton.setGravity(Gravity.CENTER);
            noButton.setBackgroundResource(R.drawable.rounded_corner);
            // Both buttons share this row, 2·margin above the panel bottom: 607 − 121 − 54 = 432
            // with the numbers above.
            float buttonY = panelHeight - buttonHeight - doubleMargin;
            noButton.setY(buttonY);
            // The two buttons sit on either side of the centre line with a 2·margin gap between
            // them. "No" ends at halfWidth − margin (x 94 to 459) and "yes" starts at halfWidth +
            // margin (x 513).
            noButton.setX(halfWidth - buttonWidth - margin);
            // Button text is always black, whatever the dark-mode setting, since it sits on the
            // rounded_corner drawable.
            LauncherUtils.styleTextView(noButton, 16, LauncherState.themeConfig.textSize, "000000", typeface, 1);
            panel.addView(noButton);
            // "No" only dismisses the overlay. "Yes" passes the folder entry on to
            // AppItemClickListener.
            noButton.setOnClickListener(new OverlayDismissListener(activity));

            TextView yesButton = new TextView(context);
            yesButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
            yesButton.setText(context.getResources().getString(R.string.yes));
            yesButton.setGravity(Gravity.CENTER);
            yesButton.setBackgroundResource(R.drawable.rounded_corner);
            yesButton.setY(buttonY);
            yesButton.setX(halfWidth + margin);
            LauncherUtils.styleTextView(yesButton, 16, LauncherState.themeConfig.textSize, "000000", typeface, 1);
            panel.addView(yesButton);
            yesButton.setOnClickListener(new AppItemClickListener(context, activity, entry));
            drawer.addView(panel);

            LauncherState.drawerLayout.setVisibility(View.VISIBLE);

        }


        // True is returned even when neither branch matched, so every long press is consumed.
        return true;
    }
}
