/*
 * Pairs an index with an on/off flag, both public and mutable.
 */
package app.model;

public final class ToggleItem {
    public int index;
    public boolean enabled;

    public ToggleItem(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
}
