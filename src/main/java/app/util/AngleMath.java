package app.util;

public final class AngleMath {
}
