package app.util;

public final class LayoutHelper {
}
