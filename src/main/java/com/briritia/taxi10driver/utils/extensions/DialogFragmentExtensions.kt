package com.briritia.taxi10driver.utils.extensions

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

fun DialogFragment.setOnDismissListener(listener: () -> Unit) {
    // Runs the listener when the dismissed fragment is destroyed; a destroy for a configuration
    // change is no dismiss.
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY && activity?.isChangingConfigurations != true) {
            listener()
        }
    })
}
