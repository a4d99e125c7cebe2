package com.brivivel.android.app.widget.controller;

import java.util.List;

/**
 * Rx function that filters an emitted list by the stored session id.
 */
final class ListFilterFunc implements rx.c.g {

    private final String sessionId;

    private ListFilterFunc(String sessionId) { this.sessionId = sessionId; }

    public static rx.c.g create(String sessionId) {
        return new ListFilterFunc(sessionId);
    }

    @Override
    public Object call(Object items) {
        // The emitted value must be a List, or the cast throws.
        return GuideActionFabController.filterActions(sessionId, (List) items);
    }
}
