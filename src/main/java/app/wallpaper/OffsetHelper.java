package app.wallpaper;

public final class OffsetHelper {
}
