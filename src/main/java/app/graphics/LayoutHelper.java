package app.graphics;

public final class LayoutHelper {
}
