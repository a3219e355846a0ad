package app.wallpaper;

public final class DrawHelper {
}
