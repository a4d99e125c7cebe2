package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;

/**
 * A guide screen of a stage without the drawer: it starts with one screen (given like a
 * ModalActivity's) and the screens opened from it go on top. The guide screens show a back arrow
 * here instead of the menu button, and their close or back leads to the start screen.
 */
public class GuideActivity extends BaseAppActivity {

    private Toolbar toolbar;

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
        // The arrow acts as the back key instead of opening a drawer.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // This reads the extras that ModalActivity.fill writes. The start screen is added
            // without a back stack entry, so it stays under everything opened from it.
            Fragment fragment = Fragment.instantiate(this,
                    intent.getStringExtra(ModalActivity.EXTRA_FRAGMENT_CLASS),
                    intent.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, fragment)
                    .commit();
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Goes back to the start screen; on the start screen itself the guide is left.
     */
    public void onStartFragmentClick() {
        // Popping inclusively from the first entry removes every screen opened from the start
        // screen at once. With an empty back stack the start screen is the one showing, so the
        // activity ends.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            finish();
        }
    }
}
