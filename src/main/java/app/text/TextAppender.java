package app.text;

public final class TextAppender {
}
