/*
 * Runs a search by combining the first values of three sources: the current stage config filtered
 * by guideSections, the server's attendee matches, and the hub settings. The zip step turns them
 * into a SearchAdapter. SearchAdapter flattens its sections into parallel per-row lists, where a
 * null item marks a header row, and answers both ListView and section-index queries from those
 * lists. Each new adapter replaces stickyHeaderAdapter, so the sticky header follows the latest
 * result. Rows route taps through the shared clickListener, which is read at tap time, so it may
 * be set before or after a search.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Searches the whole app stage: the items of every feature of its config (sessions, speakers,
 * sponsors, exhibitors, places, about sections), one section per feature in menu order, and the
 * attendees that the server finds, in a last section. Each search gives a new list adapter with
 * sticky section headers; a tap on a row hands the item and its feature id to the click listener.
 */
public class SearchEngine {

    /** How long a search waits for the hub settings before it shows attendees without them. */
    static final long HUB_SETTINGS_WAIT_SECONDS = 5;

    /**
     * featureId comes from featureIdOf, so it is the item's own feature id when it has one, else
     * its section's, and can be null when neither supplies one.
     */
    public interface OnSearchableObjectClickListener {
        void onSearchableObjectClick(String featureId, Object object);
    }

    private final BaseAppActivity activity;
    private final HoustonProvider houstonProvider;
    private final FollowBookmarkController bookmarkController;
    private final SessionReminderController sessionReminderController;
    private final HubSettingsReactiveDataset hubSettingsDataset;
    private final RpcApi rpcApi;

    private OnSearchableObjectClickListener clickListener;
    /**
     * Replaced inside the zip step of each search; volatile so that a read from another thread
     * sees the newest adapter.
     */
    private volatile SearchAdapter stickyHeaderAdapter;

    public SearchEngine(BaseAppActivity activity,
                        HoustonProvider houstonProvider,
                        FollowBookmarkController bookmarkController,
                        SessionReminderController sessionReminderController,
                        HubSettingsReactiveDataset hubSettingsDataset,
                        RpcApi rpcApi) {
        this.activity = activity;
        this.houstonProvider = houstonProvider;
        this.bookmarkController = bookmarkController;
        this.sessionReminderController = sessionReminderController;
        this.hubSettingsDataset = hubSettingsDataset;
        this.rpcApi = rpcApi;
        // An empty adapter with default hub settings, so getStickyHeaderAdapter has something to
        // return before the first search finishes.
        stickyHeaderAdapter = new SearchAdapter(Collections.<Section>emptyList(), new HubSettings());
    }

    public void setOnSearchableObjectClickListener(OnSearchableObjectClickListener listener) {
        clickListener = listener;
    }

    /**
     * The adapter of the last search, which also draws the sticky header.
     */
    public StickyHeaderSectionIndexer getStickyHeaderAdapter() {
        // The instance changes with every search, so callers should fetch it again after each
        // result rather than keep an old one.
        return stickyHeaderAdapter;
    }

