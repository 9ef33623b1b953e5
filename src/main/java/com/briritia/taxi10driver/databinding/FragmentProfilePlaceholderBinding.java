/*
 * Wraps the profile placeholder layout, whose FrameLayout root has no child views looked up, so
 * bind only checks and casts the root.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briritia.taxi10driver.R;

public final class FragmentProfilePlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentProfilePlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePlaceholderBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but a Java caller can still pass null. Casting null
    // does not throw, so without this check the binding would store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentProfilePlaceholderBinding((FrameLayout) rootView);
  }
}
