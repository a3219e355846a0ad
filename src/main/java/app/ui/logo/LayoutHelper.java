package app.ui.logo;

public final class LayoutHelper {
}
