package com.brivivel.android.app.activities.base;

import android.support.v7.app.AppCompatActivity;

import com.brivivel.android.app.keen.KeenHelper;

/**
 * Base of the app's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The analytics helper of the activity's app stage; null outside a stage.
     */
    public KeenHelper getKeenHelper() {
        // Stage activities override this; callers have to handle null.
        return null;
    }
}
