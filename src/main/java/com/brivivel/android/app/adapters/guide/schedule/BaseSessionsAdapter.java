/*
 * Base RecyclerView adapter for session lists. Subclasses fill the shared items list in
 * populateItems and name date headers in getHeaderTitle; this class creates and binds rows,
 * derives stable ids and answers the sticky header's section queries. setItems drives the flow: it
 * drops the old section index, lets the subclass rebuild items, indexes the date markers, then
 * notifies the view. Session rows are bound through bindSession, which gives the bookmark button
 * to the reminder controller with a position-bound callback and wires clicks to
 * SessionClickHandler. The section fields are only rebuilt by setItems.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.SessionNowView;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.TracksStrokesView;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * Flattens sessions and their section date markers into one list, and indexes sections for the
 * sticky header. Items are either Session or LocalDateTime; anything else only reaches getItemId.
 */
public abstract class BaseSessionsAdapter extends RecyclerView.Adapter<BaseSessionsAdapter.SessionsAdapterViewHolder>
        implements StickyHeaderSectionIndexer {

    protected final Context context;
    protected final Locale locale;
    protected final SessionReminderController reminderController;
    /**
     * Mixed list of Session rows and LocalDateTime header markers, filled by the subclass's
     * populateItems; indexes into it are adapter positions.
     */
    protected List<Object> items = new ArrayList<>();
    /**
     * Package-private so SessionClickHandler can read it when a row is clicked; while it is null,
     * bindSession attaches no click listener.
     */
    SessionClickListener mSessionClickListener;
    private boolean showBookmarkIcon = true;
    private boolean multiTracks = true;
    /**
     * Turns string keys, either session ids or header instants, into the long ids that getItemId
     * reports for stable ids.
     */
    private IdGenerator<String> mIdGenerator = new IdGenerator<>();
    private final LayoutInflater mLayoutInflater;
    /**
     * Header markers in list order, built by buildSections and returned by getSections; null after
     * clearSections and before the first setItems.
     */
    private Object[] sections;

    /**
     * Adapter position of each section's header marker, indexed by section number.
     */
    private List<Integer> sectionPositions;
    private boolean personalized;
    /**
     * Section number for each adapter position, or -1 for items before the first header. Example:
     * items [D1, S, S, D2, S] give sectionPositions [0, 3] and itemSections [0, 0, 0, 1, 1].
     */
    private int[] itemSections;

    private final int sessionLayoutRes;

    public BaseSessionsAdapter(Context context,
                               SessionReminderController reminderController,
                               int sessionLayoutRes) {

        this.context = context;
        locale = Utils.getLocale(this.context);

        mLayoutInflater = LayoutInflater.from(context);
        this.reminderController = reminderController;
        this.sessionLayoutRes = sessionLayoutRes;
        setHasStableIds(true);
    }

    @Override
    public SessionsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final SessionsAdapterViewHolder result;

        // getItemViewType returns type 0 for a Session; everything else gets the section header
        // layout, whose root must be a TextView because SectionHeaderViewHolder casts it.
        if (viewType == 0) {
            View sessionItem = mLayoutInflater.inflate(sessionLayoutRes, parent, false);
            result = new SessionViewHolder(sessionItem);
        } else {
            View header = mLayoutInflater.inflate(R.layout.adapter_item_section_header, parent, false);
            result = new SectionHeaderViewHolder(header);
        }

        return result;
    }

    @Override
    public void onBindViewHolder(SessionsAdapterViewHolder holder, int i) {

        // Dispatches by holder class rather than by view type, so a subclass that builds its own
        // header view still binds through here as long as its holder is a SectionHeaderViewHolder.
        if (holder instanceof SessionViewHolder) {
            SessionViewHolder sessionHolder = (SessionViewHolder) holder;
            bindSessionViewHolder(sessionHolder, i);
        } else {
            SectionHeaderViewHolder sectionHolder = (SectionHeaderViewHolder) holder;
            // Any non-session item is assumed to be a LocalDateTime; another type here throws
            // ClassCastException.
            LocalDateTime date = (LocalDateTime) items.get(i);
            sectionHolder.headerTextView.setText(getHeaderTitle(date));
        }
    }

    protected void bindSessionViewHolder(SessionViewHolder sessionHolder, final int i) {
        Session session = (Session) items.get(i);
        // Passing notifyItemChanged as the bookmark action lets the reminder controller redraw
        // just this row after a bookmark change; changeItemWithoutConfirmation is always false on
        // this path.
        bindSession(i, session, sessionHolder, this::notifyItemChanged, false);
    }

    /**
     * Bind all session data to View Holder
     *
     * @param position                    position of session
     * @param session                     session object
     * @param sessionHolder               holder to bind data to
     * @param bookmarkAction              action the reminder controller calls with the position
     * @param changeItemWithoutConfirmation setting is passed to the reminder controller
     */
    public void bindSession(int position,
                            Session session,
                            SessionViewHolder sessionHolder,
                            rx.functions.Action1<Integer> bookmarkAction,
                            boolean changeItemWithoutConfirmation) {

        Utils.setValueOrHide(session.title, sessionHolder.titleTextView);

        // With multiTracks off, the tracks view is not touched here at all.
        if (multiTracks) {
            int[] colors = Utils.getSessionTracksColors(context, session);
            // fall back to a default color when the session has no track colors
            if (colors.length <= 0) {
                colors = new int[]{Color.parseColor("#66C0C5CD")};
            }
            sessionHolder.tracksView.setTrackColors(colors);
        }

        String start = Utils.formatLocalTime(context, session.startTime);
        String end = Utils.formatLocalTime(context, session.endTime);

        // Layouts with both time views show times and location separately. Otherwise, because
        // those optional views are null, everything goes into the description, for example "start
        // - end, location", or just "start - end" when location is empty.
        if (sessionHolder.startTimeView != null && sessionHolder.endTimeView != null) {
            sessionHolder.startTimeView.setText(start);
            sessionHolder.endTimeView.setText(end);
            Utils.setValueOrHide(session.location, sessionHolder.descriptionTextView);

        } else {
            final String fullDescription;
            if (TextUtils.isEmpty(session.location)) {
                fullDescription = String.format("%s - %s", start, end);
            } else {
                fullDescription = String.format("%s - %s, %s", start, end, session.location);
            }
            sessionHolder.descriptionTextView.setText(fullDescription);
        }

        if (showBookmarkIcon) {
            // The position is fixed into a BoundPositionAction at bind time, so the controller
            // later calls bookmarkAction with that position without needing to know the adapter.
            reminderController.bindBookmarkButton(session,
                    sessionHolder.favoriteButton,
                    BoundPositionAction.create(bookmarkAction, position),
                    changeItemWithoutConfirmation, personalized);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift when icons are hidden.
            sessionHolder.favoriteButton.setVisibility(View.INVISIBLE);
        }

        // A listener set after binding only reaches rows bound afterwards, because rows bound
        // while it was null got no click handler.
        if (mSessionClickListener != null) {
            sessionHolder.itemView.setOnClickListener(SessionClickHandler.create(this, session, position));
        }

        if (sessionHolder.mSessionNowView != null) {
            sessionHolder.mSessionNowView.setInterval(session.startTime, session.endTime, session.zoneId);
        }
    }

    public void setSessionClickListener(SessionClickListener sessionClickListener) {
        this.mSessionClickListener = sessionClickListener;
    }

    public void setShowBookmarkIcon(boolean showBookmarkIcon) {
        this.showBookmarkIcon = showBookmarkIcon;
    }

    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
    }

    public void setHasMultiTracks(boolean multiTracks) {
        this.multiTracks = multiTracks;
    }

    /**
     * Order matters: buildSections scans the items that populateItems just produced, and
     * notifyDataSetChanged comes last so the view reads items and sections that agree.
     */
    public void setItems(List<Session> sessions) {
        clearSections();
        populateItems(sessions);
        buildSections();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        if (item instanceof Session) {
            return mIdGenerator.getId(((Session) item).id);
        } else {
            if (item instanceof LocalDateTime) {
                // Date headers are keyed by their epoch value at offset UTC, so equal instants
                // share one id.
                return mIdGenerator.getId(Long.toString(((LocalDateTime) item)
                        .toInstant(ZoneOffset.UTC).toEpochMilli()));
            } else {
                // Fallback key for any other item type, using its toString.
                return mIdGenerator.getId(item.toString());
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a Session row and 1 a header; onCreateViewHolder in this class and its
        // subclasses branches on exactly this value.
        return (items.get(position) instanceof Session) ? 0 : 1;
    }

    private void clearSections() {
        sections = null;
        sectionPositions = null;
        itemSections = null;
    }

    private void buildSections() {
        List<Object> sectionsList = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        itemSections = new int[items.size()];
        // Single pass: each LocalDateTime opens a new section, and every item, including the
        // header itself, gets the index of the latest section seen so far.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof LocalDateTime) {
                sectionsList.add(item);
                sectionPositions.add(i);
            }
            // Before the first header, sectionsList is empty, so the index is -1.
            itemSections[i] = sectionsList.size() - 1;
        }

        sections = new Object[sectionsList.size()];
        sectionsList.toArray(sections);
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // An out-of-range index, or a call before setItems has built sections, returns -1 instead
        // of throwing.
        if (sectionIndex < 0 ||
                sectionPositions == null ||
                sectionIndex >= sectionPositions.size()) {
            return -1;
        }
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        int itemSectionIndex;
        if (itemSections == null ||
                itemSections.length == 0 ||
                position < 0) {
            itemSectionIndex = -1;
        } else {
            // Positions past the end clamp to the last item; for example, with 5 items, position 7
            // reads itemSections[4].
            if (position > itemSections.length - 1) {
                position = itemSections.length - 1;
            }
            itemSectionIndex = itemSections[position];
        }
        return itemSectionIndex;
    }

    @Override
    public void updateHeaderView(StickyHeaderLayout stickyHeaderLayout, int sectionIndex) {
        View headerView = stickyHeaderLayout;

        // Expects the sticky header view to contain a header_text_view; sectionIndex must be a
        // valid index into getSections, whose entries are all LocalDateTime, or the array access
        // throws.
        TextView label = ButterKnife.findById(headerView, R.id.header_text_view);
        LocalDateTime date = (LocalDateTime) getSections()[sectionIndex];
        label.setText(getHeaderTitle(date));
    }


    /**
     * Must rebuild items from the given sessions, clearing the old contents first; setItems then
     * indexes whatever is left in items.
     */
    protected abstract void populateItems(List<Session> sessions);

    protected abstract CharSequence getHeaderTitle(LocalDateTime date);


    public interface SessionClickListener {
        void onSessionClicked(Session session, final int position);
    }


    public static abstract class SessionsAdapterViewHolder extends RecyclerView.ViewHolder {

        public SessionsAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * startTimeView, endTimeView and mSessionNowView may be missing from a layout and then stay
     * null; the other fields must exist in the layout.
     */
    public static class SessionViewHolder extends SessionsAdapterViewHolder {
        @BindView(R.id.description_text_view)
        TextView descriptionTextView;
        @BindView(R.id.title_text_view)
        TextView titleTextView;
        @BindView(R.id.start_time_text_view)
        TextView startTimeView;
        @BindView(R.id.end_time_text_view)
        TextView endTimeView;
        @BindView(R.id.tracks_view)
        TracksStrokesView tracksView;
        @BindView(R.id.bookmark_button)
        ImageView favoriteButton;
        @BindView(R.id.now_view)
        SessionNowView mSessionNowView;

        public SessionViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SectionHeaderViewHolder extends SessionsAdapterViewHolder {

        /**
         * Holds the item view itself, so the header view passed in must be a TextView.
         */
        TextView headerTextView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            headerTextView = (TextView) itemView;
        }
    }
}
