package app.util;

import android.graphics.Typeface;

/**
 * How one home icon is laid out and drawn: cell size and position, label, colours, design and
 * the switches the icon views and {@code LauncherUtils.createIconView} read. The themes fill one
 * per icon. Plain data holder: every field is public and set directly.
 */
public class IconParams {
    /** Icon cell width in px; the icon views draw into a width x width square (their "size"). */
    public int width;
    /** Icon cell height in px. */
    public int height;
    /** Left position of the icon cell in its page, px. */
    public int x;
    /** Top position of the icon cell in its page, px. */
    public int y;
    /** RelativeLayout rules (verbs) added to the icon's layout params. */
    public int[] rules;
    /** Label typeface. */
    public Typeface typeface;
    /** Label colour, hex without "#". */
    public String textColor;
    /** Label text size setting passed to the density scaling. */
    public int textSize;
    /** Whether the app label is drawn. */
    public boolean showLabel;
    /** Whether a tap opens the app. */
    public boolean clickable;
    /** Whether a long press opens the icon menu. */
    public boolean longClickable;
    /** Icon design, "ICON_DESIGN_NORMAL_STYLE" or "ICON_DESIGN_WINDOW_STYLE". */
    public String iconStyle;
    /** App image size in percent of the cell width. */
    public int iconPercent;
    /**
     * First shape percent of the cell width (themes set it next to heightPercent, 90 to 100); the
     * icon views take the badge size from it.
     */
    public int badgeScale;
    /**
     * Second shape percent of the cell width: the icon views' content height, the folder icons'
     * preview icon scale.
     */
    public int heightPercent;
    /** Theme colour of the icon shape, hex without "#". */
    public String themeColor;
    /** Icon shape number. */
    public int iconShape;
    /** Whether the app image is drawn. */
    public boolean showIcon;
    /** Whether a shadow is drawn. */
    public boolean showShadow;

