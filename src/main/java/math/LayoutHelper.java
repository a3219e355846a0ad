package math;

public final class LayoutHelper {
}
