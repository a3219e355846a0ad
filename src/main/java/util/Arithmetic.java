package util;

public final class Arithmetic {
}
