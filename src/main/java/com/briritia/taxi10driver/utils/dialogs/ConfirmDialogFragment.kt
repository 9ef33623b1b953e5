/*
 * Turns the info dialog into a yes/no question by reusing the parent's title and message binding,
 * then adding No and Yes buttons that post a ConfirmDialogMessage through EventBus. The message
 * carries the caller's return bundle, so a subscriber can tell which dialog answered.
 */
package com.briritia.taxi10driver.utils.dialogs

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.briritia.taxi10driver.R
import org.greenrobot.eventbus.EventBus

class ConfirmDialogFragment : InfoDialogFragment() {

    override fun createDialogBuilder(): AlertDialog.Builder {
        val builder = super.createDialogBuilder()

        // These calls run after the parent builder has set OK as the positive button; Yes replaces
        // it because a builder holds only one positive button, so swapping the order would leave
        // OK in place.
        setNegativeButton(builder)
        setPositiveButton(builder)

        return builder
    }

    private fun setNegativeButton(builder: AlertDialog.Builder) {
        builder.setNegativeButton(R.string.no) { _,_ ->
            EventBus.getDefault()
                .post(createConfirmMessage(ConfirmDialogMessage.NEGATIVE_ANSWER))
        }

    }

    private fun setPositiveButton(builder: AlertDialog.Builder) {
        builder.setPositiveButton(R.string.yes) { _,_ ->
            EventBus.getDefault()
                .post(createConfirmMessage(ConfirmDialogMessage.POSITIVE_ANSWER))
        }
    }

    /**
     * The return args are null when none were passed or when the fragment has no arguments.
     */
    private fun createConfirmMessage(answerType: Int): ConfirmDialogMessage {
        return ConfirmDialogMessage(
            arguments?.getBundle(EXTRA_RETURN_ARGS),
            answerType
        )
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_MESSAGE = "message"
        const val EXTRA_RETURN_ARGS = "return_args"

        fun newInstance(title: String? = null,
                        message: String? = null,
                        returnArgs: Bundle? = null): DialogFragment {
            val bundle = Bundle()
            bundle.putString(EXTRA_TITLE, title)
            bundle.putString(EXTRA_MESSAGE, message)
            bundle.putBundle(EXTRA_RETURN_ARGS, returnArgs)

            val fragment = ConfirmDialogFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
