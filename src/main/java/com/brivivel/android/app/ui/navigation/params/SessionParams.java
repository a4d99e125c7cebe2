/*
 * Carries one Session into the session details screen and through a Parcel round trip. create
 * builds it, writeToParcel writes the base class's fields and then the session, and CREATOR reads
 * them back in that order.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;

import com.brivivel.android.app.model.features.items.Session;

/**
 * Opens a session's details (ContentTypes.SESSION) on top of the current screen.
 */
public class SessionParams extends BaseFragmentParams {

    private final Session session;

    private SessionParams(Session session) {
        super(true);
        this.session = session;
    }

    private SessionParams(Parcel in) {
        super(in);
        // Session's own class loader is passed so the nested Parcelable's class can be resolved.
        // This read must follow super(in), just as the write follows super.writeToParcel.
        this.session = in.readParcelable(Session.class.getClassLoader());
    }

    public static SessionParams create(Session session) {
        return new SessionParams(session);
    }

    public Session session() {
        return session;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(session, flags);
    }

    public static final Creator<SessionParams> CREATOR = new Creator<SessionParams>() {
        @Override
        public SessionParams createFromParcel(Parcel source) {
            return new SessionParams(source);
        }

        @Override
        public SessionParams[] newArray(int size) {
            return new SessionParams[size];
        }
    };
}
