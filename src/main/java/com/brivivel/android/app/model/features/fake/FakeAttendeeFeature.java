package com.brivivel.android.app.model.features.fake;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;

import java.util.Collections;
import java.util.List;

/**
 * Local people feature with the "attendee" id and key; its title can be overridden by the hub's
 * feature labels. For favorites it holds the bookmarked attendees as its items.
 */
public class FakeAttendeeFeature extends AbstractFeature implements BookmarkableFeature {

    private final List<Attendee> attendees;

    public FakeAttendeeFeature(HubSettings settings, Context context) {
        // This form has an empty, non-null item list.
        this(Collections.<Attendee>emptyList(), settings, context);
    }

    public FakeAttendeeFeature(List<Attendee> attendees, HubSettings settings, Context context) {
        // Has no rev, icon or priority, so it sorts as 0. Two instances with the same name are
        // equal whatever attendees they hold.
        super("attendee", null,
                getFeatureName(settings, context.getString(R.string.people)),
                "attendee",
                null, null);
        this.attendees = attendees;
    }

    /**
     * Returns the hub's "attendee" label when it is present and non-empty, otherwise defaultName.
     */
    public static String getFeatureName(HubSettings settings, String defaultName) {
        String name;
        if (settings != null) {
            name = settings.featuresLabels.get("attendee");
        } else {
            name = null;
        }

        // Covers both a missing "attendee" label and an empty one.
        if (TextUtils.isEmpty(name)) {
            name = defaultName;
        }
        return name;
    }

    @Override
    public List<Attendee> getBookmarkableItems() {
        return attendees;
    }
}
