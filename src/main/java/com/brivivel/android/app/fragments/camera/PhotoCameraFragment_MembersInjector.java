/*
 * Supplies PhotoCameraFragment's cameraPresenter from a Provider, either through injectMembers,
 * which checks its instance for null, or through the static injectCameraPresenter, which does not
 * check and throws a NullPointerException on a null instance.
 */
package com.brivivel.android.app.fragments.camera;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects PhotoCameraFragment's fields from the stage component.
 */
public final class PhotoCameraFragment_MembersInjector implements MembersInjector<PhotoCameraFragment> {
  private final Provider<com.brivivel.android.app.mvp.camera.CameraPresenter> cameraPresenterProvider;

  public PhotoCameraFragment_MembersInjector(
      Provider<com.brivivel.android.app.mvp.camera.CameraPresenter> cameraPresenterProvider) {
    // With assertions disabled this check is skipped, and a null provider fails only at the first
    // injection.
    assert cameraPresenterProvider != null;
    this.cameraPresenterProvider = cameraPresenterProvider;
  }

  public static MembersInjector<PhotoCameraFragment> create(
      Provider<com.brivivel.android.app.mvp.camera.CameraPresenter> cameraPresenterProvider) {
    return new PhotoCameraFragment_MembersInjector(cameraPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoCameraFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider anew, so a second call replaces the presenter the fragment
    // received earlier.
    instance.cameraPresenter = cameraPresenterProvider.get();
  }

  public static void injectCameraPresenter(PhotoCameraFragment instance, Provider<com.brivivel.android.app.mvp.camera.CameraPresenter> cameraPresenterProvider) {
    instance.cameraPresenter = cameraPresenterProvider.get();
  }
}
