package drawing;

public final class DrawHelpers {
}
