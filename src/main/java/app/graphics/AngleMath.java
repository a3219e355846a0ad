package app.graphics;

public final class AngleMath {
}
