package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.briefcase.Briefcase;

import java.util.List;

/**
 * The briefcases slice of the global state: the user's briefcase list.
 */
public final class Briefcases {

    private Briefcases() {
    }

    public abstract static class State {

        public abstract List<Briefcase> briefcases();

        /**
         * Package-private, so only code in this package can derive a changed copy of the state
         * through the builder.
         */
        abstract Builder toBuilder();

        public abstract static class Builder {

            public abstract Builder setBriefcases(List<Briefcase> briefcases);

            public abstract State build();
        }
    }
}
