package com.brivivel.android.app.utils;

import com.squareup.picasso.Callback;

import java.lang.ref.WeakReference;

/**
 * A Picasso callback that holds its target weakly, so a pending load does not keep a view alive.
 * onLoaded runs after a successful load only, and only while the target is still reachable.
 */
public abstract class WeakPicassoCallback<T> implements Callback {

    private final WeakReference<T> target;

    protected WeakPicassoCallback(T target) {
        this.target = new WeakReference<>(target);
    }

    protected abstract void onLoaded(T target);

    @Override
    public void onSuccess() {
        // Read the reference once into a local, so the target cannot be cleared between the null
        // check and onLoaded.
        T t = target.get();
        if (t != null) {
            onLoaded(t);
        }
    }

    /**
     * Failed loads are ignored unless a subclass overrides this.
     */
    @Override
    public void onError() {
    }
}
