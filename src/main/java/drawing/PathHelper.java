package drawing;

public final class PathHelper {
}
