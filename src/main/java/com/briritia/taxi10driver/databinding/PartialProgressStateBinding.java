/*
 * Gives typed access to a progress-state layout under a RelativeLayout root: an action text view,
 * a progress bar and a message text view. inflate loads the layout and hands it to bind. bind
 * finds all three by id, throws an exception naming the first one missing, and builds the binding
 * only when all three are present.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;

public final class PartialProgressStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView psvBtnAction;

  @NonNull
  public final ProgressBar psvProgressBar;

  @NonNull
  public final TextView psvTvMessage;

  private PartialProgressStateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView psvBtnAction, @NonNull ProgressBar psvProgressBar,
      @NonNull TextView psvTvMessage) {
    this.rootView = rootView;
    this.psvBtnAction = psvBtnAction;
    this.psvProgressBar = psvProgressBar;
    this.psvTvMessage = psvTvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialProgressStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialProgressStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root rather than the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.partial_progress_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up action, progress bar and message in that order. For example, if only the progress bar
   * is absent, the action lookup succeeds, id is left at R.id.psv_progress_bar, and the message
   * lookup never runs. The root must be a RelativeLayout for the cast in the constructor call.
   */
  @NonNull
  public static PartialProgressStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.psv_btn_action;
      TextView psvBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (psvBtnAction == null) {
        break missingId;
      }

      id = R.id.psv_progress_bar;
      ProgressBar psvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (psvProgressBar == null) {
        break missingId;
      }

      id = R.id.psv_tv_message;
      TextView psvTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (psvTvMessage == null) {
        break missingId;
      }

      return new PartialProgressStateBinding((RelativeLayout) rootView, psvBtnAction,
          psvProgressBar, psvTvMessage);
    }
    // Only a break from the labelled block leads here, so id always holds the id of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
