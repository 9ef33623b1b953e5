/*
 * Binds the taximeter layout, a LinearLayout root holding two TextViews: taximeterDistanceTextView
 * and the distance label view. inflate builds R.layout.fragment_taximeter and passes its root to
 * bind. bind finds both views by id, and if either is absent it throws, naming the first one
 * missing.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

/**
 * Instances exist only through bind, so both text fields are non-null whenever a binding is
 * obtained.
 */
public final class FragmentTaximeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taximeterDistanceTextView;

  @NonNull
  public final TextView textDistanceLabelTaximetrFragment;

  private FragmentTaximeterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView taximeterDistanceTextView,
      @NonNull TextView textDistanceLabelTaximetrFragment) {
    this.rootView = rootView;
    this.taximeterDistanceTextView = taximeterDistanceTextView;
    this.textDistanceLabelTaximetrFragment = textDistanceLabelTaximetrFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaximeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaximeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_taximeter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaximeterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing, the message names
      // taximeterDistanceTextView, the first one tried.
      id = R.id.taximeterDistanceTextView;
      TextView taximeterDistanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (taximeterDistanceTextView == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase. The layout must define this
      // resource id; the field name does not have to match it.
      id = R.id.text_distance_label_taximetr_fragment;
      TextView textDistanceLabelTaximetrFragment = ViewBindings.findChildViewById(rootView, id);
      if (textDistanceLabelTaximetrFragment == null) {
        break missingId;
      }

      return new FragmentTaximeterBinding((LinearLayout) rootView, taximeterDistanceTextView,
          textDistanceLabelTaximetrFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
