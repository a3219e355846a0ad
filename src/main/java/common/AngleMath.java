package common;

public final class AngleMath {
}
