package com.brivivel.android.app.ui.navigation;

/**
 * The content types a {@link ContentSwitcher} can show. FRAGMENT carries its fragment in the
 * params; the others build their screen from their params.
 */
public final class ContentTypes {

    /** Any fragment, given by BaseFragmentParams.create(fragment, addToBackStack). */
    public static final String FRAGMENT = "fragment";
    /** An event's card, with EventCardParams. */
    public static final String EVENT_CARD = "event_card";
    /** One list of the stage's events, with EventsListParams. */
    public static final String EVENTS_LIST = "events_list";
    /** A session's details, with SessionParams. */
    public static final String SESSION = "session";
    /** A speaker's details, with SpeakerParams. */
    public static final String SPEAKER = "speaker";
    /** A step of the password reset, with ResetPasswordParams. */
    public static final String RESET_PASSWORD = "reset_password";
    /** The attendee filter editor, with AttendeeFilterParams. */
    public static final String ATTENDEE_FILTER = "attendee_filter";

    /**
     * Holds constants only. The values must stay distinct compile-time strings, because
     * ContentSwitcherImpl switches on them.
     */
    private ContentTypes() {
    }
}
