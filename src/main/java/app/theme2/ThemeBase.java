/*
 * Abstract base for themes. Its constructor copies the subclass's constant hooks into public
 * fields, while subclasses supply setConfig, buildContent and release to build and tear down a
 * page. In the subclasses shown, setConfig has to be called before buildContent, which reads the
 * stored config.
 */
package app.theme2;

import android.widget.RelativeLayout;

import app.util.ThemeConfig;

public abstract  class ThemeBase {

    /**
     * Each field holds its hook's value as of construction. Hooks are not called again, so code
     * reading these fields sees that snapshot.
     */
    public String color;
    public String title;
    public int iconSize;
    public int gridGap;
    public String accentColor;
    public int labelSize;
    public int spacing;
    public String iconStyle;
    public int maxWidth;
    public int maxHeight;
    public int itemHeight;
    public boolean labelVisible;
    public int itemSpacing;
    public int itemWidth;
    public boolean scrollable;
    public int iconPadding;
    public int marginTop;
    public int rowCount;
    public boolean headerHidden;
    public boolean backEnabled;
    public String fontPath;
    public int iconShape;
    public String textColor;
    public int textSize;
    public int columnCount;
    public String packageName;
    public String listType;
    public boolean overlay;
    public boolean fullScreen;

    // Theme values are read once from the subclass hooks at construction.
    public ThemeBase() {
        // Runs before any subclass constructor body, so each hook runs while subclass fields are
        // still null or 0 and must return constants. Fields assigned after initDefaults, from
        // spacing and iconStyle through accentColor, overwrite anything it set on them. initExtras
        // comes after every hook-read field, and only packageName follows it.
        this.itemHeight = this.getItemHeight();
        this.title = this.getTitle();
        this.listType = this.getListType();
        this.columnCount = this.getColumnCount();
        this.marginTop = this.getMarginTop();
        this.rowCount = this.getRowCount();
        this.color = this.getColor();
        this.fontPath = this.getFontPath();
        this.headerHidden = this.isHeaderHidden();
        this.labelVisible = this.isLabelVisible();
        this.backEnabled = this.isBackEnabled();
        this.fullScreen = this.isFullScreen();
        this.scrollable = this.isScrollable();
        this.overlay = this.isOverlay();
        this.iconShape = this.getIconShape();
        this.textColor = this.getTextColor();
        this.itemWidth = this.getItemWidth();
        this.itemSpacing = this.getItemSpacing();
        this.textSize = this.getTextSize();
        this.initDefaults();
        // spacing has no hook and is always 20 here, the same as packageName further down.
        this.spacing = 20;
        this.iconStyle = this.getIconStyle();
        this.maxWidth = this.getMaxWidth();
        this.maxHeight = this.getMaxHeight();
        this.iconPadding = this.getIconPadding();
        this.labelSize = this.getLabelSize();
        this.iconSize = this.getIconSize();
        this.gridGap = this.getGridGap();
        this.accentColor = this.getAccentColor();
        this.initExtras();
        this.packageName="com.alvaria.hitech.compactlauncher";
        getShadowSize();
    }

    public abstract String getColor();

    public abstract String getTitle();

    public abstract int getItemHeight();

    public abstract boolean isLabelVisible();

    public abstract int getItemSpacing();

    public abstract int getItemWidth();

    public abstract boolean isScrollable();

    /**
     * The shown subclasses store config here and read it in buildContent and icon placement, so it
     * must be called first.
     */
    public abstract void setConfig(ThemeConfig config);

    public abstract boolean isHeaderHidden();

    public abstract int getRowCount();

    public abstract boolean isBackEnabled();

    public abstract boolean isFullScreen();

    public abstract int getMarginTop();

    /**
     * layout may be null. The shown subclasses attach it only in preview and return the root they
     * build.
     */
    public abstract RelativeLayout buildContent(RelativeLayout layout);

    public abstract String getTextColor();

    public abstract String getFontPath();

    public abstract int getIconShape();

    public abstract void initDefaults();

    public abstract int getTextSize();

    public abstract String getIconStyle();

    public abstract int getIconSize();

    public abstract int getLabelSize();

    public abstract int getIconPadding();

    public abstract void initExtras();

    public abstract String getAccentColor();

    public abstract int getMaxHeight();

    public abstract int getMaxWidth();

    public abstract int getShadowSize();

    public abstract String getListType();

    public abstract boolean isOverlay();

    public abstract int getColumnCount();

    /**
     * The shown subclasses return null here, so callers must accept a null header.
     */
    public abstract RelativeLayout getHeaderView();

    public abstract void release();

    public abstract int getGridGap();

}
