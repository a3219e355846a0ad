package app.wallpaper;

public final class SharedPrefsHelper {
}
