package app.wallpaper;

public final class PaintUtils {
}
