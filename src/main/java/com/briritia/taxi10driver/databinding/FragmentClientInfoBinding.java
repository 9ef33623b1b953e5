/*
 * Binds the fragment_client_info layout: a FrameLayout root with a call image, a circular avatar,
 * text views for the client's name, phone, comment, trip distance and time, and two LinearLayout
 * containers. Inflating passes the root to bind. bind checks the children in a fixed order and
 * throws at the first one that is missing, so an object is returned only when every reference is
 * present.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentClientInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonCall;

  /**
   * Holds the root view itself, not a child, so it and rootView are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout clientInfoLayout;

  /**
   * Comes from the de.hdodenhof circleimageview library; the layout must declare that class or a
   * subclass for this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imageClientAvatarDetailedOrderActivity;

  @NonNull
  public final TextView textClientNameDetailedOrderActivity;

  @NonNull
  public final TextView textClientPhoneDetailedOrderActivity;

  @NonNull
  public final TextView textCommentDetailedOrderFragment;

  /**
   * Typed as LinearLayout rather than View, so callers can add or remove child views on it without
   * a cast.
   */
  @NonNull
  public final LinearLayout tripFeaturesContainer;

  @NonNull
  public final TextView tripInfoDistance;

  @NonNull
  public final LinearLayout tripInfoLayout;

  @NonNull
  public final TextView tripInfoTime;

  private FragmentClientInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView buttonCall,
      @NonNull FrameLayout clientInfoLayout,
      @NonNull CircleImageView imageClientAvatarDetailedOrderActivity,
      @NonNull TextView textClientNameDetailedOrderActivity,
      @NonNull TextView textClientPhoneDetailedOrderActivity,
      @NonNull TextView textCommentDetailedOrderFragment,
      @NonNull LinearLayout tripFeaturesContainer, @NonNull TextView tripInfoDistance,
      @NonNull LinearLayout tripInfoLayout, @NonNull TextView tripInfoTime) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.clientInfoLayout = clientInfoLayout;
    this.imageClientAvatarDetailedOrderActivity = imageClientAvatarDetailedOrderActivity;
    this.textClientNameDetailedOrderActivity = textClientNameDetailedOrderActivity;
    this.textClientPhoneDetailedOrderActivity = textClientPhoneDetailedOrderActivity;
    this.textCommentDetailedOrderFragment = textCommentDetailedOrderFragment;
    this.tripFeaturesContainer = tripFeaturesContainer;
    this.tripInfoDistance = tripInfoDistance;
    this.tripInfoLayout = tripInfoLayout;
    this.tripInfoTime = tripInfoTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root and parent only lends layout params;
    // the manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_client_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Each lookup first sets id, so when a view is missing the break leaves that view's id for the
    // message built after the block.
    missingId: {
      id = R.id.buttonCall;
      ImageView buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      // A cast of the root instead of a lookup; if the root is not a FrameLayout this throws
      // ClassCastException, after buttonCall has already been found.
      FrameLayout clientInfoLayout = (FrameLayout) rootView;

      id = R.id.image_client_avatar_detailed_order_activity;
      // The found view is cast to CircleImageView on assignment, so an ordinary ImageView under
      // this id throws rather than breaking out.
      CircleImageView imageClientAvatarDetailedOrderActivity = ViewBindings.findChildViewById(rootView, id);
      if (imageClientAvatarDetailedOrderActivity == null) {
        break missingId;
      }

      id = R.id.text_client_name_detailed_order_activity;
      TextView textClientNameDetailedOrderActivity = ViewBindings.findChildViewById(rootView, id);
      if (textClientNameDetailedOrderActivity == null) {
        break missingId;
      }

      id = R.id.text_client_phone_detailed_order_activity;
      TextView textClientPhoneDetailedOrderActivity = ViewBindings.findChildViewById(rootView, id);
      if (textClientPhoneDetailedOrderActivity == null) {
        break missingId;
      }

      id = R.id.text_comment_detailed_order_fragment;
      TextView textCommentDetailedOrderFragment = ViewBindings.findChildViewById(rootView, id);
      if (textCommentDetailedOrderFragment == null) {
        break missingId;
      }

      id = R.id.trip_features_container;
      LinearLayout tripFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripFeaturesContainer == null) {
        break missingId;
      }

      id = R.id.tripInfoDistance;
      TextView tripInfoDistance = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoDistance == null) {
        break missingId;
      }

      id = R.id.tripInfoLayout;
      LinearLayout tripInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoLayout == null) {
        break missingId;
      }

      id = R.id.tripInfoTime;
      TextView tripInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups are non-null: buttonCall, avatar, name, phone,
      // comment, features container, distance, info layout and time.
      return new FragmentClientInfoBinding((FrameLayout) rootView, buttonCall, clientInfoLayout,
          imageClientAvatarDetailedOrderActivity, textClientNameDetailedOrderActivity,
          textClientPhoneDetailedOrderActivity, textCommentDetailedOrderFragment,
          tripFeaturesContainer, tripInfoDistance, tripInfoLayout, tripInfoTime);
    }
    // For example, if text_comment_detailed_order_fragment were absent, the checks stop at that
    // step with id holding it, and the message ends with id/text_comment_detailed_order_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
