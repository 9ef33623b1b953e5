/*
 * Binds the saved-place placeholder layout: a ConstraintLayout root holding an image and two
 * ShimmerFrameLayout blocks, one for the address and one for the place name. inflate loads the
 * layout and passes it to bind. bind resolves the three views in order and throws an exception
 * naming the first one missing. Starting or stopping the shimmer effect is left to callers,
 * through the public fields.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class PlaceholderSavedPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  /**
   * Typed as ShimmerFrameLayout rather than a text view, so callers get the shimmer container
   * itself and can control its animation without casting.
   */
  @NonNull
  public final ShimmerFrameLayout textAddressPlaceViewHolder;

  @NonNull
  public final ShimmerFrameLayout textPlaceNamePlaceViewHolder;

  private PlaceholderSavedPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull ShimmerFrameLayout textAddressPlaceViewHolder,
      @NonNull ShimmerFrameLayout textPlaceNamePlaceViewHolder) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.textAddressPlaceViewHolder = textAddressPlaceViewHolder;
    this.textPlaceNamePlaceViewHolder = textPlaceNamePlaceViewHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderSavedPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderSavedPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the placeholder's root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.placeholder_saved_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is imageView3, then the address shimmer, then the name shimmer. For example, with the
   * image present but the address shimmer absent, id stays at R.id.text_address_place_view_holder
   * and the name shimmer is never looked up. The root must be a ConstraintLayout for the final
   * cast.
   */
  @NonNull
  public static PlaceholderSavedPlaceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.text_address_place_view_holder;
      ShimmerFrameLayout textAddressPlaceViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (textAddressPlaceViewHolder == null) {
        break missingId;
      }

      id = R.id.text_place_name_place_view_holder;
      ShimmerFrameLayout textPlaceNamePlaceViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceNamePlaceViewHolder == null) {
        break missingId;
      }

      return new PlaceholderSavedPlaceBinding((ConstraintLayout) rootView, imageView3,
          textAddressPlaceViewHolder, textPlaceNamePlaceViewHolder);
    }
    // Only reachable through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
