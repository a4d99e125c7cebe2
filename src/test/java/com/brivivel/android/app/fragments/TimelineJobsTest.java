/*
 * Runs the app on a copy of the sample data with one extra, older timeline photo whose picture is
 * missing, logs the demo user into the event, and checks the timeline screen end to end: order and
 * hiding of posts, polls, the full-screen photo pager, likes, comments, an author's profile and
 * going back. Each test reads what the screen shows through ProgramRun.texts and findText, taps
 * views and calls settle before checking. Some also fetch a post's thread from the server through
 * RpcApi to confirm a like or comment reached it, and two restart the run on data where one
 * timeline entry has another owner.
 */
package com.brivivel.android.app.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The event's timeline, its photos full screen, likes and who liked, a post's comments;
 * the demo user in e-summit against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class TimelineJobsTest {

    private ProgramRun run;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // withLostPhoto rewrites the data file before every test, so each one starts with the
        // extra photo on the timeline.
        run = ProgramRun.startInEvent(withLostPhoto(), "demo@example.com", "demo123", "e-summit");
        activity = run.activity();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void eventOpensOnItsTimelineNewestFirstWithoutHiddenPosts() {
        Fragment content = content();
        assertEquals("TimeLineFragment", content.getClass().getSimpleName());
        // the drawer feature's title is the hub's label for the timeline
        assertTrue(ProgramRun.texts(activity.findViewById(R.id.toolbar)).contains("Live feed"));
        List<String> texts = ProgramRun.texts(content.getView());
        int mine = texts.indexOf("Looking forward to the design talk.");
        int photo = texts.indexOf("Booth B4 is ready");
        int ann = texts.indexOf("Great keynote so far!");
        // Positions in the flattened text list follow the rows' order on screen, so mine < photo <
        // ann means newer posts come first; the mine >= 0 part fails the check when the user's own
        // post is missing, since indexOf then gives -1.
        assertTrue(texts.toString(), mine >= 0 && mine < photo && photo < ann);
        assertTrue(texts.contains("2 likes · 1 comment"));
        // a moderator hid Dan's spam, and nobody but him sees it
        assertFalse(texts.toString(), texts.contains("Buy cheap watches here"));
    }

    @Test
    public void theOwnerOfAHiddenPostSeesItWithANote() throws Exception {
        // the post that a moderator hid is the demo user's
        restartWithTimelineOwner(4, "p-demo");
        List<String> texts = ProgramRun.texts(content().getView());
        assertTrue(texts.toString(), texts.contains(
                activity.getString(R.string.timeline_hidden_for_others_s, "Buy cheap watches here")));
    }

    @Test
    public void publishedPollShowsItsQuestionAndTheDraftIsLeftOut() {
        // poll-1 is published, poll-2 a draft and poll-3 hidden by a moderator
        List<String> texts = ProgramRun.texts(content().getView());
        assertTrue(texts.toString(), texts.contains("How do you like the keynote?"));
        // The poll label counted exactly once shows that just one of the three polls reaches the
        // screen.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, activity.getString(R.string.timeline_quick_poll)));
    }

    @Test
    public void secondPhotoOfAnUploadOpensFullScreenAndSwipesToTheFirst() {
        // Bob's upload of two photos is one row; its second photo opens the two at the second
        View row = ProgramRun.findText(content().getView(), "Booth B4 is ready");
        ((ViewGroup) row.findViewById(R.id.photos)).getChildAt(0).performClick();
        run.settle();

        PhotoDetailsFragment photos = (PhotoDetailsFragment) content();
        ViewPager pager = photos.mViewPager;
        // The pager holds both photos of the upload, and mDetailsObservables maps each pager
        // position to the photo details shown there.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("photo-2", photos.mDetailsObservables.get(pager.getCurrentItem()).getValue().id);
        pager.setCurrentItem(0);
        run.settle();

        assertEquals("photo-1", photos.mDetailsObservables.get(pager.getCurrentItem()).getValue().id);
        View page = null;
        // Pager children are not indexed by position, so the page on screen is taken as the child
        // whose left edge equals the pager's scroll offset; if none matches, page stays null and
        // the next check throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            page = pager.getChildAt(i).getLeft() == pager.getScrollX() ? pager.getChildAt(i) : page;
        }
        // A loaded image with both the retry and hidden panels gone means the picture for position
        // 0 was fetched and shown.
        assertTrue(((SubsamplingScaleImageView) page.findViewById(R.id.image_view)).hasImage());
        assertEquals(View.GONE, page.findViewById(R.id.retry_holder).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.hidden_layout).getVisibility());
    }

    @Test
    public void photoThatDoesNotLoadOffersARetry() {
        ProgramRun.findText(content().getView(), "Lost photo").findViewById(R.id.image_view).performClick();
        run.settle();

        View page = ((PhotoDetailsFragment) content()).mViewPager.getChildAt(0);
        assertFalse(((SubsamplingScaleImageView) page.findViewById(R.id.image_view)).hasImage());
        // The lost picture leaves the image view empty and shows the retry panel instead.
        assertEquals(View.VISIBLE, page.findViewById(R.id.retry_holder).getVisibility());
    }

    @Test
    public void likingAPhotoShowsTheUserFirstAmongItsLikers() {
        // Tapping the row's text opens the upload's details screen, whose view holds the like
        // controls.
        ProgramRun.findText(content().getView(), "Booth B4 is ready").performClick();
        run.settle();
        View post = content().getView();
        TextView likeButton = post.findViewById(R.id.likeButton);
        // The like button is cast to Checkable; it starts unchecked because the demo user has not
        // liked the photo yet.
        assertFalse(((android.widget.Checkable) likeButton).isChecked());
        likeButton.performClick();
        run.settle();

        assertTrue(((android.widget.Checkable) likeButton).isChecked());
        assertEquals("Ann Lee and Demo User like this",
                ((TextView) post.findViewById(R.id.who_likes_text_view)).getText().toString());
        // thread reads the post back from the server, so this checks the like was sent and not
        // only drawn on screen.
        assertTrue(likerNames(thread("photo-1")).contains("Demo User"));

        post.findViewById(R.id.likes_header_layout).performClick();
        run.settle();
        Fragment likes = content();
        assertEquals("LikesListFragment", likes.getClass().getSimpleName());
        List<String> texts = ProgramRun.texts(likes.getView());
        int me = texts.indexOf("Demo User");
        int ann = texts.indexOf("Ann Lee");
        // me >= 0 guards against a missing name, and me < ann puts the user ahead of the earlier
        // liker in the likes list.
        assertTrue(texts.toString(), me >= 0 && me < ann);
    }

    @Test
    public void openedPostTakesAComment() {
        ProgramRun.findText(content().getView(), "Great keynote so far!").performClick();
        run.settle();
        View post = content().getView();
        List<String> texts = ProgramRun.texts(post);
        assertTrue(texts.toString(), texts.contains("Agreed!"));
        View send = post.findViewById(R.id.sendButton);
        // The send button stays disabled while the comment field is empty and turns on once text
        // is set.
        assertFalse(send.isEnabled());

        ((EditText) post.findViewById(R.id.messageEditText)).setText("Nice!");
        assertTrue(send.isEnabled());
        // Two clicks before a single settle act as a double tap.
        send.performClick();
        send.performClick();
        run.settle();

        assertTrue(ProgramRun.texts(post).toString(), ProgramRun.texts(post).contains("Nice!"));
        // A sent comment clears the input field.
        assertEquals("", ((EditText) post.findViewById(R.id.messageEditText)).getText().toString());
        List<String> comments = new ArrayList<>();
        // Reads the comments from the server's copy of the thread, so the expected list proves the
        // new comment was stored once and after the existing one.
        for (TimelineDetails comment : thread("post-1").comments) {
            comments.add(comment.attrs.get("text"));
        }
        // the send button is debounced: a double tap sends once
        assertEquals("[Agreed!, Nice!]", comments.toString());
    }

    @Test
    public void theProfileOfAnAuthorOutsideTheEventSaysItCannotLoad() throws Exception {
        // Fay, who is in no event, wrote the first post
        restartWithTimelineOwner(0, "p-fay");
        ProgramRun.findText(content().getView(), "Great keynote so far!").performClick();
        run.settle();
        // The badge block in the opened post leads to its author's profile.
        content().getView().findViewById(R.id.badge_layout).performClick();
        run.settle();
        assertEquals("AttendeeProfileFragment", content().getClass().getSimpleName());
        assertTrue(ProgramRun.texts(content().getView()).contains(
                activity.getString(R.string.can_not_load_attendee_details)));
    }

    @Test
    public void backFromAnOpenedPostReturnsToTheTimeline() {
        ProgramRun.findText(content().getView(), "Great keynote so far!").performClick();
        run.settle();
        assertEquals("PostDetailsFragment", content().getClass().getSimpleName());

        activity.onBackPressed();
        run.settle();
        // Back pops the details screen off the content frame instead of finishing the activity.
        assertFalse(activity.isFinishing());
        assertEquals("TimeLineFragment", content().getClass().getSimpleName());
    }

    /** The sample data with one more, older photo of e-summit, whose picture the server lacks. */
    private static File withLostPhoto() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = (ObjectNode) mapper.readTree(ProgramRun.SAMPLE_DATA);
        // Appends a new object to the timeline array of the first event of the first app stage in
        // the data tree; addObject returns that new node, which the next lines fill in.
        ObjectNode photo = ((ArrayNode) data.path("appStages").get(0).path("events").get(0).path("timeline")).addObject();
        photo.put("id", "photo-lost").put("type", "photo").put("owner", "p-bob").put("text", "Lost photo")
                .put("url", "${server}/media/lost.png").put("createdAt", "${ago:5h}");
        // Empty likes and comments arrays, so the photo starts with no likes or comments.
        photo.putArray("likes");
        photo.putArray("comments");
        // Written to the app's cache directory under a fixed name, so each test overwrites the
        // previous copy.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "timeline-data.json");
        mapper.writeValue(file, data);
        return file;
    }

    /** Starts again on the sample data with the owner of the event's timeline entry changed. */
    private void restartWithTimelineOwner(int entry, String owner) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode data = mapper.readTree(ProgramRun.SAMPLE_DATA);
        ((ObjectNode) data.path("appStages").get(0).path("events").get(0).path("timeline").get(entry)).put("owner", owner);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "owner-data.json");
        mapper.writeValue(file, data);
        // The current run is stopped before the next one starts; the fields then point to the new
        // run and activity, so the rest of the test uses them.
        run.stop();
        run = ProgramRun.startInEvent(file, "demo@example.com", "demo123", "e-summit");
        activity = run.activity();
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The post's thread as the server now holds it. */
    private static TimelineDetails thread(String postId) {
        // A fresh RpcApi for the event; toBlocking().first() waits for the first emission and
        // throws if the stream ends without one.
        return new RpcApi(RuntimeEnvironment.getApplication(), "demo", "e-summit")
                .fetchTimelinePhotoThread(postId).toBlocking().first();
    }

    private static List<String> likerNames(TimelineDetails details) {
        List<String> names = new ArrayList<>();
        for (TimelineDetails.Like like : details.likes) {
            // Joins first and last name with a space, the same form the screens show.
            names.add(like.attendee.badge.attrs.name + " " + like.attendee.badge.attrs.lastName);
        }
        return names;
    }
}
