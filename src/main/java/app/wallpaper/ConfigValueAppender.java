package app.wallpaper;

public final class ConfigValueAppender {
}
