package app.table;

import java.nio.ByteBuffer;

import app.sync.AppListSync;

/**
 * Reads a table whose root holds an int distance back to its vtable; the first short of the vtable
 * is its length.
 */
public class ByteTable {

    public int vtableStart;
    public int vtableLength;

    public ByteBuffer data;
    public int rootOffset;

    public ByteTable() {
        // Create the shared instance on first use
        if (AppListSync.instance == null) {
            AppListSync.instance = new AppListSync();
        }
    }

    /**
     * Compute the offset of the given table field, or 0 if it lies beyond the vtable.
     */
    public final int fieldOffset(int vtableOffset) {
        // Any slot at or past the vtable length reads as 0, so callers treat 0 as an absent field.
        return vtableOffset < vtableLength? data.getShort(vtableStart + vtableOffset) : 0;
    }

    /**
     * Initialize this.
     */
    public final void init(int rootOffset, ByteBuffer data) {
        this.data = data;
        if (data != null) {
            this.rootOffset = rootOffset;
            final int soffset = data.getInt(rootOffset);
            // The stored int is subtracted from the root: with a root of 100 and a stored value of
            // 20, the vtable starts at 80.
            this.vtableStart = this.rootOffset - soffset;
            this.vtableLength = data.getShort(vtableStart);
        } else {
            this.rootOffset = 0;
            this.vtableStart = 0;
            this.vtableLength = 0;
        }
    }
}
