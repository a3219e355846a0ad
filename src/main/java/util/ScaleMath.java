package util;

public final class ScaleMath {
}
