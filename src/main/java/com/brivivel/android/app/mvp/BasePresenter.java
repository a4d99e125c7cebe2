/*
 * Holds the attached view and a CompositeSubscription that bounds every subscription a subclass
 * makes in bindView. attachView disposes any earlier binding before calling bindView, and
 * detachView disposes it and drops the view, so subclasses only add subscriptions and never
 * unsubscribe them.
 */
package com.brivivel.android.app.mvp;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<View> implements Presenter<View> {

    private View view;
    private CompositeSubscription subscription;

    @Override
    public void attachView(View view) {
        this.view = view;

        // Disposing the old composite first stops a second attachView from leaving the previous
        // binding's subscriptions running.
        unsubscribe();
        subscription = new CompositeSubscription();
        bindView(view, subscription);
    }

    @Override
    public void detachView() {
        unsubscribe();
        this.view = null;
    }

    public View getView() {
        return view;
    }

    /**
     * Runs the action only while a view is attached; after detachView it does nothing.
     */
    public void withView(Action1<View> action) {
        View view = getView();
        if (view != null) {
            action.call(view);
        }
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    protected abstract void bindView(View view, CompositeSubscription subscription);
}
