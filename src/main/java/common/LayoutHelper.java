package common;

public final class LayoutHelper {
}
