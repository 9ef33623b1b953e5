/*
 * Gives typed access to the fragment_cancel_reason views. Both inflate overloads end in bind,
 * which resolves all three children by id before the private constructor stores them. If any child
 * is absent, no binding is created and an exception names the id instead.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

/**
 * Binding for fragment_cancel_reason: a LinearLayout root holding the close image, the list of
 * cancellation reasons and the OK button.
 */
public final class FragmentCancelReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView closeCheckDialogImage;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCancelReasonBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView closeCheckDialogImage, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.closeCheckDialogImage = closeCheckDialogImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the returned view is the layout root, not the parent. The
    // addView that follows attaches it by hand and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_cancel_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelReasonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the first missing view breaks out with id set to it. Later
    // views are not checked, so the error names only the first absent id, for example btnOk when
    // both btnOk and recyclerView are missing.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.closeCheckDialogImage;
      ImageView closeCheckDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (closeCheckDialogImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCancelReasonBinding((LinearLayout) rootView, btnOk, closeCheckDialogImage,
          recyclerView);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the
    // NullPointerException message. An id unknown to the resources would instead throw
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
