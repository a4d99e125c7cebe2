package com.brivivel.android.app.persistance;

import android.content.SharedPreferences;
import android.support.v4.util.ObjectsCompat;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.providers.SocialProvider;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * The local store of the user's briefcases (bookmarks, notes, follows, ratings, read marks,
 * blocks, hidden content), kept as JSON in shared preferences and published as a whole list on
 * every change. A saved briefcase replaces the stored one of the same kind and target, so the
 * newest follow, rating or block state is the one kept; each note is a record of its own. What is
 * saved locally stays pending until a sync has sent it to the server.
 */
public class BriefcaseHelper {

    static final String PREF_BRIEFCASES = "briefcases";

    private final SharedPreferences preferences;
    private final ObjectMapper mapper;
    private final SocialProvider socialProvider;

    // oldest first; a replaced record moves to the end
    private final List<Briefcase> briefcases = new ArrayList<>();
    /**
     * Pending is tracked per instance, not by equals. This lets sync tell a record that was sent
     * from one saved later, even when the two are equal.
     */
    private final Set<Briefcase> pending = Collections.newSetFromMap(new IdentityHashMap<>());
    private final BehaviorSubject<List<Briefcase>> briefcasesSubject;

    public BriefcaseHelper(SharedPreferences preferences, ObjectMapper mapper, SocialProvider socialProvider) {
        this.preferences = preferences;
        this.mapper = mapper;
        this.socialProvider = socialProvider;
        // Read at once, because controllers list the records from their constructors.
        load();
        // Created with the loaded list, so a subscriber gets the stored records at once, before
        // any change.
        briefcasesSubject = BehaviorSubject.create(snapshot());
    }

    /**
     * The current list at once, then a new list after each change.
     */
    public Observable<List<Briefcase>> getBriefcaseObservable() {
        return briefcasesSubject.asObservable();
    }

    /**
     * Returns a copy, so callers may iterate while others save.
     */
    public synchronized List<Briefcase> getBriefcases() {
        return snapshot();
    }

    /**
     * The action runs on a copy and outside the lock, so it may call saveLocal.
     */
    public <T extends Briefcase> void forEach(Class<T> type, Action1<? super T> action) {
        for (Briefcase briefcase : getBriefcases()) {
            if (type.isInstance(briefcase)) {
                action.call(type.cast(briefcase));
            }
        }
    }

    /**
     * put first drops the replaced record from pending. The list is stored before it is published,
     * so a subscriber never sees records that are not yet written.
     */
    public synchronized void saveLocal(Briefcase briefcase) {
        put(briefcase);
        pending.add(briefcase);
        store();
        briefcasesSubject.onNext(snapshot());
    }

    /**
     * Sends the pending briefcases; the server answers with all of the user's briefcases, which
     * become the store. Records saved while the sync was under way are kept on top of the answer
     * and stay pending. Emits the new list; on an error the pending records stay for the next sync.
     */
    public Observable<List<Briefcase>> sync() {
        // defer takes the pending records when sync is subscribed, not when it is called. A
        // resubscription or retry sends what is pending at that moment.
        return Observable.defer(() -> {
            final List<Briefcase> sent = pendingSnapshot();
            return socialProvider.syncBriefcases(sent)
                    .map(serverBriefcases -> onSynced(sent, serverBriefcases));
        });
    }

    private synchronized List<Briefcase> pendingSnapshot() {
        List<Briefcase> list = new ArrayList<>();
        for (Briefcase briefcase : briefcases) {
            if (pending.contains(briefcase)) {
                list.add(briefcase);
            }
        }
        return list;
    }

    /**
     * Keeps the records that are pending but were not sent. If A was sent and B was saved during
     * the call, the store becomes the server list plus B, with B still pending.
     */
    private synchronized List<Briefcase> onSynced(List<Briefcase> sent, List<Briefcase> serverBriefcases) {
        Set<Briefcase> sentSet = Collections.newSetFromMap(new IdentityHashMap<>());
        sentSet.addAll(sent);
        List<Briefcase> savedMeanwhile = new ArrayList<>();
        for (Briefcase briefcase : briefcases) {
            if (pending.contains(briefcase) && !sentSet.contains(briefcase)) {
                savedMeanwhile.add(briefcase);
            }
        }
        briefcases.clear();
        // The server's records are already synced, so none of them is pending.
        pending.clear();
        briefcases.addAll(serverBriefcases);
        for (Briefcase briefcase : savedMeanwhile) {
            // put lets a record saved meanwhile replace the server's copy of the same kind and
            // target.
            put(briefcase);
            pending.add(briefcase);
        }
        store();
        List<Briefcase> list = snapshot();
        briefcasesSubject.onNext(list);
        return list;
    }

    /**
     * Adds the record at the end, in place of the stored one it replaces.
     */
    private void put(Briefcase briefcase) {
        for (int i = 0; i < briefcases.size(); i++) {
            Briefcase stored = briefcases.get(i);
            // Only the first match is replaced.
            if (isSameRecord(stored, briefcase)) {
                briefcases.remove(i);
                // The replaced record's pending state goes with it; the caller marks the new
                // record.
                pending.remove(stored);
                break;
            }
        }
        briefcases.add(briefcase);
    }

    private static boolean isSameRecord(Briefcase stored, Briefcase briefcase) {
        // Saving the same instance again, even a note, replaces it rather than adding a copy.
        if (stored == briefcase) {
            return true;
        }
        // an item may have several notes
        if (briefcase instanceof NoteBriefcase || stored.getClass() != briefcase.getClass()) {
            return false;
        }
        // Two records of one class that both have no target id count as the same record.
        return ObjectsCompat.equals(stored.getTargetId(), briefcase.getTargetId());
    }

    private List<Briefcase> snapshot() {
        // A copy, so later changes never show up in lists already handed out, and receivers cannot
        // change the store.
        return Collections.unmodifiableList(new ArrayList<>(briefcases));
    }

    /**
     * Each record is stored as the server writes it (its "type" tells the kind), beside whether
     * it is pending.
     */
    private void store() {
        try {
            ArrayNode array = mapper.createArrayNode();
            for (Briefcase briefcase : briefcases) {
                ObjectNode entry = array.addObject();
                entry.put("pending", pending.contains(briefcase));
                entry.set("briefcase", mapper.valueToTree(briefcase));
            }
            // apply writes to disk in the background. The in-memory list is what this class reads
            // from then on.
            preferences.edit().putString(PREF_BRIEFCASES, mapper.writeValueAsString(array)).apply();
        } catch (JsonProcessingException | IllegalArgumentException e) {
            // The previously written JSON stays on disk while memory has already changed.
            timber.log.Timber.e(e, "can not store briefcases");
        }
    }

    private void load() {
        String json = preferences.getString(PREF_BRIEFCASES, null);
        if (json == null) {
            return;
        }
        try {
            for (JsonNode entry : mapper.readTree(json)) {
                try {
                    Briefcase briefcase = mapper.treeToValue(entry.get("briefcase"), Briefcase.class);
                    briefcases.add(briefcase);
                    if (entry.get("pending").asBoolean()) {
                        pending.add(briefcase);
                    }
                } catch (JsonProcessingException e) {
                    // a record that no longer reads is dropped, the others are kept
                    timber.log.Timber.e(e, "can not read stored briefcase %s", entry);
                }
            }
        } catch (IOException e) {
            // The whole string does not read, so the store starts empty and the next change
            // overwrites it.
            timber.log.Timber.e(e, "can not read stored briefcases");
        }
    }
}
