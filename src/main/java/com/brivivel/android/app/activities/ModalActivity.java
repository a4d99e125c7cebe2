package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

/**
 * Shows one screen on its own, over the activity that opened it, with a toolbar whose arrow goes
 * back. The intent carries the screen's class and arguments and the stage it belongs to; the
 * screen's result (setResult) is this activity's result.
 */
public class ModalActivity extends BaseAppActivity {

    /**
     * Package-private so that GuideActivity reads the same extras.
     */
    static final String EXTRA_FRAGMENT_CLASS = "ModalActivity.fragmentClass";
    static final String EXTRA_FRAGMENT_ARGS = "ModalActivity.fragmentArgs";

    private Toolbar toolbar;

    /**
     * The screen in the stage of the activity that opens it.
     */
    public static Intent intent(Context context, BaseAppFragment fragment) {
        // The context must be a BaseAppActivity, or this cast throws ClassCastException.
        BaseAppActivity activity = (BaseAppActivity) context;
        return intent(context, activity.appId, activity.eventId, fragment);
    }

    public static Intent intent(Context context, String appId, String eventId, BaseAppFragment fragment) {
        return fill(new Intent(context, ModalActivity.class), appId, eventId, fragment);
    }

    static Intent fill(Intent intent, String appId, String eventId, BaseAppFragment fragment) {
        putArgs(intent, appId, eventId);
        // Only the class name and the arguments travel. The screen is rebuilt from them, so state
        // kept in the fragment's fields is lost.
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragment.getClass().getName());
        intent.putExtra(EXTRA_FRAGMENT_ARGS, fragment.getArguments());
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
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this,
                    getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS),
                    getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, fragment)
                    .commit();
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
