/*
 * Carries the attendee filter being edited and the filters on offer to the filter editor screen.
 * Both are parcelled after the base class's back stack flag, so the params survive being stored in
 * fragment arguments. The back stack flag is always true, but ContentSwitcherImpl opens this
 * content type in a ModalActivity before that flag is read.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

/**
 * Opens the attendee filter editor (ContentTypes.ATTENDEE_FILTER) with the current filter and the
 * filters the event offers.
 */
public class AttendeeFilterParams extends BaseFragmentParams {

    private final AttendeeFilter attendeeFilter;
    private final AttendeeAvailableFilters availableFilters;

    private AttendeeFilterParams(AttendeeFilter attendeeFilter, AttendeeAvailableFilters availableFilters) {
        super(true);
        this.attendeeFilter = attendeeFilter;
        this.availableFilters = availableFilters;
    }

    /**
     * Reads in the order writeToParcel writes: the base flag through super, then the filter, then
     * the available filters. Changing one side without the other misreads the parcel.
     */
    private AttendeeFilterParams(Parcel in) {
        super(in);
        this.attendeeFilter = in.readParcelable(AttendeeFilter.class.getClassLoader());
        this.availableFilters = in.readParcelable(AttendeeAvailableFilters.class.getClassLoader());
    }

    public static AttendeeFilterParams create(AttendeeFilter attendeeFilter,
                                              AttendeeAvailableFilters availableFilters) {
        return new AttendeeFilterParams(attendeeFilter, availableFilters);
    }

    public AttendeeFilter attendeeFilter() {
        return attendeeFilter;
    }

    public AttendeeAvailableFilters availableFilters() {
        return availableFilters;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(attendeeFilter, flags);
        dest.writeParcelable(availableFilters, flags);
    }

    /**
     * Android rebuilds the params from a Parcel through this field when the fragment's arguments
     * are read back.
     */
    public static final Creator<AttendeeFilterParams> CREATOR = new Creator<AttendeeFilterParams>() {
        @Override
        public AttendeeFilterParams createFromParcel(Parcel source) {
            return new AttendeeFilterParams(source);
        }

        @Override
        public AttendeeFilterParams[] newArray(int size) {
            return new AttendeeFilterParams[size];
        }
    };
}
