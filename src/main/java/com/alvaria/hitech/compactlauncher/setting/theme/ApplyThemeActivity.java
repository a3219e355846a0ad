/*
 * Shows a full-screen preview of one launcher theme, with an Apply button and a row of related
 * themes, and applies that theme when asked. onCreate picks the colour palette and starts
 * ThemeLoadTask. That task reads the font, the theme list and a WidgetBuilder theme off the main
 * thread, renders the preview bitmap, then builds the page and hides the loading view. Every
 * dialog is a view placed into the shared dim overlayLayout: each open clears it first, and each
 * close hides it and restores the bar colours. ApplyThemeTask saves THEME_NUMBER and applies the
 * theme, while isApplying keeps the back key from doing anything during the run.
 */
package com.alvaria.hitech.compactlauncher.setting.theme;

import android.app.Activity;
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
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.alvaria.hitech.compactlauncher.R;
import app.data.AppDatabase;
import app.theme.ThemeAdapter;
import app.theme2.ThemeBase;
import app.theme2.ThemeItem;
import app.util.LauncherState;
import app.util.IconFrameView;
import app.util.ThemeConfig;
import app.widget.WidgetBuilder;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.AppPrefs;
import app.util.LauncherUtils;

import java.util.ArrayList;

/**
 * Several fields are package-private because WatchAdClickListener and the rewarded-ad callbacks
 * read and set them directly instead of going through methods.
 */
public class ApplyThemeActivity extends AppCompatActivity {
    private LinearLayout applyButtonLayout;
    /**
     * The theme shown and applied here, taken from the themeNumber intent extra, or 1 when the
     * extra is absent; it is compared with appliedThemeNumber to choose the button label and to
     * block a second apply.
     */
    int themeNumber;
    /**
     * Colour strings are hex digits without the '#', set by applySystemBarColors; the code
     * prefixes '#' before each Color.parseColor call.
     */
    String textColor;
    String backgroundColor;
    private String iconColor;
    private int fontSize;
    private String dividerColor;
    private String themeCategory;
    /**
     * The theme saved under THEME_NUMBER; ThemeLoadTask reads it for the first button label and
     * the button's click handler reads it again on each tap.
     */
    private int appliedThemeNumber;
    /**
     * Filled by db.loadThemes in ThemeLoadTask; onThemeUnlocked edits one entry in place and then
     * notifies themeAdapter.
     */
    private ArrayList<ThemeItem> themeList;
    /**
     * Holds the adapter created by the latest addSection call, the one onThemeUnlocked refreshes.
     */
    private ThemeAdapter themeAdapter;
    private RelativeLayout rootLayout;
    private RelativeLayout loadingLayout;
    private ImageView lockIcon;
    private SharedPreferences preferences;
    boolean isDarkMode;
    /**
     * Set while a rewarded ad is requested so repeated Watch taps are ignored;
     * RewardedAdShowCallback clears it.
     */
    boolean isAdLoading = false;
    /**
     * While true, onBackPressed does nothing; set by ApplyThemeTask.onPreExecute and
     * WatchAdClickListener, cleared when the apply finishes or the ad show callbacks run.
     */
    boolean isApplying = false;
    private Context context;
    private Typeface typeface;
    Activity activity;
    /**
     * Full-screen dim layer created in ThemeLoadTask.onPostExecute on top of the page; it is null
     * before that, which the close handlers and onBackPressed check.
     */
    RelativeLayout overlayLayout;
    /**
     * Starts true, but onCreate assigns it before any view reads it; it decides whether the lock
     * icon shows and whether the first label reads Unlock or Apply.
     */
    private boolean isThemeLocked = true;
    /**
     * Created in onCreate only on the locked branch with SHOW_ADDS on; WatchAdClickListener loads
     * it and ThemeAdLoadCallback shows it.
     */
    RewardedAd rewardedAd;
    private InterstitialAd interstitialAd;
    /**
     * Preview rendered in ThemeLoadTask.doInBackground and handed to IconFrameView in
     * onPostExecute; it stays null if rendering throws.
     */
    private Bitmap bitmap;
    private ThemeBase themeConfig;
    int screenWidth;
    private int screenHeight;
    /**
     * One sixtieth of the screen width, for example 18 px on a 1080 px screen; most paddings,
     * margins and sizes here are multiples of it.
     */
    int unitSize;

    /**
     * Appends a titled block whose horizontal RecyclerView lists themeList through a new
     * ThemeAdapter; that adapter replaces the themeAdapter field, so a later call would leave
     * onThemeUnlocked refreshing only the newest list.
     */
    private void addSection(LinearLayout parentLayout, ArrayList<ThemeItem> themeList, String titleText, String type) {
        final LinearLayout sectionLayout = new LinearLayout(context);
        LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins in units are left 1.5, top 3, right 0 and bottom 1; with unitSize 18 that is 27,
        // 54, 0 and 18 px.
        sectionParams.setMargins(unitSize * 3 / 2, unitSize * 3, 0, unitSize);
        sectionLayout.setLayoutParams(sectionParams);
        sectionLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.addView(sectionLayout);

        final LinearLayout titleRow = new LinearLayout(context);
        titleRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        sectionLayout.addView(titleRow);

        final TextView titleTextView = new TextView(context);
        // Weight 1 lets the title take all spare width in its row.
        titleTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LauncherUtils.styleTextView(titleTextView, 16, fontSize, textColor, typeface, 1);
        titleTextView.setPadding(unitSize, unitSize, unitSize, unitSize);
        titleTextView.setText(titleText);
        titleRow.addView(titleTextView);

        final RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sectionLayout.addView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        themeAdapter = new ThemeAdapter(context, activity, themeList, screenWidth, screenHeight, AppPrefs.instance, "USER_MIGHT_LIKE_CLICK", fontSize, typeface, textColor, iconColor);
        recyclerView.setAdapter(themeAdapter);
    }

