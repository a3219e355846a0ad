/*
 * Builds, entirely in code, a settings screen for choosing the page-transition animation of the
 * launcher's pager. A preview pager with two sample pages sits above a three-by-three grid of nine
 * numbered choices, and each cell hands its number to a click listener. applyAnimation stores the
 * chosen number in the preferences, rebinds the preview pager, installs the matching transformer
 * and highlights the chosen cell in the accent color while dimming the rest. onResume re-applies
 * the saved number, so onCreateView must already have built the views and colors it uses. Leaving
 * the screen applies pendingAnimation to the launcher's main pager and restarts the activity.
 */
package app.animation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.drawer.BackHandlingFragment;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.Comparator;
import app.wallpaper.WaveMath;

/**
 * The nine icon and label fields are only filled in by createEffectItem during onCreateView, and
 * applyAnimation reads all of them, so it can only run after a view has been built.
 */
public class PagerAnimationFragment extends BackHandlingFragment {

    public static final Handler mainHandler = new Handler();
    public static int pageRefreshCount = 0;
    public Context context;
    public Launcher launcher;
    public ResourceLoader resourceProvider;
    /**
     * These are pixels taken from the display metrics in onCreateView. gridUnit is one fortieth of
     * screenWidth, for example 1080 / 40 = 27 on a 1080-pixel-wide screen.
     */
    public int textSize, gridUnit, screenWidth, screenHeight;
    /**
     * typeface and textSize are both read from settings and passed to LauncherUtils.styleTextView
     * for the title and every label.
     */
    public Typeface typeface;
    /**
     * Colors are kept as six hex digits without a leading '#'. The code adds the '#' itself,
     * either by concatenation before Color.parseColor or through a builder already holding it for
     * the ViewUtils helpers. onCreateView overwrites all four from the dark-mode setting, so
     * panelColor's initial value only lasts until then.
     */
    public String panelColor = "E8E8E8", accentColor, mutedColor, backgroundColor;
    /**
     * This is the launcher's preference store. applyAnimation writes the pager animation number
     * here, and onResume reads it back.
     */
    public AppPrefs settings;
    /**
     * Static, so it is shared by every instance, replaced each time the layout is built and
     * cleared when the view is destroyed.
     */
    public static ScrollablePager animationPager;
    /**
     * A new adapter is made on each onCreateView and kept so that applyAnimation can detach and
     * reattach it.
     */
    public AnimationPagerAdapter pagerAdapter;
    /**
     * Both back handlers pass this number to LauncherUtils.createPageTransformer to build the
     * transformer for the launcher's main pager.
     */
    public int pendingAnimation;
    /**
     * One icon and one label exist per choice. createEffectItem assigns them for types 1 to 9, and
     * applyAnimation recolors them to show which choice is current.
     */
    public ImageView zoomIcon;
    public ImageView gateIcon;
    public ImageView depthIcon;
    public ImageView popIcon;
    public ImageView verticalFlipIcon;
    public ImageView horizontalFlipIcon;
    public ImageView clockIcon;
    public ImageView cubeIcon;
    public ImageView noneIcon;
    /**
     * This overlay is created hidden at the end of onCreateView. Because it is the last child
     * added to root, it draws above everything else when made visible.
     */
    public RelativeLayout loadingOverlay;
    public TextView zoomLabel;
    public TextView gateLabel;
    public TextView depthLabel;
    public TextView popLabel;
    public TextView verticalFlipLabel;
    public TextView horizontalFlipLabel;
    public TextView clockLabel;
    public TextView cubeLabel;
    public TextView noneLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // The host activity must be a Launcher, or this cast throws ClassCastException. Its prefs
        // and menuHelper supply the settings and resources used below.
        launcher = (Launcher) getActivity();

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // gridUnit sets the padding of icons and labels in the grid and the padding used by the
        // loading overlay.
        gridUnit = screenWidth / 40;

        RelativeLayout root;
        RelativeLayout pagerLayout;
        RelativeLayout pagerParent;
        View animationLayer;
        RelativeLayout mediaControlPanel;
        RelativeLayout topRow;
        RelativeLayout middleRow;
        RelativeLayout bottomRow;
        LinearLayout topBarLayout;
        ImageView backButton;
        TextView titleText;
        RelativeLayout divider;
        int pageWidth, pagerWidth, pagerHeight, pagerY, panelHeight, rowHeight, rowWidth, iconPadding;

