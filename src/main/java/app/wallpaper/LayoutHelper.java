package app.wallpaper;

public final class LayoutHelper {
}
