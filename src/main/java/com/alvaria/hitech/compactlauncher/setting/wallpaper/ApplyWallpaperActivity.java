/*
 * Shows a preview of one wallpaper, lets the user pick one of its color variants, and sets the
 * result as the device wallpaper. onCreate reads the theme through setupTheme and the intent
 * extras, then builds the whole view tree in code: header, rounded preview, an apply button whose
 * status row reads Applied or Apply, and a color list if the wallpaper offers more than one
 * variant. The current choice (wallpaperNumber, colorIndex) is compared against the values saved
 * in preferences (savedWallpaperNumber, savedColorIndex) to pick that status. overlayLayout is a
 * shared dimmed layer that holds one modal card at a time: unlock confirmation, applying progress,
 * or a result message. Tapping apply runs WallpaperApplyTask, which saves the choice, renders the
 * wallpaper at full display size and then shows the result.
 */
package com.alvaria.hitech.compactlauncher.setting.wallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alvaria.hitech.compactlauncher.R;
import app.data.AppDatabase;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.util.IconFrameView;
import app.wallpaper.ThemedLayout;
import app.wallpaper2.ThemeAdapter;
import app.wallpaper2.ThemeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ThemeAdapter.ThemeClickListener so that taps in the color list come back to
 * onColorClick, which rebuilds the preview and the status row.
 */
public class ApplyWallpaperActivity extends AppCompatActivity implements ThemeAdapter.ThemeClickListener {

    private Context context;
    private Activity activity;
    /**
     * Filled by addPreview from the wallpaper view it builds; onCreate reads its size to decide
     * whether to show the color section and how many variant items to make.
     */
    private List<String[]> colorList;
    /**
     * One item per color variant, indexed by variant number; at most one has selected set,
     * matching colorIndex.
     */
    private ArrayList<ThemeItem> colorItems;

    /**
     * Pixel sizes set in setupTheme and onCreate; margin is screenWidth / 60, so a 1080 px wide
     * screen gives 18 px.
     */
    private int screenWidth, screenHeight, margin, previewWidth, previewHeight;
    private Typeface typeface;
    private int fontSize;
    /**
     * Colors are six-digit hex strings without '#'; every use prepends '#' before
     * Color.parseColor.
     */
    private String heading, backgroundColor, textColor, accentColor, panelColor, themeColor;
    /**
     * wallpaperNumber and colorIndex are the choice shown on screen; the saved pair mirrors
     * preferences, and equal pairs mean the shown choice is already applied.
     */
    private int wallpaperNumber, savedWallpaperNumber, colorIndex = 0, savedColorIndex;
    /**
     * previewContainer is cleared and refilled on each color change; overlayLayout covers the
     * whole screen and hosts modal cards; lockOverlay covers the color list while the wallpaper is
     * locked.
     */
    private RelativeLayout previewContainer, overlayLayout, lockOverlay;
    /**
     * Holds exactly one status row; callers clear it before adding a new row.
     */
    private LinearLayout applyContainer;
    private ThemeAdapter colorAdapter;
    private SharedPreferences prefs;
    /**
     * applying is true from WallpaperApplyTask.onPreExecute until onPostExecute, and onBackPressed
     * ignores back presses during that time.
     */
    boolean darkTheme, applying = false;
    private boolean locked;
    /**
     * Counter stored under SHOW_ADS_OTH_ACT_VISI; the message overlay's OK button increments it
     * below 4 and resets the stored value to 0 after showing an ad.
     */
    int adCount = 0;
    private InterstitialAd interstitialAd;


    /**
     * Adds a full-width line one pixel tall in panelColor, used under the header and under the
     * apply row.
     */
    private void addDivider(LinearLayout container, Context context) {
        RelativeLayout dividerLayout = new RelativeLayout(context);
        dividerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        dividerLayout.setBackgroundColor(Color.parseColor("#" + panelColor));

        container.addView(dividerLayout);
    }

