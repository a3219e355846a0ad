package wallpaper;

public final class PaintUtils {
}
