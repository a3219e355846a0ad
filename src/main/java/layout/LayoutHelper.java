package layout;

public final class LayoutHelper {
}
