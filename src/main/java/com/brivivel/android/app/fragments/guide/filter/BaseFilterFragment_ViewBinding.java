/*
 * Binds the apply button field of BaseFilterFragment and wires the apply and reset buttons to
 * showResults and reset. Both listeners are debounced, so a second tap that follows quickly is
 * ignored. unbind detaches the listeners and clears every reference.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;

public class BaseFilterFragment_ViewBinding implements Unbinder {
    private BaseFilterFragment target;

    /**
     * Kept so unbind can detach the listeners; the first holds the apply button and the second the
     * reset button.
     */
    private View view2131755461;
    private View view2131755462;

    public BaseFilterFragment_ViewBinding(final BaseFilterFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.apply_button, "field 'mApplyButton' and method 'showResults'");
        target.mApplyButton = Utils.castView(view, R.id.apply_button, "field 'mApplyButton'", BrivivelButton.class);
        view2131755461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showResults();
            }
        });
        // The reset button is only wired to a method and has no field in the fragment.
        view = Utils.findRequiredView(source, R.id.reset_button, "method 'reset'");
        view2131755462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reset();
            }
        });
    }

    @Override
    public void unbind() {
        BaseFilterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mApplyButton = null;

        // Listeners are removed before the references are dropped, so a view that outlives the
        // binding no longer calls into the fragment.
        view2131755461.setOnClickListener(null);
        view2131755461 = null;
        view2131755462.setOnClickListener(null);
        view2131755462 = null;
    }
}
