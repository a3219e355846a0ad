package app.text;

public final class LayoutHelper {
}
