package app.wallpaper;

public final class TrigHelper {
}
