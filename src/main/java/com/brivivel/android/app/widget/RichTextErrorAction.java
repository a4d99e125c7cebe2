/*
 * A single shared, stateless Action1 that casts each received object to Throwable and passes it to
 * RichTextImageLoad.logLoadError.
 */
package com.brivivel.android.app.widget;

final class RichTextErrorAction implements rx.functions.Action1 {

    private static final RichTextErrorAction INSTANCE = new RichTextErrorAction();

    private RichTextErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        RichTextImageLoad.logLoadError((Throwable) o);
    }


}
