/*
 * Binds the event-code fragment's text field and action button from the given root, and routes
 * debounced button clicks to onEventActionClick. A missing or wrongly typed view makes the
 * constructor throw. unbind clears both fields and the button's listener, and may run only once; a
 * second call throws.
 */
package com.brivivel.android.app.fragments.event;

import android.view.View;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;

public class EventCodeFragment_ViewBinding implements Unbinder {
  private EventCodeFragment target;

  private View eventActionView;

  public EventCodeFragment_ViewBinding(final EventCodeFragment fragment, View source) {
    this.target = fragment;

    fragment.eventCodeText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.event_code_text, "field 'eventCodeText'", FloatLabelEditText.class);
    // The same found view is cast into the button field and kept so unbind can detach its
    // listener.
    View view = butterknife.internal.Utils.findRequiredView(source, R.id.event_action, "field 'eventCodeActionButton' and method 'onEventActionClick'");
    fragment.eventCodeActionButton = butterknife.internal.Utils.castView(view, R.id.event_action, "field 'eventCodeActionButton'", BrivivelButton.class);
    eventActionView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onEventActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    EventCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCodeText = null;
    target.eventCodeActionButton = null;

    eventActionView.setOnClickListener(null);
    eventActionView = null;
  }
}
