package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

import java.util.Collections;
import java.util.List;

/**
 * State of the attendee search: the loaded attendees, the paging cursor, the query and filter they
 * answer, and the loading flags. Values are immutable; a change is a new value built through
 * toBuilder(). FilterState is the implementation.
 */
abstract class State {

    /**
     * The state before the first search: no attendees, no cursor, an empty query and the given
     * filter.
     */
    static State create(AttendeeFilter filter) {
        // No page has been loaded yet. The cursor is null, hasNext is false and totalCount is 0
        // until a search result replaces them.
        return new FilterState.FilterStateBuilder()
                .attendees(Collections.<Attendee>emptyList())
                .cursor(null)
                .hasNext(false)
                .query("")
                .filter(filter)
                .isLoadingMore(false)
                .isRefreshing(false)
                .totalCount(0)
                .build();
    }

    abstract List<Attendee> attendees();

    /**
     * Opaque token of the next page; null when no page was loaded yet.
     */
    abstract String cursor();

    abstract boolean hasNext();

    abstract String query();

    /**
     * This is the filter that the loaded attendees answer. The loaded attendees belong with it and
     * with query.
     */
    abstract AttendeeFilter filter();

    abstract boolean isLoadingMore();

    abstract boolean isRefreshing();

    abstract int totalCount();

    /**
     * A change starts from this state's values, so the caller sets only the fields that differ.
     */
    abstract Builder toBuilder();

    /**
     * Each setter returns the builder so that calls chain, and build makes the immutable value.
     */
    abstract static class Builder {

        public abstract Builder attendees(List<Attendee> attendees);

        public abstract Builder cursor(String cursor);

        public abstract Builder hasNext(boolean hasNext);

        public abstract Builder query(String query);

        public abstract Builder filter(AttendeeFilter filter);

        public abstract Builder isLoadingMore(boolean isLoadingMore);

        public abstract Builder isRefreshing(boolean isRefreshing);

        public abstract Builder totalCount(int totalCount);

        public abstract State build();
    }
}
