package geometry;

public final class AngleMath {
}
