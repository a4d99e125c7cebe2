/*
 * Immutable value form of Briefcases.State that holds one briefcase list, with a Builder that
 * creates or copies it. toBuilder seeds a Builder from an existing state, setBriefcases replaces
 * the list, and build checks that the list was set before it makes a new value. Equality and
 * hashing rest on the list alone, so this value equals any Briefcases.State whose list is equal.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.briefcase.Briefcase;

import java.util.List;

final class BriefcasesStateValue extends Briefcases.State {

    /**
     * Stored by reference exactly as the builder passed it; nothing in this class copies the list.
     */
    private final List<Briefcase> briefcases;

    private BriefcasesStateValue(List<Briefcase> briefcases) {
        this.briefcases = briefcases;
    }

    @Override
    public List<Briefcase> briefcases() {
        return briefcases;
    }

    @Override
    public String toString() {
        return "State{"
                + "briefcases=" + briefcases
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Briefcases.State) {
            Briefcases.State that = (Briefcases.State) o;
            return this.briefcases.equals(that.briefcases());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The seed 1 times 1000003 is then XORed with the list hash; for an empty list, whose List
        // hash is 1, the result is 1000003 ^ 1 = 1000002.
        int h = 1;
        h *= 1000003;
        h ^= this.briefcases.hashCode();
        return h;
    }

    @Override
    Briefcases.State.Builder toBuilder() {
        return new BriefcasesStateValue.Builder(this);
    }

    static final class Builder extends Briefcases.State.Builder {

        private List<Briefcase> briefcases;
        Builder() {
        }
        /**
         * Takes the source's list reference, so a builder from toBuilder rebuilds an equal state
         * unless setBriefcases is called.
         */
        private Builder(Briefcases.State source) {
            this.briefcases = source.briefcases();
        }
        @Override
        public Briefcases.State.Builder setBriefcases(List<Briefcase> briefcases) {
            // A null is rejected when set; the no-arg Builder starts with a null list, and build
            // catches the case where the list is never set.
            if (briefcases == null) {
                throw new NullPointerException("Null briefcases");
            }
            this.briefcases = briefcases;
            return this;
        }
        @Override
        public Briefcases.State build() {
            // Collects the names of unset properties; with one property it is either empty or "
            // briefcases", which gives "Missing required properties: briefcases".
            String missing = "";
            if (this.briefcases == null) {
                missing += " briefcases";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new BriefcasesStateValue(
                    this.briefcases);
        }
    }

}
