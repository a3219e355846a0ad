package app.wallpaper;

public final class DrawableUtils {
}
