package helper;

public final class LayoutHelper {
}
