/*
 * Holds typed references to the views of the activity_drawer layout, whose top view must be a
 * DrawerLayout. inflate builds the layout and calls bind, which checks three required child ids in
 * order and throws naming the first missing one. The drawer itself is not looked up but taken
 * directly from the root.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout drawerActivityFragmentContainer;

  /**
   * Always the same object as rootView, because bind assigns the cast root to both fields; either
   * reference reaches the same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerDrawerActivity;

  @NonNull
  public final NavigationView navigationViewDrawerActivity;

  @NonNull
  public final Toolbar toolbarDrawerActivity;

  private ActivityDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout drawerActivityFragmentContainer,
      @NonNull DrawerLayout drawerDrawerActivity,
      @NonNull NavigationView navigationViewDrawerActivity,
      @NonNull Toolbar toolbarDrawerActivity) {
    this.rootView = rootView;
    this.drawerActivityFragmentContainer = drawerActivityFragmentContainer;
    this.drawerDrawerActivity = drawerDrawerActivity;
    this.navigationViewDrawerActivity = navigationViewDrawerActivity;
    this.toolbarDrawerActivity = toolbarDrawerActivity;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the detailed-order binding, the parent only supplies LayoutParams here. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each required lookup sets id first, so a failed one can be reported by name after the
      // labeled block.
      id = R.id.drawer_activity_fragment_container;
      FrameLayout drawerActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerActivityFragmentContainer == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a lookup. It throws ClassCastException if the top
      // view is not a DrawerLayout, and does so before the two remaining ids are checked.
      DrawerLayout drawerDrawerActivity = (DrawerLayout) rootView;

      id = R.id.navigation_view_drawer_activity;
      NavigationView navigationViewDrawerActivity = ViewBindings.findChildViewById(rootView, id);
      if (navigationViewDrawerActivity == null) {
        break missingId;
      }

      id = R.id.toolbar_drawer_activity;
      Toolbar toolbarDrawerActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDrawerActivity == null) {
        break missingId;
      }

      return new ActivityDrawerBinding((DrawerLayout) rootView, drawerActivityFragmentContainer,
          drawerDrawerActivity, navigationViewDrawerActivity, toolbarDrawerActivity);
    }
    // id holds the last required id assigned before the break. For example, a missing navigation
    // view reports navigation_view_drawer_activity, because the root cast between the first and
    // second lookups never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
