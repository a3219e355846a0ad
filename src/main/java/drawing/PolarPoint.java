package drawing;

public final class PolarPoint {
}
