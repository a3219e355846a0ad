package app.layout;

public final class LayoutHelper {
}
