package app.view;

public final class LayoutHelper {
}
