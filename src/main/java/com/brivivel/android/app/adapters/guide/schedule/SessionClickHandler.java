/*
 * Click listener for a session row that reports the session and its bind-time position to the
 * adapter's SessionClickListener. The listener is read from the adapter at click time, so
 * replacing it after binding redirects later clicks to the new listener.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.view.View;

import com.brivivel.android.app.model.features.items.Session;

final class SessionClickHandler implements View.OnClickListener {

    private final BaseSessionsAdapter adapter;
    private final Session session;
    private final int position;

    private SessionClickHandler(BaseSessionsAdapter adapter, Session session, int position) {
        this.adapter = adapter;
        this.session = session;
        this.position = position;
    }

    static public View.OnClickListener create(BaseSessionsAdapter adapter, Session session, int position) {
        return new SessionClickHandler(adapter, session, position);
    }

    @Override
    public void onClick(View v) {
        adapter.mSessionClickListener.onSessionClicked(session, position);
    }
}
