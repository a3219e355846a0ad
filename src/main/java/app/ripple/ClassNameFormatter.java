package app.ripple;

public final class ClassNameFormatter {
}
