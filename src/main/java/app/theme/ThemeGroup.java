/*
 * Groups theme items under one category with one shared locked value.
 */
package app.theme;

import java.util.ArrayList;

import app.theme2.ThemeItem;

public final class ThemeGroup {
    public String category, locked;
    public ArrayList<ThemeItem> themes;
}
