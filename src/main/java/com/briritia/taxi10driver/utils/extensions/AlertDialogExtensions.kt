/*
 * Builds confirm-or-dismiss alert dialogs in a chain. createConfirmOrDismissDialog returns a
 * builder whose two buttons only close the dialog. onPositiveClick, onNegativeClick and onDismiss
 * then swap in handlers that receive the dialog.
 */
package com.briritia.taxi10driver.utils.extensions

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.briritia.taxi10driver.R

fun AppCompatActivity.createConfirmOrDismissDialog(): AlertDialog.Builder {
    return AlertDialog.Builder(this).apply {
        setPositiveButton(R.string.confirm_dialog_fragment_positive_button) { _, _ -> }
        setNegativeButton(R.string.confirm_dialog_fragment_negative_button) { _, _ -> }
    }
}

/**
 * Sets the positive button again with the same label, which replaces the empty handler, and drops
 * the button index the builder passes.
 */
fun AlertDialog.Builder.onPositiveClick(posClick: (dialog: DialogInterface) -> Unit): AlertDialog.Builder {
    return setPositiveButton(R.string.confirm_dialog_fragment_positive_button) { dialog, _ -> posClick(dialog) }
}

fun AlertDialog.Builder.onNegativeClick(negClick: (dialog: DialogInterface) -> Unit): AlertDialog.Builder {
    return setNegativeButton(R.string.confirm_dialog_fragment_negative_button) { dialog, _ -> negClick(dialog) }
}

fun AlertDialog.Builder.onDismiss(onDismiss: (dialog: DialogInterface) -> Unit): AlertDialog.Builder {
    return setOnDismissListener { dialog -> onDismiss(dialog) }
}
