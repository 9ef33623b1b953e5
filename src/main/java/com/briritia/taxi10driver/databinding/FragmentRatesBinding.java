/*
 * Binds the rates layout, whose LinearLayout root holds one RecyclerView found by id. inflate
 * builds R.layout.fragment_rates and always ends in bind, which either returns both views or
 * throws.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

public final class FragmentRatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerFragmentRates;

  private FragmentRatesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerFragmentRates) {
    this.rootView = rootView;
    this.recyclerFragmentRates = recyclerFragmentRates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so that the root, not the parent, goes to bind. An
   * attachToParent of true needs a non-null parent for addView.
   */
  @NonNull
  public static FragmentRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only way to reach the error path is a missing
    // recycler_fragment_rates, so id is always that id there.
    missingId: {
      id = R.id.recycler_fragment_rates;
      RecyclerView recyclerFragmentRates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentRates == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentRatesBinding((LinearLayout) rootView, recyclerFragmentRates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
