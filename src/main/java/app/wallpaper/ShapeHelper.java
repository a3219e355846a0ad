package app.wallpaper;

public final class ShapeHelper {
}
