package app.wallpaper;

public final class LayoutRuleHelper {
}
