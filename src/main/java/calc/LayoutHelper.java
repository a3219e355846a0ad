package calc;

public final class LayoutHelper {
}
