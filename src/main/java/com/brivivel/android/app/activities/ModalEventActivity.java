package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;

import com.brivivel.android.app.fragments.base.BaseAppFragment;

/**
 * A ModalActivity for a screen of another event than the current stage (a favorite or a
 * notification of that event); the screen runs in that event's stage.
 */
public class ModalEventActivity extends ModalActivity {

    /**
     * The stage comes from the appId and eventId given here, not from the caller.
     */
    public static Intent intent(Context context, String appId, String eventId, BaseAppFragment fragment) {
        return fill(new Intent(context, ModalEventActivity.class), appId, eventId, fragment);
    }
}
