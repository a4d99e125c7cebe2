package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * A screen as the activities see it: its title, whether it consumes the back key and how it
 * wants to be shown.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The toolbar title while this screen is shown; null leaves the application's title.
     */
    public String getTitle(Context context) {
        // Null keeps the application's title.
        return null;
    }

    /**
     * True when the screen has handled the back key itself.
     */
    public boolean onBackPressed() {
        // False lets the activity handle back itself.
        return false;
    }

    /**
     * True for a screen that a content switch opens in a ModalActivity of its own.
     */
    public boolean startInModalMode() {
        return false;
    }

    /**
     * True for a screen that brings its own toolbar, so the activity's toolbar is hidden while it
     * is shown.
     */
    public boolean hideSystemToolbar() {
        // Read in BaseAppFragment.onResume, only for the screen of the content frame.
        return false;
    }
}
