package com.brivivel.android.app.data.reductor.meta;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.ActionCreator;
import com.yheriatovych.reductor.Reducer;

/**
 * Whether the app is locked behind an access code. The settings provider reports the server's
 * verdict with {@link AccessActions}; the access-code screen closes once access is granted.
 */
public final class AccessSettings {

    private AccessSettings() {
    }

    /**
     * Actions of the access store; build them with {@code Actions.from(AccessActions.class)}.
     */
    @ActionCreator
    public interface AccessActions {

        /**
         * These types carry no store prefix, so no other action may use the same strings.
         */
        String ACCESS_REQUIRED = "ACCESS_REQUIRED";
        String ACCESS_GRANTED = "ACCESS_GRANTED";

        /** The server refused a call or an access code: the user has to enter a valid code. */
        @ActionCreator.Action(ACCESS_REQUIRED)
        Action accessRequired();

        /** The server accepted the access code. */
        @ActionCreator.Action(ACCESS_GRANTED)
        Action accessGranted();
    }

    public static final class State {
        private final ViewState viewState;

        /**
         * Package-private: only the reducer builds states.
         */
        State(ViewState viewState) {
            this.viewState = viewState;
        }

        public ViewState viewState() {
            return viewState;
        }

        @Override
        public boolean equals(Object o) {
            // Equal by value, so two states with the same lock flag compare equal.
            return o == this || o instanceof State && viewState.equals(((State) o).viewState);
        }

        @Override
        public int hashCode() {
            return viewState.hashCode();
        }

        @Override
        public String toString() {
            return "State{viewState=" + viewState + "}";
        }
    }

    public static final class ViewState {
        private final boolean checkAccess;

        ViewState(boolean checkAccess) {
            this.checkAccess = checkAccess;
        }

        /** True while the app asks for an access code; false once access is granted. */
        public boolean checkAccess() {
            return checkAccess;
        }

        @Override
        public boolean equals(Object o) {
            return o == this || o instanceof ViewState && checkAccess == ((ViewState) o).checkAccess;
        }

        @Override
        public int hashCode() {
            // The values Boolean.hashCode gives, so the hash agrees with equals.
            return checkAccess ? 1231 : 1237;
        }

        @Override
        public String toString() {
            return "ViewState{checkAccess=" + checkAccess + "}";
        }
    }

    /**
     * Starts unlocked: access is asked for only once the server requires it.
     */
    public static final class AccessReducer implements Reducer<State> {

        @Override
        public State reduce(State state, Action action) {
            // Both access actions are matched before a null state is handled, since they build a
            // state without reading the old one.
            switch (action.type) {
                case AccessActions.ACCESS_REQUIRED:
                    return new State(new ViewState(true));
                case AccessActions.ACCESS_GRANTED:
                    return new State(new ViewState(false));
                default:
                    // Any other action keeps the state, or starts unlocked when there is none yet.
                    return state != null ? state : new State(new ViewState(false));
            }
        }
    }
}
