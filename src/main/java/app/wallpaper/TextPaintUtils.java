package app.wallpaper;

public final class TextPaintUtils {
}
