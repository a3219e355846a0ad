package app.draw;

public final class DrawOutline {
}
