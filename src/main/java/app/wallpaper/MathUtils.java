package app.wallpaper;

public final class MathUtils {
}