    /**
     * Builds a titled block with a horizontal RecyclerView of color variants and, if the wallpaper
     * is locked, a dark clickable cover over that list. The adapter is stored in colorAdapter so
     * onColorClick can refresh it after a selection.
     */
    private void addColorSection(LinearLayout container, ArrayList<ThemeItem> colorItems, String title, int wallpaperNo) {
        LinearLayout colorSectionLayout = new LinearLayout(context);
        LinearLayout.LayoutParams colorSectionLayoutLP = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        colorSectionLayoutLP.setMargins(3 * margin / 2, margin, 0, margin);
        colorSectionLayout.setLayoutParams(colorSectionLayoutLP);
        colorSectionLayout.setOrientation(LinearLayout.VERTICAL);
        container.addView(colorSectionLayout);

        LinearLayout menuWrapperLinearLayout = new LinearLayout(context);
        menuWrapperLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        menuWrapperLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        colorSectionLayout.addView(menuWrapperLinearLayout);

        TextView titleTextView = new TextView(context);
        LinearLayout.LayoutParams titleTextViewLP = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        titleTextView.setLayoutParams(titleTextViewLP);
        LauncherUtils.styleTextView(titleTextView, 12, fontSize, textColor, typeface, Typeface.BOLD);
        titleTextView.setPadding(margin, margin, margin, margin);
        titleTextView.setText(title);
        menuWrapperLinearLayout.addView(titleTextView);

        TextView viewAllTextView = new TextView(context);
        LinearLayout.LayoutParams viewAllTextViewLP = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewAllTextViewLP.setMargins(0, 0, 2 * margin, 0);
        viewAllTextView.setLayoutParams(viewAllTextViewLP);
        LauncherUtils.styleTextView(viewAllTextView, 11, fontSize, "686868", typeface, Typeface.NORMAL);
        viewAllTextView.setPadding(margin, margin, margin, margin);
        viewAllTextView.setText(context.getResources().getString(R.string.more) + "  " + context.getResources().getString(R.string.arrow_str));
        menuWrapperLinearLayout.addView(viewAllTextView);

        //for scroll view horizontal
        RelativeLayout colorItemScrollHorizontalLayout = new RelativeLayout(context);
        // The list strip is 12% of screen height, e.g. 240 px on a 2000 px tall screen.
        colorItemScrollHorizontalLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 12 * screenHeight / 100));
        colorSectionLayout.addView(colorItemScrollHorizontalLayout);

        RecyclerView colorItemRecycle = new RecyclerView(context);
        colorItemRecycle.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        colorItemScrollHorizontalLayout.addView(colorItemRecycle);

        // lockOverlay is added after the RecyclerView in the same RelativeLayout, so it draws on
        // top, and being clickable it takes the taps that would otherwise reach the color items.
        if (locked) {
            lockOverlay = new RelativeLayout(context);
            RelativeLayout.LayoutParams lockLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lockOverlay.setLayoutParams(lockLP);
            lockOverlay.setClickable(true);
            lockOverlay.setBackgroundColor(Color.parseColor("#BF000000"));
            colorItemScrollHorizontalLayout.addView(lockOverlay);

            ImageView lockImage = new ImageView(context);
            // The lock icon is a square 8% of screen height per side, centered in the cover.
            RelativeLayout.LayoutParams lockImageLP = new RelativeLayout.LayoutParams(8 * screenHeight / 100, 8 * screenHeight / 100);
            lockImageLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            lockImage.setImageResource(R.drawable.ic_lock_white);
            lockImage.setLayoutParams(lockImageLP);
            lockImage.setColorFilter(Color.parseColor("#" + accentColor));
            lockOverlay.addView(lockImage);

            lockOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears any earlier card so the overlay only ever shows the unlock
                    // confirmation.
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.VISIBLE);
                    overlayLayout.addView(createConfirmOverlay(context, activity, screenWidth, typeface, wallpaperNumber, prefs));
                }
            });
        }

        colorItemRecycle.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        colorAdapter = new ThemeAdapter(context, activity, colorItems, screenWidth, screenHeight, themeColor);
        // Without this the adapter would have no way to report taps back to onColorClick.
        colorAdapter.listener = this;
        colorItemRecycle.setAdapter(colorAdapter);
    }

    /**
     * Saves the choice to preferences, raises AppConstants.wallpaperChanged (which makes the
     * message OK button and back press close the activity), then renders the wallpaper view off
     * screen and hands it to LauncherUtils.setWallpaperFromView.
     */
    private void applyWallpaper(Context context) {

        prefs.edit().putInt("WALLPAPER_NUMBER", wallpaperNumber).apply();
        prefs.edit().putInt("WALLPAPER_COLOR_INDEX", colorIndex).apply();
        AppConstants.wallpaperChanged = true;

        String themeColor = prefs.getString("THEME_COLOR", "000000");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics gives the full physical display size, not just the area left to the app.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        // Integer division: a 1080 x 2340 portrait display gives 0, so only the height grows
        // below; a 2340 x 1080 landscape display gives 2, so the width grows by twice the
        // navigation bar height.
        int factor = w/h;

        // The height is always extended by the navigation bar height so the rendered wallpaper
        // reaches under that bar.
        h = h + LauncherUtils.getNavigationBarHeight(context);
        w = w + factor*LauncherUtils.getNavigationBarHeight(context);

        RelativeLayout fullView;

        // If building or setting this wallpaper throws, the catch repeats the same steps with
        // wallpaper 1 and the same colorIndex.
        try {
            fullView = androidx.activity.WallpaperFactory.build(wallpaperNumber, context, w, h, activity, colorIndex);
            fullView.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            fullView.setBackgroundColor(Color.TRANSPARENT);
            LauncherUtils.setWallpaperFromView(fullView, context, w, h);

        } catch (Exception e) {
            fullView = androidx.activity.WallpaperFactory.build(1, context, w, h, activity, colorIndex);
            fullView.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            fullView.setBackgroundColor(Color.TRANSPARENT);
            LauncherUtils.setWallpaperFromView(fullView, context, w, h);
        }

    }

    /**
     * Turns a view into a bitmap with rounded corners. The view is measured and laid out at
     * exactly width by height so its drawing cache matches the canvas. A gray rounded rectangle is
     * drawn first as a mask, then the cache is drawn with SRC_IN, which keeps source pixels only
     * where the mask is opaque.
     */
    private Bitmap createRoundedBitmap(RelativeLayout layout, int width, int height) {
        // ARGB_4444 uses half the memory of ARGB_8888, with fewer color steps per channel.
        Bitmap roundedBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(roundedBitMap);

        layout.setDrawingCacheEnabled(true);
        layout.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        // The division is done on ints before widening, so a 594 px width gives a corner radius of
        // 29, not 29.7.
        float roundPx = (width) / 20;

        paint.setAntiAlias(true);
        // Only the alpha of this fill matters; SRC_IN replaces its color with the view's pixels.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(layout.getDrawingCache(), rect, rect, paint);

        return roundedBitMap;
    }

    /**
     * Creates applyContainer, which is stored in the field so addStatusRow and later refreshes
     * write into it, and attaches the click handling that decides between the already-applied
     * message and a new apply.
     */
    private LinearLayout createApplyButton(Context context, Typeface typeface, int margin, int screenWidth, int width, int height) {
        applyContainer = new LinearLayout(context);
        LinearLayout.LayoutParams applyContainerLP = new LinearLayout.LayoutParams(width, height);
        applyContainerLP.setMargins(margin, margin, 2 * margin, margin);
        applyContainer.setLayoutParams(applyContainerLP);
        applyContainer.setGravity(Gravity.CENTER);
        applyContainer.setBackgroundResource(R.drawable.rounded_corner_green);

        applyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reread from preferences on every tap so that an apply done earlier in this
                // session counts as saved; the defaults 4 and 0 match those used in onCreate.
                savedWallpaperNumber = prefs.getInt("WALLPAPER_NUMBER", 4);
                savedColorIndex = prefs.getInt("WALLPAPER_COLOR_INDEX", 0);

                // Same wallpaper and same variant as stored: nothing to apply, so only a message
                // card is shown.
                if (savedWallpaperNumber == wallpaperNumber && savedColorIndex == colorIndex) {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.VISIBLE);
                    String msg = context.getResources().getString(R.string.already_applied_wall);
                    overlayLayout.addView(createMessageOverlay(msg));
                } else {
                    prefs.getBoolean("SHOW_ADDS", false);
                    // ads are switched off
                    boolean shouldDisplay = false;
                    if (shouldDisplay && LauncherUtils.isNetworkConnected(context)) {
                        if (adCount >= 4) {
                            if (interstitialAd != null) {
                                interstitialAd.loadAd(new AdRequest.Builder().build());
                            }
                        }
                    }
                    // A new task each time, since an AsyncTask instance can only be executed once.
                    new WallpaperApplyTask().execute();
                }
            }
        });

        // Uses the saved values loaded in onCreate; onCreate's color loop may later replace this
        // row when it preselects the saved variant.
        if (savedWallpaperNumber == wallpaperNumber && savedColorIndex == colorIndex) {
            addStatusRow(context, typeface, margin, R.drawable.right_check, context.getResources().getString(R.string.applied));
        } else {
            addStatusRow(context, typeface, margin, R.drawable.right_check, context.getResources().getString(R.string.apply));
        }

        return applyContainer;
    }

    /**
     * Bottom-anchored card with a spinner and text. With screenWidth 1080: padding 27, width 972,
     * height 486 + 194 = 680; the spinner is moved up by 90 px and the text down by 90 + margin so
     * they stack around the center.
     */
    private RelativeLayout createApplyingOverlay() {
        // Tints the status and navigation bars with the same translucent black as overlayLayout so
        // the dim looks continuous.
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");

        int padding = screenWidth / 40;
        int width = screenWidth - 4 * padding;
        int height = width / 2 + width / 5;

        RelativeLayout containerMainLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerMainLayoutLP = new RelativeLayout.LayoutParams(width, height);
        containerMainLayoutLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        containerMainLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerMainLayout.setLayoutParams(containerMainLayoutLP);

        containerMainLayout.setClickable(true);
        containerMainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.setRoundedRectBackground(containerMainLayout, backgroundColor, "FFFFFF", padding / 5, 0);

        ProgressBar applyingProgress = new ProgressBar(context);
        RelativeLayout.LayoutParams applyingProgressLP = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
        applyingProgressLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        // MULTIPLY tints the spinner toward textColor so it stays visible on both palettes.
        applyingProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#" + textColor), PorterDuff.Mode.MULTIPLY);
        applyingProgress.setLayoutParams(applyingProgressLP);
        applyingProgress.setY(-screenWidth / 12);
        containerMainLayout.addView(applyingProgress);

        TextView applyingTextView = new TextView(context);
        RelativeLayout.LayoutParams applyingTextViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        applyingTextViewLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        applyingTextView.setLayoutParams(applyingTextViewLP);
        applyingTextView.setText(context.getResources().getString(R.string.applying_wallpaper));
        applyingTextView.setTextColor(Color.parseColor("#" + textColor));
        applyingTextView.setGravity(Gravity.CENTER);
        applyingTextView.setTextSize(16);
        applyingTextView.setY(screenWidth / 12 + margin);
        containerMainLayout.addView(applyingTextView);

        return containerMainLayout;
    }

    /**
     * Appends an icon and text row into applyContainer. Every caller clears applyContainer first
     * except createApplyButton, which adds into a fresh container, so only one row is present.
     */
    private void addStatusRow(Context context, Typeface typeface, int margin, int statusIcon, String statusText) {
        LinearLayout statusLayout = new LinearLayout(context);
        statusLayout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        statusLayout.setOrientation(LinearLayout.HORIZONTAL);
        statusLayout.setGravity(Gravity.CENTER);
        applyContainer.addView(statusLayout);

        ImageView statusImageView = new ImageView(context);
        // Icon is 3 * margin per side, e.g. 54 px when margin is 18.
        RelativeLayout.LayoutParams statusImageViewLP = new RelativeLayout.LayoutParams(3 * margin, 3 * margin);
        statusImageViewLP.addRule(RelativeLayout.CENTER_VERTICAL);
        statusImageView.setLayoutParams(statusImageViewLP);
        statusImageView.setImageResource(statusIcon);
        statusImageView.setColorFilter(Color.parseColor("#" + accentColor));
        statusLayout.addView(statusImageView);

        TextView statusTextView = new TextView(context);
        RelativeLayout.LayoutParams statusTextViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        statusTextViewLP.setMargins(margin / 2, 0, 0, 0);
        statusTextView.setLayoutParams(statusTextViewLP);
        statusTextView.setText(statusText);
        statusTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(statusTextView, 12, fontSize, textColor, typeface, Typeface.BOLD);
        statusLayout.addView(statusTextView);

    }

    /**
     * Header height is screenWidth / 8 (135 px at 1080); the back icon is a square of that size
     * with a quarter of it as padding on each side.
     */
    private void addHeader(Context context, LinearLayout container) {
        int headerHeight = screenWidth / 8;

        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headerHeight));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(headerLayout);

        int padding = headerHeight / 4;
        ImageView backImageView = new ImageView(context);
        backImageView.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        backImageView.setPadding(padding, padding, padding, padding);
        backImageView.setImageResource(R.drawable.ic_back);
        backImageView.setColorFilter(Color.parseColor("#" + accentColor));
        headerLayout.addView(backImageView);

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen without touching the wallpaper or preferences.
                activity.finish();
            }
        });

        TextView headerTextView = new TextView(context);
        LinearLayout.LayoutParams headerTextViewLP = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1);
        // The right margin equals the back icon width, so the weighted title is centered on the
        // screen rather than in the space right of the icon.
        headerTextViewLP.setMargins(0, 0, headerHeight, 0);
        headerTextView.setLayoutParams(headerTextViewLP);
        headerTextView.setText(heading);
        LauncherUtils.styleTextView(headerTextView, 18, fontSize, textColor, typeface, Typeface.BOLD);
        headerTextView.setGravity(Gravity.CENTER);
        headerLayout.addView(headerTextView);

        addDivider(container, context);
    }

    /**
     * Builds the wallpaper view at preview size for wallpaperNumber and the given variant, keeps
     * its color list, rounds it into a bitmap and shows it centered on a translucent strip as wide
     * as the screen. Callers clear the container first so previews do not stack.
     */
    private void addPreview(String themeColor, RelativeLayout container, int width, int height, int colorIndex) {

        RelativeLayout fullView = new RelativeLayout(context);
        fullView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, height));
        fullView.setBackgroundColor(Color.parseColor("#B3000000"));
        container.addView(fullView);

        // This view is only rasterized into a bitmap and is never added to the layout itself.
        ThemedLayout paintView = androidx.activity.WallpaperFactory.build(wallpaperNumber, context, width, height, activity, colorIndex);
        paintView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        paintView.setBackgroundColor(Color.TRANSPARENT);
        // Refreshed on every call; onCreate depends on the first call having set it before it
        // checks the list size.
        colorList = paintView.getPossibleColorList();

        Bitmap viewBitmap = createRoundedBitmap(paintView, width, height);
        IconFrameView roundedView = new IconFrameView(context, width, height, viewBitmap);
        RelativeLayout.LayoutParams roundedViewLP = new RelativeLayout.LayoutParams(width, height);
        roundedViewLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        roundedView.setLayoutParams(roundedViewLP);
        roundedView.setBackgroundColor(Color.TRANSPARENT);
        fullView.addView(roundedView);

    }

    /**
     * Bottom-anchored card with a message and an OK button. With width 972: buttonWidth 121,
     * height 486, button 365 x 121, placed at x = 486 - 182 = 304 so it is centered, and y = 486 -
     * 121 - 81 = 284.
     */
    private RelativeLayout createMessageOverlay(String msg) {
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int padding = screenWidth / 40;
        int width = screenWidth - 4 * padding;
        int buttonWidth = width / 8;

        int height = width / 2;
        RelativeLayout containerMainLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerMainLayoutLP = new RelativeLayout.LayoutParams(width, height);
        containerMainLayoutLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        containerMainLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerMainLayout.setLayoutParams(containerMainLayoutLP);

        containerMainLayout.setClickable(true);
        containerMainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.setRoundedRectBackground(containerMainLayout, backgroundColor, "FFFFFF", padding / 5, 0);

        TextView statusTextView = new TextView(context);
        RelativeLayout.LayoutParams statusTextViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        statusTextViewLP.setMargins(2 * padding, 4 * padding, 2 * padding, padding);
        statusTextView.setLayoutParams(statusTextViewLP);
        statusTextView.setText(msg);
        statusTextView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(statusTextView, 16, fontSize, textColor, typeface, Typeface.BOLD);
        // Lets long translated messages wrap onto as many lines as needed.
        statusTextView.setMaxLines(Integer.MAX_VALUE);
        containerMainLayout.addView(statusTextView);

        TextView okTextView = new TextView(context);
        okTextView.setLayoutParams(new RelativeLayout.LayoutParams(width / 2 - buttonWidth, buttonWidth));
        okTextView.setText(context.getResources().getString(R.string.ok));
        okTextView.setGravity(Gravity.CENTER);
        okTextView.setBackgroundResource(R.drawable.rounded_corner_green);
        okTextView.setY(width / 2 - buttonWidth - 3 * padding);
        okTextView.setX(width / 2 - (width / 2 - buttonWidth) / 2);
        LauncherUtils.styleTextView(okTextView, 15, fontSize, textColor, typeface, Typeface.BOLD);
        containerMainLayout.addView(okTextView);

        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the card and returns the system bars to the screen background color.
                if (overlayLayout != null) {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.GONE);
                    LauncherUtils.setSystemBarColors(activity, backgroundColor, backgroundColor);
                }
                // At 4 or more a loaded interstitial is shown and the stored count reset to 0;
                // below 4 the count is raised by one and stored.
                if (adCount >= 4) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        prefs.edit().putInt("SHOW_ADS_OTH_ACT_VISI", 0).apply();
                    }
                } else {
                    adCount++;
                    prefs.edit().putInt("SHOW_ADS_OTH_ACT_VISI", adCount).apply();
                }
                // After a wallpaper change, confirming the message also leaves the screen.
                if (AppConstants.wallpaperChanged)
                    activity.finish();
            }
        });

        return containerMainLayout;
    }

    /**
     * Unlock confirmation card with a cancel and a watch button side by side. With screenWidth
     * 1080: padding 27, width 972, buttonWidth 121, height 486 + 243 + 108 = 837.
     */
    private RelativeLayout createConfirmOverlay(Context context, Activity activity, int screenWidth, Typeface typeface, int wallpaperCol, SharedPreferences prefs) {
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int padding = screenWidth / 40;
        int width = screenWidth - 4 * padding;
        int buttonWidth = width / 8;

        int height = width / 2 + width / 4 + 4 * padding;
        RelativeLayout containerMainLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerMainLayoutLP = new RelativeLayout.LayoutParams(width, height);
        containerMainLayoutLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        containerMainLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerMainLayout.setLayoutParams(containerMainLayoutLP);
        containerMainLayout.setClickable(true);
        // Unlike the other cards this one uses a plain white background in both palettes.
        containerMainLayout.setBackgroundColor(Color.WHITE);

        TextView unlockTitleTextView = new TextView(context);
        RelativeLayout.LayoutParams unlockTitleTextViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        unlockTitleTextViewLP.setMargins(padding, 2 * padding, padding, padding);
        unlockTitleTextView.setLayoutParams(unlockTitleTextViewLP);
        unlockTitleTextView.setText(context.getResources().getString(R.string.unlock_wallpaper_color));
        unlockTitleTextView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(unlockTitleTextView, 16, fontSize, textColor, typeface, Typeface.BOLD);
        containerMainLayout.addView(unlockTitleTextView);

        TextView msgTextView = new TextView(context);
        RelativeLayout.LayoutParams msgTextViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        msgTextViewLP.setMargins(4 * padding, 8 * padding, 4 * padding, padding);
        msgTextView.setLayoutParams(msgTextViewLP);
        msgTextView.setText(context.getResources().getString(R.string.applywallpaper));
        LauncherUtils.styleTextView(msgTextView, 15, fontSize, textColor, typeface, Typeface.NORMAL);
        containerMainLayout.addView(msgTextView);

        msgTextView.setMaxLines(Integer.MAX_VALUE);

        TextView laterTextView = new TextView(context);
        laterTextView.setLayoutParams(new RelativeLayout.LayoutParams(width / 2 - buttonWidth, buttonWidth));
        laterTextView.setText(context.getResources().getString(R.string.cancel));
        laterTextView.setGravity(Gravity.CENTER);
        laterTextView.setBackgroundResource(R.drawable.rounded_corner);
        laterTextView.setY(height - buttonWidth - 2 * padding);
        // Works out to buttonWidth - padding (121 - 27 = 94), so the cancel button ends padding
        // pixels left of the center line.
        laterTextView.setX(width / 2 - (width / 2 - buttonWidth) - padding);
        LauncherUtils.styleTextView(laterTextView, 15, fontSize, textColor, typeface, Typeface.NORMAL);
        containerMainLayout.addView(laterTextView);

        laterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overlayLayout != null) {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.GONE);
                }
                LauncherUtils.setSystemBarColors(activity, backgroundColor, backgroundColor);
            }
        });

        TextView updateTextView = new TextView(context);
        updateTextView.setLayoutParams(new RelativeLayout.LayoutParams(width / 2 - buttonWidth, buttonWidth));
        updateTextView.setText(context.getResources().getString(R.string.watch));
        updateTextView.setGravity(Gravity.CENTER);
        updateTextView.setBackgroundResource(R.drawable.rounded_corner_green);
        updateTextView.setY(height - buttonWidth - 2 * padding);
        // Starts padding pixels right of the center, mirroring the cancel button and leaving a 2 *
        // padding gap between them.
        updateTextView.setX(width / 2 + padding);
        LauncherUtils.styleTextView(updateTextView, 15, fontSize, textColor, typeface, Typeface.BOLD);
        containerMainLayout.addView(updateTextView);

        updateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watch button goes straight to unlocking; nothing else is shown first.
                unlockWallpaper();
            }
        });

        return containerMainLayout;
    }

    /**
     * Loads preferences, screen size, font and palette, and colors the system bars.
     * requestWindowFeature must run before setContentView, which is why onCreate calls this first;
     * it also uses the activity field, so onCreate sets that field before the call.
     */
    private void setupTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = this.getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Every size in this screen derives from margin or screenWidth, so they scale with the
        // display.
        margin = screenWidth / 60;

        themeColor = prefs.getString("THEME_COLOR", "000000");

        String fontName = prefs.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");

        // The font is loaded from the asset path stored in preferences, with a bundled font as the
        // default.
        typeface = Typeface.createFromAsset(this.getAssets(), fontName);
        fontSize = prefs.getInt("FONT_SIZE", 10);

        // setting theme variables and read basic theme variables

        LauncherUtils.applyLanguage(activity, AppPrefs.instance);

        // Dark palette when the dark theme flag is on, light palette otherwise.
        if (prefs.getBoolean(AppConstants.DARK_THEME, false)) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            accentColor = "D3D3D3";
            panelColor = "282828";
            darkTheme = true;
        } else {
            // these are the colors of the screen
            backgroundColor = "FFFFFF";
            textColor = "000000";
            accentColor = "000000";
            panelColor = "E8E8E8";
            darkTheme = false;
        }

        // On M and above the light bar flags are ORed into the existing ones only for the light
        // palette, giving dark icons on the white bars; the light navigation flag needs O or
        // above. Lollipop only gets the bar colors.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();

            if (!darkTheme) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }

            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
        }
    }

    /**
     * Marks the wallpaper unlocked in TAB_WALLPAPER by its number, hides the cover over the color
     * list, raises AppConstants.wallpaperUnlocked (reset to false in onCreate) and replaces the
     * confirm card with a message. It is only reached from the confirm card, which only
     * lockOverlay's listener opens, so lockOverlay exists here.
     */
    private void unlockWallpaper() {
        AppDatabase themeDatabase = AppDatabase.getInstance();
        ContentValues values = new ContentValues();
        values.put("IS_WALLPAPER_LOCKED", "NO");
        themeDatabase.db.update("TAB_WALLPAPER", values, "WALLPAPER_NO = ?", new String[]{String.valueOf(wallpaperNumber)});

        lockOverlay.setVisibility(View.GONE);
        AppConstants.wallpaperUnlocked = true;

        overlayLayout.removeAllViews();
        overlayLayout.setVisibility(View.VISIBLE);
        String msg = context.getResources().getString(R.string.wallpaper_unlocked);
        overlayLayout.addView(createMessageOverlay(msg));
    }

    /**
     * Makes the tapped variant the current one: exactly one item is flagged selected, the preview
     * is rebuilt for that variant, the status row shows Applied only if this variant and wallpaper
     * match the saved ones, and the adapter redraws the list.
     */
    @Override
    public void onColorClick(View view, int position) {
        colorIndex = position;

        for (int i = 0; i < colorItems.size(); i++) {
            if (i == position) {
                colorItems.get(i).selected = true;
            } else {
                colorItems.get(i).selected = false;
            }
        }

        previewContainer.removeAllViews();
        addPreview(themeColor, previewContainer, previewWidth, previewHeight, colorIndex);

        if (savedWallpaperNumber == wallpaperNumber && savedColorIndex == colorIndex) {
            applyContainer.removeAllViews();
            addStatusRow(context, typeface, margin, R.drawable.right_check, context.getResources().getString(R.string.applied));
        } else {
            applyContainer.removeAllViews();
            addStatusRow(context, typeface, margin, R.drawable.right_check, context.getResources().getString(R.string.apply));
        }

        colorAdapter.notifyDataSetChanged();

    }

    /**
     * Runs an apply. onPreExecute on the UI thread shows the progress card and sets applying;
     * doInBackground saves and renders; onPostExecute switches the button to Applied and shows the
     * result message.
     */
    private class WallpaperApplyTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            overlayLayout.removeAllViews();
            overlayLayout.setVisibility(View.VISIBLE);
            overlayLayout.addView(createApplyingOverlay());

            applying = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                applyWallpaper(context);
                // Keeps the progress card on screen for three more seconds after applyWallpaper
                // returns.
                Thread.sleep(3000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The progress card is removed but the overlay stays visible, since the result message
            // goes into it next.
            overlayLayout.removeAllViews();
            overlayLayout.setVisibility(View.VISIBLE);

            applyContainer.removeAllViews();
            addStatusRow(context, typeface, margin, R.drawable.right_check, context.getResources().getString(R.string.applied));

            String msg = context.getResources().getString(R.string.wallpaper_applied);
            overlayLayout.addView(createMessageOverlay(msg));

            applying = false;
        }

    }

    /**
     * While applying, back does nothing. With a card showing, back closes it, restores bar colors
     * and also leaves the screen if a wallpaper was changed; otherwise the default back behavior
     * runs.
     */
    @Override
    public void onBackPressed() {
        if (!applying) {
            if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
                overlayLayout.removeAllViews();
                overlayLayout.setVisibility(View.GONE);
                LauncherUtils.setSystemBarColors(activity, backgroundColor, backgroundColor);
                if (AppConstants.wallpaperChanged)
                    activity.finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Builds the screen top to bottom. The order matters: setupTheme runs before setContentView,
     * addPreview fills colorList before its size is checked, and createApplyButton creates
     * applyContainer before the color loop may rewrite its status row.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        activity = this;

        setupTheme();

        heading = getIntent().getStringExtra("heading");
        // Falls back to wallpaper 1 when the extra is missing.
        wallpaperNumber = getIntent().getIntExtra("wallpaperNumber", 1);
        String isLocked = getIntent().getStringExtra("isWallpaperLocked");

        AppConstants.wallpaperUnlocked = false;
        // Only the exact string "YES" locks the screen; a missing extra or any other value leaves
        // it unlocked.
        if ("YES".equals(isLocked)) {
            locked = true;
        } else {
            locked = false;
            prefs.getBoolean("SHOW_ADDS", false);
            // ads are switched off
            boolean shouldDisplay = false;
            if (shouldDisplay) {
                adCount = prefs.getInt("SHOW_ADS_OTH_ACT_VISI", 0);
                if (adCount >= 4) {
                    interstitialAd = new InterstitialAd(context);
                    if (prefs.getBoolean("SHOW_TEST_ADDS", false)) {
                        interstitialAd.setAdUnitId(context.getResources().getString(R.string.ads_interstitial_id_test));
                    } else {
                        interstitialAd.setAdUnitId(context.getResources().getString(R.string.ads_interstitial_id));
                    }
                }
            }
        }

        String themeColor = prefs.getString("THEME_COLOR", "000000");
        // Defaults 4 and 0 match those read again by the apply button's click handler.
        savedWallpaperNumber = prefs.getInt("WALLPAPER_NUMBER", 4);
        savedColorIndex = prefs.getInt("WALLPAPER_COLOR_INDEX", 0);

        RelativeLayout mainRl = new RelativeLayout(context);
        mainRl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(mainRl);

        LinearLayout screenMainLayout = new LinearLayout(context);
        screenMainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        screenMainLayout.setOrientation(LinearLayout.VERTICAL);
        screenMainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        mainRl.addView(screenMainLayout);

        // Added after screenMainLayout so it draws on top; being clickable it stops touches from
        // reaching the content below while visible. It starts hidden.
        overlayLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams overlayLayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(overlayLayoutLP);
        overlayLayout.setBackgroundColor(Color.parseColor("#D9000000"));
        overlayLayout.setClickable(true);
        mainRl.addView(overlayLayout);
        overlayLayout.setVisibility(View.GONE);

        addHeader(context, screenMainLayout);

        ScrollView screenScrollView = new ScrollView(context);
        LinearLayout.LayoutParams screenScrollViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        screenScrollView.setLayoutParams(screenScrollViewLP);
        screenMainLayout.addView(screenScrollView);

        LinearLayout scrollVerticalLayout = new LinearLayout(context);
        scrollVerticalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollVerticalLayout.setOrientation(LinearLayout.VERTICAL);
        scrollVerticalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        screenScrollView.addView(scrollVerticalLayout);

        // Preview is 55% of screen width and 55% of screen height plus one and a half navigation
        // bars: with height 2000 and a 126 px bar, 55 * (2000 + 189) / 100 = 1203.
        previewWidth = 55 * screenWidth / 100;
        previewHeight = 55 * (screenHeight + 3 * LauncherUtils.getNavigationBarHeight(context) / 2) / 100;

        previewContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams previewContainerLP = new RelativeLayout.LayoutParams(screenWidth, previewHeight);
        previewContainer.setLayoutParams(previewContainerLP);
        scrollVerticalLayout.addView(previewContainer);

        // First preview uses colorIndex 0; the loop below redraws it if the saved variant of this
        // wallpaper differs.
        addPreview(themeColor, previewContainer, previewWidth, previewHeight, colorIndex);

        LinearLayout menuWrapperLinearLayout = new LinearLayout(context);
        menuWrapperLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 11 * margin));
        menuWrapperLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuWrapperLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        scrollVerticalLayout.addView(menuWrapperLinearLayout);

        TextView titleTextView = new TextView(context);
        LinearLayout.LayoutParams titleTextViewLP = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        titleTextViewLP.setMargins(2 * margin, margin, margin, margin);
        titleTextView.setLayoutParams(titleTextViewLP);
        LauncherUtils.styleTextView(titleTextView, 17, fontSize, textColor, typeface, Typeface.BOLD);
        titleTextView.setPadding(margin, margin, margin, margin);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView.setText(context.getResources().getString(R.string.wallpaper) + " " + wallpaperNumber);
        menuWrapperLinearLayout.addView(titleTextView);

        // The apply button is a third of the screen wide and 6 * margin tall.
        menuWrapperLinearLayout.addView(createApplyButton(context, typeface, margin, screenWidth, screenWidth / 3, 6 * margin));

        addDivider(scrollVerticalLayout, context);

        // A wallpaper with a single variant gets no color section, and colorItems stays null.
        if (colorList.size() > 1) {
            colorItems = new ArrayList<>();
            for (int i = 0; i < colorList.size(); i++) {
                ThemeItem wallpaperColorItem = new ThemeItem();
                wallpaperColorItem.themeNumber = wallpaperNumber;
                wallpaperColorItem.variant = i;
                // The saved variant is preselected only when this is the saved wallpaper; the
                // preview is then redrawn for it and the status row set to Applied.
                if (i == savedColorIndex && savedWallpaperNumber == wallpaperNumber) {
                    wallpaperColorItem.selected = true;
                    colorIndex = i;
                    previewContainer.removeAllViews();
                    addPreview(themeColor, previewContainer, previewWidth, previewHeight, colorIndex);
                    applyContainer.removeAllViews();
                    addStatusRow(context, typeface, margin, R.drawable.right_check, context.getResources().getString(R.string.applied));
                } else {
                    wallpaperColorItem.selected = false;
                }

                // Items are added in index order, so add(i, item) appends and item i matches
                // variant i.
                colorItems.add(i, wallpaperColorItem);
            }
            addColorSection(scrollVerticalLayout, colorItems, context.getResources().getString(R.string.color_options), wallpaperNumber);
        }

    }

}
