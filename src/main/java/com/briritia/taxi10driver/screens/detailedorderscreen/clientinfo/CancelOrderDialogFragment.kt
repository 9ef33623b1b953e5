/*
 * Loads the list of order cancellation reasons and shows it in a dialog where the driver picks
 * one, then hands the picked reason to the caller. Dagger injection runs in onCreateView, so
 * cancelApi is ready by the time onViewCreated starts the load. The load runs on a background
 * dispatcher and fills the shared CancelReasonsAdapter on the main thread. The OK button reads the
 * adapter's current selection and passes it to callBack. This code does not dismiss the dialog
 * after OK.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.briritia.taxi10driver.api.responses.CancellationReason
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.databinding.FragmentCancelReasonBinding
import com.briritia.taxi10driver.repositories.cancel.CancelApiRepository
import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import javax.inject.Inject

class CancelOrderDialogFragment : DialogFragment() {
    @Inject
    lateinit var cancelApi: CancelApiRepository
    private lateinit var binding: FragmentCancelReasonBinding
    var listReasons = listOf<CancellationReason>()
    /**
     * Starts as a no-op, so the caller must assign it before OK is tapped for a selection to have
     * any effect.
     */
    var callBack: (CancellationReason) -> Unit = { }
    val adapter = CancelReasonsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Components.appComponent.inject(this@CancelOrderDialogFragment)
        binding = FragmentCancelReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeCheckDialogImage.setOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            // The cancellationReasons property is read on the IO dispatcher. Result.of turns any
            // thrown Exception into a Failure, so a failed request only prints its stack trace and
            // leaves the list as it was.
            val result = GlobalScope.async(Dispatchers.IO) {
                com.github.kittinunf.result.Result.of<_, Exception> { cancelApi.cancellationReasons }
            }.await()
            when (result) {
                is Result.Failure -> result.error.printStackTrace()
                is Result.Success -> {
                    listReasons = result.get()
                    // setList does not notify the adapter itself, so the full refresh on the next
                    // line is what draws the loaded rows.
                    adapter.setList(listReasons)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        binding.btnOk.setOnClickListener {
            val reason = adapter.reason
            // reason is null until a row is toggled on, and again after that row is toggled off.
            if (reason == null) {
                Toast.makeText(context, "Выберете причину отмены заказа", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            callBack.invoke(reason)
        }
    }
}
