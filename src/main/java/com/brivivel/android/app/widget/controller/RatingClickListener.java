/*
 * Click listener that forwards each click to onRatingSystemClick of the captured
 * RatingPanelController. It passes the tag, message, subject, link, activity and composite
 * subscription fixed at creation, plus the clicked view.
 */
package com.brivivel.android.app.widget.controller;

import android.view.View;

import com.brivivel.android.app.activities.base.BaseAppActivity;

final class RatingClickListener implements View.OnClickListener {

    private final RatingPanelController controller;
    private final String tag;
    private final String message;
    private final String subject;
    private final String link;
    private final BaseAppActivity activity;
    /**
     * This field is set from the constructor parameter named observer, and create takes the same
     * argument last. Callers therefore pass the CompositeSubscription in the final position.
     */
    private final rx.subscriptions.CompositeSubscription listener;

    /**
     * All four text arguments are Strings, so passing them in the wrong order still compiles. They
     * must stay in the order tag, message, subject, link to line up with onRatingSystemClick.
     */
    private RatingClickListener(RatingPanelController controller,
                                String tag,
                                String message,
                                String subject,
                                String link,
                                BaseAppActivity activity,
                                rx.subscriptions.CompositeSubscription observer) {
        this.controller = controller;
        this.tag = tag;
        this.message = message;
        this.subject = subject;
        this.link = link;
        this.activity = activity;
        this.listener = observer;
    }

    public static View.OnClickListener create(RatingPanelController controller,
                                              String tag,
                                              String message,
                                              String subject,
                                              String link,
                                              BaseAppActivity activity,
                                              rx.subscriptions.CompositeSubscription observer) {
        return new RatingClickListener(controller, tag, message, subject, link, activity, observer);
    }

    @Override
    public void onClick(View v) {
        controller.onRatingSystemClick(tag, message, subject, link, activity, listener, v);
    }
}
