/*
 * Collects a Sequence by draining its iterator into an ArrayList, then returns
 * CollectionsKt.optimizeReadOnlyList, which gives a shared empty list or a single-element list for
 * sizes 0 and 1.
 */
package sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SequencesKt extends SequencesBase {

    public static final List toList(Sequence sequence) {
        ArrayList arrayList = new ArrayList();
        Iterator<?> it = sequence.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            arrayList.add(next);
        }
        return CollectionsKt.optimizeReadOnlyList(arrayList);
    }
}
