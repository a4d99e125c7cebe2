/*
 * Hands the RecyclerView.State of each layout pass to subscribers of layoutStates, after the
 * superclass has laid out the children.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * LinearLayoutManager that reports every layout pass, pre-layout passes included, with the
 * RecyclerView.State of that pass.
 */
public class RxStateLinearLayoutManager extends LinearLayoutManager {

    private final PublishSubject<RecyclerView.State> states = PublishSubject.create();

    /**
     * Exposed as a plain Observable, so subscribers can listen but not emit; as a publish subject
     * it gives late subscribers no earlier passes.
     */
    public final Observable<RecyclerView.State> layoutStates = states.asObservable();

    public RxStateLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        states.onNext(state);
    }
}
