/*
 * Binds the shimmer progress-state layout, whose root LinearLayout is also its only named view, so
 * shimmerProgressView and getRoot return the same object. inflate loads the layout and hands it to
 * bind, which needs no id lookups.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briritia.taxi10driver.R;

public final class LayoutProgressStateShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shimmerProgressView;

  private LayoutProgressStateShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shimmerProgressView) {
    this.rootView = rootView;
    this.shimmerProgressView = shimmerProgressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressStateShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressStateShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind receives this layout's root; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_progress_state_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressStateShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Taken from the root by a cast, not found by id, so bind cannot fail on a missing child; a
    // root that is not a LinearLayout throws ClassCastException here.
    LinearLayout shimmerProgressView = (LinearLayout) rootView;

    return new LayoutProgressStateShimmerBinding((LinearLayout) rootView, shimmerProgressView);
  }
}
