package app.theme2;

/**
 * One TAB_THEME row: the theme number, its category and its IS_THEME_LOCKED value ("YES"/"NO").
 */
public final class ThemeItem {
    public int themeNo;
    public String category;
    public String locked;
}
