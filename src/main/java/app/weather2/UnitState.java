/*
 * Holds the unit letter last written by the check listeners, C or F. It is null until one of them
 * runs.
 */
package app.weather2;

public final class UnitState {
    public static String unit;
}
