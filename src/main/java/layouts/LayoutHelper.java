package layouts;

public final class LayoutHelper {
}
