package app.math;

public final class AngleMath {
}
