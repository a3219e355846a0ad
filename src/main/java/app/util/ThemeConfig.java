package app.util;

import android.graphics.Typeface;
import android.view.View;

/**
 * The values a theme is built with: the drawing area, preview flag, base sizes, typeface,
 * colours and the wallpaper to show. {@code Launcher} fills one for the home screen
 * ({@code LauncherState.themeConfig}); the theme screens fill one per preview. Plain data holder.
 */
public class ThemeConfig {
    /** Width of the area the theme draws into, px (the screen, or the preview). */
    public int width;
    /** Height of the area the theme draws into, px. */
    public int height;
    /** True when the theme is drawn as a small preview: no widgets are registered and apps come from a sample. */
    public boolean isPreview;
    /** Base margin of the theme layout, px. */
    public int margin;
    /** Base size unit of the theme layout, px. */
    public int spacing;
    /** Typeface chosen in the font settings. */
    public Typeface typeface;
    /** Font-size step added to each label's sp size (the font size setting). */
    public int textSize;
    /** Theme colour, hex without "#". */
    public String themeColor;
    /** The home pager the theme adds its pages to. */
    public com.alvaria.hitech.compactlauncher.utils.CustomViewPager viewPager;
    /** Height of the dock row (sliding panel height), px. */
    public int dockHeight;
    /** Wallpaper number handed to the wallpaper factory (androidx.activity.WallpaperFactory.build). */
    public int wallpaper;
    /** Colour index handed to the wallpaper factory with the wallpaper number. */
    public int wallpaperColorIndex;
    /** The theme's content view, shown again when the panel closes. */
    public View contentView;

    public int ICON_TYPE;
    public int accent;
    public String accentColor;
    public int accentIndex;
    public int alpha;
    public String backgroundColor;
    public int barHeight;
    public int borderWidth;
    public int bottomInset;
    public int bottomOffset;
    public String color;
    public int cornerRadius;
    public int dockLift;
    public int dockSize;
    public int fontSize;
    public int gap;
    public int gridGap;
    public int hostView;
    public int iconAlpha;
    public String iconBackgroundColor;
    public int iconData;
    public String iconKey;
    public int iconLabel;
    public int iconMask;
    public int iconMode;
    public int iconOption;
    public String iconPack;
    public int iconPadding;
    public int iconScale;
    public int iconSet;
    public int iconSetting;
    public int iconShadow;
    public int iconShape;
    public int iconSize;
    public int iconSizeDp;
    public int iconSpacing;
    public String iconStyle;
    public int iconStyleId;
    public String iconTheme;
    public int iconTint;
    public int iconType;
    public Typeface iconTypeface;
    public int iconVariant;
    /** Height of a folder panel row backdrop (itemWidth is its width). */
    public int itemHeight;
    public int itemSpacing;
    public int itemWidth;
    public String labelColor;
    public String labelFont;
    public int labelMode;
    public int labelPosition;
    public int labelSetting;
    public int labelShadow;
    public int labelSize;
    public int labelStyle;
    public int layoutId;
    public int linemargin;
    public int listener;
    /** Height of an app image in the folder panel rows, px. */
    public int maxHeight;
    /** Width of an app image in the folder panel rows, px. */
    public int maxWidth;
    public int offsetBase;
    public int offsetX;
    public int offsetY;
    public int padding;
    public int parent;
    public int previewOffset;
    public int scrollOffset;
    public String secondaryColor;
    public boolean shadow;
    public int shadowAlpha;
    public String shadowColor;
    public int shadowRadius;
    public int shadowSize;
    public String shapeColor;
    public int shapeNumber;
    public String shapeStyle;
    public String shapeType;
    public int strokeWidth;
    public String tertiaryColor;
    public String textColor;
    public int textPadding;
    public int textSetting;
    public int themeIndex;
    public String tileColor;
    public String tintColor;
    public int topOffset;
}
