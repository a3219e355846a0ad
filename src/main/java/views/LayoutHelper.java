package views;

public final class LayoutHelper {
}
