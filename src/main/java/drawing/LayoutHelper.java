package drawing;

public final class LayoutHelper {
}
