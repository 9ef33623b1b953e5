/*
 * Wraps one inflated instance of the layout R.layout.layout_order_accept and exposes each of its
 * identified views as a typed, final, non-null field. Callers either use one of the inflate
 * overloads, which end in bind, or call bind directly on a view tree they already hold. bind looks
 * up every required id beneath the root in a fixed order. It builds the binding only when all of
 * them are present, and otherwise throws, naming the first id it could not find. Once built, the
 * object only holds references and changes nothing in the view tree.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances are immutable holders: every public field is final and set once in the constructor, so
 * binding a different or rebuilt view tree needs a new call to bind.
 */
public final class LayoutOrderAcceptBinding implements ViewBinding {
  /**
   * This is the same object as the public root field below; getRoot returns this one, typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction1;

  @NonNull
  public final MaterialButton btnAction2;

  @NonNull
  public final MaterialButton btnAction3;

  @NonNull
  public final MaterialButton btnAction4;

  @NonNull
  public final TextView futureDate;

  @NonNull
  public final LinearLayout futureDateLayout;

  @NonNull
  public final TextView futureDateTitle;

  @NonNull
  public final ImageView imgRequestDistance;

  @NonNull
  public final LinearLayout llArrivingInfo;

  @NonNull
  public final LinearLayout llRequestRoute;

  /**
   * Holds the bound root view itself, obtained by a cast in bind rather than found by id, so it is
   * the same instance as rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textFromLabelOrderViewHolder;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewDistanceTime;

  @NonNull
  public final TextView textViewExpectedPrice;

  @NonNull
  public final TextView textViewFrom;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTo;

  @NonNull
  public final TextView toAddressLabelOrderViewHolder;

  @NonNull
  public final TextView toExpectedPriceLabelOrderViewHolder;

  @NonNull
  public final LinearLayout tripFeaturesContainer;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final AppCompatTextView tvPaymentType;

  @NonNull
  public final TextView txDistanceRadius;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order must match the call at the end of bind.
   */
  private LayoutOrderAcceptBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAction1,
      @NonNull MaterialButton btnAction2, @NonNull MaterialButton btnAction3,
      @NonNull MaterialButton btnAction4, @NonNull TextView futureDate,
      @NonNull LinearLayout futureDateLayout, @NonNull TextView futureDateTitle,
      @NonNull ImageView imgRequestDistance, @NonNull LinearLayout llArrivingInfo,
      @NonNull LinearLayout llRequestRoute, @NonNull LinearLayout root,
      @NonNull TextView textFromLabelOrderViewHolder, @NonNull TextView textViewDistance,
      @NonNull TextView textViewDistanceTime, @NonNull TextView textViewExpectedPrice,
      @NonNull TextView textViewFrom, @NonNull TextView textViewTime, @NonNull TextView textViewTo,
      @NonNull TextView toAddressLabelOrderViewHolder,
      @NonNull TextView toExpectedPriceLabelOrderViewHolder,
      @NonNull LinearLayout tripFeaturesContainer, @NonNull TextView tvComment,
      @NonNull TextView tvCommentTitle, @NonNull AppCompatTextView tvPaymentType,
      @NonNull TextView txDistanceRadius) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.btnAction3 = btnAction3;
    this.btnAction4 = btnAction4;
    this.futureDate = futureDate;
    this.futureDateLayout = futureDateLayout;
    this.futureDateTitle = futureDateTitle;
    this.imgRequestDistance = imgRequestDistance;
    this.llArrivingInfo = llArrivingInfo;
    this.llRequestRoute = llRequestRoute;
    this.root = root;
    this.textFromLabelOrderViewHolder = textFromLabelOrderViewHolder;
    this.textViewDistance = textViewDistance;
    this.textViewDistanceTime = textViewDistanceTime;
    this.textViewExpectedPrice = textViewExpectedPrice;
    this.textViewFrom = textViewFrom;
    this.textViewTime = textViewTime;
    this.textViewTo = textViewTo;
    this.toAddressLabelOrderViewHolder = toAddressLabelOrderViewHolder;
    this.toExpectedPriceLabelOrderViewHolder = toExpectedPriceLabelOrderViewHolder;
    this.tripFeaturesContainer = tripFeaturesContainer;
    this.tvComment = tvComment;
    this.tvCommentTitle = tvCommentTitle;
    this.tvPaymentType = tvPaymentType;
    this.txDistanceRadius = txDistanceRadius;
  }

  /**
   * Returns exactly the view that was handed to bind, whether it came from inflate or from the
   * caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is left detached, and the layout_ attributes on the
   * layout's root element get no LayoutParams built for them; the caller must add the returned
   * root to a container itself.
   */
  @NonNull
  public static LayoutOrderAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so LayoutParams for the root
    // can be built from the parent's type. Attaching happens in the next step, so bind runs on the
    // same root in both cases.
    View root = inflater.inflate(R.layout.layout_order_accept, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout, or the cast partway through throws ClassCastException.
   * Each lookup result is also assigned to a typed local, so a view whose class does not match its
   * field type fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static LayoutOrderAcceptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, and only full
    // success reaches the return inside it. Because id is written before each lookup, it still
    // holds the failing id when control leaves by break.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent, only the first one in
      // this sequence is reported.
      id = R.id.btn_action1;
      MaterialButton btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btn_action2;
      MaterialButton btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.btn_action3;
      MaterialButton btnAction3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction3 == null) {
        break missingId;
      }

      id = R.id.btn_action4;
      MaterialButton btnAction4 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction4 == null) {
        break missingId;
      }

      id = R.id.futureDate;
      TextView futureDate = ViewBindings.findChildViewById(rootView, id);
      if (futureDate == null) {
        break missingId;
      }

      id = R.id.futureDateLayout;
      LinearLayout futureDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (futureDateLayout == null) {
        break missingId;
      }

      id = R.id.futureDateTitle;
      TextView futureDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (futureDateTitle == null) {
        break missingId;
      }

      id = R.id.imgRequestDistance;
      ImageView imgRequestDistance = ViewBindings.findChildViewById(rootView, id);
      if (imgRequestDistance == null) {
        break missingId;
      }

      id = R.id.ll_arriving_info;
      LinearLayout llArrivingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llArrivingInfo == null) {
        break missingId;
      }

      id = R.id.ll_request_route;
      LinearLayout llRequestRoute = ViewBindings.findChildViewById(rootView, id);
      if (llRequestRoute == null) {
        break missingId;
      }

      // The root needs no lookup because it is the bound view itself. The cast comes after the
      // first ten lookups, so for a root that is not a LinearLayout and also lacks one of those
      // ids, the missing-id error is raised instead of the cast failure.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text_from_label_order_view_holder;
      TextView textFromLabelOrderViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (textFromLabelOrderViewHolder == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewDistanceTime;
      TextView textViewDistanceTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceTime == null) {
        break missingId;
      }

      id = R.id.textViewExpectedPrice;
      TextView textViewExpectedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpectedPrice == null) {
        break missingId;
      }

      id = R.id.textViewFrom;
      TextView textViewFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewFrom == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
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

      id = R.id.to_expected_price_label_order_view_holder;
      TextView toExpectedPriceLabelOrderViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (toExpectedPriceLabelOrderViewHolder == null) {
        break missingId;
      }

      id = R.id.trip_features_container;
      LinearLayout tripFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripFeaturesContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      // The local is typed AppCompatTextView, a TextView subclass, so the view declared with this
      // id must be that class or a subclass of it.
      id = R.id.tvPaymentType;
      AppCompatTextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.txDistanceRadius;
      TextView txDistanceRadius = ViewBindings.findChildViewById(rootView, id);
      if (txDistanceRadius == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast again for the
      // private field, giving the same instance as root.
      return new LayoutOrderAcceptBinding((LinearLayout) rootView, btnAction1, btnAction2,
          btnAction3, btnAction4, futureDate, futureDateLayout, futureDateTitle, imgRequestDistance,
          llArrivingInfo, llRequestRoute, root, textFromLabelOrderViewHolder, textViewDistance,
          textViewDistanceTime, textViewExpectedPrice, textViewFrom, textViewTime, textViewTo,
          toAddressLabelOrderViewHolder, toExpectedPriceLabelOrderViewHolder, tripFeaturesContainer,
          tvComment, tvCommentTitle, tvPaymentType, txDistanceRadius);
    }
    // Example: if every lookup up to R.id.textViewTo succeeds and
    // R.id.to_address_label_order_view_holder is absent, id still holds that value here, and
    // getResourceName yields its full package:id/to_address_label_order_view_holder name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path; the caller receives a NullPointerException whose
    // message ends with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
