package app.util;

public final class DisplayUtils {
}
