/*
 * ButterKnife binding that, when constructed, fills CameraActivity's two package-visible view
 * fields from the layout and clears them in unbind. It sits in the same package so it can write
 * those fields directly.
 */
package com.peltavan.carloan.widget.camera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;
import com.peltavan.carloan.widget.camera.view.ViewfinderView;

public class CameraActivity_ViewBinding<T extends CameraActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CameraActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.mCameraSv = Utils.findRequiredViewAsType(view, R.id.camera_sv, "field 'mCameraSv'", SurfaceView.class);
    target.mCameraFinderView = Utils.findRequiredViewAsType(view, R.id.camera_finderView, "field 'mCameraFinderView'", ViewfinderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCameraSv = null;
    target.mCameraFinderView = null;

    this.target = null;
  }
}
