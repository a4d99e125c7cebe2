package com.brivivel.android.app.model.features.base;

import android.os.Parcel;

/**
 * Common fields of every feature. Config features pass the values read from JSON; the local
 * features pass only a name and a type.
 */
public abstract class AbstractFeature implements Feature {

    private final String id;
    /**
     * Not exposed by any getter, but equals compares it, so a feature with a new revision compares
     * unequal to the old one.
     */
    private final String rev;
    private final String name;
    private final String type;
    private final String icon;
    /**
     * Boxed so that a priority missing from the JSON stays null. Null is kept apart from an
     * explicit 0 in equals and in the parcel, even though getPriority reports both as 0.
     */
    private final Integer priority;

    protected AbstractFeature(String id, String rev, String name, String type, String icon,
                              Integer priority) {
        this.id = id;
        this.rev = rev;
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.priority = priority;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Every subclass reads its
     * own fields after these, so reordering either side breaks all of them.
     */
    protected AbstractFeature(Parcel in) {
        this.id = in.readString();
        this.rev = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.icon = in.readString();
        // writeValue writes a type tag before the value, which lets a null priority come back as
        // null.
        this.priority = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String icon() {
        return icon;
    }

    /**
     * A feature without a priority sorts as 0.
     */
    @Override
    public int getPriority() {
        return priority != null ? priority : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses write their own fields after these, in the order their Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(rev);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(icon);
        dest.writeValue(priority);
    }

    /**
     * Two features are equal when they are of the same class and share id, revision, name, type,
     * icon and priority; their items are not compared, a changed feature gets a new revision.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AbstractFeature that = (AbstractFeature) o;

        return (id != null ? id.equals(that.id) : that.id == null)
                && (rev != null ? rev.equals(that.rev) : that.rev == null)
                && (name != null ? name.equals(that.name) : that.name == null)
                && (type != null ? type.equals(that.type) : that.type == null)
                && (icon != null ? icon.equals(that.icon) : that.icon == null)
                && (priority != null ? priority.equals(that.priority) : that.priority == null);
    }

    @Override
    public int hashCode() {
        // Mixes the same six fields as equals, so equal features hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (rev != null ? rev.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        return result;
    }
}
