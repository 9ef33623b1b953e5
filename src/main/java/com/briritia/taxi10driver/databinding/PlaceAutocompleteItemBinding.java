/*
 * Exposes the address and city text views of a place autocomplete row under a ConstraintLayout
 * root. inflate loads the layout and hands it to bind. bind finds the address view first, then the
 * city view, and throws with the missing entry's resource name if either is absent.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

public final class PlaceAutocompleteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txPlaceAddress;

  @NonNull
  public final TextView txPlaceCity;

  private PlaceAutocompleteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txPlaceAddress, @NonNull TextView txPlaceCity) {
    this.rootView = rootView;
    this.txPlaceAddress = txPlaceAddress;
    this.txPlaceCity = txPlaceCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row's own root reaches bind; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.place_autocomplete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With txPlaceAddress present but txPlaceCity absent, the second break leaves id at
   * R.id.txPlaceCity, the exception names that entry, and no binding is built.
   */
  @NonNull
  public static PlaceAutocompleteItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.txPlaceAddress;
      TextView txPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (txPlaceAddress == null) {
        break missingId;
      }

      id = R.id.txPlaceCity;
      TextView txPlaceCity = ViewBindings.findChildViewById(rootView, id);
      if (txPlaceCity == null) {
        break missingId;
      }

      // The root is cast here only after both children were found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new PlaceAutocompleteItemBinding((ConstraintLayout) rootView, txPlaceAddress,
          txPlaceCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
