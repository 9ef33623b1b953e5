package com.briritia.taxi10driver.utils.extensions

import androidx.fragment.app.DialogFragment
import com.briritia.taxi10driver.utils.listeners.SimpleDialogInterface

fun DialogFragment.setOnDismissListener(listener: () -> Unit) {
    // Passes in a SimpleDialogInterface whose dismiss() runs the listener.
    onDismiss(object : SimpleDialogInterface {

        override fun dismiss() {
            listener()
        }

    })
}
