/*
 * Tests how BriefcaseHelper keeps briefcase records in shared preferences: one record per kind and
 * target, a hidden record for an undone block, an observable of the list, and reading back through
 * a new helper. Every helper is built over the same "briefcases" preferences, with an ObjectMapper
 * that has the Hidden Jackson module registered. rating builds RatingBriefcases that differ only
 * in target and rate, and ratings collects what forEach yields, in order.
 */
package com.brivivel.android.app.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ChatBlockBriefcase;
import com.brivivel.android.app.model.briefcase.RatingBriefcase;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BriefcaseHelperTest {

    private SharedPreferences preferences;
    private ObjectMapper mapper;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so these preferences start empty and
        // the exact counts below hold.
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("briefcases", Context.MODE_PRIVATE);
        mapper = new ObjectMapper().registerModule(Hidden.jacksonModule());
    }

    private BriefcaseHelper newHelper() {
        // Each call makes a new helper over the same preferences, which lets a test check what an
        // earlier helper stored.
        return new BriefcaseHelper(preferences, mapper, null);
    }

    private static RatingBriefcase rating(String targetId, float rate) {
        return new RatingBriefcase(targetId, "session", rate, "", false, "e1");
    }

    private static List<RatingBriefcase> ratings(BriefcaseHelper helper) {
        List<RatingBriefcase> ratings = new ArrayList<>();
        helper.forEach(RatingBriefcase.class, ratings::add);
        return ratings;
    }

    /**
     * Casts the record's attrs to the rating fields that the assertions read.
     */
    private static RatingBriefcase.RatingAttrs attrs(RatingBriefcase briefcase) {
        return (RatingBriefcase.RatingAttrs) briefcase.attrs;
    }

    @Test
    public void newerRecordReplacesTheOneOfSameKindAndTarget() {
        BriefcaseHelper helper = newHelper();
        // There are four saves, but the two for s1 collapse to one, so the total is 3: the block,
        // s2 and the new s1.
        helper.saveLocal(rating("s1", 2f));
        helper.saveLocal(new ChatBlockBriefcase("p1"));
        helper.saveLocal(rating("s2", 3f));
        helper.saveLocal(rating("s1", 5f));

        assertEquals(3, helper.getBriefcases().size());
        // forEach gives one kind only, and the replaced record moves to the end
        List<RatingBriefcase> ratings = ratings(helper);
        assertEquals(2, ratings.size());
        assertEquals("s2", attrs(ratings.get(0)).targetId);
        assertEquals("s1", attrs(ratings.get(1)).targetId);
        // The s1 that survives is the later save, with rate 5.
        assertEquals(5f, attrs(ratings.get(1)).rate, 0f);
    }

    @Test
    public void unblockReplacesTheBlockWithAHiddenRecord() {
        BriefcaseHelper helper = newHelper();
        helper.saveLocal(new ChatBlockBriefcase("p1"));
        // A record for the same target with the hidden status "unblock" takes the block's place
        // instead of deleting it, so one record remains.
        ChatBlockBriefcase unblock = new ChatBlockBriefcase("p1");
        unblock.hidden = Hidden.hidden("unblock");
        helper.saveLocal(unblock);

        List<ChatBlockBriefcase> blocks = new ArrayList<>();
        helper.forEach(ChatBlockBriefcase.class, blocks::add);
        assertEquals(1, blocks.size());
        assertTrue(blocks.get(0).hidden.status());
    }

    @Test
    public void observablePublishesTheCurrentListThenEachChange() {
        BriefcaseHelper helper = newHelper();
        TestSubscriber<List<Briefcase>> subscriber = new TestSubscriber<>();
        helper.getBriefcaseObservable().subscribe(subscriber);
        RatingBriefcase rating = rating("s1", 4f);
        helper.saveLocal(rating);

        // Subscribing emits the current empty list at once, and the save emits again, which makes
        // two values.
        subscriber.assertValueCount(2);
        // each emission is a snapshot: the first list stays empty
        assertTrue(subscriber.getOnNextEvents().get(0).isEmpty());
        assertEquals(1, subscriber.getOnNextEvents().get(1).size());
        assertSame(rating, subscriber.getOnNextEvents().get(1).get(0));
    }

    @Test
    public void storedRecordsAreReadBackByANewHelper() {
        BriefcaseHelper helper = newHelper();
        helper.saveLocal(rating("s1", 4f));
        ChatBlockBriefcase unblock = new ChatBlockBriefcase("p1");
        unblock.hidden = Hidden.hidden("unblock");
        helper.saveLocal(unblock);

        // A second helper reloads both records in save order, with the rating's fields and the
        // hidden status kept through the JSON round trip.
        BriefcaseHelper reopened = newHelper();
        List<Briefcase> briefcases = reopened.getBriefcases();
        assertEquals(2, briefcases.size());
        RatingBriefcase rating = (RatingBriefcase) briefcases.get(0);
        assertEquals("s1", attrs(rating).targetId);
        assertEquals(4f, attrs(rating).rate, 0f);
        ChatBlockBriefcase block = (ChatBlockBriefcase) briefcases.get(1);
        assertTrue(block.hidden.status());
    }
}
