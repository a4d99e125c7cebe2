package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;

/**
 * What an attendee search asks the server for: the typed query and the filter.
 */
public class AttendeesConfig {

    /**
     * The orders in which the server can list attendees; each has its list layout in
     * {@link AttendeeSorting}.
     */
    public enum Sorting {
        NAME, LASTNAME, COMPANY, RATING, NONE;

        public AttendeeSorting toAttendeeSorting() {
            switch (this) {
                case NAME:
                    return AttendeeSorting.NAME;
                case LASTNAME:
                    return AttendeeSorting.LASTNAME;
                case COMPANY:
                    return AttendeeSorting.COMPANY;
                case RATING:
                    return AttendeeSorting.RATING;
                // NONE, and any constant without its own case, maps to AttendeeSorting.NONE.
                default:
                    return AttendeeSorting.NONE;
            }
        }
    }

    public String query;
    public AttendeeFilter filter;

    /**
     * Both values are kept as passed, so a filter changed later by its owner changes this config
     * too.
     */
    public static AttendeesConfig search(String query, AttendeeFilter filter) {
        AttendeesConfig config = new AttendeesConfig();
        config.query = query;
        config.filter = filter;
        return config;
    }
}
