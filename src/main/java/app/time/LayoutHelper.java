package app.time;

public final class LayoutHelper {
}
