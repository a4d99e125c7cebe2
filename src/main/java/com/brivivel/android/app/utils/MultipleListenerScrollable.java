/*
 * Lets several callbacks follow one Scrollable that holds only a single callbacks object. The
 * constructor installs a forwarding callbacks object on the wrapped view, which passes each scroll
 * and touch event to every listener in the order the listeners were added. Scrolling and touch
 * interception calls go straight to the wrapped view.
 */
package com.brivivel.android.app.utils;

import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a Scrollable, which takes a single callbacks object, so that several listeners can follow
 * its scrolling: each setScrollViewCallbacks adds a listener instead of replacing the last one.
 */
public class MultipleListenerScrollable implements Scrollable {

    private final Scrollable scrollable;
    private final List<ObservableScrollViewCallbacks> listeners = new ArrayList<>();

    public MultipleListenerScrollable(Scrollable scrollable) {
        this.scrollable = scrollable;
        // Events that arrive before any listener is added go to an empty list and are dropped.
        scrollable.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                for (ObservableScrollViewCallbacks listener : listeners) {
                    listener.onScrollChanged(scrollY, firstScroll, dragging);
                }
            }

            @Override
            public void onDownMotionEvent() {
                for (ObservableScrollViewCallbacks listener : listeners) {
                    listener.onDownMotionEvent();
                }
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                for (ObservableScrollViewCallbacks listener : listeners) {
                    listener.onUpOrCancelMotionEvent(scrollState);
                }
            }
        });
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        // Nothing removes a listener, and a listener added twice is called twice for each event.
        listeners.add(listener);
    }

    @Override
    public void scrollVerticallyTo(int y) {
        // Moves and reads of the position are delegated, so getCurrentScrollY reports the wrapped
        // view's own offset.
        scrollable.scrollVerticallyTo(y);
    }

    @Override
    public int getCurrentScrollY() {
        return scrollable.getCurrentScrollY();
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        scrollable.setTouchInterceptionViewGroup(viewGroup);
    }
}
