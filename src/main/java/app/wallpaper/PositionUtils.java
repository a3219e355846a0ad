package app.wallpaper;

public final class PositionUtils {
}