        settings = launcher.prefs;
        // resourceProvider supplies every drawable and string the views below display.
        resourceProvider = launcher.menuHelper;

        typeface = settings.getTypeface();
        textSize = settings.getFontSize();

        // mutedColor is the same in both themes. Only the background, accent and panel colors swap
        // between dark and light.
        if (settings.isDarkMode()) {
            backgroundColor = "000000";
            accentColor = "FFFFFF";
            mutedColor = "909090";
            panelColor = "282828";
        } else {
            backgroundColor = "FFFFFF";
            accentColor = "000000";
            mutedColor = "909090";
            panelColor = "E8E8E8";
        }

        // The preview pager is exactly pageWidth wide. The value is a third of gridUnit plus
        // whatever WaveMath.mulDivAdd returns for these arguments.
        pageWidth = gridUnit / 3 + WaveMath.mulDivAdd(gridUnit, 3, 2, screenWidth * 2 / 3);
        // pagerWidth is 110 page widths, so pagerWidth / 100 below is about 1.1 page widths. For
        // example, a pageWidth of 600 gives a pagerWidth of 66000 and a StrokeView width of 660.
        pagerWidth = pageWidth * 110;
        // With a screen height of 2000 these give pagerHeight 1400, pagerY 1160 and panelHeight
        // 600, so each grid row is 200 high.
        pagerHeight = screenHeight * 70 / 100;
        pagerY = screenHeight * 58 / 100;
        panelHeight = screenHeight * 30 / 100;
        rowHeight = panelHeight / 3;
        rowWidth = screenWidth;
        // iconPadding is a quarter of the top-bar height. For example, 1080 / 8 = 135, and 135 / 4
        // = 33 by integer division.
        iconPadding = screenWidth / 8 / 4;

        root = new RelativeLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"), backgroundColor, root);
        Comparator comparator = LauncherUtils.appNameComparator;
        // Registering any click listener makes root clickable, so taps on empty parts of the
        // screen are consumed here instead of reaching views behind this fragment.
        root.setOnClickListener(new app.util.NoOpClickListener());

        pagerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams pagerLayoutParams = new RelativeLayout.LayoutParams(pagerWidth, pagerY);
        pagerLayout.setLayoutParams(pagerLayoutParams);
        pagerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pagerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // pagerLayout is aligned to the bottom of root and then raised by panelHeight. Its bottom
        // edge therefore meets the top of the choice panel, which is exactly panelHeight tall and
        // also aligned to the bottom.
        pagerLayout.setY(-panelHeight);
        pagerLayout.setBackgroundColor(Color.TRANSPARENT);
        root.addView(pagerLayout);

        pagerParent = new RelativeLayout(context);
        // pagerParent is centered inside pagerLayout and holds the preview pager.
        ViewHelper.applyLayoutParams(pagerWidth, pagerHeight, pagerParent, RelativeLayout.CENTER_IN_PARENT);
        pagerLayout.addView(pagerParent);

        animationPager = new ScrollablePager(context);
        RelativeLayout.LayoutParams animationPagerLayoutParams = new RelativeLayout.LayoutParams(pageWidth, pagerHeight);
        animationPager.setLayoutParams(animationPagerLayoutParams);
        animationPagerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The preview is shifted down by a fiftieth of the screen height, for example 40 pixels on
        // a 2000-pixel-high screen.
        animationPager.setY(screenHeight / 50f);
        // A ViewPager backed by a fragment adapter needs a view id so the adapter can place its
        // page fragments in it. A generated id avoids clashes with other views.
        animationPager.setId(View.generateViewId());
        animationPager.setScrollDurationFactor(6.0);
        pagerParent.addView(animationPager);

        // Using the child fragment manager ties the preview pages to this fragment's lifecycle
        // rather than the activity's.
        pagerAdapter = new AnimationPagerAdapter(getChildFragmentManager());
        animationPager.setAdapter(pagerAdapter);

