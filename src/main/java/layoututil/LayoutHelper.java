package layoututil;

public final class LayoutHelper {
}
