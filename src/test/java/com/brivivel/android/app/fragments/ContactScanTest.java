/*
 * Robolectric tests that start in event "e-summit" as the demo user, open contact scan from the
 * drawer, and type a code into its field in place of scanning. A known code shows the attendee,
 * follows them through a visible FollowBriefcase, and can send an insert intent to the phone's
 * contacts. An unknown code shows an error in the field. The setup keeps the fragment's view in
 * scan, and every lookup goes through it.
 */
package com.brivivel.android.app.fragments;

import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowBriefcase;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lead scan from the event's drawer (the scanner is a device: its code is typed), saving the
 * scanned attendee to favorites and to the phone's contacts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class ContactScanTest {

    private ProgramRun run;
    private MainActivity activity;
    private View scan;

    @Before
    public void openContactScan() throws Exception {
        run = ProgramRun.startInEvent(ProgramRun.SAMPLE_DATA, "demo@example.com", "demo123", "e-summit");
        activity = run.activity();
        activity.openLeftMenu();
        run.settle();
        View drawer = activity.findViewById(R.id.navigation_view);
        ProgramRun.findText(drawer, activity.getString(R.string.contact_scan)).performClick();
        run.settle();
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The fragment is identified by its class's simple name only.
        assertEquals("ContactScanFragment", content.getClass().getSimpleName());
        scan = content.getView();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void scannedBadgeIsSavedAsAFavoriteAndToContacts() {
        scanCode("p-ann");
        assertEquals("Ann Lee", text(R.id.name));
        assertEquals(activity.getString(R.string.contact_saved, "Ann Lee"), text(R.id.message_text_view));
        boolean followed = false;
        // The scan counts as saved only if some briefcase is a FollowBriefcase whose target id
        // ends with the scanned code and which is not hidden; the result is ORed over all
        // briefcases.
        for (Briefcase briefcase : activity.getBriefcaseHelper().getBriefcases()) {
            followed |= briefcase instanceof FollowBriefcase && briefcase.getTargetId().endsWith("p-ann")
                    && !briefcase.isBriefcaseHidden();
        }
        assertTrue(followed);

        scan.findViewById(R.id.add_to_contacts).performClick();
        run.settle();
        // The add button queues a contacts Insert intent whose name and email extras come from the
        // scanned profile.
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("Ann Lee", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("ann@example.com", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
    }

    @Test
    public void unknownCodeFindsNobody() {
        scanCode("p-nobody");
        // the field shows its error in place of its label
        assertEquals(activity.getString(R.string.contact_not_found), codeLayout().getHint().toString());
        // For an unknown code, contact_card is GONE, so no attendee is shown.
        assertEquals(View.GONE, scan.findViewById(R.id.contact_card).getVisibility());
    }

    private void scanCode(String code) {
        // Puts the code into the FloatLabelEditText's inner EditText, clicks scan_button, and
        // settles before any check reads the views.
        codeLayout().getEditText().setText(code);
        scan.findViewById(R.id.scan_button).performClick();
        run.settle();
    }

    private FloatLabelEditText codeLayout() {
        return scan.findViewById(R.id.scan_code);
    }

    private String text(int id) {
        // Casts to TextView, so the id must name a TextView inside the scan view.
        return ((TextView) scan.findViewById(id)).getText().toString();
    }
}
