package app.wallpaper;

public final class LauncherHelper {
}
