package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;

import com.brivivel.android.app.mvp.events.EventsListPresenter;

/**
 * One list of the stage's events (ContentTypes.EVENTS_LIST). "See all" and search push the list
 * on top of the home screen; the drawer's "your events" opens it as a root screen.
 */
public class EventsListParams extends BaseFragmentParams {

    private final EventsListPresenter.View.Type type;

    /**
     * addToBackStack true pushes the list over the current screen; false opens it as a root
     * screen.
     */
    private EventsListParams(EventsListPresenter.View.Type type, boolean addToBackStack) {
        super(addToBackStack);
        this.type = type;
    }

    private EventsListParams(Parcel in) {
        super(in);
        // Reads in the order writeToParcel writes: base fields first, then the type name. valueOf
        // throws IllegalArgumentException for a name no longer in the enum, so renaming a Type
        // constant breaks restoring saved screens.
        this.type = EventsListPresenter.View.Type.valueOf(in.readString());
    }

    /** All events, opened in search mode. */
    public static EventsListParams allEvents() {
        return new EventsListParams(EventsListPresenter.View.Type.all, true);
    }

    public static EventsListParams featuredEvents() {
        return new EventsListParams(EventsListPresenter.View.Type.featured, true);
    }

    /**
     * The events the user has joined.
     *
     * @param asRoot true when the list is a root screen of the drawer rather than pushed on top
     *               of the current one
     */
    public static EventsListParams attendedEvents(boolean asRoot) {
        // A root screen is not added to the back stack.
        return new EventsListParams(EventsListPresenter.View.Type.attended, !asRoot);
    }

    public static EventsListParams upcomingEvents() {
        return new EventsListParams(EventsListPresenter.View.Type.upcoming, true);
    }

    public static EventsListParams pastEvents() {
        return new EventsListParams(EventsListPresenter.View.Type.past, true);
    }

    public EventsListPresenter.View.Type type() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stored by name rather than ordinal, so reordering the enum keeps saved values readable.
        dest.writeString(type.name());
    }

    public static final Creator<EventsListParams> CREATOR = new Creator<EventsListParams>() {
        @Override
        public EventsListParams createFromParcel(Parcel source) {
            return new EventsListParams(source);
        }

        @Override
        public EventsListParams[] newArray(int size) {
            return new EventsListParams[size];
        }
    };
}
