/*
 * Func1 that passes each emitted List, together with the captured session id, to
 * GuideActionFabController.filterActions and emits whatever that call returns. Items that are not
 * a List make the cast throw.
 */
package com.brivivel.android.app.widget.controller;

import java.util.List;

final class ListFilterFunc implements rx.functions.Func1 {

    private final String sessionId;

    private ListFilterFunc(String sessionId) { this.sessionId = sessionId; }

    public static rx.functions.Func1 create(String sessionId) {
        return new ListFilterFunc(sessionId);
    }

    @Override
    public Object call(Object items) {
        return GuideActionFabController.filterActions(sessionId, (List) items);
    }
}
