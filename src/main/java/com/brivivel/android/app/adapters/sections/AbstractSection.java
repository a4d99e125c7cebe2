package com.brivivel.android.app.adapters.sections;

/**
 * A section of a sectioned list. Sections are ordered by id, and a section put again with the same
 * id takes the place of the former one.
 */
public abstract class AbstractSection<T extends ItemType> {

    private final int id;

    /**
     * The id is fixed for the section's life, since it both orders and identifies the section.
     */
    protected AbstractSection(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The row shown above the section's items, or null when the section has none.
     */
    public abstract SectionedItem<T> createSectionItem();
}
