package drawing;

public final class ColorParser {
}
