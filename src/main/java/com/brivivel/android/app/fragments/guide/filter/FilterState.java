/*
 * Stores the filtered attendee list state: the attendees, a cursor string, a hasNext flag, the
 * query, the filter, loading-more and refreshing flags and a total count. Instances come only from
 * FilterStateBuilder, whose build checks that every field except cursor was set and whose setters
 * reject null attendees, query and filter. toBuilder copies all fields into a new builder, so a
 * caller changes one field by copying, setting and building again rather than by mutating.
 * Equality and hashing cover all eight fields.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

import java.util.List;

/**
 * Immutable value implementation of {@link State}.
 */
final class FilterState extends State {

    private final List<Attendee> attendees;
    /**
     * cursor is the only field the builder lets stay null; equals and hashCode handle its null
     * case separately.
     */
    private final String cursor;
    private final boolean hasNext;
    private final String query;
    private final AttendeeFilter filter;
    private final boolean isLoadingMore;
    private final boolean isRefreshing;
    private final int totalCount;

    private FilterState(List<Attendee> attendees, String cursor, boolean hasNext, String query,
                        AttendeeFilter filter, boolean isLoadingMore, boolean isRefreshing, int totalCount) {
        this.attendees = attendees;
        this.cursor = cursor;
        this.hasNext = hasNext;
        this.query = query;
        this.filter = filter;
        this.isLoadingMore = isLoadingMore;
        this.isRefreshing = isRefreshing;
        this.totalCount = totalCount;
    }

    @Override
    List<Attendee> attendees() {
        return attendees;
    }

    @Override
    String cursor() {
        return cursor;
    }

    @Override
    boolean hasNext() {
        return hasNext;
    }

    @Override
    String query() {
        return query;
    }

    @Override
    AttendeeFilter filter() {
        return filter;
    }

    @Override
    boolean isLoadingMore() {
        return isLoadingMore;
    }

    @Override
    boolean isRefreshing() {
        return isRefreshing;
    }

    @Override
    int totalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        return "State{attendees=" + attendees + ", cursor=" + cursor + ", hasNext=" + hasNext + ", query=" + query
                + ", filter=" + filter + ", isLoadingMore=" + isLoadingMore + ", isRefreshing=" + isRefreshing
                + ", totalCount=" + totalCount + "}";
    }

    /**
     * Accepts any State implementation and compares through its accessors, so a FilterState can
     * equal another State subclass with the same values. Fields other than cursor are dereferenced
     * directly, relying on the builder's null checks.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof State)) {
            return false;
        }
        State state = (State) o;
        return attendees.equals(state.attendees())
                && (cursor == null ? state.cursor() == null : cursor.equals(state.cursor()))
                && hasNext == state.hasNext()
                && query.equals(state.query())
                && filter.equals(state.filter())
                && isLoadingMore == state.isLoadingMore()
                && isRefreshing == state.isRefreshing()
                && totalCount == state.totalCount();
    }

    @Override
    public int hashCode() {
        // Each step XORs the next field's hash into the running value and multiplies by 1000003;
        // booleans contribute 1231 for true and 1237 for false, matching Boolean.hashCode, and a
        // null cursor contributes 0.
        int hash1 = (attendees.hashCode() ^ 0xf4243) * 1000003;
        int hash2 = ((cursor == null ? 0 : cursor.hashCode()) ^ hash1) * 1000003;
        int hash3 = ((((hasNext ? 1231 : 1237) ^ hash2) * 1000003 ^ query.hashCode()) * 1000003
                ^ filter.hashCode()) * 1000003;
        // The isRefreshing ternary is written with a negated test but gives the same mapping, true
        // to 1231 and false to 1237; totalCount is XORed in last without a final multiply.
        return (((isLoadingMore ? 1231 : 1237) ^ hash3) * 1000003 ^ (!isRefreshing ? 1237 : 1231)) * 1000003
                ^ totalCount;
    }

    @Override
    State.Builder toBuilder() {
        return new FilterStateBuilder(this);
    }

    /**
     * Boxed Boolean and Integer fields let null mean "not yet set", which build reports, while the
     * primitive fields of FilterState could not show that.
     */
    static final class FilterStateBuilder extends State.Builder {
        private List<Attendee> attendees;
        private String cursor;
        private Boolean hasNext;
        private String query;
        private AttendeeFilter filter;
        private Boolean isLoadingMore;
        private Boolean isRefreshing;
        private Integer totalCount;

        FilterStateBuilder() { }

        /**
         * Copies every field from the given state, so building right away yields an equal state;
         * toBuilder uses this.
         */
        private FilterStateBuilder(State state) {
            attendees = state.attendees();
            cursor = state.cursor();
            hasNext = state.hasNext();
            query = state.query();
            filter = state.filter();
            isLoadingMore = state.isLoadingMore();
            isRefreshing = state.isRefreshing();
            totalCount = state.totalCount();
        }

        @Override
        public State.Builder attendees(List<Attendee> attendees) {
            // Null is rejected here at set time, so a null fails at this call rather than later at
            // build.
            if (attendees == null) {
                throw new NullPointerException("Null attendees");
            }
            this.attendees = attendees;
            return this;
        }

        @Override
        public State.Builder cursor(String cursor) {
            // No null check: cursor is optional and build accepts it unset.
            this.cursor = cursor;
            return this;
        }

        @Override
        public State.Builder hasNext(boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        @Override
        public State.Builder query(String query) {
            if (query == null) {
                throw new NullPointerException("Null query");
            }
            this.query = query;
            return this;
        }

        @Override
        public State.Builder filter(AttendeeFilter filter) {
            if (filter == null) {
                throw new NullPointerException("Null filter");
            }
            this.filter = filter;
            return this;
        }

        @Override
        public State.Builder isLoadingMore(boolean isLoadingMore) {
            this.isLoadingMore = isLoadingMore;
            return this;
        }

        @Override
        public State.Builder isRefreshing(boolean isRefreshing) {
            this.isRefreshing = isRefreshing;
            return this;
        }

        @Override
        public State.Builder totalCount(int totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        @Override
        public State build() {
            // Collects the name of every unset required field, each preceded by a space, so one
            // exception lists them all; for example, setting only attendees and query gives
            // "Missing required properties: hasNext filter isLoadingMore isRefreshing totalCount".
            String missing = "";
            if (attendees == null) {
                missing = missing + " attendees";
            }
            if (hasNext == null) {
                missing = missing + " hasNext";
            }
            if (query == null) {
                missing = missing + " query";
            }
            if (filter == null) {
                missing = missing + " filter";
            }
            if (isLoadingMore == null) {
                missing = missing + " isLoadingMore";
            }
            if (isRefreshing == null) {
                missing = missing + " isRefreshing";
            }
            if (totalCount == null) {
                missing = missing + " totalCount";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Boxed values are unboxed here; the checks above keep this from throwing a
            // NullPointerException.
            return new FilterState(attendees, cursor, hasNext, query, filter, isLoadingMore, isRefreshing,
                    totalCount);
        }
    }
}
