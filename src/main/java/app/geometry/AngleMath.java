package app.geometry;

public final class AngleMath {
}
