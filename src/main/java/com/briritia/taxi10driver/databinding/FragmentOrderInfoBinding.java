/*
 * Holds typed references to the views of the fragment_order_info layout, so callers can reach them
 * without looking each one up. Control runs from inflate to bind to the private constructor.
 * inflate builds the tree from R.layout.fragment_order_info. bind then finds each required child
 * by id and stops with an exception at the first one that is absent. An instance is built only
 * after every lookup succeeds. It keeps no state beyond these view references, and getRoot hands
 * back the FrameLayout root for a fragment or container to display.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

public final class FragmentOrderInfoBinding implements ViewBinding {
  /**
   * The root of the inflated tree. bind casts the incoming view to FrameLayout, so a layout whose
   * root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cityKilometersTextView;

  @NonNull
  public final TextView kilometersTextView;

  @NonNull
  public final FrameLayout orderInfoLayout;

  @NonNull
  public final TextView tariffTextView;

  @NonNull
  public final TextView taximeterPennyTextView;

  @NonNull
  public final TextView taximeterRublesTextView;

  @NonNull
  public final LinearLayout taximeterlayout;

  @NonNull
  public final TextView textCityLabelTaximetrFragment;

  @NonNull
  public final TextView textDistanceLabelTaximetrFragment;

  @NonNull
  public final TextView textFromLabelOrderViewHolder;

  @NonNull
  public final TextView textViewFrom;

  @NonNull
  public final TextView textViewTo;

  @NonNull
  public final TextView toAddressLabelOrderViewHolder;

  @NonNull
  public final TextView tripDistanceText;

  @NonNull
  public final LinearLayout tripInfoLayout;

  @NonNull
  public final TextView tripTimeText;

  @NonNull
  public final TextView tripTimeTextView;

  @NonNull
  public final TextView tvCityDistance;

  @NonNull
  public final TextView tvCityPrice;

  @NonNull
  public final TextView tvIncludedDistance;

  @NonNull
  public final TextView tvIncludedPrice;

  /**
   * Typed as ImageView, unlike the text fields around it. The view with this id in the layout must
   * be an ImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvPaymentType;

  @NonNull
  public final TextView tvStandingPrice;

  @NonNull
  public final TextView tvStandingTime;

  @NonNull
  public final Button waitButton;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null. Every field is therefore non-null for the life of the binding.
   */
  private FragmentOrderInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cityKilometersTextView, @NonNull TextView kilometersTextView,
      @NonNull FrameLayout orderInfoLayout, @NonNull TextView tariffTextView,
      @NonNull TextView taximeterPennyTextView, @NonNull TextView taximeterRublesTextView,
      @NonNull LinearLayout taximeterlayout, @NonNull TextView textCityLabelTaximetrFragment,
      @NonNull TextView textDistanceLabelTaximetrFragment,
      @NonNull TextView textFromLabelOrderViewHolder, @NonNull TextView textViewFrom,
      @NonNull TextView textViewTo, @NonNull TextView toAddressLabelOrderViewHolder,
      @NonNull TextView tripDistanceText, @NonNull LinearLayout tripInfoLayout,
      @NonNull TextView tripTimeText, @NonNull TextView tripTimeTextView,
      @NonNull TextView tvCityDistance, @NonNull TextView tvCityPrice,
      @NonNull TextView tvIncludedDistance, @NonNull TextView tvIncludedPrice,
      @NonNull ImageView tvPaymentType, @NonNull TextView tvStandingPrice,
      @NonNull TextView tvStandingTime, @NonNull Button waitButton) {
    this.rootView = rootView;
    this.cityKilometersTextView = cityKilometersTextView;
    this.kilometersTextView = kilometersTextView;
    this.orderInfoLayout = orderInfoLayout;
    this.tariffTextView = tariffTextView;
    this.taximeterPennyTextView = taximeterPennyTextView;
    this.taximeterRublesTextView = taximeterRublesTextView;
    this.taximeterlayout = taximeterlayout;
    this.textCityLabelTaximetrFragment = textCityLabelTaximetrFragment;
    this.textDistanceLabelTaximetrFragment = textDistanceLabelTaximetrFragment;
    this.textFromLabelOrderViewHolder = textFromLabelOrderViewHolder;
    this.textViewFrom = textViewFrom;
    this.textViewTo = textViewTo;
    this.toAddressLabelOrderViewHolder = toAddressLabelOrderViewHolder;
    this.tripDistanceText = tripDistanceText;
    this.tripInfoLayout = tripInfoLayout;
    this.tripTimeText = tripTimeText;
    this.tripTimeTextView = tripTimeTextView;
    this.tvCityDistance = tvCityDistance;
    this.tvCityPrice = tvCityPrice;
    this.tvIncludedDistance = tvIncludedDistance;
    this.tvIncludedPrice = tvIncludedPrice;
    this.tvPaymentType = tvPaymentType;
    this.tvStandingPrice = tvStandingPrice;
    this.tvStandingTime = tvStandingTime;
    this.waitButton = waitButton;
  }

  /**
   * Returns the same view object that bind received, with no wrapping.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached. With no parent, the inflater has nothing to
   * build layout params from, and the root's layout_ attributes from the XML are ignored.
   */
  @NonNull
  public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params suited to the parent's type, even though
   * attaching is done separately below.
   */
  @NonNull
  public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here. With true, the inflater would return parent instead of the inflated root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_order_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree as well as one from inflate, as long as it holds every
   * required id under a FrameLayout root.
   */
  @NonNull
  public static FragmentOrderInfoBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    // id is set before each lookup, so on a break it still holds the id that failed. For example,
    // if only tariffTextView is absent, the first two lookups pass and control reaches the error
    // with id equal to R.id.tariffTextView. Lookups stop at the first miss, so when several views
    // are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.cityKilometersTextView;
      // findChildViewById searches below rootView's children and never matches rootView itself.
      // Its generic result is cast to the variable's type, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      TextView cityKilometersTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityKilometersTextView == null) {
        break missingId;
      }

      id = R.id.kilometersTextView;
      TextView kilometersTextView = ViewBindings.findChildViewById(rootView, id);
      if (kilometersTextView == null) {
        break missingId;
      }

      // Taken from rootView directly rather than looked up, which is why it has no null check. The
      // cast fails if the root is not a FrameLayout.
      FrameLayout orderInfoLayout = (FrameLayout) rootView;

      id = R.id.tariffTextView;
      TextView tariffTextView = ViewBindings.findChildViewById(rootView, id);
      if (tariffTextView == null) {
        break missingId;
      }

      id = R.id.taximeterPennyTextView;
      TextView taximeterPennyTextView = ViewBindings.findChildViewById(rootView, id);
      if (taximeterPennyTextView == null) {
        break missingId;
      }

      id = R.id.taximeterRublesTextView;
      TextView taximeterRublesTextView = ViewBindings.findChildViewById(rootView, id);
      if (taximeterRublesTextView == null) {
        break missingId;
      }

      id = R.id.taximeterlayout;
      LinearLayout taximeterlayout = ViewBindings.findChildViewById(rootView, id);
      if (taximeterlayout == null) {
        break missingId;
      }

      id = R.id.text_city_label_taximetr_fragment;
      TextView textCityLabelTaximetrFragment = ViewBindings.findChildViewById(rootView, id);
      if (textCityLabelTaximetrFragment == null) {
        break missingId;
      }

      id = R.id.text_distance_label_taximetr_fragment;
      TextView textDistanceLabelTaximetrFragment = ViewBindings.findChildViewById(rootView, id);
      if (textDistanceLabelTaximetrFragment == null) {
        break missingId;
      }

      id = R.id.text_from_label_order_view_holder;
      TextView textFromLabelOrderViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (textFromLabelOrderViewHolder == null) {
        break missingId;
      }

      id = R.id.textViewFrom;
      TextView textViewFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewFrom == null) {
        break missingId;
      }

      id = R.id.textViewTo;
      TextView textViewTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTo == null) {
        break missingId;
      }

      id = R.id.to_address_label_order_view_holder;
      TextView toAddressLabelOrderViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (toAddressLabelOrderViewHolder == null) {
        break missingId;
      }

      id = R.id.tripDistanceText;
      TextView tripDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (tripDistanceText == null) {
        break missingId;
      }

      id = R.id.tripInfoLayout;
      LinearLayout tripInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoLayout == null) {
        break missingId;
      }

      id = R.id.tripTimeText;
      TextView tripTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tripTimeText == null) {
        break missingId;
      }

      id = R.id.tripTimeTextView;
      TextView tripTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (tripTimeTextView == null) {
        break missingId;
      }

      id = R.id.tv_city_distance;
      TextView tvCityDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCityDistance == null) {
        break missingId;
      }

      id = R.id.tv_city_price;
      TextView tvCityPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCityPrice == null) {
        break missingId;
      }

      id = R.id.tv_included_distance;
      TextView tvIncludedDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludedDistance == null) {
        break missingId;
      }

      id = R.id.tv_included_price;
      TextView tvIncludedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludedPrice == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      ImageView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tv_standing_price;
      TextView tvStandingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStandingPrice == null) {
        break missingId;
      }

      id = R.id.tv_standing_time;
      TextView tvStandingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStandingTime == null) {
        break missingId;
      }

      id = R.id.waitButton;
      // This is the last lookup. Reaching the constructor below means every required view was
      // found.
      Button waitButton = ViewBindings.findChildViewById(rootView, id);
      if (waitButton == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again for the private field. Both casts see the same
      // object, so the first one has already proven this one succeeds.
      return new FragmentOrderInfoBinding((FrameLayout) rootView, cityKilometersTextView,
          kilometersTextView, orderInfoLayout, tariffTextView, taximeterPennyTextView,
          taximeterRublesTextView, taximeterlayout, textCityLabelTaximetrFragment,
          textDistanceLabelTaximetrFragment, textFromLabelOrderViewHolder, textViewFrom,
          textViewTo, toAddressLabelOrderViewHolder, tripDistanceText, tripInfoLayout,
          tripTimeText, tripTimeTextView, tvCityDistance, tvCityPrice, tvIncludedDistance,
          tvIncludedPrice, tvPaymentType, tvStandingPrice, tvStandingTime, waitButton);
    }
    // Turns the numeric id into its readable resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that catch failures from bind must expect
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
