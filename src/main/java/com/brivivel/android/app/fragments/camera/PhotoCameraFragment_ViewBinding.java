/*
 * Connects PhotoCameraFragment to its inflated layout. Eight views are stored in the fragment's
 * fields, and four buttons get debounced click listeners that call the fragment's handlers. The
 * clickable views are also kept here so that unbind can take their listeners off. Unbind clears
 * the fragment's fields and the listeners in one pass, and throws if it is run a second time.
 */
package com.brivivel.android.app.fragments.camera;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ToggleImageButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.github.florent37.camerafragment.internal.ui.view.AspectFrameLayout;

/**
 * Binds views and click handlers for PhotoCameraFragment; unbind must be called exactly once.
 */
public class PhotoCameraFragment_ViewBinding implements Unbinder {
  private PhotoCameraFragment target;

  /**
   * These views are held only so unbind can remove their click listeners; of the four, only the
   * switch-camera button is also a field of the fragment.
   */
  private View closeButtonView;

  private View takePhotoButtonView;

  private View switchCameraButtonView;

  private View pickPhotoButtonView;

  public PhotoCameraFragment_ViewBinding(final PhotoCameraFragment target, View source) {
    this.target = target;

    View view;
    target.showHideGridToggle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.show_hide_grid_toggle, "field 'showHideGridToggle'", ToggleImageButton.class);
    target.guideGridView = butterknife.internal.Utils.findRequiredView(source, R.id.guide_grid_view, "field 'guideGridView'");
    // The switch-camera button is both a field and a click source. It is looked up once as a plain
    // View and then cast with castView, which throws if it is not an ImageButton.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.switch_camera_button, "field 'switchCameraButton' and method 'onSwitchCameraClick'");
    target.switchCameraButton = butterknife.internal.Utils.castView(view, R.id.switch_camera_button, "field 'switchCameraButton'", ImageButton.class);
    switchCameraButtonView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on one it has just
    // handled, so a quick double tap calls the fragment's handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onSwitchCameraClick();
      }
    });
    target.flashModeToggle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flash_mode_toggle, "field 'flashModeToggle'", ToggleImageButton.class);
    target.progressView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", MaterialProgressView.class);
    target.topBar = butterknife.internal.Utils.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.bottomBar = butterknife.internal.Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.cameraViewContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.camera_view_container, "field 'cameraViewContainer'", AspectFrameLayout.class);
    // The close, take-photo and pick-photo buttons are only click sources, so only their View is
    // kept, each in its own field for unbind.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    closeButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onCloseClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.take_photo_button, "method 'onTakePhoto'");
    takePhotoButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onTakePhoto();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.pick_photo_button, "method 'onPickPhotoClick'");
    pickPhotoButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onPickPhotoClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoCameraFragment target = this.target;
    // Clearing target first makes a second unbind throw; the local copy saved just above is what
    // the field assignments below use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showHideGridToggle = null;
    target.guideGridView = null;
    target.switchCameraButton = null;
    target.flashModeToggle = null;
    target.progressView = null;
    target.topBar = null;
    target.bottomBar = null;
    target.cameraViewContainer = null;

    // Each listener reaches the fragment through the final target, so removing the listeners ends
    // that reference from the button views.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    takePhotoButtonView.setOnClickListener(null);
    takePhotoButtonView = null;
    switchCameraButtonView.setOnClickListener(null);
    switchCameraButtonView = null;
    pickPhotoButtonView.setOnClickListener(null);
    pickPhotoButtonView = null;
  }
}
