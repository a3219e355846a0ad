package paint;

public final class AngleMath {
}
