/*
 * Tests the demo user's conversations in the summit against a server from the sample data,
 * checking both the screen and what the server holds afterwards. Each test starts logged in inside
 * the event and opens the conversations list from the timeline's menu, so every test begins on
 * that list. openChat clicks a row and builds the ModalActivity the click asked to start. api()
 * builds a second client on the app's session to read the server directly. Screen text is read
 * through walkers that skip hidden views, empty texts and message times, so assertions do not
 * depend on the clock.
 */
package com.brivivel.android.app.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The demo user's private messages in the summit (Ann wrote, the demo user answered; Bob's
 * message is unread), from the timeline's "Messages" button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class ChatJobsTest {

    private ProgramRun run;
    /**
     * The event screen stays open under every chat, so its list can be checked again after a chat
     * changes it.
     */
    private MainActivity event;

    @Before
    public void start() throws Exception {
        run = ProgramRun.startLoggedIn(ProgramRun.SAMPLE_DATA, "demo@example.com", "demo123", "e-summit");
        event = run.activity();
        shadowOf(event).clickMenuItem(R.id.menu_conversations);
        run.settle();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void conversationsShowTheNewestFirstWithTheUnreadOneAndOpenItsChat() {
        View list = event.findViewById(R.id.content_frame);
        // Rows come newest first, each as a name then a last message; the demo user's own last
        // message is prefixed with "You: ".
        assertEquals("[Bob Stone, Can we meet at booth B4?, Ann Lee, You: Sure, front row!]",
                messageTexts(list).toString());
        // The toolbar title carries the number of unread conversations, here Bob's one.
        assertTrue(texts(event.findViewById(R.id.toolbar)).contains("Messages (1)"));
        assertEquals(View.VISIBLE, rowOf(list, "Bob Stone").findViewById(R.id.unread).getVisibility());
        // A read row's mark is INVISIBLE rather than GONE, which hides it while keeping its space.
        assertEquals(View.INVISIBLE, rowOf(list, "Ann Lee").findViewById(R.id.unread).getVisibility());

        Activity chat = openChat("Ann Lee");
        assertEquals("Ann Lee", ((TextView) chat.findViewById(R.id.name)).getText().toString());
        List<String> messages = texts(chat.findViewById(R.id.recycler_view));
        assertTrue(messages.toString(), messages.contains("Hi! See you at the keynote?"));
        assertTrue(messages.contains("Sure, front row!"));
    }

    @Test
    public void aSentMessageShowsAndReachesTheServer() {
        Activity chat = openChat("Ann Lee");
        ((EditText) chat.findViewById(R.id.messageEditText)).setText("Hello Ann");
        chat.findViewById(R.id.sendButton).performClick();
        run.settle();

        assertTrue(texts(chat.findViewById(R.id.recycler_view)).contains("Hello Ann"));
        // A sent message also empties the input field.
        assertEquals("", ((EditText) chat.findViewById(R.id.messageEditText)).getText().toString());
        List<String> onServer = new ArrayList<>();
        // The server's copy is read back through the client and compared by message body.
        for (Message message : api().chatMessages(null, null, 0).toBlocking().first()) {
            onServer.add(message.entry.body);
        }
        assertTrue(onServer.toString(), onServer.contains("Hello Ann"));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        Activity chat = openChat("Ann Lee");
        ((EditText) chat.findViewById(R.id.messageEditText)).setText("   ");
        // Text made only of spaces counts as empty.
        chat.findViewById(R.id.sendButton).performClick();
        run.settle();

        // The server still holds three messages, so the blank text added none.
        assertEquals(3, api().chatMessages(null, null, 0).toBlocking().first().size());
    }

    @Test
    public void blockingShowsTheBannerStopsWritingAndUnblockingUndoesIt() {
        Activity chat = openChat("Ann Lee");
        // The same menu item toggles blocking: the first press blocks and the second unblocks.
        shadowOf(chat).clickMenuItem(R.id.menu_block);
        run.settle();

        TextView banner = (TextView) chat.findViewById(R.id.block_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("You blocked Ann Lee. Unblock to write again.", banner.getText().toString());
        // While the chat is blocked, both the input and the send button are disabled.
        assertFalse(chat.findViewById(R.id.messageEditText).isEnabled());
        assertFalse(chat.findViewById(R.id.sendButton).isEnabled());

        shadowOf(chat).clickMenuItem(R.id.menu_block);
        run.settle();
        assertEquals(View.GONE, banner.getVisibility());
        // Unblocking hides the banner entirely and enables sending again.
        assertTrue(chat.findViewById(R.id.sendButton).isEnabled());
    }

    @Test
    public void openingAChatMarksItReadAndClearingEmptiesIt() {
        Activity chat = openChat("Bob Stone");
        View list = event.findViewById(R.id.content_frame);
        // Opening Bob's chat marks his row read on the list beneath it, and the title loses its
        // unread count.
        assertEquals(View.INVISIBLE, rowOf(list, "Bob Stone").findViewById(R.id.unread).getVisibility());
        assertTrue(texts(event.findViewById(R.id.toolbar)).contains("Messages"));

        shadowOf(chat).clickMenuItem(R.id.menu_clear);
        run.settle();
        // Clearing asks for confirmation, and the positive button is pressed on the AlertDialog to
        // go through with it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle();
        // After clearing, the chat's list shows no text at all.
        assertEquals(Collections.emptyList(), texts(chat.findViewById(R.id.recycler_view)));
    }

    @Test
    public void markAllReadSendsTheReadMarksToTheServer() {
        shadowOf(event).clickMenuItem(R.id.menu_mark_all_read);
        run.settle();

        View list = event.findViewById(R.id.content_frame);
        assertEquals(View.INVISIBLE, rowOf(list, "Bob Stone").findViewById(R.id.unread).getVisibility());
        boolean readOnServer = false;
        // Syncing an empty list returns the server's briefcases; finding any ChatReadBriefcase
        // among them shows the read marks arrived.
        for (Briefcase briefcase : api().syncBriefcases(Collections.<Briefcase>emptyList()).toBlocking().first()) {
            readOnServer |= briefcase instanceof ChatReadBriefcase;
        }
        assertTrue(readOnServer);
    }

    /** The server as the app calls it, with the app's session. */
    private static RpcApi api() {
        return new RpcApi(RuntimeEnvironment.getApplication(), "demo", "e-summit");
    }

    private Activity openChat(String name) {
        rowOf(event.findViewById(R.id.content_frame), name).performClick();
        run.settle();
        // The row click records an intent instead of opening the chat; building the activity from
        // it and settling shows the chat.
        Activity chat = Robolectric.buildActivity(ModalActivity.class,
                shadowOf(event).getNextStartedActivity()).setup().get();
        run.settle();
        return chat;
    }

    private static View rowOf(View view, String text) {
        // Depth-first search for the first exact text match. It returns the nearest clickable
        // ancestor, or the top of the tree if none is clickable, or null when nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = rowOf(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Names and last messages of the rows, without their times. */
    private static List<String> messageTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            // Only views with the name or text id are kept, so each row gives its name and then
            // its last message.
            if (view.getId() == R.id.name || view.getId() == R.id.text) {
                out.add(((TextView) view).getText().toString());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(messageTexts(group.getChildAt(i)));
            }
        }
        return out;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            // time_text_view is left out so message lists compare without their times.
            if (((TextView) view).getText().length() > 0 && view.getId() != R.id.time_text_view) {
                out.add(((TextView) view).getText().toString());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
