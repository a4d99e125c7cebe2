/*
 * Wires CropPhotoFragment's views and click handlers from an inflated layout and reverses that
 * wiring in unbind. The constructor fills cropImageView and progressView and attaches listeners
 * that call onRetakePhoto and onPhotoOk. unbind clears those fields and listeners and may run only
 * once.
 */
package com.brivivel.android.app.fragments.camera;

import android.view.View;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropPhotoFragment_ViewBinding implements Unbinder {
  private CropPhotoFragment target;

  private View retakeButtonView;

  private View attachButtonView;

  public CropPhotoFragment_ViewBinding(final CropPhotoFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing from the layout. The quoted text names
    // the field or method in the error message.
    target.cropImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'cropImageView'", CropImageView.class);
    target.progressView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", MaterialProgressView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.retake_button, "method 'onRetakePhoto'");
    retakeButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not retake or crop twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onRetakePhoto();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.attach_button, "method 'onPhotoOk'");
    attachButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onPhotoOk();
      }
    });
  }

  @Override
  public void unbind() {
    CropPhotoFragment target = this.target;
    // A second unbind fails immediately instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.progressView = null;

    // Removing the listeners drops the anonymous click handlers, which hold references to the
    // fragment.
    retakeButtonView.setOnClickListener(null);
    retakeButtonView = null;
    attachButtonView.setOnClickListener(null);
    attachButtonView = null;
  }
}
