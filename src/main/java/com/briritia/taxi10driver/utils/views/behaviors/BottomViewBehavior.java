/*
 * A CoordinatorLayout behavior that slides a FrameLayout child down by its own height when a
 * vertical RecyclerView scroll consumes downward distance, and slides it back when the scroll goes
 * up. Two flags carry state between scroll callbacks: whether the bar is hidden, and whether an
 * animation is still running. Scroll events that arrive mid-animation are ignored, so animations
 * never stack.
 */
package com.briritia.taxi10driver.utils.views.behaviors;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.taxi10driver.utils.listeners.SimpleAnimatorListener;

public class BottomViewBehavior extends CoordinatorLayout.Behavior<FrameLayout> {

    private boolean isBottomBarHidden = false;
    private boolean isAnimationStarted = false;

    public BottomViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout child,
                                       @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        // Only an exact vertical axis from a RecyclerView is accepted, so a scroll reporting both
        // axes is rejected.
        return target instanceof RecyclerView && nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FrameLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        toggleBottomBarPosition(child, dyConsumed);
    }

    private void toggleBottomBarPosition(View child, int dyConsumed) {
        // The hidden flag flips as the animation starts, not when it ends. For example, a child
        // 120 high at translation 0 moves to 120 and later back to 0.
        if (dyConsumed > 0 && !isBottomBarHidden && !isAnimationStarted) {
            animateBottomBar(child, child.getHeight());
            isBottomBarHidden = true;
        } else if (dyConsumed < 0 && isBottomBarHidden && !isAnimationStarted) {
            animateBottomBar(child, -child.getHeight());
            isBottomBarHidden = false;
        }
    }

    private void animateBottomBar(View view, float yValue) {
        float yTranslation = view.getTranslationY();
        // The target is relative to the current translation, so hide and show cancel out only if
        // each runs to completion.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, yTranslation + yValue);
        // This is set before start and cleared only in onAnimationEnd, which blocks further
        // toggles meanwhile.
        isAnimationStarted = true;
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimationStarted = false;
            }
        });
        animator.start();
    }
}
