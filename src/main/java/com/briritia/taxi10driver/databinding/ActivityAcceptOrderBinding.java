/*
 * Inflates the accept-order layout and keeps typed references to its root RelativeLayout, a
 * CardView, an inner RelativeLayout and a Toolbar. Both inflate overloads end in bind, which looks
 * up each required child by id and throws if any is absent. A binding object therefore exists only
 * when all three children were found under a RelativeLayout root.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

public final class ActivityAcceptOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final RelativeLayout rlOrder;

  @NonNull
  public final Toolbar toolbarAcceptOrderActivity;

  private ActivityAcceptOrderBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardview,
      @NonNull RelativeLayout rlOrder, @NonNull Toolbar toolbarAcceptOrderActivity) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.rlOrder = rlOrder;
    this.toolbarAcceptOrderActivity = toolbarAcceptOrderActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcceptOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters, and the
    // view is added by hand only on request; attachToParent true needs a non-null parent, or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_accept_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcceptOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.rl_order;
      RelativeLayout rlOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlOrder == null) {
        break missingId;
      }

      id = R.id.toolbar_accept_order_activity;
      Toolbar toolbarAcceptOrderActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAcceptOrderActivity == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAcceptOrderBinding((RelativeLayout) rootView, cardview, rlOrder,
          toolbarAcceptOrderActivity);
    }
    // If the card and order layout are present but the toolbar is not, id still holds
    // R.id.toolbar_accept_order_activity, and that id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
