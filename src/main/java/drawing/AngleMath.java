package drawing;

public final class AngleMath {
}
