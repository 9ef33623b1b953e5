/*
 * Shows the feedback screen as an activity with a phone list and a message box whose text goes to
 * the presenter when the send button is tapped. The presenter reports back through the view
 * methods. These show toasts, clear the message box after a successful send and replace the
 * adapter's phone list.
 */
package com.briritia.taxi10driver.screens.feedback

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.api.responses.Phone
import com.briritia.taxi10driver.databinding.ScreenFeedbackBinding

class FeedbackActivity : MvpAppCompatActivity(), FeedbackView {

    private lateinit var binding: ScreenFeedbackBinding

    @InjectPresenter
    lateinit var presenter: FeedbackPresenter

    private var adapter = PhonesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.feedback)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        // The text is read at tap time, so whatever is typed at that moment is sent, an empty
        // message included.
        binding.sendButton.setOnClickListener { presenter.sendFeedback(binding.message.text.toString()) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so all menu selections count as handled, but only the home
        // arrow does anything.
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun successSending() {
        Toast.makeText(this, "Ваше сообщение успешно доставлено", Toast.LENGTH_SHORT).show()
        binding.message.setText("")
    }

    override fun showPhones(list: List<Phone>) {
        adapter.list = list
        // The whole list is replaced, so a full redraw is requested.
        adapter.notifyDataSetChanged()
    }
}
