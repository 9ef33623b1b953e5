/*
 * Holds a progress bar, a message text and a retry button, all looked up by id inside a root
 * ViewGroup. It switches them between four states: all hidden, a message with optional retry,
 * indeterminate progress, and shimmer. Each state method first begins a delayed transition on the
 * root and then sets the visibility of every view, so the switch animates and leaves no view from
 * the previous state showing. The root must contain those ids, because each view is used without a
 * null check.
 */
package com.briritia.taxi10driver.utils.views.binders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.transition.TransitionManager;

import com.briritia.taxi10driver.R;

public class ShimmerProgressViewBinder {

    /**
     * A sentinel icon value that the icon-less overloads pass on.
     */
    private static final int NO_DRAWABLE = -1;

    private ViewGroup root;
    private ProgressBar progressBar;
    private TextView tvMessage;
    private View btnTryAgain;
    private View shimmerView;

    public ShimmerProgressViewBinder(ViewGroup root) {
        this.root = root;
        progressBar = root.findViewById(R.id.psv_progress_bar);
        tvMessage = root.findViewById(R.id.psv_tv_message);
        btnTryAgain = root.findViewById(R.id.psv_btn_action);
    }

    /**
     * Nothing assigns shimmerView, so the states switch without it; ProgressViewBinder, which
     * serves the layouts without a shimmer view, is this same binder.
     */
    private void setShimmerVisibility(int visibility) {
        if (shimmerView != null) {
            shimmerView.setVisibility(visibility);
        }
    }

    public void setTryAgainButtonOnClickListener(View.OnClickListener onClickListener) {
        btnTryAgain.setOnClickListener(onClickListener);
    }

    public void hideAll(){
        // The transition has to begin before the visibility changes so it can record the starting
        // layout.
        TransitionManager.beginDelayedTransition(root);
        setShimmerVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        tvMessage.setVisibility(View.INVISIBLE);
        btnTryAgain.setVisibility(View.INVISIBLE);
    }

    public void showMessage(@StringRes int message, @DrawableRes int messageIcon, boolean showTryAgain) {
        // The string is resolved through the progress bar's context, so the progress bar must have
        // been found in the root.
        showMessage(progressBar.getContext().getString(message), messageIcon, showTryAgain);
    }

    public void showMessage(@StringRes int message, boolean showTryAgain) {
        showMessage(message, NO_DRAWABLE, showTryAgain);
    }

    public void showMessage(String message, boolean showTryAgain) {
        showMessage(message, NO_DRAWABLE, showTryAgain);
    }

    public void showMessage(String message, @DrawableRes int messageIcon, boolean showTryAgain) {
        TransitionManager.beginDelayedTransition(root);
        setShimmerVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        tvMessage.setVisibility(View.VISIBLE);

        // A null message keeps the previous text while still making the message view visible.
        if (message != null) {
            tvMessage.setText(message);
        }

        if (showTryAgain) {
            btnTryAgain.setVisibility(View.VISIBLE);
        } else {
            // In the message state GONE removes the button from the layout. The other states use
            // INVISIBLE, which keeps its space.
            btnTryAgain.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        TransitionManager.beginDelayedTransition(root);
        setShimmerVisibility(View.INVISIBLE);
        // The progress bar is set to indeterminate on every call, whatever mode it was in before.
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.INVISIBLE);
        btnTryAgain.setVisibility(View.INVISIBLE);
    }

    public void showShimmerProgress() {
        TransitionManager.beginDelayedTransition(root);
        setShimmerVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        tvMessage.setVisibility(View.INVISIBLE);
        btnTryAgain.setVisibility(View.INVISIBLE);
    }
}
