package util;

public final class AngleMath {
}
