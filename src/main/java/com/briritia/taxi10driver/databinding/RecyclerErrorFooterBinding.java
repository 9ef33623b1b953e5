/*
 * Wraps the recycler error footer layout, a single FrameLayout with no named children, so the
 * binding holds only its root. inflate loads the layout and bind null-checks and casts it.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briritia.taxi10driver.R;

public final class RecyclerErrorFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RecyclerErrorFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerErrorFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerErrorFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the footer's own root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_error_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerErrorFooterBinding bind(@NonNull View rootView) {
    // Gives a named exception before the cast; a root that is not a FrameLayout fails at the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerErrorFooterBinding((FrameLayout) rootView);
  }
}
