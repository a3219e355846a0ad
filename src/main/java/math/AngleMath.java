package math;

public final class AngleMath {
}
