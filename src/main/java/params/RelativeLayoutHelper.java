package params;

public final class RelativeLayoutHelper {
}
