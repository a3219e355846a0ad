package a0;

public final class LayoutHelper {
}
