package drawing;

public final class PathLines {
}
