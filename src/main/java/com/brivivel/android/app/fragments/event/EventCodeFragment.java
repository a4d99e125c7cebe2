package com.brivivel.android.app.fragments.event;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;

/**
 * Base screen with one event code field and an action button. The button, or the keyboard's done
 * action, hands the typed code to onEventCodeSubmitted; subclasses decide what the code is for.
 */
public abstract class EventCodeFragment extends BaseAppFragment {

    @BindView(R.id.event_code_text)
    FloatLabelEditText eventCodeText;

    @BindView(R.id.event_action)
    BrivivelButton eventCodeActionButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_code;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The keyboard's done action submits the code like the button does.
        eventCodeText.getEditText().setOnEditorActionListener((textView, actionId, event) -> {
            // Returning true marks the done action as handled. Any other action returns false and
            // keeps its default behaviour.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onEventActionClick();
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.event_action)
    void onEventActionClick() {
        // The text goes out exactly as typed. It is not trimmed and may be empty.
        onEventCodeSubmitted(eventCodeText.getText().toString());
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.access_code_event);
    }

    /**
     * Called on the main thread, from both the button and the keyboard's done action, with the raw
     * field text.
     */
    protected abstract void onEventCodeSubmitted(String code);
}
