/*
 * Shows a ProgressDialog whose title and message come from fragment arguments set by newInstance.
 * The argument keys are private, so newInstance is the only way to supply them.
 */
package com.briritia.taxi10driver.utils.dialogs

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class LoadingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Text is bound before the dialog is returned, so it is already set when the fragment
        // first shows it.
        return ProgressDialog(context).also { bindDialog(it) }
    }

    private fun bindDialog(progressDialog: ProgressDialog) {
        arguments?.let { args ->
            bindTitle(progressDialog, args)
            bindMessage(progressDialog, args)
        }
    }

    private fun bindTitle(progressDialog: ProgressDialog, args: Bundle) {
        // A null title or message, which newInstance allows, leaves that field unset.
        args.getString(EXTRA_TITLE)?.also {
            progressDialog.setTitle(it)
        }
    }

    private fun bindMessage(progressDialog: ProgressDialog, args: Bundle) {
        args.getString(EXTRA_MESSAGE)?.also {
            progressDialog.setMessage(it)
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_MESSAGE = "message"

        fun newInstance(title: String?, message: String?): DialogFragment {
            val bundle = Bundle()
            bundle.putString(EXTRA_TITLE, title)
            bundle.putString(EXTRA_MESSAGE, message)

            val fragment = LoadingDialogFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
