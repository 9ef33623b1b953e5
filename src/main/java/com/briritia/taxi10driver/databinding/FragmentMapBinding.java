/*
 * Binds the fragment_map layout, a LinearLayout root with one required MapView child, and exposes
 * that MapView through a field after checking it exists.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;
import com.google.android.gms.maps.MapView;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only stores the reference; nothing in this class calls any of MapView's lifecycle methods.
   */
  @NonNull
  public final MapView mapMapFragment;

  private FragmentMapBinding(@NonNull LinearLayout rootView, @NonNull MapView mapMapFragment) {
    this.rootView = rootView;
    this.mapMapFragment = mapMapFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.map_map_fragment;
      MapView mapMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapMapFragment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is some other type throws
      // ClassCastException instead of returning.
      return new FragmentMapBinding((LinearLayout) rootView, mapMapFragment);
    }
    // Reached only when the single lookup fails, so the message names the resource ending in
    // id/map_map_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
