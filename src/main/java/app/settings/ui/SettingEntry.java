/*
 * Plain mutable holder of one setting's fields, with no logic or set defaults.
 */
package app.settings.ui;

public final class SettingEntry {
    public String title;
    public int id;
    public String description;
    public boolean checked;
    public boolean enabled;
    public String key;
    public int order;
    public boolean visible;
}
