package strings;

public final class LayoutHelper {
}
