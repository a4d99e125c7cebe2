package com.brivivel.android.app.fragments.camera;

import com.brivivel.android.app.mvp.camera.CameraPresenter;

import rx.functions.Action1;

/**
 * Passes the grid toggle's new state to the CameraPresenter fixed when it was created.
 */
final class GridToggleAction implements Action1<Boolean> {
    private final CameraPresenter presenter;

    private GridToggleAction(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Boolean> create(CameraPresenter presenter) {
        return new GridToggleAction(presenter);
    }

    @Override
    public void call(Boolean checked) {
        // Every toggle state is passed on as it comes, even a repeated one; nothing is filtered
        // here.
        presenter.setGuideGridEnabled(checked);
    }
}
