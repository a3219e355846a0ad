package app.wallpaper;

public final class StringHelper {
}
