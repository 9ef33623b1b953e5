/*
 * Inflates the choose-place layout and gives typed access to its root RelativeLayout and twelve
 * children: containers, a text field, a place list, zoom buttons and several images. Each inflate
 * overload builds the view tree and passes it to bind, which looks up the children one by one in a
 * fixed order. Only when every lookup succeeds does it build the binding, so each public field is
 * non-null. The first child not found stops the search and produces a NullPointerException
 * carrying that child's resource name.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityChoosePlaceBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the inflated layout root itself rather than a child found
   * by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomBarActivityChoosePlace;

  /**
   * Typed as TextView, so the view found under this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnChoosePlace;

  @NonNull
  public final EditText etPlaceName;

  /**
   * Both zoom fields are FloatingActionButton, so the layout must use that material class for
   * these ids, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fabZoomIn;

  @NonNull
  public final FloatingActionButton fabZoomOut;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final LinearLayout linearAddPlaceFragment;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager have to be set by
   * whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rvPlaces;

  @NonNull
  public final RelativeLayout vgPlaceNameContainer;

  private ActivityChoosePlaceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomBarActivityChoosePlace, @NonNull TextView btnChoosePlace,
      @NonNull EditText etPlaceName, @NonNull FloatingActionButton fabZoomIn,
      @NonNull FloatingActionButton fabZoomOut, @NonNull ImageView imgClose,
      @NonNull ImageView imgLocation, @NonNull ImageView ivMarker,
      @NonNull LinearLayout linearAddPlaceFragment, @NonNull FrameLayout mapFragmentContainer,
      @NonNull RecyclerView rvPlaces, @NonNull RelativeLayout vgPlaceNameContainer) {
    this.rootView = rootView;
    this.bottomBarActivityChoosePlace = bottomBarActivityChoosePlace;
    this.btnChoosePlace = btnChoosePlace;
    this.etPlaceName = etPlaceName;
    this.fabZoomIn = fabZoomIn;
    this.fabZoomOut = fabZoomOut;
    this.imgClose = imgClose;
    this.imgLocation = imgLocation;
    this.ivMarker = ivMarker;
    this.linearAddPlaceFragment = linearAddPlaceFragment;
    this.mapFragmentContainer = mapFragmentContainer;
    this.rvPlaces = rvPlaces;
    this.vgPlaceNameContainer = vgPlaceNameContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is not attached and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent shape the layout parameters without attaching; the manual
    // addView that follows runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional attach means that a missing child still throws even though the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups follow field order, so which id is reported on failure depends on this order:
      // with both the zoom-out button and the list missing, the zoom-out id is named.
      id = R.id.bottom_bar_activity_choose_place;
      FrameLayout bottomBarActivityChoosePlace = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarActivityChoosePlace == null) {
        break missingId;
      }

      id = R.id.btn_choose_place;
      TextView btnChoosePlace = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePlace == null) {
        break missingId;
      }

      id = R.id.et_place_name;
      EditText etPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaceName == null) {
        break missingId;
      }

      id = R.id.fab_zoom_in;
      FloatingActionButton fabZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (fabZoomIn == null) {
        break missingId;
      }

      id = R.id.fab_zoom_out;
      FloatingActionButton fabZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (fabZoomOut == null) {
        break missingId;
      }

      // The ids mix naming styles, so each lookup must use the exact id name the layout declares
      // or the check below fails.
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.iv_marker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.linear_add_place_fragment;
      LinearLayout linearAddPlaceFragment = ViewBindings.findChildViewById(rootView, id);
      if (linearAddPlaceFragment == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so this container must be a descendant of
      // rootView and not rootView itself.
      id = R.id.map_fragment_container;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      // Reaching this lookup means the ten earlier views were all found; a failure here reports
      // only the list's id.
      id = R.id.rvPlaces;
      RecyclerView rvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaces == null) {
        break missingId;
      }

      id = R.id.vg_place_name_container;
      RelativeLayout vgPlaceNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgPlaceNameContainer == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all twelve lookups succeed, so a root of
      // another type throws ClassCastException even when every child exists.
      return new ActivityChoosePlaceBinding((RelativeLayout) rootView, bottomBarActivityChoosePlace,
          btnChoosePlace, etPlaceName, fabZoomIn, fabZoomOut, imgClose, imgLocation, ivMarker,
          linearAddPlaceFragment, mapFragmentContainer, rvPlaces, vgPlaceNameContainer);
    }
    // id still holds the value from the failed lookup; for example, if only
    // vg_place_name_container is absent, its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
