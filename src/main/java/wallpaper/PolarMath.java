package wallpaper;

public final class PolarMath {
}
