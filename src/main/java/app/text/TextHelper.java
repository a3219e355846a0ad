package app.text;

public final class TextHelper {
}
