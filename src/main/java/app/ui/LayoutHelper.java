package app.ui;

public final class LayoutHelper {
}
