/*
 * Event posted when the info dialog's OK button is pressed, carrying the caller's return bundle,
 * which may be null.
 */
package com.briritia.taxi10driver.utils.dialogs

import android.os.Bundle

data class InfoDialogMessage(val data: Bundle? = null)
