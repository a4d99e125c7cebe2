package com.brivivel.android.app.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out stable numeric ids for keys, for adapters with stable ids: the same key always gets the
 * id it got first, and a new key gets the next free one.
 */
public class IdGenerator<T> {

    private final Map<T, Long> ids = new HashMap<>();
    private long nextId;

    public long getId(T key) {
        Long id = ids.get(key);
        if (id == null) {
            // Ids start at 0; keys are never removed, so ids are never reused. A null key is
            // allowed.
            id = nextId++;
            ids.put(key, id);
        }
        return id;
    }
}
