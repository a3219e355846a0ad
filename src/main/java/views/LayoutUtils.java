package views;

public final class LayoutUtils {
}
