/*
 * Lists the user's notes, either those on one item or all those of the event, and rebuilds the
 * list whenever the stored notes, the parent's search text or its selected feature group change.
 * onCreate reads the arguments and injects the stage's helpers. onViewCreated combines the three
 * streams into a NotesFilter. fillContent matches each filter against the event's items to name
 * and select the notes, then publishes the count through countSubject for the parent's tab.
 * Deleting hides a note and saves it again.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.CountableContainer;
import com.brivivel.android.app.fragments.base.SearchableFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesHost;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * The user's notes of the event: on one item (with a button that adds another), or all of them
 * as the notes tab of the favorites screen, where the tab's search and the selected feature group
 * narrow the list. A tap shows a note in full and lets the user delete it.
 */
public class NotesFragment extends BaseAppFragment implements CountableContainer {

    private static final String ARG_APP_ID = "appId";
    private static final String ARG_EVENT_ID = "eventId";
    /**
     * Present only when the fragment was made for one item; its absence leaves item null.
     */
    private static final String ARG_ITEM = "item";

    @Inject BriefcaseHelper briefcaseHelper;
    @Inject @BriefcaseEventId String briefcaseEventId;
    @Inject AppConfigsProvider appConfigsProvider;

    private RecyclerView mRecyclerView;
    private TextView mEmptyText;
    private NotesAdapter mAdapter;

    /**
     * Seeded with 0 so the tab shows a count before the first list is built.
     */
    private final BehaviorSubject<Integer> countSubject = BehaviorSubject.create(0);

    /**
     * With eventId, picks the injection component and is handed on to NewNoteFragment for new
     * notes.
     */
    private String appId;
    private String eventId;
    /**
     * The item whose notes are shown; null for all the notes of the event.
     */
    private Bookmarkable item;

    /**
     * All the notes of the event, for the notes tab of the favorites screen.
     */
    public static NotesFragment newInstance(String appId, String eventId) {
        Bundle args = new Bundle();
        args.putString(ARG_APP_ID, appId);
        args.putString(ARG_EVENT_ID, eventId);

        NotesFragment fragment = new NotesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The notes on one item of the activity's event.
     */
    public static <T extends Parcelable & Bookmarkable> NotesFragment newInstance(BaseAppActivity activity, T item) {
        // Reuses the event-wide factory and adds the item to that same Bundle, so both factories
        // use one set of argument keys.
        NotesFragment fragment = newInstance(activity.appId, activity.eventId);
        fragment.getArguments().putParcelable(ARG_ITEM, item);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = getArguments().getString(ARG_APP_ID);
        eventId = getArguments().getString(ARG_EVENT_ID);
        // getParcelable returns null when no item was put, which selects the event-wide mode.
        item = (Bookmarkable) getArguments().getParcelable(ARG_ITEM);
        // The notes are those of the given stage, which need not be the activity's one (the
        // favorites of a hub list the events' notes).
        BrivivelApplication.getApp(getActivity())
                .getOrCreateAppStageComponent(appId, eventId)
                .inject(this);
        // Created once here rather than with the view, so it outlives view recreation and is
        // reattached in onViewCreated.
        mAdapter = new NotesAdapter(this::onNoteClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mEmptyText = (TextView) view.findViewById(R.id.empty_text);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // The add button appears only for a single item, since a new note needs a target.
        if (item != null) {
            FloatingActionButton addButton = (FloatingActionButton) view.findViewById(R.id.fab);
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(v -> getBaseActivity().switchContent(
                    NewNoteFragment.newInstanceCreateNote(appId, eventId, item)));
        }

        // visible notes of the event, on the item when there is one
        Observable<List<NoteBriefcase>> notes = briefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases -> Observable.from(briefcases)
                        .ofType(NoteBriefcase.class)
                        .filter(note -> !note.isBriefcaseHidden()
                                && briefcaseEventId.equals(note.getEventId())
                                && (item == null || item.getId().equals(note.getTargetId())))
                        .toList());

        // Without a searchable parent the search is a single null, and without a favorites host
        // the group is a single null. combineLatest then still emits as soon as notes arrive, with
        // no query and no group narrowing.
        Fragment parent = getParentFragment();
        Observable<String> search = parent instanceof SearchableFragment
                ? ((SearchableFragment) parent).searchObs : Observable.just((String) null);
        // distinctUntilChanged stops an equal group that is emitted again from triggering another
        // rebuild.
        Observable<FeatureBriefcaseGroup> group = parent instanceof FavoritesHost
                ? ((FavoritesHost) parent).getFeatureBriefcaseGroup().distinctUntilChanged()
                : Observable.just((FeatureBriefcaseGroup) null);

        // Like the favorites tab, a burst of changes (fast typing) rebuilds the list once.
        addSubscription(Observable.combineLatest(search, group, notes, NotesFilter::new)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::fillContent,
                        error -> timber.log.Timber.e(error, "notes not loaded")));
    }

