/*
 * Inflates the active-order layout and holds typed references to its root RelativeLayout, a bottom
 * LinearLayout, a Button, a TabLayout and a ViewPager. The inflate overloads create the view tree
 * and pass it to bind, which checks the four children in a fixed order and builds the binding only
 * when all are found. A missing child ends in a NullPointerException that names its id, so callers
 * either get every field non-null or get no binding.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.briritia.taxi10driver.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityActiveOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBarActiveOrderActivity;

  @NonNull
  public final Button buttonCheckActivityActiveOrder;

  @NonNull
  public final TabLayout tabsActiveOrderActivity;

  @NonNull
  public final ViewPager viewPagerActiveOrderActivity;

  private ActivityActiveOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBarActiveOrderActivity,
      @NonNull Button buttonCheckActivityActiveOrder, @NonNull TabLayout tabsActiveOrderActivity,
      @NonNull ViewPager viewPagerActiveOrderActivity) {
    this.rootView = rootView;
    this.bottomBarActiveOrderActivity = bottomBarActiveOrderActivity;
    this.buttonCheckActivityActiveOrder = buttonCheckActivityActiveOrder;
    this.tabsActiveOrderActivity = tabsActiveOrderActivity;
    this.viewPagerActiveOrderActivity = viewPagerActiveOrderActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root is neither attached nor
    // sized by a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows the parent's layout parameters; attaching
    // is done separately below, and passing true for attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_active_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is shared by both inflate paths and can also be called on a view inflated elsewhere, as
    // long as that view uses this layout's ids.
    return bind(root);
  }

  @NonNull
  public static ActivityActiveOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in field order and stop at the first absence, so if both the bottom bar and the
      // view pager are missing, only the bottom bar's id is reported.
      id = R.id.bottom_bar_active_order_activity;
      LinearLayout bottomBarActiveOrderActivity = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarActiveOrderActivity == null) {
        break missingId;
      }

      id = R.id.button_check_activity_active_order;
      Button buttonCheckActivityActiveOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckActivityActiveOrder == null) {
        break missingId;
      }

      id = R.id.tabs_active_order_activity;
      TabLayout tabsActiveOrderActivity = ViewBindings.findChildViewById(rootView, id);
      if (tabsActiveOrderActivity == null) {
        break missingId;
      }

      id = R.id.view_pager_active_order_activity;
      ViewPager viewPagerActiveOrderActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerActiveOrderActivity == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top view has another type fails with
      // ClassCastException after all four lookups succeed.
      return new ActivityActiveOrderBinding((RelativeLayout) rootView,
          bottomBarActiveOrderActivity, buttonCheckActivityActiveOrder, tabsActiveOrderActivity,
          viewPagerActiveOrderActivity);
    }
    // The numeric id left from the failed lookup is turned into its resource name, making the
    // message point at a view name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
