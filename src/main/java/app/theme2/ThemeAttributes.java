/*
 * Plain holder pairing a theme's title and color with an int id.
 */
package app.theme2;

public final class ThemeAttributes {
   public String title;
   public String color;
   public int id;
}
