package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.AccessCodeFragment;

/**
 * Asks for the access code that unlocks the app; AccessCodeFragment closes it once the code is
 * accepted.
 */
public class AccessCodeActivity extends BaseAppActivity {

    public static Intent intent(BaseAppActivity activity) {
        Intent intent = new Intent(activity, AccessCodeActivity.class);
        // The code screen runs in the caller's stage and so gets the same stage component.
        putArgs(intent, activity.appId, activity.eventId);
        return intent;
    }

    @Override
    protected void setupAppStageComponent(AppStageComponent comp) {
        comp.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // the screen has no toolbar of its own to show
        findViewById(R.id.toolbar).setVisibility(android.view.View.GONE);
        // After a recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, new AccessCodeFragment())
                    .commit();
        }
    }
}