        // The StrokeView receives the accent color and a stroke width of pagerWidth / 100. It is
        // centered over the preview in the same container.
        animationLayer = new StrokeView(context, accentColor, pagerWidth / 100);
        RelativeLayout.LayoutParams ViewControllerQuickControlPanelParams = new RelativeLayout.LayoutParams(pagerWidth / 100, pagerY);
        animationLayer.setLayoutParams(ViewControllerQuickControlPanelParams);
        ViewControllerQuickControlPanelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        animationLayer.setBackgroundColor(Color.TRANSPARENT);
        pagerLayout.addView(animationLayer);

        // The choice panel is added to root after pagerLayout, so it draws on top wherever the two
        // overlap.
        mediaControlPanel = new RelativeLayout(context);
        RelativeLayout.LayoutParams mediaControlPanelParams = new RelativeLayout.LayoutParams(-1, panelHeight);
        mediaControlPanel.setLayoutParams(mediaControlPanelParams);
        mediaControlPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mediaControlPanel.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        mediaControlPanel.setGravity(Gravity.CENTER);
        root.addView(mediaControlPanel);

        // The three rows are each a third of the panel high. The top row takes the default top
        // position, the middle row is centered vertically and the bottom row is aligned to the
        // bottom.
        topRow = new RelativeLayout(context);
        topRow.setLayoutParams(new RelativeLayout.LayoutParams(rowWidth, panelHeight / 3));
        mediaControlPanel.addView(topRow);

        middleRow = new RelativeLayout(context);
        RelativeLayout.LayoutParams middleRowLayoutParams = new RelativeLayout.LayoutParams(rowWidth, panelHeight / 3);
        middleRow.setLayoutParams(middleRowLayoutParams);
        mediaControlPanel.addView(middleRow);
        middleRow.setBackgroundColor(Color.TRANSPARENT);
        middleRowLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        bottomRow = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomRowLayoutParams = new RelativeLayout.LayoutParams(rowWidth, panelHeight / 3);
        bottomRow.setLayoutParams(bottomRowLayoutParams);
        mediaControlPanel.addView(bottomRow);
        bottomRow.setBackgroundColor(Color.TRANSPARENT);
        bottomRowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Types are numbered row by row, so type = row * 3 + column + 1. The cells sit at x = 0, a
        // third and two thirds of the width, for example 0, 360 and 720 on a 1080-pixel-wide
        // screen.
        topRow.addView(createEffectItem(context, rowWidth / 3, rowHeight, 0, gridUnit, 1));
        topRow.addView(createEffectItem(context, rowWidth / 3, rowHeight, rowWidth / 3, gridUnit, 2));
        topRow.addView(createEffectItem(context, rowWidth / 3, rowHeight, rowWidth / 3 * 2, gridUnit, 3));
        middleRow.addView(createEffectItem(context, rowWidth / 3, rowHeight, 0, gridUnit, 4));
        middleRow.addView(createEffectItem(context, rowWidth / 3, rowHeight, rowWidth / 3, gridUnit, 5));
        middleRow.addView(createEffectItem(context, rowWidth / 3, rowHeight, rowWidth / 3 * 2, gridUnit, 6));
        bottomRow.addView(createEffectItem(context, rowWidth / 3, rowHeight, 0, gridUnit, 7));
        bottomRow.addView(createEffectItem(context, rowWidth / 3, rowHeight, rowWidth / 3, gridUnit, 8));
        bottomRow.addView(createEffectItem(context, rowWidth / 3, rowHeight, rowWidth / 3 * 2, gridUnit, 9));

