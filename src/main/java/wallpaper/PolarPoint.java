package wallpaper;

public final class PolarPoint {
}
