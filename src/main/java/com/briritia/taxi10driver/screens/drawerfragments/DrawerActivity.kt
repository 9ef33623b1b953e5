/*
 * Runs the driver's main screen: a navigation drawer that swaps fragments in one container, and a
 * toolbar with an online-status switch and a dark-mode toggle. It also holds the view callbacks
 * the presenter uses for dialogs, toasts and the notification-permission flow. A drawer tap only
 * records the chosen item and fades out the current fragment. The new fragment or action starts
 * once the drawer has finished closing, and only if the chosen item differs from the item already
 * on screen. onCreate must inject dependencies, inflate the layout and find views before anything
 * reads preferences or touches the drawer.
 */
package com.briritia.taxi10driver.screens.drawerfragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.preferences.account.AccountPreferences
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity
import com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen.OrdersHistoryFragment
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersFragment
import com.briritia.taxi10driver.screens.drawerfragments.profilescreen.ProfileFragment
import com.briritia.taxi10driver.screens.feedback.FeedbackFragment
import com.briritia.taxi10driver.screens.notifications.NotificationActivity
import com.briritia.taxi10driver.utils.errors.ErrorInfo
import com.briritia.taxi10driver.utils.extensions.showLongToast
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.Picasso
import java.io.Serializable
import javax.inject.Inject
import timber.log.Timber

/**
 * Lint's MissingPermission check is turned off for every member of this activity.
 */
@SuppressLint("MissingPermission")
class DrawerActivity : MvpAppCompatActivity(), DrawerActivityView {

    /**
     * Filled by Components.appComponent.inject in onCreate, so nothing may read it before that
     * call.
     */
    @Inject
    lateinit var accountPreferences: AccountPreferences

    /**
     * Assigned in setupToolbar, and only when the inflated status view is a SwitchCompat.
     */
    private lateinit var driverStatusSwitch: SwitchCompat
    private lateinit var darkModeSwitcher: ImageView

    private lateinit var drawer: DrawerLayout
    private lateinit var drawerToggle: ActionBarDrawerToggle
    private lateinit var userAvatarImage: ImageView
    private lateinit var userNameText: TextView
    private lateinit var navigationView: NavigationView

    /**
     * Maps a drawer menu item id to the action run after the drawer closes; filled by
     * createDrawerItemsCallbacks, and ids without an entry run nothing.
     */
    private val drawerItemSelectedCallback: MutableMap<Int, () -> Unit> = mutableMapOf()
    /**
     * The item picked by the last tap; -1 until something is picked.
     */
    private var selectedDrawerItemId = -1
    /**
     * The item whose screen is shown. Example: on Orders, a tap on Profile sets
     * selectedDrawerItemId to menu_profile, and when the drawer closes the profile fragment starts
     * and this becomes menu_profile.
     */
    private var currentSelectedDrawerItemId = -1

    @InjectPresenter
    lateinit var presenter: DrawerActivityPresenter

    /**
     * Moxy calls this through the generated binder to create the presenter, passing the
     * application context rather than the activity.
     */
    @ProvidePresenter
    internal fun providePresenter(): DrawerActivityPresenter = DrawerActivityPresenter(applicationContext)

