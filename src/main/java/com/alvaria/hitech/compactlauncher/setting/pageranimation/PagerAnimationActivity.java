/*
 * Builds a settings screen, entirely in code, where the user picks one of nine page-transition
 * animations and sees it previewed on a two-page pager. setupWindow reads the stored theme, font
 * and screen size, and onCreate uses those values to lay out the pager strip, a three-by-three
 * grid of options and a header. Tapping an option calls selectAnimation, which stores the choice
 * under PAGER_ANIMATION_NO, rebuilds the pager, installs the matching page transformer and
 * recolours the grid; startAutoSwipe then flips the pager to show the effect. onResume reapplies
 * the stored choice, so the nine icon and label fields built in onCreate must exist before it
 * runs.
 */
package com.alvaria.hitech.compactlauncher.setting.pageranimation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.animation.GridFragment;
import app.animation.OverlayFragment;
import app.animation.ScrollablePager;
import app.animation.StrokeView;
import app.util.AppPrefs;
import app.util.LauncherUtils;

import java.util.Timer;
import java.util.TimerTask;

public class PagerAnimationActivity extends AppCompatActivity {

    /**
     * Colours in this activity are six-digit hex strings without the '#', which is prepended at
     * each Color.parseColor call; setupWindow overwrites this initial value for both themes.
     */
    private String dividerColor="E8E8E8";
    private int screenWidth;
    private int screenHeight;
    /**
     * selectedColor marks the chosen option and is also the header title and stroke colour;
     * unselectedColor is the same grey in both themes and is used for every other option and for
     * the back arrow.
     */
    private String selectedColor;
    private String unselectedColor;
    private String backgroundColor;
    private Activity activity;
    private SharedPreferences prefs;
    /**
     * Added last to the root layout so it draws above everything else, and hidden (GONE) right
     * after creation.
     */
    RelativeLayout loadingView;
    /**
     * Built in onCreate and owned by this activity instance.
     * refreshAdapter checks for null before using it.
     */
    private ScrollablePager pager;
    /**
     * One adapter instance is kept for the activity's lifetime so refreshAdapter can detach and
     * reattach the same object.
     */
    private AnimationPagerAdapter adapter;
    /**
     * One fortieth of the screen width, used as the base unit for padding and for widening the
     * pager item.
     */
    private int spacing;
    private android.content.Context context;
    /**
     * Nine icon and label pairs, one per option number 1 to 9, assigned by addOptionViews;
     * applyIconColors dereferences all eighteen, so every option must be built before any
     * selection is applied.
     */
    private ImageView zoomIcon;
    private TextView zoomLabel;
    private ImageView gateIcon;
    private TextView gateLabel;
    private ImageView depthIcon;
    private TextView depthLabel;
    private ImageView popIcon;
    private TextView popLabel;
    private ImageView flipVerticalIcon;
    private TextView flipVerticalLabel;
    private ImageView flipHorizontalIcon;
    private TextView flipHorizontalLabel;
    private ImageView fadeIcon;
    private TextView fadeLabel;
    private ImageView cubeIcon;
    private TextView cubeLabel;
    private ImageView noneIcon;
    private TextView noneLabel;
    /**
     * Set by setupWindow from the DARK_THEME preference and used to decide whether light
     * system-bar icons are requested.
     */
    boolean darkTheme;
    private Typeface typeface;
    private int fontSize;

    /**
     * Static handler used by startAutoSwipe to move page changes from the Timer's background
     * thread onto the handler's looper thread.
     */
    private static Handler handler= new Handler();
     /**
      * Each call to startAutoSwipe resets this to 0. Every timer counts its own ticks separately.
      */
     public static int tickCount=0;

