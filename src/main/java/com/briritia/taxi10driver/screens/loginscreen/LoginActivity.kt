/*
 * Hosts the phone-and-code login screen and serves as the LoginActivityView that the presenter
 * drives. onCreate inflates the layout, finds the views, installs the phone mask and the click
 * handler, then asks the presenter whether a session already exists, which can move straight on to
 * DrawerActivity. The button passes the raw field text to presenter.signIn. The presenter answers
 * only through the view methods, which show or dismiss a progress dialog, show snackbars, or open
 * DrawerActivity and finish this activity.
 */
package com.briritia.taxi10driver.screens.loginscreen

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.utils.extensions.showLongSnackbar
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.tbruyelle.rxpermissions2.RxPermissions

class LoginActivity : MvpAppCompatActivity(), LoginActivityView {

    /**
     * Set by the binder's bind during super.onCreate. Reading it before that throws, since the
     * property is lateinit.
     */
    @InjectPresenter
    lateinit var presenter: LoginActivityPresenter

    private lateinit var phoneEdit: EditText
    private lateinit var codeEdit: EditText

    private lateinit var txPolicy: TextView

    private var progressDialog: ProgressDialog? = null

    private lateinit var rxPermissions: RxPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        rxPermissions = RxPermissions(this)
        findViews()
        setupViews()
        // Runs last, after every view is wired up, so an already logged-in user is sent on at once
        // through startDrawerActivity.
        presenter.checkIsUserLoggedIn()
    }

    override fun onStart() {
        super.onStart()
        intent.getBooleanExtra("EXIT", false)
    }

    private fun findViews() {
        phoneEdit = findViewById(R.id.edit_phone_activity_login)
        codeEdit = findViewById(R.id.edit_password_activity_login)

        txPolicy = findViewById(R.id.txPolicy)
        // Lets links inside the policy text respond to taps.
        txPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupViews() {
        setupToolbarTitle()
        setupLoginButtonClickListener()
        setupEditTextMask()
    }

    private fun setupToolbarTitle() {
        supportActionBar?.title = getString(R.string.login_activity_toolbar_title)
        supportActionBar?.elevation = 0f
    }

    private fun setupLoginButtonClickListener() {
        findViewById<View>(R.id.button_login_login_activity).setOnClickListener {
            presenter.signIn(phoneEdit.text.toString(), codeEdit.text.toString())
        }
    }

    private fun setupEditTextMask() {
        phoneEdit = findViewById(R.id.edit_phone_activity_login)
        // The mask shows input as "+375 XX XXX-XX-XX". The presenter later removes the "+", spaces
        // and dashes and checks the length of what remains.
        val listener = MaskedTextChangedListener(
            "+375 [00] [000]-[00]-[00]",
            true,
            phoneEdit,
            null,
            null
        )
        // The same listener is used for text edits and for focus changes.
        phoneEdit.addTextChangedListener(listener)
        phoneEdit.onFocusChangeListener = listener
    }

    override fun startDrawerActivity() {
        // progressDialog is null when no request was made, for example when the logged-in check in
        // onCreate leads here directly.
        progressDialog?.dismiss()
        Log.i("LoginActivity", "startDrawerActivity")

        val intentDrawer = Intent(this, DrawerActivity::class.java)
        // Passes on the EXIT flag this activity was started with, or false when the extra is
        // absent.
        intentDrawer.putExtra("EXIT", intent.getBooleanExtra("EXIT", false))
        startActivity(intentDrawer)
        finish()
    }

    override fun showErrorMessage(message: String) {
        showLongSnackbar(message)
    }

    override fun showErrorMessage(id: Int) {
        showLongSnackbar(id)
    }

    override fun showLoading() {
        // Makes a new dialog on each call. hideLoading dismisses only the latest one stored in
        // progressDialog.
        progressDialog = ProgressDialog(this)
        progressDialog?.setTitle(R.string.login_activity_auth_dialog_title)
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

}
