package wallpaper;

public final class GeometryUtils {
}