    private var progressDialog:ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While this screen is in front, the volume keys adjust the alarm stream.
        volumeControlStream = AudioManager.STREAM_ALARM
        Components.appComponent.inject(this)
        setContentView(R.layout.activity_drawer)
        // The screen stays on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        findViews()
        setupViews()
        // After a recreation the fragment manager has already restored the fragment, so this does
        // nothing and restoreState puts back the saved title instead.
        startOrdersFragmentIfNeeded()
        restoreState(savedInstanceState)
        presenter.requestCurrentOrderStatus()
    }

    private fun findViews(){
        drawer = findViewById(R.id.drawer_drawer_activity)
        navigationView = findViewById(R.id.navigation_view_drawer_activity)
        // Header 0 is the drawer header holding the driver's name and avatar.
        val navigationHeaderView = navigationView.getHeaderView(0)
        userNameText = navigationHeaderView.findViewById(R.id.text_user_name_drawer_activity)
        userAvatarImage = navigationHeaderView.findViewById(R.id.image_user_drawer_activity)
    }

    private fun setupViews(){
        setupToolbar()
        setupNavigationView()
        setupDrawer()
        setupProfileImageClickListener()
        setupDriverStatusSwitch()
    }

    override fun onPostResume() {
        super.onPostResume()
        presenter.onResume()
    }

    /**
     * Kept as a field so it can be detached and re-attached around the setChecked calls that come
     * from code.
     */
    val onlineStatusChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> presenter.changeDriversStatus(isChecked) }
    private fun setupDriverStatusSwitch() {
        Timber.d("setupDriverStatusSwitch %s", accountPreferences.onlineStatus)
        // The stored status is set before the listener is attached, so it is not sent to the
        // presenter again.
        driverStatusSwitch.setChecked(accountPreferences.onlineStatus)
        driverStatusSwitch.setOnCheckedChangeListener(onlineStatusChangeListener)
    }

    private fun setupNavigationView(){
        navigationView.menu.findItem(R.id.menu_direct_api_request_count).isVisible = false
        // Orders is highlighted to match the fragment that startOrdersFragmentIfNeeded shows.
        navigationView.setCheckedItem(R.id.menu_orders)
        setupNavigationViewListener()
    }

    private fun setupNavigationViewListener(){
        navigationView.setNavigationItemSelectedListener{ item -> onNavigationMenuItemClick(item) }
    }

    private fun onNavigationMenuItemClick(item: MenuItem): Boolean{
        // Closing the drawer leads to onDrawerClosed, which runs the action for
        // selectedDrawerItemId.
        drawer.closeDrawer(Gravity.START)
        selectedDrawerItemId = item.itemId
        // These four items open no fragment in the container, so the fragment on screen stays and
        // is not faded out.
        if (item.itemId != R.id.menu_direct_api_request_count && item.itemId != R.id.menu_direct_exit && item.itemId != R.id.notifications && item.itemId != R.id.trip_navigation_menu){
            removeFragmentIfNeed()
        }
        // Returning true lets the NavigationView mark the tapped item as checked.
        return true
    }

    private fun removeFragmentIfNeed() {
        // Tapping the item already on screen leaves its fragment in place.
        if (currentSelectedDrawerItemId != selectedDrawerItemId){
            removeFragment()
        }
    }

    private fun removeFragment(){
        // Only the exit fade is used here; the next fragment is added once the drawer has closed,
        // so the container stays empty while it slides shut.
        val fragment = supportFragmentManager.findFragmentById(R.id.drawer_activity_fragment_container)
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                0,
                R.anim.alpha_disappear_animation
            )
            .remove(fragment!!)
            .commit()
        Timber.d("Remove Fragment")
    }


    private fun setupToolbar(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar_drawer_activity)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu)


        // Inflated without a parent and then added to the right side of the toolbar.
        val onlineStatusView = layoutInflater.inflate(R.layout.view_online_status_swith, null)
        if (onlineStatusView is SwitchCompat) {
            driverStatusSwitch = onlineStatusView
        }
        toolbar.addView(onlineStatusView, Toolbar.LayoutParams(Gravity.RIGHT))

        // The dark-mode icon also sits on the right, after the status switch.
        darkModeSwitcher = layoutInflater.inflate(R.layout.dark_mode_swith, null) as ImageView
        toolbar.addView(darkModeSwitcher, Toolbar.LayoutParams(Gravity.RIGHT))

        darkModeSwitcher.setOnClickListener {
            onDarkModeClicked()
        }
        updateDarkModeView()
    }

    private fun onDarkModeClicked() {
        // The stored flag is flipped before recreate(), so the rebuilt activity reads the new
        // value in onCreate.
        accountPreferences.edit()
            .setDarkMode(!accountPreferences.isDarkMode)
        updateDarkModeView()
        recreate()
    }

    private fun updateDarkModeView() {
        if (accountPreferences.isDarkMode) {
            darkModeSwitcher.setImageResource(R.drawable.ic_moon)
        } else {
            darkModeSwitcher.setImageResource(R.drawable.ic_sun)
        }
    }

    private fun setupDrawer(){
        setupDrawerToggle()
        setupDrawerListener()
        createDrawerItemsCallbacks()
    }

    private fun setupDrawerToggle(){
        // Registered as a drawer listener so the toolbar's menu button follows the drawer;
        // onOptionsItemSelected forwards home taps to it.
        drawerToggle = ActionBarDrawerToggle(this, drawer,
            R.string.open_drawer_description,
            R.string.close_drawer_description)
        drawer.addDrawerListener(drawerToggle)
    }

    private fun setupDrawerListener(){
        drawer.addDrawerListener(object: DrawerLayout.SimpleDrawerListener(){
            override fun onDrawerClosed(drawerView: View) {
                // There are three cases. A new item runs its action and becomes current. The same
                // item runs again only for the request-count and exit items, which open no screen.
                // Any other repeat does nothing.
                if (currentSelectedDrawerItemId != selectedDrawerItemId){
                    drawerItemSelectedCallback[selectedDrawerItemId]?.invoke()
                    // This runs after the action, so the notifications action's reset of
                    // selectedDrawerItemId leaves the current item unchanged.
                    currentSelectedDrawerItemId = selectedDrawerItemId
                }else if (currentSelectedDrawerItemId == R.id.menu_direct_api_request_count || currentSelectedDrawerItemId == R.id.menu_direct_exit){
                    drawerItemSelectedCallback[currentSelectedDrawerItemId]?.invoke()
                }
            }
        })
    }

    private fun createDrawerItemsCallbacks(){
        // Each entry builds a new fragment every time it runs, so no fragment state carries over
        // between selections.
        drawerItemSelectedCallback[R.id.menu_profile] = {
            startFragmentFromDrawer(ProfileFragment())
        }
        drawerItemSelectedCallback[R.id.menu_orders] = {
            startFragmentFromDrawer(OrdersFragment())
        }
        drawerItemSelectedCallback[R.id.menu_orders_history] = {
            startFragmentFromDrawer(OrdersHistoryFragment())
        }
        drawerItemSelectedCallback[R.id.notifications] = {
            presenter.showAllDriverNotifications()
            // The notifications open in their own screen, so the screen shown stays the current
            // item and a later tap opens them again.
            selectedDrawerItemId = currentSelectedDrawerItemId
        }
        drawerItemSelectedCallback[R.id.feedback] = {
            startFragmentFromDrawer(FeedbackFragment())
        }
        drawerItemSelectedCallback[R.id.menu_direct_api_request_count] = { showDirectionRequestsCount() }
        drawerItemSelectedCallback[R.id.menu_direct_exit] = { exit() }
    }

    private fun exit(){
        presenter.exit()
    }

    private fun startFragmentFromDrawer(fragment: Fragment){
        // The title comes from the menu item for selectedDrawerItemId, so this must run while that
        // id still names the tapped item.
        supportActionBar?.setTitle(navigationView.menu.findItem(selectedDrawerItemId).title)
        startFragment(fragment)
    }

    private fun setupProfileImageClickListener(){
        navigationView.getHeaderView(0).setOnClickListener {
            onProfileItemClick()
        }
    }

    private fun onProfileItemClick(){
        // A header tap removes no fragment first; the profile fragment replaces the current one
        // when the drawer closes, unless profile is already current.
        selectedDrawerItemId = R.id.menu_profile
        navigationView.setCheckedItem(R.id.menu_profile)
        drawer.closeDrawer(Gravity.START)
    }

    private fun startOrdersFragmentIfNeeded(){
        // The container is empty only on a fresh start, since a recreated activity gets its
        // fragment back from the fragment manager.
        if (supportFragmentManager.findFragmentById(R.id.drawer_activity_fragment_container) == null) {
            navigationView.setCheckedItem(R.id.menu_orders)
            currentSelectedDrawerItemId = R.id.menu_orders
            supportActionBar?.setTitle(getString(R.string.orders_fragment_toolbar_title))
            startFragment(OrdersFragment())
        }
    }

    /**
     * replace swaps whatever is in the container, with a fade for the entering fragment and no
     * animation for the leaving one.
     */
    private fun startFragment(fragment: Fragment){
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.alpha_appear_animation,
                0
            )
            .replace(R.id.drawer_activity_fragment_container, fragment)
            .commit()
        Timber.v("Add Fragment")
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // Only a recreated activity has a bundle; the title was stored by onSaveInstanceState.
        savedInstanceState?.run {
            supportActionBar?.title = getString(TOOLBAR_TITLE_ARG)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle consumes taps on the home button and opens or closes the drawer.
        if (drawerToggle.onOptionsItemSelected(item))
            return true
        return super.onOptionsItemSelected(item)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TOOLBAR_TITLE_ARG, supportActionBar?.title.toString())
    }

    override fun showError(id: Int) {
        showLongToast(id)
    }

    override fun showError(errorInfo: ErrorInfo?) {
        showLongToast(errorInfo!!.getMessage(this))
    }

    override fun setUserMinAvatar(minAvatar: String?) {
        // An empty address loads nothing, so the current image stays.
        if (minAvatar!!.isNotEmpty()) {
                Picasso.with(this)
                .load(minAvatar)
                .placeholder(R.drawable.no_photo_2)
                .into(userAvatarImage)
        }
    }

    override fun setUserName(userName: String?) {
        userNameText.text = userName
    }

    /**
     * status is the value the switch should go back to. The listener is detached while it is set,
     * so the reset sends no new change request. The toast is skipped once the activity is
     * finishing.
     */
    override fun onChangeDriverStatusError(errorInfo: ErrorInfo?, status: Boolean) {
        if (!isFinishing) {
            showLongToast(errorInfo!!.getMessage(this))
        }

        driverStatusSwitch.setOnCheckedChangeListener(null)
        driverStatusSwitch.setChecked(status)
        driverStatusSwitch.setOnCheckedChangeListener(onlineStatusChangeListener)
    }

    override fun setupActiveOrderViewState() {
        // The trip item is added only when missing, so repeated active-order updates never
        // duplicate it.
        if (navigationView.menu.findItem(R.id.trip_navigation_menu) == null) {
            val currentTrip =
                navigationView.menu.add(Menu.NONE, R.id.trip_navigation_menu, Menu.NONE, R.string.current_trip)
            currentTrip.setIcon(R.drawable.ic_start_trip)
            currentTrip.setTitle(R.string.current_trip)
        }
    }

    override fun setupIdleViewState() {
        // Removes the current-trip item added by setupActiveOrderViewState.
        navigationView.menu.removeItem(R.id.trip_navigation_menu)
    }

    override fun setupDriverStatus(status: Boolean) {
        // The listener is detached so that the change is sent once, by the call below.
        driverStatusSwitch.setOnCheckedChangeListener(null)
        driverStatusSwitch.setChecked(status)
        driverStatusSwitch.setOnCheckedChangeListener(onlineStatusChangeListener)
        presenter.changeDriversStatus(status)
    }

    override fun onBackPressed() {
        // Back closes an open drawer before it can leave the activity.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNewOrderIntent(intent)
    }

    private fun handleNewOrderIntent(intent: Intent){
        // Both ids are set to Orders, so a later drawer close does not start another fragment; the
        // orders fragment is then replaced unconditionally.
        navigationView.setCheckedItem(R.id.menu_orders)
        currentSelectedDrawerItemId = R.id.menu_orders
        selectedDrawerItemId = R.id.menu_orders
        supportActionBar?.setTitle(getString(R.string.orders_fragment_toolbar_title))
        Timber.d( "handleNewOrderIntent!!!!!!!!!!!!!!!")
        presenter.requestCurrentOrderStatus()

        startFragment(OrdersFragment())
    }

    override fun showActiveOrderNotification(order: Order?) {
        Timber.d( "showActiveOrderNotification: show DetailedOrderActivity")
        val intent = Intent(this, DetailedOrderActivity::class.java)
        // The order travels as a Serializable extra, and CLEAR_TOP brings an existing
        // DetailedOrderActivity forward, closing the activities above it.
        intent.putExtra("order", order as Serializable)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun showNotifications(readOnly: Boolean) {
        val i = Intent()
        i.setClass(applicationContext, NotificationActivity::class.java)
        // The presenter passes readOnly, and it reaches NotificationActivity as the read_only
        // extra.
        i.putExtra("read_only", readOnly)
        startActivity(i)
    }

    override fun showNeedUpdateDialog() {
        AlertDialog.Builder(this)
        .setTitle(R.string.need_update_title)
        .setMessage(R.string.need_update_msg)
        .setPositiveButton(R.string.btn_update) { dialog, which -> presenter.updateApp()
        }
        .setCancelable(false)
        .create()
        .show()
    }

    override fun showHackDetectedDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.hack_detected_title)
            .setMessage(R.string.hack_detected_message)
            .setPositiveButton(R.string.btn_close) { dialog, which -> presenter.hackDetectedDialogClick()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun showProgressDialog(title:Int) {
        // Each call builds a new dialog. The field keeps the latest one so hideProgressDialog can
        // dismiss it, and a hide with nothing shown does nothing.
        progressDialog = ProgressDialog(this).apply {
            setTitle(title)
            isIndeterminate = true
            setCancelable(false)
            show()
        }
    }

    override fun hideProgressDialog() {
        progressDialog?.run {
            dismiss()
            progressDialog = null
        }
    }

    override fun showDialogCheckSettings() {
        AlertDialog.Builder(this)
            .setTitle(R.string.title_switсh_off_battery_optimizations)
            .setMessage(R.string.message_switсh_off_battery_optimizations)
            .setPositiveButton(R.string.btn_check) { dialog, which ->
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                // The request names this app through a package: URI, so the system asks about this
                // app only.
                intent.data = Uri.parse("package:" + packageName)
                startActivity(intent)
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun ignoreBatteryOptimization() {
        // startActivity throws when no activity handles this settings action on the device, so the
        // error is only logged. The action takes no data: the list shows every app.
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            startActivity(intent)
        } catch (e: Throwable) {
            Timber.w(e, "ignoreBatteryOptimization")
        }
    }

    override fun checkPermissions() {
        // From Android 13 (API 33) posting notifications needs a runtime permission; below that it
        // needs no runtime grant, so the presenter is told it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED){
                presenter.onPostNotificationPermissionGranted()
            }else{
                // If the user already denied once, the presenter gets the not-granted case instead
                // of a new system prompt.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)){
                    presenter.onPostNotificationPermissionNotGranted()
                }else{
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }else{
            presenter.onPostNotificationPermissionGranted()
        }
    }

    override fun checkPermissionsRationale() {
        // Launches the system prompt directly, without checking the current permission state.
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun showAppSystemSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Opens this app's page in system settings, where the user can grant permissions by hand.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Registered in a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. A denial that still allows a rationale is reported as not granted;
     * otherwise it is reported as disabled.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()){ isGranted: Boolean ->
        if (isGranted){
            presenter.onPostNotificationPermissionGranted()
        }else{
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)){
                presenter.onPostNotificationPermissionNotGranted()
            }else{
                presenter.onPostNotificationPermissionDisabled()
            }
        }
    }

    override fun showPermissionExplanationDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.need_permission_title)
            .setMessage(R.string.need_permission_msg)
            .setPositiveButton(R.string.btn_grnant){ dialog, which ->
                presenter.onPermissionExplanationDialogGrantClicked()
            }
            .create()
            .show()
    }

    override fun showGrantPermissionManually() {
        AlertDialog.Builder(this)
        .setTitle(R.string.need_permission_title)
        .setMessage(R.string.need_permission_manually_msg)
        .setPositiveButton(R.string.btn_grnant_manually){ dialog, which ->
            presenter.onGrantManuallyClicked()
        }
        .create()
        .show()
    }

    private fun showDirectionRequestsCount() {
    }


    companion object {
        /**
         * Bundle key under which the toolbar title is saved and restored.
         */
        private const val TOOLBAR_TITLE_ARG = "toolbar_title_arg"
    }
}
