/*
 * Shows one notification at a time, with back and forward arrows and an OK button. Every tap and
 * the system back press go to NotificationPresenter, which decides what to show and when to close.
 * The screen only renders what the presenter pushes through the NotificationView methods.
 */
package com.briritia.taxi10driver.screens.notifications

import android.os.Bundle
import android.view.View
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.databinding.ActivityNotificationBinding
import com.briritia.taxi10driver.services.notifications.models.Notification

class NotificationActivity : MvpAppCompatActivity(), NotificationView {

    companion object {
        const val EXTRA_UNREAD_ONLY = "read_only"
    }

    @InjectPresenter
    lateinit var presenter: NotificationPresenter

    private lateinit var binding : ActivityNotificationBinding

    @ProvidePresenter
    fun providePresenter(): NotificationPresenter {
        return NotificationPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before inflating so the inflated views pick up this theme.
        setTheme(R.style.DrawerActivityTheme)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnOk.setOnClickListener { presenter.readNotification() }
        // Placeholder label; showNotification replaces it for each notification.
        binding.btnOk.setText(getString(R.string.ok_button))
        binding.icArrowBack.setOnClickListener { presenter.onBackArrowClick() }
        binding.icArrowForward.setOnClickListener { presenter.onForwardArrowClick() }

        // Without the extra the screen opens in unread-only mode.
        presenter.showNotifications(intent.getBooleanExtra(EXTRA_UNREAD_ONLY, true))
    }

    override fun showNotification(notification: Notification) {
        binding.titleNotification.setText(notification.title)
        binding.text.setText(notification.body)
        // A read notification hides OK but keeps its space. An unread one shows its own label, or
        // OK when none is given.
        if (notification.readed) {
            binding.btnOk.visibility = View.INVISIBLE
        } else {
            binding.btnOk.setText(
                notification.params?.btnOk ?: "OK",
            )
            binding.btnOk.visibility = View.VISIBLE
        }
    }

    override fun exitScreen() {
        finish()
    }

    override fun onBackPressed() {
        // super is not called, so back closes the screen only if the presenter answers with
        // exitScreen. In unread-only mode it does nothing.
        presenter.onBackPressed()
    }

    override fun changeBackArrowVisibility(visible: Boolean) {
        binding.icArrowBack.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun changeForwardArrowVisibility(visible: Boolean) {
        binding.icArrowForward.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
