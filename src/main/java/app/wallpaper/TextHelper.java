package app.wallpaper;

public final class TextHelper {
}
