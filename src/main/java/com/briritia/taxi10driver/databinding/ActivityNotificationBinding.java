/*
 * Connects an inflated activity_notification tree to typed fields. Either inflate overload builds
 * the tree and passes it to bind, which looks up each child by id and builds the binding only when
 * all five are found. The fields are final and set once by the private constructor, so a binding
 * stays tied to the one root view it was made from.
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

/**
 * Binding for activity_notification: a LinearLayout root holding the notification's title and
 * text, its OK button and the arrows that page through the notifications.
 */
public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView icArrowBack;

  @NonNull
  public final ImageView icArrowForward;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView titleNotification;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView icArrowBack, @NonNull ImageView icArrowForward, @NonNull TextView text,
      @NonNull TextView titleNotification) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.icArrowBack = icArrowBack;
    this.icArrowForward = icArrowForward;
    this.text = text;
    this.titleNotification = titleNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the result is always the layout's own root, which bind
    // can cast to LinearLayout. The manual addView then does the attaching, and when
    // attachToParent is true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labelled block lets each failed lookup break out with id still naming the missing view;
    // only the final return leaves the block normally. For example, if ic_arrow_forward is absent,
    // id holds R.id.ic_arrow_forward and the exception message names that resource.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ic_arrow_back;
      ImageView icArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (icArrowBack == null) {
        break missingId;
      }

      id = R.id.ic_arrow_forward;
      ImageView icArrowForward = ViewBindings.findChildViewById(rootView, id);
      if (icArrowForward == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title_notification;
      TextView titleNotification = ViewBindings.findChildViewById(rootView, id);
      if (titleNotification == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; calling bind on a root of another type throws
      // ClassCastException.
      return new ActivityNotificationBinding((LinearLayout) rootView, btnOk, icArrowBack,
          icArrowForward, text, titleNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
