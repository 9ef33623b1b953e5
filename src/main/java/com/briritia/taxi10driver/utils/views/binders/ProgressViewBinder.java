package com.briritia.taxi10driver.utils.views.binders;

import android.view.View;
import android.view.ViewGroup;

/**
 * The progress/message/retry switcher for layouts without a shimmer view; root must be a
 * ViewGroup holding psv_progress_bar, psv_tv_message and psv_btn_action.
 */
public class ProgressViewBinder extends ShimmerProgressViewBinder {

    public ProgressViewBinder(View root) {
        super((ViewGroup) root);
    }
}
