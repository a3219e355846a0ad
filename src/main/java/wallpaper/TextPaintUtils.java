package wallpaper;

public final class TextPaintUtils {
}
