/*
 * Copies a range of one array into another, fills in omitted arguments from a bit mask, and
 * returns the destination array.
 */
package app.util2;

import androidx.activity.WallpaperFactory;

import kotlin.jvm.internal.Intrinsics;

public class ArrayUtilsKt extends WallpaperFactory {
    // Bits of defaultsMask select the default for destinationOffset (2), startIndex (4) and endIndex (8)
    public static Object[] copyInto$default(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((defaultsMask & 4) != 0) {
            startIndex = 0;
        }
        if ((defaultsMask & 8) != 0) {
            endIndex = source.length;
        }
        Intrinsics.checkNotNullParameter(source, "<this>");
        // Copies endIndex minus startIndex elements; mask 14 sets all three defaults, which copies
        // the whole source to the start of destination.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
