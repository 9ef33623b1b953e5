/*
 * Shows an alert built from fragment arguments and reports the OK press through EventBus.
 * onCreateDialog hands off to createDialogBuilder, which subclasses override. The default builder
 * sets the title and message and adds an OK button that posts an InfoDialogMessage holding the
 * caller's return bundle.
 */
package com.briritia.taxi10driver.utils.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.briritia.taxi10driver.R
import org.greenrobot.eventbus.EventBus

open class InfoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = createDialogBuilder()
        return builder.create()
    }

    /**
     * Override this method if u need custom dialog behaviour
     */
    open fun createDialogBuilder(): AlertDialog.Builder {
        // Throws if the fragment is not attached to a context when the dialog is built.
        val builder = AlertDialog.Builder(context!!)
        bindDialogInfo(builder)
        return builder
    }

    private fun bindDialogInfo(builder: AlertDialog.Builder) {
        // With no arguments the dialog gets no title, message or button, so newInstance, which
        // always sets a bundle, is the expected way in.
        arguments?.let { args ->
            bindTitle(builder, args)
            bindMessage(builder, args)

            setupPositiveButton(builder)
        }
    }

    private fun bindTitle(builder: AlertDialog.Builder, args: Bundle) {
        val title: String? = args.getString(EXTRA_TITLE)
        // A null value, such as a default null from newInstance, leaves that part unset rather
        // than showing empty text.
        if (title != null) builder.setTitle(title)
    }

    private fun bindMessage(builder: AlertDialog.Builder, args: Bundle) {
        val message: String? = args.getString(EXTRA_MESSAGE)
        if (message != null) builder.setMessage(message)
    }

    fun setupPositiveButton(builder: AlertDialog.Builder) {
        builder.setPositiveButton(R.string.ok) { _, _ ->
            EventBus.getDefault()
                .post(InfoDialogMessage(arguments?.getBundle(EXTRA_RETURN_ARGS)))
        }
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

            val fragment = InfoDialogFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
