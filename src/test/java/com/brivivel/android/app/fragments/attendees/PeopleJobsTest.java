/*
 * Checks the People feature of an event through the running app: the attendee list and its
 * sections, sorting through a dialog, a guest who logs in from the empty list, and the title panel
 * that switches between the list and the leaderboard. Each test starts its own run, either through
 * openPeople or directly on changed data, and teardown stops it. The helpers at the end read the
 * current content fragment, the child fragment inside it, its texts, the names of the rows on
 * screen and the toolbar title.
 */
package com.brivivel.android.app.fragments.attendees;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * People through the program: the People entry of the drawer of the event happening now.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class PeopleJobsTest {

    /**
     * TemporaryFolder gives each test a fresh directory that JUnit removes afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ProgramRun run;
    private MainActivity activity;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void peopleListsTheCheckedInAttendeesAndOpensAProfile() throws Exception {
        openPeople("demo@example.com", "demo123", "e-summit");
        // precreated Carla and not checked-in Erin are left out, sections by first name
        assertEquals(Arrays.asList("Ann Lee", "Bob Stone", "Dan Okafor", "Demo User"), names());
        assertTrue(texts().contains("D"));

        ProgramRun.findText(content().getView(), "Ann Lee").performClick();
        run.settle();
        assertEquals("AttendeeProfileFragment", content().getClass().getSimpleName());
        assertTrue(texts().toString(), texts().contains("Ann Lee"));
    }

    @Test
    public void sortByCompanyReordersTheList() throws Exception {
        openPeople("demo@example.com", "demo123", "e-summit");
        activity.findViewById(R.id.sort_by).performClick();
        run.settle();
        // The latest dialog is the sort dialog the tap just opened; its texts include its title
        // followed by the options.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> options = ProgramRun.texts(dialog.getWindow().getDecorView());
        // neither rating nor the last value are offered
        assertEquals(Arrays.asList("Sort by", "First name", "Last name", "Company"), options);

        ProgramRun.findText(dialog.getWindow().getDecorView(), "Company").performClick();
        run.settle();
        // After picking Company the rows are reordered by company rather than by name.
        assertEquals(Arrays.asList("Bob Stone", "Demo User", "Ann Lee", "Dan Okafor"), names());
    }

    @Test
    public void aGuestJoinsAnEmptyListThroughTheLogin() throws Exception {
        // the hub names the people feature "Crew"
        File data = folder.newFile("crew.json");
        // Reads the sample data as UTF-8 and replaces the exact People label text; if the file's
        // spacing differs, nothing is replaced and opening "Crew" finds no entry.
        Files.write(data.toPath(), new String(Files.readAllBytes(ProgramRun.SAMPLE_DATA.toPath()), "UTF-8")
                .replace("\"attendee\": \"People\"", "\"attendee\": \"Crew\"").getBytes("UTF-8"));
        // Null email and password start the run without a login, as a guest.
        run = ProgramRun.startInEvent(data, null, null, "e-secret");
        activity = run.activity();
        run.openFeature("Crew");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_container).getVisibility());
        activity.findViewById(R.id.sign_up_button).performClick();
        run.settle();
        assertEquals("LoginFragment", content().getClass().getSimpleName());

        // meanwhile Ann and Bob check in
        Application app = RuntimeEnvironment.getApplication();
        // A separate RpcApi with no event id logs each user in and joins them to the event,
        // blocking until the server answers, so both are checked in before the demo user logs in.
        RpcApi api = new RpcApi(app, app.getString(R.string.app_stage_id), null);
        for (String user : Arrays.asList("ann", "bob")) {
            api.login(user + "@example.com", user + "123").toBlocking().first();
            api.joinEvent("e-secret", null).toBlocking().first();
        }

        // the log-in went over the list: once in, the user is back on it, under the feature's name
        ((FloatLabelEditText) activity.findViewById(R.id.email_edit_text)).setText("demo@example.com");
        ((FloatLabelEditText) activity.findViewById(R.id.password_edit_text)).setText("demo123");
        activity.findViewById(R.id.login_button).performClick();
        run.settle();
        // The attendee list sits in a child fragment of the content fragment, so child() is read
        // rather than content().
        assertEquals("AttendeeFragment", child().getClass().getSimpleName());
        assertEquals("Crew", title());

        // and Sort by still sorts it, loading the list again
        sortBy("Company");
        // Only the two users who joined appear, so the list was loaded again after the log-in.
        assertEquals(Arrays.asList("Bob Stone", "Ann Lee"), names());
        sortBy("First name");
        assertEquals(Arrays.asList("Ann Lee", "Bob Stone"), names());
    }

    private void sortBy(String option) {
        activity.findViewById(R.id.sort_by).performClick();
        run.settle();
        // ProgramRun.tap taps the view that shows the given option text in the dialog.
        ProgramRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
        run.settle();
    }

    @Test
    public void theTitleSwitchesToTheLeaderboardAndBack() throws Exception {
        openPeople("demo@example.com", "demo123", "e-summit");
        pick(R.id.leaderboard_header);
        assertEquals("Leaderboard", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sort_by).getVisibility());
        assertEquals("LeaderboardFragment", child().getClass().getSimpleName());

        pick(R.id.people_header);
        assertEquals("People", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sort_by).getVisibility());
        assertEquals("AttendeeFragment", child().getClass().getSimpleName());
    }

    @Test
    public void theLeaderboardRanksByScoreAndExplainsThePoints() throws Exception {
        openPeople("demo@example.com", "demo123", "e-summit");
        pick(R.id.leaderboard_header);
        List<String> texts = texts();
        // equal scores share a place
        int ann = texts.indexOf("Ann Lee");
        // The rank is the text just before the name in a leaderboard row.
        assertEquals("1", texts.get(ann - 1));
        // The points text sits three texts after the name in the row.
        assertEquals("120 points", texts.get(texts.indexOf("Ann Lee") + 3));
        assertEquals("2", texts.get(texts.indexOf("Dan Okafor") - 1));
        assertEquals("4", texts.get(texts.indexOf("Demo User") - 1));

        activity.findViewById(R.id.info).performClick();
        run.settle();
        List<String> rows = ProgramRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The points dialog is checked by its values, including the singular "1 point".
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("20 points", "10 points", "5 points", "1 point")));
    }

    private void openPeople(String email, String password, String eventId) throws Exception {
        run = ProgramRun.startInEvent(ProgramRun.SAMPLE_DATA, email, password, eventId);
        activity = run.activity();
        run.openFeature("People");
    }

    /** Opens the switch panel by the title and picks one of its entries. */
    private void pick(int header) {
        // The switch panel opens from a tap on the title, and each header then picks a screen.
        activity.findViewById(R.id.title_layout).performClick();
        run.settle();
        activity.findViewById(header).performClick();
        run.settle();
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private Fragment child() {
        // Looks up the child fragment inside the content fragment's own attendee container.
        return content().getChildFragmentManager().findFragmentById(R.id.attendee_content);
    }

    private List<String> texts() {
        return ProgramRun.texts(content().getView());
    }

    private List<String> names() {
        List<String> names = new java.util.ArrayList<>();
        // Only the RecyclerView's laid-out children are read, so names holds the rows on screen
        // and not the whole list.
        android.support.v7.widget.RecyclerView list = content().getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView name = list.getChildAt(i).findViewById(R.id.name);
            // Rows without a name view, such as section headers, are skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private String title() {
        return ((android.widget.TextView) activity.findViewById(R.id.title_text_view)).getText().toString();
    }
}
