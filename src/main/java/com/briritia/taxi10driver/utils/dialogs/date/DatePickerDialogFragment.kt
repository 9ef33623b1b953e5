/*
 * Shows a system date picker that opens on today's date and reports the result through the default
 * EventBus rather than a callback. newInstance nests an optional caller bundle in the fragment
 * arguments. Both the date-set listener and the cancel button read that bundle back and post a
 * DatePickerDialogMessage carrying it, so a subscriber can match the answer to its request. A
 * chosen date is posted with BUTTON_POSITIVE and a Calendar, while cancel posts BUTTON_NEGATIVE
 * with no Calendar.
 */
package com.briritia.taxi10driver.utils.dialogs.date

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.briritia.taxi10driver.R
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

/**
 * Key under which newInstance stores the caller's return bundle inside the fragment arguments.
 */
private const val EXTRA_RETURN_ARGS = "return_args_extra"

class DatePickerDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()

        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        // The month is zero-based, as in Calendar, so the picker and the listener use the same
        // scale.
        val datePickerDialog = DatePickerDialog(
                context!!,
                this::onSetDateListener,
                currentYear,
                currentMonth,
                currentDayOfMonth)

        setupDatePickerDialogCancelButton(datePickerDialog)

        return datePickerDialog
    }

    private fun onSetDateListener(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Starts from the current moment and replaces only year, month and day, so the time-of-day
        // fields keep the values they had at selection time.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val returnArgs = arguments?.getBundle(EXTRA_RETURN_ARGS)

        EventBus.getDefault().post(
                DatePickerDialogMessage(DialogInterface.BUTTON_POSITIVE, calendar, returnArgs)
        )
    }

    private fun setupDatePickerDialogCancelButton(datePickerDialog: DatePickerDialog) {
        // Replacing the negative button lets a cancel reach subscribers as a message too.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)) { _, _ ->
            val returnArgs = arguments?.getBundle(EXTRA_RETURN_ARGS)
            EventBus.getDefault().post(DatePickerDialogMessage(DialogInterface.BUTTON_NEGATIVE, returnArgs = returnArgs))
        }
    }

    companion object {
        fun newInstance(returnArgs: Bundle? = null): DatePickerDialogFragment {
            val args = Bundle()
            // A null returnArgs is stored as null and is passed on as null in both messages.
            args.putBundle(EXTRA_RETURN_ARGS, returnArgs)

            val fragment = DatePickerDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
