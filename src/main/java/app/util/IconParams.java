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
    public int widthPercent;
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

    public String accentColor;
    public int alpha;
    public boolean animated;
    public int backgroundAlpha;
    public int[] bezierLevels;
    public int borderWidth;
    public boolean circular;
    public int[] colors;
    public int cornerRadius;
    public boolean enabled;
    public int[] extraSizes;
    public int[] extras;
    public int fontSize;
    public int iconAlpha;
    public String iconColor;
    public String iconKey;
    public String iconPack;
    public int iconPadding;
    public int iconSetting;
    public int iconSize;
    public String iconTheme;
    public Typeface iconTypeface;
    public int imagePer;
    public String label;
    public String labelBackground;
    public String labelColor;
    public String labelFont;
    public int[] labelLineCounts;
    public int labelLineSpacing;
    public int labelPadding;
    public int labelPercent;
    public int labelSize;
    public int[] labelSizes;
    public int labelStyle;
    public int labelVisibility;
    public boolean labelVisible;
    public boolean large;
    public String letter;
    public int mappingVisibility;
    /** Gap around the icon, px; the tile design draws half of it as its border and inset. */
    public int margin;
    public int offsetX;
    public int offsetY;
    public int padding;
    public String secondaryColor;
    public boolean shadow;
    public int shadowRadius;
    public int shadowSize;
    public String shapeColor;
    public int shapeHeightPer;
    public int shapeSize;
    public String shapeStyle;
    public String shapeType;
    public boolean showBadge;
    public boolean showShape;
    public int size;
    public int[] sizes;
    public int spacing;
    public int strokeBase;
    public String styleName;
    public String tertiaryColor;
    public String tintColor;
    public boolean tinted;
    /** Tile span: 1 one cell, 2 two by two, 3 four by two cells (the tile design's folder grid). */
    public int type;
    public int unit;
    /** One tile cell, px (the tile design's folder grid). */
    public int unitSize;
    public boolean useDefault;
    public boolean visible;
}
