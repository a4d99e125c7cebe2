/*
 * Shared stateless Func2 that combines a State with a Func1 by calling the fragment's static
 * applyTransform, so one instance serves every combine call.
 */
package com.brivivel.android.app.fragments.guide.filter;

import rx.functions.Func1;
import rx.functions.Func2;

final class AttendeeCombineFunc implements Func2<State, Func1, Object> {

    private static final AttendeeCombineFunc INSTANCE = new AttendeeCombineFunc();

    private AttendeeCombineFunc() { }

    public static Func2<State, Func1, Object> instance() {
        return INSTANCE;
    }

    @Override
    public Object call(State state, Func1 func) {
        return AttendeeFilteredListFragment.applyTransform(state, func);
    }
}
