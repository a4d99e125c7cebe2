package com.brivivel.android.app.model.features;

/**
 * Something ordered by a priority, lowest first (DataUtils.PriorityComparator).
 */
public interface HasPriority {
    /**
     * Lower values come first; AbstractFeature reports 0 when no priority is set.
     */
    int getPriority();
}
