package common;

public final class DrawMath {
}
