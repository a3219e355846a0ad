package app.wallpaper;

public final class PaintHelper {
}