    /**
     * Renders layout into a bitmap with rounded corners and returns a copy at 70% size.
     * Bitmap.createBitmap takes width before height, so scaledHeight sets the bitmap width and
     * scaledWidth its height. createPreviewBitmap passes (width, height) in that order, so the
     * result has the screen's proportions.
     */
    private Bitmap createRoundedBitmap(RelativeLayout layout, int scaledHeight, int scaledWidth) {
        Bitmap outputBitmap = Bitmap.createBitmap(scaledHeight, scaledWidth, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(outputBitmap);
        // The layout passed in is not attached to a window, so it is measured and laid out at
        // exactly the canvas size before its drawing cache is read; without this it would have no
        // size to draw.
        layout.setDrawingCacheEnabled(true);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY);
        layout.measure(widthMeasureSpec, heightMeasureSpec);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, scaledHeight, scaledWidth);
        RectF rectF = new RectF(rect);
        // The corner radius is a twentieth of the bitmap width, divided as ints before the float
        // conversion: 1080 gives 54.
        float radius = scaledHeight / 20;
        paint.setAntiAlias(true);
        // The grey rounded rect only marks the shape. With SRC_IN, the next draw keeps the
        // layout's pixels only where this rect is opaque, so the corners come out transparent.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Bitmap drawingCache = layout.getDrawingCache();
        canvas.drawBitmap(drawingCache, rect, rect, paint);
        // Integer percentages round down, so for example 1080 x 2340 becomes 756 x 1638.
        return Bitmap.createScaledBitmap(outputBitmap, scaledHeight * 70 / 100, scaledWidth * 70 / 100, true);
    }

    /**
     * Builds the bottom card shown after a reward unlocks the theme, offering Cancel or Apply. For
     * a 1080 px screen the sizes are margin 27, width 972, boxWidth 486, boxHeight 680 (486 + 194)
     * and buttons 365 x 121.
     */
    private RelativeLayout buildUnlockDialog() {
        // The bars take the overlay's dim colour so the screen looks uniformly dimmed; every close
        // path sets them back to backgroundColor.
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int margin = screenWidth / 40;
        int width = screenWidth - (margin * 4);
        int boxWidth = width / 2;
        int boxHeight = boxWidth + (width / 5);
        int buttonHeight = width / 8;
        int buttonWidth = boxWidth - buttonHeight;
        RelativeLayout dialogLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(width, boxHeight);
        dialogParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dialogLayout.setLayoutParams(dialogParams);
        dialogLayout.setClickable(true);
        dialogLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.setRoundedRectBackground(dialogLayout, backgroundColor, "FFFFFF", margin / 5, 0);

        LinearLayout contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(width, boxHeight);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.addView(contentLayout);
        // setY before layout acts as a downward shift here, moving the text column two margins
        // below the card top.
        contentLayout.setY(margin * 2);

        TextView dialogTitle = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(margin * 2, 0, margin * 2, margin);
        dialogTitle.setLayoutParams(titleParams);
        dialogTitle.setText(context.getResources().getString(R.string.theme_unlocked));
        dialogTitle.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(dialogTitle, 15, fontSize, textColor, typeface, 1);
        dialogTitle.setMaxLines(Integer.MAX_VALUE);
        contentLayout.addView(dialogTitle);

        TextView dialogText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(margin * 2, margin * 2, margin * 2, margin);
        dialogText.setLayoutParams(textParams);
        dialogText.setText(context.getResources().getString(R.string.want_to_apply));
        dialogText.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(dialogText, 15, fontSize, textColor, typeface, 1);
        dialogText.setMaxLines(Integer.MAX_VALUE);
        contentLayout.addView(dialogText);

        final TextView cancelButton = new TextView(context);
        cancelButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        cancelButton.setText(context.getResources().getString(R.string.cancel));
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setBackgroundResource(R.drawable.rounded_corner);
        // The buttons sit symmetrically about the card centre with a gap of two margins between
        // them: at 1080 px, Cancel is at x 94 and Apply at x 513, both at y 505 (680 - 121 - 54),
        // leaving 94 px at each side.
        cancelButton.setY(boxHeight - buttonHeight - (margin * 2));
        cancelButton.setX(boxWidth - buttonWidth - margin);
        LauncherUtils.styleTextView(cancelButton, 15, fontSize, textColor, typeface, 0);
        dialogLayout.addView(cancelButton);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overlayLayout != null) {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.GONE);
                }
                LauncherUtils.setSystemBarColors(activity, backgroundColor, backgroundColor);
            }
        });

        final TextView applyButton = new TextView(context);
        applyButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        applyButton.setText(context.getResources().getString(R.string.apply));
        applyButton.setGravity(Gravity.CENTER);
        applyButton.setBackgroundResource(R.drawable.rounded_corner_green);
        applyButton.setY(boxHeight - buttonHeight - (margin * 2));
        applyButton.setX(boxWidth + margin);
        LauncherUtils.styleTextView(applyButton, 15, fontSize, textColor, typeface, 1);
        dialogLayout.addView(applyButton);
        applyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ApplyThemeTask.onPreExecute replaces this card with the applying dialog, so
                // nothing here needs to close it.
                new ApplyThemeTask().execute();
            }
        });

        return dialogLayout;
    }

    /**
     * Builds the progress card shown while ApplyThemeTask runs. It has no buttons, and isApplying
     * makes the back key ignore it, so only the task's onPostExecute replaces it.
     */
    private RelativeLayout buildApplyingDialog() {
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int margin = screenWidth / 40;
        int width = screenWidth - (margin * 4);
        // Same height as the unlock card: 486 + 194 = 680 px on a 1080 px screen.
        int boxHeight = (width / 2) + (width / 5);
        RelativeLayout dialogLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(width, boxHeight);
        dialogParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dialogLayout.setLayoutParams(dialogParams);
        dialogLayout.setClickable(true);
        dialogLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.setRoundedRectBackground(dialogLayout, backgroundColor, "FFFFFF", margin / 5, 0);

        ProgressBar progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // MULTIPLY tints the spinner drawable with the text colour so it reads on either palette.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#" + textColor), PorterDuff.Mode.MULTIPLY);
        progressBar.setLayoutParams(progressParams);
        // The spinner, a sixth of the width square (180 px at 1080), is shifted up by a twelfth of
        // the width. The label below is shifted down by that much plus one unit, so both stay near
        // the centre without overlapping.
        progressBar.setY((-screenWidth) / 12);
        dialogLayout.addView(progressBar);

        TextView statusText = new TextView(context);
        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        statusText.setLayoutParams(statusParams);
        statusText.setText(context.getResources().getString(R.string.applying_theme));
        statusText.setTextColor(Color.parseColor("#" + textColor));
        statusText.setGravity(Gravity.CENTER);
        statusText.setTextSize(16);
        statusText.setY((screenWidth / 12) + unitSize);
        dialogLayout.addView(statusText);

        return dialogLayout;
    }

    /**
     * Adds an icon-and-label row to applyButtonLayout, so buildThemeButton must have created that
     * field first. To change the label, callers clear the layout with removeAllViews and call this
     * again. The icon is three units square, 54 px at unit 18, and both the icon and the label are
     * forced to white on the green button.
     */
    private void addOptionRow(Context context, Typeface typeface, int unitSize, int drawableId, String txt) {
        LinearLayout optionLayout = new LinearLayout(context);
        optionLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        optionLayout.setOrientation(LinearLayout.HORIZONTAL);
        optionLayout.setGravity(Gravity.CENTER);
        applyButtonLayout.addView(optionLayout);

        ImageView optionIcon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(unitSize * 3, unitSize * 3);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        optionIcon.setLayoutParams(iconParams);
        optionIcon.setImageResource(drawableId);
        optionIcon.setColorFilter(Color.parseColor("#ffffff"));
        optionLayout.addView(optionIcon);

        TextView optionText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textParams.setMargins(unitSize / 2, 0, 0, 0);
        optionText.setLayoutParams(textParams);
        optionText.setText(txt);
        optionText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(optionText, 12, fontSize, "ffffff", typeface, 1);
        optionLayout.addView(optionText);
    }

    /**
     * Renders the theme's home screen at full screen size as the preview bitmap. Most sizes are
     * percentages chained from the width: iconSz is config.textSize percent of the width, cardSz
     * and dialogHalf are percentages of iconSz, and dockHeight, dialogW and margin are percentages
     * of cardSz. createRoundedBitmap then rounds the corners and scales the result to 70%.
     */
    private Bitmap createPreviewBitmap(int width, int height, ThemeBase config) {
        int unit = width / 60;
        // The font comes from the asset path the theme config names, not from the user's
        // SELECTED_TYPEFACE setting.
        Typeface customTypeface = Typeface.createFromAsset(context.getAssets(), config.fontPath);
        int statusBarH = unit * 8;
        // statusBarH is 8 units plus a fifth of the width, for example 144 + 216 = 360 on a 1080
        // px screen; it becomes builder.dockHeight and the dock layout's height.
        statusBarH += width / 5;
        // Each step rounds down; for example, with width 1080, config.textSize 15 and
        // config.maxWidth 80, iconSz is 162 and cardSz 129.
        int iconSz = (width * config.textSize) / 100;
        int iconPad = (width * config.iconPadding) / 100;
        int cardSz = (iconSz * config.maxWidth) / 100;
        int dialogHalf = (iconSz * config.maxHeight) / 100;
        int dockHeight = (cardSz * config.labelSize) / 100;
        int dialogW = (cardSz * config.iconSize) / 100;
        int margin = (cardSz * config.spacing) / 100;

        ThemeConfig builder = new ThemeConfig();
        builder.width = width;
        builder.height = height;
        builder.margin = unit;
        // The text size comes from AppPrefs.getFontSize, not from config.textSize, which only
        // feeds iconSz above.
        builder.textSize = AppPrefs.instance.getFontSize();
        builder.iconPadding = iconPad;
        builder.iconShape = config.iconShape;
        builder.maxWidth = cardSz;
        builder.maxHeight = dialogHalf;
        builder.labelSize = dockHeight;
        builder.iconSize = dialogW;
        builder.spacing = margin;
        builder.textColor = config.textColor;
        builder.accentColor = config.accentColor;
        builder.color = config.color;
        builder.themeColor = config.color;
        // The wallpaper settings come from AppPrefs, so the preview shows the user's current
        // wallpaper rather than one taken from the theme.
        builder.wallpaper = AppPrefs.instance.getWallpaperNumber();
        builder.wallpaperColorIndex = AppPrefs.instance.getWallpaperColorIndex();
        builder.itemWidth = config.itemWidth;
        builder.itemSpacing = config.itemSpacing;
        builder.gridGap = config.gridGap;
        builder.typeface = customTypeface;
        builder.isPreview = true;
        builder.dockHeight = statusBarH;

        // The theme reads the sizes and colours from the config and keeps it for building its
        // layout below.
        config.setConfig(builder);

        // Dock-list themes get a bar of height statusBarH holding an upward arrow (the down-arrow
        // image rotated 180 degrees), which buildContent receives; other themes pass null.
        if (config.listType.equals("THEME_APP_LIST_TYPE_DOCK")) {
            RelativeLayout dockLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams dockParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarH);
            dockLayout.setLayoutParams(dockParams);
            dockParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ImageView expandIcon = new ImageView(context);
            RelativeLayout.LayoutParams expandParams = new RelativeLayout.LayoutParams(unit * 2, unit * 2);
            expandParams.setMargins(0, unit * 3, 0, 0);
            expandParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            expandParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            expandIcon.setLayoutParams(expandParams);
            expandIcon.setImageResource(R.drawable.arrow_down);
            expandIcon.setRotation(180);
            dockLayout.addView(expandIcon);
            return createRoundedBitmap(config.buildContent(dockLayout), width, height);
        }
        return createRoundedBitmap(config.buildContent(null), width, height);
    }

    /**
     * Creates the green button into the applyButtonLayout field and picks its first label: Applied
     * when this theme is the saved one, else Unlock when locked, else Apply. ThemeLoadTask calls
     * it with margin equal to unitSize and a size of a third of the width by six units, 360 x 108
     * px at 1080.
     */
    private LinearLayout buildThemeButton(Context context, Typeface typeface, int margin, int screenWidth, int buttonWidth, int buttonHeight) {
        applyButtonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        layoutParams.setMargins(margin, margin, margin * 2, margin);
        applyButtonLayout.setLayoutParams(layoutParams);
        applyButtonLayout.setGravity(Gravity.CENTER);
        applyButtonLayout.setBackgroundResource(R.drawable.rounded_corner_green);
        applyButtonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // THEME_NUMBER is read again on every tap, so a theme applied earlier in this
                // session triggers the already-applied dialog.
                appliedThemeNumber = preferences.getInt("THEME_NUMBER", 1);
                // Unlocking through a rewarded ad is switched off, so the locked branch never runs.
                boolean themeLocked = isThemeLocked && false;
                // This check comes before the network check, so an applied theme is reported even
                // when offline.
                if (appliedThemeNumber == themeNumber) {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.VISIBLE);
                    overlayLayout.addView(buildAlreadyAppliedDialog());
                    return;
                }
                // Without a connection, neither ads nor applying start; only the
                // connect-to-internet message is shown.
                if (LauncherUtils.isNetworkConnected(context)) {
                    if (themeLocked) {
                        if (preferences.getBoolean("SHOW_ADDS", false)) {
                            overlayLayout.removeAllViews();
                            overlayLayout.setVisibility(View.VISIBLE);
                            overlayLayout.addView(buildWatchAdDialog(context, activity, screenWidth, ApplyThemeActivity.this.typeface, themeNumber, preferences));
                        } else {
                            new ApplyThemeTask().execute();
                            AppDatabase dbh = AppDatabase.getInstance();
                            dbh.unlockTheme(themeNumber);
                        }
                    } else {
                        if (preferences.getBoolean("SHOW_ADDS", false)) {
                            // The interstitial object is made at most once, reusing the one from
                            // onCreate when ads were on there, but a fresh ad is requested on
                            // every tap.
                            if (interstitialAd == null) {
                                interstitialAd = new InterstitialAd(context);
                                if (preferences.getBoolean("SHOW_TEST_ADDS", false)) {
                                    interstitialAd.setAdUnitId(context.getResources().getString(R.string.ads_interstitial_id_test));
                                } else {
                                    interstitialAd.setAdUnitId(context.getResources().getString(R.string.ads_interstitial_id));
                                }
                            }
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                        // ApplyThemeTask waits 3 s instead of 0.5 s whenever interstitialAd is
                        // set, so the request above has at least that long to finish before the
                        // result dialog's OK checks isLoaded.
                        new ApplyThemeTask().execute();
                    }
                } else {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.VISIBLE);
                    overlayLayout.addView(buildMessageDialog(context.getResources().getString(R.string.connectToInternet)));
                }
            }
        });
        // appliedThemeNumber here is the value ThemeLoadTask read, matching the state when the
        // page was built.
        if (appliedThemeNumber == themeNumber) {
            addOptionRow(context, typeface, margin, R.drawable.right_check, context.getResources().getString(R.string.applied));
        } else {
            if (isThemeLocked) {
                addOptionRow(context, typeface, margin, R.drawable.ic_lock, context.getResources().getString(R.string.unlock));
            } else {
                addOptionRow(context, typeface, margin, R.drawable.right_check, context.getResources().getString(R.string.apply));
            }
        }
        return applyButtonLayout;
    }

    /**
     * Adds a header row one eighth of the screen width tall (135 px at 1080): a back icon that
     * finishes the activity, a centred title, then a divider.
     */
    private void addHeader(Context context, LinearLayout parentLayout) {
        int height = screenWidth / 8;
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout.addView(headerLayout);

        // Padding of a quarter of the height on each side leaves the glyph about half the icon's
        // size, 69 of 135 px.
        int iconPadding = height / 4;
        final ImageView backIcon = new ImageView(context);
        backIcon.setLayoutParams(new LinearLayout.LayoutParams(height, height));
        backIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        backIcon.setImageResource(R.drawable.ic_back);
        backIcon.setColorFilter(Color.parseColor("#" + iconColor));
        headerLayout.addView(backIcon);
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        TextView headerTitle = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(screenWidth, height, 1);
        // The right margin equals the back icon's width, so the title centres on the screen rather
        // than on the space after the icon.
        titleParams.setMargins(0, 0, height, 0);
        headerTitle.setLayoutParams(titleParams);
        headerTitle.setText(context.getResources().getString(R.string.applytheme));
        LauncherUtils.styleTextView(headerTitle, 18, fontSize, textColor, typeface, 1);
        headerTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        headerLayout.addView(headerTitle);

        addDivider(parentLayout, context);
    }

    /**
     * Bottom card with a single OK that tells the user this theme is already applied; OK only
     * hides the overlay and restores the bar colours. The card is width by boxWidth, 972 x 486 px
     * at 1080.
     */
    private RelativeLayout buildAlreadyAppliedDialog() {
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int margin = screenWidth / 40;
        int width = screenWidth - (margin * 4);
        int boxWidth = width / 2;
        int buttonHeight = width / 8;
        int buttonWidth = boxWidth - buttonHeight;
        RelativeLayout dialogLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(width, boxWidth);
        dialogParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dialogLayout.setLayoutParams(dialogParams);
        dialogLayout.setClickable(true);
        dialogLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.setRoundedRectBackground(dialogLayout, backgroundColor, "FFFFFF", margin / 5, 0);

        TextView messageText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(margin * 2, margin * 4, margin * 2, margin);
        messageText.setLayoutParams(textParams);
        messageText.setText(context.getResources().getString(R.string.already_applied));
        messageText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(messageText, 16, fontSize, textColor, typeface, 1);
        messageText.setMaxLines(Integer.MAX_VALUE);
        dialogLayout.addView(messageText);

        final TextView okButton = new TextView(context);
        okButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        okButton.setText(context.getResources().getString(R.string.ok));
        okButton.setGravity(Gravity.CENTER);
        okButton.setBackgroundResource(R.drawable.rounded_corner_green);
        // At 1080 px, OK sits at x 486 - 182 = 304, which centres its 365 px width, and at y 365 -
        // 81 = 284, leaving 81 px below it in the 486 px card.
        okButton.setY(buttonWidth - (margin * 3));
        okButton.setX(boxWidth - (buttonWidth / 2));
        LauncherUtils.styleTextView(okButton, 15, fontSize, textColor, typeface, 1);
        dialogLayout.addView(okButton);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overlayLayout != null) {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.GONE);
                }
                LauncherUtils.setSystemBarColors(activity, backgroundColor, backgroundColor);
            }
        });

        return dialogLayout;
    }

    /**
     * Same card as buildAlreadyAppliedDialog, but with the message supplied by the caller. It is
     * used for the offline notice, the theme-applied result and the ad failure in
     * RewardedAdShowCallback, which is why it is package-private.
     */
    final RelativeLayout buildMessageDialog(String message) {
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int margin = screenWidth / 40;
        int width = screenWidth - (margin * 4);
        int boxWidth = width / 2;
        int buttonHeight = width / 8;
        int buttonWidth = boxWidth - buttonHeight;
        RelativeLayout dialogLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(width, boxWidth);
        dialogParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dialogLayout.setLayoutParams(dialogParams);
        dialogLayout.setClickable(true);
        dialogLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.setRoundedRectBackground(dialogLayout, backgroundColor, "FFFFFF", margin / 5, 0);

        TextView messageText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(margin * 2, margin * 4, margin * 2, margin);
        messageText.setLayoutParams(textParams);
        messageText.setText(message);
        messageText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(messageText, 16, fontSize, textColor, typeface, 1);
        messageText.setMaxLines(Integer.MAX_VALUE);
        dialogLayout.addView(messageText);

        final TextView okButton = new TextView(context);
        okButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        okButton.setText(context.getResources().getString(R.string.ok));
        okButton.setGravity(Gravity.CENTER);
        okButton.setBackgroundResource(R.drawable.rounded_corner_green);
        okButton.setY(buttonWidth - (margin * 3));
        okButton.setX(boxWidth - (buttonWidth / 2));
        LauncherUtils.styleTextView(okButton, 15, fontSize, textColor, typeface, 1);
        dialogLayout.addView(okButton);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overlayLayout != null) {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.GONE);
                    LauncherUtils.setSystemBarColors(activity, backgroundColor, backgroundColor);
                }
                // If the interstitial requested when Apply was tapped has loaded, it appears on
                // this tap; otherwise nothing more is shown.
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
                // AppConstants.themeApplied is a static flag set by ApplyThemeTask.onPostExecute;
                // once it is true, OK also closes this screen.
                if (AppConstants.themeApplied) {
                    activity.finish();
                }
            }
        });

        return dialogLayout;
    }

    /**
     * Bottom card asking the user to watch a rewarded ad to unlock themeNumber. The parameters
     * carry the same values as the matching fields, while fontSize, textColor and backgroundColor
     * still come from fields. Its height is boxWidth + width/4 + 4 margins, 486 + 243 + 108 = 837
     * px at 1080, with both buttons at y 662.
     */
    private RelativeLayout buildWatchAdDialog(Context context, Activity activity, int screenWidth, Typeface typeface, int themeNumber, SharedPreferences preferences) {
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int margin = screenWidth / 40;
        int width = screenWidth - (margin * 4);
        int boxWidth = width / 2;
        int boxHeight = boxWidth + (width / 4) + (margin * 4);
        int buttonHeight = width / 8;
        int buttonWidth = boxWidth - buttonHeight;
        RelativeLayout dialogLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(width, boxHeight);
        dialogParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dialogLayout.setLayoutParams(dialogParams);
        dialogLayout.setClickable(true);
        dialogLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.setRoundedRectBackground(dialogLayout, backgroundColor, "FFFFFF", margin / 5, 0);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogLayout.addView(contentLayout);

        TextView titleText = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.setMargins(margin, margin * 2, margin, margin);
        titleText.setLayoutParams(titleParams);
        titleText.setText(context.getResources().getString(R.string.unlock_theme) + " " + themeNumber);
        titleText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(titleText, 16, fontSize, textColor, typeface, 1);
        contentLayout.addView(titleText);

        TextView watchAdText = new TextView(context);
        RelativeLayout.LayoutParams adTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adTextParams.setMargins(margin, margin * 2, margin, margin);
        watchAdText.setLayoutParams(adTextParams);
        watchAdText.setText(context.getResources().getString(R.string.watch_ad));
        watchAdText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(watchAdText, 15, fontSize, textColor, typeface, 0);
        contentLayout.addView(watchAdText);
        watchAdText.setMaxLines(Integer.MAX_VALUE);

        final TextView cancelButton = new TextView(context);
        cancelButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        cancelButton.setText(context.getResources().getString(R.string.cancel));
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setBackgroundResource(R.drawable.rounded_corner);
        cancelButton.setY(boxHeight - buttonHeight - (margin * 2));
        cancelButton.setX(boxWidth - buttonWidth - margin);
        LauncherUtils.styleTextView(cancelButton, 15, fontSize, textColor, typeface, 0);
        dialogLayout.addView(cancelButton);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overlayLayout != null) {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.GONE);
                }
                LauncherUtils.setSystemBarColors(activity, backgroundColor, backgroundColor);
            }
        });

        final TextView watchButton = new TextView(context);
        watchButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        watchButton.setText(context.getResources().getString(R.string.watch));
        watchButton.setGravity(Gravity.CENTER);
        watchButton.setBackgroundResource(R.drawable.rounded_corner_green);
        watchButton.setY(boxHeight - buttonHeight - (margin * 2));
        watchButton.setX(boxWidth + margin);
        LauncherUtils.styleTextView(watchButton, 15, fontSize, textColor, typeface, 1);
        dialogLayout.addView(watchButton);

        // WatchAdClickListener receives this card so it can replace its contents with a loading
        // view while the ad loads.
        watchButton.setOnClickListener(new WatchAdClickListener(this, dialogLayout, context, activity));
        return dialogLayout;
    }

    /**
     * Picks the dark or light palette from the DARK_THEME preference, paints both system bars with
     * the background, then starts ThemeLoadTask. The colour fields must be set before anything
     * below in onCreate, because the root layout and the loading view parse them.
     */
    private void applySystemBarColors() {
        if (preferences.getBoolean(AppConstants.DARK_THEME, false)) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
            isDarkMode = true;
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
            isDarkMode = false;
        }

        // On API 23 and later, light mode adds the light-status-bar flag (and, from API 26, the
        // light-navigation-bar flag) so the bar icons turn dark on the white bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!isDarkMode) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
        } else {
            // On API 21 and 22, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the bar colours to
            // take effect; earlier releases keep their default bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
                window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
            }
        }

        // Started before onCreate builds rootLayout and loadingLayout. onPreExecute runs at once
        // on this thread while loadingLayout is still null, which its null check covers.
        // onPostExecute is delivered on the main thread, so it only runs after onCreate returns
        // and both layouts exist.
        new ThemeLoadTask().execute();
    }

    /**
     * Called from RewardedAdShowCallback after a qualifying reward. It records the unlock in the
     * database, marks the first matching list entry, hides the lock icon, swaps the label to Apply
     * and shows the unlock card. It uses lockIcon, applyButtonLayout, themeAdapter and
     * overlayLayout, so ThemeLoadTask.onPostExecute must have run first.
     */
    final void onThemeUnlocked() {
        AppDatabase db = AppDatabase.getInstance();
        db.unlockTheme(themeNumber);
        for (int i = 0; i < themeList.size(); i++) {
            if (themeList.get(i).themeNo == themeNumber) {
                // The break stops at the first entry with this theme number; any later duplicates
                // keep their old locked value.
                themeList.get(i).locked = "NO";
                break;
            }
        }
        lockIcon.setVisibility(View.GONE);
        applyButtonLayout.removeAllViews();
        addOptionRow(context, typeface, unitSize, R.drawable.right_check, context.getResources().getString(R.string.apply));
        isThemeLocked = false;
        // notifyDataSetChanged makes the related-themes row rebind, so it picks up the edited
        // entry.
        themeAdapter.notifyDataSetChanged();
        preferences.edit().putBoolean("IS_THEME_UNLOCKED", true).apply();
        overlayLayout.removeAllViews();
        overlayLayout.setVisibility(View.VISIBLE);
        overlayLayout.addView(buildUnlockDialog());
    }

    /**
     * Adds a 1 px tall full-width line in dividerColor.
     */
    private void addDivider(LinearLayout parentLayout, Context context) {
        RelativeLayout dividerLayout = new RelativeLayout(context);
        dividerLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        dividerLayout.setBackgroundColor(Color.parseColor("#" + dividerColor));
        parentLayout.addView(dividerLayout);
    }

    /**
     * While isApplying is set, during an apply or an ad load, the key is ignored. An open overlay
     * is closed first and the bars restored; once a theme has been applied, that same press also
     * finishes the activity. The default back behaviour runs only when no overlay is showing,
     * including before ThemeLoadTask has built one.
     */
    @Override
    public void onBackPressed() {
        if (!isApplying) {
            if ((overlayLayout != null) && (overlayLayout.getVisibility() == View.VISIBLE)) {
                overlayLayout.removeAllViews();
                overlayLayout.setVisibility(View.GONE);
                LauncherUtils.setSystemBarColors(activity, backgroundColor, backgroundColor);

                if (AppConstants.themeApplied) {
                    activity.finish();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes last in this
        // method.
        this.requestWindowFeature(1);
        context = this;
        activity = this;
        // For example, a 1080 x 2340 screen gives unitSize 18; every later size is derived from
        // these three values.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        unitSize = screenWidth / 60;
        // This preference file holds the keys this screen reads, such as THEME_NUMBER, SHOW_ADDS,
        // SHOW_TEST_ADDS, DARK_THEME and the font settings, and it receives THEME_NUMBER and
        // IS_THEME_UNLOCKED.
        preferences = context.getSharedPreferences("com.alvaria.hitech.compactlauncher", 0);
        themeCategory = getIntent().getStringExtra("themeCategory");
        themeNumber = getIntent().getIntExtra("themeNumber", 1);
        String str_isLocked = getIntent().getStringExtra("isThemeLocked");
        // It must run before the layout code below, which parses the backgroundColor and textColor
        // it sets.
        applySystemBarColors();

        // The lock flag from the intent is read but not honoured: every theme opens unlocked.
        boolean themeLocked = "YES".equals(str_isLocked) && false;
        if (themeLocked) {
            isThemeLocked = true;
            if (preferences.getBoolean("SHOW_ADDS", false)) {
                // SHOW_TEST_ADDS chooses between the test and the live ad unit string resources,
                // here and for the interstitial below.
                if (preferences.getBoolean("SHOW_TEST_ADDS", false)) {
                    rewardedAd = new RewardedAd(context, context.getResources().getString(R.string.rewarded_ads_id_test));
                } else {
                    rewardedAd = new RewardedAd(context, context.getResources().getString(R.string.rewarded_ads_id));
                }
            }
        } else {
            isThemeLocked = false;
            // With ads on, the interstitial object is created here, but no ad is requested until
            // the button is tapped.
            if (preferences.getBoolean("SHOW_ADDS", false)) {
                interstitialAd = new InterstitialAd(context);
                if (preferences.getBoolean("SHOW_TEST_ADDS", false)) {
                    interstitialAd.setAdUnitId(context.getResources().getString(R.string.ads_interstitial_id_test));
                } else {
                    interstitialAd.setAdUnitId(context.getResources().getString(R.string.ads_interstitial_id));
                }
            }
        }

        rootLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);
        rootLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // The loading view is rootLayout's only child until ThemeLoadTask.onPostExecute adds the
        // page and the overlay on top of it and hides it.
        loadingLayout = LauncherUtils.createLoadingView(context, screenWidth, unitSize, context.getResources().getString(R.string.please_wait), "#" + backgroundColor, "#" + textColor);
        rootLayout.addView(loadingLayout);
        setContentView(rootLayout);
    }

    /**
     * Loads settings, the theme list and the preview off the main thread, then builds the whole
     * page on the main thread.
     */
    private class ThemeLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Any exception is only printed; onPostExecute still runs, using whatever fields were
            // set before the failure.
            try {
                preferences.getString("THEME_COLOR", "000000");
                // When no font was chosen, a bundled asset path is used as the default.
                String fontPath = preferences.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");
                typeface = Typeface.createFromAsset(getAssets(), fontPath);
                fontSize = preferences.getInt("FONT_SIZE", 10);
                appliedThemeNumber = preferences.getInt("THEME_NUMBER", 1);
                themeList = new ArrayList<>();
                AppDatabase db = AppDatabase.getInstance();
                // The saved home entries are cached in a static field and loaded only when that field is null
                // or empty.
                if ((LauncherState.shortcutList == null) || (LauncherState.shortcutList.size() == 0)) {
                    LauncherState.shortcutList = (ArrayList) db.getAppList(context);
                }
                // Fills themeList with the themes of the category from the intent; it feeds the
                // related-themes row.
                db.loadThemes(themeCategory, themeList);
                LauncherUtils.applyLanguage(activity, AppPrefs.instance);
                LauncherUtils.loadStatusIcons(context);
                WidgetBuilder loader = new WidgetBuilder();
                // Builds the theme model for themeNumber and renders it at full screen size for
                // the preview.
                themeConfig = loader.build(themeNumber, context, activity, AppPrefs.instance);
                bitmap = createPreviewBitmap(screenWidth, screenHeight, themeConfig);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            LinearLayout mainLayout = new LinearLayout(context);
            mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
            mainLayout.setFocusableInTouchMode(true);
            rootLayout.addView(mainLayout);

            overlayLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            overlayLayout.setLayoutParams(overlayParams);
            overlayLayout.setBackgroundColor(Color.parseColor("#D9000000"));
            overlayLayout.setClickable(true);
            // The overlay is added after mainLayout, so RelativeLayout draws it on top; because it
            // is clickable, it absorbs taps meant for the page while a dialog is showing.
            rootLayout.addView(overlayLayout);
            overlayLayout.setVisibility(View.GONE);

            addHeader(context, mainLayout);

            ScrollView scrollView = new ScrollView(context);
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mainLayout.addView(scrollView);
            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.scrollTo(0, 0);

            LinearLayout contentLayout = new LinearLayout(context);
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            scrollView.addView(contentLayout);

            // The preview box is 55% of each screen side, for example 594 x 1287 on 1080 x 2340,
            // inside a grey strip that spans the full width.
            int previewWidth = screenWidth * 55 / 100;
            int previewHeight = screenHeight * 55 / 100;

            RelativeLayout previewLayout = new RelativeLayout(context);
            previewLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, previewHeight));
            previewLayout.setBackgroundColor(Color.parseColor("#66000000"));
            previewLayout.setBackgroundColor(Color.parseColor("#383838"));
            contentLayout.addView(previewLayout);

            IconFrameView roundedLayout = new IconFrameView(context, previewWidth, previewHeight, bitmap);
            RelativeLayout.LayoutParams roundedParams = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
            roundedParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            roundedLayout.setLayoutParams(roundedParams);
            roundedLayout.setBackgroundColor(0x00000000);
            previewLayout.addView(roundedLayout);

            // The lock icon fits in the strip beside the centred preview: each side is (1080 -
            // 594) / 2 = 243 px, the icon is (1080 - 594 - 72) / 2 = 207 px, and with its 18 px
            // margin it ends at 225.
            int lockIconSize = (screenWidth - previewWidth - (unitSize * 4)) / 2;
            lockIcon = new ImageView(context);
            RelativeLayout.LayoutParams lockParams = new RelativeLayout.LayoutParams(lockIconSize, lockIconSize);
            lockParams.setMargins(unitSize, 0, 0, unitSize * 3);
            lockParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lockParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lockIcon.setLayoutParams(lockParams);
            lockIcon.setPadding(unitSize * 2, unitSize * 2, unitSize * 2, unitSize * 2);
            lockIcon.setImageResource(R.drawable.ic_lock);
            lockIcon.setColorFilter(Color.parseColor("#" + iconColor));
            lockIcon.setBackgroundResource(R.drawable.circular_back);
            previewLayout.addView(lockIcon);

            if (!isThemeLocked) {
                lockIcon.setVisibility(View.GONE);
            }

            final LinearLayout infoLayout = new LinearLayout(context);
            infoLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unitSize * 14));
            infoLayout.setOrientation(LinearLayout.HORIZONTAL);
            infoLayout.setGravity(Gravity.CENTER_VERTICAL);
            contentLayout.addView(infoLayout);

            TextView titleText = new TextView(context);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            titleParams.setMargins(unitSize * 2, unitSize, unitSize, unitSize);
            titleText.setLayoutParams(titleParams);
            titleText.setPadding(unitSize, unitSize, unitSize, unitSize);
            titleText.setGravity(Gravity.CENTER_VERTICAL);
            titleText.setText(context.getResources().getString(R.string.theme) + " " + themeNumber);
            LauncherUtils.styleTextView(titleText, 17, fontSize, textColor, typeface, 1);
            infoLayout.addView(titleText);

            // This call also creates applyButtonLayout, which addOptionRow, onThemeUnlocked and
            // ApplyThemeTask all depend on.
            LinearLayout buttonLayout = buildThemeButton(context, typeface, unitSize, screenWidth, screenWidth / 3, unitSize * 6);
            infoLayout.addView(buttonLayout);
            addDivider(contentLayout, context);

            addSection(contentLayout, themeList, context.getResources().getString(R.string.youmightalsolike), themeCategory);

            // The page is complete at this point, so hiding the loading view reveals it.
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            // When started from onCreate, loadingLayout does not exist yet, so the check skips it;
            // the loading view is visible from its creation anyway.
            super.onPreExecute();
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Saves and applies themeNumber in the background, between showing the applying card and
     * showing the result message.
     */
    private class ApplyThemeTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The wait is 3000 ms when an interstitial object exists and 500 ms otherwise,
                // before anything is saved.
                if (interstitialAd != null) {
                    Thread.sleep(3000);
                } else {
                    Thread.sleep(500);
                }
                // THEME_NUMBER is written before the apply call, so the button's next tap treats
                // this theme as applied.
                preferences.edit().putInt("THEME_NUMBER", themeNumber).apply();
                // A fresh WidgetBuilder theme is built for applying, instead of reusing
                // themeConfig, which createPreviewBitmap set up as a preview.
                LauncherUtils.applyTheme(context, activity, new WidgetBuilder().build(themeNumber, context, activity, AppPrefs.instance), AppPrefs.instance);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // This static flag makes buildMessageDialog's OK and onBackPressed close the screen
            // after an apply.
            AppConstants.themeApplied = true;
            overlayLayout.removeAllViews();
            overlayLayout.setVisibility(View.VISIBLE);
            applyButtonLayout.removeAllViews();
            // The button label switches to Applied without rebuilding the button; its click
            // handler re-reads THEME_NUMBER anyway.
            addOptionRow(context, typeface, unitSize, R.drawable.right_check, context.getResources().getString(R.string.applied));
            overlayLayout.addView(buildMessageDialog(context.getResources().getString(R.string.theme_applied)));
            // Clearing the flag re-enables the back key now that the result message is showing.
            isApplying = false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            overlayLayout.removeAllViews();
            overlayLayout.setVisibility(View.VISIBLE);
            overlayLayout.addView(buildApplyingDialog());
            // The flag is set before the background work starts, so the back key is ignored for
            // the whole run.
            isApplying = true;
        }
    }
}
