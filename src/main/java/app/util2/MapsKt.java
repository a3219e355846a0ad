/*
 * Builds a map from a collection of key-value pairs and picks the map type by size: a shared empty
 * map for zero pairs, a singleton map for one, and an insertion-ordered map for more.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.quicksettings.WidgetBuilder;
import tuple.KeyValuePair;

public class MapsKt extends WidgetBuilder {
    public static final Map toMap(Iterable iterable) {
        Collection collection = (Collection) iterable;
        int size = collection.size();
        Map map;
        if (size != 0) {
            if (size != 1) {
                // The map is sized from the pair count up front, so it need not grow while
                // putPairsInto fills it.
                map = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(collection.size()));
                putPairsInto(iterable, map);
            } else {
                KeyValuePair pair = (KeyValuePair) ((List) iterable).get(0);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "pair");
                map = Collections.singletonMap(pair.first, pair.second);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");
            }
        } else {
            map = EmptyMapHolder.INSTANCE;
        }
        return map;
    }

    /**
     * Puts each pair into the given map and returns that same map; a later pair with a repeated
     * key overwrites the earlier value.
     */
    public static final Map putPairsInto(Iterable destination, Map map) {
        for (KeyValuePair pair : (ArrayList<KeyValuePair>) destination) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
