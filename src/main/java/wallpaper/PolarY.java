package wallpaper;

public final class PolarY {
}
