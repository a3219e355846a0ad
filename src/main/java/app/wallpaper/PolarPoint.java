package app.wallpaper;

public final class PolarPoint {
}
