/*
 * Builds a screen that previews one launcher theme, lets the user apply it, and lists other themes
 * from the same category. onCreateView reads the theme number, category and lock flag from the
 * fragment arguments, colors the system bars, returns a root layout holding only a loading view,
 * and starts ThemeLoadTask. That task loads the theme list and renders a preview bitmap off the
 * main thread, then builds the header, preview, apply button and horizontal theme list on the main
 * thread. ThemeApplyTask clears the app caches, saves the chosen theme number and applies it,
 * showing a progress dialog and then a confirmation dialog in the shared overlay. Back presses use
 * isBusy and the overlay's visibility to decide whether to close the dialog, restart the activity
 * or pop the fragment.
 */
package app.theme;

import app.data.AppDatabase;
import app.drawer.BackHandlingFragment;
import app.layout.LayoutHelper;
import app.wallpaper.ViewUtils2;
import app.theme2.ThemeBase;
import app.theme2.ThemeItem;
import app.util.AppCache;
import app.util.AppPrefs;
import app.util.IconFrameView;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.widget.WidgetBuilder;

import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;
import java.util.Comparator;

public class ThemePickerFragment extends BackHandlingFragment
{

    /**
     * Built by ThemeLoadTask for themeNumber and used only to render the preview; ThemeApplyTask
     * builds its own instance.
     */
    public ThemeBase theme;
    public Context context;
    public ThemeAdapter themeAdapter;
    public FragmentActivity activity;
    public Launcher launcher;
    public RelativeLayout rootLayout;
    /**
     * Created in ThemeLoadTask.onPostExecute, so it stays null until loading finishes. Both
     * dialogs are drawn into it, and handleBack reads its visibility to tell whether a dialog is
     * open.
     */
    public RelativeLayout overlayLayout;
    /**
     * Shown while ThemeLoadTask runs and hidden at the end of its onPostExecute.
     */
    public RelativeLayout loadingView;
    public ResourceLoader strings;
    public AppPrefs settings;
    public RewardedAd rewardedAd;
    /**
     * Produced in the background by renderThemePreview and handed to the preview view on the main
     * thread. It stays null if loading throws before the render step.
     */
    public Bitmap previewBitmap;
    public ImageView lockIcon;
    /**
     * Created by addApplyThemeButton. addStatusLabel appends its icon and label row to this
     * layout.
     */
    public LinearLayout applyButtonLayout;
    public String themeCategory;
    /**
     * Filled by AppDatabase.loadThemes for themeCategory and shown in the horizontal list below
     * the preview.
     */
    public ArrayList<ThemeItem> themes;
    public Typeface themeTypeface;
    public int screenWidth;
    public int screenHeight;
    public int margin;
    public int textSize;
    /**
     * Read from the arguments, defaulting to 1. It is compared with appliedThemeNumber to pick the
     * button label, and it is the value that ThemeApplyTask saves.
     */
    public int themeNumber;
    /**
     * The four palette colors are hex strings without a leading '#', so every parseColor call
     * prepends one.
     */
    public String backgroundColor;
    public String textColor;
    public String accentColor;
    public String dividerColor;
    /**
     * Always overwritten in onCreateView from the "isThemeLocked" argument.
     */
    public boolean isLocked = true;
    /**
     * The theme number currently saved in settings, read in ThemeLoadTask.doInBackground before
     * the apply button is built.
     */
    public int appliedThemeNumber;
    public boolean isApplying = false;
    /**
     * Set while ThemeApplyTask runs. Both back handlers ignore the press while it is true.
     */
    public boolean isBusy = false;
    public boolean unusedFlag = false;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = getContext();
        activity = getActivity();
        launcher = (com.alvaria.hitech.compactlauncher.Launcher) activity;
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        // Base spacing unit used across the screen; for example, a width of 1080 gives 18.
        margin = screenWidth/60;
        settings = launcher.prefs;
        strings = launcher.menuHelper;
        themeTypeface = settings.getTypeface();
        textSize = settings.getFontSize();
        // Picks a dark or light palette. The same strings color the bars, backgrounds, text and
        // dividers.
        if (settings.isDarkMode())
        {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            accentColor = "D3D3D3";
            dividerColor = "282828";
        }
        else
        {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            accentColor = "000000";
            dividerColor = "E8E8E8";
        }
        // Requires arguments to be set. The category and lock flag have no defaults, while
        // themeNumber falls back to 1.
        Bundle bundle = this.getArguments();
        themeCategory = bundle.getString("themeCategory");
        themeNumber = bundle.getInt("themeNumber", 1);
        // Only the exact string "YES" locks the theme. A missing or different value leaves it
        // unlocked.
        if("YES".equals(bundle.getString("isThemeLocked"))){
            isLocked=true;
        }else{
            isLocked=false;
        }
        LauncherUtils.applyLanguage(activity, settings);
        // On M and later, the existing UI flags are read and extended rather than replaced. Light
        // status and navigation bar flags are added only in light mode, so the bar icons stay dark
        // on the white bars. On Lollipop the bars are only recolored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!settings.isDarkMode())
            {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
        }
        // AsyncTask.execute runs onPreExecute synchronously on this thread, before loadingView
        // exists below. This is why that method null-checks it. onPostExecute is posted later,
        // after rootLayout has been returned.
        new ThemeLoadTask().execute();
        rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // The loading view is the root's only child until ThemeLoadTask adds the main and overlay
        // layouts above it.
        loadingView = LauncherUtils.createLoadingView(context, screenWidth,margin,strings.getString(R.string.unlock) , "#" + backgroundColor, "#" + textColor);
        rootLayout.addView(loadingView);
        LauncherUtils.setNoOpClickListener(rootLayout);
        return rootLayout;
    }

    /**
     * Applies the selected theme. A modal progress dialog is shown first, the caches are reset and
     * the theme is applied in the background, and then the progress dialog is swapped for a
     * confirmation. isBusy spans the whole run.
     */
    public final class ThemeApplyTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        public final void onPreExecute()
        {
            super.onPreExecute();
            // The overlay is reused for every dialog, so earlier contents are cleared before the
            // progress card is added.
            overlayLayout.removeAllViews();
            overlayLayout.setVisibility(RelativeLayout.VISIBLE);
            // Tints the bars with the same translucent black as the overlay background set in
            // ThemeLoadTask, so the dim covers the whole screen.
            LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
            // For a width of 1080, unit is 27, the card is 972 wide, and its height is 194 + 486 =
            // 680.
            int unit = screenWidth / 40;
            int dialogWidth = screenWidth - unit * 4;
            int dialogHeight = dialogWidth / 5 + dialogWidth / 2;
            RelativeLayout messageLayout = new RelativeLayout(context);
            ViewUtils2.setSizeAndRules(dialogWidth, dialogHeight, messageLayout, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
            messageLayout.setClickable(true);
            messageLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
            LauncherUtils.setRoundedRectBackground(messageLayout, backgroundColor, "FFFFFF", unit / 5, 0);
            ProgressBar progressBar = new ProgressBar(context);
            int progressSize = screenWidth / 6;
            RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(progressSize, progressSize);
            progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#" + textColor), PorterDuff.Mode.MULTIPLY);
            progressBar.setLayoutParams(progressBarParams);
            // The spinner is lifted by a twelfth of the width and the text is pushed down by the
            // same amount plus margin. Both are centered in the parent, so without these offsets
            // they would overlap. At 1080 that is -90 and 108.
            progressBar.setY(-screenWidth / 12.0F);
            messageLayout.addView(progressBar);
            TextView messageTV = new TextView(context);
            RelativeLayout.LayoutParams messageTVParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageTVParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            messageTV.setLayoutParams(messageTVParams);
            messageTV.setText(strings.getString(R.string.applying_theme));
            messageTV.setTextColor(Color.parseColor("#" + textColor));
            messageTV.setGravity(Gravity.CENTER);
            messageTV.setTextSize(16.0F);
            messageTV.setY(screenWidth / 12.0F + margin);
            messageLayout.addView(messageTV);
            overlayLayout.addView(messageLayout);
            // Blocks back presses until onPostExecute clears the flag.
            isBusy = true;
        }

        @Override
        public final Void doInBackground(Void... unused)
        {
            // Local copies of the outer fields, which are read off the main thread.
            Context context = ThemePickerFragment.this.context;
            FragmentActivity activity = ThemePickerFragment.this.activity;
            int themeNumber = ThemePickerFragment.this.themeNumber;
            AppPrefs settings = ThemePickerFragment.this.settings;
            Comparator comparator = LauncherUtils.appNameComparator;
            // cached launcher lists are rebuilt for the new theme
            AppCache appCache = Launcher.appCache;
            // Each cache is cleared only if it has been allocated, so a launcher that never filled
            // one is left alone.
            if (appCache.cachedIcons != null)
            {
                appCache.cachedIcons.clear();
            }
            if (appCache.cachedLabels != null)
            {
                appCache.cachedLabels.clear();
            }
            if (appCache.cachedViews != null)
            {
                appCache.cachedViews.clear();
            }
            if (appCache.cachedApps != null)
            {
                appCache.cachedApps.clear();
            }
            // The number is saved before the theme is applied. Later reads of the theme number,
            // such as in ThemeLoadTask, see the new choice.
            settings.putInt(R.string.pref_key__theme_number, themeNumber);
            // handleBack checks this flag after the confirmation dialog and restarts the activity
            // when it is set.
            LauncherState.isSearching = true;
            // A fresh ThemeBase is built here rather than reusing the preview one, which
            // renderThemePreview configured for preview mode.
            LauncherUtils.applyTheme(context, activity, new WidgetBuilder().build(themeNumber, context, activity, settings), settings);
            return null;
        }

        @Override
        public final void onPostExecute(Void unused)
        {
            super.onPostExecute(unused);
            // Sets the flag again on the main thread once applying has finished.
            LauncherState.isSearching=true;
            overlayLayout.removeAllViews();
            overlayLayout.setVisibility(RelativeLayout.VISIBLE);
            // Replaces the button's current label with the "applied" state. addStatusLabel only
            // appends, so the old row must be removed first.
            applyButtonLayout.removeAllViews();
            addStatusLabel(context, themeTypeface, margin, R.drawable.right_check, strings.getString(R.string.applied));
            RelativeLayout messageLayout = createMessageDialog(strings.getString(R.string.theme_applied));
            overlayLayout.addView(messageLayout);
            // Re-enables back handling. The next back press closes the confirmation and triggers
            // the restart path.
            isBusy = false;
        }
    }

    /**
     * Loads everything the screen needs, then builds it. Database reads and preview rendering
     * happen in doInBackground, and all view construction happens in onPostExecute.
     */
    public final class ThemeLoadTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        public final void onPreExecute()
        {
            super.onPreExecute();
            // This is null when called from the execute in onCreateView, because execute runs
            // onPreExecute before the loading view is created.
            if (loadingView != null)
            {
                loadingView.setVisibility(RelativeLayout.VISIBLE);
            }
        }

        @Override
        public final Void doInBackground(Void... unused)
        {
            try{
                appliedThemeNumber=settings.getThemeNumber();
                themes = new ArrayList();
                AppDatabase db = AppDatabase.getInstance();
                // The shared app list is loaded only when it is null or empty; otherwise the
                // existing list is reused.
                if (LauncherState.shortcutList==null || LauncherState.shortcutList.size()==0) {
                    LauncherState.shortcutList = (ArrayList) db.getAppList(context);
                }
                db.loadThemes(themeCategory, themes);
                LauncherUtils.applyLanguage(activity, settings);
                LauncherUtils.loadStatusIcons(context);
                theme = new WidgetBuilder().build(themeNumber, context, activity, settings);
                // Rendering here keeps the measure, layout and drawing work off the main thread.
                // onPostExecute only wraps the finished bitmap in a view.
                previewBitmap = renderThemePreview(screenWidth, screenHeight, theme);
            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void unused)
        {
            super.onPostExecute(unused);
            LinearLayout mainLayout = new LinearLayout(context);
            mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
            mainLayout.setFocusableInTouchMode(true);

            // mainLayout is added before the overlay, so the overlay draws on top. The overlay
            // starts hidden and is clickable, so it absorbs touches once a dialog shows it.
            rootLayout.addView(mainLayout);
            overlayLayout = new RelativeLayout(context);
            overlayLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            overlayLayout.setBackgroundColor(Color.parseColor("#D9000000"));
            overlayLayout.setClickable(true);
            rootLayout.addView(overlayLayout);
            overlayLayout.setVisibility(RelativeLayout.GONE);

            // At a width of 1080 the header is 135 high and the back icon padding is 33.
            int headerHeight = screenWidth / 8;
            LinearLayout headerContainer = new LinearLayout(context);
            headerContainer.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headerHeight));
            headerContainer.setOrientation(LinearLayout.HORIZONTAL);
            mainLayout.addView(headerContainer);
            int backIconPadding = headerHeight / 4;
            ImageView backIcon = new ImageView(context);
            backIcon.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
            backIcon.setPadding(backIconPadding, backIconPadding, backIconPadding, backIconPadding);
            backIcon.setImageResource(R.drawable.ic_back);
            backIcon.setColorFilter(Color.parseColor("#" + accentColor));
            headerContainer.addView(backIcon);
            backIcon.setOnClickListener(new LauncherClickListener(ThemePickerFragment.this));
            TextView headerTitleTV = new TextView(context);
            // The weight fills the remaining width. A right margin equal to the back icon's width
            // keeps the title centered on the screen rather than in the leftover space.
            LinearLayout.LayoutParams headerTitleTVParams = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1f);
            headerTitleTVParams.setMargins(0, 0, headerHeight, 0);
            headerTitleTV.setLayoutParams(headerTitleTVParams);
            headerTitleTV.setText(strings.getString(R.string.applytheme));
            LauncherUtils.styleTextView(headerTitleTV, 18, textSize, textColor, themeTypeface, Typeface.BOLD);
            headerTitleTV.setGravity(Gravity.CENTER);
            headerContainer.addView(headerTitleTV);
            addDivider(mainLayout, context);

            ScrollView scrollView = new ScrollView(context);
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mainLayout.addView(scrollView);
            // Forces the newly built content to start at the top.
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            scrollView.scrollTo(0, 0);
            LinearLayout inScrollLayout = new LinearLayout(context);
            inScrollLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            inScrollLayout.setOrientation(LinearLayout.VERTICAL);
            inScrollLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            scrollView.addView(inScrollLayout);

            // The preview box is 55% of each screen dimension; for example, 1080x1920 gives
            // 594x1056. The surrounding row spans the full width at that height.
            int iconLayoutWidth=screenWidth*55/100;
            int iconLayoutHeight=screenHeight*55/100;
            RelativeLayout iconLayout = new RelativeLayout(context);
            iconLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, iconLayoutHeight));
            iconLayout.setBackgroundColor(Color.parseColor("#66000000"));
            iconLayout.setBackgroundColor(Color.parseColor("#383838"));
            inScrollLayout.addView(iconLayout);
            IconFrameView iconFrameView = new IconFrameView(context, iconLayoutWidth, iconLayoutHeight, previewBitmap);
            RelativeLayout.LayoutParams iconFrameViewParams = new RelativeLayout.LayoutParams(iconLayoutWidth, iconLayoutHeight);
            iconFrameViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            iconFrameView.setLayoutParams(iconFrameViewParams);
            iconFrameView.setBackgroundColor(Color.TRANSPARENT);
            iconLayout.addView(iconFrameView);

            // The width left beside the preview; 486 at a width of 1080.
            int despLayoutWidth=screenWidth-iconLayoutWidth;
            int lockIconWidth= ViewHelper.computeIntRatio(margin,4,despLayoutWidth,2);
            lockIcon = new ImageView(context);
            RelativeLayout.LayoutParams lockIconParams=new RelativeLayout.LayoutParams(lockIconWidth,lockIconWidth);
            lockIconParams.setMargins(margin, 0, 0, margin*3);
            lockIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lockIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lockIcon.setLayoutParams(lockIconParams);
            lockIcon.setPadding(margin*2,margin*2,margin*2,margin*2);
            lockIcon.setImageResource(R.drawable.ic_lock);
            lockIcon.setColorFilter(Color.parseColor("#"+accentColor));
            lockIcon.setBackgroundResource(R.drawable.circular_back);
            iconLayout.addView(lockIcon);
            // The lock badge is created in every case and hidden when the theme is unlocked.
            if(!isLocked){
                lockIcon.setVisibility(View.GONE);
            }

            LinearLayout detailLayout = new LinearLayout(context);
            // The detail row is fourteen margins high; 252 at a width of 1080.
            LinearLayout.LayoutParams detailLayoutParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, margin*14);
            detailLayout.setLayoutParams(detailLayoutParams);
            detailLayout.setOrientation(LinearLayout.HORIZONTAL);
            detailLayout.setGravity(Gravity.CENTER_VERTICAL);
            inScrollLayout.addView(detailLayout);

            TextView nameDescriptionTV=new TextView(context);
            LinearLayout.LayoutParams nameDescriptionTVParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.MATCH_PARENT,1f);
            nameDescriptionTVParams.setMargins(margin*2,margin,margin,margin);
            nameDescriptionTV.setLayoutParams(nameDescriptionTVParams);
            nameDescriptionTV.setPadding(margin, margin, margin, margin);
            nameDescriptionTV.setGravity(Gravity.CENTER_VERTICAL);
            nameDescriptionTV.setText(strings.getString(R.string.theme) + " " + themeNumber);
            LauncherUtils.styleTextView(nameDescriptionTV, 17, textSize, textColor, themeTypeface, Typeface.BOLD);
            detailLayout.addView(nameDescriptionTV);

            // This call creates applyButtonLayout, so it must run before the layout is added to
            // the row on the next line.
            addApplyThemeButton(context,themeTypeface,margin,screenWidth);
            detailLayout.addView(applyButtonLayout);
            addDivider(inScrollLayout, context);
            // The adapter gets the "USER_MIGHT_LIKE_CLICK" tag and the full themes list loaded for
            // this category.
            themeAdapter = addThemeListLayoutHorizontal(inScrollLayout, themes, strings.getString(R.string.youmightalsolike), themeCategory, "USER_MIGHT_LIKE_CLICK");
            if (loadingView != null)
            {
                loadingView.setVisibility(RelativeLayout.GONE);
            }
        }
    }

    /**
     * Always consumes the press. While applying, nothing happens. With a dialog open, the dialog
     * is closed and the bars are restored; if a theme was applied, the activity is also restarted
     * and two fragments are popped. Without a dialog, only this fragment is popped.
     */
    @Override
    public final boolean handleBack()
    {
        if (!isBusy)
        {
            if (null != overlayLayout && overlayLayout.getVisibility() == View.VISIBLE)
            {
                overlayLayout.removeAllViews();
                overlayLayout.setVisibility(View.GONE);
                LauncherUtils.setSystemBarColors(activity, backgroundColor, backgroundColor);
                // This flag is set by ThemeApplyTask, so after a successful apply the dismissal
                // also restarts the activity.
                if (LauncherState.isSearching) {
                    launcher.restartActivity();
                    LauncherUtils.popFragment(launcher);
                    LauncherUtils.popFragment(launcher);
                }
            }
            else
            {
                LauncherUtils.popFragment(launcher);
            }
        }
        return true;
    }
    /**
     * Also consumes the press, and does nothing while a theme is being applied.
     */
    @Override
    public final boolean handleBackFallback(){
        if (!isBusy)
        {
            LauncherUtils.popFragmentAndRefresh(launcher);
        }
        return true;
    }
    /**
     * Builds the confirmation card shown after applying. Every size derives from screen width; at
     * 1080, unit is 27, the card is 972x486, and the button is 365x121. The button sits at y = 365
     * - 81 = 284 and x = 486 - 182.5 = 303.5, which centers it horizontally.
     */
    public RelativeLayout createMessageDialog(String message)
    {
        // Dims the bars to match the overlay the card is placed in.
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int unit = screenWidth / 40;
        int dialogWidth = screenWidth - unit * 4;
        int dialogHeight = dialogWidth / 2;
        int buttonHeight = dialogWidth / 8;
        // The button width is derived from the card height, not the card width, so the two scale
        // together.
        int buttonWidth = dialogHeight - buttonHeight;
        RelativeLayout messageLayout = new RelativeLayout(context);
        ViewUtils2.setSizeAndRules(dialogWidth, dialogHeight, messageLayout, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
        messageLayout.setClickable(true);
        messageLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.setRoundedRectBackground(messageLayout, backgroundColor, "FFFFFF", unit / 5, 0);
        TextView messageTV = new TextView(context);
        RelativeLayout.LayoutParams messageTVParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageTVParams.setMargins(unit * 2, unit * 4, unit * 2, unit);
        messageTV.setLayoutParams(messageTVParams);
        messageTV.setText(message);
        messageTV.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(messageTV, 16, textSize, textColor, themeTypeface, Typeface.BOLD);
        // Removes any line limit that styleTextView might set, so long messages wrap fully inside
        // the card.
        messageTV.setMaxLines(Integer.MAX_VALUE);
        messageLayout.addView(messageTV);
        TextView okBtn = new TextView(context);
        okBtn.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        okBtn.setText(strings.getString(R.string.ok));
        okBtn.setGravity(Gravity.CENTER);
        okBtn.setBackgroundResource(R.drawable.rounded_corner_green);
        okBtn.setY(buttonWidth - unit * 3);
        okBtn.setX(dialogWidth / 2.0F - buttonWidth / 2.0F);
        LauncherUtils.styleTextView(okBtn, 15, textSize, textColor, themeTypeface, Typeface.BOLD);
        messageLayout.addView(okBtn);
        okBtn.setOnClickListener(new RetryClickListener(this));
        return messageLayout;
    }

    /**
     * Renders an off-screen copy of the theme's home layout into a bitmap. Sizes are derived from
     * the passed width, the ThemeConfig is filled and set on the theme, and then the rendered
     * layout is drawn through renderToBitmap.
     */
    public Bitmap renderThemePreview(int screenWidth, int screenHeight, ThemeBase theme){
        // Shadows the field, recomputed from the passed width with the same divisor of 60.
        int margin=screenWidth/60;

        // Loads the theme's own font from the app assets by the path stored on the theme.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),theme.fontPath);
        // Dock height is eight margins plus a fifth of the width; at 1080 that is 144 + 216 = 360.
        int rowHeight =  (margin * 8) + (screenWidth / 5);
        // Sizes chain by percentages, and integer division truncates at each step. textSize is a
        // percent of screen width, maxWidth and maxHeight are percents of textSize, and label
        // and icon sizes are percents of maxWidth. With width 1080, theme.textSize 20, maxWidth
        // 50 and iconSize 60, this gives 216, then 108, then 64.
        int textSize = (theme.textSize * screenWidth) / (100);
        int maxWidth = (theme.maxWidth * textSize) / (100);
        int maxHeight = (theme.maxHeight * textSize) / (100);
        int labelSize = (theme.labelSize * maxWidth) / (100);
        int iconSize = (theme.iconSize * maxWidth) / (100);


        ThemeConfig config = new ThemeConfig();
        config.width = screenWidth;
        config.height = screenHeight;
        config.margin = margin;
        // Takes the user's font size setting. The computed textSize above only feeds maxWidth and
        // maxHeight.
        config.textSize = settings.getFontSize();
        config.maxWidth = maxWidth;
        config.maxHeight = maxHeight;
        config.labelSize = labelSize;
        config.iconSize = iconSize;
        config.accentColor = theme.accentColor;
        config.textColor = theme.textColor;
        config.iconShape = theme.iconShape;
        config.color = theme.color;
        config.themeColor = theme.color;
        config.wallpaper = settings.getWallpaperNumber();
        config.wallpaperColorIndex = settings.getWallpaperColorIndex();
        config.itemWidth = theme.itemWidth;
        config.itemSpacing = theme.itemSpacing;
        config.gridGap = theme.gridGap;
        config.typeface = typeface;
        // Marks the config as a preview for the theme's content builder.
        config.isPreview = true;
        config.dockHeight = rowHeight;
        // The config must be set before buildContent below, which lays out the theme from it.
        theme.setConfig(config);

        Bitmap bitmap;

        // Dock themes get a bottom-aligned container of dock height with an arrow at its top. The
        // arrow_down drawable is rotated 180 degrees so it points up. Other list types build their
        // content without a container.
        if(theme.listType.equals("THEME_APP_LIST_TYPE_DOCK")){
            RelativeLayout tempMainLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams tempMainLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            tempMainLayout.setLayoutParams(tempMainLayoutParams);
            tempMainLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ImageView drawerIconTemp = new ImageView(context);
            RelativeLayout.LayoutParams drawerIconTempParams = new RelativeLayout.LayoutParams(margin * 2, margin * 2);
            drawerIconTempParams.setMargins(0, margin * 3, 0, 0);
             drawerIconTempParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
             LayoutHelper.setIconRule(drawerIconTempParams, RelativeLayout.ALIGN_PARENT_TOP, drawerIconTemp,drawerIconTempParams, R.drawable.arrow_down);
            drawerIconTemp.setRotation(180);
            tempMainLayout.addView(drawerIconTemp);
            RelativeLayout iconView = theme.buildContent(tempMainLayout);
            bitmap = renderToBitmap(iconView,screenWidth,screenHeight);
        }else{
            RelativeLayout iconView = theme.buildContent(null);
            bitmap = renderToBitmap(iconView,screenWidth,screenHeight);
        }
        return bitmap;
    }

    // Draws the layout clipped to a rounded rectangle and scales it down to 70%.
    public final Bitmap renderToBitmap(RelativeLayout layout,int width,int height){
        // ARGB_4444 uses half the memory of ARGB_8888 for a full-screen bitmap, at lower color
        // depth.
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(returnedBitmap);

        // The layout is not attached to a window, so it is measured and laid out at exactly the
        // canvas size by hand. Without this step it would have zero size and its drawing cache
        // would be empty.
        layout.setDrawingCacheEnabled(true);
        layout.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        RectF rectF = new RectF(rect);
        // The corner radius is a twentieth of the width; 54 at 1080.
        float roundPx = canvas.getWidth()/20.0F;
        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        // The rounded rectangle is drawn first as a mask. SRC_IN then keeps the layout's pixels
        // only where that mask is opaque, leaving the corners transparent.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(layout.getDrawingCache(), rect,rect, paint);
        // The result is 70% of the input size; 1080x1920 becomes 756x1344.
        return Bitmap.createScaledBitmap(returnedBitmap, width*70/100, height*70/100, true);
    }
    /**
     * Creates the green button beside the theme name: a third of the screen wide and six margins
     * high, which is 360x108 at a width of 1080.
     */
    private void addApplyThemeButton(Context context, Typeface themeTypeface, int padding, int screenWidth)
    {
        int buttonLayoutWidth = screenWidth / 3;
        applyButtonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams applyButtonLayoutParams = new LinearLayout.LayoutParams(buttonLayoutWidth, padding * 6);
        applyButtonLayoutParams.setMargins(padding, padding, padding*2, padding);
        applyButtonLayout.setLayoutParams(applyButtonLayoutParams);
        applyButtonLayout.setGravity(Gravity.CENTER);
        applyButtonLayout.setBackgroundResource(R.drawable.rounded_corner_green);
        applyButtonLayout.setOnClickListener(new UnlockClickListener(this, context, screenWidth));
        // The applied check comes first, so the currently applied theme shows "applied" even when
        // it is locked. For example, appliedThemeNumber 3, themeNumber 3 and locked gives
        // "applied". Otherwise a locked theme shows "unlock" and an unlocked one shows "apply".
        if (appliedThemeNumber == themeNumber)
        {
            addStatusLabel(context, themeTypeface, padding, R.drawable.right_check, strings.getString(R.string.applied));
        }
        else if(isLocked){
            addStatusLabel(context,themeTypeface,padding,R.drawable.ic_lock,strings.getString(R.string.unlock));
        }
        else
        {
            addStatusLabel(context, themeTypeface, padding, R.drawable.right_check, strings.getString(R.string.apply));
        }
    }
    /**
     * Appends an icon and label row to applyButtonLayout without removing existing children.
     * Callers that change the label must clear the layout first, as ThemeApplyTask does.
     */
    public final void addStatusLabel(Context context, Typeface themeTypeface, int padding, int image, String label)
    {
        LinearLayout applyButtonInerLayout = new LinearLayout(context);
        applyButtonInerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyButtonInerLayout.setOrientation(LinearLayout.HORIZONTAL);
        applyButtonInerLayout.setGravity(Gravity.CENTER);
        applyButtonLayout.addView(applyButtonInerLayout);
        ImageView statusIcon = new ImageView(context);
        RelativeLayout.LayoutParams statusIconParams = new RelativeLayout.LayoutParams(padding*3,padding*3);
        LayoutHelper.setIconRule(statusIconParams, RelativeLayout.CENTER_VERTICAL, statusIcon, statusIconParams, image);
        // The icon and text are always white so they stay readable on the green button in both
        // palettes.
        statusIcon.setColorFilter(Color.parseColor("#ffffff"));
        applyButtonInerLayout.addView(statusIcon);
        TextView appliedTV = new TextView(context);
        RelativeLayout.LayoutParams appliedTVParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // A half-margin gap separates the label from the icon.
        appliedTVParams.setMargins(padding/2, 0, 0, 0);
        appliedTV.setLayoutParams(appliedTVParams);
        appliedTV.setText(label);
        appliedTV.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(appliedTV, 12, textSize,"ffffff", themeTypeface, Typeface.BOLD);
        applyButtonInerLayout.addView(appliedTV);
    }
    /**
     * Adds a titled, horizontally scrolling list of themes to the scroll content and returns its
     * adapter.
     */
    private ThemeAdapter addThemeListLayoutHorizontal(LinearLayout inScrollLayout, ArrayList<ThemeItem> themes, String title, String searchThemeCategory, String operation)
    {
        LinearLayout titleLayout = new LinearLayout(context);
        ViewGroup.MarginLayoutParams titleLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // At a width of 1080 the margins are 27 left, 54 top, 0 right and 18 bottom.
        titleLayoutParam.setMargins(margin * 3 / 2, margin * 3, 0, margin);
        titleLayout.setLayoutParams(titleLayoutParam);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        inScrollLayout.addView(titleLayout);
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.addView(headerLayout);
        TextView headerTV = new TextView(context);
        headerTV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LauncherUtils.styleTextView(headerTV, 16, textSize, textColor, themeTypeface, Typeface.BOLD);
        headerTV.setPadding(margin, margin, margin, margin);
        headerTV.setText(title);
        headerLayout.addView(headerTV);
        RecyclerView listRV = new RecyclerView(context,null);
        listRV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleLayout.addView(listRV);
        // A horizontal, non-reversed layout manager makes the list scroll sideways inside the
        // vertical ScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        listRV.setLayoutManager(linearLayoutManager);

        // The adapter receives the screen size, palette and font so its items match this screen.
        // The operation string is passed through as the click tag.
        ThemeAdapter similarThemeAdapter = new ThemeAdapter(context, activity, themes, screenWidth, screenHeight, settings, operation,textSize,themeTypeface,textColor,accentColor);
        listRV.setAdapter(similarThemeAdapter);
        return similarThemeAdapter;
    }
    /**
     * Appends a one-pixel, full-width line in the palette's divider color.
     */
    public final void addDivider(LinearLayout layout,Context context){
        RelativeLayout dividerView=new RelativeLayout(context);
        RelativeLayout.LayoutParams dividerViewParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerView.setLayoutParams(dividerViewParams);
        dividerView.setBackgroundColor(Color.parseColor("#"+dividerColor));
        layout.addView(dividerView);

    }

}
