/*
 * Screen for writing one note on a bookmarkable item. The factory stores the app and event ids,
 * the item's id and, when the item is Parcelable, the item itself. onCreate uses the two ids to
 * inject the stage's BriefcaseHelper and briefcase event id, and getTarget rebuilds the item from
 * the arguments each time it is needed. The save menu item runs saveNote, which rejects blank
 * text, stores the note locally and ends the host activity.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.utils.Utils;

import javax.inject.Inject;

/**
 * Writes a new note on an item. Saving stores it as a NoteBriefcase of the event, which the next
 * sync sends to the server, and closes the screen.
 */
public class NewNoteFragment extends BaseAppFragment {

    private static final String ARG_APP_ID = "appId";
    private static final String ARG_EVENT_ID = "eventId";
    private static final String ARG_TARGET_ID = "targetId";
    private static final String ARG_TARGET = "target";

    @Inject BriefcaseHelper briefcaseHelper;
    @Inject @BriefcaseEventId String briefcaseEventId;

    private EditText mNoteEditText;

    /**
     * The item itself travels with the note when it can be put in the arguments (an attendee's
     * note carries the attendee); otherwise its id is enough.
     */
    public static NewNoteFragment newInstanceCreateNote(String appId, String eventId, Bookmarkable bookmarkable) {
        Bundle args = new Bundle();
        args.putString(ARG_APP_ID, appId);
        args.putString(ARG_EVENT_ID, eventId);
        // The id is always stored, so getTarget can fall back on it when no parcelled item is
        // present.
        args.putString(ARG_TARGET_ID, bookmarkable.getId());
        if (bookmarkable instanceof Parcelable) {
            args.putParcelable(ARG_TARGET, (Parcelable) bookmarkable);
        }

        NewNoteFragment fragment = new NewNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_note;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection has to happen before any injected field is used. The component is the one for
        // the app and event in the arguments, so the note goes to that stage's helper.
        BrivivelApplication.getApp(getActivity())
                .getOrCreateAppStageComponent(getArguments().getString(ARG_APP_ID), getArguments().getString(ARG_EVENT_ID))
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNoteEditText = (EditText) view.findViewById(R.id.note_edit_text);
        // nameOf gives null for an item rebuilt from its id alone, since that lambda is neither an
        // Attendee, a Speaker nor a SearchableItem.
        Utils.setValueOrHide(NotesFragment.nameOf(getTarget()), (TextView) view.findViewById(R.id.name));
        Utils.requestFocusAndKeyboard(mNoteEditText);
    }

    @Override
    public void onDestroyView() {
        // Dropped with the view so the fragment holds no view once its view is gone; saveNote must
        // not run after this.
        mNoteEditText = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.submit) {
            saveNote();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final void saveNote() {
        // Trimmed first, so text of only spaces or newlines counts as empty and gets the error
        // instead of being saved.
        String text = mNoteEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            mNoteEditText.setError(getString(R.string.note_is_empty));
            return;
        }
        // The note is tied to the injected briefcase event id, not to the eventId argument.
        briefcaseHelper.saveLocal(new NoteBriefcase(briefcaseEventId, getTarget(), text));
        Utils.hideKeyboard(getActivity(), mNoteEditText);
        // finish() ends the whole host activity, not only this fragment.
        getActivity().finish();
    }

    /**
     * Built fresh on each call: the parcelled item when present, otherwise a lambda that returns
     * only the stored id. The lambda works because Bookmarkable has a single abstract method,
     * getId.
     */
    private Bookmarkable getTarget() {
        Parcelable target = getArguments().getParcelable(ARG_TARGET);
        if (target instanceof Bookmarkable) {
            return (Bookmarkable) target;
        }
        final String targetId = getArguments().getString(ARG_TARGET_ID);
        return () -> targetId;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.add_note);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }
}
