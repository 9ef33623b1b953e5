/*
 * Binds the trip feature layout, which is one CheckBox, so the public checkBox field and getRoot
 * are the same view. inflate creates the view and bind casts it without any child lookups.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briritia.taxi10driver.R;

public final class LayoutTripFeatureBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkBox;

  private LayoutTripFeatureBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so bind gets the CheckBox itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_trip_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripFeatureBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast of the root, not a lookup, so this step fails only if the root is not a CheckBox,
    // with ClassCastException.
    CheckBox checkBox = (CheckBox) rootView;

    return new LayoutTripFeatureBinding((CheckBox) rootView, checkBox);
  }
}
