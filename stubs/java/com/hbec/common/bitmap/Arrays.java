// Stand-in for the in-house com.hbec framework (not served): array helpers.
package com.hbec.common.bitmap;

import java.util.ArrayList;
import java.util.List;

public class Arrays {
    private Arrays() {
    }

    /** A modifiable list of the items; an empty one for a null array. */
    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        List<T> list = new ArrayList<T>();
        if (items != null) java.util.Collections.addAll(list, items);
        return list;
    }

}
