package app.wallpaper;

public final class TemperatureFormatter {
}
