package app.layout;

public final class LayoutUtils {
}
