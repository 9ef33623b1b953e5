/*
 * Event posted by the confirm dialog, pairing the caller's return bundle with answer code 0 for
 * yes or 1 for no.
 */
package com.briritia.taxi10driver.utils.dialogs

import android.os.Bundle

data class ConfirmDialogMessage(val args: Bundle?,
                                val answerType: Int) {

    companion object {
        const val NEGATIVE_ANSWER = 1
        const val POSITIVE_ANSWER = 0
    }

}
