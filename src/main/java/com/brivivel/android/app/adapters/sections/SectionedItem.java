package com.brivivel.android.app.adapters.sections;

/**
 * One row of a sectioned list: the value it shows, its kind, and the id of the section it belongs
 * to. Two rows are equal when all three are.
 */
public class SectionedItem<T extends ItemType> {

    private final Object value;
    private final T type;
    private final int section;

    public SectionedItem(Object value, T type, int section) {
        this.value = value;
        this.type = type;
        this.section = section;
    }

    public Object get() {
        return value;
    }

    public T getType() {
        return type;
    }

    public int getSection() {
        return section;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SectionedItem<?> that = (SectionedItem<?>) o;

        // type is compared by identity, so types must be single instances such as enum constants.
        return section == that.section
                && type == that.type
                && (value != null ? value.equals(that.value) : that.value == null);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals; a null value or type counts as 0.
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + section;
        return result;
    }
}
