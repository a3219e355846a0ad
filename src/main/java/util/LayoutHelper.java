package util;

public final class LayoutHelper {
}
