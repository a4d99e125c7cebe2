/*
 * Action0 that calls RatingPanelController.startIntent with the tag, message, subject, link and
 * activity captured at creation. The call can then be deferred and handed around as a plain
 * action.
 */
package com.brivivel.android.app.widget.controller;

import com.brivivel.android.app.activities.base.BaseAppActivity;

final class RatingSubmitAction implements rx.functions.Action0 {

    private final String tag;
    private final String message;
    private final String subject;
    private final String link;
    private final BaseAppActivity activity;

    /**
     * The four leading parameters are all Strings, so the compiler cannot catch a swapped pair.
     * Callers must keep the order tag, message, subject, link.
     */
    private RatingSubmitAction(String tag, String message,
                               String subject, String link,
                               BaseAppActivity activity) {
        this.tag = tag;
        this.message = message;
        this.subject = subject;
        this.link = link;
        this.activity = activity;
    }

    public static rx.functions.Action0 create(String tag, String message,
                                  String subject, String link,
                                  BaseAppActivity activity) {
        return new RatingSubmitAction(tag, message, subject, link, activity);
    }

    @Override
    public void call() {
        RatingPanelController.startIntent(tag, message, subject, link, activity);
    }
}
