package app.ui;

public final class TypeHelper {
}
