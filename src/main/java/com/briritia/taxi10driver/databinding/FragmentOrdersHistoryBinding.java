/*
 * Binds the fragment_orders_history layout, exposing its bottom bar, filter bar, fromTextView,
 * toTextView and order RecyclerView as typed fields under a FrameLayout root. inflate creates the
 * views and passes them to bind, which looks up each child by id in a fixed order. bind builds the
 * instance only if all of them are present, and otherwise throws an exception naming the first
 * missing id. Afterwards the instance keeps only these references and returns the root through
 * getRoot.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

public final class FragmentOrdersHistoryBinding implements ViewBinding {
  /**
   * Held privately and handed out only through getRoot. bind casts the incoming view to
   * FrameLayout, so the layout root must be that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomBarFragmentOrdersHistory;

  @NonNull
  public final LinearLayout filterBarOrdersHistoryLayout;

  @NonNull
  public final TextView fromTextView;

  @NonNull
  public final RecyclerView recyclerViewOrders;

  @NonNull
  public final TextView toTextView;

  private FragmentOrdersHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomBarFragmentOrdersHistory,
      @NonNull LinearLayout filterBarOrdersHistoryLayout, @NonNull TextView fromTextView,
      @NonNull RecyclerView recyclerViewOrders, @NonNull TextView toTextView) {
    this.rootView = rootView;
    this.bottomBarFragmentOrdersHistory = bottomBarFragmentOrdersHistory;
    this.filterBarOrdersHistoryLayout = filterBarOrdersHistoryLayout;
    this.fromTextView = fromTextView;
    this.recyclerViewOrders = recyclerViewOrders;
    this.toTextView = toTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's layout_ attributes have no
   * parent to be applied against.
   */
  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root for bind. A true
    // attachToParent then requires a non-null parent for addView below.
    View root = inflater.inflate(R.layout.fragment_orders_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    // A missing child breaks out with id still set to the one just tried. For example, with
    // fromTextView absent, the bottom bar and filter bar lookups succeed and the message names
    // fromTextView's id.
    missingId: {
      id = R.id.bottom_bar_fragment_orders_history;
      // Searched among the descendants of rootView's children, never rootView itself. A view with
      // this id but another class fails the implicit cast with ClassCastException.
      FrameLayout bottomBarFragmentOrdersHistory = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarFragmentOrdersHistory == null) {
        break missingId;
      }

      id = R.id.filter_bar_orders_history_layout;
      LinearLayout filterBarOrdersHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterBarOrdersHistoryLayout == null) {
        break missingId;
      }

      id = R.id.fromTextView;
      TextView fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromTextView == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrders;
      RecyclerView recyclerViewOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrders == null) {
        break missingId;
      }

      id = R.id.toTextView;
      TextView toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      return new FragmentOrdersHistoryBinding((FrameLayout) rootView,
          bottomBarFragmentOrdersHistory, filterBarOrdersHistoryLayout, fromTextView,
          recyclerViewOrders, toTextView);
    }
    // The resource name of the failed id goes into the message. The error surfaces as
    // NullPointerException, not as a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
