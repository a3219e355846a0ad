package drawing;

public final class PolarMath {
}
