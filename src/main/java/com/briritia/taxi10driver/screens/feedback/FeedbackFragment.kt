/*
 * Shows the feedback screen as a fragment, where the presenter receives the typed message on send
 * and drives the toasts, the clearing of the message box and the phone list. The view is inflated
 * in onCreateView and wired in onViewCreated, so binding exists only once onCreateView has run.
 */
package com.briritia.taxi10driver.screens.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.api.responses.Phone
import com.briritia.taxi10driver.databinding.ScreenFeedbackBinding

class FeedbackFragment : MvpAppCompatFragment(), FeedbackView {

    private lateinit var binding: ScreenFeedbackBinding

    @InjectPresenter
    lateinit var presenter: FeedbackPresenter

    private var adapter = PhonesAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment framework, while the container
        // still supplies the layout parameters.
        binding = ScreenFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.feedback)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.sendButton.setOnClickListener { presenter.sendFeedback(binding.message.text.toString()) }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun successSending() {
        Toast.makeText(context, "Ваше сообщение успешно доставлено", Toast.LENGTH_SHORT).show()
        // Because binding is lateinit, a success reported before onCreateView throws
        // UninitializedPropertyAccessException.
        binding.message.setText("")
    }

    override fun showPhones(list: List<Phone>) {
        // The adapter only holds the list, so phones can arrive before the view exists, and the
        // whole list is redrawn.
        adapter.list = list
        adapter.notifyDataSetChanged()
    }
}
