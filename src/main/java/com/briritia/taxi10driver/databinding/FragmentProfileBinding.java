/*
 * Connects the driver profile layout to code: inflate builds the view tree from
 * R.layout.fragment_profile and hands its root to bind. bind looks up 22 child views by id and
 * stores them, with the root, in final fields. Both the inflate and the bind entry points end in
 * bind, so the same missing-view check applies either way. The fields cover the views named
 * loadingView, errorView and contentView, the driver and car text views, two balance views, a
 * trip-feature card with its RecyclerView, and six order counters.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

/**
 * Holds one inflated profile tree. The constructor is private, so instances come only from bind,
 * which means every field is non-null once an object exists.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. bind casts the given view to FrameLayout,
   * so a layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardTripFeatures;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView textCarBrand;

  @NonNull
  public final TextView textCarNumber;

  @NonNull
  public final TextView textCarType;

  @NonNull
  public final TextView textCashlessBalance;

  @NonNull
  public final TextView textDriverNumber;

  @NonNull
  public final TextView textFartherName;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSurname;

  @NonNull
  public final RecyclerView tripFeatureRecycler;

  /**
   * The six counters are canceled and ended orders for day, month and week. Each is a separate
   * TextView with its own id, so the layout must define all six or bind throws.
   */
  @NonNull
  public final TextView txCanceledDayOrders;

  @NonNull
  public final TextView txCanceledMonthOrders;

  @NonNull
  public final TextView txCanceledWeekOrders;

  @NonNull
  public final TextView txEndedDayOrders;

  @NonNull
  public final TextView txEndedMonthOrders;

  @NonNull
  public final TextView txEndedWeekOrders;

  /**
   * Only stores the views it receives and does no lookup or null check of its own; it relies on
   * bind having rejected any missing view first.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull CardView cardTripFeatures,
      @NonNull NestedScrollView contentView, @NonNull TextView errorView,
      @NonNull ImageView imageAvatar, @NonNull FrameLayout loadingView,
      @NonNull TextView textBalance, @NonNull TextView textBirthday, @NonNull TextView textCarBrand,
      @NonNull TextView textCarNumber, @NonNull TextView textCarType,
      @NonNull TextView textCashlessBalance, @NonNull TextView textDriverNumber,
      @NonNull TextView textFartherName, @NonNull TextView textName, @NonNull TextView textSurname,
      @NonNull RecyclerView tripFeatureRecycler, @NonNull TextView txCanceledDayOrders,
      @NonNull TextView txCanceledMonthOrders, @NonNull TextView txCanceledWeekOrders,
      @NonNull TextView txEndedDayOrders, @NonNull TextView txEndedMonthOrders,
      @NonNull TextView txEndedWeekOrders) {
    this.rootView = rootView;
    this.cardTripFeatures = cardTripFeatures;
    this.contentView = contentView;
    this.errorView = errorView;
    this.imageAvatar = imageAvatar;
    this.loadingView = loadingView;
    this.textBalance = textBalance;
    this.textBirthday = textBirthday;
    this.textCarBrand = textCarBrand;
    this.textCarNumber = textCarNumber;
    this.textCarType = textCarType;
    this.textCashlessBalance = textCashlessBalance;
    this.textDriverNumber = textDriverNumber;
    this.textFartherName = textFartherName;
    this.textName = textName;
    this.textSurname = textSurname;
    this.tripFeatureRecycler = tripFeatureRecycler;
    this.txCanceledDayOrders = txCanceledDayOrders;
    this.txCanceledMonthOrders = txCanceledMonthOrders;
    this.txCanceledWeekOrders = txCanceledWeekOrders;
    this.txEndedDayOrders = txEndedDayOrders;
    this.txEndedMonthOrders = txEndedMonthOrders;
    this.txEndedWeekOrders = txEndedWeekOrders;
  }

  /**
   * Declared to return FrameLayout rather than View, so callers get the narrower type without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToRoot false lets the inflater build layout params from the
   * parent while returning the layout's own root instead of the parent, which is the view bind
   * needs. Attaching is then done separately by addView. When attachToParent is true, parent must
   * not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and stops at the first one that is
   * missing. id always holds the id tried last, so the error path after the labeled block can name
   * it.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block and skips the return, landing on the error path. Reaching the
    // return means all 22 lookups found a view.
    missingId: {
      id = R.id.cardTripFeatures;
      // findChildViewById returns null when no view with this id exists under rootView. The
      // declared local type sets the cast, so a view of a different class carrying this id fails
      // with ClassCastException rather than null.
      CardView cardTripFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cardTripFeatures == null) {
        break missingId;
      }

      id = R.id.contentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Example: if the layout has cardTripFeatures, contentView and errorView but lacks
      // imageAvatar, this break runs with id left at R.id.imageAvatar, and the exception names
      // that id.
      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.textBalance;
      TextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.textBirthday;
      TextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.textCarBrand;
      TextView textCarBrand = ViewBindings.findChildViewById(rootView, id);
      if (textCarBrand == null) {
        break missingId;
      }

      id = R.id.textCarNumber;
      TextView textCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCarNumber == null) {
        break missingId;
      }

      id = R.id.textCarType;
      TextView textCarType = ViewBindings.findChildViewById(rootView, id);
      if (textCarType == null) {
        break missingId;
      }

      id = R.id.textCashlessBalance;
      TextView textCashlessBalance = ViewBindings.findChildViewById(rootView, id);
      if (textCashlessBalance == null) {
        break missingId;
      }

      id = R.id.textDriverNumber;
      TextView textDriverNumber = ViewBindings.findChildViewById(rootView, id);
      if (textDriverNumber == null) {
        break missingId;
      }

      id = R.id.textFartherName;
      TextView textFartherName = ViewBindings.findChildViewById(rootView, id);
      if (textFartherName == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textSurname;
      TextView textSurname = ViewBindings.findChildViewById(rootView, id);
      if (textSurname == null) {
        break missingId;
      }

      id = R.id.tripFeatureRecycler;
      RecyclerView tripFeatureRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tripFeatureRecycler == null) {
        break missingId;
      }

      id = R.id.txCanceledDayOrders;
      TextView txCanceledDayOrders = ViewBindings.findChildViewById(rootView, id);
      if (txCanceledDayOrders == null) {
        break missingId;
      }

      id = R.id.txCanceledMonthOrders;
      TextView txCanceledMonthOrders = ViewBindings.findChildViewById(rootView, id);
      if (txCanceledMonthOrders == null) {
        break missingId;
      }

      id = R.id.txCanceledWeekOrders;
      TextView txCanceledWeekOrders = ViewBindings.findChildViewById(rootView, id);
      if (txCanceledWeekOrders == null) {
        break missingId;
      }

      id = R.id.txEndedDayOrders;
      TextView txEndedDayOrders = ViewBindings.findChildViewById(rootView, id);
      if (txEndedDayOrders == null) {
        break missingId;
      }

      id = R.id.txEndedMonthOrders;
      TextView txEndedMonthOrders = ViewBindings.findChildViewById(rootView, id);
      if (txEndedMonthOrders == null) {
        break missingId;
      }

      id = R.id.txEndedWeekOrders;
      TextView txEndedWeekOrders = ViewBindings.findChildViewById(rootView, id);
      if (txEndedWeekOrders == null) {
        break missingId;
      }

      // The views are passed in the constructor's parameter order. Swapping two of the same-typed
      // TextViews here would still compile but would store the wrong view in a field.
      return new FragmentProfileBinding((FrameLayout) rootView, cardTripFeatures, contentView,
          errorView, imageAvatar, loadingView, textBalance, textBirthday, textCarBrand,
          textCarNumber, textCarType, textCashlessBalance, textDriverNumber, textFartherName,
          textName, textSurname, tripFeatureRecycler, txCanceledDayOrders, txCanceledMonthOrders,
          txCanceledWeekOrders, txEndedDayOrders, txEndedMonthOrders, txEndedWeekOrders);
    }
    // Turns the numeric id into its resource name, such as
    // com.briritia.taxi10driver:id/textName, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the id's resource name, so a layout lacking a
    // required view fails at bind time instead of later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
