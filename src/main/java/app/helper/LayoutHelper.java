package app.helper;

public final class LayoutHelper {
}
