/*
 * Data holder with three string fields and a boolean flag, and no behaviour.
 */
package app.util;

public final class ThemeInfo {
    public String componentName;
    public String packageName;
    public String iconName;
    public boolean enabled;
}