    public boolean absolutePosition;
    public int accent;
    public String accentColor;
    public int accentIndex;
    public boolean alignRight;
    public int alignment;
    public int alpha;
    public boolean animate;
    public boolean animated;
    public int backgroundAlpha;
    public int backgroundScale;
    public int backgroundSizePercent;
    public int[] badgeOffset;
    public boolean badgeVisible;
    public int barHeight;
    public int baseWidthPer;
    public int[] bezierLevels;
    public boolean bigIcon;
    public boolean border;
    public String borderColor;
    public int borderWidth;
    public boolean borderless;
    public int[] borders;
    public int bottomMargin;
    public boolean box;
    public int cell;
    public int cellSize;
    public boolean centered;
    public boolean circular;
    public boolean clipEnable;
    public boolean clipEnabled;
    public int color;
    public int[] colorInterval;
    public int colorValue;
    public int[] colors;
    public boolean compact;
    public int containerId;
    public int[] cornerRadii;
    public int cornerRadius;
    public int[] corners;
    public int[] curveData;
    public String design;
    public int designId;
    public String designStyle;
    public int[] dims;
    public boolean draggable;
    public boolean drawBackground;
    public boolean drawBorder;
    public boolean enableAnimation;
    public boolean enabled;
    public boolean expanded;
    public int[] extraSizes;
    public int[] extras;
    public boolean fit;
    public boolean fixedRatio;
    public boolean focusable;
    public int fontSize;
    public int fontStyle;
    public boolean framed;
    public boolean fullWidth;
    public int gap;
    public int gapX;
    public boolean gradientEnable;
    public int gravity;
    public int gridGap;
    public int gridStyle;
    public boolean hasBackground;
    public boolean hasBadge;
    public boolean hasBorder;
    public boolean hidden;
    public boolean hideLabel;
    public boolean highlight;
    public boolean highlighted;
    public int horizontalPadding;
    public int iconAlpha;
    public int iconAreaPercent;
    public int iconBgColor;
    public boolean iconBgEnable;
    public String iconColor;
    public int[] iconCorner;
    public int iconData;
    public String iconDesign;
    public int iconHeight;
    public int iconHeightPercent;
    public int[] iconIds;
    public String iconKey;
    public int iconLabel;
    public int iconMargin;
    public int iconMask;
    public int iconMode;
    public int iconOption;
    public String iconPack;
    public int iconPadding;
    public int iconSet;
    public int iconSetting;
    public int iconShadow;
    public int iconSize;
    public int iconSpacing;
    public String iconTheme;
    public int iconTint;
    public int iconType;
    public Typeface iconTypeface;
    public int iconVariant;
    public int iconWidth;
    public int[] ids;
    public int imageHeightPer;
    public int imageHeightPercent;
    public int imagePer;
    public int imageScale;
    public int imageSize;
    public int index;
    public int innerHeightPercent;
    public boolean inverted;
    public boolean isBordered;
    public boolean isBottom;
    public boolean isBottomRow;
    public boolean isCentered;
    public boolean isDockIcon;
    public boolean isExpanded;
    public boolean isLandscape;
    public boolean isLarge;
    public boolean isList;
    public boolean isMain;
    public boolean isOverlay;
    public boolean isPreview;
    public boolean isTile;
    public String label;
    public int labelAlpha;
    public String labelBackground;
    public String labelBackgroundColor;
    public int labelBottomMargin;
    public String labelColor;
    public String labelFont;
    public int labelGravity;
    public int labelHeight;
    public int labelHeightPercent;
    public int[] labelLineCounts;
    public int labelLineSpacing;
    public int[] labelLines;
    public int labelMode;
    public int labelOffset;
    public int labelOpacityPercent;
    public int labelPadding;
    public int labelPercent;
    public int labelPosition;
    public int labelScale;
    public int labelScalePercent;
    public int labelSetting;
    public int labelShadow;
    public int labelSize;
    public int labelSizePer;
    public int labelSizePercent;
    public int[] labelSizes;
    public boolean labelStrip;
    public int labelStyle;
    public int labelTextSize;
    public int labelTopMargin;
    public int labelVisibility;
    public boolean labelVisible;
    public int labelWidth;
    public int labelWidthPercent;
    public boolean large;
    public boolean largeTile;
    public int layer;
    public int layoutType;
    public boolean leftAligned;
    public int leftMargin;
    public String letter;
    public int mappingVisibility;
    public int margin;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginX;
    public int marginY;
    public int[] margins;
    public int[] maxSizes;
    public int offset;
    public int offsetX;
    public int offsetY;
    public int[] offsets;
    public int opacity;
    public int opacityPercent;
    public int[] options;
    public boolean outlined;
    public boolean overlap;
    public boolean overlayEnabled;
    public int padding;
    public int paddingPercent;
    public int paddingScale;
    public int[] pattern;
    public int position;
    public int[] positionRules;
    public boolean preview;
    public boolean previewMode;
    public boolean privilegeEnabled;
    public int[] radii;
    public int radius;
    public int ratio;
    public int[] rotation;
    public boolean roundCorners;
    public boolean roundIcon;
    public boolean rounded;
    public boolean roundedCorners;
    public int scale;
    public int scalePercent;
    public boolean scrollable;
    public String secondaryColor;
    public boolean selected;
    public boolean setTint;
    public boolean shadow;
    public int shadowAlpha;
    public String shadowColor;
    public int shadowPercent;
    public int shadowRadius;
    public int shadowSize;
    public String shapeColor;
    public int shapeHeight;
    public int shapeHeightPer;
    public int[] shapeOffset;
    public int shapePer;
    public int shapeRadius;
    public int shapeScale;
    public int shapeSize;
    public String shapeStyle;
    public String shapeType;
    public int shapeWidthPer;
    public boolean showBackground;
    public boolean showBadge;
    public boolean showBorder;
    public boolean showIconBackground;
    public boolean showShape;
    public int size;
    public int sizeCode;
    public int sizePercent;
    public int sizeType;
    public int[] sizes;
    public int spaceStart;
    public int spaceTop;
    public int spacing;
    public int span;
    public int spanType;
    public int[] spans;
    public boolean stretchEvenly;
    public int strokeBase;
    public int strokeWidth;
    public int style;
    public int styleId;
    public String styleName;
    public int[] styles;
    public String tertiaryColor;
    public String text;
    public String textHighlightColor;
    public int[] textLines;
    public int textPadding;
    public int textPercent;
    public int textScale;
    public int textSetting;
    public int textSizePercent;
    public int[] textSizes;
    public int themeId;
    public int themeIndex;
    public int tileType;
    public int tint;
    public String tintColor;
    public boolean tinted;
    public int topMargin;
    public int type;
    public int unit;
    public int unitSize;
    public boolean useDefault;
    public boolean useShadow;
    public int variant;
    public boolean vectorFilter;
    public int[] verbs;
    public boolean vertical;
    public int verticalPadding;
    public boolean visible;
    public boolean wallpaper;
    public boolean wide;
    public boolean wrapString;
}
