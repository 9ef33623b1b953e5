/*
 * Date picker result: the button constant, the chosen date (null on cancel) and the echoed caller
 * bundle.
 */
package com.briritia.taxi10driver.utils.dialogs.date

import android.os.Bundle
import java.util.Calendar

data class DatePickerDialogMessage(
        val whichButton: Int,
        val calendar: Calendar? = null,
        val returnArgs: Bundle? = null)
