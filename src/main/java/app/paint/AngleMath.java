package app.paint;

public final class AngleMath {
}
