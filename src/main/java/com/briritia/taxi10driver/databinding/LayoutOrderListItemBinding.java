/*
 * Gives typed access to every view in the order list row, whose root is a LinearLayout, so callers
 * use fields instead of repeated id lookups. Either inflate overload loads the layout and hands
 * the root to bind. bind looks up each required child by id in a fixed order and throws on the
 * first one it cannot find. Only when all are found does the private constructor store the
 * references. The root is reachable both through getRoot and through the public field root, and
 * both hold the same LinearLayout object. The binding keeps only references; text, visibility and
 * click handling are left to the caller.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

/**
 * All fields are final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; a recycled or re-inflated row needs a new bind call to get a matching
 * binding.
 */
public final class LayoutOrderListItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same object here and to the
   * public root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final TextView futureDate;

  @NonNull
  public final LinearLayout futureDateLayout;

  @NonNull
  public final TextView futureDateTitle;

  @NonNull
  public final TextView icNewUser;

  @NonNull
  public final ImageView idOrderByApp;

  /**
   * Not found by id: bind fills it by casting the bound view itself, so it is the same
   * LinearLayout as rootView.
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
  public final TextView textViewExpectedPriceWithAction;

  @NonNull
  public final TextView textViewFrom;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTo;

  @NonNull
  public final TextView toAddressLabelOrderViewHolder;

  @NonNull
  public final LinearLayout tripFeaturesContainer;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTitle;

  /**
   * Declared as AppCompatTextView, unlike the other labels, so callers reach the AppCompat subtype
   * without a cast; bind's lookup is typed the same way.
   */
  @NonNull
  public final AppCompatTextView tvPaymentType;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final LinearLayout vwDeclineOrder;

  /**
   * Does no lookups or checks of its own and trusts that bind resolved every view, which is why it
   * is private and bind is the only way to build an instance.
   */
  private LayoutOrderListItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnDecline, @NonNull TextView futureDate,
      @NonNull LinearLayout futureDateLayout, @NonNull TextView futureDateTitle,
      @NonNull TextView icNewUser, @NonNull ImageView idOrderByApp, @NonNull LinearLayout root,
      @NonNull TextView textFromLabelOrderViewHolder, @NonNull TextView textViewDistance,
      @NonNull TextView textViewDistanceTime, @NonNull TextView textViewExpectedPrice,
      @NonNull TextView textViewExpectedPriceWithAction, @NonNull TextView textViewFrom,
      @NonNull TextView textViewTime, @NonNull TextView textViewTo,
      @NonNull TextView toAddressLabelOrderViewHolder, @NonNull LinearLayout tripFeaturesContainer,
      @NonNull TextView tvComment, @NonNull TextView tvCommentTitle,
      @NonNull AppCompatTextView tvPaymentType, @NonNull TextView tvUsername,
      @NonNull LinearLayout vwDeclineOrder) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.futureDate = futureDate;
    this.futureDateLayout = futureDateLayout;
    this.futureDateTitle = futureDateTitle;
    this.icNewUser = icNewUser;
    this.idOrderByApp = idOrderByApp;
    this.root = root;
    this.textFromLabelOrderViewHolder = textFromLabelOrderViewHolder;
    this.textViewDistance = textViewDistance;
    this.textViewDistanceTime = textViewDistanceTime;
    this.textViewExpectedPrice = textViewExpectedPrice;
    this.textViewExpectedPriceWithAction = textViewExpectedPriceWithAction;
    this.textViewFrom = textViewFrom;
    this.textViewTime = textViewTime;
    this.textViewTo = textViewTo;
    this.toAddressLabelOrderViewHolder = toAddressLabelOrderViewHolder;
    this.tripFeaturesContainer = tripFeaturesContainer;
    this.tvComment = tvComment;
    this.tvCommentTitle = tvCommentTitle;
    this.tvPaymentType = tvPaymentType;
    this.tvUsername = tvUsername;
    this.vwDeclineOrder = vwDeclineOrder;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can add the row or change its
   * layout params without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params from the layout file are not resolved against
   * any container; use the three-argument form when the row goes into a list or other parent.
   */
  @NonNull
  public static LayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly. Either
   * way the returned binding wraps the row, not the parent.
   */
  @NonNull
  public static LayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the row's own root, which bind needs;
    // the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.layout_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because bind casts it both for the root field and for the
   * constructor. A root of another type fails with ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public static LayoutOrderListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from this labelled block skips the return at its end, so control reaches the lines
    // after the block only when a lookup came back null. For example, if btn_accept is found and
    // btn_decline is not, id is left at R.id.btn_decline and the exception names that entry; none
    // of the later lookups run.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_decline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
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

      id = R.id.icNewUser;
      TextView icNewUser = ViewBindings.findChildViewById(rootView, id);
      if (icNewUser == null) {
        break missingId;
      }

      id = R.id.id_order_by_app;
      ImageView idOrderByApp = ViewBindings.findChildViewById(rootView, id);
      if (idOrderByApp == null) {
        break missingId;
      }

      // Needs no lookup and cannot be missing, so it has no null check. id still holds the
      // previous lookup's value, but that does not matter because the code after the block is
      // reached only through a break.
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

      id = R.id.textViewExpectedPriceWithAction;
      TextView textViewExpectedPriceWithAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpectedPriceWithAction == null) {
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

      id = R.id.tvPaymentType;
      AppCompatTextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vw_decline_order;
      LinearLayout vwDeclineOrder = ViewBindings.findChildViewById(rootView, id);
      if (vwDeclineOrder == null) {
        break missingId;
      }

      // The same cast object is passed as rootView and as root, which is why getRoot() and the
      // root field are identical.
      return new LayoutOrderListItemBinding((LinearLayout) rootView, btnAccept, btnDecline,
          futureDate, futureDateLayout, futureDateTitle, icNewUser, idOrderByApp, root,
          textFromLabelOrderViewHolder, textViewDistance, textViewDistanceTime, textViewExpectedPrice,
          textViewExpectedPriceWithAction, textViewFrom, textViewTime, textViewTo,
          toAddressLabelOrderViewHolder, tripFeaturesContainer, tvComment, tvCommentTitle,
          tvPaymentType, tvUsername, vwDeclineOrder);
    }
    // Reached only after a break, so id always holds the lookup that failed. getResourceName gives
    // that id's full resource name, which makes the message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException, so a layout that lacks a required view surfaces as that
    // exception at bind time, before any caller touches the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
