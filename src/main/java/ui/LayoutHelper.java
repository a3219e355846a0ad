package ui;

public final class LayoutHelper {
}
