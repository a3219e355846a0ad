package wallpaper;

public final class ColorUtils {
}
