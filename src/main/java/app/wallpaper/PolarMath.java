package app.wallpaper;

public final class PolarMath {
}
