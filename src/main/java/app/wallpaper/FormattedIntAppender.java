package app.wallpaper;

public final class FormattedIntAppender {
}
