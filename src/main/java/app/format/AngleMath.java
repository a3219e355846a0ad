package app.format;

public final class AngleMath {
}
