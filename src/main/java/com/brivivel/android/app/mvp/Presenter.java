package com.brivivel.android.app.mvp;

/**
 * A presenter drives one view at a time: attachView binds it, detachView lets it go and stops
 * what the binding started.
 */
public interface Presenter<View> {

    /**
     * View is the view interface that each presenter declares inside itself.
     */
    void attachView(View view);

    void detachView();
}
