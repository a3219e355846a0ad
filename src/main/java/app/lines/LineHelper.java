package app.lines;

public final class LineHelper {
}
