package com.brivivel.android.app.model.features.items;

import java.util.List;

/**
 * An item a search query is matched against: it matches when one of these texts does.
 */
public interface SearchableItem {
    /**
     * Entries may be null; matching has to skip them.
     */
    List<String> getSearchableStrings();
}
