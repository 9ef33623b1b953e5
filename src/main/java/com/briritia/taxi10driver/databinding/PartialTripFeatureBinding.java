/*
 * Wraps the trip feature partial, a single ImageView with no named children, so the binding holds
 * only its root. inflate loads it and bind null-checks and casts it.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briritia.taxi10driver.R;

public final class PartialTripFeatureBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private PartialTripFeatureBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialTripFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialTripFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the ImageView itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.partial_trip_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialTripFeatureBinding bind(@NonNull View rootView) {
    // Gives a named exception before the cast; a root that is not an ImageView fails at the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PartialTripFeatureBinding((ImageView) rootView);
  }
}