    /**
     * Searches the config of the stage and the attendees for the query. An attendee search that
     * fails leaves the attendees out.
     */
    public Observable<ListAdapter> search(String query) {
        // first() takes only the current config, so the search completes instead of following
        // later config changes.
        Observable<List<Section>> guideSections = houstonProvider.getApplicationConfig()
                .first()
                .map(config -> guideSections(config, query));
        // A null item list becomes empty. onErrorReturn logs the failure and substitutes an empty
        // list, so zip still emits the guide sections.
        Observable<List<Attendee>> attendees = rpcApi
                .attendeesInitialConfig(AttendeesConfig.search(query, AttendeeFilter.empty()))
                .map(response -> Utils.emptyIfNull(response.items()))
                .onErrorReturn(error -> {
                    timber.log.Timber.e(error, "attendee search failed");
                    return Collections.emptyList();
                });
        // If no settings arrive within HUB_SETTINGS_WAIT_SECONDS, timeout raises an error and
        // onErrorReturn substitutes default HubSettings, so this source holds the result back by
        // at most five seconds.
        Observable<HubSettings> hubSettings = hubSettingsDataset.getUpdates()
                .first()
                .timeout(HUB_SETTINGS_WAIT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn(error -> new HubSettings());
        // Emits once all three sources have a value; an error left unhandled in the config source
        // ends the search with that error.
        return Observable.zip(guideSections, attendees, hubSettings, (sections, found, settings) -> {
            // The people section is appended after all guide sections, so it is always last.
            List<Section> all = new ArrayList<>(sections);
            List<Object> shown = new ArrayList<>();
            for (Attendee attendee : found) {
                // Attendees without a badge are skipped because titleOf and subtitleOf read the
                // badge. Precreated profiles pass when the hub settings show them all, or when the
                // attendee itself reports it can be shown.
                if (attendee.badge != null && (settings.showPrecreatedProfiles || attendee.isPrecreatedShowable())) {
                    shown.add(attendee);
                }
            }
            // No people header is added when no attendee passes the filter. The section's
            // featureId is null, so featureIdOf must rely on the item itself.
            if (!shown.isEmpty()) {
                all.add(new Section(activity.getString(R.string.people), null, shown));
            }
            SearchAdapter adapter = new SearchAdapter(all, settings);
            // Published before the adapter is handed out, so the sticky header and the list shown
            // describe the same rows.
            stickyHeaderAdapter = adapter;
            return (ListAdapter) adapter;
        });
    }

    /**
     * A feature that is a BookmarkableFeature is searched through its bookmarkable items, even if
     * it also has HasItems. Otherwise its HasItems items are used, and features with neither
     * contribute nothing. Only SearchableItem instances that Utils.match accepts are kept, so an
     * empty query keeps every searchable item. Features with no match get no section. A null
     * config or config.data gives an empty list.
     */
    static List<Section> guideSections(AppStageConfig config, String query) {
        List<Section> sections = new ArrayList<>();
        if (config == null || config.data == null) {
            return sections;
        }
        for (Feature feature : config.data.features) {
            List<?> items = feature instanceof BookmarkableFeature
                    ? ((BookmarkableFeature) feature).getBookmarkableItems()
                    : feature instanceof HasItems ? ((HasItems<?>) feature).getItems() : null;
            List<Object> found = new ArrayList<>();
            // Null entries fail the instanceof test and are dropped, which keeps null free to mark
            // header rows in SearchAdapter.
            for (Object item : Utils.emptyIfNull(items)) {
                if (item instanceof SearchableItem && Utils.match(query, (SearchableItem) item)) {
                    found.add(item);
                }
            }
            if (!found.isEmpty()) {
                sections.add(new Section(feature.name(), feature.id(), found));
            }
        }
        return sections;
    }

    /**
     * One titled group of result items; featureId is null for the people section.
     */
    static final class Section {
        final String title;
        final String featureId;
        final List<Object> items;

        Section(String title, String featureId, List<Object> items) {
            this.title = title;
            this.featureId = featureId;
            this.items = items;
        }
    }

    /**
     * Rows of the results: each section's header row, then its items.
     */
    final class SearchAdapter extends BaseAdapter implements StickyHeaderSectionIndexer {

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;

        private final List<Section> sections;
        private final HubSettings hubSettings;
        // per row: its section, and its item (null for a header row)
        private final List<Integer> rowSections = new ArrayList<>();
        private final List<Object> rowItems = new ArrayList<>();
        /**
         * The row index of each section's header, in section order.
         */
        private final List<Integer> headerPositions = new ArrayList<>();

        /**
         * For example, section 0 with items a and b, then section 1 with item c, gives rowItems
         * [null, a, b, null, c], rowSections [0, 0, 0, 1, 1] and headerPositions [0, 3].
         */
        SearchAdapter(List<Section> sections, HubSettings hubSettings) {
            this.sections = sections;
            this.hubSettings = hubSettings;
            for (int section = 0; section < sections.size(); section++) {
                headerPositions.add(rowItems.size());
                rowSections.add(section);
                rowItems.add(null);
                for (Object item : sections.get(section).items) {
                    rowSections.add(section);
                    rowItems.add(item);
                }
            }
        }

        @Override
        public int getCount() {
            // Counts header rows plus item rows, so five rows in the example above.
            return rowItems.size();
        }

        @Override
        public Object getItem(int position) {
            return rowItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids are not stable across searches.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A null item means a header row; this works because no section item is ever null.
            return rowItems.get(position) == null ? TYPE_HEADER : TYPE_ITEM;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows cannot be tapped or selected.
            return rowItems.get(position) != null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            Section section = sections.get(rowSections.get(position));
            Object item = rowItems.get(position);
            if (item == null) {
                // ListView only hands back a view of the same view type, so a recycled view here
                // was inflated as a header TextView.
                TextView header = convertView != null ? (TextView) convertView
                        : (TextView) inflater.inflate(R.layout.adapter_item_section_header, parent, false);
                header.setText(section.title);
                return header;
            }
            View row = convertView != null ? convertView
                    : inflater.inflate(R.layout.adapter_item_search_result, parent, false);
            bindRow(row, section, item);
            return row;
        }

        private void bindRow(View row, Section section, Object item) {
            Context context = row.getContext();
            TextView title = (TextView) row.findViewById(R.id.search_result_title);
            TextView subtitle = (TextView) row.findViewById(R.id.search_result_subtitle);
            ImageView bookmark = (ImageView) row.findViewById(R.id.search_result_bookmark);

            title.setText(titleOf(item));
            Utils.setValueOrHide(subtitleOf(context, item), subtitle);

            // Clears the listener a recycled row may carry from an earlier item; the controllers
            // set a fresh one for bookmarkable items.
            bookmark.setOnClickListener(null);
            if (item instanceof Session) {
                Session session = (Session) item;
                bookmark.setVisibility(View.VISIBLE);
                // Session is tested before Followable, so a Session uses the reminder controller
                // even if it also implements Followable. notifyDataSetChanged redraws the rows
                // after the bookmark changes.
                sessionReminderController.bindBookmarkButton(session, bookmark, this::notifyDataSetChanged,
                        false, session.personalized);
            } else if (item instanceof Followable) {
                bookmark.setVisibility(View.VISIBLE);
                bookmarkController.bindBookmarkButton((Followable) item, bookmark, this::notifyDataSetChanged);
            } else {
                bookmark.setVisibility(View.GONE);
            }

            // Computed at bind time and captured with the item. clickListener is read only when
            // the row is tapped.
            final String featureId = featureIdOf(section, item);
            row.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onSearchableObjectClick(featureId, item);
                }
            });
        }

        /**
         * The fallback branch only ever sees items from guideSections, which keeps only
         * SearchableItem instances. It shows their first searchable string, or "" when they have
         * none.
         */
        private String titleOf(Object item) {
            if (item instanceof Session) {
                return ((Session) item).title;
            } else if (item instanceof Speaker) {
                Speaker speaker = (Speaker) item;
                // join drops empty parts, so a first name "A" with a null last name gives "A".
                return join(" ", speaker.firstName, speaker.lastName);
            } else if (item instanceof Sponsor) {
                return ((Sponsor) item).company;
            } else if (item instanceof Exhibitor) {
                return ((Exhibitor) item).company;
            } else if (item instanceof Place) {
                return ((Place) item).name;
            } else if (item instanceof AboutSection) {
                return ((AboutSection) item).title;
            } else if (item instanceof Attendee) {
                return Utils.getFullName(((Attendee) item).badge);
            }
            List<String> texts = Utils.emptyIfNull(((SearchableItem) item).getSearchableStrings());
            return texts.isEmpty() ? "" : texts.get(0);
        }

        private String subtitleOf(Context context, Object item) {
            if (item instanceof Session) {
                Session session = (Session) item;
                // A null start gives no time. A start without an end gives one time, such as
                // "09:00". Both give "09:00 - 10:30" in the 24 hour format. With a null time, join
                // leaves just the location.
                String time = session.startTime == null ? null : session.endTime == null
                        ? Utils.formatLocalTime(context, session.startTime)
                        : Utils.formatLocalTime(context, session.startTime) + " - "
                        + Utils.formatLocalTime(context, session.endTime);
                return join(", ", time, session.location);
            } else if (item instanceof Speaker) {
                Speaker speaker = (Speaker) item;
                return join(", ", speaker.position, speaker.company);
            } else if (item instanceof Sponsor) {
                return ((Sponsor) item).processedLevel;
            } else if (item instanceof Exhibitor) {
                return ((Exhibitor) item).booth;
            } else if (item instanceof Place) {
                return ((Place) item).address;
            } else if (item instanceof Attendee) {
                return Utils.getAttendeeCompanyPosition(context, ((Attendee) item).badge, hubSettings);
            }
            // Other items get no subtitle, so setValueOrHide hides the subtitle view.
            return null;
        }

        /**
         * The item's own feature id wins for GuideItem and Place. Other items use their section's
         * id, which the people section leaves null.
         */
        private String featureIdOf(Section section, Object item) {
            if (item instanceof GuideItem) {
                return ((GuideItem) item).getFeatureId();
            } else if (item instanceof Place) {
                return ((Place) item).featureId;
            }
            return section.featureId;
        }

        // region StickyHeaderSectionIndexer

        @Override
        public Object[] getSections() {
            // Titles come in section order, so index i matches getPositionForSection(i).
            Object[] titles = new Object[sections.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = sections.get(i).title;
            }
            return titles;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Out-of-range indexes give -1. With headerPositions [0, 3], section 1 gives 3 and
            // section 2 gives -1.
            return sectionIndex >= 0 && sectionIndex < headerPositions.size() ? headerPositions.get(sectionIndex) : -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // With rowSections [0, 0, 0, 1, 1], position 4 gives section 1, and position 5 or -1
            // gives -1.
            return position >= 0 && position < rowSections.size() ? rowSections.get(position) : -1;
        }

        @Override
        public void updateHeaderView(StickyHeaderLayout stickyHeaderLayout, int sectionIndex) {
            // The header text view is looked up in the sticky layout on every call, and the update
            // is skipped when the layout has none.
            TextView header = (TextView) stickyHeaderLayout.findViewById(R.id.header_text_view);
            if (header != null) {
                header.setText(sections.get(sectionIndex).title);
            }
        }

        // endregion
    }

    /**
     * Unlike Utils.joinNonEmpty it does not trim, so a part of only spaces is kept. For example,
     * join(", ", null, "B") gives "B".
     */
    private static String join(String separator, String... parts) {
        List<String> present = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                present.add(part);
            }
        }
        return TextUtils.join(separator, present);
    }
}
