package app.common;

public final class AngleMath {
}
