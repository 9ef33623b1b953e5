/*
 * A map fragment that lays a transparent, full-size FrameLayout over the map's own view once that
 * view is created. A touch listener can be stored through setTouchListener. The overlay's
 * dispatchTouchEvent passes events on to the default FrameLayout dispatch.
 */
package com.briritia.taxi10driver.utils.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.SupportMapFragment;

public class ScrollableMapFragment extends SupportMapFragment {

    private OnTouchListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        // A transparent background keeps the map underneath visible through the overlay.
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // When the superclass returns no view, the overlay is skipped. Otherwise the view is cast
        // to a ViewGroup so the overlay can be added as its last, topmost child.
        if (view != null) {
            ((ViewGroup) view).addView(
                frameLayout,
                new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            );
        }
        return view;
    }

    public void setTouchListener(OnTouchListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback with no arguments; it carries no event details.
     */
    public interface OnTouchListener {
        void onTouch();
    }

    public static class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Returns whatever the standard FrameLayout dispatch reports about whether the event
            // was handled.
            return super.dispatchTouchEvent(event);
        }
    }
}