    /**
     * Must run before any view is built, because it fills context, activity, prefs, the screen
     * size, spacing, typeface, fontSize and all colour fields that onCreate and its helpers read.
     */
    private void setupWindow(){
        context = this;
        activity = this;
        // Same preference file that selectAnimation and onResume read and write for
        // PAGER_ANIMATION_NO.
        prefs = this.getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // For example, a 1080-pixel-wide screen gives spacing = 1080 / 40 = 27.
        spacing = screenWidth / 40;
        prefs.getString("THEME_COLOR", "000000");
        // The stored value is an asset path; createFromAsset loads that font file from the APK
        // assets, with the bundled Fjalla One file as the default.
        String typefaceName=prefs.getString("SELECTED_TYPEFACE","fonts/FjallaOne-Regular.ttf");
        typeface= Typeface.createFromAsset(getAssets(),typefaceName);
        fontSize=prefs.getInt("FONT_SIZE",10);
        // Dark theme gives a black background with white selection and a dark divider; light theme
        // gives the reverse. The grey unselected colour is shared by both themes.
        if (prefs.getBoolean(AppConstants.DARK_THEME, false)) {
            backgroundColor = "000000";
            selectedColor = "FFFFFF";
            unselectedColor= "909090";
            dividerColor="282828";
            darkTheme=true;
        } else {
            backgroundColor = "FFFFFF";
            selectedColor = "000000";
            unselectedColor= "909090";
            dividerColor="E8E8E8";
            darkTheme=false;
        }
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);
        // On API 23 and up the existing UI flags are kept and light-bar flags are added only for
        // the light theme, so the system icons turn dark on the white background; the light
        // navigation-bar flag needs API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility(); // get current flag
            if(!darkTheme) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // add LIGHT_STATUS_BAR to flag
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                    flags|=View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
        }
        else if(Build.VERSION.SDK_INT>=21) {
            Window window = activity.getWindow();
            // On API 21 and 22 this flag must be set for setStatusBarColor and
            // setNavigationBarColor to have any effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
        }
    }

    /**
     * Builds the whole view tree by hand, sized from screen fractions. Children of a
     * RelativeLayout draw in the order they are added, so the header and then the loading view end
     * up above the pager area.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, because window features cannot change once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setupWindow();

        // With screenWidth 1080 and spacing 27: 720 + 27*3/2 (40) + 27/3 (9) = 769 pixels, so each
        // page is a little over two thirds of the screen wide.
        int pagerItemWidth=((screenWidth*2)/3)+(spacing*3/2)+(spacing/3);
        // With screenHeight 2000 this gives adaptiveHeight 1400, backBgHeight 1200,
        // optionBarHeight 600 and optionWidth 360.
        int adaptiveHeight=screenHeight*70/100;
        int backBgHeight=screenHeight*60/100;
        int optionBarHeight=screenHeight*30/100;
        int optionWidth=screenWidth/3;

        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rl.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        setContentView(rl);

        RelativeLayout backBg=new RelativeLayout(context);
        // The strip is pagerItemWidth*110 wide (84,590 pixels in the 1080-pixel example), centred
        // horizontally, so it extends far beyond the screen on both sides while the pager stays
        // centred inside it.
        RelativeLayout.LayoutParams backBgLP=new RelativeLayout.LayoutParams(pagerItemWidth*110, backBgHeight);
        backBg.setLayoutParams(backBgLP);
        backBgLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        backBgLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // setY is called before layout, while the view's top is still 0, so it acts as a
        // translation of -optionBarHeight. That lifts the bottom-aligned strip to end just above
        // the option bar.
        backBg.setY(-optionBarHeight);
        backBg.setBackgroundColor(Color.TRANSPARENT);
        rl.addView(backBg);

        RelativeLayout rlPager = new RelativeLayout(context);
        // This container is as wide as backBg but 1400 rather than 1200 pixels high in the
        // example, centred within backBg.
        RelativeLayout.LayoutParams rlPagerLP = new RelativeLayout.LayoutParams(pagerItemWidth*110, adaptiveHeight);
        rlPager.setLayoutParams(rlPagerLP);
        rlPagerLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        backBg.addView(rlPager);

        pager = new ScrollablePager(context);
        RelativeLayout.LayoutParams pagerLP = new RelativeLayout.LayoutParams(pagerItemWidth, adaptiveHeight);
        pager.setLayoutParams(pagerLP);
        pagerLP.addRule(RelativeLayout.CENTER_IN_PARENT);
         // Shifts the pager down by one fiftieth of the screen height, for example 40 pixels on a
         // 2000-pixel screen.
         pager.setY(screenHeight/50);
        // A pager backed by a fragment adapter needs a view id, because the adapter adds its
        // fragments into the container with that id.
        pager.setId(View.generateViewId());
        pager.setScrollDurationFactor(6);
        rlPager.addView(pager);

        // Uses the support fragment manager, since AnimationPagerAdapter is a support-library
        // FragmentStatePagerAdapter.
        adapter = new AnimationPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        // Width is one hundredth of backBg's width, which is pagerItemWidth (769 in the example),
        // so the stroke view is about as wide as one page and 1200 pixels high, centred over the
        // pager.
        RelativeLayout rightPeek=new StrokeView(context, selectedColor,(backBgLP.width/100));
        RelativeLayout.LayoutParams rightPeekLP = new RelativeLayout.LayoutParams(backBgLP.width/100, backBgHeight);
        rightPeek.setLayoutParams(rightPeekLP);
        rightPeekLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        rightPeek.setBackgroundColor(Color.TRANSPARENT);
        backBg.addView(rightPeek);

        RelativeLayout optionBar = new RelativeLayout(context);
        // Full width, bottom-aligned and optionBarHeight tall; it holds three rows, each one third
        // of its height, stacked at the top, centre and bottom.
        RelativeLayout.LayoutParams optionBarparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, optionBarHeight);
        optionBar.setLayoutParams(optionBarparams);
        optionBarparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        optionBar.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        optionBar.setGravity(Gravity.CENTER);
        rl.addView(optionBar);

        // Top row, holding options 1 to 3. With no alignment rule it sits at the top of optionBar.
        RelativeLayout header=new RelativeLayout(context);
        header.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,(optionBarHeight/3)));
        optionBar.addView(header);


        RelativeLayout subOptionBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams subOptionBarparams=new RelativeLayout.LayoutParams(screenWidth,(optionBarHeight/3));
        subOptionBar.setLayoutParams(subOptionBarparams);
        optionBar.addView(subOptionBar);
        subOptionBar.setBackgroundColor(Color.TRANSPARENT);
        // Vertical centring puts this second row, options 4 to 6, between the top and bottom rows.
        subOptionBarparams.addRule(RelativeLayout.CENTER_VERTICAL);

        RelativeLayout bottomOptionBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomOptionBarparams=new RelativeLayout.LayoutParams(screenWidth,(optionBarHeight/3));
        bottomOptionBar.setLayoutParams(bottomOptionBarparams);
        optionBar.addView(bottomOptionBar);
        bottomOptionBar.setBackgroundColor(Color.TRANSPARENT);
        // Bottom row, holding options 7 to 9.
        bottomOptionBarparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        // Each row holds three cells placed at x = 0, optionWidth and 2*optionWidth. The last
        // argument is the option number that addOptionViews, the click handler and selectAnimation
        // all use.
        RelativeLayout option1=createOptionItem(context, optionWidth,(optionBarHeight/3),0,0,spacing,1);
        header.addView(option1);
        RelativeLayout option2=createOptionItem(context, optionWidth,(optionBarHeight/3),optionWidth,0,spacing,2);
        header.addView(option2);
        RelativeLayout option3=createOptionItem(context, optionWidth,(optionBarHeight/3),optionWidth*2,0,spacing,3);
        header.addView(option3);
        RelativeLayout option4=createOptionItem(context, optionWidth,(optionBarHeight/3),0,0,spacing,4);
        subOptionBar.addView(option4);
        RelativeLayout option5=createOptionItem(context, optionWidth,(optionBarHeight/3),optionWidth,0,spacing,5);
        subOptionBar.addView(option5);
        RelativeLayout option6=createOptionItem(context, optionWidth,(optionBarHeight/3),optionWidth*2,0,spacing,6);
        subOptionBar.addView(option6);
        RelativeLayout option7=createOptionItem(context, optionWidth,(optionBarHeight/3),0,0,spacing,7);
        bottomOptionBar.addView(option7);
        RelativeLayout option8=createOptionItem(context, optionWidth,(optionBarHeight/3),optionWidth,0,spacing,8);
        bottomOptionBar.addView(option8);
        RelativeLayout option9=createOptionItem(context, optionWidth,(optionBarHeight/3),optionWidth*2,0,spacing,9);
        bottomOptionBar.addView(option9);

        // Called after the option bar is built, so the header row and its divider draw above the
        // oversized pager strip.
        addHeader(context,rl);

        // The loading overlay is created hidden; nothing shown here makes it visible again.
        loadingView= LauncherUtils.createLoadingView(context,screenWidth,spacing, context.getResources().getString(R.string.please_wait),"#BFFFFFFF", "#000000");
        rl.addView(loadingView);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Returns one grid cell. The outer layout is only positioned; the inner rl1 holds the label
     * and an upper area, rl2, for the icon, and receives the taps.
     */
    private RelativeLayout createOptionItem(Context context,int width,int height,int x,int y,int spacing,int option){
        RelativeLayout rl=new RelativeLayout(context);
        RelativeLayout.LayoutParams rlLP = new RelativeLayout.LayoutParams(width,height);
        rl.setLayoutParams(rlLP);
        rl.setBackgroundColor(Color.TRANSPARENT);
        // Like backBg's setY, these calls run before layout, so they behave as translations that
        // shift each cell across its row.
        rl.setX(x);
        rl.setY(y);

        // With a cell height of 200: iconAreaHeight = 66 and labelHeight = 20 + 66 = 86, so rl2 is
        // 114 pixels high for the icon and the label fills the bottom 86.
        int iconAreaHeight=(height/3);
        int labelHeight=(height/10)+iconAreaHeight;

        RelativeLayout rl1=new RelativeLayout(context);
        rl1.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
        rl.addView(rl1);
        RelativeLayout rl2=new RelativeLayout(context);
        rl2.setLayoutParams(new RelativeLayout.LayoutParams(width,height-labelHeight));
        rl2.setBackgroundColor(Color.TRANSPARENT);

        rl1.addView(rl2);

        addOptionViews(context,width, spacing, option,labelHeight,rl1,rl2);
        // A tap stores and applies the option first, then starts the preview, so the flip already
        // uses the new transformer.
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAnimation(option);
                startAutoSwipe();
            }
        });

        return rl;
    }

    /**
     * Draws a one-pixel line in the theme's divider colour, so it depends on setupWindow having
     * set dividerColor.
     */
    private void addDivider(RelativeLayout rl,Context context){
        RelativeLayout bottomDivider = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomDividerlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        bottomDivider.setLayoutParams(bottomDividerlp);
        // screenWidth/8 equals addHeader's headerHeight, so the line lies along the header's
        // bottom edge.
        bottomDivider.setY(screenWidth/8);
        bottomDivider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        rl.addView(bottomDivider);
    }

    /**
     * Creates the icon and label for one option number and stores them in that option's fields.
     * The nine branches differ only in those fields and the label text; numbers outside 1 to 9 add
     * nothing.
     */
    private void addOptionViews(Context context,int width,int spacing,int option,int labelHeight,RelativeLayout rl1,RelativeLayout rl2){

        if (option ==1){
            zoomIcon = new ImageView(context);
            RelativeLayout.LayoutParams zoomIconLP = new RelativeLayout.LayoutParams(width/3, (width / 2));
            zoomIconLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            zoomIcon.setLayoutParams(zoomIconLP);
            zoomIcon.setPadding(spacing/2, spacing/2, spacing/2, spacing/2);
            zoomIcon.setBackgroundColor(Color.TRANSPARENT);
            zoomIcon.setImageResource(R.drawable.ic_icon_pack);
            // Every icon starts light grey; selectAnimation replaces the tints with the theme
            // colours when the activity resumes.
            zoomIcon.setColorFilter(Color.LTGRAY);
            rl2.addView(zoomIcon);

            zoomLabel = new TextView(context);
            RelativeLayout.LayoutParams zoomLabelLP = new RelativeLayout.LayoutParams(width, (labelHeight));
            zoomLabel.setLayoutParams(zoomLabelLP);
            zoomLabelLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            zoomLabel.setTextColor(Color.LTGRAY);
            zoomLabel.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            zoomLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(zoomLabel, 12,fontSize,"FFFFFF",typeface,0);
            rl1.addView(zoomLabel);
            zoomLabel.setText("Zoom Effect");

        }else if (option ==2){
            gateIcon = new ImageView(context);
            RelativeLayout.LayoutParams gateIconLP = new RelativeLayout.LayoutParams(width/3, (width / 2));
            gateIconLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            gateIcon.setLayoutParams(gateIconLP);
            gateIcon.setPadding(spacing/2, spacing/2, spacing/2, spacing/2);
            gateIcon.setBackgroundColor(Color.TRANSPARENT);
            gateIcon.setImageResource(R.drawable.ic_icon_pack);
            gateIcon.setColorFilter(Color.LTGRAY);
            rl2.addView(gateIcon);

            gateLabel = new TextView(context);
            RelativeLayout.LayoutParams gateLabelLP = new RelativeLayout.LayoutParams(width, (labelHeight));
            gateLabel.setLayoutParams(gateLabelLP);
            gateLabelLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gateLabel.setTextColor(Color.LTGRAY);
            gateLabel.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            gateLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(gateLabel, 12,fontSize,"FFFFFF",typeface,0);
            rl1.addView(gateLabel);
            gateLabel.setText("Gate Effect");

        }else if (option ==3){
            depthIcon = new ImageView(context);
            RelativeLayout.LayoutParams depthIconLP = new RelativeLayout.LayoutParams(width/3, (width / 2));
            depthIconLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            depthIcon.setLayoutParams(depthIconLP);
            depthIcon.setPadding(spacing/2, spacing/2, spacing/2, spacing/2);
            depthIcon.setBackgroundColor(Color.TRANSPARENT);
            depthIcon.setImageResource(R.drawable.ic_icon_pack);
            depthIcon.setColorFilter(Color.LTGRAY);
            rl2.addView(depthIcon);

            depthLabel = new TextView(context);
            RelativeLayout.LayoutParams depthLabelLP = new RelativeLayout.LayoutParams(width, (labelHeight));
            depthLabel.setLayoutParams(depthLabelLP);
            depthLabelLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            depthLabel.setTextColor(Color.LTGRAY);
            depthLabel.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            depthLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(depthLabel, 12,fontSize,"FFFFFF",typeface,0);
            rl1.addView(depthLabel);
            depthLabel.setText("Depth Effect");

        }else if (option ==4){

            popIcon = new ImageView(context);
            RelativeLayout.LayoutParams popIconLP = new RelativeLayout.LayoutParams(width/3, (width / 2));
            popIconLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            popIcon.setLayoutParams(popIconLP);
            popIcon.setPadding(spacing/2, spacing/2, spacing/2, spacing/2);
            popIcon.setBackgroundColor(Color.TRANSPARENT);
            popIcon.setImageResource(R.drawable.ic_icon_pack);
            popIcon.setColorFilter(Color.LTGRAY);
            rl2.addView(popIcon);

            popLabel = new TextView(context);
            RelativeLayout.LayoutParams popLabelLP = new RelativeLayout.LayoutParams(width, (labelHeight));
            popLabel.setLayoutParams(popLabelLP);
            popLabelLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            popLabel.setTextColor(Color.LTGRAY);
            popLabel.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            popLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(popLabel, 12,fontSize,"FFFFFF",typeface,0);
            rl1.addView(popLabel);
            popLabel.setText("Pop Effect");

        }else if (option ==5){

            flipVerticalIcon = new ImageView(context);
            RelativeLayout.LayoutParams flipVerticalIconLP = new RelativeLayout.LayoutParams(width/3, (width / 2));
            flipVerticalIconLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            flipVerticalIcon.setLayoutParams(flipVerticalIconLP);
            flipVerticalIcon.setPadding(spacing/2, spacing/2, spacing/2, spacing/2);
            flipVerticalIcon.setBackgroundColor(Color.TRANSPARENT);
            flipVerticalIcon.setImageResource(R.drawable.ic_icon_pack);
            flipVerticalIcon.setColorFilter(Color.LTGRAY);
            rl2.addView(flipVerticalIcon);

            flipVerticalLabel = new TextView(context);
            RelativeLayout.LayoutParams flipVerticalLabelLP = new RelativeLayout.LayoutParams(width, (labelHeight));
            flipVerticalLabel.setLayoutParams(flipVerticalLabelLP);
            flipVerticalLabelLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            flipVerticalLabel.setTextColor(Color.LTGRAY);
            flipVerticalLabel.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            flipVerticalLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(flipVerticalLabel, 12,fontSize,"FFFFFF",typeface,0);
            rl1.addView(flipVerticalLabel);
            flipVerticalLabel.setText("Vertical Flip Effect");

        }else if (option ==6){
            flipHorizontalIcon = new ImageView(context);
            RelativeLayout.LayoutParams flipHorizontalIconLP = new RelativeLayout.LayoutParams(width/3, (width / 2));
            flipHorizontalIconLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            flipHorizontalIcon.setLayoutParams(flipHorizontalIconLP);
            flipHorizontalIcon.setPadding(spacing/2, spacing/2, spacing/2, spacing/2);
            flipHorizontalIcon.setBackgroundColor(Color.TRANSPARENT);
            flipHorizontalIcon.setImageResource(R.drawable.ic_icon_pack);
            flipHorizontalIcon.setColorFilter(Color.LTGRAY);
            rl2.addView(flipHorizontalIcon);

            flipHorizontalLabel = new TextView(context);
            RelativeLayout.LayoutParams flipHorizontalLabelLP = new RelativeLayout.LayoutParams(width, (labelHeight));
            flipHorizontalLabel.setLayoutParams(flipHorizontalLabelLP);
            flipHorizontalLabelLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            flipHorizontalLabel.setTextColor(Color.LTGRAY);
            flipHorizontalLabel.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            flipHorizontalLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(flipHorizontalLabel, 12,fontSize,"FFFFFF",typeface,0);
            rl1.addView(flipHorizontalLabel);
            flipHorizontalLabel.setText("Horizontal Flip Effect");

        }else if (option ==7){
            fadeIcon = new ImageView(context);
            RelativeLayout.LayoutParams fadeIconLP = new RelativeLayout.LayoutParams(width/3, (width / 2));
            fadeIconLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            fadeIcon.setLayoutParams(fadeIconLP);
            fadeIcon.setPadding(spacing/2, spacing/2, spacing/2, spacing/2);
            fadeIcon.setBackgroundColor(Color.TRANSPARENT);
            fadeIcon.setImageResource(R.drawable.ic_icon_pack);
            fadeIcon.setColorFilter(Color.LTGRAY);
            rl2.addView(fadeIcon);

            fadeLabel = new TextView(context);
            RelativeLayout.LayoutParams fadeLabelLP = new RelativeLayout.LayoutParams(width, (labelHeight));
            fadeLabel.setLayoutParams(fadeLabelLP);
            fadeLabelLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fadeLabel.setTextColor(Color.LTGRAY);
            fadeLabel.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            fadeLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(fadeLabel, 12,fontSize,"FFFFFF",typeface,0);
            rl1.addView(fadeLabel);
            fadeLabel.setText("Fade Out Effect");

        }else if (option ==8){

            cubeIcon = new ImageView(context);
            RelativeLayout.LayoutParams cubeIconLP = new RelativeLayout.LayoutParams(width/3, (width / 2));
            cubeIconLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            cubeIcon.setLayoutParams(cubeIconLP);
            cubeIcon.setPadding(spacing/2, spacing/2, spacing/2, spacing/2);
            cubeIcon.setBackgroundColor(Color.TRANSPARENT);
            cubeIcon.setImageResource(R.drawable.ic_icon_pack);
            cubeIcon.setColorFilter(Color.LTGRAY);
            rl2.addView(cubeIcon);

            cubeLabel = new TextView(context);
            RelativeLayout.LayoutParams cubeLabelLP = new RelativeLayout.LayoutParams(width, (labelHeight));
            cubeLabel.setLayoutParams(cubeLabelLP);
            cubeLabelLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            cubeLabel.setTextColor(Color.LTGRAY);
            cubeLabel.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            cubeLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(cubeLabel, 12,fontSize,"FFFFFF",typeface,0);
            rl1.addView(cubeLabel);
            cubeLabel.setText("Cube Effect");
        }else if (option ==9){

            noneIcon = new ImageView(context);
            RelativeLayout.LayoutParams noneIconLP = new RelativeLayout.LayoutParams(width/3, (width / 2));
            noneIconLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            noneIcon.setLayoutParams(noneIconLP);
            noneIcon.setPadding(spacing/2, spacing/2, spacing/2, spacing/2);
            noneIcon.setBackgroundColor(Color.TRANSPARENT);
            noneIcon.setImageResource(R.drawable.ic_icon_pack);
            noneIcon.setColorFilter(Color.LTGRAY);
            rl2.addView(noneIcon);

            noneLabel = new TextView(context);
            RelativeLayout.LayoutParams noneLabelLP = new RelativeLayout.LayoutParams(width, (labelHeight));
            noneLabel.setLayoutParams(noneLabelLP);
            noneLabelLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            noneLabel.setTextColor(Color.LTGRAY);
            noneLabel.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            noneLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(noneLabel, 12,fontSize,"FFFFFF",typeface,0);
            rl1.addView(noneLabel);
            noneLabel.setText("None");
        }

    }

    /**
     * Supplies the two preview pages. It is static, so it holds no reference to the activity.
     */
    public static class AnimationPagerAdapter extends FragmentStatePagerAdapter {
        private AnimationPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE tells the pager that no existing fragment is still valid, so
            // every page is recreated whenever the pager refreshes its items.
            return POSITION_NONE;
        }
        @Override
        public Fragment getItem(int pos) {

            // Page 0 is a GridFragment and page 1 an OverlayFragment; any other position also gets
            // a GridFragment.
            switch (pos) {
                case 0:
                    return new GridFragment();
                case 1:
                    return new OverlayFragment();
                default:
                    return new GridFragment();

            }

        }
        @Override
        public int getCount() {
            // Exactly two pages, which is what startAutoSwipe's 0-to-1-and-back toggle relies on.
            return 2;
        }
    }

    /**
     * Header height is one eighth of the screen width, for example 1080 / 8 = 135, with a back
     * icon padded by a quarter of that (33) on each side.
     */
    private void addHeader(Context context,RelativeLayout rl){
        int headerHeight=screenWidth/8;

        LinearLayout headLL = new LinearLayout(context);
        LinearLayout.LayoutParams headLLLP = new LinearLayout.LayoutParams(screenWidth, headerHeight);
        headLL.setLayoutParams(headLLLP);
        headLL.setOrientation(LinearLayout.HORIZONTAL);
        headLL.setBackgroundColor(Color.TRANSPARENT);
        rl.addView(headLL);

        //back button
        int iconPadding=headerHeight/4;
        ImageView headIv = new ImageView(context);
        LinearLayout.LayoutParams headIvLP = new LinearLayout.LayoutParams(headerHeight, headerHeight);
        headIv.setLayoutParams(headIvLP);
        headIv.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        headIv.setImageResource(R.drawable.ic_back);
        headIv.setColorFilter(Color.parseColor("#"+unselectedColor));
        headLL.addView(headIv);
        headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        TextView headTv = new TextView(context);
        // The weight lets the title shrink to fit the row, and the right margin equals the back
        // icon's width. With 1080 and 135 the title spans 135 to 945, so its centred text sits at
        // the screen's centre, 540.
        LinearLayout.LayoutParams headTvLP = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1.0f);
        headTvLP.setMargins(0, 0, headerHeight, 0);
        headTv.setLayoutParams(headTvLP);
        headTv.setText(context.getResources().getString(R.string.pager_animation));
        LauncherUtils.styleTextView(headTv, 18,fontSize,selectedColor,typeface,1);
        headTv.setGravity(Gravity.CENTER);
        headLL.addView(headTv);

        addDivider(rl,context);
    }

    /**
     * Resets all nine options to the unselected colour so that selectAnimation only has to
     * highlight one.
     */
    private void applyIconColors(){
        zoomIcon.setColorFilter(Color.parseColor("#"+unselectedColor));
        zoomLabel.setTextColor(Color.parseColor("#"+unselectedColor));

        gateIcon.setColorFilter(Color.parseColor("#"+unselectedColor));
        gateLabel.setTextColor(Color.parseColor("#"+unselectedColor));

        depthIcon.setColorFilter(Color.parseColor("#"+unselectedColor));
        depthLabel.setTextColor(Color.parseColor("#"+unselectedColor));

        popIcon.setColorFilter(Color.parseColor("#"+unselectedColor));
        popLabel.setTextColor(Color.parseColor("#"+unselectedColor));

        flipVerticalIcon.setColorFilter(Color.parseColor("#"+unselectedColor));
        flipVerticalLabel.setTextColor(Color.parseColor("#"+unselectedColor));

        flipHorizontalIcon.setColorFilter(Color.parseColor("#"+unselectedColor));
        flipHorizontalLabel.setTextColor(Color.parseColor("#"+unselectedColor));

        fadeIcon.setColorFilter(Color.parseColor("#"+unselectedColor));
        fadeLabel.setTextColor(Color.parseColor("#"+unselectedColor));

        cubeIcon.setColorFilter(Color.parseColor("#"+unselectedColor));
        cubeLabel.setTextColor(Color.parseColor("#"+unselectedColor));

        noneIcon.setColorFilter(Color.parseColor("#"+unselectedColor));
        noneLabel.setTextColor(Color.parseColor("#"+unselectedColor));
    }

    /**
     * Applies an option number in a fixed order: persist it, rebuild the pager, install the
     * transformer for it, then recolour the grid. Both taps and onResume take this path.
     */
    private void selectAnimation(int pagerAnimationNo){
        // Raised on every call, including the one from onResume, so it is set even when the user
        // only opens the screen.
        AppConstants.pagerAnimationChanged=true;
        // apply writes to disk in the background but updates the in-memory values at once, so the
        // getInt two lines below already returns the new number.
        prefs.edit().putInt("PAGER_ANIMATION_NO",pagerAnimationNo).apply();
        refreshAdapter();
        // The transformer is built from the stored number (default 1), and true draws the pages in
        // reverse order.
        pager.setPageTransformer(true, LauncherUtils.createPageTransformer(prefs.getInt("PAGER_ANIMATION_NO",1)));
        applyIconColors();
        // Only numbers 1 to 9 are highlighted; any other value leaves every option in the
        // unselected colour.
        switch (pagerAnimationNo){
            case 1:
                zoomIcon.setColorFilter(Color.parseColor("#"+selectedColor));
                zoomLabel.setTextColor(Color.parseColor("#"+selectedColor));
                break;
            case 2:
                gateIcon.setColorFilter(Color.parseColor("#"+selectedColor));
                gateLabel.setTextColor(Color.parseColor("#"+selectedColor));
                break;
            case 3:
                depthIcon.setColorFilter(Color.parseColor("#"+selectedColor));
                depthLabel.setTextColor(Color.parseColor("#"+selectedColor));
                break;
            case 4:
                popIcon.setColorFilter(Color.parseColor("#"+selectedColor));
                popLabel.setTextColor(Color.parseColor("#"+selectedColor));
                break;
            case 5:
                flipVerticalIcon.setColorFilter(Color.parseColor("#"+selectedColor));
                flipVerticalLabel.setTextColor(Color.parseColor("#"+selectedColor));
                break;
            case 6:
                flipHorizontalIcon.setColorFilter(Color.parseColor("#"+selectedColor));
                flipHorizontalLabel.setTextColor(Color.parseColor("#"+selectedColor));
                break;
            case 7:
                fadeIcon.setColorFilter(Color.parseColor("#"+selectedColor));
                fadeLabel.setTextColor(Color.parseColor("#"+selectedColor));
                break;
            case 8:
                cubeIcon.setColorFilter(Color.parseColor("#"+selectedColor));
                cubeLabel.setTextColor(Color.parseColor("#"+selectedColor));
                break;
            case 9:
                noneIcon.setColorFilter(Color.parseColor("#"+selectedColor));
                noneLabel.setTextColor(Color.parseColor("#"+selectedColor));
                break;

        }
    }

    /**
     * Skips silently if the pager has not been built yet.
     */
    private void refreshAdapter() {
        if(pager!=null) {
            // Detaching and then reattaching the same adapter makes the pager drop its fragments
            // and create the pages again, which getItemPosition's POSITION_NONE allows.
            pager.setAdapter(null);
            pager.setAdapter(adapter);
        }
    }

    /**
     * Plays a short preview by flipping the pager twice. The first tick is at 200 ms and the
     * second at 1200 ms, so a pager on page 0 goes to 1 and back to 0. After posting the second
     * flip, the timer cancels itself once its own tick count reaches 2.
     */
    private void startAutoSwipe() {
        tickCount=0;
        // Toggles between the two pages with a smooth scroll. If the current item is neither 0 nor
        // 1, it does nothing.
        final Runnable r = new Runnable() {
            public void run() {
                if(pager.getCurrentItem() == 0){
                    pager.setCurrentItem(1, true);
                }else if(pager.getCurrentItem() == 1){
                    pager.setCurrentItem(0, true);
                }
            }
        };
        // A new Timer, with its own thread, is created for each tap. Several quick taps can
        // therefore run overlapping previews, each stopping after its own two ticks.
        Timer  timer = new Timer();
        timer.schedule(new TimerTask() {
            private int ticks=0;
            @Override
            public void run() {
                ticks++;
                // The pager is a view, so the page change is posted to the handler instead of
                // running on the timer thread.
                handler.post(r);
                if(ticks >= 2) {
                    timer.cancel();
                }
            }
        }, 200, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored choice, 1 if none is saved, each time the screen comes to the
        // front, highlighting it and installing its transformer. It relies on onCreate having
        // built every option.
        selectAnimation(prefs.getInt("PAGER_ANIMATION_NO",1));
    }
}
