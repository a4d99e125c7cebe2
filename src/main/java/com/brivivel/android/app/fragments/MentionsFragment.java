package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.MentionsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;
import com.brivivel.android.app.utils.AppStageInjectable;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * The attendee picker of a text box: while the user types a mention ("@Ann"), it lists the
 * attendees whose names match, and a picked one is handed to the parent fragment, which must
 * implement {@link MentionListener}. The picker stays hidden while nothing is being mentioned.
 */
public class MentionsFragment extends BaseAppFragment implements MentionAttendeesPresenter.View,
        AppStageInjectable {

    /**
     * The fragment whose text box the picker serves.
     */
    public interface MentionListener {

        /**
         * The mention being typed as {@link #findMention} gives it: "" while there is none.
         */
        Observable<String> getMentionTexts();

        void onAttendeeMentioned(AttendeeStripped attendee);
    }

    @Inject MentionAttendeesPresenter presenter;

    private MentionsAdapter mAdapter;
    private View mErrorView;

    /**
     * The mention last typed, searched again by a retry.
     */
    private String mMentionText = "";

    public static MentionsFragment newInstance() {
        return new MentionsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mentions;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new MentionsAdapter(getActivity());
        mAdapter.setOnItemClickListener(MentionSelectedConsumer.create(this));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mErrorView = view.findViewById(R.id.error_text);
        // The retry is posted to run after the current click has been handled.
        mErrorView.setOnClickListener(v -> v.post(MentionsRefreshRunnable.create(this)));

        // Attached before the mention texts are watched, because each text goes straight to the
        // presenter.
        presenter.attachView(this);
        if (getParentFragment() instanceof MentionListener) {
            // Without such a parent, nothing here ever loads attendees.
            addSubscription(((MentionListener) getParentFragment()).getMentionTexts()
                    .distinctUntilChanged()
                    .subscribe(MentionTextConsumer.create(this)));
        }
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        mErrorView = null;
        super.onDestroyView();
    }

    static void setMentionText(MentionsFragment fragment, String mentionText) {
        // Saved first so that a retry repeats the latest text.
        fragment.mMentionText = mentionText;
        fragment.presenter.loadAttendee(mentionText);
    }

    static void onMentionSelected(MentionsFragment fragment, AttendeeStripped attendee) {
        fragment.presenter.attendeeClicked(attendee);
    }

    static void refreshMentions(MentionsFragment fragment) {
        fragment.presenter.loadAttendee(fragment.mMentionText);
    }

    // region MentionAttendeesPresenter.View

    @Override
    public void setAttendeesSettings(HubSettings settings) {
        mAdapter.setProfileFieldsVisibility(settings.hideProfileCompany, settings.hideProfilePosition);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeView() {
        mAdapter.swap(Collections.<AttendeeStripped>emptyList());
        setShown(false);
    }

    @Override
    public void showAttendees(List<AttendeeStripped> attendees) {
        mErrorView.setVisibility(View.GONE);
        mAdapter.swap(attendees);
        // nobody to pick: the picker makes no room
        setShown(!attendees.isEmpty());
    }

    @Override
    public void mentionAttendee(AttendeeStripped attendee) {
        Fragment parent = getParentFragment();
        if (parent instanceof MentionListener) {
            ((MentionListener) parent).onAttendeeMentioned(attendee);
        }
        closeView();
    }

    @Override
    public void showLoadingError() {
        // The error row takes the place of the list. The picker stays shown so the row can be
        // tapped.
        mAdapter.swap(Collections.<AttendeeStripped>emptyList());
        mErrorView.setVisibility(View.VISIBLE);
        setShown(true);
    }

    // endregion

    private void setShown(boolean shown) {
        // After the view is gone this does nothing.
        if (getView() != null) {
            getView().setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The mention that ends at the cursor: an "@" at the start of the text or after a space, and
     * what follows it up to the cursor ("@Ann"); "" when the cursor is not in a mention or a
     * space follows the "@".
     */
    public static String findMention(CharSequence text, int cursor) {
        int start = mentionStart(text, cursor);
        // a space typed (or put in by insertMention) after the "@" finishes the mention
        boolean finished = start >= 0 && !text.subSequence(start, cursor).toString().matches("\\S*");
        return start < 0 || finished ? "" : text.subSequence(start, cursor).toString();
    }

    /**
     * Puts the attendee's name in place of the mention that ends at the cursor.
     */
    public static void insertMention(EditText editText, AttendeeStripped attendee) {
        Editable text = editText.getText();
        int cursor = editText.getSelectionStart();
        int start = mentionStart(text, cursor);
        if (start < 0) {
            // With no mention at the cursor, the name goes in at the cursor and nothing is
            // replaced.
            start = cursor;
        }
        // The trailing space finishes the mention, so findMention then gives "".
        String mention = "@" + attendee.getName() + " ";
        text.replace(start, cursor, mention);
        // The cursor goes after the space. For example, start 4 and "@Ann " put it at 9.
        editText.setSelection(start + mention.length());
    }

    private static int mentionStart(CharSequence text, int cursor) {
        // A cursor outside the text, such as -1 when the field has no selection, means no mention.
        if (cursor < 0 || cursor > text.length()) {
            return -1;
        }
        for (int i = cursor - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (c == '@') {
                // An "@" inside a word, as in "a@b", is not a mention.
                return i == 0 || Character.isWhitespace(text.charAt(i - 1)) ? i : -1;
            }
            // A line break stops the search. A space does not, and findMention treats it as the
            // end of the mention.
            if (c == '\n') {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
