/*
 * Holds one list entry: an index, several text fields and a list of child entries that lets
 * entries nest into a tree.
 */
package app.model;

import java.util.List;

public final class ListEntry {
    public int index;
    public String label;
    public String tag;
    public String name;
    public String extra;
    public String group;
    public List<ListEntry> children;

    public ListEntry(int index, String label, String tag, String name, String extra, String group, List<ListEntry> children) {
        this.index = index;
        this.label = label;
        this.tag = tag;
        this.name = name;
        this.extra = extra;
        this.group = group;
        this.children = children;
    }

    /**
     * Key made of the name and the tag, joined by "##".
     */
    public final String compositeKey() {
        // Concatenation turns a null name or tag into "null"; name "a" and tag "b" give "a##b".
        return name + "##" + tag;
    }
}
