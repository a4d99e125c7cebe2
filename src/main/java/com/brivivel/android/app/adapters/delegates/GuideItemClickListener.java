/*
 * Forwards the bound list element to the delegate's clickListener, reading that field on each
 * click rather than copying it, so a later setClickListener changes what bound rows invoke.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;

final class GuideItemClickListener implements View.OnClickListener {

    private final BaseGuideDelegate delegate;
    private final Object item;

    private GuideItemClickListener(BaseGuideDelegate delegate, Object item) {
        this.delegate = delegate;
        this.item = item;
    }

    public static View.OnClickListener create(BaseGuideDelegate delegate, Object item) {
        return new GuideItemClickListener(delegate, item);
    }

    @Override
    public void onClick(View v) {
        delegate.clickListener.call(item);
    }
}
