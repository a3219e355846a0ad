package geometry;

public final class CurveMath {
}