    @Override
    public void onDestroyView() {
        mRecyclerView = null;
        mEmptyText = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Completing the subject ends the count stream for its subscribers; no count can be sent
        // after this.
        countSubject.onCompleted();
    }

    /**
     * Runs on the main thread for each debounced filter. Items are looked up anew every time, so a
     * changed stage config shows up at the next emission.
     */
    final void fillContent(NotesFilter filter) {
        Map<String, Bookmarkable> items = findItems();
        Set<String> groupItems = groupItems(filter.group);

        List<Note> shown = new ArrayList<>();
        for (NoteBriefcase note : filter.notes) {
            Object stored = note.getTarget();
            // A stored target that is a SearchableItem is kept. Otherwise the current item with
            // the same id is used, or null when the event no longer has it.
            Object target = stored instanceof SearchableItem ? stored : items.get(note.getTargetId());
            String name = nameOf(target);
            // With no group or the ALL group every note passes. For REMOVED a note passes when its
            // item id is absent from the event and its target is not an Attendee. For any other
            // group a note passes when its item belongs to that feature, or, for the group id
            // "attendee", when its target is an Attendee. Example: a note on a session that is no
            // longer in the config has no entry in items or groupItems, so it shows only under
            // REMOVED or ALL.
            boolean inGroup = filter.group == null || FeatureBriefcaseGroup.ALL.equals(filter.group.featureId)
                    || (FeatureBriefcaseGroup.REMOVED.equals(filter.group.featureId)
                            ? !items.containsKey(note.getTargetId()) && !(target instanceof Attendee)
                            : groupItems.contains(note.getTargetId())
                                    || "attendee".equals(filter.group.featureId) && target instanceof Attendee);
            // Kept when it is in the group and the query matches either the note's text or its
            // item's name.
            if (inGroup && (Utils.match(filter.query, note.text) || Utils.match(filter.query, name))) {
                shown.add(new Note(note, name));
            }
        }

        // The count is that of the notes shown after narrowing, not of all those stored.
        countSubject.onNext(shown.size());
        mAdapter.setNotes(shown);
        if (shown.isEmpty()) {
            // The empty message names the query when there is one, so the user can tell no match
            // from no notes.
            mEmptyText.setText(TextUtils.isEmpty(filter.query) ? getString(R.string.no_notes)
                    : getString(R.string.no_results_found_for_s, filter.query));
            mEmptyText.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyText.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The event's bookmarkable items by id: a stored note keeps only the id of its item, except
     * for an attendee.
     */
    private Map<String, Bookmarkable> findItems() {
        Map<String, Bookmarkable> items = new HashMap<>();
        // Without a stage config no item is known. Every note then takes its name only from a
        // stored target, and every note not on an Attendee counts as REMOVED.
        if (appConfigsProvider.getAppStageConfig() == null) {
            return items;
        }
        for (Feature feature : appConfigsProvider.getAppStageConfig().data.features) {
            if (feature instanceof BookmarkableFeature) {
                for (Bookmarkable bookmarkable : Utils.emptyIfNull(((BookmarkableFeature) feature).getBookmarkableItems())) {
                    // Ids are the keys: when two features hold items with the same id, the one met
                    // later wins.
                    items.put(bookmarkable.getId(), bookmarkable);
                }
            }
        }
        return items;
    }

    /**
     * The ids of the items of the group's feature; none for the groups that stand for no feature.
     */
    private Set<String> groupItems(FeatureBriefcaseGroup group) {
        Set<String> ids = new HashSet<>();
        if (group == null || appConfigsProvider.getAppStageConfig() == null) {
            return ids;
        }
        // A group id that names no BookmarkableFeature yields an empty set, so in fillContent only
        // the attendee rule can match such a group.
        Feature feature = appConfigsProvider.getAppStageConfig().data.getFeatureById(group.featureId);
        if (feature instanceof BookmarkableFeature) {
            for (Bookmarkable bookmarkable : Utils.emptyIfNull(((BookmarkableFeature) feature).getBookmarkableItems())) {
                ids.add(bookmarkable.getId());
            }
        }
        return ids;
    }

    /**
     * The dialog title is the item name, which may be null; the message is the full note text.
     */
    final void onNoteClick(Note note) {
        new AlertDialog.Builder(getActivity())
                .setTitle(note.name)
                .setMessage(note.briefcase.text)
                .setNegativeButton(R.string.close, null)
                .setPositiveButton(R.string.delete_note, (dialog, which) -> deleteNote(note.briefcase))
                .show();
    }

    /**
     * A note is withdrawn like any briefcase: saved again, hidden. The same record is saved, so it
     * takes the place of the stored one.
     */
    final void deleteNote(NoteBriefcase note) {
        // Hidden notes fail the isBriefcaseHidden check in the notes stream, so this note is left
        // out of lists built after the save.
        note.hidden = Hidden.hidden("delete");
        briefcaseHelper.saveLocal(note);
    }

    /**
     * The name that a note shows for its item; null when the item is unknown.
     */
    static String nameOf(Object target) {
        if (target instanceof Attendee) {
            // An attendee without a badge has no name.
            return ((Attendee) target).badge != null ? Utils.getFullName(((Attendee) target).badge) : null;
        } else if (target instanceof Speaker) {
            // Checked before SearchableItem, so a Speaker is always named by first and last name.
            // A first name with a null last name gives the first name alone once the trailing
            // space is trimmed; both null give "" rather than null.
            Speaker speaker = (Speaker) target;
            return ((speaker.firstName != null ? speaker.firstName : "") + " "
                    + (speaker.lastName != null ? speaker.lastName : "")).trim();
        } else if (target instanceof SearchableItem) {
            List<String> strings = ((SearchableItem) target).getSearchableStrings();
            // The first searchable string serves as the item's name.
            return strings == null || strings.isEmpty() ? null : strings.get(0);
        }
        return null;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.notes_title);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public Observable<Integer> getCountsObservable() {
        // asObservable hides the subject so callers cannot push counts; a new subscriber gets the
        // latest count at once.
        return countSubject.asObservable();
    }

    /**
     * The search, the selected group and the notes that the list is built from.
     */
    static final class NotesFilter {
        final String query;
        final FeatureBriefcaseGroup group;
        final List<NoteBriefcase> notes;

        NotesFilter(String query, FeatureBriefcaseGroup group, List<NoteBriefcase> notes) {
            this.query = query;
            this.group = group;
            this.notes = notes;
        }
    }

    /**
     * A note paired with the item name resolved when the list was built, so binding needs no
     * lookup.
     */
    static final class Note {
        final NoteBriefcase briefcase;
        final String name;

        Note(NoteBriefcase briefcase, String name) {
            this.briefcase = briefcase;
            this.name = name;
        }
    }

    static final class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {

        interface OnNoteClickListener {
            void onNoteClick(Note note);
        }

        private final OnNoteClickListener clickListener;
        /**
         * Starts empty so getItemCount works before the first setNotes.
         */
        private List<Note> notes = Collections.emptyList();

        NotesAdapter(OnNoteClickListener clickListener) {
            this.clickListener = clickListener;
        }

        void setNotes(List<Note> notes) {
            // Kept without copying. fillContent builds a new list on every call, so this list is
            // not changed after it is handed over.
            this.notes = notes;
            // Rebinds every row, because no per-item difference is worked out.
            notifyDataSetChanged();
        }

        @Override
        public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NoteViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_item_note, parent, false));
        }

        @Override
        public void onBindViewHolder(NoteViewHolder holder, int position) {
            Note note = notes.get(position);
            holder.text.setText(note.briefcase.text);
            Utils.setValueOrHide(note.name, holder.name);
            // Set again at each bind so a recycled row reports the note it now shows.
            holder.itemView.setOnClickListener(v -> clickListener.onNoteClick(note));
        }

        @Override
        public int getItemCount() {
            return notes.size();
        }

        static final class NoteViewHolder extends RecyclerView.ViewHolder {
            final TextView text;
            final TextView name;

            NoteViewHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.text);
                name = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }
}
