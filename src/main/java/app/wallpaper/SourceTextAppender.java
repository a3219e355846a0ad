package app.wallpaper;

public final class SourceTextAppender {
}
