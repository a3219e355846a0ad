package app.wallpaper;

public final class PercentHelper {
}
