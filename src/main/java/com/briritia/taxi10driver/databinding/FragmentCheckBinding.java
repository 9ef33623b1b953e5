/*
 * Holds typed references to the views of the fragment_check layout. The layout's FrameLayout root
 * holds a close image, a divider and text views for the city, standing, subscription, payment type
 * and total rows. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by id, throws at the first one it cannot find, and otherwise hands them
 * all to the private constructor. After that the object only stores the references, so callers
 * read its fields and getRoot without any further lookups.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

/**
 * Only bind calls the private constructor, and it does so after checking each lookup for null, so
 * every public field of an existing instance is non-null.
 */
public final class FragmentCheckBinding implements ViewBinding {
  /**
   * The same view object that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeCheckDialogImage;

  /**
   * Not a separate child: bind casts the root itself to fill this field, so it and rootView refer
   * to one FrameLayout.
   */
  @NonNull
  public final FrameLayout rootViewActivityCheck;

  /**
   * Typed as a plain View because only its presence and position matter for the lookup, not any
   * widget-specific behaviour.
   */
  @NonNull
  public final View totalDivider;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityDistance;

  @NonNull
  public final TextView tvCityTime;

  @NonNull
  public final TextView tvCityTitle;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvStanding;

  @NonNull
  public final TextView tvStandingTime;

  @NonNull
  public final TextView tvStandingTitle;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvSubscriptionDistance;

  @NonNull
  public final TextView tvSubscriptionTime;

  @NonNull
  public final TextView tvSubscriptionTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalDiscount;

  @NonNull
  public final TextView tvTotalDiscountTitle;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTotalTitle;

  /**
   * Stores the references exactly as bind passes them; no checks happen here because bind has
   * already rejected nulls.
   */
  private FragmentCheckBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeCheckDialogImage, @NonNull FrameLayout rootViewActivityCheck,
      @NonNull View totalDivider, @NonNull TextView tvCity, @NonNull TextView tvCityDistance,
      @NonNull TextView tvCityTime, @NonNull TextView tvCityTitle, @NonNull TextView tvPaymentType,
      @NonNull TextView tvStanding, @NonNull TextView tvStandingTime,
      @NonNull TextView tvStandingTitle, @NonNull TextView tvSubscription,
      @NonNull TextView tvSubscriptionDistance, @NonNull TextView tvSubscriptionTime,
      @NonNull TextView tvSubscriptionTitle, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalDiscount, @NonNull TextView tvTotalDiscountTitle,
      @NonNull TextView tvTotalDistance, @NonNull TextView tvTotalTime,
      @NonNull TextView tvTotalTitle) {
    this.rootView = rootView;
    this.closeCheckDialogImage = closeCheckDialogImage;
    this.rootViewActivityCheck = rootViewActivityCheck;
    this.totalDivider = totalDivider;
    this.tvCity = tvCity;
    this.tvCityDistance = tvCityDistance;
    this.tvCityTime = tvCityTime;
    this.tvCityTitle = tvCityTitle;
    this.tvPaymentType = tvPaymentType;
    this.tvStanding = tvStanding;
    this.tvStandingTime = tvStandingTime;
    this.tvStandingTitle = tvStandingTitle;
    this.tvSubscription = tvSubscription;
    this.tvSubscriptionDistance = tvSubscriptionDistance;
    this.tvSubscriptionTime = tvSubscriptionTime;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
    this.tvTotal = tvTotal;
    this.tvTotalDiscount = tvTotalDiscount;
    this.tvTotalDiscountTitle = tvTotalDiscountTitle;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalTime = tvTotalTime;
    this.tvTotalTitle = tvTotalTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the inflated or bound root so the caller can use it as the fragment's content view
    // or add it to a container.
    return rootView;
  }

  @NonNull
  public static FragmentCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout_* attributes have no container to
    // produce layout params and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params and the
    // returned view is the layout root itself rather than the parent; attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.fragment_check, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing child still throws even though the root
    // may already be in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCheckBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before its lookup, so leaving the block early keeps the id that failed;
    // the checks run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.closeCheckDialogImage;
      // findChildViewById searches the root's descendants and returns null when none has the id;
      // the result is cast to the declared type on assignment, so a view of another class throws
      // ClassCastException instead of breaking out.
      ImageView closeCheckDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (closeCheckDialogImage == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup: if the layout root is not a FrameLayout this
      // throws ClassCastException before the remaining lookups run.
      FrameLayout rootViewActivityCheck = (FrameLayout) rootView;

      id = R.id.total_divider;
      View totalDivider = ViewBindings.findChildViewById(rootView, id);
      if (totalDivider == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_city_distance;
      TextView tvCityDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCityDistance == null) {
        break missingId;
      }

      id = R.id.tv_city_time;
      TextView tvCityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTime == null) {
        break missingId;
      }

      id = R.id.tv_city_title;
      TextView tvCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_type;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tv_standing;
      TextView tvStanding = ViewBindings.findChildViewById(rootView, id);
      if (tvStanding == null) {
        break missingId;
      }

      id = R.id.tv_standing_time;
      TextView tvStandingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStandingTime == null) {
        break missingId;
      }

      id = R.id.tv_standing_title;
      TextView tvStandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStandingTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_subscription_distance;
      TextView tvSubscriptionDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionDistance == null) {
        break missingId;
      }

      id = R.id.tv_subscription_time;
      TextView tvSubscriptionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTime == null) {
        break missingId;
      }

      id = R.id.tv_subscription_title;
      TextView tvSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_discount;
      TextView tvTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiscount == null) {
        break missingId;
      }

      id = R.id.tv_total_discount_title;
      TextView tvTotalDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the root is cast again for the
      // rootView field, so both root fields end up pointing at the same object.
      return new FragmentCheckBinding((FrameLayout) rootView, closeCheckDialogImage,
          rootViewActivityCheck, totalDivider, tvCity, tvCityDistance, tvCityTime, tvCityTitle,
          tvPaymentType, tvStanding, tvStandingTime, tvStandingTitle, tvSubscription,
          tvSubscriptionDistance, tvSubscriptionTime, tvSubscriptionTitle, tvTotal, tvTotalDiscount,
          tvTotalDiscountTitle, tvTotalDistance, tvTotalTime, tvTotalTitle);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form; for
    // example, a missing total row gives a name ending in id/tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
