/*
 * Drives the whole program through ProgramRun on the sample data: the rating panel and notes
 * button of a session's page, and the star on a people row. Each test starts a run inside event
 * "e-summit", either logged in or as a guest when the credentials are null, and opens a feature.
 * It clicks, calls run.settle so the work that follows can finish, and calls run.follow to get the
 * ModalActivity the click started. run and activity are set inside each test, and stop ends the
 * run afterwards.
 */
package com.brivivel.android.app.widget.controller;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Through the program: the rating panel and the notes button of a session's page, and the
 * star of a row of the people list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class ItemActionsJobsTest {

    private ProgramRun run;
    private MainActivity activity;

    @After
    public void stop() {
        // Every test assigns run, either directly or through openKeynote, before this runs.
        run.stop();
    }

    @Test
    public void ratingASessionShowsTheUsersRating() throws Exception {
        openKeynote("demo@example.com", "demo123");
        // the server's average of Ann's and Bob's stars
        assertEquals("2 ratings", text(R.id.rating_count));
        activity.findViewById(R.id.ratingPanel).performClick();
        run.settle();
        // follow returns the ModalActivity that the click started from activity; the rating form
        // is found inside it.
        ModalActivity rating = run.follow(activity, ModalActivity.class);
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4f);
        rating.findViewById(R.id.submit_button).performClick();
        // Submitting with stars closes the modal; the settle afterwards lets the new rating reach
        // the session page.
        assertTrue(rating.isFinishing());
        run.settle();

        assertEquals("Your rating: 4", text(R.id.your_rating));
    }

    @Test
    public void aRatingWithoutStarsIsNotSubmitted() throws Exception {
        openKeynote("demo@example.com", "demo123");
        activity.findViewById(R.id.ratingPanel).performClick();
        run.settle();
        ModalActivity rating = run.follow(activity, ModalActivity.class);
        // No stars were set, so submitting is expected to leave the modal open.
        rating.findViewById(R.id.submit_button).performClick();
        run.settle();
        assertTrue(!rating.isFinishing());
    }

    @Test
    public void anEmptyNoteIsNotSaved() throws Exception {
        openKeynote("demo@example.com", "demo123");
        notesButton().performClick();
        run.settle();
        ModalActivity newNote = run.follow(activity, ModalActivity.class);
        // Submitting empty text must keep the modal open, and the label stays "Add note" because
        // no note was counted.
        shadowOf(newNote).clickMenuItem(R.id.submit);
        assertTrue(!newNote.isFinishing());
        assertEquals("Add note", notesButton().getLabelText());
    }

    @Test
    public void aGuestMustLogInToRate() throws Exception {
        // Null credentials start the run as a guest, so the rating panel opens the login screen,
        // checked by the fragment's class name, instead of the rating form.
        openKeynote(null, null);
        activity.findViewById(R.id.ratingPanel).performClick();
        run.settle();
        ModalActivity login = run.follow(activity, ModalActivity.class);
        assertEquals("LoginFragment", login.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass().getSimpleName());
    }

    @Test
    public void aNoteAddedToASessionIsCountedAndListed() throws Exception {
        openKeynote("demo@example.com", "demo123");
        FloatingActionButton notes = notesButton();
        assertEquals("Add note", notes.getLabelText());
        notes.performClick();
        run.settle();
        ModalActivity newNote = run.follow(activity, ModalActivity.class);
        ((EditText) newNote.findViewById(R.id.note_edit_text)).setText("Ask about offline sync");
        shadowOf(newNote).clickMenuItem(R.id.submit);
        assertTrue(newNote.isFinishing());
        run.settle();

        // The menu is reopened to read the label after saving; once a note exists it reads "Notes
        // (1)", and tapping it lists the notes instead of starting a new one.
        notes = notesButton();
        assertEquals("Notes (1)", notes.getLabelText());
        notes.performClick();
        run.settle();
        ModalActivity list = run.follow(activity, ModalActivity.class);
        assertTrue(ProgramRun.texts(list.findViewById(R.id.content_frame)).contains("Ask about offline sync"));
    }

    @Test
    public void theStarOfAPersonFollowsAndUnfollows() throws Exception {
        run = ProgramRun.startInEvent(ProgramRun.SAMPLE_DATA, "demo@example.com", "demo123", "e-summit");
        activity = run.activity();
        run.openFeature("People");
        assertEquals(R.drawable.ic_star_empty, starOf("Bob Stone"));
        // The star on the row is the bookmark_btn; a tap is expected to switch its drawable from
        // empty to active.
        row("Bob Stone").findViewById(R.id.bookmark_btn).performClick();
        run.settle();
        assertEquals(R.drawable.ic_star_active, starOf("Bob Stone"));

        // the follow is kept: the leaderboard's row shows it too, and a second tap takes it back
        activity.findViewById(R.id.title_layout).performClick();
        run.settle();
        activity.findViewById(R.id.leaderboard_header).performClick();
        run.settle();
        // After the title and leaderboard header taps, a second list shows Bob Stone. An active
        // star there shows the follow was kept beyond the first list.
        assertEquals(R.drawable.ic_star_active, starOf("Bob Stone"));
        row("Bob Stone").findViewById(R.id.bookmark_btn).performClick();
        run.settle();
        assertEquals(R.drawable.ic_star_empty, starOf("Bob Stone"));
    }

    private void openKeynote(String email, String password) throws Exception {
        run = ProgramRun.startInEvent(ProgramRun.SAMPLE_DATA, email, password, "e-summit");
        activity = run.activity();
        run.openFeature("Schedule");
        // The session title is found in the view of the fragment now in content_frame, which the
        // Schedule feature filled.
        ProgramRun.findText(content().getView(), "Opening keynote").performClick();
        run.settle();
    }

    /**
     * The notes button sits inside the FloatingActionMenu with id details_map, so the menu is
     * opened and settled before the button is returned.
     */
    private FloatingActionButton notesButton() {
        ((FloatingActionMenu) activity.findViewById(R.id.details_map)).open(false);
        run.settle();
        return activity.findViewById(R.id.menu_notes);
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String text(int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list row that shows the name. */
    private View row(String name) {
        View view = ProgramRun.findText(content().getView(), name);
        // Climbs from the matched text to the direct child of the RecyclerView, which is the row;
        // this assumes the text lies inside a RecyclerView.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private int starOf(String name) {
        ImageView star = row(name).findViewById(R.id.bookmark_btn);
        // getCreatedFromResId gives the drawable resource the star was built from, so it can be
        // compared with R.drawable ids.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }
}