        // The top bar is screenWidth / 8 high, which is 135 pixels on a 1080-pixel-wide screen.
        // The back button is square at that size.
        topBarLayout = new LinearLayout(context);
        topBarLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth / 8));
        topBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        topBarLayout.setBackgroundColor(Color.TRANSPARENT);
        root.addView(topBarLayout);

        backButton = new ImageView(context);
        backButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 8, screenWidth / 8));
        backButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        backButton.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_back));
        backButton.setColorFilter(Color.parseColor("#" + mutedColor));
        topBarLayout.addView(backButton);
        // The back button's listener receives this fragment.
        backButton.setOnClickListener(new ShortcutClickListener(this));

        titleText = new TextView(context);
        // The LinearLayout shares its negative leftover space by weight, which gives the title
        // 1080 - 135 - 135 = 810 pixels on a 1080-pixel-wide screen. Together with the right
        // margin matching the back button's width, this centers the title across the whole screen.
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(screenWidth, screenWidth / 8, 1);
        textViewParams.setMargins(0, 0, screenWidth / 8, 0);
        titleText.setLayoutParams(textViewParams);
        titleText.setText(resourceProvider.getString(R.string.pager_animation));
        LauncherUtils.styleTextView(titleText, 18, textSize, accentColor, typeface, Typeface.BOLD);
        titleText.setGravity(Gravity.CENTER);
        topBarLayout.addView(titleText);

        divider = new RelativeLayout(context);
        ViewUtils.setLayoutSize(-1, 1, divider);
        // The divider is one pixel high and placed at the top bar's height, so it runs along the
        // bar's lower edge in the panel color.
        divider.setY(screenWidth / 8f);
        divider.setBackgroundColor(Color.parseColor("#" + panelColor));
        root.addView(divider);

        loadingOverlay = LauncherUtils.createLoadingView(context, screenWidth, gridUnit, context.getResources().getString(R.string.please_wait), "#BFFFFFFF", "#000000");
        root.addView(loadingOverlay);
        loadingOverlay.setVisibility(View.GONE);

        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This re-applies the saved number each time the screen resumes. The preview pager and the
        // highlighted cell then match the stored preference, and the same number is written back
        // unchanged.
        applyAnimation(settings.getPagerAnimationNumber());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the static reference lets the old view tree, and the Context it holds, be
        // garbage-collected.
        animationPager = null;
    }

    /**
     * Builds one grid cell of width by height at horizontal offset x. The top part of the cell
     * holds the icon and the bottom part holds the label. For types 1 to 9 it assigns the matching
     * icon and label fields. Any other type yields a cell with an empty image area and no label,
     * though it still gets the click listener. padding is halved before use as icon and label
     * padding.
     */
    public final RelativeLayout createEffectItem(Context context, int width, int height, int x, int padding, int type) {
        RelativeLayout container;
        container = new RelativeLayout(context);
        ViewUtils2.setSizeAndBackground(width, height, container, 0);
        container.setX(x);
        container.setY(0);

        // This is the label strip's height. A cell 200 high gives 20 + 66 = 86, leaving 114 for
        // the image area above it.
        int Height = (height / 10 + height / 3);

        RelativeLayout itemLayout = new RelativeLayout(context);
        itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        container.addView(itemLayout);

        RelativeLayout imageLayout = new RelativeLayout(context);
        imageLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height - Height));
        imageLayout.setBackgroundColor(Color.TRANSPARENT);
        itemLayout.addView(imageLayout);

        // Zoom effect
        if (type == 1) {
            zoomIcon = new ImageView(context);
            // The icon is a third of the cell wide and half of it high, for example 120 by 180 in
            // a 360-wide cell. It is centered in the image area.
            RelativeLayout.LayoutParams zoomIconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            zoomIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            zoomIcon.setLayoutParams(zoomIconParams);
            zoomIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            zoomIcon.setBackgroundColor(Color.TRANSPARENT);
            zoomIcon.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_icon_pack));
            zoomIcon.setColorFilter(Color.LTGRAY);
            imageLayout.addView(zoomIcon);

            zoomLabel = new TextView(context);
            RelativeLayout.LayoutParams zoomLabelParams = new RelativeLayout.LayoutParams(width, Height);
            zoomLabel.setLayoutParams(zoomLabelParams);
            zoomLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            zoomLabel.setTextColor(Color.LTGRAY);
            zoomLabel.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            zoomLabel.setGravity(Gravity.CENTER);
            // The gray and white set here are only initial colors. applyAnimation, which onResume
            // runs after the view is built, recolors every icon and label.
            LauncherUtils.styleTextView(zoomLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            itemLayout.addView(zoomLabel);
            zoomLabel.setText(resourceProvider.getString(R.string.zoom_effect));

            // Gate effect
        } else if (type == 2) {
            // Each remaining branch repeats the zoom layout exactly and differs only in the fields
            // it assigns and the string it shows. A layout change to one cell has to be made in
            // all nine branches.
            gateIcon = new ImageView(context);
            RelativeLayout.LayoutParams gateIconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            gateIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            gateIcon.setLayoutParams(gateIconParams);
            gateIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            gateIcon.setBackgroundColor(Color.TRANSPARENT);
            gateIcon.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_icon_pack));
            gateIcon.setColorFilter(Color.LTGRAY);
            imageLayout.addView(gateIcon);

            gateLabel = new TextView(context);
            RelativeLayout.LayoutParams gateLabelParams = new RelativeLayout.LayoutParams(width, Height);
            gateLabel.setLayoutParams(gateLabelParams);
            gateLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gateLabel.setTextColor(Color.LTGRAY);
            gateLabel.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            gateLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(gateLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            itemLayout.addView(gateLabel);
            gateLabel.setText(resourceProvider.getString(R.string.gate_effect));

            // Depth effect
        } else if (type == 3) {
            depthIcon = new ImageView(context);
            RelativeLayout.LayoutParams depthIconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            depthIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            depthIcon.setLayoutParams(depthIconParams);
            depthIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            depthIcon.setBackgroundColor(Color.TRANSPARENT);
            depthIcon.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_icon_pack));
            depthIcon.setColorFilter(Color.LTGRAY);
            imageLayout.addView(depthIcon);

            depthLabel = new TextView(context);
            RelativeLayout.LayoutParams depthLabelParams = new RelativeLayout.LayoutParams(width, Height);
            depthLabel.setLayoutParams(depthLabelParams);
            depthLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            depthLabel.setTextColor(Color.LTGRAY);
            depthLabel.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            depthLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(depthLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            itemLayout.addView(depthLabel);
            depthLabel.setText(resourceProvider.getString(R.string.depth_effect));

            // Pop effect
        } else if (type == 4) {
            popIcon = new ImageView(context);
            RelativeLayout.LayoutParams popIconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            popIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            popIcon.setLayoutParams(popIconParams);
            popIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            popIcon.setBackgroundColor(Color.TRANSPARENT);
            popIcon.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_icon_pack));
            popIcon.setColorFilter(Color.LTGRAY);
            imageLayout.addView(popIcon);

            popLabel = new TextView(context);
            RelativeLayout.LayoutParams popLabelParams = new RelativeLayout.LayoutParams(width, Height);
            popLabel.setLayoutParams(popLabelParams);
            popLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            popLabel.setTextColor(Color.LTGRAY);
            popLabel.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            popLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(popLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            itemLayout.addView(popLabel);
            popLabel.setText(resourceProvider.getString(R.string.pop_effect));

            // Vertical Flip effect
        } else if (type == 5) {
            verticalFlipIcon = new ImageView(context);
            RelativeLayout.LayoutParams verticalFlipIconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            verticalFlipIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            verticalFlipIcon.setLayoutParams(verticalFlipIconParams);
            verticalFlipIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            verticalFlipIcon.setBackgroundColor(Color.TRANSPARENT);
            verticalFlipIcon.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_icon_pack));
            verticalFlipIcon.setColorFilter(Color.LTGRAY);
            imageLayout.addView(verticalFlipIcon);

            verticalFlipLabel = new TextView(context);
            RelativeLayout.LayoutParams verticalFlipLabelParams = new RelativeLayout.LayoutParams(width, Height);
            verticalFlipLabel.setLayoutParams(verticalFlipLabelParams);
            verticalFlipLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            verticalFlipLabel.setTextColor(Color.LTGRAY);
            verticalFlipLabel.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            verticalFlipLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(verticalFlipLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            itemLayout.addView(verticalFlipLabel);
            verticalFlipLabel.setText(resourceProvider.getString(R.string.vertical_flip_effect));

            // Horizontal Flip effect
        } else if (type == 6) {
            horizontalFlipIcon = new ImageView(context);
            RelativeLayout.LayoutParams horizontalFlipIconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            horizontalFlipIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            horizontalFlipIcon.setLayoutParams(horizontalFlipIconParams);
            horizontalFlipIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            horizontalFlipIcon.setBackgroundColor(Color.TRANSPARENT);
            horizontalFlipIcon.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_icon_pack));
            horizontalFlipIcon.setColorFilter(Color.LTGRAY);
            imageLayout.addView(horizontalFlipIcon);

            horizontalFlipLabel = new TextView(context);
            RelativeLayout.LayoutParams horizontalFlipLabelParams = new RelativeLayout.LayoutParams(width, Height);
            horizontalFlipLabel.setLayoutParams(horizontalFlipLabelParams);
            horizontalFlipLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            horizontalFlipLabel.setTextColor(Color.LTGRAY);
            horizontalFlipLabel.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            horizontalFlipLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(horizontalFlipLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            itemLayout.addView(horizontalFlipLabel);
            horizontalFlipLabel.setText(resourceProvider.getString(R.string.horizontal_flip_effect));

            // Clock effect
        } else if (type == 7) {
            clockIcon = new ImageView(context);
            RelativeLayout.LayoutParams clockIconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            clockIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            clockIcon.setLayoutParams(clockIconParams);
            clockIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            clockIcon.setBackgroundColor(Color.TRANSPARENT);
            clockIcon.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_icon_pack));
            clockIcon.setColorFilter(Color.LTGRAY);
            imageLayout.addView(clockIcon);

            clockLabel = new TextView(context);
            RelativeLayout.LayoutParams clockLabelParams = new RelativeLayout.LayoutParams(width, Height);
            clockLabel.setLayoutParams(clockLabelParams);
            clockLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            clockLabel.setTextColor(Color.LTGRAY);
            clockLabel.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            clockLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(clockLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            itemLayout.addView(clockLabel);
            clockLabel.setText(resourceProvider.getString(R.string.clock_effect));

            // Cube effect
        } else if (type == 8) {
            cubeIcon = new ImageView(context);
            RelativeLayout.LayoutParams cubeIconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            cubeIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            cubeIcon.setLayoutParams(cubeIconParams);
            cubeIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            cubeIcon.setBackgroundColor(Color.TRANSPARENT);
            cubeIcon.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_icon_pack));
            cubeIcon.setColorFilter(Color.LTGRAY);
            imageLayout.addView(cubeIcon);

            cubeLabel = new TextView(context);
            RelativeLayout.LayoutParams cubeLabelParams = new RelativeLayout.LayoutParams(width, Height);
            cubeLabel.setLayoutParams(cubeLabelParams);
            cubeLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            cubeLabel.setTextColor(Color.LTGRAY);
            cubeLabel.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            cubeLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(cubeLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            itemLayout.addView(cubeLabel);
            cubeLabel.setText(resourceProvider.getString(R.string.cube_effect));

            // None effect
        } else if (type == 9) {
            // Type 9 is the last numbered choice. The switch in applyAnimation handles the same
            // nine numbers.
            noneIcon = new ImageView(context);
            RelativeLayout.LayoutParams noneIconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            noneIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            noneIcon.setLayoutParams(noneIconParams);
            noneIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            noneIcon.setBackgroundColor(Color.TRANSPARENT);
            noneIcon.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_icon_pack));
            noneIcon.setColorFilter(Color.LTGRAY);
            imageLayout.addView(noneIcon);

            noneLabel = new TextView(context);
            RelativeLayout.LayoutParams noneLabelParams = new RelativeLayout.LayoutParams(width, Height);
            noneLabel.setLayoutParams(noneLabelParams);
            noneLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            noneLabel.setTextColor(Color.LTGRAY);
            noneLabel.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            noneLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(noneLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            itemLayout.addView(noneLabel);
            noneLabel.setText(resourceProvider.getString(R.string.none));
        }

        // The whole cell, including its label, is the tap target. The listener receives this
        // fragment and the cell's type number.
        itemLayout.setOnClickListener(new AutoScrollClickListener(this, type));

        return container;
    }

    /**
     * Stores the number, rebuilds the preview with the matching transformer and updates the
     * highlight in the grid. Every icon is first set to the muted color and then only the chosen
     * one is set to the accent color. A number outside 1 to 9 therefore leaves all nine cells
     * muted.
     */
    public final void applyAnimation(int pagerAnimationNumber) {
        // The number is saved first so the transformer below can be built from the stored
        // preference.
        settings.putInt(R.string.pref_key__pager_animation_number, pagerAnimationNumber);

        // Detaching and reattaching the adapter makes the ViewPager destroy its current page
        // fragments, return to the first page and create the pages again.
        if (animationPager != null) {
            animationPager.setAdapter(null);
            animationPager.setAdapter(pagerAdapter);
        }

        // Passing false keeps the normal drawing order of the pages. The transformer comes from
        // the value stored just above.
        animationPager.setPageTransformer(false, LauncherUtils.createPageTransformer(settings.getPagerAnimationNumber()));

        // Resetting all nine cells before the switch clears the highlight of whichever choice was
        // selected previously.
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), mutedColor, zoomIcon);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), mutedColor, zoomLabel);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), mutedColor, gateIcon);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), mutedColor, gateLabel);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), mutedColor, depthIcon);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), mutedColor, depthLabel);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), mutedColor, popIcon);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), mutedColor, popLabel);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), mutedColor, verticalFlipIcon);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), mutedColor, verticalFlipLabel);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), mutedColor, horizontalFlipIcon);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), mutedColor, horizontalFlipLabel);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), mutedColor, clockIcon);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), mutedColor, clockLabel);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), mutedColor, cubeIcon);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), mutedColor, cubeLabel);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), mutedColor, noneIcon);
        ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), mutedColor, noneLabel);

        // The switch picks the single cell whose type number equals the new choice and gives its
        // icon and label the accent color.
        switch (pagerAnimationNumber) {
            case 1:
                ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, zoomIcon);
                ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), accentColor, zoomLabel);
                break;
            case 2:
                ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, gateIcon);
                ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), accentColor, gateLabel);
                break;
            case 3:
                ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, depthIcon);
                ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), accentColor, depthLabel);
                break;
            case 4:
                ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, popIcon);
                ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), accentColor, popLabel);
                break;
            case 5:
                ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, verticalFlipIcon);
                ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), accentColor, verticalFlipLabel);
                break;
            case 6:
                ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, horizontalFlipIcon);
                ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), accentColor, horizontalFlipLabel);
                break;
            case 7:
                ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, clockIcon);
                ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), accentColor, clockLabel);
                break;
            case 8:
                ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, cubeIcon);
                ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), accentColor, cubeLabel);
                break;
            case 9:
                ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, noneIcon);
                ViewUtils2.appendAndSetTextColor(ViewHelper.newBuilder("#"), accentColor, noneLabel);
                break;
        }
    }

    @Override
    public final boolean handleBack() {
        // popFragment is called twice in a row. After that, the main pager gets a listener
        // for pendingAnimation and the activity is restarted. Returning true reports the back
        // press as handled.
        LauncherUtils.popFragment(launcher);
        LauncherUtils.popFragment(launcher);
        LauncherState.current.pager.setPageTransformer(false, LauncherUtils.createPageTransformer(pendingAnimation));
        launcher.restartActivity();
        return true;
    }

    /**
     * Does the same as handleBack, applying pendingAnimation to the main pager and restarting the
     * activity, but without popping any fragments.
     */
    @Override
    public final boolean handleBackFallback() {
        LauncherState.current.pager.setPageTransformer(false, LauncherUtils.createPageTransformer(pendingAnimation));
        launcher.restartActivity();
        return true;
    }

    /**
     * Being a static nested class, the adapter holds no reference to the fragment. Its pages live
     * in the child fragment manager it is given.
     */
    public static final class AnimationPagerAdapter extends FragmentStatePagerAdapter {

        public AnimationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int i) {
            if (i == 0) {
                Fragment fragment = new GridFragment();
                Bundle args = new Bundle();
                args.putInt("val", i);
                fragment.setArguments(args);
                return fragment;
            } else if (i == 1) {
                Fragment fragment = new OverlayFragment();
                Bundle args = new Bundle();
                args.putInt("val", i);
                fragment.setArguments(args);
                return fragment;
            } else {
                Fragment fragment = new GridFragment();
                Bundle args = new Bundle();
                args.putInt("val", i);
                fragment.setArguments(args);
                return fragment;
            }
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final Parcelable saveState() {
            return null;
        }
    }
}
