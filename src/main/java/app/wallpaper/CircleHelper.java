package app.wallpaper;

public final class CircleHelper {
}
