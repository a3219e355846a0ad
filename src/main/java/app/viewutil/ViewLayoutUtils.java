package app.viewutil;

public final class ViewLayoutUtils {
}
