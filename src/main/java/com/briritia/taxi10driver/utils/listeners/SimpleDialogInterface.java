package com.briritia.taxi10driver.utils.listeners;

import android.content.DialogInterface;

/**
 * A DialogInterface that only needs dismiss(); cancel() does nothing.
 */
public interface SimpleDialogInterface extends DialogInterface {

    @Override
    default void cancel() {
    }

    @Override
    void dismiss();
}
