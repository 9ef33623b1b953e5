/*
 * Binds one instance of R.layout.layout_order, giving typed, final, non-null access to its
 * identified views, among them two plain Buttons and two ImageViews. Both inflate overloads
 * inflate the layout and then hand the result to bind, which can also be called on an existing
 * tree. bind checks each required id in a fixed sequence and either returns a complete binding or
 * throws for the first absent id. The object then only keeps references to the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

public final class LayoutOrderBinding implements ViewBinding {
  /**
   * This is the identical instance to the public root field, kept separately as the value getRoot
   * returns.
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
  public final ImageView icNewUser;

  @NonNull
  public final ImageView idOrderByApp;

  /**
   * Refers to the bound root view, obtained by casting rather than by an id lookup.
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

  /**
   * Only bind calls this, after confirming that each view exists. Keep the parameter order in step
   * with the call at the end of bind when adding or removing views.
   */
  private LayoutOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnDecline, @NonNull TextView futureDate,
      @NonNull LinearLayout futureDateLayout, @NonNull TextView futureDateTitle,
      @NonNull ImageView icNewUser, @NonNull ImageView idOrderByApp, @NonNull LinearLayout root,
      @NonNull TextView textFromLabelOrderViewHolder, @NonNull TextView textViewDistance,
      @NonNull TextView textViewDistanceTime, @NonNull TextView textViewExpectedPrice,
      @NonNull TextView textViewFrom, @NonNull TextView textViewTime, @NonNull TextView textViewTo,
      @NonNull TextView toAddressLabelOrderViewHolder,
      @NonNull TextView toExpectedPriceLabelOrderViewHolder,
      @NonNull LinearLayout tripFeaturesContainer, @NonNull TextView tvComment,
      @NonNull TextView tvCommentTitle) {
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
    this.textViewFrom = textViewFrom;
    this.textViewTime = textViewTime;
    this.textViewTo = textViewTo;
    this.toAddressLabelOrderViewHolder = toAddressLabelOrderViewHolder;
    this.toExpectedPriceLabelOrderViewHolder = toExpectedPriceLabelOrderViewHolder;
    this.tripFeaturesContainer = tripFeaturesContainer;
    this.tvComment = tvComment;
    this.tvCommentTitle = tvCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the view stays detached, and the root element's layout_ attributes have no
   * LayoutParams built for them; whoever adds the root to a container supplies those.
   */
  @NonNull
  public static LayoutOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and parent only informs LayoutParams creation.
    // Attaching happens in the next step, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.layout_order, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast to one after the first seven lookups. Each
   * id must also resolve to a view of the declared type, such as Button for R.id.btn_accept, or
   * the typed assignment throws ClassCastException.
   */
  @NonNull
  public static LayoutOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed check breaks out of this block to the code after it, where id, written before
    // each lookup, still names the one that failed.
    missingId: {
      // The order matters only for error reporting: with several ids absent, the earliest one in
      // this sequence is reported.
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
      ImageView icNewUser = ViewBindings.findChildViewById(rootView, id);
      if (icNewUser == null) {
        break missingId;
      }

      id = R.id.id_order_by_app;
      ImageView idOrderByApp = ViewBindings.findChildViewById(rootView, id);
      if (idOrderByApp == null) {
        break missingId;
      }

      // The cast is placed after seven lookups, so a wrong root type that also lacks any of those
      // ids reports the missing id, not the cast failure.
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

      // Only reached once all lookups have succeeded; the second cast yields the same instance
      // that is stored as root.
      return new LayoutOrderBinding((LinearLayout) rootView, btnAccept, btnDecline, futureDate,
          futureDateLayout, futureDateTitle, icNewUser, idOrderByApp, root,
          textFromLabelOrderViewHolder, textViewDistance, textViewDistanceTime,
          textViewExpectedPrice, textViewFrom, textViewTime, textViewTo,
          toAddressLabelOrderViewHolder, toExpectedPriceLabelOrderViewHolder,
          tripFeaturesContainer, tvComment, tvCommentTitle);
    }
    // Example: with R.id.icNewUser absent while the six earlier ids are present, id equals
    // R.id.icNewUser here, and the message ends with its package:id/icNewUser name.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path; the caller receives a NullPointerException whose
    // message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
