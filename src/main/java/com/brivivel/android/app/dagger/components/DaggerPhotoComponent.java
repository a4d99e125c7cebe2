/*
 * Assembles the photo component from an application context. The builder must receive the context
 * before build. The private constructor then wires the providers and members injectors once, and
 * each inject call fills a fragment's fields through its injector. Both presenter providers read
 * the one stored context and build a new presenter on every get, so nothing is cached between
 * injections.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;

import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.CropPhotoFragment_MembersInjector;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment_MembersInjector;
import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.mvp.camera.CameraPresenterImpl;
import com.brivivel.android.app.mvp.camera.CropperPresenter;
import com.brivivel.android.app.mvp.camera.CropperPresenterImpl;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The PhotoComponent, in the form Dagger 2.10 generates: each photo screen gets a presenter of
 * its own.
 */
public final class DaggerPhotoComponent implements PhotoComponent {

  private Provider<Context> contextProvider;

  private Provider<CameraPresenter> cameraPresenterProvider;

  private Provider<CropperPresenter> cropperPresenterProvider;

  private MembersInjector<PhotoCameraFragment> photoCameraFragmentMembersInjector;

  private MembersInjector<CropPhotoFragment> cropPhotoFragmentMembersInjector;

  private DaggerPhotoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get returns this same context instance.
    this.contextProvider = InstanceFactory.create(builder.context);

    // Reads contextProvider when get runs, not when the lambda is made, and returns a new
    // presenter each time.
    this.cameraPresenterProvider = () -> new CameraPresenterImpl(contextProvider.get());

    this.cropperPresenterProvider = () -> new CropperPresenterImpl(contextProvider.get());

    // Receives the provider object assigned above, so the presenter providers must be set before
    // the injectors.
    this.photoCameraFragmentMembersInjector = PhotoCameraFragment_MembersInjector.create(
        cameraPresenterProvider);

    this.cropPhotoFragmentMembersInjector = CropPhotoFragment_MembersInjector.create(
        cropperPresenterProvider);
  }

  @Override
  public void inject(PhotoCameraFragment fragment) {
    photoCameraFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CropPhotoFragment fragment) {
    cropPhotoFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private Context context;

    private Builder() {
    }

    public PhotoComponent build() {
      if (context == null) {
        // The message reads, for example, "android.content.Context must be set".
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoComponent(this);
    }

    /** The application context. */
    public Builder context(Context context) {
      // A null context fails here with NullPointerException instead of at build.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }
}
