/*
 * Sets CropPhotoFragment's cropperPresenter from a Provider, either through injectMembers or
 * through the single-field injectCropperPresenter. Both paths call get() once per injection.
 */
package com.brivivel.android.app.fragments.camera;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects CropPhotoFragment's fields from the stage component.
 */
public final class CropPhotoFragment_MembersInjector implements MembersInjector<CropPhotoFragment> {
  private final Provider<com.brivivel.android.app.mvp.camera.CropperPresenter> cropperPresenterProvider;

  public CropPhotoFragment_MembersInjector(
      Provider<com.brivivel.android.app.mvp.camera.CropperPresenter> cropperPresenterProvider) {
    // This check runs only with assertions enabled; otherwise a null provider surfaces later, as a
    // NullPointerException inside injectMembers.
    assert cropperPresenterProvider != null;
    this.cropperPresenterProvider = cropperPresenterProvider;
  }

  public static MembersInjector<CropPhotoFragment> create(
      Provider<com.brivivel.android.app.mvp.camera.CropperPresenter> cropperPresenterProvider) {
    return new CropPhotoFragment_MembersInjector(cropperPresenterProvider);
  }

  @Override
  public void injectMembers(CropPhotoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether each fragment receives a new presenter or a
    // shared one depends on the provider's scope.
    instance.cropperPresenter = cropperPresenterProvider.get();
  }

  public static void injectCropperPresenter(CropPhotoFragment instance, Provider<com.brivivel.android.app.mvp.camera.CropperPresenter> cropperPresenterProvider) {
    instance.cropperPresenter = cropperPresenterProvider.get();
  }
}
